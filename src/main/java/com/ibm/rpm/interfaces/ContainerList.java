package com.ibm.rpm.interfaces;

/**
 * Plain bean that holds one reference per container, scope or type class, each with a get/set
 * pair. There is no explicit constructor, so every field starts as null and stays null until its
 * setter is called. Setters store the given reference as is, without null checks, validation or
 * copying, so later changes made through that reference show through the getter. Nothing here is
 * synchronized.
 */
public class ContainerList
{


	/**
	 * This field has the class's own type, so an instance can point to another ContainerList or to
	 * itself. Code that walks these references should allow for a cycle.
	 */
	private com.ibm.rpm.interfaces.ContainerList declareContainerList;
	/**
	 * This holds a second list class next to this one. Nothing in this class copies or syncs
	 * values between the two.
	 */
	private com.ibm.rpm.interfaces.ContainerList2 declareContainerList2;
	private com.ibm.rpm.framework.Property declareProperty;
	private com.ibm.rpm.framework.containers.StatusUpdate declareStatusUpdate;
	/**
	 * The name is plural, but the field holds a single ContactGroup reference, not a collection.
	 */
	private com.ibm.rpm.applicationadministration.containers.ContactGroup declareContactGroups;
	private com.ibm.rpm.applicationadministration.containers.Currency declareCurrency;
	private com.ibm.rpm.applicationadministration.containers.RPMCalendar declareRPMCalendar;
	private com.ibm.rpm.applicationadministration.containers.PoolDomain declarePoolDomain;
	private com.ibm.rpm.applicationadministration.scope.CalendarScope declareCalendarScope;
	private com.ibm.rpm.applicationadministration.scope.PoolDomainScope declarePoolDomainScope;
	private com.ibm.rpm.applicationadministration.scope.ContactGroupScope declareContactGroupScope;
	private com.ibm.rpm.applicationadministration.containers.ArchivedProject declareArchivedProject;
	private com.ibm.rpm.applicationadministration.containers.DatafieldCategory declareDatafieldCategory;
	private com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory declareCustomDatafieldCategory;
	private com.ibm.rpm.applicationadministration.containers.CustomDatafield declareCustomDatafield;
	private com.ibm.rpm.applicationadministration.containers.CompanySize declareCompanySize;
	private com.ibm.rpm.applicationadministration.containers.Classification declareClassification;
	private com.ibm.rpm.applicationadministration.containers.Experience declareExperience;
	private com.ibm.rpm.applicationadministration.containers.IndustryType declareIndustryType;
	private com.ibm.rpm.applicationadministration.containers.Language declareLanguage;
	private com.ibm.rpm.applicationadministration.containers.EmployeeStatus declareEmployeeStatus;
	private com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode declareCitizenshipCountryCode;
	private com.ibm.rpm.applicationadministration.containers.RiskState declareRiskState;
	private com.ibm.rpm.applicationadministration.containers.WorkLocation declareWorkLocation;
	private com.ibm.rpm.applicationadministration.containers.WorkingStatus declareWorkingStatus;
	private com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment declareContactGroupAssignment;
	private com.ibm.rpm.applicationadministration.containers.GeographicalAssignment declareGeographicalAssignment;
	private com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment declareOrganizationalAssignment;
	private com.ibm.rpm.applicationadministration.containers.BenefitDatafield1 declareBenefitDatafield1;
	private com.ibm.rpm.applicationadministration.containers.BenefitDatafield2 declareBenefitDatafield2;
	private com.ibm.rpm.applicationadministration.containers.BenefitDatafieldLabelText declareBenefitDatafieldLabelText;
	private com.ibm.rpm.applicationadministration.containers.BenefitLabelText declareBenefitLabelText;
	private com.ibm.rpm.applicationadministration.containers.CapitalDatafield1 declareCapitalDatafield1;
	private com.ibm.rpm.applicationadministration.containers.CapitalDatafield2 declareCapitalDatafield2;
	private com.ibm.rpm.applicationadministration.containers.CapitalDatafieldLabelText declareCapitalDatafieldLabelText;
	private com.ibm.rpm.applicationadministration.containers.CapitalLabelText declareCapitalLabelText;
	private com.ibm.rpm.applicationadministration.containers.CompanyNameCode declareCompanyNameCode;
	private com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield1 declareExpenseCapitalCommonBenefitDatafield1;
	private com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield2 declareExpenseCapitalCommonBenefitDatafield2;
	private com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonDatafieldLabelText declareExpenseCapitalCommonDatafieldLabelText;
	private com.ibm.rpm.applicationadministration.containers.ExpenseDatafield1 declareExpenseDatafield1;
	private com.ibm.rpm.applicationadministration.containers.ExpenseDatafield2 declareExpenseDatafield2;
	private com.ibm.rpm.applicationadministration.containers.ExpenseDatafieldLabelText declareExpenseDatafieldLabelText;
	private com.ibm.rpm.applicationadministration.containers.ExpenseLabelText declareExpenseLabelText;
	private com.ibm.rpm.applicationadministration.containers.ResourceCustomFields declareResourceCustomFields;
	private com.ibm.rpm.applicationadministration.containers.ActionState declareActionState;
	private com.ibm.rpm.applicationadministration.containers.ChangeRequestState declareChangeRequestState;
	private com.ibm.rpm.applicationadministration.containers.DefectState declareDefectState;
	private com.ibm.rpm.applicationadministration.containers.DeliverableState declareDeliverableState;
	private com.ibm.rpm.applicationadministration.containers.IssueState declareIssueState;
	private com.ibm.rpm.applicationadministration.containers.RequirementState declareRequirementState;
	private com.ibm.rpm.applicationadministration.containers.ScorecardState declareScorecardState;
	private com.ibm.rpm.applicationadministration.containers.ServiceRequestState declareServiceRequestState;
	private com.ibm.rpm.applicationadministration.containers.State declareState;
	private com.ibm.rpm.applicationadministration.containers.TaskState declareTaskState;
	private com.ibm.rpm.applicationadministration.containers.AssetRevisionImpact declareAssetRevisionImpact;
	private com.ibm.rpm.applicationadministration.containers.RevisionImpact declareRevisionImpact;
	private com.ibm.rpm.applicationadministration.containers.ScheduleImpact declareScheduleImpact;
	private com.ibm.rpm.applicationadministration.containers.AssetRevisionType declareAssetRevisionType;
	private com.ibm.rpm.applicationadministration.containers.DocumentRevisionType declareDocumentRevisionType;
	private com.ibm.rpm.applicationadministration.containers.RequirementRevisionType declareRequirementRevisionType;
	private com.ibm.rpm.applicationadministration.containers.ResourceRevisionType declareResourceRevisionType;
	private com.ibm.rpm.applicationadministration.containers.ScopeElementsRevisionType declareScopeElementsRevisionType;
	private com.ibm.rpm.applicationadministration.containers.ScorecardRevisionType declareScorecardRevisionType;
	/**
	 * Two accessor pairs share this one field: getDeclareWBSRevisionType/setDeclareWBSRevisionType
	 * and getDeclareWbsRevisionType/setDeclareWbsRevisionType. A value written through either
	 * setter is returned by both getters.
	 */
	private com.ibm.rpm.applicationadministration.containers.WbsRevisionType declareWbsRevisionType;
	private com.ibm.rpm.applicationadministration.containers.ClientRTF declareClientRTF;
	private com.ibm.rpm.applicationadministration.containers.WorkProductRTF declareWorkProductRTF;
	private com.ibm.rpm.applicationadministration.containers.DeliverableRTF declareDeliverableRTF;
	private com.ibm.rpm.applicationadministration.containers.DefectRTF declareDefectRTF;
	private com.ibm.rpm.applicationadministration.containers.DatafieldRTF declareDatafieldRTF;
	private com.ibm.rpm.applicationadministration.containers.TaskRTF declareTaskRTF;
	/**
	 * The field is spelled declareCommonWBSRTF, but its type is CommonWbsRTF. Accessors follow the
	 * field name, not the type name.
	 */
	private com.ibm.rpm.applicationadministration.containers.CommonWbsRTF declareCommonWBSRTF;
	private com.ibm.rpm.applicationadministration.containers.CommonScopeRTF declareCommonScopeRTF;
	private com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF declareChangeRequestRTF;
	private com.ibm.rpm.applicationadministration.containers.AssetRTF declareAssetRTF;
	private com.ibm.rpm.applicationadministration.containers.ActionRTF declareActionRTF;
	private com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF declareSummaryTaskRTF;
	private com.ibm.rpm.applicationadministration.containers.RiskRTF declareRiskRTF;
	private com.ibm.rpm.applicationadministration.containers.RequirementRTF declareRequirementRTF;
	private com.ibm.rpm.applicationadministration.containers.ProjectRTF declareProjectRTF;
	private com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF declareNoteMinutesRTF;
	private com.ibm.rpm.applicationadministration.containers.MilestoneRTF declareMilestoneRTF;
	private com.ibm.rpm.applicationadministration.containers.IssueRTF declareIssueRTF;
	private com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF declareServiceRequestRTF;
	private com.ibm.rpm.applicationadministration.scope.AttributeScope declareAttributeScope;
	private com.ibm.rpm.applicationadministration.containers.GenericAttribute declareGenericAttribute;
	private com.ibm.rpm.applicationadministration.containers.AttributeCategory declareAttributeCategory;
	private com.ibm.rpm.applicationadministration.containers.AttributeClassification declareAttributeClassification;
	private com.ibm.rpm.applicationadministration.containers.Attribute declareAttribute;
	private com.ibm.rpm.applicationadministration.containers.AttributeAssignment declareAttributeAssignment;
	private com.ibm.rpm.applicationadministration.containers.City declareCity;
	private com.ibm.rpm.applicationadministration.containers.Country declareCountry;
	private com.ibm.rpm.applicationadministration.containers.CountryState declareCountryState;
	private com.ibm.rpm.applicationadministration.containers.Location declareLocation;
	private com.ibm.rpm.applicationadministration.containers.Region declareRegion;
	private com.ibm.rpm.applicationadministration.scope.GeographicalScope declareGeographicalScope;
	private com.ibm.rpm.applicationadministration.containers.Department declareDepartment;
	private com.ibm.rpm.applicationadministration.containers.Group declareGroup;
	private com.ibm.rpm.applicationadministration.containers.Office declareOffice;
	private com.ibm.rpm.applicationadministration.containers.Organization declareOrganization;
	private com.ibm.rpm.applicationadministration.scope.OrganizationalScope declareOrganizationalScope;
	private com.ibm.rpm.scorecard.containers.ScorecardFolder declareScorecardFolder;
	private com.ibm.rpm.scorecard.containers.Scorecard declareScorecard;
	private com.ibm.rpm.scorecard.containers.ScorecardCategory declareScorecardCategory;
	private com.ibm.rpm.scorecard.containers.ScorecardQuestion declareScorecardQuestion;
	private com.ibm.rpm.scorecard.containers.ScorecardResponse declareScorecardResponse;
	private com.ibm.rpm.scorecard.scope.ScorecardFolderScope declareScorecardFolderScope;
	private com.ibm.rpm.scorecard.scope.ScorecardScope declareScorecardScope;
	private com.ibm.rpm.scorecard.scope.ScorecardCategoryScope declareScorecardCategoryScope;
	private com.ibm.rpm.scorecard.scope.ScorecardQuestionScope declareScorecardQuestionScope;
	private com.ibm.rpm.scorecard.scope.ScorecardResponseScope declareScorecardResponseScope;
	private com.ibm.rpm.asset.containers.Asset declareAsset;
	private com.ibm.rpm.asset.containers.AssetFolder declareAssetFolder;
	private com.ibm.rpm.asset.scope.AssetScope declareAssetScope;
	private com.ibm.rpm.asset.containers.DepreciationSchedule declareDepreciationSchedule;
	private com.ibm.rpm.asset.containers.MaintenanceEstimates declareMaintenanceEstimates;
	private com.ibm.rpm.asset.containers.CrossChargeFinancials declareCrossChargeFinancials;
	private com.ibm.rpm.asset.scope.CrossChargeFinancialsScope declareCrossChargeFinancialsScope;
	private com.ibm.rpm.asset.containers.AssetResourceAssignment declareAssetResourceAssignment;
	private com.ibm.rpm.asset.containers.AssetModule declareAssetModule;
	private com.ibm.rpm.asset.scope.AssetModuleScope declareAssetModuleScope;
	private com.ibm.rpm.asset.containers.AssetOrganizationalAssignment declareAssetOrganizationalAssignment;
	private com.ibm.rpm.clientcostcenters.containers.ClientFolder declareClientFolder;
	private com.ibm.rpm.clientcostcenters.containers.Division declareDivision;
	private com.ibm.rpm.clientcostcenters.containers.ClientCostCenter declareClientCostCenter;
	private com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope declareClientCostCenterScope;
	private com.ibm.rpm.clientcostcenters.containers.ClientModule declareClientModule;
	private com.ibm.rpm.clientcostcenters.scope.ClientModuleScope declareClientModuleScope;
	private com.ibm.rpm.document.containers.DocumentFolder declareDocumentFolder;
	private com.ibm.rpm.document.containers.Document declareDocument;
	private com.ibm.rpm.document.containers.WPDoc declareWPDoc;
	private com.ibm.rpm.document.containers.DelDoc declareDelDoc;
	private com.ibm.rpm.document.containers.Software declareSoftware;
	/**
	 * The field name says URL, but the type it holds is UrlDocument. Its accessors are
	 * getDeclareURL/setDeclareURL.
	 */
	private com.ibm.rpm.document.containers.UrlDocument declareURL;
	private com.ibm.rpm.document.containers.NoteMinutes declareNoteMinutes;
	private com.ibm.rpm.document.scope.DocumentScope declareDocumentScope;
	private com.ibm.rpm.document.containers.DocumentModule declareDocumentModule;
	private com.ibm.rpm.document.scope.DocumentModuleScope declareDocumentModuleScope;
	private com.ibm.rpm.expense.containers.ExpenseItem declareExpenseItem;
	private com.ibm.rpm.expense.containers.Invoice declareInvoice;
	private com.ibm.rpm.expense.scope.InvoiceScope declareInvoiceScope;
	private com.ibm.rpm.financial.scope.ChargeCodeScope declareChargeCodeScope;
	private com.ibm.rpm.financial.containers.ChargeCode declareChargeCode;
	private com.ibm.rpm.financial.containers.ChargeCodeCategory declareChargeCodeCategory;
	/**
	 * The field is spelled declareWBSFinancial, with an upper-case WBS, while its type is
	 * WbsFinancial.
	 */
	private com.ibm.rpm.financial.containers.WbsFinancial declareWBSFinancial;
	private com.ibm.rpm.financial.containers.WorksheetFinancial declareWorksheetFinancial;
	private com.ibm.rpm.financial.containers.TimePhasedFinancial declareTimePhasedFinancial;
	private com.ibm.rpm.financial.types.BudgetType declareBudgetType;
	private com.ibm.rpm.financial.types.RevenueRecognitionMethodType declareRevenueRecognitionMethodType;
	private com.ibm.rpm.financial.scope.FinancialScope declareFinancialScope;
	private com.ibm.rpm.financial.scope.TimePhasedFinancialScope declareTimePhasedFinancialScope;
	private com.ibm.rpm.financial.containers.TimeCodeAssignment declareTimeCodeAssignment;
	private com.ibm.rpm.financial.containers.TimeCodeCategory declareTimeCodeCategory;
	private com.ibm.rpm.financial.containers.TimeCodeGroup declareTimeCodeGroup;
	private com.ibm.rpm.financial.types.TimePhasedType declareTimePhasedType;
	private com.ibm.rpm.resource.containers.ResourceAttributeCompetency declareResourceAttributeCompetency;
	private com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory declareResourceAttributeCompetencyCategory;
	private com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification declareResourceAttributeCompetencyClassification;
	private com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel declareResourceAttributeCompetencyProficiencyLevel;
	private com.ibm.rpm.resource.containers.ResourceAttributeSkill declareResourceAttributeSkill;
	private com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory declareResourceAttributeSkillCategory;
	private com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification declareResourceAttributeSkillClassification;
	private com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel declareResourceAttributeSkillProficiencyLevel;
	private com.ibm.rpm.resource.scope.ResourceAttributeScope declareResourceAttributeScope;
	private com.ibm.rpm.resource.containers.Education declareEducation;
	private com.ibm.rpm.resource.containers.EmploymentHistory declareEmploymentHistory;
	private com.ibm.rpm.resource.containers.IndustryExperience declareIndustryExperience;
	private com.ibm.rpm.resource.containers.LanguageProficiency declareLanguageProficiency;
	private com.ibm.rpm.resource.containers.LocationPreferences declareLocationPreferences;
	private com.ibm.rpm.resource.containers.Passport declarePassport;
	private com.ibm.rpm.resource.containers.Pool declarePool;
	private com.ibm.rpm.resource.containers.ProjectHistory declareProjectHistory;
	/**
	 * The name says only Reference, but the type is PoolReference. The matching scope field is
	 * declareReferenceScope, which holds a PoolReferenceScope.
	 */
	private com.ibm.rpm.resource.containers.PoolReference declareReference;
	private com.ibm.rpm.resource.containers.Resource declareResource;
	/**
	 * The name says ResourceAssignment, but the type held is ResourceRoleAssignment.
	 */
	private com.ibm.rpm.resource.containers.ResourceRoleAssignment declareResourceAssignment;
	private com.ibm.rpm.resource.containers.ResourceAttributeAssignment declareResourceAttributeAssignment;
	/**
	 * The field name has a plural CostCenters, while the type is ResourceCostCenterAssignment.
	 */
	private com.ibm.rpm.resource.containers.ResourceCostCenterAssignment declareResourceCostCentersAssignment;
	private com.ibm.rpm.resource.scope.PoolScope declarePoolScope;
	private com.ibm.rpm.resource.scope.PoolReferenceScope declareReferenceScope;
	private com.ibm.rpm.resource.scope.ResourceScope declareResourceScope;
	private com.ibm.rpm.resource.containers.PoolModule declarePoolModule;
	private com.ibm.rpm.resource.scope.PoolModuleScope declarePoolModuleScope;
	private com.ibm.rpm.resource.containers.ResourceModule declareResourceModule;
	private com.ibm.rpm.resource.scope.ResourceModuleScope declareResourceModuleScope;
	private com.ibm.rpm.wbs.scope.WorkElementScope declareWorkElementScope;
	private com.ibm.rpm.wbs.scope.PortfolioScope declarePortfolioScope;
	private com.ibm.rpm.wbs.scope.TaskAssignmentScope declareTaskAssignmentScope;
	/**
	 * The name says AdministrativeTask, but the type held is DefaultAdministrativeTask.
	 */
	private com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask declareAdministrativeTask;
	private com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment declareAdministrativeTaskAssignment;
	private com.ibm.rpm.wbs.containers.Deliverable declareDeliverable;
	private com.ibm.rpm.wbs.containers.ElementDependency declareElementDependency;
	private com.ibm.rpm.wbs.containers.GenericProject declareGenericProject;
	private com.ibm.rpm.wbs.containers.Opportunity declareOpportunity;
	private com.ibm.rpm.timesheet.containers.PersonalTask declarePersonalTask;
	private com.ibm.rpm.wbs.containers.Milestone declareMilestone;
	private com.ibm.rpm.wbs.containers.Portfolio declarePortfolio;
	private com.ibm.rpm.wbs.containers.Project declareProject;
	private com.ibm.rpm.wbs.containers.Proposal declareProposal;
	private com.ibm.rpm.wbs.containers.SummaryTask declareSummaryTask;
	private com.ibm.rpm.wbs.containers.Task declareTask;
	private com.ibm.rpm.wbs.containers.TaskAssignment declareTaskAssignment;
	private com.ibm.rpm.wbs.containers.WorkOrganization declareWorkOrganization;
	private com.ibm.rpm.wbs.containers.WbsScheduleDate declareWbsScheduleDate;
	private com.ibm.rpm.wbs.containers.WorkElement declareWorkElement;
	private com.ibm.rpm.wbs.containers.WorkProduct declareWorkProduct;
	private com.ibm.rpm.wbs.containers.WbsModule declareWbsModule;
	private com.ibm.rpm.wbs.scope.WbsModuleScope declareWbsModuleScope;
	private com.ibm.rpm.scopemanagement.containers.Action declareAction;
	private com.ibm.rpm.scopemanagement.containers.ChangeRequest declareChangeRequest;
	private com.ibm.rpm.scopemanagement.containers.Defect declareDefect;
	private com.ibm.rpm.scopemanagement.containers.Duplicate declareDuplicate;
	private com.ibm.rpm.scopemanagement.containers.Issue declareIssue;
	private com.ibm.rpm.scopemanagement.containers.MitigationFactor declareMitigationFactor;
	private com.ibm.rpm.scopemanagement.containers.MitigationTrigger declareMitigationTrigger;
	private com.ibm.rpm.scopemanagement.containers.Requirement declareRequirement;
	private com.ibm.rpm.scopemanagement.containers.Risk declareRisk;
	private com.ibm.rpm.scopemanagement.containers.RiskMatrix declareRiskMatrix;
	private com.ibm.rpm.scopemanagement.containers.ScopeDeliverable declareScopeDeliverable;
	private com.ibm.rpm.scopemanagement.containers.ScopeElement declareScopeElement;
	private com.ibm.rpm.scopemanagement.containers.ScopeFolder declareScopeFolder;
	private com.ibm.rpm.scopemanagement.containers.ScopeMilestone declareScopeMilestone;
	private com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate declareScopeScheduleDate;
	private com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask declareScopeSummaryTask;
	private com.ibm.rpm.scopemanagement.containers.ScopeTask declareScopeTask;
	private com.ibm.rpm.scopemanagement.containers.ServiceRequest declareServiceRequest;
	private com.ibm.rpm.scopemanagement.scope.ScopeElementScope declareScopeElementScope;
	private com.ibm.rpm.scopemanagement.containers.ScopeManagementModule declareScopeManagementModule;
	private com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope declareScopeManagementModuleScope;

