package com.ibm.rpm.communications.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Represents the workflow attachment.
 */
public class WorkflowAttachment extends RPMObject {

    /**
     * Holds attachment.
     */
    private RPMObject attachment;

    /**
     * property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean attachment_is_modified = false;

    /**
     * Creates new instance of the <code>WorkflowAttachment</code>.
     */
    public WorkflowAttachment() {
        // No type ID is assigned here.
        super();
    }

    /**
     * Obtains attachment.
     * @return RPMObject
     */
    public RPMObject getAttachment() {
        return attachment;
    }

    /**
     * Sets <code>attachment</code>.
     * @param attachment
     */
    public void setAttachment(RPMObject attachment) {
        this.attachment = attachment;
    }

    /**
     * @param oldValue
     */
    public void deltaAttachment(RPMObject oldValue) {
        // Equality of the attached object is decided by CompareUtil over the whole RPMObject, not
        // just its ID.
        if (!CompareUtil.equals(oldValue, this.attachment)) {
            this.attachment_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.WorkflowAttachment#deltaAttachment(RPMObject)
     * @return boolean
     */
    public boolean testAttachmentModified() {
        return this.attachment_is_modified;
    }

    /**
     * Resets <code>is_modified</code> flags for all fields of <code>WorkflowAttachment</code>.
     * @see RPMObject#resetIsModified().
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.attachment_is_modified = false;
    }

    /**
     * Sets <code>is_modified</code> flags for all fields of <code>WorkflowAttachment</code>.
     * @see RPMObject#setModified().
     */
    public void setModified() {
        super.setModified();
        // A null attachment is not flagged.
        if (this.attachment == null) {
        // do nothing
        } else {
            this.attachment_is_modified = true;
        }
    }

}
