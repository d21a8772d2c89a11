package com.ibm.rpm.wbs.constants;

/**
 * Constant strings pertaining to validation.<br/>
 */
public class ValidationConstants {
    /**
     * Parent
     */
    public static final String PARENT                                           = "parent";
    /**
     * Name field
     */
    public static final String NAME_FIELD                                       = "name";
    /**
     * State field
     */
    public static final String STATE_FIELD                                      = "state";
    /**
     * Percent duration completed
     */
    public static final String PERCENT_DURATION_COMPLETED_FIELD                 = "percentDurationCompleted";
    /**
     * Estimated finish date field name
     */
    public static final String ESTIMATED_FINISH_DATE_FIELD                      = "estimatedFinishDate";
    /**
     * Estimated start date field name
     */
    public static final String ESTIMATED_START_DATE_FIELD                       = "estimatedStartDate";
    /**
     * Rank
     */
    public static final String RANK_FIELD                                       = "rank";
    /**
     * External id field name
     */
    public static final String EXTERNAL_ID_FIELD                                = "externalID";
    /**
     * Reference number field name
     */
    public static final String REFERENCE_NUMBER_FIELD                           = "referenceNumber";
    /**
     * Resource task assignments field name
     */
    public static final String RESOURCE_TASK_ASSIGNMENTS_FIELD                  = "resourceTaskAssignments";
    /**
     * Asset code field name
     */
    public static final String ASSET_CODE_FIELD                                 = "assetCode";
    /**
     * Asset field name
     */
    public static final String ASSET_FIELD                                      = "asset";
    /**
     * Published field name
     */
    public static final String PUBLISHED_FIELD                                  = "published";

    /**
     * Time code 1 field
     */
    public static final String TIME_CODE1_FIELD                                 = "timeCode1";
    /**
     * Time code 2 field
     */
    public static final String TIME_CODE2_FIELD                                 = "timeCode2";

    /********************************************************************
     * Task Assignment Accept/Reject
     ********************************************************************/
    /*
      Constant for accept.
      */
    public static final String ACCEPT_TASK_ASSIGNMENT                           = "accept";

    /*
      Constant for reject.
      */
    public static final String REJECT_TASK_ASSIGNMENT                           = "reject";

    /*
      Constant for accept task assignment changes methodName.
     */
    public static final String ACCEPT_TASK_ASSIGNMENT_METHOD                    = "acceptTaskAssignmentChanges";

    /*
      Constant for reject task assignment changes methodName.
     */
    public static final String REJECT_TASK_ASSIGNMENT_METHOD                    = "rejectTaskAssignmentChanges";
    /*
      Constant for the list of EETC task assignments to accept.
      */
    public static final String ACCEPT_EETC_ARG                                  = "acceptEETC";
    /*
      Constant for the list of EETC task assignments to reject.
    */
    public static final String REJECT_EETC_ARG                                  = "rejectEETC";
    /*
      Constant for the list of forecast dates task assignments to accept.
      */
    public static final String ACCEPT_FORECAST_DATES_ARG                        = "acceptForecastDates";
    /*
      Constant for the list of forecast dates task assignments to reject.
      */
    public static final String REJECT_FORECAST_DATES_ARG                        = "rejectForecastDates";
    /*
      Constant for the forecast date parameter.
      */
    public static final String FORECAST_DATE_ARG                                = "forecastDate";


    /*****************************************************************************
     * Schedule Dates validation constants.
     ****************************************************************************/
    /**
     * actual date field
     */
    public static final String SCHEDULE_DATE_ACTUAL_FIELD                       = "actualDate";
    /**
     * Actual start date scheduleDate field
     */
    public static final String SCHEDULE_DATE_ACTUAL_START_FIELD                 = "actualDate.startDate";
    /**
     * Actual finish date scheduleDate field
     */
    public static final String SCHEDULE_DATE_ACTUAL_FINISH_FIELD                = "actualDate.finishDate";
    /**
     * Actual days scheduleDate field
     */
    public static final String SCHEDULE_DATE_ACTUAL_DAYS_FIELD                  = "actualDate.days";
    /**
     * Actual hours scheduleDate field
     */
    public static final String SCHEDULE_DATE_ACTUAL_HOURS_FIELD                 = "actualDate.hours";
    /**
     * Actual duration scheduleDate field
     */
    public static final String SCHEDULE_DATE_ACTUAL_DURATION_FIELD              = "actualDate.durationInMinutes";
    /**
     * Actual work hours scheduleDate field
     */
    public static final String SCHEDULE_DATE_ACTUAL_WORK_HOURS_FIELD            = "actualDate.workHours";

