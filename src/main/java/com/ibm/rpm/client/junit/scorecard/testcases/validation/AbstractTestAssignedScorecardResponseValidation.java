package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;

/**
 * Test Case: verify all validations related to the AssignedScorecardResponse
 */
public abstract class AbstractTestAssignedScorecardResponseValidation extends GenericValidation
{
    /**
     * Set by initializeValues; must be called before any check runs.
     */
    private AssignedScorecardResponse response;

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
     * @param response
     */
    public void initializeValues(AssignedScorecardResponse response)
    {
        this.response = response;
    }	

	// ---------------------------------------------------------------------

    /**
     * Readonly("ComputedField") fields should not be saved
     */
    protected void readOnlyFields() throws AssertionError, Exception
    {
        String originalName = response.getName();
        Integer originalWeight = response.getWeight();
        
        // save new values
        response.setName(getTestString(750));
        // Changing name and weight should give two 400046 errors, one per field.
        response.setWeight(new Integer(9999));        
        RPMExceptionMock[] exceptions = {
            createRPMException(400046, response.getClass().getName(), "name", response.getID()),
            createRPMException(400046, response.getClass().getName(), "weight", response.getID()),
        };
        // The reload after the failed save checks that the stored name and weight are unchanged.
        verifySaveMustFail(response, null, null, exceptions);

        // load RPMObject values
        RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecardResponse[id='" + 
                response.getID() +"']", null);

        // check retrieved objects validity
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssignedScorecardResponse);

        // The cast is guarded by the instanceof assertion above.
        AssignedScorecardResponse dbResponse = (AssignedScorecardResponse) rpmObjects[0];

        // check "name" field 
        assertEquals(originalName, dbResponse.getName());
        // check "weight" field
        assertEquals(originalWeight, dbResponse.getWeight());
    }

    /**
     * Not null text fields (length > MAX) should cause exceptions
     */
    protected void failureValidationMax() throws AssertionError, Exception
    {
        // set comments longer than MAX
        response.setComments(getTestString(256));

        // max length exception should occur
        RPMExceptionMock[] exceptions = {
                createRPMException(400001, response.getClass().getName(), "comments", response.getID())
            };
            
        // A 256-character comment is one past the 255 limit, giving error 400001 on "comments".
        verifySaveMustFail(response, null, exceptions);
    }

    /**
     * Not null text fields (length == MAX) should work without exception
     */
    protected void successValidationMax() throws AssertionError, Exception
    {
        // set comments length == MAX
        response.setComments(getTestString(255));

        // A 255-character comment, exactly at the limit, must save without error; together with
        // the 256 case this pins the boundary.
        response = (AssignedScorecardResponse) saveMustSucceed(response,
                AssignedScorecardResponse.class,null);

        // load RPMObject values
        RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecardResponse[id='" + 
                response.getID() +"']", null);

        // check retrieved objects validity
        assertNotNull(rpmObjects);
        // Only presence and type are checked here; the stored comment text is not compared.
        assertTrue(rpmObjects[0] instanceof AssignedScorecardResponse);
    }


    /**
     * Default("Static") values should be setup on the server side insert
     */
    protected void defaultValuesInsert() throws AssertionError, Exception
    {
        // AssignedResponseFixture is created with all required, relations and nullable fields 
        // Should exist in order to execute test
        assertNotNull(response.getSelectedAnswer());
        assertNotNull(response.getWeight());
        // Selected answer, weight and score must be set beforehand so the comparison after the
        // save is meaningful.
        assertNotNull(response.getScore());

        // The saved result replaces the field, so later checks see server-side values.
        response = (AssignedScorecardResponse) saveMustSucceed(response,
                AssignedScorecardResponse.class,null);

        // load RPMObject values
        RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecardResponse[id='" + 
                response.getID() +"']", null);

        // check retrieved objects validity
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssignedScorecardResponse);

        // compare containers
        PublishedScorecardFixture.compare(response, (AssignedScorecardResponse) rpmObjects[0], null);
    }
    
    /**
     * Default("Static") values should not be changed by client if they are cannot be set to null
     */
    protected void defaultValuesUpdateToNull() throws AssertionError, Exception
    {

        // set possible null fields to null
        response.setSelectedAnswer(null);
        // Each nulled field maps to one 400065 error below, in the same order.
        response.setScore(null);

        // verify validation
        RPMExceptionMock[] exceptions = {createRPMException(400065, response.getClass().getName(), "selectedAnswer", response.getID()),
                                         createRPMException(400065, response.getClass().getName(), "score", response.getID())};
        verifySaveMustFail(response, null, exceptions);
    }	


}
