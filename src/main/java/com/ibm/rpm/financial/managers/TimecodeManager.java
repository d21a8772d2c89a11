package com.ibm.rpm.financial.managers;

import com.ibm.rpm.financial.containers.AbstractTimeCode;
import com.ibm.rpm.financial.containers.GenericTimeCode;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.managers.StepManager;
import com.ibm.rpm.timesheet.managers.SummaryTimesheetManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
* <p>Responsible for loading, updating and deleting timecode tree in the database.</p>
* 
*
* <b>Stored procedure relations</b>:<br> SP_I_TIMECODE, SP_U_TIMECODE,
* SP_D_TIMECODE, SP_S_WBS_A_TC, SP_S_CRI_A_TC
*/
public class TimecodeManager extends AbstractRPMObjectManager
{
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    private static final HashSet CONTAINERS = new HashSet();

    /** field id for TMT_TIMECODES table */
    public static final int ID_LEVEL_ID = 1;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_LEVEL_ID = 4;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_LEVEL_ID = "TMT_TIMECODES.LEVEL_ID";
    /** field id for TMT_TIMECODES table */
    public static final int ID_TYPE_ID = 2;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_TYPE_ID = 4;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_TYPE_ID = "TMT_TIMECODES.TYPE_ID";
    /** field id for TMT_TIMECODES table */
    public static final int ID_MAX_RANK = 3;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_MAX_RANK = 4;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_MAX_RANK = "TMT_TIMECODES.MAX_RANK";
    /** field id for TMT_TIMECODES table */
    public static final int ID_CHILD_COUNT = 4;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_CHILD_COUNT = 4;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_CHILD_COUNT = "TMT_TIMECODES.CHILD_COUNT";
    /** field id for TMT_TIMECODES table */
    public static final int ID_DELETED_COUNT = 5;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_DELETED_COUNT = 4;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_DELETED_COUNT = "TMT_TIMECODES.DELETED_COUNT";
    /** field id for TMT_TIMECODES table */
    public static final int ID_ELEMENT_ID = 6;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_ELEMENT_ID = 1;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_ELEMENT_ID = "TMT_TIMECODES.ELEMENT_ID";
    /** field property for TMT_TIMECODES table * */
    public static final String PROPERTY_ELEMENT_ID = "ID";
    /** field id for TMT_TIMECODES table */
    public static final int ID_ELEMENT_NAME = 7;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_ELEMENT_NAME = 1;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_ELEMENT_NAME = "TMT_TIMECODES.ELEMENT_NAME";
    /** field property for TMT_TIMECODES table * */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    /** field id for TMT_TIMECODES table */
    public static final int ID_PARENT_ID = 8;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_PARENT_ID = 1;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_PARENT_ID = "TMT_TIMECODES.PARENT_ID";
    /** field id for TMT_TIMECODES table */
    public static final int ID_REC_USER = 9;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_REC_USER = 1;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_REC_USER = "TMT_TIMECODES.REC_USER";
    /** field id for TMT_TIMECODES table */
    public static final int ID_REC_STATUS = 10;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_REC_STATUS = 1;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_REC_STATUS = "TMT_TIMECODES.REC_STATUS";
    /** field property for TMT_TIMECODES table * */
    public static final String PROPERTY_REC_STATUS = "REC_STATUS";
    /** field id for TMT_TIMECODES table */
    public static final int ID_REC_DATETIME = 11;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_REC_DATETIME = 93;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_REC_DATETIME = "TMT_TIMECODES.REC_DATETIME";
    /** field id for TMT_TIMECODES table */
    public static final int ID_DEFAULT_FLAG = 12;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_DEFAULT_FLAG = 1;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_DEFAULT_FLAG = "TMT_TIMECODES.DEFAULT_FLAG";
    /** field id for TMT_TIMECODES table */
    public static final int ID_RANK = 13;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_RANK = 12;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_RANK = "TMT_TIMECODES.RANK";
    /** field id for TMT_TIMECODES table */
    public static final int ID_FS_CODE = 14;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_FS_CODE = 12;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_FS_CODE = "TMT_TIMECODES.FS_CODE";
    /** field id for TMT_TIMECODES table */
    public static final int ID_DESCRIPTION = 15;
    /** field type for TMT_TIMECODES table */
    public static final int TYPE_DESCRIPTION = 12;
    /** field name for TMT_TIMECODES table */
    public static final String NAME_DESCRIPTION = "TMT_TIMECODES.DESCRIPTION";
    /** field property for TMT_TIMECODES table * */
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";
    public static final String TABLE_NAME = "TMT_TIMECODES";

