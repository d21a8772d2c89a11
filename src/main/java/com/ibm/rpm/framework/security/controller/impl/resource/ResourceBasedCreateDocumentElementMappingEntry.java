/*
 * Decides whether the current user may create a document element tied to a resource. canPerform
 * asks SecurityControllerUtil for the ID of the resource that owns the document element. It uses
 * the personal-documents flag when that ID is the user's own and the resource-documents flag
 * otherwise. buildCreationOperationSecurityDescriptors makes a similar choice from the referenced
 * object and stores the answer under "create documents" in the caller's map.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.document.containers.DocumentElement;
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

class ResourceBasedCreateDocumentElementMappingEntry extends CreationOperationMappingEntry {

    public ResourceBasedCreateDocumentElementMappingEntry(String operationName,
                                      Class container,
                                      Class childrenClass){
        super(operationName, container, childrenClass);
    }

    /**
     * rpmObject must be a DocumentElement, because the cast throws ClassCastException for any
     * other type.
     */
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext){

        String resourceID = SecurityControllerUtil.loadResourceIdWithDocument(messageContext, (DocumentElement)rpmObject);

        // When no owning resource ID is found, neither flag is checked and UNDEFINED_RESULT is
        // returned instead of a flag-based result.
        if(resourceID != null){

            // equals is called on the user's ID. User "100" with owning resource "100" needs
            // CanEditPersonalDocuments, while the same user with owning resource "200" needs
            // CanEditResourceDocuments.
            if(messageContext.getUser().getID().equals(resourceID)){
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalDocuments, securityFlags, getErrorMessage(), rpmObject.getClass());
            }else{
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceDocuments, securityFlags, getErrorMessage(), rpmObject.getClass());
            }

        }

        return SecurityValidationResult.UNDEFINED_RESULT;


    }

    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        OperationSecurityDescriptor operationSecurityDescr = null;

        // This branch does not look up the document's owning resource as canPerform does. The
        // referenced object counts as the user's own only when it is a Resource with the user's
        // ID. A Resource with another ID, or any non-Resource object, is judged by
        // CanEditResourceDocuments.
        if(objectInfo.rpmObject instanceof Resource && messageContext.getUser().getID().equals(objectInfo.rpmObject.getID())){
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create documents");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditPersonalDocuments, combinedSecurityFlags));
            // Keyed by name, so repeated calls on one map overwrite the same "create documents"
            // entry.
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }else{
            operationSecurityDescr = new OperationSecurityDescriptor();
            operationSecurityDescr.setName("create documents");
            operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanEditResourceDocuments, combinedSecurityFlags));
            creationOperationSecurityDescrs.put(operationSecurityDescr.getName(), operationSecurityDescr);
        }

    }

}
