/*
 * Subclass of DatafieldState whose constructor calls super() first, then assigns the fixed type ID
 * 119.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Deliverable State Type bean
 */
public class DeliverableState extends DatafieldState 
{
    public static final int TYPE_ID = 119;

    public DeliverableState()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
