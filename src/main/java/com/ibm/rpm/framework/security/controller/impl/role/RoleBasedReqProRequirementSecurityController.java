package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Role based security controller for <code>ReqProRequirement</code>. For more details see
 * documentation for root class.
 * 
 */
class RoleBasedReqProRequirementSecurityController extends
RoleBasedRequirementSecurityController {

    /** Class of mapped container. */
    static Class reqProRequirementClass;

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        // Loaded once and kept in a static field; this overrides the requirement class of the
        // parent controller.
        return reqProRequirementClass == null ? (reqProRequirementClass =
            loadClass("com.ibm.rpm.scopemanagement.containers.ReqProRequirement")) : reqProRequirementClass;
    }

    /**
     * @see RoleBasedRequirementSecurityController#doGenerateFieldMappingEntries(Map)
     */
    protected void doGenerateFieldMappingEntries(final Map mappingEntryMap) {
        // The requirement entries, including approvedCostBenefits, are added first and then
        // extended here.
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
            // A missing class becomes an unchecked error so the getter declares no exception.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
