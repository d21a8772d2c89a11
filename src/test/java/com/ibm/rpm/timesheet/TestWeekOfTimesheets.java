/*
 * Exercises timesheet saving and loading in process through the controller's application
 * interface. Each test first builds its own project, task and admin assignment with assignment(),
 * then publishes the project to the team and copies its proposed plan. In most tests an empty
 * summary week is saved before hours are entered, either as steps with step timesheets or as
 * activities with timesheet details. Reading the summary week back checks that the children's
 * hours add up per day, and status saves check submission and approval. Every date comes from
 * weekOf(), the Monday of the current week.
 */
package com.ibm.rpm.timesheet;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.timesheet.containers.Activity;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.Timesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.ActivityScope;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.scope.TimesheetScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.wbs.types.ResourceType;

import junit.framework.TestCase;

/**
 * A resource's week through Application, in process on the database stand-in (the timesheet
 * procedure stand-ins of dbstubs.TimesheetProcedures): hours of two activities saved, the week's
 * totals read back, the week submitted and approved.
 */
public class TestWeekOfTimesheets extends TestCase
{
    /**
     * The data source name passed at login.
     */
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /** the seeded user, a resource too */
    private static final String ADMIN_ID = "1000000000000000000000000000001A";

    /**
     * Holds the application and authenticate interfaces; it is set up and torn down around each
     * test.
     */
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;
    /**
     * Set by assignment() and used by the tests to publish the project and to give the approval
     * status its ID.
     */
    private Project project;

