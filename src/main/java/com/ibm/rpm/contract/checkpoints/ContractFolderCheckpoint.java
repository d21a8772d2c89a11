/*
 * A singleton checkpoint that validates saving a contract folder. It hands the work to the
 * inherited GenericContractCheckpoint save check, along with a folder-specific list of allowed
 * parent classes.
 */
package com.ibm.rpm.contract.checkpoints;

import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.containers.ContractModule;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

public class ContractFolderCheckpoint extends GenericContractCheckpoint {
    /**
     * A folder may sit directly under a contract module or be nested inside another folder, so
     * both classes are listed here.
     */
    private static final List CONTRACT_FOLDER_PARENT_LIST = new ArrayList();

    static {
        CONTRACT_FOLDER_PARENT_LIST.add(ContractModule.class);
        CONTRACT_FOLDER_PARENT_LIST.add(ContractFolder.class);
    }

    protected static ContractFolderCheckpoint instance=new ContractFolderCheckpoint();

    public static ContractFolderCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject,RPMObjectScope scope,MessageContext msgCtx) {
        // Passes the object, the message context, a false flag and the allowed-parent list to the
        // inherited four-argument check.
        super.validateSave(rpmObject, msgCtx,
                false, CONTRACT_FOLDER_PARENT_LIST);
    }
}
