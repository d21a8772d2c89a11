package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ConstraintType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.wbs.types.TaskType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;

/**
 * Performs object persistence management on WBS elements.
 */
public class WbsManager extends AbstractRPMObjectManager {
    /*--------------------------------------------------------------------------
    class level definitions
    --------------------------------------------------------------------------*/

    /**
     * Maps the names of the object's fields and the respective properties.
     */
    private static final HashMap FIELDPROPERTYMAP;

    /**
     * The object's fields.
     */
    private static final String[] FIELD_NAMES;

    /**
     * String representation of all the object's fields.
     */
    private static final String ALL_FIELDS;

    /*--------------------------------------------------------------------------
    methods
    --------------------------------------------------------------------------*/
    /**
     * Gets the container map that is used by the manager.
     *
     * @return The container map.
     */
    public ContainerMap getContainerMap() {
        return containerMap;
    }

    /**
     * @see RPMObjectManager#getTableName()
     */
    public String getTableName() {
        return "TMT_WBS";
    }

    /**
     * @see RPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        return this.FIELD_NAMES;
    }

    /**
     *  @see RPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        return this.ALL_FIELDS;
    }

    /**
     * @see com.ibm.rpm.framework.util.Manager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        return "TMT_WBS.ELEMENT_ID";
    }

    /**
     * @see RPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return this.FIELDPROPERTYMAP;
    }

    /**
     * @see RPMObjectManager#createContainer(ResultSet, MessageContext)
     */
    protected RPMObject createContainer(ResultSet resultSet,
        MessageContext messageContext) throws RPMException, SQLException {
        // The container class is picked from the type ID in column 6 before decodeRow fills it, so
        // column 6 of the select must stay the type ID.
        int typeId = resultSet.getInt(6);
        return this.containerMap.createContainer(typeId);
    }

    /**
     * Checks if the work element is a project.
     *
     * @param rpmObject The work element to check if it is a project.
     *
     * @return <code>true</code> if the work element is a project;
     *         <code>false</code> otherwise.
     */
    private boolean isGenericProject(RPMObject rpmObject) {
        return (rpmObject instanceof GenericProject);
    }

