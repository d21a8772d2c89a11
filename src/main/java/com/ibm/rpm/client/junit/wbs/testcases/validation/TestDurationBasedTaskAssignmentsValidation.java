/*
 * Checks that a task assignment cannot be saved on a task whose project uses duration-based
 * assignment. setUp saves such a project and a task under it. The test builds a
 * ResourceTaskAssignment for that task, with a saved resource, a loaded security role and a nested
 * TaskAssignment, and expects the save to fail with 407504.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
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
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;

public class TestDurationBasedTaskAssignmentsValidation extends GenericValidation {

    /**
     * Both are replaced in setUp by the objects that save returns.
     */
    Task task;
    Project project;

    public void setUp() throws Exception {
        super.setUp();

        project = (Project) WorkElementFixture.createFixture(null, new Project(), new WorkElementScope(), this);
        // The assignment type has to be set before this save, because the project is not saved
        // again later.
        project.setAssignmentType(AssignmentType.Duration);
        project = (Project) save(project, new WorkElementScope()).getRpmObject();

        assertNotNull(project);

        task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setParent(project);
        task.setPriority(new Integer(500));
        task.setContainingProject(project);
        task = (Task) save(task, new WorkElementScope()).getRpmObject();

    }


    public void testSaveTaskAssignmentForDurationBasedProjects() throws Exception {
        ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
        // The nested TaskAssignmentScope makes the task assignment part of the save.
        scope.setTaskAssignment(new TaskAssignmentScope());

        ResourceTaskAssignment value = createResourceTaskAssignmentForTask(task);

        TaskAssignment taskAssignment = TaskAssignmentFixture.createFixture(new TaskAssignmentScope(), this);
        // Links both ways: the task assignment points to its parent, and the parent holds the task
        // assignment.
        taskAssignment.setParent(value);
        value.setTaskAssignment(taskAssignment);

        RPMExceptionMock[] expectexExceptions = new RPMExceptionMock[] {
                createRPMException(407504,
                        value.getClass().getName())};

        verifySaveMustFail(value, scope, expectexExceptions);
        assertNotNull(value);
    }

    /**
     * Saves a resource built by the fixture and loads a security role by ID before attaching both.
     * The returned assignment itself is not saved here.
     */
    private ResourceTaskAssignment createResourceTaskAssignmentForTask(WorkElement task) throws Exception {
        ResourceTaskAssignment value = new ResourceTaskAssignment();
        value.setParent(task);

        Resource resource = TaskAssignmentFixture.createProperResource(value, this);
        resource = (Resource) save(resource, new ResourceScope()).getRpmObject();

        value.setResource(resource);

        SecurityRole securityRole = SecurityRoleFixture.createSecurityRole(task);
        securityRole = (SecurityRole) loadFromID(securityRole, new RPMObjectScope());
        value.setSecurityRole(securityRole);

        // Only the in-memory task passed in is changed here.
        task.setContainingProject(project);
        return value;
    }

}
