/*
 * Checks the server's validation rules for worksheet financials and charge codes by driving saves,
 * deletes and loads that are expected to be rejected. Most tests build an unsaved proposal, fill
 * it with the fixture's system charge code rows, change one value on a row and pass the expected
 * errors or warnings to the verify helpers inherited from GenericValidation. The two private
 * helpers find a row, or its charge code, by charge code ID prefix, and several tests use them to
 * build the expected messages. Each test creates its own data under a fresh name from
 * HelperTestUtilities.createName, so the tests share no state and can run in any order.
 */
package com.ibm.rpm.client.junit.financial.testcases.validation;

import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.financial.util.FinancialUtil;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Every public test method builds its own objects and scopes. The test cases share only the two
 * constants and the lookup helpers.
 */
public class TestFinancialBusinessLogicValidation extends GenericValidation
{
	/**
	 * Returned by the lookup helpers as both name and ID of a placeholder when they get a null
	 * prefix or array, so a caller's expected error then carries this value instead of a real ID.
	 */
	private static final String INVALID_PARAMETER = "INVALID_CHARGECODE_DEFECT_48651";

	/**
	 * Prefix of the ID of the charge code for the expense hours row. It is shared by the test that
	 * expects a probability error and the test that expects remaining/EAC warnings.
	 */
	private static final String EXPENSE_HOURS = "EXPENSE_HOURS";

	public void setUp() throws Exception
	{
		super.setUp();
	}

	public void tearDown() throws Exception
	{
		super.tearDown();
	}

	/**
	 * Expects a save to fail when a portfolio holds a new proposal with a single worksheet row.
	 * That row is tied to the first charge code under System Charge Codes > Expense.
	 */
	public void testDefect_47402() throws AssertionError, Exception
	{
		Portfolio portfolio = new Portfolio();
		portfolio.setName(HelperTestUtilities.createName());

		Proposal proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);
		proposal.setAssignmentType(AssignmentType.Work);

		// [CREATE SUB PROPOSAL TO ADD TO THE PORTFOLIO] --------------------------------------------
		//
		// Charge Code Scope
		ChargeCodeScope ccScope = new ChargeCodeScope();
		// The scope nests two levels of children so the load returns the category, its child
		// categories and their charge codes. The asserts below read all three levels.
		ccScope.setChildren(new ChargeCodeScope());
		ccScope.getChildren().setChildren(new ChargeCodeScope());

		// Load the System Charge Code Category - XPATH
		RPMObject[] objs = null;
		// The XPath matches by exact category name, and only objs[0] is used, so the first match
		// is taken as the System Charge Codes category.
		objs = loadFromXpath("/ChargeCodeCategory[name='System Charge Codes']", ccScope);
		assertNotNull(objs);
		assertTrue(objs[0] instanceof ChargeCodeCategory);
		ChargeCodeCategory ccCategory = (ChargeCodeCategory) objs[0];

		// Load Expense Category
		assertNotNull(ccCategory.getChildren());
		assertTrue(ccCategory.getChildren()[0] instanceof ChargeCodeCategory);
		// Child order matters: index 0 must be the Expense category, and the next block relies on
		// the positions of its charge codes.
		assertEquals("Expense", ccCategory.getChildren()[0].getName());
		ccCategory = (ChargeCodeCategory) ccCategory.getChildren()[0];

		assertNotNull(ccCategory.getChildren());
		assertEquals("1. Hours", ccCategory.getChildren()[0].getName());
		assertEquals("2. Average Cost / Hr", ccCategory.getChildren()[1].getName());
		assertEquals("3. Expense Labor", ccCategory.getChildren()[2].getName());
		assertEquals("4. FTE", ccCategory.getChildren()[3].getName());

		WorksheetFinancial[] wsFinancials = new WorksheetFinancial[1];
		wsFinancials[0] = new WorksheetFinancial();
		// Index 0 was asserted to be "1. Hours" just above, so the one worksheet row points at
		// that charge code.
		wsFinancials[0].setChargeCode((ChargeCode) ccCategory.getChildren()[0]);

		// Portfolio Scope
		PortfolioScope pfScope = new PortfolioScope();
		pfScope.setProjects(new WorkElementScope());
		pfScope.getProjects().setWorksheetFinancials(new FinancialScope());
		// The portfolio scope reaches projects, then their worksheet financials, then each row's
		// charge code, so the save covers the nested rows.
		pfScope.getProjects().getWorksheetFinancials().setChargeCode(true);

