/*
 * Checks the server's rules on the forecast start and finish dates of a summary timesheet that is
 * tied to a task assignment. setUp saves a new task assignment and a summary timesheet for a week
 * derived from the assignment's start date. It then enables web-services API use for the
 * timesheet's resource, logs in as that resource, and stores a later week as a forecast finish
 * date that should be valid. Each test edits the shared summaryTimesheet field and saves it, then
 * calls validateSaveSucessful or validateSaveFailure, and both replace that field with the object
 * the server returned. Rejected cases also check that the date comes back null on both the
 * timesheet and its task assignment.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * <b>TestSummaryTimesheetBusinessRules</b>
 */
public class TestSummaryTimesheetBusinessRules extends GenericValidation {

    /**
     * Summary timesheet container
     */
    private SummaryTimesheet summaryTimesheet = null;

    /**
     * Expected error when trying to save a read-only field
     */
    private final int READONLY_ERROR_ID = 400046;

    /**
     * Expected error when forecast finish date is before week of end date
     */
    private final int CANNOT_BEFORE_ERROR_ID = 406029;

    /**
     * Forecast start date
     */
    private final String FORECAST_STARTDATE = "2007-04-18";

    /**
     * Forecast finish date string
     */
    private String forecastFinishDateString = null;

    /**
     * Result of the operation
     */
    private SingleResult result = null;

    /**
     * Current user
     */
    private Resource currentUser = null;

    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#setUp()
     */
    public void setUp() throws Exception {
        super.setUp();

        // The saved assignment's start date is the anchor for the timesheet week chosen below, so
        // every date rule in the tests is relative to it.
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
        assertNotNull(taskAssignment);

        // create a summary timesheet container
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(),
            TimesheetTestUtil.CURRENT_WEEK);
        // The same scope is passed to createSaveFixture, and the returned timesheet must carry its
        // task assignment, because every test casts and reads it.
        SummaryTimesheetScope summaryTimesheetScope = SummaryTimesheetFixture.createScope(
            false, false, false, true, false);
        summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(
            taskAssignment, weekOf, summaryTimesheetScope, false, this);
        assertNotNull(summaryTimesheet);
        assertNotNull(summaryTimesheet.getTaskAssignment());

        // grand security right to the current user
        currentUser = summaryTimesheet.getResource();
        // The scope requests only security rights, so the reload returns the resource with its
        // rights object filled in; that object is asserted non-null before it is edited.
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setResourceSecurityRights(true);
        currentUser = (Resource) loadFromID(currentUser, resourceScope);

