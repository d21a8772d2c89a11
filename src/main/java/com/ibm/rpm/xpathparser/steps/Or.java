package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of XPath 'OR' grouping.
 */
public class Or extends Group {

    /**
     * Constructor.
     * @param opMap
     *      Vector with the compiled XPath expression
     * @param tokenQueue
     *      Vector with the parsed token from the XPath expression
     * @param parent
     *      Parent XPath expression step
     */
    protected Or(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        // Passes OP_OR so Group and Name treat this step as an OR grouping when they walk up for
        // the enclosing predicate.
        super(ReflectOpCodes.OP_OR, opMap, tokenQueue, parent);
    }

}
