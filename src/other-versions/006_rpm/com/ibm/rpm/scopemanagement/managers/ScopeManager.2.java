package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;

/**
 * Manager for scope elements. Holds, among others, the constants that
 * describe the fields of the TMT_CRI table (IDs, types and names).
 */
public class ScopeManager extends AbstractRPMObjectManager {	

	/*
	 ***********************************************************
	 *	CONSTANTS
	 ***********************************************************
	 */
	
	//Table fields
	
	/**
	 * String constant - name of field SCORECARD_COUNT
	 */
	public static final String NAME_SCORECARD_COUNT =
		"TMT_CRI.SCORECARD_COUNT";
	
	/**
	 * int constant - ID of field BASELINE2_START
	 */
	public static final int ID_BASELINE2_START = 193;
	
	/**
	 * int constant - type of field BASELINE2_START
	 */
	public static final int TYPE_BASELINE2_START =
		93;		
	
	/**
	 * String constant - name of field BASELINE2_START
	 */
	public static final String NAME_BASELINE2_START =
		"TMT_CRI.BASELINE2_START";
	
	/**
	 * int constant - ID of field BASELINE2_FINISH
	 */
	public static final int ID_BASELINE2_FINISH =
		ID_BASELINE2_START + 1;
	
	/**
	 * int constant - type of field BASELINE2_FINISH
	 */
	public static final int TYPE_BASELINE2_FINISH =
		93;
	
	/**
	 * String constant - name of field BASELINE2_FINISH
	 */
	public static final String NAME_BASELINE2_FINISH =
		"TMT_CRI.BASELINE2_FINISH";
	
	/**
	 * int constant - ID of field BASELINE2_DURATION
	 */
	public static final int ID_BASELINE2_DURATION =
		ID_BASELINE2_FINISH + 1;
	
	/**
	 * int constant - type of field BASELINE2_DURATION
	 */
	public static final int TYPE_BASELINE2_DURATION =
		4;
	
	/**
	 * String constant - name of field BASELINE2_DURATION
	 */
	public static final String NAME_BASELINE2_DURATION =
		"TMT_CRI.BASELINE2_DURATION";
	
	/**
	 * int constant - ID of field BASELINE2_EFFORT
	 */
	public static final int ID_BASELINE2_EFFORT =
		ID_BASELINE2_DURATION + 1;
	
	/**
	 * int constant - type of field BASELINE2_EFFORT
	 */
	public static final int TYPE_BASELINE2_EFFORT =
		4;
	
	/**
	 * String constant - name of field BASELINE2_EFFORT
	 */
	public static final String NAME_BASELINE2_EFFORT =
		"TMT_CRI.BASELINE2_EFFORT";
	
	/**
	 * int constant - ID of field CHANGE_TO_TASK
	 */
	public static final int ID_CHANGE_TO_TASK =
		ID_BASELINE2_EFFORT + 1;
	
	/**
	 * int constant - type of field CHANGE_TO_TASK
	 */
	public static final int TYPE_CHANGE_TO_TASK =
		5;
	
	/**
	 * String constant - name of field CHANGE_TO_TASK
	 */
	public static final String NAME_CHANGE_TO_TASK =
		"TMT_CRI.CHANGE_TO_TASK";
	
	/**
	 * int constant - ID of field APPROVED_REVENUE
	 */
	public static final int ID_APPROVED_REVENUE =
		ID_CHANGE_TO_TASK + 1;
	
	/**
	 * int constant - type of field APPROVED_REVENUE
	 */
	public static final int TYPE_APPROVED_REVENUE =
		3;
	
	/**
	 * String constant - name of field APPROVED_REVENUE
	 */
	public static final String NAME_APPROVED_REVENUE =
		"TMT_CRI.APPROVED_REVENUE";
	
	/**
	 * int constant - ID of field APPROVED_SAVING
	 */
	public static final int ID_APPROVED_SAVING =
		ID_APPROVED_REVENUE + 1;
	
	/**
	 * int constant - type of field APPROVED_SAVING
	 */
	public static final int TYPE_APPROVED_SAVING =
		3;
	
