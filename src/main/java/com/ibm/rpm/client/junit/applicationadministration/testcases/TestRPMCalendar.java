/*
 * Exercises saving, loading, updating and deleting RPMCalendar objects through the
 * ClientTestController save, load and delete calls, and checks each round trip with
 * RPMCalendarFixture.compare. Each test builds a calendar with the fixture and stores it through
 * saveCalendar, which asserts an error-free result and hands back the stored calendar. The test
 * then reloads it through the local load, either by ID or by XPath. The fields mainCalendar and
 * mainScope are shared state: setUp fills mainScope with a two-level scope, some tests replace it,
 * and tearDown deletes the parent of whatever calendar the last test left in mainCalendar.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.WorkInterval;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.applicationadministration.types.CalendarExceptionType;
import com.ibm.rpm.applicationadministration.types.CalendarWeekDayType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The test case for RPMCalendar object
 * 
 */
public class TestRPMCalendar extends ClientTestController {

    /**
     * Calendar under test. Each test overwrites it with the copy returned by saveCalendar, and
     * tearDown reads its parent.
     */
    private RPMCalendar mainCalendar = null;

    private CalendarScope mainScope = null;

    /**
     * Depth handed to createScope; with 2, the root scope gets exactly one nested calendars scope.
     */
    private final int NB_LEVELS = 2;

    /**
     * This value and NB_EXCEPTION_BY_LEVEL are the child and exception counts given to
     * RPMCalendarFixture.createFixture in testDelete and insert.
     */
    private final int NB_CHILDREN_BY_LEVEL = 2;

    private final int NB_EXCEPTION_BY_LEVEL = 2;

    public void setUp() throws Exception
    {
        logger.info("setUp");

        super.setUp();

        boolean isException = true;
        // Builds a root scope with exceptions on and one nested calendars scope below it; tests
        // that need a different scope assign a new one over it.
        mainScope = createScope(1, NB_LEVELS, isException);
    }

    public void tearDown() throws Exception
    {

        // Only a parent that has an ID is deleted; a calendar with no parent, or with a parent
        // lacking an ID, is left as is.
        if (mainCalendar != null && mainCalendar.getParent() != null
                && mainCalendar.getParent().getID() != null)
        {
            this.delete(mainCalendar.getParent());
        }

        super.tearDown();
    }

