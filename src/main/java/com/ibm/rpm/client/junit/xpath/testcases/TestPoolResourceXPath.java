package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * This class provides tests for loading Resources and Pools by combination of 
 * Pool containment with XPATH. 
 */
public class TestPoolResourceXPath extends ClientTestController {

    Pool parentPool = null;

    Pool childPool = null;

    Resource resource = null;
    
    //loaded xpath objects.
    Pool loadedChildPool = null;
    
    Pool loadedParentPool = null;

    Resource loadedResource = null;

    /**
     * Sets up the test environment.
     * @exception Exception If an error occur.
     */
    public void setUp()
            throws Exception {
        super.setUp();
        
        //Prepare the ScopeChain.
        PoolScope mainScope = new PoolScope();
        // The inner scope makes the saved parent come back with its child pool and that pool's
        // resources; setUp reads both below.
        PoolScope scope = new PoolScope();
        mainScope.setPools(scope);
        scope.setPools(new PoolScope());
        scope.setResources(new ResourceScope());
        
        //create the original fixtures.
        parentPool = PoolFixture.createFixture(false, 1, mainScope, this);
        SingleResult result = save(parentPool, mainScope);
        // The saved copy replaces the local one, so names and user names below are the ones the
        // server holds.
        parentPool = (Pool)result.getRpmObject();
        // Indexing assumes the save returned at least one child pool with at least one resource;
        // otherwise setUp fails with an index error.
        childPool = parentPool.getPools()[0];
        resource = childPool.getResources()[0];        
    }

    /**
     * Resets the test state.
     * @exception Exception If an error occur.
     */
    public void tearDown()
            throws Exception {
        super.tearDown();
    }
    
    /**
     * Tests loading by particular Resource in Pool
     * 
     * @exception Exception If an error occur.
     */
    public void testResourceInPoolXpath()
            throws Exception {

        //Prepare the scope 
        ResourceScope resScope = new ResourceScope();
        // The parent PoolScope makes each loaded resource carry its pool, which the loop casts and
        // checks.
        resScope.setParent(new PoolScope());

        //perform search
        RPMObject[] result = loadFromXpath("/Pool[name = '" + 
                childPool.getName() +
                "']/Resource[username='" + 
                resource.getUserName() + 
                "']",
                resScope);
        // Only non-null is asserted; an empty result skips the loop and the test passes without
        // checking anything.
        assertNotNull(result);

        // check the attributes of the Resource
        for (int i = 0; i < result.length; i++) {
            assertTrue(result[i] instanceof Resource);
            loadedResource = (Resource)result[i];
            loadedChildPool = (Pool)loadedResource.getParent();
            // Names are compared ignoring case, so a case change on the server still passes.
            assertTrue(loadedResource.getUserName().equalsIgnoreCase(resource.getUserName()));
            assertTrue(loadedChildPool.getName().equalsIgnoreCase(childPool.getName()));
        }
    }

    /**
     * Tests loading by particular Resource in Pool in Pool
     * 
     * @exception Exception If an error occur.
     */
    public void testResourceInPoolInPoolXpath()
            throws Exception {

        //Prepare the scope 
        ResourceScope resScope = new ResourceScope();
        resScope.setParent(new PoolScope());
        // Two parent levels are scoped so getParent can be followed from resource to child pool to
        // parent pool; with only one level the second getParent has no pool to return.
        resScope.getParent().setParent(new PoolScope());

        //perform search
        RPMObject[] result = loadFromXpath("/Pool[name = '" + 
                parentPool.getName() +
                "']/Pool[name = '" +
                childPool.getName() +                 
                "']/Resource[username='" + 
                resource.getUserName() +
                "']",
                resScope);
        assertNotNull(result);

        // check the attributes of the Resource
        for (int i = 0; i < result.length; i++) {
            assertTrue(result[i] instanceof Resource);
            loadedResource = (Resource)result[i];
            loadedChildPool = (Pool)loadedResource.getParent();
            loadedParentPool = (Pool)loadedChildPool.getParent();
            assertTrue(loadedResource.getUserName().equalsIgnoreCase(resource.getUserName()));
            assertTrue(loadedChildPool.getName().equalsIgnoreCase(childPool.getName()));
            assertTrue(loadedParentPool.getName().equalsIgnoreCase(parentPool.getName()));
        }
    }

