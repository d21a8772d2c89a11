package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * This test case tests the financial objects associated with the
 * objects created from the scopemanagement service layer package.
 * <p>The objects tested:
 * <ul>
 * <li>com.ibm.rpm.scopemanagement.containers.Issue</li>
 * <li>com.ibm.rpm.scopemanagement.containers.Defect</li>
 * </ul>
 */

public class TestScopeFinancials extends ClientTestController
{
	protected ScopeElementScope mainScope;
	protected ScopeFolder mainFolder = null;
	protected WorkElementScope proposalScope;
	protected Proposal proposal = null;
	
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	public void setUp() throws Exception
	{
		logger.info("setUp");
		super.setUp();	
				
		// JUnit runs setUp before each test, so every test starts with a new mainScope. A
		// FinancialScope added in one test never carries over into another.
		mainScope = new ScopeElementScope();
		// The parent scope is left empty, so saves and loads do not bring back parent details.
		mainScope.setParent(new ScopeElementScope());
		// The scope is made its own child, so whatever is later set on mainScope, such as
		// worksheet financials, applies at every depth of a recursive-down save or load.
		mainScope.setChildren(mainScope);
		
		proposalScope = new WorkElementScope();
		
		//create proposal fixture
		proposal = (Proposal) WorkElementFixture.createFixture(
			new Proposal(), null, this);
		
		SaveResult result = null;
		result = save(proposal, new WorkElementScope());
			assertNotNull(result);
			
		//check save result
		assertTrue(result.isSuccessful());
		
		// The proposal save above must create a ScopeFolder with the proposal's name. This query
		// finds it, and every test attaches its defects and issues to that folder.
		RPMObject[] rpmObjects =
			loadFromXpath("/ScopeFolder[name='" + proposal.getName() + "']",
				new ScopeElementScope());
		// Only the first match is used. Because the proposal name comes from the fixture, a single
		// folder is expected.
		mainFolder = (ScopeFolder)rpmObjects[0]; 		
	} // end of method setUp
	
				
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	public void tearDown() throws Exception
	{

		// The proposal created in setUp is removed after each test, so its scope folder does not
		// build up across runs.
		delete(this.proposal);
		super.tearDown();

	} //end of method tearDown
	
	/**
	 * Returns the first worksheet whose charge code ID starts with the given prefix, so a prefix
	 * such as "EXPENSE_HOURS" picks the first row in array order. When either argument is null, it
	 * returns a new WorksheetFinancial with an empty ID instead, and changes made to that object
	 * are not attached to any saved element.
	 */
	private WorksheetFinancial getMatchingWorksheetinancial(String chargecode, WorksheetFinancial[] financial)
	{
		int i = -1;	
		int index = -1;
		WorksheetFinancial wrongWorksheet = new WorksheetFinancial();
		wrongWorksheet.setID("");
		
		if(chargecode != null && financial != null)
		{			
			//find index of match
			for(i=0; i < financial.length; i++)
			 if(financial[i].getChargeCode().getID().startsWith(chargecode)) {index = i; break;}
			return financial[index];
		}
		return wrongWorksheet;		
	}
		
