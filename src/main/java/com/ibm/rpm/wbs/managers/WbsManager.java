package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RPMCalendarManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.applicationadministration.util.AttributeUtil;
import com.ibm.rpm.asset.managers.AssetCrossChargeManager;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.checkpoints.FinancialCheckpoint;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.financial.managers.ProjectReconciliationStatusManager;
import com.ibm.rpm.financial.managers.TimeCodeAssignmentManager;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.financial.util.FinancialBusinessLogicUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.LoadParams;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.ScheduleDateUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.scorecard.managers.ScorecardManager;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.managers.DefaultStepManager;
import com.ibm.rpm.timesheet.managers.StepManager;
import com.ibm.rpm.timesheet.managers.SummaryTimesheetManager;
import com.ibm.rpm.timesheet.managers.TimesheetApprovalStatusManager;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.wbs.checkpoints.GenericProjectCheckpoint;
import com.ibm.rpm.wbs.checkpoints.WbsMethodCheckpoint;
import com.ibm.rpm.wbs.checkpoints.WorkElementCheckpoint;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.EarnedValues;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ConstraintType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.wbs.types.TaskType;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;
import com.ibm.rpm.workflow.managers.AvailableWorkflowProcessManager;
import com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager;
import com.ibm.rpm.workflow.managers.WorkflowRoleMappingManager;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope;
import com.ibm.rpm.workflow.util.WorkflowUtil;
import com.ibm.rpm.xpathparser.XPathContainer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Column catalogue for the TMT_WBS table. Each column has an ID_ ordinal, a TYPE_ code from
 * java.sql.Types and a NAME_ qualified with the table name. Some columns also have a PROPERTY_
 * name. The ordinals run 1, 2, 3 and so on without gaps and must stay unique. A new column fits at
 * the end, because placing one in the middle means shifting every ID_ after it.
 */
@SuppressWarnings("unchecked")
public class WbsManager extends AbstractRPMObjectManager
{
    /** default asset code */
    private static final String DEFAULT_ASSET_CODE = "6501";

    /** default calendar id */
    private static final String DEFAULT_CALENDAR_ID = "DEFAULT_CALENDAR";

    private static ContainerMap containerMap = new ContainerMap(
        WbsManager.class);

    /**
     * As a blank static final, this must be assigned exactly once during class initialization. A
     * second assignment, or none, does not compile.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /** Table field constants */
    public static final int ID_RANK = 1;

    /**
     * Bare literals here are the same java.sql.Types codes as the named constants further down: 1
     * is CHAR, 4 is INTEGER, 5 is SMALLINT and 12 is VARCHAR. Changing a literal changes the SQL
     * type. Replacing a literal with its named constant keeps the value.
     */
    public static final int TYPE_RANK = 12;

    /**
     * NAME_ values carry the TMT_WBS. prefix, which keeps each column unambiguous when the table
     * is joined with others in SQL.
     */
    public static final String NAME_RANK = "TMT_WBS.RANK";

    /**
     * Only some columns have a PROPERTY_ constant. Where one exists, it follows the NAME_ constant
     * of the same column.
     */
    public static final String PROPERTY_RANK = "WBSSORTINGRANK";

    public static final int ID_WBS_CODE = 2;

    public static final int TYPE_WBS_CODE = 12;

    public static final String NAME_WBS_CODE = "TMT_WBS.WBS_CODE";

    public static final int ID_PROJECT_ID = 3;

    /**
     * Id and user columns such as PROJECT_ID, PARENT_ID, ELEMENT_ID and the *_BY columns are CHAR
     * rather than numeric, so their values are handled as strings.
     */
    public static final int TYPE_PROJECT_ID = 1;

    public static final String NAME_PROJECT_ID = "TMT_WBS.PROJECT_ID";

    /**
     * Property names cannot be derived from column names. For example, REF_CODE maps to
     * REFERENCENUMBER, REC_DATETIME to LASTMODIFIEDDATE and START_FINISH_DATE to
     * ESTIMATEDSTARTDATE, so use the constant rather than a transformed column name. Columns with
     * no PROPERTY_ constant have no property name in this class.
     */
    public static final String PROPERTY_PROJECT_ID = "PROJECTID";

    public static final int ID_PARENT_ID = 4;

    public static final int TYPE_PARENT_ID = 1;

    public static final String NAME_PARENT_ID = "TMT_WBS.PARENT_ID";

    public static final int ID_ELEMENT_ID = 5;

    public static final int TYPE_ELEMENT_ID = 1;

    public static final String NAME_ELEMENT_ID = "TMT_WBS.ELEMENT_ID";

    /**
     * The element column, not PROJECT_ID, is the one exposed under the plain "ID" property.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int ID_TYPE_ID = 6;

    public static final int TYPE_TYPE_ID = 4;

    public static final String NAME_TYPE_ID = "TMT_WBS.TYPE_ID";

    public static final int ID_LEVEL_ID = 7;

    public static final int TYPE_LEVEL_ID = 4;

    public static final String NAME_LEVEL_ID = "TMT_WBS.LEVEL_ID";

    public static final int ID_MAX_RANK = 8;

    public static final int TYPE_MAX_RANK = 4;

    public static final String NAME_MAX_RANK = "TMT_WBS.MAX_RANK";

    public static final int ID_CHILD_COUNT = 9;

    public static final int TYPE_CHILD_COUNT = 4;

    public static final String NAME_CHILD_COUNT = "TMT_WBS.CHILD_COUNT";

    public static final int ID_DELETED_COUNT = 10;

    public static final int TYPE_DELETED_COUNT = 4;

    public static final String NAME_DELETED_COUNT = "TMT_WBS.DELETED_COUNT";

    public static final int ID_ELEMENT_NAME = 11;

    public static final int TYPE_ELEMENT_NAME = 12;

    public static final String NAME_ELEMENT_NAME = "TMT_WBS.ELEMENT_NAME";

    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    /**
     * ID_ and TYPE_ constants are both plain ints and their values overlap. ID_REF_CODE is 12,
     * which is also the VARCHAR type code held by TYPE_REF_CODE. Passing one where the other is
     * expected compiles and runs without any error, so check the prefix at each use.
     */
    public static final int ID_REF_CODE = 12;

    public static final int TYPE_REF_CODE = 12;

    public static final String NAME_REF_CODE = "TMT_WBS.REF_CODE";

    public static final String PROPERTY_REF_CODE = "REFERENCENUMBER";

    public static final int ID_PRIORITY = 13;

    /**
     * PRIORITY is SMALLINT, so values outside -32768 to 32767 do not fit.
     */
    public static final int TYPE_PRIORITY = 5;

    public static final String NAME_PRIORITY = "TMT_WBS.PRIORITY";

    public static final String PROPERTY_PRIORITY = "PRIORITY";

    public static final int ID_PUBLISHED = 14;

    public static final int TYPE_PUBLISHED = 1;

    public static final String NAME_PUBLISHED = "TMT_WBS.PUBLISHED";

    public static final String PROPERTY_PUBLISHED = "PUBLISHED";

    public static final int ID_PUBLISHED_BY = 15;

    public static final int TYPE_PUBLISHED_BY = 1;

    public static final String NAME_PUBLISHED_BY = "TMT_WBS.PUBLISHED_BY";

    public static final int ID_T_PARENT_ID = 16;

    public static final int TYPE_T_PARENT_ID = 1;

    public static final String NAME_T_PARENT_ID = "TMT_WBS.T_PARENT_ID";

    /**
     * T_RANK has the same VARCHAR code as RANK, and T_PARENT_ID has the same CHAR code as
     * PARENT_ID.
     */
    public static final int ID_T_RANK = 17;

    public static final int TYPE_T_RANK = 12;

    public static final String NAME_T_RANK = "TMT_WBS.T_RANK";

    public static final int ID_CONSTRAINT_TYPE = 18;

    public static final int TYPE_CONSTRAINT_TYPE = 4;

    public static final String NAME_CONSTRAINT_TYPE = "TMT_WBS.CONSTRAINT_TYPE";

    public static final String PROPERTY_CONSTRAINT_TYPE = "CONSTRAINTTYPE";

    public static final int ID_CONSTRAINT_DT = 19;

    /**
     * TIMESTAMP columns keep both the date and the time of day.
     */
    public static final int TYPE_CONSTRAINT_DT = Types.TIMESTAMP;

    public static final String NAME_CONSTRAINT_DT = "TMT_WBS.CONSTRAINT_DT";

    public static final String PROPERTY_CONSTRAINT_DT = "CONSTRAINTDATE";

    public static final int ID_CURRENCY_ID = 20;

    public static final int TYPE_CURRENCY_ID = 4;

    public static final String NAME_CURRENCY_ID = "TMT_WBS.CURRENCY_ID";

    public static final int ID_CALENDAR_ID = 21;

    /**
     * CALENDAR_ID is CHAR, which matches the String type of DEFAULT_CALENDAR_ID above.
     */
    public static final int TYPE_CALENDAR_ID = 1;

    public static final String NAME_CALENDAR_ID = "TMT_WBS.CALENDAR_ID";

    public static final int ID_MINUTE_PER_DAY = 22;

    public static final int TYPE_MINUTE_PER_DAY = 5;

    public static final String NAME_MINUTE_PER_DAY = "TMT_WBS.MINUTE_PER_DAY";

    public static final String PROPERTY_MINUTE_PER_DAY = "MINUTESPERDAY";

    public static final int ID_MINUTE_PER_WEEK = 23;

    /**
     * SMALLINT holds -32768 to 32767. A full week of 7 × 1440 = 10080 minutes fits, and so does a
     * 480-minute day. Values above 32767 need a wider type.
     */
    public static final int TYPE_MINUTE_PER_WEEK = 5;

    public static final String NAME_MINUTE_PER_WEEK = "TMT_WBS.MINUTE_PER_WEEK";

    public static final int ID_METHOD = 24;

    public static final int TYPE_METHOD = 4;

    public static final String NAME_METHOD = "TMT_WBS.METHOD";

    public static final int ID_BUFFER_PERCENT = 25;

    public static final int TYPE_BUFFER_PERCENT = 5;

    public static final String NAME_BUFFER_PERCENT = "TMT_WBS.BUFFER_PERCENT";

    public static final int ID_START_FINISH_FLAG = 26;

    public static final int TYPE_START_FINISH_FLAG = 1;

    public static final String NAME_START_FINISH_FLAG = "TMT_WBS.START_FINISH_FLAG";

    public static final int ID_START_FINISH_DATE = 27;

    /**
     * This is DATE, unlike the TIMESTAMP columns around it. JDBC DATE carries only year, month and
     * day, so a time of day set on this value is not part of the column type.
     */
    public static final int TYPE_START_FINISH_DATE = Types.DATE;

    public static final String NAME_START_FINISH_DATE = "TMT_WBS.START_FINISH_DATE";

    public static final String PROPERTY_START_FINISH_DATE = "ESTIMATEDSTARTDATE";

    public static final int ID_SD = 28;

    public static final int TYPE_SD = 5;

    public static final String NAME_SD = "TMT_WBS.SD";

    public static final int ID_FD = 29;

    public static final int TYPE_FD = 5;

    public static final String NAME_FD = "TMT_WBS.FD";

    public static final int ID_START_DT = 30;

    public static final int TYPE_START_DT = Types.TIMESTAMP;

    public static final String NAME_START_DT = "TMT_WBS.START_DT";

    public static final int ID_FINISH_DT = 31;

    public static final int TYPE_FINISH_DT = Types.TIMESTAMP;

    public static final String NAME_FINISH_DT = "TMT_WBS.FINISH_DT";

    public static final int ID_BASELINE1_START = 32;

    public static final int TYPE_BASELINE1_START = Types.TIMESTAMP;

    public static final String NAME_BASELINE1_START = "TMT_WBS.BASELINE1_START";

    public static final int ID_BASELINE1_FINISH = 33;

    public static final int TYPE_BASELINE1_FINISH = Types.TIMESTAMP;

    public static final String NAME_BASELINE1_FINISH = "TMT_WBS.BASELINE1_FINISH";

    public static final int ID_BASELINE2_START = 34;

    public static final int TYPE_BASELINE2_START = Types.TIMESTAMP;

    public static final String NAME_BASELINE2_START = "TMT_WBS.BASELINE2_START";

    public static final int ID_BASELINE2_FINISH = 35;

    public static final int TYPE_BASELINE2_FINISH = Types.TIMESTAMP;

    public static final String NAME_BASELINE2_FINISH = "TMT_WBS.BASELINE2_FINISH";

    public static final int ID_BASELINE3_START = 36;

    public static final int TYPE_BASELINE3_START = Types.TIMESTAMP;

    public static final String NAME_BASELINE3_START = "TMT_WBS.BASELINE3_START";

    public static final int ID_BASELINE3_FINISH = 37;

    public static final int TYPE_BASELINE3_FINISH = Types.TIMESTAMP;

    public static final String NAME_BASELINE3_FINISH = "TMT_WBS.BASELINE3_FINISH";

    public static final int ID_PLANNED_START = 38;

    public static final int TYPE_PLANNED_START = Types.TIMESTAMP;

    public static final String NAME_PLANNED_START = "TMT_WBS.PLANNED_START";

    public static final int ID_PLANNED_FINISH = 39;

    public static final int TYPE_PLANNED_FINISH = Types.TIMESTAMP;

    public static final String NAME_PLANNED_FINISH = "TMT_WBS.PLANNED_FINISH";

    public static final int ID_PROPOSED_START = 40;

    public static final int TYPE_PROPOSED_START = Types.TIMESTAMP;

    public static final String NAME_PROPOSED_START = "TMT_WBS.PROPOSED_START";

    public static final int ID_PROPOSED_FINISH = 41;

    public static final int TYPE_PROPOSED_FINISH = Types.TIMESTAMP;

    public static final String NAME_PROPOSED_FINISH = "TMT_WBS.PROPOSED_FINISH";

    public static final int ID_SCHED_START = 42;

    public static final int TYPE_SCHED_START = Types.TIMESTAMP;

    public static final String NAME_SCHED_START = "TMT_WBS.SCHED_START";

    public static final int ID_SCHED_FINISH = 43;

    public static final int TYPE_SCHED_FINISH = Types.TIMESTAMP;

    public static final String NAME_SCHED_FINISH = "TMT_WBS.SCHED_FINISH";

    public static final int ID_FORECAST_START = 44;

    public static final int TYPE_FORECAST_START = Types.TIMESTAMP;

    public static final String NAME_FORECAST_START = "TMT_WBS.FORECAST_START";

    public static final int ID_FORECAST_FINISH = 45;

    public static final int TYPE_FORECAST_FINISH = Types.TIMESTAMP;

    public static final String NAME_FORECAST_FINISH = "TMT_WBS.FORECAST_FINISH";

    public static final int ID_ACTUAL_START = 46;

    public static final int TYPE_ACTUAL_START = Types.TIMESTAMP;

    public static final String NAME_ACTUAL_START = "TMT_WBS.ACTUAL_START";

    public static final int ID_ACTUAL_FINISH = 47;

    public static final int TYPE_ACTUAL_FINISH = Types.TIMESTAMP;

    public static final String NAME_ACTUAL_FINISH = "TMT_WBS.ACTUAL_FINISH";

    public static final int ID_UNRESOLVED_DURATION = 48;

    public static final int TYPE_UNRESOLVED_DURATION = 4;

    public static final String NAME_UNRESOLVED_DURATION = "TMT_WBS.UNRESOLVED_DURATION";

    public static final int ID_DURATION = 49;

    public static final int TYPE_DURATION = 4;

    public static final String NAME_DURATION = "TMT_WBS.DURATION";

    public static final int ID_PLANNED_DURATION = 50;

    public static final int TYPE_PLANNED_DURATION = 4;

    public static final String NAME_PLANNED_DURATION = "TMT_WBS.PLANNED_DURATION";

    public static final int ID_PROPOSED_DURATION = 51;

    public static final int TYPE_PROPOSED_DURATION = 4;

    public static final String NAME_PROPOSED_DURATION = "TMT_WBS.PROPOSED_DURATION";

    public static final int ID_SCHED_DURATION = 52;

    public static final int TYPE_SCHED_DURATION = 4;

    public static final String NAME_SCHED_DURATION = "TMT_WBS.SCHED_DURATION";

    public static final int ID_FORECAST_DURATION = 53;

    public static final int TYPE_FORECAST_DURATION = 4;

    public static final String NAME_FORECAST_DURATION = "TMT_WBS.FORECAST_DURATION";

    public static final int ID_ACTUAL_DURATION = 54;

    public static final int TYPE_ACTUAL_DURATION = 4;

    public static final String NAME_ACTUAL_DURATION = "TMT_WBS.ACTUAL_DURATION";

    public static final int ID_BASELINE1_DURATION = 55;

    public static final int TYPE_BASELINE1_DURATION = 4;

    public static final String NAME_BASELINE1_DURATION = "TMT_WBS.BASELINE1_DURATION";

    public static final int ID_BASELINE2_DURATION = 56;

    public static final int TYPE_BASELINE2_DURATION = 4;

    public static final String NAME_BASELINE2_DURATION = "TMT_WBS.BASELINE2_DURATION";

    public static final int ID_BASELINE3_DURATION = 57;

    public static final int TYPE_BASELINE3_DURATION = 4;

    public static final String NAME_BASELINE3_DURATION = "TMT_WBS.BASELINE3_DURATION";

    public static final int ID_VARIANCE = 58;

    public static final int TYPE_VARIANCE = 4;

    public static final String NAME_VARIANCE = "TMT_WBS.VARIANCE";

    public static final int ID_FORECAST_VARIANCE = 59;

    public static final int TYPE_FORECAST_VARIANCE = 4;

    public static final String NAME_FORECAST_VARIANCE = "TMT_WBS.FORECAST_VARIANCE";

    public static final int ID_ACTUAL_VARIANCE = 60;

    public static final int TYPE_ACTUAL_VARIANCE = 4;

    public static final String NAME_ACTUAL_VARIANCE = "TMT_WBS.ACTUAL_VARIANCE";

    public static final int ID_BASELINE1_VARIANCE = 61;

    public static final int TYPE_BASELINE1_VARIANCE = 4;

    public static final String NAME_BASELINE1_VARIANCE = "TMT_WBS.BASELINE1_VARIANCE";

    public static final int ID_PLANNED_EFFORT = 62;

    /**
     * Effort and work columns are BIGINT, which is 64-bit. Reading them into an int overflows once
     * a value exceeds 2147483647.
     */
    public static final int TYPE_PLANNED_EFFORT = Types.BIGINT;

    public static final String NAME_PLANNED_EFFORT = "TMT_WBS.PLANNED_EFFORT";

    public static final int ID_PROPOSED_EFFORT = 63;

    public static final int TYPE_PROPOSED_EFFORT = Types.BIGINT;

    public static final String NAME_PROPOSED_EFFORT = "TMT_WBS.PROPOSED_EFFORT";

    public static final int ID_SCHED_EFFORT = 64;

    public static final int TYPE_SCHED_EFFORT = Types.BIGINT;

    public static final String NAME_SCHED_EFFORT = "TMT_WBS.SCHED_EFFORT";

    public static final int ID_FORECAST_EFFORT = 65;

    public static final int TYPE_FORECAST_EFFORT = Types.BIGINT;

    public static final String NAME_FORECAST_EFFORT = "TMT_WBS.FORECAST_EFFORT";

    public static final int ID_ACTUAL_EFFORT = 66;

    public static final int TYPE_ACTUAL_EFFORT = Types.BIGINT;

    public static final String NAME_ACTUAL_EFFORT = "TMT_WBS.ACTUAL_EFFORT";

    public static final int ID_BASELINE1_EFFORT = 67;

    public static final int TYPE_BASELINE1_EFFORT = Types.BIGINT;

    public static final String NAME_BASELINE1_EFFORT = "TMT_WBS.BASELINE1_EFFORT";

    public static final int ID_BASELINE2_EFFORT = 68;

    public static final int TYPE_BASELINE2_EFFORT = Types.BIGINT;

    public static final String NAME_BASELINE2_EFFORT = "TMT_WBS.BASELINE2_EFFORT";

    public static final int ID_BASELINE3_EFFORT = 69;

    public static final int TYPE_BASELINE3_EFFORT = Types.BIGINT;

    public static final String NAME_BASELINE3_EFFORT = "TMT_WBS.BASELINE3_EFFORT";

    public static final int ID_WORK_TODATE = 70;

    public static final int TYPE_WORK_TODATE = Types.BIGINT;

    public static final String NAME_WORK_TODATE = "TMT_WBS.WORK_TODATE";

    public static final int ID_ETC = 71;

    public static final int TYPE_ETC = Types.BIGINT;

    public static final String NAME_ETC = "TMT_WBS.ETC";

    public static final int ID_CREATED_BY = 72;

    public static final int TYPE_CREATED_BY = 1;

    public static final String NAME_CREATED_BY = "TMT_WBS.CREATED_BY";

    public static final int ID_CREATED_DT = 73;

    public static final int TYPE_CREATED_DT = Types.TIMESTAMP;

    public static final String NAME_CREATED_DT = "TMT_WBS.CREATED_DT";

    public static final int ID_PROBABILITY = 74;

    /**
     * PROBABILITY is INTEGER, while the other percentage columns, BUFFER_PERCENT and
     * MILESTONE_PERCENT, are SMALLINT.
     */
    public static final int TYPE_PROBABILITY = 4;

    public static final String NAME_PROBABILITY = "TMT_WBS.PROBABILITY";

    public static final String PROPERTY_PROBABILITY = "PROBABILITYPERCENT";

    public static final int ID_STAGE_ID = 75;

    public static final int TYPE_STAGE_ID = 4;

    public static final String NAME_STAGE_ID = "TMT_WBS.STAGE_ID";

    public static final int ID_MILESTONE_PERCENT = 76;

    public static final int TYPE_MILESTONE_PERCENT = 5;

    public static final String NAME_MILESTONE_PERCENT = "TMT_WBS.MILESTONE_PERCENT";

    public static final String PROPERTY_MILESTONE_PERCENT = "PERCENTAGEDURATIONCOMPLETED";

    public static final int ID_REC_USER = 77;

    public static final int TYPE_REC_USER = 1;

    public static final String NAME_REC_USER = "TMT_WBS.REC_USER";

    public static final int ID_REC_STATUS = 78;

    public static final int TYPE_REC_STATUS = 1;

    public static final String NAME_REC_STATUS = "TMT_WBS.REC_STATUS";

    public static final int ID_REC_DATETIME = 79;

    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

    public static final String NAME_REC_DATETIME = "TMT_WBS.REC_DATETIME";

    public static final String PROPERTY_REC_DATETIME = "LASTMODIFIEDDATE";

    public static final int ID_LAST_WF_TYPE = 80;

    public static final int TYPE_LAST_WF_TYPE = 12;

    public static final String NAME_LAST_WF_TYPE = "TMT_WBS.LAST_WF_TYPE";

    public static final int ID_LAST_WF_BY = 81;

    public static final int TYPE_LAST_WF_BY = 1;

    public static final String NAME_LAST_WF_BY = "TMT_WBS.LAST_WF_BY";

    public static final int ID_LAST_WF_DT = 82;

    public static final int TYPE_LAST_WF_DT = Types.TIMESTAMP;

    public static final String NAME_LAST_WF_DT = "TMT_WBS.LAST_WF_DT";

    public static final int ID_MAJOR_REVISION = 83;

    public static final int TYPE_MAJOR_REVISION = 5;

    public static final String NAME_MAJOR_REVISION = "TMT_WBS.MAJOR_REVISION";

    public static final int ID_MINOR_REVISION = 84;

    public static final int TYPE_MINOR_REVISION = 5;

    public static final String NAME_MINOR_REVISION = "TMT_WBS.MINOR_REVISION";

    public static final int ID_REVISION_IMPACT = 85;

    public static final int TYPE_REVISION_IMPACT = 4;

    public static final String NAME_REVISION_IMPACT = "TMT_WBS.REVISION_IMPACT";

    public static final int ID_REVISION_TYPE = 86;

    public static final int TYPE_REVISION_TYPE = 4;

    public static final String NAME_REVISION_TYPE = "TMT_WBS.REVISION_TYPE";

    public static final int ID_REVISION_HISTORY = 87;

    public static final int TYPE_REVISION_HISTORY = 12;

    public static final String NAME_REVISION_HISTORY = "TMT_WBS.REVISION_HISTORY";

    public static final int ID_CLOSED_BY = 88;

    public static final int TYPE_CLOSED_BY = 1;

    public static final String NAME_CLOSED_BY = "TMT_WBS.CLOSED_BY";

    public static final int ID_TOOLTIP_DESCR = 89;

    public static final int TYPE_TOOLTIP_DESCR = 12;

    public static final String NAME_TOOLTIP_DESCR = "TMT_WBS.TOOLTIP_DESCR";

    public static final int ID_TOTAL_SLACK = 90;

    public static final int TYPE_TOTAL_SLACK = 4;

    public static final String NAME_TOTAL_SLACK = "TMT_WBS.TOTAL_SLACK";

    public static final int ID_FREE_SLACK = 91;

    public static final int TYPE_FREE_SLACK = 4;

    public static final String NAME_FREE_SLACK = "TMT_WBS.FREE_SLACK";

    public static final int ID_CRITICAL = 92;

    public static final int TYPE_CRITICAL = 1;

    public static final String NAME_CRITICAL = "TMT_WBS.CRITICAL";

    public static final int ID_ESTIMATION_TOTAL = 93;

    /**
     * DECIMAL columns map to BigDecimal in JDBC, which keeps amounts exact. Passing them through
     * double can round them.
     */
    public static final int TYPE_ESTIMATION_TOTAL = Types.DECIMAL;

    public static final String NAME_ESTIMATION_TOTAL = "TMT_WBS.ESTIMATION_TOTAL";

    public static final int ID_ESTIMATION_BUDGET = 94;

    public static final int TYPE_ESTIMATION_BUDGET = Types.DECIMAL;

    public static final String NAME_ESTIMATION_BUDGET = "TMT_WBS.ESTIMATION_BUDGET";

    public static final int ID_CURRENT_BUDGET = 95;

    public static final int TYPE_CURRENT_BUDGET = Types.DECIMAL;

    public static final String NAME_CURRENT_BUDGET = "TMT_WBS.CURRENT_BUDGET";

    public static final int ID_FORECAST_BUDGET = 96;

    public static final int TYPE_FORECAST_BUDGET = Types.DECIMAL;

    public static final String NAME_FORECAST_BUDGET = "TMT_WBS.FORECAST_BUDGET";

    public static final int ID_ACTUAL_BUDGET = 97;

    public static final int TYPE_ACTUAL_BUDGET = Types.DECIMAL;

    public static final String NAME_ACTUAL_BUDGET = "TMT_WBS.ACTUAL_BUDGET";

    public static final int ID_BASELINE1_BUDGET = 98;

    public static final int TYPE_BASELINE1_BUDGET = Types.DECIMAL;

    public static final String NAME_BASELINE1_BUDGET = "TMT_WBS.BASELINE1_BUDGET";

