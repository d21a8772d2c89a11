package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * Test for saving proposed dates that carry only a duration, or only one date.
 */
public class Test63304 extends ClientTestController {
    /**
     * Tests if an error occurs when we try to save a proposed date with only duration or only one date  
     * @throws Exception
     */
    public void testInvalidProposedDateUpdate() throws Exception {
    	// The value is a marker duration of 1560 minutes, or 26 hours, read back to prove the save
    	// kept it.
    	int intCanary = 1560;
    	WorkElementScope scopeTask = new WorkElementScope();
    	scopeTask.setScheduleDates(true);
    	//1. Create a task fixture
    	Task taskProposedDates = (Task) WorkElementFixture.createFixture(new Task(), new WorkElementScope(), this);
	    //2. Set the duration on the proposed dates	    
	    WbsScheduleDate scheduleDate = new WbsScheduleDate();	    
	    // Only the duration is set, with no start or finish date.
	    scheduleDate.setDurationInMinutes(new Integer(intCanary));
	    taskProposedDates.setProposedDate(scheduleDate);
	    taskProposedDates = (Task)save(taskProposedDates, scopeTask).getRpmObject();
	    // The duration must come back unchanged after a save with schedule dates in scope.
	    assertTrue(taskProposedDates.getProposedDate().getDurationInMinutes().intValue() == intCanary);
	    //3. Modify only one date
	    scheduleDate = new WbsScheduleDate();
	    // Only a start date is set, with no finish date and no duration. The test asserts nothing,
	    // so only a thrown error fails it.
	    scheduleDate.setStartDate(Calendar.getInstance());
	    taskProposedDates.setProposedDate(scheduleDate);
	    taskProposedDates = (Task) save(taskProposedDates, scopeTask).getRpmObject();
    }
}
