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
 * Runs the local Can-View security checks for scope element fields across seven scope element
 * kinds: Issue, Action, Defect, Requirement, ServiceRequest, ChangeRequest and Risk. Each test
 * pairs a security role class with a fresh container of the matching kind and a new Proposal, then
 * hands them to PlannedScopeElementSecurityTestCanViewLocal.
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {

	// object for security testing
	private ScopeElementScope testObjectScope;

	// cached role classes, resolved lazily through class$
	static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
	/**
	 * Action containers are paired with ActionItemSecurityRole, not a role named after Action. The
	 * other kinds use a role that carries their container's name.
	 */
	static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
	static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
	static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
	static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
	static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
	static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;

	/**
	 * Only ChangeRequest is checked for approved cost benefits. No other scope element kind has a
	 * test for this field here.
	 */
	public void testCanViewApprovedCostBenefitsWithChangeRequest() throws Exception {
		// The scope flag for the field is set on testObjectScope before the test is built and run.
		testObjectScope.setApprovedCostBenefits(true);
		// This uses the single-field form: "ApprovedCostBenefits" is the one field checked against
		// the "CanViewApprovedCostBenefits" permission.
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
				(null==class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole)?(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole=class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")):class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
						new ChangeRequest(), new Proposal(),
						testObjectScope, "ApprovedCostBenefits", "CanViewApprovedCostBenefits");
		// This list is set after construction and before runTest, so it is in place when this run
		// executes. Every test in this class lists the same single flag.
		test.grandparentRequiredOffFlags = new ArrayList();
		// AllScopeElementsPermissionsGranted is listed as required off on the grandparent. The
		// outcome then turns on the specific Can-View permission named in the constructor.
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		// runTest is always the last step. The role, containers, scope, fields and required-off
		// flags must all be set before this call.
		test.runTest();
	}
	
		
	/**
	 * ClosedBy covers two fields, name and date, both under the one "CanViewClosedBy" permission,
	 * so the list form of the constructor is used. The six tests after this one repeat it,
	 * changing only the role class and container.
	 */
	public void testCanViewClosedByWithIssue() throws Exception {
		// The scope flag is set through setClosedByName alone, and both ClosedBy fields are then
		// checked.
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$IssueSecurityRole)?(class$com$ibm$rpm$security$containers$IssueSecurityRole=class$("com.ibm.rpm.security.containers.IssueSecurityRole")):class$com$ibm$rpm$security$containers$IssueSecurityRole,
						new Issue(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	/**
	 * This is the ClosedBy check for Action containers, so it uses ActionItemSecurityRole.
	 */
	public void testCanViewClosedByWithAction() throws Exception {
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ActionItemSecurityRole)?(class$com$ibm$rpm$security$containers$ActionItemSecurityRole=class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")):class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
						new Action(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanViewClosedByWithDefect() throws Exception {
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$DefectSecurityRole)?(class$com$ibm$rpm$security$containers$DefectSecurityRole=class$("com.ibm.rpm.security.containers.DefectSecurityRole")):class$com$ibm$rpm$security$containers$DefectSecurityRole,
						new Defect(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewClosedByWithRequirement() throws Exception {
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$RequirementSecurityRole)?(class$com$ibm$rpm$security$containers$RequirementSecurityRole=class$("com.ibm.rpm.security.containers.RequirementSecurityRole")):class$com$ibm$rpm$security$containers$RequirementSecurityRole,
						new Requirement(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewClosedByWithServiceRequest() throws Exception {
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole)?(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole=class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")):class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole, 
						new ServiceRequest(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanViewClosedByWithChangeRequest() throws Exception {
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole)?(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole=class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")):class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
						new ChangeRequest(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}
	
	public void testCanViewClosedByWithRisk() throws Exception {
		testObjectScope.setClosedByName(true);
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ClosedByName");
		fieldsToTest.add("ClosedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$RiskSecurityRole)?(class$com$ibm$rpm$security$containers$RiskSecurityRole=class$("com.ibm.rpm.security.containers.RiskSecurityRole")):class$com$ibm$rpm$security$containers$RiskSecurityRole,
						new Risk(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewClosedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	/**
	 * ProposedBy name and date are checked together under "CanViewProposedBy". Unlike the ClosedBy
	 * tests, no scope flag is set first, so testObjectScope is passed as it stands. The six tests
	 * after this one follow the same pattern for the other kinds.
	 */
	public void testCanViewProposedByWithIssue() throws Exception {
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$IssueSecurityRole)?(class$com$ibm$rpm$security$containers$IssueSecurityRole=class$("com.ibm.rpm.security.containers.IssueSecurityRole")):class$com$ibm$rpm$security$containers$IssueSecurityRole,
						new Issue(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	/**
	 * This is the ProposedBy check for Action containers, so it uses ActionItemSecurityRole.
	 */
	public void testCanViewProposedByWithAction() throws Exception {
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ActionItemSecurityRole)?(class$com$ibm$rpm$security$containers$ActionItemSecurityRole=class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")):class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
						new Action(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithDefect() throws Exception {
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$DefectSecurityRole)?(class$com$ibm$rpm$security$containers$DefectSecurityRole=class$("com.ibm.rpm.security.containers.DefectSecurityRole")):class$com$ibm$rpm$security$containers$DefectSecurityRole,
						new Defect(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithRequirement() throws Exception {
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$RequirementSecurityRole)?(class$com$ibm$rpm$security$containers$RequirementSecurityRole=class$("com.ibm.rpm.security.containers.RequirementSecurityRole")):class$com$ibm$rpm$security$containers$RequirementSecurityRole,
						new Requirement(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithServiceRequest() throws Exception {
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole)?(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole=class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")):class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
						new ServiceRequest(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithChangeRequest() throws Exception {
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole)?(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole=class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")):class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
						new ChangeRequest(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewProposedByWithRisk() throws Exception {
		ArrayList fieldsToTest = new ArrayList();
		fieldsToTest.add("ProposedByName");
		fieldsToTest.add("ProposedByDate");
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$RiskSecurityRole)?(class$com$ibm$rpm$security$containers$RiskSecurityRole=class$("com.ibm.rpm.security.containers.RiskSecurityRole")):class$com$ibm$rpm$security$containers$RiskSecurityRole,
						new Risk(), new Proposal(),
						testObjectScope, fieldsToTest, "CanViewProposedBy");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	/**
	 * External reference is a single field checked against its own permission. The field name,
	 * "ExternalReferenceNumber", differs from the permission suffix, so both strings are passed.
	 * No scope flag is set before the run. The six tests after this one repeat it for the other
	 * kinds.
	 */
	public void testCanViewExternalReferenceWithIssue() throws Exception {
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$IssueSecurityRole)?(class$com$ibm$rpm$security$containers$IssueSecurityRole=class$("com.ibm.rpm.security.containers.IssueSecurityRole")):class$com$ibm$rpm$security$containers$IssueSecurityRole,
						new Issue(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	/**
	 * This is the external reference check for Action containers, so it uses
	 * ActionItemSecurityRole.
	 */
	public void testCanViewExternalReferenceWithAction() throws Exception {
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ActionItemSecurityRole)?(class$com$ibm$rpm$security$containers$ActionItemSecurityRole=class$("com.ibm.rpm.security.containers.ActionItemSecurityRole")):class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
						new Action(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithDefect() throws Exception {
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$DefectSecurityRole)?(class$com$ibm$rpm$security$containers$DefectSecurityRole=class$("com.ibm.rpm.security.containers.DefectSecurityRole")):class$com$ibm$rpm$security$containers$DefectSecurityRole,
						new Defect(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithRequirement() throws Exception {
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$RequirementSecurityRole)?(class$com$ibm$rpm$security$containers$RequirementSecurityRole=class$("com.ibm.rpm.security.containers.RequirementSecurityRole")):class$com$ibm$rpm$security$containers$RequirementSecurityRole,
						new Requirement(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithServiceRequest() throws Exception {
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole)?(class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole=class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole")):class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
						new ServiceRequest(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithChangeRequest() throws Exception {
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole)?(class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole=class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole")):class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
						new ChangeRequest(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

	public void testCanViewExternalReferenceWithRisk() throws Exception {
		PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
		(null==class$com$ibm$rpm$security$containers$RiskSecurityRole)?(class$com$ibm$rpm$security$containers$RiskSecurityRole=class$("com.ibm.rpm.security.containers.RiskSecurityRole")):class$com$ibm$rpm$security$containers$RiskSecurityRole,
						new Risk(), new Proposal(),
						testObjectScope, "ExternalReferenceNumber", "CanViewExternalReference");
		test.grandparentRequiredOffFlags = new ArrayList();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
		test.runTest();
	}

}
