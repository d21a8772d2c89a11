/*
 * Applies financial business rules to arrays of financial lines, mainly the lines with charge
 * codes 11, 12, 14 and 13, which the code holds as hours, average, labor and FTE. Public entry
 * points find those lines with FinancialUtil.getFinancialForChargeCode and recompute derived
 * fields such as remaining, ETC, EAC and variances, changing the objects in place. Most paths keep
 * labor equal to hours times average for each column and end with validateFinancialMatrix, which
 * rounds the results. processFinancialMatrixColumns runs the estimate, actual and ETC helpers in
 * that order, so each later step reads values written by earlier ones. FTE values come from hours
 * divided either by durations or by the parent project's minutes per day, optionally spread over
 * calendar working days, and saveUpdateTimephasedToBD applies the timephased rules before writing
 * each line through a manager.
 */
package com.ibm.rpm.financial.util;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.WbsFinancialManager;
import com.ibm.rpm.financial.managers.WorksheetFinancialManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.wbs.containers.GenericProject;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static members; every method works on the financial objects passed in, changing them
 * in place, and keeps no state between calls.
 */
public class FinancialBusinessLogicUtil {

    /**
     * Field name for minutes per day
     */
    private static final String FIELD_NAME = "minutes_per_day";

    /**
     * WBS table name
     */
    private static final String TMT_WBS = "TMT_WBS";

    /**
     * Minutes per day column name
     */
    private static final String MINUTE_PER_DAY = "MINUTE_PER_DAY";

    /**
     * Logger for this class
     */
    private static Log logger =
            ( LogFactory.getLog(FinancialBusinessLogicUtil.class));

    /**
     * Debugging hook for financial results; currently prints nothing.
     *
     * @param result   the financial result array.
     * @param fromTitle the method that call the print. For debugging purpose.
     */
    public static void printResult(AbstractFinancial[] result, String fromTitle) {
        // Because it returns immediately, the BEFORE and AFTER calls in saveUpdateTimephasedToBD
        // and the calls in other methods can stay or go without changing any result.
        return;
    }

    /**
     * Builds a text dump of timephased rows: one line per element with the year, the twelve month
     * values and the yearly total, each null value shown as zero through nullToZero.
     */
    private static String printTimePhasedInfo(TimePhasedFinancial[] tphased, String title) {
        StringBuffer buffer = new StringBuffer();
        // A null or empty array skips the loop, so only the trailing line is produced.
        if (tphased != null && tphased.length > 0) {
            for (int i = 0; i < tphased.length; i++) {
                buffer.append(title + "YEAR: " +
                        FinancialUtil.nullToZero(tphased[i].getYear()).intValue()
                        + " " +
                        "[JAN: " + FinancialUtil.nullToZero(tphased[i].getMonth01Value()).doubleValue()
                        + " " +
                        " FEB: " + FinancialUtil.nullToZero(tphased[i].getMonth02Value()).doubleValue()
                        + " " +
                        " MAR: " + FinancialUtil.nullToZero(tphased[i].getMonth03Value()).doubleValue()
                        + " " +
                        " APR: " + FinancialUtil.nullToZero(tphased[i].getMonth04Value()).doubleValue()
                        + " " +
                        " MAY: " + FinancialUtil.nullToZero(tphased[i].getMonth05Value()).doubleValue()
                        + " " +
                        " JUN: " + FinancialUtil.nullToZero(tphased[i].getMonth06Value()).doubleValue()
                        + " " +
                        " JUI: " + FinancialUtil.nullToZero(tphased[i].getMonth07Value()).doubleValue()
                        + " " +
                        " AOU: " + FinancialUtil.nullToZero(tphased[i].getMonth08Value()).doubleValue()
                        + " " +
                        " SEP: " + FinancialUtil.nullToZero(tphased[i].getMonth09Value()).doubleValue()
                        + " " +
                        " OCT: " + FinancialUtil.nullToZero(tphased[i].getMonth10Value()).doubleValue()
                        + " " +
                        " NOV: " + FinancialUtil.nullToZero(tphased[i].getMonth11Value()).doubleValue()
                        + " " +
                        " DEC: " + FinancialUtil.nullToZero(tphased[i].getMonth12Value()).doubleValue()
                        + " " +
                        " TOT: " + FinancialUtil.nullToZero(tphased[i].getTotalForYear()).doubleValue()

                        + " ]");
                // Separates one row from the next in the buffer.
                buffer.append(" \n");
            }
        }
        // Appended after the loop in every case, including when rows were written above.
        buffer.append(title + " --> NULL TIMEPHASED");
        return buffer.toString();
    }

    /**
     * Recalculates the sub-element columns of the worksheet lines with charge codes 11, 14 and 12,
     * in place. Remaining and EAC of labor and hours are derived first because the average ratios
     * below read them; the average line then gets each labor value divided by the matching hours
     * value. Nothing happens unless all four lines, including code 13, are found.
     */
    public static void processSubElementCalculation(WorksheetFinancial[] financials, MessageContext messageContext) throws RPMException {
        WorksheetFinancial hourExpense;
        WorksheetFinancial laborExpense;
        WorksheetFinancial avgExpense;
        WorksheetFinancial fteExpense;

        // If a line found for a charge code is not a WorksheetFinancial, this cast throws
        // ClassCastException.
        hourExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(
                11, financials);
        laborExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(
                14, financials);
        avgExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(
                12, financials);
        fteExpense = (WorksheetFinancial) FinancialUtil.getFinancialForChargeCode(
                13, financials);

        // The line with charge code 13 only has to be present; none of its values are changed
        // here.
        if (hourExpense != null && avgExpense != null && laborExpense != null &&
                fteExpense != null) {

            // Remaining is estimate minus actual, with nulls read as zero, so it can be negative:
            // estimate 100 and actual 120 give -20.
            laborExpense.setSubElementRemaining(
                    new Double(FinancialUtil.nullToZero(laborExpense.getSubElementEstimate()).doubleValue()
                            - FinancialUtil.nullToZero(laborExpense.getSubElementActual()).doubleValue()));
            // EAC is actual plus ETC: actual 40 and ETC 70 give 110.
            laborExpense.setSubElementEAC(
                    new Double(FinancialUtil.nullToZero(laborExpense.getSubElementActual()).doubleValue()
                            + FinancialUtil.nullToZero(laborExpense.getSubElementETC()).doubleValue()));

            hourExpense.setSubElementRemaining(
                    new Double(FinancialUtil.nullToZero(hourExpense.getSubElementEstimate()).doubleValue()
                            - FinancialUtil.nullToZero(hourExpense.getSubElementActual()).doubleValue()));
            hourExpense.setSubElementEAC(
                    new Double(FinancialUtil.nullToZero(hourExpense.getSubElementActual()).doubleValue()
                            + FinancialUtil.nullToZero(hourExpense.getSubElementETC()).doubleValue()));

            // Each average value is labor divided by hours for the same column, and zero when the
            // hours value is zero so no division by zero is stored. Example: labor estimate 5000
            // over hours estimate 100 gives an average estimate of 50.
            if (hourExpense.getSubElementEstimate().doubleValue() != 0.0) {
                avgExpense.setSubElementEstimate(
                        new Double(laborExpense.getSubElementEstimate().doubleValue()
                                / hourExpense.getSubElementEstimate().doubleValue()));
            } else {
                avgExpense.setSubElementEstimate(new Double(0.0));
            }
            if (hourExpense.getSubElementActual().doubleValue() != 0.0) {
                avgExpense.setSubElementActual(
                        new Double(laborExpense.getSubElementActual().doubleValue()
                                / hourExpense.getSubElementActual().doubleValue()));
            } else {
                avgExpense.setSubElementActual(new Double(0.0));
            }
            // Reads the hours remaining set above, so the remaining and EAC steps for hours must
            // stay ahead of these ratios.
            if (hourExpense.getSubElementRemaining().doubleValue() != 0.0) {
                avgExpense.setSubElementRemaining(
                        new Double(FinancialUtil.nullToZero(laborExpense.getSubElementRemaining()).doubleValue()
                                / FinancialUtil.nullToZero(hourExpense.getSubElementRemaining()).doubleValue()));
            } else {
                avgExpense.setSubElementRemaining(new Double(0.0));
            }
            if (hourExpense.getSubElementETC().doubleValue() != 0.0) {
                avgExpense.setSubElementETC(
                        new Double(laborExpense.getSubElementETC().doubleValue()
                                / hourExpense.getSubElementETC().doubleValue()));
            } else {
                avgExpense.setSubElementETC(new Double(0.0));
            }
            if (hourExpense.getSubElementEAC().doubleValue() != 0.0) {
                avgExpense.setSubElementEAC(
                        new Double(laborExpense.getSubElementEAC().doubleValue()
                                / hourExpense.getSubElementEAC().doubleValue()));
            } else {
                avgExpense.setSubElementEAC(new Double(0.0));
            }

            /**
             * Last step --> Validate financial
             */
            validateFinancialMatrix(financials);
        }
    }

