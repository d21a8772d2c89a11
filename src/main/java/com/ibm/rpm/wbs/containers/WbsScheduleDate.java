package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.containers.ScheduleDate;

/**
 * Defines the schedule names for Wbs Module.
 */
public class WbsScheduleDate extends ScheduleDate {
    /**
     * Holds the name of the "expectedDate" attribute.
     */
    public static final String EXPECTED = "expectedDate";

    /**
     * Holds the name of the "proposedDate" attribute.
     */
    public static final String PROPOSED = "proposedDate";

    /**
     * Holds the name of the "planDate" attribute.
     */
    public static final String PLAN = "planDate";

    /**
     * Holds the name of the "actualDate" attribute.
     */
    public static final String ACTUAL = "actualDate";

    /**
     * Holds the name of the "forecastDate" attribute.
     */
    public static final String FORECAST = "forecastDate";

    /**
     * Holds the name of the "baselineDate" attribute.
     */
    public static final String BASELINE = "baselineDate";

    /**
     * Holds the name of the "initialBaselineDate" attribute.
     */
    public static final String INITIALBASELINE = "initialBaselineDate";

    /**
     * Holds the name of the "previousBaselineDate" attribute.
     */
    public static final String PREVIOUSBASELINE = "previousBaselineDate";

}