		portfolio.setProjects(new Proposal[] { proposal });
		// Setting the rows after attaching the proposal still works, because the portfolio holds a
		// reference to the same Proposal object.
		proposal.setWorksheetFinancials(wsFinancials);

		// The expected error 407018 names the proposal's class and its worksheetFinancials field.
		// The proposal has not been saved, so its ID is whatever the unsaved object reports.
		RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(407018,
				proposal.getClass().getName(), "worksheetFinancials", proposal.getID()) };
		verifySaveMustFail(portfolio, pfScope, expectedErrors, null);
	}

	/**
	 * Saves a proposal with the fixture's full set of system charge code rows, then expects
	 * deleting each saved row to fail with error 400550.
	 */
	public void testDefect_48073() throws AssertionError, Exception
	{
		Proposal proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);

		// This first save has to succeed, because the deletes below need the saved rows that the
		// server returns.
		SaveResult saveResult = save(proposal, wes);
		assertNotNull(saveResult);
		assertNotNull(saveResult.getRpmObject());
		proposal = (Proposal) saveResult.getRpmObject();

		// The loop goes over the rows of the returned proposal, not the local wsFinancials array,
		// so each delete targets a row the server knows. Each row gets its own expected error
		// carrying that row's class name.
		for (int i = 0; i < proposal.getWorksheetFinancials().length; i++)
		{
			RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(400550,
					proposal.getWorksheetFinancials()[i].getClass().getName())};
			verifyDeleteMustFail(proposal.getWorksheetFinancials()[i], expectedErrors, null);
		}
	}

	/**
	 * Saves a proposal with system charge code rows, then sets an estimate and a probability
	 * percent on the Hours row and expects the second save to fail on probabilityPercent.
	 */
	public void testDefect_48651() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);

		SaveResult saveResult = null;

		// save
		saveResult = save(proposal, wes);
		assertNotNull(saveResult);
		assertTrue(saveResult.getRpmObject() instanceof Proposal);
		// The server's copy replaces the local proposal, so the later lookups search rows that
		// came back from the first save.
		proposal = (Proposal) saveResult.getRpmObject();

		int hours = 50;
		int percent = 25;

		// set value to Expense Hours
		ChargeCode matchingCC = new ChargeCode();
		matchingCC.setName("1. Hours");
		// The row is found by the charge code's display name here, while the expected error below
		// finds it by ID prefix. Both must resolve to the same Hours charge code for the
		// expectation to match.
		WorksheetFinancial wsfHours = FinancialUtil.getWorksheetFinancialWithChargeCode(proposal, matchingCC);
		assertNotNull(wsfHours);
		// The int values box to 50.0 and 25.0. The estimate alone is not the point; the test
		// expects the probability value to be what triggers error 410008.
		wsfHours.setEstimate(new Double(hours));
		wsfHours.setProbabilityPercent(new Double(percent));

		// save scope
		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		// The expected error names the ChargeCode class and that charge code's ID, not the row's.
		// getMatchingChargeCode scans the same array twice, once for each value.
		RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(410008,
				getMatchingChargeCode(EXPENSE_HOURS, proposal.getWorksheetFinancials()).getClass().getName(), "probabilityPercent",
				getMatchingChargeCode(EXPENSE_HOURS, proposal.getWorksheetFinancials()).getID())};
		verifySaveMustFail(proposal, wess, expectedErrors, null);
	}

	/**
	 * Scans the rows in order and returns the charge code of the first row whose charge code ID
	 * starts with the given prefix. For example, if rows 0 and 1 do not match and row 2 does, i
	 * stops at 2 and row 2's charge code is returned. Every row scanned must have a charge code
	 * with a non-null ID. The index is read right after the loop, so a matching row has to exist.
	 */
	private ChargeCode getMatchingChargeCode(String chargecode, WorksheetFinancial[] financial)
	{
		int i = 0;
		ChargeCode wrongChargeCode = new ChargeCode();
		wrongChargeCode.setName(INVALID_PARAMETER);
		wrongChargeCode.setID(INVALID_PARAMETER);
		// A null prefix or a null array skips the scan and returns the placeholder built just
		// above.
		if (chargecode != null && financial != null)
		{
			while (i < financial.length && !financial[i].getChargeCode().getID().startsWith(chargecode))
			{
				i++;
			}
			return financial[i].getChargeCode();
		}
		else
			return wrongChargeCode;
	}

	/**
	 * Works the same way as getMatchingChargeCode but returns the whole WorksheetFinancial row, so
	 * the caller can change its values. The placeholder carries only an ID. This lookup is used on
	 * both unsaved and reloaded rows.
	 */
	private WorksheetFinancial getMatchingWorksheetinancial(String chargecode, WorksheetFinancial[] financial)
	{
		int i = 0;
		WorksheetFinancial wrongWorksheet = new WorksheetFinancial();
		wrongWorksheet.setID(INVALID_PARAMETER);
		if (chargecode != null && financial != null)
		{
			while (i < financial.length && !financial[i].getChargeCode().getID().startsWith(chargecode))
			{
				i++;
			}
			return financial[i];
		}
		else
		{
			return wrongWorksheet;
		}
	}

	/**
	 * Creates a new charge code with an external ID, saves it, reloads it by name and expects
	 * deleting it to fail with error 400550.
	 */
	public void testDefect_56424_externalID() throws Exception
	{
		// create simple Charge Code
		ChargeCode customChargeCode = null;
		customChargeCode = ChargeCodeFixture.createSimpleChargeCode();
		customChargeCode.setName(HelperTestUtilities.createName());
		// The external ID is the one field set here beyond what the fixture supplies, so it is the
		// value this test checks against deletion.
		customChargeCode.setExternalID("TEST_REFERENCE_NUMBER");

		// Save the Charge Code
		ChargeCodeScope ccScope = new ChargeCodeScope();
		ccScope.setChildren(new ChargeCodeScope());
		ccScope.getChildren().setChildren(new ChargeCodeScope());
		// The save goes through the charge code's parent, so the fixture must give the new code a
		// parent, and the save result carries that parent rather than the code.
		SaveResult saveResult = save(customChargeCode.getParent(), ccScope);
		assertNotNull(saveResult.getRpmObject());

		// Load the Charge Code
		RPMObject[] objs = null;
		// Because createName gave the code a fresh name, this XPath is expected to match only the
		// code just saved. It is then loaded from the server rather than reused from the local
		// object.
		objs = loadFromXpath("/ChargeCode[name='" + customChargeCode.getName() + "']", ccScope);
		assertNotNull(objs);
		assertTrue(objs[0] instanceof ChargeCode);
		ChargeCode testChargeCode = (ChargeCode) objs[0];
		RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(400550,
				testChargeCode.getClass().getName())};
		verifyDeleteMustFail(testChargeCode, expectedErrors, null);
	}

	/**
	 * Loads the system Expense charge codes and expects every one of them to refuse deletion with
	 * error 400550.
	 */
	public void testDefect_56424_systemCC() throws Exception
	{
		// Charge Code Scope
		ChargeCodeScope ccScope = new ChargeCodeScope();
		ccScope.setChildren(new ChargeCodeScope());
		ccScope.getChildren().setChildren(new ChargeCodeScope());

		// Load the System Charge Code Category
		RPMObject[] objs = null;
		objs = loadFromXpath("/ChargeCodeCategory[name='System Charge Codes']", ccScope);
		assertNotNull(objs);
		assertTrue(objs[0] instanceof ChargeCodeCategory);
		ChargeCodeCategory ccCategory = (ChargeCodeCategory) objs[0];

		// Load Expense Category
		assertNotNull(ccCategory.getChildren());
		assertTrue(ccCategory.getChildren()[0] instanceof ChargeCodeCategory);
		assertEquals("Expense", ccCategory.getChildren()[0].getName());
		ccCategory = (ChargeCodeCategory) ccCategory.getChildren()[0];

		assertNotNull(ccCategory.getChildren());
		assertEquals("1. Hours", ccCategory.getChildren()[0].getName());
		assertEquals("2. Average Cost / Hr", ccCategory.getChildren()[1].getName());
		assertEquals("3. Expense Labor", ccCategory.getChildren()[2].getName());
		assertEquals("4. FTE", ccCategory.getChildren()[3].getName());

		// System Charge Codes must not be deletable
		for (int i = 0; i < ccCategory.getChildren().length; i++)
		{
			RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(400550,
					ccCategory.getChildren()[i].getClass().getName())};
			verifyDeleteMustFail(ccCategory.getChildren()[i], expectedErrors, null);
		}
	}

	/**
	 * Loads a charge code by a fixed ID and expects the load to fail with error 400520. The error
	 * names the class and the ID, with no field.
	 */
	public void testDefect_56709_InvalidRootChargeCode() throws Exception
	{
		ChargeCode cCode = new ChargeCode();
		cCode.setID("PMO_PROJECT_TIMEPHASE_CALENDAR__");

		RPMExceptionMock expectedErrors = createRPMException(400520, cCode.getClass().getName(),
				null, cCode.getID());
		// A single expected exception is passed here, unlike the arrays used by the save and
		// delete checks. No scope is given.
		verifyLoadFromIDMustFail(cCode, null, expectedErrors);
	}

	// Don't allow Expense Average COST/HR Update by RPM save
	public void testDefect_61272_AVG_UpdateOnEmptySave() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		SaveResult result = null;
		// save
		result = save(proposal, wess);
		assertNotNull(result);

		// The success checks come first because the second save works on the returned rows. A
		// failed first save would otherwise show up as a confusing validation mismatch.
		assertNull(result.getErrors());
		assertNotNull(((Proposal) result.getRpmObject()).getWorksheetFinancials());
		assertTrue(result.isSuccessful());

		Proposal loaded = (Proposal) result.getRpmObject();

		// The lookup runs on the server's copy, so the expected error carries the saved row's ID.
		WorksheetFinancial expenseAvgWorksheetReloaded = getMatchingWorksheetinancial("EXPENSE_AVERAGE_COST", loaded.getWorksheetFinancials());
		expenseAvgWorksheetReloaded.setEstimate(new Double(20));

		// Error 407019 points at the "average" field, even though the value was set through
		// setEstimate.
		RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(
				407019, expenseAvgWorksheetReloaded.getClass().getName(),
				"average", expenseAvgWorksheetReloaded.getID()) };
		verifySaveMustFail(loaded, wess, expectedErrors, null);
	}

	/**
	 * Like the test above, but the average cost estimate is set before the first save, so the
	 * rejection must happen while the proposal is being created. The expected error uses the
	 * unsaved row's ID.
	 */
	public void testDefect_61272_AVG_CREATE() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);
		WorksheetFinancial expenseAvgWorksheet = getMatchingWorksheetinancial("EXPENSE_AVERAGE_COST", proposal.getWorksheetFinancials());
		expenseAvgWorksheet.setEstimate(new Double(20));

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(
				407019, expenseAvgWorksheet.getClass().getName(), "average",
				expenseAvgWorksheet.getID())};
		verifySaveMustFail(proposal, wess, expectedErrors, null);
	}

	/**
	 * Sets remaining on the hours row and EAC on the labor row, then expects two 400046 warnings
	 * and no errors from the save.
	 */
	public void testDefect_61272_REMAINING_EAC() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);
		WorksheetFinancial expenseHoursWorksheet = getMatchingWorksheetinancial(EXPENSE_HOURS, proposal.getWorksheetFinancials());
		WorksheetFinancial expenseLaborWorksheet = getMatchingWorksheetinancial("EXPENSE_LABOR", proposal.getWorksheetFinancials());

		// Both rows get 20.0 but in different fields. The expected warnings below rely on this
		// exact pairing of row and field.
		expenseHoursWorksheet.setRemaining(new Double(20));
		expenseLaborWorksheet.setEAC(new Double(20));

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		// The warning for the hours row names the "EAC" field, and the one for the labor row names
		// "REMAINING". That is the reverse of the fields set above, and the expectations must stay
		// in this order.
		RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {
				createRPMException(400046,
						expenseHoursWorksheet.getClass().getName(), "EAC", expenseHoursWorksheet.getID()),
				createRPMException(400046,
						expenseLaborWorksheet.getClass().getName(), "REMAINING", expenseLaborWorksheet.getID()) };

		// Null errors with an array of warnings makes the verify helper check only the warnings.
		verifySaveMustFail(proposal, wess, null, expectedWarnings);
	}

	/**
	 * Sets ETC on the full-time-equivalent row and expects warning 410003, which names only the
	 * row's class, with no field or ID.
	 */
	public void testSetFTE_ETCChargeCodes() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);
		WorksheetFinancial fteWorksheet = getMatchingWorksheetinancial("EXPENSE_FULL_TIME_EQUIVALENT", proposal.getWorksheetFinancials());
		// Only ETC differs between this test and the two FTE tests below, so each test covers one
		// field: ETC, actual or estimate.
		fteWorksheet.setETC(new Double(20));

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] { createRPMException(
				410003, fteWorksheet.getClass().getName()) };
		verifySaveMustFail(proposal, wess, null, expectedWarnings);
	}

	/**
	 * Same as the FTE ETC test but with the actual value. The same 410003 warning with the class
	 * name only is expected.
	 */
	public void testSetFTEActualChargeCodes() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);
		WorksheetFinancial fteWorksheet = getMatchingWorksheetinancial("EXPENSE_FULL_TIME_EQUIVALENT", proposal.getWorksheetFinancials());
		fteWorksheet.setActual(new Double(20));

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] { createRPMException(
				410003, fteWorksheet.getClass().getName()) };
		verifySaveMustFail(proposal, wess, null, expectedWarnings);
	}

	/**
	 * Same FTE check with the estimate value. Here too a warning, not an error, is expected.
	 */
	public void testSetFTEEstimateChargeCodes() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);
		WorksheetFinancial fteWorksheet = getMatchingWorksheetinancial("EXPENSE_FULL_TIME_EQUIVALENT", proposal.getWorksheetFinancials());
		fteWorksheet.setEstimate(new Double(20));

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] { createRPMException(
				410003, fteWorksheet.getClass().getName()) };
		verifySaveMustFail(proposal, wess, null, expectedWarnings);
	}

	/**
	 * Sets ETC on the average cost row and expects error 407019 on the "average" field, with the
	 * unsaved row's ID.
	 */
	public void testSetAverageCostETCChargeCodes() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);
		WorksheetFinancial expenseAvgWorksheet = getMatchingWorksheetinancial("EXPENSE_AVERAGE_COST", proposal.getWorksheetFinancials());
		expenseAvgWorksheet.setETC(new Double(20));

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(
				407019, expenseAvgWorksheet.getClass().getName(), "average",
				expenseAvgWorksheet.getID())};
		verifySaveMustFail(proposal, wess, expectedErrors, null);
	}

	/**
	 * Same average cost check with the actual value. The error and field match the ETC case.
	 */
	public void testSetAverageCostActualChargeCodes() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);
		WorksheetFinancial expenseAvgWorksheet = getMatchingWorksheetinancial("EXPENSE_AVERAGE_COST", proposal.getWorksheetFinancials());
		expenseAvgWorksheet.setActual(new Double(20));

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(
				407019, expenseAvgWorksheet.getClass().getName(), "average",
				expenseAvgWorksheet.getID())};
		verifySaveMustFail(proposal, wess, expectedErrors, null);
	}

	/**
	 * Same average cost check with the estimate on an unsaved proposal. Unlike the create test
	 * above, this one is among the group that checks each field separately.
	 */
	public void testSetAverageCostEstimateChargeCodes() throws Exception
	{
		// create
		Proposal proposal = null;
		proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal.setPublished(ProjectPublishedType.None);

		WorksheetFinancial[] wsFinancials = FinancialFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(proposal, this);

		WorkElementScope wes = new WorkElementScope();
		wes.setWorksheetFinancials(new FinancialScope());
		wes.getWorksheetFinancials().setChargeCode(true);

		proposal.setWorksheetFinancials(wsFinancials);
		WorksheetFinancial expenseAvgWorksheet = getMatchingWorksheetinancial("EXPENSE_AVERAGE_COST", proposal.getWorksheetFinancials());
		expenseAvgWorksheet.setEstimate(new Double(20));

		WorkElementScope wess = new WorkElementScope();
		wess.setWorksheetFinancials(new FinancialScope());
		wess.getWorksheetFinancials().setChargeCode(true);

		RPMExceptionMock[] expectedErrors = new RPMExceptionMock[] { createRPMException(
				407019, expenseAvgWorksheet.getClass().getName(), "average",
				expenseAvgWorksheet.getID())};
		// All three average cost tests pass errors and null warnings, unlike the FTE tests. This
		// matches the same error whichever field was set.
		verifySaveMustFail(proposal, wess, expectedErrors, null);
	}
}
