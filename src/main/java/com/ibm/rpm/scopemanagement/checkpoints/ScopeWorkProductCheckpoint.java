/*
 * Rejects every save of a scope work product by handing it to the generic cannot-create-or-update
 * validator, which records the error in the message context.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Checkpoints for ScopeWorkProduct.
 */
public class ScopeWorkProductCheckpoint extends AbstractCheckpoint {

    /**
     * Scope work products cannot be created or updated.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        GenericValidator.validateCannotCreateOrUpdate(rpmObject, msgCtx);
    }
}
