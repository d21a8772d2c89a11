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
 * Security tests for scope elements, one test per pair of element type and guarded field. Each
 * test builds a PlannedScopeElementSecurityTestCanViewLocal for the element's own security role,
 * with a Proposal alongside the element, and runs it.
 */
public class TestScopeElementSecurityRoleLocal extends
        BaseRoleSecurityTestLocal {

    /**
     * Scope shared by every test on this instance. Some tests switch a cost-benefit flag on here,
     * and none switches one back off. A flag set by one test therefore stays set on this object
     * for anything that uses it afterwards.
     */
    private ScopeElementScope testObjectScope;

    /**
     * Each of these static fields caches the Class for one security role. It stays null until a
     * test first needs that role. That test then stores the result of class$ for the fully
     * qualified name, so later tests in the same class reuse the stored Class instead of resolving
     * the name again.
     */
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;

    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;

    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;

    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;

    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;

    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;

    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;

    public void testCanViewOrderOfMagnitudeCostBenefitsWithRequirement() throws Exception {
        // The scope flag is switched on before the test object is built and run, so the
        // OrderOfMagnitudeCostBenefits field is part of the scope handed to the test. This group
        // covers Requirement, ServiceRequest, Risk, ChangeRequest and Issue elements, but not
        // Defect or Action.
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        // The role Class and the element must be the same kind: a Requirement element goes with
        // RequirementSecurityRole. The last two arguments pair the field under test with the
        // permission that governs whether it can be viewed.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole"): class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        // A fresh list is assigned rather than appended to, so AllScopeElementsPermissionsGranted
        // is the only grandparent flag the test is given. Every test in this class names this same
        // single flag, set just before runTest.
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithServiceRequest() throws Exception {
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole"): class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithRisk() throws Exception {
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole"): class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithChangeRequest() throws Exception {
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole"): class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewOrderOfMagnitudeCostBenefitsWithIssue() throws Exception {
        testObjectScope.setOrderOfMagnitudeCostBenefits(true);

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole"): class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanViewOrderOfMagnitudeCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Unlike the cost-benefit tests, no scope flag is set here. The ElementSecurityType field is
     * checked against the scope as this instance already holds it. This group covers all seven
     * element types.
     */
    public void testCanViewElementSecurityWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole"): class$com$ibm$rpm$security$containers$DefectSecurityRole, new Defect(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The element is an Action while the role class is ActionItemSecurityRole. The names differ,
     * but this is the pairing used for that element everywhere in this class.
     */
    public void testCanViewElementSecurityWithActionItem() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole"): class$com$ibm$rpm$security$containers$ActionItemSecurityRole, new Action(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * RequirementSecurityRole may already be cached by an earlier test. The null check lets these
     * tests run in any order: whichever one comes first fills the field.
     */
    public void testCanViewElementSecurityWithRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole"): class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole"): class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole"): class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole"): class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewElementSecurityWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole"): class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope, "ElementSecurityType", "CanViewElementSecurity");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * ApprovedByName and ApprovedByDate are both governed by the single CanViewApprovedBy
     * permission. They are therefore passed together as a list rather than as one field name. No
     * scope flag is set for them.
     */
    public void testCanViewApprovedByWithIssue() throws Exception {
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        // This overload takes the list of field names in place of a single name. The permission is
        // still one string that covers both fields.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole"): class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithAction() throws Exception {
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole"): class$com$ibm$rpm$security$containers$ActionItemSecurityRole, new Action(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithDefect() throws Exception {
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole"): class$com$ibm$rpm$security$containers$DefectSecurityRole, new Defect(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithRequirement() throws Exception {
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole"): class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithServiceRequest() throws Exception {
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole"): class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithChangeRequest() throws Exception {
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole"): class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedByWithRisk() throws Exception {
        ArrayList fieldsToTest = new ArrayList();
        fieldsToTest.add("ApprovedByName");
        fieldsToTest.add("ApprovedByDate");

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole"): class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope, fieldsToTest, "CanViewApprovedBy");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same shape as the order-of-magnitude tests, but using the ApprovedCostBenefits scope flag.
     * In this class only Action, Defect, Requirement and ServiceRequest elements are tested
     * against this permission.
     */
    public void testCanViewApprovedCostBenefitsWithAction() throws Exception {
        testObjectScope.setApprovedCostBenefits(true);
        // The field name and the permission name differ only by the CanView prefix. That holds for
        // every single-field test in this class, though not for ElementSecurityType, whose
        // permission is CanViewElementSecurity.
        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole"): class$com$ibm$rpm$security$containers$ActionItemSecurityRole, new Action(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedCostBenefitsWithDefect() throws Exception {
        testObjectScope.setApprovedCostBenefits(true);

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole"): class$com$ibm$rpm$security$containers$DefectSecurityRole, new Defect(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedCostBenefitsWithRequirement() throws Exception {
        testObjectScope.setApprovedCostBenefits(true);

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole"): class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanViewApprovedCostBenefitsWithServiceRequest() throws Exception {
        testObjectScope.setApprovedCostBenefits(true);

        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole"): class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(), new Proposal(), testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

}