	/**
	 * @return Returns the declareAction.
	 */
	public com.ibm.rpm.scopemanagement.containers.Action getDeclareAction()
	{
		return declareAction;
	}

	/**
	 * @param declareAction
	 *            The declareAction to set.
	 */
	public void setDeclareAction(com.ibm.rpm.scopemanagement.containers.Action declareAction)
	{
		this.declareAction = declareAction;
	}

	/**
	 * @return Returns the declareActionRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.ActionRTF getDeclareActionRTF()
	{
		return declareActionRTF;
	}

	/**
	 * @param declareActionRTF
	 *            The declareActionRTF to set.
	 */
	public void setDeclareActionRTF(com.ibm.rpm.applicationadministration.containers.ActionRTF declareActionRTF)
	{
		this.declareActionRTF = declareActionRTF;
	}

	/**
	 * @return Returns the declareAdministrativeTask.
	 */
	public com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask getDeclareAdministrativeTask()
	{
		return declareAdministrativeTask;
	}

	/**
	 * @param declareAdministrativeTask
	 *            The declareAdministrativeTask to set.
	 */
	public void setDeclareAdministrativeTask(com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask declareAdministrativeTask)
	{
		this.declareAdministrativeTask = declareAdministrativeTask;
	}

	/**
	 * @return Returns the declareAdministrativeTaskAssignment.
	 */
	public com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment getDeclareAdministrativeTaskAssignment()
	{
		return declareAdministrativeTaskAssignment;
	}

	/**
	 * @param declareAdministrativeTaskAssignment
	 *            The declareAdministrativeTaskAssignment to set.
	 */
	public void setDeclareAdministrativeTaskAssignment(com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment declareAdministrativeTaskAssignment)
	{
		this.declareAdministrativeTaskAssignment = declareAdministrativeTaskAssignment;
	}

	/**
	 * @return Returns the declareAsset.
	 */
	public com.ibm.rpm.asset.containers.Asset getDeclareAsset()
	{
		return declareAsset;
	}

	/**
	 * @param declareAsset
	 *            The declareAsset to set.
	 */
	public void setDeclareAsset(com.ibm.rpm.asset.containers.Asset declareAsset)
	{
		this.declareAsset = declareAsset;
	}

	/**
	 * @return Returns the declareAssetFolder.
	 */
	public com.ibm.rpm.asset.containers.AssetFolder getDeclareAssetFolder()
	{
		return declareAssetFolder;
	}

	/**
	 * @param declareAssetFolder
	 *            The declareAssetFolder to set.
	 */
	public void setDeclareAssetFolder(com.ibm.rpm.asset.containers.AssetFolder declareAssetFolder)
	{
		this.declareAssetFolder = declareAssetFolder;
	}

	/**
	 * @return Returns the declareAssetResourceAssignment.
	 */
	public com.ibm.rpm.asset.containers.AssetResourceAssignment getDeclareAssetResourceAssignment()
	{
		return declareAssetResourceAssignment;
	}

	/**
	 * @param declareAssetResourceAssignment
	 *            The declareAssetResourceAssignment to set.
	 */
	public void setDeclareAssetResourceAssignment(com.ibm.rpm.asset.containers.AssetResourceAssignment declareAssetResourceAssignment)
	{
		this.declareAssetResourceAssignment = declareAssetResourceAssignment;
	}

	/**
	 * @return Returns the declareAssetRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.AssetRTF getDeclareAssetRTF()
	{
		return declareAssetRTF;
	}

	/**
	 * @param declareAssetRTF
	 *            The declareAssetRTF to set.
	 */
	public void setDeclareAssetRTF(com.ibm.rpm.applicationadministration.containers.AssetRTF declareAssetRTF)
	{
		this.declareAssetRTF = declareAssetRTF;
	}

	/**
	 * @return Returns the declareAssetScope.
	 */
	public com.ibm.rpm.asset.scope.AssetScope getDeclareAssetScope()
	{
		return declareAssetScope;
	}

	/**
	 * @param declareAssetScope
	 *            The declareAssetScope to set.
	 */
	public void setDeclareAssetScope(com.ibm.rpm.asset.scope.AssetScope declareAssetScope)
	{
		this.declareAssetScope = declareAssetScope;
	}

	/**
	 * @return Returns the declareAttribute.
	 */
	public com.ibm.rpm.applicationadministration.containers.Attribute getDeclareAttribute()
	{
		return declareAttribute;
	}

	/**
	 * @param declareAttribute
	 *            The declareAttribute to set.
	 */
	public void setDeclareAttribute(com.ibm.rpm.applicationadministration.containers.Attribute declareAttribute)
	{
		this.declareAttribute = declareAttribute;
	}

	/**
	 * @return Returns the declareAttributeAssignment.
	 */
	public com.ibm.rpm.applicationadministration.containers.AttributeAssignment getDeclareAttributeAssignment()
	{
		return declareAttributeAssignment;
	}

	/**
	 * @param declareAttributeAssignment
	 *            The declareAttributeAssignment to set.
	 */
	public void setDeclareAttributeAssignment(com.ibm.rpm.applicationadministration.containers.AttributeAssignment declareAttributeAssignment)
	{
		this.declareAttributeAssignment = declareAttributeAssignment;
	}

	/**
	 * @return Returns the declareAttributeCategory.
	 */
	public com.ibm.rpm.applicationadministration.containers.AttributeCategory getDeclareAttributeCategory()
	{
		return declareAttributeCategory;
	}

	/**
	 * @param declareAttributeCategory
	 *            The declareAttributeCategory to set.
	 */
	public void setDeclareAttributeCategory(com.ibm.rpm.applicationadministration.containers.AttributeCategory declareAttributeCategory)
	{
		this.declareAttributeCategory = declareAttributeCategory;
	}

	/**
	 * @return Returns the declareAttributeClassification.
	 */
	public com.ibm.rpm.applicationadministration.containers.AttributeClassification getDeclareAttributeClassification()
	{
		return declareAttributeClassification;
	}

	/**
	 * @param declareAttributeClassification
	 *            The declareAttributeClassification to set.
	 */
	public void setDeclareAttributeClassification(com.ibm.rpm.applicationadministration.containers.AttributeClassification declareAttributeClassification)
	{
		this.declareAttributeClassification = declareAttributeClassification;
	}

	/**
	 * @return Returns the declareAttributeScope.
	 */
	public com.ibm.rpm.applicationadministration.scope.AttributeScope getDeclareAttributeScope()
	{
		return declareAttributeScope;
	}

	/**
	 * @param declareAttributeScope
	 *            The declareAttributeScope to set.
	 */
	public void setDeclareAttributeScope(com.ibm.rpm.applicationadministration.scope.AttributeScope declareAttributeScope)
	{
		this.declareAttributeScope = declareAttributeScope;
	}

	/**
	 * @return Returns the declareCalendarScope.
	 */
	public com.ibm.rpm.applicationadministration.scope.CalendarScope getDeclareCalendarScope()
	{
		return declareCalendarScope;
	}

	/**
	 * @param declareCalendarScope
	 *            The declareCalendarScope to set.
	 */
	public void setDeclareCalendarScope(com.ibm.rpm.applicationadministration.scope.CalendarScope declareCalendarScope)
	{
		this.declareCalendarScope = declareCalendarScope;
	}

	/**
	 * @return Returns the declareChangeRequest.
	 */
	public com.ibm.rpm.scopemanagement.containers.ChangeRequest getDeclareChangeRequest()
	{
		return declareChangeRequest;
	}

	/**
	 * @param declareChangeRequest
	 *            The declareChangeRequest to set.
	 */
	public void setDeclareChangeRequest(com.ibm.rpm.scopemanagement.containers.ChangeRequest declareChangeRequest)
	{
		this.declareChangeRequest = declareChangeRequest;
	}

	/**
	 * @return Returns the declareChangeRequestRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF getDeclareChangeRequestRTF()
	{
		return declareChangeRequestRTF;
	}

	/**
	 * @param declareChangeRequestRTF
	 *            The declareChangeRequestRTF to set.
	 */
	public void setDeclareChangeRequestRTF(com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF declareChangeRequestRTF)
	{
		this.declareChangeRequestRTF = declareChangeRequestRTF;
	}

	/**
	 * @return Returns the declareChargeCode.
	 */
	public com.ibm.rpm.financial.containers.ChargeCode getDeclareChargeCode()
	{
		return declareChargeCode;
	}

	/**
	 * @param declareChargeCode
	 *            The declareChargeCode to set.
	 */
	public void setDeclareChargeCode(com.ibm.rpm.financial.containers.ChargeCode declareChargeCode)
	{
		this.declareChargeCode = declareChargeCode;
	}

	/**
	 * @return Returns the declareChargeCodeCategory.
	 */
	public com.ibm.rpm.financial.containers.ChargeCodeCategory getDeclareChargeCodeCategory()
	{
		return declareChargeCodeCategory;
	}

	/**
	 * @param declareChargeCodeCategory
	 *            The declareChargeCodeCategory to set.
	 */
	public void setDeclareChargeCodeCategory(com.ibm.rpm.financial.containers.ChargeCodeCategory declareChargeCodeCategory)
	{
		this.declareChargeCodeCategory = declareChargeCodeCategory;
	}

	/**
	 * @return Returns the declareChargeCodeScope.
	 */
	public com.ibm.rpm.financial.scope.ChargeCodeScope getDeclareChargeCodeScope()
	{
		return declareChargeCodeScope;
	}

	/**
	 * @param declareChargeCodeScope
	 *            The declareChargeCodeScope to set.
	 */
	public void setDeclareChargeCodeScope(com.ibm.rpm.financial.scope.ChargeCodeScope declareChargeCodeScope)
	{
		this.declareChargeCodeScope = declareChargeCodeScope;
	}

	/**
	 * @return Returns the declareCitizenshipCountryCode.
	 */
	public com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode getDeclareCitizenshipCountryCode()
	{
		return declareCitizenshipCountryCode;
	}

	/**
	 * @param declareCitizenshipCountryCode
	 *            The declareCitizenshipCountryCode to set.
	 */
	public void setDeclareCitizenshipCountryCode(com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode declareCitizenshipCountryCode)
	{
		this.declareCitizenshipCountryCode = declareCitizenshipCountryCode;
	}

	/**
	 * @return Returns the declareCity.
	 */
	public com.ibm.rpm.applicationadministration.containers.City getDeclareCity()
	{
		return declareCity;
	}

	/**
	 * @param declareCity
	 *            The declareCity to set.
	 */
	public void setDeclareCity(com.ibm.rpm.applicationadministration.containers.City declareCity)
	{
		this.declareCity = declareCity;
	}

	/**
	 * @return Returns the declareClassification.
	 */
	public com.ibm.rpm.applicationadministration.containers.Classification getDeclareClassification()
	{
		return declareClassification;
	}

	/**
	 * @param declareClassification
	 *            The declareClassification to set.
	 */
	public void setDeclareClassification(com.ibm.rpm.applicationadministration.containers.Classification declareClassification)
	{
		this.declareClassification = declareClassification;
	}

	/**
	 * @return Returns the declareClientCostCenter.
	 */
	public com.ibm.rpm.clientcostcenters.containers.ClientCostCenter getDeclareClientCostCenter()
	{
		return declareClientCostCenter;
	}

	/**
	 * @param declareClientCostCenter
	 *            The declareClientCostCenter to set.
	 */
	public void setDeclareClientCostCenter(com.ibm.rpm.clientcostcenters.containers.ClientCostCenter declareClientCostCenter)
	{
		this.declareClientCostCenter = declareClientCostCenter;
	}

	/**
	 * @return Returns the declareClientCostCenterScope.
	 */
	public com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope getDeclareClientCostCenterScope()
	{
		return declareClientCostCenterScope;
	}

	/**
	 * @param declareClientCostCenterScope
	 *            The declareClientCostCenterScope to set.
	 */
	public void setDeclareClientCostCenterScope(com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope declareClientCostCenterScope)
	{
		this.declareClientCostCenterScope = declareClientCostCenterScope;
	}

	/**
	 * @return Returns the declareClientFolder.
	 */
	public com.ibm.rpm.clientcostcenters.containers.ClientFolder getDeclareClientFolder()
	{
		return declareClientFolder;
	}

	/**
	 * @param declareClientFolder
	 *            The declareClientFolder to set.
	 */
	public void setDeclareClientFolder(com.ibm.rpm.clientcostcenters.containers.ClientFolder declareClientFolder)
	{
		this.declareClientFolder = declareClientFolder;
	}

