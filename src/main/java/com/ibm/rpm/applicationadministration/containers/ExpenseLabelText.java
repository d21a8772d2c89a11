package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ExpenseLabelText</i> represents the basic structure of an expense label
 * text in the Configuration Data hierarchy tree of the administration.<br>
 * 
 * 
 */
public class ExpenseLabelText extends ValueDatafield
{
    public static final int TYPE_ID = 123;
    
    public ExpenseLabelText()
    {
        // Every instance carries type ID 123.
        assignTypeID(new Integer(TYPE_ID));
    }
}
