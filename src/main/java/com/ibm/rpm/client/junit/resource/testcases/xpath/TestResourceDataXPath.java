/*
 * Supplies an ObjectXPathTester with a Resource, a new default ResourceScope, a field comparison
 * and a list of method names to skip. createObject first saves a pool and keeps it in parentPool,
 * then builds the resource under that pool with the current mainScope. objectCompare passes both
 * resources and the given scope to ResourceFixture.compare.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestResourceDataXPath extends ObjectXPathTester {

    /**
     * Set again on each createObject call to the pool the resource was built under.
     */
    protected Pool parentPool;

    protected RPMObject createObject() throws Exception {
        parentPool = PoolFixture.createSaveFixture(this);
        // The cast needs mainScope to already hold a ResourceScope.
        return ResourceFixture.createFixture(parentPool, (ResourceScope)mainScope, this);
    }

    protected RPMObjectScope createScope() throws Exception {
        return new ResourceScope();
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        ResourceFixture.compare((Resource) myObject, (Resource) dbObject, (ResourceScope) scope);
    }

    protected ArrayList generateLocalSkipList() {
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        ArrayList local = new ArrayList();
        local.add("getResourceSecurityRights");
        local.add("getPassword");
        return local;
    }
}
