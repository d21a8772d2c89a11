/*
 * Static helpers that translate financial categories to numeric database codes, sum and round
 * time-phased monthly values, find financials by category code or charge-code name, and do date
 * arithmetic against an RPMCalendar's standard week. Category codes come from one map that a
 * static initializer fills when the class loads; toDBCode and getFinancialForChargeCode read from
 * it. Monthly sums treat a missing value as zero. Working-day counting steps one day at a time
 * with getNextDayDate and asks isWorkingDay about each day. isEndOfDayCompareToCalendar uses
 * chooseHighestInterval to pick the latest interval end of the day before comparing it with the
 * given time.
 */
package com.ibm.rpm.client.junit.financial.util;

import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.WorkInterval;
import com.ibm.rpm.applicationadministration.types.CalendarWeekDayType;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.AggregateNode;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and static state, so every caller shares the same category map.
 */
public class FinancialUtil {

    /**
     * The four EXPENSE_ codes are the values the static initializer stores for the four expense
     * sub-categories, so callers can compare them with getFinancialForChargeCode's code argument.
     */
    public static final int EXPENSE_HOUR = 11;

    public static final int EXPENSE_AVERAGE_COST = 12;

    public static final int EXPENSE_LABOR = 14;

    public static final int EXPENSE_FTE = 13;

    /**
     * Returned by toDBCode when it is given a null category.
     */
    public static final int INVALID_DB_CODE = -1;

    /**
     * Raw map from FinancialCategory to Integer code. It is written only by addToDBMap during
     * class loading and read by toDBCode afterwards.
     */
    private static Map financialCategoryToDBMap = new HashMap();

    static {
        // Capital codes fall in the 20s, benefit codes in the 30s and expense codes in the teens.
        // The plain categories take the single digits 0 to 4, and TimePhaseCalendar takes 10.
        addToDBMap(FinancialCategory.Benefit, 2);
        addToDBMap(FinancialCategory.BenefitAverageCost, 32);
        addToDBMap(FinancialCategory.BenefitFTE, 33);
        addToDBMap(FinancialCategory.BenefitHour, 31);
        addToDBMap(FinancialCategory.BenefitLabor, 34);
        addToDBMap(FinancialCategory.Capital, 1);
        addToDBMap(FinancialCategory.CapitalAverageCost, 22);
        addToDBMap(FinancialCategory.CapitalFTE, 23);
        addToDBMap(FinancialCategory.CapitalHour, 21);
        addToDBMap(FinancialCategory.CapitalLabor, 24);
        addToDBMap(FinancialCategory.Contingency, 4);
        addToDBMap(FinancialCategory.Elimination, 3);
        addToDBMap(FinancialCategory.Expense, 0);
        addToDBMap(FinancialCategory.ExpenseAverageCost, EXPENSE_AVERAGE_COST);
        addToDBMap(FinancialCategory.ExpenseFTE, EXPENSE_FTE);
        addToDBMap(FinancialCategory.ExpenseHour, EXPENSE_HOUR);
        addToDBMap(FinancialCategory.ExpenseLabor, EXPENSE_LABOR);
        addToDBMap(FinancialCategory.TimePhaseCalendar, 10);
    }

    /**
     * Boxes the code so that toDBCode can cast the map value straight back to Integer.
     */
    private static void addToDBMap(FinancialCategory fc, int dbCode) {
        Integer codeObject = new Integer(dbCode);
        financialCategoryToDBMap.put(fc, codeObject);
    }

    /**
     * A null category gives INVALID_DB_CODE. Any other category gives whatever the map holds for
     * it, which is null for a category the static initializer did not register.
     */
    public static Integer toDBCode(FinancialCategory fc) throws RPMException {
        Integer value = new Integer(INVALID_DB_CODE);
        if (fc != null) {
            value = (Integer) financialCategoryToDBMap.get(fc);
        }
        return value;
    }

    /**
     *
     * Calculates the financial total for the given time phased object.
     * @param timephased TimePhasedFinancial
     * @return Double
     */
    public static Double calculateTotalForYear(TimePhasedFinancial timephased) {
        //Iterate over all months of the timephased object.
        double total = nullToZero(timephased.getMonth01Value()) + nullToZero(timephased.getMonth02Value()) +
                       nullToZero(timephased.getMonth03Value()) + nullToZero(timephased.getMonth04Value()) +
                       nullToZero(timephased.getMonth05Value()) + nullToZero(timephased.getMonth06Value()) +
                       nullToZero(timephased.getMonth07Value()) + nullToZero(timephased.getMonth08Value()) +
                       nullToZero(timephased.getMonth09Value()) + nullToZero(timephased.getMonth10Value()) +
                       nullToZero(timephased.getMonth11Value()) + nullToZero(timephased.getMonth12Value());
        // Every one of the twelve months counts, and a null month adds 0. For example, a year with
        // only month01 = 100 and month12 = 50.5 totals 150.5.
        return new Double(total);
    }

