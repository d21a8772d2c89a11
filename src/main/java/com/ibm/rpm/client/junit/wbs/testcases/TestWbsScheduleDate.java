package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WbsScheduleDateFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Test a parent class of all WBS schedule dates - WbsScheduleDate.
 * Tests save and load operations.
 */
public class TestWbsScheduleDate extends ClientTestController
{
    /**
     * Recreated in every setUp, so each test starts from a task that has not been saved yet.
     */
    private Task task = null;

    /**
     * Create one project.
     * The project will be use as parent for creating all tasks.
     */
    protected void setUp() throws Exception
    {
        super.setUp();

        // The project is saved first because the task is built under it and needs the server-side
        // parent.
        Project project = (Project) WorkElementFixture.createFixture(
                new Project(), null, this);
        project = (Project) save(project, null).getRpmObject();

        //each test will create and use the same task
        task = (Task) WorkElementFixture.createFixture(
                project, new Task(), null, this);
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    ////////// TEST WITH PROPOSED //////////

    /**
     * Add Proposed Work Date to WorkElement for insert.
     * Set the Proposed Start Date to null.
     */
    public void testInsertTaskWithProposedScheduleDateWithNullStartDate()
            throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        task = (Task) WbsScheduleDateFixture.addProposedScheduleDate(task, this);
        // The fixture sets a start date, which is cleared here after the date is added to check
        // that a proposed date without a start date survives a round trip.
        task.getProposedDate().setStartDate(null);

        insertAndCompare(task, scope);
    }
    
    /**
     * Add Proposed Work Date to WorkElement for insert.
     * Save and load it.
     */
    public void testInsertTaskWithProposedScheduleDate() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        task = (Task) WbsScheduleDateFixture.addProposedScheduleDate(task, this);

