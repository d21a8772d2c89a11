/*
 * Subclass of DatafieldRTF whose constructor assigns type ID 265 after the parent constructor
 * runs.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Milestone RTF bean
 */
public class MilestoneRTF extends DatafieldRTF 
{
    public static final int TYPE_ID = 265;

    public MilestoneRTF()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
