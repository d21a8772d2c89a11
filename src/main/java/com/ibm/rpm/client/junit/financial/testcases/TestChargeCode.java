/*
 * Exercises charge code persistence end to end through the inherited controller helpers `save`,
 * `loadFromID`, `loadFromXpath` and `delete`, with `ChargeCodeFixture` building the objects,
 * scopes and comparisons. Most tests follow the same path: build an object, save it with a scope
 * through `doTestCreate`, then reload it by ID or by an XPath query and compare it with the saved
 * copy under the same scope. The update and delete tests reuse `doTestCreate` first, so an object
 * is always saved before it is modified or deleted. Each `tearDown` hands cleanup to the fixture
 * before the parent controller tears down.
 */
package com.ibm.rpm.client.junit.financial.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;

public class TestChargeCode extends ClientTestController
{
    /**
     * The parent `setUp` runs first, before the inherited `logger` field is used here.
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        logger.info("setUp");
    }

    /**
     * The fixture cleanup receives this controller and runs before `super.tearDown`, so it works
     * against a controller that has not yet been torn down; cleanup runs after every test,
     * including ones that failed.
     */
    public void tearDown() throws Exception
    {
        logger.info("tearDown");
        ChargeCodeFixture.deleteAllChargeCodes(this);
        super.tearDown();
    }

    /**
     * Checks that once an associated charge code is deleted, reloading the charge code that
     * pointed to it gives a null association instead of a stale reference.
     */
    public void testReloadWithDeletedAssociatedChargeCode() throws Exception
    {
        ChargeCodeCategory copy = ChargeCodeFixture.createAndSaveAssociatedChargeCodes(this);

        // get an associated ChargeCode copy and load it...
        ChargeCode expenseCopy = (ChargeCode)copy.getChildren()[0];
        // The same scope object is used for both loads, so the only difference between the two
        // reloads is the deletion in between.
        ChargeCodeScope chargeCodeScope = ChargeCodeFixture.createUniversalChargeCodeScope();
        // Loaded by the ID of the fixture's copy; the cast assumes the first child of the returned
        // category is a ChargeCode and throws ClassCastException otherwise.
        ChargeCode reloadedCopy = (ChargeCode)loadFromID(expenseCopy, chargeCodeScope);

        // this charge code has got an associated ChargeCode
        assertNotNull("Associated charge code should be set.",
                      reloadedCopy.getAssociatedChargeCode());

        // delete the associated ChargeCode...
        delete(expenseCopy.getAssociatedChargeCode());

        // load them again...
        // the associated copy should be null
        ChargeCode expenseCopy2 = (ChargeCode)loadFromID(expenseCopy, chargeCodeScope);
        // `expenseCopy2` comes from a fresh load after the delete, so this checks the stored state
        // and not the local object.
        assertNull("Dangling reference should be set to null.", expenseCopy2.getAssociatedChargeCode());
    }

    /**
     * The fixture creates and saves the charge code (its second argument is true), so the test
     * only reloads by ID and compares the two.
     */
    public void testCreateSimpleChargeCode() throws Exception
    {
        ChargeCode toCreate = ChargeCodeFixture.createAndSaveSimpleChargeCode(this, true);

        ChargeCodeScope scope = ChargeCodeFixture.createSimpleScope();
        // `doLoadFromId` also asserts that the loaded object has exactly the same class and is a
        // new instance.
        GenericChargeCode createdCopy = doLoadFromId(toCreate, scope);

        ChargeCodeFixture.assertEquals(toCreate, createdCopy, scope);
    }

    /**
     * Passes a null scope to both `save` and the comparison, checking that a category can be
     * created without any scope.
     */
    public void testCreateChargeCodeCategoryWithoutScope() throws Exception
    {
        ChargeCodeCategory cc = ChargeCodeFixture.createChargeCodeCategory(null, false);
        this.doTestCreate(cc, null);
    }

