package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests that saving a task keeps its dependencies.
 * 
 */
public class Test60661 extends ClientTestController {

    /**
     * Tests that saving a task keeps its dependencies.
     * 
     * @throws Exception
     */
    public void testAmountValueReadWrite() throws Exception {
        // The dependencies scope tells the save to write the task's dependencies and to return
        // them.
        WorkElementScope wkScope = new WorkElementScope();
        ElementDependencyScope depScope = new ElementDependencyScope();
        wkScope.setDependencies(depScope);

        // 1. Create and save Task fixture.
        Task tsk = (Task) WorkElementFixture.createFixture(new Task(), wkScope, this.initTestController());
        // This guards that the fixture really built dependencies; otherwise the comparison below
        // would pass on nothing.
        assertNotNull(tsk.getDependencies());
        // The same scope is passed to the save, so the returned task includes its dependencies for
        // the comparison.
        Task savedTsk = (Task) this.save(tsk, wkScope).getRpmObject();

        // 2. Check Dependencies were successfully saved
        WorkElementFixture.compare(savedTsk, tsk, wkScope);
    }

}
