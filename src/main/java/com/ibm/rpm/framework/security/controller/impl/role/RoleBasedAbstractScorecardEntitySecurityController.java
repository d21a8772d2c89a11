/*
 * Starts the scorecard field chain by registering name and description, each keyed by field name,
 * with no read or write flags set.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scorecard.containers.AbstractScorecardEntity;

import java.util.Map;

class RoleBasedAbstractScorecardEntitySecurityController extends RoleBasedContainerSecurityController {

    public Class getContainerClass() {
        return AbstractScorecardEntity.class;
    }

    /**
     * Unlike its subclasses, this override does not call super, so the version in
     * RoleBasedContainerSecurityController is not run from here.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        FieldMappingEntry fieldInfo = null;

        //  register name
        fieldInfo = new FieldMappingEntry("name", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register description
        fieldInfo = new FieldMappingEntry("description", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
