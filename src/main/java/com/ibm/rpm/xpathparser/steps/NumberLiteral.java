package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;
import org.apache.xpath.objects.XNumber;

/**
 * Object representation of a literal number.
 */
public class NumberLiteral extends TokenedXPathStep {

    /**
     * Constructor.
     * @param opMap
     *      Vector with the compiled XPath expression
     * @param tokenQueue 
     *      Vector with the parsed token from the XPath expression
     * @param parent
     *      Parent XPath expression step
     */
    public NumberLiteral(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(ReflectOpCodes.OP_NUMBERLIT, opMap, tokenQueue, parent);
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPreBuild(XPathStep context) {
        // Unlike Literal, a parent that is neither Comparator nor Argument is ignored silently.
        XPathStep parent = getParent();
        if (parent instanceof Comparator) {
            Comparator comp = (Comparator) parent;
            comp.getCondition().setValue(this.getToken());
        }
        else if (parent instanceof Argument) {
            Argument arg = (Argument) parent;
            Function function = (Function) arg.getParent();
            function.addArgument(this.getToken());
        }
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPostBuild(XPathStep context) {
        // Defined in each derived class
    }

    /**
     * {@inheritDoc}
     * @param opPos 
     */
    public int build(int opPos) throws RPMException {
        setLength(opMap.elementAt(++opPos) - 2);
        // Stored as the XNumber string form and not quoted, so it reaches the condition as a bare
        // number.
        this.setToken(((XNumber)tokenQueue.elementAt(opMap.elementAt(++opPos))).str()); 
        notifyPreBuild(this);
        notifyPostBuild(this);
        opPos++;
        return opPos;
    }
}
