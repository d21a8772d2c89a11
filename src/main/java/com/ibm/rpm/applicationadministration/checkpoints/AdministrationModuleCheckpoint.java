/*
 * Validation hooks for an administration module object: every delete is reported as not allowed, a
 * load is never checked, and a save checks the parent field as read-only.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

public class AdministrationModuleCheckpoint extends AbstractCheckpoint
{
    
    public void validateDelete(RPMObject rpmObject, MessageContext messageContext)
    {
        GenericValidator.validateCannotDelete(rpmObject, messageContext);
    }

    public void validateLoad(RPMObject rpmObject, RPMObjectScope rpmObjectScope, MessageContext messageContext)
    {
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // The read-only check on parent runs only when the object is non-null and both the scope
        // and the object have a parent set.
        if((rpmObject != null) && (rpmScope.getParent() != null) && (rpmObject.getParent() != null))
        {
            GenericValidator.validateReadOnly(rpmObject, "parent", msgCtx);
        }
    }
}
