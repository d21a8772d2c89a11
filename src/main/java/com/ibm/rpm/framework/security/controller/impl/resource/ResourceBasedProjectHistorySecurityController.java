/*
 * Sets the security rules for project history containers. All eleven fields use
 * ResourceBasedProjectHistoryMappingEntry, so reading or writing any of them depends on whether
 * the history belongs to the current user's own resource record. Viewing the container as a whole
 * goes through an anonymous ViewOperationMappingEntry, which applies the same
 * personal-versus-other test with the view flags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

class ResourceBasedProjectHistorySecurityController extends ResourceBasedContainerSecurityController {

    public Class getContainerClass() {
        return ProjectHistory.class;
    }

    /**
     * No superclass entries are added here; each entry is keyed by field name and carries its own
     * canRead and canWrite ownership checks in place of flag arrays.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("role", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("endDate", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("timeSpent", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("projectLength", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("classification", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("industry", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("description", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("client", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("skillsResponsibilities", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("projectName", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new ResourceBasedProjectHistoryMappingEntry("startDate", this.getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        // An anonymous subclass overrides canPerform, so the view check depends on the object's
        // parent rather than on a fixed flag.
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(this.getContainerClass()) {
            public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
                // Unlike the field entries, which load the parent through
                // SecurityControllerUtil.loadParent, this takes the parent already attached to the
                // object; if getParent() yields null, the instanceof test fails and the result is
                // UNDEFINED_RESULT.
                RPMObject parent = rpmObject.getParent();
                if(parent instanceof Resource) {
                    if(parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())) {
                        // Here this is the anonymous view entry, so getErrorMessage is the entry's
                        // own message. Example: user ID 42 viewing a history under Resource 42
                        // needs CanViewPersonalBackground; under Resource 7 it needs
                        // CanViewResourceBackground.
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalBackground, securityFlags, this.getErrorMessage(), rpmObject.getClass());
                    } else {
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceBackground, securityFlags, this.getErrorMessage(), rpmObject.getClass());
                    }
                } else {
                    return SecurityValidationResult.UNDEFINED_RESULT;
                }
            }
        };
        return viewEntry;
    }
}
