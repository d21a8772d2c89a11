package com.ibm.rpm.client.junit.clientcostcenters.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.FolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;

/**
 * Class: TestClientFolderValidation.
 */
public class TestClientFolderValidation extends GenericValidation {

    //  Object to test

    private ClientFolder folder;


    /**
     * TestClientFolderValidation constructor.
     *
     */
    public TestClientFolderValidation() {
        super();
    }

    /**
     * Sets up the test.
     *
     * @throws Exception if the setup fails.
     */
    public void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Tears down the test.
     *
     * @throws Exception if the teardown fails.
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test the insert of a ClientFolder with an invalid parent
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertFolderWithInvalidParent()
                                throws AssertionError, Exception {
            // The Pool is saved first so the folder's parent is a stored object of a type folders
            // do not accept.
            Pool pool = PoolFixture.createSaveFixture(this);
            ClientFolder folder = new ClientFolder();
            folder.setName("test");
            folder.setParent(pool);//invalid parent
            // The ID is taken from the unsaved folder, because the failed save never assigns one.
            RPMExceptionMock rpm = createRPMException(400015,
                folder.getClass().getName(), "parent",
                folder.getID());
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};
            verifySaveMustFail(folder, null, rpms);
    }

    /**
     * Test validation of ClientFolder
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertFolderSuccess() throws AssertionError, Exception {
            folder = new ClientFolder();
            // 50 characters is the longest name that must still save;
            // testFailureValidationMaxFolder uses 51.
            folder.setName(getTestString(50));
            // The saved copy replaces the local one so its assigned ID is used in the lookup
            // below.
            folder = (ClientFolder)
                                    saveMustSucceed(folder,
                                    ClientFolder.class, null);

            // check the save action
            RPMObject objects[] = loadFromXpath("/ClientFolder[id=\'"
                            + folder.getID() + "\']",
                            null);

            assertNotNull(objects);
            assertTrue(objects[0] instanceof ClientFolder);
            // The reloaded folder is compared field by field with the saved one.
            FolderFixture.compare(folder,
                                (ClientFolder) objects[0], null);
    }
    /**
     * Test validation failure for ClientFolder - maximum length
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testFailureValidationMaxFolder()
                                    throws AssertionError, Exception {
            ClientFolder folder = new ClientFolder();
            // One character over the 50 limit produces error 400001 on name only, because no
            // description is set.
            folder.setName(getTestString(51));

            // try to save it
            RPMExceptionMock rpm = createRPMException(400001,
                folder.getClass().getName(), "name",
                folder.getID());
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};

            verifySaveMustFail(folder, null, rpms);
    }
    /**
     * Test validation failure for ClientFolder - minimum length
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testFailureValidationMin()
                                throws AssertionError, Exception {
            ClientFolder folder = new ClientFolder();
            // An empty string, unlike null, must give the minimum-length error 400073 rather than
            // the missing-field error.
            folder.setName("");
            // try to save it
            RPMExceptionMock rpm = createRPMException(400073,
                folder.getClass().getName(), "name",
                folder.getID());
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};

            verifySaveMustFail(folder, null, rpms);
    }

    /**
     * Test the insert of a RPMObject without mandatory fields
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertWithoutMandatoryFields()
                                                throws AssertionError, Exception {
            // create an empty object...
            ClientFolder folder = new ClientFolder();
            // try to save it
            RPMExceptionMock rpm = createRPMException(400006,
                folder.getClass().getName(), "name",
                folder.getID());
            // A folder with no fields set must fail only on the missing name, so name is its only
            // mandatory field.
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};
            verifySaveMustFail(folder, null, rpms);
    }
}
