/*
 * Loads the workflow role named Role1 by XPath with no scope at all, and compares it by the
 * two-argument WorkflowFixture.compare, which takes no scope.
 */
package com.ibm.rpm.client.junit.workflow.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.workflow.containers.WorkflowRole;

import junit.framework.AssertionFailedError;

/**
 *  Tests the Role1 xpath loading.
 */
public class TestWorkflowRoleXpath extends ObjectXPathTester
{

    private static final String  ROLE_NAME = "Role1";



    /**
     * {@inheritDoc}
     */
    protected RPMObject createObject() throws Exception
    {
        // A null scope is passed, matching createScope returning null; the query reads
        // /WorkflowRole[name='Role1'].
        RPMObject[] result = loadFromXpath("/WorkflowRole"
                + "[name='" + ROLE_NAME + "']"
                , null);
        // An empty array passes this check and then fails at result[0] with an index exception.
        assertNotNull(result);
        return result[0];
    }



    /**
     * {@inheritDoc}
     */
    protected RPMObjectScope createScope() throws Exception
    {
        //Xpath queries will be used for loading the container based on the name
        return null;
    }



    /**
     * {@inheritDoc}
     */
    protected void objectCompare(RPMObject serverObject,
                                 RPMObject referenceObject,
                                 RPMObjectScope scope) throws AssertionFailedError,
                                                      Exception
    {
        // The cast through Object compiles where a direct cast from RPMObject would be rejected.
        // At runtime it still throws ClassCastException if the object is not a WorkflowRole.
        WorkflowFixture.compare((WorkflowRole) (Object) serverObject,
                                (WorkflowRole) (Object) referenceObject);


    }
}
