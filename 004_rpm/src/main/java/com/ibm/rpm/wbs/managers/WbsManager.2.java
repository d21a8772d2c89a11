package com.ibm.rpm.wbs.managers;
import java.sql.Types;

import com.ibm.rpm.framework.AbstractRPMObjectManager;

/**
 * The WbsManager class is a specific class to manage Element business objects.
 */
@SuppressWarnings("unchecked")
public class WbsManager extends AbstractRPMObjectManager {
    /** 
     * Name of Estimated Actual Hours field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_ACTUAL_HOURS =
            "TMT_WBS.ESTIMATED_ACTUAL_HOURS";
    /** 
     * Database ID of Estimated Hours ETC field in Wbs table. 
     */
    public static final int ID_ESTIMATED_HOURS_ETC = 195;
    /**
     * Database JDBC type of Estimated Hours ETC field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_HOURS_ETC = Types.DECIMAL;
    /** 
     * Name of Estimated Hours ETC field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_HOURS_ETC =
            "TMT_WBS.ESTIMATED_HOURS_ETC";
    /** 
     * Database ID of R_ESTIMATED_HOURS field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS = 196;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS =
            "TMT_WBS.R_ESTIMATED_HOURS";
    /** 
     * Database ID of R_ESTIMATED_ACTUAL_HOURS field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_ACTUAL_HOURS = 197;
    /**
     * Database JDBC type of R_ESTIMATED_ACTUAL_HOURS field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_ACTUAL_HOURS = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_ACTUAL_HOURS field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_ACTUAL_HOURS =
            "TMT_WBS.R_ESTIMATED_ACTUAL_HOURS";
    /** 
     * Database ID of R_ESTIMATED_HOURS_ETC field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS_ETC = 198;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS_ETC field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_ETC = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS_ETC field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS_ETC =
            "TMT_WBS.R_ESTIMATED_HOURS_ETC";
    /** 
     * Database ID of Baseline 1 Estimated Hours field in Wbs table. 
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE1 = 199;
    /**
     * Database JDBC type of Baseline 1 Estimated Hours field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE1 = Types.DECIMAL;
    /** 
     * Name of Baseline 1 Estimated Hours field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE1 =
            "TMT_WBS.ESTIMATED_HOURS_BASELINE1";
    /** 
     * Database ID of Baseline 2 Estimated Hours field in Wbs table. 
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE2 = 200;
    /**
     * Database JDBC type of Baseline 2 Estimated Hours field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE2 = Types.DECIMAL;
    /** 
     * Name of Baseline 2 Estimated Hours field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE2 =
            "TMT_WBS.ESTIMATED_HOURS_BASELINE2";
    /** 
     * Database ID of Baseline 3 Estimated Hours field in Wbs table. 
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE3 = 201;
    /**
     * Database JDBC type of Baseline 3 Estimated Hours field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE3 = Types.DECIMAL;
    /** 
     * Name of Baseline 3 Estimated Hours field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE3 =
            "TMT_WBS.ESTIMATED_HOURS_BASELINE3";
    /** 
     * Database ID of R_ESTIMATED_HOURS_BASELINE1 field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE1 = 202;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS_BASELINE1 field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE1 = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS_BASELINE1 field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE1 =
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE1";
    /** 
     * Database ID of R_ESTIMATED_HOURS_BASELINE2 field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE2 = 203;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS_BASELINE2 field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE2 = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS_BASELINE2 field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE2 =
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE2";
    /** 
     * Database ID of R_ESTIMATED_HOURS_BASELINE3 field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE3 = 204;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS_BASELINE3 field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE3 = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS_BASELINE3 field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE3 =
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE3";
    /** 
     * Database ID of Baseline 1 Estimated Date field in Wbs table. 
     */
    public static final int ID_BASELINE1_EST_DT = 205;
    /**
     * Database JDBC type of Baseline 1 Estimated Date field in Wbs table.
     */
    public static final int TYPE_BASELINE1_EST_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 1 Estimated Date field in Wbs table. 
     */
    public static final String NAME_BASELINE1_EST_DT =
            "TMT_WBS.BASELINE1_EST_DT";
    /** 
     * Database ID of Baseline 2 Estimated Date field in Wbs table. 
     */
    public static final int ID_BASELINE2_EST_DT = 206;
    /**
     * Database JDBC type of Baseline 2 Estimated Date field in Wbs table.
     */
    public static final int TYPE_BASELINE2_EST_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 2 Estimated Date field in Wbs table. 
     */
    public static final String NAME_BASELINE2_EST_DT =
            "TMT_WBS.BASELINE2_EST_DT";
    /** 
     * Database ID of Baseline 3 Estimated Date field in Wbs table. 
     */
    public static final int ID_BASELINE3_EST_DT = 207;
    /**
     * Database JDBC type of Baseline 3 Estimated Date field in Wbs table.
     */
    public static final int TYPE_BASELINE3_EST_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 3 Estimated Date field in Wbs table. 
     */
    public static final String NAME_BASELINE3_EST_DT =
            "TMT_WBS.BASELINE3_EST_DT";
    /** 
     * Database ID of Baseline 1 Scheduled Date field in Wbs table. 
     */
    public static final int ID_BASELINE1_SCH_DT = 208;
    /**
     * Database JDBC type of Baseline 1 Scheduled Date field in Wbs table.
     */
    public static final int TYPE_BASELINE1_SCH_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 1 Scheduled Date field in Wbs table. 
     */
    public static final String NAME_BASELINE1_SCH_DT =
            "TMT_WBS.BASELINE1_SCH_DT";
    /** 
     * Database ID of Baseline 2 Scheduled Date field in Wbs table. 
     */
    public static final int ID_BASELINE2_SCH_DT = 209;
    /**
     * Database JDBC type of Baseline 2 Scheduled Date field in Wbs table.
     */
    public static final int TYPE_BASELINE2_SCH_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 2 Scheduled Date field in Wbs table. 
     */
    public static final String NAME_BASELINE2_SCH_DT =
            "TMT_WBS.BASELINE2_SCH_DT";
    /** 
     * Database ID of Baseline 3 Scheduled Date field in Wbs table. 
     */
    public static final int ID_BASELINE3_SCH_DT = 210;
    /**
     * Database JDBC type of Baseline 3 Scheduled Date field in Wbs table.
     */
    public static final int TYPE_BASELINE3_SCH_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 3 Scheduled Date field in Wbs table. 
     */
    public static final String NAME_BASELINE3_SCH_DT =
            "TMT_WBS.BASELINE3_SCH_DT";
    /** 
     * Database ID of Custom Integer 1 field in Wbs table. 
     */
    public static final int ID_CUSTOM_INT_1 = 211;
    /**
     * Database JDBC type of Custom Integer 1 field in Wbs table.
     */
    public static final int TYPE_CUSTOM_INT_1 = Types.INTEGER;
    /** 
     * Name of Custom Integer 1 field in Wbs table. 
     */
    public static final String NAME_CUSTOM_INT_1 =
            "TMT_WBS.CUSTOM_INT_1";
    /** 
     * Database ID of Subproject Count field in Wbs table. 
     */
    public static final int ID_SUBPROJECT_COUNT = 212;
    /**
     * Database JDBC type of Subproject Count field in Wbs table.
     */
    public static final int TYPE_SUBPROJECT_COUNT = Types.INTEGER;
    /** 
     * Name of Subproject Count field in Wbs table. 
     */
    public static final String NAME_SUBPROJECT_COUNT =
            "TMT_WBS.SUBPROJECT_COUNT";
    /** 
     * Database ID of Baseline 1 Duration field in Wbs table. 
     */
    public static final int ID_ESTIMATED_BASELINE1_DURATION = 213;
    /**
     * Database JDBC type of Baseline 1 Duration field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_BASELINE1_DURATION = Types.INTEGER;
    /** 
     * Name of Baseline 1 Duration field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_BASELINE1_DURATION =
            "TMT_WBS.ESTIMATED_BASELINE1_DURATION";
    /** 
     * Database ID of Baseline 2 Duration field in Wbs table. 
     */
    public static final int ID_ESTIMATED_BASELINE2_DURATION = 214;
    /**
     * Database JDBC type of Baseline 2 Duration field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_BASELINE2_DURATION = Types.INTEGER;
    /** 
     * Name of Baseline 2 Duration field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_BASELINE2_DURATION =
            "TMT_WBS.ESTIMATED_BASELINE2_DURATION";
    /** 
     * Database ID of Baseline 3 Duration field in Wbs table. 
     */
    public static final int ID_ESTIMATED_BASELINE3_DURATION = 215;
    /**
     * Database JDBC type of Baseline 3 Duration field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_BASELINE3_DURATION = Types.INTEGER;
    /** 
     * Name of Baseline 3 Duration field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_BASELINE3_DURATION =
            "TMT_WBS.ESTIMATED_BASELINE3_DURATION";
    /** 
     * Database ID of Timecode 1 field in Wbs table. 
     */
    public static final int ID_TIMECODE_1_ID = 216;
    /**
     * Database JDBC type of Timecode 1 field in Wbs table.
     */
    public static final int TYPE_TIMECODE_1_ID = Types.VARCHAR;
    /** 
     * Name of Timecode 1 field in Wbs table. 
     */
    public static final String NAME_TIMECODE_1_ID =
            "TMT_WBS.TIMECODE_1_ID";
    /** 
     * Database ID of Timecode 2 field in Wbs table. 
     */
    public static final int ID_TIMECODE_2_ID = 217;
    /**
     * Database JDBC type of Timecode 2 field in Wbs table.
     */
    public static final int TYPE_TIMECODE_2_ID = Types.VARCHAR;
    /** 
     * Name of Timecode 2 field in Wbs table. 
     */
    public static final String NAME_TIMECODE_2_ID =
            "TMT_WBS.TIMECODE_2_ID";
    /** 
     * Database ID of Risk Exposure field in Wbs table. 
     */
    public static final int ID_RISK_EXPOSURE = 218;
    /**
     * Database JDBC type of Risk Exposure field in Wbs table.
     */
    public static final int TYPE_RISK_EXPOSURE = Types.INTEGER;
    /** 
     * Name of Risk Exposure field in Wbs table. 
     */
    public static final String NAME_RISK_EXPOSURE =
            "TMT_WBS.RISK_EXPOSURE";
    /** 
     * Database ID of Consequence Cost field in Wbs table. 
     */
    public static final int ID_CONSEQUENSE_COST = 219;
    /**
     * Database JDBC type of Consequence Cost field in Wbs table.
     */
    public static final int TYPE_CONSEQUENSE_COST = Types.DECIMAL;
    /** 
     * Name of Consequence Cost field in Wbs table. 
     */
    public static final String NAME_CONSEQUENSE_COST =
            "TMT_WBS.CONSEQUENSE_COST";
    /** 
     * Database ID of EAC Forecast field in Wbs table. 
     */
    public static final int ID_EAC_FORECAST = 220;
    /**
     * Database JDBC type of EAC Forecast field in Wbs table.
     */
    public static final int TYPE_EAC_FORECAST = Types.DECIMAL;
    /** 
     * Name of EAC Forecast field in Wbs table. 
     */
    public static final String NAME_EAC_FORECAST =
            "TMT_WBS.EAC_FORECAST";
    /** 
     * Database ID of EV ETC Forecast field in Wbs table. 
     */
    public static final int ID_EV_ETC_FORECAST = 221;
    /**
     * Database JDBC type of EV ETC Forecast field in Wbs table.
     */
    public static final int TYPE_EV_ETC_FORECAST = Types.DECIMAL;
    /** 
     * Name of EV ETC Forecast field in Wbs table. 
     */
    public static final String NAME_EV_ETC_FORECAST =
            "TMT_WBS.EV_ETC_FORECAST";
    /** 
     * Database ID of Level State field in Wbs table. 
     */
    public static final int ID_LEVEL_STATE = 222;
    /**
     * Database JDBC type of Level State field in Wbs table.
     */
    public static final int TYPE_LEVEL_STATE = Types.INTEGER;
    /** 
     * Name of Level State field in Wbs table. 
     */
    public static final String NAME_LEVEL_STATE =
            "TMT_WBS.LEVEL_STATE";
    /** 
     * Database ID of Level Constraint Type field in Wbs table. 
     */
    public static final int ID_LEVEL_CONSTRAINT_TYPE = 223;
    /**
     * Database JDBC type of Level Constraint Type field in Wbs table.
     */
    public static final int TYPE_LEVEL_CONSTRAINT_TYPE = Types.INTEGER;
    /** 
     * Name of Level Constraint Type field in Wbs table. 
     */
    public static final String NAME_LEVEL_CONSTRAINT_TYPE =
            "TMT_WBS.LEVEL_CONSTRAINT_TYPE";
    /** 
     * Database ID of Level Constraint Date field in Wbs table. 
     */
    public static final int ID_LEVEL_CONSTRAINT_DT = 224;
    /**
     * Database JDBC type of Level Constraint Date field in Wbs table.
     */
    public static final int TYPE_LEVEL_CONSTRAINT_DT = Types.VARCHAR;
    /** 
     * Name of Level Constraint Date field in Wbs table. 
     */
    public static final String NAME_LEVEL_CONSTRAINT_DT =
            "TMT_WBS.LEVEL_CONSTRAINT_DT";
    /** 
     * Database ID of Work Percent field in Wbs table. 
     */
    public static final int ID_WORK_PERCENT = 225;
    /**
     * Database JDBC type of Work Percent field in Wbs table.
     */
    public static final int TYPE_WORK_PERCENT = Types.SMALLINT;
    /** 
     * Name of Work Percent field in Wbs table. 
     */
    public static final String NAME_WORK_PERCENT =
            "TMT_WBS.WORK_PERCENT";
    /** 
     * Database ID of MP Status Date field in Wbs table. 
     */
    public static final int ID_MP_STATUS_DT = 226;
    /**
     * Database JDBC type of MP Status Date field in Wbs table.
     */
    public static final int TYPE_MP_STATUS_DT = Types.TIMESTAMP;
    /** 
     * Name of MP Status Date field in Wbs table. 
     */
    public static final String NAME_MP_STATUS_DT =
            "TMT_WBS.MP_STATUS_DT";
    /**
     * Database ID of Reference Number field in Wbs table.
     */
    public final static int ID_REFERENCE_NUMBER = 227;
    /**
     * Database JDBC type of Reference Number field in Wbs table.
     */
    public final static int TYPE_REFERENCE_NUMBER = Types.BIGINT;
    /**
     * Name of Reference Number field in Wbs table.
     */
    public static final String NAME_REFERENCE_NUMBER =
            "TMT_WBS.REFERENCE_NUMBER";
    /**
     * Name of Reference Number property in Wbs table.
     */
    public static final String PROPERTY_REFERENCE_NUMBER = "REFERENCEID";
    /** 
     * Database ID of Asset ID field in Wbs table. 
     */
    public static final int ID_ASSET_ID = 228;
    /**
     * Database JDBC type of Asset ID field in Wbs table.
     */
    public static final int TYPE_ASSET_ID = Types.CHAR;
    /** 
     * Name of Asset ID field in Wbs table. 
     */
    public static final String NAME_ASSET_ID =
            "TMT_WBS.ASSET_ID";
    /** 
     * Database ID of Asset Name field in Wbs table. 
     */
    public static final int ID_ASSET_NAME = 229;
    /**
     * Database JDBC type of Asset Name field in Wbs table.
     */
    public static final int TYPE_ASSET_NAME = Types.VARCHAR;
    /** 
     * Name of Asset Name field in Wbs table. 
     */
    public static final String NAME_ASSET_NAME =
            "TMT_WBS.ASSET_NAME";
    /** 
     * Database ID of Financial Category field in Wbs table. 
     */
    public static final int ID_FINANCIAL_CATEGORY = 230;
    /**
     * Database JDBC type of Financial Category field in Wbs table.
     */
    public static final int TYPE_FINANCIAL_CATEGORY = Types.INTEGER;
    /** 
     * Name of Financial Category field in Wbs table. 
     */
    public static final String NAME_FINANCIAL_CATEGORY =
            "TMT_WBS.FINANCIAL_CATEGORY";
    /**
     * Name of Financial Category property in Wbs table.
     */
    public static final String PROPERTY_FINANCIAL_CATEGORY = "ASSETCODE";

