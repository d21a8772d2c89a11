/*
 * Exercises the save, load and delete round trip of a skill category through the client test
 * harness inherited from ClientTestController. Each public test picks a scope (none, or the one
 * built in setUp) and a reload path (by ID or by XPath), then runs either insert-then-delete or
 * insert, two updates, then delete. Every save and every reload is checked against the locally
 * built fixture with SkillFixture.compare, and each step hands the category it got back from the
 * server to the next step. Deletion is confirmed by expecting a reload to fail or return nothing.
 */
package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.SkillFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.scope.ResourceAttributeScope;

public class TestSkill extends ClientTestController {

    /**
     * Built in setUp from the same three counts used for the fixtures, so the scope covers the
     * structure that insertCategory creates.
     */
    private ResourceAttributeScope mainScope;

    /**
     * These three sizes go to both SkillFixture.createScope and SkillFixture.createFixture;
     * changing one changes both the inserted structure and the scope that reloads it.
     */
    private int nbClassifications = 1;

    private int nbSkillsByClass = 2;

    private int nbProficiencyLevelsBySkill = 2;

    /**
     * Passed only to the structural update in update(..., true), which changes the inserted
     * category by these amounts.
     */
    private int deltaNbClassifications = 1;

    private int deltaNbSkillsByClass = 1;

    private int deltaNbProficiencyLevelsBySkill = 1;

