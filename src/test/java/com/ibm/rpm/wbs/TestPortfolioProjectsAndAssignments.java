/*
 * Drives the application interface in process through SpecificTestController. Each test creates
 * work elements, reloads them with scopes naming which related objects to fill, and asserts on
 * IDs, counts, dates and earned-value figures. setUp turns off the web services security option,
 * sets up the controller and logs in the seeded admin, and every appInterface call passes that
 * session ID. tearDown logs out before tearing the controller down. The save helper and
 * assertNoErrors fail the test on the first reported error, so a test body reads as a chain of
 * steps that must each succeed.
 */
package com.ibm.rpm.wbs;

import java.util.GregorianCalendar;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.types.TimeUnitType;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.EarnedValues;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ResourceType;

import junit.framework.TestCase;

/**
 * Portfolios, projects, tasks, dependencies, assignments, conversion and earned value through
 * Application, in process on the database stand-in (the wbs procedure stand-ins of
 * dbstubs.WbsProcedures).
 */
public class TestPortfolioProjectsAndAssignments extends TestCase
{
    private static final String DSN = "jdbc/RPMDATASOURCE";
    /** the seeded user, a resource too */
    private static final String ADMIN_ID = "1000000000000000000000000000001A";
    /** the seeded security test user, another resource */
    private static final String OTHER_ID = "1000000000000000000000000000003A";

    private SpecificTestController controller = new SpecificTestController();
    /**
     * Set by setUp from the login and passed to every call; it is logged out in tearDown before
     * the controller itself is torn down.
     */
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

    /** the result's errors, which must be none */
    private static void assertNoErrors(com.ibm.rpm.framework.Result result)
    {
        // A null error array means success; otherwise only the first error's message is reported,
        // so later errors in the same result stay hidden.
        if (result.getErrors() != null)
        {
            fail(result.getErrors()[0].getMessage());
        }
    }

    private RPMObject save(RPMObject object, com.ibm.rpm.framework.RPMObjectScope scope)
    {
        // Returns the object as the save sent it back, holding its new ID; callers keep this
        // returned object rather than the one they passed in. The fourth argument is left null.
        SingleResult result = controller.appInterface.save(sessionID, object, scope, null);
        assertNoErrors(result);
        return result.getRpmObject();
    }

    private RPMObject load(RPMObject object, com.ibm.rpm.framework.RPMObjectScope scope)
    {
        // Unlike save, this does not check for errors; an object that no longer exists comes back
        // as null, which the delete test relies on.
        return controller.appInterface.loadFromID(sessionID, object, scope).getRpmObject();
    }

    private Project project(Portfolio portfolio, String name)
    {
        // The portfolio may be null; most tests make a standalone project this way.
        Project project = new Project();
        project.setName(name);
        project.setPortfolio(portfolio);
        return (Project) save(project, null);
    }

    private Task task(WorkElement parent, String name)
    {
        // The parent may be a project or any other work element; the task comes back from the save
        // with the ID later steps refer to.
        Task task = new Task();
        task.setName(name);
        task.setParent(parent);
        return (Task) save(task, null);
    }

    public void testPortfolioProjectsAndTasksSavedLoadedDeleted() throws Exception
    {
        Portfolio portfolio = new Portfolio();
        portfolio.setName("Portfolio of two");
        portfolio = (Portfolio) save(portfolio, null);
        Project first = project(portfolio, "First");
        Project second = project(portfolio, "Second");
        task(first, "Design");
        task(first, "Build");

        // The scope asks for the portfolio's projects to be loaded with it, so both saved projects
        // must be listed.
        PortfolioScope scope = new PortfolioScope();
        scope.setProjects(new WorkElementScope());
        Portfolio loaded = (Portfolio) load(portfolio, scope);
        assertEquals("Portfolio of two", loaded.getName());
        assertEquals(2, loaded.getProjects().length);
        // A nested scope on the children loads the two tasks saved under the first project.
        WorkElementScope children = new WorkElementScope();
        children.setChildren(new WorkElementScope());
        assertEquals(2, ((Project) load(first, children)).getChildren().length);

        // After the second project is deleted, the portfolio lists one project and loading the
        // deleted one yields null. The portfolio is then deleted while the first project still
        // sits under it.
        assertNoErrors(controller.appInterface.delete(sessionID, second));
        assertEquals(1, ((Portfolio) load(portfolio, scope)).getProjects().length);
        assertNull(load(second, null));
        assertNoErrors(controller.appInterface.delete(sessionID, portfolio));
        assertNull(load(portfolio, null));
    }

