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
 * Security-role tests for scope elements. Each test pairs one scope-element type with its own
 * security-role class and checks that one field is editable only under the named permission. Every
 * test uses a new Proposal as the grandparent and shares testObjectScope.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {
    /**
     * The same scope object is passed to every test. Any flag a test sets on it stays set on this
     * object after that test ends.
     */
    private ScopeElementScope testObjectScope;
    /**
     * These static fields cache the role classes. Each test looks a class up by its full name
     * through class$ only while the field is still null, then reuses the stored value. The name
     * string must match the field it fills.
     */
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;
    
	public void testCanEditRankWithIssue() throws Exception {
		// Arguments, in order: role class, new scope element, new Proposal, shared scope, field
		// name, permission name. The field and permission strings are matched by name, so a typo
		// is not caught until the test runs.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$IssueSecurityRole==null?(class$com$ibm$rpm$security$containers$IssueSecurityRole=class$("com.ibm.rpm.security.containers.IssueSecurityRole")):class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(),  testObjectScope, "Rank", "CanEditRank");
		// A new list is made for every test, so flags added here never carry over into another
		// test.
		test.grandparentRequiredOffFlags = new ArrayList();
		// The flag must be in the list before runTest is called. Adding it later has no effect on
		// this run.
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanEditRankWithAction() throws Exception {
		// Action is paired with ActionItemSecurityRole, not a class named after Action. Keep this
		// pairing if the role name changes.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ActionItemSecurityRole==null?(class$com$ibm$rpm$security$containers$ActionItemSecurityRole=class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")):class$com$ibm$rpm$security$containers$ActionItemSecurityRole, new Action(), new Proposal(),  testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditRankWithRisk() throws Exception {
		// As in every test here, the new element and new Proposal are created per call, so no
		// element state is shared between tests. Only testObjectScope is shared.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal( class$com$ibm$rpm$security$containers$RiskSecurityRole==null?(class$com$ibm$rpm$security$containers$RiskSecurityRole=class$("com.ibm.rpm.security.containers.RiskSecurityRole")):class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditRankWithRequirement() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$RequirementSecurityRole==null?(class$com$ibm$rpm$security$containers$RequirementSecurityRole=class$("com.ibm.rpm.security.containers.RequirementSecurityRole")):class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(), testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditRankWithServiceRequest() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole==null?(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole=class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")):class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(), new Proposal(), testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditRankWithChangeRequest() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole==null?(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole=class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")):class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(), testObjectScope, "Rank", "CanEditRank");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	

	public void testCanEditTargetDateWithDefect() throws Exception {
		// TargetDate tests use the same grandparent flag as the Rank tests. Only the field name
		// and the permission name change.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$DefectSecurityRole==null?(class$com$ibm$rpm$security$containers$DefectSecurityRole=class$("com.ibm.rpm.security.containers.DefectSecurityRole")):class$com$ibm$rpm$security$containers$DefectSecurityRole,new Defect(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithIssue() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$IssueSecurityRole==null?(class$com$ibm$rpm$security$containers$IssueSecurityRole=class$("com.ibm.rpm.security.containers.IssueSecurityRole")):class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithAction() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ActionItemSecurityRole==null?(class$com$ibm$rpm$security$containers$ActionItemSecurityRole=class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")):class$com$ibm$rpm$security$containers$ActionItemSecurityRole,  new Action(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithRisk() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal( class$com$ibm$rpm$security$containers$RiskSecurityRole==null?(class$com$ibm$rpm$security$containers$RiskSecurityRole=class$("com.ibm.rpm.security.containers.RiskSecurityRole")):class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithRequirement() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$RequirementSecurityRole==null?(class$com$ibm$rpm$security$containers$RequirementSecurityRole=class$("com.ibm.rpm.security.containers.RequirementSecurityRole")):class$com$ibm$rpm$security$containers$RequirementSecurityRole,  new Requirement(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditTargetDateWithServiceRequest() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole==null?(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole=class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")):class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	
	public void testCanEditTargetDateWithChangeRequest() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole==null?(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole=class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")):class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(), testObjectScope, "TargetDate", "CanEditTargetDate");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithIssue() throws Exception {
		// This flag is set on the shared scope before the test is built, so the scope passed in
		// already has it on. These are the only tests in this class that change the scope, and the
		// change stays on the object afterwards.
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		// Here the field name and the permission name differ only by the "CanEdit" prefix, as they
		// do for Rank and TargetDate.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$IssueSecurityRole==null?(class$com$ibm$rpm$security$containers$IssueSecurityRole=class$("com.ibm.rpm.security.containers.IssueSecurityRole")):class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithDefect() throws Exception {
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$DefectSecurityRole==null?(class$com$ibm$rpm$security$containers$DefectSecurityRole=class$("com.ibm.rpm.security.containers.DefectSecurityRole")):class$com$ibm$rpm$security$containers$DefectSecurityRole,new Defect(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithRisk() throws Exception {
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal( class$com$ibm$rpm$security$containers$RiskSecurityRole==null?(class$com$ibm$rpm$security$containers$RiskSecurityRole=class$("com.ibm.rpm.security.containers.RiskSecurityRole")):class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithAction() throws Exception {
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ActionItemSecurityRole==null?(class$com$ibm$rpm$security$containers$ActionItemSecurityRole=class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")):class$com$ibm$rpm$security$containers$ActionItemSecurityRole,  new Action(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithRequirement() throws Exception {
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$RequirementSecurityRole==null?(class$com$ibm$rpm$security$containers$RequirementSecurityRole=class$("com.ibm.rpm.security.containers.RequirementSecurityRole")):class$com$ibm$rpm$security$containers$RequirementSecurityRole, new Requirement(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithChangeRequest() throws Exception {
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole==null?(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole=class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")):class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole, new ChangeRequest(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditOrderOfMagnitudeCostBenefitsWithServiceRequest() throws Exception {
		testObjectScope.setOrderOfMagnitudeCostBenefits(true);
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole==null?(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole=class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")):class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, new ServiceRequest(), new Proposal(), testObjectScope, "OrderOfMagnitudeCostBenefits", "CanEditOrderOfMagnitudeCostBenefits");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditEstimatedStartDateWithDefect() throws Exception {
		// EstimatedStartDate is checked against CanEditESTStartAndESTFinish, a permission whose
		// name does not follow the "CanEdit" plus field pattern. Use this exact string, not one
		// built from the field name.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$DefectSecurityRole==null?(class$com$ibm$rpm$security$containers$DefectSecurityRole=class$("com.ibm.rpm.security.containers.DefectSecurityRole")):class$com$ibm$rpm$security$containers$DefectSecurityRole,new Defect(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditEstimatedStartDateWithIssue() throws Exception {
		// Uses the same permission string as the Defect case. Only the role class and the element
		// type differ.
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$IssueSecurityRole==null?(class$com$ibm$rpm$security$containers$IssueSecurityRole=class$("com.ibm.rpm.security.containers.IssueSecurityRole")):class$com$ibm$rpm$security$containers$IssueSecurityRole, new Issue(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditEstimatedStartDateWithAction() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal(class$com$ibm$rpm$security$containers$ActionItemSecurityRole==null?(class$com$ibm$rpm$security$containers$ActionItemSecurityRole=class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")):class$com$ibm$rpm$security$containers$ActionItemSecurityRole,  new Action(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanEditEstimatedStartDateWithRisk() throws Exception {
		PlannedScopeElementSecurityTestCanEditLocal test =new PlannedScopeElementSecurityTestCanEditLocal( class$com$ibm$rpm$security$containers$RiskSecurityRole==null?(class$com$ibm$rpm$security$containers$RiskSecurityRole=class$("com.ibm.rpm.security.containers.RiskSecurityRole")):class$com$ibm$rpm$security$containers$RiskSecurityRole, new Risk(), new Proposal(), testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

}
