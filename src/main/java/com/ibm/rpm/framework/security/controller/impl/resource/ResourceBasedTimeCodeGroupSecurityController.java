package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Security controller for the TimeCodeGroup container, mirroring the category controller with a
 * different container class.
 */
class ResourceBasedTimeCodeGroupSecurityController extends
        ResourceBasedAbstractTimeCodeSecurityController {

    static Class timeCodeGroupClass;
    /**
     * This cache is separate from the category controller's field of the same name, so each class
     * loads it once on its own.
     */
    static Class abstractTimeCodeClass;

    public Class getContainerClass() {
        return timeCodeGroupClass == null ? timeCodeGroupClass = findClass(
                "com.ibm.rpm.financial.containers.TimeCodeGroup") : timeCodeGroupClass;
    }

    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Runs after the inherited creation entries; the put below is keyed by child class, so it
        // overrides an inherited entry for AbstractTimeCode.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        //children-create registrations go here
        CreationOperationMappingEntry creationInfo = null;
        // All AbstractTimeCode children share this entry and are gated only by CanEditTimeCodes.
        creationInfo = new CreationOperationMappingEntry(
                "create time codes, time code groups and time code categories",
                getContainerClass(),
                abstractTimeCodeClass == null ? abstractTimeCodeClass = findClass(
                        "com.ibm.rpm.financial.containers.AbstractTimeCode")
                        : abstractTimeCodeClass);
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditTimeCodes;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        // Write access to "children" uses the shared writeSecurityFlags.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    // loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
