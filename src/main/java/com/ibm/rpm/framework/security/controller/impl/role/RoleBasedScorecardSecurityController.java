/*
 * Supplies the role-based security mappings for scorecards. Viewing and field reads require
 * CanViewDefaultScorecards, and deletion requires CanAddRemoveDefaultScorecards. Field entries
 * come from the superclass first and are passed with this class's flags to the util. Entries for
 * active and scorecardCategories are then added.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scorecard.containers.Scorecard;

import java.util.Map;

class RoleBasedScorecardSecurityController extends RoleBasedAbstractScorecardSecurityController {

    public Class getContainerClass() {
        return Scorecard.class;
    }

    /**
     * Deletion uses the same add/remove flag that the folder controller sets for creating
     * Scorecard children, so one role flag governs both adding and removing scorecards.
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.ROLE.CanAddRemoveDefaultScorecards;
        return deletionEntry;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        Integer[] canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        // No write flags are given: the null is passed to the util and set on both new entries.
        Integer[] canWriteSecurityFlags = null;
        SecurityControllerUtil.replaceFieldMappingEntryFlags(canReadSecurityFlags, canWriteSecurityFlags, mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("active", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This entry shares the same read array instance as the active entry, so changing that
        // array's contents affects both.
        fieldInfo = new FieldMappingEntry("scorecardCategories", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewDefaultScorecards;
        return viewEntry;
    }


}
