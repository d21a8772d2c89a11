/*
 * Reads, sends and deletes communications kept as rows of the TMT_WORKFLOWS table. On a read,
 * loadBySelect narrows the statement to communications the current user has a reply for.
 * createContainer then picks the container class from the row's type column, decodeRow copies the
 * common and type-specific columns into it, and decodeRelatedFields parks the row's foreign IDs in
 * a FieldValueMap under the row's index so that loadRelatedObjects can later fetch the author,
 * attachment, responses and running process the scope asks for. Sending builds a Notification or
 * StaffingRequest in memory, validates it through CommunicationMethodCheckpoint, creates it with
 * the SP_SEND_WORKFLOW procedure and reloads it into the MessageContext. Deletion also passes the
 * checkpoint first and then calls SP_D_WOKFLOW, while createObject and updateObject pass straight
 * to ExceptionUtil's no-create and no-update handlers.
 */
package com.ibm.rpm.communications.managers;

import com.ibm.rpm.communications.checkpoints.CommunicationMethodCheckpoint;
import com.ibm.rpm.communications.containers.GenericCommunication;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.WorkflowAttachment;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.communications.util.CommunicationUtil;
import com.ibm.rpm.communications.util.WorkflowAttachmentUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Each column of TMT_WORKFLOWS is described by three constants: an ID_ value that is its 1-based
 * position in FIELD_NAMES and so in the select list read through ResultSet getters, a TYPE_ value
 * from java.sql.Types, and a NAME_ value with the table-qualified column name. Some columns also
 * have a PROPERTY_ name used as a key in FIELDPROPERTYMAP.
 */
public class CommunicationManager extends AbstractRPMObjectManager {

    /**
     * Maps the property names callers use to the column expressions they stand for; it is filled
     * once in the static block below and handed out by getPropertiesMap, so every instance shares
     * it.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Each ID_ value must match the position of the same NAME_ in FIELD_NAMES, counting from 1:
     * LEVEL_ID is first, and TYPE_ID, with ID 2, is second. Changing the FIELD_NAMES order without
     * renumbering makes decodeRow read the wrong columns.
     */
    public static final int ID_LEVEL_ID = 1;

    public static final int TYPE_LEVEL_ID = Types.INTEGER;

    public static final String NAME_LEVEL_ID = "TMT_WORKFLOWS.LEVEL_ID";

    public static final int ID_TYPE_ID = 2;

    public static final int TYPE_TYPE_ID = Types.INTEGER;

    public static final String NAME_TYPE_ID = "TMT_WORKFLOWS.TYPE_ID";

    public static final int ID_MAX_RANK = 3;

    public static final int TYPE_MAX_RANK = Types.INTEGER;

    public static final String NAME_MAX_RANK =
            "TMT_WORKFLOWS.MAX_RANK";

    public static final int ID_CHILD_COUNT = 4;

    public static final int TYPE_CHILD_COUNT = Types.INTEGER;

    public static final String NAME_CHILD_COUNT = "TMT_WORKFLOWS.CHILD_COUNT";

    public static final int ID_DELETED_COUNT = 5;

    public static final int TYPE_DELETED_COUNT = Types.INTEGER;

    public static final String NAME_DELETED_COUNT =
            "TMT_WORKFLOWS.DELETED_COUNT";

    public static final int ID_WKF_DEF_ID = 6;

    public static final int TYPE_WKF_DEF_ID = Types.CHAR;

    public static final String NAME_WKF_DEF_ID =
            "TMT_WORKFLOWS.WKF_DEF_ID";

    public static final int ID_ELEMENT_ID = 7;

    public static final int TYPE_ELEMENT_ID = Types.CHAR;

    public static final String NAME_ELEMENT_ID =
            "TMT_WORKFLOWS.ELEMENT_ID";

    /**
     * Property key for the primary key column; several property names below differ from their
     * column names, so look them up rather than assuming they match.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int ID_ELEMENT_NAME = 8;

    public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;

    public static final String NAME_ELEMENT_NAME =
            "TMT_WORKFLOWS.ELEMENT_NAME";

    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    public static final int ID_PARENT_ID = 9;

    public static final int TYPE_PARENT_ID = Types.CHAR;

    public static final String NAME_PARENT_ID =
            "TMT_WORKFLOWS.PARENT_ID";

    public static final int ID_PARENT_TYPE = 10;

    public static final int TYPE_PARENT_TYPE = Types.SMALLINT;

    public static final String NAME_PARENT_TYPE =
            "TMT_WORKFLOWS.PARENT_TYPE";

    public static final int ID_REQUEST_ID = 11;

    public static final int TYPE_REQUEST_ID = Types.INTEGER;

    public static final String NAME_REQUEST_ID =
            "TMT_WORKFLOWS.REQUEST_ID";

    public static final int ID_REVISION = 12;

    public static final int TYPE_REVISION = Types.VARCHAR;

    public static final String NAME_REVISION =
            "TMT_WORKFLOWS.REVISION";

    public static final int ID_WKF_PRIORITY = 13;

    public static final int TYPE_WKF_PRIORITY = Types.SMALLINT;

    public static final String NAME_WKF_PRIORITY =
            "TMT_WORKFLOWS.WKF_PRIORITY";

    public static final int ID_CREATED_DATE = 14;

    public static final int TYPE_CREATED_DATE = Types.TIMESTAMP;

    public static final String NAME_CREATED_DATE =
            "TMT_WORKFLOWS.CREATED_DATE";

    /**
     * The created date is exposed as the received date, matching decodeRow, which stores
     * CREATED_DATE through setReceivedDate.
     */
    public static final String PROPERTY_CREATED_DATE = "RECEIVEDDATE";

    public static final int ID_AUTHOR_ID = 15;

    public static final int TYPE_AUTHOR_ID = Types.CHAR;

    public static final String NAME_AUTHOR_ID =
            "TMT_WORKFLOWS.AUTHOR_ID";