    /**
     * Adds all twelve months of every year in the estimate array, giving the estimate across the
     * whole span. A null array gives 0.
     */
    public static double calculateTimephasedEstimateTotal(AbstractFinancial financial) {
        double totalEstimate = 0;
        // The per-year loop below repeats calculateTotalForYear's sum inline and keeps a running
        // total.
        TimePhasedFinancial[] estimates = financial.getEstimateTimePhased();
        if (estimates != null) {
            for (int i = 0; i < estimates.length; i++) {
                totalEstimate += nullToZero(estimates[i].getMonth01Value());
                totalEstimate += nullToZero(estimates[i].getMonth02Value());
                totalEstimate += nullToZero(estimates[i].getMonth03Value());
                totalEstimate += nullToZero(estimates[i].getMonth04Value());
                totalEstimate += nullToZero(estimates[i].getMonth05Value());
                totalEstimate += nullToZero(estimates[i].getMonth06Value());
                totalEstimate += nullToZero(estimates[i].getMonth07Value());
                totalEstimate += nullToZero(estimates[i].getMonth08Value());
                totalEstimate += nullToZero(estimates[i].getMonth09Value());
                totalEstimate += nullToZero(estimates[i].getMonth10Value());
                totalEstimate += nullToZero(estimates[i].getMonth11Value());
                totalEstimate += nullToZero(estimates[i].getMonth12Value());
            }
        }
        return totalEstimate;
    }

    /**
     * Does the same as calculateTimephasedEstimateTotal, but over the actual time-phased array
     * instead of the estimate array.
     */
    public static double calculateTimephasedActualTotal(AbstractFinancial financial) {
        double totalActual = 0;
        TimePhasedFinancial[] actuals = financial.getActualTimePhased();
        if (actuals != null) {
            for (int i = 0; i < actuals.length; i++) {
                totalActual += nullToZero(actuals[i].getMonth01Value());
                totalActual += nullToZero(actuals[i].getMonth02Value());
                totalActual += nullToZero(actuals[i].getMonth03Value());
                totalActual += nullToZero(actuals[i].getMonth04Value());
                totalActual += nullToZero(actuals[i].getMonth05Value());
                totalActual += nullToZero(actuals[i].getMonth06Value());
                totalActual += nullToZero(actuals[i].getMonth07Value());
                totalActual += nullToZero(actuals[i].getMonth08Value());
                totalActual += nullToZero(actuals[i].getMonth09Value());
                totalActual += nullToZero(actuals[i].getMonth10Value());
                totalActual += nullToZero(actuals[i].getMonth11Value());
                totalActual += nullToZero(actuals[i].getMonth12Value());
            }
        }
        return totalActual;
    }

    /**
     * If the given parameter is null, a new Double with
     * 0 is returned, otherwise
     * the original value is returned.
     * @param d
     * @return
     */
    public static Double nullToZero(Double d) {
        // Returns the same object when it is not null, so callers must not assume they get a fresh
        // Double.
        return d == null ? new Double(0) : d;
    }

    /*
     * rounds all values of the given financial to two decimals; values which are null are set to 0.
     */

    public static void nullToZero(AbstractFinancial financial) {
        // Of the six fields, each null one becomes 0.0 through roundDouble2Dec, and each other one
        // is rounded to two decimals. A null financial is left alone.
        if (financial != null) {
            financial.setEstimate(roundDouble2Dec(financial.getEstimate()));
            financial.setActual(roundDouble2Dec(financial.getActual()));
            financial.setRemaining(roundDouble2Dec(financial.getRemaining()));
            financial.setETC(roundDouble2Dec(financial.getETC()));
            financial.setEAC(roundDouble2Dec(financial.getEAC()));
            financial.setEACVariance(roundDouble2Dec(financial.getEACVariance()));
        }
    }

    /**
     * Unlike nullToZero(Double), a null value comes back as 0 and any other value comes back as a
     * new rounded Double.
     */
    public static Double roundDouble2Dec(Double value) {
        if (value != null) {
            int decimalPlaces = 2;
            // The BigDecimal(double) constructor keeps the exact binary value of the double. A
            // value written as 1.005 is stored slightly below 1.005, so rounding it gives 1.0, not
            // 1.01.
            BigDecimal bd = new BigDecimal(value.doubleValue());
            // ROUND_HALF_UP rounds a true halfway value away from zero, so 2.125, which is exact
            // in binary, becomes 2.13.
            bd = bd.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
            return new Double(bd.doubleValue());
        }
        return new Double(0);
    }

