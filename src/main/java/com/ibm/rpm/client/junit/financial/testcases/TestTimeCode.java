/*
 * Exercises time code search against a newly saved summary timesheet. The single test builds a
 * summary timesheet scope and passes it to insertSummaryTimesheet. That method saves a fixture,
 * compares the returned copy, reloads it through load and compares again. The test then searches
 * the time codes of the reloaded timesheet's work element. load either looks the timesheet up by
 * ID or runs an XPath query, and both ways are keyed on the task assignment and week-of date.
 */
package com.ibm.rpm.client.junit.financial.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * <p>This class tests the TimeCode scope entity attributes.</p>
 * 
 */
public class TestTimeCode extends ClientTestController
{
  /**
   * <p>Setup method.</p>
   * 
   * @see junit.framework.TestCase#setUp()
   */
  public void setUp() throws Exception
  {
    logger.info("setUp");
    super.setUp();
  }

  /**
   * <p>Exit method.</p>
   * 
   * @see junit.framework.TestCase#tearDown()
   */
  public void tearDown() throws Exception
  {
    super.tearDown();
  }

  /*
   * SEARCHES THE TIME CODES OF THE WORK ELEMENT OF A NEWLY INSERTED SUMMARY
   * TIMESHEET AND EXPECTS EXACTLY ONE.
   */
  public void testWorkElementSearchTimeCode1() throws Exception
  {
    //insertSummaryTimesheet
    SummaryTimesheetScope summaryTimesheetScope = SummaryTimesheetFixture.createScope(true, false, true, false, true);
    // The parent scope and project flag are set on top of whatever scope createScope returns.
    summaryTimesheetScope.setParent(new RPMObjectScope());    
    summaryTimesheetScope.setProject(true);
    SummaryTimesheet summaryTimesheet = insertSummaryTimesheet(summaryTimesheetScope, true);
    WorkElement we = summaryTimesheet.getWorkElement();
    // The search uses the ID of the work element reached through the reloaded timesheet, so it
    // relies on the load having filled in that element.
    RPMObject[] objects = searchTimeCodes(we.getID(), null, true);
    assertEquals(1, objects.length);
  }

  /**
   * create, save, compare, load, compare summary timesheets
   */
  private SummaryTimesheet insertSummaryTimesheet(SummaryTimesheetScope scope, boolean loadFromId) throws AssertionError,
      Exception
  {
    SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createFixture(null, null, scope, true, this);
    SingleResult result = save(summaryTimesheet, scope);
    SummaryTimesheet returnedSummaryTimesheet = (SummaryTimesheet) result.getRpmObject();
    // The first compare checks the copy returned by save, and the second checks the copy read back
    // by load.
    SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);
    // The reload starts from the saved copy because that copy carries the task assignment and
    // week-of values the lookup needs.
    returnedSummaryTimesheet = (SummaryTimesheet) load(returnedSummaryTimesheet, scope, loadFromId);
    SummaryTimesheetFixture.compare(summaryTimesheet, returnedSummaryTimesheet, scope);
    return returnedSummaryTimesheet;
  }

  /**
   * load summary timesheet
   */
  private RPMObject load(SummaryTimesheet summaryTimesheet, SummaryTimesheetScope scope, boolean loadFromId) throws Exception
  {
    RPMObject object = null;
    if (loadFromId)
    { // load from ID  
      // Only the task assignment and week-of date are copied into a blank timesheet, so the ID
      // load works from those two fields alone.
      SummaryTimesheet obj = new SummaryTimesheet();
      obj.setTaskAssignment(summaryTimesheet.getTaskAssignment());
      obj.setWeekOf(summaryTimesheet.getWeekOf());
      object = loadFromID(obj, scope);
    }
    else
    { // load from X-Path
      // Builds a query of the form /SummaryTimesheet[weekOf='D' and @taskassignment[id = 'A']],
      // where D is the week-of date formatted by DateUtil.convertToString and A is the task
      // assignment ID.
      RPMObject[] objs = loadFromXpath(new StringBuffer().append("/SummaryTimesheet[weekOf='").append(
          DateUtil.convertToString(summaryTimesheet.getWeekOf())).append("' and @taskassignment[id = '").append(
          summaryTimesheet.getTaskAssignment().getID()).append("']]").toString(), scope);
      // A null or empty result leaves object null, and only the first match is kept when several
      // come back.
      if (objs != null && objs.length > 0)
      {
        object = objs[0];
      }
    }
    return object;
  }

}
