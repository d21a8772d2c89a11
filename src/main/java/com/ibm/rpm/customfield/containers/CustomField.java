/*
 * Holds one custom field's datafield category, default value, input type and security group, on
 * top of the name kept by GenericCustomField. Each of the four has a setter, a getter, a delta
 * method and a private flag that records whether it changed. Callers set the new value first and
 * then pass the previous one to the delta method, which compares the two. resetIsModified clears
 * every flag, here and in the superclasses, while setModified flags each property that currently
 * holds a value.
 */
package com.ibm.rpm.customfield.containers;

import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Class which represents object of Mpp custom custom field type.
 * 
 */
public class CustomField extends GenericCustomField {
    public static final int TYPE_ID = 342;
    /**
     * The datafield category
     */
    private DatafieldCategory datafieldCategory;

    /**
     * Constructor 
     */
    public CustomField() {
        // Each new instance is stamped with TYPE_ID in the constructor, so callers never assign
        // the type themselves.
        assignTypeID(new Integer(TYPE_ID));
    }

    public DatafieldCategory getDatafieldCategory() {
        return datafieldCategory;
    }

    public void setDatafieldCategory(DatafieldCategory value) {
        this.datafieldCategory = value;
    }

    public void deltaDatafieldCategory(DatafieldCategory oldValue) {
        // This compares against the current field, so the setter must already have run. The flag
        // is only ever raised here, so a later call with an equal value leaves an earlier true in
        // place. Example: setDatafieldCategory(b) then deltaDatafieldCategory(a) raises the flag
        // when CompareUtil.equals(a, b) is false.
        if (CompareUtil.equals(oldValue, this.datafieldCategory) == false) {
            datafieldCategory_is_modified = true;
        }
    }

    private boolean datafieldCategory_is_modified = false;

    /**
     * The default (initial) value of the field
     */
    private Object defaultValue;

    public boolean testDatafieldCategoryModified() {
        return datafieldCategory_is_modified;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object value) {
        this.defaultValue = value;
    }

    public void deltaDefaultValue(Object oldValue) {
        if (CompareUtil.equals(oldValue, this.defaultValue) == false) {
            defaultValue_is_modified = true;
        }
    }

    private boolean defaultValue_is_modified = false;

    /**
     * The field input type
     */
    private FieldInputType inputType;

    public boolean testDefaultValueModified() {
        return defaultValue_is_modified;
    }

    public FieldInputType getInputType() {
        return inputType;
    }

    public void setInputType(FieldInputType value) {
        this.inputType = value;
    }

    public void deltaInputType(FieldInputType oldValue) {
        if (CompareUtil.equals(oldValue, this.inputType) == false) {
            inputType_is_modified = true;
        }
    }

    private boolean inputType_is_modified = false;

    /**
     * The field security group
     */
    private Integer securityGroup;

    public boolean testInputTypeModified() {
        return inputType_is_modified;
    }

    public Integer getSecurityGroup() {
        return securityGroup;
    }

    public void setSecurityGroup(Integer value) {
        this.securityGroup = value;
    }

    public void deltaSecurityGroup(Integer oldValue) {
        if (CompareUtil.equals(oldValue, this.securityGroup) == false) {
            securityGroup_is_modified = true;
        }
    }

    private boolean securityGroup_is_modified = false;

    public boolean testSecurityGroupModified() {
        return securityGroup_is_modified;
    }

    public void resetIsModified() {
        // The superclass reset runs first, so the inherited name flag is cleared as well; this is
        // the only method that lowers these four flags.
        super.resetIsModified();
        datafieldCategory_is_modified = false;
        defaultValue_is_modified = false;
        inputType_is_modified = false;
        securityGroup_is_modified = false;
    }

    public void setModified() {
        super.setModified();
        // Null properties stay unflagged, so a field whose default value was never set is not
        // reported as modified.
        if (datafieldCategory != null) {
            datafieldCategory_is_modified = true;
        }
        if (defaultValue != null) {
            defaultValue_is_modified = true;
        }
        if (inputType != null) {
            inputType_is_modified = true;
        }
        if (securityGroup != null) {
            securityGroup_is_modified = true;
        }
    }
}
