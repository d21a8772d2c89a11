package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Map;

/**
 * This concrete security controller handles the security for <code>Proposal</code> bo.
 */
class ResourceBasedProposalSecurityController extends
        ResourceBasedGenericProjectSecurityController {

    /**
     * This method returns the class of the bo used by this controller.
     * 
     * @return the class of the bo used by this controller.
     */
    public Class getContainerClass() {
        return Proposal.class;
    }

    /**
     * <p>This method generates OperationMappingEntries for the bo. It extends the inherited
     * entries with the operations specific to this controller.</p>
     * <p>The operations are guarded by <code>CanConvertProjectToOrganization</code>,
     * <code>CanCreateProjectsFromWBSTemplate</code> and <code>CanCreateProjectsFromDefault</code>.</p>
     * 
     * @param mappingEntryMap the map to fill with mapping entries.
     */
    protected void generateOperationMappingEntries(Map mappingEntryMap) {
        // Inherited entries go in first, so any of the three names below that the parent also uses
        // is overwritten by the proposal entry.
        super.generateOperationMappingEntries(mappingEntryMap);
        OperationMappingEntry operationInfo = null;

        operationInfo =
                new OperationMappingEntry("convert project to organization",
                                          getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanConvertProjectToOrganization;
        // Entries are keyed by operation name, so a second entry with the same name replaces the
        // earlier one.
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("create from WBS template", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateProjectsFromWBSTemplate;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("create projects from default", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateProjectsFromDefault;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

}
