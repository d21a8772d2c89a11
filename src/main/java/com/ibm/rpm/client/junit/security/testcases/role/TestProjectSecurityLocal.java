/*
 * A JUnit test case that checks, one permission at a time, how the fields of a project security
 * role affect what a test user can edit, view, delete, convert or copy. setUp creates a project
 * security role, turns off both of its blanket grants, and creates a project owned by that role
 * and the shared security test user. Most tests switch one role flag to false, push the role, and
 * attempt an action expecting one outcome. They then switch the flag to true, push again and
 * repeat the action expecting the other outcome. Several tests hand a role class, element, parent
 * container, scope, property name and flag name to a PlannedWorkElement or PlannedScopeElement
 * can-view helper and call runTest. tearDown switches the blanket grants back on before the base
 * class tears down.
 */
package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.scope.OrganizationalScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RtfAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimeCodeAssignmentFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimePhasedFinancialFixture;
import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.financial.scope.TimePhasedFinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.DependencyType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.wbs.types.TaskType;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;
import com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope;

import java.util.ArrayList;

/**
 * Security tests for the fields of the project security role.
 */
public class TestProjectSecurityLocal extends BaseRoleSecurityTestLocal {

    
    /**
     * Role that governs the test project; every update reassigns it with the role returned by the
     * update, and tearDown uses it to restore the blanket grants, so a null here skips that
     * restore.
     */
    ProjectSecurityRole projectSecurityRole;
    /**
     * Scope passed to most loads and saves of the project; tests switch on extra parts (custom
     * fields, RTFs, financials, parents, time codes, dependencies) before use, and several replace
     * it with a fresh WorkElementScope.
     */
    WorkElementScope projectScope;
    /**
     * Project created in setUp under projectSecurityRole; typed as GenericProject so the same
     * field can hold whatever prepareContainer or save returns, and many tests overwrite it with a
     * project built their own way.
     */
    GenericProject testProject;

    
    /**
     * Runs before each test: builds the role first, then a fresh scope, then updates the role, and
     * only then creates the project, so the project is created while the role is already in its
     * restricted state.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // The role is prepared for the Project class with the boolean true, and the result is
        // cast, so prepareSecurityRole must return a ProjectSecurityRole for Project or the cast
        // throws ClassCastException.
        projectSecurityRole =
                (ProjectSecurityRole) prepareSecurityRole(Project.class,
                        true);

        // A new scope per test stops parts switched on by one test (for example custom field or
        // RTF assignments) from leaking into the next one.
        projectScope = new WorkElementScope();
        // Disable all permissions
        projectSecurityRole.setAllDocumentPermissionsGranted(Boolean.FALSE);
        // Both blanket grants are set false together and sent in a single update; tearDown sets
        // the same two flags back to true.
        projectSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.FALSE);
        // Sends the role change and replaces the field with the returned role, so the later
        // prepareContainer call receives the updated copy.
        updateProjectSecurityRole();

        // Create project to change
        testProject =
                (GenericProject) prepareContainer(new Project(), null, projectScope,
                        securityTestUser, projectSecurityRole);
    }

    /**
     * Runs after each test; restoring the role comes before super.tearDown, and the null check
     * covers a setUp that threw before the role was assigned.
     */
    protected void tearDown() throws Exception {
        // Enable all permissions
        if (projectSecurityRole != null) {
            // Mirrors setUp: the same two blanket grants are set back to true on whatever role
            // object the test left in the field.
            projectSecurityRole.setAllDocumentPermissionsGranted(Boolean.TRUE);
            projectSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.TRUE);
            // One update carries both restored flags; if the test replaced the field with a role
            // fetched for another object, that role is the one restored.
            updateProjectSecurityRole();
        }
        // Called last so base cleanup runs after the role has been restored.
        super.tearDown();
    }
    

    /**
     * Updates the project security role.
     * 
     * @throws Exception
     */
    protected void updateProjectSecurityRole() throws Exception {
        // Sends the role and stores the returned object back in the field, so later setter calls
        // in a test act on the latest copy; the cast requires updateSecurityRole to hand back a
        // ProjectSecurityRole.
        projectSecurityRole = (ProjectSecurityRole) updateSecurityRole(projectSecurityRole);
    }
    

    /**
     * Updates the work element security role.
     *
     * @throws Exception
     */
    protected SecurityRole updateWorkElementSecurityRole(SecurityRole securityRole) throws Exception {
        // Delegates to updateSecurityRole for a role of any subtype; callers cast the result back
        // to the role type they passed in, or ignore it and keep using their own reference.
        securityRole = updateSecurityRole(securityRole);
        // Returns the updated role rather than the argument, so callers that assign the result
        // hold what the update produced.
        return securityRole;
    }
    

    /**
     * Edits the WBS project assignment type.
     */
    public void testEditProjectAssignmentType() throws Exception {
        // Without permission
        projectSecurityRole.setCanEditAssignmentType(Boolean.FALSE);
        // The role is pushed before the project is changed, so the save below runs against a role
        // with assignment-type editing off.
        updateProjectSecurityRole();
        // The assignment type is set to Duration; the same in-memory change is reused by the
        // with-permission save further down.
        testProject.setAssignmentType(AssignmentType.Duration);
        // Null scope and outcome flag false: this save is made with the permission off.
        saveAndValidate(testProject, null, false);

        // With permission
        projectSecurityRole.setCanEditAssignmentType(Boolean.TRUE);
        // Turns assignment-type editing back on and pushes it; testProject still carries Duration
        // from the failed attempt.
        updateProjectSecurityRole();
        // Saves the unchanged in-memory project again, now with outcome flag true.
        saveAndValidate(testProject, null, true);
    }

    /**
     * Edits the WBS project custom field.
     */
    public void testEditProjectCustomField() throws Exception {
        // Include CustomFieldAssignments in the project scope
        projectScope.setCustomFieldAssignments(true);

        // Without permission
        Boolean[] canEditAllCustomFieldsGroups = new Boolean[10];
        // A new Boolean array starts with ten null slots, so the loop is what actually fills every
        // group flag with FALSE.
        for (int index = 0; index < canEditAllCustomFieldsGroups.length; index++) {
            // Every one of the ten group slots is turned off, so no custom field group on the role
            // stays editable.
            canEditAllCustomFieldsGroups[index] = Boolean.FALSE;
        }
        // The whole ten-slot array is handed to the role in one call.
        projectSecurityRole.setCanEditCustomFieldsGroups(canEditAllCustomFieldsGroups);
        // Pushes the all-false custom field group flags before the project is modified.
        updateProjectSecurityRole();

        // A one-element array holds the single custom field assignment this test changes.
        CustomFieldAssignment[] customFieldAssignments = new CustomFieldAssignment[1];
        // A fresh assignment object, not one read from the project, is used as the change.
        customFieldAssignments[0] = new CustomFieldAssignment();
        // Creates and saves a text custom field for the WBS area with the Integer 1 as its last
        // argument; the assignment points at this new field.
        customFieldAssignments[0].setCustomField(CustomFieldFixture.createSaveCustomField("WBS",
                FieldInputType.Text, new Integer(1), this));
        // Appends _MOD to the current value; if getValue returns null, Java string concatenation
        // gives the text null_MOD, so the value is non-empty either way.
        customFieldAssignments[0].setValue(customFieldAssignments[0].getValue() + "_MOD");
        // Replaces any existing custom field assignments on the project with the one-element
        // array.
        testProject.setCustomFieldAssignments(customFieldAssignments);
        // The project scope is passed because custom field assignments were switched on in it
        // above; outcome flag false while every group is locked.
        saveAndValidate(testProject, projectScope, false);

        // With permission
        for (int index = 0; index < canEditAllCustomFieldsGroups.length; index++) {
            // Reuses the same array object, now filling all ten slots with TRUE.
            canEditAllCustomFieldsGroups[index] = Boolean.TRUE;
        }
        // The array is set again so the role receives the changed contents.
        projectSecurityRole.setCanEditCustomFieldsGroups(canEditAllCustomFieldsGroups);
        // Pushes the unlocked groups before retrying the same save.
        updateProjectSecurityRole();
        // Same project and scope as the failed save, with outcome flag true.
        saveAndValidate(testProject, projectScope, true);
    }

    /**
     * Edits the WBS project default property.
     */
    public void testEditProjectDefault() throws Exception {
        // Without permission
        projectSecurityRole.setCanSetAsDefaultProject(Boolean.FALSE);
        // Pushes the role with default-project setting off before the flag is flipped.
        updateProjectSecurityRole();
        // Flips the current default flag, for example false becomes true; getDefaultProject must
        // not be null or booleanValue throws NullPointerException.
        testProject.setDefaultProject(new Boolean(!testProject.getDefaultProject().booleanValue()));
        // Outcome flag false with set-as-default off.
        saveAndValidate(testProject, null, false);

        // With permission
        projectSecurityRole.setCanSetAsDefaultProject(Boolean.TRUE);
        // Pushes the role with set-as-default on; the flipped value is still on testProject.
        updateProjectSecurityRole();
        // Retries the identical change with outcome flag true.
        saveAndValidate(testProject, null, true);
    }

    /**
     * Edits the WBS project name.
     */
    public void testEditProjectName() throws Exception {
        // Without permission
        projectSecurityRole.setCanRenameWBSItems(Boolean.FALSE);
        // Pushes the role with renaming off before the name changes.
        updateProjectSecurityRole();
        // Appends _MOD, so a name of Alpha becomes Alpha_MOD; a null name would become null_MOD
        // through string concatenation.
        testProject.setName(testProject.getName() + "_MOD");
        // Outcome flag false with renaming off.
        saveAndValidate(testProject, null, false);

        // With permission
        projectSecurityRole.setCanRenameWBSItems(Boolean.TRUE);
        // Pushes the role with renaming on; the renamed project object is reused.
        updateProjectSecurityRole();
        // Same rename, now expected with outcome flag true.
        saveAndValidate(testProject, null, true);
    }

    /**
     * Edits the WBS project priority.
     */
    public void testEditProjectPriority() throws Exception {
        // Without permission
        projectSecurityRole.setCanEditWBSPriority(Boolean.FALSE);
        // Pushes the role with WBS priority editing off.
        updateProjectSecurityRole();
        // Raises the priority by 2, for example 3 becomes 5; getPriority must not be null or
        // intValue throws NullPointerException.
        testProject.setPriority(new Integer(testProject.getPriority().intValue() + 2));
        // Outcome flag false with priority editing off.
        saveAndValidate(testProject, null, false);

        // With permission
        projectSecurityRole.setCanEditWBSPriority(Boolean.TRUE);
        // Pushes the role with priority editing on.
        updateProjectSecurityRole();
        // Saves the same raised priority with outcome flag true.
        saveAndValidate(testProject, null, true);
    }

    /**
     * Edits the WBS project probability percent.
     */
    public void testEditProjectProbabilityPercent() throws Exception {
        // Without permission
        projectSecurityRole.setCanEditPursuit(Boolean.FALSE);
        // The probability percent is guarded here by the pursuit flag, which is pushed off first.
        updateProjectSecurityRole();
        // Adds 2 to the percent, for example 50 becomes 52; a null percent throws
        // NullPointerException at intValue.
        testProject.setProbabilityPercent(new Integer(testProject.getProbabilityPercent().intValue() + 2));
        // Outcome flag false with pursuit editing off.
        saveAndValidate(testProject, null, false);

        // With permission
        projectSecurityRole.setCanEditPursuit(Boolean.TRUE);
        // Pushes the role with pursuit editing on.
        updateProjectSecurityRole();
        // Same changed percent, outcome flag true.
        saveAndValidate(testProject, null, true);
    }

    /**
     * Edits the WBS project published.
     */
    public void testEditProjectPublished() throws Exception {
        // Without permission
        projectSecurityRole.setCanPublishSecurity(Boolean.FALSE);
        // Publishing is governed by the publish-security flag, which is pushed off first.
        updateProjectSecurityRole();
        // Publishes the project to the team, the change this flag controls.
        testProject.setPublished(ProjectPublishedType.ToTeam);
        // Outcome flag false with publishing off.
        saveAndValidate(testProject, null, false);

        // With permission
        projectSecurityRole.setCanPublishSecurity(Boolean.TRUE);
        // Pushes the role with publishing on.
        updateProjectSecurityRole();
        // Same published value, outcome flag true.
        saveAndValidate(testProject, null, true);
    }

    /**
     * Edits the WBS project reference number.
     */
    public void testEditProjectReferenceNumber() throws Exception {
        // Without permission
        projectSecurityRole.setCanEditReferenceNumber(Boolean.FALSE);
        // Pushes the role with reference number editing off before the value is changed.
        updateProjectSecurityRole();

        // We must modify fixture value such that it is in the correct length for the specific
        // test project object
        if (testProject.getReferenceNumber().length() < 15) {
            // Short values get _MOD appended, so a 10-character value becomes 14 characters and a
            // 14-character one becomes 18.
            testProject.setReferenceNumber(testProject.getReferenceNumber() + "_MOD");
        } else {
            // Values of 15 characters or more are replaced outright by a fixed 17-character value
            // instead of being lengthened further.
            testProject.setReferenceNumber("ReferenceNumberTT");
        }
        // Outcome flag false with reference number editing off.
        saveAndValidate(testProject, null, false);

        // With permission
        projectSecurityRole.setCanEditReferenceNumber(Boolean.TRUE);
        // Pushes the role with reference number editing on.
        updateProjectSecurityRole();
        // Same new reference number, outcome flag true.
        saveAndValidate(testProject, null, true);
    }

    /**
     * Edits the WBS project RTF.
     */
    public void testEditProjectRTF() throws Exception {
        // Include RtfAssignments in the project scope
        projectScope.setRtfAssignments(true);
        // We save/load so we have testProject.getRTFAssignments() working afterwards
        testProject =
                (GenericProject) prepareContainer(new Project(), null, projectScope,
                        securityTestUser, projectSecurityRole);

        // Without permission
        Boolean[] projectRTFs = new Boolean[20];
        // The twenty RTF slots start as null and are all filled with FALSE by this loop.
        for (int index = 0; index < projectRTFs.length; index++) {
            // Each project RTF slot is locked.
            projectRTFs[index] = Boolean.FALSE;
        }

        // The all-false array is set on the role as its project RTF permissions.
        projectSecurityRole.setCanEditProjectRTFs(projectRTFs);
        // Pushes the locked RTF flags before the assignments are touched.
        updateProjectSecurityRole();

        // Reads the RTF assignments from the project reloaded with RTF assignments in scope; the
        // result may still be null.
        RtfAssignment[] rtfAssignments = testProject.getRtfAssignments();

        // Covers a project with no RTF assignments by building one so index 0 below always exists.
        if (rtfAssignments == null) {
            // We still can retrieve same object with next query
            DatafieldRTF datafieldRTF = (DatafieldRTF) loadOneFromXpath("/ProjectRTF[name='1']", null);
            // Builds a single assignment for the project against the RTF data field found by the
            // XPath query, named 1 like that query's filter.
            rtfAssignments = new RtfAssignment[] { RtfAssignmentFixture.createAssignmentFixture(testProject, "1",
                    datafieldRTF, this) };
        }
        // Appends _MOD to the first assignment's value; with a null value string concatenation
        // gives null_MOD.
        rtfAssignments[0].setValue(rtfAssignments[0].getValue() + "_MOD");
        // Puts the array back on the project so the change is part of the save, whether the array
        // came from the project or was built here.
        testProject.setRtfAssignments(rtfAssignments);
        // Saves with the RTF-enabled scope and outcome flag false while every RTF slot is locked.
        saveAndValidate(testProject, projectScope, false);

        // With permission
        for (int index = 0; index < projectRTFs.length; index++) {
            // The same array is refilled with TRUE in all twenty slots.
            projectRTFs[index] = Boolean.TRUE;
        }
        // Sets the unlocked array on the role.
        projectSecurityRole.setCanEditProjectRTFs(projectRTFs);
        // Pushes the unlocked RTF flags.
        updateProjectSecurityRole();
        // Retries the identical RTF change with outcome flag true.
        saveAndValidate(testProject, projectScope, true);
    }
    
    
    /**
     * Tests canViewAssignmentType field in WorkElementSecurityRole
     * 
     * 
     * @throws Exception
     */
    public void testcanViewAssignmentType() throws Exception {
        // Turns off assignment-type viewing on the project role.
        projectSecurityRole.setCanViewAssignmentType(Boolean.FALSE);
        // The returned role is kept in the field so the later TRUE setter acts on the current
        // copy.
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        // Reloads the project by its ID with the shared scope while viewing is off.
        GenericProject gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // With the flag off the reloaded project is expected to have no assignment type at all.
        assertNull(gp.getAssignmentType());

        // Re-enables assignment-type viewing on the same role object.
        projectSecurityRole.setCanViewAssignmentType(Boolean.TRUE);
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        // Reloads again after the role update so the result reflects the new flag.
        gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // With the flag on the assignment type is expected to come back populated.
        assertNotNull(gp.getAssignmentType());

    }
    
    /**
     * Tests canViewProjectCalendar field in WorkElementSecurityRole
     * 
     * 
     * @throws Exception
     */
    public void testcanViewProjectCalendar() throws Exception {
        // Turns off calendar viewing and keeps the returned role.
        projectSecurityRole.setCanViewProjectCalendar(Boolean.FALSE);
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        // Reloads the project with the unchanged shared scope.
        GenericProject gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // The calendar is expected to be absent while the flag is off.
        assertNull(gp.getCalendar());

        // Re-enables calendar viewing.
        projectSecurityRole.setCanViewProjectCalendar(Boolean.TRUE);
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        // Fresh load after the update.
        gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // The calendar is expected to be present once viewing is allowed.
        assertNotNull(gp.getCalendar());
    }
    
    /**
     * Tests canViewCurrency field in WorkElementSecurityRole
     * 
     * 
     * @throws Exception
     */
    public void testcanViewCurrency() throws Exception {
        // Turns off currency viewing.
        projectSecurityRole.setCanViewCurrency(Boolean.FALSE);
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        // Reloads by ID while currency viewing is off.
        GenericProject gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // Currency is expected to be null on the reloaded project.
        assertNull(gp.getCurrency());

        // Re-enables currency viewing.
        projectSecurityRole.setCanViewCurrency(Boolean.TRUE);
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        // Reload after enabling.
        gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // Currency is expected to be filled in.
        assertNotNull(gp.getCurrency());
    }
    
    /**
     * Tests canViewBudgetCostRevenueFinancialsTimePhasing field in WorkElementSecurityRole
     * with WBSFinancial
     * 
     * 
     * @throws Exception
     */
    public void testcanViewBudgetCostRevenue_WBS() throws Exception {
        // A time-phased scope with state switched on, used to build the fixture below.
        TimePhasedFinancialScope tscope = new TimePhasedFinancialScope();
        // Switches on state in the time-phased scope before the fixture is built from it.
        tscope.setState(true);
        WbsFinancial wbs = new WbsFinancial();
        // Creates one WBS time-phased financial entry from the fixture helper.
        TimePhasedFinancial tfinancial = TimePhasedFinancialFixture.createWbsFixture(tscope, this);
        // The single entry is wrapped in a one-element estimate array.
        TimePhasedFinancial[] estimateTimephasedData = { tfinancial };
        wbs.setEstimateTimePhased(estimateTimephasedData);
        // Each WBS financial gets a freshly created and saved charge code.
        wbs.setChargeCode(ChargeCodeFixture.createAndSaveSimpleChargeCode(this));
        // Replaces the project's WBS financials with this single entry.
        testProject.setWbsFinancials(new WbsFinancial[] { wbs });
        // Asks for every part of WBS financials when saving and loading, so the estimate
        // time-phasing is requested.
        projectScope.setWbsFinancials(FinancialFixture.createAllScope());
        // Saves the project with the financials before any permission is changed.
        SingleResult rs = save(testProject, projectScope);
        assertNotNull(rs.getRpmObject());
        // The save must succeed, otherwise the rest of the test would work on a project without
        // financials.
        assertTrue(rs.isSuccessful());
        // Keeps the saved project so later loads use its ID; the cast requires save to return a
        // Project.
        testProject = (Project) rs.getRpmObject();
        
        
        // Turns off viewing of budget, cost and revenue time-phasing.
        projectSecurityRole.setCanViewBudgetCostRevenueFinancialsTimePhasing(Boolean.FALSE);
        projectSecurityRole =(ProjectSecurityRole)updateWorkElementSecurityRole(projectSecurityRole);
        // Reloads with the financial-enabled scope.
        GenericProject gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // Index 0 must exist, so the WBS financial itself is still returned; only its time-phased
        // estimate is expected to be null.
        assertNull(gp.getWbsFinancials()[0].getEstimateTimePhased());
        
        // Re-enables time-phasing visibility.
        projectSecurityRole.setCanViewBudgetCostRevenueFinancialsTimePhasing(Boolean.TRUE);
        projectSecurityRole =(ProjectSecurityRole)updateWorkElementSecurityRole(projectSecurityRole);
        // Reload after the update.
        gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // The time-phased estimate on the first WBS financial is expected again.
        assertNotNull(gp.getWbsFinancials()[0].getEstimateTimePhased());
        
    }
    
    /**
     * Tests canViewBudgetCostRevenueFinancialsTimePhasing field in WorkElementSecurityRole
     * with Worksheet Financial
     * 
     * 
     * @throws Exception
     */
    public void testcanViewBudgetCostRevenue_WORKSHEET() throws Exception {
        // Same time-phased scope setup as the WBS variant, used for the worksheet fixture.
        TimePhasedFinancialScope tscope = new TimePhasedFinancialScope();
        // Switches on state in the time-phased scope before the worksheet fixture is built from
        // it.
        tscope.setState(true);
        WorksheetFinancial ws = new WorksheetFinancial();
        // The worksheet fixture helper builds the time-phased entry here instead of the WBS one.
        TimePhasedFinancial tfinancial = TimePhasedFinancialFixture.createWorksheetFixture(tscope, this);
        // The single worksheet entry is wrapped in a one-element estimate array.
        TimePhasedFinancial[] estimateTimephasedData = { tfinancial };
        ws.setEstimateTimePhased(estimateTimephasedData);
        // A new saved charge code is attached to the worksheet financial.
        ws.setChargeCode(ChargeCodeFixture.createAndSaveSimpleChargeCode(this));
        // The project now carries a single worksheet financial.
        testProject.setWorksheetFinancials(new WorksheetFinancial[] { ws });
        // Requests every part of worksheet financials.
        projectScope.setWorksheetFinancials(FinancialFixture.createAllScope());
        // Saves the project with its worksheet financial before restricting the role.
        SingleResult rs = save(testProject, projectScope);
        assertNotNull(rs.getRpmObject());
        // The save must succeed for the later index 0 lookups to work.
        assertTrue(rs.isSuccessful());
        // Keeps the saved project; the cast requires a Project result.
        testProject = (Project) rs.getRpmObject();
        
        
        // Turns off time-phasing visibility.
        projectSecurityRole.setCanViewBudgetCostRevenueFinancialsTimePhasing(Boolean.FALSE);
        projectSecurityRole =(ProjectSecurityRole)updateWorkElementSecurityRole(projectSecurityRole);
        // Reload with the worksheet-enabled scope.
        GenericProject gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // The worksheet financial stays present while its time-phased estimate is expected to be
        // null.
        assertNull(gp.getWorksheetFinancials()[0].getEstimateTimePhased());
        
        // Re-enables time-phasing visibility.
        projectSecurityRole.setCanViewBudgetCostRevenueFinancialsTimePhasing(Boolean.TRUE);
        projectSecurityRole =(ProjectSecurityRole)updateWorkElementSecurityRole(projectSecurityRole);
        // Reload after enabling.
        gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // The worksheet estimate is expected to be returned again.
        assertNotNull(gp.getWorksheetFinancials()[0].getEstimateTimePhased());
        
    }
    
    
    ////Tests CanViewTimeCodes
    /**
     * Test case for testing canView, Time Codes
     * for Normal Nodes
     * 
     * @throws Exception
     * 
     */
    public void testCanCanViewTimeCodesWithWorkProduct() throws Exception{
        
        // A scope that returns time code assignments together with containing project and parent,
        // passed to the helper.
        WorkElementScope scopeAll = new WorkElementScope();
        // Switches on time code assignments in the helper's scope.
        scopeAll.setTimeCodeAssignments(true);
        // Requests the containing project of each loaded element.
        scopeAll.setContainingProject(new WorkElementScope());
        // Requests the parent of each loaded element as well.
        scopeAll.setParent(new WorkElementScope());
       
        // Hands the helper a task role class, a WorkProduct as the element, a Proposal, the scope,
        // the property name TimeCodeAssignments and the permission name CanViewTimeCodes.
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                TaskSecurityRole.class,
                new WorkProduct(),
                new Proposal(),
                scopeAll,
                "TimeCodeAssignments",
                "CanViewTimeCodes");

        // A new list replaces the helper's field before names are added.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        // CanViewTimeCodes is the only name placed in the list.
        test.grandparentRequiredOffFlags.add("CanViewTimeCodes");
        // Runs the helper's own permission-off and permission-on checks.
        test.runTest();
    }

    public void testCanCanViewTimeCodesWithSummaryTask() throws Exception{
        
        // Same scope shape as the work product variant.
        WorkElementScope scopeAll = new WorkElementScope();
        // Time code assignments are switched on in this scope too.
        scopeAll.setTimeCodeAssignments(true);
        // The containing project is requested for the summary task variant.
        scopeAll.setContainingProject(new WorkElementScope());
        // The parent is requested for the summary task variant.
        scopeAll.setParent(new WorkElementScope());
       
        // Identical to the work product test except a SummaryTask is the element under test.
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                TaskSecurityRole.class,
                new SummaryTask(),
                new Proposal(),
                scopeAll,
                "TimeCodeAssignments",
                "CanViewTimeCodes");

        // The list starts empty before the single flag name is added.
        test.grandparentRequiredOffFlags = new ArrayList<>();
        // Only CanViewTimeCodes is listed.
        test.grandparentRequiredOffFlags.add("CanViewTimeCodes");
        // Runs the summary task case.
        test.runTest();
    }
    
    /**
     * Test case for testing canView, Time Codes
     * for Aggregate Nodes
     * @throws Exception
     */
        public void testcanViewTimeCodesAggregateNodeTask() throws Exception {
            // Replaces the shared scope field with a new one for this test; the project created in
            // setUp is left as is.
            projectScope = new WorkElementScope();
            // Requests parents on the new scope.
            projectScope.setParent(new WorkElementScope());
            // Switches on time code assignments in the new scope.
            projectScope.setTimeCodeAssignments(true);
        // Passes a plain Task, a Proposal and the new scope with the same property and permission
        // names as the other time code tests.
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                TaskSecurityRole.class,
                new Task(), new Proposal(), projectScope, "TimeCodeAssignments",
                "CanViewTimeCodes");
        // The list field is set to a new empty list before use.
        test.grandparentRequiredOffFlags = new ArrayList<>();

        // Only CanViewTimeCodes is listed for the task case.
        test.grandparentRequiredOffFlags.add("CanViewTimeCodes");
        // Runs the task case.
        test.runTest();
    }
    
        /**
         * Test case for testing canView, Time Codes
         * for Aggregate Nodes
         * @throws Exception
         */
        public void testcanViewTimeCodesAggregateNodeMileStone() throws Exception {
            // A fresh shared scope is built for the milestone case.
            projectScope = new WorkElementScope();
            // Parents are requested on it.
            projectScope.setParent(new WorkElementScope());
            // Time code assignments are switched on in it.
            projectScope.setTimeCodeAssignments(true);
        // Unlike the other cases the base SecurityRole class is passed for the milestone.
        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                SecurityRole.class,
                new Milestone(), new Proposal(), projectScope, "TimeCodeAssignments",
                "CanViewTimeCodes");
        // The list field is replaced with an empty list.
        test.grandparentRequiredOffFlags = new ArrayList<>();

        // Only CanViewTimeCodes is listed.
        test.grandparentRequiredOffFlags.add("CanViewTimeCodes");
        // Runs the milestone case.
        test.runTest();
    }
        
        /**
         * Test case for testing canView, Time Codes
         * for Aggregate Nodes
         * @throws Exception
         */
            public void testcanViewTimeCodesAggregateNodeDeliverable() throws Exception {
                // Fresh shared scope for the deliverable case.
                projectScope = new WorkElementScope();
                // Parents are requested on it.
                projectScope.setParent(new WorkElementScope());
                // Time code assignments are switched on in it.
                projectScope.setTimeCodeAssignments(true);
            // Uses the deliverable role class with a Deliverable under a Proposal.
            PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                    DeliverableSecurityRole.class,
                    new Deliverable(), new Proposal(), projectScope, "TimeCodeAssignments",
                    "CanViewTimeCodes");
            // The list field is replaced with an empty list.
            test.grandparentRequiredOffFlags = new ArrayList<>();

            // Only CanViewTimeCodes is listed.
            test.grandparentRequiredOffFlags.add("CanViewTimeCodes");
            // Runs the deliverable case.
            test.runTest();
        }
        
        /**
         * Test case for testing canView, Time Codes
         * for Aggregate Nodes
         * @throws Exception
         */
            public void testcanViewTimeCodesAggregateNodeProject() throws Exception {
                // Fresh shared scope for the project case.
                projectScope = new WorkElementScope();
                // Parents are requested on it.
                projectScope.setParent(new WorkElementScope());
                // Time code assignments are switched on in it.
                projectScope.setTimeCodeAssignments(true);
            // A Project under a Proposal with the project role class; no name list is assigned, so
            // the helper's default for that field applies.
            PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                    ProjectSecurityRole.class,
                    new Project(), new Proposal(), projectScope, "TimeCodeAssignments",
                    "CanViewTimeCodes");
            // Runs the project case.
            test.runTest();
        }


    ////Tests for canViewRank
    
    
    /**
     * Test case for testing canViewRank
     * for risk under a Project ScopElement
     * @throws Exception
     */ 
        public void testCanViewRankWithRisk() throws Exception{
            
            // A scope-element scope whose parent is another scope-element scope.
            ScopeElementScope scopeAll = new ScopeElementScope();
            // The parent scope-element scope is attached first so the next line can reach it.
            scopeAll.setParent(new ScopeElementScope());
            // The grandparent level is a work-element scope, so loads reach from the element
            // through its folder to the work element above it.
            scopeAll.getParent().setParent(new WorkElementScope());
            
           
            // Risk with the risk role under a Proposal, checking the Rank property against
            // CanViewRank.
            PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                    RiskSecurityRole.class,
                    new Risk(),
                    new Proposal(),
                    scopeAll,
                    "Rank",
                    "CanViewRank");

            // The name list starts empty before two entries are added.
            test.grandparentRequiredOffFlags = new ArrayList<>();
            // The first listed name is the blanket scope-element grant.
            test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
            // The second is the WBS priority view flag, not CanViewRank, so the list pairs rank
            // with priority visibility.
            test.grandparentRequiredOffFlags.add("CanViewWBSPriority");
            // Runs the risk case.
            test.runTest();

        }
        
        
        /**
         * Test case for testing canViewRank
         * for changeRequest under a Project ScopElement
         * @throws Exception
         */ 
            public void testCanViewRankWithChangeRequest() throws Exception{
                
                // Same three-level scope as the risk case.
                ScopeElementScope scopeAll = new ScopeElementScope();
                // The scope-element parent level comes first.
                scopeAll.setParent(new ScopeElementScope());
                // The work-element grandparent level is hung under it.
                scopeAll.getParent().setParent(new WorkElementScope());
               
                
                // Change request with its own role class, same property and flag.
                PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                        ChangeRequestSecurityRole.class,
                        new ChangeRequest(),
                        new Proposal(),
                        scopeAll,
                        "Rank",
                        "CanViewRank");

                // The name list starts empty.
                test.grandparentRequiredOffFlags = new ArrayList<>();
                // The blanket scope-element grant is listed first.
                test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                // The WBS priority view flag is listed second.
                test.grandparentRequiredOffFlags.add("CanViewWBSPriority");
                // Runs the change request case.
                test.runTest();

            }

            
            /**
             * Test case for testing canViewRank
             * for Issue under a Project ScopElement
             * 
             * @throws Exception
             */ 
                public void testCanViewRankWithChangeIssue() throws Exception{
                    // Same three-level scope for the issue case.
                    ScopeElementScope scopeAll = new ScopeElementScope();
                    // The scope-element parent level comes first.
                    scopeAll.setParent(new ScopeElementScope());
                    // The work-element grandparent level is hung under it.
                    scopeAll.getParent().setParent(new WorkElementScope());
                 
                    
                    // Issue with the issue role class, same property and flag.
                    PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                            IssueSecurityRole.class,
                            new Issue(),
                            new Proposal(),
                            scopeAll,
                            "Rank",
                            "CanViewRank");

                    // The name list starts empty.
                    test.grandparentRequiredOffFlags = new ArrayList<>();
                    // The blanket scope-element grant is listed first.
                    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                    // The WBS priority view flag is listed second.
                    test.grandparentRequiredOffFlags.add("CanViewWBSPriority");
                    // Runs the issue case.
                    test.runTest();

                }

                
                /**
                 * Test case for testing canViewRank
                 * for various scope elements  under a Project ScopElement
                 * 
                 * @throws Exception
                 */
    public void testcanViewRank() throws Exception {
        // Three-level scope used both to create and to reload the scope elements below.
        ScopeElementScope scopeAll = new ScopeElementScope();
        // The scope-element parent level comes first.
        scopeAll.setParent(new ScopeElementScope());
        // The work-element grandparent level is hung under it.
        scopeAll.getParent().setParent(new WorkElementScope());

        // A separate role per element type, each prepared with the boolean true.
        DefectSecurityRole defectSecurityRole = (DefectSecurityRole) prepareSecurityRole(Defect.class, true);
        // The action item role, prepared the same way.
        ActionItemSecurityRole actionItemSecurityRole = (ActionItemSecurityRole) prepareSecurityRole(
                Action.class, true);
        // The requirement role, prepared the same way.
        RequirementSecurityRole requirementSecurityRole = (RequirementSecurityRole) prepareSecurityRole(
                Requirement.class, true);
        // The service request role, prepared the same way.
        ServiceRequestSecurityRole serviceRequestSecurityRole = (ServiceRequestSecurityRole) prepareSecurityRole(
                ServiceRequest.class, true);

        // Replaces the setUp project with a new one created under the project role.
        testProject = (GenericProject) prepareContainer(new Project(), null, projectScope,
                        securityTestUser, projectSecurityRole);

        // Looks up the scope folder named after the new project by XPath; the name is spliced
        // between single quotes in the query.
        RPMObject[] projectScopeFolder = loadFromXpath(
                "/ScopeFolder[name='" + testProject.getName() + "']", new ScopeElementScope());

        // Takes the first match; an empty result would throw ArrayIndexOutOfBoundsException.
        ScopeFolder scopeFolder = (ScopeFolder) projectScopeFolder[0];

        ScopeElementScope scope = new ScopeElementScope();
        scope.setParent(new ScopeElementScope());

        // Creates a defect inside that folder under the defect role.
        Defect defectFixture = (Defect) prepareContainer(new Defect(), scopeFolder,
                scopeAll, securityTestUser, defectSecurityRole);

        // Creates an action item in the same folder under its own role.
        Action actionItemFixture = (Action) prepareContainer(new Action(), scopeFolder,
                scopeAll, securityTestUser, actionItemSecurityRole);

        // Creates a requirement in the same folder under its own role.
        Requirement requirementFixture = (Requirement) prepareContainer(new Requirement(),
                scopeFolder, scopeAll, securityTestUser, requirementSecurityRole);

        // Creates a service request in the same folder under its own role.
        ServiceRequest serviceRequestFixture = (ServiceRequest) prepareContainer(
                new ServiceRequest(), scopeFolder, scopeAll, securityTestUser,
                serviceRequestSecurityRole);

        // Without permission
        
        
        projectSecurityRole.setCanViewWBSPriority(Boolean.FALSE);
        // The project's priority view flag is turned off first and stays off until the end of the
        // test.
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        
        // Turns off rank viewing on the defect role.
        defectSecurityRole.setCanViewRank(Boolean.FALSE);
        
        // Each element role is updated right after its flag changes, and the returned copy is
        // kept.
        defectSecurityRole = (DefectSecurityRole) updateWorkElementSecurityRole(defectSecurityRole);
        // Turns off rank viewing on the action item role.
        actionItemSecurityRole.setCanViewRank(Boolean.FALSE);
        // Pushes the action item role and keeps the returned copy.
        actionItemSecurityRole = (ActionItemSecurityRole) updateWorkElementSecurityRole(actionItemSecurityRole);
        // Turns off rank viewing on the requirement role.
        requirementSecurityRole.setCanViewRank(Boolean.FALSE);
        // Pushes the requirement role and keeps the returned copy.
        requirementSecurityRole = (RequirementSecurityRole) updateWorkElementSecurityRole(requirementSecurityRole);
        // Turns off rank viewing on the service request role.
        serviceRequestSecurityRole.setCanViewRank(Boolean.FALSE);
        // All four element roles now have rank viewing off.
        serviceRequestSecurityRole = (ServiceRequestSecurityRole) updateWorkElementSecurityRole(serviceRequestSecurityRole);
        
        
        
        // Rank
        
        Defect defect_loaded = (Defect) loadFromID(defectFixture, scopeAll);
        // The defect itself must still load; only its rank is expected to be hidden.
        assertNotNull(defect_loaded);
        // Rank expected null for the defect.
        assertNull(defect_loaded.getRank());
        
        // Reloads the action item with the three-level scope.
        Action actionItem_loaded = (Action) loadFromID(actionItemFixture, scopeAll);
        // The action item itself must still load.
        assertNotNull(actionItem_loaded);
        // Rank expected null for the action item.
        assertNull(actionItem_loaded.getRank());
        
        // Reloads the requirement with the three-level scope.
        Requirement requirement_loaded = (Requirement) loadFromID(requirementFixture, scopeAll);
        // The requirement itself must still load.
        assertNotNull(requirement_loaded);
        // Rank expected null for the requirement.
        assertNull(requirement_loaded.getRank());
        
        // Reloads the service request with the three-level scope.
        ServiceRequest serviceRequest_loaded = (ServiceRequest) loadFromID(serviceRequestFixture, scopeAll);
        // The service request itself must still load.
        assertNotNull(serviceRequest_loaded);
        // Rank expected null for the service request.
        assertNull(serviceRequest_loaded.getRank());
        
        
        // With permission
        
        defectSecurityRole.setCanViewRank(Boolean.TRUE);
        // Only the element roles are re-enabled here; the project priority flag is still off
        // during these checks.
        defectSecurityRole = (DefectSecurityRole) updateWorkElementSecurityRole(defectSecurityRole);
        // Re-enables rank viewing on the action item role.
        actionItemSecurityRole.setCanViewRank(Boolean.TRUE);
        // Pushes the action item role and keeps the returned copy.
        actionItemSecurityRole = (ActionItemSecurityRole) updateWorkElementSecurityRole(actionItemSecurityRole);
        // Re-enables rank viewing on the requirement role.
        requirementSecurityRole.setCanViewRank(Boolean.TRUE);
        // Pushes the requirement role and keeps the returned copy.
        requirementSecurityRole = (RequirementSecurityRole) updateWorkElementSecurityRole(requirementSecurityRole);
        // Re-enables rank viewing on the service request role.
        serviceRequestSecurityRole.setCanViewRank(Boolean.TRUE);
        // Pushes the service request role and keeps the returned copy.
        serviceRequestSecurityRole = (ServiceRequestSecurityRole) updateWorkElementSecurityRole(serviceRequestSecurityRole);
        
        
        
        // Rank
        
        defect_loaded = (Defect) loadFromID(defectFixture, scopeAll);
        // The defect is reloaded after all four roles are enabled.
        assertNotNull(defect_loaded);
        // Rank now expected non-null even though the project's priority view flag is false.
        assertNotNull(defect_loaded.getRank());
        
        // Reloads the action item after enabling.
        actionItem_loaded = (Action) loadFromID(actionItemFixture, scopeAll);
        // The action item itself must load.
        assertNotNull(actionItem_loaded);
        // Rank expected non-null for the action item.
        assertNotNull(actionItem_loaded.getRank());
        
        // Reloads the requirement after enabling.
        requirement_loaded = (Requirement) loadFromID(requirementFixture, scopeAll);
        // The requirement itself must load.
        assertNotNull(requirement_loaded);
        // Rank expected non-null for the requirement.
        assertNotNull(requirement_loaded.getRank());
        
        // Reloads the service request after enabling.
        serviceRequest_loaded = (ServiceRequest) loadFromID(serviceRequestFixture, scopeAll);
        // The service request itself must load.
        assertNotNull(serviceRequest_loaded);
        // Rank expected non-null for the service request.
        assertNotNull(serviceRequest_loaded.getRank());
        
        
        
        // Restores priority viewing on the project role only after all assertions.
        projectSecurityRole.setCanViewWBSPriority(Boolean.TRUE);
        // Pushes the restored flag and keeps the returned copy.
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        
       
        
    }
    
    /**
     * Test case for
     * testing canViewProjectDescription
     * 
     * @throws Exception
     */
    public void testcanViewProjectDescription() throws Exception{
    	
    	FinancialScope financialScope = new FinancialScope();
    	financialScope.setChargeCode(true);
        // Children are requested on the shared scope because the project below carries a child
        // project.
        projectScope.setChildren(new WorkElementScope());
        // Assigned scorecards are requested as well.
        projectScope.setAssignedScorecards(new ScorecardScope());
        // The scope element is requested to match the defect placed on the project.
        projectScope.setScopeElement(new ScopeElementScope());
        // The opportunity is requested to match the opportunity placed on the project.
        projectScope.setOpportunity(true);
        // Time codes are requested so the two time codes set below come back.
        projectScope.setTimeCodes(true);
        // Workflow role mappings are requested so the mapping set below comes back.
        projectScope.setWorkflowRoleMappings(new WorkflowRoleMappingScope());
        // Each related object set below is covered by a part switched on in the scope above, so
        // the full load can return it.
        Project project = new Project();
        // One child Project is placed under the project.
        project.setChildren(new WorkElement[] {new Project()});
        // A new Defect is attached as the project's scope element.
        project.setScopeElement(new Defect());
        // A new Opportunity is attached to the project.
        project.setOpportunity(new Opportunity());
        // A new blank TimeCode goes into the first time code slot.
        project.setTimeCode1(new TimeCode());
        // A second blank TimeCode goes into the second slot.
        project.setTimeCode2(new TimeCode());
        // A single workflow role mapping is attached.
        project.setWorkflowRoleMappings(new WorkflowRoleMapping[] {new WorkflowRoleMapping() });
        // Saves the built project through the fixture helper with no parent and the enriched
        // scope.
        project = (Project) WorkElementFixture.createSaveFixture(null, project, projectScope, this);
        
        
        // Passes the saved project to prepareContainer so it ends up linked to the test user and
        // project role.
        testProject = (GenericProject)prepareContainer(project, null, projectScope,
                securityTestUser, projectSecurityRole);
        
        
        // Turns off the project description view flag, which the assertions below treat as
        // covering many fields at once.
        projectSecurityRole.setCanViewProjectDescription(Boolean.FALSE);
        // Pushes the role and keeps the returned copy.
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        
        // Reloads with the enriched scope so each hidden part would otherwise be requested.
        GenericProject gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // From here on every listed field, from currency through workflow role mappings, is
        // expected to be null while description viewing is off.
        assertNull(gp.getCurrency());
        assertNull(gp.getReferenceID());
        assertNull(gp.getDefaultProject());
        assertNull(gp.getEstimatedFinishDate());
        assertNull(gp.getEstimatedStartDate());
        assertNull(gp.getLastModifiedDate());
        assertNull(gp.getMinutesPerDay());
        assertNull(gp.getPriority());
        assertNull(gp.getProbabilityPercent());
        assertNull(gp.getPublished());
        assertNull(gp.getResourceTaskAssignments());
        assertNull(gp.getWbsSortingRank());
        assertNull(gp.getChildren());
        assertNull(gp.getOpportunity());
        assertNull(gp.getTimeCode1());
        assertNull(gp.getTimeCode2());
        assertNull(gp.getWorkflowRoleMappings());
        
        // Re-enables description viewing.
        projectSecurityRole.setCanViewProjectDescription(Boolean.TRUE);
        // Pushes the role and keeps the returned copy.
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        
        // Reloads with the same scope after the update.
        gp = (GenericProject) loadFromID(testProject, projectScope);
        assertNotNull(gp);
        // The same fields are now each expected to be non-null, including children, opportunity,
        // both time codes and workflow role mappings.
        assertNotNull(gp.getCurrency());
        assertNotNull(gp.getReferenceID());
        assertNotNull(gp.getDefaultProject());
        assertNotNull(gp.getEstimatedFinishDate());
        assertNotNull(gp.getEstimatedStartDate());
        assertNotNull(gp.getLastModifiedDate());
        assertNotNull(gp.getMinutesPerDay());
        assertNotNull(gp.getPriority());
        assertNotNull(gp.getProbabilityPercent());
        assertNotNull(gp.getPublished());
        assertNotNull(gp.getResourceTaskAssignments());
        assertNotNull(gp.getWbsSortingRank());
        assertNotNull(gp.getChildren());
        assertNotNull(gp.getOpportunity());
        assertNotNull(gp.getTimeCode1());
        assertNotNull(gp.getTimeCode2());
        assertNotNull(gp.getWorkflowRoleMappings());
        
        
        
    	
    }
    
    /**
     * Test case for
     * testing canDeletePublicScopeElements
     * 
     * @throws Exception
     */
        public void testCanDeletePublicScopeElements() throws Exception {
            
            // A new project is created here rather than using the one from setUp.
            Project project = new Project();
            // Saves the project through the fixture helper with a plain scope; the returned object
            // replaces the local one.
            project = (Project) WorkElementFixture.createSaveFixture(project, new WorkElementScope(), this);
            // A new Defect is attached as its scope element after that save, so it goes along with
            // the next save.
            project.setScopeElement(new Defect());
            
            // Scope for prepareContainer that requests the containing project.
            WorkElementScope scope = new WorkElementScope();
            // The containing project is requested on this scope.
            scope.setContainingProject(new WorkElementScope());
            // The parent is requested on this scope too.
            scope.setParent(new WorkElementScope());
        
            // Folder scope that returns children, so the saved parent folder lists its new child.
            ScopeElementScope scopeAll = new ScopeElementScope();
            // Children are requested on the folder scope.
            scopeAll.setChildren(new ScopeElementScope());
            // Starts as null and is set from the XPath lookup below.
            ScopeFolder parentProjectFolder = null;

            // Links the saved project to the test user and project role.
            testProject = (GenericProject)prepareContainer(project, null, scope,
                    securityTestUser, projectSecurityRole);

            // Finds the scope folder named after the project.
            RPMObject[] projectScopeFolder = loadFromXpath(
                    "/ScopeFolder[name='" + testProject.getName() + "']", new ScopeElementScope());
            // Takes the first match; no match would throw ArrayIndexOutOfBoundsException.
            parentProjectFolder = (ScopeFolder) projectScopeFolder[0];

            // New child folder to be deleted later.
            ScopeFolder childProjectFolder = new ScopeFolder();
            // The child folder is given the name SecurityFolder.
            childProjectFolder.setName("SecurityFolder");
            // Replaces the parent's children with the single new folder.
            parentProjectFolder.setChildren(new ScopeElement[] { childProjectFolder });
            // Saves the parent so the child is created beneath it.
            SingleResult rs = save(parentProjectFolder, scopeAll);
            assertNotNull(rs.getRpmObject());
            // The save must succeed for a child to exist.
            assertTrue(rs.isSuccessful());
            // Takes the first child of the saved parent as the created folder, now carrying its
            // saved identity.
            childProjectFolder = (ScopeFolder) ((ScopeFolder) rs.getRpmObject()).getChildren()[0];

            // Disable all permissions
            projectSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.FALSE);
            // The blanket grant is turned off and pushed on its own before the specific delete
            // flags change.
            projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
            // Turns off deleting WBS items.
            projectSecurityRole.setCanDeleteWBSItems(Boolean.FALSE);
            // Turns off deleting public scope elements.
            projectSecurityRole.setCanDeletePublicScopeElements(Boolean.FALSE);
            // Turns off permanently deleting documents.
            projectSecurityRole.setCanPermanentlyDeleteDocuments(Boolean.FALSE);
            // All three delete-related flags go off in one update.
            projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);

            
            // Without permission
            deleteAndValidate(childProjectFolder, false);

            //With permission
            projectSecurityRole.setCanDeleteWBSItems(Boolean.TRUE);
            // Deleting public scope elements is turned back on.
            projectSecurityRole.setCanDeletePublicScopeElements(Boolean.TRUE);
            // Permanent document deletion is turned back on.
            projectSecurityRole.setCanPermanentlyDeleteDocuments(Boolean.TRUE);
            // All three delete flags are back on in one update.
            projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);

            // Deleting the same child folder is now expected with outcome flag true.
            deleteAndValidate(childProjectFolder, true);

            // Restore permissions
            projectSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.TRUE);
            // Pushes the restored blanket grant; tearDown sets the same grant again.
            projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        }
        
        
        
        /**
         * Test case for
         * testing canViewAssignedOrganizations
         * 
         * @throws Exception
         */
            public void testCanViewAssignedOrganizations() throws Exception {
                // Starts as null and is replaced on the next line.
                Project project = null;
                // A fresh project under the test user and project role, created before
                // organizational assignments are added to the scope.
                project = (Project)prepareContainer(new Project(), null, projectScope, securityTestUser, projectSecurityRole);
                
            	// Organizational assignments are requested only from here on, affecting the save
            	// and loads below.
            	projectScope.setOrganizationalAssignments(true);
                
                // Builds an organizational assignment owned by the project.
                ProjectOrganizationalAssignment orgz = new ProjectOrganizationalAssignment();
                // The new project is set as the assignment's parent.
                orgz.setParent(project);
                // The organization type comes from the datafield fixture for the given code.
                orgz.setOrganizationType(DatafieldFixture.createOrganizationType("7001"));

                // Builds an organizational unit from the fixture with index 1.
                Organizational orgzchild = OrganizationalFixture.createFixture(1, new OrganizationalScope());
                // Starts as null and takes each save result in turn.
                SingleResult result = null;
                // The unit is saved before it is referenced by the assignment.
                result = save(orgzchild, new OrganizationalScope());

                assertNotNull(result);
                // The save must return an Organizational, which the cast below relies on.
                assertTrue(result.getRpmObject() instanceof Organizational);
                // Keeps the saved unit so the assignment points at the stored object.
                orgzchild = (Organizational) result.getRpmObject();
                // The assignment now references the saved unit.
                orgz.setOrganizational(orgzchild);
                // The project carries exactly this one assignment.
                project.setOrganizationalAssignments(new ProjectOrganizationalAssignment[] { orgz });

                // Cleared before reuse for the project save.
                result = null;
                // Saves the project with organizational assignments in scope.
                result = save(project, projectScope);
                assertNotNull(result);
                // The save must return a Project before the cast.
                assertTrue(result.getRpmObject() instanceof Project);
                // Keeps the saved project for the loads below.
                project = (Project) result.getRpmObject();
                
                
                
                
                // Turns off viewing assigned organizations.
                projectSecurityRole.setCanViewAssignedOrganizations(Boolean.FALSE);
                // Description viewing is turned off in the same update.
                projectSecurityRole.setCanViewProjectDescription(Boolean.FALSE);
                // Both view flags go off in one update.
                projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);

                // Reloads the saved project, not the setUp one.
                GenericProject gp = (GenericProject) loadFromID(project, projectScope);
                assertNotNull(gp);
                // Organizational assignments are expected to be null while both flags are off.
                assertNull(gp.getOrganizationalAssignments());

                // Re-enables viewing assigned organizations.
                projectSecurityRole.setCanViewAssignedOrganizations(Boolean.TRUE);
                // Re-enables description viewing in the same update.
                projectSecurityRole.setCanViewProjectDescription(Boolean.TRUE);
                // Both view flags come back on in one update.
                projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);

                // Reloads after enabling.
                gp = (GenericProject) loadFromID(project, projectScope);
                assertNotNull(gp);
                // Assignments are expected again.
                assertNotNull(gp.getOrganizationalAssignments());
                // The returned assignments are kept so index 0 can be inspected below.
                ProjectOrganizationalAssignment[] poa2 =
                gp.getOrganizationalAssignments();
                // The first assignment must carry its organizational unit.
                assertNotNull(poa2[0].getOrganizational());
                // The first assignment must also carry its organization type.
                assertNotNull(poa2[0].getOrganizationType());
                
            }
            
            /**
             * Test case for editing the project Assignment Type
             * 
 * @throws Exception
             */
                public void testEditAssignmentType() throws Exception {
                    // Without permission
                    projectSecurityRole.setCanEditAssignmentType(Boolean.FALSE);
                    // Pushes the role with assignment-type editing off.
                    updateProjectSecurityRole();
                    // Sets the assignment type to Duration.
                    testProject.setAssignmentType(AssignmentType.Duration);
                    // Outcome flag false with assignment-type editing off.
                    saveAndValidate(testProject, null, false);

                    // With permission
                    projectSecurityRole.setCanEditAssignmentType(Boolean.TRUE);
                    // Pushes the role with assignment-type editing on.
                    updateProjectSecurityRole();
                    // Duration is set again before the second save, though the object already
                    // holds it.
                    testProject.setAssignmentType(AssignmentType.Duration);
                    // Outcome flag true.
                    saveAndValidate(testProject, null, true);
                }
                
                /**
                 * Test case for CanPublishRenderPrivateFolder
                 * for private folder
                 * 
                 * @throws Exception
                 */
    public void testCanPublishRenderPrivateFolder() throws Exception {

        // Work-element scope requesting containing project and parent, used to create the project.
        WorkElementScope scopeAll = new WorkElementScope();
        // The containing project is requested on this scope.
        scopeAll.setContainingProject(new WorkElementScope());
        // The parent is requested on this scope.
        scopeAll.setParent(new WorkElementScope());

        // Folder scope used for the saves below.
        ScopeElementScope scope = new ScopeElementScope();
        // Resource task assignments are requested on the folder scope.
        scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        // The scope is its own children scope, so every nested level the loader follows uses these
        // same settings.
        scope.setChildren(scope);
        // Starts as null and is set from the XPath lookup below.
        ScopeFolder parentScopeFolder = null;

        // Replaces the setUp project with a new one.
        testProject = (GenericProject)prepareContainer(new Project(), null, scopeAll,
                securityTestUser, projectSecurityRole);

        // Finds the scope folder named after the project.
        RPMObject[] projectScopeFolder = loadFromXpath(
                "/ScopeFolder[name='" + testProject.getName() + "']", new ScopeElementScope());
        // Takes the first match; none would throw ArrayIndexOutOfBoundsException.
        parentScopeFolder = (ScopeFolder) projectScopeFolder[0];

        // New child folder whose private flag is changed later.
        ScopeFolder childScopeFolder = new ScopeFolder();
        // The child folder is given the name SecurityFolder.
        childScopeFolder.setName("SecurityFolder");
        // The parent's children become just the new folder.
        parentScopeFolder.setChildren(new ScopeElement[] { childScopeFolder });
        // Saves the parent so the child is created.
        SingleResult rs = save(parentScopeFolder, scope);
        assertNotNull(rs.getRpmObject());
        // The save must succeed for a child to exist.
        assertTrue(rs.isSuccessful());
        // Takes the first returned child as the created folder.
        childScopeFolder = (ScopeFolder) ((ScopeFolder) rs.getRpmObject()).getChildren()[0];
        // Fetches the role governing the new child folder; the cast requires a FolderSecurityRole.
        FolderSecurityRole childScopeFolderSR = (FolderSecurityRole) getSecurityRole(childScopeFolder);

        // Turns off publishing or rendering private on the folder role.
        childScopeFolderSR.setCanPublishRenderPrivateFolder(Boolean.FALSE);
        // Pushes the folder role and keeps the returned copy.
        childScopeFolderSR = (FolderSecurityRole) updateWorkElementSecurityRole(childScopeFolderSR);
        
        
     // Without permission
        childScopeFolder.setPrivateFolder(Boolean.TRUE);
        // Marking the folder private is attempted with outcome flag false.
        saveAndValidate(childScopeFolder, scope, false);

        // With permission
        childScopeFolderSR = (FolderSecurityRole) getSecurityRole(childScopeFolder);
        // The folder role is fetched again before the flag is turned on.
        childScopeFolderSR.setCanPublishRenderPrivateFolder(Boolean.TRUE);
        // Pushes the re-enabled flag and keeps the returned copy.
        childScopeFolderSR = (FolderSecurityRole) updateWorkElementSecurityRole(childScopeFolderSR);
        
        
        // Sets the private flag again on the same folder object.
        childScopeFolder.setPrivateFolder(Boolean.TRUE);
        // Same change with outcome flag true.
        saveAndValidate(childScopeFolder, scope, true);

    }
    
    
    
    
    /**
     * Test case for testing canDeleteWBSItemsWithActualAssignments
     * 
     * 
     * @throws Exception
     */
                public void testcanDeleteWBSItemsWithActualAssignments() throws Exception {
                    // Scope requesting attribute assignments, parent, time code assignments and
                    // custom field assignments.
                    WorkElementScope scopeAll = new WorkElementScope();
                    // Attribute assignments are requested on the scope.
                    scopeAll.setAttributeAssignments(true);
                    // The parent is requested on the scope.
                    scopeAll.setParent(new WorkElementScope());
                    scopeAll.setAttributeAssignments(true);
                    // Time code assignments are requested on the scope.
                    scopeAll.setTimeCodeAssignments(true);
                    // Custom field assignments are requested on the scope.
                    scopeAll.setCustomFieldAssignments(true);
                   

                    // A deliverable role prepared with the boolean true for the child element.
                    DeliverableSecurityRole deliverableSecurityRole = (DeliverableSecurityRole) 
                    prepareSecurityRole(
                            Deliverable.class, true);

                    // Replaces the setUp project with a new one created with this scope.
                    testProject = (GenericProject)prepareContainer(new Project(), null, scopeAll,
                            securityTestUser, projectSecurityRole);

                    // Gives the project one attribute assignment from the fixture.
                    testProject.setAttributeAssignments(new AttributeAssignment[] { AttributeAssignmentFixture
                            .createAssignmentFixture(testProject, this) });

                    // Starts as null and takes each save result in turn.
                    SingleResult rs = null;
                    // Saves the project with its attribute assignment.
                    rs = save(testProject, scopeAll);
                    assertNotNull(rs);
                    // The save must succeed before the project is reused.
                    assertTrue(rs.isSuccessful());
                    // Keeps the saved project; the cast requires a Project result.
                    testProject = (Project) rs.getRpmObject();

                    // Creates a deliverable under the saved project with its own role.
                    Deliverable testDeliverable = (Deliverable)prepareContainer(new Deliverable(), testProject, scopeAll,
                            securityTestUser, deliverableSecurityRole);

                    // The deliverable gets one attribute assignment.
                    testDeliverable.setAttributeAssignments(new AttributeAssignment[] { AttributeAssignmentFixture
                            .createAssignmentFixture(testDeliverable, this) });

                    // The deliverable also gets one time code assignment, built with the boolean
                    // true.
                    testDeliverable.setTimeCodeAssignments(new TimeCodeAssignment[] { TimeCodeAssignmentFixture
                            .createFixture(testDeliverable, true, this) });

                    // Cleared before reuse for the deliverable save.
                    rs = null;
                    // Saves the deliverable with its assignments.
                    rs = save(testDeliverable, scopeAll);
                    assertNotNull(rs);
                    // The deliverable save must succeed.
                    assertTrue(rs.isSuccessful());
                    // Keeps the saved deliverable.
                    testDeliverable = (Deliverable) rs.getRpmObject();
                    
    //////////////////Without Permission
                    projectSecurityRole = (ProjectSecurityRole) getSecurityRole(testProject);
                    // The project role is fetched fresh for the saved project before its flags
                    // change.
                    projectSecurityRole.setCanDeleteWBSItems(Boolean.FALSE);
                    // Deleting items with actual assignments is turned off alongside plain
                    // deletion.
                    projectSecurityRole.setCanDeleteWBSItemsWithActualAssignments(Boolean.FALSE);
                    // Pushes both project flags and keeps the returned copy.
                    projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
                    
                    // The deliverable's own role is fetched fresh.
                    deliverableSecurityRole = (DeliverableSecurityRole) getSecurityRole(testDeliverable);
                    // Turns off deleting with actual assignments on the deliverable role.
                    deliverableSecurityRole.setCanDeleteWBSItemsWithActualAssignments(Boolean.FALSE);
                    // Turns off plain deletion on the deliverable role.
                    deliverableSecurityRole.setCanDeleteWBSItems(Boolean.FALSE);
                    // Pushes both deliverable flags and keeps the returned copy.
                    deliverableSecurityRole = (DeliverableSecurityRole) updateWorkElementSecurityRole(deliverableSecurityRole);

                    // Deleting the project is attempted first with outcome flag false.
                    deleteAndValidate(testProject, false);
                    // The deliverable delete is then attempted with outcome flag false.
                    deleteAndValidate(testDeliverable, false);
                    
                    
     ///////////////////////////////With Permission
        
                    projectSecurityRole = (ProjectSecurityRole) getSecurityRole(testProject);
                    // Both delete flags on the project role are turned back on.
                    projectSecurityRole.setCanDeleteWBSItems(Boolean.TRUE);
                    // Deleting with actual assignments is re-enabled on the project role.
                    projectSecurityRole.setCanDeleteWBSItemsWithActualAssignments(Boolean.TRUE);
                    // Pushes the re-enabled project flags.
                    projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
                    
                    // The deliverable role is fetched fresh before re-enabling.
                    deliverableSecurityRole = (DeliverableSecurityRole) getSecurityRole(testDeliverable);
                    // Deleting with actual assignments is re-enabled on the deliverable role.
                    deliverableSecurityRole.setCanDeleteWBSItemsWithActualAssignments(Boolean.TRUE);
                    // Plain deletion is re-enabled on the deliverable role.
                    deliverableSecurityRole.setCanDeleteWBSItems(Boolean.TRUE);
                    // Pushes the re-enabled deliverable flags.
                    deliverableSecurityRole = (DeliverableSecurityRole) updateWorkElementSecurityRole(deliverableSecurityRole);

                    // With permission the child deliverable is deleted before its parent project,
                    // the reverse of the failed attempts.
                    deleteAndValidate(testDeliverable, true);
                    // The parent project is deleted last with outcome flag true.
                    deleteAndValidate(testProject, true);
                    
       
                    
                }
                
                /**
                 * Test case for validating
                 * 
                 * CanSetAsDefaultProject
                 * 
                 * @throws Exception
                 */
                public void testCanSetAsDefaultProject() throws Exception {
                	// Replaces the field with the role fetched for the project before changing it.
                	projectSecurityRole  = (ProjectSecurityRole)getSecurityRole( testProject);
                	// Turns off set-as-default on that role.
                	projectSecurityRole.setCanSetAsDefaultProject(Boolean.FALSE);
                	// Pushes it through the field-based helper.
                	updateProjectSecurityRole();
                	
                	// Sets default to TRUE outright, unlike the flipping test above.
                	testProject.setDefaultProject(Boolean.TRUE);       	
                	// Outcome flag false with set-as-default off.
                	saveAndValidate(testProject, null, false);

                    // With permission
                    projectSecurityRole.setCanSetAsDefaultProject(Boolean.TRUE);
                	// Pushes the role with set-as-default on.
                	updateProjectSecurityRole();
                	// TRUE is set again before the second save.
                	testProject.setDefaultProject(Boolean.TRUE); 
                    // Outcome flag true.
                    saveAndValidate(testProject, null, true);
                	
                }
                
                
                /**
                 * Test case for validating
                 * TaskType field of Task security role
                 * 
                 * @throws Exception
                 */
                public void testCanEditTaskType() throws Exception {
                    // Parents are requested before the task is created, so the returned task can
                    // carry the parent that getSecurityRole is asked about below.
                    projectScope.setParent(new WorkElementScope());
                    // A task role prepared with the boolean true.
                    TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                            Task.class, true);
                    // Creates a task under the setUp project with the enriched scope.
                    Task testTask = (Task) prepareContainer(new Task(), testProject, projectScope,
                            securityTestUser, taskSecurityRole);
                    
                    // The project role is fetched through the task's parent.
                    projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
                    // Turns off editing the default task type on the project role.
                    projectSecurityRole.setCanEditDefaultTaskType(Boolean.FALSE);
                    // The returned role is not stored; the object stays the one fetched above.
                    updateWorkElementSecurityRole(projectSecurityRole);
                    // The task's own role is fetched.
                    taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
                    // Turns off editing the task type on the task role.
                    taskSecurityRole.setCanEditTaskType(Boolean.FALSE);
                    // Pushes the task role; its returned copy is not stored.
                    updateWorkElementSecurityRole(taskSecurityRole);
                    // Sets the task type to DefaultTask.
                    testTask.setTaskType(TaskType.DefaultTask);
                    // Null scope and outcome flag false with both flags off.
                    saveAndValidate(testTask, null, false);
                    
                    // The project role is fetched again through the parent before enabling.
                    projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
                    // Re-enables editing the default task type.
                    projectSecurityRole.setCanEditDefaultTaskType(Boolean.TRUE);
                    // Pushes the re-enabled project flag.
                    updateWorkElementSecurityRole(projectSecurityRole);
                    // The task role is not refetched; the object fetched earlier is changed and
                    // sent again.
                    taskSecurityRole.setCanEditTaskType(Boolean.TRUE);
                    // Pushes the re-enabled task flag.
                    updateWorkElementSecurityRole(taskSecurityRole);
                    // DefaultTask is set again before the second save.
                    testTask.setTaskType(TaskType.DefaultTask);
                    // Outcome flag true.
                    saveAndValidate(testTask, null, true);
                }
               
                /**
                 * Test Case for testing CanEditDefaultTimeCodes
                 * field of Task security role
                 * 
                 * @throws Exception
                 */
                public void testCanEditDefaultTimeCodes() throws Exception {
                    // Time code scope built by the fixture with both booleans true.
                    TimeCodeScope timeCodeScope = TimecodeFixture.createScope(true, true);
                    // First time code saved with the boolean true.
                    TimeCode timeCode1 = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, true, this);
                    // Second time code saved with the boolean false.
                    TimeCode timeCode2 = TimecodeFixture.createSaveTimeCodeFixture(timeCodeScope, false, this);
                    
                    // Parents are requested so the task's parent can be used to reach the project
                    // role.
                    projectScope.setParent(new WorkElementScope());
                    // Time codes are requested on the shared scope.
                    projectScope.setTimeCodes(true);

                    // A task role prepared with the boolean true.
                    TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                            Task.class, true);
                    // Creates the task under the setUp project.
                    Task testTask = (Task) prepareContainer(new Task(), testProject, projectScope,
                            securityTestUser, taskSecurityRole);
                    
                    

                    // The project role is fetched through the task's parent.
                    projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
                    // Turns off editing default time codes on the project role.
                    projectSecurityRole.setCanEditDefaultTimeCodes(Boolean.FALSE);
                    // Pushes the project role.
                    updateWorkElementSecurityRole(projectSecurityRole);
                    
                    // The task's own role is fetched.
                    taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
                    // Turns off editing default time codes on the task role.
                    taskSecurityRole.setCanEditDefaultTimeCodes(Boolean.FALSE);
                    // Pushes the task role.
                    updateWorkElementSecurityRole(taskSecurityRole);
                    
                    // Sets only the first code and saves with outcome flag false.
                    testTask.setTimeCode1(timeCode1);
                    // This save carries only the first time code.
                    saveAndValidate(testTask, projectScope, false);
                    // The first code is still set, so this save carries both codes, again with
                    // outcome flag false.
                    testTask.setTimeCode2(timeCode2);
                    // Second save with both codes and outcome flag false.
                    saveAndValidate(testTask, projectScope, false);
                    
                    
                    // The project role is fetched again before enabling.
                    projectSecurityRole = (ProjectSecurityRole) getSecurityRole(testTask.getParent());
                    // Re-enables editing default time codes on the project role.
                    projectSecurityRole.setCanEditDefaultTimeCodes(Boolean.TRUE);
                    // Pushes the re-enabled project flag.
                    updateWorkElementSecurityRole(projectSecurityRole);
                    // The earlier task role object is reused without refetching.
                    taskSecurityRole.setCanEditDefaultTimeCodes(Boolean.TRUE);
                    // Pushes the re-enabled task flag.
                    updateWorkElementSecurityRole(taskSecurityRole);
                    
                    // Repeats the same two-step sequence with outcome flag true.
                    testTask.setTimeCode1(timeCode1);
                    // Saves with the first code set.
                    saveAndValidate(testTask, projectScope, true);
                    // Adds the second code to the same task.
                    testTask.setTimeCode2(timeCode2);
                    // Saves with both codes set and outcome flag true.
                    saveAndValidate(testTask, projectScope, true);
                    
                }


        
                
    /// Test Case for canView Default Time Codes of project Security Role
    /////////////////////////////////////
                
    /**
     * Test Case for testing canViewDefaultTime Codes in
     * Project Security Role
     * for Deliverable Object 
     * with first Time Code
     * @throws Exception
     */
            public void testCanViewDefaultTimeCodesWithDeliverable1() throws Exception{
                
                // New shared scope for the deliverable case with the first time code.
                projectScope = new WorkElementScope();
                // Parents are requested on it.
                projectScope.setParent(new WorkElementScope());
                // Time codes are requested on it.
                projectScope.setTimeCodes(true);
               
                // Deliverable under a Proposal, checking the TimeCode1 property against
                // CanViewDefaultTimeCodes.
                PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                        DeliverableSecurityRole.class,
                        new Deliverable(),
                        new Proposal(),
                        projectScope,
                        "TimeCode1",
                        "CanViewDefaultTimeCodes");

                // The name list starts empty.
                test.grandparentRequiredOffFlags = new ArrayList<>();
                // Only the flag under test is listed.
                test.grandparentRequiredOffFlags.add("CanViewDefaultTimeCodes");
                // Runs the first-code deliverable case.
                test.runTest();

            }
            
            /**
             * Test Case for testing canViewDefaultTime Codes in
             * Project Security Role
             * for Deliverable Object 
             * with second Time Code
             * @throws Exception
             */
                public void testCanViewDefaultTimeCodesWithDeliverable2() throws Exception{
                    
                    // New shared scope for the second-code variant.
                    projectScope = new WorkElementScope();
                    // Parents are requested on it.
                    projectScope.setParent(new WorkElementScope());
                    // Time codes are requested on it.
                    projectScope.setTimeCodes(true);
                   
                    // Identical to the previous case except the property is TimeCode2.
                    PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                            DeliverableSecurityRole.class,
                            new Deliverable(),
                            new Proposal(),
                            projectScope,
                            "TimeCode2",
                            "CanViewDefaultTimeCodes");

                    // The name list starts empty.
                    test.grandparentRequiredOffFlags = new ArrayList<>();
                    // Only the flag under test is listed.
                    test.grandparentRequiredOffFlags.add("CanViewDefaultTimeCodes");
                    // Runs the second-code deliverable case.
                    test.runTest();

                }
                
                /**
                 * Test Case for testing canViewDefaultTime Code in
                 * Project Security Role
                 * for Project 
                 *  for first Time Code
                 *  
                 * @throws Exception
                 */
                    public void testCanViewDefaultTimeCodesWithProject1() throws Exception{
                        
                        // New shared scope for the project-under-project case.
                        projectScope = new WorkElementScope();
                        // Parents are requested on it.
                        projectScope.setParent(new WorkElementScope());
                        // Time codes are requested on it.
                        projectScope.setTimeCodes(true);
                       
                        // A Project placed under another Project, checking TimeCode1; no name list
                        // is assigned.
                        PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                                ProjectSecurityRole.class,
                                new Project(),
                                new Project(),
                                projectScope,
                                "TimeCode1",
                                "CanViewDefaultTimeCodes");

                        // Runs the first-code project case.
                        test.runTest();

                    }
                    
                    /**
                     * Test Case for testing canViewDefaultTime Code in
                     * Project Security Role
                     * for Project 
                     *  for second Time Code
                     * @throws Exception
                     */
                        public void testCanViewDefaultTimeCodesWithProject2() throws Exception{
                            
                            // New shared scope for the second project case.
                            projectScope = new WorkElementScope();
                            // Parents are requested on it.
                            projectScope.setParent(new WorkElementScope());
                            // Time codes are requested on it.
                            projectScope.setTimeCodes(true);
                           
                            // Same as the previous project case with TimeCode2 as the property.
                            PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                                    ProjectSecurityRole.class,
                                    new Project(),
                                    new Project(),
                                    projectScope,
                                    "TimeCode2",
                                    "CanViewDefaultTimeCodes");

                            // Runs the second-code project case.
                            test.runTest();

                        }
                
                
                /**
                 * Test Case for validating
                 * CanViewDefaultTimeCodes field
                 * of Task security role
                 * 
                 * @throws Exception
                 */
                public void testCanViewDefaultTimeCodes() throws Exception {
                 
                    // Parents are requested so the task's parent reaches the project role.
                    projectScope.setParent(new WorkElementScope());
                    // Time codes are requested so both default codes come back on reload.
                    projectScope.setTimeCodes(true);
                    
                    // A task role prepared with the boolean true.
                    TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                            Task.class, true);
                    // Creates a task under the setUp project.
                    Task testTask = (Task) prepareContainer(new Task(), testProject, projectScope,
                            securityTestUser, taskSecurityRole);
                    
                    // The project role is fetched through the task's parent.
                    projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
                    // Turns off viewing default time codes on the project role.
                    projectSecurityRole.setCanViewDefaultTimeCodes(Boolean.FALSE);
                    // Pushes the project role.
                    updateWorkElementSecurityRole(projectSecurityRole);
                    
                    // The task's own role is fetched.
                    taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
                    // Turns off viewing default time codes on the task role.
                    taskSecurityRole.setCanViewDefaultTimeCodes(Boolean.FALSE);
                    // Pushes the task role.
                    updateWorkElementSecurityRole(taskSecurityRole);
                    
                    // Reloads the task with time codes requested while both roles hide them.
                    Task reloaded = (Task) loadFromID(testTask, projectScope);
                    assertNotNull(reloaded);
                    // The first default code is expected to be hidden.
                    assertNull(reloaded.getTimeCode1());
                    // The second default code is expected to be hidden.
                    assertNull(reloaded.getTimeCode2());


                    // The project role is fetched again before enabling.
                    projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
                    // Re-enables viewing default time codes on the project role.
                    projectSecurityRole.setCanViewDefaultTimeCodes(Boolean.TRUE);
                    // Pushes the re-enabled project flag.
                    updateWorkElementSecurityRole(projectSecurityRole);
                    // The task role object from before is reused.
                    taskSecurityRole.setCanViewDefaultTimeCodes(Boolean.TRUE);
                    // Pushes the re-enabled task flag.
                    updateWorkElementSecurityRole(taskSecurityRole);
                    // Reload after both roles allow viewing.
                    reloaded = (Task) loadFromID(testTask, projectScope);
                    assertNotNull(reloaded);
                    // The first code is expected to be non-null, so the task must already carry
                    // one from its creation.
                    assertNotNull(reloaded.getTimeCode1());
                    // The second code is expected to be non-null too.
                    assertNotNull(reloaded.getTimeCode2());

                }

           ///// Tests for canView EST start And Estimated Finish Date     
                    
                    
                    
                    
                    /**
                     * Test Case for testing can view Estimated Start
                     * and EST Finish with a project
                     * 
                     * 
                     * @throws Exception  
                     */
        public void testCanViewESTAndESTFinishWithProject() throws Exception {
            // Parents and time codes are requested on the shared scope from setUp rather than a
            // new one.
            projectScope.setParent(new WorkElementScope());
            // Time codes are requested on that scope.
            projectScope.setTimeCodes(true);

            // Project under Project checking EstimatedFinishDate against
            // CanViewESTStartAndESTFinish, with no name list.
            PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                    ProjectSecurityRole.class,
                    new Project(), new Project(), projectScope, "EstimatedFinishDate",
                    "CanViewESTStartAndESTFinish");
            // Runs the finish-date project case.
            test.runTest();
        }
                    
                    
                    /**
                     * Test Case for testing can view Estimated Start
                     * and EST Finish with a Risk
                     * under a Project Scope element
                     * 
                     * 
                     * @throws Exception  
                     */
            public void testCanViewESTAndESTFinishWithRisk() throws Exception{
                
                // Three-level scope: element, its folder, then the work element above.
                ScopeElementScope scopeAll = new ScopeElementScope();
                // The scope-element parent level comes first.
                scopeAll.setParent(new ScopeElementScope());
                // The work-element grandparent level is hung under it.
                scopeAll.getParent().setParent(new WorkElementScope());
                
               
                // Risk under a Proposal checking EstimatedFinishDate.
                PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                        RiskSecurityRole.class,
                        new Risk(),
                        new Proposal(),
                        scopeAll,
                        "EstimatedFinishDate",
                        "CanViewESTStartAndESTFinish");

                // The name list starts empty.
                test.grandparentRequiredOffFlags = new ArrayList<>();
                // The blanket scope-element grant is listed first.
                test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                // The same start-and-finish flag is listed second, unlike the rank tests which
                // list the priority flag.
                test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                // Runs the risk finish-date case.
                test.runTest();

            }

    /**
     * Test Case for testing can view Estimated Start
     * and EST Finish with a changeRequest
    *  under a Project
     * @throws Exception
     */
        public void testCanViewESTAndESTFinishWithChangeRequest() throws Exception{
            
            // Same three-level scope for the change request.
            ScopeElementScope scopeAll = new ScopeElementScope();
            // The scope-element parent level comes first.
            scopeAll.setParent(new ScopeElementScope());
            // The work-element grandparent level is hung under it.
            scopeAll.getParent().setParent(new WorkElementScope());
            
           
            // Change request with its role class, checking EstimatedFinishDate.
            PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                    ChangeRequestSecurityRole.class,
                    new ChangeRequest(),
                    new Proposal(),
                    scopeAll,
                    "EstimatedFinishDate",
                    "CanViewESTStartAndESTFinish");

            // The name list starts empty.
            test.grandparentRequiredOffFlags = new ArrayList<>();
            // The blanket scope-element grant is listed first.
            test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
            // The start-and-finish flag is listed second.
            test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
            // Runs the change request finish-date case.
            test.runTest();

        }
        
        
        
        
        
        /**
         * Test Case for testing can view Estimated Start
         * and EST Finish with a serviceRequest
        *  under a Project
         * @throws Exception
         */
            public void testCanViewESTAndESTFinishWithServiceRequest() throws Exception{
                
                // Same three-level scope for the service request.
                ScopeElementScope scopeAll = new ScopeElementScope();
                // The scope-element parent level comes first.
                scopeAll.setParent(new ScopeElementScope());
                // The work-element grandparent level is hung under it.
                scopeAll.getParent().setParent(new WorkElementScope());
                
               
                // Service request with its role class, checking EstimatedFinishDate.
                PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                        ServiceRequestSecurityRole.class,
                        new ServiceRequest(),
                        new Proposal(),
                        scopeAll,
                        "EstimatedFinishDate",
                        "CanViewESTStartAndESTFinish");

                // The name list starts empty.
                test.grandparentRequiredOffFlags = new ArrayList<>();
                // The blanket scope-element grant is listed first.
                test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                // The start-and-finish flag is listed second.
                test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                // Runs the service request finish-date case.
                test.runTest();

            }
            
            
            /**
             * Test Case for testing can view Estimated Start
             * and EST Finish with a issue
            *  under a Project
             * @throws Exception
             */
                public void testCanViewESTAndESTFinishWithIssue() throws Exception{
                    
                    // Same three-level scope for the issue.
                    ScopeElementScope scopeAll = new ScopeElementScope();
                    // The scope-element parent level comes first.
                    scopeAll.setParent(new ScopeElementScope());
                    // The work-element grandparent level is hung under it.
                    scopeAll.getParent().setParent(new WorkElementScope());
                    
                   
                    // Issue with its role class, checking EstimatedFinishDate.
                    PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                            IssueSecurityRole.class,
                            new Issue(),
                            new Proposal(),
                            scopeAll,
                            "EstimatedFinishDate",
                            "CanViewESTStartAndESTFinish");

                    // The name list starts empty.
                    test.grandparentRequiredOffFlags = new ArrayList<>();
                    // The blanket scope-element grant is listed first.
                    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                    // The start-and-finish flag is listed second.
                    test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                    // Runs the issue finish-date case.
                    test.runTest();

                }
                
                        
                
                /**
                 * Test Case for testing can view Estimated Start
                 * and EST Finish with a defect
                *  under a Project
                 * @throws Exception
                 */
                    public void testCanViewESTAndESTFinishWithDefect() throws Exception{
                        
                        // Same three-level scope for the defect.
                        ScopeElementScope scopeAll = new ScopeElementScope();
                        // The scope-element parent level comes first.
                        scopeAll.setParent(new ScopeElementScope());
                        // The work-element grandparent level is hung under it.
                        scopeAll.getParent().setParent(new WorkElementScope());
                        
                       
                        // Defect with its role class, checking EstimatedFinishDate.
                        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                                DefectSecurityRole.class,
                                new Defect(),
                                new Proposal(),
                                scopeAll,
                                "EstimatedFinishDate",
                                "CanViewESTStartAndESTFinish");

                        // The name list starts empty.
                        test.grandparentRequiredOffFlags = new ArrayList<>();
                        // The blanket scope-element grant is listed first.
                        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                        // The start-and-finish flag is listed second.
                        test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                        // Runs the defect finish-date case.
                        test.runTest();

                    }
                
                
        /**
         * Test Case for testing can view Estimated Start
         * and EST Finish with a Action Item
        *  under a Project
         * @throws Exception
         */
            public void testCanViewESTAndESTFinishWithActionItem() throws Exception{
                
                // Same three-level scope for the action item.
                ScopeElementScope scopeAll = new ScopeElementScope();
                // The scope-element parent level comes first.
                scopeAll.setParent(new ScopeElementScope());
                // The work-element grandparent level is hung under it.
                scopeAll.getParent().setParent(new WorkElementScope());
                
               
                // Action item with its role class, checking EstimatedFinishDate.
                PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                        ActionItemSecurityRole.class,
                        new Action(),
                        new Proposal(),
                        scopeAll,
                        "EstimatedFinishDate",
                        "CanViewESTStartAndESTFinish");

                // The name list starts empty.
                test.grandparentRequiredOffFlags = new ArrayList<>();
                // The blanket scope-element grant is listed first.
                test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                // The start-and-finish flag is listed second.
                test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                // Runs the action item finish-date case.
                test.runTest();

            }
                            
                            
                    
                    /**
                     * Test Case for testing can view Estimated Start
                     * and EST Finish with a Requirement
                    *  under a Project
             * @throws Exception
             */
                    public void testCanViewESTAndESTFinishWithRequirement() throws Exception{
                        
                        // Same three-level scope for the requirement.
                        ScopeElementScope scopeAll = new ScopeElementScope();
                        // The scope-element parent level comes first.
                        scopeAll.setParent(new ScopeElementScope());
                        // The work-element grandparent level is hung under it.
                        scopeAll.getParent().setParent(new WorkElementScope());
                        
                       
                        // Requirement with its role class, checking EstimatedFinishDate.
                        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                                RequirementSecurityRole.class,
                                new Requirement(),
                                new Proposal(),
                                scopeAll,
                                "EstimatedFinishDate",
                                "CanViewESTStartAndESTFinish");

                        // The name list starts empty.
                        test.grandparentRequiredOffFlags = new ArrayList<>();
                        // The blanket scope-element grant is listed first.
                        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                        // The start-and-finish flag is listed second.
                        test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                        // Runs the requirement finish-date case.
                        test.runTest();

                    }
        

        /**
         * Test Case for testing can view Estimated Start
         * and EST Finish with a Project
         * 
         * 
         * @throws Exception  
         */
            public void testCanViewESTAndESTFinishWithProject2() throws Exception {
                // Same setup as the finish-date project case.
                projectScope.setParent(new WorkElementScope());
                // Time codes are requested on the shared scope.
                projectScope.setTimeCodes(true);

                // The start-date twin: the same flag is checked against EstimatedStartDate, since
                // one flag covers both dates.
                PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                        ProjectSecurityRole.class,
                        new Project(), new Project(), projectScope, "EstimatedStartDate",
                        "CanViewESTStartAndESTFinish");
                // Runs the start-date project case.
                test.runTest();
            }
          


            /**
             * Test Case for testing can view Estimated Start
             * and EST Finish with a Risk
             * under a Project Scope element
             * 
             * 
             * @throws Exception  
             */
                public void testCanViewESTAndESTFinishWithRisk2() throws Exception{
                    
                    // Three-level scope for the risk start-date case.
                    ScopeElementScope scopeAll = new ScopeElementScope();
                    // The scope-element parent level comes first.
                    scopeAll.setParent(new ScopeElementScope());
                    // The work-element grandparent level is hung under it.
                    scopeAll.getParent().setParent(new WorkElementScope());
                    
                   
                    // Risk checking EstimatedStartDate with the same flag as its finish-date twin.
                    PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                            RiskSecurityRole.class,
                            new Risk(),
                            new Proposal(),
                            scopeAll,
                            "EstimatedStartDate",
                            "CanViewESTStartAndESTFinish");

                    // The name list starts empty.
                    test.grandparentRequiredOffFlags = new ArrayList<>();
                    // The blanket scope-element grant is listed first.
                    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                    // The start-and-finish flag is listed second.
                    test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                    // Runs the risk start-date case.
                    test.runTest();

                }

        /**
         * Test Case for testing can view Estimated Start
         * and EST Finish with a changeRequest
        *  under a Project
         * @throws Exception
         */
            public void testCanViewESTAndESTFinishWithChangeRequest2() throws Exception{
                
                // Three-level scope for the change request start-date case.
                ScopeElementScope scopeAll = new ScopeElementScope();
                // The scope-element parent level comes first.
                scopeAll.setParent(new ScopeElementScope());
                // The work-element grandparent level is hung under it.
                scopeAll.getParent().setParent(new WorkElementScope());
                
               
                // Change request checking EstimatedStartDate.
                PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                        ChangeRequestSecurityRole.class,
                        new ChangeRequest(),
                        new Proposal(),
                        scopeAll,
                        "EstimatedStartDate",
                        "CanViewESTStartAndESTFinish");

                // The name list starts empty.
                test.grandparentRequiredOffFlags = new ArrayList<>();
                // The blanket scope-element grant is listed first.
                test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                // The start-and-finish flag is listed second.
                test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                // Runs the change request start-date case.
                test.runTest();

            }
            
            
            
          
            
            /**
             * Test Case for testing can view Estimated Start
             * and EST Finish with a serviceRequest
            *  under a Project
             * @throws Exception
             */
                public void testCanViewESTAndESTFinishWithServiceRequest2() throws Exception{
                    
                    // Three-level scope for the service request start-date case.
                    ScopeElementScope scopeAll = new ScopeElementScope();
                    // The scope-element parent level comes first.
                    scopeAll.setParent(new ScopeElementScope());
                    // The work-element grandparent level is hung under it.
                    scopeAll.getParent().setParent(new WorkElementScope());
                    
                   
                    // Service request checking EstimatedStartDate.
                    PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                            ServiceRequestSecurityRole.class,
                            new ServiceRequest(),
                            new Proposal(),
                            scopeAll,
                            "EstimatedStartDate",
                            "CanViewESTStartAndESTFinish");

                    // The name list starts empty.
                    test.grandparentRequiredOffFlags = new ArrayList<>();
                    // The blanket scope-element grant is listed first.
                    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                    // The start-and-finish flag is listed second.
                    test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                    // Runs the service request start-date case.
                    test.runTest();

                }
            
            
            /**
             * Test Case for testing can view Estimated Start
             * and EST Finish with a issue
            *  under a Project
             * @throws Exception
             */
                public void testCanViewESTAndESTFinishWithIssue2() throws Exception{
                    
                    // Three-level scope for the issue start-date case.
                    ScopeElementScope scopeAll = new ScopeElementScope();
                    // The scope-element parent level comes first.
                    scopeAll.setParent(new ScopeElementScope());
                    // The work-element grandparent level is hung under it.
                    scopeAll.getParent().setParent(new WorkElementScope());
                    
                   
                    // Issue checking EstimatedStartDate.
                    PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                            IssueSecurityRole.class,
                            new Issue(),
                            new Proposal(),
                            scopeAll,
                            "EstimatedStartDate",
                            "CanViewESTStartAndESTFinish");

                    // The name list starts empty.
                    test.grandparentRequiredOffFlags = new ArrayList<>();
                    // The blanket scope-element grant is listed first.
                    test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                    // The start-and-finish flag is listed second.
                    test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                    // Runs the issue start-date case.
                    test.runTest();

                }
                
                        
                
                /**
                 * Test Case for testing can view Estimated Start
                 * and EST Finish with a defect
                *  under a Project
                 * @throws Exception
                 */
                    public void testCanViewESTAndESTFinishWithDefect2() throws Exception{
                        
                        // Three-level scope for the defect start-date case.
                        ScopeElementScope scopeAll = new ScopeElementScope();
                        // The scope-element parent level comes first.
                        scopeAll.setParent(new ScopeElementScope());
                        // The work-element grandparent level is hung under it.
                        scopeAll.getParent().setParent(new WorkElementScope());
                        
                       
                        // Defect checking EstimatedStartDate.
                        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                                DefectSecurityRole.class,
                                new Defect(),
                                new Proposal(),
                                scopeAll,
                                "EstimatedStartDate",
                                "CanViewESTStartAndESTFinish");

                        // The name list starts empty.
                        test.grandparentRequiredOffFlags = new ArrayList<>();
                        // The blanket scope-element grant is listed first.
                        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                        // The start-and-finish flag is listed second.
                        test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                        // Runs the defect start-date case.
                        test.runTest();

                    }
                
                
        /**
         * Test Case for testing can view Estimated Start
         * and EST Finish with a Action Item
        *  under a Project
         * @throws Exception
         */
            public void testCanViewESTAndESTFinishWithActionItem2() throws Exception{
                
                // Three-level scope for the action item start-date case.
                ScopeElementScope scopeAll = new ScopeElementScope();
                // The scope-element parent level comes first.
                scopeAll.setParent(new ScopeElementScope());
                // The work-element grandparent level is hung under it.
                scopeAll.getParent().setParent(new WorkElementScope());
                
               
                // Action item checking EstimatedStartDate.
                PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                        ActionItemSecurityRole.class,
                        new Action(),
                        new Proposal(),
                        scopeAll,
                        "EstimatedStartDate",
                        "CanViewESTStartAndESTFinish");

                // The name list starts empty.
                test.grandparentRequiredOffFlags = new ArrayList<>();
                // The blanket scope-element grant is listed first.
                test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                // The start-and-finish flag is listed second.
                test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                // Runs the action item start-date case.
                test.runTest();

            }
                            
                            
                    
                    /**
                     * Test Case for testing can view Estimated Start
                     * and EST Finish with a Requirement
                    *  under a Project
             * @throws Exception
             */
                    public void testCanViewESTAndESTFinishWithRequirement2() throws Exception{
                        
                        // Three-level scope for the requirement start-date case.
                        ScopeElementScope scopeAll = new ScopeElementScope();
                        // The scope-element parent level comes first.
                        scopeAll.setParent(new ScopeElementScope());
                        // The work-element grandparent level is hung under it.
                        scopeAll.getParent().setParent(new WorkElementScope());
                        
                       
                        // Requirement checking EstimatedStartDate.
                        PlannedScopeElementSecurityTestCanViewLocal test = new PlannedScopeElementSecurityTestCanViewLocal(
                                RequirementSecurityRole.class,
                                new Requirement(),
                                new Proposal(),
                                scopeAll,
                                "EstimatedStartDate",
                                "CanViewESTStartAndESTFinish");

                        // The name list starts empty.
                        test.grandparentRequiredOffFlags = new ArrayList<>();
                        // The blanket scope-element grant is listed first.
                        test.grandparentRequiredOffFlags.add("AllScopeElementsPermissionsGranted");
                        // The start-and-finish flag is listed second.
                        test.grandparentRequiredOffFlags.add("CanViewESTStartAndESTFinish");
                        // Runs the requirement start-date case.
                        test.runTest();

                    }
                    
          /**
           * Test Case for testing can view Estimated Start
           * and EST Finish with a 
           * Deliverable
           * under a Project
           * 
           * 
           * @throws Exception  
           */
            public void testCanViewESTAndESTFinishWithDeliverable() throws Exception{
                
                // Parents and time codes are requested on the shared scope.
                projectScope.setParent(new WorkElementScope());
                // Time codes are requested on the shared scope.
                projectScope.setTimeCodes(true);
               
                // Deliverable directly under a Project, checking EstimatedFinishDate, with no name
                // list.
                PlannedWorkElementSecurityTestCanViewLocal test = new PlannedWorkElementSecurityTestCanViewLocal(
                        DeliverableSecurityRole.class,
                        new Deliverable(),
                        new Project(),
                        projectScope,
                        "EstimatedFinishDate",
                        "CanViewESTStartAndESTFinish");

                // Runs the deliverable finish-date case.
                test.runTest();
            }
                            
                    
                    
                    
                    
                    /**
                     * Test Case for testing whether CanEditWBSPriority field
                     * of Task security role is working properly or not
                     * 
                     * @throws Exception
                     */
                    public void testCanEditWBSPriority() throws Exception {
                        // Parents are requested so the task's parent leads to the project role.
                        projectScope.setParent(new WorkElementScope());
                        // Time codes are requested on the shared scope.
                        projectScope.setTimeCodes(true);
                        
                        // Replaces the setUp project with a new one created with this scope.
                        testProject = (GenericProject)prepareContainer(new Project(), null, projectScope,
                                securityTestUser, projectSecurityRole);

                        // A task role prepared with the boolean true.
                        TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                                Task.class, true);
                        // Creates a task under the new project.
                        Task testTask = (Task) prepareContainer(new Task(), testProject, projectScope,
                                securityTestUser, taskSecurityRole);
                        
                        // The project role is fetched through the task's parent.
                        projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
                        // Turns off priority editing on the project role.
                        projectSecurityRole.setCanEditWBSPriority(Boolean.FALSE);
                        // Pushes the project role.
                        updateWorkElementSecurityRole(projectSecurityRole);
                        
                        // The task's own role is fetched.
                        taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
                        // Turns off priority editing on the task role.
                        taskSecurityRole.setCanEditWBSPriority(Boolean.FALSE);
                        // Pushes the task role.
                        updateWorkElementSecurityRole(taskSecurityRole);
                        
                        // Sets the task priority to the fixed value 30.
                        testTask.setPriority(new Integer(30));
                        
                        // Outcome flag false with both priority flags off.
                        saveAndValidate(testTask, projectScope, false);
                        
                        // With permission
                        projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
                        // Re-enables priority editing on the freshly fetched project role.
                        projectSecurityRole.setCanEditWBSPriority(Boolean.TRUE);
                        // Pushes the re-enabled project flag.
                        updateWorkElementSecurityRole(projectSecurityRole);
                        // The earlier task role object is reused.
                        taskSecurityRole.setCanEditWBSPriority(Boolean.TRUE);
                        // Pushes the re-enabled task flag.
                        updateWorkElementSecurityRole(taskSecurityRole);
                        // 30 is set again before the second save.
                        testTask.setPriority(new Integer(30));
                        
                        
                        // Outcome flag true.
                        saveAndValidate(testTask, projectScope, true);

                    }
                   
                    //////////// Tests of Field canPublishSecurity inside Project Security Role
                    
                    public void testCanPublishSecurity() throws Exception {
                     
                        // Replaces the field with the role fetched for the project.
                        projectSecurityRole  = (ProjectSecurityRole)getSecurityRole(testProject);
                        // Turns off publish security on that role.
                        projectSecurityRole.setCanPublishSecurity(Boolean.FALSE);
                        // Pushes it through the field-based helper.
                        updateProjectSecurityRole();
                        
                        // Publishing to the team is attempted.
                        testProject.setPublished(ProjectPublishedType.ToTeam);
                        // Outcome flag false with publishing off.
                        saveAndValidate(testProject, null, false);

                        // With permission
                        projectSecurityRole.setCanPublishSecurity(Boolean.TRUE);
                        // Pushes the role with publishing on.
                        updateProjectSecurityRole();
                        // ToTeam is set again before the second save.
                        testProject.setPublished(ProjectPublishedType.ToTeam);
                        // Outcome flag true.
                        saveAndValidate(testProject, null, true);
                    }
                    
                    
                    
                    
                    ////// Test Cases for Boolean canCopyProposedToPlan in project Security Role
                    
                    /**
                     * Test Case for testing canCopyProposedToPlan field
                     * of Project Security Role
                     * 
                     * @throws Exception
                     */
                    public void testCanCopyProposedToPlan() throws Exception {
                     
                    	// Replaces the field with the role fetched for the project.
                    	projectSecurityRole  = (ProjectSecurityRole)getSecurityRole( testProject);
                    	// Turns off copying proposed to plan.
                    	projectSecurityRole.setCanCopyProposedToPlan(Boolean.FALSE);
                    	// Pushes it through the field-based helper.
                    	updateProjectSecurityRole();
                    	
                    	// Copy attempt on the setUp project with null scope and outcome flag
                    	// false.
                    	copyProposedToPlan(testProject, null, false);

                        // With permission
                        projectSecurityRole.setCanCopyProposedToPlan(Boolean.TRUE);
                    	// Pushes the role with copying enabled.
                    	updateProjectSecurityRole();
                        // Repeats the copy with outcome flag true.
                        copyProposedToPlan(testProject, null, true);
                    	
                    }
                    
                    
                    
                    
                    //////////////////Tests for Boolean CanEditDependency inside Project Security Role
                    
    /**
     * Tests "Edit Work Element Dependencies" modification inside Project Security Role
     *  
     * @throws Exception
     */
        public void testCanEditDependency() throws Exception {
            // Parents are requested so the task's parent reaches the project role.
            projectScope.setParent(new WorkElementScope());
            // Time codes are requested on the shared scope.
            projectScope.setTimeCodes(true);
            // Dependencies are requested so the task comes back with its dependency array.
            projectScope.setDependencies(new ElementDependencyScope());
            
            // A task role prepared with the boolean true.
            TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                    Task.class, true);
            // Creates a task under the setUp project.
            Task testTask = (Task) prepareContainer(new Task(), testProject, projectScope,
                    securityTestUser, taskSecurityRole);

            // The project role is fetched through the task's parent.
            projectSecurityRole = (ProjectSecurityRole)getSecurityRole( testTask.getParent());
            // Turns off dependency editing on the project role.
            projectSecurityRole.setCanEditDependency(Boolean.FALSE);
            // Pushes the project role.
            updateWorkElementSecurityRole(projectSecurityRole);
            

            // The task's own role is fetched.
            taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
            // Turns off dependency editing on the task role.
            taskSecurityRole.setCanEditDependency(Boolean.FALSE);
            // Pushes the task role.
            updateWorkElementSecurityRole(taskSecurityRole);
            

            // Requires the created task to arrive with dependencies.
            assertNotNull(testTask.getDependencies());
            // At least two are needed because indexes 0 and 1 are changed below.
            assertTrue(testTask.getDependencies().length >= 2);

            // The first dependency's amount is set to 4.
            testTask.getDependencies()[0].setAmount(new Integer(4));
            // A blank WorkElement is put in as the first dependency's predecessor.
            testTask.getDependencies()[0].setPredecessor(new WorkElement());
            // The first dependency's type becomes StartFinish.
            testTask.getDependencies()[0].setDependencyType(DependencyType.StartFinish);

            // Outcome flag false with dependency editing off.
            saveAndValidate(testTask, projectScope, false);

            // The project role is fetched again before enabling.
            projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
            // Re-enables dependency editing on the project role.
            projectSecurityRole.setCanEditDependency(Boolean.TRUE);
            // Pushes the re-enabled project flag.
            updateWorkElementSecurityRole(projectSecurityRole);
            // The earlier task role object is reused.
            taskSecurityRole.setCanEditDependency(Boolean.TRUE);
            // Pushes the re-enabled task flag.
            updateWorkElementSecurityRole(taskSecurityRole);

            // The in-memory dependency array is checked again before reuse.
            assertNotNull(testTask.getDependencies());
            // At least two entries are still required.
            assertTrue(testTask.getDependencies().length >= 2);

            // Reapplies the same changes as the failed attempt.
            testTask.getDependencies()[0].setAmount(new Integer(4));
            // A blank predecessor goes on the first dependency again.
            testTask.getDependencies()[0].setPredecessor(new WorkElement());
            // The second dependency also gets a blank predecessor in this attempt.
            testTask.getDependencies()[1].setPredecessor(new WorkElement());
            // StartFinish is set again on the first dependency.
            testTask.getDependencies()[0].setDependencyType(DependencyType.StartFinish);
            // Outcome flag true.
            saveAndValidate(testTask, projectScope, true);
        }
        
            ////////Tests for Boolean Can Delete WBSItems
            
    /**
     * Test case for testing canDeleteWBSItems
     * field in project security role
     * 
     * @throws Exception
     */
    public void testcanDeleteWBSItems() throws Exception {
        // Scope requesting parents, used for both the project and the deliverable.
        WorkElementScope scopeAll = new WorkElementScope();
        // The parent is requested on this scope.
        scopeAll.setParent(new WorkElementScope());
        
        
        // A deliverable role prepared with the boolean true.
        DeliverableSecurityRole deliverableSecurityRole = (DeliverableSecurityRole) 
                prepareSecurityRole(Deliverable.class, true);
       

        // Replaces the setUp project with a new one.
        testProject = (GenericProject)prepareContainer(new Project(), null, scopeAll,
                securityTestUser, projectSecurityRole);

        // Creates a deliverable under the new project.
        Deliverable testDeliverable = (Deliverable) prepareContainer(new Deliverable(), testProject, scopeAll,
                securityTestUser, deliverableSecurityRole);

//////////////////Without Permission
        projectSecurityRole = (ProjectSecurityRole) getSecurityRole( testProject);
        // Turns off deletion on the project role fetched just above.
        projectSecurityRole.setCanDeleteWBSItems(Boolean.FALSE);
        // Pushes the project role and keeps the returned copy.
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        
        // The deliverable's own role is fetched.
        deliverableSecurityRole = (DeliverableSecurityRole) getSecurityRole(testDeliverable);
        // Turns off deletion on the deliverable role.
        deliverableSecurityRole.setCanDeleteWBSItems(Boolean.FALSE);
        // Pushes the deliverable role and keeps the returned copy.
        deliverableSecurityRole = (DeliverableSecurityRole) updateWorkElementSecurityRole(deliverableSecurityRole);

        // Project delete is attempted first with outcome flag false.
        deleteAndValidate(testProject, false);
        // Deliverable delete is attempted next with outcome flag false.
        deleteAndValidate(testDeliverable, false);
        
        
/////////////////////////////With Permission
        
        projectSecurityRole = (ProjectSecurityRole) getSecurityRole( testProject);
        // Re-enables deletion on the freshly fetched project role.
        projectSecurityRole.setCanDeleteWBSItems(Boolean.TRUE);
        // Pushes the re-enabled project flag.
        projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
        
        // The deliverable role is fetched fresh before enabling.
        deliverableSecurityRole = (DeliverableSecurityRole) getSecurityRole(testDeliverable);
        // Re-enables deletion on the deliverable role.
        deliverableSecurityRole.setCanDeleteWBSItems(Boolean.TRUE);
        // Pushes the re-enabled deliverable flag.
        deliverableSecurityRole = (DeliverableSecurityRole) updateWorkElementSecurityRole(deliverableSecurityRole);

        // The child deliverable is deleted before its parent project.
        deleteAndValidate(testDeliverable, true);
        // The parent project is deleted last with outcome flag true.
        deleteAndValidate(testProject, true); 
        
        
    }
    
       ////// Tests canRenameFolder permission of project security role
     
    /**
     * Test Case for testing canRenameFolder permission of
     * folder security role
     * 
     * @throws Exception
     */
        public void testCanRenameFolder() throws Exception {
     
            // Work-element scope for creating the project.
            WorkElementScope scopeAll = new WorkElementScope();
            // The containing project is requested on this scope.
            scopeAll.setContainingProject(new WorkElementScope());
            // The parent is requested on this scope.
            scopeAll.setParent(new WorkElementScope());

            // Folder scope that is its own children scope and also requests a generic parent.
            ScopeElementScope scope = new ScopeElementScope();
            // Self-referencing children scope, so nested levels use the same settings.
            scope.setChildren(scope);
            // A generic parent scope is requested on the folder scope.
            scope.setParent(new RPMObjectScope());
            // Resource task assignments are requested on the folder scope.
            scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
            // Starts as null and is set from the XPath lookup below.
            ScopeFolder parentScopeFolder = null;

            // Replaces the setUp project with a new one.
            testProject = (GenericProject)prepareContainer(new Project(), null, scopeAll,
                    securityTestUser, projectSecurityRole);

            // The folder lookup here uses the full folder scope rather than a bare one.
            RPMObject[] projectScopeFolder = loadFromXpath(
                    "/ScopeFolder[name='" + testProject.getName() + "']", scope);
            // Takes the first match; none would throw ArrayIndexOutOfBoundsException.
            parentScopeFolder = (ScopeFolder) projectScopeFolder[0];

            // New child folder to be renamed.
            ScopeFolder childScopeFolder = new ScopeFolder();
            // The child folder is given the name SecurityFolder.
            childScopeFolder.setName("SecurityFolder");
            // The parent's children become just the new folder.
            parentScopeFolder.setChildren(new ScopeElement[] { childScopeFolder });
            // Saves the parent so the child is created.
            SingleResult rs = save(parentScopeFolder, scope);
            assertNotNull(rs.getRpmObject());
            // The save must succeed for a child to exist.
            assertTrue(rs.isSuccessful());
            // Takes the first returned child as the new folder.
            childScopeFolder = (ScopeFolder) ((ScopeFolder) rs.getRpmObject()).getChildren()[0];
            
    ///Without Permission
            
            projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testProject);
            // Renaming WBS items is turned off on the project role as well as folder renaming on
            // the folder role.
            projectSecurityRole.setCanRenameWBSItems(Boolean.FALSE);
            // Pushes the project role through the field-based helper.
            updateProjectSecurityRole();
            // The folder's own role is fetched.
            FolderSecurityRole childScopeFolderSR = (FolderSecurityRole) getSecurityRole(childScopeFolder);
            // Turns off folder renaming on the folder role.
            childScopeFolderSR.setCanRenameFolders(Boolean.FALSE);
            // Pushes the folder role and keeps the returned copy.
            childScopeFolderSR = (FolderSecurityRole) updateWorkElementSecurityRole(childScopeFolderSR);
            
            // Renames the child folder to RenamedFolder.
            childScopeFolder.setName("RenamedFolder");
            // Outcome flag false with both rename flags off.
            saveAndValidate(childScopeFolder, scope, false);
            
            /////With Permission
            
            projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testProject);
            // Re-enables WBS renaming on the freshly fetched project role.
            projectSecurityRole.setCanRenameWBSItems(Boolean.TRUE);
            // Pushes the re-enabled project flag.
            updateProjectSecurityRole();
            // The folder role is fetched fresh before enabling.
            childScopeFolderSR = (FolderSecurityRole) getSecurityRole(childScopeFolder);
            // Re-enables folder renaming.
            childScopeFolderSR.setCanRenameFolders(Boolean.TRUE);
            // Pushes the re-enabled folder flag.
            childScopeFolderSR = (FolderSecurityRole) updateWorkElementSecurityRole(childScopeFolderSR);
            
            // The same new name is set again before the second save.
            childScopeFolder.setName("RenamedFolder");
            // Outcome flag true.
            saveAndValidate(childScopeFolder, scope, true);
            }
    
    
    ///// Tests canChangeWbsItemsType permission of project security role
    
    
    /**
     * Test Case for testing canChange WBSItemsType
        permission of project securityrole
        
     * @throws Exception
     */
        public void testcanChangeWBSItemsType() throws Exception {
            // Scope requesting parents, used for creation and conversion.
            WorkElementScope scopeAll = new WorkElementScope();
            // The parent is requested on this scope.
            scopeAll.setParent(new WorkElementScope());
            
            
            // A deliverable role prepared with the boolean true.
            DeliverableSecurityRole deliverableSecurityRole = (DeliverableSecurityRole) 
            prepareSecurityRole(Deliverable.class, true);

            // Replaces the setUp project with a new one.
            testProject = (GenericProject)prepareContainer(new Project(), null, scopeAll,
                    securityTestUser, projectSecurityRole);

            // Creates a deliverable under the new project.
            Deliverable testDeliverable = (Deliverable) 
            prepareContainer(new Deliverable(), testProject, scopeAll, securityTestUser, deliverableSecurityRole);

    //////////////////Without Permission
            projectSecurityRole = (ProjectSecurityRole) getSecurityRole(testProject);
            // Turns off changing item types on the project role fetched just above.
            projectSecurityRole.setCanChangeWBSItemTypes(Boolean.FALSE);
            // Pushes the project role and keeps the returned copy.
            projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
            
            // The deliverable's own role is fetched.
            deliverableSecurityRole = (DeliverableSecurityRole) getSecurityRole(testDeliverable);
            // Turns off changing item types on the deliverable role.
            deliverableSecurityRole.setCanChangeWBSItemTypes(Boolean.FALSE);
            // Pushes the deliverable role and keeps the returned copy.
            deliverableSecurityRole = (DeliverableSecurityRole) updateWorkElementSecurityRole(deliverableSecurityRole);

            // Tries to convert the project into a Proposal with outcome flag false.
            convertContainer(testProject, new Proposal(), scopeAll, false);
            // Tries to convert the deliverable into a WorkProduct with outcome flag false.
            convertContainer(testDeliverable,new WorkProduct(), scopeAll, false);
            
    /////////////////////////////With Permission
            
            projectSecurityRole = (ProjectSecurityRole) getSecurityRole(testProject);
            // Re-enables type changes on the freshly fetched project role.
            projectSecurityRole.setCanChangeWBSItemTypes(Boolean.TRUE);
            // Pushes the re-enabled project flag.
            projectSecurityRole = (ProjectSecurityRole) updateWorkElementSecurityRole(projectSecurityRole);
            
            // The deliverable role is fetched fresh before enabling.
            deliverableSecurityRole = (DeliverableSecurityRole) getSecurityRole(testDeliverable);
            // Re-enables type changes on the deliverable role.
            deliverableSecurityRole.setCanChangeWBSItemTypes(Boolean.TRUE);
            // Pushes the re-enabled deliverable flag.
            deliverableSecurityRole = (DeliverableSecurityRole) updateWorkElementSecurityRole(deliverableSecurityRole);
            // The project is converted first, then the deliverable, both with outcome flag true.
            convertContainer(testProject, new Proposal(), scopeAll, true);
            // Deliverable-to-WorkProduct conversion with outcome flag true.
            convertContainer(testDeliverable, new WorkProduct(), scopeAll, true);

        }
        

        
    
    
    ///////////////////Tests for Boolean CanAddRemoveDependency inside Project Security Role
    
    
    /**
     * Test Case for testing Boolean can Add Remove Dependency in Project
     * for removal of dependencies
     *  
     * @throws Exception
     */
    public void testCanAddRemoveDependency_remove() throws Exception {
        // Parents are requested so the task's parent reaches the project role.
        projectScope.setParent(new WorkElementScope());
         // Time codes are requested on the shared scope.
         projectScope.setTimeCodes(true);
        // Dependencies are requested so the created task arrives with its dependency array.
        projectScope.setDependencies(new ElementDependencyScope());
        
        // A task role prepared with the boolean true.
        TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                Task.class, true);
        // Creates the task with a null parent argument.
        Task testTask = (Task) prepareContainer(new Task(), null, projectScope,
                securityTestUser, taskSecurityRole);

        // The project role is fetched through the task's parent.
        projectSecurityRole = (ProjectSecurityRole)getSecurityRole( testTask.getParent());
        // Turns off adding and removing dependencies on the project role.
        projectSecurityRole.setCanAddRemoveDependency(Boolean.FALSE);
        // Pushes the project role.
        updateWorkElementSecurityRole(projectSecurityRole);
        
    // setting task security role can add remove dependency = false
        taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
        // Turns off adding and removing dependencies on the task role.
        taskSecurityRole.setCanAddRemoveDependency(Boolean.FALSE);
        // The task role's blanket document grant is turned off as well.
        taskSecurityRole.setAllDocumentPermissionsGranted(Boolean.FALSE);
        // The task role's blanket scope-element grant is turned off in the same update.
        taskSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.FALSE);
        // Pushes all three task flags together.
        updateWorkElementSecurityRole(taskSecurityRole);
    
        // Requires the task to carry dependencies so index 0 exists.
        assertNotNull(testTask.getDependencies());
        // Deleting the first dependency with outcome flag false.
        deleteAndValidate(testTask.getDependencies()[0], false);
        
    //changing can add remove dependency permission as true for project security role
        projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
        // Re-enables add/remove on the freshly fetched project role.
        projectSecurityRole.setCanAddRemoveDependency(Boolean.TRUE);
        // Pushes the re-enabled project flag.
        updateWorkElementSecurityRole(projectSecurityRole);
        
    //changing can add remove dependency permission as true for task security role
        taskSecurityRole.setCanAddRemoveDependency(Boolean.TRUE);
        // Pushes it; the blanket grants on this role are still off.
        updateWorkElementSecurityRole(taskSecurityRole);
        
        // The in-memory array is unchanged by the failed delete, so index 0 is the same
        // dependency.
        assertNotNull(testTask.getDependencies());
        // The same dependency is deleted again with outcome flag true.
        deleteAndValidate(testTask.getDependencies()[0], true);
        
        // Restores the task role's blanket document grant.
        taskSecurityRole.setAllDocumentPermissionsGranted(Boolean.TRUE);
        // Restores the task role's blanket scope-element grant.
        taskSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.TRUE);
        // Pushes both restored grants; tearDown only restores the project role.
        updateWorkElementSecurityRole(taskSecurityRole);
    }



    ///// Test Case for adding dependencies
    /**
     * Test Case for testing Boolean can Add Remove Dependency in Project
     * for adding dependencies
     *  
     * @throws Exception
     */
        public void testCanAddRemoveDependency_add() throws Exception {
            // Dependency scope that returns each predecessor, set on the shared scope only after
            // the roles are restricted.
            ElementDependencyScope depScope = new ElementDependencyScope();
            // Predecessors are requested on the dependency scope.
            depScope.setPredecessor(new WorkElementScope());
            // Parents are requested so the task's parent reaches the project role.
            projectScope.setParent(new WorkElementScope());
            // Time codes are requested on the shared scope.
            projectScope.setTimeCodes(true);
            
            
            // A task role prepared with the boolean true.
            TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                    Task.class, true);
            // Creates the task with a null parent argument.
            Task testTask = (Task) prepareContainer(new Task(), null, projectScope,
                    securityTestUser, taskSecurityRole);

            // The project role is fetched through the task's parent.
            projectSecurityRole = (ProjectSecurityRole)getSecurityRole( testTask.getParent());
            // Turns off adding and removing dependencies on the project role.
            projectSecurityRole.setCanAddRemoveDependency(Boolean.FALSE);
            // Pushes the project role.
            updateWorkElementSecurityRole(projectSecurityRole);
            
            // setting task security role can add remove dependency = false
            taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
            // Turns off adding and removing dependencies on the task role.
            taskSecurityRole.setCanAddRemoveDependency(Boolean.FALSE);
            // The task role's blanket document grant is turned off as well.
            taskSecurityRole.setAllDocumentPermissionsGranted(Boolean.FALSE);
            // The task role's blanket scope-element grant is turned off too.
            taskSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.FALSE);
            // Pushes all three task flags together.
            updateWorkElementSecurityRole(taskSecurityRole);
            // Dependencies, with predecessors, are requested only for the saves that follow.
            projectScope.setDependencies(depScope);
            
            // A separately saved project serves as the predecessor.
            WorkElement we =WorkElementFixture.createSaveFixture(new Project(),null,this);
            // A new dependency to be added to the task.
            ElementDependency eld1 =new ElementDependency();
            // The new dependency's type is FinishStart.
            eld1.setDependencyType(DependencyType.FinishStart);
            // The saved project becomes the predecessor.
            eld1.setPredecessor(we);
            // Replaces the task's dependencies with just this one.
            testTask.setDependencies(new ElementDependency[] {eld1});
            // The amount of 30 is set after the array is assigned; the array holds the same
            // object, so the amount is still saved.
            eld1.setAmount(new Integer(30));
            
            // Outcome flag false with add/remove off.
            saveAndValidate(testTask, projectScope, false);
            
            //changing can add remove dependency permission as true for project security role
            projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
            // Re-enables add/remove on the freshly fetched project role.
            projectSecurityRole.setCanAddRemoveDependency(Boolean.TRUE);
            // Pushes the re-enabled project flag.
            updateWorkElementSecurityRole(projectSecurityRole);
            
            //changing can add remove dependency permission as true for task security role
            taskSecurityRole.setCanAddRemoveDependency(Boolean.TRUE);
            // Pushes it; the task role's blanket grants are still off.
            updateWorkElementSecurityRole(taskSecurityRole);
            // The new dependency must still be on the in-memory task.
            assertNotNull(testTask.getDependencies());
            // Same save with outcome flag true.
            saveAndValidate(testTask, projectScope, true);

            
            // Restores the task role's blanket document grant.
            taskSecurityRole.setAllDocumentPermissionsGranted(Boolean.TRUE);
            // Restores the task role's blanket scope-element grant.
            taskSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.TRUE);
            // Pushes both restored grants together.
            updateWorkElementSecurityRole(taskSecurityRole);
        }

        
        
        
