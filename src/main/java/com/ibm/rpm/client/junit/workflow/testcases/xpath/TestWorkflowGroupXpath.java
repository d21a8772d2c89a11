/*
 * Loads the workflow group whose id is ISSUE by XPath with a scope that has children and parent
 * scopes, and compares it through WorkflowFixture.compare. The group is matched on id rather than
 * name and is never created here.
 */
package com.ibm.rpm.client.junit.workflow.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.workflow.containers.WorkflowGroup;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.AssertionFailedError;

/**
 *  Tests the ISSUE workflow group xpath loading.
 */
public class TestWorkflowGroupXpath extends ObjectXPathTester
{

    private static final String  GROUP_ID = "ISSUE";



    /**
     * {@inheritDoc}
     */
    protected RPMObject createObject() throws Exception
    {
        // Assumes mainScope holds the WorkflowScope built by createScope; the query reads
        // /WorkflowGroup[id='ISSUE'].
        WorkflowScope wfScope = (WorkflowScope) mainScope;
        RPMObject[] result = loadFromXpath("/WorkflowGroup"
                + "[id='" + GROUP_ID + "']"
                , wfScope);
        // An empty array passes this check and then fails at result[0] with an index exception.
        assertNotNull(result);
        return result[0];
    }



    /**
     * {@inheritDoc}
     */
    protected RPMObjectScope createScope() throws Exception
    {
        WorkflowScope wfScope = new WorkflowScope();
        wfScope.setChildren(new WorkflowScope());
        wfScope.setParent(new WorkflowScope());

        return wfScope;
    }



    /**
     * {@inheritDoc}
     */
    protected void objectCompare(RPMObject serverObject,
                                 RPMObject referenceObject,
                                 RPMObjectScope scope) throws AssertionFailedError,
                                                      Exception
    {
        // The scope argument is ignored; this.mainScope is passed to the comparison instead.
        WorkflowFixture.compare((WorkflowGroup) serverObject,
                                (WorkflowGroup) referenceObject,
                                (WorkflowScope) this.mainScope);


    }
}
