package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

public class Test65224 extends ClientTestController {

    private SummaryTimesheet summaryTimesheet;
    private TaskAssignment taskAssignment;

    /**
     * Reports all the remaining work so the task assignment is completed, then reduces
     * the actuals and verifies that it is no longer completed.
     */
    public void test() throws Exception {
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
        // The fresh assignment must not be finished yet, or the completion check below proves
        // nothing.
        assertNull(taskAssignment.getActualFinishDate());

        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);

        summaryTimesheet = new SummaryTimesheet();
        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(weekOf);

        //Set actual work on one day.
        summaryTimesheet.setRegularFriday(taskAssignment.getEETCHours());

        // Cleared so the server derives the remaining work from the reported actuals.
        taskAssignment.setEETCHours(null);
        taskAssignment.setPercentageComplete(null);

        //Load and initialize the project of the summary timesheet.
        GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
        // The project is initialized before the first save so the timesheet can be saved without
        // warnings, which saveAndValidate requires.
        TimesheetTestUtil.initProject(project, this);

        //save and reload the summary timesheet
        saveAndValidate();

        // Reporting the full EETC leaves 0 hours remaining, which is expected to set an actual
        // finish date.
        assertNotNull(taskAssignment.getActualFinishDate());
        assertEquals(new Double(0), taskAssignment.getEETCHours());

        //The task is completed, now the actuals are reduced so the task is no longer completed.
        summaryTimesheet.setRegularFriday(new Double(2));
        taskAssignment.setEETCHours(null);
        taskAssignment.setPercentageComplete(null);

        //save and reload the summary timesheet
        saveAndValidate();

        // Dropping Friday to 2 hours leaves 38 remaining, assuming 40 hours of work in total, and
        // should clear the finish date.
        assertEquals(new Double(38), taskAssignment.getEETCHours());
        assertNull(taskAssignment.getActualFinishDate());
    }

    /**
     * Saves the summaryTimesheet and asserts the success of saving and updates the
     * summaryTimesheet after saving.
     */
    private void saveAndValidate() throws Exception {
        // A null scope is passed, and isWarningFree is asserted in addition to success.
        SingleResult result = this.save(this.summaryTimesheet, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);

        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
        assertNotNull(summaryTimesheet.getTaskAssignment());
        assertTrue(summaryTimesheet.getTaskAssignment() instanceof TaskAssignment);

        this.taskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();
    }
}