    public void testCreateChargeCodeCategory() throws Exception
    {
        ChargeCodeCategory cc = ChargeCodeFixture.createChargeCodeCategory(null, false);
        // Same category as the previous test but saved and compared under the universal scope from
        // the one-argument overload.
        this.doTestCreate(cc);
    }

    /**
     * Passes as long as the fixture's create-and-save does not throw; there are no assertions of
     * its own.
     */
    public void testCreateAssociatedChargeCode() throws Exception
    {
        // create and save a charge code with an associated charge code
        ChargeCodeFixture.createAndSaveAssociatedChargeCodes(this);
    }

    /**
     * The fixture builds a `GenericChargeCode` from arguments 3 and false, which is then saved and
     * compared.
     */
    public void testCreateTree() throws Exception
    {
        GenericChargeCode toCreate = ChargeCodeFixture.createGenericChargeCode(3, false);
        this.doTestCreate(toCreate);
    }

    /**
     * Convenience overload that supplies the universal scope.
     */
    private GenericChargeCode doTestCreate(GenericChargeCode toCreate) throws Exception
    {
        return doTestCreate(toCreate, ChargeCodeFixture.createUniversalChargeCodeScope());
    }

    /**
     * Saves the object and casts the returned `RPMObject` to `GenericChargeCode`, failing with
     * ClassCastException for any other type. The saved copy is compared with the local object
     * under the same scope and returned, so callers continue with the copy the save produced, not
     * with their unsaved original.
     */
    private GenericChargeCode doTestCreate(GenericChargeCode toCreate, ChargeCodeScope scope) throws Exception
    {
        SingleResult result = save(toCreate, scope);
        RPMObject rpmObject = result.getRpmObject();
        GenericChargeCode createdCopy = (GenericChargeCode)rpmObject;

        ChargeCodeFixture.assertEquals(toCreate, createdCopy, scope);
        return createdCopy;
    }

    /**
     * Reloads by the ID of `toLoad` and asserts three things: the result is non-null, its class
     * equals the class of `toLoad` exactly (a subclass does not pass, since `getClass().equals` is
     * used), and it is a separate instance. The returned copy can then be compared field by field
     * with `toLoad`.
     */
    private GenericChargeCode doLoadFromId(GenericChargeCode toLoad, ChargeCodeScope scope) throws Exception
    {
        RPMObject loadedObject = loadFromID(toLoad, scope);
        assertNotNull(loadedObject);
        assertTrue(loadedObject.getClass().equals(toLoad.getClass()));

        GenericChargeCode loadedCopy = (GenericChargeCode)loadedObject;
        assertTrue("Loaded object must be a different instance from original object", toLoad != loadedCopy);
        return loadedCopy;
    }

    public void testUpdateWithoutScope() throws Exception
    {
        ChargeCodeCategory cc = ChargeCodeFixture.createChargeCodeCategory(null, false);
        // The second argument `true` is passed to the fixture's modify step as `isRename`; the
        // category is not saved yet, since `doTestUpdate` saves it first.
        this.doTestUpdate(cc, true);
    }

    public void testUpdateChargeCode() throws Exception
    {
        ChargeCode toModify = ChargeCodeFixture.createAndSaveSimpleChargeCode(this, true);
        // The charge code has already been saved by the fixture and is saved again inside
        // `doTestUpdate`, so the update starts from an object that already has an ID.
        this.doTestUpdate(toModify, false);
    }

    public void testUpdateAssociatedChargeCodes() throws Exception
    {
        ChargeCodeCategory toModify = ChargeCodeFixture.createAndSaveAssociatedChargeCodes(this);
        this.doTestUpdate(toModify, false);
    }

    public void testUpdateTree() throws Exception
    {
        GenericChargeCode toModify = ChargeCodeFixture.createGenericChargeCode(3, false);
        this.doTestUpdate(toModify, true);
    }

    public void testUpdateTreeWithExternalIDs() throws Exception
    {
        GenericChargeCode toCreate = ChargeCodeFixture.createGenericChargeCode(3, true);
        // Fixture argument true differs from `testUpdateTree`, and the update runs with `isRename`
        // false.
        this.doTestUpdate(toCreate, false);
    }

