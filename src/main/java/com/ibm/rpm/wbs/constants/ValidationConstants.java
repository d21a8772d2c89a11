/*
 * Defines public static final constants only: camel-case property-name strings, dotted
 * schedule-date paths, a few prose phrases, and int or double MIN, MAX and character-limit values.
 * The class has no methods and no mutable state, so callers simply read the fields. Every field is
 * a compile-time constant, which Java inlines into each class that references it, so a changed
 * value reaches a caller only once that caller is recompiled. Several fields hold equal strings
 * under different names, and each literal has to be edited on its own.
 */
package com.ibm.rpm.wbs.constants;

/**
 * Provides constants for validation checks.
 * When adding new constants, please keep the following rule of thumb:
 *
 * keep constants for fields belonging to the same class under a comment citing the class name
 *
 * example (from UserConstants.java):
 *  // used in UserData by createUser and updateUser
 *  public static final int USER_NAME_MAX = 100;
 *
 */
public class ValidationConstants {

    // WBS nesting level limit.

    public static final int WBS_NESTINGLEVEL_MAX = 28;

    //used in WorkElement by updateAssignmentChanges update method
    public static final String PARENT = "parent";

    //used in Milestone by createMilestone and updateMilestone
    public static final String MANDATORy_FIELD = "mandatory";
    /**
     * Each value is a camel-case property name. String.equals is case-sensitive, so "Name" would
     * not match NAME_FIELD, and any change of case makes a distinct key.
     */
    public static final String EFFORT_DRIVEN_FIELD = "effortDriven";
    public static final String TASK_TYPE_FIELD = "taskType";
    public static final String NAME_FIELD = "name";
    public static final String STATE_FIELD = "state";
    /**
     * Holds "percentageDurationCompleted", which differs by its last letter from
     * PERCENTAGE_DURATION_COMPLETE_FIELD ("percentageDurationComplete") further down; the two are
     * distinct keys and cannot stand in for each other.
     */
    public static final String PERCENT_DURATION_COMPLETED_FIELD = "percentageDurationCompleted";
    public static final String ESTIMATED_FINISH_DATE_FIELD = "estimatedFinishDate";
    public static final String ESTIMATED_START_DATE_FIELD = "estimatedStartDate";
    /**
     * PRIORITY_MIN and PRIORITY_MAX below hold the numeric bounds 0 and 1000 that sit alongside
     * this key.
     */
    public static final String PRIORITY_FIELD = "priority";
    public static final String EXTERNAL_ID_FIELD = "externalID";
    public static final String REFERENCE_NUMBER_FIELD = "referenceNumber";
    public static final String RESOURCE_TASK_ASSIGNMENTS_FIELD = "resourceTaskAssignments";
    public static final String ASSET_CODE_FIELD = "assetCode";
    public static final String PUBLISHED_FIELD = "published";
    /**
     * TIME_CODE1_FIELD and TIME_CODE2_FIELD differ only in the trailing digit, in both the Java
     * name and the value.
     */
    public static final String TIME_CODE1_FIELD = "timeCode1";
    public static final String TIME_CODE2_FIELD = "timeCode2";
    public static final String REFERENCE_ID_FIELD = "referenceID";
    public static final String CLOSED_BY_DATE_FIELD = "closedByDate";
    public static final String CLOSED_BY_NAME_FIELD = "closedByName";

