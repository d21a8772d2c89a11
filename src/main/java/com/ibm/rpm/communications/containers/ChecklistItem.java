package com.ibm.rpm.communications.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Represents a checklist item response.
 */
public class ChecklistItem extends GenericResponseType {

    /**
     * <code>TYPE_ID</code> holds the type id of the <code>ChecklistItem</code>.
     */
    public static final int TYPE_ID = 337;

    /**
     * Property holds boolean complete.
     */
    private Boolean complete;

    /**
     * Property holds String description.
     */
    private String description;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean complete_is_modified = false;

    /**
     * Transient property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean description_is_modified = false;

    /**
     * Creates new instance of the <code>ChecklistItem</code>.
     */
    public ChecklistItem() {
        super();
        // The type ID is assigned on construction, so every new instance reports 337 without any
        // further setup.
        this.assignTypeID(new Integer(ChecklistItem.TYPE_ID));
    }

    /**
     * Obtains String description.
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the String description.
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Obtains boolean complete.
     * @return Boolean
     */
    public Boolean getComplete() {
        return complete;
    }

    /**
     * Sets the boolean complete.
     * @param complete
     */
    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    /**
     * @param oldValue
     */
    public void deltaComplete(Boolean oldValue) {
        // CompareUtil is used so that null on either side compares safely; the flag is only ever
        // raised here, never cleared.
        if (!CompareUtil.equals(oldValue, this.complete)) {
            this.complete_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.ChecklistItem#deltaComplete(Boolean)
     * @return boolean
     */
    public boolean testCompleteModified() {
        // Stays true once set until resetIsModified is called.
        return this.complete_is_modified;
    }

    /**
     * @param oldValue
     */
    public void deltaDescription(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.description)) {
            this.description_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.ChecklistItem#deltaDescription(String)
     * @return boolean
     */
    public boolean testDescriptionModified() {
        return this.description_is_modified;
    }

    /**
     * Resets <code>is_modified</code> flags for all fields of <code>ChecklistItem</code>.
     * @see RPMObject#resetIsModified().
     */
    public void resetIsModified() {
        // The parent's flags are cleared first, then this class's own fields.
        super.resetIsModified();
        this.complete_is_modified = false;
        this.description_is_modified = false;
    }

    /**
     * Sets <code>is_modified</code> flags for all fields of <code>ChecklistItem</code>.
     * @see RPMObject#setModified().
     */
    public void setModified() {
        super.setModified();
        // A null field is not marked modified, so setModified cannot mark a value for clearing.
        if (this.complete == null) {
        // do nothing
        } else {
            this.complete_is_modified = true;
        }
        if (this.description == null) {
        // do nothing
        } else {
            this.description_is_modified = true;
        }
    }

}
