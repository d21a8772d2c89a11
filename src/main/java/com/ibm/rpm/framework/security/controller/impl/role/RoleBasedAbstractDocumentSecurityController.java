/*
 * Adds the role-based field mappings for AbstractDocument containers on top of those built by the
 * generic document controller. Most fields get a plain FieldMappingEntry with fixed read and write
 * flags. keywords and summary use RoleBasedDocumentPropertiesMappingEntry instead. The published
 * field gets an anonymous entry whose write check compares the stored published type with the
 * incoming one, and asks for the publish-to-template flag only when an edit newly sets ToTemplate.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.types.PublishedType;

import java.util.Map;

/**
 * Role based implementation of security controller for container
 * AbstractDocument.
 */
class RoleBasedAbstractDocumentSecurityController extends  RoleBasedGenericDocumentSecurityController
{
        
    public Class getContainerClass()
    {
        return AbstractDocument.class;
    }

    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // Parent entries go in first, so the same-named entries below take their place in the map.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
    	
        FieldMappingEntry fieldInfo = null;
        
        // keywords and summary are built as RoleBasedDocumentPropertiesMappingEntry, not as plain
        // entries.
        fieldInfo = new RoleBasedDocumentPropertiesMappingEntry("keywords", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewKeywords};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditKeywords};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);	
          
        // The revision numbers and elementNumber are registered with no flags set here.
        fieldInfo = new FieldMappingEntry("minorRevisionNumber", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
     
        fieldInfo = new RoleBasedDocumentPropertiesMappingEntry("summary", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewDocumentSummary};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditDocumentSummary};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
       
        fieldInfo = new FieldMappingEntry("majorRevisionNumber", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("elementNumber", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // state carries only a write flag; no read array is assigned.
        fieldInfo = new FieldMappingEntry("state", getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditState};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        

        // Declare a new 'published' field with overriding of the canWrite method.
        fieldInfo = new FieldMappingEntry("published", getContainerClass())
        {
            // A null canWriteSecurityFlags gives UNDEFINED_RESULT. When it is non-null, the
            // array's contents are never read; its presence only turns on the publish check.
            public SecurityValidationResult canWrite(RPMObject datasourceCO, CombinedSecurityFlags securityFlags, MessageContext messageContext)
            {
                if (canWriteSecurityFlags != null)
                {
                    AbstractDocument abstractDocument = (AbstractDocument) datasourceCO;
                    
                    // The stored value is loaded through the message context, while datasourceCO
                    // holds the value being written, so the two can be compared.
                    PublishedType preEditPublishedType = SecurityControllerUtil.loadAbstractDocumentPublishedType(abstractDocument, messageContext);
                    
                    // Publishing to template requires its own permission
                    if(preEditPublishedType != PublishedType.ToTemplate && ((AbstractDocument) datasourceCO).getPublished() == PublishedType.ToTemplate)
                    {
                        // Example: stored value not ToTemplate and incoming value ToTemplate means
                        // the result depends on CanPublishDocumentsToTemplate alone.
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanPublishDocumentsToTemplate, securityFlags, getEditErrorMessage(), datasourceCO.getClass());
                    }
                    else
                    {
                        // All other cases are allowed, including a document that stays ToTemplate
                        // or moves away from it.
                        return SecurityValidationResult.TRUE_RESULT;
                    }
                }
                else
                {
                    return SecurityValidationResult.UNDEFINED_RESULT;
                }
            }            
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);         

        // Unlike the aggregate-scope controller, referenceNumber here has both a view flag and an
        // edit flag.
        fieldInfo = new FieldMappingEntry("referenceNumber", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewReferenceNumber};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditReferenceNumber};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("linkingStatus", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);	
    }
    
}
