/*
 * Registers with the shared RPMObjectScopeUtil which scope class belongs to each asset container
 * class, so that the utility can pair each container with its scope. The one instance is built
 * eagerly when the class loads and is handed out by getInstance. Nothing in this class registers
 * the pairs until addContainerScopes is called.
 */
package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.asset.containers.MaintenanceEstimates;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.asset.scope.CrossChargeFinancialsScope;
import com.ibm.rpm.asset.scope.DepreciationScheduleScope;
import com.ibm.rpm.asset.scope.MaintenanceEstimatesScope;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

public class ContainerScopeMap {
    /**
     * Fetched once, when the instance is built, which happens during class loading because the
     * static field creates it.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    //Singleton instance
    private static ContainerScopeMap instance = new ContainerScopeMap();


    /**
     * Returns a <code>ContainerScopeMap</code> instance
     * @return instance of the <code>ContainerScopeMap</code>
     */
    public static ContainerScopeMap getInstance() {
        // Always returns the same eagerly created object, so no lazy creation or locking is
        // needed.
        return instance;
    }

    /**
     * Registers the scope class of each asset container class.
     */
    public void addContainerScopes() {
        //first parameter holds the container class and the second its scope class
        scopeUtil.addContainerScope(AssetModule.class, AssetModuleScope.class);
        scopeUtil.addContainerScope(Asset.class, AssetScope.class);
        // AssetFolder reuses AssetScope, so folders and assets map to the same scope class.
        scopeUtil.addContainerScope(AssetFolder.class, AssetScope.class);
        scopeUtil.addContainerScope(CrossChargeFinancials.class, CrossChargeFinancialsScope.class);
        scopeUtil.addContainerScope(DepreciationSchedule.class, DepreciationScheduleScope.class);
        scopeUtil.addContainerScope(MaintenanceEstimates.class, MaintenanceEstimatesScope.class);
    }


}
