/*
 * Provides field-level read and write checks for document elements in resource applications. Both
 * methods load the resource that owns the document and compare it with the logged-in user. They
 * pick the personal-document flag when the two match and the resource-document flag when they
 * differ. SecurityControllerUtil.calculateFlagResult then resolves that flag against the caller's
 * combined flags. When no owner is found, the undefined result is returned. The document
 * controllers create one instance per exposed field.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

/**
 * A specialization of mapping entry that handles fields of a document element. If the document
 * belongs to the logged user the personal document rules are checked, otherwise the resource
 * document rules.
 */
class ResourceBasedDocumentElementMappingEntry extends FieldMappingEntry
{
    
    public ResourceBasedDocumentElementMappingEntry(String fieldName, Class container)
    {
        super(fieldName, container);
    }
    
    /**
     * {@inheritDoc}
     */
    public SecurityValidationResult canRead(RPMObject rpmObject, 
                            CombinedSecurityFlags securityFlags, 
                            MessageContext messageContext)
    {
        // rpmObject must be a DocumentElement, otherwise the cast throws ClassCastException; the
        // owner's resource ID is loaded through the message context.
        String resourceID = SecurityControllerUtil.loadResourceIdWithDocument(messageContext, 
                                                                              (DocumentElement) rpmObject);
        // A null owner means neither personal nor resource rules apply, so UNDEFINED_RESULT is
        // returned instead of a grant or denial.
        if (resourceID != null)
        {
            // resourceID is known non-null here. For example, for user ID "1001", an owner of
            // "1001" checks CanViewPersonalDocuments, while an owner of "1002" checks
            // CanViewResourceDocuments.
            if (messageContext.getUser().getID().equals(resourceID)) 
            {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalDocuments, 
                                                                  securityFlags, 
                                                                  getViewErrorMessage(), 
                                                                  rpmObject.getClass());
            } else 
            {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceDocuments, 
                                                                  securityFlags, 
                                                                  getViewErrorMessage(), 
                                                                  rpmObject.getClass());
            }
        }
        else
        {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, 
                             CombinedSecurityFlags securityFlags, 
                             MessageContext messageContext)
    {
        // Same owner lookup and null handling as canRead, but the edit flags and the edit error
        // message decide the result.
        String resourceID = SecurityControllerUtil.loadResourceIdWithDocument(messageContext, 
                                                                              (DocumentElement) rpmObject);
        if (resourceID != null)
        {
            if (messageContext.getUser().getID().equals(resourceID)) 
            {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalDocuments, 
                                                                  securityFlags, 
                                                                  getEditErrorMessage(), 
                                                                  rpmObject.getClass());
            } else 
            {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceDocuments, 
                                                                  securityFlags, 
                                                                  getEditErrorMessage(), 
                                                                  rpmObject.getClass());
            }
        }
        else
        {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }
    
}
