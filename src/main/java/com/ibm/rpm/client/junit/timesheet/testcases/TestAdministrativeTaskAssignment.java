/*
 * Tests the administrative task assignments of a resource: loading them and the objects around
 * them through XPath, and round-tripping their shownInTimesheet flag. setUp builds an unsaved
 * default administrative task, takes its parent as the pool, and saves a user resource in that
 * same pool. Each test first saves the task and then expects to find an assignment under that
 * user. The shownInTimesheet test runs through a chain of helpers that set the flag, save without
 * reload, reload by ID and confirm the value with two XPath queries.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;

/**
 * This class represents JUnit test cases which operates with AdministrativeTaskAssignment object.
 */
public class TestAdministrativeTaskAssignment extends ClientTestController
{

    /**
     * Only built in setUp; each test replaces it with the saved copy returned by save.
     */
    private DefaultAdministrativeTask managerAdminTask = null;

    private Pool pool = null;

    private Resource user = null;

    protected void setUp() throws Exception
    {
        super.setUp();

        // The task is only built here; its parent supplies the pool that the user is created in.
        this.managerAdminTask = DefaultAdministrativeTaskFixture.createFixture(null, this);
        this.pool = (Pool)this.managerAdminTask.getParent();

        ResourceScope resScope = new ResourceScope();
        resScope.setCalendar(new CalendarScope());
        this.user = ResourceFixture.createFixture(pool, resScope, this);
        // The user is replaced by the saved object so that its ID is set for the XPath filters
        // below.
        this.user = (Resource)save(user, resScope).getRpmObject();
    }

    /**
     * Tests loading from XPath with Expression
     * Resource[@id = '<id of administrativeTaskAssignments.parent>']/administrativeTaskAssignment
     */
    public void testLoadAssignmentFromXpath() throws Exception
    {
        // Saving the task is what these tests count on to give the user an assignment; objs[0] is
        // read, so the query must return at least one object.
        this.managerAdminTask = save(managerAdminTask);

        String xpath = "Resource[@id = '" + user.getID() + "']/administrativeTaskAssignment";
        RPMObjectScope scope = new RPMObjectScope();
        // The nested parent scope makes objs[0].getParent() available for the ID comparison with
        // the user.
        scope.setParent(new RPMObjectScope());
        RPMObject[] objs = loadFromXpath(xpath, scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof AdministrativeTaskAssignment);
        assertNotNull(objs[0].getParent());
        assertIdEquals(this.user, objs[0].getParent());
    }

    /**
     * Tests loading from XPath with Expression
     * /Resource[administrativeTaskAssignment[administrativetask[@name='<name>']]]
     */
    public void testLoadResourceFromXpath() throws Exception
    {
        this.managerAdminTask = save(managerAdminTask);

        // Selects resources owning an assignment whose task has the saved name; the first match
        // must be the setUp user.
        String xpath = "/Resource[administrativeTaskAssignment[administrativetask[@name='"
            + this.managerAdminTask.getName() + "']]]";
        RPMObjectScope scope = new RPMObjectScope();
        scope.setParent(new RPMObjectScope());
        RPMObject[] objs = loadFromXpath(xpath, scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Resource);
        assertIdEquals(this.user, objs[0]);
    }

