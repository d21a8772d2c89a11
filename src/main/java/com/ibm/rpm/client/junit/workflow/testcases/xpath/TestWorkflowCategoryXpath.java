/*
 * Loads the workflow category named RiskCategory1 by XPath with a scope that has children and
 * parent scopes, and compares it through WorkflowFixture.compare. The category is only found,
 * never created, so it must already exist.
 */
package com.ibm.rpm.client.junit.workflow.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.workflow.containers.WorkflowCategory;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.AssertionFailedError;

/**
 *  Tests the RiskCategory1 xpath loading.
 */
public class TestWorkflowCategoryXpath extends ObjectXPathTester
{

    private static final String  CATEGORY_NAME = "RiskCategory1";



    /**
     * {@inheritDoc}
     */
    protected RPMObject createObject() throws Exception
    {
        // Assumes mainScope holds the WorkflowScope built by createScope; the XPath query reads
        // /WorkflowCategory[name='RiskCategory1'].
        WorkflowScope wfScope = (WorkflowScope) mainScope;
        RPMObject[] result = loadFromXpath("/WorkflowCategory"
                + "[name='" + CATEGORY_NAME + "']"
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
        WorkflowScope categoryScope = new WorkflowScope();
        categoryScope.setChildren(new WorkflowScope());
        categoryScope.setParent(new WorkflowScope());
        return categoryScope;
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
        WorkflowFixture.compare((WorkflowCategory) serverObject,
                                (WorkflowCategory) referenceObject,
                                (WorkflowScope) this.mainScope);


    }
}