    /**
     * Plan date field
     */
    public static final String SCHEDULE_DATE_PLAN_FIELD                         = "planDate";
    /**
     * plan start date scheduleDate field
     */
    public static final String SCHEDULE_DATE_PLAN_START_FIELD                   = "planDate.startDate";
    /**
     * Plan finish date scheduleDate field
     */
    public static final String SCHEDULE_DATE_PLAN_FINISH_FIELD                  = "planDate.finishDate";
    /**
     * Plan days scheduleDate field
     */
    public static final String SCHEDULE_DATE_PLAN_DAYS_FIELD                    = "planDate.days";
    /**
     * Plan hours scheduleDate field
     */
    public static final String SCHEDULE_DATE_PLAN_HOURS_FIELD                   = "planDate.hours";
    /**
     * Plan duration scheduleDate field
     */
    public static final String SCHEDULE_DATE_PLAN_DURATION_FIELD                = "planDate.durationInMinutes";
    /**
     * Plan work hours scheduleDate field
     */
    public static final String SCHEDULE_DATE_PLAN_WORK_HOURS_FIELD              = "planDate.workHours";

    /**
     * Proposed date field
     */
    public static final String SCHEDULE_DATE_PROPOSED_FIELD                     = "proposedDate";
    /**
     * Proposed start date scheduleDate field
     */
    public static final String SCHEDULE_DATE_PROPOSED_START_FIELD               = "proposedDate.startDate";
    /**
     * Proposed finish date scheduleDate field
     */
    public static final String SCHEDULE_DATE_PROPOSED_FINISH_FIELD              = "proposedDate.finishDate";
    /**
     * Proposed days scheduleDate field
     */
    public static final String SCHEDULE_DATE_PROPOSED_DAYS_FIELD                = "proposedDate.days";
    /**
     * Proposed hours scheduleDate field
     */
    public static final String SCHEDULE_DATE_PROPOSED_HOURS_FIELD               = "proposedDate.hours";
    /**
     * Proposed duration scheduleDate field
     */
    public static final String SCHEDULE_DATE_PROPOSED_DURATION_FIELD            = "proposedDate.durationInMinutes";
    /**
     * Proposed work hours scheduleDate field
     */
    public static final String SCHEDULE_DATE_PROPOSED_WORK_HOURS_FIELD          = "proposedDate.workHours";

    /**
     * Forecast date field
     */
    public static final String SCHEDULE_DATE_FORECAST_FIELD                     = "forecastDate";
    /**
     * Forecast start date scheduleDate field
     */
    public static final String SCHEDULE_DATE_FORECAST_START_FIELD               = "forecastDate.startDate";
    /**
     * Forecast finish date scheduleDate field
     */
    public static final String SCHEDULE_DATE_FORECAST_FINISH_FIELD              = "forecastDate.finishDate";
    /**
     * Forecast days scheduleDate field
     */
    public static final String SCHEDULE_DATE_FORECAST_DAYS_FIELD                = "forecastDate.days";
    /**
     * Forecast hours scheduleDate field
     */
    public static final String SCHEDULE_DATE_FORECAST_HOURS_FIELD               = "forecastDate.hours";
    /**
     * Forecast duration scheduleDate field
     */
    public static final String SCHEDULE_DATE_FORECAST_DURATION_FIELD            = "forecastDate.durationInMinutes";
    /**
     * Forecast work hours scheduleDate field
     */
    public static final String SCHEDULE_DATE_FORECAST_WORK_HOURS_FIELD          = "forecastDate.workHours";