    /**
     * Applies the timephased update rules to the lines with charge codes 11, 14 and 12: hours
     * estimate and actual are rebuilt as labor divided by average, then remaining, ETC and EAC are
     * derived for labor and hours, and finally the average remaining, ETC and EAC become labor
     * over hours. Only these three lines need to be present.
     */
    public static void processTimephasedUpdateCase(AbstractFinancial[] financials) throws RPMException {
        AbstractFinancial hourExpense;
        AbstractFinancial laborExpense;
        AbstractFinancial avgExpense;

        // Only hours, labor and average are looked up; the FTE line is neither required nor
        // changed on this path.
        hourExpense = FinancialUtil.getFinancialForChargeCode(
                11, financials);
        laborExpense = FinancialUtil.getFinancialForChargeCode(
                14, financials);
        avgExpense = FinancialUtil.getFinancialForChargeCode(
                12, financials);

        if (hourExpense != null && avgExpense != null && laborExpense != null) {
            // Hours estimate is labor estimate divided by average estimate, or zero when the
            // average is zero. Example: labor 6000 and average 60 give hours 100.
            if (FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue() != 0.0) {
                hourExpense.setEstimate(
                        new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                                / FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue()));
            } else {
                hourExpense.setEstimate(new Double(0.0));
            }

            if (FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue() != 0.0) {
                hourExpense.setActual(
                        new Double(FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                                / FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue()));
            } else {
                hourExpense.setActual(new Double(0.0));
            }

            // Labor remaining is estimate minus actual; ETC then passes that remaining through
            // negative2Zero, and EAC adds ETC to actual, so these three assignments must run in
            // this order.
            laborExpense.setRemaining(
                    new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                            - FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()));

            // Example: estimate 1000 and actual 400 give remaining 600, ETC 600 and EAC 1000.
            laborExpense.setETC(
                    new Double(FinancialUtil.negative2Zero(
                            FinancialUtil.nullToZero(laborExpense.getRemaining()).doubleValue())));

            laborExpense.setEAC(
                    new Double(FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                            + FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()));

            // Same chain for hours, using the hours estimate and actual computed just above.
            hourExpense.setRemaining(
                    new Double(FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                            - FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue()));

            hourExpense.setETC(
                    new Double(FinancialUtil.negative2Zero(
                            FinancialUtil.nullToZero(hourExpense.getRemaining()).doubleValue())));

            hourExpense.setEAC(
                    new Double(FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue()
                            + FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()));

            // Average ratios are taken only after labor and hours are final; a zero hours divisor
            // yields zero.
            if (FinancialUtil.nullToZero(hourExpense.getRemaining()).doubleValue() != 0.0) {
                avgExpense.setRemaining(
                        new Double(FinancialUtil.nullToZero(laborExpense.getRemaining()).doubleValue()
                                / FinancialUtil.nullToZero(hourExpense.getRemaining()).doubleValue()));
            } else {
                avgExpense.setRemaining(new Double(0.0));
            }

            if (FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue() != 0.0) {
                // The ETC ratio is also passed through negative2Zero, unlike the remaining and EAC
                // ratios.
                avgExpense.setETC(
                        new Double(FinancialUtil.negative2Zero(
                                FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()
                                        / FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue())));
            } else {
                avgExpense.setETC(new Double(0.0));
            }

            if (FinancialUtil.nullToZero(hourExpense.getEAC()).doubleValue() != 0.0) {
                avgExpense.setEAC(
                        new Double(FinancialUtil.nullToZero(laborExpense.getEAC()).doubleValue()
                                / FinancialUtil.nullToZero(hourExpense.getEAC()).doubleValue()));
            } else {
                avgExpense.setEAC(new Double(0.0));
            }

