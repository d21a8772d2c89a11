package com.ibm.rpm.client.junit.scope.testcases;

import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestState;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.DefectState;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.IssueState;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.client.junit.scope.fixtures.ScopeManagementModuleFixture;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import junit.framework.AssertionFailedError;

public class TestScopeManagementModule extends ModuleTestController {
	private static final String SCOPE_CONTEXT = "Scope";

	/**
	 * @param name name of the test to run
	 */
	public TestScopeManagementModule(String name) {
		super();
		setName(name);
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();

		// Every test in this class starts from the full module scope; moduleContaineName names the
		// module container for the base controller.
		mainScope = ScopeManagementModuleFixture.createFullScope();
		moduleContaineName = "SCOPEMANAGEMENTMODULE";
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Saves one Date custom field in the Scope context first so the XPath below has at least one
	 * custom field to find; only non-null is asserted, not the count.
	 */
	public void testXPathAllCustomFields() throws Exception {
		CustomFieldFixture.createSaveCustomField(
			SCOPE_CONTEXT,
			FieldInputType.Date,
			this);
		// The argument 1 is passed as given to the custom field scope fixture.
		RPMObjectScope xpathScope = CustomFieldFixture.createCustomFieldScope(1);
		RPMObject[] xpathObjects = loadFromXpath(
			"/ScopeManagementModule/CustomFieldCategory/CustomField",
			xpathScope);
		assertNotNull(xpathObjects);
	}
	
	/**
	 * This method is called multiple times during load test and compare. 
	 * Method requires as parameters model and scope of this module loaded from backend. 
	 * This model should not contains all data loaded from backend but only data that
	 * corresponds to scope given as second parameter. At least selected data in given 
	 * scope should be filled. On the other hand scope should contains all module 
	 * internal ids for updating purpose. Returned model shouldn't contain any data, which 
	 * were not loaded from backend. Attributes updated, created, deleted etc. shouldn't be set.
	 * 
	 * In descendant of ModuleTestController class this method should call other
	 * load methods (e.g. loadElements, loadDatafields etc.). These methods will call backend
	 * and load data to model as they are declared.
	 * 
	 * @param aModule model that should be loaded
	 * @param aScope scope that corresponds to the model
	 * @throws Exception
	 */
	public RPMObject load(AbstractModule aModule, RPMObjectScope aScope)
		throws Exception {
		ScopeManagementModule module = (ScopeManagementModule) aModule;
		ScopeManagementModuleScope scope = (ScopeManagementModuleScope) aScope;
		
		ScopeManagementModule loadedModule = new ScopeManagementModule();
		// With a null scope nothing is loaded and an empty module is returned, so later
		// comparisons see no data in any section.
		if (scope != null) {
			// Element sections (folders, categories) are selected by a non-null sub-scope, while
			// the state and RTF lists below are selected by a boolean flag; each kind goes through
			// its own loader.
			if (scope.getScopeFolders() != null) {
				ScopeFolder[] scopeFolders =
					(ScopeFolder[]) loadElements(
						module.getScopeFolders(),
						scope.getScopeFolders(),
						ScopeFolder.class);
				loadedModule.setScopeFolders(scopeFolders);
			}

			// Attribute categories go through their own loader rather than loadElements with a
			// class.
			if (scope.getAttributeCategories() != null) {
				com.ibm.rpm.applicationadministration.containers.AttributeCategory[] attributeCategories =
					loadAttributeCategories(
						module.getAttributeCategories(),
						scope.getAttributeCategories());
				loadedModule.setAttributeCategories(attributeCategories);

			}

			if (scope.getCustomFieldCategories() != null) {
				CustomFieldCategory[] customFieldCategories =
					(CustomFieldCategory[]) loadElements(
						module.getCustomFieldCategories(),
						scope.getCustomFieldCategories(),
						CustomFieldCategory.class);
				loadedModule.setCustomFieldCategories(customFieldCategories);
			}

			if (scope.getScorecardFolders() != null) {
				ScorecardFolder[] scorecardFolders =
					(ScorecardFolder[]) loadElements(
						module.getScorecardFolders(),
						scope.getScorecardFolders(),
						ScorecardFolder.class);
				loadedModule.setScorecardFolders(scorecardFolders);
			}

			// The flag is already known to be true here, so loadDatafields always receives true
			// from these blocks.
			if (scope.isChangeRequestStates()) {
				ChangeRequestState[] changeRequestStates =
					(ChangeRequestState[]) loadDatafields(
						module.getChangeRequestStates(),
						scope.isChangeRequestStates(),
						ChangeRequestState.class);
				loadedModule.setChangeRequestStates(changeRequestStates);
			}

			if (scope.isIssueStates()) {
				IssueState[] issueStates =
					(IssueState[]) loadDatafields(
						module.getIssueStates(),
						scope.isIssueStates(),
						IssueState.class);
				loadedModule.setIssueStates(issueStates);
			}

			if (scope.isRiskStates()) {
				RiskState[] riskStates =
					(RiskState[]) loadDatafields(
						module.getRiskStates(),
						scope.isRiskStates(),
						RiskState.class);
				loadedModule.setRiskStates(riskStates);
			}

			if (scope.isRequirementStates()) {
				RequirementState[] requirementStates =
					(RequirementState[]) loadDatafields(
						module.getRequirementStates(),
						scope.isRequirementStates(),
						RequirementState.class);
				loadedModule.setRequirementStates(requirementStates);
			}

			if (scope.isDefectStates()) {
				DefectState[] defectStates =
					(DefectState[]) loadDatafields(
						module.getDefectStates(),
						scope.isDefectStates(),
						DefectState.class);
				loadedModule.setDefectStates(defectStates);
			}

			if (scope.isServiceRequestStates()) {
				ServiceRequestState[] serviceRequestStates =
					(ServiceRequestState[]) loadDatafields(
						module.getServiceRequestStates(),
						scope.isServiceRequestStates(),
						ServiceRequestState.class);
				loadedModule.setServiceRequestStates(serviceRequestStates);
			}

			if (scope.isActionStates()) {
				ActionState[] actionStates =
					(ActionState[]) loadDatafields(
						module.getActionStates(),
						scope.isActionStates(),
						ActionState.class);
				loadedModule.setActionStates(actionStates);
			}

			if (scope.isDeliverableRtfs()) {
				DeliverableRTF[] deliverableRTFs =
					(DeliverableRTF[]) loadDatafields(
						module.getDeliverableRtfs(),
						scope.isDeliverableRtfs(),
						DeliverableRTF.class);
				loadedModule.setDeliverableRtfs(deliverableRTFs);
			}

			if (scope.isSummaryTaskRtfs()) {
				SummaryTaskRTF[] summaryTaskRTFs =
					(SummaryTaskRTF[]) loadDatafields(
						module.getSummaryTaskRtfs(),
						scope.isSummaryTaskRtfs(),
						SummaryTaskRTF.class);
				loadedModule.setSummaryTaskRtfs(summaryTaskRTFs);
			}

			if (scope.isMilestoneRtfs()) {
				MilestoneRTF[] milestoneRTFs =
					(MilestoneRTF[]) loadDatafields(
						module.getMilestoneRtfs(),
						scope.isMilestoneRtfs(),
						MilestoneRTF.class);
				loadedModule.setMilestoneRtfs(milestoneRTFs);
			}

			if (scope.isTaskRtfs()) {
				TaskRTF[] taskRTFs =
					(TaskRTF[]) loadDatafields(
						module.getTaskRtfs(),
						scope.isTaskRtfs(),
						TaskRTF.class);
				loadedModule.setTaskRtfs(taskRTFs);
			}

			if (scope.isRequirementRtfs()) {
				RequirementRTF[] requirementRTFs =
					(RequirementRTF[]) loadDatafields(
						module.getRequirementRtfs(),
						scope.isRequirementRtfs(),
						RequirementRTF.class);
				loadedModule.setRequirementRtfs(requirementRTFs);
			}

			if (scope.isChangeRequestRtfs()) {
				ChangeRequestRTF[] changeRequestRTFs =
					(ChangeRequestRTF[]) loadDatafields(
						module.getChangeRequestRtfs(),
						scope.isChangeRequestRtfs(),
						ChangeRequestRTF.class);
				loadedModule.setChangeRequestRtfs(changeRequestRTFs);
			}

			if (scope.isServiceRequestRtfs()) {
				ServiceRequestRTF[] serviceRequestRTFs =
					(ServiceRequestRTF[]) loadDatafields(
						module.getServiceRequestRtfs(),
						scope.isServiceRequestRtfs(),
						ServiceRequestRTF.class);
				loadedModule.setServiceRequestRtfs(serviceRequestRTFs);
			}

			if (scope.isDefectRtfs()) {
				DefectRTF[] defectRTFs =
					(DefectRTF[]) loadDatafields(
						module.getDefectRtfs(),
						scope.isDefectRtfs(),
						DefectRTF.class);
				loadedModule.setDefectRtfs(defectRTFs);
			}

			if (scope.isIssueRtfs()) {
				IssueRTF[] issueRTFs =
					(IssueRTF[]) loadDatafields(
						module.getIssueRtfs(),
						scope.isIssueRtfs(),
						IssueRTF.class);
				loadedModule.setIssueRtfs(issueRTFs);
			}

			if (scope.isRiskRtfs()) {
				RiskRTF[] riskRTFs =
					(RiskRTF[]) loadDatafields(
						module.getRiskRtfs(),
						scope.isRiskRtfs(),
						RiskRTF.class);
				loadedModule.setRiskRtfs(riskRTFs);
			}

			if (scope.isActionRtfs()) {
				ActionRTF[] actionRTFs =
					(ActionRTF[]) loadDatafields(
						module.getActionRtfs(),
						scope.isActionRtfs(),
						ActionRTF.class);
				loadedModule.setActionRtfs(actionRTFs);
			}
		}

		// Only sections selected by the scope are set, so unselected sections stay at whatever a
		// fresh ScopeManagementModule holds, which keeps the result limited to data loaded for
		// this scope.
		return loadedModule;
	}
	
	/**
	 * Parameter scope is scope that is passed to save method on backend. Using this
	 * scope we can find out what objects in model should be deleted. Only objects from model 
	 * form given scope should be deleted. At least items from model in relative scope should be deleted, 
	 * but it is recommended to write complex method to ensure that every scope combinations is supported.
	 * 
	 * @param aModule model, where data to delete should bee specified
	 * @param aScope scope that selects the data to delete
	 * @throws AssertionError
	 * @throws Exception
	 */
	protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope)
		throws AssertionError, Exception {
		ScopeManagementModule module = (ScopeManagementModule) aModule;
		ScopeManagementModuleScope scope = (ScopeManagementModuleScope) aScope;
		
		ScopeManagementModule deletedModule;

		// Deletion only runs when both model and scope are given; with either null the method does
		// nothing and asserts nothing.
		if (module != null && scope != null) {
			// A section is deleted only if the model holds data for it and the scope selects it,
			// so sections left out of the scope survive the delete.
			if (module.getScopeFolders() != null
				&& scope.getScopeFolders() != null) {
				deleteScopeFolders(module.getScopeFolders());
			}

			if (module.getAttributeCategories() != null
				&& scope.getAttributeCategories() != null) {
				delete(module.getAttributeCategories());
			}

			if (module.getCustomFieldCategories() != null
				&& scope.getCustomFieldCategories() != null) {
				delete(module.getCustomFieldCategories());
			}

			if (module.getScorecardFolders() != null
				&& scope.getScorecardFolders() != null) {
				delete(module.getScorecardFolders());
			}

			// Reload with the same scope after deleting; every selected section must then come
			// back null, which is what the following asserts check.
			deletedModule =
				(ScopeManagementModule) loadDeletedModule(module, scope);

			// These checks depend only on the scope, not on the model, so a selected section that
			// the model never held must also load as null.
			if (scope.getScopeFolders() != null) {
				assertNull(deletedModule.getScopeFolders());
			}

			if (scope.getAttributeCategories() != null) {
				assertNull(deletedModule.getAttributeCategories());
			}

			if (scope.getCustomFieldCategories() != null) {
				assertNull(deletedModule.getCustomFieldCategories());
			}

			if (scope.getScorecardFolders() != null) {
				assertNull(deletedModule.getScorecardFolders());
			}
		}
	}
	
