package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * Checks Percentage Duration Completed, Plan Date and Actual Date of a task
 * copied to the plan after its Forecast Date has been set.
 */
public class Test48202 extends ClientTestController {

    /**
     * 1200 minutes is 2 days of 480 minutes plus 240 minutes, so 2 days and 4 hours.
     */
    private static final Integer twoDaysFourHours = new Integer(1200);
    /**
     * Captured once when the class loads; the finish check builds its own "now", so a run that
     * spans midnight can fail.
     */
    private static final Calendar today = Calendar.getInstance();

    /**
     * Scenario:
     * 1. Save a proposal with a task and copy the task to the plan.
     * 2. Set plan date (5 days), actual start date and 50% Duration Completed on the task.
     * 3. Set the forecast duration to 2 days, 4 hours.
     * 4. The %DC is 100%, the plan date and actual date lengths are 2 days, 4 hours
     *    and both finish two days from today.
     *
     * @throws Exception
     */
    public void test() throws Exception {
        // create work element to be copied to the plan
        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());

        save(proposal, null);

        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setParent(proposal);

        save(task, null);

        // The task must be in the plan before plan and actual dates can be set on it.
        copyProposedToPlan(task, null);

        // scope including schedule dates
        WorkElementScope taskScope = new WorkElementScope();
        // Without schedule dates in the scope, the dates would not be saved or loaded back.
        taskScope.setScheduleDates(true);

        WbsScheduleDate planDate = new WbsScheduleDate();
        planDate.setStartDate(today);
        // 60 * 8 * 5 = 2400 minutes, which is 5 working days.
        planDate.setDurationInMinutes(new Integer(60 * 8 * 5));

        WbsScheduleDate actualDate = new WbsScheduleDate();
        actualDate.setStartDate(today);

        task.setPlanDate(planDate);
        task.setActualDate(actualDate);
        task.setPercentageDurationCompleted(new Double(50));

        // The saved copy is kept so the next save builds on the server's state.
        task = (Task) save(task, taskScope).getRpmObject();

        WbsScheduleDate forecastDate = new WbsScheduleDate();

        // A forecast shorter than the 5-day plan is expected to shrink both the plan and the
        // actual duration to 2 days, 4 hours and to complete the task.
        forecastDate.setDurationInMinutes(twoDaysFourHours);

        task.setForecastDate(forecastDate);
        save(task, taskScope);

        // re-load work element and check values
        Task reloadedTask = (Task) loadFromID(task, taskScope);

        assertEquals(new Double(100), reloadedTask.getPercentageDurationCompleted());
        assertEquals(twoDaysFourHours, reloadedTask.getPlanDate().getDurationInMinutes());
        assertEquals(twoDaysFourHours, reloadedTask.getActualDate().getDurationInMinutes());

        Calendar twoDaysLater = Calendar.getInstance();
        twoDaysLater.add(Calendar.DAY_OF_MONTH, 2);
        
        // Compares only the day of the year, so time of day and weekend shifting are not checked.
        assertEquals(twoDaysLater.get(Calendar.DAY_OF_YEAR), reloadedTask.getPlanDate().getFinishDate().get(Calendar.DAY_OF_YEAR));
        assertEquals(twoDaysLater.get(Calendar.DAY_OF_YEAR), reloadedTask.getActualDate().getFinishDate().get(Calendar.DAY_OF_YEAR));
    }
}