    public static final int ID_BASELINE2_BUDGET = 99;
    /** 
     * Name of Estimated Actual Hours field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_ACTUAL_HOURS =
            "TMT_WBS.ESTIMATED_ACTUAL_HOURS";
    /** 
     * Database ID of Estimated Hours ETC field in Wbs table. 
     */
    public static final int ID_ESTIMATED_HOURS_ETC = 195;
    /**
     * Database JDBC type of Estimated Hours ETC field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_HOURS_ETC = Types.DECIMAL;
    /** 
     * Name of Estimated Hours ETC field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_HOURS_ETC =
            "TMT_WBS.ESTIMATED_HOURS_ETC";
    /** 
     * Database ID of R_ESTIMATED_HOURS field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS = 196;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS =
            "TMT_WBS.R_ESTIMATED_HOURS";
    /** 
     * Database ID of R_ESTIMATED_ACTUAL_HOURS field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_ACTUAL_HOURS = 197;
    /**
     * Database JDBC type of R_ESTIMATED_ACTUAL_HOURS field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_ACTUAL_HOURS = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_ACTUAL_HOURS field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_ACTUAL_HOURS =
            "TMT_WBS.R_ESTIMATED_ACTUAL_HOURS";
    /** 
     * Database ID of R_ESTIMATED_HOURS_ETC field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS_ETC = 198;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS_ETC field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_ETC = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS_ETC field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS_ETC =
            "TMT_WBS.R_ESTIMATED_HOURS_ETC";
    /** 
     * Database ID of Baseline 1 Estimated Hours field in Wbs table. 
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE1 = 199;
    /**
     * Database JDBC type of Baseline 1 Estimated Hours field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE1 = Types.DECIMAL;
    /** 
     * Name of Baseline 1 Estimated Hours field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE1 =
            "TMT_WBS.ESTIMATED_HOURS_BASELINE1";
    /** 
     * Database ID of Baseline 2 Estimated Hours field in Wbs table. 
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE2 = 200;
    /**
     * Database JDBC type of Baseline 2 Estimated Hours field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE2 = Types.DECIMAL;
    /** 
     * Name of Baseline 2 Estimated Hours field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE2 =
            "TMT_WBS.ESTIMATED_HOURS_BASELINE2";
    /** 
     * Database ID of Baseline 3 Estimated Hours field in Wbs table. 
     */
    public static final int ID_ESTIMATED_HOURS_BASELINE3 = 201;
    /**
     * Database JDBC type of Baseline 3 Estimated Hours field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_HOURS_BASELINE3 = Types.DECIMAL;
    /** 
     * Name of Baseline 3 Estimated Hours field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_HOURS_BASELINE3 =
            "TMT_WBS.ESTIMATED_HOURS_BASELINE3";
    /** 
     * Database ID of R_ESTIMATED_HOURS_BASELINE1 field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE1 = 202;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS_BASELINE1 field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE1 = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS_BASELINE1 field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE1 =
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE1";
    /** 
     * Database ID of R_ESTIMATED_HOURS_BASELINE2 field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE2 = 203;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS_BASELINE2 field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE2 = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS_BASELINE2 field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE2 =
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE2";
    /** 
     * Database ID of R_ESTIMATED_HOURS_BASELINE3 field in Wbs table. 
     */
    public static final int ID_R_ESTIMATED_HOURS_BASELINE3 = 204;
    /**
     * Database JDBC type of R_ESTIMATED_HOURS_BASELINE3 field in Wbs table.
     */
    public static final int TYPE_R_ESTIMATED_HOURS_BASELINE3 = Types.DECIMAL;
    /** 
     * Name of R_ESTIMATED_HOURS_BASELINE3 field in Wbs table. 
     */
    public static final String NAME_R_ESTIMATED_HOURS_BASELINE3 =
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE3";
    /** 
     * Database ID of Baseline 1 Estimated Date field in Wbs table. 
     */
    public static final int ID_BASELINE1_EST_DT = 205;
    /**
     * Database JDBC type of Baseline 1 Estimated Date field in Wbs table.
     */
    public static final int TYPE_BASELINE1_EST_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 1 Estimated Date field in Wbs table. 
     */
    public static final String NAME_BASELINE1_EST_DT =
            "TMT_WBS.BASELINE1_EST_DT";
    /** 
     * Database ID of Baseline 2 Estimated Date field in Wbs table. 
     */
    public static final int ID_BASELINE2_EST_DT = 206;
    /**
     * Database JDBC type of Baseline 2 Estimated Date field in Wbs table.
     */
    public static final int TYPE_BASELINE2_EST_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 2 Estimated Date field in Wbs table. 
     */
    public static final String NAME_BASELINE2_EST_DT =
            "TMT_WBS.BASELINE2_EST_DT";
    /** 
     * Database ID of Baseline 3 Estimated Date field in Wbs table. 
     */
    public static final int ID_BASELINE3_EST_DT = 207;
    /**
     * Database JDBC type of Baseline 3 Estimated Date field in Wbs table.
     */
    public static final int TYPE_BASELINE3_EST_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 3 Estimated Date field in Wbs table. 
     */
    public static final String NAME_BASELINE3_EST_DT =
            "TMT_WBS.BASELINE3_EST_DT";
    /** 
     * Database ID of Baseline 1 Scheduled Date field in Wbs table. 
     */
    public static final int ID_BASELINE1_SCH_DT = 208;
    /**
     * Database JDBC type of Baseline 1 Scheduled Date field in Wbs table.
     */
    public static final int TYPE_BASELINE1_SCH_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 1 Scheduled Date field in Wbs table. 
     */
    public static final String NAME_BASELINE1_SCH_DT =
            "TMT_WBS.BASELINE1_SCH_DT";
    /** 
     * Database ID of Baseline 2 Scheduled Date field in Wbs table. 
     */
    public static final int ID_BASELINE2_SCH_DT = 209;
    /**
     * Database JDBC type of Baseline 2 Scheduled Date field in Wbs table.
     */
    public static final int TYPE_BASELINE2_SCH_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 2 Scheduled Date field in Wbs table. 
     */
    public static final String NAME_BASELINE2_SCH_DT =
            "TMT_WBS.BASELINE2_SCH_DT";
    /** 
     * Database ID of Baseline 3 Scheduled Date field in Wbs table. 
     */
    public static final int ID_BASELINE3_SCH_DT = 210;
    /**
     * Database JDBC type of Baseline 3 Scheduled Date field in Wbs table.
     */
    public static final int TYPE_BASELINE3_SCH_DT = Types.TIMESTAMP;
    /** 
     * Name of Baseline 3 Scheduled Date field in Wbs table. 
     */
    public static final String NAME_BASELINE3_SCH_DT =
            "TMT_WBS.BASELINE3_SCH_DT";
    /** 
     * Database ID of Custom Integer 1 field in Wbs table. 
     */
    public static final int ID_CUSTOM_INT_1 = 211;
    /**
     * Database JDBC type of Custom Integer 1 field in Wbs table.
     */
    public static final int TYPE_CUSTOM_INT_1 = Types.INTEGER;
    /** 
     * Name of Custom Integer 1 field in Wbs table. 
     */
    public static final String NAME_CUSTOM_INT_1 =
            "TMT_WBS.CUSTOM_INT_1";
    /** 
     * Database ID of Subproject Count field in Wbs table. 
     */
    public static final int ID_SUBPROJECT_COUNT = 212;
    /**
     * Database JDBC type of Subproject Count field in Wbs table.
     */
    public static final int TYPE_SUBPROJECT_COUNT = Types.INTEGER;
    /** 
     * Name of Subproject Count field in Wbs table. 
     */
    public static final String NAME_SUBPROJECT_COUNT =
            "TMT_WBS.SUBPROJECT_COUNT";
    /** 
     * Database ID of Baseline 1 Duration field in Wbs table. 
     */
    public static final int ID_ESTIMATED_BASELINE1_DURATION = 213;
    /**
     * Database JDBC type of Baseline 1 Duration field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_BASELINE1_DURATION = Types.INTEGER;
    /** 
     * Name of Baseline 1 Duration field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_BASELINE1_DURATION =
            "TMT_WBS.ESTIMATED_BASELINE1_DURATION";
    /** 
     * Database ID of Baseline 2 Duration field in Wbs table. 
     */
    public static final int ID_ESTIMATED_BASELINE2_DURATION = 214;
    /**
     * Database JDBC type of Baseline 2 Duration field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_BASELINE2_DURATION = Types.INTEGER;
    /** 
     * Name of Baseline 2 Duration field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_BASELINE2_DURATION =
            "TMT_WBS.ESTIMATED_BASELINE2_DURATION";
    /** 
     * Database ID of Baseline 3 Duration field in Wbs table. 
     */
    public static final int ID_ESTIMATED_BASELINE3_DURATION = 215;
    /**
     * Database JDBC type of Baseline 3 Duration field in Wbs table.
     */
    public static final int TYPE_ESTIMATED_BASELINE3_DURATION = Types.INTEGER;
    /** 
     * Name of Baseline 3 Duration field in Wbs table. 
     */
    public static final String NAME_ESTIMATED_BASELINE3_DURATION =
            "TMT_WBS.ESTIMATED_BASELINE3_DURATION";
    /** 
     * Database ID of Timecode 1 field in Wbs table. 
     */
    public static final int ID_TIMECODE_1_ID = 216;
    /**
     * Database JDBC type of Timecode 1 field in Wbs table.
     */
    public static final int TYPE_TIMECODE_1_ID = Types.VARCHAR;
    /** 
     * Name of Timecode 1 field in Wbs table. 
     */
    public static final String NAME_TIMECODE_1_ID =
            "TMT_WBS.TIMECODE_1_ID";
    /** 
     * Database ID of Timecode 2 field in Wbs table. 
     */
    public static final int ID_TIMECODE_2_ID = 217;
    /**
     * Database JDBC type of Timecode 2 field in Wbs table.
     */
    public static final int TYPE_TIMECODE_2_ID = Types.VARCHAR;
    /** 
     * Name of Timecode 2 field in Wbs table. 
     */
    public static final String NAME_TIMECODE_2_ID =
            "TMT_WBS.TIMECODE_2_ID";
    /** 
     * Database ID of Risk Exposure field in Wbs table. 
     */
    public static final int ID_RISK_EXPOSURE = 218;
    /**
     * Database JDBC type of Risk Exposure field in Wbs table.
     */
    public static final int TYPE_RISK_EXPOSURE = Types.INTEGER;
    /** 
     * Name of Risk Exposure field in Wbs table. 
     */
    public static final String NAME_RISK_EXPOSURE =
            "TMT_WBS.RISK_EXPOSURE";
    /** 
     * Database ID of Consequence Cost field in Wbs table. 
     */
    public static final int ID_CONSEQUENSE_COST = 219;
    /**
     * Database JDBC type of Consequence Cost field in Wbs table.
     */
    public static final int TYPE_CONSEQUENSE_COST = Types.DECIMAL;
    /** 
     * Name of Consequence Cost field in Wbs table. 
     */
    public static final String NAME_CONSEQUENSE_COST =
            "TMT_WBS.CONSEQUENSE_COST";
    /** 
     * Database ID of EAC Forecast field in Wbs table. 
     */
    public static final int ID_EAC_FORECAST = 220;
    /**
     * Database JDBC type of EAC Forecast field in Wbs table.
     */
    public static final int TYPE_EAC_FORECAST = Types.DECIMAL;
    /** 
     * Name of EAC Forecast field in Wbs table. 
     */
    public static final String NAME_EAC_FORECAST =
            "TMT_WBS.EAC_FORECAST";
    /** 
     * Database ID of EV ETC Forecast field in Wbs table. 
     */
    public static final int ID_EV_ETC_FORECAST = 221;
    /**
     * Database JDBC type of EV ETC Forecast field in Wbs table.
     */
    public static final int TYPE_EV_ETC_FORECAST = Types.DECIMAL;
    /** 
     * Name of EV ETC Forecast field in Wbs table. 
     */
    public static final String NAME_EV_ETC_FORECAST =
            "TMT_WBS.EV_ETC_FORECAST";
    /** 
     * Database ID of Level State field in Wbs table. 
     */
    public static final int ID_LEVEL_STATE = 222;
    /**
     * Database JDBC type of Level State field in Wbs table.
     */
    public static final int TYPE_LEVEL_STATE = Types.INTEGER;
    /** 
     * Name of Level State field in Wbs table. 
     */
    public static final String NAME_LEVEL_STATE =
            "TMT_WBS.LEVEL_STATE";
    /** 
     * Database ID of Level Constraint Type field in Wbs table. 
     */
    public static final int ID_LEVEL_CONSTRAINT_TYPE = 223;
    /**
     * Database JDBC type of Level Constraint Type field in Wbs table.
     */
    public static final int TYPE_LEVEL_CONSTRAINT_TYPE = Types.INTEGER;
    /** 
     * Name of Level Constraint Type field in Wbs table. 
     */
    public static final String NAME_LEVEL_CONSTRAINT_TYPE =
            "TMT_WBS.LEVEL_CONSTRAINT_TYPE";
    /** 
     * Database ID of Level Constraint Date field in Wbs table. 
     */
    public static final int ID_LEVEL_CONSTRAINT_DT = 224;
    /**
     * Database JDBC type of Level Constraint Date field in Wbs table.
     */
    public static final int TYPE_LEVEL_CONSTRAINT_DT = Types.VARCHAR;
    /** 
     * Name of Level Constraint Date field in Wbs table. 
     */
    public static final String NAME_LEVEL_CONSTRAINT_DT =
            "TMT_WBS.LEVEL_CONSTRAINT_DT";
    /** 
     * Database ID of Work Percent field in Wbs table. 
     */
    public static final int ID_WORK_PERCENT = 225;
    /**
     * Database JDBC type of Work Percent field in Wbs table.
     */
    public static final int TYPE_WORK_PERCENT = Types.SMALLINT;
    /** 
     * Name of Work Percent field in Wbs table. 
     */
    public static final String NAME_WORK_PERCENT =
            "TMT_WBS.WORK_PERCENT";
    /** 
     * Database ID of MP Status Date field in Wbs table. 
     */
    public static final int ID_MP_STATUS_DT = 226;
    /**
     * Database JDBC type of MP Status Date field in Wbs table.
     */
    public static final int TYPE_MP_STATUS_DT = Types.TIMESTAMP;
    /** 
     * Name of MP Status Date field in Wbs table. 
     */
    public static final String NAME_MP_STATUS_DT =
            "TMT_WBS.MP_STATUS_DT";
    /**
     * Database ID of Reference Number field in Wbs table.
     */
    public final static int ID_REFERENCE_NUMBER = 227;
    /**
     * Database JDBC type of Reference Number field in Wbs table.
     */
    public final static int TYPE_REFERENCE_NUMBER = Types.BIGINT;
    /**
     * Name of Reference Number field in Wbs table.
     */
    public static final String NAME_REFERENCE_NUMBER =
            "TMT_WBS.REFERENCE_NUMBER";
    /**
     * Name of Reference Number property in Wbs table.
     */
    public static final String PROPERTY_REFERENCE_NUMBER = "REFERENCEID";
    /** 
     * Database ID of Asset ID field in Wbs table. 
     */
    public static final int ID_ASSET_ID = 228;
    /**
     * Database JDBC type of Asset ID field in Wbs table.
     */
    public static final int TYPE_ASSET_ID = Types.CHAR;
    /** 
     * Name of Asset ID field in Wbs table. 
     */
    public static final String NAME_ASSET_ID =
            "TMT_WBS.ASSET_ID";
    /** 
     * Database ID of Asset Name field in Wbs table. 
     */
    public static final int ID_ASSET_NAME = 229;
    /**
     * Database JDBC type of Asset Name field in Wbs table.
     */
    public static final int TYPE_ASSET_NAME = Types.VARCHAR;
    /** 
     * Name of Asset Name field in Wbs table. 
     */
    public static final String NAME_ASSET_NAME =
            "TMT_WBS.ASSET_NAME";
    /** 
     * Database ID of Financial Category field in Wbs table. 
     */
    public static final int ID_FINANCIAL_CATEGORY = 230;
    /**
     * Database JDBC type of Financial Category field in Wbs table.
     */
    public static final int TYPE_FINANCIAL_CATEGORY = Types.INTEGER;
    /** 
     * Name of Financial Category field in Wbs table. 
     */
    public static final String NAME_FINANCIAL_CATEGORY =
            "TMT_WBS.FINANCIAL_CATEGORY";
    /**
     * Name of Financial Category property in Wbs table.
     */
    public static final String PROPERTY_FINANCIAL_CATEGORY = "ASSETCODE";

    /** 
     * Database ID of Pool ID field in Wbs table. 
     */
    public static final int ID_POOL_ID = 231;
    /**
     * Database JDBC type of Pool ID field in Wbs table.
     */
    public static final int TYPE_POOL_ID = Types.CHAR;
    /** 
     * Name of Pool ID field in Wbs table. 
     */
    public static final String NAME_POOL_ID =
            "TMT_WBS.POOL_ID";

    /** 
     * Database ID of Asset Flag field in Wbs table. 
     */
    public static final int ID_ASSET_FLAG = 232;
    /**
     * Database JDBC type of Asset Flag field in Wbs table.
     */
    public static final int TYPE_ASSET_FLAG = Types.INTEGER;
    /** 
     * Name of Asset Flag field in Wbs table. 
     */
    public static final String NAME_ASSET_FLAG =
            "TMT_WBS.ASSET_FLAG";

    /** 
     * Database ID of Baseline 3 Start Variance field in Wbs table. 
     */
    public static final int ID_BASELINE3_START_VARIANCE = 233;
    /**
     * Database JDBC type of Baseline 3 Start Variance field in Wbs table.
     */
    public static final int TYPE_BASELINE3_START_VARIANCE = Types.INTEGER;
    /** 
     * Name of Baseline 3 Start Variance field in Wbs table. 
     */
    public static final String NAME_BASELINE3_START_VARIANCE =
            "TMT_WBS.BASELINE3_START_VARIANCE";

    /** 
     * Database ID of Baseline 3 Finish Variance field in Wbs table. 
     */
    public static final int ID_BASELINE3_FINISH_VARIANCE = 234;
    /**
     * Database JDBC type of Baseline 3 Finish Variance field in Wbs table.
     */
    public static final int TYPE_BASELINE3_FINISH_VARIANCE = Types.INTEGER;
    /** 
     * Name of Baseline 3 Finish Variance field in Wbs table. 
     */
    public static final String NAME_BASELINE3_FINISH_VARIANCE =
            "TMT_WBS.BASELINE3_FINISH_VARIANCE";

    /** 
     * Database ID of Element Flag field in Wbs table. 
     */
    public static final int ID_ELEMENT_FLAG = 235;
    /**
     * Database JDBC type of Element Flag field in Wbs table.
     */
    public static final int TYPE_ELEMENT_FLAG = Types.SMALLINT;
    /** 
     * Name of Element Flag field in Wbs table. 
     */
    public static final String NAME_ELEMENT_FLAG =
            "TMT_WBS.ELEMENT_FLAG";

    /** 
     * Database ID of Baseline Flag field in Wbs table. 
     */
    public static final int ID_BASELINE_FLAG = 236;
    /**
     * Database JDBC type of Baseline Flag field in Wbs table.
     */
    public static final int TYPE_BASELINE_FLAG = Types.SMALLINT;
    /** 
     * Name of Baseline Flag field in Wbs table. 
     */
    public static final String NAME_BASELINE_FLAG =
            "TMT_WBS.BASELINE_FLAG";
    /**
     * Database ID of Charged Budget field in Wbs table.
     */
    public final static int ID_CHARGED_BUDGET = 237;
    /**
     * Database JDBC type of Charged Budget field in Wbs table.
     */
    public final static int TYPE_CHARGED_BUDGET = Types.DECIMAL;
    /**
     * Name of Charged Budget field in Wbs table.
     */
    public static final String NAME_CHARGED_BUDGET =
            "TMT_WBS.CHARGED_BUDGET";
    /**
     * Database ID of R_CHARGED_BUDGET field in Wbs table.
     */
    public final static int ID_R_CHARGED_BUDGET = 238;
    /**
     * Database JDBC type of R_CHARGED_BUDGET field in Wbs table.
     */
    public final static int TYPE_R_CHARGED_BUDGET = Types.DECIMAL;
    /**
     * Name of R_CHARGED_BUDGET field in Wbs table.
     */
    public static final String NAME_R_CHARGED_BUDGET =
            "TMT_WBS.R_CHARGED_BUDGET";
    /**
     * Database ID of S_CHARGED_BUDGET field in Wbs table.
     */
    public final static int ID_S_CHARGED_BUDGET = 239;
    /**
     * Database JDBC type of S_CHARGED_BUDGET field in Wbs table.
     */
    public final static int TYPE_S_CHARGED_BUDGET = Types.DECIMAL;
    /**
     * Name of S_CHARGED_BUDGET field in Wbs table.
     */
    public static final String NAME_S_CHARGED_BUDGET =
            "TMT_WBS.S_CHARGED_BUDGET";
    /**
     * Database ID of Ledger Budget field in Wbs table.
     */
    public final static int ID_LEDGER_BUDGET = 240;
    /**
     * Database JDBC type of Ledger Budget field in Wbs table.
     */
    public final static int TYPE_LEDGER_BUDGET = Types.DECIMAL;
    /**
     * Name of Ledger Budget field in Wbs table.
     */
    public static final String NAME_LEDGER_BUDGET =
            "TMT_WBS.LEDGER_BUDGET";
    /**
     * Database ID of R_LEDGER_BUDGET field in Wbs table.
     */
    public final static int ID_R_LEDGER_BUDGET = 241;
    /**
     * Database JDBC type of R_LEDGER_BUDGET field in Wbs table.
     */
    public final static int TYPE_R_LEDGER_BUDGET = Types.DECIMAL;
    /**
     * Name of R_LEDGER_BUDGET field in Wbs table.
     */
    public static final String NAME_R_LEDGER_BUDGET =
            "TMT_WBS.R_LEDGER_BUDGET";
    /**
     * Database ID of S_LEDGER_BUDGET field in Wbs table.
     */
    public final static int ID_S_LEDGER_BUDGET = 242;
    /**
     * Database JDBC type of S_LEDGER_BUDGET field in Wbs table.
     */
    public final static int TYPE_S_LEDGER_BUDGET = Types.DECIMAL;
    /**
     * Name of S_LEDGER_BUDGET field in Wbs table.
     */
    public static final String NAME_S_LEDGER_BUDGET =
            "TMT_WBS.S_LEDGER_BUDGET";
    /**
     * Database ID of Estimated Charged field in Wbs table.
     */
    public final static int ID_ESTIMATED_CHARGED = 243;
    /**
     * Database JDBC type of Estimated Charged field in Wbs table.
     */
    public final static int TYPE_ESTIMATED_CHARGED = Types.DECIMAL;
    /**
     * Name of Estimated Charged field in Wbs table.
     */
    public static final String NAME_ESTIMATED_CHARGED =
            "TMT_WBS.ESTIMATED_CHARGED";
    /**
     * Database ID of R_ESTIMATED_CHARGED field in Wbs table.
     */
    public final static int ID_R_ESTIMATED_CHARGED = 244;
    /**
     * Database JDBC type of R_ESTIMATED_CHARGED field in Wbs table.
     */
    public final static int TYPE_R_ESTIMATED_CHARGED = Types.DECIMAL;
    /**
     * Name of R_ESTIMATED_CHARGED field in Wbs table.
     */
    public static final String NAME_R_ESTIMATED_CHARGED =
            "TMT_WBS.R_ESTIMATED_CHARGED";
    /**
     * Database ID of S_ESTIMATED_CHARGED field in Wbs table.
     */
    public final static int ID_S_ESTIMATED_CHARGED = 245;
    /**
     * Database JDBC type of S_ESTIMATED_CHARGED field in Wbs table.
     */
    public final static int TYPE_S_ESTIMATED_CHARGED = Types.DECIMAL;
    /**
     * Name of S_ESTIMATED_CHARGED field in Wbs table.
     */
    public static final String NAME_S_ESTIMATED_CHARGED =
            "TMT_WBS.S_ESTIMATED_CHARGED";
    /**
     * Database ID of Estimated Ledger field in Wbs table.
     */
    public final static int ID_ESTIMATED_LEDGER = 246;
    /**
     * Database JDBC type of Estimated Ledger field in Wbs table.
     */
    public final static int TYPE_ESTIMATED_LEDGER = Types.DECIMAL;
    /**
     * Name of Estimated Ledger field in Wbs table.
     */
    public static final String NAME_ESTIMATED_LEDGER =
            "TMT_WBS.ESTIMATED_LEDGER";
    /**
     * Database ID of R_ESTIMATED_LEDGER field in Wbs table.
     */
    public final static int ID_R_ESTIMATED_LEDGER = 247;
    /**
     * Database JDBC type of R_ESTIMATED_LEDGER field in Wbs table.
     */
    public final static int TYPE_R_ESTIMATED_LEDGER = Types.DECIMAL;
    /**
     * Name of R_ESTIMATED_LEDGER field in Wbs table.
     */
    public static final String NAME_R_ESTIMATED_LEDGER =
            "TMT_WBS.R_ESTIMATED_LEDGER";
    /**
     * Database ID of S_ESTIMATED_LEDGER field in Wbs table.
     */
    public final static int ID_S_ESTIMATED_LEDGER = 248;
    /**
     * Database JDBC type of S_ESTIMATED_LEDGER field in Wbs table.
     */
    public final static int TYPE_S_ESTIMATED_LEDGER = Types.DECIMAL;
    /**
     * Name of S_ESTIMATED_LEDGER field in Wbs table.
     */
    public static final String NAME_S_ESTIMATED_LEDGER =
            "TMT_WBS.S_ESTIMATED_LEDGER";
    /** 
     * Database ID of BCWS Forecast field in Wbs table. 
     */
    public static final int ID_BCWS_FORECAST = 249;
    /**
     * Database JDBC type of BCWS Forecast field in Wbs table.
     */
    public static final int TYPE_BCWS_FORECAST = Types.DECIMAL;
    /** 
     * Name of BCWS Forecast field in Wbs table. 
     */
    public static final String NAME_BCWS_FORECAST =
            "TMT_WBS.BCWS_FORECAST";
    /** 
     * Database ID of BCWP Forecast field in Wbs table. 
     */
    public static final int ID_BCWP_FORECAST = 250;
    /**
     * Database JDBC type of BCWP Forecast field in Wbs table.
     */
    public static final int TYPE_BCWP_FORECAST = Types.DECIMAL;
    /** 
     * Name of BCWP Forecast field in Wbs table. 
     */
    public static final String NAME_BCWP_FORECAST =
            "TMT_WBS.BCWP_FORECAST";
    /** 
     * Database ID of ACWP Forecast field in Wbs table. 
     */
    public static final int ID_ACWP_FORECAST = 251;
    /**
     * Database JDBC type of ACWP Forecast field in Wbs table.
     */
    public static final int TYPE_ACWP_FORECAST = Types.DECIMAL;
    /** 
     * Name of ACWP Forecast field in Wbs table. 
     */
    public static final String NAME_ACWP_FORECAST =
            "TMT_WBS.ACWP_FORECAST";
    /** 
     * Database ID of Time_Variance field in Wbs table. 
     */
    public static final int ID_TIME_VARIANCE = 252;
    /**
     * Database JDBC type of Time_Variance field in Wbs table.
     */
    public static final int TYPE_TIME_VARIANCE = Types.INTEGER;
    /** 
     * Name of Time_Variance field in Wbs table. 
     */
    public static final String NAME_TIME_VARIANCE =
            "TMT_WBS.TIME_VARIANCE";
    /**
     * Database ID of External ID field in the Wbs table.
     */
    public final static int ID_EXTERNAL_ID = 253;
    /**
     * Database JDBC type of External ID field in Wbs table.
     */
    public final static int TYPE_EXTERNAL_ID = Types.VARCHAR;
    /**
     * Name of External ID field in Wbs table.
     */
    public final static String NAME_EXTERNAL_ID = 
        "TMT_WBS.EXTERNAL_ID";
    /**
     * Name of External ID property in Wbs table.
     */
    public static final String PROPERTY_EXTERNAL_ID = "EXTERNALID";

