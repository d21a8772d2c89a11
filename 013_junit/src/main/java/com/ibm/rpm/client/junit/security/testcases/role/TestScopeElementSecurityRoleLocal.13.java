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
 * JUnit-style security tests for scope-element roles. Each method builds one planned test from a
 * security role class, a fresh scope element of the matching kind, a fresh Proposal, the shared
 * scope, a field name and a permission name, then runs it. Every test sets the same single
 * grandparent flag, so the cases differ only in role, element kind, field and permission.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {

    /**
     * Shared scope passed unchanged to every planned test in this class. This class only reads it,
     * so any per-test variation has to come from the other constructor arguments.
     */
    private ScopeElementScope testObjectScope;

    /**
     * Class objects for the security role types, cached per class and shared by every test method.
     * Each use checks the field for null, resolves the class by its fully qualified name through
     * class$ only then, and stores the result, so later tests in the same JVM reuse the cached
     * object. A wrong name string shows up only when the first test that needs that role runs.
     */
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;
    static Class class$com$ibm$rpm$security$containers$FolderSecurityRole;

    /**
     * Change-type cases all use the "Name" field with CanChangeScopeElementsItemTypes. This group
     * covers ServiceRequest, Requirement, Issue, Defect, Risk and Action.
     */
    public void testCanChangeScopeElementsItemTypesWithServiceRequest() throws Exception {
        // Argument order is role class, element, grandparent-level container, scope, field name,
        // permission name. Both names are plain strings, so a misspelling compiles and only fails
        // inside the test run.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole =
                class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        // The list is replaced after construction and before runTest, so runTest sees exactly this
        // one flag name. Anything the constructor put in the field is discarded. Moving these
        // lines after runTest would leave the run using the constructor's value.
        test.grandparentRequiredOffFlags = new ArrayList();
        // AllScopeElementsPermissionsGranted is required off on the grandparent for this case; the
        // same single flag is used in every test of the class.
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        // Runs the planned test; any exception it throws propagates and fails this JUnit method.
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ? class$com$ibm$rpm$security$containers$RequirementSecurityRole =
                class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ? class$com$ibm$rpm$security$containers$IssueSecurityRole =
                class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ? class$com$ibm$rpm$security$containers$DefectSecurityRole =
                class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ? class$com$ibm$rpm$security$containers$RiskSecurityRole =
                class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Action elements are paired with ActionItemSecurityRole, not a role named after Action, so
     * the element kind and the role class name differ here.
     */
    public void testCanChangeScopeElementsItemTypesWithAction() throws Exception {
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole =
                class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Delete cases use the "Deleted" field with CanDeleteScopeElements. This is the only group
     * that includes ChangeRequest as well as ScopeFolder.
     */
    public void testCanDeleteWithAction() throws Exception {
        // Uses the delete-specific planned test class; the role and element pairing follows the
        // same pattern as the change-type group.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole =
                class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ? class$com$ibm$rpm$security$containers$IssueSecurityRole =
                class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ? class$com$ibm$rpm$security$containers$RiskSecurityRole =
                class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ? class$com$ibm$rpm$security$containers$DefectSecurityRole =
                class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ? class$com$ibm$rpm$security$containers$RequirementSecurityRole =
                class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * ChangeRequest is paired with ChangeRequestSecurityRole, whose cached Class field is shared
     * with the set-default ChangeRequest test.
     */
    public void testCanDeleteWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole =
                class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole =
                class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * ScopeFolder is paired with FolderSecurityRole; it is the only folder case in the class and
     * it appears only in the delete group.
     */
    public void testCanDeleteWithScopeFolder() throws Exception {
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                (class$com$ibm$rpm$security$containers$FolderSecurityRole == null) ? class$com$ibm$rpm$security$containers$FolderSecurityRole =
                class$("com.ibm.rpm.security.containers.FolderSecurityRole") : class$com$ibm$rpm$security$containers$FolderSecurityRole,
                new ScopeFolder(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Set-default cases use the edit planned test with the "DefaultScope" field and
     * CanSetAsOrCancelDefault. This group covers ServiceRequest, ChangeRequest, Requirement,
     * Issue, Risk, Defect and Action.
     */
    public void testCanSetAsOrCancelDefaultWithServiceRequest() throws Exception {
        // The permission name here is CanSetAsOrCancelDefault rather than a generic edit
        // permission, so the edit test is checked against the DefaultScope field under this
        // specific permission.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole =
                class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole =
                class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ? class$com$ibm$rpm$security$containers$RequirementSecurityRole =
                class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ? class$com$ibm$rpm$security$containers$IssueSecurityRole =
                class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ? class$com$ibm$rpm$security$containers$RiskSecurityRole =
                class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ? class$com$ibm$rpm$security$containers$DefectSecurityRole =
                class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithAction() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole =
                class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Transfer cases use the "Name" field with CanTransferScopeElementsToWBSView and cover Action,
     * Issue, Defect and Risk.
     */
    public void testCanTransferUnderWBSWithAction() throws Exception {
        // Same argument order as the other groups. Only the planned test class and the permission
        // name distinguish this case from the change-type test for the same element.
        PlannedScopeElementSecurityTestCanTransferLocal test =
                new PlannedScopeElementSecurityTestCanTransferLocal(
                (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole =
                class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanTransferUnderWBSWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanTransferLocal test =
                new PlannedScopeElementSecurityTestCanTransferLocal(
                (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ? class$com$ibm$rpm$security$containers$IssueSecurityRole =
                class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanTransferUnderWBSWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanTransferLocal test =
                new PlannedScopeElementSecurityTestCanTransferLocal(
                (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ? class$com$ibm$rpm$security$containers$DefectSecurityRole =
                class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanTransferUnderWBSWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanTransferLocal test =
                new PlannedScopeElementSecurityTestCanTransferLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ? class$com$ibm$rpm$security$containers$RiskSecurityRole =
                class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

}
