package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class extends the conversion of XPath Step to RPMObject within a
 * Table class instance to execute a relational database table query.
 * The keyword is present when the XPath string begins with "/"
 * Therefore here the class represents a table of the database with the root
 * of the object node tree
 */
public class FromRoot extends From {

    /**
     * The constructor
     * @param opMap
     * @param tokenQueue
     * @param step
     */
    protected FromRoot(OpMapVector opMap, ObjectVector tokenQueue, XPathStep step){
        // Only the op code marks this step as the root step of an absolute path starting with "/".
        super(ReflectOpCodes.FROM_ROOT, opMap, tokenQueue, step);
    }   
}
