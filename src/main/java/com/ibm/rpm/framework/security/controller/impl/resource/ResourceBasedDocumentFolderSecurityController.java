/*
 * Reuses the document element controller for DocumentFolder containers, so viewing, deleting and
 * every inherited field still follow the owner-based personal versus resource document rules. On
 * top of that it registers one creation entry for DocumentElement children, handled by
 * ResourceBasedCreateDocumentElementMappingEntry. It also adds one more owner-checked field,
 * "privateFolder".
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.Map;

/**
 * Container security controller which is used for the Document Folder in Resource applications. It adds
 * a creation operation for document elements inside the folder and the "privateFolder" field.
 */
class ResourceBasedDocumentFolderSecurityController extends ResourceBasedDocumentElementSecurityController
{

	ResourceBasedDocumentFolderSecurityController()
	{
		super();
	}

	/**
	 * {@inheritDoc}
	 */
    public Class getContainerClass()
    {
        return DocumentFolder.class;
    }

    protected void generateCreationOperationMappingEntries(Map mappingEntryMap)
    {
        // Parent creation entries are added first. Because creation entries are keyed by
        // childrenClass, the DocumentElement entry put below replaces any parent entry for that
        // child class.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        
        CreationOperationMappingEntry creationInfo = null;
        // No securityFlag is assigned to this entry here, unlike the Division controller's
        // creation entry.
        creationInfo = new ResourceBasedCreateDocumentElementMappingEntry("CreateDocumentElement",
                                                         getContainerClass(),
                                                         DocumentElement.class);
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }
    
    
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Calling super first brings in the ten document element fields before "privateFolder" is
        // added.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        fieldInfo = new ResourceBasedDocumentElementMappingEntry("privateFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
    }
    
    
    protected Map buildCreationOperationSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo,
                                                         CombinedSecurityFlags combinedSecurityFlags,
                                                         MessageContext messageContext)
    {
        // Delegates with unchanged arguments, so creation descriptors are built exactly as in the
        // parent controller.
        return super.buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext);
    }

}