    /**
     * Database ID of Config Flag field in Wbs table.
     */
    public static final int ID_CONFIG_FLAG = 254;
    /**
     * Database JDBC type of Config Flag field in Wbs table.
     */
    public static final int TYPE_CONFIG_FLAG = Types.INTEGER;
    /**
     * Name of Config Flag field in Wbs table.
     */
    public static final String NAME_CONFIG_FLAG = "TMT_WBS.CONFIG_FLAG";
    /**
     * Name of Config Flag property in Wbs table.
     */
    public static final String PROPERTY_CONFIG_FLAG = "MANDATORY";
    /**
     * Database ID of Closed by Name field in Wbs table.
     */
    public static final int ID_CLOSED_BY_NAME = 255;
    /**
     * Database JDBC type of Closed by Name field in Wbs table.
     */
    public static final int TYPE_CLOSED_BY_NAME = Types.VARCHAR;
    /**
     * Name of Closed by Name field in Wbs table.
     */
    public static final String NAME_CLOSED_BY_NAME =
            "TMT_WBS.CLOSED_BY_NAME";
    /**
     * Name of Closed by Name property in Wbs table.
     */
    public static final String PROPERTY_CLOSED_BY_NAME = "CLOSEDBYNAME";
    /**
     * Database ID of Closed Datetime field in Wbs table.
     */
    public static final int ID_CLOSED_DATETIME = 256;
    /**
     * Database JDBC type of Closed Datetime field in Wbs table.
     */
    public static final int TYPE_CLOSED_DATETIME = Types.TIMESTAMP;
    /**
     * Name of Closed Datetime field in Wbs table.
     */
    public static final String NAME_CLOSED_DATETIME =
            "TMT_WBS.CLOSED_DATETIME";
    /**
     * Name of Closed Datetime property in Wbs table.
     */
    public static final String PROPERTY_CLOSED_DATETIME = "CLOSEDBYDATE";

    /**
     *  Table name.
     */
    public static final String TABLE_NAME = "TMT_WBS";
    
    // Field names
    private static final String[] FIELD_NAMES;

    /**
     * This is a blank static final, so Java requires a static initializer in this class to assign
     * it exactly once, and it cannot be reassigned afterwards. Because it has no initializer, it
     * is not a compile-time constant. Unlike the public ID_, TYPE_ and NAME_ values above, its
     * value is not copied into other classes when they compile, so only this class's own
     * initialization determines what it holds.
     */
    private static final String ALL_FIELDS;
    
    // Stored procedure parameter types
    private static final int[] spParamsTypes = {
        Types.INTEGER,
        Types.CHAR,
        Types.CHAR,
        Types.CHAR,
        Types.INTEGER,
        Types.INTEGER,
        Types.INTEGER,
        Types.CHAR,
        Types.INTEGER,
        Types.INTEGER,
        Types.CHAR,
        Types.CHAR,
        Types.CHAR,
        Types.INTEGER,
        Types.INTEGER,
    };

    static {
        // containerMap is not declared in this class. The registrations run once, when the class
        // is loaded, and all twelve container classes share this one manager.
        containerMap.add(WorkElement.class);
        containerMap.add(Deliverable.class);
        containerMap.add(SummaryTask.class);
        containerMap.add(WorkProduct.class);
        containerMap.add(AggregateNode.class);
        containerMap.add(GenericProject.class);
        containerMap.add(Proposal.class);
        containerMap.add(Project.class);
        containerMap.add(WorkOrganization.class);
        containerMap.add(SimpleNode.class);
        containerMap.add(Task.class);
        containerMap.add(Milestone.class);

        // further type ids that are handled as summary tasks and as tasks
        containerMap.addExtraTypeIds(
            SummaryTask.class,
            new int[] { 36, 37, 39, 225, 230, 231, 259 });
        // The extra ids given to Task do not overlap the ids given to SummaryTask, so each listed
        // id belongs to only one of the two classes.
        containerMap.addExtraTypeIds(
            Task.class, 
            new int[] { 236, 237, 238, 239, 240, 241, 260 });

        // Each key is written once, so no key here overwrites another. A repeated put with the
        // same key would replace the earlier column.
        FIELDPROPERTYMAP.put("WBSSORTINGRANK", "TMT_WBS.RANK");

        FIELDPROPERTYMAP.put("PROJECTID", "TMT_WBS.PROJECT_ID");

        FIELDPROPERTYMAP.put("ID", "TMT_WBS.ELEMENT_ID");
        FIELDPROPERTYMAP.put("NAME", "TMT_WBS.ELEMENT_NAME");
        FIELDPROPERTYMAP.put("REFERENCENUMBER", "TMT_WBS.REF_CODE");
        FIELDPROPERTYMAP.put("PRIORITY", "TMT_WBS.PRIORITY");
        FIELDPROPERTYMAP.put("PUBLISHED", "TMT_WBS.PUBLISHED");
        // Some map values are SqlUtil expressions rather than plain column names, so a value here
        // cannot be assumed to be a bare column name.
        FIELDPROPERTYMAP.put("CONSTRAINTTYPE", SqlUtil.castAsChar("TMT_WBS.CONSTRAINT_TYPE", 1));
        FIELDPROPERTYMAP.put("CONSTRAINTDATE", SqlUtil.convertTimestampToDate("TMT_WBS.CONSTRAINT_DT"));
        FIELDPROPERTYMAP.put("MINUTESPERDAY", "TMT_WBS.MINUTE_PER_DAY");
        // The estimated start date comes from START_FINISH_DATE. The estimated finish date at line
        // 93 comes from FINISH_START_DATE, so the two column names read crosswise to the keys.
        FIELDPROPERTYMAP.put("ESTIMATEDSTARTDATE", "TMT_WBS.START_FINISH_DATE");
        FIELDPROPERTYMAP.put("PROBABILITYPERCENT", "TMT_WBS.PROBABILITY");

        // This value is a SQL expression rather than a bare column, so the division by 100 runs in
        // the query. A stored 75 is sent to the database as 75 / 100.
        FIELDPROPERTYMAP.put("PERCENTAGEDURATIONCOMPLETED", "TMT_WBS.MILESTONE_PERCENT / 100");
        FIELDPROPERTYMAP.put("LASTMODIFIEDDATE", "TMT_WBS.REC_DATETIME");
        FIELDPROPERTYMAP.put("EFFORTDRIVEN", SqlUtil.getBooleanValue("TMT_WBS.EFFORT_DRIVEN", 1));
        // ASSIGNMENTTYPE and EFFORTDRIVEN both read EFFORT_DRIVEN. This key takes the column as a
        // one-character value, and line 91 takes it through SqlUtil.getBooleanValue.
        FIELDPROPERTYMAP.put("ASSIGNMENTTYPE", SqlUtil.castAsChar("TMT_WBS.EFFORT_DRIVEN", 1));
        FIELDPROPERTYMAP.put("ESTIMATEDFINISHDATE", "TMT_WBS.FINISH_START_DATE");
        // REFERENCEID reads REFERENCE_NUMBER, while REFERENCENUMBER at line 80 reads REF_CODE.
        // Going by the key names would swap these two columns.
        FIELDPROPERTYMAP.put("REFERENCEID", "TMT_WBS.REFERENCE_NUMBER");
        FIELDPROPERTYMAP.put("ASSETCODE", "TMT_WBS.FINANCIAL_CATEGORY");

        FIELDPROPERTYMAP.put("EXTERNALID", "TMT_WBS.EXTERNAL_ID");
        // MANDATORY is backed by CONFIG_FLAG and goes through the same boolean wrapper as
        // EFFORTDRIVEN.
        FIELDPROPERTYMAP.put("MANDATORY", SqlUtil.getBooleanValue("TMT_WBS.CONFIG_FLAG", 1));
        FIELDPROPERTYMAP.put("CLOSEDBYNAME", "TMT_WBS.CLOSED_BY_NAME");
        FIELDPROPERTYMAP.put("CLOSEDBYDATE", SqlUtil.convertTimestampToDate("TMT_WBS.CLOSED_DATETIME"));

        // Columns are joined in exactly this order into ALL_FIELDS, so adding or removing a name
        // shifts the position of every later column in that list. EFFORT_DRIVEN appears three
        // times in a row, and each copy takes its own position. Every column named in
        // FIELDPROPERTYMAP also appears somewhere in this list.
        FIELD_NAMES = new String[] { "TMT_WBS.RANK",
            "TMT_WBS.WBS_CODE", "TMT_WBS.PROJECT_ID", "TMT_WBS.PARENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS.TYPE_ID", "TMT_WBS.LEVEL_ID", "TMT_WBS.MAX_RANK",
            "TMT_WBS.CHILD_COUNT", "TMT_WBS.DELETED_COUNT", "TMT_WBS.ELEMENT_NAME", "TMT_WBS.REF_CODE", "TMT_WBS.PRIORITY", "TMT_WBS.PUBLISHED",
            "TMT_WBS.PUBLISHED_BY", "TMT_WBS.T_PARENT_ID", "TMT_WBS.T_RANK",
            "TMT_WBS.CONSTRAINT_TYPE", "TMT_WBS.CONSTRAINT_DT", "TMT_WBS.CURRENCY_ID", "TMT_WBS.CALENDAR_ID", "TMT_WBS.MINUTE_PER_DAY", "TMT_WBS.MINUTE_PER_WEEK", "TMT_WBS.METHOD",
            "TMT_WBS.BUFFER_PERCENT", "TMT_WBS.START_FINISH_FLAG", "TMT_WBS.START_FINISH_DATE", "TMT_WBS.SD", "TMT_WBS.FD",
            "TMT_WBS.START_DT", "TMT_WBS.FINISH_DT", "TMT_WBS.BASELINE1_START", "TMT_WBS.BASELINE1_FINISH", "TMT_WBS.BASELINE2_START", "TMT_WBS.BASELINE2_FINISH",
            "TMT_WBS.BASELINE3_START", "TMT_WBS.BASELINE3_FINISH", "TMT_WBS.PLANNED_START", "TMT_WBS.PLANNED_FINISH", "TMT_WBS.PROPOSED_START", "TMT_WBS.PROPOSED_FINISH",
            "TMT_WBS.SCHED_START", "TMT_WBS.SCHED_FINISH", "TMT_WBS.FORECAST_START", "TMT_WBS.FORECAST_FINISH", "TMT_WBS.ACTUAL_START", "TMT_WBS.ACTUAL_FINISH",
            "TMT_WBS.UNRESOLVED_DURATION", "TMT_WBS.DURATION", "TMT_WBS.PLANNED_DURATION", "TMT_WBS.PROPOSED_DURATION", "TMT_WBS.SCHED_DURATION", "TMT_WBS.FORECAST_DURATION",
            "TMT_WBS.ACTUAL_DURATION", "TMT_WBS.BASELINE1_DURATION", "TMT_WBS.BASELINE2_DURATION", "TMT_WBS.BASELINE3_DURATION", "TMT_WBS.VARIANCE", "TMT_WBS.FORECAST_VARIANCE",
            "TMT_WBS.ACTUAL_VARIANCE", "TMT_WBS.BASELINE1_VARIANCE", "TMT_WBS.PLANNED_EFFORT", "TMT_WBS.PROPOSED_EFFORT", "TMT_WBS.SCHED_EFFORT", "TMT_WBS.FORECAST_EFFORT",
            "TMT_WBS.ACTUAL_EFFORT", "TMT_WBS.BASELINE1_EFFORT", "TMT_WBS.BASELINE2_EFFORT", "TMT_WBS.BASELINE3_EFFORT", "TMT_WBS.WORK_TODATE", "TMT_WBS.ETC", "TMT_WBS.CREATED_BY",
            "TMT_WBS.CREATED_DT", "TMT_WBS.PROBABILITY", "TMT_WBS.STAGE_ID", "TMT_WBS.MILESTONE_PERCENT", "TMT_WBS.REC_USER", "TMT_WBS.REC_STATUS", "TMT_WBS.REC_DATETIME",
            "TMT_WBS.LAST_WF_TYPE", "TMT_WBS.LAST_WF_BY", "TMT_WBS.LAST_WF_DT", "TMT_WBS.MAJOR_REVISION", "TMT_WBS.MINOR_REVISION", "TMT_WBS.REVISION_IMPACT", "TMT_WBS.REVISION_TYPE",
            "TMT_WBS.REVISION_HISTORY", "TMT_WBS.CLOSED_BY", "TMT_WBS.TOOLTIP_DESCR", "TMT_WBS.TOTAL_SLACK", "TMT_WBS.FREE_SLACK", "TMT_WBS.CRITICAL", "TMT_WBS.ESTIMATION_TOTAL",
            "TMT_WBS.ESTIMATION_BUDGET", "TMT_WBS.CURRENT_BUDGET", "TMT_WBS.FORECAST_BUDGET", "TMT_WBS.ACTUAL_BUDGET", "TMT_WBS.BASELINE1_BUDGET", "TMT_WBS.BASELINE2_BUDGET",
            "TMT_WBS.BASELINE3_BUDGET", "TMT_WBS.R_ESTIMATION_TOTAL", "TMT_WBS.R_ESTIMATION_BUDGET", "TMT_WBS.R_CURRENT_BUDGET", "TMT_WBS.R_FORECAST_BUDGET", "TMT_WBS.R_ACTUAL_BUDGET",
            "TMT_WBS.R_BASELINE1_BUDGET", "TMT_WBS.R_BASELINE2_BUDGET", "TMT_WBS.R_BASELINE3_BUDGET", "TMT_WBS.S_ESTIMATION_TOTAL", "TMT_WBS.S_ESTIMATION_BUDGET",
            "TMT_WBS.S_CURRENT_BUDGET", "TMT_WBS.S_FORECAST_BUDGET", "TMT_WBS.S_ACTUAL_BUDGET", "TMT_WBS.S_BASELINE1_BUDGET", "TMT_WBS.S_BASELINE2_BUDGET", "TMT_WBS.S_BASELINE3_BUDGET",
            "TMT_WBS.DEPENDENCIES", "TMT_WBS.ROLLUP_FLAG", "TMT_WBS.EV_FLAG", "TMT_WBS.CRI_COUNT", "TMT_WBS.DOC_COUNT", "TMT_WBS.MSP_ID", "TMT_WBS.BASELINE_WORK_TODATE",
            "TMT_WBS.ASSIGN_COUNT", "TMT_WBS.ASSIGN_NAMES", "TMT_WBS.RTF_BITS", "TMT_WBS.LAST_CHECKIN", "TMT_WBS.BAC", "TMT_WBS.EAC", "TMT_WBS.BCWS", "TMT_WBS.BCWP", "TMT_WBS.ACWP",
            "TMT_WBS.TRANSFER_FLAG", "TMT_WBS.EFFORT_DRIVEN", "TMT_WBS.EFFORT_DRIVEN", "TMT_WBS.EFFORT_DRIVEN",
            "TMT_WBS.A_CRI_COUNT", "TMT_WBS.TASK_TYPE", "TMT_WBS.FS_CODE", "TMT_WBS.FS_STATE", "TMT_WBS.FS_LABOR_CODE", "TMT_WBS.EV_ETC",
            "TMT_WBS.REC_FLAGS",
            "TMT_WBS.ROLLUP_BITS",
            "TMT_WBS.UNRESOLVED_START",
            "TMT_WBS.UNRESOLVED_FINISH",
            "TMT_WBS.PLANNED_BUDGET",
            "TMT_WBS.R_PLANNED_BUDGET",
            "TMT_WBS.S_PLANNED_BUDGET",
            "TMT_WBS.PROPOSED_BUDGET",
            "TMT_WBS.R_PROPOSED_BUDGET",
            "TMT_WBS.S_PROPOSED_BUDGET",
            "TMT_WBS.EARLY_START",
            "TMT_WBS.LATE_START",
            "TMT_WBS.EARLY_FINISH",
            "TMT_WBS.LATE_FINISH",
            "TMT_WBS.LEVEL_INDEX",
            "TMT_WBS.CALC_PRIORITY",
            "TMT_WBS.LEVEL_CONFLICT",
            "TMT_WBS.LEVEL_START",
            "TMT_WBS.LEVEL_FINISH",
            "TMT_WBS.LEVEL_DURATION",
            "TMT_WBS.SCORECARD_COUNT",
            "TMT_WBS.FINISH_START_DATE",
            "TMT_WBS.TOTAL_DURATION",
            "TMT_WBS.PREVIOUS_WKF_STEP",
            "TMT_WBS.DEPEND_FLAG",
            "TMT_WBS.START_FINISH_DURATION",
            "TMT_WBS.CONVERTED_SCORE",
            "TMT_WBS.CONVERTED_WEIGHT",
            "TMT_WBS.TIMEPHASED_BITS",
            "TMT_WBS.ESTIMATED_BASELINE1_START",
            "TMT_WBS.ESTIMATED_BASELINE1_FINISH",
            "TMT_WBS.ESTIMATED_BASELINE2_START",
            "TMT_WBS.ESTIMATED_BASELINE2_FINISH",
            "TMT_WBS.ESTIMATED_BASELINE3_START",
            "TMT_WBS.ESTIMATED_BASELINE3_FINISH",
            "TMT_WBS.ESTIMATED_BASELINE1_BUDGET",
            "TMT_WBS.ESTIMATED_BASELINE2_BUDGET",
            "TMT_WBS.ESTIMATED_BASELINE3_BUDGET",
            "TMT_WBS.R_ESTIMATED_BASELINE1_BUDGET",
            "TMT_WBS.R_ESTIMATED_BASELINE2_BUDGET",
            "TMT_WBS.R_ESTIMATED_BASELINE3_BUDGET",
            "TMT_WBS.S_ESTIMATED_BASELINE1_BUDGET",
            "TMT_WBS.S_ESTIMATED_BASELINE2_BUDGET",
            "TMT_WBS.S_ESTIMATED_BASELINE3_BUDGET",
            "TMT_WBS.ESTIMATED_ACTUAL",
            "TMT_WBS.ESTIMATED_ETC",
            "TMT_WBS.R_ESTIMATED_ACTUAL",
            "TMT_WBS.R_ESTIMATED_ETC",
            "TMT_WBS.S_ESTIMATED_ACTUAL",
            "TMT_WBS.S_ESTIMATED_ETC",
            "TMT_WBS.ESTIMATED_HOURS",
            "TMT_WBS.ESTIMATED_ACTUAL_HOURS",
            "TMT_WBS.ESTIMATED_HOURS_ETC",
            "TMT_WBS.R_ESTIMATED_HOURS",
            "TMT_WBS.R_ESTIMATED_ACTUAL_HOURS",
            "TMT_WBS.R_ESTIMATED_HOURS_ETC",
            "TMT_WBS.ESTIMATED_HOURS_BASELINE1",
            "TMT_WBS.ESTIMATED_HOURS_BASELINE2",
            "TMT_WBS.ESTIMATED_HOURS_BASELINE3",
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE1",
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE2",
            "TMT_WBS.R_ESTIMATED_HOURS_BASELINE3",
            "TMT_WBS.BASELINE1_EST_DT",
            "TMT_WBS.BASELINE2_EST_DT",
            "TMT_WBS.BASELINE3_EST_DT",
            "TMT_WBS.BASELINE1_SCH_DT",
            "TMT_WBS.BASELINE2_SCH_DT",
            "TMT_WBS.BASELINE3_SCH_DT",
            "TMT_WBS.CUSTOM_INT_1",
            "TMT_WBS.SUBPROJECT_COUNT",
            "TMT_WBS.ESTIMATED_BASELINE1_DURATION",
            "TMT_WBS.ESTIMATED_BASELINE2_DURATION",
            "TMT_WBS.ESTIMATED_BASELINE3_DURATION",
            "TMT_WBS.TIMECODE_1_ID",
            "TMT_WBS.TIMECODE_2_ID",
            "TMT_WBS.RISK_EXPOSURE",
            "TMT_WBS.CONSEQUENSE_COST",
            "TMT_WBS.EAC_FORECAST",
            "TMT_WBS.EV_ETC_FORECAST",
            "TMT_WBS.LEVEL_STATE",
            "TMT_WBS.LEVEL_CONSTRAINT_TYPE",
            "TMT_WBS.LEVEL_CONSTRAINT_DT",
            "TMT_WBS.WORK_PERCENT",
            "TMT_WBS.MP_STATUS_DT",
            "TMT_WBS.REFERENCE_NUMBER",
            "TMT_WBS.ASSET_ID",
            "TMT_WBS.ASSET_NAME",
            "TMT_WBS.FINANCIAL_CATEGORY",
            "TMT_WBS.POOL_ID",
            "TMT_WBS.ASSET_FLAG",
            "TMT_WBS.BASELINE3_START_VARIANCE",
            "TMT_WBS.BASELINE3_FINISH_VARIANCE",
            "TMT_WBS.ELEMENT_FLAG",
            "TMT_WBS.BASELINE_FLAG",
            "TMT_WBS.CHARGED_BUDGET",
            "TMT_WBS.R_CHARGED_BUDGET",
            "TMT_WBS.S_CHARGED_BUDGET",
            "TMT_WBS.LEDGER_BUDGET",
            "TMT_WBS.R_LEDGER_BUDGET",
            "TMT_WBS.S_LEDGER_BUDGET",
            "TMT_WBS.ESTIMATED_CHARGED",
            "TMT_WBS.R_ESTIMATED_CHARGED",
            "TMT_WBS.S_ESTIMATED_CHARGED",
            "TMT_WBS.ESTIMATED_LEDGER",
            "TMT_WBS.R_ESTIMATED_LEDGER",
            "TMT_WBS.S_ESTIMATED_LEDGER",
            "TMT_WBS.BCWS_FORECAST",
            "TMT_WBS.BCWP_FORECAST",
            "TMT_WBS.ACWP_FORECAST",
            "TMT_WBS.TIME_VARIANCE",
            "TMT_WBS.EXTERNAL_ID",
            "TMT_WBS.CONFIG_FLAG",
            "TMT_WBS.CLOSED_BY_NAME",
            "TMT_WBS.CLOSED_DATETIME"
        };

        // The buffer starts with the first name, and the loop starts at index 1, so commas fall
        // only between names. For example, {"A", "B", "C"} becomes "A,B,C". This relies on
        // FIELD_NAMES having at least one entry.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // ALL_FIELDS is built only once, from FIELD_NAMES as it stands at class load. It is never
        // rebuilt afterwards.
        ALL_FIELDS = fieldcat.toString();
    }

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

