package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

/**
 * Field mapping entry aimed to secure <b>deleted</b> field in
 *         <code>DocumentElement</code> containers. Reading the <b>deleted</b> field is always allowed;
 *         writing depends on whether the current user is the resource of the document.
 */
class RoleBasedDocumentElementDeletedMappingEntry
        extends FieldMappingEntry
{
    /**
     * @param fieldName <b>deleted</b> field name.
     * @param container container to which this mapping entry is applicable to.
     */
    public RoleBasedDocumentElementDeletedMappingEntry(String fieldName, Class container)
    {
        // Write permission for this field uses two flags in canWriteSecurityFlags: index 0 applies
        // when the user is the document's resource, index 1 applies otherwise.
        super(fieldName, container);
    }

    /**
     * Returns <CODE>true</CODE> always.
     *
     * @param rpmObject active RPM object.
     * @param flags combined security flags.
     * @param msgContext message context.
     * @return result.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject,
            CombinedSecurityFlags flags, MessageContext msgContext)
    {
        // The deleted field is always readable, whatever flags are set.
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
    public SecurityValidationResult canWrite(RPMObject rpmObject,
            CombinedSecurityFlags flags, MessageContext msgContext)
    {
        SecurityValidationResult result;
        // With no write flags configured, the entry gives no decision, and the outcome is left to
        // other checks.
        if (canWriteSecurityFlags != null)
        {
            // The cast requires rpmObject to be a DocumentElement, otherwise this throws
            // ClassCastException. The resource ID may come back null.
            String resourceID = SecurityControllerUtil.loadResourceIdWithDocument(msgContext, (DocumentElement) rpmObject);
            // A null resource ID counts as "not the owner" and falls through to the second flag.
            // The user's ID is assumed to be non-null.
            if (resourceID != null && msgContext.getUser().getID().equals(resourceID))
            {
                result = SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[0],
                        flags, getEditErrorMessage(),
                        rpmObject.getClass());
            }
            else
            {
                // Reading canWriteSecurityFlags[1] requires the array to hold at least two flags.
                result = SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[1],
                        flags, getEditErrorMessage(),
                        rpmObject.getClass());
            }
        }
        else
        {
            result = SecurityValidationResult.UNDEFINED_RESULT;
        }
        return result;
    }

}