	/**
	 * @return Returns the declareClientModule.
	 */
	public com.ibm.rpm.clientcostcenters.containers.ClientModule getDeclareClientModule()
	{
		return declareClientModule;
	}

	/**
	 * @param declareClientModule
	 *            The declareClientModule to set.
	 */
	public void setDeclareClientModule(com.ibm.rpm.clientcostcenters.containers.ClientModule declareClientModule)
	{
		this.declareClientModule = declareClientModule;
	}

	/**
	 * @return Returns the declareClientModuleScope.
	 */
	public com.ibm.rpm.clientcostcenters.scope.ClientModuleScope getDeclareClientModuleScope()
	{
		return declareClientModuleScope;
	}

	/**
	 * @param declareClientModuleScope
	 *            The declareClientModuleScope to set.
	 */
	public void setDeclareClientModuleScope(com.ibm.rpm.clientcostcenters.scope.ClientModuleScope declareClientModuleScope)
	{
		this.declareClientModuleScope = declareClientModuleScope;
	}

	/**
	 * @return Returns the declareClientRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.ClientRTF getDeclareClientRTF()
	{
		return declareClientRTF;
	}

	/**
	 * @param declareClientRTF
	 *            The declareClientRTF to set.
	 */
	public void setDeclareClientRTF(com.ibm.rpm.applicationadministration.containers.ClientRTF declareClientRTF)
	{
		this.declareClientRTF = declareClientRTF;
	}

	/**
	 * @return Returns the declareCommonScopeRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.CommonScopeRTF getDeclareCommonScopeRTF()
	{
		return declareCommonScopeRTF;
	}

	/**
	 * @param declareCommonScopeRTF
	 *            The declareCommonScopeRTF to set.
	 */
	public void setDeclareCommonScopeRTF(com.ibm.rpm.applicationadministration.containers.CommonScopeRTF declareCommonScopeRTF)
	{
		this.declareCommonScopeRTF = declareCommonScopeRTF;
	}

	/**
	 * @return Returns the declareCommonWBSRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.CommonWbsRTF getDeclareCommonWBSRTF()
	{
		return declareCommonWBSRTF;
	}

	/**
	 * @param declareCommonWBSRTF
	 *            The declareCommonWBSRTF to set.
	 */
	public void setDeclareCommonWBSRTF(com.ibm.rpm.applicationadministration.containers.CommonWbsRTF declareCommonWBSRTF)
	{
		this.declareCommonWBSRTF = declareCommonWBSRTF;
	}

	/**
	 * @return Returns the declareCompanySize.
	 */
	public com.ibm.rpm.applicationadministration.containers.CompanySize getDeclareCompanySize()
	{
		return declareCompanySize;
	}

	/**
	 * @param declareCompanySize
	 *            The declareCompanySize to set.
	 */
	public void setDeclareCompanySize(com.ibm.rpm.applicationadministration.containers.CompanySize declareCompanySize)
	{
		this.declareCompanySize = declareCompanySize;
	}

	/**
	 * @return Returns the declareContactGroupAssignment.
	 */
	public com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment getDeclareContactGroupAssignment()
	{
		return declareContactGroupAssignment;
	}

	/**
	 * @param declareContactGroupAssignment
	 *            The declareContactGroupAssignment to set.
	 */
	public void setDeclareContactGroupAssignment(com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment declareContactGroupAssignment)
	{
		this.declareContactGroupAssignment = declareContactGroupAssignment;
	}

	/**
	 * @return Returns the declareContactGroups.
	 */
	public com.ibm.rpm.applicationadministration.containers.ContactGroup getDeclareContactGroups()
	{
		return declareContactGroups;
	}

	/**
	 * @param declareContactGroups
	 *            The declareContactGroups to set.
	 */
	public void setDeclareContactGroups(com.ibm.rpm.applicationadministration.containers.ContactGroup declareContactGroups)
	{
		this.declareContactGroups = declareContactGroups;
	}

	/**
	 * @return Returns the declareContactGroupScope.
	 */
	public com.ibm.rpm.applicationadministration.scope.ContactGroupScope getDeclareContactGroupScope()
	{
		return declareContactGroupScope;
	}

	/**
	 * @param declareContactGroupScope
	 *            The declareContactGroupScope to set.
	 */
	public void setDeclareContactGroupScope(com.ibm.rpm.applicationadministration.scope.ContactGroupScope declareContactGroupScope)
	{
		this.declareContactGroupScope = declareContactGroupScope;
	}

	/**
	 * @return Returns the declareContainerList.
	 */
	public com.ibm.rpm.interfaces.ContainerList getDeclareContainerList()
	{
		return declareContainerList;
	}

	/**
	 * @param declareContainerList
	 *            The declareContainerList to set.
	 */
	public void setDeclareContainerList(com.ibm.rpm.interfaces.ContainerList declareContainerList)
	{
		// This can be set to this same instance, which makes the graph self-referencing.
		this.declareContainerList = declareContainerList;
	}

	/**
	 * @return Returns the declareCountry.
	 */
	public com.ibm.rpm.applicationadministration.containers.Country getDeclareCountry()
	{
		return declareCountry;
	}

	/**
	 * @param declareCountry
	 *            The declareCountry to set.
	 */
	public void setDeclareCountry(com.ibm.rpm.applicationadministration.containers.Country declareCountry)
	{
		this.declareCountry = declareCountry;
	}

	/**
	 * @return Returns the declareCountryState.
	 */
	public com.ibm.rpm.applicationadministration.containers.CountryState getDeclareCountryState()
	{
		return declareCountryState;
	}

	/**
	 * @param declareCountryState
	 *            The declareCountryState to set.
	 */
	public void setDeclareCountryState(com.ibm.rpm.applicationadministration.containers.CountryState declareCountryState)
	{
		this.declareCountryState = declareCountryState;
	}

	/**
	 * @return Returns the declareCrossChargeFinancials.
	 */
	public com.ibm.rpm.asset.containers.CrossChargeFinancials getDeclareCrossChargeFinancials()
	{
		return declareCrossChargeFinancials;
	}

	/**
	 * @param declareCrossChargeFinancials
	 *            The declareCrossChargeFinancials to set.
	 */
	public void setDeclareCrossChargeFinancials(com.ibm.rpm.asset.containers.CrossChargeFinancials declareCrossChargeFinancials)
	{
		this.declareCrossChargeFinancials = declareCrossChargeFinancials;
	}

	/**
	 * @return Returns the declareCrossChargeFinancialsScope.
	 */
	public com.ibm.rpm.asset.scope.CrossChargeFinancialsScope getDeclareCrossChargeFinancialsScope()
	{
		return declareCrossChargeFinancialsScope;
	}

	/**
	 * @param declareCrossChargeFinancialsScope
	 *            The declareCrossChargeFinancialsScope to set.
	 */
	public void setDeclareCrossChargeFinancialsScope(com.ibm.rpm.asset.scope.CrossChargeFinancialsScope declareCrossChargeFinancialsScope)
	{
		this.declareCrossChargeFinancialsScope = declareCrossChargeFinancialsScope;
	}

	/**
	 * @return Returns the declareCurrency.
	 */
	public com.ibm.rpm.applicationadministration.containers.Currency getDeclareCurrency()
	{
		return declareCurrency;
	}

	/**
	 * @param declareCurrency
	 *            The declareCurrency to set.
	 */
	public void setDeclareCurrency(com.ibm.rpm.applicationadministration.containers.Currency declareCurrency)
	{
		this.declareCurrency = declareCurrency;
	}

	/**
	 * @return Returns the declareDatafieldRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.DatafieldRTF getDeclareDatafieldRTF()
	{
		return declareDatafieldRTF;
	}

	/**
	 * @param declareDatafieldRTF
	 *            The declareDatafieldRTF to set.
	 */
	public void setDeclareDatafieldRTF(com.ibm.rpm.applicationadministration.containers.DatafieldRTF declareDatafieldRTF)
	{
		this.declareDatafieldRTF = declareDatafieldRTF;
	}

	/**
	 * @return Returns the declareDefect.
	 */
	public com.ibm.rpm.scopemanagement.containers.Defect getDeclareDefect()
	{
		return declareDefect;
	}

	/**
	 * @param declareDefect
	 *            The declareDefect to set.
	 */
	public void setDeclareDefect(com.ibm.rpm.scopemanagement.containers.Defect declareDefect)
	{
		this.declareDefect = declareDefect;
	}

	/**
	 * @return Returns the declareDefectRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.DefectRTF getDeclareDefectRTF()
	{
		return declareDefectRTF;
	}

	/**
	 * @param declareDefectRTF
	 *            The declareDefectRTF to set.
	 */
	public void setDeclareDefectRTF(com.ibm.rpm.applicationadministration.containers.DefectRTF declareDefectRTF)
	{
		this.declareDefectRTF = declareDefectRTF;
	}

	/**
	 * @return Returns the declareDelDoc.
	 */
	public com.ibm.rpm.document.containers.DelDoc getDeclareDelDoc()
	{
		return declareDelDoc;
	}

	/**
	 * @param declareDelDoc
	 *            The declareDelDoc to set.
	 */
	public void setDeclareDelDoc(com.ibm.rpm.document.containers.DelDoc declareDelDoc)
	{
		this.declareDelDoc = declareDelDoc;
	}

	/**
	 * @return Returns the declareDeliverable.
	 */
	public com.ibm.rpm.wbs.containers.Deliverable getDeclareDeliverable()
	{
		return declareDeliverable;
	}

	/**
	 * @param declareDeliverable
	 *            The declareDeliverable to set.
	 */
	public void setDeclareDeliverable(com.ibm.rpm.wbs.containers.Deliverable declareDeliverable)
	{
		this.declareDeliverable = declareDeliverable;
	}

	/**
	 * @return Returns the declareDeliverableRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.DeliverableRTF getDeclareDeliverableRTF()
	{
		return declareDeliverableRTF;
	}

	/**
	 * @param declareDeliverableRTF
	 *            The declareDeliverableRTF to set.
	 */
	public void setDeclareDeliverableRTF(com.ibm.rpm.applicationadministration.containers.DeliverableRTF declareDeliverableRTF)
	{
		this.declareDeliverableRTF = declareDeliverableRTF;
	}

	/**
	 * @return Returns the declareDepartment.
	 */
	public com.ibm.rpm.applicationadministration.containers.Department getDeclareDepartment()
	{
		return declareDepartment;
	}

	/**
	 * @param declareDepartment
	 *            The declareDepartment to set.
	 */
	public void setDeclareDepartment(com.ibm.rpm.applicationadministration.containers.Department declareDepartment)
	{
		this.declareDepartment = declareDepartment;
	}

	/**
	 * @return Returns the declareDepreciationSchedule.
	 */
	public com.ibm.rpm.asset.containers.DepreciationSchedule getDeclareDepreciationSchedule()
	{
		return declareDepreciationSchedule;
	}

	/**
	 * @param declareDepreciationSchedule
	 *            The declareDepreciationSchedule to set.
	 */
	public void setDeclareDepreciationSchedule(com.ibm.rpm.asset.containers.DepreciationSchedule declareDepreciationSchedule)
	{
		this.declareDepreciationSchedule = declareDepreciationSchedule;
	}

	/**
	 * @return Returns the declareDivision.
	 */
	public com.ibm.rpm.clientcostcenters.containers.Division getDeclareDivision()
	{
		return declareDivision;
	}

	/**
	 * @param declareDivision
	 *            The declareDivision to set.
	 */
	public void setDeclareDivision(com.ibm.rpm.clientcostcenters.containers.Division declareDivision)
	{
		this.declareDivision = declareDivision;
	}

	/**
	 * @return Returns the declareDocument.
	 */
	public com.ibm.rpm.document.containers.Document getDeclareDocument()
	{
		return declareDocument;
	}

	/**
	 * @param declareDocument
	 *            The declareDocument to set.
	 */
	public void setDeclareDocument(com.ibm.rpm.document.containers.Document declareDocument)
	{
		this.declareDocument = declareDocument;
	}

	/**
	 * @return Returns the declareDocumentFolder.
	 */
	public com.ibm.rpm.document.containers.DocumentFolder getDeclareDocumentFolder()
	{
		return declareDocumentFolder;
	}

	/**
	 * @param declareDocumentFolder
	 *            The declareDocumentFolder to set.
	 */
	public void setDeclareDocumentFolder(com.ibm.rpm.document.containers.DocumentFolder declareDocumentFolder)
	{
		this.declareDocumentFolder = declareDocumentFolder;
	}

	/**
	 * @return Returns the declareDocumentScope.
	 */
	public com.ibm.rpm.document.scope.DocumentScope getDeclareDocumentScope()
	{
		return declareDocumentScope;
	}

	/**
	 * @param declareDocumentScope
	 *            The declareDocumentScope to set.
	 */
	public void setDeclareDocumentScope(com.ibm.rpm.document.scope.DocumentScope declareDocumentScope)
	{
		this.declareDocumentScope = declareDocumentScope;
	}

	/**
	 * @return Returns the declareDuplicate.
	 */
	public com.ibm.rpm.scopemanagement.containers.Duplicate getDeclareDuplicate()
	{
		return declareDuplicate;
	}

	/**
	 * @param declareDuplicate
	 *            The declareDuplicate to set.
	 */
	public void setDeclareDuplicate(com.ibm.rpm.scopemanagement.containers.Duplicate declareDuplicate)
	{
		this.declareDuplicate = declareDuplicate;
	}

	/**
	 * @return Returns the declareEducation.
	 */
	public com.ibm.rpm.resource.containers.Education getDeclareEducation()
	{
		return declareEducation;
	}

	/**
	 * @param declareEducation
	 *            The declareEducation to set.
	 */
	public void setDeclareEducation(com.ibm.rpm.resource.containers.Education declareEducation)
	{
		this.declareEducation = declareEducation;
	}

	/**
	 * @return Returns the declareElementDependency.
	 */
	public com.ibm.rpm.wbs.containers.ElementDependency getDeclareElementDependency()
	{
		return declareElementDependency;
	}

	/**
	 * @param declareElementDependency
	 *            The declareElementDependency to set.
	 */
	public void setDeclareElementDependency(com.ibm.rpm.wbs.containers.ElementDependency declareElementDependency)
	{
		this.declareElementDependency = declareElementDependency;
	}

	/**
	 * @return Returns the declareEmployeeStatus.
	 */
	public com.ibm.rpm.applicationadministration.containers.EmployeeStatus getDeclareEmployeeStatus()
	{
		return declareEmployeeStatus;
	}

	/**
	 * @param declareEmployeeStatus
	 *            The declareEmployeeStatus to set.
	 */
	public void setDeclareEmployeeStatus(com.ibm.rpm.applicationadministration.containers.EmployeeStatus declareEmployeeStatus)
	{
		this.declareEmployeeStatus = declareEmployeeStatus;
	}

	/**
	 * @return Returns the declareEmploymentHistory.
	 */
	public com.ibm.rpm.resource.containers.EmploymentHistory getDeclareEmploymentHistory()
	{
		return declareEmploymentHistory;
	}

	/**
	 * @param declareEmploymentHistory
	 *            The declareEmploymentHistory to set.
	 */
	public void setDeclareEmploymentHistory(com.ibm.rpm.resource.containers.EmploymentHistory declareEmploymentHistory)
	{
		this.declareEmploymentHistory = declareEmploymentHistory;
	}

	/**
	 * @return Returns the declareExpenseItem.
	 */
	public com.ibm.rpm.expense.containers.ExpenseItem getDeclareExpenseItem()
	{
		return declareExpenseItem;
	}

	/**
	 * @param declareExpenseItem
	 *            The declareExpenseItem to set.
	 */
	public void setDeclareExpenseItem(com.ibm.rpm.expense.containers.ExpenseItem declareExpenseItem)
	{
		this.declareExpenseItem = declareExpenseItem;
	}

	/**
	 * @return Returns the declareExperience.
	 */
	public com.ibm.rpm.applicationadministration.containers.Experience getDeclareExperience()
	{
		return declareExperience;
	}

	/**
	 * @param declareExperience
	 *            The declareExperience to set.
	 */
	public void setDeclareExperience(com.ibm.rpm.applicationadministration.containers.Experience declareExperience)
	{
		this.declareExperience = declareExperience;
	}

	/**
	 * @return Returns the declareTimePhasedFinancial.
	 */
	public com.ibm.rpm.financial.containers.TimePhasedFinancial getDeclareTimePhasedFinancial()
	{
		return declareTimePhasedFinancial;
	}

	/**
	 * @param declareTimePhasedFinancial
	 *            The declareTimePhasedFinancial to set.
	 */
	public void setDeclareTimePhasedFinancial(com.ibm.rpm.financial.containers.TimePhasedFinancial declareTimePhasedFinancial)
	{
		this.declareTimePhasedFinancial = declareTimePhasedFinancial;
	}

	/**
	 * @return Returns the declareBudgetType.
	 */
	public com.ibm.rpm.financial.types.BudgetType getDeclareBudgetType()
	{
		return declareBudgetType;
	}

	/**
	 * @param declareBudgetType
	 *            The declareBudgetType to set.
	 */
	public void setDeclareBudgetType(com.ibm.rpm.financial.types.BudgetType declareBudgetType)
	{
		this.declareBudgetType = declareBudgetType;
	}

