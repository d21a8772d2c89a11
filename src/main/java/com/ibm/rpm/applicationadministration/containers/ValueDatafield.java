package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Container class for valueDatafield objects. Descendant of Datafield container class.
 *
 */
public class ValueDatafield extends Datafield {




    /**
     * <tt>value</tt> value field.
     */
     private String value;


    /**
     * Getter of the property <tt>value</tt> 
     *
     * @return Returns the value. 
     */
    public String getValue () {
        // Subclasses with a TYPE_ID share this single value property and its modification flag.
        return value;
    }


    /**
     * Setter of the property <tt>value</tt> 
     *
     * @param value value has the value field compatible with this field. 
     */
    public void setValue (String value) {
        this.value = value;
    }
    /**
     * <code>deltaValue</code> compares the current <tt>value</tt> property value with given oldObject.
     * If values are not equal then it sets isModified flag.
     * Value of the <tt>value<tt> field is compared to oldValue object.
     * Comparison is performed using CompareUtil.equals method for oldValue and current <code>value<code> property.
     * @param oldObject Previous value of the property to compare with.
     */
    public void deltaValue (String oldObject)
    {
        // The flag only moves from false to true here; equal values leave an earlier true in
        // place.
        if (!CompareUtil.equals(oldObject, value))
            value_is_modified = true;
    }
    
    
    /**
     * Is the property of this container modified or not.
     * Is Value property of this container modified or not.
     */
    private boolean value_is_modified = false;


    /**
     * <code>testValueModified</code> get the value of isValueModified property.
     *
     * @return <code>boolean</code> true if value property was modified else otherwise.
     */
    public boolean testValueModified() {
        return value_is_modified;
    }
    

    /**
     * <code>resetIsModified</code> resets its all properties to unmodified state. 
     */
    public void resetIsModified() {
        // Parent flags are reset first, then this class's flag, so no modified state survives the
        // reset.
        super.resetIsModified();
        

        value_is_modified = false;
    }


    /**
     * <code>setModified</code> sets its all properties to modified state. 
     */
    public void setModified() {
        super.setModified();
        

        // Only a non-null value is marked modified; a null value leaves the flag unchanged.
        if (value != null) value_is_modified = true;
    }

}
