package com.ibm.rpm.applicationadministration.containers;

/**
 * This class represents Region object which can be used in RPMDataspace
 * 
 */
public class Region extends Geographical
{

    public static final int TYPE_ID = 51;

    public Region()
    {
        // The type id is assigned on construction, before any field is set.
        assignTypeID(new Integer(TYPE_ID));
    }
}
