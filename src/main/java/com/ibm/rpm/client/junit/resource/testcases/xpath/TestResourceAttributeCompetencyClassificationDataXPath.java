/*
 * Tests XPath loading of a competency classification taken from a saved competency category.
 * createObject saves the category, takes its first classification, and narrows mainScope to the
 * classifications part of the scope from createScope. objectCompare then compares against that
 * narrowed scope instead of its scope argument.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.CompetencyFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ResourceAttributeCompetencyClassification.
 */
public class TestResourceAttributeCompetencyClassificationDataXPath extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        ResourceAttributeCompetencyCategory racc =
                CompetencyFixture.createSaveFixture(this);
        // Throws ArrayIndexOutOfBoundsException if the saved category has no classifications.
        RPMObject o = racc.getClassifications()[0];
        // Must run after the save and only once: getSpecificScope reads the current mainScope, so
        // a second call would descend from the already narrowed scope.
        mainScope = getSpecificScope();
        return o;
    }

    protected RPMObjectScope createScope() throws Exception {
        return CompetencyFixture.createScope(1, 1, 1);
    }

    private RPMObjectScope getSpecificScope() {
        return ((ResourceAttributeScope) mainScope).getClassifications();
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        // The cast requires the classifications sub-scope to be a ResourceAttributeScope or null.
        CompetencyFixture.compareCompetencyClassification((ResourceAttributeCompetencyClassification) myObject,
                (ResourceAttributeCompetencyClassification) dbObject,
                (ResourceAttributeScope) mainScope);


    }

}
