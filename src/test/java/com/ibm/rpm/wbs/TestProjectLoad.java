/*
 * Checks how the application interface loads the seeded project with its tasks and finds projects
 * by XPath, with a session opened and closed around each test. setUp turns off the web services
 * security option before the controller starts, then logs in; tearDown logs out before the
 * controller is torn down. The load helper fills in the ID on an empty Project or Task and asks
 * for one level of children. Both a deleted task and an unknown project are expected to come back
 * with no object and the same error ID.
 */
package com.ibm.rpm.wbs;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.TaskType;

import junit.framework.TestCase;

/**
 * Work breakdown structure load through Application.loadFromID, in process on the database
 * stand-in: the seeded project with its tasks. With web services security on, WbsManager loads
 * through the procedure SP_S_WBS_PAGES, which answers in two result sets (row count, rows); H2
 * returns one result set from a call, so these loads run with the option off and WbsManager
 * reads TMT_WBS with its own select.
 */
public class TestProjectLoad extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    private static final String PROJECT_ID = "100000000000000000000000BIZ0001J";
    private static final String TASK_ID = "100000000000000000000000BIZ0002T";
    private static final String DELETED_TASK_ID = "100000000000000000000000BIZ0003T";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        // Set before controller.setUp, so the option is already off when the controller starts and
        // the session is opened.
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        // Logout goes first because the session belongs to the controller's interface, which
        // tearDown takes down.
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    /**
     * The element passed in decides the type being loaded. The nested WorkElementScope sets no
     * children of its own, so the load asks for the element's direct children only.
     */
    private SingleResult load(WorkElement element, String id)
    {
        element.setID(id);
        WorkElementScope scope = new WorkElementScope();
        scope.setChildren(new WorkElementScope());
        return controller.appInterface.loadFromID(sessionID, element, scope);
    }

    public void testProjectLoadsItsTasks() throws Exception
    {
        SingleResult result = load(new Project(), PROJECT_ID);
        assertNull(result.getErrors());
        Project project = (Project) result.getRpmObject();
        assertEquals("Seed Project", project.getName());
        assertEquals(TaskType.DefaultTask, project.getDefaultTaskType());
        WorkElement[] children = project.getChildren();
        // The seeded project has exactly one child, and it must load as a Task rather than a plain
        // WorkElement.
        assertEquals(1, children.length);
        assertTrue(children[0] instanceof Task);
        assertEquals(TASK_ID, children[0].getID());
        assertEquals("Seed Task", children[0].getName());
    }

    public void testDeletedTaskIsNotLoaded() throws Exception
    {
        SingleResult result = load(new Task(), DELETED_TASK_ID);
        assertNull(result.getRpmObject());
        // A deleted task gives the same error ID as the unknown project below, so it is reported
        // as if its ID were not there at all.
        assertEquals(400520, result.getErrors()[0].getErrorID());
    }

    public void testUnknownProjectGivesInvalidIdError() throws Exception
    {
        SingleResult result = load(new Project(), "100000000000000000000000BIZ0999J");
        assertNull(result.getRpmObject());
        assertEquals(400520, result.getErrors()[0].getErrorID());
    }

    /**
     * Also asserts that the query had no errors. A null object list counts as "not found", because
     * the loop guard checks projects before it reads its length.
     */
    private boolean hasSeedProject(ArrayResult result)
    {
        assertNull(result.getErrors());
        RPMObject[] projects = result.getRpmObjectList();
        for (int i = 0; projects != null && i < projects.length; i++)
        {
            if (PROJECT_ID.equals(projects[i].getID()))
            {
                return true;
            }
        }
        return false;
    }

    public void testProjectsAreFoundByTheirState() throws Exception
    {
        // the seed project is in the state "None" (STAGE_ID 740)
        assertTrue(hasSeedProject(controller.appInterface.loadFromXpath(sessionID, "/Project[DatafieldState[name='None']]", null)));
        // The same XPath with another state name must leave the seed project out, which shows that
        // the filter really uses the state.
        assertFalse(hasSeedProject(controller.appInterface.loadFromXpath(sessionID, "/Project[DatafieldState[name='Closed']]", null)));
    }
}
