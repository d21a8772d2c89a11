package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.EarnedValues;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * Earned Values Validation Test.
 */
public class TestEarnedValuesValidation
    extends GenericValidation
{

    /** Main Scope. */
    private WorkElementScope mainScope = null;
    /** Fixture */
    private Proposal proposal = null;


    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#setUp()
     */
    public void setUp() throws Exception
    {
        // The base setup runs first so the session and the application interface exist before any
        // fixture is created.
        super.setUp();
        mainScope = new WorkElementScope();
        // Earned values must be in the scope, or they would be neither saved nor loaded and the
        // earned-value checks in these tests would have nothing to act on.
        mainScope.setEarnedValues(true);
        // create a fixture
        proposal = (Proposal) WorkElementFixture.createFixture(new Proposal(), mainScope, this);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#tearDown()
     */
    public void tearDown() throws Exception
    {
        // Cleanup is left entirely to the base class.
        super.tearDown();
    }


    /**
     * Tests if Read-Only instance of Earned Values Activation State was modified, save must be fail
     * 
     */
    public void testReadOnlyEVActivationState() 
        throws AssertionError, Exception
    {
        // Fresh parent and containing-project scopes are set before the saved fixture is created,
        // so the save and the failure check below also cover those relations.
        mainScope.setParent(new WorkElementScope());
        mainScope.setContainingProject(new WorkElementScope());
        
        // create calendars and set their corresponding the dates
        Calendar startDate = Calendar.getInstance();
        // Months in Calendar are zero-based, so 0 is January: the window runs from January 1 to
        // January 5, 2007. Only the date fields are set; the time of day stays at the moment of
        // creation.
        startDate.set(2007, 0, 1);
        Calendar finishDate = Calendar.getInstance();
        finishDate.set(2007, 0, 5);

        // create a fixture
        Project evProject = (Project) WorkElementFixture.createSaveFixture(new Project(), mainScope, this);
        // Update Project attributes and dates
        evProject.setEstimatedStartDate(startDate);
        evProject.setEstimatedFinishDate(finishDate);
        // Turning on the calculation state is the change under test; the server treats the
        // activation state as read-only and answers with a warning, not an error.
        evProject.setEarnedValuesCalculationState(new Boolean(true));

        // warning exception
        RPMExceptionMock[] expectedWarnings = {
                createRPMException(400046, evProject.getClass().getName(), "earnedValuesActivationState",
                        evProject.getID())};
        // assert
        verifySaveMustFail(evProject, mainScope, null, expectedWarnings );

    } // end of testReadOnlyEVActivationState()
       
    

    /**
     * Validates loading a saved Proposal, modifying its Earned Values and trying
     * to save. Save must be fail.
     * 
     */
    public void testLoadProposalWithEarnedValuesModifyAndSave() 
        throws AssertionError, Exception
    {

        // save Proposal
        getApplicationInterface().save(sessionid, proposal, mainScope, ReloadType.ReloadResult);

        // load Proposal
        SingleResult testResult = getApplicationInterface().loadFromID(sessionid, proposal, mainScope);

        assertNotNull(testResult);
        assertTrue(testResult.isSuccessful());

        // get proposal from result
        proposal = (Proposal) testResult.getRpmObject();
        assertNotNull(proposal);
        assertNotNull(proposal.getEarnedValues());
        // Critical ratio is a calculated earned-value field; after a successful load any change to
        // it must still be rejected on save.
        proposal.getEarnedValues().setCriticalRatio_C(new Double(777));
        
        RPMExceptionMock[] expectedError = { 
                createRPMException(400046,
                        proposal.getClass().getName(), "earnedValue", proposal.getID() ) };
        verifySaveMustFail(proposal, mainScope, expectedError, null);
         
    } // end of testLoadProposalWithEarnedValuesModifyAndSave()
    


    /**
     * Validates Proposal with Enabled Earned Values set to true and with Read Only field modified
     * Save must be fail.
     * 
     */
    public void testReadOnlyWithNormalFieldEVModified() 
        throws AssertionError, Exception
    {
        // Assigning even an empty EarnedValues object to a proposal is enough to make the save
        // fail, as the last proposal test shows; the field set next only checks that a value in it
        // does not change the result.
        proposal.setEarnedValues(new EarnedValues());
        proposal.getEarnedValues().setActualCostWorkPerf(new Double(12));
        
        RPMExceptionMock[] expectedError = { 
                createRPMException(400046,
                        proposal.getClass().getName(), "earnedValue", proposal.getID() ) };
        verifySaveMustFail(proposal, mainScope, expectedError, null);
         
    } // end of testReadOnlyWithNormalFieldEVModified()
    
    
    /**
     * Validates Proposal with Enabled Earned Values set to true and with Read Only field modified
     * Save must be fail.
     * 
     */
    public void testReadOnlyWithCalculatedFieldEVModified() 
        throws AssertionError, Exception
    {
        proposal.setEarnedValues(new EarnedValues());
        // Unlike the normal field in the test above, this is a calculated field, and both must
        // give the same 400046 error.
        proposal.getEarnedValues().setCriticalRatio_C(new Double(21));
        
        RPMExceptionMock[] expectedError = { 
                createRPMException(400046,
                        proposal.getClass().getName(), "earnedValue", proposal.getID() ) };
        verifySaveMustFail(proposal, mainScope, expectedError, null);
         
    } // end of testReadOnlyWithCalculatedFieldEVModified()
    
    

    /**
     * Validates Proposal with Enabled Earned Values set to true and with EarnedValues Object set.
     * Save must be fail.
     * 
     */
    public void testSaveProposalEarnedValuesWithEVObject() 
        throws AssertionError, Exception
    {
        // No field is set here: the mere presence of the object triggers the error, which shows
        // earned values are read-only on a proposal.
        proposal.setEarnedValues(new EarnedValues());
        
        RPMExceptionMock[] expectedError = { 
                createRPMException(400046,
                        proposal.getClass().getName(), "earnedValue", proposal.getID() ) };
        verifySaveMustFail(proposal, mainScope, expectedError, null);
         
    } // end of testSaveProposalEarnedValuesWithEVObject()
    
    /**
     * Tests Invalid input type for Project EV calculation. Input project is Deliverable
     * Error 400014 must be returned
     */
    public void testInvalidTypeForProjectEVCalculation() throws AssertionError, Exception
    {
        // create an Deliverable fixture, while Project is needed type
        Deliverable inputProject = (Deliverable) WorkElementFixture.createSaveFixture(new Deliverable(),
                new WorkElementScope(), this);
        // set expected error
        RPMExceptionMock[] expectedError = { 
                createRPMException(400014, inputProject.getClass().getName(), "projects", inputProject.getID() ) };
        //create default result
        SingleResult result = null;

        // A Deliverable is passed where a Project is needed, so the server must report type error
        // 400014 against the "projects" parameter.
        result = getApplicationInterface().enableProjectEVCalculation(sessionid, inputProject, null);
        
        verifyFailure(inputProject, expectedError, null, result);

    } // end of testInvalidTypeForProjectEVCalculation()

    
    /**
     * Tests Invalid input type for Procject Baseline
     * Error 400014 must be returned
     */
    public void testInvalidTypeForSavingProjectBaseline() throws AssertionError, Exception
    {
        // create an ChangeRequest fixture, while Project is needed type
        ChangeRequest inputProject = ScopeElementFixture.createSaveChangeRequest(this);

        // set expected error
        RPMExceptionMock[] expectedError = { 
                createRPMException(400014, inputProject.getClass().getName(), "projects", inputProject.getID() ) };
        //create default result
        SingleResult result = null;

        // A change request is passed where a Project is needed, and the wrong type must give error
        // 400014.
        result = getApplicationInterface().saveProjectBaseline(sessionid, inputProject, null);
        
        verifyFailure(inputProject, expectedError, null, result);

    } // end of testInvalidTypeForSavingProjectBaseline()

    
    /**
     * Tests Invalid input type for Project EV Rollup. Input project is Deliverable
     * Error 400014 must be returned
     */
    public void testInvalidTypeForRollupProjectEV() throws AssertionError, Exception
    {
        // create an Deliverable fixture, while Project is needed type
        Deliverable inputProject = (Deliverable) WorkElementFixture.createSaveFixture(new Deliverable(),
                new WorkElementScope(), this);

        // set expected error
        RPMExceptionMock[] expectedError = { 
                createRPMException(400014, inputProject.getClass().getName(), "projects", inputProject.getID() ) };
        //create default result
        SingleResult result = null;

        // Rollup rejects a non-Project input with the same type error as the other project
        // earned-value operations.
        result = getApplicationInterface().rollupProjectEV(sessionid, inputProject, null);
        
        verifyFailure(inputProject, expectedError, null, result);

    } // end of testInvalidTypeForRollupProjectEV()
    

    /**
     * Tests Invalid input for Project EV calculation. Input project is not saved. Therefore
     * error 400011 must be returned
     */
    public void testInvalidInputForProjectEVCalculation() throws AssertionError, Exception
    {
        // create an object fixture. The object is not saved
        Project inputProject = new Project();

        // set expected error
        RPMExceptionMock[] expectedError = { 
                createRPMException(400011, inputProject.getClass().getName(), "projects", inputProject.getID() ) };
        //create default result
        SingleResult result = null;

        // The project has never been saved, so its ID is still unset; the server reports error
        // 400011 against that ID rather than a type error.
        result = getApplicationInterface().enableProjectEVCalculation(sessionid, inputProject, null);

        verifyFailure(inputProject, expectedError, null, result);

    } // end of testInvalidInputForProjectEVCalculation()


   /**
     * Tests Invalid input for Saving Project Baseline. Input project is not saved. Therefore
     * error 400011 must be returned
     */
    public void testInvalidInputForSavingProjectBaseline() throws AssertionError, Exception
    {
        // create an object fixture. The object is not saved
        Project inputProject = new Project();

        // set expected error
        RPMExceptionMock[] expectedError = { 
                createRPMException(400011, inputProject.getClass().getName(), "projects", inputProject.getID() ) };
        //create default result
        SingleResult result = null;

        // Baseline saving needs a stored project, and an unsaved one must give error 400011.
        result = getApplicationInterface().saveProjectBaseline(sessionid, inputProject, null);

        verifyFailure(inputProject, expectedError, null, result);

    } // end of testInvalidInputForSavingProjectBaseline()

    
    /**
     * Tests Invalid input for Project EV Rollup. Input project is not saved. Therefore
     * error 400011 must be returned
     */
    public void testInvalidInputForRollupProjectEV() throws AssertionError, Exception
    {
        // create an object fixture. The object is not saved
        Project inputProject = new Project();

        // set expected error
        RPMExceptionMock[] expectedError = { 
                createRPMException(400011, inputProject.getClass().getName(), "projects", inputProject.getID() ) };
        //create default result
        SingleResult result = null;

        // Rollup also needs a stored project, and an unsaved one must give error 400011.
        result = getApplicationInterface().rollupProjectEV(sessionid, inputProject, null);

        verifyFailure(inputProject, expectedError, null, result);

    } // end of testInvalidInputForRollupProjectEV()

    
    /**
     * Tests Null input for Project EV Rollup. Input project is null.
     * Error 400525 must be returned
     */
     public void testNullInputForRollupProjectEV() throws AssertionError, Exception
     {
         // create an object - null
         Project inputProject = null;

         // set expected error
         RPMExceptionMock[] expectedError = { 
                 createRPMException(400525, "projects" ) };
         //create default result
         SingleResult result = null;

         result = getApplicationInterface().rollupProjectEV(sessionid, inputProject, null);

         // With a null project the call still returns a result, and the check goes straight to its
         // errors because verifyFailure needs an object to compare against.
         verifyExceptions(expectedError,result.getErrors());

     } // end of testNullInputForRollupProjectEV()

     
     /**
      * Tests Null input for Save Project Baseline. Input project is null.
      * Error 400525 must be returned
      */
      public void testNullInputSavingProjectBaseline() throws AssertionError, Exception
      {
          // create an object - null
          Project inputProject = null;

          // set expected error
          RPMExceptionMock[] expectedError = { 
                  createRPMException(400525, "projects" ) };
          //create default result
          SingleResult result = null;

          // A null project gives error 400525 naming the "projects" parameter, with no object ID.
          result = getApplicationInterface().saveProjectBaseline(sessionid, inputProject, null);

          verifyExceptions(expectedError,result.getErrors());

      } // end of testNullInputSavingProjectBaseline()

      
      /**
       * Tests Null input for Enable Project EV Calculation. Input project is null.
       * Error 400525 must be returned
       */
       public void testNullInputForEnableEVCalculation() throws AssertionError, Exception
       {
           // create an object - null
           Project inputProject = null;

           // set expected error
           RPMExceptionMock[] expectedError = { 
                   createRPMException(400525, "projects" ) };
           //create default result
           SingleResult result = null;

           // Enabling the calculation for a null project must report 400525 in the errors of the
           // returned result.
           result = getApplicationInterface().enableProjectEVCalculation(sessionid, inputProject, null);

           verifyExceptions(expectedError,result.getErrors());

       } // end of testNullInputForEnableEVCalculation()
       
       
       /**
        * Tests activating EV week delays with an invalid number of weeks.
        */
       public void testactivateEVWeekDelaysWithInvalidWeek() throws AssertionError, Exception
       {
           //set warning
           String errorParams = new StringBuffer().append("EV Delay (weeks)").append(String.valueOf(0)).
               append(String.valueOf(8)).append(String.valueOf(9)).toString();
           
           // The expected parameter string is the label "EV Delay (weeks)" followed directly by 0,
           // 8 and 9 with no separators, so it reads "EV Delay (weeks)089"; changing the count
           // passed below without changing the last appended value breaks the match.
           RPMExceptionMock[] expectedWarning = { createRPMException(400003, errorParams) };
           Result result = null;
           // A week count of 9 is rejected with a warning rather than an error, so the check reads
           // result.getWarnings() and not the errors.
           result = getApplicationInterface().activateEVWeekDelays(sessionid, 9);
           verifyExceptions(expectedWarning, result.getWarnings());
       }
       
} // end of TestEarnedValuesValidation class
