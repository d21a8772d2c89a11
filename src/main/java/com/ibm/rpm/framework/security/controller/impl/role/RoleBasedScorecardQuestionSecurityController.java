/*
 * Supplies the role-based security mappings for scorecard questions, tying viewing and field reads
 * to CanViewDefaultScorecards. The superclass fills the field map first. This class then hands the
 * map and its flags to the util and adds an entry for scorecardResponses.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;

import java.util.Map;

class RoleBasedScorecardQuestionSecurityController extends RoleBasedAbstractScorecardQuestionSecurityController {

    public Class getContainerClass() {
        return ScorecardQuestion.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        Integer[] canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        // The write array is null here, and that same null is both passed to the util and stored
        // on the scorecardResponses entry.
        Integer[] canWriteSecurityFlags = null;
        SecurityControllerUtil.replaceFieldMappingEntryFlags(canReadSecurityFlags, canWriteSecurityFlags, mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("scorecardResponses", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        // Entries are keyed by field name, so this put replaces any scorecardResponses entry left
        // by the superclass.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewDefaultScorecards;
        return viewEntry;
    }


}
