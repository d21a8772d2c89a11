/*
 * Tests XPath loading of a proficiency level reached through a saved competency category: the
 * first level of the first attribute of the first classification. mainScope is cleared after the
 * object is picked, so the comparison through CompetencyFixture.compare receives a null scope.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.CompetencyFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath queries on ResourceAttributeProficiencyLevel.
 */
public class TestResourceAttributeProficiencyLevelDataXPath extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception {
        ResourceAttributeCompetencyCategory racc =
                CompetencyFixture.createSaveFixture(this);
        // Throws ArrayIndexOutOfBoundsException if any of the three arrays is empty.
        RPMObject o = racc.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0];
        mainScope = null;
        return o;
    }

    protected RPMObjectScope createScope() throws Exception {
        return CompetencyFixture.createScope(1, 1, 1);
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {

        // Ignores the scope argument and passes mainScope, which createObject left null.
        CompetencyFixture.compare((ResourceAttributeProficiencyLevel) myObject,
                (ResourceAttributeProficiencyLevel) dbObject,
                (ResourceAttributeScope) mainScope);
    }

}
