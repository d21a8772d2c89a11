/*
 * Exercises the application interface's save, load-by-ID, load-by-XPath and delete calls for
 * calendars, organisations, countries, pool domains, contact groups and a rich-text field. Each
 * test goes through a fresh controller and an admin session opened in setUp and closed in
 * tearDown. The save helper fails the test on any error and returns the object carried by the
 * reloaded result, so later steps work on what the server sent back. One test also reads and
 * writes the database directly over JDBC to check flag bits.
 */
package com.ibm.rpm.applicationadministration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.GregorianCalendar;

import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.Country;
import com.ibm.rpm.applicationadministration.containers.Department;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.WorkInterval;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.applicationadministration.scope.OrganizationalScope;
import com.ibm.rpm.applicationadministration.types.CalendarExceptionType;
import com.ibm.rpm.applicationadministration.types.CalendarWeekDayType;
import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;

import junit.framework.TestCase;

/**
 * Calendars, organisations, pool domains and contact groups through Application, in process on the
 * database stand-in (the calendar, exception, organisation, domain and contact procedures of
 * dbstubs.AdministrationProcedures).
 */
public class TestCalendarsAndOrganisations extends TestCase
{
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    /**
     * The controller is set up before login because the login call goes through its authenticate
     * interface.
     */
    protected void setUp() throws Exception
    {
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
    }

    /**
     * Logs out before tearing the controller down, while the session's interface is still
     * available.
     */
    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    /**
     * The scope is cast to RPMObjectScope, so any non-null argument must be a scope object; null
     * passes through and saves without a scope. Reload is requested so the returned object holds
     * server-assigned values such as the ID.
     */
    private RPMObject save(RPMObject object, Object scope)
    {
        SingleResult result = controller.appInterface.save(sessionID, object, (com.ibm.rpm.framework.RPMObjectScope) scope, ReloadType.ReloadResult);
        assertNull(result.getErrors());
        return result.getRpmObject();
    }

    private static WorkInterval interval(String from, String to)
    {
        WorkInterval interval = new WorkInterval();
        interval.setFrom(from);
        interval.setTo(to);
        return interval;
    }

    public void testCalendarWithExceptionIsSavedLoadedRenamedAndDeleted() throws Exception
    {
        RPMCalendar calendar = new RPMCalendar();
        calendar.setName("Early shift");
        CalendarWeekDay monday = new CalendarWeekDay();
        monday.setType(CalendarWeekDayType.NonDefaultWorking);
        monday.setIntervals(new WorkInterval[] {interval("07:00", "11:00"), interval("12:00", "15:30")});
        calendar.setStandardMonday(monday);
        // The calendar is saved first without a scope so that the exception can name the saved
        // calendar, with its ID, as its parent.
        RPMCalendar saved = (RPMCalendar) save(calendar, null);

        CalendarException holiday = new CalendarException();
        holiday.setParent(saved);
        holiday.setType(CalendarExceptionType.NonWorking);
        holiday.setDay(new GregorianCalendar(2026, 11, 24));
        saved.setExceptions(new CalendarException[] {holiday});
        CalendarScope scope = new CalendarScope();
        // Exceptions are only handled when the scope enables them, so the same scope is used for
        // the save and the load that follows.
        scope.setExceptions(true);
        save(saved, scope);

        RPMCalendar loaded = (RPMCalendar) controller.appInterface.loadFromID(sessionID, saved, scope).getRpmObject();
        // The expected 450 minutes comes from the two Monday intervals: 07:00–11:00 is 240 minutes
        // and 12:00–15:30 is 210 minutes.
        assertEquals(450, loaded.getStandardMonday().getMinutes().intValue());
        assertEquals(2, loaded.getStandardMonday().getIntervals().length);
        // Tuesday and Sunday were never set, so these checks expect the server to supply default
        // days: 480 minutes for Tuesday and a non-working Sunday.
        assertEquals(480, loaded.getStandardTuesday().getMinutes().intValue());
        assertEquals(CalendarWeekDayType.NonWorking, loaded.getStandardSunday().getType());
        assertEquals(1, loaded.getExceptions().length);

        loaded.setName("Late shift");
        save(loaded, null);
        // Finding the calendar under its new name with the original ID shows that the rename
        // updated the same record instead of creating a new one.
        ArrayResult found = controller.appInterface.loadFromXpath(sessionID, "/RPMCalendar[name='Late shift']", null);
        assertEquals(saved.getID(), found.getRpmObjectList()[0].getID());

        assertNull(controller.appInterface.delete(sessionID, saved).getErrors());
        // After a delete, a calendar load returns no object rather than an error, unlike the
        // country case below.
        assertNull(controller.appInterface.loadFromID(sessionID, saved, null).getRpmObject());
    }

