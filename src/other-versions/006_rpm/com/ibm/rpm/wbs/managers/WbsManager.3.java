package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;

/**
 * Manager of the WBS elements stored in the TMT_WBS table.
 */
public class WbsManager extends AbstractRPMObjectManager {

    /**
     * Name of the table holding the WBS elements.
     */
    public static final String TABLE_NAME = "TMT_WBS";

    /**
     * TYPE of the S Estimated Baseline2 Budget field.
     */
    public static final int TYPE_S_ESTIMATED_BASELINE2_BUDGET = 3;

    /**
     * NAME of the S Estimated Baseline2 Budget field.
     */
    public static final String NAME_S_ESTIMATED_BASELINE2_BUDGET = TABLE_NAME + ".S_ESTIMATED_BASELINE2_BUDGET";

    /**
     * ID of the S Estimated Baseline3 Budget field.
     */
    public static final int ID_S_ESTIMATED_BASELINE3_BUDGET = 186;

    /**
     * TYPE of the S Estimated Baseline3 Budget field.
     */
    public static final int TYPE_S_ESTIMATED_BASELINE3_BUDGET = 3;

    /**
     * NAME of the S Estimated Baseline3 Budget field.
     */
    public static final String NAME_S_ESTIMATED_BASELINE3_BUDGET = TABLE_NAME + ".S_ESTIMATED_BASELINE3_BUDGET";

    /**
     * ID of the Estimated Actual field.
     */
    public static final int ID_ESTIMATED_ACTUAL = 187;

    /**
     * TYPE of the Estimated Actual field.
     */
    public static final int TYPE_ESTIMATED_ACTUAL = 3;

    /**
     * NAME of the Estimated Actual field.
     */
    public static final String NAME_ESTIMATED_ACTUAL = TABLE_NAME + ".ESTIMATED_ACTUAL";

    /**
     * ID of the Estimated ETC field.
     */
    public static final int ID_ESTIMATED_ETC = 188;

    /**
     * TYPE of the Estimated ETC field.
     */
    public static final int TYPE_ESTIMATED_ETC = 3;

    /**
     * NAME of the Estimated ETC field.
     */
    public static final String NAME_ESTIMATED_ETC = TABLE_NAME + ".ESTIMATED_ETC";

    /**
     * ID of the R Estimated Actual field.
     */
    public static final int ID_R_ESTIMATED_ACTUAL = 189;

    /**
     * TYPE of the R Estimated Actual field.
     */
    public static final int TYPE_R_ESTIMATED_ACTUAL = 3;

    /**
     * NAME of the R Estimated Actual field.
     */
    public static final String NAME_R_ESTIMATED_ACTUAL = TABLE_NAME + ".R_ESTIMATED_ACTUAL";

    /**
     * ID of the R Estimated ETC field.
     */
    public static final int ID_R_ESTIMATED_ETC = 190;

    /**
     * TYPE of the R Estimated ETC field.
     */
    public static final int TYPE_R_ESTIMATED_ETC = 3;

    /**
     * NAME of the R Estimated ETC field.
     */
    public static final String NAME_R_ESTIMATED_ETC = TABLE_NAME + ".R_ESTIMATED_ETC";

    /**
     * ID of the S Estimated Actual field.
     */
    public static final int ID_S_ESTIMATED_ACTUAL = 191;

    /**
     * TYPE of the S Estimated Actual field.
     */
    public static final int TYPE_S_ESTIMATED_ACTUAL = 3;

    /**
     * NAME of the S Estimated Actual field.
     */
    public static final String NAME_S_ESTIMATED_ACTUAL = TABLE_NAME + ".S_ESTIMATED_ACTUAL";

    /**
     * ID of the S Estimated ETC field.
     */
    public static final int ID_S_ESTIMATED_ETC = 192;

    /**
     * TYPE of the S Estimated ETC field.
     */
    public static final int TYPE_S_ESTIMATED_ETC = 3;

    /**
     * NAME of the S Estimated ETC field.
     */
    public static final String NAME_S_ESTIMATED_ETC = TABLE_NAME + ".S_ESTIMATED_ETC";

