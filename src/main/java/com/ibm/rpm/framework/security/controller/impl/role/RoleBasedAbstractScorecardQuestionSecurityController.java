package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

class RoleBasedAbstractScorecardQuestionSecurityController extends RoleBasedAbstractScorecardElementSecurityController
{
    /**
     * returns the container class
     */
    public Class getContainerClass()
    {
        // The class is looked up by name on first use and cached in the static field; without
        // synchronization two threads may both load it, which is harmless because Class.forName
        // returns the same class each time.
        return containerClass == null ? (containerClass = classForName("com.ibm.rpm.scorecard.containers.AbstractScorecardQuestion")) : containerClass;
    }
    
    /**
     * initializes the field mapping entries for this container
     * @require mappingEntryMap != null
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // The superclass entries go in first, so a field added here with the same name replaces
        // the inherited entry.
        super.generateFieldMappingEntries(mappingEntryMap);

        Class containerClass = getContainerClass();    
        
        FieldMappingEntry fieldInfo = null;
        
        // No read or write flags are set, so this field keeps the entry's default security.
        fieldInfo = new FieldMappingEntry("toReport", containerClass);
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
            // The checked ClassNotFoundException is wrapped in an Error so callers need no throws
            // clause; the cause is kept for diagnosis.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class containerClass; //cache for class lookup
}