    protected void setUp() throws Exception
    {
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    /**
     * A null error array counts as success; otherwise the test fails with the first error's
     * message.
     */
    private static void assertNoErrors(com.ibm.rpm.framework.Result result)
    {
        if (result.getErrors() != null)
        {
            fail(result.getErrors()[0].getMessage());
        }
    }

    private RPMObject save(RPMObject object, com.ibm.rpm.framework.RPMObjectScope scope)
    {
        SingleResult result = controller.appInterface.save(sessionID, object, scope, null);
        assertNoErrors(result);
        return result.getRpmObject();
    }

    /** the admin's assignment to a new task of a new project */
    private TaskAssignment assignment(String name)
    {
        // Overwrites the field, so the test works on the project made by its latest call.
        project = new Project();
        project.setName(name);
        project = (Project) save(project, null);
        Task task = new Task();
        task.setName(name + " task");
        task.setParent(project);
        task = (Task) save(task, null);
        // The saved task is given its containing project before it becomes the assignment's
        // parent.
        task.setContainingProject(project);
        Resource admin = new Resource();
        admin.setID(ADMIN_ID);
        RPMCalendar calendar = new RPMCalendar();
        // The admin resource is referenced by ID, with a calendar ID set; no resource is saved
        // here.
        calendar.setID("STANDARD");
        admin.setCalendar(calendar);
        ResourceTaskAssignment assignment = new ResourceTaskAssignment();
        assignment.setParent(task);
        assignment.setResource(admin);
        assignment.setResourceType(ResourceType.Resource);
        SecurityRole manager = new SecurityRole();
        // The assignment carries a security role referenced only by its ID.
        manager.setID("SCPROJECTMANAGER");
        assignment.setSecurityRole(manager);
        // An empty TaskAssignment is nested in the resource assignment; the scope below includes
        // the task assignment and the profile along with the assignment.
        TaskAssignment work = new TaskAssignment();
        work.setParent(assignment);
        assignment.setTaskAssignment(work);
        ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
        scope.setTaskAssignment(new TaskAssignmentScope());
        scope.setProfile(new ProfileScope());
        assignment = (ResourceTaskAssignment) save(assignment, scope);
        // The returned task assignment is given back its saved resource assignment as parent
        // before it is handed to the caller.
        TaskAssignment saved = assignment.getTaskAssignment();
        saved.setParent(assignment);
        return saved;
    }

    /** this week's Monday */
    private static Calendar weekOf()
    {
        // Starts from now and clears the time of day, so every call yields an equal Calendar for
        // the same week.
        Calendar monday = new GregorianCalendar();
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        // Walks back one day at a time, at most six steps, and on a Monday returns today; a
        // Thursday steps back through Wednesday and Tuesday to Monday, and a Sunday goes back six
        // days.
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
        {
            monday.add(Calendar.DATE, -1);
        }
        return monday;
    }

    /**
     * Saves a new step on the assignment with one week of regular hours on Monday and Tuesday; the
     * timesheets scope makes the save include the step timesheet.
     */
    private Step step(TaskAssignment assignment, String name, double monday, double tuesday)
    {
        Step step = new Step();
        step.setName(name);
        step.setTaskAssignment(assignment);
        StepTimesheet week = new StepTimesheet();
        week.setParent(step);
        week.setWeekOf(weekOf());
        week.setRegularMonday(new Double(monday));
        week.setRegularTuesday(new Double(tuesday));
        step.setStepTimesheets(new StepTimesheet[] {week});
        StepScope scope = new StepScope();
        scope.setTimesheets(true);
        return (Step) save(step, scope);
    }

    public void testWeekOfTwoActivitiesSavedSubmittedApprovedWithItsTotals() throws Exception
    {
        TaskAssignment assignment = assignment("Timesheet week");
        // a step's week is refused (406007) until the assignment has that week
        project.setPublished(ProjectPublishedType.ToTeam);
        project = (Project) save(project, null);
        // The project is published and its proposed plan copied before any week row is saved for
        // the assignment.
        assertNoErrors(controller.appInterface.copyProposedToPlan(sessionID, project, null));
        SummaryTimesheet empty = new SummaryTimesheet();
        empty.setTaskAssignment(assignment);
        empty.setWeekOf(weekOf());
        save(empty, null);
        // Worked totals: Monday 3 + 4 = 7, Tuesday 2 + 1.5 = 3.5, and the week 7 + 3.5 = 10.5,
        // which are the values asserted below.
        step(assignment, "Analysis", 3, 2);
        step(assignment, "Coding", 4, 1.5);

        SummaryTimesheet week = new SummaryTimesheet();
        week.setTaskAssignment(assignment);
        week.setWeekOf(weekOf());
        // Loaded by its task assignment and week; no ID is set on the object.
        week = (SummaryTimesheet) controller.appInterface.loadFromID(sessionID, week, null).getRpmObject();
        assertEquals(new Double(7), week.getRegularMonday());
        assertEquals(new Double(3.5), week.getRegularTuesday());
        assertEquals(new Double(10.5), week.getTotalWeek());

        TimesheetApprovalStatus status = new TimesheetApprovalStatus();
        // The status sits under the loaded summary week and names the admin and the same Monday.
        status.setParent(week);
        Resource admin = new Resource();
        admin.setID(ADMIN_ID);
        status.setResource(admin);
        status.setWeekOf(weekOf());
        status.setApprovalStatus(TimesheetStatus.Submitted);
        save(status, null);
        // From here on the status carries the project's ID; the loads use it, and the approval
        // below saves the same object again.
        status.setID(project.getID());
        TimesheetApprovalStatusScope scope = new TimesheetApprovalStatusScope();
        TimesheetApprovalStatus loaded = (TimesheetApprovalStatus) controller.appInterface.loadFromID(sessionID, status, scope).getRpmObject();
        assertEquals(TimesheetStatus.Submitted, loaded.getApprovalStatus());

        // Approval with notes is a second save of the same status object, and both the state and
        // the notes are read back.
        status.setApprovalStatus(TimesheetStatus.Approved);
        status.setApprovalNotes("Fine");
        save(status, null);
        loaded = (TimesheetApprovalStatus) controller.appInterface.loadFromID(sessionID, status, scope).getRpmObject();
        assertEquals(TimesheetStatus.Approved, loaded.getApprovalStatus());
        assertEquals("Fine", loaded.getApprovalNotes());
    }

    /**
     * Works like step(), but the hours go into an activity's timesheet details, Monday only; the
     * detail scope makes the save include them.
     */
    private Activity activity(TaskAssignment assignment, String name, double monday)
    {
        Activity activity = new Activity();
        activity.setName(name);
        activity.setParent(assignment);
        Timesheet week = new Timesheet();
        week.setWeekOf(weekOf());
        week.setRegularMonday(new Double(monday));
        activity.setTimesheetDetails(new Timesheet[] {week});
        ActivityScope scope = new ActivityScope();
        scope.setTimesheetDetails(new TimesheetScope());
        return (Activity) save(activity, scope);
    }

    public void testActivitiesWeeksLoadByIDAndAddToTheSummaryWeek() throws Exception
    {
        TaskAssignment assignment = assignment("Timesheet activities");
        project.setPublished(ProjectPublishedType.ToTeam);
        project = (Project) save(project, null);
        assertNoErrors(controller.appInterface.copyProposedToPlan(sessionID, project, null));
        SummaryTimesheet empty = new SummaryTimesheet();
        empty.setTaskAssignment(assignment);
        empty.setWeekOf(weekOf());
        save(empty, null);
        Activity analysis = activity(assignment, "Analysis", 3);
        activity(assignment, "Coding", 4);

        // A Timesheet row loads by its activity parent and week, without an ID, and must show only
        // that activity's 3 hours.
        Timesheet row = new Timesheet();
        row.setParent(analysis);
        row.setWeekOf(weekOf());
        row = (Timesheet) controller.appInterface.loadFromID(sessionID, row, null).getRpmObject();
        assertEquals(new Double(3), row.getRegularMonday());
        SummaryTimesheet week = new SummaryTimesheet();
        week.setTaskAssignment(assignment);
        week.setWeekOf(weekOf());
        // The summary's Monday adds both activities: 3 + 4 = 7.
        week = (SummaryTimesheet) controller.appInterface.loadFromID(sessionID, week, null).getRpmObject();
        assertEquals(new Double(7), week.getRegularMonday());
    }

    public void testNewWeekSavedWithHoursAndSubmittedInOneSave() throws Exception
    {
        TaskAssignment assignment = assignment("Timesheet new week");
        project.setPublished(ProjectPublishedType.ToTeam);
        project = (Project) save(project, null);
        assertNoErrors(controller.appInterface.copyProposedToPlan(sessionID, project, null));

        // the week has no row yet: the save makes it, with its hours and its submission
        SummaryTimesheet week = new SummaryTimesheet();
        week.setTaskAssignment(assignment);
        week.setWeekOf(weekOf());
        // Monday 6 + Tuesday 2.5 gives the 8.5 week total asserted below.
        week.setRegularMonday(new Double(6));
        week.setRegularTuesday(new Double(2.5));
        TimesheetApprovalStatus status = new TimesheetApprovalStatus();
        status.setApprovalStatus(TimesheetStatus.Submitted);
        week.setApprovalStatus(status);
        save(week, null);

        SummaryTimesheet key = new SummaryTimesheet();
        key.setTaskAssignment(assignment);
        key.setWeekOf(weekOf());
        SummaryTimesheetScope scope = new SummaryTimesheetScope();
        // The approval status scope makes the load return the nested status that the last
        // assertion reads.
        scope.setApprovalStatus(new TimesheetApprovalStatusScope());
        week = (SummaryTimesheet) controller.appInterface.loadFromID(sessionID, key, scope).getRpmObject();
        assertEquals(new Double(8.5), week.getTotalWeek());
        assertEquals(TimesheetStatus.Submitted, week.getApprovalStatus().getApprovalStatus());

        // the reported hours started the assignment in that week
        TaskAssignment started = (TaskAssignment) controller.appInterface.loadFromID(sessionID, assignment, null).getRpmObject();
        // Only the day of the year is compared, between the actual start date and this week's
        // Monday.
        assertEquals(weekOf().get(Calendar.DAY_OF_YEAR), started.getActualStartDate().get(Calendar.DAY_OF_YEAR));
    }

    public void testStepRenamedWithoutScope() throws Exception
    {
        TaskAssignment assignment = assignment("Timesheet step rename");
        project.setPublished(ProjectPublishedType.ToTeam);
        project = (Project) save(project, null);
        assertNoErrors(controller.appInterface.copyProposedToPlan(sessionID, project, null));
        SummaryTimesheet empty = new SummaryTimesheet();
        empty.setTaskAssignment(assignment);
        empty.setWeekOf(weekOf());
        save(empty, null);
        Step step = step(assignment, "Analysis", 3, 2);

        // The step is loaded, renamed and saved with no scope, and only its name is checked after
        // a reload.
        Step renamed = (Step) controller.appInterface.loadFromID(sessionID, step, null).getRpmObject();
        renamed.setName("Design");
        save(renamed, null);
        Step loaded = (Step) controller.appInterface.loadFromID(sessionID, renamed, null).getRpmObject();
        assertEquals("Design", loaded.getName());
    }
}
