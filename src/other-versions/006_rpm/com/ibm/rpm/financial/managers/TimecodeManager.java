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
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This is a manager class for any <code>TimeCode</code>, <code>TimeCodeCategory</code> and 
 * <code>TimeCodeGroup</code> container. All three belong to the same SQL table; the 
 * TYPE_ID column gives the concrete object type.
 */
public class TimecodeManager extends AbstractRPMObjectManager {
    /**
     * HashMap contains field/property pairs with same meaning.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * HashSet of containers handled by the manager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * ID for level id.
     */
    public static final int ID_LEVEL_ID = 1;

    /**
     * Type for level id.
     */
    public static final int TYPE_LEVEL_ID = Types.INTEGER;

    /**
     * Name of level id.
     */
    public static final String NAME_LEVEL_ID = "TMT_TIMECODES.LEVEL_ID";

    /**
     * ID for type id.
     */
    public static final int ID_TYPE_ID = 2;

    /**
     * Type for type id.
     */
    public static final int TYPE_TYPE_ID = Types.INTEGER;

    /**
     * Name of type id.
     */
    public static final String NAME_TYPE_ID = "TMT_TIMECODES.TYPE_ID";

    /**
     * ID for max rank.
     */
    public static final int ID_MAX_RANK = 3;

    /**
     * Type for max rank.
     */
    public static final int TYPE_MAX_RANK = Types.INTEGER;

    /**
     * Name of max rank.
     */
    public static final String NAME_MAX_RANK = "TMT_TIMECODES.MAX_RANK";

    /**
     * ID for child count.
     */
    public static final int ID_CHILD_COUNT = 4;

    /**
     * Type for child count.
     */
    public static final int TYPE_CHILD_COUNT = Types.INTEGER;

    /**
     * Name of child count.
     */
    public static final String NAME_CHILD_COUNT = "TMT_TIMECODES.CHILD_COUNT";

    /**
     * ID for deleted_count.
     */
    public static final int ID_DELETED_COUNT = 5;

    /**
     * Type for deleted_count.
     */
    public static final int TYPE_DELETED_COUNT = Types.INTEGER;

    /**
     * Name of deleted_count.
     */
    public static final String NAME_DELETED_COUNT = "TMT_TIMECODES.DELETED_COUNT";

    /**
     * ID for element id.
     */
    public static final int ID_ELEMENT_ID = 6;

    /**
     * Type for element id.
     */
    public static final int TYPE_ELEMENT_ID = Types.CHAR;

    /**
     * Name of element id.
     */
    public static final String NAME_ELEMENT_ID = "TMT_TIMECODES.ELEMENT_ID";

    /**
     * Property name of element id.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    /**
     * ID for element name.
     */
    public static final int ID_ELEMENT_NAME = 7;

    /**
     * Type for element name.
     */
    public static final int TYPE_ELEMENT_NAME = Types.CHAR;

    /**
     * Name of element name.
     */
    public static final String NAME_ELEMENT_NAME = "TMT_TIMECODES.ELEMENT_NAME";

    /**
     * Property name of element name.
     */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    /**
     * ID for Parent ID.
     */
    public static final int ID_PARENT_ID = 8;

    /**
     * Type for Parent ID.
     */
    public static final int TYPE_PARENT_ID = Types.CHAR;

    /**
     * NAME for Parent ID.
     */
    public static final String NAME_PARENT_ID = "TMT_TIMECODES.PARENT_ID";

    /**
     * ID for Record User.
     */
    public static final int ID_REC_USER = 9;

    /**
     * Type for Record User.
     */
    public static final int TYPE_REC_USER = Types.CHAR;

    /**
     * NAME for Record User.
     */
    public static final String NAME_REC_USER = "TMT_TIMECODES.REC_USER";

    /**
     * ID for Record Status.
     */
    public static final int ID_REC_STATUS = 10;

    /**
     * Type for Record Status.
     */
    public static final int TYPE_REC_STATUS = Types.CHAR;

    /**
     * NAME for Record Status.
     */
    public static final String NAME_REC_STATUS = "TMT_TIMECODES.REC_STATUS";

    /**
     * ID for Record Date/Time.
     */
    public static final int ID_REC_DATETIME = 11;

    /**
     * Type for Record Date/Time.
     */
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

    /**
     * NAME for Record Date/Time.
     */
    public static final String NAME_REC_DATETIME = "TMT_TIMECODES.REC_DATETIME";

