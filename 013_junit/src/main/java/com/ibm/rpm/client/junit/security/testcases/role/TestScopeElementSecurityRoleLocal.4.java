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
 * Checks that each scope element security role guards one property with one permission flag. Every
 * test passes the runner five things: a role class, a new element of the matching kind, a
 * Proposal, the shared scope, and two strings. The strings are the property name under test and
 * the flag expected to govern it. The tests differ only in those arguments and in the element
 * type, so adding a case means copying one method and changing the role field, the element, and
 * the two strings together.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {

    /**
     * The same scope object goes to every runner in this class. Whatever a test sets on it, such
     * as the cost-benefits switch, is still set afterwards for any later use of this instance.
     */
    private ScopeElementScope testObjectScope;

    // Lazily resolved security role classes
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    /**
     * Action elements are paired with ActionItemSecurityRole. Every other element type uses the
     * role that carries its own name, so this pairing is easy to mistype when adding tests.
     */
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;


    /**
     * The TargetDate view group covers all seven element types with the single flag
     * CanViewTargetDate. It is the only group that uses the view runner; all later groups use the
     * edit runner.
     */
    public void testCanViewTargetDateWithIssue() throws Exception {
        // The static field is null only until the first test that needs this role runs. The
        // assignment inside the conditional keeps what class$ returns, so later Issue tests reuse
        // that Class object whether they test view or edit. These cached fields are shared by
        // every test, so each test must read and store the field that matches its element.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ?
                class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") :
                class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        // A new list for each test keeps the flag added below from piling up in a list that
        // another test has already filled. It has to be in place before runTest, which reads the
        // runner's settings and is always the last step here.
        test.grandparentRequiredOffFlags = new ArrayList();
        // The flag is passed as a plain string, so it must match the flag name exactly. A
        // misspelled name is not caught at compile time.
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        // Any exception from the runner propagates out of the test method, which declares throws
        // Exception.
        test.runTest();
    }

    public void testCanViewTargetDateWithAction() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewTargetDateWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "TargetDate", "CanViewTargetDate");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The ApprovedByDate edit group covers the same seven element types as the view group. It is
     * gated by CanEditApprovedBy rather than by a flag named after the date.
     */
    public void testCanEditApprovedByDateWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ?
                class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") :
                class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithAction() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByDateWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "ApprovedByDate", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * ApprovedByName is checked against the same flag as ApprovedByDate, CanEditApprovedBy, so a
     * single permission is expected to control both fields. If that flag is renamed, the strings
     * in both groups must change together.
     */
    public void testCanEditApprovedByNameWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ?
                class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") :
                class$com$ibm$rpm$security$containers$IssueSecurityRole,
                new Issue(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithAction() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditApprovedByNameWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(), new Proposal(), testObjectScope, "ApprovedByName", "CanEditApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

//    ApprovedCostBenefits property

    public void testCanEditApprovedCostBenefitsWithDefect() throws Exception {
        // The scope's ApprovedCostBenefits switch is turned on before the runner is built, so the
        // runner receives a scope that already carries it. Because the scope is a field, the
        // switch stays true once this test has run.
        testObjectScope.setApprovedCostBenefits(true);
        // Cost-benefits edit tests exist only for Defect, Requirement, Action and ChangeRequest.
        // Issue, Risk and ServiceRequest have no test for this property here.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
                new Defect(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanEditApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same setup as the Defect case. The switch is set again here so this test does not depend on
     * another cost-benefits test having run first.
     */
    public void testCanEditApprovedCostBenefitsWithRequirement() throws Exception {
        testObjectScope.setApprovedCostBenefits(true);
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(), new Proposal(), testObjectScope,
                "ApprovedCostBenefits", "CanEditApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The Action element is paired with ActionItemSecurityRole here too, and the scope switch is
     * set before the runner is built.
     */
    public void testCanEditApprovedCostBenefitsWithAction() throws Exception {
        testObjectScope.setApprovedCostBenefits(true);
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(), new Proposal(), testObjectScope,
                "ApprovedCostBenefits", "CanEditApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * This is the last cost-benefits case. Like the others, it sets the scope switch itself and
     * does not rely on the earlier tests.
     */
    public void testCanEditApprovedCostBenefitsWithChangeRequest() throws Exception {
        testObjectScope.setApprovedCostBenefits(true);
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
                new ChangeRequest(), new Proposal(), testObjectScope,
                "ApprovedCostBenefits", "CanEditApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

}
