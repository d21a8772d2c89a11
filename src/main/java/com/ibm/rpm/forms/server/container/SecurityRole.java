package com.ibm.rpm.forms.server.container;

import java.io.Serializable;

/**
 * a container class corresponding to a single security role
 */
public class SecurityRole extends RPMFormsObject
implements Serializable
{
    /**
     * serialization version
     */
    private static final long serialVersionUID = 494320932354492052L;

    /**
     * default constructor
     */
    public SecurityRole()
    {
    }

    /**
     * Constructor to set the id & name 
     */
    public SecurityRole(String id, String name)
    {
        // Only the id and name held by RPMFormsObject; this class adds no fields of its own.
        super(id, name);
    }
}
