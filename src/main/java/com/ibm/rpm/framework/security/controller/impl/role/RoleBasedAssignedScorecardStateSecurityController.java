package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;

import java.util.Map;

/**
 * RoleBasedAssignedScorecardStateSecurityController
 * 
 * 
 */
class RoleBasedAssignedScorecardStateSecurityController extends RoleBasedContainerSecurityController {

    /**
     * Returns the container class that belongs to this controller.
     * 
     * @return containerClass the class of the container
     */
    public Class getContainerClass() {
        return AssignedScorecardState.class;
    }

    /**
     * Generates mapping table entries for fields.<br>
     * 
     * @param mappingEntryMap
     *            mapping table entries for fields
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap) {
        // Unlike the scorecard controllers, this one does not call the superclass, so only the two
        // entries below are in the map.
        FieldMappingEntry fieldInfo = null;
        // Both fields use the assigned-scorecard flags, so state access follows access to the
        // scorecard itself.
        Integer[] canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewAssignedScorecard};
        Integer[] canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditAssignedScorecard};

        fieldInfo = new FieldMappingEntry("published", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("active", getContainerClass());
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
        // Viewing the state needs the same flag as viewing the assigned scorecard.
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewAssignedScorecard;
        return viewEntry;
    }
}
