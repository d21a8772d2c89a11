package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

/**
 * Runs the shared scorecard question validation cases against a question under a WBS module.
 */
public class TestWBSScorecardQuestionValidation extends AbstractTestScorecardQuestionValidation {
    /**
     * Root of the tree built in setUp; it is rebuilt for every test.
     */
    private WbsModule wbsModule;

    /**
     * Setup for WBS scorecard question testcases
     * 
     * @throws Exception
     *             any exception thrown
     */
    public void setUp() throws Exception {
        // wbs module
        wbsModule = new WbsModule();

        // scorecard folder
        ScorecardFolder scorecardFolder = new ScorecardFolder();
        scorecardFolder.setName("TCTest WBS scorecard category - folder");

        // scorecard
        Scorecard scorecard = new Scorecard();
        scorecard.setName("TCTest WBS scorecard category - scorecard");

        // scorecard category
        ScorecardCategory scorcardCategory = new ScorecardCategory();
        // The parent levels are named, while the question under test is left without a name so
        // each base case can set or omit it.
        scorcardCategory.setName("TCTest WBS scorecard question - category");
        
        // scorecard question
        ScorecardQuestion scorecardQuestion = new ScorecardQuestion();

        // build the tree with objects for wbs
        wbsModule.setScorecardFolders(new ScorecardFolder[] { scorecardFolder });
        scorecardFolder.setScorecards(new Scorecard[] { scorecard });
        scorecard.setScorecardCategories(new ScorecardCategory[] { scorcardCategory });
        // The question is attached with no responses; the base cases add whatever responses they
        // need.
        scorcardCategory.setScorecardQuestions(new ScorecardQuestion[] { scorecardQuestion });

        // build the tree with objects for scope object
        WbsModuleScope scopeWbs = new WbsModuleScope();
        // The scope comes from the shared fixture, so it covers the same scorecard tree as the
        // other module tests.
        scopeWbs.setScorecardFolders(ScorecardFixture.createScope());

        // Passes the module, its scope and the unnamed question under test to the base class.
        super.setUp(wbsModule, scopeWbs, scorecardQuestion);
    }

    /**
     * Releases any resources used by this test case.
     * 
     * @throws Exception any exception that might occur
     */
    public void tearDown() throws Exception {
        // Only delegates; any cleanup is done by the base class.
        super.tearDown();
    }

    /**
     * Testcase for TestCase: TCTest scorecard
     * question validation - inserting without module
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testInsertWithoutModule() throws AssertionError, Exception {
        // Runs the base case that inserts the question without a module above it.
        insertWithoutModule();
    }

    /**
     * Testcase for TestCase: TCTest scorecard
     * question validation - inset without mandatory fields
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
        insertWithoutMandatoryFields();
    }

    /**
     * Testcase for TestCase: TCTest scorecard
     * question validation - successful insert
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testInsertSuccess() throws AssertionError, Exception {
        insertSuccess();
    }
	
    /**
     * Testcase for TestCase: TCTest scorecard
     * question validation - inserting with name of maximum characters count - success
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testSuccessValidationMax() throws AssertionError, Exception{
		successValidationMax();
	}		

    /**
     * Testcase for TestCase: TCTest scorecard
     * question validation - inserting with name more than maximum
     * characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testFailureValidationMax() throws AssertionError, Exception{
		failureValidationMax();
	}	
	
    /**
     * Testcase for TestCase: TCTest scorecard
     * question validation - inserting with name of minimum
     * characters count - success
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testSuccessValidationMin() throws AssertionError, Exception {
        successValidationMin();
    }

    /**
     * Testcase for TestCase: TCTest scorecard
     * question validation - inserting with name less than minimum
     * characters count - fail
     * @throws AssertionError  If assert fails
     * @throws Exception
     */
    public void testFailureValidationMin() throws AssertionError, Exception {
        failureValidationMin();
    }	

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * question validation - fail number of default responses
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testFailureNumberOfDefaultResponses() throws AssertionError, Exception {
		// Runs the base case that gives the question an invalid number of default responses and
		// expects the insert to fail.
		failureNumberOfDefaultResponses();
	}	
    
    /**
	 * Testcase for TestCase: TCTest scorecard
	 * question validation - verify default values
     * @throws AssertionError  If assert fails
     * @throws Exception
	 */
	public void testDefaultValuesInsert() throws AssertionError, Exception {
		defaultValuesInsert();
	}	

	/**
	 * Testcase for TestCase: TCTest scorecard
	 * question validation - update to null
	 * @throws AssertionError  If assert fails
     * @throws Exception
     */
	public void testDefaultUpdateToNull() throws AssertionError, Exception {
		// Runs the base check that clears the question's fields and verifies what they fall back
		// to.
		defaultValuesUpdateToNull();
	}	
}
