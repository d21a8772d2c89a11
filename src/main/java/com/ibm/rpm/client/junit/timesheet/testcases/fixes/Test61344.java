/*
 * Verifies that the check-out state of a resource's timesheet-related objects moves as one unit.
 * The objects are its administrative and personal task assignments, the personal task, a step, and
 * three summary timesheets across two projects in different portfolios. setUp logs in as the
 * static resource and makes sure each of those objects exists, creating any that are missing. Each
 * test then switches off automatic checkout and acts on a single object through the application
 * interface: check out, check in, force check-in, or log out. It then asserts the same checked-out
 * or checked-in state on all seven objects. tearDown checks the administrative assignment back in,
 * which relies on that cascade to leave nothing checked out for the next test.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.PersonalTaskFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests when 61344 fixed.
 */
public class Test61344 extends ClientTestController {
    /**
     * Scope used when loading the resource's parent pool; it asks for the pool's administrative
     * tasks.
     */
    private PoolScope poolScope;
    /**
     * Scope reused for every reload of the resource, so each reload brings back administrative and
     * personal task assignments and the personal project.
     */
    private ResourceScope resourceScope;
    /**
     * The static resource whose user runs the tests; replaced by a fresh load whenever setUp
     * creates tasks for it.
     */
    private Resource resource;
    /**
     * First administrative task assignment of the resource; it is one of the check-out targets and
     * the object that tearDown checks back in.
     */
    private AdministrativeTaskAssignment administrativeTaskAssignment1;
    private PersonalTaskAssignment personalTaskAssignment1;
    /**
     * Timesheet whose task assignment also owns step1, so the step and this timesheet share one
     * assignment.
     */
    private SummaryTimesheet summaryTimesheet1;
    private Step step1;
    /**
     * Step timesheet given the same week as summaryTimesheet1 before the step is saved with it.
     */
    private StepTimesheet stepTimesheet1;
    /**
     * Timesheet on a second task in the same project as summaryTimesheet1.
     */
    private SummaryTimesheet summaryTimesheet2;
    /**
     * Timesheet on a task whose project sits in a separately created portfolio; the tests assert
     * it follows the cascade too.
     */
    private SummaryTimesheet summaryTimesheet3;


    protected void setUp() throws Exception {
        super.setUp();

        poolScope = new PoolScope();
        poolScope.setAdministrativeTasks(true);
        resourceScope = new ResourceScope();
        resourceScope.setParent(poolScope);
        resourceScope.setAdministrativeTaskAssignments(true);
        resourceScope.setPersonalProject(new PersonalProjectScope());
        resourceScope.setPersonalTaskAssignments(true);

        // Loads the shared static resource with resourceScope, so the assignment arrays and
        // personal project can be inspected below.
        resource = ResourceFixture.loadStaticFixture(this, resourceScope);

        // The current session is closed and a new one opened as the static resource, so every
        // later checkOut and isCheckedOut call acts for this user.
        getAuthenticateInterface().logout(sessionid);
        performLogin(resource.getUserName(), ResourceFixture.STATIC_RESOURCE_PASSWORD);

        // The null check and the length check both lead to creation, because either form can mean
        // the resource has no administrative tasks.
        if ((resource.getAdministrativeTaskAssignments() == null)
            || (resource.getAdministrativeTaskAssignments().length == 0)) {
            // Default administrative tasks are created on the resource's parent pool, so the
            // resource must be reloaded to see its new assignments.
            DefaultAdministrativeTaskFixture.createSaveFixture((Pool) resource.getParent(), this);
            // Reloads with the same scope; without this the local resource would still carry the
            // old, empty assignment array.
            resource = (Resource) loadFromID(resource, resourceScope);
            assertNotNull(resource.getAdministrativeTaskAssignments());
        }

        // Takes the first element, which relies on the branch above having left a non-empty array.
        administrativeTaskAssignment1 = resource.getAdministrativeTaskAssignments()[0];

        if ((resource.getPersonalTaskAssignments() == null) || (resource.getPersonalTaskAssignments().length == 0)) {
            // The personal project must be present, since personal tasks are created inside it and
            // the scope requested it.
            assertNotNull(resource.getPersonalProject());
            PersonalTaskFixture.createSaveFixture(resource.getPersonalProject(), this);

            // Reloads so the personal task assignments created just above become visible on the
            // resource.
            resource = (Resource) loadFromID(resource, resourceScope);
            assertNotNull(resource.getPersonalTaskAssignments());
        }

        personalTaskAssignment1 = resource.getPersonalTaskAssignments()[0];

        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setContainingProject(new WorkElementScope());

        // Creates and saves the first task with the scope above; its containing project becomes
        // the home of workElement2.
        WorkElement workElement1 = WorkElementFixture.createSaveFixture(new Task(), workElementScope, this);

        // Assigns the resource to the first task; this assignment feeds both summaryTimesheet1 and
        // step1.
        TaskAssignment taskAssignment1 =
            TaskAssignmentFixture.createSaveFixture(workElement1, resource, null, this);

        // Summary timesheet for the first assignment; its week and its task assignment are read
        // back for the step below.
        summaryTimesheet1 = SummaryTimesheetFixture
            .createSaveFixture(taskAssignment1, null, null, true, this);

        stepTimesheet1 = new StepTimesheet();
        // Copies the week, so the step timesheet falls in the same week as summaryTimesheet1.
        stepTimesheet1.setWeekOf(summaryTimesheet1.getWeekOf());

        StepScope stepScope = new StepScope();
        // Requests timesheets on the step scope, so the saved step is returned together with its
        // step timesheet.
        stepScope.setTimesheets(true);
        // The step is created under the task assignment read back from summaryTimesheet1, tying it
        // to that timesheet's assignment.
        step1 = StepFixture.createSaveFixture((TaskAssignment) summaryTimesheet1.getTaskAssignment(), stepScope,
            new StepTimesheet[]{stepTimesheet1}, this);

        // Second task, placed in the first task's containing project, so summaryTimesheet2 shares
        // a project with summaryTimesheet1.
        WorkElement workElement2 =
            WorkElementFixture
                .createSaveFixture(workElement1.getContainingProject(), new Task(), workElementScope, this);

        TaskAssignment taskAssignment2 =
            TaskAssignmentFixture.createSaveFixture(workElement2, resource, null, this);

        // Second summary timesheet for the same resource, on the second task.
        summaryTimesheet2 = SummaryTimesheetFixture
            .createSaveFixture(taskAssignment2, null, null, true, this);

        // a timesheet on a project in a separate portfolio
        Portfolio portfolio3 = PortfolioFixture.createSaveFixture(this);
        // The project is only built here, not saved, so its portfolio can be set before the first
        // save.
        Project project3 = (Project) WorkElementFixture.createFixture(null, new Project(), workElementScope, this);
        project3.setPortfolio(portfolio3);
        // Saving after setting the portfolio files project3 under portfolio3 rather than the first
        // project's portfolio.
        save(project3, null);
        // Creates a task inside project3 and assigns the resource to it, giving a third timesheet
        // outside the first portfolio.
        WorkElement workElement3 = WorkElementFixture.createSaveFixture(project3, new Task(), workElementScope, this);
        TaskAssignment taskAssignment3 = TaskAssignmentFixture.createSaveFixture(workElement3, resource, null, this);
        summaryTimesheet3 = SummaryTimesheetFixture.createSaveFixture(taskAssignment3, null, null, true, this);
    }

