package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;

/**
 * Tests validations on AssignedScorecard.
 */
public abstract class AbstractTestAssignedScorecardValidation
		extends GenericValidation {

	/**
	 * Target of every test method; stays null until initializeValues is called, so each test needs
	 * that call first.
	 */
	private AssignedScorecard scorecard;

	/**
	 * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#setUp()
	 */
	public void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Initializes values.
	 * @param assignedScorecard
	 */
	public void initializeValues(final AssignedScorecard assignedScorecard) {
		this.scorecard = assignedScorecard;
	}

	/**
	 * Test of field length validation on maximum
	 *
	 * @exception AssertionError
	 *                AssertionError is thrown when assert is failed
	 * @exception Exception
	 *                Exception is thrown when generic exception occured
	 */
	 protected void failureValidationMax() throws AssertionError, Exception {
	    // 256 characters is one past the largest name that successValidationMax saves (255), so
	    // 400001 is expected for name.
	    this.scorecard.setName(getTestString(256));
	    RPMExceptionMock[] expectedExceptions = {
	        createRPMException(400001, this.scorecard.getClass().getName(),
	            "name", this.scorecard.getID())
	    };
	    verifySaveMustFail(this.scorecard, null,
	        expectedExceptions);
	}

	/**
	 * Test of field length validation on minimum
	 *
	 * @exception AssertionError
	 *                AssertionError is thrown when assert is failed
	 * @exception Exception
	 *                Exception is thrown when generic exception occured
	 */
	public void failureValidationMin() throws AssertionError, Exception {
	    // An empty name is rejected with 400073, a different code from the null name in
	    // insertWithoutMandatoryFields (400006).
	    this.scorecard.setName("");
	    RPMExceptionMock[] expectedExceptions = {
	        createRPMException(400073, this.scorecard.getClass()
	            .getName(),
	        "name", this.scorecard.getID())
	    };
	    verifySaveMustFail(this.scorecard, null,
	        expectedExceptions);
	}

	/**
	 * Test of insert without mandatory fields.
	 *
	 * @exception AssertionError
	 *                AssertionError is thrown when assert is failed
	 * @exception Exception
	 *                Exception is thrown when generic exception occured
	 */
	protected void insertWithoutMandatoryFields() throws AssertionError,
			Exception {
		this.scorecard.setName(null);
        RPMExceptionMock[] expectedExceptions = {
	        createRPMException(400006, this.scorecard.getClass()
	            .getName(),
	        "name", this.scorecard.getID())
	    };
	    verifySaveMustFail(this.scorecard, null,
	        expectedExceptions);
	}

	/**
	 * Checks if read only fields are treated correct.
	 *
	 * @exception AssertionError
	 *                AssertionError is thrown when assert is failed
	 * @exception Exception
	 *                Exception is thrown when generic exception occured
	 */
	protected void readOnlyFields() throws AssertionError, Exception {

        AssignedScorecard loadedScorecard;
		// Keep the stored weight so that, after the rejected write, the reload can show the server
		// left it unchanged.
		Integer val = this.scorecard.getWeight();
		this.scorecard.setName("test");
		// Weight is read-only here; 9999 is a value that differs from the stored one, so an
		// ignored write is detectable.
		this.scorecard.setWeight(new Integer(9999));
		RPMExceptionMock[] expectedWarnings = {
		    createRPMException(400046, this.scorecard.getClass()
		        .getName(),
		    "weight", this.scorecard.getID())
		};
        // Expected codes go in the warnings slot, not the errors slot: a read-only write yields a
        // 400046 warning for weight.
        verifySaveMustFail(this.scorecard, null, null,
            expectedWarnings);

        // Reload by ID from the server; only the persisted value proves the read-only write was
        // dropped.
        final RPMObject[] rpmObjects = loadFromXpath
            ("/AssignedScorecard[id='" + this.scorecard.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssignedScorecard);

        loadedScorecard = (AssignedScorecard)rpmObjects[0];
        assertEquals(val, loadedScorecard.getWeight());
	}

	/**
	 * Test of success validation with values on maximum.
	 *
	 * @exception AssertionError
	 *                AssertionError is thrown when assert is failed
	 * @exception Exception
	 *                Exception is thrown when generic exception occured
	 */
	protected void successValidationMax() throws AssertionError, Exception {

	    this.scorecard.setName(getTestString(255));
		// The saved copy replaces the field so its ID is current.
		this.scorecard = (AssignedScorecard)saveMustSucceed(
	        this.scorecard,
	        AssignedScorecard.class,
	        null);

        final RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecard[id='"
	        + this.scorecard.getID() + "']", null);

	    assertNotNull(rpmObjects);
	    assertTrue(rpmObjects[0] instanceof AssignedScorecard);

	    // Compares the local object with the reloaded one, so any field the server changed or lost
	    // on save fails the test.
	    PublishedScorecardFixture.compare(this.scorecard,
	        (AssignedScorecard)rpmObjects[0], null);
	}

	/**
	 * Tests insert of default values.
	 *
	 * @exception AssertionError
	 *                AssertionError is thrown when assert is failed
	 * @exception Exception
	 *                Exception is thrown when generic exception occured
	 */
	 protected void defaultValuesInsert() throws AssertionError, Exception {

	    // Precondition: the fixture must already hold defaults for weight, score and probability
	    // type, or the insert test is meaningless.
	    assertNotNull(this.scorecard.getWeight());
	    assertNotNull(this.scorecard.getScore());
	    assertNotNull(this.scorecard.getProbabilityType());

	    this.scorecard = (AssignedScorecard)saveMustSucceed(
            this.scorecard,
            AssignedScorecard.class, null);

	    final RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecard[id='"
	        + this.scorecard.getID() + "']", null);

	    assertNotNull(rpmObjects);
	    assertTrue(rpmObjects[0] instanceof AssignedScorecard);

	    PublishedScorecardFixture.compare(this.scorecard,
	        (AssignedScorecard)rpmObjects[0], null);
	}

	/**
	 * Tests updating of default values to null.
	 *
	 * @exception AssertionError
	 *                AssertionError is thrown when assert is failed
	 * @exception Exception
	 *                Exception is thrown when generic exception occured
	 */
	 protected void defaultValuesUpdateToNull() throws AssertionError, Exception {
	    // Both defaulted fields are cleared together, so two 400065 errors are expected in the one
	    // save.
	    this.scorecard.setScore(null);
	    this.scorecard.setProbabilityType(null);
	    RPMExceptionMock[] expectedExceptions = {
	        createRPMException(400065, this.scorecard.getClass()
	            .getName(),
	        "probabilityType", this.scorecard.getID()),
	        createRPMException(400065, this.scorecard.getClass()
	            .getName(),
	        "score", this.scorecard.getID())
	    };
	    verifySaveMustFail(this.scorecard, null,
	        expectedExceptions);

	}

}
