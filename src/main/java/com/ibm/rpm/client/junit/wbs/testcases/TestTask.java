/*
 * Tests saving and reloading tasks through the inherited test controller's save and load helpers,
 * checking what comes back against what was sent. The percentage-duration tests give a task
 * proposed and plan schedule dates, save it, reload it by XPath, and assert on the stored
 * percentage and the actual duration derived from it. The insert and update tests go through
 * insertTask, which saves, compares, reloads and compares again; updateTask builds on insertTask.
 * The close test saves a task in a closed state, then reloads it by ID and by an XPath filter on
 * the closing fields.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.GregorianCalendar;

public class TestTask extends AbstractTestWorkElement {

    /**
     * setUp builds this scope once per test from the fixture helper's flag list; only the scoped
     * insert and update tests use it, while the others pass null or build their own scope.
     */
    private WorkElementScope mainScope = null;

    public void setUp() throws Exception {
        // set up controller
        super.setUp();

        // setup main scope
        mainScope = WorkElementFixture.createScope(new Task(), true, true, false,
                false, false, false, false, false,
                false, false, false, false, false,
                false, false);
    }

    public void testUpdatePercentDC() throws Exception {
        WorkElementScope scope = new WorkElementScope();
        scope.setParent(new WorkElementScope());

        // prepare test data
        Task task = (Task) WorkElementFixture.createSaveFixture(new Task(), scope, this);

        // Schedule dates are switched on only after the fixture has been created and saved, so
        // they apply to the second save and the XPath reload, which carry the proposed and plan
        // dates set below.
        scope.setScheduleDates(true);

        // Proposed and plan dates both start now but differ in length, 4000 against 3000 minutes;
        // the test only checks that the 34.5 percent value survives the round trip unchanged.
        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(4000));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(3000));

        task.setProposedDate(proposedDate);
        task.setPlanDate(planDate);
        task.setPercentageDurationCompleted(new Double(34.5));

        save(task, scope);

        // reload and check
        RPMObject[] rpmObjects = loadFromXpath("/Task[id='" + task.getID() + "']",
                scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);
        Task reloadedTask = (Task) rpmObjects[0];
        logger.debug("%DC after reload: " + reloadedTask.getPercentageDurationCompleted());
        assertEquals(reloadedTask.getPercentageDurationCompleted(), new Double(34.5));
    }

    public void testModifyPercentDCUpdateActualDuration() throws Exception {
        WorkElementScope scope = new WorkElementScope();
        scope.setParent(new WorkElementScope());

        // prepare test data
        Task task = (Task) WorkElementFixture.createSaveFixture(new Task(), scope, this);

        scope.setScheduleDates(true);

        WbsScheduleDate proposedDate = new WbsScheduleDate();
        proposedDate.setStartDate(new GregorianCalendar());
        proposedDate.setDurationInMinutes(new Integer(2400));

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(new GregorianCalendar());
        planDate.setDurationInMinutes(new Integer(2400));

        task.setProposedDate(proposedDate);
        task.setPlanDate(planDate);
        task.setPercentageDurationCompleted(new Double(20.0));

        save(task, scope);

        // reload and check
        RPMObject[] rpmObjects = loadFromXpath("/Task[id='" + task.getID() + "']",
                scope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof Task);
        Task reloadedTask = (Task) rpmObjects[0];
        logger.debug("%DC after reload: " + reloadedTask.getPercentageDurationCompleted());
        assertEquals(reloadedTask.getPercentageDurationCompleted(), new Double(20.0));
        // With a 2400 minute plan, 20 percent duration completed gives 2400 × 0.20 = 480 minutes,
        // which is the actual duration the reload is expected to hold.
        assertEquals(reloadedTask.getActualDate().getDurationInMinutes(), new Integer(480));
    }

    /**
     * Insert function.
     *
     * @param scope
     * @return object on which earlier in the method made changes are present
     * @throws Exception
     */
    private Task insertTask(WorkElementScope scope, boolean loadFromId) throws Exception {
        // The fixture is built but not yet stored; save returns the stored copy, which is compared
        // with the local one before any reload takes place.
        Task task = (Task) WorkElementFixture.createFixture(new Task(), scope, this);
        SingleResult result = save(task, scope);
        Task returnedTask = (Task) result.getRpmObject();
        WorkElementFixture.compare(task, returnedTask, scope);

        // Reloads by ID when loadFromId is true and through XPath otherwise, then compares again
        // so both the save result and the persisted state must match the fixture; a reference ID
        // must have been assigned by this point.
        returnedTask = (Task) load(returnedTask, scope, loadFromId);
        WorkElementFixture.compare(task, returnedTask, scope);
        assertNotNull(returnedTask.getReferenceID());

        return returnedTask;
    }

    /**
     * Update function.
     *
     * @param scope
     * @throws AssertionError
     * @throws Exception
     */
    private void updateTask(WorkElementScope scope, boolean loadFromId) throws AssertionError, Exception {
        Task task = insertTask(scope, loadFromId);
        // The task passed on has already been inserted and reloaded, so the inherited update
        // helper starts from persisted values; the two trailing 1 arguments are passed through as
        // they stand.
        task = (Task) updateWorkElementFields(task, scope, loadFromId, 1, 1);
    }

    /**
     * Insert object with no scope to repository and reload it from XPath string.
     *
     * @throws Exception
     * @throws AssertionError
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
        insertTask(null, false);
    }

    /**
     * Insert object with no scope to repository and reload it from ID.
     *
     * @throws Exception
     * @throws AssertionError
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
        insertTask(null, true);
    }

    /**
     * Insert object with specified scope to repository.
     *
     * @throws Exception
     * @throws AssertionError
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        insertTask(mainScope, true);
    }

    /**
     * Update object without scope and load it from ID.
     *
     * @throws Exception
     * @throws AssertionError
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
        updateTask(null, true);
    }

    /**
     * Update object with given scope and load it from ID.
     *
     * @throws Exception
     * @throws AssertionError
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
        updateTask(mainScope, true);
    }

    public void testCloseTask() throws AssertionError, Exception {
        // Create scope.
        WorkElementScope scope = new WorkElementScope();
        // State is requested in this scope so that the comparison after the reload also covers the
        // closed state set on the fixture.
        scope.setState(true);

        // Create test fixture
        Task task = (Task) WorkElementFixture.createFixture(new Task(), null, this);
        task.setState(DatafieldFixture.createClosedTaskState());

        // Save the test fixture
        SingleResult result = save(task, scope);
        Task returnedTask = (Task) result.getRpmObject();

        // Reload & compare
        returnedTask = (Task) load(returnedTask, scope, true);
        WorkElementFixture.compare(task, returnedTask, scope);
        // The test never sets the closing date or name itself, so non-null values here come from
        // saving a task in the closed state.
        assertNotNull(returnedTask.getClosedByDate());
        assertNotNull(returnedTask.getClosedByName());
        assertNotNull(returnedTask.getReferenceID());

        // Reload & compare
        RPMObject[] loadedResult =
                loadFromXpath("/Task[@id='" + returnedTask.getID() +
                        "' and @closedByDate='" + DateUtil.convertToString(returnedTask.getClosedByDate()) +
                        "' and @closedByName='" + returnedTask.getClosedByName() + "']", null);
        assertNotNull(loadedResult);
        assertNotNull(loadedResult[0]);
        WorkElementFixture.compare(task, (Task) loadedResult[0], scope);
    }
}
