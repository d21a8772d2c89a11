/*
 * Drives the application interface through earned value scenarios on proposals and projects. setUp
 * builds a shared scope with the earned values flag on and a Proposal fixture from it. The short
 * tests save that proposal with and without an EarnedValues object and scope. One test checks that
 * a project's EV calculation state is off after save and on after enableProjectEVCalculation. The
 * private helper builds a full project (task, pool, resource, resource task assignment), then
 * copies proposed to plan, saves a baseline, rolls up EV, records actual work and rolls up again;
 * the week test compares the result against fixed expected values for each week delay.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.wbs.containers.EarnedValues;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ResourceType;

import java.util.Calendar;

/**
 * This test controller tests various enable project & copy to plan & calculate earned value scenarios
 */
public class TestEarnedValues extends ClientTestController
{
    /**
     * Recreated in each setUp with only the earned values flag on.
     * testEarnedValuesCalulationActivationState and the helper add parent and containing-project
     * sub-scopes to it, so later saves and the week comparisons use that wider scope.
     */
    private WorkElementScope mainScope = null;  
    /**
     * Built from mainScope in setUp before any test changes that scope; the proposal tests change
     * its EarnedValues before saving it.
     */
    private Proposal proposal = null;
    /**
     * Written by the helper and by the week test loop; testEarnedValuesCalulationActivationState
     * declares a local of the same name, so it never touches this field.
     */
    private Project evProject = null;
    
    /**
     * Constructor
     */
    public TestEarnedValues()
    {
        super();
    }
    /**
     * @throws Exception
     */
    public void setUp()
       throws Exception
    {
       super.setUp();
       
       mainScope = new WorkElementScope();
       // Turns on the scope's earned values flag before the fixture is built, so the proposal and
       // every later save or load through mainScope run with it.
       mainScope.setEarnedValues(true);
       
       proposal = (Proposal) WorkElementFixture.createFixture(new Proposal(), mainScope, this);
    }

    public void tearDown() throws Exception 
    {
        super.tearDown();
    }
    
    /**
     * Verifies that a newly saved project has its EV calculation state disabled, and that
     * enableProjectEVCalculation sets it to enabled.
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testEarnedValuesCalulationActivationState() throws AssertionError, Exception
    {
        // Adds empty parent and containing-project sub-scopes to the shared scope before the
        // project is created and saved.
        mainScope.setParent(new WorkElementScope());
        mainScope.setContainingProject(new WorkElementScope());

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 2007; set(year, month, day) leaves
        // the hour, minute and second of getInstance() as they were.
        startDate.set(2007, 0, 1);

        Calendar finishDate = Calendar.getInstance();
        finishDate.set(2007, 0, 5);

        // The fixture then gets estimated dates and is saved directly through the application
        // interface with ReloadResult, not through the controller's save helper.
        Project evProject = (Project) WorkElementFixture.createSaveFixture(new Project(), mainScope, this);

        evProject.setEstimatedStartDate(startDate);
        evProject.setEstimatedFinishDate(finishDate);

        SingleResult result = null;

        // initial save of the project -- EV state set to disabled
        result = getApplicationInterface().save(sessionid, evProject, mainScope, ReloadType.ReloadResult);
        // Checks the result before casting it, so a failed save shows up as an assertion failure
        // and not as a ClassCastException.
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Project);

        evProject = (Project) result.getRpmObject();
        assertNotNull(evProject);
        // This null check has to come before the next line, because comparing the state with ==
        // true unboxes it and a null would throw NullPointerException there.
        assertNotNull(evProject.getEarnedValuesCalculationState());
        assertFalse(evProject.getEarnedValuesCalculationState() == true);

        // enable EV calculation -- EV state set to enabled
        result = getApplicationInterface().enableProjectEVCalculation(sessionid, evProject, mainScope);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Project);

        // Replaced with the project that enableProjectEVCalculation returns, so the next check
        // reads the state the server reports and not the local copy.
        evProject = (Project) result.getRpmObject();
        assertNotNull(evProject);
        assertNotNull(evProject.getEarnedValuesCalculationState());
        assertTrue(evProject.getEarnedValuesCalculationState() == true);
        
    }
    
    /**
     * Saves the setUp proposal without checking that result, loads it by id with the EV scope,
     * then saves the loaded copy again through the controller's save. This checks that a proposal
     * carrying loaded earned values can be saved back.
     */
    public void testLoadProposalWithEarnedValuesAndSave() throws AssertionError, Exception
    {
        getApplicationInterface().save(sessionid, proposal, mainScope, ReloadType.ReloadResult);
        SingleResult testResult = getApplicationInterface().loadFromID(sessionid, proposal, mainScope);
        assertNotNull(testResult);
        assertTrue(testResult.isSuccessful());
        // Replaces the field so the second save sends the loaded version, with whatever earned
        // values the load returned.
        this.proposal = (Proposal)testResult.getRpmObject();
        
        SingleResult result1 = this.save(this.proposal, this.mainScope);
        assertNotNull(result1.getRpmObject());
        assertTrue(result1.isSuccessful());
    }
    