    /**
     * ID of the Estimated Hours field.
     */
    public static final int ID_ESTIMATED_HOURS = 193;

    /**
     * TYPE of the Estimated Hours field.
     */
    public static final int TYPE_ESTIMATED_HOURS = 3;

    /**
     * NAME of the Estimated Hours field.
     */
    public static final String NAME_ESTIMATED_HOURS = TABLE_NAME + ".ESTIMATED_HOURS";

    /**
     * ID of the Estimated Actual Hours field.
     */
    public static final int ID_ESTIMATED_ACTUAL_HOURS = 194;

    /**
     * TYPE of the Estimated Actual Hours field.
     */
    public static final int TYPE_ESTIMATED_ACTUAL_HOURS = 3;

    /**
     * NAME of the Estimated Actual Hours field.
     */
    public static final String NAME_ESTIMATED_ACTUAL_HOURS = TABLE_NAME + ".ESTIMATED_ACTUAL_HOURS";

    /**
     * ID of the Estimated Hours ETC field.
     */
    public static final int ID_ESTIMATED_HOURS_ETC = 195;

    /**
     * TYPE of the Estimated Hours ETC field.
     */
    public static final int TYPE_ESTIMATED_HOURS_ETC = 3;

    /**
     * NAME of the Estimated Hours ETC field.
     */
    public static final String NAME_ESTIMATED_HOURS_ETC = TABLE_NAME + ".ESTIMATED_HOURS_ETC";

    /**
     * ID of the R Estimated Hours field.
     */
    public static final int ID_R_ESTIMATED_HOURS = 196;

    /**
     * TYPE of the R Estimated Hours field.
     */
    public static final int TYPE_R_ESTIMATED_HOURS = 3;

    /**
     * NAME of the R Estimated Hours field.
     */
    public static final String NAME_R_ESTIMATED_HOURS = TABLE_NAME + ".R_ESTIMATED_HOURS";

    /**
     * ID of the R Estimated Actual Hours field.
     */
    public static final int ID_R_ESTIMATED_ACTUAL_HOURS = 197;

    /**
     * TYPE of the R Estimated Actual Hours field.
     */
    public static final int TYPE_R_ESTIMATED_ACTUAL_HOURS = 3;

    /**
     * NAME of the R Estimated Actual Hours field.
     */
    public static final String NAME_R_ESTIMATED_ACTUAL_HOURS = TABLE_NAME + ".R_ESTIMATED_ACTUAL_HOURS";

    /**
     * ID of the R Estimated Hours ETC field.
     */
    public static final int ID_R_ESTIMATED_HOURS_ETC = 198;

    /**
     * TYPE of the R Estimated Hours ETC field.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_ETC = 3;

    /**
     * NAME of the R Estimated Hours ETC field.
     */
    public static final String NAME_R_ESTIMATED_HOURS_ETC = TABLE_NAME + ".R_ESTIMATED_HOURS_ETC";

    /**
     * ID of the Estimated Hours Baseline1 field.
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE1 = 199;

    /**
     * TYPE of the Estimated Hours Baseline1 field.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE1 = 3;

    /**
     * NAME of the Estimated Hours Baseline1 field.
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE1 = TABLE_NAME + ".ESTIMATED_HOURS_BASELINE1";

    /**
     * ID of the Estimated Hours Baseline2 field.
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE2 = 200;

    /**
     * TYPE of the Estimated Hours Baseline2 field.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE2 = 3;

    /**
     * NAME of the Estimated Hours Baseline2 field.
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE2 = TABLE_NAME + ".ESTIMATED_HOURS_BASELINE2";

    /**
     * ID of the Estimated Hours Baseline3 field.
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE3 = 201;

    /**
     * TYPE of the Estimated Hours Baseline3 field.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE3 = 3;

    /**
     * NAME of the Estimated Hours Baseline3 field.
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE3 = TABLE_NAME + ".ESTIMATED_HOURS_BASELINE3";

    /**
     * ID of the R Estimated Hours Baseline1 field.
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE1 = 202;

    /**
     * TYPE of the R Estimated Hours Baseline1 field.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE1 = 3;

    /**
     * NAME of the R Estimated Hours Baseline1 field.
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE1 = TABLE_NAME + ".R_ESTIMATED_HOURS_BASELINE1";

    /**
     * ID of the R Estimated Hours Baseline2 field.
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE2 = 203;

    /**
     * TYPE of the R Estimated Hours Baseline2 field.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE2 = 3;

    /**
     * NAME of the R Estimated Hours Baseline2 field.
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE2 = TABLE_NAME + ".R_ESTIMATED_HOURS_BASELINE2";

    /**
     * ID of the R Estimated Hours Baseline3 field.
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE3 = 204;

    /**
     * TYPE of the R Estimated Hours Baseline3 field.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE3 = 3;

    /**
     * NAME of the R Estimated Hours Baseline3 field.
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE3 = TABLE_NAME + ".R_ESTIMATED_HOURS_BASELINE3";

    /**
     * ID of the Baseline1 EST Dt field.
     */
    public static final int ID_BASELINE1_EST_DT = 205;

