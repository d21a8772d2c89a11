/*
 * Stand-in for the RPM database's stored procedures of the resource module: the pool tree
 * (PoolManager, ResourceManager and SecurityGroupManager insert, move and delete its rows through
 * SP_I_POOL, SP_M_POOL and SP_D_POOL), the pool and resource updates (SP_U_POOL_*, SP_U_RES_*,
 * SP_U_WORK_SPEC, ...), resource rates, competencies and skills (ResourceAttributeManager,
 * ResourceAttributeAssignmentManager), pool references and the resource history sets (education,
 * employment, industry experience, language proficiency, project history), cost centers and pool
 * role assignments (their security role: SP_U_PARTICIPANT, dbstubs.WbsProcedures). The real
 * procedures are not part of this code base. Each method is registered in H2 (db/resource.sql,
 * CREATE ALIAS) under the procedure's name and works on the tables of
 * db/schema.sql and db/resource.sql (TMT_POOLS, RESOURCES, RATES, TMT_COMPETENCIES, ...). Written
 * from the callers: the arguments they pass, and the columns they read back (ERROR: 0 or an error
 * code, column 2: the element ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.h2.tools.SimpleResultSet;

public class ResourceProcedures
{
    private static final int OK = 0;
    /** the element does not exist (the managers read 200058 as an invalid ID) */
    private static final int NO_SUCH_ELEMENT = 200058;

    /** the password of a new resource (ResourceManager.createObject) */
    private static final String DEFAULT_PASSWORD = "ibmprm";

    /** the root security group (SecurityGroupManager), a new resource's group */
    private static final String DEFAULT_SECURITY_GROUP = "DEFAULT_SECURITY_ROLE";

    /** the rows that hang on a pool or a resource, gone with it (each takes the row's ID) */
    private static final String[] OWNED_ROWS = new String[] {
        "TMT_COMPETENCIES WHERE RESOURCE_ID = ? AND TYPE_ID = 13",
        "RESOURCE_ASSIGNMENTS WHERE RESOURCE_ID = ? AND ELEMENT_TYPE = 11",
        "RESOURCE_ASSIGNMENTS WHERE ELEMENT_ID = ? AND ELEMENT_TYPE = 11",
        "POOL_REFERENCES WHERE POOL_ID = ?",
        "RESOURCE_EDUCATION WHERE RESOURCE_ID = ?",
        "RESOURCE_EMPLOYMENT_HISTORY WHERE RESOURCE_ID = ?",
        "RESOURCE_INDUSTRY_EXPERIENCE WHERE RESOURCE_ID = ?",
        "RESOURCE_READINESS WHERE RESOURCE_ID = ?",
        "RESOURCE_PROJECT_HISTORY WHERE RESOURCE_ID = ?",
        "RESOURCE_COST_CENTERS WHERE RESOURCE_ID = ?",
        "TMT_CALENDARS WHERE ELEMENT_ID = ? AND TYPE_ID = 13"};

    /** TMT_POOLS.TYPE_ID of a resource (Resource.retrieveTypeID) */
    private static final int RESOURCE_TYPE = 13;

    // ------------------------------------------------------------------ results

    static SimpleResultSet columns()
    {
        SimpleResultSet rs = new SimpleResultSet();
        rs.addColumn("ERROR", Types.INTEGER, 10, 0);
        rs.addColumn("ELEMENT_ID", Types.VARCHAR, 32, 0);
        return rs;
    }

    static ResultSet result(int error, String elementId)
    {
        SimpleResultSet rs = columns();
        rs.addRow(new Object[] {new Integer(error), elementId});
        return rs;
    }

    /**
     * H2 first calls a procedure that returns a result set with a connection of this URL, only to
     * learn its columns; the procedures change rows, so they do nothing on that call.
     */
    static boolean isColumnListCall(Connection c) throws SQLException
    {
        return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
    }

    static String newId()
    {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    static int update(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            return ps.executeUpdate();
        }
        finally
        {
            ps.close();
        }
    }

    static Object[] row(Connection c, String sql, Object[] args) throws SQLException
    {
        List rows = rows(c, sql, args);
        return rows.isEmpty() ? null : (Object[]) rows.get(0);
    }

    static List rows(Connection c, String sql, Object[] args) throws SQLException
    {
        PreparedStatement ps = c.prepareStatement(sql);
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            List rows = new ArrayList();
            while (rs.next())
            {
                Object[] values = new Object[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < values.length; i++)
                {
                    values[i] = rs.getObject(i + 1);
                }
                rows.add(values);
            }
            return rows;
        }
        finally
        {
            ps.close();
        }
    }

    /**
     * UPDATE table SET set, REC_USER, REC_DATETIME WHERE key = id: the result the managers read
     * (200058 when no row has the ID).
     */
    static ResultSet set(Connection c, String table, String key, String id, String set, Object[] values, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = userId;
        args[values.length + 1] = id;
        int n = update(c, "UPDATE " + table + " SET " + set + ", REC_USER = ?, REC_DATETIME = CURRENT_TIMESTAMP WHERE " + key + " = ?", args);
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    private static ResultSet setResource(Connection c, String id, String set, Object[] values, String userId) throws SQLException
    {
        return set(c, "RESOURCES", "RESOURCE_ID", id, set, values, userId);
    }

    private static ResultSet setPool(Connection c, String id, String set, Object[] values, String userId) throws SQLException
    {
        return set(c, "TMT_POOLS", "ELEMENT_ID", id, set, values, userId);
    }

    /**
     * The rank of a child: its parent's rank and a four-digit number (the managers find a row's
     * children by cutting four characters off their rank, PoolManager.getForeignKeyCondition).
     */
    static String childRank(String parentRank, int number)
    {
        String n = String.valueOf(number);
        while (n.length() < 4)
        {
            n = "0" + n;
        }
        return (parentRank == null ? "" : parentRank.trim()) + n;
    }

    /** The rank of a new top-level row of a tree table: the next number after the top-level ranks. */
    static String topRank(Connection c, String table) throws SQLException
    {
        Object[] top = row(c, "SELECT MAX(CAST(TRIM(RANK) AS INTEGER)) FROM " + table + " WHERE PARENT_ID IS NULL"
                + " AND REGEXP_LIKE(TRIM(RANK), '^[0-9]{1,4}$')", new Object[0]);
        return childRank(null, intValue(top[0]) + 1);
    }

    static int intValue(Object value)
    {
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * The number of the next child of a pool tree row: above its MAX_RANK and above the count of
     * its children (the seeded rows have no MAX_RANK).
     */
    private static int nextChild(Connection c, String parentId, Object maxRank) throws SQLException
    {
        Object[] count = row(c, "SELECT COUNT(*) FROM TMT_POOLS WHERE PARENT_ID = ?", new Object[] {parentId});
        return Math.max(intValue(maxRank), intValue(count[0])) + 1;
    }

    // ------------------------------------------------------------------ the pool tree

    /**
     * SP_I_POOL(name, parentId, typeId, userId): inserts a row of the pool tree (TMT_POOLS: pools,
     * resources, security groups) under its parent and returns its ID; without a parent it is a
     * top-level row. A resource also gets its RESOURCES row: its ID as user name until one is
     * saved, the values ResourceManager gives a new resource (active, the password "ibmprm",
     * starting today, 40 hours a week, the default experience, work location and currency), the
     * default security group, no rights of its own, and its RATES row.
     */
    public static ResultSet insertPool(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        Object[] parent = parentId == null ? null
                : row(c, "SELECT LEVEL_ID, RANK, MAX_RANK FROM TMT_POOLS WHERE ELEMENT_ID = ?", new Object[] {parentId});
        int level = 1;
        String rank;
        if (parent != null)
        {
            level = intValue(parent[0]) + 1;
            int number = nextChild(c, parentId, parent[2]);
            rank = childRank((String) parent[1], number);
            update(c, "UPDATE TMT_POOLS SET MAX_RANK = ?, CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?",
                    new Object[] {new Integer(number), parentId});
        }
        else
        {
            parentId = null;
            rank = topRank(c, "TMT_POOLS");
        }
        update(c, "INSERT INTO TMT_POOLS (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, MAX_RANK, CHILD_COUNT, DELETED_COUNT,"
                + " CREATED_BY, CLEARANCE_LEVEL_1, CLEARANCE_LEVEL_2, CLEARANCE_LEVEL_3, CLEARANCE_LEVEL_4, CLEARANCE_LEVEL_5,"
                + " CLEARANCE_LEVEL_6, CLEARANCE_LEVEL_7, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0, ?, 0, 0, 0, 0, 0, 0, 0, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, name, parentId, typeId, new Integer(level), rank, userId, userId});
        if (typeId != null && (typeId.intValue() == RESOURCE_TYPE || typeId.intValue() == 11))
        {
            // the root document folder of a pool or a resource
            DocumentProcedures.insertRootFolder(c, new Integer(typeId.intValue() == RESOURCE_TYPE ? 13 : 12), id, name, userId);
        }
        if (typeId != null && typeId.intValue() == RESOURCE_TYPE)
        {
            TimesheetProcedures.insertPersonalProject(c, id, name, parentId);
        }
        if (typeId != null && typeId.intValue() == 11)
        {
            // the pool's administrative project (type 60 with its POOL_ID), which SP_I_ADM_TASK puts the pool's administrative tasks under;
            // no PROJECT_ID: a work element load reads it as the containing project (a GenericProject), and type 60 loads as a summary task
            ResultSet admin = DocumentProcedures.insertWbs(c, name, null, new Integer(60), userId);
            admin.next();
            update(c, "UPDATE TMT_WBS SET POOL_ID = ?, PROJECT_ID = NULL WHERE ELEMENT_ID = ?", new Object[] {id, admin.getString(2)});
        }
        if (typeId != null && typeId.intValue() == RESOURCE_TYPE)
        {
            update(c, "INSERT INTO RESOURCES (RESOURCE_ID, FULL_NAME, LOGON_NAME, ACTIVE, OVERWRITEFILE, LOGON_PASSWORD, EFFECTIVE_DATE, MAXDAYHRS,"
                    + " MINDAYHRS, CREATED_DATE, CREATED_BY, CLEARANCE_LEVEL_1, CLEARANCE_LEVEL_2, CLEARANCE_LEVEL_3, CLEARANCE_LEVEL_4,"
                    + " CLEARANCE_LEVEL_5, CLEARANCE_LEVEL_6, CLEARANCE_LEVEL_7, REC_USER, REC_STATUS, REC_DATETIME)"
                    + " VALUES (?, ?, ?, '1', 'Y', ?, CURRENT_DATE, 40, 0, CURRENT_DATE, ?, 0, 0, 0, 0, 0, 0, 0, ?, 'A', CURRENT_TIMESTAMP)",
                    new Object[] {id, name, id, DEFAULT_PASSWORD, userId, userId});
            // the lookups ResourceManager.createObject defaults to (experience "7", work location "1"), the default security group
            update(c, "UPDATE RESOURCES SET EXPERIENCE_ID = (SELECT ELEMENT_ID FROM TMT_DATAFIELDS WHERE TYPE_ID = 32 AND ELEMENT_NAME = '7'"
                    + " FETCH FIRST 1 ROW ONLY), WORK_LOCATION = (SELECT ELEMENT_ID FROM TMT_DATAFIELDS WHERE TYPE_ID = 8 AND ELEMENT_NAME = '1'"
                    + " FETCH FIRST 1 ROW ONLY), USER_GROUP_ID = (SELECT ELEMENT_ID FROM TMT_POOLS WHERE ELEMENT_ID = ?) WHERE RESOURCE_ID = ?",
                    new Object[] {DEFAULT_SECURITY_GROUP, id});
            // its rates, and the default currency (as DatafieldUtil.getDefaultCurrencyID finds it)
            String rateId = newId();
            update(c, "INSERT INTO RATES (RATE_ID, REGULAR_COST, REGULAR_SALE, SPECIAL_COST, SPECIAL_SALE, REC_USER, REC_DATETIME, ELEMENT_ID)"
                    + " VALUES (?, 0, 0, 0, 0, ?, CURRENT_TIMESTAMP, ?)", new Object[] {rateId, userId, id});
            update(c, "UPDATE RESOURCES SET RATE_ID = ?, CURRENCY_ID = (SELECT ELEMENT_ID FROM TMT_DATAFIELDS WHERE LEVEL_ID = 2 AND TYPE_ID = 37"
                    + " AND DESCRIPTION IS NOT NULL ORDER BY RANK FETCH FIRST 1 ROW ONLY) WHERE RESOURCE_ID = ?", new Object[] {rateId, id});
        }
        return result(OK, id);
    }

    /**
     * SP_M_POOL(parentId, id, 4, userId): moves a row of the pool tree, with the rows under it,
     * to another parent.
     */
    public static ResultSet movePool(Connection c, String parentId, String id, Integer flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] element = row(c, "SELECT PARENT_ID FROM TMT_POOLS WHERE ELEMENT_ID = ?", new Object[] {id});
        Object[] parent = row(c, "SELECT LEVEL_ID, RANK, MAX_RANK FROM TMT_POOLS WHERE ELEMENT_ID = ?", new Object[] {parentId});
        if (element == null || parent == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        int number = nextChild(c, parentId, parent[2]);
        String rank = childRank((String) parent[1], number);
        int level = intValue(parent[0]) + 1;
        update(c, "UPDATE TMT_POOLS SET CHILD_COUNT = CHILD_COUNT - 1 WHERE ELEMENT_ID = ?", new Object[] {element[0]});
        update(c, "UPDATE TMT_POOLS SET MAX_RANK = ?, CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?",
                new Object[] {new Integer(number), parentId});
        ResultSet rs = setPool(c, id, "PARENT_ID = ?, LEVEL_ID = ?, RANK = ?", new Object[] {parentId, new Integer(level), rank}, userId);
        rerank(c, id, rank, level);
        return rs;
    }

    /**
     * SP_D_POOL(id, parentId, "X", userId): deletes a row of the pool tree and the rows under it,
     * with the resources' own rows and what hangs on them (rates, competency assignments, pool
     * role assignments, references, history sets, cost centers).
     */
    public static ResultSet deletePool(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] element = row(c, "SELECT PARENT_ID FROM TMT_POOLS WHERE ELEMENT_ID = ?", new Object[] {id});
        if (element == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        List ids = new ArrayList();
        ids.add(id);
        subtree(c, id, ids);
        for (int i = 0; i < ids.size(); i++)
        {
            Object rowId = ids.get(i);
            update(c, "DELETE FROM RATES WHERE RATE_ID = (SELECT RATE_ID FROM RESOURCES WHERE RESOURCE_ID = ?)", new Object[] {rowId});
            update(c, "DELETE FROM RESOURCES WHERE RESOURCE_ID = ?", new Object[] {rowId});
            for (int t = 0; t < OWNED_ROWS.length; t++)
            {
                update(c, "DELETE FROM " + OWNED_ROWS[t], new Object[] {rowId});
            }
            update(c, "DELETE FROM TMT_POOLS WHERE ELEMENT_ID = ?", new Object[] {rowId});
        }
        update(c, "UPDATE TMT_POOLS SET CHILD_COUNT = CHILD_COUNT - 1 WHERE ELEMENT_ID = ?", new Object[] {element[0]});
        return result(OK, id);
    }

    /** The IDs of the rows under a row of the pool tree, found by PARENT_ID. */
    private static void subtree(Connection c, String id, List ids) throws SQLException
    {
        List children = rows(c, "SELECT ELEMENT_ID FROM TMT_POOLS WHERE PARENT_ID = ?", new Object[] {id});
        for (int i = 0; i < children.size(); i++)
        {
            String child = (String) ((Object[]) children.get(i))[0];
            ids.add(child);
            subtree(c, child, ids);
        }
    }

    /** Gives the rows under a moved row the ranks and levels below its new rank and level. */
    private static void rerank(Connection c, String id, String rank, int level) throws SQLException
    {
        List children = rows(c, "SELECT ELEMENT_ID FROM TMT_POOLS WHERE PARENT_ID = ? ORDER BY RANK", new Object[] {id});
        for (int i = 0; i < children.size(); i++)
        {
            String child = (String) ((Object[]) children.get(i))[0];
            String childRank = childRank(rank, i + 1);
            update(c, "UPDATE TMT_POOLS SET RANK = ?, LEVEL_ID = ? WHERE ELEMENT_ID = ?", new Object[] {childRank, new Integer(level + 1), child});
            rerank(c, child, childRank, level + 1);
        }
        update(c, "UPDATE TMT_POOLS SET MAX_RANK = ? WHERE ELEMENT_ID = ?", new Object[] {new Integer(children.size()), id});
    }

    // ------------------------------------------------------------------ pools (PoolManager)

    /** SP_U_POOL_NAME(id, name, userId): pools, resources and security groups. */
    public static ResultSet updatePoolName(Connection c, String id, String name, String userId) throws SQLException
    {
        return setPool(c, id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /** SP_U_POOL_DESC(id, null, description, userId). */
    public static ResultSet updatePoolDescription(Connection c, String id, String label, String description, String userId) throws SQLException
    {
        return setPool(c, id, "DESCRIPTION = ?", new Object[] {description}, userId);
    }

    /** SP_U_POOL_PUBLIC(id, publish "1"/"0", maskEmployeeInfo, userId). */
    public static ResultSet updatePoolPublic(Connection c, String id, String publish, Boolean mask, String userId) throws SQLException
    {
        return setPool(c, id, "PUBLIC_FLAG = ?, MASK_EMPLOYEE_INFO = ?",
                new Object[] {publish, mask == null ? null : mask.booleanValue() ? "1" : "0"}, userId);
    }

    /**
     * SP_U_POOL_BKG(id, 0.0, address, telephone, fax, email, null, background, ownership, services
     * offered, services specialized, industries served, products and expertise used, locations
     * served, userId). The e-mail address is the BILLING_EMAIL that PoolManager reads.
     */
    public static ResultSet updatePoolBackground(Connection c, String id, Double revenues, String address, String phone, String fax,
            String email, String website, String background, String ownership, String servicesOffered, String servicesSpecialized,
            String industriesServed, String highlight, String locationsServed, String userId) throws SQLException
    {
        return setPool(c, id, "ADDRESS = ?, PHONE = ?, FAX = ?, BILLING_EMAIL = ?, COMPANY_BACKGROUND = ?, OWNERSHIP = ?, SERVICES_OFFERED = ?,"
                + " SERVICES_SPECIALIZED = ?, INDUSTRIES_SERVED = ?, HIGHLIGHT = ?, LOCATION_SERVED = ?",
                new Object[] {address, phone, fax, email, background, ownership, servicesOffered, servicesSpecialized, industriesServed,
                        highlight, locationsServed}, userId);
    }

    /**
     * SP_U_POOL_CIE(id, domainId, organizationName, address, telephone, fax, nine nulls,
     * contactName, userId): the company information.
     */
    public static ResultSet updatePoolCompany(Connection c, String id, String domainId, String companyName, String address, String phone,
            String fax, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14,
            String contactName, String userId) throws SQLException
    {
        return setPool(c, id, "DOMAIN_ID = ?, COMPANY_NAME = ?, ADDRESS = ?, PHONE = ?, FAX = ?, CONTACT_NAME = ?",
                new Object[] {domainId, companyName, address, phone, fax, contactName}, userId);
    }

    /** SP_U_UG_ID(id, securityGroupId, userId): the security group of a resource or a pool. */
    public static ResultSet updateSecurityGroupId(Connection c, String id, String groupId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "UPDATE RESOURCES SET USER_GROUP_ID = ? WHERE RESOURCE_ID = ?", new Object[] {groupId, id});
        return setPool(c, id, "USER_GROUP_ID = ?", new Object[] {groupId}, userId);
    }

    // ------------------------------------------------------------------ resources (ResourceManager)

    /**
     * SP_U_RES_SECURITY(id, level1 ... level7, userId): the resource's own clearance levels, as
     * ResourceManager reads them back (CLEARANCE_LEVEL_1 to _7).
     */
    public static ResultSet updateResourceSecurity(Connection c, String id, Integer l1, Integer l2, Integer l3, Integer l4, Integer l5,
            Integer l6, Integer l7, String userId) throws SQLException
    {
        return setResource(c, id, "CLEARANCE_LEVEL_1 = ?, CLEARANCE_LEVEL_2 = ?, CLEARANCE_LEVEL_3 = ?, CLEARANCE_LEVEL_4 = ?,"
                + " CLEARANCE_LEVEL_5 = ?, CLEARANCE_LEVEL_6 = ?, CLEARANCE_LEVEL_7 = ?", new Object[] {l1, l2, l3, l4, l5, l6, l7}, userId);
    }

    /** SP_U_RES_PASSWORD(id, password, userId). */
    public static ResultSet updateResourcePassword(Connection c, String id, String password, String userId) throws SQLException
    {
        return setResource(c, id, "LOGON_PASSWORD = ?", new Object[] {password}, userId);
    }

    /** SP_U_RES_ACTIVE(id, "1"/"0", userId). */
    public static ResultSet updateResourceActive(Connection c, String id, String active, String userId) throws SQLException
    {
        return setResource(c, id, "ACTIVE = ?", new Object[] {active}, userId);
    }

    /** SP_U_EXECUTIVE_SECURITY(id, executiveSecurityRoleId, userId). */
    public static ResultSet updateExecutiveSecurity(Connection c, String id, String roleId, String userId) throws SQLException
    {
        return setResource(c, id, "EXECUTIVE_SECURITY = ?", new Object[] {roleId}, userId);
    }

    /**
     * SP_U_RES_CAL(id, calendarId, userId): the resource's calendar, and the resource's own row in
     * TMT_CALENDARS under it (RPMCalendarManager finds a resource's calendar as the parent of the
     * row that has the resource's ID).
     */
    public static ResultSet updateResourceCalendar(Connection c, String id, String calendarId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "DELETE FROM TMT_CALENDARS WHERE ELEMENT_ID = ? AND TYPE_ID = ?", new Object[] {id, new Integer(RESOURCE_TYPE)});
        if (calendarId != null)
        {
            update(c, "INSERT INTO TMT_CALENDARS (ELEMENT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, ELEMENT_NAME, REC_STATUS)"
                    + " SELECT RESOURCE_ID, ?, ?, 2, FULL_NAME, 'A' FROM RESOURCES WHERE RESOURCE_ID = ?",
                    new Object[] {calendarId, new Integer(RESOURCE_TYPE), id});
        }
        return setResource(c, id, "CALENDAR_ID = ?", new Object[] {calendarId}, userId);
    }

    /** SP_U_RES_CAPTION(id, null, dashboard, portal URL 1 ... 5, override "Y"/"N", 3, userId). */
    public static ResultSet updateResourceCaption(Connection c, String id, String portalPage, String dashboard, String url1, String url2,
            String url3, String url4, String url5, String overwrite, Integer flag, String userId) throws SQLException
    {
        return setResource(c, id, "DASHBOARD = ?, MY_PORTAL_URL_1 = ?, MY_PORTAL_URL_2 = ?, MY_PORTAL_URL_3 = ?, MY_PORTAL_URL_4 = ?,"
                + " MY_PORTAL_URL_5 = ?, OVERWRITEFILE = ?", new Object[] {dashboard, url1, url2, url3, url4, url5, overwrite}, userId);
    }

    /** SP_U_RES_FULLNAME(id, fullName, userId): also the name of its row in the pool tree. */
    public static ResultSet updateResourceFullName(Connection c, String id, String fullName, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "UPDATE TMT_POOLS SET ELEMENT_NAME = ? WHERE ELEMENT_ID = ?", new Object[] {fullName, id});
        return setResource(c, id, "FULL_NAME = ?", new Object[] {fullName}, userId);
    }

    /** SP_U_RES_NAME(id, given, middle, family, nick, e-mail, full name, null, external ID, userId). */
    public static ResultSet updateResourceName(Connection c, String id, String first, String middle, String last, String nick,
            String email, String fullName, String alias, String externalId, String userId) throws SQLException
    {
        return setResource(c, id, "FIRST_NAME = ?, MIDDLE_NAME = ?, LAST_NAME = ?, NICK_NAME = ?, E_MAIL_ADDRESS = ?,"
                + " FULL_NAME = COALESCE(?, FULL_NAME), EXTERNAL_ID = ?", new Object[] {first, middle, last, nick, email, fullName, externalId},
                userId);
    }

    /** SP_U_EXPERIENCE(id, interview experience, achievements, passions, summary of skills, what I do really well, userId). */
    public static ResultSet updateExperience(Connection c, String id, String experience, String achievements, String passions,
            String skills, String miscellaneous, String userId) throws SQLException
    {
        return setResource(c, id, "EXPERIENCE_TXT = ?, ACHIVEMENTS = ?, PASSIONS = ?, SUMMARY_SKILLS = ?, MISCELLANEOUS = ?",
                new Object[] {experience, achievements, passions, skills, miscellaneous}, userId);
    }

    /**
     * SP_U_RES_RATES(id, currencyId, regular cost, regular selling, special cost, special selling,
     * userId): the resource's currency and its RATES row (RESOURCES.RATE_ID, made on the first call).
     */
    public static ResultSet updateResourceRates(Connection c, String id, Integer currencyId, Double regularCost, Double regularSale,
            Double specialCost, Double specialSale, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] resource = row(c, "SELECT RATE_ID FROM RESOURCES WHERE RESOURCE_ID = ?", new Object[] {id});
        if (resource == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        String rateId = (String) resource[0];
        if (rateId == null || row(c, "SELECT RATE_ID FROM RATES WHERE RATE_ID = ?", new Object[] {rateId}) == null)
        {
            rateId = newId();
            update(c, "INSERT INTO RATES (RATE_ID, ELEMENT_ID) VALUES (?, ?)", new Object[] {rateId, id});
        }
        update(c, "UPDATE RATES SET REGULAR_COST = ?, REGULAR_SALE = ?, SPECIAL_COST = ?, SPECIAL_SALE = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE RATE_ID = ?",
                new Object[] {regularCost, regularSale, specialCost, specialSale, userId, rateId});
        return setResource(c, id, "CURRENCY_ID = ?, RATE_ID = ?", new Object[] {currencyId, rateId}, userId);
    }

    /** SP_U_COMPANY_SPEC(id, null, effective start date, discontinue date (yyyy-MM-dd), userId). */
    public static ResultSet updateCompanySpec(Connection c, String id, String chargeCode, String effective, String discontinue, String userId)
            throws SQLException
    {
        return setResource(c, id, "EFFECTIVE_DATE = CAST(? AS DATE), DISCONTINUE_DATE = CAST(? AS DATE)",
                new Object[] {effective, discontinue}, userId);
    }

    /** SP_U_COMPANY_INFO(id, website, userId). */
    public static ResultSet updateCompanyInfo(Connection c, String id, String website, String userId) throws SQLException
    {
        return setResource(c, id, "WEBSITE = ?", new Object[] {website}, userId);
    }

    /** SP_U_RES_LOGON(id, user name, logon reminder, null, userId). */
    public static ResultSet updateResourceLogon(Connection c, String id, String logonName, String reminder, String keyHistory, String userId)
            throws SQLException
    {
        return setResource(c, id, "LOGON_NAME = ?, LOGON_REMINDER = ?", new Object[] {logonName, reminder}, userId);
    }

    /**
     * SP_U_RESLOCPREF(id, willing to relocate, relocate duration, relocate locations 1-3, willing
     * to travel, travel duration, travel locations 1-3, valid passport, passport expiry, three
     * pairs of visa country and expiry, userId).
     */
    public static ResultSet updateLocationPreferences(Connection c, String id, String willReloc, String relocDuration, String reloc1,
            String reloc2, String reloc3, String willTravel, String travelDuration, String travel1, String travel2, String travel3,
            String passportValid, String passportExpiration, String visa1, String visaExpires1, String visa2, String visaExpires2,
            String visa3, String visaExpires3, String userId) throws SQLException
    {
        return setResource(c, id, "WILLING_RELOC = ?, RELOC_DURATION = ?, WORK_RELOC_1 = ?, WORK_RELOC_2 = ?, WORK_RELOC_3 = ?,"
                + " WILLING_TRAVEL = ?, TRAVEL_DURATION = ?, TRAVEL_DEST_1 = ?, TRAVEL_DEST_2 = ?, TRAVEL_DEST_3 = ?, PASPORT_VALID = ?,"
                + " PASPORT_EXPIRATION = CAST(? AS DATE), COUNTRY_VISA_1 = ?, VISA_EXPIRES_1 = CAST(? AS DATE), COUNTRY_VISA_2 = ?,"
                + " VISA_EXPIRES_2 = CAST(? AS DATE), COUNTRY_VISA_3 = ?, VISA_EXPIRES_3 = CAST(? AS DATE)",
                new Object[] {willReloc, relocDuration, reloc1, reloc2, reloc3, willTravel, travelDuration, travel1, travel2, travel3,
                        passportValid, passportExpiration, visa1, visaExpires1, visa2, visaExpires2, visa3, visaExpires3}, userId);
    }

    /** SP_U_VERIFIED_BY(id, verifiedBy, reVerifiedBy, userId). */
    public static ResultSet updateVerifiedBy(Connection c, String id, String verified1, String verified2, String userId) throws SQLException
    {
        return setResource(c, id, "VERIFIED_1 = ?, VERIFIED_2 = ?", new Object[] {verified1, verified2}, userId);
    }

    /**
     * SP_U_WORK_SPEC(id, null, title, address 1, address 2, zip code, 2726, country, company,
     * division, department and employee codes, custom 1 ... 5, userId).
     */
    public static ResultSet updateWorkSpec(Connection c, String id, String primaryRole, String title, String address1, String address2,
            String zip, Integer citizenship, String country, String company, String division, String department, String employee,
            String custom1, String custom2, String custom3, String custom4, String custom5, String userId) throws SQLException
    {
        return setResource(c, id, "TITLE = ?, ADDRESS1 = ?, ADDRESS2 = ?, ZIP_AREA_CODE = ?, COUNTRY_CODE = ?, COMPANY_CODE = ?,"
                + " DIVISION_CODE = ?, DEPARTMENT_CODE = ?, EMPLOYEE_CODE = ?, CUSTOM_01 = ?, CUSTOM_02 = ?, CUSTOM_03 = ?, CUSTOM_04 = ?,"
                + " CUSTOM_05 = ?", new Object[] {title, address1, address2, zip, country, company, division, department, employee, custom1,
                        custom2, custom3, custom4, custom5}, userId);
    }

    /**
     * SP_U_EMPLOYEE_SPEC(id, home phone, work location, work phone, alternative phone, mobile,
     * working status, employee status, experience, weekly max hours, weekly min hours, null, null,
     * pager, fax, userId).
     */
    public static ResultSet updateEmployeeSpec(Connection c, String id, String homePhone, Integer workLocation, String workPhone,
            String alternatePhone, String mobile, Integer workingStatus, Integer employeeStatus, Integer experience, Integer maxHours,
            Integer minHours, String icq, String notesId, String pager, String fax, String userId) throws SQLException
    {
        return setResource(c, id, "HOME_OFFICE = ?, WORK_LOCATION = ?, WORK_PHONE = ?, ALTERNATE_PHONE = ?, CELL_NUMBER = ?, STATUS1_ID = ?,"
                + " STATUS2_ID = ?, EXPERIENCE_ID = ?, MAXDAYHRS = ?, MINDAYHRS = ?, PAGER_NUMBER = ?, FAX_NUMBER = ?",
                new Object[] {homePhone, workLocation, workPhone, alternatePhone, mobile, workingStatus, employeeStatus, experience, maxHours,
                        minHours, pager, fax}, userId);
    }

    // ------------------------------------------------------------------ competencies and skills

    /** A date the callers pass as text (yyyy-M-d, the day part may follow a time), or null. */
    static java.sql.Date date(String value)
    {
        if (value == null || value.trim().length() == 0)
        {
            return null;
        }
        String day = value.trim();
        if (day.length() > 10 && day.indexOf(' ') > 0)
        {
            day = day.substring(0, day.indexOf(' '));
        }
        return java.sql.Date.valueOf(day);
    }

    /**
     * DATE(value): the day of a date or a timestamp, the DB2 scalar function that
     * ResourceValidator's checks of a resource's effective and discontinue dates call.
     */
    public static java.sql.Date toDate(java.sql.Timestamp value)
    {
        // Only a timestamp is taken here, unlike the DB2 DATE function, which also accepts a date,
        // a string form of a date or timestamp, or a number of days. A null gives null, as in DB2.
        return value == null ? null : java.sql.Date.valueOf(value.toLocalDateTime().toLocalDate());
    }

    /**
     * SP_I_COMPET(name, parentId, typeId, userId): inserts an element of the competency and skill
     * tree (TMT_COMPETENCIES: categories 71/74, classifications 72/75, competencies 30 and skills
     * 29, proficiency levels 73/76) under its parent and returns its ID.
     */
    public static ResultSet insertCompetency(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int level = 1;
        String rank;
        if (parentId != null)
        {
            Object[] parent = row(c, "SELECT LEVEL_ID, RANK, MAX_RANK FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ?", new Object[] {parentId});
            if (parent == null)
            {
                return result(NO_SUCH_ELEMENT, null);
            }
            level = intValue(parent[0]) + 1;
            int number = intValue(parent[2]) + 1;
            rank = childRank((String) parent[1], number);
            update(c, "UPDATE TMT_COMPETENCIES SET MAX_RANK = ?, CHILD_COUNT = COALESCE(CHILD_COUNT, 0) + 1 WHERE ELEMENT_ID = ?",
                    new Object[] {new Integer(number), parentId});
        }
        else
        {
            rank = topRank(c, "TMT_COMPETENCIES");
        }
        String id = newId();
        update(c, "INSERT INTO TMT_COMPETENCIES (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RANK, MAX_RANK, CHILD_COUNT,"
                + " DELETED_COUNT, DEFAULT_FLAG, CREATED_BY, CREATED_DATETIME, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0, 0, ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, name, parentId, typeId, new Integer(level), rank, userId, userId});
        return result(OK, id);
    }

    /**
     * SP_U_COMPET(id, parentId or proficiency level, name, description, experienceId,
     * preferenceRankId, last used, last used location, target attainment date, acquired on,
     * mandatory, mandatory details, userId). Two callers: ResourceAttributeManager renames an
     * element of the tree (name, and 2771/2759 for the rest); ResourceAttributeAssignmentManager
     * saves a resource's assignment (a row of TYPE_ID 13), with no name.
     */
    public static ResultSet updateCompetency(Connection c, String id, String parentId, String name, String description, Integer experienceId,
            Integer preferenceRankId, String lastUsed, String lastUsedLocation, String targetDate, String acquiredOn, String mandatory,
            String mandatoryDetails, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] element = row(c, "SELECT TYPE_ID FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ?", new Object[] {id});
        if (element == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        if (intValue(element[0]) != RESOURCE_TYPE)
        {
            return set(c, "TMT_COMPETENCIES", "ELEMENT_ID", id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
        }
        return set(c, "TMT_COMPETENCIES", "ELEMENT_ID", id, "DESCRIPTION = ?, EXPERIENCE_ID = ?, PREFERENCE_LEVEL_ID = ?, LAST_USED_DATETIME = ?,"
                + " LAST_USED_LOCATION = ?, TARGET_ATTAINMENT_DATE = ?, ACQUIRED_ON = ?, MANDATORY = ?, MANDATORY_DETAILS = ?",
                new Object[] {description, experienceId, preferenceRankId, date(lastUsed), lastUsedLocation, date(targetDate), date(acquiredOn),
                        mandatory, mandatoryDetails}, userId);
    }

    /**
     * SP_U_COMP_PROF(id, proficiencyLevelId, userId): the lookup value of a proficiency level element, whose name
     * becomes the level's value (the name ResourceAttributeManager looks a level up by; ErrorCodes: the name is
     * overridden by the proficiency level).
     */
    public static ResultSet updateCompetencyProficiency(Connection c, String id, Integer proficiencyLevelId, String userId) throws SQLException
    {
        return set(c, "TMT_COMPETENCIES", "ELEMENT_ID", id, "PROFICIENCY_LEVEL_ID = ?,"
                + " ELEMENT_NAME = COALESCE((SELECT DESCRIPTION FROM TMT_DATAFIELDS WHERE ELEMENT_ID = ?), ELEMENT_NAME)",
                new Object[] {proficiencyLevelId, proficiencyLevelId}, userId);
    }

    /**
     * SP_U_COMPET_RATE(id, parentId, regular cost, regular selling, special cost, special
     * selling, userId): the rates of a proficiency level or of a resource's assignment (its RATES
     * row, TMT_COMPETENCIES.RATE_ID, made on the first call).
     */
    public static ResultSet updateCompetencyRate(Connection c, String id, String parentId, Double regularCost, Double regularSale,
            Double specialCost, Double specialSale, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] element = row(c, "SELECT RATE_ID FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ?", new Object[] {id});
        if (element == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        String rateId = (String) element[0];
        if (rateId == null)
        {
            rateId = newId();
            update(c, "INSERT INTO RATES (RATE_ID, ELEMENT_ID) VALUES (?, ?)", new Object[] {rateId, id});
        }
        update(c, "UPDATE RATES SET REGULAR_COST = ?, REGULAR_SALE = ?, SPECIAL_COST = ?, SPECIAL_SALE = ?, REC_USER = ?,"
                + " REC_DATETIME = CURRENT_TIMESTAMP WHERE RATE_ID = ?",
                new Object[] {regularCost, regularSale, specialCost, specialSale, userId, rateId});
        return set(c, "TMT_COMPETENCIES", "ELEMENT_ID", id, "RATE_ID = ?", new Object[] {rateId}, userId);
    }

    /** SP_D_COMPET(id, parentId, "X", userId): deletes an element, the elements under it and the assignments to them. */
    public static ResultSet deleteCompetency(Connection c, String id, String parentId, String flag, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ?", new Object[] {id}) == null)
        {
            return result(NO_SUCH_ELEMENT, id);
        }
        deleteCompetencyTree(c, id);
        update(c, "UPDATE TMT_COMPETENCIES SET CHILD_COUNT = CHILD_COUNT - 1 WHERE ELEMENT_ID = ?", new Object[] {parentId});
        return result(OK, id);
    }

    private static void deleteCompetencyTree(Connection c, String id) throws SQLException
    {
        List children = rows(c, "SELECT ELEMENT_ID FROM TMT_COMPETENCIES WHERE PARENT_ID = ?", new Object[] {id});
        for (int i = 0; i < children.size(); i++)
        {
            deleteCompetencyTree(c, (String) ((Object[]) children.get(i))[0]);
        }
        update(c, "DELETE FROM RATES WHERE RATE_ID = (SELECT RATE_ID FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ?)", new Object[] {id});
        update(c, "DELETE FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ?", new Object[] {id});
    }

    /**
     * SP_A_RES_COMPET(resourceId, proficiencyLevelElementId, userId): assigns a competency or a
     * skill at a proficiency level to a resource: a row of TYPE_ID 13 under the proficiency level
     * element; returns its ID.
     */
    public static ResultSet assignResourceCompetency(Connection c, String resourceId, String proficiencyLevelId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] parent = row(c, "SELECT LEVEL_ID, ELEMENT_NAME, PROFICIENCY_LEVEL_ID FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ?",
                new Object[] {proficiencyLevelId});
        if (parent == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = newId();
        update(c, "INSERT INTO TMT_COMPETENCIES (ELEMENT_ID, ELEMENT_NAME, PARENT_ID, TYPE_ID, LEVEL_ID, RESOURCE_ID, PROFICIENCY_LEVEL_ID,"
                + " MAX_RANK, CHILD_COUNT, DELETED_COUNT, DEFAULT_FLAG, CREATED_BY, CREATED_DATETIME, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, 0, 0, 0, 0, ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, parent[1], proficiencyLevelId, new Integer(RESOURCE_TYPE), new Integer(intValue(parent[0]) + 1), resourceId,
                        parent[2], userId, userId});
        return result(OK, id);
    }

    /** SP_U_COMPET_DF(id, proficiencyLevelId, defaultFlag, userId). */
    public static ResultSet updateCompetencyDefault(Connection c, String id, String proficiencyLevelId, Integer defaultFlag, String userId)
            throws SQLException
    {
        return set(c, "TMT_COMPETENCIES", "ELEMENT_ID", id, "DEFAULT_FLAG = ?", new Object[] {defaultFlag}, userId);
    }

    /** SP_U_COMPET_STRATEGIC(id, strategicFlag, userId). */
    public static ResultSet updateCompetencyStrategic(Connection c, String id, String strategicFlag, String userId) throws SQLException
    {
        return set(c, "TMT_COMPETENCIES", "ELEMENT_ID", id, "STRATEGIC_FLAG = ?", new Object[] {strategicFlag}, userId);
    }

    /** SP_UA_RES_COMPET(resourceId, id, userId): removes an assignment from the resource. */
    public static ResultSet unassignResourceCompetency(Connection c, String resourceId, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        update(c, "DELETE FROM RATES WHERE RATE_ID = (SELECT RATE_ID FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ?)", new Object[] {id});
        int n = update(c, "DELETE FROM TMT_COMPETENCIES WHERE ELEMENT_ID = ? AND RESOURCE_ID = ?", new Object[] {id, resourceId});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ pool references (PoolReferenceManager)

    /** SP_I_POOL_REF(organizationName, poolId, typeId, userId): a reference of a pool; returns its ID. */
    public static ResultSet insertPoolReference(Connection c, String name, String poolId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        update(c, "INSERT INTO POOL_REFERENCES (ELEMENT_ID, POOL_ID, COMPANY_NAME, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, ?, 'A', CURRENT_TIMESTAMP)", new Object[] {id, poolId, name, userId});
        return result(OK, id);
    }

    /**
     * SP_U_POOL_REF(id, organization name, address, telephone, fax, website, company size ID,
     * contact name, contact telephone, contact fax, contact e-mail, userId).
     */
    public static ResultSet updatePoolReference(Connection c, String id, String name, String address, String phone, String fax, String website,
            String companySize, String contactName, String contactPhone, String contactFax, String contactEmail, String userId)
            throws SQLException
    {
        return set(c, "POOL_REFERENCES", "ELEMENT_ID", id, "COMPANY_NAME = ?, ADDRESS = ?, PHONE = ?, FAX = ?, WEBSITE = ?, COMPANY_SIZE = ?,"
                + " CONTACT_NAME = ?, CONTACT_PHONE = ?, CONTACT_FAX = ?, CONTACT_EMAIL = ?",
                new Object[] {name, address, phone, fax, website, companySize, contactName, contactPhone, contactFax, contactEmail}, userId);
    }

    /** SP_D_POOL_REF(id, poolId, "X", userId). */
    public static ResultSet deletePoolReference(Connection c, String id, String poolId, String flag, String userId) throws SQLException
    {
        return delete(c, "POOL_REFERENCES", "ELEMENT_ID", id);
    }

    private static ResultSet delete(Connection c, String table, String key, String id) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        int n = update(c, "DELETE FROM " + table + " WHERE " + key + " = ?", new Object[] {id});
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    // ------------------------------------------------------------------ the resource's history sets

    /** A new row of a resource's history set (education, employment, ...): its ID. */
    private static ResultSet insertResourceRow(Connection c, String table, String key, String resourceId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT RESOURCE_ID FROM RESOURCES WHERE RESOURCE_ID = ?", new Object[] {resourceId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = newId();
        update(c, "INSERT INTO " + table + " (" + key + ", RESOURCE_ID) VALUES (?, ?)", new Object[] {id, resourceId});
        return result(OK, id);
    }

    private static ResultSet setRow(Connection c, String table, String key, String id, String set, Object[] values) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] args = new Object[values.length + 1];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = id;
        int n = update(c, "UPDATE " + table + " SET " + set + " WHERE " + key + " = ?", args);
        return result(n == 0 ? NO_SUCH_ELEMENT : OK, id);
    }

    /** SP_I_EDUCATION(null, resourceId, 102, userId). */
    public static ResultSet insertEducation(Connection c, String name, String resourceId, Integer typeId, String userId) throws SQLException
    {
        return insertResourceRow(c, "RESOURCE_EDUCATION", "EDUCATION_ID", resourceId);
    }

    /**
     * SP_U_EDUCATION(id, organization, degree program, specialization, null, graduation date,
     * null, appointed date, honours and awards, userId).
     */
    public static ResultSet updateEducation(Connection c, String id, String organization, String degree, String specialization,
            String graduation, String graduationDate, String appointed, String appointedDate, String honors, String userId) throws SQLException
    {
        return setRow(c, "RESOURCE_EDUCATION", "EDUCATION_ID", id, "ORGANIZATION = ?, DEGREE = ?, SPECIALIZATION = ?, GRADUATION_DATE = ?,"
                + " APPOINTED_DATE = ?, HONORS_AWARDS = ?",
                new Object[] {organization, degree, specialization, date(graduationDate), date(appointedDate), honors});
    }

    /** SP_D_EDUCATION(id, resourceId, "X", userId). */
    public static ResultSet deleteEducation(Connection c, String id, String resourceId, String flag, String userId) throws SQLException
    {
        return delete(c, "RESOURCE_EDUCATION", "EDUCATION_ID", id);
    }

    /** SP_I_EMPHIST(null, resourceId, 100, userId). */
    public static ResultSet insertEmploymentHistory(Connection c, String name, String resourceId, Integer typeId, String userId) throws SQLException
    {
        return insertResourceRow(c, "RESOURCE_EMPLOYMENT_HISTORY", "EMP_HISTORY_ID", resourceId);
    }

    /** SP_U_EMPHIST(id, company, title, location, start date, end date, salary, description, responsibilities, userId). */
    public static ResultSet updateEmploymentHistory(Connection c, String id, String company, String title, String location, String start,
            String end, Double salary, String description, String responsibilities, String userId) throws SQLException
    {
        return setRow(c, "RESOURCE_EMPLOYMENT_HISTORY", "EMP_HISTORY_ID", id, "COMPANY = ?, TITLE = ?, LOCATION = ?, START_DATE = ?, END_DATE = ?,"
                + " SALARY = ?, DESCRIPTION = ?, RESPONSIBILITIES = ?",
                new Object[] {company, title, location, date(start), date(end), salary, description, responsibilities});
    }

    /** SP_D_EMPHIST(id, resourceId, "X", userId). */
    public static ResultSet deleteEmploymentHistory(Connection c, String id, String resourceId, String flag, String userId) throws SQLException
    {
        return delete(c, "RESOURCE_EMPLOYMENT_HISTORY", "EMP_HISTORY_ID", id);
    }

    /** SP_I_BGINDUSTRYEXP(null, resourceId, 98, userId). */
    public static ResultSet insertIndustryExperience(Connection c, String name, String resourceId, Integer typeId, String userId) throws SQLException
    {
        return insertResourceRow(c, "RESOURCE_INDUSTRY_EXPERIENCE", "EXPERIENCE_ID", resourceId);
    }

    /** SP_U_BGINDUSTRYEXP(id, classificationId, industryId, proficiencyId, userId). */
    public static ResultSet updateIndustryExperience(Connection c, String id, String classification, Integer industryId, Integer proficiency,
            String userId) throws SQLException
    {
        return setRow(c, "RESOURCE_INDUSTRY_EXPERIENCE", "EXPERIENCE_ID", id, "CLASSIFICATION = ?, INDUSTRY_ID = ?, PROF_LEVEL = ?",
                new Object[] {classification, industryId, proficiency});
    }

    /** SP_D_BGINDUSTRYEXP(id, resourceId, "X", userId). */
    public static ResultSet deleteIndustryExperience(Connection c, String id, String resourceId, String flag, String userId) throws SQLException
    {
        return delete(c, "RESOURCE_INDUSTRY_EXPERIENCE", "EXPERIENCE_ID", id);
    }

    /** SP_I_RESREADINESS(null, resourceId, 104, userId): a language proficiency (not the default language, the column's default). */
    public static ResultSet insertReadiness(Connection c, String name, String resourceId, Integer typeId, String userId) throws SQLException
    {
        return insertResourceRow(c, "RESOURCE_READINESS", "READINESS_ID", resourceId);
    }

    /** SP_U_RESREADINESS(id, languageId, read level, speak level, write level, default "Y"/"N", userId). */
    public static ResultSet updateReadiness(Connection c, String id, String languageId, Integer read, Integer speak, Integer write,
            String defaultLanguage, String userId) throws SQLException
    {
        return setRow(c, "RESOURCE_READINESS", "READINESS_ID", id, "LANGUAGE_ID = ?, READ_LEVEL = ?, SPEAK_LEVEL = ?, WRITE_LEVEL = ?,"
                + " DEFAULT_LANGUAGE = ?", new Object[] {languageId, read, speak, write, defaultLanguage});
    }

    /** SP_D_RESREADINESS(id, resourceId, "X", userId). */
    public static ResultSet deleteReadiness(Connection c, String id, String resourceId, String flag, String userId) throws SQLException
    {
        return delete(c, "RESOURCE_READINESS", "READINESS_ID", id);
    }

    /** SP_I_PROJHIST(null, resourceId, 99, userId). */
    public static ResultSet insertProjectHistory(Connection c, String name, String resourceId, Integer typeId, String userId) throws SQLException
    {
        return insertResourceRow(c, "RESOURCE_PROJECT_HISTORY", "RES_PROJECT_ID", resourceId);
    }

    /**
     * SP_U_PROJHIST(id, client, classificationId, industryId, project name, start date, end date,
     * project length, time spent, role, description, skills and responsibilities, userId).
     */
    public static ResultSet updateProjectHistory(Connection c, String id, String client, String classification, Integer industryId,
            String projectName, String start, String end, String length, String timeSpent, String role, String description,
            String responsibilities, String userId) throws SQLException
    {
        return setRow(c, "RESOURCE_PROJECT_HISTORY", "RES_PROJECT_ID", id, "CLIENT = ?, CLASSIFICATION = ?, INDUSTRY_ID = ?, PROJECT_NAME = ?,"
                + " START_DATE = ?, END_DATE = ?, PROJECT_LENGTH = ?, TIME_SPENT = ?, ROLE = ?, DESCRIPTION = ?, RESPONSIBILITIES = ?",
                new Object[] {client, classification, industryId, projectName, date(start), date(end), length, timeSpent, role, description,
                        responsibilities});
    }

    /** SP_D_PROJHIST(id, resourceId, "X", userId). */
    public static ResultSet deleteProjectHistory(Connection c, String id, String resourceId, String flag, String userId) throws SQLException
    {
        return delete(c, "RESOURCE_PROJECT_HISTORY", "RES_PROJECT_ID", id);
    }

    // ------------------------------------------------------------------ cost centers and role assignments

    /** SP_A_RES_COST_CENTER(resourceId, costCenterId, userId): a cost center of the resource; returns its ID. */
    public static ResultSet assignResourceCostCenter(Connection c, String resourceId, String costCenterId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = newId();
        update(c, "INSERT INTO RESOURCE_COST_CENTERS (ELEMENT_ID, RESOURCE_ID, COST_CENTER_ID, START_DATE, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, ?, CURRENT_TIMESTAMP, ?, 'A', CURRENT_TIMESTAMP)", new Object[] {id, resourceId, costCenterId, userId});
        return result(OK, id);
    }

    /** SP_D_RES_COST_CENTER(id, resourceId, userId). */
    public static ResultSet deleteResourceCostCenter(Connection c, String id, String resourceId, String userId) throws SQLException
    {
        return delete(c, "RESOURCE_COST_CENTERS", "ELEMENT_ID", id);
    }

    /**
     * SP_A_POOLRES(poolId, resourceId, userId): assigns a resource to a pool
     * (RESOURCE_ASSIGNMENTS, ELEMENT_TYPE 11 = pool); returns the assignment's ID.
     */
    public static ResultSet assignPoolResource(Connection c, String poolId, String resourceId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM TMT_POOLS WHERE ELEMENT_ID = ?", new Object[] {poolId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = newId();
        update(c, "INSERT INTO RESOURCE_ASSIGNMENTS (RES_ASSIGNMENT_ID, ELEMENT_ID, ELEMENT_TYPE, RESOURCE_ID, RESOURCE_TYPE, TABLE_TYPE,"
                + " REC_USER, REC_STATUS, REC_DATETIME) VALUES (?, ?, 11, ?, 13, 12, ?, 'A', CURRENT_TIMESTAMP)",
                new Object[] {id, poolId, resourceId, userId});
        return result(OK, id);
    }

    /** SP_D_TSKRES(assignmentId, 0, resourceId, userId): removes a resource's assignment. */
    public static ResultSet deleteAssignment(Connection c, String id, Integer flag, String resourceId, String userId) throws SQLException
    {
        return delete(c, "RESOURCE_ASSIGNMENTS", "RES_ASSIGNMENT_ID", id);
    }
}
