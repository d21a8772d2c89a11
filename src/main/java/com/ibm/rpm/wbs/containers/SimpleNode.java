package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.wbs.types.ConstraintType;
import com.ibm.rpm.wbs.types.TaskType;

import java.util.Calendar;

/**
 * Defines the attributes of a Simple Node.
 */
public class SimpleNode extends WorkElement {
    /**
     * Compared only by CompareUtil.equals in deltaConstraintDate; the setter stores the given
     * Calendar reference, so later changes to that object by the caller show up here.
     */
    private Calendar constraintDate;

    /**
     * Gets the constraintDate for this SimpleNode.
     *
     * @return the constraintDate of this SimpleNode.
     */
    public Calendar getConstraintDate() {
        return constraintDate;
    }

    /**
     * Sets the constraintDate for this SimpleNode.
     *
     * @param value the new constraintDate for this SimpleNode.
     */
    public void setConstraintDate(Calendar value) {
        // Setting a value does not raise the modified flag; the caller must follow with
        // deltaConstraintDate or setModified to record the change.
        constraintDate = value;
    }

    /**
     * If the test of the object's equals method over the input argument and the current value returns false, sets the
     * property "*_is_modified" to true.
     *
     * @param oldValue the data member of the object with which the caller wants to compare.
     */
    public void deltaConstraintDate(Calendar oldValue) {
        // The flag is sticky: a later delta call with a matching value never sets it back to
        // false, and only resetIsModified clears it.
        if (!CompareUtil.equals(oldValue, constraintDate)) {
            constraintDate_is_modified = true;
        }
    }

    /**
     * Starts false for a new node and is raised only by deltaConstraintDate or setModified.
     */
    private boolean constraintDate_is_modified = false;

    /**
     * Testing method for the constraintDate attribute.
     *
     * @return true if the constraintDate attribute has been modified, false otherwise.
     */
    public boolean testConstraintDateModified() {
        return constraintDate_is_modified;
    }

    private ConstraintType constraintType;

    /**
     * Gets the constraintType for this SimpleNode.
     *
     * @return the constraintType of this SimpleNode.
     */
    public ConstraintType getConstraintType() {
        return constraintType;
    }

    /**
     * Sets the constraintType for this SimpleNode.
     *
     * @param value the new constraintType for this SimpleNode.
     */
    public void setConstraintType(ConstraintType value) {
        constraintType = value;
    }

    /**
     * If the test of the object's equals method over the input argument and the current value returns false, sets the
     * property "*_is_modified" to true.
     *
     * @param oldValue the data member of the object with which the caller wants to compare.
     */
    public void deltaConstraintType(ConstraintType oldValue) {
        // Same sticky rule as the other delta methods: once true, the flag stays true until
        // resetIsModified.
        if (!CompareUtil.equals(oldValue, constraintType)) {
            constraintType_is_modified = true;
        }
    }

    private boolean constraintType_is_modified = false;

    /**
     * Testing method for the constraintType attribute.
     *
     * @return true if the constraintType attribute has been modified, false otherwise.
     */
    public boolean testConstraintTypeModified() {
        return constraintType_is_modified;
    }

    private TaskType taskType;

    /**
     * Gets the taskType for this SimpleNode.
     *
     * @return the taskType of this SimpleNode.
     */
    public TaskType getTaskType() {
        return taskType;
    }

    /**
     * Sets the taskType for this SimpleNode.
     *
     * @param value the new taskType for this SimpleNode.
     */
    public void setTaskType(TaskType value) {
        taskType = value;
    }

    /**
     * If the test of the object's equals method over the input argument and the current value returns false, sets the
     * property "*_is_modified" to true.
     *
     * @param oldValue the data member of the object with which the caller wants to compare.
     */
    public void deltaTaskType(TaskType oldValue) {
        // Compares the caller's earlier value with the current one, so call this after
        // setTaskType, not before, or the change goes unseen.
        if (!CompareUtil.equals(oldValue, taskType)) {
            taskType_is_modified = true;
        }
    }