	/**
	 * @return Returns the declareFinancialScope.
	 */
	public com.ibm.rpm.financial.scope.FinancialScope getDeclareFinancialScope()
	{
		return declareFinancialScope;
	}

	/**
	 * @param declareFinancialScope
	 *            The declareFinancialScope to set.
	 */
	public void setDeclareFinancialScope(com.ibm.rpm.financial.scope.FinancialScope declareFinancialScope)
	{
		this.declareFinancialScope = declareFinancialScope;
	}

	/**
	 * @return Returns the declareRevenueRecognitionMethodType.
	 */
	public com.ibm.rpm.financial.types.RevenueRecognitionMethodType getDeclareRevenueRecognitionMethodType()
	{
		return declareRevenueRecognitionMethodType;
	}

	/**
	 * @param declareRevenueRecognitionMethodType
	 *            The declareRevenueRecognitionMethodType to set.
	 */
	public void setDeclareRevenueRecognitionMethodType(com.ibm.rpm.financial.types.RevenueRecognitionMethodType declareRevenueRecognitionMethodType)
	{
		this.declareRevenueRecognitionMethodType = declareRevenueRecognitionMethodType;
	}

	/**
	 * @return Returns the declareTimePhasedFinancialScope.
	 */
	public com.ibm.rpm.financial.scope.TimePhasedFinancialScope getDeclareTimePhasedFinancialScope()
	{
		return declareTimePhasedFinancialScope;
	}

	/**
	 * @param declareTimePhasedFinancialScope
	 *            The declareTimePhasedFinancialScope to set.
	 */
	public void setDeclareTimePhasedFinancialScope(com.ibm.rpm.financial.scope.TimePhasedFinancialScope declareTimePhasedFinancialScope)
	{
		this.declareTimePhasedFinancialScope = declareTimePhasedFinancialScope;
	}

	/**
	 * @return Returns the declareGenericAttribute.
	 */
	public com.ibm.rpm.applicationadministration.containers.GenericAttribute getDeclareGenericAttribute()
	{
		return declareGenericAttribute;
	}

	/**
	 * @param declareGenericAttribute
	 *            The declareGenericAttribute to set.
	 */
	public void setDeclareGenericAttribute(com.ibm.rpm.applicationadministration.containers.GenericAttribute declareGenericAttribute)
	{
		this.declareGenericAttribute = declareGenericAttribute;
	}

	/**
	 * @return Returns the declareGenericProject.
	 */
	public com.ibm.rpm.wbs.containers.GenericProject getDeclareGenericProject()
	{
		return declareGenericProject;
	}

	/**
	 * @param declareGenericProject
	 *            The declareGenericProject to set.
	 */
	public void setDeclareGenericProject(com.ibm.rpm.wbs.containers.GenericProject declareGenericProject)
	{
		this.declareGenericProject = declareGenericProject;
	}

	/**
	 * @return Returns the declareGeographicalAssignment.
	 */
	public com.ibm.rpm.applicationadministration.containers.GeographicalAssignment getDeclareGeographicalAssignment()
	{
		return declareGeographicalAssignment;
	}

	/**
	 * @param declareGeographicalAssignment
	 *            The declareGeographicalAssignment to set.
	 */
	public void setDeclareGeographicalAssignment(com.ibm.rpm.applicationadministration.containers.GeographicalAssignment declareGeographicalAssignment)
	{
		this.declareGeographicalAssignment = declareGeographicalAssignment;
	}

	/**
	 * @return Returns the declareGeographicalScope.
	 */
	public com.ibm.rpm.applicationadministration.scope.GeographicalScope getDeclareGeographicalScope()
	{
		return declareGeographicalScope;
	}

	/**
	 * @param declareGeographicalScope
	 *            The declareGeographicalScope to set.
	 */
	public void setDeclareGeographicalScope(com.ibm.rpm.applicationadministration.scope.GeographicalScope declareGeographicalScope)
	{
		this.declareGeographicalScope = declareGeographicalScope;
	}

	/**
	 * @return Returns the declareGroup.
	 */
	public com.ibm.rpm.applicationadministration.containers.Group getDeclareGroup()
	{
		return declareGroup;
	}

	/**
	 * @param declareGroup
	 *            The declareGroup to set.
	 */
	public void setDeclareGroup(com.ibm.rpm.applicationadministration.containers.Group declareGroup)
	{
		this.declareGroup = declareGroup;
	}

	/**
	 * @return Returns the declareIndustryExperience.
	 */
	public com.ibm.rpm.resource.containers.IndustryExperience getDeclareIndustryExperience()
	{
		return declareIndustryExperience;
	}

	/**
	 * @param declareIndustryExperience
	 *            The declareIndustryExperience to set.
	 */
	public void setDeclareIndustryExperience(com.ibm.rpm.resource.containers.IndustryExperience declareIndustryExperience)
	{
		this.declareIndustryExperience = declareIndustryExperience;
	}

	/**
	 * @return Returns the declareIndustryType.
	 */
	public com.ibm.rpm.applicationadministration.containers.IndustryType getDeclareIndustryType()
	{
		return declareIndustryType;
	}

	/**
	 * @param declareIndustryType
	 *            The declareIndustryType to set.
	 */
	public void setDeclareIndustryType(com.ibm.rpm.applicationadministration.containers.IndustryType declareIndustryType)
	{
		this.declareIndustryType = declareIndustryType;
	}

	/**
	 * @return Returns the declareInvoice.
	 */
	public com.ibm.rpm.expense.containers.Invoice getDeclareInvoice()
	{
		return declareInvoice;
	}

	/**
	 * @param declareInvoice
	 *            The declareInvoice to set.
	 */
	public void setDeclareInvoice(com.ibm.rpm.expense.containers.Invoice declareInvoice)
	{
		this.declareInvoice = declareInvoice;
	}

	/**
	 * @return Returns the declareInvoiceScope.
	 */
	public com.ibm.rpm.expense.scope.InvoiceScope getDeclareInvoiceScope()
	{
		return declareInvoiceScope;
	}

	/**
	 * @param declareInvoiceScope
	 *            The declareInvoiceScope to set.
	 */
	public void setDeclareInvoiceScope(com.ibm.rpm.expense.scope.InvoiceScope declareInvoiceScope)
	{
		this.declareInvoiceScope = declareInvoiceScope;
	}

	/**
	 * @return Returns the declareIssue.
	 */
	public com.ibm.rpm.scopemanagement.containers.Issue getDeclareIssue()
	{
		return declareIssue;
	}

	/**
	 * @param declareIssue
	 *            The declareIssue to set.
	 */
	public void setDeclareIssue(com.ibm.rpm.scopemanagement.containers.Issue declareIssue)
	{
		this.declareIssue = declareIssue;
	}

	/**
	 * @return Returns the declareIssueRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.IssueRTF getDeclareIssueRTF()
	{
		return declareIssueRTF;
	}

	/**
	 * @param declareIssueRTF
	 *            The declareIssueRTF to set.
	 */
	public void setDeclareIssueRTF(com.ibm.rpm.applicationadministration.containers.IssueRTF declareIssueRTF)
	{
		this.declareIssueRTF = declareIssueRTF;
	}

	/**
	 * @return Returns the declareLanguage.
	 */
	public com.ibm.rpm.applicationadministration.containers.Language getDeclareLanguage()
	{
		return declareLanguage;
	}

	/**
	 * @param declareLanguage
	 *            The declareLanguage to set.
	 */
	public void setDeclareLanguage(com.ibm.rpm.applicationadministration.containers.Language declareLanguage)
	{
		this.declareLanguage = declareLanguage;
	}

	/**
	 * @return Returns the declareLanguageProficiency.
	 */
	public com.ibm.rpm.resource.containers.LanguageProficiency getDeclareLanguageProficiency()
	{
		return declareLanguageProficiency;
	}

	/**
	 * @param declareLanguageProficiency
	 *            The declareLanguageProficiency to set.
	 */
	public void setDeclareLanguageProficiency(com.ibm.rpm.resource.containers.LanguageProficiency declareLanguageProficiency)
	{
		this.declareLanguageProficiency = declareLanguageProficiency;
	}

	/**
	 * @return Returns the declareLocation.
	 */
	public com.ibm.rpm.applicationadministration.containers.Location getDeclareLocation()
	{
		return declareLocation;
	}

	/**
	 * @param declareLocation
	 *            The declareLocation to set.
	 */
	public void setDeclareLocation(com.ibm.rpm.applicationadministration.containers.Location declareLocation)
	{
		this.declareLocation = declareLocation;
	}

	/**
	 * @return Returns the declareLocationPreferences.
	 */
	public com.ibm.rpm.resource.containers.LocationPreferences getDeclareLocationPreferences()
	{
		return declareLocationPreferences;
	}

	/**
	 * @param declareLocationPreferences
	 *            The declareLocationPreferences to set.
	 */
	public void setDeclareLocationPreferences(com.ibm.rpm.resource.containers.LocationPreferences declareLocationPreferences)
	{
		this.declareLocationPreferences = declareLocationPreferences;
	}

	/**
	 * @return Returns the declareMaintenanceEstimates.
	 */
	public com.ibm.rpm.asset.containers.MaintenanceEstimates getDeclareMaintenanceEstimates()
	{
		return declareMaintenanceEstimates;
	}

	/**
	 * @param declareMaintenanceEstimates
	 *            The declareMaintenanceEstimates to set.
	 */
	public void setDeclareMaintenanceEstimates(com.ibm.rpm.asset.containers.MaintenanceEstimates declareMaintenanceEstimates)
	{
		this.declareMaintenanceEstimates = declareMaintenanceEstimates;
	}

	/**
	 * @return Returns the declareMilestone.
	 */
	public com.ibm.rpm.wbs.containers.Milestone getDeclareMilestone()
	{
		return declareMilestone;
	}

	/**
	 * @param declareMilestone
	 *            The declareMilestone to set.
	 */
	public void setDeclareMilestone(com.ibm.rpm.wbs.containers.Milestone declareMilestone)
	{
		this.declareMilestone = declareMilestone;
	}

	/**
	 * @return Returns the declareMilestoneRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.MilestoneRTF getDeclareMilestoneRTF()
	{
		return declareMilestoneRTF;
	}

	/**
	 * @param declareMilestoneRTF
	 *            The declareMilestoneRTF to set.
	 */
	public void setDeclareMilestoneRTF(com.ibm.rpm.applicationadministration.containers.MilestoneRTF declareMilestoneRTF)
	{
		this.declareMilestoneRTF = declareMilestoneRTF;
	}

	/**
	 * @return Returns the declareMitigationFactor.
	 */
	public com.ibm.rpm.scopemanagement.containers.MitigationFactor getDeclareMitigationFactor()
	{
		return declareMitigationFactor;
	}

	/**
	 * @param declareMitigationFactor
	 *            The declareMitigationFactor to set.
	 */
	public void setDeclareMitigationFactor(com.ibm.rpm.scopemanagement.containers.MitigationFactor declareMitigationFactor)
	{
		this.declareMitigationFactor = declareMitigationFactor;
	}

	/**
	 * @return Returns the declareMitigationTrigger.
	 */
	public com.ibm.rpm.scopemanagement.containers.MitigationTrigger getDeclareMitigationTrigger()
	{
		return declareMitigationTrigger;
	}

	/**
	 * @param declareMitigationTrigger
	 *            The declareMitigationTrigger to set.
	 */
	public void setDeclareMitigationTrigger(com.ibm.rpm.scopemanagement.containers.MitigationTrigger declareMitigationTrigger)
	{
		this.declareMitigationTrigger = declareMitigationTrigger;
	}

	/**
	 * @return Returns the declareNoteMinutes.
	 */
	public com.ibm.rpm.document.containers.NoteMinutes getDeclareNoteMinutes()
	{
		return declareNoteMinutes;
	}

	/**
	 * @param declareNoteMinutes
	 *            The declareNoteMinutes to set.
	 */
	public void setDeclareNoteMinutes(com.ibm.rpm.document.containers.NoteMinutes declareNoteMinutes)
	{
		this.declareNoteMinutes = declareNoteMinutes;
	}

	/**
	 * @return Returns the declareNoteMinutesRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF getDeclareNoteMinutesRTF()
	{
		return declareNoteMinutesRTF;
	}

	/**
	 * @param declareNoteMinutesRTF
	 *            The declareNoteMinutesRTF to set.
	 */
	public void setDeclareNoteMinutesRTF(com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF declareNoteMinutesRTF)
	{
		this.declareNoteMinutesRTF = declareNoteMinutesRTF;
	}

	/**
	 * @return Returns the declareOffice.
	 */
	public com.ibm.rpm.applicationadministration.containers.Office getDeclareOffice()
	{
		return declareOffice;
	}

	/**
	 * @param declareOffice
	 *            The declareOffice to set.
	 */
	public void setDeclareOffice(com.ibm.rpm.applicationadministration.containers.Office declareOffice)
	{
		this.declareOffice = declareOffice;
	}

	/**
	 * @return Returns the declareOpportunity.
	 */
	public com.ibm.rpm.wbs.containers.Opportunity getDeclareOpportunity()
	{
		return declareOpportunity;
	}

	/**
	 * @param declareOpportunity
	 *            The declareOpportunity to set.
	 */
	public void setDeclareOpportunity(com.ibm.rpm.wbs.containers.Opportunity declareOpportunity)
	{
		this.declareOpportunity = declareOpportunity;
	}

	/**
	 * @return Returns the declareOrganization.
	 */
	public com.ibm.rpm.applicationadministration.containers.Organization getDeclareOrganization()
	{
		return declareOrganization;
	}

	/**
	 * @param declareOrganization
	 *            The declareOrganization to set.
	 */
	public void setDeclareOrganization(com.ibm.rpm.applicationadministration.containers.Organization declareOrganization)
	{
		this.declareOrganization = declareOrganization;
	}

	/**
	 * @return Returns the declareOrganizationalAssignment.
	 */
	public com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment getDeclareOrganizationalAssignment()
	{
		return declareOrganizationalAssignment;
	}

	/**
	 * @param declareOrganizationalAssignment
	 *            The declareOrganizationalAssignment to set.
	 */
	public void setDeclareOrganizationalAssignment(com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment declareOrganizationalAssignment)
	{
		this.declareOrganizationalAssignment = declareOrganizationalAssignment;
	}

	/**
	 * @return Returns the declareOrganizationalScope.
	 */
	public com.ibm.rpm.applicationadministration.scope.OrganizationalScope getDeclareOrganizationalScope()
	{
		return declareOrganizationalScope;
	}

	/**
	 * @param declareOrganizationalScope
	 *            The declareOrganizationalScope to set.
	 */
	public void setDeclareOrganizationalScope(com.ibm.rpm.applicationadministration.scope.OrganizationalScope declareOrganizationalScope)
	{
		this.declareOrganizationalScope = declareOrganizationalScope;
	}

	/**
	 * @return Returns the declarePassport.
	 */
	public com.ibm.rpm.resource.containers.Passport getDeclarePassport()
	{
		return declarePassport;
	}

	/**
	 * @param declarePassport
	 *            The declarePassport to set.
	 */
	public void setDeclarePassport(com.ibm.rpm.resource.containers.Passport declarePassport)
	{
		this.declarePassport = declarePassport;
	}

	/**
	 * @return Returns the declarePersonalTask.
	 */
	public com.ibm.rpm.timesheet.containers.PersonalTask getDeclarePersonalTask()
	{
		return declarePersonalTask;
	}

	/**
	 * @param declarePersonalTask
	 *            The declarePersonalTask to set.
	 */
	public void setDeclarePersonalTask(com.ibm.rpm.timesheet.containers.PersonalTask declarePersonalTask)
	{
		this.declarePersonalTask = declarePersonalTask;
	}

	/**
	 * @return Returns the declarePool.
	 */
	public com.ibm.rpm.resource.containers.Pool getDeclarePool()
	{
		return declarePool;
	}

	/**
	 * @param declarePool
	 *            The declarePool to set.
	 */
	public void setDeclarePool(com.ibm.rpm.resource.containers.Pool declarePool)
	{
		this.declarePool = declarePool;
	}

	/**
	 * @return Returns the declarePoolDomain.
	 */
	public com.ibm.rpm.applicationadministration.containers.PoolDomain getDeclarePoolDomain()
	{
		return declarePoolDomain;
	}

	/**
	 * @param declarePoolDomain
	 *            The declarePoolDomain to set.
	 */
	public void setDeclarePoolDomain(com.ibm.rpm.applicationadministration.containers.PoolDomain declarePoolDomain)
	{
		this.declarePoolDomain = declarePoolDomain;
	}

	/**
	 * @return Returns the declarePoolDomainScope.
	 */
	public com.ibm.rpm.applicationadministration.scope.PoolDomainScope getDeclarePoolDomainScope()
	{
		return declarePoolDomainScope;
	}

	/**
	 * @param declarePoolDomainScope
	 *            The declarePoolDomainScope to set.
	 */
	public void setDeclarePoolDomainScope(com.ibm.rpm.applicationadministration.scope.PoolDomainScope declarePoolDomainScope)
	{
		this.declarePoolDomainScope = declarePoolDomainScope;
	}

	/**
	 * @return Returns the declarePoolScope.
	 */
	public com.ibm.rpm.resource.scope.PoolScope getDeclarePoolScope()
	{
		return declarePoolScope;
	}

