/*
 * Decides whether the current user may create an organizational assignment for a resource, sharing
 * the organization/group/geographical edit flags. canPerform checks whether the new assignment's
 * parent has the user's ID and picks the personal or resource-wide flag accordingly.
 * buildCreationOperationSecurityDescriptors repeats that choice from the referenced object and
 * puts a descriptor named "create organizational assignments" into the caller's map.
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

class ResourceBasedCreateOrganizationalAssignmentMappingEntry extends CreationOperationMappingEntry{

    public ResourceBasedCreateOrganizationalAssignmentMappingEntry(String operationName,
                                      Class container,
                                      Class childrenClass){
        super(operationName, container, childrenClass);
    }

    /**
     * The personal flag applies only when the parent's ID equals the logged-in user's ID. The
     * result itself is built by SecurityControllerUtil from the flag, the error message and the
     * object class.
     */
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext){

        RPMObject parent = rpmObject.getParent();

        // A parent with a null ID stops at the first test and is judged by the resource-wide flag.
        // For example, user "100" assigning under parent "100" needs the personal flag, but under
        // parent "200" needs CanEditResourceOrganizationGroupGeographical.
        if(parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical, securityFlags, getErrorMessage(), rpmObject.getClass());
        }

        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical, securityFlags, getErrorMessage(), rpmObject.getClass());


    }

    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {

        OperationSecurityDescriptor operationSecurityDescr = null;

        // Unlike canPerform, this tests the referenced object itself and requires it to be a
        // Resource. A matching ID selects the personal flag, and everything else selects the
        // resource-wide flag.
        if(objectInfo.rpmObject instanceof Resource && messageContext.getUser().getID().equals(objectInfo.rpmObject.getID())){
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create organizational assignments");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical, combinedSecurityFlags));
            // Keyed by the descriptor name, so calling again with the same map replaces the entry
            // instead of duplicating it.
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }else{
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create organizational assignments");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical, combinedSecurityFlags));
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }

    }
}
