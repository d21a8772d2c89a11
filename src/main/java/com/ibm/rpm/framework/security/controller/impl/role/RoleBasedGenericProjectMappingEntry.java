/*
 * Field entry that lets any caller read the field and, on write, demands a role flag only when a
 * work element's published state is being changed to ToTeam, judged by loading the stored copy and
 * comparing it with the incoming object.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

class RoleBasedGenericProjectMappingEntry extends FieldMappingEntry {

    public RoleBasedGenericProjectMappingEntry(String fieldName, Class container) {
        super(fieldName, container);
    }

    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        return SecurityValidationResult.TRUE_RESULT;
    }

    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        // With no write flags configured the entry gives no answer, returning UNDEFINED_RESULT.
        if(canWriteSecurityFlags != null) {
            WorkElement original = null;
            try {
                // A new instance of the object's own class serves as a lookup key; if it cannot be
                // created the check is skipped and the write is allowed.
                original = ((WorkElement)rpmObject.getClass().newInstance());
            } catch (Exception e) {
            }
            if(original != null) {
                original.setID(rpmObject.getID());
                original = (WorkElement) SecurityControllerUtil.loadObject(messageContext, original, null);
                // publishing to the team requires the write flag
                if(original != null && original.getPublished() != ProjectPublishedType.ToTeam && ((WorkElement)rpmObject).getPublished() == ProjectPublishedType.ToTeam) {
                    // Only the first write flag is consulted; a stored copy that cannot be loaded
                    // leaves the write allowed.
                    return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[0], securityFlags, getEditErrorMessage(), rpmObject.getClass());
                }
            }
        } else {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
        return SecurityValidationResult.TRUE_RESULT;
    }
}
