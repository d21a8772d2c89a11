package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.GregorianCalendar;

import junit.framework.Assert;

/**
 * The <code>TestTaskAssignmentValidation</code> class is a validation class for
 * task assignment saves and <code>acceptTaskAssignmentChanges</code>
 * 
 * @see GenericValidation
 */
public class TestTaskAssignmentValidation extends GenericValidation {

    private TaskAssignment taskAssignment = null;
    private ResourceTaskAssignment resourceTaskAssignment = null; 
    private ResourceTaskAssignmentScope rtaScope = null;
    private TaskAssignmentScope taScope = null;
    private Task parentTask;
    private WorkElementScope workElementScope;
    private SecurityRole securityRole = null; // role assigned to the resource
    
    /**
     * @throws java.lang.Exception
     */
    public void setUp() throws Exception {
        super.setUp();
        // prepare parent task for further assignments
        parentTask = (Task)TaskAssignmentFixture.createProperWorkElement(this);

        // The same rtaScope is passed to every save and load of resourceTaskAssignment. Any change
        // to these flags changes which fields are saved and later compared in all tests.
        rtaScope = ResourceTaskAssignmentFixture.createScope
                        (true, true, false, true, false);
        taScope = TaskAssignmentFixture.createScope
                        (true, false, false, false);        
        // Nests taScope inside rtaScope so that saving a resource task assignment also saves its
        // task assignment. Without it, the values set on taskAssignment would not reach
        // validation.
        rtaScope.setTaskAssignment(taScope);
        
        // work element scope including resource task assignments and schedule dates
        workElementScope = new WorkElementScope();
        // workElementScope is used when the whole parent task is saved or reloaded
        // (testDefaultValuesUpdateToNull, copyProposedToPlan). It must include the resource task
        // assignments, or the child objects would be dropped.
        workElementScope.setResourceTaskAssignments(rtaScope);
        workElementScope.setScheduleDates(true);
        
        Resource resource = TaskAssignmentFixture.createProperResource(parentTask, this);

        // Links both ways: the resource task assignment points to parentTask, and parentTask holds
        // it as its only entry. A save started from either end then finds the same object graph.
        resourceTaskAssignment = new ResourceTaskAssignment();        
        resourceTaskAssignment.setParent(parentTask);
        resourceTaskAssignment.setResource(resource);
        securityRole = new SecurityRole();
        // The resource is given this security role ID on its task. The ID is a plain string and
        // must match a role known to the server.
        securityRole.setID("SCTASKRESPONSIBLE");    // owner role
        resourceTaskAssignment.setSecurityRole(securityRole);
        ResourceTaskAssignment[] resourceTaskAssignments = {resourceTaskAssignment};
        parentTask.setResourceTaskAssignments(resourceTaskAssignments);
        
        // prepare taskAssignment for test
        taskAssignment = new TaskAssignment();
        // The task assignment is a sub-object of the resource task assignment, and the link is set
        // in both directions. Tests that change the parent (null, a Portfolio) change only the
        // child side.
        taskAssignment.setParent(resourceTaskAssignment);
        resourceTaskAssignment.setTaskAssignment(taskAssignment);
        // Assignment start date is the one value every test begins with.
        // testDefaultValuesUpdateToNull later clears it and expects code 400065 for it.
        taskAssignment.setAssignmentStartDate(new GregorianCalendar());

    }
    
