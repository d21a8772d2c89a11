/*
 * Checks that a step timesheet saved with no hours comes back with zero, not null, in each
 * Monday-to-Friday regular and special field. setUp builds a step scope and saves a task
 * assignment before each test. createStep uses that assignment's start date to pick a week and
 * saves a summary timesheet for that week. It then saves a step holding one step timesheet for the
 * same week and returns the step the save sends back.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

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

public class TestStepTimesheetBusinessRules extends ClientTestController 
{

	/**
	 * Saved fresh in setUp for each test; createStep reads its start date to choose the week and
	 * attaches it to both the summary timesheet and the step.
	 */
	private TaskAssignment taskAssignment = null;
	/**
	 * Passed only when saving the step, so it governs what the returned step carries when
	 * createStep asserts it holds exactly one step timesheet.
	 */
	private StepScope scope = null;
	
    public void setUp( ) throws Exception
    {
        logger.info( "setUp" );

        // Runs before the fixtures, because TaskAssignmentFixture is handed this controller to
        // save through.
        super.setUp( );
		
		scope = StepFixture.createScope(true, true, false, true, false, true);
		
		// Null is passed as the first argument, leaving its value to the fixture's own default.
		taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
    }
	
	/**
	 * Tests that default values of timesheet are 0 and not null
	 * @throws Exception
	 */
	public void testDefaultValues() throws Exception
	{
		Step step = createStep();
		// Index 0 is safe here because createStep has already asserted the returned step holds
		// exactly one step timesheet.
		StepTimesheet stepTimesheet = step.getStepTimesheets()[0];
		
		// A boxed Double makes assertEquals use Double.equals, so a null getter result fails the
		// assertion instead of being unboxed and throwing.
		Double zero = new Double(0.0);
		assertEquals(zero, stepTimesheet.getRegularMonday());
		assertEquals(zero, stepTimesheet.getSpecialMonday());
		assertEquals(zero, stepTimesheet.getRegularTuesday());
		assertEquals(zero, stepTimesheet.getSpecialTuesday());
		assertEquals(zero, stepTimesheet.getRegularWednesday());
		assertEquals(zero, stepTimesheet.getSpecialWednesday());
		assertEquals(zero, stepTimesheet.getRegularThursday());
		assertEquals(zero, stepTimesheet.getSpecialThursday());
		assertEquals(zero, stepTimesheet.getRegularFriday());
		assertEquals(zero, stepTimesheet.getSpecialFriday());
		
	}
	
	/**
	 * Saves the week's summary timesheet first, then the step with one step timesheet, asserting
	 * both saves succeed with no warnings before returning the step from the second result.
	 */
	private Step createStep() throws Exception
	{
		Calendar assignmentStartDate = taskAssignment.getAssignmentStartDate();
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(assignmentStartDate, TimesheetTestUtil.TIMESHEET1_WEEK);
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(weekOf);
        
        GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet , this);
        
        TimesheetTestUtil.initProject(project, this);
        
        // The summary timesheet for the assignment and week is saved before the step, so the step
        // timesheet is saved against a week that already has one.
        SingleResult result = save( summaryTimesheet, null );
        
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
		
		Step step = new Step();
		step.setTaskAssignment(taskAssignment);
		
		StepTimesheet stepTimesheet = new StepTimesheet();
		// The child points back to its step and uses the same weekOf as the summary timesheet
		// saved above, tying both to one week.
		stepTimesheet.setParent(step);
		stepTimesheet.setWeekOf(weekOf);		
		StepTimesheet[] stepTimesheets = new StepTimesheet[1];
		stepTimesheets[0] = stepTimesheet;
		step.setStepTimesheets(stepTimesheets);
				
		result = save(step, scope);
		
		
		assertTrue(result.isSuccessful());
		assertTrue(result.isWarningFree());
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof Step);
		
		step = (Step)result.getRpmObject();
		assertNotNull(step.getStepTimesheets());
		assertEquals(1, step.getStepTimesheets().length);
		
		return (Step)result.getRpmObject();
	}
}
