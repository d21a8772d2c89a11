package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>ProficiencyLevel</i> represents the basic structure of a proficiency 
 * level value datafield in the Configuration Data hierarchy tree of the
 * administration. <br>
 * 
 */
public class ProficiencyLevel extends ValueDatafield
{
    public static final int TYPE_ID = 7;
    
    public ProficiencyLevel()
    {
        // Every instance carries type ID 7.
        assignTypeID(new Integer(TYPE_ID));
    }
}