    /**
     * Minimum value for the percent duration completed field.
     */
    public static final double PERCENT_DURATION_COMPLETED_MIN                   = 0.0;

    /**
     * Maximum value for the percent duration completed field.
     */
    public static final double PERCENT_DURATION_COMPLETED_MAX                   = 100.0;

    /**
     * Maximum character for the project reference number field.
     */
    public static final int PROJECT_REFERENCE_NUMBER_CHARACTER_LIMIT            = 19;
    /**
     * Maximum character for the project activity reference number field.
     */
    public static final int PROJECT_ACTIVITY_REFERENCE_NUMBER_CHARACTER_LIMIT   = 50;
    /**
     * Maximum character for the project name field.
     */
    public static final int PROJECT_NAME_CHARACTER_LIMIT                        = 240;
    /**
     * Maximum character for the portfolio name field.
     */
    public static final int PORTFOLIO_NAME_CHARACTER_LIMIT                      = 240;
    /**
     * Maximum character for the project activity name field.
     */
    public static final int PROJECT_ACTIVITY_NAME_CHARACTER_LIMIT               = 255;
    /**
     * Maximum character for the work element external ID field.
     */
    public static final int EXTERNAL_ID_CHARACTER_LIMIT                         = 50;
    /**
     * Rank min value
     */
    public static final int RANK_MIN                                            = 0;
    /**
     * Rank max value
     */
    public static final int RANK_MAX                                            = 1000;

    /**************************************************************************************
     * Project Validation constants.
     *************************************************************************************/
    /**
     * Assignment type field
     */
    public static final String PROJECT_ASSIGNMENT_TYPE_FIELD                    = "assignmentType";
    /**
     * Calendar field
     */
    public static final String PROJECT_CALENDAR_FIELD                           = "calendar";
    /**
     * Currency field
     */
    public static final String PROJECT_CURRENCY_FIELD                           = "currency";
    /**
     * Default project field
     */
    public static final String DEFAULT_PROJECT_FIELD                            = "defaultProject";
    /**
     * Action attribute assignments
     */
    public static final String ACTION_ATTR_ASGN_FIELD                           = "actionAttributeAssignments";
    /**
     * Change request attribute assignments
     */
    public static final String CHANGE_REQUEST_ATTR_ASGN_FIELD                   = "changeRequestAttributeAssignments";
    /**
     * Defect attribute assignments
     */
    public static final String DEFECT_ATTR_ASSGN_FIELD                          = "defectAttributeAssignments";
    /**
     * Deliverable attribute assignments
     */
    public static final String DELIVERABLE_ATTR_ASGN_FIELD                      = "deliverableAttributeAssignments";
    /**
     * Document attribute assignments
     */
    public static final String DOCUMENT_ATTR_ASGN_FIELD                         = "documentAttributeAssignments";
    /**
     * Issue attribute assignments
     */
    public static final String ISSUE_ATTR_ASGN_FIELD                            = "issueAttributeAssignments";
    /**
     * Requirement attribute assignments
     */
    public static final String REQUIREMENT_ATTR_ASGN_FIELD                      = "requirementAttributeAssignments";
    /**
     * Risk attribute assignments
     */
    public static final String RISK_ATTR_ASGN_FIELD                             = "riskAttributeAssignments";
    /**
     * Service request attribute assignments
     */
    public static final String SERVICE_REQUEST_ATTR_ASGN_FIELD                  = "serviceRequestAttributeAssignments";
    /**
     * Task attribute assignments
     */
    public static final String TASK_ATTR_ASGN_FIELD                             = "taskAttributeAssignments";


