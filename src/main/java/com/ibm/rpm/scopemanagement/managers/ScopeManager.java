/*
 * Maps scope elements such as requirements, requests, actions, defects, issues, risks, folders,
 * tasks and their ReqPro variants to rows of TMT_CRI and back. Reads use one fixed column list.
 * createContainer picks the class from the type and sub type columns, decodeRow fills plain fields
 * by column position, and decodeRelatedFields stores keys and number blocks per row.
 * loadRelatedObjects then loads only the relations the scope asks for. Writes go through
 * updateObject, which calls one stored procedure per modified field group and then saves children.
 * The static blocks build the container map, property map and column list once per class load.
 */
package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.managers.AssetManager;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.financial.managers.WbsFinancialManager;
import com.ibm.rpm.financial.managers.WorksheetFinancialManager;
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
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.types.PublishedType;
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
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.checkpoints.AbstractRequestCheckpoint;
import com.ibm.rpm.scopemanagement.checkpoints.AbstractScopeCheckpoint;
import com.ibm.rpm.scopemanagement.checkpoints.ScopeMethodCheckpoint;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Impact;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.types.PrecisionType;
import com.ibm.rpm.scopemanagement.util.ReqProUtil;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.managers.WbsUtil;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.managers.AvailableWorkflowProcessManager;
import com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager;
import com.ibm.rpm.workflow.util.WorkflowUtil;
import com.ibm.rpm.xpathparser.XPathContainer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Every field declared here is static, so all instances share the container map, the property map,
 * the column list and the task-id list. The framework base class runs the load and save cycle and
 * calls back into the overrides below: table name, column list, filter, join conditions, row
 * decoding, related-object loading and update. The public SP_ methods are also called directly by
 * other code with an explicit element and message context.
 */
public class ScopeManager extends AbstractRPMObjectManager {

    /**
     * Container map of this manager.
     */
    private static ContainerMap containerMap = new ContainerMap(ScopeManager.class);

    /**
     * Holds the type ids of the seven task variants, filled in the first static block. decodeRow
     * parses column 3 and looks it up here to set the task flag, so these ids must match the CASE
     * expression behind the TASK property. The list is public and mutable, so any id added
     * elsewhere changes how rows decode for every caller.
     */
    public static List abstractScopeTaskIds = new ArrayList();

    /** Change Request task type id. */
    public static final int TYPE_ID_CHANGE_REQUEST_TASK = 65;
    /** Risk task type id. */
    public static final int TYPE_ID_RISK_TASK = 66;
    /** Issue task type id. */
    public static final int TYPE_ID_ISSUE_TASK = 67;
    /** Defect task type id. */
    public static final int TYPE_ID_DEFECT_TASK = 233;
    /** Service Request task type id. */
    public static final int TYPE_ID_SERVICE_REQUEST_TASK = 234;
    /** Requirement task type id. */
    public static final int TYPE_ID_REQUIREMENT_TASK = 235;
    /** Action Task type id. */
    public static final int TYPE_ID_ACTION_TASK = 258;

    /**
     * Field to property map.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    
	/**
	 * Each column has up to four constants. ID_ is its 1-based position in FIELD_NAMES, and so in
	 * every result set selected with ALL_FIELDS. TYPE_ is its java.sql.Types code, NAME_ the
	 * qualified column name, and PROPERTY_ the key FIELDPROPERTYMAP exposes it under. decodeRow
	 * and decodeRelatedFields read columns by these positions as literal numbers, so inserting a
	 * name into FIELD_NAMES shifts every later position.
	 */
	public static final int ID_RANK = 1;
	public static final int TYPE_RANK = 12;
	public static final String NAME_RANK = "TMT_CRI.RANK";
	/**
	 * Both sorting ranks map straight to the RANK and PARENT_RANK columns. decodeRow reads them as
	 * strings from columns 1 and 2. PARENT_RANK is later reused as the LIKE prefix for duplicates
	 * and as the source of the WBS# marker for the owning work element.
	 */
	public static final String PROPERTY_RANK = "WBSSORTINGRANK";
	public static final int ID_PARENT_RANK = 2;
	public static final int TYPE_PARENT_RANK = 12;
	public static final String NAME_PARENT_RANK = "TMT_CRI.PARENT_RANK";
	public static final String PROPERTY_PARENT_RANK = "PARENTSORTINGRANK";
	public static final int ID_TYPE_ID = 3;
	public static final int TYPE_TYPE_ID = 4;
	public static final String NAME_TYPE_ID = "TMT_CRI.TYPE_ID";
	/**
	 * TASK is not a stored column. FIELDPROPERTYMAP turns it into a CASE expression that yields
	 * 'true' for exactly the seven task type ids and 'false' for all others.
	 */
	public static final String PROPERTY_TYPE_ID = "TASK";
	public static final int ID_LEVEL_ID = 4;
	public static final int TYPE_LEVEL_ID = 4;
	public static final String NAME_LEVEL_ID = "TMT_CRI.LEVEL_ID";
	public static final int ID_PROJECT_ID = 5;
	public static final int TYPE_PROJECT_ID = 1;
	public static final String NAME_PROJECT_ID = "TMT_CRI.PROJECT_ID";
	public static final String PROPERTY_PROJECT_ID = "PROJECTID";
	public static final int ID_PARENT_ID = 6;
	public static final int TYPE_PARENT_ID = 1;
	public static final String NAME_PARENT_ID = "TMT_CRI.PARENT_ID";
	public static final int ID_PARENT_TYPE_ID = 7;
	public static final int TYPE_PARENT_TYPE_ID = 4;
	public static final String NAME_PARENT_TYPE_ID = "TMT_CRI.PARENT_TYPE_ID";
	public static final int ID_ELEMENT_ID = 8;
	public static final int TYPE_ELEMENT_ID = 1;
	public static final String NAME_ELEMENT_ID = "TMT_CRI.ELEMENT_ID";
	public static final String PROPERTY_ELEMENT_ID = "ID";
	public static final int ID_MAX_RANK = 9;
	/**
	 * In these TYPE_ values, -5 is java.sql.Types.BIGINT, 12 VARCHAR, 4 INTEGER, 1 CHAR, 5
	 * SMALLINT, 3 DECIMAL and 93 TIMESTAMP.
	 */
	public static final int TYPE_MAX_RANK = -5;
	public static final String NAME_MAX_RANK = "TMT_CRI.MAX_RANK";
	public static final int ID_CHILD_COUNT = 10;
	public static final int TYPE_CHILD_COUNT = 4;
	public static final String NAME_CHILD_COUNT = "TMT_CRI.CHILD_COUNT";
	public static final int ID_DELETED_COUNT = 11;
	public static final int TYPE_DELETED_COUNT = 4;
	public static final String NAME_DELETED_COUNT = "TMT_CRI.DELETED_COUNT";
	public static final int ID_ELEMENT_NAME = 12;
	public static final int TYPE_ELEMENT_NAME = 12;
	public static final String NAME_ELEMENT_NAME = "TMT_CRI.ELEMENT_NAME";
	public static final String PROPERTY_ELEMENT_NAME = "NAME";
	public static final int ID_TRANSFERRED = 13;
	public static final int TYPE_TRANSFERRED = 1;
	public static final String NAME_TRANSFERRED = "TMT_CRI.TRANSFERRED";
	public static final int ID_STAGE_ID = 14;
	public static final int TYPE_STAGE_ID = 4;
	public static final String NAME_STAGE_ID = "TMT_CRI.STAGE_ID";
	public static final int ID_CREATED_BY = 15;
	public static final int TYPE_CREATED_BY = 1;
	public static final String NAME_CREATED_BY = "TMT_CRI.CREATED_BY";
	public static final int ID_CREATED_DATETIME = 16;
	public static final int TYPE_CREATED_DATETIME = 93;
	public static final String NAME_CREATED_DATETIME = "TMT_CRI.CREATED_DATETIME";
	public static final int ID_REFERENCE_NUMBER = 17;
	public static final int TYPE_REFERENCE_NUMBER = -5;
	public static final String NAME_REFERENCE_NUMBER = "TMT_CRI.REFERENCE_NUMBER";
	public static final String PROPERTY_REFERENCE_NUMBER = "REFERENCENUMBER";
	public static final int ID_EXTERNAL_REFERENCE = 18;
	public static final int TYPE_EXTERNAL_REFERENCE = 1;
	public static final String NAME_EXTERNAL_REFERENCE = "TMT_CRI.EXTERNAL_REFERENCE";
	public static final String PROPERTY_EXTERNAL_REFERENCE = "EXTERNALREFERENCENUMBER";
	public static final int ID_PRIORITY_ID = 19;
	public static final int TYPE_PRIORITY_ID = 5;
	public static final String NAME_PRIORITY_ID = "TMT_CRI.PRIORITY_ID";
	/**
	 * The property named RANK reads PRIORITY_ID, which is column 19. The separate PRIORITY column
	 * sits at position 107. decodeRow uses column 19 for the scope rank and column 107 for the
	 * priority, so the two names cross over.
	 */
	public static final String PROPERTY_PRIORITY_ID = "RANK";
	public static final int ID_PROPOSED_BY = 20;
	public static final int TYPE_PROPOSED_BY = 1;
	public static final String NAME_PROPOSED_BY = "TMT_CRI.PROPOSED_BY";
	public static final int ID_PROPOSED_DATETIME = 21;
	public static final int TYPE_PROPOSED_DATETIME = 93;
	public static final String NAME_PROPOSED_DATETIME = "TMT_CRI.PROPOSED_DATETIME";
	public static final String PROPERTY_PROPOSED_DATETIME = "PROPOSEDBYDATE";
	public static final int ID_IMPACT_LEVEL_ID = 22;
	public static final int TYPE_IMPACT_LEVEL_ID = 4;
	public static final String NAME_IMPACT_LEVEL_ID = "TMT_CRI.IMPACT_LEVEL_ID";
	public static final int ID_SD = 23;
	public static final int TYPE_SD = 5;
	public static final String NAME_SD = "TMT_CRI.SD";
	public static final int ID_FD = 24;
	public static final int TYPE_FD = 5;
	public static final String NAME_FD = "TMT_CRI.FD";
	public static final int ID_START_DATETIME = 25;
	public static final int TYPE_START_DATETIME = 93;
	public static final String NAME_START_DATETIME = "TMT_CRI.START_DATETIME";
	public static final int ID_FINISH_DATETIME = 26;
	public static final int TYPE_FINISH_DATETIME = 93;
	public static final String NAME_FINISH_DATETIME = "TMT_CRI.FINISH_DATETIME";
	public static final int ID_PLANNED_START = 27;
	public static final int TYPE_PLANNED_START = 93;
	public static final String NAME_PLANNED_START = "TMT_CRI.PLANNED_START";
	public static final int ID_PLANNED_FINISH = 28;
	public static final int TYPE_PLANNED_FINISH = 93;
	public static final String NAME_PLANNED_FINISH = "TMT_CRI.PLANNED_FINISH";
	public static final int ID_PLANNED_EFFORT = 29;
	public static final int TYPE_PLANNED_EFFORT = -5;
	public static final String NAME_PLANNED_EFFORT = "TMT_CRI.PLANNED_EFFORT";
	public static final int ID_PLANNED_DURATION = 30;
	public static final int TYPE_PLANNED_DURATION = 4;
	public static final String NAME_PLANNED_DURATION = "TMT_CRI.PLANNED_DURATION";
	public static final int ID_ESTIMATED_START = 31;
	public static final int TYPE_ESTIMATED_START = 93;
	public static final String NAME_ESTIMATED_START = "TMT_CRI.ESTIMATED_START";
	public static final String PROPERTY_ESTIMATED_START = "ESTIMATEDSTARTDATE";
	public static final int ID_ESTIMATED_FINISH = 32;
	public static final int TYPE_ESTIMATED_FINISH = 93;
	public static final String NAME_ESTIMATED_FINISH = "TMT_CRI.ESTIMATED_FINISH";
	public static final String PROPERTY_ESTIMATED_FINISH = "ESTIMATEDFINISHDATE";
	public static final int ID_MITIGATION_COST = 33;
	public static final int TYPE_MITIGATION_COST = 3;
	public static final String NAME_MITIGATION_COST = "TMT_CRI.MITIGATION_COST";
	public static final int ID_SCOPE_RANK_ID = 34;
	public static final int TYPE_SCOPE_RANK_ID = 5;
	public static final String NAME_SCOPE_RANK_ID = "TMT_CRI.SCOPE_RANK_ID";
	public static final int ID_SCHEDULE_RANK_ID = 35;
	public static final int TYPE_SCHEDULE_RANK_ID = 5;
	public static final String NAME_SCHEDULE_RANK_ID = "TMT_CRI.SCHEDULE_RANK_ID";
	public static final int ID_COST_RANK_ID = 36;
	public static final int TYPE_COST_RANK_ID = 5;
	public static final String NAME_COST_RANK_ID = "TMT_CRI.COST_RANK_ID";
	public static final int ID_QUALITY_RANK_ID = 37;
	public static final int TYPE_QUALITY_RANK_ID = 5;
	public static final String NAME_QUALITY_RANK_ID = "TMT_CRI.QUALITY_RANK_ID";
	public static final int ID_PROBABILITY_RANK_ID = 38;
	public static final int TYPE_PROBABILITY_RANK_ID = 5;
	public static final String NAME_PROBABILITY_RANK_ID = "TMT_CRI.PROBABILITY_RANK_ID";
	public static final int ID_PRECISION_RANK_ID = 39;
	public static final int TYPE_PRECISION_RANK_ID = 5;
	public static final String NAME_PRECISION_RANK_ID = "TMT_CRI.PRECISION_RANK_ID";
	/**
	 * Precision is stored as a small integer and cast to a one-character string for property
	 * queries. getPrecisionType maps 0, 1 and 2 to Low, Medium and High, and SP_U_RSK_QUAN maps
	 * them back.
	 */
	public static final String PROPERTY_PRECISION_RANK_ID = "PRECISION";
	public static final int ID_EXPOSURE_ID = 40;
	public static final int TYPE_EXPOSURE_ID = 4;
	public static final String NAME_EXPOSURE_ID = "TMT_CRI.EXPOSURE_ID";
	public static final int ID_CONSEQUENSE_COST = 41;
	public static final int TYPE_CONSEQUENSE_COST = 3;
	public static final String NAME_CONSEQUENSE_COST = "TMT_CRI.CONSEQUENSE_COST";
	public static final int ID_PROBABILITY_COST = 42;
	public static final int TYPE_PROBABILITY_COST = 3;
	public static final String NAME_PROBABILITY_COST = "TMT_CRI.PROBABILITY_COST";
	public static final int ID_APPROVED_DATETIME = 43;
	public static final int TYPE_APPROVED_DATETIME = 93;
	public static final String NAME_APPROVED_DATETIME = "TMT_CRI.APPROVED_DATETIME";
	public static final String PROPERTY_APPROVED_DATETIME = "APPROVEDBYDATE";
	public static final int ID_APPROVED_START = 44;
	public static final int TYPE_APPROVED_START = 93;
	public static final String NAME_APPROVED_START = "TMT_CRI.APPROVED_START";
	public static final int ID_APPROVED_FINISH = 45;
	public static final int TYPE_APPROVED_FINISH = 93;
	public static final String NAME_APPROVED_FINISH = "TMT_CRI.APPROVED_FINISH";
	public static final int ID_APPROVED_BUDGET = 46;
	public static final int TYPE_APPROVED_BUDGET = 3;
	public static final String NAME_APPROVED_BUDGET = "TMT_CRI.APPROVED_BUDGET";
	public static final int ID_CLOSED_BY = 47;
	public static final int TYPE_CLOSED_BY = 1;
	public static final String NAME_CLOSED_BY = "TMT_CRI.CLOSED_BY";
	public static final int ID_CLOSED_DATETIME = 48;
	public static final int TYPE_CLOSED_DATETIME = 93;
	public static final String NAME_CLOSED_DATETIME = "TMT_CRI.CLOSED_DATETIME";
	public static final String PROPERTY_CLOSED_DATETIME = "CLOSEDBYDATE";
	public static final int ID_PLANNING_UNIT = 49;
	public static final int TYPE_PLANNING_UNIT = 1;
	public static final String NAME_PLANNING_UNIT = "TMT_CRI.PLANNING_UNIT";
	public static final int ID_PLANNING_TYPE = 50;
	public static final int TYPE_PLANNING_TYPE = 4;
	public static final String NAME_PLANNING_TYPE = "TMT_CRI.PLANNING_TYPE";
	public static final int ID_ESTIMATION_BUDGET = 51;
	public static final int TYPE_ESTIMATION_BUDGET = 3;
	public static final String NAME_ESTIMATION_BUDGET = "TMT_CRI.ESTIMATION_BUDGET";
	public static final int ID_CURRENT_BUDGET = 52;
	public static final int TYPE_CURRENT_BUDGET = 3;
	public static final String NAME_CURRENT_BUDGET = "TMT_CRI.CURRENT_BUDGET";
	public static final int ID_FORECAST_BUDGET = 53;
	public static final int TYPE_FORECAST_BUDGET = 3;
	public static final String NAME_FORECAST_BUDGET = "TMT_CRI.FORECAST_BUDGET";
	public static final int ID_ACTUAL_BUDGET = 54;
	public static final int TYPE_ACTUAL_BUDGET = 3;
	public static final String NAME_ACTUAL_BUDGET = "TMT_CRI.ACTUAL_BUDGET";
	public static final int ID_BASELINE1_BUDGET = 55;
	public static final int TYPE_BASELINE1_BUDGET = 3;
	public static final String NAME_BASELINE1_BUDGET = "TMT_CRI.BASELINE1_BUDGET";
	public static final int ID_BASELINE1_DATETIME = 56;
	public static final int TYPE_BASELINE1_DATETIME = 93;
	public static final String NAME_BASELINE1_DATETIME = "TMT_CRI.BASELINE1_DATETIME";
	public static final int ID_BASELINE2_BUDGET = 57;
	public static final int TYPE_BASELINE2_BUDGET = 3;
	public static final String NAME_BASELINE2_BUDGET = "TMT_CRI.BASELINE2_BUDGET";
	public static final int ID_BASELINE2_DATETIME = 58;
	public static final int TYPE_BASELINE2_DATETIME = 93;
	public static final String NAME_BASELINE2_DATETIME = "TMT_CRI.BASELINE2_DATETIME";
	public static final int ID_BASELINE3_BUDGET = 59;
	public static final int TYPE_BASELINE3_BUDGET = 3;
	public static final String NAME_BASELINE3_BUDGET = "TMT_CRI.BASELINE3_BUDGET";
	public static final int ID_BASELINE3_DATETIME = 60;
	public static final int TYPE_BASELINE3_DATETIME = 93;
	public static final String NAME_BASELINE3_DATETIME = "TMT_CRI.BASELINE3_DATETIME";
	public static final int ID_S_ESTIMATION_BUDGET = 61;
	public static final int TYPE_S_ESTIMATION_BUDGET = 3;
	public static final String NAME_S_ESTIMATION_BUDGET = "TMT_CRI.S_ESTIMATION_BUDGET";
	public static final int ID_S_CURRENT_BUDGET = 62;
	public static final int TYPE_S_CURRENT_BUDGET = 3;
	public static final String NAME_S_CURRENT_BUDGET = "TMT_CRI.S_CURRENT_BUDGET";
	public static final int ID_S_FORECAST_BUDGET = 63;
	public static final int TYPE_S_FORECAST_BUDGET = 3;
	public static final String NAME_S_FORECAST_BUDGET = "TMT_CRI.S_FORECAST_BUDGET";
	public static final int ID_S_BASELINE1_BUDGET = 64;
	public static final int TYPE_S_BASELINE1_BUDGET = 3;
	public static final String NAME_S_BASELINE1_BUDGET = "TMT_CRI.S_BASELINE1_BUDGET";
	public static final int ID_S_BASELINE1_DATETIME = 65;
	public static final int TYPE_S_BASELINE1_DATETIME = 93;
	public static final String NAME_S_BASELINE1_DATETIME = "TMT_CRI.S_BASELINE1_DATETIME";
	public static final int ID_S_BASELINE2_BUDGET = 66;
	public static final int TYPE_S_BASELINE2_BUDGET = 3;
	public static final String NAME_S_BASELINE2_BUDGET = "TMT_CRI.S_BASELINE2_BUDGET";
	public static final int ID_S_BASELINE2_DATETIME = 67;
	public static final int TYPE_S_BASELINE2_DATETIME = 93;
	public static final String NAME_S_BASELINE2_DATETIME = "TMT_CRI.S_BASELINE2_DATETIME";
	public static final int ID_S_BASELINE3_BUDGET = 68;
	public static final int TYPE_S_BASELINE3_BUDGET = 3;
	public static final String NAME_S_BASELINE3_BUDGET = "TMT_CRI.S_BASELINE3_BUDGET";
	public static final int ID_S_BASELINE3_DATETIME = 69;
	public static final int TYPE_S_BASELINE3_DATETIME = 93;
	public static final String NAME_S_BASELINE3_DATETIME = "TMT_CRI.S_BASELINE3_DATETIME";
	public static final int ID_R_ESTIMATION_BUDGET = 70;
	public static final int TYPE_R_ESTIMATION_BUDGET = 3;
	public static final String NAME_R_ESTIMATION_BUDGET = "TMT_CRI.R_ESTIMATION_BUDGET";
	public static final int ID_R_CURRENT_BUDGET = 71;
	public static final int TYPE_R_CURRENT_BUDGET = 3;
	public static final String NAME_R_CURRENT_BUDGET = "TMT_CRI.R_CURRENT_BUDGET";
	public static final int ID_R_FORECAST_BUDGET = 72;
	public static final int TYPE_R_FORECAST_BUDGET = 3;
	public static final String NAME_R_FORECAST_BUDGET = "TMT_CRI.R_FORECAST_BUDGET";
	public static final int ID_R_BASELINE1_BUDGET = 73;
	public static final int TYPE_R_BASELINE1_BUDGET = 3;
	public static final String NAME_R_BASELINE1_BUDGET = "TMT_CRI.R_BASELINE1_BUDGET";
	public static final int ID_R_BASELINE2_BUDGET = 74;
	public static final int TYPE_R_BASELINE2_BUDGET = 3;
	public static final String NAME_R_BASELINE2_BUDGET = "TMT_CRI.R_BASELINE2_BUDGET";
	public static final int ID_R_BASELINE3_BUDGET = 75;
	public static final int TYPE_R_BASELINE3_BUDGET = 3;
	public static final String NAME_R_BASELINE3_BUDGET = "TMT_CRI.R_BASELINE3_BUDGET";
	public static final int ID_LAST_WF_TYPE = 76;
	public static final int TYPE_LAST_WF_TYPE = 12;
	public static final String NAME_LAST_WF_TYPE = "TMT_CRI.LAST_WF_TYPE";
	public static final int ID_LAST_WF_BY = 77;
	public static final int TYPE_LAST_WF_BY = 1;
	public static final String NAME_LAST_WF_BY = "TMT_CRI.LAST_WF_BY";
	public static final int ID_LAST_WF_DATETIME = 78;
	public static final int TYPE_LAST_WF_DATETIME = 93;
	public static final String NAME_LAST_WF_DATETIME = "TMT_CRI.LAST_WF_DATETIME";
	public static final int ID_MAX_REV_REACHED = 79;
	public static final int TYPE_MAX_REV_REACHED = 1;
	public static final String NAME_MAX_REV_REACHED = "TMT_CRI.MAX_REV_REACHED";
	public static final int ID_MAX_REVISION = 80;
	public static final int TYPE_MAX_REVISION = 5;
	public static final String NAME_MAX_REVISION = "TMT_CRI.MAX_REVISION";
	public static final int ID_MAJOR_REVISION = 81;
	public static final int TYPE_MAJOR_REVISION = 5;
	public static final String NAME_MAJOR_REVISION = "TMT_CRI.MAJOR_REVISION";
	public static final int ID_MINOR_REVISION = 82;
	public static final int TYPE_MINOR_REVISION = 5;
	public static final String NAME_MINOR_REVISION = "TMT_CRI.MINOR_REVISION";
	public static final int ID_REVISION_IMPACT = 83;
	public static final int TYPE_REVISION_IMPACT = 4;
	public static final String NAME_REVISION_IMPACT = "TMT_CRI.REVISION_IMPACT";
	public static final int ID_REVISION_TYPE = 84;
	public static final int TYPE_REVISION_TYPE = 4;
	public static final String NAME_REVISION_TYPE = "TMT_CRI.REVISION_TYPE";
	public static final int ID_REVISION_HISTORY = 85;
	public static final int TYPE_REVISION_HISTORY = 12;
	public static final String NAME_REVISION_HISTORY = "TMT_CRI.REVISION_HISTORY";
	public static final int ID_TOOLTIP_DESCRIPTION = 86;
	public static final int TYPE_TOOLTIP_DESCRIPTION = 12;
	public static final String NAME_TOOLTIP_DESCRIPTION = "TMT_CRI.TOOLTIP_DESCRIPTION";
	public static final int ID_STATUS_ID = 87;
	public static final int TYPE_STATUS_ID = 4;
	public static final String NAME_STATUS_ID = "TMT_CRI.STATUS_ID";
	public static final int ID_PUBLISHED = 88;
	/**
	 * Position 88 has no NAME_ constant. Positions 89 to 180 appear only in FIELD_NAMES.
	 * R_APPROVED_BUDGET at 181 has a TYPE_ and NAME_ but no ID_, and ID_ constants resume at 182
	 * with EXPECTED_REVENUE.
	 */
	public static final int TYPE_PUBLISHED = 1;

    /**
     * Name of the table in the database for this type of RPM objects
     */
    public static final String TABLE_NAME = "TMT_CRI";

    // The TYPE_ values below are java.sql.Types codes.

    /**
     * <code>TYPE</code> and <code>NAME</code> for field Required Approved Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int TYPE_R_APPROVED_BUDGET = 3;
    /**
     * Built from TABLE_NAME, so it equals TMT_CRI.R_APPROVED_BUDGET, the column at position 181 in
     * FIELD_NAMES.
     */
    public static final String NAME_R_APPROVED_BUDGET = TABLE_NAME + ".R_APPROVED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Revenue of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_REVENUE = 182;
    public static final int TYPE_EXPECTED_REVENUE = 3;
    public static final String NAME_EXPECTED_REVENUE = TABLE_NAME + ".EXPECTED_REVENUE";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Margin of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_MARGIN = 183;
    public static final int TYPE_EXPECTED_MARGIN = 3;
    public static final String NAME_EXPECTED_MARGIN = TABLE_NAME + ".EXPECTED_MARGIN";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Planned Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_PLANNED_BUDGET = 184;
    public static final int TYPE_PLANNED_BUDGET = 3;
    public static final String NAME_PLANNED_BUDGET = TABLE_NAME + ".PLANNED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Planned Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_PLANNED_BUDGET = 185;
    public static final int TYPE_R_PLANNED_BUDGET = 3;
    public static final String NAME_R_PLANNED_BUDGET = TABLE_NAME + ".R_PLANNED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum Planed Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_PLANNED_BUDGET = 186;
    public static final int TYPE_S_PLANNED_BUDGET = 3;
    public static final String NAME_S_PLANNED_BUDGET = TABLE_NAME + ".S_PLANNED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Proposed Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_PROPOSED_BUDGET = 187;
    public static final int TYPE_PROPOSED_BUDGET = 3;
    public static final String NAME_PROPOSED_BUDGET = TABLE_NAME + ".PROPOSED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Proposed Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_PROPOSED_BUDGET = 188;
    public static final int TYPE_R_PROPOSED_BUDGET = 3;
    public static final String NAME_R_PROPOSED_BUDGET = TABLE_NAME + ".R_PROPOSED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum Proposed Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_PROPOSED_BUDGET = 189;
    public static final int TYPE_S_PROPOSED_BUDGET = 3;
    public static final String NAME_S_PROPOSED_BUDGET = TABLE_NAME + ".S_PROPOSED_BUDGET";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Cost of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_COST = 190;
    public static final int TYPE_EXPECTED_COST = 3;
    public static final String NAME_EXPECTED_COST = TABLE_NAME + ".EXPECTED_COST";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum of Approved Budget of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_APPROVED_BUDGET = 191;
    public static final int TYPE_S_APPROVED_BUDGET = 3;
    public static final String NAME_S_APPROVED_BUDGET = TABLE_NAME + ".S_APPROVED_BUDGET";

