package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.Issue;

import java.util.Calendar;

/**
 * <p>Test case for <code>AttributeAssignment</code> container.</p>
 * 
 * <p><b>The purpose of the test:</b> verification of the correct behavior 
 * for <code>AttributeAssignment</code> container.</p> 
 * 
 * <p><b>The expected result:</b><br> 
 * test saves successfully specified <code>AttributeAssignment</code> container to the RPM Server
 * with specified field values and retrieves it.</p>  
 */
public class TestAttributeAssignmentValidation extends GenericValidation {
	
	/**
	 * <code>Scope</code> which is set for saving and loading <code>ClientCostCenter</code> objects.
	 */
	private ClientCostCenterScope mainScope;
	
	/**
	 * Main <code>ClientCostCenter</code> object.
	 */
	private ClientCostCenter mainCCC;
	
	/**
	 * <code>AttributeAssignment</code> objects for <code>ClientCostCenter</code>.
	 */
	private AttributeAssignment[] cccAttributes;
	
	/**
	 * <code>setUp()</code> method for junit, called before each test case method.
	 * @throws Exception  if an error occurs
	 */
	public void setUp() throws Exception {
		super.setUp();

		this.mainScope = new ClientCostCenterScope();
		
		this.mainScope.setAttributeAssignments(true);
		
		// The scope must request attribute assignments before the fixture is built, so that saves
		// and loads of the cost center carry its assignments.
		this.mainCCC = ClientCostCenterFixture.createFixture(mainScope, this);
		
		// Three assignments, one per input type: index 0 is None, 1 is Numeric and 2 is Text. The
		// tests below rely on this order when they change values by index.
		this.cccAttributes = new AttributeAssignment[3];
		
		this.cccAttributes[0] = AttributeAssignmentFixture.createAssignmentFixture(mainCCC, this);
		((Attribute)this.cccAttributes[0].getAttribute()).setInputType(InputType.None);
		// An attribute with no input type takes no value, so the base state leaves it null.
		this.cccAttributes[0].setValue(null);
		
		this.cccAttributes[1] = AttributeAssignmentFixture.createAssignmentFixture(mainCCC, this);
		((Attribute)this.cccAttributes[1].getAttribute()).setInputType(InputType.Numeric);
		this.cccAttributes[1].setValue("2");
		
		this.cccAttributes[2] = AttributeAssignmentFixture.createAssignmentFixture(mainCCC, this);
		((Attribute)this.cccAttributes[2].getAttribute()).setInputType(InputType.Text);
		this.cccAttributes[2].setValue("abc");
		
		// The cost center holds this same array, so later changes through cccAttributes also reach
		// mainCCC.getAttributeAssignments().
		this.mainCCC.setAttributeAssignments(this.cccAttributes);
	}

