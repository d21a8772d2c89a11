/*
 * Role security for ReqProScopeFolder, which keeps the scope-folder field entries and adds
 * reqProImportStatus without role flags of its own.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;

import java.util.Map;

/**
 * Role based security controller for <code>ReqProScopeFolder</code>. For more details see
 * documentation for root class.
 *  
 */
class RoleBasedReqProScopeFolderSecurityController extends RoleBasedScopeFolderSecurityController {

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        return ReqProScopeFolder.class;
    }

    /**
     * @see RoleBasedAbstractScopeSecurityController#doGenerateFieldMappingEntries(Map)
     */
    protected void doGenerateFieldMappingEntries(final Map mappingEntryMap) {
        // Calling super first keeps the inherited entries. The plain FieldMappingEntry added after
        // it has no flag arrays set, and put overwrites a same-named inherited entry.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // reqProImportStatus
        fieldInfo = new FieldMappingEntry("reqProImportStatus", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
