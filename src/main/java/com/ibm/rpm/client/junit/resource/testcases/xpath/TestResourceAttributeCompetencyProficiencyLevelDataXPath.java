/*
 * Tests XPath loading of a competency proficiency level taken from a saved competency category.
 * createObject saves the category and walks to the first proficiency level of the first attribute
 * of the first classification. It then clears mainScope, so objectCompare passes a null scope to
 * the fixture comparison.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.CompetencyFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ResourceAttributeCompetencyProficiencyLevel.
 */
public class TestResourceAttributeCompetencyProficiencyLevelDataXPath extends
        ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        ResourceAttributeCompetencyCategory racc =
                CompetencyFixture.createSaveFixture(this);
        // Throws ArrayIndexOutOfBoundsException if any of the three arrays is empty.
        RPMObject o = racc.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0];
        // Casting null in objectCompare is allowed, so the comparison receives a null
        // ResourceAttributeScope.
        mainScope = null;
        return o;
    }

    protected RPMObjectScope createScope() throws Exception {
        return CompetencyFixture.createScope(1, 1, 1);
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        CompetencyFixture.compareCompetencyProficiencyLevel(
                (ResourceAttributeCompetencyProficiencyLevel) myObject,
                (ResourceAttributeCompetencyProficiencyLevel) dbObject,
                (ResourceAttributeScope) mainScope);
    }

}
