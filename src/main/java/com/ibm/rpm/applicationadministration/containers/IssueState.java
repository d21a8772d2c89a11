/*
 * Subclass of DatafieldState whose constructor assigns type ID 106 after the parent constructor
 * runs.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Issue State Type bean
 */
public class IssueState extends DatafieldState 
{
    public static final int TYPE_ID = 106;

    public IssueState()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