    public static final int ID_EMAIL_ADDRESS = 16;

    public static final int TYPE_EMAIL_ADDRESS = Types.VARCHAR;

    public static final String NAME_EMAIL_ADDRESS =
            "TMT_WORKFLOWS.EMAIL_ADDRESS";

    public static final int ID_CLOSED_DATE = 17;

    public static final int TYPE_CLOSED_DATE = Types.TIMESTAMP;

    public static final String NAME_CLOSED_DATE =
            "TMT_WORKFLOWS.CLOSED_DATE";

    public static final String PROPERTY_CLOSED_DATE = "CLOSEDDATE";

    public static final int ID_OUTCOME_ID = 18;

    public static final int TYPE_OUTCOME_ID = Types.INTEGER;

    public static final String NAME_OUTCOME_ID =
            "TMT_WORKFLOWS.OUTCOME_ID";

    public static final int ID_WKF_STATUS = 19;

    public static final int TYPE_WKF_STATUS = Types.INTEGER;

    public static final String NAME_WKF_STATUS =
            "TMT_WORKFLOWS.WKF_STATUS";

    public static final int ID_END_CYCLE = 20;

    public static final int TYPE_END_CYCLE = Types.CHAR;

    public static final String NAME_END_CYCLE =
            "TMT_WORKFLOWS.END_CYCLE";

    /**
     * END_CYCLE is exposed as the state; decodeRow parses this CHAR column as an integer and
     * converts it to a WorkflowState.
     */
    public static final String PROPERTY_END_CYCLE = "STATE";

    public static final int ID_EXPIRES_DATE = 21;

    public static final int TYPE_EXPIRES_DATE = Types.TIMESTAMP;

    public static final String NAME_EXPIRES_DATE =
            "TMT_WORKFLOWS.EXPIRES_DATE";

    /**
     * The expiry date is exposed as the due date, which decodeRow fills only for StaffingRequest
     * containers.
     */
    public static final String PROPERTY_EXPIRES_DATE = "DUEDATE";

    public static final int ID_REC_USER = 22;

    public static final int TYPE_REC_USER = Types.CHAR;

    public static final String NAME_REC_USER = "TMT_WORKFLOWS.REC_USER";

    public static final int ID_REC_STATUS = 23;

    public static final int TYPE_REC_STATUS = Types.CHAR;

    public static final String NAME_REC_STATUS =
            "TMT_WORKFLOWS.REC_STATUS";

    public static final int ID_REC_DATETIME = 24;

    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

    public static final String NAME_REC_DATETIME =
            "TMT_WORKFLOWS.REC_DATETIME";

    public static final int ID_RANK = 25;

    public static final int TYPE_RANK = Types.VARCHAR;

    public static final String NAME_RANK =
            "TMT_WORKFLOWS.RANK";

    public static final int ID_CHECKLIST = 26;

    public static final int TYPE_CHECKLIST = Types.VARCHAR;

    public static final String NAME_CHECKLIST = "TMT_WORKFLOWS.CHECKLIST";

    /**
     * The property named DESCRIPTION maps to the CHECKLIST column, not to the DESCRIPTION column;
     * decodeRow likewise fills a WorkflowStepNotification's description from CHECKLIST.
     */
    public static final String PROPERTY_CHECKLIST = "DESCRIPTION";

    public static final int ID_SUBJECT = 27;

    public static final int TYPE_SUBJECT = Types.VARCHAR;

    public static final String NAME_SUBJECT = "TMT_WORKFLOWS.SUBJECT";

    public static final String PROPERTY_SUBJECT = "SUBJECT";

    public static final int ID_DESCRIPTION = 28;

    public static final int TYPE_DESCRIPTION = Types.VARCHAR;

    public static final String NAME_DESCRIPTION =
            "TMT_WORKFLOWS.DESCRIPTION";

    /**
     * The DESCRIPTION column is exposed as COMMENTS and is read into setComments by decodeRow.
     */
    public static final String PROPERTY_DESCRIPTION = "COMMENTS";

    public static final int ID_PROJECT_NAME = 29;

    public static final int TYPE_PROJECT_NAME = Types.VARCHAR;

    public static final String NAME_PROJECT_NAME =
            "TMT_WORKFLOWS.PROJECT_NAME";

    public static final String PROPERTY_PROJECT_NAME = "PROJECTNAME";

    public static final int ID_ATTACHED_NAME = 30;

    public static final int TYPE_ATTACHED_NAME = Types.VARCHAR;

    public static final String NAME_ATTACHED_NAME =
            "TMT_WORKFLOWS.ATTACHED_NAME";

    public static final String PROPERTY_ATTACHED_NAME = "ATTACHMENTNAME";

    public static final int ID_STAGE_ID = 31;

    public static final int TYPE_STAGE_ID = Types.INTEGER;

    public static final String NAME_STAGE_ID =
            "TMT_WORKFLOWS.STAGE_ID";

    public static final int ID_OUTCOME_NAME = 32;

    public static final int TYPE_OUTCOME_NAME = Types.VARCHAR;

    public static final String NAME_OUTCOME_NAME =
            "TMT_WORKFLOWS.OUTCOME_NAME";

    public static final int ID_STATE_CHANGE_WKF = 33;

    public static final int TYPE_STATE_CHANGE_WKF = Types.VARCHAR;

    public static final String NAME_STATE_CHANGE_WKF =
            "TMT_WORKFLOWS.STATE_CHANGE_WKF";

    public static final int ID_WKF_GROUP_ID = 34;

    public static final int TYPE_WKF_GROUP_ID = Types.INTEGER;

    public static final String NAME_WKF_GROUP_ID =
            "TMT_WORKFLOWS.WKF_GROUP_ID";

    public static final int ID_PARENT_GROUP_ID = 35;

    public static final int TYPE_PARENT_GROUP_ID = Types.INTEGER;

