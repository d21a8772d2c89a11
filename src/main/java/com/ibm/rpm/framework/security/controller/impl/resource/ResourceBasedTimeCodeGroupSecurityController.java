/*
 * Gives time code groups two additions on top of the inherited time-code entries. The first is a
 * creation rule that allows AbstractTimeCode children when the resource flag CanEditTimeCodes
 * permits it. The second is a writable "children" field guarded by writeSecurityFlags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.financial.containers.AbstractTimeCode;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedTimeCodeGroupSecurityController extends
        ResourceBasedAbstractTimeCodeSecurityController {

    public Class getContainerClass() {
        return TimeCodeGroup.class;
    }

    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // This map is keyed by child class, so a parent entry for AbstractTimeCode.class would be
        // replaced here.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        //children-create registrations go here
        CreationOperationMappingEntry creationInfo = null;
        creationInfo = new CreationOperationMappingEntry(
                "create time codes, time code groups and time code categories",
                getContainerClass(),
                AbstractTimeCode.class);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditTimeCodes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        // This is registered after the parent's fields, so this entry wins if the name repeats.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
