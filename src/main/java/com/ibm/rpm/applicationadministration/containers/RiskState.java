package com.ibm.rpm.applicationadministration.containers;

/**
 * This class represents RiskState object which can be used in RPMDataspace
 * 
 */
public class RiskState extends DatafieldState
{

    public static final int TYPE_ID = 99;

    public RiskState()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID(new Integer(TYPE_ID));
    }
}
