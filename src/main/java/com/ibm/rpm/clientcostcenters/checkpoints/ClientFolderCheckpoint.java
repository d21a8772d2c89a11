package com.ibm.rpm.clientcostcenters.checkpoints;

import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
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

    static {
        CLIENTFOLDER_PARENT_LIST.add(ClientModule.class);
        CLIENTFOLDER_PARENT_LIST.add(ClientFolder.class);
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

}
