package com.ibm.rpm.customfield.managers;

import com.ibm.rpm.customfield.containers.CustomPortlet;
import com.ibm.rpm.customfield.containers.CustomPortletCategory;
import com.ibm.rpm.customfield.containers.GenericCustomPortlet;
import com.ibm.rpm.customfield.scope.CustomPortletScope;
import com.ibm.rpm.customfield.types.CustomPortletCategoryGroupType;
import com.ibm.rpm.customfield.types.GroupTypeToDBMap;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <code><B>CustomPortletManager</B></code> presents manager for the class
 * <code>CustomPortlet</code>.
 */
public class CustomPortletManager extends AbstractRPMObjectManager {

    /** Map of object property names to database fields. */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /** Maps runtime type ids to the according container classes. */
    private static ContainerMap containerMap = new ContainerMap(
            CustomPortletManager.class);

    /** Map containing the mappings of the group type and the group id. */
    private static Map GROUP_TYPE_TO_GROUP_ID_MAP;

    /** Field Rank. */
    public static final int ID_RANK = 1;
    /** Database type of the field Rank. */
    public static final int TYPE_RANK = java.sql.Types.VARCHAR;
    /** Database name of the field Rank. */
    public static final String NAME_RANK = "TMT_CUSTOM_PORTLETS.RANK";
    /** Field Parent ID. */
    public static final int ID_PARENT_ID = 2;
    /** Database type of the field Parent ID. */
    public static final int TYPE_PARENT_ID = java.sql.Types.CHAR;
    /** Database name of the field Parent ID. */
    public static final String NAME_PARENT_ID = "TMT_CUSTOM_PORTLETS.PARENT_ID";
    /** Field Element ID. */
    public static final int ID_ELEMENT_ID = 3;
    /** Database type of the field Element ID. */
    public static final int TYPE_ELEMENT_ID = java.sql.Types.CHAR;
    /** Database name of the field Element ID. */
    public static final String NAME_ELEMENT_ID = "TMT_CUSTOM_PORTLETS.ELEMENT_ID";
    /** Property name of the field Element ID. */
    public static final String PROPERTY_ELEMENT_ID = "ID";
    /** Field Type ID. */
    public static final int ID_TYPE_ID = 4;
    /** Database type of the field Type ID. */
    public static final int TYPE_TYPE_ID = java.sql.Types.INTEGER;
    /** Database name of the field Type ID. */
    public static final String NAME_TYPE_ID = "TMT_CUSTOM_PORTLETS.TYPE_ID";
    /** Field Level ID. */
    public static final int ID_LEVEL_ID = 5;
    /** Database type of the field Level ID. */
    public static final int TYPE_LEVEL_ID = java.sql.Types.INTEGER;
    /** Database name of the field Level ID. */
    public static final String NAME_LEVEL_ID = "TMT_CUSTOM_PORTLETS.LEVEL_ID";
    /** Field Max Rank. */
    public static final int ID_MAX_RANK = 6;
    /** Database type of the field Max Rank. */
    public static final int TYPE_MAX_RANK = java.sql.Types.INTEGER;
    /** Database name of the field Max Rank. */
    public static final String NAME_MAX_RANK = "TMT_CUSTOM_PORTLETS.MAX_RANK";
    /** Field Child Count. */
    public static final int ID_CHILD_COUNT = 7;
    /** Database type of the field Child Count. */
    public static final int TYPE_CHILD_COUNT = java.sql.Types.INTEGER;
    /** Database name of the field Child Count. */
    public static final String NAME_CHILD_COUNT = "TMT_CUSTOM_PORTLETS.CHILD_COUNT";
    /** Field Deleted Count. */
    public static final int ID_DELETED_COUNT = 8;
    /** Database type of the field Deleted Count. */
    public static final int TYPE_DELETED_COUNT = java.sql.Types.INTEGER;
    /** Database name of the field Deleted Count. */
    public static final String NAME_DELETED_COUNT = "TMT_CUSTOM_PORTLETS.DELETED_COUNT";
    /** Field Element Name. */
    public static final int ID_ELEMENT_NAME = 9;
    /** Database type of the field Element Name. */
    public static final int TYPE_ELEMENT_NAME = java.sql.Types.VARCHAR;
    /** Database name of the field Element Name. */
    public static final String NAME_ELEMENT_NAME = "TMT_CUSTOM_PORTLETS.ELEMENT_NAME";
    /** Property name of the field Element Name. */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    /** Field Record Status. */
    public static final int ID_REC_STATUS = 10;
    /** Database type of the field Record Status. */
    public static final int TYPE_REC_STATUS = java.sql.Types.CHAR;
    /** Database name of the field Record Status. */
    public static final String NAME_REC_STATUS = "TMT_CUSTOM_PORTLETS.REC_STATUS";
    /** Field Record User. */
    public static final int ID_REC_USER = 11;
    /** Database type of the field Record User. */
    public static final int TYPE_REC_USER = java.sql.Types.CHAR;
    /** Database name of the field Record User. */
    public static final String NAME_REC_USER = "TMT_CUSTOM_PORTLETS.REC_USER";
    /** Field Group Type. */
    public static final int ID_GROUP_TYPE = 12;
    /** Database type of the field Group Type. */
    public static final int TYPE_GROUP_TYPE = java.sql.Types.INTEGER;
    /** Database name of the field Group Type. */
    public static final String NAME_GROUP_TYPE = "TMT_CUSTOM_PORTLETS.GROUP_TYPE";
    /** Property name of the field Group Type. */
    public static final String PROPERTY_GROUP_TYPE = "GROUPTYPE";
    /** Database Table name. */
    public static final String TABLE_NAME = "TMT_CUSTOM_PORTLETS";

