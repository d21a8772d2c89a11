package com.ibm.rpm.applicationadministration.containers;

/**
 * This class is container for Requirement RTF fields
 * 
 */
public class RequirementRTF extends DatafieldRTF
{
    public static final int TYPE_ID = 267;

    public RequirementRTF()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID( new Integer(TYPE_ID));
    }
}
