package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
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
 * Test the save of worksheet financials on scope elements.
 * 
 */

public class TestScopeFinancialsValidation extends GenericValidation
{
   
    /**
     * The scope used for saving the scope element
     */
    protected ScopeElementScope mainScope;
   
    /**
     * Scope folder created for the proposal saved in setUp; every scope element in these tests is
     * saved under it.
     */
    protected ScopeFolder mainFolder = null;
   
    /**
     * Created in setUp but never used by the tests shown here.
     */
    protected WorkElementScope proposalScope = null;
   
    /**
     * Saved in setUp and deleted in tearDown, so each test gets its own proposal and scope folder.
     */
    protected Proposal proposal = null;

    /**
     * Setup method;
     */
    public void setUp() throws Exception
    {
        logger.info("setUp");

        // The base setup has to run before save and loadFromXpath are used.
        super.setUp();
        //init scopes
        this.mainScope = new ScopeElementScope();
        // The parent scope is a fresh empty ScopeElementScope, so a save does not go on into the
        // parent's own fields.
        this.mainScope.setParent(new ScopeElementScope());
        // The scope is set as its own children scope, so the same rules apply at every level below
        // it.
        this.mainScope.setChildren(mainScope);
        proposalScope = new WorkElementScope();
        proposal = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
        SaveResult result = null;
        // Saving the proposal is what makes the scope folder that the query below finds by the
        // proposal's name.
        result = save(this.proposal, new WorkElementScope());
        
        //check the result
        assertNotNull(result);
        // If this save fails, later tests have no folder to save under, so the setup stops here.
        assertTrue(result.isSuccessful());
        
        //get the main folder to be able to save scope elements
        RPMObject rpmObjects[] = loadFromXpath("/ScopeFolder[name='"+this.proposal.getName() +"']", new ScopeElementScope());
        // Takes the first match only; if no folder comes back, this throws
        // ArrayIndexOutOfBoundsException and every test errors in setUp.
        this.mainFolder = (ScopeFolder)rpmObjects[0];
    }
  
    /**
     * Tear down method
     */
    public void tearDown() throws Exception
    {
        // Deleting the proposal before the base tearDown means cleanup still happens while the
        // base fixtures are live.
        delete(this.proposal);
        super.tearDown();
    }
    
    /**
     * get the matching worksheetfinancial to the chargecode
     * @param chargecode ChargeCode 
     * @param financial array of worksheetfinancial 
     * @return matching worksheetfinancial. If chargecode or financial is null, 
     * a empty worksheetfinancial is returned with an empty id
     */
    private WorksheetFinancial getMatchingWorksheetinancial (String chargecode, WorksheetFinancial[] financial)
    {
        // The loop counter is declared outside the loop; it has no meaning once the method
        // returns.
        int i=-1;
        // Stays -1 when no charge code matches.
        int index = -1;
        // Placeholder returned only when an argument is null, so callers still get an object to
        // set values on.
        WorksheetFinancial wrongWorksheet = new WorksheetFinancial();
        wrongWorksheet.setID("");
        
        // Both arguments must be non-null for the search; otherwise the placeholder is returned.
        if (chargecode != null && financial != null)
        {
            for (i = 0;i < financial.length;i++)
            {
                // Prefix match: "EXPENSE_HOURS" matches any charge code ID that begins with it,
                // and the first such entry in array order wins.
                if (financial[i].getChargeCode().getID().startsWith(chargecode))
                {        
                    index = i;
                    break;  
                }
            }
                       
            // If nothing matches, index is still -1 and this throws ArrayIndexOutOfBoundsException
            // instead of returning the placeholder.
            return financial[index];
        }
        else
        {
            return wrongWorksheet;
        }
    }
    
    /**
     * Test create WorksheetFinancial on Task on Defect.
     * WorksheetFinancial on Task field must be empty
     */
    public void testSaveScopeFinancialsDefectTask_Create()
        throws AssertionError, Exception
    {
        //set the scope for the save actions
        this.mainScope.setWorksheetFinancials(new com.ibm.rpm.financial.scope.FinancialScope()); 
        // Financials are saved only when the scope asks for them, and charge codes must be in the
        // scope so the lookup by charge code ID can work.
        this.mainScope.getWorksheetFinancials().setChargeCode(true);
        
        Defect createdElement = new Defect();
        createdElement.setName(HelperTestUtilities.createName());
        createdElement.setParent(this.mainFolder);
        // The element is a task before any financial value is set, so the create itself must be
        // rejected.
        createdElement.setTask(new Boolean (true));
        // One empty worksheet per system charge code; the lookup below relies on an
        // "EXPENSE_HOURS" entry being in this array.
        WorksheetFinancial[] wfFinancials = ScopeElementFixture.
                                                createEmptyWorksheetFinancialSystemChargeCodesArray(createdElement, this);
        createdElement.setWorksheetFinancials(wfFinancials);
       
        //set a value for the expense, to assert an exception
        WorksheetFinancial expenseHourWorksheet = getMatchingWorksheetinancial("EXPENSE_HOURS", 
                createdElement.getWorksheetFinancials());
        // Any non-zero actual on a task is what triggers error 400562.
        expenseHourWorksheet.setActual(new Double(200));
        //verify the save
       
        RPMExceptionMock errors[] = new RPMExceptionMock[1];
        // One exception is expected, carrying the class name of the element that was saved.
        errors[0] = createRPMException(400562, createdElement.getClass().getName());
        verifySaveMustFail(createdElement, this.mainScope, errors, null);     
    }
    
