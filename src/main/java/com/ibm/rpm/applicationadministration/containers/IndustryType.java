package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>IndustryType</i> represents the basic structure of a industry type value 
 * datafield in the Configuration Data hierarchy tree of the administration. 
 * <br>
 * 
 * 
 */
public class IndustryType extends ValueDatafield
{
    public static final int TYPE_ID = 27;
    
    public IndustryType()
    {
        // Every instance carries type ID 27, the same number RPMCalendar uses.
        assignTypeID(new Integer(TYPE_ID));
    }
}
