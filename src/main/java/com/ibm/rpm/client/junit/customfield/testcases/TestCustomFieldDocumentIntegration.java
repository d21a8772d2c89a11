/*
 * Exercises custom field assignments on documents against the server, using the category name
 * "Document". The XPath tests reach an assignment through its document, reach the document through
 * an assignment, and filter assignments by field or by field category. A last test saves, reloads
 * and twice updates one assignment value. Unlike the other parent types, paths here name the
 * assignments as the attribute step @customFieldAssignments and the field as @customField. Data is
 * built with the assignment and field fixtures, written with the inherited save, and read with
 * loadFromXpath or loadFromID.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;

/**
 * Tests of <code>CustomFieldAssignment</code> in usage with <code>GenericDocument</code>.
 * 
 */
public class TestCustomFieldDocumentIntegration extends ClientTestController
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
        // This fixture call does not save, so the value is set and the assignment saved before
        // querying, keeping the object save returns.
        CustomFieldAssignment acf = 
            CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Document", FieldInputType.Text, this);
        acf.setValue("ABC");
        acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
        
        // The path has no leading slash and selects the document's assignments by Id through the
        // @customFieldAssignments attribute step.
        String xpath = "Document" +
            "/@customFieldAssignments[Id='"+acf.getID()+"']";
        
        RPMObject[] rpmObjects = loadFromXpath(xpath, null);
        
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        // No instanceof check comes first; the cast in the compare call fails if the result is not
        // an assignment.
        CustomFieldAssignmentFixture.compare(acf, (CustomFieldAssignment)rpmObjects[0]);
    }
    
    public void testXPathLinkSubtable() throws Exception
    {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
            "Document", FieldInputType.Text, this);
        // The parent is taken before the save because the assignment variable is then replaced by
        // the object that save returns.
        RPMObject parent = acf.getParent();
        acf.setValue("ABC");
        
        acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
        
        // With the assignment inside a predicate, the query returns the owning document, expected
        // to be a GenericDocument with the parent's id.
        RPMObject[] rpmObjects = loadFromXpath(
            "/Document" +
            "[@customFieldAssignments[Id='"+acf.getID()+"']]", null);
        
        assertNotNull(rpmObjects);
        assertEquals(1, rpmObjects.length);
        assertTrue(rpmObjects[0] instanceof GenericDocument);
        assertEquals(parent.getID(), rpmObjects[0].getID());
    }
    
    public void testXPathWithAssignedSpecificCustomFields() throws Exception
    {
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
           "Document", FieldInputType.Text, this);
        acf.setValue("ABC");
        CustomField cf = acf.getCustomField();
        Document parent = (Document)acf.getParent();
        // The object returned by save is discarded; the comparison below uses the local assignment
        // holding ABC.
        save(acf, null);
        
        // Selects one document by id, then its assignments whose @customField has cf's id, which
        // should match only the ABC assignment just saved.
        RPMObject[] assigned = loadFromXpath("/Document[id='" + parent.getID()
                + "']/@customFieldAssignments[@customField[id='"
                + cf.getID() + "']]", null);
        
        assertNotNull(assigned);
        assertEquals(1, assigned.length);
        assertTrue(assigned[0] instanceof CustomFieldAssignment);
        CustomFieldAssignmentFixture.compare(acf, (CustomFieldAssignment)assigned[0]);
    }
    
    public void testXPathWithAssignedSpecificCustomFieldCategory() throws Exception
    {
        // The input type is left null here, and cf2 below reuses whatever type the fixture gave
        // cf.
        CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment(
                "Document", null, this);
        CustomField cf = acf.getCustomField();
        Document parent = (Document)acf.getParent();
        
        // CustomField from same category to check xPath
        CustomField cf2 = CustomFieldFixture.createCustomField(
            (CustomFieldCategory)cf.getParent(), cf.getInputType());
        // cf2 shares cf's category but gets no assignment, so the category filter must still yield
        // only cf's assignment.
        save(cf2, null);
        
        save(acf, null);
        
        RPMObject[] assigned = loadFromXpath("/Document[id='" + parent.getID()
                + "']/@customFieldAssignments[CustomFieldCategory[id='"
                + cf.getParent().getID() + "']/CustomField]", null);
        assertNotNull(assigned);
        // One result is expected even though the category holds two fields, because only cf is
        // assigned to this document.
        assertEquals(1, assigned.length);
        assertTrue(assigned[0] instanceof CustomFieldAssignment);
        // Value, parent document and custom field are each checked with their own fixture instead
        // of a single assignment compare.
        CustomFieldAssignmentFixture.compareValues(acf.getValue(), ((CustomFieldAssignment)assigned[0]).getValue());
        DocumentElementFixture.compare(
            parent, (Document)((CustomFieldAssignment)assigned[0]).getParent(), null);
        CustomFieldFixture.assertEquals(cf, 
            ((CustomFieldAssignment)assigned[0]).getCustomField(), null);
    }
    
    public void testAssignAndUpdate() throws Exception
    {
        CustomField cf = CustomFieldFixture.createSaveCustomField("Document",
            FieldInputType.Text, TestCustomFieldDocumentIntegration.this);
        DocumentScope scope = new DocumentScope();
        scope.setCustomFieldAssignments(true);
        // createParent supplies the document, and the new assignment is attached to it as a
        // one-element array before the document is saved with the scope.
        GenericDocument object = (GenericDocument)CustomFieldAssignmentFixture
            .createParent("Document",TestCustomFieldDocumentIntegration.this);
        CustomFieldAssignment cfa = new CustomFieldAssignment();
        cfa.setCustomField(cf);
        cfa.setValue(cf.getDefaultValue());
        object.setCustomFieldAssignments( new CustomFieldAssignment[]{cfa} );
        save(object, scope);
        // The reload uses the same scope with assignments switched on, so the assignment array is
        // expected to be filled.
        GenericDocument loaded = (GenericDocument)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), cf.getDefaultValue());
        
        // update custom field to null value
        object = loaded;
        // Second pass edits the reloaded document, so the save carries the stored assignment, and
        // a null value must come back as one assignment with a null value.
        object.getCustomFieldAssignments()[0].setValue(null);
        save(object, scope);
        loaded = (GenericDocument)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), null);
        
        // update custom field value
        object = loaded;
        // Third pass writes ABC and expects exactly that value back after the reload.
        object.getCustomFieldAssignments()[0].setValue("ABC");
        save(object, scope);
        loaded = (GenericDocument)loadFromID(object, scope);
        assertNotNull(loaded.getCustomFieldAssignments());
        assertEquals(1, loaded.getCustomFieldAssignments().length);
        assertEquals(loaded.getCustomFieldAssignments()[0].getValue(), "ABC");
    }
}