    /**
     * Tests loading from XPath with Expression
     * Resource[@id = '<id of administrativeTaskAssignments.parent>']/administrativeTaskAssignment/administrativetask[@name='<name>']
     */
    public void testLoadAdministrativeTaskFromXpath() throws Exception
    {
        this.managerAdminTask = save(managerAdminTask);

        String xpath = "Resource[@id = '" + user.getID() + "']/administrativeTaskAssignment/"
            + "administrativetask[@name='" + this.managerAdminTask.getName() + "']";
        RPMObjectScope scope = new RPMObjectScope();
        scope.setParent(new RPMObjectScope());
        RPMObject[] objs = loadFromXpath(xpath, scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof AdministrativeTask);
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * @param object
     *            object to save - updated
     * @return updated object
     * @throws Exception
     */
    public DefaultAdministrativeTask save(DefaultAdministrativeTask object) throws Exception
    {
        // Saves the managerAdminTask field with a null scope and returns the saved copy; every
        // caller passes that same field.
        SingleResult result = save(managerAdminTask, null);
        return (DefaultAdministrativeTask)result.getRpmObject();
    }
    
    /**
     * Tests updating of attribute 'shownInTimesheet'
     */
    public void testShownInTimesheet()
        throws Exception
    {
        // Arrange: save Administrative Task
        this.managerAdminTask = save(managerAdminTask);
        
        // get Administrative Task Assignment of User 
        String xPath =
            "Resource[@id='"
                + this.user.getID() + "']/@administrativeTaskAssignments";

        // The scope is null and only the first assignment is tested, so the user must have at
        // least one.
        GenericTaskAssignment taskAssignment =
            (GenericTaskAssignment)loadFromXpath(xPath, null)[0];

        // test updating of 'shownInTimesheet'-attribute
        doTestShownInTimesheet(taskAssignment);
    }

    /**
     * Checks the default and then writes true followed by false, so the record ends at its default
     * again; each step asserts against the value it just wrote.
     */
    private void doTestShownInTimesheet(GenericTaskAssignment taskAssignment)
        throws Exception
    {
        // shownInTimesheet should be 'false' by default
        Boolean isShownInTimesheet = taskAssignment.getShownInTimesheet();

        // A fresh assignment must report a non-null false before any update.
        assertNotNull(isShownInTimesheet);
        assertEquals(Boolean.FALSE, isShownInTimesheet);

        // Test for 'true'
        doTestUpdateShownInTimesheet(taskAssignment,
                                     Boolean.TRUE);

        // Test for 'false'
        doTestUpdateShownInTimesheet(taskAssignment,
                                     Boolean.FALSE);
    }

    private void doTestUpdateShownInTimesheet(GenericTaskAssignment originalTaskAssignment,
                                              Boolean value)
        throws Exception
    {
        // The runtime class is kept so that the reload creates the same concrete subtype and the
        // XPath queries use the name StringUtil derives from it.
        Class originalClass = originalTaskAssignment.getClass();
        String typeName = StringUtil.getShortClassName(originalClass);

        // update 'shownInTimesheet'
        originalTaskAssignment.setShownInTimesheet(value);

        // With ReloadType.None the returned object is not used; the stored value is checked by a
        // separate load instead.
        this.save(originalTaskAssignment,
                  null,
                  ReloadType.None).getRpmObject();
        
        // Reload modified taskAssignment
        GenericTaskAssignment reloadedTaskAssignment =
            (GenericTaskAssignment)originalClass.newInstance();

        // Only the ID is set on a blank instance, so the value read back cannot come from the
        // modified copy held in memory.
        reloadedTaskAssignment.setID(originalTaskAssignment.getID());
        reloadedTaskAssignment= (GenericTaskAssignment)loadFromID(reloadedTaskAssignment,
                                                                  null);

        // test saved data
        Boolean isShownInTimesheet =
            reloadedTaskAssignment.getShownInTimesheet();
        
        assertNotNull(isShownInTimesheet);
        assertEquals(value, isShownInTimesheet);

        doTestLoadFromXPath(typeName, originalTaskAssignment.getID(), value);
    }

    private void doTestLoadFromXPath(String typeName,
                                     String assignmentId,
                                     Boolean value)
        throws Exception
    {
        // Concatenating a Boolean yields its text, e.g. TRUE gives @shownInTimesheet='true'; the
        // ID plus the expected value must match exactly one object.
        RPMObject[] assignments = this.loadFromXpath("/" + typeName + "[@id='"
                                                                       + assignmentId + "' and "
                                                                       + "@shownInTimesheet='"
                                                                       + value + "']",
                                                                              null);

        assertNotNull(assignments);
        assertEquals(1, assignments.length);

        // The opposite value as text, e.g. "false" when value is TRUE.
        String notValue = Boolean.toString(!value.booleanValue());
        
        assignments = this.loadFromXpath("/" + typeName + "[@id='"
                                                          + assignmentId + "' and "
                                                          + "shownInTimesheet='"
                                                          + notValue + "']",
                                                                 null);

        // A query for the opposite value must find nothing, and loadFromXpath is expected to
        // return null here rather than an empty array.
        assertNull(assignments);
    }
}