    public void testDependencyLagIsKeptInMinutesAndReadInDays() throws Exception
    {
        Project project = project(null, "Dependent");
        Task design = task(project, "Design");
        Task build = task(project, "Build");
        // Build depends on design with a lag of 2 in days. The dependency is attached to build and
        // saved under the same scope that later loads it.
        ElementDependency dependency = new ElementDependency();
        dependency.setParent(build);
        dependency.setPredecessor(design);
        dependency.setAmount(new Integer(2));
        dependency.setUnitType(TimeUnitType.Days);
        build.setDependencies(new ElementDependency[] {dependency});
        WorkElementScope scope = new WorkElementScope();
        scope.setDependencies(new ElementDependencyScope());
        // Without the predecessor scope the loaded dependency would carry no predecessor whose ID
        // could be compared below.
        scope.getDependencies().setPredecessor(new WorkElementScope());
        save(build, scope);

        ElementDependency[] loaded = ((Task) load(build, scope)).getDependencies();
        assertEquals(1, loaded.length);
        assertEquals(design.getID(), loaded[0].getPredecessor().getID());
        // The amount sent in days comes back as the same 2, not as a count of minutes.
        assertEquals(new Integer(2), loaded[0].getAmount());
    }

    public void testTaskReloadedWithItsAssignmentsKeepsItsParent() throws Exception
    {
        Project project = project(null, "Parent kept");
        // A newly saved task already carries one assignment, its creator's, which is why the
        // reload expects exactly one.
        Task task = task(project, "Reloaded");
        // the assignments' parent (this task again) is asked for without its own parent
        ResourceTaskAssignmentScope assignments = new ResourceTaskAssignmentScope();
        assignments.setParent(new WorkElementScope());
        WorkElementScope scope = new WorkElementScope();
        scope.setParent(new WorkElementScope());
        scope.setResourceTaskAssignments(assignments);
        // The task's own parent scope and the assignments' parent scope, which lacks a parent,
        // both reach this same task. Loading the assignments this way must not clear the task's
        // own parent.
        Task loaded = (Task) load(task, scope);
        assertEquals(1, loaded.getResourceTaskAssignments().length);
        assertNotNull("the task lost its parent", loaded.getParent());
        assertEquals(project.getID(), loaded.getParent().getID());
        // saved again as loaded, it is not refused for a missing parent (400018)
        save(loaded, scope);
    }

    public void testTaskConvertedToSummaryTask() throws Exception
    {
        Task task = task(project(null, "Converted"), "Becomes a summary");
        // Turns the task into the given target type; the result must be a SummaryTask under the
        // same ID, so references to the task still hold.
        SingleResult result = controller.appInterface.convertContainer(sessionID, task, new SummaryTask(), null);
        assertNoErrors(result);
        assertTrue(result.getRpmObject() instanceof SummaryTask);
        assertEquals(task.getID(), result.getRpmObject().getID());
    }

    public void testProjectFoundByItsTask() throws Exception
    {
        Project project = project(null, "Found by its task");
        Task task = task(project, "Numbered");
        // The XPath selects projects having a child whose ID is the task's; exactly the one
        // project holding the task must match.
        RPMObject[] found = controller.appInterface.loadFromXpath(sessionID,
                "/Project[@children[@ID='" + task.getID() + "']]", new WorkElementScope()).getRpmObjectList();
        assertEquals(1, found.length);
        assertEquals(project.getID(), found[0].getID());
    }

