package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 *
 * <i>DatafieldRTF</i> represents the basic structure of a rich text format
 * datafield in the Configuration Data hierarchy tree of the administration.
 * <br>
 * It adds an <i>appendOnly</i> flag to the value datafield.
 */
public class DatafieldRTF extends ValueDatafield
{
    private Boolean appendOnly;
    
    public Boolean getAppendOnly()
    {
        return appendOnly;
    }
    
    /**
     * Sets the append-only flag of the RTF datafield.
     * 
     * @param value a boolean flag specifying the append-only state of the 
     * RTF datafield
     */
    public void setAppendOnly(Boolean value)
    {
        appendOnly = value;
    }
    
    /**
     * Checks if modifications were made to the data object
     * 
     * @param oldValue old data object
     */
    public void deltaAppendOnly(Boolean oldValue)
    {
        // CompareUtil decides equality, so an unchanged value never raises the flag; once raised,
        // it stays set until resetIsModified.
        if (!CompareUtil.equals(oldValue, appendOnly))
        {
            appendOnly_is_modified = true;
        }
    }
    
    /**
     * Starts false and is set only by deltaAppendOnly or setModified.
     */
    private boolean appendOnly_is_modified = false;
    
    public boolean testAppendOnlyModified()
    {
        return appendOnly_is_modified;
    }
    
    public void resetIsModified()
    {
        // The parent flags are cleared first so the whole chain is reset together with this one.
        super.resetIsModified();
        appendOnly_is_modified = false;
    }
    
    public void setModified()
    {
        super.setModified();
        // A null flag is treated as not supplied, so it is not marked as modified.
        if (appendOnly != null)
        {
            appendOnly_is_modified = true;
        }
    }
}
