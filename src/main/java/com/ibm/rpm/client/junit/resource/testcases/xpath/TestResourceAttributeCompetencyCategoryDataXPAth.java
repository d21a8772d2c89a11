/*
 * Tests XPath loading of a ResourceAttributeCompetencyCategory: createScope and createObject call
 * CompetencyFixture with the same three count arguments, and the comparison runs against
 * mainScope.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.CompetencyFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ResourceAttributeCompetencyCategory.
 */
public class TestResourceAttributeCompetencyCategoryDataXPAth extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        // Relies on mainScope already holding the ResourceAttributeScope from createScope; any
        // other scope type fails the cast.
        return CompetencyFixture.createFixture(1, 1, 1,
                (ResourceAttributeScope) mainScope, this);
    }

    protected RPMObjectScope createScope() throws Exception {
        return CompetencyFixture.createScope(1, 1, 1);
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        // Compares with mainScope rather than the scope argument, so the scope from createScope is
        // applied.
        CompetencyFixture.compareCompetencyCategory(
                (ResourceAttributeCompetencyCategory) myObject,
                (ResourceAttributeCompetencyCategory) dbObject,
                (ResourceAttributeScope) mainScope);
    }
}
