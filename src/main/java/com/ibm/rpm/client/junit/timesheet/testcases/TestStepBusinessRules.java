package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * Business rule tests for steps and their timesheets.
 *
 */
public class TestStepBusinessRules extends GenericValidation
{

    private TaskAssignment taskAssignment = null;
    private StepScope scope = null;
    private Double workHours = null;

    public void setUp() throws Exception
    {
        logger.info("setUp");
        super.setUp();

        // Step scope shared by every step save in this class; it must include step timesheets and
        // the task assignment, which the assertions read.
        scope = StepFixture.createScope(true, true, false, true, false, true);
        TaskAssignmentScope taScope = TaskAssignmentFixture.createScope(true, false, false, false);
        taskAssignment = TaskAssignmentFixture.createSaveFixture(taScope, this);
        // Every step logs 2 Monday hours; the expected totals below (6, 8, 34, 38) are multiples
        // of this.
        workHours = new Double(2);
    }

    /**
     * checks default values
     */
    public void testDefaultValues() throws Exception
    {
        // 0. Create step
        Step step = createStep();

        // 1. assert defaults
        assertTrue(step.getAlwaysAvailable().booleanValue());
        // New steps default to zero EETC and weight, not null.
        Double defVal = new Double(0);
        assertEquals(defVal, step.getEETC());
        assertEquals(defVal, step.getWeight());
        assertNotNull(step.getETCChanged());
        assertFalse(step.getETCChanged().booleanValue());
        assertNotNull(step.getAlwaysAvailable());
        assertTrue(step.getAlwaysAvailable().booleanValue());
        assertEquals(defVal, step.getEETC());
    }

    /**
     * step with %50 weight and EETC
     */
    public void testOneStepWithEETCAndWeight() throws Exception
    {
        // 1. create a step and save it
        Double weight = new Double(50);
        Double EETC = new Double(10);
        Step step = createAndSetupStep(workHours, EETC, weight);

        // 2. check what has been updated on timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step.getStepTimesheets()[0]);
        assertEquals(workHours, sumTimesheet.getRegularMonday());

        // 3. check the task assignment's % complete
        assertEquals(new Double(10), step.getTaskAssignment().getPercentageComplete());

        // 4. check TA
        TaskAssignment ta = loadTaskAssignment(step);
        // Two hours logged leaves 38 EETC hours, whatever the step's own EETC or weight.
        assertEquals(new Double(38), ta.getEETCHours());
    }

    /**
     * step without weight and EETC
     */
    public void testOneStepWithoutEETCAndWeight() throws Exception
    {
        // 1. create a step and save it
        Step step = createAndSetupStep(workHours, null, null);

        // 2. check what has been updated on timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step.getStepTimesheets()[0]);
        assertEquals(workHours, sumTimesheet.getRegularMonday());

        // 3. check the task assignment's % complete
        assertEquals(new Double(5), step.getTaskAssignment().getPercentageComplete());

        // 4. check TA
        TaskAssignment ta = loadTaskAssignment(step);
        assertEquals(new Double(38), ta.getEETCHours());
    }

    /**
     * step with EETC only
     */
    public void testOneStepWithEETC() throws Exception
    {
        // 1. create a step and save it
        Double EETC = new Double(20);
        Step step = createAndSetupStep(workHours, EETC, null);

        // 2. check what has been updated on timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step.getStepTimesheets()[0]);
        assertEquals(workHours, sumTimesheet.getRegularMonday());

        // 3. check the task assignment's % complete
        assertEquals(new Double(5), step.getTaskAssignment().getPercentageComplete());

        // 4. check TA
        TaskAssignment ta = loadTaskAssignment(step);
        assertEquals(new Double(38), ta.getEETCHours());
    }

    /**
     * one step with a given weight
     */
    public void testOneStepWithWeight() throws Exception
    {
        // 1. create a step and save it
        Double weight = new Double(40);
        Step step = createAndSetupStep(workHours, null, weight);

        // 2. check what has been updated on timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step.getStepTimesheets()[0]);
        assertEquals(workHours, sumTimesheet.getRegularMonday());

        // 3. check the task assignment's % complete
        assertEquals(weight, step.getTaskAssignment().getPercentageComplete());

        // 4. check TA
        TaskAssignment ta = loadTaskAssignment(step);
        assertEquals(new Double(38), ta.getEETCHours());
    }

