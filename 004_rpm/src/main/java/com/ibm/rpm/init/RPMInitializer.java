package com.ibm.rpm.init;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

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

}
