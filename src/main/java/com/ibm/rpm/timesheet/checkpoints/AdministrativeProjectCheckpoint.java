package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.timesheet.containers.AdministrativeProject;

import java.util.ArrayList;
import java.util.List;

/**
 * A checkpoint for the administrative project.
 */
public class AdministrativeProjectCheckpoint extends TimesheetElementCheckpoint {

    /** List of allowed parents for the administrative project */
    private static final List ADMINISTRATIVE_PROJECT_PARENT_LIST = new ArrayList();
    static {
        ADMINISTRATIVE_PROJECT_PARENT_LIST.add(com.ibm.rpm.timesheet.containers.PersonalProject.class);
    }

    /** Holds the single instance */
    protected static AdministrativeProjectCheckpoint instance = new AdministrativeProjectCheckpoint();

    /**
     * Returns the single instance of the checkpoint.
     *
     * @return A single instance of the checkpoint.
     */
    public static AdministrativeProjectCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates fields of administrative project
     *
     * @param rpmObject An administrative project which need to be validated.
     * @param rpmScope A scope.
     * @param msgCtx 
     *            Context for messages.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        AdministrativeProject administrativeProject = (AdministrativeProject) rpmObject;

        // The parent check runs first, and a failure ends validation so later errors are not
        // stacked on a wrong parent.
        super.isValidParent(rpmObject, msgCtx, false, ADMINISTRATIVE_PROJECT_PARENT_LIST);
        // Checks the whole context, so an error added earlier by the caller also stops validation
        // here.
        if (!msgCtx.isSuccessful()) {
            return;
        }

        // an administrative project cannot be created
        GenericValidator.validateCannotCreate(administrativeProject, msgCtx);
        
        // The name may not be changed; this only runs when the caller marked it modified.
        if (administrativeProject.testNameModified()) {
            // field 'name' should be read-only.
            GenericValidator.validateReadOnly(administrativeProject, "name", msgCtx);
        }
    }
}
