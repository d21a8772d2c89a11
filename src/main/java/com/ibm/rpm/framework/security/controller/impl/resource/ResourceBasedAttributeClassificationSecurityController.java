package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * This class manages the security for AttributeClassification object.
 * 
 * 
 * 
 */
public class ResourceBasedAttributeClassificationSecurityController
        extends ResourceBasedGenericAttributeSecurityController {

    /**
     * The class object for AttributeClassification entity. This field is initialized lazily in getContainerClass().
     * 
     * @see java.lang.Class#forName(String className)
     */
    static Class attributeClassificationClass = null;

    /**
     * The class object for GenericAttribute entity. This field is initialized lazily in generateCreationOperationMappingEntries(),
     * which is its only use.
     * 
     * @see java.lang.Class#forName(String className)
     */
    static Class genericAttributeClass = null;

    /**
     * Loads the class by name on first call and caches it in a static field; no lock is taken, so
     * two threads may both load it, which yields the same Class object.
     */
    public Class getContainerClass() {
        return attributeClassificationClass == null
                ? attributeClassificationClass = loadClass("com.ibm.rpm.applicationadministration.containers.AttributeClassification")
                : attributeClassificationClass;
    }

    /**
     * The parent entries are added first, so an entry put here for the same children class
     * replaces the parent's entry.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;

        creationInfo = new CreationOperationMappingEntry(
                "create attribute, attribute category and attribute classification", getContainerClass(),
                genericAttributeClass == null ? genericAttributeClass = loadClass("com.ibm.rpm.applicationadministration.containers.GenericAttribute")
                        : genericAttributeClass);
        // Creating GenericAttribute children under a classification requires the
        // CanEditAttributeAdmin flag.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAttributeAdmin;
        // The entry is keyed by the children class, so only one creation rule per child type
        // survives in the map.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // Both read and write flags come from the parent controller, so this field is guarded
        // exactly like the inherited attribute fields.
        fieldInfo = new FieldMappingEntry("selectType", getContainerClass());
        fieldInfo.canReadSecurityFlags = readSecurityFlags;
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("attributes", getContainerClass());
        fieldInfo.canReadSecurityFlags = readSecurityFlags;
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

    /**
     * A missing container class is turned into an error rather than a checked exception, so
     * callers of getContainerClass need no try block; the cause is kept for diagnosis.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

}
