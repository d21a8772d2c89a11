/*
 * Holds the limits and field labels used for validation in the financial layer. It declares
 * integer bounds on charge code and time code nesting and text lengths, and double bounds for
 * financial amounts. It also declares string labels that name fields. The class only declares
 * static final constants and performs no checks itself.
 */
package com.ibm.rpm.financial.constants;

/**
 * Constants required for validation
 */
public class ValidationConstants {

    /**
     * Charge code limits: at most 5 nesting levels, names of 1 to 50 characters, descriptions up
     * to 2048 and external IDs up to 32. These are compile-time constants, so Java inlines them
     * into calling classes, and changing a value needs those classes recompiled.
     */
    public static final int CHARGE_CODE_NESTINGLEVEL_MAX = 5;
    public static final int CHARGE_CODE_NAME_MAX = 50;
    public static final int CHARGE_CODE_NAME_MIN = 1;
    public static final int CHARGE_CODE_DESCRIPTION_MAX = 2048;
    public static final int CHARGE_CODE_EXTERNAL_ID_MAX = 32;
    
    /* default range for financial field */
    public static final double FINANCIAL_MAX = 10000000000000.0;
    /**
     * Mirrors FINANCIAL_MAX, giving a symmetric default range of minus to plus 10^13.
     */
    public static final double FINANCIAL_MIN = -10000000000000.0;

    /**
     * Sets a floor of zero for the ETC range; no separate ETC maximum is declared here.
     */
    public static final double FINANCIAL_ETC_MIN = 0;

    /**
     * Time codes allow one nesting level more than charge codes (6 against 5) and declare no
     * external ID limit.
     */
    public static final int TIME_CODE_NESTINGLEVEL_MAX = 6;
    public static final int TIME_CODE_NAME_MAX = 50;
    public static final int TIME_CODE_NAME_MIN = 1;
    public static final int TIME_CODE_DESCRIPTION_MAX = 2048;

    /**
     * Unlike the other labels, these contain spaces and possessives, so they read as phrases
     * rather than property names.
     */
    public static final String PARENT_FIELD = "parent";
    public static final String PARENT_PARENT_FIELD = "parent's parent";
    public static final String PARENT_CHARGE_CODE_FIELD = "parent's charge code";

    public static final String NAME_FIELD = "name";
    public static final String DESCRIPTION_FIELD = "description";
    public static final String BUDGET_TYPE_FIELD = "budgetType";
    public static final String TIME_CODE_FIELD = "timeCode";
    public static final String CHILDREN_FIELD = "children";
    public static final String EXTERNAL_ID_FIELD = "externalId";
    public static final String BILLABLE_FIELD = "billable";
    /** Financial category label field for validation */
    public static final String FINANCIAL_CATEGORY_FIELD = "financialCategory";
    public static final String STATE_FIELD = "state";
    public static final String ASSOC_CHARGE_CODE_FIELD = "associatedChargeCode";
    public static final String PROBABILITY_PERCENT_FIELD = "probabilityPercent";
    public static final String CHARGE_CODE_CATEGORIES_FIELD = "chargeCodeCategories";
    public static final String CHARGE_CODE_FIELD = "chargeCode";
    public static final String CHARGE_CODE_STAGES_FIELD = "chargeCodeStages";
    public static final String TIME_CODE_GROUPS_FIELD = "timeCodeGroups";
    public static final String INVOICE_NUMBER_FIELD = "invoiceNumber";
    public static final String RECONCILIATION_REASON_FIELD = "reconciliationReason";
    public static final String DONE_BY_FIELD = "doneBy";
    public static final String LAST_EDIT_DATE_FIELD = "lastEditDate";
    public static final String TIMESHEET_APPROVAL_STATUS_FIELD = "timesheetApprovalStatus";
    /**
     * Has the same value "state" as STATE_FIELD, so the two labels cannot be told apart by their
     * string.
     */
    public static final String RECONCILIATION_STATE_FIELD = "state";
    public static final String PROJECT_SYNCHRONIZED_FIELD = "projectSynchronized";

}
