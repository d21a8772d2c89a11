package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.CompetencyFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

/**
 * Test class for Competency functionality.
 */
public class TestCompetency extends ClientTestController {
    /**
     * Built once per test in setUp from the same counts used for the fixture, so scoped loads ask
     * for exactly the levels the fixture fills in.
     */
    private ResourceAttributeScope mainScope;

    /**
     * Sizes of the category tree built by the fixture: 1 classification with 2 competencies, each
     * with 2 proficiency levels, gives 2 competencies and 4 levels in all.
     */
    private int nbClassifications = 1;

    private int nbCompetenciesByClass = 2;

    private int nbProficiencyLevelsByCompetency = 2;

    /**
     * Growth applied only by the structural update; with these values each level of the tree gains
     * one element, so 1 classification becomes 2.
     */
    private int deltaNbClassifications = 1;

    private int deltaNbCompetenciesByClass = 1;

    private int deltaNbProficiencyLevelsByCompetency = 1;

    /**
     * Constructor
     */
    public TestCompetency(String testName) {
        // JUnit 3 style: the name chosen here picks which test method runs.
        setName(testName);
    }

    /**
     * Runs before every test, so each test method gets its own scope.
     */
    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // The scope must exist before any test passes mainScope; tests that pass null ignore it.
        mainScope = CompetencyFixture
                .createScope(nbClassifications, nbCompetenciesByClass,
                        nbProficiencyLevelsByCompetency);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test Insert/Delete methods
     * 
     * @throws AssertionError
     *             - the exeption containing all database validation errors
     * @throws Exception
     *             - general exception
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception {
        // Uses the XPath branch of load, both when checking the insert and when checking the
        // delete.
        insert(null, false);
    }

    /**
     * Test Insert/Delete methods
     * 
     * @throws AssertionError
     *             - the exeption containing all database validation errors
     * @throws Exception
     *             - general exception
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception {
        // Null scope still goes through compare, which receives the same null and must handle it.
        insert(null, true);
    }

    /**
     * Test Insert/Delete methods
     * 
     * @throws AssertionError
     *             - the exeption containing all database validation errors
     * @throws Exception
     *             - general exception
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception {
        // Same round trip as the no-scope case, but the saved, returned and reloaded objects are
        // compared under mainScope.
        insert(mainScope, true);
    }

    /**
     * Test Update method
     * 
     * @throws AssertionError
     *             - the exeption containing all database validation errors
     * @throws Exception
     *             - general exception
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception {
        // Inserts, runs both update passes, then deletes, so the database ends without the
        // category.
        update(null, true);
    }

    /**
     * Test Update method
     * 
     * @throws AssertionError
     *             - the exeption containing all database validation errors
     * @throws Exception
     *             - general exception
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception {
        // Update with a scope; each save, reload and compare uses mainScope.
        update(mainScope, true);
    }

    /**
     * Test different load from XPath methods
     * 
     * @throws AssertionError
     *             - the exeption containing all database validation errors
     * @throws Exception
     *             - general exception
     */
    public void testloadFromXPath() throws AssertionError, Exception {
        // Load category from Xpath
        RPMObject[] categoryObjs = loadFromXpath(
                "/ResourceAttributeCompetencyCategory", null);
        // A null result is accepted as "nothing to check"; only the type of each returned element
        // is asserted, never the count.
        if (categoryObjs != null) {
            for (int i = 0; i < categoryObjs.length; i++) {
                // Each root path must return only objects of the matching container class.
                assertTrue(categoryObjs[i] instanceof ResourceAttributeCompetencyCategory);
            }
        }
        // Load classification from Xpath
        RPMObject[] classificationObjs = loadFromXpath(
                "/ResourceAttributeCompetencyClassification", null);
        if (classificationObjs != null) {
            for (int i = 0; i < classificationObjs.length; i++) {
                assertTrue(classificationObjs[i] instanceof ResourceAttributeCompetencyClassification);
            }
        }
        // Load Competency from Xpath
        RPMObject[] competencyObjs = loadFromXpath(
                "/ResourceAttributeCompetency", null);
        if (competencyObjs != null) {
            for (int i = 0; i < competencyObjs.length; i++) {
                assertTrue(competencyObjs[i] instanceof ResourceAttributeCompetency);
            }
        }
        // Load ProficiencyLevel from Xpath
        RPMObject[] proficiencyLevelObjs = loadFromXpath(
                "/ResourceAttributeCompetencyProficiencyLevel", null);
        if (proficiencyLevelObjs != null) {
            for (int i = 0; i < proficiencyLevelObjs.length; i++) {
                assertTrue(proficiencyLevelObjs[i] instanceof ResourceAttributeCompetencyProficiencyLevel);
            }
        }
        // Load ProficiencyLevel from Xpath
        String nestedPath = "/ResourceAttributeCompetency/ResourceAttributeCompetencyProficiencyLevel";
        // A nested path must return the child type, not the parent competency.
        RPMObject[] nestedProficiencyLevelObjs = loadFromXpath(nestedPath, null);
        if (nestedProficiencyLevelObjs != null) {
            for (int i = 0; i < nestedProficiencyLevelObjs.length; i++) {
                assertTrue(nestedProficiencyLevelObjs[i] instanceof ResourceAttributeCompetencyProficiencyLevel);
            }
        }
    }