    /**
     * The order here defines the column positions: each ID_ constant is the 1-based index of its
     * name in this array, for example ID_ELEMENT_ID = 6. Reordering this array breaks every
     * rs.get* call that uses those constants.
     */
    private static final String[] FIELD_NAMES = new String[] { NAME_LEVEL_ID, NAME_TYPE_ID,
            NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_ELEMENT_ID, NAME_ELEMENT_NAME,
            NAME_PARENT_ID, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_DEFAULT_FLAG,
            NAME_RANK, NAME_FS_CODE, NAME_DESCRIPTION };
    private static final String ALL_FIELDS;

    /**
     * Registers each container class with the factory so that requests for TimeCode,
     * TimeCodeCategory or TimeCodeGroup are routed to this manager.
     */
    static
    {
        CONTAINERS.add(TimeCode.class.getName());
        CONTAINERS.add(TimeCodeCategory.class.getName());
        CONTAINERS.add(TimeCodeGroup.class.getName());
        String[] containerClasses = new String[CONTAINERS.size()];
        CONTAINERS.toArray(containerClasses);
        for (int i = 0; i < containerClasses.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(containerClasses[i],
                    TimecodeManager.class);
        }
        // Only these four properties map to columns. Other properties have no column mapping
        // through this manager.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_REC_STATUS, NAME_REC_STATUS);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);

        // Builds the select list in FIELD_NAMES order, for example
        // "TMT_TIMECODES.LEVEL_ID,TMT_TIMECODES.TYPE_ID,...".
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Gets the name of the database table on which this manager operates.
     * 
     * 
     * @return <code>TMT_TIMECODES</code>
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }


    /**
     * Gets all the field names of the table that are managed by this manager.
     * 
     * @return array of all field names in the table.
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Gets a comma separated list of all the fields of this manager.
     * 
     * @return field names separated with commas.
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * Gets the primary key of the object that is managed by this manager.
     * 
     * @return the name of the primary key.
     */
    public String getPrimaryKey()
    {
        return NAME_ELEMENT_ID;
    }

