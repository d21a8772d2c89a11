/*
 * Performs one-time startup of the web-service layer: init() logs the build and Xalan versions,
 * labels each container class with a related-context string in ContextUtil, and runs the
 * enumerated-type, container-check and field-metadata initializers. It then builds the
 * container-to-checkpoint map from MetadataStore and forces static initialization of the manager
 * classes. All state is static, and a boolean flag set at the start of init() turns every later
 * call into a debug message and an early return. The steps run in a fixed order inside init(), and
 * the private helpers are reached only through it. main() runs the same startup from the command
 * line.
 */
package com.ibm.rpm.init;

import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.ArchivedProject;
import com.ibm.rpm.applicationadministration.containers.AssetCategory;
import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.AssetRevisionImpact;
import com.ibm.rpm.applicationadministration.containers.AssetRevisionType;
import com.ibm.rpm.applicationadministration.containers.AssetState;
import com.ibm.rpm.applicationadministration.containers.AssignmentStatus;
import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.BenefitDatafield1;
import com.ibm.rpm.applicationadministration.containers.BenefitDatafield2;
import com.ibm.rpm.applicationadministration.containers.BenefitDatafieldLabelText;
import com.ibm.rpm.applicationadministration.containers.BenefitLabelText;
import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.containers.CapitalDatafield1;
import com.ibm.rpm.applicationadministration.containers.CapitalDatafield2;
import com.ibm.rpm.applicationadministration.containers.CapitalDatafieldLabelText;
import com.ibm.rpm.applicationadministration.containers.CapitalLabelText;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.City;
import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.CommonScopeRTF;
import com.ibm.rpm.applicationadministration.containers.CommonWbsRTF;
import com.ibm.rpm.applicationadministration.containers.CompanyNameCode;
import com.ibm.rpm.applicationadministration.containers.CompanySize;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.containers.CostCenterState;
import com.ibm.rpm.applicationadministration.containers.Country;
import com.ibm.rpm.applicationadministration.containers.CountryState;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
import com.ibm.rpm.applicationadministration.containers.CustomDatafield;
import com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.Department;
import com.ibm.rpm.applicationadministration.containers.DocumentRevisionType;
import com.ibm.rpm.applicationadministration.containers.DocumentState;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield1;
import com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield2;
import com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonDatafieldLabelText;
import com.ibm.rpm.applicationadministration.containers.ExpenseDatafield1;
import com.ibm.rpm.applicationadministration.containers.ExpenseDatafield2;
import com.ibm.rpm.applicationadministration.containers.ExpenseDatafieldLabelText;
import com.ibm.rpm.applicationadministration.containers.ExpenseLabelText;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.Group;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.Language;
import com.ibm.rpm.applicationadministration.containers.Location;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF;
import com.ibm.rpm.applicationadministration.containers.NoteState;
import com.ibm.rpm.applicationadministration.containers.Office;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.OrganizationType;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.PaymentType;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.containers.PreferenceRank;
import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.applicationadministration.containers.ProjectRTF;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.ReconciliationReason;
import com.ibm.rpm.applicationadministration.containers.Region;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRevisionType;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.ResourceCustomFields;
import com.ibm.rpm.applicationadministration.containers.ResourceRevisionType;
import com.ibm.rpm.applicationadministration.containers.RevisionImpact;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.ScheduleImpact;
import com.ibm.rpm.applicationadministration.containers.ScopeElementsRevisionType;
import com.ibm.rpm.applicationadministration.containers.ScorecardRevisionType;
import com.ibm.rpm.applicationadministration.containers.ScorecardState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskState;
import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.applicationadministration.containers.WbsRevisionType;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkProductRTF;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.containers.AssetOrganizationalAssignment;
import com.ibm.rpm.asset.containers.AssetResourceAssignment;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.asset.containers.MaintenanceEstimates;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenterAssignment;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.communications.containers.ChecklistItem;
import com.ibm.rpm.communications.containers.GenericCommunication;
import com.ibm.rpm.communications.containers.GenericResponseType;
import com.ibm.rpm.communications.containers.Notification;
import com.ibm.rpm.communications.containers.StaffingRequest;
import com.ibm.rpm.communications.containers.VoteResponse;
import com.ibm.rpm.communications.containers.WorkflowAttachment;
import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.communications.containers.WorkflowStepNotification;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.containers.ContractModule;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.containers.CustomPortlet;
import com.ibm.rpm.customfield.containers.CustomPortletCategory;
import com.ibm.rpm.customfield.containers.GenericCustomField;
import com.ibm.rpm.customfield.containers.GenericCustomPortlet;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentBlobDetails;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.FinancialModule;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.containers.StatusUpdate;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.LocationPreferences;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolModule;
import com.ibm.rpm.resource.containers.PoolReference;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttribute;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeSkill;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.MitigationTrigger;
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
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.AssignedScorecardCategory;
import com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;
import com.ibm.rpm.scorecard.containers.ResourceAssignedScorecard;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.DocumentSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.GenericSecurityRole;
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
import com.ibm.rpm.timesheet.containers.Activity;
import com.ibm.rpm.timesheet.containers.AdministrativeProject;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.GenericTimesheetElement;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.Timesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment;
import com.ibm.rpm.wbs.containers.ProfileSkillAssignment;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.ExternalAction;
import com.ibm.rpm.workflow.containers.ExternalActionCategory;
import com.ibm.rpm.workflow.containers.GenericWorkflow;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowCategory;
import com.ibm.rpm.workflow.containers.WorkflowGroup;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowRole;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;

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
            // Logged at debug level, so with a coarser log level a repeated call leaves no trace
            // at all.
            RPMInitializer.logger.debug("RPMInitializer.init() was called twice.");
            // Returns before any step, so a second call neither reprints the version lines nor
            // registers any container again.
            return;
        }

        // Set before any step runs, so if a later step throws, further calls still return early
        // and the remaining steps never run.
        RPMInitializer.isInitialized = true;

        // The version line is the first output, so it appears in the log even when a later step
        // fails.
        RPMInitializer.printRPMVersion();

        //Needed XalanVersion to be printed too.
        RPMInitializer.printXalanVersion();

        // Fills the ContextUtil class-name map before the other initializers run, so any of them
        // that read that map find every label already present.
        RPMInitializer.initContainersBizMetaInfo();
        // Each step is followed by a debug line, so in a debug log the last "done" message names
        // the last step that finished.
        RPMInitializer.logger.debug("RPMInitializer.initContainersBizMetaInfo() done");

        // Runs after container metadata and before the container check and field metadata, keeping
        // this order.
        EnumeratedTypeInitializer.init();
        // Reaching this line means EnumeratedTypeInitializer.init() returned normally.
        RPMInitializer.logger.debug("EnumeratedTypeInitializer.init() done");
        
        //Check some important BizMetaInfo containers
        ContainerChecker.init();
        
        // Runs after ContainerChecker.init(), so the field metadata step starts only once the
        // container check has returned.
        FieldsBizMetaInfoInitializer.init();

        // ContainerChecker gets no "done" line of its own, so in a debug log its completion shows
        // only through this message.
        RPMInitializer.logger.debug("FieldsBizMetaInfoInitializer.init() done");

        // Reads MetadataStore after the field metadata step, so the checkpoint map is built from
        // the containers the store holds at this point.
        RPMInitializer.initCheckpointMap();
        // Its message names the method without the class prefix, unlike the other debug lines in
        // init().
        RPMInitializer.logger.debug("initCheckpointMap() done");

        //Create all needed managers.
        RPMInitializer.loadManagers();
        // Manager loading comes last, so the static initializers of the managers run after the
        // context map, the enumerated types, the field metadata and the checkpoint map are all
        // filled.
        RPMInitializer.logger.debug("RPMInitializer.loadManagers() done");

    }


    /**
     * Registers every container class, one call each, with the label of the context it belongs to.
     * Calls run in source order. Labels passed here include "NotApplicable", "Attribute", "Rtf",
     * "Resource", "Scorecard", "Asset", "Client", "Document", "Pool", "Scope", "WBS", "Financial",
     * "ResourceTaskAssignment" and "CustomField". The label string is passed unchanged to
     * ContextUtil, so its spelling must match what readers of that map expect.
     */
    private static void initContainersBizMetaInfo() {
        // Application Administration
        RPMInitializer.initMetaInfo(
                AdministrationModule.class, "NotApplicable");
        // The attribute containers, from GenericAttribute down to AttributeAssignment, share the
        // "Attribute" context.
        RPMInitializer.initMetaInfo(
                GenericAttribute.class, "Attribute");
        // The key is the exact class name, so GenericAttribute's entry above does not cover this
        // class; every class that should have a label needs its own call.
        RPMInitializer.initMetaInfo(
                AttributeCategory.class, "Attribute");
        // Same "Attribute" label as the category above; only the label string is stored, with no
        // link between the two entries.
        RPMInitializer.initMetaInfo(
                AttributeClassification.class, "Attribute");
        // This is the administration-package Attribute. ResourceAttribute and its skill and
        // competency types are registered further down under "Resource", not "Attribute".
        RPMInitializer.initMetaInfo(
                Attribute.class, "Attribute");
        // AttributeAssignment is "Attribute", while ResourceAttributeAssignment in the resource
        // block below is "Resource".
        RPMInitializer.initMetaInfo(
                AttributeAssignment.class, "Attribute");
        // The RTF containers from here to WorkProductRTF are all labelled "NotApplicable". Only
        // RtfAssignment, which follows them, gets a context of its own.
        RPMInitializer.initMetaInfo(
                DatafieldRTF.class, "NotApplicable");
        // ActionRTF is "NotApplicable", while the Action container itself is registered under
        // "Scope" later on.
        RPMInitializer.initMetaInfo(
                ActionRTF.class, "NotApplicable");
        // AssetRTF is "NotApplicable", while Asset and the other asset-package containers use
        // "Asset".
        RPMInitializer.initMetaInfo(
                AssetRTF.class, "NotApplicable");
        // ChangeRequestRTF is "NotApplicable"; the ChangeRequest element uses "Scope".
        RPMInitializer.initMetaInfo(
                ChangeRequestRTF.class, "NotApplicable");
        // ClientRTF is "NotApplicable"; the client containers use "Client".
        RPMInitializer.initMetaInfo(
                ClientRTF.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CommonScopeRTF.class, "NotApplicable");
        // CommonWbsRTF is "NotApplicable", while the WBS-package elements use "WBS".
        RPMInitializer.initMetaInfo(
                CommonWbsRTF.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                DefectRTF.class, "NotApplicable");
        // DeliverableRTF is "NotApplicable"; Deliverable and ScopeDeliverable both use "WBS".
        RPMInitializer.initMetaInfo(
                DeliverableRTF.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                IssueRTF.class, "NotApplicable");
        // MilestoneRTF is "NotApplicable"; Milestone and ScopeMilestone use "WBS".
        RPMInitializer.initMetaInfo(
                MilestoneRTF.class, "NotApplicable");
        // NoteMinutesRTF is "NotApplicable", while the NoteMinutes document uses "Document".
        RPMInitializer.initMetaInfo(
                NoteMinutesRTF.class, "NotApplicable");
        // ProjectRTF is "NotApplicable"; Project uses "WBS".
        RPMInitializer.initMetaInfo(
                ProjectRTF.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                RequirementRTF.class, "NotApplicable");
        // RiskRTF is "NotApplicable"; Risk uses "Scope".
        RPMInitializer.initMetaInfo(
                RiskRTF.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ServiceRequestRTF.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                SummaryTaskRTF.class, "NotApplicable");
        // TaskRTF is "NotApplicable", while Task and ScopeTask use "WBS".
        RPMInitializer.initMetaInfo(
                TaskRTF.class, "NotApplicable");
        // WorkProductRTF is "NotApplicable", while WorkProduct is "WBS" and ScopeWorkProduct is
        // "Scope".
        RPMInitializer.initMetaInfo(
                WorkProductRTF.class, "NotApplicable");
        // RtfAssignment is the one RTF-related container mapped to "Rtf". Changing this label
        // changes how it is looked up, independently of the RTF types above.
        RPMInitializer.initMetaInfo(
                RtfAssignment.class, "Rtf");
        // The state containers for each kind of element, including the generic State, are all
        // registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                ActionState.class, "NotApplicable");
        // AssetState stays "NotApplicable" although the asset containers it accompanies use
        // "Asset".
        RPMInitializer.initMetaInfo(
                AssetState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ChangeRequestState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ChargeCodeState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CostCenterState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                DefectState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                DeliverableState.class, "NotApplicable");
        // DocumentState is "NotApplicable"; the document containers use "Document".
        RPMInitializer.initMetaInfo(
                DocumentState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                IssueState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                NoteState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                RequirementState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                RiskState.class, "NotApplicable");
        // ScorecardState is "NotApplicable", while AssignedScorecardState further down is
        // "Scorecard".
        RPMInitializer.initMetaInfo(
                ScorecardState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ServiceRequestState.class, "NotApplicable");
        // State is registered by its own name, so the specific state classes around it each need
        // their own entry and get none from this one.
        RPMInitializer.initMetaInfo(
                State.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                TaskState.class, "NotApplicable");


        // The datafield, currency, asset category and revision type containers are lookup-style
        // types. Every one from here down to WorkLocation is registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                GenericDatafield.class, "NotApplicable");
        // GenericDatafield shares "NotApplicable" with DatafieldRTF, registered earlier.
        RPMInitializer.initMetaInfo(
                DatafieldCategory.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CustomDatafieldCategory.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Datafield.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ValueDatafield.class, "NotApplicable");
        // CustomDatafield is "NotApplicable", while CustomFieldAssignment near the end is the one
        // class labelled "CustomField".
        RPMInitializer.initMetaInfo(
                CustomDatafield.class, "NotApplicable");
        // Currency is "NotApplicable", as is CurrencyExchangeRange in the administrative block
        // further down.
        RPMInitializer.initMetaInfo(
                Currency.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                AssetFinancialCategory.class, "NotApplicable");
        // AssetCategory comes from the administration package and is "NotApplicable", unlike the
        // asset-package containers labelled "Asset".
        RPMInitializer.initMetaInfo(
                AssetCategory.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                AssetRevisionImpact.class, "NotApplicable");
        // AssetRevisionType is "NotApplicable", as are the other revision types in this block.
        RPMInitializer.initMetaInfo(
                AssetRevisionType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                AssignmentStatus.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                BenefitDatafield1.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                BenefitDatafield2.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                BenefitDatafieldLabelText.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                BenefitLabelText.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CapitalDatafield1.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CapitalDatafield2.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CapitalDatafieldLabelText.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CapitalLabelText.class, "NotApplicable");
        // ChargeType is "NotApplicable", as are ChargeCode and its related types in the financial
        // block.
        RPMInitializer.initMetaInfo(
                ChargeType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CitizenshipCountryCode.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Classification.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CompanyNameCode.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CompanySize.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ContractType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                DocumentRevisionType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                EmployeeStatus.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExpenseCapitalCommonBenefitDatafield1.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExpenseCapitalCommonBenefitDatafield2.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExpenseCapitalCommonDatafieldLabelText.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExpenseDatafield1.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExpenseDatafield2.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExpenseDatafieldLabelText.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExpenseLabelText.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Experience.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                IndustryType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Language.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                OrganizationType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                PaymentType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                PreferenceRank.class, "NotApplicable");
        // ProficiencyLevel is "NotApplicable", while ResourceAttributeProficiencyLevel and the
        // skill and competency proficiency levels are "Resource".
        RPMInitializer.initMetaInfo(
                ProficiencyLevel.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ReconciliationReason.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                RequirementRevisionType.class, "NotApplicable");
        // ResourceCustomFields is labelled neither "Resource" nor "CustomField"; it comes from the
        // administration package and is "NotApplicable".
        RPMInitializer.initMetaInfo(
                ResourceCustomFields.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ResourceRevisionType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                RevisionImpact.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ScheduleImpact.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ScopeElementsRevisionType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ScorecardRevisionType.class, "NotApplicable");
        // WbsRevisionType is "NotApplicable", unlike the WBS elements, which use "WBS".
        RPMInitializer.initMetaInfo(
                WbsRevisionType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                WorkingStatus.class, "NotApplicable");
        // WorkLocation is "NotApplicable", while LocationPreferences in the resource block is
        // "Resource".
        RPMInitializer.initMetaInfo(
                WorkLocation.class, "NotApplicable");
        // From here the classes come from the scorecard package. ResourceAssignedScorecard is
        // placed in the "Resource" context, while the other scorecard containers use "Scorecard".
        RPMInitializer.initMetaInfo(
                ResourceAssignedScorecard.class, "Resource");
        // The assigned scorecard and its state, category, question and response containers all
        // share "Scorecard". This keeps them in the same context as the scorecard definitions
        // registered below.
        RPMInitializer.initMetaInfo(
                AssignedScorecard.class, "Scorecard");
        // AssignedScorecardState is "Scorecard", unlike ScorecardState above, which is
        // "NotApplicable".
        RPMInitializer.initMetaInfo(
                AssignedScorecardState.class, "Scorecard");
        RPMInitializer.initMetaInfo(
                AssignedScorecardCategory.class, "Scorecard");
        RPMInitializer.initMetaInfo(
                AssignedScorecardQuestion.class, "Scorecard");
        RPMInitializer.initMetaInfo(
                AssignedScorecardResponse.class, "Scorecard");
        RPMInitializer.initMetaInfo(
                ScorecardFolder.class, "Scorecard");
        // Scorecard shares "Scorecard" with its folder, category, question and response containers
        // around it.
        RPMInitializer.initMetaInfo(
                Scorecard.class, "Scorecard");
        RPMInitializer.initMetaInfo(
                ScorecardCategory.class, "Scorecard");
        RPMInitializer.initMetaInfo(
                ScorecardQuestion.class, "Scorecard");
        RPMInitializer.initMetaInfo(
                ScorecardResponse.class, "Scorecard");
        // The geographical and organizational hierarchy containers return to the application
        // administration package and use "NotApplicable".
        RPMInitializer.initMetaInfo(
                Geographical.class, "NotApplicable");
        // Region opens the geographical hierarchy; every level down to Location is
        // "NotApplicable".
        RPMInitializer.initMetaInfo(
                Region.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Country.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CountryState.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                City.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Location.class, "NotApplicable");
        // GeographicalAssignment is "NotApplicable" like the hierarchy it assigns.
        RPMInitializer.initMetaInfo(
                GeographicalAssignment.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Organizational.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Organization.class, "NotApplicable");
        // OrganizationalAssignment is "NotApplicable", while AssetOrganizationalAssignment is
        // "Asset" and ProjectOrganizationalAssignment is "WBS".
        RPMInitializer.initMetaInfo(
                OrganizationalAssignment.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Department.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Group.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Office.class, "NotApplicable");
        // The archived project, calendar, exchange range, pool domain and contact group containers
        // are administrative types with no related context.
        RPMInitializer.initMetaInfo(
                ArchivedProject.class, "NotApplicable");
        // RPMCalendar is "NotApplicable", as are its week-day and exception containers on the next
        // lines.
        RPMInitializer.initMetaInfo(
                RPMCalendar.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CalendarWeekDay.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CalendarException.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CurrencyExchangeRange.class, "NotApplicable");
        // PoolDomain is "NotApplicable", while Pool is "Pool".
        RPMInitializer.initMetaInfo(
                PoolDomain.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ContactGroup.class, "NotApplicable");
        // ContactGroupAssignment is "NotApplicable" like ContactGroup.
        RPMInitializer.initMetaInfo(
                ContactGroupAssignment.class, "NotApplicable");
        // StatusUpdate is the only framework-package container in this list. Like the
        // administrative types it is labelled "NotApplicable".
        RPMInitializer.initMetaInfo(
                StatusUpdate.class, "NotApplicable");


        // All asset-package containers, including the financial and assignment details, share
        // "Asset".
        RPMInitializer.initMetaInfo(
                GenericAsset.class, "Asset");
        // Asset is "Asset", like GenericAsset above; each needs its own call because the key is
        // the exact class name.
        RPMInitializer.initMetaInfo(
                Asset.class, "Asset");
        RPMInitializer.initMetaInfo(
                AssetFolder.class, "Asset");
        // AssetResourceAssignment is "Asset", not "Resource", although it links assets to
        // resources.
        RPMInitializer.initMetaInfo(
                AssetResourceAssignment.class, "Asset");
        RPMInitializer.initMetaInfo(
                CrossChargeFinancials.class, "Asset");
        RPMInitializer.initMetaInfo(
                DepreciationSchedule.class, "Asset");
        RPMInitializer.initMetaInfo(
                MaintenanceEstimates.class, "Asset");
        // AssetOrganizationalAssignment is "Asset", unlike OrganizationalAssignment, which is
        // "NotApplicable".
        RPMInitializer.initMetaInfo(
                AssetOrganizationalAssignment.class, "Asset");

        // The client and cost-center containers share "Client", including the division and folder
        // types.
        RPMInitializer.initMetaInfo(
                ClientCostCenter.class, "Client");
        // ClientCostCenterAssignment is "Client", while ResourceCostCenterAssignment is
        // "Resource".
        RPMInitializer.initMetaInfo(
                ClientCostCenterAssignment.class, "Client");
        RPMInitializer.initMetaInfo(
                ClientFolder.class, "Client");
        RPMInitializer.initMetaInfo(
                Division.class, "Client");
        // GenericClient is registered after the concrete client types. The label does not depend
        // on the order of these calls.
        RPMInitializer.initMetaInfo(
                GenericClient.class, "Client");


        // The contract containers are registered as "NotApplicable", unlike the other business
        // modules, which each have a named context.
        RPMInitializer.initMetaInfo(
                GenericContract.class, "NotApplicable");
        // Contract is "NotApplicable", as are its folder and charge schedule.
        RPMInitializer.initMetaInfo(
                Contract.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ContractFolder.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ContractChargeSchedule.class, "NotApplicable");

        // All document-package containers, including the blob details, share "Document".
        RPMInitializer.initMetaInfo(
                DelDoc.class, "Document");
        // DelDoc opens the "Document" group.
        RPMInitializer.initMetaInfo(
                Document.class, "Document");
        RPMInitializer.initMetaInfo(
                DocumentElement.class, "Document");
        RPMInitializer.initMetaInfo(
                DocumentFolder.class, "Document");
        RPMInitializer.initMetaInfo(
                GenericDocument.class, "Document");
        // NoteMinutes is "Document", while NoteMinutesRTF and NoteState are "NotApplicable".
        RPMInitializer.initMetaInfo(
                NoteMinutes.class, "Document");
        RPMInitializer.initMetaInfo(
                Software.class, "Document");
        RPMInitializer.initMetaInfo(
                UrlDocument.class, "Document");
        RPMInitializer.initMetaInfo(
                WPDoc.class, "Document");
        // DocumentBlobDetails is "Document", and its manager DocumentBlobDetailManager is loaded
        // later in loadManagers.
        RPMInitializer.initMetaInfo(
                DocumentBlobDetails.class, "Document");


        // Pool uses its own "Pool" context, separate from the resource containers that follow.
        RPMInitializer.initMetaInfo(
                Pool.class, "Pool");
        // Most resource-package containers map to "Resource". IndustryExperience and
        // ResourceRoleAssignment are exceptions labelled "NotApplicable", so moving a class
        // between the two groups changes its context.
        RPMInitializer.initMetaInfo(
                Education.class, "Resource");
        // EmploymentHistory is "Resource" like Education.
        RPMInitializer.initMetaInfo(
                EmploymentHistory.class, "Resource");
        // IndustryExperience is registered as "NotApplicable" even though it sits among the
        // "Resource" containers.
        RPMInitializer.initMetaInfo(
                IndustryExperience.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                LanguageProficiency.class, "Resource");
        RPMInitializer.initMetaInfo(
                LocationPreferences.class, "Resource");
        RPMInitializer.initMetaInfo(
                Passport.class, "Resource");
        RPMInitializer.initMetaInfo(
                ProjectHistory.class, "Resource");
        // PoolReference is "Resource", not "Pool", although Pool itself has the "Pool" label.
        RPMInitializer.initMetaInfo(
                PoolReference.class, "Resource");
        // Resource is "Resource"; the resource-package containers before and after it mostly share
        // this label.
        RPMInitializer.initMetaInfo(
                Resource.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceRates.class, "Resource");
        // ResourceAttribute is "Resource", unlike Attribute, which is "Attribute".
        RPMInitializer.initMetaInfo(
                ResourceAttribute.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeProficiencyLevel.class, "Resource");
        // ResourceAttributeAssignment is "Resource", unlike AttributeAssignment, which is
        // "Attribute".
        RPMInitializer.initMetaInfo(
                ResourceAttributeAssignment.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeCompetencyCategory.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeCompetencyClassification.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeCompetency.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeCompetencyProficiencyLevel.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeSkillCategory.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeSkillClassification.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeSkill.class, "Resource");
        RPMInitializer.initMetaInfo(
                ResourceAttributeSkillProficiencyLevel.class, "Resource");
        // ResourceCostCenterAssignment is "Resource", while ClientCostCenterAssignment is
        // "Client".
        RPMInitializer.initMetaInfo(
                ResourceCostCenterAssignment.class, "Resource");
        // ResourceRoleAssignment is registered as "NotApplicable", unlike the resource containers
        // before it.
        RPMInitializer.initMetaInfo(
                ResourceRoleAssignment.class, "NotApplicable");


        // The module containers map to the context of their own area. ContractModule is the
        // exception and gets "NotApplicable", matching the other contract containers.
        RPMInitializer.initMetaInfo(
                AssetModule.class, "Asset");
        // ClientModule is "Client", the same label as the client containers.
        RPMInitializer.initMetaInfo(
                ClientModule.class, "Client");
        RPMInitializer.initMetaInfo(
                DocumentModule.class, "Document");
        // PoolModule is "Pool", matching Pool.
        RPMInitializer.initMetaInfo(
                PoolModule.class, "Pool");
        RPMInitializer.initMetaInfo(
                ResourceModule.class, "Resource");
        // ScopeManagementModule is "Scope", matching the scope elements.
        RPMInitializer.initMetaInfo(
                ScopeManagementModule.class, "Scope");
        // WbsModule is "WBS", in upper case as in every other "WBS" call.
        RPMInitializer.initMetaInfo(
                WbsModule.class, "WBS");
        // ContractModule is "NotApplicable", the same as the contract containers.
        RPMInitializer.initMetaInfo(
                ContractModule.class, "NotApplicable");
        // FinancialModule is "Financial", matching WorksheetFinancial, WbsFinancial and
        // TimePhasedFinancial.
        RPMInitializer.initMetaInfo(
                FinancialModule.class, "Financial");
        // RiskMatrix and ScopeScheduleDate are labelled "NotApplicable"; the other
        // scope-management containers use "Scope".
        RPMInitializer.initMetaInfo(
                RiskMatrix.class, "NotApplicable");
        // MitigationFactor is "Scope", while RiskMatrix on the line above is "NotApplicable".
        RPMInitializer.initMetaInfo(
                MitigationFactor.class, "Scope");
        RPMInitializer.initMetaInfo(
                MitigationTrigger.class, "Scope");
        // ScopeScheduleDate is "NotApplicable", as is WbsScheduleDate in the WBS block.
        RPMInitializer.initMetaInfo(
                ScopeScheduleDate.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Duplicate.class, "Scope");
        // ScopeElement is "Scope"; the scope types that follow are registered under their own
        // names and take nothing from this entry.
        RPMInitializer.initMetaInfo(
                ScopeElement.class, "Scope");
        RPMInitializer.initMetaInfo(
                ScopeFolder.class, "Scope");
        RPMInitializer.initMetaInfo(
                Requirement.class, "Scope");
        RPMInitializer.initMetaInfo(
                ChangeRequest.class, "Scope");
        RPMInitializer.initMetaInfo(
                ServiceRequest.class, "Scope");
        RPMInitializer.initMetaInfo(
                Action.class, "Scope");
        RPMInitializer.initMetaInfo(
                Defect.class, "Scope");
        RPMInitializer.initMetaInfo(
                Issue.class, "Scope");
        // Risk is "Scope", while RiskRTF, RiskState and RiskMatrix are "NotApplicable".
        RPMInitializer.initMetaInfo(
                Risk.class, "Scope");
        // The scope deliverable, summary task, milestone and task containers are placed in "WBS",
        // not "Scope", even though they live in the scope-management package.
        RPMInitializer.initMetaInfo(
                ScopeDeliverable.class, "WBS");
        // ScopeSummaryTask is "WBS", as is SummaryTask in the WBS block.
        RPMInitializer.initMetaInfo(
                ScopeSummaryTask.class, "WBS");
        RPMInitializer.initMetaInfo(
                ScopeMilestone.class, "WBS");
        // ScopeTask is "WBS", as is Task.
        RPMInitializer.initMetaInfo(
                ScopeTask.class, "WBS");
        // AggregateScope returns to "Scope" after the four "WBS" entries above.
        RPMInitializer.initMetaInfo(
                AggregateScope.class, "Scope");
        RPMInitializer.initMetaInfo(
                ScopeWorkProduct.class, "Scope");
        // AbstractScope gets its own "Scope" entry. It passes the RPMObject check in initMetaInfo
        // only if it is an RPMObject subtype, and is added either way.
        RPMInitializer.initMetaInfo(
                AbstractScope.class, "Scope");

        // All security group and role containers are registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                SecurityGroup.class, "NotApplicable");
        // SecurityGroup opens the security block; no class in it has a named context.
        RPMInitializer.initMetaInfo(
                GenericSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                SecurityRoleCategory.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                SecurityRole.class, "NotApplicable");
        // ProjectSecurityRole is "NotApplicable", while Project is "WBS".
        RPMInitializer.initMetaInfo(
                ProjectSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                DeliverableSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                TaskSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ChangeRequestSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                IssueSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                RiskSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ServiceRequestSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                RequirementSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                DefectSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ActionItemSecurityRole.class, "NotApplicable");
        // DocumentSecurityRole is "NotApplicable", while Document is "Document".
        RPMInitializer.initMetaInfo(
                DocumentSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                NotesMinutesSecurityRole.class, "NotApplicable");
        // PoolSecurityRole is "NotApplicable", while Pool is "Pool".
        RPMInitializer.initMetaInfo(
                PoolSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                FolderSecurityRole.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                TemplateFolderSecurityRole.class, "NotApplicable");


        // The WBS-package containers use "WBS", with three exceptions. ResourceTaskAssignment and
        // Profile use "ResourceTaskAssignment", and WbsScheduleDate uses "NotApplicable".
        RPMInitializer.initMetaInfo(
                SimpleNode.class, "WBS");
        // GenericProject is "WBS", as are Portfolio, Opportunity, Proposal and Project.
        RPMInitializer.initMetaInfo(
                GenericProject.class, "WBS");
        RPMInitializer.initMetaInfo(
                Portfolio.class, "WBS");
        RPMInitializer.initMetaInfo(
                Opportunity.class, "WBS");
        // ElementDependency is "WBS"; its manager is DependenciesManager in loadManagers.
        RPMInitializer.initMetaInfo(
                ElementDependency.class, "WBS");
        // ResourceTaskAssignment gets a context named after itself instead of "WBS".
        RPMInitializer.initMetaInfo(
                ResourceTaskAssignment.class, "ResourceTaskAssignment");
        // WbsScheduleDate is "NotApplicable", as is ScopeScheduleDate.
        RPMInitializer.initMetaInfo(
                WbsScheduleDate.class, "NotApplicable");
        // TaskAssignment is "WBS", while ResourceTaskAssignment above is "ResourceTaskAssignment".
        RPMInitializer.initMetaInfo(
                TaskAssignment.class, "WBS");
        RPMInitializer.initMetaInfo(
                WorkElement.class, "WBS");
        RPMInitializer.initMetaInfo(
                Deliverable.class, "WBS");
        RPMInitializer.initMetaInfo(
                SummaryTask.class, "WBS");
        RPMInitializer.initMetaInfo(
                WorkProduct.class, "WBS");
        RPMInitializer.initMetaInfo(
                AggregateNode.class, "WBS");
        RPMInitializer.initMetaInfo(
                Proposal.class, "WBS");
        // Project is "WBS", while ProjectRTF and ProjectSecurityRole are "NotApplicable".
        RPMInitializer.initMetaInfo(
                Project.class, "WBS");
        RPMInitializer.initMetaInfo(
                WorkOrganization.class, "WBS");
        // SimpleNode is passed to initMetaInfo a second time here, with the same "WBS" label it
        // received above.
        RPMInitializer.initMetaInfo(
                SimpleNode.class, "WBS");
        // Task is "WBS", while PersonalTask and AdministrativeTask in the timesheet block are
        // "NotApplicable".
        RPMInitializer.initMetaInfo(
                Task.class, "WBS");
        // Milestone is "WBS", as is ScopeMilestone.
        RPMInitializer.initMetaInfo(
                Milestone.class, "WBS");
        // Profile shares the "ResourceTaskAssignment" context instead of "WBS".
        RPMInitializer.initMetaInfo(
                Profile.class, "ResourceTaskAssignment");
        // ProjectOrganizationalAssignment is "WBS", while OrganizationalAssignment is
        // "NotApplicable".
        RPMInitializer.initMetaInfo(
                ProjectOrganizationalAssignment.class, "WBS");
        // ProfileCompetencyAssignment is "WBS", although Profile above is
        // "ResourceTaskAssignment".
        RPMInitializer.initMetaInfo(
                ProfileCompetencyAssignment.class, "WBS");
        // ProfileSkillAssignment is "WBS", like the competency assignment above.
        RPMInitializer.initMetaInfo(
                ProfileSkillAssignment.class, "WBS");
        
        // Financial containers split by kind. The worksheet, WBS and time-phased financial types
        // use "Financial"; the charge code and time code types use "NotApplicable".
        RPMInitializer.initMetaInfo(
                AbstractFinancial.class, "NotApplicable");
        // AbstractFinancial is "NotApplicable" while the three financial types below are
        // "Financial". The key is the exact class name, so this entry gives no label to any other
        // class.
        RPMInitializer.initMetaInfo(
                ChargeCodeCategory.class, "NotApplicable");
        // ChargeCode is "NotApplicable", as are its category and GenericChargeCode.
        RPMInitializer.initMetaInfo(
                ChargeCode.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                GenericChargeCode.class, "NotApplicable");
        // WorksheetFinancial is the first financial container labelled "Financial".
        RPMInitializer.initMetaInfo(
                WorksheetFinancial.class, "Financial");
        RPMInitializer.initMetaInfo(
                WbsFinancial.class, "Financial");
        RPMInitializer.initMetaInfo(
                TimePhasedFinancial.class, "Financial");
        // TimeCode is "NotApplicable", as are its category, group and assignment.
        RPMInitializer.initMetaInfo(
                TimeCode.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                TimeCodeCategory.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                TimeCodeGroup.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                TimeCodeAssignment.class, "NotApplicable");

        // Only CustomFieldAssignment maps to "CustomField". The custom field and portlet
        // definitions are "NotApplicable".
        RPMInitializer.initMetaInfo(
                CustomFieldAssignment.class, "CustomField");
        // GenericCustomField is "NotApplicable", unlike CustomFieldAssignment above.
        RPMInitializer.initMetaInfo(
                GenericCustomField.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CustomFieldCategory.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CustomField.class, "NotApplicable");
        // CustomPortlet is "NotApplicable", as are its category and GenericCustomPortlet.
        RPMInitializer.initMetaInfo(
                CustomPortlet.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CustomPortletCategory.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                GenericCustomPortlet.class, "NotApplicable");
        
        // All timesheet containers are registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                Step.class, "NotApplicable");
        // GenericStep is "NotApplicable" like Step.
        RPMInitializer.initMetaInfo(
                GenericStep.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                DefaultStep.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                SummaryTimesheet.class, "NotApplicable");
        // StepTimesheet is "NotApplicable", as is SummaryTimesheet.
        RPMInitializer.initMetaInfo(
                StepTimesheet.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                TimesheetApprovalStatus.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Credit.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                CreditTimesheet.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                Activity.class, "NotApplicable");
        // Timesheet is "NotApplicable", as are all the timesheet elements around it.
        RPMInitializer.initMetaInfo(
                Timesheet.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                GenericTimesheetElement.class, "NotApplicable");
        // PersonalTask is "NotApplicable", unlike Task, which is "WBS".
        RPMInitializer.initMetaInfo(
                PersonalTask.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                PersonalProject.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                AdministrativeTask.class, "NotApplicable");
        // AdministrativeProject is "NotApplicable", unlike Project, which is "WBS".
        RPMInitializer.initMetaInfo(
                AdministrativeProject.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                DefaultAdministrativeTask.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                PersonalTaskAssignment.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                AdministrativeTaskAssignment.class, "NotApplicable");
        // GenericTaskAssignment is "NotApplicable", while TaskAssignment in the WBS block is
        // "WBS".
        RPMInitializer.initMetaInfo(
                GenericTaskAssignment.class, "NotApplicable");
        
        // All communications containers are registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                GenericCommunication.class, "NotApplicable");
        // Notification is "NotApplicable" like GenericCommunication.
        RPMInitializer.initMetaInfo(
                Notification.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                WorkflowStepNotification.class, "NotApplicable");
        // StaffingRequest is "NotApplicable", as are the other communications containers.
        RPMInitializer.initMetaInfo(
                StaffingRequest.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                WorkflowAttachment.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                WorkflowResponse.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                GenericResponseType.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ChecklistItem.class, "NotApplicable");
        // VoteResponse is the last communications container, and also "NotApplicable".
        RPMInitializer.initMetaInfo(
                VoteResponse.class, "NotApplicable");
        
        // All workflow containers are registered as "NotApplicable".
        RPMInitializer.initMetaInfo(
                GenericWorkflow.class, "NotApplicable");
        // WorkflowProcess is "NotApplicable", as are its running and available forms below.
        RPMInitializer.initMetaInfo(
                WorkflowProcess.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                WorkflowCategory.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                WorkflowGroup.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                RunningWorkflowProcess.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                AvailableWorkflowProcess.class, "NotApplicable");
        // WorkflowRoleMapping is "NotApplicable" like WorkflowRole.
        RPMInitializer.initMetaInfo(
                WorkflowRoleMapping.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExternalAction.class, "NotApplicable");
        RPMInitializer.initMetaInfo(
                ExternalActionCategory.class, "NotApplicable");
        // WorkflowRole is the last workflow container, and also "NotApplicable".
        RPMInitializer.initMetaInfo(
                WorkflowRole.class, "NotApplicable");


        // The requirements-integration folder, requirement, connection and import status
        // containers join the "Scope" context. They are the last entries registered.
        RPMInitializer.initMetaInfo(
                ReqProIntegrationFolder.class, "Scope");
        // ReqProScopeFolder is "Scope", like the integration folder above.
        RPMInitializer.initMetaInfo(
                ReqProScopeFolder.class, "Scope");
        RPMInitializer.initMetaInfo(
                ReqProRequirement.class, "Scope");
        RPMInitializer.initMetaInfo(
                ReqProConnection.class, "Scope");
        // ReqProImportStatus is the final registration; when it returns, initContainersBizMetaInfo
        // has made every call listed here.
        RPMInitializer.initMetaInfo(
                ReqProImportStatus.class, "Scope");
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
            // This branch only logs: it neither returns nor throws, so control reaches the
            // RPMObject check with the same argument.
            logger.error("initMetaInfo: containerClass must never be null.");
        }

        // isAssignableFrom is true for RPMObject itself and for any subclass or implementing type.
        // So RPMObject, abstract containers and generic base containers all pass this check.
        if (!RPMObject.class.isAssignableFrom(containerClass)) {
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
        // Logged before init(), so the version lines that init() prints appear after this line.
        logger.info("Starts");
        // The isInitialized flag is still false in a fresh process, so this call runs every
        // startup step once.
        init();
        // Reached only when init() returns normally.
        logger.info("Ends");
    }

    // Loads each manager class so that its static initialization runs.
    private static void loadManagers() {
      // The calls run in listed order, so the static initializers run in that order too. The
      // exception is a class already initialized earlier, for example because a previous
      // initializer used it.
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
          // PoolManager is the first resource-package manager; the list then mixes resource and
          // administration managers, and only this written order decides when each initializer
          // runs.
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
          // ResourceManager is loaded after several resource sub-managers, following the written
          // order, not any dependency order.
          Class.forName(com.ibm.rpm.resource.managers.ResourceManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.OrganizationalAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceProjectHistoryManager.class.getName());
          Class.forName(com.ibm.rpm.resource.managers.ResourceRatesManager.class.getName());
          // SecurityGroupManager and SecurityRoleManager have no container entries named after
          // them; this list does not mirror the container registrations.
          Class.forName(com.ibm.rpm.security.managers.SecurityGroupManager.class.getName());
          Class.forName(com.ibm.rpm.security.managers.SecurityRoleManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.AttributeManager.class.getName());
          Class.forName(com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.clientcostcenters.managers.ClientManager.class.getName());
          Class.forName(com.ibm.rpm.contract.managers.ContractManager.class.getName());
          Class.forName(com.ibm.rpm.contract.managers.ContractChargeScheduleManager.class.getName());
          Class.forName(com.ibm.rpm.document.managers.DocumentManager.class.getName());
          Class.forName(com.ibm.rpm.document.managers.DocumentBlobDetailManager.class.getName());
          // ScopeManager is the first scope-management manager; MitigationFactorManager and
          // ScopeScheduleDateManager follow it.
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
          // With AdministrationModuleManager above, these nine names give one manager per module
          // container registered in initContainersBizMetaInfo, ten in all.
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
          // WbsManager follows PortfoliosManager; both come from the wbs.managers package.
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
          // The financial managers run after the WBS ones, following the written order.
          Class.forName(com.ibm.rpm.financial.managers.ChargeCodeManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.WorksheetFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.WbsFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimePhasedFinancialManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimecodeManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.TimeCodeAssignmentManager.class.getName());
          // ProjectReconciliationManager and ProjectReconciliationStatusManager have no container
          // of the same name, so managers need not pair one to one with containers.
          Class.forName(com.ibm.rpm.financial.managers.ProjectReconciliationManager.class.getName());
          Class.forName(com.ibm.rpm.financial.managers.ProjectReconciliationStatusManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomFieldManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.customfield.managers.CustomPortletManager.class.getName());
          // The timesheet managers begin here and run through
          // ResourceTimesheetTaskAssignmentManager.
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
          // FavoriteActivityManager has no container of its own in the registration list.
          Class.forName(com.ibm.rpm.timesheet.managers.FavoriteActivityManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.TimesheetTaskAssignmentManager.class.getName());
          Class.forName(com.ibm.rpm.timesheet.managers.ResourceTimesheetTaskAssignmentManager.class.getName());
          // The communications managers follow the timesheet ones.
          Class.forName(com.ibm.rpm.communications.managers.CommunicationManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowResponseManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowAttachmentManager.class.getName());
          Class.forName(com.ibm.rpm.communications.managers.WorkflowResponseChecklistManager.class.getName());
          // The workflow managers run after communications, and ReqProManager follows them.
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.AvailableWorkflowProcessManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowRoleMappingManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.WorkflowRoleManager.class.getName());
          Class.forName(com.ibm.rpm.workflow.managers.ExternalActionManager.class.getName());
          // Last in the list, so it is initialized only if every earlier name resolved; a
          // ClassNotFoundException anywhere above jumps straight to the catch.
          Class.forName(com.ibm.rpm.scopemanagement.managers.ReqProManager.class.getName());
      } catch (ClassNotFoundException ex) {
          // The failure is only logged, and startup continues with whatever managers were loaded
          // before the missing class.
          logger.error(ex);
      }
    }
    /**
     * Reads the version and label from the "build-info" resource bundle and writes one info line,
     * falling back to placeholders for values it cannot read.
     */
    private static void printRPMVersion() {
        // Defaults stay in the log line when the bundle or a key cannot be read.
        String version = "<not available>";
        // Same placeholder as the version, so a missing bundle gives two identical placeholders in
        // the log line.
        String build = "<not available>";


         // Any exception ends this block but keeps the values set so far. If "version.name" is
         // read and "label" is missing, the real version is logged with the default build.
         try {
            // getBundle resolves "build-info" for the default locale; a missing bundle throws
            // MissingResourceException, which the catch swallows, leaving both defaults.
            ResourceBundle props = ResourceBundle.getBundle("build-info");
            // A missing "version.name" key throws here, before the label is read, so both values
            // keep their defaults.
            version = props.getString("version.name");
            // The label is read up to three times, once for this test and twice below.
            if (props.getString("label")!=null) {
                // This assignment is replaced on the next line. The logged build is the part of
                // the label after the "." separator, as returned by StringUtil.
                build = props.getString("label");
                build = StringUtil.substringAfterOccurenceOf(props.getString("label"), ".");
            }
        } catch (Exception e) {
          // Nothing to do here
        }
        // With no bundle found, this reads "Starting RPM Web Services version <not available>
        // build <not available>".
        String info = "Starting RPM Web Services version " + version + " build " + build;
        // Logged at info level, so it is hidden whenever the logger is set coarser than info.
        logger.info(info);
    }

    /**
     * Logs the Xalan version found on the classpath and warns when it is outside the range named
     * in the message.
     */
    private static void printXalanVersion() {
        // These are static calls on org.apache.xalan.Version, so the numbers describe whichever
        // Xalan the class loader resolved that class from.
        int majorVersion = Version.getMajorVersionNum();
        int releaseVersion = Version.getReleaseVersionNum();
        int maintenanceVersion = Version.getMaintenanceVersionNum();

        // Logged before the range check, so the detected version appears even when no warning
        // follows, for example "Loaded Xalan version: 2.7.1".
        logger.info("Loaded Xalan version: " + majorVersion + "." + releaseVersion + "." + maintenanceVersion);
        // Only major version 2 with release 6 or 7 passes, and any maintenance number is accepted.
        // For example, 2.7.1 and 2.6.0 pass; 2.5.2 and 3.7.0 log the warning. The check only warns
        // and never stops startup.
        if ((majorVersion != 2) || ((releaseVersion != 6) && (releaseVersion != 7))) {
            // The message writes ".x" in place of the maintenance number, so 2.5.2 is reported as
            // "2.5.x". It ends with a newline character.
            logger.warn("Xalan version: " + majorVersion + "." + releaseVersion + ".x" + " may cause unexpected errors when using" + " the loadFromXpath method. Supported version are 2.6.x and 2.7.x.\n");
        }
    }
    
    /**
     * Fills ContainerToCheckpointMap with one entry per concrete container in the MetadataStore. A
     * container whose checkpoint is absent or cannot be loaded is still added, paired with null.
     */
    private static void initCheckpointMap() {
        // init() calls this after the field metadata step, so the list reflects the containers the
        // store holds at that point.
        List containers = MetadataStore.getInstance().getContainers();
        // A raw Iterator, so each element is cast to Container by hand below.
        Iterator iter = containers.iterator();
        while(iter.hasNext()) {
            // An element that is not a Container would throw ClassCastException here and stop the
            // loop, leaving the map partly filled.
            Container container = (Container)iter.next();
            // This is read before the abstract check so it can appear in the error message below.
            Class containerClass = container.getJavaClass();

            // Abstract containers get no map entry at all, unlike concrete containers that have no
            // checkpoint.
            if(!container.isAbstractClass()) {
                // The checkpoint is a class name string; null means the container declares none.
                String checkpoint = container.getCheckpoint();

                // Stays null on both the no-checkpoint path and the failed-lookup path, so in
                // either case the container is paired with null.
                Class checkpointClass = null;
                // Only a non-null name is resolved, so Class.forName is never called with null.
                if (checkpoint != null) {
                    try {
                        // The checkpoint is stored as a class name, so it is resolved here, and
                        // its static initializer may run at this point.
                        checkpointClass = Class.forName(checkpoint);
                    } catch (Exception e) {
                        // Concatenating a Class calls its toString, so the message shows for
                        // example "Child Class:class com.ibm.rpm.wbs.containers.Task" followed by
                        // the unresolved checkpoint name.
                        logger.error("Failed to match checkpoint metadata. Child Class:" + containerClass + ", Checkpoint Class: " + checkpoint);
                    }
                }

                // add container pair to map
                ContainerToCheckpointMap.add(containerClass, checkpointClass);
            }
        }
    }
}
