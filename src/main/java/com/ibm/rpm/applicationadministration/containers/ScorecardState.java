package com.ibm.rpm.applicationadministration.containers;

/**
 * This class represents ScorecardState object which can be used 
 * in RPMDataspace
 * 
 */
public class ScorecardState extends DatafieldState
{

    public static final int TYPE_ID = 121;

    public ScorecardState()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID(new Integer(TYPE_ID));
    }
}
