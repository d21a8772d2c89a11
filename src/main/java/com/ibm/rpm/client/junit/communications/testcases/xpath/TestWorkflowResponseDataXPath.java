package com.ibm.rpm.client.junit.communications.testcases.xpath;

import com.ibm.rpm.client.junit.communications.fixtures.WorkflowResponseFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.scope.WorkflowResponseScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 * XPath tests for WorkflowResponse object.
 * 
 * 
 */
public class TestWorkflowResponseDataXPath extends ObjectXPathTester
{
    /**
     * Create RPMObject to test.
     * @return The object to tests
     * @throws Exception
     */
    protected RPMObject createObject() throws Exception
    {
        // Builds its own full scope instead of reading mainScope, so the save does not depend on
        // createScope having run first.
        return WorkflowResponseFixture.createSaveFixture(
        null, WorkflowResponseFixture.createFullScope(), this);
    }

    /**
     * Create full-featured scope.
     * 
     * @return Usage scope.
     */
    protected RPMObjectScope createScope() throws Exception
    {
        // Returns a new full scope; it matches the one used for the save only if the fixture
        // builds the same scope each time.
        return WorkflowResponseFixture.createFullScope();
    }

    /**
     * Compares original and loaded objects.
     * @param myObject Original object
     * @param dbObject Loaded object.
     * @param scope Data scope for the object.
     * @throws AssertionFailedError Object data comparison failed.
     * @throws Exception The testcase error(not the assertion error).
     */
    protected void objectCompare(RPMObject myObject, RPMObject dbObject,
    RPMObjectScope scope) throws AssertionFailedError, Exception
    {
        // Both objects must be WorkflowResponse instances, or the casts throw.
        WorkflowResponseFixture.compare((WorkflowResponse)myObject, 
        (WorkflowResponse)dbObject, (WorkflowResponseScope)scope);
    }
}
