package com.ibm.rpm.contract.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Singleton that registers which scope class goes with each contract container class.
 */
public class ContainerScopeMap {
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ContainerScopeMap instance = new ContainerScopeMap();

    static Class contractModuleClass;
    static Class contractModuleScopeClass;
    static Class genericContractClass;
    static Class contractScopeClass;
    static Class contractClass;
    static Class contractFolderClass;
    static Class contractChargeScheduleClass;

    public static ContainerScopeMap getInstance() {
        return instance;
    }

    /**
     * GenericContract, Contract, ContractFolder and ContractChargeSchedule all share
     * ContractScope; only ContractModule has its own scope class.
     */
    public void addContainerScopes() {

        scopeUtil.addContainerScope(contractModuleClass==null?(contractModuleClass = loadClass("com.ibm.rpm.contract.containers.ContractModule")):contractModuleClass,
                contractModuleScopeClass == null ? (contractModuleScopeClass = loadClass("com.ibm.rpm.contract.scope.ContractModuleScope")) : contractModuleScopeClass);

        // The contract scope class is loaded once and the same cached Class object is reused for
        // the later registrations.
        scopeUtil.addContainerScope(genericContractClass == null ? (genericContractClass = loadClass("com.ibm.rpm.contract.containers.GenericContract")) : genericContractClass,
                contractScopeClass == null ? (contractScopeClass = loadClass("com.ibm.rpm.contract.scope.ContractScope")) : contractScopeClass);
        scopeUtil.addContainerScope(contractClass == null ? (contractClass = loadClass("com.ibm.rpm.contract.containers.Contract")) : contractClass,
                contractScopeClass == null ? (contractScopeClass = loadClass("com.ibm.rpm.contract.scope.ContractScope")) : contractScopeClass);
        scopeUtil.addContainerScope(contractFolderClass == null ? (contractFolderClass = loadClass("com.ibm.rpm.contract.containers.ContractFolder")) : contractFolderClass,
                contractScopeClass == null ? (contractScopeClass = loadClass("com.ibm.rpm.contract.scope.ContractScope")) : contractScopeClass);

        scopeUtil.addContainerScope(contractChargeScheduleClass == null ? (contractChargeScheduleClass = loadClass("com.ibm.rpm.contract.containers.ContractChargeSchedule")) : contractChargeScheduleClass,
                contractScopeClass == null ? (contractScopeClass = loadClass("com.ibm.rpm.contract.scope.ContractScope")) : contractScopeClass);
    }

    /**
     * Loads a class by name.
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
