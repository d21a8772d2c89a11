/*
 * Maps rows of the WKF_ATTACHMENTS table, which pair a workflow id with an attachment id and table
 * type, onto WorkflowAttachment containers for reading only. Rows are keyed by those three
 * columns, and getPrimaryKey(ResultSet), getPrimaryKeyValues and setPrimaryKeyFields all use that
 * order. When loading, decodeRow fills the workflow id and decodeRelatedFields stores the
 * attachment id and table type in a FieldValueMap under the row index. loadRelatedObjects reads
 * those values back to build the matching attachment class through WorkflowAttachmentUtil and load
 * it with that class's own manager. Create, update, delete and foreign-key joins are all refused
 * through ExceptionUtil.
 */
package com.ibm.rpm.communications.managers;

import com.ibm.rpm.communications.containers.WorkflowAttachment;
import com.ibm.rpm.communications.util.WorkflowAttachmentUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;

/**
 * Manager class for {@link com.ibm.rpm.communications.containers.WorkflowAttachment}.
 *
 */
public class WorkflowAttachmentManager extends AbstractRPMObjectManager
{
    /**
     * Maps the container property ID to the WORKFLOW_ID column; no other property is mapped.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    private static ContainerMap containerMap = new ContainerMap(
            WorkflowAttachmentManager.class );

    static
    {
        // Registers WorkflowAttachment as the container class this manager handles.
        containerMap.add( WorkflowAttachment.class);

        FIELDPROPERTYMAP.put("ID", "WKF_ATTACHMENTS.WORKFLOW_ID");
    }

    public final static int ID_WORKFLOW_ID = 1;
    public final static int TYPE_WORKFLOW_ID = 1;
    public final static String NAME_WORKFLOW_ID = "WKF_ATTACHMENTS.WORKFLOW_ID";
    public final static String PROPERTY_WORKFLOW_ID = "ID";
    public final static int ID_ATTACHMENT_ID = 2;
    public final static int TYPE_ATTACHMENT_ID = 1;
    public final static String NAME_ATTACHMENT_ID = "WKF_ATTACHMENTS.ATTACHMENT_ID";
    public final static int ID_TABLE_TYPE = 3;
    public final static int TYPE_TABLE_TYPE = 4;
    public final static String NAME_TABLE_TYPE = "WKF_ATTACHMENTS.TABLE_TYPE";
    public final static int ID_CONFIG_FLAG = 4;
    public final static int TYPE_CONFIG_FLAG = 4;
    public final static String NAME_CONFIG_FLAG = "WKF_ATTACHMENTS.CONFIG_FLAG";
    public final static String TABLE_NAME = "WKF_ATTACHMENTS";

    /**
     * decodeRow and decodeRelatedFields read columns 1 to 3 by position, matching this order.
     */
    private static final String[] FIELD_NAMES = { NAME_WORKFLOW_ID, NAME_ATTACHMENT_ID, NAME_TABLE_TYPE,
            NAME_CONFIG_FLAG};
    private static final String ALL_FIELDS;
    /**
     * Static initializers run in textual order, so FIELD_NAMES is already filled here. The result
     * is
     * "WKF_ATTACHMENTS.WORKFLOW_ID,WKF_ATTACHMENTS.ATTACHMENT_ID,WKF_ATTACHMENTS.TABLE_TYPE,WKF_ATTACHMENTS.CONFIG_FLAG".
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

    public String getTableName()
    {
        return TABLE_NAME;
    }

    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * No single key column is named; the key is the three-column set from getPrimaryKeyArray.
     */
    public String getPrimaryKey()
    {
        return null;
    }

    protected Object[] getPrimaryKey(ResultSet resultSet) throws RPMException, SQLException
    {

        // getPrimaryKeyArray builds a new array on each call, so overwriting its entries below
        // does not alter later calls.
        String[] primaryKeyArray = getPrimaryKeyArray(null);
        Object[] primaryKey = new Object[primaryKeyArray.length];

        for (int i = 0; i < primaryKeyArray.length; i++)
        {
            // Strips the table prefix so the result set is read by bare column label, e.g.
            // WKF_ATTACHMENTS.TABLE_TYPE becomes TABLE_TYPE.
            primaryKeyArray[i] = primaryKeyArray[i].substring(primaryKeyArray[i].indexOf('.') + 1);

            // just have 1 Integer field
            if (i != 2)
            {
                // Indices 0 and 1 are the workflow and attachment ids, read as strings.
                primaryKey[i] = resultSet.getString(primaryKeyArray[i]);
            }
            else
            {
                // Index 2 is TABLE_TYPE, read as an int and boxed; under JDBC rules an SQL NULL
                // comes back as 0.
                primaryKey[i] = new Integer(resultSet.getInt(primaryKeyArray[i]));
            }
        }

        return primaryKey;

    }

    public String[] getPrimaryKeyArray(RPMObject rpmObject)
    {
        // This order must match getPrimaryKeyValues and the positions used in
        // getPrimaryKey(ResultSet) and setPrimaryKeyFields.
        return new String[] { NAME_WORKFLOW_ID, NAME_ATTACHMENT_ID, NAME_TABLE_TYPE };
    }

