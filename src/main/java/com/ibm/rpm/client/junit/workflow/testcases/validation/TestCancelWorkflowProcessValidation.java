package com.ibm.rpm.client.junit.workflow.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.Assert;

/**
 * This class contains failure tests for the method cancelWorkflow from ApplicationInterface.
 */
public class TestCancelWorkflowProcessValidation extends
    GenericValidation
{
  /** Reference to use for the scope object in the workflows table.*/
  private WorkflowScope workflowScope = null;

  /** Reference to use for the scope object in the runningWorkflows table.*/
  private RunningWorkflowProcessScope runningScope = null;

  /** Reference to use for the scope object in the ScopeElement table.*/
  private ScopeElementScope scopeElementScope  = null;
  
  /** Reference for the Issue to test with*/
  private Issue issue  = null;
  
  /** Reference for the Work organization to test with*/
  private WorkOrganization workOrganization  = null;
  
  public static final String ISSUE_PROCESS_NAME = "IssueProcess1";
  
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
    // The running-process scope must cascade to its workflow definitions, so that loaded issues
    // carry their running processes together with the process details.
    runningScope.setChildren(workflowScope);
    scopeElementScope  = new ScopeElementScope();
    // tearDown reloads the issue through this scope, so its running processes are present and can
    // be cancelled.
    scopeElementScope.setWorkflowProcessesRunning(runningScope);
   
    //Get the static fixture for work organization
    this.workOrganization = (WorkOrganization) WorkElementFixture.retrieveStaticFixture(new WorkOrganization(), this);
    
    // Get the scope folder from static fixture
    final RPMObject[] rpmObjects = loadFromXpath("/"
        + ScopeFolder.class.getSimpleName() + "[name='" + workOrganization.getName() + "']", new ScopeElementScope());
    
    // This assumes the static fixture has a scope folder named after the work organization. An
    // empty result fails here with an index error.
    final ScopeFolder scopeFolder = (ScopeFolder) rpmObjects[0];
    //create the issue
    this.issue  = ScopeElementFixture.createIssueFixture(null, 0, scopeFolder, this);
    //save the issue
    save(this.issue, null);
    
  }

  /**
   * This test case will be run after each test case and is used to clean-up data created in the RPM database
   * 
   * @throws Exception
   */
  public void tearDown() throws Exception
  {
    // The issue is reloaded rather than taking the field as it is, because only the stored copy
    // lists the processes started during the test.
    RPMObject[] objects = loadFromXpath("/Issue[id='" + issue.getID() + "']",
        scopeElementScope);

    
    assertNotNull(objects);
    this.issue = (Issue) objects[0];
    
    //cancelling any running workflows that were left running and not cancelled
    if (issue.getWorkflowProcessesRunning() != null)
    {
      // Each process left running is cancelled before the base teardown runs. The results are
      // ignored, so a process that is already cancelled does not break cleanup.
      for (int loop = 0; loop < issue.getWorkflowProcessesRunning().length; loop++)
      {
        getApplicationInterface().cancelWorkflow(sessionid, 
            issue.getWorkflowProcessesRunning()[loop]);
      }
    }
    super.tearDown();
  
  }
  
  /**
   * Loads a running process for issue
   * @return The running workflow process
   * @throws Exception
   */
  private RunningWorkflowProcess loadRunningProcess() throws Exception
  {
    RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='" + ISSUE_PROCESS_NAME  + "']", workflowScope);
    assertNotNull(objects);
    assertTrue(objects[0] instanceof WorkflowProcess);
    
    final WorkflowProcess process = (WorkflowProcess)objects[0];
    // The process is associated with the work organization before it is started, since starting a
    // process that is not associated fails with 408003 (see the start validation tests).
    Result associateResult = getApplicationInterface().associateWorkflow(sessionid, process, workOrganization, true, false);
    assertTrue(associateResult.isSuccessful());
    //start the workflow process for the given issue
    SingleResult startResult = getApplicationInterface().startWorkflow(
        getSessionID(), process, issue, runningScope);
        
    //should be successful
    assertTrue(startResult.isSuccessful());
    
    //now load the running process..
    RunningWorkflowProcess runningProcess = (RunningWorkflowProcess)startResult.getRpmObject();
    // This returns the object produced by startWorkflow, so it carries the ID the server assigned.
    return runningProcess;

  }
  
  /**
   * Validates the failure when passing null as running workflow process.
   * Expects failure when null is passed as workflow
   * @throws Exception
   * 
   */
  public void testFailureCancelNullRunningProcess() throws Exception
  {

    // A null running process must produce a single 400011 error, named by its simple class name.
    Result result = getApplicationInterface().cancelWorkflow(sessionid, null);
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
  public void testFailureCancelUnsavedRunningProcess() throws Exception
  {

    // A new instance has never been saved and has no ID, so it is expected to be rejected as
    // missing.
    RunningWorkflowProcess runningProcess = new RunningWorkflowProcess();


    Result result = getApplicationInterface().cancelWorkflow(sessionid, runningProcess);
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
    // The first cancel must succeed. Otherwise the second call would not be testing a process in
    // the cancelled state.
    assertTrue(cancelResult.isSuccessful());
    
    //now try to cancel it again
    Result result = getApplicationInterface().cancelWorkflow(sessionid, runningProcess);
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
