/*
 * setUp builds a proposal with two nested summary tasks, each saved through a fixture and reloaded
 * by name. Each test calls init with a start date and proposed hours. init saves a resource with a
 * calendar and a task under the inner summary task, links them through a resource task assignment
 * holding one task assignment, and builds the save scopes. saveAndValidate saves the task and
 * compares the returned assignment finish date with one counted locally in 8-hour working days,
 * skipping weekends. init must run first, since it fills the fields that saveAndValidate reads.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Test : ResourceTaskAssignment.AssignmentFinishDate calculation for several assignment durations
 */


public class Test59444 extends ClientTestController {

    private Proposal proposal = null;
    private SummaryTask summaryTask1 = null;
    private SummaryTask summaryTask2 = null;
    private Task task = null;
    private WorkElementScope taskScope = null;

    private Resource resource = null;
    private TaskAssignment taskAssignment = null;
    /**
     * This is the start date passed to init; saveAndValidate advances this same Calendar while
     * counting the expected finish date.
     */
    private Calendar assignmentStartDate = null;

    /**
     * Creates a proposal with two nested summary tasks.
     *
     * @throws Exception an Exception
     */
    public void setUp() throws Exception {
        super.setUp();

        proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);
        // The reload by name takes element 0, so later steps work on the stored proposal.
        RPMObject[] rpmObjects = loadFromXpath("/Proposal[@name='" + proposal.getName() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Proposal);
        proposal = (Proposal) rpmObjects[0];

        summaryTask1 = (SummaryTask) WorkElementFixture.createSaveFixture(proposal, new SummaryTask(), null, this);
        rpmObjects = loadFromXpath("/SummaryTask[@name='" + summaryTask1.getName() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof SummaryTask);
        summaryTask1 = (SummaryTask) rpmObjects[0];