    public static final String NAME_PARENT_GROUP_ID =
            "TMT_WORKFLOWS.PARENT_GROUP_ID";

    /**
     * Returned by getTableName and used in getForeignKeyCondition; every NAME_ constant above is
     * qualified with this name.
     */
    public static final String TABLE_NAME = "TMT_WORKFLOWS";

    static {
        // Eleven properties are registered. Columns without a PROPERTY_ constant, such as the
        // author or parent IDs, get no entry and so cannot be reached through the property map.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        // The three timestamp columns are registered through SqlUtil.convertTimestampToDate
        // instead of as bare column names, while the text columns are mapped unchanged.
        FIELDPROPERTYMAP.put(PROPERTY_CREATED_DATE,
                SqlUtil.convertTimestampToDate(NAME_CREATED_DATE));
        FIELDPROPERTYMAP.put(PROPERTY_CLOSED_DATE,
                SqlUtil.convertTimestampToDate(NAME_CLOSED_DATE));
        FIELDPROPERTYMAP.put(PROPERTY_END_CYCLE, NAME_END_CYCLE);
        FIELDPROPERTYMAP.put(PROPERTY_EXPIRES_DATE,
                SqlUtil.convertTimestampToDate(NAME_EXPIRES_DATE));
        FIELDPROPERTYMAP.put(PROPERTY_CHECKLIST, NAME_CHECKLIST);
        FIELDPROPERTYMAP.put(PROPERTY_SUBJECT, NAME_SUBJECT);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        FIELDPROPERTYMAP.put(PROPERTY_PROJECT_NAME, NAME_PROJECT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_ATTACHED_NAME, NAME_ATTACHED_NAME);
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Select-list order for this manager. Entry i corresponds to ID_ constant i + 1, so all 35
     * entries must stay in step with ID_LEVEL_ID through ID_PARENT_GROUP_ID.
     */
    private static final String[] FIELD_NAMES = {
            NAME_LEVEL_ID,
            NAME_TYPE_ID,
            NAME_MAX_RANK,
            NAME_CHILD_COUNT,
            NAME_DELETED_COUNT,
            NAME_WKF_DEF_ID,
            NAME_ELEMENT_ID,
            NAME_ELEMENT_NAME,
            NAME_PARENT_ID,
            NAME_PARENT_TYPE,
            NAME_REQUEST_ID,
            NAME_REVISION,
            NAME_WKF_PRIORITY,
            NAME_CREATED_DATE,
            NAME_AUTHOR_ID,
            NAME_EMAIL_ADDRESS,
            NAME_CLOSED_DATE,
            NAME_OUTCOME_ID,
            NAME_WKF_STATUS,
            NAME_END_CYCLE,
            NAME_EXPIRES_DATE,
            NAME_REC_USER,
            NAME_REC_STATUS,
            NAME_REC_DATETIME,
            NAME_RANK,
            NAME_CHECKLIST,
            NAME_SUBJECT,
            NAME_DESCRIPTION,
            NAME_PROJECT_NAME,
            NAME_ATTACHED_NAME,
            NAME_STAGE_ID,
            NAME_OUTCOME_NAME,
            NAME_STATE_CHANGE_WKF,
            NAME_WKF_GROUP_ID,
            NAME_PARENT_GROUP_ID
    };

    /**
     * Comma-joined form of FIELD_NAMES, built once when the class loads and returned by
     * getAllFields.
     */
    private static final String ALL_FIELDS;

    static {
        // Java runs static initializers in textual order, so FIELD_NAMES is already filled here.
        // Seeding the buffer with the first name and putting a comma before each later name leaves
        // no leading or trailing comma, giving TMT_WORKFLOWS.LEVEL_ID,TMT_WORKFLOWS.TYPE_ID,...
        // through the thirty-fifth column.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * Base filter for this table: rows whose REC_STATUS is 'D', whose ELEMENT_ID is NULL or whose
     * LEVEL_ID is not above zero are left out. The three conditions are joined through
     * SqlBuffer.appendAnd.
     */
    public String getFilter() {
        SqlBuffer sql = new SqlBuffer();
        sql.append(NAME_REC_STATUS);
        sql.append(" != 'D'");
        sql.appendAnd();
        sql.append(NAME_ELEMENT_ID);
        sql.append(" IS NOT NULL ");
        sql.appendAnd();
        sql.append(NAME_LEVEL_ID);
        sql.append(">0 ");
        return sql.toString();
    }

    /**
     * Override of loadBySelect.
     * loads only the communications to which the current user
     * has a response whose reply status is not 3
     * @param rpmParent RPMObject parent
     * @param rpmObjectsDatabase RPMObject[]
     * @param rpmObjectScope RPMObjectScope
     * @param messageContext MessageContext
     * @param selectStatement String
     * @param values Object[]
     * @param contextName String
     * @param delta boolean
     * @return ArrayList
     * @throws RPMException rp
     * @throws SQLException SQ
     */
    protected ArrayList loadBySelect(RPMObject rpmParent,
                                     RPMObject[] rpmObjectsDatabase,
                                     RPMObjectScope rpmObjectScope,
                                     MessageContext messageContext,
                                     String selectStatement,
                                     Object[] values,
                                     String contextName,
                                     boolean delta)
            throws RPMException, SQLException, ParseException {
        // modify statement
        SqlBuffer userCondition = new SqlBuffer();
        // The caller's statement is copied first, so the user restriction comes after any
        // conditions it already holds.
        userCondition.append(selectStatement);
        // The check is case-insensitive and looks for WHERE with a space on each side. Only when
        // it is not found is a WHERE added, so that the statement has one before the subselect
        // condition is appended.
        if (selectStatement.toUpperCase().indexOf(
                " WHERE ") < 0) {// a where is needed
            userCondition.appendWhere();
        }
        // Keeps only rows whose ELEMENT_ID appears in WORKFLOW_REPLIES for a reply by the current
        // user's resource ID with a REPLY_STATUS other than 3. The user ID is written into the SQL
        // text rather than bound. The condition string ends with a closing parenthesis, the same
        // form getForeignKeyCondition passes to appendSubSelect.
        userCondition.appendSubSelect(NAME_ELEMENT_ID,
                "WORKFLOW_REPLIES.ELEMENT_ID", "WORKFLOW_REPLIES",
                "WORKFLOW_REPLIES.RESOURCE_ID='" +
                getUser(messageContext).getID() + "' AND " +
                "WORKFLOW_REPLIES.REPLY_STATUS" + " != 3)");
        // The values array is passed on unchanged because the added subselect carries no '?'
        // markers, so the bound values still line up with the caller's placeholders.
        return super.loadBySelect(
                rpmParent, rpmObjectsDatabase,
                rpmObjectScope, messageContext,
                userCondition.toString(),
                values, contextName, delta);
    }

    /**
     * ELEMENT_ID is the key; decodeRow stores it with setID, and loadAttachment and
     * loadRunningWorkflowProcess reuse that same ID for the objects they load.
     */
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }

    protected HashMap getPropertiesMap() {
        return CommunicationManager.FIELDPROPERTYMAP;
    }

    /**
     * Registers the four container classes this manager can produce; createContainer asks it for
     * the class that belongs to a row's TYPE_ID value. Because the map is static, registration
     * happens once for all instances.
     */
    private static ContainerMap containerMap =
            new ContainerMap(CommunicationManager.class);

    static {
        containerMap.add(GenericCommunication.class);
        containerMap.add(Notification.class);
        containerMap.add(WorkflowStepNotification.class);
        containerMap.add(StaffingRequest.class);
    }

    public ContainerMap getContainerMap() {
        return containerMap;
    }

    protected RPMObject createContainer(ResultSet resultSet,
                                        MessageContext messageContext)
            throws RPMException, SQLException {

        // Column 2 is TYPE_ID. ResultSet.getInt returns 0 when the column is SQL NULL, so a row
        // without a type reaches the container map as type 0.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return containerMap.createContainer(typeId);
    }

    /**
     * populates the container where rs is pointed at
     * @param rs ResultSet
     * @param rpmObject
     * @param delta
     * @return populated container
     * @throws RPMException exception
     * @throws java.sql.SQLException    exception
     * @throws java.text.ParseException exception
     */
    protected RPMObject decodeRow(final ResultSet rs,
                                  RPMObject rpmObject,
                                  boolean delta)
            throws RPMException, SQLException, ParseException {
        // The cast relies on createContainer producing only GenericCommunication instances or
        // subclasses; the type-specific fields are filled further down.
        GenericCommunication temp =
                (GenericCommunication) rpmObject;
        // The ID is always set with setID, even in delta mode, where every other field goes
        // through a delta setter.
        temp.setID(rs.getString(ID_ELEMENT_ID));

        // Delta mode uses the delta setters and normal mode the plain setters. Both branches read
        // the same seven columns and must be kept alike when a column is added.
        if (delta) {
            temp.deltaName(rs.getString(ID_ELEMENT_NAME));
            temp.deltaSubject(rs.getString(ID_SUBJECT));
            temp.deltaComments(rs.getString(ID_DESCRIPTION));
            temp.deltaProjectName(rs.getString(ID_PROJECT_NAME));
            temp.deltaAttachmentName(rs.getString(ID_ATTACHED_NAME));
            // Manager.getCalendar turns the CREATED_DATE timestamp into the received date.
            temp.deltaReceivedDate(Manager.getCalendar(rs, ID_CREATED_DATE));
            // END_CYCLE is read as a string and parsed with new Integer, so a NULL or non-numeric
            // value throws NumberFormatException; the integer is then resolved to a WorkflowState
            // by EnumeratedTypeUtil.
            temp.deltaState((WorkflowState) EnumeratedTypeUtil.
                    getInstance().
                    getType(null, WorkflowState.class,
                            new Integer(rs.getString(ID_END_CYCLE))));
        } else {
            temp.setName(rs.getString(ID_ELEMENT_NAME));
            temp.setSubject(rs.getString(ID_SUBJECT));
            temp.setComments(rs.getString(ID_DESCRIPTION));
            temp.setProjectName(rs.getString(ID_PROJECT_NAME));
            temp.setAttachmentName(rs.getString(ID_ATTACHED_NAME));
            temp.setReceivedDate(Manager.getCalendar(rs, ID_CREATED_DATE));
            temp.setState(
                    (WorkflowState) EnumeratedTypeUtil.getInstance().
                            getType(null, WorkflowState.class,
                                    new Integer(
                                            rs.getString(ID_END_CYCLE))));
        }

        // set the fields specific to the container type
        if (temp instanceof StaffingRequest) {
            // Only StaffingRequest reads EXPIRES_DATE, as its due date, and
            // WorkflowStepNotification reads CHECKLIST and CLOSED_DATE. Any other container keeps
            // only the common fields set above.
            if (delta)
                ((StaffingRequest) temp).deltaDueDate(
                        Manager.getCalendar(rs, ID_EXPIRES_DATE));
            else
                ((StaffingRequest) temp).setDueDate(
                        Manager.getCalendar(rs, ID_EXPIRES_DATE));
        } else if (temp instanceof WorkflowStepNotification) {
            if (delta) {
                ((WorkflowStepNotification) temp).deltaDescription(
                        rs.getString(ID_CHECKLIST));
                ((WorkflowStepNotification) temp).deltaClosedDate(
                        Manager.getCalendar(rs, ID_CLOSED_DATE));
            } else {
                ((WorkflowStepNotification) temp).setDescription(
                        rs.getString(ID_CHECKLIST));
                ((WorkflowStepNotification) temp).setClosedDate(
                        Manager.getCalendar(rs, ID_CLOSED_DATE));
            }
        }

        // Returns the object it was given, now filled in, not a new one.
        return rpmObject;
    }

    /**
     * decode Related Fields for a container
     * @param resultSet ResultSet
     * @param relatedFields FieldValueMap
     * @param nextIndex int
     * @return FieldValueMap
     * @throws RPMException re
     * @throws SQLException SQ
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
                                                FieldValueMap relatedFields,
                                                int nextIndex)
            throws RPMException, SQLException {
        // put the ids of the related objects to the map
        String authorId = resultSet.getString(ID_AUTHOR_ID);
        // The four values are stored under this row's index and the column's ID_ constant.
        // loadAuthor and loadAttachment read them back with the same index, so the index passed
        // here and there must refer to the same row.
        relatedFields.put(nextIndex, ID_AUTHOR_ID, authorId);
        String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(nextIndex, ID_PARENT_ID, parentId);
        // getInt gives 0 for a NULL PARENT_TYPE, so the stored Integer is never null;
        // loadAttachment passes it to WorkflowAttachmentUtil to create the attachment instance.
        Integer parentTypeId = new Integer(resultSet.getInt(ID_PARENT_TYPE));
        relatedFields.put(nextIndex, ID_PARENT_TYPE, parentTypeId);
        String workflowProcessId = resultSet.getString(ID_WKF_DEF_ID);
        relatedFields.put(nextIndex, ID_WKF_DEF_ID, workflowProcessId);
        return relatedFields;
    }

    /**
     * Deletes one communication. A null object is ignored, the checkpoint validates the delete,
     * and the stored procedure runs only if the MessageContext is still successful afterwards.
     */
    protected void doDelete(RPMObject rpmObject,
                            MessageContext messageContext)
            throws RPMException, SQLException {
        if (rpmObject == null)
            return;
        CommunicationMethodCheckpoint.getInstance().
                validateDelete(rpmObject, messageContext);
        // A failed validation leaves the MessageContext unsuccessful; returning here keeps a
        // rejected delete away from SP_D_WOKFLOW.
        if (!messageContext.isSuccessful()) {
            return;
        }
        SP_D_WOKFLOW(rpmObject, messageContext);
    }

    /**
     * A join is built only when the other manager is a CommunicationManager. Any other manager
     * goes to ExceptionUtil.handleUnsupportedJoinCondition, and if that returns, null is returned
     * as the condition.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmObjectManager,
                                                   String condition,
                                                   String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        if (rpmObjectManager instanceof CommunicationManager) {
            joinCondition = new JoinCondition(TABLE_NAME);
            // Compares PARENT_ID against TMT_WORKFLOWS.ELEMENT_ID values selected with a single
            // '?' placeholder, so exactly one value must be bound for it. The arguments follow the
            // same order of column, subselect column, table and condition as in loadBySelect.
            joinCondition.appendSubSelect(
                    NAME_PARENT_ID,
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    NAME_ELEMENT_ID + "=" + "?)");

            // The caller's own condition is appended after the subselect.
            joinCondition.appendCondition(condition);

        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this,
                    rpmObjectManager,
                    ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * Loads the container's related objects: author, attachment,
     * responses and running workflow process
     * @param rpmObject RPMObject
     * @param rpmObjectScope RPMObjectScope
     * @param messageContext MessageContext
     * @param relatedFields FieldValueMap
     * @param nextIndex int
     * @param delta boolean
     * @return RPMObject
     * @throws RPMException
     * @throws SQLException
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
                                           RPMObjectScope rpmObjectScope,
                                           MessageContext messageContext,
                                           FieldValueMap relatedFields,
                                           int nextIndex,
                                           boolean delta)
            throws RPMException, SQLException, ParseException {
        // Related objects are loaded only for a GenericCommunicationScope; a null scope or any
        // other scope type returns the object untouched. The four loaders run in a fixed order,
        // and each one checks its own part of the scope before doing anything.
        if (rpmObjectScope == null ||
                !(rpmObjectScope instanceof
                        GenericCommunicationScope)) {
            return rpmObject;
        }
        GenericCommunicationScope gcScope =
                (GenericCommunicationScope) rpmObjectScope;

        // The author and attachment need the foreign IDs saved by decodeRelatedFields for this
        // row, which is why relatedFields and nextIndex are passed. Responses and the running
        // process are found from the communication's own ID.
        loadAuthor((GenericCommunication) rpmObject, gcScope,
                messageContext, relatedFields, nextIndex,
                delta);

        loadAttachment((GenericCommunication) rpmObject, gcScope,
                messageContext, relatedFields, nextIndex, delta);

        loadResponses((GenericCommunication) rpmObject, gcScope,
                messageContext, delta);

        loadRunningWorkflowProcess(
                (GenericCommunication) rpmObject, gcScope,
                messageContext, delta);

        return rpmObject;
    }

    /**
     * loads the author and populates the rpmObject
     * @throws RPMException
     * @throws SQLException
     */
    private void loadAuthor(GenericCommunication rpmObject,
                            GenericCommunicationScope rpmScope,
                            MessageContext messageContext,
                            FieldValueMap relatedFields,
                            int nextIndex, boolean delta)
            throws RPMException, SQLException, ParseException {
        // Skips the load when the scope does not ask for the author.
        if (!rpmScope.isAuthor()) {
            return;
        }
        // get the resource manager
        ResourceManager manager =
                (ResourceManager) RPMManagerFactory.getInstance().
                        getRPMObjectManager(
                                Resource.class.getName());

        // AUTHOR_ID from this row, stored by decodeRelatedFields under the same index.
        String authorID = (String) relatedFields.
                get(nextIndex, ID_AUTHOR_ID);

        // An author already on the container is reused as it is, and in that case the row's
        // AUTHOR_ID is not applied; only a missing author is created from that ID.
        Resource author;
        // create a new author object if the old author object is null
        if (rpmObject.getAuthor() == null) {
            author = new Resource();
            author.setID(authorID);
        } else
            author = rpmObject.getAuthor();

        // A NULL AUTHOR_ID leaves the author unset. Otherwise loadByPrimaryKey is called with a
        // null scope, and its result replaces the container's author through the delta or plain
        // setter.
        if (author.getID() != null) {
            // load the author
            author = (Resource) manager.loadByPrimaryKey(
                    author, null, messageContext, delta);
            // set the new author of this object
            if (delta)
                rpmObject.deltaAuthor(author);
            else
                rpmObject.setAuthor(author);
        }
    }

    /**
     * loads the workflow attachment
     * @throws RPMException
     * @throws SQLException
     */
    private void loadAttachment(GenericCommunication rpmObject,
                                GenericCommunicationScope rpmScope,
                                MessageContext messageContext,
                                FieldValueMap relatedFields,
                                int nextIndex, boolean delta)
            throws RPMException, SQLException, ParseException {
        // check the Scope
        if (!rpmScope.isWorkflowAttachment()) {
            return;
        }

        // get the attachment manager
        WorkflowAttachmentManager manager =
                (WorkflowAttachmentManager)
                        RPMManagerFactory.getInstance().
                                getRPMObjectManager(
                                        WorkflowAttachment.class.getName());

        // The workflow attachment shares the communication's ID instead of taking one from the
        // row.
        String workflowID = rpmObject.getID();

        // load the attachment
        WorkflowAttachment workflowAttachment;
        // An existing workflow attachment is reused; otherwise a new one is given the
        // communication's ID.
        if (rpmObject.getWorkflowAttachment() == null) {
            workflowAttachment =
                    new WorkflowAttachment();
            workflowAttachment.setID(workflowID);
        } else
            workflowAttachment = rpmObject.getWorkflowAttachment();

        // When no wrapped object is present, one is created from the row's PARENT_TYPE and given
        // the row's PARENT_ID, both saved by decodeRelatedFields. An existing wrapped object keeps
        // its own ID.
        if (workflowAttachment.getAttachment() == null) {
            workflowAttachment.setAttachment(
                    WorkflowAttachmentUtil.
                            createAttachmentInstanceFromTableType(
                                    (Integer) relatedFields.
                                            get(nextIndex, ID_PARENT_TYPE),
                                    messageContext));

            workflowAttachment.getAttachment().setID(
                    (String) relatedFields.get(nextIndex,
                            ID_PARENT_ID));
        }

        // When either ID is missing, for example when PARENT_ID was NULL in the row, nothing is
        // loaded and the container's attachment field is not reassigned.
        if (workflowAttachment.getID() == null ||
                workflowAttachment.getAttachment().getID() == null) {
            return;
        }

        // load the workflow attachment
        workflowAttachment = (WorkflowAttachment)
                manager.loadByPrimaryKey(workflowAttachment, null,
                        messageContext, delta);

        // The loaded object replaces the container's attachment through the delta or plain setter.
        if (delta) {
            rpmObject.deltaWorkflowAttachment(workflowAttachment);
        } else {
            rpmObject.setWorkflowAttachment(workflowAttachment);
        }
    }

    /**
     * load the responses of the notification
     * @param rpmObjectParent
     * @param rpmScope
     * @param messageContext
     * @param delta
     * @throws RPMException
     * @throws SQLException
     */
    private void loadResponses(GenericCommunication rpmObjectParent,
                               GenericCommunicationScope rpmScope,
                               MessageContext messageContext, boolean delta)
            throws RPMException, SQLException, ParseException {
        // check the scope
        if (rpmScope.getResponses() == null) {
            // getResponses on the scope returns a nested scope; null means responses were not
            // requested.
            return;
        }

        // get the responses manager
        WorkflowResponseManager manager =
                (WorkflowResponseManager)
                        RPMManagerFactory.getInstance().
                                getRPMObjectManager(
                                        WorkflowResponse.class.getName());

        // get the old responses
        WorkflowResponse[] oldResponses = rpmObjectParent.getResponses();

        // load the responses
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                rpmObjectParent, oldResponses, rpmScope.getResponses(),
                messageContext, this,
                new Object[]{rpmObjectParent.getID()}, null, null, delta);

        // The load above uses WorkflowResponseManager with this manager as the foreign-key side
        // and the communication's ID as the only bound value, and it passes the current responses
        // as the existing objects. A null result leaves responses null.
        WorkflowResponse[] responses = null;
        if (temp != null) {
            responses = new WorkflowResponse[temp.size()];
            temp.toArray(responses);
            // set the parent to the responses
            for (int i = 0; i < responses.length; i++) {
                // Each loaded response gets a back-reference to this communication.
                responses[i].setParent(rpmObjectParent);
            }
        }

        // The array is assigned with setResponses in both delta and normal mode, so a null result
        // clears any responses already on the container.
        rpmObjectParent.setResponses(responses);
    }

