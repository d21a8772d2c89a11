/*
 * Checks XPath loading of a running workflow process attached to a work element. createScope
 * builds a running-process scope with a nested children scope. createObject casts mainScope back
 * to that type and finds the named process by XPath using the children scope. It then associates
 * the process with a newly saved work breakdown, starts it, and returns the running instance.
 * tearDown cancels that run before the base cleanup, and objectCompare delegates to
 * WorkflowFixture.compare.
 */
package com.ibm.rpm.client.junit.workflow.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.AssertionFailedError;

/**
 *  Tests the ProjectProcess1 xpath loading of the relation between work element
 *  and running workflow processes.
 */
public class TestRunningWorkflowProcessXpath extends ObjectXPathTester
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

        // Assumes mainScope holds the RunningWorkflowProcessScope type that createScope returns;
        // any other type fails this cast.
        RunningWorkflowProcessScope arwpScope = (RunningWorkflowProcessScope) mainScope;
        WorkElementScope wbScope = new WorkElementScope();
        wbScope.setWorkflowProcessesRunning(arwpScope);

        WorkOrganization workBreakdown = (WorkOrganization) WorkElementFixture
                .createSaveFixture(new WorkOrganization(), null, this);

        //find and associate the ProjectProcess1 workflow
        RPMObject[] result = loadFromXpath("/WorkflowProcess"
                + "[name='" + PROCESS_NAME + "']"
                , arwpScope.getChildren());
        // The query above reads /WorkflowProcess[name='ProjectProcess1']. An empty array passes
        // this check and then fails at result[0] with an index exception.
        assertNotNull(result);
        assertTrue(result[0] instanceof WorkflowProcess);

        // The process is associated with the work breakdown before startWorkflow is called on the
        // same pair, so the start below runs against a process already linked to that element.
        this.getApplicationInterface().associateWorkflow(this.getSessionID(),
                                                         (WorkflowProcess)result[0],
                                                         workBreakdown,
                                                         true,
                                                         true);
        //run the workflow
        RunningWorkflowProcess runningWpWorkElem =
            (RunningWorkflowProcess) this.getApplicationInterface().
                    startWorkflow(this.getSessionID(),
                                  (WorkflowProcess)result[0],
                                  workBreakdown,
                                  arwpScope).getRpmObject();
        // startWorkflow receives arwpScope, so the returned running process is loaded with the
        // same scope that objectCompare later receives.
        assertNotNull(runningWpWorkElem);

        return runningWpWorkElem;
    }



    /**
     * {@inheritDoc}
     */
    protected RPMObjectScope createScope() throws Exception
    {
        WorkflowScope wfScopeChildren = new WorkflowScope();
        wfScopeChildren.setChildren(new WorkflowScope());
        wfScopeChildren.setParent(new WorkflowScope());
        RunningWorkflowProcessScope arwpScope = new RunningWorkflowProcessScope();
        arwpScope.setChildren(wfScopeChildren);
        return arwpScope;
    }



    /**
     * {@inheritDoc}
     */
    protected void objectCompare(RPMObject serverObject,
                                 RPMObject referenceObject,
                                 RPMObjectScope scope) throws AssertionFailedError,
                                                      Exception
    {
        WorkflowFixture.compare((RunningWorkflowProcess) serverObject,
                                (RunningWorkflowProcess) referenceObject,
                                (RunningWorkflowProcessScope) scope);
    }



	/**
	 * Assumes myObject holds a RunningWorkflowProcess, or the cast throws. The run is cancelled
	 * before super.tearDown, so the base cleanup comes after the workflow has been stopped.
	 */
	public void tearDown() throws Exception {
		//cancel the run
		this.getApplicationInterface().cancelWorkflow(sessionid,
												      (RunningWorkflowProcess)myObject
												     );
		super.tearDown();
	}
    
}
