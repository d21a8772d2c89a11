/*
 * Tests XPath loading of a PoolReference: a parent pool is saved first, a reference fixture is
 * built under it with the PoolReferenceScope from createScope, and loaded copies are compared
 * using that same scope.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolReferenceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolReference;
import com.ibm.rpm.resource.scope.PoolReferenceScope;

import junit.framework.AssertionFailedError;

/**
 * Test cases for Reference entries.
 */
public class TestReferenceDataXPath extends ObjectXPathTester {

    /**
     * Pool.
    */
    protected Pool parentPool;

    protected RPMObject createObject() throws Exception {
        // Saved before the reference, which is created under this pool.
        parentPool = PoolFixture.createSaveFixture(this);
        // The cast relies on mainScope already holding the PoolReferenceScope from createScope.
        return PoolReferenceFixture.createFixture(parentPool, (PoolReferenceScope)this.mainScope);
    }

    protected RPMObjectScope createScope() throws Exception {
        return new PoolReferenceScope();
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        // Uses this.mainScope rather than the scope argument for the comparison.
        PoolReferenceFixture.compare((PoolReference) myObject, (PoolReference) dbObject,
                (PoolReferenceScope) this.mainScope);
    }
}