    /**
     * Load the runningWorkflowProcess of the WorkflowStepNotification
     * @param rpmObject
     * @param rpmScope
     * @param messageContext
     * @param delta
     * @throws RPMException
     * @throws SQLException
     */
    private void loadRunningWorkflowProcess(GenericCommunication rpmObject,
                                            GenericCommunicationScope rpmScope,
                                            MessageContext messageContext,
                                            boolean delta)
            throws RPMException, SQLException, ParseException {
        // check the scope and the type of the object
        if (!rpmScope.isRunningWorkflowProcess() ||
                !CommunicationUtil.isWorkflowStepNotification(rpmObject)) {
            // A running process is loaded only for WorkflowStepNotification containers, and only
            // when the scope requests it; the casts further down depend on the CommunicationUtil
            // check.
            return;
        }
        // get the RunningWorkflowProcess manager
        RunningWorkflowProcessManager manager =
                (RunningWorkflowProcessManager)
                        RPMManagerFactory.getInstance().
                                getRPMObjectManager(
                                        RunningWorkflowProcess.class.getName());

        // The process is looked up by the communication's own ID.
        String workflowProcessId = rpmObject.getID();
        RunningWorkflowProcess process;
        // An existing process on the notification is reused; otherwise a new one carries the ID.
        if (((WorkflowStepNotification) rpmObject).
                getRunningWorkflowProcess() == null) {
            process = new RunningWorkflowProcess();
            process.setID(workflowProcessId);
        } else
            process = ((WorkflowStepNotification) rpmObject).
                    getRunningWorkflowProcess();

        // With no ID there is nothing to load, and the notification is not changed.
        if (process.getID() == null) {
            return;
        }
        // loadByPrimaryKey is called with a null scope, and its result replaces the process.
        try {
            // load the RunningWorkflowProcess
            process = (RunningWorkflowProcess) manager.loadByPrimaryKey(process,
                    null, messageContext, delta);
        } catch (RPMException re) {
            // error 400520 leaves the process empty, any other is passed on
            if (re.getErrorID() == ErrorCodes.AM_INVALID_RPMOBJECTID) {
                // An invalid-ID error is treated as no process: null is assigned below and clears
                // any process the notification had.
                process = null;
            } else {
                throw re;
            }
        }
        // Stores the result, possibly null, through the delta or plain setter.
        if (delta)
            ((WorkflowStepNotification) rpmObject).deltaRunningWorkflowProcess(process);
        else
            ((WorkflowStepNotification) rpmObject).setRunningWorkflowProcess(process);
    }