    private boolean taskType_is_modified = false;

    /**
     * Testing method for the taskType attribute.
     *
     * @return true if the taskType attribute has been modified, false otherwise.
     */
    public boolean testTaskTypeModified() {
        return taskType_is_modified;
    }

    private Boolean effortDriven;

    /**
     * Gets the effortDriven for this SimpleNode.
     *
     * @return the effortDriven of this SimpleNode.
     */
    public Boolean getEffortDriven() {
        return effortDriven;
    }

    /**
     * Sets the effortDriven for this SimpleNode.
     *
     * @param value the new effortDriven for this SimpleNode.
     */
    public void setEffortDriven(Boolean value) {
        effortDriven = value;
    }

    /**
     * If the test of the object's equals method over the input argument and the current value returns false, sets the
     * property "*_is_modified" to true.
     *
     * @param oldValue the data member of the object with which the caller wants to compare.
     */
    public void deltaEffortDriven(Boolean oldValue) {
        // Boolean wrapper is used so null can mean "not given", which setModified treats as unset
        // rather than false.
        if (!CompareUtil.equals(oldValue, effortDriven)) {
            effortDriven_is_modified = true;
        }
    }

    private boolean effortDriven_is_modified = false;

    /**
     * Testing method for the effortDriven attribute.
     *
     * @return true if the effortDriven attribute has been modified, false otherwise.
     */
    public boolean testEffortDrivenModified() {
        return effortDriven_is_modified;
    }

    private Boolean mandatory;

    /**
     * Gets the mandatory for this SimpleNode.
     *
     * @return the mandatory of this SimpleNode.
     */
    public Boolean getMandatory() {
        return mandatory;
    }

    /**
     * Sets the mandatory for this SimpleNode.
     *
     * @param value the new mandatory for this SimpleNode.
     */
    public void setMandatory(Boolean value) {
        mandatory = value;
    }

    /**
     * If the test of the object's equals method over the input argument and the current value returns false, sets the
     * property "*_is_modified" to true.
     *
     * @param oldValue the data member of the object with which the caller wants to compare.
     */
    public void deltaMandatory(Boolean oldValue) {
        // A change from a value to null still raises the flag here, unlike setModified, which
        // skips null values.
        if (!CompareUtil.equals(oldValue, mandatory)) {
            mandatory_is_modified = true;
        }
    }

    private boolean mandatory_is_modified = false;

    /**
     * Testing method for the mandatory attribute.
     *
     * @return true if the mandatory attribute has been modified, false otherwise.
     */
    public boolean testMandatoryModified() {
        return mandatory_is_modified;
    }

    /**
     * Resets the flags "*_is_modified" to their original value.
     */
    public void resetIsModified() {
        // The parent's flags are cleared first, so one call clears every flag along the class
        // chain; a subclass override must call this too or its inherited flags stay set.
        super.resetIsModified();
        constraintDate_is_modified = false;
        constraintType_is_modified = false;
        taskType_is_modified = false;
        effortDriven_is_modified = false;
        mandatory_is_modified = false;
    }

    /**
     * Sets the "*_is_modified" flags to true for every attribute that is not null.
     */
    public void setModified() {
        // Flags are only ever raised here, never lowered, so an attribute that is null keeps
        // whatever flag it already had; call resetIsModified first for a clean "non-null means
        // modified" state.
        super.setModified();
        // A null attribute counts as unset, so it is not marked even if it was deliberately
        // cleared; use deltaConstraintDate to record a change to null.
        if (constraintDate != null)
            constraintDate_is_modified = true;
        if (constraintType != null)
            constraintType_is_modified = true;
        if (taskType != null)
            taskType_is_modified = true;
        if (effortDriven != null)
            effortDriven_is_modified = true;
        if (mandatory != null)
            mandatory_is_modified = true;
    }
}