                throw new RPMException(ErrorCodes.INVALID_VALUE, errorParams, getClass().getName(),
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

            throw new RPMException(ErrorCodes.INVALID_VALUE, errorParams, getClass().getName(),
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

	/**
     * @param manager RPMObjectManager
     * @param container XPathContainer
     * @param contextName String
     * @return JoinCondition
     * @throws RPMException exception case
     */
    public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;

        // With no manager, this is the top-level query, so only the condition on TMT_WBS is
        // needed.
        if (manager == null) {
            joinCondition = new JoinCondition("TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof WbsManager) {
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_WBS.PARENT_ID",
                    "TMT_WBS.ELEMENT_ID", "TMT_WBS",
                    getFinalCondition(container));
        } else if (manager instanceof PortfoliosManager) {
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_PORTFOLIOS.ELEMENT_ID",
                    "TMT_PORTFOLIOS.PARENT_ID",
                    "TMT_PORTFOLIOS", null);

            // Create inner select
            joinCondition.appendWhere();
            // appendWhere must come first so that this inner select lands in the WHERE clause of
            // the portfolio sub-select; that sub-select was created with a null condition for this
            // reason.
            joinCondition.appendSubSelect("TMT_PORTFOLIOS.ELEMENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof AttributeAssignmentManager) {
            // For any other context name no join is built and null is returned without an error,
            // unlike managers that reach the final else.
            if ("WBS".equalsIgnoreCase(contextName)) {
                joinCondition = JoinCondition.createSubSelect("ELEMENT_ID",
                        "PARENT_ID",
                        AttributeAssignmentManager.getTableNameFromContext(contextName),
                        null);

                // Create inner select
                joinCondition.appendWhere();
                // Same two-level shape as the portfolio join: assignment rows come through
                // PARENT_ID, and the inner select ties their ELEMENT_ID to WBS rows.
                joinCondition.appendSubSelect("ELEMENT_ID",
                        "TMT_WBS.ELEMENT_ID",
                        getTableName(contextName), getFinalCondition(container));
            }
        } else if (manager instanceof FinancialManager) {
            if ("WBS".equalsIgnoreCase(contextName)) {
            	joinCondition = JoinCondition.createSubSelect("BUDGETS.ELEMENT_ID",
                        "TMT_WBS.ELEMENT_ID",
                        "TMT_WBS", getFinalCondition(container));
            }
        } else if (manager instanceof AssetCrossChargeManager) {
            // Asset cross charges point at WBS rows through PROJECT_CLIENT_ID.
            joinCondition = JoinCondition.createSubSelect("ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID",
                    "TMT_WBS.ELEMENT_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof CustomFieldAssignmentManager) {
            if ("WBS".equalsIgnoreCase(contextName)) {
                // Builds "<custom field table for WBS>.FOREIGN_ID" as the column matched to
                // ELEMENT_ID.
                StringBuffer foreignField = new StringBuffer();
                foreignField.append(CustomFieldAssignmentUtil.getTableName("WBS"));
                foreignField.append('.');
                foreignField.append("FOREIGN_ID");
                joinCondition = JoinCondition.createSubSelect(
                        foreignField.toString(), "TMT_WBS.ELEMENT_ID",
                        "TMT_WBS", getFinalCondition(container));
            }
        } else if (manager instanceof DatafieldManager
                && !container.getShortTypeName().equalsIgnoreCase(
                        StringUtil.getShortClassName(DatafieldState.class.getName()))
                && !container.getShortTypeName().equalsIgnoreCase(
                        StringUtil.getShortClassName(AssetFinancialCategory.class.getName()))) {
            // Datafields are matched to the WBS CURRENCY_ID, not to the element id.
            String tableName = "TMT_WBS.CURRENCY_ID";
            joinCondition = JoinCondition.createSubSelect("TMT_DATAFIELDS.ELEMENT_ID",
                    tableName, "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof RPMCalendarManager) {
            // Calendars are matched through CALENDAR_ID, not the element id.
            joinCondition = JoinCondition.createSubSelect("TMT_CALENDARS.ELEMENT_ID",
                    "TMT_WBS.CALENDAR_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof DatafieldManager) {
            String table = "TMT_WBS.";
            if (container.getShortTypeName().equalsIgnoreCase(
                    StringUtil.getShortClassName(DatafieldState.class.getName()))) {
                table += "STAGE_ID";
            } else {
                table += "FINANCIAL_CATEGORY";
            }
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_DATAFIELDS.ELEMENT_ID",
                    table, "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof ResourceTaskAssignmentManager) {
			// Only the WBS and Resource contexts produce a join; other contexts return null.
			if ("WBS".equalsIgnoreCase(contextName)
					|| "Resource".equalsIgnoreCase(contextName)) {
				joinCondition = JoinCondition.createSubSelect(
						"RESOURCE_ASSIGNMENTS.ELEMENT_ID",
						"TMT_WBS.ELEMENT_ID",
						"TMT_WBS", getFinalCondition(container));
            }
        } else if (manager instanceof ProjectReconciliationStatusManager) {
            // Project reconciliation status forward join to WBS
            joinCondition = JoinCondition.createSubSelect(
                    "PROJECT_DETAILS.PROJECT_ID",
                    "TMT_WBS.ELEMENT_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof TimeCodeAssignmentManager) {
        	// TimeCode Assignment forward join to WBS
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_TIMECODES.ELEMENT_ID",
                    "TMT_WBS.ELEMENT_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof DocumentManager) {
            // LEVEL_ID = 2 and the trailing " AND " are written first, so the sub-select text
            // added next completes the condition; appending in any other order breaks the SQL.
            if (ContextUtil.getInstance().isWbsContext(contextName)) {
                StringBuffer condition = new StringBuffer();
                condition.append("LEVEL_ID");
                condition.append(" = 2");
                condition.append(" AND ");
                joinCondition = new JoinCondition();
                
                joinCondition.setCondition(condition.append(JoinCondition.createSubSelect("PROJECT_ID",
                        "TMT_WBS.PROJECT_ID",
                        "TMT_WBS", getFinalCondition(container)).toString()).toString());
            }
        } else {
            // Managers with no branch here are passed to ExceptionUtil; if that call returns, null
            // is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * @param manager RPMObjectManager
     * @param container XPathContainer
     * @param contextName String
     * @return JoinCondition
     * @throws RPMException exception case
     */
    public JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;

        if (manager instanceof WbsManager) {
            // Under "children" the join goes down the tree through PARENT_ID; every other field
            // name goes to the owning project through PROJECT_ID.
            if ("children".equals(container.getPreviousFieldName()) || "children".equals(container.getFieldName())) {
                joinCondition = JoinCondition.createSubSelect(
                        "TMT_WBS.ELEMENT_ID",
                        "TMT_WBS.PARENT_ID", "TMT_WBS",
                        getFinalCondition(container));
            } else {
                // This starts from getFilter rather than getFinalCondition, so the container's
                // type is not applied; only GenericProject type ids limit the rows reached through
                // PROJECT_ID.
                SqlBuffer condition = new SqlBuffer(getFilter());
                Collection typeIds = containerMap.getTypeIds(GenericProject.class);
                condition.appendIn("TMT_WBS.TYPE_ID", typeIds);

                joinCondition = JoinCondition.createSubSelect(
                        "TMT_WBS.PROJECT_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS",
                        condition.toString());
            }
        } else if (manager instanceof AssetCrossChargeManager) {
            // Asset cross charge forward join to WBS
            joinCondition = JoinCondition.createSubSelect("ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID",
                    "TMT_WBS.ELEMENT_ID",
                    "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof PortfoliosManager) {
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_PORTFOLIOS.ELEMENT_ID",
                    "TMT_PORTFOLIOS.PARENT_ID",
                    "TMT_PORTFOLIOS", null);

            // Create inner select
            joinCondition.appendWhere();
            joinCondition.appendSubSelect("TMT_PORTFOLIOS.ELEMENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(container));
        } else if (manager instanceof SummaryTimesheetManager) {
            // The project path ties timesheets to WBS rows directly, then appends a TYPE_ID list
            // so only generic projects match.
            if ("project".equals(container.getPreviousFieldName()) || "project".equals(container.getFieldName())) {
                // Timesheets -> Projects
                // Forward join from timesheet to WBS
                joinCondition = new JoinCondition();
                joinCondition.appendSubSelect("SUMMARY_TIMESHEETS.PROJECT_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

                // Add inner join for projects (generic ones only)
                Collection typeIds = containerMap.getTypeIds(GenericProject.class);
                joinCondition.appendIn("TMT_WBS.TYPE_ID",typeIds);
            } else {
                // Task -> Timesheets
                SqlBuffer condition = new SqlBuffer();
                // The task path has two levels: timesheets reach task assignments, and the
                // assignments reach WBS rows through TASK_ID.
                condition.appendSubSelect("TASK_ASSIGNMENTS.TASK_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

                joinCondition = JoinCondition.createSubSelect("SUMMARY_TIMESHEETS.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS", condition.toString());
            }
        } else if (manager instanceof StepManager) {
            if ("project".equals(container.getPreviousFieldName()) || "project".equals(container.getFieldName())) {
                // Projects -> Steps
                // Forward join from Step to WBS
                SqlBuffer condition = new SqlBuffer();
                // Steps reach projects only through task assignments, matched here on PROJECT_ID
                // instead of TASK_ID.
                condition.appendSubSelect("TASK_ASSIGNMENTS.PROJECT_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

                joinCondition = JoinCondition.createSubSelect("ACTIVITIES.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS", condition.toString());
            } else {
            	// Task -> Steps
            	SqlBuffer condition = new SqlBuffer();
                condition.appendSubSelect("TASK_ASSIGNMENTS.TASK_ID",
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

                joinCondition = JoinCondition.createSubSelect("ACTIVITIES.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                        "TASK_ASSIGNMENTS", condition.toString());
            }

        } else if (manager instanceof TimesheetApprovalStatusManager) {
            joinCondition = new JoinCondition();
            // Only getFilter is used, so any work element type matches, not just the container's
            // type.
            joinCondition.appendSubSelect("TIMESHEET_APPROVAL_STATUS.ELEMENT_ID",
                    "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());

        } else if (manager instanceof PublishedScorecardManager) {
            joinCondition = JoinCondition.createSubSelect("TMT_PUBLISHED_SCORECARDS.PROJECT_ID",
                    "TMT_WBS.PROJECT_ID", "TMT_WBS", getFinalCondition(container));
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * The filter ensures that the ElementId value exists and the value is not deleted
     * @return The filter SqlBuffer criteria
     */
    public String getFilter() {
    
        // Output shape: "TMT_WBS.ELEMENT_ID IS NOT NULL  AND TMT_WBS.REC_STATUS != 'D' AND "
        // followed by the TYPE_ID IN list. Rows with a null id or REC_STATUS 'D' never match.
        StringBuffer filter = new StringBuffer();

        filter.append("TMT_WBS.ELEMENT_ID");
        filter.append(" IS NOT NULL ");
        filter.append(" AND ");
        filter.append("TMT_WBS.REC_STATUS");
        filter.append(" != 'D'");

        Collection typeIds = containerMap.getTypeIds(WorkElement.class);

        SqlBuffer condition = new SqlBuffer();
        condition.appendIn("TMT_WBS.TYPE_ID", typeIds);

        filter.append(" AND ");
        filter.append(condition.toString());

        return filter.toString();
    }

    /**
     * Gets the final SQL condition
     * @param container The current container
     * @return The SqlBuffer final condition
     * @throws RPMException The RPMException
     */
    private String getFinalCondition(XPathContainer container) throws RPMException {
        // Both IN lists end up in the condition, so a row must have a WorkElement type id and also
        // a type id of the container's own type; the second list only narrows the first.
        SqlBuffer condition = new SqlBuffer(getFilter());
        Collection typeIds = containerMap.getTypeIds(container.getType());
        condition.appendIn("TMT_WBS.TYPE_ID", typeIds);
        return condition.toString();
    }

    /**
     * @param rpmObject RPMObject
     * @param rpmScope RPMObjectScope
     * @param messageContext MessageContext
     * @return RPMObject
     * @throws RPMException exception case
     * @throws ParseException exception case
     * @throws SQLException exception case
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {

        // The casts require a WorkElementScope and a WorkElement; a null scope passes the cast and
        // is checked before use.
        WorkElementScope scope = (WorkElementScope) rpmScope;

        WorkElement workelement = (WorkElement) rpmObject;

        boolean bGenericProject = isGenericProject(workelement);

        // Start or SlipDate is modified
        boolean bDateModified = workelement.testEstimatedStartDateModified() || workelement.testEstimatedFinishDateModified();
        // A change to either date triggers one procedure that writes both dates.
        if (bDateModified) {
            SP_U_WBS_START_FINISH_DATES(workelement, messageContext);
        }

        // ExternalID, Priority, ReferenceNumber and Probability(opportunity) are modified
        boolean bDesc = (workelement.testExternalIDModified() || workelement.testPriorityModified() || workelement.testReferenceNumberModified());
        // If we have an opportunity also check if the probability has changed.
        // This should only be true for opportunities
        bDesc = bDesc || (bGenericProject && scope!=null && scope.isOpportunity() &&
                ((GenericProject)workelement).testProbabilityPercentModified());
        if (bDesc) {
            SP_U_DESCRIPTION(workelement, messageContext);
        }

        // The GenericProject cast is reached only when bGenericProject is true.
        boolean bMethodModified = bGenericProject && ((GenericProject)workelement).testAssignmentTypeModified();
        if (bMethodModified) {
            SP_U_WBS_METHOD(workelement, messageContext);
        }

        if (workelement.testNameModified()) {
            SP_U_WBS_NAME(workelement, messageContext);
        }

        // A change to either the closing name or the closing date triggers the same close
        // procedure.
        if (workelement.testClosedByNameModified() || workelement.testClosedByDateModified()) {
            SP_U_CLOSE_WBS_BY_NAME(workelement, messageContext);
        }

        if (bGenericProject) {
            GenericProject genericProject = (GenericProject) workelement;
            if (genericProject.testPublishedModified()) {
                SP_U_PUBLISHED(genericProject, messageContext);
            }
            if (genericProject.testDefaultTaskTypeModified()) {
                SP_U_CONSTRAINT_GENERICPROJECTS(genericProject, messageContext);
            }
            if (genericProject.testEffortDrivenModified()) {
                SP_U_CONSTRAINT_GENERICPROJECTS(genericProject, messageContext);
            }
            if(genericProject.testCollectMetricsModified()) {
            	SP_U_PJC_PUBLISH_FLAG(genericProject, messageContext);
            }
        }

        // Constraint and mandatory fields exist only on SimpleNode, so other elements skip these
        // updates.
        if (rpmObject instanceof SimpleNode) {
            SimpleNode node = (SimpleNode) rpmObject;
            if (node.testConstraintDateModified() || node.testConstraintTypeModified() || node.testTaskTypeModified() ||
                    node.testEffortDrivenModified()) {
                SP_U_CONSTRAINT_SIMPLENODES(node, messageContext);
            }
            if (node.testMandatoryModified()) {
                SP_U_ELEMENT_CONFIG(node, messageContext);
            }
        }

        if (bGenericProject && ((GenericProject) rpmObject).testDefaultProjectModified()) {
            // The procedure runs only when the default flag is set to true; a change to false or
            // null makes no call.
            if (((GenericProject) rpmObject).getDefaultProject() != null && ((GenericProject) rpmObject).getDefaultProject()) {
                SP_U_DEFAULT_PROJECT((GenericProject) rpmObject, messageContext);
            }
        }

        // Scoped fields are written after all the direct field procedures above have run.
        updateScopedFields(rpmObject, rpmScope, messageContext, scope, workelement, bGenericProject);

        // Only Task carries a duration completion percentage, so this update is limited to tasks.
        if ((rpmObject instanceof Task)) {
            if (((Task) rpmObject).testPercentageDurationCompletedModified()) {
                SP_U_ACTUAL((Task) rpmObject, messageContext);
            }
        }
        return rpmObject;
    }

	private void SP_U_PJC_PUBLISH_FLAG(GenericProject workelement, MessageContext messageContext) throws SQLException, RPMException {
		// The procedure takes 0 or 1; a null flag gives 0.
		int collectMetrics = 0;
		if (Boolean.TRUE.equals(workelement.getCollectMetrics())) {
			collectMetrics = 1;
		}
		// The procedure parameters are positional: element id first, then the flag.
		Object[] values = { 
			workelement.getID(),
			new Integer(collectMetrics)
        };
		executeProcedure(messageContext, "SP_U_PJC_PUBLISH_FLAG", values);
	}

    /**
     *  Saves the scoped related fields of the given WorkElement.
     */

    private void updateScopedFields(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
            WorkElementScope scope, WorkElement workelement, boolean bGenericProject) throws SQLException,
            RPMException,

            ParseException {
        // A null scope saves none of the related data below.
        if (scope != null) {
            // With && binding tighter than ||, the asset row is written when the asset is scoped
            // and modified, or the asset code is scoped and modified; either one is enough.
            if (scope.isAsset() && workelement.testAssetModified() || scope.isAssetCode()
                    && workelement.testAssetCodeModified()) {
                SP_U_WBS_ASSET(workelement, messageContext);
            }
            // if stateId was modified in the workelement then
            // update stateId in all related disjoined objects
            if (scope.isState() && workelement.testStateModified())
                SP_U_STAGE_ID(rpmObject, messageContext);
            if (scope.getResourceTaskAssignments() != null) {
                updateChildren(rpmObject, ((WorkElement) rpmObject).getResourceTaskAssignments(), scope
                        .getResourceTaskAssignments(), messageContext, null);
            }
            // save schedule dates, only if workElement is task or milestone.
            if (scope.isScheduleDates() && (workelement instanceof Task || workelement instanceof Milestone)) {
                // Schedule dates are saved only for a Task or Milestone, even when they are in
                // scope.
                saveScheduleDates(workelement, scope, messageContext);
            }
            if (scope.isRtfAssignments()) {
                saveRtfAssignments(workelement, rpmScope, messageContext);
            }
            if (scope.isAttributeAssignments()) {
                saveAttributeAssignments(workelement, messageContext);
            }
            // Related attribute assignments need a generic project, since rpmObject is cast to
            // GenericProject.
            if (scope.isRelatedAttributeAssignments() && bGenericProject) {
                saveChildrenAttributeAssignments((GenericProject) rpmObject, messageContext);
            }
            if (scope.getDependencies() != null) {
                saveDependencies(workelement, scope.getDependencies(), messageContext);
            }
            if (scope.getDefaultSteps() != null) {
                // saveFavoriteActivities returns at once for any element that is not a
                // GenericProject.
                saveFavoriteActivities(workelement, messageContext);
            }
            if (workelement instanceof AggregateNode) {
                AggregateNode node = (AggregateNode) workelement;
                // The saved children replace the node's array, so callers see what updateChildren
                // returned.
                if (scope.getChildren() != null) {
                    node.setChildren((WorkElement[]) updateChildren(workelement, node.getChildren(), scope
                            .getChildren(), messageContext, WorkElement.class));
                }
                if (scope.getWorksheetFinancials() != null) {
                    updateFinancials(((AggregateNode) workelement).getWorksheetFinancials(),
                            WorksheetFinancial.class, scope.getWorksheetFinancials(), messageContext);
                }
            }
            if (bGenericProject) {
                GenericProject genProject = (GenericProject) workelement;
                if (scope.isOpportunity() && genProject.testOpportunityModified()) {
                    OpportunityManager projMgr = (OpportunityManager) getManagerInstance(Opportunity.class.getName());
                    projMgr.internalSave(((GenericProject) rpmObject).getOpportunity(), null, messageContext);
                }
                // Organizational assignments pass through updateChildren for every generic
                // project; the scope flag, not this branch, decides whether they are saved.
                genProject.setOrganizationalAssignments((ProjectOrganizationalAssignment[]) updateChildren(genProject,
                        genProject.getOrganizationalAssignments(), scope.isOrganizationalAssignments(), messageContext,
                        null));
            }
            if (scope.getWbsFinancials() != null) {
                updateFinancials(workelement.getWbsFinancials(),
                        WbsFinancial.class,

                        scope.getWbsFinancials(), messageContext);
            }
            if (scope.getDocumentFolder() != null) {
                saveDocumentFolder(workelement, scope, messageContext);
            }
            // Context names are set on the custom field assignments before they are saved.
            propagateContextName(workelement, workelement.getCustomFieldAssignments());
            // Custom field assignments always go through updateChildren; the scope flag is passed
            // in rather than tested here.
            workelement.setCustomFieldAssignments((CustomFieldAssignment[]) updateChildren(workelement, workelement
                    .getCustomFieldAssignments(), scope.isCustomFieldAssignments(), messageContext, null));
            if (scope.isTimeCodeAssignments()) {
                saveTimeCodeAssignments(workelement, messageContext);
            }
            if (scope.getAssignedScorecards() != null) {
                saveAssignedScorecards((GenericProject) rpmObject, scope, messageContext);
            }
            if (scope.getScopeScorecards() != null) {
                saveScopeScorecards((GenericProject) rpmObject, scope, messageContext);
            }
            // Time codes are written only when they are in scope and at least one of the two was
            // modified.
            if (scope.isTimeCodes() && (workelement.testTimeCode1Modified() || workelement.testTimeCode2Modified())) {
                SP_U_WBS_TIMECODES(rpmObject, messageContext);
            }
        }
    }

    /**
     * Passes true instead of a scope, so every time code assignment on the element is saved
     * whenever this runs.
     */
    private WorkElement saveTimeCodeAssignments(WorkElement workElement, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        workElement.setTimeCodeAssignments((TimeCodeAssignment[]) updateChildren(workElement, workElement
                .getTimeCodeAssignments(), true, messageContext, TimeCodeAssignment.class));
        return workElement;
    }

    /**
     *  Saves workElement.proposedDate,workElement.planDate,
     *  workElement.actualDate, workElement.forecastDate
     */

    private void saveScheduleDates(WorkElement object, WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        RPMObjectManager scheduleDateManager = getManagerInstance(WbsScheduleDate.class.getName());
        WbsScheduleDate proposedDate = object.getProposedDate();
        if (proposedDate != null) {
            if (proposedDate.getStartDate() == null) {
                // A proposed date with no start takes the element's estimated start before it is
                // saved; the other three dates get no such default.
                proposedDate.setStartDate(object.getEstimatedStartDate());
            }
            // All four dates go through one manager, so the context name is what tells proposed,
            // plan, actual and forecast apart; the parent ties each to this element.
            proposedDate.setContextName("proposedDate");
            proposedDate.setParent(object);
            proposedDate = (WbsScheduleDate) scheduleDateManager.internalSave(proposedDate, null, messageContext);
        }
        WbsScheduleDate planDate = object.getPlanDate();
        if (planDate != null) {
            planDate.setContextName("planDate");
            planDate.setParent(object);
            planDate = (WbsScheduleDate) scheduleDateManager.internalSave(planDate, null, messageContext);
        }
        WbsScheduleDate actualDate = object.getActualDate();
        if (actualDate != null) {
            actualDate.setContextName("actualDate");
            actualDate.setParent(object);
            actualDate = (WbsScheduleDate) scheduleDateManager.internalSave(actualDate, null, messageContext);
        }
        WbsScheduleDate forecastdate = object.getForecastDate();
        if (forecastdate != null) {
            forecastdate.setContextName("forecastDate");
            forecastdate.setParent(object);
            forecastdate = (WbsScheduleDate) scheduleDateManager.internalSave(forecastdate, null, messageContext);
        }
    }

    /**
     * <p>
     * Call the processFinancialMatrixLines method on the financials before saving.
     * </p>
     * 
     * @param financials   Financials to update.
     * @param container   Container to instantiate
     * @param scope   Scope of related financials to persist
     * @param messageContext   Message context
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */

    private void updateFinancials(AbstractFinancial[] financials, Class container, FinancialScope scope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // A null or empty array is a no-op, which also keeps financials[0] below from failing.
        if (financials == null || financials.length == 0){
            return;
        }
        // The checkpoint, and at line 230 the timephase manager, are chosen from the first entry's
        // class, so every entry is expected to be of that same class.
        FinancialCheckpoint checkpoint = (FinancialCheckpoint) ContainerToCheckpointMap.getCheckpoint(financials[0]);
        // Processing, saving and timephase work all run only inside this branch; with no
        // checkpoint for the container nothing here is saved.
        if (checkpoint != null && !checkpoint.validateFinancials(messageContext, financials)) {
        	FinancialBusinessLogicUtil.printResult( financials , "BEFORE: processFinancialMatrixLines" );
            // Process Financial Matrix Lines, Columns
            FinancialBusinessLogicUtil.processFinancialMatrixLines(financials);
            FinancialBusinessLogicUtil.printResult( financials , "BEFORE:processFinancialMatrixColumns" );           
            FinancialBusinessLogicUtil.processFinancialMatrixColumns(financials);
            FinancialBusinessLogicUtil.printResult( financials , "AFTER:processFinancialMatrixColumns" );           

            // Save modified financials
            FinancialManager manager = (FinancialManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                    container.getName());
            for (int i = 0; i < financials.length; i++) {
                // Each financial is saved with the same scope, which may be null; a null scope
                // still saves the financials but skips the timephase step below.
                manager.internalSave(financials[i], scope, messageContext);
                FinancialBusinessLogicUtil.printResult( financials , "AFTER: manager.internalSave(financials[i]" );           
            }
            FinancialBusinessLogicUtil.printResult( financials , "AFTER ALL  manager.internalSave(financials[]" );           

            //Process Timephase matrix
            if (scope != null && (scope.isActualTimePhased() || scope.isEstimateTimePhased())){
                FinancialBusinessLogicUtil.saveUpdateTimephasedToBD(financials, messageContext,
                        getManagerInstance(financials[0].getClass().getName()));
                FinancialBusinessLogicUtil.printResult( financials , "AFTER:wbsManager.saveUpdateTimephasedToBD" );           
            }
        }
    }

    private void saveAssignedScorecards(GenericProject project, WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        AssignedScorecard[] scoreCards = project.getAssignedScorecards();
        if (scoreCards != null) {
            for (int i = 0; i < scoreCards.length; i++) {
                // Each scorecard is replaced in place by the object the save returns, and the same
                // array is set back on the project.
                scoreCards[i] = (AssignedScorecard) updateChild(project, scoreCards[i], scope.getAssignedScorecards(),
                        messageContext);
            }
            project.setAssignedScorecards(scoreCards);
        }
    }

    /**
     * Each of the seven scope scorecards is saved only when present, all with the same scorecard
     * scope.
     */
    private void saveScopeScorecards(GenericProject project, WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        ScorecardManager manager = (ScorecardManager) getManagerInstance(Scorecard.class.getName());
        if (project.getActionScorecard() != null)
            manager.internalSave(project.getActionScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getDefectScorecard() != null)
            manager.internalSave(project.getDefectScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getIssueScorecard() != null)
            manager.internalSave(project.getIssueScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getServiceRequestScorecard() != null)
            manager.internalSave(project.getServiceRequestScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getRiskScorecard() != null)
            manager.internalSave(project.getRiskScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getRequirementScorecard() != null)
            manager.internalSave(project.getRequirementScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getChangeRequestScorecard() != null)
            manager.internalSave(project.getChangeRequestScorecard(), scope.getScopeScorecards(), messageContext);
    }

    /**
     *  Saves dependencies.
     *  
     */

    private WorkElement saveDependencies(WorkElement workelement, ElementDependencyScope scope,
            MessageContext messageContext) throws RPMException, ParseException, SQLException {
        if (workelement.getDependencies() != null) {
            ArrayList temp = new ArrayList();
            ElementDependency[] children = workelement.getDependencies();
            DependenciesManager dependencyManager = (DependenciesManager) getManagerInstance(ElementDependency.class.getName());
            for (int i = 0; i < children.length; i++) {
                if (children[i] == null)
                    continue;
                dependencyManager.internalSave(children[i], scope, messageContext);
                temp.add(children[i]);
            }
            // If every entry is null the original array, nulls included, is set back unchanged;
            // otherwise the nulls are dropped and the array is rebuilt from the saved entries.
            if (temp.size() > 0) {
                children = new ElementDependency[temp.size()];
                temp.toArray(children);
            }
            workelement.setDependencies(children);
        }
        return workelement;
    }

    private void saveFavoriteActivities(WorkElement workElement, MessageContext messageContext) throws RPMException,
            ParseException, SQLException {
        if (!(workElement instanceof GenericProject))
            return;
        GenericProject project = (GenericProject) workElement;
        DefaultStep[] favoriteActivities = project.getDefaultSteps();
        if (favoriteActivities != null) {
            ArrayList temp = new ArrayList();
            DefaultStepManager manager = (DefaultStepManager) getManagerInstance(DefaultStep.class.getName());
            for (int i = 0; i < favoriteActivities.length; i++) {
                if (favoriteActivities[i] == null)
                    continue;
                manager.internalSave(favoriteActivities[i], null, messageContext);
                temp.add(favoriteActivities[i]);
            }
            // As with dependencies, an array holding only nulls is kept as is; otherwise null
            // entries are removed.
            if (temp.size() > 0) {
                favoriteActivities = new DefaultStep[temp.size()];
                temp.toArray(favoriteActivities);
            }
            project.setDefaultSteps(favoriteActivities);
        }
    }

    private void saveChildrenAttributeAssignments(GenericProject genericProject, MessageContext messageContext)
            throws RPMException, ParseException, SQLException {
        AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) getManagerInstance(AttributeAssignment.class.getName());

        AttributeAssignment[] actionAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getActionAttributeAssignments(), new Action(), messageContext);
        genericProject.setActionAttributeAssignments(actionAttributeAssignments);

        AttributeAssignment[] changeRequestAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getChangeRequestAttributeAssignments(),
                new ChangeRequest(), messageContext);
        genericProject.setChangeRequestAttributeAssignments(changeRequestAttributeAssignments);

        AttributeAssignment[] defectAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getDefectAttributeAssignments(), new Defect(), messageContext);
        genericProject.setDefectAttributeAssignments(defectAttributeAssignments);

        AttributeAssignment[] issueAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getIssueAttributeAssignments(), new Issue(), messageContext);
        genericProject.setIssueAttributeAssignments(issueAttributeAssignments);

        AttributeAssignment[] requirementAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getRequirementAttributeAssignments(),
                new Requirement(), messageContext);
        genericProject.setRequirementAttributeAssignments(requirementAttributeAssignments);

        AttributeAssignment[] riskAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getRiskAttributeAssignments(), new Risk(), messageContext);
        genericProject.setRiskAttributeAssignments(riskAttributeAssignments);

        AttributeAssignment[] serviceRequestAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getServiceRequestAttributeAssignments(),
                new ServiceRequest(), messageContext);
        genericProject.setServiceRequestAttributeAssignments(serviceRequestAttributeAssignments);

        AttributeAssignment[] deliverableAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getDeliverableAttributeAssignments(),
                new Deliverable(), messageContext);
        genericProject.setDeliverableAttributeAssignments(deliverableAttributeAssignments);

        AttributeAssignment[] taskAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getTaskAttributeAssignments(), new Task(), messageContext);
        genericProject.setTaskAttributeAssignments(taskAttributeAssignments);

        AttributeAssignment[] documentAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getDocumentAttributeAssignments(),
                new Document(), messageContext);
        genericProject.setDocumentAttributeAssignments(documentAttributeAssignments);
    }

    /**
     * Null entries are skipped. Returns null, not an empty array, when children is null or holds
     * only nulls, so the project's matching field is cleared to null.
     */
    private AttributeAssignment[] saveChildrenAttributeAssignments(AttributeAssignmentManager attributeAssignmentManager,
            GenericProject genericProject, AttributeAssignment[] children, RPMObject assignmentParent,
            MessageContext messageContext) throws RPMException, SQLException, ParseException {
        assignmentParent.setID(genericProject.getID());
        ArrayList temp = new ArrayList();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i] == null)
                    continue;
                // The parent is swapped to a fresh Action, Defect, Task and so on that carries the
                // project's ID, so the save sees the assignment under that element type; line 380
                // puts the project back as parent once the save is done.
                children[i].setParent(assignmentParent);
                if (children[i].retrieveTypeID() == null) {
                    children[i].assignTypeID(assignmentParent.retrieveTypeID());
                }
                attributeAssignmentManager.internalSave(children[i], null, messageContext);
                children[i].setParent(genericProject);
                temp.add(children[i]);
            }
        }
        AttributeAssignment[] newChildren = null;
        if (temp.size() > 0) {
            newChildren = new AttributeAssignment[temp.size()];
            temp.toArray(newChildren);
        }
        return newChildren;
    }