    /** 
     * Database ID of Pool ID field in Wbs table. 
     */
    public static final int ID_POOL_ID = 231;
    /**
     * Database JDBC type of Pool ID field in Wbs table.
     */
    public static final int TYPE_POOL_ID = Types.CHAR;
    /** 
     * Name of Pool ID field in Wbs table. 
     */
    public static final String NAME_POOL_ID =
            "TMT_WBS.POOL_ID";

    /** 
     * Database ID of Asset Flag field in Wbs table. 
     */
    public static final int ID_ASSET_FLAG = 232;
    /**
     * Database JDBC type of Asset Flag field in Wbs table.
     */
    public static final int TYPE_ASSET_FLAG = Types.INTEGER;
    /** 
     * Name of Asset Flag field in Wbs table. 
     */
    public static final String NAME_ASSET_FLAG =
            "TMT_WBS.ASSET_FLAG";

    /** 
     * Database ID of Baseline 3 Start Variance field in Wbs table. 
     */
    public static final int ID_BASELINE3_START_VARIANCE = 233;
    /**
     * Database JDBC type of Baseline 3 Start Variance field in Wbs table.
     */
    public static final int TYPE_BASELINE3_START_VARIANCE = Types.INTEGER;
    /** 
     * Name of Baseline 3 Start Variance field in Wbs table. 
     */
    public static final String NAME_BASELINE3_START_VARIANCE =
            "TMT_WBS.BASELINE3_START_VARIANCE";

