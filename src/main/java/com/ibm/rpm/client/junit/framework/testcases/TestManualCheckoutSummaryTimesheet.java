/*
 * Creates its data in setUp: a pool holding one resource, then a project holding one task, then an
 * assignment of that resource to the task. The order matters because assignResourceToTask reads
 * the resource and task fields that the two earlier steps fill with saved copies. The session is
 * switched to manual checkout first, so the task and the timesheet are checked out explicitly
 * before they are changed. The test loads the TaskAssignment by XPath into taskAssignment, which
 * createSummaryTimesheet reads. It then saves a new SummaryTimesheet, reloads it by XPath, and
 * saves an update between checkOut and checkIn.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.text.SimpleDateFormat;

/**
 * Tests the checkout behavior when using SummaryTimesheets.
 * <p>
 * 
 */
public class TestManualCheckoutSummaryTimesheet extends ClientTestController {

	/**
	 * These names are used both to build the objects and inside the test's XPath queries, so the
	 * two must match.
	 */
	public String projectName = "TCTIMESHEET_SAMPLE_PROJECT";
	public String taskName = "TCTIMESHEET_SAMPLE_TASK";
	public String resourceName = "TCTIMESHEET_SAMPLE_RES";
	public String poolName = "TCTIMESHEET_SAMPLE_POOL";

