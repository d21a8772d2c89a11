/*
 * Turns rows of document revision history into StatusUpdate containers. The HIST_ID constants give
 * 1-based result-set positions and the HIST_TYPE constants the matching java.sql.Types codes;
 * where present, the HIST_NAME constants give the qualified HISTORY_DOCUMENTS column name.
 * decodeDocumentNonFolderHistoryRow reads one row by those positions, converting the record
 * timestamp to a Calendar and wrapping the author name in a Resource. For joins, only a call with
 * no partner manager yields a condition. Foreign-key, sub-table and cross-manager joins are passed
 * to ExceptionUtil.handleUnsupportedJoinCondition.
 */
package com.ibm.rpm.document.managers;

import com.ibm.rpm.document.containers.GenericDocument;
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

import java.sql.Types;
import java.text.ParseException;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentHistoryManager extends AbstractRPMObjectManager {

    private static Log logger = LogFactory.getLog(DocumentHistoryManager.class);


    /**
     * Column positions run from 1 to 17 without gaps, and a row is decoded by these positions, so
     * the query that fills the result set must return the columns in exactly this order.
     */
    public static final int HIST_ID_LEVEL_ID = 1;
    /**
     * The Types codes give each column's SQL type: INTEGER for level, type, rank, counts, revision
     * codes and size, CHAR for parent and element ids, VARCHAR for text, and TIMESTAMP for the
     * record time.
     */
    public static final int HIST_TYPE_LEVEL_ID = Types.INTEGER;
    public static final String HIST_NAME_LEVEL_ID = "HISTORY_DOCUMENTS.LEVEL_ID";

    public static final int HIST_ID_TYPE_ID = 2;
    public static final int HIST_TYPE_TYPE_ID = Types.INTEGER;
    public static final String HIST_NAME_TYPE_ID = "HISTORY_DOCUMENTS.TYPE_ID";

    public static final int HIST_ID_RANK = 3;
    public static final int HIST_TYPE_RANK = Types.INTEGER;
    public static final String HIST_NAME_RANK = "HISTORY_DOCUMENTS.RANK";

    public static final int HIST_ID_PARENT_ID = 4;
    public static final int HIST_TYPE_PARENT_ID = Types.CHAR;
    public static final String HIST_NAME_PARENT_ID = "HISTORY_DOCUMENTS.PARENT_ID";

    public static final int HIST_ID_ELEMENT_ID = 5;
    public static final int HIST_TYPE_ELEMENT_ID = Types.CHAR;

    public static final int HIST_ID_ELEMENT_NAME = 6;
    public static final int HIST_TYPE_ELEMENT_NAME = Types.VARCHAR;
    public static final String HIST_NAME_ELEMENT_NAME = "HISTORY_DOCUMENTS.ELEMENT_NAME";

    public static final int HIST_ID_CHILD_COUNT = 7;
    public static final int HIST_TYPE_CHILD_COUNT = Types.INTEGER;

    public static final int HIST_ID_DELETED_COUNT = 8;
    public static final int HIST_TYPE_DELETED_COUNT = Types.INTEGER;
    public static final String HIST_NAME_DELETED_COUNT = "HISTORY_DOCUMENTS.DELETED_COUNT";

    public static final int HIST_ID_CYCLE_NAME = 9;
    public static final int HIST_TYPE_CYCLE_NAME = Types.VARCHAR;

    public static final int HIST_ID_DESCRIPTION = 10;
    public static final int HIST_TYPE_DESCRIPTION = Types.VARCHAR;

    // version
    public static final int HIST_ID_REVISION = 11;
    public static final int HIST_TYPE_REVISION = Types.VARCHAR;

    public static final int HIST_ID_REVISION_IMPACT = 12;
    public static final int HIST_TYPE_REVISION_IMPACT = Types.INTEGER;
    public static final String HIST_NAME_REVISION_IMPACT = "HISTORY_DOCUMENTS.REVISION_IMPACT";

    public static final int HIST_ID_REVISION_HISTORY = 13;
    public static final int HIST_TYPE_REVISION_HISTORY = Types.VARCHAR;
    public static final String HIST_NAME_REVISION_HISTORY = "HISTORY_DOCUMENTS.REVISION_HISTORY";

    public static final int HIST_ID_REVISION_TYPE = 14;
    public static final int HIST_TYPE_REVISION_TYPE = Types.INTEGER;
    public static final String HIST_NAME_REVISION_TYPE = "HISTORY_DOCUMENTS.REVISION_TYPE";

    //size of the document
    public static final int HIST_ID_DOCUMENT_SIZE = 15;
    public static final int HIST_TYPE_DOCUMENT_SIZE = Types.INTEGER;

    public static final int HIST_ID_REC_DATETIME = 16;
    public static final int HIST_TYPE_REC_DATETIME = Types.TIMESTAMP;
    public static final String HIST_NAME_REC_DATETIME = "HISTORY_DOCUMENTS.REC_DATETIME";

    public static final int HIST_ID_AUTHOR = 17;
    public static final int HIST_TYPE_AUTHOR = Types.VARCHAR;

    /**
     * Reads only positions 5, 2, 6, 11, 13, 16 and 17; the level, rank, parent, counts, cycle,
     * description, impact, revision type and size columns are left unread. The type id is boxed
     * from getInt, so a SQL NULL arrives as 0.
     */
    protected StatusUpdate decodeDocumentNonFolderHistoryRow(java.sql.ResultSet rs)
            throws RPMException, java.sql.SQLException, ParseException {
        StatusUpdate statusUpdate = new StatusUpdate();
        statusUpdate.setID(rs.getString(HIST_ID_ELEMENT_ID));
        statusUpdate.assignTypeID(new Integer(rs.getInt(HIST_ID_TYPE_ID)));
        statusUpdate.setNameStep(rs.getString(HIST_ID_ELEMENT_NAME));
        statusUpdate.setRevision(rs.getString(HIST_ID_REVISION));
        statusUpdate.setChangeBrief(rs.getString(HIST_ID_REVISION_HISTORY));
        java.sql.Timestamp tempTimeStamp = rs.getTimestamp(HIST_ID_REC_DATETIME);
        // A Calendar is always set on the update. When the timestamp is SQL NULL, the Calendar
        // keeps whatever value DateUtil.getCalendarInstance() gave it; otherwise it takes the
        // timestamp's milliseconds.
        Calendar tempCalendar = DateUtil.getCalendarInstance();
        if (tempTimeStamp != null) {
            tempCalendar.setTimeInMillis(tempTimeStamp.getTime());
        }
        statusUpdate.setDateTime(tempCalendar);

        // The author is carried as a new Resource with only its full name set, attached as the
        // update's parent rather than looked up by id.
        Resource tempResource = new Resource();
        tempResource.setFullName(rs.getString(HIST_ID_AUTHOR));
        statusUpdate.setParent(tempResource);
        return statusUpdate;
    }

    private java.util.ArrayList SP_S_DOC_REVISION(GenericDocument documentNonFolder, MessageContext messageContext)
            throws java.sql.SQLException, RPMException, ParseException {

        String name = "SP_S_DOC_REVISION";

        Object[] args = new Object[3];
        args[0] = new Integer(4);
        args[1] = documentNonFolder.getID();
        args[2] = new Integer(0);

        java.util.ArrayList arrayList = null;
        return arrayList;
    }

    public String getTableName() {
        return null;
    }

    protected String[] getFieldsNames() {
        return null;
    }

    protected String getAllFields() {
        return null;
    }

    protected Integer getContainerType(java.sql.ResultSet resultSet)
            throws RPMException, java.sql.SQLException {
        return null;
    }

    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        // Foreign-key joins are refused for every manager, and the null result is returned only if
        // the handler does not throw.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        return joinCondition;
    }

    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        // With no partner manager, the condition is this manager's table name plus the caller's
        // condition copied as is, or an empty string when condition is null. Any partner manager
        // goes to the unsupported-join handler, and null is returned if that handler does not
        // throw.
        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            if (condition != null) {
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        // Sub-table joins are refused in the same way, whatever manager is passed.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        return joinCondition;
    }

    protected java.util.HashMap getPropertiesMap() {
        return null;
    }

    protected RPMObject createContainer(int typeId)
            throws RPMException {
        return null;
    }

    protected RPMObject decodeRow(java.sql.ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws RPMException, java.sql.SQLException, ParseException {
        return null;
    }

    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws java.sql.SQLException, RPMException, ParseException {
        return null;
    }

    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws java.sql.SQLException, RPMException, ParseException {
    }

    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, java.sql.SQLException, ParseException {
    }

}