    /**
     * TYPE of the Baseline1 EST Dt field.
     */
    public static final int TYPE_BASELINE1_EST_DT = 93;

    /**
     * NAME of the Baseline1 EST Dt field.
     */
    public static final String NAME_BASELINE1_EST_DT = TABLE_NAME + ".BASELINE1_EST_DT";

    /**
     * ID of the Baseline2 EST Dt field.
     */
    public static final int ID_BASELINE2_EST_DT = 206;

    /**
     * TYPE of the Baseline2 EST Dt field.
     */
    public static final int TYPE_BASELINE2_EST_DT = 93;

    /**
     * NAME of the Baseline2 EST Dt field.
     */
    public static final String NAME_BASELINE2_EST_DT = TABLE_NAME + ".BASELINE2_EST_DT";

    /**
     * ID of the Baseline3 EST Dt field.
     */
    public static final int ID_BASELINE3_EST_DT = 207;

    /**
     * TYPE of the Baseline3 EST Dt field.
     */
    public static final int TYPE_BASELINE3_EST_DT = 93;

    /**
     * NAME of the Baseline3 EST Dt field.
     */
    public static final String NAME_BASELINE3_EST_DT = TABLE_NAME + ".BASELINE3_EST_DT";

    /**
     * ID of the Baseline1 SCH Dt field.
     */
    public static final int ID_BASELINE1_SCH_DT = 208;

    /**
     * TYPE of the Baseline1 SCH Dt field.
     */
    public static final int TYPE_BASELINE1_SCH_DT = 93;

    /**
     * NAME of the Baseline1 SCH Dt field.
     */
    public static final String NAME_BASELINE1_SCH_DT = TABLE_NAME + ".BASELINE1_SCH_DT";

    /**
     * ID of the Baseline2 SCH Dt field.
     */
    public static final int ID_BASELINE2_SCH_DT = 209;

    /**
     * TYPE of the Baseline2 SCH Dt field.
     */
    public static final int TYPE_BASELINE2_SCH_DT = 93;

    /**
     * NAME of the Baseline2 SCH Dt field.
     */
    public static final String NAME_BASELINE2_SCH_DT = TABLE_NAME + ".BASELINE2_SCH_DT";

    /**
     * ID of the Baseline3 SCH Dt field.
     */
    public static final int ID_BASELINE3_SCH_DT = 210;

    /**
     * TYPE of the Baseline3 SCH Dt field.
     */
    public static final int TYPE_BASELINE3_SCH_DT = 93;

    /**
     * NAME of the Baseline3 SCH Dt field.
     */
    public static final String NAME_BASELINE3_SCH_DT = TABLE_NAME + ".BASELINE3_SCH_DT";

    /**
     * ID of the Custom Int 1 field.
     */
    public static final int ID_CUSTOM_INT_1 = 211;

    /**
     * TYPE of the Custom Int 1 field.
     */
    public static final int TYPE_CUSTOM_INT_1 = 4;

