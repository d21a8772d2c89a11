/*
 * Builds the role-based field rules for DatafieldRTF containers: it takes the inherited
 * value-datafield entries and adds an appendOnly entry with no read or write flags, so no role
 * flag is checked for it.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedDatafieldRTFSecurityController extends RoleBasedValueDatafieldSecurityController {

    /**
     * The same class is passed to each mapping entry built below, tying those entries to
     * DatafieldRTF.
     */
    public Class getContainerClass() {
        return DatafieldRTF.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Adds appendOnly to the inherited value-datafield entries. Only the key decides which
        // entry remains.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // -- appendOnly
        fieldInfo = new FieldMappingEntry("appendOnly", getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);
    }

}
