package com.ibm.rpm.client.junit.security.testcases.role;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

/**
 * Tests all Security Role logic of ScopeElementScope, and all ScopeElements.
 * This assures that ScopeElementScope, and all ScopeElements implement the
 * correct logic for each SecurityRole method that they utilize.
 *
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal
{
    /**
     * Scope under test. Every planned test below receives this same instance as its scope
     * argument, and only the duplicate-number test changes it before the run.
     */
    private ScopeElementScope testObjectScope;

    /**
     * Cached role Class handles. Each starts null, is filled from class$ with the fully qualified
     * role name the first time a test needs it, and is reused by later tests in the same class.
     */
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;
    static Class class$com$ibm$rpm$security$containers$FolderSecurityRole;


    /*
     * Test ScopeElementSecurityRole methods
     */

    /**
     * Test Issue's ScopeElementSecurityRole.canViewDuplicateNumber() method.
     */
    public void testCanViewDuplicateNumberWithIssue() throws Exception
    {
        // Marks the scope as having duplicates before the DuplicateNumber view check. No other
        // test here changes the scope's state.
        testObjectScope.setDuplicates(true);
        // Gives the scope a new, empty ScopeElementScope as parent. This is the only test that
        // sets a parent before running.
        testObjectScope.setParent(new ScopeElementScope());
        // Uses IssueSecurityRole with a new Issue and a new Proposal. The DuplicateNumber field is
        // checked against the CanViewDuplicateNumber permission.
        PlannedScopeElementSecurityTestCanViewLocal plannedTest =
        new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? (class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole")) : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "DuplicateNumber",
                "CanViewDuplicateNumber");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        // This one flag is the only entry in the required-off list. A new list is made per planned
        // test, so no flag carries over from one test to another.
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        // The run comes last, after the required-off list is filled in.
        plannedTest.runTest();
    }

    /**
     * Test Action's ScopeElementSecurityRole.canAddRemoveAttributes() method.
     */
    public void testCanAddRemoveAttributesWithAction() throws Exception
    {
        // Action elements are checked against ActionItemSecurityRole, whose name differs from the
        // element class. The AttributeAssignments field pairs with CanAddRemoveAttributes in all
        // seven attribute tests.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? (class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")) : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "AttributeAssignments",
                "CanAddRemoveAttributes");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Defect's ScopeElementSecurityRole.canAddRemoveAttributes() method.
     */
    public void testCanAddRemoveAttributesWithDefect() throws Exception
    {
        // Same attribute check as the Action test, with DefectSecurityRole and a new Defect. Only
        // the role class and element change between the attribute tests.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? (class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole")) : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "AttributeAssignments",
                "CanAddRemoveAttributes");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Requirement's ScopeElementSecurityRole.canAddRemoveAttributes() method.
     */
    public void testCanAddRemoveAttributesWithRequirement() throws Exception
    {
        // Same attribute check, with RequirementSecurityRole and a new Requirement.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? (class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole")) : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "AttributeAssignments",
                "CanAddRemoveAttributes");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test ServiceRequest's ScopeElementSecurityRole.canAddRemoveAttributes() method.
     */
    public void testCanAddRemoveAttributesWithServiceRequest() throws Exception
    {
        // Same attribute check, with ServiceRequestSecurityRole and a new ServiceRequest.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")) : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "AttributeAssignments",
                "CanAddRemoveAttributes");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Risk's ScopeElementSecurityRole.canAddRemoveAttributes() method.
     */
    public void testCanAddRemoveAttributesWithRisk() throws Exception
    {
        // Same attribute check, with RiskSecurityRole and a new Risk.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? (class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole")) : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "AttributeAssignments",
                "CanAddRemoveAttributes");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test ChangeRequest's ScopeElementSecurityRole.canAddRemoveAttributes() method.
     */
    public void testCanAddRemoveAttributesWithChangeRequest() throws Exception
    {
        // Same attribute check, with ChangeRequestSecurityRole and a new ChangeRequest.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")) : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope, "AttributeAssignments",
                "CanAddRemoveAttributes");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Issue's ScopeElementSecurityRole.canAddRemoveAttributes() method.
     */
    public void testCanAddRemoveAttributesWithIssue() throws Exception
    {
        // Same attribute check, with IssueSecurityRole and a new Issue. Unlike the DuplicateNumber
        // test, the scope is passed without setting duplicates or a parent here.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? (class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole")) : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "AttributeAssignments",
                "CanAddRemoveAttributes");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Action's ScopeElementSecurityRole.canAddRemoveDuplicates() method.
     */
    public void testCanAddRemoveDuplicatesWithAction() throws Exception
    {
        // The duplicates tests pair the Duplicates field with CanAddRemoveDuplicates. The seven
        // differ only in role class and element, and Action again uses ActionItemSecurityRole.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? (class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")) : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "Duplicates",
                "CanAddRemoveDuplicates");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Defect's ScopeElementSecurityRole.canAddRemoveDuplicates() method.
     */
    public void testCanAddRemoveDuplicatesWithDefect() throws Exception
    {
        // Same duplicates check, with DefectSecurityRole and a new Defect.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? (class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole")) : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "Duplicates",
                "CanAddRemoveDuplicates");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Requirement's ScopeElementSecurityRole.canAddRemoveDuplicates() method.
     */
    public void testCanAddRemoveDuplicatesWithRequirement() throws Exception
    {
        // Same duplicates check, with RequirementSecurityRole and a new Requirement.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? (class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole")) : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "Duplicates",
                "CanAddRemoveDuplicates");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test ServiceRequest's ScopeElementSecurityRole.canAddRemoveDuplicates() method.
     */
    public void testCanAddRemoveDuplicatesWithServiceRequest() throws Exception
    {
        // Same duplicates check, with ServiceRequestSecurityRole and a new ServiceRequest.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")) : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "Duplicates",
                "CanAddRemoveDuplicates");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Risk's ScopeElementSecurityRole.canAddRemoveDuplicates() method.
     */
    public void testCanAddRemoveDuplicatesWithRisk() throws Exception
    {
        // Same duplicates check, with RiskSecurityRole and a new Risk.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? (class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole")) : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "Duplicates",
                "CanAddRemoveDuplicates");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test ChangeRequest's ScopeElementSecurityRole.canAddRemoveDuplicates() method.
     */
    public void testCanAddRemoveDuplicatesWithChangeRequest() throws Exception
    {
        // Same duplicates check, with ChangeRequestSecurityRole and a new ChangeRequest.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")) : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope, "Duplicates",
                "CanAddRemoveDuplicates");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Issue's ScopeElementSecurityRole.canAddRemoveDuplicates() method.
     */
    public void testCanAddRemoveDuplicatesWithIssue() throws Exception
    {
        // Same duplicates check, with IssueSecurityRole and a new Issue.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? (class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole")) : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "Duplicates",
                "CanAddRemoveDuplicates");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Requirement's ScopeElementSecurityRole.canCreate() method.
     */
    public void testCanCreateRequirement() throws Exception
    {
        // The create tests all check the ID field. Apart from the role class and element, the
        // permission string is the only part that differs per type, here CanCreateRequirements.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? (class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole")) : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "ID", "CanCreateRequirements");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test ChangeRequest's ScopeElementSecurityRole.canCreate() method.
     */
    public void testCanCreateChangeRequest() throws Exception
    {
        // Create check for ChangeRequest, against the CanCreateChangeRequests permission.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")) : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope, "ID",
                "CanCreateChangeRequests");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test ServiceRequest's ScopeElementSecurityRole.canCreate() method.
     */
    public void testCanCreateServiceRequest() throws Exception
    {
        // Create check for ServiceRequest, against the CanCreateServiceRequests permission.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")) : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "ID",
                "CanCreateServiceRequests");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Risk's ScopeElementSecurityRole.canCreate() method.
     */
    public void testCanCreateRisk() throws Exception
    {
        // Create check for Risk, against the CanCreateRisks permission.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? (class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole")) : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "ID",
                "CanCreateRisks");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Defect's ScopeElementSecurityRole.canCreate() method.
     */
    public void testCanCreateDefect() throws Exception
    {
        // Create check for Defect. The permission string is passed exactly as written,
        // CanCreateDefect.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? (class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole")) : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "ID",
                "CanCreateDefect");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Issue's ScopeElementSecurityRole.canCreate() method.
     */
    public void testCanCreateIssue() throws Exception
    {
        // Create check for Issue, against the CanCreateIssues permission.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? (class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole")) : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "ID",
                "CanCreateIssues");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Action's ScopeElementSecurityRole.canCreate() method.
     */
    public void testCanCreateAction() throws Exception
    {
        // Create check for Action, using ActionItemSecurityRole and the CanCreateActions
        // permission.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? (class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")) : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "ID", "CanCreateActions");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Folder's ScopeElementSecurityRole.canCreate() method.
     */
    public void testCanCreateScopeElementFolder() throws Exception
    {
        // The folder case pairs FolderSecurityRole with a ScopeFolder element and the
        // CanCreateScopeElementsFolders permission. It still checks the ID field like the other
        // create tests.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                class$com$ibm$rpm$security$containers$FolderSecurityRole == null ? (class$com$ibm$rpm$security$containers$FolderSecurityRole = class$("com.ibm.rpm.security.containers.FolderSecurityRole")) : class$com$ibm$rpm$security$containers$FolderSecurityRole,
                new ScopeFolder(), new Proposal(), testObjectScope, "ID", "CanCreateScopeElementsFolders");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Defect's ScopeElementSecurityRole.canAssignResource() method.
     */
    public void testCanAssignResourceToDefect() throws Exception
    {
        // The assign tests take a seventh argument, "Resource", which none of the other planned
        // test types here receive. The field checked is ResourceTaskAssignments, against
        // CanAssignResource.
        PlannedScopeElementSecurityTestCanAssignLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? (class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole")) : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "ResourceTaskAssignments",
                "CanAssignResource", "Resource");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Action's ScopeElementSecurityRole.canAssignResource() method.
     */
    public void testCanAssignResourceToAction() throws Exception
    {
        // Same assign check as the Defect test, with ActionItemSecurityRole and a new Action.
        PlannedScopeElementSecurityTestCanAssignLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? (class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")) : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "ResourceTaskAssignments",
                "CanAssignResource", "Resource");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

}