	/**
	 * @param declarePoolScope
	 *            The declarePoolScope to set.
	 */
	public void setDeclarePoolScope(com.ibm.rpm.resource.scope.PoolScope declarePoolScope)
	{
		this.declarePoolScope = declarePoolScope;
	}

	/**
	 * @return Returns the declarePortfolio.
	 */
	public com.ibm.rpm.wbs.containers.Portfolio getDeclarePortfolio()
	{
		return declarePortfolio;
	}

	/**
	 * @param declarePortfolio
	 *            The declarePortfolio to set.
	 */
	public void setDeclarePortfolio(com.ibm.rpm.wbs.containers.Portfolio declarePortfolio)
	{
		this.declarePortfolio = declarePortfolio;
	}

	/**
	 * @return Returns the declarePortfolioScope.
	 */
	public com.ibm.rpm.wbs.scope.PortfolioScope getDeclarePortfolioScope()
	{
		return declarePortfolioScope;
	}

	/**
	 * @param declarePortfolioScope
	 *            The declarePortfolioScope to set.
	 */
	public void setDeclarePortfolioScope(com.ibm.rpm.wbs.scope.PortfolioScope declarePortfolioScope)
	{
		this.declarePortfolioScope = declarePortfolioScope;
	}

	/**
	 * @return Returns the declareProject.
	 */
	public com.ibm.rpm.wbs.containers.Project getDeclareProject()
	{
		return declareProject;
	}

	/**
	 * @param declareProject
	 *            The declareProject to set.
	 */
	public void setDeclareProject(com.ibm.rpm.wbs.containers.Project declareProject)
	{
		this.declareProject = declareProject;
	}

	/**
	 * @return Returns the declareProjectHistory.
	 */
	public com.ibm.rpm.resource.containers.ProjectHistory getDeclareProjectHistory()
	{
		return declareProjectHistory;
	}

	/**
	 * @param declareProjectHistory
	 *            The declareProjectHistory to set.
	 */
	public void setDeclareProjectHistory(com.ibm.rpm.resource.containers.ProjectHistory declareProjectHistory)
	{
		this.declareProjectHistory = declareProjectHistory;
	}

	/**
	 * @return Returns the declareProjectRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.ProjectRTF getDeclareProjectRTF()
	{
		return declareProjectRTF;
	}

	/**
	 * @param declareProjectRTF
	 *            The declareProjectRTF to set.
	 */
	public void setDeclareProjectRTF(com.ibm.rpm.applicationadministration.containers.ProjectRTF declareProjectRTF)
	{
		this.declareProjectRTF = declareProjectRTF;
	}

	/**
	 * @return Returns the declareProperty.
	 */
	public com.ibm.rpm.framework.Property getDeclareProperty()
	{
		return declareProperty;
	}

	/**
	 * @param declareProperty
	 *            The declareProperty to set.
	 */
	public void setDeclareProperty(com.ibm.rpm.framework.Property declareProperty)
	{
		this.declareProperty = declareProperty;
	}

	/**
	 * @return Returns the declareProposal.
	 */
	public com.ibm.rpm.wbs.containers.Proposal getDeclareProposal()
	{
		return declareProposal;
	}

	/**
	 * @param declareProposal
	 *            The declareProposal to set.
	 */
	public void setDeclareProposal(com.ibm.rpm.wbs.containers.Proposal declareProposal)
	{
		this.declareProposal = declareProposal;
	}

	/**
	 * @return Returns the declareReference.
	 */
	public com.ibm.rpm.resource.containers.PoolReference getDeclareReference()
	{
		return declareReference;
	}

	/**
	 * @param declareReference
	 *            The declareReference to set.
	 */
	public void setDeclareReference(com.ibm.rpm.resource.containers.PoolReference declareReference)
	{
		this.declareReference = declareReference;
	}

	/**
	 * @return Returns the declareReferenceScope.
	 */
	public com.ibm.rpm.resource.scope.PoolReferenceScope getDeclareReferenceScope()
	{
		return declareReferenceScope;
	}

	/**
	 * @param declareReferenceScope
	 *            The declareReferenceScope to set.
	 */
	public void setDeclareReferenceScope(com.ibm.rpm.resource.scope.PoolReferenceScope declareReferenceScope)
	{
		this.declareReferenceScope = declareReferenceScope;
	}

	/**
	 * @return Returns the declareRegion.
	 */
	public com.ibm.rpm.applicationadministration.containers.Region getDeclareRegion()
	{
		return declareRegion;
	}

	/**
	 * @param declareRegion
	 *            The declareRegion to set.
	 */
	public void setDeclareRegion(com.ibm.rpm.applicationadministration.containers.Region declareRegion)
	{
		this.declareRegion = declareRegion;
	}

	/**
	 * @return Returns the declareRequirement.
	 */
	public com.ibm.rpm.scopemanagement.containers.Requirement getDeclareRequirement()
	{
		return declareRequirement;
	}

	/**
	 * @param declareRequirement
	 *            The declareRequirement to set.
	 */
	public void setDeclareRequirement(com.ibm.rpm.scopemanagement.containers.Requirement declareRequirement)
	{
		this.declareRequirement = declareRequirement;
	}

	/**
	 * @return Returns the declareRequirementRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.RequirementRTF getDeclareRequirementRTF()
	{
		return declareRequirementRTF;
	}

	/**
	 * @param declareRequirementRTF
	 *            The declareRequirementRTF to set.
	 */
	public void setDeclareRequirementRTF(com.ibm.rpm.applicationadministration.containers.RequirementRTF declareRequirementRTF)
	{
		this.declareRequirementRTF = declareRequirementRTF;
	}

	/**
	 * @return Returns the declareResource.
	 */
	public com.ibm.rpm.resource.containers.Resource getDeclareResource()
	{
		return declareResource;
	}

	/**
	 * @param declareResource
	 *            The declareResource to set.
	 */
	public void setDeclareResource(com.ibm.rpm.resource.containers.Resource declareResource)
	{
		this.declareResource = declareResource;
	}

	/**
	 * @return Returns the declareResourceAssignment.
	 */
	public com.ibm.rpm.resource.containers.ResourceRoleAssignment getDeclareResourceAssignment()
	{
		return declareResourceAssignment;
	}

	/**
	 * @param declareResourceAssignment
	 *            The declareResourceAssignment to set.
	 */
	public void setDeclareResourceAssignment(com.ibm.rpm.resource.containers.ResourceRoleAssignment declareResourceAssignment)
	{
		this.declareResourceAssignment = declareResourceAssignment;
	}

	/**
	 * @return Returns the declareResourceAttributeAssignment.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeAssignment getDeclareResourceAttributeAssignment()
	{
		return declareResourceAttributeAssignment;
	}

	/**
	 * @param declareResourceAttributeAssignment
	 *            The declareResourceAttributeAssignment to set.
	 */
	public void setDeclareResourceAttributeAssignment(com.ibm.rpm.resource.containers.ResourceAttributeAssignment declareResourceAttributeAssignment)
	{
		this.declareResourceAttributeAssignment = declareResourceAttributeAssignment;
	}

	/**
	 * @return Returns the declareResourceCostCentersAssignment.
	 */
	public com.ibm.rpm.resource.containers.ResourceCostCenterAssignment getDeclareResourceCostCentersAssignment()
	{
		return declareResourceCostCentersAssignment;
	}

	/**
	 * @param declareResourceCostCentersAssignment
	 *            The declareResourceCostCentersAssignment to set.
	 */
	public void setDeclareResourceCostCentersAssignment(com.ibm.rpm.resource.containers.ResourceCostCenterAssignment declareResourceCostCentersAssignment)
	{
		this.declareResourceCostCentersAssignment = declareResourceCostCentersAssignment;
	}

	/**
	 * @return Returns the declareResourceAttributeCompetency.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeCompetency getDeclareResourceAttributeCompetency()
	{
		return declareResourceAttributeCompetency;
	}

	/**
	 * @param declareResourceAttributeCompetency
	 *            The declareResourceAttributeCompetency to set.
	 */
	public void setDeclareResourceAttributeCompetency(com.ibm.rpm.resource.containers.ResourceAttributeCompetency declareResourceAttributeCompetency)
	{
		this.declareResourceAttributeCompetency = declareResourceAttributeCompetency;
	}

	/**
	 * @return Returns the declareResourceAttributeCompetencyCategory.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory getDeclareResourceAttributeCompetencyCategory()
	{
		return declareResourceAttributeCompetencyCategory;
	}

	/**
	 * @param declareResourceAttributeCompetencyCategory
	 *            The declareResourceAttributeCompetencyCategory to set.
	 */
	public void setDeclareResourceAttributeCompetencyCategory(com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory declareResourceAttributeCompetencyCategory)
	{
		this.declareResourceAttributeCompetencyCategory = declareResourceAttributeCompetencyCategory;
	}

	/**
	 * @return Returns the declareResourceAttributeCompetencyClassification.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification getDeclareResourceAttributeCompetencyClassification()
	{
		return declareResourceAttributeCompetencyClassification;
	}

	/**
	 * @param declareResourceAttributeCompetencyClassification
	 *            The declareResourceAttributeCompetencyClassification to set.
	 */
	public void setDeclareResourceAttributeCompetencyClassification(com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification declareResourceAttributeCompetencyClassification)
	{
		this.declareResourceAttributeCompetencyClassification = declareResourceAttributeCompetencyClassification;
	}

	/**
	 * @return Returns the declareResourceAttributeCompetencyProficiencyLevel.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel getDeclareResourceAttributeCompetencyProficiencyLevel()
	{
		return declareResourceAttributeCompetencyProficiencyLevel;
	}

	/**
	 * @param declareResourceAttributeCompetencyProficiencyLevel
	 *            The declareResourceAttributeCompetencyProficiencyLevel to set.
	 */
	public void setDeclareResourceAttributeCompetencyProficiencyLevel(com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel declareResourceAttributeCompetencyProficiencyLevel)
	{
		this.declareResourceAttributeCompetencyProficiencyLevel = declareResourceAttributeCompetencyProficiencyLevel;
	}

	/**
	 * @return Returns the declareResourceAttributeScope.
	 */
	public com.ibm.rpm.resource.scope.ResourceAttributeScope getDeclareResourceAttributeScope()
	{
		return declareResourceAttributeScope;
	}

	/**
	 * @param declareResourceAttributeScope
	 *            The declareResourceAttributeScope to set.
	 */
	public void setDeclareResourceAttributeScope(com.ibm.rpm.resource.scope.ResourceAttributeScope declareResourceAttributeScope)
	{
		this.declareResourceAttributeScope = declareResourceAttributeScope;
	}

	/**
	 * @return Returns the declareResourceAttributeSkill.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeSkill getDeclareResourceAttributeSkill()
	{
		return declareResourceAttributeSkill;
	}

	/**
	 * @param declareResourceAttributeSkill
	 *            The declareResourceAttributeSkill to set.
	 */
	public void setDeclareResourceAttributeSkill(com.ibm.rpm.resource.containers.ResourceAttributeSkill declareResourceAttributeSkill)
	{
		this.declareResourceAttributeSkill = declareResourceAttributeSkill;
	}

	/**
	 * @return Returns the declareResourceAttributeSkillCategory.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory getDeclareResourceAttributeSkillCategory()
	{
		return declareResourceAttributeSkillCategory;
	}

	/**
	 * @param declareResourceAttributeSkillCategory
	 *            The declareResourceAttributeSkillCategory to set.
	 */
	public void setDeclareResourceAttributeSkillCategory(com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory declareResourceAttributeSkillCategory)
	{
		this.declareResourceAttributeSkillCategory = declareResourceAttributeSkillCategory;
	}

	/**
	 * @return Returns the declareResourceAttributeSkillClassification.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification getDeclareResourceAttributeSkillClassification()
	{
		return declareResourceAttributeSkillClassification;
	}

	/**
	 * @param declareResourceAttributeSkillClassification
	 *            The declareResourceAttributeSkillClassification to set.
	 */
	public void setDeclareResourceAttributeSkillClassification(com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification declareResourceAttributeSkillClassification)
	{
		this.declareResourceAttributeSkillClassification = declareResourceAttributeSkillClassification;
	}

	/**
	 * @return Returns the declareResourceAttributeSkillProficiencyLevel.
	 */
	public com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel getDeclareResourceAttributeSkillProficiencyLevel()
	{
		return declareResourceAttributeSkillProficiencyLevel;
	}

	/**
	 * @param declareResourceAttributeSkillProficiencyLevel
	 *            The declareResourceAttributeSkillProficiencyLevel to set.
	 */
	public void setDeclareResourceAttributeSkillProficiencyLevel(com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel declareResourceAttributeSkillProficiencyLevel)
	{
		this.declareResourceAttributeSkillProficiencyLevel = declareResourceAttributeSkillProficiencyLevel;
	}

	/**
	 * @return Returns the declareResourceScope.
	 */
	public com.ibm.rpm.resource.scope.ResourceScope getDeclareResourceScope()
	{
		return declareResourceScope;
	}

	/**
	 * @param declareResourceScope
	 *            The declareResourceScope to set.
	 */
	public void setDeclareResourceScope(com.ibm.rpm.resource.scope.ResourceScope declareResourceScope)
	{
		this.declareResourceScope = declareResourceScope;
	}

	/**
	 * @return Returns the declareRisk.
	 */
	public com.ibm.rpm.scopemanagement.containers.Risk getDeclareRisk()
	{
		return declareRisk;
	}

	/**
	 * @param declareRisk
	 *            The declareRisk to set.
	 */
	public void setDeclareRisk(com.ibm.rpm.scopemanagement.containers.Risk declareRisk)
	{
		this.declareRisk = declareRisk;
	}

	/**
	 * @return Returns the declareRiskMatrix.
	 */
	public com.ibm.rpm.scopemanagement.containers.RiskMatrix getDeclareRiskMatrix()
	{
		return declareRiskMatrix;
	}

	/**
	 * @param declareRiskMatrix
	 *            The declareRiskMatrix to set.
	 */
	public void setDeclareRiskMatrix(com.ibm.rpm.scopemanagement.containers.RiskMatrix declareRiskMatrix)
	{
		this.declareRiskMatrix = declareRiskMatrix;
	}

	/**
	 * @return Returns the declareRiskRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.RiskRTF getDeclareRiskRTF()
	{
		return declareRiskRTF;
	}

	/**
	 * @param declareRiskRTF
	 *            The declareRiskRTF to set.
	 */
	public void setDeclareRiskRTF(com.ibm.rpm.applicationadministration.containers.RiskRTF declareRiskRTF)
	{
		this.declareRiskRTF = declareRiskRTF;
	}

	/**
	 * @return Returns the declareRiskState.
	 */
	public com.ibm.rpm.applicationadministration.containers.RiskState getDeclareRiskState()
	{
		return declareRiskState;
	}

	/**
	 * @param declareRiskState
	 *            The declareRiskState to set.
	 */
	public void setDeclareRiskState(com.ibm.rpm.applicationadministration.containers.RiskState declareRiskState)
	{
		this.declareRiskState = declareRiskState;
	}

	/**
	 * @return Returns the declareRPMCalendar.
	 */
	public com.ibm.rpm.applicationadministration.containers.RPMCalendar getDeclareRPMCalendar()
	{
		return declareRPMCalendar;
	}

	/**
	 * @param declareRPMCalendar
	 *            The declareRPMCalendar to set.
	 */
	public void setDeclareRPMCalendar(com.ibm.rpm.applicationadministration.containers.RPMCalendar declareRPMCalendar)
	{
		this.declareRPMCalendar = declareRPMCalendar;
	}

	/**
	 * @return Returns the declareScopeDeliverable.
	 */
	public com.ibm.rpm.scopemanagement.containers.ScopeDeliverable getDeclareScopeDeliverable()
	{
		return declareScopeDeliverable;
	}

	/**
	 * @param declareScopeDeliverable
	 *            The declareScopeDeliverable to set.
	 */
	public void setDeclareScopeDeliverable(com.ibm.rpm.scopemanagement.containers.ScopeDeliverable declareScopeDeliverable)
	{
		this.declareScopeDeliverable = declareScopeDeliverable;
	}

	/**
	 * @return Returns the declareScopeElement.
	 */
	public com.ibm.rpm.scopemanagement.containers.ScopeElement getDeclareScopeElement()
	{
		return declareScopeElement;
	}

	/**
	 * @param declareScopeElement
	 *            The declareScopeElement to set.
	 */
	public void setDeclareScopeElement(com.ibm.rpm.scopemanagement.containers.ScopeElement declareScopeElement)
	{
		this.declareScopeElement = declareScopeElement;
	}

	/**
	 * @return Returns the declareScopeElementScope.
	 */
	public com.ibm.rpm.scopemanagement.scope.ScopeElementScope getDeclareScopeElementScope()
	{
		return declareScopeElementScope;
	}

	/**
	 * @param declareScopeElementScope
	 *            The declareScopeElementScope to set.
	 */
	public void setDeclareScopeElementScope(com.ibm.rpm.scopemanagement.scope.ScopeElementScope declareScopeElementScope)
	{
		this.declareScopeElementScope = declareScopeElementScope;
	}

