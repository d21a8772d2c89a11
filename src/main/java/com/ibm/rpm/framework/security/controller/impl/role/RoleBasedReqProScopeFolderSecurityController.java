package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Role based security controller for <code>ReqProScopeFolder</code>. For more details see
 * documentation for root class.
 *  
 */
class RoleBasedReqProScopeFolderSecurityController extends RoleBasedScopeFolderSecurityController {

    /** Class of mapped container. */
    static Class reqProScopeFolderClass;

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        // The class is resolved on first use and cached in a static field shared by all instances.
        return reqProScopeFolderClass == null ? (reqProScopeFolderClass =
            loadClass("com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder")) : reqProScopeFolderClass;
    }

    /**
     * @see RoleBasedAbstractScopeSecurityController#doGenerateFieldMappingEntries(Map)
     */
    protected void doGenerateFieldMappingEntries(final Map mappingEntryMap) {
        // The scope folder entries are added first, so same-named entries below would override
        // them.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // reqProImportStatus
        fieldInfo = new FieldMappingEntry("reqProImportStatus", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Loads a class by name, turning a missing class into a <code>NoClassDefFoundError</code>.
     */
    static Class loadClass(final String className) {
        try {
            // A missing class is rethrown as NoClassDefFoundError with the original exception as
            // cause.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
