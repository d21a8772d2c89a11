package com.ibm.rpm.applicationadministration.containers;

/**
 * This class is container for Task RTF fields
 * 
 */
public class TaskRTF extends DatafieldRTF
{
    public static final int TYPE_ID = 266;

    public TaskRTF()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID( new Integer(TYPE_ID));
    }
}
