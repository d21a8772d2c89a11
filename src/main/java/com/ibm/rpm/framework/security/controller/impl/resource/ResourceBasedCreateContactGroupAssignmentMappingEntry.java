/*
 * Decides whether the current user may create a contact group assignment for a resource, choosing
 * between a personal and a resource-wide edit flag. canPerform compares the parent of the new
 * assignment with the user's ID and asks SecurityControllerUtil for a result on the chosen flag.
 * buildCreationOperationSecurityDescriptors makes the same choice from the referenced object and
 * records a yes-or-no descriptor in the caller's map. Both methods only read the combined flags
 * and keep no state of their own.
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

class ResourceBasedCreateContactGroupAssignmentMappingEntry extends CreationOperationMappingEntry{

    public ResourceBasedCreateContactGroupAssignmentMappingEntry(String operationName,
                                      Class container,
                                      Class childrenClass){
        super(operationName, container, childrenClass);
    }

    /**
     * The parent, not the new assignment, decides ownership. A parent whose ID is the logged-in
     * user's gets the personal flag, and any other parent gets the resource-wide flag; the error
     * message and object class go into the result that SecurityControllerUtil builds.
     */
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext){

        RPMObject parent = rpmObject.getParent();

        // The null check comes first, so a parent with a null ID skips the comparison and falls to
        // CanEditResourceOrganizationGroupGeographical. For example, user "100" adding under
        // parent "100" needs the personal flag, while under parent "200" the resource-wide flag
        // applies.
        if(parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical, securityFlags, getErrorMessage(), rpmObject.getClass());
        }

        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical, securityFlags, getErrorMessage(), rpmObject.getClass());


    }

    /**
     * Unlike canPerform, this looks at the referenced object itself, which must be a Resource
     * carrying the user's ID. Any other object, including another user's Resource, is judged by
     * the resource-wide flag.
     */
    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {

        OperationSecurityDescriptor operationSecurityDescr = null;

        if(objectInfo.rpmObject instanceof Resource && messageContext.getUser().getID().equals(objectInfo.rpmObject.getID())){
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create contact group assignments");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical, combinedSecurityFlags));
            // The map is keyed by the descriptor name, so calling again with the same map replaces
            // this operation's entry instead of adding a second one.
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }else{
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create contact group assignments");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical, combinedSecurityFlags));
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }

    }
}
