package com.ibm.rpm.applicationadministration.containers;

/**
 * This class is container for Project RTF fields
 * 
 */
public class ProjectRTF  extends DatafieldRTF
{
    public static final int TYPE_ID = 261;

    public ProjectRTF()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID( new Integer(TYPE_ID));
    }
}
