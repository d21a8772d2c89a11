/*
 * Checks the save-time validation of a competency proficiency level's name and of its
 * proficiencyLevel field. setUp builds a scope and a category tree from CompetencyFixture with the
 * same counts (one classification, two competencies, two proficiency levels each). Each test then
 * changes only the first proficiency level and expects the save to report one specific code: a
 * 50-character name gives warning 403501, a 51-character name gives error 400001, and a null name
 * with an empty ProficiencyLevel gives error 400011 on proficiencyLevel.
 */
package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.CompetencyFixture;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

/**
 * <code>TestCompetencyValidation</code> Validate Competency tree
 */
public class TestCompetencyValidation extends GenericValidation {

    /**
     * Built with the same counts as mainCategory, so the scope covers every level of the tree that
     * is saved.
     */
    private ResourceAttributeScope mainScope;
    /**
     * These three counts are passed to both fixture calls; the tests only touch index 0, so any
     * count of at least one keeps them valid.
     */
    private int nbClassifications = 1;
    private int nbCompetencysByClass = 2;
    private int nbProficiencyLevelsByCompetency = 2;
    ResourceAttributeCompetencyCategory mainCategory;

    /**
     * Set up environment of the test
     */
    public void setUp() throws Exception {
        // The base setup runs first, then the scope is created before the category, because the
        // category fixture receives the scope and this test instance.
        super.setUp();
        
        /** Create new main scope */
        mainScope = CompetencyFixture.createScope(nbClassifications, nbCompetencysByClass, nbProficiencyLevelsByCompetency);
        /** Create new main Category */
        mainCategory = CompetencyFixture.createFixture(nbClassifications, nbCompetencysByClass, nbProficiencyLevelsByCompetency, mainScope, this);
    }

    /**
     * Clean up environment once test is executed
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * A 50-character name is expected to produce one warning, 403501 on "name", rather than an
     * error; the warnings go in the fourth argument and the expected exceptions are null.
     */
    public void testSuccessWithWarningForOverridenName() throws AssertionError, Exception {
        mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0].setName(getTestString(50));
        RPMExceptionMock expWarnings[] = new RPMExceptionMock[1];
        expWarnings[0] = createRPMException(403501,
                mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0].getClass().getName(), "name",
                null);
        verifySaveMustFail(mainCategory, mainScope, null, expWarnings);
    }

    /**
     * Test validation constraints with the defined <b>invalid </b> values.
     */
    public void testFailureValidation() throws AssertionError, Exception {
        // One character longer than the 50 in the warning test, and here the save must fail with
        // 400001 on "name".
        mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0].setName(getTestString(51));
        // Exceptions
        RPMExceptionMock expExceptions[] = new RPMExceptionMock[1];
        expExceptions[0] = createRPMException(400001,
                mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0].getClass().getName(), "name",
                null);
        verifySaveMustFail(mainCategory, mainScope, expExceptions);
    }

    /**
     * Test failure when saving object without specifying values mandatory attributes.
     */
    public void testFailureWithoutMandatoryFields() throws AssertionError, Exception {
        // With the name cleared and an empty ProficiencyLevel set, the single expected error is
        // 400011 on "proficiencyLevel", not on "name".
        mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0].setName(null);
        mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0].setProficiencyLevel(new ProficiencyLevel());
        // Exceptions
        RPMExceptionMock expExceptions[] = new RPMExceptionMock[1];
        expExceptions[0] = createRPMException(400011, 
                mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0].getClass().getName(), "proficiencyLevel",
                null);
        verifySaveMustFail(mainCategory, mainScope, expExceptions);
    }
}
