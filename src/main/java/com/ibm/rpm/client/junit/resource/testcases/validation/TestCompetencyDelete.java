/*
 * Builds a competency tree (category, one classification, one competency, one proficiency level
 * with hourly rates) together with a matching nested scope, and saves it. It then reloads the tree
 * by an XPath on the category name, raises the rates and saves again. Finally it deletes either
 * the proficiency level or the whole category and checks what a reload returns. The static fields
 * carry the reloaded category, proficiency and scope between these steps, and setUp sets a newly
 * generated name before each test. Saving, loading and deleting go through the GenericValidation
 * base class.
 */
package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

/**
 * <code>TestCompetencyDelete</code>
 */
public class TestCompetencyDelete extends GenericValidation {
    /**
     * Static, so these values outlive a single test instance; each test reassigns mainScope,
     * mainCategory and myProficiency before it reads them.
     */
    private static ResourceAttributeCompetencyCategory mainCategory = null;
    private static ResourceAttributeCompetencyProficiencyLevel myProficiency = null;
    private static ResourceAttributeScope mainScope = null;
    /**
     * Assigned in setUp before every test and used both as the category name and inside the XPath
     * name predicate, so the lookups find the category this test saved.
     */
    private static String comptName = null;

    /**
     * Set up environment of the test
     */
    public void setUp() throws Exception {
        super.setUp();
        // Must run before either test, because the category name and both XPath lookups read
        // comptName.
        comptName = HelperTestUtilities.createName();
    }

    /**
     * Test deleting a proficiency level of a competency.
     */
    public void testDeleteAndVerifyCompetency() throws Exception {
        /** 1. Create/save a competency with rates */
        mainScope = new ResourceAttributeScope();
        ResourceAttributeCompetencyCategory cat = new ResourceAttributeCompetencyCategory();
        cat.setName(comptName);
        // 1. a. populate structures
        mainScope.setCategories(new ResourceAttributeScope());
        // The scope is built level by level to mirror the container tree: the category node first,
        // then the classifications node, then the attributes node under it.
        ResourceAttributeCompetencyClassification classification = new ResourceAttributeCompetencyClassification();
        classification.setName("WSQACompetencyClassification");
        cat.setClassifications(new ResourceAttributeCompetencyClassification[]{classification});
        mainScope.setClassifications(new ResourceAttributeScope());
        ResourceAttributeCompetency competency = new ResourceAttributeCompetency();
        competency.setName("WSQACompetency");
        classification.setAttributes(new ResourceAttributeCompetency[]{competency});
        // This attributes node must exist before the proficiency-level flag is set on it later,
        // because that call reaches it through getClassifications().getAttributes().
        mainScope.getClassifications().setAttributes(new ResourceAttributeScope());

        // 1. b. Create and save proficiencyLevel, whose value is used as the
        // name of the competency proficiency level.
        ProficiencyLevel proficiencyLevel = DatafieldFixture.createProficiencyLevel("256");
        // The global ProficiencyLevel is saved on its own, with a null scope, before the
        // competency tree, and the returned object replaces the local one so its value is the one
        // the save produced.
        SingleResult result = save(proficiencyLevel, null);
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof ProficiencyLevel);
        proficiencyLevel = (ProficiencyLevel)result.getRpmObject();

        // 1. c. Create proficiency level (competency proficiency).
        ResourceAttributeCompetencyProficiencyLevel proficiency = new ResourceAttributeCompetencyProficiencyLevel();
        // The competency proficiency takes its name from the saved level's value, which ties the
        // two objects by name rather than by reference.
        proficiency.setName(proficiencyLevel.getValue());        
        // 1. d. Create and assign rates.
        ResourceRates rates = new ResourceRates();
        // Starting rates per hour are regular cost 25, selling 40, special cost 35 and special
        // selling 55; step 3 raises each one tenfold.
        rates.setRegularCostPerHour(new Double(25.0));
        rates.setSellingRatePerHour(new Double(40.0));
        rates.setSpecialCostPerHour(new Double(35.0));
        rates.setSpecialSellingRatePerHour(new Double(55.0));
        proficiency.setRates(rates);
        competency.setProficiencyLevels(new ResourceAttributeCompetencyProficiencyLevel[]{proficiency});
        // Turns on proficiency levels in the innermost scope node, so the nested levels are part
        // of the save and the reload that use mainScope.
        mainScope.getClassifications().getAttributes().setProficiencyLevels(true);
        // 1. e. save the structures
        SingleResult result1 = save(cat, mainScope);
        assertNotNull(result1);
        assertNotNull(result1.getRpmObject());
        assertTrue(result1.getRpmObject() instanceof ResourceAttributeCompetencyCategory);
        
