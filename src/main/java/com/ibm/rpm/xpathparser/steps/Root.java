package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of the root step in XPath expressions.
 */
public class Root extends XPathStep {

    /**
     * Constructor.
     * @param opMap 
     *      Vector with the compiled XPath expression
     * @param tokenQueue 
     *      Vector with the parsed token from the XPath expression
     * @param parent 
     *      Parent XPath expression step
     */
    protected Root(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(ReflectOpCodes.NODETYPE_ROOT, opMap, tokenQueue, parent);
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPostBuild(XPathStep context) {
        // No need of action 
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPreBuild(XPathStep context) {
        // No need of action
    }

    /**
     * {@inheritDoc}
     * @param opPos 
     */
    public int build(int opPos) throws RPMException {
        // Root takes one op-map slot and has no length or children, so it advances by one.
        notifyPreBuild(this);
        notifyPostBuild(this);
        opPos++; 
        return opPos;
    }
}
