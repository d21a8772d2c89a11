package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scorecard.containers.AssignedScorecardCategory;

/**
 * Test Case: verify all validations related to the AssignedScorecardCategory
 */
public abstract class AbstractTestAssignedScorecardCategoryValidation extends GenericValidation
{
    /**
     * Set by initializeValues; every check below dereferences it, so subclasses must call
     * initializeValues before running any of them.
     */
    private AssignedScorecardCategory scorecardCategory;

	/*
	 * @see TestCase#setUp()
	 */
	public void setUp() throws Exception
	{
		super.setUp();
	}
    
    /**
     * Initiate values
     * 
     * @param category
     */
    public void initializeValues(AssignedScorecardCategory category) throws Exception
    {
        this.scorecardCategory = category;
    }	

	/*
	 * @see TestCase#tearDown()
	 */
	public void tearDown() throws Exception
	{
		super.tearDown();
	}

	// ---------------------------------------------------------------------
    
    /**
     * Readonly fields should not be saved
     */
    protected void readOnlyFields() throws AssertionError, Exception
    {
        String originalName = scorecardCategory.getName();
        Integer originalWeight = scorecardCategory.getWeight();
        
        // save new values
        scorecardCategory.setName(getTestString(750));
        // Both name and weight are changed so the save reports exactly two 400046 errors, one per
        // read-only field, in that order.
        scorecardCategory.setWeight(new Integer(9999));
        RPMExceptionMock[] exceptions = {
            createRPMException(400046, scorecardCategory.getClass().getName(), "name", scorecardCategory.getID()),
            createRPMException(400046, scorecardCategory.getClass().getName(), "weight", scorecardCategory.getID()),
        };
        // The four-argument overload is used here, unlike the null-field checks which pass three
        // arguments.
        verifySaveMustFail(scorecardCategory, null, null, exceptions);

        // load RPMObject values
        RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecardCategory[id='" + 
                scorecardCategory.getID() +"']", null);

        // check retrieved objects validity
        assertNotNull(rpmObjects);
        // Only the first loaded object is checked; the xpath filters on the unique id, so one
        // match is expected.
        assertTrue(rpmObjects[0] instanceof AssignedScorecardCategory);

        // The stored values are compared with the ones captured before the failed save, proving
        // the rejected save left nothing behind.
        AssignedScorecardCategory dbCategory = (AssignedScorecardCategory) rpmObjects[0];

        // check "name" field 
        assertEquals(originalName, dbCategory.getName());
        // check "weight" field
        assertEquals(originalWeight, dbCategory.getWeight());
    }

    /**
     * Default("Static") values should be setup on the server side insert
     */
    protected void defaultValuesInsert() throws AssertionError, Exception
    {
        // Category fixture is created with all required and relations fields 
        // Should exist in order to execute test
        assertNotNull(scorecardCategory.getProbabilityType());
        // Weight is asserted present only as a precondition; it is not nulled in
        // defaultValuesUpdateToNull.
        assertNotNull(scorecardCategory.getWeight());
        assertNotNull(scorecardCategory.getScore());

        // The saved result replaces the field, so later checks in the same test see the
        // server-side values.
        scorecardCategory = (AssignedScorecardCategory) saveMustSucceed(scorecardCategory,
                AssignedScorecardCategory.class,null);

        // load RPMObject values
        RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecardCategory[id='" + 
                scorecardCategory.getID() +"']", null);

        // check retrieved objects validity
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssignedScorecardCategory);

        // compare containers
        PublishedScorecardFixture.compare(scorecardCategory, (AssignedScorecardCategory) rpmObjects[0], null);
    }
    
    /**
     * Default("Static") values should not be changed by client if they are cannot be set to null
     */
    protected void defaultValuesUpdateToNull() throws AssertionError, Exception
    {
        // set possible null fields to null
        scorecardCategory.setProbabilityType(null);
        // Both fields are nulled together, so the expected error list holds one 400065 entry for
        // each, in the same order.
        scorecardCategory.setScore(null);

        // verify validation
        RPMExceptionMock[] exceptions = {createRPMException(400065, scorecardCategory.getClass().getName(), "probabilityType", scorecardCategory.getID()),
                                         createRPMException(400065, scorecardCategory.getClass().getName(), "score", scorecardCategory.getID())};
        // A 400065 error is expected for each field that may not be cleared once set.
        verifySaveMustFail(scorecardCategory, null, exceptions);
    }	
}
