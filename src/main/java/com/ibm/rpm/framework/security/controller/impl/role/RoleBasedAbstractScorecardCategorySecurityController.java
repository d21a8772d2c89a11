/*
 * Registers the probabilityType field for AbstractScorecardCategory after the fields inherited
 * from the element and entity scorecard controllers, with no read or write flags assigned here.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scorecard.containers.AbstractScorecardCategory;

import java.util.Map;

class RoleBasedAbstractScorecardCategorySecurityController extends RoleBasedAbstractScorecardElementSecurityController {

    public Class getContainerClass() {
        return AbstractScorecardCategory.class;
    }

    /**
     * Overrides generateFieldMappingEntries, not doGenerateFieldMappingEntries as the scope
     * controllers do. Calling super first means the name, description and weight entries are
     * already in the map.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        //  register probabilityType
        fieldInfo = new FieldMappingEntry("probabilityType", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

}
