/*
 * Supplies the hooks the inherited XPath tester needs for custom fields. createObject saves a
 * resource module whose scope includes custom field categories, keeps the first returned category
 * in parentCategory, and returns that category's first custom field with its parent set. tearDown
 * deletes the stored category, if any, before the superclass teardown runs. mainScope and
 * createScope are both built with CustomFieldFixture.createCustomFieldScope(1), and objectCompare
 * hands equality checks to CustomFieldFixture.
 */
package com.ibm.rpm.client.junit.customfield.testcases.xpath;

import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceModuleFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.resource.scope.ResourceModuleScope;

import junit.framework.AssertionFailedError;

/**
 * <code>TestCustomFieldDataXPath<code> extends <code>ObjectXPathTester<code>
 * for acceptance testing of <code>CustomField<code> container using XPath
 */

public class TestCustomFieldDataXPath extends ObjectXPathTester
{

    /**
     * Set only by createObject; it stays null when createObject has not reached that point, and
     * tearDown then skips the delete.
     */
    private CustomFieldCategory parentCategory;
    
    public void setUp()
        throws Exception
    {
        super.setUp();
    }
    
    public void tearDown()
        throws Exception
    {
            
        if(parentCategory != null)
        {
            delete(parentCategory);
        }
            
        super.tearDown();
    }

    protected RPMObject createObject()
        throws Exception
    {
        ResourceModuleScope rms = new ResourceModuleScope();
        // Adding the category scope makes the save request the module's categories, which the [0]
        // lookups below read; they need at least one category holding at least one child, or they
        // throw.
        rms.setCustomFieldCategories(new CustomFieldScope());
        ResourceModule module = ResourceModuleFixture.createFixture(rms, this);
        // Reassigned from the save result, so the categories read next come from the saved module,
        // not from the fixture.
        module = (ResourceModule)save(module,rms).getRpmObject();
        parentCategory = module.getCustomFieldCategories()[0];
        
        mainScope = CustomFieldFixture.createCustomFieldScope(1);
        // Reads the same first category stored in parentCategory and takes its first child.
        CustomField customfield = module.getCustomFieldCategories()[0].getChildren()[0];
        customfield.setParent(parentCategory);
        return customfield;
    }

    protected RPMObjectScope createScope()
        throws Exception
    {

        CustomFieldScope customFieldScope = CustomFieldFixture.createCustomFieldScope(1);
        return customFieldScope;
    }

    protected void objectCompare(RPMObject obj1, RPMObject obj2, RPMObjectScope scope)
        throws AssertionFailedError, Exception
    {
        CustomFieldFixture.assertEquals(obj1,obj2,(CustomFieldScope)scope);
    }

 
}
