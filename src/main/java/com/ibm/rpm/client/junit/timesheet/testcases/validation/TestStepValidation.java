/*
 * Exercises the server-side validation of Step saves. Each test builds a Step, sets values the
 * server should reject or accept, and then calls the inherited helpers: verifySaveMustFail with
 * the exception codes it expects (keyed by class name, field name and object id), or
 * saveMustSucceed. setUp prepares the shared state: an empty Step, a saved TaskAssignment, and a
 * StepScope that requests time codes, timesheets and the task assignment. Most tests attach that
 * assignment plus two timesheets from createTimesheets before saving. Tests that save successfully
 * reload the Step with an XPath query on its id and check the reloaded copy.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Every test starts from the fields that setUp fills: a fresh empty Step and a newly saved
 * TaskAssignment, so no test sees another test's step.
 */
public class TestStepValidation extends GenericValidation {

    // fields
    private Step step = null;
    /**
     * Saved fixture that tests attach to the step. The time-code tests walk its parent chain
     * (ResourceTaskAssignment, then WorkElement, then the containing project) to reach the objects
     * they assign time codes to.
     */
    private TaskAssignment taskAssignment = null;
    /**
     * Scope passed to nearly every save and reload below, so the results carry the parts the scope
     * turns on.
     */
    private StepScope stepScope;

    public void setUp() throws Exception {
        super.setUp();
        TaskAssignmentScope taskAssignmentScope =
                TaskAssignmentFixture.createScope(true, false, false, false);
        // Turning on time codes, timesheets and task assignment makes these parts take part in the
        // save and come back on reload.
        this.stepScope = new StepScope();
        this.stepScope.setTimeCodes(true);
        this.stepScope.setTimesheets(true);
        this.stepScope.setTaskAssignment(true);
        this.step = new Step();
        // The assignment is saved before any test runs, so a step that references it points at an
        // existing object.
        this.taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Gives the step a saved Portfolio as its parent and expects one exception, reported against
     * the "parent" field of the Step class.
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
        this.step.setParent(portfolio);
        RPMExceptionMock[] rpmExceptions = {createRPMException(400087,
                this.step.getClass().getName(), "parent", this.step.getID())};
        // A null scope is passed here and in the next test, because the step carries nothing
        // beyond its parent or lacks the assignment altogether.
        verifySaveMustFail(this.step, null, rpmExceptions);
    }

    /**
     * Saves the untouched Step from setUp, with no task assignment set, and expects a failure on
     * "taskAssignment".
     */
    public void testInsertWithoutTaskAssignment() throws AssertionError, Exception {
        RPMExceptionMock[] rpmExceptions = {createRPMException(400011,
                this.step.getClass().getName(), "taskAssignment", this.step.getID())};
        verifySaveMustFail(this.step, null, rpmExceptions);
    }

    /**
     * The step has its task assignment but no timesheets, so the expected failure is on
     * "stepTimesheets".
     */
    public void testInsertWithoutTimesheets() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        RPMExceptionMock[] rpmExceptions = {createRPMException(400006,
                this.step.getClass().getName(), "stepTimesheets", this.step.getID())};

