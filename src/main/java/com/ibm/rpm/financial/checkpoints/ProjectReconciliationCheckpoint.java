package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.wbs.containers.GenericProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoints for ProjectReconciliation
 * 
 * 
 */
public class ProjectReconciliationCheckpoint extends AbstractCheckpoint {
    /**
     * List of allowed context parents for object
     */
    private static final List RECONCILIATION_PARENT_LIST =
        new ArrayList();

    static {
        RECONCILIATION_PARENT_LIST.add(GenericProject.class);
    }
    /**
     * Instance of the checkpoint for this class
     */
    protected static ProjectReconciliationCheckpoint instance =
        new ProjectReconciliationCheckpoint();

    /**
     * Returns the instance of the checkpoint for the class
     * @return the instance of the checkpoint for this class
     */
    public static ProjectReconciliationCheckpoint getInstance() {
        return instance;
    }
    /**
     * @see AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(
        RPMObject rpmObject,
        RPMObjectScope rpmScope,
        MessageContext msgCtx) {
        //checks objects parent 
        super.isValidParent(rpmObject, msgCtx, true, RECONCILIATION_PARENT_LIST);
        // Not implemented exception
        RPMException e = new RPMException(
                ErrorCodes.NOT_IMPLEMENTED,
                new String[] { "ProjectReconciliation not implemented." });
        // The save is always reported as not implemented, even after the parent check passes.
        // Because it is added without throwing, other messages can still be collected.
        msgCtx.addExceptionNoThrow(e);
    }

}
