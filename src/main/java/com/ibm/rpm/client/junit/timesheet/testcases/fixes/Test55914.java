/*
 * Checks that recording hours on a step lowers the task assignment's ETTC by the same amount.
 * setUp saves a task assignment and a summary timesheet for a valid week. The test sets ETTC to 8
 * on the timesheet's task assignment, saves it, and then saves a step with 1 regular hour on
 * Monday of that week. After reloading the summary timesheet it expects ETTC to be 7.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

public class Test55914 extends ClientTestController {
    /**
     * These fields are set by setUp; the test reassigns summaryTimesheet to the copy returned by
     * save.
     */
    TaskAssignment taskAssignment = null;
    SummaryTimesheet summaryTimesheet = null;
    Calendar weekOf1 = null;

    protected void setUp() throws Exception {
        super.setUp();
        taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
        
        weekOf1 = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), 1);

        // create summary timesheet
        summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf1, null, false, this);
    }

    public void testValidateETTC_AfterStepCreation() throws Exception {
        // set final task assignment ETTC
        final Double ETTC = new Double(8.0);

        // Update the summary timesheet with ETTC so that it can be validated later
        ((TaskAssignment) summaryTimesheet.getTaskAssignment()).setEETCHours(ETTC);
        
        // The save uses a null scope; the returned timesheet replaces the field so the later
        // reload by ID uses the saved object.
        SingleResult result1 = save(summaryTimesheet, null);
        summaryTimesheet = (SummaryTimesheet) result1.getRpmObject();
        
        // Create activity
        Step step = new Step();
        step.setTaskAssignment(taskAssignment);

        StepTimesheet timesheet1 = new StepTimesheet();
        timesheet1.setWeekOf(weekOf1);
        // The single regular hour on Monday is the amount expected to come off the ETTC.
        timesheet1.setRegularMonday(new Double(1.0));
        
        step.setStepTimesheets(new StepTimesheet[] { timesheet1 });

        StepScope stepScope = new StepScope();
        stepScope.setTimesheets(true);
               
        // The step save is what should change the ETTC; its result is not checked directly but
        // through the reload below.
        save(step, stepScope);
        
        // Reload summary timesheet and check that ETTC has been updated
        SummaryTimesheet reloadedTimesheet = (SummaryTimesheet) loadFromID(summaryTimesheet, null);
        
        // Worked example: ETTC 8.0 minus the 1.0 Monday hour on the step gives an expected 7.0.
        assertEquals(new Double(ETTC.doubleValue()-1), ((TaskAssignment) reloadedTimesheet.getTaskAssignment()).getEETCHours());
    }
}
