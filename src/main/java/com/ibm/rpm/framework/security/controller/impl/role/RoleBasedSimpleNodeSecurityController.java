/*
 * Applies role-based security to SimpleNode containers on top of the work element rules. It adds a
 * deletion check that applies only to nodes flagged mandatory. It also registers read and write
 * flags for the scheduling, constraint, task type and mandatory fields in the shared mapping map,
 * after the parent's entries are already in place.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.SimpleNode;

import java.util.Map;

/**
 * A security controller for the SimpleNode container. It extends the work
 * element security controller and adds some additional fields.
 */
class RoleBasedSimpleNodeSecurityController extends RoleBasedWorkElementSecurityController {

	/**
	 * Every entry built below is tied to this class, so the deletion entry and each field mapping
	 * apply to SimpleNode objects.
	 */
	public Class getContainerClass() {
		return SimpleNode.class;
	}

	protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
		// The anonymous subclass overrides canPerform so that the outcome depends on the node
		// being deleted, not only on the flags.
		DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass()) {

			public SecurityValidationResult canPerform(RPMObject object, CombinedSecurityFlags flags, MessageContext context) {
				SecurityValidationResult result = SecurityValidationResult.UNDEFINED_RESULT;
				Boolean mandatory = ((SimpleNode) object).getMandatory();
				// A null or false mandatory value skips the flag check and leaves the result as
				// UNDEFINED_RESULT, and the null test stops unboxing from throwing. For example,
				// mandatory = TRUE returns whatever calculateFlagResult gives for the
				// delete-mandatory flag.
				if (mandatory != null && mandatory.booleanValue()) {
					return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanModifyFlagDeleteMandatoryTask, flags, "Delete mandatory Task", object.getClass());
				}
				return result;
			}
		};
		return deletionEntry;
	}

	/**
	 * The parent fills the map first, so any put below that uses a name the parent already used
	 * replaces that entry for this container.
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
		// call to parent method to obtain basic field mapping entries
		super.generateFieldMappingEntries(mappingEntryMap);

		// local declarations
		FieldMappingEntry fieldInfo = null;

		// proposedDate field mapping entry
		fieldInfo = new FieldMappingEntry("proposedDate", getContainerClass());
		fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewScheduleInformation };
		fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditDatesProposed};
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		// constraintDate field mapping entry
		fieldInfo = new FieldMappingEntry("constraintDate", getContainerClass());
		fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewConstraints };
		fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditConstraints};
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		// taskType field mapping entry
		fieldInfo = new FieldMappingEntry("taskType", getContainerClass());
		fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditTaskType};
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		// effortDriven field mapping entry
		fieldInfo = new FieldMappingEntry("effortDriven", getContainerClass());
		// effortDriven is registered with no flags assigned here, so its read and write flags keep
		// the FieldMappingEntry defaults.
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		// constraintType field mapping entry
		fieldInfo = new FieldMappingEntry("constraintType", getContainerClass());
		fieldInfo.canReadSecurityFlags = new Integer[] { SecurityFlags.ROLE.CanViewConstraints };
		fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditConstraints};
		mappingEntryMap.put(fieldInfo.name, fieldInfo);

		// mandatory field mapping entry
		fieldInfo = new FieldMappingEntry("mandatory", getContainerClass());
		// The same flag guards both writing mandatory and deleting a mandatory node, so a role
		// that holds it gets both.
		fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanModifyFlagDeleteMandatoryTask};
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
	}
}
