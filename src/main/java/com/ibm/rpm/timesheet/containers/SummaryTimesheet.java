/*
 * Holds the weekly summary values of a timesheet and records which of them have changed. These
 * values are rates, totals, forecast dates, time codes, and links to the approval status, task
 * assignment, project, resource and work element. Most properties come as a set of five members: a
 * getter, a setter that only assigns, a delta method that compares a caller-supplied old value
 * with the current field and raises a private flag when they differ, the flag itself, and a test
 * method that reads the flag. A caller therefore stores the new value first and then passes the
 * previous value to the delta method, while resetIsModified and setModified act on all the flags
 * at once after running the AbstractTimesheet versions. EETCHours, percentageComplete and
 * scheduleWorkBaseline have only a getter and setter and take no part in change tracking.
 */
package com.ibm.rpm.timesheet.containers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.Calendar;

/**
 * This is class is a concrete implementation of {@link AbstractTimesheet},
 * and it represents special object (view object) used mainly for list of timesheets,
 * as well as for timesheet submission and approval.
 */
public class SummaryTimesheet extends AbstractTimesheet {

    /**
     * TimesheetApprovalStatus associated with this timesheet.
     */
    private TimesheetApprovalStatus approvalStatus;

    public TimesheetApprovalStatus getApprovalStatus() {
        return this.approvalStatus;
    }

    /** @param value the approvalstatus to set */
    public void setApprovalStatus(final TimesheetApprovalStatus value) {
        // Assigns without touching approvalStatus_is_modified, so the change counts only once
        // deltaApprovalStatus is called with the value held before this call.
        this.approvalStatus = value;
    }

    /**
     * Raises the flag when CompareUtil.equals reports that oldValue and the current field differ,
     * and never lowers it. A later call with a matching value therefore leaves an earlier change
     * recorded. Order matters: with status A held, setApprovalStatus(B) followed by
     * deltaApprovalStatus(A) raises the flag. Calling deltaApprovalStatus(A) before the setter
     * compares A with A and records nothing.
     */
    public void deltaApprovalStatus(final TimesheetApprovalStatus oldValue) {
        if (!CompareUtil.equals(oldValue, this.approvalStatus))
            this.approvalStatus_is_modified = true;
    }

    /**
     * False from construction until a delta call or setModified raises it; only resetIsModified
     * lowers it again.
     */
    private boolean approvalStatus_is_modified;

    /**
     * Reads the flag alone, so it stays false when the field was replaced through the setter
     * without a matching delta call.
     */
    public boolean testApprovalStatusModified() {
        return this.approvalStatus_is_modified;
    }
    /**
     * Cost per hour.
     */
    private Double costPerHour;

    public Double getCostPerHour() {
        return this.costPerHour;
    }

    /** @param value the costPerHour to set */
    public void setCostPerHour(final Double value) {
        this.costPerHour = value;
    }

