package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.ContactGroupFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;

/**
 * <p>Test case for <code>ContactGroup</code> container.</p>
 * 
 * <p><b>The purpose of the test:</b> verification of the correct behavior
 * for <code>ContactGroup</code> container.</p>
 * 
 * <p><b>The expected result:</b><br>
 * test saves successfully specified <code>ContactGroup</code> container to the RPM Server
 * with specified field values and retrieves it.</p>
 */
public class TestContactGroupValidation extends GenericValidation {

	/**
	 * <code>ContactGroup</code> object which is saved in each test method.
	 */
	private ContactGroup mainContactGroup;

	/**
	 * <code>setUp()</code> method for junit, called before each test case method.
	 * @throws Exception  if an error occurs
	 */
	protected void setUp() throws Exception {
		super.setUp();

		// A fresh group each test, with no parent, name or description, so every test sets only
		// the fields it checks.
		this.mainContactGroup = new ContactGroup();
	}

	/**
	 * <code>tearDown()</code> method for junit, called after each test case method.
	 * @throws Exception  if an error occurs
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * <p><b>Test case:</b> invalid ContactGroup save.</p> 
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithInvalidParent() throws AssertionError, Exception {
		// A ClientCostCenter is not an accepted parent for a ContactGroup, which is expected to
		// give 400015 on "parent".
		ClientCostCenter parent = new ClientCostCenter();
		
		this.mainContactGroup.setParent(parent);
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400015, this.mainContactGroup.getClass().getName(), "parent", this.mainContactGroup.getID()) 
		}; 	
		
		verifySaveMustFail(this.mainContactGroup, null, exceptions);
	}

	/**
	 * <p><b>Test case:</b> valid <code>ContactGroup</code> save.</p>
	 * 
	 * <p><b>The expected result:</b> the saved <code>ContactGroup</code> is loaded back unchanged.</p>
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidation() throws AssertionError, Exception {
		// 50 characters is the longest allowed name and description; testFailureValidation uses 51
		// to cross the limit.
		this.mainContactGroup.setName(getTestString(50));
		this.mainContactGroup.setDescription(getTestString(50));
		
		// With a null scope, only the group's own fields are saved and loaded, not any child
		// collections.
		this.mainContactGroup = (ContactGroup) saveMustSucceed(this.mainContactGroup, ContactGroup.class, null);

		RPMObject loadObject = new ContactGroup();
		loadObject.setID(this.mainContactGroup.getID());
		RPMObject rpmLoadObject = loadFromID(loadObject, null);
		assertNotNull(rpmLoadObject);
		assertTrue(rpmLoadObject instanceof ContactGroup);
		
		// The saved copy from the server is compared, so server-assigned fields such as the ID are
		// included.
		ContactGroupFixture.compare(this.mainContactGroup, (ContactGroup) rpmLoadObject, null);
	}

	/**
	 * <p><b>Test case:</b> invalid save <code>ContactGroup</code>
	 * with too long values.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidation() throws AssertionError, Exception {
		this.mainContactGroup.setName(getTestString(51));
		// Both fields go over the limit together, so one save is expected to report two 400001
		// errors, one per field.
		this.mainContactGroup.setDescription(getTestString(51));
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400001, this.mainContactGroup.getClass().getName(), "name", this.mainContactGroup.getID()),
			createRPMException(400001, this.mainContactGroup.getClass().getName(), "description", this.mainContactGroup.getID())
		}; 	
		
		verifySaveMustFail(this.mainContactGroup, null, exceptions);
	}
}
