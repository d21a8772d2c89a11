package com.ibm.rpm.client.junit.financial.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Validation test cases for ChargeCode.
 *
 * 
 */
public class TestChargeCodeValidation extends GenericValidation
{
	/**
	 * Main scope
	 */
	private ChargeCodeScope mainScope = null;

	/**
	 * Main chargee code.
	 */
	private ChargeCode mainChargeCode = null;

	private final static String CHARGE_CODE_CLASS_NAME = ChargeCode.class.getName();

	/**
	 * Sets up this test case. Called before every test case method.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	protected void setUp() throws Exception
	{
		super.setUp();

		// Create a unique default scope.
		this.mainScope = ChargeCodeFixture.createSimpleScope();

		// Includes state and the associated charge code in the main scope so saves and reloads
		// compare those fields as well.
		this.mainScope.setState(true);
		this.mainScope.setAssociatedChargeCode(new ChargeCodeScope());

		// The fixture's charge code comes with an unsaved parent category; saveParent stores it
		// before any test runs.
		this.mainChargeCode = ChargeCodeFixture.createSimpleChargeCode(false);
		// first save parent...some of the tests require this
		saveParent();
	}

	/**
	 * Tears down this test case. Called after every test case method.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	protected void tearDown() throws Exception
	{
		// Every charge code a test marks deletable is removed and then checked to be gone, so
		// tests do not share leftover data.
		ChargeCodeFixture.deleteAllChargeCodes(this);

		ChargeCodeFixture.assertAllDeleted(this);

		// The base teardown runs last, after the charge codes have been cleaned up.
		super.tearDown();
	}

	/**
	 * Do not delete all charge codes here.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testDeleteAll() throws Exception
	{
	}

	/**
	 * Try to delete a custom charge code who is used in a project.
	 *
	 *  @throws Exception Generic exception to be handled.
	 */
	public void testDeleteAssignedCustomChargeCode() throws Exception
	{
		WorkElementScope wScope = new WorkElementScope();
		wScope.setWorksheetFinancials(new FinancialScope());
		wScope.getWorksheetFinancials().setChargeCode(true);

		// Create an assigned type project.
		SaveResult  projectResult = null;
		Proposal wMainProposal = new Proposal();
		wMainProposal.setName(HelperTestUtilities.createName());
		// The proposal must be saved first so it has an ID before worksheet financials are
		// attached to it.
		projectResult = save(wMainProposal, wScope);
		//verify that the project is created
		assertNotNull(projectResult);
		assertTrue(projectResult.getRpmObject() instanceof Proposal);
		wMainProposal = (Proposal) projectResult.getRpmObject();

		// make project an Assigned Order/Published
		wMainProposal.setAssignmentType(AssignmentType.Work);
		wMainProposal.setPublished(ProjectPublishedType.None);

		// Add a worksheet financial to the project.
		WorksheetFinancial wf = null;
		wf = new WorksheetFinancial();
		wf.setParent(wMainProposal);
		// Create a new charge code.
		ChargeCode CustomCC = ChargeCodeFixture.createAndSaveSimpleChargeCode(this);
		wf.setChargeCode(CustomCC);
		// The worksheet list is replaced outright with a one-element array holding the new custom
		// charge code.
		wMainProposal.setWorksheetFinancials(new WorksheetFinancial[] {wf});

		// Save the project.
		SaveResult result = null;
		result = save(wMainProposal, wScope);

		assertNotNull(result);
		// make sure there are no errors.
		assertNull(result.getErrors());
		//verify that a Worksheet financial is created
		assertNotNull(((Proposal) result.getRpmObject()).getWorksheetFinancials());
		assertTrue(result.isSuccessful());
		Proposal parent = (Proposal) result.getRpmObject();
		// Index 0 works because only one worksheet financial was attached.
		assertNotNull(parent.getWorksheetFinancials()[0].getChargeCode());
		// try to delete the custom charge code
		CustomCC = parent.getWorksheetFinancials()[0].getChargeCode();

		// Prepare RPM exceptions to compare with.
		RPMExceptionMock ex = createRPMException(400550, CustomCC.getClass().getName());
		verifyDeleteMustFail(CustomCC,
				new RPMExceptionMock[] {ex}, null);

	}

