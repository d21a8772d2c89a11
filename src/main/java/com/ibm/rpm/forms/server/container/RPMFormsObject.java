package com.ibm.rpm.forms.server.container;

import java.io.Serializable;

/**
 * Base of the forms beans: an RPM object known to the forms server by its ID and name.
 */
public class RPMFormsObject implements Serializable
{
    /**
     * Fixed at 1 so serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String ID;

    private String name;

    public RPMFormsObject()
    {
    }

    /**
     * @param id   the RPM ID of the object
     * @param name the name of the object
     */
    public RPMFormsObject(String id, String name)
    {
        // Both values are stored as given; either may be null.
        this.ID = id;
        this.name = name;
    }

    public String getID()
    {
        return ID;
    }

    public void setID(String id)
    {
        this.ID = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
