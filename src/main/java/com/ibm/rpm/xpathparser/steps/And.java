package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class has one responsibility; to add the predicate operation 'and' to the
 * condition, a condition which has logical relationship.
 *  
 */
public class And extends Group {

    /**
     * The constructor
     * @param opMap
     * @param tokenQueue
     * @param step
     */
    protected And(OpMapVector opMap, ObjectVector tokenQueue, XPathStep step){
        // Only the op code differs from Group, which does the building for the logical
        // conjunction.
        super(ReflectOpCodes.OP_AND, opMap, tokenQueue, step);
    }
}
