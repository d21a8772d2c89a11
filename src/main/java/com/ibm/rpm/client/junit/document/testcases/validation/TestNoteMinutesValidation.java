/*
 * Checks save validation for NoteMinutes stored in the document folder of a change request. setUp
 * saves a change request through its fixture, reloads it with a scope that includes its document
 * folder and places a new, unsaved NoteMinutes under that folder. Tests reject a null parent and
 * two wrong parent types, and they probe the bounds of name, priority and rank. The passing tests
 * save, reload by ID and compare the copies. The failing tests list the expected errors for
 * verifySaveMustFail.
 */
package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

public class TestNoteMinutesValidation extends GenericValidation
{
    private ChangeRequest mainGrandParent;
    private DocumentFolder mainParent;
    private NoteMinutes mainNoteMinutes;
    
    protected void setUp() throws Exception 
    {
        super.setUp();
        
        mainGrandParent = ScopeElementFixture.createSaveChangeRequest(this);
        
        // The DocumentScope on the document folder asks loadFromID to fill in the folder, which
        // getDocumentFolder then returns as the parent for every test.
        ScopeElementScope scope = new ScopeElementScope();
        scope.setDocumentFolder(new DocumentScope());
        
        // The saved change request is replaced by its reloaded copy, because only the reload
        // carries the folder.
        mainGrandParent = (ChangeRequest)loadFromID(mainGrandParent, scope);
        
        mainParent =  mainGrandParent.getDocumentFolder();
        mainNoteMinutes = new NoteMinutes();
        
        mainNoteMinutes.setParent(mainParent);
    }

    protected void tearDown() throws Exception 
    {
        super.tearDown();
    }

    public void testFailureWithoutParent() throws AssertionError, Exception
    {
        // A null parent must give one error, code 400018, on "parent".
        mainNoteMinutes.setParent(null);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400018, mainNoteMinutes.getClass().getName(), 
                "parent", mainNoteMinutes.getID());
        
        verifySaveMustFail(mainNoteMinutes, null, expectedExceptions);
    }

    public void testFailureWithInvalidDocumentParent() throws AssertionError, Exception
    {
        // Education and ClientCostCenter as parent must each give code 400015 on "parent".
        // Education is tested here and ClientCostCenter in the next test.
        Education wrongParent = new Education();
        
        mainNoteMinutes.setParent(wrongParent);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400015, mainNoteMinutes.getClass().getName(), 
                "parent", mainNoteMinutes.getID());
        
        verifySaveMustFail(mainNoteMinutes, null, expectedExceptions);
    }

    public void testFailureWithInvalidNotesMinutesParent() throws AssertionError, Exception
    {
        ClientCostCenter wrongParent = new ClientCostCenter();
        
        mainNoteMinutes.setParent(wrongParent);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400015, mainNoteMinutes.getClass().getName(), 
                "parent", mainNoteMinutes.getID());
        
        verifySaveMustFail(mainNoteMinutes, null, expectedExceptions);
    }

    public void testSuccessValidationMax() throws AssertionError, Exception
    {
    	// This is the upper edge that must pass: name argument 255, priority and rank 1000.
    	mainNoteMinutes.setName(getTestString(255));
        mainNoteMinutes.setPriority(new Integer(1000));
        mainNoteMinutes.setRank(new Integer(1000));
    	
        mainNoteMinutes = (NoteMinutes)saveMustSucceed(mainNoteMinutes, NoteMinutes.class, null);
    	
    	// The reload uses the ID from the saved copy, and compare checks that the edge values were
    	// stored as sent.
    	RPMObject rpmObject = loadFromID(mainNoteMinutes, null);
    	
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof NoteMinutes);
    	
    	DocumentElementFixture.compare(mainNoteMinutes, (NoteMinutes)rpmObject, null);
    }

    public void testSuccessValidationMin() throws AssertionError, Exception
    {
    	// This is the lower edge that must pass: priority and rank 0. The name is never set here,
    	// and the save is still expected to succeed.
    	mainNoteMinutes.setPriority(new Integer(0));
        mainNoteMinutes.setRank(new Integer(0));
        
        mainNoteMinutes = (NoteMinutes)saveMustSucceed(mainNoteMinutes, NoteMinutes.class, null);
    	
    	RPMObject rpmObject = loadFromID(mainNoteMinutes, null);
    	
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof NoteMinutes);
    	
    	DocumentElementFixture.compare(mainNoteMinutes, (NoteMinutes)rpmObject, null);
    }
    
    public void testFailureValidationMax() throws AssertionError, Exception
    {
    	// Each value is one past its upper edge (256, 1001 and 1001). This gives three errors:
    	// 400001 for the name and 400003 for each number.
    	mainNoteMinutes.setName(getTestString(256));
        mainNoteMinutes.setPriority(new Integer(1001));
        mainNoteMinutes.setRank(new Integer(1001));

    	RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[3];
    	
        expectedExceptions[0] = createRPMException(400001, mainNoteMinutes.getClass().getName(), 
                "name", mainNoteMinutes.getID());
        
        expectedExceptions[1] = createRPMException(400003, mainNoteMinutes.getClass().getName(), 
                "priority", mainNoteMinutes.getID());
        
        expectedExceptions[2] = createRPMException(400003, mainNoteMinutes.getClass().getName(), 
                "rank", mainNoteMinutes.getID());
        
        verifySaveMustFail(mainNoteMinutes, null, expectedExceptions);
    }

    public void testFailureValidationMin() throws AssertionError, Exception
    {
        // Both numbers are one below 0, and the unset name brings no error, so only two 400003
        // errors are expected. Taken with the passing tests, priority and rank accept 0 through
        // 1000.
        mainNoteMinutes.setPriority(new Integer(-1));
        mainNoteMinutes.setRank(new Integer(-1));
    	
    	RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[2];
    	
    	expectedExceptions[0] = createRPMException(400003, mainNoteMinutes.getClass().getName(), 
                "priority", mainNoteMinutes.getID());
        
        expectedExceptions[1] = createRPMException(400003, mainNoteMinutes.getClass().getName(), 
			"rank", mainNoteMinutes.getID());

    	verifySaveMustFail(mainNoteMinutes, null, expectedExceptions);
    }
}
