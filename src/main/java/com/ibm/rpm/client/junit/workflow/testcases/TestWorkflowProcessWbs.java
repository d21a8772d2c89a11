package com.ibm.rpm.client.junit.workflow.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

/**
 * Tests the interaction between <Proposal> and <WorkflowProcess> classes.
 */
public class TestWorkflowProcessWbs extends AbstractTestWorkflowProcess
{
	/**
	 * The scopes set up here decide which related objects are filled in when a load is made;
	 * workElementScope is what makes a Proposal come back with its process arrays.
	 */
	private WorkflowScope workflowScope = null;
	private RunningWorkflowProcessScope runningScope = null;
	private AvailableWorkflowProcessScope availableScope = null;
	private WorkElementScope workElementScope = null;
	private WorkflowProcess process = null;
	private Proposal proposal = null;

	private static final String PROCESS_NAME = "ProjectProcess1";

	/**
	 * Constructor.
	 */
	public TestWorkflowProcessWbs()
	{
	}

	/**
	 * Initialization method, called before each test is started.
	 * Loads the named process that will be available/running on the Proposal
	 * during each test, and saves the proposal.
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

		workElementScope = new WorkElementScope();
		workElementScope.setWorkflowProcessesAvailable(availableScope);
		workElementScope.setWorkflowProcessesRunning(runningScope);

		// The process is looked up by name, so the named process must already exist on the server;
		// an empty result fails at the index below.
		String xpath = "/WorkflowProcess[name='" + PROCESS_NAME + "']";
		RPMObject[] objects = loadFromXpath(xpath, workflowScope);
		assertNotNull(objects);
		process = (WorkflowProcess) objects[0];
		proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);
	}

	/**
	 * Shut down the test fixture. Cancels all running processes associated to the
	 * proposal, if there are any.
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception
	{
		// The proposal is reloaded through workElementScope because the instance kept from setUp
		// does not reflect processes started during the test.
		String xpath = "/Proposal[id='" + proposal.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, workElementScope);
		assertNotNull(objects);
		proposal = (Proposal) objects[0];

		//get running processes
		if (proposal.getWorkflowProcessesRunning() != null)
		{
			//get array of processes and cancel each one
			RunningWorkflowProcess [] runningProcesses;
			runningProcesses = proposal.getWorkflowProcessesRunning();
			for (int i = 0; i < runningProcesses.length; i++)
			{
				cancelProcess(runningProcesses[i]);
			}
		}
		super.tearDown();
	}

	/**
	 * Test associating a process with a proposal.
	 * @throws Exception
	 */
	public void testWorkflowAssociation() throws Exception
	{
		// This is the only test that passes true, so the reloaded entry is expected to carry the
		// default flag.
		associateProcess(process, proposal, true);
		String xpath = "/Proposal[id='" + proposal.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, workElementScope);
		assertNotNull(objects);
		proposal = (Proposal) objects[0];
		assertNotNull(proposal.getWorkflowProcessesAvailable());
		assertNotNull(proposal.getWorkflowProcessesAvailable()[0]);
		assertNotNull(proposal.getWorkflowProcessesAvailable()[0].getWorkflowProcess());
		assertTrue(proposal.getWorkflowProcessesAvailable()[0].getDefaultFlag().booleanValue());
		unAssociateProcess(process, proposal);
		objects = loadFromXpath(xpath, workElementScope);
		assertNotNull(objects);
		proposal = (Proposal) objects[0];
		// Unlike the other classes, this checks the reloaded proposal, so removing the association
		// must leave the available list null.
		assertNull(proposal.getWorkflowProcessesAvailable());
	}

	/**
	 * Test running and controlling (suspend, resume, cancel) a process.
	 * @throws Exception
	 */
	public void testWorkflowControl() throws Exception
	{
		associateProcess(process, proposal, false);
		RunningWorkflowProcess workflowProcessRunning = startProcess(process, proposal, 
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
		String xpath = "/Proposal[id='" + proposal.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, workElementScope);
		assertNotNull(objects);
		proposal = (Proposal) objects[0];
		// After the only process is cancelled the running list is expected to be null, not an
		// empty array.
		assertNull(proposal.getWorkflowProcessesRunning());
	}

	/**
	 * Test loading running processes from a proposal.
	 * An xpath statement is used to load the proposals with running processes.
	 * @throws Exception
	 */
	public void testLoadProposalRunningProcesses() throws Exception
	{
		associateProcess(process, proposal, false);
		RunningWorkflowProcess originalProcess = startProcess(process, proposal, 
				runningScope);

		// This finds every proposal that has a running process; if the proposal made in setUp is
		// not among them, nothing is compared and the test still passes.
		RPMObject [] objects = loadFromXpath("/Proposal[RunningWorkflowProcess]", workElementScope);
		assertNotNull(objects);

		//locate the proposal with matching ID and compare
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i].getID().equals(proposal.getID()))
			{
				Proposal reloaded = (Proposal) objects[i];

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
	public void testLoadProposalAvailableProcesses() throws Exception
	{
		//associate process with proposal
		associateProcess(process, proposal, false);

		// With a null scope no related data is loaded, so only proposal IDs are checked.
		RPMObject [] objects = loadFromXpath("/Proposal[AvailableWorkflowProcess]", null);
		assertNotNull(objects);
		checkMatchingProposalId(objects);
	}

	/**
	 * Test loading available processes from a proposal (AvailableWorkflowProcess class).
	 * @throws Exception
	 */
	public void testLoadAvailableProcessFromProposal() throws Exception
	{
		associateProcess(process, proposal, false);

		String xpath = "/Proposal[id='" + proposal.getID() + "']";
		xpath += "/AvailableWorkflowProcess"; 
		RPMObject[] objects = loadFromXpath(xpath, availableScope);
		assertNotNull(objects);
		findAndCompareAvailableProcess(process, objects, workflowScope);
	}

	/**
	 * Test loading running processes from a proposal (RunningWorkflowProcess class).
	 * @throws Exception
	 */
	public void testLoadRunningProcessFromProposal() throws Exception
	{
		associateProcess(process, proposal, false);

		RunningWorkflowProcess originalProcess = startProcess(process, proposal, 
				runningScope);

		String xpath = "/Proposal[id='" + proposal.getID() + "']";
		xpath += "/RunningWorkflowProcess";
		RPMObject[] objects = loadFromXpath(xpath, runningScope);
		assertNotNull(objects);
		findAndCompareRunningProcess(originalProcess, objects, runningScope);
	}

	/**
	 * Checks the objects[] for elements matching the saved Proposal ID.
	 * Assumes that all objects are of type Proposal.
	 * If the ID is not found, the method fails the test.
	 * @param objects Proposal objects to check
	 */
	private void checkMatchingProposalId(RPMObject[] objects)
	{
		// The flag is set on any match and never reset, so duplicates are allowed; an empty array
		// fails the test.
		boolean proposalIDFound = false;
		//check every element in the array for the saved ID
		for (int i = 0; i < objects.length; i++)
		{
			assertTrue(objects[i] instanceof Proposal);
			if (proposal.getID().equals(objects[i].getID()))
				proposalIDFound = true;
		}
		if (!proposalIDFound)
		{
			fail("Proposal with correct ID not loaded");
		}
	}
}
