/*
 * Sets up the role-security field mapping for scorecard questions. It takes the inherited
 * scorecard element entries and adds a "toReport" entry recorded against
 * AbstractScorecardQuestion.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scorecard.containers.AbstractScorecardQuestion;

import java.util.Map;

class RoleBasedAbstractScorecardQuestionSecurityController extends RoleBasedAbstractScorecardElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        return AbstractScorecardQuestion.class;
    }
    
    /**
     * initializes the field mapping entries for this container
     * @require mappingEntryMap != null
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited entries go in first. Entries are keyed by field name, so a same-named entry
        // added below replaces the inherited one.
        super.generateFieldMappingEntries(mappingEntryMap);

        Class containerClass = getContainerClass();    
        
        FieldMappingEntry fieldInfo = null;
        
        fieldInfo = new FieldMappingEntry("toReport", containerClass);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }
}
