package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Executes validations for the ProjectOrganizationalAssignment container
 * class, that is used to assign organizational elements to projects,
 * proposals and work organizations.
 * 
 * See the individual test cases for more details.
 * 
 */
public class TestProjectOrganizationalAssignmentValidation extends GenericValidation {

    /**
     * The ProjectOrganizationalAssignment instance used in the test cases as
     * working object.
     */
    private ProjectOrganizationalAssignment assignment;

    /**
     * Scope used for saving and loading business objects.
     */
    private WorkElementScope scope;

    /**
     * Sets up everything necessary for the test cases.
     */
    public void setUp() throws Exception {
        super.setUp();
        assignment = new ProjectOrganizationalAssignment();
        scope = new WorkElementScope();
        // Organizational assignments must be in the scope, or saves and loads through this scope
        // would not include them, and the checks on getOrganizationalAssignments would have
        // nothing to inspect.
        scope.setOrganizationalAssignments(true);
    }

    /**
     * Tears down individual data after test case execution.
     */
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests saving with invalid type.
     */
    public void testInsertWithInvalidParent() throws AssertionError, Exception {
        // ProjectOrganizationalAssignment
        Task parent = new Task();
        // A task is not one of the allowed parents, which are projects, proposals and work
        // organizations. The save must reject the assignment on its "parent" field.
        assignment.setParent(parent);
        Organizational organizational = OrganizationalFixture
                .createSaveFixture(1, this);
        assignment.setOrganizational(organizational);

        // save the assignment - must fail
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(
                400015,
                assignment.getClass().getName(), "parent", assignment.getID());

        // The assignment is saved on its own, with no scope, so the parent check fails before
        // anything is stored.
        verifySaveMustFail(assignment, null, expectedExceptions);
    }

    /**
     * Test the regular insertion with parent project.
     */
    public void testInsertUpdateWithParentProject() throws AssertionError,
            Exception {
        // save the project
        Project project = (Project) WorkElementFixture.createFixture(
                new Project(), scope, this);

        // project organizational assignment
        assignment.setParent(project);
        assignment.setOrganizational(OrganizationalFixture.createSaveFixture(1,
                this));
        ProjectOrganizationalAssignment[] assignments = new ProjectOrganizationalAssignment[1];
        assignments[0] = assignment;
        // The assignment is saved through its parent project's list, not on its own.
        project.setOrganizationalAssignments(assignments);

        // save the project - must succeed
        project = (Project) saveMustSucceed(project, Project.class, scope);

        // load the project again by the assignment
        StringBuffer path = new StringBuffer();
        // This builds the query /GenericProject[ProjectOrganizationalAssignment[id='<id>']]. It
        // finds the parent by the ID that the save gave the assignment. It has to run after the
        // save, because before that getID has nothing to match.
        path.append("/GenericProject");
        path.append("[");
        path
                .append("ProjectOrganizationalAssignment");
        path.append("[");
        path.append("id");
        path.append("=");
        path.append("'");
        path.append(assignment.getID());
        path.append("'");
        path.append("]");
        path.append("]");
        RPMObject[] objects = loadFromXpath(path.toString(), scope);
        assertNotNull(objects);
        // The query returns the generic parent type, so the cast to the concrete class relies on
        // the saved object's type.
        assertTrue(objects[0] instanceof GenericProject);
        assertNotNull(((GenericProject) objects[0])
                .getOrganizationalAssignments());

        // compare the loaded project with the inserted one
        WorkElementFixture.compare(project, (Project) objects[0],
                scope);

        // take the project loaded from the database
        Project loadedProject = (Project) objects[0];

        // save the loaded project again
        project = (Project) saveMustSucceed(loadedProject, Project.class, scope);

        // load the project again by the assignment
        path = new StringBuffer();
        path.append("/GenericProject");
        path.append("[");
        path
                .append("ProjectOrganizationalAssignment");
        path.append("[");
        path.append("id");
        path.append("=");
        path.append("'");
        path.append(assignment.getID());
        path.append("'");
        path.append("]");
        path.append("]");
        objects = loadFromXpath(path.toString(), scope);
        assertNotNull(objects);
        assertTrue(objects[0] instanceof GenericProject);
        assertNotNull(((GenericProject) objects[0])
                .getOrganizationalAssignments());

        // compare the loaded project with the inserted one
        WorkElementFixture.compare(loadedProject,
                (Project) objects[0], scope);
    }

    /**
     * Test the regular insertion with parent proposal.
     */
    public void testInsertWithParentProposal() throws AssertionError,
            Exception {
        // save the proposal
        Proposal proposal = (Proposal) WorkElementFixture.createFixture(
                new Proposal(), scope, this);

        // project organizational assignment
        assignment.setParent(proposal);
        assignment.setOrganizational(OrganizationalFixture.createSaveFixture(1,
                this));
        ProjectOrganizationalAssignment[] assignments = new ProjectOrganizationalAssignment[1];
        assignments[0] = assignment;
        proposal.setOrganizationalAssignments(assignments);

        // save the proposal - must succeed
        proposal = (Proposal) saveMustSucceed(proposal, Proposal.class, scope);

        // load the proposal again by the assignment
        StringBuffer path = new StringBuffer();
        // This is the same query as for projects. Proposals are also found under GenericProject.
        path.append("/GenericProject");
        path.append("[");
        path
                .append("ProjectOrganizationalAssignment");
        path.append("[");
        path.append("id");
        path.append("=");
        path.append("'");
        path.append(assignment.getID());
        path.append("'");
        path.append("]");
        path.append("]");
        RPMObject[] objects = loadFromXpath(path.toString(), scope);
        assertNotNull(objects);
        assertTrue(objects[0] instanceof GenericProject);
        assertNotNull(((GenericProject) objects[0])
                .getOrganizationalAssignments());

        // compare the loaded proposal with the inserted one
        WorkElementFixture.compare(proposal,
                (Proposal) objects[0], scope);
    }

