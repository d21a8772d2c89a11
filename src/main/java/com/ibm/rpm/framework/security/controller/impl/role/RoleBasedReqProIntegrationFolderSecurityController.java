package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Role based security controller for <code>ReqProIntegrationFolder</code>. For more details see
 * documentation for root class.
 * 
 */
class RoleBasedReqProIntegrationFolderSecurityController extends
RoleBasedScopeFolderSecurityController {

    /** Class of mapped container. */
    static Class reqProIntegrationFolderClass;

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        // Cached in a static field after the first load; a failed load leaves it null, so the next
        // call tries again.
        return reqProIntegrationFolderClass == null ? (reqProIntegrationFolderClass =
            loadClass("com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder")) : reqProIntegrationFolderClass;
    }

    /**
     * @see RoleBasedAbstractScopeSecurityController#doGenerateFieldMappingEntries(Map)
     */
    protected void doGenerateFieldMappingEntries(final Map mappingEntryMap) {
        // Inherited scope folder entries go in first, so an entry added below with the same name
        // would replace the inherited one.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // reqProConnection
        fieldInfo = new FieldMappingEntry("reqProConnection", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Loads a class by name, turning a missing class into a <code>NoClassDefFoundError</code>.
     */
    static Class loadClass(final String className) {
        try {
            // A missing class surfaces as NoClassDefFoundError with the lookup failure kept as its
            // cause.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