	/**
	 * String constant - name of field APPROVED_SAVING
	 */
	public static final String NAME_APPROVED_SAVING =
		"TMT_CRI.APPROVED_SAVING";
	
	/**
	 * int constant - ID of field TARGET_DATE
	 */
	public static final int ID_TARGET_DATE =
		ID_APPROVED_SAVING + 1;
	
	/**
	 * int constant - type of field TARGET_DATE
	 */
	public static final int TYPE_TARGET_DATE =
		91;
	
	/**
	 * String constant - name of field TARGET_DATE
	 */
	public static final String NAME_TARGET_DATE =
		"TMT_CRI.TARGET_DATE";
	
	
	/**
	 * int constant - ID of field ESTIMATED_REVENUE
	 */
	public static final int ID_ESTIMATED_REVENUE =
		ID_TARGET_DATE + 1;
	
	/**
	 * int constant - type of field ESTIMATED_REVENUE
	 */
	public static final int TYPE_ESTIMATED_REVENUE =
		3;
	
	/**
	 * String constant - name of field ESTIMATED_REVENUE
	 */
	public static final String NAME_ESTIMATED_REVENUE =
		"TMT_CRI.ESTIMATED_REVENUE";
	
	/**
	 * int constant - ID of field ESTIMATED_SAVING
	 */
	public static final int ID_ESTIMATED_SAVING =
		ID_ESTIMATED_REVENUE + 1;
	
	/**
	 * int constant - type of field ESTIMATED_SAVING
	 */
	public static final int TYPE_ESTIMATED_SAVING =
		3;
	
	/**
	 * String constant - name of field ESTIMATED_SAVING
	 */
	public static final String NAME_ESTIMATED_SAVING =
		"TMT_CRI.ESTIMATED_SAVING";
	
	/**
	 * int constant - ID of field TOTAL_DURATION
	 */
	public static final int ID_TOTAL_DURATION =
		ID_ESTIMATED_SAVING + 1;
	
	/**
	 * int constant - type of field TOTAL_DURATION
	 */
	public static final int TYPE_TOTAL_DURATION =
		-5;
	
	/**
	 * String constant - name of field TOTAL_DURATION
	 */
	public static final String NAME_TOTAL_DURATION =
		"TMT_CRI.TOTAL_DURATION";
	
	/**
	 * int constant - ID of field DUPLICATE_KEY
	 */
	public static final int ID_DUPLICATE_KEY =
		ID_TOTAL_DURATION + 1;
	
	/**
	 * int constant - type of field DUPLICATE_KEY
	 */
	public static final int TYPE_DUPLICATE_KEY =
		4;
	
	/**
	 * String constant - name of field DUPLICATE_KEY
	 */
	public static final String NAME_DUPLICATE_KEY =
		"TMT_CRI.DUPLICATE_KEY";
	
	/**
	 * int constant - ID of field PREVIOUS_WKF_STEP
	 */
	public static final int ID_PREVIOUS_WKF_STEP =
		ID_DUPLICATE_KEY + 1;
	
	/**
	 * int constant - type of field PREVIOUS_WKF_STEP
	 */
	public static final int TYPE_PREVIOUS_WKF_STEP =
		12;
	
	/**
	 * String constant - name of field PREVIOUS_WKF_STEP
	 */
	public static final String NAME_PREVIOUS_WKF_STEP =
		"TMT_CRI.PREVIOUS_WKF_STEP";
	
	/**
	 * int constant - ID of field PRIVATE
	 */
	public static final int ID_ZPRIVATE =
		ID_PREVIOUS_WKF_STEP + 1;
	
	/**
	 * int constant - type of field PRIVATE
	 */
	public static final int TYPE_ZPRIVATE =
		1;
	
	/**
	 * String constant - name of field PRIVATE
	 */
	public static final String NAME_ZPRIVATE =
		"TMT_CRI.PRIVATE";
	