        /** 2. Get the proficiency level (competency proficiency) */
        String xpath = "/ResourceAttributeCompetencyCategory" + "[" + "name='" + comptName + "']";
        // The same scope is passed to the load, so the returned category carries the nested
        // classifications, competencies and proficiency levels that are read next.
        RPMObject[] rpmObjects = loadFromXpath(xpath, mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ResourceAttributeCompetencyCategory);
        mainCategory = (ResourceAttributeCompetencyCategory)rpmObjects[0];
        assertNotNull(mainCategory);
        // Index 0 at every level matches the tree built above, which has exactly one
        // classification, one competency and one proficiency level; an empty array at any level
        // throws here.
        myProficiency = mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0]; 
        assertNotNull(myProficiency);
        
        /** 3. Update new rates values for the proficiency level. */
        rates.setRegularCostPerHour(new Double(250.0));
        rates.setSellingRatePerHour(new Double(400.0));
        rates.setSpecialCostPerHour(new Double(350.0));
        rates.setSpecialSellingRatePerHour(new Double(550.0));
        myProficiency.setRates(rates);
        // Save the structures
        SingleResult result2 = save(mainCategory, mainScope);
        assertNotNull(result2);
        assertNotNull(result2.getRpmObject());
        assertTrue(result2.getRpmObject() instanceof ResourceAttributeCompetencyCategory);

        /** 4. Delete the proficiency level. */
        delete(myProficiency);
        // Check that the category can still be loaded
	    xpath = "/ResourceAttributeCompetencyCategory" + "[" + "name='" + comptName + "']";
	    // Only the proficiency level was deleted, so the category must still load; the assertion
	    // checks only that the result is not null.
	    rpmObjects = loadFromXpath(xpath, mainScope);
	    assertNotNull(rpmObjects);
    }
     
    /**
     * Test deleting a competency category.
     */
    public void testDeleteAndVerifyCategory() throws Exception {
        /** 1. Create/save a competency with rates */
        mainScope = new ResourceAttributeScope();
        // Steps 1 to 3 are the same as in the first test; only the deletion target and the final
        // assertion differ.
        ResourceAttributeCompetencyCategory cat = new ResourceAttributeCompetencyCategory();
        cat.setName(comptName);
        // 1. a. populate structures
        mainScope.setCategories(new ResourceAttributeScope());
        ResourceAttributeCompetencyClassification classification = new ResourceAttributeCompetencyClassification();
        classification.setName("WSQACompetencyClassification");
        cat.setClassifications(new ResourceAttributeCompetencyClassification[]{classification});
        mainScope.setClassifications(new ResourceAttributeScope());
        ResourceAttributeCompetency competency = new ResourceAttributeCompetency();
        competency.setName("WSQACompetency");
        classification.setAttributes(new ResourceAttributeCompetency[]{competency});
        mainScope.getClassifications().setAttributes(new ResourceAttributeScope());

        // 1. b. Create and save proficiencyLevel, whose value is used as the
        // name of the competency proficiency level.
        ProficiencyLevel proficiencyLevel = DatafieldFixture.createProficiencyLevel("256");
        SingleResult result = save(proficiencyLevel, null);
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof ProficiencyLevel);
        proficiencyLevel = (ProficiencyLevel)result.getRpmObject();

        // 1. c. Create proficiency level (competency proficiency).
        ResourceAttributeCompetencyProficiencyLevel proficiency = new ResourceAttributeCompetencyProficiencyLevel();
        proficiency.setName(proficiencyLevel.getValue());        
        // 1. d. Create and assign rates.
        ResourceRates rates = new ResourceRates();
        rates.setRegularCostPerHour(new Double(25.0));
        rates.setSellingRatePerHour(new Double(40.0));
        rates.setSpecialCostPerHour(new Double(35.0));
        rates.setSpecialSellingRatePerHour(new Double(55.0));
        proficiency.setRates(rates);
        competency.setProficiencyLevels(new ResourceAttributeCompetencyProficiencyLevel[]{proficiency});
        mainScope.getClassifications().getAttributes().setProficiencyLevels(true);
        // 1. e. save the structures
        SingleResult result1 = save(cat, mainScope);
        assertNotNull(result1);
        assertNotNull(result1.getRpmObject());
        assertTrue(result1.getRpmObject() instanceof ResourceAttributeCompetencyCategory);
        
        /** 2. Get the Category */
        String xpath = "/ResourceAttributeCompetencyCategory" + "[" + "name='" + comptName + "']";
        RPMObject[] rpmObjects = loadFromXpath(xpath, mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof ResourceAttributeCompetencyCategory);
        mainCategory = (ResourceAttributeCompetencyCategory)rpmObjects[0];
        assertNotNull(mainCategory);
        // Taken only so that step 3 can update its rates before the whole category is deleted.
        myProficiency = mainCategory.getClassifications()[0].getAttributes()[0].getProficiencyLevels()[0]; 
        assertNotNull(myProficiency);
        
        /** 3. Update new rates values for the proficiency level. */
        rates.setRegularCostPerHour(new Double(250.0));
        rates.setSellingRatePerHour(new Double(400.0));
        rates.setSpecialCostPerHour(new Double(350.0));
        rates.setSpecialSellingRatePerHour(new Double(550.0));
        myProficiency.setRates(rates);
        // Save the structures
        SingleResult result2 = save(mainCategory, mainScope);
        assertNotNull(result2);
        assertNotNull(result2.getRpmObject());
        assertTrue(result2.getRpmObject() instanceof ResourceAttributeCompetencyCategory);

        /** 4. Delete the Category. */
        delete(mainCategory);
        // Check to see that Category was deleted
	    xpath = "/ResourceAttributeCompetencyCategory" + "[" + "name='" + comptName + "']";
	    // After the category is deleted, this lookup by the same name must return null, not an
	    // empty array, for assertNull to pass.
	    rpmObjects = loadFromXpath(xpath, mainScope);
	    assertNull(rpmObjects);
    }

    /**
     * Clean up environment once test is executed
     */
    public void tearDown() throws Exception {
        // Only delegates; nothing saved in these tests is removed here.
        super.tearDown();
    }
}