    /**
     * Tests the delete of an RPMCalendar as it is done for any other
     * RPMObject.
     */
    public void testDelete() throws AssertionError, Exception
    {
        // Builds a calendar with two children and two exceptions, saves it with no scope and
        // reloads it by ID before deleting it.
        mainCalendar = RPMCalendarFixture.createFixture(null,
                NB_CHILDREN_BY_LEVEL, NB_EXCEPTION_BY_LEVEL);
        mainCalendar = saveCalendar(mainCalendar, null);

        RPMObject rpmObject = this.load(mainCalendar, null, true);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof RPMCalendar);

        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObject, null);
        // delete
        this.delete(mainCalendar);
        RPMObject deleted = null;
        // loading the deleted calendar must not return it
        try
        {
            // A deleted calendar may either make loadFromID throw or return null; both leave
            // deleted null, so the assertion below passes in either case.
            deleted = this.loadFromID(mainCalendar, null);
        }
        catch (Exception e)
        {
            // This is supposed to happen cause it's the deleted object
        }

        assertNull(deleted);
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception
    {
        insert(null, false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        insert(null, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception
    {
        insert(mainScope, true);
    }

    /**
     * Tests non default working days while creating RPMCalendar <br>
     * <ul>
     * <li>Test on an CalendarWeekDay:
     *               NonDefaultWorking type with several intervals
     * </li>
     * <li>Test on an CalendarException:
     *               NonDefaultWorking type with several intervals
     * </li>
     * </ul>
     * 
     * @throws AssertionError A problem with type occurs
     * @throws Exception Other exception
     */
    public void testNonDefaultWorkingDays() throws AssertionError, Exception
    {
        WorkInterval[] wis;
        // Replaces the setUp scope with an empty one, and the fixture gets no children and no
        // exceptions, so the first save holds just the calendar with its changed Monday.
        mainScope = new CalendarScope();
        mainCalendar = RPMCalendarFixture.createFixture(this.mainScope, 0, 0);

        // Five intervals with breaks between them add up to 120 + 120 + 90 + 60 + 30 = 420 working
        // minutes for Monday. After the reload, the Monday minutes are checked against these
        // intervals by compareCalendarWeekDayMinutesToIntervalMinutes.
        wis = new WorkInterval[5];
        wis[0] = RPMCalendarFixture.createWorkInterval("8:00", "10:00");
        wis[1] = RPMCalendarFixture.createWorkInterval("10:15", "12:15");
        wis[2] = RPMCalendarFixture.createWorkInterval("13:00", "14:30");
        wis[3] = RPMCalendarFixture.createWorkInterval("15:00", "16:00");
        wis[4] = RPMCalendarFixture.createWorkInterval("16:30", "17:00");
        CalendarWeekDay cwd;
        cwd = new CalendarWeekDay();
        cwd.setType(CalendarWeekDayType.NonDefaultWorking);
        cwd.setIntervals(wis);
        // The week day points back at its calendar before it becomes the standard Monday and is
        // saved.
        cwd.setParent(mainCalendar);
        mainCalendar.setStandardMonday(cwd);
        mainCalendar = saveCalendar(mainCalendar, mainScope);

        RPMObject rpmObject = this.load(mainCalendar, mainScope, true);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof RPMCalendar);

        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObject,
                mainScope);
        RPMCalendarFixture
                .compareCalendarWeekDayMinutesToIntervalMinutes((RPMCalendar) rpmObject);
        // now let's do the same thing with a calendar exception this
        // time
        mainScope.setExceptions(true);
        // Exceptions were switched on in the scope just above, before this second save. The two
        // four-hour intervals give the exception day 480 working minutes.
        wis = new WorkInterval[2];
        wis[0] = RPMCalendarFixture.createWorkInterval("8:00", "12:00");
        wis[1] = RPMCalendarFixture.createWorkInterval("13:00", "17:00");
        CalendarException exception = new CalendarException();
        // GregorianCalendar months count from zero, so month 8 is the ninth month.
        Calendar nwDay = new GregorianCalendar(2005, 8, 8);
        exception.setDay(nwDay);
        exception.setIntervals(wis);
        exception.setParent(mainCalendar);
        exception.setType(CalendarExceptionType.NonDefaultWorking);
        // Replaces any exceptions on the calendar with this single one.
        mainCalendar
                .setExceptions(new CalendarException[] { exception });
        mainCalendar = saveCalendar(mainCalendar, mainScope);
        rpmObject = this.load(mainCalendar, mainScope, true);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof RPMCalendar);
        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObject,
                mainScope);

    }

    /**
     * Tests updating a calendar with a non working day<br>
     * <ul>
     * <li>Creates calendars with exception and non working day</li>
     * <li>Tries to update a standard day to non working</li>
     * </ul>
     * 
     * @throws AssertionError A problem with type occurs
     * @throws Exception Other exception
     */
    public void testUpdateWithNonWorking() throws AssertionError, Exception
    {
        // Create an RPMCalendar with a bunch of exceptions
        mainScope = new CalendarScope();
        mainScope.setExceptions(true);
        // Saves a calendar with seven exceptions and no child calendars, with exceptions included
        // in the scope.
        mainCalendar = RPMCalendarFixture.createFixture(mainScope, 0, 7);
        mainCalendar = saveCalendar(mainCalendar, mainScope);
        // puts not working day to standard monday even if there are
        // exception with an unmodified monday
        CalendarWeekDay nonWorking = new CalendarWeekDay();
        nonWorking.setType(CalendarWeekDayType.NonWorking);
        mainCalendar.setStandardMonday(nonWorking);
        // Expects the save to fail once Monday is set to non-working while the saved exceptions
        // remain on the calendar.
        saveMustFail(mainCalendar, mainScope);
    }

    /**
     * Asserts a non-null result with no errors that holds an RPMCalendar, and returns that
     * calendar. Callers should use the returned calendar in place of the one they passed.
     */
    private RPMCalendar saveCalendar(RPMCalendar c, CalendarScope scope)
            throws AssertionError, Exception
    {
        SingleResult result = save(c, scope);

        assertNotNull(result);
        assertNull(result.getErrors());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof RPMCalendar);

        c = (RPMCalendar) result.getRpmObject();
        return c;
    }

    /**
     * Recursively builds a chain of scopes from level up to maxLevels. For example, createScope(1,
     * 2, true) makes a root whose calendars scope is a leaf with its parent set to the root. Only
     * scopes that get a child have exceptions turned on, so the leaf never does.
     */
    private CalendarScope createScope(int level, int maxLevels,
            boolean isException)
    {
        CalendarScope scope = new CalendarScope();

        if (level < maxLevels)
        {
            level++;
            CalendarScope childScope = createScope(level, maxLevels,
                    isException);
            childScope.setParent(scope);
            scope.setCalendars(childScope);

            if (isException)
            {
                // include the calendar exceptions in the scope
                scope.setExceptions(true);
            }

        }

        return scope;
    }

    /**
     * Creates, saves, loads and compares a calendar, then loads it by ID again, updates it with
     * the fixture, saves it, reloads it and compares again. The first save always passes mainScope
     * whatever scope is given; all later steps use the given scope.
     */
    private void insert(CalendarScope scope, boolean loadFromId)
            throws Exception
    {
        mainCalendar = RPMCalendarFixture.createFixture(scope,
                NB_CHILDREN_BY_LEVEL, NB_EXCEPTION_BY_LEVEL);
        mainCalendar = saveCalendar(mainCalendar, mainScope);

        RPMObject rpmObject = this.load(mainCalendar, scope, loadFromId);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof RPMCalendar);

        RPMCalendarFixture.compare(mainCalendar, (RPMCalendar) rpmObject, scope);

        // now we update the calendar
        RPMCalendar updatedRPMCal = (RPMCalendar) this.loadFromID(
                mainCalendar, scope);
        // The update starts from a fresh copy loaded by ID rather than from the object the first
        // save returned.
        updatedRPMCal = RPMCalendarFixture
                .updateFixture(updatedRPMCal, scope);

        // and save it
        updatedRPMCal = saveCalendar(updatedRPMCal, scope);

        // then load it and assert it has been correctly updated
        RPMObject rpmObjectAfterUpdate = this.load(updatedRPMCal, scope,
                loadFromId);
        assertNotNull(rpmObjectAfterUpdate);
        assertTrue(rpmObjectAfterUpdate instanceof RPMCalendar);

        RPMCalendarFixture.compare(updatedRPMCal,
                (RPMCalendar) rpmObjectAfterUpdate, scope);

    }

    /**
     * Loads the calendar by ID or by XPath, then logs the scope, the input calendar and the
     * result.
     */
    private RPMObject load(RPMCalendar calendar, CalendarScope scope,
            boolean loadFromId) throws Exception
    {
        RPMObject rpmObject = null;
        if (loadFromId)
        {
            // A new RPMCalendar carrying only the ID is sent, so the comparison works against
            // stored data rather than against fields set on the input.
            RPMObject obj = new RPMCalendar();
            obj.setID(calendar.getID());
            rpmObject = this.loadFromID(obj, scope);
            assertNotNull(rpmObject);
            assertTrue(rpmObject instanceof RPMCalendar);

        }
        else
        {
            // The XPath takes its ID from mainCalendar, not from the calendar argument. Only the
            // first match is returned, and a null array gives null.
            RPMObject[] rpmObjects = loadFromXpath("RPMCalendar[id='"
                    + mainCalendar.getID() + "']", scope);
            if (rpmObjects != null)
            {
                rpmObject = rpmObjects[0];
            }

        }

        if (scope == null)
        {
            logger.info("Scoping is null");
        }
        else
        {
            // Logs mainScope rather than the scope argument.
            logger.info(new StringBuffer().append("Scoping").append(
                    mainScope.toString()).toString());
        }
        logger.info(new StringBuffer().append("Calendar ").append(calendar)
                .toString());
        logger.info(new StringBuffer().append("Resulting Calendar ").append(
                rpmObject).toString());
        return rpmObject;

    }

}
