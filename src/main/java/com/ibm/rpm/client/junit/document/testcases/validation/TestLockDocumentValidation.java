/*
 * Checks the errors returned when a request to lock a Document is refused. setUp saves a proposal
 * through its fixture, finds the document folder whose name equals the proposal's by an XPath
 * query, and saves a new named document there. Each test therefore starts from a stored document.
 * One test locks it and then locks it again, and the other checks it out first and then locks it.
 * Both expect one error on the returned result, checked through verifyFailure and
 * verifyExceptions.
 */
package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * This class tests validation of the lockDocument method.
 */
public class TestLockDocumentValidation extends GenericValidation 
{
	Document documentToLock;
	
	public void setUp()
        throws Exception
    {
        super.setUp();
        
        Proposal proposal = 
			(Proposal)WorkElementFixture.createSaveFixture(new Proposal(), null, this);
        
        // The folder is matched on the proposal's name and only the first hit is used. A null
        // result fails the assertion, and an empty array fails at loaded[0] with an index error.
        RPMObject[] loaded = loadFromXpath("/DocumentFolder[name='" + proposal.getName() + "']", null);
        
        assertNotNull(loaded);
        assertTrue(loaded[0] instanceof DocumentFolder);        
        
        DocumentFolder docFolder = (DocumentFolder)loaded[0];
        
        DocumentScope ds = new DocumentScope();
        ds.setParent(new DocumentScope());
        
        documentToLock = new Document();
		documentToLock.setParent(docFolder);
		documentToLock.setName(HelperTestUtilities.createName());
		
		// The saved copy replaces the local document, so later lock and checkout calls use its
		// stored ID.
		documentToLock = (Document)save(this.documentToLock, ds).getRpmObject();
		
		assertNotNull(documentToLock);
    }
    
    
    public void tearDown()
        throws Exception
    {
        super.tearDown();
    }
    

    /**
     * Error test for document already locked.
     * Checks that exception will be thrown if caller tries to 
     * lock already locked document.
     * 
     * @throws Exception in case of general problems 
     */
    public void testErrorAlreadyLocked()
        throws Exception
    {
        // The first lock must succeed and come back with locked set to true; only then does the
        // second call test the refusal.
        documentToLock = (Document)lockDocument(this.documentToLock).getRpmObject();
        
        assertNotNull(documentToLock);
        assertNotNull(documentToLock.getLocked());
        assertEquals(true, documentToLock.getLocked().booleanValue());
        
        // The whole SingleResult from doLockDocument is kept so that its errors can be checked.
        // One error is expected, code 402003, naming the Document class.
        SingleResult result = doLockDocument(this.documentToLock);


        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(402003, documentToLock.getClass().getName());
        verifyFailure(documentToLock, expectedExceptions, null, result);
        
        verifyExceptions(expectedExceptions, result.getErrors());
    }
    
    /**
     * Error test for document checked out.
     * Checks that exception will be thrown if caller tries to 
     * lock already checked out document.
     * 
     * @throws Exception in case of general problems 
     */
    public void testErrorCheckedOut()
        throws Exception
    {
        // Automatic checkout is turned off before the explicit checkOut call.
        disableAutomaticCheckout();
        
        checkOut(this.documentToLock);
        
        // Reloading gives documentToLock the document's state after checkout, before the lock is
        // attempted.
        documentToLock = (Document)loadFromID(this.documentToLock, null);
        
        assertNotNull(documentToLock);
        
        SingleResult result = doLockDocument(this.documentToLock);


        // A checked-out document must give code 402002, distinct from the 402003 expected for a
        // second lock.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(402002, documentToLock.getClass().getName());
        verifyFailure(documentToLock, expectedExceptions, null, result);
        
        verifyExceptions(expectedExceptions, result.getErrors());
    }
}