    public void testOrganisationWithDepartmentIsSavedAndDeletedTogether() throws Exception
    {
        Organization organisation = new Organization();
        organisation.setName("Engineering");
        Department department = new Department();
        department.setName("Tools");
        department.setParent(organisation);
        organisation.setChildren(new Organizational[] {department});
        OrganizationalScope scope = new OrganizationalScope();
        // A child scope is needed so that the save processes the department and the reloaded
        // organisation includes its children.
        scope.setChildren(new OrganizationalScope());
        Organization saved = (Organization) save(organisation, scope);
        assertEquals("Tools", saved.getChildren()[0].getName());

        assertNull(controller.appInterface.delete(sessionID, saved).getErrors());
        assertNull(controller.appInterface.loadFromID(sessionID, saved, null).getRpmObject());
        // The department is checked on its own to confirm that deleting the organisation also
        // removed its child.
        assertNull(controller.appInterface.loadFromID(sessionID, saved.getChildren()[0], null).getRpmObject());
    }

    public void testDeletedCountryIsNotLoaded() throws Exception
    {
        Country country = new Country();
        country.setName("Gone");
        Country saved = (Country) save(country, null);
        assertNull(controller.appInterface.delete(sessionID, saved).getErrors());
        // For a deleted country the load reports an error, and the test pins its error ID instead
        // of expecting a null object.
        assertEquals(400520, controller.appInterface.loadFromID(sessionID, saved, null).getErrors()[0].getErrorID());
    }

    public void testPoolDomainKeepsAChangedDescription() throws Exception
    {
        // The timestamp keeps names distinct between runs, because this test and the contact group
        // test do not delete what they create.
        String tag = Long.toString(System.currentTimeMillis());
        PoolDomain domain = new PoolDomain();
        domain.setName("Domain " + tag);
        domain.setDescription("Before");
        PoolDomain saved = (PoolDomain) save(domain, null);

        saved.setDescription("After");
        save(saved, null);
        assertEquals("After", ((PoolDomain) controller.appInterface.loadFromID(sessionID, saved, null).getRpmObject()).getDescription());
    }

    public void testContactGroupKeepsAChangedDescriptionAndParent() throws Exception
    {
        String tag = Long.toString(System.currentTimeMillis());
        ContactGroup first = new ContactGroup();
        first.setName("First " + tag);
        first = (ContactGroup) save(first, null);
        ContactGroup second = new ContactGroup();
        second.setName("Second " + tag);
        second = (ContactGroup) save(second, null);
        ContactGroup group = new ContactGroup();
        group.setName("Group " + tag);
        group.setDescription("Before");
        group.setParent(first);
        ContactGroupScope withParent = new ContactGroupScope();
        withParent.setParent(new ContactGroupScope());
        ContactGroup saved = (ContactGroup) save(group, withParent);
        assertEquals(first.getID(), saved.getParent().getID());

        saved.setDescription("After");
        // The reloaded result replaces the local object, so the parent change below is made on the
        // server's copy.
        saved = (ContactGroup) save(saved, withParent);
        assertEquals("After", saved.getDescription());

        saved.setParent(second);
        save(saved, withParent);
        // Loading with the parent scope is needed to get the parent back and compare its ID with
        // the second group.
        ContactGroup loaded = (ContactGroup) controller.appInterface.loadFromID(sessionID, saved, withParent).getRpmObject();
        assertEquals(second.getID(), loaded.getParent().getID());
        assertEquals("After", loaded.getDescription());
    }

    /** the rich-text field "Client Description" (seed row 6051) */
    public void testAppendOnlyKeepsTheOtherFlagBitsOfARichTextField() throws Exception
    {
        Class.forName(RpmTestProperties.getProperty("rpm.test.db.driver.name"));
        Connection c = DriverManager.getConnection(RpmTestProperties.getProperty("rpm.test.db.connect.url"),
                RpmTestProperties.getProperty("rpm.test.db.user.name"), RpmTestProperties.getProperty("rpm.test.db.user.password"));
        // Before saving, CONFIG_FLAG is forced to 1 so the starting bits are known.
        PreparedStatement set = c.prepareStatement("UPDATE TMT_DATAFIELDS SET CONFIG_FLAG = ? WHERE ELEMENT_ID = ?");
        set.setInt(1, 1);
        set.setInt(2, 6051);
        try {
            set.executeUpdate();
            ClientRTF field = new ClientRTF();
            field.setID("6051");
            // Only the ID and the append-only flag are set, so the save is expected to change that
            // one flag on the existing field.
            field.setAppendOnly(Boolean.TRUE);
            save(field, null);
            PreparedStatement get = c.prepareStatement("SELECT CONFIG_FLAG FROM TMT_DATAFIELDS WHERE ELEMENT_ID = ?");
            get.setInt(1, 6051);
            ResultSet rs = get.executeQuery();
            assertTrue(rs.next());
            // Starting from 1, the expected 3 means append-only adds the value 2 while the
            // existing 1 bit is kept.
            assertEquals(3, rs.getInt(1));
        } finally {
            // This re-runs the first update with its bound values 1 and 6051, which resets the
            // flag to 1 even if the assertions fail.
            set.executeUpdate();
            c.close();
        }
    }
}
