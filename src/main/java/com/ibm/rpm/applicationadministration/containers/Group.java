/*
 * Subclass of Organizational whose constructor assigns type ID 48 after calling super().
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Group bean
 */
public class Group extends Organizational 
{
    public static final int TYPE_ID = 48;

    public Group()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