    //used by ResourceTaskAssignment const in updateTaskAssignmentChanges,
    //acceptTaskAssignmentChanges,rejectTaskAssignment
    public static final String ACCEPT_TASK_ASSIGNMENT = "accept";
    /**
     * The short words "accept" and "reject" are kept apart from the full method-name strings that
     * follow, and code expecting one form cannot be given the other.
     */
    public static final String REJECT_TASK_ASSIGNMENT = "reject";
    /**
     * These hold method names as plain text. Renaming a Java method called
     * acceptTaskAssignmentChanges or rejectTaskAssignmentChanges does not touch these strings, so
     * they have to be edited by hand to stay in step.
     */
    public static final String ACCEPT_TASK_ASSIGNMENT_METHOD = "acceptTaskAssignmentChanges";
    public static final String REJECT_TASK_ASSIGNMENT_METHOD = "rejectTaskAssignmentChanges";
    /**
     * The EETC and forecast-date argument names come in accept/reject pairs that differ only in
     * their prefix, e.g. "acceptEETC" and "rejectEETC".
     */
    public static final String ACCEPT_EETC_ARG = "acceptEETC";
    public static final String REJECT_EETC_ARG = "rejectEETC";
    public static final String ACCEPT_FORECAST_DATES_ARG = "acceptForecastDates";
    public static final String REJECT_FORECAST_DATES_ARG = "rejectForecastDates";
    /**
     * FORECAST_DATE_ARG, SCHEDULE_DATE_FORECAST_FIELD and FORECAST_DATE_FIELD all hold
     * "forecastDate". Each is a separate literal, so changing one leaves the others as they are.
     */
    public static final String FORECAST_DATE_ARG = "forecastDate";
    /**
     * Holds "actualDate", the same value as ACTUAL_DATE_FIELD lower in the class.
     */
    public static final String SCHEDULE_DATE_ACTUAL_FIELD = "actualDate";
    /**
     * Each dotted value is a parent key, a period and a sub-key: "actualDate" + "." + "startDate"
     * gives "actualDate.startDate", matching SCHEDULE_DATE_ACTUAL_FIELD and
     * SCHEDULE_DATE_START_DATE_FIELD. The paths are written as literals rather than built from
     * those constants, so renaming either part does not update the path.
     */
    public static final String SCHEDULE_DATE_ACTUAL_START_FIELD = "actualDate.startDate";
    public static final String SCHEDULE_DATE_ACTUAL_FINISH_FIELD = "actualDate.finishDate";
    public static final String SCHEDULE_DATE_ACTUAL_DAYS_FIELD = "actualDate.days";
    public static final String SCHEDULE_DATE_ACTUAL_HOURS_FIELD = "actualDate.hours";
    public static final String SCHEDULE_DATE_ACTUAL_DURATION_FIELD = "actualDate.durationInMinutes";
    public static final String SCHEDULE_DATE_ACTUAL_WORK_HOURS_FIELD = "actualDate.workHours";
    /**
     * The plan block repeats the actual block's six sub-keys (startDate, finishDate, days, hours,
     * durationInMinutes, workHours) under "planDate", which is also the value of PLAN_DATE_FIELD.
     */
    public static final String SCHEDULE_DATE_PLAN_FIELD = "planDate";
    public static final String SCHEDULE_DATE_PLAN_START_FIELD = "planDate.startDate";
    public static final String SCHEDULE_DATE_PLAN_FINISH_FIELD = "planDate.finishDate";
    public static final String SCHEDULE_DATE_PLAN_DAYS_FIELD = "planDate.days";
    public static final String SCHEDULE_DATE_PLAN_HOURS_FIELD = "planDate.hours";
    public static final String SCHEDULE_DATE_PLAN_DURATION_FIELD = "planDate.durationInMinutes";
    public static final String SCHEDULE_DATE_PLAN_WORK_HOURS_FIELD = "planDate.workHours";
    /**
     * Proposed dates follow the same six-suffix pattern under "proposedDate", the value
     * PROPOSED_DATE_FIELD also holds.
     */
    public static final String SCHEDULE_DATE_PROPOSED_FIELD = "proposedDate";
    public static final String SCHEDULE_DATE_PROPOSED_START_FIELD = "proposedDate.startDate";
    public static final String SCHEDULE_DATE_PROPOSED_FINISH_FIELD = "proposedDate.finishDate";
    public static final String SCHEDULE_DATE_PROPOSED_DAYS_FIELD = "proposedDate.days";
    public static final String SCHEDULE_DATE_PROPOSED_HOURS_FIELD = "proposedDate.hours";
    public static final String SCHEDULE_DATE_PROPOSED_DURATION_FIELD = "proposedDate.durationInMinutes";
    public static final String SCHEDULE_DATE_PROPOSED_WORK_HOURS_FIELD = "proposedDate.workHours";
    /**
     * The forecast block uses "forecastDate" as its prefix, the value already held by
     * FORECAST_DATE_ARG and FORECAST_DATE_FIELD.
     */
    public static final String SCHEDULE_DATE_FORECAST_FIELD = "forecastDate";
    public static final String SCHEDULE_DATE_FORECAST_START_FIELD = "forecastDate.startDate";
    public static final String SCHEDULE_DATE_FORECAST_FINISH_FIELD = "forecastDate.finishDate";
    public static final String SCHEDULE_DATE_FORECAST_DAYS_FIELD = "forecastDate.days";
    public static final String SCHEDULE_DATE_FORECAST_HOURS_FIELD = "forecastDate.hours";
    public static final String SCHEDULE_DATE_FORECAST_DURATION_FIELD = "forecastDate.durationInMinutes";
    public static final String SCHEDULE_DATE_FORECAST_WORK_HOURS_FIELD = "forecastDate.workHours";

    // used in WorkValue by create and update
    public static final String EARNED_VALUE_FIELD = "earnedValue";
    /**
     * Holds "earnedValuesActivationState" with plural "Values", while EARNED_VALUE_FIELD just
     * above holds the singular "earnedValue".
     */
    public static final String EV_CALCULATION_ACTIVATION_STATE = "earnedValuesActivationState";
    /**
     * An upper bound of 100.0 puts this percentage on a 0 to 100 scale: 75.0 lies inside the range
     * and 150.0 lies above it. Whether an endpoint itself passes depends on the comparison the
     * caller makes.
     */
    public static final double PERCENT_DURATION_COMPLETED_MIN = 0.0;
    public static final double PERCENT_DURATION_COMPLETED_MAX = 100.0;
    /**
     * Character limits are ints. Measured with String.length(), which counts UTF-16 units, a
     * 20-character reference number exceeds the limit of 19, and a character outside the Basic
     * Multilingual Plane counts as two.
     */
    public static final int PROJECT_REFERENCE_NUMBER_CHARACTER_LIMIT = 19;
    public static final int PROJECT_ACTIVITY_REFERENCE_NUMBER_CHARACTER_LIMIT = 50;
    /**
     * Project and portfolio names share the value 240 through separate constants, while
     * PROJECT_ACTIVITY_NAME_CHARACTER_LIMIT is 255; changing one leaves the others unchanged.
     */
    public static final int PROJECT_NAME_CHARACTER_LIMIT = 240;
    public static final int PORTFOLIO_NAME_CHARACTER_LIMIT = 240;
    /**
     * A minimum of 1, compared against a name's length, rules out the empty string, whose length
     * is 0.
     */
    public static final int PORTFOLIO_NAME_MIN = 1;
    public static final int PROJECT_ACTIVITY_NAME_CHARACTER_LIMIT = 255;
    public static final int EXTERNAL_ID_CHARACTER_LIMIT = 50;
    /**
     * Priority bounds are the ints 0 and 1000, so a priority of 1000 sits at the top of the range
     * and 1001 lies above it.
     */
    public static final int PRIORITY_MIN = 0;
    public static final int PRIORITY_MAX = 1000;
    /**
     * Same minimum of 1 as PORTFOLIO_NAME_MIN, kept as a separate constant for work element names.
     */
    public static final int WORK_ELEMENT_NAME_MIN = 1;