    /**
     * ID for default flag.
     */
    public static final int ID_DEFAULT_FLAG = 12;

    /**
     * Type for default flag.
     */
    public static final int TYPE_DEFAULT_FLAG = Types.CHAR;

    /**
     * Name of default flag.
     */
    public static final String NAME_DEFAULT_FLAG = "TMT_TIMECODES.DEFAULT_FLAG";

    /**
     * ID for rank.
     */
    public static final int ID_RANK = 13;

    /**
     * Type for rank.
     */
    public static final int TYPE_RANK = Types.VARCHAR;

    /**
     * Name of rank.
     */
    public static final String NAME_RANK = "TMT_TIMECODES.RANK";

    /**
     * ID for FS Code.
     */
    public static final int ID_FS_CODE = 14;

    /**
     * Type for FS Code.
     */
    public static final int TYPE_FS_CODE = Types.VARCHAR;

    /**
     * Name of FS Code.
     */
    public static final String NAME_FS_CODE = "TMT_TIMECODES.FS_CODE";

    /**
     * ID for description.
     */
    public static final int ID_DESCRIPTION = 15;

    /**
     * Type for description.
     */
    public static final int TYPE_DESCRIPTION = Types.VARCHAR;

    /**
     * Name of description.
     */
    public static final String NAME_DESCRIPTION = "TMT_TIMECODES.DESCRIPTION";

    /**
     * Property name of description.
     */
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

    /**
     * Table name.
     */
    public static final String TABLE_NAME = "TMT_TIMECODES";

    /**
     * Names of all fields.
     */
    private static final String[] FIELD_NAMES;

    /**
     * All field names for using in select.
     */
    private static final String ALL_FIELDS;

    static Class class$com$ibm$rpm$financial$containers$TimeCode;

    static Class class$com$ibm$rpm$financial$containers$TimeCodeCategory;

    static Class class$com$ibm$rpm$financial$containers$TimeCodeGroup;

    static Class class$com$ibm$rpm$financial$managers$TimecodeManager;

    static Class class$com$ibm$rpm$financial$containers$GenericTimeCode;