    /**
     * Returns the first financial, in array order, whose charge-code category maps to cCode. It
     * returns null when the array is null or nothing matches.
     */
    public static AbstractFinancial getFinancialForChargeCode(int cCode, AbstractFinancial[] financials) throws RPMException {
        AbstractFinancial financial = null;
        if (financials != null) {
            for (int i = 0; i < financials.length; i++) {
                // Entries that are null, or that lack a charge code or category, are skipped
                // instead of compared.
                if (financials[i] != null && financials[i].getChargeCode() != null &&
                    financials[i].getChargeCode().getFinancialCategory() != null) {
                    Integer dbCode = toDBCode(financials[i].getChargeCode().getFinancialCategory());
                    // For example, cCode EXPENSE_LABOR (14) matches the first financial whose
                    // category is ExpenseLabor.
                    if (dbCode.intValue() == cCode) {
                        financial = financials[i];
                        return financial;
                    }
                }
            }
        }
        return financial;
    }

    /**
     * Same result as toDBCode, exposed under a charge-code-oriented name.
     */
    public static Integer getDBCodeForChargeCode(FinancialCategory fc) throws RPMException {
        return toDBCode(fc);
    }

    /**
     * Matches on charge-code name only, using case-sensitive String.equals, and returns the first
     * hit. It returns null when either argument, the worksheet array or the name is null, or when
     * nothing matches.
     */
    public static WorksheetFinancial getWorksheetFinancialWithChargeCode(AggregateNode aggNode,
                                                                         ChargeCode cc) {
        if (aggNode != null && cc != null && aggNode.getWorksheetFinancials() != null && cc.getName() != null) {
            for (int i = 0; i < aggNode.getWorksheetFinancials().length; i++) {
                // Null worksheet entries, and entries without a charge code, are skipped.
                if (aggNode.getWorksheetFinancials()[i] != null && aggNode.getWorksheetFinancials()[i].getChargeCode() != null &&
                    cc.getName().equals(aggNode.getWorksheetFinancials()[i].getChargeCode().getName())) {
                    return aggNode.getWorksheetFinancials()[i];
                }
            }
        }
        return null;
    }

    /**
     * Gets the estimate of the current month of the received TimePhasedFinancial
     * In order to get the right month it uses the GregorianCalendar with no param to get
     * the system current date
     *
     * @param defaultTimePhased TimePhasedFinancial
     * @return the Double value of the month or 0 if there is no value for that month
     */
    public static Double getCurrentMonthTimePhased(TimePhasedFinancial defaultTimePhased) {
        // Reads the current date in the default time zone and locale, so the month chosen depends
        // on when and where this runs.
        Calendar cal = new GregorianCalendar();
        // Calendar.MONTH counts from zero: JANUARY is 0 and selects month01, DECEMBER is 11 and
        // selects month12.
        int currentMonth = cal.get(Calendar.MONTH);
        Double currentMonthValue = null;
        if (defaultTimePhased != null) {
            switch (currentMonth) {
            case Calendar.JANUARY:
                currentMonthValue = defaultTimePhased.getMonth01Value();
                break;
            case Calendar.FEBRUARY:
                currentMonthValue = defaultTimePhased.getMonth02Value();
                break;
            case Calendar.MARCH:
                currentMonthValue = defaultTimePhased.getMonth03Value();
                break;
            case Calendar.APRIL:
                currentMonthValue = defaultTimePhased.getMonth04Value();
                break;
            case Calendar.MAY:
                currentMonthValue = defaultTimePhased.getMonth05Value();
                break;
            case Calendar.JUNE:
                currentMonthValue = defaultTimePhased.getMonth06Value();
                break;
            case Calendar.JULY:
                currentMonthValue = defaultTimePhased.getMonth07Value();
                break;
            case Calendar.AUGUST:
                currentMonthValue = defaultTimePhased.getMonth08Value();
                break;
            case Calendar.SEPTEMBER:
                currentMonthValue = defaultTimePhased.getMonth09Value();
                break;
            case Calendar.OCTOBER:
                currentMonthValue = defaultTimePhased.getMonth10Value();
                break;
            case Calendar.NOVEMBER:
                currentMonthValue = defaultTimePhased.getMonth11Value();
                break;
            case Calendar.DECEMBER:
                currentMonthValue = defaultTimePhased.getMonth12Value();
                break;
            default:
                break;
            }
        }
        // Both a null time-phased object and an empty month value come back as 0.
        return nullToZero(currentMonthValue);
    }

