package com.ibm.rpm.client.junit.asset.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.asset.scope.CrossChargeFinancialsScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.asset.fixtures.AssetCrossChargeFinancialsFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.clientcostcenters.containers.AbstractCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Round-trip tests for the cross-charge financials of one Asset, charged to one client cost
 * center. Every test saves the records built in setUp before loading them, so the loads depend on
 * server-assigned IDs.
 */
public class TestAssetCrossChargeFinancials extends ClientTestController {

    // Main Asset
    private Asset mainAsset;

    // Main CrossChargeFinancials Scope
    private CrossChargeFinancialsScope mainCrossChargeFinancialsScope;

    // List of CrossChargeFinancials to be referenced to the Main Asset
    private CrossChargeFinancials[] crossChargeFinancials;
    /**
     * Cost centers the cross-charge records point at. Only the CLIENT_I slot is filled, and
     * PROPOSAL_I is never used here.
     */
    private AbstractCostCenter[] projectOrClient;

    /**
     * Sizes both arrays. Raising it past 1 leaves slots of projectOrClient null, and the
     * single-result length checks in the XPath tests would then fail.
     */
    public static final int NUMBER_RECORDS = 1;
    public static final int CLIENT_I = 0;
    public static final int PROPOSAL_I = 1;

    /**
     * Each test gets a newly saved Asset and client cost center, plus unsaved cross-charge records
     * attached to that Asset.
     */
    public void setUp() throws Exception {
        super.setUp();

        // Create and save an Asset fixture
        mainAsset = AssetFixture.createSaveFixture(null, this);

        // Initialize the CrossChargeFinancials array
        crossChargeFinancials = new CrossChargeFinancials[NUMBER_RECORDS];
        // Sized by NUMBER_RECORDS, so with 1 the only slot is CLIENT_I = 0.
        projectOrClient = new AbstractCostCenter[NUMBER_RECORDS];

        // Save the asset
        save(mainAsset, null);

        // Create a Client to be referenced by the Asset CrossChargeFinancials
        projectOrClient[CLIENT_I] = ClientCostCenterFixture.createSaveFixture(this);

        // Create a list of CrossChargeFinancials to be referenced to the
        // Asset
        crossChargeFinancials = AssetCrossChargeFinancialsFixture.createFixture(mainAsset,
                projectOrClient, NUMBER_RECORDS);
        // The records are attached to the Asset only in memory here. They are written to the
        // server when a test calls saveCrossChargeFinancials.
        mainAsset.setCrossChargeFinancials(crossChargeFinancials);

        // Create the Main Scopes
        mainCrossChargeFinancialsScope = new CrossChargeFinancialsScope();
        // The scope reaches the owning Asset and the charged client cost center, so scoped loads
        // and compares take in both relations.
        mainCrossChargeFinancialsScope.setParent(new AssetScope());
        mainCrossChargeFinancialsScope.setCostCenter(new ClientCostCenterScope());
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * CASE 1 Test save the object with no scope and load the object using loadFromXPath. The scope
     * when loading will be null.
     * @throws AssertionError
     * @throws Exception::: Test fails if a problem exists
     * @see com.ibm.rpm.framework.RPMObject
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
        // Save the CrossChargeFinancials
        saveCrossChargeFinancials(crossChargeFinancials);

        // The filter uses the ID written back into crossChargeFinancials[0] by the save, so the
        // save above must come first.
        RPMObject[] loadedCrossChargeFinancials = loadFromXpath("/CrossChargeFinancials[id='"
                + crossChargeFinancials[0].getID() + "']", null);

        assertNotNull(loadedCrossChargeFinancials);
        assertTrue(loadedCrossChargeFinancials[0] instanceof CrossChargeFinancials);
        // One saved record must match exactly one result. The element check above runs first, so
        // an empty result fails there.
        assertEquals(1, loadedCrossChargeFinancials.length);

        AssetCrossChargeFinancialsFixture.compare(crossChargeFinancials[0],
                ((CrossChargeFinancials) loadedCrossChargeFinancials[0]), null);
    }

