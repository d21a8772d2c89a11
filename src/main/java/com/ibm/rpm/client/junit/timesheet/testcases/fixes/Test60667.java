/*
 * Verifies that a summary timesheet checked out explicitly, with automatic checkout disabled, is
 * released again by a forced check-in. The test saves a task assignment through the fixture and
 * derives a week from the assignment's start date. It then saves a summary timesheet for that week
 * and reloads it by ID. It asserts the checked-out flag three times: false before checkout, true
 * after checkout and false after the forced check-in.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

public class Test60667 extends ClientTestController {

    public void test() throws Exception {
		// Create a new TaskAssignment and save it to the persistence layer
		TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
        assertNotNull(taskAssignment);

		// The week is computed from the assignment's start date so the summary timesheet falls on
		// a week that TimesheetTestUtil accepts for this assignment.
		Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
		SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment,
				weekOf, null, false, this);
		assertNotNull(summaryTimesheet);

		// Reloading by ID makes the checkout assertions act on the stored timesheet, not on the
		// object the fixture returned.
		RPMObject rpmObject = loadFromID(summaryTimesheet, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof SummaryTimesheet);
		summaryTimesheet = (SummaryTimesheet) rpmObject;

		// A fresh load must start checked in; otherwise the later true result would not show that
		// checkOut took effect.
		assertFalse(isCheckedOut(summaryTimesheet));

		// check out explicitly, with automatic checkout disabled
		disableAutomaticCheckout();
		checkOut(summaryTimesheet);

		assertTrue(isCheckedOut(summaryTimesheet));

		// The final assertion depends on this call releasing the checkout taken above.
		forceCheckinOnRPMObjectCheckOut(summaryTimesheet);

		assertFalse(isCheckedOut(summaryTimesheet));
    }

}
