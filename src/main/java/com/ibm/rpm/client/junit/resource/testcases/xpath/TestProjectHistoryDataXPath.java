package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.ProjectHistoryFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ProjectHistory.
 */
public class TestProjectHistoryDataXPath extends ObjectXPathTester {

    /**
     * Resource.
     */
    Resource resource;

    /**
     * A saved Resource is needed before the ProjectHistory fixture is created on it.
     */
    protected RPMObject createObject() throws Exception {
        resource = ResourceFixture.createSaveFixture(this);
        return ProjectHistoryFixture.createFixture(resource);
    }

    /**
     * Null scope: no sub-objects are requested.
     */
    protected RPMObjectScope createScope() throws Exception {
        return null;
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {

        // Casts require the XPath result to be a ProjectHistory.
        ProjectHistoryFixture.compare((ProjectHistory) myObject,
                (ProjectHistory) dbObject);

    }
}
