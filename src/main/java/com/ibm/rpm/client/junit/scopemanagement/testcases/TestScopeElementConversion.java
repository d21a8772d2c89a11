/*
 * Exercises the server's conversion of scope elements from one type to another and the task flag
 * they carry. setUp saves a Proposal through the work element fixture, then loads the ScopeFolder
 * whose name matches it and keeps it in scopeFolder. Every test parents its new element to that
 * folder, so setUp must run before each test. Some tests call convertContainer on the application
 * interface with a saved source and a target instance, then assert success, no warnings, the
 * target class and an unchanged ID. Others flip setTask and save again, checking the flag on the
 * returned object.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * @description Test the object conversion between classes and the Task functionality
 * 
 */

public class TestScopeElementConversion extends ClientTestController {

    /**
     * Parent folder shared by all tests; setUp replaces it before each test method, so tests never
     * see a folder left by an earlier test.
     */
    ScopeFolder scopeFolder;

    /**
     * Initialize object for tests
     * 
     * @throws Exception
     */
    public void setUp() throws Exception {
        // Base setup has to come first, because the save and loadFromXpath helpers used below are
        // inherited from ClientTestController.
        super.setUp();

        // The proposal is saved with a null second argument; only its name is used afterwards, to
        // find the matching folder.
        Proposal proposal =
            (Proposal) WorkElementFixture.createSaveFixture(
                new Proposal(), null, this);
        // Selects ScopeFolder objects whose name equals the proposal's name, so setUp depends on a
        // folder with that exact name existing after the save; only the first match is kept.
        RPMObject[] rpmObjects =
            loadFromXpath(
                "/ScopeFolder[name='" + proposal.getName() + "']",
                null);
        // A null result fails here, but an empty array passes and then fails on the index in the
        // next line with an exception rather than an assertion.
        assertNotNull(rpmObjects);
        // Guards the cast below, so a first match of another type fails setUp with a clear
        // assertion.
        assertTrue(rpmObjects[0] instanceof ScopeFolder);
        this.scopeFolder = (ScopeFolder) rpmObjects[0];
    }

    /**
     * @see com.ibm.rpm.client.junit.ClientTestController#tearDown()
     */
    public void tearDown() throws Exception {
        // Only delegates to the base class; these tests add no cleanup of their own.
        super.tearDown();
    }

    /**
     * Test to convert an Issue to Risk
     * 
     * @throws Exception Failed test
     */
    public void testConvertIssueToRisk() throws Exception {
        // Each simple conversion test follows one pattern: build the source, parent it to the
        // shared folder, give it a generated name, save it, then convert.
        Issue issue = new Issue();
        issue.setParent(this.scopeFolder);
        issue.setName(HelperTestUtilities.createName());
        // The save result is discarded, so the conversion below receives the local issue object
        // and the ID assertion compares against the ID that object holds after the save.
        save(issue, null);
        // A new, unsaved Risk is passed only as the target type; the last argument is null in
        // every conversion call in this class.
        SingleResult result1 =
            getApplicationInterface().convertContainer(
                getSessionID(),
                issue,
                new Risk(),
                null);
        // Success and warning-free are asserted separately, so a conversion that succeeds with
        // warnings still fails the test.
        assertTrue(result1.isSuccessful());
        assertTrue(result1.isWarningFree());
        assertTrue(result1.getRpmObject() instanceof Risk);
        // Conversion is expected to keep the source's ID, so the converted element is the same
        // record under a new type.
        assertEquals(result1.getRpmObject().getID(), issue.getID());
    }

    /**
     * Test to convert a Requirement to Defect
     * 
     * @throws Exception Failed test
     */
    public void testConvertRequirementToDefect() throws Exception {
        Requirement requirement = new Requirement();
        requirement.setParent(this.scopeFolder);
        requirement.setName(HelperTestUtilities.createName());
        save(requirement, null);
        // Same pattern with Requirement as source and a fresh Defect as target.
        SingleResult result1 =
            getApplicationInterface().convertContainer(
                getSessionID(),
                requirement,
                new Defect(),
                null);
        assertTrue(result1.isSuccessful());
        assertTrue(result1.isWarningFree());
        assertTrue(result1.getRpmObject() instanceof Defect);
        assertEquals(result1.getRpmObject().getID(), requirement.getID());
    }

