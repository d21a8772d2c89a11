package com.ibm.rpm.timesheet.managers;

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
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.timesheet.containers.AbstractTimesheetElement;
import com.ibm.rpm.timesheet.containers.AdministrativeProject;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.GenericTimesheetElement;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.scope.AdministrativeProjectScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements interaction between <code>TimesheetTask</code> and RDBMS.
 * 
 */
public class TimesheetTaskManager extends AbstractRPMObjectManager {

    /**
     * Map between container's fields and model properties.
     */
    private final static HashMap FIELDPROPERTYMAP = new HashMap();

    private static ContainerMap containerMap = new ContainerMap(TimesheetTaskManager.class);

    /**
     * Project_Id field identifier.
     */
    public final static int ID_PROJECT_ID = 1;

    /**
     * Project_Id field type.
     */
    public final static int TYPE_PROJECT_ID = Types.CHAR;

    /**
     * Project_Id name.
     */
    public final static String NAME_PROJECT_ID = "TMT_WBS.PROJECT_ID";

    /**
     * Parent_Id field identifier.
     */
    public final static int ID_PARENT_ID = 2;

    /**
     * Parent_Id field type.
     */
    public final static int TYPE_PARENT_ID = Types.CHAR;

    /**
     * Parent_Id name.
     */
    public final static String NAME_PARENT_ID = "TMT_WBS.PARENT_ID";

    /**
     * Element_Id field identifier.
     */
    public final static int ID_ELEMENT_ID = 3;

    /**
     * Element_Id field type.
     */
    public final static int TYPE_ELEMENT_ID = Types.CHAR;

    /**
     * Element_Id name.
     */
    public final static String NAME_ELEMENT_ID = "TMT_WBS.ELEMENT_ID";

    /**
     * Property name for Element_Id.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    /**
     * Type_Id field identifier.
     */
    public final static int ID_TYPE_ID = 4;

    /**
     * Type_Id field type.
     */
    public final static int TYPE_TYPE_ID = Types.INTEGER;

    /**
     * Type_Id name.
     */
    public final static String NAME_TYPE_ID = "TMT_WBS.TYPE_ID";

    /**
     * Element_Name field identifier.
     */
    public final static int ID_ELEMENT_NAME = 5;

    /**
     * Element_Name field type.
     */
    public final static int TYPE_ELEMENT_NAME = Types.VARCHAR;

    /**
     * Element_Name name.
     */
    public final static String NAME_ELEMENT_NAME = "TMT_WBS.ELEMENT_NAME";

    /**
     * Property name for Element_Name.
     */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    /**
     * Created_by field identifier.
     */
    public final static int ID_CREATED_BY = 6;

    /**
     * Created_by field type.
     */
    public final static int TYPE_CREATED_BY = Types.CHAR;

    /**
     * Created_by name.
     */
    public final static String NAME_CREATED_BY = "TMT_WBS.CREATED_BY";

    /**
     * Rec_status field identifier.
     */
    public final static int ID_REC_STATUS = 7;

    /**
     * Rec_status field type.
     */
    public final static int TYPE_REC_STATUS = Types.CHAR;

    /**
     * Rec_status name.
     */
    public final static String NAME_REC_STATUS = "TMT_WBS.REC_STATUS";

    /**
     * Work_todate field identifier.
     */
    public final static int ID_WORK_TODATE = 8;

    /**
     * Work_todate field type.
     */
    public final static int TYPE_WORK_TODATE = Types.BIGINT;

    /**
     * Work_todate name.
     */
    public final static String NAME_WORK_TODATE = "TMT_WBS.WORK_TODATE";

    /**
     * ETC field identifier.
     */
    public final static int ID_ETC = 9;

    /**
     * ETC field type.
     */
    public final static int TYPE_ETC = Types.BIGINT;

    /**
     * ETC name.
     */
    public final static String NAME_ETC = "TMT_WBS.ETC";

    /**
     * Finish_dt field identifier.
     */
    public final static int ID_FINISH_DT = 10;

    /**
     * Finish_dt field type.
     */
    public final static int TYPE_FINISH_DT = Types.TIMESTAMP;

    /**
     * Finish_dt name.
     */
    public final static String NAME_FINISH_DT = "TMT_WBS.FINISH_DT";

    /**
     * Work_percent field identifier.
     */
    public final static int ID_WORK_PERCENT = 11;

    /**
     * Work_percent field type.
     */
    public final static int TYPE_WORK_PERCENT = Types.SMALLINT;