    // used in WorkValue by createWorkValue, 
    // updateWorkValuesAndSchedule and 
    // updateEarnedValueParameters
    public static final int EV_DELAY_DAYS_MIN = 0;
    /**
     * Earned-value delay days run from 0 to 8, a far narrower range than DAYS_OF_DELAY_MIN and
     * DAYS_OF_DELAY_MAX (0 to 2000) further down; the two pairs are independent.
     */
    public static final int EV_DELAY_DAYS_MAX = 8;

    //Used in GenericProjectTemplate ASSIGNMENT_TYPE_FIELD
    //Used in Project CALENDAR_FIELD,CURRENCY_FIELD
    //Used in Portfolio DEFAULT_PROJECT_FIELD
    public static final String PROJECT_ASSIGNMENT_TYPE_FIELD = "assignmentType";
    /**
     * PROJECT_CALENDAR_FIELD and CALENDAR_FIELD both hold "calendar". PROJECT_CURRENCY_FIELD and
     * CURRENCY_FIELD both hold "currency". PROJECT_ASSIGNMENT_TYPE_FIELD and ASSIGNMENT_TYPE_FIELD
     * both hold "assignmentType". Each pair is two equal but separately written literals.
     */
    public static final String PROJECT_CALENDAR_FIELD = "calendar";
    public static final String PROJECT_CURRENCY_FIELD = "currency";
    public static final String DEFAULT_PROJECT_FIELD = "defaultProject";

    /**
     * These validation constants are reused in many classes.
     * Use to validate entities having work only type attributes
     * For example:
     * Portfolio, Program, WorkElement, ScopeElement, WorkValue, Milestone etc.
     */

    // used in createAction, createChangeRequest, createDefect,
    // createDeliverable, createDocument, createIssue,
    // createRequirement, createRisk, createServiceRequest,
    // createTask, updateAction, updateChangeRequest,
    // updateDefect, updateDeliverable, updateDocument,
    // updateIssue, updateRequirement, updateRisk,
    // updateServiceRequest, updateTask
    public static final String ACTION_ATTR_ASGN_FIELD
            = "actionAttributeAssignments";
    /**
     * Each of these values equals a matching *_ATTRIBUTE_ASSIGNMENTS constant in the user creation
     * group, e.g. both action constants hold "actionAttributeAssignments". Constant strings are
     * interned, so == between such a pair is also true, but editing one literal does not change
     * the other.
     */
    public static final String CHANGE_REQUEST_ATTR_ASGN_FIELD
            = "changeRequestAttributeAssignments";
    public static final String DEFECT_ATTR_ASSGN_FIELD
            = "defectAttributeAssignments";
    public static final String DELIVERABLE_ATTR_ASGN_FIELD
            = "deliverableAttributeAssignments";
    public static final String DOCUMENT_ATTR_ASGN_FIELD
            = "documentAttributeAssignments";
    public static final String ISSUE_ATTR_ASGN_FIELD
            = "issueAttributeAssignments";
    public static final String REQUIREMENT_ATTR_ASGN_FIELD
            = "requirementAttributeAssignments";
    public static final String RISK_ATTR_ASGN_FIELD
            = "riskAttributeAssignments";
    public static final String SERVICE_REQUEST_ATTR_ASGN_FIELD
            = "serviceRequestAttributeAssignments";
    public static final String TASK_ATTR_ASGN_FIELD
            = "taskAttributeAssignments";

    // Used in BudgetGroup DEPENDENCIES_FIELD
    public static final String ELEMENT_DEPENDENCY_AMOUNT_FIELD = "amount";
    /**
     * The dependency keys are short generic words such as "amount" and "createdBy". The
     * ELEMENT_DEPENDENCY_ prefix exists only in the Java names, not in the values.
     */
    public static final String ELEMENT_DEPENDENCY_TYPE_FIELD = "dependencyType";
    /**
     * Holds "leadlagType" with a lowercase l in lag, so a case-sensitive match for "leadLagType"
     * would fail.
     */
    public static final String ELEMENT_DEPENDENCY_LEAD_LAG_FIELD
            = "leadlagType";
    public static final String ELEMENT_DEPENDENCY_UNIT_TYPE_FIELD
            = "unitType";
    public static final String ELEMENT_DEPENDENCY_PREDECESSOR_FIELD
            = "predecessor";
    public static final String ELEMENT_DEPENDENCY_CREATED_BY_FIELD
            = "createdBy";
    /**
     * Dependency amounts are bounded by the ints 0 and 999, so 999 sits at the top of the range
     * and 1000 lies above it.
     */
    public static final int ELEMENT_DEPENDENCY_AMOUNT_MIN = 0;
    public static final int ELEMENT_DEPENDENCY_AMOUNT_MAX = 999;

