/*
 * Checks that a summary timesheet saved for a task assignment carries its forecast start date onto
 * that assignment. It saves a task, then a resource with its own saved calendar, assigns the
 * resource to the task, saves again and runs copyProposedToPlan so the assignment has a
 * TaskAssignment. A SummaryTimesheet for the current date is saved and reloaded by XPath on its
 * week and assignment ID. The loaded assignment's forecast start must match the one sent, both to
 * the millisecond and as a date without time.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

public class Test49818 extends ClientTestController
{
    
    public void testQueryTimesheetFirstWeek() throws Exception
    {
        WorkElementScope aTaskScope = new WorkElementScope();
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        // The task scope takes in resource task assignments with their task assignments and the
        // containing project, and the same scope is passed to every task save and to
        // copyProposedToPlan.
        rtaScope.setParent(aTaskScope);
        rtaScope.setTaskAssignment(new TaskAssignmentScope());
        aTaskScope.setResourceTaskAssignments(rtaScope);
        aTaskScope.setContainingProject(new WorkElementScope());
        Task aTask = (Task) WorkElementFixture.createFixture(new Task(),
                aTaskScope, this);
        aTask = (Task) save(aTask, aTaskScope).getRpmObject();
        
        ResourceTaskAssignment resourceTA = ResourceTaskAssignmentFixture.createFixture(
                rtaScope, false, this);
        
        Resource resourceToAssign = ResourceFixture.createSaveFixture(this);
        resourceToAssign.setCalendar(RPMCalendarFixture.createSaveFixture(
                new CalendarScope(), this));
        ResourceScope resourceScope = new ResourceScope();
        CalendarScope calendarScope = new CalendarScope();
        // The calendar scope keeps the resource's newly saved calendar part of this save.
        resourceScope.setCalendar(calendarScope);
        resourceToAssign = (Resource) save(resourceToAssign, resourceScope).getRpmObject();
        resourceTA.setResource(resourceToAssign);
        aTask.setResourceTaskAssignments(new ResourceTaskAssignment[] { resourceTA });
        aTask = (Task) save(aTask, aTaskScope).getRpmObject();
        
        // The TaskAssignment is read from the object returned here, and the assert below requires
        // it to be present.
        aTask = (Task) copyProposedToPlan(aTask, aTaskScope).getRpmObject();
        // The current date and time serve as both forecast start and week, so the later
        // comparisons check this one value.
        Calendar expectStartDate = Calendar.getInstance();
        
        TaskAssignment taskAssignment = aTask.getResourceTaskAssignments()[0].getTaskAssignment();
        assertNotNull(taskAssignment);
        
        SummaryTimesheet summaryTimesheet = new SummaryTimesheet();
        summaryTimesheet.setForecastStartDate(expectStartDate);
        summaryTimesheet.setTaskAssignment(taskAssignment);
        summaryTimesheet.setWeekOf(expectStartDate);
        SaveResult result = save(summaryTimesheet, null);
        assertNotNull(result);
        summaryTimesheet = (SummaryTimesheet) result.getRpmObject();
        
        // Builds a query of the form /SummaryTimesheet[weekOf='<converted week>' and
        // taskassignment[id = '<assignment ID>']]; only the first result is checked.
        String xpath = "/SummaryTimesheet[weekOf='"
                + DateUtil.convertToString(summaryTimesheet.getWeekOf())
                + "' and taskassignment[id = '"
                + summaryTimesheet.getTaskAssignment().getID() + "']]";
        RPMObject[] results = loadFromXpath(xpath, null);
        assertNotNull(results);
        assertTrue(results[0] instanceof SummaryTimesheet);
        SummaryTimesheet timesheet = (SummaryTimesheet) results[0];
        TaskAssignment summaryTimesheetTaskAssignment = (TaskAssignment) timesheet.getTaskAssignment();
        
        assertNotNull(summaryTimesheetTaskAssignment.getForecastStartDate());
        // Date equality compares milliseconds, so the stored time must come back unchanged.
        assertTrue(summaryTimesheetTaskAssignment.getForecastStartDate()
                .getTime()
                .equals(summaryTimesheet.getForecastStartDate().getTime()));
        
        DateUtil.convertToString(expectStartDate);
        // Comparing the converted strings without time checks that the day matches.
        assertTrue(DateUtil.convertToStringNoTime(summaryTimesheetTaskAssignment.getForecastStartDate()
                .getTime())
                .equals(DateUtil.convertToStringNoTime(expectStartDate.getTime())));
    }
}
