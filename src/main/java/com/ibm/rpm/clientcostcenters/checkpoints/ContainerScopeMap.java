/*
 * Registers, with the shared RPMObjectScopeUtil instance, which scope class goes with each
 * container class of the client cost center component. Callers get the single instance through
 * getInstance and call addContainerScopes; this class never calls it itself. ClientModule maps to
 * its own scope, while cost centers, folders, divisions and GenericClient all share
 * ClientCostCenterScope.
 */
package com.ibm.rpm.clientcostcenters.checkpoints;

import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.clientcostcenters.scope.ClientModuleScope;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Map container with scope for <code>clientcostcenters</code> component.
 */

public class ContainerScopeMap {

    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    private static ContainerScopeMap instance = new ContainerScopeMap();

    public static ContainerScopeMap getInstance () {
        return instance;
    }


    public void addContainerScopes () {

        scopeUtil.addContainerScope(ClientModule.class, ClientModuleScope.class);
        scopeUtil.addContainerScope(ClientCostCenter.class, ClientCostCenterScope.class);
        // ClientFolder and Division reuse the cost center scope rather than having a scope class
        // of their own.
        scopeUtil.addContainerScope(ClientFolder.class, ClientCostCenterScope.class);
        scopeUtil.addContainerScope(Division.class, ClientCostCenterScope.class);
        scopeUtil.addContainerScope(GenericClient.class, ClientCostCenterScope.class);

    }

}
