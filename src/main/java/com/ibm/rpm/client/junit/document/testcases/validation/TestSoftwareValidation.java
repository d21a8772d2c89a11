/*
 * Checks server-side validation when saving a Software document. setUp saves a client cost center
 * through its fixture, reloads it so that it carries its document folder, and places a new,
 * unsaved Software under that folder. Each test then changes this one object. It either expects
 * the save to succeed and the reloaded copy to match, or expects the save to fail with a listed
 * RPM error code for each field.
 */
package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;

public class TestSoftwareValidation extends GenericValidation {

	/**
	 * These are rebuilt by setUp before every test, so no test sees another's edits; mainParent is
	 * the valid folder each test starts from.
	 */
	private ClientCostCenter mainGrandParent;
	private DocumentFolder mainParent;
	private Software mainSoftware;

	protected void setUp() throws Exception {
		super.setUp();
        
        mainGrandParent = ClientCostCenterFixture
            .createSaveFixture(null, this);
        // The reload uses a scope with a DocumentScope set for the document folder, so the loaded
        // cost center includes the folder that getDocumentFolder reads next.
        ClientCostCenterScope scope = new ClientCostCenterScope();
        scope.setDocumentFolder(new DocumentScope());
        mainGrandParent = (ClientCostCenter) loadFromID(mainGrandParent,
                scope);
        mainParent = mainGrandParent.getDocumentFolder();
		
		// mainSoftware is not saved here; each test decides what to save.
		mainSoftware = new Software();
		mainSoftware.setParent(mainParent);
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testFailureWithoutParent() throws AssertionError, Exception {
		// With a null parent the save must be rejected with code 400018 against the "parent"
		// field.
		mainSoftware.setParent(null);

        RPMExceptionMock[] expectedExceptions = { this.createRPMException(
                400018, mainSoftware.getClass().getName(), "parent",
                mainSoftware.getID()) };

        verifySaveMustFail(mainSoftware, null, expectedExceptions);

	}

	public void testFailureWithInvalidParent() throws AssertionError,
			Exception {
		// An Education is not a document folder; this case expects code 400015 rather than the
		// 400018 used for a null parent.
		Education wrongParent = new Education();

		mainSoftware.setParent(wrongParent);

		RPMExceptionMock[] expectedExceptions = { this.createRPMException(
                400015, mainSoftware.getClass().getName(), "parent",
                mainSoftware.getID()) };

        verifySaveMustFail(mainSoftware, null, expectedExceptions);

	}

	public void testSuccessValidation() throws AssertionError, Exception {
        // Each length is one below its value in testFailureValidation (255/256, 50/51, 1024/1025),
        // so the two tests bracket each field's limit.
        mainSoftware.setName(this.getTestString(255));
        mainSoftware.setKeywords(this.getTestString(255));
        mainSoftware.setReferenceNumber(this.getTestString(50));
        mainSoftware.setSummary(this.getTestString(1024));

        // The object returned by the save replaces the local one, so the reload and the compare
        // use the saved state.
        mainSoftware = (Software) this.saveMustSucceed(mainSoftware, Software.class, null);
        
        RPMObject rpmObject = this.loadFromID(mainSoftware, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Software);
        
        DocumentElementFixture.compare(mainSoftware, (Software) rpmObject, null);
	}

	public void testFailureValidation() throws AssertionError, Exception {
        mainSoftware.setName(this.getTestString(256));
        mainSoftware.setKeywords(this.getTestString(256));
        mainSoftware.setReferenceNumber(this.getTestString(51));
        mainSoftware.setSummary(this.getTestString(1025));

        // One 400001 error is expected for each oversized field, all from a single save.
        RPMExceptionMock[] expectedExceptions = {
                this.createRPMException(400001, mainSoftware.getClass()
                        .getName(), "name", mainSoftware.getID()),
                this.createRPMException(400001, mainSoftware.getClass()
                        .getName(), "keywords", mainSoftware.getID()),
                this.createRPMException(400001, mainSoftware.getClass()
                        .getName(), "referenceNumber", mainSoftware.getID()),
                this.createRPMException(400001, mainSoftware.getClass()
                        .getName(), "summary", mainSoftware.getID()) };
        
        this.verifySaveMustFail(mainSoftware, null, expectedExceptions);

	}

}
