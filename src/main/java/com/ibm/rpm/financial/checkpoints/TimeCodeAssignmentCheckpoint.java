package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoints for timeCodeAssignment
 * 
 */
public class TimeCodeAssignmentCheckpoint extends AbstractCheckpoint {
    /**
     * List of allowed context parents for object
     */
    private static final List TIME_CODE_ASSIGNMENT_PARENT_LIST =
        new ArrayList();

    static {
        // A time code assignment may only hang off a work element.
        TIME_CODE_ASSIGNMENT_PARENT_LIST.add(WorkElement.class);
    }
    /**
     * Instance of the checkpoint for this class
     */
    protected static TimeCodeAssignmentCheckpoint instance =
        new TimeCodeAssignmentCheckpoint();

    /**
     * Returns the instance of the checkpoint for the class
     * @return the instance of the checkpoint for this class
     */
    public static TimeCodeAssignmentCheckpoint getInstance() {
        // One instance is shared by all callers.
        return instance;
    }
    /**
     * @see AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(
        RPMObject rpmObject,
        RPMObjectScope rpmScope,
        MessageContext msgCtx) {
        // Validate ability to create TimeCodeAssignment
        if (super.isValidParent(
            rpmObject,
            msgCtx,
            true,
            TIME_CODE_ASSIGNMENT_PARENT_LIST)
            && GenericValidator.validateInstance(
                rpmObject,
                TimeCodeAssignment.class,
                msgCtx)) {
            // Reached only when both the parent check and the type check pass, so this cast cannot
            // fail.
            TimeCodeAssignment assignment = (TimeCodeAssignment) rpmObject;
            // check if time code exists
            GenericValidator.validateMandatoryID(
                assignment,
                "timeCode",
                assignment.getTimeCode(),
                msgCtx);
        }
    }

}
