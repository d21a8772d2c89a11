/*
 * Supplies an ObjectXPathTester with a saved skill classification, the scope to use and a way to
 * compare two classifications. createObject saves a skill category through SkillFixture and
 * returns its first classification. It also narrows mainScope to the classifications part of the
 * resource attribute scope, and objectCompare hands that mainScope to
 * SkillFixture.compareSkillClassification.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.SkillFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

public class TestResourceAttributesSkillClassificationDataXPath extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        ResourceAttributeSkillCategory rasc = SkillFixture.createSaveFixture(this);
        // Index 0 requires the saved category to hold at least one classification; an empty array
        // throws ArrayIndexOutOfBoundsException here.
        RPMObject o = rasc.getClassifications()[0];
        // Replaces mainScope with its classifications sub-scope, so every later use of mainScope
        // sees this narrower scope instead of the whole attribute scope.
        mainScope = getSpecificScope();
        return o;
    }

    protected RPMObjectScope createScope() throws Exception {
        return SkillFixture.createScope(1, 1, 1);
    }

    private RPMObjectScope getSpecificScope() {
        // The cast needs mainScope to hold a ResourceAttributeScope at this point, or a
        // ClassCastException is thrown.
        return ((ResourceAttributeScope) mainScope).getClassifications();
    }

    protected void objectCompare(RPMObject myObject,
                              RPMObject dbObject,
                              RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        SkillFixture.compareSkillClassification(
                (ResourceAttributeSkillClassification) myObject,
                (ResourceAttributeSkillClassification) dbObject,
                (ResourceAttributeScope) mainScope);
    }
}
