/*
 * Subclass of Organizational whose constructor assigns type ID 50 after calling super().
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Office bean
 */
public class Office extends Organizational 
{
    public static final int TYPE_ID = 50;

    public Office()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
