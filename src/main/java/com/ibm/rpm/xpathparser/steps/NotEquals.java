package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of '!='.
 */
public class NotEquals extends Comparator {

    /**
     * Constructor.
     * @param opMap
     *      Vector with the compiled XPath expression
     * @param tokenQueue
     *      Vector with the parsed token from the XPath expression
     * @param parent
     *      Parent XPath expression step
     */
    protected NotEquals (OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        // Passes OP_NOTEQUALS so this step is recognised as a '!=' comparison.
        super(ReflectOpCodes.OP_NOTEQUALS, opMap, tokenQueue, parent);
    }
}
