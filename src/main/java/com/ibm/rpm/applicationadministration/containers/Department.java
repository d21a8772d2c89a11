/*
 * Subclass of Organizational whose constructor assigns type ID 49 after the parent constructor
 * runs.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Department bean
 */
public class Department extends Organizational 
{
    public static final int TYPE_ID = 49;

    public Department()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
