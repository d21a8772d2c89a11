package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ExpenseCapitalCommonBenefitDatafield1</i> represents the basic structure 
 * of an expense capital common benefit datafield 1 in the Configuration Data 
 * hierarchy tree of the administration.<br>
 * 
 * 
 */
public class ExpenseCapitalCommonBenefitDatafield1 extends ValueDatafield
{
    public static final int TYPE_ID = 137;
    
    public ExpenseCapitalCommonBenefitDatafield1()
    {
        // Fixes the type ID at 137 when the object is built.
        assignTypeID(new Integer(TYPE_ID));
    }
}
