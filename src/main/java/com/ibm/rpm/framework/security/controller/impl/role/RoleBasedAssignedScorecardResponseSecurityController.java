/*
 * Sets the role flags that guard an AssignedScorecardResponse. generateFieldMappingEntries lets
 * the parent fill the map, hands the map and two shared flag arrays to
 * replaceFieldMappingEntryFlags, and then adds three field entries of its own. Reading those
 * fields needs CanViewAssignedScorecard, and writing them needs CanEditAssignedScorecard. Viewing
 * the container needs CanViewAssignedScorecard.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;

import java.util.Map;

/**
 * RoleBasedAssignedScorecardResponseSecurityController
 * 
 * 
 */
class RoleBasedAssignedScorecardResponseSecurityController extends
        RoleBasedAbstractScorecardResponseSecurityController {

    /**
     * Returns the container class that belongs to this controller.
     * 
     * @return containerClass the class of the container
     */
    public Class getContainerClass() {
        return AssignedScorecardResponse.class;
    }

    /**
     * Generates mapping table entries for fields.<br>
     * 
     * @param mappingEntryMap
     *            mapping table entries for fields
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap) {
        // Runs first so the inherited entries are in the map before the flag call below. That call
        // sees only those entries, not the three put afterwards.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        Integer[] canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewAssignedScorecard};
        Integer[] canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditAssignedScorecard};
        SecurityControllerUtil.replaceFieldMappingEntryFlags(canReadSecurityFlags,
                canWriteSecurityFlags, mappingEntryMap);
        fieldInfo = new FieldMappingEntry("selectedAnswer", getContainerClass());
        // All three entries share the same two array instances, so changing an element of either
        // array changes the flags of every entry built here.
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        // Entries are keyed by field name, so a put under a name the parent already added replaces
        // that entry.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("score", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("comments", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Generates mapping table entry for view operation.<br>
     * 
     * @return view operation mapping entry
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        // Viewing the response at all needs the same flag as reading its fields.
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewAssignedScorecard;
        return viewEntry;
    }
}