	/**
	 * This method saves the AttributeAssignments for a WorkElement.
	 * 
	 * @param workElement
	 * @param messageContext
	 */
    private void saveAttributeAssignments(
		WorkElement workElement, 
		MessageContext messageContext)
		throws RPMException, SQLException, ParseException {
		if(workElement.getAttributeAssignments() != null) {
		    ArrayList temp = new ArrayList();
		    AttributeAssignment[] children = workElement.getAttributeAssignments();
		    AttributeAssignmentManager attributeAssignmentManager =
		    (AttributeAssignmentManager)getManagerInstance(AttributeAssignment.class.getName());
		    for(int i = 0; i < children.length; i++)	{
				if (children[i] != null) {
					children[i].setParent(workElement);
					// save the AttributeAssignment
					attributeAssignmentManager.internalSave(children[i], null,messageContext);
					temp.add(children[i]);
				}
		    }
		    // Null entries are dropped, and an input with no non-null entries ends up as null
		    // rather than an empty array. The array holds the same objects that were passed to
		    // internalSave.
		    AttributeAssignment[] newChildren = null;
		    if(temp.size() > 0) {
		    	newChildren = new AttributeAssignment[temp.size()];
		    	temp.toArray(newChildren);
		    }
		    workElement.setAttributeAssignments(newChildren);
		}
    }