	/**
	 * int constant - ID of field VISIBLE_AT_PARENT
	 */
	public static final int ID_VISIBLE_AT_PARENT =
		ID_ZPRIVATE + 1;
	
	/**
	 * int constant - type of field VISIBLE_AT_PARENT
	 */
	public static final int TYPE_VISIBLE_AT_PARENT =
		1;
	
	/**
	 * String constant - name of field VISIBLE_AT_PARENT
	 */
	public static final String NAME_VISIBLE_AT_PARENT =
		"TMT_CRI.VISIBLE_AT_PARENT";
	
	/**
	 * int constant - ID of field TIMEPHASED_BITS
	 */
	public static final int ID_TIMEPHASED_BITS =
		ID_VISIBLE_AT_PARENT + 1;
	
	/**
	 * int constant - type of field TIMEPHASED_BITS
	 */
	public static final int TYPE_TIMEPHASED_BITS =
		4;
	
	/**
	 * String constant - name of field TIMEPHASED_BITS
	 */
	public static final String NAME_TIMEPHASED_BITS =
		"TMT_CRI.TIMEPHASED_BITS";
	
	/**
	 * int constant - ID of field APPROVED_IMPACT_LEVEL_ID
	 */
	public static final int ID_APPROVED_IMPACT_LEVEL_ID =
		ID_TIMEPHASED_BITS + 1;
	
	/**
	 * int constant - type of field APPROVED_IMPACT_LEVEL_ID
	 */
	public static final int TYPE_APPROVED_IMPACT_LEVEL_ID =
		4;
	
	/**
	 * String constant - name of field APPROVED_IMPACT_LEVEL_ID
	 */
	public static final String NAME_APPROVED_IMPACT_LEVEL_ID =
		"TMT_CRI.APPROVED_IMPACT_LEVEL_ID";
	
	/**
	 * int constant - ID of field ESTIMATED_ACTUAL
	 */
	public static final int ID_ESTIMATED_ACTUAL =
		ID_APPROVED_IMPACT_LEVEL_ID + 1;
	
	/**
	 * int constant - type of field ESTIMATED_ACTUAL
	 */
	public static final int TYPE_ESTIMATED_ACTUAL =
		3;
	
	/**
	 * String constant - name of field ESTIMATED_ACTUAL
	 */
	public static final String NAME_ESTIMATED_ACTUAL =
		"TMT_CRI.ESTIMATED_ACTUAL";
	
	/**
	 * int constant - ID of field ESTIMATED_ETC
	 */
	public static final int ID_ESTIMATED_ETC =
		ID_ESTIMATED_ACTUAL + 1;
	
	/**
	 * int constant - type of field ESTIMATED_ETC
	 */
	public static final int TYPE_ESTIMATED_ETC =
		3;
	
	/**
	 * String constant - name of field ESTIMATED_ETC
	 */
	public static final String NAME_ESTIMATED_ETC =
		"TMT_CRI.ESTIMATED_ETC";
	
	/**
	 * int constant - ID of field R_ESTIMATED_ACTUAL
	 */
	public static final int ID_R_ESTIMATED_ACTUAL =
		ID_ESTIMATED_ETC + 1;
	
	/**
	 * int constant - type of field R_ESTIMATED_ACTUAL
	 */
	public static final int TYPE_R_ESTIMATED_ACTUAL =
		3;
	
	/**
	 * String constant - name of field R_ESTIMATED_ACTUAL
	 */
	public static final String NAME_R_ESTIMATED_ACTUAL =
		"TMT_CRI.R_ESTIMATED_ACTUAL";
	
	/**
	 * int constant - ID of field R_ESTIMATED_ETC
	 */
	public static final int ID_R_ESTIMATED_ETC =
		ID_R_ESTIMATED_ACTUAL + 1;
	
	/**
	 * int constant - type of field R_ESTIMATED_ETC
	 */
	public static final int TYPE_R_ESTIMATED_ETC =
		3;
	
	/**
	 * String constant - name of field R_ESTIMATED_ETC
	 */
	public static final String NAME_R_ESTIMATED_ETC =
		"TMT_CRI.R_ESTIMATED_ETC";
	