        assertNotNull(currentUser);
        assertNotNull(currentUser.getResourceSecurityRights());
        ResourceSecurityRights securityRights = currentUser.getResourceSecurityRights();
        // The resource is saved with canUseWebServicesAPI set to true, and the save must succeed
        // without warnings. The returned Resource replaces currentUser, so the user name read for
        // the login is the saved one.
        securityRights.setCanUseWebServicesAPI(new Boolean(true));
        result = save(currentUser, resourceScope);

        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof Resource);
        currentUser = (Resource) result.getRpmObject();

        // reset the authentication parameters
        getAuthenticateInterface().changePassword(currentUser.getUserName(), "ibmrpm",
            "rpm", "jdbc/RPMDATASOURCE");
        // After its password is reset, the session logs in as the timesheet's own resource, so
        // every save in the tests runs as that user.
        performLogin(currentUser.getUserName(), "rpm");

        // set the forecast finish date with a date set in the future in comparisson to
        // the week of of the resource
        forecastFinishDateString = DateUtil
            .convertToString(TimesheetTestUtil.getValidWeekOf(weekOf, TimesheetTestUtil.OTHER_WEEK));
    }

    /**
     * <ul>
     * <li>Test 1.</li>
     * </ul>
     */
    public void testForecastStartDateWithoutActuals() throws Exception {
        // With no actual hours the forecast start is editable. The save must succeed, and both the
        // timesheet and its task assignment must return the same date string.
        Calendar forecastStartDate = DateUtil.convertToCalendarNoTime(FORECAST_STARTDATE);
        summaryTimesheet.setForecastStartDate(forecastStartDate);

        result = save(summaryTimesheet, null);
        validateSaveSucessful(result);
        assertNotNull(summaryTimesheet.getForecastStartDate());
        assertEquals(FORECAST_STARTDATE, DateUtil.convertToString(summaryTimesheet.getForecastStartDate()));
        assertNotNull(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getForecastStartDate());
        assertEquals(FORECAST_STARTDATE, DateUtil.convertToString(((TaskAssignment) (summaryTimesheet
            .getTaskAssignment())).getForecastStartDate()));
    }

    /**
     * <ul>
     * <li>Test 2.</li>
     * </ul>
     */
    public void testForecastStartDateWithActuals() throws Exception {
        Calendar forecastStartDate = DateUtil.convertToCalendarNoTime(FORECAST_STARTDATE);
        summaryTimesheet.setForecastStartDate(forecastStartDate);
        // Three regular hours on Monday count as actuals, which makes the forecast start
        // read-only. The save must therefore fail with READONLY_ERROR_ID on forecastStartDate.
        summaryTimesheet.setRegularMonday(new Double(3)); // add actual hours
        // force field to be saved as it is
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setEETCHours(null);
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setPercentageComplete(null);

        result = save(summaryTimesheet, null);
        validateSaveFailure(READONLY_ERROR_ID, "forecastStartDate", result);

        // These nulls are read from the object returned by the failed save, so they show the
        // rejected start date was not stored on either side.
        assertNull(summaryTimesheet.getForecastStartDate());
        assertNull(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getForecastStartDate());
    }

    /**
     * <ul>
     * <li>Test 3.</li>
     * </ul>
     */
    public void testForecastFinishDateWithoutActuals() throws Exception {
        // Uses the later week computed in setUp, so the date falls after the timesheet week and
        // does not hit the CANNOT_BEFORE_ERROR_ID rule.
        Calendar forecastFinishDate = DateUtil
            .convertToCalendarNoTime(forecastFinishDateString);
        summaryTimesheet.setForecastFinishDate(forecastFinishDate);

        result = save(summaryTimesheet, null);
        validateSaveSucessful(result);
        assertNotNull(summaryTimesheet.getForecastFinishDate());
        assertEquals(forecastFinishDateString, DateUtil.convertToString(summaryTimesheet.getForecastFinishDate()));
        assertNotNull(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getForecastFinishDate());
        assertEquals(forecastFinishDateString,
            DateUtil.convertToString(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getForecastFinishDate()));
    }

    /**
     * <ul>
     * <li>Test 4.</li>
     * </ul>
     */
    public void testForecastFinishDateWithActualsButNotComplete() throws Exception {
        Calendar forecastFinishDate = DateUtil
            .convertToCalendarNoTime(forecastFinishDateString);
        summaryTimesheet.setForecastFinishDate(forecastFinishDate);
        // Three hours are actuals but do not complete the assignment, so, unlike the start date,
        // the forecast finish stays editable and the save must succeed.
        summaryTimesheet.setRegularMonday(new Double(3)); // add actual hours
        // force field to be saved as it is
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setEETCHours(null);
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setPercentageComplete(null);

        result = save(summaryTimesheet, null);
        validateSaveSucessful(result);
        assertNotNull(summaryTimesheet.getForecastFinishDate());
        assertEquals(forecastFinishDateString,
            DateUtil.convertToString(summaryTimesheet.getForecastFinishDate()));
        assertNotNull(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getForecastFinishDate());
        assertEquals(forecastFinishDateString,
            DateUtil.convertToString(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getForecastFinishDate()));
    }

    /**
     * <ul>
     * <li>Test 5.</li>
     * </ul>
     */
    public void testForecastFinishDateWithActualsComplete() throws Exception {
        Calendar forecastFinishDate = DateUtil
            .convertToCalendarNoTime(forecastFinishDateString);
        // The date is parsed here but set only after this first save, so completion and the
        // read-only finish rule are checked in two separate saves. Forty hours must leave the
        // assignment marked complete.
        summaryTimesheet.setRegularMonday(new Double(40)); // add actual hours
        // force field to be saved as it is
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setEETCHours(null);
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setPercentageComplete(null);

        result = save(summaryTimesheet, null);
        validateSaveSucessful(result);
        assertTrue(summaryTimesheet.getTaskAssignment() instanceof TaskAssignment);
        // assert that the task assignment is complete
        assertTrue(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getComplete().booleanValue());

        // try saving the forecast finish date
        summaryTimesheet.setForecastFinishDate(forecastFinishDate);
        result = save(summaryTimesheet, null);
        // Once the assignment is complete the forecast finish is read-only, so this second save
        // must fail with READONLY_ERROR_ID on forecastFinishDate.
        validateSaveFailure(READONLY_ERROR_ID, "forecastFinishDate", result);

        assertNull(summaryTimesheet.getForecastFinishDate());
        assertNull(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getForecastFinishDate());
    }

    /**
     * <ul>
     * <li>Test 6.</li>
     * </ul>
     */
    public void testForecastFinishDateBeforeWeekOfEndDate() throws Exception {
        // This fixed date is expected to fall before the end of the timesheet week. With two
        // Friday hours as actuals, the save must be refused with CANNOT_BEFORE_ERROR_ID rather
        // than READONLY_ERROR_ID.
        String someDate = "2006-10-10";
        Calendar forecastFinishDate = DateUtil.convertToCalendarNoTime(someDate);
        summaryTimesheet.setRegularFriday(new Double(2)); // add actual hours
        summaryTimesheet.setForecastFinishDate(forecastFinishDate);
        // force field to be saved as it is
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setEETCHours(null);
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setPercentageComplete(null);

        result = save(summaryTimesheet, null);
        validateSaveFailure(CANNOT_BEFORE_ERROR_ID, "forecastFinishDate", result);

        // Both nulls come from the object returned by the failed save, which confirms the early
        // date was dropped from the timesheet and from its assignment.
        assertNull(summaryTimesheet.getForecastFinishDate());
        assertNull(((TaskAssignment) (summaryTimesheet.getTaskAssignment())).getForecastFinishDate());
    }

    /**
     * <ul>
     * <li>Test 7.</li>
     * </ul>
     */
    public void testForecastFinishDateEqualsWeekOfEndDate() throws Exception {

        summaryTimesheet.setRegularMonday(new Double(2)); // add actual hours

        // Only year, month and day are copied, so the new calendar starts at midnight and carries
        // no time of day from weekOf into the date comparison.
        int year = summaryTimesheet.getWeekOf().get(Calendar.YEAR);
        int month = summaryTimesheet.getWeekOf().get(Calendar.MONTH);
        int day = summaryTimesheet.getWeekOf().get(Calendar.DATE);
        Calendar someDate = new GregorianCalendar(year, month, day);

        // last day of the week of the summary timesheet
        someDate.add(Calendar.WEEK_OF_YEAR, 1);
        // Adding one week and then subtracting one day gives the last day of the timesheet week.
        // For example, a weekOf of 2007-04-16 becomes 2007-04-23, then 2007-04-22.
        someDate.add(Calendar.DAY_OF_YEAR,-1);
        summaryTimesheet.setForecastFinishDate(someDate);
        // force field to be saved as it is
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setEETCHours(null);
        ((TaskAssignment) (summaryTimesheet.getTaskAssignment())).setPercentageComplete(null);

        result = save(summaryTimesheet, null);
        // Success here shows the end date of the week itself is accepted, so the "before" rule is
        // strict and does not include the boundary day.
        validateSaveSucessful(result);

        assertNotNull(summaryTimesheet.getForecastFinishDate());
        // Comparing date strings rather than calendars checks only the calendar day, so a
        // time-of-day difference in the returned value would not fail the assertion.
        assertEquals(DateUtil.convertToString(someDate),
                DateUtil.convertToString(summaryTimesheet.getForecastFinishDate()));
        assertNotNull(((TaskAssignment)(summaryTimesheet.getTaskAssignment())).getForecastFinishDate());
        assertEquals(DateUtil.convertToString(someDate), 
                DateUtil.convertToString(((TaskAssignment) (
                    summaryTimesheet.getTaskAssignment())).getForecastFinishDate()));
    }

    /**
     * Auxiliary method that can be used to validate that a save operation was done with
     * success
     * @param result
     */
    private void validateSaveSucessful(SingleResult result) {
        // Requires a successful, warning-free save of a SummaryTimesheet, then stores the returned
        // object in the field. Later assertions and saves in the same test then see the server's
        // values, such as the task assignment's forecast dates.
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);
        summaryTimesheet = (SummaryTimesheet)result.getRpmObject();
    }

    /**
     * Auxiliary method that can be used to validate that a save operation failed
     * @param errorCode
     * @param fieldName
     * @param result
     * @throws Exception
     */
    private void validateSaveFailure(int errorCode, String fieldName, SingleResult result)
        throws Exception {
        // Builds the single expected exception from the error code, the timesheet's class name,
        // the field name and the ID of the timesheet as it was before this save. verifyFailure
        // then checks the result against it.
        RPMExceptionMock[] expectedWarnnings = { createRPMException(errorCode,
            summaryTimesheet.getClass().getName(), fieldName, summaryTimesheet.getID()) };
        verifyFailure(summaryTimesheet, null, expectedWarnnings, result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);
        // The field is replaced only after the expected exception has been built from the old
        // object's ID. The callers' null checks then read the server's returned state, not the
        // rejected local edits.
        summaryTimesheet = (SummaryTimesheet)result.getRpmObject();
    }
}