    /**
     * CASE 2 Test save the object with no scope and load the object using loadFromXPath. The scope
     * when loading will be a scoped object.
     * @throws AssertionError
     * @throws Exception::: Test fails if a problem exists
     * @see com.ibm.rpm.framework.RPMObject
     */
    public void testLoadFromXPathIncludeAsset() throws AssertionError, Exception {
        // Save the CrossChargeFinancials
        saveCrossChargeFinancials(crossChargeFinancials);

        // This path goes through the owning Asset, and the record must be found under that parent.
        RPMObject[] loadedCrossChargeFinancials = loadFromXpath("/Asset[Id='" + mainAsset.getID()
                + "']/CrossChargeFinancials[Id='" + crossChargeFinancials[0].getID() + "']",
                mainCrossChargeFinancialsScope);

        assertNotNull(loadedCrossChargeFinancials);
        assertEquals(1, loadedCrossChargeFinancials.length);
        assertTrue(loadedCrossChargeFinancials[0] instanceof CrossChargeFinancials);

        AssetCrossChargeFinancialsFixture.compare(crossChargeFinancials[0],
                ((CrossChargeFinancials) loadedCrossChargeFinancials[0]),
                mainCrossChargeFinancialsScope);

        // Without an ID filter, this loads every record under the Asset. The count of 1 holds
        // because each test creates a new Asset with NUMBER_RECORDS = 1.
        loadedCrossChargeFinancials = loadFromXpath("/Asset[Id='" + mainAsset.getID()
                + "']/CrossChargeFinancials", mainCrossChargeFinancialsScope);

        assertNotNull(loadedCrossChargeFinancials);
        assertEquals(1, loadedCrossChargeFinancials.length);

        // Copies the loaded RPMObject[] into a typed array so the array form of compare can be
        // used. Every element must be a CrossChargeFinancials, or an ArrayStoreException is
        // thrown.
        CrossChargeFinancials[] newCrossChargeFinancials = Arrays
                .asList(loadedCrossChargeFinancials).toArray(new CrossChargeFinancials[0]);

        AssetCrossChargeFinancialsFixture.compare(crossChargeFinancials, newCrossChargeFinancials);
    }

    /**
     * CASE 3 Test save the charged object with no scope and load it using loadFromXPath. The scope
     * when loading will be a scoped charged object.
     * @throws AssertionError
     * @throws Exception::: Test fails if a problem exists
     * @see com.ibm.rpm.framework.RPMObject
     */
    public void testLoadChargedElementFromXPathIncludeCrossChargeFinancials()
            throws AssertionError, Exception {
        // Save the CrossChargeFinancials
        saveCrossChargeFinancials(crossChargeFinancials);

        // Walks from the record to the cost center it charges. The cast is valid because slot
        // CLIENT_I holds a client cost center.
        RPMObject[] loadedClientCostCenter = loadFromXpath("/CrossChargeFinancials[Id='"
                + crossChargeFinancials[0].getID() + "']/ClientCostCenter[Id='"
                + ((ClientCostCenter) projectOrClient[CLIENT_I]).getID() + "']",
                new ClientCostCenterScope());

        assertNotNull(loadedClientCostCenter);
        assertEquals(1, loadedClientCostCenter.length);
        assertTrue(loadedClientCostCenter[0] instanceof ClientCostCenter);

        ClientCostCenterFixture.compare((ClientCostCenter) projectOrClient[CLIENT_I],
                ((ClientCostCenter) loadedClientCostCenter[0]), new ClientCostCenterScope());
    }

    /**
     * CASE 4 Test save the child with no scope and load it using loadFromXPath, filtering on the
     * charged client cost center. The scope when loading will be a scoped child object.
     * @throws AssertionError
     * @throws Exception::: Test fails if a problem exists
     * @see com.ibm.rpm.framework.RPMObject
     */
    public void testLoadCrossChargeFinancialsFromXPathNestedChargedObjects()
            throws AssertionError, Exception {
        // Save the CrossChargeFinancials
        saveCrossChargeFinancials(crossChargeFinancials);

        // Filters records by a nested condition on the charged cost center. A new cost center per
        // test keeps the match at exactly one.
        RPMObject[] loadedCrossChargeFinancials = loadFromXpath("/CrossChargeFinancials"
                + "[ClientCostCenter[Id='"
                + projectOrClient[CLIENT_I].getID() + "']]",
                mainCrossChargeFinancialsScope);

        assertNotNull(loadedCrossChargeFinancials);
        assertEquals(1, loadedCrossChargeFinancials.length);
    }

