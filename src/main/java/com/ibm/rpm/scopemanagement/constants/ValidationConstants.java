/*
 * Holds the numeric bounds and field-name strings for scope management validation as public static
 * members of one class with no methods. The int and double pairs ending in _MIN and _MAX give
 * lower and upper limits. The String constants give field names, including dotted paths built for
 * four schedule date groups. Every member except RISKMATRIX_VALUES is a compile-time constant,
 * which the compiler copies into each class that reads it, so changing a value requires
 * recompiling those classes too. RISKMATRIX_VALUES is a list that the static block fills once,
 * when the class is initialized.
 */
package com.ibm.rpm.scopemanagement.constants;

import java.util.ArrayList;

/**
 * The type ValidationConstants for scopemanagement package.
 */
public class ValidationConstants {
   
    /**
     * The ScopeManagement Constant.
     */
    public static final int SCOPEMANAGEMENT_NESTINGLEVEL_MAX = 30;
        
    /**
     * The ABSTRACTSCOPETASK_NAME Constants.
     */
    public static final int NAME_MIN = 1;
    /**
     * NAME_MIN and NAME_MAX form one pair of bounds. With a minimum of 1, the smallest accepted
     * value is one rather than zero, so a check against this pair rejects zero.
     */
    public static final int NAME_MAX = 255;
    /**
     * Plain field-name strings, such as NAME_WBSPARENT and NAME_PROJECT, sit beside the numeric
     * bounds. NAME_PROJECT has the same text as SCOPEELEMENT_PROJECT_FIELD further down.
     */
    public static final String NAME_WBSPARENT = "wbsParent"; //$NON-NLS-1$
    
    public static final String NAME_PROJECT = "project"; //$NON-NLS-1$
    
    public static final String ELEMENT_SECURITY_TYPE = "elementSecurityType"; //$NON-NLS-1$
    

    /**
     * The ABSTRACTSCOPEELEMENT Constants.
     */    
    public static final int PRIORITY_MIN = 0;
    /**
     * PRIORITY_MIN and PRIORITY_MAX allow 0 up to 10000. MITIGATIONFACTOR_PRIORITY_MAX below stops
     * at 9999, so the two priority pairs are not interchangeable.
     */
    public static final int PRIORITY_MAX = 10000;
    
    public static final int NUMBEROFTIMESREASSIGNED_MIN = 0;
    /**
     * The upper bound 9999 is the largest four-digit number, while the lower bound of 0 allows an
     * element that was never reassigned.
     */
    public static final int NUMBEROFTIMESREASSIGNED_MAX = 9999;
    
    /**
     * The same two strings appear again under the ABSTRACTREQUEST_ and ISSUE_ prefixes.
     * RISK_OCCURE_DATE_TIME_FIELD repeats the second one. Java interns constant strings, so these
     * duplicates are the same String object and compare equal with both == and equals.
     */
    public static final String NUMBER_TIMES_REASSIGNED_FIELD = "numberTimesReassigned"; //$NON-NLS-1$        
    public static final String OCCURED_DATE_TIME_FIELD = "occuredDateTime"; //$NON-NLS-1$        


    /**
     * The ABSTRACTSCOPEELEMENT Constants.
     */
    public static final int APPROVED_BY_NAME_MAX = 100;
    /**
     * These are single upper bounds with no matching _MIN constant in this class, unlike the
     * neighbouring RANK pair.
     */
    public static final int EXTERNALREFERENCENUMBER_MAX = 32;
    
