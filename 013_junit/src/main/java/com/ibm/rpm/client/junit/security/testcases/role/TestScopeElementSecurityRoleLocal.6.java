package com.ibm.rpm.client.junit.security.testcases.role;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

/**
 * Checks, for each scope element type, that a field can be edited only as its security role
 * allows. Each test builds one case from a role class, a new element, a new Proposal, the shared
 * scope, the field name and the permission name, then runs it. Field and permission names are
 * plain strings, so renaming either property elsewhere does not break compilation here.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal
{

  /**
   * Scope handed unchanged to every test case in this class; no test here assigns or alters it.
   */
  private ScopeElementScope testObjectScope;

  /**
   * External reference edits are covered for Risk, Requirement, ServiceRequest and ChangeRequest
   * only. The Priority and ProposedBy groups below also cover Defect, Issue and Action.
   */
  public void testCanEditExternalReferenceWithRisk() throws Exception
  {
    // The role class is looked up by name on first use and stored in its static field. Later tests
    // with the same role reuse the stored Class in whatever order they run. Keep the string and
    // the field in step, because a wrong name in the string is not caught at compile time.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
            new Risk() , new Proposal(), testObjectScope, "ExternalReferenceNumber", "CanEditExternalReference");

    // A new list for each test, so a flag added for one case never carries into another. Sharing
    // one list would add the same flag again on every test.
    test.grandparentRequiredOffFlags = new ArrayList();
    // Names the flag that must be off on the grandparent while this case runs. Every test in this
    // class sets exactly this one flag.
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    // Runs last so the case sees the flag list set above.
    test.runTest();
  }

  public void testCanEditExternalReferenceWithRequirement() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
            new Requirement() , new Proposal(), testObjectScope, "ExternalReferenceNumber", "CanEditExternalReference");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditExternalReferenceWithServiceRequest() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
            new ServiceRequest() , new Proposal(), testObjectScope, "ExternalReferenceNumber", "CanEditExternalReference");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditExternalReferenceWithChangeRequest() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
            new ChangeRequest() , new Proposal(), testObjectScope, "ExternalReferenceNumber", "CanEditExternalReference");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  /**
   * The Priority tests start here and cover all seven element types: Defect, Issue, Action, Risk,
   * Requirement, ServiceRequest and ChangeRequest.
   */
  public void testCanEditPriorityWithDefect() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
            new Defect() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithIssue() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
            new Issue() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithAction() throws Exception
  {
    // The Action element is paired with ActionItemSecurityRole. For the other six types, the role
    // name follows the container name.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
            new Action() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithRisk() throws Exception
  {
    // Uses the same cached Risk role class as the external reference test, whichever of the two
    // runs first.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
            new Risk() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithRequirement() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
            new Requirement() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithServiceRequest() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
            new ServiceRequest() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithChangeRequest() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
            new ChangeRequest() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  /**
   * ProposedByName and ProposedByDate are two fields checked against the same permission,
   * CanEditProposedBy. A change to that permission affects both groups of tests.
   */
  public void testCanEditProposedByNameWithDefect() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
            new Defect() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithIssue() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
            new Issue() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithAction() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
            new Action() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithRisk() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
            new Risk() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithRequirement() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
            new Requirement() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithServiceRequest() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
            new ServiceRequest() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithChangeRequest() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
            new ChangeRequest() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  /**
   * Same permission as the ProposedByName tests above; only the field name differs.
   */
  public void testCanEditProposedByDateWithDefect() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
            new Defect() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithIssue() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
            new Issue() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithAction() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
            new Action() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithRisk() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
            new Risk() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithRequirement() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
            new Requirement() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithServiceRequest() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
            new ServiceRequest() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithChangeRequest() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
            new ChangeRequest() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  /**
   * Rank is tested only with Defect in this class.
   */
  public void testCanEditRankWithDefect() throws Exception
  {
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
            new Defect() , new Proposal(), testObjectScope, "Rank", "CanEditRank");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  // Cached role classes, loaded lazily by name through class$
  static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
  /**
   * One field per role class used above. Each stays null until the first test that needs it, and
   * its value is kept for the whole class rather than reset for each test.
   */
  static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
  static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
  static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
  static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
  static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
  static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;

}
