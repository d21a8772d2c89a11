/*
 * Controls access to the deleted field of a scope element: reading is always allowed, and writing
 * depends on whether the current user is assigned to that element. canWrite uses the inherited
 * canWriteSecurityFlags as a two-slot array, with slot 0 for assigned users and slot 1 for
 * everyone else.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;

/**
 * This is FieldMappingEntry subclass for role based security. It handles the deleted field of a scope element.
 */
class RoleBasedScopeElementDeletedMappingEntry extends FieldMappingEntry {

    /**
     * Creates the mapping entry
     *
     */
    public RoleBasedScopeElementDeletedMappingEntry(String name, Class containerClass) {
        super(name, containerClass);
    }
    
    /**
     * @see FieldMappingEntry#canRead(RPMObject, CombinedSecurityFlags, MessageContext)
     */
    public SecurityValidationResult canRead(RPMObject object, CombinedSecurityFlags flags, MessageContext context) {
        // Reading the deleted field is never restricted, whatever the role flags.
        return SecurityValidationResult.TRUE_RESULT;
    }
    
    /**
     * @see FieldMappingEntry#canWrite(RPMObject, CombinedSecurityFlags, MessageContext)
     */
    public SecurityValidationResult canWrite(RPMObject object, CombinedSecurityFlags flags, MessageContext context) {
        // With no write flags configured the result is UNDEFINED; when present, the array must
        // hold at least two entries.
        if (canWriteSecurityFlags != null) {
            // Uses the current user's ID from the context, so the same element can give different
            // answers to different users.
            if (SecurityControllerUtil.isResourceAssignedToScopeElement((ScopeElement) object, context.getUser().getID(), context)) {
                return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[0], flags, getEditErrorMessage(), object.getClass());
            } else {
                return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[1], flags, getEditErrorMessage(), object.getClass());
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;       
    }

}
