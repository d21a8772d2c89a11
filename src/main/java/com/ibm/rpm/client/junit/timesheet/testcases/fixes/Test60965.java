/*
 * Checks that logging hours on a step timesheet lowers the task assignment's EETC hours and sets
 * its percentage complete, as read back through a summary timesheet. The test saves a task
 * assignment whose scope reaches its resource task assignment, task and containing project, sets
 * EETC and saves it again. It then walks up the parents to the Proposal, copies proposed values to
 * plan and publishes it to the team. Next it saves a summary timesheet for the assignment's week
 * and a step logging one Monday hour. Finally it reloads the summary timesheet to read the updated
 * assignment.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.Calendar;

public class Test60965 extends ClientTestController {

	public void testPercentageCWhenAddingSteps() throws Exception {
		// These two values drive both final expectations: remaining EETC 8 - 1 = 7 hours and
		// percentage complete 1 / 8 * 100 = 12.5.
		Double EETC = new Double(8);
		Double workHour = new Double(1);

		// create a task assignment with a scope reaching up to its containing project
		TaskAssignmentScope taskAssignmentScope = new TaskAssignmentScope();
		ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
		WorkElementScope taskScope = new WorkElementScope();
		taskScope.setContainingProject(new WorkElementScope());
		resourceTaskAssignmentScope.setParent(taskScope);
		// The scope chain runs from task assignment to resource task assignment, then task, then
		// containing project; the parent walk below relies on each of these levels being
		// requested.
		taskAssignmentScope.setParent(resourceTaskAssignmentScope);
		TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

		// Loading with the same scope makes the returned object carry its parent chain before EETC
		// is edited.
		RPMObject rpmObject = loadFromID(taskAssignment, taskAssignmentScope);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof TaskAssignment);
		taskAssignment = (TaskAssignment) rpmObject;
		taskAssignment.setEETCHours(EETC);
		// The save result holds the stored object, and the assertions confirm that the EETC value
		// survived the round trip within 0.001.
		SingleResult result = save(taskAssignment, taskAssignmentScope);
		assertTrue(result.isSuccessful());
		assertNotNull(result.getRpmObject());
		rpmObject = result.getRpmObject();
		assertTrue(rpmObject instanceof TaskAssignment);
		taskAssignment = (TaskAssignment) rpmObject;
		assertNotNull(taskAssignment.getEETCHours());
		assertEquals(EETC.doubleValue(), taskAssignment.getEETCHours().doubleValue(), 0.001);

		// The walk goes up two parents and then to the containing project, which must be a
		// Proposal, the object that is then published.
		rpmObject = taskAssignment.getParent();
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof ResourceTaskAssignment);
		rpmObject = rpmObject.getParent();
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof Task);
		rpmObject = ((Task) rpmObject).getContainingProject();
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof Proposal);
		Proposal proposal = (Proposal) rpmObject;

		// publish the proposal
		WorkElementScope proposalScope = new WorkElementScope();
		// contained tasks
		resourceTaskAssignmentScope.setTaskAssignment(new TaskAssignmentScope());
		taskScope.setResourceTaskAssignments(resourceTaskAssignmentScope);
		proposalScope.setChildren(taskScope);
		// Proposed values are copied to plan before the published type is set and the proposal is
		// saved.
		copyProposedToPlan(proposal, new WorkElementScope());
		proposal.setPublished(ProjectPublishedType.ToTeam);
		result = save(proposal, proposalScope);
		assertTrue(result.isSuccessful());

		// Reloading after publishing confirms that EETC is still 8.
		rpmObject = loadFromID(taskAssignment, taskAssignmentScope);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof TaskAssignment);
		taskAssignment = (TaskAssignment) rpmObject;
		assertEquals(EETC.doubleValue(), taskAssignment.getEETCHours().doubleValue(), 0.001);

		// create a summary timesheet
		Calendar weekOf = TimesheetTestUtil.getValidWeekOf(
				taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
		// The summary timesheet links the reloaded assignment to the computed week and is saved
		// with a null scope.
		SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
		summaryTimesheet.setTaskAssignment(taskAssignment);
		summaryTimesheet.setWeekOf(weekOf);
		// save the SummaryTimesheet
		result = save(summaryTimesheet, null);
		assertTrue(result.isSuccessful());
		rpmObject = result.getRpmObject();
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof SummaryTimesheet);
		summaryTimesheet = (SummaryTimesheet) rpmObject;

		// Before any hours are logged, the saved timesheet's assignment still shows the full 8
		// EETC hours.
		assertEquals(EETC.doubleValue(),
				((TaskAssignment) summaryTimesheet.getTaskAssignment()).getEETCHours().doubleValue(), 0.001);

		// add a Step whose timesheet logs one hour on Monday
		Step step = new Step();
		step.setTaskAssignment(taskAssignment);
		StepTimesheet stepTimesheet = new StepTimesheet();
		stepTimesheet.setParent(step);
		stepTimesheet.setWeekOf(weekOf);
		stepTimesheet.setRegularMonday(workHour);
		// Enabling timesheets in the scope makes the save include the step's single StepTimesheet
		// for the same week, with 1 hour on regular Monday.
		StepScope stepScope = new StepScope();
		stepScope.setTimesheets(true);
		step.setStepTimesheets(new StepTimesheet[] {stepTimesheet});
		result = save(step, stepScope);
		assertTrue(result.isSuccessful());
		rpmObject = result.getRpmObject();
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof Step);

		// verify that the summary timesheet's task assignment was updated
		rpmObject = loadFromID(summaryTimesheet, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof SummaryTimesheet);
		summaryTimesheet = (SummaryTimesheet) rpmObject;
        assertEquals(EETC.doubleValue() - workHour.doubleValue(),
				((TaskAssignment) summaryTimesheet.getTaskAssignment()).getEETCHours().doubleValue(), 0.001);

		// check the percentage complete
		assertEquals(workHour.doubleValue() / EETC.doubleValue() * 100,
				((TaskAssignment) summaryTimesheet.getTaskAssignment()).getPercentageComplete().doubleValue(), 0.001);
	}

}
