package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class extends the conversion of XPath Step to RPMObject
 * within a Table class instance in order to make some relational
 * database table query. It is used for the attribute axis in the
 * XPath string, such as "Employee/@name".
 *
 */
public class FromAttribute extends From {

    /**
     * Constructor of FromAttribute class
     * @param opMap
     * @param tokenQueue
     * @param step
     */
    protected FromAttribute(OpMapVector opMap, ObjectVector tokenQueue, XPathStep step){
        // This marks attribute-axis steps such as "@name" with the FROM_ATTRIBUTES op code.
        super(ReflectOpCodes.FROM_ATTRIBUTES, opMap, tokenQueue, step);
    }   
}
