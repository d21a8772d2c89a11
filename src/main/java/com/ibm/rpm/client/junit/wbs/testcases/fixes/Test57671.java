/*
 * Creates and saves a task assignment fixture before each test. Each test then loads it by ID with
 * a scope that reaches two parent levels, and walks the chain from the task assignment to its
 * resource task assignment to a work element. One test uses a generic scope that is its own
 * parent. The other builds typed scopes that also request the work element's containing project.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Load TaskAssignment together with its ResourceTaskAssignment and Task parents.
 */
public class Test57671 extends ClientTestController {
    /**
     * This field is set in setUp, which JUnit runs before each test, so every test loads its own
     * freshly saved fixture.
     */
    TaskAssignment taskAssignment = null;

    /**
     * Load TaskAssignment with Task parent in generic case.
     */
    public void testLoadTaskAssignmentWithGenericParent() throws Exception {
        RPMObjectScope scope = new RPMObjectScope();
        // The scope is its own parent, so the parent it requests carries the same request again.
        // The test relies on this to reach the grandparent.
        scope.setParent(scope);
        RPMObject object = loadFromID(taskAssignment, scope);
        assertNotNull(object);
        RPMObject resourceTaskAssignment = object.getParent();
        assertNotNull(resourceTaskAssignment);
        RPMObject task = resourceTaskAssignment.getParent();
        assertNotNull(task);
        assertTrue(task instanceof WorkElement);
    }

    /**
     * Load TaskAssignment with Task parent, with defined containing project.
     */
    public void testLoadTaskAssignmentWithWorkElementParent() throws Exception {
        // The scopes are built from the top of the chain down. The work element scope asks for its
        // containing project, then becomes the resource task assignment's parent scope, which in
        // turn becomes the task assignment's parent scope.
        WorkElementScope wes = new WorkElementScope();
        wes.setContainingProject(new WorkElementScope());
        ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
        rtas.setParent(wes);
        TaskAssignmentScope scope = new TaskAssignmentScope();
        scope.setParent(rtas);
        RPMObject object = loadFromID(taskAssignment, scope);
        assertNotNull(object);
        RPMObject resourceTaskAssignment = object.getParent();
        assertNotNull(resourceTaskAssignment);
        RPMObject task = resourceTaskAssignment.getParent();
        assertNotNull(task);
        assertTrue(task instanceof WorkElement);
        // Only this test checks the containing project, because only its work element scope asked
        // for it.
        assertNotNull(((WorkElement) task).getContainingProject());
    }

    /**
     * Setup testcase.
     *
     * @throws Exception
     */
    protected void setUp() throws Exception {
        super.setUp();
        taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
    }
}
