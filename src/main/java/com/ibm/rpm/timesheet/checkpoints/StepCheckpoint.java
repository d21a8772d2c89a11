/*
 * Validates a timesheet step before it is saved, after the checks inherited from
 * AbstractStepCheckpoint. validateSave first confirms the object is a Step, runs the inherited
 * checks and stops on any failure. It then checks fields one by one, mostly only those the caller
 * modified. loadStepDBValues reads the stored billable, ETCChanged and weight values once from
 * ACTIVITIES. Those values are used both to undo read-only edits and as the old weight in the
 * cross-step total. Every finding is added to the shared MessageContext rather than thrown, so one
 * save can report several errors.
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
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.managers.StepManager;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.util.TimesheetValidator;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.ArrayList;
import java.util.List;

/**
 * StepCheckpoint class corresponds to Step business object
 * and gives the possibility of validation
 */
public class StepCheckpoint extends AbstractStepCheckpoint
{
    /**
     * <code>instance</code> default singleton instance of this class
     */
    protected static StepCheckpoint instance = new StepCheckpoint();

    /**
     * Default method which perform validations for save
     *
     * @param rpmObject  RPMObject instance
     * @param rpmScope    RPMObjectScope instance
     * @param msgCtx     MessageContext instance
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // The type check comes first so the casts to Step below cannot fail; on a mismatch, the
        // error is already recorded.
        if (GenericValidator.validateInstance(rpmObject, com.ibm.rpm.timesheet.containers.Step.class, msgCtx) == false)
        {
            return;
        }
        super.validateSave(rpmObject, rpmScope, msgCtx);
        // Later checks assume the inherited ones passed, so any recorded error ends validation
        // here.
        if (msgCtx.isSuccessful() == false)
        {
            return;
        }
        Step step = (Step) rpmObject;
        StepScope stepScope = (StepScope) rpmScope;
        this.validateName(step, msgCtx);
        // Stays three nulls when none of the three fields changed, so the casts below simply yield
        // null.
        Object[] objValues = new Object[3];
        //  db values for billable, ETCChanged and weight
        if (step.testBillableModified() ||
                step.testETCChangedModified() ||
                step.testWeightModified())
        {
            // The database is read only when one of these three fields changed, avoiding a query
            // on other saves.
            objValues = this.loadStepDBValues(step, msgCtx);
        }
        Boolean dbBillable = (Boolean) objValues[0];
        Boolean dbETCChanged = (Boolean) objValues[1];
        Double dbWeight = (Double) objValues[2];
        if (step.testBillableModified())
        {
            // billable is read only
            GenericValidator.validateReadOnly(step, "billable", msgCtx);
            // Records the read-only error, then replaces the caller's value with the stored one;
            // for a step without an ID, the stored value is null.
            step.setBillable(dbBillable);
        }
        // EETC
        if (step.testEETCModified())
        {
            GenericValidator.validateGreaterThanOrEqual(step, "EETC", step.getEETC(), ValidationConstants.EETC_MIN, msgCtx);
            GenericValidator.validateWorkingHour(step, "EETC", step.getEETC(), msgCtx);
        }
        // ETCChanged is read only
        if (step.testETCChangedModified())
        {
            GenericValidator.validateReadOnly(step, "ETCChanged", msgCtx);
            // Handled the same way as billable: the error is recorded and the value reverts to the
            // stored one.
            step.setETCChanged(dbETCChanged);
        }
        // default value
        if (step.testAlwaysAvailableModified())
        {
            GenericValidator.validateDefaultValueUpdate(step, "alwaysAvailable", step.getAlwaysAvailable(), msgCtx);
        }
        // weight range
        if (step.testWeightModified())
        {
            // The range result gates the cross-step sum, so an out-of-range weight gives a range
            // error but no sum error; the decimal-digit check runs either way.
            boolean rangeValidated = GenericValidator.validateRange(step, "weight", step.getWeight(), 0D, 100D, msgCtx);
            GenericValidator.validateDecimalDigits(step, "weight", step.getWeight(), msgCtx);
            // weight not greater than 100
            if (rangeValidated)
            {
                Double oldWeight = dbWeight;
                this.validateWeightAcrossSteps(step, oldWeight, msgCtx);
            }
        }
        // The time-code and timesheet checks run on every save, whether or not any field changed.
        TimesheetValidator.validateStepTimeCodes(step, stepScope, msgCtx);
        this.validateTimesheets(step, stepScope, msgCtx);
    }


    private void validateTimesheets(Step step, StepScope context, MessageContext msgCtx)
    {
        boolean hasTimesheet;

        // When the scope loaded timesheets, the step's in-memory list decides; otherwise the
        // database is queried.
        if (context != null && context.isTimesheets())
        {
            hasTimesheet = (step.getStepTimesheets() != null);
        }
        else
        {
            if (step.getID() == null)
            {
                // A step without an ID has no stored rows, so it counts as lacking a timesheet and
                // receives the mandatory error below.
                hasTimesheet = false;
            }
            else
            {
                SqlBuffer stmt = new SqlBuffer();
                stmt.appendSelect("DETAIL_TIMESHEETS.ACTIVITY_ID");
                stmt.appendFrom("DETAIL_TIMESHEETS");
                stmt.appendWhere();
                stmt.appendEqualQuestionMark("DETAIL_TIMESHEETS.ACTIVITY_ID");
                List result = null;
                try
                {
                    result = ManagerUtil.select(null, step, "stepTimesheets", stmt, new Object[]{step.getID()}, msgCtx);
                }
                catch (RPMException e)
                {
                    addException(e, msgCtx);
                    hasTimesheet = false;
                }
                // Any row returned from DETAIL_TIMESHEETS whose ACTIVITY_ID equals the step ID
                // means the step has a timesheet.
                hasTimesheet = (result != null && result.size() > 0);
            }
        }
        if (!hasTimesheet)
        {
            String[] props = {StringUtil.getShortClassName(step.getClass()) + " " + "stepTimesheets"};
            // Reported as the framework's generic mandatory error on the stepTimesheets property.
            RPMException e = new RPMException(com.ibm.rpm.framework.constants.ErrorCodes.MANDATORY, props, step.getClass().getName(), "stepTimesheets", step.getID());
            addException(e, msgCtx);
        }
    }

    private void validateWeightAcrossSteps(Step step, Double oldWeight, MessageContext msgCtx)
    {
        Step[] steps = null;
        //find all steps for this assignment
        TaskAssignment taskAssignment = step.getTaskAssignment();
        SqlBuffer sql = new SqlBuffer();
        sql.appendSelect("ACTIVITIES.EDPERCENT");
        sql.appendFrom("ACTIVITIES");
        sql.appendWhere();
        sql.appendEqualQuestionMark("ACTIVITIES.TSK_ASSIGNMENT_ID");
        List result = null;
        try
        {
            // Reads the stored EDPERCENT, as an Integer, of every step under the same task
            // assignment.
            result = ManagerUtil.select(new Class[]{java.lang.Integer.class}, null, null, sql,
                    new Object[]{taskAssignment.getID()}, msgCtx);
        }
        catch (RPMException e)
        {
            addException(e, msgCtx);
        }
        if (result != null)
        {
            steps = new Step[result.size()];
            for (int i = 0; i < result.size(); i++)
            {
                ArrayList columns = (ArrayList) result.get(i);
                Step act = new Step();
                double percent = 0D;
                Integer storedPercent = (Integer) columns.get(0);
                if (storedPercent != null)
                {
                    percent = storedPercent.doubleValue();
                }
                // Each stored percent is divided by 100 before summing, so a stored 40 adds 0.4
                // and a null adds 0.
                act.setWeight(new Double(percent / 100D));
                steps[i] = act;
            }
        }
        if (steps == null)
        {
            // A failed query leaves steps null and the sum is skipped; an empty result still sums
            // the new weight.
            return;
        }
        double total = 0D;
        if (step.getWeight() != null)
        {
            total = step.getWeight().doubleValue();
        }
        //  if an old weight then subtract from total
        if (oldWeight != null)
        {
            // Subtracting the stored weight puts the new weight in place of the old one; for
            // example, new 60, old 50 and stored rows 40 and 50 give 60 - 50 + 0.4 + 0.5 = 10.9,
            // so no error.
            total -= oldWeight.doubleValue();
        }
        for (int i = 0; i < steps.length; i++)
        {
            if (steps[i].getWeight() != null)
                total += steps[i].getWeight().doubleValue();
        }
        // Only a total strictly above 100 fails; exactly 100 passes.
        if (total > 100D)
        {
            RPMException e = new RPMException(ErrorCodes.WEIGHT_GREATER_THAN_100, step.getClass().getName(), "steps", step.getID());
            addException(e, msgCtx);
        }
    }

    /**
     * Load billable, ETCChanged and weight DB values
     *
     * @param step Step whose stored values are loaded
     * @param msgCtx MessageContext object
     * @return array of billable, ETCChanged and weight values
     */
    private Object[] loadStepDBValues(Step step, MessageContext msgCtx)
    {
        // Index 0 holds billable, 1 ETCChanged and 2 weight; a step without an ID keeps all three
        // null.
        Object[] objValues = new Object[3];
        if (step.getID() != null)
        {
            StepManager stepManager = new StepManager();
            SqlBuffer sql = new SqlBuffer();
            sql.appendSelect("ACTIVITIES.BILLABLE");
            sql.appendComma();
            sql.append("ACTIVITIES.ETC_MODIFIED");
            sql.appendComma();
            sql.append("ACTIVITIES.EDPERCENT");
            sql.appendFrom("ACTIVITIES");
            sql.appendWhere();
            sql.appendEqual("ACTIVITIES.ELEMENT_ID", step.getID());
            try
            {
                // Declared column types: BILLABLE and EDPERCENT as Integer, ETC_MODIFIED as
                // String; decodeBillable receives the billable value as a short.
                Class[] col = new Class[]{Integer.class, String.class, Integer.class};
                List dbValues = ManagerUtil.select(col, null, null, sql, null, msgCtx);
                List dbValuesList = (List) dbValues.get(0);
                objValues[0] = stepManager.decodeBillable(((Integer) dbValuesList.get(0)).shortValue());
                objValues[1] = stepManager.decodeETCChanged((String) dbValuesList.get(1));
                objValues[2] = stepManager.decodeWeight((Integer) dbValuesList.get(2));
            }
            catch (Exception e)
            {
                RPMException rpme = new RPMException(e);
                addException(rpme, msgCtx);
            }
        }
        return objValues;
    }
}
