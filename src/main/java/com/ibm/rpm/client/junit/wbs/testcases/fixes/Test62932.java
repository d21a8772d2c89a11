/*
 * Builds a shared Calendar in setUp and, in each test, sets it as the expected start date of a
 * task assignment and saves through the object that owns it. Both tests expect a successful save
 * with exactly one warning, ID 400046, naming the expectedStartDate field. The first test reaches
 * the task assignment through the parent of a fixture, while the second builds the task, resource,
 * task assignment and resource task assignment itself and saves the whole tree through the task.
 * Since setUp runs before each test, each test gets a fresh Calendar instance.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * Tests that updates of the expected start date generate a warning.
 * 
 */
public class Test62932 extends ClientTestController {

    /** The desiredForecastDate. */
    private Calendar desiredForecastDate;

    /**
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() throws Exception {
        // The base controller's setup runs before this class sets its own field.
        super.setUp();
        // November 25, 2006
        desiredForecastDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 10 is the eleventh month; the hour, minute and second
        // fields keep their current clock values.
        desiredForecastDate.set(Calendar.MONTH, 10);
        desiredForecastDate.set(Calendar.DATE, 25);
        desiredForecastDate.set(Calendar.YEAR, 2006);
    }

    /**
     * Tests that explicit updates of Expected Start Date generate Warning 400046.
     * 
     * @throws Exception
     */
    public void testUpdateExpectedStartDate() throws Exception {

        // 1. Create Task Assignment fixture.
        TaskAssignment taskAssignment = TaskAssignmentFixture.createFixture(new TaskAssignmentScope(), this);
        
        // The cast assumes the fixture's parent is a ResourceTaskAssignment.
        ResourceTaskAssignment taskresourceTaskAssignment = (ResourceTaskAssignment) taskAssignment.getParent();
        
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        // The nested TaskAssignmentScope includes the task assignment, where the date is set, in
        // the save below.
        rtaScope.setTaskAssignment(new TaskAssignmentScope());
        
        // The date goes on the nested task assignment of the object that is saved, not on the
        // fixture variable.
        taskresourceTaskAssignment.getTaskAssignment().setExpectedStartDate(desiredForecastDate);
        
        // warning should be thrown with ErrorID = 400046
        SaveResult result = save(taskresourceTaskAssignment, rtaScope);
        assertTrue(result.isSuccessful());
        assertFalse(result.isWarningFree());
        // Exactly one warning is allowed, so any extra validator warning fails the test.
        assertTrue(result.getWarnings().length == 1);
        assertTrue(result.getWarnings()[0].getErrorID() == 400046);
        assertTrue(result.getWarnings()[0].getFieldName().equals("expectedStartDate"));
    }

    /**
     * Tests that explicit updates of Expected Start Date generate Warning 400046.
     * Test for triggering validators
     * 
     * @throws Exception
     */
    public void testSetExpectedStartDate() throws Exception {

        // 1. Create and save Task fixture.
        WorkElementScope taskSaveScope = new WorkElementScope();
        // The containing project is part of the scope used to create and save the parent task.
        taskSaveScope.setContainingProject(new WorkElementScope());
        Task parentTask = (Task) WorkElementFixture.createSaveFixture(new Task(), taskSaveScope, this);
        
        // create the task assignment fixture
        TaskAssignment ta = TaskAssignmentFixture.createFixture(parentTask, 
                                                        ResourceFixture.createSaveFixture(this), 
                                                        new TaskAssignmentScope(), this);
        // The date is stored on ta now and attached to the resource task assignment further down.
        ta.setExpectedStartDate(desiredForecastDate);
        
        // create resourceTaskAssignment fixture
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        rtaScope.setTaskAssignment(new TaskAssignmentScope());
        ResourceScope resourceScope = new ResourceScope();
        // The calendar is included in the resource created for the assignment.
        resourceScope.setCalendar(new CalendarScope());
        Resource resourceWork = ResourceFixture.createSaveFixture(resourceScope, this);        
        
        ResourceTaskAssignment resourceTaskAssignment = ResourceTaskAssignmentFixture.createFixture(parentTask, resourceWork, null, 
                        rtaScope, false, this);

        WorkElementScope taskScope = new WorkElementScope();
        // set the related taskassignments
        taskScope.setResourceTaskAssignments(rtaScope);
        // Replaces whatever task assignment the fixture set with ta, which carries the date.
        resourceTaskAssignment.setTaskAssignment(ta);
        // The task holds only this one resource task assignment.
        parentTask.setResourceTaskAssignments(new ResourceTaskAssignment[] {resourceTaskAssignment});
        
        // The scope nests task, then resource task assignments, then task assignment, so the save
        // reaches the date field.
        SingleResult result = save(parentTask, taskScope);
        assertTrue(result.isSuccessful());
        assertFalse(result.isWarningFree());
        assertTrue(result.getWarnings().length == 1);
        // The same warning ID and field checks as the first test, here raised through a save of
        // the task.
        assertTrue(result.getWarnings()[0].getErrorID() == 400046);
        assertTrue(result.getWarnings()[0].getFieldName().equals("expectedStartDate"));
    }

}