    private void doTestUpdate(GenericChargeCode toCreate, boolean isRename) throws Exception
    {
        // Convenience overload that supplies the universal scope.
        doTestUpdate(toCreate, ChargeCodeFixture.createUniversalChargeCodeScope(), isRename);
    }

    private void doTestUpdate(GenericChargeCode toCreate, ChargeCodeScope scope, boolean isRename) throws Exception
    {
        // `toCreate` is replaced by the saved copy, so the modification below is applied to the
        // object the save returned and not to the caller's original.
        toCreate = doTestCreate(toCreate, scope);
        ChargeCodeFixture.modify(toCreate, scope, isRename);
        // Saved with `ReloadType.None`, and the result is ignored; the check relies on the
        // separate load below instead.
        this.save(toCreate, scope, ReloadType.None);

        // A bare `GenericChargeCode` carrying only the ID is used for the load, so the result
        // cannot be influenced by the modified local fields.
        GenericChargeCode toLoad = new GenericChargeCode();
        toLoad.setID(toCreate.getID());
        GenericChargeCode loadedCopy = (GenericChargeCode)loadFromID(toLoad, scope);
        // The loaded copy is registered with the controller's `addObjectToDelete`.
        addObjectToDelete(loadedCopy);

        // Compares the locally modified object with the stored one under the same scope, so every
        // field the modify step changed must have been saved.
        ChargeCodeFixture.assertEquals(toCreate, loadedCopy, scope);
    }

    // ==================================================================
    // XPath tests

    public void testXPathPropertyMappingForChargeCode() throws Exception
    {
        // create and save a simple ChargeCode to test against
        ChargeCode cc = ChargeCodeFixture.createAndSaveSimpleChargeCode(this, true);
        // The saved charge code already has an ID, so `doTestXPathPropertyMappings` skips its own
        // create step and goes straight to the queries.
        this.doTestXPathPropertyMappings(cc);
    }

    public void testXPathPropertyMappingForChargeCodeCategory() throws Exception
    {
        // The category comes from the fixture with second argument true and is saved inside
        // `doTestXPathPropertyMappings` only if it has no ID yet.
        ChargeCodeCategory cc = ChargeCodeFixture.createChargeCodeCategory(null, true);
        this.doTestXPathPropertyMappings(cc);
    }

    public void testXPathChildrenFromParentX() throws Exception
    {
        // create and save a charge code
        ChargeCodeCategory toCreate = (ChargeCodeCategory)ChargeCodeFixture.createGenericChargeCode(3, false);
        // This scope is used for the query and the comparisons; `doTestCreate` on the next line
        // builds its own universal scope for the save.
        ChargeCodeScope scope = ChargeCodeFixture.createUniversalChargeCodeScope();
        toCreate = (ChargeCodeCategory)this.doTestCreate(toCreate);

        //load with XPath (query for the children of the parent by its name)
        StringBuffer xpath = new StringBuffer();
        // Selects the children of the category with the saved name, for example
        // `/ChargeCodeCategory[Name='X']/GenericChargeCode` for a category named X.
        xpath.append("/ChargeCodeCategory[Name='").append(toCreate.getName()).append("']/GenericChargeCode");
        logger.debug(new StringBuffer().append("XPath query: ").append(xpath.toString()).toString());

        RPMObject[] reloadedObjects = loadFromXpath(xpath.toString(), scope);
        assertNotNull("Reloaded objects should not be null", reloadedObjects);

        // check parent/ children relation
        GenericChargeCode[] children = toCreate.getChildren();
        // The count must match exactly, and then each original child is looked up by
        // `findInArray`, so the order of the returned objects does not matter.
        assertEquals(children.length, reloadedObjects.length);

        for (int i = 0; i < children.length; i++)
		{
			GenericChargeCode originalChild = children[i];
            GenericChargeCode reloadedObject = ChargeCodeFixture.findInArray(originalChild, reloadedObjects);
            assertTrue("Original object not found in reloaded objects.", reloadedObject != null);

            ChargeCodeFixture.assertEquals(originalChild, reloadedObject, scope);
        }
    }

