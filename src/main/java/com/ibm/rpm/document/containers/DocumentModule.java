package com.ibm.rpm.document.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.DocumentState;
import com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF;
import com.ibm.rpm.applicationadministration.containers.NoteState;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.framework.containers.AbstractModule;

/**
 * This class implements the bean for the Document Module
 */
public class DocumentModule extends AbstractModule {

    /**
     * array of attributecategories for the module
     */
    private AttributeCategory attributeCategories[];

    /**
     * array of customfieldcategories for the module
     */
    private CustomFieldCategory customFieldCategories[];

    /**
     * Array of states related to the module.
     */
    private DocumentState documentStates[];

    /**
     * Array of RTF minutes related with the module.
     */
    private NoteMinutesRTF noteMinutesRtfs[];

    /**
     * Array of note states related to the module.
     */
    private NoteState noteStates[];

    /**
     * Returns the value of the specified item.
     * 
     * @return an array of Attribute Categories.
     */
    public AttributeCategory[] getAttributeCategories() {
        // The stored array is returned as is, with no copy, so changes made by the caller show up
        // in this module.
        return attributeCategories;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            the new value for the item set of Attribute Categories.
     */
    public void setAttributeCategories(AttributeCategory[] value) {
        // The array is kept by reference and may be null; unlike the element containers, nothing
        // here tracks modification.
        this.attributeCategories = value;
    }

    /**
     * Returns the value of the specified item.
     * 
     * @return a array of CustomFieldCategory objects.
     */
    public CustomFieldCategory[] getCustomFieldCategories() {
        // The stored array is returned as is, with no copy; null means none were set.
        return customFieldCategories;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            - the new value for the CustomFieldCategory array.
     */
    public void setCustomFieldCategories(CustomFieldCategory[] value) {
        // The array is kept by reference, with no modified flag, so a change here is not reported
        // as a delta.
        this.customFieldCategories = value;
    }

    /**
     * Returns the value of the specified item.
     * 
     * @return an array of document state objects.
     */
    public DocumentState[] getDocumentStates() {
        // The stored array is returned as is, with no copy, and may be null.
        return documentStates;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            the new document states array.
     */
    public void setDocumentStates(DocumentState[] value) {
        // The array is kept by reference and is not tracked by any modified flag.
        this.documentStates = value;
    }

    /**
     * Returns the value of the specified item.
     * 
     * @return an array of NoteMinutesRTF objects.
     */
    public NoteMinutesRTF[] getNoteMinutesRtfs() {
        // The stored array is returned as is, with no copy, and may be null.
        return noteMinutesRtfs;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            the new note minutes RTF array.
     */
    public void setNoteMinutesRtfs(NoteMinutesRTF[] value) {
        // The array is kept by reference and is not tracked by any modified flag.
        this.noteMinutesRtfs = value;
    }

    /**
     * Returns the value of the specified item.
     * 
     * @return an array of NoteState objects.
     */
    public NoteState[] getNoteStates() {
        // The stored array is returned as is, with no copy, and may be null.
        return noteStates;
    }

    /**
     * Sets a value to the specified item.
     * 
     * @param value
     *            the new note states array.
     */
    public void setNoteStates(NoteState[] value) {
        // The array is kept by reference and is not tracked by any modified flag.
        this.noteStates = value;
    }

}
