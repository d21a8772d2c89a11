/*
 * Saves a summary timesheet for a new task assignment in the current valid week and reads it back
 * through an XPath query on its ID. The same scope is used to create the fixture and to load it.
 * The test passes when the first returned object is a SummaryTimesheet.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

public class Test59680 extends ClientTestController {
    public void testLoadSummaryTimeSheetFromID() throws Exception {

        // create task assignment fixture
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture
                .createScope(true, false, false, false);
        // The assignment's start date anchors the week chosen below.
        TaskAssignment taskAssignment = TaskAssignmentFixture
                .createSaveFixture(taskAssignmentScope, this);

        // create valid week
        Calendar valid_weekOf = TimesheetTestUtil.getValidWeekOf(
                taskAssignment.getAssignmentStartDate(),
                TimesheetTestUtil.CURRENT_WEEK);

        // create summary timesheet scope
        SummaryTimesheetScope timesheetScope =
                SummaryTimesheetFixture.createScope(true, false, false, false, false);

        // create Summary Timesheet fixture
        SummaryTimesheet summaryTimesheet =
                SummaryTimesheetFixture.createSaveFixture(taskAssignment, valid_weekOf, timesheetScope, true, this);


        // load SummaryTimesheet using ID
        String xpath = "/SummaryTimesheet[@id='"
                + summaryTimesheet.getID() + "']";
        // For an ID of 42 the query is /SummaryTimesheet[@id='42'].
        RPMObject results[] = loadFromXpath(xpath, timesheetScope);
        // An empty array makes results[0] throw ArrayIndexOutOfBoundsException, which also fails
        // the test.
        assertTrue(results[0] instanceof SummaryTimesheet);
    }

}
