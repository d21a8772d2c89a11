/*
 * Checks which ElementDependency inserts and updates are accepted and which are rejected, using
 * the save and load helpers inherited from GenericValidation. Before every test, setUp builds a
 * fresh dependency and scope and attaches a saved Proposal as predecessor, so each test mostly
 * sets a parent and sometimes an amount. Failure tests build the expected RPMExceptionMock entries
 * and pass them with the object to verifySaveMustFail. Success tests call saveMustSucceed, reload
 * the stored record by ID through an XPath query, and check it with DependencyFixture.compare. The
 * amount tests bracket the accepted range: 0 and 999 save, while -1 and 1000 are rejected.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.DependencyFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;

/**
 * Insert & update validation test cases for ElementDependency. 
 */

public class TestElementDependencyValidation extends GenericValidation {

	/**
	 * Object under test. It is rebuilt in setUp before each test, and success tests reassign it to
	 * the saved copy so its ID matches the stored record.
	 */
	private ElementDependency elementDependency;

	/**
	 * Scope from DependencyFixture, passed to every save, failure check and reload in this class.
	 */
	private ElementDependencyScope scope;
	
	/**
	 * Setup
	 * 
	 * @throws Exception
	 */
	public void setUp() throws Exception {
		// Base setup runs before the fixture calls below, which are handed this test instance.
		super.setUp();
		elementDependency = new ElementDependency();
		scope = DependencyFixture.createScope();
		
		// set predecessor to prevent fails from other validations
		Proposal predecessor = new Proposal();
		// The Proposal goes through the save fixture, and the returned object replaces the empty
		// one. The predecessor set on the next line is therefore the object the fixture gave back,
		// not the unsaved instance.
		predecessor = (Proposal)WorkElementFixture.createSaveFixture(predecessor, null, this);
		elementDependency.setPredecessor(predecessor);
	}

	/**
	 * Tear down
	 * 
	 * @throws Exception
	 */
	public void tearDown() throws Exception {
		// Only delegates to the base tear-down; this class removes nothing it created on its own.
		super.tearDown();
	}
	
