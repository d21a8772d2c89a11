package com.ibm.rpm.communications.containers;

import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Represents a <code>StaffingRequest</code> entity.
 */
public class StaffingRequest extends GenericCommunication {

    /**
     * <code>TYPE_ID</code> holds the type id of the <code>StaffingRequest</code>.
     */
    public static final int TYPE_ID = 297;

    /**
     * Holds due date.
     */
    private Calendar dueDate;

    /**
     * property used when scoped queries or ObjectReference queries are invoked.
     */
    private boolean dueDate_is_modified = false;

    /**
     * Creates new instance of the <code>StaffingRequest</code>.
     */
    public StaffingRequest() {
        super();
        // The type ID 297 is fixed on construction; the dueDate flag is handled on top of the
        // inherited ones.
        this.assignTypeID(new Integer(StaffingRequest.TYPE_ID));
    }

    /**
     * Obtains due date.
     * @return Calendar
     */
    public Calendar getDueDate() {
        return dueDate;
    }

    /**
     * Sets the due date.
     * @param dueDate
     */
    public void setDueDate(Calendar dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * @param oldValue
     */
    public void deltaDueDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.dueDate)) {
            this.dueDate_is_modified = true;
        }
    }

    /**
     * @see com.ibm.rpm.communications.containers.StaffingRequest#deltaDueDate(Calendar)
     * @return boolean
     */
    public boolean testDueDateModified() {
        return this.dueDate_is_modified;
    }

    /**
     * Resets <code>is_modified</code> flags for all fields of <code>StaffingRequest</code>.
     * @see RPMObject#resetIsModified().
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.dueDate_is_modified = false;
    }

    /**
     * Sets <code>is_modified</code> flags for all fields of <code>StaffingRequest</code>.
     * @see RPMObject#setModified().
     */
    public void setModified() {
        super.setModified();
        if (this.dueDate == null) {
        // do nothing
        } else {
            this.dueDate_is_modified = true;
        }
    }

}
