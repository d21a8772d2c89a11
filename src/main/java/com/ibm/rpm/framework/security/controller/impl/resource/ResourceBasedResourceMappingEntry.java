package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

/**
 * Field entry for Resource objects; the flag arrays hold two entries, index 0 for the user's own
 * resource and index 1 for any other.
 */
class ResourceBasedResourceMappingEntry extends FieldMappingEntry {
    /**
     * Basic constructor.
     * 
     * @param fieldName the name of the field.
     * @param container the bo to which field belongs.
     */
    public ResourceBasedResourceMappingEntry(String fieldName, Class container) {
        super(fieldName, container);
    }

    /**
     * <p>This method checks if field can be read. The first read flag applies when the bo
     * is the current user's own resource, the second one otherwise.</p>
     * 
     * @param rpmObject the bo to validate.
     * @param securityFlags the combined security flags to check security.
     * @param messageContext the message context to inject.
     * @return validation result.
     */
    public SecurityValidationResult canRead(RPMObject rpmObject,
                                            CombinedSecurityFlags securityFlags,
                                            MessageContext messageContext) {
        // With no read flags set, the result is undefined; when set, the array needs at least two
        // elements or index 1 throws.
        if (canReadSecurityFlags != null) {
            // The object itself is compared to the user, not its parent; an unsaved resource with
            // a null ID is treated as someone else's.
            if (rpmObject.getID() != null && messageContext.getUser().getID().equals(rpmObject.getID()))
            {
                // A virtual flag result is used here, unlike the direct flag results in the
                // attribute assignment entries.
                return SecurityControllerUtil.calculateVirtualFlagResult(canReadSecurityFlags[0],
                                                                         securityFlags,
                                                                         getViewErrorMessage(),
                                                                         rpmObject.getClass());
            } else {
                return SecurityControllerUtil.calculateVirtualFlagResult(canReadSecurityFlags[1],
                                                                         securityFlags,
                                                                         getViewErrorMessage(),
                                                                         rpmObject.getClass());
            }
        }
        // Undefined leaves the decision to other rules when no read flags are configured.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * <p>This method checks if field can be written. The first write flag applies when the bo
     * is the current user's own resource, the second one otherwise.</p>
     * 
     * @param rpmObject the bo to validate.
     * @param securityFlags the combined security flags to check security.
     * @param messageContext the message context to inject.
     * @return validation result.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject,
                                             CombinedSecurityFlags securityFlags,
                                             MessageContext messageContext) {
        // Same two-element layout as the read flags: own resource first, other resources second.
        if (canWriteSecurityFlags != null) {
            if (rpmObject.getID() != null && messageContext.getUser().getID().equals(rpmObject.getID()))
            {
                // Writing one's own resource checks only the first flag, never the second.
                return SecurityControllerUtil.calculateVirtualFlagResult(canWriteSecurityFlags[0],
                                                                         securityFlags,
                                                                         getEditErrorMessage(),
                                                                         rpmObject.getClass());
            } else {
                return SecurityControllerUtil.calculateVirtualFlagResult(canWriteSecurityFlags[1],
                                                                         securityFlags,
                                                                         getEditErrorMessage(),
                                                                         rpmObject.getClass());
            }
        }
        // Undefined when no write flags are configured.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
