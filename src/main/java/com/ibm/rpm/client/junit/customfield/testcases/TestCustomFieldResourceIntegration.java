/*
 * Exercises custom field assignments on resources against the server, using the category name
 * "Resource". The XPath tests reach an assignment through its resource, reach the resource through
 * an assignment, and filter assignments by field or by field category. Two further tests save and
 * reload a resource carrying one assignment: one updates its value twice, and one deletes the
 * field and expects the assignment gone. Resources for those two come from ResourceFixture under a
 * scope whose parent is a pool scope. Data is written with the inherited save and read with
 * loadFromXpath or loadFromID.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Tests of <code>CustomFieldAssignment</code> in usage with <code>Resource</code>.
 *
 */
public class TestCustomFieldResourceIntegration extends ClientTestController
{

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        logger.info("setUp");
        super.setUp();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws Exception
    {
        logger.info("tearDown");
        super.tearDown();
    }
    
    public void testXPathLinkParent() throws Exception
    {
        // This fixture call does not save, so the value is set and the assignment is saved before
        // the query, keeping the object save returns.
        CustomFieldAssignment acf = 
            CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Resource", FieldInputType.Text, this);
        acf.setValue("ABC");
        
        acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
        
        // The path walks from resources to their assignments and keeps the one whose Id matches,
        // so one assignment is expected back.
        RPMObject[] rpmObjects = loadFromXpath(
            "/Resource/CustomFieldAssignment" +
            "[Id='"+acf.getID()+"']", null);
        
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof CustomFieldAssignment);
        CustomFieldAssignmentFixture.compare(acf, (CustomFieldAssignment)rpmObjects[0]);
    }
    
    public void testXPathLinkSubtable() throws Exception
    {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
            "Resource", FieldInputType.Text, this);
        // The parent is taken before the save because the assignment variable is then replaced by
        // the object that save returns.
        RPMObject parent = acf.getParent();
        acf.setValue("ABC");
        
        acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
        
        // The assignment sits inside a predicate, so the query returns the Resource that owns it,
        // expected to have the parent's id.
        RPMObject[] rpmObjects = loadFromXpath(
            "/Resource" +
            "[CustomFieldAssignment[Id='"+acf.getID()+"']]", null);
        
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof Resource);
        assertEquals(parent.getID(), rpmObjects[0].getID());
    }
    
    public void testXPathWithAssignedSpecificCustomFields() throws Exception
    {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
            "Resource", FieldInputType.Text, this);
        acf.setValue("ABC");
        CustomField cf = acf.getCustomField();
        Resource parent = (Resource)acf.getParent();
        // The object returned by save is not kept; the comparison below uses the local assignment
        // holding ABC.
        save(acf, null);
        
        // Selects one resource by id, then its assignments whose CustomField has cf's id, which
        // should match only the ABC assignment just saved.
        RPMObject[] assigned = loadFromXpath("/Resource[id='" + parent.getID()
                + "']/CustomFieldAssignment[CustomField[id='"
                + cf.getID() + "']]", null);
        
        assertNotNull(assigned);
        assertEquals(1, assigned.length);
        assertTrue(assigned[0] instanceof CustomFieldAssignment);
        CustomFieldAssignmentFixture.compare(acf, (CustomFieldAssignment)assigned[0]);
    }
    
    public void testXPathWithAssignedSpecificCustomFieldCategory() throws Exception
    {
        // The input type is left null here, and cf2 below reuses whatever type the fixture gave cf
        // through getInputType.
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
            "Resource", null, this);
        CustomField cf = acf.getCustomField();
        Resource parent = (Resource)acf.getParent();
        
        // CustomField from same category to check xPath
        CustomField cf2 = CustomFieldFixture.createCustomField(
            (CustomFieldCategory)cf.getParent(), cf.getInputType());
        // cf2 is saved into cf's category but never assigned, so the category filter below must
        // still return only cf's assignment.
        save(cf2, null);
        
        save(acf, null);
        
        RPMObject[] assigned = loadFromXpath("/Resource[id='" + parent.getID()
                + "']/CustomFieldAssignment[CustomFieldCategory[id='"
                + cf.getParent().getID() + "']/CustomField]", null);
        
        assertNotNull(assigned);
        // One result, not two: the category holds cf and cf2, yet only cf has an assignment on
        // this resource.
        assertEquals(1, assigned.length);
        assertTrue(assigned[0] instanceof CustomFieldAssignment);
        // Value, parent resource and custom field are checked separately, each through its own
        // fixture.
        CustomFieldAssignmentFixture.compareValues(acf.getValue(), ((CustomFieldAssignment)assigned[0]).getValue());
        ResourceFixture.compare(
            parent, (Resource)((CustomFieldAssignment)assigned[0]).getParent(), null);
        CustomFieldFixture.assertEquals(cf, 
            ((CustomFieldAssignment)assigned[0]).getCustomField(), null);
    }
    
    public void testAssignAndUpdate() throws Exception
    {
        CustomField cf = CustomFieldFixture.createSaveCustomField("Resource",
            FieldInputType.Text, TestCustomFieldResourceIntegration.this);
        ResourceScope scope = new ResourceScope();
        scope.setCustomFieldAssignments(true);
        // The pool scope set as parent is passed along with the assignments flag to the fixture,
        // to the saves and to the reloads below.
        scope.setParent(new PoolScope());
        Resource object = ResourceFixture
            .createSaveFixture(scope, TestCustomFieldResourceIntegration.this);
        CustomFieldAssignment cfa = new CustomFieldAssignment();
        cfa.setCustomField(cf);
        cfa.setValue(cf.getDefaultValue());
        // The assignment is attached as a one-element array holding the field's default value, and
        // the resource is saved with the same scope.
        object.setCustomFieldAssignments( new CustomFieldAssignment[]{cfa} );
        save(object, scope);
        Resource loaded = (Resource)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), cf.getDefaultValue());
        
        // update custom field to null value
        object = loaded;
        // Second pass edits the reloaded resource, so the save carries the stored assignment, and
        // a null value must come back as one assignment with a null value.
        object.getCustomFieldAssignments()[0].setValue(null);
        save(object, scope);
        loaded = (Resource)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), null);
        
        // update custom field value
        object = loaded;
        // Third pass writes ABC and expects exactly that value back after the reload.
        object.getCustomFieldAssignments()[0].setValue("ABC");
        save(object, scope);
        loaded = (Resource)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), "ABC");
    }
    
    /**
     * Deletes a custom field after its assignment is saved on a resource, then reloads the
     * resource and expects no assignment array at all.
     */
    public void testBrokenLink() throws Exception
    {
        CustomField cf = CustomFieldFixture.createSaveCustomField("Resource",
            FieldInputType.Text, TestCustomFieldResourceIntegration.this);
        ResourceScope scope = new ResourceScope();
        scope.setCustomFieldAssignments(true);
        scope.setParent(new PoolScope());
        Resource object = ResourceFixture
            .createSaveFixture(scope, TestCustomFieldResourceIntegration.this);
        CustomFieldAssignment cfa = new CustomFieldAssignment();
        cfa.setCustomField(cf);
        cfa.setValue(cf.getDefaultValue());
        object.setCustomFieldAssignments( new CustomFieldAssignment[]{cfa} );
        save(object, scope);
        // The field is deleted only after the resource and its assignment are saved, leaving the
        // stored assignment pointing at a field that no longer exists.
        delete(cf);
        Resource loaded = (Resource)loadFromID(object, scope);
        // not existing CustomField link
        assertNull(loaded.getCustomFieldAssignments());
    }
}