    public Object[] getPrimaryKeyValues(RPMObject rpmObject)
    {
        WorkflowAttachment object = (WorkflowAttachment) rpmObject;
        String parentId = object.getID();
        String attachmentId = null;
        Integer attachmentTableType = null;

        // Without an attachment, the attachment id and table type stay null, giving {workflowId,
        // null, null}.
        if (object.getAttachment() != null)
        {
            attachmentId = object.getAttachment().getID();
            // The table type is derived from the attachment object through WorkflowAttachmentUtil
            // rather than stored on the container.
            attachmentTableType = WorkflowAttachmentUtil.getTableType(object.getAttachment());
        }

        return new Object[] { parentId, attachmentId, attachmentTableType };
    }

    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject)
    {
        WorkflowAttachment workflowAttachment = (WorkflowAttachment) rpmObject;

        workflowAttachment.setID((String) primaryKey[0]);
        RPMObject attachment = null;
        // Rebuilds the concrete attachment class from the table type in primaryKey[2], with no
        // message context, then gives it the id from primaryKey[1]; primaryKey must follow the
        // getPrimaryKeyArray order.
        attachment = WorkflowAttachmentUtil.createAttachmentInstanceFromTableType((Integer) primaryKey[2], null);
        attachment.setID((String) primaryKey[1]);
        workflowAttachment.setAttachment(attachment);

        return workflowAttachment;
    }

    public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        // Collects every missing key part before reporting, so a container with neither its own ID
        // nor an attachment reports "ID, Attachment.ID". Table type is not checked because it is
        // derived from the attachment.
        boolean valid = true;
        StringBuffer invalidPrimaryKeys = new StringBuffer();

        if (rpmObject.getID() == null)
        {
            invalidPrimaryKeys.append("ID");
            valid = false;
        }

        if (((WorkflowAttachment) rpmObject).getAttachment() == null
                || ((WorkflowAttachment) rpmObject).getAttachment().getID() == null)
        {
            if (invalidPrimaryKeys.length() != 0)
            {
                invalidPrimaryKeys.append(", ");
            }
            invalidPrimaryKeys.append("Attachment.ID");
            valid = false;
        }
        if (!valid)
        {
            // Reached only when at least one key part is missing.
            ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, invalidPrimaryKeys.toString());
        }
    }

    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    public ContainerMap getContainerMap()
    {
        return containerMap;
    }

    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException,
            SQLException
    {
        // Returns an empty container; the row's values are filled in by decodeRow and
        // loadRelatedObjects.
        return new WorkflowAttachment();
    }

    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException,
            ParseException
    {
        // Column 1 holds WORKFLOW_ID, which becomes the container's own ID, as FIELDPROPERTYMAP
        // maps it.
        rpmObject.setID(rs.getString(1));
        return rpmObject;
    }

    // retrieve attachment id and table_type
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
            throws RPMException, SQLException
    {

        // attachment id
        String attachmentId = resultSet.getString(2);
        // Keys 2 and 3 equal ID_ATTACHMENT_ID and ID_TABLE_TYPE, and loadAttachment reads the
        // values back under these same keys and row index.
        relatedFields.put(index, 2, attachmentId);
        // table type to create the correct object in
        // loadRelatedObjects
        Integer tableType = new Integer(resultSet.getInt(3));
        relatedFields.put(index, 3, tableType);
        return relatedFields;
    }

    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        WorkflowAttachment workflowAttachment = (WorkflowAttachment) rpmObject;
        // The only related object is the attachment, so all related loading goes through
        // loadAttachment.
        loadAttachment(workflowAttachment, messageContext, relatedFields, index, isDelta);
        return workflowAttachment;
    }

    private void loadAttachment(WorkflowAttachment workflowAttachment, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException
    {

        // The table type stored by decodeRelatedFields picks the attachment class, and the stored
        // attachment id becomes its key.
        RPMObject attachment = WorkflowAttachmentUtil.createAttachmentInstanceFromTableType((Integer) relatedFields
                .get(index, 3), messageContext);
        attachment.setID((String) relatedFields.get(index, 2));

        // The attachment is then loaded by the manager registered for its class name, with no
        // scope, so this manager never reads attachment columns itself.
        RPMObjectManager manager = getManagerInstance(attachment.getClass().getName());
        attachment = manager.loadByPrimaryKey(attachment, null, messageContext, isDelta);

        // In delta mode the loaded attachment goes to deltaAttachment instead of setAttachment.
        if (isDelta)
        {
            workflowAttachment.deltaAttachment(attachment);
        }
        else
        {
            workflowAttachment.setAttachment(attachment);
        }

    }

    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
            throws RPMException
    {
        JoinCondition joinCondition = null;
        // Foreign-key joins to this table are rejected; null is returned only if the handler does
        // not throw.
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        return joinCondition;
    }
    /**
     * Not valid for 'Workflow Attachment'.
     * 
     * @throws RPMException
     *             always.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException,
            ParseException
    {
        ExceptionUtil.handleNoCreate(this, rpmObject);
    }
    /**
     * Not valid for 'Workflow Attachment'.
     * 
     * @throws RPMException
     *             always.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        ExceptionUtil.handleNoUpdate(this, rpmObject);
        // If the handler returns, the object is handed back unchanged.
        return rpmObject;
    }

    public void doDelete(RPMObject objectToDelete, MessageContext messageContext) throws RPMException, SQLException,
            ParseException
    {

        // Deletion is refused through ExceptionUtil, in the same way as create and update.
        ExceptionUtil.handleNoDelete(this, objectToDelete);
    }
}
