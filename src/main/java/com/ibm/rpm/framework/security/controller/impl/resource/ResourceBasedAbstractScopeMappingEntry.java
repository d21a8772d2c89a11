package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;

/**
 * This class represents a field available on the <code>ResourceBasedAbstractScopeSecurityController</code>
 * which differs from the default field behavior.
 */
class ResourceBasedAbstractScopeMappingEntry extends FieldMappingEntry {
    /**
     * Name is the published field this entry guards; container is the class it belongs to.
     */
    public ResourceBasedAbstractScopeMappingEntry(String name, Class container) {
        super(name, container);
    }
    
    /**
     * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canRead(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canRead(
            RPMObject object, 
            CombinedSecurityFlags securityFlags,
            MessageContext context) {
        // AbstractScope published field - this is unrestricted for read action
        return SecurityValidationResult.TRUE_RESULT;
    }
    
    /**
     * @see com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry#canWrite(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canWrite(
            RPMObject object, 
            CombinedSecurityFlags securityFlags,
            MessageContext context) {
        // Undefined result if no write flags are configured.
        if (canWriteSecurityFlags != null) {
            // Check to make sure that this scope can be edited
            AbstractScope scope = (AbstractScope)object;
            // The stored publish state is loaded through the context, so it reflects the scope as
            // saved rather than the incoming object, whose published value may already carry the
            // requested change.
            PublishedType scopeType = SecurityControllerUtil.loadAbstractScopePublishedType(scope, context);
            // Only moving a scope away from template publication needs the flag check; any other
            // change, including leaving it as a template, is allowed here.
            if (scopeType == PublishedType.ToTemplate && 
                    scope.getPublished() != PublishedType.ToTemplate) {
                // Only the first configured write flag is used, so the array must hold at least
                // one element when not null.
                return SecurityControllerUtil.calculateFlagResult(canWriteSecurityFlags[0], securityFlags, getEditErrorMessage(), object.getClass());
            }
            return SecurityValidationResult.TRUE_RESULT;
        }
        // Undefined rather than false, leaving the decision to other checks when no write flags
        // are configured.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
