package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class has one responsibility; to add the RPM filter option 'equals' to the
 * condition, if the conditional operator is 'equals'.
 * 
 *  
 */
public class Equals extends Comparator {

    /**
     * the constructor
     * @param opMap
     * @param tokenQueue
     * @param step
     */
    protected Equals(OpMapVector opMap, ObjectVector tokenQueue, XPathStep step) {
        // Only the op code is set here; Comparator builds the equality condition.
        super(ReflectOpCodes.OP_EQUALS, opMap, tokenQueue, step);
    }
}
