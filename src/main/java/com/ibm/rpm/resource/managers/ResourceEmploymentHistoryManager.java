/*
 * Maps EmploymentHistory containers onto the RESOURCE_EMPLOYMENT_HISTORY table and its stored
 * procedures. Class initialization registers this manager with RPMManagerFactory for
 * EmploymentHistory, maps property names to qualified column names, and fixes the column order in
 * FIELD_NAMES that the select string ALL_FIELDS and the positional reads depend on. On load,
 * decodeRow fills the fields, decodeRelatedFields keeps the resource id, and loadRelatedObjects
 * turns that id into the parent Resource through ResourceManager. Writes go through SP_I_EMPHIST,
 * SP_U_EMPHIST (only when something changed) and SP_D_EMPHIST, and joins are accepted only from
 * ResourceManager or this manager.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Class for managing database access to the employment history of a resource
 * (the EmploymentHistory children of a Resource).
 */
public final class ResourceEmploymentHistoryManager extends AbstractRPMObjectManager
{
    /**
     * Class names of the containers this manager serves; it holds only EmploymentHistory, and the
     * static block registers each entry with the factory.
     */
    private static final HashSet CONTAINERS = new HashSet();

    // mapping between property names and fields
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    private static final String TABLE_NAME = "RESOURCE_EMPLOYMENT_HISTORY";

    /**
     * Each column has four constants: its 1-based position in FIELD_NAMES (and so in the result
     * set), its JDBC type, its table-qualified name and its property name; decodeRow reads by
     * position, so the ID values must keep matching the FIELD_NAMES order.
     */
    public static final int ID_EMP_HISTORY_ID = 1;
    public static final int TYPE_EMP_HISTORY_ID = Types.CHAR;
    public static final String NAME_EMP_HISTORY_ID = TABLE_NAME + ".EMP_HISTORY_ID";
    public static final String PROPERTY_EMP_HISTORY_ID = "ID";

    public static final int ID_RESOURCE_ID = 2;
    public static final int TYPE_RESOURCE_ID = Types.CHAR;
    /**
     * ID_RESOURCE_ID is also the key under which decodeRelatedFields stores the resource id and
     * loadRelatedObjects reads it back.
     */
    public static final String NAME_RESOURCE_ID = TABLE_NAME + ".RESOURCE_ID";
    public static final String PROPERTY_RESOURCE_ID = "RESOURCEID";

    public static final int ID_COMPANY = 3;
    public static final int TYPE_COMPANY = Types.VARCHAR;
    public static final String NAME_COMPANY = TABLE_NAME + ".COMPANY";
    public static final String PROPERTY_COMPANY = "COMPANY";

    public static final int ID_TITLE = 4;
    public static final int TYPE_TITLE = Types.VARCHAR;
    public static final String NAME_TITLE = TABLE_NAME + ".TITLE";
    public static final String PROPERTY_TITLE = "TITLE";

    public static final int ID_LOCATION = 5;
    public static final int TYPE_LOCATION = Types.VARCHAR;
    public static final String NAME_LOCATION = TABLE_NAME + ".LOCATION";
    public static final String PROPERTY_LOCATION = "LOCATION";

    public static final int ID_START_DATE = 6;
    public static final int TYPE_START_DATE = Types.DATE;
    public static final String NAME_START_DATE = TABLE_NAME + ".START_DATE";
    public static final String PROPERTY_START_DATE = "STARTDATE";

    public static final int ID_END_DATE = 7;
    public static final int TYPE_END_DATE = Types.DATE;
    public static final String NAME_END_DATE = TABLE_NAME + ".END_DATE";
    public static final String PROPERTY_END_DATE = "ENDDATE";

    /**
     * SALARY is declared DECIMAL but decodeRow reads it as a double.
     */
    public static final int ID_SALARY = 8;
    public static final int TYPE_SALARY = Types.DECIMAL;
    public static final String NAME_SALARY = TABLE_NAME + ".SALARY";
    public static final String PROPERTY_SALARY = "SALARY";

