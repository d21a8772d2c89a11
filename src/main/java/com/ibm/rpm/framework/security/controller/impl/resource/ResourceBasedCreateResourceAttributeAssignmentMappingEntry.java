/*
 * Decides whether the current user may create a resource attribute assignment, using the
 * competency/skills edit flags. canPerform compares the new assignment's parent ID with the user's
 * ID and picks the personal or resource-wide flag. buildCreationOperationSecurityDescriptors makes
 * the same choice from the referenced object and stores a descriptor named "create resource
 * attribute assignments" in the caller's map.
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

class ResourceBasedCreateResourceAttributeAssignmentMappingEntry extends CreationOperationMappingEntry{

    public ResourceBasedCreateResourceAttributeAssignmentMappingEntry(String operationName,
                                      Class container,
                                      Class childrenClass){
        super(operationName, container, childrenClass);
    }

    /**
     * Ownership is taken from the parent. When the parent's ID is the user's own,
     * CanEditPersonalCompetencySkills decides; otherwise CanEditResourceCompetencySkills does,
     * with the error message and object class passed on for the result.
     */
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext){

        RPMObject parent = rpmObject.getParent();

        // The null test runs first, so a parent without an ID falls straight to the resource-wide
        // flag. For example, user "100" under parent "100" needs the personal flag, while under
        // parent "200" the resource-wide flag applies.
        if(parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
            return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalCompetencySkills, securityFlags, getErrorMessage(), rpmObject.getClass());
        }

        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceCompetencySkills, securityFlags, getErrorMessage(), rpmObject.getClass());


    }

    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {

        OperationSecurityDescriptor operationSecurityDescr = null;

        // This tests the referenced object rather than a parent: only a Resource whose ID equals
        // the user's selects the personal flag. Any other object, or another user's Resource,
        // selects the resource-wide flag.
        if(objectInfo.rpmObject instanceof Resource && messageContext.getUser().getID().equals(objectInfo.rpmObject.getID())){
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create resource attribute assignments");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditPersonalCompetencySkills, combinedSecurityFlags));
            // The map is keyed by name, so a repeated call with the same map overwrites this
            // operation's descriptor.
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }else{
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create resource attribute assignments");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditResourceCompetencySkills, combinedSecurityFlags));
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }

    }
}
