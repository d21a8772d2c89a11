package com.ibm.rpm.applicationadministration.containers;

/**
 * This class is container for ServiceRequest RTF fields
 * 
 */
public class ServiceRequestRTF extends DatafieldRTF
{
    public static final int TYPE_ID = 269;

    public ServiceRequestRTF()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID( new Integer(TYPE_ID));
    }
}
