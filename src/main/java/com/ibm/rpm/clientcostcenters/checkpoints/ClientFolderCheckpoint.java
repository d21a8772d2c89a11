package com.ibm.rpm.clientcostcenters.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for client folder operations.
 * Implements the validations for client folder operations performed by system or user.
 */
public class ClientFolderCheckpoint
        extends GenericClientCheckpoint {

    /** List of valid parents for client folder */
    private static final List CLIENTFOLDER_PARENT_LIST = new ArrayList();

    /**
     * Shared singleton. CLIENTFOLDER_PARENT_LIST is created before it and filled by the static
     * block below during class initialization.
     */
    protected static ClientFolderCheckpoint instance = new ClientFolderCheckpoint();

    static Class clientModuleClass;
    static Class clientFolderClass;

    static {
        // A missing class throws NoClassDefFoundError and fails initialization of this checkpoint.
        CLIENTFOLDER_PARENT_LIST.add(clientModuleClass == null ? (clientModuleClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientModule")) : clientModuleClass);
        CLIENTFOLDER_PARENT_LIST.add(clientFolderClass == null ? (clientFolderClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientFolder")) : clientFolderClass);
    } // end static

    public static ClientFolderCheckpoint getInstance () {
        return instance;
    }

    /**
     * Validates save operation on a client folder object.
     * @param rpmObject Client folder object.
     * @param msgCtx MessageContext.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Parent is optional here (false). When one is set it must be a ClientModule or another
        // ClientFolder, so folders can nest.
        super.validateSave(rpmObject, msgCtx, false, CLIENTFOLDER_PARENT_LIST);
    } // end method validateSave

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
