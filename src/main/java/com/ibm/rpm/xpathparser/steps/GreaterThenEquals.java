package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of XPath '&gt;='
 */
public class GreaterThenEquals extends Comparator {

    /**
     * Constructor.
     * @param opMap
     *      Vector with the compiled XPath expression
     * @param tokenQueue
     *      Vector with the parsed token from the XPath expression
     * @param parent
     *      Parent XPath expression step
     */
    public GreaterThenEquals(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        // Passes OP_GTE so this step is recognised as a '>=' comparison wherever the operation
        // code is tested.
        super(ReflectOpCodes.OP_GTE, opMap, tokenQueue, parent);
    }
}
