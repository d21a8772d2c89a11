/*
 * Checks the server's save validation for a DocumentFolder. setUp saves a client cost center
 * through its fixture and links a new, unsaved folder to it in both directions, and each test then
 * removes the parent, swaps in a wrong one or sets the name at a boundary. Failing tests build the
 * expected errors as RPMExceptionMock entries (code, class name, field, ID) and hand them to
 * verifySaveMustFail. The passing test saves, reloads by ID and compares the two copies.
 */
package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.RPMObject;

public class TestDocumentFolderValidation extends GenericValidation
{
    /**
     * Saved in setUp, so the folder's parent already exists on the server by the time a test saves
     * the folder.
     */
    private ClientCostCenter mainParent;
    private DocumentFolder mainDocumentFolder;
    
    protected void setUp() throws Exception 
    {
        super.setUp();
        
        mainParent = ClientCostCenterFixture.createSaveFixture(null, this);
        mainDocumentFolder =  new DocumentFolder();
        
        // Parent and folder point at each other, and tests that need another parent change only
        // the folder's side.
        mainParent.setDocumentFolder(mainDocumentFolder);
        mainDocumentFolder.setParent(mainParent);
    }

    protected void tearDown() throws Exception 
    {
        super.tearDown();
    }

    public void testFailureWithoutParent() throws AssertionError, Exception
    {
        mainDocumentFolder.setParent(null);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        // A null parent must give exactly one error, code 400018, on the "parent" field of the
        // folder's class.
        expectedExceptions[0] = createRPMException(400018, mainDocumentFolder.getClass().getName(), 
                "parent", mainDocumentFolder.getID());
        
        verifySaveMustFail(mainDocumentFolder, null, expectedExceptions);
    }

    public void testFailureWithInvalidParent() throws AssertionError, Exception
    {
        // A Document set as parent must be refused with code 400015 on "parent", not the 400018 of
        // a missing parent.
        Document wrongParent = new Document();
        
        mainDocumentFolder.setParent(wrongParent);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400015, mainDocumentFolder.getClass().getName(), 
                "parent", mainDocumentFolder.getID());
        
        verifySaveMustFail(mainDocumentFolder, null, expectedExceptions);
    }

    public void testSuccessValidation() throws AssertionError, Exception
    {
    	// Argument 255 is the passing side of the name boundary, and testFailureValidation uses
    	// 256 for the failing side.
    	mainDocumentFolder.setName(getTestString(255));
    	// The object returned by saveMustSucceed replaces the local folder, so loadFromID uses its
    	// ID and compare checks it against what was stored.
    	mainDocumentFolder = (DocumentFolder)saveMustSucceed(
    			mainDocumentFolder, DocumentFolder.class, null);
    	
    	RPMObject rpmObject = loadFromID(mainDocumentFolder, null);
    	
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof DocumentFolder);
    	
    	DocumentElementFixture.compare(mainDocumentFolder, (DocumentFolder)rpmObject, null);
    }
    
    public void testFailureValidation() throws AssertionError, Exception
    {
    	mainDocumentFolder.setName(getTestString(256));
    	
    	RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
    	
        // Only the name is past its limit, so exactly one error is expected, code 400001 on
        // "name".
        expectedExceptions[0] = createRPMException(400001, mainDocumentFolder.getClass().getName(), 
                "name", mainDocumentFolder.getID());
        
        verifySaveMustFail(mainDocumentFolder, null, expectedExceptions);
    }
}
