package com.ibm.rpm.client.junit.workflow.testcases;

import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

/**
 * Tests the interaction between &lt;Document&gt; and &lt;WorkflowProcess&gt; classes.
 */
public class TestWorkflowProcessDocument extends AbstractTestWorkflowProcess
{
	/**
	 * The scopes set up here decide which related objects are filled in when a load is made, so
	 * tearDown and the tests only see running or available processes because documentScope carries
	 * them.
	 */
	private WorkflowScope workflowScope = null;
	private RunningWorkflowProcessScope runningScope = null;
	private AvailableWorkflowProcessScope availableScope = null;
	private DocumentScope documentScope = null;
	private WorkflowProcess process = null;
	private Proposal proposal = null;
	private Document document = null;

	private static final String PROCESS_NAME = "DocumentProcess1";

	/**
	 * Constructor.
	 */
	public TestWorkflowProcessDocument()
	{
	}

	/**
	 * Initialization method, called before each test is started.
	 * Saves a proposal and a document in it, and loads the named process that
	 * will be available/running on the Document during each test.
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() throws Exception
	{
		logger.info("setUp");
		super.setUp();

		//initialize scopes
		workflowScope = new WorkflowScope();
		// The process scope asks for both its parent and its children, so a loaded process comes
		// back with both links filled in.
		workflowScope.setParent(new WorkflowScope());
		workflowScope.setChildren(new WorkflowScope());

		runningScope = new RunningWorkflowProcessScope();
		// Running and available scopes share this one workflowScope, so any change to it changes
		// how processes load under both.
		runningScope.setChildren(workflowScope);

		availableScope = new AvailableWorkflowProcessScope();
		availableScope.setChildren(workflowScope);

		documentScope = new DocumentScope();
		// Without these two child scopes a reloaded Document would not carry its process arrays,
		// and the null checks in tearDown and the tests would pass or fail for that reason alone.
		documentScope.setWorkflowProcessesAvailable(availableScope);
		documentScope.setWorkflowProcessesRunning(runningScope);

		// The document sits in the proposal's document folder, so a process is associated with the
		// proposal, not with the document itself.
		proposal = (Proposal) DocumentElementFixture.createSaveParent(new Proposal(), this);
		RPMObject parentDocumentElement = DocumentElementFixture.getParentDocumentFolder(proposal);
		document = (Document) DocumentElementFixture.createFixture(parentDocumentElement, 
				new Document(), 0, null, this);
		save(document, null);

		// The process is looked up by name, so the named process must already exist on the server;
		// setUp only checks that the result array is non-null, and an empty result fails at the
		// index below.
		String xpath = "/WorkflowProcess[name='" + PROCESS_NAME + "']";
		RPMObject[] objects = loadFromXpath(xpath, workflowScope);
		assertNotNull(objects);
		process = (WorkflowProcess) objects[0];
	}

	/**
	 * Shut down the test fixture. Cancels all running processes associated to the
	 * document, if there are any.
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception
	{
		// The document is reloaded through documentScope because the instance kept from setUp does
		// not reflect processes started during the test.
		String xpath = "/Document[id='" + document.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, documentScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof Document);
		document = (Document) objects[0];

		//get running processes
		if (document.getWorkflowProcessesRunning() != null)
		{
			//get array of processes and cancel each one
			RunningWorkflowProcess [] runningProcesses;
			runningProcesses = document.getWorkflowProcessesRunning();
			for (int i = 0; i < runningProcesses.length; i++)
			{
				// Running processes are cancelled directly through the application interface here,
				// while the other test classes call cancelProcess.
				getApplicationInterface().cancelWorkflow(sessionid, runningProcesses[i]);
			}
		}
		super.tearDown();
	}

	/**
	 * Test associating a process with a document.
	 * @throws Exception
	 */
	public void testWorkflowAssociation() throws Exception
	{
		// The proposal, not the document, receives the association; the document is then expected
		// to list it as available with the default flag false, as passed here.
		associateProcess(process, proposal, false);
		String xpath = "/Document[id='" + document.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, documentScope);
		assertNotNull(objects);
		document = (Document) objects[0];
		assertNotNull(document.getWorkflowProcessesAvailable());
		assertNotNull(document.getWorkflowProcessesAvailable()[0]);
		assertNotNull(document.getWorkflowProcessesAvailable()[0].getWorkflowProcess());
		assertFalse(document.getWorkflowProcessesAvailable()[0].getDefaultFlag().booleanValue());
		unAssociateProcess(process, proposal);
		objects = loadFromXpath(xpath, documentScope);
		assertNotNull(objects);
		document = (Document) objects[0];
		// This checks the proposal object held in memory, not the document that was just reloaded.
		assertNull(proposal.getWorkflowProcessesAvailable());
	}

	/**
	 * Test running and controlling (suspend, resume, cancel) a process.
	 * @throws Exception
	 */
	public void testWorkflowControl() throws Exception
	{
		associateProcess(process, proposal, false);
		RunningWorkflowProcess workflowProcessRunning = startProcess(process, document, 
				runningScope);
		assertNotNull(workflowProcessRunning);
		// Each state is read from the object returned by the step, so the test relies on start,
		// suspend and resume returning a freshly loaded process.
		assertTrue(workflowProcessRunning.getState() == WorkflowState.Open);

		//suspend
		RunningWorkflowProcess suspendedProcess = suspendProcess(workflowProcessRunning, 
				runningScope);
		assertTrue(suspendedProcess.getState() == WorkflowState.Suspended);

		//resume
		RunningWorkflowProcess resumedProcess = resumeProcess(suspendedProcess, runningScope);
		assertTrue(resumedProcess.getState() == WorkflowState.Open);

		//cancel
		cancelProcess(resumedProcess);
		//assert no more running processes
		String xpath = "/Document[id='" + document.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, documentScope);
		assertNotNull(objects);
		document = (Document) objects[0];
		// After the only process is cancelled the running list is expected to be null, not an
		// empty array.
		assertNull(document.getWorkflowProcessesRunning());
	}

	/**
	 * Test loading running processes from a document.
	 * An xpath statement is used to load the documents with running processes.
	 * @throws Exception
	 */
	public void testLoadDocumentRunningProcesses() throws Exception
	{
		associateProcess(process, proposal, false);
		RunningWorkflowProcess originalProcess = startProcess(process, document, 
				runningScope);

		// This finds every document that has running processes, so the loop picks out the one made
		// in setUp; if it is not in the result, nothing is compared and the test still passes.
		RPMObject [] objects = loadFromXpath("/Document[@workflowProcessesRunning]", documentScope);
		assertNotNull(objects);

		//locate the document with matching ID and compare
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i].getID().equals(document.getID()))
			{
				Document reloaded = (Document) objects[i];

				assertNotNull(reloaded.getWorkflowProcessesRunning());
				//check and verify all running processes
				findAndCompareRunningProcess(originalProcess, reloaded.getWorkflowProcessesRunning(),
					runningScope);
				break;
			}
		}
	}

	/**
	 * Test loading available processes using xpath.
	 * @throws Exception
	 */
	public void testLoadDocumentAvailableProcesses() throws Exception
	{
		//associate process with document
		associateProcess(process, proposal, false);

		// With a null scope no related data is loaded, so only document IDs are checked here, not
		// the processes.
		RPMObject [] objects = loadFromXpath("/Document[@workflowProcessesAvailable]", null);
		assertNotNull(objects);
		checkMatchingDocumentId(objects);
	}

	/**
	 * Test loading available processes from a document (AvailableWorkflowProcess class).
	 * @throws Exception
	 */
	public void testLoadAvailableProcessFromDocument() throws Exception
	{
		associateProcess(process, proposal, false);

		String xpath = "/Document[id='" + document.getID() + "']";
		// The attribute step selects the document's available processes, so the results are
		// AvailableWorkflowProcess objects rather than Documents.
		xpath += "/@workflowProcessesAvailable"; 
		RPMObject[] objects = loadFromXpath(xpath, availableScope);
		assertNotNull(objects);

		findAndCompareAvailableProcess(process, objects, workflowScope);
	}

	/**
	 * Test loading running processes from a document (RunningWorkflowProcess class).
	 * @throws Exception
	 */
	public void testLoadRunningProcessFromDocument() throws Exception
	{
		associateProcess(process, proposal, false);

		RunningWorkflowProcess originalProcess = startProcess(process, document, 
				runningScope);

		String xpath = "/Document[id='" + document.getID() + "']";
		xpath += "/@workflowProcessesRunning";
		RPMObject[] objects = loadFromXpath(xpath, runningScope);
		assertNotNull(objects);
		findAndCompareRunningProcess(originalProcess, objects, runningScope);
	}

	/**
	 * Checks the objects[] for elements matching the saved Document ID.
	 * Assumes that all objects are of type Document.
	 * If the ID is not found, the method fails the test.
	 * @param objects Document objects to check
	 */
	private void checkMatchingDocumentId(RPMObject[] objects)
	{
		// The flag is set on any match and never reset, so duplicates are allowed; an empty array
		// fails the test.
		boolean documentIDFound = false;
		//check every element in the array for the saved ID
		for (int i = 0; i < objects.length; i++)
		{
			assertTrue(objects[i] instanceof Document);
			if (document.getID().equals(objects[i].getID()))
				documentIDFound = true;
		}
		if (!documentIDFound)
		{
			fail("Document with correct ID not loaded");
		}
	}
}