    /**
     * Test the regular insertion with parent work organization.
     */
    public void testInsertWithParentWorkOrganization() throws AssertionError,
            Exception {
        // save the work organization
        WorkOrganization workOrganization = (WorkOrganization) WorkElementFixture.createFixture(
                new WorkOrganization(), scope, this);

        // organizational assignment
        assignment.setParent(workOrganization);
        assignment.setOrganizational(OrganizationalFixture.createSaveFixture(1,
                this));
        ProjectOrganizationalAssignment[] assignments = new ProjectOrganizationalAssignment[1];
        assignments[0] = assignment;
        workOrganization.setOrganizationalAssignments(assignments);

        // save the work organization - must succeed
        workOrganization = (WorkOrganization) saveMustSucceed(
                workOrganization, WorkOrganization.class, scope);

        // load the work organization again by the assignment
        StringBuffer path = new StringBuffer();
        // Work organizations are also found under the GenericProject path, by the assignment ID.
        path.append("/GenericProject");
        path.append("[");
        path
                .append("ProjectOrganizationalAssignment");
        path.append("[");
        path.append("id");
        path.append("=");
        path.append("'");
        path.append(assignment.getID());
        path.append("'");
        path.append("]");
        path.append("]");
        RPMObject[] objects = loadFromXpath(path.toString(), scope);
        assertNotNull(objects);
        assertTrue(objects[0] instanceof GenericProject);
        assertNotNull(((GenericProject) objects[0])
                .getOrganizationalAssignments());

        // compare the loaded work organization with the inserted one
        WorkElementFixture.compare(workOrganization,
                (WorkOrganization) objects[0], scope);
    }

    /**
     * Tests saving without parent.
     */
    public void testInsertWithoutParent() throws AssertionError, Exception {
        Organizational organizational = OrganizationalFixture
                .createSaveFixture(1, this);
        // No parent is set here at all. The expected failure is on the "parent" field, with a
        // different code from the invalid-parent case.
        assignment.setOrganizational(organizational);

        // save the assignment - must fail
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(
                400018,
                assignment.getClass().getName(), "parent", assignment.getID());

        verifySaveMustFail(assignment, null, expectedExceptions);
    }

    /**
     * Tests saving without mandatory fields.
     */
    public void testInsertWithoutMandatoryFields() throws AssertionError,
            Exception {
        Project project = (Project) WorkElementFixture.retrieveStaticFixture(
                new Project(), this);

        // A parent is set but no organizational element is. Only the missing "organizational"
        // field should be reported.
        assignment.setParent(project);

        // save the assignment - must fail
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        expectedExceptions[0] = createRPMException(
                400011,
                assignment.getClass().getName(), "organizational", assignment
                        .getID());

        verifySaveMustFail(assignment, null, expectedExceptions);
    }

    /**
     * Test failure when the same organizational element is assigned to the
     * same project twice.
     */
    public void testFailureInsertDuplicateAssignment() throws AssertionError,
            Exception {
        // set project parent
        Project pjt = (Project) WorkElementFixture.retrieveStaticFixture(
                new Project(), this);
        assignment.setParent(pjt);

        // save the project
        pjt = (Project) WorkElementFixture.createFixture(new Project(),
                scope, this);
        // This replaces the parent set a few lines above with the project that was just created.
        assignment.setParent(pjt);
        Organizational organizational = OrganizationalFixture
                .createSaveFixture(1, this);
        assignment.setOrganizational(organizational);
        // The array has two slots so the duplicate can go into the second slot later. The first
        // save sends only the assignment in slot zero, and slot one stays null until then.
        ProjectOrganizationalAssignment[] assignments = new ProjectOrganizationalAssignment[2];
        assignments[0] = assignment;
        pjt.setOrganizationalAssignments(assignments);

        // save the project - must succeed
        pjt = (Project) saveMustSucceed(pjt, Project.class, scope);

        // load the project again by the assignment
        StringBuffer path = new StringBuffer();
        path.append("/GenericProject");
        path.append("[");
        path
                .append("ProjectOrganizationalAssignment");
        path.append("[");
        path.append("id");
        path.append("=");
        path.append("'");
        path.append(assignment.getID());
        path.append("'");
        path.append("]");
        path.append("]");
        RPMObject[] objects = loadFromXpath(path.toString(), scope);
        assertNotNull(objects);
        assertTrue(objects[0] instanceof GenericProject);
        Project loadedPjt = (Project) objects[0];
        assertNotNull(loadedPjt.getOrganizationalAssignments());

        // assign the same organizational to the project
        ProjectOrganizationalAssignment duplicateAssignment = new ProjectOrganizationalAssignment();
        duplicateAssignment.setParent(pjt);
        duplicateAssignment.setOrganizational(organizational);
        // Slot zero still holds the saved assignment, so this puts the same organizational element
        // on the same project twice in one list. The second save must reject that.
        assignments[1] = duplicateAssignment;
        // The list goes on the project loaded from the database, not on the local copy, so the
        // rejected save starts from the stored state.
        loadedPjt.setOrganizationalAssignments(assignments);

        // save the loaded project again - must fail
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        // The expected error names the duplicate assignment and its "organizational" field, not
        // the assignment that was already saved.
        expectedExceptions[0] = createRPMException(
                407016, duplicateAssignment
                        .getClass().getName(), "organizational",
                duplicateAssignment.getID());
        // Unlike the single-assignment failures, this passes the scope because the project is
        // saved with its organizational assignments.
        verifySaveMustFail(loadedPjt, scope, expectedExceptions);
    }
}