    /**
     * Saves with the EV-enabled scope while the proposal's EarnedValues object is null.
     */
    public void testSaveProposalEarnedValuesWithNullEVObject() throws AssertionError, Exception
    {
        this.proposal.setEarnedValues(null);
        SingleResult result1 = this.save(this.proposal, this.mainScope);
        assertNotNull(result1.getRpmObject());
        assertTrue(result1.isSuccessful());        
    }
    
    /**
     * Saves with a null scope and an EarnedValues object that has only the actual cost of work
     * performed set (4.0).
     */
    public void testSaveProposalWithNullScopeAndEVObject() throws AssertionError, Exception
    {
        this.proposal.setEarnedValues(new EarnedValues());
        this.proposal.getEarnedValues().setActualCostWorkPerf(new Double(4.0));
        
        SingleResult result1 = this.save(this.proposal, null);
        assertNotNull(result1.getRpmObject());
        assertTrue(result1.isSuccessful());
    }
    
    /**
     * Both the scope and the EarnedValues object are null here.
     */
    public void testSaveProposalWithNullScopeAndNullEVObject() throws AssertionError, Exception
    {
        this.proposal.setEarnedValues(null);
        
        SingleResult result1 = this.save(this.proposal, null);
        assertNotNull(result1.getRpmObject());
        assertTrue(result1.isSuccessful());
    }  
     
    /**
     *  Helper method to create a project and compute its earned values.  This method executes the following
     *  actions in this order:
     *  
     *  1.  Create and save project
     *  2.  Enable project EV calculation
     *  3.  Activate EV week delays
     *  4.  Create Task
     *  5.  Create Pool and Resource
     *  6.  Create RTA and save it with the task
     *  7.  Copy proposed to plan
     *  8.  Save project baseline
     *  9.  Rollup project EV
     *  10. Enter actual work on the assignment and save the task
     *  11. Rollup project EV again
     * @param week the number of EV week delays to activate
     * @return the project after the final EV rollup
     * @throws AssertionError
     * @throws Exception
     */
    private Project doEarnedValuesCreationAndLoadingForWeek(int week) throws AssertionError, Exception
    { 
        // WorkElement Scope
        mainScope.setParent(new WorkElementScope());
        // Changes the shared mainScope; on each call these sub-scopes are replaced with new empty
        // ones, so calls for different weeks do not build on each other.
        mainScope.setContainingProject(new WorkElementScope());
        
        // Task Scope
        WorkElementScope taskScope = new WorkElementScope();
        // Task scope used for the first task save: resource task assignments with their task
        // assignment, plus the containing project.
        ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
        rtaScope.setTaskAssignment(new TaskAssignmentScope());
        taskScope.setResourceTaskAssignments(rtaScope);
        taskScope.setContainingProject(new WorkElementScope());
        
        // Project Scope/T he best scope to use for easy loading everything back
        WorkElementScope allScope = new WorkElementScope();
        // allScope is used for every step from the assignment save on. Chaining taskScope as its
        // children scope lets the project returned by later steps carry its task with that task's
        // assignments, and the EV flag puts earned values on the result.
        allScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        allScope.getResourceTaskAssignments().setResource(new ResourceScope());
        allScope.getResourceTaskAssignments().setTaskAssignment(new TaskAssignmentScope());
        allScope.getResourceTaskAssignments().getResource().setCalendar(new CalendarScope());
        allScope.setContainingProject(new WorkElementScope());
        allScope.setChildren(taskScope); // chain scopes
        allScope.setEarnedValues(true);
        
        // Resource Scope
        CalendarScope calScope = new CalendarScope();
        // Resource scope covering the parent pool, rates and calendar; calScope is also given to
        // the calendar fixture below.
        ResourceScope evResourceScope = new ResourceScope();
        evResourceScope.setParent(new PoolScope());
        evResourceScope.setRates(true);
        evResourceScope.setCalendar(calScope);
        
        // Start Date
        Calendar startDate = Calendar.getInstance();
        startDate.set(2007,0,1);
        
        // Finish Date
        Calendar finishDate = Calendar.getInstance();
        finishDate.set(2007,0,5);
        
        // Create project, enable, & seet dates on Project
        evProject = (Project) WorkElementFixture.createSaveFixture(new Project(), mainScope, this);
        // Same dates as the activation test: 1 to 5 January 2007, with the current time of day.
        evProject.setEstimatedStartDate(startDate);
        evProject.setEstimatedFinishDate(finishDate);
        SingleResult result = null;
        // Saved with ReloadResult so the returned project carries the id that the task's parent,
        // the EV enable and copy-to-plan steps use.
        result = getApplicationInterface().save(sessionid,evProject,mainScope,ReloadType.ReloadResult);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Project);
        evProject = (Project) result.getRpmObject();
        getApplicationInterface().enableProjectEVCalculation(sessionid,evProject,mainScope);
        // Takes only the session id and the week count, with no project, and runs after EV
        // calculation is enabled for the new project.
        getApplicationInterface().activateEVWeekDelays(sessionid,week); 
        
