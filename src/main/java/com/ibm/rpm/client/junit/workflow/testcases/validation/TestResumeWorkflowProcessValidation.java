package com.ibm.rpm.client.junit.workflow.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.Assert;

/**
 * This class contains failure tests for the method resumeWorkflow from ApplicationInterface.
 */
public class TestResumeWorkflowProcessValidation extends
    GenericValidation
{
  /** Reference to use for the scope object in the workflows table.*/
  private WorkflowScope workflowScope = null;

  /** Reference to use for the scope object in the runningWorkflows table.*/
  private RunningWorkflowProcessScope runningScope = null;

  /** Reference to use for the scope object in the WorkElement table.*/
  private WorkElementScope workElementScope  = null;
  
  /** Reference for the Task to test with*/
  private Task task  = null;
  
  /** Reference for the Work organization to test with*/
  private WorkOrganization workOrganization  = null;
  
  /** Workflow Process name in the test system*/
  public static final String TASK_PROCESS_NAME = "TaskProcess1";
  
  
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
    // The scopes are set up the same way as in the cancel test, so that tasks load together with
    // their running processes and the process details.
    runningScope.setChildren(workflowScope);
    workElementScope  = new WorkElementScope();
    workElementScope.setWorkflowProcessesRunning(runningScope);
    
    //Get the static fixture for work organization
    this.workOrganization = (WorkOrganization) WorkElementFixture.retrieveStaticFixture(new WorkOrganization(), this);
    // A new task is created under the static work organization for each test. It is the owner of
    // every workflow started here.
    this.task  = (Task) WorkElementFixture.createSaveFixture(this.workOrganization, new Task(), null, this);
    
  }

  /**
   * This test case will be run after each test case and is used to clean-up data created in the RPM database
   * 
   * @throws Exception
   */
  public void tearDown() throws Exception
  {
    // The task is reloaded from the store because the field copy does not list the processes
    // started during the test.
    RPMObject[] objects = loadFromXpath("/Task[id='" + this.task.getID() + "']",
        this.workElementScope);

    
    //Check the results and cancel any running processes to reset the system during tearDown
    assertNotNull(objects);
    assertTrue(objects[0] instanceof Task);
    this.task = (Task) objects[0];
    
    //cancelling any running workflows that were left running and not cancelled
    if (this.task.getWorkflowProcessesRunning() != null)
    {
      // Anything still running or suspended is cancelled so the next test starts clean. The
      // results of these cancels are ignored.
      for (int loop = 0; loop < this.task.getWorkflowProcessesRunning().length; loop++)
      {
        getApplicationInterface().cancelWorkflow(sessionid, 
            this.task.getWorkflowProcessesRunning()[loop]);
      }
    }
    super.tearDown();
  
  }
  
  /**
   * Loads a running process for Task and suspends it.
   * @return The running workflow process
   * @throws Exception
   */
  private RunningWorkflowProcess loadRunningProcess() throws Exception
  {
    RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='" + TASK_PROCESS_NAME  + "']", this.workflowScope);
    assertNotNull(objects);
    assertTrue(objects[0] instanceof WorkflowProcess);
    
    final WorkflowProcess process = (WorkflowProcess)objects[0];
    // The process is associated with the work organization first, so that the start call below is
    // accepted.
    Result associateResult = getApplicationInterface().associateWorkflow(sessionid, process, this.workOrganization, true, false);
    assertTrue(associateResult.isSuccessful());
    //start the workflow process for the given Task
    SingleResult startResult = getApplicationInterface().startWorkflow(
        getSessionID(), process, this.task, this.runningScope);
        
    //should be successful
    assertTrue(startResult.isSuccessful());
    
    //now load the running process..
    RunningWorkflowProcess runningProcess = (RunningWorkflowProcess)startResult.getRpmObject();
    
    //now suspend it::
    SingleResult suspendResult = getApplicationInterface().suspendWorkflow(
        getSessionID(), runningProcess, this.runningScope);
    //should be successful
    assertTrue(suspendResult.isSuccessful());
    
    // The object from the suspend result is returned rather than the one from the start result, so
    // the caller works with the state after the suspend.
    runningProcess = (RunningWorkflowProcess)suspendResult.getRpmObject();
    return runningProcess;

  }
  
  /**
   * Validates the failure when passing null as running workflow process.
   * Expects failure when null is passed as workflow
   * @throws Exception
   * 
   */
  public void testFailureResumeNullRunningProcess() throws Exception
  {

    // Even with a null process, the scope argument is still passed. The call is expected to report
    // a single 400011 error.
    Result result = getApplicationInterface().resumeWorkflow(sessionid, null, this.runningScope);
    RPMExceptionMock[] expectedExceptions = {
        createRPMException(400011,"RunningWorkflowProcess") 
        };
    verifyProcessFailure(null, expectedExceptions, null, result);
  }

  /**
   * Validates the failure when passing unsaved running workflow process.  
   * Expects failure when unsaved running workflow process is passed
   * @throws Exception
   * 
   */
  public void testFailureResumeUnsavedRunningProcess() throws Exception
  {

    RunningWorkflowProcess runningProcess = new RunningWorkflowProcess();


    // This process was never saved, so the missing-object error 400011 is expected rather than a
    // state error.
    Result result = getApplicationInterface().resumeWorkflow(sessionid, runningProcess, this.runningScope);
    RPMExceptionMock[] expectedExceptions = {
        createRPMException(400011,  runningProcess.getClass().getName()) 
        };
    verifyProcessFailure(runningProcess, expectedExceptions, null, result);
  }

  /**
   * Validates the failure when passing running workflow process in invalid state ie cancelled.
   * Expects failure when running-workflow-process in cancel state is passed.
   * @throws Exception
   * 
   */
  public void testFailureInvalidState() throws Exception
  {
    //load the running process 
    RunningWorkflowProcess runningProcess = loadRunningProcess();
    
    //cancel the process
    Result cancelResult = getApplicationInterface().cancelWorkflow(sessionid, runningProcess);
    // After this cancel the process is no longer suspended, so the resume below must fail with
    // 408005.
    assertTrue(cancelResult.isSuccessful());
    
    //now try to resume it
    Result result = getApplicationInterface().resumeWorkflow(sessionid, runningProcess, this.runningScope);
    
    RPMExceptionMock[] expectedExceptions = {
        createRPMException(408005,  runningProcess.getClass().getName()) 
        };
    verifyProcessFailure(runningProcess, expectedExceptions, null, result);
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

    if(errorMessage.length() != 0)
    {
      Assert.fail(errorMessage);
    }
  }
  
}
