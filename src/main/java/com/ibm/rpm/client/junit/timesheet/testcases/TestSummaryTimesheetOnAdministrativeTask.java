package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultAdministrativeTaskFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;

/**
 * Summary timesheet test case on administrative task assignment
 */
public class TestSummaryTimesheetOnAdministrativeTask extends ClientTestController {

    /**
     * Main scope
     */
    private SummaryTimesheetScope mainScope = new SummaryTimesheetScope();

    /**
     * Final summary timesheet to be modified
     */
    private SummaryTimesheet finalSt = null;

    /**
     * Administativ task asignment
     */
    AdministrativeTaskAssignment administativeTaskAssignment = null;

    /**
     * @throws java.lang.Exception
     * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
     */
    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();

        // create a standard scope
        mainScope = SummaryTimesheetFixture.createScope(true, true, false, true, false);

        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setParent(new PoolScope());
        resourceScope.setCalendar(new CalendarScope());
        resourceScope.setAdministrativeTaskAssignments(true);
        Resource resource = ResourceFixture.createSaveFixture(resourceScope, this);

        Pool parentPool = (Pool) resource.getParent();
        // Creating a default administrative task on the resource's pool is what gives the resource
        // an administrative task assignment after the reload.
        DefaultAdministrativeTaskFixture.createSaveFixture(parentPool, this);

