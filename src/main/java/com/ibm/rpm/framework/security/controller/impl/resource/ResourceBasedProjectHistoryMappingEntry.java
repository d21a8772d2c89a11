/*
 * Decides read and write access to project history fields according to whose history it is. Both
 * checks load the object's parent; if it is a Resource whose ID matches the current user's ID, the
 * personal background flag is tested, otherwise the resource background flag. A parent that is not
 * a Resource, including a null parent, gives UNDEFINED_RESULT.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.Resource;

class ResourceBasedProjectHistoryMappingEntry extends FieldMappingEntry {
    public ResourceBasedProjectHistoryMappingEntry(String fieldName, Class container) {
        super(fieldName, container);
    }

    public SecurityValidationResult canRead(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        // Example: user ID 42 reading a history whose parent Resource has ID 42 is tested against
        // CanViewPersonalBackground; with parent ID 7, or a parent with a null ID, against
        // CanViewResourceBackground.
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
        if(parent instanceof Resource) {
            // A parent without an ID fails this test and falls through to the other-resource flag.
            if(parent.getID() != null && messageContext.getUser().getID().equals(parent.getID())) {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalBackground, securityFlags, this.getViewErrorMessage(), rpmObject.getClass());
            } else {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceBackground, securityFlags, this.getViewErrorMessage(), rpmObject.getClass());
            }
        } else {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }

    /**
     * Editing one's own history needs CanEditPersonalBackground; editing another resource's needs
     * CanEditResourceBackground.
     */
    public SecurityValidationResult canWrite(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
        RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
        if(parent instanceof Resource) {
            // Same ownership test as canRead, but with the parent ID as the receiver of equals;
            // the null check first keeps that call from being made on a missing ID.
            if(parent.getID() != null && parent.getID().equals(messageContext.getUser().getID())) {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalBackground, securityFlags, this.getEditErrorMessage(), rpmObject.getClass());
            } else {
                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceBackground, securityFlags, this.getEditErrorMessage(), rpmObject.getClass());
            }
        } else {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }
    }
}
