package com.ibm.rpm.applicationadministration.constants;

/**
 * Entity value constants and property names used for validation.
 */
public class ValidationConstants {
	
	/**
	 * Bounds for a security role's name, in the same pattern as the security group constants
	 * below. A minimum of 1 means a name at least one unit long is expected, so an empty name
	 * falls below this bound.
	 */
	public static final int SECURITY_ROLE_NAME_MIN = 1;
	/**
	 * The security role name's upper bound is 50, matching the security group, calendar, currency
	 * and most other name limits in this class.
	 */
	public static final int SECURITY_ROLE_NAME_MAX = 50;
	/** The security group's name min value */
	public static final int SECURITY_GROUP_NAME_MIN = 1;
	/** The security group's name max value */
	public static final int SECURITY_GROUP_NAME_MAX = 50;

	/** The calendar's nesting level max value */
	public static final int CALENDAR_NESTINGLEVEL_MAX = 31;
	/** The calendar's name max value */
	public static final int CALENDAR_NAME_MAX = 50;
	/** The calendar's hours per day min value */
	public static final double CALENDAR_HOURSPERDAY_MIN = 0.0;
	/** The calendar's hours per day max value */
	public static final double CALENDAR_HOURSPERDAY_MAX = 24.0;
	/** The calendar's hours per week min value */
	public static final double CALENDAR_HOURSPERWEEK_MIN = 0.0;
	/** The calendar's hours per week max value */
	public static final double CALENDAR_HOURSPERWEEK_MAX = 168.0;
	/** The calendar's weekday intervals max value */
	public static final int CALENDARWEEKDAY_INTERVALS_MAX = 5;

	/** The contact group's nesting level max value */
	public static final int CONTACTGROUP_NESTINGLEVEL_MAX = 31;
	/** The contact group's name max value */
	public static final int CONTACTGROUP_NAME_MAX = 50;
	/** The contact group's description max value */
	public static final int CONTACTGROUP_DESCRIPTION_MAX = 50;

	/** The currency's name min value */
	public static final int CURRENCY_NAME_MIN = 1;
	/** The currency's name max value */
	public static final int CURRENCY_NAME_MAX = 50;
	/** The currency's exchange rate min value */
	public static final double CURRENCY_EXCHANGERATE_MIN = 0.0;
	/** The currency's exchange rate max value */
	public static final double CURRENCY_EXCHANGERATE_MAX = 9.99999999999999E012;

	/** The datafield's name max value */
	public static final int DATAFIELD_NAME_MAX = 50;
	/** The datafield's value field max value */
	public static final int DATAFIELD_VALUE_MAX = 50;

	/** The organizational's nesting level max value */
	public static final int ORGANIZATIONAL_NESTINGLEVEL_MAX = 31;
	/** The organizational's name max value */
	public static final int ORGANIZATIONAL_NAME_MAX = 50;
	/** The organizational's description max value */
	public static final int ORGANIZATIONAL_DESCRIPTION_MAX = 50;

	/** The geographical's nesting level max value */
	public static final int GEOGRAPHICAL_NESTINGLEVEL_MAX = 31;
	/** The geographical's name max value */
	public static final int GEOGRAPHICAL_NAME_MAX = 50;
	/** The geographical's description max value */
	public static final int GEOGRAPHICAL_DESCRIPTION_MAX = 50;

	/** The pool domain nesting level max value */
	public static final int POOLDOMAIN_NESTINGLEVEL_MAX = 31;
	/** The pool domain name max value */
	public static final int POOLDOMAIN_NAME_MAX = 50;
	/** The pool domain description max value */
	public static final int POOLDOMAIN_DESCRIPTION_MAX = 50;
	/** The attribute's name max value */
	public static final int ATTRIBUTE_NAME_MAX = 255;
	/** The attribute's name min value */
	public static final int ATTRIBUTE_NAME_MIN = 1;
	/** The attribute's description max value */
	public static final int ATTRIBUTE_DESCRIPTION_MAX = 255;

	/** The attribute assignment's numeric min value */
	public static final double ATTRIBUTEASSIGNMENT_NUMERIC_MIN = -1E254;
	/** The attribute assignment's numeric max value */
	public static final double ATTRIBUTEASSIGNMENT_NUMERIC_MAX = 1E255;
	/** The attribute assignment's text max value */
	public static final int ATTRIBUTEASSIGNMENT_TEXT_MAX = 255;
	
	/** The rtf assignment's RTF value field must have at most 31785 characters */
	public static final int RTFASSIGNMENT_VALUE_MAX = 31785;

