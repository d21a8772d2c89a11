/*
 * Declares role-based security for time code assignments, tying viewing, deletion and the timeCode
 * field to the time code flags. The container class is found by its fully qualified name the first
 * time it is needed and cached in a static field.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;

import java.util.Map;

class RoleBasedTimeCodeAssignmentSecurityController extends RoleBasedContainerSecurityController {

    /**
     * Gets the container object's class
     * @return TimeCodeAssignment object class
     */
    public Class getContainerClass() {
        // Looking the class up by name means this file needs no compile-time reference to the time
        // code assignment class.
        if (timeCodeAssignmentClass == null) {
            timeCodeAssignmentClass = classForName(
                    "com.ibm.rpm.financial.containers.TimeCodeAssignment");
        }
        return timeCodeAssignmentClass;
    }

    static Class timeCodeAssignmentClass;

    /**
     * Generate the field security descriptors.
     *
     */
    protected void generateFieldMappingEntries(Map descriptors) {
        // Unlike the other field generate methods here, this one does not call the superclass
        // version, so it adds only the timeCode entry.
        FieldMappingEntry entry = null;

        // timeCode
        entry = new FieldMappingEntry("timeCode", getContainerClass());
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewTimeCodes};
        descriptors.put(entry.name, entry);

    }       

    /**
     * Gets the generic view operation mapping entry.
     *
     * @return The view operation mapping entry for this RPM object.
     */                     
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        // Viewing the object and reading its timeCode field are both gated by CanViewTimeCodes.
        ViewOperationMappingEntry retValue = new ViewOperationMappingEntry(getContainerClass());
        retValue.securityFlag = SecurityFlags.ROLE.CanViewTimeCodes;
        return retValue;
    }                       

    /**
     * Generate a deletion operation mapping entry.
     *
     * @return <code>DeletionOperationMappingEntry</code>
     */                     
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        DeletionOperationMappingEntry retValue = new DeletionOperationMappingEntry(getContainerClass());
        // Deletion uses a fixed flag rather than a per-object check.
        retValue.securityFlag = SecurityFlags.ROLE.CanAddRemoveTimeCodes;
        return retValue;
    }       
    
    static Class classForName(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException exception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
		}
	}
    
}
