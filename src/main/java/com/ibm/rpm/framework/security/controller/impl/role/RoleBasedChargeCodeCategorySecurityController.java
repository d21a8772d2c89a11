package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * An implementation of ChargeCodeCategory's security controller
 * for role based security provider.
 */
class RoleBasedChargeCodeCategorySecurityController extends RoleBasedGenericChargeCodeSecurityController {

    /** the name of the ChargeCodeCategory class */
    private static final String CLASS_NAME =
            "com.ibm.rpm.financial.containers.ChargeCodeCategory";

    /** the ChargeCodeCategory class, loaded lazily */
    static Class chargeCodeCategoryClass;

    public Class getContainerClass() {
        if (chargeCodeCategoryClass == null) {
            chargeCodeCategoryClass = classForName(CLASS_NAME);
        }
        return chargeCodeCategoryClass;
    }

    /**
     * Generates creation operation mapping entries.
     *
     * @param mappingEntryMap the map to fill with the creation operation mapping entries.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // Inherited creation entries are added first so that the entry put below, keyed by its
        // children class, replaces any inherited entry for the same class.
        super.generateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;
        // A category creates charge codes under itself, so the entry is keyed by the charge code
        // class.
        creationInfo = new RoleBasedCreateChargeCodeCategoryChargeCodeMappingEntry("CreateChargeCode", getContainerClass(), ChargeCode.class);
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    /**
     * Generates Field Mapping Entries
     *
     * @param mappingEntryMap the map to fill with the field mapping entries.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // add all the mapping entries from the superclass
        super.generateFieldMappingEntries(mappingEntryMap);

        // add specific mapping entries
        FieldMappingEntry fieldInfo = null;

        // Added after the superclass entries so that a "children" entry of the same name from the
        // superclass is overwritten.
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Loads a class by name.
     *
     * @param className the fully qualified class name
     * @return the loaded class
     * @throws NoClassDefFoundError if the class cannot be found
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