    // Used in Portfolio, Program and Project constructor
    public static final String BENEFIT_BEGINS_MONTHS_FIELD
            = "benefitBeginsMonths";
    public static final String BENEFIT_DURATION_MONTHS_FIELD
            = "benefitDurationMonths";
    public static final String CONTACT_NUMBER_FIELD = "contactNumber";
    public static final String CONTACT_TYPE_FIELD = "contactType";
    public static final String CUSTOMER_NUMBER_FIELD = "customerNumber";
    public static final String EXTERNAL_CLIENT_FIELD = "externalClient";
    public static final String OPPORTUNITY_OWNER_FIELD = "opportunityOwner";
    public static final String OPPORTUNITY_TRACKING_NUMBER_FIELD
            = "opportunityTrackingNumber";
    public static final String ORDER_OF_MAGNITUDE_COST_FIELD
            = "orderOfMagnitudeCost";
    public static final String ORDER_OF_MAGNITUDE_REVENUE_BENEFITS_FIELD
            = "orderOfMagnitudeRevenueBenefits";
    /**
     * Its Java name has no _FIELD suffix, yet its value "orderOfMagnitudeGPSavingsPercent" is a
     * camel-case key like its neighbours.
     */
    public static final String ORDER_OF_MAGNITUDE_GP_SAVINGS_PERCENT
            = "orderOfMagnitudeGPSavingsPercent";
    public static final String PROBABILITY_PERCENT_FIELD = "probabilityPercent";
    public static final String FORECAST_CLOSED_FIELD = "forecastClosed";
    public static final String PURSUIT_FINISH_FIELD = "pursuitFinish";
    public static final String PURSUIT_START_FIELD = "pursuitStart";

    /**
     * The begin-month and duration-month ranges both run from 0 to 200, but as separate constants,
     * so either pair can change without the other.
     */
    public static final int BENEFIT_BEGINS_MONTHS_MIN = 0;
    public static final int BENEFIT_BEGINS_MONTHS_MAX = 200;
    public static final int BENEFIT_DURATION_MONTHS_MIN = 0;
    public static final int BENEFIT_DURATION_MONTHS_MAX = 200;
    /**
     * Contact and customer number limits are 100 each, while the external client limit is 50 and
     * the two opportunity limits are 255.
     */
    public static final int CONTACT_NUMBER_CHARACTER_LIMIT = 100;
    public static final int CONTACT_TYPE_CHARACTER_LIMIT = 100;
    public static final int CUSTOMER_NUMBER_CHARACTER_LIMIT = 100;
    public static final int EXTERNAL_CLIENT_CHARACTER_LIMIT = 50;
    public static final int OPPORTUNITY_OWNER_CHARACTER_LIMIT = 255;
    public static final int OPPORTUNITY_TRACKING_NUMBER_CHARACTER_LIMIT = 255;
    public static final double ORDER_OF_MAGNITUDE_COST_MIN = 0.0;
    /**
     * 9999999999999.99 has 13 integer digits and 2 decimals, 15 significant digits in all. A
     * double cannot hold this decimal exactly, but the literal always converts to the same nearest
     * double, so a value parsed from identical text compares equal to it.
     */
    public static final double ORDER_OF_MAGNITUDE_COST_MAX = 9999999999999.99;
    public static final double ORDER_OF_MAGNITUDE_REVENUE_BENEFITS_MIN = 0.0;
    public static final double ORDER_OF_MAGNITUDE_REVENUE_BENEFITS_MAX
            = 9999999999999.99;
    /**
     * Probability bounds are ints, unlike the double bounds around them. Compared with a double,
     * they widen exactly to 0.0 and 100.0.
     */
    public static final int PROBABILITY_PERCENT_MIN = 0;
    public static final int PROBABILITY_PERCENT_MAX = 100;

    // used in WorkElement createWorkElement
    // used in Portfolio,Program and Project constructor
    public static final String ACTIVITIES_FIELD = "activities";

