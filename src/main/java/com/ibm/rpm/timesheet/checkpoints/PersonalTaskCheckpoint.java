/*
 * Validates a personal task before it is saved, building on the timesheet-element checks inherited
 * from the parent class. validateSave runs those checks with the personal-project parent list and
 * stops at the first failed stage. For a new task, it then asks validateCalendar whether the
 * resource that created the parent project has a calendar. validateCalendar reads that calendar
 * with one SQL query and records its own errors in the shared MessageContext, so callers act only
 * on the returned flag.
 */
package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;

import java.util.ArrayList;
import java.util.List;

/**
 * PersonalTaskCheckpoint class corresponds to PersonalTask business object
 * and gives the possibility of validation
 */
public class PersonalTaskCheckpoint extends TimesheetElementCheckpoint
{
    /**
     * <code>PERSONALTASK_PARENT_LIST</code> list of classes of object parents
     */
    private static final List PERSONALTASK_PARENT_LIST = new java.util.ArrayList();

    static
    {
        PERSONALTASK_PARENT_LIST.add(PersonalProject.class);
    }

    /**
     * <code>instance</code> default singleton instance of this class
     */
    protected static PersonalTaskCheckpoint instance = new PersonalTaskCheckpoint();

    /**
     * Singleton getter method.
     *
     * @return this returns default instance of this class
     */
    public static PersonalTaskCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * Checks if PersonalTask is valid to save.
     *
     * @param rpmObject attached PersonalTask
     * @param rpmScope Scope object.
     * @param msgCtx MessageContext object.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        PersonalTask personalTask = (PersonalTask) rpmObject;
        super.validateSave(rpmObject, msgCtx, true, PERSONALTASK_PARENT_LIST);
        // Only a new task that names a parent is checked for a parent ID; an existing task skips
        // this.
        if (personalTask.getParent() != null && personalTask.getID() == null)
        {
            GenericValidator.validateMandatoryID(personalTask, "parent", personalTask.getParent(), msgCtx);
        }
        // Stops once any earlier check has failed, so the read-only, calendar and name checks run
        // only on an object that passed the basic checks.
        if (msgCtx.isSuccessful() == false)
        {
            return;
        }
        super.validateReadOnly(personalTask, msgCtx);
        // a new personal task needs a calendar on the resource that created its parent
        if (personalTask.getID() == null)
        {
            // A false result already carries its errors in msgCtx, so the name check is skipped.
            if (validateCalendar((PersonalProject) personalTask.getParent(), msgCtx) == false)
            {
                return;
            }
        }
        if (personalTask.testNameModified())
        {
            GenericValidator.validateMaxLength(personalTask, "name", personalTask.getName(), ValidationConstants.PERSONAL_TASK_NAME_CHARACTER_LIMIT, msgCtx);
        }
    }

    private static boolean validateCalendar(PersonalProject parent, MessageContext messageContext)
    {
        // Starts false and turns true only when the first returned row holds a non-null calendar
        // ID.
        boolean valid = false;
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("RESOURCES.CALENDAR_ID");
        stmt.appendFrom("RESOURCES");
        stmt.appendWhere();
        // The subselect finds the creator: RESOURCES.RESOURCE_ID must equal TMT_WBS.CREATED_BY of
        // the WBS row whose ELEMENT_ID is the bound parent ID.
        stmt.appendSubSelect("RESOURCES.RESOURCE_ID", "TMT_WBS.CREATED_BY", "TMT_WBS", "TMT_WBS.ELEMENT_ID = ? ");
        List result = null;
        try
        {
            result = ManagerUtil.select(null, null, null, stmt, new Object[]{parent.getID()}, messageContext);
        }
        catch (RPMException ex)
        {
            // A failed query leaves result null, so the branches below also record the
            // missing-resource and missing-calendar errors.
            addException(ex, messageContext);
        }

        if (result != null && result.size() > 0)
        {
            ArrayList row = (ArrayList) result.get(0);
            String calendarId = (String) row.get(0);
            if (calendarId != null)
            {
                valid = true;
            }
        }
        else
        {
            // No row means no creating resource was found; this error is added on top of the
            // mandatory-calendar one below, so an empty result yields two messages.
            RPMException e = new RPMException(ErrorCodes.OBJECT_DOES_NOT_EXIST, new String[]{StringUtil.getShortClassName(com.ibm.rpm.resource.containers.Resource.class), parent.getID()});
            addException(e, messageContext);
        }
        if (!valid)
        {
            RPMException ex = new RPMException(ErrorCodes.MANDATORY_CALENDAR, new String[]{parent.getID()}, StringUtil.getShortClassName(PersonalTask.class), "parent");
            addException(ex, messageContext);
        }
        return valid;
    }

}