    protected void tearDown() throws Exception {
        // Only the administrative assignment is checked, because checking it in releases the whole
        // set, as testCheckInAdministrativeTaskAssignmentMakesEverythingCheckedIn asserts. Tests
        // that end already checked in skip the call.
        if (isCheckedOut(administrativeTaskAssignment1)) {
            checkIn(administrativeTaskAssignment1);
        }

        super.tearDown();
    }

    /**
     * Checking out the administrative assignment must check out all seven objects, including the
     * timesheet in the other portfolio, with no errors or warnings.
     */
    public void testCheckOutAdministrativeTaskAssignmentMakesEverythingCheckedOut() throws Exception {
        // Automatic checkout is switched off first, so the states asserted come from the explicit
        // checkOut call.
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), administrativeTaskAssignment1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertTrue(isCheckedOut(administrativeTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertTrue(isCheckedOut(summaryTimesheet1));
        assertTrue(isCheckedOut(step1));
        assertTrue(isCheckedOut(summaryTimesheet2));
        assertTrue(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Same cascade, starting from the personal task assignment instead of the administrative one.
     */
    public void testCheckOutPersonalTaskAssignmentMakesEverythingCheckedOut() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), personalTaskAssignment1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertTrue(isCheckedOut(administrativeTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertTrue(isCheckedOut(summaryTimesheet1));
        assertTrue(isCheckedOut(step1));
        assertTrue(isCheckedOut(summaryTimesheet2));
        assertTrue(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Same cascade, starting from the personal task itself rather than its assignment.
     */
    public void testCheckOutPersonalTaskMakesEverythingCheckedOut() throws Exception {
        disableAutomaticCheckout();
        Result result =
            getApplicationInterface().checkOut(getSessionID(), personalTaskAssignment1.getPersonalTask(), false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertTrue(isCheckedOut(administrativeTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertTrue(isCheckedOut(summaryTimesheet1));
        assertTrue(isCheckedOut(step1));
        assertTrue(isCheckedOut(summaryTimesheet2));
        assertTrue(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Same cascade, starting from a summary timesheet; summaryTimesheet2 and summaryTimesheet3
     * must follow even though they sit on other tasks.
     */
    public void testCheckOutSummaryTimesheetMakesEverythingCheckedOut() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), summaryTimesheet1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertTrue(isCheckedOut(administrativeTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertTrue(isCheckedOut(summaryTimesheet1));
        assertTrue(isCheckedOut(step1));
        assertTrue(isCheckedOut(summaryTimesheet2));
        assertTrue(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Same cascade, starting from the step that belongs to summaryTimesheet1's assignment.
     */
    public void testCheckOutStepMakesEverythingCheckedOut() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), step1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertTrue(isCheckedOut(administrativeTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1));
        assertTrue(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertTrue(isCheckedOut(summaryTimesheet1));
        assertTrue(isCheckedOut(step1));
        assertTrue(isCheckedOut(summaryTimesheet2));
        assertTrue(isCheckedOut(summaryTimesheet3));
    }

    /**
     * A checkout made in one session must be reported to a second session of the same user as
     * checked out by that resource. It must also survive the second session's logout.
     */
    public void testCheckOutInAnotherSession() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), summaryTimesheet1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertTrue(isCheckedOut(summaryTimesheet1));

        // The first session id is kept because performLogin replaces sessionid with the new
        // session's id.
        String tempSessionid = sessionid;
        //login into another session
        performLogin(resource.getUserName(), ResourceFixture.STATIC_RESOURCE_PASSWORD);
        AlreadyCheckedOutResult alreadyCheckedOutResult =
            getApplicationInterface().isCheckedOut(sessionid, summaryTimesheet1);
        assertTrue(alreadyCheckedOutResult.isCheckedOut());
        // Compares IDs, because the checked-out-by object returned by the query is a different
        // instance from the local resource.
        assertEquals(resource.getID(), alreadyCheckedOutResult.getCheckedOutBy().getID());

        getAuthenticateInterface().logout(sessionid);
        // Restores the first session, so the final assertion and tearDown act on the session that
        // holds the checkout.
        sessionid = tempSessionid;
        assertTrue(isCheckedOut(summaryTimesheet1));
    }

    /**
     * Check-out then check-in of the administrative assignment; the check-in must release all
     * seven objects.
     */
    public void testCheckInAdministrativeTaskAssignmentMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), administrativeTaskAssignment1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        result = getApplicationInterface().checkIn(getSessionID(), administrativeTaskAssignment1);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Check-in through the personal task assignment must release the whole set, including the
     * administrative assignment.
     */
    public void testCheckInPersonalTaskAssignmentMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), personalTaskAssignment1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        result = getApplicationInterface().checkIn(getSessionID(), personalTaskAssignment1);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Check-in through a summary timesheet must release the other timesheets, the step and both
     * kinds of assignment.
     */
    public void testCheckInSummaryTimesheetMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), summaryTimesheet1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        result = getApplicationInterface().checkIn(getSessionID(), summaryTimesheet1);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Check-in through the step must release the same set as the other check-in tests.
     */
    public void testCheckInStepMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), step1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        result = getApplicationInterface().checkIn(getSessionID(), step1);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Force check-in is called from the session that made the checkout, and must release every
     * object just as a normal check-in does.
     */
    public void testForceCheckInAdministrativeTaskAssignmentMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), administrativeTaskAssignment1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        result = getApplicationInterface().forceCheckinOnRPMObjectCheckOut(getSessionID(), administrativeTaskAssignment1);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Force check-in through the personal task assignment must release all seven objects.
     */
    public void testForceCheckInPersonalTaskAssignmentMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), personalTaskAssignment1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        result = getApplicationInterface().forceCheckinOnRPMObjectCheckOut(getSessionID(), personalTaskAssignment1);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Force check-in through a summary timesheet must release all seven objects.
     */
    public void testForceCheckInSummaryTimesheetMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), summaryTimesheet1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        result = getApplicationInterface().forceCheckinOnRPMObjectCheckOut(getSessionID(), summaryTimesheet1);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Force check-in through the step must release all seven objects.
     */
    public void testForceCheckInStepMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), step1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        result = getApplicationInterface().forceCheckinOnRPMObjectCheckOut(getSessionID(), step1);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());
        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }

    /**
     * Ending the session that made the checkout must release every object, with no explicit
     * check-in.
     */
    public void testLogoutMakesEverythingCheckedIn() throws Exception {
        disableAutomaticCheckout();
        Result result = getApplicationInterface().checkOut(getSessionID(), administrativeTaskAssignment1, false);

        assertNull(result.getErrors());
        assertNull(result.getWarnings());

        getAuthenticateInterface().logout(sessionid);
        // A new login is needed so the isCheckedOut calls below have a live session; tearDown then
        // finds nothing checked out.
        performLogin(resource.getUserName(), ResourceFixture.STATIC_RESOURCE_PASSWORD);

        assertFalse(isCheckedOut(administrativeTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1));
        assertFalse(isCheckedOut(personalTaskAssignment1.getPersonalTask()));
        assertFalse(isCheckedOut(summaryTimesheet1));
        assertFalse(isCheckedOut(step1));
        assertFalse(isCheckedOut(summaryTimesheet2));
        assertFalse(isCheckedOut(summaryTimesheet3));
    }
}