	/**
	 * Method will be called in test cases that need inialized model. Method should 
	 * create AbstractModule object and fill it with data defined in given scope. In 
	 * returned model there should be filled data in every field of hierarchy defined in scope. Only 
	 * exception is that model should will not contain this items that wouldn't be save when a 
	 * user creates data on client. For example some 
	 * attributes created on client has version option set to 0. On client this value is filled 
	 * automatically and it should be in model, but when object is saved on repository, this field 
	 * won't be saved. After loading returned object from backend this field will be filled.    
	 * 
	 * @param scope scope defining the data to create
	 * @return the created module
	 * @throws Exception
	 */
	protected AbstractModule createFixture(RPMObjectScope scope)
		throws Exception {
		return ScopeManagementModuleFixture.createFixture(
			(ScopeManagementModuleScope) scope,
			this);
	}
	
	/**
	 * Method will be called in test cases that need update data in model. Method should 
	 * update data in object specified as first parameters. It is possible to use data from 
	 * second parameter - scope. Using scope we can ensure that we will have all data even 
	 * if they will need to have specific value.
	 * 
	 * @param module model that should be updated
	 * @param scope scope specifies data that will be updated by test case
	 * @return AbstractModule
	 * @throws Exception
	 */
	protected AbstractModule updateFixture(
		AbstractModule module,
		RPMObjectScope scope)
		throws Exception {
		return ScopeManagementModuleFixture.updateFixture(
			(ScopeManagementModule) module,
			(ScopeManagementModuleScope) scope,
			this);
	}
	
