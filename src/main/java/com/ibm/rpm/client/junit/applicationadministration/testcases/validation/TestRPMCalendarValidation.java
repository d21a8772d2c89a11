/*
 * Drives save validation of RPMCalendar, its CalendarWeekDay entries and their WorkInterval
 * arrays, always with a null scope. setUp creates a fresh calendar before each test, and the Min
 * tests replace it through a three-argument createFixture overload. Each test sets values at or
 * just past a limit. It then either calls saveMustSucceed and compares the result with the
 * calendar reloaded by an "/RPMCalendar[id='...']" XPath query, or calls verifySaveMustFail with
 * the exact list of expected exceptions. The covered limits are 0 to 24 hours per day, 0 to 168
 * per week, five intervals per day against six, and interval times from 0:15 to 24:00.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.WorkInterval;
import com.ibm.rpm.applicationadministration.types.CalendarWeekDayType;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;

public class TestRPMCalendarValidation extends GenericValidation {

    /**
     * Rebuilt in setUp for every test, and in success tests reassigned to the saved result so the
     * follow-up query uses its ID.
     */
    private RPMCalendar mainCalendar;

    /** Test case initialization. */
    protected void setUp() throws Exception {
        super.setUp();
        // The null argument matches the null scope that every save, load and compare call in this
        // class passes.
        mainCalendar = RPMCalendarFixture.createFixture(null);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /** Failure test of saving RPMCalendar with a client cost center as invalid parent */
    public void testFailureWithInvalidParent() throws AssertionError, Exception {
        ClientCostCenter wrongParent = new ClientCostCenter();
        // A ClientCostCenter parent must produce exactly one 400015 on "parent"; no other field of
        // the default fixture is expected to fail.
        mainCalendar.setParent(wrongParent);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    400015,
                    mainCalendar.getClass().getName(),
                    "parent",
                    mainCalendar.getID())
            };
        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    /**
     * Upper-bound success case: 24 hours per day, 168 per week (7 x 24), and five intervals on
     * each weekday.
     */
    public void testSuccessValidationMax() throws AssertionError, Exception {
        mainCalendar.setName(getTestString(50));
        mainCalendar.setHoursPerDay(new Double(24.0));
        mainCalendar.setHoursPerWeek(new Double(168.0));

        WorkInterval[] wis = new WorkInterval[5];
        // i % 24 keeps the hour below 24. With i running from 0 to 4 the loop yields 0:15-0:45,
        // 1:15-1:45, up to 4:15-4:45, which are non-overlapping half-hour slots on quarter-hour
        // marks.
        for (int i = 0; i < 5; i++) {
            wis[i] =
                RPMCalendarFixture.createWorkInterval(
                    new StringBuffer().append(i % 24).append(":15").toString(),
                    new StringBuffer().append(i % 24).append(":45").toString());
        }
        // This single CalendarWeekDay instance is assigned to all seven weekdays below, so any
        // change to it shows on every day.
        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        day.setIntervals(wis);

        mainCalendar.setStandardMonday(day);
        mainCalendar.setStandardTuesday(day);
        mainCalendar.setStandardWednesday(day);
        mainCalendar.setStandardThursday(day);
        mainCalendar.setStandardFriday(day);
        mainCalendar.setStandardSaturday(day);
        mainCalendar.setStandardSunday(day);
        
        // The calendar returned by the save replaces the local one, so the XPath query is built
        // from its ID.
        mainCalendar =
            (RPMCalendar) saveMustSucceed(
                mainCalendar,
                RPMCalendar.class,
                null);

        // Compare query-delivered result
        RPMObject[] rpmObjects =
            loadFromXpath(
                new StringBuffer().append("/RPMCalendar[id='").append(mainCalendar.getID()).append("']").toString(),
                null);

        // compare receives the saved calendar and the first query hit; an empty result would throw
        // ArrayIndexOutOfBoundsException here.
        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObjects[0], null);
    }

    /** Successful test of saving RPMCalendar at minimum value*/
    public void testSuccessValidationMin() throws AssertionError, Exception {
        // Lower-bound success case: hours per day and per week of exactly 0.0, on a calendar from
        // the three-argument fixture overload.
        mainCalendar = RPMCalendarFixture.createFixture(null, 0, 0);

        mainCalendar.setHoursPerDay(new Double(0.0));
        mainCalendar.setHoursPerWeek(new Double(0.0));
 
        // Unlike the Max tests, this day gets neither a type nor intervals, and the save is still
        // expected to pass.
        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);

        mainCalendar.setStandardMonday(day);
        mainCalendar.setStandardTuesday(day);
        mainCalendar.setStandardWednesday(day);
        mainCalendar.setStandardThursday(day);
        mainCalendar.setStandardFriday(day);
        mainCalendar.setStandardSaturday(day);
        mainCalendar.setStandardSunday(day);
        
        mainCalendar =
            (RPMCalendar) saveMustSucceed(
                mainCalendar,
                RPMCalendar.class,
                null);

        // Compare query-delivered result
        RPMObject[] rpmObjects =
            loadFromXpath(
                new StringBuffer().append("/RPMCalendar[id='").append(mainCalendar.getID()).append("']").toString(),
                null);

        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObjects[0], null);
    }

    /**
     * Every upper limit is exceeded by one step at once: 51 for the name, 25 hours per day, 169
     * per week and six intervals per day. The save must report all of these together.
     */
    public void testFailureValidationMax() throws AssertionError, Exception {
        mainCalendar.setName(getTestString(51));
        mainCalendar.setHoursPerDay(new Double(25.0));
        mainCalendar.setHoursPerWeek(new Double(169.0));

        WorkInterval[] wis = new WorkInterval[6];
        // With i from 0 to 5 the loop gives 0:15-0:30 through 5:15-5:30. Each interval stays on
        // quarter hours with its end after its start, so the intervals differ from the Max success
        // case in count.
        for (int i = 0; i < 6; i++) {
            wis[i] =
                RPMCalendarFixture.createWorkInterval(
                    new StringBuffer().append(i % 24).append(":15").toString(),
                    new StringBuffer().append(i % 24).append(":30").toString());
        }
        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        day.setIntervals(wis);
        
        mainCalendar.setStandardMonday(day);
        mainCalendar.setStandardTuesday(day);
        mainCalendar.setStandardWednesday(day);
        mainCalendar.setStandardThursday(day);
        mainCalendar.setStandardFriday(day);
        mainCalendar.setStandardSaturday(day);
        mainCalendar.setStandardSunday(day);

        // Calendar-level errors are listed first: 400001 on "name" and 400003 on each hours field.
        // The seven 400002 entries that follow all carry the shared day's class name and ID.
        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    400001,
                    mainCalendar.getClass().getName(),
                    "name",
                    mainCalendar.getID()),
                createRPMException(
                    400003,
                    mainCalendar.getClass().getName(),
                    "hoursPerDay",
                    mainCalendar.getID()),
                createRPMException(
                    400003,
                    mainCalendar.getClass().getName(),
                    "hoursPerWeek",
                    mainCalendar.getID()),
                // One error per weekday the same day is assigned to
                createRPMException(
                    400002,
                    day.getClass().getName(),
                    "intervals",
                    day.getID()),
                createRPMException(
                    400002,
                    day.getClass().getName(),
                    "intervals",
                    day.getID()),
                createRPMException(
                    400002,
                    day.getClass().getName(),
                    "intervals",
                    day.getID()),
                createRPMException(
                    400002,
                    day.getClass().getName(),
                    "intervals",
                    day.getID()),
                createRPMException(
                    400002,
                    day.getClass().getName(),
                    "intervals",
                    day.getID()),
                createRPMException(
                    400002,
                    day.getClass().getName(),
                    "intervals",
                    day.getID()),
                createRPMException(
                    400002,
                    day.getClass().getName(),
                    "intervals",
                    day.getID()),
            };
        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    /**
     * Hours of -1.0, one step below the accepted 0.0, must raise 400003 on both hoursPerDay and
     * hoursPerWeek and nothing else.
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        mainCalendar = RPMCalendarFixture.createFixture(null, 0, 0);
       
        mainCalendar.setHoursPerDay(new Double(-1.0));
        mainCalendar.setHoursPerWeek(new Double(-1.0));

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        
        mainCalendar.setStandardMonday(day);
        mainCalendar.setStandardTuesday(day);
        mainCalendar.setStandardWednesday(day);
        mainCalendar.setStandardThursday(day);
        mainCalendar.setStandardFriday(day);
        mainCalendar.setStandardSaturday(day);
        mainCalendar.setStandardSunday(day);
        
        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    400003,
                    mainCalendar.getClass().getName(),
                    "hoursPerDay",
                    mainCalendar.getID()),
                createRPMException(
                    400003,
                    mainCalendar.getClass().getName(),
                    "hoursPerWeek",
                    mainCalendar.getID())
            };
        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    public void testSuccessWorkIntervalMinLimits() throws AssertionError, Exception {
        // Smallest accepted interval: 0:15 to 0:30, set on Monday only; the other weekdays keep
        // whatever the fixture gave them.
        WorkInterval mainWorkInterval = RPMCalendarFixture.createWorkInterval("0:15", "0:30");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        WorkInterval[] intervals = new WorkInterval[]{mainWorkInterval};
        day.setIntervals(intervals);

        mainCalendar.setStandardMonday(day);
        
        // Save
        mainCalendar =
            (RPMCalendar) saveMustSucceed(
                mainCalendar,
                RPMCalendar.class,
                null);

        // Compare query-delivered result
        RPMObject[] rpmObjects =
            loadFromXpath(
                new StringBuffer().append("/RPMCalendar[id='").append(mainCalendar.getID()).append("']").toString(),
                null);

        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObjects[0], null);
    }

    public void testSuccessWorkIntervalMaxLimits() throws AssertionError, Exception {
        // Largest accepted interval: it ends exactly at 24:00 and starts one quarter hour earlier.
        WorkInterval mainWorkInterval = RPMCalendarFixture.createWorkInterval("23:45", "24:00");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        WorkInterval[] intervals = new WorkInterval[]{mainWorkInterval};
        day.setIntervals(intervals);

        mainCalendar.setStandardMonday(day);

        // Save
        mainCalendar =
            (RPMCalendar) saveMustSucceed(
                mainCalendar,
                RPMCalendar.class,
                null);

        // Compare query-delivered result
        RPMObject[] rpmObjects =
            loadFromXpath(
                new StringBuffer().append("/RPMCalendar[id='").append(mainCalendar.getID()).append("']").toString(),
                null);

        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObjects[0], null);
    }

    /** Failure test of saving WorkInterval with "from time" at 24 hours*/
    public void testFailureWorkIntervalMaxFromTime() throws AssertionError, Exception {
        // An interval error is expected as 401501 built through the two-argument
        // createRPMException, with the WorkInterval class name but no field name or ID.
        WorkInterval mainWorkInterval = RPMCalendarFixture.createWorkInterval("24:00", "24:00");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        WorkInterval[] intervals = new WorkInterval[]{mainWorkInterval};
        day.setIntervals(intervals);

        mainCalendar.setStandardMonday(day);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    401501,
                    mainWorkInterval.getClass().getName())
            };

        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    /** Failure test of saving WorkInterval with "from time" smaller than 0:15 hours*/
    public void testFailureWorkIntervalMinFromTime() throws AssertionError, Exception {
        // Apart from the start of 0:00, this matches the accepted 0:15-0:30 case; the end is
        // written "00:30" with a leading zero.
        WorkInterval mainWorkInterval = RPMCalendarFixture.createWorkInterval("0:00", "00:30");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        WorkInterval[] intervals = new WorkInterval[]{mainWorkInterval};
        day.setIntervals(intervals);

        mainCalendar.setStandardMonday(day);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    401501,
                    mainWorkInterval.getClass().getName())
            };

        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    /** Failure test of saving WorkInterval with "to time" exceeding 24 hours*/
    public void testFailureWorkIntervalMaxToTime() throws AssertionError, Exception {
        // The start of 23:00 sits on a quarter hour before the end, so only the end of 24:10
        // differs from a valid interval.
        WorkInterval mainWorkInterval = RPMCalendarFixture.createWorkInterval("23:00", "24:10");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        WorkInterval[] intervals = new WorkInterval[]{mainWorkInterval};
        day.setIntervals(intervals);

        mainCalendar.setStandardMonday(day);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    401501,
                    mainWorkInterval.getClass().getName())
            };

        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    /** Failure test of saving WorkInterval with "to time" equal to "from time" at 0:15 hours*/
    public void testFailureWorkIntervalMinToTime() throws AssertionError, Exception {
        // A zero-length interval: start and end are the same time, written once as "0:15" and once
        // as "00:15".
        WorkInterval mainWorkInterval = RPMCalendarFixture.createWorkInterval("0:15", "00:15");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        WorkInterval[] intervals = new WorkInterval[]{mainWorkInterval};
        day.setIntervals(intervals);

        mainCalendar.setStandardMonday(day);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    401501,
                    mainWorkInterval.getClass().getName())
            };

        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    /** Failure test of saving WorkInterval with "minutes not defined in quarter hours"*/
    public void testFailureInvalidWorkIntervalMinutes() throws AssertionError, Exception {
        // 12 is not a multiple of 15, while the end of 8:45 is on a quarter hour, so only the
        // start's minutes are off.
        WorkInterval mainWorkInterval = RPMCalendarFixture.createWorkInterval("8:12", "8:45");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        WorkInterval[] intervals = new WorkInterval[]{mainWorkInterval};
        day.setIntervals(intervals);

        mainCalendar.setStandardMonday(day);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    401501,
                    mainWorkInterval.getClass().getName())
            };

        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    /** Failure test of saving WorkInterval with "to time" before "from time"*/
    public void testFailureWithInvalidWorkInterval() throws AssertionError, Exception {
        // The end of 7:45 is one quarter hour before the start of 8:00; both lie on quarter hours,
        // so only their order is wrong.
        WorkInterval mainWorkInterval = RPMCalendarFixture.createWorkInterval("8:00", "7:45");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        WorkInterval[] intervals = new WorkInterval[]{mainWorkInterval};
        day.setIntervals(intervals);

        mainCalendar.setStandardMonday(day);

        RPMExceptionMock[] expectedExceptions =
            new RPMExceptionMock[]{
                createRPMException(
                    401501,
                    mainWorkInterval.getClass().getName())
            };

        verifySaveMustFail(mainCalendar, null, expectedExceptions);
    }

    /** Success test of saving unsorted work intervals*/
    public void testSuccessWithUnsortedWorkIntervals() throws AssertionError, Exception {
        // The later interval is listed first (10:00-12:00 before 7:00-8:00), and the save must
        // still succeed; compare then checks the reloaded calendar against the one that save
        // returned.
        WorkInterval workInterval1 = RPMCalendarFixture.createWorkInterval("10:00", "12:00");
        WorkInterval workInterval2 = RPMCalendarFixture.createWorkInterval("7:00", "8:00");

        CalendarWeekDay day = new CalendarWeekDay();
        day.setParent(mainCalendar);
        day.setType(CalendarWeekDayType.NonDefaultWorking);
        day.setIntervals(new WorkInterval[]{workInterval1, workInterval2});

        mainCalendar.setStandardMonday(day);

        // Save
        mainCalendar =
            (RPMCalendar) saveMustSucceed(
                mainCalendar,
                RPMCalendar.class,
                null);

        // Compare query-delivered result
        RPMObject[] rpmObjects =
            loadFromXpath(
                new StringBuffer().append("/RPMCalendar[id='").append(mainCalendar.getID()).append("']").toString(),
                null);

        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObjects[0], null);
    }
}