    // used in WorkValue constructor (by getXXXXWorkElement methods)
    public static final String ACTUAL_WORK_FIELD = "actualWork";
    public static final String BASELINE_FINISH_DATE_FIELD = "baselineFinishDate";
    public static final String BASELINE_START_DATE_FIELD = "baselineStartDate";
    public static final String BASELINE_WORK_FIELD = "baselineWork";
    public static final String BASELINE_DATE_FIELD = "baselineDate";
    /**
     * Holds "initialbaselineDate" with a lowercase b, unlike the "baselineDate" casing of
     * BASELINE_DATE_FIELD, so a case-sensitive match treats "initialBaselineDate" as a different
     * key.
     */
    public static final String INITIAL_BASELINE_DATE_FIELD = "initialbaselineDate";
    public static final String CALCULATED_LEVELED_FINISH_DATE_FIELD
            = "calculatedLeveledFinishDate";
    public static final String CALCULATED_LEVELED_START_DATE_FIELD
            = "calculatedLeveledStartDate";
    public static final String CALCULATED_LEVELED_WORK_FIELD = "calculatedLeveledWork";
    public static final String COST_PER_HOUR_FIELD = "costPerHour";
    public static final String DAYS_OF_DELAY_FIELD = "daysOfDelay";
    public static final String DEFAULT_LABOR_FIELD = "defaultLabor";
    public static final String EXPECTED_DATE_FIELD = "expectedDate";
    public static final String EXPECTED_FINISH_DATE_FIELD = "expectedFinishDate";
    public static final String EXPECTED_START_DATE_FIELD = "expectedStartDate";
    public static final String EXPECTED_WORK_FIELD = "expectedWork";
    public static final String FORECAST_FINISH_DATE_FIELD = "forecastFinishDate";
    public static final String FORECAST_START_DATE_FIELD = "forecastStartDate";
    /**
     * The third constant holding "forecastDate", alongside FORECAST_DATE_ARG and
     * SCHEDULE_DATE_FORECAST_FIELD.
     */
    public static final String FORECAST_DATE_FIELD = "forecastDate";
    public static final String ACTUAL_FINISH_DATE_FIELD = "actualFinishDate";
    public static final String ACTUAL_START_DATE_FIELD = "actualStartDate";
    public static final String ASSIGNMENT_FINISH_DATE_FIELD = "assignmentFinishDate";
    public static final String ASSIGNMENT_START_DATE_FIELD = "assignmentStartDate";
    public static final String ASSIGNMENT_FINISH_DATE_TYPE_FIELD
            = "assignmentFinishDateType";
    public static final String ASSIGNMENT_START_DATE_TYPE_FIELD
            = "assignmentStartDateType";
    /**
     * Holds "EETCHours", which starts with capitals rather than the lowercase first letter of the
     * other keys, so only that exact case matches.
     */
    public static final String EETC_HOURS_FIELD = "EETCHours";
    public static final String PERCENTAGE_COMPLETE_FIELD = "percentageComplete";
    public static final String PERCENTAGE_DURATION_COMPLETE_FIELD
            = "percentageDurationComplete";
    public static final String PERCENTAGE_RATE_ADJUSTMENT_FIELD
            = "percentageRateAdjustment";
    public static final String PERCENTAGE_WORK_FIELD = "percentageWork";
    public static final String SELLING_RATE_PER_HOUR_FIELD = "sellingRatePerHour";
    public static final String SPECIAL_COST_PER_HOUR_FIELD = "specialCostPerHour";
    public static final String SPECIAL_SELLING_RATE_PER_HOUR_FIELD
            = "specialSellingRatePerHour";
    public static final String UNITS_PERCENTAGE_FIELD = "unitsPercentage";
    public static final String BILLABLE_FIELD = "billable";
    public static final String COST_LABOR_CODE_FIELD = "costLaborCode";

    //Used In ResourceTaskAssignment PLANNED_DURATION_HOURS_FIELD
    public static final String RESOURCE_AVAILABLE_HOURS = "the number of hours " +
            "for which the resource is available";
    /**
     * RESOURCE_AVAILABLE_HOURS just above is a prose phrase with spaces, joined into one constant
     * by compile-time concatenation. This field, by contrast, is a camel-case key, and the two are
     * not interchangeable.
     */
    public static final String PLANNED_DURATION_HOURS_FIELD
            = "plannedDurationHours";

    //Used in GenericProjectTemplate CONTRACT_FIELD,COST_TYPE_FIELD,INVOICES_FIELD
    public static final String CONTRACT_FIELD = "contract";
    public static final String COST_TYPE_FIELD = "costType";
    public static final String INVOICES_FIELD = "invoices";

    // used in WorkElement constructor used by ResourceTaskAssignment
    public static final String PROPOSED_DURATION_HOURS_FIELD
            = "proposedDurationHours";
    public static final String REMAINING_HOURS_FIELD = "remainingHours";

    // used in WorkValue constructor used by ResourceTaskAssignment
    public static final String LAST_SCHEDULE_WORK_FIELD = "lastScheduleWork";

    // used in ResourceTaskAssignment containsRevenueLaborCode method
    public static final String REVENUE_LABOR_CODE_FIELD = "revenueLaborCode";

    // used in ResourceTaskAssignment containsChildTimesheets method
    public static final String SUMMARY_TIMESHEETS_FIELD = "summaryTimsheets";

    //Use in WorkValue for schedulStart field
    public static final String SCHEDULE_START_FIELD  = "schedStart";

    //Used in WorkValue for complete field
    public static final String COMPLETE_FIELD = "complete" ;

    //used in updateActivity method of both Project and Portfolio Classes
    public static final double ACTUAL_WORK_MIN = 0.0;
    /**
     * Actual work runs from 0.0 to 9000.0 as doubles, so 8999.5 lies inside the range and 9000.5
     * lies above it.
     */
    public static final double ACTUAL_WORK_MAX = 9000.0;

