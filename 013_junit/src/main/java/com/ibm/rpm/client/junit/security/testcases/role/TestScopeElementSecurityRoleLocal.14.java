package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.ArrayList;

/**
 * Security tests for scope element roles. Each test pairs a security role class with its matching
 * scope element container and passes a Proposal as the third constructor argument. It also names
 * the scope field and the permission flag that the helper test checks.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {
  /**
   * The transfer tests pass this on unchanged. The edit tests first attach a resource task
   * assignment branch to it.
   */
  private ScopeElementScope testObjectScope;

  /**
   * This method tests that the user can transfer requirements to the WBS
   * view.
   */
  public void testCanTransferUnderWBSWithRequirement() throws Exception {
    // The transfer tests name "Name" as the scope field, and all three check the same
    // CanTransferScopeElementsToWBSView flag. Only the role class and the container differ between
    // them.
    PlannedScopeElementSecurityTestCanTransferLocal test = new PlannedScopeElementSecurityTestCanTransferLocal(RequirementSecurityRole.class, new Requirement(),
        new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");

    // A new list is built in each test, so a flag added here never carries over to another test.
    // AllScopeElementsPermissionsGranted is listed as a flag the grandparent must have off, which
    // keeps that broad grant out of the way while the named permission is checked.
    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    // This runs last, after the off-flag list is in place. A list assigned after this call would
    // not affect the run.
    test.runTest();
  }

  /**
   * This method tests that the user can transfer service requests to the WBS
   * view.
   */
  public void testCanTransferUnderWBSWithServiceRequest() throws Exception {
    PlannedScopeElementSecurityTestCanTransferLocal test = new PlannedScopeElementSecurityTestCanTransferLocal(ServiceRequestSecurityRole.class,
        new ServiceRequest(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can transfer change requests to the WBS
   * view.
   */
  public void testCanTransferUnderWBSWithChangeRequest() throws Exception {
    PlannedScopeElementSecurityTestCanTransferLocal test = new PlannedScopeElementSecurityTestCanTransferLocal(ChangeRequestSecurityRole.class,
        new ChangeRequest(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile rates for issues.
   *
   * Primary objects: Issue
   * Secondary objects: -
   */
  public void testCanEditResourceProfileRatesWithIssue() throws Exception {
    // Builds the ResourceTaskAssignments branch from a parent scope, a resource with its calendar,
    // and a task assignment, each an empty scope object. The same setup repeats in every profile
    // rate and profile cost test.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    // This runs before the helper is built, so the scope it receives already holds this branch.
    // The branch matches the "ResourceTaskAssignments" field named in the constructor.
    testObjectScope.setResourceTaskAssignments(rtas);

    // Issue is checked against IssueSecurityRole. As in every test here, the role class and the
    // container must stay matched.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileRates");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile rates for defects.
   *
   * Primary objects: Defect
   * Secondary objects: -
   */
  public void testCanEditResourceProfileRatesWithDefect() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    // Each edit test replaces the assignment branch on the shared field with one it builds itself,
    // so its setup does not rely on what another test attached.
    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class, new Defect(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileRates");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile rates for risks.
   *
   * Primary objects: Risk
   * Secondary objects: -
   */
  public void testCanEditResourceProfileRatesWithRisk() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(RiskSecurityRole.class, new Risk(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileRates");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile rates for action items.
   *
   * Primary objects: ActionItem
   * Secondary objects: -
   */
  public void testCanEditResourceProfileRatesWithAction() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // ActionItemSecurityRole is paired with the Action container. This is the only test where the
    // role name and container name differ.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class, new Action(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileRates");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile rates for requirements.
   *
   * Primary objects: Requirement
   * Secondary objects: -
   */
  public void testCanEditResourceProfileRatesWithRequirement() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(RequirementSecurityRole.class, new Requirement(),
        new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileRates");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile rates for change requests.
   *
   * Primary objects: ChangeRequest
   * Secondary objects: -
   */
  public void testCanEditResourceProfileRatesWithChangeRequest() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(ChangeRequestSecurityRole.class, new ChangeRequest(),
        new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileRates");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile rates for service requests.
   *
   * Primary objects: ServiceRequest
   * Secondary objects: -
   */
  public void testCanEditResourceProfileRatesWithServiceRequest() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(),
        new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileRates");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile cost on issues.
   *
   * Primary objects: Issue
   * Secondary objects: -
   */
  public void testCanEditResourceProfileCostWithIssue() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // The setup is the same as in the profile rate tests. Only the flag changes, from
    // CanEditResourceProfileRates to CanEditResourceProfileCost.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileCost");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile costs for service requests.
   *
   * Primary objects: ServiceRequest
   * Secondary objects: -
   */
  public void testCanEditResourceProfileCostWithServiceRequest() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(),
        new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileCost");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile costs for change requests.
   *
   * Primary objects: ChangeRequest
   * Secondary objects: -
   */
  public void testCanEditResourceProfileCostWithChangeRequest() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(ChangeRequestSecurityRole.class, new ChangeRequest(),
        new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileCost");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile costs for requirements.
   *
   * Primary objects: Requirement
   * Secondary objects: -
   */
  public void testCanEditResourceProfileCostWithRequirement() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(RequirementSecurityRole.class, new Requirement(),
        new Proposal(), testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileCost");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile costs for action items.
   *
   * Primary objects: ActionItem
   * Secondary objects: -
   */
  public void testCanEditResourceProfileCostWithAction() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class, new Action(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileCost");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile costs for risks.
   *
   * Primary objects: Risk
   * Secondary objects: -
   */
  public void testCanEditResourceProfileCostWithRisk() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(RiskSecurityRole.class, new Risk(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileCost");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can edit profile costs for defects.
   *
   * Primary objects: Defect
   * Secondary objects: -
   */
  public void testCanEditResourceProfileCostWithDefect() throws Exception {
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class, new Defect(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileCost");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }
}
