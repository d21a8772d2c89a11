/*
 * Runs JUnit round trips that insert, update and delete a client cost center through the inherited
 * test controller. Each test builds a fixture, saves it, and checks the save result against the
 * fixture. It then reloads the object by ID or by XPath and checks it again. Finally it deletes
 * the object and expects a further reload to yield null. The tests vary two things: no scope or
 * the shared mainScope, and loading by ID or by XPath.
 */
package com.ibm.rpm.client.junit.clientcostcenters.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * Tests for ClientCostCenter
 */
public class TestClientCostCenter extends ClientTestController {

    /**
     * Built again before every test in setUp, so no test sees changes another test made to it.
     */
    private ClientCostCenterScope mainScope;

    /**
     * Creates a new test case
     * 
     * @param testName the name of this case
     * 
     */
    public TestClientCostCenter(String testName) {
        setName(testName);
    }

    /**
     * Set up the test
     * 
     * @throws Exception
     */
    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // Runs after super.setUp() so the controller is ready before the fixture scope is built.
        mainScope = ClientCostCenterFixture.createScope(true, true);
    }

    /**
     * Destroy objects after the test
     * 
     * @throws Exception
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
        // The only test that loads through the XPath query instead of by ID.
        insert(null, false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
        insert(null, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        insert(mainScope, true);
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
        update(null, true);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
        update(mainScope, true);
    }
    
    // Private methods --------------------------------------------------------------------------

    private void insert(ClientCostCenterScope scope, boolean loadFromId)
            throws AssertionError, Exception {

        // The object returned here is the reloaded one, so the delete below works on the object as
        // stored.
        ClientCostCenter costCenter = insertClientCostCenter(scope, loadFromId);
        deleteClientCostCenter(costCenter, loadFromId);
    }

    private ClientCostCenter insertClientCostCenter(ClientCostCenterScope scope, boolean loadFromId)
            throws Exception {
        ClientCostCenter clientCostCenter = ClientCostCenterFixture.createFixture(scope, this);
        SingleResult result = save(clientCostCenter, scope);
        ClientCostCenter returnedClientCostCenter = (ClientCostCenter) result.getRpmObject();

        // Compared twice, once against the save response and once against a fresh load, so both
        // must match the original fixture.
        ClientCostCenterFixture.compare(clientCostCenter, returnedClientCostCenter, scope);
        returnedClientCostCenter = (ClientCostCenter) load(returnedClientCostCenter, scope, loadFromId);
        ClientCostCenterFixture.compare(clientCostCenter, returnedClientCostCenter, scope);

        return returnedClientCostCenter;
    }

    private void update(ClientCostCenterScope costCenterScope, boolean loadFromId)
            throws AssertionError, Exception {

        ClientCostCenter costCenter = insertClientCostCenter(costCenterScope, loadFromId);
        // Updates the reloaded object from the insert step, which already carries the ID the save
        // needs.
        costCenter = updateClientCostCenter(costCenter, costCenterScope, loadFromId);
        deleteClientCostCenter(costCenter, loadFromId);
    }

    private ClientCostCenter updateClientCostCenter(ClientCostCenter costCenter,
            ClientCostCenterScope scope, boolean loadFromId) throws Exception {

        // The changed costCenter is then the expected value in both compares below.
        ClientCostCenterFixture.updateFixture(costCenter, scope);
        SingleResult result = save(costCenter, scope);
        ClientCostCenter returnedCostCenter = (ClientCostCenter) result.getRpmObject();

        ClientCostCenterFixture.compare(costCenter, returnedCostCenter, scope);
        returnedCostCenter = (ClientCostCenter) load(returnedCostCenter, scope, loadFromId);
        ClientCostCenterFixture.compare(costCenter, returnedCostCenter, scope);
        return returnedCostCenter;
    }

    private void deleteClientCostCenter(ClientCostCenter costCenter, boolean loadFromId)
            throws Exception {
        // After the delete, passing the check needs a reload that gives null or fails.
        delete(costCenter);
        ClientCostCenter deletedCostCenter = loadDeletedCostCenter(costCenter, loadFromId);
        assertNull(deletedCostCenter);
    }

    private RPMObject load(ClientCostCenter costCenter, ClientCostCenterScope scope,
            boolean loadFromId) throws Exception {
        if (loadFromId) {
            // A fresh ClientCostCenter holding only the ID is sent, so no other field of the saved
            // object goes into the load request.
            RPMObject obj = new ClientCostCenter();
            obj.setID(costCenter.getID());
            return loadFromID(obj, scope);
        }

        // The query matches on ID, for example ID 42 gives /CLIENTCOSTCENTER[id='42']. Only the
        // first match is returned, and a null or empty result gives null.
        RPMObject[] objs = loadFromXpath("/CLIENTCOSTCENTER[id='" + costCenter.getID() + "']",
                scope);
        if (objs == null || objs.length == 0) return null;
        else return objs[0];
    }

    private ClientCostCenter loadDeletedCostCenter(ClientCostCenter costCenter, boolean loadFromId)
            throws Exception {
        try {
            // Loads with no scope. Any exception counts as "not found" and becomes null, so the
            // delete check passes whether the load returns nothing or fails.
            costCenter = (ClientCostCenter) load(costCenter, null, loadFromId);
            return costCenter;
        } catch (Exception e) {
            return null;
        }
    }
}
