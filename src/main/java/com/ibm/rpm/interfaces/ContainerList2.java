/*
 * Holds one reference for each of many container, scope and type classes from the custom field,
 * contract, financial, work breakdown, security, timesheet, scorecard, workflow, communications
 * and requirement-import packages, and exposes each through a getter and setter pair. There is no
 * other logic, so calls can come in any order and no call depends on an earlier one. Every field
 * starts as null and stays null until its setter runs. Each setter stores the given reference with
 * no null check and no copy, and each getter returns that same reference. One field,
 * declarePersonalTaskAssignment, is reached through two separate getter and setter pairs; every
 * other pair touches only its own field.
 */
package com.ibm.rpm.interfaces;

import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.containers.ReconciliationReason;
import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.applicationadministration.scope.AdministrationModuleScope;
import com.ibm.rpm.communications.containers.ChecklistItem;
import com.ibm.rpm.communications.containers.GenericCommunication;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.VoteResponse;
import com.ibm.rpm.communications.containers.VoteResponseReason;
import com.ibm.rpm.communications.containers.WorkflowAttachment;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.communications.scope.GenericCommunicationScope;
import com.ibm.rpm.communications.scope.WorkflowResponseScope;
import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowResponseState;
import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.containers.ContractModule;
import com.ibm.rpm.contract.scope.ContractModuleScope;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.containers.CustomPortlet;
import com.ibm.rpm.customfield.containers.CustomPortletCategory;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.customfield.scope.CustomPortletScope;
import com.ibm.rpm.financial.containers.FinancialModule;
import com.ibm.rpm.financial.scope.FinancialModuleScope;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct;
import com.ibm.rpm.scorecard.containers.ResourceAssignedScorecard;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.DocumentSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.NotesMinutesSecurityRole;
import com.ibm.rpm.security.containers.PoolSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.security.containers.TemplateFolderSecurityRole;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.security.types.ActionItemSecurityRoleType;
import com.ibm.rpm.security.types.ChangeRequestSecurityRoleType;
import com.ibm.rpm.security.types.DefectSecurityRoleType;
import com.ibm.rpm.security.types.DeliverableSecurityRoleType;
import com.ibm.rpm.security.types.DocumentSecurityRoleType;
import com.ibm.rpm.security.types.FolderSecurityRoleType;
import com.ibm.rpm.security.types.IssueSecurityRoleType;
import com.ibm.rpm.security.types.NotesMinutesSecurityRoleType;
import com.ibm.rpm.security.types.PoolSecurityRoleType;
import com.ibm.rpm.security.types.ProjectSecurityRoleType;
import com.ibm.rpm.security.types.RequirementSecurityRoleType;
import com.ibm.rpm.security.types.RiskSecurityRoleType;
import com.ibm.rpm.security.types.ServiceRequestSecurityRoleType;
import com.ibm.rpm.security.types.TaskSecurityRoleType;
import com.ibm.rpm.security.types.TemplateFolderSecurityRoleType;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.wbs.containers.EarnedValues;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment;
import com.ibm.rpm.wbs.containers.ProfileSkillAssignment;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.ExternalAction;
import com.ibm.rpm.workflow.containers.ExternalActionCategory;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowCategory;
import com.ibm.rpm.workflow.containers.WorkflowGroup;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.ExternalActionScope;
import com.ibm.rpm.workflow.scope.WorkflowScope;

/**
 * No constructor is declared, so the implicit no-argument constructor creates an instance with
 * every field null. Nothing here overrides equals, hashCode or toString, so two instances holding
 * the same references still compare by identity. Nothing is synchronized, so an instance shared
 * between threads needs outside coordination.
 */
public class ContainerList2 {

	/**
	 * The first seven fields, through declareAssignedCustomField, hold the custom field and custom
	 * portlet containers, their categories and their two scopes. Their accessors appear first
	 * among the methods, in the same order.
	 */
	private CustomField declareCustomField;

	private CustomFieldCategory declareCustomFieldCategory;

	private CustomPortlet declareCustomPortlet;

	private CustomPortletCategory declareCustomPortletCategory;
	
	private CustomFieldScope declareCustomFieldScope;
	
	private CustomPortletScope declareCustomPortletScope;
	
	/**
	 * The field name says assigned custom field, but its type is CustomFieldAssignment, and its
	 * accessors keep the field's name: getDeclareAssignedCustomField and
	 * setDeclareAssignedCustomField.
	 */
	private CustomFieldAssignment declareAssignedCustomField;
	
	/**
	 * This name starts with declared rather than declare, so its accessors are
	 * getDeclaredTimeCodeScope and setDeclaredTimeCodeScope. Code that looks for the declare
	 * prefix will not find them.
	 */
	private TimeCodeScope declaredTimeCodeScope;
	
	/**
	 * The contract fields come from the contract package, except ContractType, which is imported
	 * from the application administration containers. Their accessors are spread out: folder,
	 * contract, charge schedule, scope and type are near the top, and module and module scope come
	 * after the workflow accessors.
	 */
	private ContractFolder declareContractFolder;
	
	private Contract declareContract;
	
	private ContractChargeSchedule declareContractChargeSchedule;

	private ContractScope declareContractScope;
	
	private ContractType declareContractType;
	
	private ContractModule declareContractModule;
	
	private ContractModuleScope declareContractModuleScope;
	
	/**
	 * The financial module container and its scope form a separate pair; their accessors follow
	 * the contract module accessors.
	 */
	private FinancialModule declareFinancialModule;
	
	private FinancialModuleScope declareFinancialModuleScope;
	
	/**
	 * The resource task assignment and its scope come from the work breakdown packages. They are
	 * separate from the timesheet PersonalTaskAssignment, which the next two methods use.
	 */
	private ResourceTaskAssignment declareResourceTaskAssignment;
	
	private ResourceTaskAssignmentScope declareResourceTaskAssignmentScope;
	
	/**
	 * @return Returns the resourceTimesheetTaskAssignment.
	 */
	public PersonalTaskAssignment getResourceTimesheetTaskAssignment() {
		// Returns declarePersonalTaskAssignment, the same field that
		// getDeclarePersonalTaskAssignment returns, so both getters always give the same
		// reference. The resource timesheet name belongs only to this accessor pair; there is no
		// field with that name.
		return declarePersonalTaskAssignment;
	}

