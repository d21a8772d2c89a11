package com.ibm.rpm.financial.constants;

/**
 * <b>ErrorCodes</b> Error codes of the financial layer
 */
public class ErrorCodes {

    /**
     * system financial category
     */
    public final static int SYSTEM_FINANCIAL_CATEGORY = 410001;

    /**
     * some fields of master and detail has different Financial Category.
     */
    public final static int FINANCIAL_CATEGORY_MISMATCH = 410002;

    /**
     * detail Financial Category prohibits modifying read-only fields
     */
    public final static int FINANCIAL_FTE_READONLY = 410003;

    /**
     * detail Financial Category prohibits modifying read-only fields
     */
    public final static int FINANCIAL_WBS_READONLY = 410004;

    /**
     * time-phased data id is required
     */
    public final static int TIMEPHASED_ID_REQUIRED = 410005;

    /**
     * project is in state inconsistent or in reconciliation process. please use special
     * function for update other project sinc object (ProjectReconciliation)
     */
    public final static int INVALID_PROJECT_RECONCILIATION_STATE = 410006;

    /**
     * Time-phased modifications are only possible via individual calls (create: methods; update,
     * delete: RPM objects)
     */
    public final static int TIMEPHASED_INDIVIDUAL_MODIFICATION_REQUIRED = 410007;

    /**
     * financial benefits category
     */
    public final static int FINANCIAL_BENEFITS_CATEGORY = 410008;

}
