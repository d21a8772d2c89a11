package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 *
 * <i>Organizational</i> represents the basic structure for an Organizational 
 * entity in the Configuration Data hierarchy tree of the administration.<br>
 * 
 * 
 */
public class Organizational extends RPMObject
{ 
    // general attributes

    private Organizational[] children;
    
    /**
     * Gets the children contained in this organizational entity
     */
    public Organizational[] getChildren()
    {
        // The array is returned as held; children have no modified flag of their own.
        return children;
    }
    
    /**
     * Sets the children to be contained by this organizational entity
     * @param value organizational children to be contained in this 
     * entity
     */
    public void setChildren(Organizational[] value)
    {
        // Replacing the children is not reported through any modified flag here.
        children = value;
    }
    
    private String description;

    /**
     * Gets the description of the organizational item
     */
    public  String getDescription()
    {
        return description;
    }

    /**
     * Sets the description of the organizational item
     * @param value description of the organizational item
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
        // Only a real difference raises the flag; once set it stays until resetIsModified.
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
     * Gets the name of the organizational item
     */
    public  String getName()
    {
        return name;
    }

    /**
     * Sets the name of the organizational item
     * @param value name of the organizational item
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
        // Only a real difference raises the flag; once set it stays until resetIsModified.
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
        // The parent flags are cleared together with both field flags.
        super.resetIsModified();
        description_is_modified = false;
        name_is_modified = false;
    }

    public void setModified()
    {
        super.setModified();
        // Each non-null field is marked on its own; null fields stay unmarked.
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
