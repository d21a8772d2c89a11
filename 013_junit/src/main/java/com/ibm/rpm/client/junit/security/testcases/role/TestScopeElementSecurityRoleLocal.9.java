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
 * This class contains the test for the permissions of Scope Element level on Local Project.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {

    /**
     * Shared scope passed to every planned test in this class. Each method turns on only the part
     * it exercises before building its test object. No method here ever turns a flag back off.
     */
    private ScopeElementScope testObjectScope;

    // Lazily resolved security role classes, loaded through class$(String)
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    /**
     * ActionItemSecurityRole is the role paired with the Action container, even though the two
     * names differ.
     */
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;

    /**
     * Attribute-assignment edit checks cover Action, Requirement, ChangeRequest and ServiceRequest
     * only. Risk, Issue and Defect have no such test in this class.
     */
    public void testCanEditAttributesWithAction()
        throws Exception {
        // Switch on the attribute-assignment part of the scope so it covers the field being
        // checked.
        testObjectScope.setAttributeAssignments(true);
        // The conditional looks up the role class only while its static field is still null, then
        // stores it. Later tests for the same role reuse that first lookup. For example,
        // ActionItemSecurityRole is used by four methods but resolved only once, by whichever runs
        // first.
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole =
                    class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
            new Action(), new Proposal(), testObjectScope,
            "AttributeAssignments", "CanEditAttributes");

        // A fresh list for each test object, so flags added in one method never carry into
        // another.
        test.grandparentRequiredOffFlags = new ArrayList<String>();
        // Every test in this class marks AllScopeElementsPermissionsGranted as required off on the
        // grandparent. Keep it when adding a case so the new test runs under the same condition.
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        // Run last, after the required-off list is filled in.
        test.runTest();
    }

    /**
     * Same setup as the Action case, with RequirementSecurityRole paired with a Requirement.
     */
    public void testCanEditAttributesWithRequirement()
        throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole =
                    class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
            new Requirement(), new Proposal(), testObjectScope,
            "AttributeAssignments", "CanEditAttributes");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same setup as the Action case, with ChangeRequestSecurityRole paired with a ChangeRequest.
     */
    public void testCanEditAttributesWithChangeRequest()
        throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole =
                    class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
            new ChangeRequest(), new Proposal(), testObjectScope,
            "AttributeAssignments", "CanEditAttributes");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same setup as the Action case, with ServiceRequestSecurityRole paired with a ServiceRequest.
     */
    public void testCanEditAttributesWithServiceRequest()
        throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole =
                    class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
            new ServiceRequest(), new Proposal(), testObjectScope,
            "AttributeAssignments", "CanEditAttributes");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * State edit checks cover all seven scope element types, starting here with Risk.
     */
    public void testCanEditStateWithRisk()
        throws Exception {
        // Switch on the State part of the scope. The permission flag checked for it is
        // CanEditState.
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole =
                    class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
            new Risk(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Issue is checked for State and Impact only. It has no attribute-assignment or
     * DuplicateNumber test here.
     */
    public void testCanEditStateWithIssue()
        throws Exception {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$IssueSecurityRole =
                    class$("com.ibm.rpm.security.containers.IssueSecurityRole") :
                class$com$ibm$rpm$security$containers$IssueSecurityRole,
            new Issue(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Defect is checked for State, Impact and DuplicateNumber, but not for attribute assignments.
     */
    public void testCanEditStateWithDefect()
        throws Exception {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole =
                    class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
            new Defect(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Shares the ActionItemSecurityRole field with the other Action tests; whichever runs first
     * resolves it.
     */
    public void testCanEditStateWithAction()
        throws Exception {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole =
                    class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
            new Action(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithRequirement()
        throws Exception {
        // The field and flag strings must stay in step with the setter above: setState goes with
        // "State" and "CanEditState".
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole =
                    class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
            new Requirement(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithChangeRequest()
        throws Exception {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole =
                    class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
            new ChangeRequest(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditStateWithServiceRequest()
        throws Exception {
        testObjectScope.setState(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole =
                    class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
            new ServiceRequest(), new Proposal(), testObjectScope,
            "State", "CanEditState");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }


    /**
     * Impact is the scope field, but its permission flag is CanEditQuantificationImpact. The test
     * method names follow the flag, not the field.
     */
    public void testCanEditQuantificationImpactWithRisk()
        throws Exception {
        // Switch on the Impact part of the scope. The field string passed below is "Impact" to
        // match.
        testObjectScope.setImpact(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole =
                    class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
            new Risk(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Impact checks, like State checks, cover all seven scope element types.
     */
    public void testCanEditQuantificationImpactWithDefect()
        throws Exception {
        testObjectScope.setImpact(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole =
                    class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
            new Defect(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithAction()
        throws Exception {
        testObjectScope.setImpact(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole =
                    class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
            new Action(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithIssue()
        throws Exception {
        testObjectScope.setImpact(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$IssueSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$IssueSecurityRole =
                    class$("com.ibm.rpm.security.containers.IssueSecurityRole") :
                class$com$ibm$rpm$security$containers$IssueSecurityRole,
            new Issue(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithRequirement()
        throws Exception {
        testObjectScope.setImpact(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole =
                    class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
            new Requirement(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithServiceRequest()
        throws Exception {
        testObjectScope.setImpact(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole =
                    class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
            new ServiceRequest(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditQuantificationImpactWithChangeRequest()
        throws Exception {
        testObjectScope.setImpact(true);
        PlannedScopeElementSecurityTestCanEditLocal test =
            new PlannedScopeElementSecurityTestCanEditLocal(
            (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole =
                    class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
            new ChangeRequest(), new Proposal(), testObjectScope,
            "Impact", "CanEditQuantificationImpact");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * DuplicateNumber is a view check, so this group builds
     * PlannedScopeElementSecurityTestCanViewLocal instead of the edit variant. It covers Risk,
     * Action, Defect, ChangeRequest, ServiceRequest and Requirement; Issue has no view test here.
     */
    public void testCanViewDuplicateNumberWithRisk()
        throws Exception {
        // Switch on the duplicates part of the scope. The field string is "DuplicateNumber" and
        // the flag is CanViewDuplicateNumber.
        testObjectScope.setDuplicates(true);
        // Only the DuplicateNumber tests give the scope a parent: a new ScopeElementScope with
        // none of its own flags set. The edit tests leave the parent as it is. Both calls come
        // before the test object is built, as in every other method.
        testObjectScope.setParent(new ScopeElementScope());
        // The argument order matches the edit variant: role class, element, Proposal, scope, field
        // name, then permission flag.
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            (class$com$ibm$rpm$security$containers$RiskSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole =
                    class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
            new Risk(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Action again pairs with ActionItemSecurityRole, reusing the field resolved by any earlier
     * Action test.
     */
    public void testCanViewDuplicateNumberWithAction()
        throws Exception {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole =
                    class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
            new Action(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same parent and duplicates setup as the Risk case, with DefectSecurityRole paired with a
     * Defect.
     */
    public void testCanViewDuplicateNumberWithDefect()
        throws Exception {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            (class$com$ibm$rpm$security$containers$DefectSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole =
                    class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
            new Defect(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same parent and duplicates setup as the Risk case, with ChangeRequestSecurityRole paired
     * with a ChangeRequest.
     */
    public void testCanViewDuplicateNumberWithChangeRequest()
        throws Exception {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole =
                    class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
            new ChangeRequest(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same parent and duplicates setup as the Risk case, with ServiceRequestSecurityRole paired
     * with a ServiceRequest.
     */
    public void testCanViewDuplicateNumberWithServiceRequest()
        throws Exception {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole =
                    class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
            new ServiceRequest(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same parent and duplicates setup as the Risk case, with RequirementSecurityRole paired with
     * a Requirement.
     */
    public void testCanViewDuplicateNumberWithRequirement()
        throws Exception {
        testObjectScope.setDuplicates(true);
        testObjectScope.setParent(new ScopeElementScope());
        PlannedScopeElementSecurityTestCanViewLocal test =
            new PlannedScopeElementSecurityTestCanViewLocal(
            (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null) ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole =
                    class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
            new Requirement(), new Proposal(), testObjectScope,
            "DuplicateNumber", "CanViewDuplicateNumber");

        test.grandparentRequiredOffFlags = new ArrayList<String>();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

}