    private WorkElement saveRtfAssignments(
		WorkElement workelement, 
		RPMObjectScope rpmScope,
		MessageContext messageContext)
		throws RPMException, SQLException, ParseException {
    	// rpmScope must be a non-null WorkElementScope: null fails on the first call and any other
    	// type fails the cast.
    	WorkElementScope scope = (WorkElementScope)rpmScope;
		if (scope.isRtfAssignments() && workelement.getRtfAssignments()!=null) {
		    ArrayList savedChildrenList = new ArrayList();
            RtfAssignment[] children = workelement.getRtfAssignments();
            RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager)
            		getManagerInstance(RtfAssignment.class.getName());
            RtfAssignment assignment =null;
		    for(int i = 0; i < children.length; i++)	{
		    	if (children[i]!=null) {
		    		assignment = children[i];
		    		assignment.setParent(workelement);
			    	// save the RtfAssignment
		    		assignment = (RtfAssignment)rtfAssignmentManager.internalSave(assignment,null,messageContext);
			    	savedChildrenList.add(assignment);
		    	}
			    
		    }
		    if(savedChildrenList.size() > 0)
	    		children = (RtfAssignment[])savedChildrenList.toArray(children);
		    workelement.setRtfAssignments(children);
		}
		return workelement;
    }

	/*-----------------------------------------------------------------------------------------
	 * 	Handles check-in/check-out operations
	 *-----------------------------------------------------------------------------------------*/
	public void checkinObject(
	    RPMObject rpmObject,
	    MessageContext messageContext) throws RPMException {			
		// SQL errors are handed to ExceptionUtil; any RPMException it raises reaches the caller.
		try {
			SP_CHECK_IN(rpmObject, messageContext);
		} catch (SQLException sqle) {
			ExceptionUtil.handleException(this, sqle);
		}
	}
	
	public void undoCheckoutObject(
	    RPMObject rpmObject,
	    MessageContext messageContext) throws RPMException {			
		try {
			SP_UNDO_CHECKOUT(rpmObject, messageContext);
		} catch (SQLException sqle) {
			ExceptionUtil.handleException(this, sqle);
		}
	}		

	public void checkoutObject(
	    RPMObject rpmObject,
    	MessageContext messageContext) throws RPMException {			
		try {
			// A workflow id in the context selects the workflow-aware check-out; without one the
			// plain check-out runs.
			String workflowId = messageContext.getWorkflowId();
			if (workflowId == null) {
				SP_CHECK_OUT(rpmObject, messageContext);
			} else {
				SP_CHECK_OUT_WKF(rpmObject, workflowId, messageContext);
			}
		} catch (SQLException sqle) {
			ExceptionUtil.handleException(this, sqle);
		}
	}

	public boolean isCheckedOut(MessageContext context, RPMObject rpmObject) throws RPMException, SQLException
	{
		// An object counts as checked out only when its record status is "O" in either case; a
		// null status means not checked out.
		String status = ManagerUtil.retrieveRecStatus(context, rpmObject);

		if (status != null) 
			return status.equalsIgnoreCase("O");
		
		return false;
	}

	/**
	 * This method loads the related objects of a WorkElement.
	 * 
	 * @param rpmObject RPMObject the object to load related objects for
	 * @param rpmScope RPMObjectScope the scope to indicate which related objects to load
	 * @param messageContext MessageContext context information for messages
	 * @param relatedFields FieldValueMap
	 * @param index int
	 * @param isDelta boolean
	 * @return RPMObject reference of the Object whose related objects have been loaded
	 * @throws RPMException
	 */
	protected RPMObject loadRelatedObjects(
		RPMObject rpmObject, 
		RPMObjectScope rpmScope, 
		MessageContext messageContext,
		FieldValueMap relatedFields,
		int index,
		boolean isDelta)
		throws RPMException, SQLException, ParseException  {

		// The cast requires every object handled here to be a WorkElement; the GenericProject and
		// AggregateNode branches below narrow it further.
		WorkElement workElement = (WorkElement) rpmObject;
		
		// This block runs for every GenericProject, even when rpmScope is null.
		if (rpmObject instanceof GenericProject) {
			
			loadDefaultProjectFlag((GenericProject)rpmObject,messageContext,isDelta);
			
			// populate the flag used in the client to determine if
			// EarnedValues Calculation is enabled
			boolean evState = WbsUtil.getEVCalculationActivationState((GenericProject) rpmObject, messageContext);
			if (isDelta) {
				((GenericProject) rpmObject).deltaEarnedValuesCalculationState(new Boolean(evState));
			} else {
				((GenericProject) rpmObject).setEarnedValuesCalculationState(new Boolean(evState));
			}
			
			loadCollectMetrics((GenericProject)rpmObject,messageContext,isDelta);
		}
		
		if (rpmScope != null) {
				
			// The parent is loaded before the other related objects.
			if (rpmScope.getParent() != null) {
				loadParent(rpmObject, rpmScope, messageContext, relatedFields, index, isDelta);	
			}
	
			if (rpmScope instanceof WorkElementScope) {
	
				WorkElementScope scope = (WorkElementScope) rpmScope;
				
				if (scope.isEarnedValues()) {
					loadEarnedValues(workElement,scope,messageContext,relatedFields,index,isDelta);
				}
	
				if (scope.isAssetCode()) {
					loadAssetCode(workElement,messageContext,relatedFields,index,isDelta);
				}
				
				if (scope.isScheduleDates()) {
					loadScheduleDates(workElement,scope,messageContext, isDelta);
				}
	
				// Favorite activities are read from the containing project, so they can only be
				// loaded after loadProject has set it, and only when it ended up non-null.
				if (scope.getContainingProject()!=null) {
					loadProject(workElement, scope.getContainingProject(), messageContext, relatedFields, index, isDelta);

					// load the favorite activities of the containing project
					if (scope.getDefaultSteps() != null && workElement.getContainingProject() != null) {
				    	loadFavoriteActivities((GenericProject)workElement.getContainingProject(), 
										 	   scope.getDefaultSteps(), 
										 	   messageContext,
										 	   isDelta);
					}
				}
				if (scope.isRtfAssignments()) {
					loadWBSRtfAssignments((WorkElement) rpmObject, null, messageContext, isDelta);
				}
				//load WorkElement attributeAssignments
				if (scope.isAttributeAssignments()) {
					loadAttributeAssignments(workElement, messageContext, isDelta);
				}
	
				//load children attributeAssignments if it's a project
				if (scope.isRelatedAttributeAssignments()) {
					if (rpmObject instanceof GenericProject) {
						loadChildrenAttributeAssignments((GenericProject) workElement, messageContext, isDelta);
					}
				}
	
				if (scope.isTimeCodeAssignments()) {
					loadTimeCodeAssignments(workElement,messageContext, isDelta);
				}
				if (scope.isTimeCodes()) {
					loadTimeCodes(workElement, messageContext, relatedFields, index, isDelta);
				}
	
				// State is loaded on every pass that has a WorkElementScope, whatever the scope's
				// flags say.
				loadState(rpmObject, scope, messageContext, relatedFields, index, isDelta);
				
				// Scope contains Dependencies 
				if (scope.getDependencies() != null) {
					loadDependencies((WorkElement) rpmObject, scope.getDependencies(), messageContext, isDelta);
				}
	
				// Scope contains AvailableWorkflowProcesses
				if (scope.getWorkflowProcessesAvailable() != null) {
					loadAvailableWorkflowProcesses(workElement, scope.getWorkflowProcessesAvailable(), messageContext, isDelta);
				}
	
				// Scope contains RunningWorkflowProcesses
				if (scope.getWorkflowProcessesRunning() != null) {
					loadRunningWorkflowProcesses(workElement, scope.getWorkflowProcessesRunning(), messageContext, isDelta);
				}
				
				//load WorkElement children (AggregateNode)
				if (rpmObject instanceof AggregateNode) {
				    
					AggregateNode parent = (AggregateNode)rpmObject;
					// The child scope comes from scope.getChildren(), so each level of the tree is
					// loaded with its own scope.
					WorkElementScope childrenScope = scope.getChildren();
					parent.setChildren(loadWorkElements(parent, 
                                                        parent.getChildren(),
                                                        childrenScope,
                                                        messageContext,
                                                        isDelta));
                }
	
				if (rpmObject instanceof GenericProject) {
					

				    if (scope.isOpportunity()){
				    	//Opportunity
						OpportunityManager projMgr = (OpportunityManager) getManagerInstance(
						Opportunity.class.getName());
						// The opportunity is looked up by the project's own ID, and it is always
						// loaded without a scope.
						Opportunity opportunity = new Opportunity();
						opportunity.setID(rpmObject.getID());
						opportunity =
							(Opportunity) projMgr.loadByPrimaryKey(opportunity, null, messageContext,isDelta);
						if (isDelta) {
							((GenericProject) rpmObject).deltaOpportunity(opportunity);
						} else {
							((GenericProject) rpmObject).setOpportunity(opportunity);
						}
				    }
					 
					// (published) AssignedScorecards
					if (scope.getAssignedScorecards()!=null) {
						loadPublishedScorecards((GenericProject)workElement, scope, messageContext, isDelta);
					}
	
					// ScopeScorecards
					if (scope.getScopeScorecards() != null) {
						loadScopeScorecards((GenericProject)workElement, scope, messageContext, isDelta);
					}
					
					// OrganizationalAssignments
					if (scope.isOrganizationalAssignments()) {
						loadOrganizationalAssignments((GenericProject)workElement, messageContext,isDelta);
					}
					
					// Workflow
					if (scope.getWorkflowRoleMappings() != null) {
						loadWorkflowRoleMappings((GenericProject)workElement, scope.getWorkflowRoleMappings(), messageContext, isDelta);					
					}
	
					// Portfolio
					if (scope.getPortfolio() != null) {
						loadPortfolio((GenericProject)workElement, scope, messageContext, relatedFields, index, isDelta);
					}
				}
				
				// DocumentFolder
				if (scope.getDocumentFolder() != null) {
					loadDocumentFolder(workElement, scope, messageContext,isDelta);
				}
	
				// Load Resources assigned to WorkElement 
				loadResourceTaskAssignments((WorkElement) rpmObject, scope, messageContext, isDelta);

				// load CustomFieldAssignments
				if (scope.isCustomFieldAssignments()){
					// The context name is pushed down only after the loaded assignments are stored
					// on the element, so it reaches the new array.
					workElement.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields
							(this,workElement.getCustomFieldAssignments(),workElement,messageContext,isDelta));
					propagateContextName(workElement,workElement.getCustomFieldAssignments()); 
				}				
			}
		}
		
			// Calendar and currency are loaded for every GenericProject, whether or not a scope
			// was given.
			if (rpmObject instanceof GenericProject) {
				loadCalendar(rpmObject, messageContext, relatedFields, index, isDelta);
				loadCurrency(rpmObject, messageContext, relatedFields, index, isDelta);
			}
			
			// Financials and scope element need a WorkElementScope and are skipped when rpmScope
			// is null.
			if (rpmScope != null && rpmScope instanceof WorkElementScope) {
				WorkElementScope scope = (WorkElementScope) rpmScope;
				loadFinancials(workElement, scope, messageContext, isDelta);
				loadScopeElement(workElement, scope, messageContext, isDelta);
			}
	
			
			// This call runs whatever the scope, including when rpmScope is null.
			loadAssetCode(workElement,messageContext,relatedFields,index,isDelta);
			 
		return rpmObject;
	}

	/**
	 * This method loads the EarnedValues calculation fields for a WorkElement.
	 * @param workElement
	 * @param scope
	 * @param messageContext
	 * @param relatedFields
	 * @param index
	 * @param isDelta
	 * @throws RPMException
	 */
	private void loadEarnedValues(WorkElement workElement,
								  WorkElementScope scope,
								  MessageContext messageContext,
								  FieldValueMap relatedFields,
								  int index,
								  boolean isDelta)
						   throws RPMException
	{
		EarnedValues userEarnedValues = workElement.getEarnedValues();
		// A fresh EarnedValues object receives the values computed from the database row at this
		// index.
		EarnedValues clientEarnedValues = new EarnedValues();

		EarnedValues dbValues = WbsUtil.processEarnedValues(relatedFields, index);
		// In delta mode each delta call needs an existing target, so one is created when the
		// element has none.
		if (userEarnedValues == null)
		{
			userEarnedValues = new EarnedValues();
			workElement.setEarnedValues(userEarnedValues);
		}
		WbsUtil.updateClientEVWithDBValues(clientEarnedValues, dbValues,workElement);
		
		// In delta mode every field is recorded on the caller's EarnedValues object. Outside delta
		// mode the caller's object is replaced by the freshly computed one.
		if (isDelta) {
			userEarnedValues.deltaBudgetAtCompletion(clientEarnedValues.getBudgetAtCompletion());
			userEarnedValues.deltaSchedAtCompletion(clientEarnedValues.getSchedAtCompletion());
			userEarnedValues.deltaBudgetedCostWorkSched(clientEarnedValues.getBudgetedCostWorkSched());
			userEarnedValues.deltaBudgetedCostWorkPerf(clientEarnedValues.getBudgetedCostWorkPerf());
			userEarnedValues.deltaActualCostWorkPerf(clientEarnedValues.getActualCostWorkPerf());
			userEarnedValues.deltaTimeVariance(clientEarnedValues.getTimeVariance());
			userEarnedValues.deltaEstimateToComplete(clientEarnedValues.getEstimateToComplete());
			userEarnedValues.deltaEstimateAtComplete(clientEarnedValues.getEstimateAtComplete());
			userEarnedValues.deltaEstimatedCompletionDate(clientEarnedValues.getEstimatedCompletionDate());
			userEarnedValues.deltaBudgetedCostWorkSchedForecast(clientEarnedValues.getBudgetedCostWorkSchedForecast());
			userEarnedValues.deltaBudgetedCostWorkPerfForecast(clientEarnedValues.getBudgetedCostWorkPerfForecast());
			userEarnedValues.deltaActualCostWorkPerfForecast(clientEarnedValues.getActualCostWorkPerfForecast());
			userEarnedValues.deltaEstimateToCompleteForecast(clientEarnedValues.getEstimateToCompleteForecast());
			userEarnedValues.deltaEstimateAtCompleteForecast(clientEarnedValues.getEstimateAtCompleteForecast());
			userEarnedValues.deltaScheduleVariance_C(clientEarnedValues.getScheduleVariance_C());
			userEarnedValues.deltaCostVariance_C(clientEarnedValues.getCostVariance_C());
			userEarnedValues.deltaPercentComplete_C(clientEarnedValues.getPercentComplete_C());
			userEarnedValues.deltaSchedPerformIndex_C(clientEarnedValues.getSchedPerformIndex_C());
			userEarnedValues.deltaCostPerformIndex_C(clientEarnedValues.getCostPerformIndex_C());
			userEarnedValues.deltaCriticalRatio_C(clientEarnedValues.getCriticalRatio_C());
			userEarnedValues.deltaToCompletePerformIndex_C(clientEarnedValues.getToCompletePerformIndex_C());
			userEarnedValues.deltaVarianceAtCompletion_C(clientEarnedValues.getVarianceAtCompletion_C());
			userEarnedValues.deltaSchedPerforIndexAtComp_C(clientEarnedValues.getSchedPerforIndexAtComp_C());
			userEarnedValues.deltaCriticalRatioAtComp_C(clientEarnedValues.getCriticalRatioAtComp_C());
			userEarnedValues.deltaTimeEstimateAtComp_C(clientEarnedValues.getTimeEstimateAtComp_C());
			userEarnedValues.deltaTimeVarianceAtComp_C(clientEarnedValues.getTimeVarianceAtComp_C());
		}
		else
		{
			workElement.setEarnedValues(clientEarnedValues);
		}
	}

	/**
	 * This method loads the AssetCode for a workElement
	 *
	 * @param parent WorkElement
	 * @param messageContext MessageContext
	 * @param relatedFields FieldValueMap
	 * @param index int
	 * @param isDelta boolean
	 * @throws RPMException
	 */
	private void loadAssetCode(WorkElement parent, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {

		String assetCodeId =
				(String) relatedFields.get(index, 230);

		AssetFinancialCategory assetCode = null;

		// Without a stored id the asset code is null in either mode.
		if(assetCodeId != null) {
			assetCode = new AssetFinancialCategory();
			assetCode.setID(assetCodeId);

			RPMObjectManager manager = getManagerInstance(AssetFinancialCategory.class.getName());

			assetCode = (AssetFinancialCategory)manager.loadByPrimaryKey(assetCode, null, messageContext, false);
		}

		if(isDelta) {
			parent.deltaAssetCode(assetCode);
		} else {
			parent.setAssetCode(assetCode);
		}
	}

	private void loadOrganizationalAssignments(GenericProject genProject, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
		
		RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(
			ProjectOrganizationalAssignment.class);
		Object[] arguments = { genProject.getID()};
		
		// The caller's existing assignments are passed in so the foreign-key load can merge with
		// them in delta mode.
		ArrayList childrenList = manager.loadByForeignKey(genProject.getOrganizationalAssignments(), null, messageContext, this, arguments, null, genProject.getContextName(), isDelta);
		
		ProjectOrganizationalAssignment[] children = null;
		// A null or empty result leaves the project with null assignments, not an empty array.
		if(childrenList != null) {
			int childrenCount = childrenList.size();
			if(childrenCount > 0) {
				children = new ProjectOrganizationalAssignment[childrenCount];
				childrenList.toArray(children);				
			}
		}
		
		genProject.setOrganizationalAssignments(children);
	}
	
	private void loadParent(
		RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
			
		String oldParentId =
		(String) relatedFields.get(index, 4);
	
		// In delta mode the stored parent named by oldParentId is compared with the parent the
		// caller already holds. Outside delta mode a parent already set by the caller is kept, and
		// the stored parent is loaded only when none is set.
		RPMObject newParent = null;
		if(isDelta)
		{
			newParent = rpmObject.getParent();
			RPMObject oldParent = null;
			if(oldParentId != null)
			{				
				oldParent = new WorkElement();
				oldParent.setID(oldParentId);
				
				// Only when both ids match is the caller's parent reloaded with the parent scope.
				// Any other stored parent is loaded bare, with no scope and no delta.
				if(newParent != null && 
				   newParent.getID() != null && 
				   newParent.getID().equals(oldParentId))
				// same parent - load with scope
				{
					oldParent = 
						loadByPrimaryKey(
							newParent,
							rpmScope.getParent(),
							messageContext,
							true);	
				}
				else
				// different parent - load without scope 
				{
					oldParent = 
						loadByPrimaryKey(oldParent, null, messageContext, false);	
				}
			}
			rpmObject.deltaParent(oldParent);
		}
		else
		{
			// When no parent id is stored, the object's parent is left exactly as the caller set
			// it.
			if(oldParentId != null)
			{
				if(newParent == null) {
					newParent = new WorkElement();
					newParent.setID(oldParentId);

					newParent = loadByPrimaryKey(newParent, rpmScope.getParent(), messageContext, false);
				}
				rpmObject.setParent(newParent);
			}
		}
	
	}

	private void loadPortfolio(
		GenericProject object, WorkElementScope rpmscope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
	{
		RPMObjectManager manager = 
			RPMManagerFactory.getInstance().getRPMObjectManager( 
				Portfolio.class
			);
		ArrayList temp = manager.loadByForeignKey(
							new RPMObject[]{object.getPortfolio()}, 
							null, 
							messageContext, 
							this, 
							new Object[]{object.getID()}, 
							null, null, isDelta);
		Portfolio portfolio = null;
		// Only the first portfolio returned is used; no result sets or records null.
		if (temp != null && temp.size() > 0){
			Portfolio[] objs = new Portfolio[temp.size()];
			temp.toArray(objs);
			portfolio = objs[0];
		}
		if(isDelta) 
		{
			object.deltaPortfolio(portfolio);
		}
		else
		{
			object.setPortfolio(portfolio);
		}
	}

    /**
     * Loads different schedule dates according the current user scope for each
     * container.
     *
     * @param oWorkElement
     *            The current container.
     * @param scope
     *            The RPM Object scope.
     * @param messageContext
     *            Contains the user and set of messages
     * @param isDelta
     *            Whether to load delta values or not
     * @throws RPMException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     */
    private void loadScheduleDates(WorkElement oWorkElement,
            WorkElementScope scope,
            MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        // With schedule dates out of scope, every date on the element is left untouched.
        if (!scope.isScheduleDates()) {
            return;
        }
        
        // One manager instance serves all eight date kinds; the context name picks which date is
        // loaded.
        final RPMObjectManager oScheduleDateManager = getManagerInstance(
                WbsScheduleDate.class.getName());
        
        // Each date below follows the same pattern. Reuse the element's existing object or create
        // one, key it by element ID plus context name, load it, and store null instead of an empty
        // result.
        WbsScheduleDate expectedDate = oWorkElement.getExpectedDate();
        if (expectedDate == null) {
            expectedDate = new WbsScheduleDate();
        }
        expectedDate.setID(oWorkElement.getID());
        expectedDate.setContextName("expectedDate");
        // Both branches differ only in the delta flag, the same as passing isDelta directly as the
        // later dates do.
        if (isDelta) {
            expectedDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(expectedDate, null, messageContext, true);
        } else {
            expectedDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(expectedDate, null, messageContext, false);
        }
        // An empty loaded date is stored as null, so callers see "no date" rather than an empty
        // object.
        if (ScheduleDateUtil.isEmpty(expectedDate)) {
            expectedDate = null;
        }
        oWorkElement.setExpectedDate(expectedDate);
        
        // A simple node's own proposed date is loaded with delta, as the plan and baseline dates
        // are, so each field is compared with the stored one; otherwise a new object is loaded.
        boolean isProposedDelta = isDelta && oWorkElement.getProposedDate() != null
                && SimpleNode.class.isAssignableFrom(oWorkElement.getClass());
        WbsScheduleDate proposedDate = isProposedDelta ? oWorkElement.getProposedDate() : new WbsScheduleDate();
        proposedDate.setID(oWorkElement.getID());
        proposedDate.setContextName("proposedDate");
        proposedDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(proposedDate, null, messageContext, isProposedDelta);
        // A changed field is a changed proposed date, which the checkpoint and the security rules
        // test.
        boolean isProposedChanged = isProposedDelta && proposedDate != null && (proposedDate.testStartDateModified()
                || proposedDate.testFinishDateModified() || proposedDate.testDurationInMinutesModified()
                || proposedDate.testDaysModified() || proposedDate.testHoursModified() || proposedDate.testWorkHoursModified());
        if (ScheduleDateUtil.isEmpty(proposedDate)) {
            proposedDate = null;
        }
        // Only simple nodes take the proposed date as a delta value.
        if (isDelta && SimpleNode.class
                .isAssignableFrom(oWorkElement.getClass())) {
            // The current proposed date is given its context name before the merge, so both sides
            // carry "proposedDate".
            if (oWorkElement.getProposedDate() != null) {
                oWorkElement.getProposedDate().setContextName("proposedDate");   
            }
            oWorkElement.deltaProposedDate(isProposedChanged ? null : proposedDate);
        } else {
            oWorkElement.setProposedDate(proposedDate);
        }
        
        // The ID is reapplied after the set or merge, because the resulting object may not carry
        // the element's ID.
        if (oWorkElement.getProposedDate() != null) {
            oWorkElement.getProposedDate().setID(oWorkElement.getID());
        }
        
        WbsScheduleDate planDate = oWorkElement.getPlanDate();
        if (planDate == null) {
            planDate = new WbsScheduleDate();
        }
        planDate.setID(oWorkElement.getID());
        planDate.setContextName("planDate");
        planDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(planDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(planDate)) {
            planDate = null;
        }
        oWorkElement.setPlanDate(planDate);
        
        WbsScheduleDate baselineDate = oWorkElement.getBaselineDate();
        if (baselineDate == null) {
            baselineDate = new WbsScheduleDate();
        }
        baselineDate.setID(oWorkElement.getID());
        baselineDate.setContextName("baselineDate");
        baselineDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(baselineDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(baselineDate)) {
            baselineDate = null;
        }
        oWorkElement.setBaselineDate(baselineDate);
        
        WbsScheduleDate initialBLDate = oWorkElement.getInitialBaselineDate();
        if (initialBLDate == null) {
            initialBLDate = new WbsScheduleDate();
        }
        initialBLDate.setID(oWorkElement.getID());
        initialBLDate.setContextName("initialBaselineDate");
        initialBLDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(initialBLDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(initialBLDate)) {
            initialBLDate = null;
        }
        oWorkElement.setInitialBaselineDate(initialBLDate);
        
        WbsScheduleDate previousBaselineDate = oWorkElement.getPreviousBaselineDate();
        if (previousBaselineDate == null) {
            previousBaselineDate = new WbsScheduleDate();
        }
        previousBaselineDate.setID(oWorkElement.getID());
        previousBaselineDate.setContextName("previousBaselineDate");
        previousBaselineDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(previousBaselineDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(previousBaselineDate)) {
            previousBaselineDate = null;
        }
        oWorkElement.setPreviousBaselineDate(previousBaselineDate);
                
        WbsScheduleDate actualDate = oWorkElement.getActualDate();
        if (actualDate == null) {
            actualDate = new WbsScheduleDate();
        }
        actualDate.setID(oWorkElement.getID());
        actualDate.setContextName("actualDate");
        actualDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(actualDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(actualDate)) {
            actualDate = null;
        }
        oWorkElement.setActualDate(actualDate);
        
        WbsScheduleDate forecastDate = oWorkElement.getForecastDate();
        if (forecastDate == null) {
            forecastDate = new WbsScheduleDate();
        }
        forecastDate.setID(oWorkElement.getID());
        forecastDate.setContextName("forecastDate");
        forecastDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(forecastDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(forecastDate)) {
            forecastDate = null;
        }
        oWorkElement.setForecastDate(forecastDate);
    }
    
    /**
     * Loads the default project flag of the generic project, using
     * {@link #decodeDefaultProjectFlag(GenericProject, MessageContext)}.
     * @param genericProject
     *       The generic project.
     * @param messageContext
     *       Contains the user and set of messages.
     * @param isDelta
     *       Whether to load delta values or not.
     * @throws RPMException
     *       if any error happens.
     * @throws SQLException
     *       if any error happens.     
     */
    private void loadDefaultProjectFlag(GenericProject genericProject,
        MessageContext messageContext, boolean isDelta) throws RPMException, SQLException {
        // The flag is fully decoded before the delta/set choice, so both modes see the same value.
        Boolean defaultProjectFlag
                = decodeDefaultProjectFlag(genericProject, messageContext);
        
        if (isDelta) {
            genericProject.deltaDefaultProject(defaultProjectFlag);
        } else {
            genericProject.setDefaultProject(defaultProjectFlag);
        }        
    }

    /**
     * Load the related Time Code Assignments for the workElement.
     * @param workElement
     *            WorkElement for which the TimeCodeAssignments are to be
     *            retrieved.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.     
     */
    private void loadTimeCodeAssignments(WorkElement workElement,
        MessageContext messageContext, boolean isDelta)
            throws RPMException, ParseException, SQLException {
        // The element's current assignments are passed in so the manager can apply delta values
        // onto them.
        TimeCodeAssignmentManager manager = (TimeCodeAssignmentManager)
            (RPMManagerFactory.getInstance()).getRPMObjectManager(
                TimeCodeAssignment.class.getName());
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement,
            workElement.getTimeCodeAssignments(), null,
            messageContext, this, new Object[] {workElement.getID() }, null, null, isDelta);
        // An empty or null result leaves the element's existing assignments in place rather than
        // clearing them.
        if ((temp != null) && (temp.size() > 0)) {
            TimeCodeAssignment[] tcAssigns = new TimeCodeAssignment[temp.size()];
            temp.toArray(tcAssigns);
            workElement.setTimeCodeAssignments(tcAssigns);
        }
    }

    /**
     * Load the Time Codes for the Wbs container.
     * @param workElement
     *            WorkElement for which the TimeCodes are to be loaded.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param relatedFields
     *            FieldValueMap of related fields of saved workelement
     * @param index
     *            index of saved workelement
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.    
     */
    private void loadTimeCodes(WorkElement workElement,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException, SQLException, ParseException {

        // The values at keys 216 and 217 of this row are the stored IDs of the first and second
        // time code. Either may be null.
        String timeCode1Id = (String) relatedFields.get(index, 216);
        TimeCode oldTimeCode1 = workElement.getTimeCode1();
        TimeCode loadedTimeCode1 = loadTimeCode(oldTimeCode1, null,
            messageContext, timeCode1Id, isDelta);

        String timeCode2Id = (String) relatedFields.get(index, 217);
        TimeCode oldTimeCode2 = workElement.getTimeCode2();
        TimeCode loadedTimeCode2 = loadTimeCode(oldTimeCode2, null,
            messageContext, timeCode2Id, isDelta);

        // Both time codes are loaded before either is assigned, so a failure on the second leaves
        // the element unchanged.
        if (isDelta) {
            workElement.deltaTimeCode1(loadedTimeCode1);
            workElement.deltaTimeCode2(loadedTimeCode2);
        } else {
            workElement.setTimeCode1(loadedTimeCode1);
            workElement.setTimeCode2(loadedTimeCode2);
        }
    }

    /**
     * Load the TimeCode from database for the given id.
     * @param previousTimeCode
     *            The previous TimeCode assigned.
     * @param timeCodeScope
     *            The TimeCodeScope for which the TimeCode needs to be loaded.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param oldTimeCodeID
     *            the ID of the TimeCode to load.
     * @param isDelta
     *            Whether to load delta values or not.
     * @return the loaded TimeCode, or null if no ID is given.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.         */
    private TimeCode loadTimeCode(TimeCode previousTimeCode,
            TimeCodeScope timeCodeScope, MessageContext messageContext,
            String oldTimeCodeID, boolean isDelta) throws RPMException, SQLException,
            ParseException {

        // No scope is passed by the caller, so timeCodeScope is null here.
        TimecodeManager manager = (TimecodeManager) getManagerInstance(
                TimeCode.class.getName());

        // In delta mode the result is whatever is stored for oldTimeCodeID, and it is null when no
        // ID is stored, even if previousTimeCode is set. Outside delta mode previousTimeCode is
        // ignored and a fresh TimeCode is loaded.
        TimeCode newTimeCode = null;
        if (isDelta) {
            newTimeCode = previousTimeCode;
            TimeCode oldTimeCode = null;
            if (oldTimeCodeID != null) {
                oldTimeCode = new TimeCode();
                oldTimeCode.setID(oldTimeCodeID);
                // The delta load is applied onto the caller's existing TimeCode only when it
                // carries the same ID as the stored one. A changed or missing ID gets a plain,
                // non-delta load of a new instance instead.
                if (newTimeCode != null
                        && newTimeCode.getID() != null
                        && newTimeCode.getID().equals(oldTimeCodeID)) {
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(
                            newTimeCode, timeCodeScope, messageContext, true);
                } else {
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(
                            oldTimeCode, timeCodeScope, messageContext, false);
                }
            }
            // This replaces the instance built above, so the caller receives the loaded object (or
            // null), not the bare ID holder.
            return oldTimeCode;
        }

        // A null ID yields null, so the caller clears the time code on a full load.
        if (oldTimeCodeID != null) {
            newTimeCode = new TimeCode();
            newTimeCode.setID(oldTimeCodeID);
            newTimeCode = (TimeCode) manager
                    .loadByPrimaryKey(newTimeCode, timeCodeScope,
                        messageContext, false);
            return newTimeCode;
        }
        return null;
    }

    /**
     * Load the Published Scorecards for the GenericProject.
     *
     * @param project
     *            GenericProject for which the Published Scorecards are to be
     *            retrieved.
     * @param scope
     *            GenericProject scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.       */
    private void loadPublishedScorecards(GenericProject project,
            WorkElementScope scope, MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        // Scorecards load only when the scope asks for them.
        if (scope == null || scope.getAssignedScorecards() == null) {
            return;
        }

        PublishedScorecardManager manager = (PublishedScorecardManager)
            (RPMManagerFactory.getInstance())
            .getRPMObjectManager(AssignedScorecard.class.getName());
        
        // The project's context name is passed as the context for the loaded scorecards.
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(project,
            project.getAssignedScorecards(), scope.getAssignedScorecards(), 
            messageContext, this, new Object[] {project.getID()}, null, project.getContextName(), isDelta);
        AssignedScorecard[] scoreCards = null;
        // An empty result keeps the project's existing scorecards.
        if (temp != null && !temp.isEmpty()) {
            scoreCards = new AssignedScorecard[temp.size()];
            temp.toArray(scoreCards);
            project.setAssignedScorecards(scoreCards);
        }       
    }

    /**
     * 
     * Load the Scorecard. Does nothing.
     *         
     * @param project
     *            GenericProject for which the Scorecards fields are to be
     *            retrieved.
     * @param scope
     *            GenericProject scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            if use the delta join table or not
     *            
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.   
     */  
    private void loadScopeScorecards(GenericProject project,
            WorkElementScope scope, MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
    }

    /**
     * Load the Project.
     * @param workElement
     *            WorkElement for which the ContainingProject field is to be
     *            loaded.
     * @param scope
     *            Scope object containing the userID, scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param relatedFields
     *            FieldValueMap of related fields of saved WorkElement.
     * @param index
     *            index of saved WorkElement.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.        */
    private void loadProject(WorkElement workElement, WorkElementScope scope,
        MessageContext messageContext, FieldValueMap relatedFields, int index,
            boolean isDelta) throws RPMException, ParseException, SQLException {

        // The value at key 3 of this row is the stored ID of the containing project. It is null
        // when the element has none.
        String oldProjectId = (String) relatedFields.get(index, 3);

        GenericProject newProject = null;
        // The delta branch mirrors loadTimeCode. A matching ID gets a delta load into the current
        // project object; any other ID gets a fresh non-delta load.
        if (isDelta) {
            newProject = (GenericProject) workElement.getContainingProject();
            GenericProject oldProject = null;
            if (oldProjectId != null) {
                oldProject = new GenericProject();
                oldProject.setID(oldProjectId);
                if (newProject != null
                        && newProject.getID() != null
                        && newProject.getID().equals(oldProjectId)) {
                    oldProject = (GenericProject) loadByPrimaryKey(newProject,
                        scope, messageContext, true);
                } else {
                    oldProject = (GenericProject) loadByPrimaryKey(oldProject,
                        scope, messageContext, false);
                }
            }
            // This is called even when oldProject is null, so a missing stored ID is passed on as
            // a null delta.
            workElement.deltaContainingProject(oldProject);
        } else {
            // On a full load with no stored ID, the containing project is left as it was, not
            // cleared.
            if (oldProjectId != null) {
                // A Project instance is used as the key object for the load. The cast afterwards
                // only requires a GenericProject back.
                newProject = new Project();
                newProject.setID(oldProjectId);
                newProject = (GenericProject) loadByPrimaryKey(newProject, scope,
                    messageContext, false);
                workElement.setContainingProject(newProject);
            }
        }
    }

    /**
     * Load the ScopeElement.
     * @param workElement
     *            WorkElement for which the ScopeElement fields are to be
     *            retrieved.
     * @param scope
     *            WorkElement scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.       
     */
    private void loadScopeElement(WorkElement workElement, WorkElementScope scope,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, ParseException, SQLException {
        // Nothing is loaded unless the scope requests a scope element.
        if ((scope != null) && (scope.getScopeElement() != null)) {
            ScopeManager manager = (ScopeManager) (RPMManagerFactory
                    .getInstance()).getRPMObjectManager(
                    ScopeElement.class.getName());
            // Projects load their scope element through the foreign key, and only the first result
            // is kept. Other elements load it by primary key, using the element itself as the key.
            if (workElement instanceof GenericProject) {
                ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                    null, new RPMObject[] {workElement.getScopeElement() },
                    scope.getScopeElement(), messageContext, this,
                    new Object[] {workElement.getID() }, null, null, isDelta);
                // Without a result the project's current scope element stays in place.
                if ((temp != null) && (temp.size() > 0)) {
                    ScopeElement scopeElement = (ScopeElement) temp.get(0);
                    workElement.setScopeElement(scopeElement);
                }
            } else {
                // Only load the scope element when one exists for this node.
                if (ScopeManagementUtil.scopeElementExists(workElement.getID(), messageContext)) {
                    ScopeElement scopeElement = (ScopeElement) manager
                        .loadByPrimaryKey(workElement, scope.getScopeElement(),
                            messageContext, false);
                    workElement.setScopeElement(scopeElement);
                }                
            }
        }
    }    
    
    /**
     * Load the WbsFinancials and WorksheetFinancials.
     *
     * @param workElement
     *            The WorkElement for which the financials are to be retrieved.
     * @param scope
     *            The scope of the requesting container.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.       
     */
    private void loadFinancials(WorkElement workElement, WorkElementScope scope,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, ParseException, SQLException {
        // A null scope skips all financials.
        if (scope == null) {
            return;
        }
    
        if (scope.getWbsFinancials() != null) {
            FinancialManager manager = (FinancialManager)
                        (RPMManagerFactory.getInstance())
                        .getRPMObjectManager(WbsFinancial.class.getName());

            // The element's existing WBS financials are passed so the manager can apply delta
            // values onto them.
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                workElement, workElement.getWbsFinancials(),
                scope.getWbsFinancials(), messageContext, this,
                new Object[] {workElement.getID() }, null, null, isDelta);
            if (temp != null && temp.size() > 0) {
                WbsFinancial[] financials = new WbsFinancial[temp.size()];
                temp.toArray(financials);
                
                // Business rules are decoded only on a full load. Delta values are stored as
                // loaded.
                if (!isDelta) {
                    FinancialBusinessLogicUtil.printResult(financials, "BEFORE:" +
                        "decodeBusinessRulesForWFinancialsOnLoading:WBS");
                    
                    // Decode Business Rules for calculation.
                    FinancialBusinessLogicUtil.decodeBusinessRulesForWFinancialsOnLoading(
                        financials, messageContext);
                }
                workElement.setWbsFinancials(financials);
            }
            // This runs even when nothing new was loaded, so existing financials also get the
            // element's context name.
            propagateContextName(workElement, workElement.getWbsFinancials());
        }
    
        // Worksheet financials exist only on aggregate nodes. Other element types skip this block
        // even if the scope requests them.
        if ((workElement instanceof AggregateNode)
                && (scope.getWorksheetFinancials() != null)) {
            FinancialManager manager = (FinancialManager)
                            (RPMManagerFactory.getInstance())
                            .getRPMObjectManager(WorksheetFinancial.class.getName());
            ArrayList temp 
                = manager
                .loadByForeignKeyWithSpecifiedParent(workElement,
                    ((AggregateNode) workElement)
                                                  .getWorksheetFinancials(),
                    scope.getWorksheetFinancials(), messageContext, this,
                    new Object[] {workElement.getID() }, null, null, isDelta);
            if (temp != null && temp.size() > 0) {
                WorksheetFinancial[] financials 
                        = new WorksheetFinancial[temp.size()];
                temp.toArray(financials);
                // Cumulative values are calculated after the rules are decoded and only on a full
                // load, so they rest on decoded figures.
                if (!isDelta) {
                    FinancialBusinessLogicUtil.printResult(financials, "BEFORE:" +
                        "decodeBusinessRulesForWFinancialsOnLoading");
                    
                    // Decode Business Rules for calculation.
                    FinancialBusinessLogicUtil.decodeBusinessRulesForWFinancialsOnLoading(
                        financials, messageContext);
                    
                    // Calculate cumulative financials.
                    FinancialBusinessLogicUtil.processSubElementCalculation(
                        financials, messageContext);
                }
                ((AggregateNode) workElement).setWorksheetFinancials(financials);
            }
            // Context names are propagated whether or not new worksheet financials were loaded.
            propagateContextName(workElement,
                ((AggregateNode) workElement).getWorksheetFinancials());
        }
    }

    /**
     * Saves the document folder of a work element.
     *
     * @param workElement
     *            the work element to which the document folder is to be saved.
     * @param scope
     *            scope of document folder container
     * @param messageContext
     *            the message context.
     * @return The work element with the added document folder.
     * @throws RPMException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.      */
    private WorkElement saveDocumentFolder(WorkElement workElement,
        WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
    
        // A null scope is not checked here. The folder is saved only when both the scope and the
        // element carry one.
        if (scope.getDocumentFolder() != null
                && workElement.getDocumentFolder() != null) {
            
            DocumentManager manager = (DocumentManager) getManagerInstance(
                    DocumentFolder.class.getName());
            DocumentFolder documentFolder = workElement.getDocumentFolder(); 
            // The parent link is set before the save, so the folder is saved against this work
            // element.
            documentFolder.setParent(workElement);
            manager.internalSave(documentFolder, scope.getDocumentFolder(), 
                    messageContext);
            // The context name is set after the save and must match the "Wbs_Document" name used
            // when loading.
            documentFolder.setContextName("Wbs_Document");
            workElement.setDocumentFolder(documentFolder);
        }
     
        return workElement;
    }

    /**
     * Load the Document Folder.
     * @param workElement
     *            WorkElement for which the document folder is to be loaded.
     * @param scope
     *            WorkElement scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.       */
    private void loadDocumentFolder(WorkElement workElement, 
        WorkElementScope scope, MessageContext messageContext, boolean isDelta) 
            throws RPMException, ParseException, SQLException {
     
        // Nothing is loaded unless the scope requests a document folder.
        if (scope.getDocumentFolder() != null) {
            DocumentManager manager = (DocumentManager) 
                getManagerInstance(DocumentFolder.class.getName());
            
            // The current folder, possibly null, is wrapped as the single existing object for
            // delta application.
            RPMObject[] oldDocumentFolder = new RPMObject[]{workElement.getDocumentFolder()};
                
            Object[] args = {workElement.getID()};
            // "Wbs_Document" is the same context name given to the folder in saveDocumentFolder.
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                workElement, 
                oldDocumentFolder,
                scope.getDocumentFolder(), 
                messageContext,
                this, 
                args, 
                null, 
                "Wbs_Document", 
                isDelta);
            // Only the first folder is used. An empty result keeps the element's current folder.
            if ((temp != null) && (!temp.isEmpty())) {
                DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
                documentFolder.setContextName("Wbs_Document"); 
                workElement.setDocumentFolder(documentFolder);
                // The folder is removed from the context cache after it is attached to the
                // element.
                messageContext.getCache().removeContainerFromCache(documentFolder);
            }
        }
    }

   /**
    * <p>Loads attribute assignments for given workElement</p>
    *
    * @param workElement WorkElement
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadAttributeAssignments(WorkElement workElement, MessageContext messageContext, boolean isDelta)
         throws RPMException, ParseException, SQLException {

      AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) getManagerInstance(AttributeAssignment.class.getName());
      //get context
      String contextName = ContextUtil.getInstance().getContextName(workElement.getClass().getName());
      //get type id
      Integer typeId = null;
      // Only projects filter by TYPE_ID, taken from the table type of their context. Other work
      // elements pass no extra condition and match on ID alone.
      String extraWhere = null;
      if (workElement instanceof GenericProject) {
         typeId = AttributeUtil.getInstance().getTableType(contextName);
         extraWhere = "TYPE_ID = " + typeId;
      }

      //load attribute assignments
      ArrayList temp =
            attributeAssignmentManager
                  .loadByForeignKeyWithSpecifiedParent(workElement, workElement.getAttributeAssignments(),
                     null, messageContext, this, new Object[]{workElement.getID()}, extraWhere,
                     contextName, isDelta);

      // A null result replaces the element's assignments with null instead of keeping the previous
      // array.
      AttributeAssignment[] attributeAssignments = null;
      if (temp != null) {
         attributeAssignments = new AttributeAssignment[temp.size()];
         temp.toArray(attributeAssignments);
      }

      workElement.setAttributeAssignments(attributeAssignments);
   }

   /**
    * <p>Loads the attribute assignments of every child element type of the given project.</p>
    *
    * @param genericProject GenericProject
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadChildrenAttributeAssignments(GenericProject genericProject, MessageContext messageContext, boolean isDelta)
         throws RPMException, ParseException, SQLException {

      // One manager serves all ten child types. Each call below gets a fresh child object whose
      // class decides the context and TYPE_ID used. Each result, possibly null, is stored in that
      // type's own slot on the project.
      AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) getManagerInstance(AttributeAssignment.class.getName());

      //load action attribute assignments
      AttributeAssignment[] actionAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getActionAttributeAssignments(), new Action(), messageContext, isDelta);
      genericProject.setActionAttributeAssignments(actionAttributeAssignments);

      //load change request attribute assignments
      AttributeAssignment[] changeRequestAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getChangeRequestAttributeAssignments(), new ChangeRequest(), messageContext, isDelta);
      genericProject.setChangeRequestAttributeAssignments(changeRequestAttributeAssignments);

      //load defect attribute assignments
      AttributeAssignment[] defectAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getDefectAttributeAssignments(), new Defect(), messageContext, isDelta);
      genericProject.setDefectAttributeAssignments(defectAttributeAssignments);

      //load issue attribute assignments
      AttributeAssignment[] issueAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getIssueAttributeAssignments(), new Issue(), messageContext, isDelta);
      genericProject.setIssueAttributeAssignments(issueAttributeAssignments);

      //load requirement attribute assignments
      AttributeAssignment[] requirementAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getRequirementAttributeAssignments(), new Requirement(), messageContext, isDelta);
      genericProject.setRequirementAttributeAssignments(requirementAttributeAssignments);

      //load risk attribute assignments
      AttributeAssignment[] riskAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getRiskAttributeAssignments(), new Risk(), messageContext, isDelta);
      genericProject.setRiskAttributeAssignments(riskAttributeAssignments);

      //load service request attribute assignments
      AttributeAssignment[] serviceRequestAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getServiceRequestAttributeAssignments(), new ServiceRequest(), messageContext, isDelta);
      genericProject.setServiceRequestAttributeAssignments(serviceRequestAttributeAssignments);

      //load deliverable attribute assignments
      AttributeAssignment[] deliverableAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getDeliverableAttributeAssignments(), new Deliverable(), messageContext, isDelta);
      genericProject.setDeliverableAttributeAssignments(deliverableAttributeAssignments);

      //load task attribute assignments
      AttributeAssignment[] taskAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getTaskAttributeAssignments(), new Task(), messageContext, isDelta);
      genericProject.setTaskAttributeAssignments(taskAttributeAssignments);

      //load document attribute assignments
      AttributeAssignment[] documentAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getDocumentAttributeAssignments(), new Document(), messageContext, isDelta);
      genericProject.setDocumentAttributeAssignments(documentAttributeAssignments);
   }

   /**
    * <p>Loads children attribute assignments</p>
    *
    * @param attributeAssignmentManager AttributeAssignmentManager
    * @param genericProject GenericProject
    * @param oldAssignments AttributeAssignment[]
    * @param assignmentParent RPMObject
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @return AttributeAssignment[]
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private AttributeAssignment[] loadChildrenAttributeAssignments(AttributeAssignmentManager attributeAssignmentManager, GenericProject genericProject, AttributeAssignment[] oldAssignments, RPMObject assignmentParent, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {

      //get context
      String contextName = ContextUtil.getInstance().getContextName(assignmentParent.getClass().getName());
      //set parent work element id
      assignmentParent.setID(genericProject.getID());
      //set extra where
      String extraWhere = "TYPE_ID = " + assignmentParent.retrieveTypeID();

      //for delta element versions
      if (isDelta && oldAssignments != null) {
         //assign the child's type id to every old assignment
         for (int i = 0; i < oldAssignments.length; i++) {
            // In delta mode the previously loaded assignments are first stamped with this child
            // type's id. They then line up with rows filtered by the same TYPE_ID. The non-delta
            // path leaves them untouched.
            oldAssignments[i].assignTypeID(assignmentParent.retrieveTypeID());
         }
      }
      //load attribute assignments
      ArrayList temp =
            attributeAssignmentManager
                  .loadByForeignKeyWithSpecifiedParent(assignmentParent, oldAssignments, null,
                     messageContext, this, new Object[]{genericProject.getID()}, extraWhere,
                     contextName, isDelta);

      // Stays null when the manager returns no list; the caller stores that null on the project.
      AttributeAssignment[] attributeAssignments = null;
      if (temp != null) {
         attributeAssignments = new AttributeAssignment[temp.size()];
         temp.toArray(attributeAssignments);

         for (int i = 0; i < attributeAssignments.length; i++) {
            // The rows were loaded against the temporary child object, so each assignment is
            // re-parented to the project itself. Callers then see the project, not the Action,
            // Task or other child object, as parent.
            attributeAssignments[i].setParent(genericProject);
         }
      }

      return attributeAssignments;
   }

   /**
    * <p>Load calendar for given project.</p>
    *
    * @param rpmObject RPMObject
    * @param messageContext MessageContext
    * @param relatedFields FieldValueMap
    * @param index int
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadCalendar(RPMObject rpmObject,
                             MessageContext messageContext,
                             FieldValueMap relatedFields,
                             int index,
                             boolean isDelta) throws RPMException, SQLException,
                                                     ParseException {
      // The cast means this loader only serves projects.
      GenericProject project = (GenericProject) rpmObject;
      //get cal manager
      RPMObjectManager calMgr = getManagerInstance(RPMCalendar.class.getName());
      // The current calendar is passed as a one-element array so the manager can merge against it,
      // with the project's ID as foreign key.
      ArrayList temp = calMgr.loadByForeignKey(new RPMObject[] {project.getCalendar()},
                                               new CalendarScope(), messageContext, this,
                                               new Object[]
                                                  {project.getID()},
                                               null, null, isDelta);

      //get calendar
      RPMCalendar calendar = null;
      if (temp != null && !temp.isEmpty()) {
         RPMCalendar[] cals = new RPMCalendar[temp.size()];
         temp.toArray(cals);
         // Only the first loaded calendar is used, since the project holds a single calendar.
         calendar = cals[0];
      }
      // Delta loads go through deltaCalendar; plain loads overwrite with setCalendar.
      if (isDelta) {
         project.deltaCalendar(calendar);
      }
      //if not delta set value
      else {
         project.setCalendar(calendar);
      }
   }

   /**
    * <p>Load state for given workElement.</p>
    *
    * @param rpmObject RPMObject
    * @param rpmScope RPMObjectScope
    * @param messageContext MessageContext
    * @param relatedFields FieldValueMap
    * @param index int
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadState(RPMObject rpmObject,
                          RPMObjectScope rpmScope,
                          MessageContext messageContext,
                          FieldValueMap relatedFields,
                          int index,
                          boolean isDelta) throws RPMException, SQLException,
                                                  ParseException {
      // State is only loaded when the scope asks for it; a null scope or one without state leaves
      // the element's state unchanged. Column 75 of the row at index carries the state id. Delta
      // loads go through deltaState, plain loads overwrite with setState.
      WorkElement workelement = (WorkElement) rpmObject;
      WorkElementScope scope = (WorkElementScope) rpmScope;
      //check if state is set
      if (scope != null && scope.isState()) {
         //if so set state to workelement
         DatafieldState state = new DatafieldState();
         state.setID((String) relatedFields.get(index, 75));
         DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance().getRPMObjectManager(State.class.getName());
         state = (DatafieldState) manager.loadByPrimaryKey(state, null, messageContext, isDelta);

         if (isDelta) {
            workelement.deltaState(state);
         }
         //if not delta set value
         else {
            workelement.setState(state);
         }
      }
   }

   /**
    * <p>Load currency for given workElement.</p>
    *
    * @param rpmObject RPMObject
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @return Currency
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private Currency loadCurrency(RPMObject rpmObject,
                              MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
      // Selects TMT_WBS.CURRENCY_ID for the row whose primary key equals this object's ID, then
      // loads the full Currency by that ID.
      SqlBuffer condition = new SqlBuffer();
      condition.appendEqualQuestionMark(getPrimaryKey());
      Object[] args = {rpmObject.getID()};

      Integer currencyID = (Integer) ManagerUtil.selectColumnValue(Integer.class, rpmObject,
                                                             "currency", "TMT_WBS.CURRENCY_ID",
                                                             "TMT_WBS", condition, args,
                                                             messageContext);

      RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(Currency.class.getName());
      Currency currency = new Currency();
      currency.setID(currencyID.toString());
      currency = (Currency) manager.loadByPrimaryKey(currency, null, messageContext, isDelta);
      return currency;

   }

   /**
    * <p>Load currency for given workElement.</p>
    *
    * @param rpmObject RPMObject
    * @param messageContext MessageContext
    * @param relatedFields FieldValueMap
    * @param index int
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadCurrency(RPMObject rpmObject,
                             MessageContext messageContext,
                             FieldValueMap relatedFields,
                             int index,
                             boolean isDelta) throws RPMException, ParseException, SQLException {
      Currency currency = new Currency();
      // Column 20 of the row at index carries the currency id as a string.
      currency.setID((String) relatedFields.get(index, 20));

      // An ID of "0" means no currency; no lookup is made and the project's currency is left as it
      // was. Both branches below cast to GenericProject, so this overload only suits projects.
      if (!currency.getID().equals("0")) {
         //get currency manager
         RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(Currency.class);
         //load currency
         currency = (Currency) manager.loadByPrimaryKey(currency, null, messageContext, isDelta);
         if (isDelta) {
            ((GenericProject) rpmObject).deltaCurrency(currency);
         } else {
            ((GenericProject) rpmObject).setCurrency(currency);
         }
      }
   }

   /**
    * <p>Load FavoriteActivities for given genericProject.</p>
    *
    * @param project GenericProject
    * @param scope DefaultStepScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadFavoriteActivities(GenericProject project, DefaultStepScope scope, MessageContext messageContext,
                                       boolean isDelta) throws RPMException, ParseException, SQLException {

      //get default step manager
      DefaultStepManager manager = (DefaultStepManager) RPMManagerFactory.getInstance().getRPMObjectManager(DefaultStep.class.getName());

      //load default steps
      ArrayList temp = manager.loadByForeignKey(project.getDefaultSteps(), scope, messageContext,
                                                this, new Object[]
                                                   {project.getID()},
                                                null, null, isDelta);

      // The empty array is only a local starting value. When the manager returns no list, the
      // project keeps whatever default steps it already had, because the setter is only reached
      // inside the branch.
      DefaultStep[] defaultSteps = new DefaultStep[0];
      if (temp != null) {

         //set parent for relationships
         setDefaultStepsParent(temp, project);

         defaultSteps = new DefaultStep[temp.size()];
         temp.toArray(defaultSteps);
         project.setDefaultSteps(defaultSteps);
      }
   }

   /**
    * <p>Set parent to DefaultSteps</p>
    *
    * @param defaultSteps ArrayList
    * @param parent GenericProject
    */
   private void setDefaultStepsParent(ArrayList defaultSteps, GenericProject parent) {
      // A null or empty list is a no-op.
      if (defaultSteps != null && !defaultSteps.isEmpty()) {
         for (int i = 0; i < defaultSteps.size(); i++) {
            ((RPMObject) defaultSteps.get(i)).setParent(parent);
         }
      }
   }

   /**
    * <p>Generic method for loading pseudo relationship.</p>
    *
    * @param parent RPMObject
    * @param workelements WorkElement[]
    * @param childrenScope WorkElementScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @return WorkElement[]
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private WorkElement[] loadWorkElements(RPMObject parent, WorkElement[] workelements, WorkElementScope childrenScope,
                                          MessageContext messageContext, boolean isDelta)
         throws RPMException, SQLException, ParseException {

      // Returns null when no scope is given or the manager returns no list. Children are loaded by
      // this manager itself, with the parent's ID as foreign key.
      WorkElement[] newChildren = null;
      //if relationship exists
      if (childrenScope != null) {
         //load field value array list
         ArrayList temp = loadByForeignKey(workelements, childrenScope, messageContext, this,
                                                new Object[]
                                                   {parent.getID()},
                                                null, null, isDelta);

         //copy to array
         if (temp != null) {
            newChildren = new WorkElement[temp.size()];
            temp.toArray(newChildren);
         }
      }
      return newChildren;
   }

   /**
    * <p>Loads ResourceTaskAssignments.</p>
    *
    * @param workElement WorkElement
    * @param scope WorkElementScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadResourceTaskAssignments(WorkElement workElement, WorkElementScope scope, MessageContext messageContext,
                                            boolean isDelta) throws RPMException, ParseException, SQLException {

      // Assignments are only loaded when the scope asks for them; otherwise the element keeps its
      // current ones.
      if (scope != null && scope.getResourceTaskAssignments() != null) {
         ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(ResourceTaskAssignment.class.getName());

         //extra where condition
         String extraWhere = "RESOURCE_ASSIGNMENTS.ELEMENT_TYPE = " + workElement.retrieveTypeID();
         // The extra condition limits RESOURCE_ASSIGNMENTS rows to this element's type id, so the
         // element ID alone is not the whole key.
         ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, workElement.getResourceTaskAssignments(), scope.getResourceTaskAssignments(), messageContext, this,
            new Object[] {workElement.getID()}, extraWhere, null, isDelta);

         if (temp != null) {
            ResourceTaskAssignment[] taskAss = new ResourceTaskAssignment[temp.size()];
            temp.toArray(taskAss);
            workElement.setResourceTaskAssignments(taskAss);
            // Must run after the setter, because its argument is read back from the element and
            // would otherwise be the old assignments.
            propagateContextName(workElement, workElement.getResourceTaskAssignments());
         }
      }
   }

   /**
    * <p>Loads dependencies for given workelement</p>
    *
    * @param workelement WorkElement
    * @param scope ElementDependencyScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadDependencies(WorkElement workelement, ElementDependencyScope scope, MessageContext messageContext,
                                 boolean isDelta) throws RPMException, SQLException, ParseException {

      //get manager for dependencies
      DependenciesManager dependencyManager = (DependenciesManager) getManagerInstance(ElementDependency.class.getName());

      //create args array
      Object[] args = {workelement.getID()};

      // Dependencies are loaded under the element's own context name, with the given scope passed
      // through unchanged.
      ArrayList temp =
            dependencyManager
                  .loadByForeignKeyWithSpecifiedParent(workelement, workelement.getDependencies(),
                     scope, messageContext, this, args, null, getContextName(workelement),
                     isDelta);
      ElementDependency[] dependencies = null;
      // Unlike the other loaders here, an empty result is treated like no result. An element
      // without dependencies ends up with null rather than an empty array.
      if (temp != null && !temp.isEmpty()) {
         dependencies = new ElementDependency[temp.size()];
         temp.toArray(dependencies);
      }
      //set dependencies
      workelement.setDependencies(dependencies);
   }

   /**
    * <p>Loads running workflow processes for given workelement</p>
    *
    * @param workElement WorkElement
    * @param scope RunningWorkflowProcessScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadRunningWorkflowProcesses(WorkElement workElement, RunningWorkflowProcessScope scope, MessageContext messageContext, boolean isDelta)
         throws RPMException, SQLException, ParseException {

      RunningWorkflowProcessManager manager = (RunningWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(RunningWorkflowProcess.class.getName());

      //load with foreign key
      ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, workElement.getWorkflowProcessesRunning(), scope, messageContext, this,
         new Object[]{workElement.getID()}, null, null, isDelta);
      // The empty array is never assigned; a null result leaves the element's running processes
      // unchanged.
      RunningWorkflowProcess[] workflowProcesses = new RunningWorkflowProcess[0];
      if (temp != null) {
         workflowProcesses = new RunningWorkflowProcess[temp.size()];
         temp.toArray(workflowProcesses);
         workElement.setWorkflowProcessesRunning(workflowProcesses);
      }
   }

   /**
    * <p>Loads Available workflow processes for given workelement</p>
    *
    * @param workElement WorkElement
    * @param scope AvailableWorkflowProcessScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadAvailableWorkflowProcesses(WorkElement workElement, AvailableWorkflowProcessScope scope, MessageContext messageContext, boolean isDelta)
         throws RPMException, SQLException, ParseException {

      AvailableWorkflowProcessManager manager = (AvailableWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(AvailableWorkflowProcess.class.getName());

      // The group type comes from the element's type id and is passed to the rank lookup. A null
      // rank skips loading entirely and leaves the available processes unchanged.
      Integer groupTypeId = SP_S_WKF_PROCESS_TYPE(workElement.retrieveTypeID(), messageContext);
      //load rank
      String rank = WorkflowUtil.loadWorkflowProcessRankThroughParent(workElement, groupTypeId, messageContext);

      //if rank is set
      if (rank != null) {
         SqlBuffer extraWhere = new SqlBuffer();
         // Keeps only processes whose ID appears as ELEMENT_ID in a workflow cycle whose RANK
         // starts with the loaded rank, a prefix match through LIKE. For example, rank "0012"
         // matches "0012" and "00125" but not "0013". The condition text carries its own closing
         // parenthesis, so keep the two together when editing.
         extraWhere
               .appendSubSelect("PROJECT_WKF_PROCESS.PROCESS_ID", "TMT_WORKFLOW_CYCLES.ELEMENT_ID", "TMT_WORKFLOW_CYCLES",
                                "TMT_WORKFLOW_CYCLES.RANK like '" + rank + "%')");

         ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, workElement.getWorkflowProcessesAvailable(), scope, messageContext, this,
            new Object[]{workElement.getID()}, extraWhere.toString(), null, isDelta);
         // As with running processes, a null result leaves the element's available processes
         // unchanged.
         AvailableWorkflowProcess[] workflowProcesses = new AvailableWorkflowProcess[0];
         if (temp != null) {
            workflowProcesses = new AvailableWorkflowProcess[temp.size()];
            temp.toArray(workflowProcesses);
            workElement.setWorkflowProcessesAvailable(workflowProcesses);
         }
      }
   }

/**
 * Loads the project's role mappings by the project ID as foreign key. The list is passed through
 * SP_S_PRJ_WKF_ROLE, and its result replaces the project's mappings.
 */
private void loadWorkflowRoleMappings(GenericProject genericProject, WorkflowRoleMappingScope scope, MessageContext messageContext, 
                                        boolean isDelta) 
                                      throws RPMException, SQLException,  ParseException {
    WorkflowRoleMappingManager manager = (WorkflowRoleMappingManager)RPMManagerFactory.getInstance().getRPMObjectManager(WorkflowRoleMapping.class.getName()); 
    ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(genericProject, genericProject.getWorkflowRoleMappings(), scope, messageContext, this, new Object[] {genericProject.getID()}, null, null, isDelta);
    genericProject.setWorkflowRoleMappings(SP_S_PRJ_WKF_ROLE(genericProject, temp, messageContext));
  }

/**
 * Copies selected columns into relatedFields, keyed by the same 1-based JDBC column number, so
 * readers look values up by column index. String columns keep SQL NULL as null. Numeric columns
 * read through getInt or getDouble, so NULL arrives as 0 or 0.0 and cannot be told apart from a
 * real zero.
 */
protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
    String parentId = resultSet.getString(4);
    relatedFields.put(index, 4, parentId);
    String currencyId = resultSet.getString(20);
    relatedFields.put(index, 20, currencyId);
    String calendarId = resultSet.getString(21);
    relatedFields.put(index, 21, calendarId);
    String stageId = resultSet.getString(75);
    relatedFields.put(index, 75, stageId);
    String projectId = resultSet.getString(3);
    relatedFields.put(index, 3, projectId);
    String timeCode1Id = resultSet.getString(216);
    relatedFields.put(index, 216, timeCode1Id);
    String timeCode2Id = resultSet.getString(217);
    relatedFields.put(index, 217, timeCode2Id);
    // The asset code column is read as an int and turned into a string ID. A NULL there becomes 0
    // before the conversion.
    String assetCodeId = ManagerUtil.intIdToStringId(resultSet.getInt(230));
    relatedFields.put(index, 230, assetCodeId);
    Double budgetAtCompletion = new Double(resultSet.getDouble(128));
    relatedFields.put(index, 128, budgetAtCompletion);
    Integer schedAtCompletion = new Integer(resultSet.getInt(57));
    relatedFields.put(index, 57, schedAtCompletion);
    Double budgetedWorkSched = new Double(resultSet.getDouble(130));
    relatedFields.put(index, 130, budgetedWorkSched);
    Double budgetedWorkPerform = new Double(resultSet.getDouble(131));
    relatedFields.put(index, 131, budgetedWorkPerform);
    Double actualWorkPerform = new Double(resultSet.getDouble(132));
    relatedFields.put(index, 132, actualWorkPerform);
    Integer timeVariance = new Integer(resultSet.getInt(252));
    relatedFields.put(index, 252, timeVariance);
    Double estimateToComplete = new Double(resultSet.getDouble(142));
    relatedFields.put(index, 142, estimateToComplete);
    Double estimateAtComplete = new Double(resultSet.getDouble(129));
    relatedFields.put(index, 129, estimateAtComplete);
    Calendar estimatedCompletionDate = Manager.getCalendar(resultSet,37);
    relatedFields.put(index, 37, estimatedCompletionDate);
    Double budgetedWorkSchedForecast = new Double(resultSet.getDouble(249));
    relatedFields.put(index, 249, budgetedWorkSchedForecast);
    Double budgetedWorkPerformForecast = new Double(resultSet.getDouble(250));
    relatedFields.put(index, 250, budgetedWorkPerformForecast);
    Double actualWorkPerformForecast = new Double(resultSet.getDouble(251));
    relatedFields.put(index, 251, actualWorkPerformForecast);
    Double estimateToCompleteForecast = new Double(resultSet.getDouble(221));
    relatedFields.put(index, 221, estimateToCompleteForecast);
    Double estimateAtCompleteForecast = new Double(resultSet.getDouble(220));
    relatedFields.put(index, 220, estimateAtCompleteForecast);
    return relatedFields;
  }