    /**
     * Returns the properties name map associated with this manager.
     * 
     * @return map of all property names associated with this manager.
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    public String getFilter()
    {
        SqlBuffer sb = new SqlBuffer();
        // Rows whose REC_STATUS is 'D' and rows with no name are never returned by loads that use
        // this filter.
        sb.append(NAME_REC_STATUS + " != 'D'");
        sb.appendAnd();
        sb.append(NAME_ELEMENT_NAME + " IS NOT NULL");
        return sb.toString();
    }

    protected JoinCondition getJoinCondition(RPMObjectManager rpmObjectsManager,
            String interObjectsCondition, int level, String containerName, String contextName)
            throws RPMException
    {
        JoinCondition joinCondition = null;
        int typeID = 0;

        // Maps the requested container name to the TYPE_ID values handled in createContainer: 64
        // for category, 159 for group, 7 for time code. An unknown name leaves typeID at 0, and
        // then no type restriction is added.
        if (containerName.equalsIgnoreCase(StringUtil
                .getShortClassName(TimeCodeCategory.class)))
        {
            typeID = 64;
        }
        else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(TimeCodeGroup.class)))
        {
            typeID = 159;
        }
        else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(TimeCode.class)))
        {
            typeID = 7;
        }

        // Plain loads only. A join from any other manager is reported as unsupported, and null is
        // returned if that handler does not throw.
        if (rpmObjectsManager == null)
        {
            joinCondition = new JoinCondition(getTableName());
            if (typeID != 0)
            {
                joinCondition.appendEqual(NAME_TYPE_ID, typeID);
            }
            joinCondition.appendCondition(getFilter());
            joinCondition.appendCondition(interObjectsCondition);
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectsManager,
                    ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    public JoinCondition getSubTableJoinCondition(RPMObjectManager rpmObjectsManager,
            XPathContainer container, String elementType) throws RPMException
    {
        JoinCondition joinCondition = null;

        if (rpmObjectsManager instanceof SummaryTimesheetManager)
        {
            // The field name in the XPath (on the parent step, or on this step for "@timeCode1")
            // chooses which of the two time code columns to join on. Any name other than
            // "timecode1" falls through to the second column.
            if ("timecode1".equalsIgnoreCase(container
                    .getPreviousFieldName()) || "timecode1".equalsIgnoreCase(container.getFieldName()))
            {
                joinCondition = JoinCondition.createSubSelect(
                        "SUMMARY_TIMESHEETS.TIMECODE_1_ID", TimecodeManager.NAME_ELEMENT_ID,
                        TABLE_NAME, getFilter());
            }
            else
            {
                joinCondition = JoinCondition.createSubSelect(
                        "SUMMARY_TIMESHEETS.TIMECODE_2_ID", TimecodeManager.NAME_ELEMENT_ID,
                        TABLE_NAME, getFilter());
            }
        }
        else if (rpmObjectsManager instanceof StepManager)
        {
            if ("timecode1".equalsIgnoreCase(container
                    .getPreviousFieldName()) || "timecode1".equalsIgnoreCase(container.getFieldName()))
            {
                joinCondition = JoinCondition.createSubSelect("ACTIVITIES.TIMECODE_1_ID",
                        TimecodeManager.NAME_ELEMENT_ID, TABLE_NAME, getFilter());
            }
            else
            {
                joinCondition = JoinCondition.createSubSelect("ACTIVITIES.TIMECODE_2_ID",
                        TimecodeManager.NAME_ELEMENT_ID, TABLE_NAME, getFilter());
            }
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectsManager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }

    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
    {
        // code for getting type_id
        int typeId = resultSet.getInt(ID_TYPE_ID);

        return new Integer(typeId);
    }

    protected RPMObject createContainer(int typeID) throws RPMException
    {
        RPMObject container = null;
        switch (typeID)
        {
            case 64:
                container = new TimeCodeCategory();
                break;
            case 159:
                container = new TimeCodeGroup();
                break;
            case 7:
                container = new TimeCode();
                break;
            default:
                ExceptionUtil.handleUnsupportedTypeId(this, typeID);
        }
        return container;
    }

    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmContainer, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        AbstractTimeCode timeCode = (AbstractTimeCode) rpmContainer;
        boolean flagDelete = false;

        // REC_STATUS 'D' marks a deleted row. It sets the Deleted flag only on full loads, not on
        // deltas.
        if (rs.getString(ID_REC_STATUS).equals("D"))
        {
            flagDelete = true;
        }

        String name = null;
        name = rs.getString(ID_ELEMENT_NAME);
        // The name is trimmed because the column may be padded. A null name stays null.
        if (name != null)
        {
            name = name.trim();
        }

        // A delta records the type id, description and name as changes. The ID and Deleted flag
        // are set only on a full load.
        if (isDelta)
        {
            timeCode.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
            timeCode.deltaDescription(rs.getString(ID_DESCRIPTION));
            timeCode.deltaName(name);

        }
        else
        {
            timeCode.setID(rs.getString(ID_ELEMENT_ID));
            timeCode.setDeleted(new Boolean(flagDelete));
            timeCode.setDescription(rs.getString(ID_DESCRIPTION));
            timeCode.setName(name);
        }
        return rpmContainer;
    }

    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException
    {
        String parentID = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(index, ID_PARENT_ID, parentID);
        return relatedFields;
    }

    protected RPMObject loadRelatedObjects(RPMObject rpmContainer, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        if (rpmScope != null)
        {
            TimeCodeScope scope = (TimeCodeScope) rpmScope;
            // A TimeCodeGroup never gets a parent loaded, and a TimeCode never gets children
            // loaded, whatever the scope asks for.
            if (scope.getParent() != null && !(rpmContainer instanceof TimeCodeGroup))
            {
                loadParent(rpmContainer, scope, messageContext, relatedFields, index, isDelta);
            }
            if (scope.getChildren() != null && !(rpmContainer instanceof TimeCode))
            {
                GenericTimeCode[] oldChildren = null;
                // Anything that is not a TimeCode and not a TimeCodeCategory is treated as a
                // TimeCodeGroup here.
                if (rpmContainer instanceof TimeCodeCategory)
                {
                    oldChildren = ((TimeCodeCategory) rpmContainer).getChildren();
                }
                else
                {
                    oldChildren = ((TimeCodeGroup) rpmContainer).getChildren();
                }
                loadChildren(rpmContainer, oldChildren, scope.getChildren(), messageContext,
                        isDelta);
            }
        }
        return rpmContainer;
    }

    /**
     * Loads parent AbstractTimeCode
     * 
     * @param rpmContainer
     * @param scope
     * @param messageContext
     */
    private void loadParent(RPMObject rpmContainer, TimeCodeScope scope,
            MessageContext messageContext, FieldValueMap relatedFields, int row, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        // The parent id comes from the related fields captured in decodeRelatedFields for the same
        // row index, so that method must have run for this row before this one.
        String oldParentId = (String) relatedFields.get(row, ID_PARENT_ID);
        RPMObject newParent = null;
        if (isDelta)
        {
            newParent = rpmContainer.getParent();
            RPMObject oldParent = null;
            if (oldParentId != null)
            {
                // A TimeCodeCategory is used only as a key holder for loadByPrimaryKey; the loaded
                // object decides the actual type.
                oldParent = new TimeCodeCategory();
                oldParent.setID(oldParentId);
                // If the delta parent is the same record as the stored parent, it is reloaded as a
                // delta against the parent scope. Otherwise the stored parent is loaded in full
                // with no scope.
                if (newParent != null && newParent.getID() != null
                        && newParent.getID().equals(oldParentId))
                {
                    oldParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
                }
                else
                {
                    oldParent = loadByPrimaryKey(oldParent, null, messageContext, false);
                }
            }
            rpmContainer.deltaParent(oldParent);
        }
        else
        {
            // A row with a null PARENT_ID gets no parent set.
            if (oldParentId != null)
            {
                // newParent is always null on this path, so the parent is always loaded from the
                // stored PARENT_ID with the parent scope.
                if (newParent == null)
                {
                    newParent = new TimeCodeCategory();
                    newParent.setID(oldParentId);
                    newParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
                }
                rpmContainer.setParent(newParent);
            }
        }
    }

