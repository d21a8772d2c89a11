package com.ibm.rpm.client.junit.customfield.testcases.xpath;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;

/**
 * <code>TestCustomFieldAssignmentXPath<code> extends <code>ClientTestController<code>
 * for acceptance testing of <code>CustomFieldAssignment<code> container using XPath
 */

public class TestCustomFieldAssignmentXPath extends ClientTestController
{

    protected void setUp()
        throws Exception
    {
        super.setUp();
    }

    public void tearDown()
        throws Exception
    {
        super.tearDown();
    }

    /**
     * Loads every CustomFieldAssignment using Xpath 
     * 
     * @throws Exception
     */
    public void testXPathSucceedsWithNullParent()
        throws Exception
    {
        //create a CustomFieldAssignment
        CustomFieldAssignmentFixture.createSaveCustomFieldAssignment("Asset",this);
        //try load every assignment
        String xpath = "/CustomFieldAssignment";
        // A null scope with the bare "/CustomFieldAssignment" path must still return at least the
        // assignment saved just above.
        RPMObject objects[] = loadFromXpath(xpath,null);
        assertNotNull(objects);
        assertTrue(objects.length != 0);
    }

    /**
     * Try to load assignments with wrong parent
     * 
     * @throws Exception
     */
    public void testXPathFailsWithInvalidParent()
        throws Exception
    {
        // Attribute is not an accepted parent of CustomFieldAssignment; the server is expected to
        // reject the path with error 400306.
        String xpath = "/Attribute/CustomFieldAssignment";
        boolean invalid = false;
        try
        {
            // The flag is set only inside the catch, so the test fails unless an RPMException with
            // the expected error ID is actually thrown.
            loadFromXpathMustFail(xpath,null);
        }
        catch (RPMException ex)
        {
            assertEquals(400306,ex.getErrorID());
            invalid = true;
        }
        assertTrue(invalid);
    }

    /**
     * Try to load assignments with wrong type of child
     * 
     * @throws Exception
     */
    public void testXPathFailsWithInvalidChild()
        throws Exception
    {
        // A CustomFieldCategory predicate is not an accepted child of CustomFieldAssignment; the
        // expected rejection is error 400307.
        String xpath = "/CustomFieldAssignment[CustomFieldCategory]";
        boolean invalid = false;
        try
        {
            loadFromXpathMustFail(xpath,null);
        }
        catch (RPMException ex)
        {
            assertEquals(400307,ex.getErrorID());
            invalid = true;
        }
        assertTrue(invalid);

    }

}
