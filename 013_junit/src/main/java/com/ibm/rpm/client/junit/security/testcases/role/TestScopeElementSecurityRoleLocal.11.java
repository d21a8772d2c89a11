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
 * This class provides ScopeElementScope role testing, check access rights
 */
public class TestScopeElementSecurityRoleLocal extends BaseRoleSecurityTestLocal {
    /**
     * Passed unchanged as the scope argument to every test below, so all cases in this class check
     * access through the same ScopeElementScope value.
     */
    private ScopeElementScope testObjectScope;
    /**
     * Each of these fields caches the Class of one security role container. It starts null, is
     * filled by class$ from the fully qualified name on first use, and is reused after that.
     * Several tests share one field, so whichever test runs first fills it, and test order does
     * not matter.
     */
    static Class class$com$ibm$rpm$security$containers$DefectSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ActionItemSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RequirementSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$RiskSecurityRole;
    static Class class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole;
    static Class class$com$ibm$rpm$security$containers$IssueSecurityRole;

    //==========================================================================
    // scope tests
    //==========================================================================

    public void testCanAssignResourceToRequirement() throws Exception {
        // Arguments are positional: the role class, a new scope element of the matching type, a
        // new Proposal as the parent, the scope, then three strings. In every test here the role
        // class and the element type agree, e.g. RequirementSecurityRole with Requirement. Keep
        // that pairing when adding a case.
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
                new Requirement(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignResource",
                "Resource");

        // Replaces whatever list the test object started with, so the only grandparent flag
        // required off is the one added on the next line.
        test.grandparentRequiredOffFlags = new ArrayList();
        // The named flag must be off on the grandparent for this run. Every test in this class
        // sets exactly this one flag and no other.
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        // runTest uses the settings made above, so the flag list has to be in place before this
        // call.
        test.runTest();
    }

    /**
     * Same as the Requirement case, using the ServiceRequest role and element. Only the role class
     * and the element type change.
     */
    public void testCanAssignResourceToServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
                new ServiceRequest(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanAssignResource",
                "Resource");
        // Rebuilt per test rather than shared, so a change to one case's flags cannot affect
        // another case.
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Risk case for resource assignment. It reuses the cached RiskSecurityRole field, which the
     * participant and removal tests for Risk also fill and read.
     */
    public void testCanAssignResourceToRisk() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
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

    /**
     * ChangeRequest case for resource assignment. It is paired with ChangeRequestSecurityRole.
     */
    public void testCanAssignResourceToChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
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

    /**
     * Issue case for resource assignment. It is paired with IssueSecurityRole.
     */
    public void testCanAssignResourceToIssue() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ?
                class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") :
                class$com$ibm$rpm$security$containers$IssueSecurityRole,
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

    /**
     * Participant assignment starts here. The permission changes to CanAssignParticipant and the
     * last argument to Participant, while ResourceTaskAssignments stays the same as in the
     * resource cases.
     */
    public void testCanAssignParticipantToDefect() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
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

    /**
     * ActionItemSecurityRole pairs with the Action element. Here the role name and the element
     * class name differ, unlike every other type in this class.
     */
    public void testCanAssignParticipantToAction() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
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

    /**
     * Same element and role as testCanAssignResourceToRequirement. Only the permission and the
     * assignee kind differ, so the two tests separate the resource right from the participant
     * right for one role.
     */
    public void testCanAssignParticipantToRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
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

    /**
     * ServiceRequest participant case, mirroring its resource counterpart with
     * CanAssignParticipant.
     */
    public void testCanAssignParticipantToServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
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

    /**
     * Risk participant case, mirroring its resource counterpart with CanAssignParticipant.
     */
    public void testCanAssignParticipantToRisk() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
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

    /**
     * ChangeRequest participant case, mirroring its resource counterpart with
     * CanAssignParticipant.
     */
    public void testCanAssignParticipantToChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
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

