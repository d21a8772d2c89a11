/*
 * Puts contact group management behind the single location-groups edit flag. Creating a contact
 * group inside a contact group, deleting one, and writing its contactGroups, description and name
 * fields all check that flag. The three field entries share one array held in a field. No read
 * flags are set, so reading is left to the field entries' defaults.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedContactGroupSecurityController extends
		ResourceBasedContainerSecurityController {

	/**
	 * All three field entries are given this same array reference, so changing its contents
	 * changes the write rule for all of them.
	 */
	protected Integer[] writeSecurityFlags = { SecurityFlags.RESOURCE.CanEditLocationGroups };

	/**
	 * @see ResourceBasedContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass() {
		return ContactGroup.class;

	}

	/**
	 * @see SecurityController#generateCreationOperationMappingEntries()
	 */
	protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
		// Inherited creation entries are added first; the entry below, keyed by ContactGroup,
		// replaces any inherited entry with that key.
		super.generateCreationOperationMappingEntries(mappingEntryMap);
		CreationOperationMappingEntry creationInfo = null;
		//create contactGroup
		creationInfo = new CreationOperationMappingEntry(
				"create contact group", getContainerClass(),
				ContactGroup.class);
		creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditLocationGroups;
		mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
	}

	/**
	 * @see SecurityController#generateDeletionOperationMappingEntry()
	 */
	protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
		DeletionOperationMappingEntry deletionEntry;
		deletionEntry = new DeletionOperationMappingEntry(getContainerClass());
		// Deletion needs no ownership logic, so a plain entry with a fixed flag is enough.
		deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditLocationGroups;
		return deletionEntry;
	}

	/**
	 * @see SecurityController#generateFieldMappingEntries()
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		FieldMappingEntry fieldInfo = null;
		fieldInfo = new FieldMappingEntry("contactGroups", getContainerClass());
		// Only the write flags are set; read rules stay as FieldMappingEntry sets them up.
		fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("description", getContainerClass());
		fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("name", getContainerClass());
		fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
	}

}
