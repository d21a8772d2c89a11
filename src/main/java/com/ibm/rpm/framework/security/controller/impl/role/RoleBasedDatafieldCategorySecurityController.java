/*
 * Registers security for datafield categories: the inherited generic datafield entries plus a
 * children entry.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedDatafieldCategorySecurityController extends RoleBasedGenericDatafieldSecurityController {

    public Class getContainerClass() {
        return DatafieldCategory.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // Adds the children field with no security flag arrays set here.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
