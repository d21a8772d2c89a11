package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;

import java.util.List;

/**
 * PersonalTaskAssignmentCheckpoint class corresponds to PersonalTaskAssignment business object and gives the possibility of validation.
 */
public class PersonalTaskAssignmentCheckpoint extends AbstractCheckpoint
{

    /**
     * <code>PERSONALTASKASSIGNMENT_PARENT_LIST</code> list of classes of object parents
     */
    private static final List PERSONALTASKASSIGNMENT_PARENT_LIST = new java.util.ArrayList();

    static
    {
        // The parent list names only Resource, so a personal task assignment is attached directly
        // under a resource.
        PERSONALTASKASSIGNMENT_PARENT_LIST.add(com.ibm.rpm.resource.containers.Resource.class);
    }

    /**
     * <code>instance</code> default singleton instance of this class
     */
    protected static PersonalTaskAssignmentCheckpoint instance = new PersonalTaskAssignmentCheckpoint();

    /**
     * Singleton getter method.
     *
     * @return returns default instance of this class 
     */
    public static PersonalTaskAssignmentCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * Check if PersonalTaskAssignment is valid to save
     *
     * @param rpmObject attached PersonalTaskAssignment
     * @param rpmScope Scope object
     * @param msgCtx MessageContext object
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // The mandatory check runs only when validateCannotCreate returns true; on false no
        // further rule is applied here.
        if (GenericValidator.validateCannotCreate(rpmObject, msgCtx))
        {
            // The cast assumes the object is a GenericTaskAssignment; any other RPMObject type
            // fails here with a ClassCastException.
            GenericTaskAssignment ta = (GenericTaskAssignment) rpmObject;
            GenericValidator.validateMandatory(rpmObject, "shownInTimesheet", ta.getShownInTimesheet(), msgCtx);
        }
    }
}
