/*
 * Builds a submitted summary timesheet, then checks that a TimesheetApprovalStatus can be queried
 * by XPath using its resource, project and week together. A saved task assignment supplies the
 * current valid week. The timesheet's project and resource are loaded, the resource gets the web
 * services right and is saved, the project is prepared for timesheet changes, and two Monday hours
 * are saved. The timesheet is then submitted and reloaded to confirm it has an approval status,
 * and the week read from that status becomes part of the query.
 */
package com.ibm.rpm.client.junit.timesheet.testcases.fixes;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.timesheet.fixtures.SummaryTimesheetFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetApprovalStatusFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.TimesheetTestUtil;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.Calendar;

public class Test59289 extends GenericValidation {
    public void test() throws Exception {

        TaskAssignmentScope taskAssignmentScope =
                TaskAssignmentFixture.createScope(true, false, false, false);
        SummaryTimesheetScope scope = new SummaryTimesheetScope();


        // create task assignment
        TaskAssignment taskAssignment =
                TaskAssignmentFixture.createSaveFixture(taskAssignmentScope, this);

        // create valid week
        Calendar weekOf = TimesheetTestUtil.getValidWeekOf(
                taskAssignment.getAssignmentStartDate(),
                TimesheetTestUtil.CURRENT_WEEK);

        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(weekOf);

        // This scope replaces the empty one created earlier and is used both for the save and for
        // the reload further down.
        scope = SummaryTimesheetFixture.createScope(false, true, false, false, false);

        // need to compute also the following relations
        GenericProject project =
                SummaryTimesheetFixture.loadProject(summaryTimesheet, this);
        Resource resource =
                SummaryTimesheetFixture.loadResource(summaryTimesheet, this);

        // enable use web services API
        resource.getResourceSecurityRights().setCanUseWebServicesAPI(Boolean.TRUE);
        // Keeps the resource returned by the save, so the approval status below refers to the
        // saved copy.
        resource = (Resource) save(resource, null).getRpmObject();

        // enable timesheet change
        TimesheetTestUtil.initProject(project, this);

        // fill in at least one hour
        summaryTimesheet.setRegularMonday(new Double(2));

        // save the summary timesheet
        summaryTimesheet = (SummaryTimesheet)saveMustSucceed(summaryTimesheet,
                SummaryTimesheet.class, scope);

        // submit the timesheet
        TimesheetApprovalStatus appStatus = new TimesheetApprovalStatus();
        appStatus.setParent(summaryTimesheet);
        appStatus.setResource(resource);
        // The week is read from the saved timesheet, not from the local weekOf.
        appStatus.setWeekOf(summaryTimesheet.getWeekOf());
        TimesheetApprovalStatusFixture.submitTimesheetAndSave(appStatus, null, true, this);

        // load again the summary timesheet so that it has all relations
        // computed
        summaryTimesheet = (SummaryTimesheet) loadFromID(summaryTimesheet, scope);
        // The reload must show the approval status created by the submission, since its week feeds
        // the query.
        assertNotNull(summaryTimesheet.getApprovalStatus());

        // 1. try to load an object based on relations from resource and dates
        StringBuffer xpath = new StringBuffer();
        // For resource R, project P and week W the finished query reads
        // /TimesheetApprovalStatus[@resource[@id='R'] and GenericProject[@id='P'] and
        // @weekof='W'].
        xpath.append("/TimesheetApprovalStatus[@resource[@id='");
        xpath.append(resource.getID());
        xpath.append("'] and GenericProject[@id='");
        xpath.append(project.getID());
        xpath.append("'] and @weekof='");
        xpath.append(DateUtil.convertToString(summaryTimesheet.getApprovalStatus().getWeekOf()));
        xpath.append("']");

        RPMObject rpmObjects[] = loadFromXpath(xpath.toString(), null);

        assertNotNull(rpmObjects);
    }
}
