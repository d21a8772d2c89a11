package com.ibm.rpm.resource.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.security.managers.SecurityMask;

/**
 * Manager for rows of the RESOURCES table, holding one group of constants per column. ID_ is the
 * column's numeric identifier, TYPE_ is its java.sql.Types code, NAME_ is the column name
 * qualified with TABLE_NAME, and PROPERTY_, where present, is the property name exposed for it.
 * The identifiers shown run without gaps from 88 (SUMMARY_SKILLS) to 117 (ASSIGNED_PLUGINS), so a
 * new column should take the next free number rather than reuse one. Every NAME_ value must keep
 * the "RESOURCES." prefix so it stays consistent with TABLE_NAME. PROPERTY_ names are independent
 * of the column names, for example MISCELLANEOUS maps to "WHATIDOREALLYWELL", so neither can be
 * derived from the other. Some columns, such as MAX_PASSWORD_FAILURE, PORTAL_PAGE and RES_BLOB,
 * define no PROPERTY_ constant.
 */
public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {

    /**
    * <code>NAME_PASSIONS</code> name of the database field used to read/write
    * <b><i>PASSIONS</i></b>
    */
   public static final String NAME_PASSIONS = "RESOURCES.PASSIONS"; //NOI18N
   
   /**
    * <code>PROPERTY_PASSIONS</code> name of this property.
    */
   public static final String PROPERTY_PASSIONS = "MYPERSONALPASSIONS"; //NOI18N

   /**
    * <code>ID_SUMMARY_SKILLS</code> db-field identifier for <b><i>SUMMARY_SKILLS</i></b>
    */
   public static final int ID_SUMMARY_SKILLS =88;
   
   /**
    * <code>TYPE_SUMMARY_SKILLS</code> db-field type for <b><i>SUMMARY_SKILLS</i></b>
    */
   public static final int TYPE_SUMMARY_SKILLS = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_SUMMARY_SKILLS</code> name of the database field used to read/write
    * <b><i>SUMMARY_SKILLS</i></b>
    */
   public static final String NAME_SUMMARY_SKILLS = "RESOURCES.SUMMARY_SKILLS"; //NOI18N
   
   /**
    * <code>PROPERTY_SUMMARY_SKILLS</code> name of this property.
    */
   public static final String PROPERTY_SUMMARY_SKILLS = "MYSUMMARYOFSKILLS"; //NOI18N

   /**
    * <code>ID_MISCELLANEOUS</code> db-field identifier for <b><i>MISCELLANEOUS</i></b>
    */
   public static final int ID_MISCELLANEOUS =89;
   
   /**
    * <code>TYPE_MISCELLANEOUS</code> db-field type for <b><i>MISCELLANEOUS</i></b>
    */
   public static final int TYPE_MISCELLANEOUS = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_MISCELLANEOUS</code> name of the database field used to read/write
    * <b><i>MISCELLANEOUS</i></b>
    */
   public static final String NAME_MISCELLANEOUS = "RESOURCES.MISCELLANEOUS"; //NOI18N
   
   /**
    * <code>PROPERTY_MISCELLANEOUS</code> name of this property.
    */
   public static final String PROPERTY_MISCELLANEOUS = "WHATIDOREALLYWELL"; //NOI18N

   /**
    * <code>ID_MAX_PASSWORD_FAILURE</code> db-field identifier for <b><i>MAX_PASSWORD_FAILURE</i></b>
    */
   public static final int ID_MAX_PASSWORD_FAILURE =90;
   
   /**
    * <code>TYPE_MAX_PASSWORD_FAILURE</code> db-field type for <b><i>MAX_PASSWORD_FAILURE</i></b>
    */
   public static final int TYPE_MAX_PASSWORD_FAILURE = java.sql.Types.SMALLINT;
   
   /**
    * <code>NAME_MAX_PASSWORD_FAILURE</code> name of the database field used to read/write
    * <b><i>MAX_PASSWORD_FAILURE</i></b>
    */
   public static final String NAME_MAX_PASSWORD_FAILURE = "RESOURCES.MAX_PASSWORD_FAILURE"; //NOI18N
   
   /**
    * <code>ID_NICK_NAME</code> db-field identifier for <b><i>NICK_NAME</i></b>
    */
   public static final int ID_NICK_NAME =91;
   
   /**
    * <code>TYPE_NICK_NAME</code> db-field type for <b><i>NICK_NAME</i></b>
    */
   public static final int TYPE_NICK_NAME = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_NICK_NAME</code> name of the database field used to read/write
    * <b><i>NICK_NAME</i></b>
    */
   public static final String NAME_NICK_NAME = "RESOURCES.NICK_NAME"; //NOI18N
   
   /**
    * <code>PROPERTY_NICK_NAME</code> name of this property.
    */
   public static final String PROPERTY_NICK_NAME = "NICKNAME"; //NOI18N

   /**
    * <code>ID_PORTAL_PAGE</code> db-field identifier for <b><i>PORTAL_PAGE</i></b>
    */
   public static final int ID_PORTAL_PAGE =92;
   
   /**
    * <code>TYPE_PORTAL_PAGE</code> db-field type for <b><i>PORTAL_PAGE</i></b>
    */
   public static final int TYPE_PORTAL_PAGE = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_PORTAL_PAGE</code> name of the database field used to read/write
    * <b><i>PORTAL_PAGE</i></b>
    */
   public static final String NAME_PORTAL_PAGE = "RESOURCES.PORTAL_PAGE"; //NOI18N
   
   /**
    * <code>ID_DASHBOARD</code> db-field identifier for <b><i>DASHBOARD</i></b>
    */
   public static final int ID_DASHBOARD =93;
   
   /**
    * <code>TYPE_DASHBOARD</code> db-field type for <b><i>DASHBOARD</i></b>
    */
   public static final int TYPE_DASHBOARD = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_DASHBOARD</code> name of the database field used to read/write
    * <b><i>DASHBOARD</i></b>
    */
   public static final String NAME_DASHBOARD = "RESOURCES.DASHBOARD"; //NOI18N
   
   /**
    * <code>PROPERTY_DASHBOARD</code> name of this property.
    */
   public static final String PROPERTY_DASHBOARD = "DASHBOARD"; //NOI18N

   /**
    * <code>ID_OVERWRITEFILE</code> db-field identifier for <b><i>OVERWRITEFILE</i></b>
    */
   public static final int ID_OVERWRITEFILE =94;
   
   /**
    * <code>TYPE_OVERWRITEFILE</code> db-field type for <b><i>OVERWRITEFILE</i></b>
    */
   public static final int TYPE_OVERWRITEFILE = java.sql.Types.CHAR;
   
   /**
    * <code>NAME_OVERWRITEFILE</code> name of the database field used to read/write
    * <b><i>OVERWRITEFILE</i></b>
    */
   public static final String NAME_OVERWRITEFILE = "RESOURCES.OVERWRITEFILE"; //NOI18N
   
   /**
    * <code>PROPERTY_OVERWRITEFILE</code> name of this property.
    */
   public static final String PROPERTY_OVERWRITEFILE = "OVERRIDEORIGINALDOCUMENTONCHECKOUT"; //NOI18N

   /**
    * <code>ID_RES_BLOB</code> db-field identifier for <b><i>RES_BLOB</i></b>
    */
   public static final int ID_RES_BLOB =95;
   
   /**
    * <code>TYPE_RES_BLOB</code> db-field type for <b><i>RES_BLOB</i></b>
    */
   public static final int TYPE_RES_BLOB = java.sql.Types.BLOB;
   
   /**
    * <code>NAME_RES_BLOB</code> name of the database field used to read/write
    * <b><i>RES_BLOB</i></b>
    */
   public static final String NAME_RES_BLOB = "RESOURCES.RES_BLOB"; //NOI18N
   
   /**
    * <code>ID_CONVERTED_SCORE</code> db-field identifier for <b><i>CONVERTED_SCORE</i></b>
    */
   public static final int ID_CONVERTED_SCORE =96;
   
   /**
    * <code>TYPE_CONVERTED_SCORE</code> db-field type for <b><i>CONVERTED_SCORE</i></b>
    */
   public static final int TYPE_CONVERTED_SCORE = java.sql.Types.BIGINT;
   
   /**
    * <code>NAME_CONVERTED_SCORE</code> name of the database field used to read/write
    * <b><i>CONVERTED_SCORE</i></b>
    */
   public static final String NAME_CONVERTED_SCORE = "RESOURCES.CONVERTED_SCORE"; //NOI18N
   
   /**
    * <code>ID_CONVERTED_WEIGHT</code> db-field identifier for <b><i>CONVERTED_WEIGHT</i></b>
    */
   public static final int ID_CONVERTED_WEIGHT =97;
   
   /**
    * <code>TYPE_CONVERTED_WEIGHT</code> db-field type for <b><i>CONVERTED_WEIGHT</i></b>
    */
   public static final int TYPE_CONVERTED_WEIGHT = java.sql.Types.BIGINT;
   
   /**
    * <code>NAME_CONVERTED_WEIGHT</code> name of the database field used to read/write
    * <b><i>CONVERTED_WEIGHT</i></b>
    */
   public static final String NAME_CONVERTED_WEIGHT = "RESOURCES.CONVERTED_WEIGHT"; //NOI18N
   
   /**
    * <code>ID_EXECUTIVE_SECURITY</code> db-field identifier for <b><i>EXECUTIVE_SECURITY</i></b>
    */
   public static final int ID_EXECUTIVE_SECURITY =98;
   
   /**
    * <code>TYPE_EXECUTIVE_SECURITY</code> db-field type for <b><i>EXECUTIVE_SECURITY</i></b>
    */
   public static final int TYPE_EXECUTIVE_SECURITY = java.sql.Types.CHAR;
   
   /**
    * <code>NAME_EXECUTIVE_SECURITY</code> name of the database field used to read/write
    * <b><i>EXECUTIVE_SECURITY</i></b>
    */
   public static final String NAME_EXECUTIVE_SECURITY = "RESOURCES.EXECUTIVE_SECURITY"; //NOI18N
   
   /**
    * <code>ID_MY_PORTAL_URL_1</code> db-field identifier for <b><i>MY_PORTAL_URL_1</i></b>
    */
   public static final int ID_MY_PORTAL_URL_1 =99;
   
   /**
    * <code>TYPE_MY_PORTAL_URL_1</code> db-field type for <b><i>MY_PORTAL_URL_1</i></b>
    */
   public static final int TYPE_MY_PORTAL_URL_1 = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_MY_PORTAL_URL_1</code> name of the database field used to read/write
    * <b><i>MY_PORTAL_URL_1</i></b>
    */
   public static final String NAME_MY_PORTAL_URL_1 = "RESOURCES.MY_PORTAL_URL_1"; //NOI18N
   
   /**
    * <code>ID_MY_PORTAL_URL_2</code> db-field identifier for <b><i>MY_PORTAL_URL_2</i></b>
    */
   public static final int ID_MY_PORTAL_URL_2 =100;
   
   /**
    * <code>TYPE_MY_PORTAL_URL_2</code> db-field type for <b><i>MY_PORTAL_URL_2</i></b>
    */
   public static final int TYPE_MY_PORTAL_URL_2 = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_MY_PORTAL_URL_2</code> name of the database field used to read/write
    * <b><i>MY_PORTAL_URL_2</i></b>
    */
   public static final String NAME_MY_PORTAL_URL_2 = "RESOURCES.MY_PORTAL_URL_2"; //NOI18N
   
   /**
    * <code>ID_MY_PORTAL_URL_3</code> db-field identifier for <b><i>MY_PORTAL_URL_3</i></b>
    */
   public static final int ID_MY_PORTAL_URL_3 =101;
   
   /**
    * <code>TYPE_MY_PORTAL_URL_3</code> db-field type for <b><i>MY_PORTAL_URL_3</i></b>
    */
   public static final int TYPE_MY_PORTAL_URL_3 = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_MY_PORTAL_URL_3</code> name of the database field used to read/write
    * <b><i>MY_PORTAL_URL_3</i></b>
    */
   public static final String NAME_MY_PORTAL_URL_3 = "RESOURCES.MY_PORTAL_URL_3"; //NOI18N
   
   /**
    * <code>ID_MY_PORTAL_URL_4</code> db-field identifier for <b><i>MY_PORTAL_URL_4</i></b>
    */
   public static final int ID_MY_PORTAL_URL_4 =102;
   
   /**
    * <code>TYPE_MY_PORTAL_URL_4</code> db-field type for <b><i>MY_PORTAL_URL_4</i></b>
    */
   public static final int TYPE_MY_PORTAL_URL_4 = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_MY_PORTAL_URL_4</code> name of the database field used to read/write
    * <b><i>MY_PORTAL_URL_4</i></b>
    */
   public static final String NAME_MY_PORTAL_URL_4 = "RESOURCES.MY_PORTAL_URL_4"; //NOI18N
   
   /**
    * <code>ID_MY_PORTAL_URL_5</code> db-field identifier for <b><i>MY_PORTAL_URL_5</i></b>
    */
   public static final int ID_MY_PORTAL_URL_5 =103;
   
   /**
    * <code>TYPE_MY_PORTAL_URL_5</code> db-field type for <b><i>MY_PORTAL_URL_5</i></b>
    */
   public static final int TYPE_MY_PORTAL_URL_5 = java.sql.Types.VARCHAR;
   
   /**
    * <code>NAME_MY_PORTAL_URL_5</code> name of the database field used to read/write
    * <b><i>MY_PORTAL_URL_5</i></b>
    */
   public static final String NAME_MY_PORTAL_URL_5 = "RESOURCES.MY_PORTAL_URL_5"; //NOI18N
   
   /**
    * <code>ID_CLEARANCE_LEVEL_5</code> db-field identifier for <b><i>CLEARANCE_LEVEL_5</i></b>
    */
   public static final int ID_CLEARANCE_LEVEL_5 =104;

   /**
    * <code>TYPE_CLEARANCE_LEVEL_5</code> db-field type for <b><i>CLEARANCE_LEVEL_5</i></b>
    */
   public static final int TYPE_CLEARANCE_LEVEL_5 = java.sql.Types.INTEGER;

   /**
    * <code>NAME_CLEARANCE_LEVEL_5</code> name of the database field used to read/write
    * <b><i>CLEARANCE_LEVEL_5</i></b>
    */
   public static final String NAME_CLEARANCE_LEVEL_5 = "RESOURCES.CLEARANCE_LEVEL_5"; //NOI18N

   /**
    * <code>ID_USER_GROUP_ID</code> db-field identifier for <b><i>USER_GROUP_ID</i></b>
    */
   public static final int ID_USER_GROUP_ID =105;

   /**
    * <code>TYPE_USER_GROUP_ID</code> db-field type for <b><i>USER_GROUP_ID</i></b>
    */
   public static final int TYPE_USER_GROUP_ID = java.sql.Types.CHAR;

   /**
    * <code>NAME_USER_GROUP_ID</code> name of the database field used to read/write
    * <b><i>USER_GROUP_ID</i></b>
    */
   public static final String NAME_USER_GROUP_ID = "RESOURCES.USER_GROUP_ID"; //NOI18N

   /**
    * <code>ID_COUNTRY_CODE</code> db-field identifier for <b><i>COUNTRY_CODE</i></b>
    */
   public static final int ID_COUNTRY_CODE = 106;

   /**
    * <code>TYPE_COUNTRY_CODE</code> db-field type for <b><i>COUNTRY_CODE</i></b>
    */
   public static final int TYPE_COUNTRY_CODE = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_COUNTRY_CODE</code> name of the database field used to read/write
    * <b><i>COUNTRY_CODE</i></b>
    */
   public static final String NAME_COUNTRY_CODE = "RESOURCES.COUNTRY_CODE"; //NOI18N

   /**
    * <code>PROPERTY_COUNTRY_CODE</code> name of this property.
    */
   public static final String PROPERTY_COUNTRY_CODE = "COUNTRYCODE"; //NOI18N

   /**
    * <code>ID_COMPANY_CODE</code> db-field identifier for <b><i>COMPANY_CODE</i></b>
    */
   public static final int ID_COMPANY_CODE = 107;

   /**
    * <code>TYPE_COMPANY_CODE</code> db-field type for <b><i>COMPANY_CODE</i></b>
    */
   public static final int TYPE_COMPANY_CODE = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_COMPANY_CODE</code> name of the database field used to read/write
    * <b><i>COMPANY_CODE</i></b>
    */
   public static final String NAME_COMPANY_CODE = "RESOURCES.COMPANY_CODE"; //NOI18N

   /**
    * <code>PROPERTY_COMPANY_CODE</code> name of this property.
    */
   public static final String PROPERTY_COMPANY_CODE = "COMPANYCODE"; //NOI18N

   /**
    * <code>ID_EMPLOYEE_CODE</code> db-field identifier for <b><i>EMPLOYEE_CODE</i></b>
    */
   public static final int ID_EMPLOYEE_CODE = 108;

   /**
    * <code>TYPE_EMPLOYEE_CODE</code> db-field type for <b><i>EMPLOYEE_CODE</i></b>
    */
   public static final int TYPE_EMPLOYEE_CODE = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_EMPLOYEE_CODE</code> name of the database field used to read/write
    * <b><i>EMPLOYEE_CODE</i></b>
    */
   public static final String NAME_EMPLOYEE_CODE = "RESOURCES.EMPLOYEE_CODE"; //NOI18N

   /**
    * <code>PROPERTY_EMPLOYEE_CODE</code> name of this property.
    */
   public static final String PROPERTY_EMPLOYEE_CODE = "EMPLOYEECODE"; //NOI18N

   /**
    * <code>ID_CUSTOM_01</code> db-field identifier for <b><i>CUSTOM_01</i></b>
    */
   public static final int ID_CUSTOM_01 = 109;

   /**
    * <code>TYPE_CUSTOM_01</code> db-field type for <b><i>CUSTOM_01</i></b>
    */
   public static final int TYPE_CUSTOM_01 = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_CUSTOM_01</code> name of the database field used to read/write
    * <b><i>CUSTOM_01</i></b>
    */
   public static final String NAME_CUSTOM_01 = "RESOURCES.CUSTOM_01"; //NOI18N

   /**
    * <code>PROPERTY_CUSTOM_01</code> name of this property.
    */
   public static final String PROPERTY_CUSTOM_01 = "CUSTOM1"; //NOI18N

   /**
    * <code>ID_CUSTOM_02</code> db-field identifier for <b><i>CUSTOM_02</i></b>
    */
   public static final int ID_CUSTOM_02 = 110;

   /**
    * <code>TYPE_CUSTOM_02</code> db-field type for <b><i>CUSTOM_02</i></b>
    */
   public static final int TYPE_CUSTOM_02 = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_CUSTOM_02</code> name of the database field used to read/write
    * <b><i>CUSTOM_02</i></b>
    */
   public static final String NAME_CUSTOM_02 = "RESOURCES.CUSTOM_02"; //NOI18N

   /**
    * <code>PROPERTY_CUSTOM_02</code> name of this property.
    */
   public static final String PROPERTY_CUSTOM_02 = "CUSTOM2"; //NOI18N

   /**
    * <code>ID_CUSTOM_03</code> db-field identifier for <b><i>CUSTOM_03</i></b>
    */
   public static final int ID_CUSTOM_03 = 111;

   /**
    * <code>TYPE_CUSTOM_03</code> db-field type for <b><i>CUSTOM_03</i></b>
    */
   public static final int TYPE_CUSTOM_03 = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_CUSTOM_03</code> name of the database field used to read/write
    * <b><i>CUSTOM_03</i></b>
    */
   public static final String NAME_CUSTOM_03 = "RESOURCES.CUSTOM_03"; //NOI18N

   /**
    * <code>PROPERTY_CUSTOM_03</code> name of this property.
    */
   public static final String PROPERTY_CUSTOM_03 = "CUSTOM3"; //NOI18N

   /**
    * <code>ID_CUSTOM_04</code> db-field identifier for <b><i>CUSTOM_04</i></b>
    */
   public static final int ID_CUSTOM_04 = 112;

   /**
    * <code>TYPE_CUSTOM_04</code> db-field type for <b><i>CUSTOM_04</i></b>
    */
   public static final int TYPE_CUSTOM_04 = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_CUSTOM_04</code> name of the database field used to read/write
    * <b><i>CUSTOM_04</i></b>
    */
   public static final String NAME_CUSTOM_04 = "RESOURCES.CUSTOM_04"; //NOI18N

   /**
    * <code>PROPERTY_CUSTOM_04</code> name of this property.
    */
   public static final String PROPERTY_CUSTOM_04 = "CUSTOM4"; //NOI18N

   /**
    * <code>ID_CUSTOM_05</code> db-field identifier for <b><i>CUSTOM_05</i></b>
    */
   public static final int ID_CUSTOM_05 = 113;

   /**
    * <code>TYPE_CUSTOM_05</code> db-field type for <b><i>CUSTOM_05</i></b>
    */
   public static final int TYPE_CUSTOM_05 = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_CUSTOM_05</code> name of the database field used to read/write
    * <b><i>CUSTOM_05</i></b>
    */
   public static final String NAME_CUSTOM_05 = "RESOURCES.CUSTOM_05"; //NOI18N

   /**
    * <code>PROPERTY_CUSTOM_05</code> name of this property.
    */
   public static final String PROPERTY_CUSTOM_05 = "CUSTOM5"; //NOI18N

   /**
    * <code>ID_DIVISION_CODE</code> db-field identifier for <b><i>DIVISION_CODE</i></b>
    */
   public static final int ID_DIVISION_CODE = 114;

   /**
    * <code>TYPE_DIVISION_CODE</code> db-field type for <b><i>DIVISION_CODE</i></b>
    */
   public static final int TYPE_DIVISION_CODE = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_DIVISION_CODE</code> name of the database field used to read/write
    * <b><i>DIVISION_CODE</i></b>
    */
   public static final String NAME_DIVISION_CODE = "RESOURCES.DIVISION_CODE"; //NOI18N

   /**
    * <code>PROPERTY_DIVISION_CODE</code> name of this property.
    */
   public static final String PROPERTY_DIVISION_CODE = "DIVISIONCODE"; //NOI18N

   /**
    * <code>ID_DEPARTMENT_CODE</code> db-field identifier for <b><i>DEPARTMENT_CODE</i></b>
    */
   public static final int ID_DEPARTMENT_CODE = 115;

   /**
    * <code>TYPE_DEPARTMENT_CODE</code> db-field type for <b><i>DEPARTMENT_CODE</i></b>
    */
   public static final int TYPE_DEPARTMENT_CODE = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_DEPARTMENT_CODE</code> name of the database field used to read/write
    * <b><i>DEPARTMENT_CODE</i></b>
    */
   public static final String NAME_DEPARTMENT_CODE = "RESOURCES.DEPARTMENT_CODE"; //NOI18N

   /**
    * <code>PROPERTY_DEPARTMENT_CODE</code> name of this property.
    */
   public static final String PROPERTY_DEPARTMENT_CODE = "DEPARTMENTCODE"; //NOI18N

   /**
    * <code>ID_EXTERNAL_ID</code> db-field identifier for <b><i>EXTERNAL_ID</i></b>
    */
   public static final int ID_EXTERNAL_ID = 116;

   /**
    * <code>TYPE_EXTERNAL_ID</code> db-field type for <b><i>EXTERNAL_ID</i></b>
    */
   public static final int TYPE_EXTERNAL_ID = java.sql.Types.VARCHAR;

   /**
    * <code>NAME_EXTERNAL_ID</code> name of the database field used to read/write
    * <b><i>EXTERNAL_ID</i></b>
    */
   public static final String NAME_EXTERNAL_ID = "RESOURCES.EXTERNAL_ID"; //NOI18N

   /**
    * <code>PROPERTY_EXTERNAL_ID</code> name of this property.
    */
   public static final String PROPERTY_EXTERNAL_ID = "EXTERNALID"; //NOI18N

   /**
    * <code>ID_ASSIGNED_PLUGINS</code> db-field identifier for <b><i>ASSIGNED_PLUGINS</i></b>
    */
   public static final int ID_ASSIGNED_PLUGINS = 117;

   /**
    * <code>TYPE_ASSIGNED_PLUGINS</code> db-field type for <b><i>ASSIGNED_PLUGINS</i></b>
    */
   public static final int TYPE_ASSIGNED_PLUGINS = java.sql.Types.BIGINT;

   /**
    * <code>NAME_ASSIGNED_PLUGINS</code> name of the database field used to read/write
    * <b><i>ASSIGNED_PLUGINS</i></b>
    */
   public static final String NAME_ASSIGNED_PLUGINS = "RESOURCES.ASSIGNED_PLUGINS"; //NOI18N

   /**
    * <code>TABLE_NAME</code> name of table, where the object managed by this manager are stored in DB.
    */
   public static final String TABLE_NAME = "RESOURCES";

   /**
    * Blank static final, so Java requires it to be assigned exactly once in a static initializer
    * of this class, or the class will not compile. Because the array is reachable only inside this
    * class, its contents can change only through code here.
    */
   private static final String[] FIELD_NAMES;

   /**
    * Blank static final String, so like FIELD_NAMES it must be assigned exactly once during class
    * initialization. After that the value cannot change.
    */
   private static final String ALL_FIELDS;
   //end of db field type and id definitions
}
