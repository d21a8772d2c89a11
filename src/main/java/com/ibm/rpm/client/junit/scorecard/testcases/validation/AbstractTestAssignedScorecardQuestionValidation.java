package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;
import com.ibm.rpm.scorecard.scope.ScorecardQuestionScope;
import com.ibm.rpm.scorecard.scope.ScorecardResponseScope;

/**
 * Test Case: verify all validations related to the AssignedScorecardQuestion
 */
public abstract class AbstractTestAssignedScorecardQuestionValidation extends GenericValidation
{
    /**
     * Set by initializeValues; must be called before any check runs.
     */
    private AssignedScorecardQuestion question;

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
     * @param question
     */
    public void initializeValues(AssignedScorecardQuestion question)
    {
        this.question = question;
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
     * Readonly("ComputedField") fields should not be saved
     */
    protected void readOnlyFields() throws AssertionError, Exception
    {
        String originalName = question.getName();
        Integer originalWeight = question.getWeight();
        
        // save new values
        question.setName(getTestString(750));
        // Two read-only fields are changed, so two 400046 errors are expected, name first, then
        // weight.
        question.setWeight(new Integer(9999));        
        RPMExceptionMock[] exceptions = {
            createRPMException(400046, question.getClass().getName(), "name", question.getID()),
            createRPMException(400046, question.getClass().getName(), "weight", question.getID()),
        };
        // After the failed save the object is reloaded by id to confirm the original name and
        // weight survived.
        verifySaveMustFail(question, null, null, exceptions);

        // load RPMObject values
        RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecardQuestion[id='" + 
                question.getID() +"']", null);

        // check retrieved objects validity
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssignedScorecardQuestion);

        // The cast is guarded by the instanceof assertion above.
        AssignedScorecardQuestion dbQuestion = (AssignedScorecardQuestion) rpmObjects[0];

        // check "name" field 
        assertEquals(originalName, dbQuestion.getName());
        // check "weight" field
        assertEquals(originalWeight, dbQuestion.getWeight());
    }

    /**
     * Selecting more than one response should fail
     */
    protected void selectedResponses() throws AssertionError, Exception
    {
        ScorecardQuestionScope scope = new ScorecardQuestionScope();
        ScorecardResponseScope responseScope = new ScorecardResponseScope();
        // The response scope is attached so the save carries the assigned responses along with the
        // question.
        scope.setScorecardResponses(responseScope);

        // Needs at least two responses for the multiple-selection error; with one response only a
        // single answer would be selected.
        AssignedScorecardResponse[] responses = question.getAssignedScorecardResponses();
        
        // select responses
        for (int i=0; i<responses.length; i++){
            // Every response is marked selected, which breaks the single-selection rule and
            // triggers error 405002.
            responses[i].setSelectedAnswer(new Boolean(true));
        }

        // exception (only single response should be selected)
        RPMExceptionMock[] exceptions = {
            createRPMException(405002, question.getClass().getName())
        };

        // check saving
        verifySaveMustFail(question, scope, exceptions);
    }
    
    /**
     * Default("Static") values should be setup on the server side insert
     */
    protected void defaultValuesInsert() throws AssertionError, Exception
    {
        // QuestionFixture is created with all required, relations and nullable fields 
        // Should exist in order to execute test
        assertNotNull(question.getResponseDate());
        assertNotNull(question.getWeight());
        assertNotNull(question.getScore());
        // All four fields must be set on the fixture, otherwise the later comparison would not
        // show server defaults being kept.
        assertNotNull(question.getToReport());

        // The object returned by the save replaces the local one so the comparison uses
        // server-side values.
        question = (AssignedScorecardQuestion) saveMustSucceed(question,
                AssignedScorecardQuestion.class,null);

        // load RPMObject values
        RPMObject[] rpmObjects = loadFromXpath("/AssignedScorecardQuestion[id='" + 
                question.getID() +"']", null);

        // check retrieved objects validity
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssignedScorecardQuestion);

        // compare containers
        PublishedScorecardFixture.compare(question, (AssignedScorecardQuestion) rpmObjects[0], null);
    }
    
    /**
     * Default("Static") values should not be changed by client if they are cannot be set to null
     */
    protected void defaultValuesUpdateToNull() throws AssertionError, Exception
    {
        // QuestionFixture is created with all required, relations and nullable fields 
        // Should exist in order to execute test
        assertNotNull(question.getWeight());
        assertNotNull(question.getResponseDate());
        assertNotNull(question.getScore());
        // These preconditions ensure each nulling below is a real change from a set value.
        assertNotNull(question.getToReport());

        // set possible null fields to null
        question.setResponseDate(null);
        question.setScore(null);
        // The three nulled fields must match the three 400065 errors below, in order.
        question.setToReport(null);

        // verify validation
        RPMExceptionMock[] exceptions = {createRPMException(400065, question.getClass().getName(), "responseDate", question.getID()),
                                         createRPMException(400065, question.getClass().getName(), "score", question.getID()),
                                         createRPMException(400065, question.getClass().getName(), "toReport", question.getID())};
        // The three-argument overload passes no scope for this save.
        verifySaveMustFail(question, null, exceptions);
    }	


}
