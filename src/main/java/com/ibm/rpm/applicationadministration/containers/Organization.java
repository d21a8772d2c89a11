/*
 * Subclass of Organizational whose constructor assigns type ID 9 after the parent constructor
 * runs.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Organization bean
 */
public class Organization extends Organizational 
{
    public static final int TYPE_ID = 9;

    public Organization()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
