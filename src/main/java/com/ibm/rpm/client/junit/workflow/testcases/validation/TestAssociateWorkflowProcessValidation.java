package com.ibm.rpm.client.junit.workflow.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.Assert;

/**
 * This class contains failure tests for the method associateWorkflow from
 * ApplicationInterface.
 */
public class TestAssociateWorkflowProcessValidation extends
    GenericValidation
{
  /** Reference to use for the scope object in the workflows table.*/
  WorkflowScope scope = null;

  /** Reference to use for the risk object to test with */
  Risk risk = null;
  
  /** Reference for the Work organization to test with*/
  WorkOrganization workOrganization  = null;


  public static final String RISK_PROCESS_NAME = "RiskProcess1";
  
  /**
   * Sets up Assertion Tests for WorkflowProcess.
   * 
   * @throws Exception
   */
  public void setUp() throws Exception
  {
    // The base class setup has to run first, since the tests below rely on the sessionid and the
    // application interface it provides.
    super.setUp();
    scope = new WorkflowScope();    
  }
  
  /**
   * Validates the failure when passing null workflow and generic project.
   * Expects failure when null is passed for both the workflow and project.
   * @throws Exception
   * 
   */
  public void testFailureAssociateNullProcessToNullGenericProject() throws Exception
  {
    // Both arguments are null, so the call must report a missing-object error (400011) for each
    // one, and the two must come in this order.
    Result result = getApplicationInterface().associateWorkflow(sessionid, null, null, true, true);
    RPMExceptionMock[] expectedExceptions = {
        createRPMException(400011,"WorkflowProcess"), 
        createRPMException(400011, "GenericProject")};
    verifyProcessFailure(null, expectedExceptions, null, result);
  }

  /**
   * Validates the failure  when passing valid, created, unsaved workflow process and project.
   * Expects failure when valid created workflow and project are passed
   * @throws Exception
   * 
   */
  public void testFailureAssociateUnsavedProcessToUnsavedGenericProject() throws Exception
  {
    WorkflowProcess process  = new WorkflowProcess();
    Project project  = new Project();
    
    // The objects are created here but never saved, so neither has an ID; each is expected to fail
    // with 400011 under its fully qualified class name.
    Result result = getApplicationInterface().associateWorkflow(sessionid, process, project, true, true);
    
    RPMExceptionMock[] expectedExceptions = {
        createRPMException(400011,  process.getClass().getName()),
        createRPMException(400011, project.getClass().getName())};
    verifyProcessFailure(process, expectedExceptions, null, result);
  }

  /**
   * Validates the failure when passing inactive workflow process and valid created project.
   * Expects failure when valid created inactive workflow and project is passed
   * 
   * @throws Exception
   */
  public void testFailureAssociateInactiveProcess() throws Exception
  {
    //create and save a Project in the DB using the fixture defined in WorkElementFixture class.
    Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null,this);

    // This relies on an inactive process named "RiskProcessInactive" already existing in the test
    // system. Only the first match is used.
    RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='RiskProcessInactive']", scope);
    assertNotNull(objects);
    WorkflowProcess process = (WorkflowProcess) objects[0];

    Result result = getApplicationInterface().associateWorkflow(sessionid, process, project, true, true);

    // The inactive check names the "active" property and the process ID, so the process must have
    // been loaded from the store.
    RPMExceptionMock[] expectedExceptions = { 
        createRPMException(408002, process.getClass().getName(), "active", process.getID())};
    verifyProcessFailure(process, expectedExceptions, null, result);
  }
   
  /**
   * 
   * Validates the failure for setting default and not associating with the generic project. Expects failure if trying to setDefault 
   * for a project without associating it with that project.
   * 
   * @throws Exception
   */
  public void testFailureSetDefaultWithoutAssociate() throws Exception
  {
    //create and save a Project in the DB using the fixture defined in WorkElementFixture class.
    Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null,this);

    // This repeats the literal value of RISK_PROCESS_NAME, so the two must be kept in step.
    RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='RiskProcess1']", scope);
    assertNotNull(objects);
    WorkflowProcess process = (WorkflowProcess) objects[0];

    // The fourth argument is false and the fifth is true; this combination is expected to fail
    // with 408004.
    Result result = getApplicationInterface().associateWorkflow(sessionid, process, project, false, true);

    RPMExceptionMock[] expectedExceptions = { 
        createRPMException(408004,  process.getClass().getName())};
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

    // An empty message means the expected and actual errors matched. Any other text is reported as
    // the failure.
    if(errorMessage.length() != 0)
    {
      Assert.fail(errorMessage);
    }
  }
}
