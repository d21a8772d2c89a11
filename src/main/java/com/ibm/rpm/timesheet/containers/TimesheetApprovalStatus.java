/*
 * Holds the approval record for one timesheet week and records which of its seven values changed.
 * The values are the approval date, the notes, the TimesheetStatus, the resource who last approved
 * or rejected it, the project, the resource and the week. Each property follows one pattern: the
 * setter only assigns, the delta method compares a caller-supplied old value with the current
 * field and raises that field's flag when they differ, and the test method reads the flag.
 * resetIsModified and setModified each call the RPMObject version first and then clear all seven
 * flags or raise those whose field is non-null.
 */
package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.types.TimesheetStatus;

import java.util.Calendar;

/**
 * This is class represents the container for view timesheet approval status.
 */
public class TimesheetApprovalStatus extends RPMObject {

    /**
     * Date when the timesheet is approved or rejected.
     */
    private Calendar approvalDate;

    public Calendar getApprovalDate() {
        return this.approvalDate;
    }

    /** @param value the approvalDate to set */
    public void setApprovalDate(final Calendar value) {
        this.approvalDate = value;
    }

    /**
     * Must run after setApprovalDate with the date held before it. With date D1 stored,
     * setApprovalDate(D2) followed by deltaApprovalDate(D1) raises the flag, and no later call
     * lowers it.
     */
    public void deltaApprovalDate(final Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.approvalDate))
            this.approvalDate_is_modified = true;
    }

    private boolean approvalDate_is_modified;

    public boolean testApprovalDateModified() {
        return this.approvalDate_is_modified;
    }
    /**
     * Notes from the last approver or rejectors.
     */
    private String approvalNotes;

    public String getApprovalNotes() {
        return this.approvalNotes;
    }

    /** @param value the approvalNotes to set */
    public void setApprovalNotes(final String value) {
        this.approvalNotes = value;
    }

    /**
     * Notes are compared through CompareUtil.equals rather than by reference, and the flag stays
     * raised once set even if the notes are later restored.
     */
    public void deltaApprovalNotes(final String oldValue) {
        if (!CompareUtil.equals(oldValue, this.approvalNotes))
            this.approvalNotes_is_modified = true;
    }

    private boolean approvalNotes_is_modified;

    public boolean testApprovalNotesModified() {
        return this.approvalNotes_is_modified;
    }
    /**
     * Current status of the timesheet for this week.
     */
    private TimesheetStatus approvalStatus;

    public TimesheetStatus getApprovalStatus() {
        return this.approvalStatus;
    }

    /** @param value the approvalStatus to set */
    public void setApprovalStatus(final TimesheetStatus value) {
        this.approvalStatus = value;
    }

    /**
     * Tracks the TimesheetStatus held here, separately from the approvalStatus flag in
     * SummaryTimesheet, which tracks this whole record.
     */
    public void deltaApprovalStatus(final TimesheetStatus oldValue) {
        if (!CompareUtil.equals(oldValue, this.approvalStatus))
            this.approvalStatus_is_modified = true;
    }

    private boolean approvalStatus_is_modified;

    public boolean testApprovalStatusModified() {
        return this.approvalStatus_is_modified;
    }
    /**
     *  Resource who last approved or rejected this timesheet.
     */
    private Resource lastApprovedRejectedBy;

    public Resource getLastApprovedRejectedBy() {
        return this.lastApprovedRejectedBy;
    }

    /** @param value the lastApprovedRejectedBy to set */
    public void setLastApprovedRejectedBy(final Resource value) {
        this.lastApprovedRejectedBy = value;
    }

    public void deltaLastApprovedRejectedBy(final Resource oldValue) {
        if (!CompareUtil.equals(oldValue, this.lastApprovedRejectedBy))
            this.lastApprovedRejectedBy_is_modified = true;
    }

    private boolean lastApprovedRejectedBy_is_modified;

    public boolean testLastApprovedRejectedByModified() {
        return this.lastApprovedRejectedBy_is_modified;
    }
    /**
     * Every timesheet is for one and only one project.
     */
    private RPMObject project;

    /**
     * Typed as the general RPMObject, so any RPMObject can be set and nothing limits it to a
     * project type.
     */
    public RPMObject getProject() {
        return this.project;
    }

    /** @param value the project to set */
    public void setProject(final RPMObject value) {
        this.project = value;
    }

    public void deltaProject(final RPMObject oldValue) {
        if (!CompareUtil.equals(oldValue, this.project))
            this.project_is_modified = true;
    }

    private boolean project_is_modified;

    public boolean testProjectModified() {
        return this.project_is_modified;
    }
    /**
     * Every timesheet is for one and only one resource.
     */
    private Resource resource;

    public Resource getResource() {
        return this.resource;
    }

    /** @param value the resource to set */
    public void setResource(final Resource value) {
        this.resource = value;
    }

    public void deltaResource(final Resource oldValue) {
        if (!CompareUtil.equals(oldValue, this.resource))
            this.resource_is_modified = true;
    }

    private boolean resource_is_modified;

    public boolean testResourceModified() {
        return this.resource_is_modified;
    }
    /**
     * Every ApprovalStatus is for one week.
     */
    private Calendar weekOf;

    public Calendar getWeekOf() {
        return this.weekOf;
    }

    /** @param value the weekOf to set */
    public void setWeekOf(final Calendar value) {
        this.weekOf = value;
    }

    public void deltaWeekOf(final Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.weekOf))
            this.weekOf_is_modified = true;
    }

    private boolean weekOf_is_modified;

    public boolean testWeekOfModified() {
        return this.weekOf_is_modified;
    }

    /**
     * Runs the RPMObject reset first and then lowers every flag declared here, so a following
     * delta call starts from a clean state.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.approvalDate_is_modified = false;
        this.approvalNotes_is_modified = false;
        this.approvalStatus_is_modified = false;
        this.lastApprovedRejectedBy_is_modified = false;
        this.project_is_modified = false;
        this.resource_is_modified = false;
        this.weekOf_is_modified = false;
    }

    /**
     * Raises a flag only for non-null fields. For example, a record with notes but no approvalDate
     * marks approvalNotes and leaves approvalDate_is_modified unchanged.
     */
    public void setModified() {
        super.setModified();
        if (this.approvalDate != null)
            this.approvalDate_is_modified = true;
        if (this.approvalNotes != null)
            this.approvalNotes_is_modified = true;
        if (this.approvalStatus != null)
            this.approvalStatus_is_modified = true;
        if (this.lastApprovedRejectedBy != null)
            this.lastApprovedRejectedBy_is_modified = true;
        if (this.project != null)
            this.project_is_modified = true;
        if (this.resource != null)
            this.resource_is_modified = true;
        if (this.weekOf != null)
            this.weekOf_is_modified = true;
    }
}
