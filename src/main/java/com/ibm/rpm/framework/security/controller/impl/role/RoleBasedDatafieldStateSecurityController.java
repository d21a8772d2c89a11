/*
 * Builds field security for datafield states on top of the value-datafield rules, making the state
 * value editable only with CanEditState.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedDatafieldStateSecurityController extends RoleBasedValueDatafieldSecurityController {

    public Class getContainerClass() {
        return DatafieldState.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // -- value & canWriteSecurityFlags
        fieldInfo = new FieldMappingEntry("value", getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanEditState
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // -- closedState
        fieldInfo = new FieldMappingEntry("closedState", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