	/**
	 * @param declareWbsResource The resourceTimesheetTaskAssignment to set.
	 */
	public void setResourceTimesheetTaskAssignment(PersonalTaskAssignment declareWbsResource) {
		// Writes the field it shares with setDeclarePersonalTaskAssignment, so whichever of the
		// two setters runs last decides what both getters return. For example, setting A here and
		// then B through the other setter leaves both getters returning B. Setting null through
		// either setter clears the field for both.
		this.declarePersonalTaskAssignment = declareWbsResource;
	}

	/**
	 * The profile container, its competency and skill assignments and its scope are kept together.
	 * Their accessors are split: the profile and its scope come early, and the two assignments
	 * come after the timesheet scope accessors.
	 */
	private Profile declareProfile;
	
	private ProfileCompetencyAssignment declareProfileCompetencyAssignment;
	
	private ProfileSkillAssignment declareProfileSkillAssignment;
	
	private ProfileScope declareProfileScope;
	
	/**
	 * The security group, role category, role and their scopes are the general security entries.
	 * The per-object security roles come next.
	 */
	private SecurityGroup declareSecurityGroup;
	
	private SecurityGroupScope declareSecurityGroupScope;
	
	private SecurityRoleCategory declareSecurityRoleCategory;
	
	private SecurityRole declareSecurityRole;
	
	private SecurityRoleScope declareSecurityRoleScope;
	
	/**
	 * From here through the template folder entries, the fields come in pairs: a security role
	 * container from security.containers followed by its matching type from security.types. There
	 * are fifteen pairs, for action item, change request, defect, deliverable, document, folder,
	 * issue, notes and minutes, pool, project, requirement, risk, service request, task and
	 * template folder. Only the document pair and the task role have accessors early in the class;
	 * the rest come after the requirement-import accessors.
	 */
	private ActionItemSecurityRole declareActionItemSecurityRole;
	
	private ActionItemSecurityRoleType declareActionItemSecurityRoleType;
	
	private ChangeRequestSecurityRole declareChangeRequestSecurityRole;
	
	private ChangeRequestSecurityRoleType declareChangeRequestSecurityRoleType;
	
	private DefectSecurityRole declareDefectSecurityRole;
	
	private DefectSecurityRoleType declareDefectSecurityRoleType;
	
	private DeliverableSecurityRole declareDeliverableSecurityRole;
	
	private DeliverableSecurityRoleType declareDeliverableSecurityRoleType;
	
	private DocumentSecurityRole declareDocumentSecurityRole;
	
	private DocumentSecurityRoleType declareDocumentSecurityRoleType;
	
	private FolderSecurityRole declareFolderSecurityRole;
	
	private FolderSecurityRoleType declareFolderSecurityRoleType;
	
	private IssueSecurityRole declareIssueSecurityRole;
	
	private IssueSecurityRoleType declareIssueSecurityRoleType;
	
	private NotesMinutesSecurityRole declareNotesMinutesSecurityRole;
	
	private NotesMinutesSecurityRoleType declareNotesMinutesSecurityRoleType;
	
	private PoolSecurityRole declarePoolSecurityRole;
	
	private PoolSecurityRoleType declarePoolSecurityRoleType;
	
	private ProjectSecurityRole declareProjectSecurityRole;
	
	private ProjectSecurityRoleType declareProjectSecurityRoleType;
	
	private RequirementSecurityRole declareRequirementSecurityRole;
	
	private RequirementSecurityRoleType declareRequirementSecurityRoleType;
	
	private RiskSecurityRole declareRiskSecurityRole;
	
	private RiskSecurityRoleType declareRiskSecurityRoleType;
	
	private ServiceRequestSecurityRole declareServiceRequestSecurityRole;
	
	private ServiceRequestSecurityRoleType declareServiceRequestSecurityRoleType;
	
	private TaskSecurityRole declareTaskSecurityRole;
	
	private TaskSecurityRoleType declareTaskSecurityRoleType;
	
	private TemplateFolderSecurityRole declareTemplateFolderSecurityRole;
	
	private TemplateFolderSecurityRoleType declareTemplateFolderSecurityRoleType;
	
	/**
	 * The administration module, its scope and the value data field all come from the application
	 * administration packages. The value data field's accessors come later, after the
	 * reconciliation reason accessors.
	 */
	private AdministrationModule declareAdministrationModule;
	
	private AdministrationModuleScope declareAdministrationModuleScope;
	
	private ValueDatafield declareValueDatafield;


	/**
	 * The timesheet fields run from here through declareCreditTimesheet. The three scopes come
	 * first, followed by the assignment, step, summary and credit containers.
	 */
	private SummaryTimesheetScope declareSummaryTimesheetScope;
	
	private StepScope declareStepScope;
	
	private DefaultStepScope declareDefaultStepScope;
	
	private TimesheetApprovalStatusScope declareTimesheetApprovalStatusScope;
	
	/**
	 * This is the only field with two accessor pairs: get and set DeclarePersonalTaskAssignment,
	 * and get and set ResourceTimesheetTaskAssignment near the top of the class.
	 */
	private PersonalTaskAssignment declarePersonalTaskAssignment;
	
	private AdministrativeTaskAssignment declareAdministrativeTaskAssignment;
	
	private StepTimesheet declareStepTimesheet;
	
	private Step declareStep;
	
	private SummaryTimesheet declareSummaryTimesheet;
	
	private Credit declareCredit;
	
	private CreditTimesheet declareCreditTimesheet;
	
	/**
	 * The resource assigned scorecard comes from the scorecard package. Its accessors are the last
	 * methods in the class.
	 */
	private ResourceAssignedScorecard declareResourceAssignedScorecard;
	
	/**
	 * SimpleNode and EarnedValues come from the work breakdown containers. The earned values
	 * accessors drop the declare prefix that the field carries.
	 */
	private SimpleNode declareSimpleNode;
	
	private EarnedValues declareEarnedValues;
	
	/**
	 * The workflow fields cover scope, process, category, group, running and available processes,
	 * and the external action category, action and scope. Their accessors are split among three
	 * places in the class.
	 */
	private WorkflowScope declareWorkflowScope;
	
	private WorkflowProcess declareWorkflowProcess;

	private WorkflowCategory declareWorkflowCategory;
	
	private WorkflowGroup declareWorkflowGroup;

	private RunningWorkflowProcess declareRunningWorkflowProcess;

