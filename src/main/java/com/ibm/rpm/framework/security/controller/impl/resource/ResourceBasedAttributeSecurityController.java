package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * This class manages the security for Attribute object.
 * 
 * 
 * 
 */
public class ResourceBasedAttributeSecurityController extends ResourceBasedGenericAttributeSecurityController {

    /**
     * The class object for Attribute entity. This field is initialized lazily in getContainerClass().
     * 
     * @see java.lang.Class#forName(String className)
     */
    static Class attributeClass = null;

    /**
     * Loads and caches the Attribute class on first call; this static field hides the parent's
     * cached class, so each controller reports its own container.
     */
    public Class getContainerClass() {
        return attributeClass == null ? attributeClass = loadClass("com.ibm.rpm.applicationadministration.containers.Attribute")
                : attributeClass;
    }

    /**
     * The super call comes first so that a field named here overrides a parent entry with the same
     * name.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        // inputType takes the same read and write flags as the inherited fields.
        fieldInfo = new FieldMappingEntry("inputType", getContainerClass());
        fieldInfo.canReadSecurityFlags = readSecurityFlags;
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the original as cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

}
