package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;

/**
 * JUnit Test Case. 
 * Derived from GenericValidation using parent relationships of generic document.
 * 
 * Test JUnit listed below.
 * Parent validation; failure if parent missing or of an invalid type.
 * Attribute length validation; success within limits, failure if oversized.
 */
public class TestDelDocValidation extends GenericValidation
{
	// grandparent main object
	private ClientCostCenter mainGrandParent;
	// main parent's document folder
	private DocumentFolder mainParent;
	// main deldoc element for validation
	private DelDoc mainDelDoc;
	
	/**
	 * Creates the client cost center and a deldoc in its document folder.
	 */
	protected void setUp() throws Exception
	{
		super.setUp();
		// create and save main grandparent client cost center
        mainGrandParent = ClientCostCenterFixture.createSaveFixture(null, this);
        // reload with its document folder
        ClientCostCenterScope scope = new ClientCostCenterScope();
        scope.setDocumentFolder(new DocumentScope());
        // The reload with a document folder scope is needed because the fixture's return value is
        // not relied on to carry its folder.
        mainGrandParent = (ClientCostCenter)loadFromID(mainGrandParent, scope);
        
		// get the parent document folder
		mainParent = mainGrandParent.getDocumentFolder();
		// create a deldoc
		mainDelDoc = new DelDoc();
		// A valid parent is set here, so each failure test has to replace it itself to reach its
		// own error.
		mainDelDoc.setParent(mainParent);
	}

	protected void tearDown() throws Exception
	{
		super.tearDown();
	}
	
	/**
	 * Testing failure save operation without parent.
	 */ 
	public void testFailureWithoutParent() throws AssertionError, Exception
	{
		// clear the parent
		mainDelDoc.setParent(null);

		RPMExceptionMock[] exceptions = new RPMExceptionMock[]{
			createRPMException(400018, mainDelDoc.getClass().getName(), "parent", mainDelDoc.getID())};
		// Only the parent error is expected, so the other fields must stay valid while the parent
		// is cleared.
		verifySaveMustFail(mainDelDoc, null, exceptions);
	}

	/**
	 * Testing failure save operation with bad parent.
	 */ 
	public void testFailureWithInvalidParent() throws AssertionError, Exception
	{
		// set the parent (to invalid type)
        Education wrongParent = new Education();
		// An Education is not a document folder, so this tests a rejected parent type rather than
		// a missing parent.
		mainDelDoc.setParent(wrongParent);

		RPMExceptionMock[] exceptions = new RPMExceptionMock[]{
			createRPMException(400015, mainDelDoc.getClass().getName(), "parent", mainDelDoc.getID())};
		verifySaveMustFail(mainDelDoc, null, exceptions);
	}

	/**
	 * Testing aspects of successfully valid save.
	 */ 
	public void testSuccessValidation() throws AssertionError, Exception
	{
		// set the attributes
		mainDelDoc.setName(getTestString(255));
		mainDelDoc.setKeywords(getTestString(255));
		mainDelDoc.setReferenceNumber(getTestString(50));
		mainDelDoc.setSummary(getTestString(1024));

		// save the valid deldoc
        mainDelDoc = (DelDoc)saveMustSucceed(mainDelDoc, DelDoc.class, null);

		// reload and check
		RPMObject rpmObject = loadFromID(mainDelDoc, null);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof DelDoc);

		// compare main deldoc with loaded object
		DocumentElementFixture.compare(mainDelDoc, (DelDoc)rpmObject, null);
	}

   /**
	* Testing aspects of failed save, validation exceptions expected.
	*/
	public void testFailureValidation() throws AssertionError, Exception
	{
		// set oversized attributes
		mainDelDoc.setName(getTestString(256));
		mainDelDoc.setKeywords(getTestString(256));
		mainDelDoc.setReferenceNumber(getTestString(51));
		mainDelDoc.setSummary(getTestString(1025));

		RPMExceptionMock[] exceptions = new RPMExceptionMock[]{
			createRPMException(400001, mainDelDoc.getClass().getName(), "name", mainDelDoc.getID()),
			createRPMException(400001, mainDelDoc.getClass().getName(), "keywords", mainDelDoc.getID()),
			createRPMException(400001, mainDelDoc.getClass().getName(), "referenceNumber", mainDelDoc.getID()),
			createRPMException(400001, mainDelDoc.getClass().getName(), "summary", mainDelDoc.getID())};
		verifySaveMustFail(mainDelDoc, null, exceptions);
	}
}
