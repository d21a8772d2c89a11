/*
 * Checks that scope elements of seven types, once flagged as tasks and transferred under the WBS,
 * yield work elements whose first RTF assignment has the RTF type matching the element type. setUp
 * saves a proposal, finds the scope folder of the same name and builds scopes with RTF assignments
 * enabled. Each test creates one element under that folder, sets its task flag, then calls
 * insertAndUpdate. insertAndUpdate saves, transfers, reloads the work element by the same ID,
 * swaps in fixture assignments and saves again. The test asserts on the object from that final
 * save.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RtfAssignmentFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Each test builds one scope element type flagged as a task, transfers it under the WBS, and
 * checks the loaded work element carries the matching RTF assignment type.
 */
public class Test49667 extends ClientTestController
{
    /**
     * Created by each test, then replaced in insertAndUpdate by the object the first save returns.
     */
    ScopeElement scopeElement = null;
    
    /**
     * Set once per test in setUp to the folder found by the proposal's name; used as fixture
     * parent and as the parent before transfer.
     */
    ScopeElement scopeParent = null;
    
    ScopeElementScope scopeElementScope = null;
    
    /**
     * Ends as the work element returned by the second save in insertAndUpdate, which is what the
     * test assertions inspect.
     */
    WorkElement wbsElement = null;
    
    WorkElementScope wbsElementScope = null;
    
    /**
     * Child count handed to each ScopeElementFixture creation call.
     */
    int NB_CHILDREN = 2;
    
    
    
