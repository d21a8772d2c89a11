package com.ibm.rpm.client.junit.clientcostcenters.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.DivisionFixture;
import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * Insert, update and delete tests for divisions.
 */
public class TestDivision extends ClientTestController {
    /**
     * Scope built once per test in setUp; the insert and update tests that pass null never use it.
     */
    private ClientCostCenterScope mainScope;

    private static final int DELTA_NB_CLIENT_COST_CENTERS = 2;

    /**
     * Constructor for MethodTest.
     * @param testName name of the tests which successively run
     */
    public TestDivision(String testName) {
        super();
        setName(testName);
    }

    /**
     * Starts at DELTA_NB_CLIENT_COST_CENTERS (2) and is never changed here, so each fixture and
     * scope is built with 2 client cost centers.
     */
    private static int nbClientCostCenters = DELTA_NB_CLIENT_COST_CENTERS;

    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // Scope and fixture must be sized from the same count so the compare calls can match what
        // the scope asks the server to return.
        mainScope   = DivisionFixture.createScope(nbClientCostCenters);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
        Exception {
        insert(null, false);

    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
        Exception {

        insert(null, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError,
        Exception {
        insert(mainScope, true);
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
        Exception {

        update(null, true);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError,
        Exception {

        update(mainScope, true);
    }

    private void insert(ClientCostCenterScope scope, boolean loadFromId)
        throws AssertionError, Exception {

        // The division returned here is the reloaded one, so delete uses the server-assigned ID
        // rather than the unsaved fixture's.
        Division division = insertDivision(scope, loadFromId);
        deleteDivision(division, loadFromId);
    }

    /**
     * Insert a Division.
     * 
     * @return Returned Division.
     */
    private Division insertDivision(ClientCostCenterScope scope,
        boolean loadFromId) throws Exception {
        Division division =
            DivisionFixture.createFixture(nbClientCostCenters, scope, this);
        SingleResult result = save(division, scope);

        // Compare
        Division returnedDivision = (Division) result.getRpmObject();
        // Compared twice, once against the save result and once after a fresh load, so a value the
        // save echoes back but never persists still fails the test.
        DivisionFixture.compare(division, returnedDivision, scope);

        // Load
        returnedDivision = (Division) load(returnedDivision, scope, loadFromId);
        DivisionFixture.compare(division, returnedDivision, scope);

        return returnedDivision;
    }

    /**
     * Delete a Division.
     * @param division to delete
     */
    private void deleteDivision(Division division, boolean loadFromId)
        throws Exception {

        delete(division);

        // Check if it's been deleted
        Division deletedDivision = loadDeletedDivision(division, loadFromId);
        // A deleted division must come back as null or throw; any object returned here fails the
        // test.
        assertNull(deletedDivision);
    }

    /**
     * Make a load, with or without scope, from Id or XPath.
     * 
     * @param division
     *            If the load is done from ID, a dummy Division is send with the
     *            ID set.
     * @param scope =
     *            null to load without scope.
     * @return The loaded object.
     */
    private RPMObject load(Division division, ClientCostCenterScope scope,
        boolean loadFromId) throws Exception {

        RPMObject division1 = null;
        if (loadFromId) {
            // A fresh Division with only the ID set, so the load is keyed by ID alone and ignores
            // the other fields of the passed object.
            RPMObject dummyDivision = new Division();
            dummyDivision.setID(division.getID());
            division1 = loadFromID(dummyDivision, scope);
        } else {
            // The XPath compares the id as a quoted string, for example /Division[id='123'].
            RPMObject[] divisions =
                loadFromXpath("/Division[id='" + division.getID() + "']",
                    scope);
            // Null and an empty array both mean "not found" and map to null, which the delete
            // check accepts.
            if ((divisions != null) && (divisions.length != 0)) {
                division1 = divisions[0];
            } else {
                division1 = null;
            }
        }
        return division1;
    }

    private Division loadDeletedDivision(Division division, boolean loadFromId)
        throws Exception {
        try {
            // Load without scope to check if ot has been deleted
            division = (Division) load(division, null, loadFromId);
        } catch (Exception e) {
            // Normal case Division deleted => Exception
            division = null;
        }

        return division;
    }

    /**
     * It would be even better if we check modified and not modified ???
     * container
     *
     * @param costCenterScope the cost center scope
     * @param loadFromId <code>true</code> if the division must be loaded from its id,
     *        <code>false</code> otherwise
     */
    private void update(ClientCostCenterScope costCenterScope, boolean loadFromId)
        throws AssertionError, Exception {
        // Fields are updated before structure, and each step saves and reloads, so the structure
        // change runs against the server's current copy.
        Division division = insertDivision(costCenterScope, loadFromId);

        // Update this Division
        division = updateDivisionFields(division, costCenterScope, loadFromId);

        // Update structure
        division = updateDivisionStructure(division, costCenterScope,
                loadFromId);

        // Delete
        deleteDivision(division, loadFromId);
    }

    /**
     * Update the division fields.
     *
     * @param division the division object
     * @return The division object
     */
    private Division updateDivisionFields(Division division,
        ClientCostCenterScope scope, boolean loadFromId) throws Exception {

        return updateDivision(division, scope, loadFromId, false);
    }

    /**
     * Update the division structure.
     *
     * @param division the division object
     * @return The division object
     */
    private Division updateDivisionStructure(Division division,
        ClientCostCenterScope scope, boolean loadFromId) throws Exception {

        return updateDivision(division, scope, loadFromId, true);
    }

    /**
     * Update the division fields and/or structure.
     *
     * @param division the division object
     * @param updateStructure <code>true</code> if the updated fields must include structure
     * @return The division object
     */
    private Division updateDivision(Division division,
        ClientCostCenterScope scope, boolean loadFromId,
        boolean updateStructure) throws Exception {

        // Check
        // Update everything
        if (updateStructure) {
            // Adds DELTA_NB_CLIENT_COST_CENTERS (2) more client cost centers to the existing
            // division structure.
            DivisionFixture.updateFixtureStructure(division,
                DELTA_NB_CLIENT_COST_CENTERS, scope, this);
        } else {
            DivisionFixture.updateFixtureFields(division, scope);
        }

        SingleResult result = save(division, scope);
        Division returnedDivision = (Division) result.getRpmObject();
        DivisionFixture.compare(division, returnedDivision, scope);

        // Load
        returnedDivision = (Division) load(returnedDivision, scope, loadFromId);
        DivisionFixture.compare(division, returnedDivision, scope);

        // Callers go on with the reloaded copy, so later updates and the final delete act on
        // server state.
        return returnedDivision;
    }
}