    /**
     * NAME of the Custom Int 1 field.
     */
    public static final String NAME_CUSTOM_INT_1 = TABLE_NAME + ".CUSTOM_INT_1";

    /**
     * ID of the SubProject Count field.
     */
    public static final int ID_SUBPROJECT_COUNT = 212;

    /**
     * TYPE of the SubProject Count field.
     */
    public static final int TYPE_SUBPROJECT_COUNT = 4;

    /**
     * NAME of the SubProject Count field.
     */
    public static final String NAME_SUBPROJECT_COUNT = TABLE_NAME + ".SUBPROJECT_COUNT";

    /**
     * ID of the Estimated Baseline1 Duration field.
     */
    public static final int ID_ESTIMATED_BASELINE1_DURATION = 213;

    /**
     * TYPE of the Estimated Baseline1 Duration field.
     */
    public static final int TYPE_ESTIMATED_BASELINE1_DURATION = 4;

    /**
     * NAME of the Estimated Baseline1 Duration field.
     */
    public static final String NAME_ESTIMATED_BASELINE1_DURATION = TABLE_NAME + ".ESTIMATED_BASELINE1_DURATION";

    /**
     * ID of the Estimated Baseline2 Duration field.
     */
    public static final int ID_ESTIMATED_BASELINE2_DURATION = 214;

    /**
     * TYPE of the Estimated Baseline2 Duration field.
     */
    public static final int TYPE_ESTIMATED_BASELINE2_DURATION = 4;

    /**
     * NAME of the Estimated Baseline2 Duration field.
     */
    public static final String NAME_ESTIMATED_BASELINE2_DURATION = TABLE_NAME + ".ESTIMATED_BASELINE2_DURATION";

    /**
     * ID of the Estimated Baseline3 Duration field.
     */
    public static final int ID_ESTIMATED_BASELINE3_DURATION = 215;

    /**
     * TYPE of the Estimated Baseline3 Duration field.
     */
    public static final int TYPE_ESTIMATED_BASELINE3_DURATION = 4;

    /**
     * NAME of the Estimated Baseline3 Duration field.
     */
    public static final String NAME_ESTIMATED_BASELINE3_DURATION = TABLE_NAME + ".ESTIMATED_BASELINE3_DURATION";

    /**
     * ID of the 1 Timecode ID field.
     */
    public static final int ID_TIMECODE_1_ID = 216;

    /**
     * TYPE of the 1 Timecode ID field.
     */
    public static final int TYPE_TIMECODE_1_ID = 12;

    /**
     * NAME of the 1 Timecode ID field.
     */
    public static final String NAME_TIMECODE_1_ID = TABLE_NAME + ".TIMECODE_1_ID";

    /**
     * ID of the 2 Timecode ID field.
     */
    public static final int ID_TIMECODE_2_ID = 217;

    /**
     * TYPE of the 2 Timecode ID field.
     */
    public static final int TYPE_TIMECODE_2_ID = 12;

    /**
     * NAME of the 2 Timecode ID field.
     */
    public static final String NAME_TIMECODE_2_ID = TABLE_NAME + ".TIMECODE_2_ID";

    /**
     * ID of the Risk Exposure field.
     */
    public static final int ID_RISK_EXPOSURE = 218;

    /**
     * TYPE of the Risk Exposure field.
     */
    public static final int TYPE_RISK_EXPOSURE = 4;

    /**
     * NAME of the Risk Exposure field.
     */
    public static final String NAME_RISK_EXPOSURE = TABLE_NAME + ".RISK_EXPOSURE";

    /**
     * ID of the Consequense Cost field.
     */
    public static final int ID_CONSEQUENSE_COST = 219;

    /**
     * TYPE of the Consequense Cost field.
     */
    public static final int TYPE_CONSEQUENSE_COST = 3;

    /**
     * NAME of the Consequense Cost field.
     */
    public static final String NAME_CONSEQUENSE_COST = TABLE_NAME + ".CONSEQUENSE_COST";

    /**
     * ID of the EAC Forecast field.
     */
    public static final int ID_EAC_FORECAST = 220;

    /**
     * TYPE of the EAC Forecast field.
     */
    public static final int TYPE_EAC_FORECAST = 3;