    public static final int RANK_MIN = 0;
    /**
     * RANK_MIN and RANK_MAX allow 0 through 1000. They are ints, so a rank held as a long or
     * double must be converted before it is compared with them.
     */
    public static final int RANK_MAX = 1000;
    

    
    /**
     * The FIELD Constants.
     */
    public static final String TEMPLATE_INPUT_FIELD = "inputObject"; //$NON-NLS-1$        
    /**
     * TEMPLATE_INPUT_FIELD and TEMPLATE_FIELD are the two field names listed under the template
     * heading. Neither has a numeric bound here.
     */
    public static final String TEMPLATE_FIELD = "scopeElementTemplate"; //$NON-NLS-1$   
    
        
    /**
     * The FIELD name constants.
     */
    public static final String APPROVED_COST_BENEFITS_FIELD = "approvedCostBenefits"; //$NON-NLS-1$    
    /**
     * Each unprefixed field name from here to TARGET_DATE_FIELD has a prefixed twin under
     * ABSTRACTSCOPE_ further down, and most twins hold identical text.
     */
    public static final String RISK_MATRIX_FIELD = "riskMatrix"; //$NON-NLS-1$      
    public static final String APPROVED_BY_DATE_FIELD = "approvedByDate"; //$NON-NLS-1$    
    public static final String APPROVED_BY_NAME_FIELD = "approvedByName"; //$NON-NLS-1$    
    public static final String APPROVED_DATE_FIELD = "approvedDate"; //$NON-NLS-1$     
    public static final String ASSET_CODE_FIELD = "assetCode"; //$NON-NLS-1$    
    public static final String ASSET_FIELD = "asset"; //$NON-NLS-1$        
    /**
     * The text here, "assignedScoreCard", has an upper-case C.
     * ABSTRACTSCOPE_ASSIGNED_SCORECARD_FIELD holds "assignedScorecard" with a lower-case c, and
     * String.equals treats the two as different names.
     */
    public static final String ASSIGNED_SCORECARD_FIELD = "assignedScoreCard"; //$NON-NLS-1$    
    public static final String CLIENT_COST_CENTER_FIELD = "clientCostCenter"; //$NON-NLS-1$    
    public static final String DEFAULT_SCOPE_FIELD = "defaultScope"; //$NON-NLS-1$    
    public static final String DOCUMENT_FOLDER_FIELD = "documentFolder"; //$NON-NLS-1$    
    public static final String DUPLICATE_NUMBER_FIELD = "duplicateNumber"; //$NON-NLS-1$    
    public static final String EXTERNAL_REFERENCE_NUMBER_FIELD = "externalReferenceNumber"; //$NON-NLS-1$    
    public static final String IMPACT_FIELD = "impact"; //$NON-NLS-1$    
    public static final String ORDER_OF_MAGNITUDE_COSTBENEFITS_FIELD = "orderOfMagnitudeCostBenefits"; //$NON-NLS-1$ 
    public static final String PUBLISHED_FIELD = "published"; //$NON-NLS-1$        
    public static final String RANK_FIELD = "rank"; //$NON-NLS-1$     
    public static final String STATE_FIELD = "state"; //$NON-NLS-1$    
    /**
     * TARGET_DATE_FIELD closes the unprefixed list. ABSTRACTSCOPE_TARGET_DATE_FIELD repeats the
     * same text.
     */
    public static final String TARGET_DATE_FIELD = "targetDate"; //$NON-NLS-1$    
    
    
    /**
     * The APPROVED_COST_BENEFITS_FIELD Constants.
     */
    public static final double ACB_BILLABLEREVENUE_MIN = 0;
    /**
     * The upper bound 999999999999.99 is stored as the nearest double, not as an exact decimal.
     * That affects a comparison only for a value within a tiny fraction of the bound.
     */
    public static final double ACB_BILLABLEREVENUE_MAX = 999999999999.99;
    public static final double ACB_COST_MIN = 0;
    public static final double ACB_COST_MAX = 999999999999.99;
    public static final double ACB_NONBILLABLEBENEFITS_MIN = 0;
    public static final double ACB_NONBILLABLEBENEFITS_MAX = 999999999999.99;
    public static final int ACB_SCHEDULEIMPACTINDAYS_MIN = 0;
    /**
     * The bound 1000000000 fits in an int, whose largest value is 2147483647. Adding two values at
     * this bound gives 2000000000, which still fits, but adding three would overflow.
     */
    public static final int ACB_SCHEDULEIMPACTINDAYS_MAX = 1000000000;
    public static final int ACB_WORKINHOURS_MIN = 0;
    public static final int ACB_WORKINHOURS_MAX = 1000000000;
    

    /**
     * The IMPACT Constants.
     */
    public static final int IMPACT_OOMWORKINHOURS_MIN = -1000000000;
    /**
     * Unlike the ACB_ pairs, the IMPACT_ pairs allow negative values, from -1000000000 to
     * 1000000000. MAX minus MIN is 2000000000, which still fits in an int.
     */
    public static final int IMPACT_OOMWORKINHOURS_MAX = 1000000000;

    /**
     * The low, high and plain work-hour pairs share identical limits, so these bounds alone do not
     * order low below high.
     */
    public static final int IMPACT_OOMLOWWORKINHOURS_MIN = -1000000000;
    public static final int IMPACT_OOMLOWWORKINHOURS_MAX = 1000000000;

    public static final int IMPACT_OOMHIGHWORKINHOURS_MIN = -1000000000;
    public static final int IMPACT_OOMHIGHWORKINHOURS_MAX = 1000000000;

    /**
     * The schedule-impact bounds here go as low as -1000000000, while ACB_SCHEDULEIMPACTINDAYS_MIN
     * is 0. Which pair applies depends on whether the value is checked as an impact or as an
     * approved cost benefit.
     */
    public static final int IMPACT_SCHEDULEIMPACTINDAYS_MIN = -1000000000;
    public static final int IMPACT_SCHEDULEIMPACTINDAYS_MAX = 1000000000;    
    
    
    
    /**
     * The MITIGATIONFACTOR Constants.
     */    
    public static final int MITIGATIONFACTOR_DESCRIPTION_MAX = 255;    
    /**
     * The mitigation cost pair uses the same 0 to 999999999999.99 range as the ACB_ money bounds.
     */
    public static final double MITIGATIONFACTOR_MITIGATIONCOST_MIN = 0;
    public static final double MITIGATIONFACTOR_MITIGATIONCOST_MAX = 999999999999.99;
    public static final int MITIGATIONFACTOR_PRIORITY_MIN = 0;
    /**
     * This priority pair ends at 9999, whereas PRIORITY_MAX ends at 10000.
     */
    public static final int MITIGATIONFACTOR_PRIORITY_MAX = 9999;
    
    
    /**
     * The MITIGATIONTRIGGER Constants.
     */
    public static final int MITIGATIONTRIGGER_DESCRIPTION_MAX = 255;    

    

