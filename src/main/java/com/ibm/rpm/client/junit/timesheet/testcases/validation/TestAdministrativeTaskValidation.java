/*
 * Checks that saving an administrative task is refused in two cases: when a new one with no ID is
 * created, and when a loaded one has seven of its fields changed. The read-only test first calls
 * init. init saves a resource fixture in a pool and saves a default administrative task fixture
 * for that pool. It then reloads the resource with a scope that asks for the administrative
 * project's tasks, and keeps the first task in adminTask. The resource and pool fields are filled
 * only by init, so testFailureOnCreate leaves them null.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.scope.AdministrativeProjectScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

import java.util.GregorianCalendar;

/**
 * Tests administrative task validations
 * 
 * 
 */
public class TestAdministrativeTaskValidation extends GenericValidation {

    /**
     * administrative task
     */
    AdministrativeTask adminTask = null;

    /**
     * resource
     */
    Resource resource = null;

    /**
     * pool
     */
    Pool pool = null;

    /**
     * fail by creating a new administrative task
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testFailureOnCreate() throws AssertionError, Exception {
        adminTask = new AdministrativeTask();
        // The ID stays null on a fresh task, and the expected mock carries only the class name.
        adminTask.setID(null);

        RPMExceptionMock[] expectedExceptions = {createRPMException(400094,
                adminTask.getClass().getName())};

        verifySaveMustFail(adminTask, null, expectedExceptions);
    }

    /**
     * save fails because the modified fields are read only
     * 
     * @throws Exception
     */
    public void testFailureReadOnlyFields() throws Exception {
        init();

        // Seven fields are set on the loaded task, each matched below by one 400046 mock that
        // names the field and the task's ID.
        adminTask.setName(HelperTestUtilities.createName());
        adminTask.setActual(new Double(5.00));
        adminTask.setEETC(new Double(3.00));
        adminTask.setFinishDate(new GregorianCalendar());
        adminTask.setPercentageCompleted(new Double(30.00));
        adminTask.setPercentageWork(new Double(25.00));
        adminTask.setStartDate(new GregorianCalendar());

        // Field names in the mocks are given as strings, so "EETC" and the camel-case names must
        // match what the server reports for the setters called above.
        RPMExceptionMock[] expectedWarnings = {
                createRPMException(400046, adminTask.getClass().getName(), "name",
                        adminTask.getID()),
                createRPMException(400046, adminTask.getClass().getName(), "actual",
                        adminTask.getID()),
                createRPMException(400046, adminTask.getClass().getName(), "EETC",
                        adminTask.getID()),
                createRPMException(400046, adminTask.getClass().getName(), "finishDate",
                        adminTask.getID()),
                createRPMException(400046, adminTask.getClass().getName(), "percentageCompleted",
                        adminTask.getID()),
                createRPMException(400046, adminTask.getClass().getName(), "percentageWork",
                        adminTask.getID()),
                createRPMException(400046, adminTask.getClass().getName(), "startDate",
                        adminTask.getID())};

        // The mocks go in the fourth argument with the third null, unlike the create test, which
        // passes its mocks in the third argument of the three-argument form.
        verifySaveMustFail(adminTask, null, null, expectedWarnings);
    }

    /**
     * loads an administrative task
     * 
     * @throws Exception
     */
    private void init() throws Exception {
        ResourceScope scope = new ResourceScope();
        // The parent scope is set so the saved resource can be asked for its parent, which init
        // casts to Pool.
        scope.setParent(new PoolScope());
        scope.setCalendar(new CalendarScope());

        resource = ResourceFixture.createSaveFixture(scope, this);

        pool = (Pool) resource.getParent();

        // The default administrative task fixture is saved for the pool before the reload, and
        // init takes its task from that reload, so this save has to come first.
        DefaultAdministrativeTaskFixture.createSaveFixture(pool, this);

        PersonalProjectScope pps = new PersonalProjectScope();
        AdministrativeProjectScope aps = new AdministrativeProjectScope();
        // Without the tasks flag the reload is not asked for the task list that init indexes into.
        aps.setAdministrativeTasks(true);
        pps.setAdministrativeProject(aps);
        scope.setPersonalProject(pps);

        // The resource is reloaded with the same scope object, now carrying the personal project
        // branch.
        resource = (Resource) loadFromID(resource, scope);
        // Only the first element is taken, so the reload must return at least one task, or the
        // indexing throws.
        adminTask = resource.getPersonalProject().getAdministrativeProject()
                .getAdministrativeTasks()[0];
    }
}