        summaryTask2 = (SummaryTask) WorkElementFixture.createSaveFixture(summaryTask1, new SummaryTask(), null, this);
        rpmObjects = loadFromXpath("/SummaryTask[@name='" + summaryTask2.getName() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof SummaryTask);
        summaryTask2 = (SummaryTask) rpmObjects[0];
    }

    /**
     * Create a resource and a task, related with RTA and TA
     *
     * @throws Exception an Exception
     */
    private void init(int year, int month, int date, Double duration) throws Exception {
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setCalendar(new CalendarScope());
        resource = ResourceFixture.createSaveFixture(resourceScope, this);
        RPMObject[] rpmObjects = loadFromXpath("/Resource[@username='" + resource.getUserName() + "']", resourceScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Resource);
        // The resource is reloaded with a calendar scope and must come back with its calendar.
        assertNotNull(((Resource) rpmObjects[0]).getCalendar());
        resource = (Resource) rpmObjects[0];

        task = (Task) WorkElementFixture.createSaveFixture(summaryTask2, new Task(), null, this);
        rpmObjects = loadFromXpath("/Task[@name='" + task.getName() + "']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);
        task = (Task) rpmObjects[0];

        // The role is looked up by name, so a security role called Task Responsible must exist.
        rpmObjects = loadFromXpath("/SecurityRole[@name='Task Responsible']", null);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof SecurityRole);
        SecurityRole securityRole = (SecurityRole) rpmObjects[0];

        ResourceTaskAssignment resourceTaskAssignment = new ResourceTaskAssignment();
        resourceTaskAssignment.setParent(task);
        resourceTaskAssignment.setResource(resource);
        resourceTaskAssignment.setSecurityRole(securityRole);

        taskAssignment = new TaskAssignment();
        assignmentStartDate = Calendar.getInstance();
        // Only year, month and day are set; month is the zero-based Calendar constant, and the
        // time of day from getInstance remains.
        assignmentStartDate.set(year, month, date);
        taskAssignment.setAssignmentStartDate(assignmentStartDate);
        taskAssignment.setProposedDurationHours(duration);
        taskAssignment.setParent(resourceTaskAssignment);

        // The links run both ways: the task assignment names the resource task assignment as its
        // parent, and that assignment holds it and sits in the task's one-element array.
        resourceTaskAssignment.setTaskAssignment(taskAssignment);
        task.setResourceTaskAssignments(new ResourceTaskAssignment[]{resourceTaskAssignment});
        task.setContainingProject(proposal);

        // The scope tree mirrors the object links. The task scope reaches resource task
        // assignments, which reach their resource and task assignment, and each child scope points
        // back to its parent scope.
        taskScope = new WorkElementScope();
        TaskAssignmentScope taskAssignmentScope = new TaskAssignmentScope();
        ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
        resourceTaskAssignmentScope.setResource(resourceScope);
        taskAssignmentScope.setParent(resourceTaskAssignmentScope);
        resourceTaskAssignmentScope.setTaskAssignment(taskAssignmentScope);
        taskScope.setResourceTaskAssignments(resourceTaskAssignmentScope);
        taskScope.setScheduleDates(true);
        resourceTaskAssignmentScope.setParent(taskScope);
    }

    /**
     * @throws Exception an Exception
     */
    public void testResourceTaskAssignmentAssignmentFinishDateWith8HoursDuration() throws Exception {
        // 8 hours gives ceil(8 / 8) - 1 = 0 extra days, so the expected finish is the start day,
        // Monday January 22.
        init(2007, Calendar.JANUARY, 22, new Double(8));
        saveAndValidate();
    }

    /**
     * @throws Exception an Exception
     */
    public void testResourceTaskAssignmentAssignmentFinishDateWithLessThan8HoursDuration() throws Exception {
        // 6 hours gives ceil(0.75) - 1 = 0, so the finish is again the start day.
        init(2007, Calendar.JANUARY, 22, new Double(6));
        saveAndValidate();
    }

    /**
     * @throws Exception an Exception
     */
    public void testResourceTaskAssignmentAssignmentFinishDateWithMoreThan8HoursDurationStartOnNoneFriday() throws Exception {
        // 20 hours gives ceil(2.5) - 1 = 2 extra days, so Monday January 22 moves to Wednesday
        // January 24.
        init(2007, Calendar.JANUARY, 22, new Double(20));
        saveAndValidate();
    }

    /**
     * @throws Exception an Exception
     */
    public void testResourceTaskAssignmentAssignmentFinishDateWithMoreThan8HoursDurationStartOnFriday() throws Exception {
        // Starting on Friday January 26, the first extra day lands on Saturday and is moved to
        // Monday January 29, and the second gives Tuesday January 30.
        init(2007, Calendar.JANUARY, 26, new Double(20));
        saveAndValidate();
    }

    /**
     * Save and validate
     */
    private void saveAndValidate() throws Exception {
        // Saving with the scope tree makes the returned task carry its resource task assignment
        // and task assignment.
        SaveResult saveResult = save(task, taskScope);
        assertTrue(saveResult.isSuccessful());
        assertNotNull(saveResult.getRpmObject());
        assertTrue(saveResult.getRpmObject() instanceof Task);

        Task savedTask = (Task) saveResult.getRpmObject();
        assertNotNull(savedTask.getResourceTaskAssignments());
        assertEquals(1, savedTask.getResourceTaskAssignments().length);
        ResourceTaskAssignment savedResourceTaskAssignment = savedTask.getResourceTaskAssignments()[0];
        assertNotNull(savedResourceTaskAssignment);
        TaskAssignment savedTaskAssignment = savedResourceTaskAssignment.getTaskAssignment();
        assertNotNull(savedTaskAssignment);
        Calendar assignmentFinishDate = savedTaskAssignment.getAssignmentFinishDate();
        assertNotNull(assignmentFinishDate);

        // Dates are compared as yyyy-MM-dd strings, so the time of day does not matter.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // This is not a copy, so the loop below also moves assignmentStartDate.
        Calendar expectedFinishDate = assignmentStartDate;
        assertNotNull(taskAssignment.getProposedDurationHours());
        // -1 means that one day is already counted as start date
        for (int i = 0; i != (int) Math.ceil(taskAssignment.getProposedDurationHours().doubleValue() / 8) - 1; ++i) {
            expectedFinishDate.add(Calendar.DATE, 1);
            if (expectedFinishDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                // skip weekends
                expectedFinishDate.add(Calendar.DATE, 2);
            }
        }
        String finishDateExpected = format.format(expectedFinishDate.getTime());
        String finishDate = format.format(assignmentFinishDate.getTime());
        assertEquals(finishDateExpected, finishDate);
    }
}
