/*
 * setUp builds a project whose assignment type is Duration and a task under it. The test saves a
 * resource-task assignment for that task, attaches it to the task and saves the task. It then
 * reloads the assignment, expects it to have no task assignment, and compares it with the
 * fixture's assignment under an empty scope.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;

/**
 * Checks that a resource-task assignment saved for a task of a project with
 * the assignment type duration is reloaded without a task assignment.
 */
public class Test60180 extends ClientTestController
{
   Task task;
   Project project;

   public void setUp() throws Exception
   {
      super.setUp();

      // 1.) create a project with assignment type duration
      project = (Project)WorkElementFixture.createFixture(null, new Project(), new WorkElementScope(), this);
      project.setAssignmentType(AssignmentType.Duration);
      // The saved copy replaces the local project, so the task below is parented to the persisted
      // project.
      project = (Project)(save(project, new WorkElementScope()).getRpmObject());
      assertNotNull(project);

      // 2.) create a task under the project
      task = new Task();
      task.setName(HelperTestUtilities.createName());
      task.setParent(project);
      task.setPriority(new Integer(500));

      // The task field now holds the saved task, which the test uses as the parent of the
      // assignment.
      task = (Task)(save(task, new WorkElementScope()).getRpmObject());
   }

   public void testcantCreateTaskAssignmentForDurationBasedProjects() throws Exception
   {
      WorkElementScope taskScope = new WorkElementScope();
      // Saving the task with this scope returns its resource-task assignments, which the non-null
      // check below depends on.
      taskScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      ResourceTaskAssignment resourceTaskAssignment = ResourceTaskAssignmentFixture.createSaveResourceTaskAssignmentForTask(task, this);
      ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
      // This scope also loads the resource and is used both to re-save and to reload the
      // assignment.
      resourceTaskAssignmentScope.setResource(new ResourceScope());

      ResourceTaskAssignment savedResourceTaskAssignment =
	      (ResourceTaskAssignment)(save(resourceTaskAssignment, resourceTaskAssignmentScope).getRpmObject());

      task.setResourceTaskAssignments(new ResourceTaskAssignment[] {savedResourceTaskAssignment});
      task = (Task) save(task, taskScope).getRpmObject();
      savedResourceTaskAssignment = (ResourceTaskAssignment)loadFromID(savedResourceTaskAssignment, resourceTaskAssignmentScope);
      assertNotNull(task);
      assertNotNull(task.getResourceTaskAssignments());
      // Under a Duration project, the reloaded assignment is expected to carry no task assignment.
      assertNull(savedResourceTaskAssignment.getTaskAssignment());
      ResourceTaskAssignmentFixture.compare(resourceTaskAssignment, savedResourceTaskAssignment, new ResourceTaskAssignmentScope());
   }
}