    /**
     * Tests loading by particular Pool in Pool.
     * 
     * @exception Exception If an error occur.
     */
    public void testPoolInPoolXpath()
            throws Exception {

        //Prepare the scope 
        PoolScope poolScope = new PoolScope();
        // Without the parent scope, loadedChildPool.getParent would not return the parent pool
        // that the loop checks.
        poolScope.setParent(new PoolScope());

        //perform search
        RPMObject[] result = loadFromXpath("/Pool[name = '" + 
                parentPool.getName() +
                "']/Pool[name = '" + 
                childPool.getName() +
                "']",
                poolScope);
        assertNotNull(result);

        // check the attributes of the Pools
        for (int i = 0; i < result.length; i++) {
            assertTrue(result[i] instanceof Pool);
            loadedChildPool = (Pool)result[i];
            loadedParentPool = (Pool)loadedChildPool.getParent();
            assertTrue(loadedChildPool.getName().equalsIgnoreCase(childPool.getName()));
            assertTrue(loadedParentPool.getName().equalsIgnoreCase(parentPool.getName()));
        }
    }

    /**
     * Tests loading by particular Pool with Pool.
     * 
     * @exception Exception If an error occur.
     */
    public void testPoolWithPoolXpath()
            throws Exception {

        //Prepare the scope 
        PoolScope poolScope = new PoolScope();
        // The nested predicate filters parents by child; this child scope makes getPools return
        // the child for checking.
        poolScope.setPools(new PoolScope());

        //perform search
        RPMObject[] result = loadFromXpath("/Pool[name = '" + 
                parentPool.getName() +
                "'][Pool[name = '" +
                childPool.getName() +
                "']]",
                poolScope);
        assertNotNull(result);

        // check the attributes of the Pools
        for (int i = 0; i < result.length; i++) {
            assertTrue(result[i] instanceof Pool);
            loadedParentPool = (Pool)result[i];
            // Only the first child is checked, so the test assumes the matched child comes first.
            loadedChildPool = loadedParentPool.getPools()[0]; 
            assertTrue(loadedChildPool.getName().equalsIgnoreCase(childPool.getName()));
            assertTrue(loadedParentPool.getName().equalsIgnoreCase(parentPool.getName()));
        }
    }

    /**
     * Tests loading by particular Pool with Resource.
     * 
     * @exception Exception If an error occur.
     */
    public void testPoolWithResourceXpath()
            throws Exception {

        //Prepare the scope 
        PoolScope poolScope = new PoolScope();
        // The resource scope makes getResources return the resource that the loop checks.
        poolScope.setResources(new ResourceScope());

        //perform search
        RPMObject[] result = loadFromXpath("/Pool[name = '" + 
                childPool.getName() +
                "'][Resource[username='" + 
                resource.getUserName() +
                "']]",
                poolScope);
        assertNotNull(result);

        // check the attributes of the Pool and its Resource
        for (int i = 0; i < result.length; i++) {
            assertTrue(result[i] instanceof Pool);
            loadedChildPool = (Pool)result[i];
            loadedResource = loadedChildPool.getResources()[0];
            assertTrue(loadedChildPool.getName().equalsIgnoreCase(childPool.getName()));
            assertTrue(loadedResource.getUserName().equalsIgnoreCase(resource.getUserName()));
        }
    }

    /**
     * Tests loading by particular Pool in Pool with Resource.
     * 
     * @exception Exception If an error occur.
     */
    public void testPoolWithPoolWithResourceXpath()
            throws Exception {

        //Prepare the scope 
        PoolScope poolScope = new PoolScope();
        poolScope.setPools(new PoolScope());
        // Resources are scoped under the child pool, matching the three-level predicate nesting of
        // the query.
        poolScope.getPools().setResources(new ResourceScope());

        //perform search
        RPMObject[] result = loadFromXpath("/Pool[name = '" + 
                parentPool.getName() +
                "'][Pool[name = '" +
                childPool.getName() +
                "'][Resource[username='" + 
                resource.getUserName() +
                "']]]",
                poolScope);
        assertNotNull(result);

        // check the attributes of the Pools and the Resource
        for (int i = 0; i < result.length; i++) {
            assertTrue(result[i] instanceof Pool);
            loadedParentPool = (Pool)result[i];
            // Assumes the matched child and resource are first in their arrays.
            loadedChildPool = loadedParentPool.getPools()[0];
            loadedResource = loadedChildPool.getResources()[0];
            assertTrue(loadedParentPool.getName().equalsIgnoreCase(parentPool.getName()));
            assertTrue(loadedChildPool.getName().equalsIgnoreCase(childPool.getName()));
            assertTrue(loadedResource.getUserName().equalsIgnoreCase(resource.getUserName()));
        }
    }
}
