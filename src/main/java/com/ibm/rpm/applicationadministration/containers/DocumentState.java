/*
 * Subclass of DatafieldState whose constructor assigns type ID 108 after running the parent
 * constructor.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Document State bean
 */
public class DocumentState extends DatafieldState 
{
    public static final int TYPE_ID = 108;

    public DocumentState()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
