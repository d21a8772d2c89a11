/*
 * Checks, in process through the controller's application interface, that a resource saved under a
 * pool gets a personal project named after its full name. That project must hold an administrative
 * project with the pool's administrative task, and the resource must carry one administrative task
 * assignment. The test then adds a personal task to that project and reloads the resource to find
 * it. setUp logs in as admin on the RPMDATASOURCE data source and tearDown logs out, so every call
 * in a test shares one session id.
 */
package com.ibm.rpm.timesheet;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.scope.AdministrativeProjectScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

import junit.framework.TestCase;

/**
 * A resource's timesheet tasks through Application, in process on the database stand-in: a new
 * resource of a pool gets its personal project, holding its personal tasks, and its copy of the
 * pool's administrative tasks, assigned to it.
 */
public class TestPersonalAndAdministrativeTasks extends TestCase
{
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
    }

    protected void tearDown() throws Exception
    {
        // Logs out before the controller is torn down, because the logout goes through the
        // controller's authenticate interface.
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    /**
     * Saves through the application interface and returns the object the save gives back, which
     * carries its stored ID. On any error it fails the test with the first error's message, so
     * later steps never run on an unsaved object.
     */
    private RPMObject save(RPMObject object, com.ibm.rpm.framework.RPMObjectScope scope)
    {
        SingleResult result = controller.appInterface.save(sessionID, object, scope, null);
        if (result.getErrors() != null)
        {
            fail(result.getErrors()[0].getMessage());
        }
        return result.getRpmObject();
    }

    public void testNewResourceGetsPersonalProjectAndThePoolsAdministrativeTasks() throws Exception
    {
        Pool pool = new Pool();
        pool.setName("Timesheet pool");
        // Replaced by the saved pool, so its ID is there when the pool becomes the parent of the
        // task and the resource below.
        pool = (Pool) save(pool, null);
        DefaultAdministrativeTask training = new DefaultAdministrativeTask();
        training.setName("Training");
        // The default administrative task sits under the pool; a new resource of the pool is
        // expected to receive it.
        training.setParent(pool);
        save(training, null);

        Resource resource = new Resource();
        resource.setUserName("timesheetuser");
        resource.setFullName("Timesheet User");
        resource.setParent(pool);
        RPMCalendar calendar = new RPMCalendar();
        // The calendar is referenced by ID only and is not saved here.
        calendar.setID("1000000000000000000000000000001C");
        resource.setCalendar(calendar);
        ResourceScope calendarScope = new ResourceScope();
        calendarScope.setCalendar(new CalendarScope());
        // Saved with a scope that includes the calendar, so the calendar reference is part of what
        // the save covers.
        resource = (Resource) save(resource, calendarScope);

        // Each flag set from here to the load turns on one part that the assertions read: personal
        // tasks, the administrative project's tasks, and the resource's administrative task
        // assignments.
        PersonalProjectScope projectScope = new PersonalProjectScope();
        projectScope.setPersonalTasks(true);
        AdministrativeProjectScope administrativeScope = new AdministrativeProjectScope();
        administrativeScope.setAdministrativeTasks(true);
        projectScope.setAdministrativeProject(administrativeScope);
        ResourceScope scope = new ResourceScope();
        scope.setPersonalProject(projectScope);
        scope.setAdministrativeTaskAssignments(true);
        resource = (Resource) controller.appInterface.loadFromID(sessionID, resource, scope).getRpmObject();
        // One assignment is expected, matching the one administrative task made on the pool.
        assertEquals(1, resource.getAdministrativeTaskAssignments().length);
        PersonalProject project = resource.getPersonalProject();
        // The personal project takes the resource's full name, not its user name.
        assertEquals("Timesheet User", project.getName());
        AdministrativeTask[] tasks = project.getAdministrativeProject().getAdministrativeTasks();
        assertEquals(1, tasks.length);
        assertEquals("Training", tasks[0].getName());

        PersonalTask task = new PersonalTask();
        task.setName("Reading");
        // The parent is the loaded personal project, so the task goes into this resource's
        // project.
        task.setParent(project);
        save(task, null);
        // Reloaded with the same scope; the new task is expected as the first personal task.
        resource = (Resource) controller.appInterface.loadFromID(sessionID, resource, scope).getRpmObject();
        assertEquals("Reading", resource.getPersonalProject().getPersonalTasks()[0].getName());
    }
}
