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
 * Role-based security tests for renaming and viewing scope elements across
 * the work item types.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal
{
    /**
     * Scope passed to every planned test in this class. It is replaced in setUp, so tests never
     * share one instance.
     */
    private ScopeElementScope testObjectScope;

    /**
     * Lazily filled Class cache, one static field per role type. Each test reads its field and,
     * only when it is still null, stores the result of class$ for the fully qualified role name.
     * Later tests for the same role then reuse the cached Class. Because the fields are static,
     * the cache is shared by every instance of this test class.
     */
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole = null;
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole = null;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole = null;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = null;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole = null;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = null;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole = null;
    static Class class$com$ibm$rpm$security$containers$FolderSecurityRole = null;

    /**
     * JUnit runs this before every test method. The base setUp runs first, so whatever it prepares
     * is in place before the scope is built.
     */
    protected void setUp() throws Exception
    {
        super.setUp();

        // A new ScopeElementScope per test keeps a setting made by one test from carrying into the
        // next. For example, the OrderOfMagnitudeCostBenefits flag turned on below does not leak
        // into later tests.
        testObjectScope = new ScopeElementScope();
    }

    public void testCanRenameWithDefect() throws Exception
    {
        // Arguments are, in order: the role class, a new element of the matching type, a Proposal,
        // the shared scope, the field under test and the permission that gates it. Here that is
        // the Name field under CanRenameScopeElements. All seven rename tests differ only in role
        // class and element type.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        // Flag lists are assigned between construction and runTest. Each new ArrayList replaces
        // whatever list the test object held. The grandparent list holds the blanket
        // AllScopeElementsPermissionsGranted flag plus CanRenameWBSItems. The permission under
        // test, CanRenameScopeElements, is not in either list.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        // Rename tests are the only ones in this class that also set a parent list. Its single
        // entry is CanRenameFolders.
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        // Called last, so both flag lists are already in place when the test runs.
        test.runTest();
    }

    public void testCanRenameWithActionItem() throws Exception
    {
        // The element type is Action, while the role class is ActionItemSecurityRole. The two
        // names differ, so pair them by hand when adding or renaming cases.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithRequirement() throws Exception
    {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithServiceRequest() throws Exception
    {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithRisk() throws Exception
    {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithChangeRequest() throws Exception
    {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    public void testCanRenameWithIssue() throws Exception
    {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(),
                new Proposal(),
                testObjectScope, "Name", "CanRenameScopeElements");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems");
        test.parentRequiredOffFlags = new ArrayList<>();
        test.parentRequiredOffFlags.add("CanRenameFolders");

        test.runTest();
    }

    /*-------------------------------------------
             CanViewScopeElement Permissions
    --------------------------------------------*/

    public void testCanViewReferenceNumberWithDefect() throws Exception
    {
        // View tests use the CanView variant of the planned test with the same argument order.
        // This one checks the ReferenceNumber field of a Defect under CanViewReferenceNumber. No
        // parent flag list is assigned in any view test.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        // Unlike the Priority and OrderOfMagnitudeCostBenefits tests, the reference-number tests
        // also list the permission under test, CanViewReferenceNumber, next to the blanket flag.
        // The other view tests list only AllScopeElementsPermissionsGranted.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithActionItem() throws Exception
    {
        // Same ReferenceNumber check with the Action element and ActionItemSecurityRole. Its flag
        // lists match the Defect case above.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithRequirement() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithServiceRequest() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithRisk() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithChangeRequest() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewReferenceNumberWithIssue() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(),
                new Proposal(),
                testObjectScope, "ReferenceNumber", "CanViewReferenceNumber");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");

        test.runTest();
    }

    public void testCanViewPriorityWithDefect() throws Exception
    {
        // Priority view test for a Defect under CanViewPriority. The grandparent list holds only
        // the blanket flag. CanViewPriority itself is not listed, in contrast to the
        // reference-number tests.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        // Only the blanket AllScopeElementsPermissionsGranted flag is required off here. Keep all
        // seven Priority tests in step with this list.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithActionItem() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithRequirement() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithServiceRequest() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithRisk() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithChangeRequest() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewPriorityWithIssue() throws Exception
    {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(),
                new Proposal(),
                testObjectScope, "Priority", "CanViewPriority");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithDefect() throws Exception
    {
        // Only the OrderOfMagnitudeCostBenefits tests switch this on in the scope. They do it
        // before the planned test is built, so the scope it receives already carries the setting.
        // The other view tests pass the scope exactly as setUp left it.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // Checks the OrderOfMagnitudeCostBenefits field of a Defect under
        // CanViewOrderOfMagnitudeCostBenefits. Only the Defect and Action element types have tests
        // for this field.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(),
                new Proposal(),
                testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");

        // As with Priority, only the blanket flag is listed. The permission under test is not
        // required off at the grandparent level.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithActionItem() throws Exception
    {
        // Set again because setUp handed this test a new scope. The value set by the Defect test
        // does not carry over.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // Action element with ActionItemSecurityRole, matching the naming pair used by the other
        // ActionItem tests.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole ==
                        null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(),
                new Proposal(),
                testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");

        test.grandparentRequiredOffFlags = new ArrayList<>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

        test.runTest();
    }

}