    /**
     * CASE 5 Test save the object with no scope and load the object using loadFromID. The scope
     * when loading will be null.
     * @throws AssertionError
     * @throws Exception::: Test fails if a problem exists
     * @see com.ibm.rpm.framework.RPMObject
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
        // Save the CrossChargeFinancials
        saveCrossChargeFinancials(crossChargeFinancials);

        // Collects the loaded records, but nothing reads the list in this test.
        List loadedCrossChargeFinancials = new LinkedList();
        CrossChargeFinancials loadedCrossChargeFinancial;
        for (int i = 0; i < crossChargeFinancials.length; i++) {
            loadedCrossChargeFinancial = loadCrossChargeFinancial(crossChargeFinancials[i], null);
            AssetCrossChargeFinancialsFixture.compare(crossChargeFinancials[i],
                    loadedCrossChargeFinancial, null);
            loadedCrossChargeFinancials.add(loadedCrossChargeFinancial);
        }
    }

    /**
     * CASE 6 Test save the object with a Scope and load the object using loadFromID. The scope when
     * loading will be a scoped object.
     * @throws AssertionError
     * @throws Exception::: Test fails if a problem exists
     * @see com.ibm.rpm.framework.RPMObject
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        // Save the CrossChargeFinancials
        saveCrossChargeFinancials(crossChargeFinancials);

        // The loaded records are kept so the second loop can delete them once every compare has
        // passed.
        List loadedCrossChargeFinancials = new LinkedList();
        CrossChargeFinancials loadedCrossChargeFinancial;
        for (int i = 0; i < crossChargeFinancials.length; i++) {
            loadedCrossChargeFinancial = loadCrossChargeFinancial(crossChargeFinancials[i],
                    mainCrossChargeFinancialsScope);
            AssetCrossChargeFinancialsFixture.compare(crossChargeFinancials[i],
                    loadedCrossChargeFinancial, mainCrossChargeFinancialsScope);
            loadedCrossChargeFinancials.add(loadedCrossChargeFinancial);
        }

        // Each deletion is checked by reloading and expecting no object back.
        for (int i = 0; i < loadedCrossChargeFinancials.size(); i++) {
            deleteCrossChargeFinancial(
                    (CrossChargeFinancials) loadedCrossChargeFinancials.get(i),
                    mainCrossChargeFinancialsScope);
        }
    }

    /**
     * CASE 7 Test update the object with no scope and load it using loadFromID. The scope when
     * loading will be null.
     * @throws AssertionError
     * @throws Exception::: Test fails if a problem exists
     * @see com.ibm.rpm.framework.RPMObject
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
        // Save the CrossChargeFinancials
        saveCrossChargeFinancials(crossChargeFinancials);

        // The updated records get the saved IDs below, so saving them changes the existing rows
        // instead of inserting new ones.
        CrossChargeFinancials[] updatedCrossChargeFinancials = AssetCrossChargeFinancialsFixture
                .updateFixture(mainAsset, projectOrClient, NUMBER_RECORDS);
        CrossChargeFinancials loadedCrossChargeFinancials;

        for (int i = 0; i < crossChargeFinancials.length; i++) {
            updatedCrossChargeFinancials[i].setID(crossChargeFinancials[i].getID());
            // A fixed cost, so the compare after reload checks a value that differs from the one
            // first saved.
            updatedCrossChargeFinancials[i].setCost(new Double(1000.5));

            // Null comes back only when the record is marked deleted, and in that case the reload
            // is skipped.
            updatedCrossChargeFinancials[i] = saveCrossChargeFinancial(updatedCrossChargeFinancials[i]);
            if (updatedCrossChargeFinancials[i] != null) {
                loadedCrossChargeFinancials = loadCrossChargeFinancial(
                        updatedCrossChargeFinancials[i], null);
                AssetCrossChargeFinancialsFixture.compare(updatedCrossChargeFinancials[i],
                        loadedCrossChargeFinancials, null);
            }
        }
    }

    /**
     * CASE 8 Test update the object with a Scope and load it using loadFromID. The scope when
     * loading will be a scoped object.
     * @throws AssertionError
     * @throws Exception::: Test fails if a problem exists
     * @see com.ibm.rpm.framework.RPMObject
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
        // Save the CrossChargeFinancials
        saveCrossChargeFinancials(crossChargeFinancials);

        // Same as the unscoped update, except that the save result is reloaded and compared
        // through the full scope.
        CrossChargeFinancials[] updatedCrossChargeFinancials = AssetCrossChargeFinancialsFixture
                .updateFixture(mainAsset, projectOrClient, NUMBER_RECORDS);
        CrossChargeFinancials loadedCrossChargeFinancials;

        for (int i = 0; i < crossChargeFinancials.length; i++) {
            updatedCrossChargeFinancials[i].setID(crossChargeFinancials[i].getID());
            updatedCrossChargeFinancials[i].setCost(new Double(1000.5));

            // The saved copy, not the local one, is the reference for the compare after reload.
            updatedCrossChargeFinancials[i] = saveCrossChargeFinancial(updatedCrossChargeFinancials[i]);
            if (updatedCrossChargeFinancials[i] != null) {

                loadedCrossChargeFinancials = loadCrossChargeFinancial(
                        updatedCrossChargeFinancials[i], mainCrossChargeFinancialsScope);
                AssetCrossChargeFinancialsFixture.compare(updatedCrossChargeFinancials[i],
                        loadedCrossChargeFinancials, mainCrossChargeFinancialsScope);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS

    /**
     * Private method used to save an array of CrossChargeFinancials objects
     * @param crossChargeFinancials Array of CrossChargeFinancials to be saved
     * @throws Exception : Exception in client api
     */
    private void saveCrossChargeFinancials(CrossChargeFinancials[] crossChargeFinancials)
            throws Exception {
        // Replaces each element with the saved copy, so the caller's array then holds server IDs.
        for (int i = 0; i < crossChargeFinancials.length; i++) {
            crossChargeFinancials[i] = saveCrossChargeFinancial(crossChargeFinancials[i]);
        }
    }