    public void createObject(RPMObject rpmObject,
                             MessageContext messageContext)
            throws SQLException, RPMException {
        // Communications are created through sendNotification and sendStaffingRequest, which call
        // SP_SEND_WORKFLOW; this generic create path only calls ExceptionUtil.handleNoCreate.
        ExceptionUtil.handleNoCreate(this, rpmObject);
    }

    public RPMObject updateObject(RPMObject rpmObject,
                                  RPMObjectScope rpmScope,
                                  MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        // Calls only ExceptionUtil.handleNoUpdate; if that returns, the object comes back as
        // given.
        ExceptionUtil.handleNoUpdate(this, rpmObject);
        return rpmObject;
    }

    /**
     * method that sends a notification!!!
     * @param scope
     * @param attachment
     * @param recipients
     * @param subject
     * @param comments
     * @param messageContext
     */
    public void sendNotification(GenericCommunicationScope scope,
                                 RPMObject attachment,
                                 Resource[] recipients,
                                 String subject,
                                 String comments,
                                 MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // create the notification
        Notification notification = new Notification();
        // set the author
        notification.setAuthor((Resource) messageContext.getUser());
        // set subject
        notification.setSubject(subject);
        //set comments
        notification.setComments(comments);

        // create the workflow attachment
        WorkflowAttachment workflowAttachment =
                new WorkflowAttachment();
        // set the attachment
        workflowAttachment.setAttachment(attachment);
        // The back-reference ties the attachment to the notification before the notification is
        // handed to the checkpoint.
        workflowAttachment.setParent(notification);
        // set the workflow attachment to the notification
        notification.setWorkflowAttachment(workflowAttachment);

        // set the recipients
        if (recipients != null) {
            // A null recipients array leaves the notification without responses. Otherwise each
            // recipient becomes one WorkflowResponse in the same order, and SP_SEND_WORKFLOW later
            // reads their resource IDs.
            WorkflowResponse[] responses =
                    new WorkflowResponse[recipients.length];
            for (int i = 0; i < responses.length; i++) {
                responses[i] = new WorkflowResponse();
                responses[i].setResource(recipients[i]);
            }
            notification.setResponses(responses);
        }

        // call the checkpoint
        CommunicationMethodCheckpoint.getInstance().
                validateSendGenericCommunication(notification, messageContext);

        // On a failed check nothing is sent and nothing is added to the MessageContext. Otherwise
        // the ID returned by SP_SEND_WORKFLOW is set on the notification so that load can read it
        // back with the caller's scope, and the reloaded object, not the in-memory one, is added
        // to the MessageContext.
        if (!messageContext.isSuccessful()) {
            return;
        }

        // call the stored procedure
        notification.setID(SP_SEND_WORKFLOW(notification, messageContext));

        // load the notification and put it to the message context
        GenericCommunication reloadedCommunication =
                (GenericCommunication) load(notification, scope, messageContext);

        // add the communication to the message context
        messageContext.addObject(reloadedCommunication);
    }

