/*
 * Tests inserting, updating and loading timesheet approval statuses for a summary timesheet. setUp
 * saves a task assignment, picks a week within it, saves a summary timesheet for that week and
 * enables web services API use for the assigned resource. Each insert builds a status from that
 * timesheet, resource and week, submits it through the fixture, then compares both the save result
 * and a reload. The update path also runs the status through approve, reject and resubmit,
 * reloading and comparing after each step. Several tests then query the inserted status by XPath
 * on resource, project and week.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetApprovalStatusFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

public class TestTimesheetApprovalStatus extends ClientTestController {
    
    /**
     * Filled in setUp by a fixture-built scope; tests passing null use no scope at all.
     */
    private TimesheetApprovalStatusScope mainScope = null;
    
    private Resource resource = null;

    /**
     * Chosen in setUp from the assignment's start date, and used both as the timesheet week and
     * the status week.
     */
    private Calendar weekOf = null;

    private TaskAssignment taskAssignment = null;
    
    SummaryTimesheet summaryTimesheet = null;

    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        mainScope = TimesheetApprovalStatusFixture.createScope(true, true, true);
        // create task assignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false,
                false, false);
        taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
        // CURRENT_WEEK is passed to getValidWeekOf together with the assignment's start date to
        // pick the week.
        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
      // create summary timesheet fixture
        SummaryTimesheetScope timesheetScope = SummaryTimesheetFixture.createScope(true, false, false, false, false);
        // The saved summary timesheet becomes the parent of every approval status these tests
        // insert.
        summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf, timesheetScope, true, this);
        // Assumes the task assignment's parent is a ResourceTaskAssignment; any other parent type
        // makes this cast throw.
        resource = ((ResourceTaskAssignment)taskAssignment.getParent()).getResource();
        resource.getResourceSecurityRights().setCanUseWebServicesAPI(Boolean.TRUE);
        // Saved with a null scope, and the returned resource replaces the local one before any
        // status refers to it.
        resource = (Resource) save(resource, null).getRpmObject();
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    // Insert and Load Timesheet Approval Status Tests
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
        insert(null, false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
        insert(null, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
        insert(mainScope, true);
    }

    // Update and Load Timesheet Approval Status Tests
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
        update(null, true);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
        update(mainScope, true);
    }

    public void testLoadFromXpathWithResource() throws Exception {
        TimesheetApprovalStatus status = insertTimesheetApprovalStatus(mainScope, true);
        String xpath =  new StringBuffer(
        "/TimesheetApprovalStatus[ @resource[id = '").append(status.getResource().getID()).append("']]").toString();
        loadFromXpathAndValidate(xpath);
    }
    
    public void testLoadFromXpathWithProject() throws Exception {
        TimesheetApprovalStatus status = insertTimesheetApprovalStatus(mainScope, true);
        String xpath =  new StringBuffer(
        "/TimesheetApprovalStatus[ GenericProject[id = '").append(status.getProject().getID()).append("']]").toString();
        loadFromXpathAndValidate(xpath);
    }
    
    public void testLoadFromXpathWithProjectAndResource() throws Exception {
        TimesheetApprovalStatus status = insertTimesheetApprovalStatus(mainScope, true);
        String xpath =  new StringBuffer(
        "/TimesheetApprovalStatus[@resource[@id= '").append(status.getResource().getID()).append("'] and " +
        		"GenericProject[@id = '").append(status.getProject().getID()).append("']]").toString();
        loadFromXpathAndValidate(xpath);
        
        xpath =  new StringBuffer(
        "/TimesheetApprovalStatus[@resource[@username= '").append(status.getResource().getUserName()).append("']" +
                " and GenericProject[@name = '").append(((GenericProject)status.getProject()).getName()).append("']]").toString();
        loadFromXpathAndValidate(xpath);
    }
    
    public void testLoadFromXpathWithProjectAndResourceAndWeekOf() throws Exception {
        TimesheetApprovalStatus status = insertTimesheetApprovalStatus(mainScope, true);
        // Builds the week as month/day/year. Calendar.MONTH counts from zero, so a value of 2
        // gives month 3. The day comes from the status's week while the month and year come from
        // the field.
        String weekOfValue = new StringBuffer().append(weekOf.get(Calendar.MONTH) + 1).append("/")
        									.append(status.getWeekOf().get(Calendar.DATE)).append("/").append(weekOf.get(Calendar.YEAR)).toString();
        String xpath =  new StringBuffer(
        "/TimesheetApprovalStatus[@resource[@id= '").append(status.getResource().getID()).append("']" +
                " and GenericProject[@id = '").append(status.getProject().getID()).append("']"+
                " and @weekOf = '").append(weekOfValue).append("']").toString();
        loadFromXpathAndValidate(xpath);
    }

    private void loadFromXpathAndValidate(String xpath) throws AssertionError, Exception {
        // Uses the field scope rather than a test's scope, and only checks that the first result
        // is a TimesheetApprovalStatus, which assumes at least one match.
        RPMObject objs[] = this.loadFromXpath(xpath, mainScope);
        assertNotNull(objs);
        assertTrue(objs[0] instanceof TimesheetApprovalStatus);
    }
    
    private void insert(TimesheetApprovalStatusScope scope, boolean loadFromId)
            throws AssertionError, Exception {

        insertTimesheetApprovalStatus(scope, loadFromId);
    }

    private void update(TimesheetApprovalStatusScope scope, boolean loadFromId)
            throws AssertionError, Exception {

        TimesheetApprovalStatus appStatus = insertTimesheetApprovalStatus(scope,
                loadFromId);
        updateTimesheetApprovalStatus(appStatus, scope, loadFromId);
    }

    private TimesheetApprovalStatus insertTimesheetApprovalStatus(TimesheetApprovalStatusScope scope, boolean loadFromId)
            throws AssertionError, Exception {
        
        TimesheetApprovalStatus appStatus = new TimesheetApprovalStatus();
        
        // Parent, resource and week are set here, then passed to submitTimesheetAndSave, whose
        // returned status is compared against this expected object.
        appStatus.setParent(summaryTimesheet);
        appStatus.setResource(resource);
        appStatus.setWeekOf(weekOf);
        
        TimesheetApprovalStatus returnedAppStatus = TimesheetApprovalStatusFixture.submitTimesheetAndSave(appStatus, scope, true, this);
        TimesheetApprovalStatusFixture.compare(appStatus, returnedAppStatus, scope);

        returnedAppStatus = (TimesheetApprovalStatus) load(returnedAppStatus, scope, loadFromId);

        TimesheetApprovalStatusFixture.compare(appStatus, returnedAppStatus, scope);

        return returnedAppStatus;
    }

    private void updateTimesheetApprovalStatus(TimesheetApprovalStatus appStatus,
            TimesheetApprovalStatusScope scope, boolean loadFromId) throws AssertionError,
            Exception {

        // The fixture changes appStatus in place, so the same object is both saved and used as the
        // expected value.
        TimesheetApprovalStatusFixture.updateFixture(appStatus);
        SingleResult result = save(appStatus, scope);
        TimesheetApprovalStatus returnedAppStatus = (TimesheetApprovalStatus) result.getRpmObject();

        TimesheetApprovalStatusFixture.compare(appStatus, returnedAppStatus, scope);

        returnedAppStatus = (TimesheetApprovalStatus) load(returnedAppStatus, scope, loadFromId);

        TimesheetApprovalStatusFixture.compare(appStatus, returnedAppStatus, scope);
        
        // After the update, the status is approved, rejected and submitted again; each state is
        // reloaded and compared with the object the fixture saved.
        TimesheetApprovalStatus savedAppStatus = TimesheetApprovalStatusFixture.approveTimesheetAndSave(returnedAppStatus, scope, this);
        TimesheetApprovalStatus loadedAppStatus =(TimesheetApprovalStatus)load(savedAppStatus, scope, loadFromId);
        TimesheetApprovalStatusFixture.compare(savedAppStatus, loadedAppStatus, scope);
        
        savedAppStatus = TimesheetApprovalStatusFixture.rejectTimesheetAndSave(savedAppStatus, scope, this);        
        loadedAppStatus = (TimesheetApprovalStatus)load(savedAppStatus, scope, loadFromId);
        TimesheetApprovalStatusFixture.compare(savedAppStatus, loadedAppStatus, scope);
        
        // Passes false where the insert step passed true to the same fixture method.
        savedAppStatus = TimesheetApprovalStatusFixture.submitTimesheetAndSave(savedAppStatus, scope, false, this);        
        loadedAppStatus = (TimesheetApprovalStatus)load(savedAppStatus, scope, loadFromId);
        TimesheetApprovalStatusFixture.compare(savedAppStatus, loadedAppStatus, scope);
    }

    private RPMObject load(TimesheetApprovalStatus appStatus,
            TimesheetApprovalStatusScope scope, boolean loadFromId) throws Exception {
        RPMObject object = null;
        if (loadFromId) {
            TimesheetApprovalStatus obj = new TimesheetApprovalStatus();
            // The key object carries the ID, the resource and the week; the scope decides which
            // related data loadFromID returns.
            obj.setID(appStatus.getID());
            obj.setResource(appStatus.getResource());
            obj.setWeekOf(appStatus.getWeekOf());
            object = loadFromID(obj, scope);
        } else {
            RPMObject[] objs = loadFromXpath(new StringBuffer("/TimesheetApprovalStatus[" +
            		"@resource[Id='").append(appStatus.getResource().getID()).append("'] and " +
            		"GenericProject[Id='").append(appStatus.getID()).append("'] and " +
            				"weekOf='").append(DateUtil.convertToString(appStatus.getWeekOf())).append("']").toString(), scope);
            // Returns null when the query matches nothing; the caller's compare then receives
            // null.
            if (objs != null && objs.length > 0) {
                object = objs[0];
            }
        }
        return object;
    }
}
