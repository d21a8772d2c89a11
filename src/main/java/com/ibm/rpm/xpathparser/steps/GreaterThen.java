package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of XPath '&gt;'.
 */
public class GreaterThen extends Comparator {

    /**
     * Constructor.
     * @param opMap
     *      Vector with the compiled XPath expression
     * @param tokenQueue
     *      Vector with the parsed token from the XPath expression
     * @param parent
     *      Parent XPath expression step
     */
    public GreaterThen(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        // The OP_GT code passed up is what Comparator and parent lookups key on, so this step is
        // treated as a '>' comparison.
        super(ReflectOpCodes.OP_GT, opMap, tokenQueue, parent);
    }
}