    static {
        // All three container classes share this one manager and table. Each class name is
        // registered with the factory below so that any of them resolves to TimecodeManager.
        CONTAINERS.add((class$com$ibm$rpm$financial$containers$TimeCode == null ? (class$com$ibm$rpm$financial$containers$TimeCode = classForName("com.ibm.rpm.financial.containers.TimeCode")) : class$com$ibm$rpm$financial$containers$TimeCode).getName());
        CONTAINERS.add((class$com$ibm$rpm$financial$containers$TimeCodeCategory == null ? (class$com$ibm$rpm$financial$containers$TimeCodeCategory = classForName("com.ibm.rpm.financial.containers.TimeCodeCategory")) : class$com$ibm$rpm$financial$containers$TimeCodeCategory).getName());
        CONTAINERS.add((class$com$ibm$rpm$financial$containers$TimeCodeGroup == null ? (class$com$ibm$rpm$financial$containers$TimeCodeGroup = classForName("com.ibm.rpm.financial.containers.TimeCodeGroup")) : class$com$ibm$rpm$financial$containers$TimeCodeGroup).getName());
        
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], (class$com$ibm$rpm$financial$managers$TimecodeManager == null ? (class$com$ibm$rpm$financial$managers$TimecodeManager = classForName("com.ibm.rpm.financial.managers.TimecodeManager")) : class$com$ibm$rpm$financial$managers$TimecodeManager));
        }

        // Only these three properties map directly to columns. They are the ID, the name and the
        // description.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);

        StringBuffer fieldcat;
        // The order of this array defines column positions in ALL_FIELDS. The ID_* constants, from
        // 1 to 15, are read by position in the result set, so reordering either one breaks
        // decodeRow.
        FIELD_NAMES = new String[] { NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT,
                NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME,
                NAME_DEFAULT_FLAG, NAME_RANK, NAME_FS_CODE, NAME_DESCRIPTION };
        // This produces a comma-separated select list with no trailing comma, for example
        // "TMT_TIMECODES.LEVEL_ID,TMT_TIMECODES.TYPE_ID,...".
        fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }


    /**
     * Method getTableName.
     * @return the table name
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }


    /**
     * Method getFieldsNames.
     * @return the fields names
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getFieldsNames()
     */
    @Override
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }


    /**
     * Method getAllFields.
     * @return the all values in fields
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
     */
    @Override
    protected String getAllFields() {
        return ALL_FIELDS;
    }


    /**
     * Method getPrimaryKey.
     * @return the primary key
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPrimaryKey()
     */
    @Override
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }


    /**
     * Method getPropertiesMap.
     * @return the pairs field/property with same meening
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
     */
    @Override
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }


    /**
     * Method getFilter.
     * @return a string with sql where condition without where word
     * @see com.ibm.rpm.framework.RPMObjectManager#getFilter()
     */
    public String getFilter() {
        // Rows with REC_STATUS 'D' are hidden from every query that applies this filter.
        return NAME_REC_STATUS + "!='D'";
    }


    /**
     * Method getJoinCondition.
     * @param container the manager of container
     * @param extraWhere extra where condition
     * @param containerAcronym an acronym used for this container.
     * @param containerName the name of container
     * @param contextName the name of context
     * @return a valid sql join condition
     * @throws RPMException in case of error
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getJoinCondition(
     *  com.ibm.rpm.framework.RPMObjectManager, java.lang.String, int,
     *  java.lang.String, java.lang.String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager container, String extraWhere, int containerAcronym,
            String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        int type = 0;

        // The container name is compared case-insensitively with the short class name, to pick the
        // TYPE_ID filter that limits rows to one concrete type. Any other name leaves the type at
        // 0, so no type filter is added and all three types match.
        if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(class$com$ibm$rpm$financial$containers$TimeCodeCategory == null ? (class$com$ibm$rpm$financial$containers$TimeCodeCategory = classForName("com.ibm.rpm.financial.containers.TimeCodeCategory")) : class$com$ibm$rpm$financial$containers$TimeCodeCategory))) {
            // These TYPE_ID values must stay the same as those in createContainer and
            // getForeignKeyCondition. Otherwise a row could be filtered one way and built as a
            // different container.
            type = 64;
        } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(class$com$ibm$rpm$financial$containers$TimeCodeGroup == null ? (class$com$ibm$rpm$financial$containers$TimeCodeGroup = classForName("com.ibm.rpm.financial.containers.TimeCodeGroup")) : class$com$ibm$rpm$financial$containers$TimeCodeGroup))) {
            type = 159;
        } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(class$com$ibm$rpm$financial$containers$TimeCode == null ? (class$com$ibm$rpm$financial$containers$TimeCode = classForName("com.ibm.rpm.financial.containers.TimeCode")) : class$com$ibm$rpm$financial$containers$TimeCode))) {
            type = 7;
        }

        // Only a standalone query, with no joining container, is supported. Any join from another
        // manager is reported as unsupported.
        if (container == null) {
            joinCondition = new JoinCondition(getTableName());
            if (type != 0) {
                joinCondition.appendEqual(NAME_TYPE_ID, type);
            }
            // Rows marked deleted are always excluded, in addition to any caller-supplied
            // condition.
            joinCondition.appendCondition(getFilter());
            joinCondition.appendCondition(extraWhere);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, container, ExceptionUtil.JOIN);
        }
        
        return joinCondition;
    }


    /**
     * Method getSubTableJoinCondition.
     * @param container manager of container
     * @param extraWhere extra where condition
     * @param containerAcronym an int label used for this container
     * @param containerName a label used for container
     * @param contextName a label used for table
     * @return a valid sql where condition without "where" word
     * @throws RPMException in case if table name or join conditon are not valid
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(
     *  com.ibm.rpm.framework.RPMObjectManager, java.lang.String, int, java.lang.String, java.lang.String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager container, String extraWhere, int containerAcronym,
            String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // Sub-table joins are not supported for any container, so the null below is only returned
        // if the handler does not throw.
        ExceptionUtil.handleUnsupportedJoinCondition(this, container, ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;
    }


    /**
     * Method getContainerType.
     * @param rs the object containing data in this view
     * @return the concrete type for the new object
     * @throws RPMException in case of error
     * @throws SQLException in case of error
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet rs) throws RPMException, SQLException {
        // The index refers to the position in FIELD_NAMES: ID_TYPE_ID is 2 and TYPE_ID is the
        // second column in ALL_FIELDS. The column IDs and that array must stay in the same order.
        int type_id = rs.getInt(ID_TYPE_ID);

        return new Integer(type_id);
    }


    /**
     * Method createContainer.
     * @param type the object type
     * @return a valid RPMObject with this type
     * @throws RPMException in case of error
     * @see com.ibm.rpm.framework.RPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int type) throws RPMException {
        RPMObject rpmObject = null;

        // The type comes from getContainerType, which reads TYPE_ID. An unknown type is passed to
        // the unsupported-type handler and yields null if that handler returns.
        switch (type) {
        case 64:
            rpmObject = new TimeCodeCategory();

            break;
        case 159:
            rpmObject = new TimeCodeGroup();

            break;
        case 7:
            rpmObject = new TimeCode();

            break;
        default:
            ExceptionUtil.handleUnsupportedTypeId(this, type);

            break;
        }

        return rpmObject;
    }


    /**
     * Method decodeRow.
     * @param rs the object containing data in this view
     * @param rpmObject the object to decode data into.
     * @param delta true for delta objects, false for normal objects.
     * @return the modified rpmObject
     * @throws RPMException in case of error
     * @throws SQLException in case of error
     * @throws ParseException in case of error
     * @see com.ibm.rpm.framework.RPMObjectManager#decodeRow(
     *  java.sql.ResultSet, com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean delta) throws RPMException, SQLException,
            ParseException {
        AbstractTimeCode timeCode = (AbstractTimeCode) rpmObject;

        boolean deleted = false;
        // REC_STATUS 'D' marks a deleted row, matching the filter in getFilter.
        String status = rs.getString(ID_REC_STATUS);
        if (status.equals("D")) {
            deleted = true;
        }
        // The element name is trimmed because it is read from a CHAR column, which can carry
        // trailing padding.
        String name = rs.getString(ID_ELEMENT_NAME);
        if (name != null) {
            name = name.trim();
        }
        
        // A delta load records only the type, description and name as previous values. The ID and
        // deleted flag are set only on a normal load.
        if (delta) {
            timeCode.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
            timeCode.deltaDescription(rs.getString(ID_DESCRIPTION));
            timeCode.deltaName(name);
        } else {
            timeCode.setID(rs.getString(ID_ELEMENT_ID));
            timeCode.setDeleted(new Boolean(deleted));

            timeCode.setDescription(rs.getString(ID_DESCRIPTION));
            timeCode.setName(name);
        }

        return rpmObject;
    }


    /**
     * Method decodeRelatedFields. Used in deltas.
     * @param rs the object containing data in this view
     * @param fields information about related containers.
     * @param deep level of deep.
     * @return the modified information about related containers
     * @throws RPMException in case of error
     * @throws SQLException in case of error
     * @see com.ibm.rpm.framework.RPMObjectManager#decodeRelatedFields(
     *  java.sql.ResultSet, com.ibm.rpm.framework.util.FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet rs, FieldValueMap fields, int deep) throws RPMException,
            SQLException {
        // The parent ID is stored per depth so that loadParent, called later for the same depth,
        // can read it back.
        String parentID = rs.getString(ID_PARENT_ID);
        fields.put(deep, ID_PARENT_ID, parentID);

        return fields;
    }


    /**
     * Method loadRelatedObjects.
     * @param container the object hosting the loaded object
     * @param scope scope of related object
     * @param messageContext context of message
     * @param fields related fields
     * @param deep the level of deep
     * @param delta load current or delta
     * @return the loaded inplace object with related fields
     * @throws RPMException in case of error
     * @throws SQLException in case of error
     * @throws ParseException in case of error
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects
     *  (com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope,
     *  com.ibm.rpm.framework.MessageContext, com.ibm.rpm.framework.util.FieldValueMap, int, boolean)
     */
    protected RPMObject loadRelatedObjects(RPMObject container, RPMObjectScope scope, MessageContext messageContext,
            FieldValueMap fields, int deep, boolean delta) throws RPMException, SQLException, ParseException {
        if (scope != null) {
            TimeCodeScope contractScope = (TimeCodeScope) scope;
            // A TimeCodeGroup never gets a parent loaded, even when the scope asks for one. Every
            // other container type gets its parent resolved from the PARENT_ID that
            // decodeRelatedFields stored at this depth.
            if ((null != contractScope.getParent()) && !(container instanceof TimeCodeGroup)) {
                loadParent(container, contractScope, messageContext, fields, deep, delta);
            }

            // A TimeCode never gets children loaded. Only a TimeCodeCategory or a TimeCodeGroup
            // reaches the cast below, so the else branch can assume a group.
            if ((null != contractScope.getChildren()) && !(container instanceof TimeCode)) {
                GenericTimeCode[] _children = null;

                if (container instanceof TimeCodeCategory) {
                    _children = ((TimeCodeCategory) container).getChildren();
                } else {
                    _children = ((TimeCodeGroup) container).getChildren();
                }

                loadChildren(container, _children, contractScope.getChildren(), messageContext, delta);
            }
        }

        return container;
    }


    /**
     * Method loadParent.
     * @param category the time code whose parent is loaded
     * @param scope scope with parent information
     * @param messageContext message context
     * @param fields related fields
     * @param deep the level of deep
     * @param isDelta load current or delta
     * @throws RPMException in case of errors
     * @throws SQLException in case of errors
     * @throws ParseException in case of errors
     */
    private void loadParent(RPMObject category, TimeCodeScope scope, MessageContext messageContext,
        FieldValueMap fields, int deep, boolean isDelta) 
        throws RPMException, SQLException, ParseException {
        // This value was put by decodeRelatedFields under the same depth. It is null when the row
        // has no parent, and then no parent object is set or loaded.
        String parentID = (String) fields.get(deep, ID_PARENT_ID);
        RPMObject parent = null;
        
        if (isDelta) {
            parent = category.getParent();
  
            RPMObject oldParent = null;
            // In delta mode the previous parent is rebuilt from the stored PARENT_ID. If it
            // matches the current parent's ID, it is reloaded through the current parent object
            // with the parent scope. Otherwise only a bare TimeCodeCategory with that ID is
            // loaded, with no scope. A null PARENT_ID gives a null delta parent.
            if (parentID != null) {
                oldParent = new TimeCodeCategory(); 
                oldParent.setID(parentID);
                if ((parent != null) && (parent.getID() != null) && (parent.getID().equals(parentID))) {
                    oldParent = (RPMObject) loadByPrimaryKey(parent, scope.getParent(), messageContext, true);
                } else {
                    oldParent = (RPMObject) loadByPrimaryKey(oldParent, null, messageContext, false);
                }
            }
            
            category.deltaParent(oldParent);
        } else {
            if (parentID != null) {
                // The cache is checked first, so a parent shared by many children is loaded only
                // once per message context. On a miss, it is loaded as a TimeCodeCategory using
                // the parent scope.
                parent = (RPMObject) messageContext.getContainerInCache(this, parentID);
                if (null == parent) {
                    parent = new TimeCodeCategory();
                    parent.setID(parentID);
                    parent = loadByPrimaryKey(parent, scope.getParent(), messageContext, false);
                }
                category.setParent(parent);
            }                             
        }                                                
    }


    /**
     * Method loadChildren.
     * @param category the container affected
     * @param oldChildren old children of containers
     * @param scope the scope with children information
     * @param messageContext the context of message
     * @param delta load current or delta
     * @throws RPMException in case of errors
     * @throws SQLException in case of errors
     * @throws ParseException in case of errors
     */
    private void loadChildren(RPMObject category, GenericTimeCode[] oldChildren, TimeCodeScope scope,
            MessageContext messageContext, boolean delta) throws RPMException, SQLException, ParseException {
        // Children are found by foreign key. The single specification value binds to the
        // "PARENT_ID =?" placeholder built in getForeignKeyCondition for a TimecodeManager
        // container.
        Object[] specification = { category.getID() };
        ArrayList list = null;
        
        if (null != scope) {
            list = loadByForeignKey(oldChildren, scope, messageContext, this, specification, null, null, delta);
        }

        GenericTimeCode[] children = null;
        // An empty or absent result leaves children null rather than a zero-length array, so
        // callers see null for "no children".
        if (null != list) {
            int count = list.size();
            if (count > 0) {
                children = new GenericTimeCode[count];
                list.toArray(children);
            }
        }

        // A category keeps children of any time code type. A group's children are cast one by one
        // to TimeCodeCategory, so a group child of any other type throws ClassCastException here.
        if (category instanceof TimeCodeCategory) {
            ((TimeCodeCategory) category).setChildren(children);
        } else {
            TimeCodeCategory[] bChildren = null;
            if (children != null) {
                bChildren = new TimeCodeCategory[children.length];
                for (int i = 0; i < children.length; i++) {
                    bChildren[i] = (TimeCodeCategory) children[i];
                }
            }
            ((TimeCodeGroup) category).setChildren(bChildren);
        }
    }


    /**
     * Method getForeignKeyCondition.
     * @param container parent container of timecode
     * @param extraWhere extra where condition
     * @param contextName a label used by container
     * @return skeleton of join condition
     * @see com.ibm.rpm.framework.RPMObjectManager#getForeignKeyCondition(
     *  com.ibm.rpm.framework.RPMObjectManager, java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager container, String extraWhere,
            String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // The condition used depends on the kind of manager asking. Time code parents match on
        // PARENT_ID, time code assignments match on ELEMENT_ID, and the financial module passes
        // its own extra where clause through unchanged. Any other manager is reported as an
        // unsupported join.
        if (container instanceof TimecodeManager) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            
            SqlBuffer sb = new SqlBuffer();
            sb.append(NAME_PARENT_ID);
            sb.append(" =?");
            
            // category, group and time code type ids
            int[] typeIDs = { 64, 159, 7 };
            // The type filter matches the three IDs that createContainer can build. A row with any
            // other TYPE_ID is never loaded as a child, so createContainer never has to reject one
            // here.
            sb.appendIn(NAME_TYPE_ID, typeIDs);
            
            joinCondition.setCondition(sb.toString());            
        } else if (container instanceof TimeCodeAssignmentManager) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());

            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append(NAME_ELEMENT_ID);
            sqlBuffer.append(" =?");

            joinCondition.setCondition(sqlBuffer.toString());
        } else if (container instanceof FinancialModuleManager) {
            joinCondition = new JoinCondition();
            joinCondition.setCondition(extraWhere);
            joinCondition.setTableName(getTableName());

        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, container, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }
    

    /**
     * Method createObject.
     * @param rpmObject the object to create using SP_I_TIMECODE().
     * @param messageContext the current context.
     * @throws RPMException in case of errors
     * @throws SQLException in case of errors
     * @throws ParseException in case of errors
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException,
            ParseException {
        // Groups cannot be created. Only TimeCode and TimeCodeCategory reach the stored procedure
        // if the handler does not throw.
        if (rpmObject instanceof TimeCodeGroup) {
            ExceptionUtil.handleNoCreate(this, rpmObject);
        }
        
        // The ID returned by the procedure becomes the object's ID, so the object can be used as a
        // parent or reloaded right after creation.
        rpmObject.setID(SP_I_TIMECODE((AbstractTimeCode) rpmObject, messageContext));
    }


    /**
     * Method updateObject.
     * @param rpmObject the object to be updated using SP_U_TIMECODE() and saveChildren().
     * @param scope scope of current objec
     * @param messageContext the current context.
     * @throws RPMException in case of errors
     * @throws SQLException in case of errors
     * @throws ParseException in case of errors
    */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope scope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException {
        // Groups cannot be updated through this manager.
        if (rpmObject instanceof TimeCodeGroup) {
            ExceptionUtil.handleNoUpdate(this, rpmObject);
        }

        AbstractTimeCode abstractTimeCode = (AbstractTimeCode) rpmObject;
        // The update procedure runs only when the name, description or parent changed. Its
        // arguments, however, carry only the ID, name and description.
        if (abstractTimeCode.testNameModified() || abstractTimeCode.testDescriptionModified() 
            || abstractTimeCode.testParentModified()) {
            SP_U_TIMECODE(abstractTimeCode, messageContext);
        }

        // Children are saved only for a TimeCodeCategory, and only when a scope is given.
        if ((scope != null) && (abstractTimeCode instanceof TimeCodeCategory)) {
            saveChildren((TimeCodeCategory) abstractTimeCode, (TimeCodeScope) scope, messageContext);
        }

        return rpmObject;
    }


    /**
     * Method saveChildren. Only when the manager can manage 
     * different object types this method is useful.
     * @param category container of any type who can have children, 
     *  respective TimeCodecategory or TimeCodeGroup
     * @param timeCodeScope scope with children information
     * @param messageContext context of message
     * @throws RPMException in case of errors
     * @throws SQLException in case of errors
     * @throws ParseException in case of errors
     */
    private void saveChildren(TimeCodeCategory category, TimeCodeScope timeCodeScope, 
        MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // Children are written back only when both the object and the scope carry children. A null
        // list on either side leaves the stored children untouched.
        boolean isChildrenModified = category.getChildren() != null 
            & timeCodeScope.getChildren() != null;
        if (isChildrenModified) {
            GenericTimeCode[] entityChildren = category.getChildren();
            entityChildren = (GenericTimeCode[]) updateChildren(category, entityChildren, 
                timeCodeScope.getChildren(), messageContext, 
                (class$com$ibm$rpm$financial$containers$GenericTimeCode == null ? 
                    (class$com$ibm$rpm$financial$containers$GenericTimeCode = 
                    classForName("com.ibm.rpm.financial.containers.GenericTimeCode"))
                    : class$com$ibm$rpm$financial$containers$GenericTimeCode));

            category.setChildren(entityChildren);
        }
    }


    /**
     * Method doDelete. Only TimeCode and TimeCodeCategory are allowed to be deleted. 
     * @param rpmObject the object to be deleted using SP_D_TIMECODE(). 
     * @param messageContext the context of message calling SP_D_TIMECODE().
     * @throws RPMException in case of errors
     * @throws SQLException in case of errors
     * @throws ParseException in case of errors
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException,
            ParseException {
        // Groups cannot be deleted. Only TimeCode and TimeCodeCategory go to the delete procedure.
        if (rpmObject instanceof TimeCodeGroup) {
            ExceptionUtil.handleNoDelete(this, rpmObject);
        }

        SP_D_TIMECODE((AbstractTimeCode) rpmObject, messageContext);
    }


    /**
     * A wrapper for Create TimeCode operation.
     * @param timeCode the timecode to be created
     * @param messageContext the current context
     * @return the id of the created timeCode
     * @throws SQLException in case of errors.
     * @throws RPMException in case of errors.
     */
    private String SP_I_TIMECODE(AbstractTimeCode timeCode, MessageContext messageContext) throws SQLException,
            RPMException {

        String spName = "SP_I_TIMECODE";
        // element_name, parent_id, type_id, user
        Object[] args = new Object[4];
        args[0] = timeCode.getName();
        // The time code must already have a parent with an ID, because that ID is passed as an
        // argument and there is no null check.
        args[1] = timeCode.getParent().getID();
        // The argument order must match the procedure signature: element_name, parent_id, type_id,
        // user.
        args[2] = timeCode.retrieveTypeID();
        args[3] = getUser(messageContext).getID();

        return this.executeProcedure(messageContext, spName, args);

    }


    /**
     * A wrapper for Update TimeCode operation.
     * @param timeCode the timecode to be updated
     * @param messageContext the current context
     * @return id of the updated TimeCode
     * @throws SQLException in case of errors.
     * @throws RPMException in case of errors.
     */
    private String SP_U_TIMECODE(AbstractTimeCode timeCode, MessageContext messageContext) throws SQLException,
            RPMException {

        String spName = "SP_U_TIMECODE";

        // element_id, element_name, description, user
        Object[] args = new Object[4];
        args[0] = timeCode.getID();
        args[1] = timeCode.getName();
        args[2] = timeCode.getDescription();
        args[3] = getUser(messageContext).getID();

        return this.executeProcedure(messageContext, spName, args);
    }


    /**
     * A wrapper for Delete TimeCode operation.
     * @param timeCode the timecode to be deleted
     * @param messageContext the current context
     * @throws SQLException in case of errors.
     * @throws RPMException in case of errors.
     */
    private void SP_D_TIMECODE(AbstractTimeCode timeCode, MessageContext messageContext) throws SQLException,
            RPMException {

        String spName = "SP_D_TIMECODE";

        // element_id, parent_id, update mode, user
        Object[] args = new Object[4];
        args[0] = timeCode.getID();
        // The parent ID is looked up through ManagerUtil against this table, not read from the
        // object, so it reflects the stored parent.
        args[1] = ManagerUtil.getParentId(this, timeCode, messageContext, TABLE_NAME);
        // "D" is the update mode passed to the delete procedure. It is the same status value that
        // getFilter excludes.
        args[2] = "D";
        args[3] = getUser(messageContext).getID();

        executeDeleteProcedure(timeCode, messageContext, spName, args);
    }

    /**
     * This resolves a class by name. A missing class becomes NoClassDefFoundError, with the
     * ClassNotFoundException kept as its cause.
     */
    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
        }
    }
}