    public void testBaselineSavedAndEarnedValueRolledUpInMoney() throws Exception
    {
        Project project = project(null, "Earned value");
        Task task = task(project, "Measured");
        // the project's own dates, Monday to Friday: copied to the plan, it is planned over them
        project.setEstimatedStartDate(new GregorianCalendar(2020, 0, 6));
        project.setEstimatedFinishDate(new GregorianCalendar(2020, 0, 10));
        project = (Project) save(project, null);
        // 4800 proposed minutes from the project's start are 80 hours at 60 minutes an hour.
        WbsScheduleDate proposed = new WbsScheduleDate();
        proposed.setStartDate(new GregorianCalendar(2020, 0, 6));
        proposed.setDurationInMinutes(new Integer(4800));
        task.setProposedDate(proposed);
        WorkElementScope dates = new WorkElementScope();
        dates.setScheduleDates(true);
        save(task, dates);
        // 40 estimated hours at 25 an hour
        task.setContainingProject(project);
        Resource admin = new Resource();
        admin.setID(ADMIN_ID);
        RPMCalendar calendar = new RPMCalendar();
        calendar.setID("STANDARD");
        admin.setCalendar(calendar);
        ResourceTaskAssignment assignment = new ResourceTaskAssignment();
        assignment.setParent(task);
        assignment.setResource(admin);
        SecurityRole responsible = new SecurityRole();
        responsible.setID("SCTASKRESPONSIBLE");
        assignment.setSecurityRole(responsible);
        TaskAssignment work = new TaskAssignment();
        work.setParent(assignment);
        assignment.setTaskAssignment(work);
        work.setAssignmentStartDate(new GregorianCalendar(2020, 0, 6));
        // EETC hours times cost per hour give the budget checked below: 40 × 25 = 1000.
        work.setEETCHours(new Double(40));
        work.setCostPerHour(new Double(25));
        ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
        scope.setTaskAssignment(new TaskAssignmentScope());
        assignment = (ResourceTaskAssignment) save(assignment, scope);
        // The proposed dates are copied to the plan before the baseline is saved, which is why
        // both the plan and the baseline durations read back as the proposed 4800 minutes.
        assertNoErrors(controller.appInterface.copyProposedToPlan(sessionID, project, null));
        assertNoErrors(controller.appInterface.enableProjectEVCalculation(sessionID, project, null));
        assertNoErrors(controller.appInterface.saveProjectBaseline(sessionID, project, null));

        Task baselined = (Task) load(task, dates);
        assertEquals(new Integer(4800), baselined.getBaselineDate().getDurationInMinutes());
        assertEquals(new Integer(4800), baselined.getPlanDate().getDurationInMinutes());
        // 50 hours done: the work is complete and cost 1250 of a budget of 1000
        assignment.setParent(task);
        assignment.setResource(admin);
        assignment.getTaskAssignment().setActualWork(new Double(50));
        save(assignment, scope);
        WorkElementScope earned = new WorkElementScope();
        earned.setEarnedValues(true);
        // The rollup is asked for with the earned-value scope, so the project's values can be read
        // straight from its result.
        SingleResult rolledUp = controller.appInterface.rollupProjectEV(sessionID, project, earned);
        assertNoErrors(rolledUp);
        assertEquals(Boolean.TRUE, ((Project) rolledUp.getRpmObject()).getEarnedValuesCalculationState());
        EarnedValues values = ((Project) rolledUp.getRpmObject()).getEarnedValues();
        // Budget at completion is 40 × 25 = 1000; with the work complete, the budgeted cost of
        // work performed equals it.
        assertEquals(new Double(1000), values.getBudgetAtCompletion());
        assertEquals(new Double(1000), values.getBudgetedCostWorkPerf());
        // Actual cost is 50 × 25 = 1250, which also becomes the forecast at completion.
        assertEquals(new Double(1250), values.getActualCostWorkPerf());
        assertEquals(new Double(1250), values.getEstimateAtCompleteForecast());
        // Cost variance is 1000 − 1250 = −250. The to-complete index (1000 − 1000) / (1000 − 1250)
        // comes out as 0, since no budget is left.
        assertEquals(new Double(-250), values.getCostVariance_C());
        assertEquals(new Double(0), values.getToCompletePerformIndex_C());
        // the project's schedule at completion: the 5 working days of its dates
        assertEquals(new Double(5), values.getSchedAtCompletion());
        // the task's schedule at completion: its initial baseline's 4800 minutes are 10 days
        assertEquals(new Double(10), ((Task) load(task, earned)).getEarnedValues().getSchedAtCompletion());
    }

