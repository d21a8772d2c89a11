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
 * Each test pairs one security role class with its matching container (ChangeRequestSecurityRole
 * with ChangeRequest, ActionItemSecurityRole with Action, and so on) and checks one permission
 * against one scope section. Every test also passes a new Proposal and the shared testObjectScope.
 * Remove and change-type are covered only for the types listed below, while duplicate numbers,
 * client name and close are covered for all seven role types.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal
{
    /**
     * Each test turns on a flag here before building its test object. Because the same field is
     * shared by every method, a flag set in one test stays set on this object for as long as the
     * object lives.
     */
    private ScopeElementScope testObjectScope;
    // Lazily resolved security role classes, looked up through class$(String)
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    /**
     * These fields start null and are filled on first use by the ternary in each test. After that,
     * later tests reuse the stored Class instead of looking it up by name again.
     */
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;

    /**
     * Remove is checked only for ChangeRequest and Issue. Unlike the other tests, this one passes
     * a third name ("Resource") and sets no flag on testObjectScope first.
     */
    public void testCanRemoveResourceToChangeRequest() throws Exception
    {
        // The role class and the container must be the same kind, here ChangeRequestSecurityRole
        // with ChangeRequest. If they are mismatched, the test exercises a role that does not
        // govern the element under test.
        PlannedScopeElementSecurityTestCanRemoveLocal test =
                new PlannedScopeElementSecurityTestCanRemoveLocal(
                        class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ChangeRequestSecurityRole")
                                : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(),
                        testObjectScope, "ResourceTaskAssignments",
                        "CanRemoveResourceOrParticipant", "Resource");
        // This replaces whatever list the constructor may have set, so the list holds exactly the
        // one flag added next. It has to be assigned before runTest, which is the last step.
        test.grandparentRequiredOffFlags = new ArrayList();
        // This flag name is used unchanged in every test in this class. Adding or renaming it here
        // changes only this one test.
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * This is the Issue counterpart of the ChangeRequest remove test, with the same names and the
     * same single required-off flag.
     */
    public void testCanRemoveResourceToIssue() throws Exception
    {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
                new PlannedScopeElementSecurityTestCanRemoveLocal(
                        class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$(
                                "com.ibm.rpm.security.containers.IssueSecurityRole")
                                : class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope,
                        "ResourceTaskAssignments", "CanRemoveResourceOrParticipant", "Resource");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The duplicate-number tests are the only ones that attach a parent scope as well as setting a
     * flag.
     */
    public void testCanEditDuplicateNumberWithChangeRequest() throws Exception
    {
        // This flag is set on testObjectScope before the test object is built, so it is already in
        // place whenever the test object reads the scope.
        testObjectScope.setDuplicates(true);
        // A new, empty ScopeElementScope is attached as parent on every call. Each duplicate test
        // therefore replaces any parent left by an earlier call on this object rather than reusing
        // it.
        testObjectScope.setParent(new ScopeElementScope());
        // "Duplicates" matches the flag turned on just above. The permission checked is
        // "CanEditDuplicateNumbers".
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ChangeRequestSecurityRole")
                                : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(),
                        testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * This follows the same steps as the ChangeRequest duplicate test, with the service-request
     * role and container.
     */
    public void testCanEditDuplicateNumberWithServiceRequest() throws Exception
    {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ServiceRequestSecurityRole")
                                : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(),
                        new Proposal(), testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * This follows the same steps as the ChangeRequest duplicate test, with the requirement role
     * and container.
     */
    public void testCanEditDuplicateNumberWithRequirement() throws Exception
    {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$(
                                "com.ibm.rpm.security.containers.RequirementSecurityRole")
                                : class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(),
                        testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * This follows the same steps as the ChangeRequest duplicate test, with the issue role and
     * container.
     */
    public void testCanEditDuplicateNumberWithIssue() throws Exception
    {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$(
                                "com.ibm.rpm.security.containers.IssueSecurityRole")
                                : class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope,
                        "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * This follows the same steps as the ChangeRequest duplicate test, with the defect role and
     * container.
     */
    public void testCanEditDuplicateNumberWithDefect() throws Exception
    {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$(
                                "com.ibm.rpm.security.containers.DefectSecurityRole")
                                : class$com$ibm$rpm$security$containers$DefectSecurityRole, new Defect(), new Proposal(),
                        testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * This follows the same steps as the ChangeRequest duplicate test, with the risk role and
     * container.
     */
    public void testCanEditDuplicateNumberWithRisk() throws Exception
    {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$(
                                "com.ibm.rpm.security.containers.RiskSecurityRole")
                                : class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope,
                        "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The Action container is paired with ActionItemSecurityRole, whose name does not follow the
     * container-name pattern the other roles use.
     */
    public void testCanEditDuplicateNumberWithAction() throws Exception
    {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanEditLocal test =
                new PlannedScopeElementSecurityTestCanEditLocal(
                        class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ActionItemSecurityRole")
                                : class$com$ibm$rpm$security$containers$ActionItemSecurityRole, new Action(), new Proposal(),
                        testObjectScope, "Duplicates", "CanEditDuplicateNumbers");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The client-name tests turn on the client cost center section of the scope. The section name
     * passed ("ClientCostCenter") matches that flag, while the permission is "CanViewClientName".
     */
    public void testCanViewClientNameWithIssue() throws Exception
    {
        // This must come before the test object is built, for the same reason as the duplicates
        // flag.
        testObjectScope.setClientCostCenter(true);
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$(
                                "com.ibm.rpm.security.containers.IssueSecurityRole")
                                : class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope,
                        "ClientCostCenter", "CanViewClientName");
        // This is the same single required-off flag used by every other test, so all view tests
        // run under one grandparent condition.
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithDefect() throws Exception
    {
        testObjectScope.setClientCostCenter(true);
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$(
                                "com.ibm.rpm.security.containers.DefectSecurityRole")
                                : class$com$ibm$rpm$security$containers$DefectSecurityRole, new Defect(), new Proposal(),
                        testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The Action container again takes ActionItemSecurityRole.
     */
    public void testCanViewClientNameWithAction() throws Exception
    {
        testObjectScope.setClientCostCenter(true);
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ActionItemSecurityRole")
                                : class$com$ibm$rpm$security$containers$ActionItemSecurityRole, new Action(), new Proposal(),
                        testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithRisk() throws Exception
    {
        testObjectScope.setClientCostCenter(true);
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$(
                                "com.ibm.rpm.security.containers.RiskSecurityRole")
                                : class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope,
                        "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithRequirement() throws Exception
    {
        testObjectScope.setClientCostCenter(true);
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$(
                                "com.ibm.rpm.security.containers.RequirementSecurityRole")
                                : class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(),
                        testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithChangeRequest() throws Exception
    {
        testObjectScope.setClientCostCenter(true);
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ChangeRequestSecurityRole")
                                : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(),
                        testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewClientNameWithServiceRequest() throws Exception
    {
        testObjectScope.setClientCostCenter(true);
        PlannedScopeElementSecurityTestCanViewLocal test =
                new PlannedScopeElementSecurityTestCanViewLocal(
                        class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ServiceRequestSecurityRole")
                                : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(),
                        new Proposal(), testObjectScope, "ClientCostCenter", "CanViewClientName");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The close tests turn on the state section of the scope and check "CanCloseElement" against
     * the "State" section name.
     */
    public void testCanCloseWithIssue() throws Exception
    {
        // This is set before construction, matching the "State" name passed below.
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$(
                                "com.ibm.rpm.security.containers.IssueSecurityRole")
                                : class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope,
                        "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithRisk() throws Exception
    {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$(
                                "com.ibm.rpm.security.containers.RiskSecurityRole")
                                : class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope,
                        "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithDefect() throws Exception
    {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$(
                                "com.ibm.rpm.security.containers.DefectSecurityRole")
                                : class$com$ibm$rpm$security$containers$DefectSecurityRole, new Defect(), new Proposal(),
                        testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The Action container again takes ActionItemSecurityRole.
     */
    public void testCanCloseWithAction() throws Exception
    {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ActionItemSecurityRole")
                                : class$com$ibm$rpm$security$containers$ActionItemSecurityRole, new Action(), new Proposal(),
                        testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithRequirement() throws Exception
    {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$(
                                "com.ibm.rpm.security.containers.RequirementSecurityRole")
                                : class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(),
                        testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithServiceRequest() throws Exception
    {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ServiceRequestSecurityRole")
                                : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(),
                        new Proposal(), testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanCloseWithChangeRequest() throws Exception
    {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanCloseLocal test =
                new PlannedScopeElementSecurityTestCanCloseLocal(
                        class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ChangeRequestSecurityRole")
                                : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(),
                        testObjectScope, "State", "CanCloseElement");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * This test is run only for ChangeRequest. Like the remove tests, it sets no flag on
     * testObjectScope first, and it names the "Name" section.
     */
    public void testCanChangeScopeElementsItemTypesWithChangeRequest() throws Exception
    {
        // The scope is passed as it stands, so any flags it already carries remain in effect for
        // this check.
        PlannedScopeElementSecurityTestCanChangeTypeLocal test =
                new PlannedScopeElementSecurityTestCanChangeTypeLocal(
                        class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$(
                                "com.ibm.rpm.security.containers.ChangeRequestSecurityRole")
                                : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(),
                        testObjectScope, "Name", "CanChangeScopeElementsItemTypes");
        // The same single required-off flag is assigned here, before runTest, as in every other
        // test.
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }
}
