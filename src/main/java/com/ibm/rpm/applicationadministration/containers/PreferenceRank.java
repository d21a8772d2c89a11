package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>PreferenceRank</i> represents the basic structure of a preference rank
 * value datafield in the Configuration Data hierarchy tree of the
 * administration.<br>
 *
 */
public class PreferenceRank extends ValueDatafield
{
    public static final int TYPE_ID = 36;
    
    public PreferenceRank()
    {
        // Every instance carries type ID 36.
        assignTypeID(new Integer(TYPE_ID));
    }
}
