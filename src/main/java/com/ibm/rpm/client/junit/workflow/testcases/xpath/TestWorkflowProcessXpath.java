/*
 * Loads the workflow process named ProjectProcess1 by XPath with a scope that has children and
 * parent scopes, and compares it through WorkflowFixture.compare. The process is only found, never
 * created.
 */
package com.ibm.rpm.client.junit.workflow.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.AssertionFailedError;

/**
 *  Tests the ProjectProcess1 xpath loading.
 */
public class TestWorkflowProcessXpath extends ObjectXPathTester
{

    private static final String  PROCESS_NAME = "ProjectProcess1";



    /**
     * {@inheritDoc}
     */
    protected RPMObject createObject() throws Exception
    {
        // Assumes mainScope holds the WorkflowScope built by createScope; the query reads
        // /WorkflowProcess[name='ProjectProcess1'].
        WorkflowScope wfScope = (WorkflowScope) mainScope;
        RPMObject[] result = loadFromXpath("/WorkflowProcess"
                + "[name='" + PROCESS_NAME + "']"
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
        WorkflowFixture.compare((WorkflowProcess) serverObject,
                                (WorkflowProcess) referenceObject,
                                (WorkflowScope) this.mainScope);


    }
}
