package com.ibm.rpm.framework.security.controller.impl.role;

import java.util.Iterator;
import java.util.Map;

/**
 * An implementation of ChargeCodeState's security controller
 * for role based security provider.
 */
class RoleBasedChargeCodeStateSecurityController extends RoleBasedDatafieldStateSecurityController {

    /** the name of the ChargeCodeState class */
    private static final String CLASS_NAME =
            "com.ibm.rpm.applicationadministration.containers.ChargeCodeState";

    /** the ChargeCodeState class, loaded lazily */
    static Class chargeCodeStateClass;

    public Class getContainerClass() {
        if (chargeCodeStateClass == null) {
            chargeCodeStateClass = classForName(CLASS_NAME);
        }
        return chargeCodeStateClass;
    }

    /**
     * Generates the mapping entries for this container's fields.
     *
     * @param mappingEntryMap the map to fill with the field mapping entries.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // take the inherited entries and replace each with a charge code state entry
        super.generateFieldMappingEntries(mappingEntryMap);
        // Each inherited entry is swapped for a charge code state entry under the same key, using
        // setValue so the map is not structurally changed during iteration.
        Iterator it = mappingEntryMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            entry.setValue(new RoleBasedChargeCodeStateSecurityMappingEntry((String) entry.getKey(), getContainerClass()));
        }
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