    /**
     * @throws java.lang.Exception
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }
    
    /**
     * Test for read-only fields validation
     * 1. try to insert TaskAssignment with filled read only fields, expecting some warning to be given  
     *   
     * @throws AssertionError, Exception
     */    
    public void testReadOnlyFields() throws AssertionError, Exception {

        GregorianCalendar date = new GregorianCalendar();
        double value = 8;
        // Set all the read only fields in task assignment object
        taskAssignment.setActualFinishDate(date);
        taskAssignment.setActualStartDate(date);
        taskAssignment.setAssignmentFinishDate(date);
        taskAssignment.setBaselineFinishDate(date);
        taskAssignment.setBaselineStartDate(date);
        taskAssignment.setBaselineWork( new Double(value));
        taskAssignment.setCalculatedLeveledFinishDate(date);
        taskAssignment.setCalculatedLeveledStartDate(date);
        taskAssignment.setCalculatedLeveledWork( new Double(value));
        taskAssignment.setExpectedFinishDate(date);
        taskAssignment.setExpectedStartDate(date);
        taskAssignment.setExpectedWork( new Double(value));
        taskAssignment.setForecastFinishDate(date);
        taskAssignment.setForecastStartDate(date);
        taskAssignment.setPercentageDurationComplete(new Integer(8));
        taskAssignment.setRemainingHours( new Double(value));
        taskAssignment.setLastScheduleWork( new Double(value));
        taskAssignment.setComplete( new Boolean(true));

        // One read-only warning (400046) is expected for each field set above, matched by field
        // name. Adding or removing a setter needs a matching entry here.
        RPMExceptionMock[] expectedWarnings = {
                createRPMException(400046, taskAssignment.getClass().getName(), "actualFinishDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "actualStartDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "assignmentFinishDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "baselineFinishDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "baselineStartDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "baselineWork", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "calculatedLeveledFinishDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "calculatedLeveledStartDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "calculatedLeveledWork", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "expectedFinishDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "expectedStartDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "expectedWork", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "forecastFinishDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "forecastStartDate", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "percentageDurationComplete", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "remainingHours", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "lastScheduleWork", taskAssignment.getID()),
                createRPMException(400046, taskAssignment.getClass().getName(), "complete", taskAssignment.getID()),
        };
        
        // The fourth argument carries warnings, not errors, and the third is null: read-only
        // fields are reported as warnings, while the save fails.
        verifySaveMustFail(this.resourceTaskAssignment, this.rtaScope, null, expectedWarnings);

    }  
    /**
     * Test for conditional read-only fields validation
     * 1. Try to save TaskAssignment with filled conditional read only fields,
     * expecting some warnings to be given  
     * 
     * @throws AssertionError, Exception
     */   
    public void testConditionalReadOnly() throws AssertionError, Exception {
        
        taskAssignment.setActualWork(new Double(9000.0));
        taskAssignment.setEETCHours(new Double(2.0));
        taskAssignment.setPercentageComplete(new Double(100.0));
        taskAssignment.setPercentageWork(new Double(100.0));

        // actualWork and percentageWork need an actual start date or planned duration, and
        // percentageComplete needs a scheduled start, none of which a new assignment has. The
        // extra 407009 has no field name; EETCHours gets no entry of its own.
        RPMExceptionMock[] expectedWarnings = {
                createRPMException(400031, taskAssignment.getClass().getName(), "actualWork", "actualStartDate or plannedDurationHours", taskAssignment.getID()),
                createRPMException(400031, taskAssignment.getClass().getName(), "percentageWork", "actualStartDate or plannedDurationHours", taskAssignment.getID()),
                createRPMException(400031, taskAssignment.getClass().getName(), "percentageComplete", "schedStart", taskAssignment.getID()),
                createRPMException(407009, taskAssignment.getClass().getName()),
        }; 
        
        verifySaveMustFail(this.resourceTaskAssignment, this.rtaScope, null, expectedWarnings);
        

    }      
    /**
     * Test for TaskAssignment insert with invalid parent ( non ResourceTaskAssignment )
     * 1. try to insert TaskAssignment with a Portfolio as parent, expecting an invalid parent exception
     *   
     * @throws AssertionError, Exception
     */   
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        
        Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
        // set Portfolio as insert fixture parent
        taskAssignment.setParent(portfolio);
        
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400015, taskAssignment.getClass().getName(), "parent", taskAssignment.getID()),
        };
        
        // Saved on its own with taScope, not through the resource task assignment, so the parent
        // check (400015) is made on the Portfolio.
        verifySaveMustFail(this.taskAssignment, this.taScope, expectedExceptions);
    }
    /**
     * Test for TaskAssignment field validation maximum limits
     * 1. try to save ResourceTaskAssignment containing TaskAssignment with too large values
     *    expecting some exeption
     * 
     * @throws AssertionError, Exception
     */   
    
    public void testFailureValidationMax() throws AssertionError, Exception {

        // set values just above the maximum
        taskAssignment.setCostPerHour(new Double(1.000000000000099E13));
        taskAssignment.setDaysOfDelay(new Integer(+2001));
        taskAssignment.setPercentageRateAdjustment(new Integer(+101));
        taskAssignment.setSpecialCostPerHour(new Double(1.000000000000099E13));
        taskAssignment.setSellingRatePerHour(new Double(1.000000000000099E13));
        taskAssignment.setSpecialSellingRatePerHour(new Double(1.000000000000099E13));
        taskAssignment.setUnitsPercentage(new Double(1.00000099E06));
        
        // All seven fields go out of range in one save. Each is expected to report its own range
        // error (400003), so validation must not stop at the first failure.
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400003, taskAssignment.getClass().getName(), "costPerHour", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "daysOfDelay", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "percentageRateAdjustment", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "specialCostPerHour", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "sellingRatePerHour", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "specialSellingRatePerHour", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "unitsPercentage", taskAssignment.getID()),
        };
        
        verifySaveMustFail(this.resourceTaskAssignment, this.rtaScope, expectedExceptions);
                
    }        
    /**
     * Test for TaskAssignment field validation minimum limits ( minValue zero, negative value -1 ),
     * 1. try to save ResourceTaskAssignment containing TaskAssignment with negative invalid values,
     *    expecting some exeption.
     * 
     * @throws AssertionError, Exception
     */   
    public void testFailureValidationMin() throws AssertionError, Exception {

        // set values below the minimum, expect exceptions
        taskAssignment.setCostPerHour(new Double(-1.0)); 
        taskAssignment.setDaysOfDelay(new Integer(-1));           
        taskAssignment.setPercentageRateAdjustment(new Integer(-1));           
        taskAssignment.setSpecialCostPerHour(new Double(-1.0));
        taskAssignment.setSellingRatePerHour(new Double(-1.0));
        taskAssignment.setSpecialSellingRatePerHour(new Double(-1.0));
        taskAssignment.setUnitsPercentage(new Double(-1.0)); 
        // EETCHours has no range entry. A negative value gives the separate code 400049.
        taskAssignment.setEETCHours(new Double(-1.0));   // set value less than 0

        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400003, taskAssignment.getClass().getName(), "costPerHour", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "daysOfDelay", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "percentageRateAdjustment", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "specialCostPerHour", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "sellingRatePerHour", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "specialSellingRatePerHour", taskAssignment.getID()),
                createRPMException(400003, taskAssignment.getClass().getName(), "unitsPercentage", taskAssignment.getID()),
                createRPMException(400049, taskAssignment.getClass().getName(), "EETCHours", taskAssignment.getID()),
                
        };
        
        verifySaveMustFail(this.resourceTaskAssignment, this.rtaScope, expectedExceptions);

    }
    
    
    /**
     * Test for TaskAssignment insert without Parent ( = null ),
     * 1. try to insert TaskAssignment, expecting some exeption.
     * 
     * @throws AssertionError, Exception
     */   
    public void testInsertWithoutParent() throws AssertionError, Exception {
        
        // check parent
        this.taskAssignment.setParent(null);
        // A missing parent gives code 400018, not the invalid-parent code 400015 used when a
        // Portfolio is the parent.
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400018, taskAssignment.getClass().getName(), "parent", taskAssignment.getID()),
        };
        verifySaveMustFail(this.taskAssignment, this.taScope, expectedExceptions);
    }        
    /**
     * Test for TaskAssignment insert with Parent ( resourceTaskAssignment ),
     * 1. insert TaskAssignment and reload its work element.
     * 
     * @throws AssertionError, Exception
     */   
    public void testInsertWithParentResourceTaskAssignment() throws AssertionError, Exception {
        

        resourceTaskAssignment = (ResourceTaskAssignment) 
        		saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);

        // Looks up the owning work element by the ID of the just-saved resource task assignment.
        // The ID is only set after the save, so this must come after saveMustSucceed.
        RPMObject[] assignments = loadFromXpath("/WorkElement[ResourceTaskAssignment[id='" + resourceTaskAssignment.getID() + "']]", null);
                
        assertNotNull(assignments);
        // Only the first match is checked. The ID is unique, so one work element is expected.
        assertTrue(assignments[0] instanceof WorkElement);
        WorkElementFixture.compare(parentTask, (WorkElement)assignments[0], null);
        
    }
         
    /**
     * Test for TaskAssignment success field validation maximum limits
     * 1. try to save ResourceTaskAssignment containing TaskAssignment with maximum valid values
     * 
     * @throws AssertionError, Exception
     */ 
        
    public void testSuccessValidationMax() throws AssertionError, Exception {

        // set all maximal values, already correct values
        taskAssignment.setCostPerHour(new Double(9999999999999.99));
        taskAssignment.setDaysOfDelay(new Integer(+2000));
        taskAssignment.setPercentageRateAdjustment(new Integer(+100));
        taskAssignment.setSpecialCostPerHour(new Double(9999999999999.99));
        taskAssignment.setSellingRatePerHour(new Double(9999999999999.99));
        taskAssignment.setSpecialSellingRatePerHour(new Double(9999999999999.99));
        taskAssignment.setUnitsPercentage(new Double(999999.99));
        

        resourceTaskAssignment = (ResourceTaskAssignment)
                	saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);
        
        RPMObject[] assignments = loadFromXpath("/WorkElement[ResourceTaskAssignment[id='" + resourceTaskAssignment.getID() + "']]", null);

        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof WorkElement);
        WorkElementFixture.compare(parentTask, (WorkElement)assignments[0], null);
        // Compares the task assignment as sent with the one returned by the save.
        TaskAssignmentFixture.compare(taskAssignment, resourceTaskAssignment.getTaskAssignment(), null);
         
    }     
    
    /**
     * Test for TaskAssignment success field validation minimum limits ( minValue 0, zeros),
     * 1. try to save ResourceTaskAssignment containing TaskAssignment with minimum valid values
     *   
     * @throws AssertionError, Exception
     */   
    public void testSuccessValidationMin() throws AssertionError, Exception {

        // set all minimal values, already correct values   
        taskAssignment.setCostPerHour(new Double(0.0));
        taskAssignment.setDaysOfDelay(new Integer(0));
        taskAssignment.setPercentageRateAdjustment(new Integer(0));
        taskAssignment.setSpecialCostPerHour(new Double(0.0));
        taskAssignment.setSellingRatePerHour(new Double(0.0));
        taskAssignment.setSpecialSellingRatePerHour(new Double(0.0));
        taskAssignment.setUnitsPercentage(new Double(0.0));
     
        resourceTaskAssignment = (ResourceTaskAssignment)
			     saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);
        
        // Finds the task through the task assignment's own ID, which the save above has set on the
        // shared object, and loads it with workElementScope.
        RPMObject[] assignments = loadFromXpath("/WorkElement[ResourceTaskAssignment[TaskAssignment[id='" + taskAssignment.getID() + "']]]", workElementScope);

        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof WorkElement);        
        WorkElementFixture.compare(parentTask, (WorkElement)assignments[0], null);
         
    }     
    /**
     * Test for TaskAssignment insert
     * 1. insert TaskAssignment, reload it and compare with the inserted one
     * 
     * @throws AssertionError, Exception
     */   
    public void testInsertSuccess() throws AssertionError, Exception {
        resourceTaskAssignment = (ResourceTaskAssignment) 
        					saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);

        RPMObject[] assignments = loadFromXpath("/TaskAssignment[id='" + taskAssignment.getID() + "']" , taScope);
        
        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof TaskAssignment);
        TaskAssignment newTaskAssignment = (TaskAssignment)assignments[0];
        
        assertNotNull(newTaskAssignment);
        TaskAssignmentFixture.compare(taskAssignment, newTaskAssignment, taScope);       
        
    }
    
    /**
     * Test for acceptTaskAssignmentChanges with a null task assignment
     * 1. call acceptTaskAssignmentChanges, expecting null object errors
     * 
     * @throws AssertionError, Exception
     */   
    public void testInvalidArgsAcceptTaskAssignmentChanges() throws AssertionError, Exception {
        // Leaves taScope non-null, so the errors expected below come from the null task assignment
        // alone.
        taskAssignment = null;
        RPMExceptionMock[] expectedExceptions = 
        {
            createRPMException(	407003,
                                TaskAssignment.class.getName(), 
                                null, 
                                null),
            createRPMException(	400006,
                                TaskAssignment.class.getName(), 
                                null, 
                                null)
        };
        SaveResult result = getApplicationInterface().acceptTaskAssignmentChanges
                                (this.sessionid, this.taskAssignment, this.taScope, false, false);
        
        // With no errors at all the test fails, so a call that wrongly succeeds cannot pass
        // through verifyExceptions.
        if (result.getErrors() == null)
            Assert.fail(StringUtil.getShortClassName(TaskAssignment.class) +
                         " validation failed: expected exceptions");

        String exceptions = verifyExceptions(expectedExceptions, result.getErrors());
        
        if (exceptions.length() != 0)
            Assert.fail(exceptions);
    }
    /**
     * Test for TaskAssignment insert when filling entire task assignment object fields
     * 1. test insert of TaskAssignment created with the full scope
     * 
     * @throws AssertionError, Exception
     */   
    public void testInsertTaskAssignmentFullScope() throws AssertionError, Exception {
        //  create new Resource with ResourceFixture
    	Resource resource = ResourceFixture.createSaveFixture(this);
    	//  fill all the fields, using the full scope
    	taskAssignment = TaskAssignmentFixture.createFixture(resource, taScope, this);
    	taskAssignment.setParent(resourceTaskAssignment);
    	resourceTaskAssignment.setTaskAssignment(taskAssignment);
    	
        resourceTaskAssignment = (ResourceTaskAssignment) 
        						saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);

        RPMObject[] assignments = loadFromXpath("/WorkElement[ResourceTaskAssignment[id='" + resourceTaskAssignment.getID() + "']]", null);
        
        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof WorkElement);
        WorkElementFixture.compare(parentTask, (WorkElement)assignments[0], null);
    }  

    /**
     * Test for TaskAssignment insert, test if default values are inserted when known nulls are given
     * 1. test insert of TaskAssignment with null values where default value is known
     * 
     * @throws AssertionError, Exception
     */   
    public void testDefaultValuesInsert() throws AssertionError, Exception {
        // Only the assignment start date was set, so every other non-null value checked below must
        // come from server defaults or from the schedule.
        resourceTaskAssignment = (ResourceTaskAssignment) 
        			saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);

        RPMObject[] assignments = loadFromXpath("/TaskAssignment[id='" + taskAssignment.getID() + "']" , taScope);
        
        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof TaskAssignment);
        TaskAssignment newTaskAssignment = (TaskAssignment)assignments[0];
        
        assertNotNull(newTaskAssignment);
        // these values come from default values or from previously filled up
        assertNotNull(newTaskAssignment.getActualWork());
        assertNotNull(newTaskAssignment.getAssignmentFinishDate());
        assertNotNull(newTaskAssignment.getAssignmentStartDate());
        assertNotNull(newTaskAssignment.getBillable());
        assertNotNull(newTaskAssignment.getCostPerHour());
        assertNotNull(newTaskAssignment.getDaysOfDelay());
        assertNotNull(newTaskAssignment.getDefaultLabor());
        assertNotNull(newTaskAssignment.getEETCHours());
        assertNotNull(newTaskAssignment.getExpectedFinishDate());
        assertNotNull(newTaskAssignment.getExpectedStartDate());
        assertNotNull(newTaskAssignment.getExpectedWork());
        assertNotNull(newTaskAssignment.getPercentageRateAdjustment());
        assertNotNull(newTaskAssignment.getRemainingHours());
        assertNotNull(newTaskAssignment.getSellingRatePerHour());
        assertNotNull(newTaskAssignment.getSpecialCostPerHour());
        assertNotNull(newTaskAssignment.getSpecialSellingRatePerHour());
        assertNotNull(newTaskAssignment.getUnitsPercentage());
        assertNotNull(newTaskAssignment.getLastScheduleWork());

    	// save back the newly loaded values
        taskAssignment = (TaskAssignment)saveMustSucceed(newTaskAssignment, TaskAssignment.class, taScope);

        //  reload from database 
        assignments = loadFromXpath("/TaskAssignment[id='" + taskAssignment.getID() + "']", taScope);
        
        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof TaskAssignment);
        TaskAssignment reloadedTaskAssignment = (TaskAssignment)assignments[0];
        
        assertNotNull(reloadedTaskAssignment);
        
    }


    /**
     * Test for TaskAssignment update of default values to null
     * 1. save the parent task with its task assignment
     * 2. check that default values are set up
     * 3. try to set default values to null expecting warnings for the fields  
     * 
     * @throws AssertionError, Exception
     */           
    
    public void testDefaultValuesUpdateToNull() throws AssertionError, Exception {

        // Here the save starts from the parent task instead of the resource task assignment, and
        // relies on the links built in setUp to carry the task assignment along.
        parentTask = (Task)saveMustSucceed(parentTask, WorkElement.class, workElementScope);
        //  reload from database 
        RPMObject[] assignments = loadFromXpath("/TaskAssignment[id='" + taskAssignment.getID() + "']", taScope);
        
        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof TaskAssignment);
        TaskAssignment loadedTaskAssignment = (TaskAssignment)assignments[0];
        
        assertNotNull(loadedTaskAssignment);
        // these values come from default values or from previously filled up      
        assertNotNull(loadedTaskAssignment.getAssignmentFinishDate());
        assertNotNull(loadedTaskAssignment.getAssignmentStartDate());
        assertNotNull(loadedTaskAssignment.getBillable());
        assertNotNull(loadedTaskAssignment.getCostPerHour());
        assertNotNull(loadedTaskAssignment.getDaysOfDelay());
        assertNotNull(loadedTaskAssignment.getDefaultLabor());
        assertNotNull(loadedTaskAssignment.getExpectedFinishDate());
        assertNotNull(loadedTaskAssignment.getExpectedStartDate());
        assertNotNull(loadedTaskAssignment.getExpectedWork());
        assertNotNull(loadedTaskAssignment.getLastScheduleWork());
        assertNotNull(loadedTaskAssignment.getPercentageRateAdjustment());
        assertNotNull(loadedTaskAssignment.getRemainingHours());
        assertNotNull(loadedTaskAssignment.getSellingRatePerHour());
        assertNotNull(loadedTaskAssignment.getSpecialCostPerHour());
        assertNotNull(loadedTaskAssignment.getSpecialSellingRatePerHour());
        assertNotNull(loadedTaskAssignment.getUnitsPercentage());

            // set these fields to null
            loadedTaskAssignment.setAssignmentStartDate(null);
            loadedTaskAssignment.setBillable(null); 
            loadedTaskAssignment.setCostPerHour(null);
            loadedTaskAssignment.setDaysOfDelay(null);
            loadedTaskAssignment.setDefaultLabor(null);
            loadedTaskAssignment.setPercentageRateAdjustment(null);
            loadedTaskAssignment.setSellingRatePerHour(null);
            loadedTaskAssignment.setSpecialCostPerHour(null);
            loadedTaskAssignment.setSpecialSellingRatePerHour(null);
            loadedTaskAssignment.setUnitsPercentage(null);
       
        RPMExceptionMock[] expectedExceptions = {
                // each field set to null is expected to be reported
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "assignmentStartDate", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "billable", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "costPerHour", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "daysOfDelay", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "defaultLabor", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "percentageRateAdjustment", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "sellingRatePerHour", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "specialCostPerHour", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "specialSellingRatePerHour", loadedTaskAssignment.getID()),
                createRPMException(400065, loadedTaskAssignment.getClass().getName(), "unitsPercentage", loadedTaskAssignment.getID())
        
            };
    
        verifySaveMustFail(loadedTaskAssignment, this.taScope, expectedExceptions);
     
    }
    /**
     * Test for TaskAssignment delete, try to delete TaskAssignment as subobject
     * 1. try to delete TaskAssignment, expecting an exception
     * 
     * @throws AssertionError, Exception
     */           
    
    public void testFailureDelete() throws AssertionError, Exception {

        // The delete is tried on a stored object, so the failure (400550) comes from deleting a
        // sub-object alone, not from an unknown ID.
        resourceTaskAssignment = (ResourceTaskAssignment) 
        					saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);

        RPMObject[] assignments = loadFromXpath("/TaskAssignment[id='" + taskAssignment.getID() + "']" , taScope);
        
        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof TaskAssignment);
        TaskAssignment loadedTaskAssignment = (TaskAssignment)assignments[0];
        
        assertNotNull(loadedTaskAssignment);
        // try to delete TaskAssignment on its own

        RPMExceptionMock[] expectedExceptions = {
        		createRPMException(400550, loadedTaskAssignment.getClass().getName()),
        };
        
        // Expects code 400550 only, with no field name: a task assignment may not be deleted on
        // its own.
        verifyDeleteMustFail(loadedTaskAssignment, expectedExceptions, null);
        
    }

    /**
     * Test for TaskAssignment field validation maximum limits for specific fields
     * 1. try to save ResourceTaskAssignment containing TaskAssignment with maximum valid values
     * 
     * @throws AssertionError, Exception
     */    
    public void testSuccessValidationMaxOnSpecialFields() throws AssertionError, Exception {

        // first copy proposed to plan and get the worked parent
        copyProposedToPlan();

        // This runs only after copyProposedToPlan. Without that step the same value is reported as
        // conditionally read-only with code 400031 on "schedStart" (see testConditionalReadOnly),
        // not accepted.
        taskAssignment.setPercentageComplete(new Double(100.0));
        resourceTaskAssignment = (ResourceTaskAssignment)
        		saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);

        RPMObject[] assignments = loadFromXpath("/WorkElement[ResourceTaskAssignment[id='" 
                                   + resourceTaskAssignment.getID() + "']]", null);

        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof WorkElement);
        WorkElementFixture.compare(parentTask, (WorkElement)assignments[0], null);
        TaskAssignmentFixture.compare(taskAssignment,resourceTaskAssignment.getTaskAssignment(), null);
        
        TaskAssignmentFixture.comparePercentageComplete(taskAssignment,resourceTaskAssignment.getTaskAssignment());

    }     

    /**
     * Test for TaskAssignment success field validation minimum limits for specific field
     * 1. try to save ResourceTaskAssignment containing TaskAssignment with valid value
     *   
     * @throws AssertionError, Exception
     */   
    public void testSuccessValidationMinOnSpecialFields() throws AssertionError, Exception {

        // first copy proposed to plan and get the worked parent
        copyProposedToPlan();

        taskAssignment.setPercentageComplete(new Double(0.0));       
        resourceTaskAssignment = (ResourceTaskAssignment)
        							saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);
        		
     
        RPMObject[] assignments = loadFromXpath("/WorkElement[ResourceTaskAssignment[id='" 
                                + resourceTaskAssignment.getID() + "']]", null);

        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof WorkElement);

        WorkElementFixture.compare(parentTask, (WorkElement)assignments[0], null);
        TaskAssignmentFixture.compare(taskAssignment,resourceTaskAssignment.getTaskAssignment(), null);
        
        TaskAssignmentFixture.comparePercentageComplete(taskAssignment,resourceTaskAssignment.getTaskAssignment());

    }     
    /**
     * Test for TaskAssignment field validation minimum limits for specific field ( negative value -1 ),
     * 1. try to save ResourceTaskAssignment containing TaskAssignment with invalid value,
     * 2. expecting the exeption.
     * 
     * @throws AssertionError, Exception
     */   
    
    public void testFailureValidationMinOnSpecialFields() throws AssertionError, Exception {

        // first copy proposed to plan and get the worked parent
        copyProposedToPlan();

        // -1.0 is just below the lower bound of 0 accepted in
        // testSuccessValidationMinOnSpecialFields. After the copy the only expected error is the
        // range error 400003, not the conditional read-only 400031.
        taskAssignment.setPercentageComplete(new Double(-1.0));       

        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400003, taskAssignment.getClass().getName(), "percentageComplete", taskAssignment.getID()),
 
        };
    
        verifySaveMustFail(this.resourceTaskAssignment, this.rtaScope, expectedExceptions);  
        
    }

    /**
     * Test for TaskAssignment field validation maximum limits for specific field
     * 1. try to save ResourceTaskAssignment containing TaskAssignment with invalid value,
     *    expecting the exception
     * 
     * @throws AssertionError, Exception
     */    
    
    public void testFailureValidationMaxOnSpecialFields() throws AssertionError, Exception {

        // first copy proposed to plan and get the worked parent
        copyProposedToPlan();

        // 101.0 is one above the 100.0 that testSuccessValidationMaxOnSpecialFields saves with no
        // error.
        taskAssignment.setPercentageComplete(new Double(101.0));       // above the maximum of 100
                
        RPMExceptionMock[] expectedExceptions = {
                createRPMException(400003, taskAssignment.getClass().getName(), "percentageComplete", taskAssignment.getID()),
        };
        
        verifySaveMustFail(this.resourceTaskAssignment, this.rtaScope, expectedExceptions);  

    }  
    
    /*
     * Private method to copy proposed to plan and get the worked parent
     */
    private void copyProposedToPlan() throws Exception{
       
        //first save this task assignment with his parent
        resourceTaskAssignment = (ResourceTaskAssignment)
                                saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, rtaScope);       

        RPMObject[] assignments = loadFromXpath("/WorkElement[ResourceTaskAssignment[id='" 
                                + resourceTaskAssignment.getID() + "']]", workElementScope);
        assertNotNull(assignments);
        assertTrue(assignments[0] instanceof WorkElement);
        assertTrue(assignments[0] instanceof Task);         
        parentTask = (Task)assignments[0];

        // The copy runs on the task as reloaded with workElementScope, so schedule dates and
        // resource task assignments are present. Its result must be successful and free of
        // warnings before any percentageComplete check means anything.
        SingleResult copyResult = getApplicationInterface().copyProposedToPlan
                                          (this.getSessionID(), parentTask, workElementScope);
        
        assertTrue(copyResult.isSuccessful());
        assertTrue(copyResult.isWarningFree());        
        assertNotNull(copyResult.getRpmObject());
        assertTrue(copyResult.getRpmObject() instanceof Task);
        parentTask = (Task) copyResult.getRpmObject();

        // Reloads the resource task assignment after copyProposedToPlan, because the copy changes
        // the stored parent and the in-memory objects no longer match it. Each caller then edits
        // this reloaded taskAssignment, which carries the copied plan values, so
        // percentageComplete is checked against a task that has worked dates.
        RPMObject tmpObject = loadFromID(resourceTaskAssignment, rtaScope);

        assertNotNull(tmpObject);
        assertTrue(tmpObject instanceof ResourceTaskAssignment);
        resourceTaskAssignment = (ResourceTaskAssignment)tmpObject;
        assertNotNull(resourceTaskAssignment.getTaskAssignment());
        // Rebinds the field to the reloaded task assignment, so later setters change the object
        // that the next save of resourceTaskAssignment sends. Without this rebinding, edits would
        // go to the object built in setUp, which the reloaded parent no longer holds.
        taskAssignment  = resourceTaskAssignment.getTaskAssignment();     
    }
}
