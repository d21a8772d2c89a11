package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.ProfileResourceAttributeAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;

/**
 * Each test builds a resource task assignment around a new Profile and saves it. Most save the
 * profile's competency assignments, and a few check which parents and project settings are
 * rejected.
 */
public class TestProfileValidation extends GenericValidation {

	/** Cached resource task assignment. */
	private ResourceTaskAssignment resourceTask;

	/** Cached security role. */
	private SecurityRole securityRole;

	/** Cached scope object. */
	private ResourceTaskAssignmentScope rtaScope;

	/** Cached profile. */
	private Profile profile;


	/**
	 * Set up.
	 * 
	 * @throws Exception
	 *             test exception
	 */
	public void setUp() throws Exception {
		super.setUp();
		this.profile = new Profile();

		this.securityRole = new SecurityRole();
		// This role is used by default. The tests whose parent is a project or proposal replace it
		// with SCPROJECTMANAGER.
		this.securityRole.setID("SCTASKRESPONSIBLE");
		this.resourceTask = new ResourceTaskAssignment();
		this.resourceTask.setSecurityRole(this.securityRole);
		this.resourceTask.setProfile(this.profile);
		this.resourceTask.setTaskAssignment(new TaskAssignment());

		ProfileScope profileScope = new ProfileScope();
		// The scope asks only for competency assignments, so compare and reload cover those and
		// not skills.
		profileScope.setProfileCompetencyAssignments(true);

		this.rtaScope = new ResourceTaskAssignmentScope();
		this.rtaScope.setProfile(profileScope);
	}

