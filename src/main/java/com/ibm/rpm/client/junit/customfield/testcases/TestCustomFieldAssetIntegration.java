package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;

/**
 * For integration of the CustomFieldAssignment with Assets.
 * An asset object is used as a parent of the CFA object.
 */
public class TestCustomFieldAssetIntegration extends ClientTestController {

    /**
     * setUp()
     */
    protected void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
    }

    /**
     * tearDown()
     */
    public void tearDown() throws Exception {
        logger.info("tearDown");
        super.tearDown();
    }

    /**
     * <p>test method to load the RPMObject by an xpath query
     * @throws Exception
     */
    public void testXPathLinkParent() throws Exception {
        // create
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Asset", FieldInputType.Text, this);
        acf.setValue("ABC");

        // The saved copy is kept because the XPath query below needs the ID the server assigned.
        acf = (CustomFieldAssignment) save(acf, null).getRpmObject();

        // load
        RPMObject[] rpmObjects = loadFromXpath("/Asset/CustomFieldAssignment[Id='" +
                acf.getID() + "']", null);

        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof CustomFieldAssignment);

        // compare
        CustomFieldAssignmentFixture.compare(acf,
                                             (CustomFieldAssignment) rpmObjects[0]);
    }

    /**
     * <p>test method to load the parent asset by an xpath query on its assignment
     * @throws Exception
     */
    public void testXPathLinkSubtable() throws Exception {
        // create
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Asset", FieldInputType.Text, this);
        // The parent is read before the save, which replaces acf with the returned object.
        RPMObject parent = acf.getParent();
        acf.setValue("ABC");
        acf = (CustomFieldAssignment) save(acf, null).getRpmObject();

        // load
        RPMObject[] rpmObjects = loadFromXpath("/Asset[CustomFieldAssignment[Id='" +
                acf.getID() + "']]", null);

        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        // The query selects the asset that owns the assignment, so its ID must match the parent
        // captured before saving.
        assertTrue(rpmObjects[0] instanceof Asset);

        // compare
        assertEquals(parent.getID(), rpmObjects[0].getID());
    }

    /**
     * <p>XPath query with constraint for parent in subtable and constraint on
     * parent for main type. This is essentially "What values were specific
     * asset X assigned with specific cfa object Y"
     * @throws Exception
     */
    public void testXPathWithAssignedSpecificCustomFields() throws Exception {
        // create
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Asset", FieldInputType.Text, this);
        acf.setValue("ABC");
        CustomField cf = acf.getCustomField();
        Asset parent = (Asset) acf.getParent();

        // The return value is ignored; acf itself must hold the ID after saving for the query to
        // work.
        save(acf, null);

        //XPATH Query :-- For specific Asset get the cfas of a specific custom field.
        String query = "/Asset[id='" + parent.getID() + "']/CustomFieldAssignment[CustomField[id='" +
                cf.getID() + "']]";
        RPMObject[] assigned = loadFromXpath(query, null);

        assertNotNull(assigned);
        assertEquals(1, assigned.length);
        assertTrue(assigned[0] instanceof CustomFieldAssignment);
        CustomFieldAssignmentFixture.compare(acf,
                                             (CustomFieldAssignment) assigned[0]);
    }



    /**
     * <p>XPath query with constraint for parent in subtable and constraint on
     * parent for main type. now using category.
     * This is essentially "What values were specific
     * asset X assigned with specific cfa object Y"
     * @throws Exception
     */
    public void testXPathWithAssignedSpecificCustomFieldCategory() throws Exception {
        // create
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Asset", null, this);
        CustomField cf = acf.getCustomField();
        Asset parent = (Asset) acf.getParent();
        // A second field in the same category makes the category filter meaningful; the asset
        // still has only one assignment, so one result is expected.
        CustomField cf2 = CustomFieldFixture.createCustomField(
                (CustomFieldCategory) cf.getParent(),
                cf.getInputType());

        save(cf2, null);
        save(acf, null);

        //XPATH Query :-- For specific Asset get the cfas of the custom fields of a specific category.
        String query = "/Asset[id='" + parent.getID() + "']/CustomFieldAssignment[/CustomFieldCategory[id='" +
                cf.getParent().getID() + "']/CustomField]";
        RPMObject[] assigned = loadFromXpath(query, null);

        assertNotNull(assigned);
        assertEquals(1, assigned.length);
        assertTrue(assigned[0] instanceof CustomFieldAssignment);
        // The value, the parent asset and the custom field are compared one by one instead of
        // comparing the whole assignment.
        CustomFieldAssignmentFixture.compareValues(acf.getValue(),
                                             ((CustomFieldAssignment) assigned[0]).getValue());
        AssetFixture.compare(parent,
                             (Asset) ((CustomFieldAssignment) assigned[0]).getParent(), null);
        CustomFieldFixture.assertEquals(cf,
                                         ((CustomFieldAssignment) assigned[0]).getCustomField(),
                                        null);
    }

    /**
     * <p>testAssignAndUpdate
     * interrogate an asset for CFA values and update CFA values of an asset
     */
    public void testAssignAndUpdate() throws Exception {
        CustomField cf = CustomFieldFixture.createSaveCustomField("Asset", FieldInputType.Text, this);

        AssetScope scope = new AssetScope();
        // Without this scope flag the assignments would be neither saved with the asset nor loaded
        // back with it.
        scope.setCustomFieldAssignments(true);

        Asset object = (Asset) CustomFieldAssignmentFixture.createParent("Asset", this);
        CustomFieldAssignment cfa = new CustomFieldAssignment();
        cfa.setCustomField(cf);

        // The first round stores the field's default, the second clears it to null and the third
        // sets a plain value, each checked by a fresh load.
        cfa.setValue(cf.getDefaultValue());
        object.setCustomFieldAssignments(new CustomFieldAssignment[] {cfa});
        save(object, scope);

        Asset loaded = (Asset) loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        // Both values are Objects, so this is the object overload of assertEquals.
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), cf.getDefaultValue());

        object = loaded;
        // Null must survive the round trip as null, with the single assignment still present.
        object.getCustomFieldAssignments()[0].setValue(null);
        save(object, scope);

        loaded = (Asset) loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), (Object) null);

        object = loaded;
        object.getCustomFieldAssignments()[0].setValue("ABC");
        save(object, scope);

        loaded = (Asset) loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), "ABC");
    }
}
