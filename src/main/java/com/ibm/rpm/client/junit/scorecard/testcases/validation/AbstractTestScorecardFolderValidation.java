package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

/**
 * Tests validations for ScorecardFolder.
 */
public abstract class AbstractTestScorecardFolderValidation
        extends GenericValidation {

    /**
     * @see com.ibm.rpm.client.junit.framework.testcases.GenericValidation#setUp()
     */
    public void setUp(
		    final AbstractModule abstractModule,
		    final RPMObjectScope moduleScope,
		    final ScorecardFolder scorecardFolder)
        throws Exception {

        super.setUp();

        this.module = abstractModule;
        this.scope = moduleScope;
        this.folder = scorecardFolder;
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

        // A valid name means only the missing parent module causes the failure.
        this.folder.setName(getTestString(750));

        // The folder is saved on its own, with no module, so a generic 400070 and a 400018 on
        // parent are both expected.
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400070, this.folder.getClass().getName()),
            createRPMException(400018, this.folder.getClass().getName(),
            "parent", this.folder.getID())
        };
        verifySaveMustFail(this.folder, null,
            expectedExceptions);
    }

    /**
     * Test for Insert without Mandatory Fields.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void insertWithoutMandatoryFields() throws AssertionError, Exception {

        // A null name gives 400006, while an empty name in failureValidationMin gives 400073.
        this.folder.setName(null);
        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400006, this.folder.getClass().getName(),
            "name", this.folder.getID())
        };
        // The folder is saved through its module and scope, so errors are reported against the
        // folder's ID.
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

        this.folder.setName(HelperTestUtilities.createName());
        this.folder.setDescription(getTestString(250));

        // Saving the module with this scope is what inserts the folder; the folder is then
        // reloaded by its own ID.
        this.module = (AbstractModule)saveMustSucceed(this.module,
				        AbstractModule.class,
					this.scope);

        final RPMObject[] rpmObjects = loadFromXpath("/ScorecardFolder[id='"
            + this.folder.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ScorecardFolder);

        ScorecardFixture.compare(this.folder, rpmObjects[0], null);
    }

    /**
     * Test of success validation with values on maximum.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void successValidationMax() throws AssertionError, Exception {
        // 750 and 250 are the largest name and description lengths accepted; 751 and 251 fail in
        // failureValidationMax.
        this.folder.setName(getTestString(750));
        this.folder.setDescription(getTestString(250));

        this.module = (AbstractModule)saveMustSucceed(this.module,
            AbstractModule.class,
            this.scope);

        final RPMObject[] rpmObjects = loadFromXpath("/ScorecardFolder[id='"
            + this.folder.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ScorecardFolder);

        ScorecardFixture.compare(this.folder, rpmObjects[0], null);
    }

    /**
     * Test of field length validation on maximum.
     *
     * @exception AssertionError AssertionError is thrown when assert is failed
     * @exception Exception Exception is thrown when generic exception occured
     */
     protected void failureValidationMax() throws AssertionError, Exception {
        // Both lengths break their limit by one, so two 400001 errors come back from the single
        // save.
        this.folder.setName(getTestString(751));
        this.folder.setDescription(getTestString(251));

        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400001, this.folder.getClass().getName(),
                "name", this.folder.getID()),
            createRPMException(400001, this.folder.getClass().getName(),
                "description", this.folder.getID())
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
        // An empty name is refused with 400073, apart from the null case.
        this.folder.setName("");

        RPMExceptionMock[] expectedExceptions = {
            createRPMException(400073, this.folder.getClass().getName(),
                "name", this.folder.getID())
        };
        verifySaveMustFail(this.module, this.scope,
            expectedExceptions);
    }

    /** Holds value of property scope. */
    private RPMObjectScope scope;

    /** Holds value of property folder. */
    private ScorecardFolder folder;

    /** Holds value of property module. */
    private AbstractModule module;

}
