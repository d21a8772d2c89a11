package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

public class ContainerScopeMap {
    /**
     * Taken once when the instance is built; every registration below goes through this one
     * utility object.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    //Singleton instance
    private static ContainerScopeMap instance = new ContainerScopeMap();


    /**
     * Returns a <code>ContainerScopeMap</code> instance
     * @return instance of the <code>ContainerScopeMap</code>
     */
    public static ContainerScopeMap getInstance() {
        return instance;
    }

    /**
     * Registers the scope class of each asset container class.
     */
    public void addContainerScopes() {
        //first parameter holds the container class and the second its scope class
        scopeUtil.addContainerScope(assetModuleClass == null ? (assetModuleClass = loadClass("com.ibm.rpm.asset.containers.AssetModule")) : assetModuleClass, assetModuleScopeClass == null ? (assetModuleScopeClass = loadClass("com.ibm.rpm.asset.scope.AssetModuleScope")) : assetModuleScopeClass);
        // Asset and AssetFolder share the AssetScope class, so both lines reuse the same cached
        // field and only the first call to run loads it.
        scopeUtil.addContainerScope(assetClass == null ? (assetClass = loadClass("com.ibm.rpm.asset.containers.Asset")) : assetClass, assetScopeClass == null ? (assetScopeClass = loadClass("com.ibm.rpm.asset.scope.AssetScope")) : assetScopeClass);
        scopeUtil.addContainerScope(assetFolderClass == null ? (assetFolderClass = loadClass("com.ibm.rpm.asset.containers.AssetFolder")) : assetFolderClass, assetScopeClass == null ? (assetScopeClass = loadClass("com.ibm.rpm.asset.scope.AssetScope")) : assetScopeClass);
        scopeUtil.addContainerScope(crossChargeFinancialsClass == null ? (crossChargeFinancialsClass = loadClass("com.ibm.rpm.asset.containers.CrossChargeFinancials")) : crossChargeFinancialsClass, crossChargeFinancialsScopeClass == null ? (crossChargeFinancialsScopeClass = loadClass("com.ibm.rpm.asset.scope.CrossChargeFinancialsScope")) : crossChargeFinancialsScopeClass);
        scopeUtil.addContainerScope(depreciationScheduleClass == null ? (depreciationScheduleClass = loadClass("com.ibm.rpm.asset.containers.DepreciationSchedule")) : depreciationScheduleClass, depreciationScheduleScopeClass == null ? (depreciationScheduleScopeClass = loadClass("com.ibm.rpm.asset.scope.DepreciationScheduleScope")) : depreciationScheduleScopeClass);
        scopeUtil.addContainerScope(maintenanceEstimatesClass == null ? (maintenanceEstimatesClass = loadClass("com.ibm.rpm.asset.containers.MaintenanceEstimates")) : maintenanceEstimatesClass, maintenanceEstimatesScopeClass == null ? (maintenanceEstimatesScopeClass = loadClass("com.ibm.rpm.asset.scope.MaintenanceEstimatesScope")) : maintenanceEstimatesScopeClass);
    }

    /**
     * Start as null and are filled lazily by the conditional expressions in addContainerScopes.
     */
    static Class assetModuleClass;
    static Class assetModuleScopeClass;
    static Class assetClass;
    static Class assetScopeClass;
    static Class assetFolderClass;
    static Class crossChargeFinancialsClass;
    static Class crossChargeFinancialsScopeClass;
    static Class depreciationScheduleClass;
    static Class depreciationScheduleScopeClass;
    static Class maintenanceEstimatesClass;
    static Class maintenanceEstimatesScopeClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * original as its cause, so callers need no throws clause and a missing container or scope
     * class stops registration at once.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }


}
