/*
 * Runs the shared resource task assignment scenarios inherited from
 * AbstractTestResourceTaskAssignment, passing false as the first boolean argument of each. setUp
 * assigns mainScope from ResourceTaskAssignmentFixture before calling super.setUp. Some tests
 * first add a task assignment subscope to mainScope; the manual checkout test saves a task
 * assignment while its parent work element is checked out.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestResourceTaskAssignmentAffect extends
        AbstractTestResourceTaskAssignment
{
    public TestResourceTaskAssignmentAffect(String testName)
    {
        super(testName);
    }

    public void setUp() throws Exception
    {
        // mainScope is assigned here, before super.setUp runs.
        mainScope = ResourceTaskAssignmentFixture.createScope(true, true, false, true, true);
        super.setUp();
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        // Runs insert with mainScope as built in setUp, which has no task assignment subscope.
        insert(mainScope, false, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception
    {
        // Adds a task assignment subscope so that insert also saves and checks the task
        // assignment.
        mainScope.setTaskAssignment(TaskAssignmentFixture.createScope(false, true, true, true));
        insert(mainScope, false, true);
    }

    public void testInsertWithScopeManualCheckout() throws AssertionError, Exception
    {
        mainScope.setTaskAssignment(TaskAssignmentFixture.createScope(false, true, true, true));
        // Inserts first, while automatic checkout is still on; after this call checkout is turned
        // off for the rest of the test.
        ResourceTaskAssignment assignment = insertAssignment(mainScope, false, true);
        disableAutomaticCheckout();
        // Changed locally before the checkout, so the save below sends billable set to FALSE.
        assignment.getTaskAssignment().setBillable(Boolean.FALSE);
        checkOut(assignment.getParent());
        WorkElementScope weScope = new WorkElementScope();
        weScope.setResourceTaskAssignments(mainScope);
        
        TaskAssignmentScope taScope = new TaskAssignmentScope();
        // save the task assignment itself while its parent is checked out
        save(assignment.getTaskAssignment(), taScope);
        // Checks the parent back in after the save, pairing with the checkOut call above.
        checkIn(assignment.getParent());
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        update(mainScope, false, true);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception
    {
        mainScope.setTaskAssignment(TaskAssignmentFixture.createScope(false, true, true, true));
        update(mainScope, false, true);
    }

    public void testInsertUpdateFromWbsPerspective() throws AssertionError, Exception
    {
        insertUpdateFromWbsPerspective(false);
    }

    public void testDeleteFromWbsPerspective() throws AssertionError, Exception
    {
        deleteFromWbsPerspective(false);
    }

    public void testLoadFromWbsPerspective() throws AssertionError, Exception
    {
        loadFromWbsPerspective(false);
    }

    /**
     * Runs the inherited scenario that deletes assigned work and updates the percent value, using
     * mainScope as built in setUp.
     */
    public void testDeleteAssignedWorkUpdatePercentDC() throws AssertionError, Exception
    {
        deleteAssignedWorkUpdatePercentDC(mainScope, false, true);
    }
}
