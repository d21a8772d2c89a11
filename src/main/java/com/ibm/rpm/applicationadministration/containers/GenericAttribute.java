package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 *
 * <i>GenericAttribute</i> represents the basic structure for a generic 
 * attribute in the Configuration Data hierarchy tree of the administration.<br>
 * 
 * 
 */
public class GenericAttribute extends RPMObject
{    
    // general attributes
    
    private String description;

    /**
     * Gets the description of the attribute
     */
    public  String getDescription()
    {
        return description;
    }

    /**
     * Sets the description of the attribute
     * @param value description of the attribute
     */
    public void setDescription(String value)
    {
        description = value;
    }

    /**
     * Checks if modifications were made to the data object
     *
     * @param oldValue old data object
     */
    public void deltaDescription(String oldValue)
    {
        // The flag is only raised, never cleared here, so several calls keep any earlier change
        // recorded.
        if (!CompareUtil.equals(oldValue, description))
        {
            description_is_modified = true;
        }
    }

    /**
     * Starts false and is set only by deltaDescription or setModified.
     */
    private boolean description_is_modified = false;

    public boolean testDescriptionModified()
    {
        return description_is_modified;
    }

    private String name;

    /**
     * Gets the name of the attribute
     */
    public  String getName()
    {
        return name;
    }

    /**
     * Sets the name of the attribute
     * @param value name of the attribute
     */
    public void setName(String value)
    {
        name = value;
    }

    /**
     * Checks if modifications were made to the data object
     *
     * @param oldValue old data object
     */
    public void deltaName(String oldValue)
    {
        // The flag is only raised, never cleared here; resetIsModified is the only way back to
        // false.
        if (!CompareUtil.equals(oldValue, name))
        {
            name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    public boolean testNameModified()
    {
        return name_is_modified;
    }

    public void resetIsModified()
    {
        // Parent flags are cleared along with both attribute flags so no stale state remains.
        super.resetIsModified();
        description_is_modified = false;
        name_is_modified = false;
    }

    public void setModified()
    {
        super.setModified();
        // Null fields count as not supplied and are left unmarked; each field is checked on its
        // own.
        if (description != null)
        {
            description_is_modified = true;
        }
        if (name != null)
        {
            name_is_modified = true;
        }
    }
}