	/**
	 * Must fail because of missing or invalid parent, not parent relationship for insert
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithInvalidParent() throws java.lang.AssertionError, java.lang.Exception {
		// Unlike the other parents in this class, the Portfolio comes from
		// PortfolioFixture.createSaveFixture. Portfolio is the only parent type here that is
		// expected to be rejected; every other work element type tested below is accepted.
		Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
		elementDependency.setParent(portfolio);
		
		RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[1];
		// The arguments are the error code, class name, field name and object ID. The ID is read
		// before any save, so it is whatever the new, unsaved dependency reports.
		rpmExceptions[0] = createRPMException(400015, elementDependency.getClass().getName(), "parent", elementDependency.getID());
		
		// Passes only when the save fails with the listed error, so the object is not stored by
		// this test.
		verifySaveMustFail(elementDependency, scope, rpmExceptions);
	}

	/**
	 * Insert must be successful and field's values should be saved correctly
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertSuccess() throws java.lang.AssertionError, java.lang.Exception {
		Project parent = new Project();
		// The empty instance only selects the fixture type; the object the fixture returns
		// replaces it and is cast back to Project.
		parent = (Project)WorkElementFixture.retrieveStaticFixture(parent, this);
		elementDependency.setParent(parent);
		
		// Math.random() is in [0, 1), so the double is in [-1, 999) and the int cast truncates
		// toward zero. For example, a draw of 0.0005 gives -0.5, which becomes 0, and a draw of
		// 0.9999 gives 998.9, which becomes 998.
		int amount = (int)(Math.random() * 1000 - 1);
		elementDependency.setAmount(new Integer(amount));
		
		// The result of the save is assigned back so that getID below names the stored record.
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		// Looks up the stored dependency by the ID returned from the save, through the same scope
		// used to save it.
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		// Only the first element is checked, so the query is assumed to return the record for this
		// ID at index 0.
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		// Field-by-field check of the saved copy against the reloaded one; the comparison rules
		// live in DependencyFixture.
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}

	/**
	 * Verifies the saving process on 'Amount' attribute. 
	 * Must failed because of 'Amount' field's max value exceeded.
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testFailureValidationMax() throws java.lang.AssertionError, java.lang.Exception {
		Project parent = new Project();
		parent = (Project)WorkElementFixture.retrieveStaticFixture(parent, this);
		elementDependency.setParent(parent);
		
		// One above 999, the largest amount testSuccessValidationMax shows being accepted.
		elementDependency.setAmount(new Integer(1000));
		
		RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[1];
		// Same code 400003 on field amount as the below-range case; both the upper and lower bound
		// produce it.
		rpmExceptions[0] = createRPMException(400003, elementDependency.getClass().getName(), "amount", elementDependency.getID());
		
		verifySaveMustFail(elementDependency, scope, rpmExceptions);
	}
	
	/**
	 * Verifies the saving process on 'Amount' attribute. 
	 * Must failed because of 'Amount' field's min value exceeded.
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testFailureValidationMin() throws java.lang.AssertionError, java.lang.Exception {
		Project parent = new Project();
		parent = (Project)WorkElementFixture.retrieveStaticFixture(parent, this);
		elementDependency.setParent(parent);

		// One below 0, the smallest amount testSuccessValidationMin shows being accepted.
		elementDependency.setAmount(new Integer(-1));
		
		RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[1];
		rpmExceptions[0] = createRPMException(400003, elementDependency.getClass().getName(), "amount", elementDependency.getID());
		
		verifySaveMustFail(elementDependency, scope, rpmExceptions);
	}
	
// EXPECTED FAILURE
	/**
	 * Insert must fail because of missing mandatory relationship.
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithoutParent() throws java.lang.AssertionError, java.lang.Exception {
		// Sets the parent to null explicitly, although setUp never assigns one, so the case stays
		// clear if setUp changes.
		elementDependency.setParent(null);
		
		RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[1];
		// A missing parent expects code 400018, unlike the 400015 expected for a Portfolio parent,
		// so the two parent cases are told apart.
		rpmExceptions[0] = createRPMException(400018, elementDependency.getClass().getName(), "parent", elementDependency.getID());
		
		verifySaveMustFail(elementDependency, scope, rpmExceptions);
	}
	
	/**
	 * Must fail because of missing mandatory field: predecessor 
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testFailureWithoutMandatoryFields() throws java.lang.AssertionError, java.lang.Exception {
		Deliverable parent = new Deliverable();
		parent = (Deliverable)WorkElementFixture.retrieveStaticFixture(parent, this);
		// A parent type that testInsertWithParentDeliverable shows is accepted, so the only
		// problem left is the missing predecessor.
		elementDependency.setParent(parent);
		
		// Clears the predecessor that setUp attached; this is the one test that removes it.
		elementDependency.setPredecessor(null);
		
		RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[1];
		// Expects code 400006 on field predecessor, and no error on parent, since the Deliverable
		// parent is valid.
		rpmExceptions[0] = createRPMException(400006, elementDependency.getClass().getName(), "predecessor", elementDependency.getID());
		
		verifySaveMustFail(elementDependency, scope, rpmExceptions);
	}	

// EXPECTED SUCCESS
	/**
	 * Insert must be successful for parent Deliverable 
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithParentDeliverable() throws java.lang.AssertionError, java.lang.Exception {
		Deliverable parent = new Deliverable();
		parent = (Deliverable)WorkElementFixture.retrieveStaticFixture(parent, this);
		// Same parent type as testFailureWithoutMandatoryFields. Here the predecessor from setUp
		// is kept, so this save must pass and isolates the predecessor as the cause of that
		// failure.
		elementDependency.setParent(parent);
		
		// No amount or types are set, so this save also relies on the default values that
		// testDefaultValuesInsert checks.
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}	
	
	/**
	 * Insert must be successful for parent WorkProduct 
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithParentWorkProduct() throws java.lang.AssertionError, java.lang.Exception {
		WorkProduct parent = new WorkProduct();
		parent = (WorkProduct)WorkElementFixture.retrieveStaticFixture(parent, this);
		// WorkProduct parent, otherwise identical to the other parent-type success cases.
		elementDependency.setParent(parent);
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}	
	
	/**
	 * Insert must be successful for parent WorkOrganization 
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithParentWorkOrganization() throws java.lang.AssertionError, java.lang.Exception {
		WorkOrganization parent = new WorkOrganization();
		parent = (WorkOrganization)WorkElementFixture.retrieveStaticFixture(parent, this);
		// WorkOrganization parent; only the parent type differs from the neighbouring tests.
		elementDependency.setParent(parent);
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}	
	
	/**
	 * Insert must be successful for parent SummaryTask 
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithParentSummaryTask() throws java.lang.AssertionError, java.lang.Exception {
		SummaryTask parent = new SummaryTask();
		parent = (SummaryTask)WorkElementFixture.retrieveStaticFixture(parent, this);
		// SummaryTask parent; only the parent type differs from the neighbouring tests.
		elementDependency.setParent(parent);
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}	
	
	/**
	 * Insert must be successful for parent Proposal 
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithParentProposal() throws java.lang.AssertionError, java.lang.Exception {
		Proposal parent = new Proposal();
		parent = (Proposal)WorkElementFixture.retrieveStaticFixture(parent, this);
		// Proposal is also the predecessor type from setUp. Parent and predecessor come from
		// different fixture calls, so they may be different objects.
		elementDependency.setParent(parent);
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}
	
	/**
	 * Insert must be successful for parent Milestone 
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithParentMilestone() throws java.lang.AssertionError, java.lang.Exception {
		Milestone parent = new Milestone();
		parent = (Milestone)WorkElementFixture.retrieveStaticFixture(parent, this);
		// Milestone parent; only the parent type differs from the neighbouring tests.
		elementDependency.setParent(parent);
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}
	
	/**
	 * Insert must be successful for parent Task 
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithParentTask() throws java.lang.AssertionError, java.lang.Exception {
		Task parent = new Task();
		parent = (Task)WorkElementFixture.retrieveStaticFixture(parent, this);
		// Task parent; only the parent type differs from the neighbouring tests.
		elementDependency.setParent(parent);
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}
	
	/**
	 * Insert must be successful for parent Project 
	 *
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testInsertWithParentProject() throws java.lang.AssertionError, java.lang.Exception {
		Project parent = new Project();
		parent = (Project)WorkElementFixture.retrieveStaticFixture(parent, this);
		// Project parent, the type used by all amount and default-value tests in this class.
		elementDependency.setParent(parent);
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}

	/**
	 * Verifies the saving process on 'Amount' attribute. 
	 * Must be successful for max field's value.
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testSuccessValidationMax() throws java.lang.AssertionError, java.lang.Exception {
		Project parent = new Project();
		parent = (Project)WorkElementFixture.retrieveStaticFixture(parent, this);
		elementDependency.setParent(parent);
		
		// 999, the upper bound that saves, one below the 1000 rejected in
		// testFailureValidationMax.
		elementDependency.setAmount(new Integer(999));
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}
	
	/**
	 * Verifies the saving process on 'Amount' attribute. 
	 * Must be successful for min field's value.
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testSuccessValidationMin() throws java.lang.AssertionError, java.lang.Exception {
		Project parent = new Project();
		parent = (Project)WorkElementFixture.retrieveStaticFixture(parent, this);
		elementDependency.setParent(parent);

		// 0, the lower bound that saves, one above the -1 rejected in testFailureValidationMin.
		elementDependency.setAmount(new Integer(0));
		
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}	

	/**
	 * Insert must successful because of default values for mandatory attributes
	 * (Amount, Dependency Type, Lead/Lag Type, Unit Type).
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testDefaultValuesInsert() throws java.lang.AssertionError, java.lang.Exception {
		Project parent = new Project();
		parent = (Project)WorkElementFixture.retrieveStaticFixture(parent, this);
		elementDependency.setParent(parent);
		
		// Saved without amount, dependency type, lead/lag type or unit type, so any values on
		// reload come from defaults applied during the save.
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		
		ElementDependency savedElementDependency = (ElementDependency)rpmObjects[0];
		// All four fields must be filled after the reload even though none was set before saving.
		assertNotNull(savedElementDependency.getAmount());
		assertNotNull(savedElementDependency.getDependencyType());
		assertNotNull(savedElementDependency.getLeadlagType());
		assertNotNull(savedElementDependency.getUnitType());
		
		// Re-saves the reloaded object unchanged, so a save that carries the default values must
		// also pass validation.
		savedElementDependency = (ElementDependency)saveMustSucceed(savedElementDependency, ElementDependency.class, scope);
		
		rpmObjects = loadFromXpath("/ElementDependency[id='" + savedElementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		// Compares against the first saved copy, not the re-saved one, so the second save must
		// leave the stored values as they were after the first.
		DependencyFixture.compare(elementDependency, (ElementDependency)rpmObjects[0]);
	}
	
	/**
	 * Must fail because of setting null on mandatory default values attributes (Amount, Dependency Type, Lead/Lag Type, Unit Type)
	 * 
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void testDefaultValuesUpdateToNull() throws java.lang.AssertionError, java.lang.Exception {
		Project parent = new Project();
		parent = (Project)WorkElementFixture.retrieveStaticFixture(parent, this);
		elementDependency.setParent(parent);
		
		// A valid record is stored first so the failure below comes from an update of an existing
		// ID, not an insert.
		elementDependency = (ElementDependency)saveMustSucceed(elementDependency, ElementDependency.class, scope);
		
		RPMObject[] rpmObjects = loadFromXpath("/ElementDependency[id='" + elementDependency.getID() + "']", scope);
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ElementDependency);
		
		// The reloaded object carries the defaults, so clearing them below is a real change from
		// filled to null.
		ElementDependency savedElementDependency = (ElementDependency)rpmObjects[0];
		assertNotNull(savedElementDependency.getAmount());
		assertNotNull(savedElementDependency.getDependencyType());
		assertNotNull(savedElementDependency.getLeadlagType());
		assertNotNull(savedElementDependency.getUnitType());
		
		// Each of the four defaulted fields is set to null on the reloaded copy; elementDependency
		// itself is not changed.
		savedElementDependency.setAmount(null);
		savedElementDependency.setDependencyType(null);
		savedElementDependency.setLeadlagType(null);
		savedElementDependency.setUnitType(null);
		
		// One expected entry per cleared field, all with code 400065, in the same order as the
		// setters above. Removing a setter means removing its entry too.
		RPMExceptionMock[] rpmExceptions = new RPMExceptionMock[4];
		rpmExceptions[0] = createRPMException(400065, savedElementDependency.getClass().getName(), "amount", savedElementDependency.getID());
		rpmExceptions[1] = createRPMException(400065, savedElementDependency.getClass().getName(), "dependencyType", savedElementDependency.getID());
		rpmExceptions[2] = createRPMException(400065, savedElementDependency.getClass().getName(), "leadlagType", savedElementDependency.getID());
		rpmExceptions[3] = createRPMException(400065, savedElementDependency.getClass().getName(), "unitType", savedElementDependency.getID());
		
		// The whole update must fail with all four errors, so none of the null values is stored.
		verifySaveMustFail(savedElementDependency, scope, rpmExceptions);
	}

}
