package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Field mapping entry with validation that TimePhasedFinancial field can be viewed
 * by the current user (only if the TimePhasedFinancial's parent is an AbstractFinancial
 * belonging to a Project object).
 */
class RoleBasedTimePhasedFinancialMappingEntry
    extends FieldMappingEntry
{
    public RoleBasedTimePhasedFinancialMappingEntry(String fieldName, Class containerClass)
    {
        super(fieldName, containerClass);
    }


    /**
     * Only if parent is an AbstractFinancial and query OWNER of that object
     * is a Project we check if the field can be accessed, otherwise we return UNDEFINED_RESULT.
     */
    public SecurityValidationResult canRead(RPMObject rpmObj,
                                            CombinedSecurityFlags securityFlags,
                                            MessageContext context)
    {
        // With no read flags configured there is nothing to check, so the parent lookups are
        // skipped and the result stays undefined.
        if (this.canReadSecurityFlags != null)
        {
            RPMObject parent = SecurityControllerUtil.loadParent(context, rpmObj);
            // Only financial data owned by an AbstractFinancial is restricted here; a time-phased
            // entry under any other parent falls through to UNDEFINED_RESULT.
            if (parent instanceof AbstractFinancial)
            {
                // A second lookup, through a WorkElementScope, finds the owner of the
                // AbstractFinancial itself; the flags apply only when that owner is a
                // GenericProject.
                parent = SecurityControllerUtil.loadParent(context, parent, new WorkElementScope());
                if (parent instanceof GenericProject)
                {
                    // Access is granted if the user holds any one of the configured read flags;
                    // the view error message is attached for the case where none is held.
                    return SecurityControllerUtil.calculateFlagResultUsingOr(this.canReadSecurityFlags,
                                                                             securityFlags,
                                                                             this.getViewErrorMessage(),
                                                                             rpmObj.getClass());
                }
            }
        }
        // UNDEFINED_RESULT leaves the decision to other rules rather than denying access.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }


    /**
     * Only if parent is an AbstractFinancial and query OWNER of that object
     * is a Project we check if the field can be modified, otherwise we return UNDEFINED_RESULT.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObj,
                                             CombinedSecurityFlags securityFlags,
                                             MessageContext context)
    {
        // Mirrors canRead: with no write flags configured, no parent is loaded and the result is
        // undefined.
        if (this.canWriteSecurityFlags != null)
        {
            RPMObject parent = SecurityControllerUtil.loadParent(context, rpmObj);
            if (parent instanceof AbstractFinancial)
            {
                // The same two-step parent walk as canRead, so read and write apply to the same
                // set of project-owned financials.
                parent = SecurityControllerUtil.loadParent(context, parent, new WorkElementScope());
                if (parent instanceof GenericProject)
                {
                    // Any one of the write flags is enough; the edit error message is used when
                    // none is held.
                    return SecurityControllerUtil.calculateFlagResultUsingOr(this.canWriteSecurityFlags,
                                                                             securityFlags,
                                                                             this.getEditErrorMessage(),
                                                                             rpmObj.getClass());
                }
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
