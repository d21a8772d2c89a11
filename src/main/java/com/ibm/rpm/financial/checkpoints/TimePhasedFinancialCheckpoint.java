/*
 * Checks a TimePhasedFinancial row before it is saved and records each problem in the
 * MessageContext, either through addException or through the GenericValidator calls. It carries on
 * after most failures, so one pass can report several problems. One shared instance serves all
 * callers. validateSave checks the parent type and stops only if the object is not a
 * TimePhasedFinancial. It then checks IDs up the parent chain, the budget type, the range of each
 * modified month value and the read-only year total. Last, it reads the parent's modification
 * flags to refuse a save that changes both the parent's totals and the time-phased values.
 */
package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.constants.ErrorCodes;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.util.FinancialUtil;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.framework.util.ValidateSerializer;

public class TimePhasedFinancialCheckpoint extends AbstractCheckpoint
{
    /**
     * The type the parent must have; it is passed to isValidParent, and the later casts of
     * getParent() to AbstractFinancial run only when that check passed.
     */
    private static final Class FINANCIAL_PARENTS = AbstractFinancial.class;

    /**
     * Created once when the class loads; the class holds no per-call fields, so every caller can
     * share this one object.
     */
    protected static TimePhasedFinancialCheckpoint instance = new TimePhasedFinancialCheckpoint();

    public static TimePhasedFinancialCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {

        // Run before the type check, so the parent is still checked when the type check below ends
        // validation early.
        boolean validParent = super.isValidParent(rpmObject, msgCtx, true, true, FINANCIAL_PARENTS);
        // The only check that stops validation; it guards the cast below, which would throw
        // ClassCastException for any other RPMObject type.
        if (!GenericValidator.validateInstance(rpmObject,
                TimePhasedFinancial.class,
                msgCtx))

        {
            return;
        }

        TimePhasedFinancial timephased = (TimePhasedFinancial) rpmObject;

        // For a row with no ID yet, the parent's parent must carry an ID; rows that already have
        // an ID skip this check.
        if (timephased.getID() == null && validParent)
            GenericValidator.validateMandatoryID(timephased, "parent's parent",
                    timephased.getParent().getParent(),
                    msgCtx);

        // The parent's charge code is required for new and existing rows alike.
        if (validParent) {
            GenericValidator.validateMandatoryID(timephased, "parent's charge code",
                    ((AbstractFinancial) timephased.getParent()).getChargeCode(),
                    msgCtx);
        }

        if (timephased.testYearModified()) {
        }

        // New object whose parent's parent has no ID yet
        if (timephased.getID() == null && (timephased.getParent() == null ||
                timephased.getParent().getParent() == null ||
                timephased.getParent().getParent().getID() == null)) {
            // report the missing ID if the parent's parent is validated before this object
            ValidateSerializer vs = msgCtx.getObjectsToValidate();
            // The error is raised only when the serializer places the grandparent before this
            // object. If the grandparent comes after, it may still get its ID before this object
            // is saved. Note that the condition above also admits a null parent or grandparent;
            // a null parent is skipped here, as the parent check reports it.
            if (timephased.getParent() != null
                    && vs.before(timephased.getParent().getParent(), rpmObject)) {
                // Single message parameter: the short class name followed by " ID ".
                String[] errorParams = new String[1];
                errorParams[0] = StringUtil.getShortClassName(timephased.getClass()) + " ID ";
                // Reported against the field "ID" with the row's current ID, which is always null
                // on this path.
                RPMException e = new RPMException(ErrorCodes.TIMEPHASED_ID_REQUIRED,
                        errorParams,
                        timephased.getClass().getName(),
                        "ID",
                        timephased.getID());
                addException(e, msgCtx);
            }
        }

        // Checked on every save, whether or not budgetType was changed.
        GenericValidator.validateMandatory(timephased, "budgetType", timephased.getBudgetType(), msgCtx);

        // Each month is range-checked only when its own modified flag is set, so a stored value is
        // not rechecked when other fields change. All twelve checks use the same bounds,
        // -10000000000000.00 to 10000000000000.00.
        if (timephased.testMonth01ValueModified())
            GenericValidator.validateRange(timephased, "month01", timephased.getMonth01Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth02ValueModified())
            GenericValidator.validateRange(timephased, "month02", timephased.getMonth02Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth03ValueModified())
            GenericValidator.validateRange(timephased, "month03", timephased.getMonth03Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth04ValueModified())
            GenericValidator.validateRange(timephased, "month04", timephased.getMonth04Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth05ValueModified())
            GenericValidator.validateRange(timephased, "month05", timephased.getMonth05Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth06ValueModified())
            GenericValidator.validateRange(timephased, "month06", timephased.getMonth06Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth07ValueModified())
            GenericValidator.validateRange(timephased, "month07", timephased.getMonth07Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth08ValueModified())
            GenericValidator.validateRange(timephased, "month08", timephased.getMonth08Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);


        if (timephased.testMonth09ValueModified())
            GenericValidator.validateRange(timephased, "month09", timephased.getMonth09Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth10ValueModified())
            GenericValidator.validateRange(timephased, "month10", timephased.getMonth10Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth11ValueModified())
            GenericValidator.validateRange(timephased, "month11", timephased.getMonth11Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        if (timephased.testMonth12ValueModified())
            GenericValidator.validateRange(timephased, "month12", timephased.getMonth12Value(),
                    -10000000000000.00, 10000000000000.00, msgCtx);

        // The caller may not set the year total: the modified flag alone is reported, whatever the
        // value.
        if (timephased.testTotalForYearModified())
            GenericValidator.validateReadOnly(timephased, "totalForYear", msgCtx);


        // Time phased values may not be modified together with the parent's totals
        if (validParent) {
            AbstractFinancial financialParent = (AbstractFinancial)timephased.getParent();
            // Only actual, estimate, ETC, EAC and remaining count here, so a change to the
            // parent's baseline, billed or GL passes. Example: the parent's actual goes from 100.0
            // to 120.0 in the same save where FinancialUtil reports this row's time-phased values
            // modified, which gives the error below.
            if ((financialParent.testActualModified() ||
                    financialParent.testEstimateModified() ||
                    financialParent.testETCModified() ||
                    financialParent.testEACModified() ||
                    financialParent.testRemainingModified()) &&
                    FinancialUtil.isTimePhasedModified(timephased))
            {
                RPMException e = new RPMException(ErrorCodes.TIMEPHASED_INDIVIDUAL_MODIFICATION_REQUIRED,
                        financialParent.getClass().getName());
                // The severity is set to Error explicitly here; the missing-ID exception above
                // keeps whatever default RPMException assigns.
                e.setSeverity(SeverityLevel.Error);
                addException(e, msgCtx);
            }
        }
    }
}
