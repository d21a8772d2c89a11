/*
 * Adds resource-based security rules for AbstractDocument on top of the generic document
 * controller's field, operation and deletion mappings. Each generate method first lets the parent
 * fill the map, then puts its own entries under their name strings, so an entry here replaces any
 * parent entry with the same name. Both the published field's write check and the deletion check
 * read the document's published type through SecurityControllerUtil, so removing a template is
 * governed by CanDeleteTemplates rather than by ordinary edit or delete rights. Two publishing
 * operations are tied to their own resource flags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.types.PublishedType;

import java.util.Map;

/**
 * Resource-based security controller for AbstractDocument and
 * it's subclasses.
 * 
 */
class ResourceBasedAbstractDocumentSecurityController
    extends ResourceBasedGenericDocumentSecurityController
{

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // Every entry built below passes getContainerClass(), so a subclass controller that
        // overrides this method changes the class those entries are built for.
        return AbstractDocument.class;
    }

    /**
     * {@inheritDoc}
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // The parent's entries go in first; because Map.put overwrites, any entry added below with
        // the same name replaces the parent's.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        // These plain entries keep the default document element rules; only "published" further
        // down overrides anything.
        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "keywords",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "minorRevisionNumber",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "summary",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "majorRevisionNumber",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "elementNumber",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "state",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        // This anonymous subclass overrides only canWrite, so its other checks keep the inherited
        // document element behaviour.
        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "published",getContainerClass())
        {
            public SecurityValidationResult canWrite(
                RPMObject rpmObject,
                CombinedSecurityFlags securityFlags,
                MessageContext messageContext)
            {
            	AbstractDocument abstractDocument =
                    (AbstractDocument)rpmObject;
            	
            	// The value loaded here is compared with the value now on the object: for example,
            	// loaded ToTemplate and current value not ToTemplate means the template is being
            	// withdrawn.
            	PublishedType oldType = SecurityControllerUtil.
                    loadAbstractDocumentPublishedType(abstractDocument,
                            messageContext);
            	
                // Only a change away from ToTemplate takes this branch; keeping ToTemplate or
                // moving to ToTemplate from another value falls through to the normal edit check.
                if (oldType == PublishedType.ToTemplate &&
                    abstractDocument.getPublished() != PublishedType.ToTemplate)
                {
                    // Deleting template  ==>  This is a delete operation,
                    //    not an edit operation. A different flag is used.
                    return SecurityControllerUtil.calculateFlagResult(
                        SecurityFlags.RESOURCE.CanDeleteTemplates,
                        securityFlags,
                        getEditErrorMessage(),
                        rpmObject.getClass());
                }
                
                // All other changes of the published field, including publishing to a template,
                // need the ordinary edit rights.
                return super.canWrite(rpmObject,
                    securityFlags,
                    messageContext);
            }
        };

        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "referenceNumber",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry(
                "linkingStatus",getContainerClass());
        mappingEntryMap.put(fieldInfo.name,fieldInfo);
    }

    /**
     * {@inheritDoc}
     */
    protected void generateOperationMappingEntries(Map mappingEntryMap)
    {
        // Parent operations are registered first, and these two are added after them.
        super.generateOperationMappingEntries(mappingEntryMap);

        OperationMappingEntry operationInfo = null;

        operationInfo = new OperationMappingEntry(
                "publish local WBS templates",getContainerClass());
        // The flag is assigned after construction; callers look the entry up by the exact
        // operation name string used as the map key.
        operationInfo.securityFlag =
            SecurityFlags.RESOURCE.CanPublishLocalWBSTemplates;
        mappingEntryMap.put(operationInfo.name,operationInfo );

        operationInfo = new OperationMappingEntry(
                "publish to method WBS templates",getContainerClass());
        operationInfo.securityFlag =
            SecurityFlags.RESOURCE.CanPublishToMethodWBSTemplates;
        mappingEntryMap.put(operationInfo.name,operationInfo );
    }

    /**
     * {@inheritDoc}
     */
    protected DeletionOperationMappingEntry
    generateDeletionOperationMappingEntry()
    {
       // Kept final so the anonymous entry below can delegate to it; it may be null, which the
       // fallback handles.
       final DeletionOperationMappingEntry parentDeletionEntry =
           super.generateDeletionOperationMappingEntry();
       
       DeletionOperationMappingEntry deletionEntry =
           new DeletionOperationMappingEntry(getContainerClass())
       {
           public SecurityValidationResult canPerform(
               RPMObject rpmObject,
               CombinedSecurityFlags securityFlags,
               MessageContext context)
           {
               AbstractDocument abstractDocument =
                   (AbstractDocument)rpmObject;
               // The published type comes from SecurityControllerUtil with the context, not from
               // the object's getter, so the value on the object does not decide the delete rule.
               PublishedType publishedType =
                   SecurityControllerUtil.loadAbstractDocumentPublishedType(
                       abstractDocument,
                       context);
   
               // implement CanDeleteTemplates control
               if (publishedType == PublishedType.ToTemplate)
               {
                   return SecurityControllerUtil.calculateFlagResult(
                       SecurityFlags.RESOURCE.CanDeleteTemplates, securityFlags,
                       getErrorMessage(), rpmObject.getClass());
               }
   
               // fallback to parent functionality
               return parentDeletionEntry != null ?
                   parentDeletionEntry.canPerform(rpmObject, 
                       securityFlags, context) :
                   SecurityValidationResult.UNDEFINED_RESULT;
           }
       };
       // This entry replaces the parent's as the deletion rule, but still reaches the parent
       // through parentDeletionEntry.
       return deletionEntry;
    }
    
}
