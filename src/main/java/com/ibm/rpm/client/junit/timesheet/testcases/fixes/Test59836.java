package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import junit.framework.Assert;

/**
 * This test class tests the auto check in after a resource is logged out of the
 * application, and manual check out and check in of summary timesheets and steps.
 */
public class Test59836 extends ClientTestController {
    /**
     * Number of child resources the pool fixture creates; the tests only use the first resource.
     */
    private int nbChildren = 2;

    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Logging out must release a manual checkout, so after logging back in the timesheet is
     * reported as not checked out.
     */
    public void testAutomaticCheckinAfterLogout() throws Exception {

        // check the auto check in function
        // 1. turn off the automatic check out

        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope(
                false, false, true, true, true);
        SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(null, null, scope, false, this);

        // disable auto check out
        disableAutomaticCheckout();

        // 2. check out the summary timesheet
        checkOut(summaryTimesheet, false);

        Assert.assertTrue(isCheckedOut(summaryTimesheet));

        // logout the resource without checking in the timesheet
        getAuthenticateInterface().logout(getSessionID());
        // A new session is started; the setting below is applied again after the new login.
        performLogin();

        // disable the automatic check out again
        disableAutomaticCheckout();

        AlreadyCheckedOutResult result = getApplicationInterface().
                isCheckedOut(getSessionID(), summaryTimesheet);
        assertFalse(result.isCheckedOut());

    }

    /**
     * Create summary timesheets for an admin task assignment, disable the
     * automatic checkout, check out the summary timesheets, update them and
     * check them in again.
     *
     */
    public void testAdminTaskWithHoursWithManualCheckout() throws Exception {

        // initialize the scopes for this test
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        resourceScope.setAdministrativeTaskAssignments(true);
        PoolScope mainScope = new PoolScope();
        mainScope.setAdministrativeTasks(true);
        mainScope.setResources(resourceScope);

        // create a pool
        Pool mainPool = PoolFixture.createFixture(false, nbChildren, mainScope, this);
        // Only the ID is taken from the save result; the pool is then reloaded with mainScope so
        // resources and their admin task assignments are filled in.
        Pool saved = savePool(mainPool, mainScope);
        mainPool.setID(saved.getID());
        mainPool = (Pool) loadFromID(mainPool, mainScope);
        SummaryTimesheetScope stScope = SummaryTimesheetFixture.createScope(true, true, false, true, false);

        // take the first admin task assignment of the first resource
        AdministrativeTaskAssignment adminTask1 = mainPool.getResources()[0].
                getAdministrativeTaskAssignments()[0];

        // create 2 summary timesheets associated with this administrative task
        // assignments. create one.
        SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createFixture(adminTask1, null, stScope, true, this);
        SingleResult result = save(summaryTimesheet, stScope);
        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();

        // Same assignment as adminTask1, so both timesheets hang off one administrative task
        // assignment.
        AdministrativeTaskAssignment adminTask2 = mainPool.getResources()[0].
                getAdministrativeTaskAssignments()[0];

        SummaryTimesheet summaryTimesheet2 = SummaryTimesheetFixture.createFixture(adminTask2, null, stScope, true, this);
        SingleResult result2 = save(summaryTimesheet2, stScope);
        summaryTimesheet2 = (SummaryTimesheet) result2.getRpmObject();

        // disable auto check out
        disableAutomaticCheckout();

        checkOut(summaryTimesheet, false);
        Assert.assertTrue(isCheckedOut(summaryTimesheet));

        checkOut(summaryTimesheet2, false);
        Assert.assertTrue(isCheckedOut(summaryTimesheet2));

        // now update the summary timesheets
        summaryTimesheet = SummaryTimesheetFixture.updateFixture(summaryTimesheet, stScope, true, this);
        SingleResult result3 = save(summaryTimesheet, stScope);
        summaryTimesheet = (SummaryTimesheet) result3.getRpmObject();
        summaryTimesheet2 = SummaryTimesheetFixture.updateFixture(summaryTimesheet2, stScope, true, this);
        SingleResult result4 = save(summaryTimesheet2, stScope);
        summaryTimesheet2 = (SummaryTimesheet) result4.getRpmObject();

        // checkIn the timesheets
        checkIn(summaryTimesheet);
        Assert.assertFalse(isCheckedOut(summaryTimesheet));

        checkIn(summaryTimesheet2);
        Assert.assertFalse(isCheckedOut(summaryTimesheet2));

    }

    private Pool savePool(Pool p, PoolScope scope) throws AssertionError,
            Exception {
        SingleResult result = save(p, scope);
        p = (Pool) result.getRpmObject();
        return p;
    }

    public void testStepWithHoursWithManualCheckout() throws Exception {

        StepScope scope = StepFixture.createScope(true, true, false, true, false, true);

        // create a task assignment
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);

        // add one step to this tasks assignment.
        Step step1 = StepFixture.createFixture(taskAssignment, scope, null, this);
        SingleResult result1 = save(step1, scope);
        step1 = (Step) result1.getRpmObject();

        Step step2 = StepFixture.createFixture(taskAssignment, scope, null, this);
        // Step weights are kept summing to 100: e.g. step1 weight 40 gives step2 60.
        step2.setWeight(new Double(100 - step1.getWeight().doubleValue()));
        SingleResult result2 = save(step2, scope);
        step2 = (Step) result2.getRpmObject();

        // update the steps
        step1 = StepFixture.updateFixture(step1, scope, this);
        // Rebalanced again after updateFixture may have changed the weights, so the pair still
        // totals 100 before saving.
        step1.setWeight(new Double(100 - step2.getWeight().doubleValue()));

        step2 = StepFixture.updateFixture(step2, scope, this);
        step2.setWeight(new Double(100 - step1.getWeight().doubleValue()));

        // disable auto check out
        disableAutomaticCheckout();

        // check out the steps
        checkOut(step1, false);

        Assert.assertTrue(isCheckedOut(step1));

        checkOut(step2, false);
        Assert.assertTrue(isCheckedOut(step2));

        // save both steps
        SingleResult result3 = save(step1, scope);
        step1 = (Step) result3.getRpmObject();

        SingleResult result4 = save(step2, scope);
        step2 = (Step) result4.getRpmObject();

        // check in the steps
        checkIn(step1);
        Assert.assertFalse(isCheckedOut(step1));

        checkIn(step2);
        Assert.assertFalse(isCheckedOut(step2));

    }
}
