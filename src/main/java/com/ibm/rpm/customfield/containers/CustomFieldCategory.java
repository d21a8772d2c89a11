package com.ibm.rpm.customfield.containers;

/**
 * Class which represents object of Mpp custom custom field category type.
 * 
 */
public class CustomFieldCategory extends GenericCustomField {
    public static final int TYPE_ID = 64;

    /**
     * A list of children associated with this category
     */
    private CustomField[] children;

    /**
     * Constructor 
     */
    public CustomFieldCategory() {
        // Fixed at 64 when built; the children array has no change flag and is not touched by the
        // reset or mark methods.
        assignTypeID(new Integer(TYPE_ID));
    }

    public CustomField[] getChildren() {
        return children;
    }

    public void setChildren(CustomField[] value) {
        this.children = value;
    }
}
