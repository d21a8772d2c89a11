package com.ibm.rpm.init;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xalan.Version;

/**
 * Holds only static state, so every value here is shared by all users within one class loader. The
 * class is abstract, so it cannot be instantiated directly.
 */
public abstract class RPMInitializer {

    /**
     * Logger
     */
    private static Log logger = LogFactory.getLog(RPMInitializer.class);

    /**
     * Starts false and is shared process-wide within the class loader. It is a plain static with
     * no volatile or lock. A write from one thread is seen by another only through whatever
     * synchronization the caller provides.
     */
    private static boolean isInitialized = false;

    // Cached class objects for the RPM container and module classes, filled on first use.
    static Class class$com$ibm$rpm$init$RPMInitializer;

    /**
     * Each field name is the fully qualified class name with dots replaced by '$'. Keep that
     * pattern when adding entries so the name still says which class the field caches. Two
     * identical names in one class will not compile, so each class gets exactly one slot.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$AdministrationModule;

    /**
     * These fields are not final and are package-private, so any class in com.ibm.rpm.init can
     * assign them. A null value means the Class has not been resolved yet, so readers must check
     * for null before using it.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$GenericAttribute;
    static Class class$com$ibm$rpm$applicationadministration$containers$AttributeCategory;
    static Class class$com$ibm$rpm$applicationadministration$containers$AttributeClassification;
    static Class class$com$ibm$rpm$applicationadministration$containers$Attribute;
    static Class class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment;
    /**
     * One slot per RTF container type. A new RTF type needs its own field here, named by the same
     * rule.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$DatafieldRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$ActionRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$AssetRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$ChangeRequestRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$ClientRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$CommonScopeRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$CommonWbsRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$DefectRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$DeliverableRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$IssueRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$MilestoneRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$NoteMinutesRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$ProjectRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$RequirementRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$RiskRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$ServiceRequestRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$SummaryTaskRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$TaskRTF;
    static Class class$com$ibm$rpm$applicationadministration$containers$WorkProductRTF;
    /**
     * Sits apart from the per-type RTF entries above it. Its name follows the same pattern as the
     * rest.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$RtfAssignment;

    /**
     * State container classes, one per state type. State appears once at the end of the run, apart
     * from the type-specific states.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$ActionState;
    static Class class$com$ibm$rpm$applicationadministration$containers$AssetState;
    static Class class$com$ibm$rpm$applicationadministration$containers$ChangeRequestState;
    static Class class$com$ibm$rpm$applicationadministration$containers$ChargeCodeState;
    static Class class$com$ibm$rpm$applicationadministration$containers$CostCenterState;
    static Class class$com$ibm$rpm$applicationadministration$containers$DefectState;
    static Class class$com$ibm$rpm$applicationadministration$containers$DeliverableState;
    static Class class$com$ibm$rpm$applicationadministration$containers$DocumentState;
    static Class class$com$ibm$rpm$applicationadministration$containers$IssueState;
    static Class class$com$ibm$rpm$applicationadministration$containers$NoteState;
    static Class class$com$ibm$rpm$applicationadministration$containers$RequirementState;
    static Class class$com$ibm$rpm$applicationadministration$containers$RiskState;
    static Class class$com$ibm$rpm$applicationadministration$containers$ScorecardState;
    static Class class$com$ibm$rpm$applicationadministration$containers$ServiceRequestState;
    static Class class$com$ibm$rpm$applicationadministration$containers$State;
    static Class class$com$ibm$rpm$applicationadministration$containers$TaskState;

    /**
     * Datafield-related container classes. They sit in the same package as the entries above, so
     * the '$' prefix is the same.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$GenericDatafield;
    static Class class$com$ibm$rpm$applicationadministration$containers$DatafieldCategory;
    static Class class$com$ibm$rpm$applicationadministration$containers$CustomDatafieldCategory;
    static Class class$com$ibm$rpm$applicationadministration$containers$Datafield;
    static Class class$com$ibm$rpm$applicationadministration$containers$ValueDatafield;
    static Class class$com$ibm$rpm$applicationadministration$containers$CustomDatafield;

    /**
     * These two are kept in their own group. Ordering within the class has no effect on lookup,
     * since each field is reached by name.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$Currency;
    static Class class$com$ibm$rpm$applicationadministration$containers$AssetFinancialCategory;

    /**
     * Lookup-list container classes. The numbered pairs (…Datafield1, …Datafield2) are separate
     * classes and need separate fields. Merging them would leave one of the two without a cached
     * Class.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$AssetCategory;
    static Class class$com$ibm$rpm$applicationadministration$containers$AssetRevisionImpact;
    static Class class$com$ibm$rpm$applicationadministration$containers$AssetRevisionType;
    static Class class$com$ibm$rpm$applicationadministration$containers$AssignmentStatus;
    static Class class$com$ibm$rpm$applicationadministration$containers$BenefitDatafield1;
    static Class class$com$ibm$rpm$applicationadministration$containers$BenefitDatafield2;
    static Class class$com$ibm$rpm$applicationadministration$containers$BenefitDatafieldLabelText;
    static Class class$com$ibm$rpm$applicationadministration$containers$BenefitLabelText;
    static Class class$com$ibm$rpm$applicationadministration$containers$CapitalDatafield1;
    static Class class$com$ibm$rpm$applicationadministration$containers$CapitalDatafield2;
    static Class class$com$ibm$rpm$applicationadministration$containers$CapitalDatafieldLabelText;
    static Class class$com$ibm$rpm$applicationadministration$containers$CapitalLabelText;
    static Class class$com$ibm$rpm$applicationadministration$containers$ChargeType;
    static Class class$com$ibm$rpm$applicationadministration$containers$CitizenshipCountryCode;
    static Class class$com$ibm$rpm$applicationadministration$containers$Classification;
    static Class class$com$ibm$rpm$applicationadministration$containers$CompanyNameCode;
    static Class class$com$ibm$rpm$applicationadministration$containers$CompanySize;
    static Class class$com$ibm$rpm$applicationadministration$containers$ContractType;
    static Class class$com$ibm$rpm$applicationadministration$containers$DocumentRevisionType;
    static Class class$com$ibm$rpm$applicationadministration$containers$EmployeeStatus;
    static Class class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonBenefitDatafield1;
    static Class class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonBenefitDatafield2;
    static Class class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonDatafieldLabelText;
    static Class class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafield1;
    static Class class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafield2;
    static Class class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafieldLabelText;
    static Class class$com$ibm$rpm$applicationadministration$containers$ExpenseLabelText;
    static Class class$com$ibm$rpm$applicationadministration$containers$Experience;
    static Class class$com$ibm$rpm$applicationadministration$containers$IndustryType;
    static Class class$com$ibm$rpm$applicationadministration$containers$Language;
    static Class class$com$ibm$rpm$applicationadministration$containers$OrganizationType;
    static Class class$com$ibm$rpm$applicationadministration$containers$PaymentType;
    static Class class$com$ibm$rpm$applicationadministration$containers$PreferenceRank;
    static Class class$com$ibm$rpm$applicationadministration$containers$ProficiencyLevel;
    static Class class$com$ibm$rpm$applicationadministration$containers$ReconciliationReason;
    static Class class$com$ibm$rpm$applicationadministration$containers$RequirementRevisionType;
    static Class class$com$ibm$rpm$applicationadministration$containers$ResourceCustomFields;
    static Class class$com$ibm$rpm$applicationadministration$containers$ResourceRevisionType;
    static Class class$com$ibm$rpm$applicationadministration$containers$RevisionImpact;
    static Class class$com$ibm$rpm$applicationadministration$containers$ScheduleImpact;
    static Class class$com$ibm$rpm$applicationadministration$containers$ScopeElementsRevisionType;
    static Class class$com$ibm$rpm$applicationadministration$containers$ScorecardRevisionType;
    static Class class$com$ibm$rpm$applicationadministration$containers$WbsRevisionType;
    static Class class$com$ibm$rpm$applicationadministration$containers$WorkingStatus;
    static Class class$com$ibm$rpm$applicationadministration$containers$WorkLocation;

    /**
     * From here on the package segment changes (scorecard, then applicationadministration again).
     * The prefix in each name must match the package of the class it caches, not the group it sits
     * in.
     */
    static Class class$com$ibm$rpm$scorecard$containers$ResourceAssignedScorecard;
    static Class class$com$ibm$rpm$scorecard$containers$AssignedScorecard;
    static Class class$com$ibm$rpm$scorecard$containers$AssignedScorecardState;
    static Class class$com$ibm$rpm$scorecard$containers$AssignedScorecardCategory;
    static Class class$com$ibm$rpm$scorecard$containers$AssignedScorecardQuestion;
    static Class class$com$ibm$rpm$scorecard$containers$AssignedScorecardResponse;
    static Class class$com$ibm$rpm$scorecard$containers$ScorecardFolder;
    static Class class$com$ibm$rpm$scorecard$containers$Scorecard;
    static Class class$com$ibm$rpm$scorecard$containers$ScorecardCategory;
    static Class class$com$ibm$rpm$scorecard$containers$ScorecardQuestion;
    static Class class$com$ibm$rpm$scorecard$containers$ScorecardResponse;
    /**
     * Geographical container classes, which are back in the applicationadministration package.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$Geographical;
    static Class class$com$ibm$rpm$applicationadministration$containers$Region;
    static Class class$com$ibm$rpm$applicationadministration$containers$Country;
    static Class class$com$ibm$rpm$applicationadministration$containers$CountryState;
    static Class class$com$ibm$rpm$applicationadministration$containers$City;
    static Class class$com$ibm$rpm$applicationadministration$containers$Location;
    static Class class$com$ibm$rpm$applicationadministration$containers$GeographicalAssignment;

    /**
     * Organizational container classes.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$Organizational;
    static Class class$com$ibm$rpm$applicationadministration$containers$Organization;
    static Class class$com$ibm$rpm$applicationadministration$containers$OrganizationalAssignment;
    static Class class$com$ibm$rpm$applicationadministration$containers$Department;
    static Class class$com$ibm$rpm$applicationadministration$containers$Group;
    static Class class$com$ibm$rpm$applicationadministration$containers$Office;

    /**
     * Calendar, currency-range, archive and pool-domain container classes.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$ArchivedProject;
    static Class class$com$ibm$rpm$applicationadministration$containers$RPMCalendar;
    static Class class$com$ibm$rpm$applicationadministration$containers$CalendarWeekDay;
    static Class class$com$ibm$rpm$applicationadministration$containers$CalendarException;
    static Class class$com$ibm$rpm$applicationadministration$containers$CurrencyExchangeRange;
    static Class class$com$ibm$rpm$applicationadministration$containers$PoolDomain;

    /**
     * StatusUpdate lives in the framework package, unlike the two contact-group entries beside it.
     */
    static Class class$com$ibm$rpm$applicationadministration$containers$ContactGroup;
    static Class class$com$ibm$rpm$applicationadministration$containers$ContactGroupAssignment;
    static Class class$com$ibm$rpm$framework$containers$StatusUpdate;

    /**
     * Asset container classes.
     */
    static Class class$com$ibm$rpm$asset$containers$GenericAsset;
    static Class class$com$ibm$rpm$asset$containers$Asset;
    static Class class$com$ibm$rpm$asset$containers$AssetFolder;
    static Class class$com$ibm$rpm$asset$containers$AssetResourceAssignment;
    static Class class$com$ibm$rpm$asset$containers$CrossChargeFinancials;
    static Class class$com$ibm$rpm$asset$containers$DepreciationSchedule;
    static Class class$com$ibm$rpm$asset$containers$MaintenanceEstimates;
    static Class class$com$ibm$rpm$asset$containers$AssetOrganizationalAssignment;
    /**
     * Client cost-center container classes.
     */
    static Class class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenter;
    static Class class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenterAssignment;
    static Class class$com$ibm$rpm$clientcostcenters$containers$ClientFolder;
    static Class class$com$ibm$rpm$clientcostcenters$containers$Division;
    static Class class$com$ibm$rpm$clientcostcenters$containers$GenericClient;
    /**
     * Contract container classes.
     */
    static Class class$com$ibm$rpm$contract$containers$GenericContract;
    static Class class$com$ibm$rpm$contract$containers$Contract;
    static Class class$com$ibm$rpm$contract$containers$ContractFolder;
    static Class class$com$ibm$rpm$contract$containers$ContractChargeSchedule;
    /**
     * Document container classes.
     */
    static Class class$com$ibm$rpm$document$containers$DelDoc;
    static Class class$com$ibm$rpm$document$containers$Document;
    static Class class$com$ibm$rpm$document$containers$DocumentElement;
    static Class class$com$ibm$rpm$document$containers$DocumentFolder;
    static Class class$com$ibm$rpm$document$containers$GenericDocument;
    static Class class$com$ibm$rpm$document$containers$NoteMinutes;
    static Class class$com$ibm$rpm$document$containers$Software;
    static Class class$com$ibm$rpm$document$containers$UrlDocument;
    static Class class$com$ibm$rpm$document$containers$WPDoc;
    static Class class$com$ibm$rpm$document$containers$DocumentBlobDetails;
    /**
     * Resource container classes, including the attribute, competency and skill families. Each
     * proficiency-level variant is a distinct class with its own slot.
     */
    static Class class$com$ibm$rpm$resource$containers$Pool;
    static Class class$com$ibm$rpm$resource$containers$Education;
    static Class class$com$ibm$rpm$resource$containers$EmploymentHistory;
    static Class class$com$ibm$rpm$resource$containers$IndustryExperience;
    static Class class$com$ibm$rpm$resource$containers$LanguageProficiency;
    static Class class$com$ibm$rpm$resource$containers$LocationPreferences;
    static Class class$com$ibm$rpm$resource$containers$Passport;
    static Class class$com$ibm$rpm$resource$containers$ProjectHistory;
    static Class class$com$ibm$rpm$resource$containers$PoolReference;
    static Class class$com$ibm$rpm$resource$containers$Resource;
    static Class class$com$ibm$rpm$resource$containers$ResourceRates;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttribute;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeProficiencyLevel;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyCategory;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyClassification;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeCompetency;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyProficiencyLevel;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeSkillCategory;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeSkillClassification;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeSkill;
    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeSkillProficiencyLevel;
    static Class class$com$ibm$rpm$resource$containers$ResourceCostCenterAssignment;
    static Class class$com$ibm$rpm$resource$containers$ResourceRoleAssignment;