    /**
     * Test to convert a ChangeRequest to Issue
     * 
     * @throws Exception Failed test
     */
    public void testConvertChangeRequestToIssue() throws Exception {
        ChangeRequest changeRequest = new ChangeRequest();
        changeRequest.setParent(this.scopeFolder);
        changeRequest.setName(HelperTestUtilities.createName());
        save(changeRequest, null);
        // Same pattern with ChangeRequest as source and a fresh Issue as target.
        SingleResult result1 =
            getApplicationInterface().convertContainer(
                getSessionID(),
                changeRequest,
                new Issue(),
                null);
        assertTrue(result1.isSuccessful());
        assertTrue(result1.isWarningFree());
        assertTrue(result1.getRpmObject() instanceof Issue);
        assertEquals(result1.getRpmObject().getID(), changeRequest.getID());
    }

    /**
     * Test to convert a ServiceRequest to ChangeRequest
     * 
     * @throws Exception Failed test
     */
    public void testConvertServiceRequestToChangeRequest() throws Exception {
        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setParent(this.scopeFolder);
        serviceRequest.setName(HelperTestUtilities.createName());
        save(serviceRequest, null);
        // Same pattern with ServiceRequest as source and a fresh ChangeRequest as target.
        SingleResult result1 =
            getApplicationInterface().convertContainer(
                getSessionID(),
                serviceRequest,
                new ChangeRequest(),
                null);
        assertTrue(result1.isSuccessful());
        assertTrue(result1.isWarningFree());
        assertTrue(result1.getRpmObject() instanceof ChangeRequest);
        assertEquals(result1.getRpmObject().getID(), serviceRequest.getID());
    }

    /**
     * Test to convert an Action to ServiceRequest
     * 
     * @throws Exception Failed test
     */
    public void testConvertActionToServiceRequest() throws Exception {
        Action action = new Action();
        action.setParent(this.scopeFolder);
        action.setName(HelperTestUtilities.createName());
        save(action, null);
        // Same pattern with Action as source and a fresh ServiceRequest as target.
        SingleResult result1 =
            getApplicationInterface().convertContainer(
                getSessionID(),
                action,
                new ServiceRequest(),
                null);
        assertTrue(result1.isSuccessful());
        assertTrue(result1.isWarningFree());
        assertTrue(result1.getRpmObject() instanceof ServiceRequest);
        assertEquals(result1.getRpmObject().getID(), action.getID());
    }

    /**
     * Test to convert a Risk to Requirement
     * 
     * @throws Exception Failed test
     */
    public void testConvertRiskToRequirement() throws Exception {
        Risk risk = new Risk();
        risk.setParent(this.scopeFolder);
        risk.setName(HelperTestUtilities.createName());
        save(risk, null);
        // Same pattern with Risk as source and a fresh Requirement as target.
        SingleResult result1 =
            getApplicationInterface().convertContainer(
                getSessionID(),
                risk,
                new Requirement(),
                null);
        assertTrue(result1.isSuccessful());
        assertTrue(result1.isWarningFree());
        assertTrue(result1.getRpmObject() instanceof Requirement);
        assertEquals(result1.getRpmObject().getID(), risk.getID());
    }

    /**
     * Test to convert a Defect to Action
     * 
     * @throws Exception Failed test
     */
    public void testConvertDefectToAction() throws Exception {
        Defect defect = new Defect();
        defect.setParent(this.scopeFolder);
        defect.setName(HelperTestUtilities.createName());
        save(defect, null);
        // Same pattern with Defect as source and a fresh Action as target.
        SingleResult result1 =
            getApplicationInterface().convertContainer(
                getSessionID(),
                defect,
                new Action(),
                null);
        assertTrue(result1.isSuccessful());
        assertTrue(result1.isWarningFree());
        assertTrue(result1.getRpmObject() instanceof Action);
        assertEquals(result1.getRpmObject().getID(), defect.getID());
    }

    /**
     * Test to convert a Defect to saved Risk
     * 
     * @throws Exception Failed test
     */
    public void testConvertDefectToSavedRisk() throws Exception {
        Defect defect = new Defect();
        defect.setParent(this.scopeFolder);
        defect.setName(HelperTestUtilities.createName());
        save(defect, null);
        // Unlike the other conversion tests, the target Risk is parented, named and saved before
        // it is used as the target.
        Risk risk = new Risk();
        risk.setParent(this.scopeFolder);
        risk.setName(HelperTestUtilities.createName());
        save(risk, null);
        // Both source and target are persisted objects here, so this covers conversion into an
        // existing record rather than a blank instance.
        SingleResult result2 =
            getApplicationInterface().convertContainer(
                getSessionID(),
                defect,
                risk,
                null);
        assertTrue(result2.isSuccessful());
        assertTrue(result2.isWarningFree());
        assertTrue(result2.getRpmObject() instanceof Risk);
        // The result must carry the defect's ID, not the saved risk's, so the source's identity
        // wins over the target's.
        assertEquals(result2.getRpmObject().getID(), defect.getID());
    }

