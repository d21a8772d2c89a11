package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.scope.PoolReferenceScope;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Test class for Pool functionality.
 */
public class TestPool extends ClientTestController
{
    /**
     * Set by each test; tests that save it leave the record in place.
     */
    private Pool mainPool;
    /**
     * Filled from the last loadPoolFromId so tearDown can delete the parent the fixture may
     * create.
     */
    private Pool parent = null;
    private PoolScope mainScope = new PoolScope();
    private int nbChildren = 2;


    /**
     * mainScope is recreated so flags set by one test do not leak into the next.
     */
    public void setUp() throws Exception
    {
        super.setUp();
        mainScope = new PoolScope();
    }


    public void tearDown() throws Exception
    {

        // Delete errors are ignored so cleanup cannot hide the test's own result.
        if (parent != null)
        {
            try
            {
                delete(parent);
            }
            catch (Exception e)
            {
            }
        }
        super.tearDown();
    }


    /**
     * Testing saving and loading a Pool with attribute assignments in the scope.
     *
     * @throws Exception
     */
    public void testInsertWithPoolAttributeAssignment() throws AssertionError, Exception
    {
        // building the attribute assignments in the scope
        mainScope.setAttributeAssignments(true);
        // Built after the flag is set so the fixture fills the attribute assignments the scope
        // asks for.
        mainPool = PoolFixture.createFixture(false, nbChildren, mainScope, this);

        Pool saved = savePool(mainPool, mainScope);
        // Copying the server ID back lets the later load find the stored record while comparing
        // against the locally built values.
        mainPool.setID(saved.getID());
        loadPoolFromId(mainPool, mainScope);
    }


    /**
     * Testing saving a Pool with a Domain scope
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithPoolDomain() throws AssertionError, Exception
    {
        mainScope.setDomain(new PoolDomainScope());
        // 0 children keeps this save small; only the domain part is exercised.
        mainPool = PoolFixture.createFixture(false, 0, mainScope, this);

        Pool saved = savePool(mainPool, mainScope);
        mainPool.setID(saved.getID());
        loadPoolFromId(mainPool, mainScope);
    }


    /**
     * Testing resource assignment of a pool
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithResourceAssignment() throws AssertionError, Exception
    {
        mainScope.setResourceAssignments(true);
        mainPool = PoolFixture.createFixture(false, nbChildren, mainScope, this);

        Pool saved = savePool(mainPool, mainScope);
        mainPool.setID(saved.getID());
        loadPoolFromId(mainPool, mainScope);
    }


    /**
     * Testing the administrative tasks of a pool
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithAdministrativeTasks() throws AssertionError, Exception
    {
        mainScope.setAdministrativeTasks(true);
        mainPool = PoolFixture.createFixture(false, nbChildren, mainScope, this);

        Pool saved = savePool(mainPool, mainScope);
        mainPool.setID(saved.getID());
        loadPoolFromId(mainPool, mainScope);

    }


    /**
     * testing the insertion and loading of a Pool without resources included
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithoutResource() throws AssertionError, Exception
    {
        // Starts from the full scope, then removes resources from both scope and pool so the
        // compare skips them.
        initWithFullScope();
        mainScope.setResources(null);
        mainPool.setResources(null);

        Pool saved = savePool(mainPool, mainScope);
        mainPool.setID(saved.getID());

        loadPoolFromId(mainPool, mainScope);
    }


    /**
     * Testing the insert and load from Xpath with a pool,to have a lighter save no child and no
     * scope are inserted into the tested pool
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception
    {
        mainPool = PoolFixture.createFixture(false, 0, null, this);

        Pool saved = savePool(mainPool, null);
        mainPool.setID(saved.getID());

        // Example: ID "P1" gives /Pool[Id='P1'].
        String path = "/Pool[Id='" + mainPool.getID() + "']";
        RPMObject[] rpmObjects = loadFromXpath(path, null);

        assertNotNull(rpmObjects);
        // Only the first element is checked; the path selects by ID.
        assertTrue(rpmObjects[0] instanceof Pool);
        PoolFixture.compare(mainPool, (Pool) rpmObjects[0], null);

    }

    public void testLoadFromName() throws AssertionError, Exception
    {
        mainPool = PoolFixture.createFixture(false, 0, null, this);

        Pool saved = savePool(mainPool, null);
        mainPool.setID(saved.getID());

        // Names are not unique, so every match is checked rather than just the first.
        String path = "/Pool[name='" + mainPool.getName() + "']";
        RPMObject[] rpmObjects = loadFromXpath(path, null);

        assertNotNull(rpmObjects);
        for (int i = 0; i < rpmObjects.length; i++)
        {
            assertTrue(rpmObjects[i] instanceof Pool);
            // Both sides are trimmed because the stored name may differ only in padding.
            assertTrue(((Pool) rpmObjects[i]).getName().trim().equals(mainPool.getName().trim()));
        }                
    }


    /**
     * Testing the insertion and loading of a Pool with no scope
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        mainPool = PoolFixture.createFixture(false, 0, null, this);

        Pool saved = savePool(mainPool, null);
        mainPool.setID(saved.getID());

        loadPoolFromId(mainPool, null);
    }


    /**
     * same as the upper one testInsertWithNoScopeLoadFromID but with a defined scope
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception
    {
        initWithFullScope();

        Pool saved = savePool(mainPool, mainScope);
        mainPool.setID(saved.getID());

        loadPoolFromId(mainPool, mainScope);

    }


    /**
     * ########################### Update tests #########################################
     */

