package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;

/**
 * Tests validations for ScorecardCategory.
 */
public abstract class AbstractTestScorecardCategoryValidation
        extends GenericValidation {

    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#setUp()
     */
    public void setUp(
        final AbstractModule abstractModule,
        final RPMObjectScope moduleScope,
        final ScorecardCategory scorecardCategory)
        throws Exception {

        // Base setup runs before the fields are assigned, so they are set only once the framework
        // is ready.
        super.setUp();

        this.module = abstractModule;
        this.scope = moduleScope;
        this.category = scorecardCategory;
    }

    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#tearDown()
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test for Insert without Module.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void insertWithoutModule() throws AssertionError, Exception {
        // A fresh name keeps this test apart from mandatory-field failures; only the missing
        // parent should fail.
        this.category.setName(HelperTestUtilities.createName());
        // The category is saved on its own, with no module, so both a generic 400070 and a 400018
        // on parent are expected.
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400070, this.category.getClass().getName()),
            createRPMException(400018, this.category.getClass().getName(),
                "parent", this.category.getID())
        };
        verifySaveMustFail(this.category, null,
            expectedExceptions);
    }

    /**
     * Test for Insert without Mandatory Fields.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void insertWithoutMandatoryFields() throws AssertionError, Exception {

        // The category's name is left as the fixture set it; the failure reaches the category
        // through a save of the module with this scope.
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400006, this.category.getClass().getName(),
                "name", this.category.getID())
        };
        // The category is saved through its parent module; the scope decides which children are
        // sent with it.
        verifySaveMustFail(this.module, this.scope,
            expectedExceptions);
    }

    /**
     * Test for Insert success.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void insertSuccess() throws AssertionError, Exception {
        this.category.setName(HelperTestUtilities.createName());
        this.category.setDescription(getTestString(250));
        // Saving the module with this scope is what inserts the category; the category is then
        // found by its own ID.
        this.module = (AbstractModule)saveMustSucceed(this.module,
            AbstractTestScorecardCategoryValidation.abstractModuleClass ==
            null ? (AbstractTestScorecardCategoryValidation.abstractModuleClass
            = classForName
                ("com.ibm.rpm.framework.containers.AbstractModule"))
            : AbstractTestScorecardCategoryValidation.abstractModuleClass,
            this.scope);
        final RPMObject[] rpmObjects = loadFromXpath("/ScorecardCategory[id='"
            + this.category.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ScorecardCategory);

        // Any field lost or changed by the server on the save fails the comparison.
        ScorecardFixture.compare(this.category, rpmObjects[0], null);
    }

    /**
     * Test of success validation with values on maximum.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void successValidationMax() throws AssertionError, Exception {
        // 750 characters for name and 250 for description are the largest lengths accepted;
        // failureValidationMax uses one more of each.
        this.category.setName(getTestString(750));
        this.category.setDescription(getTestString(250));
        // 9999 is the top of the weight range checked here; 10000 fails with 400003.
        this.category.setWeight(new Integer(9999));
        this.module = (AbstractModule)saveMustSucceed(this.module,
            AbstractTestScorecardCategoryValidation.abstractModuleClass ==
            null ? (AbstractTestScorecardCategoryValidation.abstractModuleClass
            = classForName
                ("com.ibm.rpm.framework.containers.AbstractModule"))
            : AbstractTestScorecardCategoryValidation.abstractModuleClass,
            this.scope);
        final RPMObject[] rpmObjects = loadFromXpath("/ScorecardCategory[id='"
            + this.category.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ScorecardCategory);

        ScorecardFixture.compare(this.category, rpmObjects[0], null);
    }

    /**
     * Test of success validation with values on minimum.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void successValidationMin() throws AssertionError, Exception {
        this.category.setName(getTestString(750));
        // 1 is the lowest weight accepted; failureValidationMin shows 0 is rejected with 400003.
        this.category.setWeight(new Integer(1));
        this.module = (AbstractModule)saveMustSucceed(this.module,
            AbstractTestScorecardCategoryValidation.abstractModuleClass ==
            null ? (AbstractTestScorecardCategoryValidation.abstractModuleClass
            = classForName
                ("com.ibm.rpm.framework.containers.AbstractModule"))
            : AbstractTestScorecardCategoryValidation.abstractModuleClass,
            this.scope);
        final RPMObject[] rpmObjects = loadFromXpath("/ScorecardCategory[id='"
            + this.category.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ScorecardCategory);

        ScorecardFixture.compare(this.category, rpmObjects[0], null);
    }

    /**
     * Test of field length validation on maximum.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void failureValidationMax() throws AssertionError, Exception {
        this.category.setName(getTestString(751));
        this.category.setDescription(getTestString(251));
        // Each field breaks its limit by one, so three errors come back from a single save: two
        // length errors and one range error.
        this.category.setWeight(new Integer(10000));
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400001, this.category.getClass().getName(),
                "name", this.category.getID()),
            createRPMException(400001, this.category.getClass().getName(),
                "description", this.category.getID()),
            createRPMException(400003, this.category.getClass().getName(),
                "weight", this.category.getID())
        };
        verifySaveMustFail(this.module, this.scope,
            expectedExceptions);
    }

    /**
     * Test of field length validation on minimum.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
    protected void failureValidationMin() throws AssertionError, Exception {
        // Two errors are expected at once: weight 0 is below range (400003) and the empty name is
        // too short (400073).
        this.category.setWeight(new Integer(0));
        this.category.setName("");
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400003, this.category.getClass().getName(),
                "weight", this.category.getID()),
            createRPMException(400073, this.category.getClass().getName(),
                "name", this.category.getID())
        };
        verifySaveMustFail(this.module, this.scope,
            expectedExceptions);
    }

    /**
     * Tests insert of default values.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
    protected void defaultValuesInsert() throws AssertionError, Exception {
        // Only the name is set, so weight and probability type must be filled in by the server.
        this.category.setName(getTestString(750));
        this.module = (AbstractModule)saveMustSucceed(this.module,
            AbstractTestScorecardCategoryValidation.abstractModuleClass ==
            null ? (AbstractTestScorecardCategoryValidation.abstractModuleClass
            = classForName
                ("com.ibm.rpm.framework.containers.AbstractModule"))
            : AbstractTestScorecardCategoryValidation.abstractModuleClass,
            this.scope);
        RPMObject[] rpmObjects = loadFromXpath("/ScorecardCategory[id='"
            + this.category.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ScorecardCategory);

        ScorecardCategory scorecardCategory = (ScorecardCategory) rpmObjects[0];

        // Server-side defaults must be present on the reloaded category before it is saved again.
        assertNotNull(scorecardCategory.getProbabilityType());
        assertNotNull(scorecardCategory.getWeight());

        // Saving the reloaded copy unchanged shows that the defaults themselves pass validation on
        // update.
        scorecardCategory = (ScorecardCategory)saveMustSucceed(scorecardCategory,
            AbstractTestScorecardCategoryValidation.scorecardCategoryClass ==
            null ? (AbstractTestScorecardCategoryValidation.
            scorecardCategoryClass = classForName
            ("com.ibm.rpm.scorecard.containers.ScorecardCategory")) :
            AbstractTestScorecardCategoryValidation.scorecardCategoryClass,
                null);
        rpmObjects = loadFromXpath("/ScorecardCategory[id='"
            + this.category.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ScorecardCategory);

        // Compared against the local category, which never had the defaults set locally.
        ScorecardFixture.compare(this.category, rpmObjects[0], null);
    }

    /**
     * Tests updating of default values to null.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
    protected void defaultValuesUpdateToNull() throws AssertionError, Exception {
        this.category.setName(getTestString(750));
        this.module = (AbstractModule)saveMustSucceed(this.module,
            AbstractTestScorecardCategoryValidation.abstractModuleClass ==
            null ? (AbstractTestScorecardCategoryValidation.abstractModuleClass
            = classForName
                ("com.ibm.rpm.framework.containers.AbstractModule"))
            : AbstractTestScorecardCategoryValidation.abstractModuleClass,
            this.scope);
        RPMObject[] rpmObjects = loadFromXpath("/ScorecardCategory[id='"
            + this.category.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ScorecardCategory);
        ScorecardCategory scorecardCategory = (ScorecardCategory)rpmObjects[0];
        // These check the local category, not the reloaded one; the local object was updated with
        // defaults during the module save.
        assertNotNull(this.category.getWeight());
        assertNotNull(this.category.getProbabilityType());
        // Clearing the defaulted fields on an existing category is refused with 400065 for each
        // field.
        scorecardCategory.setWeight(null);
        scorecardCategory.setProbabilityType(null);
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400065, scorecardCategory.getClass().getName(),
                "weight", scorecardCategory.getID()),
            createRPMException(400065, scorecardCategory.getClass().getName(),
                "probabilityType", scorecardCategory.getID())
        };
        // The reloaded category is saved directly with no scope, so this is a plain update, not an
        // insert through the module.
        verifySaveMustFail(scorecardCategory, null,
            expectedExceptions);
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

    /** Cached AbstractModule class. */
    static private Class abstractModuleClass;

    /** Holds value of property scope. */
    private RPMObjectScope scope;

    /** Cached ScorecardCategory class. */
    static private Class scorecardCategoryClass;

    /** Holds value of property module. */
    private AbstractModule module;

    private ScorecardCategory category;

}
