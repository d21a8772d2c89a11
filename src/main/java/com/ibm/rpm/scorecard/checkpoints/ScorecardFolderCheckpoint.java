package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Save checkpoint for scorecard folders: the only rule added is that the parent must be one of the
 * four module containers listed below.
 */
public class ScorecardFolderCheckpoint extends AbstractScorecardEntityCheckpoint
{
    /**
     * Static singleton instance
     */
    protected static ScorecardFolderCheckpoint instance = new ScorecardFolderCheckpoint();
    
    private static final List PARENT_LIST = new ArrayList();
    static Class assetModuleClass;
    static Class scopeManagementModuleClass;
    static Class wbsModuleClass;
    static Class resourceModuleClass;
    
    static {
        // The order of this list is the order the classes are resolved in; if any one class is
        // missing, class initialization fails for the whole checkpoint.
        PARENT_LIST.add(assetModuleClass == null ? (assetModuleClass = loadClass("com.ibm.rpm.asset.containers.AssetModule")) : assetModuleClass);
        PARENT_LIST.add(scopeManagementModuleClass == null ? (scopeManagementModuleClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeManagementModule")) : scopeManagementModuleClass);
        PARENT_LIST.add(wbsModuleClass == null ? (wbsModuleClass = loadClass("com.ibm.rpm.wbs.containers.WbsModule")) : wbsModuleClass);
        PARENT_LIST.add(resourceModuleClass == null ? (resourceModuleClass = loadClass("com.ibm.rpm.resource.containers.ResourceModule")) : resourceModuleClass);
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
        // No field checks follow, so a folder passes when the shared checks accept it against
        // PARENT_LIST.
        super.validateSave(rpmObject, msgCtx, true, PARENT_LIST);
    }

// Resolves a class by name, failing like an unresolvable class literal
static Class loadClass(String className)
{
	try
	{
		return Class.forName(className);
	}
	catch (ClassNotFoundException ex)
	{
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	}
}
}
