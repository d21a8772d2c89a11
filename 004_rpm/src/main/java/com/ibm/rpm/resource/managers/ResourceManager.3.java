package com.ibm.rpm.resource.managers;

import com.ibm.rpm.asset.managers.AssetResourcesManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.security.managers.SecurityGroupManager;
import com.ibm.rpm.timesheet.managers.AdministrativeTaskAssignmentManager;
import com.ibm.rpm.timesheet.managers.PersonalTaskAssignmentManager;
import com.ibm.rpm.timesheet.managers.TimesheetTaskManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

public class ResourceManager extends AbstractRPMObjectManager {

    // change! if you want accept other containers
    final static private HashSet CONTAINERS = new HashSet();
    static Class class$com$ibm$rpm$resource$containers$Resource;
    static Class class$com$ibm$rpm$resource$managers$ResourceManager;

    /**
     * Static initializer for container-manager map.
     */
    static {
        // Registers the Resource container's class name; each name in this set is mapped to this
        // manager so the factory can find it for that container.
        CONTAINERS.add(((class$com$ibm$rpm$resource$containers$Resource == null)
            ? (class$com$ibm$rpm$resource$containers$Resource = class$("com.ibm.rpm.resource.containers.Resource"))
            : class$com$ibm$rpm$resource$containers$Resource).getName());

        // The set is copied to an array before registration; with the single entry above, this
        // loop runs once.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            // Runs once, when this class is initialized, so the factory knows of this mapping only
            // after ResourceManager has been loaded.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                    class$com$ibm$rpm$resource$managers$ResourceManager == null
                            ? (class$com$ibm$rpm$resource$managers$ResourceManager = class$("com.ibm.rpm.resource.managers.ResourceManager"))
                            : class$com$ibm$rpm$resource$managers$ResourceManager);
        }
    }

    /**
     * Field name to field property map.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * All field names.
     */
    private static final String[] FIELD_NAMES;

    /**
     * All fields as string.
     */
    private static final String ALL_FIELDS;

    /**
     * Initializes field maps and all fields string.
     *
     */
    static {

        // Keys are property names and values are column references or SQL expressions; a property
        // missing from this map has no column to read or filter on.
        FIELDPROPERTYMAP.put("ID", "RESOURCES.RESOURCE_ID");
        FIELDPROPERTYMAP.put("FULLNAME", "RESOURCES.FULL_NAME");
        FIELDPROPERTYMAP.put("GIVENNAME", "RESOURCES.FIRST_NAME");
        FIELDPROPERTYMAP.put("MIDDLENAME", "RESOURCES.MIDDLE_NAME");
        FIELDPROPERTYMAP.put("FAMILYNAME", "RESOURCES.LAST_NAME");
        FIELDPROPERTYMAP.put("EMAILADDRESS", "RESOURCES.E_MAIL_ADDRESS");
        FIELDPROPERTYMAP.put("USERNAME", "RESOURCES.LOGON_NAME");
        FIELDPROPERTYMAP.put("PASSWORD", "RESOURCES.LOGON_PASSWORD");
        FIELDPROPERTYMAP.put("LOGONREMINDER", "RESOURCES.LOGON_REMINDER");
        FIELDPROPERTYMAP.put("MYWEBSITE", "RESOURCES.WEBSITE");
        FIELDPROPERTYMAP.put("TITLE", "RESOURCES.TITLE");
        FIELDPROPERTYMAP.put("ADDRESS1", "RESOURCES.ADDRESS1");
        FIELDPROPERTYMAP.put("ADDRESS2", "RESOURCES.ADDRESS2");
        FIELDPROPERTYMAP.put("ZIPPOSTALCODE", "RESOURCES.ZIP_AREA_CODE");
        FIELDPROPERTYMAP.put("CALENDAR", "RESOURCES.CALENDAR_ID");
        // ACTIVE is not a plain column; SqlUtil builds a boolean expression that tests
        // RESOURCES.ACTIVE against "1".
        FIELDPROPERTYMAP.put("ACTIVE", SqlUtil.getBooleanValue(
            "RESOURCES.ACTIVE", "1"));
        FIELDPROPERTYMAP.put("EFFECTIVESTARTDATE", "RESOURCES.EFFECTIVE_DATE");
        FIELDPROPERTYMAP.put("DISCONTINUEDATE", "RESOURCES.DISCONTINUE_DATE");
        // The weekly hour properties read the MAXDAYHRS and MINDAYHRS columns as named; the
        // property keys and the column names differ.
        FIELDPROPERTYMAP.put("WEEKLYMAXHOURS", "RESOURCES.MAXDAYHRS");
        FIELDPROPERTYMAP.put("WEEKLYMINHOURS", "RESOURCES.MINDAYHRS");
        FIELDPROPERTYMAP.put("HOMEPHONE", "RESOURCES.HOME_OFFICE");
        // The key is spelled WOKRLOCATION; lookups by property name must use this exact spelling.
        FIELDPROPERTYMAP.put("WOKRLOCATION", "RESOURCES.WORK_LOCATION");
        FIELDPROPERTYMAP.put("WORKPHONE", "RESOURCES.WORK_PHONE");
        FIELDPROPERTYMAP.put("ALTERNATIVEPHONE", "RESOURCES.ALTERNATE_PHONE");
        FIELDPROPERTYMAP.put("FAX", "RESOURCES.FAX_NUMBER");
        FIELDPROPERTYMAP.put("MOBILE", "RESOURCES.CELL_NUMBER");
        FIELDPROPERTYMAP.put("PAGER", "RESOURCES.PAGER_NUMBER");
        FIELDPROPERTYMAP.put("EXPERIENCE", "RESOURCES.EXPERIENCE_ID");
        FIELDPROPERTYMAP.put("VERIFIEDBY", "RESOURCES.VERIFIED_1");
        FIELDPROPERTYMAP.put("REVERIFIEDBY", "RESOURCES.VERIFIED_2");
        FIELDPROPERTYMAP.put("CURRENCY", "RESOURCES.CURRENCY_ID");
        FIELDPROPERTYMAP.put("INTERVIEWEXPERIENCE", "RESOURCES.EXPERIENCE_TXT");
        FIELDPROPERTYMAP.put("MYACHIEVEMENTS", "RESOURCES.ACHIVEMENTS");
        FIELDPROPERTYMAP.put("MYPERSONALPASSIONS", "RESOURCES.PASSIONS");
        FIELDPROPERTYMAP.put("MYSUMMARYOFSKILLS", "RESOURCES.SUMMARY_SKILLS");
        FIELDPROPERTYMAP.put("WHATIDOREALLYWELL", "RESOURCES.MISCELLANEOUS");
        FIELDPROPERTYMAP.put("NICKNAME", "RESOURCES.NICK_NAME");
        FIELDPROPERTYMAP.put("DASHBOARD", "RESOURCES.DASHBOARD");
        // This flag is stored as "Y" in OVERWRITEFILE, unlike ACTIVE, which compares against "1".
        FIELDPROPERTYMAP.put("OVERRIDEORIGINALDOCUMENTONCHECKOUT", SqlUtil.getBooleanValue(
                "RESOURCES.OVERWRITEFILE",
                "Y"));
        FIELDPROPERTYMAP.put("MYPORTALURL1", "RESOURCES.MY_PORTAL_URL_1");
        FIELDPROPERTYMAP.put("MYPORTALURL2", "RESOURCES.MY_PORTAL_URL_2");
        FIELDPROPERTYMAP.put("MYPORTALURL3", "RESOURCES.MY_PORTAL_URL_3");
        FIELDPROPERTYMAP.put("MYPORTALURL4", "RESOURCES.MY_PORTAL_URL_4");
        FIELDPROPERTYMAP.put("MYPORTALURL5", "RESOURCES.MY_PORTAL_URL_5");
        FIELDPROPERTYMAP.put("COUNTRYCODE", "RESOURCES.COUNTRY_CODE");
        FIELDPROPERTYMAP.put("COMPANYCODE", "RESOURCES.COMPANY_CODE");
        FIELDPROPERTYMAP.put("EMPLOYEECODE", "RESOURCES.EMPLOYEE_CODE");
        FIELDPROPERTYMAP.put("CUSTOM1", "RESOURCES.CUSTOM_01");
        FIELDPROPERTYMAP.put("CUSTOM2", "RESOURCES.CUSTOM_02");
        FIELDPROPERTYMAP.put("CUSTOM3", "RESOURCES.CUSTOM_03");
        FIELDPROPERTYMAP.put("CUSTOM4", "RESOURCES.CUSTOM_04");
        FIELDPROPERTYMAP.put("CUSTOM5", "RESOURCES.CUSTOM_05");
        FIELDPROPERTYMAP.put("DIVISIONCODE", "RESOURCES.DIVISION_CODE");
        FIELDPROPERTYMAP.put("DEPARTMENTCODE", "RESOURCES.DEPARTMENT_CODE");
        FIELDPROPERTYMAP.put("EXTERNALID", "RESOURCES.EXTERNAL_ID");


        // fields for display
        FIELD_NAMES = new String[]{"RESOURCES.RESOURCE_ID",
                "RESOURCES.FULL_NAME",
                "RESOURCES.FIRST_NAME",
                "RESOURCES.MIDDLE_NAME",
                "RESOURCES.LAST_NAME",
                "RESOURCES.E_MAIL_ADDRESS",
                "RESOURCES.LOGON_NAME",
                "RESOURCES.LOGON_PASSWORD",
                "RESOURCES.KEY_HISTORY",
                "RESOURCES.LOGON_REMINDER",
                "RESOURCES.CLEARANCE_LEVEL_1",
                "RESOURCES.CLEARANCE_LEVEL_2",
                "RESOURCES.CLEARANCE_LEVEL_3",
                "RESOURCES.CLEARANCE_LEVEL_4",
                "RESOURCES.MULTIPLE_LOGINS",
                "RESOURCES.PASSWORD_EXPIRES",
                "RESOURCES.WEBSITE",
                "RESOURCES.PRIMARY_ROLE",
                "RESOURCES.TITLE",
                "RESOURCES.ADDRESS1",
                "RESOURCES.ADDRESS2",
                "RESOURCES.ZIP_AREA_CODE",
                "RESOURCES.CITIZENSHIP",
                "RESOURCES.CALENDAR_ID",
                "RESOURCES.ACTIVE",
                "RESOURCES.EFFECTIVE_DATE",
                "RESOURCES.DISCONTINUE_DATE",
                "RESOURCES.STATUS1_ID",
                "RESOURCES.STATUS2_ID",
                "RESOURCES.CREATED_DATE",
                "RESOURCES.CREATED_BY",
                "RESOURCES.CHARGE_CODE",
                "RESOURCES.MAXDAYHRS",
                "RESOURCES.MINDAYHRS",
                "RESOURCES.PERCENT_TO_ASSIGN",
                "RESOURCES.RATE_ID",
                "RESOURCES.HOME_OFFICE",
                "RESOURCES.WORK_LOCATION",
                "RESOURCES.WORK_PHONE",
                "RESOURCES.ALTERNATE_PHONE",
                "RESOURCES.FAX_NUMBER",
                "RESOURCES.CELL_NUMBER",
                "RESOURCES.PAGER_NUMBER",
                "RESOURCES.ICQ_MESSAGING",
                "RESOURCES.NOTES_MAIL_ID",
                "RESOURCES.NOTES_ID",
                "RESOURCES.ASSIGN_STATUS",
                "RESOURCES.EXPERIENCE_ID",
                "RESOURCES.ALIAS",
                "RESOURCES.LAST_USED",
                "RESOURCES.EXEC_LEVEL",
                "RESOURCES.VERIFIED_1",
                "RESOURCES.VERIFIED_2",
                "RESOURCES.WILLING_RELOC",
                "RESOURCES.RELOC_DURATION",
                "RESOURCES.WORK_RELOC_1",
                "RESOURCES.WORK_RELOC_2",
                "RESOURCES.WORK_RELOC_3",
                "RESOURCES.WILLING_TRAVEL",
                "RESOURCES.TRAVEL_DURATION",
                "RESOURCES.TRAVEL_DEST_1",
                "RESOURCES.TRAVEL_DEST_2",
                "RESOURCES.TRAVEL_DEST_3",
                "RESOURCES.PASPORT_VALID",
                "RESOURCES.PASPORT_EXPIRATION",
                "RESOURCES.COUNTRY_VISA_1",
                "RESOURCES.VISA_EXPIRES_1",
                "RESOURCES.COUNTRY_VISA_2",
                "RESOURCES.VISA_EXPIRES_2",
                "RESOURCES.COUNTRY_VISA_3",
                "RESOURCES.VISA_EXPIRES_3",
                "RESOURCES.CURRENCY_ID",
                "RESOURCES.REC_STATUS",
                "RESOURCES.REC_USER",
                "RESOURCES.REC_DATETIME",
                "RESOURCES.MAJOR_REVISION",
                "RESOURCES.MINOR_REVISION",
                "RESOURCES.REVISION_IMPACT",
                "RESOURCES.REVISION_TYPE",
                "RESOURCES.REVISION_HISTORY",
                "RESOURCES.LAST_LOGIN",
                "RESOURCES.LANGUAGE_ISO_CODE",
                "RESOURCES.FS_CODE",
                "RESOURCES.FS_LABOR_CODE",
                "RESOURCES.EXPERIENCE_TXT",
                "RESOURCES.ACHIVEMENTS",
                "RESOURCES.PASSIONS",
                "RESOURCES.SUMMARY_SKILLS",
                "RESOURCES.MISCELLANEOUS",
                "RESOURCES.MAX_PASSWORD_FAILURE",
                "RESOURCES.NICK_NAME",
                "RESOURCES.PORTAL_PAGE",
                "RESOURCES.DASHBOARD",
                "RESOURCES.OVERWRITEFILE",
                "RESOURCES.CLEARANCE_LEVEL_5",
                "RESOURCES.CONVERTED_SCORE",
                "RESOURCES.CONVERTED_WEIGHT",
                "RESOURCES.EXECUTIVE_SECURITY",
                "RESOURCES.MY_PORTAL_URL_1",
                "RESOURCES.MY_PORTAL_URL_2",
                "RESOURCES.MY_PORTAL_URL_3",
                "RESOURCES.MY_PORTAL_URL_4",
                "RESOURCES.MY_PORTAL_URL_5",
                "RESOURCES.CLEARANCE_LEVEL_5",
                "RESOURCES.USER_GROUP_ID",
                "RESOURCES.COUNTRY_CODE",
                "RESOURCES.COMPANY_CODE",
                "RESOURCES.EMPLOYEE_CODE",
                "RESOURCES.CUSTOM_01",
                "RESOURCES.CUSTOM_02",
                "RESOURCES.CUSTOM_03",
                "RESOURCES.CUSTOM_04",
                "RESOURCES.CUSTOM_05",
                "RESOURCES.DIVISION_CODE",
                "RESOURCES.DEPARTMENT_CODE",
                "RESOURCES.EXTERNAL_ID",
                "RESOURCES.ASSIGNED_PLUGINS",
                "RESOURCES.CLEARANCE_LEVEL_6",
                "RESOURCES.CLEARANCE_LEVEL_7"};

        // Builds a comma-separated column list in array order, e.g. {"A","B","C"} becomes "A,B,C".
        // FIELD_NAMES must hold at least one entry or element 0 throws.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // Built once here, so a change to FIELD_NAMES takes effect only after the class is
        // initialized again.
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * @see RPMObjectManager#getTableName()
     */
    public String getTableName() {
        return "RESOURCES";
    }

    /**
     * @see AbstractRPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * @see AbstractRPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * @see RPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        // The key is table-qualified so it stays unambiguous when RESOURCES is joined with other
        // tables.
        return "RESOURCES.RESOURCE_ID";
    }

    /**
     * @see RPMObjectManager#getFilter()
     */
    public String getFilter() {
        // Rows with REC_STATUS 'D' are treated as deleted and hidden; every join here that calls
        // getFilter() carries the same exclusion.
        StringBuffer filter = new StringBuffer();
        filter.append("RESOURCES.REC_STATUS");
        filter.append(" != ");
        filter.append("'D'");
        return filter.toString();
    }

    /**
     * @see AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet)
            throws RPMException, SQLException {
        // Every row from this manager reports the same container type, 13, whatever the result set
        // holds.
        return new Integer(13);
    }

    /**
     * @see AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * @see RPMObjectManager#getTreeTableName(String)
     */
    public String getTreeTableName(String contextName) {
        // Tree lookups always use TMT_POOLS, whatever context name is passed in.
        return "TMT_POOLS";
    }

    /**
     * @see RPMObjectManager#getJoinCondition(RPMObjectManager, String, int,
     *      String, String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
                                             String condition, int level, String containerName, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        // With no related manager this is a direct query on RESOURCES; the deleted-record filter
        // is always present and any caller condition is ANDed after it.
        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            where.append(getFilter());
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof AssetResourcesManager) {
            // Asset resources are restricted to RESOURCE_IDs returned by a subselect on RESOURCES,
            // so deleted resources never match.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("ASSET_RESOURCES.RESOURCE_ID").append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            // The caller's condition goes before the status test and is joined with AND, so it
            // must be a complete boolean expression; with a null condition the subselect filters
            // on status alone.
            if (condition != null) {
                where.append(condition);
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof CustomFieldAssignmentManager) {
            // Only the "Resource" context yields a join here; for any other context this branch
            // leaves the result null and raises nothing, unlike the unsupported-manager branch at
            // the end.
            if ("Resource".equalsIgnoreCase(contextName)) {
                joinCondition = new JoinCondition();
                StringBuffer where = new StringBuffer();
                where.append(CustomFieldAssignmentUtil
                        .getTableName("Resource")).append(".");
                where.append("FOREIGN_ID").append(" IN (");
                where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
                where.append(" FROM ").append(getTableName());
                where.append(" WHERE ");
                // Same ordering as the other subselects: caller condition first, then the
                // REC_STATUS filter from getFilter().
                if (condition != null) {
                    where.append(condition);
                    where.append(" AND ");
                }
                where.append(getFilter());
                joinCondition.setCondition(where.toString());
            }
        } else if (manager instanceof ResourceIndustryExperienceManager) {
            // Same subselect pattern as the asset branch, keyed on
            // RESOURCE_INDUSTRY_EXPERIENCE.RESOURCE_ID.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("RESOURCE_INDUSTRY_EXPERIENCE.RESOURCE_ID").append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            if (condition != null) {
                where.append(condition);
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof ResourceLanguageProficiencyManager) {
            // Language proficiency rows are read from RESOURCE_READINESS, keyed on its RESOURCE_ID
            // column.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("RESOURCE_READINESS.RESOURCE_ID").append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            if (condition != null) {
                where.append(condition);
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof PersonalTaskAssignmentManager) {
            // Personal and administrative task assignments use the same join,
            // TASK_ASSIGNMENTS.RESOURCE_ID in the set of live RESOURCE_IDs.
            joinCondition = JoinCondition.createSubSelect(
                "TASK_ASSIGNMENTS.RESOURCE_ID",
                "RESOURCES.RESOURCE_ID",
                "RESOURCES", getFilter());
        } else if (manager instanceof AdministrativeTaskAssignmentManager) {
            joinCondition = JoinCondition.createSubSelect("TASK_ASSIGNMENTS.RESOURCE_ID",
                "RESOURCES.RESOURCE_ID",
                "RESOURCES", getFilter());
        } else if (manager instanceof TimesheetTaskManager) {
            // Timesheet tasks are tied to resources through their creator column, so this selects
            // tasks created by the matching resources.
            joinCondition = JoinCondition.createSubSelect("TMT_WBS.CREATED_BY",
                "RESOURCES.RESOURCE_ID",
                "RESOURCES", getFilter());
        } else if (manager instanceof PublishedScorecardManager) {
            // This join matches on REC_USER rather than RESOURCE_ID and passes a null filter, so
            // resources whose REC_STATUS is 'D' are not excluded from this subselect.
            joinCondition = JoinCondition.createSubSelect("TMT_PUBLISHED_SCORECARDS.CREATED_BY",
                "RESOURCES.REC_USER",
                "RESOURCES", null);
        } else if (manager instanceof SecurityGroupManager) {
            // Security groups are matched through the resource's USER_GROUP_ID column against
            // TMT_POOLS.ELEMENT_ID, not through the resource key.
            joinCondition = JoinCondition.createSubSelect("TMT_POOLS.ELEMENT_ID",
                "RESOURCES.USER_GROUP_ID",
                "RESOURCES", getFilter());
        } else {
            // Every manager type not listed above is reported through ExceptionUtil; adding a new
            // related manager requires a new branch placed before this one.
            ExceptionUtil.handleUnsupportedJoinCondition(this,
                    manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

}
