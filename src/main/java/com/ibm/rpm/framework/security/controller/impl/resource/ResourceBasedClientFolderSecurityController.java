/*
 * Supplies the resource-based security rules for client folders. It first takes every entry the
 * generic client controller registers, then adds entries for folders. The creation method adds one
 * rule keyed by the child class, so creating any generic client under a folder needs the client
 * cost center division folders flag. The field method registers the folders, divisions and
 * clientCostCenters collections by name.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * ResourceBasedGenericClientSecurityController implementation for container ClientFolder
 */
class ResourceBasedClientFolderSecurityController extends
		ResourceBasedGenericClientSecurityController {

	/**
	 * @see ResourceBasedContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass() {
		return ClientFolder.class;
	}

	/**
	 * @see SecurityController#generateCreationOperationMappingEntries()
	 */
	protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
		// Parent entries go into the map first, so an entry below with the same key replaces the
		// inherited one.
		super.generateCreationOperationMappingEntries(mappingEntryMap);
		CreationOperationMappingEntry creationInfo = null;
		//create cost centers and folders
		creationInfo = new CreationOperationMappingEntry(
				"create cost centers and folders", getContainerClass(), GenericClient.class);
		creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateClientCostCenterDivisionFolders;
		// The key is the child class, so this rule is looked up by the type being created rather
		// than by the operation name.
		mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
	}

	/**
	 * @see SecurityController#generateFieldMappingEntries()
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {

		super.generateFieldMappingEntries(mappingEntryMap);

		FieldMappingEntry fieldInfo = null;

		// These three field entries set no flags here, so they keep whatever FieldMappingEntry
		// sets up for them.
		fieldInfo = new FieldMappingEntry("folders", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("divisions", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("clientCostCenters",
				getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

	}

}
