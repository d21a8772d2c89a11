package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Proposal;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Base javabean for PROJECT_DETAILS table
 */
public class OpportunityManager extends AbstractRPMObjectManager {

	/** Map that associates the object property with table's field name */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
	/** List of objects, managed by this manager */
	private static final HashSet CONTAINERS = new HashSet();

	/** Table PROJECT_DETAILS and field PROJECT_ID ID */
	public static final int ID_PROJECT_ID = 1;
	/** Table PROJECT_DETAILS and field PROJECT_ID type */
	public static final int TYPE_PROJECT_ID = Types.CHAR;
	/** Table PROJECT_DETAILS and field PROJECT_ID name */
	public static final String NAME_PROJECT_ID = "PROJECT_DETAILS.PROJECT_ID";
	/** Table PROJECT_DETAILS and field PROJECT_ID property */
	public static final String PROPERTY_PROJECT_ID = "ID";
	/** Table PROJECT_DETAILS and field PROJECT_RTF_BITS ID */
	public static final int ID_PROJECT_RTF_BITS = 2;
	/** Table PROJECT_DETAILS and field PROJECT_RTF_BITS type */
	public static final int TYPE_PROJECT_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field PROJECT_RTF_BITS name */
	public static final String NAME_PROJECT_RTF_BITS = "PROJECT_DETAILS.PROJECT_RTF_BITS";
	/** Table PROJECT_DETAILS and field DELIVERABLE_RTF_BITS ID */
	public static final int ID_DELIVERABLE_RTF_BITS = 3;
	/** Table PROJECT_DETAILS and field DELIVERABLE_RTF_BITS type */
	public static final int TYPE_DELIVERABLE_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field DELIVERABLE_RTF_BITS name */
	public static final String NAME_DELIVERABLE_RTF_BITS = "PROJECT_DETAILS.DELIVERABLE_RTF_BITS";
	/** Table PROJECT_DETAILS and field WORK_PRODUCT_RTF_BITS ID */
	public static final int ID_WORK_PRODUCT_RTF_BITS = 4;
	/** Table PROJECT_DETAILS and field WORK_PRODUCT_RTF_BITS type */
	public static final int TYPE_WORK_PRODUCT_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field WORK_PRODUCT_RTF_BITS name */
	public static final String NAME_WORK_PRODUCT_RTF_BITS = "PROJECT_DETAILS.WORK_PRODUCT_RTF_BITS";
	/** Table PROJECT_DETAILS and field SUMMARY_TASK_RTF_BITS ID */
	public static final int ID_SUMMARY_TASK_RTF_BITS = 5;
	/** Table PROJECT_DETAILS and field SUMMARY_TASK_RTF_BITS type */
	public static final int TYPE_SUMMARY_TASK_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field SUMMARY_TASK_RTF_BITS name */
	public static final String NAME_SUMMARY_TASK_RTF_BITS = "PROJECT_DETAILS.SUMMARY_TASK_RTF_BITS";
	/** Table PROJECT_DETAILS and field MILESTONE_RTF_BITS ID */
	public static final int ID_MILESTONE_RTF_BITS = 6;
	/** Table PROJECT_DETAILS and field MILESTONE_RTF_BITS type */
	public static final int TYPE_MILESTONE_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field MILESTONE_RTF_BITS name */
	public static final String NAME_MILESTONE_RTF_BITS = "PROJECT_DETAILS.MILESTONE_RTF_BITS";
	/** Table PROJECT_DETAILS and field TASK_RTF_BITS ID */
	public static final int ID_TASK_RTF_BITS = 7;
	/** Table PROJECT_DETAILS and field TASK_RTF_BITS type */
	public static final int TYPE_TASK_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field TASK_RTF_BITS name */
	public static final String NAME_TASK_RTF_BITS = "PROJECT_DETAILS.TASK_RTF_BITS";
	/** Table PROJECT_DETAILS and field REQUIREMENT_RTF_BITS ID */
	public static final int ID_REQUIREMENT_RTF_BITS = 8;
	/** Table PROJECT_DETAILS and field REQUIREMENT_RTF_BITS type */
	public static final int TYPE_REQUIREMENT_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field REQUIREMENT_RTF_BITS name */
	public static final String NAME_REQUIREMENT_RTF_BITS = "PROJECT_DETAILS.REQUIREMENT_RTF_BITS";
	/** Table PROJECT_DETAILS and field CHANGE_REQUEST_RTF_BITS ID */
	public static final int ID_CHANGE_REQUEST_RTF_BITS = 9;
	/** Table PROJECT_DETAILS and field CHANGE_REQUEST_RTF_BITS type */
	public static final int TYPE_CHANGE_REQUEST_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field CHANGE_REQUEST_RTF_BITS name */
	public static final String NAME_CHANGE_REQUEST_RTF_BITS = "PROJECT_DETAILS.CHANGE_REQUEST_RTF_BITS";
	/** Table PROJECT_DETAILS and field SERVICE_REQUEST_RTF_BITS ID */
	public static final int ID_SERVICE_REQUEST_RTF_BITS = 10;
	/** Table PROJECT_DETAILS and field SERVICE_REQUEST_RTF_BITS type */
	public static final int TYPE_SERVICE_REQUEST_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field SERVICE_REQUEST_RTF_BITS name */
	public static final String NAME_SERVICE_REQUEST_RTF_BITS = "PROJECT_DETAILS.SERVICE_REQUEST_RTF_BITS";
	/** Table PROJECT_DETAILS and field DEFECT_RTF_BITS ID */
	public static final int ID_DEFECT_RTF_BITS = 11;
	/** Table PROJECT_DETAILS and field DEFECT_RTF_BITS type */
	public static final int TYPE_DEFECT_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field DEFECT_RTF_BITS name */
	public static final String NAME_DEFECT_RTF_BITS = "PROJECT_DETAILS.DEFECT_RTF_BITS";
	/** Table PROJECT_DETAILS and field ISSUE_RTF_BITS ID */
	public static final int ID_ISSUE_RTF_BITS = 12;
	/** Table PROJECT_DETAILS and field ISSUE_RTF_BITS type */
	public static final int TYPE_ISSUE_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field ISSUE_RTF_BITS name */
	public static final String NAME_ISSUE_RTF_BITS = "PROJECT_DETAILS.ISSUE_RTF_BITS";
	/** Table PROJECT_DETAILS and field RISK_RTF_BITS ID */
	public static final int ID_RISK_RTF_BITS = 13;
	/** Table PROJECT_DETAILS and field RISK_RTF_BITS type */
	public static final int TYPE_RISK_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field RISK_RTF_BITS name */
	public static final String NAME_RISK_RTF_BITS = "PROJECT_DETAILS.RISK_RTF_BITS";
	/** Table PROJECT_DETAILS and field CRI_DELIVERABLE_RTF_BITS ID */
	public static final int ID_CRI_DELIVERABLE_RTF_BITS = 14;
	/** Table PROJECT_DETAILS and field CRI_DELIVERABLE_RTF_BITS type */
	public static final int TYPE_CRI_DELIVERABLE_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field CRI_DELIVERABLE_RTF_BITS name */
	public static final String NAME_CRI_DELIVERABLE_RTF_BITS = "PROJECT_DETAILS.CRI_DELIVERABLE_RTF_BITS";
	/** Table PROJECT_DETAILS and field CRI_SUMMARY_TASK_RTF_BITS ID */
	public static final int ID_CRI_SUMMARY_TASK_RTF_BITS = 15;
	/** Table PROJECT_DETAILS and field CRI_SUMMARY_TASK_RTF_BITS type */
	public static final int TYPE_CRI_SUMMARY_TASK_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field CRI_SUMMARY_TASK_RTF_BITS name */
	public static final String NAME_CRI_SUMMARY_TASK_RTF_BITS = "PROJECT_DETAILS.CRI_SUMMARY_TASK_RTF_BITS";
	/** Table PROJECT_DETAILS and field CRI_MILESTONE_RTF_BITS ID */
	public static final int ID_CRI_MILESTONE_RTF_BITS = 16;
	/** Table PROJECT_DETAILS and field CRI_MILESTONE_RTF_BITS type */
	public static final int TYPE_CRI_MILESTONE_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field CRI_MILESTONE_RTF_BITS name */
	public static final String NAME_CRI_MILESTONE_RTF_BITS = "PROJECT_DETAILS.CRI_MILESTONE_RTF_BITS";
	/** Table PROJECT_DETAILS and field CRI_TASK_RTF_BITS ID */
	public static final int ID_CRI_TASK_RTF_BITS = 17;
	/** Table PROJECT_DETAILS and field CRI_TASK_RTF_BITS type */
	public static final int TYPE_CRI_TASK_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field CRI_TASK_RTF_BITS name */
	public static final String NAME_CRI_TASK_RTF_BITS = "PROJECT_DETAILS.CRI_TASK_RTF_BITS";
	/** Table PROJECT_DETAILS and field DOCUMENT_RTF_BITS ID */
	public static final int ID_DOCUMENT_RTF_BITS = 18;
	/** Table PROJECT_DETAILS and field DOCUMENT_RTF_BITS type */
	public static final int TYPE_DOCUMENT_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field DOCUMENT_RTF_BITS name */
	public static final String NAME_DOCUMENT_RTF_BITS = "PROJECT_DETAILS.DOCUMENT_RTF_BITS";
	/** Table PROJECT_DETAILS and field ACTIONITEM_RTF_BITS ID */
	public static final int ID_ACTIONITEM_RTF_BITS = 19;
	/** Table PROJECT_DETAILS and field ACTIONITEM_RTF_BITS type */
	public static final int TYPE_ACTIONITEM_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field ACTIONITEM_RTF_BITS name */
	public static final String NAME_ACTIONITEM_RTF_BITS = "PROJECT_DETAILS.ACTIONITEM_RTF_BITS";
	/** Table PROJECT_DETAILS and field URL_1 ID */
	public static final int ID_URL_1 = 20;
	/** Table PROJECT_DETAILS and field URL_1 type */
	public static final int TYPE_URL_1 = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field URL_1 name */
	public static final String NAME_URL_1 = "PROJECT_DETAILS.URL_1";
	/** Table PROJECT_DETAILS and field URL_2 ID */
	public static final int ID_URL_2 = 21;
	/** Table PROJECT_DETAILS and field URL_2 type */
	public static final int TYPE_URL_2 = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field URL_2 name */
	public static final String NAME_URL_2 = "PROJECT_DETAILS.URL_2";
	/** Table PROJECT_DETAILS and field URL_3 ID */
	public static final int ID_URL_3 = 22;
	/** Table PROJECT_DETAILS and field URL_3 type */
	public static final int TYPE_URL_3 = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field URL_3 name */
	public static final String NAME_URL_3 = "PROJECT_DETAILS.URL_3";
	/** Table PROJECT_DETAILS and field URL_4 ID */
	public static final int ID_URL_4 = 23;
	/** Table PROJECT_DETAILS and field URL_4 type */
	public static final int TYPE_URL_4 = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field URL_4 name */
	public static final String NAME_URL_4 = "PROJECT_DETAILS.URL_4";
	/** Table PROJECT_DETAILS and field URL_5 ID */
	public static final int ID_URL_5 = 24;
	/** Table PROJECT_DETAILS and field URL_5 type */
	public static final int TYPE_URL_5 = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field URL_5 name */
	public static final String NAME_URL_5 = "PROJECT_DETAILS.URL_5";
	/** Table PROJECT_DETAILS and field BUDGET_SETTING_BITS ID */
	public static final int ID_BUDGET_SETTING_BITS = 25;
	/** Table PROJECT_DETAILS and field BUDGET_SETTING_BITS type */
	public static final int TYPE_BUDGET_SETTING_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field BUDGET_SETTING_BITS name */
	public static final String NAME_BUDGET_SETTING_BITS = "PROJECT_DETAILS.BUDGET_SETTING_BITS";
	/** Table PROJECT_DETAILS and field TIMEPHASE_PROJECT_ASSIGNMENT ID */
	public static final int ID_TIMEPHASE_PROJECT_ASSIGNMENT = 26;
	/** Table PROJECT_DETAILS and field TIMEPHASE_PROJECT_ASSIGNMENT type */
	public static final int TYPE_TIMEPHASE_PROJECT_ASSIGNMENT = Types.CHAR;
	/** Table PROJECT_DETAILS and field TIMEPHASE_PROJECT_ASSIGNMENT name */
	public static final String NAME_TIMEPHASE_PROJECT_ASSIGNMENT = "PROJECT_DETAILS.TIMEPHASE_PROJECT_ASSIGNMENT";
	/** Table PROJECT_DETAILS and field NOTEMIN_RTF_BITS ID */
	public static final int ID_NOTEMIN_RTF_BITS = 27;
	/** Table PROJECT_DETAILS and field NOTEMIN_RTF_BITS type */
	public static final int TYPE_NOTEMIN_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field NOTEMIN_RTF_BITS name */
	public static final String NAME_NOTEMIN_RTF_BITS = "PROJECT_DETAILS.NOTEMIN_RTF_BITS";
	/** Table PROJECT_DETAILS and field SCORECARD_RTF_BITS ID */
	public static final int ID_SCORECARD_RTF_BITS = 28;
	/** Table PROJECT_DETAILS and field SCORECARD_RTF_BITS type */
	public static final int TYPE_SCORECARD_RTF_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field SCORECARD_RTF_BITS name */
	public static final String NAME_SCORECARD_RTF_BITS = "PROJECT_DETAILS.SCORECARD_RTF_BITS";
	/** Table PROJECT_DETAILS and field LEVEL_MOVE_PROJ ID */
	public static final int ID_LEVEL_MOVE_PROJ = 29;
	/** Table PROJECT_DETAILS and field LEVEL_MOVE_PROJ type */
	public static final int TYPE_LEVEL_MOVE_PROJ = Types.INTEGER;
	/** Table PROJECT_DETAILS and field LEVEL_MOVE_PROJ name */
	public static final String NAME_LEVEL_MOVE_PROJ = "PROJECT_DETAILS.LEVEL_MOVE_PROJ";
	/** Table PROJECT_DETAILS and field LEVEL_START_FINISH_DATE ID */
	public static final int ID_LEVEL_START_FINISH_DATE = 30;
	/** Table PROJECT_DETAILS and field LEVEL_START_FINISH_DATE type */
	public static final int TYPE_LEVEL_START_FINISH_DATE = Types.DATE;
	/** Table PROJECT_DETAILS and field LEVEL_START_FINISH_DATE name */
	public static final String NAME_LEVEL_START_FINISH_DATE = "PROJECT_DETAILS.LEVEL_START_FINISH_DATE";
	/** Table PROJECT_DETAILS and field ENABLE_EV_CALCULATION ID */
	public static final int ID_ENABLE_EV_CALCULATION = 31;
	/** Table PROJECT_DETAILS and field ENABLE_EV_CALCULATION type */
	public static final int TYPE_ENABLE_EV_CALCULATION = Types.INTEGER;
	/** Table PROJECT_DETAILS and field ENABLE_EV_CALCULATION name */
	public static final String NAME_ENABLE_EV_CALCULATION = "PROJECT_DETAILS.ENABLE_EV_CALCULATION";
	/** Table PROJECT_DETAILS and field CHARGEBACK_FORMULA ID */
	public static final int ID_CHARGEBACK_FORMULA = 32;
	/** Table PROJECT_DETAILS and field CHARGEBACK_FORMULA type */
	public static final int TYPE_CHARGEBACK_FORMULA = Types.SMALLINT;
	/** Table PROJECT_DETAILS and field CHARGEBACK_FORMULA name */
	public static final String NAME_CHARGEBACK_FORMULA = "PROJECT_DETAILS.CHARGEBACK_FORMULA";
	/** Table PROJECT_DETAILS and field ROLLUP_PROJECT_ESTIMATED ID */
	public static final int ID_ROLLUP_PROJECT_ESTIMATED = 33;
	/** Table PROJECT_DETAILS and field ROLLUP_PROJECT_ESTIMATED type */
	public static final int TYPE_ROLLUP_PROJECT_ESTIMATED = Types.SMALLINT;
	/** Table PROJECT_DETAILS and field ROLLUP_PROJECT_ESTIMATED name */
	public static final String NAME_ROLLUP_PROJECT_ESTIMATED = "PROJECT_DETAILS.ROLLUP_PROJECT_ESTIMATED";
	/** Table PROJECT_DETAILS and field ROLLUP_DELIVERABLE_ESTIMATED ID */
	public static final int ID_ROLLUP_DELIVERABLE_ESTIMATED = 34;
	/** Table PROJECT_DETAILS and field ROLLUP_DELIVERABLE_ESTIMATED type */
	public static final int TYPE_ROLLUP_DELIVERABLE_ESTIMATED = Types.SMALLINT;
	/** Table PROJECT_DETAILS and field ROLLUP_DELIVERABLE_ESTIMATED name */
	public static final String NAME_ROLLUP_DELIVERABLE_ESTIMATED = "PROJECT_DETAILS.ROLLUP_DELIVERABLE_ESTIMATED";
	/** Table PROJECT_DETAILS and field NOTIFY_TM_REJECTED ID */
	public static final int ID_NOTIFY_TM_REJECTED = 35;
	/** Table PROJECT_DETAILS and field NOTIFY_TM_REJECTED type */
	public static final int TYPE_NOTIFY_TM_REJECTED = Types.CHAR;
	/** Table PROJECT_DETAILS and field NOTIFY_TM_REJECTED name */
	public static final String NAME_NOTIFY_TM_REJECTED = "PROJECT_DETAILS.NOTIFY_TM_REJECTED";
	/** Table PROJECT_DETAILS and field NOTIFY_TM_ACCEPTED ID */
	public static final int ID_NOTIFY_TM_ACCEPTED = 36;
	/** Table PROJECT_DETAILS and field NOTIFY_TM_ACCEPTED type */
	public static final int TYPE_NOTIFY_TM_ACCEPTED = Types.CHAR;
	/** Table PROJECT_DETAILS and field NOTIFY_TM_ACCEPTED name */
	public static final String NAME_NOTIFY_TM_ACCEPTED = "PROJECT_DETAILS.NOTIFY_TM_ACCEPTED";
	/** Table PROJECT_DETAILS and field NOTIFY_PM_SUBMITTED ID */
	public static final int ID_NOTIFY_PM_SUBMITTED = 37;
	/** Table PROJECT_DETAILS and field NOTIFY_PM_SUBMITTED type */
	public static final int TYPE_NOTIFY_PM_SUBMITTED = Types.CHAR;
	/** Table PROJECT_DETAILS and field NOTIFY_PM_SUBMITTED name */
	public static final String NAME_NOTIFY_PM_SUBMITTED = "PROJECT_DETAILS.NOTIFY_PM_SUBMITTED";
	/** Table PROJECT_DETAILS and field NOTIFY_RM_SUBMITTED ID */
	public static final int ID_NOTIFY_RM_SUBMITTED = 38;
	/** Table PROJECT_DETAILS and field NOTIFY_RM_SUBMITTED type */
	public static final int TYPE_NOTIFY_RM_SUBMITTED = Types.CHAR;
	/** Table PROJECT_DETAILS and field NOTIFY_RM_SUBMITTED name */
	public static final String NAME_NOTIFY_RM_SUBMITTED = "PROJECT_DETAILS.NOTIFY_RM_SUBMITTED";
	/** Table PROJECT_DETAILS and field ASSIGNMENT_BILLABLE_FLAG ID */
	public static final int ID_ASSIGNMENT_BILLABLE_FLAG = 39;
	/** Table PROJECT_DETAILS and field ASSIGNMENT_BILLABLE_FLAG type */
	public static final int TYPE_ASSIGNMENT_BILLABLE_FLAG = Types.SMALLINT;
	/** Table PROJECT_DETAILS and field ASSIGNMENT_BILLABLE_FLAG name */
	public static final String NAME_ASSIGNMENT_BILLABLE_FLAG = "PROJECT_DETAILS.ASSIGNMENT_BILLABLE_FLAG";
	/** Table PROJECT_DETAILS and field NOTIFY_RM_ACCEPTED ID */
	public static final int ID_NOTIFY_RM_ACCEPTED = 40;
	/** Table PROJECT_DETAILS and field NOTIFY_RM_ACCEPTED type */
	public static final int TYPE_NOTIFY_RM_ACCEPTED = Types.CHAR;
	/** Table PROJECT_DETAILS and field NOTIFY_RM_ACCEPTED name */
	public static final String NAME_NOTIFY_RM_ACCEPTED = "PROJECT_DETAILS.NOTIFY_RM_ACCEPTED";
	/** Table PROJECT_DETAILS and field SCOPE_SCORE ID */
	public static final int ID_SCOPE_SCORE = 41;
	/** Table PROJECT_DETAILS and field SCOPE_SCORE type */
	public static final int TYPE_SCOPE_SCORE = Types.BIGINT;
	/** Table PROJECT_DETAILS and field SCOPE_SCORE name */
	public static final String NAME_SCOPE_SCORE = "PROJECT_DETAILS.SCOPE_SCORE";
	/** Table PROJECT_DETAILS and field SCOPE_WEIGHT ID */
	public static final int ID_SCOPE_WEIGHT = 42;
	/** Table PROJECT_DETAILS and field SCOPE_WEIGHT type */
	public static final int TYPE_SCOPE_WEIGHT = Types.BIGINT;
	/** Table PROJECT_DETAILS and field SCOPE_WEIGHT name */
	public static final String NAME_SCOPE_WEIGHT = "PROJECT_DETAILS.SCOPE_WEIGHT";
	/** Table PROJECT_DETAILS and field SCHEDULE_SCORE ID */
	public static final int ID_SCHEDULE_SCORE = 43;
	/** Table PROJECT_DETAILS and field SCHEDULE_SCORE type */
	public static final int TYPE_SCHEDULE_SCORE = Types.BIGINT;
	/** Table PROJECT_DETAILS and field SCHEDULE_SCORE name */
	public static final String NAME_SCHEDULE_SCORE = "PROJECT_DETAILS.SCHEDULE_SCORE";
	/** Table PROJECT_DETAILS and field SCHEDULE_WEIGHT ID */
	public static final int ID_SCHEDULE_WEIGHT = 44;
	/** Table PROJECT_DETAILS and field SCHEDULE_WEIGHT type */
	public static final int TYPE_SCHEDULE_WEIGHT = Types.BIGINT;
	/** Table PROJECT_DETAILS and field SCHEDULE_WEIGHT name */
	public static final String NAME_SCHEDULE_WEIGHT = "PROJECT_DETAILS.SCHEDULE_WEIGHT";
	/** Table PROJECT_DETAILS and field QUALITY_SCORE ID */
	public static final int ID_QUALITY_SCORE = 45;
	/** Table PROJECT_DETAILS and field QUALITY_SCORE type */
	public static final int TYPE_QUALITY_SCORE = Types.BIGINT;
	/** Table PROJECT_DETAILS and field QUALITY_SCORE name */
	public static final String NAME_QUALITY_SCORE = "PROJECT_DETAILS.QUALITY_SCORE";
	/** Table PROJECT_DETAILS and field QUALITY_WEIGHT ID */
	public static final int ID_QUALITY_WEIGHT = 46;
	/** Table PROJECT_DETAILS and field QUALITY_WEIGHT type */
	public static final int TYPE_QUALITY_WEIGHT = Types.BIGINT;
	/** Table PROJECT_DETAILS and field QUALITY_WEIGHT name */
	public static final String NAME_QUALITY_WEIGHT = "PROJECT_DETAILS.QUALITY_WEIGHT";
	/** Table PROJECT_DETAILS and field BENEFIT_SCORE ID */
	public static final int ID_BENEFIT_SCORE = 47;
	/** Table PROJECT_DETAILS and field BENEFIT_SCORE type */
	public static final int TYPE_BENEFIT_SCORE = Types.BIGINT;
	/** Table PROJECT_DETAILS and field BENEFIT_SCORE name */
	public static final String NAME_BENEFIT_SCORE = "PROJECT_DETAILS.BENEFIT_SCORE";
	/** Table PROJECT_DETAILS and field BENEFIT_WEIGHT ID */
	public static final int ID_BENEFIT_WEIGHT = 48;
	/** Table PROJECT_DETAILS and field BENEFIT_WEIGHT type */
	public static final int TYPE_BENEFIT_WEIGHT = Types.BIGINT;
	/** Table PROJECT_DETAILS and field BENEFIT_WEIGHT name */
	public static final String NAME_BENEFIT_WEIGHT = "PROJECT_DETAILS.BENEFIT_WEIGHT";
	/** Table PROJECT_DETAILS and field COST_SCORE ID */
	public static final int ID_COST_SCORE = 49;
	/** Table PROJECT_DETAILS and field COST_SCORE type */
	public static final int TYPE_COST_SCORE = Types.BIGINT;
	/** Table PROJECT_DETAILS and field COST_SCORE name */
	public static final String NAME_COST_SCORE = "PROJECT_DETAILS.COST_SCORE";
	/** Table PROJECT_DETAILS and field COST_WEIGHT ID */
	public static final int ID_COST_WEIGHT = 50;
	/** Table PROJECT_DETAILS and field COST_WEIGHT type */
	public static final int TYPE_COST_WEIGHT = Types.BIGINT;
	/** Table PROJECT_DETAILS and field COST_WEIGHT name */
	public static final String NAME_COST_WEIGHT = "PROJECT_DETAILS.COST_WEIGHT";
	/** Table PROJECT_DETAILS and field LEVEL_LOCK ID */
	public static final int ID_LEVEL_LOCK = 51;
	/** Table PROJECT_DETAILS and field LEVEL_LOCK type */
	public static final int TYPE_LEVEL_LOCK = Types.INTEGER;
	/** Table PROJECT_DETAILS and field LEVEL_LOCK name */
	public static final String NAME_LEVEL_LOCK = "PROJECT_DETAILS.LEVEL_LOCK";
	/** Table PROJECT_DETAILS and field CALCULATE_FLAG ID */
	public static final int ID_CALCULATE_FLAG = 52;
	/** Table PROJECT_DETAILS and field CALCULATE_FLAG type */
	public static final int TYPE_CALCULATE_FLAG = Types.SMALLINT;
	/** Table PROJECT_DETAILS and field CALCULATE_FLAG name */
	public static final String NAME_CALCULATE_FLAG = "PROJECT_DETAILS.CALCULATE_FLAG";
	/** Table PROJECT_DETAILS and field ROLLUP_FLAG ID */
	public static final int ID_ROLLUP_FLAG = 53;
	/** Table PROJECT_DETAILS and field ROLLUP_FLAG type */
	public static final int TYPE_ROLLUP_FLAG = Types.SMALLINT;
	/** Table PROJECT_DETAILS and field ROLLUP_FLAG name */
	public static final String NAME_ROLLUP_FLAG = "PROJECT_DETAILS.ROLLUP_FLAG";
	/** Table PROJECT_DETAILS and field COPY_CRI_CONSIDER_ASSIGNMENTS ID */
	public static final int ID_COPY_CRI_CONSIDER_ASSIGNMENTS = 54;
	/** Table PROJECT_DETAILS and field COPY_CRI_CONSIDER_ASSIGNMENTS type */
	public static final int TYPE_COPY_CRI_CONSIDER_ASSIGNMENTS = Types.CHAR;
	/** Table PROJECT_DETAILS and field COPY_CRI_CONSIDER_ASSIGNMENTS name */
	public static final String NAME_COPY_CRI_CONSIDER_ASSIGNMENTS = "PROJECT_DETAILS.COPY_CRI_CONSIDER_ASSIGNMENTS";
	/** Table PROJECT_DETAILS and field COPY_CRI_ADOPT_PARTICIPANTS ID */
	public static final int ID_COPY_CRI_ADOPT_PARTICIPANTS = 55;
	/** Table PROJECT_DETAILS and field COPY_CRI_ADOPT_PARTICIPANTS type */
	public static final int TYPE_COPY_CRI_ADOPT_PARTICIPANTS = Types.CHAR;
	/** Table PROJECT_DETAILS and field COPY_CRI_ADOPT_PARTICIPANTS name */
	public static final String NAME_COPY_CRI_ADOPT_PARTICIPANTS = "PROJECT_DETAILS.COPY_CRI_ADOPT_PARTICIPANTS";
	/** Table PROJECT_DETAILS and field PROJECT_RTF_BITS2 ID */
	public static final int ID_PROJECT_RTF_BITS2 = 56;
	/** Table PROJECT_DETAILS and field PROJECT_RTF_BITS2 type */
	public static final int TYPE_PROJECT_RTF_BITS2 = Types.INTEGER;
	/** Table PROJECT_DETAILS and field PROJECT_RTF_BITS2 name */
	public static final String NAME_PROJECT_RTF_BITS2 = "PROJECT_DETAILS.PROJECT_RTF_BITS2";
	/** Table PROJECT_DETAILS and field DLV_BUDGET_SETTING_BITS ID */
	public static final int ID_DLV_BUDGET_SETTING_BITS = 57;
	/** Table PROJECT_DETAILS and field DLV_BUDGET_SETTING_BITS type */
	public static final int TYPE_DLV_BUDGET_SETTING_BITS = Types.SMALLINT;
	/** Table PROJECT_DETAILS and field DLV_BUDGET_SETTING_BITS name */
	public static final String NAME_DLV_BUDGET_SETTING_BITS = "PROJECT_DETAILS.DLV_BUDGET_SETTING_BITS";
	/** Table PROJECT_DETAILS and field OPPORTUNITY_TRACKING_NUMBER ID */
	public static final int ID_OPPORTUNITY_TRACKING_NUMBER = 58;
	/** Table PROJECT_DETAILS and field OPPORTUNITY_TRACKING_NUMBER type */
	public static final int TYPE_OPPORTUNITY_TRACKING_NUMBER = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field OPPORTUNITY_TRACKING_NUMBER name */
	public static final String NAME_OPPORTUNITY_TRACKING_NUMBER = "PROJECT_DETAILS.OPPORTUNITY_TRACKING_NUMBER";
	/** Table PROJECT_DETAILS and field OPPORTUNITY_OWNER ID */
	public static final int ID_OPPORTUNITY_OWNER = 59;
	/** Table PROJECT_DETAILS and field OPPORTUNITY_OWNER type */
	public static final int TYPE_OPPORTUNITY_OWNER = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field OPPORTUNITY_OWNER name */
	public static final String NAME_OPPORTUNITY_OWNER = "PROJECT_DETAILS.OPPORTUNITY_OWNER";
	/** Table PROJECT_DETAILS and field CONTRACT_TYPE ID */
	public static final int ID_CONTRACT_TYPE = 60;
	/** Table PROJECT_DETAILS and field CONTRACT_TYPE type */
	public static final int TYPE_CONTRACT_TYPE = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field CONTRACT_TYPE name */
	public static final String NAME_CONTRACT_TYPE = "PROJECT_DETAILS.CONTRACT_TYPE";
	/** Table PROJECT_DETAILS and field CONTACT_NUMBER ID */
	public static final int ID_CONTACT_NUMBER = 61;
	/** Table PROJECT_DETAILS and field CONTACT_NUMBER type */
	public static final int TYPE_CONTACT_NUMBER = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field CONTACT_NUMBER name */
	public static final String NAME_CONTACT_NUMBER = "PROJECT_DETAILS.CONTACT_NUMBER";
	/** Table PROJECT_DETAILS and field CUSTOMER_NUMBER ID */
	public static final int ID_CUSTOMER_NUMBER = 62;
	/** Table PROJECT_DETAILS and field CUSTOMER_NUMBER type */
	public static final int TYPE_CUSTOMER_NUMBER = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field CUSTOMER_NUMBER name */
	public static final String NAME_CUSTOMER_NUMBER = "PROJECT_DETAILS.CUSTOMER_NUMBER";
	/** Table PROJECT_DETAILS and field OPPORTUNITY_NAME ID */
	public static final int ID_OPPORTUNITY_NAME = 63;
	/** Table PROJECT_DETAILS and field OPPORTUNITY_NAME type */
	public static final int TYPE_OPPORTUNITY_NAME = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field OPPORTUNITY_NAME name */
	public static final String NAME_OPPORTUNITY_NAME = "PROJECT_DETAILS.OPPORTUNITY_NAME";
	/** Table PROJECT_DETAILS and field EXPECTED_COST ID */
	public static final int ID_EXPECTED_COST = 64;
	/** Table PROJECT_DETAILS and field EXPECTED_COST type */
	public static final int TYPE_EXPECTED_COST = Types.DECIMAL;
	/** Table PROJECT_DETAILS and field EXPECTED_COST name */
	public static final String NAME_EXPECTED_COST = "PROJECT_DETAILS.EXPECTED_COST";
	/** Table PROJECT_DETAILS and field EXPECTED_REVENUE ID */
	public static final int ID_EXPECTED_REVENUE = 65;
	/** Table PROJECT_DETAILS and field EXPECTED_REVENUE type */
	public static final int TYPE_EXPECTED_REVENUE = Types.DECIMAL;
	/** Table PROJECT_DETAILS and field EXPECTED_REVENUE name */
	public static final String NAME_EXPECTED_REVENUE = "PROJECT_DETAILS.EXPECTED_REVENUE";
	/** Table PROJECT_DETAILS and field EXPECTED_PAYBACK_PERIOD ID */
	public static final int ID_EXPECTED_PAYBACK_PERIOD = 66;
	/** Table PROJECT_DETAILS and field EXPECTED_PAYBACK_PERIOD type */
	public static final int TYPE_EXPECTED_PAYBACK_PERIOD = Types.INTEGER;
	/** Table PROJECT_DETAILS and field EXPECTED_PAYBACK_PERIOD name */
	public static final String NAME_EXPECTED_PAYBACK_PERIOD = "PROJECT_DETAILS.EXPECTED_PAYBACK_PERIOD";
	/** Table PROJECT_DETAILS and field EXPECTED_PAYBACK_MONTH ID */
	public static final int ID_EXPECTED_PAYBACK_MONTH = 67;
	/** Table PROJECT_DETAILS and field EXPECTED_PAYBACK_MONTH type */
	public static final int TYPE_EXPECTED_PAYBACK_MONTH = Types.INTEGER;
	/** Table PROJECT_DETAILS and field EXPECTED_PAYBACK_MONTH name */
	public static final String NAME_EXPECTED_PAYBACK_MONTH = "PROJECT_DETAILS.EXPECTED_PAYBACK_MONTH";
	/** Table PROJECT_DETAILS and field PURSUIT_START ID */
	public static final int ID_PURSUIT_START = 68;
	/** Table PROJECT_DETAILS and field PURSUIT_START type */
	public static final int TYPE_PURSUIT_START = Types.DATE;
	/** Table PROJECT_DETAILS and field PURSUIT_START name */
	public static final String NAME_PURSUIT_START = "PROJECT_DETAILS.PURSUIT_START";
	/** Table PROJECT_DETAILS and field PURSUIT_FINISH ID */
	public static final int ID_PURSUIT_FINISH = 69;
	/** Table PROJECT_DETAILS and field PURSUIT_FINISH type */
	public static final int TYPE_PURSUIT_FINISH = Types.DATE;
	/** Table PROJECT_DETAILS and field PURSUIT_FINISH name */
	public static final String NAME_PURSUIT_FINISH = "PROJECT_DETAILS.PURSUIT_FINISH";
	/** Table PROJECT_DETAILS and field FORECAST_CLOSED ID */
	public static final int ID_FORECAST_CLOSED = 70;
	/** Table PROJECT_DETAILS and field FORECAST_CLOSED type */
	public static final int TYPE_FORECAST_CLOSED = Types.DATE;
	/** Table PROJECT_DETAILS and field FORECAST_CLOSED name */
	public static final String NAME_FORECAST_CLOSED = "PROJECT_DETAILS.FORECAST_CLOSED";
	/** Table PROJECT_DETAILS and field ATTACHMENT_VIEW_BITS ID */
	public static final int ID_ATTACHMENT_VIEW_BITS = 71;
	/** Table PROJECT_DETAILS and field ATTACHMENT_VIEW_BITS type */
	public static final int TYPE_ATTACHMENT_VIEW_BITS = Types.INTEGER;
	/** Table PROJECT_DETAILS and field ATTACHMENT_VIEW_BITS name */
	public static final String NAME_ATTACHMENT_VIEW_BITS = "PROJECT_DETAILS.ATTACHMENT_VIEW_BITS";
	/** Table PROJECT_DETAILS and field LEVEL_LAST_CALL_OPTION ID */
	public static final int ID_LEVEL_LAST_CALL_OPTION = 72;
	/** Table PROJECT_DETAILS and field LEVEL_LAST_CALL_OPTION type */
	public static final int TYPE_LEVEL_LAST_CALL_OPTION = Types.INTEGER;
	/** Table PROJECT_DETAILS and field LEVEL_LAST_CALL_OPTION name */
	public static final String NAME_LEVEL_LAST_CALL_OPTION = "PROJECT_DETAILS.LEVEL_LAST_CALL_OPTION";
	/** Table PROJECT_DETAILS and field SCENARIO_NAME ID */
	public static final int ID_SCENARIO_NAME = 73;
	/** Table PROJECT_DETAILS and field SCENARIO_NAME type */
	public static final int TYPE_SCENARIO_NAME = Types.CHAR;
	/** Table PROJECT_DETAILS and field SCENARIO_NAME name */
	public static final String NAME_SCENARIO_NAME = "PROJECT_DETAILS.SCENARIO_NAME";
	/** Table PROJECT_DETAILS and field SCENARIO_CREATOR_NAME ID */
	public static final int ID_SCENARIO_CREATOR_NAME = 74;
	/** Table PROJECT_DETAILS and field SCENARIO_CREATOR_NAME type */
	public static final int TYPE_SCENARIO_CREATOR_NAME = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field SCENARIO_CREATOR_NAME name */
	public static final String NAME_SCENARIO_CREATOR_NAME = "PROJECT_DETAILS.SCENARIO_CREATOR_NAME";
	/** Table PROJECT_DETAILS and field SCENARIO_DATETIME ID */
	public static final int ID_SCENARIO_DATETIME = 75;
	/** Table PROJECT_DETAILS and field SCENARIO_DATETIME type */
	public static final int TYPE_SCENARIO_DATETIME = Types.TIMESTAMP;
	/** Table PROJECT_DETAILS and field SCENARIO_DATETIME name */
	public static final String NAME_SCENARIO_DATETIME = "PROJECT_DETAILS.SCENARIO_DATETIME";
	/** Table PROJECT_DETAILS and field SCENARIO_USER_ID ID */
	public static final int ID_SCENARIO_USER_ID = 76;
	/** Table PROJECT_DETAILS and field SCENARIO_USER_ID type */
	public static final int TYPE_SCENARIO_USER_ID = Types.CHAR;
	/** Table PROJECT_DETAILS and field SCENARIO_USER_ID name */
	public static final String NAME_SCENARIO_USER_ID = "PROJECT_DETAILS.SCENARIO_USER_ID";
	/** Table PROJECT_DETAILS and field RUP_HOME_PATH ID */
	public static final int ID_RUP_HOME_PATH = 77;
	/** Table PROJECT_DETAILS and field RUP_HOME_PATH type */
	public static final int TYPE_RUP_HOME_PATH = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field RUP_HOME_PATH name */
	public static final String NAME_RUP_HOME_PATH = "PROJECT_DETAILS.RUP_HOME_PATH";
	/** Table PROJECT_DETAILS and field TNG_HOME_PATH ID */
	public static final int ID_TNG_HOME_PATH = 78;
	/** Table PROJECT_DETAILS and field TNG_HOME_PATH type */
	public static final int TYPE_TNG_HOME_PATH = Types.VARCHAR;
	/** Table PROJECT_DETAILS and field TNG_HOME_PATH name */
	public static final String NAME_TNG_HOME_PATH = "PROJECT_DETAILS.TNG_HOME_PATH";
	/** Table PROJECT_DETAILS and field PUBLISH_TO_PJC ID */
	public static final int ID_PUBLISH_TO_PJC = 79;
	/** Table PROJECT_DETAILS and field PUBLISH_TO_PJC type */
	public static final int TYPE_PUBLISH_TO_PJC = Types.INTEGER;
	/** Table PROJECT_DETAILS and field PUBLISH_TO_PJC name */
	public static final String NAME_PUBLISH_TO_PJC = "PROJECT_DETAILS.PUBLISH_TO_PJC";
	/** Table name in database */
	private static final String TABLE_NAME = "PROJECT_DETAILS";
	/** List of the table's fields in database */
	private static final String[] FIELD_NAMES;
	/** Concatenated string of all table's fields */
	private static final String ALL_FIELDS;