    /**
     * Work_percent name.
     */
    public final static String NAME_WORK_PERCENT = "TMT_WBS.WORK_PERCENT";

    /**
     * Start_dt field identifier.
     */
    public final static int ID_START_DT = 12;

    /**
     * Start_dt field type.
     */
    public final static int TYPE_START_DT = Types.TIMESTAMP;

    /**
     * Start_dt name.
     */
    public final static String NAME_START_DT = "TMT_WBS.START_DT";

    /**
     * Name of table in RDBMS.
     */
    public final static String TABLE_NAME = "TMT_WBS";

    /**
     * All fields names from table.
     */
    private final static String[] FIELD_NAMES = new String[] { NAME_PROJECT_ID, NAME_PARENT_ID, NAME_ELEMENT_ID, NAME_TYPE_ID, NAME_ELEMENT_NAME, NAME_CREATED_BY, NAME_REC_STATUS, NAME_WORK_TODATE, NAME_ETC, NAME_FINISH_DT, NAME_WORK_PERCENT, NAME_START_DT };

    /**
     * All fields (concatenation of <code>FIELD_NAMES</code>). Used in SELECT
     * statement.
     */
    private final static String ALL_FIELDS;

    static {
        // These are the container classes that createContainer can build from a row's TYPE_ID.
        containerMap.add(PersonalTask.class);
        containerMap.add(PersonalProject.class);
        containerMap.add(AdministrativeTask.class);
        containerMap.add(AdministrativeProject.class);
        containerMap.add(GenericTimesheetElement.class);

        // Only ID and NAME are mapped to columns. Other properties have no column mapping here.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);

        // This builds a comma list with no trailing comma, for example
        // "TMT_WBS.PROJECT_ID,TMT_WBS.PARENT_ID,...,TMT_WBS.START_DT".
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();

    }

    /**
     * Returns name of table in RDBMS.
     * 
     * @return TableName tableName
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Returns array of fields names from table.
     * 
     * @return String[] fieldsNames
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns fields (concatenation of <code>FieldNames</code>). Used in
     * SELECT statement.
     * 
     * @return String allFields
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * @see RPMObjectManager#getPrimaryKey()
     */
    public String getPrimaryKey() {

        // ELEMENT_ID is the key used for loadByPrimaryKey and the assignment join.
        return NAME_ELEMENT_ID;
    }

    /**
     * Returns map between container's fields and model properties.
     * 
     * @return HashMap propertiesMap
     */
    protected HashMap getPropertiesMap() {

        return FIELDPROPERTYMAP;
    }

    /**
     * @see AbstractRPMObjectManager#createContainer(java.sql.ResultSet ,
     *      MessageContext )
     */
    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException {

        // Column 4 is TMT_WBS.TYPE_ID because the SELECT list is ALL_FIELDS, built in FIELD_NAMES
        // order. Reordering FIELD_NAMES shifts this index and every fixed index in decodeRow.
        int index = 4;
        int typeId = resultSet.getInt(index);

        return containerMap.createContainer(typeId);
    }