	private AvailableWorkflowProcess declareAvailableWorkflowProcess;

	private ExternalActionCategory declareExternalActionCategory;

	private ExternalAction declareExternalAction;

	private ExternalActionScope declareExternalActionScope;

	/**
	 * These two fields have no declare prefix, and their accessors are getSeverityLevel,
	 * setSeverityLevel, getRpmException and setRpmException. The exception is only stored as a
	 * value; nothing in this class throws it.
	 */
	private SeverityLevel severityLevel;
	
	private RPMException rpmException;
	
	/**
	 * The reconciliation reason comes from the application administration containers. The scope
	 * work product comes from the scope management containers.
	 */
	private ReconciliationReason declareReconciliationReason;
	
	private ScopeWorkProduct declareScopeWorkProduct;
	
	/**
	 * The communications fields run through declareWorkflowResponseScope. They include containers,
	 * the CommunicationsFolder, WorkflowResponseState and WorkflowState types, and two scopes.
	 */
	private GenericCommunication declareGenericCommunication;
	
	private Notification declareNotification;

	private WorkflowStepNotification declareWorkflowStepNotification;
	
	private StaffingRequest declareStaffingRequest;
	
	private WorkflowResponse declareWorkflowResponse;
	
	private ChecklistItem declareChecklistItem;
	
	private VoteResponse declareVoteResponse;

	private VoteResponseReason declareVoteResponseReason;
	
	private WorkflowAttachment declareWorkflowAttachment;

	private CommunicationsFolder declareCommunicationsFolder;

	private WorkflowResponseState declareWorkflowResponseState;
	
	private WorkflowState declareWorkflowState;
	
	private GenericCommunicationScope declareGenericCommunicationScope;
	
	private WorkflowResponseScope declareWorkflowResponseScope;
	
	/**
	 * The five ReqPro fields come from the scope management containers. Their accessors form one
	 * block after the available workflow process accessors.
	 */
	private ReqProConnection declareReqProConnection;
	
	private ReqProImportStatus declareReqProImportStatus;
	
	private ReqProIntegrationFolder declareReqProIntegrationFolder;
	
	private ReqProRequirement declareReqProRequirement;
	
	private ReqProScopeFolder declareReqProScopeFolder;

	/**
	 * Every plain pair below follows the same rule: the getter returns the last stored reference,
	 * or null if none was stored, and the setter replaces it outright, so passing null clears the
	 * field.
	 */
	public CustomField getDeclareCustomField() {
		return declareCustomField;
	}

	public void setDeclareCustomField(CustomField declareCustomField) {
		this.declareCustomField = declareCustomField;
	}

	public CustomFieldCategory getDeclareCustomFieldCategory() {
		return declareCustomFieldCategory;
	}

	public void setDeclareCustomFieldCategory(
			CustomFieldCategory declareCustomFieldCategory) {
		this.declareCustomFieldCategory = declareCustomFieldCategory;
	}

	public CustomPortlet getDeclareCustomPortlet() {
		return declareCustomPortlet;
	}

	public void setDeclareCustomPortlet(CustomPortlet declareCustomPortlet) {
		this.declareCustomPortlet = declareCustomPortlet;
	}

	public CustomPortletCategory getDeclareCustomPortletCategory() {
		return declareCustomPortletCategory;
	}

	public void setDeclareCustomPortletCategory(
			CustomPortletCategory declareCustomPortletCategory) {
		this.declareCustomPortletCategory = declareCustomPortletCategory;
	}

	public CustomFieldScope getDeclareCustomFieldScope() {
		return declareCustomFieldScope;
	}

	public void setDeclareCustomFieldScope(CustomFieldScope declareCustomFieldScope) {
		this.declareCustomFieldScope = declareCustomFieldScope;
	}

	public CustomPortletScope getDeclareCustomPortletScope() {
		return declareCustomPortletScope;
	}

	public void setDeclareCustomPortletScope(
			CustomPortletScope declareCustomPortletScope) {
		this.declareCustomPortletScope = declareCustomPortletScope;
	}

	public CustomFieldAssignment getDeclareAssignedCustomField() {
		return declareAssignedCustomField;
	}

	public void setDeclareAssignedCustomField(
			CustomFieldAssignment declareAssignedCustomField) {
		this.declareAssignedCustomField = declareAssignedCustomField;
	}

	/**
	 * The getter keeps the declared spelling of its field, so it is the only accessor here that
	 * begins getDeclared.
	 */
	public TimeCodeScope getDeclaredTimeCodeScope() {
		return declaredTimeCodeScope;
	}

	public void setDeclaredTimeCodeScope(TimeCodeScope declaredTimeCodeScope) {
		this.declaredTimeCodeScope = declaredTimeCodeScope;
	}

	/**
	 * Contract accessors read and write only declareContract. Storing a contract here does not
	 * fill in the folder, charge schedule or scope fields next to it.
	 */
	public Contract getDeclareContract() {
		return declareContract;
	}

	public void setDeclareContract(Contract declareContract) {
		this.declareContract = declareContract;
	}

	/**
	 * @return Returns the declareContractChargeSchedule.
	 */
	public ContractChargeSchedule getDeclareContractChargeSchedule() {
		return declareContractChargeSchedule;
	}

	/**
	 * @param declareContractChargeSchedule  The declareContractChargeSchedule to set.
	 */
	public void setDeclareContractChargeSchedule(
			ContractChargeSchedule declareContractChargeSchedule) {
		this.declareContractChargeSchedule = declareContractChargeSchedule;
	}

	public ContractFolder getDeclareContractFolder() {
		return declareContractFolder;
	}

	public void setDeclareContractFolder(ContractFolder declareContractFolder) {
		this.declareContractFolder = declareContractFolder;
	}

	public ContractScope getDeclareContractScope() {
		return declareContractScope;
	}

	public void setDeclareContractScope(ContractScope declareContractScope) {
		this.declareContractScope = declareContractScope;
	}

	public ContractType getDeclareContractType() {
		return declareContractType;
	}

	public void setDeclareContractType(ContractType declareContractType) {
		this.declareContractType = declareContractType;
	}

	public Profile getDeclareProfile() {
		return declareProfile;
	}

	public void setDeclareProfile(Profile declareProfile) {
		this.declareProfile = declareProfile;
	}

	public ProfileScope getDeclareProfileScope() {
		return declareProfileScope;
	}