    /**
     * NAME of the EAC Forecast field.
     */
    public static final String NAME_EAC_FORECAST = TABLE_NAME + ".EAC_FORECAST";

    /**
     * ID of the EV ETC Forecast field.
     */
    public static final int ID_EV_ETC_FORECAST = 221;

    /**
     * TYPE of the EV ETC Forecast field.
     */
    public static final int TYPE_EV_ETC_FORECAST = 3;

    /**
     * NAME of the EV ETC Forecast field.
     */
    public static final String NAME_EV_ETC_FORECAST = TABLE_NAME + ".EV_ETC_FORECAST";

    /**
     * ID of the Level State field.
     */
    public static final int ID_LEVEL_STATE = 222;

    /**
     * TYPE of the Level State field.
     */
    public static final int TYPE_LEVEL_STATE = 4;

    /**
     * NAME of the Level State field.
     */
    public static final String NAME_LEVEL_STATE = TABLE_NAME + ".LEVEL_STATE";

    /**
     * ID of the Level Constraint Type field.
     */
    public static final int ID_LEVEL_CONSTRAINT_TYPE = 223;

    /**
     * TYPE of the Level Constraint Type field.
     */
    public static final int TYPE_LEVEL_CONSTRAINT_TYPE = 4;

    /**
     * NAME of the Level Constraint Type field.
     */
    public static final String NAME_LEVEL_CONSTRAINT_TYPE = TABLE_NAME + ".LEVEL_CONSTRAINT_TYPE";

    /**
     * ID of the Level Constraint Dt field.
     */
    public static final int ID_LEVEL_CONSTRAINT_DT = 224;

    /**
     * TYPE of the Level Constraint Dt field.
     */
    public static final int TYPE_LEVEL_CONSTRAINT_DT = 12;

    /**
     * NAME of the Level Constraint Dt field.
     */
    public static final String NAME_LEVEL_CONSTRAINT_DT = TABLE_NAME + ".LEVEL_CONSTRAINT_DT";

    /**
     * ID of the Work Percent field.
     */
    public static final int ID_WORK_PERCENT = 225;

    /**
     * TYPE of the Work Percent field.
     */
    public static final int TYPE_WORK_PERCENT = 5;

    /**
     * NAME of the Work Percent field.
     */
    public static final String NAME_WORK_PERCENT = TABLE_NAME + ".WORK_PERCENT";

    /**
     * ID of the MP Status Dt field.
     */
    public static final int ID_MP_STATUS_DT = 226;

    /**
     * TYPE of the MP Status Dt field.
     */
    public static final int TYPE_MP_STATUS_DT = 93;

    /**
     * NAME of the MP Status Dt field.
     */
    public static final String NAME_MP_STATUS_DT = TABLE_NAME + ".MP_STATUS_DT";

    /**
     * ID of the Reference number field.
     */
    public static final int ID_REFERENCE_NUMBER = 227;

    /**
     * TYPE of the Reference number field.
     */
    public static final int TYPE_REFERENCE_NUMBER = -5;

    /**
     * NAME of the Reference number field.
     */
    public static final String NAME_REFERENCE_NUMBER = TABLE_NAME + ".REFERENCE_NUMBER";

    /**
     * XML Property name responsible for Reference number.
     */
    public static final String PROPERTY_REFERENCE_NUMBER = "PROJECTIDENTIFIER";

    /**
     * ID of the Asset ID field.
     */
    public static final int ID_ASSET_ID = 228;

    /**
     * TYPE of the Asset ID field.
     */
    public static final int TYPE_ASSET_ID = 1;

    /**
     * NAME of the Asset ID field.
     */
    public static final String NAME_ASSET_ID = TABLE_NAME + ".ASSET_ID";

    /**
     * ID of the Asset Name field.
     */
    public static final int ID_ASSET_NAME = 229;

    /**
     * TYPE of the Asset Name field.
     */
    public static final int TYPE_ASSET_NAME = 12;

    /**
     * NAME of the Asset Name field.
     */
    public static final String NAME_ASSET_NAME = TABLE_NAME + ".ASSET_NAME";

