package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>RequirementRevisionType</i> represents the basic structure of a requirement
 * revision type datafield in the Configuration Data hierarchy tree of the
 * administration.<br>
 * 
 * 
 */
public class RequirementRevisionType extends ValueDatafield
{
    public static final int TYPE_ID = 104;
    
    public RequirementRevisionType()
    {
        // Every instance carries type ID 104.
        assignTypeID(new Integer(TYPE_ID));
    }
}