    /** Ordered array containing database names of all fields. */
    private static final String[] FIELD_NAMES = {
        NAME_RANK,
        NAME_PARENT_ID,
        NAME_ELEMENT_ID,
        NAME_TYPE_ID,
        NAME_LEVEL_ID,
        NAME_MAX_RANK,
        NAME_CHILD_COUNT,
        NAME_DELETED_COUNT,
        NAME_ELEMENT_NAME,
        NAME_REC_STATUS,
        NAME_REC_USER,
        NAME_GROUP_TYPE
    };

    /** Comma-separated list of all field names. */
    private static final String ALL_FIELDS;

    static {
        // FIELD_NAMES has to be assigned before this block runs; it is declared above it, so
        // static initialization fills it first.
        final StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; ++i) {
            // The order must match the ID_ constants, because createContainer, decodeRow and
            // decodeRelatedFields read columns by position. For example, ID_TYPE_ID is 4 and picks
            // NAME_TYPE_ID, the fourth entry.
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Get the id of the group, depending on the groupType
     *
     * @param customPortletCategory the category for which the groupId should be retrieved
     * @return the desired group id
     */
    private String getGroupId(final CustomPortletCategory customPortletCategory) {
        // Only the eight keys loaded in the static block resolve; any other group type value gives
        // null, and a category with no group type throws a NullPointerException here.
        return (String) GROUP_TYPE_TO_GROUP_ID_MAP.get(customPortletCategory.getGroupType().getValue());

    }

    static {
        // Registers the three container classes with containerMap so that createContainer can
        // build one from a row's TYPE_ID.
        containerMap.add(GenericCustomPortlet.class);
        containerMap.add(CustomPortletCategory.class);
        containerMap.add(CustomPortlet.class);
        // Each category group type maps to a fixed parent id, which becomes the parent passed to
        // SP_I_CUSTOM_PORTLET when a category is created.
        GROUP_TYPE_TO_GROUP_ID_MAP = new HashMap();
        GROUP_TYPE_TO_GROUP_ID_MAP.put("AssetGroup", "SC_ASSET_CUSTOM_FIELD___________");
        GROUP_TYPE_TO_GROUP_ID_MAP.put("ClientGroup", "SC_CLIENT_CUSTOM_FIELD__________");
        GROUP_TYPE_TO_GROUP_ID_MAP.put("DocumentGroup", "SC_DOCUMENT_CUSTOM_FIELD________");
        GROUP_TYPE_TO_GROUP_ID_MAP.put("ResourceGroup", "SC_RESOURCE_CUSTOM_FIELD________");
        GROUP_TYPE_TO_GROUP_ID_MAP.put("ScopeGroup", "SC_SCOPE_CUSTOM_FIELD___________");
        GROUP_TYPE_TO_GROUP_ID_MAP.put("ProjectGroup", "SC_PROJECT_CUSTOM_PORTLET_______");
        GROUP_TYPE_TO_GROUP_ID_MAP.put("DeliverableGroup", "SC_DEL_CUSTOM_FIELD_FOLDER______");
        GROUP_TYPE_TO_GROUP_ID_MAP.put("TaskGroup", "SC_TASK_CUSTOM_FIELD____________");
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        // GROUP_TYPE is an integer column, so it is cast to CHAR of length 2 before it can be
        // compared with the string values that property filters supply.
        FIELDPROPERTYMAP.put(PROPERTY_GROUP_TYPE, SqlUtil.castAsChar(NAME_GROUP_TYPE, 2));
    }

    /**
     * @see AbstractRPMObjectManager#getTableName()
     */
    public String getTableName() {
        return TABLE_NAME;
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
     * @see AbstractRPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }

    /**
     * @see AbstractRPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * @see AbstractRPMObjectManager#getFilter()
     */
    public String getFilter() {
        // Every query this manager builds starts from this filter, which skips rows that have no
        // element id.
        return NAME_ELEMENT_ID + " IS NOT NULL";
    }

    /**
     * @see AbstractRPMObjectManager#getForeignKey(RPMObject)
     */
    public String getForeignKey(RPMObject rpmParent) {
        String foreignKey = null;
        // Both categories and portlets hold their children through PARENT_ID; any other parent
        // type gets null, meaning no foreign key.
        if (rpmParent instanceof CustomPortletCategory
                || rpmParent instanceof CustomPortlet) {
            foreignKey = NAME_PARENT_ID;
        }
        return foreignKey;
    }

    /**
     * Builds the filter selecting the rows of the given container class.
     */
    private SqlBuffer getContainerFilter(final Class type)
            throws RPMException {
        SqlBuffer filter = new SqlBuffer(getFilter());

        if (GenericCustomPortlet.class.equals(type)) {
            // Generic portlets are matched by level rather than by type id, so rows of both
            // concrete types that have LEVEL_ID above 0 are included.
            filter.appendCondition(NAME_LEVEL_ID + ">0");
        } else if (CustomPortlet.class.equals(type)) {
            // type id of custom portlets
            filter.appendEqual(NAME_TYPE_ID, 343);
        } else if (CustomPortletCategory.class.equals(type)) {
            // type id of custom portlet categories
            filter.appendEqual(NAME_TYPE_ID, 64);
        }
        return filter;
    }

    /**
     * Returns the container filter for the type of the given container as SQL.
     */
    private String getFinalCondition(final XPathContainer container)
            throws RPMException {
        Class contextClass = container.getType();
        SqlBuffer finalCondition = getContainerFilter(contextClass);
        return finalCondition.toString();
    }

    /**
     * @see AbstractRPMObjectManager#getJoinCondition(RPMObjectManager,
     *         XPathContainer, String)
     */
    public JoinCondition getJoinCondition(RPMObjectManager parentManager,
            XPathContainer context, String property) throws RPMException {

        String finalCondition = getFinalCondition(context);
        JoinCondition condition = new JoinCondition();

        // With no parent manager, this table is the root of the query. Under another portlet
        // manager, the rows are reached through their PARENT_ID.
        if (parentManager == null) {
            condition.setTableName(getTableName());
            condition.appendCondition(finalCondition);
        } else if (parentManager instanceof CustomPortletManager) {
            condition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID,
                    TABLE_NAME, finalCondition);
        } else {
            // Any other parent manager is passed to ExceptionUtil; if that call returns, the
            // method returns the empty condition.
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager,
                    ExceptionUtil.JOIN);
        }
        return condition;
    }

    /**
     * @see AbstractRPMObjectManager#getSubTableJoinCondition(RPMObjectManager,
     *         XPathContainer, String)
     */
    public JoinCondition
            getSubTableJoinCondition(RPMObjectManager parentManager,
                    XPathContainer container, String property)
                    throws RPMException {
        JoinCondition condition = null;
        String finalCondition = getFinalCondition(container);
        // This is the reverse of getJoinCondition: the parent rows are chosen where their
        // ELEMENT_ID appears as a child's PARENT_ID.
        if (parentManager instanceof CustomPortletManager) {
            condition = JoinCondition.createSubSelect(NAME_ELEMENT_ID,
                    NAME_PARENT_ID, TABLE_NAME, finalCondition);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
        return condition;
    }

    /**
     * @see AbstractRPMObjectManager#createContainer(ResultSet, MessageContext)
     */
    protected RPMObject createContainer(ResultSet rs, MessageContext ctx)
            throws RPMException, SQLException {
        // The TYPE_ID column picks the container class, so it must be read before decodeRow; an id
        // not registered in containerMap cannot be turned into a container here.
        int type = rs.getInt(ID_TYPE_ID);
        return containerMap.createContainer(type);
    }

    /**
     * @see AbstractRPMObjectManager#decodeRow(ResultSet, RPMObject, boolean)
     */
    protected RPMObject decodeRow(final ResultSet rs, final RPMObject rpmObj,
            final boolean deltaEnable) throws RPMException,
            SQLException, ParseException {
        GenericCustomPortlet portlet = (GenericCustomPortlet) rpmObj;
        // In delta mode only the name and type id are reported as deltas and the ID is left alone.
        // Otherwise all three are assigned directly.
        if (deltaEnable) {
            portlet.deltaName(rs.getString(ID_ELEMENT_NAME));
            portlet.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        } else {
            portlet.setID(rs.getString(ID_ELEMENT_ID));
            portlet.setName(rs.getString(ID_ELEMENT_NAME));
            portlet.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        }
        return rpmObj;
    }

    protected FieldValueMap
            decodeRelatedFields(final ResultSet rs, FieldValueMap relatedFields, final int rowID)
                    throws RPMException, SQLException {
        // Parent id and group type are saved per row here so that loadRelatedObjects can use them
        // later. The group type is converted from its database integer on the way in.
        String parentID = rs.getString(ID_PARENT_ID);
        relatedFields.put(rowID, ID_PARENT_ID, parentID);
        int groupID = rs.getInt(ID_GROUP_TYPE);
        relatedFields.put(rowID, ID_GROUP_TYPE, GroupTypeToDBMap.toGroupType(groupID));
        return super.decodeRelatedFields(rs, relatedFields, rowID);
    }

    /**
     * @see AbstractRPMObjectManager#loadRelatedObjects(RPMObject, RPMObjectScope, MessageContext, FieldValueMap, int, boolean)
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope scope, MessageContext ctx,
            FieldValueMap relatedFields, int rowID, boolean deltaEnable) throws RPMException, SQLException,
            ParseException {

        if (rpmObject instanceof CustomPortletCategory) {
            CustomPortletCategory category = (CustomPortletCategory) rpmObject;
            // The group type read earlier in decodeRelatedFields is applied to every category,
            // even when the scope is null.
            CustomPortletCategoryGroupType groupType = (CustomPortletCategoryGroupType) relatedFields.get(rowID, ID_GROUP_TYPE);
            category.setGroupType(groupType);
        }

        if (scope != null) {
            CustomPortletScope cScope = (CustomPortletScope) scope;
            if (rpmObject instanceof CustomPortlet) {
                // The parent is loaded only when the scope asks for it. If the row has no parent
                // id, whatever parent the object already had is set back unchanged.
                if (cScope.getParent() != null) {
                    final String parentID = (String) relatedFields.get(rowID, ID_PARENT_ID);
                    RPMObject rpmParent = rpmObject.getParent();
                    if (parentID != null) {
                        if (rpmParent == null) {
                            // Without an existing parent object, a generic container stands in so
                            // that loadByPrimaryKey has something to fill.
                            rpmParent = new GenericCustomPortlet();
                        }
                        rpmParent.setID(parentID);
                        rpmParent = loadByPrimaryKey(rpmParent, cScope.getParent(), ctx, deltaEnable);
                    }
                    rpmObject.setParent(rpmParent);
                }
            }
            if (rpmObject instanceof CustomPortletCategory) {
                CustomPortletCategory category = (CustomPortletCategory) rpmObject;
                if (cScope.isChildren()) {
                    // The children scope has children turned off, so loading stops at one level
                    // below the category.
                    CustomPortletScope childrenScope = new CustomPortletScope();
                    childrenScope.setChildren(false);
                    category.setChildren((CustomPortlet[]) loadChildren(category, category.getChildren(),
                            childrenScope, CustomPortlet.class, ctx, deltaEnable));
                }
            }
        }

        return super.loadRelatedObjects(rpmObject, scope, ctx, relatedFields, rowID, deltaEnable);
    }

    /**
     * Load children.
     *
     * @param parent         parent
     * @param array          children array
     * @param childrenScope  children scope
     * @param componentClass class of the children array elements
     * @param ctx            message context
     * @param deltaEnable    delta enable indicator
     * @return loaded children
     * @throws SQLException if load fails
     */
    private RPMObject[] loadChildren(final RPMObject parent,
            RPMObject[] array, CustomPortletScope childrenScope,
            Class componentClass, MessageContext ctx, boolean deltaEnable)
            throws SQLException, RPMException, ParseException {

        // A null scope returns null even if an array was passed in.
        if (childrenScope == null) {
            return null;
        }

        String parentID = parent.getID();
        Object[] selectByFK = { parentID };
        // Children are selected with PARENT_ID = parentID, the condition built in
        // getForeignKeyCondition.
        ArrayList children = loadByForeignKey(array, childrenScope, ctx, this, selectByFK, null, parent.getContextName(), deltaEnable);
        if (children != null) {
            int size = children.size();
            // When no children are found, the array that was passed in is returned unchanged
            // instead of an empty one.
            if (size > 0) {
                // The array is created with the requested component class so that callers can cast
                // it, for example to CustomPortlet[].
                array = (RPMObject[]) Array.newInstance(componentClass, size);
                children.toArray(array);
                // Each loaded child gets this parent as its parent object, instead of a separately
                // loaded copy.
                for (int i = 0; i < size; ++i) {
                    array[i].setParent(parent);
                }
            }
        }

        return array;
    }

    /**
     * @see AbstractRPMObjectManager#getForeignKeyCondition(RPMObjectManager, String, String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
            String foreignKey, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof CustomPortletManager) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            // The placeholder is filled from the values passed to loadByForeignKey, which is the
            // parent's id.
            joinCondition.setCondition(NAME_PARENT_ID + "=?");
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * @see AbstractRPMObjectManager#createObject(RPMObject, MessageContext)
     */
    public void createObject(final RPMObject rpmObject,
            final MessageContext ctx) throws RPMException, SQLException,
            ParseException {
        GenericCustomPortlet ent = ((GenericCustomPortlet) rpmObject);
        // A category's parent is the fixed id for its group type, not its parent object. Other
        // portlets use their parent's id, or null when they have no parent.
        String parentId  = this.getParentId(ent);
        // The stored procedure creates the row and returns the new id, which then replaces the
        // object's id.
        String id = SP_I_CUSTOM_PORTLET(parentId, ent.getName(), ent.retrieveTypeID(), ctx);
        rpmObject.setID(id);
    }

    private String getParentId(final RPMObject rpmObject) {
        String parentId = null;
        if (rpmObject instanceof CustomPortletCategory) {
            CustomPortletCategory customPortletCategory = (CustomPortletCategory) rpmObject;
            parentId = this.getGroupId(customPortletCategory);
        } else if (rpmObject.getParent() != null) {
            parentId = rpmObject.getParent().getID();
        }
        return parentId;
    }

    /**
     * @see AbstractRPMObjectManager#updateObject(RPMObject, RPMObjectScope, MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject, final RPMObjectScope scope, final MessageContext ctx)
            throws RPMException, SQLException, ParseException {
        GenericCustomPortlet entity = (GenericCustomPortlet) rpmObject;
        CustomPortletScope customPortletScope = (CustomPortletScope) scope;

        // Only the name can be changed through this method; other modified fields are not written.
        if (entity.testNameModified()) {
            SP_U_CUSTOM_PORTLET_NAME(entity.getID(), entity.getName(), ctx);
        }

        if (entity instanceof CustomPortletCategory && customPortletScope != null) {
            CustomPortletCategory category = (CustomPortletCategory) entity;
            if (customPortletScope.isChildren()) {
                CustomPortlet[] children = category.getChildren();
                // The context name is passed on before the children are updated so that they are
                // handled under the category's context.
                propagateContextName(category, children);
                category.setChildren((CustomPortlet[]) updateChildren(category, children,
                        customPortletScope.isChildren(), ctx, null));
            }
        }

        return rpmObject;
    }

    /**
     * @see AbstractRPMObjectManager#doDelete(RPMObject, MessageContext)
     */
    public void doDelete(final RPMObject rpmObject, final MessageContext ctx)
            throws RPMException, SQLException, ParseException {
        // The parent id is looked up before the delete, because the procedure needs both the id
        // and its parent.
        String parentId = ManagerUtil.getParentId(this, rpmObject, ctx, TABLE_NAME);
        SP_D_CUSTOM_PORTLET(rpmObject.getID(), parentId, ctx);
    }

    /**
     * Deletes the element by calling the stored procedure SP_D_CUSTOM_PORTLET.
     * 
     * @param entityId id of the element to delete
     * @param parentId id of the parent element
     * @param ctx      message context
     */
    private void SP_D_CUSTOM_PORTLET(final String entityId,
            final String parentId, final MessageContext ctx) throws SQLException, RPMException {
        String procedureName = "SP_D_CUSTOM_PORTLET";
        // The argument order must match the procedure's signature: id, parent, then the fixed flag
        // and the acting user's id.
        Object[] params = new Object[] { entityId, parentId, "X", getUser(ctx).getID()};
        executeProcedure(ctx, procedureName, params);
    }

    /**
     * Inserts an element by calling the stored procedure SP_I_CUSTOM_PORTLET.
     * 
     * @param parentId id of the parent element
     * @param name     name of the element
     * @param type     type id of the element
     * @param ctx      message context
     * @return id of the new element
     */
    private String SP_I_CUSTOM_PORTLET(final String parentId, final String name, final Integer type, final MessageContext ctx) throws SQLException, RPMException {
        String procedureName = "SP_I_CUSTOM_PORTLET";
        // The name comes before the parent id here, which is a different order from the parameters
        // of this method.
        Object[] params = new Object[] { name, parentId, type, getUser(ctx).getID()};

        String entityId = executeProcedure(ctx, procedureName, params);

        return entityId;
    }

    /**
     * Renames the element by calling the stored procedure SP_U_CUSTOM_PORTLET_NAME.
     * 
     * @param entityId id of the element
     * @param name     new name of the element
     * @param ctx      message context
     */
    private void SP_U_CUSTOM_PORTLET_NAME(final String entityId,
            final String name,
            final MessageContext ctx) throws SQLException, RPMException {
        String procedureName = "SP_U_CUSTOM_PORTLET_NAME";
        // The acting user's id goes last, as it does for the other procedures.
        Object[] params = new Object[] { entityId, name, getUser(ctx).getID()};

        executeProcedure(ctx, procedureName, params);
    }
}
