package com.ibm.rpm.clientcostcenters.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.StatusUpdate;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.resource.containers.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clients history manager.
 */
public class ClientsHistoryManager extends AbstractRPMObjectManager {
    private static Log logger = LogFactory.getLog(ClientsHistoryManager.class);

    /**
     * Database column index for attribute <code>levelID</code>.
     */
    public static final int HIST_ID_LEVEL_ID = 1;

    /**
     * Database column type for attribute <code>levelID</code>.
     */
    public static final int HIST_TYPE_LEVEL_ID = Types.INTEGER;

    /**
     * Database column name for attribute <code>levelID</code>.
     */
    public static final String HIST_NAME_LEVEL_ID = "HISTORY_CLIENTS.LEVEL_ID";

    /**
     * Database column index for attribute <code>typeID</code>.
     */
    public static final int HIST_ID_TYPE_ID = 2;

    /**
     * Database column type for attribute <code>typeID</code>.
     */
    public static final int HIST_TYPE_TYPE_ID = Types.INTEGER;

    /**
     * Database column name for attribute <code>typeID</code>.
     */
    public static final String HIST_NAME_TYPE_ID = "HISTORY_CLIENTS.TYPE_ID";

    /**
     * Database column index for attribute <code>rank</code>.
     */
    public static final int HIST_ID_RANK = 3;

    /**
     * Database column type for attribute <code>rank</code>.
     */
    public static final int HIST_TYPE_RANK = Types.INTEGER;

    /**
     * Database column name for attribute <code>rank</code>.
     */
    public static final String HIST_NAME_RANK = "HISTORY_CLIENTS.RANK";

    /**
     * Database column index for attribute <code>parentID</code>.
     */
    public static final int HIST_ID_PARENT_ID = 4;

    /**
     * Database column type for attribute <code>parentID</code>.
     */
    public static final int HIST_TYPE_PARENT_ID = Types.CHAR;

    /**
     * Database column name for attribute <code>parentID</code>.
     */
    public static final String HIST_NAME_PARENT_ID = "HISTORY_CLIENTS.PARENT_ID";

    /**
     * Database column index for attribute <code>elementID</code>.
     */
    public static final int HIST_ID_ELEMENT_ID = 5;

    /**
     * Database column type for attribute <code>elementID</code>.
     */
    public static final int HIST_TYPE_ELEMENT_ID = Types.CHAR;

    /**
     * Database column index for attribute <code>elementName</code>.
     */
    public static final int HIST_ID_ELEMENT_NAME = 6;

    /**
     * Database column type for attribute <code>elementName</code>.
     */
    public static final int HIST_TYPE_ELEMENT_NAME = Types.VARCHAR;

    /**
     * Database column name for attribute <code>elementName</code>.
     */
    public static final String HIST_NAME_ELEMENT_NAME = "HISTORY_CLIENTS.ELEMENT_NAME";

    /**
     * Database column index for attribute <code>childCount</code>.
     */
    public static final int HIST_ID_CHILD_COUNT = 7;

    /**
     * Database column type for attribute <code>childCount</code>.
     */
    public static final int HIST_TYPE_CHILD_COUNT = Types.INTEGER;

    /**
     * Database column index for attribute <code>deletedCount</code>.
     */
    public static final int HIST_ID_DELETED_COUNT = 8;

    /**
     * Database column type for attribute <code>deletedCount</code>.
     */
    public static final int HIST_TYPE_DELETED_COUNT = Types.INTEGER;

    /**
     * Database column name for attribute <code>deletedCount</code>.
     */
    public static final String HIST_NAME_DELETED_COUNT = "HISTORY_CLIENTS.DELETED_COUNT";

    /**
     * Database column index for attribute <code>revision</code>.
     */
    public static final int HIST_ID_REVISION = 9;

    /**
     * Database column type for attribute <code>revision</code>.
     */
    public static final int HIST_TYPE_REVISION = Types.VARCHAR;

    /**
     * Database column index for attribute <code>revisionImpact</code>.
     */
    public static final int HIST_ID_REVISION_IMPACT = 10;

    /**
     * Database column type for attribute <code>revisionImpact</code>.
     */
    public static final int HIST_TYPE_REVISION_IMPACT = Types.INTEGER;

    /**
     * Database column name for attribute <code>revisionImpact</code>.
     */
    public static final String HIST_NAME_REVISION_IMPACT = "HISTORY_CLIENTS.REVISION_IMPACT";

    /**
     * Database column index for attribute <code>revisionHistory</code>.
     */
    public static final int HIST_ID_REVISION_HISTORY = 11;

    /**
     * Database column type for attribute <code>revisionHistory</code>.
     */
    public static final int HIST_TYPE_REVISION_HISTORY = Types.VARCHAR;

    /**
     * Database column name for attribute <code>revisionHistory</code>.
     */
    public static final String HIST_NAME_REVISION_HISTORY = "HISTORY_CLIENTS.REVISION_HISTORY";

    /**
     * Database column index for attribute <code>revisionType</code>.
     */
    public static final int HIST_ID_REVISION_TYPE = 12;

    /**
     * Database column type for attribute <code>revisionType</code>.
     */
    public static final int HIST_TYPE_REVISION_TYPE = Types.INTEGER;

    /**
     * Database column name for attribute <code>revisionType</code>.
     */
    public static final String HIST_NAME_REVISION_TYPE = "HISTORY_CLIENTS.REVISION_TYPE";

