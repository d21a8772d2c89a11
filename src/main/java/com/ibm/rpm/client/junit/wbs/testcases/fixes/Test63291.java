package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * Proposed Dates can be saved when no work is assigned; with work assigned,
 * warnings 407006 and 400046 are expected.
 * 
 */
public class Test63291 extends ClientTestController {

    /**
     * Tests that if no work assigned then proposed fields can be written.
     * 
     * @throws Exception
     */
    public void testReadWriteProposedFieldsWhenNoWork() throws Exception {

        // 1. Create and save Task fixture.

        WorkElementScope taskSaveScope = new WorkElementScope();
        Task tsk = (Task) WorkElementFixture.createFixture(new Task(), taskSaveScope, this);
        // A null assignment list keeps any work off the task, which is the precondition for
        // writing proposed dates.
        tsk.setResourceTaskAssignments(null);
        tsk = (Task) save(tsk, new WorkElementScope()).getRpmObject();
        // 2. Save proposed date
        WorkElementScope taskScope = new WorkElementScope();
        // Schedule dates must be in scope for the proposed date to be saved.
        taskScope.setScheduleDates(true);
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(Calendar.getInstance());
        proposedDate.setFinishDate(Calendar.getInstance());
        // Hours 60 and days 20 are arbitrary. With no work assigned, any values are accepted.
        proposedDate.setHours(new Double(60));
        proposedDate.setDays(new Double(20));
        tsk.setProposedDate(proposedDate);
        SaveResult res = save(tsk, taskScope);
        // Expect that no warnings are generated
        assertNull(res.getWarnings());
    }

    /**
     * Tests that if work assigned then proposed fields cannot be written.
     * 
     * @throws Exception
     */
    public void testFailWriteProposedFieldsWhenWorkAssigned() throws Exception {
        // 1. Create and save Task fixture.
        WorkElementScope taskCreateScope = new WorkElementScope();
        taskCreateScope.setContainingProject(new WorkElementScope());
        // The task is created with an empty scope but saved with the containing-project scope.
        Task task = (Task) WorkElementFixture.createFixture(new Task(), new WorkElementScope(), this);
        task = (Task) save(task, taskCreateScope).getRpmObject();
        // 2. create a resourcetaskassignment
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        rtaScope.setTaskAssignment(new TaskAssignmentScope());
        // Assign resource to the task.
        ResourceTaskAssignment resourceAssignment = ResourceTaskAssignmentFixture.createFixture(rtaScope, false, this);
        Resource resource = ResourceFixture.createSaveFixture(this);
        RPMCalendar resourceCalendar = RPMCalendarFixture.createSaveFixture(new CalendarScope(), this);
        resource.setCalendar(resourceCalendar);
        resourceAssignment.setResource(resource);

        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        // The resource is saved again so that its calendar assignment is stored.
        resource = (Resource) save(resource, resourceScope).getRpmObject();
        // 3. Save the task with new resource assignment having nonzero work.
        task.setResourceTaskAssignments(new ResourceTaskAssignment[] { resourceAssignment });
        WorkElementScope taskSaveScope = new WorkElementScope();
        taskSaveScope.setResourceTaskAssignments(rtaScope);
        task = (Task) save(task, taskSaveScope).getRpmObject();

        // This confirms that work really is assigned; without it, the warning check below would
        // test the no-work case.
        assertNotNull("Couldn't assign work to the resource for this task ", task.getResourceTaskAssignments()[0]
                .getTaskAssignment());
        // 4. Try to assign Task proposed values
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(Calendar.getInstance());
        proposedDate.setFinishDate(Calendar.getInstance());
        proposedDate.setHours(new Double(50));
        proposedDate.setDays(new Double(20));
        task.setProposedDate(proposedDate);
        // 5. Save and check the warnings on Update
        WorkElementScope taskUpdateScopeScope = new WorkElementScope();
        taskUpdateScopeScope.setScheduleDates(true);
        SaveResult updateResult = save(task, taskUpdateScopeScope);
        // get the warnings
        assertNotNull(updateResult.getWarnings());        
        // Six warnings are expected in total, each either 407006 or 400046. The exact mix is not
        // checked.
        assertTrue(updateResult.getWarnings().length == 6);
        for (int i = 0; i < updateResult.getWarnings().length; i++) {
            int errorid = updateResult.getWarnings()[i].getErrorID();
            assertTrue("ErrorID is "+ errorid, 
                    errorid == 407006 ||
                    errorid == 400046);
        }
    }

}
