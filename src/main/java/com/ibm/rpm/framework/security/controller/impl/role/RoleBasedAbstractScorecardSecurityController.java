package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedAbstractScorecardSecurityController extends RoleBasedAbstractScorecardElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        // The class is looked up lazily and cached per controller class, because each subclass
        // declares its own static containerClass.
        return containerClass == null ? (containerClass = classForName("com.ibm.rpm.scorecard.containers.AbstractScorecard")) : containerClass;
    }
    
    /**
     * initializes the field mapping entries for this container
     * @require mappingEntryMap != null
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited entries are registered first, so an entry put here under the same name
        // overrides the parent's.
        super.generateFieldMappingEntries(mappingEntryMap);

        Class containerClass = getContainerClass();    
        
        FieldMappingEntry fieldInfo = null;
        
        // No security flags are assigned, so access to this field follows the entry's defaults.
        fieldInfo = new FieldMappingEntry("probabilityType", containerClass);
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
