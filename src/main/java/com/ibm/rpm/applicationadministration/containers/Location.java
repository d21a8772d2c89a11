/*
 * Subclass of Geographical whose constructor assigns type ID 54 after calling super().
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Location bean
 */
public class Location extends Geographical 
{
    public static final int TYPE_ID = 54;

    public Location()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
