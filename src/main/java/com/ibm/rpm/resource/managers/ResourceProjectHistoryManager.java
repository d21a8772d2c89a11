package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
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
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

public final class ResourceProjectHistoryManager extends AbstractRPMObjectManager
{
    private static final HashSet CONTAINERS = new HashSet();

    // mapping between property names and fields
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    private static final String TABLE_NAME = "RESOURCE_PROJECT_HISTORY";

    public static final int ID_RES_PROJECT_ID = 1;
    public static final int TYPE_RES_PROJECT_ID = Types.CHAR;
    public static final String NAME_RES_PROJECT_ID = TABLE_NAME + ".RES_PROJECT_ID";
    public static final String PROPERTY_RES_PROJECT_ID = "ID";

    public static final int ID_RESOURCE_ID = 2;
    public static final int TYPE_RESOURCE_ID = Types.CHAR;
    public static final String NAME_RESOURCE_ID = TABLE_NAME + ".RESOURCE_ID";
    public static final String PROPERTY_RESOURCE_ID = "RESOURCEID";

    public static final int ID_CLIENT = 3;
    public static final int TYPE_CLIENT = Types.CHAR;
    public static final String NAME_CLIENT = TABLE_NAME + ".CLIENT";
    public static final String PROPERTY_CLIENT = "CLIENT";

    public static final int ID_CLASSIFICATION = 4;
    public static final int TYPE_CLASSIFICATION = Types.CHAR;
    public static final String NAME_CLASSIFICATION = TABLE_NAME + ".CLASSIFICATION";
    public static final String PROPERTY_CLASSIFICATION = "CLASSIFICATION";

    public static final int ID_INDUSTRY_ID = 5;
    public static final int TYPE_INDUSTRY_ID = Types.INTEGER;
    public static final String NAME_INDUSTRY_ID = TABLE_NAME + ".INDUSTRY_ID";
    public static final String PROPERTY_INDUSTRY_ID = "INDUSTRY";

    public static final int ID_START_DATE = 6;
    public static final int TYPE_START_DATE = Types.DATE;
    public static final String NAME_START_DATE = TABLE_NAME + ".START_DATE";
    public static final String PROPERTY_START_DATE = "STARTDATE";

    public static final int ID_END_DATE = 7;
    public static final int TYPE_END_DATE = Types.DATE;
    public static final String NAME_END_DATE = TABLE_NAME + ".END_DATE";
    public static final String PROPERTY_END_DATE = "ENDDATE";

    public static final int ID_PROJECT_NAME = 8;
    public static final int TYPE_PROJECT_NAME = Types.VARCHAR;
    public static final String NAME_PROJECT_NAME = TABLE_NAME + ".PROJECT_NAME";
    public static final String PROPERTY_PROJECT_NAME = "PROJECTNAME";

    public static final int ID_PROJECT_LENGTH = 9;
    public static final int TYPE_PROJECT_LENGTH = Types.VARCHAR;
    public static final String NAME_PROJECT_LENGTH = TABLE_NAME + ".PROJECT_LENGTH";
    public static final String PROPERTY_PROJECT_LENGTH = "PROJECTLENGTH";

    public static final int ID_TIME_SPENT = 10;
    public static final int TYPE_TIME_SPENT = Types.VARCHAR;
    public static final String NAME_TIME_SPENT = TABLE_NAME + ".TIME_SPENT";
    public static final String PROPERTY_TIME_SPENT = "TIMESPENT";

    public static final int ID_ROLE = 11;
    public static final int TYPE_ROLE = Types.VARCHAR;
    public static final String NAME_ROLE = TABLE_NAME + ".ROLE";
    public static final String PROPERTY_ROLE = "ROLE";

    public static final int ID_DESCRIPTION = 12;
    public static final int TYPE_DESCRIPTION = Types.VARCHAR;
    public static final String NAME_DESCRIPTION = TABLE_NAME + ".DESCRIPTION";
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

    public static final int ID_RESPONSIBILITIES = 13;
    public static final int TYPE_RESPONSIBILITIES = Types.VARCHAR;
    public static final String NAME_RESPONSIBILITIES = TABLE_NAME + ".RESPONSIBILITIES";
    public static final String PROPERTY_RESPONSIBILITIES = "SKILLSRESPONSIBILITIES";

    // Static initializer
    static
    {
        // Each listed container class is mapped to this manager in the factory, so ProjectHistory
        // requests are routed here.
        CONTAINERS.add(ProjectHistory.class.getName());

        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        // register managers for supported containers
        for (int i = 0; i < objs.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                ResourceProjectHistoryManager.class);
        }