	/**
	 *
	 * Try to Modify system charge code.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testModifySystemChargeCode() throws Exception
	{
		ChargeCodeScope ccScope = new ChargeCodeScope();
		// load a system chargeCodeCategory / ChargeCode
		RPMObject [] loadResult = loadFromXpath("/ChargeCodeCategory[name='System Charge Codes']", ccScope);
		ChargeCodeCategory ccCategory = (ChargeCodeCategory) loadResult[0];
		// set new values
		ccCategory.setName("ERROR !!!");
		ccCategory.setDescription("ERROR !!!");
		ccCategory.setExternalID("ERROR !!!");
		// Prepare RPM exceptions to compare with.
		RPMExceptionMock ex = createRPMException(400046, ccCategory.getClass().getName());
		// try to save
		verifySaveMustFailOneWay(ccCategory, ccScope, new RPMExceptionMock[] {ex});
	}

	/**
	 * Try to create a system ChargeCodeCategory/ChargeCode.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testCreateSystemChargeCode() throws Exception
	{
		ChargeCodeScope ccScope = new ChargeCodeScope();
		ChargeCodeCategory ccc = new ChargeCodeCategory();
		ccc.setName("System Charge Codes");
		// The padded ID is the system folder's fixed ID, so creating it must fail with 400046 just
		// like modifying it.
		ccc.setID("SYSTEM_CHARGE_CODES_FOLDER      ");
		// Prepare RPM exceptions to compare with.
		RPMExceptionMock ex = createRPMException(400046, ccc.getClass().getName());
		// the save must fail
		verifySaveMustFailOneWay(ccc, ccScope, new RPMExceptionMock[] {ex});
	}

	/**
	 * Delete a system ChargeCodeCategory/ChargeCode.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testDeleteSystemChargeCode() throws Exception
	{
		ChargeCodeScope ccScope = new ChargeCodeScope();
		// load a system chargeCodeCategory / ChargeCode
		RPMObject [] loadResult = loadFromXpath("/ChargeCodeCategory[name='System Charge Codes']", ccScope);
		ChargeCodeCategory ccCategory = (ChargeCodeCategory) loadResult[0];
		// Prepare RPM exceptions to compare with.
		RPMExceptionMock ex = createRPMException(400550, ccCategory.getClass().getName());
		// try to delete
		verifyDeleteMustFail(ccCategory, new RPMExceptionMock[] {ex}, null );
	}

	/**
	 * Test creating a ChargeCodeCategory at Nesting Layer 5.
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testSuccessNestingLevelMax() throws Exception
	{
		// Five layers is the deepest a tree may go, so this save has to succeed.
		ChargeCodeScope testScope = ChargeCodeFixture.createChargeCodeTreeScope(5);
		ChargeCodeCategory testChargeCode = (ChargeCodeCategory) ChargeCodeFixture.createGenericChargeCode(5, 1, null, false);

		testChargeCode = (ChargeCodeCategory) saveMustSucceed(testChargeCode, ChargeCodeCategory.class, testScope);
		ChargeCodeFixture.makeDeletable(this, testChargeCode);
	}

	/**
	 * Test creating a ChargeCodeCategory under an existing Layer 5 ChargeCodeCategory.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureNestingLevelSavedParentMax() throws Exception
	{
		ChargeCodeScope testScope = ChargeCodeFixture.createChargeCodeTreeScope(5);
		// Builds six layers and saves them, even though the scope reaches only five, so the loop
		// below can walk to an existing layer 5 parent.
		ChargeCodeCategory testChargeCode = (ChargeCodeCategory) ChargeCodeFixture.createGenericChargeCode(6, 1, null, false);

		testChargeCode = (ChargeCodeCategory) saveMustSucceed(testChargeCode, ChargeCodeCategory.class, testScope);
		ChargeCodeCategory parent = testChargeCode;
		//go down to layer 5
		for(int i =0; i< 4;i++)
		{
			// Index 0 at each of four steps goes from the layer 1 root down to the layer 5
			// category, which is the deepest level a charge code may hang under.
			parent = (ChargeCodeCategory) parent.getChildren()[0];
		}

		// Putting the main charge code under a layer 5 category would make it layer 6, which the
		// save must reject with 400019.
		mainChargeCode.setParent(parent);

		RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [] {

			//Parent must not exceed a Nesting Level of 5 .
			createRPMException(400019, mainChargeCode.getClass().getName(),
				null, mainChargeCode.getID())
		};

		verifySaveMustFail(mainChargeCode, mainScope, expectedExceptions);
		ChargeCodeFixture.makeDeletable(this, testChargeCode);
	}

	/**
	 * Test saving an unsaved ChargeCodeCategory tree with six nesting levels.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureNestingLevelUnSavedParentMax() throws Exception
	{
		// The scope covers all six layers so the whole unsaved tree is sent and checked in one
		// save.
		ChargeCodeScope testScope = ChargeCodeFixture.createChargeCodeTreeScope(6);
		ChargeCodeCategory testChargeCode = (ChargeCodeCategory) ChargeCodeFixture.createGenericChargeCode(6, 1, null, false);

		RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [] {

			//Parent must not exceed a Nesting Level of 5 .
			createRPMException(400019, mainChargeCode.getClass().getName(),
				null, mainChargeCode.getID())
		};

		verifySaveMustFail(testChargeCode, testScope, expectedExceptions);
		ChargeCodeFixture.makeDeletable(this, testChargeCode);
	}

	/**
	 * Test the valid maximum lengths.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testSuccessValidationMax() throws Exception {
		// Each length is exactly the limit, so this checks the upper bound is inclusive.
		mainChargeCode.setName(getTestString(50));
		mainChargeCode.setDescription(getTestString(2048));
		mainChargeCode.setExternalID(getTestString(32));
		mainChargeCode.setFinancialCategory(FinancialCategory.Expense);
		doTestSuccessfulSave();
		ChargeCodeFixture.makeDeletable(this, mainChargeCode);
	}

	/**
	 * Test the optional values set to null.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testSuccessValidationNull() throws Exception {

		// Description and external ID are optional, so null must save and reload the same way.
		mainChargeCode.setDescription(null);
		mainChargeCode.setExternalID(null);
		mainChargeCode.setFinancialCategory(FinancialCategory.Benefit);
		doTestSuccessfulSave();
		ChargeCodeFixture.makeDeletable(this, mainChargeCode);
	}

	/**
	 * Test that the validation rules are enforced by the business logic.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureValidation() throws Exception {
		// Each value is one longer than the limit accepted in testSuccessValidationMax (50, 2048
		// and 32), so each field triggers exactly one 400001.
		mainChargeCode.setName(getTestString(51));
		mainChargeCode.setDescription(getTestString(2049));
		mainChargeCode.setExternalID(getTestString(33));
		mainChargeCode.setFinancialCategory(FinancialCategory.CapitalAverageCost);

		ChargeCodeState state = new ChargeCodeState();
		// The state ID is set by hand; the save is expected to reject it with 409002 because
		// modifying in that state is not allowed.
		state.setID("413");
		mainChargeCode.setState(state);
		String mainId = mainChargeCode.getID();

		// One save must report all five errors together, so the expected list has to match every
		// violation set above.
		RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [] {
			//The name must be 50 characters or fewer.
			createRPMException(400001, CHARGE_CODE_CLASS_NAME,
					"name", mainId),
			//The description must be 2048 characters or fewer.
			createRPMException(400001, CHARGE_CODE_CLASS_NAME,
					"description", mainId),
			//The external ID must be 32 characters or fewer.
			createRPMException(400001, CHARGE_CODE_CLASS_NAME,
					"externalID", mainId),
			//You cannot manually assign a financial category to a parent charge code.
			createRPMException(410001, CHARGE_CODE_CLASS_NAME,
					"financialCategory", mainId),
			//Incompatible State MODIFY Not Allowed
			createRPMException(409002, CHARGE_CODE_CLASS_NAME,
					"state", mainId),
		};

		verifySaveMustFail(mainChargeCode, mainScope, expectedExceptions);

	}

	/**
	 * Test that the validation rules are enforced by the business logic.
	 * Testing the minimum values are less than the minimum.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		// An empty name is below the one-character minimum and should give 400073, not the 400001
		// too-long error.
		mainChargeCode.setName("");
		//The name must be 1 characters or more
		RPMExceptionMock ex = createRPMException(400073,
						mainChargeCode.getClass().getName(), "name", mainChargeCode.getID());

		// no scope
		verifySaveMustFail(mainChargeCode, null, new RPMExceptionMock[] {ex});
	}

	/**
	 *
	 * Test that associated charge code with financial category not set or
	 * associated charge code used for company money transfer.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureAssociatedChargeCode() throws Exception
	{
		//create and save charge codes with associated charge codes, take the first one
		ChargeCodeCategory root = ChargeCodeFixture.createAndSaveAssociatedChargeCodes(this);
		ChargeCode cc0 = (ChargeCode)root.getChildren()[0];
		// Contingency marks company money transfer, and such codes may not have an associated
		// charge code, so 410002 is expected on associatedChargeCode.
		cc0.setFinancialCategory(FinancialCategory.Contingency);

		RPMExceptionMock [] errors = new RPMExceptionMock [] {
				//Charge codes that are used for company money transfer cannot specify an Associated Charge Code.
				createRPMException(410002, CHARGE_CODE_CLASS_NAME, "associatedChargeCode", cc0.getID())
		};
		// The universal scope sends the associated charge code, so the rule above is actually
		// checked.
		ChargeCodeScope scope = ChargeCodeFixture.createUniversalChargeCodeScope();
		verifySaveMustFail(cc0, scope, errors);

	}

	/**
	 * Test that the a system charge code cannot be saved.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureSystemChargeCode() throws Exception
	{
		// Unlike the tests above, this matches the category name by prefix and uses no scope.
		RPMObject[] objects = loadFromXpath("/ChargeCodeCategory[starts-with(Name, 'System Charge Codes')]", null);
		GenericChargeCode systemChargeCode = (GenericChargeCode)objects[0];
		RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [] {
			//You cannot modify an existing system folder.
			createRPMException(400046, systemChargeCode.getClass().getName())
		};
		verifySaveMustFailOneWay(systemChargeCode, null, expectedExceptions);
	}

	/**
	 * Test that the mandatory fields are enforced.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureWithoutMandatoryFields() throws Exception
	{
		// The financial category is mandatory, so null must give 400006.
		mainChargeCode.setFinancialCategory(null);
		RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [] {
			//You must select a financial category.
			createRPMException(400006,
				CHARGE_CODE_CLASS_NAME,
				"financialCategory",
				mainChargeCode.getID())
		};

		verifySaveMustFail(mainChargeCode, mainScope, expectedExceptions);
	}

	/**
	 * Test creating a top level ChargeCode, the object must be nested under an existing Charge Code Category.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureWithoutParent() throws Exception
	{
		// A charge code with no parent category cannot be saved at the top level.
		mainChargeCode.setParent(null);
		RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [] {
			//The ChargeCode must be nested under an existing ChargeCodeCategory.
			createRPMException(400018,
				CHARGE_CODE_CLASS_NAME,
				"parent",
				mainChargeCode.getID())
		};

		verifySaveMustFail(mainChargeCode, mainScope, expectedExceptions);
	}

	/**
	 * Test creating a ChargeCode under an unsaved ChargeCodeCategory
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	public void testFailureWithoutParentID() throws Exception
	{
		// Clearing the parent's ID makes it look unsaved even though setUp saved it, which should
		// give 400017 rather than 400018.
		mainChargeCode.getParent().setID(null);
		RPMExceptionMock [] expectedExceptions = new RPMExceptionMock [] {
			// cannot save a ChargeCode with an unsaved parent...
			createRPMException(400017,
				CHARGE_CODE_CLASS_NAME,
				"parent",
				mainChargeCode.getID())
		};

		verifySaveMustFail(mainChargeCode, mainScope, expectedExceptions);
	}

	/**
	 * Saves the main charge code, reloads it and compares it with the
	 * saved one.
	 *
	 * @exception Exception
	 *                If an exception occurs.
	 */
	private void doTestSuccessfulSave() throws Exception {
		// save
		ChargeCode code = (ChargeCode) saveMustSucceed(mainChargeCode,
			ChargeCode.class, mainScope);

		// load and assert equals
		ChargeCode reloaded = (ChargeCode) loadFromID(mainChargeCode, mainScope);
		// Compares only the fields covered by mainScope, so fields outside the scope are not
		// checked after the reload.
		ChargeCodeFixture.assertEquals(code, reloaded, mainScope);
	}

	/**
	 * Saves the fixture's parent category with no scope, so tests that need an existing parent
	 * (for example the parent checks in testFailureWithoutParentID) start from a stored category.
	 */
	private void saveParent() throws Exception
	{
		ChargeCodeCategory parentCode = (ChargeCodeCategory)mainChargeCode.getParent();
		// The saved result is not written back into mainChargeCode; tests that touch the parent
		// afterwards work on the copy the fixture attached.
		parentCode = (ChargeCodeCategory) saveMustSucceed(parentCode, ChargeCodeCategory.class, null);
	}

}
