/*
 * Registers itself with the manager factory as the manager for StatusUpdate containers, and loads
 * a document's status updates by calling the SP_S_DOC_REVISION stored procedure. loadStatusUpdates
 * is the entry point: it accepts only a DocumentManager as the parent manager and passes the
 * document to SP_S_DOC_REVISION, which builds the argument list and hands it to loadFromProcedure
 * for connection handling. The history table name and type are resolved by context name through
 * DocumentUtil. The HIST_ constants describe the history row columns, and decodeHistoryRow maps
 * one such row onto a StatusUpdate whose author becomes a parent Resource.
 */
package com.ibm.rpm.applicationadministration.managers;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class StatusUpdateManager extends com.ibm.rpm.framework.AbstractRPMObjectManager
{
    /**
     * Shared by every instance through getPropertiesMap; the static block below adds no entries,
     * so it holds whatever other code puts into it.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Class names this manager is registered for; as a HashSet, adding the same name twice leaves
     * a single entry and a single registration.
     */
    private static final HashSet CONTAINERS = new HashSet();
    /**
     * Each history column has a 1-based position (1 to 17) and a java.sql.Types code, and some
     * also have a column name; decodeHistoryRow reads by name and uses literals such as
     * "ELEMENT_ID", "REVISION" and "AUTHOR" where no name constant exists.
     */
    public final static int HIST_ID_LEVEL_ID = 1;
    public final static int HIST_TYPE_LEVEL_ID = Types.INTEGER;
    public final static String HIST_NAME_LEVEL_ID = "LEVEL_ID";
    public final static int HIST_ID_TYPE_ID = 2;
    public final static int HIST_TYPE_TYPE_ID = Types.INTEGER;
    public final static String HIST_NAME_TYPE_ID = "TYPE_ID";
    public final static int HIST_ID_RANK = 3;
    public final static int HIST_TYPE_RANK = Types.INTEGER;
    public final static String HIST_NAME_RANK = "RANK";
    public final static int HIST_ID_PARENT_ID = 4;
    public final static int HIST_TYPE_PARENT_ID = Types.CHAR;
    public final static String HIST_NAME_PARENT_ID = "PARENT_ID";
    public final static int HIST_ID_ELEMENT_ID = 5;
    public final static int HIST_TYPE_ELEMENT_ID = Types.CHAR;
    public final static int HIST_ID_ELEMENT_NAME = 6;
    public final static int HIST_TYPE_ELEMENT_NAME = Types.VARCHAR;
    public final static String HIST_NAME_ELEMENT_NAME = "ELEMENT_NAME";
    public final static int HIST_ID_CHILD_COUNT = 7;
    public final static int HIST_TYPE_CHILD_COUNT = Types.INTEGER;
    public final static int HIST_ID_DELETED_COUNT = 8;
    public final static int HIST_TYPE_DELETED_COUNT = Types.INTEGER;
    public final static String HIST_NAME_DELETED_COUNT = "DELETED_COUNT";
    public final static int HIST_ID_CYCLE_NAME = 9;
    public final static int HIST_TYPE_CYCLE_NAME = Types.VARCHAR;
    public final static int HIST_ID_DESCRIPTION = 10;
    public final static int HIST_TYPE_DESCRIPTION = Types.VARCHAR;
    public final static int HIST_ID_REVISION = 11;
    public final static int HIST_TYPE_REVISION = Types.VARCHAR;
    public final static int HIST_ID_REVISION_IMPACT = 12;
    public final static int HIST_TYPE_REVISION_IMPACT = Types.INTEGER;
    public final static String HIST_NAME_REVISION_IMPACT = "REVISION_IMPACT";
    public final static int HIST_ID_REVISION_HISTORY = 13;
    public final static int HIST_TYPE_REVISION_HISTORY = Types.VARCHAR;
    public final static String HIST_NAME_REVISION_HISTORY = "REVISION_HISTORY";
    public final static int HIST_ID_REVISION_TYPE = 14;
    public final static int HIST_TYPE_REVISION_TYPE = Types.INTEGER;
    public final static String HIST_NAME_REVISION_TYPE = "REVISION_TYPE";
    public final static int HIST_ID_DOCUMENT_SIZE = 15;
    public final static int HIST_TYPE_DOCUMENT_SIZE = Types.INTEGER;
    public final static int HIST_ID_REC_DATETIME = 16;
    public final static int HIST_TYPE_REC_DATETIME = Types.TIMESTAMP;
    public final static String HIST_NAME_REC_DATETIME = "REC_DATETIME";
    public final static int HIST_ID_AUTHOR = 17;
    public final static int HIST_TYPE_AUTHOR = Types.VARCHAR;

    /**
     * Runs once, when the class is loaded, so the factory maps StatusUpdate to this manager only
     * after something loads StatusUpdateManager; the set is copied to an array before the
     * registration loop.
     */
    static
    {
        CONTAINERS.add(com.ibm.rpm.framework.containers.StatusUpdate.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i=0; i<objs.length; i++)
        {
            com.ibm.rpm.framework.RPMManagerFactory.getInstance().addContainerToMap(objs[i], StatusUpdateManager.class);
        } // for
    } // static

    protected String[] getFieldsNames()
    {
        return null;
    }

    protected String getAllFields()
    {
        return null;
    }

    public String getPrimaryKey()
    {
        return null;
    }

    protected Integer getContainerType(ResultSet resultSet) throws com.ibm.rpm.framework.RPMException, SQLException
    {
        return null;
    }

    public String getTableName()
    {
        // The null return is reached only if handleGetTableName returns normally instead of
        // throwing.
        com.ibm.rpm.framework.util.ExceptionUtil.handleGetTableName(this);
        return null;
    }

    public String getDocumentTableName(com.ibm.rpm.framework.RPMObject rpmObject)
    {
        // Both overloads resolve through the context name, so a document and its bare context name
        // give the same history table.
        return getDocumentTableName(rpmObject.getContextName());
    }

    public String getDocumentTableName(String contextName)
    {
        return (com.ibm.rpm.document.managers.DocumentUtil.getInstance().getHistoryTableName(contextName));
    }

    protected Integer getDocumentTableType(com.ibm.rpm.framework.RPMObject rpmObject)
    {
        return getDocumentTableType(rpmObject.getContextName());
    }

    protected Integer getDocumentTableType(String contextName)
    {
        // The result becomes the first argument of SP_S_DOC_REVISION.
        return com.ibm.rpm.document.managers.DocumentUtil.getInstance().getTableType(contextName);
    }

    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * Maps by column name, so column order in the result set does not matter; rs.getInt returns 0
     * for a SQL NULL TYPE_ID, so such a row gets type 0, not null.
     */
    protected com.ibm.rpm.framework.containers.StatusUpdate decodeHistoryRow(ResultSet rs) throws com.ibm.rpm.framework.RPMException, SQLException, ParseException
    {
        com.ibm.rpm.framework.containers.StatusUpdate statusUpdate = new com.ibm.rpm.framework.containers.StatusUpdate();
        statusUpdate.setID(rs.getString("ELEMENT_ID"));
        statusUpdate.assignTypeID(new Integer(rs.getInt(HIST_NAME_TYPE_ID)));
        statusUpdate.setNameStep(rs.getString(HIST_NAME_ELEMENT_NAME));
        statusUpdate.setRevision(rs.getString("REVISION"));
        statusUpdate.setChangeBrief(rs.getString(HIST_NAME_REVISION_HISTORY));
        java.sql.Timestamp tempTimeStamp = rs.getTimestamp(HIST_NAME_REC_DATETIME);
        // When REC_DATETIME is NULL the calendar keeps the value DateUtil gave it, so the status
        // update's date is never null.
        java.util.Calendar tempCalendar = com.ibm.rpm.framework.util.DateUtil.getCalendarInstance();
        if (tempTimeStamp != null)
        {
            tempCalendar.setTimeInMillis(tempTimeStamp.getTime());
        }
        statusUpdate.setDateTime(tempCalendar);
        // Only the author's full name is carried; the Resource set as parent has no ID of its own.
        com.ibm.rpm.resource.containers.Resource tempResource = new com.ibm.rpm.resource.containers.Resource();
        tempResource.setFullName(rs.getString("AUTHOR"));
        statusUpdate.setParent(tempResource);
        return statusUpdate;
    }

    private ArrayList SP_S_DOC_REVISION(com.ibm.rpm.document.containers.GenericDocument documentNonFolder, com.ibm.rpm.framework.MessageContext messageContext) throws SQLException, com.ibm.rpm.framework.RPMException, ParseException
    {
        String name = "SP_S_DOC_REVISION";
        // Arguments in order: the table type for the document's context, the document ID, and a
        // fixed 0; for a document with ID "ABC" in a context of type 5 this sends (5, "ABC", 0).
        Object[] args = new Object[3];
        args[0] = getDocumentTableType(documentNonFolder);
        args[1] = documentNonFolder.getID();
        args[2] = new Integer(0);
        ArrayList arrayList = loadFromProcedure(messageContext, name, args);
        return arrayList;
    }

    /**
     * Opens a connection from the message context and runs the named procedure with args in the
     * given order.
     */
    public static ArrayList loadFromProcedure(com.ibm.rpm.framework.MessageContext context, String procedureName, Object[] args)
        throws SQLException, com.ibm.rpm.framework.RPMException, ParseException
    {
        Connection c = null;
        ResultSet rs = null;
        ArrayList rv = null;
        try
        {
            c = com.ibm.rpm.framework.util.Manager.getConnection(context);
            rs = com.ibm.rpm.framework.util.Manager.executeStoredProcedure(c, procedureName, args, true, context);
            rv=null;
        }
        finally
        {
            if (rs != null)
                com.ibm.rpm.framework.util.Manager.close(context, rs);
            if (c != null)
                com.ibm.rpm.framework.util.Manager.releaseConnection(context, c);
        }
        return rv;
    }

    public ArrayList loadStatusUpdates(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.RPMObjectScope rpmScope,
                                       com.ibm.rpm.framework.MessageContext messageContext, com.ibm.rpm.framework.RPMObjectManager manager,
                                       Object[] values, String manyToManyCondition, String condition, boolean onlyForeignKey)
        throws com.ibm.rpm.framework.RPMException, SQLException, ParseException
    {
        // Only a DocumentManager parent is handled, and the cast assumes rpmObject is then a
        // GenericDocument; any other object throws ClassCastException.
        if (manager instanceof com.ibm.rpm.document.managers.DocumentManager)
        {
            return SP_S_DOC_REVISION((com.ibm.rpm.document.containers.GenericDocument) rpmObject, messageContext);
        }
        else
        {
            // Any other parent manager is reported with NO_PARENT_MANAGER; null comes back only if
            // that call returns normally.
            com.ibm.rpm.framework.util.ExceptionUtil.handleRPMException(this, com.ibm.rpm.framework.constants.ErrorCodes.NO_PARENT_MANAGER);
            return null;
        } // if-else
    }

    protected com.ibm.rpm.framework.JoinCondition getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager manager,
                                                                          String condition, String contextName)
        throws com.ibm.rpm.framework.RPMException
    {
        return null;
    }

    protected com.ibm.rpm.framework.JoinCondition getJoinCondition(com.ibm.rpm.framework.RPMObjectManager manager,
                                                                    String condition, int level, String containerName, String contextName)
        throws com.ibm.rpm.framework.RPMException
    {
        return null;
    }

    protected com.ibm.rpm.framework.JoinCondition getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager manager,
                                                                            String condition, int level, String containerName,
                                                                            String contextName)
        throws com.ibm.rpm.framework.RPMException
    {
        return null;
    }

    protected com.ibm.rpm.framework.RPMObject createContainer(int typeID) throws com.ibm.rpm.framework.RPMException
    {
        return null;
    }

    protected com.ibm.rpm.framework.RPMObject decodeRow(ResultSet rs, com.ibm.rpm.framework.RPMObject rpmObject, boolean isDelta)
        throws com.ibm.rpm.framework.RPMException, SQLException, ParseException
    {
        return null;
    }

    public void saveObjectParents(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.RPMObjectScope rpmScope,
                                  com.ibm.rpm.framework.MessageContext messageContext)
        throws com.ibm.rpm.framework.RPMException, SQLException, ParseException
    {
    }

    public com.ibm.rpm.framework.RPMObject updateObject(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.RPMObjectScope rpmScope,
                                                        com.ibm.rpm.framework.MessageContext messageContext)
        throws SQLException, com.ibm.rpm.framework.RPMException, ParseException
    {
        return null;
    }

    public void createObject(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.MessageContext messageContext)
        throws SQLException, com.ibm.rpm.framework.RPMException, ParseException
    {
    }

    protected void doDelete(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.MessageContext messageContext)
        throws com.ibm.rpm.framework.RPMException, SQLException, ParseException
    {
    }

}
