/*
 * Refuses every create or update of the objects handed to it by passing them straight to
 * GenericValidator.validateCannotCreateOrUpdate. The scope argument is never read, and the shared
 * instance has no getter in this class.
 */
package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Validation class for GenericTimesheetElement objects.
 * 
 * 
 */
public class GenericTimesheetElementCheckpoint extends TimesheetElementCheckpoint {

    /**
     * Singleton instance.
     */
    protected static GenericTimesheetElementCheckpoint instance = new GenericTimesheetElementCheckpoint();

    /**
     * Prevent users from creating or modifying GenericTimesheetElements.
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Runs with no parent or type check first, so any object routed here is refused.
        GenericValidator.validateCannotCreateOrUpdate(rpmObject, msgCtx);
    }

}