    /**
     * The module classes for each area each get a separate field, spread across their own
     * packages. They stay null until something assigns them, the same as every other entry.
     */
    static Class class$com$ibm$rpm$asset$containers$AssetModule;

    static Class class$com$ibm$rpm$clientcostcenters$containers$ClientModule;

    static Class class$com$ibm$rpm$document$containers$DocumentModule;

    static Class class$com$ibm$rpm$resource$containers$PoolModule;

    static Class class$com$ibm$rpm$resource$containers$ResourceModule;

    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeManagementModule;

    static Class class$com$ibm$rpm$wbs$containers$WbsModule;

    static Class class$com$ibm$rpm$contract$containers$ContractModule;

    static Class class$com$ibm$rpm$financial$containers$FinancialModule;

    /**
     * Risk-matrix and mitigation container classes in the scopemanagement package.
     */
    static Class class$com$ibm$rpm$scopemanagement$containers$RiskMatrix;
    static Class class$com$ibm$rpm$scopemanagement$containers$MitigationFactor;
    static Class class$com$ibm$rpm$scopemanagement$containers$MitigationTrigger;

    /**
     * Schedule-date container for scope elements.
     */
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeScheduleDate;

    /**
     * Duplicate is a class name in the scopemanagement package, like every other entry here; this
     * field caches that class. The scope element types follow, with one slot each.
     */
    static Class class$com$ibm$rpm$scopemanagement$containers$Duplicate;
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeElement;
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeFolder;
    static Class class$com$ibm$rpm$scopemanagement$containers$Requirement;
    static Class class$com$ibm$rpm$scopemanagement$containers$ChangeRequest;
    static Class class$com$ibm$rpm$scopemanagement$containers$ServiceRequest;
    static Class class$com$ibm$rpm$scopemanagement$containers$Action;
    static Class class$com$ibm$rpm$scopemanagement$containers$Defect;
    static Class class$com$ibm$rpm$scopemanagement$containers$Issue;
    static Class class$com$ibm$rpm$scopemanagement$containers$Risk;
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeDeliverable;
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeSummaryTask;
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeMilestone;
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeTask;
    static Class class$com$ibm$rpm$scopemanagement$containers$AggregateScope;
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeWorkProduct;

    // Cached classes read by initContainersBizMetaInfo
    static Class class$com$ibm$rpm$scopemanagement$containers$AbstractScope;
    static Class class$com$ibm$rpm$security$containers$SecurityGroup;
    static Class class$com$ibm$rpm$security$containers$GenericSecurityRole;
    static Class class$com$ibm$rpm$security$containers$SecurityRoleCategory;
    static Class class$com$ibm$rpm$security$containers$SecurityRole;
    static Class class$com$ibm$rpm$security$containers$ProjectSecurityRole;
    static Class class$com$ibm$rpm$security$containers$DeliverableSecurityRole;
    static Class class$com$ibm$rpm$security$containers$TaskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$DocumentSecurityRole;
    static Class class$com$ibm$rpm$security$containers$NotesMinutesSecurityRole;
    static Class class$com$ibm$rpm$security$containers$PoolSecurityRole;
    static Class class$com$ibm$rpm$security$containers$FolderSecurityRole;
    static Class class$com$ibm$rpm$security$containers$TemplateFolderSecurityRole;
    static Class class$com$ibm$rpm$wbs$containers$SimpleNode;
    static Class class$com$ibm$rpm$wbs$containers$GenericProject;
    static Class class$com$ibm$rpm$wbs$containers$Portfolio;
    static Class class$com$ibm$rpm$wbs$containers$Opportunity;
    static Class class$com$ibm$rpm$wbs$containers$ElementDependency;
    static Class class$com$ibm$rpm$wbs$containers$ResourceTaskAssignment;
    static Class class$com$ibm$rpm$wbs$containers$WbsScheduleDate;
    static Class class$com$ibm$rpm$wbs$containers$TaskAssignment;
    static Class class$com$ibm$rpm$wbs$containers$WorkElement;
    static Class class$com$ibm$rpm$wbs$containers$Deliverable;
    static Class class$com$ibm$rpm$wbs$containers$SummaryTask;
    static Class class$com$ibm$rpm$wbs$containers$WorkProduct;
    static Class class$com$ibm$rpm$wbs$containers$AggregateNode;
    static Class class$com$ibm$rpm$wbs$containers$Proposal;
    static Class class$com$ibm$rpm$wbs$containers$Project;
    static Class class$com$ibm$rpm$wbs$containers$WorkOrganization;
    static Class class$com$ibm$rpm$wbs$containers$Task;
    static Class class$com$ibm$rpm$wbs$containers$Milestone;
    static Class class$com$ibm$rpm$wbs$containers$Profile;
    static Class class$com$ibm$rpm$wbs$containers$ProjectOrganizationalAssignment;
    static Class class$com$ibm$rpm$wbs$containers$ProfileCompetencyAssignment;
    static Class class$com$ibm$rpm$wbs$containers$ProfileSkillAssignment;
    static Class class$com$ibm$rpm$financial$containers$AbstractFinancial;
    static Class class$com$ibm$rpm$financial$containers$ChargeCodeCategory;
    static Class class$com$ibm$rpm$financial$containers$ChargeCode;
    static Class class$com$ibm$rpm$financial$containers$GenericChargeCode;
    static Class class$com$ibm$rpm$financial$containers$WorksheetFinancial;
    static Class class$com$ibm$rpm$financial$containers$WbsFinancial;
    static Class class$com$ibm$rpm$financial$containers$TimePhasedFinancial;
    static Class class$com$ibm$rpm$financial$containers$TimeCode;
    static Class class$com$ibm$rpm$financial$containers$TimeCodeCategory;
    static Class class$com$ibm$rpm$financial$containers$TimeCodeGroup;
    static Class class$com$ibm$rpm$financial$containers$TimeCodeAssignment;
    static Class class$com$ibm$rpm$customfield$containers$CustomFieldAssignment;
    static Class class$com$ibm$rpm$customfield$containers$GenericCustomField;
    static Class class$com$ibm$rpm$customfield$containers$CustomFieldCategory;
    static Class class$com$ibm$rpm$customfield$containers$CustomField;
    static Class class$com$ibm$rpm$customfield$containers$CustomPortlet;
    static Class class$com$ibm$rpm$customfield$containers$CustomPortletCategory;
    static Class class$com$ibm$rpm$customfield$containers$GenericCustomPortlet;
    static Class class$com$ibm$rpm$timesheet$containers$Step;
    static Class class$com$ibm$rpm$timesheet$containers$GenericStep;
    static Class class$com$ibm$rpm$timesheet$containers$DefaultStep;
    static Class class$com$ibm$rpm$timesheet$containers$SummaryTimesheet;
    static Class class$com$ibm$rpm$timesheet$containers$StepTimesheet;
    static Class class$com$ibm$rpm$timesheet$containers$TimesheetApprovalStatus;
    static Class class$com$ibm$rpm$timesheet$containers$Credit;
    static Class class$com$ibm$rpm$timesheet$containers$CreditTimesheet;
    static Class class$com$ibm$rpm$timesheet$containers$Activity;
    static Class class$com$ibm$rpm$timesheet$containers$Timesheet;
    static Class class$com$ibm$rpm$timesheet$containers$GenericTimesheetElement;
    static Class class$com$ibm$rpm$timesheet$containers$PersonalTask;
    static Class class$com$ibm$rpm$timesheet$containers$PersonalProject;
    static Class class$com$ibm$rpm$timesheet$containers$AdministrativeTask;
    static Class class$com$ibm$rpm$timesheet$containers$AdministrativeProject;
    static Class class$com$ibm$rpm$timesheet$containers$DefaultAdministrativeTask;
    static Class class$com$ibm$rpm$timesheet$containers$PersonalTaskAssignment;
    static Class class$com$ibm$rpm$timesheet$containers$AdministrativeTaskAssignment;
    static Class class$com$ibm$rpm$timesheet$containers$GenericTaskAssignment;
    static Class class$com$ibm$rpm$communications$containers$GenericCommunication;
    static Class class$com$ibm$rpm$communications$containers$Notification;
    static Class class$com$ibm$rpm$communications$containers$WorkflowStepNotification;
    static Class class$com$ibm$rpm$communications$containers$StaffingRequest;
    static Class class$com$ibm$rpm$communications$containers$WorkflowAttachment;
    static Class class$com$ibm$rpm$communications$containers$WorkflowResponse;
    static Class class$com$ibm$rpm$communications$containers$GenericResponseType;
    static Class class$com$ibm$rpm$communications$containers$ChecklistItem;
    static Class class$com$ibm$rpm$communications$containers$VoteResponse;
    static Class class$com$ibm$rpm$workflow$containers$GenericWorkflow;
    static Class class$com$ibm$rpm$workflow$containers$WorkflowProcess;
    static Class class$com$ibm$rpm$workflow$containers$WorkflowCategory;
    static Class class$com$ibm$rpm$workflow$containers$WorkflowGroup;
    static Class class$com$ibm$rpm$workflow$containers$RunningWorkflowProcess;
    static Class class$com$ibm$rpm$workflow$containers$AvailableWorkflowProcess;
    static Class class$com$ibm$rpm$workflow$containers$WorkflowRoleMapping;
    static Class class$com$ibm$rpm$workflow$containers$ExternalAction;
    static Class class$com$ibm$rpm$workflow$containers$ExternalActionCategory;
    static Class class$com$ibm$rpm$workflow$containers$WorkflowRole;
    static Class class$com$ibm$rpm$scopemanagement$containers$ReqProIntegrationFolder;
    static Class class$com$ibm$rpm$scopemanagement$containers$ReqProScopeFolder;
    static Class class$com$ibm$rpm$scopemanagement$containers$ReqProRequirement;
    static Class class$com$ibm$rpm$scopemanagement$containers$ReqProConnection;
    static Class class$com$ibm$rpm$scopemanagement$containers$ReqProImportStatus;

    /**
     * Cached class of the base type every registered container is checked against in initMetaInfo.
     * It is loaded lazily on the first registration, not when this class is initialised.
     */
    static Class class$com$ibm$rpm$framework$RPMObject;

    /**
     * The init method of this initializer.
     * A second call only logs a debug message.
     */
    public static void init()
    {
        // The flag is a plain static boolean with no synchronization, so only repeated calls from
        // one thread are reliably reduced to a single run.
        if (RPMInitializer.isInitialized)
        {
            RPMInitializer.logger.debug("RPMInitializer.init() was called twice.");
            return;
        }

        // Set before any step runs, so if a later step throws, further calls still return early
        // and the remaining steps never run.
        RPMInitializer.isInitialized = true;

        RPMInitializer.printRPMVersion();

        //Needed XalanVersion to be printed too.
        RPMInitializer.printXalanVersion();

        RPMInitializer.initContainersBizMetaInfo();
        RPMInitializer.logger.debug("RPMInitializer.initContainersBizMetaInfo() done");

        // Runs after container metadata and before the container check and field metadata, keeping
        // this order.
        EnumeratedTypeInitializer.init();
        RPMInitializer.logger.debug("EnumeratedTypeInitializer.init() done");
        
        //Check some important BizMetaInfo containers
        ContainerChecker.init();
        
        FieldsBizMetaInfoInitializer.init();

        RPMInitializer.logger.debug("FieldsBizMetaInfoInitializer.init() done");

        RPMInitializer.initCheckpointMap();
        RPMInitializer.logger.debug("initCheckpointMap() done");

        //Create all needed managers.
        RPMInitializer.loadManagers();
        RPMInitializer.logger.debug("RPMInitializer.loadManagers() done");

    }


