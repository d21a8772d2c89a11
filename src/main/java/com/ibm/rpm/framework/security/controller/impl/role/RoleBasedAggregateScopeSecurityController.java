package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedAggregateScopeSecurityController extends RoleBasedScopeElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        // The container class is resolved once and then cached in a static field.
        return containerClass == null ? (containerClass = classForName("com.ibm.rpm.scopemanagement.containers.AggregateScope")) : containerClass;
    }
    
    /**
     * initializes the field mapping entries for this container.
     * @require mappingEntryMap != null
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap)
    {
        // Scope element mappings are added first, so an entry for children inherited from them
        // would be replaced here.
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        
        Class containerClass = getContainerClass();
        
        FieldMappingEntry fieldInfo = null;
        
        // Children gets no flags of its own and so is not restricted beyond the default.
        fieldInfo = new FieldMappingEntry("children", containerClass);        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }    
    
    /**
     * loads a class by name, failing with a NoClassDefFoundError if it cannot be found
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class containerClass; //cache for class lookup
}
