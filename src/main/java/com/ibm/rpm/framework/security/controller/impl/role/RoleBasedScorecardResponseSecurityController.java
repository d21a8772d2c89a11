/*
 * Supplies the role-based security mappings for scorecard responses, requiring
 * CanViewDefaultScorecards to view them or read their fields. After the superclass has filled the
 * field map, the map goes through the util with these flags, and a defaultResponse entry is added
 * last.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

import java.util.Map;

class RoleBasedScorecardResponseSecurityController extends RoleBasedAbstractScorecardResponseSecurityController {

    public Class getContainerClass() {
        return ScorecardResponse.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        Integer[] canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        // No write flags are set: this null goes to the util and is also stored unchanged on the
        // defaultResponse entry.
        Integer[] canWriteSecurityFlags = null;
        SecurityControllerUtil.replaceFieldMappingEntryFlags(canReadSecurityFlags, canWriteSecurityFlags, mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("defaultResponse", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        // The map key is the field name, so a defaultResponse entry from the superclass would be
        // overwritten here.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewDefaultScorecards;
        return viewEntry;
    }


}
