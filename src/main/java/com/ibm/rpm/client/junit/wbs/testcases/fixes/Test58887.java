package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * Test: Set work element forecast date
 */


public class Test58887 extends ClientTestController {

    WorkElementScope taskScope;
    Task task;

    /**
     * Setup a parent proposal, and task, so we dont have to do that every time.
     *
     * @throws Exception
     */
    public void setUp() throws Exception {
        super.setUp();
        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());
        save(proposal, null);

        task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setParent(proposal);
        save(task, null);
        // Proposed values are copied to plan before plan and actual dates are set below.
        copyProposedToPlan(task, null);

        taskScope = new WorkElementScope();
        taskScope.setScheduleDates(true);

        // set up instance of task with disjoint plan and actual dates:
        // 50% complete, but planned to start on Dec 25
        WbsScheduleDate planDate = new WbsScheduleDate();

        // December 25 of the current year
        Calendar twentyFiveDec = Calendar.getInstance();
        // If today is after December 25, the plan start is still this year's December 25, in the
        // past.
        twentyFiveDec.set(Calendar.MONTH, Calendar.DECEMBER);
        twentyFiveDec.set(Calendar.DAY_OF_MONTH, 25);

        // start date and duration.
        planDate.setStartDate(twentyFiveDec);
        // 2400 minutes.
        planDate.setDurationInMinutes(new Integer(60 * 8 * 5)); // 5 work days of 8 hours.

        WbsScheduleDate actualDate = new WbsScheduleDate();

        // starts now, and has one work day duration
        actualDate.setStartDate(Calendar.getInstance());
        // 480 minutes, starting now, so actual and plan differ in both start and length.
        actualDate.setDurationInMinutes(new Integer(60 * 8));

        // assign dates
        task.setPlanDate(planDate);
        task.setActualDate(actualDate);

        // and add the percent complete for good measure
        task.setPercentageDurationCompleted(new Double(50.0));

        // and save it
        task = (Task) save(task, taskScope).getRpmObject();
    }

    /**
     * test settting forecast date later than planned.
     * check that plan date changed.
     *
     * @throws Exception
     */
    public void testLaterForecast() throws Exception {
        // 3240 minutes: six 8-hour days plus six hours, longer than the 2400-minute plan.
        int sixDaysSixHours = 60 * (6 * 8 + 6);
        SingleResult result = setForecastDateTo(sixDaysSixHours);
        assertTrue(result.isSuccessful());

        Task reloadedTask = (Task) result.getRpmObject();
        assertTrue(reloadedTask.getPlanDate().getDurationInMinutes().intValue() == sixDaysSixHours);
    }

    /**
     * test settting forecast date earlier than planned, which might be ok, but not
     * in this case, since its earlier than the actual date, we expect an error.
     *
     * @throws Exception
     */
    public void testEarlierForecast() throws Exception {
        // This is 480 minutes, one work day; it ends before the actual date, so
        // error 400037 is expected.
        int oneWorkDay = 60 * 8;   // 60 minutes in an hour, 8 hours in a work day.
        // The reload checks that the stored actual duration matches the one set in setUp.
        Task loadedTask = (Task) loadFromID(task, taskScope);
        assertTrue(loadedTask.getActualDate().getDurationInMinutes().intValue() == task
                .getActualDate()
                .getDurationInMinutes()
                .intValue());

        SingleResult result = setForecastDateTo(oneWorkDay);
        assertFalse(result.isSuccessful());
        assertNotNull(result.getErrors());
        assertTrue(result.getErrors().length == 1);
        assertTrue(result.getErrors()[0].getErrorID() == 400037);

        // we reload now and check that the plan duration was not changed
        // by the failed save.
        Task reloadedTask = (Task) loadFromID(task, taskScope);
        // A failed save must leave the stored plan duration unchanged.
        assertTrue(reloadedTask.getPlanDate().getDurationInMinutes().intValue() == task
                .getPlanDate()
                .getDurationInMinutes()
                .intValue());
    }

    /**
     * test repeatedly setting the forecast date later than planned.
     * check that plan date changed, but the actual date didn't.
     *
     * @throws Exception
     */
    public void testIncrementAutomaticallyForecastDate() throws Exception {
        // This holds minutes: 300, five hours.
        int incrementAmountInMinutes = 60 * 5; // 5 hours
        int it = 5;

        int actualDurationMinutes = task.getActualDate().getDurationInMinutes().intValue();

        // it-- > 0 runs the body six times (it = 5 down to 0), adding 300 minutes each time.
        do {

            // read back with current values.
            int currentPlanDurationMinutes = task.getPlanDate().getDurationInMinutes().intValue();
            int desiredPlanDurationMinutes = currentPlanDurationMinutes + incrementAmountInMinutes;

            // set a new forecast and save, we dont care for result since we are
            // not doing validations in this case.
            SingleResult saveResult = setForecastDateTo(desiredPlanDurationMinutes);

            // after this first iteration, the main task is the one we just loaded,
            // it has all the right numbers inside of everything.
            Task localTask = (Task) saveResult.getRpmObject();

            // the plan duration must follow the requested forecast.
            assertTrue(localTask.getPlanDate().getDurationInMinutes().intValue() == desiredPlanDurationMinutes);

            // if this ever fails, the forecast was set, but actual changed somehow
            // therefore we are actually causing a deltaf by default.. thats not good,
            // since the actual and forecast should move independently.
            assertTrue("Actuals have changed, without us having asked for it",
                    localTask.getActualDate().getDurationInMinutes().intValue() ==
                            actualDurationMinutes);

            // continue..
            task = localTask;
        } while (it-- > 0);
    }

    /**
     * Sets the task forecast duration and saves the task.
     *
     * @param durationInMinutes The new forecast to set.
     * @return whatever saveMustFail returns.
     * @throws Exception if the save call fails.
     */
    public SingleResult setForecastDateTo(int durationInMinutes) throws Exception {
        SingleResult result = null;
        WbsScheduleDate forecastDate = new WbsScheduleDate();

        // set duration to something to force the start date to be
        // bumped into action when saving.
        forecastDate.setDurationInMinutes(new Integer(durationInMinutes));
        task.setForecastDate(forecastDate);
        // saveMustFail returns the result whether or not the save succeeded, so callers check
        // isSuccessful themselves.
        result = saveMustFail(task, taskScope);
        return result;
    }

}
