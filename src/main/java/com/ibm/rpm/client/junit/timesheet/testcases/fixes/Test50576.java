/*
 * Saves a summary timesheet with a Submitted approval status and checks that the save returns the
 * timesheet with that status attached. Before that it builds the data the timesheet needs: a pool
 * holding a new resource on the standard calendar, then a project with one task, then a resource
 * assignment on that task, followed by a copy from proposed to plan. The helpers pass their
 * results to each other through static fields, so they must run in this order. The test then loads
 * the resulting task assignment by xpath.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

public class Test50576 extends ClientTestController {
    /**
     * Each helper stores its object here and then replaces it with the copy returned by save, so
     * later steps and xpaths use the saved objects and their IDs.
     */
    public static String projectName = null;

    public static String taskName = null;

    public static String resourceName = null;

    public static String poolName = null;

    public static Project project = null;

    public static Task task = null;

    public static Resource resource = null;

    /**
     * Set in the test from the xpath load; assignResourceToTask declares a local variable of the
     * same name and does not touch this field.
     */
    private static TaskAssignment taskAssignment = null;

    public void testLoadSummaryTimesheetWithApprovalStatus()
            throws Exception {
        // New names are generated before any helper runs, because the helpers read these fields
        // when they build the pool, resource, project and task.
        projectName = HelperTestUtilities.createName();
        taskName = HelperTestUtilities.createName();
        resourceName = HelperTestUtilities.createName();
        poolName = HelperTestUtilities.createName();
        // Order matters: assignResourceToTask needs the saved resource and task, and its copy to
        // plan uses the saved project.
        createResource();
        createTask();
        assignResourceToTask();

        // Load the task assignment through the resource task assignment of the created resource
        String xpath = "Task[id = '" + task.getID() + "']/ResourceTaskAssignment[@resource[id = '" + resource.getID() + "']]/TaskAssignment";
        // The xpath goes from the task, through its resource task assignment for this resource, to
        // the task assignment; the first match is used.
        RPMObject[] objects = loadFromXpath(xpath, null);
        assertNotNull(objects);
        taskAssignment = (TaskAssignment) objects[0];        
        
        System.out.println("\nCreate a SummaryTimesheet");
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        summaryTimesheet.setTaskAssignment(taskAssignment);
        // The timesheet week starts on the assignment start date, with 8 regular hours entered for
        // Monday.
        summaryTimesheet.setWeekOf(taskAssignment.getAssignmentStartDate());
        summaryTimesheet.setRegularMonday(new Double(8));

        TimesheetApprovalStatus approvalStatus = new TimesheetApprovalStatus();
        approvalStatus.setResource(resource);
        approvalStatus.setProject(project);
        // The approval status points to the same resource and project that the timesheet's
        // assignment was built from.
        approvalStatus.setApprovalStatus(TimesheetStatus.Submitted);
        summaryTimesheet.setApprovalStatus(approvalStatus);

        SummaryTimesheetScope stScope = new SummaryTimesheetScope();
        // The scope includes an approval-status scope, and the assertions below expect the
        // returned timesheet to carry an approval status.
        stScope.setApprovalStatus(new TimesheetApprovalStatusScope());

        SingleResult result1 = save(summaryTimesheet, stScope);
        assertNotNull(result1.getRpmObject());
        SummaryTimesheet loadedTimesheet = (SummaryTimesheet) result1.getRpmObject();
        assertNotNull(loadedTimesheet.getApprovalStatus());
    }

    private void createResource()
        throws Exception {
        Pool pool = new Pool();
        pool.setName(poolName);

        resource = new Resource();
        resource.setFullName(resourceName);

        // The resource is given the calendar with this name; the first match is used.
        String xpath = "/RPMCalendar[name = 'Standard (Default)']";
        RPMObject[] objects = loadFromXpath(xpath, null);
        assertNotNull(objects);
        RPMCalendar calendar = (RPMCalendar) objects[0];
        resource.setCalendar(calendar);
        // The resource is not saved on its own: it is saved as a member of the new pool.
        pool.setResources(new Resource[] { resource });

        PoolScope poolScope = new PoolScope();
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        // The calendar scope is nested inside the resource scope, which is nested inside the pool
        // scope, matching how the objects are nested.
        poolScope.setResources(resourceScope);

        SingleResult result = save(pool, poolScope);
        assertNotNull(result.getRpmObject());

        pool = (Pool) result.getRpmObject();
        // Takes the saved resource back out of the returned pool so that its ID is available for
        // the assignment and the xpath.
        resource = pool.getResources()[0];
    }

    private void createTask()
        throws Exception {
        project = new Project();
        project.setName(projectName);
        // The project is published to the team, and the task is saved as its only child.
        project.setPublished(ProjectPublishedType.ToTeam);

        task = new Task();
        task.setName(taskName);
        project.setChildren(new Task[] { task });

        WorkElementScope projectScope = new WorkElementScope();
        WorkElementScope taskScope = new WorkElementScope();
        // The task scope asks for the containing project, nested under the project's children
        // scope.
        taskScope.setContainingProject(new WorkElementScope());
        projectScope.setChildren(taskScope);

        SingleResult result = save(project, projectScope);
        assertNotNull(result.getRpmObject());

        project = (Project) result.getRpmObject();
        // Replaces the local task with the saved child so it carries a server ID.
        task = (Task) project.getChildren()[0];
    }

    private void assignResourceToTask()
        throws Exception {
        ResourceTaskAssignment resourceTaskAssignment = new ResourceTaskAssignment();
        // The assignment is given the security role with this name; the first match is used.
        String xpath = "/SecurityRole[name = 'Task Responsible']";
        RPMObject[] objects = loadFromXpath(xpath, null);
        assertNotNull(objects);
        SecurityRole securityRole = (SecurityRole) objects[0];
        resourceTaskAssignment.setSecurityRole(securityRole);
        resourceTaskAssignment.setResource(resource);

        TaskAssignment taskAssignment = new TaskAssignment();
        resourceTaskAssignment.setTaskAssignment(taskAssignment);
        // The task's assignments are set to the single new entry, which links the resource, the
        // role and an empty task assignment.
        task.setResourceTaskAssignments(new ResourceTaskAssignment[] { resourceTaskAssignment });

        WorkElementScope taskScope = new WorkElementScope();
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        rtaScope.setResource(new ResourceScope());
        TaskAssignmentScope taScope = new TaskAssignmentScope();
        rtaScope.setTaskAssignment(taScope);
        // The scope follows the same nesting: task, then resource task assignments, then the
        // resource and the task assignment.
        taskScope.setResourceTaskAssignments(rtaScope);
        SingleResult result = save(task, taskScope);
        assertNotNull(result.getRpmObject());
        task = (Task) result.getRpmObject();
        
        // After the assignment is saved, the project's proposed values are copied to plan; only a
        // non-null result object is checked.
        SingleResult result2 = copyProposedToPlan(project, null);
        assertNotNull(result2.getRpmObject());
    }

}