    /**
     * @param p CrossChargeFinancials to be saved
     * @throws AssertionError
     * @throws Exception: If a problem exists
     * @return CrossChargeFinancials
     */
    private CrossChargeFinancials saveCrossChargeFinancial(CrossChargeFinancials p)
            throws AssertionError, Exception {
        // If the object has been marked to be deleted the save operation will
        // returned an empty:
        // -result.getRpmObject -> null
        boolean deleted = p.getDeleted();

        // Saves with the main scope whether or not the record is marked deleted. The flag was read
        // beforehand.
        SingleResult result = save(p, mainCrossChargeFinancialsScope);

        // A record marked deleted must give a result with no object, and null is returned to the
        // caller.
        if (deleted) {
            assertNotNull(result);
            assertNull(result.getRpmObject());
            return null;
        }

        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof CrossChargeFinancials);

        return ((CrossChargeFinancials) result.getRpmObject());
    }

    /**
     * @param crossChargeFinancials CrossChargeFinancials to be reloaded
     * @param scope CrossChargeFinancialsScope used when loading
     * @throws AssertionError
     * @throws Exception: If a problem exists
     * @return CrossChargeFinancials The CrossChargeFinancials reloaded
     */
    private CrossChargeFinancials loadCrossChargeFinancial(CrossChargeFinancials crossChargeFinancials,
            CrossChargeFinancialsScope scope) throws Exception {

        // A new object carrying only the ID, so the loaded state cannot be filled in from the
        // local copy.
        RPMObject obj = new CrossChargeFinancials();
        obj.setID(crossChargeFinancials.getID());

        RPMObject rpmObject = loadFromID(obj, scope);

        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof CrossChargeFinancials);

        return ((CrossChargeFinancials) rpmObject);
    }

    /**
     * @param crossChargeFinancials CrossChargeFinancials to be deleted
     * @param scope CrossChargeFinancialsScope used when reloading
     * @throws AssertionError
     * @throws Exception: If a problem exists
     */
    private void deleteCrossChargeFinancial(CrossChargeFinancials crossChargeFinancials, CrossChargeFinancialsScope scope)
            throws Exception {
        // A load after deletion may either throw or return null. Both count as success, and any
        // other returned object fails the assert.
        delete(crossChargeFinancials);
        RPMObject rpmObject = null;
        try {
            rpmObject = loadFromID(crossChargeFinancials, scope);
        } catch (Exception e) {
            // An exception here is the expected outcome, so it is only logged.
            logger.debug("This is a \"Good\" exception (verifies that the object were deleted)");
        }

        assertNull(rpmObject);
    }

}