    /**
     * Any day type other than NonWorking counts as working. For example, if Saturday is
     * NonWorking, any Saturday date returns false.
     */
    public static boolean isWorkingDay(RPMCalendar cal, Calendar givenDay) throws Exception {
        if (givenDay.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            if (cal.getStandardSunday().getType() == CalendarWeekDayType.NonWorking) {
                return false;
            } else {
                return true;
            }

        } else if (givenDay.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            if (cal.getStandardMonday().getType() == CalendarWeekDayType.NonWorking) {
                return false;
            } else {
                return true;
            }
        } else if (givenDay.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            if (cal.getStandardTuesday().getType() == CalendarWeekDayType.NonWorking) {
                return false;
            } else {
                return true;
            }
        } else if (givenDay.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            if (cal.getStandardWednesday().getType() == CalendarWeekDayType.NonWorking) {
                return false;
            } else {
                return true;
            }
        } else if (givenDay.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            if (cal.getStandardThursday().getType() == CalendarWeekDayType.NonWorking) {
                return false;
            } else {
                return true;
            }
        } else if (givenDay.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            if (cal.getStandardFriday().getType() == CalendarWeekDayType.NonWorking) {
                return false;
            } else {
                return true;
            }
        } else if (givenDay.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            if (cal.getStandardSaturday().getType() == CalendarWeekDayType.NonWorking) {
                return false;
            } else {
                return true;
            }
        }
        // Reached only if DAY_OF_WEEK holds none of the seven constants.
        return false;
    }

    /**
     * Returns true only when the given time is strictly after the latest end time of that
     * weekday's intervals. A day with no intervals, or a null argument, gives false.
     */
    public static boolean isEndOfDayCompareToCalendar(RPMCalendar refCalendar, Calendar today) {
        boolean isEndOfDay = false;
        if (refCalendar != null && today != null) {
            CalendarWeekDay weekDay = null;
            WorkInterval workInterval = null;
            WorkInterval winnerInterval = null;
            // Picks the standard weekday definition that matches the day of the week of the given
            // date.
            switch (today.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekDay = refCalendar.getStandardSunday();
                break;
            case Calendar.MONDAY:
                weekDay = refCalendar.getStandardMonday();
                break;
            case Calendar.TUESDAY:
                weekDay = refCalendar.getStandardTuesday();
                break;
            case Calendar.WEDNESDAY:
                weekDay = refCalendar.getStandardWednesday();
                break;
            case Calendar.THURSDAY:
                weekDay = refCalendar.getStandardThursday();
                break;
            case Calendar.FRIDAY:
                weekDay = refCalendar.getStandardFriday();
                break;
            case Calendar.SATURDAY:
                weekDay = refCalendar.getStandardSaturday();
                break;
            default:
                break;
            }
            if (weekDay != null && weekDay.getIntervals() != null && weekDay.getIntervals().length > 0) {
                //If there are several finish intevals look for the hightest
                for (int i = 0; i < weekDay.getIntervals().length; i++) {
                    // The latest end time carries forward through the loop, so after the last
                    // interval winnerInterval holds the latest end time of the day.
                    workInterval = weekDay.getIntervals()[i];
                    winnerInterval = chooseHighestInterval(winnerInterval, workInterval);
                }
                //After the hightest interval was choosen, it will be compare with the
                //current time, using the format HH:mm
                String[] endtime = winnerInterval.getTo().split(":");
                // End times are parsed as "HH:mm". For an end time of 17:30, a time of 17:30 gives
                // false, while 17:31 and 18:05 both give true. Seconds are ignored.
                if ((today.get(java.util.Calendar.HOUR_OF_DAY) == Integer.parseInt(endtime[0]) && today.get(java.util.Calendar.MINUTE) > Integer.parseInt(endtime[1]))
                    || today.get(java.util.Calendar.HOUR_OF_DAY) > Integer.parseInt(endtime[0])) {
                    isEndOfDay = true;
                }
            }
        }
        return isEndOfDay;
    }

