/*
 * Security controller for DocumentElement containers in resource applications. It supplies its own
 * view and deletion operation entries as anonymous subclasses. Each one's canPerform loads the
 * document's owning resource and checks a personal-document flag when the owner is the logged-in
 * user, or a resource-document flag otherwise. Viewing uses the view flags and deletion the edit
 * flags. Every field it exposes is a ResourceBasedDocumentElementMappingEntry, so field reads and
 * writes follow the same owner-based split. The folder controller subclass inherits all of this
 * and adds its own entries.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Map;

/**
 * Container security controller which is used for the Document Element in Resource applications. It specifies
 * in-built behavior for view and delete operation. For the view operation, if the document element belongs to
 * the logged user the "can view personal document" rule is checked, otherwise the "can view resource document"
 * rule. The delete operation behaves in the same way with the "can edit personal document" and
 * "can edit resource document" rules.
 * 
 * <p>
 * 
 * The resource based Document Folder controller extends this class.
 * 
 * @see ViewOperationMappingEntry
 * @see DeletionOperationMappingEntry
 */
class ResourceBasedDocumentElementSecurityController extends ResourceBasedContainerSecurityController
{

	ResourceBasedDocumentElementSecurityController()
	{
		super();
	}

    /**
     * {@inheritDoc}
     */
	public Class getContainerClass()
	{
		return DocumentElement.class;
	}

	/**
	 * Deleting a document is treated as an edit: the personal or resource edit flag decides,
	 * depending on who owns the document.
	 */
	protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry()
	{
		DeletionOperationMappingEntry deletionEntry;

		// An anonymous subclass lets the check use this entry's getErrorMessage together with the
		// flags passed in on each call; it holds no fields, so nothing carries over between calls.
		deletionEntry = new DeletionOperationMappingEntry(getContainerClass())
		{
			public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
					MessageContext messageContext)
			{
				// The cast requires rpmObject to be a DocumentElement, otherwise
				// ClassCastException is thrown.
				String resourceID = SecurityControllerUtil.loadResourceIdWithDocument(messageContext, (DocumentElement)rpmObject);
				// Without an owning resource the entry returns UNDEFINED_RESULT, neither granting
				// nor denying deletion.
				if (resourceID != null) {
                    // For example, for user ID "1001", an owner of "1001" checks
                    // CanEditPersonalDocuments, and an owner of "1002" checks
                    // CanEditResourceDocuments.
                    if (messageContext.getUser().getID().equals(resourceID)) 
                    {
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalDocuments, 
                                                                          securityFlags, 
                                                                          getErrorMessage(), 
                                                                          rpmObject.getClass());
                    } else 
                    {
                        return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceDocuments, 
                                                                          securityFlags, 
                                                                          getErrorMessage(), 
                                                                          rpmObject.getClass());
                    }
                } else 
                {
                    return SecurityValidationResult.UNDEFINED_RESULT;
                }
			}
		};
		return deletionEntry;
	}

    /**
     * Registers ten document element fields, each keyed by its name. It does not call the
     * superclass version, so these entries are the ones this class contributes. The folder
     * subclass calls this method before adding "privateFolder".
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        FieldMappingEntry fieldInfo = null;
        
        // Every entry gets the owner-based read and write checks, so, unlike the datafield and
        // role controllers, no canWriteSecurityFlags are assigned.
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("templateSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("containingProject", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry("resourceAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("externalParent", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("name", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("documentRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedDocumentElementMappingEntry("assignedResources", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("wbsSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("parentSortingRank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("children", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

	/**
	 * View mirrors deletion but uses the view flags: CanViewPersonalDocuments for the owner and
	 * CanViewResourceDocuments for anyone else.
	 */
	protected ViewOperationMappingEntry generateViewOperationMappingEntry()
	{
		ViewOperationMappingEntry viewEntry;
		viewEntry = new ViewOperationMappingEntry(getContainerClass())
		{
			public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags,
					MessageContext messageContext)
			{
				// Same cast requirement and owner lookup as the deletion check; a null owner
				// yields UNDEFINED_RESULT below.
				String resourceID = SecurityControllerUtil.loadResourceIdWithDocument(messageContext, (DocumentElement)rpmObject);
				if (resourceID != null) {
					if (messageContext.getUser().getID().equals(resourceID)) 
                    {
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalDocuments, 
                                                                          securityFlags, 
                                                                          getErrorMessage(), 
                                                                          rpmObject.getClass());
					} else 
                    {
						return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceDocuments, 
                                                                          securityFlags, 
                                                                          getErrorMessage(), 
                                                                          rpmObject.getClass());
					}
                } else 
                {
                    return SecurityValidationResult.UNDEFINED_RESULT;
                }
			}
		};
		return viewEntry;
	}

}