    public static final int ID_DESCRIPTION = 9;
    public static final int TYPE_DESCRIPTION = Types.VARCHAR;
    public static final String NAME_DESCRIPTION = TABLE_NAME + ".DESCRIPTION";
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

    public static final int ID_RESPONSIBILITIES = 10;
    public static final int TYPE_RESPONSIBILITIES = Types.VARCHAR;
    public static final String NAME_RESPONSIBILITIES = TABLE_NAME + ".RESPONSIBILITIES";
    public static final String PROPERTY_RESPONSIBILITIES = "RESPONSIBILITIES";

    // Static initializer
    static
    {
        CONTAINERS.add(EmploymentHistory.class.getName());

        // The set is copied into an array so that every registered name can be walked by index.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        // register managers for supported containers
        for (int i = 0; i < objs.length; i++)
        {
            // Each container name is mapped to this manager class in the factory when this class
            // is initialized.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                ResourceEmploymentHistoryManager.class);
        }

        // register fields
        FIELDPROPERTYMAP.put(PROPERTY_EMP_HISTORY_ID, NAME_EMP_HISTORY_ID);
        // Keys are property names and values are qualified columns, for example "STARTDATE" maps
        // to "RESOURCE_EMPLOYMENT_HISTORY.START_DATE"; getPropertiesMap hands this map out.
        FIELDPROPERTYMAP.put(PROPERTY_RESOURCE_ID, NAME_RESOURCE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_COMPANY, NAME_COMPANY);
        FIELDPROPERTYMAP.put(PROPERTY_TITLE, NAME_TITLE);
        FIELDPROPERTYMAP.put(PROPERTY_LOCATION, NAME_LOCATION);
        FIELDPROPERTYMAP.put(PROPERTY_START_DATE, NAME_START_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_END_DATE, NAME_END_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_SALARY, NAME_SALARY);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        FIELDPROPERTYMAP.put(PROPERTY_RESPONSIBILITIES, NAME_RESPONSIBILITIES);
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

    protected String[] getFieldsNames()
    {
        // FIELD_NAMES and ALL_FIELDS are declared after the first static block; static
        // initializers run in textual order, so that block must not read them, while instance
        // methods see them filled because class initialization has finished.
        return FIELD_NAMES;
    }

    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    public String getPrimaryKey()
    {
        return NAME_EMP_HISTORY_ID;
    }

    /**
     * This table holds a single container type.
     */
    protected Integer getContainerType(ResultSet results) throws RPMException, SQLException
    {
        // Every row yields type 0, which createContainer ignores.
        return new Integer(0);
    }

    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * Join condition with the foreign key: RESOURCE_ID for a Resource parent, the own key
     * for this manager.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // Only a Resource parent or this manager itself can link by foreign key; the column chosen
        // differs between the two.
        if (manager instanceof ResourceManager || manager instanceof ResourceEmploymentHistoryManager)
        {
            joinCondition = new JoinCondition(getTableName(), getFilter());
            StringBuffer condition = new StringBuffer();
            if (manager instanceof ResourceManager)
            {
                condition.append(" RESOURCE_ID ");
            }
            else
            {
                condition.append(" EMP_HISTORY_ID ");
            }
            // For a ResourceManager and no extra clause the result is " RESOURCE_ID  = ?", with
            // one placeholder left for the key value.
            condition.append(" = ?");

            // A null or empty extraWhere adds nothing; otherwise it is ANDed on, e.g. "
            // RESOURCE_ID  = ? AND COMPANY IS NOT NULL".
            if (extraWhere != null && extraWhere.length() > 0)
            {
                condition.append(" AND ");
                condition.append(extraWhere);
            }

            joinCondition.setCondition(condition.toString());
        }
        else
        {
            // Any other manager is reported to ExceptionUtil; if that call returns, null is
            // returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // With no outer manager this is the root of the query: only the table name is set and
        // there is no condition.
        if (manager == null)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
        }
        else if (manager instanceof ResourceManager || manager instanceof ResourceEmploymentHistoryManager)
        {
            // A Resource or employment history outer manager gets an empty condition string, so no
            // extra SQL is added at this step.
            joinCondition = new JoinCondition();
            joinCondition.setCondition("");
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Sub-table joins are not supported by this manager.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition,
        int level, String containerName, String contextName) throws RPMException
    {
        // Reported as unsupported; null comes back only if the ExceptionUtil call returns.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        return null;
    }

    protected RPMObject createContainer(int containerType)
    {
        // containerType is ignored because the table holds one container type, matching the 0 from
        // getContainerType.
        return new EmploymentHistory();
    }

    /**
     * Loads the parent resource of the row.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope scope,
        MessageContext context, FieldValueMap fieldsMap, int index, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        EmploymentHistory containerRecord = (EmploymentHistory) rpmObject;

        // The id was put here by decodeRelatedFields under the same row index and ID_RESOURCE_ID
        // key.
        String resourceId = (String) fieldsMap.get(index, ID_RESOURCE_ID);

        if (resourceId != null)
        {
            ResourceManager resourceMan =
                (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                    Resource.class.getName());

            // A Resource carrying only the id serves as the primary key for loadByPrimaryKey, and
            // the loaded resource replaces it.
            Resource parent = new Resource();
            parent.setID(resourceId);
            parent =
                (Resource) resourceMan.loadByPrimaryKey(parent, null, context, isDelta);

            // In delta mode the parent goes through deltaParent rather than setParent, following
            // the same isDelta flag as decodeRow.
            if (isDelta)
            {
                containerRecord.deltaParent(parent);
            }
            else
            {
                containerRecord.setParent(parent);
            }
        }
        else
        {
            // A row without a resource id is reported through handleNoId; if that returns, the
            // object is returned with no parent.
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID);
        }

        return rpmObject;
    }

    /**
     * Reads a row in the FIELD_NAMES order.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
        throws SQLException
    {
        EmploymentHistory pObject = (EmploymentHistory) rpmObject;
        // Positions 1 to 10 follow FIELD_NAMES; position 2 (RESOURCE_ID) is skipped here and read
        // by decodeRelatedFields instead.
        pObject.setID(rs.getString(1));

        // getDouble returns 0 for SQL NULL, so wasNull must be checked right after it, before any
        // other getter, to keep a missing salary null rather than 0.0.
        double salaryValue = rs.getDouble(8);
        Double salary = rs.wasNull() ? null : new Double(salaryValue);

        if (isDelta)
        {
            pObject.deltaCompany(rs.getString(3));
            pObject.deltaTitle(rs.getString(4));
            pObject.deltaLocation(rs.getString(5));
            pObject.deltaStartDate(DateUtil.convertToCalendar(rs.getDate(6)));
            pObject.deltaEndDate(DateUtil.convertToCalendar(rs.getDate(7)));
            pObject.deltaSalary(salary);
            pObject.deltaDescription(rs.getString(9));
            pObject.deltaResponsibilities(rs.getString(10));
        }
        else
        {
            pObject.setCompany(rs.getString(3));
            pObject.setTitle(rs.getString(4));
            pObject.setLocation(rs.getString(5));
            pObject.setStartDate(DateUtil.convertToCalendar(rs.getDate(6)));
            pObject.setEndDate(DateUtil.convertToCalendar(rs.getDate(7)));
            pObject.setSalary(salary);
            pObject.setDescription(rs.getString(9));
            pObject.setResponsibilities(rs.getString(10));
        }
        return pObject;
    }

    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
        int index) throws RPMException, SQLException
    {
        // index identifies the row, so several rows can keep their resource ids apart in one map.
        relatedFields.put(index, ID_RESOURCE_ID, resultSet.getString(2));
        return relatedFields;
    }

    public void createObject(RPMObject object, MessageContext context)
        throws SQLException, RPMException
    {
        EmploymentHistory pObject = (EmploymentHistory) object;
        // The string returned by the insert procedure becomes the new object's ID.
        pObject.setID(SP_I_EMPHIST(pObject, context));
    }

    /**
     * The update procedure runs only when at least one field reports a modification.
     */
    public RPMObject updateObject(RPMObject object, RPMObjectScope rpmScope,
        MessageContext context) throws SQLException, RPMException, ParseException
    {
        EmploymentHistory pObject = (EmploymentHistory) object;
        // The procedure runs if any single field changed, e.g. a salary edit alone; with no change
        // there is no database call and the object is returned as it is.
        if (pObject.testCompanyModified() || pObject.testTitleModified() ||
            pObject.testLocationModified() || pObject.testStartDateModified() ||
            pObject.testEndDateModified() || pObject.testSalaryModified() ||
            pObject.testDescriptionModified() || pObject.testResponsibilitiesModified() ||
            pObject.testParentModified())
        {
            SP_U_EMPHIST(pObject, context);
        }
        return pObject;
    }

    protected void doDelete(RPMObject object, MessageContext context)
        throws RPMException, SQLException
    {
        // A null object deletes nothing.
        if (object != null)
        {
            SP_D_EMPHIST((EmploymentHistory) object, context);
        }
    }

    private String SP_I_EMPHIST(EmploymentHistory history, MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_I_EMPHIST";
        // The insert passes four values: no id, the parent resource id (left null without a
        // parent), a fixed 100 and the current user's id; the other fields are not among its
        // arguments.
        Object[] args = new Object[4];
        args[0] = null;
        if (history.getParent() != null)
        {
            args[1] = history.getParent().getID();
        }
        //  ACTION
        args[2] = new Integer(100);
        args[3] = getUser(messageContext).getID();
        return executeProcedure(messageContext, name, args);
    }

    private void SP_U_EMPHIST(EmploymentHistory history, MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_U_EMPHIST";
        Object[] args = new Object[10];

        args[0] = history.getID();
        args[1] = history.getCompany();
        args[2] = history.getTitle();
        args[3] = history.getLocation();
        // Dates go as text from java.sql.Date.toString, in yyyy-mm-dd form in the JVM's time zone;
        // a null date leaves its slot null.
        if (history.getStartDate() != null)
        {
            args[4] = new Date(history.getStartDate().getTimeInMillis()).toString();
        }
        if (history.getEndDate() != null)
        {
            args[5] = new Date(history.getEndDate().getTimeInMillis()).toString();
        }
        // The salary may be null, as decodeRow sets it for a NULL column.
        args[6] = history.getSalary();
        args[7] = history.getDescription();
        args[8] = history.getResponsibilities();
        args[9] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    private void SP_D_EMPHIST(EmploymentHistory history, MessageContext messageContext)
        throws RPMException, SQLException
    {
        String name = "SP_D_EMPHIST";
        Object[] args = new Object[4];
        args[0] = history.getID();
        // The parent id is resolved by ManagerUtil from this table, its key column and its
        // RESOURCE_ID column, rather than from history.getParent().
        args[1] = ManagerUtil.getParentId(this, history, messageContext,
            TABLE_NAME, NAME_EMP_HISTORY_ID, NAME_RESOURCE_ID);
        args[2] = "X";
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    // this array will be used to create the default select string
    private static final String[] FIELD_NAMES = new String[]{NAME_EMP_HISTORY_ID,
                                                            NAME_RESOURCE_ID, NAME_COMPANY,
                                                            NAME_TITLE, NAME_LOCATION,
                                                            NAME_START_DATE, NAME_END_DATE,
                                                            NAME_SALARY, NAME_DESCRIPTION,
                                                            NAME_RESPONSIBILITIES};

    // comma-separated fields
    private static final String ALL_FIELDS;

    /**
     * Builds the comma-joined select list: the first name, then a comma before each later one,
     * giving
     * "RESOURCE_EMPLOYMENT_HISTORY.EMP_HISTORY_ID,RESOURCE_EMPLOYMENT_HISTORY.RESOURCE_ID,..."
     * with no trailing comma; it must stay after the FIELD_NAMES declaration, or FIELD_NAMES would
     * still be null here.
     */
    static
    {
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }
}
