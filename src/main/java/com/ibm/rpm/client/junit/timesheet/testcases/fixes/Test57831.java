/*
 * Checks that a submitted summary timesheet can be moved to Approved or to Rejected by the project
 * manager. Each test calls init itself: init saves a task assignment and reloads it, computes a
 * valid week, saves a summary timesheet with an approval-status scope, reloads it and checks it is
 * Submitted. The test then changes the status on that reloaded timesheet and saves it with the
 * same scope. It checks the status that comes back.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

public class Test57831 extends ClientTestController {
    private TaskAssignment taskAssignment = null;

    private Calendar weekOf1 = null;

    private SummaryTimesheet summaryTimesheet = null;

    /**
     * Created in init and reused by saveAndValidate, so the approval status is saved and returned
     * each time.
     */
    private SummaryTimesheetScope summaryTimesheetScope = null;

    private void init() throws Exception {
        taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
        // Reloads the assignment so its start date comes from the saved object, since the week is
        // derived from that date.
        RPMObject rpmObject = loadFromID(taskAssignment, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof TaskAssignment);
        taskAssignment = (TaskAssignment)rpmObject;

        weekOf1 = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), 1);
        assertNotNull(weekOf1);

        summaryTimesheetScope = new SummaryTimesheetScope();
        summaryTimesheetScope.setApprovalStatus(new TimesheetApprovalStatusScope());
        summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf1, summaryTimesheetScope, false, this);
        rpmObject = loadFromID(summaryTimesheet, summaryTimesheetScope);
        assertNotNull(rpmObject);

        // Besides checking the status, this also stores the reloaded object in summaryTimesheet,
        // and that is the copy the tests modify.
        validateSummaryTimesheet(rpmObject, TimesheetStatus.Submitted);
    }

    /**
     * init must run first, because it fills the timesheet and scope fields this test reads.
     */
    public void testApprovedByProjectManagerApprovalStatus() throws Exception {
        init();

        TimesheetApprovalStatus approvalStatus = summaryTimesheet.getApprovalStatus();
        approvalStatus.setApprovalStatus(TimesheetStatus.ApprovedByProjectManager);

        // Saving the changed object should return it with the new status; that result again
        // replaces the field through validateSummaryTimesheet.
        saveAndValidate(TimesheetStatus.ApprovedByProjectManager);
    }

    public void testRejectedByProjectManagerApprovalStatus() throws Exception {
        init();

        TimesheetApprovalStatus approvalStatus = summaryTimesheet.getApprovalStatus();
        approvalStatus.setApprovalStatus(TimesheetStatus.RejectedByProjectManager);

        saveAndValidate(TimesheetStatus.RejectedByProjectManager);
    }

    /**
     * Needs init to have set summaryTimesheetScope; it also requires the save to report success
     * before it checks the returned object.
     */
    private void saveAndValidate(TimesheetStatus expectedStatus) throws Exception {
        SaveResult result = save(summaryTimesheet, summaryTimesheetScope);
        assertTrue(result.isSuccessful());
        assertNotNull(result.getRpmObject());

        validateSummaryTimesheet(result.getRpmObject(), expectedStatus);
    }

    /**
     * It has a side effect: it reassigns summaryTimesheet to the checked object. It checks the
     * type first, then that the approval status and its value are not null, and finally that the
     * value equals the expected one.
     */
    private void validateSummaryTimesheet(RPMObject rpmObject, TimesheetStatus expectedStatus) {
        assertTrue(rpmObject instanceof SummaryTimesheet);
        summaryTimesheet = (SummaryTimesheet)rpmObject;
        assertNotNull(summaryTimesheet.getApprovalStatus());
        assertNotNull(summaryTimesheet.getApprovalStatus().getApprovalStatus());
        assertEquals(expectedStatus, summaryTimesheet.getApprovalStatus().getApprovalStatus());
    }

}