    /**
     * *This method is used in isEndOfDayCompareTocalendar to choose the hightest
     * finish interval
     * @param winnerInterval
     * @param workInterval
     * @return
     */
    private static WorkInterval chooseHighestInterval(WorkInterval winnerInterval, WorkInterval workInterval) {
        // If there is no earlier winner, the current interval wins by default. This is how the
        // first pass of the loop gets started.
        WorkInterval winner = workInterval;
        String[] workTimeSlot = null;
        String[] winnerTimeSlot = null;
        if (winnerInterval != null) {
            workTimeSlot = workInterval.getTo().split(":");
            winnerTimeSlot = winnerInterval.getTo().split(":");
            // If either end time does not split into exactly hour and minute, the newer interval
            // wins without a comparison.
            if (workTimeSlot.length == 2 && winnerTimeSlot.length == 2) {
                // The earlier winner is kept only when its end time is strictly later. On a tie,
                // such as 17:00 against 17:00, the newer interval replaces it.
                if ((Integer.parseInt(winnerTimeSlot[0]) == Integer.parseInt(workTimeSlot[0]) && Integer.parseInt(winnerTimeSlot[1]) > Integer.parseInt(workTimeSlot[1]))
                    || (Integer.parseInt(winnerTimeSlot[0]) > Integer.parseInt(workTimeSlot[0]))) {
                    winner = winnerInterval;
                }
            }
        }
        return winner;
    }

    /**
     * Counts the start day as 1 whether or not it is a working day, then adds 1 for each working
     * day after it, up to and including the finish day.
     */
    public static int getCalWorkingDaysDuration(RPMCalendar cal, Calendar startDate, Calendar finishDate) throws Exception {
        // Days are compared as yyyy-MM-dd strings, so the time of day in either argument has no
        // effect.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar givenDay = startDate;
        // When any argument is null, or start and finish fall on the same date, the result stays
        // 1.
        int duration = 1;
        if (cal != null && startDate != null && finishDate != null) {
            if (formatter.format(startDate.getTime()).equals(formatter.format(finishDate.getTime()))) {
                return duration;
            }
            // Example with Saturday and Sunday as NonWorking: from Friday to the next Monday,
            // Saturday and Sunday add nothing and Monday adds 1, so the result is 2. From Monday
            // to Friday the result is 5.
            while (!formatter.format(givenDay.getTime()).equals(formatter.format(finishDate.getTime()))) {
                // getNextDayDate returns a new object, so the caller's startDate is never changed.
                givenDay = getNextDayDate(givenDay);
                if (isWorkingDay(cal, givenDay)) {
                    duration++;
                }
            }
        }
        return duration;
    }

    public static Calendar getNextDayDate(Calendar aDate) throws Exception {
        // Builds a new date from year, month and day only, which drops the time of day and sets it
        // to midnight in the default time zone.
        Calendar result = new GregorianCalendar(aDate.get(Calendar.YEAR), aDate.get(Calendar.MONTH),
                                                aDate.get(Calendar.DAY_OF_MONTH));
        // add carries over month and year ends, so 31 January becomes 1 February and 31 December
        // becomes 1 January of the next year.
        result.add(Calendar.DAY_OF_MONTH, 1);
        return result;
    }

    /**
     * Returns the current date and time. Unlike getNextDayDate and getYesterdayDate, it keeps the
     * time of day.
     */
    public static Calendar getTodayDate() throws Exception {
        //ADD Today Object
        Calendar today = Calendar.getInstance();
        return today;
    }

    /**
     * Subtracts one day from the current moment. add carries across month and year ends.
     */
    public static Calendar getYesterdayDate() throws Exception {
        // Create a GregorianCalendar with the current date and time.
        Calendar tomorrow = new GregorianCalendar();
        // subtract a day to obtain yesterdays date
        tomorrow.add(Calendar.DAY_OF_MONTH, -1);
        // Rebuilds the date with no time part, so the result is midnight at the start of
        // yesterday.
        Calendar result = new GregorianCalendar(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH),
                                                tomorrow.get(Calendar.DAY_OF_MONTH));
        return result;
    }
    
    /**
     * Sorts the array in place by year, in ascending order. Arrays of length 0 or 1, and a null
     * array, are left as they are.
     */
    public static void sortTimePhasedByYear(TimePhasedFinancial[] original) {
        if (original != null && original.length > 1) {
            Arrays.sort(original, new Comparator() {
                public int compare(Object o1, Object o2) {
                    TimePhasedFinancial s1 = o1 == null ? null : (TimePhasedFinancial) o1;
                    TimePhasedFinancial s2 = o2 == null ? null : (TimePhasedFinancial) o2;
                    // When the first element is null or has no year, the comparator returns 1.
                    // When only the second is missing or has no year, it returns 0.
                    if (o1 == null && o2 == null) {
                        return 0;
                    } else if (o1 == null || s1.getYear() == null) {
                        return 1;
                    } else if (o2 == null || s2.getYear() == null) {
                        return 0;
                    } else {
                        // Any other pair is ordered by the natural ordering of the year values.
                        return s1.getYear().compareTo(s2.getYear());
                    }
                }
            });
        }
    }
}
