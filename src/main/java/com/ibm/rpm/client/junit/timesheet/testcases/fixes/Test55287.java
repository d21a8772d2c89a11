/*
 * Runs xpath loads that join steps to their step timesheets and task assignments, filtering on one
 * week. setUp saves a summary timesheet, then saves a step with timesheets for its task
 * assignment. It then turns the week of the step's first timesheet into a string. Each test builds
 * an xpath from that string, and from the task assignment ID where it needs it, and asserts only
 * that the load returns a non-null array.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.StepFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.Calendar;

public class Test55287 extends ClientTestController
{
    
    GenericProject project = null;
    TaskAssignment taskAssignment = null;
    /**
     * A string form of the week, made by DateUtil in setUp, which is placed directly inside the
     * quoted xpath comparisons.
     */
    String weekOf = null;
    
    public void testJoinConditionBetweenTaskAssignmentAndActivity() throws Exception
    {
        // Using the same value as both the lower and upper bound matches only timesheets for that
        // exact week; the path then goes on to each matching step's task assignment.
        String xpath = "Step[@stepTimesheets[@weekOf>='" + weekOf + "' and @weekOf <= '" + weekOf + "']]/taskAssignment";

        RPMObject[] objs = loadFromXpath(xpath, null);

        assertNotNull(objs);
    }

    public void testSubJoinConditionBetweenTaskAssignmentAndActivity() throws Exception
    {
        // Both conditions sit in one predicate on Step, so a step must belong to this task
        // assignment and also have a timesheet in the week.
        String xpath = "/Step[@taskAssignment[@id='"+ taskAssignment.getID() + "'] and @stepTimesheets[@weekOf>='"
            + weekOf + "' and @weekOf <= '" + weekOf + "']]";

        RPMObject[] objs = loadFromXpath(xpath, null);

        assertNotNull(objs);
    }

    public void testSubJoinConditionBetweenActivityAndTimesheetDetails() throws Exception
    {
        // Returns the step timesheets themselves rather than the steps, filtered to the setUp
        // week.
        String xpath = "/Step/@stepTimesheets[@weekOf>='"
            + weekOf + "' and @weekOf <= '" + weekOf + "']";

        RPMObject[] objs = loadFromXpath(xpath, null);

        assertNotNull(objs);
    }
    
    public void testJoinConditionBetweenActivityAndTimesheetDetails() throws Exception
    {
        String xpath = "/Step/@stepTimesheets[@weekOf>='" + weekOf + "' and @weekOf <= '" + weekOf + "']";

        RPMObject[] objs = loadFromXpath(xpath, null);

        assertNotNull(objs);
    }
    
    protected void setUp() throws Exception
    {
        super.setUp();
        
        // Builds a scope from the fixture's flags; the project and the task assignment read below
        // come from the returned timesheet.
        SummaryTimesheetScope scope = SummaryTimesheetFixture.createScope(false, false, true, true, true);
        SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(null, null, scope, false, this);
        project = summaryTimesheet.getProject();
        taskAssignment = (TaskAssignment) summaryTimesheet.getTaskAssignment();

        StepScope stepScope = new StepScope();
        stepScope.setTimesheets(true);
        Step activity = StepFixture.createSaveFixture(taskAssignment, stepScope, null, this);
        // The step fixture is saved with timesheets in scope, so the returned step carries at
        // least one timesheet, and the first one gives the week.
        Calendar week = activity.getStepTimesheets()[0].getWeekOf();
        weekOf = DateUtil.convertToString(week);
    }
}