	/**
	 * @return Returns the declareScopeFolder.
	 */
	public com.ibm.rpm.scopemanagement.containers.ScopeFolder getDeclareScopeFolder()
	{
		return declareScopeFolder;
	}

	/**
	 * @param declareScopeFolder
	 *            The declareScopeFolder to set.
	 */
	public void setDeclareScopeFolder(com.ibm.rpm.scopemanagement.containers.ScopeFolder declareScopeFolder)
	{
		this.declareScopeFolder = declareScopeFolder;
	}

	/**
	 * @return Returns the declareScopeMilestone.
	 */
	public com.ibm.rpm.scopemanagement.containers.ScopeMilestone getDeclareScopeMilestone()
	{
		return declareScopeMilestone;
	}

	/**
	 * @param declareScopeMilestone
	 *            The declareScopeMilestone to set.
	 */
	public void setDeclareScopeMilestone(com.ibm.rpm.scopemanagement.containers.ScopeMilestone declareScopeMilestone)
	{
		this.declareScopeMilestone = declareScopeMilestone;
	}

	/**
	 * @return Returns the declareScopeSummaryTask.
	 */
	public com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask getDeclareScopeSummaryTask()
	{
		return declareScopeSummaryTask;
	}

	/**
	 * @param declareScopeSummaryTask
	 *            The declareScopeSummaryTask to set.
	 */
	public void setDeclareScopeSummaryTask(com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask declareScopeSummaryTask)
	{
		this.declareScopeSummaryTask = declareScopeSummaryTask;
	}

	/**
	 * @return Returns the declareScopeTask.
	 */
	public com.ibm.rpm.scopemanagement.containers.ScopeTask getDeclareScopeTask()
	{
		return declareScopeTask;
	}

	/**
	 * @param declareScopeTask
	 *            The declareScopeTask to set.
	 */
	public void setDeclareScopeTask(com.ibm.rpm.scopemanagement.containers.ScopeTask declareScopeTask)
	{
		this.declareScopeTask = declareScopeTask;
	}

	/**
	 * @return Returns the declareScorecard.
	 */
	public com.ibm.rpm.scorecard.containers.Scorecard getDeclareScorecard()
	{
		return declareScorecard;
	}

	/**
	 * @param declareScorecard
	 *            The declareScorecard to set.
	 */
	public void setDeclareScorecard(com.ibm.rpm.scorecard.containers.Scorecard declareScorecard)
	{
		this.declareScorecard = declareScorecard;
	}

	/**
	 * @return Returns the declareScorecardCategory.
	 */
	public com.ibm.rpm.scorecard.containers.ScorecardCategory getDeclareScorecardCategory()
	{
		return declareScorecardCategory;
	}

	/**
	 * @param declareScorecardCategory
	 *            The declareScorecardCategory to set.
	 */
	public void setDeclareScorecardCategory(com.ibm.rpm.scorecard.containers.ScorecardCategory declareScorecardCategory)
	{
		this.declareScorecardCategory = declareScorecardCategory;
	}

	/**
	 * @return Returns the declareScorecardCategoryScope.
	 */
	public com.ibm.rpm.scorecard.scope.ScorecardCategoryScope getDeclareScorecardCategoryScope()
	{
		return declareScorecardCategoryScope;
	}

	/**
	 * @param declareScorecardCategoryScope
	 *            The declareScorecardCategoryScope to set.
	 */
	public void setDeclareScorecardCategoryScope(com.ibm.rpm.scorecard.scope.ScorecardCategoryScope declareScorecardCategoryScope)
	{
		this.declareScorecardCategoryScope = declareScorecardCategoryScope;
	}

	/**
	 * @return Returns the declareScorecardFolder.
	 */
	public com.ibm.rpm.scorecard.containers.ScorecardFolder getDeclareScorecardFolder()
	{
		return declareScorecardFolder;
	}

	/**
	 * @param declareScorecardFolder
	 *            The declareScorecardFolder to set.
	 */
	public void setDeclareScorecardFolder(com.ibm.rpm.scorecard.containers.ScorecardFolder declareScorecardFolder)
	{
		this.declareScorecardFolder = declareScorecardFolder;
	}

	/**
	 * @return Returns the declareScorecardFolderScope.
	 */
	public com.ibm.rpm.scorecard.scope.ScorecardFolderScope getDeclareScorecardFolderScope()
	{
		return declareScorecardFolderScope;
	}

	/**
	 * @param declareScorecardFolderScope
	 *            The declareScorecardFolderScope to set.
	 */
	public void setDeclareScorecardFolderScope(com.ibm.rpm.scorecard.scope.ScorecardFolderScope declareScorecardFolderScope)
	{
		this.declareScorecardFolderScope = declareScorecardFolderScope;
	}

	/**
	 * @return Returns the declareScorecardQuestion.
	 */
	public com.ibm.rpm.scorecard.containers.ScorecardQuestion getDeclareScorecardQuestion()
	{
		return declareScorecardQuestion;
	}

	/**
	 * @param declareScorecardQuestion
	 *            The declareScorecardQuestion to set.
	 */
	public void setDeclareScorecardQuestion(com.ibm.rpm.scorecard.containers.ScorecardQuestion declareScorecardQuestion)
	{
		this.declareScorecardQuestion = declareScorecardQuestion;
	}

	/**
	 * @return Returns the declareScorecardQuestionScope.
	 */
	public com.ibm.rpm.scorecard.scope.ScorecardQuestionScope getDeclareScorecardQuestionScope()
	{
		return declareScorecardQuestionScope;
	}

	/**
	 * @param declareScorecardQuestionScope
	 *            The declareScorecardQuestionScope to set.
	 */
	public void setDeclareScorecardQuestionScope(com.ibm.rpm.scorecard.scope.ScorecardQuestionScope declareScorecardQuestionScope)
	{
		this.declareScorecardQuestionScope = declareScorecardQuestionScope;
	}

	/**
	 * @return Returns the declareScorecardResponse.
	 */
	public com.ibm.rpm.scorecard.containers.ScorecardResponse getDeclareScorecardResponse()
	{
		return declareScorecardResponse;
	}

	/**
	 * @param declareScorecardResponse
	 *            The declareScorecardResponse to set.
	 */
	public void setDeclareScorecardResponse(com.ibm.rpm.scorecard.containers.ScorecardResponse declareScorecardResponse)
	{
		this.declareScorecardResponse = declareScorecardResponse;
	}

	/**
	 * @return Returns the declareScorecardResponseScope.
	 */
	public com.ibm.rpm.scorecard.scope.ScorecardResponseScope getDeclareScorecardResponseScope()
	{
		return declareScorecardResponseScope;
	}

	/**
	 * @param declareScorecardResponseScope
	 *            The declareScorecardResponseScope to set.
	 */
	public void setDeclareScorecardResponseScope(com.ibm.rpm.scorecard.scope.ScorecardResponseScope declareScorecardResponseScope)
	{
		this.declareScorecardResponseScope = declareScorecardResponseScope;
	}

	/**
	 * @return Returns the declareScorecardScope.
	 */
	public com.ibm.rpm.scorecard.scope.ScorecardScope getDeclareScorecardScope()
	{
		return declareScorecardScope;
	}

	/**
	 * @param declareScorecardScope
	 *            The declareScorecardScope to set.
	 */
	public void setDeclareScorecardScope(com.ibm.rpm.scorecard.scope.ScorecardScope declareScorecardScope)
	{
		this.declareScorecardScope = declareScorecardScope;
	}

	/**
	 * @return Returns the declareServiceRequest.
	 */
	public com.ibm.rpm.scopemanagement.containers.ServiceRequest getDeclareServiceRequest()
	{
		return declareServiceRequest;
	}

	/**
	 * @param declareServiceRequest
	 *            The declareServiceRequest to set.
	 */
	public void setDeclareServiceRequest(com.ibm.rpm.scopemanagement.containers.ServiceRequest declareServiceRequest)
	{
		this.declareServiceRequest = declareServiceRequest;
	}

	/**
	 * @return Returns the declareSoftware.
	 */
	public com.ibm.rpm.document.containers.Software getDeclareSoftware()
	{
		return declareSoftware;
	}

	/**
	 * @param declareSoftware
	 *            The declareSoftware to set.
	 */
	public void setDeclareSoftware(com.ibm.rpm.document.containers.Software declareSoftware)
	{
		this.declareSoftware = declareSoftware;
	}

	/**
	 * @return Returns the declareStatusUpdate.
	 */
	public com.ibm.rpm.framework.containers.StatusUpdate getDeclareStatusUpdate()
	{
		return declareStatusUpdate;
	}

	/**
	 * @param declareStatusUpdate
	 *            The declareStatusUpdate to set.
	 */
	public void setDeclareStatusUpdate(com.ibm.rpm.framework.containers.StatusUpdate declareStatusUpdate)
	{
		this.declareStatusUpdate = declareStatusUpdate;
	}

	/**
	 * @return Returns the declareSummaryTask.
	 */
	public com.ibm.rpm.wbs.containers.SummaryTask getDeclareSummaryTask()
	{
		return declareSummaryTask;
	}

	/**
	 * @param declareSummaryTask
	 *            The declareSummaryTask to set.
	 */
	public void setDeclareSummaryTask(com.ibm.rpm.wbs.containers.SummaryTask declareSummaryTask)
	{
		this.declareSummaryTask = declareSummaryTask;
	}

	/**
	 * @return Returns the declareSummaryTaskRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF getDeclareSummaryTaskRTF()
	{
		return declareSummaryTaskRTF;
	}

	/**
	 * @param declareSummaryTaskRTF
	 *            The declareSummaryTaskRTF to set.
	 */
	public void setDeclareSummaryTaskRTF(com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF declareSummaryTaskRTF)
	{
		this.declareSummaryTaskRTF = declareSummaryTaskRTF;
	}

	/**
	 * @return Returns the declareTask.
	 */
	public com.ibm.rpm.wbs.containers.Task getDeclareTask()
	{
		return declareTask;
	}

	/**
	 * @param declareTask
	 *            The declareTask to set.
	 */
	public void setDeclareTask(com.ibm.rpm.wbs.containers.Task declareTask)
	{
		this.declareTask = declareTask;
	}

	/**
	 * @return Returns the declareTaskAssignment.
	 */
	public com.ibm.rpm.wbs.containers.TaskAssignment getDeclareTaskAssignment()
	{
		return declareTaskAssignment;
	}

	/**
	 * @param declareTaskAssignment
	 *            The declareTaskAssignment to set.
	 */
	public void setDeclareTaskAssignment(com.ibm.rpm.wbs.containers.TaskAssignment declareTaskAssignment)
	{
		this.declareTaskAssignment = declareTaskAssignment;
	}

	/**
	 * @return Returns the declareTaskAssignmentScope.
	 */
	public com.ibm.rpm.wbs.scope.TaskAssignmentScope getDeclareTaskAssignmentScope()
	{
		return declareTaskAssignmentScope;
	}

	/**
	 * @param declareTaskAssignmentScope
	 *            The declareTaskAssignmentScope to set.
	 */
	public void setDeclareTaskAssignmentScope(com.ibm.rpm.wbs.scope.TaskAssignmentScope declareTaskAssignmentScope)
	{
		this.declareTaskAssignmentScope = declareTaskAssignmentScope;
	}

	/**
	 * @return Returns the declareTaskRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.TaskRTF getDeclareTaskRTF()
	{
		return declareTaskRTF;
	}

	/**
	 * @param declareTaskRTF
	 *            The declareTaskRTF to set.
	 */
	public void setDeclareTaskRTF(com.ibm.rpm.applicationadministration.containers.TaskRTF declareTaskRTF)
	{
		this.declareTaskRTF = declareTaskRTF;
	}

	/**
	 * @return Returns the declareTimeCodeAssignment.
	 */
	public com.ibm.rpm.financial.containers.TimeCodeAssignment getDeclareTimeCodeAssignment()
	{
		return declareTimeCodeAssignment;
	}

	/**
	 * @param declareTimeCodeAssignment
	 *            The declareTimeCodeAssignment to set.
	 */
	public void setDeclareTimeCodeAssignment(com.ibm.rpm.financial.containers.TimeCodeAssignment declareTimeCodeAssignment)
	{
		this.declareTimeCodeAssignment = declareTimeCodeAssignment;
	}

	/**
	 * @return Returns the declareTimeCodeCategory.
	 */
	public com.ibm.rpm.financial.containers.TimeCodeCategory getDeclareTimeCodeCategory()
	{
		return declareTimeCodeCategory;
	}

	/**
	 * @param declareTimeCodeCategory
	 *            The declareTimeCodeCategory to set.
	 */
	public void setDeclareTimeCodeCategory(com.ibm.rpm.financial.containers.TimeCodeCategory declareTimeCodeCategory)
	{
		this.declareTimeCodeCategory = declareTimeCodeCategory;
	}

	/**
	 * @return Returns the declareURL.
	 */
	public com.ibm.rpm.document.containers.UrlDocument getDeclareURL()
	{
		return declareURL;
	}

	/**
	 * @param declareURL
	 *            The declareURL to set.
	 */
	public void setDeclareURL(com.ibm.rpm.document.containers.UrlDocument declareURL)
	{
		this.declareURL = declareURL;
	}

	/**
	 * @return Returns the declareWBSFinancial.
	 */
	public com.ibm.rpm.financial.containers.WbsFinancial getDeclareWBSFinancial()
	{
		return declareWBSFinancial;
	}

	/**
	 * @param declareWBSFinancial
	 *            The declareWBSFinancial to set.
	 */
	public void setDeclareWBSFinancial(com.ibm.rpm.financial.containers.WbsFinancial declareWBSFinancial)
	{
		this.declareWBSFinancial = declareWBSFinancial;
	}

	/**
	 * @return Returns the declareTimePhasedType.
	 */
	public com.ibm.rpm.financial.types.TimePhasedType getDeclareTimePhasedType()
	{
		return declareTimePhasedType;
	}

	/**
	 * @param declareTimePhasedType
	 *            The declareTimePhasedType to set.
	 */
	public void setDeclareTimePhasedType(com.ibm.rpm.financial.types.TimePhasedType declareTimePhasedType)
	{
		this.declareTimePhasedType = declareTimePhasedType;
	}

	/**
	 * @return Returns the declareWorkElement.
	 */
	public com.ibm.rpm.wbs.containers.WorkElement getDeclareWorkElement()
	{
		return declareWorkElement;
	}

	/**
	 * @param declareWorkElement
	 *            The declareWorkElement to set.
	 */
	public void setDeclareWorkElement(com.ibm.rpm.wbs.containers.WorkElement declareWorkElement)
	{
		this.declareWorkElement = declareWorkElement;
	}

	/**
	 * @return Returns the declareWorkElementScope.
	 */
	public com.ibm.rpm.wbs.scope.WorkElementScope getDeclareWorkElementScope()
	{
		return declareWorkElementScope;
	}

	/**
	 * @param declareWorkElementScope
	 *            The declareWorkElementScope to set.
	 */
	public void setDeclareWorkElementScope(com.ibm.rpm.wbs.scope.WorkElementScope declareWorkElementScope)
	{
		this.declareWorkElementScope = declareWorkElementScope;
	}

	/**
	 * @return Returns the declareWorkingStatus.
	 */
	public com.ibm.rpm.applicationadministration.containers.WorkingStatus getDeclareWorkingStatus()
	{
		return declareWorkingStatus;
	}

	/**
	 * @param declareWorkingStatus
	 *            The declareWorkingStatus to set.
	 */
	public void setDeclareWorkingStatus(com.ibm.rpm.applicationadministration.containers.WorkingStatus declareWorkingStatus)
	{
		this.declareWorkingStatus = declareWorkingStatus;
	}

	/**
	 * @return Returns the declareWorkLocation.
	 */
	public com.ibm.rpm.applicationadministration.containers.WorkLocation getDeclareWorkLocation()
	{
		return declareWorkLocation;
	}

	/**
	 * @param declareWorkLocation
	 *            The declareWorkLocation to set.
	 */
	public void setDeclareWorkLocation(com.ibm.rpm.applicationadministration.containers.WorkLocation declareWorkLocation)
	{
		this.declareWorkLocation = declareWorkLocation;
	}

	/**
	 * @return Returns the declareWorkOrganization.
	 */
	public com.ibm.rpm.wbs.containers.WorkOrganization getDeclareWorkOrganization()
	{
		return declareWorkOrganization;
	}

	/**
	 * @param declareWorkOrganization
	 *            The declareWorkOrganization to set.
	 */
	public void setDeclareWorkOrganization(com.ibm.rpm.wbs.containers.WorkOrganization declareWorkOrganization)
	{
		this.declareWorkOrganization = declareWorkOrganization;
	}

	/**
	 * @return Returns the declareWorkProduct.
	 */
	public com.ibm.rpm.wbs.containers.WorkProduct getDeclareWorkProduct()
	{
		return declareWorkProduct;
	}

	/**
	 * @param declareWorkProduct
	 *            The declareWorkProduct to set.
	 */
	public void setDeclareWorkProduct(com.ibm.rpm.wbs.containers.WorkProduct declareWorkProduct)
	{
		this.declareWorkProduct = declareWorkProduct;
	}

