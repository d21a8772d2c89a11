/*
 * Maps the name and description fields of the abstract time-code container to a single resource
 * flag, CanEditTimeCodes. The deletion rule uses the same flag, so editing either field and
 * deleting a time code are governed by one flag.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.financial.containers.AbstractTimeCode;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedAbstractTimeCodeSecurityController extends ResourceBasedContainerSecurityController {

    @SuppressWarnings("rawtypes")
    public Class getContainerClass() {
        return AbstractTimeCode.class;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Unlike the role controllers, this method does not call the superclass version, so it
        // adds only these two entries.
        FieldMappingEntry fieldInfo = null;



        fieldInfo = new FieldMappingEntry("name", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("description", getContainerClass());
        fieldInfo.canWriteSecurityFlags = this.writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);


    }

    /**
     * This one-element array is assigned by reference to both field entries, so the entries share
     * it rather than holding copies.
     */
    protected Integer[] writeSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditTimeCodes};

    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(this.getContainerClass());
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanEditTimeCodes;
        return deletionEntry;
    }

}
