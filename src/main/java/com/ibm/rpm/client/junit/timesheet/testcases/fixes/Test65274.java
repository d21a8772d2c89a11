/*
 * Checks that time codes set on a summary timesheet survive a save and reload, and that clearing
 * them is also saved. setUp prepares a saved task assignment, a week derived from its start date,
 * an empty timesheet and a scope that asks for time codes. test fills in the timesheet and calls
 * saveAndValidate twice. Each call replaces the summaryTimesheet field with the reloaded object,
 * so later assertions read the values the save returned.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

public class Test65274 extends ClientTestController {

    private SummaryTimesheetScope scope;
    private TaskAssignment taskAssignment;
    private Calendar weekOf;
    private SummaryTimesheet summaryTimesheet;

    /* (non-Javadoc)
    * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
    */
    public void setUp() throws Exception {
        super.setUp();

        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
        scope = new SummaryTimesheetScope();
        // The assertions in test read timeCode1 and timeCode2 from the reloaded timesheet, and
        // this scope, passed to every save, is what asks for time codes to be included.
        scope.setTimeCodes(true);
        taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
        // The week is the current week relative to the assignment start date, so the timesheet
        // falls inside the assignment.
        weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);
        summaryTimesheet = new SummaryTimesheet();
    }

    /**
     * Save the Time Code on summary timesheet and retrieve it.
     */
    public void test() throws Exception {
        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(weekOf);

        //Set time codes fixture.
        GenericProject project = SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
        TimesheetTestUtil.initProject(project, this);
        // The two fixtures differ only in their boolean argument; their codes go into slots 1 and
        // 2 below.
        TimeCodeAssignment timecode1 = TimeCodeAssignmentFixture.createSaveFixture(project, true, this);
        TimeCodeAssignment timecode2 = TimeCodeAssignmentFixture.createSaveFixture(project, false, this);
        project.setTimeCodeAssignments(new TimeCodeAssignment[] {timecode1, timecode2});

        summaryTimesheet.setTimeCode1(timecode1.getTimeCode());
        summaryTimesheet.setTimeCode2(timecode2.getTimeCode());

        //save and reload the summary timesheet
        saveAndValidate();

        assertNotNull(summaryTimesheet.getTimeCode1());
        assertNotNull(summaryTimesheet.getTimeCode2());

        // Setting both codes to null and saving again checks that the cleared values are written
        // back and come back as null.
        summaryTimesheet.setTimeCode1(null);
        summaryTimesheet.setTimeCode2(null);

        //save and reload the summary timesheet again
        saveAndValidate();

        assertNull(summaryTimesheet.getTimeCode1());
        assertNull(summaryTimesheet.getTimeCode2());
    }

    /**
     * Saves the summaryTimesheet and asserts the success of saving and updates the
     * summaryTimesheet after saving.
     */
    private void saveAndValidate() throws Exception {
        // A failed or wrongly typed result fails the test before the field is overwritten, so
        // summaryTimesheet only ever holds a successfully saved object.
        SingleResult result = this.save(this.summaryTimesheet, scope);
        assertTrue(result.isSuccessful());
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof SummaryTimesheet);

        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
    }
}
