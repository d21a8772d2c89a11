package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Charge code categories hold generic charge code children; creating them and writing children
 * need account code rights.
 */
class ResourceBasedChargeCodeCategorySecurityController extends ResourceBasedGenericChargeCodeSecurityController {

    /**
     * The class object for ChargeCodeCategory entity. This field is initialized lazily in getContainerClass().
     * 
     * @see java.lang.Class#forName(String className)
     */
    static Class chargeCodeCategoryClass = null;

    /**
     * The class object for GenericChargeCode entity. This field is initialized lazily in generateCreationOperationMappingEntries(),
     * which is its only use.
     * 
     * @see java.lang.Class#forName(String className)
     */
    static Class genericChargeCodeClass = null;

    public Class getContainerClass() {
        // Caches the ChargeCodeCategory class on first call.
        return chargeCodeCategoryClass == null
                ? chargeCodeCategoryClass = loadClass("com.ibm.rpm.financial.containers.ChargeCodeCategory") : chargeCodeCategoryClass;
    }

    /**
     * Creates the creation operation mapping entry for GenericChargeCode children of a ChargeCodeCategory.
     *
     * @param mappingEntryMap
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {

        // Parent creation rules are added before this one, so a rule for GenericChargeCode here
        // takes precedence.
        super.generateCreationOperationMappingEntries(mappingEntryMap);

        CreationOperationMappingEntry creationInfo = null;
        // The GenericChargeCode class is loaded lazily right here, its only use, and cached in a
        // static field.
        creationInfo = new CreationOperationMappingEntry("create charge codes and charge code categories", getContainerClass(), genericChargeCodeClass == null
                ? genericChargeCodeClass = loadClass("com.ibm.rpm.financial.containers.GenericChargeCode")
                : genericChargeCodeClass);
        // Adding charge codes or categories below a category needs CanEditAccountCodes.
        creationInfo.securityFlag = SecurityFlags.RESOURCE.CanEditAccountCodes;
        // Keyed by the children class, so this is the single creation rule for GenericChargeCode
        // children.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

    }

    /**
     * Creates the mapping entries for each ChargeCodeCategory fields.
     * 
     * @param mappingEntryMap
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Inherited fields first; children then gets only the inherited write flags.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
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
