/*
 * Field entry for scope objects that never restricts reading; for writing it first requires the
 * edit-state role flag and, when the object's state is closed, the result of the entry's own first
 * write flag instead.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;

class RoleBasedAbstractScopeMappingEntry
        extends FieldMappingEntry
{
    public RoleBasedAbstractScopeMappingEntry(String fieldName, Class forClass)
    {
        super(fieldName, forClass);
    }

    /**
     * Ignores the object, flags and context, so any read of a field using this entry passes.
     */
    public SecurityValidationResult canRead(RPMObject anObject,
                                            CombinedSecurityFlags secExtraFlags,
                                            MessageContext anContext)
    {
        return SecurityValidationResult.TRUE_RESULT;
    }

    public SecurityValidationResult canWrite(RPMObject anObject,
                                             CombinedSecurityFlags secExtraFlags,
                                             MessageContext anContext)
    {
        // Stays UNDEFINED when no write flags are configured, so the entry then gives no answer of
        // its own on writes.
        SecurityValidationResult result = SecurityValidationResult.UNDEFINED_RESULT;

        if (this.canWriteSecurityFlags != null)
        {
            result = SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanEditState, secExtraFlags,
                                                                getEditErrorMessage(), anObject.getClass());

            if (result.type != SecurityValidationResult.FALSE)
            {
                // anObject must be an AbstractScope here or the cast throws; a null state, or a
                // closed flag that is null or false, keeps the CanEditState result.
                DatafieldState state = ((AbstractScope) anObject).getState();

                if (state != null)
                {
                    Boolean closedState = state.getClosedState();

                    if (closedState != null && closedState.booleanValue())
                    {
                        // For a closed state the CanEditState result is replaced, not combined, by
                        // the check of only the first write flag, so a role holding CanEditState
                        // but lacking that flag gets that flag's result; the array must hold at
                        // least one element.
                        result = SecurityControllerUtil.calculateFlagResult(this.canWriteSecurityFlags[0], secExtraFlags,
                                                                             getEditErrorMessage(), anObject.getClass());
                    }
                }
            }
        }

        return result;
    }

}
