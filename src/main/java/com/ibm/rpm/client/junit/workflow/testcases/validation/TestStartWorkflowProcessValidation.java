package com.ibm.rpm.client.junit.workflow.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.Assert;

/**
 * This class contains failure tests for the method startWorkflow from ApplicationInterface.
 */
public class TestStartWorkflowProcessValidation extends
    GenericValidation
{
  /** Reference to use for the scope object in the workflows table.*/
  private WorkflowScope workflowScope = null;

  /** Reference to use for the scope object in the runningWorkflows table.*/
  private RunningWorkflowProcessScope runningScope = null;

  /** Reference to use for the scope object in the WorkElement table.*/
  private WorkElementScope workElementScope  = null;
  
  /** Workflow Process name in the test system*/
  public static final String PROJECT_PROCESS_NAME = "ProjectProcess1";
  
  /**
   * Sets up Assertion Tests for WorkflowProcess.
   * 
   * @throws Exception
   */

  public void setUp() throws Exception
  {
    super.setUp();
    //create the scopes which are to be cascaded
    workflowScope = new WorkflowScope();
    runningScope = new RunningWorkflowProcessScope();
    // The scopes are set up the same way as in the cancel and resume tests.
    runningScope.setChildren(workflowScope);
    workElementScope  = new WorkElementScope();
    workElementScope.setWorkflowProcessesRunning(runningScope);
    
  }

  
  /**
   * Loads the workflow process
   * @return The workflow process
   * @throws Exception
   */
  private WorkflowProcess loadProcess() throws Exception
  {
    RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='" + PROJECT_PROCESS_NAME  + "']", this.workflowScope);
    assertNotNull(objects);
    // This assumes a process named PROJECT_PROCESS_NAME already exists in the test system. Only
    // the first match is used.
    assertTrue(objects[0] instanceof WorkflowProcess);
    
    final WorkflowProcess process = (WorkflowProcess)objects[0];
    return process;
  }
  
  
  /**
   * Validates the failure when trying to start the project workflow process for a deliverable.
   * Expects failure because the workflow process does not belong to the deliverable's workflow group.
   * @throws Exception
   * 
   */
  public void testFailureInvalidWorkflowGroup() throws Exception
  {
    //loading a valid saved workflow process 
    WorkflowProcess process = loadProcess();
    
    //create and save a project
    Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null, this);
    
    //create and save the deliverable for the project
    Deliverable targetDeliverable = (Deliverable) WorkElementFixture.createSaveFixture(project, new Deliverable(), null, this);
    
    //now try to start the workflow for the deliverable
    Result result = getApplicationInterface().startWorkflow(
        sessionid, process, targetDeliverable, this.runningScope);

    // The error 408001 carries no class name, so null is passed for it.
    RPMExceptionMock[] expectedExceptions = {
        createRPMException(408001,  null) 
        };
    
    verifyProcessFailure(process, expectedExceptions, null, result);
  }

  
  /**
   * Validates the failure when passing null as workflow process and rpmObject as null.
   * Expects failure when null is passed as workflow object
   * @throws Exception
   * 
   */
  public void testFailureStartNullProcessWithNullObject() throws Exception
  {
    
    // Both the target object and the process are null. The expected errors list the RPMObject
    // first and then the WorkflowProcess, which is the reverse of the order used by
    // associateWorkflow.
    Result result = getApplicationInterface().startWorkflow(sessionid, null, null, this.runningScope);

    RPMExceptionMock[] expectedExceptions = {
        createRPMException(400011, "RPMObject"), 
        createRPMException(400011,"WorkflowProcess")};
    verifyProcessFailure(null, expectedExceptions, null, result);
  }
  
  /**
   * Validates the failure when passing unsaved workflow process and unsaved project.
   * Expects failure when unsaved workflow process and unsaved project is passed
   * @throws Exception
   * 
   */ 
  public void testFailureStartUnsavedProcessWithUnsavedObject() throws Exception
  {


    WorkflowProcess process = new WorkflowProcess();
    // The variable is declared as GenericProject, but getClass() reports the runtime class
    // Project. That runtime name is the one the expected error must use.
    GenericProject genericProject = new Project();

    Result result = getApplicationInterface().startWorkflow(sessionid, process, genericProject, this.runningScope);

    RPMExceptionMock[] expectedExceptions = {
        createRPMException(400011,  genericProject.getClass().getName()), 
        createRPMException(400011, process.getClass().getName())
        };
    verifyProcessFailure(process, expectedExceptions, null, result);
  }

  /**
   * Validates the failure when passing inactive workflow process and valid created project.
   * Expects failure when valid created inactive workflow and project is passed
   * 
   * @throws Exception
   */
  public void testFailureStartInactiveProcess() throws Exception
  {
    //create and save a Project in the DB using the fixture defined in WorkElementFixture class.
    Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null,this);

    RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='ProjectProcessInactive']", this.workflowScope);
    assertNotNull(objects);
    WorkflowProcess process = (WorkflowProcess) objects[0];

    Result result = getApplicationInterface().startWorkflow(sessionid, process, project, this.runningScope);

    // An inactive process that is also not associated with the project reports both 408002 and
    // 408003, in that order.
    RPMExceptionMock[] expectedExceptions = { 
        createRPMException(408002, process.getClass().getName(), "active", process.getID()), 
        createRPMException(408003,  process.getClass().getName())};
    verifyProcessFailure(process, expectedExceptions, null, result);
  }
   
  /**
   * Validates the failure when passing workflow process not associated with the passed project.
   * Expects failure when valid workflow not associated with passed project.
   * @throws Exception
   * 
   */
  public void testFailureStartUnassociatedProcess() throws Exception
  {
    
    //create and save a project in the DB
    Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null,this);

    //Load a valid process which is not associated to the project
    WorkflowProcess process = loadProcess();
    
    // The project was just created, so the process cannot be associated with it yet; only 408003
    // is expected.
    Result result = getApplicationInterface().startWorkflow(sessionid, process, project, this.runningScope);

    RPMExceptionMock[] expectedExceptions = { 
        createRPMException(408003,  process.getClass().getName())};
    verifyProcessFailure(process, expectedExceptions, null, result);
  }

  
  
  /**
   * Validate the <code>Result</code> object.
   * 
   * @param obj
   *          the RPMObject
   * @param expectedExceptions
   *          expected exceptions
   * @param expectedWarnings
   *          expected warnings
   * @param result
   *          Result object for validation
   * @throws Exception
   */
  private void verifyProcessFailure(RPMObject obj, RPMExceptionMock[] expectedExceptions, RPMExceptionMock[] expectedWarnings,
      Result result) throws AssertionError, Exception
  {
    String errorMessage = checkAndLogExceptions(obj, expectedExceptions, expectedWarnings, result);

    // An empty string means every expected error was found. Any other text describes the mismatch.
    if(errorMessage.length() != 0)
    {
      Assert.fail(errorMessage);
    }
  }
  
}
