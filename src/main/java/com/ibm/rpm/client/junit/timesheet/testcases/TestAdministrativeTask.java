/*
 * Builds a resource in a pool, adds an administrative task to that pool, and checks that the task
 * loads back together with its parent. setUp saves the resource, creates the task for the
 * resource's pool, then reloads the resource with a scope that reaches through its personal
 * project and administrative project down to the tasks, and keeps the first task it finds.
 * testLoadWithParent starts from that task.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeProject;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.scope.AdministrativeProjectScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

public class TestAdministrativeTask extends ClientTestController
{

    AdministrativeTask adminTask = null;

    Resource resource = null;

    Pool pool = null;

    public void testLoadWithParent() throws Exception
    {
        RPMObjectScope scope = new RPMObjectScope();
        // The nested parent scope requests the parent object, so the asserts below have a parent
        // to inspect.
        scope.setParent(new RPMObjectScope());
        adminTask = (AdministrativeTask)this.loadFromID(adminTask, scope);
        assertNotNull(adminTask);
        assertNotNull(adminTask.getParent());
        assertTrue(adminTask.getParent() instanceof AdministrativeProject);
    }

    protected void setUp() throws Exception
    {
        super.setUp();

        // create Resource
        ResourceScope scope = new ResourceScope();
        // Pool and calendar are scoped so the saved resource comes back with its Pool parent,
        // which the cast to Pool relies on.
        scope.setParent(new PoolScope());
        scope.setCalendar(new CalendarScope());

        resource = ResourceFixture.createSaveFixture(scope, this);
        pool = (Pool)resource.getParent();

        // create AdministrativeTask
        DefaultAdministrativeTaskFixture.createSaveFixture(pool, this);

        // reload the Resource with its administrative tasks
        AdministrativeProjectScope aps = new AdministrativeProjectScope();
        aps.setAdministrativeTasks(true);

        PersonalProjectScope pps = new PersonalProjectScope();
        pps.setAdministrativeProject(aps);

        // The same resource scope is extended rather than replaced, so the reload still brings
        // pool and calendar along with the personal project chain.
        scope.setPersonalProject(pps);

        // Element 0 of the task array is read next, so this reload must return at least one
        // administrative task or setUp fails.
        resource = (Resource)loadFromID(resource, scope);

        // take AdministrativeTask from the Resource's personal project
        adminTask = resource.getPersonalProject().getAdministrativeProject().getAdministrativeTasks()[0];
    }
}