    /**************************************************************************************
     * Element Dependency Validation constants.
     *************************************************************************************/
    /**
     * Amount field
     */
    public static final String ELEMENT_DEPENDENCY_AMOUNT_FIELD                  = "amount";
    /**
     * Dependency type field
     */
    public static final String ELEMENT_DEPENDENCY_TYPE_FIELD                    = "dependencyType";
    /**
     * Lead lag type field
     */
    public static final String ELEMENT_DEPENDENCY_LEAD_LAG_FIELD                = "leadlagType";
    /**
     * Unit type field
     */
    public static final String ELEMENT_DEPENDENCY_UNIT_TYPE_FIELD               = "unitType";
    /**
     * Amount minimum value
     */
    public static final double ELEMENT_DEPENDENCY_AMOUNT_MIN                    = 0.0;
    /**
     * Amount maximum value
     */
    public static final double ELEMENT_DEPENDENCY_AMOUNT_MAX                    = 999;
    /**************************************************************************************
     * Portfolio Project Detail Validation constants.
     *************************************************************************************/
    /**
     * Benefit begins months field
     */
    public static final String BENEFIT_BEGINS_MONTHS_FIELD                      = "benefitBeginsMonths";
    /**
     * Benefit duration months field
     */
    public static final String BENEFIT_DURATION_MONTHS_FIELD                    = "benefitDurationMonths";
    /**
     * Contact number field
     */
    public static final String CONTACT_NUMBER_FIELD                             = "contactNumber";
    /**
     * Contact type field
     */
    public static final String CONTACT_TYPE_FIELD                               = "contactType";
    /**
     * Customer number field
     */
    public static final String CUSTOMER_NUMBER_FIELD                            = "customerNumber";
    /**
     * External client field
     */
    public static final String EXTERNAL_CLIENT_FIELD                            = "externalClient";
    /**
     * Opportunity owner field
     */
    public static final String OPPORTUNITY_OWNER_FIELD                          = "opportunityOwner";
    /**
     * Opportunity tracking number field
     */
    public static final String OPPORTUNITY_TRACKING_NUMBER_FIELD                = "opportunityTrackingNumber";
    /**
     * Order of magnitude cost field
     */
    public static final String ORDER_OF_MAGNITUDE_COST_FIELD                    = "orderOfMagnitudeCost";
    /**
     * Order of magnitude benefit field
     */
    public static final String ORDER_OF_MAGNITUDE_REVENUE_BENEFITS_FIELD        = "orderOfMagnitudeRevenueBenefits";
    /**
     * Order of magnitude GP field
     */
    public static final String ORDER_OF_MAGNITUDE_GP_SAVINGS_PERCENT            = "orderOfMagnitudeGPSavingsPercent";
    /**
     * Probability percent field
     */
    public static final String PROBABILITY_PERCENT_FIELD                        = "probabilityPercent";
    /**
     * Benefit begins months minimum value
     */
    public static final int BENEFIT_BEGINS_MONTHS_MIN                           = 0;
    /**
     * Benefit begins months maximum value
     */
    public static final int BENEFIT_BEGINS_MONTHS_MAX                           = 200;
    /**
     * Benefit duration months minimum value
     */
    public static final int BENEFIT_DURATION_MONTHS_MIN                         = 0;
    /**
     * Benefit duration months maximum value
     */
    public static final int BENEFIT_DURATION_MONTHS_MAX                         = 200;
    /**
     * Contact number maximum length
     */
    public static final int CONTACT_NUMBER_CHARACTER_LIMIT                      = 100;
    /**
     * Contact type maximum length
     */
    public static final int CONTACT_TYPE_CHARACTER_LIMIT                        = 100;
    /**
     * Customer number maximum length
     */
    public static final int CUSTOMER_NUMBER_CHARACTER_LIMIT                     = 100;
    /**
     * External client maximum length
     */
    public static final int EXTERNAL_CLIENT_CHARACTER_LIMIT                     = 50;
    /**
     * Opportunity owner maximum length
     */
    public static final int OPPORTUNITY_OWNER_CHARACTER_LIMIT                   = 255;
    /**
     * Opportunity tracking number maximum length
     */
    public static final int OPPORTUNITY_TRACKING_NUMBER_CHARACTER_LIMIT         = 255;
    /**
     * Order of magnitude cost minimum value
     */
    public static final double ORDER_OF_MAGNITUDE_COST_MIN                      = 0.0;
    /**
     * Order of magnitude cost maximum value
     */
    public static final double ORDER_OF_MAGNITUDE_COST_MAX                      = 9999999999999.99;
    /**
     * Order of magnitude benefit minimum value
     */
    public static final double ORDER_OF_MAGNITUDE_REVENUE_BENEFITS_MIN          = 0.0;
    /**
     * Order of magnitude benefit maximum value
     */
    public static final double ORDER_OF_MAGNITUDE_REVENUE_BENEFITS_MAX          = 9999999999999.99;
    /**
     * Probability percent minimum value
     */
    public static final int PROBABILITY_PERCENT_MIN                             = 0;
    /**
     * Probability percent maximum value
     */
    public static final int PROBABILITY_PERCENT_MAX                             = 100;


