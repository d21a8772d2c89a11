/*
 * Time code whose constructor stamps the fixed type identifier.
 */
package com.ibm.rpm.financial.containers;

/**
 * Represents Time Code.<br> 
 */
public class TimeCode extends GenericTimeCode {
    public static final int TYPE_ID = 7;
    
    public TimeCode() {
        // Boxed to suit assignTypeID's Integer parameter.
        assignTypeID(new Integer(TYPE_ID));
    }
}