    /**
     * three steps with EETC
     */
    public void testMoreStepsAllWithEETC() throws Exception
    {
        // 1. create first step
        Step step1 = createAndSetupStep(workHours, new Double(10), null);

        // 2. create second step
        createAndSetupStep(workHours, new Double(12), null);

        // 3. create third step
        createAndSetupStep(workHours, new Double(18), null);

        // 4. check timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step1.getStepTimesheets()[0]);
        // Each of the three steps logs 2 hours on Monday, so the summary timesheet shows 6.
        assertEquals(new Double(6), sumTimesheet.getRegularMonday());

        // 5. check ta's % complete and EETC
        TaskAssignment ta = loadTaskAssignment(step1);
        // With no weights, each step adds 5 percent complete, so three steps give 15. The EETCs of
        // 10, 12 and 18 do not change this.
        assertEquals(new Double(15), ta.getPercentageComplete());
        // Six hours logged, so EETC hours is 34 (40 - 6).
        assertEquals(new Double(34), ta.getEETCHours());
    }

    /**
     * three steps with weight
     */
    public void testMoreStepsAllwithWeight() throws Exception
    {
        // 1. create a step with first step
        Double weight1 = new Double(10);
        Step step1 = createAndSetupStep(workHours, null, weight1);

        // 2. create second step
        Double weight2 = new Double(12);
        createAndSetupStep(workHours, null, weight2);

        // 3. create third step
        Double weight3 = new Double(18);
        createAndSetupStep(workHours, null, weight3);

        // 4. check timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step1.getStepTimesheets()[0]);
        assertEquals(new Double(6), sumTimesheet.getRegularMonday());

        // 5. check ta's % complete and EETC
        TaskAssignment ta = loadTaskAssignment(step1);
        // With weights only, the task assignment's percent complete is their sum: 10 + 12 + 18 =
        // 40.
        assertEquals(new Double(40), ta.getPercentageComplete());
        assertEquals(new Double(34), ta.getEETCHours());
    }

    /**
     * three steps without EETC nor weight
     */
    public void testMoreStepsAllWithoutEETCAndWeight() throws Exception
    {
        // 1. create first step
        Step step1 = createAndSetupStep(workHours, null, null);

        // 2. create second step
        createAndSetupStep(workHours, null, null);

        // 3. create third step
        createAndSetupStep(workHours, null, null);

        // 4. check timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step1.getStepTimesheets()[0]);
        assertEquals(new Double(6), sumTimesheet.getRegularMonday());

        // 5. check ta's % complete and EETC
        TaskAssignment ta = loadTaskAssignment(step1);
        assertEquals(new Double(15), ta.getPercentageComplete());
        assertEquals(new Double(34), ta.getEETCHours());
    }

    /**
     * With three steps all with weight and EETC
     */
    public void testMoreStepsAllWithEETCAndWeight() throws Exception
    {
        // 1. create first step
        Double weight1 = new Double(50);
        Double EETC1 = new Double(10);
        Step step1 = createAndSetupStep(workHours, EETC1, weight1);

        // 2. create second step
        Double weight2 = new Double(30);
        Double EETC2 = new Double(20);
        createAndSetupStep(workHours, EETC2, weight2);

        // 3. create third step
        Double weight3 = new Double(20);
        Double EETC3 = new Double(10);
        createAndSetupStep(workHours, EETC3, weight3);

        // 4. check timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step1.getStepTimesheets()[0]);
        assertEquals(new Double(6), sumTimesheet.getRegularMonday());

        // 5. check ta's % complete and EETC
        TaskAssignment ta = loadTaskAssignment(step1);
        // Weights of 50, 30 and 20 with EETCs of 10, 20 and 10 give 17 percent complete on the
        // task assignment.
        assertEquals(new Double(17), ta.getPercentageComplete());
        assertEquals(new Double(34), ta.getEETCHours());
    }

