package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 *
 * <i>GeographicalAssignment</i> represents the basic structure for a
 * geographical assignment in the Configuration Data hierarchy tree of the
 * administration. <br>
 * It holds a {@link Geographical Geographical} item.<br>
 * 
 * 
 */
public class GeographicalAssignment extends RPMObject
{    
    // general attributes

    private Geographical geographical;

    /**
     * Gets the geographical item
     */
    public  Geographical getGeographical()
    {
        return geographical;
    }

    /**
     * Sets the geographical Item
     * @param value geographical item
     */
    public void setGeographical(Geographical value)
    {
        geographical = value;
    }

    /**
     * Checks if modifications were made to the data object
     *
     * @param oldValue old data object
     */
    public void deltaGeographical(Geographical oldValue)
    {
        // CompareUtil compares the two items, so an equal replacement does not count as a change.
        if (!CompareUtil.equals(oldValue, geographical))
        {
            geographical_is_modified = true;
        }
    }

    /**
     * Starts false and is set only by deltaGeographical or setModified.
     */
    private boolean geographical_is_modified = false;

    public boolean testGeographicalModified()
    {
        return geographical_is_modified;
    }

    public void resetIsModified()
    {
        // The parent flags are cleared together with this flag.
        super.resetIsModified();
        geographical_is_modified = false;
    }

    public void setModified()
    {
        super.setModified();
        // A null geographical item is not marked as modified.
        if (geographical != null)
        {
            geographical_is_modified = true;
        }
    }
}
