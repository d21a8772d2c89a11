package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * This test tries to create a resource task assignment with a resource
 * that doesn't have calendar assigned to it. This should be allowed.
 * <li>Create scope o0
 * <li>Create Dummy ScopeElement and proper Resource
 * <li>Create ResourceTaskAssignment c1 (without calendar in a Resource object)
 * <li>Save c1
 * <li>The save must succeed; no exception is considered as pass
 */
public class Test49574 extends ClientTestController {

    protected ResourceTaskAssignmentScope mainScope = null;
    
    protected ScopeElement parentScopeElement = null;
    
    protected Resource resource = null;
    
    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
     */
    public void setUp() throws Exception {
        super.setUp();        
        // The five flags are passed through to the fixture and set which associations the
        // assignment scope covers.
        mainScope = ResourceTaskAssignmentFixture.createScope(true, true,
                false, true, true);
        ScopeElementScope scopeScope = new ScopeElementScope();
        scopeScope.setProject(new WorkElementScope());
        // The parent scope includes the project, so the assignment's parent scope element loads
        // together with its project.
        mainScope.setParent(scopeScope);

        parentScopeElement = TaskAssignmentFixture.createProperScopeElement(this);
        resource = TaskAssignmentFixture.createProperResource(
                parentScopeElement, this);
        // The calendar is cleared after the resource is created, so the assignment is built with a
        // resource lacking a calendar, the case under test.
        resource.setCalendar(null);
    }
    
    /**
     * Tries to create a Resource Task Assignment with a Resource
     * which doesn't have calendar assigned to it.
     * 
     * @throws Exception if the ResourceTaskAssignment can't be saved.
     */
    public void testAssignResourceWithoutCalendar() throws AssertionError,
            Exception {
        ResourceTaskAssignment assignment = null;
        assignment = ResourceTaskAssignmentFixture.createFixture(
                parentScopeElement, resource, null, mainScope, false, this);
        // There is no assertion here: the test passes if save throws nothing.
        save(assignment, mainScope);
    }
}
