package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.constants.ErrorCodes;
import com.ibm.rpm.wbs.constants.ValidationConstants;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.managers.WbsUtil;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Method for performing validations (field and object save validations, object delete checks, etc.) 
 * when editing objects of type <code>TaskAssignment</code>.
 */
public class TaskAssignmentCheckpoint extends AbstractCheckpoint {
    /**
     * Singleton instance of the TaskAssignmentCheckpoint class. Should be 
     * used whenever concrete checkpoint instances are needed.
     */     
    protected static TaskAssignmentCheckpoint instance = new TaskAssignmentCheckpoint();
    
    /**
     * Returns the singleton checkpoint instance.
     *          
     * @return the singleton instance of this checkpoint
     */
    public static TaskAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates some constraints of an instance of <code>TaskAssignment</code> class.
     *
     * @param rpmObject instance of <code>TaskAssignment</code> that will be validated 
     * @param rpmScope specification of fields that will be persisted with the object
     * @param msgCtx interface to MessageContext
     */    
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Check parent type
        super.isValidParent(rpmObject, msgCtx, true, TASK_ASSIGNMENT_PARENT_LIST);
        
        TaskAssignment taskAssignment = (TaskAssignment) rpmObject;
        TaskAssignmentScope scope = (TaskAssignmentScope) rpmScope;

        // A missing scope, or one without a parent scope, gets a ResourceTaskAssignmentScope
        // parent that itself has an empty parent scope. The load then brings back the
        // ResourceTaskAssignment and its parent, and the EETCHours check reads that chain from
        // loadedAssignment.
        if (scope == null || scope.getParent() == null) {
            if (scope == null) {
                scope = new TaskAssignmentScope();
            }
            ResourceTaskAssignmentScope grandParentScope = new ResourceTaskAssignmentScope();
            grandParentScope.setParent(new RPMObjectScope());
            scope.setParent(grandParentScope);
        }
        // The value loaded here is never null; a new TaskAssignment stands in when there is no ID
        // or the load fails. Every restore of a read-only field below copies from it, so on a new
        // object they reset to whatever a fresh TaskAssignment holds.
        TaskAssignment loadedAssignment = loadTaskAssignment(taskAssignment, scope, msgCtx);
        
        // "complete": Read only.
        if (taskAssignment.testCompleteModified()) {
            GenericValidator.validateReadOnly(taskAssignment, "complete", msgCtx);
            taskAssignment.setComplete(loadedAssignment.getComplete());
        }
        
        // Check field group, only one field from the group, this is "actualWork" or "percentageComplete" or "percentageWork"
        if ((taskAssignment.testActualWorkModified() &&
                (taskAssignment.testPercentageCompleteModified() || taskAssignment.testPercentageWorkModified())) ||
            (taskAssignment.testPercentageCompleteModified() &&
                (taskAssignment.testActualWorkModified() || taskAssignment.testPercentageWorkModified())) ||
            (taskAssignment.testPercentageWorkModified() &&
                (taskAssignment.testPercentageCompleteModified() || taskAssignment.testActualWorkModified()))
                
            ) {
            // Only one of actualWork, percentageComplete and percentageWork may change per save.
            // The test is true whenever any two of the three are modified, and it raises a warning
            // only. Every field still goes on to its own checks below.
            RPMException e = null;

            // When actualWork is one of the pair, the message names it first. Otherwise the pair
            // must be percentageWork and percentageComplete, and the parameters are ordered to
            // match.
            if (taskAssignment.testActualWorkModified()) {
                String[] errorParams = new String[] {
                        StringUtil.getShortClassName(taskAssignment.getClass()),
                        "actualWork", "percentageComplete", "percentageWork" };
                e = new RPMException(ErrorCodes.INDIVIDUAL_MODIFICATION_REQUIRED, errorParams,
                        taskAssignment.getClass().getName());
                    
            } else {
                // percentageWork and percentageComplete were modified
                String[] errorParams = new String[] {
                        StringUtil.getShortClassName(taskAssignment.getClass()),
                        "percentageWork", "percentageComplete", "actualWork" };
                e = new RPMException(ErrorCodes.INDIVIDUAL_MODIFICATION_REQUIRED, errorParams,
                    taskAssignment.getClass().getName());
            } 
            
            // A warning does not block the save the way the field errors below do.
            e.setSeverity(SeverityLevel.Warning);
            super.addException(e, msgCtx);
            
        }
        
