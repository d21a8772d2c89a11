/*
 * Tests XPath loading of a skill taken from a saved skill category: the first attribute of the
 * first classification. After the save, mainScope is narrowed to the
 * classifications-then-attributes part of the scope from createScope, and objectCompare compares
 * against that narrowed scope.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.SkillFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeSkill;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ResourceAttributeSkill.
 */
public class TestResourceAttributeSkillDataXPath extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        ResourceAttributeSkillCategory rasc = SkillFixture
                .createSaveFixture(this);
        // Throws ArrayIndexOutOfBoundsException if either array is empty.
        RPMObject o = rasc.getClassifications()[0].getAttributes()[0];
        // Called once; a second narrowing would start from the already narrowed scope.
        mainScope = getSpecificScope();
        return o;
    }

    protected RPMObjectScope createScope() throws Exception {
        return SkillFixture.createScope(1, 1, 1);
    }

    private RPMObjectScope getSpecificScope() {
        return ((ResourceAttributeScope) mainScope).getClassifications().getAttributes();
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {

        // The cast requires the nested attributes sub-scope to be a ResourceAttributeScope or
        // null.
        SkillFixture.compare((ResourceAttributeSkill) myObject, (ResourceAttributeSkill) dbObject,
                (ResourceAttributeScope) mainScope);
    }

}