    /**
     * The ORDEROFMAGNITUDECOSTBENEFITS Constants.
     */    
    public  static final double OOMCB_OOMBILLABLEREVENUE_MIN = 0;
    /**
     * Every OOMCB_ pair runs from 0 to 1000000 as a double, far below the 999999999999.99 ceiling
     * of the ACB_ money bounds.
     */
    public  static final double OOMCB_OOMBILLABLEREVENUE_MAX = 1000000;
    public  static final double OOMCB_OOMCOST_MIN = 0;
    public  static final double OOMCB_OOMCOST_MAX = 1000000;
    public  static final double OOMCB_OOMHIGH_MIN = 0;
    public  static final double OOMCB_OOMHIGH_MAX = 1000000;
    /**
     * The low and high pairs share the same 0 to 1000000 range, so they do not by themselves keep
     * low at or below high.
     */
    public  static final double OOMCB_OOMLOW_MIN = 0;
    public  static final double OOMCB_OOMLOW_MAX = 1000000;
    public  static final double OOMCB_OOMNONBILLABLEBENEFITS_MIN = 0;
    public  static final double OOMCB_OOMNONBILLABLEBENEFITS_MAX = 1000000;

    

    /**
     * The RISKMATRIX Constants.
     */    
    public static final double RISKMATRIX_CONSEQUENCECOST_MIN = 0;
    /**
     * This upper bound has one more digit before the decimal point than ACB_COST_MAX:
     * 9999999999999.99 against 999999999999.99. Like the others, it is held as the nearest double.
     */
    public static final double RISKMATRIX_CONSEQUENCECOST_MAX = 9999999999999.99;
        
    /**
     * RISKMATRIX_VALUES is the only member that is not a compile-time constant. It is a raw,
     * untyped ArrayList created empty when the class is initialized, and then filled by the static
     * block that follows. The list is public and mutable, so anything added to or removed from it
     * is visible to every user of this class.
     */
    public static final ArrayList RISKMATRIX_VALUES = new ArrayList();
        
    static {
        // Static initializers run in textual order, so the field above already holds its empty
        // list when this block adds to it. The entries go in as Integer objects, so contains(new
        // Integer(60)) is true while contains on a Long of 60 is false, because Integer.equals
        // only matches other Integers.
        RISKMATRIX_VALUES.add(new Integer(20));
        RISKMATRIX_VALUES.add(new Integer(40));
        RISKMATRIX_VALUES.add(new Integer(60));
        RISKMATRIX_VALUES.add(new Integer(80));
        // After this block the list holds five entries in this order: 20, 40, 60, 80 and 100. Each
        // step is 20, and index i holds (i + 1) * 20, for example index 2 holds 60.
        RISKMATRIX_VALUES.add(new Integer(100));
    }
    
    /** The ReqPro length Constants. */
    public static final int REQPRO_ID_MIN = 1;
    /**
     * Each REQPRO_ pair has a minimum of 1, so a value of length or size zero falls outside it.
     * The maxima vary by field: 32 for the id, 512 for the server URL and project path, 100 for
     * the logon and 128 for the password.
     */
    public static final int REQPRO_ID_MAX = 32;
    public static final int REQPRO_SERVER_URL_MIN = 1;
    public static final int REQPRO_SERVER_URL_MAX = 512;
    public static final int REQPRO_PROJECT_PATH_MIN = 1;
    public static final int REQPRO_PROJECT_PATH_MAX = 512;
    public static final int REQPRO_LOGON_MIN = 1;
    public static final int REQPRO_LOGON_MAX = 100;
    public static final int REQPRO_PASSWORD_MIN = 1;
    /**
     * REQPRO_PASSWORD_MAX is 128, the largest of the short REQPRO_ limits, below the 512 used for
     * the URL and path.
     */
    public static final int REQPRO_PASSWORD_MAX = 128;
    
    /** The ScopeManagementModule Field Constants. */
    public static final String ACTION_RTFS_FIELD = "actionRtfs"; //$NON-NLS-1$
    /**
     * The unprefixed module field names from ACTION_RTFS_FIELD to TASK_RTFS_FIELD have the same
     * text as their SCOPEMANAGEMENTMODULE_ twins further down, so either name yields the same
     * string.
     */
    public static final String ACTION_STATES_FIELD = "actionStates"; //$NON-NLS-1$
    public static final String ATTRIBUTE_CATEGORIES_FIELD = "attributeCategories"; //$NON-NLS-1$
    public static final String CHANGEREQUEST_RTFS_FIELD = "changeRequestRtfs"; //$NON-NLS-1$
    public static final String CHANGEREQUEST_STATES_FIELD = "changeRequestStates"; //$NON-NLS-1$
    public static final String CUSTOMFIELD_CATEGORIES_FIELD = "customFieldCategories"; //$NON-NLS-1$
    public static final String DEFECT_RTFS_FIELD = "defectRtfs"; //$NON-NLS-1$
    public static final String DEFECT_STATES_FIELD = "defectStates"; //$NON-NLS-1$
    public static final String DELIVERABLE_RTFS_FIELD = "deliverableRtfs"; //$NON-NLS-1$
    public static final String ISSUE_RTFS_FIELD = "issueRtfs"; //$NON-NLS-1$
    public static final String ISSUE_STATES_FIELD = "issueStates"; //$NON-NLS-1$
    public static final String MILESTONE_RTFS_FIELD = "milestoneRtfs"; //$NON-NLS-1$
    public static final String REQUIREMENT_RTFS_FIELD = "requirementRtfs"; //$NON-NLS-1$
    public static final String REQUIREMENT_STATES_FIELD = "requirementStates"; //$NON-NLS-1$
    public static final String RISK_RTFS_FIELD = "riskRtfs"; //$NON-NLS-1$
    public static final String RISK_STATES_FIELD = "riskStates"; //$NON-NLS-1$
    public static final String SCOPE_FOLDERS_FIELD = "scopeFolders"; //$NON-NLS-1$
    public static final String SCORECARD_FOLDERS_FIELD = "scorecardFolders"; //$NON-NLS-1$
    public static final String SERVICEREQUEST_RTFS_FIELD = "serviceRequestRtfs"; //$NON-NLS-1$
    public static final String SERVICEREQUEST_STATES_FIELD = "serviceRequestStates"; //$NON-NLS-1$
    public static final String SUMMARYTASK_RTFS_FIELD = "summaryTaskRtfs"; //$NON-NLS-1$
    public static final String TASK_RTFS_FIELD = "taskRtfs"; //$NON-NLS-1$
    