    public void testXPathParentWithChildX() throws Exception
    {
        // The fixture is called with 2 here, unlike the child query above, and the result is cast
        // to `ChargeCodeCategory`.
        ChargeCodeCategory toCreate = (ChargeCodeCategory)ChargeCodeFixture.createGenericChargeCode(2, false);
        ChargeCodeScope scope = ChargeCodeFixture.createUniversalChargeCodeScope();
        toCreate = (ChargeCodeCategory)doTestCreate(toCreate);

        //load with XPath (query for parent where child name starts with 'TCcode name')
        StringBuffer xpath = new StringBuffer();
        // Asks for every category that has a child whose name starts with the fixed prefix; the
        // result can hold more than one category, so the created one is picked out with
        // `findInArray` below.
        xpath.append("/ChargeCodeCategory[GenericChargeCode[starts-with(Name, 'TCcode name')]]");
        logger.debug(new StringBuffer().append("XPath query: ").append(xpath.toString()).toString());

        RPMObject[] reloadedObjects = loadFromXpath(xpath.toString(), scope);
        assertNotNull("Reloaded objects should not be null", reloadedObjects);

        GenericChargeCode reloadedObject = ChargeCodeFixture.findInArray(toCreate, reloadedObjects);
        assertTrue("Original object not fount in reloaded objects.", reloadedObject != null);

        ChargeCodeFixture.assertEquals(toCreate, reloadedObject, scope);
    }

    /**
     * Runs one XPath lookup per property and checks that the created object is among the results
     * each time. An unsaved object is saved first, and the saved copy is used from then on. The
     * billable query is built only for ChargeCode instances and runs with a null scope, while the
     * name, description and externalID queries use the universal scope.
     */
    private void doTestXPathPropertyMappings(GenericChargeCode toCreate) throws Exception
    {
        ChargeCodeScope scope = ChargeCodeFixture.createUniversalChargeCodeScope();

        if (toCreate.getID() == null)
        {
            toCreate = doTestCreate(toCreate, scope);
        }

        if (toCreate instanceof ChargeCode)
        {
            StringBuffer xpath = new StringBuffer();
            // The Boolean is written as its `toString`, so a billable code gives the predicate
            // `[billable='true']`.
            xpath.append("[billable='").append(((ChargeCode)toCreate).getBillable().toString()).append("']");
            doTestXPathPropertyMapping(xpath.toString(), toCreate, null);
        }

        StringBuffer xpath = new StringBuffer();
        // A name of A gives `[name='A']`, which `doTestXPathPropertyMapping` turns into a full
        // query by adding the class prefix.
        xpath.append("[name='").append(toCreate.getName()).append("']");
        doTestXPathPropertyMapping(xpath.toString(), toCreate, scope);

        xpath = new StringBuffer();
        xpath.append("[description='").append(toCreate.getDescription()).append("']");
        doTestXPathPropertyMapping(xpath.toString(), toCreate, scope);

        xpath = new StringBuffer();
        xpath.append("[externalID='").append(toCreate.getExternalID()).append("']");
        doTestXPathPropertyMapping(xpath.toString(), toCreate, scope);

    }

    /**
     * Builds a full query by putting '/' and the short class name from `StringUtil` in front of
     * the predicate. For example, a ChargeCode and `[name='A']` give `/ChargeCode[name='A']`. The
     * query must return the created object, which is then compared under the given scope; a null
     * scope is passed straight through.
     */
    private void doTestXPathPropertyMapping(String testValue, GenericChargeCode toCreate, ChargeCodeScope scope) throws Exception
    {
        StringBuffer xpath = null;

        String clsName = StringUtil.getShortClassName(toCreate.getClass());

        xpath = new StringBuffer();
        xpath.append('/').append(clsName).append(testValue);
        logger.debug(new StringBuffer().append("XPath query: ").append(xpath.toString()).toString());

        RPMObject[] reloadedObjects = loadFromXpath(xpath.toString(), scope);

        // The result array can hold other objects matching the same property, so the object is
        // looked up and not assumed to be first.
        GenericChargeCode reloadedObject = ChargeCodeFixture.findInArray(toCreate, reloadedObjects);
        assertTrue("Original object not fount in reloaded objects.", reloadedObject != null);
        ChargeCodeFixture.assertEquals(toCreate, reloadedObject, scope);
    }

