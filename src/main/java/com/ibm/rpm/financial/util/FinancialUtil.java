package com.ibm.rpm.financial.util;

import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.WorkInterval;
import com.ibm.rpm.applicationadministration.types.CalendarWeekDayType;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.ChargeCodeManager;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.EarnedValues;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This is a utility class to assist in the processing of the values used
 * in the financials area of RPM.
 */
public class FinancialUtil {
    /*
     * This list contains the ids of the system (pre-defined) charge codes
     * and charge code folders.
     */
    public static final ArrayList DEFAULT_CHARGE_CODE_ID;

    static 
    {
        // The list is mutable and public, so any caller can change the shared contents. Ids are
        // matched as exact strings.
        DEFAULT_CHARGE_CODE_ID = new ArrayList();
        DEFAULT_CHARGE_CODE_ID.add("SYSTEM_CHARGE_CODES_FOLDER");
        DEFAULT_CHARGE_CODE_ID.add("SYSTEM_EXPENSE_FOLDER");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_HOURS");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_AVERAGE_COST");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_FULL_TIME_EQUIVALENT");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_CONTRACTOR_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("SYSTEM_CAPITAL_FOLDER");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_HOURS");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_AVERAGE_COST");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_FULL_TIME_EQUIVALENT");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_CONTRACTOR_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("SYSTEM_BENEFIT_FOLDER");
        DEFAULT_CHARGE_CODE_ID.add("BENEFIT_HOURS");
        DEFAULT_CHARGE_CODE_ID.add("BENEFIT_AVERAGE_RATE");
        DEFAULT_CHARGE_CODE_ID.add("BILLABLE_BENEFIT_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("BENEFIT_FULL_TIME_EQUIVALENT");
        DEFAULT_CHARGE_CODE_ID.add("BENEFIT_CONTRACTOR_LABOR");
        
        // These last two ids are padded with trailing underscores to a fixed length, and must be
        // kept exactly as written.
        DEFAULT_CHARGE_CODE_ID.add("PMO_PROJECT_TIMEPHASE_CALENDAR__");
        DEFAULT_CHARGE_CODE_ID.add("CUSTOM_CHARGE_CODES_FOLDER______");
    }
    
    /**
     * Column selectors for isFinancialColumnModified; the values 0 to 4 are used as switch cases
     * there.
     */
    public static final int COL_ESTIMATE       = 0;
    public static final int COL_ACTUAL         = 1; 
    public static final int COL_REMAINING      = 2;
    public static final int COL_ETC            = 3;
    public static final int COL_EAC            = 4;
    
    /**
     * Database category codes compared against the result of FinancialCategoryUtil.toDBCode. The
     * numbers are not in field order: FTE is 13 and labor is 14.
     */
    public static final int EXPENSE_HOUR         = 11;
    public static final int EXPENSE_AVERAGE_COST = 12;
    public static final int EXPENSE_LABOR        = 14;
    public static final int EXPENSE_FTE          = 13;
    
    private static final int HOUR_INDEX            = 0;
    private static final int AVG_COST_INDEX        = 1;
    private static final int EXP_LABOR_INDEX       = 2;
    private static final int FTE_INDEX             = 3;

    /**
     * This method determines if at least 1 actual time phased row is modified.
     *
     * @param financial the financial object.
     *
     * @return true if at least one row was modified.
     */
    public static boolean isTimePhasedActualAllYearsModified(AbstractFinancial financial) 
    {
        boolean timephasedModified = false;
        // Returns on the first modified row. A null or empty array gives false. The financial
        // itself must not be null.
        if (financial.getActualTimePhased() != null && 
            financial.getActualTimePhased().length > 0) 
        {
            for (int i = 0; i < financial.getActualTimePhased().length; i++) 
            {
                timephasedModified = FinancialUtil.isTimePhasedModified(financial.getActualTimePhased()[i]);
                if (timephasedModified) 
                {
                    break;
                }
            }
        }
        return timephasedModified;
    }

    /**
     * This method determines if at least 1 estimate time phased row is modified.
     *
     * @param financial the financial object.
     *
     * @return true if at least one row was modified.
     */
    public static boolean isTimePhasedEstimateAllYearsModified(AbstractFinancial financial) 
    {
        boolean timephasedModified = false;
        if (!timephasedModified 
            && financial.getEstimateTimePhased() != null 
            && financial.getEstimateTimePhased().length > 0) 
        {
            for (int i = 0; i < financial.getEstimateTimePhased().length; i++) 
            {
                timephasedModified = FinancialUtil.isTimePhasedModified(financial.getEstimateTimePhased()[i]);
                
                if (timephasedModified) 
                {
                    break;
                }
            }
        }
        
        return timephasedModified;
    }
    
    /**
     * This method is used to determine if a time phased financial line has
     * been modified.
     *
     * @param timephased the time phased financial to check.
     *
     * @return true if any time phased financial line as been modified.
     */
    public static boolean isTimePhasedModified(TimePhasedFinancial timephased) 
    {
        boolean modified = false;
        // A field counts as modified only if its modified flag is set and it now holds a non-null
        // value, so clearing a month to null is not reported as a change. The year field is
        // checked the same way.
        if ((timephased.testMonth01ValueModified() && timephased.getMonth01Value() != null) 
            || (timephased.testMonth02ValueModified() && timephased.getMonth02Value() != null) 
            || (timephased.testMonth03ValueModified() && timephased.getMonth03Value() != null) 
            || (timephased.testMonth04ValueModified() && timephased.getMonth04Value() != null) 
            || (timephased.testMonth05ValueModified() && timephased.getMonth05Value() != null)
            || (timephased.testMonth06ValueModified() && timephased.getMonth06Value() != null)
            || (timephased.testMonth07ValueModified() && timephased.getMonth07Value() != null)
            || (timephased.testMonth08ValueModified() && timephased.getMonth08Value() != null)
            || (timephased.testMonth09ValueModified() && timephased.getMonth09Value() != null)
            || (timephased.testMonth10ValueModified() && timephased.getMonth10Value() != null)
            || (timephased.testMonth11ValueModified() && timephased.getMonth11Value() != null)
            || (timephased.testMonth12ValueModified() && timephased.getMonth12Value() != null)
            || (timephased.testYearModified() && timephased.getYear() != null)) 
        {
            modified = true;
        }
        return modified;
    }

    /**
     * This method is used to check if the earned value object contains
     * updates.
     *
     * @param ev the earned value object.
     *
     * @return true if any earned value fields are modified.
     */
    public static boolean isEarnedValuesModified(EarnedValues ev)
    {
        boolean modified = false;
        // A null ev returns false. Each field needs both its modified flag and a non-null value to
        // count.
        if (ev != null && 
            (( ev.testBudgetAtCompletionModified() && 
                ev.getBudgetAtCompletion() != null) ||
             ( ev.testSchedAtCompletionModified() && 
                ev.getSchedAtCompletion() != null) ||
             ( ev.testBudgetedCostWorkSchedModified() && 
                ev.getBudgetedCostWorkSched() != null) ||
             ( ev.testBudgetedCostWorkPerfModified() && 
                ev.getBudgetedCostWorkPerf() != null) ||
             ( ev.testActualCostWorkPerfModified() && 
                ev.getActualCostWorkPerf() != null) ||
             ( ev.testEstimateToCompleteModified() && 
                ev.getEstimateToComplete() != null) ||
             ( ev.testEstimateAtCompleteModified() && 
                ev.getEstimateAtComplete() != null) ||
             ( ev.testEstimatedCompletionDateModified() && 
                ev.getEstimatedCompletionDate() != null) ||
             ( ev.testBudgetedCostWorkSchedForecastModified() && 
                ev.getBudgetedCostWorkSchedForecast() != null) ||
             ( ev.testBudgetedCostWorkPerfForecastModified() && 
                ev.getBudgetedCostWorkPerfForecast() != null) ||
             ( ev.testActualCostWorkPerfForecastModified() && 
                ev.getActualCostWorkPerfForecast() != null) ||
             ( ev.testEstimateToCompleteForecastModified() && 
                ev.getEstimateToCompleteForecast() != null) ||
             ( ev.testEstimateAtCompleteForecastModified() && 
                ev.getEstimateAtCompleteForecast() != null) ||
             ( ev.testScheduleVariance_CModified() && 
                ev.getScheduleVariance_C() != null) ||
             ( ev.testCostVariance_CModified() && 
                ev.getCostVariance_C() != null) ||
             ( ev.testTimeVarianceModified() && ev.getTimeVariance() != null) ||
             ( ev.testPercentComplete_CModified() && 
                ev.getPercentComplete_C() != null) ||
             ( ev.testSchedPerformIndex_CModified() && 
                ev.getSchedPerformIndex_C() != null) ||
             ( ev.testCostPerformIndex_CModified() && 
                ev.getCostPerformIndex_C() != null) ||
             ( ev.testCriticalRatio_CModified() && 
                ev.getCriticalRatio_C() != null) ||
             ( ev.testToCompletePerformIndex_CModified() && 
                ev.getToCompletePerformIndex_C() != null) ||
             ( ev.testVarianceAtCompletion_CModified() && 
                ev.getVarianceAtCompletion_C() != null) ||
             ( ev.testSchedPerforIndexAtComp_CModified() && 
                ev.getSchedPerforIndexAtComp_C() != null) ||
             ( ev.testCriticalRatioAtComp_CModified() && 
                ev.getCriticalRatioAtComp_C() != null) ||
             ( ev.testTimeEstimateAtComp_CModified() && 
                ev.getTimeEstimateAtComp_C() != null) ||
             ( ev.testTimeVarianceAtComp_CModified() && 
                ev.getTimeVarianceAtComp_C() != null)))
        {
            modified = true;
        }
        
        return modified;
    }
    
    /**
     * This method is used to calculate the total of the entire estimate
     * timephased array.
     *
     * @param financial containing the time phased information.
     *
     * @return double representing the sum of all the time phased estimate
     * months.
     */
    public static double calculateTimephasedEstimateTotal(AbstractFinancial financial) 
    {
        double totalEstimate               = 0.0;
        TimePhasedFinancial[] estimates = financial.getEstimateTimePhased();
        if (estimates != null) 
        {
            for (int i = 0; i < estimates.length; i++) 
            {
                // Nulls count as zero, and all twelve months of every year row are summed. The
                // financial must not be null, but a null array gives 0.0.
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth01Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth02Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth03Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth04Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth05Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth06Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth07Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth08Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth09Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth10Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth11Value()).doubleValue();
                totalEstimate +=
                    FinancialUtil.nullToZero(estimates[i].getMonth12Value()).doubleValue();
            }
        }
        
        return totalEstimate;
    }

    /**
     * This method is used to calculate the total of the entire actual
     * timephased array.
     *
     * @param financial containing the time phased information.
     *
     * @return double representing the sum of all the time phased actual
     * months.
     */
    public static double calculateTimephasedActualTotal(AbstractFinancial financial) 
    {
        double        totalActual = 0.0;
        TimePhasedFinancial[] actuals     = financial.getActualTimePhased();
        if (actuals != null) 
        {
            for (int i = 0; i < actuals.length; i++) 
            {
                totalActual += FinancialUtil.nullToZero(actuals[i].getMonth01Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth02Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth03Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth04Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth05Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth06Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth07Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth08Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth09Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth10Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth11Value()).doubleValue();
                totalActual +=
                    FinancialUtil.nullToZero(actuals[i].getMonth12Value()).doubleValue();
            }
        }
        
        return totalActual;
    }

    /**
     * This method is used to calculate the total of an estimate time phased row.
     *
     * @param financial containing the time phased information.
     *
     * @return double representing the sum of all the fields.
     */
    public static double calculateTimephasedEstimateTotal(
        TimePhasedFinancial financial) 
    {
        double                totalEstimate = 0.0;
        TimePhasedFinancial estimates     = financial;
        if (estimates != null) 
        {
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth01Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth02Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth03Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth04Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth05Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth06Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth07Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth08Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth09Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth10Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth11Value()).doubleValue();
            totalEstimate += FinancialUtil.nullToZero(estimates.getMonth12Value()).doubleValue();
        }
        
        return totalEstimate;
    }

    /**
     * This method is used to calculate the total of an actual time phased row.
     *
     * @param financial containing the time phased information.
     *
     * @return double representing the sum of all the fields.
     */
    public static double calculateTimephasedActualTotal(
        TimePhasedFinancial financial) 
    {
        double                totalActual = 0.0;
        TimePhasedFinancial actuals     = financial;
        if (actuals != null) 
        {
            totalActual += FinancialUtil.nullToZero(actuals.getMonth01Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth02Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth03Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth04Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth05Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth06Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth07Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth08Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth09Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth10Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth11Value()).doubleValue();
            totalActual += FinancialUtil.nullToZero(actuals.getMonth12Value()).doubleValue();
        }
        
        return totalActual;
    }

    /**
     * This method is used to load a numeric field of the financial's row
     * from the budgets table.
     *
     * @param financial the financial.
     * @param fieldName the field name.
     * @param messageContext the messageContext reference.
     *
     * @return the stored value or 0.0 if the value is null.
     */
    public static double loadFieldFromBudgets(
        AbstractFinancial financial,
        String            fieldName,
        MessageContext  messageContext)
    throws RPMException 
    {
        SqlBuffer condition = new SqlBuffer();
        condition.appendEqualQuestionMark("BUDGETS.BUDGET_ID");
        // The financial's ID is bound as the BUDGET_ID parameter. fieldName is passed to the
        // select as the column to read, so it must name a column of BUDGETS.
        Object[] arguments = new Object[] { financial.getID() };
        Double doubleResult = 
            (Double) ManagerUtil.selectColumnValue(
                Double.class, financial, fieldName, fieldName, "BUDGETS",
                condition, arguments, messageContext);
        return doubleResult == null ? 0.0 : doubleResult.doubleValue();
    }

    /**
     * This method is used to convert a null double to 0.
     *
     * @param d the original Double.
     *
     * @return the original value or 0.0 if the value is null.
     */
    public static Double nullToZero(Double d) 
    {
        // The value passes through fixNegativeZero before the null check, so a null input still
        // comes back as a new 0.0.
        d = FinancialUtil.fixNegativeZero(d);
        return d == null ? new Double(0.0) : d;
    }
    
    /**
     * This method is used to convert a null Integer to 0.
     * 
     * @param d 	The original Integer value
     * @return		The original value or 0 if the value is null
     */
    public static Integer nullToZero(Integer d)
    {
    	d = FinancialUtil.fixNegativeZero(d);
		return d == null ? new Integer(0) : d;
    }
    
    /**
     * This method is used to ensure a double does not go negative.
     * Any negative value is set to 0.
     *
     * @param d the financial field to check.
     *
     * @return the original value or 0.0 if the value is negative.
     */
    protected static double negative2Zero(double d) 
    {
        d = FinancialUtil.fixNegativeZero(d);
        return d < 0.0 ? 0.0 : d;
    }
    
    /**
     * This method is used to ensure a Double value isn't -0.0 
     * 
     * @param val The double being tested
     * 
     * @return 0.0 if val was -0.0 and val if any other value
     */
    public static Double fixNegativeZero(Double val)
    {
    	// In Java, -0.0 == 0.0 is true for primitives, so this condition matches both positive and
    	// negative zero. Every zero is replaced by a new positive 0.0.
    	if (val != null && val.doubleValue() == -0.0) 
    	{
    		val = new Double(0.0);
    	}
    	
    	return val;
    }
    
    /**
     * This method is used to ensure a primitive double value isn't -0.0 
     * 
     * @param val The double being tested
     * 
     * @return 0.0 if val was -0.0 and val if any other value
     */
    public static double fixNegativeZero(double val)
    {
    	// This condition is also true for +0.0, because primitive comparison does not tell the two
    	// zeros apart. Both end up as 0.0.
    	if (val == -0.0) 
    	{
    		val = 0.0;
    	}
    	
    	return val;
    }
                       
    /**
     * Integer counterpart of fixNegativeZero; a zero value is replaced
     * by a new Integer of 0.
     * 
     * @param val 	The original Integer value
     * @return		The original value, or a new 0 if the value is 0
     */
    public static Integer fixNegativeZero(Integer val)
    {
    	// Integers have no negative zero, so the only effect is that a zero value becomes a new
    	// Integer instance; the numeric result is unchanged.
    	if (val != null && val.intValue() == 0) 
    	{
    		val = new Integer(0);
    	}
    	
    	return val;
    }

    /**
     * This method is used to round a double value.
     *
     * @param value the original double to round.
     *
     * @return <code>Double</code> object containing the rounded value.
     */
    public static Double roundDouble2Dec(Double value) 
    {
        if (value != null) 
        {
            int decimalPlaces = 2;
            // The BigDecimal is built from the binary double, so a value that prints as x.xx5 may
            // be stored just below the halfway point and round down. For example, 1.005 becomes
            // 1.0, not 1.01.
            BigDecimal bd = new BigDecimal(value.doubleValue());
            bd = bd.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
            return new Double(bd.doubleValue());
        }
        else
        {
            // A null input yields 0.0 rather than null, so callers cannot tell a missing value
            // from a zero.
            return new Double(0.0);
        }
    }

    /**
     * This method is used to get the worksheet financial for a certian
     * financial category integer.
     * 
     * @param cCode 		The financial category
     * @param financials 	Array of financials
     * @throws RPMException
     */
    public static AbstractFinancial getFinancialForChargeCode(
            int cCode, AbstractFinancial[] financials) throws RPMException
    {
        AbstractFinancial financial = null;

        if (financials != null) 
        {
            for (int i = 0; i < financials.length; i++) 
            {
                if (financials[i] != null && 
                    financials[i].getChargeCode() != null) 
                {
                    if (financials[i].getChargeCode().getFinancialCategory()
                                != null) 
                    {
                        Integer dbCode = 
                            FinancialCategoryUtil.toDBCode(
                                financials[i].getChargeCode().getFinancialCategory());
                        // The first financial whose category maps to cCode wins. toDBCode is
                        // assumed to return non-null, otherwise intValue() throws a
                        // NullPointerException.
                        if (dbCode.intValue() == cCode) 
                        {
                            financial = financials[i];
                            break;
                        }
                    }
                }
            }
        }

        return financial;
    } 
    
    /**
     * This method is used to get the matching worksheet financial by charge code
     *
     * @param chargecode 	The charge code id prefix
     * @param financial 	Array of financials
     * 
     * @return The worksheet financial
     */
    public static AbstractFinancial getMatchingWorksheetFinancial(String chargecode, 
                                                               AbstractFinancial[] financial)
    {
        int i      = -1;
        int index  =-1;
        
        AbstractFinancial result = null;
        if((chargecode != null)&&(financial != null)) 
        {
            for(i=0; i<financial.length; i++)
            {
                if((financial[i] != null)&&(financial[i].getChargeCode() != null)
                    &&(financial[i].getChargeCode().getID() != null)
                    &&(financial[i].getChargeCode().getID().startsWith(chargecode)))
                {
                    index = i;
                    result = financial[index];
                    break;
                }
            }  
        }

        return result;
    } 
    
    /**
     * This method is used to get the matching worksheet financial within the 
     * worksheet financial array of the aggregate scope object for a matching 
     * charge code.
     * 
     * @param 	aaScope
     * @param   cc
     * 
     * @return	The worksheet financial
     */
    public static WorksheetFinancial getWorksheetFinancialWithChargeCode(
            AbstractAggregateScope aaScope, ChargeCode cc)
    {
    	if(aaScope != null && cc != null 
                && aaScope.getWorksheetFinancials() != null && cc.getName() != null)
        {
        	for(int i = 0; i < aaScope.getWorksheetFinancials().length; i = i + 1)
        	{
				if (aaScope.getWorksheetFinancials()[i] != null
                        && aaScope.getWorksheetFinancials()[i].getChargeCode() != null 
                        && cc.getName().equals(aaScope.getWorksheetFinancials()[i].getChargeCode().getName()))
				{
                    return aaScope.getWorksheetFinancials()[i];
                }
        	}
        }
    	
    	return null;
    }

    /**
     * This method is used to get the matching worksheet financial within the 
     * worksheet financial array of the aggregate node object for a matching 
     * charge code.
     * 
     * @param 	aggNode
     * @param   cc
     * 
     * @return	The worksheet financial
     */
    public static WorksheetFinancial getWorksheetFinancialWithChargeCode(
            AggregateNode aggNode, ChargeCode cc)
    {
    	if(aggNode != null && cc != null 
                && aggNode.getWorksheetFinancials() != null && cc.getName() != null)
        {
        	for(int i = 0; i < aggNode.getWorksheetFinancials().length; i = i + 1)
        	{
				if (aggNode.getWorksheetFinancials()[i] != null
                        && aggNode.getWorksheetFinancials()[i].getChargeCode() != null 
                        && cc.getName().equals(aggNode.getWorksheetFinancials()[i].getChargeCode().getName()))
				{
                    return aggNode.getWorksheetFinancials()[i];
                }
        	}
        }
    	
    	return null;
    }
    
    /**
     * This method is used to calculate the difference between two 
     * time phased financial rows.
     *
     * @param t1 the first time phased financial. If NULL then the
     * difference is 0.0.
     * @param t2 the second time phased financial. If NULL then the difference
     * is the total of t1.
     *
     * @return double representing the time phased difference.
     */
    public static double calculateTotalDifference( 
            TimePhasedFinancial t1, TimePhasedFinancial t2) 
    {
        double difference = 0.0;
        /*
         * If the second object is null then return the total of the first 
         * object.
         */
        if (t1 != null) 
        {
            if (t2 != null) 
            {
                // The difference is t1 minus t2, month by month, with nulls treated as zero. For
                // example, t1 months summing to 100 and t2 months summing to 40 give 60. When t1
                // is null the result is 0.0, even if t2 is not.
                difference = 
                    (nullToZero(t1.getMonth01Value()).doubleValue() - 
                     nullToZero(t2.getMonth01Value()).doubleValue()) +
                    (nullToZero(t1.getMonth02Value()).doubleValue() - 
                     nullToZero(t2.getMonth02Value()).doubleValue()) +
                    (nullToZero(t1.getMonth03Value()).doubleValue() - 
                     nullToZero(t2.getMonth03Value()).doubleValue()) +
                    (nullToZero(t1.getMonth04Value()).doubleValue() - 
                     nullToZero(t2.getMonth04Value()).doubleValue()) +
                    (nullToZero(t1.getMonth05Value()).doubleValue() - 
                     nullToZero(t2.getMonth05Value()).doubleValue()) +
                    (nullToZero(t1.getMonth06Value()).doubleValue() - 
                     nullToZero(t2.getMonth06Value()).doubleValue()) +
                    (nullToZero(t1.getMonth07Value()).doubleValue() - 
                     nullToZero(t2.getMonth07Value()).doubleValue()) +
                    (nullToZero(t1.getMonth08Value()).doubleValue() - 
                     nullToZero(t2.getMonth08Value()).doubleValue()) +
                    (nullToZero(t1.getMonth09Value()).doubleValue() - 
                     nullToZero(t2.getMonth09Value()).doubleValue()) +
                    (nullToZero(t1.getMonth10Value()).doubleValue() - 
                     nullToZero(t2.getMonth10Value()).doubleValue()) +
                    (nullToZero(t1.getMonth11Value()).doubleValue() - 
                     nullToZero(t2.getMonth11Value()).doubleValue()) +
                    (nullToZero(t1.getMonth12Value()).doubleValue() - 
                     nullToZero(t2.getMonth12Value()).doubleValue());
                
            } 
            else 
            {
                difference = 
                    nullToZero(t1.getMonth01Value()).doubleValue() + 
                    nullToZero(t1.getMonth02Value()).doubleValue() +
                    nullToZero(t1.getMonth03Value()).doubleValue() +
                    nullToZero(t1.getMonth04Value()).doubleValue() +
                    nullToZero(t1.getMonth05Value()).doubleValue() +
                    nullToZero(t1.getMonth06Value()).doubleValue() +
                    nullToZero(t1.getMonth07Value()).doubleValue() +
                    nullToZero(t1.getMonth08Value()).doubleValue() + 
                    nullToZero(t1.getMonth09Value()).doubleValue() + 
                    nullToZero(t1.getMonth10Value()).doubleValue() + 
                    nullToZero(t1.getMonth11Value()).doubleValue() +
                    nullToZero(t1.getMonth12Value()).doubleValue();
            }
        }
        return difference;
    }

    /**
     * This method is used to load existing timephased worksheet financial
     * information based on the (database) worksheet financial associated
     * with this financial.
     *
     * @param financial the original financial row.
     * @param manager the financial manager.
     * @param messageContext the locale message context.
     *
     * @return the new financial object containing the updated financial
     * time phased values.
     */
    public static AbstractFinancial loadExistingWorksheetValues(
        AbstractFinancial financial,
        FinancialManager  manager,
        MessageContext    messageContext)
    throws java.text.ParseException, java.sql.SQLException, RPMException 
    {
        FinancialScope   scope       = new FinancialScope();
        scope.setActualTimePhased(true);
        scope.setEstimateTimePhased(true);
        // The scope asks for both actual and estimate time-phased arrays, so the returned object
        // carries the stored rows rather than the caller's edits.
        AbstractFinancial reloaded = (AbstractFinancial) manager.load(financial, scope, messageContext);
        return reloaded;
    }

    /**
     * This method is used to load existing timephased WBS financial
     * information based on the (database) WBS financial associated
     * with this financial.
     *
     * @param financial the original financial row.
     * @param manager the financial manager.
     * @param messageContext the locale message context.
     *
     * @return the new financial object containing the updated financial
     * time phased values.
     */
    public static WbsFinancial loadExistingWbsValues(
            WbsFinancial financial,
            FinancialManager  manager,
            MessageContext messageContext)
    throws java.text.ParseException, java.sql.SQLException, RPMException 
    {
        FinancialScope   scope       = new FinancialScope();
        scope.setActualTimePhased(true);
        scope.setEstimateTimePhased(true);
        WbsFinancial reloaded = (WbsFinancial) manager.load(financial, scope, messageContext);
        return reloaded;
    }

    public static WorksheetFinancial loadExistingWorksheetValues(
        WorksheetFinancial financial,
        FinancialManager  manager,
        MessageContext    messageContext)
    throws java.text.ParseException, java.sql.SQLException, RPMException 
    {
        FinancialScope   scope       = new FinancialScope();
        scope.setActualTimePhased(true);
        scope.setEstimateTimePhased(true);
        WorksheetFinancial reloaded = (WorksheetFinancial)manager.load(financial, scope, messageContext);
        return reloaded;
    }

    /**
     * This method is used to create empty worksheet financial arrays based on the system chargecodes folder.
     * One worksheet financial is created for each of the first four charge codes of the
     * first child category of that folder.
     * <p/>
     *
     * @param sessionID the session id.
     * @param parent the aggregate node set as parent of the new worksheet financials
     * @param manager an object manager
     * @param messageContext The message context is needed to sign the messages and to
     *        allow for error message tracking if a load error occurs.
     *
     * @return  WorksheetFinancial[] array containing new WorksheetFinancials
     *
     * @throws RPMException thrown if any error happens.
     * @throws SQLException thrown if any error happens.
     * @throws ParseException thrown if any error happens.
     * 
     */  
    public static WorksheetFinancial[] 
        createEmptyWorksheetFinancialSystemChargeCodesArray(
             String sessionID, AggregateNode parent, AbstractRPMObjectManager manager, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        WorksheetFinancial [] wWSheetFinancial              = null;
        String  SystemChargeCodeName                        = "System Charge Codes";   
        ArrayList resultArray                               = null;
        ChargeCodeCategory wCCCategory                = null;
        ChargeCodeCategory wExpenseCategory           = null;
        ChargeCode wExpenseHour                    	        = null;
        ChargeCode wExpenseAvg                    	        = null;
        ChargeCode wExpenseLabor                    	        = null;
        ChargeCode wExpenseFTE                        = null;
    	
    	ChargeCodeScope         wCCMainScope        = new ChargeCodeScope();
        // The scope is nested two levels deep so that the loaded folder carries its child
        // categories and their charge codes, which the lookups below index into.
        wCCMainScope.setChildren(new ChargeCodeScope());
        wCCMainScope.getChildren().setChildren(new ChargeCodeScope());
        
        ChargeCodeManager chargeCodeManager = 
        	(ChargeCodeManager) RPMManagerFactory.getInstance().getRPMObjectManager(
        			ChargeCode.class.getName());
        
        SqlBuffer extraWhere = new SqlBuffer();
        extraWhere.appendEqual("TMT_CHARGECODES.ELEMENT_NAME", SystemChargeCodeName);
        // Selects the system folder by its element name together with type id 64.
        extraWhere.appendEqual("TMT_CHARGECODES.TYPE_ID", 64);
        
        resultArray = chargeCodeManager.loadByForeignKey(null, wCCMainScope, messageContext,
        		null , null, extraWhere.toString(), null, false);
        
        // Only the first loaded row is used. If the query returns an empty list, get(0) throws
        // IndexOutOfBoundsException rather than returning null. When the row is not a category or
        // parent is null, the method returns null.
        if ((resultArray != null) && (resultArray.get(0) != null) && 
        		(resultArray.get(0) instanceof ChargeCodeCategory) && (parent!= null))
        {
            wCCCategory = (ChargeCodeCategory) resultArray.get(0);
            // Relies on the first child category having at least four charge codes, taken in
            // stored order as hour, average cost, labor and FTE. Fewer children cause an
            // ArrayIndexOutOfBoundsException.
            wExpenseCategory = (ChargeCodeCategory) wCCCategory.getChildren()[0];
            
            wWSheetFinancial = new WorksheetFinancial[4];
            
            wExpenseHour = (ChargeCode) wExpenseCategory.getChildren()[0];            
            wWSheetFinancial[0] = new WorksheetFinancial();
            wWSheetFinancial[0].setParent(parent);
            wWSheetFinancial[0].setChargeCode(wExpenseHour);
           
            wExpenseAvg = (ChargeCode) wExpenseCategory.getChildren()[1];            
            wWSheetFinancial[1] = new WorksheetFinancial();
            wWSheetFinancial[1].setParent(parent);
            wWSheetFinancial[1].setChargeCode(wExpenseAvg);
            
            wExpenseLabor = (ChargeCode) wExpenseCategory.getChildren()[2];            
            wWSheetFinancial[2] = new WorksheetFinancial();
            wWSheetFinancial[2].setParent(parent);
            wWSheetFinancial[2].setChargeCode(wExpenseLabor);
            
            wExpenseFTE = (ChargeCode) wExpenseCategory.getChildren()[3];            
            wWSheetFinancial[3] = new WorksheetFinancial();
            wWSheetFinancial[3].setParent(parent);
            wWSheetFinancial[3].setChargeCode(wExpenseFTE);
            
        }
        
        return wWSheetFinancial;
    }

    /**
     * Checks whether the charge code is referenced by any row of the budgets table.
     * A failed lookup counts as not assigned.
     * 
     * @param 						node
     * @param 						messageContext
     */
    public static boolean isChargeCodeAssigned(ChargeCode node, MessageContext messageContext)
    {
    	boolean state = false;        
		Class[] returnTypes = new Class[] { String.class };
        SqlBuffer stmt = new SqlBuffer();
        
        stmt.appendSelect();
        stmt.append("BUDGETS.ELEMENT_ID");
        stmt.appendFrom("BUDGETS");
        stmt.appendWhere();
        stmt.appendEqual("BUDGETS.CHARGECODE_ID", node.getID());
        
		List result = null;		
		try
		{
			// When the node has no name, the literal "chargeCode" is passed as the name argument
			// instead.
			result = ManagerUtil.select(returnTypes, node, node.getName() == null ? "chargeCode" : node.getName(), stmt, null, messageContext);
		}
		catch(RPMException e)
		{
			state = false;
		}
		
		if(result != null && result.size() > 0)
	    {
	    	state = true;
	    }
		
		return state;
    }
    
    /**
     * Checks the supplied calendar against the day of the week to see if it is a working 
     * day (not set to "NonWorking") according to that calendar.
     * 
     * @param cal 		The calendar to use
     * @param givenDay 	The day to check for working status
     * @throws Exception
     * @return			True if the supplied date is not "NonWorking" according to 
     * 					the calendar given.  False otherwise.
     * 
     */
    public static boolean isWorkingDay(RPMCalendar cal, Calendar givenDay) 
    throws Exception
    {
    	//Sunday
    	if(givenDay.get(Calendar.DAY_OF_WEEK) == 1)
    	{
    		//If the sunday for this calendar is "NonWorking" then return false
            if (cal.getStandardSunday().getType() == CalendarWeekDayType.NonWorking)
            {
            	return false;
            }
        	//Otherwise this day is a working day
           	return true;
    	}

    	//Monday
        else if(givenDay.get(Calendar.DAY_OF_WEEK) == 2)
        {
        	//If the monday for this calendar is "NonWorking" then return false
        	if (cal.getStandardMonday().getType() == CalendarWeekDayType.NonWorking)
        	{
        		return false;
        	}
        	//otherwise this day is a working day
        	return true;
        }
        
    	//Tuesday
        else if(givenDay.get(Calendar.DAY_OF_WEEK) == 3)
        {
        	//If the tuesday for this calendar is "NonWorking" then return false
        	if (cal.getStandardTuesday().getType() == CalendarWeekDayType.NonWorking)
        	{
        		return false;
        	}
        	//otherwise this day is a working day
        	return true;
        }
        //Wednesday
        else if(givenDay.get(Calendar.DAY_OF_WEEK) == 4)
        {
        	//If the wednesday for this calendar is "NonWorking" then return false
        	if (cal.getStandardWednesday().getType() == CalendarWeekDayType.NonWorking)
        	{
        		return false;
        	}
        	//otherwise this day is a working day
        	return true;
        }
        //Thursday
        else if(givenDay.get(Calendar.DAY_OF_WEEK) == 5)
        {
        	//If the thursday for this calendar is "NonWorking" then return false
        	if (cal.getStandardThursday().getType() == CalendarWeekDayType.NonWorking)
        	{
        		return false;
        	}
        	//otherwise this day is a working day
        	return true;
        }
        //Friday
        else if(givenDay.get(Calendar.DAY_OF_WEEK) == 6)
        {
        	//If the friday for this calendar is "NonWorking" then return false
        	if (cal.getStandardFriday().getType() == CalendarWeekDayType.NonWorking)
        	{
        		return 	false;
        	}
        	//otherwise this day is a working day
        	return true;
        }
        //Saturday
        else if(givenDay.get(Calendar.DAY_OF_WEEK) == 7)
        {
        	//If the Saturday for this calendar is "NonWorking" then return false
        	if (cal.getStandardSaturday().getType() == CalendarWeekDayType.NonWorking)
        	{
        		return false;
        	}
        	//otherwise this day is a working day
        	return true;
        }
        
        // This is reached only if DAY_OF_WEEK falls outside 1 to 7.
        return false;
    }
    
    /**
     * Iterates through finish date and given date from start to finish and 
     * increments the duration if the day is a working day according to the 
     * calendar supplied.
     * 
     * @param cal 	The calendar to use
     * @param startDate
     * @param finishDate
     * @return The number of work days between the given calendar days
     */
    public static int getCalWorkingDaysDuration(RPMCalendar cal, 
            Calendar startDate, 
            Calendar finishDate) throws Exception
    {
        // Dates are compared as "yyyy-MM-dd" strings, so the time of day on either Calendar is
        // ignored and only the calendar day decides when the loop stops.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        
        //Variable declaration
        Calendar givenDay = startDate;
        // Starts at 1 because the start day is counted without checking the calendar; the loop
        // then adds one for each later working day up to and including the finish day. Example:
        // Monday to Friday on a calendar where all five are working days gives 1 + 4 = 5.
        int duration = 1;
        
        
        //If no calendar or date values passed in return 1
        if(cal == null || startDate == null || finishDate == null) return duration;
        
        
        //If the start date is the same as the finish date then return 1
        if(formatter.format(startDate.getTime()).equals(formatter.format(finishDate.getTime()))){ return duration; }
        
        //Iterate through finish date and given date from start to finish and increment
        //the duration if the day is a working day according to the calendar
        //supplied.
        while(formatter.format(givenDay.getTime()).compareTo(formatter.format(finishDate.getTime())) < 0)
        {
            //Advance the given day to the next day
            givenDay = getNextDayDate(givenDay);
            
        
             //If the day is a working day according to the calendar, then 
             //increment the duration by one
             if(isWorkingDay(cal, givenDay))
             {
                duration = duration +1;
             }

        }
        
        
        return duration;
    }
    
    
    
    /**
     * Copies only the year, month and day of aDate into a fresh instance and then adds one day.
     * The time of day is taken from the moment of the call rather than from aDate, and aDate
     * itself is not changed, so callers must use the returned object.
     */
    public static Calendar getNextDayDate(Calendar aDate) throws Exception
    {
         Calendar result = DateUtil.getCalendarInstance();
         result.set(Calendar.YEAR, aDate.get(Calendar.YEAR));
         result.set(Calendar.MONTH, aDate.get(Calendar.MONTH));
         result.set(Calendar.DAY_OF_MONTH, aDate.get(Calendar.DAY_OF_MONTH));
         // Adding to DAY_OF_MONTH rolls over month and year ends. For example, December 31 becomes
         // January 1 of the next year.
         result.add(Calendar.DAY_OF_MONTH,1);
         
         return result;
    }
    
    public static Calendar getTodayDate() throws Exception
    {
        Calendar today = DateUtil.getCalendarInstance();
      
         return today;
    }
    
    public static Calendar getYesterdayDate() throws Exception
    {
        // The day is stepped back first, so that "yesterday" crosses month and year boundaries
        // correctly before its fields are copied.
        Calendar yesterday = DateUtil.getCalendarInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        
        // The fields are copied into a second new instance, so the time of day in the result is
        // the time of this second call.
        Calendar result = DateUtil.getCalendarInstance();
        result.set(Calendar.YEAR, yesterday.get(Calendar.YEAR));
        result.set(Calendar.MONTH, yesterday.get(Calendar.MONTH));
        result.set(Calendar.DAY_OF_MONTH, yesterday.get(Calendar.DAY_OF_MONTH));
        
        return result;
    }
    
    /**
     * This method returns true if the financial is the full time equivalent expense.
     * 
     * @param financial 	The financial
     * @throws RPMException
     */
    public static boolean isFTEFinancial(AbstractFinancial financial) throws RPMException
    {
    	boolean state = false;
    	
        if (financial != null && financial.getChargeCode() != null) 
        {
            if (financial.getChargeCode().getFinancialCategory() != null) 
            {
                Integer dbCode = 
                    FinancialCategoryUtil.toDBCode(
                        financial.getChargeCode().getFinancialCategory());
                // Compares against EXPENSE_FTE, which is 13. A null financial or a missing charge
                // code or category gives false.
                if (dbCode.intValue() == FinancialUtil.EXPENSE_FTE)
                {
                	state = true;
                }
            }
        }
    	
    	return state;
    }
    
    /**
     * This method return true if the currrent date has passed the maximum interval end of the 
     * the refCalendar for the day of the week we are checking
     * 
     * @param 	refCalendar		The calendar we are comparing against to see if we have passed
     * 							the end interval
     * @param 	today			The current day of the week (today)
     * @return	True if we passed the end interval for today according to the given calendar else false 
     */
    public static boolean isEndOfDayCompareToCalendar(RPMCalendar refCalendar, Calendar today)
    {
    	boolean isEndOfDay 				= false;
		CalendarWeekDay weekDay 		= null;
		WorkInterval workInterval 		= null;
		WorkInterval winnerInterval 	= null;
		
		if(refCalendar != null && today != null)
		{
			// The switch uses Calendar.DAY_OF_WEEK numbering, where 1 is Sunday and 7 is Saturday.
			switch(today.get(Calendar.DAY_OF_WEEK))
			{
				case 1:
					weekDay = refCalendar.getStandardSunday();
					break;
				case 2:
					weekDay = refCalendar.getStandardMonday();
					break;
				case 3:
					weekDay = refCalendar.getStandardTuesday();
					break;
				case 4:
					weekDay = refCalendar.getStandardWednesday();
					break;
				case 5:
					weekDay = refCalendar.getStandardThursday();
					break;
				case 6:
					weekDay = refCalendar.getStandardFriday();
					break;
				case 7:
					weekDay = refCalendar.getStandardSaturday();
					break;
				default:
					break;
			}
			
			//If there are time slots in the week day 
			if(weekDay != null && weekDay.getIntervals() != null && weekDay.getIntervals().length > 0)
			{
				for(int i = 0; i < weekDay.getIntervals().length; i = i + 1)
				{
					workInterval = weekDay.getIntervals()[i];
					// The winner is carried from one interval to the next, so after the loop it
					// holds the interval with the latest "to" time. It starts as null, and the
					// first interval becomes the winner.
					winnerInterval = chooseHighestInterval(winnerInterval, workInterval);
				}
				
				//The winner interval has the maximum endpoint out of all the intervals on
				//the calendar on the week day we are comparing
				String [] endtime = winnerInterval.getTo().split(":");
				
				//If we are passed the hour endpoint or the endpoint hour but the minute is greater
				//than the minute endpoint, then we know we have passed the endpoint of the
				//given calendar interval for the given week day
				if((today.get(Calendar.HOUR_OF_DAY) == 
							Integer.parseInt(endtime[0]) 
							&& today.get(Calendar.MINUTE) > 
								Integer.parseInt(endtime[1])) 
							|| 
						today.get(Calendar.HOUR_OF_DAY) > Integer.parseInt(endtime[0]))
				{
					isEndOfDay = true;
				}
			}
		}

		return isEndOfDay;
    }
    
    /**
     * This method choose the time slot for the calendar day that has the greatest end time
     *
     * @param	winnerInterval		The time slot we are currently comparing against
     * @param	workInterval		The time slot to compare
     */
    private static WorkInterval chooseHighestInterval(WorkInterval winnerInterval, WorkInterval workInterval)
    {
    	//Initialize the winner to the compare time slot in case the winner parameter is null
    	WorkInterval winner 	= workInterval;
        String [] workTimeSlot 	= null;
        String [] winnerTimeSlot= null;
        
        
        //If the winning time interval is not null, then we need to compare the passed in workInterval
        //parameter to the winner and if the end time is greater for the passed in workInterval, we choose
        //this as the new winner
		if(winnerInterval != null)
		{
			workTimeSlot = workInterval.getTo().split(":");
			winnerTimeSlot = winnerInterval.getTo().split(":");
			
			// If either end time does not split into exactly two parts, nothing is compared and
			// the newer workInterval replaces the winner.
			if(workTimeSlot.length == 2 && winnerTimeSlot.length == 2)
			{
				//Compare end times (hours, then minutes)
				if((Integer.parseInt(winnerTimeSlot[0]) 
						== 
					Integer.parseInt(workTimeSlot[0])
					&&
					Integer.parseInt(winnerTimeSlot[1]) 
						>
					Integer.parseInt(workTimeSlot[1]))
					||
					Integer.parseInt(winnerTimeSlot[0]) > Integer.parseInt(workTimeSlot[0]))
				{
					winner = winnerInterval;
				}
			}
		}
		
		return winner;
    }
    
    /**
     * This method determines if the row has been modified. If any of the cells
     * have been modified then this method returns true. The calling method is responsible
     * for determining if any of the underlying method values in the timephased arrays
     * have been modified.
     *
     * @param financial the financial to check for update.
     *
     * @return true if cube row is modified.
     */
    public static boolean isFinancialLineModified(AbstractFinancial financial) 
    {
        boolean state = false;
        if (financial != null) 
        {
            // Only the summary columns are checked here. Time-phased rows must be checked
            // separately with the isTimePhased methods.
            if (financial.testEstimateModified() 				||
                financial.testActualModified() 				||
                financial.testRemainingModified() 			||
                financial.testETCModified() 					||
                financial.testEACModified() 					||
                financial.testEACVarianceModified()) 
            {
                state = true;
            }
        }
        return state;
    }
    
    /**
     * This method checks to see if the financial row is all null or zero (empty).
     *
     * @param financial the financial to check.
     *
     * @return true if the row is empty.
     */
    public static boolean isFinancialLineEmpty(AbstractFinancial financial) 
    {
        boolean state = false;
        
        if (financial != null) 
        {
            // A field counts as empty when it is null or exactly 0.0; EAC variance is not
            // considered. A null financial returns false, not true.
            if ((financial.getEstimate() == null || financial.getEstimate().doubleValue() == 0.0)	&&
                (financial.getActual() == null || financial.getActual().doubleValue() == 0.0)		&&
                (financial.getRemaining() == null || financial.getRemaining().doubleValue() == 0.0) 	&&
                (financial.getETC() == null || financial.getETC().doubleValue() == 0.0)				&&
                (financial.getEAC() == null || financial.getEAC().doubleValue() == 0.0))
            {
                state = true;
            }
        }
        return state;
    }

    /**
     * This method is used to check if the estimate/actual/remaining/etc/eac
     * value for the 3 financial lines was modified.
     *
     * @param col the column to check.
     * @param hour the hour financial.
     * @param avg the average cost.
     * @param el the expense labor.
     *
     * @return true if the specified column was modified.
     */
    public static boolean isFinancialColumnModified(
        int              col,
        AbstractFinancial hour,
        AbstractFinancial avg,
        AbstractFinancial el) 
    {
        boolean state = false;
        
        // If any of the three financials is null, or col is outside 0 to 4, the method returns
        // false.
        if (hour != null && avg != null && el != null) 
        {
            switch (col)
            {
                case FinancialUtil.COL_ESTIMATE:
                    if (hour.testEstimateModified() || avg.testEstimateModified() || el.testEstimateModified())
                    {
                        state = true;
                    }
                    break;
                    
                case FinancialUtil.COL_ACTUAL:
                    if (hour.testActualModified() || avg.testActualModified() || el.testActualModified())
                    {
                        state = true;
                    }
                    break;
                    
                case FinancialUtil.COL_REMAINING:
                    if (hour.testRemainingModified() || avg.testRemainingModified() || el.testRemainingModified())
                    {
                        state = true;
                    }
                    break;
                    
                case FinancialUtil.COL_ETC:
                    if (hour.testETCModified() || avg.testETCModified() || el.testETCModified())
                    {
                        state = true;
                    }
                    break;
                    
                case FinancialUtil.COL_EAC:
                    if (hour.testEACModified() || avg.testEACModified() || el.testEACModified())
                    {
                        state = true;
                    }
                    break;
                    
                default:
                    break;
            }
        }
        
        return state;
    }
    
    
    /**
     * This method is used to get the current year.
     *
     * @return the year as an integer
     */
    public static int getCurrentYear() 
    {
        Calendar cal = DateUtil.getCalendarInstance();
        return cal.get(Calendar.YEAR);
    }
    
}
