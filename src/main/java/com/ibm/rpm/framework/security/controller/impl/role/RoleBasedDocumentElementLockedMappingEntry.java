package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

/**
 * Field mapping entry aimed to secure <b>locked</b> field in
 *         <code>DocumentElement</code> containers. Reading the <b>locked</b> field is always allowed;
 *         writing a locked document needs an additional permission.
 */
class RoleBasedDocumentElementLockedMappingEntry extends FieldMappingEntry
{
    /**
     * @param fieldName <b>locked</b> field name.
     * @param container container to which this mapping entry is applicable to.
     */
    public RoleBasedDocumentElementLockedMappingEntry(String fieldName, Class container)
    {
        // canWriteSecurityFlags must hold two flags: index 0 for general write access, index 1 for
        // the extra permission needed while the document is locked.
        super( fieldName, container );
    }

    /**
     * Returns <CODE>true</CODE> always.
     *
     * @param rpmObject active RPM object.
     * @param flags combined security flags.
     * @param msgContext message context.
     * @return result.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags flags, MessageContext msgContext)
    {
        // The locked field can always be read.
        return SecurityValidationResult.TRUE_RESULT;
    }

    /**
     * Checks write access for container RPMObject.
     *
     * @param rpmObject     active RPMObject.
     * @param flags         combined security flags.
     * @param msgContext message context.
     * @return result.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags flags, MessageContext msgContext)
    {
        if (canWriteSecurityFlags != null)
        {
            // The cast requires a GenericDocument; any other RPMObject throws ClassCastException.
            GenericDocument genericDocument = (GenericDocument) rpmObject;
            SecurityValidationResult result = SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[0],
                                                                                         flags, getEditErrorMessage(),
                                                                                         rpmObject.getClass());
            // The lock check runs only if the base write check did not deny. A FALSE result is
            // returned as it is, without evaluating the lock flag.
            if (result.type != SecurityValidationResult.FALSE)
            {
                if (genericDocument.getLocked())
                {
                    // For a locked document, the second flag replaces the first result, so a
                    // locked document needs the second flag even when the first one granted
                    // access. An unlocked document returns the first result.
                    result = SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[1],
                                                                        flags, getEditErrorMessage(),
                                                                        rpmObject.getClass());
                }
            }
            return result;
        }
        else
        {
            // With no write flags configured, no decision is made here.
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }
}