	public void setDeclareProfileScope(ProfileScope declareProfileScope) {
		this.declareProfileScope = declareProfileScope;
	}

	public ResourceTaskAssignment getDeclareResourceTaskAssignment() {
		return declareResourceTaskAssignment;
	}

	public void setDeclareResourceTaskAssignment(
			ResourceTaskAssignment declareResourceTaskAssignment) {
		this.declareResourceTaskAssignment = declareResourceTaskAssignment;
	}

	public ResourceTaskAssignmentScope getDeclareResourceTaskAssignmentScope() {
		return declareResourceTaskAssignmentScope;
	}

	public void setDeclareResourceTaskAssignmentScope(
			ResourceTaskAssignmentScope declareResourceTaskAssignmentScope) {
		this.declareResourceTaskAssignmentScope = declareResourceTaskAssignmentScope;
	}

	/**
	 * The document role and its type have their accessors here, apart from the other fourteen role
	 * pairs. Each pair still touches only its own field.
	 */
	public DocumentSecurityRole getDeclareDocumentSecurityRole() {
		return declareDocumentSecurityRole;
	}

	public void setDeclareDocumentSecurityRole(
			DocumentSecurityRole declareDocumentSecurityRole) {
		this.declareDocumentSecurityRole = declareDocumentSecurityRole;
	}

	public DocumentSecurityRoleType getDeclareDocumentSecurityRoleType() {
		return declareDocumentSecurityRoleType;
	}

	public void setDeclareDocumentSecurityRoleType(
			DocumentSecurityRoleType declareDocumentSecurityRoleType) {
		this.declareDocumentSecurityRoleType = declareDocumentSecurityRoleType;
	}

	public AdministrationModule getDeclareAdministrationModule() {
		return declareAdministrationModule;
	}

	public void setDeclareAdministrationModule(
			AdministrationModule declareAdministrationModule) {
		this.declareAdministrationModule = declareAdministrationModule;
	}

	public AdministrationModuleScope getDeclareAdministrationModuleScope() {
		return declareAdministrationModuleScope;
	}

	public void setDeclareAdministrationModuleScope(
			AdministrationModuleScope declareAdministrationModuleScope) {
		this.declareAdministrationModuleScope = declareAdministrationModuleScope;
	}

	public StepScope getDeclareStepScope() {
		// The this. qualifier changes nothing here; it reads the same field as an unqualified read
		// would.
		return this.declareStepScope;
	}

	/**
	 * The parameter is named declareActivityScope, but the value is stored in declareStepScope. No
	 * field named for activity exists.
	 */
	public void setDeclareStepScope(
			StepScope declareActivityScope) {
		this.declareStepScope = declareActivityScope;
	}

	public DefaultStepScope getDeclareDefaultStepScope() {
		return this.declareDefaultStepScope;
	}

	/**
	 * The parameter is named declareFavoriteActivityScope, but the value is stored in
	 * declareDefaultStepScope.
	 */
	public void setDeclareDefaultStepScope(
			DefaultStepScope declareFavoriteActivityScope) {
		this.declareDefaultStepScope = declareFavoriteActivityScope;
	}

	public SummaryTimesheetScope getDeclareSummaryTimesheetScope() {
		return declareSummaryTimesheetScope;
	}

	public void setDeclareSummaryTimesheetScope(
			SummaryTimesheetScope declareSummaryTimesheetScope) {
		this.declareSummaryTimesheetScope = declareSummaryTimesheetScope;
	}
	
	public TimesheetApprovalStatusScope getDeclareTimesheetApprovalStatusScope() {
		return declareTimesheetApprovalStatusScope;
	}

	public void setDeclareTimesheetApprovalStatusScope(
			TimesheetApprovalStatusScope declareTimesheetApprovalStatusScope) {
		this.declareTimesheetApprovalStatusScope = declareTimesheetApprovalStatusScope;
	}

	public ProfileCompetencyAssignment getDeclareProfileCompetencyAssignment() {
		return declareProfileCompetencyAssignment;
	}

	public void setDeclareProfileCompetencyAssignment(
			ProfileCompetencyAssignment declareProfileCompetencyAssignment) {
		this.declareProfileCompetencyAssignment = declareProfileCompetencyAssignment;
	}

	public ProfileSkillAssignment getDeclareProfileSkillAssignment() {
		return declareProfileSkillAssignment;
	}

	public void setDeclareProfileSkillAssignment(
			ProfileSkillAssignment declareProfileSkillAssignment) {
		this.declareProfileSkillAssignment = declareProfileSkillAssignment;
	}

	public PersonalTaskAssignment getDeclarePersonalTaskAssignment() {
		return this.declarePersonalTaskAssignment;
	}

	/**
	 * The parameter is named declareResourceTimesheetTaskAssignment, but it writes the field
	 * shared with setResourceTimesheetTaskAssignment. Either setter replaces what the other one
	 * stored.
	 */
	public void setDeclarePersonalTaskAssignment(
			PersonalTaskAssignment declareResourceTimesheetTaskAssignment) {
		this.declarePersonalTaskAssignment = declareResourceTimesheetTaskAssignment;
	}

	public SimpleNode getDeclareSimpleNode() {
		return declareSimpleNode;
	}

	public void setDeclareSimpleNode(SimpleNode declareSimpleNode) {
		this.declareSimpleNode = declareSimpleNode;
	}

	/**
	 * Because the declare prefix is missing, the bean property seen by name-based tools is
	 * earnedValues, even though the field is declareEarnedValues.
	 */
	public EarnedValues getEarnedValues() {
		return declareEarnedValues;
	}

	public void setEarnedValues(EarnedValues earnedValues) {
		// Leaving out this. works here because the parameter earnedValues does not shadow the
		// field declareEarnedValues.
		declareEarnedValues = earnedValues;
	}

	/**
	 * The workflow process, category, scope and group accessors come here. The running and
	 * available process and external action accessors come later.
	 */
	public WorkflowProcess getDeclareWorkflowProcess() {
		return declareWorkflowProcess;
	}

	public void setDeclareWorkflowProcess(WorkflowProcess declareWorkflowProcess) {
		this.declareWorkflowProcess = declareWorkflowProcess;
	}

	public WorkflowCategory getDeclareWorkflowCategory() {
		return this.declareWorkflowCategory;
	}
	
	public void setDeclareWorkflowCategory(
			WorkflowCategory declareWorkflowCategory) {
		this.declareWorkflowCategory = declareWorkflowCategory;
	}
	
