package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;

import java.util.ArrayList;
import java.util.List;

/**
 * A checkpoint for the administrative task work assignment.
 */
public class AdministrativeTaskAssignmentCheckpoint extends AbstractCheckpoint {

    /** List of allowed parents for the administrative task assignment */
    private static final List ADMINTASKASSIGNMENT_PARENT_LIST = new ArrayList();
    static {
        ADMINTASKASSIGNMENT_PARENT_LIST.add(com.ibm.rpm.resource.containers.Resource.class);
    }

    /** Holds the single instance */
    protected static AdministrativeTaskAssignmentCheckpoint instance = new AdministrativeTaskAssignmentCheckpoint();

    /**
     * Returns the single instance of the checkpoint.
     *
     * @return A single instance of the checkpoint.
     */
    public static AdministrativeTaskAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates administrative task assignment
     *
     * @param rpmObject
     *            RPMObject to be validated.
     * @param rpmScope
     *            a scope
     * @param messageContext
     *            Context of messages.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
    	// Creation is rejected outright; the shownInTimesheet check runs only when the object is
    	// not new.
    	if (GenericValidator.validateCannotCreate(rpmObject, messageContext)) {
            GenericTaskAssignment gta = (GenericTaskAssignment) rpmObject;
            // shownInTimesheet must be given on every update, even when the caller did not change
            // it.
            GenericValidator.validateMandatory(rpmObject, "shownInTimesheet", gta.getShownInTimesheet(), messageContext);
    	}
    }
}