	/**
	 * Tear down.
	 * 
	 * @throws Exception
	 *             test exception
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test the insertion with a parent of Milestone type.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithoutParent() throws AssertionError, Exception {
		// The method name says "without parent", but a Milestone parent is set here; the test
		// expects a save with a competency assignment to succeed.
		Milestone m = (Milestone) WorkElementFixture.retrieveStaticFixture(new Milestone(), this);
		this.resourceTask.setParent(m);

		// Every save that must succeed needs at least one competency;
		// testFailureInsertWithoutMandatoryFields shows that leaving them out gives 400006.
		ProfileCompetencyAssignment[] assignments = {(ProfileCompetencyAssignment) ProfileResourceAttributeAssignmentFixture.createFixture(
				new ResourceAttributeCompetencyCategory(), this.profile, this)};
		this.profile.setProfileCompetencyAssignments(assignments);
		this.resourceTask = (ResourceTaskAssignment) saveMustSucceed(this.resourceTask, ResourceTaskAssignment.class, this.rtaScope);

		RPMObject[] result = loadFromXpath("/ResourceTaskAssignment[id='" + this.resourceTask.getID() + "']", this.rtaScope);
		assertNotNull(result);
		assertTrue(result[0] instanceof ResourceTaskAssignment);

		ResourceTaskAssignmentFixture.compare(this.resourceTask, (ResourceTaskAssignment) result[0], this.rtaScope);

	}

	/**
	 * Testing if is possible to insert Profile with ResourceTaskAssignment that have parent Task and its grandparent project
	 * has AssignmentType = AssignmentType.Duration Expected action is error exception with proper code.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithGrandparentTaskAndAssignmentTypeDuration() throws AssertionError, Exception {
		Task parent = (Task) WorkElementFixture.retrieveStaticFixture(new Task(), this);
		this.resourceTask.setParent(parent);
		Project containingProject = new Project();
		// This project is never saved. It only carries the Duration assignment type that the
		// parent task's project check reads.
		containingProject.setID("dummy id");
		containingProject.setAssignmentType(AssignmentType.Duration);

		((WorkElement) this.resourceTask.getParent()).setContainingProject(containingProject);

		ProfileCompetencyAssignment[] assignments = {(ProfileCompetencyAssignment) ProfileResourceAttributeAssignmentFixture.createFixture(
				new ResourceAttributeCompetencyCategory(), this.profile, this)};
		this.profile.setProfileCompetencyAssignments(assignments);

		// A Task parent whose containing project uses Duration must be rejected with 407001, which
		// is reported on the Profile class with no field.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(407001, this.profile.getClass().getName())};
		verifySaveMustFail(this.resourceTask, this.rtaScope, expectedExceptions);
	}

	/**
	 * Testing if is possible to insert Profile with ResourceTaskAssignment that have parent Project and it has AssignmentType =
	 * AssignmentType.Duration Expected action is a successful save.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithGrandparentProjectAndAssignmentTypeDuration() throws AssertionError, Exception {
		// The project is saved under a static project fixture before use as the parent.
		Project project = new Project();
		project.setName(HelperTestUtilities.createName());
		project.setAssignmentType(AssignmentType.Duration);

		project.setContainingProject(WorkElementFixture.retrieveStaticFixture(new Project(), this));
		// It must be saved first so that the resource task assignment points to a stored project.
		save(project, new WorkElementScope());

		this.resourceTask.setParent(project);
		SecurityRole sr = new SecurityRole();
		sr.setID("SCPROJECTMANAGER");
		// For a project parent this role replaces the task role from setUp.
		this.resourceTask.setSecurityRole(sr);

		ProfileCompetencyAssignment[] assignments = {(ProfileCompetencyAssignment) ProfileResourceAttributeAssignmentFixture.createFixture(
				new ResourceAttributeCompetencyCategory(), this.profile, this)};
		this.profile.setProfileCompetencyAssignments(assignments);

		// A project parent with Duration is accepted, unlike the Task case above.
		this.resourceTask = (ResourceTaskAssignment) saveMustSucceed(this.resourceTask, ResourceTaskAssignment.class, this.rtaScope);

		RPMObject[] result = loadFromXpath("/ResourceTaskAssignment[id='" + this.resourceTask.getID() + "']", this.rtaScope);
		assertNotNull(result);
		assertTrue(result[0] instanceof ResourceTaskAssignment);

		ResourceTaskAssignmentFixture.compare(this.resourceTask, (ResourceTaskAssignment) result[0], this.rtaScope);
	}

	/**
	 * This testcase aims to test insertion of Profile with ResourceTaskAssignment that have parent Proposal that have no valid
	 * ProjectID associated Expected action is error exception with proper code
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithoutGrandparentProjectID() throws AssertionError, Exception {
		Proposal proposal = new Proposal();
		// The proposal is saved without a containing project, which is what leads to the 400011
		// error below.
		proposal.setAssignmentType(AssignmentType.Duration);
		proposal.setName("proposal name");
		save(proposal, null);

		this.resourceTask.setParent(proposal);
		SecurityRole sr = new SecurityRole();
		sr.setID("SCPROJECTMANAGER");
		this.resourceTask.setSecurityRole(sr);

		ProfileCompetencyAssignment[] assignments = {(ProfileCompetencyAssignment) ProfileResourceAttributeAssignmentFixture.createFixture(
				new ResourceAttributeCompetencyCategory(), this.profile, this)};
		this.profile.setProfileCompetencyAssignments(assignments);

		// The field text of 400011 is a sentence, not a field name, and the ID is the unsaved
		// profile's ID.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(400011,
				this.profile.getClass().getName(), "- the project associated with the ResourceTaskAssignment's WorkElement or ScopeElement parent", this.profile.getID())};
		verifySaveMustFail(this.resourceTask, this.rtaScope, expectedExceptions);
	}

	/**
	 * This testcase aims to test insertion of Profile without mandatory fields set.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testFailureInsertWithoutMandatoryFields() throws AssertionError, Exception {
		Milestone m = (Milestone) WorkElementFixture.retrieveStaticFixture(new Milestone(), this);
		this.resourceTask.setParent(m);


		// No competency assignments are set, so the mandatory field "profileCompetencyAssignments"
		// gives 400006.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] {createRPMException(400006,
				this.resourceTask.getProfile().getClass().getName(), "profileCompetencyAssignments", this.resourceTask.getProfile().getID())};

		verifySaveMustFail(this.resourceTask, this.rtaScope, expectedExceptions);
	}

	/**
	 * This testcase aims to test insertion of Profile with a read-only field set.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testFailureReadOnlyFields() throws AssertionError, Exception {
		Milestone m = (Milestone) WorkElementFixture.retrieveStaticFixture(new Milestone(), this);
		this.resourceTask.setParent(m);

		String name = "test read-only name";
		// The profile name is read-only. Setting it gives only a warning, 400046, while the save
		// itself still goes through.
		this.profile.setProfileName(name);
        ProfileCompetencyAssignment[] assignments = new ProfileCompetencyAssignment[] {
            (ProfileCompetencyAssignment) ProfileResourceAttributeAssignmentFixture.createFixture(new ResourceAttributeCompetencyCategory(),
                this.profile, this)};
        this.profile.setProfileCompetencyAssignments(assignments);
        		
		RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {createRPMException(400046,
				this.resourceTask.getProfile().getClass().getName(), "profileName", this.resourceTask.getProfile().getID())};

		// The null error array means only warnings are expected, so the row exists and can be
		// loaded next.
		verifySaveMustFail(this.resourceTask, this.rtaScope, null, expectedWarnings);

		RPMObject[] result = loadFromXpath("/ResourceTaskAssignment[id='" + this.resourceTask.getID() + "']", this.rtaScope);

		assertNotNull(result);
		assertTrue(result[0] instanceof ResourceTaskAssignment);

		ResourceTaskAssignment resourceTaskAssignment = (ResourceTaskAssignment) result[0];
		Profile profileAssignment = resourceTaskAssignment.getProfile();

		// This compares identity, not content, so it also passes if the loaded name is an equal
		// but different String.
		assertNotSame(name, profileAssignment.getProfileName());

	}

	/**
	 * This testcase aims to test insertion of Profile that has illegal parent set.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testFailureInsertParent() throws AssertionError, Exception {
		Milestone m = (Milestone) WorkElementFixture.retrieveStaticFixture(new Milestone(), this);
		this.resourceTask.setParent(m);
        ProfileCompetencyAssignment[] assignments = new ProfileCompetencyAssignment[] {
            (ProfileCompetencyAssignment) ProfileResourceAttributeAssignmentFixture.createFixture(new ResourceAttributeCompetencyCategory(),
                this.profile, this)};
        this.profile.setProfileCompetencyAssignments(assignments);

		// Giving the profile its own resource task assignment as an explicit parent is not
		// allowed; expect 400015 on "parent" as a warning.
		this.profile.setParent(this.resourceTask);

		RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[] {createRPMException(400015,
				this.resourceTask.getProfile().getClass().getName(), "parent", this.resourceTask.getProfile().getID())};

		verifySaveMustFail(this.resourceTask, this.rtaScope, null, expectedWarnings);
	}

}
