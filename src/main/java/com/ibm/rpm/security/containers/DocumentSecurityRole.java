package com.ibm.rpm.security.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.types.DocumentSecurityRoleType;

/**
 * The <code>DocumentSecurityRole</code> class represents the
 * java representation of the DocumentSecurityRole
 *
 * @see com.ibm.rpm.security.containers.AbstractDocumentSecurityRole
 */
public class DocumentSecurityRole extends AbstractDocumentSecurityRole {

    /**
     * A null value means the permission was never set; setModified marks this field only when it
     * is non-null.
     */
    private Boolean canCheckOutOrCheckOutTo;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanCheckOutOrCheckOutTo() {

        return canCheckOutOrCheckOutTo;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanCheckOutOrCheckOutTo(Boolean v) {

        // Setting does not mark the field modified; tracking needs deltaCanCheckOutOrCheckOutTo or
        // setModified.
        this.canCheckOutOrCheckOutTo = v;

    }

    /**
     * Sets the canCheckOutOrCheckOutTo dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanCheckOutOrCheckOutTo(Boolean oldValue) {
        // CompareUtil.equals decides the change, so passing the current value leaves the flag
        // untouched.
        if (!CompareUtil.equals(oldValue, canCheckOutOrCheckOutTo)) {
            // The flag only goes to true here; only resetIsModified clears it.
            canCheckOutOrCheckOutTo_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canCheckOutOrCheckOutTo_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanCheckOutOrCheckOutToModified() {
        return canCheckOutOrCheckOutTo_is_modified;
    }

    private Boolean canEditDocumentSummary;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanEditDocumentSummary() {

        return canEditDocumentSummary;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanEditDocumentSummary(Boolean v) {

        this.canEditDocumentSummary = v;

    }

    /**
     * Sets the canEditDocumentSummary dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanEditDocumentSummary(Boolean oldValue) {
        // Call after the setter with the prior value so the new value is compared.
        if (!CompareUtil.equals(oldValue, canEditDocumentSummary)) {
            canEditDocumentSummary_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canEditDocumentSummary_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanEditDocumentSummaryModified() {
        return canEditDocumentSummary_is_modified;
    }

    private Boolean canEditKeywords;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanEditKeywords() {

        return canEditKeywords;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanEditKeywords(Boolean v) {

        this.canEditKeywords = v;

    }

    /**
     * Sets the canEditKeywords dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanEditKeywords(Boolean oldValue) {
        // Flags the field when the old and current values differ; an equal value changes nothing.
        if (!CompareUtil.equals(oldValue, canEditKeywords)) {
            canEditKeywords_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canEditKeywords_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanEditKeywordsModified() {
        return canEditKeywords_is_modified;
    }

    private Boolean canEditReferenceNumber;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanEditReferenceNumber() {

        return canEditReferenceNumber;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanEditReferenceNumber(Boolean v) {

        this.canEditReferenceNumber = v;

    }

    /**
     * Sets the canEditReferenceNumber dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanEditReferenceNumber(Boolean oldValue) {
        // Once true, the flag stays true until resetIsModified.
        if (!CompareUtil.equals(oldValue, canEditReferenceNumber)) {
            canEditReferenceNumber_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canEditReferenceNumber_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanEditReferenceNumberModified() {
        return canEditReferenceNumber_is_modified;
    }

    private Boolean canMoveAcrossProjects;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanMoveAcrossProjects() {

        return canMoveAcrossProjects;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanMoveAcrossProjects(Boolean v) {

        this.canMoveAcrossProjects = v;

    }

    /**
     * Sets the canMoveAcrossProjects dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanMoveAcrossProjects(Boolean oldValue) {
        // Flags the field only on a real difference, so repeated deltas with the same value are
        // harmless.
        if (!CompareUtil.equals(oldValue, canMoveAcrossProjects)) {
            canMoveAcrossProjects_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canMoveAcrossProjects_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanMoveAcrossProjectsModified() {
        return canMoveAcrossProjects_is_modified;
    }

    private Boolean canSaveAs;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanSaveAs() {

        return canSaveAs;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanSaveAs(Boolean v) {

        this.canSaveAs = v;

    }

    /**
     * Sets the canSaveAs dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanSaveAs(Boolean oldValue) {
        // Call after setCanSaveAs with the previous value; the setter records nothing by itself.
        if (!CompareUtil.equals(oldValue, canSaveAs)) {
            canSaveAs_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canSaveAs_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanSaveAsModified() {
        return canSaveAs_is_modified;
    }

    private Boolean canViewDocumentProperties;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewDocumentProperties() {

        return canViewDocumentProperties;

    }

   /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanViewDocumentProperties(Boolean v) {

        this.canViewDocumentProperties = v;

    }

    /**
     * Sets the canViewDocumentProperties dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewDocumentProperties(Boolean oldValue) {
        // Flags the field only when CompareUtil.equals finds the old and current values different.
        if (!CompareUtil.equals(oldValue, canViewDocumentProperties)) {
            canViewDocumentProperties_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewDocumentProperties_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewDocumentPropertiesModified() {
        return canViewDocumentProperties_is_modified;
    }

    private Boolean canViewDocumentSummary;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewDocumentSummary() {

        return canViewDocumentSummary;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanViewDocumentSummary(Boolean v) {

        this.canViewDocumentSummary = v;

    }

    /**
     * Sets the canViewDocumentSummary dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewDocumentSummary(Boolean oldValue) {
        // Once true, the flag stays true until resetIsModified.
        if (!CompareUtil.equals(oldValue, canViewDocumentSummary)) {
            canViewDocumentSummary_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewDocumentSummary_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewDocumentSummaryModified() {
        return canViewDocumentSummary_is_modified;
    }

    private Boolean canViewKeywords;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewKeywords() {

        return canViewKeywords;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanViewKeywords(Boolean v) {

        this.canViewKeywords = v;

    }

    /**
     * Sets the canViewKeywords dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewKeywords(Boolean oldValue) {
        // Call after the setter with the prior value so the comparison sees the new value.
        if (!CompareUtil.equals(oldValue, canViewKeywords)) {
            canViewKeywords_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewKeywords_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewKeywordsModified() {
        return canViewKeywords_is_modified;
    }

    private Boolean canViewReferenceNumber;

    /**
     * Gets the permission flag of this object.
     * @visbean
     */

    public Boolean getCanViewReferenceNumber() {

        return canViewReferenceNumber;

    }

    /**
     * Sets the permission flag of this DocumentSecurityRole
     * object.
     */

    public void setCanViewReferenceNumber(Boolean v) {

        this.canViewReferenceNumber = v;

    }

    /**
     * Sets the canViewReferenceNumber dirty flag if oldValue differs from the current value.
     * @param oldValue - Boolean
     */

    public void deltaCanViewReferenceNumber(Boolean oldValue) {
        // Flags the field only when the old and current values differ.
        if (!CompareUtil.equals(oldValue, canViewReferenceNumber)) {
            canViewReferenceNumber_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean canViewReferenceNumber_is_modified = false;

    /**
     * Test for Setted Value.
     */
    public boolean testCanViewReferenceNumberModified() {
        return canViewReferenceNumber_is_modified;
    }

    /**
     * Null means no type is set; setModified then leaves type_is_modified false.
     */
    private DocumentSecurityRoleType type;

    /**
     * Gets the type of this security role.
     *
     * @return the DocumentSecurityRoleType
     */

    public DocumentSecurityRoleType getType() {

        return type;

    }

    /**
     * Sets the type of this security role.
     *
     * @param v the DocumentSecurityRoleType
     */

    public void setType(DocumentSecurityRoleType v) {

        this.type = v;

    }

    /**
     * Sets the Type dirty flag if oldValue differs from the current value.
     * @param oldValue - DocumentSecurityRoleType
     */

    public void deltaType(DocumentSecurityRoleType oldValue) {
        // Call after setType with the previous type so the difference is detected.
        if (!CompareUtil.equals(oldValue, type)) {
            type_is_modified = true;
        }
    }
    /**
     * Modify mark variable.
     */
    private boolean type_is_modified = false;

    /**
     * Test if the type has been modified.
     *
     * @return true if the type has been modified
     */
    public boolean testTypeModified() {
        return type_is_modified;
    }

    /**
     * Reset the isModified property.
     */
    public void resetIsModified() {
        // Parent flags clear first; each of the eleven fields here must be listed, and any new
        // field added too, or its flag survives a reset.
        super.resetIsModified();
		canCheckOutOrCheckOutTo_is_modified = false;
		canEditDocumentSummary_is_modified = false;
		canEditKeywords_is_modified = false;
		canEditReferenceNumber_is_modified = false;
		canMoveAcrossProjects_is_modified = false;
		canSaveAs_is_modified = false;
		canViewDocumentProperties_is_modified = false;
		canViewDocumentSummary_is_modified = false;
		canViewKeywords_is_modified = false;
		canViewReferenceNumber_is_modified = false;
		type_is_modified = false;
    }

    /**
     * Mark this object as modified.
     */
    public void setModified() {
    	// Every non-null field is marked; null fields keep their current flag, which may already
    	// be true from an earlier delta call.
    	super.setModified();

		if (canCheckOutOrCheckOutTo != null) {
		    canCheckOutOrCheckOutTo_is_modified = true;
		}
		if (canEditDocumentSummary != null) {
		    canEditDocumentSummary_is_modified = true;
		}
		if (canEditKeywords != null) {
		    canEditKeywords_is_modified = true;
		}
		if (canEditReferenceNumber != null) {
		    canEditReferenceNumber_is_modified = true;
		}
		if (canMoveAcrossProjects != null) {
		    canMoveAcrossProjects_is_modified = true;
		}
		if (canSaveAs != null) {
		    canSaveAs_is_modified = true;
		}
		if (canViewDocumentProperties != null) {
		    canViewDocumentProperties_is_modified = true;
		}
		if (canViewDocumentSummary != null) {
		    canViewDocumentSummary_is_modified = true;
		}
		if (canViewKeywords != null) {
		    canViewKeywords_is_modified = true;
		}
		if (canViewReferenceNumber != null) {
		    canViewReferenceNumber_is_modified = true;
		}
		if (type != null) {
		    type_is_modified = true;
		}
    }
}
