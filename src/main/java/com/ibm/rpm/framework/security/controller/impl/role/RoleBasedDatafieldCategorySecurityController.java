package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedDatafieldCategorySecurityController extends RoleBasedGenericDatafieldSecurityController {

    /**
     * Cached container class, loaded by name on first use.
     */
    static Class datafieldCategoryClass;

    public Class getContainerClass() {
        return datafieldCategoryClass == null ? (datafieldCategoryClass = RoleBasedDatafieldCategorySecurityController.loadClass("com.ibm.rpm.applicationadministration.containers.DatafieldCategory")) : datafieldCategoryClass;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Inherited entries go first so that "children" is added on top of them.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        // No flags are set, so this field is recorded without any role restriction.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
