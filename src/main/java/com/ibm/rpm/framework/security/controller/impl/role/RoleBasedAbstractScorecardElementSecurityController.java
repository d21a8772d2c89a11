package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Adds the weight field to the scorecard entity rules.
 */
class RoleBasedAbstractScorecardElementSecurityController extends RoleBasedAbstractScorecardEntitySecurityController {
    static Class abstractScorecardElementClass;

    public Class getContainerClass() {
        return abstractScorecardElementClass
                    == null ? (abstractScorecardElementClass = loadClass("com.ibm.rpm.scorecard.containers.AbstractScorecardElement")) : abstractScorecardElementClass;
    }

    /**
     * Parent runs first, so name and description are registered before weight.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        //  register weight
        fieldInfo = new FieldMappingEntry("weight", getContainerClass());
        // Registered with default flags only.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