    /*
     * Private methods
     */
    /**
     * Insert, load and delete category object.
     * 
     * @param scope -
     *            scope for load
     * @param loadFromId -
     *            load by ID or Xpath
     * @throws AssertionError -
     *             assert exception
     * @throws Exception -
     *             general exception
     */
    private void insert(ResourceAttributeScope scope, boolean loadFromId)
            throws AssertionError, Exception {
        // Deleting from the same test keeps the insert tests from leaving rows behind.
        ResourceAttributeCompetencyCategory category = insertCategory(scope,
                loadFromId);
        // Delete created objects in the database
        deleteCategory(category, loadFromId);
    }

    /**
     * Update Category from Database Update names, rates, classifications and
     * competencies.
     * 
     * @param scope -
     *            scope for load
     * @param loadFromId -
     *            load by ID or Xpath
     * @throws AssertionError -
     *             assert exception
     * @throws Exception -
     *             general exception
     */
    private void update(ResourceAttributeScope scope, boolean loadFromId)
            throws AssertionError, Exception {
        // Order matters: names and rates are changed first on the reloaded category, then the
        // structure is grown on the result of that pass.
        ResourceAttributeCompetencyCategory category = insertCategory(scope,
                loadFromId);
        // Each step returns the reloaded category, which carries the IDs the next save needs.
        category = updateNamesAndRates(category, scope, loadFromId);
        category = updateStructure(category, scope, loadFromId);
        // Deletion uses the last reloaded category so its ID matches the stored row.
        deleteCategory(category, loadFromId);
    }

    /**
     * Insert Category into Database.
     * 
     * @param scope -
     *            scope for load
     * @param loadFromId -
     *            load by ID or Xpath
     * @return category
     * @throws Exception -
     *             general exception
     */
    private ResourceAttributeCompetencyCategory insertCategory(
            ResourceAttributeScope scope, boolean loadFromId) throws Exception {
        // Create category
        ResourceAttributeCompetencyCategory category = CompetencyFixture
                .createFixture(nbClassifications, nbCompetenciesByClass,
                        nbProficiencyLevelsByCompetency, scope, this);

        // Save category to database
        SingleResult result = save(category, scope);

        // Get returned category and compare saved and returned values
        ResourceAttributeCompetencyCategory returnedCategory = (ResourceAttributeCompetencyCategory) result
                .getRpmObject();
        // First check: the object returned by save matches what was sent.
        CompetencyFixture.compare(category, returnedCategory, scope);

        // Verify save with reload
        returnedCategory = (ResourceAttributeCompetencyCategory) load(
                returnedCategory, scope, loadFromId);
        // Second check: a fresh load matches too, proving the save reached the database rather
        // than only being echoed back.
        CompetencyFixture.compare(category, returnedCategory, scope);
        // The reloaded object is returned so later steps work with stored IDs.
        return returnedCategory;
    }

    /**
     * Update Category names and rates.
     * 
     * @param originalCategory -
     *            category for update
     * @param scope -
     *            scope for load
     * @param loadFromId -
     *            load by ID or Xpath
     * @return updated category
     * @throws AssertionError -
     *             assert exception
     * @throws Exception -
     *             general exception
     */
    private ResourceAttributeCompetencyCategory updateNamesAndRates(
            ResourceAttributeCompetencyCategory originalCategory,
            ResourceAttributeScope scope, boolean loadFromId)
            throws AssertionError, Exception {
        // Changes values only; the shape of the tree stays the same.
        return update(originalCategory, scope, loadFromId, false);
    }

    /**
     * Update Category structure.
     * 
     * @param originalCategory -
     *            category for update
     * @param scope -
     *            scope for load
     * @param loadFromId -
     *            load by ID or Xpath
     * @return updated category
     * @throws AssertionError -
     *             assert exception
     * @throws Exception -
     *             general exception
     */
    private ResourceAttributeCompetencyCategory updateStructure(
            ResourceAttributeCompetencyCategory originalCategory,
            ResourceAttributeScope scope, boolean loadFromId)
            throws AssertionError, Exception {
        // Adds classifications, competencies and proficiency levels by the delta counts.
        return update(originalCategory, scope, loadFromId, true);
    }

