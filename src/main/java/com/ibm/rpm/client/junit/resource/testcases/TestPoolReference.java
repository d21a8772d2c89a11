/*
 * Integration tests that save a pool reference under a freshly saved pool and read it back, either
 * by XPath on its ID or by ID, then compare the loaded object with the saved one through the pool
 * reference fixture. setUp builds the shared scope, with only company size turned on, and the
 * unsaved reference held in mainRef. Each test first saves mainRef and then reloads it.
 * saveReference holds the common save-and-assert steps, and loadReferenceFromId holds the
 * load-and-compare steps.
 */
package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.fixtures.RPMObjectFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolReferenceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolReference;
import com.ibm.rpm.resource.scope.PoolReferenceScope;

public class TestPoolReference extends ClientTestController
{
    private PoolReference mainRef;
    private PoolReferenceScope mainScope;

    public void setUp() throws Exception
    {
        super.setUp();
        mainScope = new PoolReferenceScope();
        mainScope.setCompanySize(true);

        // The reference is built on the pool copy returned by the save, not on the local fixture,
        // so it points at a pool the server has stored.
        Pool pool = PoolFixture.createFixture(false, 0, null, this);
        pool = (Pool) save(pool, null).getRpmObject();
        mainRef = PoolReferenceFixture.createFixture(pool, mainScope);
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception
    {
        mainRef = saveReference(mainRef, null);
        // The XPath filters on the ID the server assigned in the save above, so only the reference
        // just inserted should match; the first element is taken as that reference.
        RPMObject[] rpmObjects = loadFromXpath("/PoolReference[id='"
                + mainRef.getID() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof PoolReference);
        logger.info("Scoping is null");
        logger.info("MainRef: " + mainRef);
        logger.info("LoadedObject: " + rpmObjects[0]);
        PoolReferenceFixture.compare(mainRef, ((PoolReference) rpmObjects[0]),
                null);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        mainRef = saveReference(mainRef, null);
        loadReferenceFromId(mainRef, null);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception
    {
        mainRef = saveReference(mainRef, mainScope);
        loadReferenceFromId(mainRef, mainScope);
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        mainRef = saveReference(mainRef, null);
        PoolReference updatedRef = new PoolReference();
        updatedRef.setID(mainRef.getID());
        // Introspection fills the new object's setters, skipping RPMObjectFixture.skipSetters.
        // Parent and company size are copied from the saved reference afterwards, so these two
        // keep the saved values whatever introspection put there.
        HelperTestUtilities.setByIntrospection(updatedRef,
                0, RPMObjectFixture.skipSetters);
        updatedRef.setParent(mainRef.getParent());
        updatedRef.setCompanySize(mainRef.getCompanySize());

        // The save result is not kept. The comparison below is against updatedRef itself, so the
        // server must store what was sent.
        saveReference(updatedRef, null);
        loadReferenceFromId(updatedRef, null);

    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception
    {
    }

    /**
     * Saves through the controller, asserts that the result holds a PoolReference, and returns
     * that server copy, which carries the assigned ID.
     */
    private PoolReference saveReference(PoolReference p, PoolReferenceScope scope) throws AssertionError, Exception
    {
        SingleResult result = save(p, scope);
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue((result.getRpmObject()) instanceof PoolReference);
        p = (PoolReference) result.getRpmObject();
        return p;
    }

    private void loadReferenceFromId(
            PoolReference objectToCompare, PoolReferenceScope scope) throws AssertionError,
            Exception
    {
        logger.info("loadPoolFromId");
        RPMObject obj = new PoolReference();
        // The ID always comes from mainRef, not from objectToCompare. Callers must therefore pass
        // an object with mainRef's ID, as the update test does by copying it.
        obj.setID(mainRef.getID());

        RPMObject rpmObject = loadFromID(obj, scope);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof PoolReference);
        if (scope != null)
            logger.info("Scoping" + mainScope.toString());
        else 
            logger.info("Scoping is null");
        logger.info("MainRef: " + mainRef);
        logger.info("LoadedObject: " + rpmObject);
        PoolReferenceFixture.compare(objectToCompare, 
                (PoolReference) rpmObject, null);
    }
}
