/*
 * Decides whether the current user may create an employment history record, using the
 * background-editing flags. canPerform answers only when the new record's parent is a Resource,
 * and picks the personal or resource-wide flag by comparing that parent's ID with the user's.
 * buildCreationOperationSecurityDescriptors repeats the choice for the referenced object and
 * stores a descriptor named "create employment histories" in the caller's map.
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

class ResourceBasedCreateEmploymentHistoryMappingEntry extends CreationOperationMappingEntry{

    public ResourceBasedCreateEmploymentHistoryMappingEntry(String operationName,
                                      Class container,
                                      Class childrenClass){
        super(operationName, container, childrenClass);
    }

    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext){

        RPMObject parent = rpmObject.getParent();

        // Only a Resource parent produces a flag-based answer. A null parent fails instanceof and,
        // like any other parent type, gets UNDEFINED_RESULT.
        if(parent instanceof Resource){

            // A Resource parent with a null ID is treated as another user's resource. For example,
            // user "100" under Resource "100" needs CanEditPersonalBackground, while under
            // Resource "200" or an ID-less Resource the user needs CanEditResourceBackground.
            if(parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())){
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalBackground, securityFlags, getErrorMessage(), rpmObject.getClass());
            }else{
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceBackground, securityFlags, getErrorMessage(), rpmObject.getClass());
            }

        }

        return SecurityValidationResult.UNDEFINED_RESULT;

    }

    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {

        OperationSecurityDescriptor operationSecurityDescr = null;

        // Every non-matching case falls to the resource-wide flag here, including objects that are
        // not a Resource. The descriptor therefore always gets a true or false value, even where
        // canPerform would return UNDEFINED_RESULT.
        if(objectInfo.rpmObject instanceof Resource && messageContext.getUser().getID().equals(objectInfo.rpmObject.getID())){
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create employment histories");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditPersonalBackground, combinedSecurityFlags));
            // Keyed by name, so a later call with the same map replaces this entry.
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }else{
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create employment histories");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditResourceBackground, combinedSecurityFlags));
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }

    }

}
