package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

/**
 * Test case for the ScopeDeliverable validation.
 */
public class TestScopeDeliverableValidation extends GenericValidation {
	//context alias
	private String contextName = "Scope";
    private ScopeFolder mainGrandParent;
	private ScopeDeliverable mainScopeDeliverable;
    private Proposal mainGreatGrandParent;
    private Requirement mainParent;
    private Calendar calendar1, calendar2;

	/**
	 * Sets up the test case.<br>
	 * Creates the mainScopeDeliverable fixture.
	 * 
	 * @throws java.lang.Exception
	 *             Exception
	 * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
        // The Proposal is saved and reloaded so its stored name is known; that name is then used
        // to find the ScopeFolder created alongside it.
        mainGreatGrandParent = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
        mainGreatGrandParent = (Proposal) saveMustSucceed(mainGreatGrandParent, Proposal.class, null);
        mainGreatGrandParent = (Proposal) loadFromID(mainGreatGrandParent, null);
        // The name is concatenated into the XPath unescaped, so a generated name containing a
        // single quote would break the query.
        String loadWorkElementXPath = "/ScopeFolder[name='" + mainGreatGrandParent.getName() + "']";
        RPMObject[] workElements = this.loadFromXpath(loadWorkElementXPath, new ScopeElementScope());
        // Only the first match is used; the lookup assumes exactly one ScopeFolder carries the
        // Proposal's name and fails with an index error if none is found.
        mainGrandParent = (ScopeFolder) workElements[0];
        // The context alias is applied to the folder before it becomes the parent of the
        // Requirement saved below.
        mainGrandParent.setContextName(this.contextName);
        
        mainParent = new Requirement();
		mainParent.setName("Name");
        mainParent.setParent(mainGrandParent);
		// The Requirement is saved here so it has an ID; the ScopeDeliverable is only built in
		// setUp and each test decides whether and how it gets saved.
		mainParent = (Requirement) saveMustSucceed(mainParent, Requirement.class, null);
        
        mainScopeDeliverable = new ScopeDeliverable();
        this.mainScopeDeliverable.setName("Name");
        this.mainScopeDeliverable.setParent(this.mainParent);
        // calendar1 is one day after calendar2. Using calendar1 as the start and calendar2 as the
        // finish produces a start date later than the finish date.
        this.calendar1 = Calendar.getInstance();
        // Only year, month and day are set, so the time of day keeps whatever
        // Calendar.getInstance() returned when the test ran.
        this.calendar1.set(2009, Calendar.DECEMBER, 31);
        this.calendar2 = Calendar.getInstance();
        this.calendar2.set(2009, Calendar.DECEMBER, 30);
	}

	/**
	 * Tears down the test case.
	 * 
	 * @throws java.lang.Exception
	 *             Exception
	 * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();        
	}

	/**
     * Tests failure of ScopeDeliverable save without parent.<br>
     * Verifies whether saving of the mainScopeDeliverable without a parent throws
     * the expected exception (error 400018).
     * 
	 */
	public void testFailureWithoutParent() throws AssertionError, Exception {

		// Clearing the parent isolates error 400018; all other fields are left valid.
		this.mainScopeDeliverable.setParent(null);

    
    //create expected exceptions
    RPMExceptionMock[] expectedExceptions = {
    createRPMException(400018, this.mainScopeDeliverable.getClass().getName(), "parent", this.mainScopeDeliverable.getID())
    };
    
    //verify save must fail
    verifySaveMustFail(this.mainScopeDeliverable, null, expectedExceptions);
	}

	/**
	 * Tests failure of ScopeDeliverable parent set to invalid container.<br>
     * Verifies whether saving of the mainScopeDeliverable with a parent set to invalid container throws
     * the expected exception (error 400015).
     * 
	 */
	public void testFailureWithInvalidParent() throws AssertionError, Exception {

        //create wrong parent container
        Education wrongParent = new Education();
		// Education is a container of a type the ScopeDeliverable cannot have as parent, so error
		// 400015 is expected rather than the missing-parent error.
		this.mainScopeDeliverable.setParent(wrongParent);

    
    //create expected exceptions
    RPMExceptionMock[] expectedExceptions = {
    createRPMException(400015, this.mainScopeDeliverable.getClass().getName(), "parent", this.mainScopeDeliverable.getID())
    };
    
    //verify if save must fail
    verifySaveMustFail(this.mainScopeDeliverable, null, expectedExceptions);
	}