        resource = (Resource) loadFromID(resource, resourceScope);
        // Only the first assignment is used; an empty array here would throw, so setUp depends on
        // the fixture above having created one.
        administativeTaskAssignment = resource.getAdministrativeTaskAssignments()[0];
    }

    /**
     * @throws java.lang.Exception
     * @see com.ibm.rpm.client.junit.ClientTestController#tearDown()
     */
    public void tearDown() throws Exception {
        try {
            // A submitted timesheet is first moved to Rejected because its hours are reset and
            // saved in the next step.
            if (finalSt != null) {
                // first set the approval status to rejected, in case the
                // summary timesheet has a submitted approval status
                SummaryTimesheetScope scope = new SummaryTimesheetScope();
                scope.setApprovalStatus(new TimesheetApprovalStatusScope());

                // The reload uses a scope with approval status so getApprovalStatus reflects the
                // stored state rather than the object in memory.
                finalSt = (SummaryTimesheet) load(finalSt, scope, true);
                if (finalSt.getApprovalStatus() != null
                        && finalSt.getApprovalStatus().getApprovalStatus() == TimesheetStatus.Submitted) {
                    finalSt.getApprovalStatus().setApprovalStatus(TimesheetStatus.Rejected);
                    save(finalSt, scope);
                }
            }
            // Every regular and special hour is cleared and saved so the resource's week is left
            // without actuals for later tests.
            if (finalSt != null){
                finalSt.setRegularMonday(null);
                finalSt.setRegularTuesday(null);
                finalSt.setRegularWednesday(null);
                finalSt.setRegularThursday(null);
                finalSt.setRegularThursday(null);
                finalSt.setRegularFriday(null);
                finalSt.setRegularSaturday(null);
                finalSt.setRegularSunday(null);
                finalSt.setSpecialMonday(null);
                finalSt.setSpecialTuesday(null);
                finalSt.setSpecialWednesday(null);
                finalSt.setSpecialThursday(null);
                finalSt.setSpecialThursday(null);
                finalSt.setSpecialFriday(null);
                finalSt.setSpecialSaturday(null);
                finalSt.setSpecialSunday(null);
                // Any failure in cleanup is only printed, so super.tearDown always runs.
                save(finalSt,null);
            }
            
        } catch (Exception e) {
            // print error
            e.printStackTrace();
        }
        super.tearDown();
    }

    /**
     * Test insert an load summary timesheet with different scopes
     * <ul>
     * <li>load from ID</li>
     * </ul>
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        insert(mainScope, true);
    }

    /**
     * Modify and insert of summary timesheet with different scopes
     * <ul>
     * <li>load from ID</li>
     * </ul>
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
        update(mainScope, true);
    }

    /**
     * XPath search for SummaryTimesheet based on its resource
     * 
     * @throws Exception
     */
    public void testLoadFromXPathWithResource() throws Exception {

        // Create scope
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope(false, false, false,
            true, false);

        // Insert a SummaryTimesheet
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet(scope, true);

        // Do the resource XPath search
        RPMObject[] objs = loadFromXpath("/SummaryTimesheet[weekOf='"
            + DateUtil.convertToString(summaryTimesheet.getWeekOf()) + "' and @resource[id " +
                "= '" + summaryTimesheet.getResource().getID() + "']]", scope);
        // Verify
        assertNotNull(objs);
        // Only the first match is checked; an empty array would throw here, not fail the
        // assertion.
        assertTrue(objs[0] instanceof SummaryTimesheet);
        assertEquals(((SummaryTimesheet) objs[0]).getResource().getID(), summaryTimesheet
            .getResource().getID());
    }

    /**
     * Test insert with a given scope and load from id option
     * 
     * @param scope
     * @param loadFromId
     * @throws AssertionError
     * @throws Exception
     */
    private void insert(SummaryTimesheetScope scope, boolean loadFromId) throws AssertionError,
        Exception {
        insertSummaryTimesheet(scope, loadFromId);
    }

    /**
     * Test insert and modify with a given scope and load from id option
     * 
     * @param scope
     * @throws AssertionError
     * @throws Exception
     */
    private void update(SummaryTimesheetScope scope, boolean loadFromId) throws AssertionError,
        Exception {
        // insert and update
        SummaryTimesheet summaryTimesheet = insertSummaryTimesheet(scope, loadFromId);
        updateSummaryTimesheet(summaryTimesheet, scope, loadFromId);
    }

    /**
     * Test insert and compare the summary timesheet object with different scopes
     * 
     * @param scope
     * @param loadFromId
     * @throws AssertionError
     * @throws Exception
     */
    private SummaryTimesheet insertSummaryTimesheet(SummaryTimesheetScope scope,
        boolean loadFromId) throws AssertionError, Exception {
        SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createFixture(
            administativeTaskAssignment, null, scope, true, this);

        // insert
        SingleResult result = save(summaryTimesheet, scope);
        // finalSt is set right after the first save so tearDown can clean up even if the
        // comparisons below fail.
        SummaryTimesheet returnedSummaryTimesheet = (SummaryTimesheet) result.getRpmObject();
        // for cleanup operation
        finalSt = returnedSummaryTimesheet;

        // compare
        SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);

        // reload the summary timesheet and verify
        returnedSummaryTimesheet = (SummaryTimesheet) load(returnedSummaryTimesheet, scope,
            loadFromId);
        // Comparing after a reload checks what the server stored, not just what the save call
        // returned.
        SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);

        return returnedSummaryTimesheet;
    }

    /**
     * Update <b>SummaryTimesheet</b> with given scope and loadFromID flag
     * 
     * @param summaryTimesheet
     * @param scope
     * @param loadFromId
     * @throws AssertionError
     * @throws Exception
     */
    private void updateSummaryTimesheet(SummaryTimesheet summaryTimesheet,
        SummaryTimesheetScope scope, boolean loadFromId) throws AssertionError, Exception {
        // update with fixture
        summaryTimesheet = SummaryTimesheetFixture.updateFixture(summaryTimesheet, scope, true,
            this);

        // update the timesheet
        SingleResult result = save(summaryTimesheet, scope);
        SummaryTimesheet returnedSummaryTimesheet = (SummaryTimesheet) result.getRpmObject();
        SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);

        // reload the summary timesheet and verify
        returnedSummaryTimesheet = (SummaryTimesheet) load(returnedSummaryTimesheet, scope,
            loadFromId);

        // compare
        SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);
    }

    /**
     * Load summary timesheet helper
     * 
     * @param summaryTimesheet
     * @param scope
     * @param loadFromId
     * @return the loaded summary timesheet, or null if none was found
     * @throws Exception
     */
    private RPMObject load(SummaryTimesheet summaryTimesheet, SummaryTimesheetScope scope,
        boolean loadFromId) throws Exception {
        RPMObject object = null;
        // Load from ID identifies a summary timesheet by its task assignment and week of, so only
        // those two fields are copied into the probe object.
        if (loadFromId) {
            // load via load from id
            SummaryTimesheet obj = new SummaryTimesheet();
            obj.setTaskAssignment(summaryTimesheet.getTaskAssignment());
            obj.setWeekOf(summaryTimesheet.getWeekOf());
            object = loadFromID(obj, scope);
        } else {
            // load via xpath
            RPMObject[] objs = loadFromXpath("/SummaryTimesheet[weekOf='"
                + DateUtil.convertToString(summaryTimesheet.getWeekOf())
                + "' and @taskassignment[id = '"
                + summaryTimesheet.getTaskAssignment().getID() + "']]", scope);
            // The XPath search may find nothing; null is then returned and the caller's comparison
            // is left to handle it.
            if (objs != null && objs.length > 0) {
                object = objs[0];
            }
        }
        return object;
    }
}
