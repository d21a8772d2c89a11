package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 *
 * <i>GenericDatafield</i> represents the basic structure for a data field in 
 * the Configuration Data hierarchy tree of the administration. 
 * <br>
 * 
 * 
 */
public class GenericDatafield extends RPMObject
{    
    // general attributes

    private String name;

    /**
     * Gets the name of the data field
     */
    public  String getName()
    {
        return name;
    }

    /**
     * Sets the name of the data field
     * @param value name of the data field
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
        // A name equal to the old one leaves the flag untouched, including an earlier true.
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
        // Clears the parent flags as well as the name flag.
        super.resetIsModified();
        name_is_modified = false;
    }

    /**
     * Marks the non-null fields as modified.
     */
    public void setModified()
    {
        super.setModified();
        // A null name is not marked as modified.
        if (name != null)
        {
            name_is_modified = true;
        }
    }
}
