/*
 * Scorecard categories inherit their field rules from the abstract scorecard category controller,
 * and this class narrows them. The superclass fills the field map first, then the read and write
 * flags are handed over for those entries, and the scorecardQuestions field gets the same pair.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;

import java.util.Map;

/**
 * Role-based security for default scorecard categories: read needs CanViewDefaultScorecards, like
 * the other default scorecard elements, and no write flags are granted.
 */
class RoleBasedScorecardCategorySecurityController extends RoleBasedAbstractScorecardCategorySecurityController {

    public Class getContainerClass() {
        return ScorecardCategory.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Runs first so that the entries the superclass adds are already in the map when
        // SecurityControllerUtil is handed the new flags below.
        super.generateFieldMappingEntries(mappingEntryMap);

        Integer[] canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        // A null array here means no write flags are given, both to the inherited entries and to
        // scorecardQuestions.
        Integer[] canWriteSecurityFlags = null;
        SecurityControllerUtil.replaceFieldMappingEntryFlags(canReadSecurityFlags, canWriteSecurityFlags, mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // Added after the replacement with the same arrays; put under the same name overwrites any
        // scorecardQuestions entry the superclass made.
        fieldInfo = new FieldMappingEntry("scorecardQuestions", getContainerClass());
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