    /**
     * Creates a work element.
     * The data is inserted by the procedure "SP_I_WBS".
     *
     * @see RPMObjectManager#createObject(RPMObject, MessageContext)
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException,
        ParseException {
        // A null object is ignored, so no row is inserted and no ID is set.
        if (rpmObject == null) {
            return;
        }

        //In case non defined, set the default value
        if (((WorkElement)rpmObject).getAssetCode() == null) {
            AssetFinancialCategory category = new AssetFinancialCategory();
            category.setID("6501"); //$NON-NLS-1$
            category.setValue("6501"); //$NON-NLS-1$
            ((WorkElement)rpmObject).setAssetCode(category);
        }

        //In case non defined, set the default value
        if (((WorkElement)rpmObject).getEstimatedStartDate() == null) {
            ((WorkElement)rpmObject).setEstimatedStartDate(DateUtil.getCalendarInstance());
        }

        // Priority defaults to 500 when not given.
        if (((WorkElement)rpmObject).getPriority() == null) {
            ((WorkElement)rpmObject).setPriority(new Integer(500));
        }

        if (rpmObject instanceof com.ibm.rpm.wbs.containers.Task) {
            com.ibm.rpm.wbs.containers.Task task = (com.ibm.rpm.wbs.containers.Task)rpmObject;

            // A new task starts at 0 percent complete when not given.
            if (task.getPercentageDurationCompleted() == null) {
                task.setPercentageDurationCompleted(new Double(0));
            }
        }

        // The defaults below apply only to projects: Work assignment, not the default project, 100
        // percent probability and DefaultTask.
        if (isGenericProject(rpmObject)) {
            GenericProject newProject = (GenericProject)rpmObject;

            if (newProject.getAssignmentType() == null) {
                newProject.setAssignmentType(AssignmentType.Work);
            }

            if (newProject == null) {
                RPMCalendar calendar = new RPMCalendar();
                calendar.setID("DEFAULT_CALENDAR"); //$NON-NLS-1$
                newProject.setCalendar(calendar);
            }

            if (newProject.getDefaultProject() == null) {
                newProject.setDefaultProject(new Boolean(false));
            }

            if (newProject.getProbabilityPercent() == null) {
                newProject.setProbabilityPercent(new Integer(100));
            }

            if (newProject.getDefaultTaskType() == null) {
                newProject.setDefaultTaskType(TaskType.DefaultTask);
            }
        }

        if (((WorkElement)rpmObject).getPublished() == null) {
            ((WorkElement)rpmObject).setPublished(ProjectPublishedType.None);
        }

        // SimpleNode defaults are AsSoonAsPossible, DefaultTask, not effort driven and not
        // mandatory.
        if (rpmObject instanceof SimpleNode) {
            SimpleNode node = (SimpleNode)rpmObject;

            if (node.getConstraintType() == null) {
                node.setConstraintType(ConstraintType.AsSoonAsPossible);
            }

            if (node.getTaskType() == null) {
                node.setTaskType(TaskType.DefaultTask);
            }

            if (node.getEffortDriven() == null) {
                node.setEffortDriven(new Boolean(false));
            }

            if (node.getMandatory() == null) {
                node.setMandatory(new Boolean(false));
            }
        }

        // The ID returned by the insert must be set on the object before the update calls below,
        // which act on the stored element by ID.
        final String objectId = SP_I_WBS(rpmObject, messageContext);
        rpmObject.setID(objectId);

        // Start and finish dates are written after the insert for every element type.
        SP_U_WBS_START_FINISH_DATES(rpmObject, messageContext);

        // Project-only updates run only after the row exists and the ID is known.
        if (isGenericProject(rpmObject)) {
            SP_U_WBS_REQUEST(rpmObject, messageContext);

            // Set Description
            SP_U_DESCRIPTION(rpmObject, messageContext);

            // Set Method
            SP_U_WBS_METHOD(rpmObject, messageContext);

            // The project is moved when a portfolio is set on it or its parent is a Portfolio.
            // Otherwise it stays where the insert put it.
            if ((((GenericProject)rpmObject).getPortfolio() != null) ||
                    ((rpmObject.getParent() != null) && (rpmObject.getParent() instanceof Portfolio))) {
                // Move the Project under the Portfolio
                SP_M_WBS(rpmObject, messageContext);
            }

            // The currency is read back after creation so the caller's object holds the stored
            // value.
            Currency currency = loadCurrency(rpmObject, messageContext, false);
            ((GenericProject)rpmObject).setCurrency(currency);
        }
    }

    /**
     * Checks whether the object is a Portfolio.
     *
     * @param rpmObject The object that should be checked whether it is 
     *        a Portfolio.
     *
     * @return <code>true</code> if the object is a Portfolio,
     *         <code>false</code> otherwise.
     */
    private boolean isPortfolio(RPMObject rpmObject) {
        // retrieveTypeID must not be null here, since unboxing it with intValue would throw.
        return (rpmObject.retrieveTypeID().intValue() == 64);
    }

    /**
     * Decodes the project published type.
     *
     * @param type The project published type.
     *
     * @return The decoded project published type.
     *
     * @throws RPMException The project published type does not match one of the known published types.
     *
     * @exception RPMException A problem occurred.
     */
    public ProjectPublishedType decodeProjectPublishedType(int type) throws RPMException {
        // This is the inverse of encodePublishedType. Any value outside 0 to 3 throws RPMException
        // 400041 instead of falling back to a default.
        switch (type) {
            case 0:
                return ProjectPublishedType.None;

            case 1:
                return ProjectPublishedType.ToTeam;

            case 2:
                return ProjectPublishedType.ToTemplate;

            case 3:
                return ProjectPublishedType.ToPartialTemplate;

            default:
                String[] errorParams = new String[] {
                        StringUtil.getShortClassName(this.getClass().getName()), "of field published ", //$NON-NLS-1$
                        "None or ToTeam orToTemplate or ToPartialTemplate" //$NON-NLS-1$

                    };

                throw new RPMException(400041, errorParams, getClass().getName(),
                    "TMT_WBS.PUBLISHED"); //$NON-NLS-1$
        }
    }