    /**
     * ID of the Financial Category field.
     */
    public static final int ID_FINANCIAL_CATEGORY = 230;

    /**
     * TYPE of the Financial Category field.
     */
    public static final int TYPE_FINANCIAL_CATEGORY = 4;

    /**
     * NAME of the Financial Category field.
     */
    public static final String NAME_FINANCIAL_CATEGORY = TABLE_NAME + ".FINANCIAL_CATEGORY";

    /**
     * XML Property name responsible for Financial category.
     */
    public static final String PROPERTY_FINANCIAL_CATEGORY = "ASSETCODE";

    /**
     * ID of the Pool ID field.
     */
    public static final int ID_POOL_ID = 231;

    /**
     * TYPE of the Pool ID field.
     */
    public static final int TYPE_POOL_ID = 1;

    /**
     * NAME of the Pool ID field.
     */
    public static final String NAME_POOL_ID = TABLE_NAME + ".POOL_ID";

    /**
     * ID of the Asset Flag field.
     */
    public static final int ID_ASSET_FLAG = 232;

    /**
     * TYPE of the Asset Flag field.
     */
    public static final int TYPE_ASSET_FLAG = 4;

    /**
     * NAME of the Asset Flag field.
     */
    public static final String NAME_ASSET_FLAG = TABLE_NAME + ".ASSET_FLAG";

    /**
     * ID of the Baseline3 Start Variance field.
     */
    public static final int ID_BASELINE3_START_VARIANCE = 233;

    /**
     * TYPE of the Baseline3 Start Variance field.
     */
    public static final int TYPE_BASELINE3_START_VARIANCE = 4;

    /**
     * NAME of the Baseline3 Start Variance field.
     */
    public static final String NAME_BASELINE3_START_VARIANCE = TABLE_NAME + ".BASELINE3_START_VARIANCE";

    /**
     * ID of the Baseline3 Finish Variance field.
     */
    public static final int ID_BASELINE3_FINISH_VARIANCE = 234;

    /**
     * TYPE of the Baseline3 Finish Variance field.
     */
    public static final int TYPE_BASELINE3_FINISH_VARIANCE = 4;

    /**
     * NAME of the Baseline3 Finish Variance field.
     */
    public static final String NAME_BASELINE3_FINISH_VARIANCE = TABLE_NAME + ".BASELINE3_FINISH_VARIANCE";

    /**
     * ID of the Element Flag field.
     */
    public static final int ID_ELEMENT_FLAG = 235;

    /**
     * TYPE of the Element Flag field.
     */
    public static final int TYPE_ELEMENT_FLAG = 5;

    /**
     * NAME of the Element Flag field.
     */
    public static final String NAME_ELEMENT_FLAG = TABLE_NAME + ".ELEMENT_FLAG";

    /**
     * ID of the Baseline Flag field.
     */
    public static final int ID_BASELINE_FLAG = 236;

    /**
     * TYPE of the Baseline Flag field.
     */
    public static final int TYPE_BASELINE_FLAG = 5;

    /**
     * NAME of the Baseline Flag field.
     */
    public static final String NAME_BASELINE_FLAG = TABLE_NAME + ".BASELINE_FLAG";

    /**
     * ID of the Charged Budget field.
     */
    public static final int ID_CHARGED_BUDGET = 237;

    /**
     * TYPE of the Charged Budget field.
     */
    public static final int TYPE_CHARGED_BUDGET = 3;

    /**
     * NAME of the Charged Budget field.
     */
    public static final String NAME_CHARGED_BUDGET = TABLE_NAME + ".CHARGED_BUDGET";

    /**
     * ID of the R Charged Budget field.
     */
    public static final int ID_R_CHARGED_BUDGET = 238;

    /**
     * TYPE of the R Charged Budget field.
     */
    public static final int TYPE_R_CHARGED_BUDGET = 3;

    /**
     * NAME of the R Charged Budget field.
     */
    public static final String NAME_R_CHARGED_BUDGET = TABLE_NAME + ".R_CHARGED_BUDGET";

