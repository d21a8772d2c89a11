/*
 * Extends AbstractScope with three change-tracked request properties. Each has a plain setter, a
 * delta method that raises its flag when the passed old value differs from the current one, and
 * flag passes that chain to the superclass first.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public abstract class AbstractRequest extends AbstractScope {

    private ApprovedCostBenefits approvedCostBenefits;

    public ApprovedCostBenefits getApprovedCostBenefits() {
        return this.approvedCostBenefits;
    }

    public void setApprovedCostBenefits(ApprovedCostBenefits value) {
        this.approvedCostBenefits = value;
    }

    /**
     * Call this after the setter with the previous value. A difference raises the flag, which
     * stays raised until resetIsModified.
     */
    public void deltaApprovedCostBenefits(ApprovedCostBenefits oldValue) {
        if (!CompareUtil.equals(oldValue, this.approvedCostBenefits)) {
            this.approvedCostBenefits_is_modified = true;
        }
    }

    private boolean approvedCostBenefits_is_modified = false;

    public boolean testApprovedCostBenefitsModified() {
        return this.approvedCostBenefits_is_modified;
    }

    private Integer numberTimesReassigned;

    public Integer getNumberTimesReassigned() {
        return this.numberTimesReassigned;
    }

    public void setNumberTimesReassigned(Integer value) {
        this.numberTimesReassigned = value;
    }

    /**
     * Example: the count goes from 1 to 2 through the setter, then deltaNumberTimesReassigned(1)
     * compares 1 with 2 and raises the flag.
     */
    public void deltaNumberTimesReassigned(Integer oldValue) {
        if (!CompareUtil.equals(oldValue, this.numberTimesReassigned)) {
            this.numberTimesReassigned_is_modified = true;
        }
    }


    private boolean numberTimesReassigned_is_modified = false;

    public boolean testNumberTimesReassignedModified() {
        return this.numberTimesReassigned_is_modified;
    }

    private Calendar occuredDateTime;

    public Calendar getOccuredDateTime() {
        return this.occuredDateTime;
    }

    public void setOccuredDateTime(Calendar value) {
        this.occuredDateTime = value;
    }

    public void deltaOccuredDateTime(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.occuredDateTime)) {
            this.occuredDateTime_is_modified = true;
        }
    }


    private boolean occuredDateTime_is_modified = false;

    public boolean testOccuredDateTimeModified() {
        return this.occuredDateTime_is_modified;
    }

    /**
     * The super call clears AbstractScope's flags along with these three.
     */
    public void resetIsModified() {
        super.resetIsModified();
        approvedCostBenefits_is_modified = false;
        numberTimesReassigned_is_modified = false;
        occuredDateTime_is_modified = false;
    }

    /**
     * Raises flags only for non-null properties after the superclass pass; a null property keeps
     * whatever flag it already had.
     */
    public void setModified() {
        super.setModified();
        if (approvedCostBenefits != null) {
            approvedCostBenefits_is_modified = true;
        }
        if (numberTimesReassigned != null) {
            numberTimesReassigned_is_modified = true;
        }
        if (occuredDateTime != null) {
            occuredDateTime_is_modified = true;
        }
    }
}
