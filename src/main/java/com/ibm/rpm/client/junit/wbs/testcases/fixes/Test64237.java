/*
 * Checks the closing of a task under a new proposal in three ways: by setting a closed-by name, by
 * setting only a closed-by date, or by moving the task to a closed state. Each test calls
 * closeTask, which creates and saves the proposal and task, applies one close operation, reloads
 * the task and validates it. setUp loads the test user's resource by user name. validateTask
 * compares the recorded closed-by name against that resource's full name in every case, including
 * the invalid-name, date and state cases.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.TaskState;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

public class Test64237 extends ClientTestController
{

	Resource resource;

	@Override
	public void setUp() throws Exception
	{
		super.setUp();
		String userName = RpmTestProperties.getProperty("rpm.test.user.name");
		// Takes the first resource whose user name matches the configured test user; its full name
		// is the value every test expects as the closed-by name.
		resource = (Resource) loadFromXpath("/Resource[username = '" + userName + "']", null)[0];
		assertNotNull(resource);
	}

	/**
	 * Test closing a task by valid name (resource full name) - this should record the valid resource as closed by name
	 * @throws Exception
	 */
	public void testCloseTaskByValidName() throws Exception
	{
		closeTask(true, 1);
	}

	/**
	 * Test closing a task by invalid name
	 * @throws Exception
	 */
	public void testCloseTaskByInvalidName() throws Exception
	{
		closeTask(false, 1);
	}

	/**
	 * Test closing a task with only ClosedByDate - field should be automatically set to date + logged-in user name
	 * @throws Exception
	 */
	public void testCloseTaskByDate() throws Exception
	{
		boolean isValidName = false;
		closeTask(isValidName, 2);
	}

	/**
	 * Test closing a task by state - closed - fields should be automatically set to date + logged-in user name
	 * @throws Exception
	 */
	public void testCloseTaskByState() throws Exception
	{
		boolean isValidName = false;
		closeTask(isValidName, 3);
	}

	/**
	 * closeOperationType selects the operation: 1 closes by name, 2 by date, 3 by state;
	 * isValidName is read only when the type is 1.
	 */
	private void closeTask(boolean isValidName, int closeOperationType) throws Exception
	{
		Proposal proposal = createAndSaveProposal();

		Task task = createAndSaveTask(proposal);

		task = closeTaskByOperationType(task, isValidName, closeOperationType);

		WorkElementScope workElementScope = new WorkElementScope();
		// The reload sets the state flag on the scope, as closeTaskByState does when saving,
		// before validateTask inspects the state.
		workElementScope.setState(true);

		task = (Task) loadFromID(task, workElementScope);

		validateTask(task);
	}

	private Task closeTaskByOperationType(Task task, boolean isValidName, int closeOperationType) throws Exception
	{
		// Any value other than 1, 2 or 3 matches no case and returns the task unchanged, so
		// validation then runs on a task that was never closed.
		switch (closeOperationType)
		{
		case 1:
			task = closeTaskByName(task, isValidName);
			break;
		case 2:
			task = closeTaskByDate(task);
			break;
		case 3:
			task = closeTaskByState(task);
			break;
		}
		return task;
	}

	private Proposal createAndSaveProposal() throws Exception
	{
		Proposal proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		proposal = (Proposal) save(proposal, null).getRpmObject();
		assertNotNull(proposal);
		return proposal;
	}

	private Task createAndSaveTask(Proposal parent) throws Exception
	{
		Task task = new Task();
		task.setName(HelperTestUtilities.createName());
		task.setParent(parent);
		task = (Task) save(task, null).getRpmObject();
		assertNotNull(task);
		return task;
	}

	private Task closeTaskByState(Task task) throws Exception
	{
		TaskState state = DatafieldFixture.createClosedTaskState();
		task.setState(state);
		WorkElementScope workElementScope = new WorkElementScope();
		workElementScope.setState(true);
		task = (Task) save(task, workElementScope).getRpmObject();

		return task;
	}

	private Task closeTaskByName(Task task, boolean isValidName) throws Exception
	{
		if (isValidName)
		{
			task.setClosedByName(resource.getFullName());
		}
		else
		{
			// A freshly generated name stands for a closed-by name that matches no resource.
			task.setClosedByName(HelperTestUtilities.createName());
		}
		task = (Task) save(task, null).getRpmObject();
		assertNotNull(task);

		return task;
	}

	private Task closeTaskByDate(Task task) throws Exception
	{
		// The close date is the current moment on the machine running the test.
		task.setClosedByDate(Calendar.getInstance());
		task = (Task) save(task, null).getRpmObject();
		assertNotNull(task);
		return task;
	}

	private void validateTask(Task task) throws Exception
	{
		assertNotNull(task);

		assertNotNull(task.getClosedByName());
		assertEquals(resource.getFullName(), task.getClosedByName());

		assertNotNull(task.getClosedByDate());
		assertNotNull(task.getState());
		// Every close path, not only the state one, is expected to end with this state ID.
		assertEquals("5521", task.getState().getID());
	}

}
