/*
 * Adds canEditActionRTFs, type and canViewActionRTFs to the mapping inherited from the scope
 * security role controller. All three entries are writable only under the inherited write flags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;

import java.util.Map;

class ResourceBasedActionItemSecurityRoleSecurityController extends ResourceBasedAbstractScopeSecurityRoleSecurityController {

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return ActionItemSecurityRole.class;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Inherited entries go in first, so any of these three names that is already present is
        // overwritten by the puts below.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;



        fieldInfo = new FieldMappingEntry("canEditActionRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("canViewActionRTFs", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);


    }

}
