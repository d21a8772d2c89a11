/*
 * Adds three project operations to the generic project rules, each gated by one resource-level
 * flag: converting a project to an organization, creating from a WBS template, and creating from
 * the default.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.wbs.containers.Project;

import java.util.Map;

class ResourceBasedProjectSecurityController extends ResourceBasedGenericProjectSecurityController {

    public Class getContainerClass() {
        return Project.class;
    }

    protected void generateOperationMappingEntries(Map mappingEntryMap) {
        // The superclass operations go in first, so an entry it stores under one of these three
        // names is replaced, since the map is keyed by operation name.
        super.generateOperationMappingEntries(mappingEntryMap);
        OperationMappingEntry operationInfo = null;
        operationInfo = new OperationMappingEntry("convert project to organization", this.getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanConvertProjectToOrganization;
        mappingEntryMap.put(operationInfo.name, operationInfo);
        operationInfo = new OperationMappingEntry("create from WBS template", this.getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateProjectsFromWBSTemplate;
        mappingEntryMap.put(operationInfo.name, operationInfo);
        operationInfo = new OperationMappingEntry("create projects from default", this.getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateProjectsFromDefault;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }
}