	/**
	 * @return Returns the declareWorkProductRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.WorkProductRTF getDeclareWorkProductRTF()
	{
		return declareWorkProductRTF;
	}

	/**
	 * @param declareWorkProductRTF
	 *            The declareWorkProductRTF to set.
	 */
	public void setDeclareWorkProductRTF(com.ibm.rpm.applicationadministration.containers.WorkProductRTF declareWorkProductRTF)
	{
		this.declareWorkProductRTF = declareWorkProductRTF;
	}

	/**
	 * @return Returns the declareWorksheetFinancial.
	 */
	public com.ibm.rpm.financial.containers.WorksheetFinancial getDeclareWorksheetFinancial()
	{
		return declareWorksheetFinancial;
	}

	/**
	 * @param declareWorksheetFinancial
	 *            The declareWorksheetFinancial to set.
	 */
	public void setDeclareWorksheetFinancial(com.ibm.rpm.financial.containers.WorksheetFinancial declareWorksheetFinancial)
	{
		this.declareWorksheetFinancial = declareWorksheetFinancial;
	}

	/**
	 * @return Returns the declareWPDoc.
	 */
	public com.ibm.rpm.document.containers.WPDoc getDeclareWPDoc()
	{
		return declareWPDoc;
	}

	/**
	 * @param declareWPDoc
	 *            The declareWPDoc to set.
	 */
	public void setDeclareWPDoc(com.ibm.rpm.document.containers.WPDoc declareWPDoc)
	{
		this.declareWPDoc = declareWPDoc;
	}

	/**
	 * @return Returns the declareAssetModule.
	 */
	public com.ibm.rpm.asset.containers.AssetModule getDeclareAssetModule()
	{
		return declareAssetModule;
	}

	/**
	 * @param declareAssetModule
	 *            The declareAssetModule to set.
	 */
	public void setDeclareAssetModule(com.ibm.rpm.asset.containers.AssetModule declareAssetModule)
	{
		this.declareAssetModule = declareAssetModule;
	}

	/**
	 * @return Returns the declareAssetModuleScope.
	 */
	public com.ibm.rpm.asset.scope.AssetModuleScope getDeclareAssetModuleScope()
	{
		return declareAssetModuleScope;
	}

	/**
	 * @param declareAssetModuleScope
	 *            The declareAssetModuleScope to set.
	 */
	public void setDeclareAssetModuleScope(com.ibm.rpm.asset.scope.AssetModuleScope declareAssetModuleScope)
	{
		this.declareAssetModuleScope = declareAssetModuleScope;
	}

	/**
	 * @return Returns the declareDocumentModule.
	 */
	public com.ibm.rpm.document.containers.DocumentModule getDeclareDocumentModule()
	{
		return declareDocumentModule;
	}

	/**
	 * @param declareDocumentModule
	 *            The declareDocumentModule to set.
	 */
	public void setDeclareDocumentModule(com.ibm.rpm.document.containers.DocumentModule declareDocumentModule)
	{
		this.declareDocumentModule = declareDocumentModule;
	}

	/**
	 * @return Returns the declareDocumentModuleScope.
	 */
	public com.ibm.rpm.document.scope.DocumentModuleScope getDeclareDocumentModuleScope()
	{
		return declareDocumentModuleScope;
	}

	/**
	 * @param declareDocumentModuleScope
	 *            The declareDocumentModuleScope to set.
	 */
	public void setDeclareDocumentModuleScope(com.ibm.rpm.document.scope.DocumentModuleScope declareDocumentModuleScope)
	{
		this.declareDocumentModuleScope = declareDocumentModuleScope;
	}

	/**
	 * @return Returns the declareResourceModule.
	 */
	public com.ibm.rpm.resource.containers.ResourceModule getDeclareResourceModule()
	{
		return declareResourceModule;
	}

	/**
	 * @param declareResourceModule
	 *            The declareResourceModule to set.
	 */
	public void setDeclareResourceModule(com.ibm.rpm.resource.containers.ResourceModule declareResourceModule)
	{
		this.declareResourceModule = declareResourceModule;
	}

	/**
	 * @return Returns the declareResourceModuleScope.
	 */
	public com.ibm.rpm.resource.scope.ResourceModuleScope getDeclareResourceModuleScope()
	{
		return declareResourceModuleScope;
	}

	/**
	 * @param declareResourceModuleScope
	 *            The declareResourceModuleScope to set.
	 */
	public void setDeclareResourceModuleScope(com.ibm.rpm.resource.scope.ResourceModuleScope declareResourceModuleScope)
	{
		this.declareResourceModuleScope = declareResourceModuleScope;
	}

	/**
	 * @return Returns the declareScopeManagementModule.
	 */
	public com.ibm.rpm.scopemanagement.containers.ScopeManagementModule getDeclareScopeManagementModule()
	{
		return declareScopeManagementModule;
	}

	/**
	 * @param declareScopeManagementModule
	 *            The declareScopeManagementModule to set.
	 */
	public void setDeclareScopeManagementModule(com.ibm.rpm.scopemanagement.containers.ScopeManagementModule declareScopeManagementModule)
	{
		this.declareScopeManagementModule = declareScopeManagementModule;
	}

	/**
	 * @return Returns the declareScopeManagementModuleScope.
	 */
	public com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope getDeclareScopeManagementModuleScope()
	{
		return declareScopeManagementModuleScope;
	}

	/**
	 * @param declareScopeManagementModuleScope
	 *            The declareScopeManagementModuleScope to set.
	 */
	public void setDeclareScopeManagementModuleScope(com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope declareScopeManagementModuleScope)
	{
		this.declareScopeManagementModuleScope = declareScopeManagementModuleScope;
	}

	/**
	 * @return Returns the declareWbsModule.
	 */
	public com.ibm.rpm.wbs.containers.WbsModule getDeclareWbsModule()
	{
		return declareWbsModule;
	}

	/**
	 * @param declareWbsModule
	 *            The declareWbsModule to set.
	 */
	public void setDeclareWbsModule(com.ibm.rpm.wbs.containers.WbsModule declareWbsModule)
	{
		this.declareWbsModule = declareWbsModule;
	}

	/**
	 * @return Returns the declareWbsModuleScope.
	 */
	public com.ibm.rpm.wbs.scope.WbsModuleScope getDeclareWbsModuleScope()
	{
		return declareWbsModuleScope;
	}

	/**
	 * @param declareWbsModuleScope
	 *            The declareWbsModuleScope to set.
	 */
	public void setDeclareWbsModuleScope(com.ibm.rpm.wbs.scope.WbsModuleScope declareWbsModuleScope)
	{
		this.declareWbsModuleScope = declareWbsModuleScope;
	}

	/**
	 * @return Returns the declarePoolModule.
	 */
	public com.ibm.rpm.resource.containers.PoolModule getDeclarePoolModule()
	{
		return declarePoolModule;
	}

	/**
	 * @param declarePoolModule
	 *            The declarePoolModule to set.
	 */
	public void setDeclarePoolModule(com.ibm.rpm.resource.containers.PoolModule declarePoolModule)
	{
		this.declarePoolModule = declarePoolModule;
	}

	/**
	 * @return Returns the declarePoolModuleScope.
	 */
	public com.ibm.rpm.resource.scope.PoolModuleScope getDeclarePoolModuleScope()
	{
		return declarePoolModuleScope;
	}

	/**
	 * @param declarePoolModuleScope
	 *            The declarePoolModuleScope to set.
	 */
	public void setDeclarePoolModuleScope(com.ibm.rpm.resource.scope.PoolModuleScope declarePoolModuleScope)
	{
		this.declarePoolModuleScope = declarePoolModuleScope;
	}

	/**
	 * @return Returns the declareActionState.
	 */
	public com.ibm.rpm.applicationadministration.containers.ActionState getDeclareActionState()
	{
		return declareActionState;
	}

	/**
	 * @param declareActionState
	 *            The declareActionState to set.
	 */
	public void setDeclareActionState(com.ibm.rpm.applicationadministration.containers.ActionState declareActionState)
	{
		this.declareActionState = declareActionState;
	}

	/**
	 * @return Returns the declareAssetRevisionImpact.
	 */
	public com.ibm.rpm.applicationadministration.containers.AssetRevisionImpact getDeclareAssetRevisionImpact()
	{
		return declareAssetRevisionImpact;
	}

	/**
	 * @param declareAssetRevisionImpact
	 *            The declareAssetRevisionImpact to set.
	 */
	public void setDeclareAssetRevisionImpact(com.ibm.rpm.applicationadministration.containers.AssetRevisionImpact declareAssetRevisionImpact)
	{
		this.declareAssetRevisionImpact = declareAssetRevisionImpact;
	}

	/**
	 * @return Returns the declareAssetRevisionType.
	 */
	public com.ibm.rpm.applicationadministration.containers.AssetRevisionType getDeclareAssetRevisionType()
	{
		return declareAssetRevisionType;
	}

	/**
	 * @param declareAssetRevisionType
	 *            The declareAssetRevisionType to set.
	 */
	public void setDeclareAssetRevisionType(com.ibm.rpm.applicationadministration.containers.AssetRevisionType declareAssetRevisionType)
	{
		this.declareAssetRevisionType = declareAssetRevisionType;
	}

	/**
	 * @return Returns the declareBenefitDatafield1.
	 */
	public com.ibm.rpm.applicationadministration.containers.BenefitDatafield1 getDeclareBenefitDatafield1()
	{
		return declareBenefitDatafield1;
	}

	/**
	 * @param declareBenefitDatafield1
	 *            The declareBenefitDatafield1 to set.
	 */
	public void setDeclareBenefitDatafield1(com.ibm.rpm.applicationadministration.containers.BenefitDatafield1 declareBenefitDatafield1)
	{
		this.declareBenefitDatafield1 = declareBenefitDatafield1;
	}

	/**
	 * @return Returns the declareBenefitDatafield2.
	 */
	public com.ibm.rpm.applicationadministration.containers.BenefitDatafield2 getDeclareBenefitDatafield2()
	{
		return declareBenefitDatafield2;
	}

	/**
	 * @param declareBenefitDatafield2
	 *            The declareBenefitDatafield2 to set.
	 */
	public void setDeclareBenefitDatafield2(com.ibm.rpm.applicationadministration.containers.BenefitDatafield2 declareBenefitDatafield2)
	{
		this.declareBenefitDatafield2 = declareBenefitDatafield2;
	}

	/**
	 * @return Returns the declareBenefitDatafieldLabelText.
	 */
	public com.ibm.rpm.applicationadministration.containers.BenefitDatafieldLabelText getDeclareBenefitDatafieldLabelText()
	{
		return declareBenefitDatafieldLabelText;
	}

	/**
	 * @param declareBenefitDatafieldLabelText
	 *            The declareBenefitDatafieldLabelText to set.
	 */
	public void setDeclareBenefitDatafieldLabelText(com.ibm.rpm.applicationadministration.containers.BenefitDatafieldLabelText declareBenefitDatafieldLabelText)
	{
		this.declareBenefitDatafieldLabelText = declareBenefitDatafieldLabelText;
	}

	/**
	 * @return Returns the declareBenefitLabelText.
	 */
	public com.ibm.rpm.applicationadministration.containers.BenefitLabelText getDeclareBenefitLabelText()
	{
		return declareBenefitLabelText;
	}

	/**
	 * @param declareBenefitLabelText
	 *            The declareBenefitLabelText to set.
	 */
	public void setDeclareBenefitLabelText(com.ibm.rpm.applicationadministration.containers.BenefitLabelText declareBenefitLabelText)
	{
		this.declareBenefitLabelText = declareBenefitLabelText;
	}

	/**
	 * @return Returns the declareCapitalDatafield1.
	 */
	public com.ibm.rpm.applicationadministration.containers.CapitalDatafield1 getDeclareCapitalDatafield1()
	{
		return declareCapitalDatafield1;
	}

	/**
	 * @param declareCapitalDatafield1
	 *            The declareCapitalDatafield1 to set.
	 */
	public void setDeclareCapitalDatafield1(com.ibm.rpm.applicationadministration.containers.CapitalDatafield1 declareCapitalDatafield1)
	{
		this.declareCapitalDatafield1 = declareCapitalDatafield1;
	}

	/**
	 * @return Returns the declareCapitalDatafield2.
	 */
	public com.ibm.rpm.applicationadministration.containers.CapitalDatafield2 getDeclareCapitalDatafield2()
	{
		return declareCapitalDatafield2;
	}

	/**
	 * @param declareCapitalDatafield2
	 *            The declareCapitalDatafield2 to set.
	 */
	public void setDeclareCapitalDatafield2(com.ibm.rpm.applicationadministration.containers.CapitalDatafield2 declareCapitalDatafield2)
	{
		this.declareCapitalDatafield2 = declareCapitalDatafield2;
	}

	/**
	 * @return Returns the declareCapitalDatafieldLabelText.
	 */
	public com.ibm.rpm.applicationadministration.containers.CapitalDatafieldLabelText getDeclareCapitalDatafieldLabelText()
	{
		return declareCapitalDatafieldLabelText;
	}

	/**
	 * @param declareCapitalDatafieldLabelText
	 *            The declareCapitalDatafieldLabelText to set.
	 */
	public void setDeclareCapitalDatafieldLabelText(com.ibm.rpm.applicationadministration.containers.CapitalDatafieldLabelText declareCapitalDatafieldLabelText)
	{
		this.declareCapitalDatafieldLabelText = declareCapitalDatafieldLabelText;
	}

	/**
	 * @return Returns the declareCapitalLabelText.
	 */
	public com.ibm.rpm.applicationadministration.containers.CapitalLabelText getDeclareCapitalLabelText()
	{
		return declareCapitalLabelText;
	}

	/**
	 * @param declareCapitalLabelText
	 *            The declareCapitalLabelText to set.
	 */
	public void setDeclareCapitalLabelText(com.ibm.rpm.applicationadministration.containers.CapitalLabelText declareCapitalLabelText)
	{
		this.declareCapitalLabelText = declareCapitalLabelText;
	}

	/**
	 * @return Returns the declareChangeRequestState.
	 */
	public com.ibm.rpm.applicationadministration.containers.ChangeRequestState getDeclareChangeRequestState()
	{
		return declareChangeRequestState;
	}

	/**
	 * @param declareChangeRequestState
	 *            The declareChangeRequestState to set.
	 */
	public void setDeclareChangeRequestState(com.ibm.rpm.applicationadministration.containers.ChangeRequestState declareChangeRequestState)
	{
		this.declareChangeRequestState = declareChangeRequestState;
	}

	/**
	 * @return Returns the declareCompanyNameCode.
	 */
	public com.ibm.rpm.applicationadministration.containers.CompanyNameCode getDeclareCompanyNameCode()
	{
		return declareCompanyNameCode;
	}

	/**
	 * @param declareCompanyNameCode
	 *            The declareCompanyNameCode to set.
	 */
	public void setDeclareCompanyNameCode(com.ibm.rpm.applicationadministration.containers.CompanyNameCode declareCompanyNameCode)
	{
		this.declareCompanyNameCode = declareCompanyNameCode;
	}

	/**
	 * @return Returns the declareDefectState.
	 */
	public com.ibm.rpm.applicationadministration.containers.DefectState getDeclareDefectState()
	{
		return declareDefectState;
	}

	/**
	 * @param declareDefectState
	 *            The declareDefectState to set.
	 */
	public void setDeclareDefectState(com.ibm.rpm.applicationadministration.containers.DefectState declareDefectState)
	{
		this.declareDefectState = declareDefectState;
	}

	/**
	 * @return Returns the declareDeliverableState.
	 */
	public com.ibm.rpm.applicationadministration.containers.DeliverableState getDeclareDeliverableState()
	{
		return declareDeliverableState;
	}

	/**
	 * @param declareDeliverableState
	 *            The declareDeliverableState to set.
	 */
	public void setDeclareDeliverableState(com.ibm.rpm.applicationadministration.containers.DeliverableState declareDeliverableState)
	{
		this.declareDeliverableState = declareDeliverableState;
	}

	/**
	 * @return Returns the declareDocumentRevisionType.
	 */
	public com.ibm.rpm.applicationadministration.containers.DocumentRevisionType getDeclareDocumentRevisionType()
	{
		return declareDocumentRevisionType;
	}

	/**
	 * @param declareDocumentRevisionType
	 *            The declareDocumentRevisionType to set.
	 */
	public void setDeclareDocumentRevisionType(com.ibm.rpm.applicationadministration.containers.DocumentRevisionType declareDocumentRevisionType)
	{
		this.declareDocumentRevisionType = declareDocumentRevisionType;
	}

	/**
	 * @return Returns the declareExpenseCapitalCommonBenefitDatafield1.
	 */
	public com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield1 getDeclareExpenseCapitalCommonBenefitDatafield1()
	{
		return declareExpenseCapitalCommonBenefitDatafield1;
	}

	/**
	 * @param declareExpenseCapitalCommonBenefitDatafield1
	 *            The declareExpenseCapitalCommonBenefitDatafield1 to set.
	 */
	public void setDeclareExpenseCapitalCommonBenefitDatafield1(com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield1 declareExpenseCapitalCommonBenefitDatafield1)
	{
		this.declareExpenseCapitalCommonBenefitDatafield1 = declareExpenseCapitalCommonBenefitDatafield1;
	}

	/**
	 * @return Returns the declareExpenseCapitalCommonBenefitDatafield2.
	 */
	public com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield2 getDeclareExpenseCapitalCommonBenefitDatafield2()
	{
		return declareExpenseCapitalCommonBenefitDatafield2;
	}