        // Create Task
        Task evTask = new Task();
        evTask.setName(HelperTestUtilities.createName());
        evTask.setParent(evProject);
        result = null;
        // The task's parent is the project returned by the save above, which carries its id.
        result = getApplicationInterface().save(sessionid,evTask,taskScope,ReloadType.ReloadResult);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        assertTrue(result.getRpmObject() instanceof Task);
        evTask = (Task) result.getRpmObject();
        
        // Create Pool
        Pool evPoolParent = new Pool();
        evPoolParent.setName(HelperTestUtilities.createName());
        result = null;
        result = getApplicationInterface().save(sessionid,evPoolParent,new PoolScope(),ReloadType.ReloadResult);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        
        // Create Resource
        Resource evResource = new Resource();
        evResource.setFullName(HelperTestUtilities.createName());
        // The resource gets the same effective start date as the project and assignment, a new
        // calendar from the fixture, and hourly rates.
        evResource.setActive(new Boolean(true));
        evResource.setParent(evPoolParent);
        evResource.setEffectiveStartDate(startDate);
        ResourceSecurityRights resourceSecurityRights = new ResourceSecurityRights();
        evResource.setResourceSecurityRights(resourceSecurityRights);
        RPMCalendar rpmCal = RPMCalendarFixture.createSaveDefaultCalendar(calScope, this);
        evResource.setCalendar(rpmCal);
        ResourceRates rates = new ResourceRates();
        // The expected values in the week test match this rate: 40 EETC hours × 25 = 1000 budget
        // at completion, and 50 actual hours × 25 = 1250 actual cost.
        rates.setRegularCostPerHour(new Double(25));
        rates.setSpecialCostPerHour(new Double(50));
        rates.setSellingRatePerHour(new Double(35));
        rates.setSpecialSellingRatePerHour(new Double(65));
        evResource.setRates(rates);
        // Links the rates back to their owning resource before the save.
        evResource.getRates().setParent(evResource);
        result = null;
        result = getApplicationInterface().save(sessionid,evResource,evResourceScope,ReloadType.ReloadResult);
        assertNotNull(result);
        assertTrue(result.isSuccessful());
        evResource = (Resource) result.getRpmObject();
        
