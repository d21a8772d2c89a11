package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ExpenseCapitalCommonBenefitDatafield2</i> represents the basic structure 
 * of an expense capital common benefit datafield 2 in the Configuration Data 
 * hierarchy tree of the administration.<br>
 * 
 * 
 */
public class ExpenseCapitalCommonBenefitDatafield2 extends ValueDatafield
{
    public static final int TYPE_ID = 138;
    
    public ExpenseCapitalCommonBenefitDatafield2()
    {
        // Fixes the type ID at 138 when the object is built.
        assignTypeID(new Integer(TYPE_ID));
    }
}