////////////////////////Test Case for CanAddRemoveTimeCodeAssignmentsTest
        /**
         * Test Case for CanAddRemoveTimeCodeAssignmentsTest
         * for removal of time code
         * 
         * @throws Exception
         */
public void testCanAddRemoveTimeCodeAssignments_remove() throws Exception
    {
        // Parents are requested so the task's parent reaches the project role.
        projectScope.setParent(new WorkElementScope());
        // Time code assignments are requested so the created task carries them.
        projectScope.setTimeCodeAssignments(true);
        
        // A task role prepared with the boolean true.
        TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                Task.class, true);
        // Creates a task under the setUp project.
        Task testTask = (Task) prepareContainer(new Task(), testProject, projectScope,
                securityTestUser, taskSecurityRole);

        // The project role is fetched through the task's parent.
        projectSecurityRole = (ProjectSecurityRole)getSecurityRole( testTask.getParent());
        // Turns off adding and removing time codes on the project role.
        projectSecurityRole.setCanAddRemoveTimeCodes(Boolean.FALSE);
        // Pushes the project role.
        updateWorkElementSecurityRole(projectSecurityRole);
        
        // setting task security role can add remove time codes = false
        taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
        // Turns off adding and removing time codes on the task role.
        taskSecurityRole.setCanAddRemoveTimeCodes(Boolean.FALSE);
        // The task role's blanket document grant is turned off as well.
        taskSecurityRole.setAllDocumentPermissionsGranted(Boolean.FALSE);
        // The task role's blanket scope-element grant is turned off too.
        taskSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.FALSE);
        // Pushes all three task flags together.
        updateWorkElementSecurityRole(taskSecurityRole);
    
        // Requires assignments to exist so index 0 can be deleted.
        assertNotNull(testTask.getTimeCodeAssignments());
        // Deletes the first assignment with outcome flag false.
        deleteAndValidate(testTask.getTimeCodeAssignments()[0], false);
        
    //changing can add remove time codes permission as true for project security role
        projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
        // Re-enables time code add/remove on the freshly fetched project role.
        projectSecurityRole.setCanAddRemoveTimeCodes(Boolean.TRUE);
        // Pushes the re-enabled project flag.
        updateWorkElementSecurityRole(projectSecurityRole);
        
    //changing can add remove time codes permission as true for task security role
        taskSecurityRole.setCanAddRemoveTimeCodes(Boolean.TRUE);
        // Pushes it; the blanket grants stay off here.
        updateWorkElementSecurityRole(taskSecurityRole);
        
        // The failed delete left the in-memory array unchanged.
        assertNotNull(testTask.getTimeCodeAssignments());
        // Deletes the same first assignment with outcome flag true.
        deleteAndValidate(testTask.getTimeCodeAssignments()[0], true);
        
        // Restores the task role's blanket document grant.
        taskSecurityRole.setAllDocumentPermissionsGranted(Boolean.TRUE);
        // Restores the task role's blanket scope-element grant.
        taskSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.TRUE);
        // Pushes both restored grants together.
        updateWorkElementSecurityRole(taskSecurityRole);
    }
    
    
    
        /**
         * Test Case for CanAddRemoveTimeCodeAssignmentsTest
         * for adding time codes
         * @throws Exception
         */
    public void testCanAddRemoveTimeCodeAssignments_add() throws Exception
        {
            // Only parents are requested when the task is created, not time code assignments.
            projectScope.setParent(new WorkElementScope());
            
            
            // A task role prepared with the boolean true.
            TaskSecurityRole taskSecurityRole  = (TaskSecurityRole) prepareSecurityRole(
                    Task.class, true);
            // Creates a task under the setUp project.
            Task testTask = (Task) prepareContainer(new Task(), testProject, projectScope,
                    securityTestUser, taskSecurityRole);

            // The project role is fetched through the task's parent.
            projectSecurityRole = (ProjectSecurityRole)getSecurityRole( testTask.getParent());
            // Turns off adding and removing time codes on the project role.
            projectSecurityRole.setCanAddRemoveTimeCodes(Boolean.FALSE);
            // Pushes the project role.
            updateWorkElementSecurityRole(projectSecurityRole);
   
            // setting task security role can add remove time codes = false
            taskSecurityRole = (TaskSecurityRole)getSecurityRole(testTask);
            // Turns off adding and removing time codes on the task role.
            taskSecurityRole.setCanAddRemoveTimeCodes(Boolean.FALSE);
            // The task role's blanket document grant is turned off as well.
            taskSecurityRole.setAllDocumentPermissionsGranted(Boolean.FALSE);
            // The task role's blanket scope-element grant is turned off too.
            taskSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.FALSE);
            // Pushes all three task flags together.
            updateWorkElementSecurityRole(taskSecurityRole);
            
            // Time codes are requested on the shared scope only after the roles are restricted.
            projectScope.setTimeCodes(true);
          
            // The created task must start with no time code assignments.
            assertNull(testTask.getTimeCodeAssignments());
            // First new assignment, built with the boolean false.
            TimeCodeAssignment tca1=TimeCodeAssignmentFixture.createFixture(testTask,false,this);
            // Second new assignment, built with the boolean true.
            TimeCodeAssignment tca2=TimeCodeAssignmentFixture.createFixture(testTask,true,this);
            // Both assignments are put on the in-memory task.
            testTask.setTimeCodeAssignments(new TimeCodeAssignment[] {tca1,tca2});
            // A time code scope whose parent is the shared scope.
            TimeCodeScope tcs=new TimeCodeScope();
            // The shared scope is set as this time code scope's parent.
            tcs.setParent(projectScope);
            // Each assignment is saved directly with null scope and outcome flag false.
            saveAndValidate(tca1,null, false);
            // The second assignment is saved the same way with outcome flag false.
            saveAndValidate(tca2,null, false);
            
     
            
        //changing can add remove time codes permission as true for project security role
            projectSecurityRole = (ProjectSecurityRole)getSecurityRole(testTask.getParent());
            // Re-enables time code add/remove on the freshly fetched project role.
            projectSecurityRole.setCanAddRemoveTimeCodes(Boolean.TRUE);
            // Pushes the re-enabled project flag.
            updateWorkElementSecurityRole(projectSecurityRole);
            
        //changing can add remove time codes permission as true for task security role
            taskSecurityRole.setCanAddRemoveTimeCodes(Boolean.TRUE);
            // Pushes it; the blanket grants remain off.
            updateWorkElementSecurityRole(taskSecurityRole);
            
            // The two assignments are still on the in-memory task.
            assertNotNull(testTask.getTimeCodeAssignments());
            // The same assignment objects are saved again with outcome flag true.
            saveAndValidate(tca1,null, true);
            // The second assignment is saved again with outcome flag true.
            saveAndValidate(tca2,null, true);
            
            // Restores the task role's blanket document grant.
            taskSecurityRole.setAllDocumentPermissionsGranted(Boolean.TRUE);
            // Restores the task role's blanket scope-element grant.
            taskSecurityRole.setAllScopeElementsPermissionsGranted(Boolean.TRUE);
            // Pushes both restored grants together.
            updateWorkElementSecurityRole(taskSecurityRole);
        }
}
