/*
 * Adds the weight field for AbstractScorecardElement after the name and description entries
 * registered by its superclass, with no flags assigned. The category controller builds on this
 * one.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;

import java.util.Map;

class RoleBasedAbstractScorecardElementSecurityController extends RoleBasedAbstractScorecardEntitySecurityController {

    public Class getContainerClass() {
        return AbstractScorecardElement.class;
    }

    /**
     * super runs first, so weight is put after name and description, and it would replace any
     * inherited entry that is also keyed weight.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        //  register weight
        fieldInfo = new FieldMappingEntry("weight", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