        // "actualFinishDate", "actualStartDate": Read only.
        if (taskAssignment.testActualFinishDateModified()) {
            GenericValidator.validateReadOnly(taskAssignment, "actualFinishDate", msgCtx);
            taskAssignment.setActualFinishDate(loadedAssignment.getActualFinishDate());
        }
        if (taskAssignment.testActualStartDateModified()) {
            GenericValidator.validateReadOnly(taskAssignment, "actualStartDate", msgCtx);
            taskAssignment.setActualStartDate(loadedAssignment.getActualStartDate());
        }
        
        // "actualWork": Must be within specified range.
        // Actual work may be validated only if the task assignment has an actualStartDate or
        // plannedDurationHours
        if (taskAssignment.testActualWorkModified()) {

            // Validate if there is an actualStartDate or plannedDurationHours
            if (taskAssignment.getActualStartDate() == null && 
                    taskAssignment.getPlannedDurationHours() == null) {
                
                GenericValidator.validateReadOnlyConditionMissing(taskAssignment, 
                        "actualWork",
                        "actualStartDate or plannedDurationHours", 
                        null, 
                        msgCtx);
                
                // The edit is refused by putting back the stored value, so the object can still be
                // saved without it.
                taskAssignment.setActualWork(loadedAssignment.getActualWork());
            
            } else {
                // The range is checked in hours, 0.0 to 9000.0 inclusive.
                GenericValidator.validateRange(taskAssignment, "actualWork", 
                        taskAssignment.getActualWork(), ValidationConstants.ACTUAL_WORK_MIN, ValidationConstants.ACTUAL_WORK_MAX, msgCtx);
                // Validate update with a default value
                GenericValidator.validateDefaultValueUpdate(taskAssignment, "actualWork", 
                        taskAssignment.getActualWork(), msgCtx);
                
            }
        }

        // "calculatedLeveledFinishDate", "calculatedLeveledStartDate": Read only.
        // "calculatedLeveledWork": Read only.
        // "expectedWork", "forecastFinishDate", "forecastStartDate": Read only.
        // "percentageDurationComplete", "remainingHours": Read only.
        // "baselineFinishDate", "baselineStartDate", "baselineWork": Read only.
        // "assignmentFinishDate": Read only.
        // "expectedFinishDate", "expectedStartDate": Read only.
        // "lastScheduleWork": Read only.
        
        // "assignmentStartDate": may be modified only if the assignment has an actualStartDate.
        if (taskAssignment.testAssignmentStartDateModified()) {
            // does the assignment have an actualStartDate?
            // if no > error, but restore the original value.
            // If yes > use regular validation
            if (!GenericValidator.validateReadOnlyConditionExists(taskAssignment, "assignmentStartDate", 
                    "actualStartDate", taskAssignment.getActualStartDate(), msgCtx)) {
                // A failed condition both reports the error and restores the stored start date.
                // The default-value check runs only when the condition holds.
                taskAssignment.setAssignmentStartDate(loadedAssignment.getAssignmentStartDate());
            } else {
                // Validate update with a default value
                GenericValidator.validateDefaultValueUpdate(taskAssignment, "assignmentStartDate", 
                        taskAssignment.getAssignmentStartDate(), msgCtx);
            }
        }
                
        // "baselineFinishDate": Read only.
        if (taskAssignment.testBaselineFinishDateModified()) {
            GenericValidator.validateReadOnly(taskAssignment, "baselineFinishDate", msgCtx);
            taskAssignment.setBaselineFinishDate(loadedAssignment.getBaselineFinishDate());
        }
        
        // "baselineStartDate": Read only.
        if (taskAssignment.testBaselineStartDateModified()) {
            GenericValidator.validateReadOnly(taskAssignment, "baselineStartDate", msgCtx);
            taskAssignment.setBaselineStartDate(loadedAssignment.getBaselineStartDate());
        }
        
