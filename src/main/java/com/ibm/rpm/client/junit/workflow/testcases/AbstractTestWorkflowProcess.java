/*
 * Shared helpers for workflow client tests. Each wrapper makes one application-interface call
 * (associate, unassociate, start, suspend, resume or cancel) and fails the test unless the result
 * is both successful and warning-free. The start, suspend and resume wrappers return the running
 * process carried by the result. The two find-and-compare helpers search an already loaded array
 * by ID and hand each match to WorkflowFixture.compare under the given scope. All calls use the
 * session held by the inherited ClientTestController.
 */
package com.ibm.rpm.client.junit.workflow.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.workflow.fixtures.WorkflowFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

public class AbstractTestWorkflowProcess extends ClientTestController
{
    public AbstractTestWorkflowProcess ()
    {
        super();
    }

    public void associateProcess (WorkflowProcess wfp, GenericProject genericProject, boolean defaultFlag) throws Exception
    {
        // The fourth argument is true here and false in unAssociateProcess, and defaultFlag is
        // passed through unchanged as the fifth.
        Result result = getApplicationInterface().associateWorkflow(getSessionID(),
                                                                    wfp, genericProject, true, defaultFlag);

        // Both asserts are needed, because a call that succeeds but returns warnings still fails
        // the test.
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
    }

    public void unAssociateProcess (WorkflowProcess wfp, GenericProject genericProject) throws Exception
    {
        // Same call as associateProcess, but with false for both trailing flags.
        Result result = getApplicationInterface().associateWorkflow(getSessionID(),
                                                                    wfp, genericProject, false, false);

        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
    }

    public RunningWorkflowProcess startProcess(WorkflowProcess wfp, RPMObject rpmObject, RunningWorkflowProcessScope runningScope) throws Exception
    {
        // Uses the inherited sessionid field rather than getSessionID(). The cast assumes the
        // result object is a RunningWorkflowProcess and throws ClassCastException otherwise.
        SingleResult result = getApplicationInterface().startWorkflow(sessionid, wfp, rpmObject, runningScope);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        return (RunningWorkflowProcess) result.getRpmObject();
    }

    public RunningWorkflowProcess suspendProcess(RunningWorkflowProcess runningWorkflowProcess, RunningWorkflowProcessScope runningWorkflowProcessScope) throws Exception
    {
        // The returned object is the updated process, and TestHangedWorkflowProcess reassigns its
        // variable to it before reading the new state.
        SingleResult result = getApplicationInterface().suspendWorkflow(sessionid, runningWorkflowProcess, runningWorkflowProcessScope);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        return (RunningWorkflowProcess) result.getRpmObject();
    }

    public RunningWorkflowProcess resumeProcess(RunningWorkflowProcess runningWorkflowProcess, RunningWorkflowProcessScope runningWorkflowProcessScope) throws Exception
    {
        SingleResult result = getApplicationInterface().resumeWorkflow(sessionid, runningWorkflowProcess, runningWorkflowProcessScope);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        return (RunningWorkflowProcess) result.getRpmObject();
    }

    public void cancelProcess(RunningWorkflowProcess runningWorkflowProcess) throws Exception
    {
        // Nothing is returned here, and the process argument is not refreshed.
        Result result = getApplicationInterface().cancelWorkflow(sessionid, runningWorkflowProcess);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
    }

    public void findAndCompareRunningProcess(RunningWorkflowProcess runningWorkflowProcess, RPMObject[] rpmObjects, RunningWorkflowProcessScope runningWorkflowProcessScope) throws Exception
    {
        // The loop does not stop at the first match, so every element with the same ID is
        // type-checked and compared. An empty array leaves found false and fails the final assert,
        // and a null array throws NullPointerException.
        boolean found = false;
        for (int i = 0; i < rpmObjects.length; i++)
        {
            if (rpmObjects[i].getID().equals(runningWorkflowProcess.getID()))
            {
                found = true;
                // The instanceof assert comes before the cast, so a wrong type shows up as an
                // assertion failure rather than a ClassCastException.
                assertTrue(rpmObjects[i] instanceof RunningWorkflowProcess);
                WorkflowFixture.compare(runningWorkflowProcess,
                                        (RunningWorkflowProcess) rpmObjects[i],
                                        runningWorkflowProcessScope);
            }
        }
        assertTrue("RunningWorkflowProcess with correct ID not loaded", found);
    }

    public void findAndCompareAvailableProcess(WorkflowProcess workflowProcess, RPMObject[] rpmObjects, WorkflowScope workflowScope) throws Exception
    {
        boolean found = false;
        for (int i = 0; i < rpmObjects.length; i++)
        {
            if (rpmObjects[i].getID().equals(workflowProcess.getID()))
            {
                found = true;
                assertTrue(rpmObjects[i] instanceof AvailableWorkflowProcess);
                // The loaded AvailableWorkflowProcess is matched on its own ID, but the comparison
                // is made against the WorkflowProcess it wraps.
                WorkflowFixture.compare(workflowProcess,
                                        ((AvailableWorkflowProcess) rpmObjects[i]).getWorkflowProcess(),
                                        workflowScope);
            }
        }
        assertTrue("AvailableWorkflowProcess with correct ID not loaded", found);
    }

}
