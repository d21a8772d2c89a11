package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;

public class ScopeManager extends AbstractRPMObjectManager
{

    /**
     * Name of the table in the database for this type of RPM objects
     */
    public static final String TABLE_NAME = "TMT_CRI";

    // The TYPE_ values below are java.sql.Types codes.

    /**
     * <code>TYPE</code> and <code>NAME</code> for field Required Approved Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int TYPE_R_APPROVED_BUDGET = 3;
    public static final String NAME_R_APPROVED_BUDGET = TABLE_NAME + ".R_APPROVED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Revenue of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_REVENUE = 182;
    public static final int TYPE_EXPECTED_REVENUE = 3;
    public static final String NAME_EXPECTED_REVENUE = TABLE_NAME + ".EXPECTED_REVENUE";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Margin of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_MARGIN = 183;
    public static final int TYPE_EXPECTED_MARGIN = 3;
    public static final String NAME_EXPECTED_MARGIN = TABLE_NAME + ".EXPECTED_MARGIN";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Planned Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_PLANNED_BUDGET = 184;
    public static final int TYPE_PLANNED_BUDGET = 3;
    public static final String NAME_PLANNED_BUDGET = TABLE_NAME + ".PLANNED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Planned Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_PLANNED_BUDGET = 185;
    public static final int TYPE_R_PLANNED_BUDGET = 3;
    public static final String NAME_R_PLANNED_BUDGET = TABLE_NAME + ".R_PLANNED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum Planed Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_PLANNED_BUDGET = 186;
    public static final int TYPE_S_PLANNED_BUDGET = 3;
    public static final String NAME_S_PLANNED_BUDGET = TABLE_NAME + ".S_PLANNED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Proposed Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_PROPOSED_BUDGET = 187;
    public static final int TYPE_PROPOSED_BUDGET = 3;
    public static final String NAME_PROPOSED_BUDGET = TABLE_NAME + ".PROPOSED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Proposed Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_PROPOSED_BUDGET = 188;
    public static final int TYPE_R_PROPOSED_BUDGET = 3;
    public static final String NAME_R_PROPOSED_BUDGET = TABLE_NAME + ".R_PROPOSED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum Proposed Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_PROPOSED_BUDGET = 189;
    public static final int TYPE_S_PROPOSED_BUDGET = 3;
    public static final String NAME_S_PROPOSED_BUDGET = TABLE_NAME + ".S_PROPOSED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Cost of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_COST = 190;
    public static final int TYPE_EXPECTED_COST = 3;
    public static final String NAME_EXPECTED_COST = TABLE_NAME + ".EXPECTED_COST";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum of Approved Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_APPROVED_BUDGET = 191;
    public static final int TYPE_S_APPROVED_BUDGET = 3;
    public static final String NAME_S_APPROVED_BUDGET = TABLE_NAME + ".S_APPROVED_BUDGET";

    /**
     * <code>ID</code> and <code>NAME</code> for field Scorecard Count of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_SCORECARD_COUNT = 192;
    public static final int TYPE_SCORECARD_COUNT = 4;
    public static final String NAME_SCORECARD_COUNT = TABLE_NAME + ".SCORECARD_COUNT";

    /**
     * <code>ID</code> and <code>NAME</code> for field Baseline 2 Start Date of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_BASELINE2_START = 193;
    public static final int TYPE_BASELINE2_START = 93;
    public static final String NAME_BASELINE2_START = TABLE_NAME + ".BASELINE2_START";

    /**
     * <code>ID</code> and <code>NAME</code> for field Baseline 2 Finish Date of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_BASELINE2_FINISH = 194;
    public static final int TYPE_BASELINE2_FINISH = 93;
    public static final String NAME_BASELINE2_FINISH = TABLE_NAME + ".BASELINE2_FINISH";

    /**
     * <code>ID</code> and <code>NAME</code> for field Baseline 2 Duration of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_BASELINE2_DURATION = 195;
    public static final int TYPE_BASELINE2_DURATION = 4;
    public static final String NAME_BASELINE2_DURATION = TABLE_NAME + ".BASELINE2_DURATION";

    /**
     * <code>ID</code> and <code>NAME</code> for field Baseline 2 Effort of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_BASELINE2_EFFORT = 196;
    public static final int TYPE_BASELINE2_EFFORT = 4;
    public static final String NAME_BASELINE2_EFFORT = TABLE_NAME + ".BASELINE2_EFFORT";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Task, to which request has been changed into. of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_CHANGE_TO_TASK = 197;
    public static final int TYPE_CHANGE_TO_TASK = 5;
    public static final String NAME_CHANGE_TO_TASK = TABLE_NAME + ".CHANGE_TO_TASK";

    /**
     * <code>ID</code> and <code>NAME</code> for field Approved Revenue of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_APPROVED_REVENUE = 198;
    public static final int TYPE_APPROVED_REVENUE = 3;
    public static final String NAME_APPROVED_REVENUE = TABLE_NAME + ".APPROVED_REVENUE";

    /**
     * <code>ID</code> and <code>NAME</code> for field Approved Saving of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_APPROVED_SAVING = 199;
    public static final int TYPE_APPROVED_SAVING = 3;
    public static final String NAME_APPROVED_SAVING = TABLE_NAME + ".APPROVED_SAVING";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>TargetDate</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_TARGET_DATE = 200;
    public static final int TYPE_TARGET_DATE = 91;
    public static final String NAME_TARGET_DATE = TABLE_NAME + ".TARGET_DATE";
    public static final String PROPERTY_TARGET_DATE = "TARGETDATE";

    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Revenue <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_REVENUE = 201;
    public static final int TYPE_ESTIMATED_REVENUE = 3;
    public static final String NAME_ESTIMATED_REVENUE = TABLE_NAME + ".ESTIMATED_REVENUE";

    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Saving of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_SAVING = 202;
    public static final int TYPE_ESTIMATED_SAVING = 3;
    public static final String NAME_ESTIMATED_SAVING = TABLE_NAME + ".ESTIMATED_SAVING";

    /**
     * <code>ID</code> and <code>NAME</code> for field Total Duration of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_TOTAL_DURATION = 203;
    public static final int TYPE_TOTAL_DURATION = -5;
    public static final String NAME_TOTAL_DURATION = TABLE_NAME + ".TOTAL_DURATION";

    /**
     * <code>ID</code> and <code>NAME</code> for field Duplicate Key of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_DUPLICATE_KEY = 204;
    public static final int TYPE_DUPLICATE_KEY = 4;
    public static final String NAME_DUPLICATE_KEY = TABLE_NAME + ".DUPLICATE_KEY";

    /**
     * <code>ID</code> and <code>NAME</code> for field Previous Workflow Step of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_PREVIOUS_WKF_STEP = 205;
    public static final int TYPE_PREVIOUS_WKF_STEP = 12;
    public static final String NAME_PREVIOUS_WKF_STEP = TABLE_NAME + ".PREVIOUS_WKF_STEP";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Private of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_PRIVATE = 206;
    public static final int TYPE_PRIVATE = 1;
    public static final String NAME_PRIVATE = TABLE_NAME + ".PRIVATE";
    public static final String PROPERTY_PRIVATE = "ELEMENTSECURITYTYPE";
    public static final String PROPERTY_PRIVATE2 = "PRIVATEFOLDER";

    /**
     * <code>ID</code> and <code>NAME</code> for field Visible At Parent of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_VISIBLE_AT_PARENT = 207;
    public static final int TYPE_VISIBLE_AT_PARENT = 1;
    public static final String NAME_VISIBLE_AT_PARENT = TABLE_NAME + ".VISIBLE_AT_PARENT";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Timephased Bits of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_TIMEPHASED_BITS = 208;
    public static final int TYPE_TIMEPHASED_BITS = 4;
    public static final String NAME_TIMEPHASED_BITS = TABLE_NAME + ".TIMEPHASED_BITS";

    /**
     * <code>ID</code> and <code>NAME</code> for field Approved Impact Level Id of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_APPROVED_IMPACT_LEVEL_ID = 209;
    public static final int TYPE_APPROVED_IMPACT_LEVEL_ID = 4;
    public static final String NAME_APPROVED_IMPACT_LEVEL_ID = TABLE_NAME + ".APPROVED_IMPACT_LEVEL_ID";

    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Actual of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_ACTUAL = 210;
    public static final int TYPE_ESTIMATED_ACTUAL = 3;
    public static final String NAME_ESTIMATED_ACTUAL = TABLE_NAME + ".ESTIMATED_ACTUAL";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_ETC = 211;
    public static final int TYPE_ESTIMATED_ETC = 3;
    public static final String NAME_ESTIMATED_ETC = TABLE_NAME + ".ESTIMATED_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated Actual of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_ACTUAL = 212;
    public static final int TYPE_R_ESTIMATED_ACTUAL = 3;
    public static final String NAME_R_ESTIMATED_ACTUAL = TABLE_NAME + ".R_ESTIMATED_ACTUAL";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_ETC = 213;
    public static final int TYPE_R_ESTIMATED_ETC = 3;
    public static final String NAME_R_ESTIMATED_ETC = TABLE_NAME + ".R_ESTIMATED_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum of Estimated Actual of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_ESTIMATED_ACTUAL = 214;
    public static final int TYPE_S_ESTIMATED_ACTUAL = 3;
    public static final String NAME_S_ESTIMATED_ACTUAL = TABLE_NAME + ".S_ESTIMATED_ACTUAL";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum of Estimated ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_ESTIMATED_ETC = 215;
    public static final int TYPE_S_ESTIMATED_ETC = 3;
    public static final String NAME_S_ESTIMATED_ETC = TABLE_NAME + ".S_ESTIMATED_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Hours of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_HOURS = 216;
    public static final int TYPE_ESTIMATED_HOURS = 3;
    public static final String NAME_ESTIMATED_HOURS = TABLE_NAME + ".ESTIMATED_HOURS";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Actual Hours of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_ACTUAL_HOURS = 217;
    public static final int TYPE_ESTIMATED_ACTUAL_HOURS = 3;
    public static final String NAME_ESTIMATED_ACTUAL_HOURS = TABLE_NAME + ".ESTIMATED_ACTUAL_HOURS";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Hours ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_HOURS_ETC = 218;
    public static final int TYPE_ESTIMATED_HOURS_ETC = 3;
    public static final String NAME_ESTIMATED_HOURS_ETC = TABLE_NAME + ".ESTIMATED_HOURS_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated Hours of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_HOURS = 219;
    public static final int TYPE_R_ESTIMATED_HOURS = 3;
    public static final String NAME_R_ESTIMATED_HOURS = TABLE_NAME + ".R_ESTIMATED_HOURS";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated Actual Hours of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_ACTUAL_HOURS = 220;
    public static final int TYPE_R_ESTIMATED_ACTUAL_HOURS = 3;
    public static final String NAME_R_ESTIMATED_ACTUAL_HOURS = TABLE_NAME + ".R_ESTIMATED_ACTUAL_HOURS";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated Hours ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_HOURS_ETC = 221;
    public static final int TYPE_R_ESTIMATED_HOURS_ETC = 3;
    public static final String NAME_R_ESTIMATED_HOURS_ETC = TABLE_NAME + ".R_ESTIMATED_HOURS_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Payback Period of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_PAYBACK_PERIOD = 222;
    public static final int TYPE_EXPECTED_PAYBACK_PERIOD = 4;
    public static final String NAME_EXPECTED_PAYBACK_PERIOD = TABLE_NAME + ".EXPECTED_PAYBACK_PERIOD";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Payback Month of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_PAYBACK_MONTH = 223;
    public static final int TYPE_EXPECTED_PAYBACK_MONTH = 4;
    public static final String NAME_EXPECTED_PAYBACK_MONTH = TABLE_NAME + ".EXPECTED_PAYBACK_MONTH";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>AssetId</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ASSET_ID = 224;
    public static final int TYPE_ASSET_ID = 1;
    public static final String NAME_ASSET_ID = TABLE_NAME + ".ASSET_ID";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>AssetName</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ASSET_NAME = 225;
    public static final int TYPE_ASSET_NAME = 12;
    public static final String NAME_ASSET_NAME = TABLE_NAME + ".ASSET_NAME";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>Financial Category</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_FINANCIAL_CATEGORY = 226;
    public static final int TYPE_FINANCIAL_CATEGORY = 4;
    public static final String NAME_FINANCIAL_CATEGORY = TABLE_NAME + ".FINANCIAL_CATEGORY";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>AssetFlag</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ASSET_FLAG = 227;
    public static final int TYPE_ASSET_FLAG = 4;
    public static final String NAME_ASSET_FLAG = TABLE_NAME + ".ASSET_FLAG";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Default Col of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_DEFAULT_COL = 228;
    public static final int TYPE_DEFAULT_COL = 1;
    public static final String NAME_DEFAULT_COL = TABLE_NAME + ".DEFAULT_COL";
    public static final String PROPERTY_DEFAULT_COL = "DEFAULTSCOPE";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>IsTemplate</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_TEMPLATED = 229;
    public static final int TYPE_TEMPLATED = 1;
    public static final String NAME_TEMPLATED = TABLE_NAME + ".TEMPLATED";
    public static final String PROPERTY_TEMPLATED = "PUBLISHED";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>ParentId</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_T_PARENT_ID = 230;
    public static final int TYPE_T_PARENT_ID = 12;
    public static final String NAME_T_PARENT_ID = TABLE_NAME + ".T_PARENT_ID";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>Rank</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_T_RANK = 231;
    public static final int TYPE_T_RANK = 12;
    public static final String NAME_T_RANK = TABLE_NAME + ".T_RANK";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>ScopeElementFlag</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ELEMENT_FLAG = 232;
    public static final int TYPE_ELEMENT_FLAG = 5;
    public static final String NAME_ELEMENT_FLAG = TABLE_NAME + ".ELEMENT_FLAG";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>ConfigurationFlag</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_CONFIG_FLAG = 233;
    public static final int TYPE_CONFIG_FLAG = 4;
    public static final String PROPERTY_CONFIG_FLAG = "MANDATORY";
    public static final String NAME_CONFIG_FLAG = TABLE_NAME + ".CONFIG_FLAG";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>SubTypeId</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_SUB_TYPE_ID = 234;
    public static final int TYPE_SUB_TYPE_ID = 4;
    public static String NAME_SUB_TYPE_ID;
    
    /**
     * Array of field names of ScopeManager
     */
    private static final String[] FIELD_NAMES;
    
    /**
     * All default fields of ScopeManager in SQL Select format:
     * "NAME1,NAME2,..."
     */
    private static final String ALL_FIELDS;

        
    /**
     * Types of parameters of special retrieve procedures
     */
    private static final int[] spParamsTypes;

}
