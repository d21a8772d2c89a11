/*
 * Tests the server's copyAssignmentProposedToPlan call on a resource task assignment whose parent
 * task sits under a newly saved proposal. setUp saves the proposal and task, then builds an
 * unsaved assignment and a scope that reaches its parent work element and resource.
 * copyProposedToPlan adds a new resource and task assignment, saves the assignment, reloads it and
 * runs the copy once. testErrorMissingIDs sends the unsaved assignment and expects three 400011
 * errors, and testErrorAlreadyCopied runs the copy a second time and expects 407010.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Validation test for copyAssignmentProposedToPlan() functionality.
 */
public class TestTaskAssignmentCopyProposedToPlanValidation extends GenericValidation
{
  /**
   * Shared by setUp and both tests; copyProposedToPlan replaces it first with the saved copy and
   * then with the reloaded one.
   */
  ResourceTaskAssignment rta;
  ResourceTaskAssignmentScope rtaScope;
  ResourceScope resourceScope;
  
  public void setUp() throws Exception
  {
    super.setUp();
    SecurityRole securityRole;
    WorkElementScope workElementScope;
    Task parentTask;
    securityRole = new SecurityRole();
    // testErrorMissingIDs sends the assignment with this role, while copyProposedToPlan replaces
    // it with SCTASKRESPONSIBLE before saving.
    securityRole.setID("SCPROJECTMANAGER");
    workElementScope = new WorkElementScope();
    workElementScope.setContainingProject(new WorkElementScope());
    workElementScope.setParent(new WorkElementScope());
    resourceScope = new ResourceScope();
    resourceScope.setParent(new PoolScope());
    resourceScope.setCalendar(new CalendarScope());
    // The task is saved under its own proposal here, so the assignment's parent already has an ID
    // before any copy is tried.
    parentTask = createTask(workElementScope);
    rta = new ResourceTaskAssignment();
    rta.setSecurityRole(securityRole);
    rta.setParent(parentTask);
    rtaScope = new ResourceTaskAssignmentScope();
    rtaScope.setParent(workElementScope);
    rtaScope.setResource(resourceScope);
  }
  
  private ResourceTaskAssignment copyProposedToPlan() throws Exception
  {
    RPMObject[] rpmObjects;
    ResourceTaskAssignment reloaded;
    TaskAssignmentScope taScope;
    
    //Create TA
    taScope = new TaskAssignmentScope();
    // The task assignment scope is attached before the save and reload, so the reloaded assignment
    // carries its task assignment and the ID check below can pass.
    rtaScope.setTaskAssignment(taScope);
	TaskAssignment taskAssignment = new TaskAssignment();
	rta.setTaskAssignment(taskAssignment);
    //Set resource
    rta.setResource(createResource(resourceScope));
    //Set security role
    SecurityRole role = new SecurityRole();
    role.setID("SCTASKRESPONSIBLE");
    rta.setSecurityRole(role);
    //Save rta
    rta = (ResourceTaskAssignment)save(rta, rtaScope).getRpmObject();
    //Reload rta
    rpmObjects = loadFromXpath("/ResourceTaskAssignment[id='" + rta.getID() + "']", rtaScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof ResourceTaskAssignment);
    // From here on the tests use the server's reloaded view, which holds the child IDs that the
    // copy call needs.
    this.rta = (ResourceTaskAssignment)rpmObjects[0];
    //Test if TA exists
    assertNotNull(rta.getTaskAssignment().getID());
    //Test copyAssignmentProposedToPlan()
    reloaded = (ResourceTaskAssignment)getApplicationInterface().copyAssignmentProposedToPlan(
        getSessionID(), rta, rtaScope).getRpmObject();
    assertNotNull(reloaded.getTaskAssignment());
    // A non-null planned duration after the call is the only sign checked that the proposed values
    // reached the plan.
    assertNotNull(reloaded.getTaskAssignment().getPlannedDurationHours());
    return reloaded;
  }
  
  private Resource createResource(ResourceScope resourceScope) throws Exception
  {
    Resource resource = new Resource();
    resource.setFullName("RTA Tester");
    // The resource gets a newly saved pool as parent and the shared calendar fixture used for
    // inserts, then is saved with the caller's scope.
    resource.setParent(PoolFixture.createSaveFixture(this));
    resource.setCalendar(RPMCalendarFixture.retrieveStaticFixtureForInserts(this));
    resource = (Resource)save(resource, resourceScope).getRpmObject();
    return resource;
  }
  
  private Task createTask(WorkElementScope workElementScope) throws Exception
  {
    Proposal proposal;
    Task task;
    proposal = new Proposal();
    proposal.setName(HelperTestUtilities.createName());
    proposal = (Proposal)save(proposal, workElementScope).getRpmObject();
    task = new Task();
    task.setName(HelperTestUtilities.createName());
    task.setParent(proposal);
    task = (Task)save(task, workElementScope).getRpmObject();
    return task;
  }
  
  /**
   * Test if missing ids on rta and its children cause
   * the proper errors to be thrown.
   * @throws Exception
   */
  public void testErrorMissingIDs() throws Exception
  {
    SingleResult singleResult;
    //Test fail against rta
    singleResult = getApplicationInterface().copyAssignmentProposedToPlan(getSessionID(), rta, rtaScope);
    assertFalse(singleResult.isSuccessful());
    RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[]{
        createRPMException(400011, 
            rta.getClass().getName()),
        createRPMException(400011, 
            rta.getClass().getName(), "taskAssignment", rta.getID()),
        createRPMException(400011, 
            rta.getClass().getName(), "resource", rta.getID())};
    verifyFailure(rta, rpmExceptions, null, singleResult);
  }
  
  public void testErrorAlreadyCopied() throws Exception
  {
    SingleResult singleResult;
    ResourceTaskAssignment reloaded;
    RPMExceptionMock[] rpmExceptions ;
    //Test fail if already copied
    reloaded = copyProposedToPlan();
    // The same assignment has already been copied once, so this second call must fail with 407010
    // and nothing else.
    singleResult = getApplicationInterface().copyAssignmentProposedToPlan(getSessionID(), reloaded, rtaScope);
    assertFalse(singleResult.isSuccessful());
    rpmExceptions = new RPMExceptionMock[]{
        createRPMException(407010, 
            reloaded.getClass().getName())};
    verifyFailure(reloaded, rpmExceptions, null, singleResult);
  }
}