    /**************************************************************************************
     * TaskAssignment Validation constants.
     *************************************************************************************/
    /**
     * Actual work field
     */
    public static final String ACTUAL_WORK_FIELD                                = "actualWork";
    /**
     * Baseline finish date field
     */
    public static final String BASELINE_FINISH_DATE_FIELD                       = "baselineFinishDate";
    /**
     * Baseline start date field
     */
    public static final String BASELINE_START_DATE_FIELD                        = "baselineStartDate";
    /**
     * Baseline work field
     */
    public static final String BASELINE_WORK_FIELD                              = "baselineWork";
    /**
     * Baseline date field
     */
    public static final String BASELINE_DATE_FIELD                              = "baselineDate";
    /**
     * Initial Baseline date field
     */
    public static final String INITIAL_BASELINE_DATE_FIELD                      = "initialbaselineDate";
    /**
     * Leveled finish date field
     */
    public static final String CALCULATED_LEVELED_FINISH_DATE_FIELD             = "calculatedLeveledFinishDate";
    /**
     * Leveled start date field
     */
    public static final String CALCULATED_LEVELED_START_DATE_FIELD              = "calculatedLeveledStartDate";
    /**
     * Leveled work field
     */
    public static final String CALCULATED_LEVELED_WORK_FIELD                    = "calculatedLeveledWork";
    /**
     * Cost per hour field
     */
    public static final String COST_PER_HOUR_FIELD                              = "costPerHour";
    /**
     * Days of delay field
     */
    public static final String DAYS_OF_DELAY_FIELD                              = "daysOfDelay";
    /**
     * Default labor field
     */
    public static final String DEFAULT_LABOR_FIELD                              = "defaultLabor";
    /**
     * Expected date field
     */
    public static final String EXPECTED_DATE_FIELD                              = "expectedDate";
    /**
     * Expected finish date field
     */
    public static final String EXPECTED_FINISH_DATE_FIELD                       = "expectedFinishDate";
    /**
     * Expected start date field
     */
    public static final String EXPECTED_START_DATE_FIELD                        = "expectedStartDate";
    /**
     * Expected work field
     */
    public static final String EXPECTED_WORK_FIELD                              = "expectedWork";
    /**
     * Forecast finish date field
     */
    public static final String FORECAST_FINISH_DATE_FIELD                       = "forecastFinishDate";
    /**
     * Forecast start date field
     */
    public static final String FORECAST_START_DATE_FIELD                        = "forecastStartDate";

    /**
     * Forecast date field
     */
    public static final String FORECAST_DATE_FIELD                              = "forecastDate";
    /**
     * Actual finish date field
     */
    public static final String ACTUAL_FINISH_DATE_FIELD                         = "actualFinishDate";
    /**
     * Actual start date field
     */
    public static final String ACTUAL_START_DATE_FIELD                          = "actualStartDate";

