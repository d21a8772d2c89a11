package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Use case:<br>
 * 1) Create proposal<br>
 * 2) Create task under proposal<br>
 * 3) Copy proposed task to plan<br> 
 * 4) Set ForecastDate to task<br>
 * 5) Load task (copy of proposed task) and check, that the
 * forecast date was not persisted<br>
 */
public class Test48204 extends ClientTestController {

    /**
     * The task is saved under the proposal before the copy, so the forecast date set afterwards
     * applies to the copied task, and the test expects the server not to store it.
     */
    public void test() throws Exception{
        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());
        save(proposal, null);
        
        Task task = new Task();
        task.setName(HelperTestUtilities.createName());
        task.setParent(proposal);
        save(task, null);
        
        
        copyProposedToPlan(task, null);
        
        WorkElementScope taskScope = new WorkElementScope();
        taskScope.setScheduleDates(true);
        
        WbsScheduleDate forecastDate = new WbsScheduleDate();
        // 2880 minutes is two days; any non-null duration works, because the check is only that
        // nothing is persisted.
        forecastDate.setDurationInMinutes(new Integer(2880));
        task.setForecastDate(forecastDate);
        
        // The scope enables schedule dates on both save and reload, so a null forecast date means
        // it was not stored, not that it was left out of the load.
        SingleResult result3 = save(task, taskScope);        
        assertTrue(result3.isSuccessful());
        
        Task reloaded = (Task) loadFromID(task, taskScope);
        
        // Null is the expected outcome: the forecast date must not survive on the copied task.
        assertNull(reloaded.getForecastDate());
    }

}
