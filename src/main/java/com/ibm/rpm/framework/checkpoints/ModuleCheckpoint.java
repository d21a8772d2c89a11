package com.ibm.rpm.framework.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Checkpoint class for Module
 */
public class ModuleCheckpoint extends AbstractCheckpoint
{
    /**
     * Get instance of a ModuleCheckpoint
     * 
     * @return the shared ModuleCheckpoint instance
     */
    public static ModuleCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * Single shared instance returned by getInstance; eager initialization happens when the class
     * loads.
     */
    protected static ModuleCheckpoint instance = new ModuleCheckpoint();
    
    /**
     * 
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject,
            RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // Only checks that the object has a valid parent; no parent class is required here, so the
        // class argument is null. Scope is not checked by this method.
        super.isValidParent(rpmObject, msgCtx, false, (Class) null);
    }
}
