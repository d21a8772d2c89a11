/*
 * Tests credits built on an approved summary timesheet. setUp saves a task assignment, derives two
 * valid week dates from its start (the credit week and the current week), saves a summary
 * timesheet for the credit week and saves it again as Approved. Each test builds a credit for the
 * current week from that timesheet and calls initStep to create the current-week summary timesheet
 * and a step. It then saves the credit and compares it, loads it or one of its linked objects
 * through XPath, or deletes it. Each test calls initStep before saving the credit.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.timesheet.fixtures.CreditFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.Calendar;

/**
 * This class represents JUnit test cases for Credit objects.
 */
public class TestCredit extends ClientTestController
{
    /**
     * Week of the summary timesheet that setUp creates and approves.
     */
    private Calendar creditWeekOf = null;

    /**
     * Week the credits are created for, and the week in which initStep builds its summary
     * timesheet and step.
     */
    private Calendar weekOf = null;

    private SummaryTimesheet summaryTimesheet = null;

    private SummaryTimesheetScope summaryTimesheetScope = null;

    /**
     * Shared six-flag scope used by the insert, update and delete tests. The load tests build
     * narrower scopes that keep the first flag and turn on one other: the second for time code and
     * credit timesheet, the third for project, the fourth for resource, the fifth for work element
     * and the sixth for task assignment.
     */
    private StepScope creditScope = StepFixture.createScope(true, false, true, true, true, true);