    /**
     * PARENT_FIELD, CHILDREN_FIELD, DESCRIPTION_FIELD and NAME_FIELD are generic names. NAME_FIELD
     * has the same text as SCOPEELEMENT_NAME_FIELD.
     */
    public static final String PARENT_FIELD = "parent";//$NON-NLS-1$
    public static final String CHILDREN_FIELD = "children";//$NON-NLS-1$
    public static final String DESCRIPTION_FIELD = "description";//$NON-NLS-1$
    public static final String NAME_FIELD = "name";//$NON-NLS-1$
    
    /**
     * The ABSTRACTAGGREGATESCOPE Constants.
     */ 
    public static final int ABSTRACTAGGREGATESCOPE_CLOSED_BY_NAME_MAX = 100;
    /**
     * The closed-by and proposed-by name limits are both 100, the same as APPROVED_BY_NAME_MAX and
     * the ABSTRACTSCOPETASK_ name limits.
     */
    public static final int ABSTRACTAGGREGATESCOPE_PROPOSED_BY_NAME_MAX = 100;
    
    /**
     * Several ABSTRACTAGGREGATESCOPE_ names, such as attributeAssignments, closedByDate and
     * priority, have the same text as their ABSTRACTSCOPETASK_ counterparts.
     */
    public static final String ABSTRACTAGGREGATESCOPE_ATTRIBUTE_ASSIGNMENTS_FIELD = "attributeAssignments"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_CLOSED_BY_DATE_FIELD = "closedByDate"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_CLOSED_BY_NAME_FIELD = "closedByName"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_ESTIMATED_DURATION_IN_MINUTES_FIELD = "estimatedDurationInMinutes"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_ESTIMATED_FINISH_DATE_FIELD = "estimatedFinishDate"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_ESTIMATED_START_DATE_FIELD = "estimatedStartDate"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_PRIORITY_FIELD = "priority"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_PROPOSED_BY_DATE_FIELD = "proposedByDate"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_PROPOSED_BY_NAME_FIELD = "proposedByName"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_PROPOSED_DATE_FIELD = "proposedDate"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_REFERENCE_NUMBER_FIELD = "referenceNumber"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_RTF_ASSIGNMENTS_FIELD = "rtfAssignments"; //$NON-NLS-1$
    /**
     * The text here is the plural "statusUpdates", whereas ABSTRACTSCOPETASK_STATUS_UPDATE_FIELD
     * holds the singular "statusUpdate", so the two do not compare equal.
     */
    public static final String ABSTRACTAGGREGATESCOPE_STATUS_UPDATES_FIELD = "statusUpdates"; //$NON-NLS-1$
    /**
     * This name and its task twin keep the spelling "transferedUnderWbsRoot" exactly, and a lookup
     * by this string must use the same spelling.
     */
    public static final String ABSTRACTAGGREGATESCOPE_TRANSFERED_UNDER_WBS_ROOT_FIELD = "transferedUnderWbsRoot"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_WBS_FINANCIALS_FIELD = "wbsFinancials"; //$NON-NLS-1$
    public static final String ABSTRACTAGGREGATESCOPE_WORKSHEET_FINANCIALS_FIELD = "worksheetFinancials"; //$NON-NLS-1$
    
    /** The ABSTRACTREQUEST Constants.*/
    public static final String ABSTRACTREQUEST_APPROVED_COST_BENEFITS_FIELD = "approvedCostBenefits"; //$NON-NLS-1$
    /**
     * ABSTRACTREQUEST_ names repeat the unprefixed NUMBER_TIMES_REASSIGNED_FIELD and
     * OCCURED_DATE_TIME_FIELD text.
     */
    public static final String ABSTRACTREQUEST_NUMBER_TIMES_REASSIGNED_FIELD = "numberTimesReassigned"; //$NON-NLS-1$
    public static final String ABSTRACTREQUEST_OCCURED_DATE_TIME_FIELD = "occuredDateTime"; //$NON-NLS-1$
    
