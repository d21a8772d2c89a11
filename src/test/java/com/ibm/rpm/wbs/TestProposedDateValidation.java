/*
 * Checks how a save treats a task's proposed date after a round trip through the application
 * interface, with web services security turned off. Each test saves a fresh project and task,
 * loads the task back with schedule dates in scope, changes one field of its proposed date and
 * saves it with that same scope. A changed duration must save without errors and reload unchanged.
 * A null start must come back as error 400065 naming the nested field path. setUp logs in before
 * each test and tearDown logs that session out, so no session is shared between tests.
 */
package com.ibm.rpm.wbs;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import junit.framework.TestCase;

/**
 * A task's proposed date, loaded and sent back, is compared field by field with the stored one
 * when saved through Application (WbsManager loads it with delta, as the plan date): an edited
 * duration is saved, a cleared start is refused by SimpleNodeCheckpoint (400065).
 */
public class TestProposedDateValidation extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        // The override is applied before controller.setUp(), so it is already in place when the
        // controller starts.
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    /** a new task in a new project, loaded back with its schedule dates */
    private Task loadedTask(WorkElementScope scope)
    {
        Project project = new Project();
        project.setName("Proposed dates");
        // Each save returns the stored object with its ID, and that copy is what the next step
        // uses: the task's parent is this saved project, not the unsaved one.
        project = (Project) controller.appInterface.save(sessionID, project, null, null).getRpmObject();
        Task task = new Task();
        task.setName("Proposed task");
        task.setParent(project);
        task = (Task) controller.appInterface.save(sessionID, task, null, null).getRpmObject();
        // The caller's scope decides which parts come back; both tests pass one with schedule
        // dates set, since they read getProposedDate() from the result.
        return (Task) controller.appInterface.loadFromID(sessionID, task, scope).getRpmObject();
    }

    public void testEditedProposedDurationIsSaved() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);
        Task loaded = loadedTask(scope);
        // 960 minutes is 16 hours, and it must come back as exactly 960 after save and reload.
        loaded.getProposedDate().setDurationInMinutes(new Integer(960));

        SingleResult result = controller.appInterface.save(sessionID, loaded, scope, null);
        assertNull(result.getErrors());
        Task reloaded = (Task) controller.appInterface.loadFromID(sessionID, loaded, scope).getRpmObject();
        assertEquals(new Integer(960), reloaded.getProposedDate().getDurationInMinutes());
    }

    public void testClearedProposedStartIsRefused() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);
        Task loaded = loadedTask(scope);
        // Confirms the start was filled in on load, so setting it to null below really clears a
        // value.
        assertNotNull(loaded.getProposedDate().getStartDate());
        loaded.getProposedDate().setStartDate(null);

        SingleResult result = controller.appInterface.save(sessionID, loaded, scope, null);
        assertNotNull(result.getErrors());
        // Only the first error is checked, and its field name is the dotted path of the cleared
        // field inside the proposed date.
        assertEquals(400065, result.getErrors()[0].getErrorID());
        assertEquals("proposedDate.startDate", result.getErrors()[0].getFieldName());
    }
}
