/*
 * Feeds an EmploymentHistory record through the ObjectXPathTester flow: a saved resource is made
 * first, the history fixture is built from it, and loaded copies are checked with
 * EmploymentHistoryFixture.compare.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.EmploymentHistoryFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.Resource;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on EmploymentHistory.
 */
public class TestEmploymentHistoryDataXPath extends ObjectXPathTester {

    /**
     * Resource.
     */
    Resource resource;

    protected RPMObject createObject() throws Exception {
        // Must run before the fixture call below, which takes this resource as input.
        resource = ResourceFixture.createSaveFixture(this);

        return EmploymentHistoryFixture.createFixture(resource);
    }

    protected RPMObjectScope createScope() throws Exception {
        // No scope is built for this type, and objectCompare ignores its scope argument.
        return null;
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {

        // The casts throw ClassCastException if either object is not an EmploymentHistory.
        EmploymentHistoryFixture.compare((EmploymentHistory) myObject,
                (EmploymentHistory) dbObject);

    }
}