    // used in create/update methods;
    // WorkValue constructor has all of these fields

    public static final double COST_PER_HOUR_MIN = 0.0;
    /**
     * The cost and selling-rate maxima share the 9999999999999.99 value of the order-of-magnitude
     * bounds, each written as its own literal.
     */
    public static final double COST_PER_HOUR_MAX = 9999999999999.99;
    public static final double PERCENTAGE_COMPLETE_MIN = 0.0;
    public static final double PERCENTAGE_COMPLETE_MAX = 100.0;
    /**
     * The rate adjustment bounds are the ints 0 and 100, while the other percentage bounds here
     * are doubles. Both forms compare the same after widening, e.g. 100 and 100.0.
     */
    public static final int PERCENTAGE_RATE_ADJUSTMENT_MIN = 0;
    public static final int PERCENTAGE_RATE_ADJUSTMENT_MAX = 100;
    public static final double PERCENTAGE_WORK_MIN = 0.0;
    public static final double PERCENTAGE_WORK_MAX = 100.0;
    public static final double SELLING_RATE_PER_HOUR_MIN = 0.0;
    public static final double SELLING_RATE_PER_HOUR_MAX = 9999999999999.99;
    public static final double SPECIAL_COST_PER_HOUR_MIN = 0.0;
    public static final double SPECIAL_COST_PER_HOUR_MAX = 9999999999999.99;
    public static final double SPECIAL_SELLING_RATE_PER_HOUR_MIN = 0.0;
    public static final double SPECIAL_SELLING_RATE_PER_HOUR_MAX
            = 9999999999999.99;
    /**
     * Units percentage can reach 999999.99, far above the 100.0 cap on the other percentages, so
     * 150.0 lies inside this range but above PERCENTAGE_COMPLETE_MAX.
     */
    public static final double UNITS_PERCENTAGE_MIN = 0.0;
    public static final double UNITS_PERCENTAGE_MAX = 999999.99;

    // used in ResourceTaskAssignment create/update method
    public static final double EETC_HOURS_MIN = 0.0;
    /**
     * Delay days run from 0 to 2000 as ints, separate from the 0 to 8 earned-value delay range.
     */
    public static final int DAYS_OF_DELAY_MIN = 0;
    public static final int DAYS_OF_DELAY_MAX = 2000;

    /**
     * Used for creating the conditional which validates that
     * the EETCHours field is not specified when
     * the assignment has been rejected.
     *
     * The shell expects an integer value which it converts internally
     * to a boolean.  Since the ValidationUtil code references
     * this constant anyway, having it be a defined value, such as "null"
     * is not only perfectly fine, but preferable when referring
     * to in the Java code.
     *
     * Upon being sent to the shell, the value will also be
     * converted analogously to null, since a value of 0 negates
     * the conditional triggering, and thereby allowing the
     * validation to proceed regardless.
     *
     */
    public static final int EETC_HOURS_INVALID_CONDITIONAL = 0;


    //used in createMilestone and updateMilestone
    public static final String CONSTRAINT_DATE_FIELD = "constraintDate";
    public static final String CONSTRAINT_TYPE_FIELD = "constraintType";
    /**
     * ORGANIZATIONAL_FIELD and PROFILE_ORGANIZATIONAL_FIELD both hold "organizational".
     */
    public static final String ORGANIZATIONAL_FIELD = "organizational";
    public static final String ORGANIZATION_TYPE_FIELD = "organizationType";

    //used in createResourceTaskAssignment
    public static final String RESOURCE_FIELD = "resource";
    public static final String PROFILE_FIELD = "profile";
    public static final String SECURITY_ROLE_FIELD = "securityRole";
    public static final String TASK_ASSIGNMENT_FIELD = "taskAssignment";
    public static final String RESOURCE_TYPE_FIELD = "resourceType";
    /**
     * Holds "Resource calendar", with a capital letter and a space, so it is a phrase rather than
     * a camel-case key like RESOURCE_FIELD or PROFILE_FIELD above.
     */
    public static final String RESOURCE_CALENDAR_FIELD = "Resource calendar";

    /**
     * The value is a prose phrase containing spaces and an apostrophe, not a property name.
     */
    public static final String PARENT_CONTAINING_PROJECT_FIELD
        = "parent WorkElement's containingProject";
    /**
     * Holds the singular "workLocation", while WORK_LOCATIONS_FIELD in the UserGroup group holds
     * the plural "workLocations".
     */
    public static final String WORK_LOCATION_FIELD = "workLocation";

	// used in createProfile
    public static final String PROFILE_COMPETENCY_ASSIGNMENTS_FIELD
            = "profileCompetencyAssignments";
    /**
     * Both grandparent phrases begin with "- the " and are joined by compile-time concatenation
     * into single constant strings, so the dash and the full wording are part of each value
     * wherever it is used.
     */
    public static final String PROFILE_GRANDPARENT_PROJECT = "- the " +
            "project associated with the ResourceTaskAssignment's " +
            "WorkElement or ScopeElement parent";
    public static final String PROFILE_GRANDPARENT = "- the " +
            "WorkElement parent of the ResourceTaskAssignment";