    /**
     * Test to convert a Defect to Task and back to Defect
     * 
     * @throws Exception Failed test
     */
    public void testConvertDefectToTaskBackToDefect() throws Exception {
        Defect defect = new Defect();
        defect.setParent(this.scopeFolder);
        defect.setName(HelperTestUtilities.createName());
        // The object returned by the first save replaces the local one, so the later update is
        // made on the server's copy rather than the unsaved instance.
        defect = (Defect) save(defect, null).getRpmObject();
        // Turning an element into a task is done by saving it with the flag set; convertContainer
        // is not called in this test.
        defect.setTask(new Boolean(true));
        SingleResult result = save(defect, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertTrue(result.getRpmObject() instanceof Defect);
        // The update must keep the ID, showing the flag change edits the same record.
        assertEquals(result.getRpmObject().getID(), defect.getID());
        Defect defectTask = (Defect) result.getRpmObject();
        // The flag is read from the object the save returned, not from the local copy that was
        // set.
        assertTrue(defectTask.getTask().booleanValue());
        // Verify that the task flag is saved in database
        RPMObject[] rpmObjects =
            loadFromXpath(
                "/Defect[id='" + defectTask.getID() + "']",
                null);
        // The XPath reload by ID must return a Defect as its first element; the task flag is then
        // read again from defectTask.
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Defect);
        assertTrue(defectTask.getTask().booleanValue());
        // Clearing the flag and saving again turns the task back into a plain defect.
        defectTask.setTask(new Boolean(false));
        result = save(defectTask, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertTrue(result.getRpmObject() instanceof Defect);
        assertEquals(result.getRpmObject().getID(), defectTask.getID());
        Defect convertedDefect = (Defect) result.getRpmObject();
        // getTask is unboxed here, so a null flag in the response would throw instead of failing
        // the assertion.
        assertFalse(convertedDefect.getTask().booleanValue());
    }

    /**
     * Test to convert a ChangeRequest to Task and back to ChangeRequest
     * 
     * @throws Exception Failed test
     */
    public void testConvertChangeRequestToTaskBackToChangeRequest()
            throws Exception {
        ChangeRequest changeRequest = new ChangeRequest();
        changeRequest.setParent(this.scopeFolder);
        changeRequest.setName(HelperTestUtilities.createName());
        // As in the defect test, the saved copy returned by the server is kept for the update that
        // follows.
        changeRequest = (ChangeRequest)save(changeRequest,null).getRpmObject();
        changeRequest.setTask(new Boolean(true));
        // Saving with the flag set makes the change request a task under the same ID.
        SingleResult result = save(changeRequest, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertTrue(result.getRpmObject() instanceof ChangeRequest);
        assertEquals(result.getRpmObject().getID(), changeRequest.getID());
        ChangeRequest changeRequestTask = (ChangeRequest) result.getRpmObject();
        assertTrue(changeRequestTask.getTask().booleanValue());
        // Verify that the task flag is saved in database
        RPMObject[] rpmObjects =
            loadFromXpath(
                "/ChangeRequest[id='" + changeRequestTask.getID() + "']",
                null);
        // The reload by ID must return a ChangeRequest as its first element.
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ChangeRequest);
        assertTrue(changeRequestTask.getTask().booleanValue());
        // Saving with the flag cleared turns it back into a plain change request.
        changeRequestTask.setTask(new Boolean(false));
        result = save(changeRequestTask, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertTrue(result.getRpmObject() instanceof ChangeRequest);
        assertEquals(result.getRpmObject().getID(), changeRequestTask.getID());
        ChangeRequest convertedChangeRequest =
            (ChangeRequest) result.getRpmObject();
        // The returned object must report the flag as false after the second save.
        assertFalse(convertedChangeRequest.getTask().booleanValue());
    }

    /**
     * Test conversion of issue to IssueTask and back to RiskTask
     * 
     * @throws Exception Failed test
     */
    public void testConvertIssueToIssueTaskToRiskTask() throws Exception {
        Issue issue = new Issue();
        issue.setParent(this.scopeFolder);
        issue.setName(HelperTestUtilities.createName());
        // The saved issue is kept so its ID can be compared after the conversion below.
        issue = (Issue)save(issue,null).getRpmObject();
        issue.setTask(new Boolean(true));
        // First step: the issue becomes a task by saving it with the flag set.
        SingleResult result = save(issue, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertTrue(result.getRpmObject() instanceof Issue);
        assertEquals(result.getRpmObject().getID(), issue.getID());
        Issue issueTask = (Issue) result.getRpmObject();
        assertTrue(issueTask.getTask().booleanValue());
        // Verify that the task flag is saved in database
        RPMObject[] rpmObjects =
            loadFromXpath("/Issue[id='" + issueTask.getID() + "']", null);
        // The reload by ID must return an Issue as its first element.
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Issue);
        assertTrue(issueTask.getTask().booleanValue());
        // The target Risk has the task flag set but no parent or name; those come from the source
        // during conversion.
        Risk riskTask = new Risk();
        riskTask.setTask(new Boolean(true));
        SingleResult convertResult =
            getApplicationInterface().convertContainer(
                getSessionID(),
                issueTask,
                riskTask,
                null);
        // Second step: the issue task is converted into a risk, and the flag set on the target is
        // expected to survive.
        assertTrue(convertResult.isSuccessful());
        assertTrue(convertResult.isWarningFree());
        assertTrue(convertResult.getRpmObject() instanceof Risk);
        // Compared with issue's ID, which equals issueTask's per the earlier assertion, so the
        // record keeps one ID through both steps.
        assertEquals(convertResult.getRpmObject().getID(), issue.getID());
        Risk outputRiskTask = (Risk) convertResult.getRpmObject();
        // The converted Risk must still report itself as a task.
        assertTrue(outputRiskTask.getTask().booleanValue());
    }

    /**
     * Test conversion of Action to ActionTask and back to RequirementTask
     * 
     * @throws Exception Failed test
     */
    public void testConvertActionToActionTaskToRequirementTask()
            throws Exception {
        Action action = new Action();
        action.setParent(this.scopeFolder);
        action.setName(HelperTestUtilities.createName());
        // The saved action is kept so its ID can be compared after the conversion.
        action = (Action)save(action,null).getRpmObject();
        action.setTask(new Boolean(true));
        // First step: the action becomes a task by saving it with the flag set.
        SingleResult result = save(action, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertTrue(result.getRpmObject() instanceof Action);
        assertEquals(result.getRpmObject().getID(), action.getID());
        Action actionTask = (Action) result.getRpmObject();
        assertTrue(actionTask.getTask().booleanValue());
        // Verify that the task flag is saved in database
        RPMObject[] rpmObjects =
            loadFromXpath("/Action[id='" + actionTask.getID() + "']", null);
        // The reload by ID must return an Action as its first element.
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Action);
        assertTrue(actionTask.getTask().booleanValue());
        // The target Requirement carries only the task flag; it is neither parented nor saved.
        Requirement requirementTask = new Requirement();
        requirementTask.setTask(new Boolean(true));
        SingleResult convertResult =
            getApplicationInterface().convertContainer(
                getSessionID(),
                actionTask,
                requirementTask,
                null);
        // The conversion must succeed with no warnings and return a Requirement.
        assertTrue(convertResult.isSuccessful());
        assertTrue(convertResult.isWarningFree());
        assertTrue(convertResult.getRpmObject() instanceof Requirement);
        // The ID must match the original action's through both the task save and the conversion.
        assertEquals(convertResult.getRpmObject().getID(), action.getID());
        Requirement outputRequirementTask =
            (Requirement) convertResult.getRpmObject();
        // The task flag must survive the conversion into a Requirement.
        assertTrue(outputRequirementTask.getTask().booleanValue());
    }

    /**
     * Test creating of new task. Load it back and verify it's correctly saved
     * in database
     * 
     * @throws Exception Failed test
     */
    public void testCreateServiceRequestTask() throws Exception {
        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setParent(this.scopeFolder);
        serviceRequest.setName(HelperTestUtilities.createName());
        // Setting the flag before the first save creates the service request as a task straight
        // away, with no later update needed.
        serviceRequest.setTask(new Boolean(true));
        SingleResult result = save(serviceRequest, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        // The returned object must still be a ServiceRequest; the task flag does not change its
        // type.
        assertTrue(result.getRpmObject() instanceof ServiceRequest);
        ServiceRequest serviceRequestTask =
            (ServiceRequest) result.getRpmObject();
        assertTrue(serviceRequestTask.getTask().booleanValue());
        // Verify that the task flag is saved in database
        RPMObject[] rpmObjects =
            loadFromXpath(
                "/ServiceRequest[id='" + serviceRequestTask.getID() + "']",
                null);
        // The reload by ID must return a ServiceRequest as its first element; the flag is then
        // checked on serviceRequestTask.
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ServiceRequest);
        assertTrue(serviceRequestTask.getTask().booleanValue());
    }

}
