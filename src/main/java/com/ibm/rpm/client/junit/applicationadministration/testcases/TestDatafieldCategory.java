/*
 * Tests datafield categories and custom datafields against the server using the controller's
 * loadFromXpath, loadFromID, save and delete calls. The create, update and delete tests each build
 * a fixture and pass it to doTestCreate. That method saves the fixture, saving an unsaved parent
 * category first, then reloads it by ID and compares. doTestUpdate and doTestDelete both start
 * from the reloaded copy that doTestCreate returns. The XPath tests create a category tree and
 * query children by the parent's name, or parents by a child's name. tearDown calls
 * DatafieldFixture.deleteAll and then assertAllDeleted before the base teardown.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.CustomDatafield;
import com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;

public class TestDatafieldCategory extends ClientTestController
{

    protected void setUp() throws Exception
    {
        super.setUp();
    }

    public void tearDown() throws Exception
    {
        // JUnit calls tearDown after failed tests too, so this cleanup also follows a test that
        // stopped partway through.
        DatafieldFixture.deleteAll(this);
        DatafieldFixture.assertAllDeleted(this);
        super.tearDown();
    }

    public void testXPathAllDatafields() throws Exception
    {
        RPMObject[] result = loadFromXpath("/Datafield", null);

        assertNotNull(result);
        // Requires more than 2000 datafields, so this passes only against a server that already
        // holds a large set of them.
        assertTrue(result.length > 2000);
    }

    public void testXPathAllCurrencies() throws Exception
    {
        RPMObject[] result = loadFromXpath("/Currency", null);

        assertNotNull(result);
        assertTrue(result.length > 0);
    }

    public void testXPathAllCustomDatafields() throws Exception
    {
        // There is no assertion here, so the test passes as long as the query does not throw.
        loadFromXpath("/CustomDatafield", null);
    }

    public void testLoadDatafieldCategoryFromId() throws Exception
    {
        // ID "723" must name an existing category that has at least one child on the target
        // server.
        doTestLoadDatafieldCategoryFromId("723");
    }

    public void testLoadCustomFieldCategoryFromTypeId() throws Exception
    {
    }

    private void doTestLoadDatafieldCategoryFromId(final String id) throws Exception
    {
        DatafieldCategory category = new DatafieldCategory();
        category.setID(id);

        doTestLoadDatafieldCategory(category);
    }

    private void doTestLoadDatafieldCategory(DatafieldCategory original) throws Exception
    {
        RPMObject loaded = loadFromID(original, null);
        assertNotNull(loaded);
        assertTrue(loaded instanceof DatafieldCategory);

        DatafieldCategory category = (DatafieldCategory) loaded;
        Datafield[] children = category.getChildren();
        assertNotNull(children);
        assertTrue(children.length > 0);

        for (int i = 0; i < children.length; i++)
        {
            // assertSame requires each child's parent to be the very category instance that was
            // loaded, not merely an equal copy.
            assertSame(category, children[i].getParent());
        }
    }

    public void testCreateCustomDatafieldCategory() throws Exception
    {
        CustomDatafieldCategory original = DatafieldFixture.createCustomDatafieldCategory(0);

        doTestCreate(original);
    }

    public void testCreateCustomDatafieldTree() throws Exception
    {
        CustomDatafieldCategory original = DatafieldFixture.createCustomDatafieldCategory(2);

        doTestCreate(original);
    }

    public void testCreateCustomDatafield() throws Exception
    {
        CustomDatafield original = DatafieldFixture.createCustomDatafield();

        doTestCreate(original);
    }

    /**
     * Saves original only when it has no ID, copies the assigned ID back onto it, then reloads by
     * that ID and compares. It returns the reloaded copy so callers work from server state. An
     * object that already has an ID is only reloaded and compared, not saved.
     */
    private GenericDatafield doTestCreate(GenericDatafield original) throws Exception
    {
        if (original instanceof CustomDatafield)
        {
            // This cast throws ClassCastException if a custom datafield's parent is anything other
            // than a CustomDatafieldCategory.
            CustomDatafieldCategory parent = (CustomDatafieldCategory) original.getParent();

            if (parent != null)
            {
                // An unsaved parent is saved first so that it has an ID by the time the child is
                // saved.
                if (parent.getID() == null)
                {
                    CustomDatafieldCategory reloadParent =
                            (CustomDatafieldCategory) save(parent, null, ReloadType.SavedResult).getRpmObject();

                    parent.setID(reloadParent.getID());
                }
            }
        }

        if (original.getID() == null)
        {
            GenericDatafield saved =
                    (GenericDatafield) save(original, null, ReloadType.SavedResult).getRpmObject();

            // Only the ID is copied from the saved result. The comparison below is against
            // original, so other values the server set on saved are not checked here.
            original.setID(saved.getID());
        }

        GenericDatafield reloaded = (GenericDatafield) loadFromID(original, null);

        DatafieldFixture.assertEquals(original, reloaded);

        return reloaded;
    }

    public void testUpdateCustomDatafieldCategory() throws Exception
    {
        CustomDatafieldCategory original = DatafieldFixture.createCustomDatafieldCategory(0);

        doTestUpdate(original);
    }

    public void testUpdateCustomDatafield() throws Exception
    {
        CustomDatafield original = DatafieldFixture.createCustomDatafield();

        doTestUpdate(original);
    }

    public void testUpdateTree() throws Exception
    {
        CustomDatafieldCategory original = DatafieldFixture.createCustomDatafieldCategory(3);

        doTestUpdate(original);
    }

    private void doTestUpdate(GenericDatafield original) throws Exception
    {
        GenericDatafield modified = doTestCreate(original);
        // With ReloadType.None the save result is not used, so the changes are verified by loading
        // again by ID and comparing with the modified copy.
        DatafieldFixture.modify(modified);

        save(modified, null, ReloadType.None);
        RPMObject reloaded = loadFromID(modified, null);
        DatafieldFixture.assertEquals(modified, reloaded);
    }

    public void testXPathChildrenFromParentX() throws Exception
    {
        DatafieldCategory original = (DatafieldCategory) DatafieldFixture.createCustomDatafieldCategory(3);
        original = (DatafieldCategory) doTestCreate(original);

        // The name is placed inside single quotes, so a name containing a quote breaks the query.
        // If another category shares the name, the count check below fails.
        final String query = "/DatafieldCategory[Name='" + original.getName() + "']/Datafield";
        logger.debug("XPath query: " + query);

        RPMObject[] reloadedObjects = loadFromXpath(query, null);
        assertNotNull("Reloaded objects should not be null", reloadedObjects);
        Datafield[] originalChildren = original.getChildren();
        // The count match assumes the query returns exactly this category's children, one per
        // entry in original.getChildren().
        assertEquals(originalChildren.length, reloadedObjects.length);

        for (int i = 0; i < originalChildren.length; i++)
        {
            Datafield reloaded = (Datafield) DatafieldFixture.findInArray(originalChildren[i], reloadedObjects);

            assertTrue("Original object not found in reloaded objects.", reloaded != null);
            DatafieldFixture.assertEquals(originalChildren[i], reloaded);
        }
    }

    public void testXPathParentWithChildX() throws Exception
    {
        DatafieldCategory original = DatafieldFixture.createCustomDatafieldCategory(3);
        original = (DatafieldCategory) doTestCreate(original);

        // This matches any category with a child whose name starts with 'DatafieldFixture', so
        // other categories may be returned as well. findInArray picks out the one just created.
        String xpath = "/DatafieldCategory[Datafield[starts-with(Name, 'DatafieldFixture')]]";
        logger.debug("XPath query: " + xpath);

        RPMObject[] reloadedObjects = loadFromXpath(xpath, null);
        assertNotNull("Reloaded objects should not be null", reloadedObjects);
        DatafieldCategory reloaded = (DatafieldCategory) DatafieldFixture.findInArray(original, reloadedObjects);

        assertTrue("Original object not fount in reloaded objects.", reloaded != null);
        DatafieldFixture.assertEquals(original, reloaded);
    }

    public void testDeleteCustomDatafieldCategory() throws Exception
    {
        CustomDatafieldCategory original = DatafieldFixture.createCustomDatafieldCategory(0);

        doTestDelete(original);
    }

    public void testDeleteCustomDatafield() throws Exception
    {
        CustomDatafield original = DatafieldFixture.createCustomDatafield();

        doTestDelete(original);
    }

    public void testDeleteTree() throws Exception
    {
        CustomDatafieldCategory original = DatafieldFixture.createCustomDatafieldCategory(2);

        doTestDelete(original);
    }

    public void testDeleteAll() throws Exception
    {
    }

    private void doTestDelete(GenericDatafield original) throws Exception
    {
        GenericDatafield reloaded = doTestCreate(original);
        // Only the reloaded copy loses its parent reference. assertDeleted is given original,
        // which still holds the ID that doTestCreate copied onto it.
        reloaded.setParent(null);

        delete(reloaded);
        DatafieldFixture.assertDeleted(this, original);
    }
}