    /** The ABSTRACTSCOPE Constants.*/  
    public static final String ABSTRACTSCOPE_APPROVED_BY_DATE_FIELD = "approvedByDate"; //$NON-NLS-1$
    /**
     * The ABSTRACTSCOPE_ block mirrors the unprefixed field list above.
     * ABSTRACTSCOPE_DUPLICATES_FIELD is the one entry with no unprefixed twin.
     */
    public static final String ABSTRACTSCOPE_APPROVED_BY_NAME_FIELD = "approvedByName"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_APPROVED_DATE_FIELD = "approvedDate"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_ASSET_FIELD = "asset"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_ASSET_CODE_FIELD = "assetCode"; //$NON-NLS-1$
    /**
     * This holds "assignedScorecard" with a lower-case c, which differs from
     * ASSIGNED_SCORECARD_FIELD by case alone.
     */
    public static final String ABSTRACTSCOPE_ASSIGNED_SCORECARD_FIELD = "assignedScorecard"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_CLIENT_COST_CENTER_FIELD = "clientCostCenter"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_DEFAULT_SCOPE_FIELD = "defaultScope"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_DOCUMENT_FOLDER_FIELD = "documentFolder"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_DUPLICATE_NUMBER_FIELD = "duplicateNumber"; //$NON-NLS-1$
    /**
     * The name "duplicates" differs from ABSTRACTSCOPE_DUPLICATE_NUMBER_FIELD, which holds
     * "duplicateNumber". Only this one has no unprefixed twin.
     */
    public static final String ABSTRACTSCOPE_DUPLICATES_FIELD = "duplicates"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_EXTERNAL_REFERENCE_NUMBER_FIELD = "externalReferenceNumber"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_IMPACT_FIELD = "impact"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_ORDER_OF_MAGNITUDE_COST_BENEFITS_FIELD = "orderOfMagnitudeCostBenefits"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_PUBLISHED_FIELD = "published"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_RANK_FIELD = "rank"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_STATE_FIELD = "state"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPE_TARGET_DATE_FIELD = "targetDate"; //$NON-NLS-1$
    
    /** The ABSTRACTSCOPETASK Constants.*/
    public static final String ABSTRACTSCOPETASK_ATTRIBUTE_ASSIGNMENTS_FIELD = "attributeAssignments"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPETASK_CLOSED_BY_DATE_FIELD = "closedByDate"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPETASK_CLOSED_BY_NAME_FIELD = "closedByName"; //$NON-NLS-1$
    /**
     * ABSTRACTSCOPETASK_MANDATORY_FIELD has no ABSTRACTAGGREGATESCOPE_ counterpart. The aggregate
     * block instead has duration, estimated-date and worksheet names that this task block lacks.
     */
    public static final String ABSTRACTSCOPETASK_MANDATORY_FIELD = "mandatory"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPETASK_PRIORITY_FIELD = "priority"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPETASK_PROPOSED_BY_DATE_FIELD = "proposedByDate"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPETASK_PROPOSED_BY_NAME_FIELD = "proposedByName"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPETASK_REFERENCE_NUMBER_FIELD = "referenceNumber"; //$NON-NLS-1$    
    public static final String ABSTRACTSCOPETASK_RTF_ASSIGNMENTS_FIELD = "rtfAssignments"; //$NON-NLS-1$
    /**
     * The singular "statusUpdate" here differs from ABSTRACTAGGREGATESCOPE_STATUS_UPDATES_FIELD,
     * which holds "statusUpdates".
     */
    public static final String ABSTRACTSCOPETASK_STATUS_UPDATE_FIELD = "statusUpdate"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPETASK_TRANSFERED_UNDER_WBS_ROOT_FIELD = "transferedUnderWbsRoot"; //$NON-NLS-1$
    public static final String ABSTRACTSCOPETASK_WBS_FINANCIALS_FIELD = "wbsFinancials"; //$NON-NLS-1$

    /**
     * The task name limits repeat the value 100 used by the aggregate-scope limits. They are
     * separate constants, so changing one pair leaves the other unchanged.
     */
    public static final int ABSTRACTSCOPETASK_CLOSED_BY_NAME_MAX = 100;
    public static final int ABSTRACTSCOPETASK_PROPOSED_BY_NAME_MAX = 100;

    // ACTION
    public static final String ACTION_APPROVED_COST_BENEFITS_FIELD = "approvedCostBenefits"; //$NON-NLS-1$
    
    /** The APPROVEDCOSTBENEFITS common Constants.*/
    public static final String APPROVEDCOSTBENEFITS_BILLABLE_REVENUE_FIELD = "billableRevenue";//$NON-NLS-1$
    /**
     * These sub-field names belong to the approved cost benefits group. Their numeric limits are
     * the matching ACB_ pairs above, such as ACB_COST_MIN and ACB_COST_MAX for cost.
     */
    public static final String APPROVEDCOSTBENEFITS_COST_FIELD = "cost";//$NON-NLS-1$
    public static final String APPROVEDCOSTBENEFITS_NON_BILLABLE_BENEFITS_FIELD = "nonBillableBenefits";//$NON-NLS-1$
    /**
     * Both this constant and IMPACT_SCHEDULED_IMPACT_IN_DAYS_FIELD hold "scheduleImpactInDays",
     * yet ACB_SCHEDULEIMPACTINDAYS_MIN is 0 while IMPACT_SCHEDULEIMPACTINDAYS_MIN is -1000000000.
     */
    public static final String APPROVEDCOSTBENEFITS_SCHEDULE_IMPACT_IN_DAYS_FIELD = "scheduleImpactInDays";//$NON-NLS-1$
    public static final String APPROVEDCOSTBENEFITS_WORK_IN_HOURS_FIELD = "workInHours";//$NON-NLS-1$
    