    /**
     * <code>ID</code> and <code>NAME</code> for field Scorecard Count of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_SCORECARD_COUNT = 192;
    public static final int TYPE_SCORECARD_COUNT = 4;
    public static final String NAME_SCORECARD_COUNT = TABLE_NAME + ".SCORECARD_COUNT";

    /**
     * <code>ID</code> and <code>NAME</code> for field Baseline 2 Start Date of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_BASELINE2_START = 193;
    public static final int TYPE_BASELINE2_START = 93;
    public static final String NAME_BASELINE2_START = TABLE_NAME + ".BASELINE2_START";

    /**
     * <code>ID</code> and <code>NAME</code> for field Baseline 2 Finish Date of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_BASELINE2_FINISH = 194;
    public static final int TYPE_BASELINE2_FINISH = 93;
    public static final String NAME_BASELINE2_FINISH = TABLE_NAME + ".BASELINE2_FINISH";

    /**
     * <code>ID</code> and <code>NAME</code> for field Baseline 2 Duration of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_BASELINE2_DURATION = 195;
    public static final int TYPE_BASELINE2_DURATION = 4;
    public static final String NAME_BASELINE2_DURATION = TABLE_NAME + ".BASELINE2_DURATION";

    /**
     * <code>ID</code> and <code>NAME</code> for field Baseline 2 Effort of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_BASELINE2_EFFORT = 196;
    public static final int TYPE_BASELINE2_EFFORT = 4;
    public static final String NAME_BASELINE2_EFFORT = TABLE_NAME + ".BASELINE2_EFFORT";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Task, to which request has been changed into. of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_CHANGE_TO_TASK = 197;
    public static final int TYPE_CHANGE_TO_TASK = 5;
    public static final String NAME_CHANGE_TO_TASK = TABLE_NAME + ".CHANGE_TO_TASK";

    /**
     * <code>ID</code> and <code>NAME</code> for field Approved Revenue of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_APPROVED_REVENUE = 198;
    public static final int TYPE_APPROVED_REVENUE = 3;
    public static final String NAME_APPROVED_REVENUE = TABLE_NAME + ".APPROVED_REVENUE";

    /**
     * <code>ID</code> and <code>NAME</code> for field Approved Saving of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_APPROVED_SAVING = 199;
    public static final int TYPE_APPROVED_SAVING = 3;
    public static final String NAME_APPROVED_SAVING = TABLE_NAME + ".APPROVED_SAVING";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>TargetDate</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_TARGET_DATE = 200;
    /**
     * TARGET_DATE is the only column typed 91, java.sql.Types.DATE, instead of TIMESTAMP.
     * decodeRow reads it with getDate at position 200. SP_U_CRI_TARGET_DATE writes it through
     * DateUtil.convertToString, not the convertToStringWithTime used for the other dates. Its
     * property maps to the raw column with no timestamp conversion.
     */
    public static final int TYPE_TARGET_DATE = 91;
    public static final String NAME_TARGET_DATE = TABLE_NAME + ".TARGET_DATE";
    public static final String PROPERTY_TARGET_DATE = "TARGETDATE";

    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Revenue <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_REVENUE = 201;
    public static final int TYPE_ESTIMATED_REVENUE = 3;
    public static final String NAME_ESTIMATED_REVENUE = TABLE_NAME + ".ESTIMATED_REVENUE";

    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Saving of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_SAVING = 202;
    public static final int TYPE_ESTIMATED_SAVING = 3;
    public static final String NAME_ESTIMATED_SAVING = TABLE_NAME + ".ESTIMATED_SAVING";

    /**
     * <code>ID</code> and <code>NAME</code> for field Total Duration of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_TOTAL_DURATION = 203;
    public static final int TYPE_TOTAL_DURATION = -5;
    public static final String NAME_TOTAL_DURATION = TABLE_NAME + ".TOTAL_DURATION";

    /**
     * <code>ID</code> and <code>NAME</code> for field Duplicate Key of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_DUPLICATE_KEY = 204;
    public static final int TYPE_DUPLICATE_KEY = 4;
    public static final String NAME_DUPLICATE_KEY = TABLE_NAME + ".DUPLICATE_KEY";

    /**
     * <code>ID</code> and <code>NAME</code> for field Previous Workflow Step of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_PREVIOUS_WKF_STEP = 205;
    public static final int TYPE_PREVIOUS_WKF_STEP = 12;
    public static final String NAME_PREVIOUS_WKF_STEP = TABLE_NAME + ".PREVIOUS_WKF_STEP";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Private of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_PRIVATE = 206;
    public static final int TYPE_PRIVATE = 1;
    public static final String NAME_PRIVATE = TABLE_NAME + ".PRIVATE";
    /**
     * Two properties read the PRIVATE column. ELEMENTSECURITYTYPE gets the raw value, which
     * decodeScopeElementSecurityType turns into an enum. PRIVATEFOLDER gets a boolean that is true
     * for 'Y', the same rule getBooleanFromYN applies when decodeRow fills a folder.
     */
    public static final String PROPERTY_PRIVATE = "ELEMENTSECURITYTYPE";
    public static final String PROPERTY_PRIVATE2 = "PRIVATEFOLDER";

    /**
     * <code>ID</code> and <code>NAME</code> for field Visible At Parent of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_VISIBLE_AT_PARENT = 207;
    public static final int TYPE_VISIBLE_AT_PARENT = 1;
    public static final String NAME_VISIBLE_AT_PARENT = TABLE_NAME + ".VISIBLE_AT_PARENT";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Timephased Bits of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_TIMEPHASED_BITS = 208;
    public static final int TYPE_TIMEPHASED_BITS = 4;
    public static final String NAME_TIMEPHASED_BITS = TABLE_NAME + ".TIMEPHASED_BITS";

    /**
     * <code>ID</code> and <code>NAME</code> for field Approved Impact Level Id of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_APPROVED_IMPACT_LEVEL_ID = 209;
    public static final int TYPE_APPROVED_IMPACT_LEVEL_ID = 4;
    public static final String NAME_APPROVED_IMPACT_LEVEL_ID = TABLE_NAME + ".APPROVED_IMPACT_LEVEL_ID";

    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Actual of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_ACTUAL = 210;
    public static final int TYPE_ESTIMATED_ACTUAL = 3;
    public static final String NAME_ESTIMATED_ACTUAL = TABLE_NAME + ".ESTIMATED_ACTUAL";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_ETC = 211;
    public static final int TYPE_ESTIMATED_ETC = 3;
    public static final String NAME_ESTIMATED_ETC = TABLE_NAME + ".ESTIMATED_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated Actual of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_ACTUAL = 212;
    public static final int TYPE_R_ESTIMATED_ACTUAL = 3;
    public static final String NAME_R_ESTIMATED_ACTUAL = TABLE_NAME + ".R_ESTIMATED_ACTUAL";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_ETC = 213;
    public static final int TYPE_R_ESTIMATED_ETC = 3;
    public static final String NAME_R_ESTIMATED_ETC = TABLE_NAME + ".R_ESTIMATED_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum of Estimated Actual of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_ESTIMATED_ACTUAL = 214;
    public static final int TYPE_S_ESTIMATED_ACTUAL = 3;
    public static final String NAME_S_ESTIMATED_ACTUAL = TABLE_NAME + ".S_ESTIMATED_ACTUAL";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Sum of Estimated ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_S_ESTIMATED_ETC = 215;
    public static final int TYPE_S_ESTIMATED_ETC = 3;
    public static final String NAME_S_ESTIMATED_ETC = TABLE_NAME + ".S_ESTIMATED_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Hours of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_HOURS = 216;
    public static final int TYPE_ESTIMATED_HOURS = 3;
    public static final String NAME_ESTIMATED_HOURS = TABLE_NAME + ".ESTIMATED_HOURS";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Actual Hours of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_ACTUAL_HOURS = 217;
    public static final int TYPE_ESTIMATED_ACTUAL_HOURS = 3;
    public static final String NAME_ESTIMATED_ACTUAL_HOURS = TABLE_NAME + ".ESTIMATED_ACTUAL_HOURS";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Estimated Hours ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ESTIMATED_HOURS_ETC = 218;
    public static final int TYPE_ESTIMATED_HOURS_ETC = 3;
    public static final String NAME_ESTIMATED_HOURS_ETC = TABLE_NAME + ".ESTIMATED_HOURS_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated Hours of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_HOURS = 219;
    public static final int TYPE_R_ESTIMATED_HOURS = 3;
    public static final String NAME_R_ESTIMATED_HOURS = TABLE_NAME + ".R_ESTIMATED_HOURS";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated Actual Hours of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_ACTUAL_HOURS = 220;
    public static final int TYPE_R_ESTIMATED_ACTUAL_HOURS = 3;
    public static final String NAME_R_ESTIMATED_ACTUAL_HOURS = TABLE_NAME + ".R_ESTIMATED_ACTUAL_HOURS";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Required Estimated Hours ETC of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_R_ESTIMATED_HOURS_ETC = 221;
    public static final int TYPE_R_ESTIMATED_HOURS_ETC = 3;
    public static final String NAME_R_ESTIMATED_HOURS_ETC = TABLE_NAME + ".R_ESTIMATED_HOURS_ETC";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Payback Period of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_PAYBACK_PERIOD = 222;
    public static final int TYPE_EXPECTED_PAYBACK_PERIOD = 4;
    public static final String NAME_EXPECTED_PAYBACK_PERIOD = TABLE_NAME + ".EXPECTED_PAYBACK_PERIOD";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Expected Payback Month of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_EXPECTED_PAYBACK_MONTH = 223;
    public static final int TYPE_EXPECTED_PAYBACK_MONTH = 4;
    public static final String NAME_EXPECTED_PAYBACK_MONTH = TABLE_NAME + ".EXPECTED_PAYBACK_MONTH";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>AssetId</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ASSET_ID = 224;
    public static final int TYPE_ASSET_ID = 1;
    public static final String NAME_ASSET_ID = TABLE_NAME + ".ASSET_ID";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>AssetName</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ASSET_NAME = 225;
    public static final int TYPE_ASSET_NAME = 12;
    public static final String NAME_ASSET_NAME = TABLE_NAME + ".ASSET_NAME";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>Financial Category</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_FINANCIAL_CATEGORY = 226;
    public static final int TYPE_FINANCIAL_CATEGORY = 4;
    public static final String NAME_FINANCIAL_CATEGORY = TABLE_NAME + ".FINANCIAL_CATEGORY";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>AssetFlag</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ASSET_FLAG = 227;
    public static final int TYPE_ASSET_FLAG = 4;
    public static final String NAME_ASSET_FLAG = TABLE_NAME + ".ASSET_FLAG";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field Default Col of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_DEFAULT_COL = 228;
    public static final int TYPE_DEFAULT_COL = 1;
    public static final String NAME_DEFAULT_COL = TABLE_NAME + ".DEFAULT_COL";
    /**
     * DEFAULTSCOPE is true when DEFAULT_COL is 'Y', and decodeRow applies the same test to column
     * 228. SP_U_DEFAULT_CRI writes the flag back as '1' or '2', not as Y or N.
     */
    public static final String PROPERTY_DEFAULT_COL = "DEFAULTSCOPE";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>IsTemplate</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_TEMPLATED = 229;
    public static final int TYPE_TEMPLATED = 1;
    public static final String NAME_TEMPLATED = TABLE_NAME + ".TEMPLATED";
    /**
     * The PUBLISHED property reads the TEMPLATED column at position 229, not the PUBLISHED column
     * at position 88. decodeRow turns column 229 into a PublishedType through the enumerated-type
     * table.
     */
    public static final String PROPERTY_TEMPLATED = "PUBLISHED";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>ParentId</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_T_PARENT_ID = 230;
    public static final int TYPE_T_PARENT_ID = 12;
    public static final String NAME_T_PARENT_ID = TABLE_NAME + ".T_PARENT_ID";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>Rank</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_T_RANK = 231;
    public static final int TYPE_T_RANK = 12;
    public static final String NAME_T_RANK = TABLE_NAME + ".T_RANK";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>ScopeElementFlag</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_ELEMENT_FLAG = 232;
    public static final int TYPE_ELEMENT_FLAG = 5;
    public static final String NAME_ELEMENT_FLAG = TABLE_NAME + ".ELEMENT_FLAG";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>ConfigurationFlag</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_CONFIG_FLAG = 233;
    public static final int TYPE_CONFIG_FLAG = 4;
    /**
     * MANDATORY is true when CONFIG_FLAG equals 1. decodeRow reads column 233 through
     * getBooleanFrom01, and SP_U_ELEMENT_CONFIG writes 1 or 0. Position 233 is a column index; it
     * only happens to equal the defect task type id.
     */
    public static final String PROPERTY_CONFIG_FLAG = "MANDATORY";
    public static final String NAME_CONFIG_FLAG = TABLE_NAME + ".CONFIG_FLAG";
    
    /**
     * <code>ID</code> and <code>NAME</code> for field <code>SubTypeId</code> of <code>ScopeManager</code> type of RPM Objects
     */
    public static final int ID_SUB_TYPE_ID = 234;
    public static final int TYPE_SUB_TYPE_ID = 4;
    /**
     * Not final, because the second static block chooses it: CONFIG_FLAG when ReqPro is disabled,
     * SUB_TYPE_ID otherwise. It is the last FIELD_NAMES entry, position 234, which createContainer
     * reads as the sub type. Static blocks run in source order, so the block that sets it must
     * stay above the block that builds FIELD_NAMES. Otherwise a null name would enter the column
     * list.
     */
    public static String NAME_SUB_TYPE_ID;
    
    /**
     * Array of field names of ScopeManager
     */
    private static final String[] FIELD_NAMES;
    
    /**
     * All default fields of ScopeManager in SQL Select format:
     * "NAME1,NAME2,..."
     */
    private static final String ALL_FIELDS;

        
    /**
     * Types of parameters of special retrieve procedures
     */
    private static final int[] spParamsTypes =
    { Types.INTEGER, Types.CHAR, Types.CHAR, Types.CHAR, Types.INTEGER,
            Types.INTEGER, Types.INTEGER, Types.CHAR, Types.INTEGER, Types.INTEGER,
            Types.CHAR, Types.CHAR, Types.CHAR, Types.INTEGER, Types.INTEGER };

    /**
     * Registers each container class in the shared container map. createContainer uses the map to
     * turn a row's type id into a new container. getJoinCondition uses it to turn a requested
     * container class into the type ids for an IN list.
     */
    static
    {
        containerMap.add( Duplicate.class ); //$NON-NLS-1$
        containerMap.add( ScopeElement.class ); //$NON-NLS-1$
        containerMap.add( ScopeFolder.class ); //$NON-NLS-1$
        containerMap.add( Requirement.class ); //$NON-NLS-1$
        containerMap.add( ChangeRequest.class ); //$NON-NLS-1$
        containerMap.add( ServiceRequest.class ); //$NON-NLS-1$
        containerMap.add( Action.class ); //$NON-NLS-1$
        containerMap.add( Defect.class ); //$NON-NLS-1$
        containerMap.add( Issue.class ); //$NON-NLS-1$
        containerMap.add( Risk.class ); //$NON-NLS-1$
        containerMap.add( ScopeDeliverable.class ); //$NON-NLS-1$
        containerMap.add( ScopeSummaryTask.class ); //$NON-NLS-1$
        containerMap.add( ScopeMilestone.class ); //$NON-NLS-1$
        containerMap.add( ScopeTask.class ); //$NON-NLS-1$
        containerMap.add( AbstractScopeTask.class ); //$NON-NLS-1$
        containerMap.add( AggregateScope.class ); //$NON-NLS-1$
        containerMap.add( AbstractAggregateScope.class ); //$NON-NLS-1$
        containerMap.add( AbstractScope.class ); //$NON-NLS-1$
        containerMap.add( AbstractRequest.class ); //$NON-NLS-1$
        containerMap.add( ScopeWorkProduct.class ); //$NON-NLS-1$
        containerMap.add( ReqProIntegrationFolder.class ); //$NON-NLS-1$
        containerMap.add( ReqProScopeFolder.class ); //$NON-NLS-1$
        containerMap.add( ReqProRequirement.class ); //$NON-NLS-1$

        // Each of the seven task type ids is registered as an extra type id of the matching
        // container class. Apart from this, decodeRow marks such rows as tasks only through the
        // task flag it derives from abstractScopeTaskIds.
        containerMap.addExtraTypeIds( ChangeRequest.class, new int[]
        { 65 } );
        containerMap.addExtraTypeIds( Risk.class, new int[]
        { 66 } );
        containerMap.addExtraTypeIds( Issue.class, new int[]
        { 67 } );
        containerMap.addExtraTypeIds( Defect.class, new int[]
        { 233 } );
        containerMap.addExtraTypeIds( ServiceRequest.class, new int[]
        { 234 } );
        containerMap.addExtraTypeIds( Requirement.class, new int[]
        { 235 } );
        containerMap.addExtraTypeIds( Action.class, new int[]
        { 258 } );
        // type ids of the abstract scope task types
        abstractScopeTaskIds.add( new Integer( 65 ) );
        // The same seven ids go into abstractScopeTaskIds. When a task type is added, keep this
        // list, the addExtraTypeIds calls above and the TASK CASE expression in step.
        abstractScopeTaskIds.add( new Integer( 66 ) );
        abstractScopeTaskIds.add( new Integer( 67 ) );
        abstractScopeTaskIds.add( new Integer( 233 ) );
        abstractScopeTaskIds.add( new Integer( 234 ) );
        abstractScopeTaskIds.add( new Integer( 235 ) );
        abstractScopeTaskIds.add( new Integer( 258 ) );

    }

    static
    {
        // Builds the map returned by getPropertiesMap. Its values are plain qualified columns or
        // SQL expressions, so a property can be computed (TASK, TRANSFEREDUNDERWBSROOT), cast
        // (REFERENCENUMBER to 32 characters, PRECISION to 1), turned into a boolean, or converted
        // from timestamp to date.
        FIELDPROPERTYMAP.put( "WBSSORTINGRANK", "TMT_CRI.RANK" );
        FIELDPROPERTYMAP.put( "PARENTSORTINGRANK", "TMT_CRI.PARENT_RANK" );
        // Yields 'true' for exactly the seven task type ids held in abstractScopeTaskIds and
        // 'false' for every other type.
        FIELDPROPERTYMAP.put( "TASK",
                " CASE WHEN TMT_CRI.TYPE_ID IN (65, 66, 67, 233, 234, 235, 258) THEN 'true' ELSE 'false' END" );
        FIELDPROPERTYMAP.put( "PROJECTID", "TMT_CRI.PROJECT_ID" );
        FIELDPROPERTYMAP.put( "ID", "TMT_CRI.ELEMENT_ID" );
        FIELDPROPERTYMAP.put( "NAME", "TMT_CRI.ELEMENT_NAME" );
        FIELDPROPERTYMAP.put( "REFERENCENUMBER", SqlUtil.castAsChar( "TMT_CRI.REFERENCE_NUMBER", 32 ) );
        FIELDPROPERTYMAP.put( "EXTERNALREFERENCENUMBER", "TMT_CRI.EXTERNAL_REFERENCE" );
        FIELDPROPERTYMAP.put( "RANK", "TMT_CRI.PRIORITY_ID" );
        FIELDPROPERTYMAP.put( "PROPOSEDBYDATE", SqlUtil.convertTimestampToDate( "TMT_CRI.PROPOSED_DATETIME" ) );
        FIELDPROPERTYMAP.put( "ESTIMATEDSTARTDATE", SqlUtil.convertTimestampToDate( "TMT_CRI.ESTIMATED_START" ) );
        FIELDPROPERTYMAP.put( "ESTIMATEDFINISHDATE", SqlUtil.convertTimestampToDate( "TMT_CRI.ESTIMATED_FINISH" ) );
        FIELDPROPERTYMAP.put( "PRECISION", SqlUtil.castAsChar( "TMT_CRI.PRECISION_RANK_ID", 1 ) );
        FIELDPROPERTYMAP.put( "APPROVEDBYDATE", SqlUtil.convertTimestampToDate( "TMT_CRI.APPROVED_DATETIME" ) );
        FIELDPROPERTYMAP.put( "CLOSEDBYDATE", SqlUtil.convertTimestampToDate( "TMT_CRI.CLOSED_DATETIME" ) );
        // True when WBS_ID is set. decodeRow applies the same rule to column 99 when it sets
        // transferedUnderWbsRoot.
        FIELDPROPERTYMAP.put( "TRANSFEREDUNDERWBSROOT",
                "CASE WHEN TMT_CRI.WBS_ID IS NULL THEN 'false' ELSE 'true' END" );
        FIELDPROPERTYMAP.put( "PRIORITY", "TMT_CRI.PRIORITY" );
        FIELDPROPERTYMAP.put( "NUMBERTIMESREASSIGNED", "TMT_CRI.REASSIGN_COUNT" );
        FIELDPROPERTYMAP.put( "OCCUREDDATETIME", SqlUtil.convertTimestampToDate( "TMT_CRI.OCCURED_DATETIME" ) );
        FIELDPROPERTYMAP.put( "PROPOSEDBYNAME",
                "TMT_CRI.PROPOSED_BY_NAME" );
        FIELDPROPERTYMAP.put( "CLOSEDBYNAME",
                "TMT_CRI.CLOSED_BY_NAME" );
        FIELDPROPERTYMAP.put( "APPROVEDBYNAME",
                "TMT_CRI.APPROVED_BY_NAME" );
        FIELDPROPERTYMAP.put( "TARGETDATE",
                "TMT_CRI.TARGET_DATE" );
        FIELDPROPERTYMAP.put( "ELEMENTSECURITYTYPE",
                "TMT_CRI.PRIVATE" );
        FIELDPROPERTYMAP.put( "PRIVATEFOLDER",
                SqlUtil.getBooleanValue( "TMT_CRI.PRIVATE", "Y" ) );
        FIELDPROPERTYMAP.put( "DEFAULTSCOPE",
                SqlUtil.getBooleanValue( "TMT_CRI.DEFAULT_COL", "Y" ) );
        FIELDPROPERTYMAP.put( "PUBLISHED",
                "TMT_CRI.TEMPLATED" );
        FIELDPROPERTYMAP.put( "MANDATORY",
                SqlUtil.getBooleanValue( "TMT_CRI.CONFIG_FLAG",
                        1 ) );

        // With ReqPro support off, position 234 repeats CONFIG_FLAG instead of reading a sub type.
        // createContainer ignores the sub type in that mode anyway, so the duplicate column is
        // harmless to decoding.
        if( TempReqProOverride.DISABLE_REQPRO )
        {
            NAME_SUB_TYPE_ID = "TMT_CRI.CONFIG_FLAG";
        }
        else
        {
            NAME_SUB_TYPE_ID = "TMT_CRI.SUB_TYPE_ID";
        }
    }