	/**
	 * int constant - ID of field S_ESTIMATED_ACTUAL
	 */
	public static final int ID_S_ESTIMATED_ACTUAL =
		ID_R_ESTIMATED_ETC + 1;
	
	/**
	 * int constant - type of field S_ESTIMATED_ACTUAL
	 */
	public static final int TYPE_S_ESTIMATED_ACTUAL =
		3;
	
	/**
	 * String constant - name of field S_ESTIMATED_ACTUAL
	 */
	public static final String NAME_S_ESTIMATED_ACTUAL =
		"TMT_CRI.S_ESTIMATED_ACTUAL";
	
	/**
	 * int constant - ID of field S_ESTIMATED_ETC
	 */
	public static final int ID_S_ESTIMATED_ETC =
		ID_S_ESTIMATED_ACTUAL + 1;
	
	/**
	 * int constant - type of field S_ESTIMATED_ETC
	 */
	public static final int TYPE_S_ESTIMATED_ETC =
		3;
	
	/**
	 * String constant - name of field S_ESTIMATED_ETC
	 */
	public static final String NAME_S_ESTIMATED_ETC =
		"TMT_CRI.S_ESTIMATED_ETC";
	
	/**
	 * int constant - ID of field ESTIMATED_HOURS
	 */
	public static final int ID_ESTIMATED_HOURS =
		ID_S_ESTIMATED_ETC + 1;
	
	/**
	 * int constant - type of field ESTIMATED_HOURS
	 */
	public static final int TYPE_ESTIMATED_HOURS =
		3;
	
	/**
	 * String constant - name of field ESTIMATED_HOURS
	 */
	public static final String NAME_ESTIMATED_HOURS =
		"TMT_CRI.ESTIMATED_HOURS";
	
	/**
	 * int constant - ID of field ESTIMATED_ACTUAL_HOURS
	 */
	public static final int ID_ESTIMATED_ACTUAL_HOURS =
		ID_ESTIMATED_HOURS + 1;
	
	/**
	 * int constant - type of field ESTIMATED_ACTUAL_HOURS
	 */
	public static final int TYPE_ESTIMATED_ACTUAL_HOURS =
		3;
	
	/**
	 * String constant - name of field ESTIMATED_ACTUAL_HOURS
	 */
	public static final String NAME_ESTIMATED_ACTUAL_HOURS =
		"TMT_CRI.ESTIMATED_ACTUAL_HOURS";
	
	/**
	 * int constant - ID of field ESTIMATED_HOURS_ETC
	 */
	public static final int ID_ESTIMATED_HOURS_ETC =
		ID_ESTIMATED_ACTUAL_HOURS + 1;
	
	/**
	 * int constant - type of field ESTIMATED_HOURS_ETC
	 */
	public static final int TYPE_ESTIMATED_HOURS_ETC =
		3;
	
	/**
	 * String constant - name of field ESTIMATED_HOURS_ETC
	 */
	public static final String NAME_ESTIMATED_HOURS_ETC =
		"TMT_CRI.ESTIMATED_HOURS_ETC";
	
	/**
	 * int constant - ID of field R_ESTIMATED_HOURS
	 */
	public static final int ID_R_ESTIMATED_HOURS =
		ID_ESTIMATED_HOURS_ETC + 1;
	
	/**
	 * int constant - type of field R_ESTIMATED_HOURS
	 */
	public static final int TYPE_R_ESTIMATED_HOURS =
		3;
	
	/**
	 * String constant - name of field R_ESTIMATED_HOURS
	 */
	public static final String NAME_R_ESTIMATED_HOURS =
		"TMT_CRI.R_ESTIMATED_HOURS";
	
	/**
	 * int constant - ID of field R_ESTIMATED_ACTUAL_HOURS
	 */
	public static final int ID_R_ESTIMATED_ACTUAL_HOURS =
		ID_R_ESTIMATED_HOURS + 1;
	
