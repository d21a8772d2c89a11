package com.ibm.rpm.servutil.general;

public final class Date {
    // Attributes
    public static final int NONE = 0;
    public static final int SUNDAY = 1;
    public static final int MONDAY = 2;
    public static final int TUESDAY = 3;
    public static final int WEDNESDAY = 4;
    public static final int THURSEDAY = 5;
    public static final int FRIDAY = 6;
    public static final int SATURDAY = 7;
    protected int m_year;
    protected int m_month;
    protected int m_day;
    protected long m_secondes;
    protected static final int SECONDES_DAY = 86400;
    protected final static int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    protected final static int[] days_leap = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    protected static final int m_weekend1 = SATURDAY;
    protected static final int m_weekend2 = SUNDAY;

    // Operations

    /**
     * Constructor
     * Sets the ( year, month, date ) to the current system date.
     */
    public Date() {
        // Milliseconds become whole seconds, and updateYMD then drops the time of day.
        m_secondes = System.currentTimeMillis() / 1000;
        updateYMD();
    }

    /**
     * Constructor
     * Sets the ( year, month, date ) from t, given in seconds
     * since January 1, 1970; the time is truncated to the day.
     */
    public Date(long t) {
        m_secondes = t;
        updateYMD();
    }

    /**
     * Constructor
     * Sets the year, month, date to y, m, d respectively.
     */
    public Date(int y, int m, int d) {
        m_year = y;
        m_month = m;
        m_day = d;

        // Out-of-range parts are clamped, not rejected. For example, (1969, 13, 40) becomes
        // 1970.12.31 and (2001, 2, 30) becomes 2001.2.28.
        m_year = (m_year < 1970) ? 1970 : m_year;
        m_month = (m_month < 1) ? 1 : m_month;
        m_month = (m_month > 12) ? 12 : m_month;
        m_day = (m_day < 1) ? 1 : m_day;
        // The day is checked against the month length of the already-clamped year, so February
        // allows 29 only in leap years.
        if (isLeap(m_year)) {
            m_day = (m_day > days_leap[m_month - 1]) ? days_leap[m_month - 1] : m_day;
        } else {
            m_day = (m_day > days[m_month - 1]) ? days[m_month - 1] : m_day;
        }

        updateSEC();
    }

    public Date(java.util.Date date) {
        this(date.getTime() / 1000);
    }

    public Date(java.sql.Date date) {
        this(date.getTime() / 1000);
    }

    /**
     * Returns true if y is a leap year.
     */
    public boolean isLeap(int y) {
        boolean ret = false;

        // Gregorian rule: 2000 and 2004 are leap years, and 1900 is not.
        if (y % 4 == 0) ret = true;
        if (y % 100 == 0) ret = false;
        if (y % 400 == 0) ret = true;

        return ret;
    }

    /**
     * Returns the year.
     */
    public int getYear() {
        return m_year;
    }

    /**
     * Returns the month.
     * ( 1: January, 2: February, 3: March, ... )
     */
    public int getMonth() {
        return m_month;
    }

    /**
     * @return the day of the month
     */
    public int getDay() {
        return m_day;
    }

    /**
     * Returns the time in number of seconds from January 1, 1970.
     */
    public long getTime() {
        return m_secondes;
    }

    /**
     * Sets the year to y.
     */
    public void setYear(int y) {
        m_year = y;
        // Only the year is clamped here. Month and day are kept as they are when the seconds are
        // recomputed.
        m_year = (m_year < 1970) ? 1970 : m_year;
        updateSEC();
    }

    /**
     * Sets the month to m
     * ( 1: January, 2: February, 3: March, ... )
     */
    public void setMonth(int m) {
        m_month = m;
        m_month = (m_month < 1) ? 1 : m_month;
        m_month = (m_month > 12) ? 12 : m_month;
        m_day = Math.min(m_day, isLeap(m_year) ? days_leap[m_month - 1] : days[m_month - 1]);
        updateSEC();
    }

    /**
     * Sets the day.
     */
    public void setDay(int d) {
        m_day = d;
        m_day = (m_day < 1) ? 1 : m_day;
        if (isLeap(m_year)) {
            m_day = (m_day > days_leap[m_month - 1]) ? days_leap[m_month - 1] : m_day;
        } else {
            m_day = (m_day > days[m_month - 1]) ? days[m_month - 1] : m_day;
        }
        updateSEC();
    }

    /**
     * Sets the time to t.
     */
    public void setTime(long t) {
        m_secondes = t;
        updateYMD();
    }

    /**
     * Returns true if this Date is after when Date.
     * Compares the times of the two Dates.
     */
    public boolean after(Date when) {
        return (m_secondes > when.m_secondes)
                ? true
                : false;
    }

    /**
     * Returns true if this Date is after when's Date.
     * Compares the times of the two Dates.
     */
    public boolean after(java.util.Date when) {
        // This compares in milliseconds. m_secondes is always a midnight here, so a java.util.Date
        // later on the same day is not "before" this one.
        return (m_secondes * 1000 > when.getTime())
                ? true
                : false;
    }

