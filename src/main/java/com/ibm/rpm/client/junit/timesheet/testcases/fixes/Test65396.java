/*
 * Sets regular Friday hours on a step timesheet twice and checks that each saved value is
 * returned, so the second save changes an entry that already holds hours. setUp saves a task
 * assignment fixture and builds a step scope. createStep first saves a summary timesheet for that
 * assignment and week after initialising its project, then saves a new Step with exactly one
 * StepTimesheet for the same week. test takes that single step timesheet and passes it through
 * setHoursAndValidate, which replaces the stepTimesheet field with each reloaded copy.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

public class Test65396 extends ClientTestController {

    private TaskAssignment taskAssignment = null;
    private StepScope scope = null;
    private StepTimesheet stepTimesheet = null;

    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();

        // The scope is used only when saving the Step in createStep; the step timesheet saves in
        // setHoursAndValidate pass null instead.
        scope = StepFixture.createScope(true, true, false, true, false, true);
        taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
    }

    /**
     * test setting and changing hours on step timesheet and verify hours at the end.
     */
    public void test() throws Exception {
        Step step = createStep();

        // createStep asserts that exactly one step timesheet comes back, so index 0 is the one it
        // created.
        stepTimesheet = step.getStepTimesheets()[0];
        setHoursAndValidate(new Double(2));
        // The second call starts from the object returned by the first save, so it changes 2 hours
        // to 4 rather than setting hours on a fresh entry.
        setHoursAndValidate(new Double(4));
    }

    private void setHoursAndValidate(Double workHours) throws Exception {
        // Only Friday is set; any warning fails the test, and the reloaded value must equal the
        // requested hours exactly.
        stepTimesheet.setRegularFriday(workHours);
        SingleResult result = save(this.stepTimesheet, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof StepTimesheet);
        stepTimesheet = (StepTimesheet) result.getRpmObject();
        assertEquals(workHours, stepTimesheet.getRegularFriday());
    }

    private Step createStep() throws Exception {
        Calendar assignmentStartDate = taskAssignment.getAssignmentStartDate();
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(assignmentStartDate, TimesheetTestUtil.TIMESHEET1_WEEK);
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(weekOf);
        //Load and initialize the project of the summary timesheet.
        GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
        TimesheetTestUtil.initProject(project, this);

        //save and reload the summary timesheet
        SingleResult result = this.save(summaryTimesheet, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());

        Step step = new Step();
        step.setTaskAssignment(taskAssignment);
        StepTimesheet stepTimesheet = new StepTimesheet();
        // The link is filled in both directions, from the step timesheet to its step and from the
        // step to its array, before the step is saved once.
        stepTimesheet.setParent(step);
        stepTimesheet.setWeekOf(weekOf);
        StepTimesheet[] stepTimesheets = new StepTimesheet[1];
        stepTimesheets[0] = stepTimesheet;
        step.setStepTimesheets(stepTimesheets);

        //save and reload the step and step timesheet
        result = this.save(step, scope);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof Step);
        step = (Step) result.getRpmObject();
        assertNotNull(step.getStepTimesheets());
        assertEquals(1, step.getStepTimesheets().length);
        // Returns the reloaded step from the result; its single step timesheet is the one test
        // edits.
        return (Step) result.getRpmObject();
    }
}
