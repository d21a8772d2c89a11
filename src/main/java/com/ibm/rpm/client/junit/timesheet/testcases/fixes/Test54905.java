/*
 * Checks that loading a summary timesheet by ID fails when its key is incomplete: its task
 * assignment has no ID and both its own ID and week are null. The expected failure is error code
 * 400549, which carries the class name.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.TaskAssignment;

public class Test54905 extends GenericValidation {

	public void testLoadSummaryTimesheetWithIncompletePrimaryKey() throws Exception {
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        summaryTimesheet.setTaskAssignment(new TaskAssignment());
        summaryTimesheet.setID(null);
        summaryTimesheet.setWeekOf(null);
        
        // The expected error holds the code and the summary timesheet's full class name, which
        // verifyLoadFromIDMustFail compares against the real failure.
        RPMExceptionMock expectedExceptions = createRPMException(400549, summaryTimesheet.getClass().getName());
        
        verifyLoadFromIDMustFail(summaryTimesheet, null, expectedExceptions);
	}
}
