/*
 * Checks that the application rejects bad transfers of scope elements into the work breakdown
 * structure, and rejects deleting a transferred element. setUp saves a Proposal fixture, finds the
 * ScopeFolder named after it, and prepares a ScopeElementScope that also covers project, children
 * and parent. Each test saves a scope element under that folder, or leaves one unsaved. It then
 * calls transferUnderWBS, moveAndTransferUnderWBS or moveUnderWBS on the application interface and
 * asserts the Result is unsuccessful. Finally it hands the expected RPMExceptionMock list to
 * verifyFailure or verifyDeleteMustFail.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * TestTransferUnderWBSValidation This test class checks all special cases for
 * validation of the method transferUnderWBS or moveAndTransferUnderWBS.
 */
public class TestTransferUnderWBSValidation extends GenericValidation
{
    ScopeFolder scopeFolder;
    ScopeElementScope scopeElementScope;
    WorkElementScope workElementScope;
    
    public void setUp() throws Exception
    {
        super.setUp();

        Proposal mainParent = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);
        RPMObject[] folderList = loadFromXpath("/ScopeFolder[name='" + mainParent.getName() + "']",null);

        assertNotNull(folderList);

        // Only the first result is checked and kept; the tests place their scope elements under
        // this folder.
        assertTrue(folderList[0] instanceof ScopeFolder);

        scopeFolder = (ScopeFolder) folderList[0];

        // Nested scopes make the saves and loads in the tests carry the element's project,
        // children and parent along.
        scopeElementScope = new ScopeElementScope();
        scopeElementScope.setProject(new WorkElementScope());
        scopeElementScope.setChildren(new ScopeElementScope());
        scopeElementScope.setParent(new ScopeElementScope());
        
        workElementScope = new WorkElementScope();
        workElementScope.setChildren(new WorkElementScope());
        workElementScope.setParent(new WorkElementScope());
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    /*
     * This test checks if the wbsID is not set.
     */
    public void testErrorNoWorkElementID() throws Exception
    {
        // Call the moveAndTransferUnderWBS() method without a workElement ID.
        Risk risk = new Risk();
        // The risk is saved and reloaded while the Deliverable is never saved; the expected 400011
        // error is keyed on the Deliverable class, marking it as the side without an ID.
        risk.setParent(scopeFolder);
        risk.setName(HelperTestUtilities.createName());
        save(risk, scopeElementScope);
        
        risk = (Risk) loadFromID(risk, scopeElementScope);
        
        Deliverable deliverable = new Deliverable();
        
        Result result = getApplicationInterface().moveAndTransferUnderWBS(getSessionID(), deliverable, risk);

        assertFalse(result.isSuccessful());

        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(400011, deliverable.getClass().getName())
        };
        
        verifyFailure(deliverable, exceptions, null, result);
    }

    /*
     * This test checks if the scopeElementID is not set.
     */
    public void testErrorNoScopeElementID() throws Exception
    {
        // Call the moveAndTransferUnderWBS() method without a scopeElement ID.
        ChangeRequest changeRequest = new ChangeRequest();
        
        // Roles are swapped here: the Milestone is saved by the fixture and the ChangeRequest
        // never is, so 400011 names the ChangeRequest class.
        Result result = getApplicationInterface().moveAndTransferUnderWBS(getSessionID(),
                WorkElementFixture.createSaveFixture(new Milestone(), null, this), changeRequest);

        assertFalse(result.isSuccessful());

        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(400011, changeRequest.getClass().getName())
        };
        
        verifyFailure(changeRequest, exceptions, null, result);
    }

    /*
     * This test checks if the project from the scope element has an ID.
     */
    public void testErrorNoScopeProjectID() throws Exception
    {
        Defect defect = new Defect();
        defect.setParent(scopeFolder);
        // A bare Project is attached as the defect's project; the defect's ID is copied from the
        // save result so the expected error can carry it, and moveUnderWBS must reject it with
        // 400011 on the project field.
        defect.setProject(new Project());
        defect.setName(HelperTestUtilities.createName());
        defect.setID(save(defect, scopeElementScope).getRpmObject().getID());
        
        // Call the moveUnderWBS() method with a Scope Element Object without project ID
        Result result = getApplicationInterface().moveUnderWBS(getSessionID(),
                WorkElementFixture.createSaveFixture(new Task(), null, this), defect);

        assertFalse(result.isSuccessful());

        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(400011, defect.getClass().getName(), "project", defect.getID())
        };
        
        verifyFailure(defect, exceptions, null, result);
    }

    /*
     * This test checks cross transferring without move
     */
    public void testErrorCrossTransferWithoutMove() throws Exception
    {
        Action action = new Action();
        action.setParent(scopeFolder);
        action.setName(HelperTestUtilities.createName());
        save(action, scopeElementScope);
        
        action = (Action) loadFromID(action, scopeElementScope);
        
        // The task comes from its own fixture call, not from the Proposal that owns scopeFolder;
        // plain transferUnderWBS, without a move, must fail with 404003 keyed on the Task class.
        Task task = (Task)WorkElementFixture.createSaveFixture(new Task(),null,this);
        
        Result result = getApplicationInterface().transferUnderWBS(getSessionID(), task, action);

        assertFalse(result.isSuccessful());

        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(404003, task.getClass().getName())
        };
        
        verifyFailure(action, exceptions, null, result);
    }

    /*
     * This test tries to delete a transferred scopeElement.
     */
    public void testErrorDeleteTransferredScopeElement() throws Exception
    {
        Action action = new Action();
        action.setParent(scopeFolder);
        action.setName(HelperTestUtilities.createName());
        save(action, scopeElementScope);
        
        action = (Action) loadFromID(action, scopeElementScope);
        
        // Transfer the actionItem from scope to wbs
        getApplicationInterface().transferUnderWBS(getSessionID(), null, action);
       
        
        // The action was first passed to transferUnderWBS with a null work element, and deleting
        // it afterwards must fail with 404004 keyed on the Action class.
        RPMExceptionMock[] exceptions = new RPMExceptionMock[]
        {
            this.createRPMException(404004, action.getClass().getName())            
        };
        
        verifyDeleteMustFail(action, exceptions, null);
    }
}
