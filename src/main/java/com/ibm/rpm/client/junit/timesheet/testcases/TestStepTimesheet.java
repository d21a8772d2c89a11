package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

/**
 * Test class for Step Timesheet functionalities.
 * 
 */
public class TestStepTimesheet extends ClientTestController
{
 
    private Step parent = null;

    private RPMObjectScope mainScope = null;

    private Calendar weekOf = null;

    /**
     * Set Up method for the class.
     */
    public void setUp() throws Exception
    {
        logger.info("setUp");
        super.setUp();

        this.mainScope = StepTimesheetFixture.createScope(true);

        // 1. Create and save a task assignment
        TaskAssignment ta = TaskAssignmentFixture.createSaveFixture(null, this);

        // 2. Create Step Fixture
        this.weekOf = TimesheetTestUtil.getValidWeekOf(ta.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
        // The step's scope is the parent of the step timesheet scope, so the step and its
        // timesheets are loaded consistently.
        this.parent = StepFixture.createSaveFixture(ta, (StepScope) this.mainScope.getParent(), null, this);
    }

    /**
     * Tear Down method for the class.
     */
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Test all insert functions( with load from id) for StepTimesheet.
     * 
     * @throws Exception
     *             when error occurs
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception
    {
        insert(this.mainScope, true);
    }

    /**
     * Test all update functions ( with load from id) for StepTimesheet.
     * 
     * @throws Exception
     *             when error occurs
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception
    {
        update(this.mainScope, true);
    }

    /**
     * Load from Xpath by week of and Step resource with given id.
     * 
     * Expected results:
     * 
     * - Step timesheet is returned successfully.
     * 
     * @exception Exception
     *                when error occurs
     */
    public void testloadFromXpathWithResourceAndWeekOf() throws Exception
    {
        StepScope scope = StepFixture.createScope(false, false, false, true, false, false);
        // A narrow parent scope ensures the step's resource is loaded, which the XPath below
        // needs.
        this.mainScope.setParent(scope);
        StepTimesheet stepTimesheet = insertTimesheet(this.mainScope, true);

        // 2. Load from Xpath and verify
        Step step = (Step) stepTimesheet.getParent();
        // Selects the step timesheet by the step's resource ID and the week, formatted as DateUtil
        // expects. Exactly one match is required.
        String path = "/Step[ @resource[id = '" + step.getResource().getID() + "']]/StepTimesheet[weekof = '"
                + DateUtil.convertToString(stepTimesheet.getWeekOf()) + "']";
        RPMObject[] rpmObjects = loadFromXpath(path, this.mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects.length == 1);
        assertTrue(rpmObjects[0] instanceof StepTimesheet);
    }

    /**
     * Load the Step from Xpath by its resource id and the week of its step timesheets.
     * 
     * Expected results:
     * 
     * - Step is returned successfully.
     * 
     * @exception Exception
     *                when error occurs
     */
    public void testloadParentFromXpathWithResourceAndWeekOf() throws Exception
    {
        // scopes
        StepScope scope = StepFixture.createScope(false, false, false, true, false, false);
        this.mainScope.setParent(scope);
        StepTimesheet stepTimesheet = insertTimesheet(this.mainScope, true);

        // 2. Load from Xpath and verify
        Step step = (Step) stepTimesheet.getParent();
        // Here the predicate sits on Step, so the query returns the step rather than its
        // timesheet.
        String path = "/Step[ @resource[id = '" + step.getResource().getID() + "'] and @stepTimesheets[weekof = '"
                + DateUtil.convertToString(stepTimesheet.getWeekOf()) + "']]";
        RPMObject[] rpmObjects = loadFromXpath(path, this.mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects.length == 1);
        assertTrue(rpmObjects[0] instanceof Step);
    }

    /**
     * Function tests the inserting of the step timesheet.
     * 
     * @param mainScope -
     *            scope
     * @param loadFromId -
     *            load from id
     */
    private void insert(RPMObjectScope mainScope, boolean loadFromId) throws AssertionError, Exception
    {
        insertTimesheet(mainScope, loadFromId);
    }

    /**
     * Function tests the updating of the step timesheet.
     * 
     * @param mainScope -
     *            scope
     * @param loadFromId -
     *            load from id
     */
    private void update(RPMObjectScope mainScope, boolean loadFromId) throws AssertionError, Exception
    {
        StepTimesheet stepTimesheet = insertTimesheet(mainScope, loadFromId);
        updateTimesheet(stepTimesheet, mainScope, loadFromId);
    }

    /**
     * Function tests the inserting of the first step timesheet within the STEP.
     * 
     * @param scope -
     *            scope
     * @param loadFromId -
     *            load from id
     */
    private StepTimesheet insertTimesheet(RPMObjectScope scope, boolean loadFromId) throws AssertionError, Exception
    {
        // Each test inserts a timesheet under the single step from setUp for the same week.
        StepTimesheet stepTimesheet = StepTimesheetFixture.createFixture(this.parent, this.weekOf, scope, this);
        SingleResult result = save(stepTimesheet, scope);
        StepTimesheet updatedTimesheet = (StepTimesheet) result.getRpmObject();
        // The timesheet is compared twice, against the save result and again after a reload, so
        // both the returned and the persisted state are checked.
        StepTimesheetFixture.compare(stepTimesheet, updatedTimesheet, scope);
        updatedTimesheet = (StepTimesheet) load(updatedTimesheet, scope, loadFromId);
        StepTimesheetFixture.compare(stepTimesheet, updatedTimesheet, scope);
        return updatedTimesheet;
    }

    /**
     * Function tests the updating of the first step timesheet within the STEP.
     * 
     * @param timesheet -
     *            updated timesheet
     * @param scope -
     *            scope
     * @param loadFromId -
     *            load from id
     */
    private void updateTimesheet(StepTimesheet timesheet, RPMObjectScope scope, boolean loadFromId) throws AssertionError, Exception
    {
        StepTimesheetFixture.updateFixture(timesheet);
        SingleResult result = save(timesheet, scope);
        StepTimesheet updatedTimesheet = (StepTimesheet) result.getRpmObject();
        StepTimesheetFixture.compare(timesheet, updatedTimesheet, scope);
        updatedTimesheet = (StepTimesheet) load(updatedTimesheet, scope, loadFromId);
        StepTimesheetFixture.compare(timesheet, updatedTimesheet, scope);
    }

    /**
     * Help method that loads the given step timesheet either by Xpath or by id.
     * 
     * @param stepTimesheet -
     *            updated timesheet
     * @param scope -
     *            scope
     * @param loadFromId -
     *            load from id
     * @exception Exception
     *                when error occurs
     */
    private RPMObject load(StepTimesheet stepTimesheet, RPMObjectScope scope, boolean loadFromId) throws Exception
    {
        RPMObject rpmObj = null;
        if (loadFromId)
        {
            StepTimesheet stepTimesheetId = new StepTimesheet();
            // The step timesheet is identified by its parent step and week, not by its own ID.
            stepTimesheetId.setParent(stepTimesheet.getParent());
            stepTimesheetId.setWeekOf(stepTimesheet.getWeekOf());
            rpmObj = loadFromID(stepTimesheetId, scope);
        }
        else
        {
            // The XPath fallback uses the parent activity ID and the week. Only the first match is
            // taken, and null is returned if none is found.
            String path = "/STEPTIMESHEET[activityId='" + stepTimesheet.getParent().getID() + "' and weekOf='"
                    + DateUtil.convertToString(stepTimesheet.getWeekOf()) + "']";
            RPMObject[] rpmObjects = loadFromXpath(path, scope);
            if ((rpmObjects != null) && (rpmObjects.length > 0))
            {
                rpmObj = rpmObjects[0];
            }
        }
        return rpmObj;
    }
}
