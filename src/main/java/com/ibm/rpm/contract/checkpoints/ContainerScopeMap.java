/*
 * A singleton that records which scope class applies to each contract container class, using the
 * shared RPMObjectScopeUtil instance. A call to addContainerScopes registers five pairs. The
 * module maps to its own module scope. Generic contracts, contracts, folders and charge schedules
 * all share the contract scope.
 */
package com.ibm.rpm.contract.checkpoints;

import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.containers.ContractModule;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.contract.scope.ContractModuleScope;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

public class ContainerScopeMap {
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    private static ContainerScopeMap instance = new ContainerScopeMap();

    public static ContainerScopeMap getInstance() {
        return instance;
    }

    /**
     * Each call registers the same five pairs again, and what a repeat does is left to
     * addContainerScope.
     */
    public void addContainerScopes() {

        scopeUtil.addContainerScope(ContractModule.class,
                ContractModuleScope.class);

        scopeUtil.addContainerScope(GenericContract.class,
                ContractScope.class);
        scopeUtil.addContainerScope(Contract.class,
                ContractScope.class);
        scopeUtil.addContainerScope(ContractFolder.class,
                ContractScope.class);

        scopeUtil.addContainerScope(ContractChargeSchedule.class,
                ContractScope.class);
    }
}