    /**
     * Encodes the published type into one of the following values:
     *        <ul>
     *            <li>  0 - <code>ProjectPublishedType.None</code></li>
     *            <li>  1 - <code>ProjectPublishedType.ToTeam</code></li>
     *            <li>  2 - <code>ProjectPublishedType.ToTemplate</code></li>
     *            <li>  3 - <code>ProjectPublishedType.ToPartialTemplate</code></li>
     *        </ul>
     *
     * @param type The <code>ProjectPublishedType</code> representation of the
     *        published type.
     *
     * @return The string represenation of published type, it's encoded into
     *         one of the values above.
     *
     * @throws RPMException The project published type does not match one of the known published types.
     *
     * @exception RPMException A problem occurred.
     */
    private String encodePublishedType(ProjectPublishedType type) throws RPMException {
        // Null matches none of the branches and throws. createObject defaults published to None
        // first, so a new element always encodes as "0".
        if (ProjectPublishedType.None.equals(type)) {
            return "0";
        } else if (ProjectPublishedType.ToTeam.equals(type)) {
            return "1";
        } else if (ProjectPublishedType.ToTemplate.equals(type)) {
            return "2";
        } else if (ProjectPublishedType.ToPartialTemplate.equals(type)) {
            return "3";
        } else {
            String[] errorParams = new String[] {
                    StringUtil.getShortClassName(this.getClass().getName()),
                    "of field published ",
                    "None or ToTeam orToTemplate or ToPartialTemplate"
                };

            throw new RPMException(400041, errorParams, getClass().getName(),
                    "TMT_WBS.PUBLISHED"); //$NON-NLS-1$
        }
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(ResultSet, RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException,
        SQLException, ParseException {
        // Columns are read by fixed position, so this method must match the column order of the
        // select built from ALL_FIELDS. The delta branch and the plain branch read the same
        // columns and must be changed together.
        WorkElement workElement = (WorkElement)rpmObject;
        workElement.setID(rs.getString(5));

        // The name is trimmed; a null name stays null.
        String name = rs.getString(11);

        if (name != null) {
            name = name.trim();
        }

        // JDBC getInt returns 0 for SQL NULL, so a missing minutes per day value becomes 0, not
        // null. Priority, probability and the other int columns behave the same way.
        int mins = rs.getInt(22);

        if (isDelta) {
            workElement.deltaName(name);
            workElement.deltaMinutesPerDay(new Integer(mins));
            workElement.deltaTypeID(new Integer(rs.getInt(6)));
            workElement.deltaEstimatedStartDate(Manager.getCalendar(rs, 27));
            workElement.deltaEstimatedFinishDate(Manager.getCalendar(rs, 164));
            workElement.deltaLastModifiedDate(Manager.getTimestamp(rs, 79));
            workElement.deltaReferenceNumber(rs.getString(12));
            workElement.deltaWbsSortingRank(rs.getString(1));
            workElement.deltaTemplateSortingRank(rs.getString(17));
            workElement.deltaPriority(new Integer(rs.getInt(13)));
            // getLong also yields 0 for NULL, so a missing reference ID decodes as 0.
            workElement.deltaReferenceID(new Long(rs.getLong(227)));
            workElement.deltaClosedByDate(Manager.getCalendar(rs, 256));
            workElement.deltaClosedByName(rs.getString(255));

            if (workElement instanceof GenericProject) {
                GenericProject genericProject = (GenericProject)workElement;

                //decode the assignement type
                AssignmentType assignmentType = decodeAssignmentType(rs.getInt(134));
                genericProject.deltaAssignmentType(assignmentType);

                genericProject.deltaProbabilityPercent(new Integer(rs.getInt(74)));

                // The default task type is looked up from the same column 138 that drives effort
                // driven below.
                TaskType defaultTaskType = (TaskType)EnumeratedTypeUtil.getInstance().getType(null,
                        TaskType.class,
                        new Integer(rs.getInt(138)));
                genericProject.deltaDefaultTaskType(defaultTaskType);

                // 10 and 1 are not effort driven, 11 is effort driven
                switch (rs.getInt(138)) {
                    case 10:
                    case 1:
                        genericProject.deltaEffortDriven(Boolean.FALSE);

                        break;

                    case 11:
                        genericProject.deltaEffortDriven(Boolean.TRUE);

                        break;
                }
            }

            // decode the project published type (it mainly works with projects)
            ProjectPublishedType pType = decodeProjectPublishedType(rs.getInt(14));
            workElement.deltaPublished(pType);
            workElement.deltaExternalID(rs.getString(253));

            if (workElement instanceof SimpleNode) {
                SimpleNode node = (SimpleNode)workElement;
                // Unknown constraint codes fall back to AsSoonAsPossible rather than failing.
                node.deltaConstraintType(this.getConstraintType(rs.getInt(18)));
                node.deltaConstraintDate(Manager.getTimestamp(rs, 19));
                // Column 138 feeds both effort driven (true only for 11) and task type
                // (DefaultTask only for 10, FixedDuration otherwise).
                node.deltaEffortDriven(decodeEffortDriven(rs.getInt(138)));
                node.deltaTaskType(decodeTaskType(rs.getInt(138)));
                node.deltaMandatory(Manager.getBoolean(rs, 254));
            }

            if (workElement instanceof com.ibm.rpm.wbs.containers.Task) {
                com.ibm.rpm.wbs.containers.Task task = (com.ibm.rpm.wbs.containers.Task)workElement;

                // getDouble returns 0 for NULL. The stored value is scaled down by 100, so 4500.0
                // decodes as 45.0.
                Double percentageDurationCompleted = new Double(rs.getDouble(76));
                task.deltaPercentageDurationCompleted(decodePercentageDurationCompleted(percentageDurationCompleted));
            }
        } else {
            workElement.setName(name);
            workElement.setMinutesPerDay(new Integer(mins));
            workElement.assignTypeID(new Integer(rs.getInt(6)));
            workElement.setEstimatedStartDate(Manager.getCalendar(rs, 27));
            workElement.setEstimatedFinishDate(Manager.getCalendar(rs, 164));
            workElement.setLastModifiedDate(Manager.getTimestamp(rs, 79));
            workElement.setReferenceNumber(rs.getString(12));
            workElement.setWbsSortingRank(rs.getString(1));
            workElement.setTemplateSortingRank(rs.getString(17));
            workElement.setPriority(new Integer(rs.getInt(13)));
            workElement.setReferenceID(new Long(rs.getLong(227)));
            workElement.setClosedByDate(Manager.getCalendar(rs, 256));
            workElement.setClosedByName(rs.getString(255));

            if (workElement instanceof GenericProject) {
                GenericProject genericProject = (GenericProject)workElement;

                //decode the assignement type
                AssignmentType assignmentType = decodeAssignmentType(rs.getInt(134));
                genericProject.setAssignmentType(assignmentType);

                genericProject.setProbabilityPercent(new Integer(rs.getInt(74)));

                TaskType defaultTaskType = (TaskType)EnumeratedTypeUtil.getInstance().getType(null,
                        TaskType.class,
                        new Integer(rs.getInt(138)));
                genericProject.setDefaultTaskType(defaultTaskType);

                // 10 and 1 are not effort driven, 11 is effort driven
                switch (rs.getInt(138)) {
                    case 10:
                    case 1:
                        genericProject.setEffortDriven(Boolean.FALSE);

                        break;

                    case 11:
                        genericProject.setEffortDriven(Boolean.TRUE);

                        break;
                }
            }

            // decode the project published type (it mainly works with projects)
            ProjectPublishedType pType = decodeProjectPublishedType(rs.getInt(14));
            workElement.setPublished(pType);
            workElement.setExternalID(rs.getString(253));

            if (workElement instanceof SimpleNode) {
                SimpleNode node = (SimpleNode)workElement;
                node.setConstraintType(this.getConstraintType(rs.getInt(18)));
                node.setConstraintDate(Manager.getTimestamp(rs, 19));
                node.setTaskType(decodeTaskType(rs.getInt(138)));
                node.setEffortDriven(decodeEffortDriven(rs.getInt(138)));
                node.setMandatory(Manager.getBoolean(rs, 254));
            }

            if (workElement instanceof com.ibm.rpm.wbs.containers.Task) {
                com.ibm.rpm.wbs.containers.Task task = (com.ibm.rpm.wbs.containers.Task)workElement;

                Double percentageDurationCompleted = new Double(rs.getDouble(76));
                task.setPercentageDurationCompleted(decodePercentageDurationCompleted(percentageDurationCompleted));
            }
        }

        return rpmObject;
    }

    /**
     * In order to retreive the collect metrics property it executes statement
     * "select PUBLISH_TO_PJC from PROJECT_DETAILS where PROJECT_ID = ?".
     *
     * @param genericProject The generic project whose collect metrics property
     *        is being set.
     *
     *
     * @throws RPMException A problem occurred.
     */
    private void loadCollectMetrics(GenericProject genericProject, MessageContext messageContext, boolean isDelta)
        throws RPMException {
        String selectStmt = new StringBuffer()
            .append("select PUBLISH_TO_PJC from PROJECT_DETAILS where PROJECT_ID = ?") //$NON-NLS-1$
            .toString();

        Connection c = null;
        ResultSet rs = null;

        try {
            c = Manager.getConnection(messageContext);
            selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
            rs = ManagerUtil.executeSqlQuery(messageContext, c, selectStmt, new Object[] { genericProject.getID() });

            // If there is no row, collect metrics stays unset. Only the value 1 means true; any
            // other value means false.
            if (rs.next()) {
                boolean collectMetrics = false;

                if (rs.getInt(1) == 1) {
                    collectMetrics = true;
                }

                if (isDelta) {
                    genericProject.deltaCollectMetrics(new Boolean(collectMetrics));
                } else {
                    genericProject.setCollectMetrics(new Boolean(collectMetrics));
                }
            }
        } catch (SQLException e) {
            // SQL errors go to ExceptionUtil. The finally block closes the result set and releases
            // the connection on both success and failure.
            ExceptionUtil.handleException(this, e);
        } finally {
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }
    }

    /**
     * Convert the percent completed from raw value to corect picent
     *
     * @param percentageDurationCompleted The raw percent completed value
     *
     * @return <code>Double</code> The decoded percent completed value.
     *
     * @throws SQLException An exception occurred.
     */
    public Double decodePercentageDurationCompleted(Double percentageDurationCompleted) throws SQLException {
        // Null and zero are returned unchanged. Any other value is divided by 100, so 2550.0
        // becomes 25.5.
        if ((percentageDurationCompleted != null) && (percentageDurationCompleted.doubleValue() != 0)) {
            percentageDurationCompleted = new Double(percentageDurationCompleted.doubleValue() / 100);
        }

        return percentageDurationCompleted;
    }

    /**
     * Decodes the task type.
     *
     * @param type The task type.
     *
     * @return <code>TaskType.DefaultTask</code> for type 10;
     *         <code>TaskType.FixedDuration</code> otherwise.
     */
    private TaskType decodeTaskType(int type) {
        // Every code other than 10, including 11, decodes as FixedDuration.
        return (type == 10) ? TaskType.DefaultTask : TaskType.FixedDuration;
    }

    /**
     * Decodes the effort driven property from the task type.
     *
     * @param type The task type.
     *
     * @return <code>Boolean</code> Returns <code>true</code> on effort driven (type 11),
     *         <code>false</code> otherwise.
     */
    private Boolean decodeEffortDriven(int type) {
        // Only code 11 counts as effort driven.
        return (type == 11) ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * It decodes whether the current project is set as default project.
     *
     * @param genericProject The project from which the default project property
     *        is retrieved.
     *
     * @return <code>Boolean</code> Returns <code>true</code> if the current
     *         project is set as default in the system, otherwise returns
     *         <code>false</code>.
     *
     * @throws SQLException An exception occurred.
     */
    private Boolean decodeDefaultProjectFlag(GenericProject genericProject, MessageContext messageContext)
        throws RPMException, SQLException {
        SqlBuffer condition = new SqlBuffer();
        condition.appendEqualQuestionMark("element_id");

        Object[] arguments = new Object[] { "SC_DEFAULT_PROJECT_IN_SYSTEM___ " //$NON-NLS-1$
        };

        // Reads one setting value. A missing setting gives null, and the method then returns
        // false.
        String defaultGenericProjectId = (String)ManagerUtil.selectColumnValue(String.class, null, null,
                "element_name", "TMT_SETTINGS", //$NON-NLS-1$ //$NON-NLS-2$
                condition, arguments, messageContext);

        // The stored ID is trimmed before comparing, so padding in the stored value does not stop
        // a match.
        if ((defaultGenericProjectId != null) && (defaultGenericProjectId.trim().equals(genericProject.getID()))) {
            return new Boolean(true);
        }

        return new Boolean(false);
    }

    /**
     * Decodes the assignment type.
     *
     * @param value The value of the assignment type.
     *
     * @return The decoded assignment type.
     */
    private AssignmentType decodeAssignmentType(int value) {
        // 1 decodes as Duration and every other value as Work. This matches encodeAssignmentType,
        // which writes 1 only for Duration.
        return ((value == 1) ? AssignmentType.Duration : AssignmentType.Work);
    }

    /**
     * It returns the integer representation of the assignment type.
     *
     * @param assignmentType The assignment tpye that must be converted to int
     *        representation.
     *
     * @return <code>Integer</code> The integer representation of assignment type.
     */
    private Integer encodeAssignmentType(AssignmentType assignmentType) {
        // Null encodes as 0, the same as Work, so a missing type reads back as Work.
        if ((assignmentType != null) && assignmentType.equals(AssignmentType.Duration)) {
            return new Integer(1);
        } else {
            return new Integer(0);
        }
    }

    /**
     * @param type The type of the constraint.
     *
     * @return The constraint type.
     */
    private ConstraintType getConstraintType(int type) {
        // Codes 0 to 7 map one to one. Any other code becomes AsSoonAsPossible, unlike the
        // published type, which throws.
        switch (type) {
            case 0:
                return ConstraintType.AsSoonAsPossible;

            case 1:
                return ConstraintType.AsLateAsPossible;

            case 2:
                return ConstraintType.FinishNoEarlierThan;

            case 3:
                return ConstraintType.FinishNoLaterThan;

            case 4:
                return ConstraintType.MustFinishOn;

            case 5:
                return ConstraintType.MustStartOn;

            case 6:
                return ConstraintType.StartNoEarlierThan;

            case 7:
                return ConstraintType.StartNoLaterThan;

            default:
                return ConstraintType.AsSoonAsPossible;
        }
    }

    /**
     * @see RPMObjectManager#doDelete(RPMObject, MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException,
        ParseException {
        // Deleting null does nothing.
        if (rpmObject != null) {
            SP_D_WBS(rpmObject, messageContext);
        }
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager, String, String)
     */
    protected JoinCondition getForeignKeyCondition(final RPMObjectManager manager, final String extraWhere,
        final String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // Selects children whose parent ID equals the bound element ID of the WBS element.
        if (manager instanceof WbsManager) {
            joinCondition = new JoinCondition("TMT_WBS"); //$NON-NLS-1$
            joinCondition.appendSubSelect("TMT_WBS.PARENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "TMT_WBS.ELEMENT_ID=?"); //$NON-NLS-1$
            joinCondition.appendCondition(extraWhere);
        } else if (manager instanceof PortfoliosManager) {
            joinCondition = new JoinCondition("TMT_WBS"); //$NON-NLS-1$
            joinCondition.appendSubSelect("TMT_WBS.ELEMENT_ID", "TMT_PORTFOLIOS.ELEMENT_ID", //$NON-NLS-1$ //$NON-NLS-2$
                "TMT_PORTFOLIOS", "TMT_PORTFOLIOS.PARENT_ID=?"); //$NON-NLS-1$ //$NON-NLS-2$
            joinCondition.appendCondition(extraWhere);
        } else if (manager instanceof WbsModuleManager) {
            // Selects top-level rows (level 0) whose type is one of the project types known to the
            // container map.
            final String wbsTableName = "TMT_WBS";
            joinCondition = new JoinCondition(wbsTableName);
            joinCondition.appendEqual(wbsTableName + ".LEVEL_ID", 0); //$NON-NLS-1$
            joinCondition.appendIn(wbsTableName + ".TYPE_ID", //$NON-NLS-1$
                containerMap.getTypeIds(GenericProject.class));
            joinCondition.appendCondition(extraWhere);
        } else if ((manager instanceof DocumentManager)) {
            joinCondition = new JoinCondition("TMT_WBS"); //$NON-NLS-1$
            joinCondition.appendCondition(extraWhere);
        } else {
            // Any other manager is reported as unsupported. If the handler returns, null is
            // returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }
}
