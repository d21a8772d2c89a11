/*
 * Runs a scenario through three private steps that must run in order. First, a resource is saved
 * in a new pool. Next, a service request is saved under a new project's scope folder and
 * transferred under the WBS. Last, the resource is assigned to the resulting summary task and the
 * project is copied to plan. The test then finds the task assignment by xPath on the resource ID
 * and saves a summary timesheet against it. It reloads the assignment with nested parent scopes to
 * check that its resource task assignment's parent is the summary task. The steps hand state to
 * each other through static fields.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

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
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Tests that the backlink from a TaskAssignment with a SummaryTimesheet
 * to its SummaryTask is working:<br>
 * A service request is transferred under the WBS as SummaryTask,
 * a resource is assigned to it and a SummaryTimesheet is saved.
 */
public class Test54785 extends ClientTestController {

    /**
     * These static fields carry results from one step to the next; a step run before the one that
     * sets its field sees null or a value left by an earlier run.
     */
    private static Project project = null;

    private static SummaryTask summaryTask = null;

    private static Resource resource = null;

    private static TaskAssignment taskAssignment = null;

    /**
     * 1. Create 2. Assign and copy 3. Save a SummaryTimesheet and verify the
     * parent of the reloaded TaskAssignment links back to the SummaryTask
     * 
     * @throws Exception
     */
    public void testLoadSummaryTimesheet() throws Exception {
        createResource();
        createServiceRequestAndTransferUnderWbsRoot();
        // Must come last of the three, since it uses both the saved resource and the loaded
        // summary task.
        assignResourceToTask();

        // reload the taskAssignment
        String xpath = "/Task/ResourceTaskAssignment[@resource[id = '" + resource.getID() + "']]/TaskAssignment";
        // The filter uses the resource's ID, known only after createResource replaced the field
        // with the saved resource; only the first match is used below.
        RPMObject[] objects = loadFromXpath(xpath, null);
        assertNotNull(objects);
        taskAssignment = (TaskAssignment) objects[0];

        // create the SummaryTimesheet
        System.out.println("\nCreate a SummaryTimesheet");
        // A timesheet is saved for this assignment so that the reload below exercises the link
        // from the assignment back to its task.
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        summaryTimesheet.setTaskAssignment(taskAssignment);
        // The week of the timesheet is taken from the assignment's start date.
        summaryTimesheet.setWeekOf(taskAssignment.getAssignmentStartDate());
        summaryTimesheet.setRegularMonday(new Double(8));

        // save the SummaryTimesheet
        SingleResult result1 = save(summaryTimesheet, null);
        assertNotNull(result1.getRpmObject());
        // get the TaskAssignment of the saved timesheet
        SummaryTimesheet loadedTimesheet = (SummaryTimesheet) result1.getRpmObject();
        // The next load uses the assignment that the timesheet save returned.
        taskAssignment = (TaskAssignment) loadedTimesheet.getTaskAssignment();
        assertNotNull(taskAssignment);

        // Check for the new back link to the SummaryTask
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        rtaScope.setParent(new WorkElementScope());
        TaskAssignmentScope taScope = new TaskAssignmentScope();
        // The nested scopes request the assignment's parent and that parent's own parent, which
        // the two assertNotNull checks below walk in turn.
        taScope.setParent(rtaScope);
        taskAssignment = (TaskAssignment) loadFromID(taskAssignment, taScope);
        ResourceTaskAssignment resourceTaskAssignment = (ResourceTaskAssignment) taskAssignment.getParent();
        assertNotNull(resourceTaskAssignment);
        assertNotNull(resourceTaskAssignment.getParent());
        // Compared by ID, since the loaded parent and the summaryTask field are separate objects.
        assertEquals(summaryTask.getID(), resourceTaskAssignment.getParent().getID());
    }

