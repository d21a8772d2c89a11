/*
 * Sets the resource-based security rules for SecurityGroup containers. Creating a SecurityGroup
 * under a SecurityGroup, deleting one, and writing any of its mapped fields all require the
 * CanEditDefaultResourceSecurity resource flag. Each generate method first lets the superclass
 * fill the caller's map, then adds or overrides entries.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.SecurityGroup;

import java.util.Iterator;
import java.util.Map;

class ResourceBasedSecurityGroupSecurityController extends ResourceBasedAbstractSecurityGroupSecurityController
{

	/**
	 *
	 * @see ContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass()
	{
		return SecurityGroup.class;
	}

	protected void generateCreationOperationMappingEntries(Map mappingEntryMap)
	{
		super.generateCreationOperationMappingEntries(mappingEntryMap);

		CreationOperationMappingEntry creationInfo = null;

		// Both the parent container and the child class are SecurityGroup, so this entry governs
		// nested groups. It is stored under the child class.
		creationInfo = new CreationOperationMappingEntry("create security groups",
			getContainerClass(),
		    SecurityGroup.class);
		creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditDefaultResourceSecurity;
		mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

	}

	protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry()
	{
		DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass());
		deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditDefaultResourceSecurity;
		return deletionEntry;
	}

	protected void generateFieldMappingEntries(Map mappingEntryMap)
	{
		super.generateFieldMappingEntries(mappingEntryMap);

		FieldMappingEntry fieldInfo = null;

		// Entries are keyed by field name, so a superclass entry with the same name is replaced.
		fieldInfo = new FieldMappingEntry("description", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("securityGroups", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("name", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // One array instance is shared by every entry. The loop also overwrites the write flags of
        // entries the superclass added, so each field in the map is writable only with
        // CanEditDefaultResourceSecurity.
        Integer[] canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditDefaultResourceSecurity};
        for (Iterator it = mappingEntryMap.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry mapEntry = (Map.Entry)it.next();
            fieldInfo = (FieldMappingEntry)mapEntry.getValue();
            fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
            mapEntry.setValue(fieldInfo);
        }
	}

}