    // ==================================================================
    // Delete tests

    public void testDeleteSingle() throws Exception
    {
        ChargeCodeCategory cc = ChargeCodeFixture.createChargeCodeCategory(null, false);
        // A single category with no children is the simplest delete case.
        this.doTestDelete(cc);
    }

    public void testDeleteTree() throws Exception
    {
        GenericChargeCode toCreate = ChargeCodeFixture.createGenericChargeCode(3, false);
        this.doTestDelete(toCreate);
    }

    public void testDeleteTreeWithExternalIDs() throws Exception
    {
        GenericChargeCode toCreate = ChargeCodeFixture.createGenericChargeCode(3, true);
        // Expects the delete to be refused for the tree the fixture builds with true, unlike
        // `testDeleteTree`.
        this.doTestDeleteWithExternalIDs(toCreate);
    }

    public void testDeleteAll() throws Exception
    {
        // Runs the same cleanup as `tearDown`, then asks the fixture to assert that it left
        // nothing behind.
        ChargeCodeFixture.deleteAllChargeCodes(this);
        ChargeCodeFixture.assertAllDeleted(this);
    }

    public void testAllDeleted() throws Exception
    {
        // Runs only the fixture's check, depending on the cleanup done after earlier tests.
        ChargeCodeFixture.assertAllDeleted(this);
    }

    /**
     * Saves the object, deletes it through an object that carries only its ID, and then expects
     * reloading by the saved ID to throw. If the load succeeds, `fail` is reached.
     */
    private void doTestDelete(GenericChargeCode toCreate) throws Exception
    {
        ChargeCodeScope scope = ChargeCodeFixture.createUniversalChargeCodeScope();
        toCreate = doTestCreate(toCreate, scope);

        GenericChargeCode toDelete = new GenericChargeCode();
        toDelete.setID(toCreate.getID());
        // Deleting through a bare ID-only object checks that the ID alone is enough to identify
        // what to delete.
        this.delete(toDelete);

        try
        {
            doLoadFromId(toCreate, scope);
            fail("The charge code should have been deleted.");
        }
        catch (Exception x)
        {
            logger.debug("Expected exception.", x);
        }
    }

    /**
     * Unlike `doTestDelete`, the full saved object is passed to `delete`, and the test expects
     * that call to throw for a tree created with external IDs.
     */
    private void doTestDeleteWithExternalIDs(GenericChargeCode toCreate) throws Exception
    {
        toCreate = doTestCreate(toCreate);

        try
        {
            this.delete(toCreate);
            fail("The charge code deletion should have fail because of ExternalID.");
        }
        catch (Exception x)
        {
            logger.debug("Expected exception.", x);
        }
    }

