/*
 * Tests resource task assignments: how actual work, the remaining estimate, percentage of work and
 * percentage complete relate once a plan exists, and how the shown-in-timesheet flag is saved and
 * queried. setUp saves a task under a new proposal and a resource in a new pool, then builds an
 * unsaved assignment linking them with a security role, plus the scope used for later saves and
 * reloads. Each test first calls copyProposedToPlan, which stores the assignment, reloads it and
 * asks the application interface to copy proposed values into the plan. The test then changes one
 * value, saves, reloads by XPath and checks the recalculated fields.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestTaskAssignment extends ClientTestController {

    /**
     * Assignment under test. setUp creates it unsaved, and copyProposedToPlan replaces it with the
     * reloaded stored copy, so later steps work with server-assigned IDs.
     */
    ResourceTaskAssignment rta;
    /**
     * Scope shared by the assignment saves and reloads; it nests the work element and resource
     * scopes, and copyProposedToPlan adds a task assignment scope to it.
     */
    ResourceTaskAssignmentScope rtaScope;

    public void setUp() throws Exception {
        // set up controller
        super.setUp();

        SecurityRole securityRole = new SecurityRole();
        // The security role is referenced only by this fixed ID; it is not loaded first.
        securityRole.setID("SCTASKRESPONSIBLE");

        WorkElementScope workElementScope = new WorkElementScope();
        // This scope is used to save the proposal and the task, and it is also the parent scope
        // inside rtaScope.
        workElementScope.setContainingProject(new WorkElementScope());
        workElementScope.setParent(new WorkElementScope());

        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setParent(new PoolScope());
        resourceScope.setCalendar(new CalendarScope());

        // The task is created and saved before the assignment, which needs it as its parent.
        Task parentTask = createTask(workElementScope);

        rta = new ResourceTaskAssignment();
        rta.setSecurityRole(securityRole);
        // createResource saves the resource first, so the assignment refers to a stored resource.
        rta.setResource(createResource(resourceScope));
        rta.setParent(parentTask);

        rtaScope = new ResourceTaskAssignmentScope();
        rtaScope.setParent(workElementScope);
        rtaScope.setResource(resourceScope);
    }

    public void testModifyActualWork() throws Exception {
        ResourceTaskAssignment reloaded = copyProposedToPlan();

        final Double U32 = new Double(32);
        final Double U100 = new Double(100);

        // change actual work
        reloaded.getTaskAssignment().setActualWork(U32);

        // save it
        SingleResult result = save(reloaded, rtaScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());

        // reload and check
        RPMObject[] rpmObjects = loadFromXpath(
                "/ResourceTaskAssignment[id='" + reloaded.getID() + "']",
                rtaScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ResourceTaskAssignment);
        reloaded = (ResourceTaskAssignment) rpmObjects[0];
        logger.debug("actual work after reload: " +
                reloaded.getTaskAssignment().getActualWork());
        logger.debug("% work after reload: " +
                reloaded.getTaskAssignment().getPercentageWork());
        logger.debug("% complete after reload: " +
                reloaded.getTaskAssignment().getPercentageComplete());
        // testModifyPercentageWork expects 50 percent to equal 4 hours, which implies 8 hours of
        // planned work after the copy; 32 actual hours is four times that, and both percentages
        // are expected to be 100.
        assertEquals(reloaded.getTaskAssignment().getActualWork(), U32);
        assertEquals(reloaded.getTaskAssignment().getPercentageWork(), U100);
        assertEquals(reloaded.getTaskAssignment().getPercentageComplete(), U100);
    }

    public void testUpdateActualWorkAndEETC() throws Exception {
        ResourceTaskAssignment reloaded = copyProposedToPlan();

        final Double U4 = new Double(4);

        // change actual work and EETC
        reloaded.getTaskAssignment().setActualWork(U4);
        // Actual work and the remaining estimate are changed in one save. The test asserts only
        // that both come back as sent and logs the percentages without checking them.
        reloaded.getTaskAssignment().setEETCHours(U4);

        // save it
        SingleResult result = save(reloaded, rtaScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());

        // reload and check
        RPMObject[] rpmObjects = loadFromXpath(
                "/ResourceTaskAssignment[id='" + reloaded.getID() + "']",
                rtaScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ResourceTaskAssignment);
        reloaded = (ResourceTaskAssignment) rpmObjects[0];
        logger.debug("actual work after reload: " +
                reloaded.getTaskAssignment().getActualWork());
        logger.debug("% work after reload: " +
                reloaded.getTaskAssignment().getPercentageWork());
        logger.debug("% complete after reload: " +
                reloaded.getTaskAssignment().getPercentageComplete());
        assertEquals(reloaded.getTaskAssignment().getActualWork(), U4);
        assertEquals(reloaded.getTaskAssignment().getEETCHours(), U4);
    }

    public void testModifyPercentageComplete() throws Exception {
        ResourceTaskAssignment reloaded = copyProposedToPlan();

        final Double U0 = new Double(0);
        final Double U10 = new Double(10);

        // change percentage
        reloaded.getTaskAssignment().setPercentageComplete(U10);

        // save it
        SingleResult result = save(reloaded, rtaScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());

        // reload and check
        RPMObject[] rpmObjects = loadFromXpath("/ResourceTaskAssignment[id='" +
                reloaded.getID() + "']",
                rtaScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ResourceTaskAssignment);
        reloaded = (ResourceTaskAssignment) rpmObjects[0];
        logger.debug("actual work after reload: " +
                reloaded.getTaskAssignment().getActualWork());
        logger.debug("%work after reload: " +
                reloaded.getTaskAssignment().getPercentageWork());
        logger.debug("%complete after reload: " +
                reloaded.getTaskAssignment().getPercentageComplete());
        // Raising percentage complete to 10 is expected to leave actual work and percentage of
        // work at 0, so percentage complete does not drive the work figures.
        assertEquals(reloaded.getTaskAssignment().getActualWork(), U0);
        assertEquals(reloaded.getTaskAssignment().getPercentageWork(), U0);
        assertEquals(reloaded.getTaskAssignment().getPercentageComplete(), U10);
    }

    public void testModifyPercentageWork() throws Exception {
        ResourceTaskAssignment reloaded = copyProposedToPlan();

        final Double U4 = new Double(4);
        final Double U50 = new Double(50);

        // change percentage
        reloaded.getTaskAssignment().setPercentageWork(U50);

        // save it
        SingleResult result = save(reloaded, rtaScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());

        // reload and check
        RPMObject[] rpmObjects = loadFromXpath("/ResourceTaskAssignment[id='" +
                reloaded.getID() + "']",
                rtaScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ResourceTaskAssignment);
        reloaded = (ResourceTaskAssignment) rpmObjects[0];
        logger.debug("actual work after reload: " +
                reloaded.getTaskAssignment().getActualWork());
        logger.debug("%work after reload: " +
                reloaded.getTaskAssignment().getPercentageWork());
        logger.debug("%complete after reload: " +
                reloaded.getTaskAssignment().getPercentageComplete());
        // Setting 50 percent of work is expected to produce 4 actual hours, half of the 8 planned
        // hours, and to move percentage complete to 50 as well.
        assertEquals(reloaded.getTaskAssignment().getActualWork(), U4);
        assertEquals(reloaded.getTaskAssignment().getPercentageWork(), U50);
        assertEquals(reloaded.getTaskAssignment().getPercentageComplete(), U50);
    }

    private ResourceTaskAssignment copyProposedToPlan() throws Exception {
        TaskAssignmentScope taScope = new TaskAssignmentScope();
        // The task assignment scope is added to the shared rtaScope, so it stays in place for the
        // saves and reloads in the calling test.
        rtaScope.setTaskAssignment(taScope);

        TaskAssignment taskAssignment = new TaskAssignment();
        // A newly created task assignment is attached on each call, so every test starts from a
        // fresh one.
        rta.setTaskAssignment(taskAssignment);

        // save it
        save(rta, rtaScope);
        RPMObject[] rpmObjects = loadFromXpath(
                "/ResourceTaskAssignment[id='" + rta.getID() + "']",
                rtaScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ResourceTaskAssignment);
        // The field is replaced with the reloaded copy so the copy call below and later saves
        // operate on an object that carries stored IDs.
        rta = (ResourceTaskAssignment) rpmObjects[0];
        assertNotNull(rta.getTaskAssignment().getID());

        // copy proposed to plan
        ResourceTaskAssignment reloaded =
                (ResourceTaskAssignment) getApplicationInterface().
                        copyAssignmentProposedToPlan(
                                getSessionID(), rta, rtaScope).getRpmObject();
        // The copy is made by a dedicated application interface call with the current session ID;
        // a non-null planned duration afterwards shows the plan received values.
        assertNotNull(reloaded.getTaskAssignment());
        assertNotNull(reloaded.getTaskAssignment().getPlannedDurationHours());
        return reloaded;
    }

    private Resource createResource(ResourceScope resourceScope) throws Exception {
        Resource resource = new Resource();
        resource.setFullName("RTA Tester");
        // The resource gets a newly saved pool as its parent and the calendar fixture meant for
        // inserts.
        resource.setParent(PoolFixture.createSaveFixture(this));
        resource.setCalendar(
                RPMCalendarFixture.retrieveStaticFixtureForInserts(this));
        // The local object, not the save result, is returned and set on the assignment.
        save(resource, resourceScope);
        return resource;
    }

    private Task createTask(WorkElementScope workElementScope) throws Exception {
        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());
        // The proposal is replaced with its saved copy before it becomes the task's parent; the
        // task is likewise replaced with its saved copy.
        proposal = (Proposal) (save(proposal, workElementScope).getRpmObject());

        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setParent(proposal);
        task = (Task) save(task, workElementScope).getRpmObject();
        return task;
    }

    public void testShownInTimesheet() throws Exception {
        ResourceTaskAssignment reloaded = copyProposedToPlan();

        doTestShownInTimesheet(reloaded.getTaskAssignment());
    }

    private void doTestShownInTimesheet(GenericTaskAssignment taskAssignment) throws Exception {
        // Right after the copy to plan the flag is expected to be false, so the first update to
        // true is a real change.
        Boolean isShownInTimesheet = taskAssignment.getShownInTimesheet();
        assertNotNull(isShownInTimesheet);
        assertEquals(Boolean.FALSE, isShownInTimesheet);

        doTestUpdateShownInTimesheet(taskAssignment, Boolean.TRUE);
        // Setting true and then false again checks that both directions persist, each call
        // starting from the state the previous call saved.
        doTestUpdateShownInTimesheet(taskAssignment, Boolean.FALSE);

    }

    private void doTestUpdateShownInTimesheet(GenericTaskAssignment originalTaskAssignment, Boolean value) throws Exception {
        Class originalClass = originalTaskAssignment.getClass();
        String typeName = StringUtil.getShortClassName(originalClass);


        originalTaskAssignment.setShownInTimesheet(value);
        // Saved with no scope and no reload; the returned object is discarded, and the stored
        // state is checked through a separate load below.
        save(originalTaskAssignment, null, ReloadType.None).getRpmObject();

        // A fresh instance of the same runtime class with only the ID set means the checked values
        // come from the load, not from the ones just set locally.
        GenericTaskAssignment reloadedTaskAssignment = (GenericTaskAssignment) originalClass.newInstance();
        reloadedTaskAssignment.setID(originalTaskAssignment.getID());
        reloadedTaskAssignment = (GenericTaskAssignment) loadFromID(reloadedTaskAssignment, null);

        Boolean isShownInTimesheet = reloadedTaskAssignment.getShownInTimesheet();
        assertNotNull(isShownInTimesheet);
        assertEquals(value, isShownInTimesheet);

        // The short class name becomes the XPath root element, so the same query works for
        // whichever assignment class is passed in.
        doTestLoadFromXPath(typeName, originalTaskAssignment.getID(), value);

    }

    private void doTestLoadFromXPath(String typeName, String assignmentId, Boolean value) throws Exception {
       // A query on the ID together with the saved flag value must return exactly one assignment.
       RPMObject[] assignments = loadFromXpath("/" + typeName + "[@id='" + assignmentId + "' and @shownInTimesheet='" + (value) + "']", null);
       assertNotNull(assignments);
       assertEquals(1, assignments.length);
       String notValue = Boolean.toString(!value.booleanValue());
       // With the opposite flag value the test expects no match, which it checks as a null result
       // rather than an empty array.
       assignments = loadFromXpath("/" + typeName + "[@id='" + assignmentId + "' and shownInTimesheet='" + notValue + "']", null);
       assertNull(assignments);
    }


}