    public static final String PROFILE_NAME_FIELD = "profileName";
    public static final String PROFILE_GEOGRAPHICAL_FIELD = "geographical";
    public static final String PROFILE_ORGANIZATIONAL_FIELD = "organizational";
    public static final String PROFILE_POOL_FIELD = "pool";
    public static final String PROFILE_SKILL_ASSIGNMENTS_FIELD
            = "profileSkillAssignments";
    /**
     * Holds "proficiencyLevel", the same value as PROFICIENCY_LEVEL_FIELD near the end of the
     * class.
     */
    public static final String PROFILE_PROFICIENCY_LEVEL_FIELD
            = "proficiencyLevel";

    //used in UserGroup Class
    public static final String ASSET_FINANCIAL_CATEGORIES_FIELD
            = "assetFinancialCategories";
    /**
     * Most of these UserGroup keys are plural collection names such as "portfolios" and
     * "genericProjects"; ASSIGNMENT_STATUS_FIELD is the singular exception.
     */
    public static final String ASSIGNMENT_STATUS_FIELD
            = "assignmentStatus";
    public static final String ATTRIBUTE_CATEGORIES_FIELD
            = "attributeCategories";
    public static final String CUSTOMFIELD_CATEGORIES_FIELD
            = "customFieldCategories";
    public static final String DELIVERABLE_RTFS_FIELD
            = "deliverableRtfs";
    public static final String DELIVERABLE_STATES_FIELD
            = "deliverableStates";
    public static final String GENERIC_PROJECTS_FIELD
            = "genericProjects";
    public static final String MILESTONE_RTFS_FIELD
            = "milestoneRtfs";
    /**
     * PORTFOLIOS_FIELD holds the plural "portfolios", while PORTFOLIO_FIELD in the user creation
     * group holds the singular.
     */
    public static final String PORTFOLIOS_FIELD
            = "portfolios";
    public static final String PROJECT_RTFS_FIELD
            = "projectRtfs";
    public static final String SCORECARD_FOLDERS_FIELD
            = "scorecardFolders";
    public static final String STATES_FIELD
            = "states";
    public static final String SUMMARY_TASK_RTFS_FIELD
            = "summaryTaskRtfs";
    public static final String TASK_RTFS_FIELD
            = "taskRtfs";
    public static final String TASK_STATES_FIELD
            = "taskStates";
    public static final String WORK_LOCATIONS_FIELD
            = "workLocations";
    public static final String WORK_PRODUCT_RTFS_FIELD
            = "workProductRtfs";

    //Used in UserGroup createUserGroup, updateUserGroup
    public static final String PROJECTS_FIELD = "projects";

    //used in user creation
    public static final String ACTION_SCORECARD_FIELD = "actionScorecard";
    /**
     * Repeats the value of ACTION_ATTR_ASGN_FIELD. The other attribute assignment constants in
     * this group likewise repeat their *_ATTR_ASGN_FIELD or *_ATTR_ASSGN_FIELD counterparts.
     */
    public static final String ACTION_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "actionAttributeAssignments";
    public static final String ASSIGNED_SCORECARDS_FIELD
            = "assignedScorecards";
    public static final String CHANGE_REQUEST_SCORECARD_FIELD
            = "changeRequestScorecard";
    public static final String CHANGE_REQUEST_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "changeRequestAttributeAssignments";
    public static final String DEFECT_SCORECARD_FIELD = "defectScorecard";
    public static final String DEFECT_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "defectAttributeAssignments";
    public static final String DELIVERABLE_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "deliverableAttributeAssignments";
    public static final String DOCUMENT_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "documentAttributeAssignments";
    public static final String FAVORITE_ACTIVITIES_FIELD = "favoriteActivities";
    public static final String ISSUE_SCORECARD_FIELD = "issueScorecard";
    public static final String ISSUE_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "issueAttributeAssignments";
    public static final String OPPORTUNITY_FIELD = "opportunity";
    public static final String ORGANIZATIONAL_ASSIGNMENTS_FIELD
            = "organizationalAssignments";
    public static final String PORTFOLIO_FIELD = "portfolio";
    /**
     * Holds "projectCostCenter" with a capital C, while PROJECT_COSTCENTER_FIELD holds
     * "projectCostcenter"; a case-sensitive match treats them as two keys.
     */
    public static final String PROJECT_COST_CENTER_FIELD = "projectCostCenter";
    public static final String PROJECT_IDENTIFIER_FIELD = "projectIdentifier";

    public static final String REQUIREMENT_SCORECARD_FIELD
            = "requirementScorecard";
    public static final String REQUIREMENT_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "requirementAttributeAssignments";
    public static final String RISK_SCORECARD_FIELD = "riskScorecard";
    public static final String RISK_ATTRIBUTE_ASSIGNMENTS
            = "riskAttributeAssignments";
    public static final String SERVICE_REQUEST_SCORECARD_FIELD
            = "serviceRequestScorecard";
    public static final String SERVICE_REQUEST_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "serviceRequestAttributeAssignments";
    public static final String TASK_ATTRIBUTE_ASSIGNMENTS_FIELD
            = "taskAttributeAssignments";
    public static final String WORKSHEET_FINANCIALS_FIELD
            = "worksheetFinancials";