    /**
     * Update Category into Database.
     * 
     * @param category -
     *            category for update
     * @param scope -
     *            scope for load
     * @param loadFromId -
     *            load by ID or Xpath
     * @param updateStructure -
     *            does structure needs to be updated
     * @return updated category
     * @throws AssertionError -
     *             assert exception
     * @throws Exception -
     *             general exception
     */
    private ResourceAttributeCompetencyCategory update(
            ResourceAttributeCompetencyCategory category,
            ResourceAttributeScope scope, boolean loadFromId,
            boolean updateStructure) throws AssertionError, Exception {
        // Update Category objects
        if (updateStructure) {
            // Grows the tree in place on the passed category before it is saved.
            CompetencyFixture.updateCategoryFixture(category,
                    deltaNbClassifications, deltaNbCompetenciesByClass,
                    deltaNbProficiencyLevelsByCompetency, scope);
        }
        else {
            // Edits values in place; the counts of children stay the same.
            CompetencyFixture.updateCategoryFixture(category, scope);
        }

        // Save category to database
        SingleResult result = save(category, scope);

        // Get returned category and compare saved and returned values
        ResourceAttributeCompetencyCategory returnedCategory = (ResourceAttributeCompetencyCategory) result
                .getRpmObject();
        // Compares against the edited category, not the one first inserted.
        CompetencyFixture.compare(category, returnedCategory, scope);

        // Verify save with reload
        returnedCategory = (ResourceAttributeCompetencyCategory) load(
                returnedCategory, scope, loadFromId);
        // A reload is needed because save's return value alone does not show what was stored.
        CompetencyFixture.compare(category, returnedCategory, scope);
        return returnedCategory;
    }

    /**
     * Delete category from database.
     * 
     * @param category -
     *            category for delete
     * @param loadFromId -
     *            load by ID or Xpath
     * @throws Exception -
     *             general exception
     */
    private void deleteCategory(ResourceAttributeCompetencyCategory category,
            boolean loadFromId) throws Exception {
        // Delete category from database
        delete(category);
        // Verify deletion
        ResourceAttributeCompetencyCategory deletedCategory = loadDeletedCategory(
                category, loadFromId);
        // Passes when the load throws or finds nothing; both count as "deleted".
        assertNull(deletedCategory);
    }

    /**
     * Load category and expect exception.
     * 
     * @param category -
     *            category for delete
     * @param loadFromId -
     *            load by ID or Xpath
     * @return loaded category, or null if loading fails
     * @throws Exception -
     *             general exception
     */
    private ResourceAttributeCompetencyCategory loadDeletedCategory(
            ResourceAttributeCompetencyCategory category, boolean loadFromId)
            throws Exception {
        // Try to load category from database
        try {
            // The scope is null here because only the object's existence matters.
            category = (ResourceAttributeCompetencyCategory) load(category,
                    null, loadFromId);
            // Expect exception
            return category;
        }
        catch (Exception e) {
        }
        // Any exception during the load is read as the object being gone.
        return null;
    }

    /**
     * Load category.
     * 
     * @param category -
     *            category for load
     * @param scope -
     *            scope for load
     * @param loadFromId -
     *            load by ID or Xpath
     * @return loadded object
     * @throws Exception -
     *             general exception
     */
    private RPMObject load(ResourceAttributeCompetencyCategory category,
            ResourceAttributeScope scope, boolean loadFromId) throws Exception {
        // Either branch may produce null; callers cast without a check.
        RPMObject obj;
        if (loadFromId) {
            // A fresh instance carrying only the ID, so the load does not depend on other fields.
            obj = new ResourceAttributeCompetencyCategory();
            obj.setID(category.getID());
            obj = loadFromID(obj, scope);
        }
        else {
            // Example: ID "ABC" gives /RESOURCEATTRIBUTECOMPETENCYCATEGORY[id='ABC'].
            String xpath = new StringBuffer().append(
                    "/RESOURCEATTRIBUTECOMPETENCYCATEGORY[id='")
                    .append(category.getID()).append("']").toString();
            RPMObject[] objs = loadFromXpath(xpath, scope);
            // Both a null and an empty array map to null; only the first match is used.
            if (objs != null && objs.length != 0) {
                obj = (objs[0]);
            } else {
                obj = null;
            }
        }
        return obj;
    }

    /**
     * Tries to delete category object without any test. Used for checking
     * database
     * 
     * @param category
     *            category for delete
     */
    private void deleteCategory(ResourceAttributeCompetencyCategory category) {
        // Exceptions are swallowed so a failed delete does not fail the caller.
        try {
            // An object with no ID was never saved, so there is nothing to delete.
            if (category.getID() != null) {
                delete(category);
            }
        }
        catch (Exception e) {
        }
    }
}
