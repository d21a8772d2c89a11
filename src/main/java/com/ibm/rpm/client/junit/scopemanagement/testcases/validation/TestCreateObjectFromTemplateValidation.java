package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Impact;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.GregorianCalendar;

import junit.framework.Assert;

/**
 * Each test calls createObjectFromTemplate with an input or template that breaks one rule and
 * checks that exactly the expected error or warning codes come back.
 */
public class TestCreateObjectFromTemplateValidation extends GenericValidation {
    
    protected ScopeElementScope mainScope;
    protected ScopeFolder mainFolder = null;
    
    protected WorkElementScope proposalScope;
    protected Proposal proposal = null;
    
    protected int nbChildren = 1;   
    
    private GregorianCalendar calendar = null;
    private ScopeScheduleDate scopeDate = null;
    
    /**
     * Setup of the TestCase.
     * Creates a proposal with a name and dates used in all TestCases
     * Stores the proposal and retrieves the scope folder named after it
     */
    public void setUp() throws Exception {
        super.setUp();
        scopeDate = new ScopeScheduleDate();
        calendar = new GregorianCalendar();
        
        mainScope = new ScopeElementScope();
        // The parent scope is an empty scope, so parent data is loaded without any nested fields.
        mainScope.setParent(new ScopeElementScope());
        // The scope references itself as its own children scope, so loads and creates using it
        // walk scope elements recursively to any depth.
        mainScope.setChildren(mainScope);
        
        proposalScope = new WorkElementScope();
        proposal = (Proposal) WorkElementFixture.createFixture(
                new Proposal(), proposalScope, this);            
        // Making the finish date equal to the start date gives the proposal a zero-length
        // schedule, so the save does not depend on the fixture's own finish date.
        proposal.setEstimatedFinishDate(proposal.getEstimatedStartDate());
        save(proposal, proposalScope);        
        // The server creates a scope folder named after the saved proposal; the tests below use
        // that folder as parent and look templates up from it, so setUp depends on the folder name
        // matching the proposal name exactly.
        RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" + proposal.getName() + "']", new ScopeElementScope());        
        // Only the first match is used; if no folder with the proposal name exists, this line
        // throws and every test in the class fails in setUp.
        mainFolder = (ScopeFolder) rpmObjects[0];

    }
    
    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }
    
    /**
     * Check the result of a create from template and ensure that the expected
     * exceptions and warnings were returned.
     * <br>PreCondition : None
     * @param obj the object that was saved
     * @param expectedExceptions the expected exceptions
     * @param expectedWarnings the expected warnings
     * @param saveResult the result of the save
     * @throws AssertionError
     * @throws Exception
     */
    private void verifySaveMustFailForTemplate (RPMObject obj, RPMExceptionMock[] expectedExceptions, 
            RPMExceptionMock[] expectedWarnings, SingleResult saveResult) 
            throws AssertionError,
            Exception {
        // An empty message means the returned exceptions and warnings matched the expected arrays;
        // any mismatch is reported through the text.
        String errorMessage = checkAndLogExceptions(obj, expectedExceptions, 
                expectedWarnings, saveResult);
        // Passing null for one of the expected arrays is how the tests say no errors or no
        // warnings are expected.
        if (errorMessage.length() != 0) {
            Assert.fail(errorMessage);
        }
    }
    
    /**
     * Test create an object from a template where the template is null.
     * <br>action: Create a new action and copy from a null template. 
     * <br>expected result: 
     *     error code 400065 is thrown for the Action (must be set).
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testNullTemplateField() throws AssertionError, Exception {
        // The template is left null on purpose; the server must reject the call with a must-be-set
        // error on the template field.
        AbstractScope template = null;
        Action newAction = new Action();
        newAction.setParent(mainFolder); 
        //ERROR_MUST_BE_SET
        RPMExceptionMock[] expectedErrors = null;
        expectedErrors = new RPMExceptionMock[] {
                createRPMException(400065, newAction.getClass().getName(), 
                        "scopeElementTemplate", newAction.getID())                   
            };
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
                newAction , template,  mainScope );
        verifySaveMustFailForTemplate(newAction, expectedErrors, null, result);
    }  

    
    /**
     * Test create an object from a template where the template has an invalid
     * published type field of None.
     * <br>action: Create a new issue and copy from a template with a published 
     *     type of None. 
     * <br>expected result: 
     *     error code 404005 is thrown for the template (invalid relation).
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testInvalidTemplatePublishedTypeField() throws AssertionError, Exception {
        AbstractScope template = null;
        // The published filter picks an existing template; the test relies on at least one Issue
        // published to template being reachable from the main scope.
        RPMObject[] rpmObjects = loadFromXpath("/Issue[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Issue);
        template = (Issue) rpmObjects[0]; 
        // The published type is changed only on the client copy and never saved, so the stored
        // template stays usable for the other tests.
        template.setPublished(PublishedType.None);
        Issue newIssue = new Issue();
        newIssue.setParent(mainFolder);         
        RPMExceptionMock[] expectedErrors = null;
        expectedErrors = new RPMExceptionMock[] {
                createRPMException(404005, newIssue.getClass().getName(), 
                        "scopeElementTemplate", newIssue.getID())
            };
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, newIssue, 
                template,  mainScope );
        verifySaveMustFailForTemplate(newIssue, expectedErrors, null, result);
    }
    
    /**
     * Test create an object from a template where the template has an invalid
     * published type field of null.
     * <br>action: Create a new risk and copy from a template with a published 
     *     type of null. 
     * <br>expected result: 
     *     error code 404005 is thrown for the template (invalid relation).
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testInvalidTemplateNullPublishedTypeField() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Risk[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Risk);
        template = (Risk) rpmObjects[0]; 
        // Clearing the published type on the local copy alone is enough for the server to reject
        // the relation; the stored risk is unchanged.
        template.setPublished(null);
        Risk newRisk = new Risk();
        newRisk.setParent(mainFolder);         
        RPMExceptionMock[] expectedErrors = null;
        expectedErrors = new RPMExceptionMock[] {
                createRPMException(404005, newRisk.getClass().getName(), 
                        "scopeElementTemplate", newRisk.getID())
            };
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, newRisk, 
                template,  mainScope );
        verifySaveMustFailForTemplate(newRisk, expectedErrors, null, result);
    }
    
    /**
     * Test create an object from a template where the input has an invalid ID.
     * <br>action: Create a new requirement and copy from a template and where
     *     the input requirement already exists. 
     * <br>expected result: 
     *     error code 400012 is thrown for the Requirement 
     *     (field must not be set).
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testInvalidInputID() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Requirement[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Requirement);
        template = (Requirement) rpmObjects[0];     
        // The fixture is a requirement that was already saved and so has an ID; creating from a
        // template needs an input with no ID, which triggers 400012 on the id field.
        Requirement existingRequirement = (Requirement) ScopeElementFixture.retrieveStaticFixture(
        		mainFolder, new Requirement(), new ScopeElementScope(), 
        		1, this);
        existingRequirement.setParent(mainFolder);
        //ERROR_MUST_NOT_BE_SET
        RPMExceptionMock[] expectedErrors = null;
        expectedErrors = new RPMExceptionMock[] {
                createRPMException(400012, existingRequirement.getClass().getName(), 
                        "id", existingRequirement.getID())
            };
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
        		existingRequirement, template,  mainScope );
        verifySaveMustFailForTemplate(existingRequirement, expectedErrors, null, result);        
    } 
    
    /**
     * Test create an object from a template where the input already has an ID
     * and the template has no ID.
     * <br>action: Create an action from an unsaved action template where
     *     the input action already exists. 
     * <br>expected result: 
     *     error code 400012 is thrown for the Action (must not be set).
     *     error code 400011 is thrown for the template.
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testInvalidTemplateAndInputID() throws AssertionError, Exception {
        // This action is never saved, so it has no ID; the server reports that as 400011 on the
        // template field, next to the 400012 for the input that already has an ID.
        AbstractScope newTemplate = new Action();
        Action existingAction = (Action) ScopeElementFixture.retrieveStaticFixture(
        		mainFolder, new Action(), 
        		new ScopeElementScope(), 1, this);
        existingAction.setParent(mainFolder);
        //ERROR_MUST_NOT_BE_SET
        RPMExceptionMock[] expectedErrors = null;
        // Both codes are expected from one call, so the server must keep validating after the
        // first error instead of stopping.
        expectedErrors = new RPMExceptionMock[] {
                createRPMException(400012, existingAction.getClass().getName(), 
                        "id", existingAction.getID()),
                createRPMException(400011, existingAction.getClass().getName(), 
                        "scopeElementTemplate", existingAction.getID())
            };
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
        		existingAction, newTemplate,  mainScope );
        verifySaveMustFailForTemplate(existingAction, expectedErrors, null, result);
    }
    
    /**
     * Test create an object from a template where the input has no parent.
     * <br>action: Create a new change request and copy from a template and where
     *     the input has no parent. 
     * <br>expected result: 
     *     error code 400006 is thrown for the change request (field must be set).
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testInputHasNoParent() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/ChangeRequest[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof ChangeRequest);
        template = (ChangeRequest) rpmObjects[0];     
        // No parent is set on purpose; the 400006 error on the parent field is the only failure
        // this test expects.
        ChangeRequest newChgReq = new ChangeRequest();
        //ERROR_MUST_BE_SET
        RPMExceptionMock[] expectedErrors = null;
        expectedErrors = new RPMExceptionMock[] {
                createRPMException(400006, newChgReq.getClass().getName(), 
                        "parent", newChgReq.getID())
            };
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
        		newChgReq, template,  mainScope );
        verifySaveMustFailForTemplate(newChgReq, expectedErrors, null, result);        
    } 
    
    /**
     * Test create an object from a template with an invalid input object type 
     * and input type mismatch.
     * <br>action: Create a new scope task and copy from a defect. 
     * <br>expected result: 
     *     error code 400014 is thrown for the scope task (field must be a
     *     different type).
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testInvalidInputObjectTypeAndTypeMismatch() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Defect[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Defect);
        template = (Defect) rpmObjects[0];     
        ScopeTask paramInputObj = new ScopeTask();
        paramInputObj.setParent(mainFolder);
        //ERROR_MUST_BE_TYPE
        RPMExceptionMock[] expectedErrors = null;
        // The same 400014 entry is listed twice because the scope task is expected to be reported
        // twice on the inputObject field, once for the wrong input type and once for the type
        // mismatch with the defect template.
        expectedErrors = new RPMExceptionMock[] {
                createRPMException(400014, paramInputObj.getClass().getName(), 
                        "inputObject", paramInputObj.getID()),
                createRPMException(400014, paramInputObj.getClass().getName(), 
                        "inputObject", paramInputObj.getID())
            };
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
        		paramInputObj, template,  mainScope );
        verifySaveMustFailForTemplate(paramInputObj, expectedErrors, null, result);   
    } 
    
    /**
     * Test create an object from a template with an invalid template object type 
     * and input type mismatch.
     * <br>action: Create a new service request and copy from a generic project template (WorkElement). 
     * <br>expected result: 
     *     error code 400014 is thrown for the generic project (field must be a
     *     different type).
     *     error code 400014 is thrown for the service request (field must be a
     *	   different type).
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testInvalidTemplateObjectTypeAndTypeMismatch() throws AssertionError, Exception {
        RPMObject template = null;
        // The template comes from a WorkElementScope load, so it is not a scope element at all; it
        // is kept as RPMObject because it cannot be cast to AbstractScope.
        RPMObject[] rpmObjects = loadFromXpath("/GenericProject[published='ToTemplate']", new WorkElementScope());
        Assert.assertNotNull(rpmObjects);
        template = rpmObjects[0];     
        ServiceRequest servReq = new ServiceRequest();
        servReq.setParent(mainFolder);
        //ERROR_MUST_BE_TYPE
        RPMExceptionMock[] expectedErrors = null;
        // The first error belongs to the template object, so it uses the template's class and ID
        // rather than the service request's.
        expectedErrors = new RPMExceptionMock[] {
                createRPMException(400014, template.getClass().getName(), 
                		"scopeElementTemplate", template.getID()),
                createRPMException(400014, servReq.getClass().getName(), 
                        "inputObject", servReq.getID())
            };
        SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
        		servReq, template,  mainScope );
        verifySaveMustFailForTemplate(servReq, expectedErrors, null, result);   
    } 
    
    /**
     * Verify that the read-only fields for AbstractScope are reported when
     * creating from a template.
     * <br>action: Create a new action with the read-only fields set and copy
     *     from a template. 
     * <br>expected result: 
     *     warning code 400046 is returned for the action (field is read-only).
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testAbstractScopeReadOnlyFields() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Action[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Action);
        template = (Action) rpmObjects[0];     
		Action newAction = new Action();
		newAction.setParent(mainFolder);	
		
        //WARNING_IS_READONLY
        RPMExceptionMock[] expectedWarnings = null;
        // The expected warnings must list every read-only field set below; setting a field here
        // without adding its warning, or the reverse, makes the check fail.
        expectedWarnings = new RPMExceptionMock[] {
                createRPMException(400046, newAction.getClass().getName(), 
                        "approvedByDate", newAction.getID()),
                        createRPMException(400046, newAction.getClass().getName(), 
                                "approvedByName", newAction.getID()),
                                createRPMException(400046, newAction.getClass().getName(), 
                                        "approvedDate", newAction.getID()),
                                createRPMException(400046, newAction.getClass().getName(), 
                                                "assetCode", newAction.getID()),
                                                createRPMException(400046, newAction.getClass().getName(), 
                                                        "asset", newAction.getID()),
                                                        createRPMException(400046, newAction.getClass().getName(), 
                                                                "assignedScoreCard", newAction.getID()),
                                                                createRPMException(400046, newAction.getClass().getName(), 
                                                                        "clientCostCenter", newAction.getID()),
                                                                        createRPMException(400046, newAction.getClass().getName(), 
                                                                                "defaultScope", newAction.getID()),
                                                                                createRPMException(400046, newAction.getClass().getName(), 
                                                                                        "documentFolder", newAction.getID()),
                                                                                        createRPMException(400046, newAction.getClass().getName(), 
                                                                                                "duplicateNumber", newAction.getID()),
                                                                                                createRPMException(400046, newAction.getClass().getName(), 
                                                                                                        "externalReferenceNumber", newAction.getID()),
                                                                                                        createRPMException(400046, newAction.getClass().getName(), 
                                                                                                                "impact", newAction.getID()),
                                                                                                                createRPMException(400046, newAction.getClass().getName(), 
                                                                                                                        "orderOfMagnitudeCostBenefits", newAction.getID()),
                                                                                                                        createRPMException(400046, newAction.getClass().getName(), 
                                                                                                                                "published", newAction.getID()),
                                                                                                                                createRPMException(400046, newAction.getClass().getName(), 
                                                                                                                                        "rank", newAction.getID()),
                                                                                                                                        createRPMException(400046, newAction.getClass().getName(), 
                                                                                                                                                "state", newAction.getID()),
                                                                                                                                                createRPMException(400046, newAction.getClass().getName(), 
                                                                                                                                                        "targetDate", newAction.getID())
                                                                                                                                                        
        };
        // Any value makes the field count as set; the content does not matter because read-only
        // fields give a warning no matter what value they hold.
        newAction.setApprovedByDate(calendar);
        newAction.setApprovedByName(getValidResource().getFullName());
        newAction.setApprovedDate(scopeDate);
        newAction.setAssetCode(new AssetFinancialCategory());
        newAction.setAsset(new Asset());
        newAction.setAssignedScorecard(new AssignedScorecard());
        newAction.setClientCostCenter(new ClientCostCenter());
        // A value of false is still a set value and must still be reported as read-only.
        newAction.setDefaultScope(new Boolean(false));
        newAction.setDocumentFolder(new DocumentFolder());
        // The empty strings still count as set fields, so a warning is expected for them.
        newAction.setDuplicateNumber("");
        newAction.setExternalReferenceNumber("");
        newAction.setImpact(new Impact());
        newAction.setOrderOfMagnitudeCostBenefits(new OrderOfMagnitudeCostBenefits());
        newAction.setPublished(PublishedType.None);
        newAction.setRank(new Integer(0));
        newAction.setState(new ActionState());
        newAction.setTargetDate(calendar);
    	SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
    			newAction, template,  mainScope );
        // Read-only fields give warnings, not errors, so the expected errors are null and the
        // create is expected to go ahead.
        verifySaveMustFailForTemplate(newAction, null, expectedWarnings, result);   
    }
    
    /**
     * Verify that the read-only fields for Action are reported when creating
     * from a template.
     * <br>action: Create a new action with the read-only fields set and copy
     *     from a template. 
     * <br>expected result: 
     *     warning code 400046 is returned for the action (field is read-only)
     *      for approved cost benefits.
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testActionReadOnlyFields() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Action[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Action);
        template = (Action) rpmObjects[0];     
		Action newAction = new Action();
		newAction.setParent(mainFolder);	
		
        //WARNING_IS_READONLY
        RPMExceptionMock[] expectedWarnings = null;
        expectedWarnings = new RPMExceptionMock[] {
                createRPMException(400046, newAction.getClass().getName(), 
                        "approvedCostBenefits", newAction.getID())                   
            };
    	// Approved cost benefits is checked on its own here because it belongs to Action and not
    	// to the shared AbstractScope fields tested above.
    	newAction.setApprovedCostBenefits(new ApprovedCostBenefits());
    	SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
    			newAction, template,  mainScope );
        verifySaveMustFailForTemplate(newAction, null, expectedWarnings, result);   
    }
    
    /**
     * Verify that the read-only fields for Issue are reported when creating
     * from a template.
     * <br>action: Create a new issue with the read-only fields set and copy
     *     from a template. 
     * <br>expected result: 
     *     warning code 400046 is returned for the issue (field is read-only)
     *      for the number of times reassigned.
     *     warning code 400046 is returned for the issue (field is read-only)
     *      for the date-time the issue occured.
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testIssueReadOnlyFields() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Issue[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Issue);
        template = (Issue) rpmObjects[0];     
        Issue newIssue = new Issue();
        newIssue.setParent(mainFolder);	
		
        //WARNING_IS_READONLY
        RPMExceptionMock[] expectedWarnings = null;
        expectedWarnings = new RPMExceptionMock[] {
                createRPMException(400046, newIssue.getClass().getName(), 
                        "numberTimesReassigned", newIssue.getID()),
                createRPMException(400046, newIssue.getClass().getName(), 
                		"occuredDateTime", newIssue.getID())                        
            };
        // Any value is enough; the server has to warn that the reassignment count cannot be set by
        // the client.
        newIssue.setNumberTimesReassigned(new Integer(1));
        newIssue.setOccuredDateTime(calendar);
    	SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
    			newIssue, template,  mainScope );
        verifySaveMustFailForTemplate(newIssue, null, expectedWarnings, result);   
    }
    
    /**
     * Verify that the read-only fields for Requirement are reported when
     * creating from a template.
     * <br>action: Create a new Requirement with the read-only fields set and
     *     copy from a template. 
     * <br>expected result: 
     *     warning code 400046 is returned for the Requirement (field is read-only)
     *      for approved cost benefits.
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testRequirementReadOnlyFields() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Requirement[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Requirement);
        template = (Requirement) rpmObjects[0];     
        Requirement newRequirement = new Requirement();
        newRequirement.setParent(mainFolder);	
		
        //WARNING_IS_READONLY
        RPMExceptionMock[] expectedWarnings = null;
        expectedWarnings = new RPMExceptionMock[] {
                createRPMException(400046, newRequirement.getClass().getName(), 
                		"approvedCostBenefits", newRequirement.getID())                        
            };
        // Requirement reports approved cost benefits as read-only in the same way as Action.
        newRequirement.setApprovedCostBenefits(new ApprovedCostBenefits());
    	SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
    			newRequirement, template,  mainScope );
        verifySaveMustFailForTemplate(newRequirement, null, expectedWarnings, result);   
    }
    
    /**
     * Verify that the read-only fields for Risk are reported when creating
     * from a template.
     * <br>action: Create a new Risk with the read-only fields set and copy
     *     from a template. 
     * <br>expected result: 
     *     warning code 400046 is returned for the Risk (field is read-only)
     *      for the risk matrix.
     *     warning code 400046 is returned for the Risk (field is read-only)
     *      for the date-time the risk occured.
     * <br>PreCondition : None
     * @throws AssertionError
     * @throws Exception
     */
    public void testRiskReadOnlyFields() throws AssertionError, Exception {
        AbstractScope template = null;
        RPMObject[] rpmObjects = loadFromXpath("/Risk[published='ToTemplate']", mainScope);
        Assert.assertNotNull(rpmObjects);
        Assert.assertTrue(rpmObjects[0] instanceof Risk);
        template = (Risk) rpmObjects[0];     
        Risk newRisk = new Risk();
        newRisk.setParent(mainFolder);	
        //WARNING_IS_READONLY
        RPMExceptionMock[] expectedWarnings = null;
        expectedWarnings = new RPMExceptionMock[] {
                createRPMException(400046, newRisk.getClass().getName(), 
                        "riskMatrix", newRisk.getID()),
                        createRPMException(400046, newRisk.getClass().getName(), 
                                "occuredDateTime", newRisk.getID())      
            };
        // An empty risk matrix still counts as set and must give the read-only warning.
        newRisk.setRiskMatrix(new RiskMatrix());
        newRisk.setOccuredDateTime(calendar);
    	SingleResult result = getApplicationInterface().createObjectFromTemplate(sessionid, 
    			newRisk, template,  mainScope );
        verifySaveMustFailForTemplate(newRisk, null, expectedWarnings, result);   
    }
    
}
