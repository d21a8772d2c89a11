package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>Experience</i> represents the basic structure of an experience value
 * datafield in the Configuration Data hierarchy tree in the administration.<br>
 * 
 * 
 */
public class Experience extends ValueDatafield
{
    public static final int TYPE_ID = 32;
    
    public Experience()
    {
        // Every instance carries type ID 32.
        assignTypeID(new Integer(TYPE_ID));
    }
}
