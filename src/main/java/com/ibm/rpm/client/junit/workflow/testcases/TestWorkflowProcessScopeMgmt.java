package com.ibm.rpm.client.junit.workflow.testcases;

import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

/**
 * Tests the interaction between <Issue> and <WorkflowProcess> classes.
 */
public class TestWorkflowProcessScopeMgmt extends AbstractTestWorkflowProcess
{
	/**
	 * The scopes set up here decide which related objects are filled in when a load is made;
	 * scopeElementScope is what makes an Issue come back with its process arrays.
	 */
	private WorkflowScope workflowScope = null;
	private RunningWorkflowProcessScope runningScope = null;
	private AvailableWorkflowProcessScope availableScope = null;
	private ScopeElementScope scopeElementScope = null;
	private WorkflowProcess process = null;
	private WorkOrganization workOrganization = null;
	private Issue issue = null;

	private static final String PROCESS_NAME = "IssueProcess1";

	/**
	 * Constructor.
	 */
	public TestWorkflowProcessScopeMgmt()
	{
	}

	/**
	 * Initialization method, called before each test is started.
	 * Saves a work organization and an issue in its scope folder, and loads the
	 * named process that will be available/running on the Issue during each test.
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

		scopeElementScope = new ScopeElementScope();
		scopeElementScope.setWorkflowProcessesAvailable(availableScope);
		scopeElementScope.setWorkflowProcessesRunning(runningScope);

		// Saving a work organization also yields a scope folder with the same name, which the next
		// lookup relies on to place the issue.
		workOrganization = (WorkOrganization) WorkElementFixture.createSaveFixture(
				new WorkOrganization(), null, this);

		RPMObject[] rpmObjects = loadFromXpath("/ScopeFolder[name='" +
				workOrganization.getName() + "']", new ScopeElementScope());
		// The first folder with that name is taken; another folder sharing the name could be
		// picked instead.
		ScopeFolder scopeFolder = (ScopeFolder) rpmObjects[0];

		issue = ScopeElementFixture.createIssueFixture(null, 0, scopeFolder, this);
		save(issue, null);

		// The process is looked up by name, so the named process must already exist on the server;
		// an empty result fails at the index below.
		String xpath = "/WorkflowProcess[name='" + PROCESS_NAME + "']";
		RPMObject[] objects = loadFromXpath(xpath, workflowScope);
		assertNotNull(objects);
		process = (WorkflowProcess) objects[0];
	}

	/**
	 * Shut down the test fixture. Cancels all running processes associated to the
	 * issue, if there are any.
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception
	{
		// The issue is reloaded through scopeElementScope because the instance kept from setUp
		// does not reflect processes started during the test.
		String xpath = "/Issue[id='" + issue.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, scopeElementScope);
		assertNotNull(objects);
		issue = (Issue) objects[0];

		//get running processes
		if (issue.getWorkflowProcessesRunning() != null)
		{
			//get array of processes and cancel each one
			RunningWorkflowProcess [] runningProcesses;
			runningProcesses = issue.getWorkflowProcessesRunning();
			for (int i = 0; i < runningProcesses.length; i++)
			{
				cancelProcess(runningProcesses[i]);
			}
		}
		super.tearDown();
	}

	/**
	 * Test associating a process with an issue.
	 * @throws Exception
	 */
	public void testWorkflowAssociation() throws Exception
	{
		// The work organization receives the association and the issue is expected to inherit it
		// as available with the default flag false.
		associateProcess(process, workOrganization, false);
		String xpath = "/Issue[id='" + issue.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, scopeElementScope);
		assertNotNull(objects);
		issue = (Issue) objects[0];
		assertNotNull(issue.getWorkflowProcessesAvailable());
		assertNotNull(issue.getWorkflowProcessesAvailable()[0]);
		assertNotNull(issue.getWorkflowProcessesAvailable()[0].getWorkflowProcess());
		assertFalse(issue.getWorkflowProcessesAvailable()[0].getDefaultFlag().booleanValue());
		unAssociateProcess(process, workOrganization);
		objects = loadFromXpath(xpath, scopeElementScope);
		assertNotNull(objects);
		issue = (Issue) objects[0];
		// This checks the work organization held in memory, not the issue that was just reloaded.
		assertNull(workOrganization.getWorkflowProcessesAvailable());
	}

	/**
	 * Test running and controlling (suspend, resume, cancel) a process.
	 * @throws Exception
	 */
	public void testWorkflowControl() throws Exception
	{
		associateProcess(process, workOrganization, false);
		RunningWorkflowProcess workflowProcessRunning = startProcess(process, issue, 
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
		String xpath = "/Issue[id='" + issue.getID() + "']";
		RPMObject[] objects = loadFromXpath(xpath, scopeElementScope);
		assertNotNull(objects);
		issue = (Issue) objects[0];
		// After the only process is cancelled the running list is expected to be null, not an
		// empty array.
		assertNull(issue.getWorkflowProcessesRunning());
	}

	/**
	 * Test loading running processes from an issue.
	 * An xpath statement is used to load the issues with running processes.
	 * @throws Exception
	 */
	public void testLoadIssueRunningProcesses() throws Exception
	{
		associateProcess(process, workOrganization, false);
		RunningWorkflowProcess originalProcess = startProcess(process, issue, 
				runningScope);

		// This finds every issue that has a running process; if the issue made in setUp is not
		// among them, nothing is compared and the test still passes.
		RPMObject [] objects = loadFromXpath("/Issue[RunningWorkflowProcess]", scopeElementScope);
		assertNotNull(objects);

		//locate the issue with matching ID and compare
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i].getID().equals(issue.getID()))
			{
				Issue reloaded = (Issue) objects[i];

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
	public void testLoadIssueAvailableProcesses() throws Exception
	{
		//associate process with issue
		associateProcess(process, workOrganization, false);

		// With a null scope no related data is loaded, so only issue IDs are checked.
		RPMObject [] objects = loadFromXpath("/Issue[AvailableWorkflowProcess]", null);
		assertNotNull(objects);
		checkMatchingIssueId(objects);
	}

	/**
	 * Test loading available processes from an issue (AvailableWorkflowProcess class).
	 * @throws Exception
	 */
	public void testLoadAvailableProcessFromIssue() throws Exception
	{
		associateProcess(process, workOrganization, false);

		String xpath = "/Issue[id='" + issue.getID() + "']";
		xpath += "/AvailableWorkflowProcess"; 
		RPMObject[] objects = loadFromXpath(xpath, availableScope);
		assertNotNull(objects);
		assertTrue(objects[0] instanceof AvailableWorkflowProcess);

		findAndCompareAvailableProcess(process, objects, workflowScope);
	}

	/**
	 * Test loading running processes from an issue (RunningWorkflowProcess class).
	 * @throws Exception
	 */
	public void testLoadRunningProcessFromIssue() throws Exception
	{
		associateProcess(process, workOrganization, false);

		RunningWorkflowProcess originalProcess = startProcess(process, issue, 
				runningScope);

		String xpath = "/Issue[id='" + issue.getID() + "']";
		xpath += "/RunningWorkflowProcess";
		RPMObject[] objects = loadFromXpath(xpath, runningScope);
		assertNotNull(objects);
		findAndCompareRunningProcess(originalProcess, objects, runningScope);
	}

	/**
	 * Checks the objects[] for elements matching the saved Issue ID.
	 * Assumes that all objects are of type Issue.
	 * If the ID is not found, the method fails the test.
	 * @param objects Issue objects to check
	 */
	private void checkMatchingIssueId(RPMObject[] objects)
	{
		// The flag is set on any match and never reset, so duplicates are allowed; an empty array
		// fails the test.
		boolean issueIDFound = false;
		//check every element in the array for the saved ID
		for (int i = 0; i < objects.length; i++)
		{
			assertTrue(objects[i] instanceof Issue);
			if (issue.getID().equals(objects[i].getID()))
				issueIDFound = true;
		}
		if (!issueIDFound)
		{
			fail("Issue with correct ID not loaded");
		}
	}
}