	public WorkflowScope getDeclareWorkflowScope() {
		return declareWorkflowScope;
	}

	public void setDeclareWorkflowScope(WorkflowScope declareWorkflowScope) {
		this.declareWorkflowScope = declareWorkflowScope;
	}

	public WorkflowGroup getDeclareWorkflowGroup() {
		return this.declareWorkflowGroup;
	}
	
	public void setDeclareWorkflowGroup(WorkflowGroup declareWorkflowGroup) {
		this.declareWorkflowGroup = declareWorkflowGroup;
	}
	
	/**
	 * The contract module and its scope have their accessors here, away from the other contract
	 * accessors. They share no field with them.
	 */
	public ContractModule getDeclareContractModule() {
		return declareContractModule;
	}

	public void setDeclareContractModule(ContractModule declareContractModule) {
		this.declareContractModule = declareContractModule;
	}

	public ContractModuleScope getDeclareContractModuleScope() {
		return declareContractModuleScope;
	}

	public void setDeclareContractModuleScope(
			ContractModuleScope declareContractModuleScope) {
		this.declareContractModuleScope = declareContractModuleScope;
	}

	/**
	 * @return Returns the declareFinancialModule.
	 */
	public FinancialModule getDeclareFinancialModule() {
		return declareFinancialModule;
	}

	/**
	 * @param declareFinancialModule  The declareFinancialModule to set.
	 */
	public void setDeclareFinancialModule(FinancialModule declareFinancialModule) {
		this.declareFinancialModule = declareFinancialModule;
	}

	public FinancialModuleScope getDeclareFinancialModuleScope() {
		return declareFinancialModuleScope;
	}

	public void setDeclareFinancialModuleScope(
			FinancialModuleScope declareFinancialModuleScope) {
		this.declareFinancialModuleScope = declareFinancialModuleScope;
	}
	
	public SeverityLevel getSeverityLevel() {
		return severityLevel;
	}

	/**
	 * The parameter is named securityLevel, but it is stored in severityLevel; no security level
	 * field exists.
	 */
	public void setSeverityLevel(SeverityLevel securityLevel) {
		this.severityLevel = securityLevel;
	}

	/**
	 * Returns the stored RPMException as an ordinary value, or null if none was set. Reading it
	 * never throws.
	 */
	public RPMException getRpmException() {
		return rpmException;
	}

	public void setRpmException(RPMException rpmException) {
		this.rpmException = rpmException;
	}

	/**
	 * The general security group and role accessors come first. The per-object role accessors
	 * start much later, with the action item role.
	 */
	public SecurityGroup getDeclareSecurityGroup() {
		return declareSecurityGroup;
	}

	public void setDeclareSecurityGroup(SecurityGroup declareSecurityGroup) {
		this.declareSecurityGroup = declareSecurityGroup;
	}

	public SecurityGroupScope getDeclareSecurityGroupScope() {
		return declareSecurityGroupScope;
	}

	public void setDeclareSecurityGroupScope(
			SecurityGroupScope declareSecurityGroupScope) {
		this.declareSecurityGroupScope = declareSecurityGroupScope;
	}

	public SecurityRole getDeclareSecurityRole() {
		return declareSecurityRole;
	}

	public void setDeclareSecurityRole(SecurityRole declareSecurityRole) {
		this.declareSecurityRole = declareSecurityRole;
	}

	public SecurityRoleCategory getDeclareSecurityRoleCategory() {
		return declareSecurityRoleCategory;
	}

	public void setDeclareSecurityRoleCategory(
			SecurityRoleCategory declareSecurityRoleCategory) {
		this.declareSecurityRoleCategory = declareSecurityRoleCategory;
	}

	public SecurityRoleScope getDeclareSecurityRoleScope() {
		return declareSecurityRoleScope;
	}

	public void setDeclareSecurityRoleScope(
			SecurityRoleScope declareSecurityRoleScope) {
		this.declareSecurityRoleScope = declareSecurityRoleScope;
	}

	/**
	 * The extra space before the opening brace makes no difference. This is a plain getter like
	 * the others.
	 */
	public ReconciliationReason getDeclareReconciliationReason()  {
		return declareReconciliationReason;
	}
	
	public void setDeclareReconciliationReason(
			ReconciliationReason declareReconciliationReason) {
		this.declareReconciliationReason = declareReconciliationReason;
	}

	public ValueDatafield getDeclareValueDatafield() {
		return declareValueDatafield;
	}

	public void setDeclareValueDatafield(ValueDatafield declareValueDatafield) {
		this.declareValueDatafield = declareValueDatafield;
	}
	
	/**	 
	 * @return Returns the declareScopeWorkProduct
	 */
	public ScopeWorkProduct getDeclareScopeWorkProduct() {
		return declareScopeWorkProduct;
	}
	
	/**
	 * @param declareScopeWorkProduct The declareScopeWorkProduct to set.
	 */
	public void setDeclareScopeWorkProduct(ScopeWorkProduct declareScopeWorkProduct) {
		this.declareScopeWorkProduct = declareScopeWorkProduct;
	}
	
	/**
	 * The timesheet container accessors run from here through the credit timesheet. The task
	 * security role accessors sit in the middle of them.
	 */
	public AdministrativeTaskAssignment getDeclareAdministrativeTaskAssignment() {
		return declareAdministrativeTaskAssignment;
	}
	
	public void setDeclareAdministrativeTaskAssignment(
			AdministrativeTaskAssignment declareAdministrativeTaskAssignment) {
		this.declareAdministrativeTaskAssignment = declareAdministrativeTaskAssignment;
	}

	public StepTimesheet getDeclareStepTimesheet() {
		return declareStepTimesheet;
	}

	/**
	 * The parameter is named declareActivityTimesheet, but it is stored in declareStepTimesheet.
	 */
	public void setDeclareStepTimesheet(
			StepTimesheet declareActivityTimesheet) {
		this.declareStepTimesheet = declareActivityTimesheet;
	}

	public Step getDeclareStep() {
		return declareStep;
	}

	/**
	 * The parameter is named declareActivity, but it is stored in declareStep.
	 */
	public void setDeclareStep(Step declareActivity) {
		this.declareStep = declareActivity;
	}

	public SummaryTimesheet getDeclareSummaryTimesheet() {
		return declareSummaryTimesheet;
	}

