/*
 * Sets up a saved project that uses duration-based assignment, with one task carrying a single
 * resource assignment, then checks that a percentage-duration-completed value survives a save and
 * reload. setUp builds the chain in dependency order: the project, then a saved resource and a
 * loaded security role, then the task saved with its assignment. The test reads only the task's ID
 * from the shared field.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;

public class Test63569 extends ClientTestController
{
	/**
	 * Set by setUp; the test reads only its ID to load a fresh copy.
	 */
	Task task;
	Project project;
	Resource assignedTo;

	public Test63569()
	{
		super();
	}

	@Override
	public void setUp() throws Exception
	{
		super.setUp();
		WorkElementScope we = new WorkElementScope();
		project = (Project) WorkElementFixture.createFixture(null, new Project(), we, this);
		// The current time in milliseconds is appended so each run creates a project with a
		// distinct name.
		project.setName(project.getName() + System.currentTimeMillis());
		project.setAssignmentType(AssignmentType.Duration);
		project = (Project) save(project, new WorkElementScope()).getRpmObject();
		assertNotNull(project);

		// create task structure to test
		task = new Task();
		String name = HelperTestUtilities.createName();
		task.setName(name);
		task.setParent(project);
		ResourceTaskAssignment resourceTaskAssignment = new ResourceTaskAssignment();
		resourceTaskAssignment.setParent(task);
		// The resource is saved before it is attached, so the assignment refers to the stored copy
		// returned by save; its user name also gets a time suffix to stay distinct.
		Resource r = TaskAssignmentFixture.createProperResource(resourceTaskAssignment, this);
		r.setUserName(HelperTestUtilities.createName() + System.currentTimeMillis());
		r = (Resource) save(r, new ResourceScope()).getRpmObject();
		assignedTo = r;

		resourceTaskAssignment.setResource(r);
		SecurityRole sr = SecurityRoleFixture.createSecurityRole(task);
		sr = (SecurityRole) loadFromID(sr, new RPMObjectScope());
		resourceTaskAssignment.setSecurityRole(sr);

		task.setResourceTaskAssignments(new ResourceTaskAssignment[] { resourceTaskAssignment });
		task = (Task) save(task, new WorkElementScope()).getRpmObject();
	}

	public void testUpdateDurationCompleted() throws Exception
	{
		Task newTask = new Task();
		newTask.setID(task.getID());
		// Loading by ID gives a full copy of the stored task instead of editing the object kept
		// from setUp.
		newTask = (Task) loadFromID(newTask, new WorkElementScope());
		newTask.setPercentageDurationCompleted(new Double(10));
		// The object returned by save is discarded; the comparison below checks the local copy
		// against what a fresh load returns.
		save(newTask, null).getRpmObject();
		Task savedTask = (Task) loadFromID(newTask, new WorkElementScope());
		WorkElementFixture.compare(newTask, savedTask, new WorkElementScope());
	}
}
