/*
 * Tests XPath loading of a competency taken from a saved competency category. createObject saves
 * the category, takes the first attribute of its first classification, and narrows mainScope to
 * the classifications-then-attributes part of the scope from createScope, which objectCompare then
 * uses.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.CompetencyFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ResourceAttributeCompetency.
 */
public class TestResourceAttributeCompetencyDataXPath extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        ResourceAttributeCompetencyCategory racc =
                CompetencyFixture.createSaveFixture(this);
        // Throws ArrayIndexOutOfBoundsException if either array is empty.
        RPMObject o = racc.getClassifications()[0].getAttributes()[0];
        // Replaces mainScope once; calling getSpecificScope again would read the already narrowed
        // scope.
        mainScope = getSpecificScope();
        return o;
    }

    protected RPMObjectScope createScope() throws Exception {
        return CompetencyFixture.createScope(1, 1, 1);
    }

    private RPMObjectScope getSpecificScope() {
        return ((ResourceAttributeScope) mainScope).getClassifications().getAttributes();
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {

        // The cast requires that nested sub-scope to be a ResourceAttributeScope or null.
        CompetencyFixture.compareCompetency((ResourceAttributeCompetency) myObject,
                (ResourceAttributeCompetency) dbObject,
                (ResourceAttributeScope) mainScope);
    }

}
