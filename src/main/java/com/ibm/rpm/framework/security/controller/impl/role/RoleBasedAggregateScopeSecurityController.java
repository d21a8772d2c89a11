/*
 * Extends the scope element role-security mapping for aggregate scopes with a single "children"
 * entry that carries no read or write flags of its own.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;

import java.util.Map;

class RoleBasedAggregateScopeSecurityController extends RoleBasedScopeElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        return AggregateScope.class;
    }
    
    /**
     * initializes the field mapping entries for this container.
     * @require mappingEntryMap != null
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited entries go in first, so the children entry below replaces any inherited entry
        // with the same name.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        
        Class containerClass = getContainerClass();
        
        FieldMappingEntry fieldInfo = null;
        
        fieldInfo = new FieldMappingEntry("children", containerClass);        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }    
}
