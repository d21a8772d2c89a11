/*
 * Reads and writes external actions and their categories, which share the TMT_EXTERNAL_ACTIONS
 * table and are told apart by the TYPE_ID column. On reads, each row's TYPE_ID picks the container
 * class, decodeRow fills the plain fields, and decodeRelatedFields saves the parent ID for
 * loadRelatedObjects. loadRelatedObjects then loads the parent category and, when the scope asks,
 * a category's children. Children are fetched through getForeignKeyCondition with this manager as
 * the caller. Inserts, updates and deletes go through stored procedures, and the current user's ID
 * is always passed as the last argument.
 */
package com.ibm.rpm.workflow.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.workflow.containers.ExternalAction;
import com.ibm.rpm.workflow.containers.ExternalActionCategory;
import com.ibm.rpm.workflow.scope.ExternalActionScope;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class ExternalActionManager extends AbstractRPMObjectManager {

    /**
     * Registers the two container classes. createContainer uses this map to turn a row's TYPE_ID
     * into a new container, and getContainerFilter uses it to turn a container class back into the
     * TYPE_ID used in SQL filters.
     */
    private static ContainerMap containerMap =
        new ContainerMap(ExternalActionManager.class);

    static {
        containerMap.add(ExternalAction.class);

        containerMap.add(ExternalActionCategory.class);
    }

    /**
     * Returned by getPropertiesMap and keyed by the PROPERTY_ constants below. Only ID, NAME, PATH
     * and BLOCKING map to columns, and BLOCKING is stored in the CONFIG_FLAG column.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Maps property (key) to database field name.
     */
    static {
        FIELDPROPERTYMAP.put(ExternalActionManager.PROPERTY_ELEMENT_ID, "TMT_EXTERNAL_ACTIONS.ELEMENT_ID");
        FIELDPROPERTYMAP.put(ExternalActionManager.PROPERTY_ELEMENT_NAME, "TMT_EXTERNAL_ACTIONS.ELEMENT_NAME");
        FIELDPROPERTYMAP.put(ExternalActionManager.PROPERTY_PATH, "TMT_EXTERNAL_ACTIONS.PATH");
        FIELDPROPERTYMAP.put(ExternalActionManager.PROPERTY_CONFIG_FLAG, "TMT_EXTERNAL_ACTIONS.CONFIG_FLAG");
    }

    /**
     * Each ID_ constant is the 1-based JDBC column index of its column in FIELD_NAMES. For
     * example, ID_RANK is 1 for FIELD_NAMES[0] and ID_CONFIG_FLAG is 15 for FIELD_NAMES[14].
     */
    public final static int ID_RANK = 1;

    public final static int TYPE_RANK = Types.VARCHAR;

    public final static String NAME_RANK = "TMT_EXTERNAL_ACTIONS.RANK";

    /**
     * PARENT_ID holds the ELEMENT_ID of the owning category row, so children are found by matching
     * PARENT_ID to a category's ID.
     */
    public final static int ID_PARENT_ID = 2; // FK to (ExternalActionCategory)

    public final static int TYPE_PARENT_ID = Types.CHAR;

    public final static String NAME_PARENT_ID = "TMT_EXTERNAL_ACTIONS.PARENT_ID";

    public final static int ID_ELEMENT_ID = 3;

    public final static int TYPE_ELEMENT_ID = Types.CHAR;

    public final static String NAME_ELEMENT_ID = "TMT_EXTERNAL_ACTIONS.ELEMENT_ID";

    public final static String PROPERTY_ELEMENT_ID = "ID";

    /**
     * createContainer reads the TYPE_ID column at this index, and getContainerFilter filters on
     * it.
     */
    public final static int ID_TYPE_ID = 4;

    public final static int TYPE_TYPE_ID = Types.INTEGER;

    public final static String NAME_TYPE_ID = "TMT_EXTERNAL_ACTIONS.TYPE_ID";

    public final static int ID_LEVEL_ID = 5;

    public final static int TYPE_LEVEL_ID = Types.INTEGER;

    public final static String NAME_LEVEL_ID = "TMT_EXTERNAL_ACTIONS.LEVEL_ID";

    public final static int ID_MAX_RANK = 6;

    public final static int TYPE_MAX_RANK = Types.INTEGER;

    public final static String NAME_MAX_RANK = "TMT_EXTERNAL_ACTIONS.MAX_RANK";

    public final static int ID_CHILD_COUNT = 7;

    public final static int TYPE_CHILD_COUNT = Types.INTEGER;

    public final static String NAME_CHILD_COUNT = "TMT_EXTERNAL_ACTIONS.CHILD_COUNT";

    public final static int ID_DELETED_COUNT = 8;

    public final static int TYPE_DELETED_COUNT = Types.INTEGER;

    public final static String NAME_DELETED_COUNT = "TMT_EXTERNAL_ACTIONS.DELETED_COUNT";

    public final static int ID_ELEMENT_NAME = 9;

    public final static int TYPE_ELEMENT_NAME = Types.VARCHAR;

    public final static String NAME_ELEMENT_NAME = "TMT_EXTERNAL_ACTIONS.ELEMENT_NAME";

    public final static String PROPERTY_ELEMENT_NAME = "NAME";

    public final static int ID_REC_STATUS = 10;

    public final static int TYPE_REC_STATUS = Types.CHAR;

    public final static String NAME_REC_STATUS = "TMT_EXTERNAL_ACTIONS.REC_STATUS";

    public final static int ID_REC_USER = 11;

    public final static int TYPE_REC_USER = Types.CHAR;

    public final static String NAME_REC_USER = "TMT_EXTERNAL_ACTIONS.REC_USER";

    public final static int ID_ACTION_TYPE = 12;

    public final static int TYPE_ACTION_TYPE = Types.INTEGER;

    public final static String NAME_ACTION_TYPE = "TMT_EXTERNAL_ACTIONS.ACTION_TYPE";

    public final static int ID_ELEMENT_TYPES = 13;

    public final static int TYPE_ELEMENT_TYPES = Types.INTEGER;

    public final static String NAME_ELEMENT_TYPES = "TMT_EXTERNAL_ACTIONS.ELEMENT_TYPES";

    /**
     * Only ExternalAction rows read PATH in decodeRow; category rows are given a null path when
     * updated.
     */
    public final static int ID_PATH = 14;

    public final static int TYPE_PATH = Types.VARCHAR;

    public final static String NAME_PATH = "TMT_EXTERNAL_ACTIONS.PATH";

    public final static String PROPERTY_PATH = "PATH";

    /**
     * Read with getBoolean, so any nonzero SMALLINT value decodes as blocking.
     */
    public final static int ID_CONFIG_FLAG = 15;

    public final static int TYPE_CONFIG_FLAG = Types.SMALLINT;

    public final static String NAME_CONFIG_FLAG = "TMT_EXTERNAL_ACTIONS.CONFIG_FLAG";

    public final static String PROPERTY_CONFIG_FLAG = "BLOCKING";

    private final static String TABLE_NAME = "TMT_EXTERNAL_ACTIONS";

    /**
     * The order here must match the ID_ indices, because decodeRow, createContainer and
     * decodeRelatedFields read columns by position. Inserting or reordering a name shifts every
     * later index.
     */
    private final static String[] FIELD_NAMES = new String[] { NAME_RANK, NAME_PARENT_ID, NAME_ELEMENT_ID, NAME_TYPE_ID,
            NAME_LEVEL_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_ELEMENT_NAME, NAME_REC_STATUS,
            NAME_REC_USER, NAME_ACTION_TYPE, NAME_ELEMENT_TYPES, NAME_PATH, NAME_CONFIG_FLAG };

    private final static String ALL_FIELDS;
    static {
        // Starting from element 0 and prefixing a comma only from index 1 gives a list with no
        // leading or trailing comma, such as
        // "TMT_EXTERNAL_ACTIONS.RANK,TMT_EXTERNAL_ACTIONS.PARENT_ID,…".
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * ELEMENT_ID is the key that loadByPrimaryKey matches when loadRelatedObjects loads a parent
     * category.
     */
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }

    protected RPMObject createContainer(ResultSet rs, MessageContext mc) throws RPMException, SQLException {
        // access TYPE_ID column via constant
        int typeId = rs.getInt(ID_TYPE_ID);
        // The TYPE_ID value alone decides whether the row becomes an ExternalAction or an
        // ExternalActionCategory. decodeRow is then called with that container.
        return containerMap.createContainer(typeId);
    }

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * The name comes from whichever of the two container types is passed, and any
     * non-ExternalAction is cast to a category. A missing parent gives a null parentId. The stored
     * procedure returns the new row's ID, which is written back onto the object.
     */
    public void createObject(RPMObject rpmObject, MessageContext mc) throws SQLException, RPMException, ParseException {
        String name =
            rpmObject instanceof ExternalAction ? ((ExternalAction) rpmObject).getName() : ((ExternalActionCategory) rpmObject)
                .getName();
        Integer typeId = rpmObject.retrieveTypeID();
        RPMObject parent = rpmObject.getParent();
        String parentId = null;
        if (parent != null) {
            parentId = parent.getID();
        }

        String id = SP_I_EXTERNAL_ACTIONS(parentId, name, typeId, mc);
        rpmObject.setID(id);
    }

    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException,
            ParseException {
        // anything that is not an ExternalAction is decoded as a category
        if (rpmObject instanceof ExternalAction) {
            ExternalAction extAct = (ExternalAction) rpmObject;
            // Names are trimmed of surrounding whitespace, and a null name stays null.
            String name = rs.getString(ID_ELEMENT_NAME);
            if (name != null) {
                name = name.trim();
            }
            String path = rs.getString(ID_PATH);
            // JDBC getBoolean returns false for SQL NULL, so blocking is never null here.
            Boolean blocking = new Boolean(rs.getBoolean(ID_CONFIG_FLAG));

            // In delta mode the delta setters are used instead of the plain setters. The same
            // column values are applied either way.
            if (isDelta) {
                extAct.deltaName(name);
                extAct.deltaPath(path);
                extAct.deltaBlocking(blocking);
            } else {
                extAct.setName(name);
                extAct.setPath(path);
                extAct.setBlocking(blocking);
            }
        } else {
            ExternalActionCategory extAct = (ExternalActionCategory) rpmObject;
            String name = rs.getString(ID_ELEMENT_NAME);
            if (name != null) {
                name = name.trim();
            }

            if (isDelta) {
                extAct.deltaName(name);
            } else {
                extAct.setName(name);
            }
        }
        return rpmObject;
    }

    protected void doDelete(RPMObject rpmObject, MessageContext mc) throws RPMException, SQLException, ParseException {

        // The parent ID is looked up from the table and not taken from the object, because the
        // delete procedure needs it alongside the row ID.
        String parentId = ManagerUtil.getParentId(this, rpmObject, mc, TABLE_NAME);
        SP_D_EXTERNAL_ACTIONS(rpmObject.getID(), parentId, mc);
    }

    /**
     * Runs after decodeRow and decodeRelatedFields for the same rownumber. Nothing is loaded when
     * the scope is null.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext mc,
            FieldValueMap relatedFields, int rownumber, boolean isDelta) throws RPMException, SQLException, ParseException {
        if (rpmScope != null) {
            RPMObjectScope parentScope = rpmScope.getParent();
            // load parent object if it is requested
            if (parentScope != null && !isDelta) {
                RPMObject parent = null;
                // This is the value decodeRelatedFields stored for this row. When it is null, the
                // parent is set to null instead of left untouched.
                String parentID = (String) relatedFields.get(rownumber, ID_PARENT_ID);
                if (parentID != null) {
                    // The parent is assumed to be a category, because PARENT_ID only points at
                    // category rows.
                    parent = new ExternalActionCategory();
                    parent.setID(parentID);
                    parent = loadByPrimaryKey(parent, parentScope, mc, isDelta);
                }
                rpmObject.setParent(parent);
            }
            // load children of categories if requested
            if (rpmScope instanceof ExternalActionScope) {
                ExternalActionScope scope = (ExternalActionScope) rpmScope;
                if (rpmObject instanceof ExternalActionCategory) {
                    ExternalActionCategory category = (ExternalActionCategory) rpmObject;
                    boolean childrenScope = scope.isChildren();
                    // Children are cleared when the scope does not request them, so a category
                    // read without the children scope carries null children.
                    if (!childrenScope) {
                        category.setChildren(null);
                    } else {
                        // load children scope
                        Object[] arguments = new Object[] { category.getID() };
                        ArrayList childrenList =
                            loadByForeignKey(category.getChildren(), null, mc, this, arguments, null, category.getContextName(),
                                isDelta);
                        // The loaded list is converted to a typed ExternalAction array. An empty
                        // result gives whatever ArrayUtil returns for an empty list.
                        ExternalAction[] children = (ExternalAction[]) ArrayUtil.listToArray(ExternalAction.class,
                            childrenList);
                        category.setChildren(children);
                    }
                }
            }

        }
        return rpmObject;
    }

    /**
     * Only PARENT_ID is kept per row, under the key ID_PARENT_ID. loadRelatedObjects later reads
     * it back with the same rownumber.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int rownumber)
            throws RPMException, SQLException {
        // parent ID
        relatedFields.put(rownumber, ID_PARENT_ID, resultSet.getString(ID_PARENT_ID));
        return relatedFields;
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext mc) throws SQLException,
            RPMException, ParseException {

        // else case handles ExternalActionCategory
        if (rpmObject instanceof ExternalAction) {
            ExternalAction extAct = (ExternalAction) rpmObject;
            // A change to either name or path resends both through one procedure call. A blocking
            // change goes through a separate call, so both calls run when all three fields
            // changed.
            if (extAct.testNameModified() || extAct.testPathModified()) {
                SP_U_EXTERNAL_ACTIONS(extAct.getID(), extAct.getName(), extAct.getPath(), mc);
            }
            if (extAct.testBlockingModified()) {
                SP_U_EA_STATE(extAct.getID(), extAct.getBlocking(), mc);
            }
        } else {
            ExternalActionCategory extActCat = ((ExternalActionCategory) rpmObject);
            if (extActCat.testNameModified()) {
                // Categories have no path, so null is passed for it.
                SP_U_EXTERNAL_ACTIONS(extActCat.getID(), extActCat.getName(), null, mc);
            }
            // updating children
            ExternalActionScope scope = (ExternalActionScope) rpmScope;
            // Children are updated only when a scope is supplied. scope.isChildren() tells
            // updateChildren whether the children are part of this update.
            if (scope != null) {
                updateChildren(extActCat, extActCat.getChildren(), scope.isChildren(), mc, null);
            }
        }

        return rpmObject;
    }

    /**
     * With no calling manager, the filter applies directly to this table. When this manager calls
     * itself, the subselect joins PARENT_ID to ELEMENT_ID so rows are related to their categories.
     * Any other caller is handed to ExceptionUtil.
     */
    public JoinCondition getJoinCondition(RPMObjectManager callingManager, XPathContainer container, String contextName)

    throws RPMException {
        String finalCondition = getFinalCondition(container);
        JoinCondition joinCondition = new JoinCondition();

        if (callingManager == null) {
            joinCondition.setTableName("TMT_EXTERNAL_ACTIONS");
            joinCondition.appendCondition(finalCondition);
        } else if (callingManager instanceof ExternalActionManager) {
            joinCondition.appendSubSelect("TMT_EXTERNAL_ACTIONS.PARENT_ID", "TMT_EXTERNAL_ACTIONS.ELEMENT_ID",
                "TMT_EXTERNAL_ACTIONS", finalCondition);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, callingManager, ExceptionUtil.JOIN);

        }
        return joinCondition;
    }

    private String getFinalCondition(XPathContainer container) throws RPMException {
        // The filter is chosen from the container type in the XPath, so queries for actions and
        // for categories return only rows of that type.
        SqlBuffer finalCondition = getContainerFilter(container.getType());
        return finalCondition.toString();
    }

    /**
     * Represent the filter on container
     * 
     * @param container Container to filter on
     * @return Returns condition which reflects filter on specified container
     */
    private SqlBuffer getContainerFilter(Class container) throws RPMException {
        // Starts from the inherited base filter and adds TYPE_ID equal to the class's registered
        // type id. A class not in containerMap throws an RPMException instead of producing an
        // unfiltered condition.
        SqlBuffer filter = new SqlBuffer(getFilter());
        Integer typeId = containerMap.getTypeId(container);
        if (typeId != null) {
            filter.appendEqual(NAME_TYPE_ID, typeId);
            return filter;
        } else {
            throw new RPMException("Unsupported container " + container);
        }
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#getSubTableJoinCondition(RPMObjectManager,
     *      XPathContainer, String)
     */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)

    throws RPMException {
        // Stays null unless the caller is this same manager.
        JoinCondition joinCondition = null;

        String finalCondition = getFinalCondition(container);

        if (manager instanceof ExternalActionManager) {
            // The subselect runs in the opposite direction to getJoinCondition's, with ELEMENT_ID
            // against PARENT_ID.
            joinCondition =
                JoinCondition.createSubSelect(NAME_ELEMENT_ID, NAME_PARENT_ID, TABLE_NAME, finalCondition);

        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * Returns join condition for foreign key loading for specified calling manager. JoinCondition
     * is used to retrieve primary keys for passed calling manager. <p>
     * 
     * @param callingManager manager used to determine how to join.
     * @param extraCondition that can restrict the result set
     * @param contextName contextName
     * @return returns join condition for this manager and passed manager.
     * @exception RPMException thrown if there is no condition (relationship) that exists between
     *                passed manager and this manager.
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager,
     *      java.lang.String, java.lang.String)
     * @see com.ibm.rpm.framework.JoinCondition
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager callingManager, String extraCondition, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        // Same manager is caller only for foreign key loading
        if (callingManager instanceof ExternalActionManager) {
            // Produces TMT_EXTERNAL_ACTIONS.PARENT_ID = ?, plus the extra condition.
            // loadByForeignKey binds the category ID from loadRelatedObjects to the placeholder.
            joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendEqualQuestionMark(NAME_PARENT_ID);
            joinCondition.appendCondition(extraCondition);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, callingManager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    // Calling Stored Procedures

    private String SP_I_EXTERNAL_ACTIONS(String parentId, String name, Integer typeId, MessageContext mc) throws SQLException,
            RPMException {
        // Arguments are positional: name, parent ID (null for a root item), type id, then the
        // current user's ID. The returned string becomes the new object's ID in createObject.
        Object[] args = new Object[4];
        args[0] = name;
        args[1] = parentId;
        args[2] = typeId;
        args[3] = getUser(mc).getID();

        return executeProcedure(mc, "SP_I_EXTERNAL_ACTIONS", args);
    }

    private void SP_D_EXTERNAL_ACTIONS(String id, String parentId, MessageContext mc) throws SQLException, RPMException {
        // The argument order is row ID, parent ID, the fixed value "X", then the user ID.
        Object[] args = new Object[4];
        args[0] = id;
        args[1] = parentId;
        args[2] = "X";
        args[3] = getUser(mc).getID();

        executeProcedure(mc, "SP_D_EXTERNAL_ACTIONS", args);
    }

    private void SP_U_EXTERNAL_ACTIONS(String id, String name, String path, MessageContext mc) throws SQLException,
            RPMException {
        // Action type and element types are always sent as 0, whatever the row currently holds.
        // Only name and path come from the object.
        Object[] args = new Object[6];
        args[0] = id;
        args[1] = name;
        args[2] = new Integer(0); // Action Type
        args[3] = new Integer(0); // Element types
        args[4] = path;
        args[5] = getUser(mc).getID();

        executeProcedure(mc, "SP_U_EXTERNAL_ACTIONS", args);
    }

    /**
     * Takes the Boolean from the ExternalAction as is. It is used only when updateObject sees the
     * blocking flag modified.
     */
    private void SP_U_EA_STATE(String id, Boolean blocking, MessageContext mc) throws SQLException, RPMException {
        Object[] args = new Object[3];
        args[0] = id;
        args[1] = blocking;
        args[2] = getUser(mc).getID();

        executeProcedure(mc, "SP_U_EA_STATE", args);
    }

}
