package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;

import java.util.Map;

/**
 * Role based security controller for <code>ReqProRequirement</code>. For more details see
 * documentation for root class.
 * 
 */
class RoleBasedReqProRequirementSecurityController extends
RoleBasedRequirementSecurityController {

    /**
     * @see AbstractContainerSecurityController#getContainerClass()
     */
    public Class getContainerClass() {
        // This overrides the requirement class of the parent controller.
        return ReqProRequirement.class;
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

}
