package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 *
 * <i>DatafieldState</i> represents the basic structure of a state datafield
 * in the Configuration Data hierarchy tree of the administration.<br>
 * 
 * It adds a <i>closedState</i> flag to the value datafield.
 * 
 */
public class DatafieldState extends ValueDatafield
{
    // datafield specific attributes

    private Boolean closedState;
    
    public Boolean getClosedState()
    {
        return closedState;
    }

    public void setClosedState(Boolean value)
    {
        closedState = value;
    }
    
    public void deltaClosedState(Boolean oldValue)
    {
        // Only a real difference raises the flag; a matching value leaves any earlier true setting
        // in place.
        if (!CompareUtil.equals(oldValue, closedState))
        {
            closedState_is_modified = true;
        }
    }
    
    private boolean closedState_is_modified = false;
    
    public boolean testClosedStateModified()
    {
        return closedState_is_modified;
    }
    
    /**
     * Clears the parent flags as well as the closed state flag.
     */
    public void resetIsModified()
    {
        super.resetIsModified();
        closedState_is_modified = false;
    }
    
    public void setModified()
    {
        super.setModified();
        // Only a non-null closed state counts as modified.
        if (closedState != null)
        {
            closedState_is_modified = true;
        }
    }
}
