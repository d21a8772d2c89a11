/*
 * Tests saving and loading summary timesheets booked against a personal task, using a helper
 * resource's personal project. setUp saves a resource with one personal task and keeps its first
 * personal task assignment, which every inserted timesheet uses. Each test goes through
 * insertSummaryTimesheet, which saves a fixture, loads it back and compares it. The last saved
 * timesheet is kept in finalSt so that tearDown can reject it if it is still submitted, then clear
 * its hours.
 */
package com.ibm.rpm.client.junit.timesheet.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.PersonalTaskFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;

public class TestSummaryTimesheetOnPersonalTask extends ClientTestController {
 /**
  * Replaced in setUp by a fixture-built scope, so the initial empty scope is never used by a test.
  */
 private SummaryTimesheetScope  mainScope       = new SummaryTimesheetScope();

  /**
   * Set right after each save and before any compare, so tearDown still cleans up when an
   * assertion fails.
   */
  private SummaryTimesheet       finalSt         = null;

  PersonalTaskAssignment personalTaskAssignment = null;

  public void setUp() throws Exception {
      logger.info("setUp");
      super.setUp();
      mainScope = SummaryTimesheetFixture.createScope(true, true, false, true,false);
      ResourceScope resourceScope = new ResourceScope();
      resourceScope.setCalendar(new CalendarScope());
      PersonalProjectScope pps = new PersonalProjectScope();
      pps.setPersonalTasks(true);
      resourceScope.setPersonalProject(pps);
      // The scope includes the calendar and the personal project with its tasks, so the returned
      // resource carries a personal project to attach a task to.
      Resource resource = ResourceFixture.createSaveFixture(resourceScope, this);
      PersonalTask personalTask = PersonalTaskFixture.createFixture(resource
          .getPersonalProject(), this);
      resource.getPersonalProject().setPersonalTasks(new PersonalTask[]{personalTask});
      // Asking for personal task assignments before the second save makes the returned resource
      // include the assignment created for the new task.
      resourceScope.setPersonalTaskAssignments(true);
      resource = (Resource) save(resource, resourceScope).getRpmObject();
      // Assumes the save produced at least one assignment; an empty array would make setUp throw.
      personalTaskAssignment = resource.getPersonalTaskAssignments()[0];
  }

  public void tearDown() throws Exception {
      try {
          if (finalSt != null) {
              SummaryTimesheetScope scope = new SummaryTimesheetScope();
              scope.setApprovalStatus(new TimesheetApprovalStatusScope());
              // Reloads by task assignment and week so the approval status reflects the stored
              // state, not the copy kept in memory.
              finalSt = (SummaryTimesheet) load(finalSt, scope, true);
              // The status is changed from Submitted to Rejected and saved before the hour fields
              // are cleared and saved in a separate call.
              if (finalSt.getApprovalStatus() != null
                      && finalSt.getApprovalStatus().getApprovalStatus() == TimesheetStatus.Submitted) {
                  finalSt.getApprovalStatus().setApprovalStatus(TimesheetStatus.Rejected);
                  save(finalSt, scope);
              }
          }
          if (finalSt != null) {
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
              // Saved with a null scope, so only the timesheet's own fields (the cleared hours)
              // are sent.
              save(finalSt, null);
          }
      } catch (Exception e) {
          // Cleanup errors are printed rather than rethrown, so super.tearDown still runs.
          e.printStackTrace();
      }
      super.tearDown();
  }

  // Insert and Load Summary Timesheet Tests
  public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
      insert(mainScope, true);
  }

  // Update and Load Summary Timesheet Tests
  public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
      update(mainScope, true);
  }

  public void testLoadFromXPathWithResource() throws Exception {
      SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope(false, false, false, true,false);
      SummaryTimesheet summaryTimesheet = insertSummaryTimesheet(scope, true);
      // Builds a query such as "/SummaryTimesheet[weekOf='<week>' and @resource[id = '<id>']]",
      // with the week text taken from DateUtil.convertToString.
      RPMObject[] objs = this.loadFromXpath(new StringBuffer(
              "/SummaryTimesheet[weekOf='").append(
              DateUtil.convertToString(summaryTimesheet.getWeekOf())).append(
              "' and @resource[id = '").append(summaryTimesheet.getResource().getID()).append(
              "']]").toString(), scope);
      assertNotNull(objs);
      // Assumes the query returned at least one object.
      assertTrue(objs[0] instanceof SummaryTimesheet);
      assertEquals(((SummaryTimesheet) objs[0]).getResource().getID(), summaryTimesheet.getResource()
              .getID());
  }

  private void insert(SummaryTimesheetScope scope, boolean loadFromId) throws AssertionError,
          Exception {

      insertSummaryTimesheet(scope, loadFromId);
  }

  private void update(SummaryTimesheetScope scope, boolean loadFromId) throws AssertionError,
          Exception {

      // The timesheet from the insert step, already reloaded and compared, is the starting point
      // for the update.
      SummaryTimesheet summaryTimesheet = insertSummaryTimesheet(scope, loadFromId);
      updateSummaryTimesheet(summaryTimesheet, scope, loadFromId);
  }

  private SummaryTimesheet insertSummaryTimesheet(SummaryTimesheetScope scope, boolean loadFromId)
          throws AssertionError, Exception {

      SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createFixture(
              personalTaskAssignment, null, scope, true, this);

      SingleResult result = save(summaryTimesheet, scope);
      SummaryTimesheet returnedSummaryTimesheet = (SummaryTimesheet) result.getRpmObject();
      finalSt = returnedSummaryTimesheet;

      // The first compare checks the object returned by save; the second checks a fresh load, so
      // both the save response and the stored data are verified.
      SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);

      returnedSummaryTimesheet = (SummaryTimesheet) load(returnedSummaryTimesheet, scope, loadFromId);

      SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);

      return returnedSummaryTimesheet;
  }

  private void updateSummaryTimesheet(SummaryTimesheet summaryTimesheet,
          SummaryTimesheetScope scope, boolean loadFromId) throws AssertionError, Exception {

      // updateFixture returns the changed timesheet, and that returned object is what is saved and
      // used as the expected value.
      summaryTimesheet = SummaryTimesheetFixture
              .updateFixture(summaryTimesheet, scope, true, this);
      SingleResult result = save(summaryTimesheet, scope);
      SummaryTimesheet returnedSummaryTimesheet = (SummaryTimesheet) result.getRpmObject();

      SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);

      returnedSummaryTimesheet = (SummaryTimesheet) load(returnedSummaryTimesheet, scope, loadFromId);

      SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);
  }

  private RPMObject load(SummaryTimesheet summaryTimesheet, SummaryTimesheetScope scope,
          boolean loadFromId) throws Exception {
      RPMObject object = null;
      if (loadFromId) {
          // The key object carries only the task assignment and week, which are the fields used to
          // look up the timesheet by ID.
          SummaryTimesheet obj = new SummaryTimesheet();
          obj.setTaskAssignment(summaryTimesheet.getTaskAssignment());
          obj.setWeekOf(summaryTimesheet.getWeekOf());
          object = loadFromID(obj, scope);
      } else {
          RPMObject[] objs = loadFromXpath(new StringBuffer(
                  "/SummaryTimesheet[weekOf='").append(
                  DateUtil.convertToString(summaryTimesheet.getWeekOf())).append(
                  "' and @taskassignment[id = '").append(
                  summaryTimesheet.getTaskAssignment().getID()).append("']]").toString(), scope);
          // Returns null when the query matches nothing; the caller's compare then receives null.
          if (objs != null && objs.length > 0) {
              object = objs[0];
          }
      }
      return object;
  }

}
