package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of the location path in XPath expressions.
 */
public class LocationPath extends XPathStep {

    /**
     * Constructor.
     * @param opMap 
     *      Vector with the compiled XPath expression
     * @param tokenQueue 
     *      Vector with the parsed token from the XPath expression
     * @param parent 
     *      Parent XPath expression step
     */
    protected LocationPath(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(ReflectOpCodes.OP_LOCATIONPATH, opMap, tokenQueue, parent);
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPostBuild(XPathStep context) {
        // Do nothing
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPreBuild(XPathStep context) {
        // Do nothing
    }

    /**
     * {@inheritDoc}
     * @param opPos 
     */
    public int build(int opPos) throws XPathException, RPMException {
        // Length excludes the opcode and length slots, hence the minus 2.
        setLength(opMap.elementAt(++opPos) - 2);
        notifyPreBuild(this);
        // Build from steps
        opPos++;
        opPos = super.build(opPos);
        notifyPostBuild(this);
        return opPos;
    }
}