    /**
     * ID of the S Charged Budget field.
     */
    public static final int ID_S_CHARGED_BUDGET = 239;

    /**
     * TYPE of the S Charged Budget field.
     */
    public static final int TYPE_S_CHARGED_BUDGET = 3;

    /**
     * NAME of the S Charged Budget field.
     */
    public static final String NAME_S_CHARGED_BUDGET = TABLE_NAME + ".S_CHARGED_BUDGET";

    /**
     * ID of the Ledger Budget field.
     */
    public static final int ID_LEDGER_BUDGET = 240;

    /**
     * TYPE of the Ledger Budget field.
     */
    public static final int TYPE_LEDGER_BUDGET = 3;

    /**
     * NAME of the Ledger Budget field.
     */
    public static final String NAME_LEDGER_BUDGET = TABLE_NAME + ".LEDGER_BUDGET";

    /**
     * ID of the R Ledger Budget field.
     */
    public static final int ID_R_LEDGER_BUDGET = 241;

    /**
     * TYPE of the R Ledger Budget field.
     */
    public static final int TYPE_R_LEDGER_BUDGET = 3;

    /**
     * NAME of the R Ledger Budget field.
     */
    public static final String NAME_R_LEDGER_BUDGET = TABLE_NAME + ".R_LEDGER_BUDGET";

    /**
     * ID of the S Ledger Budget field.
     */
    public static final int ID_S_LEDGER_BUDGET = 242;

    /**
     * TYPE of the S Ledger Budget field.
     */
    public static final int TYPE_S_LEDGER_BUDGET = 3;

    /**
     * NAME of the S Ledger Budget field.
     */
    public static final String NAME_S_LEDGER_BUDGET = TABLE_NAME + ".S_LEDGER_BUDGET";

    /**
     * ID of the Estimated Charged field.
     */
    public static final int ID_ESTIMATED_CHARGED = 243;

    /**
     * TYPE of the Estimated Charged field.
     */
    public static final int TYPE_ESTIMATED_CHARGED = 3;

    /**
     * NAME of the Estimated Charged field.
     */
    public static final String NAME_ESTIMATED_CHARGED = TABLE_NAME + ".ESTIMATED_CHARGED";

    /**
     * ID of the R Estimated Charged field.
     */
    public static final int ID_R_ESTIMATED_CHARGED = 244;

    /**
     * TYPE of the R Estimated Charged field.
     */
    public static final int TYPE_R_ESTIMATED_CHARGED = 3;

    /**
     * NAME of the R Estimated Charged field.
     */
    public static final String NAME_R_ESTIMATED_CHARGED = TABLE_NAME + ".R_ESTIMATED_CHARGED";

    /**
     * ID of the S Estimated Charged field.
     */
    public static final int ID_S_ESTIMATED_CHARGED = 245;

    /**
     * TYPE of the S Estimated Charged field.
     */
    public static final int TYPE_S_ESTIMATED_CHARGED = 3;

    /**
     * NAME of the S Estimated Charged field.
     */
    public static final String NAME_S_ESTIMATED_CHARGED = TABLE_NAME + ".S_ESTIMATED_CHARGED";

    /**
     * ID of the Estimated Ledger field.
     */
    public static final int ID_ESTIMATED_LEDGER = 246;

    /**
     * TYPE of the Estimated Ledger field.
     */
    public static final int TYPE_ESTIMATED_LEDGER = 3;

    /**
     * NAME of the Estimated Ledger field.
     */
    public static final String NAME_ESTIMATED_LEDGER = TABLE_NAME + ".ESTIMATED_LEDGER";

    /**
     * ID of the R Estimated Ledger field.
     */
    public static final int ID_R_ESTIMATED_LEDGER = 247;

    /**
     * TYPE of the R Estimated Ledger field.
     */
    public static final int TYPE_R_ESTIMATED_LEDGER = 3;

    /**
     * NAME of the R Estimated Ledger field.
     */
    public static final String NAME_R_ESTIMATED_LEDGER = TABLE_NAME + ".R_ESTIMATED_LEDGER";