        // "baselineWork" : Read only.
        if (taskAssignment.testBaselineWorkModified()) {
            GenericValidator.validateReadOnly(taskAssignment, "baselineWork", msgCtx);
            taskAssignment.setBaselineWork(loadedAssignment.getBaselineWork());
        }
        
        // "billable": Only the default value update is validated.
        if (taskAssignment.testBillableModified()) {
            // Validate update with a default value
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "billable", 
                    taskAssignment.getBillable(), msgCtx);
        }
        
        // "calculatedLeveledFinishDate": Read only.
        if (taskAssignment.testCalculatedLeveledFinishDateModified()) {
            GenericValidator.validateReadOnly(taskAssignment, "calculatedLeveledFinishDate", msgCtx);
            taskAssignment.setCalculatedLeveledFinishDate(loadedAssignment.getCalculatedLeveledFinishDate());
        }
        
        // "calculatedLeveledStartDate": Read only.
        if (taskAssignment.testCalculatedLeveledStartDateModified()) { 
            GenericValidator.validateReadOnly(taskAssignment, "calculatedLeveledStartDate", msgCtx);
            taskAssignment.setCalculatedLeveledStartDate(loadedAssignment.getCalculatedLeveledStartDate());
        }

        // "calculatedLeveledWork": Read only.
        if (taskAssignment.testCalculatedLeveledWorkModified()) { 
            GenericValidator.validateReadOnly(taskAssignment, "calculatedLeveledWork", msgCtx);
            taskAssignment.setCalculatedLeveledWork(loadedAssignment.getCalculatedLeveledWork());
        }

        // "costPerHour": Must be within specified range.
        if (taskAssignment.testCostPerHourModified()) { 
            // The upper bound 9.99999999999999E12 equals 9999999999999.99. The same bound is used
            // for the selling and special rates below.
            GenericValidator.validateRange(taskAssignment, "costPerHour", 
                    taskAssignment.getCostPerHour(), ValidationConstants.COST_PER_HOUR_MIN, ValidationConstants.COST_PER_HOUR_MAX, msgCtx);
            
            // Validate update with a default value
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "costPerHour", 
                    taskAssignment.getCostPerHour(), msgCtx);
        }
        
        // "daysOfDelay": Must be within specified range.
        // Days Of Delay may be validated only if the task assignment has an actualStartDate
        if (taskAssignment.testDaysOfDelayModified()) { 
            // does the assignment have an actualStartDate?
            // if no > error, but restore the original value.
            // If yes > use regular validation
            if (!GenericValidator.validateReadOnlyConditionExists(taskAssignment, "daysOfDelay", 
                    "actualStartDate", taskAssignment.getActualStartDate(), msgCtx)) {                        
                // Days of delay follows the same rule as assignmentStartDate: without an
                // actualStartDate the change is reported and then reverted.
                taskAssignment.setDaysOfDelay(loadedAssignment.getDaysOfDelay());
            } else {
                // Integer range 0 to 2000, checked only when an actualStartDate is present.
                GenericValidator.validateRange(taskAssignment, "daysOfDelay", 
                        taskAssignment.getDaysOfDelay(), ValidationConstants.DAYS_OF_DELAY_MIN, ValidationConstants.DAYS_OF_DELAY_MAX, msgCtx);
        
                // Validate update with a default value
                GenericValidator.validateDefaultValueUpdate(taskAssignment, "daysOfDelay", 
                        taskAssignment.getDaysOfDelay(), msgCtx);
            }
        }
        
        // "defaultLabor": No read-only validation, only the default value update is validated.
        if (taskAssignment.testDefaultLaborModified()) { 
            // Validate update with a default value
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "defaultLabor", 
                    taskAssignment.getDefaultLabor(), msgCtx);
        }
        
        // "EETCHours": Must be greater than or equal to 0. Validate working hour. 
        // If EETCHours is equal to 0 then actualStartDate must be not null
        if (taskAssignment.testEETCHoursModified()) { 
            // A null EETCHours skips the numeric checks but still reaches the default-value and
            // GenericProject checks below. In that case it is clearing the value.
            if (taskAssignment.getEETCHours() != null) {

                GenericValidator.validateGreaterThanOrEqual(taskAssignment, "EETCHours", 
                    taskAssignment.getEETCHours(), ValidationConstants.EETC_HOURS_MIN, msgCtx);
                
                GenericValidator.validateWorkingHour(taskAssignment, "EETCHours", 
                        taskAssignment.getEETCHours(), msgCtx);
                // Zero estimated hours to completion is accepted only if the assignment already
                // has an actualStartDate. getEETCHours() is known to be non-null at this point.
                if (taskAssignment.getEETCHours().doubleValue() == 0.0) {
                    GenericValidator.validateConditionMissing(taskAssignment, "EETCHours",
                        taskAssignment.getEETCHours().toString(),"actualStartDate", 
                        taskAssignment.getActualStartDate(), msgCtx);
                }
            }
            
            // Validate update with a default value
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "EETCHours", 
                    taskAssignment.getEETCHours(), msgCtx);            
            
            
            // EETC must be null if the parent of the ResourceTaskAssignment is a GenericProject
            ResourceTaskAssignment parent = (ResourceTaskAssignment) taskAssignment.getParent();
            // The grandparent is taken from the incoming object when the caller supplied a parent
            // chain. Otherwise it is looked up from the stored assignment's
            // ResourceTaskAssignment. The cast assumes the parent is a ResourceTaskAssignment,
            // which isValidParent requires.
            RPMObject grandparent = (parent == null) ? null : parent.getParent();
            if (grandparent == null) {
                grandparent = WbsUtil.loadResourceTaskAssignmentParentType(msgCtx,
                        (ResourceTaskAssignment) loadedAssignment.getParent());
            }
            // A GenericProject grandparent forbids any non-null EETCHours, including values that
            // passed the checks above.
            if(grandparent instanceof GenericProject) {
                GenericValidator.validateMustBeNull(taskAssignment, "EETCHours", taskAssignment.getEETCHours(), 
                        "the ResourceTaskAssignment's parent is a GenericProject", msgCtx);                          
            }             
        }          
        // "assignmentFinishDate": Read only.
        if (taskAssignment.testAssignmentFinishDateModified()) {   
            GenericValidator.validateReadOnly(taskAssignment, "assignmentFinishDate", msgCtx);
            taskAssignment.setAssignmentFinishDate(loadedAssignment.getAssignmentFinishDate());
        }
        // "expectedWork": Read only.
        if (taskAssignment.testExpectedWorkModified()) {   
            GenericValidator.validateReadOnly(taskAssignment, "expectedWork", msgCtx);
            taskAssignment.setExpectedWork(loadedAssignment.getExpectedWork());
        }    
        // "expectedFinishDate": Read only.
        if (taskAssignment.testExpectedFinishDateModified()) {   
            GenericValidator.validateReadOnly(taskAssignment, "expectedFinishDate", msgCtx);
            taskAssignment.setExpectedFinishDate(loadedAssignment.getExpectedFinishDate());
        }
        // "expectedStartDate": Read only.
        if (taskAssignment.testExpectedStartDateModified()) {   
            GenericValidator.validateReadOnly(taskAssignment, "expectedStartDate", msgCtx);
            taskAssignment.setExpectedStartDate(loadedAssignment.getExpectedStartDate());
        }
        // "forecastFinishDate": Read only.
        if (taskAssignment.testForecastFinishDateModified()) {   
            GenericValidator.validateReadOnly(taskAssignment, "forecastFinishDate", msgCtx);
            taskAssignment.setForecastFinishDate(loadedAssignment.getForecastFinishDate());
        }    
        // "forecastStartDate": Read only.
        if (taskAssignment.testForecastStartDateModified()) {   
            GenericValidator.validateReadOnly(taskAssignment, "forecastStartDate", msgCtx);
            taskAssignment.setForecastStartDate(loadedAssignment.getForecastStartDate());
        }        
        // "lastScheduleWork": Read only.
        if (taskAssignment.testLastScheduleWorkModified()) {   
            GenericValidator.validateReadOnly(taskAssignment, "lastScheduleWork", msgCtx);
            taskAssignment.setLastScheduleWork(loadedAssignment.getLastScheduleWork());
        }
        // "percentageComplete": Reported as read only unless the task assignment is in planned stage.
        // Validation of range 0.0-100.0 and of the decimal digits.
        if (taskAssignment.testPercentageCompleteModified()) { 
            
            // Check if the task assignment is in "planned" stage
            if (!WbsUtil.isTaskAssignmentInPlannedStage(taskAssignment, msgCtx)) {
                // Outside the planned stage the change is reported as read-only but is not
                // reverted. The range and decimal checks below still run on the new value.
                GenericValidator.validateReadOnlyConditionMissing(taskAssignment, 
                        "percentageComplete",
                        "schedStart", 
                        null, 
                        msgCtx);
            }            
            
            GenericValidator.validateRange(taskAssignment, "percentageComplete", 
                    taskAssignment.getPercentageComplete(), ValidationConstants.PERCENTAGE_COMPLETE_MIN, ValidationConstants.PERCENTAGE_COMPLETE_MAX, msgCtx);

            // Decimal places
            GenericValidator.validateDecimalDigits(taskAssignment, "percentageComplete", 
                    taskAssignment.getPercentageComplete(), msgCtx);    
        }          
        
        // "percentageDurationComplete": Read only.
        if (taskAssignment.testPercentageDurationCompleteModified()) {
            GenericValidator.validateReadOnly(taskAssignment, "percentageDurationComplete", msgCtx);
            taskAssignment.setPercentageDurationComplete(loadedAssignment.getPercentageDurationComplete());
        }        
        
        // "percentageRateAdjustment": Range validation.
        if (taskAssignment.testPercentageRateAdjustmentModified()) {             
            // Integer bounds 0 to 100 are used here, unlike the double bounds on the other
            // percentage fields.
            GenericValidator.validateRange(taskAssignment, "percentageRateAdjustment", 
                    taskAssignment.getPercentageRateAdjustment(), ValidationConstants.PERCENTAGE_RATE_ADJUSTMENT_MIN, ValidationConstants.PERCENTAGE_RATE_ADJUSTMENT_MAX, msgCtx);
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "percentageRateAdjustment", 
                    taskAssignment.getPercentageRateAdjustment(), msgCtx);
        }           

        // "percentageWork": Must be within the specified range.
        // Field may be edited only if actualStartDate or plannedDurationHours is set
        if (taskAssignment.testPercentageWorkModified()) { 

            // Validate if there is a actualStartDate or plannedDurationHours of the task
            if (taskAssignment.getActualStartDate() == null && 
                 taskAssignment.getPlannedDurationHours() == null) {
                
                // The same precondition as actualWork applies: percentageWork needs an
                // actualStartDate or plannedDurationHours, or it is put back to its stored value.
                GenericValidator.validateReadOnlyConditionMissing(taskAssignment, 
                        "percentageWork",
                        "actualStartDate or plannedDurationHours", 
                        null, 
                        msgCtx);
                
                taskAssignment.setPercentageWork(loadedAssignment.getPercentageWork());
                
            } else {
                // There is no default-value check for this field, only the 0 to 100 range.
                GenericValidator.validateRange(taskAssignment, "percentageWork", 
                        taskAssignment.getPercentageWork(), ValidationConstants.PERCENTAGE_WORK_MIN, ValidationConstants.PERCENTAGE_WORK_MAX, msgCtx);
            }
        }           

        // "remainingHours": Read only.
        if (taskAssignment.testRemainingHoursModified()) { 
            GenericValidator.validateReadOnly(taskAssignment, "remainingHours", msgCtx);
            taskAssignment.setRemainingHours(loadedAssignment.getRemainingHours());
        }

        // "sellingRatePerHour": Range validation from 0 to 9999999999999.99.
        if (taskAssignment.testSellingRatePerHourModified()) {             
            GenericValidator.validateRange(taskAssignment, "sellingRatePerHour", 
                    taskAssignment.getSellingRatePerHour(), ValidationConstants.SELLING_RATE_PER_HOUR_MIN, ValidationConstants.SELLING_RATE_PER_HOUR_MAX, msgCtx);
            
            // Validate update with a default value
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "sellingRatePerHour", 
                    taskAssignment.getSellingRatePerHour(), msgCtx);
        }           
        
        // "specialCostPerHour": Range validation 0.0 to 9999999999999.99.
        if (taskAssignment.testSpecialCostPerHourModified()) { 
            GenericValidator.validateRange(taskAssignment, "specialCostPerHour", 
                    taskAssignment.getSpecialCostPerHour(), ValidationConstants.SPECIAL_COST_PER_HOUR_MIN, ValidationConstants.SPECIAL_COST_PER_HOUR_MAX, msgCtx);
            
            // Validate update with a default value
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "specialCostPerHour", 
                    taskAssignment.getSpecialCostPerHour(), msgCtx);            
        }            
        
        // "specialSellingRatePerHour": Range validation 0.0 to 9999999999999.99.
        if (taskAssignment.testSpecialSellingRatePerHourModified()) { 
            GenericValidator.validateRange(taskAssignment, "specialSellingRatePerHour", 
                    taskAssignment.getSpecialSellingRatePerHour(), ValidationConstants.SPECIAL_SELLING_RATE_PER_HOUR_MIN, ValidationConstants.SPECIAL_SELLING_RATE_PER_HOUR_MAX, msgCtx);
            
            // Validate update with a default value
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "specialSellingRatePerHour", 
                    taskAssignment.getSpecialSellingRatePerHour(), msgCtx);          
        }            
        
        // "unitsPercentage": Range validation 0.0 to 999999.99.
        if (taskAssignment.testUnitsPercentageModified()) {            
            // The value is a percentage, yet it may exceed 100; the upper bound is 999999.99.
            GenericValidator.validateRange(taskAssignment, "unitsPercentage", 
                    taskAssignment.getUnitsPercentage(), ValidationConstants.UNITS_PERCENTAGE_MIN, ValidationConstants.UNITS_PERCENTAGE_MAX, msgCtx);
            
            // Validate update with a default value
            GenericValidator.validateDefaultValueUpdate(taskAssignment, "unitsPercentage", 
                    taskAssignment.getUnitsPercentage(), msgCtx);           
        } 
    }

    /**
     * Loads out of the database the current <code>TaskAssignment</code> object.
     * 
     * @param taskAssignment - task assignment with the new (modified) values
     * @param scope - specification of fields that will be persisted with the object
     * @param msgCtx - interface to MessageContext
     * @return <code>TaskAssignment</code> object with old values loaded out of the database
     */
    private TaskAssignment loadTaskAssignment(TaskAssignment taskAssignment, TaskAssignmentScope scope,
            MessageContext msgCtx) {

        TaskAssignment loadedAssignment = null;
        // A TaskAssignment without an ID is new and has nothing to load.
        if (taskAssignment.getID() != null) {
            try {
                // Load assignment on this level
                RPMObjectManager manager = RPMManagerFactory.getInstance()
                    .getRPMObjectManager(TaskAssignment.class);
                // The final false argument is passed through to loadByPrimaryKey as given.
                loadedAssignment = (TaskAssignment)manager.
                    loadByPrimaryKey(taskAssignment, scope, msgCtx, false);
            } catch (Exception e) {
                RPMException rpmException = new RPMException(e);
                rpmException.assignContainer(taskAssignment);
                super.addException(rpmException, msgCtx);
            }
        }
        
        if (loadedAssignment == null) {
            loadedAssignment = new TaskAssignment();
        }
        
        return loadedAssignment;
    }
    
    /**
     * Allowed parent types.
     */
    private static final List TASK_ASSIGNMENT_PARENT_LIST = new ArrayList();
    static {
        // ResourceTaskAssignment is the only allowed parent type, so validateSave's cast in the
        // EETCHours check relies on this list.
        TASK_ASSIGNMENT_PARENT_LIST.add(ResourceTaskAssignment.class);
    }
}
