package com.ibm.rpm.resource.managers;
import java.sql.Types;

import com.ibm.rpm.framework.AbstractRPMObjectManager;

/**
 * Holds the column metadata for the RESOURCES table. Each column gets an ID, a JDBC type from
 * java.sql.Types and a table-qualified column name, and some also get an upper-case PROPERTY key.
 * The constants only describe columns; this class shows no queries.
 */
public class ResourceManager extends AbstractRPMObjectManager {
	
	/**
	 * This column has a name only, with no ID or TYPE constant, so lookups that go by ID cannot
	 * reach it.
	 */
	public static final String NAME_LAST_LOGIN = "RESOURCES.LAST_LOGIN";
	
	/**
	 * The IDs in this class run from 82 to 119 with no gaps or repeats, in the order the columns
	 * are declared. A new column should take the next free number, 120, and should not reuse or
	 * shift an existing ID, because other code may depend on these values.
	 */
	public static final int ID_LANGUAGE_ISO_CODE = 82;
	/**
	 * CHAR is a fixed-width type, so values read back may be padded with spaces up to the column
	 * width.
	 */
	public static final int TYPE_LANGUAGE_ISO_CODE = Types.CHAR;
	public static final String NAME_LANGUAGE_ISO_CODE = "RESOURCES.LANGUAGE_ISO_CODE";
	
	public static final int ID_FS_CODE = 83;
	public static final int TYPE_FS_CODE = Types.VARCHAR;
	public static final String NAME_FS_CODE = "RESOURCES.FS_CODE";
	
	public static final int ID_FS_LABOR_CODE = 84;
	public static final int TYPE_FS_LABOR_CODE = Types.VARCHAR;
	public static final String NAME_FS_LABOR_CODE = "RESOURCES.FS_LABOR_CODE";
	
	public static final int ID_EXPERIENCE_TXT = 85;
	public static final int TYPE_EXPERIENCE_TXT = Types.VARCHAR;
	public static final String NAME_EXPERIENCE_TXT = "RESOURCES.EXPERIENCE_TXT";
	/**
	 * Property keys are the column's meaning in upper case with the separators removed. They do
	 * not follow the column name; for example, EXPERIENCE_TXT maps to INTERVIEWEXPERIENCE.
	 */
	public static final String PROPERTY_EXPERIENCE_TXT = "INTERVIEWEXPERIENCE";
	
	public static final int ID_ACHIVEMENTS = 86;
	public static final int TYPE_ACHIVEMENTS = Types.VARCHAR;
	/**
	 * The column string must match the database exactly as written, so its spelling cannot be
	 * corrected here alone.
	 */
	public static final String NAME_ACHIVEMENTS = "RESOURCES.ACHIVEMENTS";
	public static final String PROPERTY_ACHIVEMENTS = "MYACHIEVEMENTS";
	
	public static final int ID_PASSIONS = 87;
	public static final int TYPE_PASSIONS = Types.VARCHAR;
	public static final String NAME_PASSIONS = "RESOURCES.PASSIONS";
	public static final String PROPERTY_PASSIONS = "MYPERSONALPASSIONS";
	
	public static final int ID_SUMMARY_SKILLS = 88;
	public static final int TYPE_SUMMARY_SKILLS = Types.VARCHAR;
	public static final String NAME_SUMMARY_SKILLS = "RESOURCES.SUMMARY_SKILLS";
	public static final String PROPERTY_SUMMARY_SKILLS = "MYSUMMARYOFSKILLS";
	
	public static final int ID_MISCELLANEOUS = 89;
	public static final int TYPE_MISCELLANEOUS = Types.VARCHAR;
	public static final String NAME_MISCELLANEOUS = "RESOURCES.MISCELLANEOUS";
	public static final String PROPERTY_MISCELLANEOUS = "WHATIDOREALLYWELL";
	
	public static final int ID_MAX_PASSWORD_FAILURE = 90;
	/**
	 * SMALLINT is a 16-bit signed type, so stored values fall between -32768 and 32767.
	 */
	public static final int TYPE_MAX_PASSWORD_FAILURE = Types.SMALLINT;
	public static final String NAME_MAX_PASSWORD_FAILURE = "RESOURCES.MAX_PASSWORD_FAILURE";
	
	public static final int ID_NICK_NAME = 91;
	public static final int TYPE_NICK_NAME = Types.VARCHAR;
	public static final String NAME_NICK_NAME = "RESOURCES.NICK_NAME";
	public static final String PROPERTY_NICK_NAME = "NICKNAME";
	
	public static final int ID_PORTAL_PAGE = 92;
	public static final int TYPE_PORTAL_PAGE = Types.VARCHAR;
	public static final String NAME_PORTAL_PAGE = "RESOURCES.PORTAL_PAGE";
	
