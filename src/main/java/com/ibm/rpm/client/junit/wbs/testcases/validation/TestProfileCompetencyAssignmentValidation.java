package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;
import com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

/**
 * Test class for Profile Competency Assignment validation.
 */
public class TestProfileCompetencyAssignmentValidation extends GenericValidation {
	/**
	 * Each test starts from a fresh, empty assignment built in setUp, so no parent or proficiency
	 * level carries over between tests.
	 */
	private ProfileCompetencyAssignment assignment;

	/**
	 * Set up.
	 * 
	 * @throws Exception
	 *             test exception
	 */
	public void setUp() throws Exception {
		super.setUp();

		this.assignment = new ProfileCompetencyAssignment();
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
	 * Test the insertion of profile competency assignment with invalid parent.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithInvalidParent() throws AssertionError, Exception {
		// setting parent
		this.assignment.setParent(new Task());

		// create the expected exceptions
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(400015, this.assignment.getClass().getName(), "parent", this.assignment.getID()) };

		// Only the assignment itself is saved, with no scope, so validation stops at its parent: a
		// Task parent must give code 400015 on field "parent".
		verifySaveMustFail(this.assignment, null, expectedExceptions);
	}

	/**
	 * Test the insertion of profile competency assignment with parent profile.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithParentProfile() throws AssertionError, Exception {
		// Turning on competency assignments in the profile scope is what makes them come back from
		// the later load, so the assertions on them can pass.
		ProfileScope profileScope = new ProfileScope();
		profileScope.setProfileCompetencyAssignments(true);

		ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
		resourceTaskAssignmentScope.setProfile(profileScope);
		// An empty task assignment scope is set so the fixture and compare also cover the task
		// assignment.
		resourceTaskAssignmentScope.setTaskAssignment(new TaskAssignmentScope());
		// create resource task assignment
		ResourceTaskAssignment resourceTaskAssignment = ResourceTaskAssignmentFixture.createFixture(resourceTaskAssignmentScope, false, this);
		// This parent is set before the save, but it is the resource task assignment that gets
		// saved; the assignment field itself is never saved here.
		this.assignment.setParent(resourceTaskAssignment.getProfile());
		// saving resource task assignment
		resourceTaskAssignment = (ResourceTaskAssignment) saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, resourceTaskAssignmentScope);

		// loading and testing
		RPMObject[] rpmObjects = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTaskAssignment.getID() + "']", resourceTaskAssignmentScope);
		// The load must find the saved row, and only the first element is checked.
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ResourceTaskAssignment);
		assertNotNull(((ResourceTaskAssignment) rpmObjects[0]).getProfile());
		assertNotNull(((ResourceTaskAssignment) rpmObjects[0]).getProfile().getProfileCompetencyAssignments());
		// At least one competency assignment must survive the round trip. An empty array would
		// fail here with an index error, not an assertion.
		assertNotNull(((ResourceTaskAssignment) rpmObjects[0]).getProfile().getProfileCompetencyAssignments()[0]);
		ResourceTaskAssignmentFixture.compare(resourceTaskAssignment, (ResourceTaskAssignment) rpmObjects[0], resourceTaskAssignmentScope);
	}

	/**
	 * Test the insertion of profile competency assignment without parent.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithoutParent() throws AssertionError, Exception {
		// create the expected exceptions
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(400018, this.assignment.getClass().getName(), "parent",
				this.assignment.getID()) };

		// With no parent set, the expected code is 400018, not the 400015 used for a wrong parent
		// type.
		verifySaveMustFail(this.assignment, null, expectedExceptions);
	}

	/**
	 * Test the insertion of profile competency assignment with invalid competencies.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithInvalidComptencies() throws AssertionError, Exception {

		ProfileScope profileScope = new ProfileScope();
		// Skill assignments are requested here, not competencies, so the fixture profile has a
		// skill entry to borrow a proficiency level from.
		profileScope.setProfileSkillAssignments(true);
		ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
		resourceTaskAssignmentScope.setProfile(profileScope);
		resourceTaskAssignmentScope.setTaskAssignment(new TaskAssignmentScope());

		// create resource task assignment
		ResourceTaskAssignment resourceTaskAssignment = ResourceTaskAssignmentFixture.createFixture(resourceTaskAssignmentScope, false, this);
		this.assignment.setParent(resourceTaskAssignment.getProfile());

		ProfileCompetencyAssignment[] pca = new ProfileCompetencyAssignment[1];

		// This assumes the fixture built at least one skill assignment. Its proficiency level is
		// reused on a competency assignment to make the level invalid there.
		ResourceAttributeProficiencyLevel raProficiencyLevel = resourceTaskAssignment.getProfile().getProfileSkillAssignments()[0].getProficiencyLevel();
		pca[0] = new ProfileCompetencyAssignment();
		pca[0].setProficiencyLevel(raProficiencyLevel);

		resourceTaskAssignment.getProfile().setProfileCompetencyAssignments(pca);
		// Skill assignments are cleared so that the save fails only on the competency's
		// proficiency level.
		resourceTaskAssignment.getProfile().setProfileSkillAssignments(null);
		// The parent is set again after the profile changed. It points to the same profile object
		// as before, so this repeats the call above.
		this.assignment.setParent(resourceTaskAssignment.getProfile());

		// Code 403502 on "proficiencyLevel" is expected when a competency carries a level taken
		// from a skill.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(403502, this.assignment.getClass().getName(), "proficiencyLevel",
				this.assignment.getID()) };

		// The whole resource task assignment is saved with its scope, so the bad competency is
		// validated as part of its profile.
		verifySaveMustFail(resourceTaskAssignment, resourceTaskAssignmentScope, expectedExceptions);
	}

}
