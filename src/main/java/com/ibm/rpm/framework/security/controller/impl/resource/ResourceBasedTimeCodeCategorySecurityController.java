/*
 * Security controller for time code categories. It adds one child-creation rule and one field rule
 * to the maps inherited from the abstract time-code controller. Creating AbstractTimeCode children
 * under a category is checked against the resource flag CanEditTimeCodes. The "children" field is
 * writable under writeSecurityFlags.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.financial.containers.AbstractTimeCode;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class ResourceBasedTimeCodeCategorySecurityController extends
        ResourceBasedAbstractTimeCodeSecurityController {

    public Class getContainerClass() {
        return TimeCodeCategory.class;
    }

    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Creation entries are keyed by child class, not by name, so putting
        // AbstractTimeCode.class after super replaces any parent entry for that same class.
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
        // Editing the children field is checked against the same write flags as plain fields,
        // separately from the creation rule above.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