    /**
     * method that sends a staffing request!!!
     * @param scope
     * @param attachment
     * @param recipients
     * @param subject
     * @param comments
     * @param dueDate
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     */
    public void sendStaffingRequest(GenericCommunicationScope scope,
                                    RPMObject attachment,
                                    Resource[] recipients,
                                    String subject,
                                    String comments,
                                    Calendar dueDate,
                                    MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // create the staffing request
        StaffingRequest staffingRequest = new StaffingRequest();
        // set the author - the user who send the communication
        staffingRequest.setAuthor((Resource) messageContext.getUser());
        // set the subject
        staffingRequest.setSubject(subject);
        // set the comments
        staffingRequest.setComments(comments);
        // set the duedate
        staffingRequest.setDueDate(dueDate);
        // create the workflow attachment and put the wrapped management object
        WorkflowAttachment workflowAttachment =
                new WorkflowAttachment();
        // The wrapped object supplies the attachment ID and type ID that SP_SEND_WORKFLOW passes
        // as its second and fourth arguments.
        workflowAttachment.setAttachment(attachment);
        // Parent back-reference, as in sendNotification.
        workflowAttachment.setParent(staffingRequest);

        staffingRequest.setWorkflowAttachment(workflowAttachment);

        // set the recipients
        WorkflowResponse[] responses =
                new WorkflowResponse[recipients.length];
        // Unlike sendNotification, this method has no null check: recipients must not be null,
        // since its length sizes the array.
        for (int i = 0; i < responses.length; i++) {
            responses[i] = new WorkflowResponse();
            responses[i].setResource(recipients[i]);
        }
        staffingRequest.setResponses(responses);

        // call the checkpoint
        CommunicationMethodCheckpoint.getInstance().
                validateSendGenericCommunication(staffingRequest,
                        messageContext);

        // As in sendNotification, a failed check returns before the stored procedure runs. On
        // success the procedure's ID is set, the request is reloaded with the caller's scope, and
        // the reloaded object is added to the MessageContext.
        if (!messageContext.isSuccessful()) {
            return;
        }

        // call the stored procedure
        staffingRequest.setID(SP_SEND_WORKFLOW(staffingRequest, messageContext));

        // load the staffing request and put it to the message context
        GenericCommunication reloadedCommunication =
                (GenericCommunication) load(staffingRequest,
                        scope, messageContext);

        // add the communication to the message context
        messageContext.addObject(reloadedCommunication);
    }