	/**
     * Tests successful save with fields set to maximum allowed bounds.
     * Gets the mainScopeDeliverable by its id and compares the result to the object saved
     * earlier.
     * 
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {

		//fill fields with the maximum values allowed
		this.mainScopeDeliverable.setName(getTestString(255));
        // 10000 is the highest accepted priority; testFailureValidationMax uses 10001 as the first
        // rejected value.
        this.mainScopeDeliverable.setPriority(new Integer(10000));
        // Equal start and finish dates are accepted, so only a start date later than the finish
        // date is rejected.
        this.mainScopeDeliverable.setEstimatedStartDate(this.calendar1);
        this.mainScopeDeliverable.setEstimatedFinishDate(this.calendar1);
		
		//save mainScopeDeliverable
		this.mainScopeDeliverable = (ScopeDeliverable) saveMustSucceed(this.mainScopeDeliverable, ScopeDeliverable.class, null);

		// load mainScopeDeliverable
		RPMObject tempScopeDeliverable = new ScopeDeliverable();
		// A new object with only the ID is loaded, so the comparison checks what the server
		// stored, not the local instance.
		tempScopeDeliverable.setID(this.mainScopeDeliverable.getID());
		RPMObject rpmObject = loadFromID(tempScopeDeliverable, null);

		// compare saved mainScopeDeliverable with loaded ScopeDeliverable
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof ScopeDeliverable);
		ScopeElementFixture.compare(this.mainScopeDeliverable, (ScopeDeliverable) rpmObject, null);
	}

	/**
     * Tests successful save with fields set to minimum allowed bounds.
     * Gets the mainScopeDeliverable by its id and compares the result to the object saved
     * earlier.
     * 
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
        
        //fill fields with the minimum values allowed
        this.mainScopeDeliverable.setPriority(new Integer(0));
        
        //save mainScopeDeliverable
        this.mainScopeDeliverable = (ScopeDeliverable) saveMustSucceed(this.mainScopeDeliverable, ScopeDeliverable.class, null);

		// load mainScopeDeliverable
		RPMObject tempScopeDeliverable = new ScopeDeliverable();
		tempScopeDeliverable.setID(this.mainScopeDeliverable.getID());
		RPMObject rpmObject = loadFromID(tempScopeDeliverable, null);
        
		// compare saved mainScopeDeliverable with loaded ScopeDeliverable
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof ScopeDeliverable);
		ScopeElementFixture.compare(this.mainScopeDeliverable, (ScopeDeliverable) rpmObject, null);
	}

	/**
     * Tests failed save with fields set to over maximum allowed bounds.
     * Verifies the number of exceptions (5) and their type (error codes 400001, 400003, 400004).
     * 
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {

		//fill fields with the len(max)+1 values     
        this.mainScopeDeliverable.setName(getTestString(256));
        // 101 characters is one past the limit for proposedByName and closedByName; the name limit
        // is 255, so 256 is used.
        this.mainScopeDeliverable.setProposedByName(getTestString(101));
        this.mainScopeDeliverable.setClosedByName(getTestString(101));
        this.mainScopeDeliverable.setPriority(new Integer(10001));
        this.mainScopeDeliverable.setEstimatedStartDate(this.calendar1);
        // With the start on 31 December and the finish on 30 December, the start is later than the
        // finish, which is reported on estimatedStartDate as error 400004.
        this.mainScopeDeliverable.setEstimatedFinishDate(this.calendar2);
		
    
    //create expected exceptions
    RPMExceptionMock[] expectedExceptions = {
    createRPMException(400001, this.mainScopeDeliverable.getClass().getName(), "name", this.mainScopeDeliverable.getID()),
    createRPMException(400001, this.mainScopeDeliverable.getClass().getName(), "proposedByName", this.mainScopeDeliverable.getID()),
    createRPMException(400001, this.mainScopeDeliverable.getClass().getName(), "closedByName", this.mainScopeDeliverable.getID()),
    createRPMException(400003, this.mainScopeDeliverable.getClass().getName(), "priority", this.mainScopeDeliverable.getID()),
    createRPMException(400004, this.mainScopeDeliverable.getClass().getName(), "estimatedStartDate", this.mainScopeDeliverable.getID()) 
    };
    
    //verify if save must fail
    verifySaveMustFail(this.mainScopeDeliverable, null, expectedExceptions);
	}

	/**
     * Tests failed save with fields set to under minimum allowed bounds.
     * Verifies the number of exceptions (1) and their type (error code 400003).
     * 
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {

		//fill fields with the len(min)-1 values
        this.mainScopeDeliverable.setPriority(new Integer(-1));
        
    
    //create expected exceptions
    RPMExceptionMock[] expectedExceptions = {
    createRPMException(400003, this.mainScopeDeliverable.getClass().getName(), "priority", this.mainScopeDeliverable.getID()) 
    };
    
    //verify if save must fail
    verifySaveMustFail(this.mainScopeDeliverable, null, expectedExceptions);
	}
}
