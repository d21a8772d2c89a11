/*
 * Tests whether a resource task assignment that carries an hours-per-day contour can be saved
 * under four combinations of the canAssignResource flag on two security roles. One is the
 * project-level role read from a saved proposal, the other the task-level role read from a saved
 * task under that proposal. setUp saves the proposal, then the task, then a resource, and builds
 * the assignment from them; these steps must run in that order because each role field is captured
 * as a side effect. Each test calls runTest, which sets the flags through turnFlagsOn and
 * turnFlagsOff and then hands the expected outcome to saveAndValidate. Only the both-off case
 * passes false for canSave.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.wbs.containers.Contour;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ContourType;

import java.util.Calendar;

public class TestContourLocal extends BaseRoleSecurityTestLocal {

	/**
	 * Assignment under test, built in setUp and replaced by the object returned from
	 * saveAndValidate in runTest.
	 */
	private ResourceTaskAssignment assignment
		= null;
	private ResourceTaskAssignmentScope mainScope
		= null;

	/**
	 * Filled by createSaveProposal and replaced by the saved copy on every flag change, so the
	 * next save starts from the object the server returned.
	 */
	private ProjectSecurityRole grandParentSecurityRole
		= null;
	/**
	 * Filled by createSaveTask and, like the project role, replaced by the saved copy after each
	 * flag change.
	 */
	private TaskSecurityRole parentSecurityRole
		= null;

	public void setUp() throws Exception {
		super.setUp();
        
        Proposal proposal = createSaveProposal();
		// The task is parented to the saved proposal, so createSaveProposal must run first;
		// together they set both role fields that runTest later changes.
		WorkElement parentWorkElement = createSaveTask(proposal);
		mainScope = ResourceTaskAssignmentFixture.createScope(true, true, false, true, true);
		Resource resource = createSaveResource();
		assignment = ResourceTaskAssignmentFixture.createFixture(parentWorkElement, resource,
			null, mainScope, false, this);
		// The contour is attached after the fixture is built, so it is only sent to the server in
		// the save inside runTest.
		assignment.setContour(createContour());
	}

	public void testAssignResourceUsingContourWithBothFlagsOff() throws Exception {
        runTest(false, false, false);
    }
	
	public void testAssignResourceUsingContourWithGrandparentFlagOn() throws Exception {
        runTest(true, false, true);
    }
	
	public void testAssignResourceUsingContourWithParentFlagOn() throws Exception {
        runTest(false, true, true);
    }
	
	public void testAssignResourceUsingContourWithBothFlagsOn() throws Exception {
        runTest(true, true, true);
    }
	
	/**
	 * Maps the two flag arguments onto turnFlagsOn and turnFlagsOff calls so that each role is
	 * explicitly set either way, not left in its prior state; for example (true, false, true)
	 * turns the project role on, turns the task role off, then expects the save to succeed.
	 */
	private void runTest(boolean grandParentFlagValue, boolean parentFlagValue, boolean canSave) throws Exception {
     
	    if (grandParentFlagValue) {
            if (parentFlagValue) {
                turnFlagsOn(true, true);
            } else {
                turnFlagsOn(true, false);
                turnFlagsOff(false, true);
            }
	    } else {
			if (parentFlagValue) {
                turnFlagsOff(true, false);
                turnFlagsOn(false, true);
            } else {
                turnFlagsOff(true, true);
            }      
	    }
       
        // The cast assumes saveAndValidate returns the assignment itself.
        assignment = (ResourceTaskAssignment) saveAndValidate(assignment, null, canSave);

		// The returned object is checked only when success is expected.
		if (canSave) {
            assertNotNull(assignment);
		}
	}

	/**
	 * Builds a contour of type HoursPerDay starting at the current time, with work 3 and an effort
	 * of 1440 minutes, which is 24 hours.
	 */
	private Contour createContour() {
		Contour contour = new Contour();
		contour.setContourType(ContourType.HoursPerDay);
		contour.setStartDate(Calendar.getInstance());
		contour.setWork(new Double(3));
		contour.setEffortInMinutes(new Integer(1440));
		return contour;
	}

    private Proposal createSaveProposal() throws Exception {
        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());

        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());

        proposal = (Proposal) save(proposal, workElementScope).getRpmObject();
        assertNotNull(proposal);
        assertNotNull(proposal.getResourceTaskAssignments());
        // The saved proposal must expose exactly one assignment, whose role is cast to
        // ProjectSecurityRole; any other role type throws ClassCastException here.
        assertTrue(proposal.getResourceTaskAssignments().length == 1);
        assertNotNull(proposal.getResourceTaskAssignments()[0]);
        assertNotNull(proposal.getResourceTaskAssignments()[0].getSecurityRole());
        grandParentSecurityRole = (ProjectSecurityRole) proposal.getResourceTaskAssignments()[0].getSecurityRole();
        
        return proposal;
    }
    
	private Task createSaveTask(Proposal parent) throws Exception {

        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setParent(parent);

        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        // Requesting the containing project makes it loaded, which the not-null assertion on
        // getContainingProject relies on.
        workElementScope.setContainingProject(new WorkElementScope());
		
        task = (Task) save(task, workElementScope).getRpmObject();
        assertNotNull(task);
        assertNotNull(task.getResourceTaskAssignments());
        assertTrue(task.getResourceTaskAssignments().length == 1);
        assertNotNull(task.getResourceTaskAssignments()[0]);
        assertNotNull(task.getResourceTaskAssignments()[0].getSecurityRole());
        // The task's single assignment supplies a TaskSecurityRole; the cast fails if the server
        // returns another role type.
        parentSecurityRole = (TaskSecurityRole) task.getResourceTaskAssignments()[0].getSecurityRole();
        
        assertNotNull(task.getContainingProject());
        
        return task;
    }

	private Resource createSaveResource() throws Exception {
		ResourceScope resourceScope = new ResourceScope();
		// The calendar scope makes the saved resource come back with its calendar loaded.
		resourceScope.setCalendar(new CalendarScope());

		Resource resource = new Resource();
		resource.setFullName("RTA Tester");
		// The resource gets its parent pool and a static calendar from fixtures before it is
		// saved.
		resource.setParent(PoolFixture.createSaveFixture(this));
		resource.setCalendar(RPMCalendarFixture.retrieveStaticFixtureForInserts(this));
		resource = (Resource) save(resource, resourceScope).getRpmObject();
		assertNotNull(resource);

		return resource;
	}

    /**
     * For each selected role, sets canAssignResource to FALSE, saves the role with a null scope,
     * stores the returned copy in the field, and asserts the saved flag is false.
     */
    private void turnFlagsOff(boolean forGrandParent, boolean forParent) throws Exception {
        if (forGrandParent) {
            grandParentSecurityRole.setCanAssignResource(Boolean.FALSE);
            grandParentSecurityRole = (ProjectSecurityRole) save(grandParentSecurityRole, null).getRpmObject();
            assertNotNull(grandParentSecurityRole);
            assertFalse(grandParentSecurityRole.getCanAssignResource().booleanValue());
        }
        if (forParent) {
            parentSecurityRole.setCanAssignResource(Boolean.FALSE);
            parentSecurityRole = (TaskSecurityRole) save(parentSecurityRole, null).getRpmObject();
            assertNotNull(parentSecurityRole);
            assertFalse(parentSecurityRole.getCanAssignResource().booleanValue());
        }
    }
    
    /**
     * Mirror of turnFlagsOff: each selected role gets TRUE, is saved, replaced by the returned
     * copy and checked to be true.
     */
    private void turnFlagsOn(boolean forGrandParent, boolean forParent) throws Exception {
        if (forGrandParent) {
            grandParentSecurityRole.setCanAssignResource(Boolean.TRUE);
            grandParentSecurityRole = (ProjectSecurityRole) save(grandParentSecurityRole, null).getRpmObject();
            assertNotNull(grandParentSecurityRole);
            assertTrue(grandParentSecurityRole.getCanAssignResource().booleanValue());
        }
        if (forParent) {
            parentSecurityRole.setCanAssignResource(Boolean.TRUE);
            parentSecurityRole = (TaskSecurityRole) save(parentSecurityRole, null).getRpmObject();
            assertNotNull(parentSecurityRole);
            assertTrue(parentSecurityRole.getCanAssignResource().booleanValue());
        }
    }
}
