package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ExpenseDatafieldLabelText</i> represents the basic structure of an expense
 * datafield label text in the Configuration Data hierarchy tree of the
 * administration.<br>
 * 
 * 
 */
public class ExpenseDatafieldLabelText extends ValueDatafield
{
    public static final int TYPE_ID = 133;
    
    public ExpenseDatafieldLabelText()
    {
        // Every instance carries type ID 133.
        assignTypeID(new Integer(TYPE_ID));
    }
}