	public void setDeclareSummaryTimesheet(
			SummaryTimesheet declareSummaryTimesheet) {
		this.declareSummaryTimesheet = declareSummaryTimesheet;
	}

	/**
	 * Only the TaskSecurityRole accessors are here. The matching TaskSecurityRoleType accessors
	 * come much later, after the service request role type.
	 */
	public TaskSecurityRole getDeclareTaskSecurityRole() {
		return declareTaskSecurityRole;
	}

	public void setDeclareTaskSecurityRole(TaskSecurityRole declareTaskSecurityRole) {
		this.declareTaskSecurityRole = declareTaskSecurityRole;
	}

	public Credit getDeclareCredit() {
		return declareCredit;
	}

	public void setDeclareCredit(
			Credit declareCredit) {
		this.declareCredit = declareCredit;
	}

	public CreditTimesheet getDeclareCreditTimesheet() {
		return declareCreditTimesheet;
	}

	public void setDeclareCreditTimesheet(
			CreditTimesheet declareCreditTimesheet) {
		this.declareCreditTimesheet = declareCreditTimesheet;
	}

	/**
	 * The communications accessors run from here through the generic communication scope, in
	 * roughly the same order as their fields.
	 */
	public GenericCommunication getDeclareGenericCommunication() {
		return declareGenericCommunication;
	}

	public void setDeclareGenericCommunication(
			GenericCommunication declareGenericCommunication) {
		this.declareGenericCommunication = declareGenericCommunication;
	}

	public Notification getDeclareNotification() {
		return declareNotification;
	}
	
	public void setDeclareNotification(Notification declareNotification) {
		this.declareNotification = declareNotification;
	}

	public WorkflowStepNotification getDeclareWorkflowStepNotification() {
		return declareWorkflowStepNotification;
	}
	
	/**
	 * Callers must use this exact setter name. Because it does not match the getter
	 * getDeclareWorkflowStepNotification, tools that pair accessors by name see a write-only
	 * declareWorkflowSteNotification property and a separate read-only
	 * declareWorkflowStepNotification property.
	 */
	public void setDeclareWorkflowSteNotification(
			WorkflowStepNotification declareWorkflowStepNotification) {
		this.declareWorkflowStepNotification = declareWorkflowStepNotification;
	}
	
	public StaffingRequest getDeclareStaffingRequest() {
		return declareStaffingRequest;
	}

	public void setDeclareStaffingRequest(
			StaffingRequest declareStaffingRequest) {
		this.declareStaffingRequest = declareStaffingRequest;
	}

	public WorkflowResponse getDeclareWorkflowResponse() {
		return declareWorkflowResponse;
	}

	public void setDeclareWorkflowResponse(
			WorkflowResponse declareWorkflowResponse) {
		this.declareWorkflowResponse = declareWorkflowResponse;
	}
	
	public ChecklistItem getDeclareChecklistItem() {
		return declareChecklistItem;
	}

	public void setDeclareChecklistItem(
			ChecklistItem declareChecklistItem) {
		this.declareChecklistItem = declareChecklistItem;
	}

	public VoteResponse getDeclareVoteResponse() {
		return declareVoteResponse;
	}

	public void setDeclareVoteResponse(
			VoteResponse declareVoteResponse) {
		this.declareVoteResponse = declareVoteResponse;
	}

	public VoteResponseReason getDeclareVoteResponseReason() {
		return declareVoteResponseReason;
	}

	public void setDeclareVoteResponseReason(
			VoteResponseReason declareVoteResponseReason) {
		this.declareVoteResponseReason = declareVoteResponseReason;
	}

	public WorkflowAttachment getDeclareWorkflowAttachment() {
		return declareWorkflowAttachment;
	}

	public void setDeclareWorkflowAttachment(
			WorkflowAttachment declareWorkflowAttachment) {
		this.declareWorkflowAttachment = declareWorkflowAttachment;
	}

	public CommunicationsFolder getDeclareCommunicationsFolder() {
		return declareCommunicationsFolder;
	}

	public void setDeclareCommunicationsFolder(
			CommunicationsFolder declareCommunicationsFolder) {
		this.declareCommunicationsFolder = declareCommunicationsFolder;
	}

	public WorkflowResponseState getDeclareWorkflowResponseState() {
		return declareWorkflowResponseState;
	}

	public void setDeclareWorkflowResponseState(
			WorkflowResponseState declareWorkflowResponseState) {
		this.declareWorkflowResponseState = declareWorkflowResponseState;
	}

	public WorkflowState getDeclareWorkflowState() {
		return declareWorkflowState;
	}

	public void setDeclareWorkflowState(
			WorkflowState declareWorkflowState) {
		this.declareWorkflowState = declareWorkflowState;
	}

	public WorkflowResponseScope getDeclareWorkflowResponseScope() {
		return declareWorkflowResponseScope;
	}

	public void setDeclareWorkflowResponseScope(
			WorkflowResponseScope declareWorkflowResponseScope) {
		this.declareWorkflowResponseScope = declareWorkflowResponseScope;
	}

	public GenericCommunicationScope getDeclareGenericCommunicationScope() {
		return declareGenericCommunicationScope;
	}

	public void setDeclareGenericCommunicationScope(
			GenericCommunicationScope declareGenericCommunicationScope) {
		this.declareGenericCommunicationScope = declareGenericCommunicationScope;
	}

	/**
	 * The running and available workflow process accessors use a different brace style, but they
	 * behave like every other pair.
	 */
	public RunningWorkflowProcess getDeclareRunningWorkflowProcess()
    {
        return declareRunningWorkflowProcess;
    }

	public void setDeclareRunningWorkflowProcess(RunningWorkflowProcess declareRunningWorkflowProcess)
    {
        this.declareRunningWorkflowProcess = declareRunningWorkflowProcess;
    }

	public AvailableWorkflowProcess getDeclareAvailableWorkflowProcess()
    {
        return declareAvailableWorkflowProcess;
    }

	public void setDeclareAvailableWorkflowProcess(AvailableWorkflowProcess declareAvailableWorkflowProcess)
    {
        this.declareAvailableWorkflowProcess = declareAvailableWorkflowProcess;
    }
	
	/**
	 * The ReqPro accessors form one block, and each touches only its own field.
	 */
	public ReqProConnection getDeclareReqProConnection() {
		return declareReqProConnection;
	}

