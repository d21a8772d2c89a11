package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;
import org.apache.xpath.objects.XString;

/**
 * Object representation of a literal within an XPath expression.
 */
public class Literal extends TokenedXPathStep {

    /**
     * Constructor.
     * @param opMap 
     *      Vector with the compiled XPath expression
     * @param tokenQueue 
     *      Vector with the parsed token from the XPath expression
     * @param parent 
     *      Parent XPath expression step
     */
    protected Literal(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(ReflectOpCodes.OP_LITERAL, opMap, tokenQueue, parent);
    }

    /**
     * {@inheritDoc}
     * @param context
     */
    protected void notifyPreBuild(XPathStep context) {
        // A literal sits either in a function argument or as the right side of a comparison; any
        // other parent fails the Comparator cast.
        XPathStep parent = getParent();
        if (parent.getOperation() == ReflectOpCodes.OP_ARGUMENT) {
            Function function = (Function) parent.getParent();
            function.addArgument(this.getToken());
        }
        else { // Comparator
            Comparator cond = (Comparator) parent;
            cond.getCondition().setValue(this.getToken());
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
        // Skips the length slot, then reads the token index from the next slot.
        setLength(opMap.elementAt(++opPos) - 2);
        String tok = ((XString)tokenQueue.elementAt(opMap.elementAt(++opPos))).str();
        // Doubles embedded single quotes and wraps in quotes, so "it's" becomes 'it''s'.
        tok = tok.replaceAll("\'", "''");
        tok = "\'" + tok + "\'";
        this.setToken(tok);
        // The token must be set before notifyPreBuild, which hands it to the parent.
        notifyPreBuild(this);
        notifyPostBuild(this);
        opPos++;
        return opPos;
    }
}