    /**
     * Saves the resource through its pool, so one save creates both; the calendar sub-scope asks
     * for the calendar to come back with the saved resource.
     */
    private void createResource() throws Exception {
        // create pool
        Pool pool = new Pool();
        pool.setName(HelperTestUtilities.createName());
        // create resource
        resource = new Resource();
        resource.setFullName(HelperTestUtilities.createName());        
        
        // load standard calendar for the resource
        RPMObject[] objects =loadFromXpath("/RPMCalendar[name = 'Standard (Default)']", null);
        assertNotNull(objects);
        // The first calendar found with that name is used.
        RPMCalendar calendar = (RPMCalendar) objects[0];
        resource.setCalendar(calendar);

        // create resource pool
        pool.setResources(new Resource[] {
            resource});
        PoolScope poolScope = new PoolScope();
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        poolScope.setResources(resourceScope);
        SingleResult result2 = save(pool, poolScope);
        assertNotNull(result2.getRpmObject());
        pool = (Pool) result2.getRpmObject();
        // The field is replaced with the saved resource, so later steps see the ID it got on save.
        resource = pool.getResources()[0];
    }

    /**
     * Creates a service request as First element, and promotes it up to WBS.
     * 
     * @throws Exception
     */
    private void createServiceRequestAndTransferUnderWbsRoot() throws Exception {
        // create project
        project = new Project();
        project.setName(HelperTestUtilities.createName());
        project.setPublished(ProjectPublishedType.ToTeam);

        WorkElementScope projectScope = new WorkElementScope();
        // The scope element sub-scope makes the saved project come back with its scope folder,
        // which the service request is then placed under.
        projectScope.setScopeElement(new ScopeElementScope());

        SingleResult result = save(project, projectScope);

        assertNotNull(result.getRpmObject());
        project = (Project) result.getRpmObject();

        // create service request
        ScopeFolder scopeFolder = (ScopeFolder) project.getScopeElement();
        assertNotNull(scopeFolder);

        ServiceRequest serviceRequest = new ServiceRequest();
        serviceRequest.setName(HelperTestUtilities.createName());
        serviceRequest.setParent(scopeFolder);

        SingleResult result1 = save(serviceRequest, null);
        assertNotNull(result1.getRpmObject());
        serviceRequest = (ServiceRequest) result1.getRpmObject();
        
        // The load below reuses the service request's ID and reads it as a SummaryTask, relying on
        // the transferred element keeping that ID.
        transferUnderWBS(null, serviceRequest);
                
        // load SummaryTask
        summaryTask = new SummaryTask();
        summaryTask.setID(serviceRequest.getID());
        WorkElementScope taskScope = new WorkElementScope();
        taskScope.setContainingProject(new WorkElementScope());
        summaryTask = (SummaryTask) loadFromID(summaryTask, taskScope);
        assertNotNull(summaryTask);
    }

    /**
     * Assigns the resource to the SummaryTask and copies the project to plan.
     * 
     * @throws Exception
     */
    private void assignResourceToTask() throws Exception {  
        // assign resource to task
        ResourceTaskAssignment resourceTaskAssignment = new ResourceTaskAssignment();
        // The security role is looked up by name, and the first hit is used for the assignment.
        RPMObject[] objects = loadFromXpath("/SecurityRole[name = 'Deliverable Responsible']", null);
        assertNotNull(objects);
        SecurityRole securityRole = (SecurityRole) objects[0];
        resourceTaskAssignment.setSecurityRole(securityRole);
        resourceTaskAssignment.setResource(resource);
        TaskAssignment taskAssignment = new TaskAssignment();

        // The new TaskAssignment sits inside the resource task assignment, which sits inside the
        // summary task; the scopes built below mirror that nesting.
        resourceTaskAssignment.setTaskAssignment(taskAssignment);
        summaryTask.setResourceTaskAssignments(new ResourceTaskAssignment[] {
            resourceTaskAssignment});
        WorkElementScope taskScope = new WorkElementScope();
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        rtaScope.setResource(new ResourceScope());
        TaskAssignmentScope taScope = new TaskAssignmentScope();
        rtaScope.setTaskAssignment(taScope);
        taskScope.setResourceTaskAssignments(rtaScope);
        // Once this save stores the assignment, the project is copied to plan.
        save(summaryTask, taskScope);

        // call copyProposedToPlan
        SingleResult result3 = copyProposedToPlan(project, null);
        assertNotNull(result3.getRpmObject());
    }
}
