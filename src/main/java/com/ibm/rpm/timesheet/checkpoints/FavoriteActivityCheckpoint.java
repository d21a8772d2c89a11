package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.timesheet.containers.FavoriteActivity;
import com.ibm.rpm.timesheet.util.TimesheetValidator;
import com.ibm.rpm.wbs.containers.GenericProject;

import java.util.ArrayList;
import java.util.List;

/**
 * This class validates the inserted, deleted or updated favorite activity object.
 */
public class FavoriteActivityCheckpoint extends AbstractCheckpoint 
{
    /**
     * Parent classes a favorite activity may have. It holds GenericProject only, and
     * validateTimeCodes casts the parent to that type.
     */
    private static final List ACTIVITY_PARENT_LIST = new ArrayList();
    
    /**
     * The instance is created before the static block below fills ACTIVITY_PARENT_LIST. The list
     * is still complete before any caller can reach validateSave through getInstance.
     */
    protected static FavoriteActivityCheckpoint instance = new FavoriteActivityCheckpoint();
        static
        {
           ACTIVITY_PARENT_LIST.add(GenericProject.class);
        }
        
    public static FavoriteActivityCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmObjectScope, MessageContext messageContext)
    {
        // check if parent is valid
        super.isValidParent(rpmObject, messageContext, true, ACTIVITY_PARENT_LIST);

        // Validation stops here when the object is not a FavoriteActivity, so the cast below
        // cannot fail.
        if (!GenericValidator.validateInstance(rpmObject, FavoriteActivity.class, messageContext))
        {
            return;
        }

        // The parent check above does not return on failure, so the remaining checks run even when
        // the parent is invalid.
        FavoriteActivity favoriteActivity = (FavoriteActivity) rpmObject;

        validateName(favoriteActivity, messageContext);
        validateTimeCodes(favoriteActivity, messageContext);
    }

    /**
     * Validates name
     * 
     * @param favoriteActivity - FavoriteActivity instance
     * @param mctx - message context
     */
    private void validateName(FavoriteActivity favoriteActivity, MessageContext mctx)
    {
        // Only a modified name is checked, and its limit is 50 characters.
        if(favoriteActivity.testNameModified())
        {
            GenericValidator.validateMaxLength(
                    favoriteActivity,
                    "name",
                    favoriteActivity.getName(),
                    50,
                    mctx);
        }
    }

    /**
     * Validates time codes
     * 
     * @param favoriteActivity - FavoriteActivity instance
     * @param mctx - message context
     */
    private void validateTimeCodes(FavoriteActivity favoriteActivity, MessageContext mctx)
    {
        //validate time code 1
        if(favoriteActivity.testTimeCode1Modified())
        {
            // Project assignment is checked before the generic time code rules. Both checks report
            // into the same message context. A parent that is not a GenericProject skips the
            // project assignment check, since the parent check already reports it.
            if (favoriteActivity.getParent() == null || favoriteActivity.getParent() instanceof GenericProject)
            {
                TimesheetValidator.validateTimeCodeAssignedToProject(
                        favoriteActivity,
                        favoriteActivity.getTimeCode1(),
                        (GenericProject) favoriteActivity.getParent(),
                        "timeCode1",
                        mctx);
            }
            GenericValidator.validateTimeCode1(
                    favoriteActivity,
                    favoriteActivity.getTimeCode1(),
                    "timeCode1",
                    mctx);
        }
        //validate time code 2
        if(favoriteActivity.testTimeCode2Modified())
        {
            if (favoriteActivity.getParent() == null || favoriteActivity.getParent() instanceof GenericProject)
            {
                TimesheetValidator.validateTimeCodeAssignedToProject(
                        favoriteActivity,
                        favoriteActivity.getTimeCode2(),
                        (GenericProject) favoriteActivity.getParent(),
                        "timeCode2",
                        mctx);
            }
            GenericValidator.validateTimeCode2(
                    favoriteActivity,
                    favoriteActivity.getTimeCode2(),
                    "timeCode2",
                    mctx);
        }
    }


}