    /**
     * Creates PersonalTask with a stored procedure.
     * 
     * @param rpmObject
     *            RPMObject
     * @param messageContext
     *            MessageContext
     * @throws SQLException
     *             SQLException
     * @throws RPMException
     *             RPMException
     * @throws ParseException
     *             ParseException
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {

        // Only PersonalTask rows are created, through the stored procedure. Any other type is a
        // no-op and keeps its current ID.
        if (rpmObject instanceof PersonalTask) { // stored procedure
            // The ID is set from the task id that comes back after the procedure runs, so the
            // object afterwards refers to the new row.
            rpmObject.setID(SP_I_SUMMARY_TS((PersonalTask) rpmObject, messageContext));
        }
    }

    /**
     * @see AbstractRPMObjectManager#decodeRow(ResultSet, RPMObject , boolean)
     */
    protected RPMObject decodeRow(ResultSet resultSet, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {

        GenericTimesheetElement temp = (GenericTimesheetElement) rpmObject;

        // Fixed column indexes follow FIELD_NAMES order: 3 ELEMENT_ID, 5 ELEMENT_NAME, 8
        // WORK_TODATE, 9 ETC, 10 FINISH_DT, 11 WORK_PERCENT, 12 START_DT.
        temp.setID(resultSet.getString(3));
        String name = resultSet.getString(5);
        double actual = resultSet.getDouble(8);
        // ETC is stored scaled by 100 and WORK_TODATE is not. A stored ETC of 250 becomes 2.5,
        // while WORK_TODATE is used as read.
        double EETC = resultSet.getDouble(9) / 100.0;
        int perc = resultSet.getInt(11);
        // The stored percentage becomes a fraction: 75 gives 0.75.
        double percentageCompleted = perc / 100.0;
        // Share of work done out of total work. With actual 3 and EETC 1 this is 3 / (1 + 3) =
        // 0.75. A SQL NULL reads as 0 here, and when both values are 0 the double division gives
        // NaN rather than throwing.
        double percentageWork = actual / (EETC + actual);
        Calendar finishDate = Manager.getCalendar(resultSet, 10);
        Calendar startDate = Manager.getCalendar(resultSet, 12);
        // The name is trimmed only when present. A NULL name stays null in both the delta and the
        // set branch.
        if (name != null) {
        	name = name.trim();
        }
        // In delta mode the same values go through the delta setters instead of the plain setters,
        // so the two branches must stay field for field alike.
        if (isDelta) {
            temp.deltaName(name);
            temp.deltaActual(new Double(actual));
            temp.deltaEETC(new Double(EETC));
            temp.deltaFinishDate(finishDate);

            temp.deltaPercentageCompleted(new Double(percentageCompleted));
            temp.deltaPercentageWork(new Double(percentageWork));

            temp.deltaStartDate(startDate);
        } else {
            temp.setName(name);
            temp.setActual(new Double(actual));
            temp.setEETC(new Double(EETC));
            temp.setFinishDate(finishDate);

            temp.setPercentageCompleted(new Double(percentageCompleted));
            temp.setPercentageWork(new Double(percentageWork));

            temp.setStartDate(startDate);
        }
        return temp;
    }

    /**
     * Deletes row in table with given primary key.
     * 
     * @param rpmObject
     *            RPMObject
     * @param messageContext
     *            MessageContext
     * @throws RPMException
     *             RPMException
     * @throws SQLException
     *             SQLException
     * @throws ParseException
     *             ParseException
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // Only PersonalTask rows are deleted, through the stored procedure. Deleting any other
        // type does nothing.
        if (rpmObject instanceof PersonalTask) {
            SP_D_SUMMARY_TS((PersonalTask) rpmObject, messageContext);
        }

    }

    /**
     * Returns condition which is used to get only those elements, which should
     * be displayed.
     * 
     * @return String condition
     */
    public String getFilter() {

        // This is the visibility rule for the table: rows need a non-null ELEMENT_ID and
        // REC_STATUS other than 'D'. It is reused in every sub-select so that joined tables see
        // the same rows.
        SqlBuffer sql = new SqlBuffer();
        sql.appendIsNotNull(NAME_ELEMENT_ID);
        sql.appendCondition(NAME_REC_STATUS + "!='D'");
        return sql.toString();

    }

    /**
     * @see RPMObjectManager#getForeignKeyCondition(RPMObjectManager, String,
     *      String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmObjectManager, String foreignKey, String contextName) throws RPMException {

        JoinCondition joinCondition = null;
        if (rpmObjectManager instanceof ResourceManager) {
            // Resource to personal project: TYPE_ID fixed at 13, and CREATED_BY bound to the
            // resource id.
            joinCondition = new JoinCondition(getTableName());
            // TMT_WBS.TYPE_ID = '13'
            joinCondition.appendEqual(NAME_TYPE_ID, 13);

            // AND TMT_WBS.CREATED_BY = ?
            joinCondition.appendEqualQuestionMark(NAME_CREATED_BY);
        } else if (rpmObjectManager instanceof TimesheetTaskManager) {
            // example condition
            // WHERE TMT_WBS.TYPE_ID = ?
            // AND TMT_WBS.PARENT_ID IN (SELECT TMT_WBS.ELEMENT_ID FROM TMT_WBS
            // WHERE TMT_WBS.REC_STATUS != 'D')
            // AND TMT_WBS.ELEMENT_ID = ?

            // TMT_WBS.TYPE_ID = ?
            joinCondition = new JoinCondition(getTableName(), getFilter());
            // The placeholders are bound in the order they are appended: first TYPE_ID, then
            // ELEMENT_ID. The load helpers below pass {type id, parent object id} in that order.
            joinCondition.appendEqualQuestionMark(NAME_TYPE_ID);

            // AND TMT_WBS.PARENT_ID IN (SELECT TMT_WBS.ELEMENT_ID FROM TMT_WBS
            // WHERE TMT_WBS.REC_STATUS != 'D')
            joinCondition.appendSubSelect(NAME_PARENT_ID, NAME_ELEMENT_ID, TABLE_NAME, getFilter());
            // AND TMT_WBS.ELEMENT_ID = ?
            joinCondition.appendEqualQuestionMark(NAME_ELEMENT_ID);
        } else {
            // Any other manager has no foreign key condition here. The handler is called, and if
            // it returns, null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * @see RPMObjectManager#getJoinCondition(RPMObjectManager, String, int,
     *      String, String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager rpmObjectManager, String filterCondition, int level, String parentClassName, String contextName) throws RPMException {

        JoinCondition result = null;

        if (rpmObjectManager == null) {
            result = new JoinCondition();
            result.setTableName(getTableName());
            int typeId = getTypeId(parentClassName);
            // With a known type, the condition is TYPE_ID, then the caller's filter if there is
            // one, then getFilter(). For a personal project this gives "TMT_WBS.TYPE_ID = 13 AND
            // <filter> AND <getFilter()>".
            if (typeId != -1) {
                StringBuffer condition = new StringBuffer();
                condition.append(NAME_TYPE_ID);
                condition.append(" = ");
                condition.append(typeId);

                if (filterCondition != null) {
                    condition.append(" AND ");
                    condition.append(filterCondition);
                }

                condition.append(" AND ");
                condition.append(getFilter());

                result.setCondition(condition.toString());
            } else {
                // For an unknown type only the caller's filter is used. If that is null, no
                // condition is set at all.
                if (filterCondition != null) {
                    result.setCondition(filterCondition);
                }
            }
        } else {
            if (rpmObjectManager instanceof AbstractTimesheetTaskAssignmentManager) {
                // EXAMPLE condition
                // TMT_WBS.ELEMENT_ID IN (SELECT TASK_ASSIGNMENTS.TASK_ID FROM
                // TASK_ASSIGNMENTS WHERE TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID =
                // ?)

                result = new JoinCondition();
                // The condition starts empty so that the append below yields exactly the IN
                // sub-select text.
                result.setCondition("");

                StringBuffer condition = new StringBuffer();
                // This produces "TMT_WBS.ELEMENT_ID IN (SELECT TASK_ASSIGNMENTS.TASK_ID FROM
                // <assignment table> WHERE <assignment primary key> = ?)". The caller binds one
                // value, the assignment id.
                condition.append(getPrimaryKey());
                condition.append(" IN (");
                condition.append("SELECT ");
                condition.append("TASK_ASSIGNMENTS.TASK_ID");
                condition.append(" FROM ");
                condition.append(rpmObjectManager.getTableName());
                condition.append(" WHERE ");
                condition.append(rpmObjectManager.getPrimaryKey());
                condition.append(" = ?)");

                result.setCondition(new StringBuffer().append(result.getCondition()).append(condition.toString()).toString());
            }
        }

        return result;
    }

    /**
     * Returns the TMT_WBS type id for the given container class name, or -1
     * if it is not a timesheet element type.
     */
    private int getTypeId(String parentClassName) {

        // The names are matched by suffix, so a simple or a fully qualified class name both match.
        // The first match wins. The numbers are the same TYPE_ID values used by loadPersonalTasks
        // (306), loadAdministrativeProject (60), loadAdministrativeTasks (313) and the
        // ResourceManager join (13).
        if (PersonalProject.class.getName().endsWith(parentClassName)) {
            return 13;
        } else if (PersonalTask.class.getName().endsWith(parentClassName)) {
            return 306;
        } else if (AdministrativeTask.class.getName().endsWith(parentClassName)) {
            return 313;
        } else if (AdministrativeProject.class.getName().endsWith(parentClassName)) {
            return 60;
        } else {
            // -1 means no TYPE_ID restriction. getJoinCondition then applies neither the type test
            // nor getFilter().
            return -1;
        }
    }

    /**
     * @see RPMObjectManager#getSubTableJoinCondition(RPMObjectManager, String,
     *      int, String, String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager rpmObjectManager, String condition, int level, String parentClassName, String contextName) throws RPMException {

        JoinCondition joincondition = null;
        if (rpmObjectManager instanceof PersonalTaskAssignmentManager) {
            // TASK_ASSIGNMENTS.TASK_ID IN (SELECT TMT_WBS.ELEMENT_ID FROM
            // TMT_WBS WHERE TMT_WBS.ELEMENT_ID IS NOT NULL AND
            // TMT_WBS.REC_STATUS != 'D')
            joincondition = JoinCondition.createSubSelect("TASK_ASSIGNMENTS.TASK_ID", NAME_ELEMENT_ID, TABLE_NAME, getFilter());
        } else if (rpmObjectManager instanceof AdministrativeTaskAssignmentManager) {
            // TASK_ASSIGNMENTS.TASK_ID IN (SELECT TMT_WBS.ELEMENT_ID FROM
            // TMT_WBS WHERE TMT_WBS.ELEMENT_ID IS NOT NULL AND
            // TMT_WBS.REC_STATUS != 'D'
            // AND TMT_WBS.CREATED_BY = TASK_ASSIGNMENTS.RESOURCE_ID)
            joincondition = JoinCondition.createSubSelect("TASK_ASSIGNMENTS.TASK_ID", NAME_ELEMENT_ID, TABLE_NAME, getFilter());
            // Administrative task assignments additionally require that the element was created by
            // the assignment's resource.
            joincondition.appendEqualFields(NAME_CREATED_BY, "TASK_ASSIGNMENTS.RESOURCE_ID");
        } else if (rpmObjectManager instanceof TimesheetApprovalStatusManager) {
            // TIMESHEET_APPROVAL_STATUS.ELEMENT_ID IN (SELECT TMT_WBS.ELEMENT_ID FROM
            // TMT_WBS WHERE TMT_WBS.ELEMENT_ID IS NOT NULL AND
            // TMT_WBS.REC_STATUS != 'D')
            joincondition = JoinCondition.createSubSelect("TIMESHEET_APPROVAL_STATUS.ELEMENT_ID", NAME_ELEMENT_ID, TABLE_NAME, getFilter());
        } else {
            // Unsupported managers go to the handler. If it returns, joincondition stays null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joincondition;
    }

    /**
     * Loads the parent and the child objects of the given object as required
     * by the scope.
     * 
     * @param rpmObject
     *            RPMObject
     * @param rpmScope
     *            RPMObjectScope
     * @param messageContext
     *            MessageContext
     * @param relatedFields
     *            FieldValueMap
     * @param rowNumber
     *            int
     * @param isDelta
     *            boolean
     * @return RPMObject with loaded related objects
     * @throws RPMException
     *             RPMException
     * @throws SQLException
     *             SQLException
     * @throws ParseException
     *             ParseException
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int rowNumber, boolean isDelta) throws RPMException, SQLException, ParseException {

        // The parent is loaded only when the scope asks for it. It relies on decodeRelatedFields
        // having stored this row's values under rowNumber.
        if (rpmScope != null && rpmScope.getParent() != null) {
            String parentId = null;
            // A personal project's parent is a Resource taken from CREATED_BY, not an element from
            // PARENT_ID.
            if (rpmObject instanceof PersonalProject) {
                // the parent of a personal project is the resource that created it
                parentId = (String) relatedFields.get(rowNumber, ID_CREATED_BY);
                // A null CREATED_BY leaves the parent set to null rather than skipping the
                // assignment.
                Resource parent = null;
                if (parentId != null) {
                    parent = new Resource();
                    parent.setID(parentId);
                    RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(Resource.class);
                    // Load the object in order to get all the required fields.
                    parent = (Resource) manager.loadByPrimaryKey(parent, rpmScope.getParent(), messageContext, false);
                }
                rpmObject.setParent(parent);
            } else {
                parentId = (String) relatedFields.get(rowNumber, ID_PARENT_ID);
                // For all other element types, the parent is another TMT_WBS row, loaded through
                // this same manager with the parent part of the scope.
                GenericTimesheetElement parent = null;
                if (parentId != null) {
                    parent = new GenericTimesheetElement();
                    parent.setID(parentId);
                    // Load the object in order to get all the required fields.
                    parent = (GenericTimesheetElement) loadByPrimaryKey(parent, rpmScope.getParent(), messageContext, false);
                }
                rpmObject.setParent(parent);
            }
        }
        // Children are loaded only for project scopes. A task scope loads no children here.
        if (rpmScope instanceof PersonalProjectScope) {
            PersonalProjectScope scope = (PersonalProjectScope) rpmScope;
            PersonalProject object = (PersonalProject) rpmObject;
            loadPersonalTasks(object, scope, messageContext, isDelta);
            loadAdministrativeProject(object, scope, messageContext, isDelta);
        } else if (rpmScope instanceof AdministrativeProjectScope) {
            AdministrativeProjectScope scope = (AdministrativeProjectScope) rpmScope;
            AdministrativeProject object = (AdministrativeProject) rpmObject;
            loadAdministrativeTasks(object, scope, messageContext, isDelta);
        }
        return rpmObject;
    }

    private void loadPersonalTasks(PersonalProject object, PersonalProjectScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
        if (scope.isPersonalTasks()) {
            // The type id 306 and the project id bind to the TYPE_ID and ELEMENT_ID placeholders
            // of the TimesheetTaskManager foreign key condition, in that order.
            ArrayList temp = loadByForeignKey(object.getPersonalTasks(), null, messageContext, this, new Object[] { new Integer(306), object.getID() }, null, null, isDelta);
            object.setPersonalTasks((PersonalTask[]) ArrayUtil.listToArray(PersonalTask.class, temp));
        }
    }

    private void loadAdministrativeProject(PersonalProject object, PersonalProjectScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
        if (scope.getAdministrativeProject() != null) {
            // Only the first row returned is kept. If no rows come back, the existing
            // administrative project is left unchanged.
            ArrayList temp = loadByForeignKey(new RPMObject[] { object.getAdministrativeProject() }, scope.getAdministrativeProject(), messageContext, this, new Object[] { new Integer(60), object.getID() }, null, null, isDelta);
            if (temp != null && !temp.isEmpty()) {
                object.setAdministrativeProject((AdministrativeProject) temp.get(0));
            }
        }
    }

    private void loadAdministrativeTasks(AdministrativeProject object, AdministrativeProjectScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
        if (scope.isAdministrativeTasks()) {
            // Type id 313 is bound first, then the project id, as the foreign key condition
            // expects.
            ArrayList temp = loadByForeignKey(object.getAdministrativeTasks(), null, messageContext, this, new Object[] { new Integer(313), object.getID() }, null, null, isDelta);
            object.setAdministrativeTasks((AdministrativeTask[]) ArrayUtil.listToArray(AdministrativeTask.class, temp));
        }
    }

    /**
     * @see AbstractRPMObjectManager#decodeRelatedFields(java.sql.ResultSet ,
     *      FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int resultSetRow) throws RPMException, SQLException {
        // ID_PARENT_ID (2) and ID_CREATED_BY (6) double as column indexes. They are valid only
        // while they match the positions of those names in FIELD_NAMES.
        String parentId = resultSet.getString(ID_PARENT_ID);
        // These values are kept per row so that loadRelatedObjects can find each row's parent
        // after the result set has been read.
        relatedFields.put(resultSetRow, ID_PARENT_ID, parentId);
        String resourceId = resultSet.getString(ID_CREATED_BY);
        relatedFields.put(resultSetRow, ID_CREATED_BY, resourceId);
        return relatedFields;
    }

    /**
     * Updates the name of a PersonalTask and saves the child tasks required
     * by the scope.
     * 
     * @param rpmObject
     *            RPMObject that is to be saved
     * @param rpmScope
     *            scope selecting the children to save
     * @param messageContext
     *            MessageContext used to retrieve the message resourses
     * @return RPMObject saved <code>RPMObject</code>
     * @throws SQLException
     *             thrown if some SQL error occures
     * @throws RPMException
     *             RPMException
     * @throws ParseException
     *             ParseException
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        AbstractTimesheetElement timesheetTask = (AbstractTimesheetElement) rpmObject;
        // Only a name change on a PersonalTask is written. Other modified fields, and names on
        // other element types, are not saved by this method.
        if (timesheetTask.testNameModified()) {
            // call Stored procedure if name is modified only for a PersonalTask
            if (timesheetTask instanceof PersonalTask) {
                SP_U_WBS_NAME((PersonalTask) timesheetTask, messageContext);
            }
        }

        // Child saving is driven by the scope type. The cast to the project type assumes the
        // object matches its scope.
        if (rpmScope instanceof PersonalProjectScope) {
            PersonalProjectScope scope = (PersonalProjectScope) rpmScope;
            PersonalProject object = (PersonalProject) rpmObject;
            savePersonalTasks(object, scope, messageContext);
        } else if (rpmScope instanceof AdministrativeProjectScope) {
            AdministrativeProjectScope scope = (AdministrativeProjectScope) rpmScope;
            AdministrativeProject object = (AdministrativeProject) rpmObject;
            saveAdministrativeTasks(object, scope, messageContext);
        }

        return rpmObject;
    }

    private PersonalProject savePersonalTasks(PersonalProject object, PersonalProjectScope scope, MessageContext messageContext) throws RPMException, SQLException, ParseException {

        PersonalTask[] children = object.getPersonalTasks();
        // The scope flag tells updateChildren whether the children are part of this save.
        children = (PersonalTask[]) updateChildren(object, children, scope.isPersonalTasks(), messageContext, null);
        object.setPersonalTasks(children);
        return object;
    }

    private AdministrativeProject saveAdministrativeTasks(AdministrativeProject object, AdministrativeProjectScope scope, MessageContext messageContext) throws RPMException, SQLException, ParseException {

        AdministrativeTask[] children = object.getAdministrativeTasks();
        children = (AdministrativeTask[]) updateChildren(object, children, scope.isAdministrativeTasks(), messageContext, null);
        object.setAdministrativeTasks(children);
        return object;
    }

    /**
     * Calls stored procedure which is used to create PersonalTask in RDBMS.
     * 
     * @param personalTask
     *            PersonalTask
     * @param messageContext
     *            MessageContext
     * @return String new PersonalTask Id
     * @throws SQLException
     *             SQLException
     * @throws RPMException
     *             RPMException
     */
    private String SP_I_SUMMARY_TS(PersonalTask personalTask, MessageContext messageContext) throws SQLException, RPMException {

        String procedureName = "SP_I_SUMMARY_TS";
        Object[] args = new Object[5];
        // getParent() must be a PersonalProject, otherwise the cast in
        // retrievePersonalTaskResource fails. The resource is looked up before the arguments are
        // filled.
        String resourceID = retrievePersonalTaskResource(personalTask, messageContext);
        // The arguments are positional and must match the procedure's parameter order: name,
        // parent id, type id, current date as a string, resource id.
        args[0] = personalTask.getName();
        // A task without a parent fails here with a NullPointerException before the procedure is
        // called.
        args[1] = personalTask.getParent().getID();
        args[2] = personalTask.retrieveTypeID();
        args[3] = DateUtil.convertToString(DateUtil.getCalendarInstance()); // CURRENT_DATE
        args[4] = resourceID;
        // the procedure returns the id of the new task assignment
        String assignmentId = executeProcedure(messageContext, procedureName, args);
        // The procedure yields an assignment id, not a task id. It is turned into the task id
        // through the assignment.
        String personalTaskId = TimesheetManagerUtil.retrieveTaskAssignment_TaskId(assignmentId, messageContext);
        return personalTaskId;
    }

    /**
     * Calls stored procedure which is used to update PersonalTask in RDBMS.
     * 
     * @param personalTask
     *            PersonalTask
     * @param messageContext
     *            MessageContext
     * @return String
     * @throws SQLException
     *             SQLException
     * @throws RPMException
     *             RPMException
     */
    private String SP_U_WBS_NAME(PersonalTask personalTask, MessageContext messageContext) throws SQLException, RPMException {

        String procedureName = "SP_U_WBS_NAME";
        Object[] args = new Object[3];
        // The arguments are positional: element id, new name, and the id of the current user.
        args[0] = personalTask.getID();
        args[1] = personalTask.getName();
        args[2] = getUser(messageContext).getID();
        String returnString = executeProcedure(messageContext, procedureName, args);
        return returnString;
    }

    /**
     * Calls stored procedure which is used to delete SUMMARY_TS in RDBMS.
     * 
     * @param personalTask
     *            PersonalTask
     * @param messageContext
     *            MessageContext
     * @throws SQLException
     *             SQLException
     * @throws RPMException
     *             RPMException
     */
    private void SP_D_SUMMARY_TS(PersonalTask personalTask, MessageContext messageContext) throws SQLException, RPMException {

        String procedureName = "SP_D_SUMMARY_TS";
        Object[] args = new Object[4];
        // The procedure is keyed by the task assignment id, not the task id. If no assignment
        // exists, null is passed.
        args[0] = retrievePersonalTaskAssignmentId(personalTask, messageContext); // TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID
        args[1] = ManagerUtil.getParentId(this, personalTask, messageContext, TABLE_NAME);
        // This literal is passed unchanged as the third procedure argument.
        args[2] = "X";
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, args);

    }

