package com.ibm.rpm.client.junit.clientcostcenters.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.DivisionFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.FolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;

/**
 * Class: TestClientCostCenterValidation.
 */
public class TestClientCostCenterValidation extends GenericValidation {

    //  Object to test

    private ClientCostCenter clientCostCenter;

    private ClientFolder parentFolder;

    private Division parentDivision;

    /**
     * TestClientCostCenterValidation constructor.
     *
     */
    public TestClientCostCenterValidation() {
        super();
    }

    /**
     * Sets up the test and saves the parent fixtures.
     *
     * @throws Exception if the setup fails.
     */
    public void setUp() throws Exception {
        super.setUp();

        //fixtures
        parentFolder = FolderFixture.createSaveFixture(1, this);
        // Both parent fixtures are saved before any test runs, so tests that attach them as
        // parents refer to objects that already exist.
        parentDivision = DivisionFixture.createSaveFixture(1, this);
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
     * Test the insert of a RPMObject without parent
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertWithoutParent() throws AssertionError, Exception {
            // The fixture is created with no parent argument; the explicit null below makes sure
            // no parent is set, whatever the fixture assigns.
            clientCostCenter = ClientCostCenterFixture.
                createSaveFixture(null, this);

            clientCostCenter.setParent(null);//without parent

            // The returned object replaces the local one so the ID used in the XPath lookup below
            // is the one assigned by the save.
            clientCostCenter = (ClientCostCenter)
                                    saveMustSucceed(clientCostCenter,
                                    ClientCostCenter.class, null);

            // check the save action
            RPMObject objects[] = loadFromXpath("/ClientCostCenter[id=\'"
                            + clientCostCenter.getID() + "\']",
                            null);

            assertNotNull(objects);
            // Only the first match is checked; an ID lookup is expected to return exactly this one
            // object.
            assertTrue(objects[0] instanceof ClientCostCenter);
            // Comparing against the reloaded copy shows the fields sent were stored, not just that
            // the save call returned.
            ClientCostCenterFixture.compare(clientCostCenter,
                                (ClientCostCenter) objects[0], null);

    }

    /**
     * Test the insert of a RPMObject with a parent(ClientFolder)
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertWithParentFolder() throws AssertionError, Exception {
            clientCostCenter = ClientCostCenterFixture.
                createSaveFixture(null, this);

            // a client cost center can have a parent folder
            clientCostCenter.setParent(parentFolder);

            // This is the same as the parentless insert but with the folder saved in setUp as the
            // parent.
            clientCostCenter = (ClientCostCenter)
                                    saveMustSucceed(clientCostCenter,
                                    ClientCostCenter.class, null);

            // check the save action
            RPMObject objects[] = loadFromXpath("/ClientCostCenter[id=\'"
                            + clientCostCenter.getID() + "\']",
                            null);

            assertNotNull(objects);
            assertTrue(objects[0] instanceof ClientCostCenter);
            ClientCostCenterFixture.compare(clientCostCenter,
                                (ClientCostCenter) objects[0], null);
    }

    /**
     * Test the insert of a RPMObject with an invalid parent
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
            // A bare object with only a name is built here so that the parent is the only field
            // that can fail validation.
            clientCostCenter = new ClientCostCenter();
            clientCostCenter.setName("test");

            // The Pool is saved first so the parent is a real object of the wrong type, not an
            // unsaved reference.
            Pool pool = PoolFixture.createSaveFixture(this);
            clientCostCenter.setParent(pool);//invalid parent

            // Error 400015 is expected on the "parent" field; the ID is read before saving,
            // because the save must fail and no new ID is assigned.
            RPMExceptionMock rpm = createRPMException(400015,
                clientCostCenter.getClass().getName(),
                "parent",
                clientCostCenter.getID());
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};

            // The mock array lists every error the save must produce; a missing or extra error
            // fails the test.
            verifySaveMustFail(clientCostCenter, null, rpms);
    }

    /**
     * Test the insert of a RPMObject with a nested parent
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertWithNestedParentFolder()
                                                throws AssertionError, Exception {
            clientCostCenter = ClientCostCenterFixture.
                createSaveFixture(null, this);

            // a client cost center can have a parent folder
            ClientFolder childParentFolder = FolderFixture.createSaveFixture(1, this);
            // The nested folder is attached to the shared parent folder before the cost center
            // points at it, so the save has to handle a parent that itself has child folders.
            ClientFolder childs[] = new ClientFolder[]{childParentFolder};
            // This changes the parentFolder field saved in setUp, but setUp runs again before each
            // test, so other tests see a fresh folder.
            parentFolder.setFolders(childs);
            clientCostCenter.setParent(parentFolder);

            clientCostCenter = (ClientCostCenter)
                                    saveMustSucceed(clientCostCenter,
                                    ClientCostCenter.class, null);

            // check the save action
            RPMObject objects[] = loadFromXpath("/ClientCostCenter[id=\'"
                            + clientCostCenter.getID() + "\']",
                            null);

            assertNotNull(objects);
            assertTrue(objects[0] instanceof ClientCostCenter);
            ClientCostCenterFixture.compare(clientCostCenter,
                                (ClientCostCenter) objects[0], null);
    }

    /**
     * Test the insert of a RPMObject with a parent(Division)
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertWithParentDivision()
                                                throws AssertionError, Exception {
            clientCostCenter = ClientCostCenterFixture.
                createSaveFixture(null, this);

            // a client cost center can have a parent division
            clientCostCenter.setParent(parentDivision);

            // A division is the second accepted parent type, alongside a client folder.
            clientCostCenter = (ClientCostCenter)
                                    saveMustSucceed(clientCostCenter,
                                    ClientCostCenter.class, null);

            // check the save action
            RPMObject objects[] = loadFromXpath("/ClientCostCenter[id=\'"
                            + clientCostCenter.getID() + "\']",
                            null);

            assertNotNull(objects);
            assertTrue(objects[0] instanceof ClientCostCenter);
            ClientCostCenterFixture.compare(clientCostCenter,
                                (ClientCostCenter) objects[0], null);
    }

    /**
     * Test the insert of a RPMObject with a parent(Division) in a client folder.
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertWithParentDivisionInFolder()
                                                throws AssertionError, Exception {
            clientCostCenter = ClientCostCenterFixture.
                createSaveFixture(null, this);

            // a client cost center can have a parent division in a client folder
            parentDivision.setParent(parentFolder);
            // The division is moved under the folder before it is attached, so the cost center's
            // parent chain is folder, then division, then cost center.
            clientCostCenter.setParent(parentDivision);

            clientCostCenter = (ClientCostCenter)
                                    saveMustSucceed(clientCostCenter,
                                    ClientCostCenter.class, null);

            // check the save action
            RPMObject objects[] = loadFromXpath("/ClientCostCenter[id=\'"
                            + clientCostCenter.getID() + "\']",
                            null);

            assertNotNull(objects);
            assertTrue(objects[0] instanceof ClientCostCenter);
            ClientCostCenterFixture.compare(clientCostCenter,
                                (ClientCostCenter) objects[0], null);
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
            clientCostCenter = new ClientCostCenter();
            // try to save it
            RPMExceptionMock rpm = createRPMException(400006,
                clientCostCenter.getClass().getName(), "name",
                clientCostCenter.getID());
            // Only a missing name is expected to fail, so name is the only mandatory field the
            // validation checks here.
            RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};

            verifySaveMustFail(clientCostCenter, null, rpms);
    }

    /**
     * Test validation failure - minimum length
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
     public void testFailureValidationMin() throws AssertionError, Exception {
        clientCostCenter = new ClientCostCenter();
        // An empty name is set rather than left null, so the test gets the minimum-length error
        // 400073 and not the missing-field error 400006.
        clientCostCenter.setName("");
        // try to save it
        RPMExceptionMock rpm = createRPMException(400073,
            clientCostCenter.getClass().getName(), "name",
            clientCostCenter.getID());
        RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm};

        verifySaveMustFail(clientCostCenter, null, rpms);
     }

    /**
     * Test the insert of a RPMObject with mandatory fields
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
    public void testInsertSuccess() throws AssertionError, Exception {
            // create an empty object...
            clientCostCenter = new ClientCostCenter();

            // 50 characters is the largest length that must still save; testFailureValidationMax
            // uses 51 to cross the limit.
            clientCostCenter.setName(getTestString(50));
            clientCostCenter.setDescription(getTestString(50));//not mandatory
            // The default flag is set only in this test; the other success tests leave it unset.
            clientCostCenter.setDefaultFlag(Boolean.TRUE);

            clientCostCenter = (ClientCostCenter)
                                    saveMustSucceed(clientCostCenter,
                                    ClientCostCenter.class, null);
            // check the save action
            RPMObject objects[] = loadFromXpath("/ClientCostCenter[id=\'"
                            + clientCostCenter.getID() + "\']",
                            null);

            assertNotNull(objects);
            assertTrue(objects[0] instanceof ClientCostCenter);
            ClientCostCenterFixture.compare(clientCostCenter,
                                (ClientCostCenter) objects[0], null);
    }

    /**
     * Test validation success - maximum length
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
     public void testSuccessValidationMax() throws AssertionError, Exception {
        clientCostCenter = new ClientCostCenter();

        clientCostCenter.setName(getTestString(50));
        clientCostCenter.setDescription(getTestString(50));

        clientCostCenter = (ClientCostCenter)
                                saveMustSucceed(clientCostCenter,
                                ClientCostCenter.class, null);

        // check the save action
        RPMObject objects[] = loadFromXpath("/ClientCostCenter[id=\'"
                        + clientCostCenter.getID() + "\']",
                        null);

        assertNotNull(objects);
        assertTrue(objects[0] instanceof ClientCostCenter);
        ClientCostCenterFixture.compare(clientCostCenter,
                            (ClientCostCenter) objects[0], null);
     }

    /**
     * Test validation failure - maximum length
     *
     * @throws AssertionError              If assert fails.
     * @throws Exception                   If test fails.
     */
      public void testFailureValidationMax() throws AssertionError, Exception {
        clientCostCenter = new ClientCostCenter();
        // Both fields are one character over the 50 limit, so two 400001 errors are expected, one
        // each for name and description.
        clientCostCenter.setName(getTestString(51));
        clientCostCenter.setDescription(getTestString(51));

        // try to save it
        RPMExceptionMock rpm = createRPMException(400001,
                clientCostCenter.getClass().getName(), "name",
                clientCostCenter.getID());
        RPMExceptionMock rpm2 = createRPMException(400001,
                clientCostCenter.getClass().getName(), "description",
                clientCostCenter.getID());
        // Both errors must be reported from one save, which shows validation continues after the
        // first failing field.
        RPMExceptionMock[] rpms = new RPMExceptionMock[]{rpm, rpm2};

        verifySaveMustFail(clientCostCenter, null, rpms);
      }
  }