    static
    {
        // The order of this array defines the column positions used throughout the class. For
        // example, TYPE_ID is 3, ELEMENT_ID 8, WBS_ID 99, PRIORITY 107, CLIENT_ID 150,
        // APPROVED_EFFORT 168, PRIVATE 206 and NAME_SUB_TYPE_ID 234. Adding a name anywhere but at
        // the end breaks every literal index below it.
        FIELD_NAMES = new String[]
        { "TMT_CRI.RANK",
                "TMT_CRI.PARENT_RANK",
                "TMT_CRI.TYPE_ID",
                "TMT_CRI.LEVEL_ID",
                "TMT_CRI.PROJECT_ID",
                "TMT_CRI.PARENT_ID",
                "TMT_CRI.PARENT_TYPE_ID",
                "TMT_CRI.ELEMENT_ID",
                "TMT_CRI.MAX_RANK",
                "TMT_CRI.CHILD_COUNT",
                "TMT_CRI.DELETED_COUNT",
                "TMT_CRI.ELEMENT_NAME",
                "TMT_CRI.TRANSFERRED",
                "TMT_CRI.STAGE_ID",
                "TMT_CRI.CREATED_BY",
                "TMT_CRI.CREATED_DATETIME",
                "TMT_CRI.REFERENCE_NUMBER",
                "TMT_CRI.EXTERNAL_REFERENCE",
                "TMT_CRI.PRIORITY_ID",
                "TMT_CRI.PROPOSED_BY",
                "TMT_CRI.PROPOSED_DATETIME",
                "TMT_CRI.IMPACT_LEVEL_ID",
                "TMT_CRI.SD",
                "TMT_CRI.FD",
                "TMT_CRI.START_DATETIME",
                "TMT_CRI.FINISH_DATETIME",
                "TMT_CRI.PLANNED_START",
                "TMT_CRI.PLANNED_FINISH",
                "TMT_CRI.PLANNED_EFFORT",
                "TMT_CRI.PLANNED_DURATION",
                "TMT_CRI.ESTIMATED_START",
                "TMT_CRI.ESTIMATED_FINISH",
                "TMT_CRI.MITIGATION_COST",
                "TMT_CRI.SCOPE_RANK_ID",
                "TMT_CRI.SCHEDULE_RANK_ID",
                "TMT_CRI.COST_RANK_ID",
                "TMT_CRI.QUALITY_RANK_ID",
                "TMT_CRI.PROBABILITY_RANK_ID",
                "TMT_CRI.PRECISION_RANK_ID",
                "TMT_CRI.EXPOSURE_ID",
                "TMT_CRI.CONSEQUENSE_COST",
                "TMT_CRI.PROBABILITY_COST",
                "TMT_CRI.APPROVED_DATETIME",
                "TMT_CRI.APPROVED_START",
                "TMT_CRI.APPROVED_FINISH",
                "TMT_CRI.APPROVED_BUDGET",
                "TMT_CRI.CLOSED_BY",
                "TMT_CRI.CLOSED_DATETIME",
                "TMT_CRI.PLANNING_UNIT",
                "TMT_CRI.PLANNING_TYPE",
                "TMT_CRI.ESTIMATION_BUDGET",
                "TMT_CRI.CURRENT_BUDGET",
                "TMT_CRI.FORECAST_BUDGET",
                "TMT_CRI.ACTUAL_BUDGET",
                "TMT_CRI.BASELINE1_BUDGET",
                "TMT_CRI.BASELINE1_DATETIME",
                "TMT_CRI.BASELINE2_BUDGET",
                "TMT_CRI.BASELINE2_DATETIME",
                "TMT_CRI.BASELINE3_BUDGET",
                "TMT_CRI.BASELINE3_DATETIME",
                "TMT_CRI.S_ESTIMATION_BUDGET",
                "TMT_CRI.S_CURRENT_BUDGET",
                "TMT_CRI.S_FORECAST_BUDGET",
                "TMT_CRI.S_BASELINE1_BUDGET",
                "TMT_CRI.S_BASELINE1_DATETIME",
                "TMT_CRI.S_BASELINE2_BUDGET",
                "TMT_CRI.S_BASELINE2_DATETIME",
                "TMT_CRI.S_BASELINE3_BUDGET",
                "TMT_CRI.S_BASELINE3_DATETIME",
                "TMT_CRI.R_ESTIMATION_BUDGET",
                "TMT_CRI.R_CURRENT_BUDGET",
                "TMT_CRI.R_FORECAST_BUDGET",
                "TMT_CRI.R_BASELINE1_BUDGET",
                "TMT_CRI.R_BASELINE2_BUDGET",
                "TMT_CRI.R_BASELINE3_BUDGET",
                "TMT_CRI.LAST_WF_TYPE",
                "TMT_CRI.LAST_WF_BY",
                "TMT_CRI.LAST_WF_DATETIME",
                "TMT_CRI.MAX_REV_REACHED",
                "TMT_CRI.MAX_REVISION",
                "TMT_CRI.MAJOR_REVISION",
                "TMT_CRI.MINOR_REVISION",
                "TMT_CRI.REVISION_IMPACT",
                "TMT_CRI.REVISION_TYPE",
                "TMT_CRI.REVISION_HISTORY",
                "TMT_CRI.TOOLTIP_DESCRIPTION",
                "TMT_CRI.STATUS_ID",
                "TMT_CRI.PUBLISHED",
                "TMT_CRI.SHARED",
                "TMT_CRI.IMPACT_RANK_ID",
                "TMT_CRI.ASSIGN_NAMES",
                "TMT_CRI.ASSIGN_COUNT",
                "TMT_CRI.REC_USER",
                "TMT_CRI.RTF_BITS",
                "TMT_CRI.LAST_CHECKIN",
                "TMT_CRI.REC_STATUS",
                "TMT_CRI.REC_DATETIME",
                "TMT_CRI.LAST_TRANSFER_DT",
                "TMT_CRI.WBS_ID",
                "TMT_CRI.STAGE_LAST_DT",
                "TMT_CRI.SCORE",
                "TMT_CRI.WEIGHT",
                "TMT_CRI.CONVERTED_SCORE",
                "TMT_CRI.CONVERTED_WEIGHT",
                "TMT_CRI.SCORECARD_ID",
                "TMT_CRI.PUBLISHED_DT",
                "TMT_CRI.PRIORITY",
                "TMT_CRI.ETC",
                "TMT_CRI.MILESTONE_PERCENT",
                "TMT_CRI.PERCENT_COMPLETE",
                "TMT_CRI.REC_FLAGS",
                "TMT_CRI.ROLLUP_BITS",
                "TMT_CRI.WBS_ASSIGNED",
                "TMT_CRI.DURATION",
                "TMT_CRI.ACTUAL_START",
                "TMT_CRI.ACTUAL_FINISH",
                "TMT_CRI.ACTUAL_DURATION",
                "TMT_CRI.SCHED_START",
                "TMT_CRI.SCHED_FINISH",
                "TMT_CRI.SCHED_DURATION",
                "TMT_CRI.PROPOSED_START",
                "TMT_CRI.PROPOSED_FINISH",
                "TMT_CRI.PROPOSED_DURATION",
                "TMT_CRI.FORECAST_START",
                "TMT_CRI.FORECAST_FINISH",
                "TMT_CRI.FORECAST_DURATION",
                "TMT_CRI.BASELINE1_START",
                "TMT_CRI.BASELINE1_FINISH",
                "TMT_CRI.BASELINE1_DURATION",
                "TMT_CRI.BASELINE1_EFFORT",
                "TMT_CRI.UNRESOLVED_START",
                "TMT_CRI.UNRESOLVED_FINISH",
                "TMT_CRI.UNRESOLVED_DURATION",
                "TMT_CRI.CONSTRAINT_DT",
                "TMT_CRI.CONSTRAINT_TYPE",
                "TMT_CRI.S_ACTUAL_BUDGET",
                "TMT_CRI.R_ACTUAL_BUDGET",
                "TMT_CRI.ESTIMATION_TOTAL",
                "TMT_CRI.S_ESTIMATION_TOTAL",
                "TMT_CRI.R_ESTIMATION_TOTAL",
                "TMT_CRI.WORK_TODATE",
                "TMT_CRI.BASELINE_WORK_TODATE",
                "TMT_CRI.SCHED_EFFORT",
                "TMT_CRI.FORECAST_EFFORT",
                "TMT_CRI.PROPOSED_EFFORT",
                "TMT_CRI.VARIANCE",
                "TMT_CRI.ACTUAL_VARIANCE",
                "TMT_CRI.FORECAST_VARIANCE",
                "TMT_CRI.BASELINE1_VARIANCE",
                "TMT_CRI.CLIENT_ID",
                "TMT_CRI.CLIENT_NAME",
                "TMT_CRI.REASSIGN_COUNT",
                "TMT_CRI.DUPLICATE_REF_ID",
                "TMT_CRI.OCCURED_DATETIME",
                "TMT_CRI.DOC_COUNT",
                "TMT_CRI.PROPOSED_BY_NAME",
                "TMT_CRI.CLOSED_BY_NAME",
                "TMT_CRI.ESTIMATED_DURATION",
                "TMT_CRI.ESTIMATED_EFFORT",
                "TMT_CRI.HIGH_ESTIMATED_START",
                "TMT_CRI.HIGH_ESTIMATED_FINISH",
                "TMT_CRI.HIGH_ESTIMATED_DURATION",
                "TMT_CRI.HIGH_ESTIMATED_EFFORT",
                "TMT_CRI.LOW_ESTIMATED_START",
                "TMT_CRI.LOW_ESTIMATED_FINISH",
                "TMT_CRI.LOW_ESTIMATED_DURATION",
                "TMT_CRI.LOW_ESTIMATED_EFFORT",
                "TMT_CRI.APPROVED_EFFORT",
                "TMT_CRI.APPROVED_DURATION",
                "TMT_CRI.ESTIMATED_BUDGET",
                "TMT_CRI.R_ESTIMATED_BUDGET",
                "TMT_CRI.S_ESTIMATED_BUDGET",
                "TMT_CRI.HIGH_ESTIMATED_BUDGET",
                "TMT_CRI.R_HIGH_ESTIMATED_BUDGET",
                "TMT_CRI.S_HIGH_ESTIMATED_BUDGET",
                "TMT_CRI.LOW_ESTIMATED_BUDGET",
                "TMT_CRI.R_LOW_ESTIMATED_BUDGET",
                "TMT_CRI.S_LOW_ESTIMATED_BUDGET",
                "TMT_CRI.APPROVED_BY",
                "TMT_CRI.APPROVED_BY_NAME",
                "TMT_CRI.R_APPROVED_BUDGET",
                "TMT_CRI.EXPECTED_REVENUE",
                "TMT_CRI.EXPECTED_MARGIN",
                "TMT_CRI.PLANNED_BUDGET",
                "TMT_CRI.R_PLANNED_BUDGET",
                "TMT_CRI.S_PLANNED_BUDGET",
                "TMT_CRI.PROPOSED_BUDGET",
                "TMT_CRI.R_PROPOSED_BUDGET",
                "TMT_CRI.S_PROPOSED_BUDGET",
                "TMT_CRI.EXPECTED_COST",
                "TMT_CRI.S_APPROVED_BUDGET",
                "TMT_CRI.SCORECARD_COUNT",
                "TMT_CRI.BASELINE2_START",
                "TMT_CRI.BASELINE2_FINISH",
                "TMT_CRI.BASELINE2_DURATION",
                "TMT_CRI.BASELINE2_EFFORT",
                "TMT_CRI.CHANGE_TO_TASK",
                "TMT_CRI.APPROVED_REVENUE",
                "TMT_CRI.APPROVED_SAVING",
                "TMT_CRI.TARGET_DATE",
                "TMT_CRI.ESTIMATED_REVENUE",
                "TMT_CRI.ESTIMATED_SAVING",
                "TMT_CRI.TOTAL_DURATION",
                "TMT_CRI.DUPLICATE_KEY",
                "TMT_CRI.PREVIOUS_WKF_STEP",
                "TMT_CRI.PRIVATE",
                "TMT_CRI.VISIBLE_AT_PARENT",
                "TMT_CRI.TIMEPHASED_BITS",
                "TMT_CRI.APPROVED_IMPACT_LEVEL_ID",
                "TMT_CRI.ESTIMATED_ACTUAL",
                "TMT_CRI.ESTIMATED_ETC",
                "TMT_CRI.R_ESTIMATED_ACTUAL",
                "TMT_CRI.R_ESTIMATED_ETC",
                "TMT_CRI.S_ESTIMATED_ACTUAL",
                "TMT_CRI.S_ESTIMATED_ETC",
                "TMT_CRI.ESTIMATED_HOURS",
                "TMT_CRI.ESTIMATED_ACTUAL_HOURS",
                "TMT_CRI.ESTIMATED_HOURS_ETC",
                "TMT_CRI.R_ESTIMATED_HOURS",
                "TMT_CRI.R_ESTIMATED_ACTUAL_HOURS",
                "TMT_CRI.R_ESTIMATED_HOURS_ETC",
                "TMT_CRI.EXPECTED_PAYBACK_PERIOD",
                "TMT_CRI.EXPECTED_PAYBACK_MONTH",
                "TMT_CRI.ASSET_ID",
                "TMT_CRI.ASSET_NAME",
                "TMT_CRI.FINANCIAL_CATEGORY",
                "TMT_CRI.ASSET_FLAG",
                "TMT_CRI.DEFAULT_COL",
                "TMT_CRI.TEMPLATED",
                "TMT_CRI.T_PARENT_ID",
                "TMT_CRI.T_RANK",
                "TMT_CRI.ELEMENT_FLAG",
                "TMT_CRI.CONFIG_FLAG",
                NAME_SUB_TYPE_ID };

        // Joins the names with commas into "TMT_CRI.RANK,TMT_CRI.PARENT_RANK,TMT_CRI.TYPE_ID,..."
        // with no trailing comma. Starting from element 0 and prefixing each later one with a
        // comma keeps the separators right. The array needs at least one entry, which the literal
        // above guarantees.
        StringBuffer fieldcat = new StringBuffer( FIELD_NAMES[0] );
        for( int i = 1; i < FIELD_NAMES.length; i++ )
        {
            fieldcat.append( "," );
            fieldcat.append( FIELD_NAMES[i] );
        }
        ALL_FIELDS = fieldcat.toString();
    }
    
    /**
     * Returns the literal, which has the same value as TABLE_NAME. The join and filter methods
     * below also use TMT_CRI directly.
     */
    public String getTableName()
	{
		return "TMT_CRI";
	}

    /**
     * Returns the shared static array itself, not a copy. A caller that writes into it changes the
     * column list for every instance.
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * ELEMENT_ID, position 8, is the key. decodeRow sets the container ID from that column, and
     * the foreign-key joins bind values against it.
     */
    public String getPrimaryKey()
    {
        return "TMT_CRI.ELEMENT_ID";
    }

    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * Returns TRUE only for exactly 1. Zero, any other number and a SQL NULL give FALSE, since the
     * caller reads with getInt and a NULL arrives as 0.
     */
    private Boolean getBooleanFrom01(int booleanInt)
    {
        Boolean booleanValue = Boolean.FALSE;
        if (booleanInt == 1)
        {
            booleanValue = Boolean.TRUE;
        }
        return booleanValue;
    }

    /**
     * 'Y' or 'y' gives TRUE. Null, 'N' and any other string give FALSE.
     */
    private Boolean getBooleanFromYN(String booleanString)
    {
        Boolean booleanValue = Boolean.FALSE;
        if (booleanString != null && booleanString.equalsIgnoreCase("Y"))
        {
            booleanValue = Boolean.TRUE;
        }
        return booleanValue;
    }

    /**
     * Maps the stored precision rank 0, 1 or 2 to Low, Medium or High. Null and any other number
     * give null. Its input comes from getInt, so a NULL column arrives as 0 and decodes as Low.
     * SP_U_RSK_QUAN maps the enum back, sending 0 for both Low and null.
     */
    private PrecisionType getPrecisionType(Integer type)
    {
        if (type == null)
        {
            return null;
        }
        PrecisionType precisionType;
        switch (type.intValue())
        {
            case 0:
                precisionType = PrecisionType.Low;
                break;

            case 1:
                precisionType = PrecisionType.Medium;
                break;

            case 2:
                precisionType = PrecisionType.High;
                break;

            default:
                return null;
        }
        return precisionType;
    }



