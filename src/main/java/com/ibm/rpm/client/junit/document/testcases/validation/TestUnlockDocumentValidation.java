/*
 * Checks that unlocking a document that is not locked is rejected. setUp saves a proposal through
 * its fixture, finds the document folder that bears the proposal's name, and saves a new named
 * Document in it. The test then unlocks that document without locking it first, and checks the
 * expected error both as a failure on the result and in the result's error list.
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

public class TestUnlockDocumentValidation extends GenericValidation {

	Document documentToUnlock;

	public void setUp() throws Exception {
        super.setUp();

        Proposal proposal = (Proposal) WorkElementFixture
                .createSaveFixture(new Proposal(), null, this);

        // The folder is found by matching its name to the proposal's; only the first match is
        // type-checked and used.
        RPMObject[] rpmObjects = loadFromXpath("/DocumentFolder[name='"
                + proposal.getName() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof DocumentFolder);
        DocumentFolder docFolder = (DocumentFolder) rpmObjects[0];

        // This scope, with a nested parent DocumentScope, is passed to the save below that returns
        // the stored document.
        DocumentScope documentScope = new DocumentScope();
        documentScope.setParent(new DocumentScope());		
		
		documentToUnlock = new Document();
		documentToUnlock.setParent(docFolder);
		documentToUnlock.setName(HelperTestUtilities.createName());
		
		// The saved object replaces the local one, so later calls work on the server's copy.
		documentToUnlock = (Document) this.save(documentToUnlock, documentScope).getRpmObject();
		assertNotNull(documentToUnlock);
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	public void testErrorAlreadyUnlocked() throws Exception{
	
		//unlock
        SingleResult result = this.doUnLockDocument(documentToUnlock);

        RPMExceptionMock[] expectedExceptions = { this.createRPMException(402004,documentToUnlock.getClass().getName()) };
        
        this.verifyFailure(documentToUnlock, expectedExceptions, null, result);
        this.verifyExceptions(expectedExceptions, result.getErrors());
	}
	
}
