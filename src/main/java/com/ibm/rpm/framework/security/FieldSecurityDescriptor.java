/*
 * Holds the view and edit rights of one named field and merges two such records. Equality checks
 * the inherited name and both flags, while the inherited hashCode uses the name only, which stays
 * consistent because equal objects share a name. combine builds a fresh descriptor from two
 * descriptors of the same field; SecurityDescriptorUtil.combineSecurityDescriptorsMaps calls it
 * when both maps hold a descriptor under one key.
 */
package com.ibm.rpm.framework.security;

import com.ibm.rpm.framework.RPMException;

/**
 * Represents description of rights for one field in container 
 */
public class FieldSecurityDescriptor extends BaseSecurityDescriptor {

    private boolean canView;
    private boolean canEdit;

    // Returns if field can be edited
    public boolean isCanEdit() {
        return canEdit;
    }

    // Sets if field can be edited
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    // Returns if field can be viewed    
    public boolean isCanView() {
        return canView;
    }

    // Sets if field can be viewed
    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    public boolean equals(Object obj) {
        return (obj instanceof FieldSecurityDescriptor) && super.equals(obj)
                && (isCanView() == ((FieldSecurityDescriptor)obj).isCanView())
                && (isCanEdit() == ((FieldSecurityDescriptor)obj).isCanEdit());
    }

    AbstractSecurityDescriptor combine(
            AbstractSecurityDescriptor other, boolean usingUnion) throws RPMException {

        if (!(other instanceof FieldSecurityDescriptor)) {
            throw new RPMException(
                    "Cannot combine an object that is not a FieldSecurityDescriptor");
        }

        FieldSecurityDescriptor otherDescr = (FieldSecurityDescriptor)other;
        // This descriptor's name must be set, since a null name throws NullPointerException here,
        // and two different names raise RPMException.
        if (!getName().equals(otherDescr.getName())) {
            throw new RPMException(
                    "Cannot combine BaseConatinerFieldSecurityDescriptor of different field");
        }

        // A new object is returned, so neither input is changed.
        FieldSecurityDescriptor result = new FieldSecurityDescriptor();
        result.setName(getName());
        // Example: view true and edit false combined with view true and edit true gives view true
        // and edit true for a union, but view true and edit false for an intersection.
        if (usingUnion) {
            result.setCanEdit(isCanEdit() || otherDescr.isCanEdit());
            result.setCanView(isCanView() || otherDescr.isCanView());
        } else {
            result.setCanEdit(isCanEdit() && otherDescr.isCanEdit());
            result.setCanView(isCanView() && otherDescr.isCanView());
        }
        return result;
    }
}