	/**
	 * @param declareExpenseCapitalCommonBenefitDatafield2
	 *            The declareExpenseCapitalCommonBenefitDatafield2 to set.
	 */
	public void setDeclareExpenseCapitalCommonBenefitDatafield2(com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonBenefitDatafield2 declareExpenseCapitalCommonBenefitDatafield2)
	{
		this.declareExpenseCapitalCommonBenefitDatafield2 = declareExpenseCapitalCommonBenefitDatafield2;
	}

	/**
	 * @return Returns the declareExpenseCapitalCommonDatafieldLabelText.
	 */
	public com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonDatafieldLabelText getDeclareExpenseCapitalCommonDatafieldLabelText()
	{
		return declareExpenseCapitalCommonDatafieldLabelText;
	}

	/**
	 * @param declareExpenseCapitalCommonDatafieldLabelText
	 *            The declareExpenseCapitalCommonDatafieldLabelText to set.
	 */
	public void setDeclareExpenseCapitalCommonDatafieldLabelText(com.ibm.rpm.applicationadministration.containers.ExpenseCapitalCommonDatafieldLabelText declareExpenseCapitalCommonDatafieldLabelText)
	{
		this.declareExpenseCapitalCommonDatafieldLabelText = declareExpenseCapitalCommonDatafieldLabelText;
	}

	/**
	 * @return Returns the declareExpenseDatafield1.
	 */
	public com.ibm.rpm.applicationadministration.containers.ExpenseDatafield1 getDeclareExpenseDatafield1()
	{
		return declareExpenseDatafield1;
	}

	/**
	 * @param declareExpenseDatafield1
	 *            The declareExpenseDatafield1 to set.
	 */
	public void setDeclareExpenseDatafield1(com.ibm.rpm.applicationadministration.containers.ExpenseDatafield1 declareExpenseDatafield1)
	{
		this.declareExpenseDatafield1 = declareExpenseDatafield1;
	}

	/**
	 * @return Returns the declareExpenseDatafield2.
	 */
	public com.ibm.rpm.applicationadministration.containers.ExpenseDatafield2 getDeclareExpenseDatafield2()
	{
		return declareExpenseDatafield2;
	}

	/**
	 * @param declareExpenseDatafield2
	 *            The declareExpenseDatafield2 to set.
	 */
	public void setDeclareExpenseDatafield2(com.ibm.rpm.applicationadministration.containers.ExpenseDatafield2 declareExpenseDatafield2)
	{
		this.declareExpenseDatafield2 = declareExpenseDatafield2;
	}

	/**
	 * @return Returns the declareExpenseDatafieldLabelText.
	 */
	public com.ibm.rpm.applicationadministration.containers.ExpenseDatafieldLabelText getDeclareExpenseDatafieldLabelText()
	{
		return declareExpenseDatafieldLabelText;
	}

	/**
	 * @param declareExpenseDatafieldLabelText
	 *            The declareExpenseDatafieldLabelText to set.
	 */
	public void setDeclareExpenseDatafieldLabelText(com.ibm.rpm.applicationadministration.containers.ExpenseDatafieldLabelText declareExpenseDatafieldLabelText)
	{
		this.declareExpenseDatafieldLabelText = declareExpenseDatafieldLabelText;
	}

	/**
	 * @return Returns the declareExpenseLabelText.
	 */
	public com.ibm.rpm.applicationadministration.containers.ExpenseLabelText getDeclareExpenseLabelText()
	{
		return declareExpenseLabelText;
	}

	/**
	 * @param declareExpenseLabelText
	 *            The declareExpenseLabelText to set.
	 */
	public void setDeclareExpenseLabelText(com.ibm.rpm.applicationadministration.containers.ExpenseLabelText declareExpenseLabelText)
	{
		this.declareExpenseLabelText = declareExpenseLabelText;
	}

	/**
	 * @return Returns the declareIssueState.
	 */
	public com.ibm.rpm.applicationadministration.containers.IssueState getDeclareIssueState()
	{
		return declareIssueState;
	}

	/**
	 * @param declareIssueState
	 *            The declareIssueState to set.
	 */
	public void setDeclareIssueState(com.ibm.rpm.applicationadministration.containers.IssueState declareIssueState)
	{
		this.declareIssueState = declareIssueState;
	}

	/**
	 * @return Returns the declareRequirementRevisionType.
	 */
	public com.ibm.rpm.applicationadministration.containers.RequirementRevisionType getDeclareRequirementRevisionType()
	{
		return declareRequirementRevisionType;
	}

	/**
	 * @param declareRequirementRevisionType
	 *            The declareRequirementRevisionType to set.
	 */
	public void setDeclareRequirementRevisionType(com.ibm.rpm.applicationadministration.containers.RequirementRevisionType declareRequirementRevisionType)
	{
		this.declareRequirementRevisionType = declareRequirementRevisionType;
	}

	/**
	 * @return Returns the declareRequirementState.
	 */
	public com.ibm.rpm.applicationadministration.containers.RequirementState getDeclareRequirementState()
	{
		return declareRequirementState;
	}

	/**
	 * @param declareRequirementState
	 *            The declareRequirementState to set.
	 */
	public void setDeclareRequirementState(com.ibm.rpm.applicationadministration.containers.RequirementState declareRequirementState)
	{
		this.declareRequirementState = declareRequirementState;
	}

	/**
	 * @return Returns the declareResourceCustomFields.
	 */
	public com.ibm.rpm.applicationadministration.containers.ResourceCustomFields getDeclareResourceCustomFields()
	{
		return declareResourceCustomFields;
	}

	/**
	 * @param declareResourceCustomFields
	 *            The declareResourceCustomFields to set.
	 */
	public void setDeclareResourceCustomFields(com.ibm.rpm.applicationadministration.containers.ResourceCustomFields declareResourceCustomFields)
	{
		this.declareResourceCustomFields = declareResourceCustomFields;
	}

	/**
	 * @return Returns the declareResourceRevisionType.
	 */
	public com.ibm.rpm.applicationadministration.containers.ResourceRevisionType getDeclareResourceRevisionType()
	{
		return declareResourceRevisionType;
	}

	/**
	 * @param declareResourceRevisionType
	 *            The declareResourceRevisionType to set.
	 */
	public void setDeclareResourceRevisionType(com.ibm.rpm.applicationadministration.containers.ResourceRevisionType declareResourceRevisionType)
	{
		this.declareResourceRevisionType = declareResourceRevisionType;
	}

	/**
	 * @return Returns the declareRevisionImpact.
	 */
	public com.ibm.rpm.applicationadministration.containers.RevisionImpact getDeclareRevisionImpact()
	{
		return declareRevisionImpact;
	}

	/**
	 * @param declareRevisionImpact
	 *            The declareRevisionImpact to set.
	 */
	public void setDeclareRevisionImpact(com.ibm.rpm.applicationadministration.containers.RevisionImpact declareRevisionImpact)
	{
		this.declareRevisionImpact = declareRevisionImpact;
	}

	/**
	 * @return Returns the declareScheduleImpact.
	 */
	public com.ibm.rpm.applicationadministration.containers.ScheduleImpact getDeclareScheduleImpact()
	{
		return declareScheduleImpact;
	}

	/**
	 * @param declareScheduleImpact
	 *            The declareScheduleImpact to set.
	 */
	public void setDeclareScheduleImpact(com.ibm.rpm.applicationadministration.containers.ScheduleImpact declareScheduleImpact)
	{
		this.declareScheduleImpact = declareScheduleImpact;
	}

	/**
	 * @return Returns the declareScopeElementsRevisionType.
	 */
	public com.ibm.rpm.applicationadministration.containers.ScopeElementsRevisionType getDeclareScopeElementsRevisionType()
	{
		return declareScopeElementsRevisionType;
	}

	/**
	 * @param declareScopeElementsRevisionType
	 *            The declareScopeElementsRevisionType to set.
	 */
	public void setDeclareScopeElementsRevisionType(com.ibm.rpm.applicationadministration.containers.ScopeElementsRevisionType declareScopeElementsRevisionType)
	{
		this.declareScopeElementsRevisionType = declareScopeElementsRevisionType;
	}

	/**
	 * @return Returns the declareScorecardRevisionType.
	 */
	public com.ibm.rpm.applicationadministration.containers.ScorecardRevisionType getDeclareScorecardRevisionType()
	{
		return declareScorecardRevisionType;
	}

	/**
	 * @param declareScorecardRevisionType
	 *            The declareScorecardRevisionType to set.
	 */
	public void setDeclareScorecardRevisionType(com.ibm.rpm.applicationadministration.containers.ScorecardRevisionType declareScorecardRevisionType)
	{
		this.declareScorecardRevisionType = declareScorecardRevisionType;
	}

	/**
	 * @return Returns the declareScorecardState.
	 */
	public com.ibm.rpm.applicationadministration.containers.ScorecardState getDeclareScorecardState()
	{
		return declareScorecardState;
	}

	/**
	 * @param declareScorecardState
	 *            The declareScorecardState to set.
	 */
	public void setDeclareScorecardState(com.ibm.rpm.applicationadministration.containers.ScorecardState declareScorecardState)
	{
		this.declareScorecardState = declareScorecardState;
	}

	/**
	 * @return Returns the declareServiceRequestRTF.
	 */
	public com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF getDeclareServiceRequestRTF()
	{
		return declareServiceRequestRTF;
	}

	/**
	 * @param declareServiceRequestRTF
	 *            The declareServiceRequestRTF to set.
	 */
	public void setDeclareServiceRequestRTF(com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF declareServiceRequestRTF)
	{
		this.declareServiceRequestRTF = declareServiceRequestRTF;
	}

	/**
	 * @return Returns the declareServiceRequestState.
	 */
	public com.ibm.rpm.applicationadministration.containers.ServiceRequestState getDeclareServiceRequestState()
	{
		return declareServiceRequestState;
	}

	/**
	 * @param declareServiceRequestState
	 *            The declareServiceRequestState to set.
	 */
	public void setDeclareServiceRequestState(com.ibm.rpm.applicationadministration.containers.ServiceRequestState declareServiceRequestState)
	{
		this.declareServiceRequestState = declareServiceRequestState;
	}

	/**
	 * @return Returns the declareState.
	 */
	public com.ibm.rpm.applicationadministration.containers.State getDeclareState()
	{
		return declareState;
	}

	/**
	 * @param declareState
	 *            The declareState to set.
	 */
	public void setDeclareState(com.ibm.rpm.applicationadministration.containers.State declareState)
	{
		this.declareState = declareState;
	}

	/**
	 * @return Returns the declareTaskState.
	 */
	public com.ibm.rpm.applicationadministration.containers.TaskState getDeclareTaskState()
	{
		return declareTaskState;
	}

	/**
	 * @param declareTaskState
	 *            The declareTaskState to set.
	 */
	public void setDeclareTaskState(com.ibm.rpm.applicationadministration.containers.TaskState declareTaskState)
	{
		this.declareTaskState = declareTaskState;
	}

	/**
	 * @return Returns the declareWBSRevisionType.
	 */
	public com.ibm.rpm.applicationadministration.containers.WbsRevisionType getDeclareWBSRevisionType()
	{
		// This reads declareWbsRevisionType, the same field that getDeclareWbsRevisionType
		// returns.
		return declareWbsRevisionType;
	}

	/**
	 * @param declareWBSRevisionType
	 *            The declareWBSRevisionType to set.
	 */
	public void setDeclareWBSRevisionType(com.ibm.rpm.applicationadministration.containers.WbsRevisionType declareWBSRevisionType)
	{
		// This writes the shared declareWbsRevisionType field, so it replaces any value set
		// through setDeclareWbsRevisionType.
		this.declareWbsRevisionType = declareWBSRevisionType;
	}

	/**
	 * @return Returns the declareAssetOrganizationalAssignment.
	 */
	public com.ibm.rpm.asset.containers.AssetOrganizationalAssignment getDeclareAssetOrganizationalAssignment()
	{
		return declareAssetOrganizationalAssignment;
	}

	/**
	 * @param declareAssetOrganizationalAssignment
	 *            The declareAssetOrganizationalAssignment to set.
	 */
	public void setDeclareAssetOrganizationalAssignment(com.ibm.rpm.asset.containers.AssetOrganizationalAssignment declareAssetOrganizationalAssignment)
	{
		this.declareAssetOrganizationalAssignment = declareAssetOrganizationalAssignment;
	}

	/**
	 * @return Returns the declareArchivedProject.
	 */
	public com.ibm.rpm.applicationadministration.containers.ArchivedProject getDeclareArchivedProject()
	{
		return declareArchivedProject;
	}

	/**
	 * @param declareArchivedProject
	 *            The declareArchivedProject to set.
	 */
	public void setDeclareArchivedProject(com.ibm.rpm.applicationadministration.containers.ArchivedProject declareArchivedProject)
	{
		this.declareArchivedProject = declareArchivedProject;
	}

	/**
	 * @return Returns the declareContainerList2.
	 */
	public com.ibm.rpm.interfaces.ContainerList2 getDeclareContainerList2()
	{
		return declareContainerList2;
	}

	/**
	 * @param declareContainerList2
	 *            The declareContainerList2 to set.
	 */
	public void setDeclareContainerList2(com.ibm.rpm.interfaces.ContainerList2 declareContainerList2)
	{
		this.declareContainerList2 = declareContainerList2;
	}

	/**
	 * @return Returns the declareCustomDatafield.
	 */
	public com.ibm.rpm.applicationadministration.containers.CustomDatafield getDeclareCustomDatafield()
	{
		return declareCustomDatafield;
	}

	/**
	 * @param declareCustomDatafield
	 *            The declareCustomDatafield to set.
	 */
	public void setDeclareCustomDatafield(com.ibm.rpm.applicationadministration.containers.CustomDatafield declareCustomDatafield)
	{
		this.declareCustomDatafield = declareCustomDatafield;
	}

	/**
	 * @return Returns the declareCustomDatafieldCategory.
	 */
	public com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory getDeclareCustomDatafieldCategory()
	{
		return declareCustomDatafieldCategory;
	}

	/**
	 * @param declareCustomDatafieldCategory
	 *            The declareCustomDatafieldCategory to set.
	 */
	public void setDeclareCustomDatafieldCategory(com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory declareCustomDatafieldCategory)
	{
		this.declareCustomDatafieldCategory = declareCustomDatafieldCategory;
	}

	/**
	 * @return Returns the declareDatafieldCategory.
	 */
	public com.ibm.rpm.applicationadministration.containers.DatafieldCategory getDeclareDatafieldCategory()
	{
		return declareDatafieldCategory;
	}

	/**
	 * @param declareDatafieldCategory
	 *            The declareDatafieldCategory to set.
	 */
	public void setDeclareDatafieldCategory(com.ibm.rpm.applicationadministration.containers.DatafieldCategory declareDatafieldCategory)
	{
		this.declareDatafieldCategory = declareDatafieldCategory;
	}

	/**
	 * @return Returns the declareScopeScheduleDate.
	 */
	public com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate getDeclareScopeScheduleDate()
	{
		return declareScopeScheduleDate;
	}

	/**
	 * @param declareScopeScheduleDate
	 *            The declareScopeScheduleDate to set.
	 */
	public void setDeclareScopeScheduleDate(com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate declareScopeScheduleDate)
	{
		this.declareScopeScheduleDate = declareScopeScheduleDate;
	}

	/**
	 * @return Returns the declareWbsRevisionType.
	 */
	public com.ibm.rpm.applicationadministration.containers.WbsRevisionType getDeclareWbsRevisionType()
	{
		// This returns the same field as getDeclareWBSRevisionType.
		return declareWbsRevisionType;
	}

	/**
	 * @param declareWbsRevisionType
	 *            The declareWbsRevisionType to set.
	 */
	public void setDeclareWbsRevisionType(com.ibm.rpm.applicationadministration.containers.WbsRevisionType declareWbsRevisionType)
	{
		// This overwrites the value set through setDeclareWBSRevisionType, because both setters
		// assign one field.
		this.declareWbsRevisionType = declareWbsRevisionType;
	}

	/**
	 * @return Returns the declareWbsScheduleDate.
	 */
	public com.ibm.rpm.wbs.containers.WbsScheduleDate getDeclareWbsScheduleDate()
	{
		return declareWbsScheduleDate;
	}

	/**
	 * @param declareWbsScheduleDate
	 *            The declareWbsScheduleDate to set.
	 */
	public void setDeclareWbsScheduleDate(com.ibm.rpm.wbs.containers.WbsScheduleDate declareWbsScheduleDate)
	{
		this.declareWbsScheduleDate = declareWbsScheduleDate;
	}

	/**
	 * @return Returns the declareTimeCodeGroup.
	 */
	public com.ibm.rpm.financial.containers.TimeCodeGroup getDeclareTimeCodeGroup()
	{
		return declareTimeCodeGroup;
	}

	/**
	 * @param declareTimeCodeGroup
	 *            The declareTimeCodeGroup to set.
	 */
	public void setDeclareTimeCodeGroup(com.ibm.rpm.financial.containers.TimeCodeGroup declareTimeCodeGroup)
	{
		this.declareTimeCodeGroup = declareTimeCodeGroup;
	}

}