    public TestSkill(final String testName) {
        this.setName(testName);
    }

    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        this.mainScope = SkillFixture.createScope(this.nbClassifications, this.nbSkillsByClass, this.nbProficiencyLevelsBySkill);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception {
        // The only test that reloads through the XPath branch of load.
        this.insert(null, false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception {
        this.insert(null, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception {
        this.insert(this.mainScope, true);
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception {
        this.update(null, true);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception {
        this.update(this.mainScope, true);
    }

    /*
     * Tests private methods
     */
    private void insert(final ResourceAttributeScope scope,
                        final boolean loadFromId) throws AssertionError, Exception {
        // insert
        final ResourceAttributeSkillCategory category = this.insertCategory(
                scope, loadFromId);

        // delete
        this.deleteCategory(category, loadFromId);

    }

    /**
     * Each step reassigns category to the object reloaded from the server, so the structural
     * update and the delete work on the persisted state, including IDs assigned by the earlier
     * saves.
     */
    private void update(final ResourceAttributeScope scope,
                        final boolean loadFromId) throws AssertionError, Exception {
        // insert
        ResourceAttributeSkillCategory category = this.insertCategory(scope,
                loadFromId);

        // update names and rates
        category = this.updateNamesAndRates(category, scope, loadFromId);

        // update structure
        category = this.updateStructure(category, scope, loadFromId);

        // delete
        this.deleteCategory(category, loadFromId);
    }

    /**
     * Compares twice: first against the object in the save response, then against a fresh reload,
     * so a mismatch in either the save reply or the stored data fails the test.
     */
    private ResourceAttributeSkillCategory insertCategory(
            final ResourceAttributeScope scope, final boolean loadFromId) throws Exception {
        final ResourceAttributeSkillCategory category = SkillFixture
                .createFixture(this.nbClassifications,
                        this.nbSkillsByClass,
                        this.nbProficiencyLevelsBySkill,
                        scope,
                        this);

        final SingleResult result = this.save(category, scope);

        ResourceAttributeSkillCategory returnedCategory = (ResourceAttributeSkillCategory) result
                .getRpmObject();

        SkillFixture.compare(category, returnedCategory, scope);

        // The reload uses the returned category because the locally built fixture has no ID until
        // the server assigns one.
        returnedCategory = (ResourceAttributeSkillCategory) this.load(
                returnedCategory, scope, loadFromId);

        SkillFixture.compare(category, returnedCategory, scope);

        return returnedCategory;
    }

    private ResourceAttributeSkillCategory updateNamesAndRates(
            final ResourceAttributeSkillCategory originalCategory,
            final ResourceAttributeScope scope,
            final boolean loadFromId) throws AssertionError, Exception {
        return this.update(originalCategory, scope, loadFromId, false);
    }

    private ResourceAttributeSkillCategory updateStructure(
            final ResourceAttributeSkillCategory originalCategory,
            final ResourceAttributeScope scope, final boolean loadFromId) throws AssertionError, Exception {
        return this.update(originalCategory, scope, loadFromId, true);
    }

    /**
     * The flag chooses which fixture mutation runs; either way the mutated category is saved,
     * compared with the save response, reloaded and compared again, mirroring insertCategory.
     */
    private ResourceAttributeSkillCategory update(
            final ResourceAttributeSkillCategory category,
            final ResourceAttributeScope scope, final boolean loadFromId,
            final boolean updateStructure) throws AssertionError, Exception {
        if (updateStructure) {
            // Structural change using the delta counts, each 1 here.
            SkillFixture.updateCategoryFixture(category,
                    this.deltaNbClassifications, this.deltaNbSkillsByClass,
                    this.deltaNbProficiencyLevelsBySkill, scope);
        } else {
            // Without deltas the fixture keeps its structure; updateNamesAndRates relies on this
            // path.
            SkillFixture.updateCategoryFixture(category, scope);
        }
        final SingleResult result = this.save(category, scope);

        ResourceAttributeSkillCategory returnedCategory = (ResourceAttributeSkillCategory) result
                .getRpmObject();

        // compare
        SkillFixture.compare(category, returnedCategory, scope);

        // reload
        returnedCategory = (ResourceAttributeSkillCategory) this.load(
                returnedCategory, scope, loadFromId);

        // compare
        SkillFixture.compare(category, returnedCategory, scope);
        return returnedCategory;
    }

    /**
     * Both outcomes of loadDeletedCategory pass assertNull: a load that throws and a load that
     * returns null.
     */
    private void deleteCategory(final ResourceAttributeSkillCategory category,
                                final boolean loadFromId) throws Exception {
        this.delete(category);
        final ResourceAttributeSkillCategory deletedCategory = this.loadDeletedCategory(category,
                loadFromId);
        assertNull(deletedCategory);
    }

    /**
     * Any exception from the load is taken to mean the category is gone and turned into null, so
     * the caller cannot tell a missing object from another load failure.
     */
    private ResourceAttributeSkillCategory loadDeletedCategory(
            ResourceAttributeSkillCategory category, final boolean loadFromId) throws Exception {
        try {
            // Reloads with a null scope, since only the existence of the category matters here.
            category = (ResourceAttributeSkillCategory) this.load(category, null,
                    loadFromId);
        } catch (final Exception e) {
            category = null;
        }
        return category;
    }

    private RPMObject load(final ResourceAttributeSkillCategory category,
                           final ResourceAttributeScope scope, final boolean loadFromId) throws Exception {
        if (loadFromId) {
            RPMObject obj = null;
            // A new instance carrying only the ID is sent, so no other field of the passed
            // category influences the load.
            obj = new ResourceAttributeSkillCategory();
            obj.setID(category.getID());
            return this.loadFromID(obj, scope);
        } else {
            // Builds a query of the form /RESOURCEATTRIBUTESKILLCATEGORY[id='X'] with X the
            // category ID and keeps only the first match.
            final RPMObject[] objs = this.loadFromXpath(
                    new StringBuffer("/RESOURCEATTRIBUTESKILLCATEGORY[id='").append(
                            category.getID()).append("']").toString(), scope);
            // A null or empty result becomes null, which loadDeletedCategory and assertNull treat
            // as not found.
            if ((objs == null) || (objs.length == 0)) {
                return null;
            } else {
                return objs[0];
            }
        }
    }

    private ResourceAttributeSkillCategory saveCategory(
            final ResourceAttributeSkillCategory category,
            final ResourceAttributeScope scope) throws AssertionError, Exception {
        final SingleResult result = this.save(category, scope);

        // test result
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof ResourceAttributeSkillCategory);
        final ResourceAttributeSkillCategory returnedCategory = (ResourceAttributeSkillCategory) result
                .getRpmObject();

        // update ids
        category.setID(returnedCategory.getID());

        return returnedCategory;
    }
}
