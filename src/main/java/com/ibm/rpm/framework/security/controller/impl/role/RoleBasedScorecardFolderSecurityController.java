/*
 * Supplies the role-based security mappings for scorecard folders. Creating Scorecard children and
 * writing the scorecards field are tied to CanAddRemoveDefaultScorecards, while viewing the folder
 * and reading fields are tied to CanViewDefaultScorecards. Each generate method first lets the
 * superclass fill the map, then adds or adjusts entries with these flags, so the inherited entries
 * are already in place before this class changes them.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

import java.util.Map;

class RoleBasedScorecardFolderSecurityController extends RoleBasedAbstractScorecardEntitySecurityController {

    public Class getContainerClass() {
        return ScorecardFolder.class;
    }

    /**
     * Creation entries are keyed by the child class, so the put below replaces any entry the
     * superclass stored under Scorecard.class.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.generateCreationOperationMappingEntries(mappingEntryMap);

        CreationOperationMappingEntry creationInfo = null;

        creationInfo = new CreationOperationMappingEntry("create scorecards", getContainerClass(),
                Scorecard.class
        );
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveDefaultScorecards;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        Integer[] canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        Integer[] canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanAddRemoveDefaultScorecards};
        // This runs after the superclass call so that the util sees the inherited entries already
        // in the map. The same two arrays are then reused on the new scorecards entry.
        SecurityControllerUtil.replaceFieldMappingEntryFlags(canReadSecurityFlags, canWriteSecurityFlags, mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("scorecards", getContainerClass());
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
