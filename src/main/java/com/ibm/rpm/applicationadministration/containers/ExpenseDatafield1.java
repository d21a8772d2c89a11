package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ExpenseDatafield1</i> represents the basic structure of an expense 
 * datafield in the Configuration Data hierarchy tree of the administration.<br>
 * 
 * 
 */
public class ExpenseDatafield1 extends ValueDatafield
{
    public static final int TYPE_ID = 127;
    
    public ExpenseDatafield1()
    {
        // Every instance carries type ID 127.
        assignTypeID(new Integer(TYPE_ID));
    }
}
