package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestScopeElementConversionValidation extends GenericValidation {
    ScopeFolder scopeFolder;

    /**
     * Sets up parent for ScopeElement fixtures (Risk, Issue, Action...) .
     * @throws java.lang.Exception
     *             Exception
     * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#setUp()
     */
    public void setUp() throws Exception {
            super.setUp();
            // createSaveFixture saves the Proposal, so its name matches the ScopeFolder that the
            // lookup below expects to exist.
            Proposal proposal = (Proposal)WorkElementFixture.createSaveFixture(new Proposal(), null, this);
            String xPathScopeFolderIssue = "/ScopeFolder[name='" + proposal.getName() + "']";
            RPMObject[] results = this.loadFromXpath(xPathScopeFolderIssue, null);
            assertNotNull(results);
            // Only the first result is checked, and the lookup relies on the Proposal's name being
            // unique.
            assertTrue(results[0] instanceof ScopeFolder);
            scopeFolder = (ScopeFolder) results[0];            
    }

    /**
     * Tears down the test case.
     * 
     * @throws java.lang.Exception
     *             Exception
     * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#tearDown()
     */
    public void tearDown() throws Exception {
            super.tearDown();
    }
    
    /**
     * Tests failure of convertContainer with a null input Id.<br>
     * Verifies the number of exceptions (1) and their type (error code 400011).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    public void testFailureNullInputID() throws Exception {

        Defect inputDefect = new Defect();
        
        // The Defect is never saved, so it has no ID; that alone should trigger error 400011
        // regardless of the target type.
        SingleResult convertResult = getApplicationInterface().convertContainer(getSessionID(), inputDefect, new Action(), null);
        assertFalse(convertResult.isSuccessful());
        
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400011, inputDefect.getClass().getName()),
        };
        verifyFailure(inputDefect, expectedExceptions, null, convertResult);
    }
    
    /**
     * Tests failure of convertContainer with invalid scope parameter.<br>
     * Verifies the number of exceptions (1) and their type (error code 400025).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    public void testFailureInvalidScope() throws Exception {

        Risk inputRisk = new Risk();
        inputRisk.setParent(scopeFolder);
        inputRisk.setName(HelperTestUtilities.createName());
        // The Risk is saved first so that the failure comes only from passing a WorkElementScope,
        // which does not fit a scope-element conversion.
        save(inputRisk, null);  
        
        SingleResult convertResult = getApplicationInterface().convertContainer(getSessionID(), inputRisk, new Requirement(), new WorkElementScope());
        assertFalse(convertResult.isSuccessful());
        
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400025, inputRisk.getClass().getName()),
        };
        verifyFailure(inputRisk, expectedExceptions, null, convertResult);
    }
        
    /**
     * Tests failure of convertContainer with an input container of an unsupported type.<br>
     * Verifies the number of exceptions (1) and their type (error code 400013).<br>
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    public void testFailureConvertInvalidInputType() throws Exception {

        // ClientCostCenter is not a scope element, so the error carries no class name (null).
        ClientCostCenter inputObject = new ClientCostCenter();
        
        SingleResult convertResult = getApplicationInterface().convertContainer(sessionid, inputObject, new Risk(), null);
        assertFalse(convertResult.isSuccessful());
        
        
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400013, null),
        };
        verifyFailure(inputObject, expectedExceptions, null, convertResult);	
    }
    
    /**
     * Tests failure converting Issue into Task and verifies the type of input container.<br>
     * Verifies the number of exceptions (1) and their type (error code 400084).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
     public void testFailureConvertInvalidOutputType() throws Exception {

        Issue inputIssue = new Issue();
        inputIssue.setParent(scopeFolder);
        inputIssue.setName(HelperTestUtilities.createName());
        // The Issue is saved and valid; only the Task target, a work element, causes error 400084.
        save(inputIssue, null);         
       
        SingleResult convertResult = getApplicationInterface().convertContainer(sessionid, inputIssue, new Task(), null);
        assertFalse(convertResult.isSuccessful());  
        
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400084, inputIssue.getClass().getName()),
        };
        verifyFailure(inputIssue, expectedExceptions, null, convertResult);
    }
    /**
     * Tests failure converting non Task Action to Task input container.<br>
     * Verifies the number of exceptions (1) and their type (error code 400084).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    
    public void testFailureConvertNonTaskToTask() throws Exception {        

        Action inputAction = new Action();
        inputAction.setParent(scopeFolder);        
        inputAction.setName(HelperTestUtilities.createName());
        // The task flag of the source must match the target: false to true here fails, as true to
        // false does in the next test.
        inputAction.setTask(new Boolean(false));
        save(inputAction, null);
        
        Risk riskTask = new Risk();
        riskTask.setTask(new Boolean(true));        
        
        SingleResult convertResult = getApplicationInterface().convertContainer(sessionid, inputAction, riskTask, null);
        assertFalse(convertResult.isSuccessful());  
        
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400084, inputAction.getClass().getName()),
        };
        verifyFailure(inputAction, expectedExceptions, null, convertResult);
    }

    /**
     * Tests failure converting Task Action to non Task input container.<br>
     * Verifies the number of exceptions (1) and their type (error code 400084).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    
    public void testFailureConvertTaskToNonTask() throws Exception {

        Action inputAction = new Action();
        inputAction.setParent(scopeFolder);        
        inputAction.setName(HelperTestUtilities.createName());
        inputAction.setTask(new Boolean(true));
        save(inputAction, null);
        
        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setTask(new Boolean(false));   
        
        
        SingleResult convertResult = getApplicationInterface().convertContainer(sessionid, inputAction, serviceRequest, null);
        assertFalse(convertResult.isSuccessful());  
        
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400084, inputAction.getClass().getName()),
        };
        verifyFailure(inputAction, expectedExceptions, null, convertResult);	            
    }
    
    /**
     * Tests failure converting Action without task flag to Task input container.<br>
     * Verifies the number of exceptions (1) and their type (error code 400084).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    
    public void testFailureConvertNullTaskToTask() throws Exception {
        
        Action inputAction = new Action();
        inputAction.setParent(scopeFolder);        
        inputAction.setName(HelperTestUtilities.createName());
        // No task flag is set here; a missing flag is still expected to fail against a target
        // whose flag is true.
        save(inputAction, null);
        
        Risk riskTask = new Risk();
        riskTask.setTask(new Boolean(true));        
        
        SingleResult convertResult = getApplicationInterface().convertContainer(sessionid, inputAction, riskTask, null);
        assertFalse(convertResult.isSuccessful());  
        
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400084, inputAction.getClass().getName()),
        };
        verifyFailure(inputAction, expectedExceptions, null, convertResult);	
    }  
    
    /**
     * Tests failure converting Task Action to input container without task flag.<br>
     * Verifies the number of exceptions (1) and their type (error code 400084).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    
    public void testFailureConvertTaskToNullTask() throws Exception {
            
        Action inputAction = new Action();
        inputAction.setParent(scopeFolder);        
        inputAction.setName(HelperTestUtilities.createName());
        inputAction.setTask(new Boolean(true));
        save(inputAction, null);

        // The target ServiceRequest has no task flag; a task Action still cannot be converted into
        // it.
        SingleResult convertResult = getApplicationInterface().convertContainer(sessionid, inputAction, new ServiceRequest(), null);
        assertFalse(convertResult.isSuccessful());
        
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400084, inputAction.getClass().getName()),
        };
        verifyFailure(inputAction, expectedExceptions, null, convertResult);	
    }
    /**
     * Tests failure converting Requirement to Task with one or more children.<br>
     * Verifies the number of exceptions (1) and their type (error code 400012).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    
    public void testFailureConvertRequirementToTaskWithChildren() throws Exception {        
        
    	ScopeElementScope scope = new ScopeElementScope();
        // The child scope makes the save include children, so the Action is stored under the
        // Requirement.
        scope.setChildren(new ScopeElementScope());
        
        Action action = new Action();
        action.setName(HelperTestUtilities.createName());    
        
        Requirement inputRequirement = new Requirement();
        inputRequirement.setParent(scopeFolder);        
        inputRequirement.setName(HelperTestUtilities.createName());
        inputRequirement.setChildren(new ScopeElement [] {action});
        // The child and the Requirement point to each other, so the saved tree has exactly one
        // child.
        action.setParent(inputRequirement);
        
        inputRequirement = (Requirement)this.save(inputRequirement, scope).getRpmObject();        
        
        // Turning the Requirement into a task only after it is saved with a child checks the
        // update path; a task with children is rejected with error 400012 on children.
        inputRequirement.setTask(new Boolean(true));          
       
        RPMExceptionMock[] expectedExceptions = {
        		createRPMException(400012, inputRequirement.getClass().getName(), "children", inputRequirement.getID())
            };
        verifySaveMustFail(inputRequirement, scope, expectedExceptions);     
    }
    
    /**
     * Tests failure creating of Service Request Task with one or more children.<br>
     * Verifies the number of exceptions (1) and their type (error code 400012).
     * 
     * @throws java.lang.Exception
     *             Exception
     */
    
    public void testFailureCreateServiceRequestTaskWithChildren() throws Exception {  
    	
    	ScopeElementScope scope = new ScopeElementScope();
        scope.setChildren(new ScopeElementScope());
        
        Action action = new Action();
        action.setName(HelperTestUtilities.createName());
        
        ServiceRequest inputServiceRequest = new ServiceRequest();
        inputServiceRequest.setParent(scopeFolder);        
        inputServiceRequest.setName(HelperTestUtilities.createName());
        // Here the task flag is set before the first save, covering the create path for error
        // 400012.
        inputServiceRequest.setTask(new Boolean(true));    
        inputServiceRequest.setChildren(new ScopeElement [] {action});
        action.setParent(inputServiceRequest);
               
        RPMExceptionMock[] expectedExceptions = {
        		createRPMException(400012, inputServiceRequest.getClass().getName(), "children", inputServiceRequest.getID())
            };
        verifySaveMustFail(inputServiceRequest, scope, expectedExceptions);   
    }
    
}
