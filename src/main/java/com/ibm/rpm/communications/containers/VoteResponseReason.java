package com.ibm.rpm.communications.containers;

import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Represents a reason of a vote response.
 */
public class VoteResponseReason extends RPMContainer {

    /**
     * Holds String reason.
     */
    private String reason;

    /**
     * Holds boolean selected.
     */
    private Boolean selected;

    /**
     * property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean reason_is_modified = false;

    /**
     * property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean selected_is_modified = false;

    /**
     * Creates new instance of the <code>VoteResponseReason</code>.
     */
    public VoteResponseReason() {
        // Unlike the response types, no type ID is assigned here.
        super();
    }

    /**
     * Obtains String reason.
     * @return String
     */
    public String getReason() {
        return reason;
    }

    /**
     * Sets the String reason.
     * @param reason
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * @param oldValue
     */
    public void deltaReason(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.reason)) {
            this.reason_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.VoteResponseReason#deltaReason(String)
     * @return boolean
     */
    public boolean testReasonModified() {
        return this.reason_is_modified;
    }

    /**
     * Obtains boolean selected.
     * @return Boolean
     */
    public Boolean getSelected() {
        return selected;
    }

    /**
     * Sets the boolean selected.
     * @param selected
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * @param oldValue
     */
    public void deltaSelected(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.selected)) {
            this.selected_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.VoteResponseReason#deltaSelected(Boolean)
     * @return boolean
     */
    public boolean testSelectedModified() {
        return this.selected_is_modified;
    }

    /**
     * Resets <code>is_modified</code> flags for all fields of <code>VoteResponseReason</code>.
     * @see RPMContainer#resetIsModified().
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.reason_is_modified = false;

        this.selected_is_modified = false;

    }

    /**
     * Sets <code>is_modified</code> flags for all fields of <code>VoteResponseReason</code>.
     * @see RPMContainer#setModified().
     */
    public void setModified() {
        super.setModified();
        if (this.reason == null) {
        // do nothing
        } else {
            this.reason_is_modified = true;
        }
        // The Boolean wrapper allows a null value, which stays unflagged; FALSE is flagged.
        if (this.selected == null) {
        // do nothing
        } else {
            this.selected_is_modified = true;
        }
    }

}
