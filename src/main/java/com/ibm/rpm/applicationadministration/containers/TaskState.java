package com.ibm.rpm.applicationadministration.containers;

/**
 * This class represents TaskState object which can be used 
 * in RPMDataspace
 * 
 */
public class TaskState extends DatafieldState
{

    public static final int TYPE_ID = 120;

    public TaskState()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID(new Integer(TYPE_ID));
    }
}