    /**
     * Assignment finish date field
     */
    public static final String ASSIGNMENT_FINISH_DATE_FIELD                     = "assignmentFinishDate";
    /**
     * Assignment start date field
     */
    public static final String ASSIGNMENT_START_DATE_FIELD                      = "assignmentStartDate";
    /**
     * Estimated time to complete field
     */
    public static final String EETC_HOURS_FIELD                                 = "EETCHours";
    /**
     * Percentage complete field
     */
    public static final String PERCENTAGE_COMPLETE_FIELD                        = "percentageComplete";
    /**
     * Percentage duration complete field
     */
    public static final String PERCENTAGE_DURATION_COMPLETE_FIELD               = "percentageDurationComplete";
    /**
     * Percentage rate field
     */
    public static final String PERCENTAGE_RATE_ADJUSTMENT_FIELD                 = "percentageRateAdjustment";
    /**
     * Percentage work field
     */
    public static final String PERCENTAGE_WORK_FIELD                            = "percentageWork";
    /**
     * Selling rate field
     */
    public static final String SELLING_RATE_PER_HOUR_FIELD                      = "sellingRatePerHour";
    /**
     * Special cost per hour field
     */
    public static final String SPECIAL_COST_PER_HOUR_FIELD                      = "specialCostPerHour";
    /**
     * Special selling rate per hour field
     */
    public static final String SPECIAL_SELLING_RATE_PER_HOUR_FIELD              = "specialSellingRatePerHour";
    /**
     * Units percentage field
     */
    public static final String UNITS_PERCENTAGE_FIELD                           = "unitsPercentage";
    /**
     * Billable field
     */
    public static final String BILLABLE_FIELD                                   = "billable";
    /**
     * Cost labor code field
     */
    public static final String COST_LABOR_CODE_FIELD                            = "costLaborCode";
    /**
     * Resource availability in hours
     */
    public static final String RESOURCE_AVAILABLE_HOURS                         = "the number of hours for which the resource is available";
    /**
     * Remaining hours field
     */
    public static final String REMAINING_HOURS_FIELD                            = "remainingHours";
    /**
     * Last schedule work field
     */
    public static final String LAST_SCHEDULE_WORK_FIELD                         = "lastScheduleWork";


    /**
     * Actual work min value
     */
    public static final double ACTUAL_WORK_MIN                                  = 0.0;
    /**
     * Actual work max value
     */
    public static final double ACTUAL_WORK_MAX                                  = 9000.0;
    /**
     * Cost per hour min value
     */
    public static final double COST_PER_HOUR_MIN                                = 0.0;
    /**
     * Cost per hour max value
     */
    public static final double COST_PER_HOUR_MAX                                = 9999999999999.99;
    /**
     * Percentage complete min value
     */
    public static final double PERCENTAGE_COMPLETE_MIN                          = 0.0;
    /**
     * Percentage complete max value
     */
    public static final double PERCENTAGE_COMPLETE_MAX                          = 100.0;
    /**
     * Percentage rate min value
     */
    public static final int PERCENTAGE_RATE_ADJUSTMENT_MIN                      = 0;
    /**
     * Percentage rate max value
     */
    public static final int PERCENTAGE_RATE_ADJUSTMENT_MAX                      = 100;
    /**
     * Percentage work min value
     */
    public static final double PERCENTAGE_WORK_MIN                              = 0.0;
    /**
     * Percentage work max value
     */
    public static final double PERCENTAGE_WORK_MAX                              = 100.0;
    /**
     * Selling rate per hour min value
     */
    public static final double SELLING_RATE_PER_HOUR_MIN                        = 0.0;
    /**
     * Selling rate per hour max value
     */
    public static final double SELLING_RATE_PER_HOUR_MAX                        = 9999999999999.99;
    /**
     * Special cost per hour min value
     */
    public static final double SPECIAL_COST_PER_HOUR_MIN                        = 0.0;
    /**
     * Special cost per hour max value
     */
    public static final double SPECIAL_COST_PER_HOUR_MAX                        = 9999999999999.99;
    /**
     * Special selling rate per hour min value
     */
    public static final double SPECIAL_SELLING_RATE_PER_HOUR_MIN                = 0.0;
    /**
     * Special selling rate per hour max value
     */
    public static final double SPECIAL_SELLING_RATE_PER_HOUR_MAX                = 9999999999999.99;
    /**
     * Units percentage min value
     */
    public static final double UNITS_PERCENTAGE_MIN                             = 0.0;
    /**
     * Units percentage max value
     */
    public static final double UNITS_PERCENTAGE_MAX                             = 999999.99;
    /**
     * Days of delay min value
     */
    public static final int DAYS_OF_DELAY_MIN                                   = 0;
    /**
     * Days of delay max value
     */
    public static final int DAYS_OF_DELAY_MAX                                   = 2000;

