package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 *
 * <i>OrganizationalAssignment</i> represents the basic structure for an organizational 
 * assignment in the Configuration Data hierarchy tree of the administration.<br>
 * 
 * 
 */
public class OrganizationalAssignment extends RPMObject
{    
    // general attributes

    private Organizational organizational;

    /**
     * Gets the organizational item
     */
    public  Organizational getOrganizational()
    {
        return organizational;
    }

    /**
     * Sets the organizational item
     * @param value organizational item
     */
    public void setOrganizational(Organizational value)
    {
        organizational = value;
    }

    /**
     * Checks if modifications were made to the data object
     *
     * @param oldValue old data object
     */
    public void deltaOrganizational(Organizational oldValue)
    {
        // CompareUtil compares the two items, so an equal replacement does not count as a change.
        if (!CompareUtil.equals(oldValue, organizational))
        {
            organizational_is_modified = true;
        }
    }

    /**
     * Starts false and is set only by deltaOrganizational or setModified.
     */
    private boolean organizational_is_modified = false;

    public boolean testOrganizationalModified()
    {
        return organizational_is_modified;
    }

    public void resetIsModified()
    {
        // The parent flags are cleared together with this flag.
        super.resetIsModified();
        organizational_is_modified = false;
    }

    public void setModified()
    {
        super.setModified();
        // A null organizational item is not marked as modified.
        if (organizational != null)
        {
            organizational_is_modified = true;
        }
    }
}