    /**
     * Database column index for attribute <code>recDateTime</code>.
     */
    public static final int HIST_ID_REC_DATETIME = 13;

    /**
     * Database column type for attribute <code>recDateTime</code>.
     */
    public static final int HIST_TYPE_REC_DATETIME = Types.TIMESTAMP;

    /**
     * Database column name for attribute <code>recDateTime</code>.
     */
    public static final String HIST_NAME_REC_DATETIME = "HISTORY_CLIENTS.REC_DATETIME";

    /**
     * Database column index for attribute <code>authorID</code>.
     */
    public static final int HIST_ID_AUTHOR = 14;

    /**
     * Database column type for attribute <code>authorID</code>.
     */
    public static final int HIST_TYPE_AUTHOR = Types.VARCHAR;

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#createObject(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {
    // not supported
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#updateObject(com.ibm.rpm.framework.RPMObject, RPMObjectScope, MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope scope, MessageContext messageContext) throws SQLException, RPMException,
            ParseException {
        // not supported
        return null;
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {
    // not supported
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(java.sql.ResultSet, com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet resultSet, RPMObject similarObject, boolean deleted) throws RPMException, SQLException,
            ParseException {
        // The row is read by fixed position rather than through the HIST_ID constants; positions
        // 5, 2, 6, 9, 11, 13 and 14 must stay in step with the column order declared above, or
        // fields will silently take the wrong values.
        StatusUpdate statusUpdate = new StatusUpdate();
        // Column 5 is the element ID, declared as CHAR, so a fixed-width value may arrive padded
        // with trailing spaces.
        statusUpdate.setID(resultSet.getString(5));
        // getInt returns 0 for a SQL NULL, so a missing type ID becomes Integer 0 here rather than
        // null.
        statusUpdate.assignTypeID(new Integer(resultSet.getInt(2)));
        statusUpdate.setNameStep(resultSet.getString(6));
        // Revision and revision history (columns 9 and 11) map onto the revision and change brief
        // of the update.
        statusUpdate.setRevision(resultSet.getString(9));
        statusUpdate.setChangeBrief(resultSet.getString(11));
        // Timestamp
        Timestamp tempTimeStamp = resultSet.getTimestamp(13);
        // The calendar is created even when the timestamp is null, so setDateTime never receives
        // null; with no stored time it keeps whatever DateUtil's fresh instance holds.
        Calendar tempCalendar = DateUtil.getCalendarInstance();
        if (tempTimeStamp != null) {
            // The time is copied as epoch milliseconds, so the calendar keeps its own time zone
            // and only the instant comes from the row.
            tempCalendar.setTimeInMillis(tempTimeStamp.getTime());
        }
        statusUpdate.setDateTime(tempCalendar);
        // The author column becomes a new Resource that carries only a full name, with no ID, and
        // it is attached as the parent of the update.
        Resource tempResource = new Resource();
        tempResource.setFullName(resultSet.getString(14));

        statusUpdate.setParent(tempResource);
        // The similarObject and deleted arguments are ignored; every row yields a new
        // StatusUpdate.
        return statusUpdate;
    }

    /**
     * @see com.ibm.rpm.framework.RPMObjectManager#getTableName()
     */
    public String getTableName() {
        // not supported
        return null;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        // not supported
        return null;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getJoinCondition(RPMObjectManager, String, int, String, String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager dataManager, String roleName, int objectTypeID, String joinTableName,
            String joinTableID) throws RPMException {
        // Stays null whenever no condition is built, which is also the return value after the
        // unsupported-join handler runs.
        JoinCondition joinCondition = null;
        // A join is built only when no other manager is involved; any other manager is passed to
        // the unsupported-join handler.
        if (dataManager == null) {
            joinCondition = new JoinCondition();
            // getTableName returns null in this class, so the condition carries no table name.
            joinCondition.setTableName(getTableName());
            StringBuffer condition = new StringBuffer();
            // The role name is used verbatim as the whole condition text; a null role gives an
            // empty condition, not a null one.
            if (roleName != null) {
                condition.append(roleName);
            }
            joinCondition.setCondition(condition.toString());
        } else {
            // If the handler returns instead of throwing, the caller receives null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, dataManager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(RPMObjectManager, String, int, String, String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager dataManager, String roleName, int objectTypeID,
            String joinTableName, String joinTableID) throws RPMException {
        // No sub-table join is offered; the result is null unless the handler throws first.
        JoinCondition joinCondition = null;

        ExceptionUtil.handleUnsupportedJoinCondition(this, dataManager, ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(RPMObjectManager, String, String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager dataManager, String roleName, String joinTableID) throws RPMException {
        JoinCondition foreignKeyCondition = null;

        // Foreign-key joins are routed to the same handler, tagged with the FOREIGN_KEY kind.
        ExceptionUtil.handleUnsupportedJoinCondition(this, dataManager, ExceptionUtil.FOREIGN_KEY);

        return foreignKeyCondition;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // Returns null for every row, so no container type is derived from the result set.
        return null;
    }

    /**
     * Null here and in the two methods below means no property map, field names or container
     * factory exist for this manager.
     */
    protected HashMap getPropertiesMap() {
        // not supported
        return null;
    }

    protected String[] getFieldsNames() {
        // not supported
        return null;
    }

    protected RPMObject createContainer(int containerType) throws RPMException {
        // not supported
        return null;
    }

}