	public Project project = null;
	public Task task = null;
	public Resource resource = null;
	private TaskAssignment taskAssignment = null;

	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	public void setUp() throws Exception {
		super.setUp();
		getApplicationInterface().disableAutomaticCheckoutMode(getSessionID());

		createResource();
		createTask();
		assignResourceToTask();
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Creates a summary timesheet for the task assignment, then checks it
	 * out, updates and checks it in again.
	 * 
	 * @throws Exception
	 */
	public void testManualCheckoutAndTimesheet() throws Exception {
		// Finds the TaskAssignment under the assignment of the named resource on the named task;
		// index 0 assumes setUp produced it.
		String xpath = "Task[name = '" + taskName
				+ "']/ResourceTaskAssignment[@resource[fullname = '"
				+ resourceName + "']]/TaskAssignment";

		RPMObject[] rpmObjects = loadFromXpath(xpath, null);
		taskAssignment = (TaskAssignment) rpmObjects[0];

		createSummaryTimesheet();
		loadFromXPathAndUpdate();
	}

	private void loadFromXPathAndUpdate() throws Exception {
		SummaryTimesheet summaryTimesheet = null;
		String xpath = "/SummaryTimesheet[@resource[fullname = '" + resourceName
				+ "'] and @workElement[name = '" + taskName + "']]";
		RPMObject[] rpmObjects = loadFromXpath(xpath, null);
		summaryTimesheet = (SummaryTimesheet) rpmObjects[0];

		summaryTimesheet.setSpecialThursday(new Double(5.0));

		checkOut(summaryTimesheet);
		// The timesheet is replaced by the reloaded copy only on success; otherwise checkIn runs
		// on the local object.
		SingleResult result = save(summaryTimesheet, null,
				ReloadType.ReloadResult);
		if (result.isSuccessful()) {
			summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
		}
		getApplicationInterface().checkIn(getSessionID(), summaryTimesheet);

	}

	private void createSummaryTimesheet() throws Exception {
		SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
		summaryTimesheet.setTaskAssignment(taskAssignment);
		// The week is taken from the assignment's start date, so the timesheet belongs to the same
		// period as the assignment.
		summaryTimesheet.setWeekOf(taskAssignment.getAssignmentStartDate());
		summaryTimesheet.setRegularMonday(new Double(8.0));

		SummaryTimesheetScope stScope = new SummaryTimesheetScope();
		stScope.setResource(true);
		stScope.setWorkElement(new WorkElementScope());

		SingleResult result = save(summaryTimesheet, stScope,
				ReloadType.ReloadResult);
		if (result.isSuccessful()) {
			summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
			SimpleDateFormat originalDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
		}
	}

	/**
	 * Assigns the resource created above to the task created above with the
	 * Task Responsible security role.
	 * 
	 * @throws Exception
	 */
	public void assignResourceToTask() throws Exception {
		System.out.println("Assign Resource to Task with a Security role");
		ResourceTaskAssignment resourceTaskAssignment = new ResourceTaskAssignment();
		// Index 0 assumes a role with this exact name exists; an empty result throws here.
		RPMObject[] rpmObjects = loadFromXpath("/SecurityRole[name = 'Task Responsible']", null);
		SecurityRole securityRole = null;
		securityRole = (SecurityRole) rpmObjects[0];
		resourceTaskAssignment.setSecurityRole(securityRole);
		resourceTaskAssignment.setResource(resource);
		// An empty TaskAssignment is attached, and the rtaScope below names both resource and task
		// assignment so they are saved with the task.
		TaskAssignment taskAssignment = new TaskAssignment();
		resourceTaskAssignment.setTaskAssignment(taskAssignment);
		task.setResourceTaskAssignments(new ResourceTaskAssignment[] { resourceTaskAssignment });
		WorkElementScope taskScope = new WorkElementScope();
		ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
		rtaScope.setResource(new ResourceScope());
		TaskAssignmentScope taScope = new TaskAssignmentScope();
		rtaScope.setTaskAssignment(taScope);
		taskScope.setResourceTaskAssignments(rtaScope);
		// Manual mode is on, so the saved task must be checked out before this save.
		checkOut(task);
		// With ReloadType.None the task field is not refreshed, and it is checked in below only
		// after copyProposedToPlan runs on the project.
		save(task, taskScope, ReloadType.None);
		getApplicationInterface().copyProposedToPlan(getSessionID(), project,
				null);
		getApplicationInterface().checkIn(getSessionID(), task);
	}

	/**
	 * Creates a new Task and saves it under a newly created Project.
	 * 
	 * @throws Exception
	 */
	public void createTask() throws Exception {
		System.out.println("Create and save a Task under a Project");
		project = new Project();
		project.setName(projectName);
		project.setPublished(ProjectPublishedType.ToTeam);
		task = new Task();
		task.setName(taskName);

		project.setChildren(new Task[] { task });
		WorkElementScope projectScope = new WorkElementScope();
		WorkElementScope taskScope = new WorkElementScope();
		taskScope.setContainingProject(new WorkElementScope());
		projectScope.setChildren(taskScope);
		// The scope names the children with their containing project, so the reload returns the
		// project with the new task as child 0, which becomes the task field.
		SingleResult result = save(project, projectScope,
				ReloadType.ReloadResult);
		project = (Project) result.getRpmObject();
		task = (Task) project.getChildren()[0];
	}

	/**
	 * Create and save a new Resource under a new Pool.
	 * 
	 * @throws Exception
	 */
	public void createResource() throws Exception {
		System.out.println("Create and save a Resource under a Pool");
		Pool pool = new Pool();
		pool.setName(poolName);
		resource = new Resource();
		resource.setFullName(resourceName);

		// Set the calendar to a valid default
		RPMObject[] rpmObjects = loadFromXpath("/RPMCalendar[name = 'Standard (Default)']", null);
		RPMCalendar calendar = (RPMCalendar) rpmObjects[0];
		resource.setCalendar(calendar);
		pool.setResources(new Resource[] { resource });

		PoolScope poolScope = new PoolScope();
		ResourceScope resourceScope = new ResourceScope();
		resourceScope.setCalendar(new CalendarScope());
		poolScope.setResources(resourceScope);
		SingleResult result = save(pool, poolScope, ReloadType.ReloadResult);
		pool = (Pool) result.getRpmObject();
		// The resource field now holds the saved copy, which assignResourceToTask attaches to the
		// task.
		resource = pool.getResources()[0];
	}

}
