package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;

/**
 * A checkpoint for steps.
 */
public class AbstractStepCheckpoint extends AbstractCheckpoint {

    /** Holds the single instance */
    protected static AbstractStepCheckpoint instance = new AbstractStepCheckpoint();

    /**
     * Returns the one AbstractStepCheckpoint instance.
     * 
     * @return A single instance.
     */
    public static AbstractStepCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates instance before save.
     * 
     * @param rpmObject
     *            RPMObject to be validated.
     * @param rpmScope
     *            a scope.
     * @param msgCtx
     *            MessageContext instance.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {

        // The cast throws ClassCastException for anything but a GenericStep; subclasses check the
        // type before calling this.
        GenericStep genericStep = (GenericStep) rpmObject;

        // this step can never have parent
        if (genericStep.getParent() != null) {
            // A step given a parent fails here and no other check runs, so one bad save reports
            // only this error.
            GenericValidator.validateMustAlwaysBeNull(genericStep, "parent", genericStep.getParent(), msgCtx);
            return;
        }
        
        TaskAssignment reloadedTA = null;
		// A null ID means the step is being created; the task assignment must then come from the
		// caller rather than the database.
		if (genericStep.getID() == null) { // create
			RPMObject taskAssignment = genericStep.getTaskAssignment();
	        if (!GenericValidator.validateMandatoryID(genericStep, "taskAssignment", taskAssignment, msgCtx)) {
	            return;
	        }
	        TaskAssignment receivedTA = genericStep.getTaskAssignment();
	        // The received assignment is replaced by the stored one, so later checks see database
	        // values, not client-supplied fields.
	        reloadedTA = (TaskAssignment)TimesheetManagerUtil.reloadAbstractTaskAssignment(receivedTA, msgCtx);
	        if (reloadedTA == null) {
	            // taskAssignment can't be found in the DB
	            String [] errorParams = {StringUtil.getShortClassName(receivedTA.getClass()), receivedTA.getID()};
	            RPMException e = new RPMException(ErrorCodes.OBJECT_DOES_NOT_EXIST, errorParams);
	            addException(e, msgCtx);
	            return;
	        }
	        
	        genericStep.setTaskAssignment(reloadedTA);
        	
        } else {
            // For an existing step the assignment is looked up by step ID, so any assignment sent
            // by the caller is ignored.
            reloadedTA = loadTaskAssignment(genericStep, msgCtx);
            if (reloadedTA == null) {
            	return;
            }
            
            genericStep.setTaskAssignment(reloadedTA);
        }
        	        
        // Project, resource and work element come from the task assignment; a client change is
        // reported and then cleared so it is never saved.
        if (genericStep.testProjectModified()) {
            GenericValidator.validateReadOnly(genericStep, "project", msgCtx);
            genericStep.setProject(null);
        }
        
        if (genericStep.testResourceModified()) {
            GenericValidator.validateReadOnly(genericStep, "resource", msgCtx);
            genericStep.setResource(null);
        }
        
        if (genericStep.testWorkElementModified()) {
            GenericValidator.validateReadOnly(genericStep, "workElement", msgCtx);
            genericStep.setWorkElement(null);
        }
    }
    
    /**
     *  Loads the task assignment of an existing step by the step id.
     *  
     * @param genericStep
     *            A step
     * @param messageContext
     *            message context
     * @return Loaded task assignment, or null if it can't be loaded.
     */
    private TaskAssignment loadTaskAssignment(GenericStep genericStep, MessageContext messageContext) {
    	TaskAssignment taskAssignment = null;
    	String taskAssignmentId = null;
    	try {
    		// A null ID from this lookup skips the reload and ends in the same 406011 error as an
    		// unknown assignment.
    		taskAssignmentId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(genericStep.getID(), messageContext);
        	TaskAssignment temp = new TaskAssignment();
        	temp.setID(taskAssignmentId);
        	
            if (taskAssignmentId != null) {
                taskAssignment = (TaskAssignment)TimesheetManagerUtil.reloadAbstractTaskAssignment(temp, messageContext);
            }
            if (taskAssignment == null) {
                // taskAssignment can't be found in the DB
                String[] errorParams = { StringUtil.getShortClassName(temp.getClass()), temp.getID()};
                RPMException e = new RPMException(ErrorCodes.OBJECT_DOES_NOT_EXIST, errorParams);
                addException(e, messageContext);
            }
	        return taskAssignment;
    		
		} catch (RPMException e) {
			// Lookup failures are recorded in the message context rather than thrown, so the
			// caller sees null and stops.
			addException(e, messageContext);
			return null;
		}
    }


    /**
     * Validates the name.
     * 
     * @param genericStep
     *            The step
     * @param messageContext
     *            Context of messages.
     */
    protected void validateName(GenericStep genericStep, MessageContext messageContext) {
        // validate name
        if (genericStep.testNameModified()) {
            // Names longer than 50 characters are rejected; unchanged names are not checked.
            GenericValidator.validateMaxLength(genericStep, "name", genericStep.getName(),
                                               ValidationConstants.STEP_NAME_CHARACTER_LIMIT, messageContext);
        }
    }
    /**
     * Validates instance before delete.
     * 
     * @param rpmObject
     *            RPMObject to be validated.
     * @param messageContext
     *            MessageContext instance.
     */
    public void validateDelete(RPMObject rpmObject, MessageContext messageContext) {
        GenericStep step = (GenericStep) rpmObject;
        long workToDate = 0;
        
        try {
            // Any positive actual work blocks deletion; zero or less allows it.
            workToDate = TimesheetManagerUtil.retrieveStep_ActualWork(step.getID(), messageContext);
            if (workToDate > 0) {
                // the given step can't be deleted because it reports some actual work
                String[] params = {StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID()};
                RPMException rpmException = new RPMException(ErrorCodes.CANNOT_DELETE_ITEM_WITH_ACTUALS, params,
                                                            rpmObject.getClass().getName());
                addException(rpmException, messageContext);
            }
        } catch (RPMException e) {
            addException(e, messageContext);
        }
    }

}
