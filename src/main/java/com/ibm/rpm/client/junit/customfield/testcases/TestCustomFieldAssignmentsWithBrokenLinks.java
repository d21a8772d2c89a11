/*
 * Checks that once a custom field is deleted, a resource that held an assignment of it no longer
 * reports that assignment, whether the resource is reloaded by ID or queried through an XPath.
 * Both tests run the same steps in the same order. They save a text custom field for resources,
 * then save a resource using a scope whose parent is a pool scope. They attach one assignment
 * holding the field's default value, save the resource, delete the field, and only then read back.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Tests of deleted <code>CustomFieldAssignment</code>
 * (It is deleted because of cascading delete of <code>CustomField</code>).
 *
 */
public class TestCustomFieldAssignmentsWithBrokenLinks extends ClientTestController
{
    public void testObjectWithCustomFieldAssignment() throws Exception
    {
        CustomField cf = CustomFieldFixture.createSaveCustomField("Resource",
            FieldInputType.Text, TestCustomFieldAssignmentsWithBrokenLinks.this);
        ResourceScope scope = new ResourceScope();
        // The same scope, with assignments switched on, is used for the save and for the reload,
        // so the null result at the end reflects the deleted field rather than assignments left
        // out of the load.
        scope.setCustomFieldAssignments(true);
        scope.setParent(new PoolScope());
        Resource object = ResourceFixture
            .createSaveFixture(scope, TestCustomFieldAssignmentsWithBrokenLinks.this);
        CustomFieldAssignment cfa = new CustomFieldAssignment();
        cfa.setCustomField(cf);
        cfa.setValue(cf.getDefaultValue());
        object.setCustomFieldAssignments( new CustomFieldAssignment[]{cfa} );
        save(object, scope);
        // The field is deleted only after the resource and its assignment are saved, so the stored
        // assignment points at a field that no longer exists.
        delete(cf);
        Resource loaded = (Resource)loadFromID(object, scope);
        // not existing CustomField link
        assertNull(loaded.getCustomFieldAssignments());
    }
    
    public void testLoadCustomFieldAssignmentWithXpath() throws Exception
    {
        CustomField cf = CustomFieldFixture.createSaveCustomField("Resource",
            FieldInputType.Text, TestCustomFieldAssignmentsWithBrokenLinks.this);
        ResourceScope scope = new ResourceScope();
        scope.setCustomFieldAssignments(true);
        scope.setParent(new PoolScope());
        Resource object = ResourceFixture
            .createSaveFixture(scope, TestCustomFieldAssignmentsWithBrokenLinks.this);
        CustomFieldAssignment cfa = new CustomFieldAssignment();
        cfa.setCustomField(cf);
        cfa.setValue(cf.getDefaultValue());
        object.setCustomFieldAssignments( new CustomFieldAssignment[]{cfa} );
        save(object, scope);
        // No reload by ID here; the assignment is looked up only through the XPath below.
        delete(cf);
        // not existing CustomField link
        RPMObject[] objects = loadFromXpath(
            "Resource[id = '"+object.getID()+"']/CustomFieldAssignment", null);
        // Null, not an empty array, is expected when the resource's only assignment belongs to a
        // deleted field.
        assertNull(objects);
    }
}
