package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;

import java.util.Map;

/**
 * Role based security controller for ValueDatafield object.
 */
class RoleBasedValueDatafieldSecurityController
    extends RoleBasedGenericDatafieldSecurityController
{
    static Class valueDatafieldClass;

    /**
     * {@inheritDoc}
     */
    public Class getContainerClass()
    {
        // Cached after the first lookup; concurrent first calls may resolve the class twice, to
        // the same value.
        return valueDatafieldClass == null ? (valueDatafieldClass = classForName("com.ibm.rpm.applicationadministration.containers.ValueDatafield")) : valueDatafieldClass;
    }


    /**
     * Generates information for field value.
     *
     * @param mappingEntryMap field info map
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap)
    {
        // The generic datafield entries are added first; value is added on top of them.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fi = null;

        // No flags are set on this entry.
        fi = new FieldMappingEntry("value", this.getContainerClass());
        mappingEntryMap.put(fi.name, fi);
    }


    /**
     * Wraps the checked ClassNotFoundException as NoClassDefFoundError so getContainerClass does
     * not have to declare it.
     */
    static Class classForName(final String name) {
    	try {
        	return Class.forName(name);
    	}
    	catch (final ClassNotFoundException e) {
    	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    	}
    }}
