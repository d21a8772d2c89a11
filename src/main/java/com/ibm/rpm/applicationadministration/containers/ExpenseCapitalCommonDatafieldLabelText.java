package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ExpenseCapitalCommonDatafieldLabelText</i> represents the basic structure
 * of an expense capital common datafield label text in the Configuration Data
 * hierarchy tree of the administration.<br>
 * 
 * 
 */
public class ExpenseCapitalCommonDatafieldLabelText extends ValueDatafield
{
    public static final int TYPE_ID = 139;
    
    public ExpenseCapitalCommonDatafieldLabelText()
    {
        // Fixes the type ID at 139 when the object is built.
        assignTypeID(new Integer(TYPE_ID));
    }
}
