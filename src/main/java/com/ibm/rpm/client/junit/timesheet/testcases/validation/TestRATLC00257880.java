package com.ibm.rpm.client.junit.timesheet.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

public class TestRATLC00257880 extends GenericValidation
{
  
  /**
   * Fields rather than locals, reassigned by each test; every test creates its own fixtures, so no
   * state carries over between tests.
   */
  private SummaryTimesheet summaryTimesheet = null;
  private TaskAssignment taskAssignment = null;
  
  /**
   * Creates/Saves a TaskAssignment and a SummaryTimesheet for it, then saves the
   * SummaryTimesheet with new worked hours and a zero EETC; the saved EETC must not be 0.
   * 
   * @throws AssertionError
   * @throws Exception
   */
  public void testZeroEETCWithNewActuals() throws AssertionError, Exception
  {
    taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
    assertNotNull(taskAssignment);
    
    // The week is derived from the assignment start date, keeping the timesheet inside the
    // assignment's period.
    Calendar weekOf = TimesheetTestUtil
        .getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.TIMESHEET1_WEEK);
    
    summaryTimesheet = SummaryTimesheetFixture.createSaveFixture
                                            (taskAssignment, weekOf, null, false, this);
    assertNotNull(summaryTimesheet);
    assertNotNull(summaryTimesheet.getTaskAssignment());
    
    //updating the summary timesheet
    taskAssignment = (TaskAssignment)summaryTimesheet.getTaskAssignment();
    
    // worked hours are set, but the eetc is 0 and the actuals are cleared
    TimesheetTestUtil.setWorkedHours(summaryTimesheet, 5, 0);
    // Zero EETC together with cleared actual work is the case under test; the save must not keep
    // the zero.
    taskAssignment.setEETCHours(new Double(0));
    taskAssignment.setActualWork(null);
    summaryTimesheet.setTaskAssignment(taskAssignment);
        
    // The returned object replaces the local one, so the assertions below read values as saved by
    // the server.
    summaryTimesheet = (SummaryTimesheet)saveMustSucceed(summaryTimesheet, 
                                          summaryTimesheet.getClass(), null);
    
    assertNotNull(summaryTimesheet);
    assertNotNull(summaryTimesheet.getTaskAssignment());
       
    taskAssignment = (TaskAssignment)summaryTimesheet.getTaskAssignment();
    assertNotNull(taskAssignment.getEETCHours());
    // The server is expected to replace the submitted zero with a nonzero estimate once worked
    // hours exist; an exact zero here fails the test.
    assertTrue(taskAssignment.getEETCHours().doubleValue() != 0);    
  }
  
  /**
   * Creates/Saves a TaskAssignment and a SummaryTimesheet for it including some worked
   * hours, then saves the SummaryTimesheet with a zero EETC; the saved EETC must not be 0.
   * 
   * @throws AssertionError
   * @throws Exception
   */
  public void testZeroEETCWithActualsAlreadyPresent() throws AssertionError, Exception
  {
    taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
    assertNotNull(taskAssignment);
    
    Calendar weekOf = TimesheetTestUtil
        .getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.TIMESHEET1_WEEK);
    
    summaryTimesheet = SummaryTimesheetFixture.createSaveFixture
                                            (taskAssignment, weekOf, null, false, this);
    TimesheetTestUtil.setWorkedHours(summaryTimesheet, 3, 0);
    
    // Worked hours are saved first, separately, so actuals already exist on the server before the
    // zero EETC is sent. The plain save result is not checked for success here.
    summaryTimesheet = (SummaryTimesheet) save(summaryTimesheet, null).getRpmObject();
    
    assertNotNull(summaryTimesheet);
    assertNotNull(summaryTimesheet.getTaskAssignment());
    
    //updating the summary timesheet
    taskAssignment = (TaskAssignment)summaryTimesheet.getTaskAssignment();
    
    // actuals are already there, but the eetc is set to 0
    taskAssignment.setEETCHours(new Double(0));
    // The modified assignment is set back on the timesheet so the zero EETC goes out with the
    // timesheet save.
    summaryTimesheet.setTaskAssignment(taskAssignment);
        
    summaryTimesheet = (SummaryTimesheet)saveMustSucceed(summaryTimesheet, 
                                          summaryTimesheet.getClass(), null);
    
    assertNotNull(summaryTimesheet);
    assertNotNull(summaryTimesheet.getTaskAssignment());
       
    taskAssignment = (TaskAssignment)summaryTimesheet.getTaskAssignment();
    assertNotNull(taskAssignment.getEETCHours());
    assertTrue(taskAssignment.getEETCHours().doubleValue() != 0);
  }
  
  /**
   * Creates/Saves a TaskAssignment and a SummaryTimesheet for it, then saves the
   * SummaryTimesheet with null Monday hours and a zero EETC; the save must succeed.
   * 
   * @throws Exception
   */
  public void testNullPointerException() throws Exception
  {
    taskAssignment = TaskAssignmentFixture.createSaveFixture(null, this);
    assertNotNull(taskAssignment);
    
    Calendar weekOf = TimesheetTestUtil
        .getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.TIMESHEET1_WEEK);
    
    summaryTimesheet = SummaryTimesheetFixture.createSaveFixture
                                            (taskAssignment, weekOf, null, false, this);
    
    assertNotNull(summaryTimesheet);
    assertNotNull(summaryTimesheet.getTaskAssignment());
    
    //updating the summary timesheet
    taskAssignment = (TaskAssignment)summaryTimesheet.getTaskAssignment();
    
    // worked hours are set, then the Monday hours are cleared and the eetc is 0
    TimesheetTestUtil.setWorkedHours(summaryTimesheet, 5, 0);
    // Both regular and special Monday hours are nulled after setWorkedHours filled them, so the
    // save meets null day values alongside a zero EETC; only success and a non-null result are
    // checked.
    summaryTimesheet.setRegularMonday(null);
    summaryTimesheet.setSpecialMonday(null);
    taskAssignment.setEETCHours(new Double(0));
    summaryTimesheet.setTaskAssignment(taskAssignment);
    
    summaryTimesheet = (SummaryTimesheet)saveMustSucceed(summaryTimesheet, 
        summaryTimesheet.getClass(), null);
    
    assertNotNull(summaryTimesheet);
  }
  

}
