package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

public class Test67460 extends ClientTestController {

	TaskAssignment taskAssignment;

	protected void setUp() throws Exception {
		super.setUp();
		// setUp reports 2 hours in TIMESHEET1_WEEK, so each test starts with earlier actuals and a
		// recalculated EETC.
		taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
		assertNotNull(taskAssignment);

		//create summary timesheet for the task assignment in TimeSheet Week1
		SummaryTimesheet summaryTimeSheet = createSaveSummaryTimesheet(TimesheetTestUtil.TIMESHEET1_WEEK);
		// update the summary time sheet and report actuals
		summaryTimeSheet = saveUpdateSummaryTimesheetWithActuals(summaryTimeSheet, 2);
	}

	/**
	 * The name does not start with "test", so JUnit 3 does not run it automatically.
	 */
	public void loadSummaryTimesheet() throws Exception {
		Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.TIMESHEET1_WEEK);
		// Calendar.MONTH is zero-based, so 1 is added; the result has the form month/day/year
		// without padding, for example 3/7/2005.
		String weekOfValue = new StringBuffer().append(weekOf.get(Calendar.MONTH) + 1).append("/").append(weekOf.get(Calendar.DATE)).append("/").append(
				weekOf.get(Calendar.YEAR)).toString();
		String xpath = new StringBuffer().append("/SummaryTimesheet[ @TaskAssignment [@id = '").append(taskAssignment.getID()).append("' ] and @weekOf = '").append(
				weekOfValue).append("']").toString();
		loadFromXpath(xpath, null);
		System.out.println();
	}

	/**
	 * Check for checkPercentageComplete validation. No Actuals. No PercentageComplete current value
	 */
	public void testModifyEETCWithoutActuals() throws Exception {
		//create summary timesheet for the task assignment in Timesheet Week2
		SummaryTimesheet summaryTimeSheet = createSaveSummaryTimesheet(TimesheetTestUtil.TIMESHEET2_WEEK);
		// update the summary time sheet and change EETC
		validateAndSaveUpdateSummaryTimeSheetWithModifiedEETC(summaryTimeSheet, true);
	}

	/**
	 * Check for checkPercentageComplete validation. With Actuals. No PercentageComplete current value
	 */
	public void testModifyEETCWithActuals() throws Exception {
		//create summary timesheet for the task assignment in Timesheet Week2
		SummaryTimesheet summaryTimeSheet = createSaveSummaryTimesheet(TimesheetTestUtil.TIMESHEET2_WEEK);
		// update the summary time sheet and report actuals
		summaryTimeSheet = saveUpdateSummaryTimesheetWithActuals(summaryTimeSheet, 2);
		// update the summary time sheet and change EETC, this should be allowed
		validateAndSaveUpdateSummaryTimeSheetWithModifiedEETC(summaryTimeSheet, true);
	}

	/**
	 * Check for checkPercentageComplete validation. With Actuals and EETC. No PercentageComplete current value
	 */
	public void testModifyEETCAndActuals() throws Exception {
		//create summary timesheet for the task assignment in Timesheet Week2
		SummaryTimesheet summaryTimeSheet = createSaveSummaryTimesheet(TimesheetTestUtil.TIMESHEET2_WEEK);

		// update the summary time sheet and report actuals
		TimesheetTestUtil.setWorkedHours(summaryTimeSheet, 1.0, 0.0);
		// update the summary time sheet and change ETC, this should be allowed and modify percent complete
		validateAndSaveUpdateSummaryTimeSheetWithModifiedEETC(summaryTimeSheet, false);
	}

	private SummaryTimesheet createSaveSummaryTimesheet(int timeSheetWeek) throws Exception {
		//create summary timesheet for the task assignment
		Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), timeSheetWeek);
		SummaryTimesheet summaryTimeSheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf, null, false, this);
		assertNotNull(summaryTimeSheet);
		assertNotNull(summaryTimeSheet.getTaskAssignment());
		taskAssignment = (TaskAssignment) summaryTimeSheet.getTaskAssignment();
		return summaryTimeSheet;
	}

	/**
	 * EETC and percentageComplete are cleared so the server recalculates both from the reported
	 * hours.
	 */
	private SummaryTimesheet saveUpdateSummaryTimesheetWithActuals(SummaryTimesheet summaryTimesheet, int noOfHours) throws Exception {
		// update the summary time sheet
		TimesheetTestUtil.setWorkedHours(summaryTimesheet, noOfHours, 0.0);
		taskAssignment.setEETCHours(null);
		taskAssignment.setPercentageComplete(null);
		summaryTimesheet.setTaskAssignment(taskAssignment);
		// Unlike the other helpers, this does not assert isSuccessful; a failed save only shows up
		// as a null object.
		summaryTimesheet = (SummaryTimesheet) save(summaryTimesheet, null).getRpmObject();
		assertNotNull(summaryTimesheet);
		assertNotNull(summaryTimesheet.getTaskAssignment());
		taskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();
		return summaryTimesheet;
	}

	private void validateAndSaveUpdateSummaryTimeSheetWithModifiedEETC(SummaryTimesheet summaryTimesheet, boolean validatePC) throws Exception {

		// get current etc, modify to double for summary time sheet data save test
		Double eetc = taskAssignment.getEETCHours();
		// Doubles the current EETC, for example 38 becomes 76.
		taskAssignment.setEETCHours(new Double(eetc.doubleValue() + eetc.doubleValue()));
		Double percentageCompleted = taskAssignment.getPercentageComplete();
		// percentageComplete is sent as null; with validatePC true the server is expected to
		// return the earlier value unchanged.
		taskAssignment.setPercentageComplete(null);
		summaryTimesheet.setTaskAssignment(taskAssignment);

		summaryTimesheet = (SummaryTimesheet) save(summaryTimesheet, null).getRpmObject();
		assertNotNull(summaryTimesheet);
		assertNotNull(summaryTimesheet.getTaskAssignment());
		// testModifyEETCAndActuals passes false because the actuals reported in the same save are
		// expected to change percentageComplete.
		if (validatePC) {
			assertEquals(percentageCompleted, ((TaskAssignment) summaryTimesheet.getTaskAssignment()).getPercentageComplete());

		}
	}

}
