package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Container class for workInterval objects. Descendant of RPMContainer container class.
 *
 */
public class WorkInterval extends RPMContainer {




    /**
     * <tt>from</tt> value field.
     */
     private String from;


    /**
     * Getter of the property <tt>from</tt> 
     *
     * @return Returns the from. 
     */
    public String getFrom () {
        // Kept as a String; no parsing or check that it precedes to is done in this class.
        return from;
    }


    /**
     * Setter of the property <tt>from</tt> 
     *
     * @param from from has the from field compatible with this field. 
     */
    public void setFrom (String from) {
        this.from = from;
    }
    /**
     * <code>deltaFrom</code> compares the current <tt>from</tt> property value with given oldObject.
     * If values are not equal then it sets isModified flag.
     * Value of the <tt>from<tt> field is compared to oldValue object.
     * Comparison is performed using CompareUtil.equals method for oldValue and current <code>from<code> property.
     * @param oldObject Previous value of the property to compare with.
     */
    public void deltaFrom (String oldObject)
    {
        // The flag is only set, never cleared, by this comparison; resetIsModified is the only way
        // back to false.
        if (!CompareUtil.equals(oldObject, from))
            from_is_modified = true;
    }
    
    
    /**
     * Is the property of this container modified or not.
     * Is From property of this container modified or not.
     */
    private boolean from_is_modified = false;


    /**
     * <code>testFromModified</code> get the value of isFromModified property.
     *
     * @return <code>boolean</code> true if from property was modified else otherwise.
     */
    public boolean testFromModified() {
        return from_is_modified;
    }
    


    /**
     * <tt>to</tt> value field.
     */
     private String to;


    /**
     * Getter of the property <tt>to</tt> 
     *
     * @return Returns the to. 
     */
    public String getTo () {
        return to;
    }


    /**
     * Setter of the property <tt>to</tt> 
     *
     * @param to to has the to field compatible with this field. 
     */
    public void setTo (String to) {
        this.to = to;
    }
    /**
     * <code>deltaTo</code> compares the current <tt>to</tt> property value with given oldObject.
     * If values are not equal then it sets isModified flag.
     * Value of the <tt>to<tt> field is compared to oldValue object.
     * Comparison is performed using CompareUtil.equals method for oldValue and current <code>to<code> property.
     * @param oldObject Previous value of the property to compare with.
     */
    public void deltaTo (String oldObject)
    {
        // Same one-way rule as deltaFrom, tracked separately so from and to can be reported
        // independently.
        if (!CompareUtil.equals(oldObject, to))
            to_is_modified = true;
    }
    
    
    /**
     * Is the property of this container modified or not.
     * Is To property of this container modified or not.
     */
    private boolean to_is_modified = false;


    /**
     * <code>testToModified</code> get the value of isToModified property.
     *
     * @return <code>boolean</code> true if to property was modified else otherwise.
     */
    public boolean testToModified() {
        return to_is_modified;
    }
    

    /**
     * <code>resetIsModified</code> resets its all properties to unmodified state. 
     */
    public void resetIsModified() {
        // Parent flags are cleared before from and to so the whole container becomes unmodified.
        super.resetIsModified();
        

        from_is_modified = false;
        to_is_modified = false;
    }


    /**
     * <code>setModified</code> sets its all properties to modified state. 
     */
    public void setModified() {
        super.setModified();
        

        // Each bound is marked only when non-null, so an interval with one open end reports just
        // the set end.
        if (from != null) from_is_modified = true;
        if (to != null) to_is_modified = true;
    }

}