    /**
     * Retrieves the resource that created the parent PersonalProject of the
     * given PersonalTask.
     * 
     * @param personalTask
     *            PersonalTask
     * @param messageContext
     *            MessageContext
     * @return resourceId String
     * @throws RPMException
     *             RPMException
     */
    private String retrievePersonalTaskResource(PersonalTask personalTask, MessageContext messageContext) throws RPMException {

        String resourceId = null;
        PersonalProject personalProject = (PersonalProject) personalTask.getParent();
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append(NAME_CREATED_BY);
        stmt.appendFrom(TABLE_NAME);
        stmt.appendWhere();
        stmt.appendEqualQuestionMark(NAME_ELEMENT_ID);
        List result = ManagerUtil.select(new Class[] { String.class }, null, null, stmt, new Object[] { personalProject.getID() }, messageContext);

        // Only the first row is used. If the project row is not found, the resource id is null and
        // is still passed to the procedure.
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            resourceId = (String) columns.get(0);
        }
        return resourceId;
    }

    private static String retrievePersonalTaskAssignmentId(PersonalTask personalTask, MessageContext messageContext) throws RPMException {
        String value = null;
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");
        stmt.appendFrom("TASK_ASSIGNMENTS");
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("TASK_ASSIGNMENTS.TASK_ID");

        List result = ManagerUtil.select(null, null, null, stmt, new Object[] { personalTask.getID() }, messageContext);
        // Only the first assignment row is used, and null is returned when none exists. The
        // check-in and check-out methods pass that value on unchanged.
        if (result != null && result.size() > 0) {
            ArrayList columns = (ArrayList) result.get(0);
            value = (String) columns.get(0);
        }
        return value;
    }

    /**
     * Returns <code>false</code>: no checkout is performed on create.
     * 
     * @return false
     */
    protected boolean isCheckingOutOnCreate() {
        // No checkout is done when an object is created.
        return false;
    }

    /**
     * Checkin an object in RDBMS by primary key
     * 
     * @param rpmObject
     *            RPMObject to checkin
     * @param messageContext
     *            MessageContext
     * @throws RPMException
     *             RPMException
     */
    public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        // Check-in, check-out and their status are tracked on the task's assignment, not on the
        // TMT_WBS row. Other element types are ignored.
        if (rpmObject instanceof PersonalTask) {
            String taskAssignmentId = retrievePersonalTaskAssignmentId((PersonalTask) rpmObject, messageContext);
            TimesheetManagerUtil.checkinObject(this, taskAssignmentId, messageContext);
        }
    }

    /**
     * Undo the Checked out status of an object in RDBMS by primary key
     * 
     * @param rpmObject
     *            RPMObject to checkin
     * @param messageContext
     *            MessageContext
     * @throws RPMException
     *             RPMException
     */
    public void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        if (rpmObject instanceof PersonalTask) {
            String taskAssignmentId = retrievePersonalTaskAssignmentId((PersonalTask) rpmObject, messageContext);
            TimesheetManagerUtil.undoCheckOut(this, taskAssignmentId, messageContext);
        }
    }

    /**
     * Checkout an object in RDBMS by primary key
     * 
     * @param rpmObject
     *            RPMObject to checkout
     * @param messageContext
     *            MessageContext
     * @throws RPMException
     *             RPMException
     */
    public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        if (rpmObject instanceof PersonalTask) {
            String taskAssignmentId = retrievePersonalTaskAssignmentId((PersonalTask) rpmObject, messageContext);
            TimesheetManagerUtil.checkoutObject(this, taskAssignmentId, messageContext);
        }
    }

    /**
     * Checks, in RDBMS, if an object is checked out.
     * 
     * @param messageContext
     *            MessageContext
     * @param rpmObject
     *            RPMObject which is checked
     * @return true if the object is checked out and false if it is not
     * @throws RPMException
     *             RPMException
     * @throws SQLException
     *             SQLException
     */
    public boolean isCheckedOut(MessageContext messageContext, RPMObject rpmObject) throws RPMException, SQLException {
        if (rpmObject instanceof PersonalTask) {
            String taskAssignmentId = retrievePersonalTaskAssignmentId((PersonalTask) rpmObject, messageContext);
            PersonalTaskAssignment taskAssignment = new PersonalTaskAssignment();
            taskAssignment.setID(taskAssignmentId);
            return TimesheetManagerUtil.isCheckedOut(messageContext, taskAssignment);
        }
        // Elements other than PersonalTask are always reported as not checked out.
        return false;
    }

    /**
     * Returns the check-in/check-out primary key of the task assignment of a
     * PersonalTask.
     * 
     * @param rpmObject
     *            RPMObject for which the primary key is wanted
     * @param messageContext
     *            MessageContext
     * @return String check-in/check-out primary key, or null if the object is
     *         not a PersonalTask
     * @throws RPMException
     *             RPMException
     */
    public String getCheckInCheckOutPrimaryKey(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        if (rpmObject instanceof PersonalTask) {
            String taskAssignmentId = retrievePersonalTaskAssignmentId((PersonalTask) rpmObject, messageContext);
            return TimesheetManagerUtil.getCheckInCheckOutPrimaryKey(taskAssignmentId, messageContext).toString();
        }
        return null;
    }
}