    /** 
     * Database ID of Baseline 3 Finish Variance field in Wbs table. 
     */
    public static final int ID_BASELINE3_FINISH_VARIANCE = 234;
    /**
     * Database JDBC type of Baseline 3 Finish Variance field in Wbs table.
     */
    public static final int TYPE_BASELINE3_FINISH_VARIANCE = Types.INTEGER;
    /** 
     * Name of Baseline 3 Finish Variance field in Wbs table. 
     */
    public static final String NAME_BASELINE3_FINISH_VARIANCE =
            "TMT_WBS.BASELINE3_FINISH_VARIANCE";

    /** 
     * Database ID of Element Flag field in Wbs table. 
     */
    public static final int ID_ELEMENT_FLAG = 235;
    /**
     * Database JDBC type of Element Flag field in Wbs table.
     */
    public static final int TYPE_ELEMENT_FLAG = Types.SMALLINT;
    /** 
     * Name of Element Flag field in Wbs table. 
     */
    public static final String NAME_ELEMENT_FLAG =
            "TMT_WBS.ELEMENT_FLAG";

    /** 
     * Database ID of Baseline Flag field in Wbs table. 
     */
    public static final int ID_BASELINE_FLAG = 236;
    /**
     * Database JDBC type of Baseline Flag field in Wbs table.
     */
    public static final int TYPE_BASELINE_FLAG = Types.SMALLINT;
    /** 
     * Name of Baseline Flag field in Wbs table. 
     */
    public static final String NAME_BASELINE_FLAG =
            "TMT_WBS.BASELINE_FLAG";
    /**
     * Database ID of Charged Budget field in Wbs table.
     */
    public final static int ID_CHARGED_BUDGET = 237;
    /**
     * Database JDBC type of Charged Budget field in Wbs table.
     */
    public final static int TYPE_CHARGED_BUDGET = Types.DECIMAL;
    /**
     * Name of Charged Budget field in Wbs table.
     */
    public static final String NAME_CHARGED_BUDGET =
            "TMT_WBS.CHARGED_BUDGET";
    /**
     * Database ID of R_CHARGED_BUDGET field in Wbs table.
     */
    public final static int ID_R_CHARGED_BUDGET = 238;
    /**
     * Database JDBC type of R_CHARGED_BUDGET field in Wbs table.
     */
    public final static int TYPE_R_CHARGED_BUDGET = Types.DECIMAL;
    /**
     * Name of R_CHARGED_BUDGET field in Wbs table.
     */
    public static final String NAME_R_CHARGED_BUDGET =
            "TMT_WBS.R_CHARGED_BUDGET";
    /**
     * Database ID of S_CHARGED_BUDGET field in Wbs table.
     */
    public final static int ID_S_CHARGED_BUDGET = 239;
    /**
     * Database JDBC type of S_CHARGED_BUDGET field in Wbs table.
     */
    public final static int TYPE_S_CHARGED_BUDGET = Types.DECIMAL;
    /**
     * Name of S_CHARGED_BUDGET field in Wbs table.
     */
    public static final String NAME_S_CHARGED_BUDGET =
            "TMT_WBS.S_CHARGED_BUDGET";
    /**
     * Database ID of Ledger Budget field in Wbs table.
     */
    public final static int ID_LEDGER_BUDGET = 240;
    /**
     * Database JDBC type of Ledger Budget field in Wbs table.
     */
    public final static int TYPE_LEDGER_BUDGET = Types.DECIMAL;
    /**
     * Name of Ledger Budget field in Wbs table.
     */
    public static final String NAME_LEDGER_BUDGET =
            "TMT_WBS.LEDGER_BUDGET";
    /**
     * Database ID of R_LEDGER_BUDGET field in Wbs table.
     */
    public final static int ID_R_LEDGER_BUDGET = 241;
    /**
     * Database JDBC type of R_LEDGER_BUDGET field in Wbs table.
     */
    public final static int TYPE_R_LEDGER_BUDGET = Types.DECIMAL;
    /**
     * Name of R_LEDGER_BUDGET field in Wbs table.
     */
    public static final String NAME_R_LEDGER_BUDGET =
            "TMT_WBS.R_LEDGER_BUDGET";
    /**
     * Database ID of S_LEDGER_BUDGET field in Wbs table.
     */
    public final static int ID_S_LEDGER_BUDGET = 242;
    /**
     * Database JDBC type of S_LEDGER_BUDGET field in Wbs table.
     */
    public final static int TYPE_S_LEDGER_BUDGET = Types.DECIMAL;
    /**
     * Name of S_LEDGER_BUDGET field in Wbs table.
     */
    public static final String NAME_S_LEDGER_BUDGET =
            "TMT_WBS.S_LEDGER_BUDGET";
    /**
     * Database ID of Estimated Charged field in Wbs table.
     */
    public final static int ID_ESTIMATED_CHARGED = 243;
    /**
     * Database JDBC type of Estimated Charged field in Wbs table.
     */
    public final static int TYPE_ESTIMATED_CHARGED = Types.DECIMAL;
    /**
     * Name of Estimated Charged field in Wbs table.
     */
    public static final String NAME_ESTIMATED_CHARGED =
            "TMT_WBS.ESTIMATED_CHARGED";
    /**
     * Database ID of R_ESTIMATED_CHARGED field in Wbs table.
     */
    public final static int ID_R_ESTIMATED_CHARGED = 244;
    /**
     * Database JDBC type of R_ESTIMATED_CHARGED field in Wbs table.
     */
    public final static int TYPE_R_ESTIMATED_CHARGED = Types.DECIMAL;
    /**
     * Name of R_ESTIMATED_CHARGED field in Wbs table.
     */
    public static final String NAME_R_ESTIMATED_CHARGED =
            "TMT_WBS.R_ESTIMATED_CHARGED";
    /**
     * Database ID of S_ESTIMATED_CHARGED field in Wbs table.
     */
    public final static int ID_S_ESTIMATED_CHARGED = 245;
    /**
     * Database JDBC type of S_ESTIMATED_CHARGED field in Wbs table.
     */
    public final static int TYPE_S_ESTIMATED_CHARGED = Types.DECIMAL;
    /**
     * Name of S_ESTIMATED_CHARGED field in Wbs table.
     */
    public static final String NAME_S_ESTIMATED_CHARGED =
            "TMT_WBS.S_ESTIMATED_CHARGED";
    /**
     * Database ID of Estimated Ledger field in Wbs table.
     */
    public final static int ID_ESTIMATED_LEDGER = 246;
    /**
     * Database JDBC type of Estimated Ledger field in Wbs table.
     */
    public final static int TYPE_ESTIMATED_LEDGER = Types.DECIMAL;
    /**
     * Name of Estimated Ledger field in Wbs table.
     */
    public static final String NAME_ESTIMATED_LEDGER =
            "TMT_WBS.ESTIMATED_LEDGER";
    /**
     * Database ID of R_ESTIMATED_LEDGER field in Wbs table.
     */
    public final static int ID_R_ESTIMATED_LEDGER = 247;
    /**
     * Database JDBC type of R_ESTIMATED_LEDGER field in Wbs table.
     */
    public final static int TYPE_R_ESTIMATED_LEDGER = Types.DECIMAL;
    /**
     * Name of R_ESTIMATED_LEDGER field in Wbs table.
     */
    public static final String NAME_R_ESTIMATED_LEDGER =
            "TMT_WBS.R_ESTIMATED_LEDGER";
    /**
     * Database ID of S_ESTIMATED_LEDGER field in Wbs table.
     */
    public final static int ID_S_ESTIMATED_LEDGER = 248;
    /**
     * Database JDBC type of S_ESTIMATED_LEDGER field in Wbs table.
     */
    public final static int TYPE_S_ESTIMATED_LEDGER = Types.DECIMAL;
    /**
     * Name of S_ESTIMATED_LEDGER field in Wbs table.
     */
    public static final String NAME_S_ESTIMATED_LEDGER =
            "TMT_WBS.S_ESTIMATED_LEDGER";
    /** 
     * Database ID of BCWS Forecast field in Wbs table. 
     */
    public static final int ID_BCWS_FORECAST = 249;
    /**
     * Database JDBC type of BCWS Forecast field in Wbs table.
     */
    public static final int TYPE_BCWS_FORECAST = Types.DECIMAL;
    /** 
     * Name of BCWS Forecast field in Wbs table. 
     */
    public static final String NAME_BCWS_FORECAST =
            "TMT_WBS.BCWS_FORECAST";
    /** 
     * Database ID of BCWP Forecast field in Wbs table. 
     */
    public static final int ID_BCWP_FORECAST = 250;
    /**
     * Database JDBC type of BCWP Forecast field in Wbs table.
     */
    public static final int TYPE_BCWP_FORECAST = Types.DECIMAL;
    /** 
     * Name of BCWP Forecast field in Wbs table. 
     */
    public static final String NAME_BCWP_FORECAST =
            "TMT_WBS.BCWP_FORECAST";
    /** 
     * Database ID of ACWP Forecast field in Wbs table. 
     */
    public static final int ID_ACWP_FORECAST = 251;
    /**
     * Database JDBC type of ACWP Forecast field in Wbs table.
     */
    public static final int TYPE_ACWP_FORECAST = Types.DECIMAL;
    /** 
     * Name of ACWP Forecast field in Wbs table. 
     */
    public static final String NAME_ACWP_FORECAST =
            "TMT_WBS.ACWP_FORECAST";
    /** 
     * Database ID of Time_Variance field in Wbs table. 
     */
    public static final int ID_TIME_VARIANCE = 252;
    /**
     * Database JDBC type of Time_Variance field in Wbs table.
     */
    public static final int TYPE_TIME_VARIANCE = Types.INTEGER;
    /** 
     * Name of Time_Variance field in Wbs table. 
     */
    public static final String NAME_TIME_VARIANCE =
            "TMT_WBS.TIME_VARIANCE";
    /**
     * Database ID of External ID field in the Wbs table.
     */
    public final static int ID_EXTERNAL_ID = 253;
    /**
     * Database JDBC type of External ID field in Wbs table.
     */
    public final static int TYPE_EXTERNAL_ID = Types.VARCHAR;
    /**
     * Name of External ID field in Wbs table.
     */
    public final static String NAME_EXTERNAL_ID = 
        "TMT_WBS.EXTERNAL_ID";
    /**
     * Name of External ID property in Wbs table.
     */
    public static final String PROPERTY_EXTERNAL_ID = "EXTERNALID";