        verifySaveMustFail(this.step, this.stepScope, rpmExceptions);
    }

    /**
     * Builds a separate task assignment just for this test, but takes the week from the shared
     * assignment's start date, shifted by TimesheetTestUtil.OTHER_WEEK.
     */
    public void testInsertWithNoSummaryTimesheet() throws AssertionError, Exception {
        TaskAssignmentScope taskAssignmentScope =
                TaskAssignmentFixture.createScope(true, false, false, false);
        TaskAssignment taskAssignment =
                TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(this.taskAssignment
                .getAssignmentStartDate(), TimesheetTestUtil.OTHER_WEEK);
        // The timesheet carries only a week-of date. The expected exception names the
        // StepTimesheet class with no field or id, unlike the per-field step errors.
        StepTimesheet timesheet = new StepTimesheet();
        timesheet.setWeekOf(weekOf);
        Step step = StepFixture.createFixture(taskAssignment, null,
                new StepTimesheet[] { timesheet }, this);
        RPMExceptionMock[] rpmExceptions = {createRPMException(406007,
                timesheet.getClass().getName())};
        verifySaveMustFail(step, this.stepScope, rpmExceptions);
    }

    /**
     * Sets five fields the test expects to be read-only and expects one warning per field, all
     * with the same code and in the same order as the setters.
     */
    public void testFailureReadOnlyFields() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());
        // update read only fields
        this.step.setBillable(new Boolean(true));
        this.step.setETCChanged(new Boolean(true));
        this.step.setResource(new Resource());
        this.step.setProject(new Project());
        this.step.setWorkElement(new Task());
        // verify validation errors
        RPMExceptionMock[] rpmWarnings = {
                createRPMException(400046, this.step.getClass().getName(), "billable",
                        this.step.getID()),
                createRPMException(400046, this.step.getClass().getName(), "ETCChanged",
                        this.step.getID()),
                createRPMException(400046, this.step.getClass().getName(), "resource",
                        this.step.getID()),
                createRPMException(400046, this.step.getClass().getName(), "project",
                        this.step.getID()),
                createRPMException(400046, this.step.getClass().getName(), "workElement",
                        this.step.getID()) };
        // This variant passes null for exceptions and the array as warnings. The step id is still
        // used afterwards to reload whatever the server holds.
        verifySaveMustFail(this.step, this.stepScope, null, rpmWarnings);
        // if reload object parameters were not changed
        StringBuffer buff = new StringBuffer("/Step[id='");
        buff.append(this.step.getID());
        buff.append("']");
        RPMObject[] objs = loadFromXpath(buff.toString(), this.stepScope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        Step step2 = (Step) objs[0];
        // compare with the original attributes
        assertNotSame(this.step.getBillable(), step2.getBillable());
        assertNotSame(this.step.getETCChanged(), step2.getETCChanged());
    }

    public void testFailureValidationMax() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        // String concatenation appends the character "1", so the name is one character longer than
        // the string from getTestString(50).
        this.step.setName(getTestString(50) + 1);
        // 101 is one above 100, the weight the success case in testFailureInvalidWeight saves. The
        // next test uses -1 as the matching lower-side case, and both expect the same code on
        // "weight".
        this.step.setWeight(new Double(101));

        // verify validation errors
        RPMExceptionMock[] rpmExceptions = {
                createRPMException(400001, this.step.getClass().getName(), "name",
                        this.step.getID()),
                createRPMException(400003, this.step.getClass().getName(), "weight",
                        this.step.getID()) };
        verifySaveMustFail(this.step, this.stepScope, rpmExceptions);
    }

    public void testFailureValidationMin() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        // Negative EETC and weight, each expected to fail on its own field. EETC gets a different
        // code from weight.
        this.step.setEETC(new Double(-1));
        this.step.setWeight(new Double(-1));

        // verify validation errors
        RPMExceptionMock[] rpmExceptions = {
                createRPMException(400049, this.step.getClass().getName(), "EETC",
                        this.step.getID()),
                createRPMException(400003, this.step.getClass().getName(), "weight",
                        this.step.getID()) };
        verifySaveMustFail(this.step, this.stepScope, rpmExceptions);
    }

    public void testFailureWithInvalidValues() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        // Values inside the range but with the wrong form: 1.1 for EETC and 90.2323232 (seven
        // decimal places) for weight. Each gets a code distinct from the range tests.
        this.step.setEETC(new Double(1.1));
        this.step.setWeight(new Double(90.2323232));

        // verify validation errors
        RPMExceptionMock[] rpmExceptions = {
                createRPMException(400052, this.step.getClass().getName(), "EETC",
                        this.step.getID()),
                createRPMException(400051, this.step.getClass().getName(), "weight",
                        this.step.getID()) };
        verifySaveMustFail(this.step, this.stepScope, rpmExceptions);
    }

    public void testFailureTimeCodesNotAssigned() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        // Both time codes are saved on their own but never assigned to the project or task.
        // Referencing them from the step is expected to fail on timeCode1 and timeCode2.
        TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true, true);
        TimeCode timeCode1 =
                TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, true, this);
        TimeCode timeCode2 =
                TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, false, this);
        // set time codes
        this.step.setTimeCode1(timeCode1);
        this.step.setTimeCode2(timeCode2);

        // verify validation errors
        RPMExceptionMock[] rpmExceptions = {
                createRPMException(406001, this.step.getClass().getName(), "timeCode1",
                        this.step.getID()),
                createRPMException(406001, this.step.getClass().getName(), "timeCode2",
                        this.step.getID()) };
        verifySaveMustFail(this.step, this.stepScope, rpmExceptions);
    }

    public void testFailureInvalidTimeCodes() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        // The casts assume the fixture's assignment sits under a ResourceTaskAssignment whose
        // parent is a WorkElement. A different fixture shape would throw ClassCastException here
        // rather than fail an assertion.
        ResourceTaskAssignment rta =
                (ResourceTaskAssignment) this.taskAssignment.getParent();
        WorkElement task = (WorkElement) rta.getParent();
        GenericProject project = (GenericProject) task.getContainingProject();

        // The boolean differs between the two assignments, and the success test below keeps their
        // order: assignment1 for slot 1 and assignment2 for slot 2.
        TimeCodeAssignment timeCodeAssignment1 =
                TimeCodeAssignmentFixture.createSaveFixture(project, true, this);
        TimeCodeAssignment timeCodeAssignment2 =
                TimeCodeAssignmentFixture.createSaveFixture(project, false, this);

        TimeCodeAssignment[] timeCodeAssignments = { timeCodeAssignment1, timeCodeAssignment2 };
        // assign time codes to project
        project.setTimeCodeAssignments(timeCodeAssignments);
        // set valid time codes values but swap them
        this.step.setTimeCode1(timeCodeAssignment2.getTimeCode());
        this.step.setTimeCode2(timeCodeAssignment1.getTimeCode());

        // verify validation errors
        RPMExceptionMock[] rpmExceptions = {
                createRPMException(406001, this.step.getClass().getName(), "timeCode1",
                        this.step.getID()),
                createRPMException(406001, this.step.getClass().getName(), "timeCode2",
                        this.step.getID()) };
        verifySaveMustFail(this.step, this.stepScope, rpmExceptions);
    }

    public void testInsertSuccessfully() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());
        // The returned object replaces this.step, so the id used in the XPath below is the one the
        // save produced.
        this.step = (Step) saveMustSucceed(this.step, Step.class, this.stepScope);
        // if reload object parameters were not changed
        StringBuffer buff = new StringBuffer("/Step[id='");
        buff.append(this.step.getID());
        buff.append("']");
        RPMObject[] objs = loadFromXpath(buff.toString(), this.stepScope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        // compare with the original attributes
        StepFixture.compare(this.step, (Step) objs[0], this.stepScope);
    }

    /**
     * Shorthand for timesheets with no summary timesheet scope.
     */
    private StepTimesheet[] createTimesheets() throws Exception {
        return createTimesheets(null);
    }

    /**
     * Builds two timesheets owned by this.step: the first for the current date and the second with
     * a null date. An optional summary scope is passed through to the fixture.
     */
    private StepTimesheet[] createTimesheets(SummaryTimesheetScope summaryTimesheetScope)
            throws Exception {
        RPMObjectScope stepTimesheetScope = StepTimesheetFixture.createScope(true);
        StepTimesheet[] timesheets = new StepTimesheet[2];
        timesheets[0] = StepTimesheetFixture.createFixture(this.step,
                new GregorianCalendar(), stepTimesheetScope, summaryTimesheetScope, this);
        timesheets[1] =
                StepTimesheetFixture.createFixture(this.step, null,
                        stepTimesheetScope, summaryTimesheetScope, this);
        return timesheets;
    }

    /**
     * Saves one step with weight 100, then a second step on the same task assignment with weight
     * 1. Together they give 100 + 1 = 101, and the second save is expected to fail on "steps".
     */
    public void testFailureInvalidWeight() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        this.step.setWeight(new Double(100));
        this.step = (Step) saveMustSucceed(this.step,
                Step.class,
                this.stepScope);

        Step otherStep = new Step();
        otherStep.setTaskAssignment(this.taskAssignment);
        // These timesheets are built from this.step, not otherStep, because the helper always uses
        // the field.
        otherStep.setStepTimesheets(createTimesheets());
        otherStep.setWeight(new Double(1));
        // verify validation errors
        RPMExceptionMock[] rpmWarnings = { createRPMException(406002, this.step.getClass()
                .getName(), "steps", otherStep.getID()) };
        verifySaveMustFail(otherStep, this.stepScope, rpmWarnings);
    }

    /**
     * Saves a valid step, reloads it, and clears alwaysAvailable on the reloaded copy. Saving that
     * copy must fail on "alwaysAvailable" with the saved step's id.
     */
    public void testFailureClearAlwaysAvailable() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        this.step = (Step) saveMustSucceed(this.step,
                Step.class,
                this.stepScope);
        StringBuffer buff = new StringBuffer("/Step[id='");
        buff.append(this.step.getID());
        buff.append("']");
        RPMObject[] objs = loadFromXpath(buff.toString(), this.stepScope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        Step tempStep = (Step) objs[0];

        // The change is made on the reloaded copy so the second save is an update of an existing
        // step.
        tempStep.setAlwaysAvailable(null);

        RPMExceptionMock[] rpmWarnings = {
                createRPMException(400065, this.step.getClass().getName(), "alwaysAvailable",
                        this.step.getID()) };
        verifySaveMustFail(tempStep, this.stepScope, rpmWarnings);
    }

    /**
     * The only difference from a plain insert is the summary timesheet scope passed into the
     * timesheet fixtures. The expected error names StepTimesheet with no field.
     */
    public void testFailureInsertWithTimecodeAssignedToSummaryTimesheet() throws Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        SummaryTimesheetScope summaryTimesheetScope =
                SummaryTimesheetFixture.createScope(true, false, false, false, false);
        this.step.setStepTimesheets(createTimesheets(summaryTimesheetScope));

        RPMExceptionMock[] rpmExceptions = {
                createRPMException(406023, StepTimesheet.class.getName()) };
        verifySaveMustFail(this.step, this.stepScope, rpmExceptions);
    }

    /**
     * Same setup as testFailureInvalidTimeCodes, but each slot gets the time code from its
     * matching assignment, so the save must succeed.
     */
    public void testSuccessValidTimeCodes() throws AssertionError, Exception {
        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        ResourceTaskAssignment rta =
                (ResourceTaskAssignment) this.taskAssignment.getParent();
        WorkElement task = (WorkElement) rta.getParent();
        GenericProject project = (GenericProject) task.getContainingProject();

        TimeCodeAssignment timeCodeAssignment1 =
                TimeCodeAssignmentFixture.createSaveFixture(project, true, this);
        TimeCodeAssignment timeCodeAssignment2 =
                TimeCodeAssignmentFixture.createSaveFixture(project, false, this);
        TimeCodeAssignment[] timeCodeAssignments = { timeCodeAssignment1, timeCodeAssignment2 };
        // assign time codes to project
        project.setTimeCodeAssignments(timeCodeAssignments);
        // set valid time codes
        this.step.setTimeCode1(timeCodeAssignment1.getTimeCode());
        this.step.setTimeCode2(timeCodeAssignment2.getTimeCode());

        saveMustSucceed(this.step, Step.class,
                this.stepScope);
    }

    /**
     * The assertions check the parent chain before casting, so an unexpected fixture shape fails
     * with an assertion instead of a cast error.
     */
    public void testSuccessValidTimeCodesAssignToTask() throws Exception {
        assertNotNull(this.taskAssignment.getParent());
        assertNotNull(this.taskAssignment.getParent().getParent());
        assertTrue(this.taskAssignment.getParent().getParent() instanceof WorkElement);
        WorkElement task = (WorkElement) this.taskAssignment.getParent().getParent();

        this.step.setTaskAssignment(this.taskAssignment);
        this.step.setStepTimesheets(createTimesheets());

        TimeCodeAssignment timeCodeAssignment1 =
                TimeCodeAssignmentFixture.createSaveFixture(task, true, this);
        TimeCodeAssignment timeCodeAssignment2 =
                TimeCodeAssignmentFixture.createSaveFixture(task, false, this);
        TimeCodeAssignment[] timeCodeAssignments = { timeCodeAssignment1, timeCodeAssignment2 };
        // assign time codes to task
        task.setTimeCodeAssignments(timeCodeAssignments);
        // set valid time codes
        this.step.setTimeCode1(timeCodeAssignment1.getTimeCode());
        this.step.setTimeCode2(timeCodeAssignment2.getTimeCode());

        // make sure the project doesn't have time codes assigned
        GenericProject project = (GenericProject) task.getContainingProject();
        // The project has no time-code assignments, so the successful save below can only depend
        // on the task-level assignments.
        assertNull(project.getTimeCodeAssignments());

        saveMustSucceed(this.step,
                Step.class,
                this.stepScope);
    }
}
