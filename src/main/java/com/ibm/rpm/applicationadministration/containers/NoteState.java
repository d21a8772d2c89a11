/*
 * Subclass of DatafieldState whose constructor assigns type ID 118 after the parent constructor
 * runs.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Note State bean
 */
public class NoteState extends DatafieldState 
{
    public static final int TYPE_ID = 118;

    public NoteState()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