    /**
     * Constant representing the invalid conditional value
     */
    public static final int EETC_HOURS_INVALID_CONDITIONAL                      = 0;


    /**************************************************************************************
     * Constraint Validation constants.
     *************************************************************************************/
    /**
     * Constraint type field
     */
    public static final String CONSTRAINT_TYPE_FIELD                            = "type";

    /**************************************************************************************
     * Resource Assignment Adapter Validation constants.
     *************************************************************************************/
    /**
     * Organizational field
     */
    public static final String ORGANIZATIONAL_FIELD                             = "organizational";

    /**
     * Resource field
     */
    public static final String RESOURCE_FIELD                                   = "resource";

    /**
     * Profile field
     */
    public static final String PROFILE_FIELD                                    = "profile";

    /**
     * Security role field
     */
    public static final String SECURITY_ROLE_FIELD                              = "securityRole";

    /**
     * Task assignment field
     */
    public static final String TASK_ASSIGNMENT_FIELD                            = "taskAssignment";
    /**
     * Resource type field
     */
    public static final String RESOURCE_TYPE_FIELD                              = "resourceType";
    /**
     * Profile competency assignments field
     */
    public static final String PROFILE_COMPETENCY_ASSIGNMENTS_FIELD             = "profileCompetencyAssignments";
    /**
     * Unparameterized resource type error message for Project grandparents - "- the project
     * associated with the ResourceTaskAssignment's WorkElement parent"
     */
    public static final String PROFILE_GRANDPARENT_PROJECT                      =
        "- the project associated with the ResourceTaskAssignment's WorkElement parent";
    /**
     * Unparameterized resource type error message for generic grandparents  - "- the WorkElement
     * parent of the ResourceTaskAssignment"
     */
    public static final String PROFILE_GRANDPARENT                              =
        "- the WorkElement parent of the ResourceTaskAssignment";
    /**
     * Profile name field
     */
    public static final String PROFILE_NAME_FIELD                               = "profileName";

    /**************************************************************************************
     * Sync Resource Adapter Validation constants.
     *************************************************************************************/

    /**
     * Asset financial categories field
     */
    public static final String ASSET_FINANCIAL_CATEGORIES_FIELD                 = "assetfinancialcategories";
    /**
     * Assignment Status field
     */
    public static final String ASSIGNMENT_STATUS_FIELD                          = "assignmentstatus";
    /**
     * Attribute Categories field
     */
    public static final String ATTRIBUTE_CATEGORIES_FIELD                       = "attributecategories";
    /**
     * Custom field categories
     */
    public static final String CUSTOMFIELD_CATEGORIES_FIELD                     = "customfieldcategories";
    /**
     * Deliverable record type field
     */
    public static final String DELIVERABLE_RTFS_FIELD                           = "deliverablertfs";
    /**
     * Deliverable states field
     */
    public static final String DELIVERABLE_STATES_FIELD                         = "deliverablestates";
    /**
     * Generic Projects field
     */
    public static final String GENERIC_PROJECTS_FIELD                           = "genericprojects";
    /**
     * Milestone record type field
     */
    public static final String MILESTONE_RTFS_FIELD                             = "milestonertfs";

    /**
     * Portfolios field
     */
    public static final String PORTFOLIOS_FIELD                                 = "portfolios";
    /**
     * Project record type field
     */
    public static final String PROJECT_RTFS_FIELD                               = "projectrtfs";
    /**
     * Scorecard folders field
     */
    public static final String SCORECARD_FOLDERS_FIELD                          = "scorecardfolders";
    /**
     * States field
     */
    public static final String STATES_FIELD                                     = "states";
    /**
     * Summary task record type field
     */
    public static final String SUMMARY_TASK_RTFS_FIELD                          = "summarytaskrtfs";
    /**
     * Task record type field
     */
    public static final String TASK_RTFS_FIELD                                  = "taskrtfs";

    /**
     * Task states field
     */
    public static final String TASK_STATES_FIELD                                = "taskstates";