/**
 * Loads the element's RTF assignments by its ID as foreign key and stores them as an array.
 */
private void loadWBSRtfAssignments(WorkElement workelement, RPMObjectScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
		    RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager) getManagerInstance(RtfAssignment.class.getName());
		    Object[] args = new Object[]{workelement.getID()};
	        String contextName = getContextName(workelement);
	        // Summary tasks and tasks that also exist as scope elements load their assignments
	        // under the "Scope" context instead of their own context name.
	        if((workelement instanceof SummaryTask || workelement instanceof Task) && ScopeManagementUtil.scopeElementExists(workelement.getID(),messageContext)) contextName = "Scope";
				ArrayList loadedRtfAssignments = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(workelement, workelement.getRtfAssignments(), scope, messageContext, this, args, null, contextName, isDelta);
				RtfAssignment[] rtfAssignments = null;
				// A null or empty result leaves the array null, not empty, so the element's
				// assignments are cleared to null.
				if (loadedRtfAssignments != null && !loadedRtfAssignments.isEmpty()) {
					rtfAssignments = new RtfAssignment[loadedRtfAssignments.size()];
					loadedRtfAssignments.toArray(rtfAssignments);
				}
		    workelement.setRtfAssignments(rtfAssignments);
}

 /**
	* This method performs Copy Proposed to Plan on the provided work element.
	* 
	* @param workElement work element which will be updated
	* @param scope scope in which work element shall be reloaded
	* @param messageContext context in which the method shall be performed
	* @return work element which has been loaded with the referenced scope. It is null if the messageContext has errors.
	* @throws RPMException rpm exception
	* @throws SQLException db exception
	* @throws ParseException parsing exception
	*/
  public WorkElement copyProposedToPlan(WorkElement workElement, WorkElementScope scope, MessageContext messageContext) throws RPMException, SQLException,  ParseException {
    // The commit runs only if validation leaves the context successful and the checkpoint then
    // allows the copy.
    WbsMethodCheckpoint.getInstance().validateCopyProposedToPlan(workElement, messageContext);
    WorkElement workElementLoaded = null;
   	if (messageContext.isSuccessful()) {
     if (WbsMethodCheckpoint.getInstance().canCopyProposedToPlan(workElement, scope, messageContext)) {
        SP_COMMIT(workElement, messageContext);
        // A reload happens only for an element with a primary key and a reload type of null or
        // ReloadResult. In every other case this method returns null although the commit ran.
        if (workElement != null && getPrimaryKeyString(workElement) != null) {
            ReloadType reloadType = messageContext.getReloadType();
            if(reloadType == null || reloadType == ReloadType.ReloadResult) {
              workElementLoaded = (WorkElement)load(workElement, scope, messageContext);
            }
        }
        // The loaded-container cache is reset after the commit even when no reload happened, so
        // later loads do not reuse containers read before it.
        messageContext.getCache().resetLoadedContainers();
      }
    }
  	return workElementLoaded;
  }

 /**
	* This method commits the affected resources of the provided generic project.
	* 
	* @param genericProject a generic project
	* @param scope a scope to load the generic project  
	* @param messageContext a context in which the method shall be performed
	* @return a generic project which has been loaded with the referenced scope. It is null if the project was not reloaded.
	* @throws RPMException rpm exception
	* @throws SQLException db exception
	* @throws ParseException parsing exception
	*/
	public GenericProject commitAffectedResources(GenericProject genericProject, WorkElementScope scope, MessageContext messageContext) throws RPMException,SQLException,  ParseException {
    GenericProject genericProjectLoaded = null;
    // Unlike the other public operations here, no checkpoint validation gates this commit.
    SP_COMMIT_ASSIGN(genericProject, messageContext);
    // Same reload rule as copyProposedToPlan: with no primary key, or any other reload type, null
    // is returned after the commit.
    if (genericProject != null && getPrimaryKeyString(genericProject) != null) {
      ReloadType reloadType = messageContext.getReloadType();
      if( reloadType == null || reloadType == ReloadType.ReloadResult) {
        genericProjectLoaded =  (GenericProject)load(genericProject, scope, messageContext);
      }
    }
    messageContext.getCache().resetLoadedContainers();
    return genericProjectLoaded;
	}
	
	/**
  * This method converts a work element into the type of another work element.
  * 
  * @param inputWorkElement - the work element which will be converted
  * @param outputWorkElement - the work element giving the target type
  * @param rpmScope - the load scope for the converted work element
  * @param msgCtx - the message context for the method call.
  * @return converted work element which is loaded with the provided scope.
  * @throws RPMException rpm exception
  * @throws SQLException db exception
  * @throws ParseException parsing exception
  */
	public WorkElement convertWorkElement(WorkElement inputWorkElement, RPMObject outputWorkElement, RPMObjectScope rpmScope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
	  // The type change runs only if validation leaves the context successful and the checkpoint
	  // allows the conversion. Otherwise null is returned.
	  WbsMethodCheckpoint.getInstance().validateConvertWorkElement(inputWorkElement, outputWorkElement, rpmScope, msgCtx);
	  WorkElement outputElement = null;
	  if (msgCtx.isSuccessful()) {
	    if (WbsMethodCheckpoint.getInstance().canConvertWorkElement(inputWorkElement, outputWorkElement, rpmScope, msgCtx)) {
	      // convert work element => update type
	      SP_U_WBS_TYPE(inputWorkElement, (WorkElement)outputWorkElement, msgCtx);
	      // clear cache to be sure that the converted workelement will be loaded in valid state
	      msgCtx.getCache().removeContainerFromCache(inputWorkElement);
	      // reload the converted work element
        outputElement = (WorkElement)loadByPrimaryKey(inputWorkElement, rpmScope, msgCtx, false);
	    }
	  }
	  return outputElement;
	}
	
	/**
	 * This method creates an object from template.
	 * 
	 * @param inputObject - its an work element object
	 * @param scope - the load scope for the created object
	 * @param msgCtx - the message context for the method call.
	 * @return created object which is loaded with the provided scope.
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public RPMObject createObjectFromTemplate(RPMObject inputObject, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
	  RPMObject outputProject = null;
	  // Nothing is created unless a template and input are available, validation succeeds and the
	  // checkpoint allows it. Otherwise null is returned.
	  if (WbsMethodCheckpoint.getInstance().isTemplateAndInputAvailable(inputObject, msgCtx)) {
  	  WbsMethodCheckpoint.getInstance().validateTemplateAndInput(inputObject, msgCtx);
  	  if (msgCtx.isSuccessful()) {
  	    if (WbsMethodCheckpoint.getInstance().canCreateFromTemplate(inputObject, msgCtx.getTemplate(), scope, msgCtx)) {
  	      // project created from a project template
  	      if ((inputObject instanceof GenericProject) && (msgCtx.getTemplate() != null && msgCtx.getTemplate() instanceof GenericProject)) {
  	        GenericProject inputGPObject = (GenericProject)inputObject;
  	        // Both paths mark the input modified before template validation and creation.
  	        inputGPObject.setModified();
  	        GenericProjectCheckpoint checkpoint = (GenericProjectCheckpoint)ContainerToCheckpointMap.getCheckpoint(inputObject);
  	        // from project validation
    			  checkpoint.validateProjectTemplateCreation(inputGPObject, msgCtx);
    			  // createObject must run before SP_C_WBS, because on this path SP_C_WBS passes
    			  // the new project's own ID as the copy target. SP_C_WBS's return value is not
    			  // used here.
    			  if (msgCtx.isSuccessful()) {
              // create new object
    			    createObject(inputGPObject, msgCtx);
    			    // copy from the template
              SP_C_WBS(inputGPObject, msgCtx);
              outputProject = load(inputGPObject, scope, msgCtx);
    			  }
  	      }
  	      else {
        		// Reached for any input that is not a project, or a project whose template is not
        		// a project. The input must then be a WorkElement with a parent, since SP_C_WBS
        		// copies under the parent's ID.
        		WorkElement inputWEObject = (WorkElement) inputObject;
            inputWEObject.setModified();
        		WorkElementCheckpoint checkpoint = (WorkElementCheckpoint)ContainerToCheckpointMap.getCheckpoint(inputObject);
        		// from work element validation
        		checkpoint.validateWorkElementTemplateCreation(inputWEObject, msgCtx);
        		if (msgCtx.isSuccessful()) {
  	          // On this path SP_C_WBS's result becomes the element's ID, and the reload uses that
  	          // ID.
  	          inputWEObject.setID(SP_C_WBS(inputWEObject, msgCtx));
  	          outputProject = load(inputWEObject, scope, msgCtx);
  	      	}
  	      }
  	    }
        }
  	  }
	  return outputProject;
	}
	
	/**
	 * Saves baseline data.
	 * 
	 * @param workElementObject is a work element object
	 * @param scope scope to load the object
	 * @param msgCtx message context for service call
	 * @return saved work element
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public RPMObject saveProjectBaseline(RPMObject workElementObject, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
	  // simple project validation
	  RPMObject outputProject = null;
	  // Accepts any WorkElement, while rollupProjectEV and enableProjectEVCalculation require a
	  // GenericProject.
	  if (WbsMethodCheckpoint.getInstance().isProjectAvailable(workElementObject, msgCtx)) {
      // input type validation
    WbsMethodCheckpoint.getInstance().validateProjectInput(workElementObject,
          new Class[] {WorkElement.class},msgCtx);
  		if (msgCtx.isSuccessful()) {
  	    if (WbsMethodCheckpoint.getInstance().canSaveProjectBaseline(workElementObject, scope, msgCtx)) {
    			// The two commit calls run in this order. Each result replaces the ID, so the
    			// reload uses the ID returned by the second call.
    			workElementObject.setID(SP_COMMIT(workElementObject, msgCtx, 23L));
    	    workElementObject.setID(SP_COMMIT(workElementObject, msgCtx, 24L));
          outputProject = load(workElementObject, scope, msgCtx);
  	    }
  	  }
	  }
		return outputProject;
	}
	
	/**
	 * Rollup the project EV.
	 * 
	 * @param workElementObject is a work element object
	 * @param scope scope to load the object
	 * @param msgCtx message context for service call
	 * @return rolledup work element
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public RPMObject rollupProjectEV(RPMObject workElementObject, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
    // simple project validation
    RPMObject outputProject = null;
    if (WbsMethodCheckpoint.getInstance().isProjectAvailable(workElementObject, msgCtx)) {
	    // input type validation
	    WbsMethodCheckpoint.getInstance().validateProjectInput(workElementObject,
            new Class[] {GenericProject.class},msgCtx);
	    if (msgCtx.isSuccessful()) {
	      if (WbsMethodCheckpoint.getInstance().canRollupProjectEV(workElementObject, scope, msgCtx)) {
	        // The rollup's result replaces the ID before the reload.
	        workElementObject.setID(SP_ROLLUP_EV(workElementObject, msgCtx));
	        outputProject = load(workElementObject, scope, msgCtx);
	      }
	    }
    }
    return outputProject;
	}
	
	/**
	 * Enables the project EV calculation.
	 * 
	 * @param workElementObject is a work element object
	 * @param scope scope to load the object
	 * @param msgCtx message context for service call
	 * @return enabled ev work element
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public RPMObject enableProjectEVCalculation(RPMObject workElementObject, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
    // simple project validation
    RPMObject outputProject = null;
    if (WbsMethodCheckpoint.getInstance().isProjectAvailable(workElementObject, msgCtx)) {
	    // input type validation
      WbsMethodCheckpoint.getInstance().validateProjectInput(workElementObject,
            new Class[] {GenericProject.class},msgCtx);
      if (msgCtx.isSuccessful()) {
        // Only the availability and input-type checks gate this update. There is no separate
        // permission check as in rollupProjectEV.
        workElementObject.setID(SP_U_PROJ_BITS(workElementObject, msgCtx));
        outputProject = load(workElementObject, scope, msgCtx);
      }
	  }
	  return outputProject;
	}
	
	/**
	 * Activates the EV week delays.
	 * 
	 * @param msgCtx message context for service call
	 * @param evDelays EV delay setting value
	 * @return message context with additional information about service call (errors, warnings, added information)
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public MessageContext activateEVWeekDelays(MessageContext msgCtx, int evDelays) throws RPMException, SQLException,  ParseException {
	  // simple system setting validation
	  WbsMethodCheckpoint.getInstance().validateEVWeekDelays(msgCtx, evDelays);
	  // Warnings block the update as well as errors. The context is returned either way, so
	  // callers read the outcome from it.
	  if (msgCtx.isSuccessful() && !msgCtx.hasWarnings()) {
	    SP_U_SETTING(msgCtx, evDelays);
	  }
	  return msgCtx;
	}
	
	 /**
	 * This method transfers a work element under scope.
	 * 
	 * @param scopeElement transfer scope
	 * @param workElement this work element is being transfered
	 * @param messageContext context in which the method shall be performed
	 * @throws RPMException if something went wrong
	 * @throws ParseException
	 * @throws SQLException
	 */
	public void transferUnderScope(AbstractAggregateScope scopeElement, WorkElement workElement, MessageContext messageContext) throws RPMException, ParseException, SQLException {
    // load the project of the scope element if it is missing
  	if (scopeElement != null && scopeElement.getID()!=null && (scopeElement.getProject() == null || scopeElement.getProject().getID() == null)) {
	    // The project is loaded only when the scope element has an ID but its project, or the
	    // project's ID, is missing.
	    ScopeManager manager = (ScopeManager)getManagerInstance(ScopeElement.class.getName());
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      // The scope asks for the project, so the reloaded element carries it.
      scopeElementScope.setProject(new WorkElementScope());
      ScopeElement reloadedScopeElement = (AbstractAggregateScope)manager.load(scopeElement, scopeElementScope, messageContext);
      // This writes the project onto the caller's scope element, changing the passed-in object.
      scopeElement.setProject(reloadedScopeElement.getProject());
	  }
    // Validation runs after the project is filled in, so it sees the scope element's project.
    WbsMethodCheckpoint.getInstance().validateTransferUnderScope(scopeElement, workElement, messageContext);
    if (messageContext.isSuccessful()) {
      if (WbsMethodCheckpoint.getInstance().canTransferUnderScope(scopeElement, workElement, messageContext)) {
        SP_A_WBS_TO_CRI(workElement, scopeElement, messageContext);
      }
    }
	}

