package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.wbs.containers.GenericProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation class for {@link DefaultStep} object.
 * 
 * 
 */
public class DefaultStepCheckpoint extends AbstractCheckpoint {
    
    /**
     * DefaultStep is valid only for GenericProject parent.
     */
    private static final List STEP_PARENT_LIST = new ArrayList();
    static {
        // The list is complete before the singleton instance is built below.
        STEP_PARENT_LIST.add(GenericProject.class);
    }
    
    /**
     * Singleton instance.
     */
    protected static DefaultStepCheckpoint instance = new DefaultStepCheckpoint();
    
    /**
     * Get singleton instance.
     */
    public static DefaultStepCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validate DefaultStep (a task part) against its parent. Only GenericProject objects
     * allow DefaultSteps to be created/modified. Also validates DefaultStep name field.
     * 
     * @param rpmObject
     *                      Object to be validated
     * @param rpmScope
     *                      Scope of provided object
     * @param msgCtx
     *                      MessageContext for error messages
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The result is ignored, so a wrong parent is recorded in msgCtx but validation keeps
        // going to the instance and name checks.
        super.isValidParent(rpmObject, msgCtx, true, STEP_PARENT_LIST);

        if ( ! GenericValidator.validateInstance(rpmObject, DefaultStep.class, msgCtx))
            return;
        DefaultStep defaultStep = (DefaultStep) rpmObject;
        // Only casts the scope; nothing in this method reads it.
        DefaultStepScope scope = (DefaultStepScope) rpmScope;
        
        // The 50 character limit is applied only to a name that was changed, not to a stored one.
        if (defaultStep.testNameModified())
            GenericValidator.validateMaxLength(defaultStep, "name", defaultStep.getName(), ValidationConstants.STEP_NAME_CHARACTER_LIMIT, msgCtx);
    }
}
