package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Iterator;
import java.util.Map;

/**
 * Every field of a State, inherited or added here, ends up writable only with the CanEditState
 * flag.
 */
class RoleBasedStateSecurityController extends RoleBasedDatafieldStateSecurityController {

	public Class getContainerClass() {
		return State.class;
	}

	/**
	 * The loop must run after all puts, including the parent's, or entries added later would keep
	 * their own write flags.
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		// call to parent method to obtain basic field mapping entries
		super.generateFieldMappingEntries(mappingEntryMap);

		// local declarations
		FieldMappingEntry fieldInfo = null;

		// proposal field mapping entry
		fieldInfo = new FieldMappingEntry("proposal", getContainerClass());
		// canReadSecurityFlags default value: no restrictions therefore null
		// canWriteSecurityFlags default value: no restrictions therefore null
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// set canWrite permissions for all fields
		for (Iterator i = mappingEntryMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();

			fieldInfo = (FieldMappingEntry) entry.getValue();
			// This replaces any write flags the parent set, while read flags are kept as they
			// were.
			fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditState};
		}

	}
}
