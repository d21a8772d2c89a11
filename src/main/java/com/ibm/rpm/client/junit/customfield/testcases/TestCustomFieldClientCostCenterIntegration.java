/*
 * Exercises custom field assignments on client cost centers against the server. The XPath tests
 * reach an assignment through its parent, reach the parent through an assignment, or filter
 * assignments by field or by field category. A last test saves, reloads and updates one assignment
 * value. Each test builds its own data with CustomFieldAssignmentFixture or CustomFieldFixture
 * under the category name "Client", writes with the inherited save, and reads back with
 * loadFromXpath or loadFromID. setUp and tearDown only log and then defer to the inherited
 * controller.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;

/**
 * Tests of <code>CustomFieldAssignment</code> in usage with <code>ClientCostCenter</code>.
 * 
 */
public class TestCustomFieldClientCostCenterIntegration extends ClientTestController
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
        // This fixture call already saves the assignment, so, unlike the later tests, no save call
        // comes before the query.
        CustomFieldAssignment acf =
            CustomFieldAssignmentFixture.createSaveCustomFieldAssignment(
                "Client",
                FieldInputType.Text, this);
        
        // The path walks from cost centers down to their assignments and keeps the one whose Id
        // matches, so exactly one assignment is expected back.
        RPMObject[] rpmObjects = loadFromXpath(
            "/ClientCostCenter/CustomFieldAssignment" +
            "[Id='"+acf.getID()+"']", null);
        
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof CustomFieldAssignment);
        CustomFieldAssignmentFixture.compare(acf, (CustomFieldAssignment)rpmObjects[0]);
    }
    
    public void testXPathLinkSubtable() throws Exception
    {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
            "Client", FieldInputType.Text, this);
        // The parent is taken before the save because the assignment variable is then replaced by
        // the object that save returns.
        RPMObject parent = acf.getParent();
        acf.setValue("ABC");
        acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
        
        // The assignment appears only inside a predicate, so the query returns the cost center
        // that owns it rather than the assignment itself.
        RPMObject[] rpmObjects = loadFromXpath(
            "/ClientCostCenter" +
            "[CustomFieldAssignment[Id='"+acf.getID()+"']]", null);
        
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof ClientCostCenter);
        assertEquals(parent.getID(), rpmObjects[0].getID());
    }
    
    public void testXPathWithAssignedSpecificCustomFields() throws Exception
    {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
            "Client", FieldInputType.Text, this);
        acf.setValue("ABC");
        CustomField cf = acf.getCustomField();
        ClientCostCenter parent = (ClientCostCenter)acf.getParent();
        // The object returned by save is not kept; the comparison below uses the local assignment
        // holding ABC.
        save(acf, null);
        
        // Narrows first to one cost center by id, then to its assignments whose CustomField has
        // the given id, which should match only the ABC assignment just saved.
        RPMObject[] assigned = loadFromXpath("/ClientCostCenter[id='" + parent.getID()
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
            "Client", null, this);
        CustomField cf = acf.getCustomField();
        ClientCostCenter parent = (ClientCostCenter)acf.getParent();
        
        // CustomField from same category to check xPath
        CustomField cf2 = CustomFieldFixture.createCustomField(
            (CustomFieldCategory)cf.getParent(), cf.getInputType());
        // cf2 is saved into the same category as cf but is never assigned, so the category filter
        // must still return only cf's assignment.
        save(cf2, null);
        
        save(acf, null);
        
        RPMObject[] assigned = loadFromXpath("/ClientCostCenter[id='" + parent.getID()
                + "']/CustomFieldAssignment[CustomFieldCategory[id='"
                + cf.getParent().getID() + "']/CustomField]", null);
        
        assertNotNull(assigned);
        // One result, not two: the category holds both cf and cf2, yet only cf has an assignment
        // on this cost center.
        assertEquals(1, assigned.length);
        assertTrue(assigned[0] instanceof CustomFieldAssignment);
        // Value, parent and custom field are checked one by one with their own fixtures rather
        // than with a single compare of the whole assignment.
        CustomFieldAssignmentFixture.compareValues(acf.getValue(), ((CustomFieldAssignment)assigned[0]).getValue());
        ClientCostCenterFixture.compare(
            parent, (ClientCostCenter)((CustomFieldAssignment)assigned[0]).getParent(), null);
        CustomFieldFixture.assertEquals(cf, 
            ((CustomFieldAssignment)assigned[0]).getCustomField(), null);
    }
    
    public void testAssignAndUpdate() throws Exception
    {
        CustomField cf = CustomFieldFixture.createSaveCustomField("Client",
            FieldInputType.Text, TestCustomFieldClientCostCenterIntegration.this);
        ClientCostCenterScope scope = new ClientCostCenterScope();
        scope.setCustomFieldAssignments(true);
        // The parent cost center comes from createParent, and the new assignment is attached to it
        // as a one-element array before the parent is saved with the scope.
        ClientCostCenter object = (ClientCostCenter)CustomFieldAssignmentFixture
            .createParent("Client",TestCustomFieldClientCostCenterIntegration.this);
        CustomFieldAssignment cfa = new CustomFieldAssignment();
        cfa.setCustomField(cf);
        cfa.setValue(cf.getDefaultValue());
        object.setCustomFieldAssignments( new CustomFieldAssignment[]{cfa} );
        save(object, scope);
        // The reload uses the same scope with assignments switched on, so the assignment array is
        // expected to be filled.
        ClientCostCenter loaded = (ClientCostCenter)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), cf.getDefaultValue());
        
        // update custom field to null value
        object = loaded;
        // Second pass edits the reloaded object, so the save carries the stored assignment, and a
        // null value must still come back as one assignment whose value is null.
        object.getCustomFieldAssignments()[0].setValue(null);
        save(object, scope);
        loaded = (ClientCostCenter)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), null);
        
        // update custom field value
        object = loaded;
        // Third pass sets a plain value on the same assignment and expects ABC back unchanged
        // after the reload.
        object.getCustomFieldAssignments()[0].setValue("ABC");
        save(object, scope);
        loaded = (ClientCostCenter)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), "ABC");
    }
}