        // Create RTA
        ResourceTaskAssignment rta = new ResourceTaskAssignment();
        RPMObject objs [] = null;
        // The role is looked up by name. Only a null array is rejected; an empty array would make
        // objs[0] throw ArrayIndexOutOfBoundsException.
        objs = loadFromXpath("/SecurityRole[name='Task Responsible']",new SecurityRoleScope());
        assertTrue(objs != null);
        assertTrue(objs[0] instanceof SecurityRole);
        rta.setResource(evResource);
        rta.setSecurityRole((SecurityRole)objs[0]);
        rta.setResourceType(ResourceType.Resource);
        rta.setTaskAssignment(new TaskAssignment());
        // 40 estimated hours starting on the project start date, so the budgeted work fits the
        // five-day project.
        rta.getTaskAssignment().setEETCHours(new Double(40));
        rta.getTaskAssignment().setAssignmentStartDate(startDate);
        evTask.setResourceTaskAssignments(new ResourceTaskAssignment[]{rta});
        result = null;
        // Saving the task again with allScope stores the assignment and reloads it with its
        // resource and task assignment.
        result = getApplicationInterface().save(sessionid,evTask,allScope,ReloadType.ReloadResult);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Task);
        assertTrue(result.isSuccessful());
        evTask= (Task) result.getRpmObject();
        
        // copy to plan
        result = null;
        // Copy proposed to plan, save baseline and rollup run in this order; the project returned
        // by each step is passed to the next.
        result = getApplicationInterface().copyProposedToPlan(sessionid,evProject,allScope);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Project);
        assertTrue(result.isSuccessful());
        evProject = (Project) result.getRpmObject();
        
        // save baseline
        result = null;
        result = getApplicationInterface().saveProjectBaseline(sessionid,evProject,allScope);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Project);
        assertTrue(result.isSuccessful());
        evProject = (Project) result.getRpmObject();
        
        // rollup EV
        result = null;
        result = getApplicationInterface().rollupProjectEV(sessionid,evProject,allScope);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Project);
        assertTrue(result.isSuccessful());
        evProject = (Project) result.getRpmObject();
        
        // set actual work
        evTask = (Task)evProject.getChildren()[0];
        rta = evTask.getResourceTaskAssignments()[0];
        // 50 actual hours, 10 more than the 40 estimated; that overrun gives the 1250 actual cost
        // and the -250 cost variance expected below.
        rta.getTaskAssignment().setActualWork(new Double(50));
        result = null;
        result = getApplicationInterface().save(sessionid,evTask,allScope,ReloadType.ReloadResult);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Task);
        assertTrue(result.isSuccessful());
        evTask= (Task) result.getRpmObject();
        
        // rollup EV again
        result = null;
        // The second rollup picks up the actual work just saved; the project it returns is the
        // helper's result.
        result = getApplicationInterface().rollupProjectEV(sessionid,evProject,allScope);
        assertNotNull(result);
        assertTrue(result.getRpmObject() instanceof Project);
        assertTrue(result.isSuccessful());
        evProject = (Project) result.getRpmObject();
        return evProject;
        
    } 
    
    /**
     * Runs the earned value scenario with EV week delays 0 to 2 and compares the resulting
     * project earned values against the expected values.
     * 
     * @throws AssertionError
     * @throws Exception
     */
    
    public void testEarnedValuesCreationAndLoading_Week0ToWeek3()
        throws AssertionError, Exception
    {
        // EarnedValues objects are placed on two throwaway WorkElements so
        // WorkElementFixture.compare, which takes work elements, can compare them.
        WorkElement estimatedWE = new WorkElement();
        WorkElement resultWE = new WorkElement();
        EarnedValues evWeek = new EarnedValues();
        EarnedValues evResult = null;
        // 40 EETC hours at 25 per hour.
        evWeek.setBudgetAtCompletion(new Double(1000));
        evWeek.setSchedAtCompletion(new Double(5));
        evWeek.setBudgetedCostWorkSched(new Double(1000));
        evWeek.setBudgetedCostWorkPerf(new Double(1000));
        // 50 actual hours at 25 per hour.
        evWeek.setActualCostWorkPerf(new Double(1250));
        evWeek.setScheduleVariance_C(new Double(0));
        // Budgeted cost of work performed minus actual cost: 1000 − 1250.
        evWeek.setCostVariance_C(new Double(-250));
        evWeek.setTimeVariance(new Integer(0));
        evWeek.setPercentComplete_C(new Double(100));
        evWeek.setSchedPerformIndex_C(new Double(1));
        evWeek.setCostPerformIndex_C(new Double(.8)); // Estimated Cost/Actual Cost
        evWeek.setCriticalRatio_C(new Double(.8));
        evWeek.setToCompletePerformIndex_C(new Double(0));
        evWeek.setEstimateToComplete(new Double(0)); // Nothing more to complete since percent complete is 100%
        // Equals the actual cost, since the estimate to complete is 0.
        evWeek.setEstimateAtComplete(new Double(1250));
        evWeek.setVarianceAtCompletion_C(new Double(-250));
        evWeek.setSchedPerforIndexAtComp_C(new Double(0));
        evWeek.setCriticalRatioAtComp_C(new Double(-200));
        evWeek.setTimeEstimateAtComp_C(new Double(5));
        evWeek.setTimeVarianceAtComp_C(new Double(0));
        Calendar baseline3FinishCal = Calendar.getInstance();
        // 5 January 2007 at 05:00; seconds and milliseconds keep their values from getInstance().
        baseline3FinishCal.set(2007,0,5,5,0);
        evWeek.setEstimatedCompletionDate(baseline3FinishCal); 
        evWeek.setBudgetedCostWorkSchedForecast(new Double(1000));
        evWeek.setBudgetedCostWorkPerfForecast(new Double(1000)); 
        evWeek.setActualCostWorkPerfForecast(new Double(1250));
        evWeek.setEstimateToCompleteForecast(new Double(0)); 
        evWeek.setEstimateAtCompleteForecast(new Double(1250));
        // Three runs, for week delays 0, 1 and 2. Each run builds a new project, task, pool,
        // resource and calendar, and all runs are checked against the same expected values.
        for(int i = 0; i <=2 ; i++)
        {
            evProject = this.doEarnedValuesCreationAndLoadingForWeek(i);
            evResult = evProject.getEarnedValues();
            assertNotNull(evResult);
            // The comparison uses mainScope, which by now has the EV flag plus the parent and
            // containing-project sub-scopes the helper set.
            estimatedWE.setEarnedValues(evWeek);
            resultWE.setEarnedValues(evResult);
            WorkElementFixture.compare(estimatedWE, resultWE, mainScope);
        }   
    }  
}
