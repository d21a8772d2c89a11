package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

/**
 * Tests updating the Billable field of a TaskAssignment.
 * 
 */
public class Test61234 extends ClientTestController {

    /**
     * The save passes a null scope, yet the returned object is still expected to carry Billable.
     */
    public void testUpdateBillable() throws Exception {

        // Only the first flag of the fixture scope is true; the other three are false.
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false,
                false, false);

        // create target object in rpm database
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
        assertNotNull(taskAssignment);

        // try to update Billable
        taskAssignment.setBillable(new Boolean(false));
        // The update goes through the same save call on the already-saved assignment, so this is
        // an update rather than a create.
        SingleResult result = save(taskAssignment, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        // get updated Object
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof TaskAssignment);
        taskAssignment = (TaskAssignment) result.getRpmObject();
        // The value must be present and false. A null Billable fails here, before the boolean
        // check.
        assertNotNull(taskAssignment.getBillable());
        // TaskAssignment object in database should have Billable field
        assertFalse(taskAssignment.getBillable().booleanValue());

    }

}
