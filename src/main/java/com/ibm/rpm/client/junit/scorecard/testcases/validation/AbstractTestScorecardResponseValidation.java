package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

/**
 * Shared validation steps for a ScorecardResponse saved through its parent module; concrete tests
 * call setUp with the module, scope and response.
 */
public abstract class AbstractTestScorecardResponseValidation extends
    GenericValidation {

    private ScorecardResponse response;

    private AbstractModule module;

    private RPMObjectScope scope;

    public AbstractTestScorecardResponseValidation() {
    }

    /**
     * The response is expected to be already attached to the module, since most steps save the
     * module and then look the response up by its ID.
     */
    public void setUp(AbstractModule module, RPMObjectScope scope,
                      ScorecardResponse response) throws Exception {
        super.setUp();
        this.module = module;
        this.scope = scope;
        this.response = response;
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    protected void insertWithoutModule() throws AssertionError, Exception {
        // Set some values
        this.response.setName(getTestString(750));

        // Saving the response on its own is expected to raise both errors, listed here in the
        // reverse order of the question test.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400018,
                        this.response.getClass().getName(), "parent",
                        this.response.getID()),
            this.createRPMException(400070,
                    this.response.getClass().getName())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.response, null, expectedExceptions);
    }

    protected void insertWithoutMandatoryFields() throws AssertionError,
            Exception {

        // No field is set here, so the only expected failure is the mandatory "name" error.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400006, this.response.getClass()
                        .getName(), "name", this.response.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.module, this.scope, expectedExceptions);
    }

    protected void insertSuccess() throws AssertionError, Exception {
        // Set some values
        this.response.setName(HelperTestUtilities.createName());
        this.response.setDescription(getTestString(250));

        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardResponse to check equality
        RPMObject[] rpmObject = this.loadFromXpath(
                "/ScorecardResponse[id='" + this.response.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardResponse);

        // compare object values.
        ScorecardFixture.compare(this.response, rpmObject[0], null);
    }

    /**
     * 750 and 250 characters are the longest name and description accepted, and 9999 the highest
     * weight; all three must save.
     */
    protected void successValidationMax() throws AssertionError, Exception {
        // Set some values
        this.response.setName(getTestString(750));
        this.response.setDescription(getTestString(250));
        this.response.setWeight(new Integer(9999));
        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardResponse to check equality
        RPMObject[] rpmObject = this.loadFromXpath(
                "/ScorecardResponse[id='" + this.response.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardResponse);

        // compare object values.
        ScorecardFixture.compare(this.response, rpmObject[0], null);
    }

    /**
     * Each value is one past the limit (751, 251, 10000), so three separate errors are expected in
     * a single save.
     */
    protected void failureValidationMax() throws AssertionError, Exception {
        // Set some values
        this.response.setName(getTestString(751));
        this.response.setDescription(getTestString(251));
        this.response.setWeight(new Integer(10000));
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400001, this.response.getClass()
                        .getName(), "name", this.response.getID()),
            this.createRPMException(400001, this.response.getClass()
                    .getName(), "description", this.response.getID()),
            this.createRPMException(400003, this.response.getClass()
                    .getName(), "weight", this.response.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.module, scope, expectedExceptions);
    }

    protected void successValidationMin() throws AssertionError, Exception {
        // Set some values
        this.response.setName(getTestString(750));
        // Unlike a question, a response accepts a weight of 0 as its lowest value.
        this.response.setWeight(new Integer(0));
        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardResponse to check equality
        RPMObject[] rpmObject = this.loadFromXpath(
                "/ScorecardResponse[id='" + this.response.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardResponse);

        // compare object values.
        ScorecardFixture.compare(this.response, rpmObject[0], null);
    }

    protected void failureValidationMin() throws AssertionError, Exception {
        // An empty name gets its own error code, apart from the missing-field error.
        this.response.setName("");
        // Minus one is just below the accepted minimum of 0 for a response weight.
        this.response.setWeight(new Integer(-1));
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400003, this.response.getClass()
                        .getName(), "weight", this.response.getID()),
            this.createRPMException(400073, this.response.getClass()
                    .getName(), "name", this.response.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(this.module, scope, expectedExceptions);
    }

    protected void defaultValuesInsert() throws AssertionError, Exception {
        // Set some values
        this.response.setName(getTestString(750));

        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardResponse
        RPMObject[] rpmObject = this.loadFromXpath(
                "/ScorecardResponse[id='" + this.response.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardResponse);
        // The loaded copy is checked because the defaults for defaultResponse and weight are
        // filled in on the server.
        ScorecardResponse savedResponse = (ScorecardResponse) rpmObject[0];

        assertNotNull(savedResponse.getDefaultResponse());
        assertNotNull(savedResponse.getWeight());

        // re-save the saved response object
        savedResponse = (ScorecardResponse) saveMustSucceed(savedResponse,
                ScorecardResponse.class, null);

        // load the saved object once again and compare its value with the set
        // values.
        rpmObject = this.loadFromXpath(
                "/ScorecardResponse[id='" + this.response.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardResponse);

        // compare object values.
        ScorecardFixture.compare(this.response, rpmObject[0], null);
    }

    /**
     * Tests and verifies whether the Weight and DefaultResponse values of the
     * response can be set to null once they have been saved.
     *
     * @throws AssertionError
     * @throws Exception
     */
    protected void defaultValuesUpdateToNull() throws AssertionError, Exception {
        // Set some values
        this.response.setName(getTestString(750));

        // Use helper method to save and verify success.
        this.module = (AbstractModule) this.saveMustSucceed(this.module,
                AbstractModule.class, scope);

        // Load a new instance of ScorecardResponse
        RPMObject[] rpmObject = this.loadFromXpath(
                "/ScorecardResponse[id='" + this.response.getID() + "']",
                null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject[0] instanceof ScorecardResponse);
        // Only the loaded copy is edited and saved, so the local response stays as saved for the
        // checks above.
        ScorecardResponse savedResponse = (ScorecardResponse) rpmObject[0];

        // make sure we have default values set to weight and defaultResponse
        // properties.
        assertNotNull(this.response.getWeight());
        assertNotNull(this.response.getDefaultResponse());

        // set weight and defaultResponse values to null
        savedResponse.setWeight(null);
        savedResponse.setDefaultResponse(null);

        // Once weight and defaultResponse have defaults, clearing them on update must fail once
        // for each field.
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]{this
                .createRPMException(400065, savedResponse.getClass()
                        .getName(), "weight", savedResponse.getID()),
            this.createRPMException(400065, savedResponse.getClass()
                    .getName(), "defaultResponse", savedResponse.getID())};

        // Use helper method to save and verify failure!
        this.verifySaveMustFail(savedResponse, null, expectedExceptions);
    }
}
