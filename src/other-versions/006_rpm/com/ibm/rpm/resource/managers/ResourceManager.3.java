/*
 * Connects the Resource container to the RESOURCES table so that the generic object manager it
 * extends can read resources and join them to related records. A static initializer runs once when
 * the class loads. It registers the container with the manager factory, fills the map from
 * property names to SQL, and builds the column list. The overridden hooks then supply the table
 * name, primary key, row filter, column lists and container type. Two join builders produce the
 * WHERE fragments that link RESOURCES to each supported related manager, in both directions.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.asset.managers.AssetResourcesManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.managers.SecurityMask;
import com.ibm.rpm.timesheet.managers.TimesheetApprovalStatusManager;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps no instance state: every hook returns either a constant or a string built fresh from its
 * arguments and the static tables set up below.
 */
public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {

    /**
     * Maps upper-case property names to the SQL that yields them; most values are qualified column
     * names, and two are expressions built by SqlUtil.getBooleanValue.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Holds the class names of the containers this manager serves; it is used only to register
     * them with the factory during class loading.
     */
    private static final HashSet CONTAINERS = new HashSet();
    /**
     * Lists the selectable RESOURCES columns in a fixed order; it includes columns with no
     * property key in the map, such as RESOURCES.KEY_HISTORY.
     */
    private static final String[] FIELD_NAMES;
    /**
     * The comma-joined form of FIELD_NAMES, computed once in the static block so that each query
     * reuses the same string.
     */
    private static final String ALL_FIELDS;
    static {
        // Resource is currently the only registered container, so the loop below makes exactly one
        // factory call.
        CONTAINERS.add(Resource.class.getName());

        // Copies the set into an array so each name can be registered by index; HashSet gives no
        // iteration order, but with one entry order does not matter.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            // Registers each container class name against this manager class, so the factory can
            // find ResourceManager when it is given a Resource container.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], ResourceManager.class);
        }

        // Keys are matched as upper-case property names, and each value is placed into SQL as
        // given, so every column keeps the RESOURCES table prefix.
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
        // ACTIVE maps to a generated expression rather than a bare column; SqlUtil.getBooleanValue
        // receives the column and the marker "1".
        FIELDPROPERTYMAP.put("ACTIVE", SqlUtil.getBooleanValue("RESOURCES.ACTIVE", "1"));
        FIELDPROPERTYMAP.put("EFFECTIVESTARTDATE", "RESOURCES.EFFECTIVE_DATE");
        FIELDPROPERTYMAP.put("DISCONTINUEDATE", "RESOURCES.DISCONTINUE_DATE");
        FIELDPROPERTYMAP.put("WEEKLYMAXHOURS", "RESOURCES.MAXDAYHRS");
        FIELDPROPERTYMAP.put("WEEKLYMINHOURS", "RESOURCES.MINDAYHRS");
        FIELDPROPERTYMAP.put("HOMEPHONE", "RESOURCES.HOME_OFFICE");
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
        // Like ACTIVE, this property comes from SqlUtil.getBooleanValue, applied to
        // RESOURCES.OVERWRITEFILE with the marker "Y".
        FIELDPROPERTYMAP.put("OVERRIDEORIGINALDOCUMENTONCHECKOUT", SqlUtil.getBooleanValue("RESOURCES.OVERWRITEFILE", "Y"));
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
        // Each entry must carry the RESOURCES prefix, because ALL_FIELDS joins them verbatim into
        // a select list that may sit beside columns from other tables.
        FIELD_NAMES = new String[] {
                "RESOURCES.RESOURCE_ID",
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
                "RESOURCES.ASSIGNED_PLUGINS"
        };
        // Seeds the buffer with element 0 and prefixes every later element with a comma, so
        // FIELD_NAMES must not be empty. For example, the first two entries give
        // "RESOURCES.RESOURCE_ID,RESOURCES.FULL_NAME".
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // Assigned exactly once, at the end of the static block, so that the final field is set
        // only after FIELD_NAMES is filled.
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Every join fragment below uses this name in its FROM clause, so it must agree with the
     * RESOURCES prefix used in the column names.
     */
    public String getTableName() {
        return "RESOURCES";
    }

    /**
     * Returns the shared static array itself, so a caller that wrote into it would change the
     * column list for all later queries.
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the precomputed select list and does no string building per call.
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * The qualified key column; the subqueries below select this same column to link child tables
     * back to resources.
     */
    public String getPrimaryKey() {
        return "RESOURCES.RESOURCE_ID";
    }

    /**
     * Produces "RESOURCES.REC_STATUS != 'D'", which excludes rows whose status is 'D'. Every join
     * fragment below adds this filter or the same test written inline.
     */
    public String getFilter() {
        StringBuffer filter = new StringBuffer();
        filter.append("RESOURCES.REC_STATUS");
        filter.append(" != ");
        filter.append("'D'");
        return filter.toString();
    }

    /**
     * Returns 13 without reading the result set, so every row this manager loads gets the same
     * container type. The same value 13 also appears in the TMT_POOLS and TMT_WBS type tests
     * below.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        return new Integer(13);
    }

    /**
     * Gives the base class the static property map; as with FIELD_NAMES, the caller receives the
     * shared instance itself.
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Returns the pool tree table no matter what contextName is passed.
     */
    public String getTreeTableName(String contextName) {
        return "TMT_POOLS";
    }

    /**
     * Builds the WHERE fragment that restricts resources, or a table that refers to them, when
     * this manager joins with the given manager. A null manager means a direct query on RESOURCES;
     * each other supported manager gets a fragment keyed on its RESOURCE_ID column.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // This top-level branch is the only one here that sets a table name; the subquery branches
        // set only a condition.
        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());

            StringBuffer where = new StringBuffer();
            where.append(getFilter());
            // The filter comes first, so a null condition leaves just the filter. For example,
            // condition "RESOURCES.TITLE = 'X'" gives "RESOURCES.REC_STATUS != 'D' AND
            // RESOURCES.TITLE = 'X'".
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof AssetResourcesManager) {
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append("ASSET_RESOURCES.RESOURCE_ID").append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            // The caller's condition goes before the status test and is followed by " AND ", so
            // the clause never ends with a dangling AND whether or not a condition is given.
            if (condition != null) {
                where.append(condition);
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof CustomFieldAssignmentManager) {
            // Only the resource context produces a join here. For any other context the method
            // returns null, without calling the unsupported-join handler.
            if (ContextUtil.RESOURCE_CONTEXT.equalsIgnoreCase(contextName)) {
                joinCondition = new JoinCondition();

                StringBuffer where = new StringBuffer();
                where.append(CustomFieldAssignmentUtil.getTableName(ContextUtil.RESOURCE_CONTEXT));
                where.append(".").append("FOREIGN_ID").append(" IN (");
                where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
                where.append(" FROM ").append(getTableName());
                where.append(" WHERE ");
                // The custom-field table name comes from CustomFieldAssignmentUtil for the
                // resource context, and its FOREIGN_ID column is matched against resource IDs; the
                // filter here comes from getFilter instead of an inline test.
                if (condition != null) {
                    where.append(condition);
                    where.append(" AND ");
                }
                where.append(getFilter());
                joinCondition.setCondition(where.toString());
            }
        } else if (manager instanceof ResourceIndustryExperienceManager){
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
        } else if (manager instanceof ResourceLanguageProficiencyManager){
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
        } else {
            // Any other manager type is passed to ExceptionUtil with the JOIN kind; if that call
            // returns, joinCondition is still null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        
        // The result can be null for the branch that depends on context, so callers must be ready
        // for that.
        return joinCondition;
    }

    /**
     * Builds the fragment that selects rows of the given manager's table which relate to resources
     * matching the container's condition. This is the reverse direction of getJoinCondition, and
     * the XPath container supplies both the condition and, for self-joins, the field name.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // Selects the pool elements that are parents of TMT_POOLS rows tied to matching, non-'D'
        // resources. The FROM clause lists both tables, and the WHERE clause joins RESOURCE_ID to
        // ELEMENT_ID and requires TYPE_ID 13.
        if (manager instanceof PoolManager) {
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append("TMT_POOLS.ELEMENT_ID");
            where.append(" IN (SELECT ");
            where.append("TMT_POOLS.PARENT_ID");
            where.append(" FROM ");
            where.append("TMT_POOLS").append(",").append(getTableName());
            where.append(" WHERE ");
            where.append("RESOURCES.RESOURCE_ID");
            where.append(" = ");
            where.append("TMT_POOLS.ELEMENT_ID");
            where.append(" AND ").append(getFilter());
            where.append(" AND ");
            where.append("TMT_POOLS.TYPE_ID");
            where.append(" = ").append(13);
            // Unlike the other branches, the container's condition is added last here, after the
            // type test, so it always follows " AND ".
            if (container.getCondition() != null) {
                where.append(" AND ").append(container.getCondition());
            }
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof AssetResourcesManager) {
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append("ASSET_RESOURCES.RESOURCE_ID").append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            if (container.getCondition() != null) {
                where.append(container.getCondition());
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof ResourceManager) {
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            // The field name is compared without regard to case, so "verifiedBy" and "VERIFIEDBY"
            // both select RESOURCES.VERIFIED_1.
            if (container.getFieldName().equalsIgnoreCase("VERIFIEDBY")) {
                where.append("RESOURCES.VERIFIED_1");
            } else if (container.getFieldName().equalsIgnoreCase("REVERIFIEDBY")) {
                where.append("RESOURCES.VERIFIED_2");
            }
            where.append(" IN (");
            where.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
            where.append(" FROM ").append(getTableName());
            where.append(" WHERE ");
            if (container.getCondition() != null) {
                where.append(container.getCondition());
                where.append(" AND ");
            }
            where.append("RESOURCES.REC_STATUS");
            where.append("!= 'D'");
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof ResourceTaskAssignmentManager) {
            // A null or empty container condition leaves only the filter. For example,
            // "RESOURCES.ACTIVE = 1" becomes "RESOURCES.ACTIVE = 1 AND RESOURCES.REC_STATUS !=
            // 'D'". The other branches check only for null.
            joinCondition = JoinCondition.createSubSelect("RESOURCE_ASSIGNMENTS.RESOURCE_ID", "RESOURCES.RESOURCE_ID",
                    "RESOURCES", (container.getCondition() == null || container.getCondition().length() == 0) ? getFilter() : new StringBuffer().append(
                            container.getCondition()).append(" AND ").append(getFilter()).toString());
            // Setting TMT_WBS as the table lets the two appended conditions below refer to WBS
            // columns beside RESOURCE_ASSIGNMENTS.
            joinCondition.setTableName("TMT_WBS");
            joinCondition.appendCondition("TMT_WBS.ELEMENT_ID = RESOURCE_ASSIGNMENTS.ELEMENT_ID");
            // Leaves out the TMT_WBS rows whose TYPE_ID is 13, the same value this manager reports
            // as its container type.
            joinCondition.appendCondition("TMT_WBS.TYPE_ID <> 13");
        } else if (manager instanceof TimesheetApprovalStatusManager) {
            joinCondition = new JoinCondition();
            // Only getFilter restricts the subquery here; the container's condition is not used in
            // this branch.
            joinCondition.appendSubSelect("TIMESHEET_APPROVAL_STATUS.RESOURCE_ID", "RESOURCES.RESOURCE_ID", "RESOURCES",
                    getFilter());
        } else {
            // Unsupported managers go to ExceptionUtil with the SUB_TABLE_JOIN kind, so failures
            // can be told apart from those raised in getJoinCondition.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }

        // Non-null for every branch that builds a fragment; it stays null only when the
        // unsupported handler returns.
        return joinCondition;
    }
}