	// Properties names:
	public static final String PARENT_FIELD = "parent";
	/**
	 * Property names used for validation. Each string is matched as written against an entity's
	 * property name, so renaming a constant is harmless but changing its value changes which
	 * property it refers to.
	 */
	public static final String NAME_FIELD = "name";
	/**
	 * Shared by every entity here that has a description. The description bounds differ by entity:
	 * 50 for contact groups, organizationals, geographicals and pool domains, and 255 for
	 * attributes.
	 */
	public static final String DESCRIPTION_FIELD = "description";
	public static final String CHILDREN_FIELD = "children";
	public static final String SELECT_TYPE_FIELD = "selectType";
	public static final String ATTRIBUTES_FIELD = "attributes";
	public static final String INPUT_TYPE_FIELD = "inputType";
	public static final String CATEGORIES_FIELD = "categories";
	public static final String CLASSIFICATIONS_FIELD = "classifications";
	public static final String CLOSED_STATE_FIELD = "closedState";
	public static final String PROPOSAL_FIELD = "proposal";
	/**
	 * This holds the same string as DATAFIELD_VALUE_FIELD below, so both constants name one
	 * property.
	 */
	public static final String VALUE_FIELD = "value";
	/**
	 * This holds the same string as ATTRIBUTES_FIELD, and the classification and category scope
	 * constants below likewise repeat CLASSIFICATIONS_FIELD and CATEGORIES_FIELD. Any lookup keyed
	 * by the string alone cannot tell a scope constant from its plain counterpart.
	 */
	public static final String ATTRIBUTE_SCOPE_FIELD = "attributes";
	public static final String CLASSIFICATION_SCOPE_FIELD = "classifications";
	public static final String CATEGORY_SCOPE_FIELD = "categories";
	public static final String EXCHANGE_RANGES_FIELD = "exchangeRanges";
	public static final String EXCHANGE_RATE_FIELD = "exchangeRate";
	/**
	 * This holds the same string as CALENDAR_START_DATE_FIELD, so a currency exchange range and a
	 * calendar use one name for their start date.
	 */
	public static final String START_DATE_FIELD = "startDate";
	public static final String FINISH_DATE_FIELD = "finishDate";
	public static final String CURRENCIES_FIELD = "currencies";
	public static final String DATAFIELD_CATEGORIES_FIELD = "datafieldCategories";
	public static final String GEOGRAPHICALS_FIELD = "geographicals";
	public static final String ORGANIZATIONALS_FIELD = "organizationals";
	public static final String RPMCALENDARS_FIELD = "rpmCalendars";
	public static final String GEOGRAPHICAL_FIELD = "geographical";
	public static final String ATTRIBUTE_FIELD = "attribute";
	public static final String CALENDARS_FIELD = "calendars";
	public static final String CALENDAR_EXCEPTIONS_FIELD = "exceptions";
	public static final String CALENDAR_HOURS_PER_DAY_FIELD = "hoursPerDay";
	public static final String CALENDAR_HOURS_PER_WEEK_FIELD = "hoursPerWeek";
	/**
	 * The weekday names come in pairs: a day property and its matching minutes property. A change
	 * to one day's pair should be repeated for all seven days so they stay symmetric.
	 */
	public static final String CALENDAR_STANDARD_SUNDAY_FIELD = "standardSunday";
	public static final String CALENDAR_STANDARD_SUNDAY_MINUTES_FIELD = "standardSundayMinutes";
	public static final String CALENDAR_STANDARD_MONDAY_FIELD = "standardMonday";
	public static final String CALENDAR_STANDARD_MONDAY_MINUTES_FIELD = "standardMondayMinutes";
	public static final String CALENDAR_STANDARD_TUESDAY_FIELD = "standardTuesday";
	public static final String CALENDAR_STANDARD_TUESDAY_MINUTES_FIELD = "standardTuesdayMinutes";
	public static final String CALENDAR_STANDARD_WEDNESDAY_FIELD = "standardWednesday";
	public static final String CALENDAR_STANDARD_WEDNESDAY_MINUTES_FIELD = "standardWednesdayMinutes";
	public static final String CALENDAR_STANDARD_THURSDAY_FIELD = "standardThursday";
	public static final String CALENDAR_STANDARD_THURSDAY_MINUTES_FIELD = "standardThursdayMinutes";
	public static final String CALENDAR_STANDARD_FRIDAY_FIELD = "standardFriday";
	public static final String CALENDAR_STANDARD_FRIDAY_MINUTES_FIELD = "standardFridayMinutes";
	public static final String CALENDAR_STANDARD_SATURDAY_FIELD = "standardSaturday";
	public static final String CALENDAR_STANDARD_SATURDAY_MINUTES_FIELD = "standardSaturdayMinutes";
	public static final String CALENDAR_START_DATE_FIELD = "startDate";
	public static final String CALENDAR_DAY_FIELD = "day";
	public static final String CALENDAR_TYPE_FIELD = "type";
	public static final String CALENDAR_INTERVALS_FIELD = "intervals";
	public static final String CALENDAR_MINUTES_FIELD = "minutes";
	/**
	 * The "from" and "to" interval names are paired. Intervals with unequal counts of from and to
	 * values are reported under the UNBALANCED_INTERVALS error code.
	 */
	public static final String INTERVAL_FROM_FIELD = "from";
	public static final String INTERVAL_TO_FIELD = "to";
	public static final String DATAFIELD_APPEND_ONLY_FIELD = "appendOnly";
	/**
	 * Each datafield property name here repeats the value of a general constant above:
	 * closedState, value, name and proposal.
	 */
	public static final String DATAFIELD_CLOSED_STATE_FIELD = "closedState";
	public static final String DATAFIELD_VALUE_FIELD = "value";
	public static final String DATAFIELD_NAME_FIELD = "name";
	public static final String DATAFIELD_PROPOSAL_FIELD = "proposal";
	public static final String ARCHIVED_DATE_FIELD = "archivedDate";
	public static final String PROJECT_MANAGER_FIELD = "projectManager";
	public static final String USER_FIELD = "user";
	public static final String BIT_FLAG_FIELD = "bitFlag";
	public static final String RTF_FIELD = "rtf";
}