            /**
             * Last step --> Validate financial
             */
            validateFinancialMatrix(financials);
        }
    }

    /**
     * Runs processTimephasedUpdateCase on the whole array, then calls SP_U_BUDGET once per element
     * in array order on the manager cast to its concrete type. A manager that is not a
     * WbsFinancialManager is cast to WorksheetFinancialManager, so any other type throws
     * ClassCastException; an exception from one call ends the loop, leaving later elements
     * unwritten.
     */
    public static void saveUpdateTimephasedToBD(AbstractFinancial[] financials,
                                                MessageContext messageContext,
                                                RPMObjectManager manager)
            throws SQLException, RPMException, ParseException {

        // Both printResult calls return at once and do not affect the data.
        printResult(financials, "saveUpdateTimephasedToBD: BEFORE");
        /**
         * Process internal logic (Key business rules are applied here)
         */
        processTimephasedUpdateCase(financials);

        printResult(financials, "saveUpdateTimephasedToBD: AFTER");
        /**
         * Database Update
         */
        for (int i = 0; i < financials.length; i++) {
            // The rules above must run before this loop so each SP_U_BUDGET call receives the
            // recalculated values.
            if (manager instanceof WbsFinancialManager) {
                ((WbsFinancialManager) manager).SP_U_BUDGET(financials[i], messageContext);
            } else {
                ((WorksheetFinancialManager) manager).SP_U_BUDGET(financials[i], messageContext);
            }
        }
    }

    /**
     * Recomputes the derived fields of one line outside the hours, labor and average relation:
     * remaining, EAC, EAC variance and baseline variance, plus the sub-element remaining and EAC
     * for a worksheet line. Nothing here is rounded, unlike the paths that end in
     * validateFinancialMatrix.
     */
    public static void decodeCustomChargeCodeBusinessRules(AbstractFinancial financial) {

        financial.setRemaining(
                new Double(FinancialUtil.nullToZero(financial.getEstimate()).doubleValue()
                        - FinancialUtil.nullToZero(financial.getActual()).doubleValue()));

        // EAC must be set before the EAC variance below, which reads it back.
        financial.setEAC(
                new Double(FinancialUtil.nullToZero(financial.getActual()).doubleValue()
                        + FinancialUtil.nullToZero(financial.getETC()).doubleValue()));

        // Example: estimate 100, actual 30 and ETC 90 give remaining 70, EAC 120 and EAC variance
        // 20; with baseline 80 the baseline variance is 20.
        financial.setEACVariance(
                new Double(FinancialUtil.nullToZero(financial.getEAC()).doubleValue()
                        - FinancialUtil.nullToZero(financial.getEstimate()).doubleValue()));

        financial.setBaselineVariance(
                new Double(FinancialUtil.nullToZero(financial.getEstimate()).doubleValue()
                        - FinancialUtil.nullToZero(financial.getBaseline()).doubleValue()));
        /**
         * Sub-Element business rules
         */
        if (financial instanceof WorksheetFinancial) {
            // Sub-element columns exist only on WorksheetFinancial, so other line types stop after
            // the four fields above.
            WorksheetFinancial wfinancial = (WorksheetFinancial) financial;

            wfinancial.setSubElementRemaining(new Double(FinancialUtil.nullToZero(wfinancial.getSubElementEstimate()).doubleValue()
                    - FinancialUtil.nullToZero(wfinancial.getSubElementActual()).doubleValue()));

            wfinancial.setSubElementEAC(new Double(FinancialUtil.nullToZero(wfinancial.getSubElementActual()).doubleValue()
                    + FinancialUtil.nullToZero(wfinancial.getSubElementETC()).doubleValue()));
        }
        // printResult returns immediately, so this call has no effect.
        printResult(new AbstractFinancial[]{financial}, "decodeCustomChargeCodeBusinessRules");
    }

    /**
     * Rounds, in place, the estimate, actual, remaining, ETC, EAC and EAC variance of each
     * non-null element with FinancialUtil.roundDouble2Dec, and the five sub-element columns of
     * worksheet lines. Baseline fields and the baseline variance are not passed through it. A null
     * array or null elements are skipped, so callers can pass arrays with gaps.
     */
    public static void validateFinancialMatrix(AbstractFinancial[] financialArray) {
        AbstractFinancial financial;

        if (financialArray != null) {
            for (int i = 0; i < financialArray.length; i++) {
                financial = financialArray[i];
                if (financial != null) {
                    financial.setEstimate(FinancialUtil.roundDouble2Dec(financial.getEstimate()));
                    financial.setActual(FinancialUtil.roundDouble2Dec(financial.getActual()));
                    financial.setRemaining(FinancialUtil.roundDouble2Dec(financial.getRemaining()));
                    financial.setETC(FinancialUtil.roundDouble2Dec(financial.getETC()));
                    financial.setEAC(FinancialUtil.roundDouble2Dec(financial.getEAC()));
                    financial.setEACVariance(FinancialUtil.roundDouble2Dec(financial.getEACVariance()));

                    /**
                     * Special sub-element validation
                     */
                    if (financial instanceof WorksheetFinancial) {
                        // Only WorksheetFinancial carries sub-element columns, so other lines skip
                        // this block.
                        WorksheetFinancial wfinancial = (WorksheetFinancial) financial;

                        wfinancial.setSubElementEstimate(FinancialUtil.roundDouble2Dec(wfinancial.getSubElementEstimate()));
                        wfinancial.setSubElementActual(FinancialUtil.roundDouble2Dec(wfinancial.getSubElementActual()));
                        wfinancial.setSubElementRemaining(FinancialUtil.roundDouble2Dec(wfinancial.getSubElementRemaining()));
                        wfinancial.setSubElementETC(FinancialUtil.roundDouble2Dec(wfinancial.getSubElementETC()));
                        wfinancial.setSubElementEAC(FinancialUtil.roundDouble2Dec(wfinancial.getSubElementEAC()));
                    }
                }
            }
        }
    }

    /**
     * Derives on load the computed columns of the hours, labor and average lines and the FTE line,
     * in place. Hours and labor get remaining, ETC, EAC, EAC variance and baseline variance from
     * their stored values; average values are then labor divided by hours where hours is nonzero;
     * FTE comes from calculateFTEUsingMinutesPerday. All four charge codes must be present,
     * otherwise nothing changes, not even rounding.
     */
    public static void decodeBusinessRulesForWFinancialsOnLoading(AbstractFinancial[] financial, MessageContext messageContext) throws RPMException {

        // A null array returns at once.
        if (financial != null) {
            AbstractFinancial hourExpense;
            AbstractFinancial laborExpense;
            AbstractFinancial avgExpense;
            AbstractFinancial fteExpense;

            hourExpense = FinancialUtil.getFinancialForChargeCode(
                    11, financial);
            laborExpense = FinancialUtil.getFinancialForChargeCode(
                    14, financial);
            avgExpense = FinancialUtil.getFinancialForChargeCode(
                    12, financial);
            fteExpense = FinancialUtil.getFinancialForChargeCode(
                    13, financial);

            if (hourExpense != null && avgExpense != null && laborExpense != null &&
                    fteExpense != null) {

                hourExpense.setRemaining(
                        new Double(FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                                - FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue()));
                // The stored ETC is kept and only passed through negative2Zero, rather than
                // rebuilt from remaining as in processTimephasedUpdateCase.
                hourExpense.setETC(
                        new Double(FinancialUtil.negative2Zero(FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue())));

                // EAC uses the ETC just set, so it must follow that line; EAC variance then reads
                // the new EAC.
                hourExpense.setEAC(
                        new Double(FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue()
                                + FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()));

                hourExpense.setEACVariance(
                        new Double(FinancialUtil.nullToZero(hourExpense.getEAC()).doubleValue()
                                - FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()));
                // Example: estimate 120, actual 50, ETC 80 and baseline 100 give remaining 70, EAC
                // 130, EAC variance 10 and baseline variance 20.
                hourExpense.setBaselineVariance(
                        new Double(FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                                - FinancialUtil.nullToZero(hourExpense.getBaseline()).doubleValue()));

                laborExpense.setRemaining(
                        new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                                - FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()));
                laborExpense.setETC(
                        new Double(FinancialUtil.negative2Zero(FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue())));

                laborExpense.setEAC(
                        new Double(FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                                + FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()));
                laborExpense.setEACVariance(
                        new Double(FinancialUtil.nullToZero(laborExpense.getEAC()).doubleValue()
                                - FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()));
                laborExpense.setBaselineVariance(
                        new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                                - FinancialUtil.nullToZero(laborExpense.getBaseline()).doubleValue()));

                // When the hours divisor is zero the average value is left as loaded instead of
                // being set to zero, unlike the update paths.
                if (FinancialUtil.nullToZero(hourExpense.getRemaining()).doubleValue() != 0.0) {
                    avgExpense.setRemaining(
                            new Double(FinancialUtil.nullToZero(laborExpense.getRemaining()).doubleValue()
                                    / FinancialUtil.nullToZero(hourExpense.getRemaining()).doubleValue()));
                }

                // Average ETC is not recomputed from labor and hours here; its stored value only
                // goes through negative2Zero.
                avgExpense.setETC(new Double(FinancialUtil.negative2Zero(
                        FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue())));

                if (FinancialUtil.nullToZero(hourExpense.getEAC()).doubleValue() != 0.0) {
                    avgExpense.setEAC(new Double(FinancialUtil.nullToZero(laborExpense.getEAC()).doubleValue()
                            / FinancialUtil.nullToZero(hourExpense.getEAC()).doubleValue()));
                }
                // Example: labor EAC variance 500 over hours EAC variance 10 gives an average EAC
                // variance of 50.
                if (FinancialUtil.nullToZero(hourExpense.getEACVariance()).doubleValue() != 0.0) {
                    avgExpense.setEACVariance(new Double(FinancialUtil.nullToZero(laborExpense.getEACVariance()).doubleValue()
                            / FinancialUtil.nullToZero(hourExpense.getEACVariance()).doubleValue()));
                }
                if (FinancialUtil.nullToZero(hourExpense.getBaselineVariance()).doubleValue() != 0.0) {
                    avgExpense.setBaselineVariance(new Double(FinancialUtil.nullToZero(laborExpense.getBaselineVariance()).doubleValue()
                            / FinancialUtil.nullToZero(hourExpense.getBaselineVariance()).doubleValue()));
                }
                /**
                 * Calculate FTE from the project's minutes per day
                 */
                calculateFTEUsingMinutesPerday(fteExpense, hourExpense, messageContext);
                /**
                 * Last step --> Validate financial
                 */
                validateFinancialMatrix(financial);
            }
        }
    }

    /**
     * Recomputes ETC for each line whose estimate or actual was changed while its ETC was not, as
     * estimate minus actual through negative2Zero, recording the change with deltaETC before
     * setting it. The rule runs when the hours, average and labor lines are all present, or when
     * the first element is a WbsFinancial, in which case those charge codes are not required.
     */
    public static void processFinancialMatrixLines(AbstractFinancial[] financials) throws RPMException {
        // A null array returns at once without rounding.
        if (financials != null) {
            AbstractFinancial hourExpense;
            AbstractFinancial avgExpense;
            AbstractFinancial laborExpense;

            hourExpense = FinancialUtil.getFinancialForChargeCode(
                    11, financials);
            avgExpense = FinancialUtil.getFinancialForChargeCode(
                    12, financials);
            laborExpense = FinancialUtil.getFinancialForChargeCode(
                    14, financials);

            // With a WbsFinancial first element the loop runs even when none of the three
            // charge-code lines exist.
            if ((hourExpense != null && avgExpense != null && laborExpense != null) ||
                    (financials.length > 0 && financials[0] instanceof WbsFinancial)) {
                AbstractFinancial financial;
                Double newValue = null;
                for (int i = 0; i < financials.length; i++) {
                    financial = financials[i];
                    // A user-edited ETC wins: lines with testETCModified true keep their value
                    // even when estimate or actual changed.
                    if ((financial.testEstimateModified() || financial.testActualModified()) &&
                            (!financial.testETCModified())) {
                        /**
                         * Process ETC because
                         * - At least one of the columns (estimate or actual) is modified,
                         * - ETC column is NOT modified by the user.
                         */
                        newValue = new Double(FinancialUtil.negative2Zero(FinancialUtil.nullToZero(financial.getEstimate()).doubleValue()
                                - FinancialUtil.nullToZero(financial.getActual()).doubleValue()));
                        // deltaETC is called before setETC here and in every other update in this
                        // class, so it runs while the old ETC is still stored. Example: estimate
                        // 100 and actual 30 give ETC 70.
                        financial.deltaETC(newValue);
                        financial.setETC(newValue);
                    }
                }
                /**
                 * Last step --> Validate financial
                 */
                validateFinancialMatrix(financials);
            }
        }
    }

    /**
     * Resets the labor and hours ETC to their estimate minus actual and
     * recalculates the average ETC as labor ETC divided by hours ETC
     * (zero when hours ETC is zero).
     */
    private static void processETCInconsistency(AbstractFinancial hourExpense,
                                                AbstractFinancial avgExpense,
                                                AbstractFinancial laborExpense) {
        // Called from processETCColumnModified when hours ETC equals hours estimate minus actual
        // and labor estimate and actual are both nonzero with a nonzero difference. The
        // differences are not passed through negative2Zero here, so a negative ETC can be stored.
        Double newValue = null;
        newValue = new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                - FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue());
        laborExpense.deltaETC(newValue);
        laborExpense.setETC(newValue);

        newValue = new Double(FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                - FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue());
        hourExpense.deltaETC(newValue);
        hourExpense.setETC(newValue);

        // Reads the hours ETC just set above. Example: labor 8000 - 2000 = 6000 and hours 100 - 40
        // = 60 give an average ETC of 100.
        if (FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue() != 0.0) {
            newValue = new Double(FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()
                    / FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue());
            avgExpense.deltaETC(newValue);
            avgExpense.setETC(newValue);
        } else {
            newValue = new Double(0.0);
            avgExpense.deltaETC(newValue);
            avgExpense.setETC(newValue);
        }
    }

    /**
     * Rebalances the estimate, actual and ETC columns of the hours, average and labor lines so
     * that labor matches hours times average in each column. For each column, one helper handles a
     * column the user changed and another repairs the relation from whichever lines were modified.
     * Columns run in the order estimate, actual, ETC because several ETC rules compare ETC with
     * estimate minus actual.
     */
    public static void processFinancialMatrixColumns(AbstractFinancial[] financials) throws RPMException {

        AbstractFinancial hourExpense;
        AbstractFinancial avgExpense;
        AbstractFinancial laborExpense;

        hourExpense = FinancialUtil.getFinancialForChargeCode(
                11, financials);
        avgExpense = FinancialUtil.getFinancialForChargeCode(
                12, financials);
        laborExpense = FinancialUtil.getFinancialForChargeCode(
                14, financials);

        // If any of the three lines is missing the array is left untouched, without rounding.
        if (hourExpense != null && avgExpense != null && laborExpense != null) {
            /**
             * 1. Estimates
             */
            if (FinancialUtil.isFinancialColumnModified(
                    0,
                    hourExpense, avgExpense, laborExpense)) {
                // Column index 0 goes with the estimate helpers, 1 with the actual helpers and 3
                // with the ETC helpers; index 2 is not checked here.
                processEstimateColumnModified(hourExpense, avgExpense, laborExpense);
            } else {
                processEstimateColumnNotModified(hourExpense, avgExpense, laborExpense);
            }

            /**
             * 2. Actuals
             */
            if (FinancialUtil.isFinancialColumnModified(
                    1,
                    hourExpense, avgExpense, laborExpense)) {
                processActualColumnModified(hourExpense, avgExpense, laborExpense);
            } else {
                processActualColumnNotModified(hourExpense, avgExpense, laborExpense);
            }

            /**
             * 3. Estimate To Complete
             */
            if (FinancialUtil.isFinancialColumnModified(
                    3,
                    hourExpense, avgExpense, laborExpense)) {
                // Runs last, after estimate and actual may have been adjusted, so its comparisons
                // see the updated values.
                processETCColumnModified(hourExpense, avgExpense, laborExpense);
            } else {
                processETCColumnNotModified(hourExpense, avgExpense, laborExpense);
            }

            /**
             * Last step --> Validate financial
             */
            printResult(financials, "processFinancialMatrixColumns");
            // Rounding comes after all three columns so products and quotients are computed from
            // unrounded values.
            validateFinancialMatrix(financials);
        }
    }

    /**
     * Repairs the ETC column when no ETC was edited but labor ETC differs from hours ETC times
     * average ETC. The value is derived on the one line that was not modified: labor from hours
     * times average, hours from labor over average, or average from labor over hours. Each branch
     * also requires that the target line's ETC was not itself edited; if fewer or more than two
     * lines were modified, nothing changes.
     */
    private static void processETCColumnNotModified(AbstractFinancial hourExpense,
                                                    AbstractFinancial avgExpense,
                                                    AbstractFinancial laborExpense) {
        Double newValue = null;

        // When labor already equals hours times average, exactly, no value is touched.
        if (FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue() !=
                (FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()
                        * FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue())) {

            if (FinancialUtil.isFinancialLineModified(avgExpense) &&
                    FinancialUtil.isFinancialLineModified(hourExpense) &&
                    !FinancialUtil.isFinancialLineModified(laborExpense) &&
                    !laborExpense.testETCModified()) {

                // Example: hours ETC 10 and average ETC 50 give labor ETC 500.
                newValue = new Double(FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()
                        * FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue());
                laborExpense.deltaETC(newValue);
                laborExpense.setETC(newValue);

            } else if (FinancialUtil.isFinancialLineModified(avgExpense) &&
                    FinancialUtil.isFinancialLineModified(laborExpense) &&
                    !FinancialUtil.isFinancialLineModified(hourExpense) &&
                    !hourExpense.testETCModified()) {

                // A zero average ETC leaves hours ETC as it is.
                if (FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue() != 0.0) {
                    newValue = new Double(FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()
                            / FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue());
                    hourExpense.deltaETC(newValue);
                    hourExpense.setETC(newValue);
                }
            } else if (FinancialUtil.isFinancialLineModified(hourExpense) &&
                    FinancialUtil.isFinancialLineModified(laborExpense) &&
                    !FinancialUtil.isFinancialLineModified(avgExpense) &&
                    !avgExpense.testETCModified() &&
                    FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue() != 0.0) {

                // Example: labor ETC 500 over hours ETC 20 gives an average ETC of 25.
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()
                        / FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue());
                avgExpense.deltaETC(newValue);
                avgExpense.setETC(newValue);
            }
        }
    }

    /**
     * Handles an edited ETC column by testing which lines' ETC was edited: labor alone, labor with
     * hours, labor with average, or hours with average but not labor. Two further cases cover an
     * ETC-only change, handed to processETCColumnNotModified, and a labor line rebuilt from hours
     * times an edited average. If no branch matches, nothing changes.
     */
    private static void processETCColumnModified(AbstractFinancial hourExpense,
                                                 AbstractFinancial avgExpense,
                                                 AbstractFinancial laborExpense) {
        Double newValue = null;

        if (laborExpense.testETCModified() &&
                !hourExpense.testETCModified() &&
                !avgExpense.testETCModified()) {

            // Special reset, taken when hours and average ETC are nonzero, hours ETC differs from
            // hours estimate minus actual, and labor ETC differs from hours times average.
            // Example: hours estimate 100, actual 40, ETC 50, average 10 and labor edited to 900:
            // hours ETC becomes 60 and average 900 / 60 = 15.
            if (FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue() != 0.0 &&
                    FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue() != 0.0 &&
                    FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue() !=
                    (FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                            - FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue()) &&
                    (FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue() !=
                            (FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()
                                    * FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue()))) {
                /**
                 * Very special case - Reset ETC for Hours and Average
                 */
                newValue = new Double(FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                        - FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue());
                hourExpense.deltaETC(newValue);
                hourExpense.setETC(newValue);

                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()
                        / FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue());
                avgExpense.deltaETC(newValue);
                avgExpense.setETC(newValue);

            } else if (FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue() != 0.0 &&
                    !hourExpense.testETCModified()) {

                // Otherwise hours is derived from the edited labor and the existing average: labor
                // 900 over average 30 gives hours 30.
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()
                        / FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue());
                hourExpense.deltaETC(newValue);
                hourExpense.setETC(newValue);

            } else if (!hourExpense.testETCModified()) {

                // With a zero average ETC, hours ETC is set to zero.
                newValue = new Double(0.0);
                hourExpense.deltaETC(newValue);
                hourExpense.setETC(newValue);
            }

        } else if (laborExpense.testETCModified() &&
                hourExpense.testETCModified() &&
                !avgExpense.testETCModified()) {

            // Labor and hours both edited: average ETC becomes their ratio, or zero when hours ETC
            // is zero. Example: 1200 over 30 gives 40.
            if (FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue() != 0.0 &&
                    !avgExpense.testETCModified()) {

                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()
                        / FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue());
                avgExpense.deltaETC(newValue);
                avgExpense.setETC(newValue);

            } else if (!avgExpense.testETCModified()) {

                newValue = new Double(0.0);
                avgExpense.deltaETC(newValue);
                avgExpense.setETC(newValue);
            }
        } else if (laborExpense.testETCModified() &&
                avgExpense.testETCModified() &&
                !hourExpense.testETCModified()) {

            // Labor and average both edited: hours ETC becomes labor over average, or zero when
            // average ETC is zero.
            if (FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue() != 0.0 &&
                    !hourExpense.testETCModified()) {

                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getETC()).doubleValue()
                        / FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue());
                hourExpense.deltaETC(newValue);
                hourExpense.setETC(newValue);

            } else if (!hourExpense.testETCModified()) {

                newValue = new Double(0.0);
                hourExpense.deltaETC(newValue);
                hourExpense.setETC(newValue);
            }
        } else if (!laborExpense.testETCModified() &&
                hourExpense.testETCModified() &&
                avgExpense.testETCModified() &&
                (FinancialUtil.isFinancialColumnModified(
                        0,
                        hourExpense, avgExpense, laborExpense) ||
                (FinancialUtil.isFinancialColumnModified(
                        1,
                        hourExpense, avgExpense, laborExpense) &&
                        FinancialUtil.isFinancialColumnModified(
                                3,
                                hourExpense, avgExpense, laborExpense)))) {

            // Hours and average edited without labor, reached only when the estimate column
            // changed or both actual and ETC columns did. An hours ETC that differs from hours
            // estimate minus actual is kept and labor becomes hours times average: hours 30 and
            // average 40 give 1200.
            if (FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()
                    != (FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                    - FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue())) {

                newValue = new Double(FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()
                        * FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue());
                laborExpense.deltaETC(newValue);
                laborExpense.setETC(newValue);

            } else if (FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()
                    == (FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                    - FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue())) {
                /**
                 * Very special case
                 */
                if (FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue() != 0.0 &&
                        FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue() != 0.0 &&
                        ((FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                                - FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()) != 0.0)) {
                    /**
                     * Logic from method processETCInconsistency
                     */
                    processETCInconsistency(hourExpense, avgExpense, laborExpense);
                } else {
                    // Also labor equals hours times average when labor estimate or actual is zero
                    // or the two are equal; otherwise processETCInconsistency above resets all
                    // three lines.
                    newValue = new Double(FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()
                            * FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue());
                    laborExpense.deltaETC(newValue);
                    laborExpense.setETC(newValue);
                }
            }
        } else if (!FinancialUtil.isFinancialColumnModified(
                0, hourExpense, avgExpense, laborExpense) &&
                !FinancialUtil.isFinancialColumnModified(
                        1, hourExpense, avgExpense, laborExpense) &&
                FinancialUtil.isFinancialColumnModified(
                        3, hourExpense, avgExpense, laborExpense)) {

            // Only the ETC column changed, so the same repair as for an unedited ETC column
            // applies.
            processETCColumnNotModified(hourExpense, avgExpense, laborExpense);

        } else if (!FinancialUtil.isFinancialLineModified(hourExpense) &&
                FinancialUtil.isFinancialLineModified(laborExpense) &&
                FinancialUtil.isFinancialLineModified(avgExpense) &&
                avgExpense.testETCModified()) {

            // Labor and average lines modified, hours line not, and average ETC edited: labor is
            // rebuilt from the unchanged hours ETC and the new average.
            newValue = new Double(FinancialUtil.nullToZero(hourExpense.getETC()).doubleValue()
                    * FinancialUtil.nullToZero(avgExpense.getETC()).doubleValue());
            laborExpense.deltaETC(newValue);
            laborExpense.setETC(newValue);
        }
    }

    /**
     * Repairs the actual column when no actual was edited but labor actual differs from hours
     * actual times average actual. Same three cases as processETCColumnNotModified, but only
     * line-level modification decides which value is derived; there is no per-field check on the
     * target.
     */
    private static void processActualColumnNotModified(AbstractFinancial hourExpense,
                                                       AbstractFinancial avgExpense,
                                                       AbstractFinancial laborExpense) {
        Double newValue = null;

        if (FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue() !=
                (FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue() *
                        FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue())) {

            if (FinancialUtil.isFinancialLineModified(avgExpense) &&
                    FinancialUtil.isFinancialLineModified(hourExpense) &&
                    !FinancialUtil.isFinancialLineModified(laborExpense)) {

                // Example: hours actual 40 and average actual 50 give labor actual 2000.
                newValue = new Double(FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue()
                        * FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue());
                laborExpense.deltaActual(newValue);
                laborExpense.setActual(newValue);
            } else if (FinancialUtil.isFinancialLineModified(avgExpense) &&
                    FinancialUtil.isFinancialLineModified(laborExpense) &&
                    !FinancialUtil.isFinancialLineModified(hourExpense)) {

                // A zero average actual leaves hours actual unchanged.
                if (FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue() != 0.0) {
                    newValue = new Double(
                            FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                                    / FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue());

                    hourExpense.deltaActual(newValue);
                    hourExpense.setActual(newValue);
                }
            } else if (FinancialUtil.isFinancialLineModified(hourExpense) &&
                    FinancialUtil.isFinancialLineModified(laborExpense) &&
                    !FinancialUtil.isFinancialLineModified(avgExpense) &&
                    FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue() != 0.0) {

                // Example: labor actual 2000 over hours actual 50 gives an average actual of 40.
                newValue = new Double(
                        FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                                / FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue());

                avgExpense.deltaActual(newValue);
                avgExpense.setActual(newValue);
            }

        }
    }

    /**
     * Handles an edited actual column. Labor edited alone: hours becomes labor over average. Labor
     * with hours: average becomes labor over hours. Labor with average: hours becomes labor over
     * average. A zero divisor sets the derived value to zero. Every other combination, including
     * all three edited or labor not edited, sets labor to hours times average.
     */
    private static void processActualColumnModified(AbstractFinancial hourExpense,
                                                    AbstractFinancial avgExpense,
                                                    AbstractFinancial laborExpense) {
        Double newValue = null;

        if (laborExpense.testActualModified() &&
                !hourExpense.testActualModified() &&
                !avgExpense.testActualModified()) {

            // The first two branches compute the same quotient, so hours actual is labor over
            // average whenever average is nonzero. Example: labor 3000 over average 60 gives hours
            // 50.
            if (FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue() != 0.0 &&
                    FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue() != 0.0) {
                /**
                 * Set relation proportional to Hours
                 */
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                        / FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue());
                hourExpense.deltaActual(newValue);
                hourExpense.setActual(newValue);

            } else if (FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue() != 0.0) {
                /**
                 * Set relation proportional to Hours
                 */
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                        / FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue());
                hourExpense.deltaActual(newValue);
                hourExpense.setActual(newValue);

            } else {
                /**
                 * Very special case, so double nullification
                 */
                newValue = new Double(0.0);
                hourExpense.deltaActual(newValue);
                hourExpense.setActual(newValue);
            }
        } else if (laborExpense.testActualModified() &&
                hourExpense.testActualModified() &&
                !avgExpense.testActualModified()) {

            // Example: labor actual 3000 over hours actual 50 gives an average actual of 60.
            if (FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue() != 0.0) {
                /**
                 * Set relation proportional to Labor
                 */
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                        / FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue());
                avgExpense.deltaActual(newValue);
                avgExpense.setActual(newValue);
            } else {
                /**
                 * Very special case, so double nullification
                 */
                newValue = new Double(0.0);
                avgExpense.deltaActual(newValue);
                avgExpense.setActual(newValue);
            }
        } else if (laborExpense.testActualModified() &&
                avgExpense.testActualModified() &&
                !hourExpense.testActualModified()) {

            // Example: labor actual 3000 over average actual 75 gives hours 40; a zero average
            // gives zero.
            if (FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue() != 0.0) {
                /**
                 * Set relation proportional to Labor
                 */
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getActual()).doubleValue()
                        / FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue());

                hourExpense.deltaActual(newValue);
                hourExpense.setActual(newValue);
            } else {
                /**
                 * Very special case, so double nullification
                 */
                newValue = new Double(0.0);
                hourExpense.deltaActual(newValue);
                hourExpense.setActual(newValue);
            }

        } else {
            /**
             * Normal case
             */
            newValue = new Double(FinancialUtil.nullToZero(hourExpense.getActual()).doubleValue()
                    * FinancialUtil.nullToZero(avgExpense.getActual()).doubleValue());
            // Example: hours 50 times average 60 gives labor 3000; this also overwrites labor when
            // all three actuals were edited.
            laborExpense.deltaActual(newValue);
            laborExpense.setActual(newValue);
        }
    }

    /**
     * Estimate counterpart of processActualColumnNotModified: when labor estimate differs from
     * hours times average, the one unmodified line among the three is derived from the other two,
     * and a zero divisor leaves the value unchanged.
     */
    private static void processEstimateColumnNotModified(AbstractFinancial hourExpense,
                                                         AbstractFinancial avgExpense,
                                                         AbstractFinancial laborExpense) {
        Double newValue = null;

        // An exact match of labor with hours times average means no repair is needed.
        if (FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue() !=
                (FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue() *
                        FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue())) {

            if (FinancialUtil.isFinancialLineModified(avgExpense) &&
                    FinancialUtil.isFinancialLineModified(hourExpense) &&
                    !FinancialUtil.isFinancialLineModified(laborExpense)) {

                // Example: hours 100 and average 55 give labor 5500.
                newValue = new Double(FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                        * FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue());
                laborExpense.deltaEstimate(newValue);
                laborExpense.setEstimate(newValue);
            } else if (FinancialUtil.isFinancialLineModified(avgExpense) &&
                    FinancialUtil.isFinancialLineModified(laborExpense) &&
                    !FinancialUtil.isFinancialLineModified(hourExpense)) {

                // A zero average estimate leaves hours estimate unchanged.
                if (FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue() != 0.0) {
                    newValue = new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                            / FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue());
                    hourExpense.deltaEstimate(newValue);
                    hourExpense.setEstimate(newValue);
                }
            } else if (FinancialUtil.isFinancialLineModified(hourExpense) &&
                    FinancialUtil.isFinancialLineModified(laborExpense) &&
                    !FinancialUtil.isFinancialLineModified(avgExpense) &&
                    FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue() != 0.0) {

                // Example: labor 5500 over hours 110 gives an average of 50.
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                        / FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue());
                avgExpense.deltaEstimate(newValue);
                avgExpense.setEstimate(newValue);
            }
        }
    }

    /**
     * Estimate counterpart of processActualColumnModified with the same branch structure: labor
     * edited alone derives hours, labor with hours derives average, labor with average derives
     * hours, and any other combination recomputes labor as hours times average.
     */
    private static void processEstimateColumnModified(AbstractFinancial hourExpense,
                                                      AbstractFinancial avgExpense,
                                                      AbstractFinancial laborExpense) {
        Double newValue = null;

        if (laborExpense.testEstimateModified() &&
                !hourExpense.testEstimateModified() &&
                !avgExpense.testEstimateModified()) {

            // Hours estimate becomes labor over average whenever average is nonzero, otherwise
            // zero. Example: labor 5000 over average 50 gives 100.
            if (FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue() != 0.0 &&
                    FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue() != 0.0) {
                /**
                 * Set relation proportional to Hours
                 */
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                        / FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue());
                hourExpense.deltaEstimate(newValue);
                hourExpense.setEstimate(newValue);

            } else if (FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue() != 0.0) {
                /**
                 * Set relation proportional to Hours
                 */
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                        / FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue());
                hourExpense.deltaEstimate(newValue);
                hourExpense.setEstimate(newValue);

            } else {
                /**
                 * Very special case, so double nullification
                 */
                newValue = new Double(0.0);
                hourExpense.deltaEstimate(newValue);
                hourExpense.setEstimate(newValue);
            }

        } else if (laborExpense.testEstimateModified() &&
                hourExpense.testEstimateModified() &&
                !avgExpense.testEstimateModified()) {

            // Example: labor 5000 over hours 125 gives an average of 40; zero hours gives zero.
            if (FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue() != 0.0) {
                /**
                 * Set relation proportional to Labor
                 */
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                        / FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue());
                avgExpense.deltaEstimate(newValue);
                avgExpense.setEstimate(newValue);
            } else {
                /**
                 * Very special case, so double nullification
                 */
                newValue = new Double(0.0);
                avgExpense.deltaEstimate(newValue);
                avgExpense.setEstimate(newValue);
            }
        } else if (laborExpense.testEstimateModified() &&
                avgExpense.testEstimateModified() &&
                !hourExpense.testEstimateModified()) {

            // Example: labor 5000 over average 40 gives hours 125; a zero average gives zero.
            if (FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue() != 0.0) {
                /**
                 * Set relation proportional to Labor
                 */
                newValue = new Double(FinancialUtil.nullToZero(laborExpense.getEstimate()).doubleValue()
                        / FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue());

                hourExpense.deltaEstimate(newValue);
                hourExpense.setEstimate(newValue);
            } else {

                /**
                 * Very special case, so double nullification
                 */
                newValue = new Double(0.0);
                hourExpense.deltaEstimate(newValue);
                hourExpense.setEstimate(newValue);
            }

        } else {
            /**
             * Normal case
             */
            newValue = new Double(FinancialUtil.nullToZero(hourExpense.getEstimate()).doubleValue()
                    * FinancialUtil.nullToZero(avgExpense.getEstimate()).doubleValue());
            // Example: hours 80 times average 45 gives labor 3600.
            laborExpense.deltaEstimate(newValue);
            laborExpense.setEstimate(newValue);
        }
    }

    /**
     * Fills the WBS FTE line from the hours line by multiplying each hours value by 60 and
     * dividing by a matching duration: estimate and EAC by the scheduled duration, actual by the
     * actual duration, remaining and ETC by the scheduled remaining value, and the three baselines
     * by their baseline durations. A zero duration leaves that FTE field unchanged, and the
     * probability amount is set to zero. A missing map key throws NullPointerException and a
     * non-Double value ClassCastException.
     */
    public static void calculateFTEForWbsFinancial(WbsFinancial fteFinancial,
                                                   WbsFinancial hoursFinancial,
                                                   Map wbsTableData, Map spData,
                                                   MessageContext messageContext) throws RPMException {
        // Durations are truncated to long before use, so 0.9 becomes 0 and skips the division for
        // that field.
        double schedRemaining = ((Double) spData.get("SCHED_REMAINING")).doubleValue();
        long fSchedRemaining = (long) schedRemaining;
        long fSchedDuration = (long) ((Double) wbsTableData.get("UNRESOLVED_DURATION")).doubleValue();
        long fActualDuration = (long) ((Double) wbsTableData.get("ACTUAL_DURATION")).doubleValue();
        long fSchedBaseline1Duration = (long) ((Double) wbsTableData.get("BASELINE1_DURATION")).doubleValue();
        long fSchedBaseline2Duration = (long) ((Double) wbsTableData.get("BASELINE2_DURATION")).doubleValue();
        long fSchedBaseline3Duration = (long) ((Double) wbsTableData.get("BASELINE3_DURATION")).doubleValue();

        if (fSchedDuration != 0) {
            // Example: hours estimate 40 and scheduled duration 2400 give 40 * 60 / 2400 = 1.0.
            fteFinancial.setEstimate(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getEstimate()).doubleValue() * 60
                                    / fSchedDuration));
        }
        if (fActualDuration != 0) {
            fteFinancial.setActual(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getActual()).doubleValue() * 60
                                    / fActualDuration));
        }
        if (fSchedRemaining != 0) {
            fteFinancial.setRemaining(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getRemaining()).doubleValue() * 60
                                    / fSchedRemaining));
        }
        if (fSchedRemaining != 0) {
            fteFinancial.setETC(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getETC()).doubleValue() * 60
                                    / fSchedRemaining));
        }
        if (fSchedDuration != 0) {
            fteFinancial.setEAC(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getEAC()).doubleValue() * 60
                                    / fSchedDuration));
        }

        if (fSchedBaseline1Duration != 0) {
            fteFinancial.setBaseline(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getBaseline()).doubleValue() * 60
                                    / fSchedBaseline1Duration));
        }
        if (fSchedBaseline2Duration != 0) {
            fteFinancial.setBaselinePrevious(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getBaselinePrevious()).doubleValue() * 60
                                    / fSchedBaseline2Duration));
        }
        if (fSchedBaseline3Duration != 0) {
            fteFinancial.setBaselineInitial(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getBaselineInitial()).doubleValue() * 60
                                    / fSchedBaseline3Duration));
        }
        // Set on every call, so any earlier probability amount on the FTE line is replaced.
        fteFinancial.setProbabilityAmount(new Double(0));
    }

    /**
     * Fills the worksheet FTE line: estimate, actual, remaining, ETC and EAC come from
     * calculateFTEUsingMinutesPerday, and the three baselines from hours times 60 divided by the
     * matching estimated baseline duration, skipped when that duration is zero. The probability
     * amount is set to zero. As in calculateFTEForWbsFinancial, each map entry must exist and be a
     * Double.
     */
    public static void calculateFTEForWorksheetFinancial(WorksheetFinancial fteFinancial,
                                                         WorksheetFinancial hoursFinancial,
                                                         Map wbsTableData, Map spData,
                                                         MessageContext messageContext)
            throws RPMException {

        // The remaining value is read from spData and the durations from wbsTableData; both maps
        // must hold Doubles for these keys.
        double estRemaining = ((Double) spData.get("EST_REMAINING")).doubleValue();
        long fEstRemaining = (long) estRemaining;

        long fEstBaseline1Duration = (long) ((Double) wbsTableData.get("ESTIMATED_BASELINE1_DURATION")).doubleValue();
        long fEstBaseline2Duration = (long) ((Double) wbsTableData.get("ESTIMATED_BASELINE2_DURATION")).doubleValue();
        long fEstBaseline3Duration = (long) ((Double) wbsTableData.get("ESTIMATED_BASELINE3_DURATION")).doubleValue();
        long fEstDuration = (long) ((Double) wbsTableData.get("START_FINISH_DURATION")).doubleValue();
        // Truncated start-finish duration minus truncated remaining; example: 2400 and 960 give
        // 1440.
        long fEstActual = fEstDuration - fEstRemaining;
        if (fEstActual == 0) {
            fEstActual = 480; // strategy when we don't have actual incoming use anyway 8h duration
        }

        // common calculation minutes per day
        calculateFTEUsingMinutesPerday(fteFinancial, hoursFinancial, messageContext);

        // Baselines are set after the minutes-per-day step, which does not touch them. Example:
        // baseline hours 40 over duration 1200 gives 40 * 60 / 1200 = 2.0.
        if (fEstBaseline1Duration != 0) {
            fteFinancial.setBaseline(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getBaseline()).doubleValue() * 60
                                    / fEstBaseline1Duration));
        }
        if (fEstBaseline2Duration != 0) {
            fteFinancial.setBaselinePrevious(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getBaselinePrevious()).doubleValue() * 60
                                    / fEstBaseline2Duration));
        }
        if (fEstBaseline3Duration != 0) {
            fteFinancial.setBaselineInitial(
                    new Double(
                            FinancialUtil.nullToZero(hoursFinancial.getBaselineInitial()).doubleValue() * 60
                                    / fEstBaseline3Duration));
        }
        fteFinancial.setProbabilityAmount(new Double(0));
    }

    /**
     * Computes FTE estimate, actual, remaining, ETC and EAC as hours values divided by the
     * project's minutes per day over 60, then hands off to calculateFTEBasedOnStartFinishDate. It
     * acts only when the hours line's parent is a GenericProject and the minutes per day are
     * nonzero; otherwise the FTE line keeps its values.
     */
    private static void calculateFTEUsingMinutesPerday(AbstractFinancial fteFinancial,
                                                       AbstractFinancial hoursFinancial,
                                                       MessageContext messageContext) throws RPMException {
        // Stays 0.0 unless a value is found, which skips every FTE update below.
        double pDailyHour = 0.0;
        GenericProject parent = null;

        if (hoursFinancial.getParent() instanceof GenericProject) {
            parent = (GenericProject) hoursFinancial.getParent();
            // The query binds the parent ID through the question-mark condition; if
            // selectColumnValue returns null, the doubleValue call throws NullPointerException.
            if (parent.getCalendar() == null) {
                /**
                 * No calendar loaded: read minutes per day of the parent WBS from the database
                 */
                SqlBuffer condition = new SqlBuffer();
                condition.appendEqualQuestionMark(TMT_WBS + ".ELEMENT_ID");
                Object[] arguments = new Object[]{parent.getID()};
                pDailyHour = ((Double) ManagerUtil.selectColumnValue(
                        Double.class,
                        parent, FIELD_NAME, MINUTE_PER_DAY, TMT_WBS,
                        condition, arguments, messageContext)).doubleValue();
            } else {
                // With a calendar loaded, the project's own minutes per day are used instead of a
                // database read.
                pDailyHour = parent.getMinutesPerDay().doubleValue();
            }

            // When the calendar is null the later spreading step changes nothing, since
            // calculateFTEBasedOnStartFinishDate requires a calendar.
            if (pDailyHour != 0.0) {
                // Example: 480 becomes 8.0, so an hours estimate of 80 gives an FTE estimate of
                // 10.
                pDailyHour = pDailyHour / 60.0;
                if (pDailyHour != 0.0) {
                    fteFinancial.setEstimate(
                            new Double(
                                    FinancialUtil.nullToZero(hoursFinancial.getEstimate()).doubleValue()
                                            / pDailyHour));
                }
                if (pDailyHour != 0.0) {
                    fteFinancial.setActual(
                            new Double(
                                    FinancialUtil.nullToZero(hoursFinancial.getActual()).doubleValue()
                                            / pDailyHour));
                }
                if (pDailyHour != 0.0) {
                    fteFinancial.setRemaining(
                            new Double(
                                    FinancialUtil.nullToZero(hoursFinancial.getRemaining()).doubleValue()
                                            / pDailyHour));
                }
                if (pDailyHour != 0.0) {
                    fteFinancial.setETC(
                            new Double(
                                    FinancialUtil.nullToZero(hoursFinancial.getETC()).doubleValue()
                                            / pDailyHour));
                }
                if (pDailyHour != 0.0) {
                    fteFinancial.setEAC(
                            new Double(
                                    FinancialUtil.nullToZero(hoursFinancial.getEAC()).doubleValue()
                                            / pDailyHour));
                }
                /**
                 * Spread FTE values over the working days between the estimated start and finish dates
                 */
                calculateFTEBasedOnStartFinishDate(fteFinancial, parent, messageContext);
            }
        }
    }

    /**
     * Divides the FTE values already computed by calendar working-day counts: remaining and ETC by
     * the days from today to the estimated finish, actual by the days from the estimated start to
     * today or yesterday, and estimate and EAC by the days from start to finish. It does nothing
     * unless today, both dates and the calendar are present, today is before the finish and start
     * differs from finish.
     */
    private static void calculateFTEBasedOnStartFinishDate(AbstractFinancial fteFinancial,
                                                           GenericProject parent,
                                                           MessageContext messageContext)
            throws RPMException {

        Calendar todayDate = null;
        Calendar startDate = null;
        Calendar finishDate = null;

        // These counts stay zero, and skip their divisions, if a failure occurs before they are
        // computed.
        int remainingDuration = 0;
        int actualDuration = 0;
        int estimateDuration = 0;

        try {
            // Any exception in this block, including from the date helpers or the database
            // timestamp, goes to ExceptionUtil.handleException; fields already divided before the
            // failure keep their new values.
            todayDate = FinancialUtil.getTodayDate();
            startDate = parent.getEstimatedStartDate();
            finishDate = parent.getEstimatedFinishDate();

            // Calendar.equals compares time and calendar settings, so start and finish at
            // different times of the same day count as different.
            if (todayDate != null &&
                    startDate != null &&
                    finishDate != null &&
                    parent.getCalendar() != null &&
                    todayDate.before(finishDate) &&
                    !startDate.equals(finishDate)) {

                /**
                 * Remaining duration calculation (from today to estimated finish date)
                 */
                remainingDuration = FinancialUtil.getCalWorkingDaysDuration(parent.getCalendar(), todayDate, finishDate);
                /**
                 * Actual duration calculation (from estimated start date to today date at end of day, otherwise to yesterday date)
                 */
                if (FinancialUtil.isEndOfDayCompareToCalendar(parent.getCalendar(), messageContext.getFactory().getManagerCaller().getDatabaseTimestamp(messageContext))) {
                    // Today counts toward actual only when isEndOfDayCompareToCalendar returns
                    // true for the database timestamp; otherwise the actual span ends yesterday.
                    actualDuration = FinancialUtil.getCalWorkingDaysDuration(parent.getCalendar(),
                            startDate, todayDate);
                } else {
                    actualDuration = FinancialUtil.getCalWorkingDaysDuration(parent.getCalendar(),
                            startDate, FinancialUtil.getYesterdayDate());
                }
                /**
                 * Estimate duration calculation (from estimated start date to estimated finish date)
                 */
                estimateDuration = FinancialUtil.getCalWorkingDaysDuration(parent.getCalendar(), startDate, finishDate);
                /**
                 * Divide each value by its duration in working days
                 */

                if (todayDate.before(finishDate) && remainingDuration != 0) {
                    // A zero day count leaves that FTE field unchanged. Example: FTE remaining 15
                    // over 30 working days gives 0.5.
                    fteFinancial.setRemaining(
                            new Double(
                                    FinancialUtil.nullToZero(fteFinancial.getRemaining()).doubleValue()
                                            / remainingDuration));
                }
                if (todayDate.before(finishDate) && actualDuration != 0) {
                    fteFinancial.setActual(
                            new Double(
                                    FinancialUtil.nullToZero(fteFinancial.getActual()).doubleValue()
                                            / actualDuration));
                }
                // Example: FTE estimate 10 over 20 working days gives 0.5.
                if (todayDate.before(finishDate) && estimateDuration != 0) {
                    fteFinancial.setEstimate(
                            new Double(
                                    FinancialUtil.nullToZero(fteFinancial.getEstimate()).doubleValue()
                                            / estimateDuration));
                }

                if (todayDate.before(finishDate) && remainingDuration != 0) {
                    fteFinancial.setETC(
                            new Double(
                                    FinancialUtil.nullToZero(fteFinancial.getETC()).doubleValue()
                                            / remainingDuration));
                }
                if (todayDate.before(finishDate) && estimateDuration != 0) {
                    fteFinancial.setEAC(
                            new Double(
                                    FinancialUtil.nullToZero(fteFinancial.getEAC()).doubleValue()
                                            / estimateDuration));
                }
            }
        } catch (Exception e) {
            // Whether the exception is rethrown or only recorded is decided by
            // ExceptionUtil.handleException.
            ExceptionUtil.handleException(FinancialBusinessLogicUtil.class, e);
        }

    }

}