	/**
	 * Creates the container matching the element's type id,
	 * or a ReqPro container for ReqPro sub types.
	 */
	protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) 
		throws RPMException, SQLException 
	{
		// Column 3 is TYPE_ID. Column 234 is the sub type, or CONFIG_FLAG when ReqPro is disabled.
		// getInt returns 0 for a NULL sub type, which is handled as "no sub type".
		int typeId = resultSet.getInt(3);		
		
		int subTypeID = resultSet.getInt(234);
		// With ReqPro disabled, or no sub type, the type id alone chooses the container class
		// through the container map.
		if (TempReqProOverride.DISABLE_REQPRO || subTypeID == 0) {
			return containerMap.createContainer(typeId);
		}
		// Sub types 8 and 9 also use the type-id mapping instead of a ReqPro container.
		if (subTypeID == 8 || subTypeID == 9) {
			return containerMap.createContainer(typeId);
		}
		// A ReqPro sub type gets one of the three ReqPro containers, built directly. The row's
		// type id is then assigned explicitly, because this path bypasses the container map that
		// would otherwise supply it.
		if (ReqProUtil.isReqProObject(new Integer(subTypeID))) {
			Integer iSubTypeID = new Integer(subTypeID);
			ScopeElement reqProObject = null;
			if (ReqProUtil.isReqProIntegrationFolder(iSubTypeID)) {
				reqProObject = new ReqProIntegrationFolder();
			} else if (ReqProUtil.isReqProScopeFolder(iSubTypeID)) {
					reqProObject = new ReqProScopeFolder();
			} else if (ReqProUtil.isReqProRequirement(iSubTypeID)) {
				reqProObject = new ReqProRequirement();
			} 
			// A sub type that ReqProUtil accepts but none of the three checks matches falls
			// through to the unsupported-sub-type handling below.
			if (reqProObject != null) {
				reqProObject.assignTypeID(new Integer(typeId));
				return reqProObject;
			}
		}
		// Any other non-zero sub type is reported through ExceptionUtil. The null return is
		// reached only if that call returns normally.
		ExceptionUtil.handleUnsupportedSubTypeId(this, subTypeID);
		return null;
	}

    /**
     * Fills the container from one row by column position. isDelta chooses the delta setters
     * instead of the plain ones for most fields, but some fields are always set directly: the ID,
     * duplicate number, reference number and transferred flag. The blocks are separate instanceof
     * tests, so an object of several types gets each matching block. An AbstractScope is also an
     * AbstractAggregateScope, since updateObject passes one to SP_U_CRI_ESTIMATED, so it gets both
     * the aggregate block and the scope block.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        ScopeElement temp = (ScopeElement) rpmObject;
        // Column 8 is ELEMENT_ID. The ID is always set directly, even when decoding a delta.
        temp.setID(rs.getString(8));
        String name = rs.getString(12);
        // Priority comes from column 107 (PRIORITY) and rank from column 19 (PRIORITY_ID). Both
        // stay strings here and are parsed with Integer.valueOf only where used, so a non-numeric
        // value raises NumberFormatException at that point.
        String priority = rs.getString(107);
        String rank = rs.getString(19);
        
        // Names are trimmed, so padding stored in ELEMENT_NAME never reaches the container. A null
        // name stays null.
        if(name != null) {
	        //remove spaces
	        name = name.trim();
 		}
        // Deltas
        if (isDelta)
        {
            temp.deltaName(name);
            temp.deltaTypeID(new Integer(rs.getInt(3)));
            // Column 206 (PRIVATE) supplies the security type for every element. For folders the
            // same column is read again further down as the private-folder flag.
            temp.deltaElementSecurityType(decodeScopeElementSecurityType(rs.getString(206)));
            temp.deltaWbsSortingRank(rs.getString(1));
            temp.deltaParentSortingRank(rs.getString(2));
        }
        else
        {
            temp.setName(name);
            temp.assignTypeID(new Integer(rs.getInt(3)));
            temp.setElementSecurityType(decodeScopeElementSecurityType(rs.getString(206)));
            temp.setWbsSortingRank(rs.getString(1));
            temp.setParentSortingRank(rs.getString(2));
        }
       
        
        if (rpmObject instanceof AbstractAggregateScope)
        {
            AbstractAggregateScope abstractAggregateScope = (AbstractAggregateScope)rpmObject;
            abstractAggregateScope.setReferenceNumber(rs.getString(17));
            // Column 99 is WBS_ID. Any non-null value, even an empty string, marks the element as
            // transferred under the WBS root, the same rule the TRANSFEREDUNDERWBSROOT property
            // uses.
            Boolean transferedUnderWbsRoot = rs.getString(99) == null ? Boolean.FALSE : Boolean.TRUE;
            abstractAggregateScope.setTransferedUnderWbsRoot(transferedUnderWbsRoot);
            // Deltas
            if (isDelta)
            {
                // Columns 48, 32, 31 and 21 are CLOSED_DATETIME, ESTIMATED_FINISH, ESTIMATED_START
                // and PROPOSED_DATETIME. Columns 157 and 156 are the closed-by and proposed-by
                // names.
                Date closedByDate = rs.getDate(48);
                abstractAggregateScope.deltaClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractAggregateScope.deltaClosedByName(rs.getString(157));
                Date estimatedFinishDate = rs.getDate(32);
                abstractAggregateScope.deltaEstimatedFinishDate(DateUtil.convertToCalendar(estimatedFinishDate));
                Date estimatedStartDate = rs.getDate(31);
                abstractAggregateScope.deltaEstimatedStartDate(DateUtil.convertToCalendar(estimatedStartDate));
                // In the delta branch a null priority is passed on as null. The plain branch below
                // instead leaves the priority untouched when the column is null.
                abstractAggregateScope.deltaPriority(priority == null ? null : Integer.valueOf(priority));
                Date proposedByDate = rs.getDate(21);
                abstractAggregateScope.deltaProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractAggregateScope.deltaProposedByName(rs.getString(156));
            }
            else
            {
                Date closedByDate = rs.getDate(48);
                abstractAggregateScope.setClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractAggregateScope.setClosedByName(rs.getString(157));
                Date estimatedFinishDate = rs.getDate(32);
                abstractAggregateScope.setEstimatedFinishDate(DateUtil.convertToCalendar(estimatedFinishDate));
                Date estimatedStartDate = rs.getDate(31);
                abstractAggregateScope.setEstimatedStartDate(DateUtil.convertToCalendar(estimatedStartDate));
                if(priority != null) {
		    		abstractAggregateScope.setPriority(Integer.valueOf(priority));
		    	}
                Date proposedByDate = rs.getDate(21);
                abstractAggregateScope.setProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractAggregateScope.setProposedByName(rs.getString(156));
            }
        }
        // Attributes for AbstractScope
        if (rpmObject instanceof AbstractScope)
        {
            AbstractScope abstractScope = (AbstractScope)rpmObject;
            // Column 204 is DUPLICATE_KEY. loadDuplicates takes a null here to mean the element is
            // not part of a duplicate group and then loads nothing.
            abstractScope.setDuplicateNumber(rs.getString(204));
            // Deltas
            if (isDelta)
            {
                Date approvedByDate = rs.getDate(43);
                abstractScope.deltaApprovedByDate(DateUtil.convertToCalendar(approvedByDate));
                abstractScope.deltaApprovedByName(rs.getString(180));
                // Column 228 is DEFAULT_COL, read as Y or N. Column 229 is TEMPLATED, mapped to
                // PublishedType through the ScopeElement enumerated-type table. Column 180 is
                // APPROVED_BY_NAME and column 43 is APPROVED_DATETIME. Column 18,
                // EXTERNAL_REFERENCE, is kept as a string.
                abstractScope.deltaDefaultScope(getBooleanFromYN(rs.getString(228)));
                abstractScope.deltaExternalReferenceNumber(rs.getString(18));
                PublishedType pType = (PublishedType) EnumeratedTypeUtil.getInstance().getType(ScopeElement.class, PublishedType.class, rs.getString(229));
                abstractScope.deltaPublished(pType);
                abstractScope.deltaRank(rank == null ? null : Integer.valueOf(rank));
                Date targetDate = rs.getDate(200);
                abstractScope.deltaTargetDate(DateUtil.convertToCalendar(targetDate));
                
                // The task flag is derived, not stored. The type id string from column 3 is parsed
                // and looked up in abstractScopeTaskIds, so type 65 gives true and any id outside
                // the seven task ids gives false.
                String typeId = rs.getString(3);
                if (abstractScopeTaskIds.contains(Integer.valueOf(typeId)))
                {
                    abstractScope.deltaTask(new Boolean(true));
                } else {
                    abstractScope.deltaTask(new Boolean(false));
                }
            }
            else
            {
                Date approvedByDate = rs.getDate(43);
                abstractScope.setApprovedByDate(DateUtil.convertToCalendar(approvedByDate));
                abstractScope.setApprovedByName(rs.getString(180));
                abstractScope.setDefaultScope(getBooleanFromYN(rs.getString(228)));
                abstractScope.setExternalReferenceNumber(rs.getString(18));
                PublishedType pType = (PublishedType) EnumeratedTypeUtil.getInstance().getType(ScopeElement.class, PublishedType.class, rs.getString(229));
		        abstractScope.setPublished(pType);
                if(rank != null) {
		    		abstractScope.setRank(Integer.valueOf(rank));
		    	}
                Date targetDate = rs.getDate(200);
                abstractScope.setTargetDate(DateUtil.convertToCalendar(targetDate));
                
                String typeId = rs.getString(3);
                if (abstractScopeTaskIds.contains(Integer.valueOf(typeId)))
                {
                    abstractScope.setTask(new Boolean(true));
                } else {
                    abstractScope.setTask(new Boolean(false));
                }
            }
        }
        // Attributes for AbstractScopeTask
        if (rpmObject instanceof AbstractScopeTask)
        {
            AbstractScopeTask abstractScopeTask = (AbstractScopeTask)rpmObject;
            // Tasks repeat the reference-number and transferred-flag logic of the aggregate block,
            // using the same columns 17 and 99.
            abstractScopeTask.setReferenceNumber(rs.getString(17));
            Boolean transferedUnderWbsRoot = rs.getString(99) == null ? Boolean.FALSE : Boolean.TRUE;
            abstractScopeTask.setTransferedUnderWbsRoot(transferedUnderWbsRoot);
            // Deltas
            if (isDelta)
            {
                Date closedByDate = rs.getDate(48);
                abstractScopeTask.deltaClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractScopeTask.deltaClosedByName(rs.getString(157));
                // Column 233 is CONFIG_FLAG, decoded as mandatory when it equals 1. Here 233 is a
                // column index, not the defect task type id of the same value.
                abstractScopeTask.deltaMandatory(getBooleanFrom01(rs.getInt(233)));
                abstractScopeTask.deltaPriority(priority == null ? null : Integer.valueOf(priority));
                Date proposedByDate = rs.getDate(21);
                abstractScopeTask.deltaProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractScopeTask.deltaProposedByName(rs.getString(156));
            }
            else
            {
                Date closedByDate = rs.getDate(48);
                abstractScopeTask.setClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractScopeTask.setClosedByName(rs.getString(157));
                abstractScopeTask.setMandatory(getBooleanFrom01(rs.getInt(233)));
                if(priority != null) {
		    		abstractScopeTask.setPriority(Integer.valueOf(priority));
		    	}
                Date proposedByDate = rs.getDate(21);
                abstractScopeTask.setProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractScopeTask.setProposedByName(rs.getString(156));
            }
        }

        // Attributes for AbstractRequest
        if (rpmObject instanceof AbstractRequest)
        {
            AbstractRequest abstractRequest = (AbstractRequest) rpmObject;
            // Deltas
            if (isDelta)
            {
                // Column 152 is REASSIGN_COUNT and column 154 is OCCURED_DATETIME. getInt turns a
                // NULL count into 0, so the reassignment count is never null after decoding.
                abstractRequest.deltaNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                abstractRequest.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else
            {
                abstractRequest.setNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                abstractRequest.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        }

		// Attributes for ScopeFolder
        if (isScopeFolder(rpmObject))
        {
            // Folders reuse column 206 (PRIVATE) as a Y/N private flag. It is the same column that
            // supplied the security type above, read through a different rule.
            ScopeFolder scopeFolder = (ScopeFolder)rpmObject;
            // Deltas
            if (isDelta)
            {                
                scopeFolder.deltaPrivateFolder(getBooleanFromYN(rs.getString(206)));
            }
            else
            {
                scopeFolder.setPrivateFolder(getBooleanFromYN(rs.getString(206)));
            }

        } else if (isIssue(rpmObject)) {	//Attributes for Issue
	        // Folder, issue and risk are exclusive branches, so a folder never reaches the issue
	        // or risk checks. An issue reads the same count and date columns as the request block
	        // above.
	        Issue issue = (Issue)rpmObject;
            // Deltas
            if (isDelta)
            {
                issue.deltaNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                issue.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else
            {
                issue.setNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                issue.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        } else if (isRisk(rpmObject)) {		//Attributes for Risk
        	// Risks carry only the occurrence date from column 154. SP_U_CRI_PROP for a Risk sends
        	// 0 in the reassignment slot when saving.
        	Risk risk = (Risk)rpmObject;
            // Deltas
            if (isDelta)
            {
                Date occuredDateTime = rs.getDate(154);
                risk.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else
            {
                Date occuredDateTime = rs.getDate(154); 
                risk.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        }

        return rpmObject;
    }






    /**
     * Copies keys and number blocks of the current row into relatedFields under (row index, column
     * position). loadRelatedObjects can then build related objects after the result set has moved
     * on. The keys are the same column numbers the loaders use, such as 224 for ASSET_ID in
     * loadAsset and 150 for CLIENT_ID in loadClientCostCenter.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
            throws RPMException, SQLException
    {
        // Column 6 (PARENT_ID) feeds the parent load, and column 14 (STAGE_ID) feeds loadState as
        // the state id.
        String parentId = resultSet.getString(6);
        relatedFields.put(index, 6, parentId);

        String status = resultSet.getString(14);
        relatedFields.put(index, 14, status);

        String assetID = resultSet.getString(224);
        relatedFields.put(index, 224, assetID);

        String assetCodeID = resultSet.getString(226);
        relatedFields.put(index, 226, assetCodeID);

        String cccID = resultSet.getString(150);
        relatedFields.put(index, 150, cccID);

        String proposedBy = resultSet.getString(20);
        relatedFields.put(index, 20, proposedBy);

        // Column 5 (PROJECT_ID) is stored here and again below with the same value. Columns 47
        // (CLOSED_BY) and 179 (APPROVED_BY) are stored as strings under their positions.
        relatedFields.put(index, 5, resultSet.getString(5));
        relatedFields.put(index, 47, resultSet.getString(47));
        relatedFields.put(index, 179, resultSet.getString(179));


        // Numbers are boxed from getInt and getDouble, so a NULL column becomes 0 or 0.0, never
        // null. The loaders cast and unbox these entries without null checks. Column 209,
        // APPROVED_IMPACT_LEVEL_ID, is stored as the approved schedule impact in days.
        Integer aCBScheduleImpactInDays = new Integer(resultSet.getInt(209));
        relatedFields.put(index, 209, aCBScheduleImpactInDays);

        Double aCBCost = new Double(resultSet.getDouble(46));
        relatedFields.put(index, 46, aCBCost);

        Double aCBBillableRevenue = new Double(resultSet.getDouble(198));
        relatedFields.put(index, 198, aCBBillableRevenue);

        Double aCBNonBillableBenefits = new Double(resultSet.getDouble(199));
        relatedFields.put(index, 199, aCBNonBillableBenefits);

        // Column 168, APPROVED_EFFORT, is kept raw here. loadApprovedCostBenefits divides it by 60
        // when it builds the cost benefits.
        Integer aCBWorkInHours = new Integer(resultSet.getInt(168));
        relatedFields.put(index, 168, aCBWorkInHours);

        // ImpactResultData
        Integer impactScheduledImpactInDays = new Integer(resultSet.getInt(22));
        // Column 22, IMPACT_LEVEL_ID, becomes the scheduled impact in days. Columns 159, 167 and
        // 163 are ESTIMATED_EFFORT, LOW_ESTIMATED_EFFORT and HIGH_ESTIMATED_EFFORT for the Impact
        // container.
        relatedFields.put(index, 22, impactScheduledImpactInDays);

        Integer impactOrderOfMagnitudeWorkInHours = new Integer(resultSet.getInt(159));
        relatedFields.put(index, 159, impactOrderOfMagnitudeWorkInHours);

        Integer impactOrderOfMagnitudeLowWorkInHours = new Integer(resultSet.getInt(167));
        relatedFields.put(index, 167, impactOrderOfMagnitudeLowWorkInHours);

        Integer impactOrderOfMagnitudeHighWorkInHours = new Integer(resultSet.getInt(163));
        relatedFields.put(index, 163, impactOrderOfMagnitudeHighWorkInHours);

        // OrderOfMagnitudeCostBenefits
        Double orderOfMagnitudeCostBenefitsCost = new Double(resultSet.getDouble(170));
        // Columns 170, 176 and 173 are ESTIMATED_BUDGET, LOW_ESTIMATED_BUDGET and
        // HIGH_ESTIMATED_BUDGET. Columns 201 and 202, ESTIMATED_REVENUE and ESTIMATED_SAVING,
        // become the billable revenue and the non-billable benefits.
        relatedFields.put(index, 170, orderOfMagnitudeCostBenefitsCost);

        Double orderOfMagnitudeCostBenefitsLow = new Double(resultSet.getDouble(176));
        relatedFields.put(index, 176, orderOfMagnitudeCostBenefitsLow);

        Double orderOfMagnitudeCostBenefitsHigh = new Double(resultSet.getDouble(173));
        relatedFields.put(index, 173, orderOfMagnitudeCostBenefitsHigh);

        Double orderOfMagnitudeCostBenefitsBillableRevenue = new Double(resultSet.getDouble(201));
        relatedFields.put(index, 201, orderOfMagnitudeCostBenefitsBillableRevenue);

        Double orderOfMagnitudeCostBenefitsNonBillableBenefits = new Double(resultSet.getDouble(202));
        relatedFields.put(index, 202, orderOfMagnitudeCostBenefitsNonBillableBenefits);

        // RiskMatrix
        Double riskMatrixConsequenceCost = new Double(resultSet.getDouble(41));
        // These are the risk matrix inputs: 41 CONSEQUENSE_COST, 90 IMPACT_RANK_ID, 38
        // PROBABILITY_RANK_ID, 39 PRECISION_RANK_ID, 42 PROBABILITY_COST, 40 EXPOSURE_ID as
        // exposure percent, and 33 MITIGATION_COST. The two ranks are stored raw and scaled by
        // loadRiskMatrix.
        relatedFields.put(index, 41, riskMatrixConsequenceCost);

        Integer riskMatrixImpact = new Integer(resultSet.getInt(90));
        relatedFields.put(index, 90, riskMatrixImpact);

        Integer riskMatrixProbability = new Integer(resultSet.getInt(38));
        relatedFields.put(index, 38, riskMatrixProbability);

        Integer riskMatrixPrecision = new Integer(resultSet.getInt(39));
        relatedFields.put(index, 39, riskMatrixPrecision);

        Double riskMatrixProbabilityCost = new Double(resultSet.getDouble(42));
        relatedFields.put(index, 42, riskMatrixProbabilityCost);

        Integer riskMatrixExposurePercent = new Integer(resultSet.getInt(40));
        relatedFields.put(index, 40, riskMatrixExposurePercent);

        Double riskMatrixMitigationCost = new Double(resultSet.getDouble(33));
        relatedFields.put(index, 33, riskMatrixMitigationCost);

        // WORK_ELEMENT_REF
        String workElementID = resultSet.getString(99);
        // Column 99, WBS_ID, is the work-element link that loadWorkElement uses for every element
        // except folders under a work-element parent.
        relatedFields.put(index, 99, workElementID);

        // Column 7, PARENT_TYPE_ID, decides whether the parent is loaded as a scope element or
        // treated as a work element. A NULL becomes 0, so this entry is never null.
        Integer parentTypeID = new Integer(resultSet.getInt(7));
        relatedFields.put(index, 7, parentTypeID);
        
        String projectId = resultSet.getString(5);
        relatedFields.put(index, 5, projectId);
        
        // Column 2, PARENT_RANK, is the LIKE prefix for loadDuplicates and the source of the WBS#
        // marker for loadOwningWorkElement.
        String parentSortingRank = resultSet.getString(2);
        relatedFields.put(index, 2, parentSortingRank);

        return relatedFields;
    }

  	protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
  	throws RPMException, SQLException
	{
  		// A null object is ignored. The parent id is resolved first because SP_D_CRI takes it as
  		// the list id next to the element id.
  		if (rpmObject != null)
		{		
  			String parentId = ManagerUtil.getParentId(this, rpmObject, messageContext, "TMT_CRI");
  			SP_D_CRI(rpmObject, parentId, messageContext);
		}
	}

    /**
     * Returns the filter excluding type 145 and elements of deleted projects
     * @return filter String
     */
    public String getFilter()
    {
        // Produces: TMT_CRI.ELEMENT_ID IS NOT NULL AND TMT_CRI.TYPE_ID <> 145 AND ((SELECT
        // COUNT(*) FROM TMT_WBS WHERE TMT_WBS.ELEMENT_ID=TMT_CRI.PROJECT_ID AND
        // TMT_WBS.REC_STATUS!='D') > 0). The correlated count keeps only rows whose project row
        // exists and is not marked D. An element whose PROJECT_ID is NULL or matches no TMT_WBS
        // row is therefore excluded as well.
        StringBuffer filter = new StringBuffer();
   		filter.append ("TMT_CRI").append (".").append ("ELEMENT_ID") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   			  .append (" IS NOT NULL "); //$NON-NLS-1$
   		filter.append(" AND ");
   		filter.append ("TMT_CRI").append (".").append ("TYPE_ID") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   			  .append (" <> 145 "); //$NON-NLS-1$
   		//keep only elements whose project is not deleted
   		filter.append(" AND ("); //$NON-NLS-1$
   		filter.append("(SELECT COUNT(*) FROM ").append("TMT_WBS");
   		filter.append(" WHERE ").append("TMT_WBS").append(".");
   		filter.append("ELEMENT_ID").append("=");
   		filter.append("TMT_CRI").append(".").append("PROJECT_ID");
   		filter.append(" AND ").append("TMT_WBS").append (".").append("REC_STATUS");
        filter.append("!='D'")
		.append(") > 0")
		.append(") ");


		return filter.toString();
    }

	public JoinCondition getJoinCondition(RPMObjectManager rpmObjectManager, XPathContainer container, String contextName)
		throws RPMException {

		// Each branch that uses baseCondition combines the default filter with the type ids
		// registered for the requested container class. A join for Risk therefore only reaches
		// rows carrying Risk's type ids.
		SqlBuffer baseCondition = new SqlBuffer();
		baseCondition.appendCondition(getFilter());
		baseCondition.appendIn("TMT_CRI.TYPE_ID", containerMap.getTypeIds(container.getType()));

		JoinCondition joinCondition = null;
		// With no related manager, the result is a plain top-level condition on TMT_CRI.
		if (rpmObjectManager == null) {
			joinCondition = new JoinCondition("TMT_CRI", baseCondition.toString());
		} else if (rpmObjectManager instanceof ScopeManager) {
			// Scope to scope selects rows whose PARENT_ID is among the filtered elements, that is,
			// the children of the matched rows.
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			where.append("TMT_CRI.PARENT_ID");
			where.append(" IN (SELECT ");
			where.append("TMT_CRI.ELEMENT_ID");
			where.append(" FROM ");
			where.append("TMT_CRI");
			where.append(" WHERE ");
			where.append(baseCondition);
			joinCondition.setCondition(where.toString());
		// should handle any Publish Scorecard manager
		} else if (rpmObjectManager instanceof PublishedScorecardManager) {
			// Published scorecards with TYPE_ID 222 are joined when their RANK equals the RANK of
			// some filtered scope row.
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			where.append("TMT_PUBLISHED_SCORECARDS.TYPE_ID");
			where.append(" = ").append(222);
			where.append(" AND ");
			where.append("TMT_PUBLISHED_SCORECARDS.RANK");
			where.append(" IN (SELECT ");
			where.append("TMT_CRI.RANK");
			where.append(" FROM ");
			where.append(getTableName());
			where.append(" WHERE ");
			where.append(baseCondition);
			joinCondition.setCondition(where.toString());
		} else if (rpmObjectManager instanceof FinancialManager) {
			// should handle any Financial manager
			if ("Scope".equalsIgnoreCase(contextName)) {
				// The financial and resource assignment joins apply only in the Scope context,
				// compared without regard to case. In any other context joinCondition stays null.
				joinCondition = JoinCondition.createSubSelect("BUDGETS.ELEMENT_ID", "TMT_CRI.ELEMENT_ID", "TMT_CRI", baseCondition.toString()); 
			}
		} else if (rpmObjectManager instanceof ResourceTaskAssignmentManager) {
			if ("Scope".equalsIgnoreCase(contextName)) {
				joinCondition =	JoinCondition.createSubSelect("RESOURCE_ASSIGNMENTS.ELEMENT_ID", "TMT_CRI.ELEMENT_ID", "TMT_CRI", baseCondition.toString());
			}
		} else if (rpmObjectManager instanceof ReqProManager) {
			// ReqPro rows are joined by CRI_ID with a null condition, so neither the default
			// filter nor the type-id list is applied to this subselect.
			joinCondition = JoinCondition.createSubSelect("REQPRO_CRI.CRI_ID", "TMT_CRI.ELEMENT_ID", "TMT_CRI", null);
		} else if (rpmObjectManager instanceof DocumentManager) {
			if (ContextUtil.getInstance().isWbsContext(contextName)) {
				// In a WBS context, documents are joined on LEVEL_ID=2 plus a PROJECT_ID subselect
				// over TMT_CRI. Outside a WBS context the result stays null.
				joinCondition = new JoinCondition();
				joinCondition.setCondition(new StringBuffer().append("LEVEL_ID=2 AND ")
						 .append(JoinCondition.createSubSelect("PROJECT_ID", "TMT_CRI.PROJECT_ID", "TMT_CRI", null).toString()).toString());
			}
		}
		else {
			// If you get this exception, then you have entered a join which is not supported by the
			// source code
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.JOIN);
		}

		// Can be null for the context-restricted branches, and callers receive that null
		// unchanged.
		return joinCondition;
	}

	protected JoinCondition getSubTableJoinCondition(RPMObjectManager rpmObjectManager, String condition, int level,
		String containerName, String contextName) throws RPMException {

		JoinCondition joinCondition = null;
		// Works in the opposite direction from the scope branch of getJoinCondition. It selects
		// rows whose ELEMENT_ID is the PARENT_ID of some filtered row, that is, the parents. An
		// optional condition is ANDed inside the subselect.
		if (rpmObjectManager instanceof ScopeManager) {
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			where.append("TMT_CRI.ELEMENT_ID");
			where.append(" IN (SELECT ");
			where.append("TMT_CRI.PARENT_ID");
			where.append(" FROM ");
			where.append(getTableName());
			where.append(" WHERE ");
			where.append(getFilter());
			if (condition != null) {
				where.append(" AND ");
				where.append(condition);
			}
			joinCondition.setCondition(where.toString());
		} else {
			// If you get this exception, then you have entered a join which is not supported by the
			// source code
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.SUB_TABLE_JOIN);
		}

		return joinCondition;
	}

	protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmObjectManager,
		String extraWhere, String contextName) throws RPMException {

		// --------------------- FOREIGN KEY FROM CRI ---------------------

		JoinCondition joinCondition = null;
		if (rpmObjectManager instanceof ScopeManager) {
			// The scope parent key selects rows whose PARENT_ID equals the ELEMENT_ID bound to the
			// placeholder. extraWhere is then appended as a further condition.
			joinCondition = new JoinCondition("TMT_CRI");
			joinCondition.appendSubSelect("TMT_CRI.PARENT_ID", "TMT_CRI.ELEMENT_ID",
					"TMT_CRI", "TMT_CRI.ELEMENT_ID=?");
			joinCondition.appendCondition(extraWhere);
		} else if (rpmObjectManager instanceof ScopeManagementModuleManager) {
			// For the module manager, the caller's extraWhere is the whole condition, on this
			// manager's table.
			joinCondition = new JoinCondition();
			joinCondition.setCondition(extraWhere);
			joinCondition.setTableName(this.getTableName());
			// JoinCondition for WBS objects
		} else if (rpmObjectManager instanceof WbsManager) {
			// The WBS key selects elements of the project bound to the placeholder with TYPE_ID
			// 64. A non-empty extraWhere is ANDed on, giving for example TMT_CRI.PROJECT_ID = ?
			// AND TMT_CRI.TYPE_ID = 64 AND <extra>.
			StringBuffer condition = new StringBuffer();
			condition.append("TMT_CRI.PROJECT_ID");
			condition.append(" = ?");
			condition.append(" AND TMT_CRI.TYPE_ID = 64");

			joinCondition = new JoinCondition();
			if (extraWhere != null && extraWhere.length() > 0) {
				condition.append(" AND ");
				condition.append(extraWhere);
			}
			joinCondition.setTableName(this.getTableName());
			joinCondition.setCondition(condition.toString());
			// should handle any Publish Scorecard manager
		} else if (rpmObjectManager instanceof PublishedScorecardManager) {
			// For the scorecard key, the scope RANK prefixed with CRI# must equal the PARENT_RANK
			// of a scorecard row that has the bound ELEMENT_ID and is not marked D. The scope row
			// itself must also not be marked D.
			StringBuffer condition = new StringBuffer();
			condition.append("'CRI#'||").append("TMT_CRI.RANK");
			condition.append(" IN ( SELECT ");
			condition.append("TMT_PUBLISHED_SCORECARDS.PARENT_RANK");
			condition.append(" FROM TMT_PUBLISHED_SCORECARDS");
			condition.append(" WHERE ");
			condition.append("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID");
			condition.append(" =?");
			condition.append(" AND ");
			condition.append("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID");
			condition.append(" IS NOT NULL ");
			condition.append(" AND ");
			condition.append("TMT_PUBLISHED_SCORECARDS.REC_STATUS");
			condition.append(" != 'D')");
			condition.append(" AND ");
			condition.append("TMT_CRI.REC_STATUS");
			condition.append(" != 'D'");
			joinCondition = new JoinCondition();
			joinCondition.setCondition(condition.toString());
			joinCondition.setTableName(getTableName(contextName));
		}
		// Any other manager gets null here, without the unsupported-join error that the two
		// methods above raise.
		return joinCondition;
	}

	private String getContextName(RPMObject rpmObject) throws RPMException {
		return ContextUtil.getInstance().getContextName(rpmObject);
	}

	/**
	 * Runs after decodeRow and decodeRelatedFields for row resultIndex. Without a scope nothing is
	 * loaded. The parent is loaded when it is scoped. For a ScopeElementScope, each loader checks
	 * its own part of the scope and the element type, so only requested relations reach the
	 * database.
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope scope, MessageContext messageContext, FieldValueMap relatedFields, int resultIndex, boolean isDelta) throws RPMException, SQLException, ParseException {
		if (scope != null) {
			// ------------------ Parent ------------------
			if (scope.getParent() != null) {
				// The parent id and type come from the stored fields, not the container. getInt
				// made the type 0 when NULL, so the intValue calls below never see a null.
				String oldParentId = (String) relatedFields.get(resultIndex, 6);
				Integer oldParentTypeId = (Integer) relatedFields.get(resultIndex, 7);
				RPMObject newParent = null;
				// For deltas, the container's current parent is the new value. The stored parent
				// is the old one, recorded through deltaParent.
				if (isDelta) {
					newParent = rpmObject.getParent();
					RPMObject oldParent = null;
					// Parent types 154, 288 and 1 are the work-element parents that isWorkElement
					// recognises. They are not loaded as scope elements, so the recorded old
					// parent stays null.
					if ((oldParentId != null) && (oldParentTypeId.intValue() != 154)
							&& (oldParentTypeId.intValue() != 288) && (oldParentTypeId.intValue() != 1)) {
						oldParent = new ScopeElement();
						oldParent.setID(oldParentId);
						// use the new parent when it has the same ID
						if (newParent == null || newParent.getID() == null || !newParent.getID().equals(oldParentId)) {
							// When the ids differ, the old parent is loaded bare with a null
							// scope. When they match, the new parent object itself is loaded as a
							// delta with the parent scope, so one object carries both states.
							oldParent = this.loadByPrimaryKey(oldParent, null, messageContext, false);
						} else {
							oldParent = this.loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
						}
					}

					rpmObject.deltaParent(oldParent);
				} else {
					if ((oldParentId != null) && (oldParentTypeId.intValue() != 154)
							&& (oldParentTypeId.intValue() != 288) && (oldParentTypeId.intValue() != 1)) {
						// newParent is always null on this path, so a fresh ScopeElement with the
						// stored id is loaded with the parent scope. A null or work-element parent
						// leaves the parent unset.
						if (newParent == null) {
							newParent = new ScopeElement();
							newParent.setID(oldParentId);
							newParent = this.loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
						}
						rpmObject.setParent(newParent);
					}
				}
			}

			// ------------------ Other Sub objects ------------------
			if (scope instanceof ScopeElementScope) {
				ScopeElementScope scopeElementScope = (ScopeElementScope) scope;
				ScopeElement scopeIntfElement = (ScopeElement) rpmObject;
				// LIST RELATIONS
				// load the sub-objects if defined in scope.
				if (scopeElementScope.getChildren() != null) {
					// Children are loaded only into AggregateScope containers, even when the scope
					// asks for children on another type.
					if (scopeIntfElement instanceof AggregateScope) {
						AggregateScope aggObj = (AggregateScope) scopeIntfElement;
						loadScopeElements(aggObj, scopeElementScope.getChildren(), messageContext, isDelta);
					}
				}

				// SINGLE RELATIONS
				loadScopeScheduleDates(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadApprovedCostBenefits(scopeIntfElement, scopeElementScope, messageContext, isDelta, relatedFields, resultIndex);
				loadAttributeAssignment(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadAsset(scopeIntfElement, scopeElementScope, messageContext, isDelta, relatedFields, resultIndex);
				loadAssetCode(scopeIntfElement, scopeElementScope, messageContext, isDelta, relatedFields, resultIndex);
				loadClientCostCenter(scopeIntfElement, scopeElementScope, messageContext, isDelta, relatedFields, resultIndex);
				loadDuplicates(scopeIntfElement, scopeElementScope, messageContext, isDelta, relatedFields, resultIndex);
				loadFinancialAssignments(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadImpact(scopeIntfElement, scopeElementScope, messageContext, isDelta, relatedFields, resultIndex);
				loadMitigationFactors(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadOrderOfMagnitudeCostBenefits(scopeIntfElement, scopeElementScope, messageContext, isDelta, relatedFields, resultIndex);
				loadResourceTaskAssignments(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadRiskMatrix(scopeIntfElement, scopeElementScope, messageContext, isDelta, relatedFields, resultIndex);
				loadRtfAssignments(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadStatusUpdate(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadScorecardAssignment(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadState(rpmObject, scopeElementScope, messageContext, relatedFields, resultIndex, isDelta);
				loadWBSFinancials(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadWorkElement(scopeIntfElement, scopeElementScope, messageContext, relatedFields, resultIndex, isDelta);
				loadWorkSheetFinancials(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				loadProject(scopeIntfElement, scopeElementScope, messageContext, relatedFields, resultIndex, isDelta);
				loadOwningWorkElement(scopeIntfElement, scopeElementScope, messageContext, relatedFields, resultIndex, isDelta);

				// Document folders and workflow processes exist only on AbstractScope elements.
				if (rpmObject instanceof AbstractScope) {
					AbstractScope abstractScope = (AbstractScope) rpmObject;
					loadDocumentFolder(abstractScope, scopeElementScope, messageContext, isDelta);
					loadAvailableWorkflowProcesses(abstractScope, scopeElementScope, messageContext, isDelta);
					loadRunningWorkflowProcesses(abstractScope, scopeElementScope, messageContext, isDelta);
				}

				// Custom fields are loaded through the shared utility and then given this
				// element's context name, so later saves resolve them under the same context.
				if (scopeElementScope.isCustomFieldAssignments()) {
					scopeIntfElement.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields(this,
							scopeIntfElement.getCustomFieldAssignments(), scopeIntfElement, messageContext, isDelta));
					propagateContextName(scopeIntfElement, scopeIntfElement.getCustomFieldAssignments());
				}

				// ------------------ ReqPro related Objects ------------------
				if (scopeElementScope != null && scopeElementScope.getReqProData() != null && ReqProUtil.isReqProObject(scopeIntfElement)) {
					// ReqPro data loads only when it is scoped and the element is a ReqPro object.
					// scopeElementScope here is a cast of a scope already checked to be non-null.
					loadReqProRelatedObjects(scopeIntfElement, scopeElementScope, messageContext, isDelta);
				}

			}
		}
		return rpmObject;
	}

	/**
	 * Loads all ReqPro objects
	 */
	private void loadReqProRelatedObjects(ScopeElement scopeElement, ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
			throws RPMException, ParseException, SQLException {
		// Dispatches on the ReqPro container class. Any other element passes through untouched.
		if (scopeElement instanceof ReqProIntegrationFolder) {
			loadReqProConnection((ReqProIntegrationFolder) scopeElement, scope, messageContext, isDelta);
		} else if (scopeElement instanceof ReqProScopeFolder) {
			loadReqProImportStatusForReqProScopeFolder((ReqProScopeFolder) scopeElement, scope, messageContext, isDelta);
		} else if (scopeElement instanceof ReqProRequirement) {
			loadReqProImportStatusForReqProRequirement((ReqProRequirement) scopeElement, scope, messageContext, isDelta);
		}
	}

	/**
	 * Loads the ReqPro-RPM-Connection
	 */
	private void loadReqProConnection(ReqProIntegrationFolder reqProIntegrationFolder, ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
			throws RPMException, ParseException, SQLException {
		// Reuses a connection object the folder already holds, or creates one keyed by the
		// folder's own ID. The connection row therefore shares the folder's key.
		ReqProConnection reqProConnection = reqProIntegrationFolder.getReqProConnection();
		if (reqProConnection == null) {
			reqProConnection = new ReqProConnection();
			reqProConnection.setID(reqProIntegrationFolder.getID());
		}
		// The manager is looked up by the class name of ReqProConnection and cast to
		// ReqProManager. The loaded connection then replaces the one on the folder.
		ReqProManager reqProManager = (ReqProManager) RPMManagerFactory.getInstance().getRPMObjectManager(ReqProConnection.class.getName());
		reqProConnection = (ReqProConnection) reqProManager.loadByPrimaryKey(reqProConnection,
				scope.getReqProData(), messageContext, isDelta);

		reqProIntegrationFolder.setReqProConnection(reqProConnection);
	}

	/**
	 * Loads the ReqPro-Import-Status for a ReqPro-Folder
	 */
	private void loadReqProImportStatusForReqProScopeFolder(ReqProScopeFolder reqProScopeFolder, ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
			throws RPMException, ParseException, SQLException {
		// Follows the same pattern as loadReqProConnection: the import status is keyed by the
		// folder ID and replaced after loading.
		ReqProImportStatus reqProImportStatus = reqProScopeFolder.getReqProImportStatus();
		if (reqProImportStatus == null) {
			reqProImportStatus = new ReqProImportStatus();
			reqProImportStatus.setID(reqProScopeFolder.getID());
		}
		ReqProManager reqProManager = (ReqProManager) RPMManagerFactory.getInstance().getRPMObjectManager(ReqProImportStatus.class.getName());
		reqProImportStatus = (ReqProImportStatus) reqProManager.loadByPrimaryKey(reqProImportStatus,
				scope.getReqProData(), messageContext, isDelta);

		reqProScopeFolder.setReqProImportStatus(reqProImportStatus);
	}

	/**
	 * Loads the ReqPro-Import-Status for a ReqPro-Requirement
	 */
	private void loadReqProImportStatusForReqProRequirement(ReqProRequirement reqProRequirement, ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
			throws RPMException, ParseException, SQLException {
		// Requirements use the same import-status logic, keyed by the requirement ID.
		ReqProImportStatus reqProImportStatus = reqProRequirement.getReqProImportStatus();
		if (reqProImportStatus == null) {
			reqProImportStatus = new ReqProImportStatus();
			reqProImportStatus.setID(reqProRequirement.getID());
		}
		ReqProManager reqProManager = (ReqProManager) RPMManagerFactory.getInstance().getRPMObjectManager(ReqProImportStatus.class.getName());
		reqProImportStatus = (ReqProImportStatus) reqProManager.loadByPrimaryKey(reqProImportStatus,
				scope.getReqProData(), messageContext, isDelta);

		reqProRequirement.setReqProImportStatus(reqProImportStatus);
	}

	private void loadProject(ScopeElement scopeElement, ScopeElementScope scope,
			MessageContext messageContext, FieldValueMap relatedFields, int resultIndex, boolean isDelta) throws RPMException, ParseException, SQLException {

		// The project id comes from stored column 5, PROJECT_ID. The WBS manager registered for
		// GenericProject does the loading.
		if (scope != null && scope.getProject() != null) {
			String oldProjectId = (String) relatedFields.get(resultIndex, 5);
			GenericProject newProject = null;
			WbsManager wbsManager = (WbsManager) this.getManagerInstance(GenericProject.class);
			// For deltas this uses the same old/new split as the parent load in
			// loadRelatedObjects. Here both paths pass the project scope.
			if (isDelta) {
				newProject = scopeElement.getProject();
				GenericProject oldProject = null;
				if (oldProjectId != null) {
					oldProject = new GenericProject();
					oldProject.setID(oldProjectId);

					// use the new Project when it has the same ID
					if (newProject == null || newProject.getID() == null || !newProject.getID().equals(oldProjectId)) {
						oldProject = (GenericProject) wbsManager.loadByPrimaryKey(oldProject, scope.getProject(),
								messageContext, false);
					} else {
						oldProject = (GenericProject) wbsManager.loadByPrimaryKey(newProject, scope.getProject(),
								messageContext, true);
					}
				}

				scopeElement.deltaProject(oldProject);
			} else {
				if (oldProjectId != null) {
					if (newProject == null) {
						// newProject is null on this path, so a Project container, not a
						// GenericProject, is created and loaded through the WBS manager. A NULL
						// project id leaves the project unset.
						newProject = new Project();
						newProject.setID(oldProjectId);
						newProject = (GenericProject) wbsManager.loadByPrimaryKey(newProject,
								scope.getProject(), messageContext, false);
					}
					scopeElement.setProject(newProject);
				}
			}
		}
	}

	private void loadScopeScheduleDates(ScopeElement object, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
		// Both schedule dates share the element's ID and differ only by context name. That name
		// tells the schedule-date manager which pair of dates to read.
		if (scope.isScheduleDates()) {
			RPMObjectManager manager = getManagerInstance(ScopeScheduleDate.class.getName());
			// proposed date
			if (object instanceof AbstractAggregateScope) {
				AbstractAggregateScope aggregateScope = (AbstractAggregateScope) object;
				ScopeScheduleDate proposedDate = aggregateScope.getProposedDate();
				if (proposedDate == null) {
					proposedDate = new ScopeScheduleDate();
				}
				proposedDate.setID(object.getID());
				proposedDate.setContextName("proposedDate");
				proposedDate = (ScopeScheduleDate) manager.loadByPrimaryKey(proposedDate, null,
						messageContext, isDelta);
				// A date block with nothing set is stored as null instead of an empty object.
				if (ScheduleDateUtil.isEmpty(proposedDate)) {
					proposedDate = null;
				}
				aggregateScope.setProposedDate(proposedDate);
			}
			// approved date
			if (object instanceof AbstractScope) {
				AbstractScope abstractScope = (AbstractScope) object;
				ScopeScheduleDate approvedDate = abstractScope.getApprovedDate();
				if (approvedDate == null) {
					approvedDate = new ScopeScheduleDate();
				}
				approvedDate.setID(object.getID());
				approvedDate.setContextName("approvedDate");
				approvedDate = (ScopeScheduleDate) manager.loadByPrimaryKey(approvedDate, null,
						messageContext, isDelta);
				if (ScheduleDateUtil.isEmpty(approvedDate)) {
					approvedDate = null;
				}
				abstractScope.setApprovedDate(approvedDate);
			}
		}
	}

	private void loadApprovedCostBenefits(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		// Approved cost benefits exist on requests, actions and requirements. The block is rebuilt
		// on every load from stored columns 209, 46, 198, 199 and 168.
		if ((element instanceof AbstractRequest || element instanceof Action || element instanceof Requirement)
				&& scope.isApprovedCostBenefits()) {
			ApprovedCostBenefits approvedCostBenefits = new ApprovedCostBenefits();
			approvedCostBenefits.setScheduleImpactInDays((Integer) relatedFields.get(index, 209));
			approvedCostBenefits.setCost((Double) relatedFields.get(index, 46));
			approvedCostBenefits.setBillableRevenue((Double) relatedFields.get(index, 198));
			approvedCostBenefits.setNonBillableBenefits((Double) relatedFields.get(index, 199));
			Integer workInHours = (Integer) relatedFields.get(index, 168);
			// APPROVED_EFFORT is reduced by integer division by 60, so 150 gives 2 and 59 gives 0.
			// SP_U_CRI_APPROVED multiplies by 60 on save, so a stored 150 that is read and saved
			// back becomes 120.
			workInHours = new Integer(workInHours.intValue() / 60);
			approvedCostBenefits.setWorkInHours(workInHours);
			// AbstractRequest is tested first, then Action, then Requirement. Only the first
			// matching setter runs.
			if (isDelta) {
				if (element instanceof AbstractRequest) {
					((AbstractRequest) element).deltaApprovedCostBenefits(approvedCostBenefits);
				} else if (element instanceof Action) {
					((Action) element).deltaApprovedCostBenefits(approvedCostBenefits);
				} else if (element instanceof Requirement) {
					((Requirement) element).deltaApprovedCostBenefits(approvedCostBenefits);
				}
			} else {
				if (element instanceof AbstractRequest) {
					((AbstractRequest) element).setApprovedCostBenefits(approvedCostBenefits);
				} else if (element instanceof Action) {
					((Action) element).setApprovedCostBenefits(approvedCostBenefits);
				} else if (element instanceof Requirement) {
					((Requirement) element).setApprovedCostBenefits(approvedCostBenefits);
				}
			}
		}
	}

	private void loadAsset(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isAsset()) {
			AbstractScope absScope = (AbstractScope) element;
			Asset asset = null;
			String assetId = null;
			assetId = (String) relatedFields.get(index, 224);
			// Both null and the string "0" mean no asset. In that case null is still set, which
			// clears any asset already on the container.
			if (assetId != null && !assetId.equals("0")) {
				asset = new Asset();
				asset.setID(assetId);
				AssetManager assetManager = (AssetManager) RPMManagerFactory.getInstance()
						.getRPMObjectManager(Asset.class.getName());
				asset = (Asset) assetManager.loadByPrimaryKey(asset, null, messageContext, isDelta);
			}
			if (isDelta) {
				absScope.deltaAsset(asset);
			} else {
				absScope.setAsset(asset);
			}
		}
	}

	private void loadAssetCode(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isAssetCode()) {
			AbstractScope absScope = (AbstractScope) element;
			AssetFinancialCategory afc = null;
			String afcID = null;
			afcID = (String) relatedFields.get(index, 226);
			// A financial category id of "0" means none, the same as for the asset id, and null is
			// set.
			if (afcID != null && !afcID.equals("0")) {
				afc = new AssetFinancialCategory();
				afc.setID(afcID);
				DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance()
						.getRPMObjectManager(AssetFinancialCategory.class.getName());
				afc = (AssetFinancialCategory) manager.loadByPrimaryKey(afc, null, messageContext,
						isDelta);
			}
			if (isDelta) {
				absScope.deltaAssetCode(afc);
			} else {
				absScope.setAssetCode(afc);
			}
		}
	}

	private void loadClientCostCenter(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isClientCostCenter()) {
			AbstractScope absScope = (AbstractScope) element;
			String clientID = null;
			ClientCostCenter ccc = null;
			clientID = (String) relatedFields.get(index, 150);
			// There is no "0" test here, unlike the asset checks. Any non-null CLIENT_ID is loaded
			// as a client cost center.
			if (clientID != null) {
				ccc = new ClientCostCenter();
				ccc.setID(clientID);
				ClientManager manager = (ClientManager) RPMManagerFactory.getInstance()
						.getRPMObjectManager(ClientCostCenter.class.getName());
				ccc = (ClientCostCenter) manager.loadByPrimaryKey(ccc, null, messageContext, isDelta);
			}
			if (isDelta) {
				absScope.deltaClientCostCenter(ccc);
			} else {
				absScope.setClientCostCenter(ccc);
			}
		}
	}

	private void loadDuplicates(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		// Duplicates are siblings found by query rather than through a link table: same
		// parent-rank prefix, same project, a different element and an equal DUPLICATE_KEY.
		if (element instanceof AbstractScope && scope.isDuplicates()) {
			AbstractScope abstractScope = (AbstractScope) element;
			// if duplicate key is null then abstractScope is not a duplicate
			if (abstractScope.getDuplicateNumber() != null) {
				// Parent rank, projectID, elementID, duplicate key
				Object[] args = new Object[4];
				// The four values are the stored parent rank (column 2), the stored project id
				// (column 5), the element's own ID and its duplicate number.
				args[0] = (String) relatedFields.get(index, 2);
				args[1] = (String) relatedFields.get(index, 5);
				args[2] = abstractScope.getID();
				args[3] = abstractScope.getDuplicateNumber();
				// With rank prefix R1, project P, element E and key 7 this builds:
				// TMT_CRI.PARENT_RANK LIKE 'R1%' AND TMT_CRI.PROJECT_ID = 'P' AND
				// TMT_CRI.ELEMENT_ID <> 'E' AND TMT_CRI.DUPLICATE_KEY = 7. Quotes are doubled in
				// the three quoted values; the key is appended unquoted.
				StringBuffer where = new StringBuffer();
				// quoted values have their single quotes doubled
				where.append("TMT_CRI.PARENT_RANK LIKE '"
						+ String.valueOf(args[0]).replaceAll("'", "''") + "%'");
				where.append(" AND ");
				where.append("TMT_CRI.PROJECT_ID = '" + String.valueOf(args[1]).replaceAll("'", "''")
						+ "'");
				where.append(" AND ");
				where.append("TMT_CRI.ELEMENT_ID <> '" + String.valueOf(args[2]).replaceAll("'", "''")
						+ "'");
				where.append(" AND ");
				where.append("TMT_CRI.DUPLICATE_KEY = " + args[3]);
				// Loaded with all default fields, the element's context name and a null scope.
				// Each hit is then wrapped in a Duplicate whose parent is this element.
				ArrayList temp = loadByWhere(null, null, null, messageContext, where.toString(), null,
						getTableName(), getAllFields(), getContextName(element), isDelta);
				Duplicate[] duplicates = null;
				// An empty result leaves any duplicates array already on the container unchanged.
				if (temp != null && !temp.isEmpty()) {
					duplicates = new Duplicate[temp.size()];
					for (int i = 0; i < temp.size(); i++) {
						duplicates[i] = new Duplicate();
						duplicates[i].setParent(abstractScope);
						duplicates[i].setScopeElement((ScopeElement) temp.get(i));
					}
					abstractScope.setDuplicates(duplicates);
				}
			}
		}
	}

	private void loadFinancialAssignments(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
	}

	private void loadImpact(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		// The Impact is rebuilt from stored columns 22, 159, 167 and 163. None of them can be
		// null, because they were boxed from getInt.
		if (element instanceof AbstractScope && scope.isImpact()) {
			AbstractScope abstractScope = (AbstractScope) element;
			Impact impact = new Impact();
			impact.setScheduledImpactInDays((Integer) relatedFields.get(index, 22));
			impact.setOrderOfMagnitudeWorkInHours((Integer) relatedFields.get(index, 159));
			impact.setOrderOfMagnitudeLowWorkInHours((Integer) relatedFields.get(index, 167));
			impact.setOrderOfMagnitudeHighWorkInHours((Integer) relatedFields.get(index, 163));
			if (isDelta) {
				abstractScope.deltaImpact(impact);
			} else {
				abstractScope.setImpact(impact);
			}
		}
	}

	private void loadMitigationFactors(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
		// Mitigation factors are loaded by foreign key on the risk ID with the extra condition
		// TYPE_ID = 5. An empty result leaves the old array in place.
		if (element instanceof Risk && scope.getMitigationFactors() != null) {
			Risk rsk = (Risk) element;
			MitigationFactorManager manager = (MitigationFactorManager) RPMManagerFactory.getInstance()
					.getRPMObjectManager(MitigationFactor.class.getName());
			MitigationFactorScope mitScope = scope.getMitigationFactors();
			MitigationFactor[] oldMitigationFactor = rsk.getMitigationFactors();
			ArrayList temp = manager.loadByForeignKey(oldMitigationFactor, mitScope, messageContext,
					this, new Object[] { rsk.getID() }, "TYPE_ID = 5", null, isDelta);
			if (temp != null && temp.size() > 0) {
				MitigationFactor[] children = new MitigationFactor[temp.size()];
				temp.toArray(children);
				rsk.setMitigationFactors(children);
			}
		}
	}

	private void loadOrderOfMagnitudeCostBenefits(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		// The five values come from stored columns 170, 176, 173, 201 and 202. As with the impact,
		// they are 0.0 rather than null when the column is empty.
		if (element instanceof AbstractScope && scope.isOrderOfMagnitudeCostBenefits()) {
			AbstractScope abstractScope = (AbstractScope) element;
			OrderOfMagnitudeCostBenefits orderOfMagnitudeCostBenefits = new OrderOfMagnitudeCostBenefits();
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeCost((Double) relatedFields.get(index, 170));
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeLow((Double) relatedFields.get(index, 176));
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeHigh((Double) relatedFields.get(index, 173));
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeBillableRevenue((Double) relatedFields.get(
					index, 201));
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeNonBillableBenefits((Double) relatedFields.get(
					index, 202));
			if (isDelta) {
				abstractScope.deltaOrderOfMagnitudeCostBenefits(orderOfMagnitudeCostBenefits);
			} else {
				abstractScope.setOrderOfMagnitudeCostBenefits(orderOfMagnitudeCostBenefits);
			}
		}
	}

	private void loadRiskMatrix(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof Risk && scope.isRiskMatrix()) {
			Risk risk = (Risk) element;
			RiskMatrix riskMatrix = new RiskMatrix();
			riskMatrix.setConsequenceCost((Double) relatedFields.get(index, 41));
			// The impact rank is scaled by 20, and the probability rank by 20 plus 20. For
			// example, impact rank 3 gives 60 and probability rank 2 gives 60.
			riskMatrix.setImpact(new Integer(((Integer) relatedFields.get(index, 90)).intValue() * 20));
			riskMatrix.setProbability(new Integer(((Integer) relatedFields.get(index, 38)).intValue()
					* 20 + 20));
			riskMatrix.setPrecision(getPrecisionType((Integer) relatedFields.get(index, 39)));
			// Sum
			int riskRanking = riskMatrix.getImpact().intValue()
					+ riskMatrix.getProbability().intValue();
			// if the sum is => 160 = Red
			if (riskRanking >= 160) {
				// The color rules apply in order. A sum of 160 or more is Red, for example 80 +
				// 80. Probability 60 with impact 40 is Yellow. A sum of 100 or less, or a sum of
				// 120 with impact 20 (probability 100), is Green. Anything else, such as 60 + 80 =
				// 140, is Yellow.
				riskMatrix.setRiskMatrixColor("Red");
			} else if (riskMatrix.getProbability().intValue() == 60
					&& riskMatrix.getImpact().intValue() == 40) {
				// if probability is 60 and impact is 40
				riskMatrix.setRiskMatrixColor("Yellow");
			} else if ((riskRanking <= 100)
					|| (riskRanking == 120 && riskMatrix.getImpact().intValue() == 20)) {
				// if sum is <= 100 or the (sum is = 120 and impact is 20)
				riskMatrix.setRiskMatrixColor("Green");
			} else {
				riskMatrix.setRiskMatrixColor("Yellow");
			}
			if (isDelta) {
				risk.deltaRiskMatrix(riskMatrix);
			} else {
				risk.setRiskMatrix(riskMatrix);
			}
			// The last three values are added after the matrix is attached, through
			// risk.getRiskMatrix() instead of the local riskMatrix variable.
			risk.getRiskMatrix().setExposurePercent((Integer) relatedFields.get(index, 40));
			risk.getRiskMatrix().setMitigationCost((Double) relatedFields.get(index, 33));
			risk.getRiskMatrix().setProbabilityCost((Double) relatedFields.get(index, 42));
		}
	}

	private void loadRtfAssignments(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
		if (scope.isRtfAssignments()) {
			// Aggregates and tasks follow the same path with their own getter and setter. Each
			// loaded assignment gets the element as its parent before the array is stored. An
			// empty result leaves the old array.
			if (element instanceof AbstractAggregateScope) {
				AbstractAggregateScope absAggScope = (AbstractAggregateScope) element;
				RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager) getManagerInstance(RtfAssignment.class.getName());
				Object[] args = new Object[1];
				args[0] = absAggScope.getID();
				ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(element,
						absAggScope.getRtfAssignments(), null, messageContext, this, args, null,
						getContextName(element), isDelta);
				RtfAssignment[] rtfAssignments = null;
				if (temp != null && !temp.isEmpty()) {
					setParent(temp, absAggScope);
					rtfAssignments = new RtfAssignment[temp.size()];
					temp.toArray(rtfAssignments);
					absAggScope.setRtfAssignments(rtfAssignments);
				}
			} else if (element instanceof AbstractScopeTask) {
				AbstractScopeTask absScopeTask = (AbstractScopeTask) element;
				RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager) getManagerInstance(RtfAssignment.class.getName());
				Object[] args = new Object[1];
				args[0] = absScopeTask.getID();
				ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(element,
						absScopeTask.getRtfAssignments(), null, messageContext, this, args, null,
						getContextName(element), isDelta);
				RtfAssignment[] rtfAssignments = null;
				if (temp != null && !temp.isEmpty()) {
					setParent(temp, absScopeTask);
					rtfAssignments = new RtfAssignment[temp.size()];
					temp.toArray(rtfAssignments);
					absScopeTask.setRtfAssignments(rtfAssignments);
				}
			}
		}
	}

	private void loadStatusUpdate(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
	}

	/**
	 * Helper Method for loadRelatedObjects for getting the workElement of the ScopeElement
	 *
	 * @param element the ScopeElement container on which to load the workElement
	 * @param scope the scope object which contains the workElement scope
	 * @param messageContext the message context
	 * @param relatedFields the row from the ELEMENT_TYPE_CRITERION table
	 * @param index the index of the row in the relatedFields array
	 * @param isDelta whether the work element is loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */

	private void loadWorkElement(ScopeElement element, ScopeElementScope scope,
					MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
					throws RPMException, SQLException, ParseException {

		// If this is not scoped abort
		if (scope.getWorkElement() == null) {
			return;
		}
		String workElementID;
		WorkElement workElement;
		WbsManager manager = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(WorkElement.class.getName());
		
		// A work element takes its ID from the project ID column, any other element from column 99
		if (isWorkElement(element, relatedFields, index)) {
			// A folder whose parent is a work element takes its work element id from PROJECT_ID.
			// Every other element uses WBS_ID (column 99), which stays null until the element is
			// transferred.
			String projectID = (String) relatedFields.get(index, 5);
			workElementID = projectID;
		} else {
			String WbsID = (String) relatedFields.get(index, 99);
			workElementID = WbsID;
		}

		// A work element already on the container is reused as it is, so the id computed above is
		// ignored in that case.
		if (element.getWorkElement() == null) {
			workElement = new WorkElement();
			workElement.setID(workElementID);
		} else {
			workElement = element.getWorkElement();
		}

		// When no id is known, nothing is loaded and the container's work element is not touched.
		if (workElement.getID() != null) {
			workElement = (WorkElement) manager.loadByPrimaryKey(workElement, scope.getWorkElement(), messageContext, isDelta);
			if (isDelta) {
				element.deltaWorkElement(workElement);
			} else {
				element.setWorkElement(workElement);
			}
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the worksheet financials of a ScopeElement
	 *
	 * @param element the ScopeElement on which to set the worksheetFinancials
	 * @param scope the scope object for the ScopeElement object
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the financials are loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadWorkSheetFinancials(ScopeElement element,
					ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
					throws RPMException, SQLException, ParseException {

		// If this is not an aggregate scope abort.
		if (!(element instanceof AbstractAggregateScope)) {
			return;
		}
		AbstractAggregateScope absScope = (AbstractAggregateScope) element;

		// If the scope doesn't exists or it hasn't the worksheet financial scope, abort
		if ((scope == null) || (scope.getWorksheetFinancials() == null)) {
			return;
		}

		WorksheetFinancialManager manager = (WorksheetFinancialManager) RPMManagerFactory
						.getInstance().getRPMObjectManager(WorksheetFinancial.class.getName());

		// Loaded by foreign key on the scope's ID with no extra filter. An empty result keeps the
		// old array, and the context name is propagated in either case.
		ArrayList temp = manager.loadByForeignKey(absScope.getWorksheetFinancials(),
						scope.getWorksheetFinancials(), messageContext,
						this, new Object[]{absScope.getID()}, null, null,
						isDelta);
		if ((temp != null) && (temp.size() > 0)) {
			WorksheetFinancial[] wf = new WorksheetFinancial[temp.size()];
			temp.toArray(wf);
			absScope.setWorksheetFinancials(wf);
		}
		propagateContextName(absScope, absScope.getWorksheetFinancials());
	}

	/**
	 * Helper method for loadRelatedObjects for getting the WBS Financials of a ScopeElement
	 *
	 * @param element the ScopeElement on which to set the WBSFinancials
	 * @param scope the scope object for the ScopeElement
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the financials are loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadWBSFinancials(ScopeElement element, ScopeElementScope scope,
					MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
					ParseException {

		// If the scope doesn't exists or it hasn't the WBS financial scope, abort
		if ((scope == null) || (scope.getWbsFinancials() == null)) {
			return;
		}

		ArrayList temp;
		WbsFinancialManager manager;

		// If the element is an AbstractScope
		if (element instanceof AbstractScope) {
			AbstractScope absScope = (AbstractScope) element;

			manager = (WbsFinancialManager) RPMManagerFactory
							.getInstance().getRPMObjectManager(WbsFinancial.class.getName());

			temp = manager.loadByForeignKey(absScope.getWbsFinancials(),
							scope.getWbsFinancials(), messageContext,
							this, new Object[]{absScope.getID()}, null,
							null, isDelta);
			if ((temp != null) && (temp.size() > 0)) {
				WbsFinancial[] wf = new WbsFinancial[temp.size()];
				temp.toArray(wf);
				absScope.setWbsFinancials(wf);
			}
			propagateContextName(absScope, absScope.getWbsFinancials());
		} // If the element is an AbstractScopeTask
		else if (element instanceof AbstractScopeTask) {
			AbstractScopeTask absScope = (AbstractScopeTask) element;

			manager = (WbsFinancialManager) RPMManagerFactory
							.getInstance().getRPMObjectManager(WbsFinancial.class.getName());
			
			temp = manager.loadByForeignKey(absScope.getWbsFinancials(),
							scope.getWbsFinancials(), messageContext,
							this, new Object[]{absScope.getID()}, null,
							null, isDelta);
			if ((temp != null) && (temp.size() > 0)) {
				WbsFinancial[] wf = new WbsFinancial[temp.size()];
				temp.toArray(wf);
				absScope.setWbsFinancials(wf);
			}
			propagateContextName(absScope, absScope.getWbsFinancials());
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the scorecard assignment for the ScopeElement
	 *
	 * @param element the ScopeElement on which to set the scorecard assignment.
	 * @param scope the scope object for the ScopeElement
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the scorecard is loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadScorecardAssignment(ScopeElement element,
					ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
					throws RPMException, SQLException, ParseException {

		// If this is not an AbstractScope exit.
		if (!(element instanceof AbstractScope)) {
			return;
		}
		AbstractScope abstractScope = (AbstractScope) element;

		// If the scope doesn't exists or it has not the scorecard assignment scope, abort
		if ((scope == null) || (scope.getAssignedScorecard() == null)) {
			return;
		}

		PublishedScorecardManager manager = (PublishedScorecardManager) RPMManagerFactory
						.getInstance().getRPMObjectManager(AssignedScorecard.class.getName());

		// Excludes rows whose first 36 RANK characters equal a fixed prefix joined to their own
		// ELEMENT_ID. The text starts with AND because it is appended to the loader's own
		// condition.
		String extraWhere = "AND SUBSTR(RANK, 1, 36) <> ('qqqq' || ELEMENT_ID)";

		ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
						abstractScope, new RPMObject[]{abstractScope
										.getAssignedScorecard()},
						scope.getAssignedScorecard(), messageContext,
						this,
						new Object[]{abstractScope.getID()}, extraWhere,
						abstractScope.getContextName(), isDelta);

		if ((temp != null) && (temp.size() > 0)) {
			// Only the first loaded assignment is kept. Its parent is set to the scope after it is
			// stored on the element.
			AssignedScorecard scorecardAssignment = (AssignedScorecard) temp.get(0);
			if (isDelta) {
				abstractScope.deltaAssignedScorecard(scorecardAssignment);
			} else {
				abstractScope.setAssignedScorecard(scorecardAssignment);
			}
			scorecardAssignment.setParent(abstractScope);
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the scope elements contained in an
	 * AggregateScope
	 *
	 * @param aggObj the AggregateScope container on which to place the scope elements contained in the object
	 * @param scope the ScopeElement scope object for the AggregateScope
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the children are loaded as a delta
	 * @throws RPMException for errors during load
	 * @throws SQLException for errors in getting the connection
	 * @throws ParseException for errors in getting user preferences
	 */
	private void loadScopeElements(AggregateScope aggObj, ScopeElementScope scope,
					MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
					ParseException {

		ScopeElement[] oldChildren = aggObj.getChildren();
		// Restrict the children to the scope element container types
		StringBuffer whereClause = new StringBuffer();
		// Restricts children to a fixed TYPE_ID list, which names 5 twice. The text reads TYPE_ID
		// IN  ( 64 , 213 , 4 , ... , 38 ) with spaces around each value.
		whereClause.append("TYPE_ID IN ");
		whereClause.append(" ( ");
		whereClause.append(64);
		whereClause.append(" , ");
		whereClause.append(213);
		whereClause.append(" , ");
		whereClause.append(4);
		whereClause.append(" , ");
		whereClause.append(227);
		whereClause.append(" , ");
		whereClause.append(257);
		whereClause.append(" , ");
		whereClause.append(226);
		whereClause.append(" , ");
		whereClause.append(6);
		whereClause.append(" , ");
		whereClause.append(5);
		whereClause.append(" , ");
		whereClause.append(35);
		whereClause.append(" , ");
		whereClause.append(5);
		whereClause.append(" , ");
		whereClause.append(244);
		whereClause.append(" , ");
		whereClause.append(247);
		whereClause.append(" , ");
		whereClause.append(38);
		whereClause.append(" ) ");

		// Actually do the load
		ArrayList temp = loadByForeignKeyWithSpecifiedParent(aggObj, oldChildren,
						scope, messageContext, this,
						new Object[]{aggObj.getID()}, whereClause.toString(), null,
						isDelta);

		// Unlike most loaders here, a non-null empty result replaces the children with an empty
		// array.
		if (temp != null) {
			ScopeElement[] children = new ScopeElement[temp.size()];
			temp.toArray(children);
			aggObj.setChildren(children);
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the resource task assignment of the ScopeElement
	 *
	 * @param scopeElement the ScopeElement on which to set the resourceTaskAssignment
	 * @param scope the scope object for the ScopeElement
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the assignments are loaded as a delta
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private void loadResourceTaskAssignments(ScopeElement scopeElement,
					ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
					throws RPMException, ParseException, SQLException {

		// If the scope doesn't exists or it hasn't the Resource Task Assignment scope, abort
		if ((scope == null) || (scope.getResourceTaskAssignments() == null)) {
			return;
		}

		ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager) RPMManagerFactory
						.getInstance().getRPMObjectManager(ResourceTaskAssignment.class.getName());

		String extraWhere = null;

		ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
						scopeElement, scopeElement
										.getResourceTaskAssignments(), scope
										.getResourceTaskAssignments(), messageContext,
						this,
						new Object[]{scopeElement.getID()},
						extraWhere, null, isDelta);
		// A non-null result, even an empty one, replaces the assignments and propagates the
		// element's context name to them.
		if (temp != null) {
			ResourceTaskAssignment[] resAss = new ResourceTaskAssignment[temp
							.size()];
			temp.toArray(resAss);
			scopeElement.setResourceTaskAssignments(resAss);
			propagateContextName(scopeElement, scopeElement.getResourceTaskAssignments());
		}
	}

	/**
	 * Helper method for loadRelatedObjects for getting the attribute assignments of the ScopeElement
	 *
	 * @param scopeElement the ScopeElement on which to set the attribute assignments
	 * @param scope the scope object for the ScopeElement
	 * @param messageContext the message context for the retrieve
	 * @param isDelta whether the assignments are loaded as a delta
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private void loadAttributeAssignment(ScopeElement scopeElement,
					ScopeElementScope scope, MessageContext messageContext, boolean isDelta)
					throws RPMException, ParseException, SQLException {

		// if the object is a folder get out, it doesn't need to load this criteria
		if (scopeElement instanceof ScopeFolder) {
			return;
		}

		// For tasks and aggregates the loader is called with a null scope and the element's own
		// context name. Each loaded entry gets the element as parent before the array is stored.
		if (scope.isAttributeAssignments()) {
			AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(AttributeAssignment.class.getName());
			
			// if the object is a Task
			if (scopeElement instanceof AbstractScopeTask) {
				AbstractScopeTask absScopeTask = (AbstractScopeTask) scopeElement;
				ArrayList temp = attributeAssignmentManager.loadByForeignKey(
								absScopeTask.getAttributeAssignments(),
								null, messageContext, this,
								new Object[]{absScopeTask.getID()}, null,
								getContextName(absScopeTask), isDelta);
				if (temp != null) {
					setParent(temp, absScopeTask);
					AttributeAssignment[] aa = new AttributeAssignment[temp
									.size()];
					temp.toArray(aa);
					absScopeTask.setAttributeAssignments(aa);
				}
			} else if (scopeElement instanceof AbstractAggregateScope) {
				AbstractAggregateScope absAggScope = (AbstractAggregateScope) scopeElement;
				ArrayList temp = attributeAssignmentManager.loadByForeignKey(
								absAggScope.getAttributeAssignments(),
								null, messageContext, this,
								new Object[]{absAggScope.getID()}, null,
								getContextName(absAggScope), isDelta);
				if (temp != null) {
					setParent(temp, absAggScope);
					AttributeAssignment[] aa = new AttributeAssignment[temp
									.size()];
					temp.toArray(aa);
					absAggScope.setAttributeAssignments(aa);
				}
			}
		}
	}

	/**
	 * Helper method for loadRelated objects for getting the state of the ScopeElement
	 *
	 * @param rpmObject the ScopeElement to set the state
	 * @param rpmScope the scope object for the ScopeElement
	 * @param messageContext the message context
	 * @param relatedFields the row from the ELEMENT_TYPE_CRITERION table
	 * @param index the index of the row in the relatedFields array
	 * @param isDelta whether the state is loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */

	private void loadState(RPMObject rpmObject, RPMObjectScope rpmScope,
					MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
					throws RPMException, SQLException, ParseException {

		if (!(rpmObject instanceof AbstractScope)) {
			return;
		}

		AbstractScope scopeElement = (AbstractScope) rpmObject;
		ScopeElementScope scope = (ScopeElementScope) rpmScope;
		// after casting the scopes, if we do not have a state scope then abort
		if (!(rpmObject instanceof AbstractScope) || (scope == null) || !scope.isState()) {
			return;
		}
		// The state class follows the element type, and its manager is found by that class name,
		// so an ActionState is loaded by the manager registered for ActionState. The id is the
		// stored STAGE_ID from column 14.
		DatafieldState state = createState(rpmObject);
		state.setID((String) relatedFields.get(index, 14));

		// A NULL stage leaves the state untouched.
		if (state.getID() != null) {
			DatafieldManager manager = (DatafieldManager) RPMManagerFactory
					.getInstance().getRPMObjectManager(state.getClass().getName());
			state = (DatafieldState) manager.loadByPrimaryKey(state, null, messageContext, isDelta);
			
			if (isDelta) { scopeElement.deltaState(state); }
			else { scopeElement.setState(state); }
		}
	}

	/**
	 * Load the running workflow processes on objects capable of using them.
	 *
	 * @param abstractScope The scope element
	 * @param scope The workflow process scope
	 * @param messageContext The message context
	 * @param isDelta whether the processes are loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadRunningWorkflowProcesses(AbstractScope abstractScope, ScopeElementScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {

		// Only load when the running workflow processes are scoped
		if (scope.getWorkflowProcessesRunning() == null) {
			return;
		}

		RunningWorkflowProcessManager manager = (RunningWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(RunningWorkflowProcess.class.getName());

		ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(abstractScope,
						abstractScope.getWorkflowProcessesRunning(), scope.getWorkflowProcessesRunning(),
						messageContext, this, new Object[]{abstractScope.getID()}, null, null,
						isDelta);

		// The empty array is only a starting value. It is stored on the scope only when the loader
		// returns a list.
		RunningWorkflowProcess[] workflowProcesses = new RunningWorkflowProcess[0];
		if (temp != null) {
			workflowProcesses = new RunningWorkflowProcess[temp.size()];
			temp.toArray(workflowProcesses);
			abstractScope.setWorkflowProcessesRunning(workflowProcesses);
		}
	}

	/**
	 * Load the available workflow processes on objects capable of using them.
	 *
	 * @param abstractScope The scope element
	 * @param scope The workflow process scope
	 * @param messageContext The message context
	 * @param isDelta whether the processes are loaded as a delta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadAvailableWorkflowProcesses(AbstractScope abstractScope, ScopeElementScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {

		// Only load when the available workflow processes are scoped
		if (scope.getWorkflowProcessesAvailable() == null) {
			return;
		}

		AvailableWorkflowProcessManager manager = (AvailableWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(AvailableWorkflowProcess.class.getName());

		// Resolves a process group type for the element's type id, then finds the workflow rank
		// through the parent chain. With no rank, nothing is loaded.
		Integer groupTypeId = SP_S_WKF_PROCESS_TYPE(abstractScope.retrieveTypeID(), messageContext);

		String rank = WorkflowUtil.loadWorkflowProcessRankThroughParent(abstractScope, groupTypeId, messageContext);
		if (rank != null) {
			SqlBuffer extraWhere = new SqlBuffer();

			// Limits the processes to those whose workflow cycle RANK starts with the rank found
			// above.
			extraWhere.appendSubSelect("PROJECT_WKF_PROCESS.PROCESS_ID",
							"TMT_WORKFLOW_CYCLES.ELEMENT_ID", "TMT_WORKFLOW_CYCLES",
							"TMT_WORKFLOW_CYCLES.RANK like '" + rank + "%')");

			// The foreign key value is the associated project id, not the element's ID.
			String projectId = WorkflowUtil.loadAssociatedProjectID(abstractScope, messageContext);

			ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(abstractScope,
							abstractScope.getWorkflowProcessesAvailable(), scope.getWorkflowProcessesAvailable(),
							messageContext, this, new Object[]{projectId}, extraWhere.toString(), null,
							isDelta);

			AvailableWorkflowProcess[] workflowProcesses = new AvailableWorkflowProcess[0];
			if (temp != null) {
				workflowProcesses = new AvailableWorkflowProcess[temp.size()];
				temp.toArray(workflowProcesses);
				abstractScope.setWorkflowProcessesAvailable(workflowProcesses);
			}
		}
	}

	/**
	 * Creates the correct DatafieldState type for the given object.
	 *
	 * @param rpmObject the object we are going to load.
	 */
	private DatafieldState createState(RPMObject rpmObject) {
		// Returns null for any element that matches none of the eight type checks.
		DatafieldState state = null;
		if (isAction(rpmObject)) {
			state = new ActionState();
		} else if (isChangeRequest(rpmObject)) {
			state = new ChangeRequestState();
		} else if (isDefect(rpmObject)) {
			state = new DefectState();
		} else if (isDeliverable(rpmObject)) {
			state = new DeliverableState();
		} else if (isIssue(rpmObject)) {
			state = new IssueState();
		} else if (isRequirement(rpmObject)) {
			state = new RequirementState();
		} else if (isRisk(rpmObject)) {
			state = new RiskState();
		} else if (isServiceRequest(rpmObject)) {
			state = new ServiceRequestState();
		}
		return state;
	}

	/***************************************************************************
	 * The create method for the ScopeManager.
	 * The key of the object will be set using the SP_I_CRI stored procedure,
	 * and the element security type is set to ByInvitation.
	 *
	 * @param rpmObject The rpmObject whose key to generate
	 * @param messageContext the message context for the create
	 *
	 **/
	public void createObject(RPMObject rpmObject, MessageContext messageContext)
					throws SQLException, RPMException {
		// The new key comes from SP_I_CRI. The security type is set to ByInvitation on the
		// container afterwards and is not sent to that procedure.
		rpmObject.setID(SP_I_CRI((ScopeElement) rpmObject, messageContext));
		((ScopeElement) rpmObject).setElementSecurityType(ScopeElementSecurityType.ByInvitation);
	}
    /**
     * Creates a new scope element from the template held by the message context,
     * after validating the template and the input object.
     *
     * @param object input object for the creation
     * @param scope scope used to load the created object
     * @param messageContext message context
     *
     * @return object (of class RPMObject) resulted from the creation
     */
    public RPMObject createObjectFromTemplate( RPMObject object, RPMObjectScope scope, 
                                               MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        // Returns null unless the template and the input are both present, validation leaves the
        // context successful, and the checkpoint allows creation.
        RPMObject createdObject = null;
        //create the object only if the template and the input object are available
        if( ( ScopeMethodCheckpoint.getInstance()
                                   .isTemplateAndInputAvailable( object, messageContext ) ) )
        {
            //validate the template and the input object
            ScopeMethodCheckpoint.getInstance().validateTemplateAndInput( object, messageContext );
    
            if( messageContext.isSuccessful() )
            {
                boolean canCreateObjectFromTemplate = ScopeMethodCheckpoint.getInstance()
                                                                           .canCreateFromTemplate( object, messageContext.getTemplate(), scope, messageContext );
    
                //if the object satisfies all above constraints
                if( canCreateObjectFromTemplate )
                {
                    // Requests and other scopes differ only in the checkpoint type used for the
                    // creation check. Both then create through SP_C_CRI and reload the new element
                    // with the caller's scope.
                    if( object instanceof AbstractRequest )
                    {
                        AbstractRequest inputObject = (AbstractRequest) object;
    
                        inputObject.setModified();
    
                        AbstractRequestCheckpoint cp = (AbstractRequestCheckpoint) ContainerToCheckpointMap.getCheckpoint( object );
                        cp.validateAbstractRequestCreation( inputObject, messageContext );
    
                        // SP_C_CRI reads the input's parent ID and that parent's project, so the
                        // input must have its parent set before this call.
                        inputObject.setID( SP_C_CRI( inputObject, messageContext ) );
                        createdObject = load( inputObject, scope, messageContext );
                    }
                    else
                    {
                        AbstractScope inputObject = (AbstractScope)object;
    
                        inputObject.setModified();
    
                        AbstractScopeCheckpoint cp = (AbstractScopeCheckpoint)ContainerToCheckpointMap.getCheckpoint( object );
                        cp.validateAbstractScopeCreation( inputObject, messageContext );
    
                        inputObject.setID( SP_C_CRI( inputObject, messageContext ) );
                        createdObject = load( inputObject, scope, messageContext );
                    }
                }
            }
        }
        return createdObject;
    }


    /**
     * Checkin
     *
     * The actual work is delegated to SP_CKIN_CRI.
     *
     * @param object ScopeElement org scope to checkin
     * @param msgCtx MessageContext
     * @throws RPMException Exceptions generated if errors occur
     */
    public void checkinObject( RPMObject object, MessageContext msgCtx )
        throws RPMException
    {
        try
        {
            // SQL errors are converted through ExceptionUtil instead of being thrown as
            // SQLException.
            SP_CKIN_CRI( object, msgCtx );
        }
        catch( SQLException s )
        {
            ExceptionUtil.handleException( this, s );
        }
    }

    /**
     * Checkout
     *
     * The actual work is delegated to SP_CKOUT_CRI, or to SP_CHECK_OUT_WKF
     * when a workflow ID is given.
     *
     * @param object ScopeElement org scope element to checkout
     * @param messageContext MessageContext
     * @throws RPMException Exceptions generated if errors occur
     */
    public void checkoutObject( RPMObject object,
                                MessageContext messageContext )
        throws RPMException
    {
        try
        {
            // Get the WorkFlow ID from the messageContext to branch correctly
            String wkfId = messageContext.getWorkflowId();

            // Without a workflow id a plain checkout runs. With one, SP_CHECK_OUT_WKF receives
            // that id as its security argument.
            if( wkfId == null )
            {
                SP_CKOUT_CRI( object, messageContext );
            }
            else
            {
                SP_CHECK_OUT_WKF( object, wkfId, messageContext );
            }
        } // end-try
        catch( SQLException s )
        {
            ExceptionUtil.handleException( this, s );
        }
    }

    /**
     * Undo Checkout
     * The actual undo checkout work is done in a SP.
     * @param object RPMObject
     * @param messageContext MessageContext
     * @throws RPMException Exceptions generated if errors occur
     */
    public void undoCheckoutObject( RPMObject object,
                                    MessageContext messageContext )
        throws RPMException
    {
        // An object without an ID has nothing to undo, so the call returns without touching the
        // database.
        if( object.getID() == null )
        {
            return;
        }

        try
        {
            SP_UCKOUT_CRI( object, messageContext );
        }
        catch( SQLException s )
        {
            ExceptionUtil.handleException( this, s );
        }
    }

    /**
     * Check if the specified object is checked out or not
     * @param messageContext: message context
     * @param rpmObject: rpm object
     * @return true if the record status is 'O', false otherwise
     * @throws com.ibm.rpm.framework.RPMException exception in case something went wrong
     * @throws java.sql.SQLException exception in case there were SQL errors
     */
    public boolean isCheckedOut( MessageContext messageContext, RPMObject rpmObject )
        throws RPMException, SQLException
    {
        String recordStatus = ManagerUtil.retrieveRecStatus( messageContext, rpmObject );

        //if there is a record status
        if( recordStatus != null )
        {
            // Only O, in either case, counts as checked out. A missing record status also means
            // false.
            return recordStatus.equalsIgnoreCase( "O" );
        }
        //if there is no record status
        else
        {
            return false;
        }
    }

    /**
     * Method to move one scope element before another
     *
     * @param sessionID unique session identifier
     * @param scopeElement scope element to be moved
     * @param scopeSibling scope sibling before that the scope element will be moved
     * @param messageContext message context
     *
     * @throws com.ibm.rpm.framework.RPMException  exception in case that something went wrong
     * @throws java.sql.SQLException sql exception
     */
    public void moveBeforeSibling( String sessionID, ScopeElement scopeElement, ScopeElement scopeSibling, 
                                   MessageContext messageContext )
        throws RPMException, SQLException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        checkpoint.validateScopeObjectMove( scopeElement, scopeSibling, messageContext );

        //check if there is no error and after that execute the move
        if( messageContext.isSuccessful() )
        {
            // SP_M_CRI takes the sibling as target with the sibling-move flag 5. updateObject uses
            // flag 4 when it moves an element under a new parent.
            SP_M_CRI( scopeElement, scopeSibling, false, messageContext );
        }
    }

    /**
     * Updates the scope element database record with the updated values from <code>object</code>,
     * using the <code>scope</code>.
     *
     * @param object object extracted from RPMObjectScope (containing fields and subelements from scope)
     * @param rpmScope scope used to fetch child container data
     * @param messageContext message context
     * @return updated object
     *
     * @throws SQLException exception
     * @throws RPMException exception
     * @throws ParseException exception
     */
    public RPMObject updateObject( RPMObject object, 
                                   RPMObjectScope rpmScope,
                                   MessageContext messageContext )
        throws SQLException, RPMException, ParseException
    {
        // Each stored procedure below writes one group of fields and runs only when a field of
        // that group is modified, so an unmodified object sends none of them. The cast fails with
        // ClassCastException for any scope that is not a ScopeElementScope.
        ScopeElementScope scope = (ScopeElementScope) rpmScope;
        ScopeElement scopeElement = (ScopeElement) object;

        //modified Name
        if( scopeElement.testNameModified() )
        {
            // The name is written on its own, before the type-specific groups.
            SP_U_CRI_NAME( object, messageContext );
        }

        //modified ElementSecurityType
        if( scopeElement.testElementSecurityTypeModified() )
        {
            // The RPMObject overload is chosen here, which encodes the security type. The folder
            // branch below calls the ScopeFolder overload for the private flag instead.
            SP_U_CRI_PUBLISHED( object, messageContext );
        }

        // An AbstractScope is also an AbstractAggregateScope, so it never reaches the
        // AbstractAggregateScope branch further down.
        if( object instanceof AbstractScope )
        {
            AbstractScope abstractScope = (AbstractScope) object;

            //modified defaultScope
            if( abstractScope.testDefaultScopeModified() )
            {
                SP_U_DEFAULT_CRI( abstractScope, messageContext );
            }

            //modified TargetDate
            if( abstractScope.testTargetDateModified() )
            {
                SP_U_CRI_TARGET_DATE( abstractScope, messageContext );
            }

            //if some fields are modified
            if( abstractScope.testPriorityModified()
                || abstractScope.testProposedByNameModified()
                || abstractScope.testProposedByDateModified()
                || abstractScope.testExternalReferenceNumberModified()
                || abstractScope.testRankModified() )
            {
                // Priority, proposer, external reference and rank are written together. The static
                // type picks the AbstractScope overload of SP_U_CRI_IDEN, which also sends rank
                // and external reference.
                SP_U_CRI_IDEN( abstractScope, messageContext );
            }

            //impact data
            if( abstractScope.testEstimatedStartDateModified()
                || abstractScope.testEstimatedFinishDateModified()
                || ( ( rpmScope != null )
                     && ( ( (ScopeElementScope) rpmScope ).isImpact() )
                     && abstractScope.testImpactModified() ) )
            {
                // Estimated dates alone trigger this call. An impact change triggers it only when
                // impact is in the scope.
                SP_U_CRI_ESTIMATED( abstractScope, (ScopeElementScope) rpmScope, messageContext );
            }

            if( ( ( rpmScope != null )
                  && ( ( (ScopeElementScope) rpmScope ).isImpact() )
                  && abstractScope.testImpactModified() ) )
            {
                // High and low estimates are written only for scoped impact changes, after the
                // main estimate.
                SP_U_CRI_ESTIMATED_HIGH( abstractScope, (ScopeElementScope) rpmScope, messageContext );
                SP_U_CRI_ESTIMATED_LOW( abstractScope, (ScopeElementScope) rpmScope, messageContext );
            }

            if( ( ( rpmScope != null )
                  && ( ( (ScopeElementScope) rpmScope ).isImpact() )
                  && abstractScope.testImpactModified() )
                || ( ( ( rpmScope != null )
                       && ( ( (ScopeElementScope) rpmScope ).isOrderOfMagnitudeCostBenefits() ) )
                     && abstractScope.testOrderOfMagnitudeCostBenefitsModified() ) )
            {
                // SP_U_CRI_QUAN writes both the schedule impact and the order-of-magnitude block,
                // so a scoped change to either one triggers it.
                SP_U_CRI_QUAN( abstractScope, (ScopeElementScope) rpmScope, messageContext );
            }

            //if abstractScope is not from type abstractRequest
            if( !( abstractScope instanceof AbstractRequest ) )
            {
                //approver data
                if( abstractScope.testApprovedByDateModified()
                    || abstractScope.testApprovedByNameModified()
                    || abstractScope.testClosedByDateModified()
                    || abstractScope.testClosedByNameModified() )
                {
                    // Scopes that are not requests write approver and closer data through
                    // SP_U_CRI_RESP.
                    SP_U_CRI_RESP( abstractScope, (ScopeElementScope)rpmScope, messageContext );
                }

                //is from type issue
                if( isIssue( abstractScope ) )
                {
                    // Issues write the reassignment count and occurrence date through their own
                    // SP_U_CRI_PROP overload.
                    if( ( (Issue) abstractScope ).testNumberTimesReassignedModified()
                        || ( (Issue) abstractScope ).testOccuredDateTimeModified() )
                    {
                        SP_U_CRI_PROP( (Issue) abstractScope, messageContext );
                    }
                }
                //is from type action
                else if( isAction( abstractScope ) )
                {
                    Action action = (Action) object;

                    // For actions, SP_U_CRI_RESP can run twice in one update: once above for
                    // approver fields and once here for scoped cost benefits. SP_U_CRI_APPROVED
                    // also requires a work-hours value.
                    if( action.testApprovedCostBenefitsModified() && rpmScope != null && ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() )
                    {
                        SP_U_CRI_RESP( action, (ScopeElementScope) rpmScope, messageContext );
                    }

                    if( action.testApprovedCostBenefitsModified() && rpmScope != null && ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() &&
                        action.getApprovedCostBenefits().getWorkInHours() != null )
                    {
                        SP_U_CRI_APPROVED( action, (ScopeElementScope) rpmScope, messageContext );
                    }
                }
                //is from type requirement
                else if( isRequirement( abstractScope ) )
                {
                    Requirement requirement = (Requirement) object;

                    if( requirement.testApprovedCostBenefitsModified() && rpmScope != null && ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() )
                    {
                        SP_U_CRI_RESP( requirement, (ScopeElementScope) rpmScope, messageContext );
                    }

                    if( requirement.testApprovedCostBenefitsModified() && rpmScope != null && ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() &&
                        requirement.getApprovedCostBenefits().getWorkInHours() != null )
                    {
                        SP_U_CRI_APPROVED( requirement, (ScopeElementScope) rpmScope, messageContext );
                    }
                } else if(isRisk( abstractScope )) {
                    // Risks write only the occurrence date, and the reassignment slot is sent as
                    // 0.
                    if( (( Risk) abstractScope).testOccuredDateTimeModified() )
                    {
                        SP_U_CRI_PROP((Risk ) abstractScope, messageContext );
                    }
                }
            }
            //if abstractScope is from type abstractRequest
            else
            {
                // Requests combine approver changes, closer changes and scoped cost-benefit
                // changes into one SP_U_CRI_RESP call.
                AbstractRequest request = (AbstractRequest) object;

                //approved date or approved cost benefits
                if( ( request.testApprovedCostBenefitsModified() && 
                      ( ( ( rpmScope != null ) && ( ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() ) ) ) ) ||
                    request.testApprovedByDateModified() ||
                    request.testApprovedByNameModified() ||
                    request.testClosedByDateModified() ||
                    request.testClosedByNameModified() )
                {
                    SP_U_CRI_RESP( request, (ScopeElementScope) rpmScope, messageContext );
                }

                // The approved write runs on an approved-date change, or on a cost-benefit change
                // that carries work hours. This request path does not test whether cost benefits
                // are in the scope.
                if( request.testApprovedDateModified() ||
                    ( request.testApprovedCostBenefitsModified() && request.getApprovedCostBenefits().getWorkInHours() != null ) )
                {
                    SP_U_CRI_APPROVED( request, (ScopeElementScope) rpmScope, messageContext );
                }

                if( request.testNumberTimesReassignedModified() ||
                    request.testOccuredDateTimeModified() )
                {
                    SP_U_CRI_PROP( request, messageContext );
                }
            }
        }
        //if the object is from class: AbstractAggregateScope
        else if( object instanceof AbstractAggregateScope )
        {
            // Aggregates that are not AbstractScope have no rank or external reference here, so
            // only priority and proposer changes reach SP_U_CRI_IDEN.
            AbstractAggregateScope abstractAggregateScope = (AbstractAggregateScope) object;

            if( abstractAggregateScope.testPriorityModified()
                || abstractAggregateScope.testProposedByNameModified()
                || abstractAggregateScope.testProposedByDateModified() )
            {
                SP_U_CRI_IDEN( abstractAggregateScope, messageContext );
            }

            //impact data
            if( abstractAggregateScope.testEstimatedStartDateModified()
                || abstractAggregateScope.testEstimatedFinishDateModified() )
            {
                SP_U_CRI_ESTIMATED( abstractAggregateScope, (ScopeElementScope) rpmScope, messageContext );
            }

            //Approver data
            if( abstractAggregateScope.testClosedByDateModified() ||
                abstractAggregateScope.testClosedByNameModified() )
            {
                SP_U_CRI_RESP( abstractAggregateScope, (ScopeElementScope) rpmScope, messageContext );
            }
        }
        //if the object if from class: AbstractScopeTask
        else if( object instanceof AbstractScopeTask )
        {
            AbstractScopeTask abstractScopeTask = (AbstractScopeTask) object;

            if( abstractScopeTask.testPriorityModified()
                || abstractScopeTask.testProposedByNameModified()
                || abstractScopeTask.testProposedByDateModified() )
            {
                SP_U_CRI_IDEN( abstractScopeTask, messageContext );
            }

            if( abstractScopeTask.testMandatoryModified() )
            {
                // A change to the mandatory flag goes through SP_U_ELEMENT_CONFIG.
                SP_U_ELEMENT_CONFIG( abstractScopeTask, messageContext );
            }

            //Approver data
            if( abstractScopeTask.testClosedByDateModified() ||
                abstractScopeTask.testClosedByNameModified() )
            {
                SP_U_CRI_RESP( abstractScopeTask, (ScopeElementScope) rpmScope, messageContext );
            }
        }

        if( isScopeFolder( object ) )
        {
            // The static type ScopeFolder selects the folder overload of SP_U_CRI_PUBLISHED, which
            // sends Y or N.
            ScopeFolder scopeFolder = (ScopeFolder) object;

            if( scopeFolder.testPrivateFolderModified() )
            {
                SP_U_CRI_PUBLISHED( scopeFolder, messageContext );
            }
        }

        // Schedule dates are saved before the other children.
        if( scope != null )
        {
            updateScopeScheduleDates( scopeElement, scope, messageContext );
        }

        if( scope != null )
        {
            saveAttributeAssignments( scopeElement, scope, messageContext );
            saveClientCostCenter( scopeElement, scope, messageContext );
            saveDuplicates( scopeElement, scope, messageContext );
            saveMitigationFactors( scopeElement, scope, messageContext );
            savePublished( scopeElement, scope, messageContext );
            saveResourceTaskAssignments( scopeElement, scope, messageContext );
            saveRiskMatrix( scopeElement, scope, messageContext );
            saveRtfAssignments( scopeElement, scope, messageContext );
            saveStatusUpdate( scopeElement, scope, messageContext );
            saveScorecardAssignment( scopeElement, scope, messageContext );
            saveState( scopeElement, scope, messageContext );
            saveWorkSheetFinancials( scopeElement, scope, messageContext );
            saveWBSFinancials( scopeElement, scope, messageContext );
            saveDocumentFolder( scopeElement, scope, messageContext );

            // Custom field assignments receive this element's context name before updateChildren
            // saves them.
            propagateContextName( scopeElement, scopeElement.getCustomFieldAssignments() );
            scopeElement.setCustomFieldAssignments( (CustomFieldAssignment[]) updateChildren( scopeElement, 
                                                                                              scopeElement.getCustomFieldAssignments(), 
                                                                                              scope.isCustomFieldAssignments(), 
                                                                                              messageContext, 
                                                                                              null ) );
        }

        //convert between scope and scope task types when the task flag differs from the database
        if( scopeElement instanceof AbstractScope
            && ( (AbstractScope) scopeElement ).getTask() != null )
        {
            // When the task flag disagrees with the stored type, the type id is switched. A true
            // flag on a stored non-task moves to the task type from ScopeManagementUtil, and a
            // false flag on a stored task moves back to the plain type.
            AbstractScope abstractScope = (AbstractScope) scopeElement;
            Integer typeIDToUse = null;
            boolean asstTaskInDB = 
                       ScopeManagementUtil.isAbstractScopeTask( abstractScope, messageContext );

            if( abstractScope.getTask() && !asstTaskInDB )
            {
                typeIDToUse = ScopeManagementUtil.getAbstractScopeTaskTypeID( abstractScope );
            }
            else if( !abstractScope.getTask() && asstTaskInDB )
            {
                typeIDToUse = ScopeManagementUtil.getAbstractScopeTypeIDFromTask( abstractScope );
            }

            if( typeIDToUse != null )
            {
                // The current type goes in the third slot and the target type in the fourth, with
                // null for the second element id.
                SP_CHANGE_OBJ_TYPE( abstractScope.getID(), null, abstractScope.retrieveTypeID(), typeIDToUse,
                                    messageContext );
            }
        }

        // ReqPro children are saved only when they are scoped and the element is a ReqPro object.
        if( scope != null && 
            scope.getReqProData() != null && ReqProUtil.isReqProObject( scopeElement ) )
        {
            saveReqProObjects( scopeElement, scope, messageContext );
        }

        if( scope != null )
        {
            // A parent change moves the element under its new parent through SP_M_CRI with the
            // parent flag.
            if( scope.getParent() != null && scopeElement.testParentModified() )
            {
                SP_M_CRI( scopeElement, scopeElement.getParent(), true, messageContext );
            }
    
            //update all containers of ScopeElement
            object = updateChildren( object, scope, messageContext );

            // Children of aggregates are saved after the move, and asset data is saved last.
            saveAssetAndAssetCode( scopeElement, scope, messageContext );
        }

        return object;
    }

    private ScopeElement saveReqProObjects( ScopeElement object,
                                            ScopeElementScope scope, 
                                            MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        ReqProManager manager;
        if( object instanceof ReqProIntegrationFolder )
        {
            ReqProIntegrationFolder folder = (ReqProIntegrationFolder) object;
            // Each ReqPro child is saved only when present. It is given the element as parent,
            // then gets the Scope context name after the save.
            if( folder.getReqProConnection() != null )
            {
                manager = (ReqProManager) getManagerInstance( ReqProConnection.class.getName() );
                ReqProConnection reqProConnection = folder.getReqProConnection();
                reqProConnection.setParent( folder );
                manager.internalSave( reqProConnection, scope.getReqProData(), messageContext );
                reqProConnection.setContextName( "Scope" );
                folder.setReqProConnection( reqProConnection );
            }         
        }
        else if( object instanceof ReqProScopeFolder )
        {
            ReqProScopeFolder folder = (ReqProScopeFolder) object;
            if( folder.getReqProImportStatus() != null )
            {
                manager = (ReqProManager) getManagerInstance( ReqProImportStatus.class.getName() );
                ReqProImportStatus reqProImportStatus = folder.getReqProImportStatus();
                reqProImportStatus.setParent( folder );
                manager.internalSave( reqProImportStatus, scope.getReqProData(), messageContext );
                reqProImportStatus.setContextName( "Scope" );
                folder.setReqProImportStatus( reqProImportStatus );
            }         
        }
        else if( object instanceof ReqProRequirement )
        {
            ReqProRequirement requirement = (ReqProRequirement) object;
            if( requirement.getReqProImportStatus() != null )
            {
                manager = (ReqProManager) getManagerInstance( ReqProImportStatus.class.getName() );
                ReqProImportStatus reqProImportStatus = requirement.getReqProImportStatus();
                reqProImportStatus.setParent( requirement );
                manager.internalSave( reqProImportStatus, scope.getReqProData(), messageContext );
                reqProImportStatus.setContextName( "Scope" );
                requirement.setReqProImportStatus( reqProImportStatus );
            }         
        }
        return object;
    }

    /**
     * Saves the proposedDate and approvedDate scopeScheduleDate containers
     * of the given ScopeElement when schedule dates are in the scope.
     *
     * @param object ScopeElement
     * @param scope ScopeElementScope
     * @param messageContext MessageContext
     *
     * @throws RPMException exceptions
     * @throws SQLException exceptions
     * @throws ParseException exceptions
     */
    private void updateScopeScheduleDates( ScopeElement object, 
                                           ScopeElementScope scope,
                                           MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        if( scope != null && scope.isScheduleDates() )
        {
            RPMObjectManager manager = getManagerInstance( ScopeScheduleDate.class.getName() );
            ScopeScheduleDate scopeScheduleDate;

            // The context names must match the ones loadScopeScheduleDates uses, because they tell
            // the schedule-date manager which dates to write. A null date is skipped.
            if( object instanceof AbstractAggregateScope )
            {
                scopeScheduleDate = ( (AbstractAggregateScope) object ).getProposedDate();

                if( scopeScheduleDate != null )
                {
                    scopeScheduleDate.setContextName( "proposedDate" );
                    scopeScheduleDate.setParent( object );

                    scopeScheduleDate = (ScopeScheduleDate) manager.internalSave( scopeScheduleDate, 
                                                                                  null, 
                                                                                  messageContext);
                }
            }

            if( object instanceof AbstractScope )
            {
                scopeScheduleDate = ( (AbstractScope) object ).getApprovedDate();

                if( scopeScheduleDate != null )
                {
                    scopeScheduleDate.setContextName( "approvedDate" );
                    scopeScheduleDate.setParent( object );

                    scopeScheduleDate = (ScopeScheduleDate) manager.internalSave( scopeScheduleDate, 
                                                                                  null, 
                                                                                  messageContext);
                }
            }
        }
    }


    /**
     * Save asset and asset code for abstract scope objects
     *
     * @param pObject scope element to save
     * @param scope ScopeElementScope
     * @param messageContext MessageContext
     *
     * @throws RPMException exception
     * @throws SQLException exception
     * @throws ParseException exception
     */
    private void saveAssetAndAssetCode( ScopeElement pObject,
                                        ScopeElementScope scope, 
                                        MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        if( !( pObject instanceof AbstractScope ) )
        {
            return;
        }

        // One procedure call writes both asset and asset code, so a scoped change to either one
        // writes both.
        if( !scope.isAsset() && !scope.isAssetCode() )
        {
            return;
        }

        AbstractScope object = (AbstractScope) pObject;
        if( !object.testAssetModified() && !object.testAssetCodeModified() )
        {
            return;
        }

        SP_U_CRI_ASSET( object, messageContext );
    }

    /**
     * Save Client Cost Center for AbstractScope objects
     *
     * @param pObject scope element to save
     * @param scope ScopeElementScope
     * @param messageContext MessageContext
     *
     * @throws RPMException exception
     * @throws SQLException exception
     * @throws ParseException exception
     */
    private void saveClientCostCenter( ScopeElement pObject, ScopeElementScope scope, 
                                       MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        if( !( pObject instanceof AbstractScope ) || !scope.isClientCostCenter() )
        {
            return;
        }

        AbstractScope object = (AbstractScope) pObject;
        // An unmodified client cost center sends nothing. When modified, SP_U_CRI_CLIENT sends its
        // reloaded id and name.
        if( !object.testClientCostCenterModified() )
        {
            return;
        }
        SP_U_CRI_CLIENT( object, messageContext );
    }

    /**
     * Saves duplicated CRIs under scope element's scope
     */
    private void saveDuplicates(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof AbstractScope && scope.isDuplicates())
        {
            AbstractScope element = (AbstractScope) pObject;
            if (element.getDuplicates() == null) { return; }
            Duplicate[] duplicates = element.getDuplicates();
            for (int i = 0; i < duplicates.length; i++)
            {
                if (duplicates[i] == null) continue;
                // An entry is re-linked through SP_A_DUPLICATE_CRI, which returns the new
                // duplicate number, in three cases. The element has no number and the entry is
                // explicitly not deleted; the element's number differs from the entry's; or the
                // entry is marked deleted. An entry with a null deleted flag and a matching number
                // is left alone.
                if ((element.getDuplicateNumber() == null && Boolean.FALSE.equals(duplicates[i].getDeleted()))
                        || (element.getDuplicateNumber() != null && !element.getDuplicateNumber().equals(
                                ((AbstractScope) duplicates[i].getScopeElement()).getDuplicateNumber()))
                        || Boolean.TRUE.equals(duplicates[i].getDeleted()))
                {
                    ((AbstractScope) duplicates[i].getScopeElement())
                            .setDuplicateNumber(SP_A_DUPLICATE_CRI(
                                    element,
                                    (AbstractScope) duplicates[i].getScopeElement(),
                                    messageContext));
                }
            }
            // The same array, now carrying the updated numbers, is put back on the element.
            element.setDuplicates(duplicates);
        }
    }

    /**
     * Saves mitigation factors under scope element's scope
     */
    private void saveMitigationFactors(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof Risk && scope.getMitigationFactors() != null)
        {
            Risk element = (Risk) pObject;
            // Factors are saved through the generic updateChildren with the mitigation factor
            // scope.
            element.setMitigationFactors((MitigationFactor[]) updateChildren(
                    element,
                    element.getMitigationFactors(),
                    scope.getMitigationFactors(),
                    messageContext,
                    null));
        }
    }

    private void savePublished(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (!(pObject instanceof AbstractScope)) return;
        AbstractScope element = (AbstractScope) pObject;
        if (!element.testPublishedModified()) return;
    }

    private void saveRiskMatrix(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof Risk && scope.isRiskMatrix())
        {
            Risk element = (Risk) pObject;
            // Only a modified matrix is written. SP_U_RSK_QUAN reads all of its values through
            // getRiskMatrix.
            if (!element.testRiskMatrixModified()) return;
            SP_U_RSK_QUAN(element, messageContext);
        }
    }

    /**
     * Saves rtf assignments for abstract aggregate scopes and abstract scope tasks
     */
    private void saveRtfAssignments(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // updateChildren receives the same boolean scope flag that guards this method.
        if (!scope.isRtfAssignments()) { return; }

        if (pObject instanceof AbstractAggregateScope)
        {
            AbstractAggregateScope absAggScope = (AbstractAggregateScope) pObject;
            absAggScope.setRtfAssignments((RtfAssignment[]) updateChildren(
                    absAggScope,
                    absAggScope.getRtfAssignments(),
                    scope.isRtfAssignments(),
                    messageContext,
                    null));
        }
        else if (pObject instanceof AbstractScopeTask)
        {
            AbstractScopeTask absScopeTask = (AbstractScopeTask) pObject;
            absScopeTask.setRtfAssignments((RtfAssignment[]) updateChildren(
                    absScopeTask,
                    absScopeTask.getRtfAssignments(),
                    scope.isRtfAssignments(),
                    messageContext,
                    null));
        }

    }

    private void saveStatusUpdate(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
    }

    /**
     * Saves assigned scorecard for scope
     */
    private void saveScorecardAssignment(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof AbstractScope && scope.getAssignedScorecard() != null)
        {
            AbstractScope element = (AbstractScope) pObject;
            // The assignment is saved as a single child through updateChild.
            element.setAssignedScorecard((AssignedScorecard) updateChild(
                    element,
                    element.getAssignedScorecard(),
                    scope.getAssignedScorecard(),
                    messageContext));
        }
    }

    /**
     * Saves new stage assignment under scope's scope
     */
    private void saveState(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof AbstractScope && scope.isState())
        {
            AbstractScope element = (AbstractScope) pObject;
            // A modified state with no state object or no ID is not written. SP_U_STAGE_ID parses
            // the ID as an integer.
            if (!element.testStateModified() || element.getState() == null) { return; }
            if (element.getState().getID() == null) { return; }
            SP_U_STAGE_ID(element, messageContext);
        }
    }

    /**
     * Saves worksheet financials
     */
    private void saveWorkSheetFinancials(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Only AbstractScope is handled here, while loadWorkSheetFinancials accepts any
        // AbstractAggregateScope.
        if (scope.getWorksheetFinancials() == null || !(pObject instanceof AbstractScope)) return;
        AbstractScope absScope = (AbstractScope) pObject;
        absScope.setWorksheetFinancials((WorksheetFinancial[]) updateChildren(
                absScope,
                absScope.getWorksheetFinancials(),
                scope.getWorksheetFinancials(),
                messageContext,
                null));
    }

    /**
     * Saves WBS financials
     */
    private void saveWBSFinancials(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // AbstractScope is tested before AbstractScopeTask, and both branches save through
        // updateChildren.
        if (scope.getWbsFinancials() == null) return;
        if (pObject instanceof AbstractScope)
        {
            AbstractScope absScope = (AbstractScope) pObject;
            absScope.setWbsFinancials((WbsFinancial[]) updateChildren(
                    absScope,
                    absScope.getWbsFinancials(),
                    scope.getWbsFinancials(),
                    messageContext,
                    null));
        }
        else if (pObject instanceof AbstractScopeTask)
        {
            AbstractScopeTask absScope = (AbstractScopeTask) pObject;
            absScope.setWbsFinancials((WbsFinancial[]) updateChildren(
                    absScope,
                    absScope.getWbsFinancials(),
                    scope.getWbsFinancials(),
                    messageContext,
                    null));
        }
    }

    /**
     * Saves resource assignments for WBS in scope
     */
    private void saveResourceTaskAssignments(ScopeElement scopeElement, ScopeElementScope scope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        if (scope.getResourceTaskAssignments() != null)
        {
            // ResourceTaskAssignment.class is passed as the child type, where the other save
            // helpers pass null.
            scopeElement.setResourceTaskAssignments((ResourceTaskAssignment[]) updateChildren(scopeElement,
                    scopeElement.getResourceTaskAssignments(), scope.getResourceTaskAssignments(), messageContext,
                    ResourceTaskAssignment.class));
        }
    }

    /**
     * Saves attribute assignments for scope tasks and aggregate scopes
     */
    private void saveAttributeAssignments(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Only tasks and aggregates carry attribute assignments here, and folders are not excluded
        // the way the loader excludes them.
        if (!scope.isAttributeAssignments()) { return; }

        if (pObject instanceof AbstractScopeTask)
        {
            AbstractScopeTask absScopeTask = (AbstractScopeTask) pObject;
            absScopeTask.setAttributeAssignments((AttributeAssignment[]) updateChildren(
                    absScopeTask,
                    absScopeTask.getAttributeAssignments(),
                    scope.isAttributeAssignments(),
                    messageContext,
                    null));
        }
        else if (pObject instanceof AbstractAggregateScope)
        {
            AbstractAggregateScope absAggScope = (AbstractAggregateScope) pObject;
            absAggScope.setAttributeAssignments((AttributeAssignment[]) updateChildren(
                    absAggScope,
                    absAggScope.getAttributeAssignments(),
                    scope.isAttributeAssignments(),
                    messageContext,
                    null));
        }
    }

    /**
     * Loads scope element's document folder and all its scope
     */
    private void loadDocumentFolder(AbstractScope cri, ScopeElementScope scope, MessageContext messageContext,
            boolean isDelta) throws RPMException, ParseException, SQLException
    {
        if (scope.getDocumentFolder() != null)
        {
            DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
            RPMObject[] oldDocumentFolder = { cri.getDocumentFolder() };
            Object[] args = { cri.getID() };
            SqlBuffer where = new SqlBuffer();
            where.appendEqual("TYPE_ID", 64);
            // The folder is found by foreign key with TYPE_ID = 64 and the Scope_Document context.
            // Only the first result is used, and it gets that context name.
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(cri, oldDocumentFolder,
                    scope.getDocumentFolder(), messageContext, this, args, where.toString(), "Scope_Document", isDelta);
            if (temp != null && !temp.isEmpty())
            {
                DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
                documentFolder.setContextName("Scope_Document");
                cri.setDocumentFolder(documentFolder);
            }
        }
    }

    /**
     * Saves document folder under scope element's scope.
     */
    private ScopeElement saveDocumentFolder(ScopeElement element, ScopeElementScope scope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        AbstractScope cri;
        DocumentManager manager;
        if (element instanceof AbstractScope)
        {
            cri = (AbstractScope) element;
            // Saved only when the document folder is both scoped and present, with the element as
            // its parent.
            if (scope.getDocumentFolder() != null && cri.getDocumentFolder() != null)
            {
                manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
                DocumentFolder documentFolder = cri.getDocumentFolder();
                documentFolder.setParent(cri);
                manager.internalSave(documentFolder, scope.getDocumentFolder(), messageContext);
                documentFolder.setContextName("Scope_Document");
                cri.setDocumentFolder(documentFolder);
            }
        }
        return element;
    }

    /**
     * Check if parent is WEs for conversion status of scope folder
     */
    private boolean isWorkElement(ScopeElement element, FieldValueMap relatedFields, int index) throws RPMException
    {
        // Parent type 154, 1 or 288 counts as a work element, but only for folders. A requirement
        // under such a parent returns false.
        int parentTypeID = ((Integer) relatedFields.get(index, 7)).intValue();
        return ((element instanceof ScopeFolder) && (parentTypeID == 154
                || parentTypeID == 1 || parentTypeID == 288));
    }

    /**
     * Checks whether scope element is a DEFAULT or not.
     */
    private boolean isDefaultScopeElement(AbstractScope abstractScope)
    {
        // A null default flag counts as not default.
        return (abstractScope.getDefaultScope() != null && abstractScope.getDefaultScope().booleanValue());
    }

    /**
     * Checks whether object is scope folder or not.
     */
    private boolean isScopeFolder(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeFolder);
    }

    /**
     * Checks whether object is requirement or not.
     */
    private boolean isRequirement(RPMObject rpmObject)
    {
        return (rpmObject instanceof Requirement);
    }

    /**
     * Checks whether object is change request or not.
     */
    private boolean isChangeRequest(RPMObject rpmObject)
    {
        return (rpmObject instanceof ChangeRequest);
    }

    /**
     * Checks whether object is service request or not.
     */
    private boolean isServiceRequest(RPMObject rpmObject)
    {
        return (rpmObject instanceof ServiceRequest);
    }

    /**
     * Checks whether object is action or not.
     */
    private boolean isAction(RPMObject rpmObject)
    {
        return (rpmObject instanceof Action);
    }

    /**
     * Checks whether object is defect or not.
     */
    private boolean isDefect(RPMObject rpmObject)
    {
        return (rpmObject instanceof Defect);
    }

    /**
     * Checks whether object is issue or not.
     */
    private boolean isIssue(RPMObject rpmObject)
    {
        return (rpmObject instanceof Issue);
    }

    /**
     * Checks whether object is risk or not.
     */
    private boolean isRisk(RPMObject rpmObject)
    {
        return (rpmObject instanceof Risk);
    }

    /**
     * Checks whether object is deliverable or not.
     */
    private boolean isDeliverable(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeDeliverable);
    }

    /**
     * Checks whether object is summary task or not.
     */
    public boolean isSummaryTask(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeSummaryTask);
    }

    /**
     * Checks whether object is milestone or not.
     */
    public boolean isMilestone(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeMilestone);
    }

    /**
     * Checks whether object is task or not.
     */
    public boolean isTask(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeTask);
    }

    /**
     * Updates all children on concrete scope elements that are aggregate.
     */
    protected RPMObject updateChildren(RPMObject rpmObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        AggregateScope aggObj;
        // Only AggregateScope children are saved, as ScopeElement entries. Any other object is
        // returned unchanged.
        if (rpmObject instanceof AggregateScope)
        {
            aggObj = (AggregateScope) rpmObject;
            propagateContextName(aggObj, aggObj.getChildren());
            aggObj.setChildren((ScopeElement[]) updateChildren(aggObj, aggObj.getChildren(), scope.getChildren(),
                    messageContext, ScopeElement.class));
        }
        return rpmObject;
    }

    /**
     * Transfers the scope element under the given work element, or under the WBS root when no work element
     * is given.
     */
    public void transferUnderWBS(WorkElement workElement, AbstractScope abstractScope, MessageContext messageContext)
            throws RPMException, SQLException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();

        checkpoint.validateTransferAbstractScopeID(abstractScope, messageContext);

        if (messageContext.isSuccessful())
        {
            // A missing work element, or one without an ID, means transfer to the WBS root with
            // flag 0. Otherwise the ids and the transfer are validated before SP_T_CRI runs with
            // flag 8. Each validation reports into the message context, which is checked before
            // the next step.
            if (workElement == null || workElement.getID() == null)
            {
                if (checkpoint.canTransferUnderWBS(workElement, abstractScope, messageContext))
                {
                    // Transfer To WBS Root
                    SP_T_CRI(workElement, abstractScope, 0, messageContext);
                }
            }
            else
            {
                checkpoint.validateTransferAndMoveIDs(workElement, abstractScope, messageContext);
                if (messageContext.isSuccessful())
                {
                    checkpoint.validateTransferUnderWbs(workElement, abstractScope, messageContext);

                    if (messageContext.isSuccessful() && checkpoint.canTransferUnderWBS(workElement, abstractScope, messageContext))
                    {
                        SP_T_CRI(workElement, abstractScope, 8, messageContext);
                    }
                }
            }
        }
    }

    /**
     * Moves the scope element under the given work element.
     */
    public void moveUnderWBS(WorkElement workElement, AbstractScope abstractScope, MessageContext messageContext)
            throws RPMException, SQLException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        checkpoint.validateTransferAbstractScopeID(abstractScope, messageContext);

        if (messageContext.isSuccessful())
        {
            checkpoint.validateTransferAndMoveIDs(workElement, abstractScope, messageContext);

            if (messageContext.isSuccessful() && checkpoint.canMoveUnderWBS(workElement, abstractScope, messageContext))
            {
                String projectId = WbsUtil.getWorkElementProjectID(workElement, messageContext);

                // The same project uses flag 4 and another project uses flag 6. The element's
                // project must already be loaded, because its ID is compared directly.
                boolean inSameProject = abstractScope.getProject().getID().equals(projectId);
                if (inSameProject)
                {
                    SP_T_CRI(workElement, abstractScope, 4, messageContext);
                }
                else
                {
                    SP_T_CRI(workElement, abstractScope, 6, messageContext);
                }
            }
        }
    }

    /**
     * Moves and transfers the scope element under the given work element.
     */
    public void moveAndTransferUnderWBS(WorkElement workElement, AbstractScope abstractScope,
            MessageContext messageContext) throws RPMException, SQLException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        checkpoint.validateTransferAbstractScopeID(abstractScope, messageContext);

        if (messageContext.isSuccessful())
        {
            checkpoint.validateTransferAndMoveIDs(workElement, abstractScope, messageContext);

            if (messageContext.isSuccessful()
                    && checkpoint.canMoveAndTransferUnderWBS(workElement, abstractScope, messageContext))
            {
                String projectId = WbsUtil.getWorkElementProjectID(workElement, messageContext);

                // Flags 12 and 14 play the same roles for a move combined with a transfer.
                boolean inSameProject = abstractScope.getProject().getID().equals(projectId);
                if (inSameProject)
                {
                    SP_T_CRI(workElement, abstractScope, 12, messageContext);
                }
                else
                {
                    SP_T_CRI(workElement, abstractScope, 14, messageContext);
                }
            }
        }
    }

    /**
     * Convert one scopeElement to another for e.g. change request to requirement
     */
    public AbstractScope convertScopeElement(AbstractScope inputScopeElement, RPMObject outputScopeElement,
            RPMObjectScope rpmScope, MessageContext msgCtx) throws RPMException, SQLException, ParseException
    {

        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        checkpoint.validateConvertScopeElement(inputScopeElement, outputScopeElement, rpmScope, msgCtx);

        AbstractScope outputElement = null;
        if (msgCtx.isSuccessful()
                && checkpoint.canConvertScopeElement(inputScopeElement, outputScopeElement, rpmScope, msgCtx))
        {

            // A task is converted between the task type ids of the input and output types, through
            // the ID-based overload. A non-task passes both containers and their own type ids.
            if (inputScopeElement.getTask() != null && inputScopeElement.getTask().booleanValue())
            {

                SP_CHANGE_OBJ_TYPE(
                        inputScopeElement.getID(),
                        outputScopeElement.getID(),
                        ScopeManagementUtil.getAbstractScopeTaskTypeID(inputScopeElement),
                        ScopeManagementUtil.getAbstractScopeTaskTypeID(((AbstractScope) outputScopeElement)), msgCtx);
            }
            else
            {
                SP_CHANGE_OBJ_TYPE(inputScopeElement, (ScopeElement) outputScopeElement, msgCtx);
            }

            // Drop the stale cache entry so the converted element is reloaded
            msgCtx.getCache().removeContainerFromCache(inputScopeElement);

            // Reloads by the input's key, so the returned object is the converted row under the
            // input ID.
            outputElement = (AbstractScope) this.loadByPrimaryKey(inputScopeElement, rpmScope, msgCtx, false);
        }
        return outputElement;
    }

    /**
     * Method to return By Name/ By Date values to be used in procedure calls.
     * @param element
     * @param messageContext
     * @return Object[] containing two values.
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private Object[] getProposedByValues(ScopeElement element, MessageContext messageContext) throws RPMException,
            ParseException, SQLException
    {
        Object[] proposedByValues = new Object[2];

        String proposedByName = null;
        String proposedByDate = null;

        boolean proposedByNameModified = false;
        boolean proposedByDateModified = false;

        if (element instanceof AbstractScopeTask)
        {
            proposedByName = ((AbstractScopeTask) element).getProposedByName();
            proposedByNameModified = ((AbstractScopeTask) element).testProposedByNameModified();
            proposedByDate = DateUtil.convertToStringWithTime(((AbstractScopeTask) element).getProposedByDate());
            proposedByDateModified = ((AbstractScopeTask) element).testProposedByDateModified();
        }
        else if (element instanceof AbstractAggregateScope)
        {
            proposedByName = ((AbstractAggregateScope) element).getProposedByName();
            proposedByNameModified = ((AbstractAggregateScope) element).testProposedByNameModified();
            proposedByDate = DateUtil.convertToStringWithTime(((AbstractAggregateScope) element).getProposedByDate());
            proposedByDateModified = ((AbstractAggregateScope) element).testProposedByDateModified();
        }

        // With a modified name or date, the values come from getByNameByDateValues. Otherwise the
        // element is loaded and its stored values are returned unchanged, at the cost of one extra
        // load.
        if (proposedByNameModified || proposedByDateModified)
        {
            proposedByValues = getByNameByDateValues(proposedByName, proposedByDate, proposedByNameModified,
                    proposedByDateModified, messageContext);
        }
        else
        {
            ScopeElement loadedElement = (ScopeElement) load(element, null, messageContext);
            if (element instanceof AbstractScopeTask)
            {
                proposedByValues[0] = ((AbstractScopeTask) loadedElement).getProposedByName();
                proposedByValues[1] = DateUtil.convertToStringWithTime(((AbstractScopeTask) loadedElement)
                        .getProposedByDate());
            }
            else if (element instanceof AbstractAggregateScope)
            {
                proposedByValues[0] = ((AbstractAggregateScope) loadedElement).getProposedByName();
                proposedByValues[1] = DateUtil.convertToStringWithTime(((AbstractAggregateScope) loadedElement)
                        .getProposedByDate());
            }
        }

        return proposedByValues;
    }

  /**
   * Reads the approved-by pair only from an AbstractScope. Any other element sends two nulls,
   * which getByNameByDateValues returns unchanged.
   */
  private Object[] getApprovedByValues(ScopeElement element,
    MessageContext context) throws RPMException {
    Object[] values = new Object[2];
    String byDate = null;
    String byName = null;
    boolean byDateModified = false;
    boolean byNameModified = false;

    if (element instanceof AbstractScope) {
      AbstractScope scope = (AbstractScope) element;
      byDate = DateUtil.convertToStringWithTime(scope.getApprovedByDate());
      byDateModified = scope.testApprovedByDateModified();
      byName = scope.getApprovedByName();
      byNameModified = scope.testApprovedByNameModified();
    }

    return getByNameByDateValues(byName, byDate, byNameModified, byDateModified, context);
  }

  /**
   * Tasks are tested before aggregates. An element of neither kind yields two nulls.
   */
  private Object[] getClosedByValues(ScopeElement element, MessageContext context) 
  throws RPMException {
    Object[] values = new Object[2];
    String byName = null;
    String byDate = null;
    boolean byNameModified = false;
    boolean byDateModified = false;

    if (element instanceof AbstractScopeTask) {
      AbstractScopeTask task = (AbstractScopeTask) element;
      byName = task.getClosedByName();
      byNameModified = task.testClosedByNameModified();
      byDate = DateUtil.convertToStringWithTime(task.getClosedByDate());
      byDateModified = task.testClosedByDateModified();
    } else if (element instanceof AbstractAggregateScope) {
      AbstractAggregateScope scope = (AbstractAggregateScope) element;
      byName = scope.getClosedByName();
      byNameModified = scope.testClosedByNameModified();
      byDate = DateUtil.convertToStringWithTime(scope.getClosedByDate());
      byDateModified = scope.testClosedByDateModified();
    }

    return getByNameByDateValues(byName, byDate, byNameModified, byDateModified, context);
  }

  private Object[] getByNameByDateValues(String byName, String byDate, boolean byNameModified, 
  boolean byDateModified, MessageContext context) throws RPMException {
    Object[] values = new Object[2];

    // A missing partner is filled only when at least one of name and date is given. An unmodified
    // null name becomes the current user's full name. Otherwise an unmodified null date becomes
    // the database time. For example, a date with a null, unmodified name returns the user's name
    // plus that date, and two nulls stay null. The else means at most one value is filled per
    // call.
    if ((byName != null) || (byDate != null)) {
      if ((byName == null) && (byNameModified == false)) {
        Resource user = (Resource) getUser(context);
        byName = user.getFullName();
      } else if ((byDate == null) && (byDateModified == false)) {
        Calendar timeStamp = context.getFactory().getManagerCaller().getDatabaseTimestamp(
          context);
        byDate = DateUtil.convertToStringWithTime(timeStamp);
      }
    }

    values[0] = byName;
    values[1] = byDate;
    return values;
  }

  private void SP_CHANGE_OBJ_TYPE(AbstractScope newElement, ScopeElement oldElement,
    MessageContext context) throws RPMException, SQLException {
    String procedureName = "SP_CHANGE_OBJ_TYPE";

    // Six arguments: 0, new id, new type, old id, old type and user id. The user slot stays null
    // when there is no user.
    Object[] arguments = new Object[6];
    arguments[0] = new Integer(0);
    arguments[1] = newElement.getID();
    arguments[2] = newElement.retrieveTypeID();
    arguments[3] = oldElement.getID();
    arguments[4] = oldElement.retrieveTypeID();
    if (getUser(context) != null) {
      arguments[5] = getUser(context).getID();
    }
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CHANGE_OBJ_TYPE(String newElementID, String oldElementID, Integer newElementTypeId,
    Integer oldElementTypeId, MessageContext context) throws RPMException, SQLException {
    String procedureName = "SP_CHANGE_OBJ_TYPE";

    // The same six slots as the container overload, filled from the ids and type ids given by the
    // caller.
    Object[] arguments = new Object[6];
    arguments[0] = new Integer(0);
    arguments[1] = newElementID;
    arguments[2] = newElementTypeId;
    arguments[3] = oldElementID;
    arguments[4] = oldElementTypeId;
    if (getUser(context) != null) {
      arguments[5] = getUser(context).getID();
    }
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CHANGE_OBJ_TYPE(ScopeElement newElement, ScopeElement oldElement,
    MessageContext context) throws RPMException, SQLException {
    String procedureName = "SP_CHANGE_OBJ_TYPE";

    Object[] arguments = new Object[6];
    arguments[0] = new Integer(0);
    arguments[1] = newElement.getID();
    arguments[2] = newElement.retrieveTypeID();
    arguments[3] = oldElement.getID();
    arguments[4] = oldElement.retrieveTypeID();
    if (getUser(context) != null) {
      arguments[5] = getUser(context).getID();
    }
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_D_CRI(RPMObject rpmObject, String listId,
    MessageContext context) throws RPMException, SQLException {
    String procedureName = "SP_D_CRI";
    // The arguments are the element id, the parent id resolved in doDelete, the fixed code Q and
    // the user id.
    Object[] arguments = new Object[4];
    arguments[0] = rpmObject.getID();
    arguments[1] = listId;
    arguments[2] = "Q";
    if (getUser(context) != null) {
      arguments[3] = getUser(context).getID();
    }
    executeProcedure(context, procedureName, arguments);
  }

  private String SP_C_CRI(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_C_CRI";
    // The parent's PROJECT_ID is read with a one-value select, so the new element is created in
    // the same project. The template comes from the message context.
    Object[] arguments = new Object[6];
    arguments[0] = new Long(3);
    arguments[1] = ((AbstractScope) rpmObject).getParent().getID();
    SqlBuffer sqlBuffer = new SqlBuffer();
    sqlBuffer.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
    Object[] filterParams = new Object[1];
    filterParams[0] = ((AbstractScope) rpmObject).getParent().getID();
    String value = (String) ManagerUtil.selectColumnValue(Object.class,
      null, null, "TMT_CRI.PROJECT_ID",
      "TMT_CRI", sqlBuffer, filterParams, context);
    arguments[2] = value;
    arguments[3] = context.getTemplate().getID();
    arguments[4] = new Long(2);
    arguments[5] = getUser(context).getID();
    return executeProcedure(context, procedureName, arguments);
  }

  private String SP_I_CRI(ScopeElement rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_I_CRI";
    Object[] arguments = new Object[6];
    // Without a parent, the parent slot stays null. Slot 3 is always null. The returned string is
    // the new element id that createObject stores.
    arguments[0] = new Integer(3);

    arguments[1] = rpmObject.getName();
    if (rpmObject.getParent() != null) {
      arguments[2] = rpmObject.getParent().getID();
    }
    arguments[3] = null;

    arguments[4] = rpmObject.retrieveTypeID();

    arguments[5] = getUser(context).getID();
    return executeProcedure(context, procedureName, arguments);
  }

  private void SP_M_CRI(RPMObject sourceObject, RPMObject targetObject,
    boolean toParent, MessageContext context) throws SQLException, RPMException {
    String procedureName = "SP_M_CRI";
    Object[] arguments = new Object[4];
    // The target comes first and the moved element second, then 4 for a move under a parent or 5
    // for a move before a sibling.
    arguments[0] = targetObject.getID();
    arguments[1] = sourceObject.getID();
    if (toParent) {
      arguments[2] = new Long(4);
    } else {
      arguments[2] = new Long(5);
    }
    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CKIN_CRI(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_CKIN_CRI";

    // Check-in, checkout and undo-checkout send the same three arguments: element id, 0 and user
    // id.
    Object[] arguments = new Object[3];
    arguments[0] = rpmObject.getID();
    arguments[1] = new Integer(0);
    arguments[2] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private String encodeElementSecurityType(ScopeElement element) {
    // Looks up the database value of the element's security type in the ScopeElement
    // enumerated-type table. decodeScopeElementSecurityType performs the reverse lookup.
    EnumeratedTypeUtil enumUtil = EnumeratedTypeUtil.getInstance();
    return (String) enumUtil.getValue(ScopeElement.class, ScopeElementSecurityType.class, 
    (element.getElementSecurityType()).getValue());
  }

  private void SP_U_CRI_PUBLISHED(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_U_CRI_PUBLISHED";
    Object[] arguments = new Object[4];
    arguments[0] = rpmObject.getID();
    arguments[1] = encodeElementSecurityType((ScopeElement) rpmObject);
    // The third slot is always Y.
    arguments[2] = "Y";
    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CHECK_OUT_WKF(RPMObject rpmObject, String wfSecurityId, 
    MessageContext context) throws SQLException, RPMException {
    String procedureName = "SP_CHECK_OUT_WKF";

    Object[] arguments = new Object[4];
    arguments[0] = rpmObject.getID();
    arguments[1] = wfSecurityId;
    arguments[2] = new Integer(3);
    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CKOUT_CRI(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_CKOUT_CRI";

    Object[] arguments = new Object[3];
    arguments[0] = rpmObject.getID();
    arguments[1] = new Integer(0);
    arguments[2] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_UCKOUT_CRI(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_UCKOUT_CRI";

    Object[] arguments = new Object[3];
    arguments[0] = rpmObject.getID();
    arguments[1] = new Integer(0);
    arguments[2] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private String SP_A_DUPLICATE_CRI(AbstractScope sourceObject, 
    AbstractScope destinationObject, MessageContext context)
    throws SQLException, RPMException {
    String procedureName = "SP_A_DUPLICATE_CRI";
    Object[] arguments = new Object[3];

    // source element
    arguments[0] = sourceObject.getID();
    // destination element
    arguments[1] = destinationObject.getID();
    // user
    arguments[2] = getUser(context).getID();

    // Returns the procedure result, which saveDuplicates stores as the destination's duplicate
    // number.
    return executeProcedure(context, procedureName, arguments);
  }

  private String SP_U_DEFAULT_CRI(AbstractScope scope, MessageContext context)
  throws SQLException, RPMException {
    String retId = null;
    String procedureName = "SP_U_DEFAULT_CRI";
    Object[] arguments = new Object[3];
    arguments[0] = scope.getID();
    // True sends 1, and false or null sends 2.
    arguments[1] = isDefaultScopeElement(scope) ? "1" : "2";
    arguments[2] = getUser(context).getID();

    retId = executeProcedure(context, procedureName, arguments);
    return retId;
  }

  private void SP_U_ELEMENT_CONFIG(AbstractScopeTask element, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_U_ELEMENT_CONFIG";
    Object[] arguments = new Object[4];
    arguments[0] = element.getID();
    arguments[1] = new Integer(3);

    Boolean isMandatory = element.getMandatory();
    // True sends 1 and false sends 0.
    if (isMandatory.equals(Boolean.TRUE)) {
      arguments[2] = new Integer(1);
    } else {
      arguments[2] = new Integer(0);
    }

    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_RSK_QUAN(Risk element, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_U_RSK_QUAN";
    // Thirteen slots. Every numeric slot starts at 0 and is overwritten when the matrix value is
    // present. Slot 7 is always set by the precision branch and slot 12 by the user id.
    Object[] arguments = new Object[13];

    // risk id
    arguments[0] = element.getID();
    // mitigation cost
    arguments[1] = new Integer(0);

    arguments[2] = new Integer(0);
    arguments[3] = new Integer(0);
    arguments[4] = new Integer(0);
    arguments[5] = new Integer(0);
    arguments[6] = new Integer(0);
    arguments[8] = new Integer(0);
    arguments[9] = new Integer(0);
    arguments[10] = new Integer(0);
    arguments[11] = new Integer(0);

    if (element.getRiskMatrix().getMitigationCost() != null) {
      arguments[1] = element.getRiskMatrix().getMitigationCost();
    }
    if (element.getRiskMatrix().getProbability() != null) {
      // Probability is scaled back to a rank: 80 gives (80 - 20) / 20 = 3, the inverse of
      // loadRiskMatrix. The impact below becomes 80 / 20 = 4.
      arguments[6] = new Integer((element.getRiskMatrix().getProbability().intValue() - 20) / 20);
    }
    // High sends 2, Medium 1, and Low or null 0.
    if (element.getRiskMatrix().getPrecision() == PrecisionType.High) {
      arguments[7] = new Integer(2);
    } else if (element.getRiskMatrix().getPrecision() == PrecisionType.Medium) {
      arguments[7] = new Integer(1);
    } else {
      arguments[7] = new Integer(0);
    }
    if (element.getRiskMatrix().getImpact() != null) {
      arguments[8] = new Integer(element.getRiskMatrix().getImpact().intValue() / 20);
    }
    if (element.getRiskMatrix().getExposurePercent() != null) {
      arguments[9] = element.getRiskMatrix().getExposurePercent();
    }
    if (element.getRiskMatrix().getConsequenceCost() != null) {
      arguments[10] = element.getRiskMatrix().getConsequenceCost();
    }
    if (element.getRiskMatrix().getProbabilityCost() != null) {
      arguments[11] = element.getRiskMatrix().getProbabilityCost();
    }
    // user id
    arguments[12] = getUser(context).getID();

    executeProcedure(context, procedureName, arguments);
  }

  private String SP_U_STAGE_ID(AbstractScope scopeElement, MessageContext context) 
  throws SQLException, RPMException {
    String retId = null;
    String procedureName = "SP_U_STAGE_ID";
    Object[] arguments = new Object[4];
    arguments[0] = scopeElement.getID();
    arguments[1] = new Integer(3);
    arguments[2] = Integer.valueOf(scopeElement.getState().getID());
    arguments[3] = getUser(context).getID();

    retId = executeProcedure(context, procedureName, arguments);
    return retId;
  }

  public void SP_U_TEMPLATE(AbstractScope element, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_U_TEMPLATE";
    Object[] arguments = new Object[5];
    arguments[0] = new Integer(3);
    arguments[1] = element.getID();
    // Only ToTemplate sends 1. Any other published value, including null, sends 0.
    arguments[2] = (element.getPublished() == PublishedType.ToTemplate ? "1" : "0");
    arguments[3] = null;
    arguments[4] = getUser(context).getID();

    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_CRI_APPROVED(AbstractScope element, ScopeElementScope scope, 
    MessageContext context) throws SQLException, RPMException, ParseException {
    String procedureName = "SP_U_CRI_APPROVED";
    Object[] arguments = new Object[7];
    boolean scheduleDates = scope != null && scope.isScheduleDates();
    // When schedule dates are not in the scope, or the approved date is missing, the stored
    // approved date is loaded first. The procedure then receives the stored dates instead of
    // nulls.
    if (scheduleDates == false || element.getApprovedDate() == null) {
      ScopeElement temp = new ScopeElement();
      temp.setID(element.getID());
      ScopeElementScope tempScope = new ScopeElementScope();
      tempScope.setScheduleDates(true);
      temp = (ScopeElement) loadByPrimaryKey(temp, tempScope, context, false);
      element.setApprovedDate(((AbstractScope) temp).getApprovedDate());
    }

    arguments[0] = element.getID();
    arguments[1] = new Integer(0);
    if (element.getApprovedDate() != null) {
      // Only the start and the duration are sent, and the finish slot is always null.
      arguments[2] = DateUtil.convertToStringWithTime(element.getApprovedDate().getStartDate());
      arguments[3] = null;
      if (element.getApprovedDate() != null &&
        element.getApprovedDate().getDurationInMinutes() != null) {
        arguments[4] = element.getApprovedDate().getDurationInMinutes();
      }
    }

    if (scope != null && scope.isApprovedCostBenefits()) {
      // Work hours are converted back to minutes, so 2 hours sends 120. Requests are tested before
      // requirements and actions.
      if (element instanceof AbstractRequest &&
        ((AbstractRequest) element).getApprovedCostBenefits().getWorkInHours() != null) {
        arguments[5] = new Integer(((AbstractRequest) element).getApprovedCostBenefits().
          getWorkInHours().intValue() * 60);
      } else if (element instanceof Requirement &&
        ((Requirement) element).getApprovedCostBenefits().getWorkInHours() != null) {
        arguments[5] = new Integer(((Requirement) element).getApprovedCostBenefits().
          getWorkInHours().intValue() * 60);
      } else if (element instanceof Action &&
        ((Action) element).getApprovedCostBenefits().getWorkInHours() != null) {
        arguments[5] = new Integer(((Action) element).getApprovedCostBenefits().
          getWorkInHours().intValue() * 60);
      }
    }

    // user
    arguments[6] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_CRI_ASSET(AbstractScope element, MessageContext context) 
  throws SQLException, RPMException, ParseException {
    String procedureName = "SP_U_CRI_ASSET";
    Object[] arguments = new Object[5];
    arguments[0] = element.getID();

    if (element.getAsset() != null) {
      AssetManager assetManager = (AssetManager)
        RPMManagerFactory.getInstance().getRPMObjectManager(Asset.class.getName());
      // The asset is reloaded so that its name can be sent together with its id.
      Asset asset = (Asset)assetManager.load(element.getAsset(), null , context);   
      arguments[1] = asset.getID(); 
      arguments[2] = asset.getName();
    }

    if (element.getAssetCode() != null) {
      arguments[3] = new Integer(element.getAssetCode().getID());
    } else {
      // With no asset code, the fixed value 6501 is sent.
      arguments[3] = new Integer(6501);
    }
    
    // user
    arguments[4] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_CRI_CLIENT(AbstractScope element, MessageContext context) 
  throws SQLException, RPMException, ParseException {
    String procedureName = "SP_U_CRI_CLIENT";
    Object[] arguments = new Object[4];
    arguments[0] = element.getID();

    if (element.getClientCostCenter() != null) {
      ClientManager clientManager = (ClientManager)
        RPMManagerFactory.getInstance().getRPMObjectManager(ClientCostCenter.class.getName());
      // The client is reloaded so that its name can be sent together with its id. With no client,
      // both slots stay null.
      ClientCostCenter client = (ClientCostCenter)clientManager.
        load(element.getClientCostCenter(), null , context);   
      arguments[1] = client.getID(); 
      arguments[2] = client.getName();
    }
    
    // user
    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_CRI_ESTIMATED(AbstractAggregateScope element,
                                  ScopeElementScope scope,
                                  MessageContext context)
    throws SQLException, RPMException {
    String procedureName = "SP_U_CRI_ESTIMATED";
    Object[] arguments = new Object[7];
    arguments[0] = element.getID();
    arguments[1] = new Integer(0);

    arguments[2] = DateUtil.convertToStringWithTime(element.getEstimatedStartDate());
    arguments[3] = DateUtil.convertToStringWithTime(element.getEstimatedFinishDate());

    // A missing duration is sent as 0. Work hours come from the impact only when impact is scoped
    // and present.
    if (element.getEstimatedDurationInMinutes() != null) {
      arguments[4] = element.getEstimatedDurationInMinutes();
    } else {
      arguments[4] = new Integer(0);
    }

    if (scope != null && (scope.isImpact() && 
    element instanceof AbstractScope && 
    ((AbstractScope) element).getImpact() != null)) {
      arguments[5] = ((AbstractScope) element).getImpact().getOrderOfMagnitudeWorkInHours();
    } else {
      arguments[5] = new Integer(0);
    }

    // user
    arguments[6] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

    private void SP_U_CRI_ESTIMATED_HIGH(AbstractAggregateScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_ESTIMATED_HIGH";
        Object[] argValues = new Object[7];

        argValues[0] = element.getID();
        argValues[1] = new Integer(0);

        argValues[2] = null;
        argValues[3] = null;

        argValues[4] = new Integer(0);
        // Only the high work hours are sent, with null dates and duration 0. Slot 5 stays null
        // when impact is not scoped.
        if ((scope != null) && scope.isImpact() && (element instanceof AbstractScope) &&
            (((AbstractScope)element).getImpact() != null))
            argValues[5] = ((AbstractScope)element).getImpact().getOrderOfMagnitudeHighWorkInHours();

        argValues[6] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_ESTIMATED_LOW(AbstractAggregateScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_ESTIMATED_LOW";
        Object[] argValues = new Object[7];

        argValues[0] = element.getID();
        argValues[1] = new Integer(0);

        argValues[2] = null;
        argValues[3] = null;

        argValues[4] = new Integer(0);
        // Mirrors the high variant but sends the low work hours.
        if ((scope != null) && scope.isImpact() && (element instanceof AbstractScope) &&
            (((AbstractScope)element).getImpact() != null))
            argValues[5] = ((AbstractScope)element).getImpact().getOrderOfMagnitudeLowWorkInHours();

        argValues[6] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_IDEN(AbstractAggregateScope element, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
        String spName = "SP_U_CRI_IDEN";
        Object[] argValues = new Object[14];
        Object[] tempValues = this.getProposedByValues(element, messageContext);

        argValues[0] = element.getID();
        argValues[1] = element.getReferenceNumber();
        argValues[2] = element.retrieveTypeID();
        argValues[3] = null;

        // Aggregates and tasks send the fixed value 500 and no external reference. The
        // AbstractScope overload sends its rank and external reference in these two slots.
        argValues[4] = new Integer(500);
        argValues[5] = element.getPriority();
        argValues[6] = new Integer(0);
        argValues[7] = null;

        argValues[8] = new Integer(0);
        argValues[9] = null;
        argValues[10] = null;

        // Slots 11 and 12 carry the proposed-by name and date from getProposedByValues.
        argValues[11] = tempValues[0];
        argValues[12] = tempValues[1];

        argValues[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_IDEN(AbstractScope element, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
        String spName = "SP_U_CRI_IDEN";
        Object[] argValues = new Object[14];
        Object[] tempValues = this.getProposedByValues(element, messageContext);

        argValues[0] = element.getID();
        argValues[1] = element.getReferenceNumber();
        argValues[2] = element.retrieveTypeID();
        argValues[3] = element.getExternalReferenceNumber();

        argValues[4] = element.getRank();
        argValues[5] = element.getPriority();
        argValues[6] = new Integer(0);
        argValues[7] = null;

        argValues[8] = new Integer(0);
        argValues[9] = null;
        argValues[10] = null;

        argValues[11] = tempValues[0];
        argValues[12] = tempValues[1];

        argValues[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_IDEN(AbstractScopeTask element, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
        String spName = "SP_U_CRI_IDEN";
        Object[] argValues = new Object[14];
        Object[] tempValues = this.getProposedByValues(element, messageContext);

        argValues[0] = element.getID();
        argValues[1] = element.getReferenceNumber();
        argValues[2] = element.retrieveTypeID();
        argValues[3] = null;

        argValues[4] = new Integer(500);
        argValues[5] = element.getPriority();
        argValues[6] = new Integer(0);
        argValues[7] = null;

        argValues[8] = new Integer(0);
        argValues[9] = null;
        argValues[10] = null;

        argValues[11] = tempValues[0];
        argValues[12] = tempValues[1];

        argValues[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private String SP_U_CRI_NAME(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String elementId = null;

        String spName = "SP_U_CRI_NAME";
        Object[] argValues = new Object[3];
        ScopeElement temp = (ScopeElement)rpmObject;

        argValues[0] = rpmObject.getID();
        argValues[1] = temp.getName();
        argValues[2] = this.getUser(messageContext).getID();

        elementId = this.executeProcedure(messageContext, spName, argValues);

        return elementId;
    }

    private void SP_U_CRI_PROP(AbstractRequest element, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_PROP";
        Object[] argValues = new Object[5];

        argValues[0] = element.getID();
        // The requests overload sends the reassignment count and the occurrence date with time.
        // Slot 2 is always null.
        argValues[1] = element.getNumberTimesReassigned();
        argValues[2] = null;
        argValues[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());

        argValues[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_PROP(Issue element, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_PROP";
        Object[] argValues = new Object[5];

        argValues[0] = element.getID();
        argValues[1] = element.getNumberTimesReassigned();
        argValues[2] = null;
        argValues[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());

        argValues[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_PROP(Risk element, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_PROP";
        Object[] argValues = new Object[5];

        argValues[0] = element.getID();
        argValues[1] = new Integer(0);
        argValues[2] = null;
        argValues[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());

        argValues[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private String SP_U_CRI_PUBLISHED(ScopeFolder scopeFolder, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String elementId = null;

        String spName = "SP_U_CRI_PUBLISHED";
        Object[] argValues = new Object[4];

        argValues[0] = scopeFolder.getID();
        // A private flag of true sends Y. False or null sends N.
        if ((scopeFolder.getPrivateFolder() != null) && scopeFolder.getPrivateFolder().booleanValue())
            argValues[1] = "Y";
        else
            argValues[1] = "N";
        argValues[2] = "Y";
        argValues[3] = this.getUser(messageContext).getID();

        elementId = this.executeProcedure(messageContext, spName, argValues);

        return elementId;
    }

    private void SP_U_CRI_QUAN(AbstractScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_QUAN";
        Object[] argValues = new Object[8];

        argValues[0] = element.getID();

        // The scheduled impact is sent only when impact is scoped and present, and is 0 otherwise.
        if ((scope != null) && scope.isImpact() && (element.getImpact() != null))
            argValues[1] = element.getImpact().getScheduledImpactInDays();
        else
            argValues[1] = new Integer(0);

        argValues[2] = new Integer(0); // high
        argValues[3] = new Integer(0); // cost
        argValues[4] = new Integer(0); // low
        argValues[5] = new Integer(0); // billable revenue
        argValues[6] = new Integer(0); // non-billable benefits

        // Each of the five order-of-magnitude values replaces its 0 only when the block is scoped
        // and that value is non-null.
        if ((scope != null) && scope.isOrderOfMagnitudeCostBenefits() &&
            (element.getOrderOfMagnitudeCostBenefits() != null))
        {
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeHigh() != null)
                argValues[2] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeHigh();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeCost() != null)
                argValues[3] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeCost();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeLow() != null)
                argValues[4] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeLow();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeBillableRevenue() != null)
                argValues[5] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeBillableRevenue();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeNonBillableBenefits() != null)
                argValues[6] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeNonBillableBenefits();
        }

        argValues[7] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_RESP(ScopeElement element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        ApprovedCostBenefits approvedCostBenefits = null;
        // Cost benefits are sent only when they are scoped. Otherwise the four numeric slots are
        // 0.
        if ((scope != null) && scope.isApprovedCostBenefits())
        {
            if (element instanceof AbstractRequest)
                approvedCostBenefits = ((AbstractRequest)element).getApprovedCostBenefits();
            else if (element instanceof Requirement)
                approvedCostBenefits = ((Requirement)element).getApprovedCostBenefits();
            else if (element instanceof Action)
                approvedCostBenefits = ((Action)element).getApprovedCostBenefits();
        }
        String spName = "SP_U_CRI_RESP";
        Object[] argValues = new Object[10];
        Object[] tempValues = this.getApprovedByValues(element, messageContext);
        Object[] tempValues2 = this.getClosedByValues(element, messageContext);

        argValues[0] = element.getID();

        // The approved date and name are filled only for AbstractScope elements. Otherwise slots 1
        // and 3 stay null.
        if (element instanceof AbstractScope)
        {
            argValues[1] = tempValues[1];
            argValues[3] = tempValues[0];
        }

        if (approvedCostBenefits != null)
        {
            argValues[2] = approvedCostBenefits.getScheduleImpactInDays();
            argValues[4] = approvedCostBenefits.getCost();
            argValues[5] = approvedCostBenefits.getBillableRevenue();
            argValues[6] = approvedCostBenefits.getNonBillableBenefits();
        }
        else
        {
            argValues[2] = new Integer(0);
            argValues[4] = new Integer(0);
            argValues[5] = new Integer(0);
            argValues[6] = new Integer(0);
        }

        argValues[7] = tempValues2[0];
        argValues[8] = tempValues2[1];
        argValues[9] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    public void SP_U_CRI_REVISION(ScopeFolder scopeFolder, MessageContext messageContext)
            throws SQLException, RPMException
    {
        ExceptionUtil.handleMethodException(this, ErrorCodes.NOT_IMPLEMENTED,
                                            ExceptionUtil.SP_U_POOL_REVISION);
    }

    private void SP_U_CRI_TARGET_DATE(AbstractScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_TARGET_DATE";
        Object[] argValues = new Object[3];

        argValues[0] = scope.getID();
        // Written through convertToString, not the convertToStringWithTime used for the other
        // dates.
        argValues[1] = DateUtil.convertToString(scope.getTargetDate());
        argValues[2] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_T_CRI(WorkElement workElement, ScopeElement scopeElement, int bitflag,
                          MessageContext messageContext)
        throws SQLException, RPMException
    {
        String spName = "SP_T_CRI";
        Object[] argValues = new Object[4];

        // A null work element or scope element leaves its slot null. transferUnderWBS relies on
        // this for a transfer to the WBS root.
        if (workElement != null)
            argValues[0] = workElement.getID();

        if (scopeElement != null)
            argValues[1] = scopeElement.getID();

        argValues[2] = new Integer(bitflag);

        argValues[3] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    public void SP_T_CRI(ScopeElement scopeElement, ScopeElement parent, MessageContext messageContext)
        throws SQLException, RPMException
    {
        String spName = "SP_T_CRI";
        Object[] argValues = new Object[4];

        argValues[0] = parent.getID();
        argValues[1] = scopeElement.getID();
        // Uses the fixed flag 6, the same one moveUnderWBS uses for a move into another project.
        argValues[2] = new Integer(6);
        argValues[3] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private Integer SP_S_WKF_PROCESS_TYPE(Integer typeId, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_S_WKF_PROCESS_TYPE";
        Integer value = null;
        Object[] args = new Object[2];

        args[0] = typeId;
        args[1] = this.getUser(messageContext).getID();

        Connection c = null;
        ResultSet rs = null;

        try
        {
            c = Manager.getConnection(messageContext);

            rs = Manager.executeStoredProcedure(c, spName, args, true, messageContext);
            // Returns the first column of the first row, or null for an empty result. The result
            // set and connection are released in finally, even on error.
            if (rs.next())
                value = new Integer(rs.getInt(1));
        }
        finally
        {
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }

        return value;
    }

    private ScopeElementSecurityType decodeScopeElementSecurityType(String dbValue)
            throws RPMException
    {
        // Maps the stored PRIVATE value to the enum through the ScopeElement enumerated-type
        // table.
        return (ScopeElementSecurityType)EnumeratedTypeUtil.getInstance().getType(ScopeElement.class,
                                                                                  ScopeElementSecurityType.class,
                                                                                  dbValue);
    }

    protected void decodeSecurityRoleIds(MessageContext msgContext, ResultSet rs, String contextName) throws RPMException, SQLException
    {
        String objectId = rs.getString(8);

        String securityRoleIds = null;
        // Both the scope and the WBS security ids are registered for the same object id. They are
        // read by column name because they are not in FIELD_NAMES.
        securityRoleIds = (String)rs.getObject("CRI_SECURITY_ID");
        ManagerUtil.setSecurityRoleIds(msgContext, ScopeElement.class, objectId, securityRoleIds);

        securityRoleIds = (String)rs.getObject("WBS_SECURITY_ID");
        ManagerUtil.setSecurityRoleIds(msgContext, ScopeElement.class, objectId, securityRoleIds);
    }

    protected Object loadWithSecurity(MessageContext messageContext, Connection c, String selectStmtStr, Object[] argValues, String contextName)
    throws SQLException, RPMException
    {
        String spName = "SP_S_CRI_PAGES";
        Object[] spValues = new Object[15];

        // The prepared select is split into parts. Output slot 0 is the column list and slot 2 is
        // the where clause.
        String output[] = ManagerUtil.processSelectStatementBeforeSecurityCall(selectStmtStr, argValues);

        String columnList = output[0];
        String whereClause = output[2];

        LoadParams loadParams = messageContext.getLoadParams();
        // Each paging or filter value comes from loadParams only while they are present and not
        // already used. The defaults are start 1, end 0, ids type 1, view 0 and inclusions 96.
        Integer startIndex = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getStartIndex() != null)) ? loadParams.getStartIndex() : new Integer(1);
        Integer endIndex = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getEndIndex() != null)) ? loadParams.getEndIndex() : new Integer(0);
        String orderBy = ((loadParams != null) && !loadParams.isAlreadySet()) ? loadParams.getOrderBy() : null;

        Integer idsType = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getIdsType() != null)) ? loadParams.getIdsType() : new Integer(1);
        String idsList = ((loadParams != null) && !loadParams.isAlreadySet()) ? loadParams.getIdsList() : null;
        String attributesIdsList = ((loadParams != null) && !loadParams.isAlreadySet()) ? loadParams.getAttributesIdsList() : null;

        Integer viewType = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getViewType() != null)) ? loadParams.getViewType() : new Integer(0);
        Integer inclusions = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getInclusions() != null)) ? loadParams.getInclusions() : new Integer(96);
        // Extra where text is appended after the where clause, with a space on each side.
        whereClause = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getExtraWhere() != null)) ? (whereClause + " " + loadParams.getExtraWhere() + " ") : whereClause;

        // A supplied ids list is kept only for ids types 2 and 3. For any other type, or an empty
        // list, the restricted project list is computed, and that can change the ids type as well.
        boolean isProjectIdListUseful = ((idsType.intValue() == 2) || (idsType.intValue() == 3));
        if (!isProjectIdListUseful)
            idsList = null;

        if ((idsList == null) || (idsList.length() == 0))
        {
            String tableName = this.getTableName();
            ManagerUtil.IDStorage storage = ManagerUtil.getRestrictedProjectIdList(messageContext, spName, whereClause, idsType, idsList,
                                                                                   tableName);
            idsList = storage.idsList;
            idsType = storage.idsType;
        }

        spValues[0] = idsType;
        spValues[1] = idsList;
        // Slot 2 repeats the ids list only for ids type 4.
        spValues[2] = (idsType.intValue() == 4) ? idsList : null;
        spValues[3] = this.getUser(messageContext).getID();
        spValues[4] = viewType;
        spValues[5] = new Integer(0);
        spValues[6] = new Integer(0);
        spValues[7] = attributesIdsList;
        spValues[8] = new Integer(1);
        spValues[9] = inclusions;
        spValues[10] = whereClause;
        spValues[11] = orderBy;
        spValues[12] = columnList;
        spValues[13] = startIndex;
        spValues[14] = endIndex;

        // The fifteen values line up one to one with the fifteen spParamsTypes entries.
        return Manager.executeStoredProcedure(c, spName, spValues, spParamsTypes, true, messageContext, true, this.useDBStatementsForLOBS);
    }

    private void loadOwningWorkElement(ScopeElement scElement, ScopeElementScope scope, MessageContext messageContext,
                                       FieldValueMap relatedFields, int index, boolean isDelta)
        throws RPMException, SQLException
    {
        if ((scope != null) && scope.isWbsParent())
        {
            // The owning WBS element is found through the parent rank, and only ranks starting
            // with WBS# point into TMT_WBS. For example, WBS#A1B2 is looked up as RANK = 'A1B2'.
            String rank = (String)relatedFields.get(index, 2);

            // a rank prefixed with the WBS marker points to the owning WBS element
            String marker = "WBS#";
            if (rank.startsWith("WBS#"))
            {
                rank = rank.substring("WBS#".length());

                // Single quotes in the rank are doubled before the rank is placed in the literal.
                String selectStmt = "SELECT ELEMENT_ID FROM TMT_WBS WHERE RANK = '" + rank.replace("'", "''") + "'";
                Connection c = null;
                ResultSet rs = null;

                try
                {
                    c = Manager.getConnection(messageContext);
                    // The statement is turned into an uncommitted read for the connection's
                    // database.
                    selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);

                    rs = ManagerUtil.executeSqlQuery(messageContext, c, selectStmt, null);

                    // If no row matches, the WBS parent stays unset.
                    if (rs.next())
                    {
                        String wbsElementId = rs.getString(1);

                        WbsManager wbsMgr = (WbsManager)RPMManagerFactory.getInstance().getRPMObjectManager(WorkElement.class.getName());
                        WorkElement blank = new WorkElement();
                        blank.setID(wbsElementId);
                        blank = (WorkElement)wbsMgr.loadByPrimaryKey(blank, null, messageContext, isDelta);

                        if (isDelta)
                            scElement.deltaWbsParent(blank);
                        else
                            scElement.setWbsParent(blank);
                    }
                }
                catch (ParseException e)
                {
                    // A ParseException from the WBS load is converted through ExceptionUtil.
                    ExceptionUtil.handleException(this, e);
                }
                finally
                {
                    Manager.close(messageContext, rs);
                    Manager.releaseConnection(messageContext, c);
                }
            }
        }
    }
}
