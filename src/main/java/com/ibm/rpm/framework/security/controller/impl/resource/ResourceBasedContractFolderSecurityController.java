/*
 * Resource-based security for contract folders, built on the generic contract controller. It adds
 * a creation rule so that creating any generic contract inside a folder needs the create contracts
 * and folders flag. It also registers the children field.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * ResourceBasedGenericContractSecurityController implementation for container ContractFolder
 */
class ResourceBasedContractFolderSecurityController extends
		ResourceBasedGenericContractSecurityController {

	/**
	 * @see ResourceBasedContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass() {
		return ContractFolder.class;
	}

	/**
	 * @see SecurityController#generateCreationOperationMappingEntries()
	 */
	protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
		// Inherited entries are added first; the entry below replaces any inherited one keyed by
		// the same child class.
		super.generateCreationOperationMappingEntries(mappingEntryMap);

		CreationOperationMappingEntry creationInfo = null;
		//create contracts and folders
		creationInfo = new CreationOperationMappingEntry("create contracts and folders",
				getContainerClass(), GenericContract.class);
		// The key is GenericContract, so this rule is found by the type being created under the
		// folder.
		creationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateContractsAndFolders;
		mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
	}

	/**
	 * @see SecurityController#generateFieldMappingEntries()
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		super.generateFieldMappingEntries(mappingEntryMap);

		FieldMappingEntry fieldInfo = null;

		// children carries no explicit flags, so it keeps what FieldMappingEntry sets up.
		fieldInfo = new FieldMappingEntry("children", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

	}

}
