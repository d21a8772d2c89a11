/*
 * Checks that RTF assignments survive when a scope element is transferred under the WBS. setUp
 * builds scopes that request RTF assignments and saves a new change request to act as the
 * grandparent. Each test builds one kind of scope element with two children under that change
 * request and then calls insertAndUpdate. That method saves the element, transfers it, and loads
 * the result as a SummaryTask under the element's ID. It then replaces the task's assignments with
 * fixtures and saves it. The test then asserts that the saved task's first assignment holds the
 * RTF type matching the element's kind. The fields carry state from setUp through each test into
 * insertAndUpdate, so scopeParent must be set before insertAndUpdate runs.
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
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class Test55990 extends ClientTestController
{
    /**
     * Set by insertAndUpdate to the saved work element, which each test then inspects.
     */
    WorkElement wbsParent = null;
    
    /**
     * Requests RTF assignments when the task is loaded and saved.
     */
    WorkElementScope wbsParentScope = null;
    
    /**
     * Scope element under test; insertAndUpdate replaces it with the copy the server returns.
     */
    ScopeElement scopeParent = null;
    
    ScopeElementScope scopeParentScope = null;
    
    /**
     * Change request saved in setUp, used as the fixtures' parent and re-set as scopeParent's
     * parent before the transfer.
     */
    ScopeElement scopeParentParent = null;
    
    /**
     * Number of children each fixture creates under the scope element.
     */
    int NB_CHILDREN = 2;
    
    
    
    public void setUp() throws Exception
    {
        super.setUp();
        scopeParentScope = new ScopeElementScope();
        scopeParentScope.setRtfAssignments(true);
        
        wbsParentScope = new WorkElementScope();
        wbsParentScope.setRtfAssignments(true);
        
        // A new change request is saved for every test.
        scopeParentParent = ScopeElementFixture.createSaveChangeRequest(this);
    }
    
    
    public void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    
    /**
     * Every test follows this pattern and differs only in the fixture factory and the RTF type
     * asserted.
     */
    public void testTransferredActionRtfAssignmentValidation() throws Exception
    {
        scopeParent = ScopeElementFixture.createActionFixture(scopeParentScope,
            NB_CHILDREN, scopeParentParent, this);
        insertAndUpdate();
        assertTrue(wbsParent.getRtfAssignments()[0].getRtf() instanceof ActionRTF);
    }
    
    
    public void testTransferredChangeRequestRtfAssignmentValidation()
        throws Exception
    {
        scopeParent = ScopeElementFixture.createChangeRequestFixture(
            scopeParentScope, NB_CHILDREN, scopeParentParent, this);
        insertAndUpdate();
        assertTrue(wbsParent.getRtfAssignments()[0].getRtf() instanceof ChangeRequestRTF);
    }
    
    
    public void testTransferredDefectRtfAssignmentValidation() throws Exception
    {
        scopeParent = ScopeElementFixture.createDefectFixture(scopeParentScope,
            NB_CHILDREN, scopeParentParent, this);
        insertAndUpdate();
        assertTrue(wbsParent.getRtfAssignments()[0].getRtf() instanceof DefectRTF);
    }
    
    
    public void testTransferredIssueRtfAssignmentValidation() throws Exception
    {
        scopeParent = ScopeElementFixture.createIssueFixture(scopeParentScope,
            NB_CHILDREN, scopeParentParent, this);
        insertAndUpdate();
        assertTrue(wbsParent.getRtfAssignments()[0].getRtf() instanceof IssueRTF);
    }
    
    
    public void testTransferredRequirementRtfAssignmentValidation()
        throws Exception
    {
        scopeParent = ScopeElementFixture.createRequirementFixture(
            scopeParentScope, NB_CHILDREN, scopeParentParent, this);
        insertAndUpdate();
        assertTrue(wbsParent.getRtfAssignments()[0].getRtf() instanceof RequirementRTF);
    }
    
    
    public void testTransferredRiskRtfAssignmentValidation() throws Exception
    {
        scopeParent = ScopeElementFixture.createRiskFixture(scopeParentScope,
            NB_CHILDREN, scopeParentParent, this);
        insertAndUpdate();
        assertTrue(wbsParent.getRtfAssignments()[0].getRtf() instanceof RiskRTF);
    }
    
    
    public void testTransferredServiceRequestRtfAssignmentValidation()
        throws Exception
    {
        scopeParent = ScopeElementFixture.createServiceRequestFixture(
            scopeParentScope, NB_CHILDREN, scopeParentParent, this);
        insertAndUpdate();
        assertTrue(wbsParent.getRtfAssignments()[0].getRtf() instanceof ServiceRequestRTF);
    }
    
    
    /**
     * Saves the element and transfers it under the WBS. It then loads it as a task, replaces its
     * RTF assignments with fixtures, saves again and checks that assignments come back.
     */
    public void insertAndUpdate() throws Exception
    {
        //insert Scope Element and transfer under WBS
        SingleResult result = save(scopeParent, scopeParentScope);
        // The saved copy supplies the server ID that is later used to load the task.
        scopeParent = (ScopeElement)result.getRpmObject();
        
        // The transfer target is taken from getParent().getParent(), which is the change request's
        // own parent, so the saved copy's parent is set first.
        scopeParent.setParent(scopeParentParent);
        Result result2 = getApplicationInterface().transferUnderWBS(
            getSessionID(), null,
            (AbstractScope)scopeParent.getParent().getParent());
        // A null error array means the transfer succeeded.
        assertNull(result2.getErrors());
        
        //load task
        wbsParent = new SummaryTask();
        // Loading a SummaryTask under the scope element's ID relies on the transferred element
        // keeping that ID.
        wbsParent.setID(scopeParent.getID());
        wbsParent = (WorkElement)loadFromID(wbsParent, wbsParentScope);
        // Both checks carry the element's class name, so a failure names the kind that lost its
        // assignments.
        assertNotNull(scopeParent.getClass().getName()
            + " RtfAssignments were not loaded after transfer under WBS",
            wbsParent.getRtfAssignments());
        assertNotNull(scopeParent.getClass().getName()
            + " RtfAssignments were not loaded after transfer under WBS",
            wbsParent.getRtfAssignments()[0]);
        
        //update
        RtfAssignment[] rtfAssignments = RtfAssignmentFixture.createAllAssignmentFixtures(
            wbsParent, this);
        wbsParent.setRtfAssignments(rtfAssignments);
        
        // Saving with wbsParentScope makes the returned task include its RTF assignments, which
        // the asserts below and the test's type check read.
        SingleResult result3 = save(wbsParent, wbsParentScope);
        assertNull(result3.getErrors());
        wbsParent = (WorkElement)result3.getRpmObject();
        assertNotNull(wbsParent);
        assertNotNull(wbsParent.getRtfAssignments());
        assertNotNull(wbsParent.getRtfAssignments()[0]);
    }
    
}
