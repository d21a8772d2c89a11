/*
 * Reads rows of the TMT_WORKFLOWS table as RunningWorkflowProcess objects, and lets callers
 * suspend, resume or cancel a running workflow through stored procedures. Each column has a
 * position, a type code and a qualified name. The static block puts the names into FIELD_NAMES,
 * and that order sets the select list in ALL_FIELDS and the result-set positions that decodeRow
 * and decodeRelatedFields read. getFilter keeps only live type-70 rows in the Open, Hanged or
 * Suspended state. The definition ID taken from each row is later used by loadRelatedObjects to
 * attach the WorkflowProcess definition through WorkflowManager. Create, update and delete are all
 * passed to ExceptionUtil handlers.
 */
package com.ibm.rpm.workflow.managers;

import com.ibm.rpm.communications.managers.CommunicationManager;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.workflow.checkpoints.WorkflowMethodCheckpoint;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;
import com.ibm.rpm.workflow.util.WorkflowUtil;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class RunningWorkflowProcessManager extends AbstractRPMObjectManager {
    /**
     * Maps external property names (the PROPERTY_ constants) to SQL column expressions; it is
     * filled once in the static block and returned by getPropertiesMap.
     */
    private static final HashMap FIELDPROPERTYMAP;
    /**
     * Not final, but assigned only in the static block; it registers RunningWorkflowProcess and
     * type id 70 so createContainer can build a container from a row's TYPE_ID.
     */
    private static ContainerMap containerMap;
    /**
     * Comma-joined FIELD_NAMES, built once in the static block; its order must stay the same as
     * the ID_ constants, because rows are read by position.
     */
    private static final String ALL_FIELDS;
    /**
     * Position i in this array is result-set column i+1, so every ID_ constant equals its index
     * plus one (ID_LEVEL_ID 1 is FIELD_NAMES[0]).
     */
    private static final String[] FIELD_NAMES;
    /**
     * Each column has a triplet: ID_ is the 1-based position in the select list, TYPE_ is a
     * numeric SQL type code matching java.sql.Types (4 INTEGER, 1 CHAR, 12 VARCHAR, 5 SMALLINT, 93
     * TIMESTAMP) and NAME_ is the table-qualified column.
     */
    public static final int ID_LEVEL_ID = 1;
    public static final int TYPE_LEVEL_ID = 4;
    public static final String NAME_LEVEL_ID = "TMT_WORKFLOWS.LEVEL_ID";
    public static final int ID_TYPE_ID = 2;
    public static final int TYPE_TYPE_ID = 4;
    public static final String NAME_TYPE_ID = "TMT_WORKFLOWS.TYPE_ID";
    public static final int ID_MAX_RANK = 3;
    public static final int TYPE_MAX_RANK = 4;
    public static final String NAME_MAX_RANK = "TMT_WORKFLOWS.MAX_RANK";
    public static final int ID_CHILD_COUNT = 4;
    public static final int TYPE_CHILD_COUNT = 4;
    public static final String NAME_CHILD_COUNT = "TMT_WORKFLOWS.CHILD_COUNT";
    public static final int ID_DELETED_COUNT = 5;
    public static final int TYPE_DELETED_COUNT = 4;
    public static final String NAME_DELETED_COUNT = "TMT_WORKFLOWS.DELETED_COUNT";
    public static final int ID_WKF_DEF_ID = 6;
    public static final int TYPE_WKF_DEF_ID = 1;
    public static final String NAME_WKF_DEF_ID = "TMT_WORKFLOWS.WKF_DEF_ID";
    /**
     * PROPERTY_ constants are the keys used in FIELDPROPERTYMAP; only seven columns have one, so
     * only those can be named as properties.
     */
    public static final String PROPERTY_WKF_DEF_ID = "DEFINITIONID";
    public static final int ID_ELEMENT_ID = 7;
    public static final int TYPE_ELEMENT_ID = 1;
    public static final String NAME_ELEMENT_ID = "TMT_WORKFLOWS.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";
    public static final int ID_ELEMENT_NAME = 8;
    public static final int TYPE_ELEMENT_NAME = 12;
    public static final String NAME_ELEMENT_NAME = "TMT_WORKFLOWS.ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "WORKFLOWPROCESSNAME";
    public static final int ID_PARENT_ID = 9;
    public static final int TYPE_PARENT_ID = 1;
    public static final String NAME_PARENT_ID = "TMT_WORKFLOWS.PARENT_ID";
    public static final int ID_PARENT_TYPE = 10;
    public static final int TYPE_PARENT_TYPE = 5;
    public static final String NAME_PARENT_TYPE = "TMT_WORKFLOWS.PARENT_TYPE";
    public static final int ID_REQUEST_ID = 11;
    public static final int TYPE_REQUEST_ID = 4;
    public static final String NAME_REQUEST_ID = "TMT_WORKFLOWS.REQUEST_ID";
    public static final int ID_REVISION = 12;
    public static final int TYPE_REVISION = 12;
    public static final String NAME_REVISION = "TMT_WORKFLOWS.REVISION";
    public static final int ID_WKF_PRIORITY = 13;
    public static final int TYPE_WKF_PRIORITY = 5;
    public static final String NAME_WKF_PRIORITY = "TMT_WORKFLOWS.WKF_PRIORITY";
    public static final int ID_CREATED_DATE = 14;
    public static final int TYPE_CREATED_DATE = 93;
    public static final String NAME_CREATED_DATE = "TMT_WORKFLOWS.CREATED_DATE";
    public static final String PROPERTY_CREATED_DATE = "STARTDATE";
    public static final int ID_AUTHOR_ID = 15;
    public static final int TYPE_AUTHOR_ID = 1;
    public static final String NAME_AUTHOR_ID = "TMT_WORKFLOWS.AUTHOR_ID";
    public static final int ID_EMAIL_ADDRESS = 16;
    public static final int TYPE_EMAIL_ADDRESS = 12;
    public static final String NAME_EMAIL_ADDRESS = "TMT_WORKFLOWS.EMAIL_ADDRESS";
    public static final int ID_CLOSED_DATE = 17;
    public static final int TYPE_CLOSED_DATE = 93;
    public static final String NAME_CLOSED_DATE = "TMT_WORKFLOWS.CLOSED_DATE";
    public static final int ID_OUTCOME_ID = 18;
    public static final int TYPE_OUTCOME_ID = 4;
    public static final String NAME_OUTCOME_ID = "TMT_WORKFLOWS.OUTCOME_ID";
    public static final int ID_WKF_STATUS = 19;
    public static final int TYPE_WKF_STATUS = 4;
    public static final String NAME_WKF_STATUS = "TMT_WORKFLOWS.WKF_STATUS";
    public static final int ID_END_CYCLE = 20;
    public static final int TYPE_END_CYCLE = 1;
    public static final String NAME_END_CYCLE = "TMT_WORKFLOWS.END_CYCLE";
    /**
     * The STATE property is stored in END_CYCLE, not in WKF_STATUS; decodeRow and getFilter both
     * read the workflow state from END_CYCLE.
     */
    public static final String PROPERTY_END_CYCLE = "STATE";
    public static final int ID_EXPIRES_DATE = 21;
    public static final int TYPE_EXPIRES_DATE = 93;
    public static final String NAME_EXPIRES_DATE = "TMT_WORKFLOWS.EXPIRES_DATE";
    public static final int ID_REC_USER = 22;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "TMT_WORKFLOWS.REC_USER";
    public static final int ID_REC_STATUS = 23;
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "TMT_WORKFLOWS.REC_STATUS";
    public static final int ID_REC_DATETIME = 24;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "TMT_WORKFLOWS.REC_DATETIME";
    public static final int ID_RANK = 25;
    public static final int TYPE_RANK = 12;
    public static final String NAME_RANK = "TMT_WORKFLOWS.RANK";
    public static final int ID_CHECKLIST = 26;
    public static final int TYPE_CHECKLIST = 12;
    public static final String NAME_CHECKLIST = "TMT_WORKFLOWS.CHECKLIST";
    public static final int ID_SUBJECT = 27;
    public static final int TYPE_SUBJECT = 12;
    public static final String NAME_SUBJECT = "TMT_WORKFLOWS.SUBJECT";
    /**
     * The CURRENTSTEP property is stored in the SUBJECT column.
     */
    public static final String PROPERTY_SUBJECT = "CURRENTSTEP";
    public static final int ID_DESCRIPTION = 28;
    public static final int TYPE_DESCRIPTION = 12;
    public static final String NAME_DESCRIPTION = "TMT_WORKFLOWS.DESCRIPTION";
    public static final int ID_PROJECT_NAME = 29;
    public static final int TYPE_PROJECT_NAME = 12;
    public static final String NAME_PROJECT_NAME = "TMT_WORKFLOWS.PROJECT_NAME";
    public static final int ID_ATTACHED_NAME = 30;
    public static final int TYPE_ATTACHED_NAME = 12;
    public static final String NAME_ATTACHED_NAME = "TMT_WORKFLOWS.ATTACHED_NAME";
    public static final int ID_STAGE_ID = 31;
    public static final int TYPE_STAGE_ID = 4;
    public static final String NAME_STAGE_ID = "TMT_WORKFLOWS.STAGE_ID";
    public static final int ID_OUTCOME_NAME = 32;
    public static final int TYPE_OUTCOME_NAME = 12;
    public static final String NAME_OUTCOME_NAME = "TMT_WORKFLOWS.OUTCOME_NAME";
    public static final int ID_STATE_CHANGE_WKF = 33;
    public static final int TYPE_STATE_CHANGE_WKF = 12;
    public static final String NAME_STATE_CHANGE_WKF = "TMT_WORKFLOWS.STATE_CHANGE_WKF";
    public static final int ID_WKF_GROUP_ID = 34;
    public static final int TYPE_WKF_GROUP_ID = 4;
    public static final String NAME_WKF_GROUP_ID = "TMT_WORKFLOWS.WKF_GROUP_ID";
    public static final String PROPERTY_WKF_GROUP_ID = "GROUPID";
    public static final int ID_PARENT_GROUP_ID = 35;
    public static final int TYPE_PARENT_GROUP_ID = 4;
    public static final String NAME_PARENT_GROUP_ID = "TMT_WORKFLOWS.PARENT_GROUP_ID";
    public static final String TABLE_NAME = "TMT_WORKFLOWS";

    public ContainerMap getContainerMap() {
        return containerMap;
    }

    /**
     * Returns the same literal as TABLE_NAME; the two must be changed together.
     */
    public String getTableName() {
        return "TMT_WORKFLOWS";
    }

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * Builds the row filter: records whose REC_STATUS is not 'D', with an ELEMENT_ID, with TYPE_ID
     * 70, and with END_CYCLE equal to one of three WorkflowState values. The state values are
     * looked up again on every call.
     */
    public String getFilter() {
        SqlBuffer sql = new SqlBuffer();
        sql.append(this.NAME_REC_STATUS);
        sql.append(" != 'D'");
        sql.appendAnd();
        sql.append(this.NAME_ELEMENT_ID);
        sql.append(" IS NOT NULL ");
        // 70 is the same type id that the static block registers with containerMap; a row of any
        // other type is left out here.
        sql.appendEqual(this.NAME_TYPE_ID, 70);
        sql.appendAnd();
        // The parentheses keep the three OR'd states together, so the earlier AND terms apply to
        // all of them.
        sql.appendOpenParenthesis();
        sql.append(this.NAME_END_CYCLE);
        sql.appendEqual();
        // The enumerated value is wrapped in single quotes, so END_CYCLE is compared as a string;
        // a null context is passed to the lookup.
        sql.append("'" + EnumeratedTypeUtil.getInstance().getValue(null, WorkflowState.class, "Open") + "'");
        sql.appendOr();
        sql.append(this.NAME_END_CYCLE);
        sql.appendEqual();
        sql.append("'" + EnumeratedTypeUtil.getInstance().getValue(null, WorkflowState.class, "Hanged") + "'");
        sql.appendOr();
        sql.append(this.NAME_END_CYCLE);
        sql.appendEqual();
        sql.append("'" + EnumeratedTypeUtil.getInstance().getValue(null, WorkflowState.class, "Suspended") + "'");
        sql.appendCloseParenthesis();
        return sql.toString();
    }

    public String getPrimaryKey() {
        return this.NAME_ELEMENT_ID;
    }

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Column 2 is TYPE_ID; containerMap turns it into the container class registered for that
     * type.
     */
    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException {
        int typeId = resultSet.getInt(2);
        return containerMap.createContainer(typeId);
    }

    /**
     * Reads by position using the ID_ numbers: 7 ELEMENT_ID to ID, 2 TYPE_ID, 27 SUBJECT to
     * current step, 14 CREATED_DATE to start date, 20 END_CYCLE to state, 8 ELEMENT_NAME to name.
     * isDelta does not change what is decoded.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {
        RunningWorkflowProcess runningWorkflowProcess = (RunningWorkflowProcess)rpmObject;
        runningWorkflowProcess.setID(rs.getString(7));
        runningWorkflowProcess.assignTypeID(new Integer(rs.getInt(2)));
        runningWorkflowProcess.setCurrentStep(rs.getString(27));
        runningWorkflowProcess.setStartDate(Manager.getCalendar(rs, 14));
        // The END_CYCLE text is parsed as an Integer and then mapped to a WorkflowState; a null or
        // non-numeric value throws NumberFormatException before the lookup.
        runningWorkflowProcess.setState((WorkflowState)EnumeratedTypeUtil.getInstance().getType(null, WorkflowState.class, new Integer(rs.getString(20))));
        runningWorkflowProcess.setWorkflowProcessName(rs.getString(8));
        return runningWorkflowProcess;
    }

    /**
     * Puts WKF_DEF_ID (column 6) into relatedFields under the key (index, 6); loadRelatedObjects
     * reads it back with the same key to load the definition.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
        String workflowProcessId = resultSet.getString(6);
        relatedFields.put(index, 6, workflowProcessId);
        return relatedFields;
    }

    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        ExceptionUtil.handleNoDelete(this, rpmObject);
    }

    /**
     * Only CommunicationManager may join to this table; the subselect matches ELEMENT_ID and
     * applies getFilter, so only open, hanged or suspended workflows take part. Any other manager
     * goes to handleUnsupportedJoinCondition, and null is returned if that call returns.
     */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if(manager instanceof CommunicationManager) {
            joinCondition = JoinCondition.createSubSelect(NAME_ELEMENT_ID, NAME_ELEMENT_ID, TABLE_NAME, getFilter());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }

    /**
     * Builds the condition that selects workflow rows by parent: each branch matches PARENT_ID
     * against the parent table's ELEMENT_ID, binds that ID through the "?" placeholder and then
     * appends extraWhere. An unknown manager type goes to handleUnsupportedJoinCondition.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        // A running workflow can be the parent of another row in this same table, so the subselect
        // reads TMT_WORKFLOWS.
        if(manager instanceof RunningWorkflowProcessManager) {
            joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, TABLE_NAME, NAME_ELEMENT_ID + "=?");
            joinCondition.appendCondition(extraWhere);
        } else if(manager instanceof WbsManager) {
            joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendSubSelect(NAME_PARENT_ID, "TMT_WBS.ELEMENT_ID", "TMT_WBS", "TMT_WBS.ELEMENT_ID=?");
            joinCondition.appendCondition(extraWhere);
        } else if(manager instanceof ScopeManager) {
            joinCondition = new JoinCondition(TABLE_NAME);
            joinCondition.appendSubSelect(NAME_PARENT_ID, "TMT_CRI.ELEMENT_ID", "TMT_CRI", "TMT_CRI.ELEMENT_ID=?");
            joinCondition.appendCondition(extraWhere);
        } else if(manager instanceof DocumentManager) {
            joinCondition = new JoinCondition(TABLE_NAME);
            // The document table name comes from the manager and depends on contextName, so the
            // column names are left unqualified here.
            joinCondition.appendSubSelect(NAME_PARENT_ID, "ELEMENT_ID", manager.getTableName(contextName), "ELEMENT_ID=?");
            joinCondition.appendCondition(extraWhere);
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * The definition is loaded only when the scope asks for child WorkflowScope data; otherwise
     * the object is returned as decodeRow filled it.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
        RunningWorkflowProcessScope scope = (RunningWorkflowProcessScope)rpmScope;
        if(scope != null && scope.getChildren() != null) {
            String definitionID = (String)relatedFields.get(index, 6);
            loadWorkflowProcess((RunningWorkflowProcess)rpmObject, definitionID, scope.getChildren(), messageContext, isDelta);
        }

        return rpmObject;
    }

    /**
     * Asks WorkflowManager to load by foreign key, passing this manager as the foreign side and
     * definitionID as the bound argument. The current WorkflowProcess goes in as the object to
     * refresh. Only the first result is used, and an empty or null result leaves the existing
     * process unchanged.
     */
    private void loadWorkflowProcess(RunningWorkflowProcess runningProcess, String definitionID, WorkflowScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
        WorkflowManager retriever = (WorkflowManager)RPMManagerFactory.getInstance().getRPMObjectManager(WorkflowProcess.class.getName());
        RPMObject[] oldWorkflowProcess = new RPMObject[]{runningProcess.getWorkflowProcess()};
        Object[] args = new Object[]{definitionID};

        ArrayList temp = retriever.loadByForeignKey(oldWorkflowProcess, scope, messageContext, this, args, null, null, isDelta);
        if(temp != null && !temp.isEmpty()) {
            WorkflowProcess workflowProcess = (WorkflowProcess)temp.get(0);
            runningProcess.setWorkflowProcess(workflowProcess);
        }

    }

    /**
     * Running workflows cannot be created through this manager; the request goes to
     * ExceptionUtil.handleNoCreate.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
        ExceptionUtil.handleNoCreate(this, rpmObject);
    }

    /**
     * Updates go to handleNoUpdate, and the object is returned as it was passed in.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        ExceptionUtil.handleNoUpdate(this, rpmObject);
        return rpmObject;
    }

    /**
     * Validation records any errors in messageContext, so isSuccessful is checked before
     * canSuspendWorkflow is even asked. The stored procedure works on the workflow's group id, not
     * its element id, and the process is reloaded afterwards so the caller sees the new state.
     * Returns null if validation or the permission check fails.
     */
    public RunningWorkflowProcess suspendProcess(RunningWorkflowProcess runningProcess, RunningWorkflowProcessScope scope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        WorkflowMethodCheckpoint.getInstance().validateSuspendWorkflowArgs(runningProcess, messageContext);
        RunningWorkflowProcess reloadedProcess = null;
        if(messageContext.isSuccessful() && WorkflowMethodCheckpoint.getInstance().canSuspendWorkflow(runningProcess, scope, messageContext)) {
            Integer groupId = WorkflowUtil.loadGroupIdFromRunningProcessId(runningProcess, messageContext);
            this.SP_SUSPEND_WKF_PROCESS(groupId, messageContext);
            reloadedProcess = (RunningWorkflowProcess)this.load(runningProcess, scope, messageContext);
        }

        return reloadedProcess;
    }

    /**
     * Follows the same steps as suspendProcess: validate, check permission, find the group id, run
     * SP_RESUME_WKF_PROCESS, then reload. Returns null when either check fails.
     */
    public RunningWorkflowProcess resumeProcess(RunningWorkflowProcess runningProcess, RunningWorkflowProcessScope scope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        WorkflowMethodCheckpoint.getInstance().validateResumeWorkflowArgs(runningProcess, messageContext);
        RunningWorkflowProcess reloadedProcess = null;
        if(messageContext.isSuccessful() && WorkflowMethodCheckpoint.getInstance().canResumeWorkflow(runningProcess, scope, messageContext)) {
            Integer groupId = WorkflowUtil.loadGroupIdFromRunningProcessId(runningProcess, messageContext);
            this.SP_RESUME_WKF_PROCESS(groupId, messageContext);
            reloadedProcess = (RunningWorkflowProcess)this.load(runningProcess, scope, messageContext);
        }

        return reloadedProcess;
    }

    /**
     * Cancelling runs SP_CLOSE_WKF_PROCESS on the group. Unlike suspend and resume, it does not
     * reload the process and returns nothing, so callers must load it again to see the result.
     */
    public void cancelProcess(RunningWorkflowProcess runningProcess, MessageContext messageContext) throws RPMException, SQLException {
        WorkflowMethodCheckpoint.getInstance().validateCancelWorkflowArgs(runningProcess, messageContext);
        if(messageContext.isSuccessful() && WorkflowMethodCheckpoint.getInstance().canCancelWorkflow(runningProcess, messageContext)) {
            Integer groupId = WorkflowUtil.loadGroupIdFromRunningProcessId(runningProcess, messageContext);
            this.SP_CLOSE_WKF_PROCESS(groupId, messageContext);
        }

    }

    /**
     * The procedure gets two arguments in this order: the group id, then the ID of the current
     * user taken from messageContext.
     */
    private void SP_SUSPEND_WKF_PROCESS(Integer groupId, MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[]{groupId, this.getUser(messageContext).getID()};
        this.executeProcedure(messageContext, "SP_SUSPEND_WKF_PROCESS", args);
    }

    private void SP_RESUME_WKF_PROCESS(Integer groupId, MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[]{groupId, this.getUser(messageContext).getID()};
        this.executeProcedure(messageContext, "SP_RESUME_WKF_PROCESS", args);
    }

    /**
     * Same arguments as the suspend and resume procedures: the group id, then the current user's
     * ID.
     */
    private void SP_CLOSE_WKF_PROCESS(Integer groupId, MessageContext messageContext) throws SQLException, RPMException {
        Object[] args = new Object[]{groupId, this.getUser(messageContext).getID()};
        this.executeProcedure(messageContext, "SP_CLOSE_WKF_PROCESS", args);
    }

    static {
        // Order matters here: containerMap must be set up before any container is built, and
        // FIELD_NAMES must be filled before the loop that builds ALL_FIELDS.
        FIELDPROPERTYMAP = new HashMap();
        containerMap = new ContainerMap(RunningWorkflowProcessManager.class);
        containerMap.add(RunningWorkflowProcess.class);
        // Registers type id 70 for RunningWorkflowProcess so that createContainer can map the
        // TYPE_ID that getFilter selects.
        containerMap.addExtraTypeIds(RunningWorkflowProcess.class, new int[]{70});
        FIELDPROPERTYMAP.put("DEFINITIONID", NAME_WKF_DEF_ID);
        FIELDPROPERTYMAP.put("ID", NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put("WORKFLOWPROCESSNAME", NAME_ELEMENT_NAME);
        // STARTDATE maps to an expression made by SqlUtil.convertTimestampToDate, not to the bare
        // CREATED_DATE column.
        FIELDPROPERTYMAP.put("STARTDATE", SqlUtil.convertTimestampToDate(NAME_CREATED_DATE));
        FIELDPROPERTYMAP.put("STATE", NAME_END_CYCLE);
        FIELDPROPERTYMAP.put("CURRENTSTEP", NAME_SUBJECT);
        FIELDPROPERTYMAP.put("GROUPID", NAME_WKF_GROUP_ID);
        // The order of this list sets every result-set position; inserting or reordering a name
        // requires renumbering the matching ID_ constants and the positions used in decodeRow.
        FIELD_NAMES = new String[]{NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_WKF_DEF_ID, NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_PARENT_TYPE, NAME_REQUEST_ID, NAME_REVISION, NAME_WKF_PRIORITY, NAME_CREATED_DATE, NAME_AUTHOR_ID, NAME_EMAIL_ADDRESS, NAME_CLOSED_DATE, NAME_OUTCOME_ID, NAME_WKF_STATUS, NAME_END_CYCLE, NAME_EXPIRES_DATE, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_RANK, NAME_CHECKLIST, NAME_SUBJECT, NAME_DESCRIPTION, NAME_PROJECT_NAME, NAME_ATTACHED_NAME, NAME_STAGE_ID, NAME_OUTCOME_NAME, NAME_STATE_CHANGE_WKF, NAME_WKF_GROUP_ID, NAME_PARENT_GROUP_ID};
        // Starting with element 0 and looping from 1 puts a comma before every later name only,
        // e.g. "TMT_WORKFLOWS.LEVEL_ID,TMT_WORKFLOWS.TYPE_ID,..." with no leading or trailing
        // comma.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for(int i = 1; i < FIELD_NAMES.length; ++i) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }
}
