package com.ibm.rpm.clientcostcenters.checkpoints;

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

    static Class clientFolderClass;

    static {
        // A missing class throws NoClassDefFoundError, which fails initialization of this
        // checkpoint.
        DIVISION_PARENT_LIST.add(clientFolderClass == null ? (clientFolderClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientFolder")) : clientFolderClass);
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

    /**
     * Loads a class by name, failing with NoClassDefFoundError when it is missing.
     */
    static Class classForName(String className) {
        // The checked ClassNotFoundException is rethrown as an Error so static initializers can
        // call this. The original exception is kept as the cause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
