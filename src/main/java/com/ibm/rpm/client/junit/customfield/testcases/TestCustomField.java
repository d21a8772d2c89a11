/*
 * Tests creating, updating, loading by XPath and deleting custom fields and custom-field
 * categories, built by CustomFieldFixture with various input types, context names and scopes.
 * Every create goes through doTestCreate, which hands the object and scope to
 * CustomFieldFixture.save and returns the saved copy. doTestUpdate and doTestDelete then work on
 * that returned copy rather than on the unsaved original. Updates are re-saved, reloaded by ID and
 * compared with the fixture's assertEquals. tearDown deletes all custom fields after each test, so
 * no test depends on data left by another.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.containers.GenericCustomField;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;

/**
 * <p>for CRUD operations of CustomField and CustomFieldCategory
 * with different fieldInputType and Scope
 */
public class TestCustomField extends ClientTestController {
    /**
     * setUp method
     */
    protected void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
    }

    /**
     * tearDown method
     */
    public void tearDown() throws Exception {
        logger.info("tearDown");
        // The bulk delete runs before super.tearDown, while this controller is still set up. It
        // keeps fields from one test out of the next, which matters for the XPath tests that match
        // any category by name prefix.
        CustomFieldFixture.deleteAllCustomFields(this);
        super.tearDown();
    }

    /**
     * testCreateCustomFieldWithCurrency method
     */
    public void testCreateCustomFieldWithCurrency() throws Exception {
        // Each create test sets a context name on the fixture object before saving. The object is
        // passed with a null scope, so only what save does with no scope is exercised.
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Currency);
        original.setContextName("WBS");
        doTestCreate(original, null);
    }

    /**
     * testCreateCustomFieldWithCheckbox method
     */
    public void testCreateCustomFieldWithCheckbox() throws Exception {
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Checkbox);
        original.setContextName("WBS");
        doTestCreate(original, null);
    }

    /**
     * testCreateCustomFieldWithDate method
     */
    public void testCreateCustomFieldWithDate() throws Exception {
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Date);
        original.setContextName("WBS");
        doTestCreate(original, null);
    }

    /**
     * testCreateCustomFieldWithNumeric method
     */
    public void testCreateCustomFieldWithNumeric() throws Exception {
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Numeric);
        original.setContextName("Resource");
        doTestCreate(original, null);
    }

    /**
     * testCreateCustomFieldWithDatafield method
     */
    public void testCreateCustomFieldWithDatafield() throws Exception {
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Datafield);
        original.setContextName("Resource");
        doTestCreate(original, null);
    }

    /**
     * testCreateCustomFieldWithCustomDatafield method
     */
    public void testCreateCustomFieldWithCustomDatafield() throws Exception {
        // The typed null local makes the call resolve to the FieldInputType overload of
        // createCustomField. A bare null literal could be ambiguous if other single-argument
        // overloads exist.
        FieldInputType fieldType = null;
        CustomField original = CustomFieldFixture.createCustomField(fieldType);
        original.setContextName("Resource");
        doTestCreate(original, null);

    }

    /**
     * testCreateCustomFieldWithDatafield2 method
     */
    public void testCreateCustomFieldWithDatafield2() throws Exception {
        // Creation and saving are both delegated to createSaveCustomField with the context name,
        // input type and this controller. Its result is discarded, so only a thrown exception
        // fails this test.
        CustomFieldFixture.createSaveCustomField("Resource", FieldInputType.Datafield, this);
    }

    /**
     * testCreateCustomFieldCategoryWithoutScope method
     */
    public void testCreateCustomFieldCategoryWithoutScope() throws Exception {
        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory();
        original.setContextName("WBS");
        doTestCreate(original, null);
    }

    /**
     * testCreateCustomFieldCategoryWithScope method
     */
    public void testCreateCustomFieldCategoryWithScope() throws Exception {
        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory();
        original.setContextName("Asset");
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(1);
        doTestCreate(original, scope);
    }

    /**
     * testCreateCustomFieldCategoryWithTooLargeScope method
     */
    public void testCreateCustomFieldCategoryWithTooLargeScope() throws Exception {
        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory();
        original.setContextName("Asset");
        // The children of a depth-3 scope are passed rather than the depth-3 scope itself.
        // doTestDelete uses the same scope.
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(3).getChildren();
        doTestCreate(original, scope);
    }

    /**
     * testCreateCustomFieldWithoutScope method
     */
    public void testCreateCustomFieldWithoutScope() throws Exception {
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Checkbox);
        original.setContextName("Document");
        doTestCreate(original, null);
    }

    /**
     * testCreateWithDatafieldCategoryId method
     */
    public void testCreateWithDatafieldCategoryId() throws Exception {
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Datafield);
        original.setContextName("Document");
        // The datafield category's ID is replaced with a fixed value and the default value is
        // cleared, so the field is saved with no default.
        original.getDatafieldCategory().setID("5562");
        original.setDefaultValue(null);
        doTestCreate(original, null);
    }

    /**
     * testCreateWithDatafieldCategoryTypeId method, intentionally empty
     */
    public void testCreateWithDatafieldCategoryTypeId() throws Exception {
    }

    /**
     * Create custom field, with datafield like constraint, which is CustomFields object
     * The dategory parameter is used as the default value
     * testCreateWithDatafieldDefaultValueTypeId method
     */
    public void testCreateWithDatafieldDefaultValueTypeId() throws Exception {
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Datafield);
        original.setContextName("Document");
        doTestCreate(original, null);
    }

    /**
     * testCreate2LevelTree method
     */
    public void testCreate2LevelTree() throws Exception {
        // The category is built with input type Currency and the number 2, and the same number is
        // given to createCustomFieldScope. Its children are therefore saved under a scope of
        // matching size.
        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory(2, FieldInputType.Currency);
        original.setContextName("Client");
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(2);
        doTestCreate(original, scope);
    }

    /**
     * doTestCreate method
     */
    private GenericCustomField doTestCreate(GenericCustomField original, CustomFieldScope scope) throws Exception {
        // The saved object comes back from the fixture and is returned in place of original.
        // Callers that modify, query or delete afterwards must use this returned copy.
        GenericCustomField saved = CustomFieldFixture.save(this, original, scope);
        return saved;
    }

    /**
     * testUpdateCustomFieldCategory method
     */
    public void testUpdateCustomFieldCategory() throws Exception {
        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory();
        original.setContextName("Document");
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(1);
        doTestUpdate(original, scope);
    }

    /**
     * testUpdateCustomField method
     */
    public void testUpdateCustomField() throws Exception {
        // The no-argument overload leaves the input type to the fixture. The scope is created
        // before the context name is set, unlike in the other tests, but the two calls are
        // independent.
        CustomField original = CustomFieldFixture.createCustomField();
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(1);
        original.setContextName("Document");
        doTestUpdate(original, scope);
    }

    /**
     * testUpdate2LevelTree method
     */
    public void testUpdate2LevelTree() throws Exception {
        // A category built with 3 is paired with a scope from createCustomFieldScope(2), so the
        // tree and the scope sizes differ here.
        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory(3);
        original.setContextName("Client");
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(2);
        doTestUpdate(original, scope);
    }

    /**
     * doTestUpdate method
     */
    private void doTestUpdate(GenericCustomField original, CustomFieldScope scope) throws Exception {

        // The modification is applied to the saved copy, not to original, so the object being
        // changed already carries whatever save filled in.
        GenericCustomField modified = doTestCreate(original, scope);
        CustomFieldFixture.modify(modified, scope);

        // ReloadType.None asks save not to reload. The separate loadFromID that follows is what
        // actually reads back the server state for comparison.
        save(modified, scope, ReloadType.None);

        RPMObject reloadedModified = loadFromID(modified, scope);
        // The comparison is made between the locally modified object and the freshly loaded one
        // under the same scope. Any field that modify changed but the server did not store makes
        // this fail.
        CustomFieldFixture.assertEquals(modified, reloadedModified, scope);
    }

    /**
     * testXPathChildrenFromParentX method
     */
    public void testXPathChildrenFromParentX() throws Exception {
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(3);

        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory(3);
        original.setContextName("Resource");
        original = (CustomFieldCategory) doTestCreate(original, scope);

        // The query is built from the saved category's name. For a name of N it becomes
        // /CustomFieldCategory[Name='N']/CustomField and should return only that category's child
        // fields.
        String query = "/CustomFieldCategory[Name='" + original.getName() + "']/CustomField";
        logger.debug("XPath query: " + query);

        RPMObject[] reloadedObjects = loadFromXpath(query, scope);

        assertNotNull("Reloaded objects should not be null", reloadedObjects);
        CustomField[] originalChildren = original.getChildren();
        // The counts must match first. Each child is then looked up with findInArray, so the order
        // of the reloaded objects does not matter.
        assertEquals(originalChildren.length, reloadedObjects.length);

        for (int i = 0; i < originalChildren.length; i++) {
            GenericCustomField reloaded = CustomFieldFixture.findInArray(originalChildren[i], reloadedObjects);
            assertTrue("Original object not found in reloaded objects.", reloaded != null);

            CustomFieldFixture.assertEquals(originalChildren[i], reloaded, scope);
        }
    }

    /**
     * testXPathParentWithChildX method
     */
    public void testXPathParentWithChildX() throws Exception {
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(3);

        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory(3);
        original.setContextName("Resource");
        original = (CustomFieldCategory) doTestCreate(original, scope);

        // This query matches every category having a child whose name starts with NAME_PREFIX, so
        // it may return more than one category. The saved category is therefore searched for with
        // findInArray instead of being taken from a fixed index.
        String query = "/CustomFieldCategory[CustomField[starts-with(Name, '" +
                         CustomFieldFixture.NAME_PREFIX + "')]]";
        logger.debug("XPath query: " + query);

        RPMObject[] reloadedObjects = loadFromXpath(query, scope);

        assertNotNull("Reloaded objects should not be null", reloadedObjects);
        GenericCustomField reloaded = CustomFieldFixture.findInArray(original, reloadedObjects);
        assertTrue("Original object not fount in reloaded objects.", reloaded != null);

        CustomFieldFixture.assertEquals(original, reloaded, scope);
    }

    /**
     * testDeleteCustomFieldCategory method
     */
    public void testDeleteCustomFieldCategory() throws Exception {
        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory();
        original.setContextName("Document");
        doTestDelete(original);
    }

    /**
     * testDeleteCustomField method
     */
    public void testDeleteCustomField() throws Exception {
        CustomField original = CustomFieldFixture.createCustomField(FieldInputType.Numeric);
        original.setContextName("Asset");
        doTestDelete(original);
    }

    /**
     * testDelete2LevelTree method
     */
    public void testDelete2LevelTree() throws Exception {
        CustomFieldCategory original = CustomFieldFixture.createCustomFieldCategory(2, FieldInputType.Datafield);
        original.setContextName("Client");
        doTestDelete(original);
    }

    /**
     * testDeleteAll
     */
    public void testDeleteAll() throws Exception {
        // The deletion is checked directly here, while tearDown repeats the same bulk delete after
        // the test.
        CustomFieldFixture.deleteAllCustomFields(this);
        CustomFieldFixture.assertAllDeleted(this);
    }

    /**
     * doTestDelete method
     */
    private void doTestDelete(GenericCustomField original) throws Exception {
        // The scope is the children of a depth-3 scope, the same as in the too-large-scope create
        // test.
        CustomFieldScope scope = CustomFieldFixture.createCustomFieldScope(3).getChildren();
        GenericCustomField reloaded = doTestCreate(original, scope);

        // The object is deleted on its own with its parent link cleared. The assignment delete
        // test does the opposite and sets the parent so that the parent handles deletion.
        reloaded.setParent(null);
        delete(reloaded);

        // Checked against the saved copy, which carries the server-assigned IDs.
        CustomFieldFixture.assertDeleted(this, reloaded);
    }
}
