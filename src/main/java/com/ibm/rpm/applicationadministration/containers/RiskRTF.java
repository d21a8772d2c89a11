package com.ibm.rpm.applicationadministration.containers;

/**
 * This class is container for Risk RTF fields
 * 
 */
public class RiskRTF extends DatafieldRTF
{
    public static final int TYPE_ID = 272;

    public RiskRTF()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID( new Integer(TYPE_ID));
    }
}
