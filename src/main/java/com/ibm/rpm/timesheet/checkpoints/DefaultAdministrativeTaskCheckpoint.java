/*
 * Validates the save of a DefaultAdministrativeTask through one shared instance: the superclass
 * runs the parent check, with Pool as the only allowed parent type, and then the name length is
 * checked against the administrative task limit.
 */
package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation class for {@link DefaultAdministrativeTask} object.
 * 
 * 
 */
public class DefaultAdministrativeTaskCheckpoint extends TimesheetElementCheckpoint {
    
    /**
     * DefaultAdministrativeTask is valid only for Pool parent.
     */
    private static final List ADMINISTRATIVETASK_PARENT_LIST = new ArrayList();
    static {
        // Filled once when the class loads, and the same list is passed to the superclass on every
        // validateSave call.
        ADMINISTRATIVETASK_PARENT_LIST.add(Pool.class);
    }
    
    /**
     * Singleton instance.
     */
    protected static DefaultAdministrativeTaskCheckpoint instance = new DefaultAdministrativeTaskCheckpoint();

    /**
     * Get singleton instance.
     */
    public static DefaultAdministrativeTaskCheckpoint getInstance() {
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The cast runs before any parent or type check, so an object of another type throws
        // ClassCastException here.
        DefaultAdministrativeTask adminTask = (DefaultAdministrativeTask) rpmObject;
        
        // The success of this check is not tested afterwards, so the name check below still runs
        // after a parent error.
        super.validateSave(rpmObject,msgCtx, true, ADMINISTRATIVETASK_PARENT_LIST);
        
        // The length limit is applied only when the name was modified, so an unchanged name is not
        // re-checked.
        if (adminTask.testNameModified())
            GenericValidator.validateMaxLength(adminTask, "name", adminTask.getName(), ValidationConstants.ADMIN_TASK_NAME_CHARACTER_LIMIT, msgCtx);
    }
}