    /**
     * four steps; one with weight, one with EETC, one with both and one with neither
     */
    public void testWithMoreSteps() throws Exception
    {
        // 1. create first step
        Double weight1 = new Double(50);
        Step step1 = createAndSetupStep(workHours, null, weight1);

        // 2. create second step
        Double EETC2 = new Double(20);
        createAndSetupStep(workHours, EETC2, null);

        // 3. create third step
        Double weight3 = new Double(20);
        Double EETC3 = new Double(10);
        createAndSetupStep(workHours, EETC3, weight3);

        // 4. create fourth step
        createAndSetupStep(workHours, null, null);

        // 5. check timesheet
        SummaryTimesheet sumTimesheet = loadSummaryTimesheet(step1.getStepTimesheets()[0]);
        // Four steps of 2 hours on Monday roll up to 8 hours on the summary timesheet.
        assertEquals(new Double(8), sumTimesheet.getRegularMonday());

        // 6. check ta's % complete and EETC
        TaskAssignment ta = loadTaskAssignment(step1);
        // With mixed weights and EETC across four steps, percentage complete is not a simple sum.
        // The expected 58.28 must match the server exactly, since Double equality is used.
        assertEquals(new Double(58.28), ta.getPercentageComplete());
        // Eight hours logged, so EETC hours is 32. This is consistent with a 40-hour assignment
        // less the hours worked.
        assertEquals(new Double(32), ta.getEETCHours());
    }