    /**
     * ID of the S Estimated Ledger field.
     */
    public static final int ID_S_ESTIMATED_LEDGER = 248;

    /**
     * TYPE of the S Estimated Ledger field.
     */
    public static final int TYPE_S_ESTIMATED_LEDGER = 3;

    /**
     * NAME of the S Estimated Ledger field.
     */
    public static final String NAME_S_ESTIMATED_LEDGER = TABLE_NAME + ".S_ESTIMATED_LEDGER";

    /**
     * ID of the BCWS Forecast field.
     */
    public static final int ID_BCWS_FORECAST = 249;

    /**
     * TYPE of the BCWS Forecast field.
     */
    public static final int TYPE_BCWS_FORECAST = 3;

    /**
     * NAME of the BCWS Forecast field.
     */
    public static final String NAME_BCWS_FORECAST = TABLE_NAME + ".BCWS_FORECAST";

    /**
     * ID of the BCWP Forecast field.
     */
    public static final int ID_BCWP_FORECAST = 250;

    /**
     * TYPE of the BCWP Forecast field.
     */
    public static final int TYPE_BCWP_FORECAST = 3;

    /**
     * NAME of the BCWP Forecast field.
     */
    public static final String NAME_BCWP_FORECAST = TABLE_NAME + ".BCWP_FORECAST";

    /**
     * ID of the ACWP Forecast field.
     */
    public static final int ID_ACWP_FORECAST = 251;

    /**
     * TYPE of the ACWP Forecast field.
     */
    public static final int TYPE_ACWP_FORECAST = 3;

    /**
     * NAME of the ACWP Forecast field.
     */
    public static final String NAME_ACWP_FORECAST = TABLE_NAME + ".ACWP_FORECAST";

    /**
     * ID of the Time Variance field.
     */
    public static final int ID_TIME_VARIANCE = 252;

    /**
     * TYPE of the Time Variance field.
     */
    public static final int TYPE_TIME_VARIANCE = 4;

    /**
     * NAME of the Time Variance field.
     */
    public static final String NAME_TIME_VARIANCE = TABLE_NAME + ".TIME_VARIANCE";

    /**
     * ID of the External ID field.
     */
    public static final int ID_EXTERNAL_ID = 253;

    /**
     * TYPE of the External ID field.
     */
    public static final int TYPE_EXTERNAL_ID = 12;

    /**
     * NAME of the External ID field.
     */
    public static final String NAME_EXTERNAL_ID = TABLE_NAME + ".EXTERNAL_ID";

    /**
     * XML Property name responsible for External ID.
     */
    public static final String PROPERTY_EXTERNAL_ID = "EXTERNALID";

    /**
     * ID of the Config Flag field.
     */
    public static final int ID_CONFIG_FLAG = 254;

    /**
     * TYPE of the Config Flag field.
     */
    public static final int TYPE_CONFIG_FLAG = 4;

    /**
     * NAME of the Config Flag field.
     */
    public static final String NAME_CONFIG_FLAG = TABLE_NAME + ".CONFIG_FLAG";

    /**
     * ID of the Closed By Name field.
     */
    public static final int ID_CLOSED_BY_NAME = 255;

    /**
     * TYPE of the Closed By Name field.
     */
    public static final int TYPE_CLOSED_BY_NAME = 12;

    /**
     * NAME of the Closed By Name field.
     */
    public static final String NAME_CLOSED_BY_NAME = TABLE_NAME + ".CLOSED_BY_NAME";

    /**
     * ID of the Closed Datetime field.
     */
    public static final int ID_CLOSED_DATETIME = 256;

    /**
     * TYPE of the Closed Datetime field.
     */
    public static final int TYPE_CLOSED_DATETIME = 93;

    /**
     * NAME of the Closed Datetime field.
     */
    public static final String NAME_CLOSED_DATETIME = TABLE_NAME + ".CLOSED_DATETIME";

    /**
     * Names of the fields of the table.
     */
    private static final String[] FIELD_NAMES;

    /**
     * The field names joined for use in a select list.
     */
    private static final String ALL_FIELDS;

}
