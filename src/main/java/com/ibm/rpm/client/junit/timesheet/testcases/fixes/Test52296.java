/*
 * Checks that saving a step with one new step timesheet adds a timesheet rather than replacing the
 * existing one. setUp saves a task assignment, summary timesheets for two valid weeks, and a step
 * with a timesheet for the first week only. The test then loads that step, gives it a timesheet
 * for the second week alone, saves it, and expects two step timesheets afterwards.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

public class Test52296 extends ClientTestController
{
	/**
	 * These fields are filled by setUp and read by the test; weekOf2 is derived from weekOf1.
	 */
	TaskAssignment taskAssignment = null;
	Calendar weekOf1 = null;
	Calendar weekOf2 = null;
	
	protected void setUp() throws Exception
	{
		super.setUp();
		
		taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
		
        weekOf1 = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), 1);
        weekOf2 = TimesheetTestUtil.getValidWeekOf(weekOf1, 2);
        
        // Summary timesheets are saved for both weeks before any step timesheet is created for
        // those weeks.
        SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf1, null, false, this);
        SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf2, null, false, this);

        // Create activity
        Step step = new Step();
        step.setTaskAssignment(taskAssignment);

        StepTimesheet timesheet11 = new StepTimesheet();
        timesheet11.setWeekOf(weekOf1);
        
        step.setStepTimesheets(new StepTimesheet[] {timesheet11});

        StepScope stepScope = new StepScope();
        // Timesheets are switched on in the scope so the step's timesheets are saved and returned
        // with the step.
        stepScope.setTimesheets(true);
               
        save(step, stepScope);
	}
	
	public void testUpdateStepWithNewStepTimesheet() throws Exception
    {
        // Finds the step through its task assignment ID, and the first match is used.
        String xpath = "Step[taskassignment[id = '" + taskAssignment.getID() + "']]";
        RPMObject[] objs = loadFromXpath(xpath, null);
        
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        
        Step step = (Step) objs[0];
        
        StepScope scope = new StepScope();
        scope.setTimesheets(true);
        
        StepTimesheet timesheet = new StepTimesheet();
        timesheet.setWeekOf(weekOf2);
        
        // The array holds only the second-week timesheet, yet two timesheets are expected after
        // the save: the first-week one from setUp plus this one.
        step.setStepTimesheets(new StepTimesheet[]{timesheet});
        
        SingleResult result = save(step, scope);
        
        assertNotNull(result.getRpmObject());
        
        step = (Step) result.getRpmObject();
        
        assertNotNull(step.getStepTimesheets());
        assertEquals(2, step.getStepTimesheets().length);       
    }
}