	public static final int ID_DASHBOARD = 93;
	public static final int TYPE_DASHBOARD = Types.VARCHAR;
	public static final String NAME_DASHBOARD = "RESOURCES.DASHBOARD";
	public static final String PROPERTY_DASHBOARD = "DASHBOARD";
	
	public static final int ID_OVERWRITEFILE = 94;
	public static final int TYPE_OVERWRITEFILE = Types.CHAR;
	public static final String NAME_OVERWRITEFILE = "RESOURCES.OVERWRITEFILE";
	/**
	 * The property key wording differs from the column name, so searching for one will not find
	 * the other.
	 */
	public static final String PROPERTY_OVERWRITEFILE = "OVERRIDEORIGINALDOCUMENTONCHECKOUT";
	
	public static final int ID_RES_BLOB = 95;
	/**
	 * BLOB values are binary and have no property key, unlike most text columns here.
	 */
	public static final int TYPE_RES_BLOB = Types.BLOB;
	public static final String NAME_RES_BLOB = "RESOURCES.RES_BLOB";
	
	public static final int ID_CONVERTED_SCORE = 96;
	/**
	 * BIGINT maps to a Java long, not an int.
	 */
	public static final int TYPE_CONVERTED_SCORE = Types.BIGINT;
	public static final String NAME_CONVERTED_SCORE = "RESOURCES.CONVERTED_SCORE";
	
	public static final int ID_CONVERTED_WEIGHT = 97;
	public static final int TYPE_CONVERTED_WEIGHT = Types.BIGINT;
	public static final String NAME_CONVERTED_WEIGHT = "RESOURCES.CONVERTED_WEIGHT";
	
	public static final int ID_EXECUTIVE_SECURITY = 98;
	public static final int TYPE_EXECUTIVE_SECURITY = Types.CHAR;
	public static final String NAME_EXECUTIVE_SECURITY = "RESOURCES.EXECUTIVE_SECURITY";
	
	public static final int ID_MY_PORTAL_URL_1 = 99;
	public static final int TYPE_MY_PORTAL_URL_1 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_1 = "RESOURCES.MY_PORTAL_URL_1";
	public static final String PROPERTY_MY_PORTAL_URL_1 = "MYPORTALURL1";
	
	public static final int ID_MY_PORTAL_URL_2 = 100;
	public static final int TYPE_MY_PORTAL_URL_2 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_2 = "RESOURCES.MY_PORTAL_URL_2";
	public static final String PROPERTY_MY_PORTAL_URL_2 = "MYPORTALURL2";
	
	public static final int ID_MY_PORTAL_URL_3 = 101;
	public static final int TYPE_MY_PORTAL_URL_3 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_3 = "RESOURCES.MY_PORTAL_URL_3";
	public static final String PROPERTY_MY_PORTAL_URL_3 = "MYPORTALURL3";
	
	public static final int ID_MY_PORTAL_URL_4 = 102;
	public static final int TYPE_MY_PORTAL_URL_4 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_4 = "RESOURCES.MY_PORTAL_URL_4";
	public static final String PROPERTY_MY_PORTAL_URL_4 = "MYPORTALURL4";
	
	public static final int ID_MY_PORTAL_URL_5 = 103;
	public static final int TYPE_MY_PORTAL_URL_5 = Types.VARCHAR;
	public static final String NAME_MY_PORTAL_URL_5 = "RESOURCES.MY_PORTAL_URL_5";
	public static final String PROPERTY_MY_PORTAL_URL_5 = "MYPORTALURL5";
	
	/**
	 * Clearance levels 5, 6 and 7 are not declared together. Their IDs are 104, 118 and 119, so
	 * the numbering groups them by the order they were added, not by level.
	 */
	public static final int ID_CLEARANCE_LEVEL_5 = 104;
	public static final int TYPE_CLEARANCE_LEVEL_5 = Types.INTEGER;
	public static final String NAME_CLEARANCE_LEVEL_5 = "RESOURCES.CLEARANCE_LEVEL_5";
	
	public static final int ID_USER_GROUP_ID = 105;
	/**
	 * CHAR like the other fixed-width codes here, although the name ends in ID. It is not a
	 * numeric key.
	 */
	public static final int TYPE_USER_GROUP_ID = Types.CHAR;
	public static final String NAME_USER_GROUP_ID = "RESOURCES.USER_GROUP_ID";
	
	public static final int ID_COUNTRY_CODE = 106;
	public static final int TYPE_COUNTRY_CODE = Types.VARCHAR;
	public static final String NAME_COUNTRY_CODE = "RESOURCES.COUNTRY_CODE";
	public static final String PROPERTY_COUNTRY_CODE = "COUNTRYCODE";

