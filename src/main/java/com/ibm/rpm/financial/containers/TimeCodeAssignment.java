package com.ibm.rpm.financial.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * 
 * TimeCodeAssignment container.
 * 
 */
public class TimeCodeAssignment extends RPMObject
{


    /**
   * The reference property.
   * 
   * @see com.ibm.rpm.financial.containers.TimeCode
   */
    private TimeCode timeCode;

    /**
   * <p>
   * The getter method for the reference property.
   * 
   * @return Returns the value.
   */
    public TimeCode getTimeCode()
    {
        return timeCode;
    }

    /**
   * <p>
   * The setter method for the reference property.
   * 
   * @param value The value to set.
   */
    public void setTimeCode( TimeCode value )
    {
        this.timeCode = value;
    }

    /**
   * <p>
   * The delta method for the reference property.
   * 
   * @param oldValue The old value.
   */
    public void deltaTimeCode( TimeCode oldValue )
    {
        // The reference is compared with CompareUtil.equals against the current time code; any
        // difference raises the flag.
        if ( !CompareUtil.equals( oldValue, this.timeCode ) )
        {
            this.timeCode_is_modified = true;
        }
    }

    private boolean timeCode_is_modified = false;

    public boolean testTimeCodeModified()
    {
        return timeCode_is_modified;
    }

    /**
     * Calls the superclass reset before clearing this class's own flag, so every level is cleared
     * together.
     */
    public void resetIsModified()
    {
        super.resetIsModified();

        timeCode_is_modified = false;

    }

    public void setModified()
    {
        super.setModified();

        // A null time code is not flagged, so setModified never reports that a time code was
        // cleared.
        if ( timeCode != null ) timeCode_is_modified = true;

    }
}
