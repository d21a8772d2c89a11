/*
 * Runs independent save, delete and service-call checks through the application interface with web
 * services security off, on objects each test creates or on seeded IDs. Objects are stored through
 * the save helper, which fails the test on the first error and returns the stored object, so later
 * steps can use its ID. Refusals are checked by error code and, where fields matter, through
 * fieldsOf, which also asserts that every error carries the same code. setUp logs in for each test
 * and tearDown logs out again.
 */
package com.ibm.rpm.wbs;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ConstraintType;

import java.util.GregorianCalendar;

import junit.framework.TestCase;

/**
 * Rules a save or a delete of work elements and their assignments meets, through Application, in
 * process on the database stand-in: a project's defaults cleared are refused field by field, a
 * task assignment is not deleted on its own, and a new task is found again by the values a load
 * gives it. Also the refusals of rejecting an assignment's changes and of assigning a scorecard.
 */
public class TestWorkElementRulesOnSave extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /** the seeded user, a resource too */
    private static final String ADMIN_ID = "1000000000000000000000000000001A";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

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
     * Saves and returns the stored object; any error fails the test with the first error's
     * message, so a returned object never comes from a refused save. The scope is passed through
     * so nested parts are saved and returned too.
     */
    private RPMObject save(RPMObject object, com.ibm.rpm.framework.RPMObjectScope scope)
    {
        SingleResult result = controller.appInterface.save(sessionID, object, scope, null);
        if (result.getErrors() != null)
        {
            fail(result.getErrors()[0].getMessage());
        }
        return result.getRpmObject();
    }

    /** the field names of the result's errors with the given code */
    private static String fieldsOf(Result result, int errorID)
    {
        StringBuffer fields = new StringBuffer();
        RPMException[] errors = result.getErrors();
        // The null check makes a result without errors yield an empty string, so the caller's
        // indexOf checks fail instead of this loop throwing.
        for (int i = 0; errors != null && i < errors.length; i++)
        {
            // Every error must carry the requested code; its message is the failure text, so an
            // unexpected refusal shows why.
            assertEquals(errors[i].getMessage(), errorID, errors[i].getErrorID());
            // Names are joined with a trailing space, e.g. "assignmentType defaultProject
            // published ", which is why callers search the string with indexOf.
            fields.append(errors[i].getFieldName()).append(' ');
        }
        return fields.toString();
    }

    public void testProjectDefaultsClearedAreRefusedFieldByField() throws Exception
    {
        Project project = new Project();
        project.setName("Defaults kept");
        project = (Project) save(project, null);
        // Reloaded so the defaults filled in on creation are present; the assertion shows
        // defaultProject came back as FALSE, not null.
        project = (Project) controller.appInterface.loadFromID(sessionID, project, null).getRpmObject();
        assertEquals(Boolean.FALSE, project.getDefaultProject());
        // All three are cleared in one save, so the refusal has to list each field and not just
        // the first.
        project.setAssignmentType(null);
        project.setDefaultProject(null);
        project.setPublished(null);

        // fieldsOf also fails the test if any error has a code other than 400065.
        String fields = fieldsOf(controller.appInterface.save(sessionID, project, null, null), 400065);
        assertTrue(fields, fields.indexOf("assignmentType") >= 0);
        assertTrue(fields, fields.indexOf("defaultProject") >= 0);
        assertTrue(fields, fields.indexOf("published") >= 0);
    }

    public void testTaskAssignmentIsNotDeletedOnItsOwn() throws Exception
    {
        Project project = new Project();
        project.setName("Assigned");
        project = (Project) save(project, null);
        Task task = new Task();
        task.setName("Assigned task");
        task.setParent(project);
        task = (Task) save(task, null);
        task.setContainingProject(project);
        Resource admin = new Resource();
        admin.setID(ADMIN_ID);
        RPMCalendar calendar = new RPMCalendar();
        calendar.setID("STANDARD");
        // The resource is given by ID only, with a calendar referenced by the seeded ID
        // "STANDARD".
        admin.setCalendar(calendar);
        ResourceTaskAssignment assignment = new ResourceTaskAssignment();
        assignment.setParent(task);
        assignment.setResource(admin);
        SecurityRole responsible = new SecurityRole();
        responsible.setID("SCTASKRESPONSIBLE");
        assignment.setSecurityRole(responsible);
        // The work record is linked both ways, with the resource assignment as its parent and held
        // by it, so one save creates both.
        TaskAssignment work = new TaskAssignment();
        work.setParent(assignment);
        assignment.setTaskAssignment(work);
        // With the task assignment in scope, the save returns it with the ID that the delete below
        // needs.
        ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
        scope.setTaskAssignment(new TaskAssignmentScope());
        assignment = (ResourceTaskAssignment) save(assignment, scope);

        TaskAssignment stored = assignment.getTaskAssignment();
        assertNotNull(stored.getID());
        // Deleting the nested record on its own must fail with exactly one error, code 400550.
        Result deleted = controller.appInterface.delete(sessionID, stored);
        assertEquals(1, deleted.getErrors().length);
        assertEquals(400550, deleted.getErrors()[0].getErrorID());
        // still there, with its resource assignment
        assertNotNull(controller.appInterface.loadFromID(sessionID, assignment, scope).getRpmObject());
    }

    public void testNewTaskIsFoundByItsPercentageAndReferenceID() throws Exception
    {
        Project project = new Project();
        project.setName("Numbered");
        project = (Project) save(project, null);
        Task first = new Task();
        first.setName("First numbered");
        first.setParent(project);
        first = (Task) save(first, null);
        Task second = new Task();
        second.setName("Second numbered");
        second.setParent(project);
        second = (Task) save(second, null);
        // Reloaded with an empty scope so the values set on creation, the completion percentage
        // and the reference ID, are read back.
        first = (Task) controller.appInterface.loadFromID(sessionID, first, new WorkElementScope()).getRpmObject();
        second = (Task) controller.appInterface.loadFromID(sessionID, second, new WorkElementScope()).getRpmObject();

        assertEquals(new Double(0), first.getPercentageDurationCompleted());
        // Two tasks in one project get different reference IDs, so the reference ID picks out a
        // single task.
        assertFalse(first.getReferenceID().equals(second.getReferenceID()));
        // The reference ID is concatenated without quotes; a reference ID of 7, for example, gives
        // /Task[@ReferenceID=7 and @PercentageDurationCompleted=0.0].
        RPMObject[] found = controller.appInterface.loadFromXpath(sessionID, "/Task[@ReferenceID=" + second.getReferenceID()
                + " and @PercentageDurationCompleted=0.0]", null).getRpmObjectList();
        // Exactly one match, the second task: the first has the same percentage but a different
        // reference ID.
        assertEquals(1, found.length);
        assertEquals(second.getID(), found[0].getID());
    }

    public void testStartNoLaterThanConstraintIsKept() throws Exception
    {
        Project project = new Project();
        project.setName("Constrained");
        project = (Project) save(project, null);
        Task task = new Task();
        task.setName("Start no later than");
        task.setParent(project);
        task.setConstraintType(ConstraintType.StartNoLaterThan);
        // GregorianCalendar months count from zero, so month 0 is the first month of the year.
        task.setConstraintDate(new GregorianCalendar(2030, 0, 15));
        task = (Task) save(task, null);
        // Reloaded instead of trusting the object save returned, so the constraint type is read
        // back from storage.
        task = (Task) controller.appInterface.loadFromID(sessionID, task, new WorkElementScope()).getRpmObject();

        assertEquals(ConstraintType.StartNoLaterThan, task.getConstraintType());
    }

    public void testRejectedAssignmentChangesAreRefusedUnderTheRejectName() throws Exception
    {
        TaskAssignment assignment = new TaskAssignment();
        assignment.setID("100000000000000000000000TSH0005A");
        // no forecast dates to reject
        Result refused = controller.appInterface.rejectTaskAssignmentChanges(sessionID, assignment, null, false, true);
        // Only the first error is checked, and its first parameter must name the refused
        // operation.
        assertEquals(407002, refused.getErrors()[0].getErrorID());
        assertEquals("rejectTaskAssignmentChanges", refused.getErrors()[0].getErrorParameters()[0]);
    }

    public void testScorecardWithoutIDIsRefusedAsMandatory() throws Exception
    {
        Project project = new Project();
        project.setName("Scored");
        project = (Project) save(project, null);
        // An unsaved scorecard without an ID and a null scorecard both get 400011; ReloadType.None
        // means nothing is reloaded, so no scope is passed.
        Result refused = controller.appInterface.assignScoreCard(sessionID, project, null, new Scorecard(), ReloadType.None);
        assertEquals(400011, refused.getErrors()[0].getErrorID());
        refused = controller.appInterface.assignScoreCard(sessionID, project, null, null, ReloadType.None);
        assertEquals(400011, refused.getErrors()[0].getErrorID());
    }
}