    /**
     * Worked case: with costPerHour at 50.0, setCostPerHour(60.0) then deltaCostPerHour(50.0)
     * raises the flag. A following deltaCostPerHour(60.0) finds no difference but leaves the flag
     * raised, because no branch here clears it.
     */
    public void deltaCostPerHour(final Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.costPerHour))
            this.costPerHour_is_modified = true;
    }

    private boolean costPerHour_is_modified;

    public boolean testCostPerHourModified() {
        return this.costPerHour_is_modified;
    }
    /**
     * Expected work per week.
     */
    private Double expectedWorkPerWeek;

    public Double getExpectedWorkPerWeek() {
        return this.expectedWorkPerWeek;
    }

    /** @param value the expectedWorkPerWeek to set */
    public void setExpectedWorkPerWeek(final Double value) {
        this.expectedWorkPerWeek = value;
    }

    /**
     * The old value must be read through getExpectedWorkPerWeek before the setter runs, since
     * afterwards the field holds only the new value and there is nothing left to compare against.
     */
    public void deltaExpectedWorkPerWeek(final Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.expectedWorkPerWeek))
            this.expectedWorkPerWeek_is_modified = true;
    }

    private boolean expectedWorkPerWeek_is_modified;

    public boolean testExpectedWorkPerWeekModified() {
        return this.expectedWorkPerWeek_is_modified;
    }
    /**
     * Forecast finish date.
     */
    private Calendar forecastFinishDate;

    public Calendar getForecastFinishDate() {
        return this.forecastFinishDate;
    }

    /** @param value the forecastFinishDate to set */
    public void setForecastFinishDate(final Calendar value) {
        this.forecastFinishDate = value;
    }

    /**
     * Compares the Calendar passed in with the one stored by setForecastFinishDate. The setter
     * keeps the given reference, so the caller supplies whichever object held the earlier date.
     */
    public void deltaForecastFinishDate(final Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.forecastFinishDate))
            this.forecastFinishDate_is_modified = true;
    }

    private boolean forecastFinishDate_is_modified;

    public boolean testForecastFinishDateModified() {
        return this.forecastFinishDate_is_modified;
    }
    /**
     * Forecast start date.
     */
    private Calendar forecastStartDate;

    public Calendar getForecastStartDate() {
        return this.forecastStartDate;
    }

    /** @param value the forecastStartDate to set */
    public void setForecastStartDate(final Calendar value) {
        this.forecastStartDate = value;
    }

    /**
     * Tracked apart from forecastFinishDate: moving only the start date raises this flag and
     * leaves the finish flag as it was.
     */
    public void deltaForecastStartDate(final Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.forecastStartDate))
            this.forecastStartDate_is_modified = true;
    }

    private boolean forecastStartDate_is_modified;

    public boolean testForecastStartDateModified() {
        return this.forecastStartDate_is_modified;
    }
    /**
     * TimeCode1 of this timesheet.
     */
    private TimeCode timeCode1;

    public TimeCode getTimeCode1() {
        return this.timeCode1;
    }

    /** @param value the timeCode1 to set */
    public void setTimeCode1(final TimeCode value) {
        this.timeCode1 = value;
    }

    /**
     * timeCode1 and timeCode2 have separate flags, so a change to one time code never marks the
     * other.
     */
    public void deltaTimeCode1(final TimeCode oldValue) {
        if (!CompareUtil.equals(oldValue, this.timeCode1))
            this.timeCode1_is_modified = true;
    }

    private boolean timeCode1_is_modified;

    public boolean testTimeCode1Modified() {
        return this.timeCode1_is_modified;
    }
    /**
     * Selling rate per hour.
     */
    private Double sellingRatePerHour;

    public Double getSellingRatePerHour() {
        return this.sellingRatePerHour;
    }

    /** @param value the sellingRatePerHour to set */
    public void setSellingRatePerHour(final Double value) {
        this.sellingRatePerHour = value;
    }

    /**
     * Same compare-then-flag step as the other delta methods; a null old value is passed straight
     * to CompareUtil.equals like any other.
     */
    public void deltaSellingRatePerHour(final Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.sellingRatePerHour))
            this.sellingRatePerHour_is_modified = true;
    }

    private boolean sellingRatePerHour_is_modified;

    public boolean testSellingRatePerHourModified() {
        return this.sellingRatePerHour_is_modified;
    }
    /**
     * CostPerHour for Special WorkDay type.
     */
    private Double specialCostPerHour;

    public Double getSpecialCostPerHour() {
        return this.specialCostPerHour;
    }

    /** @param value the specialCostPerHour to set */
    public void setSpecialCostPerHour(final Double value) {
        this.specialCostPerHour = value;
    }

    /**
     * Kept apart from costPerHour, so a change to the regular rate does not mark this special
     * rate, and the reverse also holds.
     */
    public void deltaSpecialCostPerHour(final Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialCostPerHour))
            this.specialCostPerHour_is_modified = true;
    }

    private boolean specialCostPerHour_is_modified;

    public boolean testSpecialCostPerHourModified() {
        return this.specialCostPerHour_is_modified;
    }
    /**
     * SellingRatePerHour for Special WorkDay type.
     */
    private Double specialSellingRatePerHour;

    public Double getSpecialSellingRatePerHour() {
        return this.specialSellingRatePerHour;
    }

    /** @param value the specialSellingRatePerHour to set */
    public void setSpecialSellingRatePerHour(final Double value) {
        this.specialSellingRatePerHour = value;
    }

    /**
     * Paired with specialCostPerHour in the same way that sellingRatePerHour is paired with
     * costPerHour, each with its own flag.
     */
    public void deltaSpecialSellingRatePerHour(final Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.specialSellingRatePerHour))
            this.specialSellingRatePerHour_is_modified = true;
    }

    private boolean specialSellingRatePerHour_is_modified;

    public boolean testSpecialSellingRatePerHourModified() {
        return this.specialSellingRatePerHour_is_modified;
    }
    /**
     *  TimeCode2 of this timesheet.
     */
    private TimeCode timeCode2;

    public TimeCode getTimeCode2() {
        return this.timeCode2;
    }

    /** @param value the timeCode2 to set */
    public void setTimeCode2(final TimeCode value) {
        this.timeCode2 = value;
    }

    public void deltaTimeCode2(final TimeCode oldValue) {
        if (!CompareUtil.equals(oldValue, this.timeCode2))
            this.timeCode2_is_modified = true;
    }

    private boolean timeCode2_is_modified;

    public boolean testTimeCode2Modified() {
        return this.timeCode2_is_modified;
    }
    /**
     * Total regular work for this timesheet.
     */
    private Double totalRegular;

    public Double getTotalRegular() {
        return this.totalRegular;
    }

    /** @param value the totalRegular to set */
    public void setTotalRegular(final Double value) {
        this.totalRegular = value;
    }

    /**
     * Nothing here derives totalWeek from totalRegular and totalSpecial. Each total is stored
     * exactly as set, and each is flagged only through its own delta call.
     */
    public void deltaTotalRegular(final Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.totalRegular))
            this.totalRegular_is_modified = true;
    }

    private boolean totalRegular_is_modified;

    public boolean testTotalRegularModified() {
        return this.totalRegular_is_modified;
    }
    /**
     * Total special work for this timesheet.
     */
    private Double totalSpecial;

    public Double getTotalSpecial() {
        return this.totalSpecial;
    }

    /** @param value the totalSpecial to set */
    public void setTotalSpecial(final Double value) {
        this.totalSpecial = value;
    }

    public void deltaTotalSpecial(final Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.totalSpecial))
            this.totalSpecial_is_modified = true;
    }

    private boolean totalSpecial_is_modified;

    public boolean testTotalSpecialModified() {
        return this.totalSpecial_is_modified;
    }
    /**
     * Total work for the week.
     */
    private Double totalWeek;

    public Double getTotalWeek() {
        return this.totalWeek;
    }

    /** @param value the totalWeek to set */
    public void setTotalWeek(final Double value) {
        this.totalWeek = value;
    }

    /**
     * A change to totalRegular or totalSpecial does not raise this flag; the caller must also
     * update totalWeek and call this method for the week total to count as changed.
     */
    public void deltaTotalWeek(final Double oldValue) {
        if (!CompareUtil.equals(oldValue, this.totalWeek))
            this.totalWeek_is_modified = true;
    }

    private boolean totalWeek_is_modified;

    public boolean testTotalWeekModified() {
        return this.totalWeek_is_modified;
    }
    /**
     * Task assignment for which this timesheet is generated.
     */
    private GenericTaskAssignment taskAssignment;

    public GenericTaskAssignment getTaskAssignment() {
        return this.taskAssignment;
    }

    /** @param value the taskAssignment to set */
    public void setTaskAssignment(final GenericTaskAssignment value) {
        this.taskAssignment = value;
    }

    /**
     * Compares the assignment objects through CompareUtil.equals, so whether a different instance
     * with equal content counts as a change depends on that comparison and not on identity here.
     */
    public void deltaTaskAssignment(final GenericTaskAssignment oldValue) {
        if (!CompareUtil.equals(oldValue, this.taskAssignment))
            this.taskAssignment_is_modified = true;
    }

    private boolean taskAssignment_is_modified;

    public boolean testTaskAssignmentModified() {
        return this.taskAssignment_is_modified;
    }
    /**
     * Project for which this timesheet is generated.
     */
    private GenericProject project;

    public GenericProject getProject() {
        return this.project;
    }

    /** @param value the project to set */
    public void setProject(final GenericProject value) {
        this.project = value;
    }

    /**
     * The project, resource and work element links are flagged independently, so reassigning one
     * of them marks only that link.
     */
    public void deltaProject(final GenericProject oldValue) {
        if (!CompareUtil.equals(oldValue, this.project))
            this.project_is_modified = true;
    }

    private boolean project_is_modified;

    public boolean testProjectModified() {
        return this.project_is_modified;
    }
    /**
     * Resource for which this timesheet is generated.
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
     * Work element for which this timesheet is generated.
     */
    private WorkElement workElement;

    public WorkElement getWorkElement() {
        return this.workElement;
    }

    /** @param value the workElement to set */
    public void setWorkElement(final WorkElement value) {
        this.workElement = value;
    }

    /**
     * Last of the tracked links; its flag is also among those handled by resetIsModified and
     * setModified below.
     */
    public void deltaWorkElement(final WorkElement oldValue) {
        if (!CompareUtil.equals(oldValue, this.workElement))
            this.workElement_is_modified = true;
    }

    private boolean workElement_is_modified;

    public boolean testWorkElementModified() {
        return this.workElement_is_modified;
    }

    /**
     * Estimated effort to complete, in hours.
     */
    private Double EETCHours;

    public Double getEETCHours() {
        return this.EETCHours;
    }

    /** @param value the EETCHours to set */
    public void setEETCHours(final Double value) {
        // No flag or delta method exists for this value, so resetIsModified and setModified ignore
        // it, and no test method can report a change to it.
        this.EETCHours = value;
    }

    /**
     * Percentage complete.
     */
    private Double percentageComplete;

    public Double getPercentageComplete() {
        return this.percentageComplete;
    }

    /** @param value the percentageComplete to set */
    public void setPercentageComplete(final Double value) {
        // No range check is made; any Double, null included, is stored as given, and like
        // EETCHours it has no change flag.
        this.percentageComplete = value;
    }

    /**
     * Baseline work scheduled for the week.
     */
    private Double scheduleWorkBaseline;

    public Double getScheduleWorkBaseline() {
        return this.scheduleWorkBaseline;
    }

    /** @param value the scheduleWorkBaseline to set */
    public void setScheduleWorkBaseline(final Double value) {
        // Untracked like the two values above, so replacing it is never reported as a modification
        // by this class.
        this.scheduleWorkBaseline = value;
    }

    /**
     * Clears the AbstractTimesheet flags through super first and then each of the seventeen flags
     * declared here. The three untracked values have no flags to clear.
     */
    public void resetIsModified() {
        super.resetIsModified();
        this.approvalStatus_is_modified = false;
        this.costPerHour_is_modified = false;
        this.expectedWorkPerWeek_is_modified = false;
        this.forecastFinishDate_is_modified = false;
        this.forecastStartDate_is_modified = false;
        this.timeCode1_is_modified = false;
        this.sellingRatePerHour_is_modified = false;
        this.specialCostPerHour_is_modified = false;
        this.specialSellingRatePerHour_is_modified = false;
        this.timeCode2_is_modified = false;
        this.totalRegular_is_modified = false;
        this.totalSpecial_is_modified = false;
        this.totalWeek_is_modified = false;
        this.taskAssignment_is_modified = false;
        this.project_is_modified = false;
        this.resource_is_modified = false;
        this.workElement_is_modified = false;
    }

    /**
     * Marks a field as changed only when it holds a value. For example, with costPerHour at 50.0
     * and totalWeek null, costPerHour_is_modified becomes true while totalWeek_is_modified keeps
     * whatever it had. No flag is lowered here, so a field nulled after an earlier change stays
     * marked.
     */
    public void setModified() {
        super.setModified();
        if (this.approvalStatus != null)
            this.approvalStatus_is_modified = true;
        if (this.costPerHour != null)
            this.costPerHour_is_modified = true;
        if (this.expectedWorkPerWeek != null)
            this.expectedWorkPerWeek_is_modified = true;
        if (this.forecastFinishDate != null)
            this.forecastFinishDate_is_modified = true;
        if (this.forecastStartDate != null)
            this.forecastStartDate_is_modified = true;
        if (this.timeCode1 != null)
            this.timeCode1_is_modified = true;
        if (this.sellingRatePerHour != null)
            this.sellingRatePerHour_is_modified = true;
        if (this.specialCostPerHour != null)
            this.specialCostPerHour_is_modified = true;
        if (this.specialSellingRatePerHour != null)
            this.specialSellingRatePerHour_is_modified = true;
        if (this.timeCode2 != null)
            this.timeCode2_is_modified = true;
        if (this.totalRegular != null)
            this.totalRegular_is_modified = true;
        if (this.totalSpecial != null)
            this.totalSpecial_is_modified = true;
        if (this.totalWeek != null)
            this.totalWeek_is_modified = true;
        if (this.taskAssignment != null)
            this.taskAssignment_is_modified = true;
        if (this.project != null)
            this.project_is_modified = true;
        if (this.resource != null)
            this.resource_is_modified = true;
        if (this.workElement != null)
            this.workElement_is_modified = true;
    }
}
