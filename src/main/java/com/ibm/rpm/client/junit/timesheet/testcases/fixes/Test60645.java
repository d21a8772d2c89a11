/*
 * Checks how the forecast start date of a saved summary timesheet responds to actual hours. setUp
 * saves a timesheet for the current valid week of a new task assignment, confirms it starts with
 * no forecast start date, and picks another valid week. updateForecastStartDate then sets that
 * week as the forecast and expects a warning-free save that echoes it back. The tests show that
 * entering Monday hours clears the forecast, and that sending a new forecast date together with
 * hours yields one warning.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

/**
 * Integration test for updating the forecast start date of a Summary Timesheet.
 *
 */
public class Test60645 extends ClientTestController {

    private SummaryTimesheet summaryTimesheet = null;
    /**
     * A different valid week than the timesheet's own, used as the first forecast start date.
     */
    private Calendar otherWeek = null;
    /**
     * Result of the latest save, shared between the helper and the tests.
     */
    private SingleResult result = null;

    public void setUp() throws Exception {
        super.setUp();

        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture
                .createScope(true, false, false, false);

        TaskAssignment taskAssignment = TaskAssignmentFixture
                .createSaveFixture(taskAssignmentScope, this);
        assertNotNull(taskAssignment);

        // create valid week
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment
                .getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);

        summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment,
                weekOf, null, false, this);
        assertNotNull(summaryTimesheet);

        // Reloads with no scope so the check below sees what was stored, not the fixture object.
        RPMObject rpmObject = loadFromID(summaryTimesheet, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof SummaryTimesheet);
        summaryTimesheet = (SummaryTimesheet) rpmObject;
        assertNull(summaryTimesheet.getForecastStartDate());

        otherWeek = TimesheetTestUtil.getValidWeekOf(weekOf,
                TimesheetTestUtil.OTHER_WEEK);
    }

    private void updateForecastStartDate() throws Exception {
        summaryTimesheet.setForecastStartDate(otherWeek);
        result = save(summaryTimesheet, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);
        // Later steps edit the object returned by the save, not the one sent.
        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
        assertNotNull(summaryTimesheet.getForecastStartDate());
        assertEquals(otherWeek, summaryTimesheet.getForecastStartDate());
    }

    public void testUpdateForecastStartDateWithoutActual() throws Exception {
        updateForecastStartDate();
    }

    public void testUpdateForecastStartDateWithActual() throws Exception {
        updateForecastStartDate();

        // Picks another valid week relative to otherWeek for the new forecast.
        Calendar newForecastStartDate = TimesheetTestUtil.getValidWeekOf(otherWeek,
                TimesheetTestUtil.OTHER_WEEK);
        summaryTimesheet.setRegularMonday(new Double(1));
        summaryTimesheet.setForecastStartDate(newForecastStartDate);
        result = save(summaryTimesheet, null);
        assertTrue(result.isSuccessful());
        // The save still succeeds but must report warnings.
        assertFalse(result.isWarningFree());

        assertNotNull(result.getWarnings());
        assertEquals(1, result.getWarnings().length);
        // Exactly one warning, identified by this error ID, is expected.
        assertEquals(400046,
                result.getWarnings()[0].getErrorID());

        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);
        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
        // Even though a new forecast date was sent with the hour, the returned timesheet has none.
        assertNull(summaryTimesheet.getForecastStartDate());
    }

    public void testUpdateActual() throws Exception {
        updateForecastStartDate();

        summaryTimesheet.setRegularMonday(new Double(1));
        result = save(summaryTimesheet, null);
        assertTrue(result.isSuccessful());
        // Adding an hour alone raises no warning, yet the forecast date set by the helper is
        // cleared.
        assertTrue(result.isWarningFree());

        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);
        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
        assertNull(summaryTimesheet.getForecastStartDate());
    }
}
