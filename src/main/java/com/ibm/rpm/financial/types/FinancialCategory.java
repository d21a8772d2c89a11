/*
 * Enumerates financial categories, such as benefit, capital and expense with their hour, average
 * cost, FTE and labor variants, as shared constants. Each constant registers its string in a
 * static map for fromValue and fromString, and takes the next ordinal from a class-wide counter.
 * Equality, hashCode and compareTo use only that ordinal, so the constants order by declaration.
 * After deserialization the transient string is gone, and readResolve returns the constant that
 * VALUES holds at the saved ordinal.
 */
package com.ibm.rpm.financial.types;

public class FinancialCategory implements java.lang.Comparable, java.io.Serializable {
    private final transient String value;

    private static java.util.Map values = new java.util.HashMap();

    /**
     * Every call takes a new ordinal and registers the string, so a value already in the map is
     * replaced and fromValue then returns the newer instance.
     */
    protected FinancialCategory(String value) {

        this.value = value;

        values.put(value, this);

    }

    public String getValue() {
        return value;
    }

    /**
     * Case-sensitive lookup in the map; "expense" or null finds nothing and throws
     * IllegalStateException rather than returning null.
     */
    public static FinancialCategory fromValue(String value) throws IllegalStateException {
        FinancialCategory retVal = (FinancialCategory) values.get(value);

        if (retVal == null) {
            throw new IllegalStateException();
        }

        return retVal;
    }

    public static FinancialCategory fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    /**
     * Final, like hashCode, so subclasses cannot change identity; two instances match only when
     * their ordinals do, whatever their strings.
     */
    public final boolean equals(Object obj) {
        return obj instanceof FinancialCategory
                && ordinal == ((FinancialCategory) obj).ordinal;
    }

    public final int hashCode() {
        return ordinal;
    }

    /**
     * Ordinal subtraction, e.g. Expense (4) minus Capital (1) gives 3; ordinals stay small, so the
     * difference cannot overflow.
     */
    public int compareTo(Object obj) {
        return ordinal - ((FinancialCategory) obj).ordinal;
    }

    private static int nextOrdinal = 0;

    /**
     * Runs before the constructor body for each instance, so Benefit gets 0 and BenefitLabor, the
     * last, gets 17.
     */
    private final int ordinal = nextOrdinal++;

    public static final String _Benefit = "Benefit";

    public static final FinancialCategory Benefit = new FinancialCategory(_Benefit);

    public static final String _Capital = "Capital";

    public static final FinancialCategory Capital = new FinancialCategory(_Capital);

    public static final String _Contingency = "Contingency";

    public static final FinancialCategory Contingency = new FinancialCategory(_Contingency);

    public static final String _Elimination = "Elimination";

    public static final FinancialCategory Elimination = new FinancialCategory(_Elimination);

    public static final String _Expense = "Expense";

    public static final FinancialCategory Expense = new FinancialCategory(_Expense);

    public static final String _TimePhaseCalendar = "TimePhaseCalendar";

    public static final FinancialCategory TimePhaseCalendar = new FinancialCategory(_TimePhaseCalendar);

    public static final String _ExpenseHour = "ExpenseHour";

    public static final FinancialCategory ExpenseHour = new FinancialCategory(_ExpenseHour);

    public static final String _ExpenseAverageCost = "ExpenseAverageCost";

    public static final FinancialCategory ExpenseAverageCost = new FinancialCategory(_ExpenseAverageCost);

    public static final String _ExpenseFTE = "ExpenseFTE";

    public static final FinancialCategory ExpenseFTE = new FinancialCategory(_ExpenseFTE);

    public static final String _ExpenseLabor = "ExpenseLabor";

    public static final FinancialCategory ExpenseLabor = new FinancialCategory(_ExpenseLabor);

    public static final String _CapitalHour = "CapitalHour";

    public static final FinancialCategory CapitalHour = new FinancialCategory(_CapitalHour);

    public static final String _CapitalAverageCost = "CapitalAverageCost";

    public static final FinancialCategory CapitalAverageCost = new FinancialCategory(_CapitalAverageCost);

    public static final String _CapitalFTE = "CapitalFTE";

    public static final FinancialCategory CapitalFTE = new FinancialCategory(_CapitalFTE);

    public static final String _CapitalLabor = "CapitalLabor";

    public static final FinancialCategory CapitalLabor = new FinancialCategory(_CapitalLabor);

    public static final String _BenefitHour = "BenefitHour";

    public static final FinancialCategory BenefitHour = new FinancialCategory(_BenefitHour);

    public static final String _BenefitAverageCost = "BenefitAverageCost";

    public static final FinancialCategory BenefitAverageCost = new FinancialCategory(_BenefitAverageCost);

    public static final String _BenefitFTE = "BenefitFTE";

    public static final FinancialCategory BenefitFTE = new FinancialCategory(_BenefitFTE);

    public static final String _BenefitLabor = "BenefitLabor";

    public static final FinancialCategory BenefitLabor = new FinancialCategory(_BenefitLabor);

    /**
     * All 18 constants in declaration order, so VALUES[ordinal] is the constant itself; a new
     * constant needs its entry here at the index equal to its ordinal.
     */
    private static final FinancialCategory[] VALUES = { Benefit, Capital, Contingency, Elimination, Expense,
            TimePhaseCalendar, ExpenseHour, ExpenseAverageCost, ExpenseFTE, ExpenseLabor, CapitalHour,
            CapitalAverageCost, CapitalFTE, CapitalLabor, BenefitHour, BenefitAverageCost, BenefitFTE, BenefitLabor };

    /**
     * Because the string value is transient, only the ordinal survives serialization. This looks
     * up the canonical constant for that ordinal, and readResolve delegates to readResolves.
     */
    java.lang.Object readResolves() throws java.io.ObjectStreamException {
        return VALUES[ordinal];
    }

    private java.lang.Object readResolve() throws java.io.ObjectStreamException {
        return readResolves();
    }

}
