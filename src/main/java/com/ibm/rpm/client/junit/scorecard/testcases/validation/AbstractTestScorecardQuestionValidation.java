package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

/**
 * Shared validation steps for a ScorecardQuestion saved through its parent module; concrete tests
 * call setUp with the module, scope and question, then pick the steps to run.
 */
public abstract class AbstractTestScorecardQuestionValidation extends GenericValidation {

    private ScorecardQuestion question;

    private AbstractModule module;

    private RPMObjectScope scope;

    public AbstractTestScorecardQuestionValidation() {
    }

    /**
     * The question is expected to be already attached to the module, since most steps save the
     * module and then look the question up by its ID.
     */
    public void setUp(AbstractModule module, RPMObjectScope scope,
                      ScorecardQuestion question) throws Exception {
        super.setUp();
        this.module = module;
        this.scope = scope;
        this.question = question;
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    protected void insertWithoutModule() throws AssertionError, Exception {
        // Set some values
        question.setName(getTestString(750));

        // Saving the question on its own with a null scope is expected to raise both a no-module
        // error and a missing "parent" error.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{
            this.createRPMException(400070,
                    this.question.getClass().getName()),
            this.createRPMException(400018,
                    this.question.getClass().getName(), "parent",
                    this.question.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.question, null, expectedExceptions);
    }

    protected void insertWithoutMandatoryFields() throws AssertionError,
            Exception {

        // No field is set here, so the only expected failure is the mandatory "name" error.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400006, this.question.getClass()
                        .getName(), "name", this.question.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.module, this.scope, expectedExceptions);
    }

    protected void insertSuccess() throws AssertionError, Exception {
        // Set some values
        this.question.setName(HelperTestUtilities.createName());
        this.question.setDescription(getTestString(250));

        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardQuestion to check equality
        RPMObject[] rpmObject = this.loadFromXpath(
                "/ScorecardQuestion[id='" + this.question.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardQuestion);

        // compare object values.
        ScorecardFixture.compare(this.question, rpmObject[0], null);
    }

    /**
     * 750 and 250 characters are the longest name and description accepted, and 9999 the highest
     * weight; all three must save.
     */
    protected void successValidationMax() throws AssertionError, Exception {
        // Set some values
        this.question.setName(getTestString(750));
        this.question.setDescription(getTestString(250));
        this.question.setWeight(new Integer(9999));
        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardQuestion to check equality
        RPMObject[] rpmObject = this.loadFromXpath(
                "/ScorecardQuestion[id='" + this.question.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardQuestion);

        // compare object values.
        ScorecardFixture.compare(this.question, rpmObject[0], null);
    }

    /**
     * Each value is one past the limit (751, 251, 10000), so three separate errors are expected in
     * a single save.
     */
    protected void failureValidationMax() throws AssertionError, Exception {
        // Set some values
        this.question.setName(getTestString(751));
        this.question.setDescription(getTestString(251));
        this.question.setWeight(new Integer(10000));
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400001, this.question.getClass()
                        .getName(), "name", this.question.getID()),
                this.createRPMException(400001, this.question.getClass()
                        .getName(), "description", this.question.getID()),
                this.createRPMException(400003, this.question.getClass()
                        .getName(), "weight", this.question.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.module, scope, expectedExceptions);
    }

    /**
     * Weight 1 is the lowest accepted question weight; a response accepts 0.
     */
    protected void successValidationMin() throws AssertionError, Exception {
        // Set some values
        this.question.setName(getTestString(750));
        this.question.setWeight(new Integer(1));
        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardQuestion to check equality
        RPMObject[] rpmObject = this.loadFromXpath(
                "/ScorecardQuestion[id='" + this.question.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardQuestion);

        // compare object values.
        ScorecardFixture.compare(this.question, rpmObject[0], null);
    }

    protected void failureValidationMin() throws AssertionError, Exception {
        // An empty name gets its own error code, not the missing-field one, so it is checked apart
        // from insertWithoutMandatoryFields.
        this.question.setName("");
        // Zero is one below the accepted minimum of 1 for a question weight.
        this.question.setWeight(new Integer(0));
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400003, this.question.getClass()
                        .getName(), "weight", this.question.getID()),
                this.createRPMException(400073, this.question.getClass()
                        .getName(), "name", this.question.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.module, scope, expectedExceptions);
    }

    protected void failureNumberOfDefaultResponses() throws AssertionError,
            Exception {
        // Set some values
        this.question.setName(getTestString(750));

        // set responses and mark all of them as default
        ScorecardResponse response = new ScorecardResponse();
        response.setName("response name");
        // The same response object fills all three slots, so marking one as default marks them
        // all.
        ScorecardResponse[] someResponses = new ScorecardResponse[]{response,
                response, response};
        this.question.setScorecardResponses(someResponses);

        // Mark all responses as default..
        for (int i = 0; i < someResponses.length; i++) {
            someResponses[i].setDefaultResponse(new Boolean(true));
        }

        // More than one default response on a question must be refused with a single error on
        // "scorecardResponses".
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400045, this.question.getClass()
                        .getName(), "scorecardResponses", this.question
                        .getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.module, this.scope, expectedExceptions);
    }

    /**
     * Tests if the default values are generated when a ScorecardQuestion is
     * inserted through a module
     *
     * @throws AssertionError
     * @throws Exception
     */
    protected void defaultValuesInsert() throws AssertionError, Exception {
        // Set some values
        this.question.setName(getTestString(750));

        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardQuestion
        RPMObject[] rpmObject = this.loadFromXpath("/ScorecardQuestion[id='"
                                                   + this.question.getID() + "']", null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardQuestion);

        // The loaded copy is checked instead of the local question because the defaults are only
        // filled in on the server.
        ScorecardQuestion savedQuestion = (ScorecardQuestion) rpmObject[0];
        assertNotNull(savedQuestion.getToReport());
        assertNotNull(savedQuestion.getWeight());

        // re-save the saved question object
        savedQuestion = (ScorecardQuestion) saveMustSucceed(savedQuestion,
                ScorecardQuestion.class, null);

        // load the saved object once again and compare its value with the set
        // values.
        rpmObject = this.loadFromXpath(
                "/ScorecardQuestion[id='" + this.question.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardQuestion);

        // compare object values.
        ScorecardFixture.compare(this.question, rpmObject[0], null);
    }

    /**
     * Tests and verifies whether the Weight and ToReport values of the question
     * can be set to null once they have been saved.
     *
     * @throws AssertionError
     * @throws Exception
     */
    protected void defaultValuesUpdateToNull() throws AssertionError, Exception {
        // Set some values
        this.question.setName(getTestString(750));

        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardQuestion
        RPMObject[] rpmObject = this.loadFromXpath("/ScorecardQuestion[id='"
                                                   + this.question.getID() + "']", null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardQuestion);
        // Only the loaded copy is edited and saved, so the local question stays as saved for the
        // checks above.
        ScorecardQuestion savedQuestion = (ScorecardQuestion) rpmObject[0];

        // make sure we have default values set to weight and toReport
        // properties.
        assertNotNull(savedQuestion.getWeight());
        assertNotNull(savedQuestion.getToReport());

        // set weight and toReport values to null
        savedQuestion.setWeight(null);
        savedQuestion.setToReport(null);

        // Once weight and toReport have defaults, clearing them on update must fail once for each
        // field.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400065, savedQuestion.getClass()
                        .getName(), "weight", savedQuestion.getID()),
                this.createRPMException(400065, savedQuestion.getClass()
                        .getName(), "toReport", savedQuestion.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(savedQuestion, null, expectedExceptions);
    }
}
