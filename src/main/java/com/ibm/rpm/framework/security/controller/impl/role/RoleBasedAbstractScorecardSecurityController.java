/*
 * Sets up the role-security field mapping for scorecards. It takes the inherited scorecard element
 * entries and adds one for "probabilityType", with no read or write flags set here.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scorecard.containers.AbstractScorecard;

import java.util.Map;

class RoleBasedAbstractScorecardSecurityController extends RoleBasedAbstractScorecardElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        return AbstractScorecard.class;
    }
    
    /**
     * initializes the field mapping entries for this container
     * @require mappingEntryMap != null
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        super.generateFieldMappingEntries(mappingEntryMap);

        Class containerClass = getContainerClass();    
        
        FieldMappingEntry fieldInfo = null;
        
        // Map.put keys by the entry's name, so this overwrites any inherited "probabilityType"
        // entry instead of adding a duplicate.
        fieldInfo = new FieldMappingEntry("probabilityType", containerClass);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
