package com.ibm.rpm.contract.constants;

import com.ibm.rpm.framework.util.DateUtil;

import java.util.Calendar;

/**
 * Constants used for validation
 */
public class ValidationConstants {

    /**
     * parent contract field
     */
    public static final String PARENT = "parent";

    /**
     * name field
     */
    public static final String NAME_FIELD = "name";

    /**
     * description field
     */
    public static final String DESCRIPTION_FIELD = "description";

    /**
     * external reference field
     */
    public static final String EXTERNAL_REFERENCE_FIELD = "externalReference";

    /**
     * maximum amount field
     */
    public static final String MAXIMUM_AMOUNT_FIELD = "maximumAmount";

    /**
     * amount field
     */
    public static final String AMOUNT_FIELD = "amount";

    /**
     * schedule date
     */
    public static final String SCHEDULE_DATE_FIELD = "scheduleDate";

    /**
     * contract type field
     */
    public static final String CONTRACT_TYPE_FIELD = "contractType";

    /**
     * name maximum field length
     */
    public static final int NAME_MAX = 50;

    /**
     * description maximum field length
     */
    public static final int DESCRIPTION_MAX = 255;

    /**
     * external reference max length
     */
    public static final int EXTERNAL_REFERENCE_MAX = 32;

    /**
     * maximum amount maximu value
     */
    public static final double MAXIMUM_AMOUNT_MAX = 9999999999999.99;

    /**
     * amount maximum value
     */
    public static final double AMOUNT_MAX = 9999999999999.99;

    /**
     * schedule date maximum value
     */
    public static final Calendar SCHEDULE_DATE_MAX = DateUtil.getCalendarInstance();

    static {
    	// Calendar months are zero-based, so 11 is December. This sets the upper bound to 31 Dec
    	// 9999 23:59:59.
    	SCHEDULE_DATE_MAX.set(9999, 11, 31, 23, 59, 59);
    	// set() does not touch the milliseconds the instance was created with. Without this line
    	// the bound would carry an arbitrary sub-second value and could differ between runs.
    	SCHEDULE_DATE_MAX.set(Calendar.MILLISECOND, 0);
    }

    /**
     * schedule field minimum value
     */
    public static final Calendar SCHEDULE_DATE_MIN = DateUtil.getCalendarInstance();

    static {
    	// Month 0 is January, so the lower bound is 1 Jan 1900 at midnight. This static block runs
    	// after the field initializer above it, in textual order.
    	SCHEDULE_DATE_MIN.set(1900, 0, 1, 0, 0, 0);
    	// Clearing the milliseconds makes a schedule date of exactly midnight on 1 Jan 1900
    	// compare equal to the bound, not below it.
    	SCHEDULE_DATE_MIN.set(Calendar.MILLISECOND, 0);
    }

    /**
     * name minimum field length
     */
    public static final int NAME_MIN = 1;

    /**
     * maximum amount minimu value
     */
    public static final double MAXIMUM_AMOUNT_MIN = 0;

    /**
     * amount minimu value
     */
    public static final double AMOUNT_MIN = 0;

    /**
     * currency field
     */
    public static final String CURRENCY_FIELD = "currency";

    /**
     * charge schedules field
     */
    public static final String CHARGE_SCHEDULES_FIELD = "chargeSchedules";

    /**
     * children field
     */
    public static final String CHILDREN_FIELD = "children";

    /**
     * contracts field
     */
    public static final String CONTRACTS_FIELD = "contracts";

    /**
     * contractTypes field
     */
    public static final String CONTRACT_TYPES_FIELD = "contractTypes";

}