    /** The DUPLICATE Constants.*/
    public static final String DUPLICATE_SCOPE_ELEMENT_FIELD = "scopeElement"; //$NON-NLS-1$
    
    // IMPACT
    public static final String IMPACT_ORDER_OF_MAGNITUDE_HIGH_WORK_IN_HOURS_FIELD = "orderOfMagnitudeHighWorkInHours"; //$NON-NLS-1$
    /**
     * The three impact work-hour names pair with the IMPACT_OOM..._MIN and _MAX bounds above.
     */
    public static final String IMPACT_ORDER_OF_MAGNITUDE_LOW_WORK_IN_HOURS_FIELD = "orderOfMagnitudeLowWorkInHours"; //$NON-NLS-1$
    public static final String IMPACT_ORDER_OF_MAGNITUDE_WORK_IN_HOURS_FIELD = "orderOfMagnitudeWorkInHours"; //$NON-NLS-1$
    public static final String IMPACT_SCHEDULED_IMPACT_IN_DAYS_FIELD = "scheduleImpactInDays"; //$NON-NLS-1$

    // ISSUE
    public static final String ISSUE_NUMBER_TIMES_REASSIGNED_FIELD = "numberTimesReassigned"; //$NON-NLS-1$
    /**
     * ISSUE_ names repeat the text of the reassignment and occurrence-date constants defined
     * earlier.
     */
    public static final String ISSUE_OCCURED_DATE_TIME_FIELD = "occuredDateTime"; //$NON-NLS-1$
    
    /** The Mitigation Factor Constants.*/
    public static final String MITIGATIONFACTOR_MITIGATION_COST_FIELD = "mitigationCost"; //$NON-NLS-1$
    /**
     * The mitigation cost name pairs with the MITIGATIONFACTOR_MITIGATIONCOST_ bounds.
     * RISKMATRIX_MITIGATION_COST_FIELD holds the same "mitigationCost" text.
     */
    public static final String MITIGATIONFACTOR_MITIGATION_TRIGGERS_FIELD = "mitigationTriggers"; //$NON-NLS-1$
    public static final String MITIGATIONFACTOR_PRIORITY_FIELD = "priority"; //$NON-NLS-1$
    
    /** The Order Of Magnitude Cost Benefits Constants.*/
    public static final String ORDEROFMAGNITUDECOSTBENEFITS_ORDER_OF_MAGNITUDE_BILLABLE_REVENUE_FIELD = "orderOfMagnitudeBillableRevenue"; //$NON-NLS-1$
    /**
     * These five names match the five OOMCB_ bound pairs above, for example orderOfMagnitudeCost
     * with OOMCB_OOMCOST_MIN and OOMCB_OOMCOST_MAX.
     */
    public static final String ORDEROFMAGNITUDECOSTBENEFITS_ORDER_OF_MAGNITUDE_COST_FIELD = "orderOfMagnitudeCost"; //$NON-NLS-1$
    public static final String ORDEROFMAGNITUDECOSTBENEFITS_ORDER_OF_MAGNITUDE_HIGH_FIELD = "orderOfMagnitudeHigh"; //$NON-NLS-1$
    public static final String ORDEROFMAGNITUDECOSTBENEFITS_ORDER_OF_MAGNITUDE_LOW_FIELD = "orderOfMagnitudeLow"; //$NON-NLS-1$
    public static final String ORDEROFMAGNITUDECOSTBENEFITS_ORDER_OF_MAGNITUDE_NON_BILLABLE_BENEFITS_FIELD = "orderOfMagnitudeNonBillableBenefits"; //$NON-NLS-1$
    
    // REQUIREMENT
    public static final String REQUIREMENT_APPROVED_COST_BENEFITS_FIELD = "approvedCostBenefits"; //$NON-NLS-1$
    
    // RISK
    public static final String RISK_MITIGATION_FACTORS_FIELD = "mitigationFactors"; //$NON-NLS-1$
    /**
     * The name RISK_OCCURE_DATE_TIME_FIELD drops a letter, but its value "occuredDateTime" matches
     * OCCURED_DATE_TIME_FIELD.
     */
    public static final String RISK_OCCURE_DATE_TIME_FIELD = "occuredDateTime"; //$NON-NLS-1$
    public static final String RISK_RISK_MATRIX_FIELD = "riskMatrix"; //$NON-NLS-1$