    /**
     * Test update WorksheetFinancial on Task on Defect.
     * WorksheetFinancial on Task field must be empty
     */
    public void testSaveScopeFinancialsDefectTask_Update()
        throws AssertionError, Exception
    {
        //set the scope for the save actions
        this.mainScope.setWorksheetFinancials(new com.ibm.rpm.financial.scope.FinancialScope()); 
        // Same scope as the create test; without worksheet financials in the scope, the values
        // would not be saved.
        this.mainScope.getWorksheetFinancials().setChargeCode(true);
        
        Defect createdElement = new Defect();
       createdElement.setName(HelperTestUtilities.createName());
       createdElement.setParent(this.mainFolder);
       WorksheetFinancial[] wfFinancials = ScopeElementFixture.
                                               createEmptyWorksheetFinancialSystemChargeCodesArray(createdElement, this);
       // The entries are attached to the element, so the matching entry found below is changed in
       // place.
       createdElement.setWorksheetFinancials(wfFinancials);
      
       //set a value for the expense while it is not a task yet
       WorksheetFinancial expenseHourWorksheet = getMatchingWorksheetinancial("EXPENSE_HOURS", 
               createdElement.getWorksheetFinancials());
       // Allowed here because the element is not yet a task.
       expenseHourWorksheet.setActual(new Double(200));
       
       //verify the create to make sure the next steps are saved successful
       SaveResult result = null;
       result = save (createdElement, this.mainScope);
       assertNotNull(result);
       // A null error list means the first save passed with the financial value present.
       assertNull(result.getErrors());
       assertTrue(result.getRpmObject() instanceof com.ibm.rpm.scopemanagement.containers.Defect);
       assertNotNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
       assertTrue(result.isSuccessful());
       
       // Continue with the saved copy so the update carries server IDs and the stored financials.
       createdElement = (Defect)result.getRpmObject();
       //set a value for the expense, to assert an exception
       expenseHourWorksheet = getMatchingWorksheetinancial("EXPENSE_HOURS", 
               createdElement.getWorksheetFinancials());
       // A changed value plus the task flag together must make the update fail with 400562.
       expenseHourWorksheet.setActual(new Double(400));
       // The task flag is set in the same save as the new value, so the check has to happen when
       // the flag changes.
       createdElement.setTask(new Boolean(true));
       
      //verify the save fails
       RPMExceptionMock errors[] = new RPMExceptionMock[1];
       errors[0] = createRPMException(400562, createdElement.getClass().getName());
       verifySaveMustFail(createdElement, this.mainScope, errors, null);     
    }
    
    /**
     * Test create (task) WorksheetFinancial on Issue.
     * WorksheetFinancial on Task field must be empty
     */
    public void testSaveScopeFinancialsIssueTask_Create()
        throws AssertionError, Exception
    {
        //set the scope for the save actions
        this.mainScope.setWorksheetFinancials(new com.ibm.rpm.financial.scope.FinancialScope()); 
        // Same scope set-up as the Defect tests, here for Issue.
        this.mainScope.getWorksheetFinancials().setChargeCode(true);
        
        Issue createdElement = new Issue();
        createdElement.setName(HelperTestUtilities.createName());
        createdElement.setParent(this.mainFolder);
        // Set before the financials are filled in, so this covers the create path for Issue.
        createdElement.setTask(new Boolean (true));
        WorksheetFinancial[] wfFinancials = ScopeElementFixture.
                                                createEmptyWorksheetFinancialSystemChargeCodesArray(createdElement, this);
        createdElement.setWorksheetFinancials(wfFinancials);
       
         //set a value for the expense, to assert an exception
        WorksheetFinancial expenseHourWorksheet = getMatchingWorksheetinancial("EXPENSE_HOURS", 
                createdElement.getWorksheetFinancials());
        // Non-zero actual on a task Issue: the create must fail with 400562.
        expenseHourWorksheet.setActual(new Double(200));
       
         //verify the save fails
        RPMExceptionMock errors[] = new RPMExceptionMock[1];
        errors[0] = createRPMException(400562, createdElement.getClass().getName());
        verifySaveMustFail(createdElement, this.mainScope, errors, null);     
    }
    