        insertAndCompare(task, scope);
    }

    /**
     * Add Plan Work Date to WorkElement for insert.
     * Need to save Proposed first.
     * Save and load it.
     */
    public void testInsertTaskWithPlanScheduleDate() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        // Insert the work element with proposed date.
        task = (Task) WbsScheduleDateFixture.addProposedScheduleDate(task, this);
        // The proposed date is saved before the plan date is added, and the returned task replaces
        // the local one so the next save updates the same server object.
        task = (Task) save(task, scope).getRpmObject();

        // Add plan date to work element and compare.
        task = (Task) WbsScheduleDateFixture.addPlanScheduleDate(task, this);
        
        insertAndCompare(task, scope);
    }
    
    /**
     * Add Plan Work Date to WorkElement for insert.
     * Both proposed and plan dates are added to the work element before save.
     * Save and load it.
     */
    public void testInsertTaskWithProposedAndPlanScheduleDate() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        // Insert the work elem. with proposed date.
        task = (Task) WbsScheduleDateFixture.addProposedScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();

        // Add plan date to work element and compare.
        task = (Task) WbsScheduleDateFixture.addPlanScheduleDate(task, this);
        // Here the plan date is also saved before the final insert and compare, so the compare
        // runs on a task that already holds both dates.
        task = (Task) save(task, scope).getRpmObject();
        
        insertAndCompare(task, scope);
    }
    
    ////////// TEST WITH ACTUAL //////////
    
    /**
     * Add Actual Work Date to WorkElement for insert.
     * Proposed and plan dates are added.
     * Save and load it.
     */
    public void testInsertTaskWithActualScheduleDateWithPartialDuration()
            throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        // Insert the work elem. with proposed date.
        task = (Task) WbsScheduleDateFixture.addProposedScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();

        // Add plan date to work element.
        task = (Task) WbsScheduleDateFixture.addPlanScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();
        
        // Add actual date to work element and compare.
        task = (Task) WbsScheduleDateFixture.addActualScheduleDate(task, 75, this);
        insertAndCompare(task, scope);
    }
        
    /**
     * Add Actual Work Date to WorkElement for insert.
     * Proposed and plan dates are added.
     * Save and load it.
     */
    public void testInsertTaskWithActualScheduleDateWithNullDuration() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        // Insert the work elem. with proposed date.
        task = (Task) WbsScheduleDateFixture.addProposedScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();

        // Add plan date to work element.
        task = (Task) WbsScheduleDateFixture.addPlanScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();
        
        // Add actual date to work element and compare.
        task = (Task) WbsScheduleDateFixture.addActualScheduleDate(task, 0, this);
        insertAndCompare(task, scope);
    }    
    
    /**
     * Add Actual Work Date to WorkElement for insert.
     * Proposed, plan and actual with duration completed are added.
     * Save and load it.
     */
    public void testInsertTaskWithActualScheduleDateWithDurationCompleted() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        // Insert the work elem. with proposed date.
        task = (Task) WbsScheduleDateFixture.addProposedScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();

        // Add plan date to work element.
        task = (Task) WbsScheduleDateFixture.addPlanScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();
        
        // Add actual date to work element and compare.
        task = (Task) WbsScheduleDateFixture.addActualScheduleDate(task, 100, this);
        insertAndCompare(task, scope);
    }
    
    ////////// TEST WITH FORECAST //////////

    /**
     * Add Forecast Work Date to WorkElement for insert.
     * Proposed, plan and actual dates are added.
     * Save and load it.
     */
    public void testInsertTaskWithForecastDate() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setScheduleDates(true);

        // Insert the work elem. with proposed date.
        task = (Task) WbsScheduleDateFixture.addProposedScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();

        // Add plan date to work element.
        task = (Task) WbsScheduleDateFixture.addPlanScheduleDate(task, this);
        task = (Task) save(task, scope).getRpmObject();

        // Add actual date to work element.
        task = (Task) WbsScheduleDateFixture.addActualScheduleDate(task, 80, this);
        // Each kind of date is saved in order, proposed, plan, actual, then forecast, with the
        // returned task carried forward between saves.
        task = (Task) save(task, scope).getRpmObject();
        
        // Add forecast date to work element and compare.
        task = (Task) WbsScheduleDateFixture.addForecastScheduleDate(task, 200, this);
        task = (Task) save(task, scope).getRpmObject();

        insertAndCompare(task, scope);
    }

    ////////// TEST WORK HOURS //////////
    
    /**
     * Load actual Work Date from WorkElement.
     * - Create and save new SummaryTimesheet.
     * - Get workelement from summaryTimesheet.
     * - Load workelement with actualScheduleDate.
     * - Verify that workHour is as expected.
     */
    public void testLoadActualDateWithWorkHours() throws Exception
    {
        // Create summaryTimesheet with workElement and get workElement.
        SummaryTimesheetScope sts = new SummaryTimesheetScope();
        // The work element scope makes the saved timesheet come back with its work element
        // attached, which supplies the task ID.
        sts.setWorkElement(new WorkElementScope());
        
        SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(null,
                null, sts, true, this);
        
        SingleResult result = save(summaryTimesheet, sts);
        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();

        // Get workElement.
        WorkElement we = summaryTimesheet.getWorkElement();

        // Load workElement with actual date scope.
        WorkElementScope wes = new WorkElementScope();
        wes.setScheduleDates(true);

        // Load task.
        RPMObject[] objs = loadFromXpath("Task[id = '" + we.getID() + "']", wes);

        // Compare loaded data.
        assertNotNull(objs);
        // objs[0] is read without a length check, so an empty result fails here with an index
        // error rather than an assertion.
        assertTrue(objs[0] instanceof WorkElement);

        WbsScheduleDate actualdate = ((WorkElement) objs[0]).getActualDate();

        // There are already work hours on actual.
        assertNotNull(actualdate);
        assertNotNull(actualdate.getWorkHours());
        // Hours logged on the timesheet are expected to show up as work hours on the actual date,
        // so the value must be above zero.
        assertTrue(actualdate.getWorkHours().intValue() > 0);
    }

    /**
     * Loads the work element by its ID.
     * 
     * @param object the WorkElement to load.
     * @param scope the scope of load parameters.
     * 
     * @throws Exception in case of any errors.
     * @return the work element return from the server.
     */
    private SimpleNode load(SimpleNode object, WorkElementScope scope) throws Exception
    {
        // The object is reloaded from the server by its ID, so the result reflects stored data and
        // not the local copy.
        object = (SimpleNode) loadFromID(object, scope);

        return object;
    }

    /**
     * Saves the work element and it scheduleDates and compares the result.
     * 
     * @param workElement the WorkElement to save and then load with scheduleDates.
     * @param scope the scope of save/load parameters.
     * 
     * @throws Exception in case of any errors.
     * @return the work element passed in.
     */
    private SimpleNode insertAndCompare(SimpleNode workElement,
            WorkElementScope scope) throws Exception
    {
        // The returned object is reloaded instead of compared directly, so the compare checks what
        // was really stored.
        SingleResult result = save(workElement, scope);
        SimpleNode returnedWorkElem = (SimpleNode) result.getRpmObject();
        returnedWorkElem = load(returnedWorkElem, scope);

        //and compare loaded and returned scheduleDates
        WbsScheduleDateFixture.compareAllWbsScheduleDates(workElement,
                returnedWorkElem);

        // The object passed in is returned, not the reloaded one, so callers keep their local
        // version.
        return workElement;
    }
}
