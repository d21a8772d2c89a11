package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>EmployeeStatus</i> represents the basic structure of an employee status 
 * datafield in the Configuration Data hierarchy tree of the administration.<br>
 * 
 */
public class EmployeeStatus extends ValueDatafield
{
    public static final int TYPE_ID = 23;
    
    public EmployeeStatus()
    {
        // Every instance carries type ID 23 from construction onward.
        assignTypeID(new Integer(TYPE_ID));
    }
}
