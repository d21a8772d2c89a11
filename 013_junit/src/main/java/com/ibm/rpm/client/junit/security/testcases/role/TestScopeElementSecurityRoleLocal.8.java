package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

// Role-based security tests for editing scope element fields: estimated dates,
// occurred date/time, times reassigned, mitigation factors, risk matrix and attributes.
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {

    /**
     * Scope passed to every test below. The mitigation factor, risk matrix and attribute tests
     * switch parts of it on before passing it, so in those tests the setter call has to come
     * before the test object is built.
     */
    private ScopeElementScope testObjectScope;

    /**
     * Class objects for the role types, shared by all tests in this class. Each test looks its
     * role up by name the first time it is needed and stores it here, and later tests reuse the
     * stored Class. A null field only means no test has asked for that role yet.
     */
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;

    /**
     * Estimated start date is checked with requirements, service requests and change requests.
     * Each test passes a role class, an element of the matching kind, a Proposal, the scope, the
     * field name and the flag that governs that field.
     */
    public void testCanEditEstimatedStartDateWithRequirement() throws Exception {
        // The role class and the element go together: RequirementSecurityRole with a Requirement.
        // Changing only one of them would pair a role with an element of another kind.
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole), new Requirement(), new Proposal(),
                testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish"
        );
        // A new list each time, so this test's grandparent flags are exactly the ones added here,
        // with nothing carried over from another test.
        test.grandparentRequiredOffFlags = new ArrayList();
        // Going by the list name, AllScopeElementsPermissionsGranted is a flag the grandparent
        // must have off for this test. Every test in this class adds this one flag and no other.
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        // The flag list is filled in before runTest, so it is in place when the test runs.
        test.runTest();
    }

    /**
     * Same as the requirement case with a ServiceRequest and its role. Only the role class and
     * element differ; the Proposal, field name and flag are unchanged.
     */
    public void testCanEditEstimatedStartDateWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole), new ServiceRequest(),
                new Proposal(),
                testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Same start date check with a ChangeRequest and ChangeRequestSecurityRole.
     */
    public void testCanEditEstimatedStartDateWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole), new ChangeRequest(), new Proposal(),
                testObjectScope, "EstimatedStartDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Estimated finish date is governed by CanEditESTStartAndESTFinish, the same flag as the start
     * date, so one flag covers both fields. Finish date is checked with all seven element kinds:
     * defect, issue, action, risk, requirement, service request and change request.
     */
    public void testCanEditEstimatedFinishDateWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole), new Defect(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole), new Issue(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The Action element is paired with ActionItemSecurityRole. Here the role name does not match
     * the container class name, unlike the other six kinds.
     */
    public void testCanEditEstimatedFinishDateWithAction() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ? class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") : class$com$ibm$rpm$security$containers$ActionItemSecurityRole), new Action(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole), new Risk(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Requirement also appears in the start date tests. The two cases differ only in the field
     * name, since the flag is shared.
     */
    public void testCanEditEstimatedFinishDateWithRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ? class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") : class$com$ibm$rpm$security$containers$RequirementSecurityRole), new Requirement(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole), new ServiceRequest(),
                new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditEstimatedFinishDateWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole), new ChangeRequest(), new Proposal(),
                testObjectScope, "EstimatedFinishDate", "CanEditESTStartAndESTFinish"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The field name is spelled "OccuredDateTime" and the flag "CanEditOccurredDateTime". They are
     * separate arguments and neither is built from the other, so keep each exactly as written.
     * Occurred date/time is checked with defect, issue, risk, service request and change request.
     */
    public void testCanEditOccurredDateTimeWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole), new Defect(), new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditOccurredDateTimeWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole), new Issue(), new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Risk is checked for occurred date/time here and for estimated finish date above.
     */
    public void testCanEditOccurredDateTimeWithRisk() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole), new Risk(), new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditOccurredDateTimeWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole), new ServiceRequest(),
                new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditOccurredDateTimeWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole), new ChangeRequest(), new Proposal(),
                testObjectScope, "OccuredDateTime", "CanEditOccurredDateTime"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * The field is NumberTimesReassigned and the flag is CanEditTimesReassigned, so field and flag
     * names need not share a stem. Times reassigned is checked with defect, issue, service request
     * and change request.
     */
    public void testCanEditTimesReassignedWithDefect() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole), new Defect(), new Proposal(),
                testObjectScope, "NumberTimesReassigned", "CanEditTimesReassigned"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditTimesReassignedWithIssue() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole), new Issue(), new Proposal(),
                testObjectScope, "NumberTimesReassigned", "CanEditTimesReassigned"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditTimesReassignedWithServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") : class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole), new ServiceRequest(),
                new Proposal(),
                testObjectScope, "NumberTimesReassigned", "CanEditTimesReassigned"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    public void testCanEditTimesReassignedWithChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ? class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") : class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole), new ChangeRequest(), new Proposal(),
                testObjectScope, "NumberTimesReassigned", "CanEditTimesReassigned"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Mitigation factors are checked only with a risk element and a RiskSecurityRole.
     */
    public void testCanEditMitigationFactorsWithRisk() throws Exception {
        // A MitigationFactorScope is put on the scope before the test is built, so the scope
        // passed on includes mitigation factors when the MitigationFactors field is checked.
        testObjectScope.setMitigationFactors(new MitigationFactorScope());

        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole), new Risk(), new Proposal(),
                testObjectScope, "MitigationFactors", "CanEditMitigationFactors"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Risk matrix is checked only with a risk element, under the CanEditRiskMatrix flag.
     */
    public void testCanEditRiskMatrixWithRisk() throws Exception {
        // The risk matrix is switched on in the scope first, so the scope passed on covers the
        // RiskMatrix field.
        testObjectScope.setRiskMatrix(true);
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole), new Risk(), new Proposal(),
                testObjectScope, "RiskMatrix", "CanEditRiskMatrix"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Attributes are checked with risk, defect and issue elements. The field is
     * AttributeAssignments while the flag is CanEditAttributes.
     */
    public void testCanEditAttributesWithRisk() throws Exception {
        // Attribute assignments are switched on in the scope before it is passed on. The defect
        // and issue tests below make the same call rather than counting on this one, so each test
        // sets the scope part it needs.
        testObjectScope.setAttributeAssignments(true);
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$RiskSecurityRole == null ? class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") : class$com$ibm$rpm$security$containers$RiskSecurityRole), new Risk(), new Proposal(),
                testObjectScope, "AttributeAssignments", "CanEditAttributes"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Defect with CanEditAttributes. The attribute assignments part is switched on in this method
     * as well, before the scope is passed on.
     */
    public void testCanEditAttributesWithDefect() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$DefectSecurityRole == null ? class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") : class$com$ibm$rpm$security$containers$DefectSecurityRole), new Defect(), new Proposal(),
                testObjectScope, "AttributeAssignments", "CanEditAttributes"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Issue with CanEditAttributes, set up the same way as the risk and defect attribute tests.
     */
    public void testCanEditAttributesWithIssue() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        PlannedScopeElementSecurityTestCanEditLocal test = new PlannedScopeElementSecurityTestCanEditLocal(
                (class$com$ibm$rpm$security$containers$IssueSecurityRole == null ? class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") : class$com$ibm$rpm$security$containers$IssueSecurityRole), new Issue(), new Proposal(),
                testObjectScope, "AttributeAssignments", "CanEditAttributes"
        );
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

}
