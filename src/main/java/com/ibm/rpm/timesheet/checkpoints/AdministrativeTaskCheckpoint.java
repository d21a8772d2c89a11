package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A checkpoint for the administrative task.
 */
public class AdministrativeTaskCheckpoint extends TimesheetElementCheckpoint {

    /** List of allowed parents for the administrative task */
    private static final List ADMINISTRATIVETASK_PARENT_LIST = new ArrayList();
    static {
        ADMINISTRATIVETASK_PARENT_LIST.add(com.ibm.rpm.timesheet.containers.PersonalProject.class);
    }

    /** Holds the single instance */
    protected static AdministrativeTaskCheckpoint instance = new AdministrativeTaskCheckpoint();

    /**
     * Returns the single instance of the checkpoint.
     *
     * @return A single instance of the checkpoint.
     */
    public static AdministrativeTaskCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates administrative task
     *
     * @param rpmObject An administrative task which need to be validated.
     * @param rpmScope A scope
     * @param msgCtx 
     *            Context for messages.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        AdministrativeTask adminTask = (AdministrativeTask) rpmObject;

        // Unlike the administrative project check, a bad parent does not stop validation, so the
        // remaining errors are reported as well.
        super.isValidParent(rpmObject, msgCtx, false, ADMINISTRATIVETASK_PARENT_LIST);

        // an administrative task cannot be created
        GenericValidator.validateCannotCreate(adminTask, msgCtx);
        
        if (adminTask.testNameModified()) {
            // field 'name' should be read-only.
            GenericValidator.validateReadOnly(adminTask, "name", msgCtx);
        }
        
        // Runs the inherited read-only checks after the name check, so all read-only violations
        // are reported together.
        super.validateReadOnly(adminTask, msgCtx);
    }
}
