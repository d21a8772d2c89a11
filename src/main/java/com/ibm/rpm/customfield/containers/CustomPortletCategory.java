/*
 * Represents a category of custom portlets, holding its child portlets and a group type on top of
 * the inherited name. Only the group type is change-tracked: setChildren replaces the array
 * without touching any flag, so this class never reports changes to the children.
 */
package com.ibm.rpm.customfield.containers;

import com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Class which represents object of Mpp custom chart category type.
 * 
 */
public class CustomPortletCategory extends GenericCustomPortlet {
    public static final int TYPE_ID = 64;

    /**
     * A list of children associated with this category
     */
    private CustomPortlet children[];

    /**
     * The group type of this category
     */
    private CustomPortletCategoryGroupType groupType;

    /**
     * Constructor 
     */
    public CustomPortletCategory() {
        assignTypeID(new Integer(TYPE_ID));
    }

    public CustomPortlet[] getChildren() {
        return children;
    }

    public void setChildren(CustomPortlet[] value) {
        this.children = value;
    }

    public CustomPortletCategoryGroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(CustomPortletCategoryGroupType value) {
        this.groupType = value;
    }

    public void deltaGroupType(CustomPortletCategoryGroupType oldValue) {
        if (CompareUtil.equals(oldValue, this.groupType) == false) {
            groupType_is_modified = true;
        }
    }

    private boolean groupType_is_modified = false;

    public boolean testGroupTypeModified() {
        return groupType_is_modified;
    }

    public void resetIsModified() {
        super.resetIsModified();
        groupType_is_modified = false;
    }

    /**
     * Runs after the superclass has flagged a non-null name, then flags the group type only when
     * one is set, so a category with a null group type reports it as unchanged.
     */
    public void setModified() {
        super.setModified();
        if (groupType != null) {
            groupType_is_modified = true;
        }
    }

}
