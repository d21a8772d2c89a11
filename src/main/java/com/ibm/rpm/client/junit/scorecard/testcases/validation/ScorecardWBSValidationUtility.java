/*
 * Builds a WBS module holding a one-scorecard folder tree and assigns that scorecard to newly
 * saved work elements for the scorecard validation tests. createModule saves the folder,
 * scorecard, category, question and two responses through the inherited save. Each prepare method
 * builds a scope with createScope, saves a new work element, then assigns from the module's first
 * scorecard folder with ReloadResult, so the returned element reflects the assignment. The module
 * passed in must already hold at least one scorecard folder, so createModule or an equivalent save
 * has to run first.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
  * ScorecardWBSValidationUtility represents assigning scorecard to wbs module work elements.
  */

public class ScorecardWBSValidationUtility extends GenericValidation {
	
	/**
	 * ScorecardWBSValidationUtility constructor
	 */
	public ScorecardWBSValidationUtility() {
		super();
	}
	
	/**
	 * Creates scope for all work elements assignment-fixture
	 */
	public WorkElementScope createScope() {
		// Starts from the fixture scope for a Project with every boolean flag passed as false,
		// then adds only the assigned-scorecard part the assignment tests read back.
		WorkElementScope scope = WorkElementFixture.createScope(new Project(), false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
		scope.setTimeCodeAssignments(false);
		// The assigned-scorecard sub-scope is built from this same work element scope.
		scope.setAssignedScorecards(PublishedScorecardFixture.createScorecardScope(scope));
		// Setting children to null leaves child elements out of what this scope asks for.
		scope.setChildren(null);
		return scope;
	}
	
	/**
	 * Creates work organization and assigns a scorecard to it
	 * @param module - the module
	 * @return WorkOrganization
	 */
	public WorkOrganization prepareWorkOrganizationAssignment(WbsModule module) throws AssertionError, Exception {
		WorkElementScope scope = createScope();
		// The work organization is saved with a null scope, and only the assignment call at the
		// next step uses the scorecard scope.
		WorkOrganization wo = (WorkOrganization) WorkElementFixture.createSaveFixture(new WorkOrganization(), null, this);
		// The reloaded result replaces wo; an empty or null folder array on the module fails here
		// before any assignment is made.
		wo = (WorkOrganization) PublishedScorecardFixture.createAssignmentFixture(wo, scope, this, ReloadType.ReloadResult, module.getScorecardFolders()[0], 1);
		return wo;
	}
	
	/**
	 * Creates project and assigns a scorecard to it
	 * @param module - the module
	 * @return Project
	 */
	public Project prepareProjectAssignment(WbsModule module) throws AssertionError, Exception {
		WorkElementScope scope = createScope();
		// As with the work organization, the project is saved without a scope before the scorecard
		// is assigned.
		Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null, this);
		project = (Project) PublishedScorecardFixture.createAssignmentFixture(project, scope, this, ReloadType.ReloadResult, module.getScorecardFolders()[0], 1);
		return project;
	}
	
	/**
	 * Creates proposal and assigns a scorecard to it
	 * @param module - the module
	 * @return Proposal
	 */
	public Proposal prepareProposalAssignment(WbsModule module) throws AssertionError, Exception {
		WorkElementScope scope = createScope();
		// Unlike the other two prepare methods, the proposal is saved with the scorecard scope
		// already in place.
		Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), scope, this);
		proposal = (Proposal) PublishedScorecardFixture.createAssignmentFixture(proposal, scope, this, ReloadType.ReloadResult, module.getScorecardFolders()[0], 1);
		return proposal;
	}
	
	/**
		 * Method used for creating WbsModule container
		 * 
		 * ScorecardFolder contains a question with two responses.
		 * First response is default.
		 */
		public WbsModule createModule() throws Exception {
			
			// The whole tree is built in memory and saved in one call, so every child is inserted
			// together with its module.
			WbsModule module = new WbsModule();

			ScorecardFolder scorecardFolder = new ScorecardFolder();
			scorecardFolder.setName("TCTest WBS scorecards - folder");
			
			Scorecard scorecard = new Scorecard();
			scorecard.setName("TCTest WBS scorecards - scorecard");
			scorecard.setActive(new Boolean(true));
			
			ScorecardCategory scorecardCategory = new ScorecardCategory();
			scorecardCategory.setName("TCTest WBS scorecards - category");
			
			ScorecardQuestion scorecardQuestion = new ScorecardQuestion();
			scorecardQuestion.setName("TCTest WBS scorecards - question");
			
			ScorecardResponse response1 = new ScorecardResponse();
			response1.setName("TCTest WBS scorecards - response 1");
			// Only the first of the two responses is marked as the default.
			response1.setDefaultResponse(new Boolean(true));
			
			ScorecardResponse response2 = new ScorecardResponse();
			response2.setName("TCTest WBS scorecards - response 2");
				
			// Arrays link the tree top-down: module to folder, scorecard, category, question, then
			// both responses.
			module.setScorecardFolders(new ScorecardFolder[] {scorecardFolder});
			scorecardFolder.setScorecards(new Scorecard[] {scorecard});
			scorecard.setScorecardCategories(new ScorecardCategory[] {scorecardCategory});
			scorecardCategory.setScorecardQuestions(new ScorecardQuestion[] {scorecardQuestion});
			scorecardQuestion.setScorecardResponses(new ScorecardResponse[] {response1, response2});
			
			// The folder scope decides how much of the saved tree comes back, which the prepare
			// methods need for getScorecardFolders()[0].
			ScorecardFolderScope scope = ScorecardFixture.createScope();
			
			WbsModuleScope wbsModuleScope = new WbsModuleScope();
			wbsModuleScope.setScorecardFolders(scope);
			// The saved module replaces the local one, so callers get the stored folders rather
			// than the unsaved objects.
			module = (WbsModule)save(module, wbsModuleScope).getRpmObject();

			return module;		
		}

}