    /**
     * Issue participant case, mirroring its resource counterpart with CanAssignParticipant.
     */
    public void testCanAssignParticipantToIssue() throws Exception {
        PlannedScopeElementSecurityTestCanAssignLocal test =
            new PlannedScopeElementSecurityTestCanAssignLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ?
                class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") :
                class$com$ibm$rpm$security$containers$IssueSecurityRole,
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

    /**
     * Removal tests use PlannedScopeElementSecurityTestCanRemoveLocal and one permission name,
     * CanRemoveResourceOrParticipant, for both assignee kinds. The last argument alone selects
     * Participant or Resource, so a removal case for one kind exercises the same permission as the
     * other.
     */
    public void testCanRemoveParticipantToAction() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
                new Action(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Participant");

        // Removal cases set the same single grandparent flag as the assignment cases, so the two
        // groups differ only in the test class and the permission string.
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }

    /**
     * Defect participant removal, paired with DefectSecurityRole.
     */
    public void testCanRemoveParticipantToDefect() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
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

    /**
     * Requirement participant removal. The Requirement role field may already be filled by the
     * assignment tests, and it is reused if so.
     */
    public void testCanRemoveParticipantToRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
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

    /**
     * ServiceRequest participant removal, paired with ServiceRequestSecurityRole.
     */
    public void testCanRemoveParticipantToServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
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

    /**
     * Risk participant removal, paired with RiskSecurityRole.
     */
    public void testCanRemoveParticipantToRisk() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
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

    /**
     * ChangeRequest participant removal, paired with ChangeRequestSecurityRole.
     */
    public void testCanRemoveParticipantToChangeRequest() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole = class$("com.ibm.rpm.security.containers.ChangeRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ChangeRequestSecurityRole,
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

    /**
     * Issue participant removal, paired with IssueSecurityRole.
     */
    public void testCanRemoveParticipantToIssue() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$IssueSecurityRole == null ?
                class$com$ibm$rpm$security$containers$IssueSecurityRole = class$("com.ibm.rpm.security.containers.IssueSecurityRole") :
                class$com$ibm$rpm$security$containers$IssueSecurityRole,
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

    /**
     * Resource removal starts here. It uses the same CanRemoveResourceOrParticipant permission as
     * the participant removals above, with Resource as the last argument.
     */
    public void testCanRemoveResourceToAction() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole = class$("com.ibm.rpm.security.containers.ActionItemSecurityRole") :
                class$com$ibm$rpm$security$containers$ActionItemSecurityRole,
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

    /**
     * Defect resource removal, using the shared removal permission with the Resource kind.
     */
    public void testCanRemoveResourceToDefect() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$DefectSecurityRole == null ?
                class$com$ibm$rpm$security$containers$DefectSecurityRole = class$("com.ibm.rpm.security.containers.DefectSecurityRole") :
                class$com$ibm$rpm$security$containers$DefectSecurityRole,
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

    /**
     * Requirement resource removal, using the shared removal permission with the Resource kind.
     */
    public void testCanRemoveResourceToRequirement() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$RequirementSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RequirementSecurityRole = class$("com.ibm.rpm.security.containers.RequirementSecurityRole") :
                class$com$ibm$rpm$security$containers$RequirementSecurityRole,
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

    /**
     * ServiceRequest resource removal, using the shared removal permission with the Resource kind.
     */
    public void testCanRemoveResourceToServiceRequest() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole == null ?
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole = class$("com.ibm.rpm.security.containers.ServiceRequestSecurityRole") :
                class$com$ibm$rpm$security$containers$ServiceRequestSecurityRole,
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

    /**
     * Risk resource removal, using the shared removal permission with the Resource kind.
     */
    public void testCanRemoveResourceToRisk() throws Exception {
        PlannedScopeElementSecurityTestCanRemoveLocal test =
            new PlannedScopeElementSecurityTestCanRemoveLocal(
                class$com$ibm$rpm$security$containers$RiskSecurityRole == null ?
                class$com$ibm$rpm$security$containers$RiskSecurityRole = class$("com.ibm.rpm.security.containers.RiskSecurityRole") :
                class$com$ibm$rpm$security$containers$RiskSecurityRole,
                new Risk(),
                new Proposal(),
                testObjectScope,
                "ResourceTaskAssignments",
                "CanRemoveResourceOrParticipant",
                "Resource");

        // As in every case here, the flag list is set on the test object before runTest is called.
        test.grandparentRequiredOffFlags = new ArrayList();
        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
        test.runTest();
    }
}
