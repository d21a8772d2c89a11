package com.ibm.rpm.applicationadministration.containers;

/**
 * This class is container for SummaryTask RTF fields
 * 
 */
public class SummaryTaskRTF extends DatafieldRTF
{
    public static final int TYPE_ID = 264;

    public SummaryTaskRTF()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID( new Integer(TYPE_ID));
    }
}