        // register fields
        FIELDPROPERTYMAP.put(PROPERTY_RES_PROJECT_ID, NAME_RES_PROJECT_ID);
        // Keys are the public property names, and values are the qualified column names used in
        // queries.
        FIELDPROPERTYMAP.put(PROPERTY_RESOURCE_ID, NAME_RESOURCE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_CLIENT, NAME_CLIENT);
        FIELDPROPERTYMAP.put(PROPERTY_CLASSIFICATION, NAME_CLASSIFICATION);
        FIELDPROPERTYMAP.put(PROPERTY_INDUSTRY_ID, NAME_INDUSTRY_ID);
        FIELDPROPERTYMAP.put(PROPERTY_START_DATE, NAME_START_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_END_DATE, NAME_END_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_PROJECT_NAME, NAME_PROJECT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_PROJECT_LENGTH, NAME_PROJECT_LENGTH);
        FIELDPROPERTYMAP.put(PROPERTY_TIME_SPENT, NAME_TIME_SPENT);
        FIELDPROPERTYMAP.put(PROPERTY_ROLE, NAME_ROLE);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        FIELDPROPERTYMAP.put(PROPERTY_RESPONSIBILITIES, NAME_RESPONSIBILITIES);
    }

    /**
     * It gets the table name for this manager.
     * @return Returns the table name.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * It gets the fields names.
     * @return a string array with the fields names
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * It gets all fields together as a comma-separated string.
     * @return a string with comma-separated fields names
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * It gets the primary key field name.
     * @return a string with the primary key field name
     */
    public String getPrimaryKey()
    {
        // RES_PROJECT_ID identifies a row, and it is also the column compared in the self-join in
        // getForeignKeyCondition.
        return NAME_RES_PROJECT_ID;
    }

    /**
     * It gets the container type for a table row. This table holds a single container type.
     * @param results a row set
     * @return an Integer representing the container type (always 0).
     */
    protected Integer getContainerType(ResultSet results) throws RPMException, SQLException
    {
        // Only one container type exists, so the row is not inspected.
        return new Integer(0);
    }

    /**
     * Gets the Mapping between property names and fields.
     * @return Returns a HashMap holding the mapping between property names and fields.
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * Gets the column expression used to select datafield ids for the given container type.
     */
    private String getFieldFilter(String containerName)
    {
        // Returns the column to select for the given previous container type. An unrecognised name
        // yields an empty string.
        StringBuffer fieldFilter = new StringBuffer();

        if (containerName.equalsIgnoreCase(Classification.class.getSimpleName()))
        {

            // CLASSIFICATION is a CHAR column, while TMT_DATAFIELDS.ELEMENT_ID is compared as a
            // number. The cast makes them comparable, but it fails if a non-numeric value is
            // stored there.
            fieldFilter.append(" cast(");
            fieldFilter.append(NAME_CLASSIFICATION);
            fieldFilter.append(" AS INTEGER)");

        }
        else if (containerName.equalsIgnoreCase(IndustryType.class.getSimpleName())
            || containerName.equalsIgnoreCase(ProjectHistory.class.getSimpleName()))
        {
            fieldFilter.append(NAME_INDUSTRY_ID);

        }

        return fieldFilter.toString();
    }

    /**
     * It gets the join condition with foreign key for the specified container. The foreign key
     * should be implicit in the container.
     * @param manager the reference manager that is executing the join operation
     * @param extraWhere a string with an extra filter for this join condition
     * @param contextName the expected context for this container
     * @return a JoinCondition object representing the requested join condition
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere,
        String contextName) throws RPMException
    {
        // Both supported branches produce a condition with a single "?" placeholder. For
        // ResourceManager it is bound to a resource ID, and for this manager it is bound to a
        // project history ID. Any extra filter is joined with AND.
        JoinCondition joinCondition = null;
        if (manager instanceof ResourceManager)
        {
            joinCondition = new JoinCondition(getTableName(), getFilter());
            StringBuffer condition = new StringBuffer();
            condition.append(" RESOURCE_ID ");
            condition.append(" = ?");

            if (extraWhere != null && extraWhere.length() > 0)
            {
                condition.append(" AND ");
                condition.append(extraWhere);
            }

            joinCondition.setCondition(condition.toString());

        }
        else if (manager instanceof ResourceProjectHistoryManager)
        {
            joinCondition = new JoinCondition(getTableName(), getFilter());
            StringBuffer condition = new StringBuffer();
            condition.append(" RES_PROJECT_ID ");
            condition.append(" = ?");

            if (extraWhere != null && extraWhere.length() > 0)
            {
                condition.append(" AND ");
                condition.append(extraWhere);
            }

            joinCondition.setCondition(condition.toString());
        }
        else
        {
            // Any other manager is handed to ExceptionUtil, and joinCondition stays null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * It gets the join condition for the specified container and context.
     * @param manager the reference manager
     * @param container the joined container
     * @param contextName an optional context
     * @return a JoinCondition object representing the requested join condition
     * @throws RPMException if the join with the specified manager is not supported
     */
    public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // A null manager means this table is the query root, so only the table name is set.
        if (manager == null)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());

        }
        else if (manager instanceof ResourceManager || manager instanceof ResourceProjectHistoryManager)
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof DatafieldManager)
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_DATAFIELDS.ELEMENT_ID");
            where.append(" IN (SELECT ");
            where.append(getFieldFilter(container.getPreviousType()));
            where.append(" FROM ");
            where.append(getTableName());
            joinCondition.setCondition(where.toString());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Sub-table joins are not supported by this manager.
     * @param manager the reference manager
     * @param condition the join condition
     * @param level the decode level
     * @param containerName the container name
     * @param contextName an optional context
     * @return always null
     * @exception RPMException RPMException as the sub-table join is unsupported
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition,
        int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // Every call ends up here, regardless of the arguments.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;
    }

    /**
     * It creates a new container for this table.
     * @param containerType the container type
     * @return the newly created container
     */
    protected RPMObject createContainer(int containerType)
    {
        // containerType is ignored because every row maps to ProjectHistory.
        RPMObject containerRecord = null;

        containerRecord = new ProjectHistory();

        return containerRecord;
    }

    /**
     * Loads the parent resource, the classification and the industry referenced by the row.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope scope,
        MessageContext context, FieldValueMap fieldsMap, int index, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {

        ResourceManager resourceMan;
        ProjectHistory containerRecord = (ProjectHistory) rpmObject;
        Resource parent;

        // A row without a resource ID goes to handleNoId instead of loading a parent.
        // Classification and industry are still processed afterwards.
        String resourceId = (String) fieldsMap.get(index, ID_RESOURCE_ID);

        if (resourceId != null)
        {
            resourceMan =
                (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                    Resource.class.getName());

            parent = new Resource();
            parent.setID(resourceId);
            parent =
                (Resource) resourceMan.loadByPrimaryKey(parent, null, context, isDelta);

            // Follows the same isDelta rule as decodeRow: delta setters when merging cached
            // values, plain setters otherwise.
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
            ExceptionUtil.handleNoId(this, rpmObject, ExceptionUtil.RESOURCE_ID);
        }

        // The manager is looked up by the Classification class name, and the same instance loads
        // both the classification and the industry.
        DatafieldManager dtManager = (DatafieldManager) RPMManagerFactory.getInstance()
            .getRPMObjectManager(Classification.class.getName());
        Classification classification;

        // A null ID means decodeRelatedFields found no value, or only blanks, so the record keeps
        // no classification.
        String classificationId = (String) fieldsMap.get(index, ID_CLASSIFICATION);

        if (classificationId != null)
        {

            classification = new Classification();
            classification.setID(classificationId);
            classification = (Classification) dtManager.loadByPrimaryKey(classification, null,
            context, isDelta);
            if (isDelta)
            {
                containerRecord.deltaClassification(classification);
            } else
            {
                containerRecord.setClassification(classification);
            }

        }

        IndustryType industry;
        String industryTypeId = (String) fieldsMap.get(index, ID_INDUSTRY_ID);
        if (industryTypeId != null)
        {

            industry = new IndustryType();
            industry.setID(industryTypeId);
            industry = (IndustryType) dtManager.loadByPrimaryKey(industry, null, context,
            isDelta);
            if (isDelta)
            {
                containerRecord.deltaIndustry(industry);
            } else
            {
                containerRecord.setIndustry(industry);
            }

        }

        return rpmObject;
    }
    /**
     * It reads a row from the ResultSet object starting in the current position.
     * @param rs the result set
     * @param rpmObject the new object to be decoded
     * @param isDelta a boolean indicating if fields should be decoded as delta values
     * @return The RPMObject object modified (REFERENCE).
     * @exception SQLException SQLException if an error occurs while reading the ResultSet object
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
        throws SQLException
    {
        // Columns are read by position, which assumes the select list follows FIELD_NAMES. For
        // example, column 4 is CLASSIFICATION and column 13 is RESPONSIBILITIES.
        RPMObject pObject = rpmObject;
        Classification cla = new Classification();
        cla.setID(rs.getString(4));

        IndustryType ind = new IndustryType();
        ind.setID(rs.getString(5));
        // CLIENT is a CHAR column, so the value may carry trailing padding. A null value is passed
        // through untrimmed.
        String client = rs.getString(3);
        if (client != null)
        {
            client = client.trim();
        }
        pObject.setID(rs.getString(1));

        // When isDelta is true, the delta setters are used so that cached values are merged.
        // Otherwise the plain setters overwrite them.
        if (isDelta)
        {
            ((ProjectHistory) pObject).deltaClient(client);
            ((ProjectHistory) pObject).deltaProjectName(rs.getString(8));
            ((ProjectHistory) pObject).deltaDescription(rs.getString(12));
            ((ProjectHistory) pObject).deltaStartDate(DateUtil.convertToCalendar(rs.getDate(6)));
            ((ProjectHistory) pObject).deltaEndDate(DateUtil.convertToCalendar(rs.getDate(7)));
            ((ProjectHistory) pObject).deltaProjectLength(rs.getString(9));
            ((ProjectHistory) pObject).deltaTimeSpent(rs.getString(10));
            ((ProjectHistory) pObject).deltaRole(rs.getString(11));
            ((ProjectHistory) pObject).deltaSkillsResponsibilities(rs.getString(13));
        }
        else
        {
            ((ProjectHistory) pObject).setClient(client);
            ((ProjectHistory) pObject).setProjectName(rs.getString(8));
            ((ProjectHistory) pObject).setDescription(rs.getString(12));
            ((ProjectHistory) pObject).setStartDate(DateUtil.convertToCalendar(rs.getDate(6)));
            ((ProjectHistory) pObject).setEndDate(DateUtil.convertToCalendar(rs.getDate(7)));
            ((ProjectHistory) pObject).setProjectLength(rs.getString(9));
            ((ProjectHistory) pObject).setTimeSpent(rs.getString(10));
            ((ProjectHistory) pObject).setRole(rs.getString(11));
            ((ProjectHistory) pObject).setSkillsResponsibilities(rs.getString(13));
        }
        return pObject;
    }
    /**
     * It reads a row and decodes related fields (related IDs) from the ResultSet object starting
     * in the current position.
     * @param resultSet a ResultSet object
     * @param relatedFields a FieldValueMap object that container related fields
     * @param index the index used to put related values
     * @return The FielValueMap object modified (REFERENCE).
     * 
     * @exception SQLException SQLException if an error occurs while reading the ResultSet object
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
        int index) throws RPMException, SQLException
    {

        // Related IDs are only collected here. loadRelatedObjects later reads them back from the
        // same index, using the ID_ constants as keys.
        String parentId = resultSet.getString(2);
        relatedFields.put(index, ID_RESOURCE_ID, parentId);

        // A blank or all-space classification becomes null, so loadRelatedObjects skips loading
        // it. For example, "   " becomes null and " 12 " becomes "12". The industry ID and the
        // resource ID are stored as read, without trimming.
        String classificationId = resultSet.getString(4);
        classificationId =
            classificationId == null ? null : classificationId.trim().equals("") ? null :
            classificationId.trim();
        relatedFields.put(index, ID_CLASSIFICATION, classificationId);

        String industryTypeId = resultSet.getString(5);
        relatedFields.put(index, ID_INDUSTRY_ID, industryTypeId);

        return relatedFields;
    }

    public void createObject(RPMObject object, MessageContext context)
        throws SQLException, RPMException
    {
        ProjectHistory pObject = (ProjectHistory) object;
        String id = SP_I_PROJHIST(pObject, context);
        pObject.setID(id);

    }

    /**
     * The update procedure runs only when at least one field reports a modification. Otherwise the
     * object is returned unchanged and no database call is made.
     */
    public RPMObject updateObject(RPMObject object, RPMObjectScope rpmScope,
        MessageContext context) throws SQLException, RPMException, ParseException
    {
        ProjectHistory pObject = (ProjectHistory) object;
        if ((pObject.testClientModified()) || (pObject.testClassificationModified()) ||
            (pObject.testIndustryModified()) || (pObject.testDescriptionModified()) ||
            (pObject.testEndDateModified()) || (pObject.testParentModified()) ||
            (pObject.testProjectLengthModified()) || (pObject.testProjectNameModified()) ||
            (pObject.testRoleModified()) || (pObject.testSkillsResponsibilitiesModified()) ||
            (pObject.testStartDateModified()) || (pObject.testTimeSpentModified()))
        {
            SP_U_PROJHIST(pObject, context);
            return pObject;
        }
        else
        {
            return pObject;
        }
    }
     
    protected void doDelete(RPMObject object, MessageContext context)
        throws RPMException, SQLException
    {
        // A null object is ignored without raising an error.
        if (object != null)
        {
            ProjectHistory pObject = (ProjectHistory) object;
            SP_D_PROJHIST(pObject, context);
        }
    }

    private String SP_I_PROJHIST(ProjectHistory projecthistory, MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_I_PROJHIST";
        Object[] args = new Object[4];
        args[0] = null;
        if (projecthistory.getParent() != null)
        {
            args[1] = projecthistory.getParent().getID();
        }
        args[2] = new Integer(99);
        args[3] = getUser(messageContext).getID();
        return executeProcedure(messageContext, name, args);
    }

    /**
     * The update procedure takes 13 positional arguments, starting with the record ID and ending
     * with the user ID. The slot order must match the procedure's parameters.
     */
    private void SP_U_PROJHIST(ProjectHistory projecthistory, MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_U_PROJHIST";

        Object updateArgs[] = new Object[13];
        
        updateArgs[0] = projecthistory.getID();
        
        updateArgs[1] = projecthistory.getClient();
        
        if(projecthistory.getClassification() != null){
            updateArgs[2] = projecthistory.getClassification().getID();
        }else{
            updateArgs[2] = null;
        }
        
        // The industry ID is converted from String to Integer, so a non-numeric ID throws
        // NumberFormatException before the procedure runs. A null industry leaves slot 3 null.
        if(projecthistory.getIndustry() != null){
            updateArgs[3] = new Integer(projecthistory.getIndustry().getID());
        }
        
        updateArgs[4] = projecthistory.getProjectName();
        
        Date startDate = null;
        if (projecthistory.getStartDate() != null)
        {
            // java.sql.Date.toString gives the yyyy-mm-dd form in the JVM default time zone. A
            // Calendar in another zone can therefore land on a neighbouring day.
            startDate = new Date(projecthistory.getStartDate().getTimeInMillis());
            updateArgs[5] = startDate.toString();
        }
        
        Date endDate = null;
        if (projecthistory.getEndDate() != null)
        {
            endDate = new Date(projecthistory.getEndDate().getTimeInMillis());
            updateArgs[6] = endDate.toString();
        }
        
        updateArgs[7] = projecthistory.getProjectLength();
        
        updateArgs[8] = projecthistory.getTimeSpent();
        
        updateArgs[9] = projecthistory.getRole();
        
        updateArgs[10] = projecthistory.getDescription();
        
        updateArgs[11] = projecthistory.getSkillsResponsibilities();
        
        // When no user is found, slot 12 stays null.
        if(getUser(messageContext) != null){
            updateArgs[12] = getUser(messageContext).getID();
        }
        executeProcedure(messageContext, name, updateArgs);
    }

    private void SP_D_PROJHIST(ProjectHistory projecthistory, MessageContext messageContext)
        throws RPMException, SQLException
    {
        String name = "SP_D_PROJHIST";
        Object[] args = new Object[4];
        // The parent resource ID is looked up through ManagerUtil from the RESOURCE_ID column,
        // instead of being read from the object.
        args[0] = projecthistory.getID();
        args[1] = ManagerUtil.getParentId(this, projecthistory, messageContext,
            "RESOURCE_PROJECT_HISTORY", "RESOURCE_PROJECT_HISTORY.RES_PROJECT_ID",
            "RESOURCE_PROJECT_HISTORY.RESOURCE_ID");
        args[2] = "X";
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    // this array will be used to create the default select string
    private static final String[] FIELD_NAMES = new String[]{NAME_RES_PROJECT_ID,
                                                            NAME_RESOURCE_ID, NAME_CLIENT,
                                                            NAME_CLASSIFICATION, NAME_INDUSTRY_ID,
                                                            NAME_START_DATE,
                                                            NAME_END_DATE, NAME_PROJECT_NAME,
                                                            NAME_PROJECT_LENGTH, NAME_TIME_SPENT,
                                                            NAME_ROLE,
                                                            NAME_DESCRIPTION,
                                                            NAME_RESPONSIBILITIES};

    // comma-separated fields
    private static final String ALL_FIELDS;
    /**
     * Static initializers run in textual order, so this block must stay after the FIELD_NAMES
     * declaration or it would see a null array. It builds a string such as
     * "RESOURCE_PROJECT_HISTORY.RES_PROJECT_ID,RESOURCE_PROJECT_HISTORY.RESOURCE_ID,..." with no
     * trailing comma. It reads FIELD_NAMES[0] directly, so the array must never be empty.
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
