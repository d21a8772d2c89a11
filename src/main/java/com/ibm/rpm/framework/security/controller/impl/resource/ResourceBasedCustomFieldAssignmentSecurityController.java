/*
 * Registers the field rules for custom field assignments. The value field gets per-group read and
 * write flags, which ResourceBasedCustomFieldAssignmentMappingEntry indexes by the field's
 * security group and by whether the parent resource is the user's own record. The customField
 * field gets the same entry type with no flags assigned, and both entries are stored in the map
 * keyed by field name.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * <code>ResourceBasedCustomFieldAssignmentSecurityController</code> class implements the base
 * logic for checking security.
 * The purpose of this class is to
 * prevent users without system or parent's resource-based permissions
 * to get access to 'value' field.
 * 
 */
class ResourceBasedCustomFieldAssignmentSecurityController extends ResourceBasedContainerSecurityController {

    public Class getContainerClass() {
        return CustomFieldAssignment.class;
    }

    /**
     * The superclass method is not called, so this method adds no inherited entries, only the two
     * built below.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;

        // field value
        fieldInfo = new ResourceBasedCustomFieldAssignmentMappingEntry("value",
                getContainerClass());
        // Order matters: ResourceBasedCustomFieldAssignmentMappingEntry reads index group - 1 for
        // the user's own record and 10 + group - 1 for other resources, so the ten personal flags
        // must come first, in group order, followed by the ten flags for other resources; a
        // security group of 4 on another resource's record reads the fourteenth entry,
        // CanViewOtherResourcesRecordCustomFieldsGroups4.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                // personal resource
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups1,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups2,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups3,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups4,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups5,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups6,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups7,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups8,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups9,
                SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups10,
                // nonpersonal resource
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups1,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups2,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups3,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups4,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups5,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups6,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups7,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups8,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups9,
                SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups10, };

        // Same layout as the read array, with edit flags; the mapping entry needs at least 20
        // elements or it returns an undefined result.
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                // personal resource
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups1,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups2,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups3,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups4,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups5,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups6,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups7,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups8,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups9,
                SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups10,
                // nonpersonal resource
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups1,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups2,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups3,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups4,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups5,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups6,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups7,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups8,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups9,
                SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups10, };

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // field customField
        fieldInfo = new ResourceBasedCustomFieldAssignmentMappingEntry("customField",
                getContainerClass());
        // No flag arrays are assigned for customField, so unless FieldMappingEntry supplies arrays
        // of at least 20 elements, both checks on this entry return UNDEFINED_RESULT at their
        // first test.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
