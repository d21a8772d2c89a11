package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.timesheet.containers.PersonalProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation class for {@link PersonalProject} object.
 * 
 * 
 */
public class PersonalProjectCheckpoint extends TimesheetElementCheckpoint {
    
    /**
     * PersonalProject is valid only for Resource parent.
     */
    private static final List PERSONALPROJECT_PARENT_LIST = new ArrayList();
    
    static {
        PERSONALPROJECT_PARENT_LIST.add(Resource.class);
    }

    /**
     * Singleton instance.
     */
    protected static PersonalProjectCheckpoint instance = new PersonalProjectCheckpoint();

    /**
     * Get singleton instance.
     */
    public static PersonalProjectCheckpoint getInstance() {
        return instance;
    }

    /**
     * Prevent creating personal projects and changing their name.
     * 
     * @param rpmObject
     *                      Object to be validated
     * @param rpmScope
     *                      Scope of provided object
     * @param msgCtx
     *                      MessageContext for error messages
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        PersonalProject personalProject = (PersonalProject)rpmObject;
        
        // A wrong parent stops validation here, so a project under another parent never reaches
        // the create and name checks.
        super.isValidParent(rpmObject, msgCtx, false, PERSONALPROJECT_PARENT_LIST);
        if ( ! msgCtx.isSuccessful())
            return;

        // A new personal project is rejected here, while an existing one may still be updated.
        GenericValidator.validateCannotCreate(personalProject, msgCtx);
        // The name is read only, so any change to it is reported even when other fields may
        // change.
        if (personalProject.testNameModified())
            GenericValidator.validateReadOnly(personalProject, "name", msgCtx);
    }
}