    // RISKMATRIX
    public static final String RISKMATRIX_CONSEQUENCE_COST_FIELD = "consequenceCost"; //$NON-NLS-1$
    /**
     * RISKMATRIX_ names are sub-fields of the riskMatrix field. Among them, only consequenceCost
     * has numeric bounds in this class.
     */
    public static final String RISKMATRIX_EXPOSURE_PERCENT_FIELD = "exposurePercent"; //$NON-NLS-1$
    public static final String RISKMATRIX_IMPACT_FIELD = "impact"; //$NON-NLS-1$
    public static final String RISKMATRIX_MITIGATION_COST_FIELD = "mitigationCost"; //$NON-NLS-1$
    public static final String RISKMATRIX_PRECISION_FIELD = "precision"; //$NON-NLS-1$
    public static final String RISKMATRIX_PROBABILITY_FIELD = "probability"; //$NON-NLS-1$
    public static final String RISKMATRIX_PROBABILITY_COST_FIELD = "probabilityCost"; //$NON-NLS-1$
    public static final String RISKMATRIX_RISK_MATRIX_COLOR_FIELD = "riskMatrixColor"; //$NON-NLS-1$

    // SCOPEELEMENT
    public static final String SCOPEELEMENT_CUSTOM_FIELD_ASSIGNMENTS_FIELD = "customFieldAssignments"; //$NON-NLS-1$
    /**
     * The SCOPEELEMENT_ name and project strings equal NAME_FIELD and NAME_PROJECT.
     */
    public static final String SCOPEELEMENT_NAME_FIELD = "name"; //$NON-NLS-1$
    public static final String SCOPEELEMENT_PROJECT_FIELD = "project"; //$NON-NLS-1$
    public static final String SCOPEELEMENT_RESOURCE_TASK_ASSIGNMENTS_FIELD = "resourceTaskAssignments"; //$NON-NLS-1$
    public static final String SCOPEELEMENT_WORK_ELEMENT_FIELD = "workElement"; //$NON-NLS-1$
    
    // SCOPEFOLDER
    public static final String SCOPEFOLDER_PRIVATE_FOLDER_FIELD = "privateFolder"; //$NON-NLS-1$

    /** The SCOPE_MANAGEMENT_MODULE Constants.*/
    public static final String SCOPEMANAGEMENTMODULE_ACTION_RTFS_FIELD = "actionRtfs"; //$NON-NLS-1$
    /**
     * The SCOPEMANAGEMENTMODULE_ names hold the same text as the unprefixed module names above.
     */
    public static final String SCOPEMANAGEMENTMODULE_ACTION_STATES_FIELD = "actionStates"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_ATTRIBUTE_CATEGORIES_FIELD = "attributeCategories"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_CHANGE_REQUEST_RTFS_FIELD = "changeRequestRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_CHANGE_REQUEST_STATES_FIELD = "changeRequestStates"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_CUSTOM_FIELD_CATEGORIES_FIELD = "customFieldCategories"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_DEFECT_RTFS_FIELD = "defectRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_DEFECT_STATES_FIELD = "defectStates"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_DELIVERABLE_RTFS_FIELD = "deliverableRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_ISSUE_RTFS_FIELD = "issueRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_ISSUE_STATES_FIELD = "issueStates"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_MILESTONE_RTFS_FIELD = "milestoneRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_REQUIREMENT_RTFS_FIELD = "requirementRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_REQUIREMENT_STATES_FIELD = "requirementStates"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_RISK_RTFS_FIELD = "riskRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_RISK_STATES_FIELD = "riskStates"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_SCOPE_FOLDERS_FIELD = "scopeFolders"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_SCORECARD_FOLDERS_FIELD = "scorecardFolders"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_SERVICE_REQUEST_RTFS_FIELD = "serviceRequestRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_SERVICE_REQUEST_STATES_FIELD = "serviceRequestStates"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_SUMMARY_TASK_RTFS_FIELD = "summaryTaskRtfs"; //$NON-NLS-1$
    public static final String SCOPEMANAGEMENTMODULE_TASK_RTFS_FIELD = "taskRtfs"; //$NON-NLS-1$
    
    /**
     * ID_FIELD and the REQPRO_ field names are written with a space before $NON-NLS-1$, unlike the
     * entries above.
     */
    public static final String ID_FIELD = "id"; // $NON-NLS-1$
    
    public static final String REQPRO_CONNECTION_FIELD = "reqProConnection"; // $NON-NLS-1$
    public static final String REQPRO_IMPORTSTATUS_FIELD = "reqProImportStatus"; // $NON-NLS-1$
    /**
     * The REQPRO_ id, server URL, project path, logon and password names pair with the REQPRO_
     * length bounds above.
     */
    public static final String REQPRO_ID_FIELD = "reqProID"; // $NON-NLS-1$
    public static final String REQPRO_SERVER_URL_FIELD = "reqProServerURL"; // $NON-NLS-1$
    public static final String REQPRO_PROJECT_PATH_FIELD = "reqProProjectPath"; // $NON-NLS-1$
    public static final String REQPRO_LOGON_FIELD = "reqProLogon"; // $NON-NLS-1$
    public static final String REQPRO_PASSWORD_FIELD = "reqProPassword"; // $NON-NLS-1$
    /**
     * REQPRO_CONNECTION_FIELD, REQPRO_IMPORTSTATUS_FIELD and REQPRO_LASTIMPORTEDDATETIME_FIELD
     * have no bounds pair in this class.
     */
    public static final String REQPRO_LASTIMPORTEDDATETIME_FIELD = "reqProLastImportedDateTime"; // $NON-NLS-1$
    