	static {
	    // register container Opportunity to Manager class
	    CONTAINERS.add(Opportunity.class.getName());
		// Each registered container name is mapped to this manager in the shared factory, so
		// lookups for Opportunity resolve here. This runs once, at class load.
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++)
		    RPMManagerFactory.getInstance()
				.addContainerToMap(objs[i], OpportunityManager.class);

		// Only the id property maps to a column. Other properties are not available to
		// property-based lookups through this map.
		FIELDPROPERTYMAP.put(PROPERTY_PROJECT_ID, NAME_PROJECT_ID);
		// The order here defines the column positions used by decodeRow and decodeRelatedFields,
		// and it must follow the ID_ constants 1 to 79.
		FIELD_NAMES = new String[] {
			NAME_PROJECT_ID,
			NAME_PROJECT_RTF_BITS,
			NAME_DELIVERABLE_RTF_BITS,
			NAME_WORK_PRODUCT_RTF_BITS,
			NAME_SUMMARY_TASK_RTF_BITS,
			NAME_MILESTONE_RTF_BITS,
			NAME_TASK_RTF_BITS,
			NAME_REQUIREMENT_RTF_BITS,
			NAME_CHANGE_REQUEST_RTF_BITS,
			NAME_SERVICE_REQUEST_RTF_BITS,
			NAME_DEFECT_RTF_BITS,
			NAME_ISSUE_RTF_BITS,
			NAME_RISK_RTF_BITS,
			NAME_CRI_DELIVERABLE_RTF_BITS,
			NAME_CRI_SUMMARY_TASK_RTF_BITS,
			NAME_CRI_MILESTONE_RTF_BITS,
			NAME_CRI_TASK_RTF_BITS,
			NAME_DOCUMENT_RTF_BITS,
			NAME_ACTIONITEM_RTF_BITS,
			NAME_URL_1,
			NAME_URL_2,
			NAME_URL_3,
			NAME_URL_4,
			NAME_URL_5,
			NAME_BUDGET_SETTING_BITS,
			NAME_TIMEPHASE_PROJECT_ASSIGNMENT,
			NAME_NOTEMIN_RTF_BITS,
			NAME_SCORECARD_RTF_BITS,
			NAME_LEVEL_MOVE_PROJ,
			NAME_LEVEL_START_FINISH_DATE,
			NAME_ENABLE_EV_CALCULATION,
			NAME_CHARGEBACK_FORMULA,
			NAME_ROLLUP_PROJECT_ESTIMATED,
			NAME_ROLLUP_DELIVERABLE_ESTIMATED,
			NAME_NOTIFY_TM_REJECTED,
			NAME_NOTIFY_TM_ACCEPTED,
			NAME_NOTIFY_PM_SUBMITTED,
			NAME_NOTIFY_RM_SUBMITTED,
			NAME_ASSIGNMENT_BILLABLE_FLAG,
			NAME_NOTIFY_RM_ACCEPTED,
			NAME_SCOPE_SCORE,
			NAME_SCOPE_WEIGHT,
			NAME_SCHEDULE_SCORE,
			NAME_SCHEDULE_WEIGHT,
			NAME_QUALITY_SCORE,
			NAME_QUALITY_WEIGHT,
			NAME_BENEFIT_SCORE,
			NAME_BENEFIT_WEIGHT,
			NAME_COST_SCORE,
			NAME_COST_WEIGHT,
			NAME_LEVEL_LOCK,
			NAME_CALCULATE_FLAG,
			NAME_ROLLUP_FLAG,
			NAME_COPY_CRI_CONSIDER_ASSIGNMENTS,
			NAME_COPY_CRI_ADOPT_PARTICIPANTS,
			NAME_PROJECT_RTF_BITS2,
			NAME_DLV_BUDGET_SETTING_BITS,
			NAME_OPPORTUNITY_TRACKING_NUMBER,
			NAME_OPPORTUNITY_OWNER,
			NAME_CONTRACT_TYPE,
			NAME_CONTACT_NUMBER,
			NAME_CUSTOMER_NUMBER,
			NAME_OPPORTUNITY_NAME,
			NAME_EXPECTED_COST,
			NAME_EXPECTED_REVENUE,
			NAME_EXPECTED_PAYBACK_PERIOD,
			NAME_EXPECTED_PAYBACK_MONTH,
			NAME_PURSUIT_START,
			NAME_PURSUIT_FINISH,
			NAME_FORECAST_CLOSED,
			NAME_ATTACHMENT_VIEW_BITS,
			NAME_LEVEL_LAST_CALL_OPTION,
			NAME_SCENARIO_NAME,
			NAME_SCENARIO_CREATOR_NAME,
			NAME_SCENARIO_DATETIME,
			NAME_SCENARIO_USER_ID,
			NAME_RUP_HOME_PATH,
			NAME_TNG_HOME_PATH,
			NAME_PUBLISH_TO_PJC
		};
        // Builds a comma-separated select list such as
        // "PROJECT_DETAILS.PROJECT_ID,PROJECT_DETAILS.PROJECT_RTF_BITS,..." with no trailing
        // comma. This requires FIELD_NAMES to be non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(',').append(FIELD_NAMES[i]);
        }
		ALL_FIELDS = fieldcat.toString();
	}

	public String getTableName() {
	    return TABLE_NAME;
	}

	protected String[] getFieldsNames() {
	    return FIELD_NAMES;
	}

	protected String getAllFields() {
		return ALL_FIELDS;
	}

	/**
	 * There is no single-column key; callers use getPrimaryKeyArray instead.
	 */
	public String getPrimaryKey() {
		return null;
	}

	/**
	 * Returns the same column name twice, paired position for position with the two equal values
	 * from getPrimaryKeyValues. The two arrays must keep the same length and order.
	 */
	public String[] getPrimaryKeyArray(RPMObject rpmObject) {
		return new String[] { NAME_PROJECT_ID, NAME_PROJECT_ID };
	}

	public Object[] getPrimaryKeyValues(RPMObject rpmObject) {
		Opportunity opportunity = (Opportunity) rpmObject;
		// The opportunity's own id serves as the key value, and it equals the PROJECT_ID column.
		String parentId = opportunity.getID();
		return new Object[] { parentId, parentId };
	}

	protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject) {
		Opportunity opportunity = (Opportunity) rpmObject;
		// Only the first key element is used; the repeated second one is ignored.
		opportunity.setID((String) primaryKey[0]);
		return opportunity;
	}

	/**
	 * Every row maps to container type 0, and createContainer builds an Opportunity whatever type
	 * it is given.
	 */
	protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
	    return new Integer(0);
	}

	protected HashMap getPropertiesMap() {
		return FIELDPROPERTYMAP;
	}

	protected HashSet getValidContainerNames() {
		return CONTAINERS;
	}

	protected RPMObject createContainer(int typeId) throws RPMException {
		return new Opportunity();
	}

	/**
	 * Inserts a new opportunity via the stored procedure and stores the returned id on the object.
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext)
			throws SQLException, RPMException, ParseException {
		Opportunity opportunity = (Opportunity) rpmObject;
		// The four numeric properties are defaulted to zero so the procedure never receives null
		// for them. Values already set are kept.
		if (opportunity.getBenefitBeginsMonths() == null) {
			opportunity.setBenefitBeginsMonths(new Integer(0));
		}
		if (opportunity.getBenefitDurationMonths() == null) {
			opportunity.setBenefitDurationMonths(new Integer(0));
		}
		if (opportunity.getOrderOfMagnitudeCost() == null) {
			opportunity.setOrderOfMagnitudeCost(new Double(0));
		}
		if (opportunity.getOrderOfMagnitudeRevenueBenefits() == null) {
			opportunity.setOrderOfMagnitudeRevenueBenefits(new Double(0));
		}
		// The id is assigned only after the procedure succeeds. If it throws, the object keeps its
		// previous id.
		rpmObject.setID(SP_U_WBS_OPPORTUN(opportunity, messageContext));
	}

	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
			throws RPMException, SQLException, ParseException {
		Date sd, fd, fcd;
		Opportunity opportunity = (Opportunity) rpmObject;
		// Column indexes are 1-based positions in FIELD_NAMES, which match the ID_ constants (for
		// example 58 is OPPORTUNITY_TRACKING_NUMBER and 70 is FORECAST_CLOSED). Reordering
		// FIELD_NAMES moves every value read here. Column 63 (OPPORTUNITY_NAME) is read into the
		// external client property.
		if (isDelta) {
			opportunity.deltaExternalClient(rs.getString(63));
			// JDBC getDouble and getInt return 0 for SQL NULL, so a null cost, revenue or month
			// count arrives as zero, never as null.
			opportunity.deltaOrderOfMagnitudeCost(new Double(rs.getDouble(64)));
			opportunity.deltaOrderOfMagnitudeRevenueBenefits(new Double(rs.getDouble(65)));
			opportunity.deltaBenefitBeginsMonths(new Integer(rs.getInt(66)));
			opportunity.deltaBenefitDurationMonths(new Integer(rs.getInt(67)));
			// A null date leaves the property's previous value in place rather than clearing it.
			sd = rs.getDate(68);
		    if (sd != null) {
		        opportunity.deltaPursuitStart(DateUtil.convertToCalendar(sd));
		    }
			fd = rs.getDate(69);
		    if (fd != null) {
		        opportunity.deltaPursuitFinish(DateUtil.convertToCalendar(fd));
		    }
			fcd = rs.getDate(70);
		    if (fcd != null) {
		        opportunity.deltaForecastClosed(DateUtil.convertToCalendar(fcd));
		    }
			opportunity.deltaOpportunityTrackingNumber(rs.getString(58));
			opportunity.deltaOpportunityOwner(rs.getString(59));
			opportunity.deltaContactType(rs.getString(60));
			opportunity.deltaContactNumber(rs.getString(61));
			opportunity.deltaCustomerNumber(rs.getString(62));
		} else {
			opportunity.setExternalClient(rs.getString(63));
			opportunity.setOrderOfMagnitudeCost(new Double(rs.getDouble(64)));
			opportunity.setOrderOfMagnitudeRevenueBenefits(new Double(rs.getDouble(65)));
			opportunity.setBenefitBeginsMonths(new Integer(rs.getInt(66)));
			opportunity.setBenefitDurationMonths(new Integer(rs.getInt(67)));
			sd = rs.getDate(68);
		    if (sd != null) {
		        opportunity.setPursuitStart(DateUtil.convertToCalendar(sd));
		    }
			fd = rs.getDate(69);
		    if (fd != null) {
		        opportunity.setPursuitFinish(DateUtil.convertToCalendar(fd));
		    }
			fcd = rs.getDate(70);
		    if (fcd != null) {
		        opportunity.setForecastClosed(DateUtil.convertToCalendar(fcd));
		    }
			opportunity.setOpportunityTrackingNumber(rs.getString(58));
			opportunity.setOpportunityOwner(rs.getString(59));
			opportunity.setContactType(rs.getString(60));
			opportunity.setContactNumber(rs.getString(61));
			opportunity.setCustomerNumber(rs.getString(62));
		}
		return opportunity;
	}

	/**
	 * Deletion performs no database work for this manager.
	 */
	protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {
	}

	/**
	 * Only managers that are WbsManager but not OpportunityManager get a join. For any other
	 * manager the result is null.
	 */
	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		if (!(manager instanceof OpportunityManager) && (manager instanceof WbsManager)) {
			joinCondition = new JoinCondition();
			// ID_PROJECT_ID (1) is passed in the level position. getJoinCondition does not read
			// that argument.
			joinCondition = getJoinCondition(manager, null, ID_PROJECT_ID, null, null);
			joinCondition.setTableName(getTableName());
		}
		return joinCondition;
	}

	/**
	 * A null manager or an OpportunityManager yields a join on this table alone, with an optional
	 * condition. A WbsManager yields a parameterised PROJECT_ID match with no table name set. Any
	 * other manager yields null.
	 */
	protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		if (manager == null) {
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			if (condition != null) {
				joinCondition.setCondition(condition);
			}
		} else if (manager instanceof OpportunityManager) {
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			if (condition != null) {
				joinCondition.setCondition(condition);
			}
		} else if (manager instanceof WbsManager) {
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			where.append(" ( ").append(NAME_PROJECT_ID).append(" = ? )");
			joinCondition.setCondition(where.toString());
		}
		return joinCondition;
	}

	/**
	 * This table contributes no sub-table join.
	 */
	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		return null;
	}

	/**
	 * Updates reuse the insert procedure. The returned id is discarded and the object keeps its
	 * own id, and the scope argument is not used.
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
		SP_U_WBS_OPPORTUN(rpmObject, messageContext);
		return rpmObject;
	}

	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
			FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
		// The stored parent id is the PROJECT_ID value captured by decodeRelatedFields for this
		// row index.
		String oldParentId = (String) relatedFields.get(index, ID_PROJECT_ID);
		RPMObject newParent = null;
		// In delta mode the current parent stays attached. The parent as read from the row is
		// recorded as the delta, and it is null when either id or current parent is missing.
		if (isDelta) {
			// determine the previous parent and record it as the delta
			newParent = rpmObject.getParent();
			RPMObject oldParent = null;
			if (oldParentId != null && newParent != null) {
				// createContainer ignores its type argument, so this placeholder is always an
				// Opportunity that carries only the stored id.
				oldParent = createContainer(newParent.retrieveTypeID().intValue());
				oldParent.setID(oldParentId);
				// When the stored id equals the current parent's id, the placeholder is replaced
				// by a full load of that parent through the manager registered for Proposal.
				if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId)) {
					WbsManager wbsMgr = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(Proposal.class.getName());
					oldParent = wbsMgr.loadByPrimaryKey(newParent, null, messageContext, true);
				}
			}
			rpmObject.deltaParent(oldParent);
		} else {
			// load new parent
			if (oldParentId != null) {
				// newParent is never assigned on this path, so this test always passes and the
				// parent is always loaded from the database by id.
				if (newParent == null) {
					// A GenericProject is used only as a key holder for loadByPrimaryKey. The
					// object returned replaces it.
					newParent = new GenericProject();
					newParent.setID(oldParentId);
					WbsManager wbsMgr = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(Proposal.class.getName());
					newParent = wbsMgr.loadByPrimaryKey(newParent, null, messageContext, false);
				}
				// When the row has no parent id, the object's existing parent is left unchanged.
				rpmObject.setParent(newParent);
			}
		}
		return rpmObject;
	}

	protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
		// Reads column 1, PROJECT_ID, by position. The query must keep that field first.
		String parentId = resultSet.getString(ID_PROJECT_ID);
		relatedFields.put(index, ID_PROJECT_ID, parentId);
		return relatedFields;
	}

	/**
	 * Writes an opportunity through the SP_U_WBS_OPPORTUN stored procedure and returns the id the
	 * procedure yields. Both create and update go through here.
	 */
	private String SP_U_WBS_OPPORTUN(RPMObject rpmObject, MessageContext messageContext)
			throws SQLException, RPMException {
		String name = "SP_U_WBS_OPPORTUN";
		Opportunity opportunity = (Opportunity) rpmObject;
		// The 15 arguments are positional and must match the procedure's parameter order exactly.
		Object[] args = new Object[15];
		// The object must already have a parent with an id; a missing parent raises
		// NullPointerException here.
		args[0] = rpmObject.getParent().getID();
		args[1] = opportunity.getExternalClient();
		args[2] = opportunity.getOrderOfMagnitudeCost();
		args[3] = opportunity.getOrderOfMagnitudeRevenueBenefits();
		args[4] = opportunity.getBenefitBeginsMonths();
		args[5] = opportunity.getBenefitDurationMonths();
		// Dates are passed as strings produced by DateUtil, not as SQL date values.
		args[6] = DateUtil.convertToString(opportunity.getPursuitStart());
		args[7] = DateUtil.convertToString(opportunity.getPursuitFinish());
		args[8] = DateUtil.convertToString(opportunity.getForecastClosed());
		args[9] = opportunity.getOpportunityTrackingNumber();
		args[10] = opportunity.getOpportunityOwner();
		args[11] = opportunity.getContactType();
		args[12] = opportunity.getContactNumber();
		args[13] = opportunity.getCustomerNumber();
		// The last argument is the id of the user bound to the message context.
		args[14] = getUser(messageContext).getID();
		return executeProcedure(messageContext, name, args);
	}
}