	public static final int ID_COMPANY_CODE = 107;
	public static final int TYPE_COMPANY_CODE = Types.VARCHAR;
	public static final String NAME_COMPANY_CODE = "RESOURCES.COMPANY_CODE";
	public static final String PROPERTY_COMPANY_CODE = "COMPANYCODE";

	public static final int ID_EMPLOYEE_CODE = 108;
	public static final int TYPE_EMPLOYEE_CODE = Types.VARCHAR;
	public static final String NAME_EMPLOYEE_CODE = "RESOURCES.EMPLOYEE_CODE";
	public static final String PROPERTY_EMPLOYEE_CODE = "EMPLOYEECODE";

	/**
	 * The five custom columns use two-digit column suffixes (CUSTOM_01) but one-digit property
	 * keys (CUSTOM1). Keep that pairing when adding more.
	 */
	public static final int ID_CUSTOM_01 = 109;
	public static final int TYPE_CUSTOM_01 = Types.VARCHAR;
	public static final String NAME_CUSTOM_01 = "RESOURCES.CUSTOM_01";
	public static final String PROPERTY_CUSTOM_01 = "CUSTOM1";

	public static final int ID_CUSTOM_02 = 110;
	public static final int TYPE_CUSTOM_02 = Types.VARCHAR;
	public static final String NAME_CUSTOM_02 = "RESOURCES.CUSTOM_02";
	public static final String PROPERTY_CUSTOM_02 = "CUSTOM2";

	public static final int ID_CUSTOM_03 = 111;
	public static final int TYPE_CUSTOM_03 = Types.VARCHAR;
	public static final String NAME_CUSTOM_03 = "RESOURCES.CUSTOM_03";
	public static final String PROPERTY_CUSTOM_03 = "CUSTOM3";

	public static final int ID_CUSTOM_04 = 112;
	public static final int TYPE_CUSTOM_04 = Types.VARCHAR;
	public static final String NAME_CUSTOM_04 = "RESOURCES.CUSTOM_04";
	public static final String PROPERTY_CUSTOM_04 = "CUSTOM4";

	public static final int ID_CUSTOM_05 = 113;
	public static final int TYPE_CUSTOM_05 = Types.VARCHAR;
	public static final String NAME_CUSTOM_05 = "RESOURCES.CUSTOM_05";
	public static final String PROPERTY_CUSTOM_05 = "CUSTOM5";

	public static final int ID_DIVISION_CODE = 114;
	public static final int TYPE_DIVISION_CODE = Types.VARCHAR;
	public static final String NAME_DIVISION_CODE = "RESOURCES.DIVISION_CODE";
	public static final String PROPERTY_DIVISION_CODE = "DIVISIONCODE";
	
	public static final int ID_DEPARTMENT_CODE = 115;
	public static final int TYPE_DEPARTMENT_CODE = Types.VARCHAR;
	public static final String NAME_DEPARTMENT_CODE = "RESOURCES.DEPARTMENT_CODE";
	public static final String PROPERTY_DEPARTMENT_CODE = "DEPARTMENTCODE";
	
	public static final int ID_EXTERNAL_ID = 116;
	public static final int TYPE_EXTERNAL_ID = Types.VARCHAR;
	public static final String NAME_EXTERNAL_ID = "RESOURCES.EXTERNAL_ID";
	public static final String PROPERTY_EXTERNAL_ID = "EXTERNALID";
	
	/**
	 * BIGINT with no property key, like the converted score and weight columns.
	 */
	public static final int ID_ASSIGNED_PLUGINS = 117;
	public static final int TYPE_ASSIGNED_PLUGINS = Types.BIGINT;
	public static final String NAME_ASSIGNED_PLUGINS = "RESOURCES.ASSIGNED_PLUGINS";
	
	public static final int ID_CLEARANCE_LEVEL_6 = 118;
	public static final int TYPE_CLEARANCE_LEVEL_6 = Types.INTEGER;
	public static final String NAME_CLEARANCE_LEVEL_6 = "RESOURCES.CLEARANCE_LEVEL_6";

	public static final int ID_CLEARANCE_LEVEL_7 = 119;
	public static final int TYPE_CLEARANCE_LEVEL_7 = Types.INTEGER;
	public static final String NAME_CLEARANCE_LEVEL_7 = "RESOURCES.CLEARANCE_LEVEL_7";

	/**
	 * Every NAME_ constant starts with this table name followed by a dot. A column from another
	 * table would break that pattern.
	 */
	public static final String TABLE_NAME = "RESOURCES";
	private static final String[] FIELD_NAMES;
												
	private static final String ALL_FIELDS;

}