	public void setDeclareReqProConnection(ReqProConnection declareReqProConnection) {
		this.declareReqProConnection = declareReqProConnection;
	}
	
	public ReqProImportStatus getDeclareReqProImportStatus() {
		return declareReqProImportStatus;
	}

	/**
	 * The parameter is named declareReqProConnection, but the value is stored only in
	 * declareReqProImportStatus. The declareReqProConnection field is left unchanged.
	 */
	public void setDeclareReqProImportStatus(ReqProImportStatus declareReqProConnection) {
		this.declareReqProImportStatus = declareReqProConnection;
	}
    
	public ReqProIntegrationFolder getDeclareReqProIntegrationFolder() {
		return declareReqProIntegrationFolder;
	}
    
	public void setDeclareReqProIntegrationFolder(ReqProIntegrationFolder declareReqProIntegrationFolder) {
		this.declareReqProIntegrationFolder = declareReqProIntegrationFolder;
	}
    
	public ReqProRequirement getDeclareReqProRequirement() {
		return declareReqProRequirement;
	}
    
	public void setDeclareReqProRequirement(ReqProRequirement declareReqProRequirement) {
		this.declareReqProRequirement = declareReqProRequirement;
	}
    
	public ReqProScopeFolder getDeclareReqProScopeFolder() {
		return declareReqProScopeFolder;
	}
    
	public void setDeclareReqProScopeFolder(ReqProScopeFolder declareReqProScopeFolder) {
		this.declareReqProScopeFolder = declareReqProScopeFolder;
	}

	/**
	 * The remaining role and type accessors come here in pairs, following the order of their
	 * fields except for the document pair earlier and the split task pair.
	 */
	public ActionItemSecurityRole getDeclareActionItemSecurityRole() {
		return declareActionItemSecurityRole;
	}

	public void setDeclareActionItemSecurityRole(
			ActionItemSecurityRole declareActionItemSecurityRole) {
		this.declareActionItemSecurityRole = declareActionItemSecurityRole;
	}

	public ActionItemSecurityRoleType getDeclareActionItemSecurityRoleType() {
		return declareActionItemSecurityRoleType;
	}

	public void setDeclareActionItemSecurityRoleType(
			ActionItemSecurityRoleType declareActionItemSecurityRoleType) {
		this.declareActionItemSecurityRoleType = declareActionItemSecurityRoleType;
	}

	public ChangeRequestSecurityRole getDeclareChangeRequestSecurityRole() {
		return declareChangeRequestSecurityRole;
	}

	public void setDeclareChangeRequestSecurityRole(
			ChangeRequestSecurityRole declareChangeRequestSecurityRole) {
		this.declareChangeRequestSecurityRole = declareChangeRequestSecurityRole;
	}

	public ChangeRequestSecurityRoleType getDeclareChangeRequestSecurityRoleType() {
		return declareChangeRequestSecurityRoleType;
	}

	public void setDeclareChangeRequestSecurityRoleType(
			ChangeRequestSecurityRoleType declareChangeRequestSecurityRoleType) {
		this.declareChangeRequestSecurityRoleType = declareChangeRequestSecurityRoleType;
	}

	public DefectSecurityRole getDeclareDefectSecurityRole() {
		return declareDefectSecurityRole;
	}

	public void setDeclareDefectSecurityRole(
			DefectSecurityRole declareDefectSecurityRole) {
		this.declareDefectSecurityRole = declareDefectSecurityRole;
	}

	public DefectSecurityRoleType getDeclareDefectSecurityRoleType() {
		return declareDefectSecurityRoleType;
	}

	public void setDeclareDefectSecurityRoleType(
			DefectSecurityRoleType declareDefectSecurityRoleType) {
		this.declareDefectSecurityRoleType = declareDefectSecurityRoleType;
	}

	public DeliverableSecurityRole getDeclareDeliverableSecurityRole() {
		return declareDeliverableSecurityRole;
	}

	public void setDeclareDeliverableSecurityRole(
			DeliverableSecurityRole declareDeliverableSecurityRole) {
		this.declareDeliverableSecurityRole = declareDeliverableSecurityRole;
	}

	public DeliverableSecurityRoleType getDeclareDeliverableSecurityRoleType() {
		return declareDeliverableSecurityRoleType;
	}

	public void setDeclareDeliverableSecurityRoleType(
			DeliverableSecurityRoleType declareDeliverableSecurityRoleType) {
		this.declareDeliverableSecurityRoleType = declareDeliverableSecurityRoleType;
	}

	public FolderSecurityRole getDeclareFolderSecurityRole() {
		return declareFolderSecurityRole;
	}

	public void setDeclareFolderSecurityRole(
			FolderSecurityRole declareFolderSecurityRole) {
		this.declareFolderSecurityRole = declareFolderSecurityRole;
	}

	public FolderSecurityRoleType getDeclareFolderSecurityRoleType() {
		return declareFolderSecurityRoleType;
	}

	public void setDeclareFolderSecurityRoleType(
			FolderSecurityRoleType declareFolderSecurityRoleType) {
		this.declareFolderSecurityRoleType = declareFolderSecurityRoleType;
	}

	public IssueSecurityRole getDeclareIssueSecurityRole() {
		return declareIssueSecurityRole;
	}

	public void setDeclareIssueSecurityRole(
			IssueSecurityRole declareIssueSecurityRole) {
		this.declareIssueSecurityRole = declareIssueSecurityRole;
	}

	public IssueSecurityRoleType getDeclareIssueSecurityRoleType() {
		return declareIssueSecurityRoleType;
	}

	public void setDeclareIssueSecurityRoleType(
			IssueSecurityRoleType declareIssueSecurityRoleType) {
		this.declareIssueSecurityRoleType = declareIssueSecurityRoleType;
	}

	public NotesMinutesSecurityRole getDeclareNotesMinutesSecurityRole() {
		return declareNotesMinutesSecurityRole;
	}

	public void setDeclareNotesMinutesSecurityRole(
			NotesMinutesSecurityRole declareNotesMinutesSecurityRole) {
		this.declareNotesMinutesSecurityRole = declareNotesMinutesSecurityRole;
	}

	public NotesMinutesSecurityRoleType getDeclareNotesMinutesSecurityRoleType() {
		return declareNotesMinutesSecurityRoleType;
	}