    /**
     * The ABSTRACTSCOPE Schedule Field Constants.
     */
    public static final String SCHEDULE_DATE_ACTUAL_FIELD = "actualDate";
    /**
     * Joining two constant strings with + is itself a compile-time constant, so this is the fixed
     * path "actualDate.startDate". Renaming SCHEDULE_DATE_ACTUAL_FIELD changes all six derived
     * paths at once.
     */
    public static final String SCHEDULE_DATE_ACTUAL_START_FIELD = SCHEDULE_DATE_ACTUAL_FIELD+".startDate";
    public static final String SCHEDULE_DATE_ACTUAL_FINISH_FIELD = SCHEDULE_DATE_ACTUAL_FIELD+".finishDate";
    public static final String SCHEDULE_DATE_ACTUAL_DAYS_FIELD = SCHEDULE_DATE_ACTUAL_FIELD+".days";
    public static final String SCHEDULE_DATE_ACTUAL_HOURS_FIELD = SCHEDULE_DATE_ACTUAL_FIELD+".hours";
    public static final String SCHEDULE_DATE_ACTUAL_DURATION_FIELD = SCHEDULE_DATE_ACTUAL_FIELD+".durationInMinutes";
    public static final String SCHEDULE_DATE_ACTUAL_WORK_HOURS_FIELD = SCHEDULE_DATE_ACTUAL_FIELD+".workHours";
    
    public static final String SCHEDULE_DATE_PLAN_FIELD = "planDate";
    /**
     * The plan group follows the same pattern, for example "planDate.durationInMinutes" for
     * SCHEDULE_DATE_PLAN_DURATION_FIELD.
     */
    public static final String SCHEDULE_DATE_PLAN_START_FIELD = SCHEDULE_DATE_PLAN_FIELD+".startDate";
    public static final String SCHEDULE_DATE_PLAN_FINISH_FIELD = SCHEDULE_DATE_PLAN_FIELD+".finishDate";
    public static final String SCHEDULE_DATE_PLAN_DAYS_FIELD = SCHEDULE_DATE_PLAN_FIELD+".days";
    public static final String SCHEDULE_DATE_PLAN_HOURS_FIELD = SCHEDULE_DATE_PLAN_FIELD+".hours";
    public static final String SCHEDULE_DATE_PLAN_DURATION_FIELD = SCHEDULE_DATE_PLAN_FIELD+".durationInMinutes";
    public static final String SCHEDULE_DATE_PLAN_WORK_HOURS_FIELD = SCHEDULE_DATE_PLAN_FIELD+".workHours";
    
    /**
     * "proposedDate" here has the same text as ABSTRACTAGGREGATESCOPE_PROPOSED_DATE_FIELD, and it
     * prefixes paths such as "proposedDate.finishDate".
     */
    public static final String SCHEDULE_DATE_PROPOSED_FIELD = "proposedDate";
    public static final String SCHEDULE_DATE_PROPOSED_START_FIELD = SCHEDULE_DATE_PROPOSED_FIELD+".startDate";
    public static final String SCHEDULE_DATE_PROPOSED_FINISH_FIELD = SCHEDULE_DATE_PROPOSED_FIELD+".finishDate";
    public static final String SCHEDULE_DATE_PROPOSED_DAYS_FIELD = SCHEDULE_DATE_PROPOSED_FIELD+".days";
    public static final String SCHEDULE_DATE_PROPOSED_HOURS_FIELD = SCHEDULE_DATE_PROPOSED_FIELD+".hours";
    public static final String SCHEDULE_DATE_PROPOSED_DURATION_FIELD = SCHEDULE_DATE_PROPOSED_FIELD+".durationInMinutes";
    public static final String SCHEDULE_DATE_PROPOSED_WORK_HOURS_FIELD = SCHEDULE_DATE_PROPOSED_FIELD+".workHours";
    
    public static final String SCHEDULE_DATE_FORECAST_FIELD = "forecastDate";
    /**
     * The forecast group completes the fourth set, such as "forecastDate.startDate".
     */
    public static final String SCHEDULE_DATE_FORECAST_START_FIELD = SCHEDULE_DATE_FORECAST_FIELD+".startDate";
    public static final String SCHEDULE_DATE_FORECAST_FINISH_FIELD = SCHEDULE_DATE_FORECAST_FIELD+".finishDate";
    public static final String SCHEDULE_DATE_FORECAST_DAYS_FIELD = SCHEDULE_DATE_FORECAST_FIELD+".days";
    public static final String SCHEDULE_DATE_FORECAST_HOURS_FIELD = SCHEDULE_DATE_FORECAST_FIELD+".hours";
    public static final String SCHEDULE_DATE_FORECAST_DURATION_FIELD = SCHEDULE_DATE_FORECAST_FIELD+".durationInMinutes";
    /**
     * Each of the four groups ends with the same six suffixes: startDate, finishDate, days, hours,
     * durationInMinutes and workHours.
     */
    public static final String SCHEDULE_DATE_FORECAST_WORK_HOURS_FIELD = SCHEDULE_DATE_FORECAST_FIELD+".workHours";
}