	/**
	 * Test saving the financials the scope element with recursive down.
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancials()
		throws AssertionError, Exception
	{
		Defect defect = new Defect();		
		defect.setName(HelperTestUtilities.createName());
		defect.setParent(mainFolder);

		SaveResult result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			//check financials
			assertNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());

		// The FinancialScope with charge codes enabled is turned on only after the first save.
		// Later saves with this scope are then expected to return worksheet financials, as
		// asserted below.
		this.mainScope.setWorksheetFinancials(new FinancialScope());
		this.mainScope.getWorksheetFinancials().setChargeCode(true);
		// The saved defect is reused, so the next save updates the existing element instead of
		// creating a new one.
		defect = (Defect)result.getRpmObject();
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(defect, this);
		
		defect.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			defect.getWorksheetFinancials());
		// Only the EXPENSE_HOURS actual is set, at 200, and the other rows stay empty.
		expenseHourWorksheet.setActual(new Double(200));
		
		result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			//check financials
			assertNotNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());		
			
		defect = (Defect)result.getRpmObject();
		// The element is switched to a task after its financials already exist. This checks that
		// the update still saves with the charge-code scope in place.
		defect.setTask(new Boolean(true));
		
		result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			//check financials
			assertNotNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());
	} // end of method testSaveScopeFinancials
	
	/**
	 * Test saving the financials the defect with recursive down, with no given scope.
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancialsDefectTask_CreateNoScope()
		throws AssertionError, Exception
	{
		Defect defect = new Defect();		
		defect.setName(HelperTestUtilities.createName());
		defect.setParent(mainFolder);		
		// The element is marked as a task before its first save. No FinancialScope is set on
		// mainScope, so the test does not check financials on the result.
		defect.setTask(new Boolean(true));
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(defect, this);
		
		defect.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			defect.getWorksheetFinancials());
		expenseHourWorksheet.setActual(new Double(200));
		
		SaveResult result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			assertTrue(result.isSuccessful());		
	} // end of method testSaveScopeFinancialsDefectTask_CreateNoScope
	
	/**
	 * Test saving the financials the defect with recursive down, with no given scope.
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancialsDefectTask_UpdateNoScope()
		throws AssertionError, Exception
	{
		Defect defect = new Defect();		
		defect.setName(HelperTestUtilities.createName());
		defect.setParent(mainFolder);
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(defect, this);
		
		defect.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			defect.getWorksheetFinancials());
		expenseHourWorksheet.setActual(new Double(200));
		
		SaveResult result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			assertTrue(result.isSuccessful());	
			
		// The update works from the object returned by the save. If that object has no worksheet
		// financials, the lookup below returns the empty-ID placeholder.
		defect = (Defect)result.getRpmObject();
		
		//set financials
		expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			defect.getWorksheetFinancials());
		// The actual is raised from 200 to 400, so the update sends a value that differs from the
		// one saved at creation.
		expenseHourWorksheet.setActual(new Double(400));

		// The task flag is set in the same save as the financial change, so both changes go
		// through one update.
		defect.setTask(new Boolean(true));
			
		result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			assertTrue(result.isSuccessful());	
	} // end of method testSaveScopeFinancialsDefectTask_UpdateNoScope
	
	/**
	 * Test saving the financials for the defect
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancialsDefect_Create()
		throws AssertionError, Exception
	{
		// The charge-code FinancialScope is set before the first save, so the created defect is
		// expected to return with worksheet financials.
		this.mainScope.setWorksheetFinancials(new FinancialScope());
		this.mainScope.getWorksheetFinancials().setChargeCode(true);
		
		Defect defect = new Defect();		
		defect.setName(HelperTestUtilities.createName());
		defect.setParent(mainFolder);
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(defect, this);

		defect.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			defect.getWorksheetFinancials());
		expenseHourWorksheet.setActual(new Double(200));
		
		SaveResult result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			assertNotNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());		
	} // end of method testSaveScopeFinancialsDefect_Create
	
	/**
	 * Test saving the financials for the defect
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancialsDefect_Update()
		throws AssertionError, Exception
	{
		// The financial scope is on for both saves, so both the create and the update results are
		// expected to carry worksheet financials.
		this.mainScope.setWorksheetFinancials(new FinancialScope());
		this.mainScope.getWorksheetFinancials().setChargeCode(true);
				
		Defect defect = new Defect();		
		defect.setName(HelperTestUtilities.createName());
		defect.setParent(mainFolder);
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(defect, this);
		
		defect.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			defect.getWorksheetFinancials());
		expenseHourWorksheet.setActual(new Double(200));
		
		SaveResult result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			assertNotNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());	
			
		defect = (Defect)result.getRpmObject();
		
		//set financials
		expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			defect.getWorksheetFinancials());
		// The actual is changed from 200 to 400 on the row returned by the first save, and then
		// sent back as an update.
		expenseHourWorksheet.setActual(new Double(400));
		
		result = null;
		result = save(defect, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Defect);
			assertNotNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());
	} // end of method testSaveScopeFinancialsDefect_Update
	
	/**
	 * Test saving the financials the task without given scope.
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancialsIssueTask_CreateNoScope()
		throws AssertionError, Exception
	{
		Issue issue = new Issue();		
		issue.setName(HelperTestUtilities.createName());
		issue.setParent(mainFolder);		
		// This is the Issue version of the defect task-create case. No FinancialScope is set, so
		// only the success of the save is checked.
		issue.setTask(new Boolean(true));
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(issue, this);
		
		issue.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			issue.getWorksheetFinancials());
		expenseHourWorksheet.setActual(new Double(200));
		
		SaveResult result = null;
		result = save(issue, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Issue);
			assertTrue(result.isSuccessful());		
	} // end of method testSaveScopeFinancialsIssueTask_CreateNoScope
	
	/**
	 * Test saving the financials the task with recursive down, with no given scope.
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancialsIssueTask_UpdateNoScope()
		throws AssertionError, Exception
	{
		Issue issue = new Issue();		
		issue.setName(HelperTestUtilities.createName());
		issue.setParent(mainFolder);
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(issue, this);

		issue.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			issue.getWorksheetFinancials());
		expenseHourWorksheet.setActual(new Double(200));
		
		SaveResult result = null;
		result = save(issue, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Issue);
			assertTrue(result.isSuccessful());	
			
		issue = (Issue)result.getRpmObject();
		
		//set financials
		expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			issue.getWorksheetFinancials());
		// The actual is raised from 200 to 400 and the task flag is set afterwards, so both
		// changes go out in one save.
		expenseHourWorksheet.setActual(new Double(400));
		
		issue.setTask(new Boolean(true));
			
		result = null;
		result = save(issue, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Issue);
			assertTrue(result.isSuccessful());	
	} // end of method testSaveScopeFinancialsIssueTask_UpdateNoScope
	
	/**
	 * Test saving the financials for the issue
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancialsIssue_Create()
		throws AssertionError, Exception
	{
		// The charge-code FinancialScope is set before creation, so the saved issue is expected to
		// return worksheet financials.
		this.mainScope.setWorksheetFinancials(new FinancialScope());
		this.mainScope.getWorksheetFinancials().setChargeCode(true);
		
		Issue issue = new Issue();		
		issue.setName(HelperTestUtilities.createName());
		issue.setParent(mainFolder);
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(issue, this);
		
		issue.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			issue.getWorksheetFinancials());
		expenseHourWorksheet.setActual(new Double(200));
		
		SaveResult result = null;
		result = save(issue, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Issue);
			assertNotNull(((Issue)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());		
	} // end of method testSaveScopeFinancialsIssue_Create
	
	/**
	 * Test saving the financials for the issue
	 * @throws AssertionError if an assertion failure occurs
	 * @throws Exception if an unexpected error occurs
	 */
	public void testSaveScopeFinancialsIssue_Update()
		throws AssertionError, Exception
	{
		// The financial scope stays on for both the create and the update, so both results must
		// include worksheet financials.
		this.mainScope.setWorksheetFinancials(new FinancialScope());
		this.mainScope.getWorksheetFinancials().setChargeCode(true);
		
		Issue issue = new Issue();		
		issue.setName(HelperTestUtilities.createName());
		issue.setParent(mainFolder);
		
		//set financials
		WorksheetFinancial[] wfFinancials = 
			ScopeElementFixture.createEmptyWorksheetFinancialSystemChargeCodesArray(issue, this);
		
		issue.setWorksheetFinancials(wfFinancials);
		WorksheetFinancial expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			issue.getWorksheetFinancials());
		expenseHourWorksheet.setActual(new Double(200));
		
		SaveResult result = null;
		result = save(issue, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Issue);
			assertNotNull(((Issue)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());	
			
		issue = (Issue)result.getRpmObject();
		
		//set financials
		expenseHourWorksheet = this.getMatchingWorksheetinancial("EXPENSE_HOURS",
			issue.getWorksheetFinancials());
		// The actual is changed from 200 to 400 on the returned issue's EXPENSE_HOURS row before
		// it is saved again.
		expenseHourWorksheet.setActual(new Double(400));
		
		result = null;
		result = save(issue, this.mainScope);
			assertNotNull(result);
			assertNull(result.getErrors());
			assertTrue(result.getRpmObject() instanceof Issue);
			assertNotNull(((Issue)result.getRpmObject()).getWorksheetFinancials());
			assertTrue(result.isSuccessful());
	} // end of method testSaveScopeFinancialsIssue_Update
}
