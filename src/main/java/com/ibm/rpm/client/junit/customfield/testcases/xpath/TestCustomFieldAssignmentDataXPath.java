/*
 * Supplies the hooks the inherited XPath tester needs for custom field assignment data.
 * createObject builds and saves an assignment through the fixture with "Asset", createScope
 * returns no scope, and objectCompare hands equality checks to CustomFieldFixture.
 */
package com.ibm.rpm.client.junit.customfield.testcases.xpath;

import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 * <code>TestCustomFieldAssignmentDataXPath<code> extends <code>ObjectXPathTester<code>
 * for acceptance testing of <code>CustomFieldAssignmentData<code> container using XPath
 */

public class TestCustomFieldAssignmentDataXPath extends ObjectXPathTester
{

    protected RPMObject createObject()
        throws Exception
    {
        RPMObject object = CustomFieldAssignmentFixture.createSaveCustomFieldAssignment("Asset",this);
        return object;
    }

    public RPMObjectScope createScope()
    {
       // No scope is supplied; if this null reaches objectCompare, its cast to CustomFieldScope
       // still succeeds, because casting null never fails in Java.
       return null;
    }

    protected void objectCompare(RPMObject obj1, RPMObject obj2, RPMObjectScope scope)
        throws AssertionFailedError, Exception
    {
        CustomFieldFixture.assertEquals(obj1,obj2,(CustomFieldScope)scope);
    }

    
}
