package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

/**
 * Field entry for a project description. Its own flags can only deny access; a grant always goes
 * on to the sub-entry.
 */
class RoleBasedProjectDescriptionMappingEntry extends FieldMappingEntry
{

    /**
     * Sub-mapping entry
     */
    FieldMappingEntry subEntry;

    /**
     * Constructor
     * 
     * @param fieldName
     * @param container
     * @param subEntry
     */
    public RoleBasedProjectDescriptionMappingEntry(String fieldName, Class container,
            FieldMappingEntry subEntry)
    {
        super(fieldName, container);
        // The sub-entry is called on every read and write check, so it must not be null.
        this.subEntry = subEntry;
    }

    /**
     * Checks the read flags (any one suffices); if they deny access that
     * result is returned, otherwise the decision is left to the sub-entry.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext)
    {
        if (this.canReadSecurityFlags != null)
        {
            SecurityValidationResult result = SecurityControllerUtil.calculateFlagResultUsingOr(
                    this.canReadSecurityFlags, securityFlags, this.getViewErrorMessage(),
                    rpmObject.getClass());
            // Only an explicit FALSE ends the check here. Both TRUE and UNDEFINED go on to the
            // sub-entry, so the sub-entry's answer is the one returned.
            if (result.type == SecurityValidationResult.FALSE)
            {
                return result;
            }
        }
        return this.subEntry.canRead(rpmObject, securityFlags, messageContext);
    }

    /**
     * Checks the write flags (any one suffices); if they deny access that
     * result is returned, otherwise the decision is left to the sub-entry.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject,
            CombinedSecurityFlags securityFlags, MessageContext messageContext)
    {
        // Works like canRead, using the write flags and the edit error message; any one of the
        // write flags is enough to pass.
        if (this.canWriteSecurityFlags != null)
        {
            SecurityValidationResult result = SecurityControllerUtil.calculateFlagResultUsingOr(
                    this.canWriteSecurityFlags, securityFlags, this.getEditErrorMessage(),
                    rpmObject.getClass());
            if (result.type == SecurityValidationResult.FALSE)
            {
                return result;
            }
        }
        return this.subEntry.canWrite(rpmObject, securityFlags, messageContext);
    }

}
