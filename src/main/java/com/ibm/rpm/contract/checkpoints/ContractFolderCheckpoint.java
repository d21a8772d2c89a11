package com.ibm.rpm.contract.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder may sit under the module or under another folder, so folders can nest.
 */
public class ContractFolderCheckpoint extends GenericContractCheckpoint {
    private static final List CONTRACT_FOLDER_PARENT_LIST = new ArrayList();

    static Class contractModuleClass;
    static Class contractFolderClass;

    static {
        // Both entries are added before the instance is created, so the list is complete before
        // validateSave can run.
        CONTRACT_FOLDER_PARENT_LIST.add(contractModuleClass == null ? (contractModuleClass = loadClass("com.ibm.rpm.contract.containers.ContractModule")) : contractModuleClass);
        CONTRACT_FOLDER_PARENT_LIST.add(contractFolderClass == null ? (contractFolderClass = loadClass("com.ibm.rpm.contract.containers.ContractFolder")) : contractFolderClass);
    }

    protected static ContractFolderCheckpoint instance=new ContractFolderCheckpoint();

    public static ContractFolderCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject,RPMObjectScope scope,MessageContext msgCtx) {
        super.validateSave(rpmObject, msgCtx,
                false, CONTRACT_FOLDER_PARENT_LIST);
    }

    /**
     * Used by the static initializer block to load a class by name.
     *
     * @param className the name of the class to load.
     * @return a <code>Class</code> value.
     */
    static Class loadClass(String className){try {
        return Class.forName(className);
    } catch (ClassNotFoundException exception) {throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
    }
    }
}
