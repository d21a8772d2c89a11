/*
 * Sets role-based field security for custom field assignments. The customField link gets a plain
 * entry, while the value field gets per-group view and edit flags that
 * RoleBasedCustomFieldAssignmentMappingEntry selects by the custom field's security group.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedCustomFieldAssignmentSecurityController extends RoleBasedContainerSecurityController {

    public Class getContainerClass() {
        return CustomFieldAssignment.class;
    }

    /**
     * Does not call the superclass version, so only these two entries are registered here.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;

        fieldInfo = new FieldMappingEntry("customField", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedCustomFieldAssignmentMappingEntry("value", getContainerClass());
        // Order is significant: the mapping entry reads element group - 1, so security group 3
        // checks CanViewCustomFieldsGroups3. The array must keep ten elements, one per group 1 to
        // 10; groups outside that range pass without a check.
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanViewCustomFieldsGroups1,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups2,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups3,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups4,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups5,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups6,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups7,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups8,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups9,
                SecurityFlags.ROLE.CanViewCustomFieldsGroups10
        };
        // Same indexing as the view array, so a field in group 10 needs
        // CanEditCustomFieldsGroups10 to be written.
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.ROLE.CanEditCustomFieldsGroups1,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups2,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups3,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups4,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups5,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups6,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups7,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups8,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups9,
                SecurityFlags.ROLE.CanEditCustomFieldsGroups10
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
