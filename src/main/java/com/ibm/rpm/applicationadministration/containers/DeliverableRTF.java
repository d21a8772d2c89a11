/*
 * Subclass of DatafieldRTF whose constructor assigns type ID 262 once the parent constructor
 * returns.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Deliverable RTF bean
 */
public class DeliverableRTF extends DatafieldRTF 
{
    public static final int TYPE_ID = 262;

    public DeliverableRTF()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
