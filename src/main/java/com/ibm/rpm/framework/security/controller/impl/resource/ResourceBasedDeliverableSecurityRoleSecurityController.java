package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Security controller for the DeliverableSecurityRole container; adds the "type" and
 * "canViewScheduledEffortVariance" fields to the abstract deliverable role fields.
 */
class ResourceBasedDeliverableSecurityRoleSecurityController
    extends ResourceBasedAbstractDeliverableSecurityRoleSecurityController
{
    static Class deliverableSecurityRoleClass;

    
    public Class getContainerClass()
    {
        // Lazily loads and caches the container class the first time it is asked for.
        return (deliverableSecurityRoleClass == null) ? (deliverableSecurityRoleClass = loadClass("com.ibm.rpm.security.containers.DeliverableSecurityRole"))
                                                  : deliverableSecurityRoleClass;
    }
    
    
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Inherited entries are put first, so same-named entries added below take precedence in
        // the map.
        super.generateFieldMappingEntries(mappingEntryMap);
        
        FieldMappingEntry fieldInfo = null;
        
        fieldInfo = new FieldMappingEntry("type", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("canViewScheduledEffortVariance", getContainerClass());
        fieldInfo.canWriteSecurityFlags = writeSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Wraps ClassNotFoundException in NoClassDefFoundError, keeping the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
