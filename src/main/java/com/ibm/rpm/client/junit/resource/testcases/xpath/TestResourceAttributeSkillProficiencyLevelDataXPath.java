/*
 * Tests XPath loading of a skill proficiency level from a saved skill category, taking the first
 * level of the first attribute of the first classification. mainScope is then cleared, so
 * objectCompare passes a null scope to SkillFixture.compare.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.SkillFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ResourceAttributeSkillProficiencyLevel.
 */
public class TestResourceAttributeSkillProficiencyLevelDataXPath extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        ResourceAttributeSkillCategory rasc = SkillFixture
                .createSaveFixture(this);
        // Throws ArrayIndexOutOfBoundsException if any of the three arrays is empty.
        RPMObject o = rasc.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0];
        // The scope argument of objectCompare is not used; only this null mainScope reaches the
        // fixture comparison.
        mainScope = null;
        return o;
    }

    protected RPMObjectScope createScope() throws Exception {
        return SkillFixture.createScope(1, 1, 1);
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {

        SkillFixture.compare((ResourceAttributeSkillProficiencyLevel) myObject,
                (ResourceAttributeSkillProficiencyLevel) dbObject, (ResourceAttributeScope) mainScope);
    }

}
