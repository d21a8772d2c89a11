package com.ibm.rpm.client.junit.security.testcases.role;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

/**
 * SUMMARY:
 *
 * This class is used for testing some of the security properties in ElementSecurityRole classes in
 * Internal call
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {

	/**
	 * One scope object is shared by every test in this class, and the tests change it through its
	 * setters. Each test that depends on a scope setting turns that setting on itself, before it
	 * builds its helper.
	 */
	private ScopeElementScope testObjectScope;

	/**
	 * Test case scenario:
	 * Checks the CanEditApprovedCostBenefits permission for the
	 * ApprovedCostBenefits property on ServiceRequest when the Approved Cost/Benefits
	 * scope setting is turned on.
	 *
	 * @throws Exception
	 */
	public void testCanEditApprovedCostBenefitsWithServiceRequest() throws Exception {

		// This turns on the Approved Cost/Benefits scope setting for this run. It is set before
		// the helper is built and run, so the check happens with the setting already on.
		testObjectScope.setApprovedCostBenefits(true);

		// The arguments are, in order: the security role class, a new element of the matching
		// type, a new Proposal, the shared scope, the property under test, and the permission
		// expected to control it. Here ApprovedCostBenefits on ServiceRequest is checked against
		// CanEditApprovedCostBenefits.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ServiceRequestSecurityRole.class, new ServiceRequest(), new Proposal(), testObjectScope,"ApprovedCostBenefits", "CanEditApprovedCostBenefits");

		// Assigning a new list replaces whatever list the helper held, so the flag added below is
		// the helper's entire set of grandparent off-flags for this run.
		test.grandparentRequiredOffFlags = new ArrayList<String>();
		// This names AllScopeElementsPermissionsGranted as a flag the grandparent must have turned
		// off. That way the single permission named above, not a blanket grant, is what the run
		// exercises.
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		// The helper runs the whole check and reports a failure by throwing, which is why every
		// test declares throws Exception.
		test.runTest();
	}

	/**
	 * Test case scenario:
	 *  Ensure that user can edit 'ClosedBy'/'ClosedByName' property on Defect
	 *
	 * @throws Exception
	 */
	public void testCanEditClosedByNameWithDefect() throws Exception {

		// The ClosedByName setting is turned on before the helper is built, as in the other
		// ClosedBy tests.
		testObjectScope.setClosedByName(true);

		// The property name and the permission name differ: ClosedByName is governed by
		// CanEditClosedBy, not by a permission named after the property.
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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

		// Action elements pair with ActionItemSecurityRole, not with a role named after the
		// element class. Keep this pairing if the Action tests are copied.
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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

		// ClosedByDate is checked against the same CanEditClosedBy permission as ClosedByName, so
		// one permission governs both closing properties.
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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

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

		testObjectScope.setClosedByName(true);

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

		// The ElementSecurity tests set no scope flag before running. They run with the shared
		// scope in whatever state it holds when the test starts.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(DefectSecurityRole.class, new Defect(), new Proposal(), testObjectScope,"ElementSecurityType", "CanEditElementSecurity");

		// The same single grandparent off-flag is used here as in the scope-flag tests, so only
		// the property-level permission differs between these groups.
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

		// ExternalReferenceNumber is governed by CanEditExternalReference. Like the
		// ElementSecurity tests, this test changes no scope setting before running.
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

		// This role and element pairing matches the other Action tests: ActionItemSecurityRole
		// with a new Action.
		PlannedScopeElementSecurityTestCanEditLocal test =
			new PlannedScopeElementSecurityTestCanEditLocal(ActionItemSecurityRole.class, new Action(), new Proposal(), testObjectScope,"ExternalReferenceNumber", "CanEditExternalReference");

		test.grandparentRequiredOffFlags = new ArrayList<String>();
		test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");

		test.runTest();
	}
}