    public void testResourceAssignmentPlannedAndReplacedByProfile() throws Exception
    {
        Project project = project(null, "Staffed");
        Task task = task(project, "Staffed task");
        task.setContainingProject(project);
        Resource admin = new Resource();
        admin.setID(ADMIN_ID);
        // the assignment's checkpoint wants the resource's calendar sent along
        RPMCalendar calendar = new RPMCalendar();
        calendar.setID("STANDARD");
        admin.setCalendar(calendar);
        ResourceTaskAssignment assignment = new ResourceTaskAssignment();
        assignment.setParent(task);
        assignment.setResource(admin);
        // The assignment is saved as a plain resource, so the replacement later has a type to
        // change from.
        assignment.setResourceType(ResourceType.Resource);
        SecurityRole manager = new SecurityRole();
        manager.setID("SCPROJECTMANAGER");
        assignment.setSecurityRole(manager);
        TaskAssignment work = new TaskAssignment();
        work.setParent(assignment);
        assignment.setTaskAssignment(work);
        ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
        scope.setTaskAssignment(new TaskAssignmentScope());
        // The same scope, profile included, is passed to the replacement call, so the returned
        // assignment carries the profile the asserts read.
        scope.setProfile(new ProfileScope());
        assignment = (ResourceTaskAssignment) save(assignment, scope);
        assertNotNull(assignment.getID());

        // The assignment's proposed values are copied to the plan before its resource is replaced.
        assertNoErrors(controller.appInterface.copyAssignmentProposedToPlan(sessionID, assignment, scope));
        SingleResult profiled = controller.appInterface.replaceResourceWithProfile(sessionID, assignment, scope);
        assertNoErrors(profiled);
        ResourceTaskAssignment withProfile = (ResourceTaskAssignment) profiled.getRpmObject();
        // The replacement keeps the assignment's ID and switches its type to Profile, with a
        // profile now set.
        assertEquals(assignment.getID(), withProfile.getID());
        assertEquals(ResourceType.Profile, withProfile.getResourceType());
        assertNotNull(withProfile.getProfile().getID());
    }

