/*
 * Holds the editable properties of an aggregate scope and tracks, for each scalar property,
 * whether it changed. Each scalar property pairs a plain setter with a delta method. The delta
 * method compares a caller-supplied old value against the current field and raises that property's
 * modified flag only when they differ; the setter never touches the flag. resetIsModified clears
 * every flag, and setModified raises the flag of every non-null property; each first delegates to
 * AggregateScope so that inherited flags go through the same pass. The five array properties carry
 * no flags and neither pass touches them.
 */
package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.framework.containers.StatusUpdate;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

public abstract class AbstractAggregateScope extends AggregateScope {

    /**
     * The getter returns this array itself and no flag is kept for it, so replacing or editing the
     * array is invisible to every testXxxModified call and to both flag passes.
     */
    private AttributeAssignment[] attributeAssignments;

    public AttributeAssignment[] getAttributeAssignments() {
        return this.attributeAssignments;
    }

    public void setAttributeAssignments(AttributeAssignment[] value) {
        this.attributeAssignments = value;
    }

    private Calendar closedByDate;

    public Calendar getClosedByDate() {
        return this.closedByDate;
    }

    public void setClosedByDate(Calendar value) {
        this.closedByDate = value;
    }

    /**
     * Call this after setClosedByDate, passing the value the field held before. The comparison
     * runs against the current field, so calling it before the setter compares the old value with
     * itself and raises nothing. Example: date D1 is replaced by D2, then deltaClosedByDate(D1)
     * raises the flag, while deltaClosedByDate(D2) would leave it as it was.
     */
    public void deltaClosedByDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.closedByDate)) {
            // The flag is only ever raised here, never lowered, so a later delta that finds no
            // difference does not undo an earlier change; only resetIsModified clears it.
            this.closedByDate_is_modified = true;
        }
    }

    /**
     * Starts false, so a newly built object reports no change until a delta method or setModified
     * raises it.
     */
    private boolean closedByDate_is_modified = false;

    public boolean testClosedByDateModified() {
        return this.closedByDate_is_modified;
    }

    private String closedByName;

    public String getClosedByName() {
        return this.closedByName;
    }

    public void setClosedByName(String value) {
        this.closedByName = value;
    }

    /**
     * Follows the same contract as deltaClosedByDate: set the new name first, then pass the
     * previous one; equal values leave the flag untouched.
     */
    public void deltaClosedByName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.closedByName)) {
            this.closedByName_is_modified = true;
        }
    }


    private boolean closedByName_is_modified = false;

    public boolean testClosedByNameModified() {
        return this.closedByName_is_modified;
    }

    /**
     * Boxed so that null can mean unset, and setModified skips the property while it is null.
     */
    private Integer estimatedDurationInMinutes;

    public Integer getEstimatedDurationInMinutes() {
        return this.estimatedDurationInMinutes;
    }

    public void setEstimatedDurationInMinutes(Integer value) {
        this.estimatedDurationInMinutes = value;
    }

    /**
     * Example: the duration goes from 120 to 90 through the setter, then
     * deltaEstimatedDurationInMinutes(120) compares 120 with 90 and raises the flag. Passing 90
     * instead compares equal values and leaves the flag unchanged.
     */
    public void deltaEstimatedDurationInMinutes(Integer oldValue) {
        if (!CompareUtil.equals(oldValue, this.estimatedDurationInMinutes)) {
            this.estimatedDurationInMinutes_is_modified = true;
        }
    }

    private boolean estimatedDurationInMinutes_is_modified = false;

    public boolean testEstimatedDurationInMinutesModified() {
        return this.estimatedDurationInMinutes_is_modified;
    }

    private Calendar estimatedFinishDate;

    public Calendar getEstimatedFinishDate() {
        return this.estimatedFinishDate;
    }

    public void setEstimatedFinishDate(Calendar value) {
        this.estimatedFinishDate = value;
    }

    /**
     * The old value must be the one held before setEstimatedFinishDate ran, since the current
     * field is the other side of the comparison.
     */
    public void deltaEstimatedFinishDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.estimatedFinishDate)) {
            this.estimatedFinishDate_is_modified = true;
        }
    }


    private boolean estimatedFinishDate_is_modified = false;

    public boolean testEstimatedFinishDateModified() {
        return this.estimatedFinishDate_is_modified;
    }

    private Calendar estimatedStartDate;

    public Calendar getEstimatedStartDate() {
        return this.estimatedStartDate;
    }

    public void setEstimatedStartDate(Calendar value) {
        this.estimatedStartDate = value;
    }

    public void deltaEstimatedStartDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.estimatedStartDate)) {
            this.estimatedStartDate_is_modified = true;
        }
    }


    private boolean estimatedStartDate_is_modified = false;

    public boolean testEstimatedStartDateModified() {
        return this.estimatedStartDate_is_modified;
    }

    private Integer priority;

    public Integer getPriority() {
        return this.priority;
    }

    public void setPriority(Integer value) {
        this.priority = value;
    }

    /**
     * Example: priority 3 is set to 5 and deltaPriority(3) raises priority_is_modified; a second
     * call, deltaPriority(5), finds the values equal but the flag stays true because it is never
     * lowered here.
     */
    public void deltaPriority(Integer oldValue) {
        if (!CompareUtil.equals(oldValue, this.priority)) {
            this.priority_is_modified = true;
        }
    }

    private boolean priority_is_modified = false;

    public boolean testPriorityModified() {
        return this.priority_is_modified;
    }

    private Calendar proposedByDate;

    public Calendar getProposedByDate() {
        return this.proposedByDate;
    }

    public void setProposedByDate(Calendar value) {
        this.proposedByDate = value;
    }

    public void deltaProposedByDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.proposedByDate)) {
            this.proposedByDate_is_modified = true;
        }
    }


    private boolean proposedByDate_is_modified = false;

    public boolean testProposedByDateModified() {
        return this.proposedByDate_is_modified;
    }

    private String proposedByName;

    public String getProposedByName() {
        return this.proposedByName;
    }

    public void setProposedByName(String value) {
        this.proposedByName = value;
    }

    public void deltaProposedByName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.proposedByName)) {
            this.proposedByName_is_modified = true;
        }
    }


    private boolean proposedByName_is_modified = false;

    public boolean testProposedByNameModified() {
        return this.proposedByName_is_modified;
    }

    /**
     * Tracked as a whole object, so the flag reflects only the result of CompareUtil.equals on the
     * old and current ScopeScheduleDate values.
     */
    private ScopeScheduleDate proposedDate;

    public ScopeScheduleDate getProposedDate() {
        return this.proposedDate;
    }

    public void setProposedDate(ScopeScheduleDate value) {
        this.proposedDate = value;
    }

    public void deltaProposedDate(ScopeScheduleDate oldValue) {
        if (!CompareUtil.equals(oldValue, this.proposedDate)) {
            this.proposedDate_is_modified = true;
        }
    }


    private boolean proposedDate_is_modified = false;

    public boolean testProposedDateModified() {
        return this.proposedDate_is_modified;
    }

    private String referenceNumber;

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public void setReferenceNumber(String value) {
        this.referenceNumber = value;
    }

    public void deltaReferenceNumber(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.referenceNumber)) {
            this.referenceNumber_is_modified = true;
        }
    }


    private boolean referenceNumber_is_modified = false;

    public boolean testReferenceNumberModified() {
        return this.referenceNumber_is_modified;
    }

    /**
     * Like the other array properties, these assignments have no modified flag and no delta
     * method; changes to them are not reported through the flag API.
     */
    private RtfAssignment[] rtfAssignments;

    public RtfAssignment[] getRtfAssignments() {
        return this.rtfAssignments;
    }

    public void setRtfAssignments(RtfAssignment[] value) {
        this.rtfAssignments = value;
    }

    private StatusUpdate[] statusUpdates;

    public StatusUpdate[] getStatusUpdates() {
        return this.statusUpdates;
    }

    public void setStatusUpdates(StatusUpdate[] value) {
        this.statusUpdates = value;
    }

    /**
     * Boxed Boolean, so null (unset) is distinct from false. setModified tests only for null, so
     * it raises the flag for an explicit false as well as for true.
     */
    private Boolean transferedUnderWbsRoot;

    public Boolean getTransferedUnderWbsRoot() {
        return this.transferedUnderWbsRoot;
    }

    public void setTransferedUnderWbsRoot(Boolean value) {
        this.transferedUnderWbsRoot = value;
    }

    public void deltaTransferedUnderWbsRoot(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.transferedUnderWbsRoot)) {
            this.transferedUnderWbsRoot_is_modified = true;
        }
    }

    private boolean transferedUnderWbsRoot_is_modified = false;

    public boolean testTransferedUnderWbsRootModified() {
        return this.transferedUnderWbsRoot_is_modified;
    }

    /**
     * Plain array holder with no change tracking, which matches the other array properties.
     */
    private WbsFinancial[] wbsFinancials;

    public WbsFinancial[] getWbsFinancials() {
        return this.wbsFinancials;
    }

    public void setWbsFinancials(WbsFinancial[] value) {
        this.wbsFinancials = value;
    }

    private WorksheetFinancial[] worksheetFinancials;

    public WorksheetFinancial[] getWorksheetFinancials() {
        return this.worksheetFinancials;
    }

    public void setWorksheetFinancials(WorksheetFinancial[] value) {
        this.worksheetFinancials = value;
    }

    /**
     * Clears this class's flags after the superclass has cleared its own and leaves every property
     * value as it is. Without the super call, inherited flags would survive the reset.
     */
    public void resetIsModified() {
        super.resetIsModified();
        closedByDate_is_modified = false;
        closedByName_is_modified = false;
        estimatedDurationInMinutes_is_modified = false;
        estimatedFinishDate_is_modified = false;
        estimatedStartDate_is_modified = false;
        priority_is_modified = false;
        proposedByDate_is_modified = false;
        proposedByName_is_modified = false;
        proposedDate_is_modified = false;
        referenceNumber_is_modified = false;
        transferedUnderWbsRoot_is_modified = false;
    }

    /**
     * Marks every scalar property that currently holds a value, after the superclass does the same
     * for its own. Null properties are skipped rather than cleared, so a flag already raised by a
     * delta stays true even if the value is now null. Example: with priority 2 and referenceNumber
     * null, priority_is_modified becomes true and referenceNumber_is_modified keeps its previous
     * state.
     */
    public void setModified() {
        super.setModified();
        if (closedByDate != null) {
            closedByDate_is_modified = true;
        }
        if (closedByName != null) {
            closedByName_is_modified = true;
        }
        if (estimatedDurationInMinutes != null) {
            estimatedDurationInMinutes_is_modified = true;
        }
        if (estimatedFinishDate != null) {
            estimatedFinishDate_is_modified = true;
        }
        if (estimatedStartDate != null) {
            estimatedStartDate_is_modified = true;
        }
        if (priority != null) {
            priority_is_modified = true;
        }
        if (proposedByDate != null) {
            proposedByDate_is_modified = true;
        }
        if (proposedByName != null) {
            proposedByName_is_modified = true;
        }
        if (proposedDate != null) {
            proposedDate_is_modified = true;
        }
        if (referenceNumber != null) {
            referenceNumber_is_modified = true;
        }
        if (transferedUnderWbsRoot != null) {
            transferedUnderWbsRoot_is_modified = true;
        }
    }
}