    /**
     * calls SP_SEND_WORKFLOW to create the workflow
     * @param rpmObject
     * @param messageContext
     * @return the ID of the newly created workflow
     * @throws RPMException
     * @throws SQLException
     */
    private String SP_SEND_WORKFLOW(RPMObject rpmObject,
                                    MessageContext messageContext)
            throws RPMException, SQLException {
        // Passes sixteen positional arguments whose order must match the procedure's parameters.
        // Slots that are never assigned stay null, since Java fills a new Object array with null.
        String name = "SP_SEND_WORKFLOW";
        Object[] args = new Object[16];
        args[0] = new Integer(1);

        // set the attachmentID and the attachmentTypeID
        if (((GenericCommunication) rpmObject).getWorkflowAttachment() != null
                && ((GenericCommunication) rpmObject).getWorkflowAttachment().getAttachment() != null)
            args[1] = ((GenericCommunication) rpmObject).
                    getWorkflowAttachment().getAttachment().getID();
        //root parent id
        final String rootParentID =
                (String) CommunicationUtil.getRootParentID(rpmObject, messageContext);

        // The root parent ID comes from CommunicationUtil for the whole communication. Slots 1 and
        // 3 hold the wrapped attachment's ID and type ID, and both stay null when there is no
        // workflow attachment or no wrapped object.
        args[2] = rootParentID;

        //attachment type ID
        if (((GenericCommunication) rpmObject).getWorkflowAttachment() != null
                && ((GenericCommunication) rpmObject).getWorkflowAttachment().getAttachment() != null)
            args[3] = ((GenericCommunication) rpmObject).
                    getWorkflowAttachment().getAttachment().retrieveTypeID();
        //default revision
        args[4] = "0.3";
        args[5] = new Integer(0);
        args[6] = new Integer(0);

        //due date
        if (CommunicationUtil.isStaffingRequest(rpmObject)) {
            // A due date is sent only for staffing requests, as the date text from
            // DateUtil.convertToString followed by a midnight time; other communications leave
            // slot 7 null.
            args[7] = DateUtil.
                    convertToString(((StaffingRequest) rpmObject).
                            getDueDate()) + " 0:00:00";
        }

        args[8] = new Integer(0);

        //subject
        args[9] = ((GenericCommunication) rpmObject).getSubject();
        //comments
        args[10] = ((GenericCommunication) rpmObject).getComments();

        //resources
        args[11] = null;
        // The recipient list is null when there are no responses. Otherwise it starts empty and
        // collects resource IDs from the last response to the first, each followed by a comma,
        // skipping responses without a resource or ID. For responses with IDs A, B and C it
        // becomes C,B,A, and when none has an ID it stays empty.
        if (((GenericCommunication) rpmObject).getResponses() != null) {
            args[11] = "";
            for (int i = ((GenericCommunication) rpmObject).getResponses().length - 1; i >= 0; i--) {
                if (((GenericCommunication) rpmObject).
                        getResponses()[i].getResource() != null &&
                        ((GenericCommunication) rpmObject).
                        getResponses()[i].getResource().getID() != null) {
                    // Appending to an Object slot compiles because the right-hand side is a
                    // String, so Java string concatenation applies.
                    args[11] = args[11] +
                            ((GenericCommunication) rpmObject).
                                    getResponses()[i].getResource().getID() +
                            ",";
                }
            }
        }

        args[12] = null;
        args[13] = null;
        args[14] = new Integer(0);
        // The author ID goes in the last slot, or null when there is no author; both send methods
        // set the author from the MessageContext user.
        if (((GenericCommunication) rpmObject).getAuthor() != null)
            args[15] = ((GenericCommunication) rpmObject).
                    getAuthor().getID();
        else
            args[15] = null;

        // The procedure's return value is what the send methods set as the new communication's ID.
        String processResult = executeProcedure(messageContext, name, args);
        return processResult;
    }

    /**
     * calls procedure SP_D_WOKFLOW to delete the workflow
     * @param rpmObject
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_D_WOKFLOW(RPMObject rpmObject,
                              MessageContext messageContext)
            throws RPMException, SQLException {
        // Four positional arguments: the communication's ID, its parent ID found by
        // ManagerUtil.getParentId for this table, the literal X, and the current user's ID, or
        // null when there is no user.
        String name = "SP_D_WOKFLOW";

        Object[] args = new Object[4];
        args[0] = rpmObject.getID();
        // get the parent ID
        args[1] = ManagerUtil.getParentId(this, rpmObject, messageContext, getTableName());
        args[2] = "X";

        // get the logged in user ID
        if (getUser(messageContext) != null)
            args[3] = getUser(messageContext).getID();
        else
            args[3] = null;

        // The return value is not used; doDelete calls this only after the checkpoint has passed.
        executeProcedure(messageContext, name, args);
    }
}
