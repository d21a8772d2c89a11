/*
 * Decides whether the current user may create a geographical assignment for a resource, using the
 * organization/group/geographical edit flags. canPerform compares the ID of the new assignment's
 * parent with the user's and picks the personal or resource-wide flag.
 * buildCreationOperationSecurityDescriptors makes the same choice from the referenced object and
 * stores a descriptor named "create geographical assignments" in the caller's map.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

import java.util.Map;

class ResourceBasedCreateGeographicalAssignmentMappingEntry extends CreationOperationMappingEntry{

    public ResourceBasedCreateGeographicalAssignmentMappingEntry(String operationName,
                                      Class container,
                                      Class childrenClass){
        super(operationName, container, childrenClass);
    }

    /**
     * Ownership comes from the parent, not from the assignment being created.
     * SecurityControllerUtil receives the chosen flag together with the error message and object
     * class for building the result.
     */
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext){

        RPMObject parent = rpmObject.getParent();

        // Checking for a null ID first sends an ID-less parent to the resource-wide flag without
        // calling equals with null. For example, user "100" under parent "100" needs
        // CanEditPersonalOrganizationGroupGeographical, while under parent "200" the user needs
        // CanEditResourceOrganizationGroupGeographical.
        if(parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical, securityFlags, getErrorMessage(), rpmObject.getClass());
        }

        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical, securityFlags, getErrorMessage(), rpmObject.getClass());


    }

    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {

        OperationSecurityDescriptor operationSecurityDescr = null;

        // Here the referenced object itself is tested, and it counts as the user's own only when
        // it is a Resource carrying the user's ID. Non-Resource objects and other users' Resources
        // both fall to the resource-wide flag.
        if(objectInfo.rpmObject instanceof Resource && messageContext.getUser().getID().equals(objectInfo.rpmObject.getID())){
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create geographical assignments");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical, combinedSecurityFlags));
            // Entries are keyed by name, so a repeated call on the same map overwrites the earlier
            // descriptor.
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }else{
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create geographical assignments");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical, combinedSecurityFlags));
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }

    }
}
