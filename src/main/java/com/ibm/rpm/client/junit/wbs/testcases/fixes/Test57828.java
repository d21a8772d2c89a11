/*
 * Saves a task assignment fixture in setUp, reloads it by ID with a generic scope that is its own
 * parent, sets selling rate and special cost per hour, and saves it back with the same scope. The
 * save result is not checked, so the test fails only if a call throws.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;

public class Test57828 extends ClientTestController {
    TaskAssignment taskAssignment = null;

    /**
     * setUp data
     *
     * @throws Exception
     */
    public void setUp() throws Exception {
        super.setUp();
        taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
    }

    /**
     * Set magic fields in task assignment.
     * Save.
     *
     * @throws Exception
     */
    public void test() throws Exception {
        RPMObjectScope scope = new RPMObjectScope();
        scope.setParent(scope);
        TaskAssignment reloaded = (TaskAssignment) loadFromID(taskAssignment, scope);
        reloaded.setSellingRatePerHour(new Double(15.0));
        reloaded.setSpecialCostPerHour(new Double(10.0));
        save(reloaded, scope);
    }
}