    /**
     * Registers every container class, one call each, with the label of the context it belongs to.
     * Every call uses the same form: if the cached field is null, load the class by name, store it
     * and pass it; otherwise pass the cached value. Calls run in source order, and a class that
     * cannot be loaded stops the calls that follow, because none of them is guarded. Labels passed
     * here include "NotApplicable", "Attribute", "Rtf", "Resource", "Scorecard", "Asset",
     * "Client", "Document", "Pool", "Scope", "WBS", "Financial", "ResourceTaskAssignment" and
     * "CustomField". The label string is passed unchanged to ContextUtil, so its spelling must
     * match what readers of that map expect.
     */
    private static void initContainersBizMetaInfo() {
        // Application Administration
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AdministrationModule == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AdministrationModule = class$("com.ibm.rpm.applicationadministration.containers.AdministrationModule"))
                        : class$com$ibm$rpm$applicationadministration$containers$AdministrationModule, "NotApplicable");
        // The attribute containers, from GenericAttribute down to AttributeAssignment, share the
        // "Attribute" context.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$GenericAttribute == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$GenericAttribute = class$("com.ibm.rpm.applicationadministration.containers.GenericAttribute"))
                        : class$com$ibm$rpm$applicationadministration$containers$GenericAttribute, "Attribute");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AttributeCategory == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AttributeCategory = class$("com.ibm.rpm.applicationadministration.containers.AttributeCategory"))
                        : class$com$ibm$rpm$applicationadministration$containers$AttributeCategory, "Attribute");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AttributeClassification == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AttributeClassification = class$("com.ibm.rpm.applicationadministration.containers.AttributeClassification"))
                        : class$com$ibm$rpm$applicationadministration$containers$AttributeClassification, "Attribute");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Attribute == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Attribute = class$("com.ibm.rpm.applicationadministration.containers.Attribute"))
                        : class$com$ibm$rpm$applicationadministration$containers$Attribute, "Attribute");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment = class$("com.ibm.rpm.applicationadministration.containers.AttributeAssignment"))
                        : class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment, "Attribute");
        // The RTF containers from here to WorkProductRTF are all labelled "NotApplicable". Only
        // RtfAssignment, which follows them, gets a context of its own.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$DatafieldRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$DatafieldRTF = class$("com.ibm.rpm.applicationadministration.containers.DatafieldRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$DatafieldRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ActionRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ActionRTF = class$("com.ibm.rpm.applicationadministration.containers.ActionRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$ActionRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AssetRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AssetRTF = class$("com.ibm.rpm.applicationadministration.containers.AssetRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$AssetRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ChangeRequestRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ChangeRequestRTF = class$("com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$ChangeRequestRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ClientRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ClientRTF = class$("com.ibm.rpm.applicationadministration.containers.ClientRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$ClientRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CommonScopeRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CommonScopeRTF = class$("com.ibm.rpm.applicationadministration.containers.CommonScopeRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$CommonScopeRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CommonWbsRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CommonWbsRTF = class$("com.ibm.rpm.applicationadministration.containers.CommonWbsRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$CommonWbsRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$DefectRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$DefectRTF = class$("com.ibm.rpm.applicationadministration.containers.DefectRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$DefectRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$DeliverableRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$DeliverableRTF = class$("com.ibm.rpm.applicationadministration.containers.DeliverableRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$DeliverableRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$IssueRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$IssueRTF = class$("com.ibm.rpm.applicationadministration.containers.IssueRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$IssueRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$MilestoneRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$MilestoneRTF = class$("com.ibm.rpm.applicationadministration.containers.MilestoneRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$MilestoneRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$NoteMinutesRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$NoteMinutesRTF = class$("com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$NoteMinutesRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ProjectRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ProjectRTF = class$("com.ibm.rpm.applicationadministration.containers.ProjectRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$ProjectRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$RequirementRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$RequirementRTF = class$("com.ibm.rpm.applicationadministration.containers.RequirementRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$RequirementRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$RiskRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$RiskRTF = class$("com.ibm.rpm.applicationadministration.containers.RiskRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$RiskRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ServiceRequestRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ServiceRequestRTF = class$("com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$ServiceRequestRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$SummaryTaskRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$SummaryTaskRTF = class$("com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$SummaryTaskRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$TaskRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$TaskRTF = class$("com.ibm.rpm.applicationadministration.containers.TaskRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$TaskRTF, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$WorkProductRTF == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$WorkProductRTF = class$("com.ibm.rpm.applicationadministration.containers.WorkProductRTF"))
                        : class$com$ibm$rpm$applicationadministration$containers$WorkProductRTF, "NotApplicable");
        // RtfAssignment is the one RTF-related container mapped to "Rtf". Changing this label
        // changes how it is looked up, independently of the RTF types above.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$RtfAssignment == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$RtfAssignment = class$("com.ibm.rpm.applicationadministration.containers.RtfAssignment"))
                        : class$com$ibm$rpm$applicationadministration$containers$RtfAssignment, "Rtf");
        // The state containers for each kind of element, including the generic State, are all
        // registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ActionState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ActionState = class$("com.ibm.rpm.applicationadministration.containers.ActionState"))
                        : class$com$ibm$rpm$applicationadministration$containers$ActionState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AssetState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AssetState = class$("com.ibm.rpm.applicationadministration.containers.AssetState"))
                        : class$com$ibm$rpm$applicationadministration$containers$AssetState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ChangeRequestState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ChangeRequestState = class$("com.ibm.rpm.applicationadministration.containers.ChangeRequestState"))
                        : class$com$ibm$rpm$applicationadministration$containers$ChangeRequestState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ChargeCodeState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ChargeCodeState = class$("com.ibm.rpm.applicationadministration.containers.ChargeCodeState"))
                        : class$com$ibm$rpm$applicationadministration$containers$ChargeCodeState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CostCenterState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CostCenterState = class$("com.ibm.rpm.applicationadministration.containers.CostCenterState"))
                        : class$com$ibm$rpm$applicationadministration$containers$CostCenterState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$DefectState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$DefectState = class$("com.ibm.rpm.applicationadministration.containers.DefectState"))
                        : class$com$ibm$rpm$applicationadministration$containers$DefectState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$DeliverableState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$DeliverableState = class$("com.ibm.rpm.applicationadministration.containers.DeliverableState"))
                        : class$com$ibm$rpm$applicationadministration$containers$DeliverableState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$DocumentState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$DocumentState = class$("com.ibm.rpm.applicationadministration.containers.DocumentState"))
                        : class$com$ibm$rpm$applicationadministration$containers$DocumentState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$IssueState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$IssueState = class$("com.ibm.rpm.applicationadministration.containers.IssueState"))
                        : class$com$ibm$rpm$applicationadministration$containers$IssueState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$NoteState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$NoteState = class$("com.ibm.rpm.applicationadministration.containers.NoteState"))
                        : class$com$ibm$rpm$applicationadministration$containers$NoteState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$RequirementState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$RequirementState = class$("com.ibm.rpm.applicationadministration.containers.RequirementState"))
                        : class$com$ibm$rpm$applicationadministration$containers$RequirementState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$RiskState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$RiskState = class$("com.ibm.rpm.applicationadministration.containers.RiskState"))
                        : class$com$ibm$rpm$applicationadministration$containers$RiskState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ScorecardState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ScorecardState = class$("com.ibm.rpm.applicationadministration.containers.ScorecardState"))
                        : class$com$ibm$rpm$applicationadministration$containers$ScorecardState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ServiceRequestState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ServiceRequestState = class$("com.ibm.rpm.applicationadministration.containers.ServiceRequestState"))
                        : class$com$ibm$rpm$applicationadministration$containers$ServiceRequestState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$State == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$State = class$("com.ibm.rpm.applicationadministration.containers.State"))
                        : class$com$ibm$rpm$applicationadministration$containers$State, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$TaskState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$TaskState = class$("com.ibm.rpm.applicationadministration.containers.TaskState"))
                        : class$com$ibm$rpm$applicationadministration$containers$TaskState, "NotApplicable");


        // The datafield, currency, asset category and revision type containers are lookup-style
        // types. Every one from here down to WorkLocation is registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$GenericDatafield == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$GenericDatafield = class$("com.ibm.rpm.applicationadministration.containers.GenericDatafield"))
                        : class$com$ibm$rpm$applicationadministration$containers$GenericDatafield, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$DatafieldCategory == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$DatafieldCategory = class$("com.ibm.rpm.applicationadministration.containers.DatafieldCategory"))
                        : class$com$ibm$rpm$applicationadministration$containers$DatafieldCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CustomDatafieldCategory == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CustomDatafieldCategory = class$("com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory"))
                        : class$com$ibm$rpm$applicationadministration$containers$CustomDatafieldCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Datafield == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Datafield = class$("com.ibm.rpm.applicationadministration.containers.Datafield"))
                        : class$com$ibm$rpm$applicationadministration$containers$Datafield, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ValueDatafield == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ValueDatafield = class$("com.ibm.rpm.applicationadministration.containers.ValueDatafield"))
                        : class$com$ibm$rpm$applicationadministration$containers$ValueDatafield, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CustomDatafield == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CustomDatafield = class$("com.ibm.rpm.applicationadministration.containers.CustomDatafield"))
                        : class$com$ibm$rpm$applicationadministration$containers$CustomDatafield, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Currency == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Currency = class$("com.ibm.rpm.applicationadministration.containers.Currency"))
                        : class$com$ibm$rpm$applicationadministration$containers$Currency, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AssetFinancialCategory == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AssetFinancialCategory = class$("com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory"))
                        : class$com$ibm$rpm$applicationadministration$containers$AssetFinancialCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AssetCategory == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AssetCategory = class$("com.ibm.rpm.applicationadministration.containers.AssetCategory"))
                        : class$com$ibm$rpm$applicationadministration$containers$AssetCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AssetRevisionImpact == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AssetRevisionImpact = class$("com.ibm.rpm.applicationadministration.containers.AssetRevisionImpact"))
                        : class$com$ibm$rpm$applicationadministration$containers$AssetRevisionImpact, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AssetRevisionType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AssetRevisionType = class$("com.ibm.rpm.applicationadministration.containers.AssetRevisionType"))
                        : class$com$ibm$rpm$applicationadministration$containers$AssetRevisionType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$AssignmentStatus == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$AssignmentStatus = class$("com.ibm.rpm.applicationadministration.containers.AssignmentStatus"))
                        : class$com$ibm$rpm$applicationadministration$containers$AssignmentStatus, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$BenefitDatafield1 == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$BenefitDatafield1 = class$("com.ibm.rpm.applicationadministration.containers.BenefitDatafield1"))
                        : class$com$ibm$rpm$applicationadministration$containers$BenefitDatafield1, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$BenefitDatafield2 == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$BenefitDatafield2 = class$("com.ibm.rpm.applicationadministration.containers.BenefitDatafield2"))
                        : class$com$ibm$rpm$applicationadministration$containers$BenefitDatafield2, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$BenefitDatafieldLabelText == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$BenefitDatafieldLabelText = class$("com.ibm.rpm.applicationadministration.containers.BenefitDatafieldLabelText"))
                        : class$com$ibm$rpm$applicationadministration$containers$BenefitDatafieldLabelText, "NotApplicable");
        // The string inside each class$ call must name the same class as the field it fills. A
        // mismatch would cache one class under another's field and register it under the wrong
        // name.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$BenefitLabelText == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$BenefitLabelText = class$("com.ibm.rpm.applicationadministration.containers.BenefitLabelText"))
                        : class$com$ibm$rpm$applicationadministration$containers$BenefitLabelText, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CapitalDatafield1 == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CapitalDatafield1 = class$("com.ibm.rpm.applicationadministration.containers.CapitalDatafield1"))
                        : class$com$ibm$rpm$applicationadministration$containers$CapitalDatafield1, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CapitalDatafield2 == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CapitalDatafield2 = class$("com.ibm.rpm.applicationadministration.containers.CapitalDatafield2"))
                        : class$com$ibm$rpm$applicationadministration$containers$CapitalDatafield2, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CapitalDatafieldLabelText == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CapitalDatafieldLabelText = class$("com.ibm.rpm.applicationadministration.containers.CapitalDatafieldLabelText"))
                        : class$com$ibm$rpm$applicationadministration$containers$CapitalDatafieldLabelText, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CapitalLabelText == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CapitalLabelText = class$("com.ibm.rpm.applicationadministration.containers.CapitalLabelText"))
                        : class$com$ibm$rpm$applicationadministration$containers$CapitalLabelText, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ChargeType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ChargeType = class$("com.ibm.rpm.applicationadministration.containers.ChargeType"))
                        : class$com$ibm$rpm$applicationadministration$containers$ChargeType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CitizenshipCountryCode == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CitizenshipCountryCode = class$("com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode"))
                        : class$com$ibm$rpm$applicationadministration$containers$CitizenshipCountryCode, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Classification == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Classification = class$("com.ibm.rpm.applicationadministration.containers.Classification"))
                        : class$com$ibm$rpm$applicationadministration$containers$Classification, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CompanyNameCode == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CompanyNameCode = class$("com.ibm.rpm.applicationadministration.containers.CompanyNameCode"))
                        : class$com$ibm$rpm$applicationadministration$containers$CompanyNameCode, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CompanySize == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CompanySize = class$("com.ibm.rpm.applicationadministration.containers.CompanySize"))
                        : class$com$ibm$rpm$applicationadministration$containers$CompanySize, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ContractType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ContractType = class$("com.ibm.rpm.applicationadministration.containers.ContractType"))
                        : class$com$ibm$rpm$applicationadministration$containers$ContractType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$DocumentRevisionType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$DocumentRevisionType = class$("com.ibm.rpm.applicationadministration.containers.DocumentRevisionType"))
                        : class$com$ibm$rpm$applicationadministration$containers$DocumentRevisionType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$EmployeeStatus == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$EmployeeStatus = class$("com.ibm.rpm.applicationadministration.containers.EmployeeStatus"))
                        : class$com$ibm$rpm$applicationadministration$containers$EmployeeStatus, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonBenefitDatafield1 == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonBenefitDatafield1 = class$("com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield1"))
                        : class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonBenefitDatafield1, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonBenefitDatafield2 == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonBenefitDatafield2 = class$("com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield2"))
                        : class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonBenefitDatafield2, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonDatafieldLabelText == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonDatafieldLabelText = class$("com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonDatafieldLabelText"))
                        : class$com$ibm$rpm$applicationadministration$containers$ExpenseCapitalCommonDatafieldLabelText, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafield1 == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafield1 = class$("com.ibm.rpm.applicationadministration.containers.ExpenseDatafield1"))
                        : class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafield1, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafield2 == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafield2 = class$("com.ibm.rpm.applicationadministration.containers.ExpenseDatafield2"))
                        : class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafield2, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafieldLabelText == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafieldLabelText = class$("com.ibm.rpm.applicationadministration.containers.ExpenseDatafieldLabelText"))
                        : class$com$ibm$rpm$applicationadministration$containers$ExpenseDatafieldLabelText, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ExpenseLabelText == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ExpenseLabelText = class$("com.ibm.rpm.applicationadministration.containers.ExpenseLabelText"))
                        : class$com$ibm$rpm$applicationadministration$containers$ExpenseLabelText, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Experience == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Experience = class$("com.ibm.rpm.applicationadministration.containers.Experience"))
                        : class$com$ibm$rpm$applicationadministration$containers$Experience, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$IndustryType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$IndustryType = class$("com.ibm.rpm.applicationadministration.containers.IndustryType"))
                        : class$com$ibm$rpm$applicationadministration$containers$IndustryType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Language == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Language = class$("com.ibm.rpm.applicationadministration.containers.Language"))
                        : class$com$ibm$rpm$applicationadministration$containers$Language, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$OrganizationType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$OrganizationType = class$("com.ibm.rpm.applicationadministration.containers.OrganizationType"))
                        : class$com$ibm$rpm$applicationadministration$containers$OrganizationType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$PaymentType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$PaymentType = class$("com.ibm.rpm.applicationadministration.containers.PaymentType"))
                        : class$com$ibm$rpm$applicationadministration$containers$PaymentType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$PreferenceRank == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$PreferenceRank = class$("com.ibm.rpm.applicationadministration.containers.PreferenceRank"))
                        : class$com$ibm$rpm$applicationadministration$containers$PreferenceRank, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ProficiencyLevel == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ProficiencyLevel = class$("com.ibm.rpm.applicationadministration.containers.ProficiencyLevel"))
                        : class$com$ibm$rpm$applicationadministration$containers$ProficiencyLevel, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ReconciliationReason == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ReconciliationReason = class$("com.ibm.rpm.applicationadministration.containers.ReconciliationReason"))
                        : class$com$ibm$rpm$applicationadministration$containers$ReconciliationReason, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$RequirementRevisionType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$RequirementRevisionType = class$("com.ibm.rpm.applicationadministration.containers.RequirementRevisionType"))
                        : class$com$ibm$rpm$applicationadministration$containers$RequirementRevisionType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ResourceCustomFields == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ResourceCustomFields = class$("com.ibm.rpm.applicationadministration.containers.ResourceCustomFields"))
                        : class$com$ibm$rpm$applicationadministration$containers$ResourceCustomFields, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ResourceRevisionType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ResourceRevisionType = class$("com.ibm.rpm.applicationadministration.containers.ResourceRevisionType"))
                        : class$com$ibm$rpm$applicationadministration$containers$ResourceRevisionType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$RevisionImpact == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$RevisionImpact = class$("com.ibm.rpm.applicationadministration.containers.RevisionImpact"))
                        : class$com$ibm$rpm$applicationadministration$containers$RevisionImpact, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ScheduleImpact == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ScheduleImpact = class$("com.ibm.rpm.applicationadministration.containers.ScheduleImpact"))
                        : class$com$ibm$rpm$applicationadministration$containers$ScheduleImpact, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ScopeElementsRevisionType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ScopeElementsRevisionType = class$("com.ibm.rpm.applicationadministration.containers.ScopeElementsRevisionType"))
                        : class$com$ibm$rpm$applicationadministration$containers$ScopeElementsRevisionType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ScorecardRevisionType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ScorecardRevisionType = class$("com.ibm.rpm.applicationadministration.containers.ScorecardRevisionType"))
                        : class$com$ibm$rpm$applicationadministration$containers$ScorecardRevisionType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$WbsRevisionType == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$WbsRevisionType = class$("com.ibm.rpm.applicationadministration.containers.WbsRevisionType"))
                        : class$com$ibm$rpm$applicationadministration$containers$WbsRevisionType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$WorkingStatus == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$WorkingStatus = class$("com.ibm.rpm.applicationadministration.containers.WorkingStatus"))
                        : class$com$ibm$rpm$applicationadministration$containers$WorkingStatus, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$WorkLocation == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$WorkLocation = class$("com.ibm.rpm.applicationadministration.containers.WorkLocation"))
                        : class$com$ibm$rpm$applicationadministration$containers$WorkLocation, "NotApplicable");
        // From here the classes come from the scorecard package. ResourceAssignedScorecard is
        // placed in the "Resource" context, while the other scorecard containers use "Scorecard".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$ResourceAssignedScorecard == null ?
                        (class$com$ibm$rpm$scorecard$containers$ResourceAssignedScorecard = class$("com.ibm.rpm.scorecard.containers.ResourceAssignedScorecard"))
                        : class$com$ibm$rpm$scorecard$containers$ResourceAssignedScorecard, "Resource");
        // The assigned scorecard and its state, category, question and response containers all
        // share "Scorecard". This keeps them in the same context as the scorecard definitions
        // registered below.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$AssignedScorecard == null ?
                        (class$com$ibm$rpm$scorecard$containers$AssignedScorecard = class$("com.ibm.rpm.scorecard.containers.AssignedScorecard"))
                        : class$com$ibm$rpm$scorecard$containers$AssignedScorecard, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$AssignedScorecardState == null ?
                        (class$com$ibm$rpm$scorecard$containers$AssignedScorecardState = class$("com.ibm.rpm.scorecard.containers.AssignedScorecardState"))
                        : class$com$ibm$rpm$scorecard$containers$AssignedScorecardState, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$AssignedScorecardCategory == null ?
                        (class$com$ibm$rpm$scorecard$containers$AssignedScorecardCategory = class$("com.ibm.rpm.scorecard.containers.AssignedScorecardCategory"))
                        : class$com$ibm$rpm$scorecard$containers$AssignedScorecardCategory, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$AssignedScorecardQuestion == null ?
                        (class$com$ibm$rpm$scorecard$containers$AssignedScorecardQuestion = class$("com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion"))
                        : class$com$ibm$rpm$scorecard$containers$AssignedScorecardQuestion, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$AssignedScorecardResponse == null ?
                        (class$com$ibm$rpm$scorecard$containers$AssignedScorecardResponse = class$("com.ibm.rpm.scorecard.containers.AssignedScorecardResponse"))
                        : class$com$ibm$rpm$scorecard$containers$AssignedScorecardResponse, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$ScorecardFolder == null ?
                        (class$com$ibm$rpm$scorecard$containers$ScorecardFolder = class$("com.ibm.rpm.scorecard.containers.ScorecardFolder"))
                        : class$com$ibm$rpm$scorecard$containers$ScorecardFolder, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$Scorecard == null ?
                        (class$com$ibm$rpm$scorecard$containers$Scorecard = class$("com.ibm.rpm.scorecard.containers.Scorecard"))
                        : class$com$ibm$rpm$scorecard$containers$Scorecard, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$ScorecardCategory == null ?
                        (class$com$ibm$rpm$scorecard$containers$ScorecardCategory = class$("com.ibm.rpm.scorecard.containers.ScorecardCategory"))
                        : class$com$ibm$rpm$scorecard$containers$ScorecardCategory, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$ScorecardQuestion == null ?
                        (class$com$ibm$rpm$scorecard$containers$ScorecardQuestion = class$("com.ibm.rpm.scorecard.containers.ScorecardQuestion"))
                        : class$com$ibm$rpm$scorecard$containers$ScorecardQuestion, "Scorecard");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scorecard$containers$ScorecardResponse == null ?
                        (class$com$ibm$rpm$scorecard$containers$ScorecardResponse = class$("com.ibm.rpm.scorecard.containers.ScorecardResponse"))
                        : class$com$ibm$rpm$scorecard$containers$ScorecardResponse, "Scorecard");
        // The geographical and organizational hierarchy containers return to the application
        // administration package and use "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Geographical == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Geographical = class$("com.ibm.rpm.applicationadministration.containers.Geographical"))
                        : class$com$ibm$rpm$applicationadministration$containers$Geographical, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Region == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Region = class$("com.ibm.rpm.applicationadministration.containers.Region"))
                        : class$com$ibm$rpm$applicationadministration$containers$Region, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Country == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Country = class$("com.ibm.rpm.applicationadministration.containers.Country"))
                        : class$com$ibm$rpm$applicationadministration$containers$Country, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CountryState == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CountryState = class$("com.ibm.rpm.applicationadministration.containers.CountryState"))
                        : class$com$ibm$rpm$applicationadministration$containers$CountryState, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$City == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$City = class$("com.ibm.rpm.applicationadministration.containers.City"))
                        : class$com$ibm$rpm$applicationadministration$containers$City, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Location == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Location = class$("com.ibm.rpm.applicationadministration.containers.Location"))
                        : class$com$ibm$rpm$applicationadministration$containers$Location, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$GeographicalAssignment == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$GeographicalAssignment = class$("com.ibm.rpm.applicationadministration.containers.GeographicalAssignment"))
                        : class$com$ibm$rpm$applicationadministration$containers$GeographicalAssignment, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Organizational == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Organizational = class$("com.ibm.rpm.applicationadministration.containers.Organizational"))
                        : class$com$ibm$rpm$applicationadministration$containers$Organizational, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Organization == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Organization = class$("com.ibm.rpm.applicationadministration.containers.Organization"))
                        : class$com$ibm$rpm$applicationadministration$containers$Organization, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$OrganizationalAssignment == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$OrganizationalAssignment = class$("com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment"))
                        : class$com$ibm$rpm$applicationadministration$containers$OrganizationalAssignment, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Department == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Department = class$("com.ibm.rpm.applicationadministration.containers.Department"))
                        : class$com$ibm$rpm$applicationadministration$containers$Department, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Group == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Group = class$("com.ibm.rpm.applicationadministration.containers.Group"))
                        : class$com$ibm$rpm$applicationadministration$containers$Group, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$Office == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$Office = class$("com.ibm.rpm.applicationadministration.containers.Office"))
                        : class$com$ibm$rpm$applicationadministration$containers$Office, "NotApplicable");
        // The archived project, calendar, exchange range, pool domain and contact group containers
        // are administrative types with no related context.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ArchivedProject == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ArchivedProject = class$("com.ibm.rpm.applicationadministration.containers.ArchivedProject"))
                        : class$com$ibm$rpm$applicationadministration$containers$ArchivedProject, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$RPMCalendar == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$RPMCalendar = class$("com.ibm.rpm.applicationadministration.containers.RPMCalendar"))
                        : class$com$ibm$rpm$applicationadministration$containers$RPMCalendar, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CalendarWeekDay == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CalendarWeekDay = class$("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay"))
                        : class$com$ibm$rpm$applicationadministration$containers$CalendarWeekDay, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CalendarException == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CalendarException = class$("com.ibm.rpm.applicationadministration.containers.CalendarException"))
                        : class$com$ibm$rpm$applicationadministration$containers$CalendarException, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$CurrencyExchangeRange == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$CurrencyExchangeRange = class$("com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange"))
                        : class$com$ibm$rpm$applicationadministration$containers$CurrencyExchangeRange, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$PoolDomain == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$PoolDomain = class$("com.ibm.rpm.applicationadministration.containers.PoolDomain"))
                        : class$com$ibm$rpm$applicationadministration$containers$PoolDomain, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ContactGroup == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ContactGroup = class$("com.ibm.rpm.applicationadministration.containers.ContactGroup"))
                        : class$com$ibm$rpm$applicationadministration$containers$ContactGroup, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$applicationadministration$containers$ContactGroupAssignment == null ?
                        (class$com$ibm$rpm$applicationadministration$containers$ContactGroupAssignment = class$("com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment"))
                        : class$com$ibm$rpm$applicationadministration$containers$ContactGroupAssignment, "NotApplicable");
        // StatusUpdate is the only framework-package container in this list. Like the
        // administrative types it is labelled "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$framework$containers$StatusUpdate == null ?
                        (class$com$ibm$rpm$framework$containers$StatusUpdate = class$("com.ibm.rpm.framework.containers.StatusUpdate"))
                        : class$com$ibm$rpm$framework$containers$StatusUpdate, "NotApplicable");


        // All asset-package containers, including the financial and assignment details, share
        // "Asset".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$GenericAsset == null ?
                        (class$com$ibm$rpm$asset$containers$GenericAsset = class$("com.ibm.rpm.asset.containers.GenericAsset"))
                        : class$com$ibm$rpm$asset$containers$GenericAsset, "Asset");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$Asset == null ?
                        (class$com$ibm$rpm$asset$containers$Asset = class$("com.ibm.rpm.asset.containers.Asset"))
                        : class$com$ibm$rpm$asset$containers$Asset, "Asset");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$AssetFolder == null ?
                        (class$com$ibm$rpm$asset$containers$AssetFolder = class$("com.ibm.rpm.asset.containers.AssetFolder"))
                        : class$com$ibm$rpm$asset$containers$AssetFolder, "Asset");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$AssetResourceAssignment == null ?
                        (class$com$ibm$rpm$asset$containers$AssetResourceAssignment = class$("com.ibm.rpm.asset.containers.AssetResourceAssignment"))
                        : class$com$ibm$rpm$asset$containers$AssetResourceAssignment, "Asset");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$CrossChargeFinancials == null ?
                        (class$com$ibm$rpm$asset$containers$CrossChargeFinancials = class$("com.ibm.rpm.asset.containers.CrossChargeFinancials"))
                        : class$com$ibm$rpm$asset$containers$CrossChargeFinancials, "Asset");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$DepreciationSchedule == null ?
                        (class$com$ibm$rpm$asset$containers$DepreciationSchedule = class$("com.ibm.rpm.asset.containers.DepreciationSchedule"))
                        : class$com$ibm$rpm$asset$containers$DepreciationSchedule, "Asset");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$MaintenanceEstimates == null ?
                        (class$com$ibm$rpm$asset$containers$MaintenanceEstimates = class$("com.ibm.rpm.asset.containers.MaintenanceEstimates"))
                        : class$com$ibm$rpm$asset$containers$MaintenanceEstimates, "Asset");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$AssetOrganizationalAssignment == null ?
                        (class$com$ibm$rpm$asset$containers$AssetOrganizationalAssignment = class$("com.ibm.rpm.asset.containers.AssetOrganizationalAssignment"))
                        : class$com$ibm$rpm$asset$containers$AssetOrganizationalAssignment, "Asset");

        // The client and cost-center containers share "Client", including the division and folder
        // types.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenter == null ?
                        (class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenter = class$("com.ibm.rpm.clientcostcenters.containers.ClientCostCenter"))
                        : class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenter, "Client");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenterAssignment == null ?
                        (class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenterAssignment = class$("com.ibm.rpm.clientcostcenters.containers.ClientCostCenterAssignment"))
                        : class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenterAssignment, "Client");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$clientcostcenters$containers$ClientFolder == null ?
                        (class$com$ibm$rpm$clientcostcenters$containers$ClientFolder = class$("com.ibm.rpm.clientcostcenters.containers.ClientFolder"))
                        : class$com$ibm$rpm$clientcostcenters$containers$ClientFolder, "Client");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$clientcostcenters$containers$Division == null ?
                        (class$com$ibm$rpm$clientcostcenters$containers$Division = class$("com.ibm.rpm.clientcostcenters.containers.Division"))
                        : class$com$ibm$rpm$clientcostcenters$containers$Division, "Client");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$clientcostcenters$containers$GenericClient == null ?
                        (class$com$ibm$rpm$clientcostcenters$containers$GenericClient = class$("com.ibm.rpm.clientcostcenters.containers.GenericClient"))
                        : class$com$ibm$rpm$clientcostcenters$containers$GenericClient, "Client");


        // The contract containers are registered as "NotApplicable", unlike the other business
        // modules, which each have a named context.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$contract$containers$GenericContract == null ?
                        (class$com$ibm$rpm$contract$containers$GenericContract = class$("com.ibm.rpm.contract.containers.GenericContract"))
                        : class$com$ibm$rpm$contract$containers$GenericContract, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$contract$containers$Contract == null ?
                        (class$com$ibm$rpm$contract$containers$Contract = class$("com.ibm.rpm.contract.containers.Contract"))
                        : class$com$ibm$rpm$contract$containers$Contract, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$contract$containers$ContractFolder == null ?
                        (class$com$ibm$rpm$contract$containers$ContractFolder = class$("com.ibm.rpm.contract.containers.ContractFolder"))
                        : class$com$ibm$rpm$contract$containers$ContractFolder, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$contract$containers$ContractChargeSchedule == null ?
                        (class$com$ibm$rpm$contract$containers$ContractChargeSchedule = class$("com.ibm.rpm.contract.containers.ContractChargeSchedule"))
                        : class$com$ibm$rpm$contract$containers$ContractChargeSchedule, "NotApplicable");

        // All document-package containers, including the blob details, share "Document".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$DelDoc == null ?
                        (class$com$ibm$rpm$document$containers$DelDoc = class$("com.ibm.rpm.document.containers.DelDoc"))
                        : class$com$ibm$rpm$document$containers$DelDoc, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$Document == null ?
                        (class$com$ibm$rpm$document$containers$Document = class$("com.ibm.rpm.document.containers.Document"))
                        : class$com$ibm$rpm$document$containers$Document, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$DocumentElement == null ?
                        (class$com$ibm$rpm$document$containers$DocumentElement = class$("com.ibm.rpm.document.containers.DocumentElement"))
                        : class$com$ibm$rpm$document$containers$DocumentElement, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$DocumentFolder == null ?
                        (class$com$ibm$rpm$document$containers$DocumentFolder = class$("com.ibm.rpm.document.containers.DocumentFolder"))
                        : class$com$ibm$rpm$document$containers$DocumentFolder, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$GenericDocument == null ?
                        (class$com$ibm$rpm$document$containers$GenericDocument = class$("com.ibm.rpm.document.containers.GenericDocument"))
                        : class$com$ibm$rpm$document$containers$GenericDocument, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$NoteMinutes == null ?
                        (class$com$ibm$rpm$document$containers$NoteMinutes = class$("com.ibm.rpm.document.containers.NoteMinutes"))
                        : class$com$ibm$rpm$document$containers$NoteMinutes, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$Software == null ?
                        (class$com$ibm$rpm$document$containers$Software = class$("com.ibm.rpm.document.containers.Software"))
                        : class$com$ibm$rpm$document$containers$Software, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$UrlDocument == null ?
                        (class$com$ibm$rpm$document$containers$UrlDocument = class$("com.ibm.rpm.document.containers.UrlDocument"))
                        : class$com$ibm$rpm$document$containers$UrlDocument, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$WPDoc == null ?
                        (class$com$ibm$rpm$document$containers$WPDoc = class$("com.ibm.rpm.document.containers.WPDoc"))
                        : class$com$ibm$rpm$document$containers$WPDoc, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$DocumentBlobDetails == null ?
                        (class$com$ibm$rpm$document$containers$DocumentBlobDetails = class$("com.ibm.rpm.document.containers.DocumentBlobDetails"))
                        : class$com$ibm$rpm$document$containers$DocumentBlobDetails, "Document");


        // Pool uses its own "Pool" context, separate from the resource containers that follow.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$Pool == null ?
                        (class$com$ibm$rpm$resource$containers$Pool = class$("com.ibm.rpm.resource.containers.Pool"))
                        : class$com$ibm$rpm$resource$containers$Pool, "Pool");
        // Most resource-package containers map to "Resource". IndustryExperience and
        // ResourceRoleAssignment are exceptions labelled "NotApplicable", so moving a class
        // between the two groups changes its context.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$Education == null ?
                        (class$com$ibm$rpm$resource$containers$Education = class$("com.ibm.rpm.resource.containers.Education"))
                        : class$com$ibm$rpm$resource$containers$Education, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$EmploymentHistory == null ?
                        (class$com$ibm$rpm$resource$containers$EmploymentHistory = class$("com.ibm.rpm.resource.containers.EmploymentHistory"))
                        : class$com$ibm$rpm$resource$containers$EmploymentHistory, "Resource");
        // IndustryExperience is registered as "NotApplicable" even though it sits among the
        // "Resource" containers.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$IndustryExperience == null ?
                        (class$com$ibm$rpm$resource$containers$IndustryExperience = class$("com.ibm.rpm.resource.containers.IndustryExperience"))
                        : class$com$ibm$rpm$resource$containers$IndustryExperience, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$LanguageProficiency == null ?
                        (class$com$ibm$rpm$resource$containers$LanguageProficiency = class$("com.ibm.rpm.resource.containers.LanguageProficiency"))
                        : class$com$ibm$rpm$resource$containers$LanguageProficiency, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$LocationPreferences == null ?
                        (class$com$ibm$rpm$resource$containers$LocationPreferences = class$("com.ibm.rpm.resource.containers.LocationPreferences"))
                        : class$com$ibm$rpm$resource$containers$LocationPreferences, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$Passport == null ?
                        (class$com$ibm$rpm$resource$containers$Passport = class$("com.ibm.rpm.resource.containers.Passport"))
                        : class$com$ibm$rpm$resource$containers$Passport, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ProjectHistory == null ?
                        (class$com$ibm$rpm$resource$containers$ProjectHistory = class$("com.ibm.rpm.resource.containers.ProjectHistory"))
                        : class$com$ibm$rpm$resource$containers$ProjectHistory, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$PoolReference == null ?
                        (class$com$ibm$rpm$resource$containers$PoolReference = class$("com.ibm.rpm.resource.containers.PoolReference"))
                        : class$com$ibm$rpm$resource$containers$PoolReference, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$Resource == null ?
                        (class$com$ibm$rpm$resource$containers$Resource = class$("com.ibm.rpm.resource.containers.Resource"))
                        : class$com$ibm$rpm$resource$containers$Resource, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceRates == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceRates = class$("com.ibm.rpm.resource.containers.ResourceRates"))
                        : class$com$ibm$rpm$resource$containers$ResourceRates, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttribute == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttribute = class$("com.ibm.rpm.resource.containers.ResourceAttribute"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttribute, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeProficiencyLevel == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeProficiencyLevel = class$("com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeProficiencyLevel, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment = class$("com.ibm.rpm.resource.containers.ResourceAttributeAssignment"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyCategory == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyCategory = class$("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyCategory, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyClassification == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyClassification = class$("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyClassification, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeCompetency == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeCompetency = class$("com.ibm.rpm.resource.containers.ResourceAttributeCompetency"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeCompetency, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyProficiencyLevel == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyProficiencyLevel = class$("com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeCompetencyProficiencyLevel, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeSkillCategory == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeSkillCategory = class$("com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeSkillCategory, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeSkillClassification == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeSkillClassification = class$("com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeSkillClassification, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeSkill == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeSkill = class$("com.ibm.rpm.resource.containers.ResourceAttributeSkill"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeSkill, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceAttributeSkillProficiencyLevel == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceAttributeSkillProficiencyLevel = class$("com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel"))
                        : class$com$ibm$rpm$resource$containers$ResourceAttributeSkillProficiencyLevel, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceCostCenterAssignment == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceCostCenterAssignment = class$("com.ibm.rpm.resource.containers.ResourceCostCenterAssignment"))
                        : class$com$ibm$rpm$resource$containers$ResourceCostCenterAssignment, "Resource");
        // ResourceRoleAssignment is registered as "NotApplicable", unlike the resource containers
        // before it.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceRoleAssignment == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceRoleAssignment = class$("com.ibm.rpm.resource.containers.ResourceRoleAssignment"))
                        : class$com$ibm$rpm$resource$containers$ResourceRoleAssignment, "NotApplicable");


        // The module containers map to the context of their own area. ContractModule is the
        // exception and gets "NotApplicable", matching the other contract containers.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$asset$containers$AssetModule == null ?
                        (class$com$ibm$rpm$asset$containers$AssetModule = class$("com.ibm.rpm.asset.containers.AssetModule"))
                        : class$com$ibm$rpm$asset$containers$AssetModule, "Asset");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$clientcostcenters$containers$ClientModule == null ?
                        (class$com$ibm$rpm$clientcostcenters$containers$ClientModule = class$("com.ibm.rpm.clientcostcenters.containers.ClientModule"))
                        : class$com$ibm$rpm$clientcostcenters$containers$ClientModule, "Client");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$document$containers$DocumentModule == null ?
                        (class$com$ibm$rpm$document$containers$DocumentModule = class$("com.ibm.rpm.document.containers.DocumentModule"))
                        : class$com$ibm$rpm$document$containers$DocumentModule, "Document");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$PoolModule == null ?
                        (class$com$ibm$rpm$resource$containers$PoolModule = class$("com.ibm.rpm.resource.containers.PoolModule"))
                        : class$com$ibm$rpm$resource$containers$PoolModule, "Pool");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$resource$containers$ResourceModule == null ?
                        (class$com$ibm$rpm$resource$containers$ResourceModule = class$("com.ibm.rpm.resource.containers.ResourceModule"))
                        : class$com$ibm$rpm$resource$containers$ResourceModule, "Resource");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeManagementModule == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeManagementModule = class$("com.ibm.rpm.scopemanagement.containers.ScopeManagementModule"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeManagementModule, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$WbsModule == null ?
                        (class$com$ibm$rpm$wbs$containers$WbsModule = class$("com.ibm.rpm.wbs.containers.WbsModule"))
                        : class$com$ibm$rpm$wbs$containers$WbsModule, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$contract$containers$ContractModule == null ?
                        (class$com$ibm$rpm$contract$containers$ContractModule = class$("com.ibm.rpm.contract.containers.ContractModule"))
                        : class$com$ibm$rpm$contract$containers$ContractModule, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$FinancialModule == null ?
                        (class$com$ibm$rpm$financial$containers$FinancialModule = class$("com.ibm.rpm.financial.containers.FinancialModule"))
                        : class$com$ibm$rpm$financial$containers$FinancialModule, "Financial");
        // RiskMatrix and ScopeScheduleDate are labelled "NotApplicable"; the other
        // scope-management containers use "Scope".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$RiskMatrix == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$RiskMatrix = class$("com.ibm.rpm.scopemanagement.containers.RiskMatrix"))
                        : class$com$ibm$rpm$scopemanagement$containers$RiskMatrix, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$MitigationFactor == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$MitigationFactor = class$("com.ibm.rpm.scopemanagement.containers.MitigationFactor"))
                        : class$com$ibm$rpm$scopemanagement$containers$MitigationFactor, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$MitigationTrigger == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$MitigationTrigger = class$("com.ibm.rpm.scopemanagement.containers.MitigationTrigger"))
                        : class$com$ibm$rpm$scopemanagement$containers$MitigationTrigger, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeScheduleDate == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeScheduleDate = class$("com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeScheduleDate, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$Duplicate == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$Duplicate = class$("com.ibm.rpm.scopemanagement.containers.Duplicate"))
                        : class$com$ibm$rpm$scopemanagement$containers$Duplicate, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeElement == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeElement = class$("com.ibm.rpm.scopemanagement.containers.ScopeElement"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeElement, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeFolder == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeFolder = class$("com.ibm.rpm.scopemanagement.containers.ScopeFolder"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeFolder, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$Requirement == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$Requirement = class$("com.ibm.rpm.scopemanagement.containers.Requirement"))
                        : class$com$ibm$rpm$scopemanagement$containers$Requirement, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ChangeRequest == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ChangeRequest = class$("com.ibm.rpm.scopemanagement.containers.ChangeRequest"))
                        : class$com$ibm$rpm$scopemanagement$containers$ChangeRequest, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ServiceRequest == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ServiceRequest = class$("com.ibm.rpm.scopemanagement.containers.ServiceRequest"))
                        : class$com$ibm$rpm$scopemanagement$containers$ServiceRequest, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$Action == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$Action = class$("com.ibm.rpm.scopemanagement.containers.Action"))
                        : class$com$ibm$rpm$scopemanagement$containers$Action, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$Defect == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$Defect = class$("com.ibm.rpm.scopemanagement.containers.Defect"))
                        : class$com$ibm$rpm$scopemanagement$containers$Defect, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$Issue == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$Issue = class$("com.ibm.rpm.scopemanagement.containers.Issue"))
                        : class$com$ibm$rpm$scopemanagement$containers$Issue, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$Risk == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$Risk = class$("com.ibm.rpm.scopemanagement.containers.Risk"))
                        : class$com$ibm$rpm$scopemanagement$containers$Risk, "Scope");
        // The scope deliverable, summary task, milestone and task containers are placed in "WBS",
        // not "Scope", even though they live in the scope-management package.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeDeliverable == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeDeliverable = class$("com.ibm.rpm.scopemanagement.containers.ScopeDeliverable"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeDeliverable, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeSummaryTask == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeSummaryTask = class$("com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeSummaryTask, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeMilestone == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeMilestone = class$("com.ibm.rpm.scopemanagement.containers.ScopeMilestone"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeMilestone, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeTask == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeTask = class$("com.ibm.rpm.scopemanagement.containers.ScopeTask"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeTask, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$AggregateScope == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$AggregateScope = class$("com.ibm.rpm.scopemanagement.containers.AggregateScope"))
                        : class$com$ibm$rpm$scopemanagement$containers$AggregateScope, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ScopeWorkProduct == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ScopeWorkProduct = class$("com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeWorkProduct, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$AbstractScope == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$AbstractScope = class$("com.ibm.rpm.scopemanagement.containers.AbstractScope"))
                        : class$com$ibm$rpm$scopemanagement$containers$AbstractScope, "Scope");

        // All security group and role containers are registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$SecurityGroup == null ?
                        (class$com$ibm$rpm$security$containers$SecurityGroup = class$("com.ibm.rpm.security.containers.SecurityGroup"))
                        : class$com$ibm$rpm$security$containers$SecurityGroup, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$GenericSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$GenericSecurityRole = class$("com.ibm.rpm.security.containers.GenericSecurityRole"))
                        : class$com$ibm$rpm$security$containers$GenericSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$SecurityRoleCategory == null ?
                        (class$com$ibm$rpm$security$containers$SecurityRoleCategory = class$("com.ibm.rpm.security.containers.SecurityRoleCategory"))
                        : class$com$ibm$rpm$security$containers$SecurityRoleCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$SecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$SecurityRole = class$("com.ibm.rpm.security.containers.SecurityRole"))
                        : class$com$ibm$rpm$security$containers$SecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$ProjectSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$ProjectSecurityRole = class$("com.ibm.rpm.security.containers.ProjectSecurityRole"))
                        : class$com$ibm$rpm$security$containers$ProjectSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$DeliverableSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$DeliverableSecurityRole = class$("com.ibm.rpm.security.containers.DeliverableSecurityRole"))
                        : class$com$ibm$rpm$security$containers$DeliverableSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$TaskSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$TaskSecurityRole = class$("com.ibm.rpm.security.containers.TaskSecurityRole"))
                        : class$com$ibm$rpm$security$containers$TaskSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole"))
                        : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole"))
                        : class$com$ibm$rpm$security$containers$IssueSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole"))
                        : class$com$ibm$rpm$security$containers$RiskSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole"))
                        : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole"))
                        : class$com$ibm$rpm$security$containers$RequirementSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole"))
                        : class$com$ibm$rpm$security$containers$DefectSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole"))
                        : class$com$ibm$rpm$security$containers$ActionItemSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$DocumentSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$DocumentSecurityRole = class$("com.ibm.rpm.security.containers.DocumentSecurityRole"))
                        : class$com$ibm$rpm$security$containers$DocumentSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$NotesMinutesSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$NotesMinutesSecurityRole = class$("com.ibm.rpm.security.containers.NotesMinutesSecurityRole"))
                        : class$com$ibm$rpm$security$containers$NotesMinutesSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$PoolSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$PoolSecurityRole = class$("com.ibm.rpm.security.containers.PoolSecurityRole"))
                        : class$com$ibm$rpm$security$containers$PoolSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$FolderSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$FolderSecurityRole = class$("com.ibm.rpm.security.containers.FolderSecurityRole"))
                        : class$com$ibm$rpm$security$containers$FolderSecurityRole, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$security$containers$TemplateFolderSecurityRole == null ?
                        (class$com$ibm$rpm$security$containers$TemplateFolderSecurityRole = class$("com.ibm.rpm.security.containers.TemplateFolderSecurityRole"))
                        : class$com$ibm$rpm$security$containers$TemplateFolderSecurityRole, "NotApplicable");


        // The WBS-package containers use "WBS", with three exceptions. ResourceTaskAssignment and
        // Profile use "ResourceTaskAssignment", and WbsScheduleDate uses "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$SimpleNode == null ?
                        (class$com$ibm$rpm$wbs$containers$SimpleNode = class$("com.ibm.rpm.wbs.containers.SimpleNode"))
                        : class$com$ibm$rpm$wbs$containers$SimpleNode, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$GenericProject == null ?
                        (class$com$ibm$rpm$wbs$containers$GenericProject = class$("com.ibm.rpm.wbs.containers.GenericProject"))
                        : class$com$ibm$rpm$wbs$containers$GenericProject, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$Portfolio == null ?
                        (class$com$ibm$rpm$wbs$containers$Portfolio = class$("com.ibm.rpm.wbs.containers.Portfolio"))
                        : class$com$ibm$rpm$wbs$containers$Portfolio, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$Opportunity == null ?
                        (class$com$ibm$rpm$wbs$containers$Opportunity = class$("com.ibm.rpm.wbs.containers.Opportunity"))
                        : class$com$ibm$rpm$wbs$containers$Opportunity, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$ElementDependency == null ?
                        (class$com$ibm$rpm$wbs$containers$ElementDependency = class$("com.ibm.rpm.wbs.containers.ElementDependency"))
                        : class$com$ibm$rpm$wbs$containers$ElementDependency, "WBS");
        // ResourceTaskAssignment gets a context named after itself instead of "WBS".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$ResourceTaskAssignment == null ?
                        (class$com$ibm$rpm$wbs$containers$ResourceTaskAssignment = class$("com.ibm.rpm.wbs.containers.ResourceTaskAssignment"))
                        : class$com$ibm$rpm$wbs$containers$ResourceTaskAssignment, "ResourceTaskAssignment");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$WbsScheduleDate == null ?
                        (class$com$ibm$rpm$wbs$containers$WbsScheduleDate = class$("com.ibm.rpm.wbs.containers.WbsScheduleDate"))
                        : class$com$ibm$rpm$wbs$containers$WbsScheduleDate, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$TaskAssignment == null ?
                        (class$com$ibm$rpm$wbs$containers$TaskAssignment = class$("com.ibm.rpm.wbs.containers.TaskAssignment"))
                        : class$com$ibm$rpm$wbs$containers$TaskAssignment, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$WorkElement == null ?
                        (class$com$ibm$rpm$wbs$containers$WorkElement = class$("com.ibm.rpm.wbs.containers.WorkElement"))
                        : class$com$ibm$rpm$wbs$containers$WorkElement, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$Deliverable == null ?
                        (class$com$ibm$rpm$wbs$containers$Deliverable = class$("com.ibm.rpm.wbs.containers.Deliverable"))
                        : class$com$ibm$rpm$wbs$containers$Deliverable, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$SummaryTask == null ?
                        (class$com$ibm$rpm$wbs$containers$SummaryTask = class$("com.ibm.rpm.wbs.containers.SummaryTask"))
                        : class$com$ibm$rpm$wbs$containers$SummaryTask, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$WorkProduct == null ?
                        (class$com$ibm$rpm$wbs$containers$WorkProduct = class$("com.ibm.rpm.wbs.containers.WorkProduct"))
                        : class$com$ibm$rpm$wbs$containers$WorkProduct, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$AggregateNode == null ?
                        (class$com$ibm$rpm$wbs$containers$AggregateNode = class$("com.ibm.rpm.wbs.containers.AggregateNode"))
                        : class$com$ibm$rpm$wbs$containers$AggregateNode, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$Proposal == null ?
                        (class$com$ibm$rpm$wbs$containers$Proposal = class$("com.ibm.rpm.wbs.containers.Proposal"))
                        : class$com$ibm$rpm$wbs$containers$Proposal, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$Project == null ?
                        (class$com$ibm$rpm$wbs$containers$Project = class$("com.ibm.rpm.wbs.containers.Project"))
                        : class$com$ibm$rpm$wbs$containers$Project, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$WorkOrganization == null ?
                        (class$com$ibm$rpm$wbs$containers$WorkOrganization = class$("com.ibm.rpm.wbs.containers.WorkOrganization"))
                        : class$com$ibm$rpm$wbs$containers$WorkOrganization, "WBS");
        // SimpleNode is passed to initMetaInfo a second time here, with the same "WBS" label it
        // received above. On this call the cached field is already set, so the class is not loaded
        // again.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$SimpleNode == null ?
                        (class$com$ibm$rpm$wbs$containers$SimpleNode = class$("com.ibm.rpm.wbs.containers.SimpleNode"))
                        : class$com$ibm$rpm$wbs$containers$SimpleNode, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$Task == null ?
                        (class$com$ibm$rpm$wbs$containers$Task = class$("com.ibm.rpm.wbs.containers.Task"))
                        : class$com$ibm$rpm$wbs$containers$Task, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$Milestone == null ?
                        (class$com$ibm$rpm$wbs$containers$Milestone = class$("com.ibm.rpm.wbs.containers.Milestone"))
                        : class$com$ibm$rpm$wbs$containers$Milestone, "WBS");
        // Profile shares the "ResourceTaskAssignment" context instead of "WBS".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$Profile == null ?
                        (class$com$ibm$rpm$wbs$containers$Profile = class$("com.ibm.rpm.wbs.containers.Profile"))
                        : class$com$ibm$rpm$wbs$containers$Profile, "ResourceTaskAssignment");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$ProjectOrganizationalAssignment == null ?
                        (class$com$ibm$rpm$wbs$containers$ProjectOrganizationalAssignment = class$("com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment"))
                        : class$com$ibm$rpm$wbs$containers$ProjectOrganizationalAssignment, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$ProfileCompetencyAssignment == null ?
                        (class$com$ibm$rpm$wbs$containers$ProfileCompetencyAssignment = class$("com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment"))
                        : class$com$ibm$rpm$wbs$containers$ProfileCompetencyAssignment, "WBS");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$wbs$containers$ProfileSkillAssignment == null ?
                        (class$com$ibm$rpm$wbs$containers$ProfileSkillAssignment = class$("com.ibm.rpm.wbs.containers.ProfileSkillAssignment"))
                        : class$com$ibm$rpm$wbs$containers$ProfileSkillAssignment, "WBS");
        
        // Financial containers split by kind. The worksheet, WBS and time-phased financial types
        // use "Financial"; the charge code and time code types use "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$AbstractFinancial == null ?
                        (class$com$ibm$rpm$financial$containers$AbstractFinancial = class$("com.ibm.rpm.financial.containers.AbstractFinancial"))
                        : class$com$ibm$rpm$financial$containers$AbstractFinancial, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$ChargeCodeCategory == null ?
                        (class$com$ibm$rpm$financial$containers$ChargeCodeCategory = class$("com.ibm.rpm.financial.containers.ChargeCodeCategory"))
                        : class$com$ibm$rpm$financial$containers$ChargeCodeCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$ChargeCode == null ?
                        (class$com$ibm$rpm$financial$containers$ChargeCode = class$("com.ibm.rpm.financial.containers.ChargeCode"))
                        : class$com$ibm$rpm$financial$containers$ChargeCode, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$GenericChargeCode == null ?
                        (class$com$ibm$rpm$financial$containers$GenericChargeCode = class$("com.ibm.rpm.financial.containers.GenericChargeCode"))
                        : class$com$ibm$rpm$financial$containers$GenericChargeCode, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$WorksheetFinancial == null ?
                        (class$com$ibm$rpm$financial$containers$WorksheetFinancial = class$("com.ibm.rpm.financial.containers.WorksheetFinancial"))
                        : class$com$ibm$rpm$financial$containers$WorksheetFinancial, "Financial");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$WbsFinancial == null ?
                        (class$com$ibm$rpm$financial$containers$WbsFinancial = class$("com.ibm.rpm.financial.containers.WbsFinancial"))
                        : class$com$ibm$rpm$financial$containers$WbsFinancial, "Financial");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$TimePhasedFinancial == null ?
                        (class$com$ibm$rpm$financial$containers$TimePhasedFinancial = class$("com.ibm.rpm.financial.containers.TimePhasedFinancial"))
                        : class$com$ibm$rpm$financial$containers$TimePhasedFinancial, "Financial");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$TimeCode == null ?
                        (class$com$ibm$rpm$financial$containers$TimeCode = class$("com.ibm.rpm.financial.containers.TimeCode"))
                        : class$com$ibm$rpm$financial$containers$TimeCode, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$TimeCodeCategory == null ?
                        (class$com$ibm$rpm$financial$containers$TimeCodeCategory = class$("com.ibm.rpm.financial.containers.TimeCodeCategory"))
                        : class$com$ibm$rpm$financial$containers$TimeCodeCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$TimeCodeGroup == null ?
                        (class$com$ibm$rpm$financial$containers$TimeCodeGroup = class$("com.ibm.rpm.financial.containers.TimeCodeGroup"))
                        : class$com$ibm$rpm$financial$containers$TimeCodeGroup, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$financial$containers$TimeCodeAssignment == null ?
                        (class$com$ibm$rpm$financial$containers$TimeCodeAssignment = class$("com.ibm.rpm.financial.containers.TimeCodeAssignment"))
                        : class$com$ibm$rpm$financial$containers$TimeCodeAssignment, "NotApplicable");

        // Only CustomFieldAssignment maps to "CustomField". The custom field and portlet
        // definitions are "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$customfield$containers$CustomFieldAssignment == null ?
                        (class$com$ibm$rpm$customfield$containers$CustomFieldAssignment = class$("com.ibm.rpm.customfield.containers.CustomFieldAssignment"))
                        : class$com$ibm$rpm$customfield$containers$CustomFieldAssignment, "CustomField");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$customfield$containers$GenericCustomField == null ?
                        (class$com$ibm$rpm$customfield$containers$GenericCustomField = class$("com.ibm.rpm.customfield.containers.GenericCustomField"))
                        : class$com$ibm$rpm$customfield$containers$GenericCustomField, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$customfield$containers$CustomFieldCategory == null ?
                        (class$com$ibm$rpm$customfield$containers$CustomFieldCategory = class$("com.ibm.rpm.customfield.containers.CustomFieldCategory"))
                        : class$com$ibm$rpm$customfield$containers$CustomFieldCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$customfield$containers$CustomField == null ?
                        (class$com$ibm$rpm$customfield$containers$CustomField = class$("com.ibm.rpm.customfield.containers.CustomField"))
                        : class$com$ibm$rpm$customfield$containers$CustomField, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$customfield$containers$CustomPortlet == null ?
                        (class$com$ibm$rpm$customfield$containers$CustomPortlet = class$("com.ibm.rpm.customfield.containers.CustomPortlet"))
                        : class$com$ibm$rpm$customfield$containers$CustomPortlet, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$customfield$containers$CustomPortletCategory == null ?
                        (class$com$ibm$rpm$customfield$containers$CustomPortletCategory = class$("com.ibm.rpm.customfield.containers.CustomPortletCategory"))
                        : class$com$ibm$rpm$customfield$containers$CustomPortletCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$customfield$containers$GenericCustomPortlet == null ?
                        (class$com$ibm$rpm$customfield$containers$GenericCustomPortlet = class$("com.ibm.rpm.customfield.containers.GenericCustomPortlet"))
                        : class$com$ibm$rpm$customfield$containers$GenericCustomPortlet, "NotApplicable");
        
        // All timesheet containers are registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$Step == null ?
                        (class$com$ibm$rpm$timesheet$containers$Step = class$("com.ibm.rpm.timesheet.containers.Step"))
                        : class$com$ibm$rpm$timesheet$containers$Step, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$GenericStep == null ?
                        (class$com$ibm$rpm$timesheet$containers$GenericStep = class$("com.ibm.rpm.timesheet.containers.GenericStep"))
                        : class$com$ibm$rpm$timesheet$containers$GenericStep, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$DefaultStep == null ?
                        (class$com$ibm$rpm$timesheet$containers$DefaultStep = class$("com.ibm.rpm.timesheet.containers.DefaultStep"))
                        : class$com$ibm$rpm$timesheet$containers$DefaultStep, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$SummaryTimesheet == null ?
                        (class$com$ibm$rpm$timesheet$containers$SummaryTimesheet = class$("com.ibm.rpm.timesheet.containers.SummaryTimesheet"))
                        : class$com$ibm$rpm$timesheet$containers$SummaryTimesheet, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$StepTimesheet == null ?
                        (class$com$ibm$rpm$timesheet$containers$StepTimesheet = class$("com.ibm.rpm.timesheet.containers.StepTimesheet"))
                        : class$com$ibm$rpm$timesheet$containers$StepTimesheet, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$TimesheetApprovalStatus == null ?
                        (class$com$ibm$rpm$timesheet$containers$TimesheetApprovalStatus = class$("com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus"))
                        : class$com$ibm$rpm$timesheet$containers$TimesheetApprovalStatus, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$Credit == null ?
                        (class$com$ibm$rpm$timesheet$containers$Credit = class$("com.ibm.rpm.timesheet.containers.Credit"))
                        : class$com$ibm$rpm$timesheet$containers$Credit, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$CreditTimesheet == null ?
                        (class$com$ibm$rpm$timesheet$containers$CreditTimesheet = class$("com.ibm.rpm.timesheet.containers.CreditTimesheet"))
                        : class$com$ibm$rpm$timesheet$containers$CreditTimesheet, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$Activity == null ?
                        (class$com$ibm$rpm$timesheet$containers$Activity = class$("com.ibm.rpm.timesheet.containers.Activity"))
                        : class$com$ibm$rpm$timesheet$containers$Activity, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$Timesheet == null ?
                        (class$com$ibm$rpm$timesheet$containers$Timesheet = class$("com.ibm.rpm.timesheet.containers.Timesheet"))
                        : class$com$ibm$rpm$timesheet$containers$Timesheet, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$GenericTimesheetElement == null ?
                        (class$com$ibm$rpm$timesheet$containers$GenericTimesheetElement = class$("com.ibm.rpm.timesheet.containers.GenericTimesheetElement"))
                        : class$com$ibm$rpm$timesheet$containers$GenericTimesheetElement, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$PersonalTask == null ?
                        (class$com$ibm$rpm$timesheet$containers$PersonalTask = class$("com.ibm.rpm.timesheet.containers.PersonalTask"))
                        : class$com$ibm$rpm$timesheet$containers$PersonalTask, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$PersonalProject == null ?
                        (class$com$ibm$rpm$timesheet$containers$PersonalProject = class$("com.ibm.rpm.timesheet.containers.PersonalProject"))
                        : class$com$ibm$rpm$timesheet$containers$PersonalProject, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$AdministrativeTask == null ?
                        (class$com$ibm$rpm$timesheet$containers$AdministrativeTask = class$("com.ibm.rpm.timesheet.containers.AdministrativeTask"))
                        : class$com$ibm$rpm$timesheet$containers$AdministrativeTask, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$AdministrativeProject == null ?
                        (class$com$ibm$rpm$timesheet$containers$AdministrativeProject = class$("com.ibm.rpm.timesheet.containers.AdministrativeProject"))
                        : class$com$ibm$rpm$timesheet$containers$AdministrativeProject, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$DefaultAdministrativeTask == null ?
                        (class$com$ibm$rpm$timesheet$containers$DefaultAdministrativeTask = class$("com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask"))
                        : class$com$ibm$rpm$timesheet$containers$DefaultAdministrativeTask, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$PersonalTaskAssignment == null ?
                        (class$com$ibm$rpm$timesheet$containers$PersonalTaskAssignment = class$("com.ibm.rpm.timesheet.containers.PersonalTaskAssignment"))
                        : class$com$ibm$rpm$timesheet$containers$PersonalTaskAssignment, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$AdministrativeTaskAssignment == null ?
                        (class$com$ibm$rpm$timesheet$containers$AdministrativeTaskAssignment = class$("com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment"))
                        : class$com$ibm$rpm$timesheet$containers$AdministrativeTaskAssignment, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$timesheet$containers$GenericTaskAssignment == null ?
                        (class$com$ibm$rpm$timesheet$containers$GenericTaskAssignment = class$("com.ibm.rpm.timesheet.containers.GenericTaskAssignment"))
                        : class$com$ibm$rpm$timesheet$containers$GenericTaskAssignment, "NotApplicable");
        
        // All communications containers are registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$GenericCommunication == null ?
                        (class$com$ibm$rpm$communications$containers$GenericCommunication = class$("com.ibm.rpm.communications.containers.GenericCommunication"))
                        : class$com$ibm$rpm$communications$containers$GenericCommunication, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$Notification == null ?
                        (class$com$ibm$rpm$communications$containers$Notification = class$("com.ibm.rpm.communications.containers.Notification"))
                        : class$com$ibm$rpm$communications$containers$Notification, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$WorkflowStepNotification == null ?
                        (class$com$ibm$rpm$communications$containers$WorkflowStepNotification = class$("com.ibm.rpm.communications.containers.WorkflowStepNotification"))
                        : class$com$ibm$rpm$communications$containers$WorkflowStepNotification, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$StaffingRequest == null ?
                        (class$com$ibm$rpm$communications$containers$StaffingRequest = class$("com.ibm.rpm.communications.containers.StaffingRequest"))
                        : class$com$ibm$rpm$communications$containers$StaffingRequest, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$WorkflowAttachment == null ?
                        (class$com$ibm$rpm$communications$containers$WorkflowAttachment = class$("com.ibm.rpm.communications.containers.WorkflowAttachment"))
                        : class$com$ibm$rpm$communications$containers$WorkflowAttachment, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$WorkflowResponse == null ?
                        (class$com$ibm$rpm$communications$containers$WorkflowResponse = class$("com.ibm.rpm.communications.containers.WorkflowResponse"))
                        : class$com$ibm$rpm$communications$containers$WorkflowResponse, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$GenericResponseType == null ?
                        (class$com$ibm$rpm$communications$containers$GenericResponseType = class$("com.ibm.rpm.communications.containers.GenericResponseType"))
                        : class$com$ibm$rpm$communications$containers$GenericResponseType, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$ChecklistItem == null ?
                        (class$com$ibm$rpm$communications$containers$ChecklistItem = class$("com.ibm.rpm.communications.containers.ChecklistItem"))
                        : class$com$ibm$rpm$communications$containers$ChecklistItem, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$communications$containers$VoteResponse == null ?
                        (class$com$ibm$rpm$communications$containers$VoteResponse = class$("com.ibm.rpm.communications.containers.VoteResponse"))
                        : class$com$ibm$rpm$communications$containers$VoteResponse, "NotApplicable");
        
        // All workflow containers are registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$GenericWorkflow == null ?
                        (class$com$ibm$rpm$workflow$containers$GenericWorkflow = class$("com.ibm.rpm.workflow.containers.GenericWorkflow"))
                        : class$com$ibm$rpm$workflow$containers$GenericWorkflow, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$WorkflowProcess == null ?
                        (class$com$ibm$rpm$workflow$containers$WorkflowProcess = class$("com.ibm.rpm.workflow.containers.WorkflowProcess"))
                        : class$com$ibm$rpm$workflow$containers$WorkflowProcess, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$WorkflowCategory == null ?
                        (class$com$ibm$rpm$workflow$containers$WorkflowCategory = class$("com.ibm.rpm.workflow.containers.WorkflowCategory"))
                        : class$com$ibm$rpm$workflow$containers$WorkflowCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$WorkflowGroup == null ?
                        (class$com$ibm$rpm$workflow$containers$WorkflowGroup = class$("com.ibm.rpm.workflow.containers.WorkflowGroup"))
                        : class$com$ibm$rpm$workflow$containers$WorkflowGroup, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$RunningWorkflowProcess == null ?
                        (class$com$ibm$rpm$workflow$containers$RunningWorkflowProcess = class$("com.ibm.rpm.workflow.containers.RunningWorkflowProcess"))
                        : class$com$ibm$rpm$workflow$containers$RunningWorkflowProcess, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$AvailableWorkflowProcess == null ?
                        (class$com$ibm$rpm$workflow$containers$AvailableWorkflowProcess = class$("com.ibm.rpm.workflow.containers.AvailableWorkflowProcess"))
                        : class$com$ibm$rpm$workflow$containers$AvailableWorkflowProcess, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$WorkflowRoleMapping == null ?
                        (class$com$ibm$rpm$workflow$containers$WorkflowRoleMapping = class$("com.ibm.rpm.workflow.containers.WorkflowRoleMapping"))
                        : class$com$ibm$rpm$workflow$containers$WorkflowRoleMapping, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$ExternalAction == null ?
                        (class$com$ibm$rpm$workflow$containers$ExternalAction = class$("com.ibm.rpm.workflow.containers.ExternalAction"))
                        : class$com$ibm$rpm$workflow$containers$ExternalAction, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$ExternalActionCategory == null ?
                        (class$com$ibm$rpm$workflow$containers$ExternalActionCategory = class$("com.ibm.rpm.workflow.containers.ExternalActionCategory"))
                        : class$com$ibm$rpm$workflow$containers$ExternalActionCategory, "NotApplicable");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$workflow$containers$WorkflowRole == null ?
                        (class$com$ibm$rpm$workflow$containers$WorkflowRole = class$("com.ibm.rpm.workflow.containers.WorkflowRole"))
                        : class$com$ibm$rpm$workflow$containers$WorkflowRole, "NotApplicable");


        // The requirements-integration folder, requirement, connection and import status
        // containers join the "Scope" context. They are the last entries registered.
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ReqProIntegrationFolder == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ReqProIntegrationFolder = class$("com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder"))
                        : class$com$ibm$rpm$scopemanagement$containers$ReqProIntegrationFolder, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ReqProScopeFolder == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ReqProScopeFolder = class$("com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder"))
                        : class$com$ibm$rpm$scopemanagement$containers$ReqProScopeFolder, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ReqProRequirement == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ReqProRequirement = class$("com.ibm.rpm.scopemanagement.containers.ReqProRequirement"))
                        : class$com$ibm$rpm$scopemanagement$containers$ReqProRequirement, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ReqProConnection == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ReqProConnection = class$("com.ibm.rpm.scopemanagement.containers.ReqProConnection"))
                        : class$com$ibm$rpm$scopemanagement$containers$ReqProConnection, "Scope");
        RPMInitializer.initMetaInfo(
                class$com$ibm$rpm$scopemanagement$containers$ReqProImportStatus == null ?
                        (class$com$ibm$rpm$scopemanagement$containers$ReqProImportStatus = class$("com.ibm.rpm.scopemanagement.containers.ReqProImportStatus"))
                        : class$com$ibm$rpm$scopemanagement$containers$ReqProImportStatus, "Scope");
    }

    /**
     * Records one container class name in the ContextUtil map together with its related-context
     * label. Both checks only log. The addContainerToMap call is always reached, so a class that
     * fails the RPMObject check is still added to the map.
     */
    private static void initMetaInfo(Class containerClass, String relatedContext) {
        // A null class is reported with logger.error, and execution continues with the checks
        // below.
        if (containerClass == null) {
            logger.error("initMetaInfo: containerClass must never be null.");
        }

        // isAssignableFrom is true for RPMObject itself and for any subclass or implementing type.
        // So RPMObject, abstract containers and generic base containers all pass this check.
        if (!(class$com$ibm$rpm$framework$RPMObject == null
                ? (class$com$ibm$rpm$framework$RPMObject = class$("com.ibm.rpm.framework.RPMObject"))
                : class$com$ibm$rpm$framework$RPMObject).isAssignableFrom(containerClass)) {
            // A class outside the RPMObject hierarchy is logged here but not rejected.
            logger.error(containerClass.getName() + " must be an RPMObject descendant.");
        }
        // The map key is the fully qualified class name from getName(), not the Class object. A
        // reader of the map must use the same form of the name to find an entry.
        ContextUtil.getInstance().addContainerToMap(containerClass.getName(), relatedContext);
    }

    /**
     * Command-line entry point that runs init() between two log lines. Any RPMException from
     * init() propagates out of main, so the "Ends" line is logged only when init() completes
     * normally.
     */
    public static void main(String[] args) throws RPMException {
        logger.info("Starts");
        init();
        logger.info("Ends");
    }

    // Loads each manager class so that its static initialization runs.
    private static void loadManagers() {
      try {
          // The class literal makes each manager a compile-time dependency, but a literal alone
          // does not run static initialization. Class.forName with its default arguments does,
          // which is why each name is passed through it.
          Class.forName(com.ibm.rpm.applicationadministration.managers.RPMCalendarManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.CalendarExceptionManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.ContactGroupsManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.CurrencyExchangeManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.DatafieldManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.GeographicalManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.OrganizationalManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.AdministrationModuleManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.PoolDomainsManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.PoolManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.PoolReferenceManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceRoleAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceCostCenterManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceAttributeAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceAttributeManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.ContactGroupAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceEducationManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceEmploymentHistoryManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.GeographicalAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceIndustryExperienceManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceLanguageProficiencyManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.OrganizationalAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceProjectHistoryManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceRatesManager.class.getName());
          Class.forName(com.ibm.rpm.security.managers.SecurityGroupManager.class.getName());
          Class.forName(com.ibm.rpm.security.managers.SecurityRoleManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.AttributeManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.clientcostcenters.managers.ClientManager.class.getName());
          Class.forName(com.ibm.rpm.contract.managers.ContractManager.class.getName());
          Class.forName(com.ibm.rpm.contract.managers.ContractChargeScheduleManager.class.getName());
          Class.forName(com.ibm.rpm.document.managers.DocumentManager.class.getName());
          Class.forName(com.ibm.rpm.document.managers.DocumentBlobDetailManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.ScopeManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.MitigationFactorManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.ScopeScheduleDateManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetDepreciationManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetMaintenanceManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetOrganizationsManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetResourcesManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetCrossChargeManager.class.getName());
          Class.forName(com.ibm.rpm.scorecard.managers.ScorecardManager.class.getName());
          Class.forName(com.ibm.rpm.scorecard.managers.PublishedScorecardManager.class.getName());
          Class.forName(com.ibm.rpm.scorecard.managers.ScorecardAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.asset.managers.AssetModuleManager.class.getName());
          Class.forName(com.ibm.rpm.clientcostcenters.managers.ClientModuleManager.class.getName());
          Class.forName(com.ibm.rpm.contract.managers.ContractModuleManager.class.getName());
          Class.forName(com.ibm.rpm.document.managers.DocumentModuleManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.FinancialModuleManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.PoolModuleManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceModuleManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.ScopeManagementModuleManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.WbsModuleManager.class.getName());
        //project
          Class.forName(com.ibm.rpm.wbs.managers.PortfoliosManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.WbsManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.TaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileSkillAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileCompetencyAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.OpportunityManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.DependenciesManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.WbsScheduleDateManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProjectOrganizationalAssignmentManager.class.getName());
          // These three were already loaded a few lines above. Class.forName initializes a class
          // only once, so repeating them has no further effect.
          Class.forName(com.ibm.rpm.wbs.managers.ProfileManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileCompetencyAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.wbs.managers.ProfileSkillAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.ChargeCodeManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.WorksheetFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.WbsFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimePhasedFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimecodeManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimeCodeAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.ProjectReconciliationManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.ProjectReconciliationStatusManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomFieldManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomPortletManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.SummaryTimesheetManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.StepManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.StepTimesheetManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.TimesheetApprovalStatusManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.DefaultStepManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.TimesheetTaskManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.AdministrativeTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.PersonalTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.GenericTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.DefaultAdministrativeTaskManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.TimesheetManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.ActivityManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.FavoriteActivityManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.TimesheetTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.ResourceTimesheetTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.CommunicationManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowResponseManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowAttachmentManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowResponseChecklistManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.AvailableWorkflowProcessManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowRoleMappingManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowRoleManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.ExternalActionManager.class.getName());
          Class.forName(com.ibm.rpm.scopemanagement.managers.ReqProManager.class.getName());
      } catch (ClassNotFoundException ex) {
          // The failure is only logged, and startup continues with whatever managers were loaded
          // before the missing class.
          logger.error(ex);
      }
    }
    private static void printRPMVersion() {
        // Defaults stay in the log line when the bundle or a key cannot be read.
        String version = "<not available>";
        String build = "<not available>";


         // Any exception ends this block but keeps the values set so far. If "version.name" is
         // read and "label" is missing, the real version is logged with the default build.
         try {
            ResourceBundle props = ResourceBundle.getBundle("build-info");
            version = props.getString("version.name");
            if (props.getString("label")!=null) {
                // This assignment is replaced on the next line. The logged build is the part of
                // the label after the "." separator, as returned by StringUtil.
                build = props.getString("label");
                build = StringUtil.substringAfterOccurenceOf(props.getString("label"), ".");
            }
        } catch (Exception e) {
          // Nothing to do here
        }
        String info = "Starting RPM Web Services version " + version + " build " + build;
        logger.info(info);
    }

    /**
     * Logs the Xalan version found on the classpath and warns when it is outside the range named
     * in the message.
     */
    private static void printXalanVersion() {
        int majorVersion = Version.getMajorVersionNum();
        int releaseVersion = Version.getReleaseVersionNum();
        int maintenanceVersion = Version.getMaintenanceVersionNum();

        logger.info("Loaded Xalan version: " + majorVersion + "." + releaseVersion + "." + maintenanceVersion);
        // Only major version 2 with release 6 or 7 passes, and any maintenance number is accepted.
        // For example, 2.7.1 and 2.6.0 pass; 2.5.2 and 3.7.0 log the warning. The check only warns
        // and never stops startup.
        if ((majorVersion != 2) || ((releaseVersion != 6) && (releaseVersion != 7))) {
            logger.warn("Xalan version: " + majorVersion + "." + releaseVersion + ".x" + " may cause unexpected errors when using" + " the loadFromXpath method. Supported version are 2.6.x and 2.7.x.\n");
        }
    }
    
    /**
     * Fills ContainerToCheckpointMap with one entry per concrete container in the MetadataStore. A
     * container whose checkpoint is absent or cannot be loaded is still added, paired with null.
     */
    private static void initCheckpointMap() {
        List containers = MetadataStore.getInstance().getContainers();
        Iterator iter = containers.iterator();
        while(iter.hasNext()) {
            Container container = (Container)iter.next();
            // This is read before the abstract check so it can appear in the error message below.
            Class containerClass = container.getJavaClass();

            // Abstract containers get no map entry at all, unlike concrete containers that have no
            // checkpoint.
            if(!container.isAbstractClass()) {
                String checkpoint = container.getCheckpoint();

                Class checkpointClass = null;
                if (checkpoint != null) {
                    try {
                        // The checkpoint is stored as a class name, so it is resolved here, and
                        // its static initializer may run at this point.
                        checkpointClass = Class.forName(checkpoint);
                    } catch (Exception e) {
                        logger.error("Failed to match checkpoint metadata. Child Class:" + containerClass + ", Checkpoint Class: " + checkpoint);
                    }
                }

                // add container pair to map
                ContainerToCheckpointMap.add(containerClass, checkpointClass);
            }
        }
    }

    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