/**
 * Delegates to ContextUtil's shared instance.
 */
private String getContextName(RPMObject rpmObject) throws RPMException{
	return ContextUtil.getInstance().getContextName(rpmObject);
}

	/**
	 * Arguments are the element ID, its name and the current user's ID. The input must be a
	 * WorkElement.
	 */
	private String SP_U_WBS_NAME(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_U_WBS_NAME";
		  Object[] args = new Object[3];
		  args[0] = rpmObject.getID();
		  args[1] = ((WorkElement)rpmObject).getName();
		  args[2] = getUser(messageContext).getID();
		  return executeProcedure(messageContext, name, args);
	}

	private void SP_U_PUBLISHED(GenericProject genericProject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_U_PUBLISHED";
		  Object[] args = new Object[4];
		  args[0] = genericProject.getID();
		  // A project without a parent sends null for the parent argument.
		  args[1] = encodePublishedType(genericProject.getPublished());
		  args[2] =(genericProject.getParent()!=null) ? genericProject.getParent().getID() : null;
		  args[3] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	private void SP_U_CLOSE_WBS_BY_NAME(WorkElement workElement, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_U_CLOSE_WBS_BY_NAME";
		  Object[] args = new Object[4];
		  args[0] = workElement.getID();
		  args[1] = workElement.getClosedByName();
		  // The closed date is sent as a string that includes the time.
		  args[2] = DateUtil.convertToStringWithTime(workElement.getClosedByDate());
		  args[3] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	/**
	 * The input must be a WorkElement. The constant 1 is passed before the state ID.
	 */
	private void SP_U_STAGE_ID(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_U_STAGE_ID";
		  WorkElement workElement = (WorkElement)rpmObject;
		  Object[] args = new Object[4];
		  args[0] = workElement.getID();
		  args[1] = new Integer(1);
		  // The state must be non-null and its ID must parse as an int, or parseInt throws
		  // NumberFormatException.
		  args[2] = new Integer(Integer.parseInt(workElement.getState().getID()));
		  args[3] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	/**
	 * Check-in, check-out and undo all pass 0 as the second argument. The workflow variant passes
	 * the workflow ID and 1.
	 */
	private void SP_CHECK_IN(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_CHECK_IN";
		  Object[] args = new Object[3];
		  args[0] = rpmObject.getID();
		  args[1] = new Integer(0);
		  args[2] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	private void SP_CHECK_OUT_WKF(RPMObject rpmObject, String workflowID,
			MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_CHECK_OUT_WKF";
		  Object[] args = new Object[4];
		  args[0] = rpmObject.getID();
		  args[1] = workflowID;
		  args[2] = new Integer(1);
		  args[3] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	private void SP_CHECK_OUT(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_CHECK_OUT";
		  Object[] args = new Object[3];
		  args[0] = rpmObject.getID();
		  args[1] = new Integer(0);
		  args[2] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	private String SP_UNDO_CHECKOUT(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_UNDO_CHECKOUT";
		  Object[] args = new Object[3];
		  args[0] = rpmObject.getID();
		  args[1] = new Integer(0);
		  args[2] = getUser(messageContext).getID();
		  return executeProcedure(messageContext, name, args);
	}

	/**
	 * Argument order is name, parent ID or null, type ID, then user ID. The procedure's result is
	 * returned.
	 */
	private String SP_I_WBS(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_I_WBS";
		  WorkElement workElement = (WorkElement)rpmObject;
		  Object[] args = new Object[4];
		  args[0] = workElement.getName();

		  // The parent ID is sent only when the parent is neither a module nor a portfolio.
		  // Otherwise args[1] stays null.
		  if (workElement.getParent() != null && !(workElement.getParent() instanceof AbstractModule) && !isPortfolio(workElement.getParent())) {
		    args[1] = workElement.getParent().getID();
		  }
		  args[2] = workElement.retrieveTypeID();
		  args[3] = getUser(messageContext).getID();
		  return executeProcedure(messageContext, name, args);
	}

	/**
	 * The template in messageContext must be set, because its ID is read unconditionally. A
	 * project copied from a project template passes its own ID and 2. Any other case passes its
	 * parent's ID and 0, so the parent must be non-null.
	 */
	private String SP_C_WBS(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_C_WBS";
		  Object[] args = new Object[4];
		  WorkElement workElement = (WorkElement)rpmObject;
		  args[1] = messageContext.getTemplate().getID();
		  // Copying from project
		  if (isGenericProject(workElement) && isGenericProject(messageContext.getTemplate())) {
		    args[0] = workElement.getID();
		    args[2] = new Long(2);
		  }
		  else {
		    args[0] = workElement.getParent().getID();
		    args[2] = new Long(0);
		  }
		  // User who is currently logged in
		  args[3] = getUser(messageContext).getID();
		  return executeProcedure(messageContext, name, args);
	}
	
	/**
	 * Call of the SP_COMMIT stored procedure for a subtree.
	 * @param rpmObject
	 * @param messageContext
	 * @param bitflag commit flags passed to the stored procedure
	 */
	private String SP_COMMIT ( RPMObject rpmObject, MessageContext messageContext, long bitflag ) throws SQLException, RPMException {
		String storedProcedureName = "SP_COMMIT";
		Object[] params = new Object[2];
		WorkElement workelement;
		
		workelement = ( ( WorkElement ) rpmObject );
		params[0] = workelement.getID();
		params[1] = new Long( bitflag );
		
		return executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_ROLLUP_EV stored procedure for a workelement.
	 */
	private String SP_ROLLUP_EV ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_ROLLUP_EV";
		Object[] params = new Object[2];
		WorkElement workelement;
		
		workelement = ( ( WorkElement ) rpmObject );
		params[0] = workelement.getID();
		params[1] = new Long( 2 );
		
		return executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_SETTING stored procedure to update evDelayDays.
	 *
	 */
	private String SP_U_SETTING( MessageContext messageContext, int evDelay ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_SETTING";
		Object[] params = new Object[3];
		// key parameter
		params[0] = new String ( "EV_DELAY_DAYS" );
		// value parameter
		params[1] = new Long( evDelay );
		// user Id parameter
		params[2] = getUser ( messageContext ).getID ();
		
		return executeProcedure ( messageContext, storedProcedureName, params );
	} // end of SP_U_SETTING ( ... )
	
	/**
	 * Updates the project bits for the EV method and EVDelayDays.
	 * 
	 * @param object The workelement of the project.
	 * @param messageContext
	 * @throws SQLException
	 * @throws RPMException
	 */
	private String SP_U_PROJ_BITS ( RPMObject object, MessageContext messageContext ) throws SQLException, RPMException {
		
		String storedProcedureName = "SP_U_PROJ_BITS";
		Object[] params = new Object[20];
		
		List result = null;
		ArrayList columns = null;
		WorkElement workelement = ( WorkElement ) object ;
		
		result = WbsUtil.loadProjectDetailsEV_Infos( messageContext, workelement );
		
		// without loaded details the procedure is still called, with empty parameters
		if ( result != null && result.size() > 0 ) {
			if ( result.get( 0 ) != null ) {
				columns = ( ArrayList ) result.get( 0 );
				params[0] = workelement.getID();
				params[1] = new String();
				params[2] = ( Long ) columns.get( 0 );
				params[3] = new Long( 1 );
				params[4] = new Long( 0 );
				params[5] = ( Long ) columns.get( 1 );
				params[6] = ( Long ) columns.get( 2 );
				params[7] = new String();
				params[8] = new String();
				params[9] = new String();
				params[10] = new String();
				params[11] = new String();
				params[12] = ( Long ) columns.get( 3 );
				params[13] = ( String ) columns.get( 4 );
				params[14] = ( String ) columns.get( 5 );
				params[15] = ( Long ) columns.get( 6 );
				params[16] = new Long( 0 );
				params[17] = ( String ) columns.get( 7 );
				params[18] = ( String ) columns.get( 8 );
				params[19] = getUser( messageContext ).getID ();  // user ID
			}
		}
		
		return executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Delete subtree by calling SP_D_WBS stored procedure.
	 * @param rpmObject
	 * @param messageContext
	 * @throws RPMException 
	 * @throws SQLException 
	 */
	private void SP_D_WBS ( RPMObject rpmObject, MessageContext messageContext ) throws RPMException, SQLException{
		String storedProcedureName = "SP_D_WBS";
		Object[] params = new Object[4];
		params[0] = rpmObject.getID();
		params[1] = ManagerUtil.getParentId( this, rpmObject, messageContext, getTableName() );
		params[2] = "Q";
		if( getUser( messageContext ) != null ) {
			params[3] = getUser( messageContext ).getID();
		}
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_WBS_START_FINISH_DATES stored procedure to update
	 * start date and finish date of a workelement
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_WBS_START_FINISH_DATES ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_WBS_START_FINISH_DATES";
		WorkElement workelement = ( WorkElement ) rpmObject;
		// set start date and finish date
		Object[] params = new Object[4];
		params[0] = workelement.getID();
		
		params[1] = DateUtil.convertToString( workelement.getEstimatedStartDate () );
		params[2] = DateUtil.convertToString( workelement.getEstimatedFinishDate () );
		params[3] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_WBS_REQUEST stored procedure to update the estimated
	 * start and finish dates, the calendar and the currency of a project
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_WBS_REQUEST ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		
		final int numberOfParams = 11;
		Object[] params;
		
		String storedProcedureName = "SP_U_WBS_REQUEST";
		GenericProject genericProject = ( GenericProject ) rpmObject;
		params = new Object[numberOfParams];
		
		params[0] = genericProject.getID();
		params[1] = "0";
		params[2] = new Integer( 0 );
		params[3] = new Integer( 0 );
		params[4] = DateUtil.convertToString( genericProject.getEstimatedStartDate() );
		params[5] = DateUtil.convertToString( genericProject.getEstimatedFinishDate() );
		params[6] = new Integer( 480 );
		
		// DEFAULT_CALENDAR is inserted if property CALENDAR not existent
		if ( genericProject.getCalendar() != null ) {
			params[7] = genericProject.getCalendar().getID();
		} else {
			params[7] = "DEFAULT_CALENDAR";
		}
		
		if ( genericProject.getCurrency() != null ) {
			params[8] = new Integer( genericProject.getCurrency().getID() );
		} else {
			params[8] = new Integer( 219 );
		}
		
		params[9] = "Test";
		params[10] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_DESCRIPTION stored procedure to update referenceNumber,
	 * externalID, priority, probability and type
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_DESCRIPTION( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_DESCRIPTION";
		WorkElement workelement = ( WorkElement ) rpmObject;
		// set properties
		Object[] params = new Object[8];
		params[0] = workelement.getID();
		params[1] = workelement.getReferenceNumber();
		params[2] = workelement.getExternalID();
		params[3] = workelement.getPriority() != null ? workelement.getPriority() : new Integer (500);
		if ( workelement instanceof GenericProject ) {
			params[4] = ( ( GenericProject ) workelement ).getProbabilityPercent();
		} else {
			params[4] = new Integer(100);
		}
		params[5] = workelement.retrieveTypeID();
		params[6] = new Integer( 0 );
		params[7] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_WBS_METHOD stored procedure to update 
	 * the assignment type.
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_WBS_METHOD ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		
		// constant parameters
		String storedProcedureName = "SP_U_WBS_METHOD";
		Object[] params = new Object[4];
		
		GenericProject genericProject = ( GenericProject ) rpmObject;
		params[0] = genericProject.getID();
		params[1] = new Integer( 0 );
		params[2] = encodeAssignmentType( genericProject.getAssignmentType() );
		params[3] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_M_WBS stored procedure for moving a project
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_M_WBS ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		// constant parameters
		String storedProcedureName = "SP_M_WBS";
		Object[] params = new Object[4];
		
		GenericProject genericProject = ( GenericProject ) rpmObject;
		if ( genericProject.getPortfolio() != null ) {
			// if a portfolio exist parameter has value from portfolio
			params[0] = genericProject.getPortfolio().getID();
		} else {
			// otherwise the ID of the project's parent is used
			params[0] = genericProject.getParent().getID();
		}
		params[1] = genericProject.getID();
		params[2] = new Long( 6 );
		params[3] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_CONSTRAINT stored procedure to update
	 * constraint date, type and schedule type of a simple node 
	 * @param simpleNode
	 * @param messageContext
	 */
	private void SP_U_CONSTRAINT_SIMPLENODES ( SimpleNode simpleNode, MessageContext messageContext) throws SQLException, RPMException {
		
		Integer scheduleType = new Integer( 0 );
		
		if ( simpleNode.getTaskType() == TaskType.FixedDuration ) {
			if ( simpleNode.getEffortDriven() != null && simpleNode.getEffortDriven().booleanValue() ) {
				scheduleType = new Integer( 2 );
			} else {
				scheduleType = new Integer( 3 );
			}
		}
		
		// set all params needed for calling the SP
		Object[] params = new Object[5];
		params[0] = simpleNode.getID();
		params[1] = DateUtil.convertToString( simpleNode.getConstraintDate () );
		params[2] = getConstraintTypeValue( simpleNode.getConstraintType() );
		params[3] = scheduleType;
		params[4] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, "SP_U_CONSTRAINT", params );
	}
	
	/**
	 * Call of the SP_U_CONSTRAINT stored procedure to update
	 * schedule type of a generic project 
	 * @param genericProject
	 * @param messageContext
	 */
	private void SP_U_CONSTRAINT_GENERICPROJECTS ( GenericProject genericProject, MessageContext messageContext ) throws SQLException, RPMException {
		
		Integer scheduleType = new Integer( 0 );
		
		if ( genericProject.getDefaultTaskType() == TaskType.FixedDuration ) {
			if ( genericProject.getEffortDriven() != null && genericProject.getEffortDriven().booleanValue() ) {
				scheduleType = new Integer( 2 );
			} else {
				scheduleType = new Integer( 3 );
			}
		}
		
		// set all params needed for calling the SP
		Object[] params = new Object[5];
		params[0] = genericProject.getID();
		params[1] = null;
		params[2] = new Integer( 0 );
		params[3] = scheduleType;
		params[4] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, "SP_U_CONSTRAINT", params );
	}
	
	/**
	 * Method for getting the integer value of a constraint type for calling the SP
	 * @param constraintType
	 * @return the value passed to the SP, 0 if the type is not matched
	 */
	private static Integer getConstraintTypeValue ( ConstraintType constraintType ) {
		if ( ConstraintType.AsSoonAsPossible.equals( constraintType ) ) {
			return new Integer( 0 );
		}
		if ( ConstraintType.AsLateAsPossible.equals( constraintType ) ) {
			return new Integer( 1 );
		}
		if ( ConstraintType.FinishNoEarlierThan.equals( constraintType ) ) {
			return new Integer( 2 );
		}
		if ( ConstraintType.FinishNoLaterThan.equals( constraintType ) ) {
			return new Integer( 3 );
		}
		if ( ConstraintType.MustFinishOn.equals( constraintType ) ) {
			return new Integer( 4 );
		}
		if ( ConstraintType.MustStartOn.equals( constraintType ) ) {
			return new Integer( 5 );
		}
		if ( ConstraintType.StartNoEarlierThan.equals( constraintType ) ) {
			return new Integer( 6 );
		}
		if ( ConstraintType.StartNoLaterThan.equals( constraintType ) ) {
			return new Integer( 7 );
		}
		
		return new Integer( 0 );
	}
	
	/**
	 * Call of the SP_U_WBS_TIMECODES stored procedure to update time codes of a workelement
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_WBS_TIMECODES ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_WBS_TIMECODES";
		WorkElement workelement = ( WorkElement ) rpmObject;
		
		// set all params needed for calling the SP
		Object[] params = new Object[4];
		params[0] = workelement.getID();
		
		if ( workelement.getTimeCode1() != null ) {
			params[1] = workelement.getTimeCode1().getID();
		}
		if ( workelement.getTimeCode2() != null ) {
			params[2] = workelement.getTimeCode2().getID();
		}
		params[3] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_WBS_ASSET stored procedure to set or update asset and asset status in a workelement.
	 * @param rpmObject
	 * @param messageContext
	 * @return the result of the stored procedure call
	 */
	private String SP_U_WBS_ASSET( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_WBS_ASSET";
		WorkElement workelement = ( WorkElement ) rpmObject;
		
		// set all params needed for calling the SP
		Object[] params = new Object[5];
		params[0] = rpmObject.getID();
		params[1] = ManagerUtil.getId ( workelement.getAsset() );
		params[2] = workelement.getAsset() == null ? null : workelement.getAsset().getName();
		params[3] = ManagerUtil.getIntId ( workelement.getAssetCode () );
		params[4] = getUser ( messageContext ).getID();
		
		return executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_DEFAULT_PROJECT stored procedure to set a new default project
	 * @param genericProject
	 * @param messageContext
	 */
	private void SP_U_DEFAULT_PROJECT(GenericProject genericProject, MessageContext messageContext) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_DEFAULT_PROJECT";
		
		// set all params needed for calling the SP
		Object[] params = new Object[3];
		params[0] = genericProject.getID();
		params[1] = new Integer( 1 );
		params[2] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	private void SP_COMMIT ( WorkElement workElement, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_COMMIT";
		Object[] params = new Object[2];
		params[0] = workElement.getID();
		params[1] = new Long( 2 );
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	private void SP_COMMIT_ASSIGN ( GenericProject genericProject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_COMMIT_ASSIGN";
		Object[] params = new Object[2];
		params[0] = genericProject.getID();
		params[1] = new Long( 2 );
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	private void SP_U_WBS_TYPE ( WorkElement inputWorkElement, WorkElement outputWorkElement, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_WBS_TYPE";
		Object[] params = new Object[3];
		params[0] = inputWorkElement.getID();
		params[1] = outputWorkElement.retrieveTypeID();
		params[2] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of SP_U_ACTUAL stored procedure to update actual values of a task
	 * @param task
	 * @param messageContext
	 * @throws SQLException
	 * @throws RPMException
	 */
	private void SP_U_ACTUAL ( Task task, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_ACTUAL";
		
		// set all params needed for calling the SP
		Object[] params = new Object[7];
		params[0] = task.getID();
		params[1] = new Integer( 0 );
		params[2] = null;
		params[3] = null;
		if ( task.getPercentageDurationCompleted() != null ) {
			params[4] = new Double ( task.getPercentageDurationCompleted().doubleValue() * 100 );
		}
		params[5] = new Integer( 1 );
		params[6] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of SP_A_WBS_TO_CRI to link a workelement to a scope element
	 * @param workElement
	 * @param scopeElement
	 * @param messageContext
	 * @throws SQLException
	 * @throws RPMException
	 */
	private void SP_A_WBS_TO_CRI( WorkElement workElement, ScopeElement scopeElement, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_A_WBS_TO_CRI";
		// set all params needed for calling the SP
		Object[] params = new Object[3];
		if ( workElement != null ) {
			params[0] = workElement.getID();
		}
		if ( scopeElement != null ) {
			params[1] = scopeElement.getID();
		}
		params[2] = getUser ( messageContext ).getID();
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_S_WKF_PROCESS_TYPE stored procedure for a component type.
	 * @param componentType
	 * @param messageContext
	 * @return the value of the first column of the first row, or null if no row is returned.
	 * @throws SQLException
	 * @throws RPMException
	 */
	private Integer SP_S_WKF_PROCESS_TYPE( Integer componentType, MessageContext messageContext ) throws SQLException, RPMException {
		
		String storedProcedureName = "SP_S_WKF_PROCESS_TYPE";
		Integer processTypeID = null;
		Object[] params = new Object[2];
		// set component type param on the 1st position of the array
		params[0] = componentType;
		// set user ID param on the 2nd position of the array
		params[1] = getUser ( messageContext ).getID();
		
		Connection c = null;
		ResultSet rs = null;
		try {
			c = Manager.getConnection( messageContext );
			rs = Manager.executeStoredProcedure( c, storedProcedureName, params, true, messageContext );
			if ( rs.next() ) {
				processTypeID = new Integer( rs.getInt( 1 ) );
			}
		} finally {
			Manager.close( messageContext, rs );
			Manager.releaseConnection( messageContext, c );
		}
		
		return processTypeID;
	}
	
	public WorkflowRoleMapping[] SP_S_PRJ_WKF_ROLE ( GenericProject genericProject, ArrayList mappings, MessageContext messageContext ) throws SQLException, RPMException {
		
		String storedProcedureName = "SP_S_PRJ_WKF_ROLE";
		Object[] params = new Object[4];
		ArrayList listIDs = new ArrayList();
		ArrayList listNames = new ArrayList();
		
		// set all parameters
		params[0] = genericProject.getID();
		params[1] = null;
		params[2] = new Integer( 0 );
		params[3] = getUser ( messageContext ).getID();
        
		Connection c = null;
		ResultSet rs = null;
		try {
			c = Manager.getConnection( messageContext );
			rs = Manager.executeStoredProcedure( c, storedProcedureName, params, true, messageContext );
			while ( rs.next() ) {
				listIDs.add( rs.getObject( 1 ) );
				listNames.add( rs.getObject( 4 ) );
			}
		} finally {
			Manager.close( messageContext, rs );
			Manager.releaseConnection( messageContext, c );
		}
		
		return WorkflowUtil.mergeLoadedWorkflowMappings( listIDs, listNames, mappings, genericProject );
	}
	
	protected void decodeSecurityRoleIds ( MessageContext msgContext, ResultSet rs, String tableAlias ) throws RPMException, SQLException {	
		String objectId = rs.getString ( 5 );
		String securityRoleIds = ( String ) rs.getObject ( "SECURITY_ID" );
		
		ManagerUtil.setSecurityRoleIds ( msgContext, WorkElement.class,
				objectId, securityRoleIds );
	}
	
	protected Object loadWithSecurity ( MessageContext messageContext, Connection c, String filter, Object[] additionalParams, String loadCase ) throws SQLException, RPMException { 
		String storedProcedureName = "SP_S_WBS_PAGES";
		
		String newFilter;
		String fromStatement;
		String[] filters = ManagerUtil.processSelectStatementBeforeSecurityCall( filter, additionalParams );
		fromStatement = filters[0];
		newFilter = filters[2];
		
		LoadParams loadParams = messageContext.getLoadParams();
		
		Integer startIndex = loadParams == null || loadParams.isAlreadySet() || loadParams.getStartIndex() == null ? new Integer( 1 ) :
			loadParams.getStartIndex();
		Integer endIndex = loadParams == null || loadParams.isAlreadySet() || loadParams.getEndIndex() == null ? new Integer( 0 ) :
			loadParams.getEndIndex();
		String orderBy = loadParams == null || loadParams.isAlreadySet() ? null : loadParams.getOrderBy();
		Integer idsType = loadParams == null || loadParams.isAlreadySet() || loadParams.getIdsType() == null ? new Integer( 1 ) :
			loadParams.getIdsType();
		String idsList = loadParams == null || loadParams.isAlreadySet() ? null : loadParams.getIdsList();
		String attributesIdsList = loadParams == null || loadParams.isAlreadySet() ? null : loadParams.getAttributesIdsList();
		Integer viewType = loadParams == null || loadParams.isAlreadySet() || loadParams.getViewType() == null ? new Integer( 0 ) :
			loadParams.getViewType();
		Integer inclusions = loadParams == null || loadParams.isAlreadySet() || loadParams.getInclusions() == null ? new Integer( 96 ) :
			loadParams.getInclusions();
			
			newFilter = ( loadParams == null || loadParams.isAlreadySet() || loadParams.getExtraWhere() == null ? newFilter
				: new StringBuffer ().append( newFilter ).append( " " ).append( loadParams.getExtraWhere()
				).append( " " ).toString() );
			
			boolean isProjectIdListUseful = ( idsType.intValue() == 2 || idsType.intValue() == 3 );
			
			// the given ID list is only kept for ID types 2 and 3
			if ( isProjectIdListUseful == false ) {
				idsList = null;
			}
			
			if ( idsList == null || idsList.length() == 0 ) {
				String tableName = getTableName();
				
				ManagerUtil.IDStorage idStorage = ManagerUtil.getRestrictedProjectIdList( messageContext, storedProcedureName, newFilter, idsType, idsList, tableName );
				
				idsList = idStorage.idsList;
				idsType = idStorage.idsType;
			}

			Object[] params = new Object[15];
			params[0] = idsType;
			params[1] = idsList;
			params[2] = idsType.intValue() == 4 ? idsList : null;
			params[3] = getUser( messageContext ).getID();
			params[4] = viewType;
			params[5] = new Integer( 0 );
			params[6] = new Integer( 0 );
			params[7] = attributesIdsList;
			params[8] = new Integer( 1 );
			params[9] = inclusions;
			params[10] = newFilter;
			params[11] = orderBy;
			params[12] = fromStatement;
			params[13] = startIndex;
			params[14] = endIndex;
			
			return Manager.executeStoredProcedure( c, storedProcedureName, params, spParamsTypes, true, messageContext, true, useDBStatementsForLOBS );
	}
	
	private void SP_U_ELEMENT_CONFIG( SimpleNode simpleNode, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_ELEMENT_CONFIG";
		Integer configFlag;
		Object[] params = new Object[4];
		// element ID parameter
		params[0] = simpleNode.getID();
		
		// property parameter - used only for mandatory
		params[1] = new Integer ( 1 );
		
		// flag parameter
		configFlag = ( ( simpleNode.getMandatory() != null ) && ( simpleNode.getMandatory().booleanValue ()) ) ? new Integer ( 1 ) : new Integer ( 0 );
		params[2] = configFlag;
		
		// user Id parameter
		params[3] = getUser ( messageContext ).getID ();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
}
