/*
 * Builds a task assignment and a summary timesheet for a valid current week of that assignment. It
 * then gives the assignment's resource web services API rights and submits an approval status for
 * it. Last, it loads approval statuses by an XPath that filters on that resource's ID. Each step
 * feeds the next: weekOf comes from the assignment start date and is reused by both the timesheet
 * and the approval status, and the resource is taken from the assignment's parent.
 */
package com.ibm.rpm.client.junit.xpath.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetApprovalStatusFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

/**
 * Checks that a TimesheetApprovalStatus can be loaded by XPath filtered on its
 * resource, after the resource was given web services API access and the
 * timesheet was submitted.
 * 
 *  
 */
public class Test59289 extends ClientTestController {

	public void test() throws Exception {  
  
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture.createScope(true, false, false, false);
    	
        TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);
        
        // weekOf is computed once so the timesheet and the approval status refer to the same week.
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(taskAssignment.getAssignmentStartDate(), TimesheetTestUtil.CURRENT_WEEK);

        SummaryTimesheetScope timesheetScope = SummaryTimesheetFixture.createScope(true, false, false, false, false);
        SummaryTimesheet summaryTimesheet = SummaryTimesheetFixture.createSaveFixture(taskAssignment, weekOf, timesheetScope, true, this);
        
        // Update the resource
        Resource resource = ((ResourceTaskAssignment) taskAssignment.getParent()).getResource();
        resource.getResourceSecurityRights().setCanUseWebServicesAPI(Boolean.TRUE);
        // The object returned by save replaces the local resource, so the ID used in the XPath
        // comes from the saved copy.
        resource = (Resource) save(resource, null).getRpmObject();
        
        TimesheetApprovalStatus appStatus = new TimesheetApprovalStatus();
    	// The approval status is tied to the timesheet, resource and week built above.
    	appStatus.setParent(summaryTimesheet);
    	appStatus.setResource(resource);
    	appStatus.setWeekOf(weekOf);
    	
        TimesheetApprovalStatusFixture.submitTimesheetAndSave(appStatus, null, true, this);
    	
        // The result is not asserted, so the test passes as long as this load throws nothing.
        loadFromXpath("/TimesheetApprovalStatus[@resource[@id='" + resource.getID() + "']]", null);
	}

}
