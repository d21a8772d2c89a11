/*
 * Runs role-based permission checks on scope items (defects, issues, risks, actions, requirements,
 * service requests, change requests and scope folders) by building one planned-test helper per
 * case and running it. Each test method picks a helper kind by the action being checked: edit,
 * view, add/remove, create, assign, remove, close, change type, delete or transfer. It passes that
 * helper a security role class, a new container of the matching type, a new Proposal, the shared
 * testObjectScope, one field name or a list of them, and a permission name. It then fills
 * grandparentRequiredOffFlags and calls runTest. Every test puts
 * AllScopeElementsPermissionsGranted in that grandparent list, and the rename tests also fill
 * parentRequiredOffFlags. The only state shared between methods is testObjectScope, which setUp
 * replaces; tests that need extra parts of the scope switch them on through its setters before
 * handing it over.
 */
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
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

/**
 * Role-based security tests for renaming and viewing scope elements across
 * the work item types.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal
{
    /**
     * Scope handed to every helper in this class. Some tests first switch on extra parts of it,
     * such as cost benefits, state, duplicates or resource assignments. Because setUp replaces the
     * object, those switches last only until setUp runs again.
     */
    private ScopeElementScope testObjectScope;

    /**
     * Prepares each run: the base setup first, then a new, empty scope for the tests to adjust.
     */
    protected void setUp() throws Exception
    {
        // Called before the scope is built, so anything the base class prepares is already in
        // place before this class adds its own state.
        super.setUp();

        // A new instance here discards every setter call an earlier test made on the old one. For
        // example, setState(true) from a close test does not carry into a later priority test when
        // setUp runs between them.
        testObjectScope = new ScopeElementScope();
    }

    /**
     * Checks CanRenameScopeElements against the Name field of a Defect. The rename tests are the
     * one family here that also fills a parent-level required-off list.
     */
    public void testCanRenameWithDefect() throws Exception
    {
        // This helper takes its arguments in this order: role class, container, Proposal, scope,
        // field name, permission name. The Defect is paired with DefectSecurityRole, and each test
        // in this class pairs a container with the role class for its own type in the same way.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class,
                new Defect(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        // Assigning a new list replaces anything the helper's constructor may have stored in this
        // field, so only the entries added below are present when runTest starts. After these
        // lines the list holds two entries: index 0 AllScopeElementsPermissionsGranted and index 1
        // CanRenameWBSItems.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        // The parent level gets its own one-entry list holding CanRenameFolders. Only the seven
        // rename tests set parentRequiredOffFlags; every other test leaves that field as the
        // helper builds it.
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        // Both lists are filled before this call, so they are set when the run begins. Entries
        // added after runTest returns would not be part of this run.
        test.runTest();
    }

    public void testCanRenameWithActionItem() throws Exception
    {
        // The same rename check for an Action, with ActionItemSecurityRole as the role class. The
        // role class name does not simply repeat the container name here.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ActionItemSecurityRole.class,
                new Action(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        // The lists are rebuilt in each method rather than shared, so changing one test's entries
        // cannot change another's. Here again there are two grandparent entries and one parent
        // entry.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithRequirement() throws Exception
    {
        // Rename check for a Requirement under RequirementSecurityRole, using the same Name field
        // and the same permission string as the Defect case.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RequirementSecurityRole.class,
                new Requirement(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        // The lists are identical to the Defect case: AllScopeElementsPermissionsGranted and
        // CanRenameWBSItems above, CanRenameFolders at the parent.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithServiceRequest() throws Exception
    {
        // Rename check for a ServiceRequest under ServiceRequestSecurityRole. No scope setter is
        // called first, so the scope is in the state setUp left it.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        // Grandparent entries are added in the same order as the other rename tests,
        // AllScopeElementsPermissionsGranted first, then CanRenameWBSItems.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithRisk() throws Exception
    {
        // Rename check for a Risk under RiskSecurityRole, the fifth of seven rename tests, one per
        // item type.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class,
                new Risk(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        // Two grandparent entries and one parent entry, matching the other rename cases.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithChangeRequest() throws Exception
    {
        // Rename check for a ChangeRequest under ChangeRequestSecurityRole, with the Name field
        // and CanRenameScopeElements as before.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        // The CanRenameWBSItems entry at index 1 appears only in the rename tests; no other family
        // puts a second entry in this list other than the reference-number view tests.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithIssue() throws Exception
    {
        // Last rename case: an Issue under IssueSecurityRole, completing the seven item types
        // covered for CanRenameScopeElements.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                IssueSecurityRole.class,
                new Issue(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        // The grandparent list is replaced and then filled, which drops any defaults the
        // constructor may have set before these two entries go in.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        // The one-entry parent list with CanRenameFolders is the last setting made before the run.
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    /*-------------------------------------------
             CanViewScopeElement Permissions
    --------------------------------------------*/

    public void testCanViewReferenceNumberWithDefect() throws Exception
    {
        // First view test: the view helper reads the ReferenceNumber field under
        // CanViewReferenceNumber, on a Defect paired with DefectSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                DefectSecurityRole.class,
                new Defect(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        // Unlike the priority and other view tests, the reference-number tests also list the
        // permission under test, CanViewReferenceNumber, at the grandparent level. This gives a
        // two-entry list: AllScopeElementsPermissionsGranted, then CanViewReferenceNumber.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        // No parent list is set for view tests, so the run uses whatever parentRequiredOffFlags
        // the view helper holds on its own.
        test.runTest();
    }

    public void testCanViewReferenceNumberWithActionItem() throws Exception
    {
        // Reference-number view for an Action under ActionItemSecurityRole, with the same field
        // and permission strings as the Defect case.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ActionItemSecurityRole.class,
                new Action(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        // The same two grandparent entries, in the same order.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithRequirement() throws Exception
    {
        // Reference-number view for a Requirement under RequirementSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                RequirementSecurityRole.class,
                new Requirement(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        // The permission name is listed here as well as being passed as the permission to check.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithServiceRequest() throws Exception
    {
        // Reference-number view for a ServiceRequest under ServiceRequestSecurityRole. The scope
        // is unchanged from setUp.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        // The grandparent list again holds two entries after these lines.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithRisk() throws Exception
    {
        // Reference-number view for a Risk under RiskSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                RiskSecurityRole.class,
                new Risk(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        // The same two-entry grandparent list as the other reference-number tests.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithChangeRequest() throws Exception
    {
        // Reference-number view for a ChangeRequest under ChangeRequestSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        // AllScopeElementsPermissionsGranted goes in first and CanViewReferenceNumber second.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithIssue() throws Exception
    {
        // Last reference-number view case, an Issue under IssueSecurityRole. This makes seven, one
        // per item type.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                IssueSecurityRole.class,
                new Issue(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        // The two grandparent entries end the reference-number family's setup.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewPriorityWithDefect() throws Exception
    {
        // Priority view tests leave the scope untouched and check the Priority field under
        // CanViewPriority, here for a Defect.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                DefectSecurityRole.class,
                new Defect(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        // In contrast to the reference-number tests, this list ends with one entry,
        // AllScopeElementsPermissionsGranted, so the permission under test is not listed at the
        // grandparent level.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithActionItem() throws Exception
    {
        // Priority view for an Action under ActionItemSecurityRole, with a one-entry grandparent
        // list as in the Defect case.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ActionItemSecurityRole.class,
                new Action(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithRequirement() throws Exception
    {
        // Priority view for a Requirement under RequirementSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                RequirementSecurityRole.class,
                new Requirement(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithServiceRequest() throws Exception
    {
        // Priority view for a ServiceRequest under ServiceRequestSecurityRole. No setter is called
        // on the scope first.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithRisk() throws Exception
    {
        // Priority view for a Risk under RiskSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                RiskSecurityRole.class,
                new Risk(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithChangeRequest() throws Exception
    {
        // Priority view for a ChangeRequest under ChangeRequestSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithIssue() throws Exception
    {
        // Priority view for an Issue under IssueSecurityRole, the seventh and last priority view
        // case.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                IssueSecurityRole.class,
                new Issue(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithDefect() throws Exception
    {
        // Switches on the order-of-magnitude cost benefits part of the scope before the helper
        // receives it. Setting it after construction would rely on the helper keeping the same
        // scope object, which this class does not show.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // View helper for the OrderOfMagnitudeCostBenefits field under
        // CanViewOrderOfMagnitudeCostBenefits, on a Defect.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                DefectSecurityRole.class,
                new Defect(),
                new Proposal(),
                testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");

        // Only AllScopeElementsPermissionsGranted is listed, as in the priority tests.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithActionItem() throws Exception
    {
        // Same setter first for the Action case, so the scope matches the Defect run apart from
        // the container and role.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // Action paired with ActionItemSecurityRole for the order-of-magnitude view check.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ActionItemSecurityRole.class,
                new Action(),
                new Proposal(),
                testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithRequirement() throws Exception {
        // The setter comes first again, here for a Requirement.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // Single-line constructor call with the same six arguments in the same order as the
        // multi-line form above: role, container, Proposal, scope, field, permission.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithServiceRequest() throws Exception {
        // Order-of-magnitude switch on before the ServiceRequest helper is built.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // ServiceRequest under ServiceRequestSecurityRole for the order-of-magnitude view.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithRisk() throws Exception {
        // The switch is set again because setUp has supplied a new scope since the previous test.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // Risk under RiskSecurityRole for the order-of-magnitude view.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithChangeRequest() throws Exception {
        // Switch on for the ChangeRequest case.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // ChangeRequest under ChangeRequestSecurityRole, the sixth order-of-magnitude view case.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithIssue() throws Exception {
        // Switch on for the Issue case, the last of seven.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // Issue under IssueSecurityRole for the order-of-magnitude view.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithDefect() throws Exception {
        // The field name ElementSecurityType and the permission CanViewElementSecurity are passed
        // as written. No scope setter is called first, unlike the cost-benefit views.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(DefectSecurityRole.class, new Defect(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithActionItem() throws Exception {
        // Element-security view for an Action under ActionItemSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ActionItemSecurityRole.class, new Action(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithRequirement() throws Exception {
        // Element-security view for a Requirement under RequirementSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithServiceRequest() throws Exception {
        // Element-security view for a ServiceRequest under ServiceRequestSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithRisk() throws Exception {
        // Element-security view for a Risk under RiskSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithChangeRequest() throws Exception {
        // Element-security view for a ChangeRequest under ChangeRequestSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithIssue() throws Exception {
        // Element-security view for an Issue under IssueSecurityRole, the seventh case.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithIssue() throws Exception {
        // Builds a two-item field list, ApprovedByName at index 0 and ApprovedByDate at index 1,
        // so one permission is checked against both names in a single run.
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        // This is the list-taking constructor: the fifth argument is the field list instead of one
        // field string. No approved-by setter is called on the scope first.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithAction() throws Exception {
        // The same two-field list for the Action case, rebuilt here rather than shared across
        // tests.
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        // Action under ActionItemSecurityRole, checked for CanViewApprovedBy over both approved-by
        // fields.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ActionItemSecurityRole.class, new Action(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithDefect() throws Exception {
        // Two-field list for the Defect case.
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        // Defect under DefectSecurityRole with the approved-by field list.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(DefectSecurityRole.class, new Defect(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithRequirement() throws Exception {
        // Two-field list for the Requirement case.
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        // Requirement under RequirementSecurityRole with the approved-by field list.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithServiceRequest() throws Exception {
        // Two-field list for the ServiceRequest case.
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        // ServiceRequest under ServiceRequestSecurityRole with the approved-by field list.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithChangeRequest() throws Exception {
        // Two-field list for the ChangeRequest case.
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        // ChangeRequest under ChangeRequestSecurityRole with the approved-by field list.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithRisk() throws Exception {
        // Two-field list for the Risk case, the last of the seven approved-by view tests.
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        // Risk under RiskSecurityRole with the approved-by field list.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedCostBenefitsWithAction() throws Exception {
        // setApprovedCostBenefits(true) is called first so the scope has that part on when the
        // helper receives it. This view family covers five item types: Action, Defect,
        // Requirement, ServiceRequest and ChangeRequest.
        testObjectScope.setApprovedCostBenefits(true);
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ActionItemSecurityRole.class, new Action(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedCostBenefitsWithDefect() throws Exception {
        // The same switch for the Defect case, set anew on the scope setUp just created.
        testObjectScope.setApprovedCostBenefits(true);

        // Defect under DefectSecurityRole for the ApprovedCostBenefits field and
        // CanViewApprovedCostBenefits.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(DefectSecurityRole.class, new Defect(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedCostBenefitsWithRequirement() throws Exception {
        // Approved cost benefits switched on for the Requirement case.
        testObjectScope.setApprovedCostBenefits(true);

        // Requirement under RequirementSecurityRole for the approved cost benefits view.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedCostBenefitsWithServiceRequest() throws Exception {
        // Approved cost benefits switched on for the ServiceRequest case.
        testObjectScope.setApprovedCostBenefits(true);

        // ServiceRequest under ServiceRequestSecurityRole for the approved cost benefits view.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

	public void testCanViewApprovedCostBenefitsWithChangeRequest() throws Exception {
		// Approved cost benefits switched on for the ChangeRequest case, the fifth and last of
		// this view family.
		testObjectScope.setApprovedCostBenefits(true);
		// ChangeRequest under ChangeRequestSecurityRole, with the same field and permission
		// strings as the other four.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
				ChangeRequestSecurityRole.class,
						new ChangeRequest(), new Proposal(),
						testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
		
	public void testCanViewClosedByWithIssue() throws Exception {
		// Only the setClosedByName switch is turned on, yet the field list below names both
		// ClosedByName and ClosedByDate. The approved-by and proposed-by list tests make no setter
		// call at all.
		testObjectScope.setClosedByName(true);
		// Two-item list: ClosedByName at index 0, ClosedByDate at index 1.
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		// List-taking view helper for an Issue under IssueSecurityRole, checked for
		// CanViewClosedBy.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		IssueSecurityRole.class,
						new Issue(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewClosedByWithAction() throws Exception {
		// Closed-by switch on for the Action case before its field list is built.
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		// Action under ActionItemSecurityRole with the two closed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ActionItemSecurityRole.class,
						new Action(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanViewClosedByWithDefect() throws Exception {
		// Closed-by switch on for the Defect case.
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		// Defect under DefectSecurityRole with the two closed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		DefectSecurityRole.class,
						new Defect(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewClosedByWithRequirement() throws Exception {
		// Closed-by switch on for the Requirement case.
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		// Requirement under RequirementSecurityRole with the two closed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		RequirementSecurityRole.class,
						new Requirement(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewClosedByWithServiceRequest() throws Exception {
		// Closed-by switch on for the ServiceRequest case.
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		// ServiceRequest under ServiceRequestSecurityRole with the two closed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ServiceRequestSecurityRole.class, 
						new ServiceRequest(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanViewClosedByWithChangeRequest() throws Exception {
		// Closed-by switch on for the ChangeRequest case.
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		// ChangeRequest under ChangeRequestSecurityRole with the two closed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ChangeRequestSecurityRole.class,
						new ChangeRequest(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanViewClosedByWithRisk() throws Exception {
		// Closed-by switch on for the Risk case, the last of seven.
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		// Risk under RiskSecurityRole with the two closed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		RiskSecurityRole.class,
						new Risk(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithIssue() throws Exception {
		// Two-field list, ProposedByName then ProposedByDate. The scope gets no setter call here,
		// unlike the closed-by tests.
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		// List-taking view helper for an Issue under IssueSecurityRole, checked for
		// CanViewProposedBy.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		IssueSecurityRole.class,
						new Issue(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithAction() throws Exception {
		// Proposed-by field list for the Action case.
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		// Action under ActionItemSecurityRole with the proposed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ActionItemSecurityRole.class,
						new Action(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithDefect() throws Exception {
		// Proposed-by field list for the Defect case.
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		// Defect under DefectSecurityRole with the proposed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		DefectSecurityRole.class,
						new Defect(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithRequirement() throws Exception {
		// Proposed-by field list for the Requirement case.
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		// Requirement under RequirementSecurityRole with the proposed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		RequirementSecurityRole.class,
						new Requirement(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithServiceRequest() throws Exception {
		// Proposed-by field list for the ServiceRequest case.
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		// ServiceRequest under ServiceRequestSecurityRole with the proposed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ServiceRequestSecurityRole.class,
						new ServiceRequest(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithChangeRequest() throws Exception {
		// Proposed-by field list for the ChangeRequest case.
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		// ChangeRequest under ChangeRequestSecurityRole with the proposed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ChangeRequestSecurityRole.class,
						new ChangeRequest(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithRisk() throws Exception {
		// Proposed-by field list for the Risk case, the seventh and last.
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		// Risk under RiskSecurityRole with the proposed-by fields.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		RiskSecurityRole.class,
						new Risk(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithIssue() throws Exception {
		// View helper for the single field ExternalReferenceNumber under CanViewExternalReference,
		// on an Issue. No scope setter is used.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		IssueSecurityRole.class,
						new Issue(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithAction() throws Exception {
		// External-reference view for an Action under ActionItemSecurityRole.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ActionItemSecurityRole.class,
						new Action(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithDefect() throws Exception {
		// External-reference view for a Defect under DefectSecurityRole.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		DefectSecurityRole.class,
						new Defect(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithRequirement() throws Exception {
		// External-reference view for a Requirement under RequirementSecurityRole.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		RequirementSecurityRole.class,
						new Requirement(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithServiceRequest() throws Exception {
		// External-reference view for a ServiceRequest under ServiceRequestSecurityRole.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ServiceRequestSecurityRole.class,
						new ServiceRequest(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithChangeRequest() throws Exception {
		// External-reference view for a ChangeRequest under ChangeRequestSecurityRole.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		ChangeRequestSecurityRole.class,
						new ChangeRequest(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithRisk() throws Exception {
		// External-reference view for a Risk under RiskSecurityRole, the seventh case.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		RiskSecurityRole.class,
						new Risk(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}


    public void testCanViewTargetDateWithIssue() throws Exception {
        // View helper for the TargetDate field under CanViewTargetDate, on an Issue. The scope is
        // used as setUp built it.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                IssueSecurityRole.class,
                new Issue(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithAction() throws Exception {
        // Target-date view for an Action under ActionItemSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithDefect() throws Exception {
        // Target-date view for a Defect under DefectSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                DefectSecurityRole.class,
                new Defect(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithRequirement() throws Exception {
        // Target-date view for a Requirement under RequirementSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                RequirementSecurityRole.class,
                new Requirement(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithServiceRequest() throws Exception {
        // Target-date view for a ServiceRequest under ServiceRequestSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithChangeRequest() throws Exception {
        // Target-date view for a ChangeRequest under ChangeRequestSecurityRole.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithRisk() throws Exception {
        // Target-date view for a Risk under RiskSecurityRole, ending the view block before the
        // edit tests.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                RiskSecurityRole.class,
                new Risk(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithDefect() throws Exception {
        // Edit helper for the single field ApprovedByDate under CanEditApprovedBy. The view tests
        // checked this field together with ApprovedByName in one list; here each field gets its
        // own test.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class,
                new Defect(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithIssue() throws Exception {
        // ApprovedByDate edit check for an Issue under IssueSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                IssueSecurityRole.class,
                new Issue(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithRisk() throws Exception {
        // ApprovedByDate edit check for a Risk under RiskSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class,
                new Risk(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithRequirement() throws Exception {
        // ApprovedByDate edit check for a Requirement under RequirementSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RequirementSecurityRole.class,
                new Requirement(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithAction() throws Exception {
        // ApprovedByDate edit check for an Action under ActionItemSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithChangeRequest() throws Exception {
        // ApprovedByDate edit check for a ChangeRequest under ChangeRequestSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithServiceRequest() throws Exception {
        // ApprovedByDate edit check for a ServiceRequest under ServiceRequestSecurityRole, the
        // seventh case.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithDefect() throws Exception {
        // The name half of the approved-by pair: the ApprovedByName field under the same
        // CanEditApprovedBy permission, on a Defect.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class,
                new Defect(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithIssue() throws Exception {
        // ApprovedByName edit check for an Issue under IssueSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                IssueSecurityRole.class,
                new Issue(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithRisk() throws Exception {
        // ApprovedByName edit check for a Risk under RiskSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class,
                new Risk(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithRequirement() throws Exception {
        // ApprovedByName edit check for a Requirement under RequirementSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RequirementSecurityRole.class,
                new Requirement(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithAction() throws Exception {
        // ApprovedByName edit check for an Action under ActionItemSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithChangeRequest() throws Exception {
        // ApprovedByName edit check for a ChangeRequest under ChangeRequestSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithServiceRequest() throws Exception {
        // ApprovedByName edit check for a ServiceRequest under ServiceRequestSecurityRole, the
        // last of seven.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

//    ApprovedCostBenefits property

    public void testCanEditApprovedCostBenefitsWithDefect() throws Exception {
        // Approved cost benefits switched on before an edit check, mirroring the view tests. This
        // edit family also covers five types: Defect, Requirement, Action, ChangeRequest and
        // ServiceRequest.
        testObjectScope.setApprovedCostBenefits(true);
        // Defect under DefectSecurityRole for the ApprovedCostBenefits field and
        // CanEditApprovedCostBenefits.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class,
                new Defect(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanEditApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedCostBenefitsWithRequirement() throws Exception {
        // Approved cost benefits switched on for the Requirement edit case.
        testObjectScope.setApprovedCostBenefits(true);
        // Requirement under RequirementSecurityRole, with the field and permission split over one
        // extra line but the same arguments.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RequirementSecurityRole.class,
                new Requirement(), new Proposal(), testObjectScope,
                "ApprovedCostBenefits", "CanEditApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedCostBenefitsWithAction() throws Exception {
        // Approved cost benefits switched on for the Action edit case.
        testObjectScope.setApprovedCostBenefits(true);
        // Action under ActionItemSecurityRole for the approved cost benefits edit.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope,
                "ApprovedCostBenefits", "CanEditApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedCostBenefitsWithChangeRequest() throws Exception {
        // Approved cost benefits switched on for the ChangeRequest edit case.
        testObjectScope.setApprovedCostBenefits(true);
        // ChangeRequest under ChangeRequestSecurityRole for the approved cost benefits edit.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(), new Proposal(), testObjectScope,
                "ApprovedCostBenefits", "CanEditApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

	/**
	 * Test case scenario:
	 * Checks the CanEditApprovedCostBenefits permission for the
	 * ApprovedCostBenefits property on ServiceRequest when the Approved Cost/Benefits
	 * scope setting is turned on.
	 *
	 * @throws Exception
	 */
	public void testCanEditApprovedCostBenefitsWithServiceRequest() throws Exception {

		// The setter runs before construction, so the scope passed to the helper already has
		// approved cost benefits switched on.
		testObjectScope.setApprovedCostBenefits(true);

		// ServiceRequest under ServiceRequestSecurityRole, the fifth approved cost benefits edit
		// case.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope,"ApprovedCostBenefits", "CanEditApprovedCostBenefits");

		// This list is typed as ArrayList<String> where neighbouring tests use an untyped
		// ArrayList; the contents, one entry, are the same.
		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedBy'/'ClosedByName' property on Defect
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByNameWithDefect() throws Exception {

		// The closed-by switch is set for an edit check, matching the closed-by view tests.
		testObjectScope.setClosedByName(true);

		// Edit helper for the single field ClosedByName under CanEditClosedBy, on a Defect.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class, new Defect(), new Proposal(), testObjectScope,"ClosedByName", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedBy'/'ClosedByName' property on Issue
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByNameWithIssue() throws Exception {

		// Closed-by switch on for the Issue edit case.
		testObjectScope.setClosedByName(true);

		// Issue under IssueSecurityRole for the ClosedByName edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope,"ClosedByName", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedBy'/'ClosedByName' property on Action
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByNameWithAction() throws Exception {

		// Closed-by switch on for the Action edit case.
		testObjectScope.setClosedByName(true);

		// Action under ActionItemSecurityRole for the ClosedByName edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class, new Action(), new Proposal(), testObjectScope,"ClosedByName", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedBy'/'ClosedByName' property on Risk
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByNameWithRisk() throws Exception {

		// Closed-by switch on for the Risk edit case.
		testObjectScope.setClosedByName(true);

		// Risk under RiskSecurityRole for the ClosedByName edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope,"ClosedByName", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedBy'/'ClosedByName' property on Requirement
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByNameWithRequirement() throws Exception {

		// Closed-by switch on for the Requirement edit case.
		testObjectScope.setClosedByName(true);

		// Requirement under RequirementSecurityRole for the ClosedByName edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope,"ClosedByName", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedBy'/'ClosedByName' property on ServiceRequest
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByNameWithServiceRequest() throws Exception {

		// Closed-by switch on for the ServiceRequest edit case.
		testObjectScope.setClosedByName(true);

		// ServiceRequest under ServiceRequestSecurityRole for the ClosedByName edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope,"ClosedByName", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedBy'/'ClosedByName' property on ChangeRequest
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByNameWithChangeRequest() throws Exception {

		// Closed-by switch on for the ChangeRequest edit case, the seventh ClosedByName test.
		testObjectScope.setClosedByName(true);

		// ChangeRequest under ChangeRequestSecurityRole for the ClosedByName edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope,"ClosedByName", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedByDate' property on Defect
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByDateWithDefect() throws Exception {

		// The date field is tested with the same setClosedByName switch as the name tests; there
		// is no separate date setter call.
		testObjectScope.setClosedByName(true);

		// Edit helper for ClosedByDate, sharing the CanEditClosedBy permission with the
		// ClosedByName tests, on a Defect.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class, new Defect(), new Proposal(), testObjectScope,"ClosedByDate", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedByDate' property on Issue
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByDateWithIssue() throws Exception {

		// Closed-by switch on for the Issue date case.
		testObjectScope.setClosedByName(true);

		// Issue under IssueSecurityRole for the ClosedByDate edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope,"ClosedByDate", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedByDate' property on Action
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByDateWithAction() throws Exception {

		// Closed-by switch on for the Action date case.
		testObjectScope.setClosedByName(true);

		// Action under ActionItemSecurityRole for the ClosedByDate edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class, new Action(), new Proposal(), testObjectScope,"ClosedByDate", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedByDate' property on Risk
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByDateWithRisk() throws Exception {

		// Closed-by switch on for the Risk date case.
		testObjectScope.setClosedByName(true);

		// Risk under RiskSecurityRole for the ClosedByDate edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope,"ClosedByDate", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedByDate' property on Requirement
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByDateWithRequirement() throws Exception {

		// Closed-by switch on for the Requirement date case.
		testObjectScope.setClosedByName(true);

		// Requirement under RequirementSecurityRole for the ClosedByDate edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope,"ClosedByDate", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedByDate' property on ServiceRequest
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByDateWithServiceRequest() throws Exception {

		// Closed-by switch on for the ServiceRequest date case.
		testObjectScope.setClosedByName(true);

		// ServiceRequest under ServiceRequestSecurityRole for the ClosedByDate edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope,"ClosedByDate", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedByDate' property on ChangeRequest
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByDateWithChangeRequest() throws Exception {

		// Closed-by switch on for the ChangeRequest date case, the last of seven.
		testObjectScope.setClosedByName(true);

		// ChangeRequest under ChangeRequestSecurityRole for the ClosedByDate edit.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope,"ClosedByDate", "CanEditClosedBy");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ElementSecurityType' property on Defect
	 *
	 * @throws Exception
	 */
	public void testCanEditElementSecurityWithDefect() throws Exception {

		// Edit helper for ElementSecurityType under CanEditElementSecurity, on a Defect. No scope
		// setter is called, the same as the matching view tests.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class, new Defect(), new Proposal(), testObjectScope,"ElementSecurityType", "CanEditElementSecurity");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ElementSecurityType' property on Issue
	 *
	 * @throws Exception
	 */
	public void testCanEditElementSecurityWithIssue() throws Exception {

		// ElementSecurityType edit for an Issue under IssueSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope,"ElementSecurityType", "CanEditElementSecurity");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ElementSecurityType' property on Action
	 *
	 * @throws Exception
	 */
	public void testCanEditElementSecurityWithAction() throws Exception {

		// ElementSecurityType edit for an Action under ActionItemSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class, new Action(), new Proposal(), testObjectScope,"ElementSecurityType", "CanEditElementSecurity");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ElementSecurityType' property on Risk
	 *
	 * @throws Exception
	 */
	public void testCanEditElementSecurityWithRisk() throws Exception {

		// ElementSecurityType edit for a Risk under RiskSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope,"ElementSecurityType", "CanEditElementSecurity");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ElementSecurityType' property on Requirement
	 *
	 * @throws Exception
	 */
	public void testCanEditElementSecurityWithRequirement() throws Exception {

		// ElementSecurityType edit for a Requirement under RequirementSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope,"ElementSecurityType", "CanEditElementSecurity");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}
	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ElementSecurityType' property on ServiceRequest
	 *
	 * @throws Exception
	 */
	public void testCanEditElementSecurityWithServiceRequest() throws Exception {

		// ElementSecurityType edit for a ServiceRequest under ServiceRequestSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope,"ElementSecurityType", "CanEditElementSecurity");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ElementSecurityType' property on ChangeRequest
	 *
	 * @throws Exception
	 */
	public void testCanEditElementSecurityWithChangeRequest() throws Exception {

		// ElementSecurityType edit for a ChangeRequest under ChangeRequestSecurityRole, the
		// seventh case.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope,"ElementSecurityType", "CanEditElementSecurity");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ExternalReferenceNumber' property on Defect
	 *
	 * @throws Exception
	 */
	public void testCanEditExternalReferenceWithDefect() throws Exception {

		// Edit helper for ExternalReferenceNumber under CanEditExternalReference, on a Defect. The
		// view counterpart passed the same field string.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class, new Defect(), new Proposal(), testObjectScope,"ExternalReferenceNumber", "CanEditExternalReference");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ExternalReferenceNumber' property on Issue
	 *
	 * @throws Exception
	 */
	public void testCanEditExternalReferenceWithIssue() throws Exception {

		// External-reference edit for an Issue under IssueSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope,"ExternalReferenceNumber", "CanEditExternalReference");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ExternalReferenceNumber' property on Action
	 *
	 * @throws Exception
	 */
	public void testCanEditExternalReferenceWithAction() throws Exception {

		// External-reference edit for an Action under ActionItemSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class, new Action(), new Proposal(), testObjectScope,"ExternalReferenceNumber", "CanEditExternalReference");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}

  public void testCanEditExternalReferenceWithRisk() throws Exception
  {
    // External-reference edit for a Risk under RiskSecurityRole, with the same arguments written
    // in a different layout.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            RiskSecurityRole.class,
            new Risk() , new Proposal(), testObjectScope, "ExternalReferenceNumber", "CanEditExternalReference");

    // The one-entry grandparent list is filled before runTest, as in every other test here.
    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditExternalReferenceWithRequirement() throws Exception
  {
    // External-reference edit for a Requirement under RequirementSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            RequirementSecurityRole.class,
            new Requirement() , new Proposal(), testObjectScope, "ExternalReferenceNumber", "CanEditExternalReference");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditExternalReferenceWithServiceRequest() throws Exception
  {
    // External-reference edit for a ServiceRequest under ServiceRequestSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ServiceRequestSecurityRole.class,
            new ServiceRequest() , new Proposal(), testObjectScope, "ExternalReferenceNumber", "CanEditExternalReference");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditExternalReferenceWithChangeRequest() throws Exception
  {
    // External-reference edit for a ChangeRequest under ChangeRequestSecurityRole, the last of
    // seven.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ChangeRequestSecurityRole.class,
            new ChangeRequest() , new Proposal(), testObjectScope, "ExternalReferenceNumber", "CanEditExternalReference");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithDefect() throws Exception
  {
    // Edit helper for the Priority field under CanEditPriority, on a Defect. Like the priority
    // view tests, it does not touch the scope first.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            DefectSecurityRole.class,
            new Defect() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithIssue() throws Exception
  {
    // Priority edit for an Issue under IssueSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            IssueSecurityRole.class,
            new Issue() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithAction() throws Exception
  {
    // Priority edit for an Action under ActionItemSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ActionItemSecurityRole.class,
            new Action() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithRisk() throws Exception
  {
    // Priority edit for a Risk under RiskSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            RiskSecurityRole.class,
            new Risk() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithRequirement() throws Exception
  {
    // Priority edit for a Requirement under RequirementSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            RequirementSecurityRole.class,
            new Requirement() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithServiceRequest() throws Exception
  {
    // Priority edit for a ServiceRequest under ServiceRequestSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ServiceRequestSecurityRole.class,
            new ServiceRequest() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditPriorityWithChangeRequest() throws Exception
  {
    // Priority edit for a ChangeRequest under ChangeRequestSecurityRole, the seventh case.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ChangeRequestSecurityRole.class,
            new ChangeRequest() , new Proposal(), testObjectScope, "Priority", "CanEditPriority");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithDefect() throws Exception
  {
    // Edit helper for ProposedByName under CanEditProposedBy, on a Defect. The field is tested on
    // its own here, while the view tests paired it with ProposedByDate.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            DefectSecurityRole.class,
            new Defect() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithIssue() throws Exception
  {
    // ProposedByName edit for an Issue under IssueSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            IssueSecurityRole.class,
            new Issue() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithAction() throws Exception
  {
    // ProposedByName edit for an Action under ActionItemSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ActionItemSecurityRole.class,
            new Action() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithRisk() throws Exception
  {
    // ProposedByName edit for a Risk under RiskSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            RiskSecurityRole.class,
            new Risk() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithRequirement() throws Exception
  {
    // ProposedByName edit for a Requirement under RequirementSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            RequirementSecurityRole.class,
            new Requirement() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithServiceRequest() throws Exception
  {
    // ProposedByName edit for a ServiceRequest under ServiceRequestSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ServiceRequestSecurityRole.class,
            new ServiceRequest() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByNameWithChangeRequest() throws Exception
  {
    // ProposedByName edit for a ChangeRequest under ChangeRequestSecurityRole, the last of seven.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ChangeRequestSecurityRole.class,
            new ChangeRequest() , new Proposal(), testObjectScope, "ProposedByName", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithDefect() throws Exception
  {
    // The date half of the proposed-by pair: ProposedByDate under the same CanEditProposedBy
    // permission, on a Defect.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            DefectSecurityRole.class,
            new Defect() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithIssue() throws Exception
  {
    // ProposedByDate edit for an Issue under IssueSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            IssueSecurityRole.class,
            new Issue() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithAction() throws Exception
  {
    // ProposedByDate edit for an Action under ActionItemSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ActionItemSecurityRole.class,
            new Action() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithRisk() throws Exception
  {
    // ProposedByDate edit for a Risk under RiskSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            RiskSecurityRole.class,
            new Risk() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithRequirement() throws Exception
  {
    // ProposedByDate edit for a Requirement under RequirementSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            RequirementSecurityRole.class,
            new Requirement() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithServiceRequest() throws Exception
  {
    // ProposedByDate edit for a ServiceRequest under ServiceRequestSecurityRole.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ServiceRequestSecurityRole.class,
            new ServiceRequest() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditProposedByDateWithChangeRequest() throws Exception
  {
    // ProposedByDate edit for a ChangeRequest under ChangeRequestSecurityRole, the seventh case.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            ChangeRequestSecurityRole.class,
            new ChangeRequest() , new Proposal(), testObjectScope, "ProposedByDate", "CanEditProposedBy");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }

  public void testCanEditRankWithDefect() throws Exception
  {
    // Edit helper for the Rank field under CanEditRank, on a Defect. Rank has no view test in this
    // class.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
            DefectSecurityRole.class,
            new Defect() , new Proposal(), testObjectScope, "Rank", "CanEditRank");

    test.grandparentRequiredOffFlags = new ArrayList();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
    test.runTest();
  }
    
	public void testCanEditRankWithIssue() throws Exception {
		// Rank edit for an Issue under IssueSecurityRole, written on one line with the same six
		// arguments.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(),  testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanEditRankWithAction() throws Exception {
		// Rank edit for an Action under ActionItemSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class, new Action(), new Proposal(),  testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditRankWithRisk() throws Exception {
		// Rank edit for a Risk under RiskSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal( RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditRankWithRequirement() throws Exception {
		// Rank edit for a Requirement under RequirementSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditRankWithServiceRequest() throws Exception {
		// Rank edit for a ServiceRequest under ServiceRequestSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditRankWithChangeRequest() throws Exception {
		// Rank edit for a ChangeRequest under ChangeRequestSecurityRole, the last of seven.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	

	public void testCanEditTargetDateWithDefect() throws Exception {
		// Edit helper for TargetDate under CanEditTargetDate, on a Defect, the edit counterpart to
		// the target-date view tests.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class,new Defect(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithIssue() throws Exception {
		// TargetDate edit for an Issue under IssueSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithAction() throws Exception {
		// TargetDate edit for an Action under ActionItemSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class,  new Action(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithRisk() throws Exception {
		// TargetDate edit for a Risk under RiskSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal( RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithRequirement() throws Exception {
		// TargetDate edit for a Requirement under RequirementSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(RequirementSecurityRole.class,  new Requirement(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithServiceRequest() throws Exception {
		// TargetDate edit for a ServiceRequest under ServiceRequestSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	
	public void testCanEditTargetDateWithChangeRequest() throws Exception {
		// TargetDate edit for a ChangeRequest under ChangeRequestSecurityRole, the seventh case.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithIssue() throws Exception {
		// The order-of-magnitude switch is turned on before the edit helper is built, as the view
		// tests did, here for an Issue.
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		// Issue under IssueSecurityRole for OrderOfMagnitudeCostBenefits and
		// CanEditOrderOfMagnitudeCostBenefits.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithDefect() throws Exception {
		// Order-of-magnitude switch on for the Defect edit case.
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		// Defect under DefectSecurityRole for the order-of-magnitude edit.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class,new Defect(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithRisk() throws Exception {
		// Order-of-magnitude switch on for the Risk edit case.
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		// Risk under RiskSecurityRole for the order-of-magnitude edit.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal( RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithAction() throws Exception {
		// Order-of-magnitude switch on for the Action edit case.
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		// Action under ActionItemSecurityRole for the order-of-magnitude edit.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class,  new Action(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithRequirement() throws Exception {
		// Order-of-magnitude switch on for the Requirement edit case.
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		// Requirement under RequirementSecurityRole for the order-of-magnitude edit.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(RequirementSecurityRole.class, new Requirement(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithChangeRequest() throws Exception {
		// Order-of-magnitude switch on for the ChangeRequest edit case.
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		// ChangeRequest under ChangeRequestSecurityRole for the order-of-magnitude edit.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithServiceRequest() throws Exception {
		// Order-of-magnitude switch on for the ServiceRequest edit case, the last of seven.
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		// ServiceRequest under ServiceRequestSecurityRole for the order-of-magnitude edit.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditEstimatedStartDateWithDefect() throws Exception {
		// The EstimatedStartDate field is checked under CanEditESTStartAndESTFinish, a permission
		// the finish-date tests below share. That gives fourteen tests for one permission: seven
		// start and seven finish.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class,new Defect(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditEstimatedStartDateWithIssue() throws Exception {
		// Estimated start edit for an Issue under IssueSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditEstimatedStartDateWithAction() throws Exception {
		// Estimated start edit for an Action under ActionItemSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class,  new Action(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditEstimatedStartDateWithRisk() throws Exception {
		// Estimated start edit for a Risk under RiskSecurityRole.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal( RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

    public void testCanEditEstimatedStartDateWithRequirement() throws Exception {
        // Estimated start edit for a Requirement under RequirementSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RequirementSecurityRole.class, new Requirement(), new Proposal(),
                testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedStartDateWithServiceRequest() throws Exception {
        // Estimated start edit for a ServiceRequest under ServiceRequestSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ServiceRequestSecurityRole.class, new ServiceRequest(),
                new Proposal(),
                testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedStartDateWithChangeRequest() throws Exception {
        // Estimated start edit for a ChangeRequest under ChangeRequestSecurityRole, the seventh
        // start case.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithDefect() throws Exception {
        // First finish-date case: EstimatedFinishDate on a Defect, under the same combined
        // start-and-finish permission.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class, new Defect(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithIssue() throws Exception {
        // Estimated finish edit for an Issue under IssueSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                IssueSecurityRole.class, new Issue(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithAction() throws Exception {
        // Estimated finish edit for an Action under ActionItemSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ActionItemSecurityRole.class, new Action(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithRisk() throws Exception {
        // Estimated finish edit for a Risk under RiskSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class, new Risk(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithRequirement() throws Exception {
        // Estimated finish edit for a Requirement under RequirementSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RequirementSecurityRole.class, new Requirement(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithServiceRequest() throws Exception {
        // Estimated finish edit for a ServiceRequest under ServiceRequestSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ServiceRequestSecurityRole.class, new ServiceRequest(),
                new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithChangeRequest() throws Exception {
        // Estimated finish edit for a ChangeRequest under ChangeRequestSecurityRole, the seventh
        // finish case.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditOccurredDateTimeWithDefect() throws Exception {
        // The field string OccuredDateTime and the permission CanEditOccurredDateTime are passed
        // exactly as written. This family covers five types: Defect, Issue, Risk, ServiceRequest
        // and ChangeRequest.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class, new Defect(), new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditOccurredDateTimeWithIssue() throws Exception {
        // Occurred date-time edit for an Issue under IssueSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                IssueSecurityRole.class, new Issue(), new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditOccurredDateTimeWithRisk() throws Exception {
        // Occurred date-time edit for a Risk under RiskSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class, new Risk(), new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditOccurredDateTimeWithServiceRequest() throws Exception {
        // Occurred date-time edit for a ServiceRequest under ServiceRequestSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ServiceRequestSecurityRole.class, new ServiceRequest(),
                new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditOccurredDateTimeWithChangeRequest() throws Exception {
        // Occurred date-time edit for a ChangeRequest under ChangeRequestSecurityRole, the fifth
        // and last case.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditTimesReassignedWithDefect() throws Exception {
        // The NumberTimesReassigned field is checked under CanEditTimesReassigned. This family has
        // four cases: Defect, Issue, ServiceRequest and ChangeRequest.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class, new Defect(), new Proposal(),
                testObjectScope, "NumberTimesReassigned", "CanEditTimesReassigned"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditTimesReassignedWithIssue() throws Exception {
        // Times-reassigned edit for an Issue under IssueSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                IssueSecurityRole.class, new Issue(), new Proposal(),
                testObjectScope, "NumberTimesReassigned", "CanEditTimesReassigned"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditTimesReassignedWithServiceRequest() throws Exception {
        // Times-reassigned edit for a ServiceRequest under ServiceRequestSecurityRole.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ServiceRequestSecurityRole.class, new ServiceRequest(),
                new Proposal(),
                testObjectScope, "NumberTimesReassigned", "CanEditTimesReassigned"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditTimesReassignedWithChangeRequest() throws Exception {
        // Times-reassigned edit for a ChangeRequest under ChangeRequestSecurityRole, the fourth
        // case.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                testObjectScope, "NumberTimesReassigned", "CanEditTimesReassigned"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditMitigationFactorsWithRisk() throws Exception {
        // Gives the scope a new MitigationFactorScope object rather than a boolean switch.
        // MitigationFactors is checked only against Risk in this class.
        testObjectScope.setMitigationFactors(new MitigationFactorScope());

        // Risk under RiskSecurityRole for the MitigationFactors field and
        // CanEditMitigationFactors.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class, new Risk(), new Proposal(),
                testObjectScope, "MitigationFactors", "CanEditMitigationFactors"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditRiskMatrixWithRisk() throws Exception {
        // The risk matrix switch is turned on before construction. RiskMatrix, like mitigation
        // factors, has a single Risk test here.
        testObjectScope.setRiskMatrix(true);
        // Risk under RiskSecurityRole for the RiskMatrix field and CanEditRiskMatrix.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class, new Risk(), new Proposal(),
                testObjectScope, "RiskMatrix", "CanEditRiskMatrix"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditAttributesWithRisk() throws Exception {
        // Attribute assignments are switched on before an edit check. The later add/remove
        // attribute tests use the same field without this call.
        testObjectScope.setAttributeAssignments(true);
        // Risk under RiskSecurityRole for AttributeAssignments and CanEditAttributes.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class, new Risk(), new Proposal(),
                testObjectScope, "AttributeAssignments", "CanEditAttributes"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditAttributesWithDefect() throws Exception {
        // Attribute assignments switched on for the Defect case.
        testObjectScope.setAttributeAssignments(true);
        // Defect under DefectSecurityRole for the attribute edit.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class, new Defect(), new Proposal(),
                testObjectScope, "AttributeAssignments", "CanEditAttributes"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditAttributesWithIssue() throws Exception {
        // Attribute assignments switched on for the Issue case.
        testObjectScope.setAttributeAssignments(true);
        // Issue under IssueSecurityRole for the attribute edit.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                IssueSecurityRole.class, new Issue(), new Proposal(),
                testObjectScope, "AttributeAssignments", "CanEditAttributes"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditAttributesWithAction()
        throws Exception {
        // Attribute assignments switched on for the Action case.
        testObjectScope.setAttributeAssignments(true);
        // Action under ActionItemSecurityRole for the attribute edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ActionItemSecurityRole.class,
            new Action(), new Proposal(), testObjectScope,
            "AttributeAssignments", "CanEditAttributes");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditAttributesWithRequirement()
        throws Exception {
        // Attribute assignments switched on for the Requirement case.
        testObjectScope.setAttributeAssignments(true);
        // Requirement under RequirementSecurityRole for the attribute edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            RequirementSecurityRole.class,
            new Requirement(), new Proposal(), testObjectScope,
            "AttributeAssignments", "CanEditAttributes");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditAttributesWithChangeRequest()
        throws Exception {
        // Attribute assignments switched on for the ChangeRequest case.
        testObjectScope.setAttributeAssignments(true);
        // ChangeRequest under ChangeRequestSecurityRole for the attribute edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ChangeRequestSecurityRole.class,
            new ChangeRequest(), new Proposal(), testObjectScope,
            "AttributeAssignments", "CanEditAttributes");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditAttributesWithServiceRequest()
        throws Exception {
        // Attribute assignments switched on for the ServiceRequest case, the seventh attribute
        // edit.
        testObjectScope.setAttributeAssignments(true);
        // ServiceRequest under ServiceRequestSecurityRole for the attribute edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ServiceRequestSecurityRole.class,
            new ServiceRequest(), new Proposal(), testObjectScope,
            "AttributeAssignments", "CanEditAttributes");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithRisk()
        throws Exception {
        // The state part of the scope is switched on; the close tests further down call the same
        // setter before checking the State field.
        testObjectScope.setState(true);
        // Risk under RiskSecurityRole for the State field and CanEditState.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            RiskSecurityRole.class,
            new Risk(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithIssue()
        throws Exception {
        // State switched on for the Issue case.
        testObjectScope.setState(true);
        // Issue under IssueSecurityRole for the state edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            IssueSecurityRole.class,
            new Issue(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithDefect()
        throws Exception {
        // State switched on for the Defect case.
        testObjectScope.setState(true);
        // Defect under DefectSecurityRole for the state edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            DefectSecurityRole.class,
            new Defect(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithAction()
        throws Exception {
        // State switched on for the Action case.
        testObjectScope.setState(true);
        // Action under ActionItemSecurityRole for the state edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ActionItemSecurityRole.class,
            new Action(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithRequirement()
        throws Exception {
        // State switched on for the Requirement case.
        testObjectScope.setState(true);
        // Requirement under RequirementSecurityRole for the state edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            RequirementSecurityRole.class,
            new Requirement(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithChangeRequest()
        throws Exception {
        // State switched on for the ChangeRequest case.
        testObjectScope.setState(true);
        // ChangeRequest under ChangeRequestSecurityRole for the state edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ChangeRequestSecurityRole.class,
            new ChangeRequest(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithServiceRequest()
        throws Exception {
        // State switched on for the ServiceRequest case, the last of seven.
        testObjectScope.setState(true);
        // ServiceRequest under ServiceRequestSecurityRole for the state edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ServiceRequestSecurityRole.class,
            new ServiceRequest(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }


    public void testCanEditQuantificationImpactWithRisk()
        throws Exception {
        // The impact part of the scope is switched on. The field is named Impact while the
        // permission is CanEditQuantificationImpact.
        testObjectScope.setImpact(true);
        // Risk under RiskSecurityRole for the impact edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            RiskSecurityRole.class,
            new Risk(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithDefect()
        throws Exception {
        // Impact switched on for the Defect case.
        testObjectScope.setImpact(true);
        // Defect under DefectSecurityRole for the impact edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            DefectSecurityRole.class,
            new Defect(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithAction()
        throws Exception {
        // Impact switched on for the Action case.
        testObjectScope.setImpact(true);
        // Action under ActionItemSecurityRole for the impact edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ActionItemSecurityRole.class,
            new Action(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithIssue()
        throws Exception {
        // Impact switched on for the Issue case.
        testObjectScope.setImpact(true);
        // Issue under IssueSecurityRole for the impact edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            IssueSecurityRole.class,
            new Issue(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithRequirement()
        throws Exception {
        // Impact switched on for the Requirement case.
        testObjectScope.setImpact(true);
        // Requirement under RequirementSecurityRole for the impact edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            RequirementSecurityRole.class,
            new Requirement(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithServiceRequest()
        throws Exception {
        // Impact switched on for the ServiceRequest case.
        testObjectScope.setImpact(true);
        // ServiceRequest under ServiceRequestSecurityRole for the impact edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ServiceRequestSecurityRole.class,
            new ServiceRequest(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithChangeRequest()
        throws Exception {
        // Impact switched on for the ChangeRequest case, the seventh impact edit.
        testObjectScope.setImpact(true);
        // ChangeRequest under ChangeRequestSecurityRole for the impact edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            ChangeRequestSecurityRole.class,
            new ChangeRequest(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewDuplicateNumberWithRisk()
        throws Exception {
        // Two changes are made before construction: duplicates are switched on, and the next line
        // attaches a nested ScopeElementScope as parent, so the scope reaches one level up.
        testObjectScope.setDuplicates(true);
        // The parent is a new, empty ScopeElementScope, not testObjectScope itself, which keeps
        // the scope from pointing back at itself.
        testObjectScope.setParent(new ScopeElementScope());
        // Risk under RiskSecurityRole for the DuplicateNumber field and CanViewDuplicateNumber.
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            RiskSecurityRole.class,
            new Risk(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewDuplicateNumberWithAction()
        throws Exception {
        // Duplicates switched on and a parent scope attached for the Action case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // Action under ActionItemSecurityRole for the duplicate-number view.
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            ActionItemSecurityRole.class,
            new Action(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewDuplicateNumberWithDefect()
        throws Exception {
        // Duplicates and parent set up for the Defect case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // Defect under DefectSecurityRole for the duplicate-number view.
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            DefectSecurityRole.class,
            new Defect(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewDuplicateNumberWithChangeRequest()
        throws Exception {
        // Duplicates and parent set up for the ChangeRequest case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // ChangeRequest under ChangeRequestSecurityRole for the duplicate-number view.
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            ChangeRequestSecurityRole.class,
            new ChangeRequest(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewDuplicateNumberWithServiceRequest()
        throws Exception {
        // Duplicates and parent set up for the ServiceRequest case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // ServiceRequest under ServiceRequestSecurityRole for the duplicate-number view.
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            ServiceRequestSecurityRole.class,
            new ServiceRequest(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewDuplicateNumberWithRequirement()
        throws Exception {
        // Duplicates and parent set up for the Requirement case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // Requirement under RequirementSecurityRole for the duplicate-number view.
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            RequirementSecurityRole.class,
            new Requirement(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }


    /*
     * Test ScopeElementSecurityRole methods
     */

    /**
     * Test Issue's ScopeElementSecurityRole.canViewDuplicateNumber() method.
     */
    public void testCanViewDuplicateNumberWithIssue() throws Exception
    {
        // The same two-step scope setup as the other duplicate-number views, here for the Issue
        // case, which completes seven.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // The helper is kept in a variable named plannedTest instead of test; the arguments follow
        // the same order as the other view tests.
        PlannedScopeElementSecurityTestCanViewLocal plannedTest =
        new PlannedScopeElementSecurityTestCanViewLocal(
                IssueSecurityRole.class,
                new Issue(), new Proposal(), testObjectScope, "DuplicateNumber",
                "CanViewDuplicateNumber");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    /**
     * Test Action's ScopeElementSecurityRole.canAddRemoveAttributes() method.
     */
    public void testCanAddRemoveAttributesWithAction() throws Exception
    {
        // Add/remove helper for AttributeAssignments under CanAddRemoveAttributes. Unlike the
        // attribute edit tests, setAttributeAssignments is not called on the scope first.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                ActionItemSecurityRole.class,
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
        // Defect under DefectSecurityRole for the attribute add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                DefectSecurityRole.class,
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
        // Requirement under RequirementSecurityRole for the attribute add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                RequirementSecurityRole.class,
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
        // ServiceRequest under ServiceRequestSecurityRole for the attribute add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                ServiceRequestSecurityRole.class,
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
        // Risk under RiskSecurityRole for the attribute add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                RiskSecurityRole.class,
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
        // ChangeRequest under ChangeRequestSecurityRole for the attribute add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                ChangeRequestSecurityRole.class,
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
        // Issue under IssueSecurityRole, the seventh attribute add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                IssueSecurityRole.class,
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
        // Add/remove helper for the Duplicates field under CanAddRemoveDuplicates. Neither
        // setDuplicates nor setParent is called here, unlike the duplicate-number view and edit
        // tests.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                ActionItemSecurityRole.class,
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
        // Defect under DefectSecurityRole for the duplicates add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                DefectSecurityRole.class,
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
        // Requirement under RequirementSecurityRole for the duplicates add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                RequirementSecurityRole.class,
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
        // ServiceRequest under ServiceRequestSecurityRole for the duplicates add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                ServiceRequestSecurityRole.class,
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
        // Risk under RiskSecurityRole for the duplicates add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                RiskSecurityRole.class,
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
        // ChangeRequest under ChangeRequestSecurityRole for the duplicates add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                ChangeRequestSecurityRole.class,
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
        // Issue under IssueSecurityRole, the seventh duplicates add/remove check.
        PlannedScopeElementSecurityTestCanAddRemoveLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAddRemoveLocal(
                IssueSecurityRole.class,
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
        // The create helper is given the ID field and a permission string specific to each type,
        // here CanCreateRequirements. The strings are passed exactly as written, so singular and
        // plural forms differ between types.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                RequirementSecurityRole.class,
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
        // ChangeRequest under ChangeRequestSecurityRole with CanCreateChangeRequests.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                ChangeRequestSecurityRole.class,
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
        // ServiceRequest under ServiceRequestSecurityRole with CanCreateServiceRequests.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                ServiceRequestSecurityRole.class,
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
        // Risk under RiskSecurityRole with CanCreateRisks.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                RiskSecurityRole.class,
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
        // Defect under DefectSecurityRole with CanCreateDefect, the one create permission here
        // written in the singular.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                DefectSecurityRole.class,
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
        // Issue under IssueSecurityRole with CanCreateIssues.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                IssueSecurityRole.class,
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
        // Action under ActionItemSecurityRole with CanCreateActions.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                ActionItemSecurityRole.class,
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
        // The only create case not on a work item: a ScopeFolder under FolderSecurityRole with
        // CanCreateScopeElementsFolders, still under the same Proposal and ID field.
        PlannedScopeElementSecurityTestCanCreateLocal plannedTest =
        new PlannedScopeElementSecurityTestCanCreateLocal(
                FolderSecurityRole.class,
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
        // The assign helper takes a seventh argument, Resource here and Participant in the
        // participant tests, while the field ResourceTaskAssignments stays the same. No resource
        // assignment scope is attached, unlike the profile-rate tests.
        PlannedScopeElementSecurityTestCanAssignLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAssignLocal(
                DefectSecurityRole.class,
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
        // Action under ActionItemSecurityRole for assigning a Resource.
        PlannedScopeElementSecurityTestCanAssignLocal plannedTest =
        new PlannedScopeElementSecurityTestCanAssignLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope, "ResourceTaskAssignments",
                "CanAssignResource", "Resource");

        // Turn off AllScopeElementsPermissionsGranted for root scope.
        // If this setting is on, all scopes have all permissions.
        // This prevents us from testing GranularPermissions on any scope.
        plannedTest.grandparentRequiredOffFlags = new ArrayList();
        plannedTest.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        plannedTest.runTest();
    }

    //==========================================================================
    // scope tests
    //==========================================================================

    public void testCanAssignResourceToRequirement() throws Exception {
        // Requirement under RequirementSecurityRole for assigning a Resource, with one argument
        // per line.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                RequirementSecurityRole.class,
                new Requirement(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignResource",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignResourceToServiceRequest() throws Exception {
        // ServiceRequest under ServiceRequestSecurityRole for assigning a Resource.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignResource",
                "Resource");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Risk case for resource assignment.
     */
    public void testCanAssignResourceToRisk() throws Exception {
        // Risk under RiskSecurityRole for assigning a Resource.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                RiskSecurityRole.class,
                new Risk(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignResource",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignResourceToChangeRequest() throws Exception {
        // ChangeRequest under ChangeRequestSecurityRole for assigning a Resource.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignResource",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignResourceToIssue() throws Exception {
        // Issue under IssueSecurityRole, the seventh resource assignment case.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                IssueSecurityRole.class,
                new Issue(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignResource",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignParticipantToDefect() throws Exception {
        // The participant side of assignment: the permission changes to CanAssignParticipant and
        // the last argument to Participant, while the field stays ResourceTaskAssignments. Here on
        // a Defect.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                DefectSecurityRole.class,
                new Defect(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignParticipantToAction() throws Exception {
        // Action under ActionItemSecurityRole for assigning a Participant.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                ActionItemSecurityRole.class,
                new Action(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignParticipantToRequirement() throws Exception {
        // Requirement under RequirementSecurityRole for assigning a Participant.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                RequirementSecurityRole.class,
                new Requirement(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignParticipantToServiceRequest() throws Exception {
        // ServiceRequest under ServiceRequestSecurityRole for assigning a Participant.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignParticipantToRisk() throws Exception {
        // Risk under RiskSecurityRole for assigning a Participant.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                RiskSecurityRole.class,
                new Risk(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignParticipantToChangeRequest() throws Exception {
        // ChangeRequest under ChangeRequestSecurityRole for assigning a Participant.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanAssignParticipantToIssue() throws Exception {
        // Issue under IssueSecurityRole, the seventh participant assignment case.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                IssueSecurityRole.class,
                new Issue(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveParticipantToAction() throws Exception {
        // CanRemoveResourceOrParticipant is shared by participant and resource removal; only the
        // last argument, Participant here, tells the two families apart. Here on an Action.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                ActionItemSecurityRole.class,
                new Action(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveParticipantToDefect() throws Exception {
        // Defect under DefectSecurityRole for removing a Participant.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                DefectSecurityRole.class,
                new Defect(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveParticipantToRequirement() throws Exception {
        // Requirement under RequirementSecurityRole for removing a Participant.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                RequirementSecurityRole.class,
                new Requirement(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveParticipantToServiceRequest() throws Exception {
        // ServiceRequest under ServiceRequestSecurityRole for removing a Participant.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveParticipantToRisk() throws Exception {
        // Risk under RiskSecurityRole for removing a Participant.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                RiskSecurityRole.class,
                new Risk(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveParticipantToChangeRequest() throws Exception {
        // ChangeRequest under ChangeRequestSecurityRole for removing a Participant.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveParticipantToIssue() throws Exception {
        // Issue under IssueSecurityRole, the seventh participant removal case.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                IssueSecurityRole.class,
                new Issue(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Participant");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveResourceToAction() throws Exception {
        // The resource side of removal: the same permission string as the participant removals,
        // with Resource as the last argument, on an Action.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                ActionItemSecurityRole.class,
                new Action(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveResourceToDefect() throws Exception {
        // Defect under DefectSecurityRole for removing a Resource.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                DefectSecurityRole.class,
                new Defect(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveResourceToRequirement() throws Exception {
        // Requirement under RequirementSecurityRole for removing a Resource.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                RequirementSecurityRole.class,
                new Requirement(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveResourceToServiceRequest() throws Exception {
        // ServiceRequest under ServiceRequestSecurityRole for removing a Resource.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveResourceToRisk() throws Exception {
        // Risk under RiskSecurityRole for removing a Resource.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                RiskSecurityRole.class,
                new Risk(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Resource");

        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveResourceToChangeRequest() throws Exception
    {
        // ChangeRequest under ChangeRequestSecurityRole for removing a Resource, with the
        // arguments packed onto fewer lines.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
                new PlannedScopeElementSecurityTestCanRemoveLocal(
                        ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                        testObjectScope, "ResourceTaskAssignments",
                        "CanRemoveResourceOrParticipant", "Resource");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanRemoveResourceToIssue() throws Exception
    {
        // Issue under IssueSecurityRole, the seventh resource removal case, which brings the
        // remove tests to fourteen.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
                new PlannedScopeElementSecurityTestCanRemoveLocal(
                        IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope,
                        "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Resource");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditDuplicateNumberWithChangeRequest() throws Exception
    {
        // The same duplicates switch and nested parent as the duplicate-number view tests. Here
        // the edit helper checks the Duplicates field, not DuplicateNumber, under
        // CanEditDuplicateNumbers.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // ChangeRequest under ChangeRequestSecurityRole for the duplicates edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                        testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditDuplicateNumberWithServiceRequest() throws Exception
    {
        // Duplicates and parent set up for the ServiceRequest edit case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // ServiceRequest under ServiceRequestSecurityRole for the duplicates edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        ServiceRequestSecurityRole.class, new ServiceRequest(),
                        new Proposal(), testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditDuplicateNumberWithRequirement() throws Exception
    {
        // Duplicates and parent set up for the Requirement edit case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // Requirement under RequirementSecurityRole for the duplicates edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        RequirementSecurityRole.class, new Requirement(), new Proposal(),
                        testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditDuplicateNumberWithIssue() throws Exception
    {
        // Duplicates and parent set up for the Issue edit case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // Issue under IssueSecurityRole for the duplicates edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope,
                        "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditDuplicateNumberWithDefect() throws Exception
    {
        // Duplicates and parent set up for the Defect edit case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // Defect under DefectSecurityRole for the duplicates edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        DefectSecurityRole.class, new Defect(), new Proposal(),
                        testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditDuplicateNumberWithRisk() throws Exception
    {
        // Duplicates and parent set up for the Risk edit case.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // Risk under RiskSecurityRole for the duplicates edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope,
                        "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditDuplicateNumberWithAction() throws Exception
    {
        // Duplicates and parent set up for the Action edit case, the seventh.
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        // Action under ActionItemSecurityRole for the duplicates edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        ActionItemSecurityRole.class, new Action(), new Proposal(),
                        testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithIssue() throws Exception
    {
        // The client cost center part of the scope is switched on. The view checks the
        // ClientCostCenter field under a permission named CanViewClientName.
        testObjectScope.setClientCostCenter(true);
        // Issue under IssueSecurityRole for the client view.
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope,
                        "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithDefect() throws Exception
    {
        // Client cost center switched on for the Defect case.
        testObjectScope.setClientCostCenter(true);
        // Defect under DefectSecurityRole for the client view.
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        DefectSecurityRole.class, new Defect(), new Proposal(),
                        testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithAction() throws Exception
    {
        // Client cost center switched on for the Action case.
        testObjectScope.setClientCostCenter(true);
        // Action under ActionItemSecurityRole for the client view.
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        ActionItemSecurityRole.class, new Action(), new Proposal(),
                        testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithRisk() throws Exception
    {
        // Client cost center switched on for the Risk case.
        testObjectScope.setClientCostCenter(true);
        // Risk under RiskSecurityRole for the client view.
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope,
                        "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithRequirement() throws Exception
    {
        // Client cost center switched on for the Requirement case.
        testObjectScope.setClientCostCenter(true);
        // Requirement under RequirementSecurityRole for the client view.
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        RequirementSecurityRole.class, new Requirement(), new Proposal(),
                        testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithChangeRequest() throws Exception
    {
        // Client cost center switched on for the ChangeRequest case.
        testObjectScope.setClientCostCenter(true);
        // ChangeRequest under ChangeRequestSecurityRole for the client view.
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                        testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithServiceRequest() throws Exception
    {
        // Client cost center switched on for the ServiceRequest case, the last of seven.
        testObjectScope.setClientCostCenter(true);
        // ServiceRequest under ServiceRequestSecurityRole for the client view.
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        ServiceRequestSecurityRole.class, new ServiceRequest(),
                        new Proposal(), testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithIssue() throws Exception
    {
        // State is switched on before the close helper is built, the same setup as the state edit
        // tests, because the close check is made against the State field.
        testObjectScope.setState(true);
        // Issue under IssueSecurityRole for CanCloseElement.
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        IssueSecurityRole.class, new Issue(), new Proposal(), testObjectScope,
                        "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithRisk() throws Exception
    {
        // State switched on for the Risk close case.
        testObjectScope.setState(true);
        // Risk under RiskSecurityRole for the close check.
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        RiskSecurityRole.class, new Risk(), new Proposal(), testObjectScope,
                        "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithDefect() throws Exception
    {
        // State switched on for the Defect close case.
        testObjectScope.setState(true);
        // Defect under DefectSecurityRole for the close check.
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        DefectSecurityRole.class, new Defect(), new Proposal(),
                        testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithAction() throws Exception
    {
        // State switched on for the Action close case.
        testObjectScope.setState(true);
        // Action under ActionItemSecurityRole for the close check.
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        ActionItemSecurityRole.class, new Action(), new Proposal(),
                        testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithRequirement() throws Exception
    {
        // State switched on for the Requirement close case.
        testObjectScope.setState(true);
        // Requirement under RequirementSecurityRole for the close check.
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        RequirementSecurityRole.class, new Requirement(), new Proposal(),
                        testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithServiceRequest() throws Exception
    {
        // State switched on for the ServiceRequest close case.
        testObjectScope.setState(true);
        // ServiceRequest under ServiceRequestSecurityRole for the close check.
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        ServiceRequestSecurityRole.class, new ServiceRequest(),
                        new Proposal(), testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithChangeRequest() throws Exception
    {
        // State switched on for the ChangeRequest close case, the seventh.
        testObjectScope.setState(true);
        // ChangeRequest under ChangeRequestSecurityRole for the close check.
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                        testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithChangeRequest() throws Exception
    {
        // The change-type helper is given the Name field, the same field the rename and transfer
        // tests use, with CanChangeScopeElementsItemTypes. No scope setter is called.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                        ChangeRequestSecurityRole.class, new ChangeRequest(), new Proposal(),
                        testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithServiceRequest() throws Exception {
        // ServiceRequest under ServiceRequestSecurityRole for the item-type change.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithRequirement() throws Exception {
        // Requirement under RequirementSecurityRole for the item-type change.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                RequirementSecurityRole.class,
                new Requirement(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithIssue() throws Exception {
        // Issue under IssueSecurityRole for the item-type change.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                IssueSecurityRole.class,
                new Issue(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithDefect() throws Exception {
        // Defect under DefectSecurityRole for the item-type change.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                DefectSecurityRole.class,
                new Defect(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithRisk() throws Exception {
        // Risk under RiskSecurityRole for the item-type change.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                RiskSecurityRole.class,
                new Risk(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanChangeScopeElementsItemTypesWithAction() throws Exception {
        // Action under ActionItemSecurityRole, the seventh item-type change case.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithAction() throws Exception {
        // The delete helper is given a field named Deleted and CanDeleteScopeElements. The same
        // permission string is used for all seven item types and for the scope folder case below.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithIssue() throws Exception {
        // Issue under IssueSecurityRole for the delete check.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                IssueSecurityRole.class,
                new Issue(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithRisk() throws Exception {
        // Risk under RiskSecurityRole for the delete check.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                RiskSecurityRole.class,
                new Risk(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithDefect() throws Exception {
        // Defect under DefectSecurityRole for the delete check.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                DefectSecurityRole.class,
                new Defect(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithRequirement() throws Exception {
        // Requirement under RequirementSecurityRole for the delete check.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                RequirementSecurityRole.class,
                new Requirement(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * ChangeRequest is paired with ChangeRequestSecurityRole.
     */
    public void testCanDeleteWithChangeRequest() throws Exception {
        // ChangeRequest under ChangeRequestSecurityRole for the delete check.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithServiceRequest() throws Exception {
        // ServiceRequest under ServiceRequestSecurityRole for the delete check.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanDeleteWithScopeFolder() throws Exception {
        // A ScopeFolder under FolderSecurityRole is checked with the same CanDeleteScopeElements
        // permission as the work items, unlike create, which has a folder-specific permission.
        PlannedScopeElementSecurityTestCanDeleteLocal test =
                new PlannedScopeElementSecurityTestCanDeleteLocal(
                FolderSecurityRole.class,
                new ScopeFolder(), new Proposal(), testObjectScope, "Deleted", "CanDeleteScopeElements");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithServiceRequest() throws Exception {
        // Setting or cancelling a default goes through the edit helper, with the DefaultScope
        // field and CanSetAsOrCancelDefault, here for a ServiceRequest.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                ServiceRequestSecurityRole.class,
                new ServiceRequest(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithChangeRequest() throws Exception {
        // ChangeRequest under ChangeRequestSecurityRole for the default-scope edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                ChangeRequestSecurityRole.class,
                new ChangeRequest(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithRequirement() throws Exception {
        // Requirement under RequirementSecurityRole for the default-scope edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                RequirementSecurityRole.class,
                new Requirement(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithIssue() throws Exception {
        // Issue under IssueSecurityRole for the default-scope edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                IssueSecurityRole.class,
                new Issue(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithRisk() throws Exception {
        // Risk under RiskSecurityRole for the default-scope edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                RiskSecurityRole.class,
                new Risk(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithDefect() throws Exception {
        // Defect under DefectSecurityRole for the default-scope edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                DefectSecurityRole.class,
                new Defect(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanSetAsOrCancelDefaultWithAction() throws Exception {
        // Action under ActionItemSecurityRole, the seventh default-scope edit.
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope, "DefaultScope", "CanSetAsOrCancelDefault");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanTransferUnderWBSWithAction() throws Exception {
        // The transfer helper is given the Name field and CanTransferScopeElementsToWBSView, on an
        // Action. The scope is used as setUp built it.
        PlannedScopeElementSecurityTestCanTransferLocal test =
                new PlannedScopeElementSecurityTestCanTransferLocal(
                ActionItemSecurityRole.class,
                new Action(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanTransferUnderWBSWithIssue() throws Exception {
        // Issue under IssueSecurityRole for the transfer check.
        PlannedScopeElementSecurityTestCanTransferLocal test =
                new PlannedScopeElementSecurityTestCanTransferLocal(
                IssueSecurityRole.class,
                new Issue(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanTransferUnderWBSWithDefect() throws Exception {
        // Defect under DefectSecurityRole for the transfer check.
        PlannedScopeElementSecurityTestCanTransferLocal test =
                new PlannedScopeElementSecurityTestCanTransferLocal(
                DefectSecurityRole.class,
                new Defect(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanTransferUnderWBSWithRisk() throws Exception {
        // Risk under RiskSecurityRole for the transfer check.
        PlannedScopeElementSecurityTestCanTransferLocal test =
                new PlannedScopeElementSecurityTestCanTransferLocal(
                RiskSecurityRole.class,
                new Risk(), new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

  /**
   * This method tests that the user can transfer requirements to the WBS
   * view.
   */
  public void testCanTransferUnderWBSWithRequirement() throws Exception {
    // Requirement under RequirementSecurityRole, with the same Name field and transfer permission
    // as the other cases.
    PlannedScopeElementSecurityTestCanTransferLocal test = new PlannedScopeElementSecurityTestCanTransferLocal(RequirementSecurityRole.class, new Requirement(),
        new Proposal(), testObjectScope, "Name", "CanTransferScopeElementsToWBSView");

    // A one-entry typed list is filled before the run, as in every test here.
    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    test.runTest();
  }

  /**
   * This method tests that the user can transfer service requests to the WBS
   * view.
   */
  public void testCanTransferUnderWBSWithServiceRequest() throws Exception {
    // ServiceRequest under ServiceRequestSecurityRole for the transfer check.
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
    // ChangeRequest under ChangeRequestSecurityRole, the seventh transfer case.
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
    // Builds a resource task assignment scope with three parts before handing it to the main
    // scope: a new ScopeElementScope as its parent, a ResourceScope that carries a CalendarScope,
    // and a TaskAssignmentScope.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    // The calendar is attached to the resource scope before the resource scope is set on the
    // assignment scope, so the finished assignment scope holds a resource that already has a
    // calendar.
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    // The assignment scope is attached before construction, so the helper receives a scope that
    // already includes resource, calendar, task assignment and parent parts.
    testObjectScope.setResourceTaskAssignments(rtas);

    // Issue under IssueSecurityRole for the ResourceTaskAssignments field and
    // CanEditResourceProfileRates.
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
    // The same three-part assignment scope is built again for the Defect case, not reused from the
    // previous test.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    // The assignment scope is attached to the scope setUp created for this run.
    testObjectScope.setResourceTaskAssignments(rtas);

    // Defect under DefectSecurityRole for the profile-rate edit.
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
    // Assignment scope built for the Risk case: parent, resource with calendar, and task
    // assignment.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // Risk under RiskSecurityRole for the profile-rate edit.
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
    // Assignment scope built for the Action case.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // Action under ActionItemSecurityRole for the profile-rate edit.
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
    // Assignment scope built for the Requirement case.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // Requirement under RequirementSecurityRole for the profile-rate edit.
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
    // Assignment scope built for the ChangeRequest case.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // ChangeRequest under ChangeRequestSecurityRole for the profile-rate edit.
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
    // Assignment scope built for the ServiceRequest case, the seventh profile-rate test.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // ServiceRequest under ServiceRequestSecurityRole for the profile-rate edit.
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
    // The same three-part assignment scope as the profile-rate tests. Only the permission changes
    // below, to CanEditResourceProfileCost.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // Issue under IssueSecurityRole for the ResourceTaskAssignments field and
    // CanEditResourceProfileCost.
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
    // Assignment scope built for the ServiceRequest cost case.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // ServiceRequest under ServiceRequestSecurityRole for the profile-cost edit.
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
    // Assignment scope built for the ChangeRequest cost case.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // ChangeRequest under ChangeRequestSecurityRole for the profile-cost edit.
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
    // Assignment scope built for the Requirement cost case.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // Requirement under RequirementSecurityRole for the profile-cost edit.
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
    // Assignment scope built for the Action cost case.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // Action under ActionItemSecurityRole for the profile-cost edit.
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
    // Assignment scope built for the Risk cost case.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // Risk under RiskSecurityRole for the profile-cost edit.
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
    // Assignment scope built for the Defect cost case, the seventh profile-cost test and the last
    // test in the class.
    ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
    rtas.setParent(new ScopeElementScope());
    ResourceScope rs = new ResourceScope();
    rs.setCalendar(new CalendarScope());
    rtas.setResource(rs);
    rtas.setTaskAssignment(new TaskAssignmentScope());

    testObjectScope.setResourceTaskAssignments(rtas);

    // Defect under DefectSecurityRole for the profile-cost edit.
    PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class, new Defect(), new Proposal(),
        testObjectScope, "ResourceTaskAssignments", "CanEditResourceProfileCost");

    test.grandparentRequiredOffFlags = new ArrayList<String>();
    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

    // As in every other test here, the grandparent list is filled before this final call.
    test.runTest();
  }


}
