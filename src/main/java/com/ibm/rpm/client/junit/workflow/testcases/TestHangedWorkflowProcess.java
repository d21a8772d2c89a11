/*
 * Runs the process named HangedProcess on a freshly saved Proposal. The start is expected to
 * report an error and leave the process in the Hanged state, and the test then drives it through
 * suspend, resume and cancel, checking each resulting state. setUp loads the process and creates
 * the proposal. tearDown reloads the proposal with a scope that includes running processes and
 * cancels any still running, which also cleans up after a test that fails before its own cancel.
 */
package com.ibm.rpm.client.junit.workflow.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

/**
 * This class tests a hanged workflow process attached to a Proposal.
 */
public class TestHangedWorkflowProcess extends AbstractTestWorkflowProcess
{
    private WorkflowScope workflowScope = null;
    private RunningWorkflowProcessScope runningScope = null;
    private WorkElementScope workElementScope = null;
    private WorkflowProcess process = null;
    private Proposal proposal = null;
    private static final String PROCESS_NAME = "HangedProcess";

    public void setUp () throws Exception
    {
        logger.info("setUp");
        super.setUp();

        workflowScope = new WorkflowScope();
        workflowScope.setParent(new WorkflowScope());
        workflowScope.setChildren(new WorkflowScope());

        runningScope = new RunningWorkflowProcessScope();
        runningScope.setChildren(workflowScope);

        workElementScope = new WorkElementScope();
        // Nesting runningScope into workElementScope is what makes a reloaded Proposal carry its
        // running processes, which both tearDown and the test rely on.
        workElementScope.setWorkflowProcessesRunning(runningScope);

        // At least one process must have this name: an empty result passes assertNotNull but fails
        // at index 0 with ArrayIndexOutOfBoundsException.
        RPMObject[] rpmObjects = loadFromXpath("/WorkflowProcess[name='" + PROCESS_NAME + "']", workflowScope);

        assertNotNull(rpmObjects);

        process = (WorkflowProcess) rpmObjects[0];

        // The proposal gets an ID here, which the XPath queries in tearDown and the test build on.
        proposal = (Proposal)WorkElementFixture.createSaveFixture(new Proposal(), null, this);
    }

    public void tearDown () throws Exception
    {
        // Reloading with workElementScope fills in the running processes. The loop is skipped when
        // the list is null, as after a test that already cancelled everything.
        RPMObject[] rpmObjects = loadFromXpath("/Proposal[id='" + this.proposal.getID() + "']", workElementScope);
        assertNotNull(rpmObjects);
        this.proposal = (Proposal)rpmObjects[0];

        if (this.proposal.getWorkflowProcessesRunning() != null)
            for (int i = 0; i < this.proposal.getWorkflowProcessesRunning().length; i++)
                cancelProcess(this.proposal.getWorkflowProcessesRunning()[i]);

        super.tearDown();
    }

    public void testWorkflowControl () throws Exception
    {
        associateProcess(this.process, this.proposal, false);
        // startWorkflow is called directly rather than through startProcess, because this start is
        // expected to return an error, which startProcess would fail on.
        SingleResult result = getApplicationInterface().startWorkflow(getSessionID(),
                                                                                     this.process,
                                                                                     this.proposal,
                                                                                     this.runningScope);
        // Only the first error's ID is checked, and the result still carries the running process
        // despite the error.
        assertTrue(200340 == result.getErrors()[0].getErrorID());
        RunningWorkflowProcess runningProcess = (RunningWorkflowProcess) result.getRpmObject();

        assertNotNull(runningProcess);
        assertTrue(runningProcess.getState() == WorkflowState.Hanged);

        // suspendProcess and resumeProcess return the updated process, so the variable is
        // reassigned before each state check.
        runningProcess = suspendProcess(runningProcess, this.runningScope);

        assertTrue(runningProcess.getState() == WorkflowState.Suspended );

        runningProcess = resumeProcess(runningProcess, this.runningScope);

        assertTrue(runningProcess.getState() == WorkflowState.Hanged);

        cancelProcess(runningProcess);

        // After the cancel, the reloaded proposal must have no running-process list at all, not
        // merely an empty one.
        RPMObject[] rpmObjects = loadFromXpath("/Proposal[id='" + this.proposal.getID() + "']", workElementScope);
        assertNotNull(rpmObjects);
        this.proposal = (Proposal)rpmObjects[0];
        assertNull(this.proposal.getWorkflowProcessesRunning()); 
    }
}