    // used in WorkElement updateAssignmentChanges method
    public static final String CHILDREN_FIELD = "children";
    /**
     * Holds "actualDate", equal to SCHEDULE_DATE_ACTUAL_FIELD and to the prefix of the
     * actualDate.* paths.
     */
    public static final String ACTUAL_DATE_FIELD = "actualDate";

    // used in WorkElement createWorkElement
    public static final String ASSET_FIELD = "asset";

    /**
     * These validation constants are reused in many classes.
     * To validate entities having both work and doc only type attributes
     * For example:
     * WorkElement, Deliverable etc.
     */
    public static final String ATTRIBUTE_ASSIGNMENTS_FIELD
            = "attributeAssignments";

    // Used in WorkElement by updateWorkElement
    public static final String CONTAINING_PROJECT_FIELD
            = "containingProject";
    public static final String CUSTOM_FIELD_ASSIGNMENTS_FIELD
            = "customFieldAssignments";
    public static final String DEPENDENCIES_FIELD = "dependencies";
    public static final String DOCUMENT_FOLDER_FIELD = "documentFolder";
    public static final String LAST_MODIFIED_DATE_FIELD = "lastModifiedDate";
    public static final String MINUTES_PER_DAY_FIELD = "minutesPerDay";
    /**
     * PLAN_DATE_FIELD and PROPOSED_DATE_FIELD hold "planDate" and "proposedDate", the same
     * prefixes used by the schedule date blocks near the top.
     */
    public static final String PLAN_DATE_FIELD = "planDate";
    public static final String PREVIOUS_BASELINE_DATE_FIELD
            = "previousBaselineDate";
    public static final String PROPOSED_DATE_FIELD = "proposedDate";
    public static final String RTF_ASSIGNMENTS_FIELD = "rtfAssignments";

    // used while creating/updating ProjectVersion, summary task, milestone and task.
    public static final String SCOPE_ELEMENT_FIELD  = "scopeElement";

    public static final String STATUS_UPDATES_FIELD = "statusUpdates";
    public static final String TIME_CODE_ASSIGNMENTS_FIELD
            = "timeCodeAssignments";
    public static final String WBS_FINANCIALS_FIELD = "wbsFinancials";

    // Used in GenericProjectTemplate by createProjectFromTemplate
    // Also used in Portfolio by createPortfolio & updatePortfolio
    public static final String TEMPLATE_FIELD = "template";

    // Used in GenericProjectTemplate by updateProjectTemplate
    public static final String ASSIGNMENT_TYPE_FIELD = "assignmentType";
    /**
     * Repeats the value of PROJECT_CALENDAR_FIELD. CURRENCY_FIELD and ASSIGNMENT_TYPE_FIELD here
     * likewise repeat their PROJECT_-prefixed counterparts.
     */
    public static final String CALENDAR_FIELD = "calendar";
    public static final String CONTEXT_NAME_FIELD = "contextName";
    public static final String CURRENCY_FIELD = "currency";
    public static final String PROJECT_COSTCENTER_FIELD = "projectCostcenter";

    // used in Portfolio, Program, and Project classes
    // by createActivity, updateActivity, and deleteActivities
    public static final String ID_FIELD = "id";

    /**
     * Reconciliation constants
     */
    public static final String TEMPLATE_INPUT_FIELD = "inputObject";
    /**
     * The GENERICPROJECT_ prefix appears only in the Java names. The values,
     * "projectReconciliations" and "projectReconciliationStatus", share the stem
     * "projectReconciliation".
     */
    public static final String GENERICPROJECT_PROJECT_RECONDILIATIONS_FIELD = "projectReconciliations";
    public static final String GENERICPROJECT_PROJECT_RECONCILIATION_STATUS_FIELD  = "projectReconciliationStatus";

    public static final int WORKSHEETFINANCIAL_MIN_CHARGECODE = 4;
    
    // Used in ResourceProficiencyCategory for constructor

    public static final String PROFICIENCY_LEVEL_FIELD = "proficiencyLevel";

    //Used in ResourceTaskAssignment for schedule date fields

    public static final String SCHEDULE_DATE_DAYS_FIELD = "days";
    /**
     * These bare sub-keys are the suffixes of the dotted schedule paths near the top: "planDate" +
     * "." + "finishDate" gives "planDate.finishDate". Changing one here leaves those literal paths
     * as they are.
     */
    public static final String SCHEDULE_DATE_DURATION_IN_MINUTES_FIELD
            = "durationInMinutes";
    public static final String SCHEDULE_DATE_FINISH_DATE_FIELD = "finishDate";
    public static final String SCHEDULE_DATE_HOURS_FIELD = "hours";
    public static final String SCHEDULE_DATE_START_DATE_FIELD = "startDate";
    /**
     * workHours completes the six sub-keys, and each dotted schedule block at the top uses all
     * six.
     */
    public static final String SCHEDULE_DATE_WORK_HOURS_FIELD = "workHours";

    /**
     * used during instantiation for DefaultTaskDisplay
     */
    public static final String CONTOUR_FIELD = "contour";
}
