/*
 * Defines a DatafieldState container whose constructor tags every new instance with type ID 142.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * The ChargeCodeStage container.
 */
public class ChargeCodeStage extends DatafieldState
{
    public final static int TYPE_ID = 142;

    public ChargeCodeStage()
    {
        assignTypeID(new Integer(TYPE_ID));
    }

}