    /**
     * Loads GenericTimeCodes using foreign key depending on level scope
     * 
     * @param parent
     * @param oldChildren
     * @param childrenScope
     * @param messageContext
     * @throws ParseException
     * @throws SQLException
     * @throws RPMException
     */
    private void loadChildren(RPMObject parent, GenericTimeCode[] oldChildren,
            TimeCodeScope childrenScope, MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        ArrayList children = null;

        if (childrenScope != null)
        {
            // Children are found by PARENT_ID equal to this parent's id, using the condition built
            // in getForeignKeyCondition for a TimecodeManager.
            Object[] foreignKeyValues = new Object[1];
            foreignKeyValues[0] = parent.getID();
            children = loadByForeignKey(oldChildren, childrenScope, messageContext, this,
                    foreignKeyValues, null, null, isDelta);
        }
        // A category's children are typed as GenericTimeCode. Any other parent, which is a group,
        // is given TimeCodeCategory children, so the list must hold only categories in that case.
        if (parent instanceof TimeCodeCategory)
        {
            GenericTimeCode[] genericTimeCode = (GenericTimeCode[]) ArrayUtil.listToArray(
                    GenericTimeCode.class, children);
            ((TimeCodeCategory) parent).setChildren(genericTimeCode);
        }
        else
        {
            TimeCodeCategory[] timeCodeCategories = (TimeCodeCategory[]) ArrayUtil.listToArray(
                    TimeCodeCategory.class, children);
            ((TimeCodeGroup) parent).setChildren(timeCodeCategories);
        }
    }

    protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmObjectsManager,
            String interObjectsCondition, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        if (rpmObjectsManager instanceof TimecodeManager)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            SqlBuffer where = new SqlBuffer();
            where.append(NAME_PARENT_ID);
            where.append(" =?");
            // Only rows whose TYPE_ID is one of the three types createContainer can build are
            // loaded as children. Any other type would fail in createContainer.
            int[] values = { 64, 159, 7 };

