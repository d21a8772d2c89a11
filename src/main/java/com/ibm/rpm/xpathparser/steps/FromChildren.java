package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class extends the conversion of XPath step to RPMObject in order
 * to execute a relational database table query. It is used for the
 * child axis in the XPath string.
 * For example if "employe/worker", the there are two childrens,
 * "employe" and "worker".
 *
 */
public class FromChildren extends From {

    /**
     * Constructor of inheriting From class with identity
     * code FROM_CHILDREN
     * @param opMap
     * @param tokenQueue
     * @param step
     */
    protected FromChildren(OpMapVector opMap, ObjectVector tokenQueue, XPathStep step){
        // Each FromChildren step is counted in From.notifyPreBuild to decide whether its siblings
        // are inlined as sub predicates.
        super(ReflectOpCodes.FROM_CHILDREN, opMap, tokenQueue, step);
    }   
}
