package com.ibm.rpm.applicationadministration.containers;

/**
 * This class represents RequirementState object which can be used in
 * RPMDataspace
 * 
 */
public class RequirementState extends DatafieldState
{

    public static final int TYPE_ID = 105;

    public RequirementState()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID(new Integer(TYPE_ID));
    }
}