            // loads child timecodes
            where.appendIn(NAME_TYPE_ID, values);
            joinCondition.setCondition(where.toString());
        }
        else if (rpmObjectsManager instanceof TimeCodeAssignmentManager)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            // For TimeCodeAssignmentManager the match is on the time code's own ELEMENT_ID rather
            // than on PARENT_ID.
            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID);
            where.append(" =?");
            joinCondition.setCondition(where.toString());
        }
        else if (rpmObjectsManager instanceof FinancialModuleManager)
        {
            joinCondition = new JoinCondition();
            // For FinancialModuleManager the caller's condition is used as given, with no type or
            // status filter added here.
            joinCondition.setCondition(interObjectsCondition);
            joinCondition.setTableName(getTableName());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectsManager,
                    ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    public void createObject(final RPMObject rpmObject, final MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Groups cannot be created. The insert that follows relies on the handler throwing.
        if (rpmObject instanceof TimeCodeGroup)
        {
            ExceptionUtil.handleNoCreate(this, rpmObject);
        }

        // The new id returned by SP_I_TIMECODE is written back onto the object.
        rpmObject.setID(SP_I_TIMECODE((AbstractTimeCode) rpmObject, messageContext));
    }

    public RPMObject updateObject(final RPMObject rpmObject, final RPMObjectScope rpmScope,
            final MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        // Groups cannot be updated. The cast that follows relies on the handler throwing.
        if (rpmObject instanceof TimeCodeGroup)
        {
            ExceptionUtil.handleNoUpdate(this, rpmObject);
        }
        AbstractTimeCode timeCode = (AbstractTimeCode) rpmObject;
        // just update information if necessary
        if (timeCode.testNameModified() || timeCode.testDescriptionModified()
                || timeCode.testParentModified())
        {
            SP_U_TIMECODE(timeCode, messageContext);
        }
        // do creation if necessary
        if (rpmScope != null && timeCode instanceof TimeCodeCategory)
        {
            saveChildren((TimeCodeCategory) timeCode, (TimeCodeScope) rpmScope, messageContext);
        }
        return rpmObject;
    }

    /**
     * Updates and creates children of the <code>AbstractTimeCode</code>
     * 
     * @param timeCode
     * @param scope
     * @param messageContext
     */
    private void saveChildren(final TimeCodeCategory timeCode, final TimeCodeScope scope,
            final MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        // Children are saved only when both the object and the scope hold children. The result
        // replaces the object's children array.
        if ((timeCode.getChildren() != null) & (scope.getChildren() != null))
        {
            GenericTimeCode[] newChildren = (GenericTimeCode[]) updateChildren(timeCode, timeCode
                    .getChildren(), scope.getChildren(), messageContext,
                    GenericTimeCode.class);
            timeCode.setChildren(newChildren);
        }
    }

    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Groups cannot be deleted.
        if (rpmObject instanceof TimeCodeGroup)
        {
            ExceptionUtil.handleNoDelete(this, rpmObject);
        }
        SP_D_TIMECODE((AbstractTimeCode) rpmObject, messageContext);
    }

    /**
     * Searches for time codes using activity (WBS element) id and scope (criteria) id
     * 
     * @param workElementId
     * @param scopeElementId
     * @param isTimeCode1
     * @return the time codes found
     * @throws RPMException
     * @throws SQLException
     */
    public ArrayList searchTimeCodes(String workElementId, String scopeElementId,
            boolean isTimeCode1, MessageContext messageContext) throws RPMException, SQLException,
            ParseException
    {
        // Results from the WBS element and from the criteria element are appended in that order.
        // The same time code can appear twice if both match.
        ArrayList recordSet = new ArrayList(); 
        if (workElementId != null)
        {
            recordSet.addAll(SP_S_XXX_A_TC("SP_S_WBS_A_TC", workElementId, isTimeCode1,
                    messageContext));
        }
        
        if (scopeElementId != null)
        {
            recordSet.addAll(SP_S_XXX_A_TC("SP_S_CRI_A_TC", scopeElementId, isTimeCode1,
                    messageContext));
        }
        
        return recordSet;
    }

    /** Parameter mapping: ID_ELEMENT_ID - Element id (WBS element or Criteria id) 
      *                    ID_TYPE_ID - 4 for time code 1, 3 for time code 2 
      *                    ID_REC_USER - ID Rec user
      * Output values mapping: TimeCode
      */
    public ArrayList SP_S_XXX_A_TC(String storedProcedure, String elementId, boolean isTimeCode,
            MessageContext messageContext) throws SQLException, RPMException, ParseException
    {
        Object[] arrayWithData = new Object[3];
        arrayWithData[0] = elementId;
        // true = timeCode1, false = timeCode2
        arrayWithData[1] = isTimeCode ? new Integer(4) : new Integer(3);
        // The user id is trimmed here but not in the insert, update and delete calls.
        arrayWithData[2] = getUser(messageContext).getID().trim();

        Connection conn = null;
        ResultSet resultSet = null;
        ArrayList output = new ArrayList();
        try
        {
            conn = Manager.getConnection(messageContext);
            resultSet = Manager.executeStoredProcedure(conn, storedProcedure, arrayWithData, true,
                    messageContext);
            // Stored procedure errors are raised before any row is read.
            Manager.checkForErrorsAndThrowMessage(resultSet, false);
            while (resultSet.next())
            {
                // create TimeCode
                TimeCode timeCode = new TimeCode();
                // These column positions are fixed by the procedure's result set (5 is the id, 6
                // the name, 10 the description) and do not follow the ID_ constants.
                timeCode.setID(resultSet.getString(5));
                // Rows from this search are always marked as not deleted.
                timeCode.setDeleted(Boolean.FALSE);
                timeCode.setDescription(resultSet.getString(10));
                timeCode.setName(resultSet.getString(6));
                // add child to array
                output.add(timeCode);
            }
        }
        finally
        {
            // The result set is closed before the connection is released, and both happen even if
            // the procedure or row reading throws.
            Manager.close(messageContext, resultSet);
            Manager.releaseConnection(messageContext, conn);
        }
        return output;
    }

    /** Parameter mapping: ID_ELEMENT_NAME - TimeCode name 
      *                    ID_PARENT_ID - TimeCode parent id 
      *                    ID_TYPE_ID - TimeCode type 
      *                    ID_REC_USER - ID Rec user 
      * Returns the id of the created time code.
      */
    private String SP_I_TIMECODE(AbstractTimeCode timeCode, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String sp = "SP_I_TIMECODE";
        Object[] arrayWithData = new Object[4];
        arrayWithData[0] = timeCode.getName();
        // take parent's ID
        arrayWithData[1] = timeCode.getParent().getID();
        arrayWithData[2] = timeCode.retrieveTypeID();
        arrayWithData[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, sp, arrayWithData);
    }

    /** Parameter mapping: ID_ELEMENT_ID - TimeCode id
     *                    ID_ELEMENT_NAME - Element name
     *                    ID_DESCRIPTION - Comment
     *                    ID_REC_USER - ID Rec user
      */
    private String SP_U_TIMECODE(AbstractTimeCode timeCode, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String sp = "SP_U_TIMECODE";
        Object[] arrayWithData = new Object[4];
        arrayWithData[0] = timeCode.getID();
        arrayWithData[1] = timeCode.getName();
        arrayWithData[2] = timeCode.getDescription();
        arrayWithData[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, sp, arrayWithData);
    }

    /** Parameter mapping: ID_ELEMENT_ID - TimeCode id
      *                    ID_PARENT_ID - Parent id
      *                    ID_REC_STATUS - Rec status
      *                    ID_REC_USER -  ID Rec user
      */
    private void SP_D_TIMECODE(AbstractTimeCode timeCode, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String sp = "SP_D_TIMECODE";
        Object[] arrayWithData = new Object[4];
        arrayWithData[0] = timeCode.getID();
        // The delete procedure needs the parent id, which is looked up from TMT_TIMECODES rather
        // than taken from the object.
        arrayWithData[1] = ManagerUtil.getParentId(this, timeCode, messageContext, TABLE_NAME);
        // "D" is the same REC_STATUS value that getFilter excludes and decodeRow treats as
        // deleted.
        arrayWithData[2] = "D";
        arrayWithData[3] = getUser(messageContext).getID();
        executeDeleteProcedure(timeCode, messageContext, sp, arrayWithData);
    }
}