    /**
     * Work locations field
     */
    public static final String WORK_LOCATIONS_FIELD                             = "worklocations";

    /**
     * Work product record type field
     */
    public static final String WORK_PRODUCT_RTFS_FIELD                          = "workproductrtfs";

    /**************************************************************************************
     * Deliverable Definition Validation constants.
     *************************************************************************************/

    /**
     * Action assigned scorecards field
     */
    public static final String ACTION_ASSIGNED_SCORECARDS_FIELD                 = "actionAssignedScorecards";
    /**
     * Assigned scorecards field
     */
    public static final String ASSIGNED_SCORECARDS_FIELD                        = "assignedScorecards";
    /**
     * Assignment type
     */
    public static final String ASSIGNMENT_TYPE_FIELD                            = "assignmentType";
    /**
     * Calendar field
     */
    public static final String CALENDAR_FIELD                                   = "calendar";
    /**
     * Changed request assigned scorecards field
     */
    public static final String CHANGED_REQUEST_ASSIGNED_SCORECARDS_FIELD
                                                                                = "changedRequestAssignedScorecards";
    /**
     * Currency field
     */
    public static final String CURRENCY_FIELD                                   = "currency";
    /**
     * Defect assigned scorecards field
     */
    public static final String DEFECT_ASSIGNED_SCORECARDS_FIELD                 = "defectAssignedScorecardS";
    /**
     * Favorite activities field
     */
    public static final String FAVORITE_ACTIVITIES_FIELD                        = "favoriteActivities";
    /**
     * Issue assigned scorecards field
     */
    public static final String ISSUE_ASSIGNED_SCORECARDS_FIELD                  = "issueAssignedScorecards";
    /**
     * Opportunity field
     */
    public static final String OPPORTUNITY_FIELD                                = "opportunity";
    /**
     * Project cost center field
     */
    public static final String PROJECT_COSTCENTER_FIELD                         = "projectCostcenter";
    /**
     * Requirement assigned scorecards field
     */
    public static final String REQUIREMENT_ASSIGNED_SCORECARDS_FIELD
                                                                                = "requirementAssignedScorecards";
    /**
     * Risk assigned scorecards field
     */
    public static final String RISK_ASSIGNED_SCORECARDS_FIELD                   = "riskAssignedScorecards";
    /**
     * Service request assigned scorecards field
     */
    public static final String SERVICE_REQUEST_ASSIGNED_SCORECARDS_FIELD
                                                                                = "serviceRequestAssignedScorecards";

    /**************************************************************************************
     * Deliverable Validation constants.
     *************************************************************************************/

    /**
     * Containing project field
     */
    public static final String CONTAINING_PROJECT_FIELD                         = "containingProject";
    /**
     * Context name field
     */
    public static final String CONTEXT_NAME_FIELD                               = "contextName";
    /**
     * Document folder field
     */
    public static final String DOCUMENT_FOLDER_FIELD                            = "documentFolder";

    /**************************************************************************************
     * Project Baseline Validation constants.
     *************************************************************************************/
    /**
     * Last modified field name
     */
    public static final String LAST_MODIFIED_DATE_FIELD                         = "lastModifiedDate";
    /**
     * Minutes per day field name
     */
    public static final String MINUTES_PER_DAY_FIELD                            = "minutesPerDay";
    /**
     * Plan date field name
     */
    public static final String PLAN_DATE_FIELD                                  = "planDateField";
    /**
     * Previous baseline date field name
     */
    public static final String PREVIOUS_BASELINE_DATE_FIELD                     = "previousBaselineDate";
    /**
     * Project identifier field name
     */
    public static final String PROJECT_IDENTIFIER_FIELD                         = "projectIdentifier";
    /**
     * Proposed date field name
     */
    public static final String PROPOSED_DATE_FIELD                              = "proposedDate";
    /**
     * Scope element field name
     */
    public static final String SCOPE_ELEMENT_FIELD                              = "scopeElement";
    /**
     * Template field name
     */
    public static final String TEMPLATE_FIELD                                   = "template";

    /**
     * Identifier field
     */
    public static final String ID_FIELD                                         = "id";

}
