/*
 * Subclass of DatafieldRTF whose constructor assigns type ID 282 after the parent constructor
 * runs.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Note Minutes RTF bean
 */
public class NoteMinutesRTF extends DatafieldRTF 
{
    public static final int TYPE_ID = 282;

    public NoteMinutesRTF()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