	/**
	 * Method compare data in two given models. It is necessary to ensure that compared
	 * models have same data structure and don't differ in any attribute value. If objects 
	 * in compared models have internal id it is necessary to ensure that this value has 
	 * been loaded from server.
	 * 
	 * @param module model used to save data
	 * @param returnedModule model returned from backend 
	 * @param scope scope of the compared data
	 * @throws AssertionFailedError
	 * @throws Exception
	 */
	protected void compare(
		AbstractModule module,
		AbstractModule returnedModule,
		RPMObjectScope scope)
		throws AssertionFailedError, Exception {
		ScopeManagementModuleFixture.compare(
			(ScopeManagementModule) module,
			(ScopeManagementModule) returnedModule,
			(ScopeManagementModuleScope) scope);
	}

	/**
	 * Best-effort cleanup for scope folders: each folder is looked up as a Proposal with the
	 * folder's name and the first match is deleted; any failure for one folder is swallowed so the
	 * loop still tries the remaining folders.
	 */
	private void deleteScopeFolders(ScopeFolder[] scopeFolders) {
		if (scopeFolders != null) {
			for (int i = 0; i < scopeFolders.length; i++) {
				//at least try to delete whole folder
				try {
					// The name is spliced into the XPath between single quotes, so a folder name
					// containing a quote yields a malformed query; that exception is caught below
					// and the folder is skipped.
					RPMObject[] rpmObjects =
						loadFromXpath(
							"/Proposal[name='" + scopeFolders[i].getName() + "']",
							new WorkElementScope());
					// Only the first match is deleted; if several Proposals share the name, the
					// rest stay.
					if (rpmObjects != null && rpmObjects.length != 0) {
						delete(rpmObjects[0]);
					}
				} catch (Exception ex) {
					//no code
				}
			}
		}
	}

}
