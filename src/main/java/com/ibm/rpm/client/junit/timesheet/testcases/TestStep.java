/*
 * Tests the Step timesheet API through ClientTestController. Each test builds a step for the task
 * assignment made in setUp, saves it, reloads it by ID or by XPath, and compares the result with
 * the fixture under one scope. The query tests come in pairs. The filter form "/Step[@x[id=...]]"
 * with a scope must return a Step, while the child form "/Step/@x[id=...]" with a null scope must
 * return the referenced object itself. The delete test makes an approved timesheet and a pending
 * timesheet for two weeks before it makes and deletes a step.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.Step;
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

public class TestStep extends ClientTestController {
    
    /**
     * Scope built once per test in setUp and shared by the insert and update tests; the other
     * tests build their own scopes with different flags.
     */
    private StepScope mainScope = null;
    /**
     * A fresh assignment is saved in setUp for every test, and every step and summary timesheet
     * made here is attached to it.
     */
    private TaskAssignment taskAssignment = null;

    public void setUp() throws Exception {
        logger.info("setUp");
        // The parent setUp runs first, because the fixtures below are created with this controller
        // passed in.
        super.setUp();
        mainScope = StepFixture.createScope(true, true, false, true, false, true);
        taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Passing false makes load go through the XPath query "Step[id='...']" instead of loadFromID.
     */
    public void testInsertWithScopeLoadFromxPath() throws AssertionError, Exception {
        insert(mainScope, false);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        insert(mainScope, true);
    }

    /**
     * Inserts a step first, then updates and rechecks that same step.
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
        update(mainScope, true);
    }
    
    /**
     * The scope is passed to the query so the returned Step carries the resource that the last
     * assertion reads.
     */
    public void testLoadFromXPathWithResource() throws Exception {
        StepScope scope = StepFixture.createScope(true, false, false, true, false, true);
        Step step = insertStep(scope, true);
        // For a resource ID of R1 this builds "/Step[ @resource[id = 'R1']]", which selects steps
        // whose resource matches.
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step[ @resource[id = '").
                append(step.getResource().getID()).append("']]").toString(), scope); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        assertEquals(((Step)objs[0]).getResource().getID(), step.getResource().getID());
    }
    
    /**
     * The child path selects the resource itself rather than the step, so no StepScope is passed.
     */
    public void testLoadChildFromXPath_Resource() throws Exception {
        StepScope scope = StepFixture.createScope(true, false, false, true, false, true);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step/ @resource[id = '").
                append(step.getResource().getID()).append("']").toString(), null); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Resource);
        assertEquals(((Resource)objs[0]).getID(), step.getResource().getID());
    }
    
    public void testLoadFromXPathWithProject() throws Exception {
        // The scope flags differ from the resource test so that the project reference is filled on
        // the inserted and loaded step.
        StepScope scope = StepFixture.createScope(true, false, true, false, false, true);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step[ @project[id = '").
                append(step.getProject().getID()).append("']]").toString(), scope); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        assertEquals(step.getProject().getID(), ((Step)objs[0]).getProject().getID());
    }
    
    public void testLoadChildFromXPath_Project() throws Exception {
        StepScope scope = StepFixture.createScope(true, false, true, false, false, true);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step/ @project[id = '").
                append(step.getProject().getID()).append("']").toString(), null); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof GenericProject);
        assertEquals(step.getProject().getID(), ((GenericProject)objs[0]).getID());
    }
    
    public void testLoadFromXPathWithWorkElement() throws Exception {
        // The work element and task assignment tests share this set of scope flags.
        StepScope scope = StepFixture.createScope(true, false, false, false, true, true);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step[ @workElement[id = '").
                append(step.getWorkElement().getID()).append("']]").toString(), scope); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        assertEquals(step.getWorkElement().getID(), ((Step)objs[0]).getWorkElement().getID());
    }
    
    public void testLoadChildFromXPath_WorkElement() throws Exception {
        StepScope scope = StepFixture.createScope(true, false, false, false, true, true);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step/ @workElement[id = '").
                append(step.getWorkElement().getID()).append("']").toString(), null); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof WorkElement);
        assertEquals(step.getWorkElement().getID(), ((WorkElement)objs[0]).getID());
    }
    
    public void testLoadFromXPathWithTaskAssignment() throws Exception {
        StepScope scope = StepFixture.createScope(true, false, false, false, true, true);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step[ @taskAssignment[id = '").
                append(step.getTaskAssignment().getID()).append("']]").toString(), scope); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        assertEquals(step.getTaskAssignment().getID(), ((Step)objs[0]).getTaskAssignment().getID());
    }
    
    public void testLoadChildFromXPath_TaskAssignment() throws Exception {
        StepScope scope = StepFixture.createScope(true, false, false, false, true, true);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step/ @taskAssignment[id = '").
                append(step.getTaskAssignment().getID()).append("']").toString(), null); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof TaskAssignment);
        assertEquals(step.getTaskAssignment().getID(), ((TaskAssignment)objs[0]).getID());
    }
    
    public void testLoadFromXPathWithTimeCode1() throws Exception {
        // The time code tests use their own flag set, under which both timeCode1 and timeCode2 are
        // read from the inserted step.
        StepScope scope = StepFixture.createScope(true, true, false, false, false, false);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step[@timecode1[id = '").
                append(step.getTimeCode1().getID()).append("']]").toString(), scope); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        assertEquals(step.getTimeCode1().getID(), ((Step)objs[0]).getTimeCode1().getID());
    }
    
    public void testLoadChildFromXPath_TimeCode1() throws Exception {
        StepScope scope = StepFixture.createScope(true, true, false, false, false, false);
        Step step = insertStep(scope, true);
        // The child form drops the square brackets around the attribute, so the query yields
        // TimeCode objects.
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step/@timecode1[id = '").
                append(step.getTimeCode1().getID()).append("']").toString(), null); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof TimeCode);
        assertEquals(step.getTimeCode1().getID(), ((TimeCode)objs[0]).getID());
    }
    
    public void testLoadFromXPathWithTimeCode2() throws Exception {
        StepScope scope = StepFixture.createScope(true, true, false, false, false, false);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step[@timecode2[id = '").
                append(step.getTimeCode2().getID()).append("']]").toString(), scope); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof Step);
        assertEquals(step.getTimeCode2().getID(), ((Step)objs[0]).getTimeCode2().getID());
    }
    
    public void testLoadChildFromXPath_TimeCode2() throws Exception {
        StepScope scope = StepFixture.createScope(true, true, false, false, false, false);
        Step step = insertStep(scope, true);
        RPMObject[] objs = loadFromXpath(new StringBuffer().append("/Step/@timecode2[id = '").
                append(step.getTimeCode2().getID()).append("']").toString(), null); 
        assertNotNull(objs);
        assertTrue(objs[0] instanceof TimeCode);
        assertEquals(step.getTimeCode2().getID(), ((TimeCode)objs[0]).getID());
    }
    
    public void testDeleteStep() throws Exception {
        // compute timesheet weeks
        Calendar week1 = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.TIMESHEET1_WEEK);    
        Calendar week2 = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.TIMESHEET2_WEEK);
        
        // create approved timesheet for week 1
        SummaryTimesheetScope summaryTimesheetScope = SummaryTimesheetFixture.createScope(false, true, false, false, false); 
        // The summary timesheet is saved once by the fixture, and its returned approval status is
        // then edited in place.
        SummaryTimesheet summaryTimesheet1 = SummaryTimesheetFixture.createSaveFixture(taskAssignment, week1, summaryTimesheetScope, true, this);
        TimesheetApprovalStatus approvalStatus = summaryTimesheet1.getApprovalStatus();
        approvalStatus.setApprovalStatus(TimesheetStatus.Approved);
        // The second save with the same scope is what stores the Approved status set just above.
        save(summaryTimesheet1, summaryTimesheetScope);
        
        // create pending timesheet for week 2
        SummaryTimesheetFixture.createSaveFixture(taskAssignment, week2, null, true, this);
           
        // create step
        StepTimesheet timesheet1 = new StepTimesheet();
        // The step's only timesheet points at week 2, the week that was not approved.
        timesheet1.setWeekOf(week2);
        
        StepScope stepScope = StepFixture.createScope(true, false, false, false, false, false);
        // The step is saved with a narrow scope, and only its ID is needed afterwards.
        Step step = StepFixture.createSaveFixture(taskAssignment, stepScope, new StepTimesheet[] {timesheet1}, this);
        // delete
        delete(step);
        // try to find deleted step, which should fail
        boolean deleted = false;
        // Any exception from loadFromID counts as proof that the step is gone. A load that returns
        // normally, even with null, leaves deleted false and fails the assertion.
        try {
            loadFromID(step, null);
        } catch (Exception e) {
            deleted = true;
        }
        assertTrue(deleted);

    }

    /**
     * Same as insertStep but throws away the returned step; the checks inside insertStep are the
     * whole test.
     */
    private void insert(StepScope scope, boolean loadFromId) throws AssertionError, Exception {
        insertStep(scope, loadFromId);
    }

    /**
     * The update starts from a step that has already passed the insert checks, so a failure here
     * points at the update path.
     */
    private void update(StepScope scope, boolean loadFromId) throws AssertionError, Exception {
        Step step = insertStep(scope, loadFromId);
        updateStep(step, scope, loadFromId);
    }

    /**
     * Compares the fixture twice: once with the save response and once with a fresh load. The
     * first check catches values the save response changes, and the second catches values that
     * were not stored. Returns the loaded copy so callers work with server-assigned fields such as
     * the ID.
     */
    private Step insertStep(StepScope scope, boolean loadFromId) throws AssertionError, Exception {
        Step step = StepFixture.createFixture(taskAssignment, scope, null, this); 
        SingleResult result = save(step, scope);
        Step returnedStep = (Step)result.getRpmObject();
        StepFixture.compare(step, returnedStep, scope);
        // The save result, not the local fixture, is reloaded, because only it is known to carry
        // the ID.
        returnedStep = (Step)load(returnedStep, scope, loadFromId);
        StepFixture.compare(step, returnedStep, scope);
        return returnedStep;
    }

    private void updateStep(Step step, StepScope scope, boolean loadFromId) throws AssertionError, Exception {
        // step is reassigned to the object updateFixture returns, so the expected values compared
        // below are the updated ones.
        step = StepFixture.updateFixture(step, scope, this);
        SingleResult result = save(step, scope);
        Step returnedStep = (Step)result.getRpmObject();
        StepFixture.compare(step, returnedStep, scope);
        // Reloads by the same route as the insert so both phases test one load method.
        returnedStep = (Step)load(returnedStep, scope, loadFromId);
        StepFixture.compare(step, returnedStep, scope);
    }

    /**
     * Loads a step either by ID or by an XPath match on its ID. Returns null when the query finds
     * nothing, and that null then reaches the caller's cast and compare.
     */
    private RPMObject load(Step step, StepScope scope, boolean loadFromId) throws Exception {
        RPMObject object = null;
        if(loadFromId) {
            // A new Step holding only the ID is sent, so the loaded values cannot come from fields
            // already set on the passed step.
            RPMObject obj = new Step(); 
            obj.setID(step.getID());
            object = loadFromID(obj, scope); 
        } else {
            // For a step with ID 42 this queries "Step[id='42']". The path has no leading slash,
            // unlike the tests' queries.
            RPMObject[] objs = loadFromXpath(new StringBuffer().append("Step[id='").append(step.getID()).append("']").toString(), scope);
            if (objs != null && objs.length > 0) { 
                // Only the first match is used; an ID query is expected to match at most one step.
                object = objs[0]; 
            }
        }
        return object;
    }
}
