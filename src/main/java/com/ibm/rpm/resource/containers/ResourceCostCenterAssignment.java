package com.ibm.rpm.resource.containers;

import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Class ResourceCostCenterAssignment.
 * This is a class for working with the RPM resource cost center assignments.
 */
public class ResourceCostCenterAssignment extends RPMObject {

    /**
     * Variable for Client Cost Center object.
     */
    private ClientCostCenter clientCostCenter;

    /**
     * Gets the cost center to which resource is assigned.
     *
     * @return Returns the clientCostCenter.
     */
    public ClientCostCenter getClientCostCenter() {
        // The same Calendar and cost center instances are handed out and taken in, so changing
        // them in place does not raise any modified flag.
        return clientCostCenter;
    }

    /**
     * Sets the given cost center to which resource is assigned.
     *
     * @param value
     *            The clientCostCenter to set.
     */
    public void setClientCostCenter(ClientCostCenter value) {
        this.clientCostCenter = value;
    }

    /**
     * Marks the cost center as modified if it differs from the given old value.
     *
     * @param old
     *            old value of client cost center
     */
    public void deltaClientCostCenter(ClientCostCenter old) {
        // The flag is only ever raised here, never cleared; a later call with an equal value
        // leaves an earlier true in place. Only resetIsModified clears it.
        if (!CompareUtil.equals(old, clientCostCenter)) {
            // Setting the field alone never marks it; callers must invoke this delta method with
            // the prior value for the change to be seen.
            clientCostCenter_is_modified = true;
        }
    }

    /**
     * The marker for cost center changed.
     */
    private boolean clientCostCenter_is_modified = false;

    /**
     * Checks wether the costCenter is modified.
     * @return boolean wether costCenter is modified
     */
    public boolean testClientCostCenterModified() {
        return clientCostCenter_is_modified;
    }


    /**
     * Variable for the date a resource ceases booking hours against a cost center.
     */
    private Calendar finishDate;

    /**
     * @return The finishDate.
     */
    public Calendar getFinishDate() {
        return finishDate;
    }

    /**
     * Sets the given date for a resource stopping to book hours against a cost center.
     *
     * @param value
     *            The finishDate to set.
     */
    public void setFinishDate(Calendar value) {
        this.finishDate = value;
    }

    /**
     * Marks the finishDate as modified if it differs from the given old value.
     *
     * @param old
     *            old value of finish date
     */
    public void deltaFinishDate(Calendar old) {
        if (!CompareUtil.equals(old, finishDate)) {
            finishDate_is_modified = true;
        }
    }

    /**
     * The marker for finish date changed.
     */
    private boolean finishDate_is_modified = false;

    /**
     * Checks wether the finishDate is modified.
     * @return boolean wether finishDate is modified
     */
    public boolean testFinishDateModified() {
        return finishDate_is_modified;
    }



    /**
     * Variable for the date when a resource starts booking hours against a cost center.
     */
    private Calendar startDate;

    /**
     * @return The startDate.
     */
    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Sets the given date when a resource starts booking hours against a cost center.
     *
     * @param value
     *            The startDate to set.
     */
    public void setStartDate(Calendar value) {
        this.startDate = value;
    }

    /**
     * Marks the startDate as modified if it differs from the given old value.
     *
     * @param old
     *            old value of startDate
     */
    public void deltaStartDate(Calendar old) {
        if (!CompareUtil.equals(old, startDate)) {
            startDate_is_modified = true;
        }
    }

    /**
     * The marker for start date changed.
     */
    private boolean startDate_is_modified = false;

    /**
     * Checks wether the startDate is modified.
     * @return boolean wether startDate is modified
     */
    public boolean testStartDateModified() {
        return startDate_is_modified;
    }

    /**
     * Resets the state of the object to not modified.
     */
    public void resetIsModified() {
        // The parent's flags are cleared first so the whole object, not only these three fields,
        // reads as unmodified afterwards.
        super.resetIsModified();
        clientCostCenter_is_modified = false;
        finishDate_is_modified = false;
        startDate_is_modified = false;
    }

    /**
     * Sets the markers in modified.
     */
    public void setModified() {
        // Only non-null fields are marked, so a field left null stays unmodified and an unset
        // value is not reported as a change.
        super.setModified();
        if (clientCostCenter != null) {
            clientCostCenter_is_modified = true;
        }
        if (finishDate != null) {
            finishDate_is_modified = true;
        }
        if (startDate != null) {
            startDate_is_modified = true;
        }
    }
}
