package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.PoolDomainFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * This class tests the behaviour of the PoolDomain client services.
 *
 */
public class TestPoolDomains extends ClientTestController {
    //~ Instance fields ------------------------------------------------------------------------

    private PoolDomainScope msScope;

    /**
     * Depth of the scope built in setUp.
     */
    private static final int NB_LEVELS = 4;

    /**
     * Number of PoolDomains the fixture creates on each level.
     */
    private static final int NB_POOL_DOMAINS_BY_LEVEL = 2;

    /**
     * Number of PoolDomains the structure update changes on each level.
     */
    private static final int DELTA_NB_POOL_DOMAINS_BY_LEVEL = 1;

    //~ Constructors ---------------------------------------------------------------------------

    /**
     * Creates a new TestPoolDomains object.
     *
     * @param testName
     */
    public TestPoolDomains(String testName) {
        setName(testName);
    }

    //~ Methods --------------------------------------------------------------------------------

    /**
     * This method initializes the scope.
     *
     * @throws Exception
     */
    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // The first argument to createScope is 1 here and 3 in testDeleteChild.
        msScope = PoolDomainFixture.createScope(1, NB_LEVELS);
    }

    /**
     * This method tears down the test.
     *
     * @throws Exception
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * This method tests the insert operation with no scope, after the new PoolDomains are reloaded
     * by XPath.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromXPath()
        throws AssertionError, Exception {
        insert(null, false);
    }

    /**
     * This method tests the insert operation with no scope, after the new PoolDomains are reloaded
     * based on their IDs.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromID()
        throws AssertionError, Exception {
        insert(null, true);
    }

    /**
     * This method tests the insert operation with scope, after the new PoolDomains are reloaded
     * based on their IDs.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithScopeLoadFromID()
        throws AssertionError, Exception {
        insert(msScope, true);
    }

    /**
     * This method tests the update operation with no scope, after the new PoolDomains are reloaded
     * based on their IDs.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromID()
        throws AssertionError, Exception {
        update(null, true);
    }

    /**
     * This method tests the update operation with scope, after the new PoolDomains are reloaded
     * based on their IDs.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromID()
        throws AssertionError, Exception {
        update(msScope, true);
    }

    /**
     * This method tests the delete operation over a PoolDomain child.
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testDeleteChild()
        throws AssertionError, Exception {
        // This test builds its own scope and a tree with two PoolDomains per level, separate from
        // the shared scope.
        PoolDomainScope mScope = PoolDomainFixture.createScope(3, 4);
        PoolDomain poolDomain = PoolDomainFixture.createFixture(2, mScope);
        SingleResult result = save(poolDomain, mScope);
        PoolDomain returnedPoolDomain = (PoolDomain) result.getRpmObject();

        PoolDomainFixture.compare(poolDomain, returnedPoolDomain, mScope);

        // The scope is rebuilt with depth NB_LEVELS for the XPath reload.
        mScope = PoolDomainFixture.createScope(3, NB_LEVELS);

        RPMObject[] rpmObjects = loadFromXpath("/PoolDomain[name='" + poolDomain.getName() + "']", mScope);

        // Index 0 is read before any null or length check, so an empty result throws instead of
        // failing an assertion.
        PoolDomainFixture.compare(poolDomain, (PoolDomain) rpmObjects[0], mScope);

        PoolDomain mainPoolDomain = (PoolDomain) rpmObjects[0];

        assertNotNull(mainPoolDomain);

        PoolDomain myChild11 = mainPoolDomain.getPoolDomains()[0];

        assertNotNull(myChild11);

        // The tree needs at least two children at the top level; the second one is deleted.
        PoolDomain myChild12 = mainPoolDomain.getPoolDomains()[1];

        assertNotNull(myChild12);

        delete(myChild12);

        rpmObjects = loadFromXpath("/PoolDomain[name='" + myChild12.getName() + "']", mScope);

        // After the delete, loadFromXpath must return null rather than an empty array for the test
        // to pass.
        assertNull(rpmObjects);
    }

    /**
     *
     * @param poolDomainScope
     * @param loadFromId
     * @throws AssertionError
     * @throws Exception
     */
    private void insert(PoolDomainScope poolDomainScope, boolean loadFromId)
        throws AssertionError, Exception {
        // Deletes what the insert created, so the test leaves nothing on the server when it
        // passes.
        PoolDomain poolDomain = insertPoolDomain(poolDomainScope, loadFromId);
        deletePoolDomain(poolDomain, loadFromId);
    }

    /**
     *
     * @param poolDomainScope
     * @param loadFromId
     * @throws AssertionError
     * @throws Exception
     */
    private void update(PoolDomainScope poolDomainScope, boolean loadFromId)
        throws AssertionError, Exception {
        PoolDomain poolDomain = insertPoolDomain(poolDomainScope, loadFromId);

        // Each step works on the object reloaded by the step before; fields change first, then the
        // structure.
        poolDomain = updatePoolDomainFields(poolDomain, poolDomainScope, loadFromId);
        poolDomain = updatePoolDomainStructure(poolDomain, poolDomainScope, loadFromId);
        deletePoolDomain(poolDomain, loadFromId);
    }

    /**
     *
     * @param scope
     * @param loadFromId
     * @return the reloaded PoolDomain object.
     * @throws Exception
     */
    private PoolDomain insertPoolDomain(PoolDomainScope scope, boolean loadFromId)
        throws Exception {
        PoolDomain poolDomain = PoolDomainFixture.createFixture(NB_POOL_DOMAINS_BY_LEVEL, scope);
        SingleResult result = save(poolDomain, scope);
        PoolDomain returnedPoolDomain = (PoolDomain) result.getRpmObject();

        // The fixture must match both the object the save returns and the freshly loaded one.
        PoolDomainFixture.compare(poolDomain, returnedPoolDomain, scope);
        returnedPoolDomain = (PoolDomain) load(returnedPoolDomain, scope, loadFromId);
        PoolDomainFixture.compare(poolDomain, returnedPoolDomain, scope);
        return returnedPoolDomain;
    }

    /**
     *
     * @param poolDomain
     * @param scope
     * @param loadFromId
     * @return the reloaded PoolDomain object.
     * @throws Exception
     */
    private PoolDomain updatePoolDomainFields(PoolDomain poolDomain, PoolDomainScope scope, boolean loadFromId)
        throws Exception {
        return updatePoolDomain(poolDomain, scope, loadFromId, false);
    }

    /**
     *
     * @param poolDomain
     * @param scope
     * @param loadFromId
     * @return the reloaded PoolDomain object.
     * @throws Exception
     */
    private PoolDomain updatePoolDomainStructure(PoolDomain poolDomain, PoolDomainScope scope, boolean loadFromId)
        throws Exception {
        return updatePoolDomain(poolDomain, scope, loadFromId, true);
    }

    /**
     *
     * @param poolDomain
     * @param scope
     * @param loadFromId
     * @param updateStructure
     * @return the reloaded PoolDomain object.
     * @throws Exception
     */
    private PoolDomain updatePoolDomain(PoolDomain poolDomain, PoolDomainScope scope, boolean loadFromId,
        boolean updateStructure) throws Exception {
        if (updateStructure) {
            PoolDomainFixture.updateFixtureStructure(poolDomain, DELTA_NB_POOL_DOMAINS_BY_LEVEL, NB_POOL_DOMAINS_BY_LEVEL, scope);
        } else {
            PoolDomainFixture.updateFixtureFields(poolDomain, scope);
        }

        SingleResult result = save(poolDomain, scope);
        PoolDomain returnedPoolDomain = (PoolDomain) result.getRpmObject();

        PoolDomainFixture.compare(poolDomain, returnedPoolDomain, scope);
        returnedPoolDomain = (PoolDomain) load(returnedPoolDomain, scope, loadFromId);
        PoolDomainFixture.compare(poolDomain, returnedPoolDomain, scope);
        return returnedPoolDomain;
    }

    /**
     *
     * @param poolDomain
     * @param loadFromId
     * @throws Exception
     */
    private void deletePoolDomain(PoolDomain poolDomain, boolean loadFromId)
        throws Exception {
        delete(poolDomain);

        PoolDomain deletedPoolDomain = loadDeletedPoolDomain(poolDomain, loadFromId);

        assertNull(deletedPoolDomain);
    }

    /**
     *
     * @param poolDomain
     * @param poolDomainScope
     * @param loadFromId
     * @return the loaded object, or null if none was found by XPath.
     * @throws Exception
     */
    private RPMObject load(PoolDomain poolDomain, PoolDomainScope poolDomainScope, boolean loadFromId)
        throws Exception {
        RPMObject[] objs = null;

        if (loadFromId) {
            // Unlike the Organizational test, a plain PoolDomain is used for the ID load, whatever
            // the object's level.
            RPMObject obj = new PoolDomain();
            obj.setID(poolDomain.getID());
            return loadFromID(obj, poolDomainScope);
        } else {
            // The XPath uses the POOLDOMAIN element; the ID is put in without escaping.
            objs = loadFromXpath("/POOLDOMAIN[id='" + poolDomain.getID() + "']", poolDomainScope);
        }

        if ((objs == null) || (objs.length == 0)) {
            return null;
        }

        return objs[0];
    }

    /**
     *
     * @param poolDomain
     * @param loadFromId
     * @return the loaded PoolDomain object, or null if it can not be loaded.
     * @throws Exception
     */
    private PoolDomain loadDeletedPoolDomain(PoolDomain poolDomain, boolean loadFromId)
        throws Exception {
        PoolDomain deletedPoolDomain = null;

        try {
            deletedPoolDomain = (PoolDomain) load(poolDomain, null, loadFromId);
        } catch (Exception e) {
            deletedPoolDomain = null;
        }

        return deletedPoolDomain;
    }
}
