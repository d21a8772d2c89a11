/*
 * Expects the save of a resource task assignment to fail when its parent is the parent of a
 * freshly made scope element, not the element itself. setUp builds the load scope and that parent.
 * It builds a resource only when the scope asks for one. The single test then builds the
 * assignment from these fields and saves it with saveMustFail.
 */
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
 * The test case tries to assign resource to Requirement; the save must fail.
 */
public class Test49586 extends ClientTestController {

    protected ResourceTaskAssignmentScope mainScope = null;
    
    protected ScopeElement parentScopeElement = null;
    
    protected Resource resource = null;
    
    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
     */
    public void setUp() throws Exception {
        super.setUp();        
        mainScope = ResourceTaskAssignmentFixture.createScope(true, true,
                false, true, true);
        ScopeElementScope scopeScope = new ScopeElementScope();
        scopeScope.setProject(new WorkElementScope());
        // Nests a project scope inside the scope used for the assignment's parent.
        mainScope.setParent(scopeScope);
        
        if (mainScope == null) {
            throw new Exception(
                    "Please define mainScope field in before"
                            + " calling this method.");
        }
        // The assignment is hung on the parent of the fixture's scope element rather than on the
        // element itself; per the class comment, this is the case whose save must fail.
        parentScopeElement = (ScopeElement) (TaskAssignmentFixture.createProperScopeElement(this)).getParent();
        // When the scope requests no resource, resource stays null and the fixture below receives
        // null.
        if (mainScope.getResource() != null)
            resource = TaskAssignmentFixture.createProperResource(
                    parentScopeElement, this);
    }
    
    /**
     * Tries to assign resource to Requirement.
     */
    public void testAssignResourceToRequirement() throws AssertionError,
            Exception {
        ResourceTaskAssignment assignment = null;
        assignment = ResourceTaskAssignmentFixture.createFixture(
                parentScopeElement, resource, null, mainScope, false, this);
        // The test expects this save to be rejected rather than to return a saved assignment.
        saveMustFail(assignment, mainScope);
    }
}