    /**
     * Saving a step timesheet must fail when the summary timesheet of the week has a time code assigned.
     */
    public void testFailureInsertWithTimecodeAssignedToSummaryTimesheet() throws Exception
    {
        assertNotNull(taskAssignment.getParent());
        assertNotNull(taskAssignment.getParent().getParent());
        assertTrue(taskAssignment.getParent().getParent() instanceof Task);
        Task task = (Task) taskAssignment.getParent().getParent();
        TimeCodeAssignment tca = TimeCodeAssignmentFixture.createFixture(task, true, this);
        TimeCodeAssignment tcas[] = new TimeCodeAssignment[1];
        tcas[0] = tca;
        // The task must be saved with a time code assignment first; otherwise the summary
        // timesheet could not take that time code.
        task.setTimeCodeAssignments(tcas);
        WorkElementScope wEScope = new WorkElementScope();
        wEScope.setTimeCodeAssignments(true);
        wEScope.setTimeCodes(true);
        SingleResult result = save(task, wEScope);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof Task);
        task = (Task) result.getRpmObject();
        assertNotNull(task.getTimeCodeAssignments());
        Calendar assignmentStartDate = taskAssignment.getAssignmentStartDate();
        // Uses the same week as createStep, so the step timesheet below targets the summary
        // timesheet that holds the time code.
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(assignmentStartDate, TimesheetTestUtil.TIMESHEET1_WEEK);
        SummaryTimesheet summary = new SummaryTimesheet();
        summary.setTaskAssignment(taskAssignment);
        summary.setWeekOf(weekOf);
        // Giving the summary timesheet a time code is the condition under which a step timesheet
        // for the same week must be refused.
        summary.setTimeCode1(tca.getTimeCode());
        GenericProject project = SummaryTimesheetFixture.loadProject(summary, this);
        TimesheetTestUtil.initProject(project, this);
        SummaryTimesheetScope summaryScope = new SummaryTimesheetScope();
        summaryScope.setTimeCodes(true);
        result = save(summary, summaryScope);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);
        summary = (SummaryTimesheet) result.getRpmObject();
        assertNotNull(summary.getTimeCode1());
        Step step = new Step();
        step.setTaskAssignment(taskAssignment);
        StepTimesheet timesheet = new StepTimesheet();
        timesheet.setParent(step);
        timesheet.setWeekOf(weekOf);
        StepTimesheet timesheets[] = new StepTimesheet[1];
        timesheets[0] = timesheet;
        step.setStepTimesheets(timesheets);
        verifySaveMustFail(step, scope, new RPMExceptionMock[] {
            createRPMException(
                406023, StepTimesheet.class.getName()
            )
        });
    }

    /**
     * Help method. Loads a summary timesheet by given step timesheet.
     * 
     * @param stTim
     *            The step timesheet.
     * @return The summary timesheet of the step timesheet's task assignment and week.
     * @exception Exception
     *                when error occurs
     */
    private SummaryTimesheet loadSummaryTimesheet(StepTimesheet stTim) throws Exception
    {
        assertNotNull(stTim);
        assertNotNull(stTim.getParent());
        assertTrue(stTim.getParent() instanceof Step);
        Step step = (Step) stTim.getParent();
        TaskAssignment ta = step.getTaskAssignment();
        assertNotNull(ta);
        String taID = ta.getID();
        SummaryTimesheet sumTim = new SummaryTimesheet();
        // The summary timesheet is loaded with the task assignment's ID plus task assignment and
        // week, and its ID is the task assignment's ID.
        sumTim.setID(taID);
        sumTim.setTaskAssignment(ta);
        sumTim.setWeekOf(stTim.getWeekOf());
        sumTim = (SummaryTimesheet) loadFromID(sumTim, null);
        assertNotNull(sumTim);
        return sumTim;
    }

    /**
     * Help method. Loads task assignment by given step.
     * 
     * @param step
     *            The step.
     * @return the task Assignment.
     * @throws Exception
     */
    private TaskAssignment loadTaskAssignment(Step step) throws Exception
    {
        assertNotNull(step);
        assertNotNull(step.getTaskAssignment());
        assertNotNull(step.getTaskAssignment().getID());
        TaskAssignment ta = (TaskAssignment) loadFromID(step.getTaskAssignment(), null);
        return ta;
    }

    /**
     * Help method. Creates and sets up the step + its corresponding summary timesheet.
     * 
     * @param workHours
     * @param EETC
     * @param weight
     * @return
     * @throws Exception
     */
    private Step createAndSetupStep(Double workHours, Double EETC, Double weight) throws Exception
    {
        // 1. create a step and summary timesheet for it
        Step step = createStep();

        // 2. update step's weight and EETC if needed
        if (weight != null)
            step.setWeight(weight);
        if (EETC != null)
            step.setEETC(EETC);

        // 3. update step timesheet accordingly
        StepTimesheet tim = step.getStepTimesheets()[0];
        tim.setRegularMonday(workHours);

        // 4. Save it and compare
        step = saveStep(step, scope);
        assertNotNull(step.getStepTimesheets());
        assertEquals(1, step.getStepTimesheets().length);
        assertEquals(workHours, step.getStepTimesheets()[0].getRegularMonday());
        // When no weight is set, the server stores 0 rather than null.
        if (weight == null)
            assertEquals(new Double(0), step.getWeight());
        // Setting an EETC must flip ETCChanged to true on save.
        if (EETC != null)
            assertTrue(step.getETCChanged().booleanValue());
        return step;
    }

    /**
     * Help method. Creates the step and its corresponding summary timesheet.
     * 
     * @return just create step
     * @throws Exception
     */
    private Step createStep() throws Exception
    {
        // 1. create Summary Fixture to satisfy constraint rule
        Calendar assignmentStartDate = taskAssignment.getAssignmentStartDate();
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(assignmentStartDate, TimesheetTestUtil.TIMESHEET1_WEEK);
        SummaryTimesheet summary = new SummaryTimesheet();
        summary.setTaskAssignment(taskAssignment);
        summary.setWeekOf(weekOf);
        GenericProject project = SummaryTimesheetFixture.loadProject(summary, this);
        TimesheetTestUtil.initProject(project, this);
        // Each call saves a summary timesheet for the same week, so repeated steps share one
        // summary timesheet.
        SingleResult result = save(summary, null);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);
        // 2. create Step Fixture
        Step step = new Step();
        step.setTaskAssignment(taskAssignment);
        StepTimesheet timesheet = new StepTimesheet();
        timesheet.setParent(step);
        timesheet.setWeekOf(weekOf);
        StepTimesheet timesheets[] = new StepTimesheet[1];
        timesheets[0] = timesheet;
        step.setStepTimesheets(timesheets);

        // 3. Save Step and compare
        step = saveStep(step, scope);
        assertNotNull(step.getStepTimesheets());
        assertEquals(1, step.getStepTimesheets().length);
        return step;
    }

    /**
     * Help method. Saves step and compares it.
     * 
     * @param step
     *            to save
     * @return saved step
     * @throws Exception
     */
    private Step saveStep(Step step, StepScope stepScope) throws Exception
    {
        // Any failure or warning on save fails the test, so callers get a persisted step.
        SingleResult result = save(step, stepScope);
        assertTrue(result.isSuccessful());
        assertTrue(result.isWarningFree());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof Step);
        return (Step) result.getRpmObject();
    }

}
