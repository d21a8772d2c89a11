package com.ibm.rpm.document.scope;

import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Selects which document-module lookup lists are fetched. A new instance has null scopes and false
 * flags, so it asks for none of them. Each list is included only when its scope is set or its flag
 * is true.
 */
public class DocumentModuleScope extends RPMObjectScope{

    /**
     * If not <code>null</code> then retrieve all AttributeCategories and Attributes
     * for Documents
     */
    private AttributeScope attributeCategories;

    /**
     * If not <code>null</code> then retrieve all CustomFieldCategories and
     * CustomFields for Documents
     */
    private CustomFieldScope customFieldCategories;

    /**
     * If <code>true</code> then retrieve all DocumentStates
     */
    private boolean documentStates;

    /**
     * If <code>true</code> then retrieve all NoteMinutesRtfs
     */
    private boolean noteMinutesRtfs;

    /**
     * If <code>true</code> then retrieve all NoteStates
     */
    private boolean noteStates;

    public AttributeScope getAttributeCategories() {
        return attributeCategories;
    }

    public void setAttributeCategories(AttributeScope value) {
        this.attributeCategories = value;
    }

    public CustomFieldScope getCustomFieldCategories() {
        return customFieldCategories;
    }

    public void setCustomFieldCategories(CustomFieldScope value) {
        this.customFieldCategories = value;
    }

    public boolean isDocumentStates() {
        return documentStates;
    }

    public void setDocumentStates(boolean value) {
        this.documentStates = value;
    }

    public boolean isNoteMinutesRtfs() {
        return noteMinutesRtfs;
    }

    public void setNoteMinutesRtfs(boolean value) {
        this.noteMinutesRtfs = value;
    }

    public boolean isNoteStates() {
        return noteStates;
    }

    public void setNoteStates(boolean value) {
        this.noteStates = value;
    }
}
