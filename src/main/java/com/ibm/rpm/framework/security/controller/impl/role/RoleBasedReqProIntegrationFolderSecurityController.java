/*
 * Role security for ReqProIntegrationFolder, which keeps the scope-folder field entries and adds
 * reqProConnection.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;

import java.util.Map;

/**
 * Role based security controller for <code>ReqProIntegrationFolder</code>. For more details see
 * documentation for root class.
 * 
 */
class RoleBasedReqProIntegrationFolderSecurityController extends
RoleBasedScopeFolderSecurityController {

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        return ReqProIntegrationFolder.class;
    }

    /**
     * @see RoleBasedAbstractScopeSecurityController#doGenerateFieldMappingEntries(Map)
     */
    protected void doGenerateFieldMappingEntries(final Map mappingEntryMap) {
        // Inherited entries are registered first, so the reqProConnection entry put afterwards
        // replaces any inherited entry of the same name. No flag arrays are set on it.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // reqProConnection
        fieldInfo = new FieldMappingEntry("reqProConnection", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
