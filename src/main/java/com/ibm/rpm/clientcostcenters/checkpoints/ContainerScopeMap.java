package com.ibm.rpm.clientcostcenters.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Map container with scope for <code>clientcostcenters</code> component.
 */

public class ContainerScopeMap {

    /**
     * Taken once, when the singleton is built. All registrations go through this utility instance.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    private static ContainerScopeMap instance = new ContainerScopeMap();

    static Class clientModuleClass;
    static Class clientModuleScopeClass;
    static Class clientCostCenterClass;
    static Class clientCostCenterScopeClass;
    static Class clientFolderClass;
    static Class divisionClass;
    static Class genericClientClass;

    public static ContainerScopeMap getInstance () {
        return instance;
    }


    /**
     * Registers which scope class goes with each container class. Only ClientModule gets
     * ClientModuleScope. ClientCostCenter, ClientFolder, Division and GenericClient all share
     * ClientCostCenterScope. Nothing here stops a second call from registering the same pairs
     * again.
     */
    public void addContainerScopes () {

        // Each Class handle is resolved on first use and cached in its static field. A missing
        // class throws NoClassDefFoundError at that point, and any pairs added before it stay
        // registered.
        scopeUtil.addContainerScope(clientModuleClass == null ? (clientModuleClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientModule")) : clientModuleClass, clientModuleScopeClass == null ? (clientModuleScopeClass = classForName("com.ibm.rpm.clientcostcenters.scope.ClientModuleScope")) : clientModuleScopeClass);
        scopeUtil.addContainerScope(clientCostCenterClass == null ? (clientCostCenterClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientCostCenter")) : clientCostCenterClass, clientCostCenterScopeClass == null ? (clientCostCenterScopeClass = classForName("com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope")) : clientCostCenterScopeClass);
        // The scope class was cached by the previous line, so it is reused here rather than loaded
        // again.
        scopeUtil.addContainerScope(clientFolderClass == null ? (clientFolderClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientFolder")) : clientFolderClass, clientCostCenterScopeClass == null ? (clientCostCenterScopeClass = classForName("com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope")) : clientCostCenterScopeClass);
        scopeUtil.addContainerScope(divisionClass == null ? (divisionClass = classForName("com.ibm.rpm.clientcostcenters.containers.Division")) : divisionClass, clientCostCenterScopeClass == null ? (clientCostCenterScopeClass = classForName("com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope")) : clientCostCenterScopeClass);
        scopeUtil.addContainerScope(genericClientClass == null ? (genericClientClass = classForName("com.ibm.rpm.clientcostcenters.containers.GenericClient")) : genericClientClass, clientCostCenterScopeClass == null ? (clientCostCenterScopeClass = classForName("com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope")) : clientCostCenterScopeClass);

    }

    /**
     * Loads a class by name, failing with NoClassDefFoundError when it is missing.
     */
    static Class classForName(String className) {
        // The checked ClassNotFoundException is rethrown as an Error, keeping the original
        // exception as its cause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
