package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

/**
 * Each test relies on setUp having saved a summary timesheet for the current week, so
 * summaryTimesheet and taskAssignment already hold server values.
 */
public class Test61400 extends ClientTestController {
	private SummaryTimesheet summaryTimesheet = null;
	private TaskAssignment taskAssignment = null;
	private SingleResult result = null;

	public void setUp() throws Exception {
		super.setUp();

		TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);

		this.taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
		assertNotNull(this.taskAssignment);

		Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
		this.summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf, null, false, this);
		assertNotNull(this.summaryTimesheet);

		assertNotNull(this.summaryTimesheet.getTaskAssignment());
		assertTrue(this.summaryTimesheet.getTaskAssignment() instanceof TaskAssignment);
		// Replace the local task assignment with the one returned by the save, so later tests
		// start from the stored EETC and percentageComplete.
		taskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();
		assertNotNull(this.taskAssignment.getPercentageComplete());
	}

	/**
	 * reports actuals and verifies that the percentageComplete are not null and they
	 * are recalculated after this action
	 */
	public void testReportActualsInCreation() throws Exception {
		// OTHER_WEEK is used so the new summary timesheet does not collide with the one setUp
		// saved for the current week.
		Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.OTHER_WEEK);
		this.summaryTimesheet = new SummaryTimesheet();
		this.summaryTimesheet.setTaskAssignment(this.taskAssignment);
		this.summaryTimesheet.setWeekOf(weekOf);
		reportActuals();
	}

	/**
	 * reports actuals together with an eetc and a percentageComplete and verifies that
	 * the eetc and the percentageComplete are kept after this action
	 */
	public void testReportActualsWithEETCPercentageCInCreation() throws Exception {
		Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.OTHER_WEEK);
		this.taskAssignment.setEETCHours(new Double(100));
		this.taskAssignment.setPercentageComplete(new Double(20));

		this.summaryTimesheet = new SummaryTimesheet();
		this.summaryTimesheet.setTaskAssignment(this.taskAssignment);
		this.summaryTimesheet.setWeekOf(weekOf);

		//the actuals are lower than the eetc
		this.summaryTimesheet.setRegularFriday(new Double(5));
		// The forecast start date is set to the week itself, so the reported Friday falls inside
		// the forecast period.
		this.summaryTimesheet.setForecastStartDate(weekOf);

		saveAndValidateSaveSummaryTimesheet();

		// 5 reported hours stay below the 100 hour EETC, so the explicit EETC and
		// percentageComplete are expected to be kept rather than recalculated.
		assertEquals(new Double(5), this.summaryTimesheet.getRegularFriday());
		//the eetc and the percentageComplete are not modified
		assertEquals(new Double(100), ((TaskAssignment) this.summaryTimesheet.getTaskAssignment()).getEETCHours());
		assertEquals(new Double(20), ((TaskAssignment) this.summaryTimesheet.getTaskAssignment()).getPercentageComplete());
	}

	/**
	 * reports actuals and verifies that the percentageComplete are not null and they
	 * are recalculated after this action if the task assignment is a genericTaskAssignment
	 */
	public void testReportActualsInCreationWithGenericTaskAssignment() throws Exception {
		// Only the ID is copied, so the server has to resolve the generic assignment to a full
		// TaskAssignment; saveAndValidateSaveSummaryTimesheet checks that it comes back as one.
		GenericTaskAssignment genericTaskAssignment = new GenericTaskAssignment();
		genericTaskAssignment.setID(this.taskAssignment.getID());
		Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.OTHER_WEEK);
		this.summaryTimesheet = new SummaryTimesheet();
		this.summaryTimesheet.setTaskAssignment(genericTaskAssignment);
		this.summaryTimesheet.setWeekOf(weekOf);
		reportActuals();
	}

	/**
	 * updates the task assignment with eetc without actuals and verifies that the percentageComplete
	 * remain unchanged
	 */
	public void testUpdateEETCWithoutActuals() throws Exception {
		// Captured before the save because changeEETC replaces taskAssignment with the reloaded
		// object.
		Double percentageC = this.taskAssignment.getPercentageComplete();
		Double eetc = new Double(10);
		changeEETC(eetc);

		assertEquals(percentageC, this.taskAssignment.getPercentageComplete());
	}

	/**
	 * updates the task assignment with percentageComplete without actuals and verifies that the
	 * percentageComplete remain unchanged
	 */
	public void testUpdatePercentageCompleteWithoutActuals() throws Exception {
		Double percentageC = new Double(50);
		this.taskAssignment.setPercentageComplete(percentageC);
		saveAndValidateSaveSummaryTimesheet();

		assertNotNull(this.taskAssignment.getPercentageComplete());
		// Without actuals the server is expected to reset the submitted 50 to 0 rather than keep
		// it.
		assertEquals(new Double(0), this.taskAssignment.getPercentageComplete());
	}

	/**
	 * updates the task assignment with eetc with actuals and verifies that the percentageComplete
	 * remain unchanged
	 */
	public void testUpdateEETCWithActuals() throws Exception {
		reportActuals();
		Double percentageC = this.taskAssignment.getPercentageComplete();
		Double oldEETC = this.taskAssignment.getEETCHours();
		// Reduces the EETC by 10 from the value left by reportActuals, 39 gives 29.
		Double newEETC = new Double(oldEETC.doubleValue() - 10);
		changeEETC(newEETC);

		assertEquals(percentageC, this.taskAssignment.getPercentageComplete());
	}

	/**
	 * updates the task assignment with percentageComplete with actuals and verifies that the
	 * percentageComplete are modified
	 */
	public void testUpdatePercentageCompleteWithActuals() throws Exception {
		reportActuals();
		Double percentageC = new Double(50);
		this.taskAssignment.setPercentageComplete(percentageC);
		saveAndValidateSaveSummaryTimesheet();

		assertNotNull(this.taskAssignment.getPercentageComplete());
		// Once actuals exist, the explicit 50 is expected to be stored as sent.
		assertEquals(percentageC, this.taskAssignment.getPercentageComplete());
	}

	/**
	 * updates an existing summary timesheet a sets the actuals. Verifies that the percentageComplete
	 * are updated
	 */
	public void testReportActualsWithGenericTaskAssignment() throws Exception {
		//			set the actuals
		Double actual = new Double(1);
		this.summaryTimesheet.setRegularMonday(actual);

		//			generic task assignment
		GenericTaskAssignment genericTaskAssignment = new GenericTaskAssignment();
		genericTaskAssignment.setID(this.taskAssignment.getID());
		this.summaryTimesheet.setTaskAssignment(genericTaskAssignment);

		//			save and reload the summary timesheet
		saveAndValidateSaveSummaryTimesheet();

		//			verify
		assertNotNull(this.summaryTimesheet.getRegularMonday());
		assertEquals(actual, this.summaryTimesheet.getRegularMonday());

		assertNotNull(this.taskAssignment.getEETCHours());
		// Same expected values as reportActuals: 1 hour reported leaves an EETC of 39 and a
		// percentageComplete of 2.5.
		assertEquals(39, this.taskAssignment.getEETCHours().doubleValue(), 0.001);
		assertNotNull(this.taskAssignment.getPercentageComplete());
		assertEquals(2.50, this.taskAssignment.getPercentageComplete().doubleValue(), 0.001);
	}

	/**
	 * Saves the new EETC and checks it comes back unchanged; callers compare percentageComplete
	 * against the value they read before calling.
	 */
	private void changeEETC(Double eetc) throws Exception {
		//set the new eetc
		this.taskAssignment.setEETCHours(eetc);
		saveAndValidateSaveSummaryTimesheet();

		assertNotNull(this.taskAssignment.getEETCHours());
		assertEquals(eetc, this.taskAssignment.getEETCHours());
		assertNotNull(this.taskAssignment.getPercentageComplete());
	}

	private void reportActuals() throws Exception {
		Double actual = new Double(1);
		this.summaryTimesheet.setRegularMonday(actual);

		// EETC and percentageComplete are cleared so the server recalculates them from the actuals
		// instead of keeping the sent values.
		this.taskAssignment.setEETCHours(null);
		this.taskAssignment.setPercentageComplete(null);

		//		save and reload the summary timesheet
		saveAndValidateSaveSummaryTimesheet();

		//		verify
		assertNotNull(this.summaryTimesheet.getRegularMonday());
		assertEquals(actual, this.summaryTimesheet.getRegularMonday());

		assertNotNull(this.taskAssignment.getEETCHours());
		// With 1 hour reported, an EETC of 39 and percentageComplete of 2.5 match 1 / (1 + 39) =
		// 2.5%; this assumes the fixture assignment has 40 hours of work.
		assertEquals(39, this.taskAssignment.getEETCHours().doubleValue(), 0.001);
		assertNotNull(this.taskAssignment.getPercentageComplete());
		assertEquals(2.50, this.taskAssignment.getPercentageComplete().doubleValue(), 0.001);
	}

	/**
	 * Every save replaces both summaryTimesheet and taskAssignment with the returned objects, so
	 * assertions always read server state, never the values that were sent.
	 */
	private void saveAndValidateSaveSummaryTimesheet() throws Exception {
		//		save and reload the summary timesheet
		this.result = save(this.summaryTimesheet, new SummaryTimesheetScope());
		assertTrue(this.result.isSuccessful());
		assertNotNull(this.result.getRpmObject());
		assertTrue(this.result.getRpmObject() instanceof SummaryTimesheet);

		this.summaryTimesheet = (SummaryTimesheet) this.result.getRpmObject();
		assertNotNull(this.summaryTimesheet.getTaskAssignment());
		// The returned assignment must be a full TaskAssignment even when a GenericTaskAssignment
		// was sent, otherwise the cast below fails.
		assertTrue(this.summaryTimesheet.getTaskAssignment() instanceof TaskAssignment);

		this.taskAssignment = (TaskAssignment) this.summaryTimesheet.getTaskAssignment();
	}

}
