package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ExpenseDatafield2</i> represents the basic structure of an expense 
 * datafield 2 in the Configuration Data hierarchy tree of the administration.
 * <br>
 * 
 * 
 */
public class ExpenseDatafield2 extends ValueDatafield
{
    public static final int TYPE_ID = 128;
    
    public ExpenseDatafield2()
    {
        // Every instance carries type ID 128.
        assignTypeID(new Integer(TYPE_ID));
    }
}
