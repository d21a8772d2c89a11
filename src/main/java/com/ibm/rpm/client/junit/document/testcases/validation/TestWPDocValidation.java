/*
 * Checks save validation for a WPDoc document. setUp saves a client cost center, reloads it with a
 * document folder scope, and puts an unsaved WPDoc under the loaded folder. Each test changes that
 * object and saves it once. The parent tests expect a single error code; the length tests either
 * expect a clean save and equal reload, or one 400001 error per oversized field.
 */
package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;

public class TestWPDocValidation extends GenericValidation {

	/**
	 * Rebuilt by setUp for each test, so tests stay independent; mainParent is the valid parent.
	 */
	private ClientCostCenter mainGrandParent;
	private DocumentFolder mainParent;
	private WPDoc mainWPDoc;

	protected void setUp() throws Exception {
		super.setUp();
        
        mainGrandParent = ClientCostCenterFixture
            .createSaveFixture(null, this);
        // Setting a DocumentScope on the document folder makes the reload include the folder read
        // on the next line.
        ClientCostCenterScope scope = new ClientCostCenterScope();
        scope.setDocumentFolder(new DocumentScope());
        mainGrandParent = (ClientCostCenter) loadFromID(mainGrandParent,
                scope);
        mainParent = mainGrandParent.getDocumentFolder();
        
        mainWPDoc = new WPDoc();
		mainWPDoc.setParent(mainParent);
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testFailureWithoutParent() throws AssertionError, Exception {
		// No parent: the save must fail with 400018 on "parent".
		mainWPDoc.setParent(null);

        RPMExceptionMock[] expectedExceptions = { this.createRPMException(400018, mainWPDoc.getClass().getName(),
                "parent", mainWPDoc.getID()) };

        verifySaveMustFail(mainWPDoc, null, expectedExceptions);
	}

	public void testFailureWithInvalidParent() throws AssertionError,
			Exception {
		// Wrong parent type: an Education, expected to fail with 400015.
		Education wrongParent = new Education();

		mainWPDoc.setParent(wrongParent);

		RPMExceptionMock[] expectedExceptions = { this.createRPMException(400015, mainWPDoc.getClass().getName(),
                "parent", mainWPDoc.getID()) };

        verifySaveMustFail(mainWPDoc, null, expectedExceptions);
	}

	public void testSuccessValidation() throws AssertionError, Exception {
        // Each length sits one below its value in testFailureValidation (255/256, 50/51,
        // 1024/1025), bracketing the field limits.
        mainWPDoc.setName(this.getTestString(255));
        mainWPDoc.setKeywords(this.getTestString(255));
        mainWPDoc.setReferenceNumber(this.getTestString(50));
        mainWPDoc.setSummary(this.getTestString(1024));

        // The returned WPDoc replaces the local one before the reload and compare.
        mainWPDoc = (WPDoc) this.saveMustSucceed(mainWPDoc, WPDoc.class, null);
        
        RPMObject rpmObject = this.loadFromID(mainWPDoc, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof WPDoc);
        
        DocumentElementFixture.compare(mainWPDoc, (WPDoc) rpmObject, null);
	}

	public void testFailureValidation() throws AssertionError, Exception {
        mainWPDoc.setName(this.getTestString(256));
        mainWPDoc.setKeywords(this.getTestString(256));
        mainWPDoc.setReferenceNumber(this.getTestString(51));
        mainWPDoc.setSummary(this.getTestString(1025));

        // Four 400001 errors are expected together from the one save, one per field over its
        // limit.
        RPMExceptionMock[] expectedExceptions = {
                this.createRPMException(400001, mainWPDoc.getClass().getName(), "name", mainWPDoc.getID()),
                this.createRPMException(400001, mainWPDoc.getClass().getName(), "keywords", mainWPDoc.getID()),
                this.createRPMException(400001, mainWPDoc.getClass().getName(), "referenceNumber",
                        mainWPDoc.getID()),
                this.createRPMException(400001, mainWPDoc.getClass().getName(), "summary", mainWPDoc.getID()) };

        this.verifySaveMustFail(mainWPDoc, null, expectedExceptions);
	}

}
