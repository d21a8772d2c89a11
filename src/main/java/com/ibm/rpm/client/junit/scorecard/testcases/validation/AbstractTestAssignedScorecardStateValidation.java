package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;

/**
 * Test Case: verify all validations related to the AssignedScorecardState
 */
public abstract class AbstractTestAssignedScorecardStateValidation extends GenericValidation
{
    /**
     * Set by initializeValues; must be called before any check runs.
     */
    private AssignedScorecardState scorecardState;

	/*
	 * @see TestCase#setUp()
	 */
	public void setUp() throws Exception
	{
		super.setUp();
	}

	/*
	 * @see TestCase#tearDown()
	 */
	public void tearDown() throws Exception
	{
		super.tearDown();
	}
    
    /**
     * Initiate values
     * 
     * @param state
     */
    public void initializeValues(AssignedScorecardState state)
    {
        this.scorecardState = state;
    }	


	// ---------------------------------------------------------------------

    /**
     * Invalid property should throw exception
     */
    protected void publishedNotSet() throws AssertionError, Exception
    {
        // publish must exist!
        scorecardState.setPublished(new Boolean(true));

        // Setting published alone is expected to fail with the state-level error 405001, which
        // carries no field name or id.
        RPMExceptionMock[] exceptions = {
            createRPMException(405001, scorecardState.getClass().getName())
        };

        // check saving
        verifySaveMustFail(scorecardState, null, exceptions);
    }

    /**
     * Default("Static") values should be setup on the server side insert
     */
    protected void defaultValuesInsert() throws AssertionError, Exception
    {
        // PublishedStateFixture is created with all required and nullable fields 
        // Should exist in order to execute test
        assertNotNull(scorecardState.getPublished());
        // Published and active must both be set on the fixture before insert so the comparison can
        // check they were kept.
        assertNotNull(scorecardState.getActive());

        // The saved result replaces the field, so the comparison uses server-side values.
        scorecardState = (AssignedScorecardState) saveMustSucceed(scorecardState,
                AssignedScorecardState.class,null);

        // load RPMObject values
        RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecardState[id='" + 
                scorecardState.getID() +"']", null);

        // check retrieved objects validity
        assertNotNull(rpmObjects);
        // Guards the cast in the comparison below.
        assertTrue(rpmObjects[0] instanceof AssignedScorecardState);

        // compare containers
        ScorecardAssignmentFixture.compare(scorecardState, (AssignedScorecardState) rpmObjects[0]);
    }
    
    /**
     * Default("Static") values should not be changed by client if they are cannot be set to null
     */
    protected void defaultValuesUpdateToNull() throws AssertionError, Exception
    {
        // update active to null
        scorecardState.setActive(null);

        // verify validation
        RPMExceptionMock[] exceptions = {createRPMException(400065, scorecardState.getClass().getName(), "active", scorecardState.getID())};
        // Only active is cleared, so exactly one 400065 error is expected.
        verifySaveMustFail(scorecardState, null, exceptions);
    }	


}
