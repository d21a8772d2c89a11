/*
 * JUnit checks that cancelWorkflow reports the expected error for a null running process, an
 * unsaved one, and one that was already cancelled. setUp builds a scope chain (document, its
 * running processes, their workflow), then creates a proposal and a saved document inside the
 * proposal's parent document folder. loadRunningProcess associates the named workflow with the
 * proposal, starts it on the document, reloads the document and picks the running process by name.
 * tearDown reloads the document and cancels each running process it still lists, so no process
 * outlives the test.
 */
package com.ibm.rpm.client.junit.workflow.testcases.validation;

import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

import junit.framework.Assert;

public class TestSuspendWorkflowProcessValidation extends GenericValidation {

    private WorkflowScope workflowScope = null;

    private RunningWorkflowProcessScope runningScope = null;

    private DocumentScope documentScope = null;

    private Document document = null;

    private Proposal proposal = null;

    public static final String DOCUMENT_PROCESS_NAME = "DocumentProcess1";

    public void setUp() throws Exception {
        super.setUp();

        // Chaining the scopes makes a Document load through documentScope also fill its running
        // processes and their workflows; both tearDown and loadRunningProcess rely on this.
        workflowScope = new WorkflowScope();
        runningScope = new RunningWorkflowProcessScope();
        runningScope.setChildren(workflowScope);
        documentScope = new DocumentScope();
        documentScope.setWorkflowProcessesRunning(runningScope);

        // The proposal is created first because the document is placed in the folder returned for
        // it, and loadRunningProcess later associates the workflow with that proposal.
        proposal = (Proposal) DocumentElementFixture.createSaveParent(new Proposal(), this);
        RPMObject parentDocumentElement = DocumentElementFixture.getParentDocumentFolder(proposal);
        document = (Document) DocumentElementFixture.createFixture(
                parentDocumentElement, new Document(), 0, null, this);
        // Saving gives the document the ID that the xpath queries in tearDown and
        // loadRunningProcess use.
        save(document, null);
    }

    public void tearDown() throws Exception
    {
        // The document is reloaded rather than reused, since the field copy may not list processes
        // started during the test.
        RPMObject[] objects = loadFromXpath("/Document[id='" + document.getID() + "']",
                documentScope);
        assertNotNull(objects);
        assertTrue(objects[0] instanceof Document);
        document = (Document) objects[0];
        // cancel all running processes
        if (document.getWorkflowProcessesRunning() != null)
        {
            for (int i = 0; i < document.getWorkflowProcessesRunning().length; i++)
            {
                getApplicationInterface().cancelWorkflow(sessionid,
                        document.getWorkflowProcessesRunning()[i]);
            }
        }
        super.tearDown();
    }

    private RunningWorkflowProcess loadRunningProcess() throws Exception
    {
        // Only objects[0] is checked and used, so a process with this name must exist on the
        // server.
        RPMObject[] objects = loadFromXpath("/WorkflowProcess[name='" + DOCUMENT_PROCESS_NAME + "']",
                workflowScope);
        assertNotNull(objects);
        assertTrue(objects[0] instanceof WorkflowProcess);
        WorkflowProcess workflow = (WorkflowProcess) objects[0];
        Result result = getApplicationInterface().associateWorkflow(sessionid, workflow, proposal, true, false);
        assertTrue(result.isSuccessful());
        // The process is started on the document, not on the proposal it was associated with.
        result = getApplicationInterface().startWorkflow(getSessionID(), workflow, document,
                runningScope);
        assertTrue(result.isSuccessful());

        objects = loadFromXpath("/Document[id='" + document.getID() + "']", documentScope);
        assertNotNull(objects);
        assertTrue(objects[0] instanceof Document);
        document = (Document) objects[0];
        assertNotNull(document.getWorkflowProcessesRunning());
        RunningWorkflowProcess runningProcess = null;
        // The loop keeps the last name match; if nothing matches, the method returns null and the
        // test's cancel call receives null.
        for (int i = 0; i < document.getWorkflowProcessesRunning().length; i++)
        {
            if (document.getWorkflowProcessesRunning()[i].getWorkflowProcessName().equals(DOCUMENT_PROCESS_NAME))
            {
                runningProcess = document.getWorkflowProcessesRunning()[i];
            }
        }
        return runningProcess;
    }

    /**
     * Tests if the correct error code is returned.
     */
    public void testFailureCancelNullRunningProcess() throws Exception
    {
        // A null argument is expected to yield 400011 with the literal class name
        // "RunningWorkflowProcess" as its argument.
        Result result = getApplicationInterface().cancelWorkflow(sessionid, null);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                                                        { createRPMException(400011, "RunningWorkflowProcess") };
        verifyProcessFailure(null, expectedExceptions, null, result);
    }

    /**
     * Tests if the correct error code is returned
     */
    public void testFailureCancelUnsavedRunningProcess() throws Exception
    {
        RunningWorkflowProcess runningProcess = new RunningWorkflowProcess();
        // A freshly constructed process has never been saved, which should trigger the same 400011
        // code as null.
        Result result = getApplicationInterface().cancelWorkflow(sessionid, runningProcess);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                       { createRPMException(400011, runningProcess.getClass().getName()) };
        verifyProcessFailure(runningProcess, expectedExceptions, null, result);
    }

    /**
     * Tests the error code when running process state is invalid
     */
    public void testFailureInvalidState() throws Exception
    {
        RunningWorkflowProcess runningProcess = loadRunningProcess();
        // The first cancel must succeed; cancelling the same object again is what triggers the
        // state check and 408005.
        Result result = getApplicationInterface().cancelWorkflow(sessionid, runningProcess);
        assertTrue(result.isSuccessful());
        result = getApplicationInterface().cancelWorkflow(sessionid, runningProcess);
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[]
                       { createRPMException(408005, runningProcess.getClass().getName()) };
        verifyProcessFailure(runningProcess, expectedExceptions, null, result);
    }

    private void verifyProcessFailure(
            RPMObject obj, RPMExceptionMock[] expectedExceptions, 
            RPMExceptionMock[] expectedWarnings, Result result)
            throws AssertionError, Exception {
    	// An empty message means the result matched the expected exceptions and warnings; any text
    	// fails the test with that message.
    	String errorMessage = checkAndLogExceptions(
				obj, expectedExceptions,   expectedWarnings, result);
        if (errorMessage.length() != 0)
            Assert.fail(errorMessage);
    }

}