    /**
     * Builds a root category with one subcategory holding five charge codes, one per financial
     * category, and saves the tree with a scope nested to the same depth. It then reloads the tree
     * by name with XPath, links the loaded expense code to the loaded benefit code, and saves
     * again. The second save must succeed and return a category.
     */
    public void testQA_34467_AssociateChargeCode() throws Exception
    {
        ChargeCodeScope mainScope = null;
        ChargeCodeCategory mainCategory = null;
        ChargeCodeCategory subCategory = null;

        //test data
        ChargeCode expense = null;
        //variables
        String CCCatName = "TC QACategoryTC4";

        mainScope = new ChargeCodeScope();
        ChargeCodeCategory root = new ChargeCodeCategory();
        root.setName(CCCatName);

        // The scope mirrors the tree: the first child scope covers the subcategory level and its
        // child covers the charge codes.
        mainScope.setChildren(new ChargeCodeScope());
        ChargeCodeCategory firstLevel = new ChargeCodeCategory();
        firstLevel.setName("TC QACategory1");
        root.setChildren(new ChargeCodeCategory[] {firstLevel});
        mainScope.getChildren().setChildren(new ChargeCodeScope());

        expense = new ChargeCode();
        expense.setName("TC QAExpense");
        expense.setDescription("QA Expense");
        expense.setFinancialCategory(FinancialCategory.Expense);

        ChargeCode capital = new ChargeCode();
        capital.setName("TC QACapital");
        capital.setDescription("QA Capital");
        capital.setFinancialCategory(FinancialCategory.Capital);

        ChargeCode benefit = new ChargeCode();
        benefit.setName("TC QABenefit");
        benefit.setDescription("QA Benefit");
        // Benefit is the only charge code made billable.
        benefit.setBillable(new Boolean(true));
        benefit.setFinancialCategory(FinancialCategory.Benefit);

        ChargeCode elimination = new ChargeCode();
        elimination.setName("TC QAElimination");
        elimination.setDescription("QA Elimination");
        elimination.setFinancialCategory(FinancialCategory.Elimination);

        ChargeCode contingency = new ChargeCode();
        contingency.setName("TC QAContingency");
        contingency.setDescription("QA Contingency");
        contingency.setFinancialCategory(FinancialCategory.Contingency);

        //saving the data 
        firstLevel.setChildren(new ChargeCode[] {expense,
                                                 capital,
                                                 benefit,
                                                 elimination,
                                                 contingency});
        // Replaces the charge code level scope set earlier with a fresh empty one before the first
        // save.
        mainScope.getChildren().setChildren(new ChargeCodeScope());
        SingleResult result = save(root, mainScope);
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof ChargeCodeCategory);

        //after those saves load data back, and associate Billable & Expense items
        StringBuffer loadXPath = new StringBuffer();
        loadXPath.append("/ChargeCodeCategory[name='").append(CCCatName).append("']");
        // Takes the first object returned by the name query, asserted to be a ChargeCodeCategory.
        RPMObject[] loadResult = loadFromXpath(loadXPath.toString(), mainScope);
        assertTrue(loadResult[0] instanceof ChargeCodeCategory);
        mainCategory = (ChargeCodeCategory)loadResult[0];
        assertNotNull(mainCategory);
        // The root was saved with a single subcategory, so the first child is taken as that
        // subcategory.
        subCategory = (ChargeCodeCategory)mainCategory.getChildren()[0];
        assertNotNull(subCategory);
        assertNotNull(subCategory.getChildren());
        //associate
        for (int i = 0; i < subCategory.getChildren().length; i++)
		{
			// Each child is cast to ChargeCode; a match on description replaces the local variable
			// with the loaded copy, so the association is made between objects returned by the
			// load.
			ChargeCode cCode = (ChargeCode)subCategory.getChildren()[i];
            if (cCode != null && cCode.getDescription() != null &&
                cCode.getDescription().equals("QA Expense"))
                expense = cCode;
            else if (cCode != null && cCode.getDescription() != null &&
                     cCode.getDescription().equals("QA Benefit"))
                benefit = cCode;
        }
        assertNotNull(expense);
        assertNotNull(benefit);
        expense.setAssociatedChargeCode(benefit);