    /**
     * Returns true if this Date is before when Date.
     * Compares the times of the two Dates.
     */
    public boolean before(Date when) {
        return (m_secondes < when.m_secondes)
                ? true
                : false;
    }

    /**
     * Returns true if this Date is before when's Date.
     * Compares the times of the two Dates.
     */
    public boolean before(java.util.Date when) {
        return (m_secondes * 1000 < when.getTime())
                ? true
                : false;
    }

    /**
     * Returns true if the times of the two Dates are equal.
     */
    public boolean equals(Date when) {
        return (m_secondes == when.m_secondes)
                ? true
                : false;
    }

    /**
     * Returns true if the times of the two Dates are equal.
     */
    public boolean equals(java.util.Date when) {
        return (m_secondes * 1000 == when.getTime())
                ? true
                : false;
    }

    /**
     * Returns the number of days in the year.
     */
    public int getDaysInYear(int y) {
        if (isLeap(y)) {
            return 366;
        } else {
            return 365;
        }
    }

    /**
     * Updates the calendar year, month, date value.
     */
    protected void updateYMD() {
        // Integer division drops the seconds within the day.
        long tdays = m_secondes / 86400;

        // This keeps m_secondes on a day boundary, so equals and difference compare whole days.
        m_secondes = tdays * 86400;

        m_year = 1970;
        // Whole years are peeled off from 1970. For example, tdays 365 in 1970 moves to 1971 with
        // tdays 0.
        while (tdays >= getDaysInYear(m_year)) {
            tdays -= getDaysInYear(m_year);
            m_year += 1;
        }

        m_month = 1;
        if (isLeap(m_year)) {
            while (tdays >= days_leap[m_month - 1]) {
                tdays -= days_leap[m_month - 1];
                m_month += 1;
            }
        } else {
            while (tdays >= days[m_month - 1]) {
                tdays -= days[m_month - 1];
                m_month += 1;
            }
        }

        // The day of the month is 1-based, so the remaining offset is added to 1.
        m_day = 1;
        m_day += tdays;

    }

    /**
     * Updates the calendar m_secondes.
     */
    protected void updateSEC() {
        // A long literal keeps the multiplication from overflowing int for large day numbers.
        m_secondes = getDayNumber() * 86400L;
    }

    /**
     * Returns the number of days since January 1, 1970.
     */
    public int getDayNumber() {
        // m starts at the index of the previous month. For 1971-03-03: 2 + 28 (Feb) + 31 (Jan) =
        // 61, plus 365 for 1970 gives 426.
        int y = m_year, m = m_month - 2, tdays = m_day - 1;

        if (isLeap(m_year)) {
            while (m >= 0) {
                tdays += days_leap[m--];
            }
        } else {
            while (m >= 0) {
                tdays += days[m--];
            }
        }

        // Only the years before the current one add their full length.
        --y;
        while (y >= 1970) {
            tdays = tdays + getDaysInYear(y);
            --y;
        }

        return tdays;
    }

    /**
     * Returns the day of the week for a day number
     * ( 1: Sunday, 2: Monday, ... ); day 0 is a Thursday.
     */
    public int getDayOfWeek(int dnum) {
        // Day 0, 1970-01-01, gives (0 + 4) % 7 + 1 = 5, which is THURSEDAY. Day 3 gives 1, which
        // is SUNDAY.
        return ((dnum % 7 + 4) % 7 + 1);
    }

    /**
     * Returns the day of the week.
     * ( 1: Sunday, 2: Monday, ... )
     */
    public int getDayOfWeek() {
        return getDayOfWeek(getDayNumber());
    }

    /**
     * Rolls a date up or down.
     */
    public void rollDay(boolean up) {
        if (up) m_secondes += 86400;
        else m_secondes -= 86400;
        // Rolling down never goes before 1970-01-01.
        if (m_secondes < 0) m_secondes = 0;
        updateYMD();
    }

    public boolean isWeekend(int dow) {
        return (dow == m_weekend1 || dow == m_weekend2)
                ? true
                : false;
    }

    public boolean isWeekend() {
        return isWeekend(getDayOfWeek());
    }

    public int difference(Date d) {
        // The result is positive when this date is later. Both values are whole days, so the
        // division is exact.
        return (int) ((m_secondes - d.m_secondes) / 86400);
    }

    /**
     * Returns the number of working days between the two dates, both included.
     */
    public int duration(Date d) {
        int dur = 0;

        // Both ends are included and the order of the two dates does not matter. A single weekday
        // counts as 1.
        for (int i = Math.min(getDayNumber(), d.getDayNumber()), j = Math.max(getDayNumber(), d.getDayNumber()); i <= j; i++) {
            if (!isWeekend(getDayOfWeek(i))) ++dur;
        }

        return dur;
    }

    public void setDate(java.util.Date when) {
        // Unlike setTime, the fields here come from the local-time getters, and the seconds are
        // not truncated to the day.
        m_secondes = when.getTime() / 1000;
        m_year = when.getYear() + 1900;
        m_month = when.getMonth() + 1;
        m_day = when.getDate();
    }

    public String toString() {
        // Parts are not zero-padded, for example 2001.2.3.
        return new StringBuffer().append(m_year).append(".").append(m_month).append(".").append(m_day).toString();
    }

}
