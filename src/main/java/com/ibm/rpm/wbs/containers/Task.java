package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Defines the attributes of a Task.
 */
public class Task extends SimpleNode {

    /**
     * Type id of the Task class.
     */
    public static final int TYPE_ID = 3;

    /**
     * Creates a Task and assigns its type id.
     */
    public Task() {
        // This must stay equal to TYPE_ID; the constructor passes the literal, so changing one
        // without the other gives a Task whose assigned type id no longer matches its constant.
        assignTypeID(new Integer(3));
    }

    /**
     * Wrapper type so null can mean "not given"; the class itself puts no range on the value.
     */
    private Double percentageDurationCompleted;

    /**
     * Gets the percentageDurationCompleted for this Task.
     *
     * @return the percentageDurationCompleted of this Task.
     */
    public Double getPercentageDurationCompleted() {
        return percentageDurationCompleted;
    }

    /**
     * Sets the percentageDurationCompleted for this Task.
     *
     * @param value the new percentageDurationCompleted for this Task.
     */
    public void setPercentageDurationCompleted(Double value) {
        percentageDurationCompleted = value;
    }

    /**
     * If the test of the object's equals method over the input argument and the current value returns false, sets the
     * property "*_is_modified" to true.
     *
     * @param oldValue the data member of the object with which the caller wants to compare.
     */
    public void deltaPercentageDurationCompleted(Double oldValue) {
        // Raises the flag only when the old and current values differ; it never clears a flag
        // already set.
        if (!CompareUtil.equals(oldValue, percentageDurationCompleted)) {
            percentageDurationCompleted_is_modified = true;
        }
    }

    private boolean percentageDurationCompleted_is_modified = false;

    /**
     * Testing method for the percentageDurationCompleted attribute.
     *
     * @return true if the percentageDurationCompleted attribute has been modified, false otherwise.
     */
    public boolean testPercentageDurationCompletedModified() {
        return percentageDurationCompleted_is_modified;
    }

    /**
     * Resets the flags "*_is_modified" to their original value.
     */
    public void resetIsModified() {
        // The SimpleNode flags are cleared through super before this one, so a Task is fully reset
        // by a single call.
        super.resetIsModified();
        percentageDurationCompleted_is_modified = false;
    }

    /**
     * Sets the "*_is_modified" flags to true for every attribute that is not null.
     */
    public void setModified() {
        // The inherited attributes are marked first; like the parent, a null percentage leaves its
        // flag as it was.
        super.setModified();
        if (percentageDurationCompleted != null)
            percentageDurationCompleted_is_modified = true;
    }
}
