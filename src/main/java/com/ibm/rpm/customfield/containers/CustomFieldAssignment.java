/*
 * Pairs a custom field with the value assigned to it and tracks, per property, whether either
 * changed. The delta methods compare a previous value against the current one and only ever raise
 * a flag. resetIsModified lowers both flags after the superclass reset, and setModified raises the
 * flag of each property that is not null.
 */
package com.ibm.rpm.customfield.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Class which represents the assignment of a value to a custom field.
 * 
 */
public class CustomFieldAssignment extends RPMObject {
    /**
     * The custom field
     */
    private CustomField customField;

    public CustomField getCustomField() {
        return customField;
    }

    public void setCustomField(CustomField value) {
        this.customField = value;
    }

    public void deltaCustomField(CustomField oldValue) {
        if (CompareUtil.equals(oldValue, this.customField) == false) {
            customField_is_modified = true;
        }
    }

    private boolean customField_is_modified = false;

    /**
     * The value of the custom field assignemnt
     */
    private Object value;

    public boolean testCustomFieldModified() {
        return customField_is_modified;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void deltaValue(Object oldValue) {
        // Equality for this Object-typed value rests on CompareUtil.equals for whatever runtime
        // type is held. setValue must run before this call, because the comparison reads the
        // field.
        if (CompareUtil.equals(oldValue, this.value) == false) {
            value_is_modified = true;
        }
    }

    private boolean value_is_modified = false;

    public boolean testValueModified() {
        return value_is_modified;
    }

    public void resetIsModified() {
        super.resetIsModified();
        customField_is_modified = false;
        value_is_modified = false;
    }

    public void setModified() {
        super.setModified();
        if (customField != null) {
            customField_is_modified = true;
        }
        if (value != null) {
            value_is_modified = true;
        }
    }
}