	/**
	 * int constant - type of field R_ESTIMATED_ACTUAL_HOURS
	 */
	public static final int TYPE_R_ESTIMATED_ACTUAL_HOURS =
		3;
	
	/**
	 * String constant - name of field R_ESTIMATED_ACTUAL_HOURS
	 */
	public static final String NAME_R_ESTIMATED_ACTUAL_HOURS =
		"TMT_CRI.R_ESTIMATED_ACTUAL_HOURS";
	
	/**
	 * int constant - ID of field R_ESTIMATED_HOURS_ETC
	 */
	public static final int ID_R_ESTIMATED_HOURS_ETC =
		ID_R_ESTIMATED_ACTUAL_HOURS + 1;
	
	/**
	 * int constant - type of field R_ESTIMATED_HOURS_ETC
	 */
	public static final int TYPE_R_ESTIMATED_HOURS_ETC =
		3;
	
	/**
	 * String constant - name of field R_ESTIMATED_HOURS_ETC
	 */
	public static final String NAME_R_ESTIMATED_HOURS_ETC =
		"TMT_CRI.R_ESTIMATED_HOURS_ETC";
	
	/**
	 * int constant - ID of field EXPECTED_PAYBACK_PERIOD
	 */
	public static final int ID_EXPECTED_PAYBACK_PERIOD =
		ID_R_ESTIMATED_HOURS_ETC + 1;
	
	/**
	 * int constant - type of field EXPECTED_PAYBACK_PERIOD
	 */
	public static final int TYPE_EXPECTED_PAYBACK_PERIOD =
		4;
	
	/**
	 * String constant - name of field EXPECTED_PAYBACK_PERIOD
	 */
	public static final String NAME_EXPECTED_PAYBACK_PERIOD =
		"TMT_CRI.EXPECTED_PAYBACK_PERIOD";
	
	/**
	 * int constant - ID of field EXPECTED_PAYBACK_MONTH
	 */
	public static final int ID_EXPECTED_PAYBACK_MONTH =
		ID_EXPECTED_PAYBACK_PERIOD + 1;
	
	/**
	 * int constant - type of field EXPECTED_PAYBACK_MONTH
	 */
	public static final int TYPE_EXPECTED_PAYBACK_MONTH =
		4;
	
	/**
	 * String constant - name of field EXPECTED_PAYBACK_MONTH
	 */
	public static final String NAME_EXPECTED_PAYBACK_MONTH =
		"TMT_CRI.EXPECTED_PAYBACK_MONTH";
	
	/**
	 * int constant - ID of field ASSET_ID
	 */
	public static final int ID_ASSET_ID =
		ID_EXPECTED_PAYBACK_MONTH + 1;
	
	/**
	 * int constant - type of field ASSET_ID
	 */
	public static final int TYPE_ASSET_ID =
		1;
	
	/**
	 * String constant - name of field ASSET_ID
	 */
	public static final String NAME_ASSET_ID =
		"TMT_CRI.ASSET_ID";
	
	/**
	 * int constant - ID of field ASSET_NAME
	 */
	public static final int ID_ASSET_NAME =
		ID_ASSET_ID + 1;
	
	/**
	 * int constant - type of field ASSET_NAME
	 */
	public static final int TYPE_ASSET_NAME =
		12;
	
	/**
	 * String constant - name of field ASSET_NAME
	 */
	public static final String NAME_ASSET_NAME =
		"TMT_CRI.ASSET_NAME";
	
	/**
	 * int constant - ID of field FINANCIAL_CATEGORY
	 */
	public static final int ID_FINANCIAL_CATEGORY =
		ID_ASSET_NAME + 1;
	
	/**
	 * int constant - type of field FINANCIAL_CATEGORY
	 */
	public static final int TYPE_FINANCIAL_CATEGORY =
		4;
	
	/**
	 * String constant - name of field FINANCIAL_CATEGORY
	 */
	public static final String NAME_FINANCIAL_CATEGORY =
		"TMT_CRI.FINANCIAL_CATEGORY";
	
