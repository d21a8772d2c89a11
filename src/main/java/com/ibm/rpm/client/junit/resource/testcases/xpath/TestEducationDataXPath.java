/*
 * Feeds an Education record through the ObjectXPathTester flow: a saved resource is made first,
 * the education fixture is built from it, and loaded copies are checked with
 * EducationFixture.compare.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.EducationFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.Resource;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on Education.
 */
public class TestEducationDataXPath extends ObjectXPathTester {

    /**
     * Resource.
     */
    Resource resource;

    protected RPMObject createObject() throws Exception {
        // The resource is created before the education fixture because createFixture takes it as
        // input.
        resource = ResourceFixture.createSaveFixture(this);
        return EducationFixture.createFixture(resource);
    }

    protected RPMObjectScope createScope() throws Exception {
        // No scope is built for this type, and objectCompare ignores its scope argument.
        return null;
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {

        EducationFixture.compare((Education) myObject, (Education) dbObject);

    }
}