    public void setUp() throws Exception
    {
        super.setUp();
        scopeElementScope = new ScopeElementScope();
        // RTF assignments must be in the scope or they are not loaded or saved, and the later
        // getRtfAssignments checks would see null.
        scopeElementScope.setRtfAssignments(true);
        
        // The work element scope needs RTF assignments too, since both the load by ID and the
        // second save in insertAndUpdate pass it.
        wbsElementScope = new WorkElementScope();
        wbsElementScope.setRtfAssignments(true);
        
        Proposal proposal = (Proposal)WorkElementFixture.createSaveFixture(new Proposal(),
            null, this);
        
        StringBuffer xpath = new StringBuffer();
        // The scope folder is located by the proposal's name, so this relies on that name matching
        // exactly one folder; only index 0 is used.
        xpath.append("/ScopeFolder[name='").append(proposal.getName()).append(
            "']");
        RPMObject[] rpmObjects = loadFromXpath(xpath.toString(), null);
        // Only a null result is rejected here; an empty array would pass and fail on the index
        // below instead.
        assertNotNull(rpmObjects);
        // Fails setup early if the first match is not a ScopeFolder, before the cast below.
        assertTrue(rpmObjects[0] instanceof ScopeFolder);
        scopeParent = (ScopeFolder)rpmObjects[0];
    }
    
    
    public void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    
    public void testActionTaskRtfAssignmentValidation() throws Exception
    {
        // The fixture receives the shared scope, the child count and the folder from setUp; the
        // cast on the next line assumes it returns an Action.
        scopeElement = ScopeElementFixture.createActionFixture(scopeElementScope,
            NB_CHILDREN, scopeParent, this);
        ((Action)scopeElement).setTask(new Boolean(true));
        insertAndUpdate();
        // Index 0 comes from the assignments set by RtfAssignmentFixture and returned by the
        // second save, not from the ones loaded right after the transfer.
        assertTrue(wbsElement.getRtfAssignments()[0].getRtf() instanceof ActionRTF);
    }
    
    
    public void testChangeRequestTaskRtfAssignmentValidation() throws Exception
    {
        // Same pattern as the Action test, with the cast and the expected RTF type both switched
        // to change request.
        scopeElement = ScopeElementFixture.createChangeRequestFixture(
            scopeElementScope, NB_CHILDREN, scopeParent, this);
        ((ChangeRequest)scopeElement).setTask(new Boolean(true));
        insertAndUpdate();
        assertTrue(wbsElement.getRtfAssignments()[0].getRtf() instanceof ChangeRequestRTF);
    }
    
    
    public void testDefectTaskRtfAssignmentValidation() throws Exception
    {
        scopeElement = ScopeElementFixture.createDefectFixture(scopeElementScope,
            NB_CHILDREN, scopeParent, this);
        ((Defect)scopeElement).setTask(new Boolean(true));
        insertAndUpdate();
        assertTrue(wbsElement.getRtfAssignments()[0].getRtf() instanceof DefectRTF);
    }
    
    
    public void testIssueTaskRtfAssignmentValidation() throws Exception
    {
        scopeElement = ScopeElementFixture.createIssueFixture(scopeElementScope,
            NB_CHILDREN, scopeParent, this);
        ((Issue)scopeElement).setTask(new Boolean(true));
        insertAndUpdate();
        assertTrue(wbsElement.getRtfAssignments()[0].getRtf() instanceof IssueRTF);
    }
    
    
    public void testRequirementTaskRtfAssignmentValidation() throws Exception
    {
        scopeElement = ScopeElementFixture.createRequirementFixture(scopeElementScope,
            NB_CHILDREN, scopeParent, this);
        ((Requirement)scopeElement).setTask(new Boolean(true));
        insertAndUpdate();
        assertTrue(wbsElement.getRtfAssignments()[0].getRtf() instanceof RequirementRTF);
    }
    
    
    public void testRiskTaskRtfAssignmentValidation() throws Exception
    {
        scopeElement = ScopeElementFixture.createRiskFixture(scopeElementScope,
            NB_CHILDREN, scopeParent, this);
        ((Risk)scopeElement).setTask(new Boolean(true));
        insertAndUpdate();
        assertTrue(wbsElement.getRtfAssignments()[0].getRtf() instanceof RiskRTF);
    }
    
    
    public void testServiceRequestTaskRtfAssignmentValidation()
        throws Exception
    {
        // Last of the seven type-specific tests; each differs only in fixture method, cast type
        // and expected RTF class.
        scopeElement = ScopeElementFixture.createServiceRequestFixture(
            scopeElementScope, NB_CHILDREN, scopeParent, this);
        ((ServiceRequest)scopeElement).setTask(new Boolean(true));
        insertAndUpdate();
        assertTrue(wbsElement.getRtfAssignments()[0].getRtf() instanceof ServiceRequestRTF);
    }
    
    
    /**
     * Steps must run in this order: the transfer needs a saved element with an ID, and the load
     * needs the transfer to have made the task.
     */
    public void insertAndUpdate() throws Exception
    {
        //insert Scope Element
        SingleResult result = save(scopeElement, scopeElementScope);
        // A null error list is taken as success; any errors fail the test before the transfer is
        // tried.
        assertNull(result.getErrors());
        // scopeElement is replaced with the saved element, while scopeParent keeps the folder
        // from setUp.
        scopeElement = (ScopeElement)result.getRpmObject();
        
        //transfer under WBS
        scopeElement.setParent(scopeParent);
        // The parent is reset on the saved copy just before, since the transfer is given this
        // object; the second argument is passed as null.
        Result result2 = getApplicationInterface().transferUnderWBS(
            getSessionID(), null, (AbstractScope)scopeElement);
        assertNull(result2.getErrors());
        
        //load task
        wbsElement = new WorkElement();
        // The task is loaded by reusing the scope element's ID, so this depends on the transfer
        // keeping that ID.
        wbsElement.setID(scopeElement.getID());
        // Loading with wbsElementScope is what brings the RTF assignments into the returned work
        // element.
        wbsElement = (WorkElement)loadFromID(wbsElement, wbsElementScope);
        // Both the array and its first entry are checked because the test methods index [0]
        // directly.
        assertNotNull(StringUtil.getShortClassName(scopeElement.getClass())
            + " Task RtfAssignments were not loaded after transfer under WBS",
            wbsElement.getRtfAssignments());
        assertNotNull(StringUtil.getShortClassName(scopeElement.getClass())
            + " Task RtfAssignments were not loaded after transfer under WBS",
            wbsElement.getRtfAssignments()[0]);
        
        //update
        RtfAssignment[] rtfAssignments = RtfAssignmentFixture.createAllAssignmentFixtures(
            wbsElement, this);
        // The assignments loaded after the transfer are replaced wholesale, not merged with the
        // fixture ones.
        wbsElement.setRtfAssignments(rtfAssignments);
        
        SingleResult result3 = save(wbsElement, wbsElementScope);
        assertNull(result3.getErrors());
        // wbsElement now refers to the saved result, so the caller's assertion checks what the
        // server returned rather than the local array.
        wbsElement = (WorkElement)result3.getRpmObject();
        assertNotNull(wbsElement);
        assertNotNull(wbsElement.getRtfAssignments());
        assertNotNull(wbsElement.getRtfAssignments()[0]);
    }
    
}
