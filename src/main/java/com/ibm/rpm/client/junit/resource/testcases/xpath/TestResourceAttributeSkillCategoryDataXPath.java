/*
 * Tests XPath loading of a ResourceAttributeSkillCategory built by SkillFixture. createObject
 * builds the fixture with the scope from createScope, then narrows mainScope to its categories
 * part, which objectCompare passes to SkillFixture.compare.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.SkillFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ResourceAttributeSkillCategory.
 */
public class TestResourceAttributeSkillCategoryDataXPath extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        // Has to run before mainScope is narrowed, because it reads mainScope as a
        // ResourceAttributeScope.
        RPMObject o = SkillFixture.createFixture(1, 1, 1,
                (ResourceAttributeScope) mainScope, this);
        // Called once only: getSpecificScope reads the current mainScope.
        mainScope = getSpecificScope();
        return o;
    }

    protected RPMObjectScope createScope() throws Exception {
        return SkillFixture.createScope(1, 1, 1);
    }

    private RPMObjectScope getSpecificScope() {
        return ((ResourceAttributeScope) mainScope).getCategories();
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        // The cast requires the categories sub-scope to be a ResourceAttributeScope or null.
        SkillFixture.compare((ResourceAttributeSkillCategory) myObject,
                (ResourceAttributeSkillCategory) dbObject,
                (ResourceAttributeScope) mainScope);
    }

}