	/**
	 * int constant - ID of field ASSET_FLAG
	 */
	public static final int ID_ASSET_FLAG =
		ID_FINANCIAL_CATEGORY + 1;
	
	/**
	 * int constant - type of field ASSET_FLAG
	 */
	public static final int TYPE_ASSET_FLAG =
		4;
	
	/**
	 * String constant - name of field ASSET_FLAG
	 */
	public static final String NAME_ASSET_FLAG =
		"TMT_CRI.ASSET_FLAG";
	
	
	/**
	 * int constant - ID of field DEFAULT_COL
	 */
	public static final int ID_DEFAULT_COL =
		ID_ASSET_FLAG + 1;
	
	/**
	 * int constant - type of field DEFAULT_COL
	 */
	public static final int TYPE_DEFAULT_COL =
		1;
	
	/**
	 * String constant - name of field DEFAULT_COL
	 */
	public static final String NAME_DEFAULT_COL =
		"TMT_CRI.DEFAULT_COL";
	
	/**
	 * int constant - ID of field TEMPLATED
	 */
	public static final int ID_TEMPLATED =
		ID_DEFAULT_COL + 1;
	
	/**
	 * int constant - type of field TEMPLATED
	 */
	public static final int TYPE_TEMPLATED =
		1;
	
	/**
	 * String constant - name of field TEMPLATED
	 */
	public static final String NAME_TEMPLATED =
		"TMT_CRI.TEMPLATED";
	
	/**
	 * String constant - property name of field TEMPLATED
	 */
	public static final String PROPERTY_TEMPLATED =
		"PUBLISHED";
	
	
	/**
	 * int constant - ID of field T_PARENT_ID
	 */
	public static final int ID_T_PARENT_ID =
		ID_TEMPLATED + 1;
	
	/**
	 * int constant - type of field T_PARENT_ID
	 */
	public static final int TYPE_T_PARENT_ID =
		12;
	
	/**
	 * String constant - name of field T_PARENT_ID
	 */
	public static final String NAME_T_PARENT_ID =
		"TMT_CRI.T_PARENT_ID";
	
	/**
	 * int constant - ID of field T_RANK
	 */
	public static final int ID_T_RANK =
		ID_T_PARENT_ID + 1;
	
	/**
	 * int constant - type of field T_RANK
	 */
	public static final int TYPE_T_RANK =
		12;
	
	/**
	 * String constant - name of field T_RANK
	 */
	public static final String NAME_T_RANK =
		"TMT_CRI.T_RANK";
	
	/**
	 * int constant - ID of field ELEMENT_FLAG
	 */
	public static final int ID_ELEMENT_FLAG =
		ID_T_RANK + 1;
	
	/**
	 * int constant - type of field ELEMENT_FLAG
	 */
	public static final int TYPE_ELEMENT_FLAG =
		5;
	
	/**
	 * String constant - name of field ELEMENT_FLAG
	 */
	public static final String NAME_ELEMENT_FLAG =
		"TMT_CRI.ELEMENT_FLAG";
	
	/**
	 * int constant - ID of field CONFIG_FLAG
	 */
	public static final int ID_CONFIG_FLAG =
		ID_ELEMENT_FLAG + 1;
	
	/**
	 * int constant - type of field CONFIG_FLAG
	 */
	public static final int TYPE_CONFIG_FLAG =
		4;
	
	/**
	 * String constant - name of field CONFIG_FLAG
	 */
	public static final String NAME_CONFIG_FLAG =
		"TMT_CRI.CONFIG_FLAG";
	
	/**
	 * String constant - table name
	 */
	public static final String TABLE_NAME =
		"TMT_CRI";
	
	//caches
	private static final String[] FIELD_NAMES;
	/**
	 * As a blank static final, this must be assigned exactly once while the class is being
	 * initialised, or the class does not compile. After that the reference cannot change, and a
	 * String is immutable, so every thread sees the same value once class initialisation has
	 * finished. No initializer expression is given, so javac does not treat this as a compile-time
	 * constant and does not inline it at use sites.
	 */
	private static final String ALL_FIELDS;
}