    protected void setUp() throws Exception
    {
        super.setUp();

        // create task assignment
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
        // Both dates come from the same assignment start and differ only in the constant passed,
        // so both weeks stay tied to this assignment.
        this.creditWeekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(),
                TimesheetTestUtil.CREDIT_WEEK_OF);
        this.weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(),
                TimesheetTestUtil.CURRENT_WEEK);

        //create Summary timesheet
        this.summaryTimesheetScope = SummaryTimesheetFixture.createScope(false, true, false,
                false, false);
        // Created for the credit week with the scope built above; the same scope is reused when
        // the approval is saved.
        this.summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment,
                this.creditWeekOf, this.summaryTimesheetScope, true, this);

        // approve summary timesheet
        TimesheetApprovalStatus approvalStatus = this.summaryTimesheet.getApprovalStatus();
        // The status object is changed in place and then saved; the approved result replaces the
        // field, and every credit below is built from it.
        approvalStatus.setApprovalStatus(TimesheetStatus.Approved);
        SingleResult result = save(this.summaryTimesheet, this.summaryTimesheetScope);
        this.summaryTimesheet = (SummaryTimesheet)result.getRpmObject();
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Tests inserting with scope on Project, Resource, TaskAssignment, WorkElement.
     *
     * @throws Exception
     */
    public void testInsertWithScope() throws Exception
    {
        // The credit targets the current week, while summaryTimesheet carries the credit week; the
        // third argument is null.
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null,
                this.creditScope, this);
        // Each test starts from a fresh setUp, so the current-week summary timesheet and step are
        // created again before every save.
        initStep();
        SingleResult result = save(credit, this.creditScope);
        Credit savedCredit = (Credit)result.getRpmObject();

        // Compares the built and the saved credit only for the parts covered by creditScope.
        CreditFixture.compare(credit, savedCredit, this.creditScope);

        // Checks the credit timesheet totals against the summary timesheet, using the locally
        // built credit rather than the saved copy.
        TimesheetTestUtil.compareTotalsWithSummaryTimesheet(credit.getCreditTimesheet(), this);
    }

    /**
     * Tests updating with scope on Project, Resource, TaskAssignment, WorkElement.
     *
     * @throws Exception
     */
    public void testUpdateWithScope() throws Exception
    {
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null,
                this.creditScope, this);
        initStep();
        SingleResult result = save(credit, this.creditScope);
        // The saved copy replaces the local one, so the rename below is saved on the object that
        // carries the stored ID.
        credit = (Credit)result.getRpmObject();

        //set new name
        credit.setName(HelperTestUtilities.createName());

        SingleResult result1 = save(credit, this.creditScope);
        Credit savedCredit = (Credit)result1.getRpmObject();

        // Compares the renamed credit with what the second save returned.
        CreditFixture.compare(credit, savedCredit, this.creditScope);

        TimesheetTestUtil.compareTotalsWithSummaryTimesheet(credit.getCreditTimesheet(), this);
    }

    /**
     * Test load filtered by project.
     *
     * @throws Exception
     */
    public void testLoadFromXPathWithProject() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, false, true, false, false, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Filters credits by their project: for project ID P the path reads /Credit[ @project[id =
        // 'P']], and the first hit must carry P.
        RPMObject[] objs = loadFromXpath("/Credit[ @project[id = '" + credit.getProject().getID()
                + "']]", scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Credit);
        assertEquals(credit.getProject().getID(), ((Credit)objs[0]).getProject().getID());
    }

    /**
     * Test load project with Credit parent.
     *
     * @throws Exception
     */
    public void testLoadChildFromXPath_Project() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, false, true, false, false, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Here the path ends at the project step, so the result is the GenericProject itself
        // rather than the credit; the scope is null.
        RPMObject[] objs = loadFromXpath("/Credit/ @project[id = '"
                + credit.getProject().getID() + "']", null);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof GenericProject);
        assertEquals(credit.getProject().getID(), objs[0].getID());
    }

    /**
     * Test load filtered by resource.
     *
     * @throws Exception
     */
    public void testLoadFromXPathWithResource() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, false, false, true, false, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Same filter pattern as for project, applied to the resource link.
        RPMObject[] objs = loadFromXpath("/Credit[ @resource[id = '" + credit.getResource().getID()
                + "']]", scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Credit);
        assertEquals(credit.getResource().getID(), ((Credit)objs[0]).getResource().getID());
    }

    /**
     * Test load user with Credit parent.
     *
     * @throws Exception
     */
    public void testLoadChildFromXPath_Resource() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, false, false, true, false, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Ends the path at the resource, so a Resource with the credit's resource ID is expected.
        RPMObject[] objs = loadFromXpath("/Credit/ @resource[id = '"
                + credit.getResource().getID() + "']", null);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Resource);
        assertEquals(credit.getResource().getID(), objs[0].getID());
    }

    /**
     * Test load filtered by taskAssignment.
     *
     * @throws Exception
     */
    public void testLoadFromXPathWithTaskAssignment() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, false, false, false, false, true);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Filters on the task assignment link; the scope turns on the sixth flag.
        RPMObject[] objs = loadFromXpath("/Credit[ @taskAssignment[id = '"
                + credit.getTaskAssignment().getID() + "']]", scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Credit);
        assertEquals(credit.getTaskAssignment().getID(), ((Credit)objs[0]).getTaskAssignment().getID());
    }

    /**
     * Test load taskAssignment with Credit parent.
     *
     * @throws Exception
     */
    public void testLoadChildFromXPath_TaskAssignment() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, false, false, false, false, true);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Ends the path at the task assignment, so a TaskAssignment with the credit's task
        // assignment ID is expected.
        RPMObject[] objs = loadFromXpath("/Credit/ @taskAssignment[id = '"
                + credit.getTaskAssignment().getID() + "']", null);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof TaskAssignment);
        assertEquals(credit.getTaskAssignment().getID(), objs[0].getID());
    }

    /**
     * Test load filtered by workElement.
     *
     * @throws Exception
     */
    public void testLoadFromXPathWithWorkElement() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, false, false, false, true, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Filters on the work element link; the scope turns on the fifth flag.
        RPMObject[] objs = loadFromXpath("/Credit[ @workElement[id = '"
                + credit.getWorkElement().getID() + "']]", scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Credit);
        assertEquals(credit.getWorkElement().getID(), ((Credit)objs[0]).getWorkElement().getID());
    }

    /**
     * Test load workElement with Credit parent.
     *
     * @throws Exception
     */
    public void testLoadChildFromXPath_WorkElement() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, false, false, false, true, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Ends the path at the work element, so a WorkElement with the credit's work element ID is
        // expected.
        RPMObject[] objs = loadFromXpath("/Credit/ @workElement[id = '"
                + credit.getWorkElement().getID() + "']", null);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof WorkElement);
        assertEquals(credit.getWorkElement().getID(), objs[0].getID());
    }

    /**
     * Test load filtered by Timecode1.
     *
     * @throws Exception
     */
    public void testLoadFromXPathWithTimecode1() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, true, false, false, false, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Filters on the first time code; the step is written timecode1 while the getter is
        // getTimeCode1.
        RPMObject[] objs = loadFromXpath("/Credit[ @timecode1[id = '"
                + credit.getTimeCode1().getID() + "']]", scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Credit);
        assertEquals(credit.getTimeCode1().getID(), ((Credit)objs[0]).getTimeCode1().getID());
    }

    /**
     * Test load Timecode1 with Credit parent.
     *
     * @throws Exception
     */
    public void testLoadChildFromXPath_Timecode1() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, true, false, false, false, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Ends the path at the time code, so a TimeCode with the credit's time code ID is
        // expected.
        RPMObject[] objs = loadFromXpath("/Credit/ @timecode1[id = '"
                + credit.getTimeCode1().getID() + "']", null);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof TimeCode);
        assertEquals(credit.getTimeCode1().getID(), objs[0].getID());
    }

    /**
     * Test load filtered by creditTimesheet.
     *
     * @throws Exception
     */
    public void testLoadChildFromXPathWithCreditTimesheet() throws Exception
    {
        // Uses the same scope as the time code tests, while the query filters on the credit
        // timesheet ID taken from the saved credit.
        StepScope scope = StepFixture.createScope(true, true, false, false, false, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        RPMObject[] objs = loadFromXpath("/Credit[ @creditTimesheet[id = '"
                + credit.getCreditTimesheet().getID() + "']]", scope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Credit);
        assertEquals(credit.getCreditTimesheet().getID(), ((Credit)objs[0]).getCreditTimesheet().getID());
    }

    /**
     * Test load creditTimesheet with Credit parent.
     *
     * @throws Exception
     */
    public void testLoadChildFromXPath_CreditTimesheet() throws Exception
    {
        StepScope scope = StepFixture.createScope(true, true, false, false, false, false);
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null, scope,
                this);
        initStep();
        SingleResult result = save(credit, scope);
        credit = (Credit)result.getRpmObject();

        // Ends the path at the credit timesheet, so a CreditTimesheet with the saved credit
        // timesheet's ID is expected.
        RPMObject[] objs = loadFromXpath("/Credit/ @creditTimesheet[id = '"
                + credit.getCreditTimesheet().getID() + "']", null);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof CreditTimesheet);
        assertEquals(credit.getCreditTimesheet().getID(), objs[0].getID());
    }

    /**
     * This method test deleting credit.
     *
     * @throws Exception
     */
    public void testDeleteCredit() throws Exception
    {
        Credit credit = CreditFixture.createFixture(summaryTimesheet, this.weekOf, null,
                this.creditScope, this);
        initStep();
        // A new CreditTimesheet carrying only the two week dates copied from the fixture's one is
        // attached in its place before the save.
        CreditTimesheet creditTimesheet = new CreditTimesheet();
        creditTimesheet.setWeekOf(credit.getCreditTimesheet().getWeekOf());
        creditTimesheet.setCreditWeekOf(credit.getCreditTimesheet().getCreditWeekOf());

        credit.setCreditTimesheet(creditTimesheet);

        SingleResult result = save(credit, this.creditScope);
        Credit savedCredit = (Credit)result.getRpmObject();

        delete(savedCredit);

        // try to load and get an error (to make sure that object was deleted from database)
        boolean deleted = false;
        // Any exception from the load is taken as proof of deletion; a load that returns normally
        // leaves deleted false and fails the assert.
        try
        {
            loadFromID(savedCredit, null);
        }
        catch (Exception e)
        {
            deleted = true;
        }

        assertTrue(deleted);
    }

    /**
     * Init step and step timesheet.
     *
     * @throws Exception
     */
    private void initStep() throws Exception
    {
        // The step scope includes timesheets so that the step is saved together with its
        // StepTimesheet array.
        StepScope stepScope = new StepScope();
        stepScope.setTimesheets(true);

        // create summary timesheet for the current week
        SummaryTimesheetFixture.createSaveFixture(this.summaryTimesheet.getTaskAssignment(), this.weekOf, null, false,
                this);

        // create step
        StepTimesheet stepTimesheet = new StepTimesheet();
        // Only the week is set here, before updateFixture fills in the remaining values of the
        // step timesheet.
        stepTimesheet.setWeekOf(this.weekOf);

        StepTimesheetFixture.updateFixture(stepTimesheet);

        // The step goes on the same assignment as the summary timesheet, which setUp created from
        // a TaskAssignment; that is what the cast relies on.
        StepFixture.createSaveFixture((TaskAssignment)this.summaryTimesheet.getTaskAssignment(), stepScope,
                new StepTimesheet[]{stepTimesheet}, this);
    }
}
