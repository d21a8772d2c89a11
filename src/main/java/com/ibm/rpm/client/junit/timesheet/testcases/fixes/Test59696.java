/*
 * Checks that a resource's personal project, its personal tasks, and the administrative project
 * and tasks reached through it can each be loaded by XPath under /Resource[@id]/PersonalProject.
 * Two helpers build the data. One saves a pool holding a single default administrative task and a
 * resource in that pool; the other saves a fixture resource and adds one personal task to the
 * personal project found under it. Each test calls one helper first, because the helpers set the
 * shared resource field whose ID every query uses, and they also overwrite the shared rpmObjects
 * and result fields.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeProject;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.scope.AdministrativeProjectScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

public class Test59696 extends ClientTestController {
    /**
     * Null until a helper runs; a query built before that fails with a NullPointerException on
     * getID.
     */
    private Resource resource;
    /**
     * Holds the latest XPath result; loadPersonalProject overwrites it too.
     */
    private RPMObject rpmObjects[];
    private SingleResult result;

    /**
     * Loaded task names are compared against these two strings.
     */
    private String personalTaskName = "personalTaskFromAPI";
    private String adminTaskName = "adminTask";

    /**
     * We create the resource.
     *
     * @throws Exception
     */
    public void testLoadAdminProject() throws Exception {
        createResource();
        AdministrativeProjectScope adminProjectScope = new AdministrativeProjectScope();
        // Asks for the project's administrative tasks so the task array checked below is filled
        // in.
        adminProjectScope.setAdministrativeTasks(true);
        rpmObjects = loadFromXpath("/Resource[@id='" + resource.getID() + "']/PersonalProject/AdministrativeProject", adminProjectScope);
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof AdministrativeProject);
        AdministrativeProject adminProject = (AdministrativeProject) rpmObjects[0];
        assertNotNull(adminProject.getAdministrativeTasks());
        assertEquals(1, adminProject.getAdministrativeTasks().length);
        // The task reached through the resource carries the name given to the pool's default
        // administrative task in createResource.
        assertEquals(adminTaskName, adminProject.getAdministrativeTasks()[0].getName());
    }

    /**
     * We create a resource, the personal project and an admin project and tasks.
     *
     * @throws Exception
     */
    public void testLoadAdminTask() throws Exception {
        createResource();
        // No scope is needed here, because the path itself ends at the task.
        rpmObjects = loadFromXpath("/Resource[@id='" + resource.getID() + "']/PersonalProject/AdministrativeProject/AdministrativeTask", null);
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof AdministrativeTask);
        AdministrativeTask administrativeTask = (AdministrativeTask) rpmObjects[0];
        assertEquals(adminTaskName, administrativeTask.getName());
    }

    /**
     * We create the resource, a personal project and a personal task.
     *
     * @throws Exception
     */
    public void testLoadPersonalTask() throws Exception {
        // This helper uses a fixture resource, not the pool built by createResource.
        createPersonalTask();
        rpmObjects = loadFromXpath("/Resource[@id='" + resource.getID() + "']/PersonalProject/PersonalTask", null);
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof PersonalTask);
        PersonalTask personalTask = (PersonalTask) rpmObjects[0];
        assertEquals(personalTaskName, personalTask.getName());
    }

    /**
     * We create personal project and task for the resource.
     *
     * @throws Exception
     */
    public void testLoadPersonalProject() throws Exception {
        createPersonalTask();
        PersonalProjectScope personalProjectScope = new PersonalProjectScope();
        // Requests the personal tasks so the project comes back with the one added by
        // createPersonalTask.
        personalProjectScope.setPersonalTasks(true);
        rpmObjects = loadFromXpath("/Resource[@id='" + resource.getID() + "']/PersonalProject", personalProjectScope);
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof PersonalProject);
        PersonalProject personalProject = (PersonalProject) rpmObjects[0];
        // The personal project is expected to carry the resource's full name.
        assertEquals(resource.getFullName(), personalProject.getName());
        assertNotNull(personalProject.getPersonalTasks());
        assertEquals(1, personalProject.getPersonalTasks().length);
        assertEquals(personalTaskName, personalProject.getPersonalTasks()[0].getName());
    }

    private void createPersonalTask() throws Exception {
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        resource = ResourceFixture.createSaveFixture(resourceScope, this);
        // Depends on the resource field assigned just above for the query's ID.
        PersonalProject personalProject = loadPersonalProject();
        PersonalTask personalTask = new PersonalTask();
        personalTask.setParent(personalProject);
        personalTask.setName(personalTaskName);
        // The save result is kept in the shared field and must hold the stored task.
        result = save(personalTask, null);
        assertTrue(result.isSuccessful());
        assertNotNull(result.getRpmObject());
    }

    /**
     * Expects exactly one personal project under the current resource, named after its full name,
     * and fails otherwise.
     */
    private PersonalProject loadPersonalProject() throws Exception {
        rpmObjects = loadFromXpath("/Resource[@id='" + resource.getID() + "']/PersonalProject", null);
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof PersonalProject);
        PersonalProject personalProject = (PersonalProject) rpmObjects[0];
        assertEquals(resource.getFullName(), personalProject.getName());
        return personalProject;
    }

    /**
     * Saves the pool first and uses the returned copy as the resource's parent, then saves the
     * resource with the default calendar and stores the returned Resource in the shared field.
     */
    private void createResource() throws Exception {
        Pool pool = new Pool();
        pool.setName("newPool");
        DefaultAdministrativeTask administrativeTask = new DefaultAdministrativeTask();
        administrativeTask.setName(adminTaskName);
        pool.setAdministrativeTasks(new DefaultAdministrativeTask[]{administrativeTask});
        PoolScope poolScope = new PoolScope();
        poolScope.setAdministrativeTasks(true);
        result = save(pool, poolScope);
        pool = (Pool) result.getRpmObject();
        resource = new Resource();
        resource.setUserName("newResource");
        resource.setParent(pool);
        resource.setFullName("newResource");

        // Indexing [0] throws if no calendar has the ID DEFAULT_CALENDAR.
        RPMCalendar cal = (RPMCalendar) loadFromXpath("/RPMCalendar[@id='DEFAULT_CALENDAR']", null)[0];
        resource.setCalendar(cal);

        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        result = save(resource, resourceScope);
        assertTrue(result.isSuccessful());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof Resource);
        resource = (Resource) result.getRpmObject();
    }

}