        //set scope for associated charge code
        //using the same scope
        mainScope.getChildren().getChildren().setAssociatedChargeCode(new ChargeCodeScope());
        // Saves the loaded tree, not the original `root`, so the association is stored against the
        // loaded objects.
        result = this.save(mainCategory, mainScope);

        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof ChargeCodeCategory);
    }

    /**
     * Repeats the previous test's steps with the same category name, adding an `isSuccessful`
     * check after the first save.
     */
    public void testQA_34461_AssociatedChargeCodeFinancialCategory() throws Exception
    {
        ChargeCodeScope mainScope = null;
        ChargeCodeCategory mainCategory = null;
        ChargeCodeCategory subCategory = null;
        //variables
        String CCCatName = "TC QACategoryTC4";

        mainScope = new ChargeCodeScope();
        ChargeCodeCategory root = new ChargeCodeCategory();
        root.setName(CCCatName);

        mainScope.setChildren(new ChargeCodeScope());
        ChargeCodeCategory firstLevel = new ChargeCodeCategory();
        firstLevel.setName("TC QACategory1");
        root.setChildren(new ChargeCodeCategory[] {firstLevel});
        mainScope.getChildren().setChildren(new ChargeCodeScope());

        //test data
        ChargeCode expense = new ChargeCode();
        expense.setName("TC QAExpense");
        expense.setDescription("QA Expense");
        expense.setFinancialCategory(FinancialCategory.Expense);

        ChargeCode capital = new ChargeCode();
        capital.setName("TC QACapital");
        capital.setDescription("QA Capital");
        capital.setFinancialCategory(FinancialCategory.Capital);

        ChargeCode benefit = new ChargeCode();
        benefit.setName("TC QABenefit");
        benefit.setDescription("QA Benefit");
        benefit.setBillable(new Boolean(true));
        benefit.setFinancialCategory(FinancialCategory.Benefit);

        ChargeCode elimination = new ChargeCode();
        elimination.setName("TC QAElimination");
        elimination.setDescription("QA Elimination");
        elimination.setFinancialCategory(FinancialCategory.Elimination);

        ChargeCode contingency = new ChargeCode();
        contingency.setName("TC QAContingency");
        contingency.setDescription("QA Contingency");
        contingency.setFinancialCategory(FinancialCategory.Contingency);

        //saving the data 
        firstLevel.setChildren(new ChargeCode[] {expense,
                                                 capital,
                                                 benefit,
                                                 elimination,
                                                 contingency});
        // As in the previous test, this replaces the charge code level scope with a fresh empty
        // one before saving.
        mainScope.getChildren().setChildren(new ChargeCodeScope());
        SingleResult result = save(root, mainScope);
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof ChargeCodeCategory);

        //after those saves load data back, and associate Billable & Expense items
        StringBuffer loadXPath = new StringBuffer();
        loadXPath.append("/ChargeCodeCategory[name='").append(CCCatName).append("']");
        // Takes the first match of the name query; the test asserts only that it is a
        // ChargeCodeCategory.
        RPMObject[] loadResult = loadFromXpath(loadXPath.toString(), mainScope);
        assertTrue(loadResult[0] instanceof ChargeCodeCategory);
        mainCategory = (ChargeCodeCategory)loadResult[0];
        assertNotNull(mainCategory);
        subCategory = (ChargeCodeCategory)mainCategory.getChildren()[0];
        assertNotNull(subCategory);
        assertNotNull(subCategory.getChildren());
        //associate
        for (int i = 0; i < subCategory.getChildren().length; i++)
		{
			// Matching by description swaps in the loaded expense and benefit copies before they
			// are linked.
			ChargeCode cCode = (ChargeCode)subCategory.getChildren()[i];
            if (cCode != null && cCode.getDescription() != null &&
                cCode.getDescription().equals("QA Expense"))
                expense = cCode;
            else if (cCode != null && cCode.getDescription() != null &&
                     cCode.getDescription().equals("QA Benefit"))
                benefit = cCode;
        }
        assertNotNull(expense);
        assertNotNull(benefit);
        expense.setAssociatedChargeCode(benefit);

        //set scope for associated charge code
        //using the same scope
        mainScope.getChildren().getChildren().setAssociatedChargeCode(new ChargeCodeScope());
        // The loaded category is saved with the extended scope, and the result must be successful
        // and a ChargeCodeCategory.
        result = this.save(mainCategory, mainScope);

        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof ChargeCodeCategory);
    }
}
