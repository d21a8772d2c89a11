/*
 * Validates a ScorecardFolder before save by running the inherited entity checks with a fixed list
 * of four module container classes; it adds no checks of its own and is used through the single
 * shared instance from getInstance.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.wbs.containers.WbsModule;

import java.util.ArrayList;
import java.util.List;

public class ScorecardFolderCheckpoint extends AbstractScorecardEntityCheckpoint
{
    /**
     * Static singleton instance
     */
    protected static ScorecardFolderCheckpoint instance = new ScorecardFolderCheckpoint();
    
    /**
     * Filled once at class load with the asset, scope management, WBS and resource module classes,
     * in that order, and passed unchanged on every save.
     */
    private static final List PARENT_LIST = new ArrayList();
    
    static {
        PARENT_LIST.add(AssetModule.class);
        PARENT_LIST.add(ScopeManagementModule.class);
        PARENT_LIST.add(WbsModule.class);
        PARENT_LIST.add(ResourceModule.class);
    }

    /**
     * Returns static singleton instance
     * 
     * @return static singleton instance
     */
    public static ScorecardFolderCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        super.validateSave(rpmObject, msgCtx, true, PARENT_LIST);
    }
}