	/**
	 * <code>tearDown()</code> method for junit, called after each test case method.
	 * @throws Exception  if an error occurs
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * <p><b>Test case:</b> invalid AttributeAssignment save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithoutParent() throws AssertionError, Exception {
		// Saved on its own with no scope, the assignment carries no parent at all, which is
		// expected to raise 400018.
		this.cccAttributes[0].setParent(null);  
		RPMExceptionMock[] exceptions = { createRPMException(400018, this.cccAttributes[0].getClass().getName(), "parent", this.cccAttributes[0].getID())  };
		verifySaveMustFail(this.cccAttributes[0], null, exceptions);
	}

	/**
	 * <p><b>Test case:</b> invalid AttributeAssignment save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithInvalidParent() throws AssertionError, Exception {
		// An Education is not an accepted parent type for an assignment, so the expected error is
		// 400015 rather than the missing-parent 400018.
		Education parent = new Education();
		
		this.cccAttributes[0].setParent(parent);  
		RPMExceptionMock[] exceptions = { createRPMException(400015, this.cccAttributes[0].getClass().getName(), "parent", this.cccAttributes[0].getID())  };
		verifySaveMustFail(this.cccAttributes[0], null, exceptions);
	}

	/**
	 * <p><b>Test case:</b> invalid AttributeAssignment save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithoutMandatoryFields() throws AssertionError, Exception {
		// Clearing the attribute through the cost center changes cccAttributes[0], since both
		// refer to the same array.
		this.mainCCC.getAttributeAssignments()[0].setAttribute(null);  
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400011, this.mainCCC.getAttributeAssignments()[0].getClass().getName(), "attribute", this.mainCCC.getAttributeAssignments()[0].getID()) 
		}; 
		
		verifySaveMustFail(this.mainCCC, this.mainScope, exceptions);
	}

	/**
	 * <p><b>Test case:</b> invalid AttributeAssignment save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithInvalidAttributeType() throws AssertionError, Exception {
		AttributeAssignment[] wrongTypes = new AttributeAssignment[2];
		
		AttributeClassification parentWrongType = new AttributeClassification();
		// A non-null ID keeps the check from reporting a missing reference, so only the wrong type
		// is expected to be flagged.
		parentWrongType.setID("Not null");
		wrongTypes[0] = AttributeAssignmentFixture.createAssignmentFixture(this.mainCCC, this);
		wrongTypes[0].setValue(null);
		// A classification in the attribute slot is expected to fail on "parent" with 400015,
		// while the category below fails on "attribute" with 400014.
		wrongTypes[0].setAttribute(parentWrongType);
		
		AttributeCategory attributeWrongType = new AttributeCategory();
		attributeWrongType.setID("Not null");
		wrongTypes[1] = AttributeAssignmentFixture.createAssignmentFixture(this.mainCCC, this);
		wrongTypes[1].setAttribute(attributeWrongType);
		
		// This replaces the three assignments from setUp, so only these two go to the server and
		// the expected errors index into them.
		this.mainCCC.setAttributeAssignments(wrongTypes);
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400015, this.mainCCC.getAttributeAssignments()[0].getClass().getName(), "parent", this.mainCCC.getAttributeAssignments()[0].getID()),
			createRPMException(400014, this.mainCCC.getAttributeAssignments()[1].getClass().getName(), "attribute", this.mainCCC.getAttributeAssignments()[1].getID()) 
		}; 
		
		verifySaveMustFail(this.mainCCC, this.mainScope, exceptions);
	}

	/**
	 * <p><b>Test case:</b> invalid AttributeAssignment save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithInvalidValue() throws AssertionError, Exception {
		// The Numeric assignment gets text, so 401506 is expected. The mock is built from index
		// 0's class and ID; the class matches for every entry, but the ID is index 0's.
		this.cccAttributes[1].setValue("abc");  
		RPMExceptionMock[] exceptions = { createRPMException(401506, this.mainCCC.getAttributeAssignments()[0].getClass().getName(), "value", this.mainCCC.getAttributeAssignments()[0].getID())  };
		
		verifySaveMustFail(this.mainCCC, this.mainScope, exceptions);
	}

	/**
	 * <p><b>Test case:</b> invalid AttributeAssignment save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithInvalidValueType() throws AssertionError, Exception {
		((Attribute)this.cccAttributes[0].getAttribute()).setInputType(InputType.Numeric);
		// Each value is a Java type its input type does not accept: an Issue for Numeric, a
		// Calendar for Numeric and an Integer for Text. Each is expected to give 400014 on
		// "value".
		this.cccAttributes[0].setValue(new Issue());  
		this.cccAttributes[1].setValue(Calendar.getInstance());  
		this.cccAttributes[2].setValue(new Integer(2));  
		RPMExceptionMock[] exceptions = {
			createRPMException(400014, this.mainCCC.getAttributeAssignments()[0].getClass().getName(), "value", this.mainCCC.getAttributeAssignments()[0].getID()),
			createRPMException(400014, this.mainCCC.getAttributeAssignments()[1].getClass().getName(), "value", this.mainCCC.getAttributeAssignments()[1].getID()),
			createRPMException(400014, this.mainCCC.getAttributeAssignments()[2].getClass().getName(), "value", this.mainCCC.getAttributeAssignments()[2].getID())
		};
		
		verifySaveMustFail(this.mainCCC, this.mainScope, exceptions);
	}

	/**
	 * <p><b>Test case:</b> valid AttributeAssignment save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save warnings are returned by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationWithWarningValueTypes() throws AssertionError, Exception {
		((Attribute)this.cccAttributes[0].getAttribute()).setInputType(InputType.Date);
		// Each value here is passed as a type that differs from the usual one for its input type,
		// yet is accepted. Each is expected to give one 401003 warning, three in all, and no
		// error.
		this.cccAttributes[0].setValue("1983-09-09");  
		this.cccAttributes[1].setValue(new Double(1E255));  
		((Attribute)this.cccAttributes[2].getAttribute()).setInputType(InputType.Numeric);
		this.cccAttributes[2].setValue(new Integer(2));
				
		RPMExceptionMock[] warnings = {
			createRPMException(401003, null),
			createRPMException(401003, null),
			createRPMException(401003, null)
		};
		
		verifySaveMustFail(this.mainCCC, this.mainScope, null, warnings);
	}

	/**
	 * <p><b>Test case:</b> save <code>AttributeAssignment</code>
	 * with maximal possible values.</p>
	 * 
	 * <p><b>The expected result:</b> test saves successfully specified <code>AttributeAssignment</code>
	 * to the RPM Server with specified field values and retrieves it.</p> 
	 *   
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		// 1E255 is the largest accepted numeric magnitude and 255 characters the longest accepted
		// text; testFailureValidationMax steps past both limits.
		this.cccAttributes[1].setValue(String.valueOf(1E255));
		this.cccAttributes[2].setValue(getTestString(255));
		
		// The saved copy returned by the server replaces mainCCC, so its ID and assignments are
		// the ones loaded and compared.
		this.mainCCC = (ClientCostCenter)saveMustSucceed(this.mainCCC, ClientCostCenter.class, this.mainScope);
		
		RPMObject loadObject = new ClientCostCenter();
		loadObject.setID(this.mainCCC.getID());
		RPMObject rpmLoadObject = loadFromID(loadObject, this.mainScope);
		assertNotNull(rpmLoadObject);
		assertTrue(rpmLoadObject instanceof ClientCostCenter);
		
		// Assignments are compared as whole arrays, which checks the values both round-tripped.
		AttributeAssignmentFixture.compare(this.mainCCC.getAttributeAssignments(), ((ClientCostCenter) rpmLoadObject).getAttributeAssignments());
	}

	/**
	 * <p><b>Test case:</b> save <code>AttributeAssignment</code>
	 * with minimal possible values.</p>
	 * 
	 * <p><b>The expected result:</b> test saves successfully specified <code>AttributeAssignment</code>
	 * to the RPM Server with specified field values and retrieves it.</p> 
	 *   
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		// -1E254 is expected to succeed here, while testFailureValidationMin shows -1E255 failing.
		// The lower bound therefore sits between the two.
		this.cccAttributes[1].setValue(String.valueOf(-1E254));
		
		this.mainCCC = (ClientCostCenter)saveMustSucceed(this.mainCCC, ClientCostCenter.class, this.mainScope);
		
		RPMObject loadObject = new ClientCostCenter();
		loadObject.setID(this.mainCCC.getID());
		RPMObject rpmLoadObject = loadFromID(loadObject, this.mainScope);
		assertNotNull(rpmLoadObject);
		assertTrue(rpmLoadObject instanceof ClientCostCenter);
		
		AttributeAssignmentFixture.compare(this.mainCCC.getAttributeAssignments(), ((ClientCostCenter)rpmLoadObject).getAttributeAssignments());
	}

	/**
	 * <p><b>Test case:</b> save <code>AttributeAssignment</code>
	 * without values.</p>
	 * 
	 * <p><b>The expected result:</b> test saves successfully specified <code>AttributeAssignment</code>
	 * to the RPM Server with specified field values and retrieves it.</p> 
	 *   
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationNull() throws AssertionError, Exception {
		// Null is accepted for every input type, including Numeric and Text.
		this.cccAttributes[0].setValue(null);
		this.cccAttributes[1].setValue(null);
		this.cccAttributes[2].setValue(null);
		
		this.mainCCC = (ClientCostCenter)saveMustSucceed(this.mainCCC, ClientCostCenter.class, this.mainScope);
		
		RPMObject loadObject = new ClientCostCenter();
		loadObject.setID(this.mainCCC.getID());
		RPMObject rpmLoadObject = loadFromID(loadObject, this.mainScope);
		assertNotNull(rpmLoadObject);
		assertTrue(rpmLoadObject instanceof ClientCostCenter);
		
		AttributeAssignmentFixture.compare(this.mainCCC.getAttributeAssignments(), ((ClientCostCenter)rpmLoadObject).getAttributeAssignments());
	}

	/**
	 * <p><b>Test case:</b> invalid save <code>AttributeAssignment</code>
	 * with too long values.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		// Every value goes one step over its limit: any value on a None attribute gives 400012,
		// 1E256 gives 400003 as out of range, and 256 characters gives 400001 as too long.
		this.cccAttributes[0].setValue("1");
		this.cccAttributes[1].setValue(String.valueOf(1E256));
		this.cccAttributes[2].setValue(getTestString(256));
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400012, this.cccAttributes[0].getClass().getName(), "value", this.cccAttributes[0].getID()),
			createRPMException(400003, this.cccAttributes[1].getClass().getName(), "value", this.cccAttributes[1].getID()),
			createRPMException(400001, this.cccAttributes[2].getClass().getName(), "value", this.cccAttributes[2].getID())
		};
		
		verifySaveMustFail(this.mainCCC, this.mainScope, exceptions);
	}

	/**
	 * <p><b>Test case:</b> invalid save <code>AttributeAssignment</code>
	 * with too small values.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		// Passed as a Double, not a String, so this checks the numeric range itself and not text
		// parsing.
		this.cccAttributes[1].setValue(new Double(-1E255));
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400003, this.cccAttributes[1].getClass().getName(), "value", this.cccAttributes[1].getID())
		};
		
		verifySaveMustFail(this.mainCCC, this.mainScope, exceptions);
	}

	/**
	 * <p><b>Test case:</b> invalid update <code>AttributeAssignment</code>
	 * without values of mandatory fields.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testUpdateFailureValidationMandatory() throws AssertionError, Exception {
		// The first save gives the assignments server IDs, which turns the next save into an
		// update; the update check reports 400006 instead of 400018.
		this.mainCCC = (ClientCostCenter)save(this.mainCCC, this.mainScope).getRpmObject();
		
		this.mainCCC.getAttributeAssignments()[0].setParent(null);
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400006, this.mainCCC.getAttributeAssignments()[0].getClass().getName(), "parent", this.mainCCC.getAttributeAssignments()[0].getID()) 
		}; 	
		
		verifySaveMustFail(this.mainCCC.getAttributeAssignments()[0], null, exceptions);
	}

	/**
	 * <p><b>Test case:</b> invalid delete <code>AttributeAssignment</code>
	 * without values of mandatory fields.</p>
	 * 
	 * <p><b>The expected result:</b> RPM delete exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDeleteFailureValidationMandatory() throws AssertionError, Exception {
		this.mainCCC = (ClientCostCenter)save(this.mainCCC, this.mainScope).getRpmObject();
		
		// With an existing ID, a delete request also checks the mandatory parent and gives 400006.
		this.mainCCC.getAttributeAssignments()[0].setParent(null);
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400006, this.mainCCC.getAttributeAssignments()[0].getClass().getName(), "parent", this.mainCCC.getAttributeAssignments()[0].getID()) 
		}; 	
		
		verifyDeleteMustFail(this.mainCCC.getAttributeAssignments()[0], exceptions, null);
	}
}
