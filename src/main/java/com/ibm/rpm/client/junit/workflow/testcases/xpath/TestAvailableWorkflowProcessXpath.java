/*
 * Checks that the link between a work element and its available workflow processes can be loaded
 * and compared through the ObjectXPathTester hooks. createScope builds an available-process scope
 * whose children scope has its own children and parent scopes. createObject reads that scope back
 * through mainScope, finds the named process by XPath, associates it with a newly saved work
 * breakdown, and returns the first available process of the reloaded work breakdown. objectCompare
 * passes both objects and the scope to WorkflowFixture.compare.
 */
package com.ibm.rpm.client.junit.workflow.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.AssertionFailedError;

/**
 *  Tests the xpath loading of the relation between work element
 *  and available workflow processes.
 */
public class TestAvailableWorkflowProcessXpath extends ObjectXPathTester
{

    /**
     * The process is only looked up by this name, never created, so it must already exist on the
     * server.
     */
    private static final String  PROCESS_NAME = "ProjectProcess1";



    /**
     * {@inheritDoc}
     */
    protected RPMObject createObject() throws Exception
    {
        // Assumes mainScope holds the AvailableWorkflowProcessScope type that createScope returns;
        // any other type throws ClassCastException here.
        AvailableWorkflowProcessScope aawpScope = (AvailableWorkflowProcessScope) mainScope;
        WorkElementScope wbScope = new WorkElementScope();
        wbScope.setWorkflowProcessesAvailable(aawpScope);

        WorkOrganization workBreakdown = (WorkOrganization) WorkElementFixture
                .createSaveFixture(new WorkOrganization(), null, this);

        //find and associate the ProjectProcess1 workflow
        RPMObject[] result = loadFromXpath("/WorkflowProcess"
                + "[name='" + PROCESS_NAME + "']"
                , aawpScope.getChildren());
        // The query above reads /WorkflowProcess[name='ProjectProcess1']. An empty array passes
        // this check and then fails at result[0] with an index exception.
        assertNotNull(result);
        assertTrue(result[0] instanceof WorkflowProcess);

        // The association must come before the reload below, or the reloaded work breakdown would
        // not list this process as available.
        this.getApplicationInterface().associateWorkflow(this.getSessionID(),
                                                         (WorkflowProcess)result[0],
                                                         workBreakdown,
                                                         true,
                                                         true);

        workBreakdown = (WorkOrganization) this.loadFromID(workBreakdown, wbScope);
        assertNotNull(workBreakdown.getWorkflowProcessesAvailable());
        assertNotNull(workBreakdown.getWorkflowProcessesAvailable()[0]);
        // Only the first available entry is returned, so with several associated processes the
        // result depends on the order the server returns them.
        return workBreakdown.getWorkflowProcessesAvailable()[0];
    }



    /**
     * {@inheritDoc}
     */
    protected RPMObjectScope createScope() throws Exception
    {
        WorkflowScope wfScopeChildren = new WorkflowScope();
        wfScopeChildren.setChildren(new WorkflowScope());
        wfScopeChildren.setParent(new WorkflowScope());
        AvailableWorkflowProcessScope aawpScope = new AvailableWorkflowProcessScope();
        aawpScope.setChildren(wfScopeChildren);
        return aawpScope;
    }



    /**
     * {@inheritDoc}
     */
    protected void objectCompare(RPMObject serverObject,
                                 RPMObject referenceObject,
                                 RPMObjectScope scope) throws AssertionFailedError,
                                                      Exception
    {
        WorkflowFixture.compare((AvailableWorkflowProcess) serverObject,
                                (AvailableWorkflowProcess) referenceObject,
                                (AvailableWorkflowProcessScope) scope);


    }
}
