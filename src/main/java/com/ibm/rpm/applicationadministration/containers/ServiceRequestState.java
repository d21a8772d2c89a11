package com.ibm.rpm.applicationadministration.containers;

/**
 * This class represents ServiceRequestState object which can be used 
 * in RPMDataspace
 * 
 */
public class ServiceRequestState extends DatafieldState
{

    public static final int TYPE_ID = 116;

    public ServiceRequestState()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID(new Integer(TYPE_ID));
    }
}