    /**
     * Updating a save Pool object with no scope
     *
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        mainPool = PoolFixture.createFixture(false, 0, null, this);
        Pool saved = savePool(mainPool, null);
        mainPool.setID(saved.getID());

        // A second, independent fixture saved under the first pool's ID turns the save into an
        // update of that pool.
        Pool updatedPool = PoolFixture.createFixture(false, 0, null, this);

        updatedPool.setID(mainPool.getID());

        savePool(updatedPool, null);

        loadPoolFromId(updatedPool, null);

    }


    /**
     * Updating a save Pool object with a defined scope
     *
     * @throws AssertionError
     * @throws Exception
     */

    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception
    {
        initWithFullScope();

        Pool saved = savePool(mainPool, mainScope);

        // Built from the server's returned object so IDs of nested elements are kept.
        Pool updatedPool = PoolFixture.updateFixture(saved, this);
        savePool(updatedPool, mainScope);
        loadPoolFromId(updatedPool, mainScope);

    }


    /**
     * ########################### Delete tests #########################################
     */

    /**
     * Deleting all created Pool test objects
     */
    public void testDeleteAll() throws Exception
    {
        // Clears Pool objects the other tests leave behind.
        deleteAllTestObjects(Pool.class);
    }


    /**
     * ########################### Private methods #########################################
     */

    /**
     * Saves the pool and returns the object sent back by the server.
     */
    private Pool savePool(Pool p, PoolScope scope) throws AssertionError, Exception
    {
        // The returned object holds server-set values such as the ID.
        SingleResult result = this.save(p, scope);
        p = (Pool) result.getRpmObject();
        return p;
    }

    /**
     * This method loads the pool from the database thanks to it's ID
     */
    private void loadPoolFromId(Pool objectToCompare, PoolScope scope) throws AssertionError,
            Exception
    {
        logger.info("loadPoolFromId");
        // Only the ID is set, so the load cannot pick up local values.
        RPMObject obj = new Pool();
        obj.setID(objectToCompare.getID());
        RPMObject rpmObject = loadFromID(obj, scope);

        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Pool);
        if (scope != null)
        {
            logger.info("Scoping" + scope.toString());
        }
        else
        {
            logger.info("Scoping is null");
        }
        logger.info("======================");
        logger.info("ObjectToCompare: " + objectToCompare);
        logger.info("======================");
        logger.info("LoadedObject: " + rpmObject);

        // Already asserted non-null; parent may still be null when the pool has none.
        if (rpmObject != null)
        {
            // Recorded for tearDown; each call overwrites the previous value.
            parent = (Pool) rpmObject.getParent();

        }
        PoolFixture.compare(objectToCompare, (Pool) rpmObject, scope);

    }


    /**
     * This methods builds the fixture
     */
    private void initWithFullScope() throws Exception
    {

        // Every part of the scope is turned on so the full-scope tests cover the whole pool graph.
        PoolScope parentScope = new PoolScope();
        mainScope.setParent(parentScope);
        mainScope.setAttributeAssignments(true);
        mainScope.setPools(new PoolScope());
        mainScope.setPoolReferences(new PoolReferenceScope());
        mainScope.setAttributeAssignments(true);
        mainScope.setResources(new ResourceScope());
        mainScope.setDomain(new PoolDomainScope());
        mainScope.setResourceAssignments(true);
        mainScope.setAdministrativeTasks(true);
        // true makes the fixture build with a parent; that parent is what tearDown deletes.
        mainPool = PoolFixture.createFixture(true, nbChildren, mainScope, this);
    }


    /**
     * Tests that passing ReloadType.None as a parameter to the "save" method actually returns null.
     * 
     * @throws Exception
     */
    public void testReloadTypeNone() throws Exception
    {

        mainPool = PoolFixture.createFixture(false, 0, mainScope, this);
        // Calls the interface directly because savePool does not pass a reload type.
        SingleResult save = getApplicationInterface().save(sessionid, mainPool, mainScope,
                ReloadType.None);
        // With ReloadType.None the server sends no object back.
        assertNull(save.getRpmObject());

    }
}
