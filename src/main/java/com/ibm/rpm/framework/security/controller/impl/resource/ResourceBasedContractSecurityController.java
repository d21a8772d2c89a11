/*
 * Resource-based security for contracts. It keeps every field entry from the generic contract
 * controller and adds six contract-specific fields by name. None of them sets a flag, and creation
 * and deletion are inherited unchanged.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * ResourceBasedGenericContractSecurityController implementation for container Contract
 */
class ResourceBasedContractSecurityController extends
		ResourceBasedGenericContractSecurityController {

	/**
	 * @see ResourceBasedContainerSecurityController#getContainerClass()
	 */
	public Class getContainerClass() {
		return Contract.class;
	}

	/**
	 * @see SecurityController#generateFieldMappingEntries()
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		// super runs first, so any inherited entry with the same name as one below, such as
		// description, is replaced.
		super.generateFieldMappingEntries(mappingEntryMap);

		FieldMappingEntry fieldInfo = null;

		// Keys are field names, so each must match the name used when the field is looked up.
		fieldInfo = new FieldMappingEntry("externalReference", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("description", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("currency", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("contractType", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("maximumAmount", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		fieldInfo = new FieldMappingEntry("chargeSchedules", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

	}

}