    /**
     * Test update (task) WorksheetFinancial on Issue.
     * WorksheetFinancial on Task field must be empty
     */
    public void testSaveScopeFinancialsIssueTask_Update()
        throws AssertionError, Exception
    {
        //set the scope for the save actions
        this.mainScope.setWorksheetFinancials(new com.ibm.rpm.financial.scope.FinancialScope()); 
        // Worksheet financials with charge codes must be in the scope for the update to carry
        // them.
        this.mainScope.getWorksheetFinancials().setChargeCode(true);
        
        Issue createdElement = new Issue();
        createdElement.setName(HelperTestUtilities.createName());
        createdElement.setParent(this.mainFolder);
        WorksheetFinancial[] wfFinancials = ScopeElementFixture.
                                                createEmptyWorksheetFinancialSystemChargeCodesArray(createdElement, this);
        createdElement.setWorksheetFinancials(wfFinancials);
       
        //set a value for the expense while it is not a task yet
        WorksheetFinancial expenseHourWorksheet = getMatchingWorksheetinancial("EXPENSE_HOURS", 
                createdElement.getWorksheetFinancials());
        // Accepted because the Issue is not a task at this point.
        expenseHourWorksheet.setActual(new Double(200));
       
       //verify the create to make sure the next steps are saved successful
        SaveResult result = null;
        result = save (createdElement, this.mainScope);
        assertNotNull(result);
        // No errors on the first save shows the later failure comes only from the task rule.
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof com.ibm.rpm.scopemanagement.containers.Issue);
        assertNotNull(((Issue)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
       
        // Use the saved Issue so the next save is an update, not a second create.
        createdElement = (Issue)result.getRpmObject();
       //set a value for the expense, to assert an exception
        expenseHourWorksheet = getMatchingWorksheetinancial("EXPENSE_HOURS", 
               createdElement.getWorksheetFinancials());
        // Set together with the task flag below; the save must be rejected.
        expenseHourWorksheet.setActual(new Double(400));
        // Turning the element into a task while it carries an actual value is what 400562 covers.
        createdElement.setTask(new Boolean(true));
       
      //verify the save fails
        RPMExceptionMock errors[] = new RPMExceptionMock[1];
        errors[0] = createRPMException(400562, createdElement.getClass().getName());
        verifySaveMustFail(createdElement, this.mainScope, errors, null);     
    }
    
    /**
     * Test the save on the defect
     */
    public void testSaveScopeFinancials()
        throws AssertionError, Exception
    {
        //start with the defect
        Defect createdElement = new Defect();
        createdElement.setName(HelperTestUtilities.createName());
        createdElement.setParent(this.mainFolder);
        
        //create and verify that no worksheetfinancials are created
        SaveResult result = null;
        // Saved with the default scope, which has no worksheet financials, so none should come
        // back.
        result = save(createdElement, this.mainScope);
        //check the result
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof com.ibm.rpm.scopemanagement.containers.Defect);
        // Asserts that no worksheet financials are made when the scope does not ask for them.
        assertNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        
        //set the scope for the save actions
       
        this.mainScope.setWorksheetFinancials(new com.ibm.rpm.financial.scope.FinancialScope()); 
        // From here on, saves include worksheet financials with charge codes.
        this.mainScope.getWorksheetFinancials().setChargeCode(true);
       
        createdElement = (Defect)result.getRpmObject();
        WorksheetFinancial[] wfFinancials = ScopeElementFixture.
                                                createEmptyWorksheetFinancialSystemChargeCodesArray(createdElement, this);
        // Financials are added to the existing element, so this save is an update.
        createdElement.setWorksheetFinancials(wfFinancials);
        WorksheetFinancial expenseHourWorksheet = getMatchingWorksheetinancial("EXPENSE_HOURS", 
                createdElement.getWorksheetFinancials());
        // Allowed because the element is not a task yet.
        expenseHourWorksheet.setActual(new Double(200));
        
        //verify the update to make sure the next steps are saved successful
       
        result = null;
        result = save(createdElement, this.mainScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof com.ibm.rpm.scopemanagement.containers.Defect);
        assertNotNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        
        createdElement = (Defect)result.getRpmObject();
        // Turning it into a task while the stored value stays unchanged must still succeed.
        createdElement.setTask(new Boolean(true));
        
        //verify the update to make sure the next steps are saved successful
       
        result = null;
        // This save succeeds: only a value change on a task is rejected, not an unchanged value
        // that is already there.
        result = save(createdElement, this.mainScope);
        assertNotNull(result);
        assertNull(result.getErrors());
        assertTrue(result.getRpmObject() instanceof com.ibm.rpm.scopemanagement.containers.Defect);
        assertNotNull(((Defect)result.getRpmObject()).getWorksheetFinancials());
        assertTrue(result.isSuccessful());
        
        createdElement = (Defect)result.getRpmObject();
        expenseHourWorksheet = getMatchingWorksheetinancial("EXPENSE_HOURS", 
                createdElement.getWorksheetFinancials());
        // Changing the actual once the element is a task is what must fail.
        expenseHourWorksheet.setActual(new Double(400));
        
        //verify the save fails
        RPMExceptionMock errors[] = new RPMExceptionMock[1];
        errors[0] = createRPMException(400562, createdElement.getClass().getName());
        // The expected errors are compared with the errors the server returns for this save.
        verifySaveMustFail(createdElement, this.mainScope, errors, null);     
    }    
}
