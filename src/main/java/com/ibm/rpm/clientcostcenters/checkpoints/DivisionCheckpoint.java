package com.ibm.rpm.clientcostcenters.checkpoints;

import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for division operations.
 * Implements the validations for division operations performed by system or user.
 */
public class DivisionCheckpoint
        extends GenericClientCheckpoint {

    /** List of valid parents for division */
    private static final List DIVISION_PARENT_LIST = new ArrayList();

    /**
     * Shared singleton. DIVISION_PARENT_LIST is filled by the static block during class
     * initialization.
     */
    protected static DivisionCheckpoint instance = new DivisionCheckpoint();

    static {
        DIVISION_PARENT_LIST.add(ClientFolder.class);
    } // end static

    public static DivisionCheckpoint getInstance () {
        return instance;
    }

    /**
     * Validates save operation on a division object.
     * @param rpmObject Division object.
     * @param msgCtx MessageContext.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Parent is optional here (false). When one is set it must be a ClientFolder. Divisions
        // cannot nest.
        super.validateSave(rpmObject, msgCtx, false, DIVISION_PARENT_LIST);
    }

}
