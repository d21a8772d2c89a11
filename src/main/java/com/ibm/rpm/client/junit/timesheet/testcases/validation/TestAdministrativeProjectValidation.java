/*
 * Checks that saving an administrative project is refused in two cases: when a new one with no ID
 * is created, and when a loaded one has its name changed. The rename test first calls init. init
 * saves a resource fixture in a pool and saves a default administrative task fixture for that
 * pool. It then reloads the resource with a scope that reaches its personal project's
 * administrative project, and keeps that project in adminProject. The resource and pool fields are
 * filled only by init.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeProject;
import com.ibm.rpm.timesheet.scope.AdministrativeProjectScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

/**
 * Tests administrative project validations
 * 
 * 
 */
public class TestAdministrativeProjectValidation extends GenericValidation {

    /**
     * administrative project
     */
    AdministrativeProject adminProject = null;

    /**
     * resource
     */
    Resource resource = null;

    /**
     * pool
     */
    Pool pool = null;

    /**
     * fail by creating a new administrative project
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureOnCreate() throws AssertionError, Exception {
        adminProject = new AdministrativeProject();
        // The ID is left null on a fresh object, and the single expected mock carries only the
        // class name, with no field name or ID.
        adminProject.setID(null);

        RPMExceptionMock[] expectedExceptions = {createRPMException(400094,
                adminProject.getClass().getName())};

        verifySaveMustFail(adminProject, null, expectedExceptions);
    }

    /**
     * the administrative project name is read only
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureReadOnly() throws AssertionError, Exception {
        init();
        // The name is changed only after loading, so the save carries an edit to a loaded project;
        // the expected mock names the field "name" and the loaded project's ID.
        adminProject.setName("new name");

        RPMExceptionMock[] expectedWarning = {createRPMException(400046,
                adminProject.getClass().getName(), "name", adminProject.getID())};

        // Here the mocks go in the fourth argument with the third null, while testFailureOnCreate
        // passes its mocks in the third argument of the three-argument form.
        verifySaveMustFail(adminProject, null, null, expectedWarning);
    }

    /**
     * loads an administrative project
     * 
     * @throws Exception
     */
    private void init() throws Exception {
        ResourceScope scope = new ResourceScope();
        // The parent scope is set so the saved resource can be asked for its parent, which init
        // then casts to Pool.
        scope.setParent(new PoolScope());
        scope.setCalendar(new CalendarScope());

        resource = ResourceFixture.createSaveFixture(scope, this);

        pool = (Pool) resource.getParent();

        // The default administrative task fixture is saved against the pool before the reload, and
        // its return value is not kept.
        DefaultAdministrativeTaskFixture.createSaveFixture(pool, this);

        PersonalProjectScope pps = new PersonalProjectScope();
        AdministrativeProjectScope aps = new AdministrativeProjectScope();
        // The reload reads through the personal project and then the administrative project, so
        // both nested scopes are set on the same resource scope used for the fixture.
        pps.setAdministrativeProject(aps);
        scope.setPersonalProject(pps);

        // The resource field is replaced by the reloaded copy, and the administrative project is
        // read from that copy rather than from the saved fixture.
        resource = (Resource) loadFromID(resource, scope);
        adminProject = resource.getPersonalProject().getAdministrativeProject();
    }
}