    /**
     * Database ID of Config Flag field in Wbs table.
     */
    public static final int ID_CONFIG_FLAG = 254;
    /**
     * Database JDBC type of Config Flag field in Wbs table.
     */
    public static final int TYPE_CONFIG_FLAG = Types.INTEGER;
    /**
     * Name of Config Flag field in Wbs table.
     */
    public static final String NAME_CONFIG_FLAG = "TMT_WBS.CONFIG_FLAG";
    /**
     * Name of Config Flag property in Wbs table.
     */
    public static final String PROPERTY_CONFIG_FLAG = "MANDATORY";
    /**
     * Database ID of Closed by Name field in Wbs table.
     */
    public static final int ID_CLOSED_BY_NAME = 255;
    /**
     * Database JDBC type of Closed by Name field in Wbs table.
     */
    public static final int TYPE_CLOSED_BY_NAME = Types.VARCHAR;
    /**
     * Name of Closed by Name field in Wbs table.
     */
    public static final String NAME_CLOSED_BY_NAME =
            "TMT_WBS.CLOSED_BY_NAME";
    /**
     * Name of Closed by Name property in Wbs table.
     */
    public static final String PROPERTY_CLOSED_BY_NAME = "CLOSEDBYNAME";
    /**
     * Database ID of Closed Datetime field in Wbs table.
     */
    public static final int ID_CLOSED_DATETIME = 256;
    /**
     * Database JDBC type of Closed Datetime field in Wbs table.
     */
    public static final int TYPE_CLOSED_DATETIME = Types.TIMESTAMP;
    /**
     * Name of Closed Datetime field in Wbs table.
     */
    public static final String NAME_CLOSED_DATETIME =
            "TMT_WBS.CLOSED_DATETIME";
    /**
     * Name of Closed Datetime property in Wbs table.
     */
    public static final String PROPERTY_CLOSED_DATETIME = "CLOSEDBYDATE";

    /**
     *  Table name.
     */
    public static final String TABLE_NAME = "TMT_WBS";
    
    // Field names
    private static final String[] FIELD_NAMES;

    /**
     * This is a blank static final, so Java requires a static initializer in this class to assign
     * it exactly once, and it cannot be reassigned afterwards. Because it has no initializer, it
     * is not a compile-time constant. Unlike the public ID_, TYPE_ and NAME_ values above, its
     * value is not copied into other classes when they compile, so only this class's own
     * initialization determines what it holds.
     */
    private static final String ALL_FIELDS;
    
    // Stored procedure parameter types
    private static final int[] spParamsTypes;
}