	public void setDeclareNotesMinutesSecurityRoleType(
			NotesMinutesSecurityRoleType declareNotesMinutesSecurityRoleType) {
		this.declareNotesMinutesSecurityRoleType = declareNotesMinutesSecurityRoleType;
	}

	public PoolSecurityRole getDeclarePoolSecurityRole() {
		return declarePoolSecurityRole;
	}

	public void setDeclarePoolSecurityRole(
			PoolSecurityRole declarePoolSecurityRole) {
		this.declarePoolSecurityRole = declarePoolSecurityRole;
	}

	public PoolSecurityRoleType getDeclarePoolSecurityRoleType() {
		return declarePoolSecurityRoleType;
	}

	public void setDeclarePoolSecurityRoleType(
			PoolSecurityRoleType declarePoolSecurityRoleType) {
		this.declarePoolSecurityRoleType = declarePoolSecurityRoleType;
	}

	public ProjectSecurityRole getDeclareProjectSecurityRole() {
		return declareProjectSecurityRole;
	}

	public void setDeclareProjectSecurityRole(
			ProjectSecurityRole declareProjectSecurityRole) {
		this.declareProjectSecurityRole = declareProjectSecurityRole;
	}

	public ProjectSecurityRoleType getDeclareProjectSecurityRoleType() {
		return declareProjectSecurityRoleType;
	}

	public void setDeclareProjectSecurityRoleType(
			ProjectSecurityRoleType declareProjectSecurityRoleType) {
		this.declareProjectSecurityRoleType = declareProjectSecurityRoleType;
	}

	public RequirementSecurityRole getDeclareRequirementSecurityRole() {
		return declareRequirementSecurityRole;
	}

	public void setDeclareRequirementSecurityRole(
			RequirementSecurityRole declareRequirementSecurityRole) {
		this.declareRequirementSecurityRole = declareRequirementSecurityRole;
	}

	public RequirementSecurityRoleType getDeclareRequirementSecurityRoleType() {
		return declareRequirementSecurityRoleType;
	}

	public void setDeclareRequirementSecurityRoleType(
			RequirementSecurityRoleType declareRequirementSecurityRoleType) {
		this.declareRequirementSecurityRoleType = declareRequirementSecurityRoleType;
	}

	public RiskSecurityRole getDeclareRiskSecurityRole() {
		return declareRiskSecurityRole;
	}

	public void setDeclareRiskSecurityRole(
			RiskSecurityRole declareRiskSecurityRole) {
		this.declareRiskSecurityRole = declareRiskSecurityRole;
	}

	public RiskSecurityRoleType getDeclareRiskSecurityRoleType() {
		return declareRiskSecurityRoleType;
	}

	public void setDeclareRiskSecurityRoleType(
			RiskSecurityRoleType declareRiskSecurityRoleType) {
		this.declareRiskSecurityRoleType = declareRiskSecurityRoleType;
	}

	public ServiceRequestSecurityRole getDeclareServiceRequestSecurityRole() {
		return declareServiceRequestSecurityRole;
	}

	public void setDeclareServiceRequestSecurityRole(
			ServiceRequestSecurityRole declareServiceRequestSecurityRole) {
		this.declareServiceRequestSecurityRole = declareServiceRequestSecurityRole;
	}

	public ServiceRequestSecurityRoleType getDeclareServiceRequestSecurityRoleType() {
		return declareServiceRequestSecurityRoleType;
	}

	public void setDeclareServiceRequestSecurityRoleType(
			ServiceRequestSecurityRoleType declareServiceRequestSecurityRoleType) {
		this.declareServiceRequestSecurityRoleType = declareServiceRequestSecurityRoleType;
	}


	/**
	 * This is the type half of the task role pair. Its role half, TaskSecurityRole, has its
	 * accessors among the timesheet methods.
	 */
	public TaskSecurityRoleType getDeclareTaskSecurityRoleType() {
		return declareTaskSecurityRoleType;
	}

	public void setDeclareTaskSecurityRoleType(
			TaskSecurityRoleType declareTaskSecurityRoleType) {
		this.declareTaskSecurityRoleType = declareTaskSecurityRoleType;
	}

	public TemplateFolderSecurityRole getDeclareTemplateFolderSecurityRole() {
		return declareTemplateFolderSecurityRole;
	}

	public void setDeclareTemplateFolderSecurityRole(
			TemplateFolderSecurityRole declareTemplateFolderSecurityRole) {
		this.declareTemplateFolderSecurityRole = declareTemplateFolderSecurityRole;
	}

	public TemplateFolderSecurityRoleType getDeclareTemplateFolderSecurityRoleType() {
		return declareTemplateFolderSecurityRoleType;
	}

	public void setDeclareTemplateFolderSecurityRoleType(
			TemplateFolderSecurityRoleType declareTemplateFolderSecurityRoleType) {
		this.declareTemplateFolderSecurityRoleType = declareTemplateFolderSecurityRoleType;
	}

	/**
	 * The external action and category accessors use the same different brace style as the running
	 * process ones. The external action scope accessors after them use the usual style.
	 */
	public ExternalAction getDeclareExternalAction()
    {
        return declareExternalAction;
    }

	public void setDeclareExternalAction(ExternalAction declareExternalAction)
	{
	    this.declareExternalAction = declareExternalAction;
	}

	public ExternalActionCategory getDeclareExternalActionCategory()
    {
        return declareExternalActionCategory;
    }

	public void setDeclareExternalActionCategory(ExternalActionCategory declareExternalActionCategory)
	{
	    this.declareExternalActionCategory = declareExternalActionCategory;
	}

	public ExternalActionScope getDeclareExternalActionScope() {
		return declareExternalActionScope;
	}

	public void setDeclareExternalActionScope(ExternalActionScope declareExternalActionScope) {
		this.declareExternalActionScope = declareExternalActionScope;
	}

	/**
	 * These scorecard accessors are the last pair, and they touch only
	 * declareResourceAssignedScorecard.
	 */
	public ResourceAssignedScorecard getDeclareResourceAssignedScorecard() {
		return declareResourceAssignedScorecard;
	}
	
	/**
	 * @param declareResourceAssignedScorecard  The declareResourceAssignedScorecard to set.
	 */
	public void setDeclareResourceAssignedScorecard(ResourceAssignedScorecard declareResourceAssignedScorecard) {
		this.declareResourceAssignedScorecard = declareResourceAssignedScorecard;
	}
}
