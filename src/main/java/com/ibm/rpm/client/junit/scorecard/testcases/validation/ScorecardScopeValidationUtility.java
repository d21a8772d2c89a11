package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.scope.fixtures.ScopeManagementModuleFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Builds a scope management module with one scorecard tree, and one scope element of each kind
 * with that scorecard assigned.
 */
public class ScorecardScopeValidationUtility
   extends GenericValidation {

   /**
    * Create a scope folder fixture
    */
   public ScopeFolder createScopeFolder(ScopeElementScope scope)
                                 throws Exception {
      // Setting the parent in the caller's scope also makes the later element save load its
      // parent.
      scope.setParent(new ScopeElementScope());
      Proposal proposal = new Proposal();
      // Saving a proposal is how the scope folder gets made; it is then found by the proposal's
      // name.
      proposal = (Proposal) WorkElementFixture.createFixture(proposal, null, this);
      save(proposal, null);
      // Reloaded so the name used in the lookup is the saved value.
      proposal = (Proposal) loadFromID(proposal, new WorkElementScope());

      // objects[0] assumes exactly one folder has that name; a clash of names with an older folder
      // could pick the wrong one.
      RPMObject[] objects = loadFromXpath("/ScopeFolder[name='" + proposal.getName() + "']", new ScopeElementScope());
      ScopeFolder scopeFolder = (ScopeFolder) objects[0];

      return scopeFolder;
   }
   
   // Fixture for action
   /**
    * Fixture for action
    */
   public Action prepareActionAssignment(ScopeManagementModule module)
                                   throws Exception {
      // The module must come from createModule or be saved with at least one scorecard folder;
      // index 0 is read unchecked.
      ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];
      // Create a scope with scorecard assigned
      ScopeElementScope scope = new ScopeElementScope();
      // Create a scope folder
      ScopeFolder scopeFolder = createScopeFolder(scope);
      // Create a scorecard scope
      scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));
      // Prepare the action
      Action action = ScopeElementFixture.createActionFixture(scope, 0, scopeFolder, this);
      // The element must exist before a scorecard is assigned to it; 1 below is how many elements
      // are assigned.
      save(action, scope);
      // Assign scorecard to the element
      action = (Action) PublishedScorecardFixture.createAssignmentFixture(action, scope, this, ReloadType.ReloadResult, scorecardFolder, 1);

      return action;
   }
   
   // Fixture for change request
   /**
    * Fixture for change request
    */
   public ChangeRequest prepareChangeRequestAssignment(ScopeManagementModule module)
                                                throws Exception {
      ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];
      // Create a scope with scorecard assigned
      ScopeElementScope scope = new ScopeElementScope();
      // Create a scope folder
      ScopeFolder scopeFolder = createScopeFolder(scope);
      // Create a scorecard scope
      scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));
      // Prepare the change request
      ChangeRequest changeRequest = ScopeElementFixture.createChangeRequestFixture(scope, 0, scopeFolder, this);
      // The saved result is dropped; the assignment step reloads the element with ReloadResult.
      save(changeRequest, scope);
      // Assign scorecard to the element
      changeRequest = (ChangeRequest) PublishedScorecardFixture.createAssignmentFixture(changeRequest, scope, this, ReloadType.ReloadResult, scorecardFolder, 1);

      return changeRequest;
   }
   
   // Fixture for defect
   /**
    * Fixture for defect
    */
   public Defect prepareDefectAssignment(ScopeManagementModule module)
                                  throws Exception {
      ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];
      // Create a scope with scorecard assigned
      ScopeElementScope scope = new ScopeElementScope();
      // Create a scope folder
      ScopeFolder scopeFolder = createScopeFolder(scope);
      // Create a scorecard scope
      scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));
      // Prepare the defect
      Defect defect = ScopeElementFixture.createDefectFixture(scope, 0, scopeFolder, this);
      save(defect, scope);
      // Assign scorecard to the element
      defect = (Defect) PublishedScorecardFixture.createAssignmentFixture(defect, scope, this, ReloadType.ReloadResult, scorecardFolder, 1);

      return defect;
   }
   
   // Fixture for issue
   /**
    * Fixture for issue
    */
   public Issue prepareIssueAssignment(ScopeManagementModule module)
                                throws AssertionError, Exception {
      ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];

      // Create a scope with scorecard assigned
      ScopeElementScope scope = new ScopeElementScope();

      // Create a scope folder
      ScopeFolder scopeFolder = createScopeFolder(scope);

      // Create a scorecard scope
      scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));

      // Prepare the issue
      Issue issue = ScopeElementFixture.createIssueFixture(scope, 0, scopeFolder, this);
      save(issue, scope);

      // Assign scorecard to the element
      issue = (Issue) PublishedScorecardFixture.createAssignmentFixture(issue, scope, this, ReloadType.ReloadResult, scorecardFolder, 1);

      return issue;
   }
   
   // Fixture for requirement
   /**
    * Fixture for requirement
    */
   public Requirement prepareRequirementAssignment(ScopeManagementModule module)
                                            throws AssertionError, Exception {
      ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];

      // Create a scope with scorecard assigned
      ScopeElementScope scope = new ScopeElementScope();

      // Create a scope folder
      ScopeFolder scopeFolder = createScopeFolder(scope);

      // Create a scorecard scope
      scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));

      // Prepare the requirement
      Requirement requirement = ScopeElementFixture.createRequirementFixture(scope, 0, scopeFolder, this);
      save(requirement, scope);

      // Assign scorecard to the element
      requirement = (Requirement) PublishedScorecardFixture.createAssignmentFixture(requirement, scope, this, ReloadType.ReloadResult, scorecardFolder, 1);

      return requirement;
   }
   
   // Fixture for risk
   /**
    * Fixture for risk
    */
   public Risk prepareRiskAssignment(ScopeManagementModule module)
                              throws AssertionError, Exception {
      ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];

      // Create a scope with scorecard assigned
      ScopeElementScope scope = new ScopeElementScope();

      // Create a scope folder
      ScopeFolder scopeFolder = createScopeFolder(scope);

      // Create a scorecard scope
      scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));

      // Prepare the risk
      Risk risk = ScopeElementFixture.createRiskFixture(scope, 0, scopeFolder, this);
      save(risk, scope);

      // Assign scorecard to the element
      risk = (Risk) PublishedScorecardFixture.createAssignmentFixture(risk, scope, this, ReloadType.ReloadResult, scorecardFolder, 1);

      return risk;
   }
   
   // Fixture for service request
   /**
    * Fixture for service request
    */
   public ServiceRequest prepareServiceRequestAssignment(ScopeManagementModule module)
                                                  throws AssertionError, Exception {
      ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];

      // Create a scope with scorecard assigned
      ScopeElementScope scope = new ScopeElementScope();

      // Create a scope folder
      ScopeFolder scopeFolder = createScopeFolder(scope);

      // Create a scorecard scope
      scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));

      // Prepare the service request
      ServiceRequest serviceRequest = ScopeElementFixture.createServiceRequestFixture(scope, 0, scopeFolder, this);
      save(serviceRequest, scope);

      // Assign scorecard to the element
      serviceRequest = (ServiceRequest) PublishedScorecardFixture.createAssignmentFixture(serviceRequest, scope, this, ReloadType.ReloadResult, scorecardFolder, 1);

      return serviceRequest;
   }
   
   /**
    * create scope management module fixture on which the scope management
    * scorecard assignments are performed
    */
   public ScopeManagementModule createModule()
                                      throws Exception {
      ScopeManagementModule module = new ScopeManagementModule();

      // Same tree as ScorecardAssetsValidationUtility builds, with different names so each
      // module's data can be told apart.
      ScorecardFolder scorecardFolder = new ScorecardFolder();
      scorecardFolder.setName("TCTest scope management scorecards - folder");
      Scorecard scorecard = new Scorecard();
      scorecard.setName("TCTest scope management scorecards - scorecard");
      scorecard.setActive(new Boolean(true));
      ScorecardCategory scorecardCategory = new ScorecardCategory();
      scorecardCategory.setName("TCTest scope management scorecards  - category");
      ScorecardQuestion scorecardQuestion = new ScorecardQuestion();
      scorecardQuestion.setName("TCTest scope management scorecards  - question");
      ScorecardResponse scorecardResponse = new ScorecardResponse();
      scorecardResponse.setName("TCTest scope management scorecards  - response 1");
      scorecardResponse.setDefaultResponse(new Boolean(true));
      ScorecardResponse scorecardResponse1 = new ScorecardResponse();
      scorecardResponse1.setName("TCTest scope management scorecards - response 2");

      // The arrays hold references, so the children set after this line are still part of the
      // module when it is saved.
      module.setScorecardFolders(new ScorecardFolder[] {scorecardFolder});
      scorecardFolder.setScorecards(new Scorecard[] {scorecard});
      scorecard.setScorecardCategories(new ScorecardCategory[] {scorecardCategory});
      scorecardCategory.setScorecardQuestions(new ScorecardQuestion[] {scorecardQuestion});
      scorecardQuestion.setScorecardResponses(new ScorecardResponse[] {scorecardResponse, scorecardResponse1});
      // Save the scope management module
      ScopeManagementModuleScope scope = ScopeManagementModuleFixture.createFullScope();
      // Saved with the full scope so the returned module holds its scorecard folders for the
      // prepare steps.
      module = (ScopeManagementModule) save(module, scope).getRpmObject();

      return module;
   }
}