    public void testAssignmentStartingOnFridayFinishesAfterTheWeekend() throws Exception
    {
        Project project = project(null, "Two days of work");
        Task task = task(project, "Two days");
        WbsScheduleDate proposed = new WbsScheduleDate();
        proposed.setStartDate(new GregorianCalendar(2027, 0, 4));
        // 960 minutes are 16 hours, two days of 8 hours.
        proposed.setDurationInMinutes(new Integer(960));
        task.setProposedDate(proposed);
        WorkElementScope dates = new WorkElementScope();
        dates.setScheduleDates(true);
        save(task, dates);
        task.setContainingProject(project);
        Resource admin = new Resource();
        admin.setID(ADMIN_ID);
        RPMCalendar calendar = new RPMCalendar();
        calendar.setID("STANDARD");
        admin.setCalendar(calendar);
        ResourceTaskAssignment assignment = new ResourceTaskAssignment();
        assignment.setParent(task);
        assignment.setResource(admin);
        SecurityRole manager = new SecurityRole();
        manager.setID("SCPROJECTMANAGER");
        assignment.setSecurityRole(manager);
        // the task's two working days, from Friday 8 January 2027
        TaskAssignment work = new TaskAssignment();
        work.setParent(assignment);
        // The assignment starts on the Friday while the task's proposed start is the Monday
        // before; its finish is counted from the assignment's own start.
        work.setAssignmentStartDate(new GregorianCalendar(2027, 0, 8));
        assignment.setTaskAssignment(work);
        ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
        scope.setTaskAssignment(new TaskAssignmentScope());
        assignment = (ResourceTaskAssignment) save(assignment, scope);

        // Friday counts as the first day, Saturday and Sunday are skipped, and the second day
        // falls on the Monday, day 11.
        java.util.Calendar finish = ((ResourceTaskAssignment) load(assignment, scope)).getTaskAssignment().getAssignmentFinishDate();
        assertEquals(11, finish.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(java.util.Calendar.MONDAY, finish.get(java.util.Calendar.DAY_OF_WEEK));
    }

    public void testNewTaskIsItsCreatorsTillAResourceComesAndGoes() throws Exception
    {
        Project project = project(null, "Handed over");
        Task task = task(project, "Handed");
        task.setContainingProject(project);
        WorkElementScope assignments = new WorkElementScope();
        ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
        scope.setResource(new ResourceScope());
        scope.setTaskAssignment(new TaskAssignmentScope());
        assignments.setResourceTaskAssignments(scope);
        // Before any assignment is saved, the new task already holds one, for the creating admin.
        ResourceTaskAssignment[] loaded = ((Task) load(task, assignments)).getResourceTaskAssignments();
        assertEquals(1, loaded.length);
        assertEquals(ADMIN_ID, loaded[0].getResource().getID());

        // another resource, 20 hours from Friday 8 January 2027, takes the creator's place: three days, to Tuesday
        Resource other = new Resource();
        other.setID(OTHER_ID);
        RPMCalendar calendar = new RPMCalendar();
        calendar.setID("STANDARD");
        other.setCalendar(calendar);
        ResourceTaskAssignment assignment = new ResourceTaskAssignment();
        assignment.setParent(task);
        assignment.setResource(other);
        SecurityRole responsible = new SecurityRole();
        responsible.setID("SCTASKRESPONSIBLE");
        assignment.setSecurityRole(responsible);
        TaskAssignment work = new TaskAssignment();
        work.setParent(assignment);
        work.setAssignmentStartDate(new GregorianCalendar(2027, 0, 8));
        // 20 hours from Friday: 8 on Friday, 8 on Monday and 4 on Tuesday, so the finish is day
        // 12.
        work.setProposedDurationHours(new Double(20));
        assignment.setTaskAssignment(work);
        assignment = (ResourceTaskAssignment) save(assignment, scope);
        // The task still lists a single assignment, now for the other resource, so the save
        // replaced the creator's assignment instead of adding one.
        loaded = ((Task) load(task, assignments)).getResourceTaskAssignments();
        assertEquals(1, loaded.length);
        assertEquals(OTHER_ID, loaded[0].getResource().getID());
        assertEquals(12, loaded[0].getTaskAssignment().getAssignmentFinishDate().get(java.util.Calendar.DAY_OF_MONTH));

        // taken off, its assignment is handed to the user who removes it
        assertNoErrors(controller.appInterface.delete(sessionID, assignment));
        // The same assignment ID still loads after the delete, now with admin as its resource.
        assertEquals(ADMIN_ID, ((ResourceTaskAssignment) load(assignment, scope)).getResource().getID());
    }

    /** an actual duration is saved beside the plan it is sent with, and may not pass the planned duration */
    public void testActualDurationSavedBesideItsPlanAndHeldToIt() throws Exception
    {
        Task task = new Task();
        task.setName("Measured");
        task.setParent(project(null, "Actuals"));
        // The plan runs 960 minutes from its start; the actual start is one day later with 480
        // minutes, within the plan.
        task.setPlanDate(new WbsScheduleDate());
        task.getPlanDate().setStartDate(new GregorianCalendar(2026, 11, 7));
        task.getPlanDate().setDurationInMinutes(new Integer(960));
        WorkElementScope dates = new WorkElementScope();
        dates.setScheduleDates(true);
        task = (Task) save(task, dates);
        task.setActualDate(new WbsScheduleDate());
        task.getActualDate().setStartDate(new GregorianCalendar(2026, 11, 8));
        task.getActualDate().setDurationInMinutes(new Integer(480));
        // The actual date is sent on the task returned by the first save, together with the plan
        // it carries, and reads back as 480.
        task = (Task) save(task, dates);
        assertEquals(480, task.getActualDate().getDurationInMinutes().intValue());

        // 1200 minutes exceed the planned 960, so the save is refused with 400038. The interface
        // is called directly because the save helper would fail the test on that error.
        task.getActualDate().setDurationInMinutes(new Integer(1200));
        SingleResult refused = controller.appInterface.save(sessionID, task, dates, null);
        assertFalse(refused.isSuccessful());
        assertEquals(400038, refused.getErrors()[0].getErrorID());
    }

    /** an actual duration sent without an actual start is refused, and does not start the task at its plan start */
    public void testRefusedActualDurationLeavesTheTaskNotStarted() throws Exception
    {
        Task task = new Task();
        task.setName("Not started");
        task.setParent(project(null, "Refused actuals"));
        task.setPlanDate(new WbsScheduleDate());
        task.getPlanDate().setStartDate(new GregorianCalendar(2026, 11, 7));
        task.getPlanDate().setDurationInMinutes(new Integer(960));
        WorkElementScope dates = new WorkElementScope();
        dates.setScheduleDates(true);
        task = (Task) save(task, dates);
        task.setActualDate(new WbsScheduleDate());
        // Only a duration is given, with no actual start.
        task.getActualDate().setDurationInMinutes(new Integer(480));
        // Called directly so the warnings can be read; the refusal comes back as warning 400031
        // rather than as an error.
        SingleResult refused = controller.appInterface.save(sessionID, task, dates, null);
        assertEquals(400031, refused.getWarnings()[0].getErrorID());
        WbsScheduleDate actual = ((Task) load(task, dates)).getActualDate();
        // The reload may have no actual date at all; either way it must have no actual start.
        assertNull(actual == null ? null : actual.getStartDate());
    }

    /** moveAndTransferUnderWBS: a requirement goes to another project's WBS; a document added to its folder there is listed with it */
    public void testRequirementMovedAndTransferredToAnotherProjectListsItsNewDocument() throws Exception
    {
        // The source is reloaded with its scope element so the requirement can be parented to it.
        WorkElementScope withScope = new WorkElementScope();
        withScope.setScopeElement(new ScopeElementScope());
        Project source = (Project) load(project(null, "Source"), withScope);
        Project target = project(null, "Target");
        Requirement requirement = new Requirement();
        requirement.setName("Moved");
        requirement.setParent(source.getScopeElement());
        ScopeElementScope withProject = new ScopeElementScope();
        // The requirement is saved with a scope that also covers its project.
        withProject.setProject(new WorkElementScope());
        requirement = (Requirement) save(requirement, withProject);

        // The target project comes first and the requirement to move second.
        assertNoErrors(controller.appInterface.moveAndTransferUnderWBS(sessionID, target, requirement));
        DocumentScope documents = new DocumentScope();
        // Each scope names itself as its children scope, so a load follows document folders and
        // child elements down through the nested levels.
        documents.setChildren(documents);
        WorkElementScope children = new WorkElementScope();
        children.setDocumentFolder(documents);
        children.setChildren(children);
        // The target's first child is the requirement under its own ID, now a summary task.
        WorkElement transferred = ((Project) load(target, children)).getChildren()[0];
        assertEquals(requirement.getID(), transferred.getID());
        assertTrue(transferred instanceof SummaryTask);

        Document document = new Document();
        document.setName("Added after the move");
        // The new document is parented to the folder of the transferred element as it was loaded;
        // the reload must list exactly that one document.
        document.setParent(transferred.getDocumentFolder());
        save(document, null);
        DocumentElement[] listed = ((Project) load(target, children)).getChildren()[0].getDocumentFolder().getChildren();
        assertEquals(1, listed.length);
        assertEquals("Added after the move", listed[0].getName());
    }
}
