package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class extends the conversion of XPath Step to RPMObject within a
 * Table class instance to execute a relational database table query.
 * It is used for the descendant-or-self axis in the
 * XPath string, which tells us that it is looking for descendants
 * of itself.
 *
 */
public class FromDescendantsOrSelf extends From {

    /**
     * The constructor
     * @param opMap
     * @param tokenQueue
     * @param step
     */
    protected FromDescendantsOrSelf(OpMapVector opMap, ObjectVector tokenQueue, XPathStep step){
        // The descendant-or-self axis shares From's build logic and differs only in its op code.
        super(ReflectOpCodes.FROM_DESCENDANTS_OR_SELF, opMap, tokenQueue, step);
    }   
}
