package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;
import com.ibm.rpm.wbs.containers.ProfileSkillAssignment;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.types.ResourceType;

/**
 * Test class for Profile Skill Assignment validation.
 */
public class TestProfileSkillAssignmentValidation extends GenericValidation {
	/**
	 * Recreated in setUp before each test, so tests do not share parent or level state.
	 */
	private ProfileSkillAssignment assignment;

	/**
	 * Set up.
	 * 
	 * @throws Exception
	 *             test exception
	 */
	public void setUp() throws Exception {
		super.setUp();

		this.assignment = new ProfileSkillAssignment();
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
	 * Test the insertion of Profile Skill Assignment with invalid parent.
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

		// A Task is not an accepted parent, so saving without a scope must give code 400015 on
		// field "parent".
		verifySaveMustFail(this.assignment, null, expectedExceptions);
	}

	/**
	 * Test the insertion of Profile Skill Assignment with parent profile.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithParentProfile() throws AssertionError, Exception {
		ProfileScope profileScope = new ProfileScope();
		profileScope.setProfileSkillAssignments(true);
		// Both kinds are requested so that the fixture builds the profile with skill and
		// competency assignments and the reload returns them.
		profileScope.setProfileCompetencyAssignments(true);

		ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
		resourceTaskAssignmentScope.setProfile(profileScope);
		resourceTaskAssignmentScope.setTaskAssignment(new TaskAssignmentScope());
		// create resource task assignment
		ResourceTaskAssignment resourceTaskAssignment = ResourceTaskAssignmentFixture.createFixture(resourceTaskAssignmentScope, false, this);

		// The assignment only gets a parent here; what is saved and checked is the resource task
		// assignment and its profile's skill list.
		this.assignment.setParent(resourceTaskAssignment.getProfile());
		// saving resource task assignment
		resourceTaskAssignment = (ResourceTaskAssignment) saveMustSucceed(resourceTaskAssignment, ResourceTaskAssignment.class, resourceTaskAssignmentScope);

		// loading and testing
		RPMObject[] rpmObjects = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTaskAssignment.getID() + "']", resourceTaskAssignmentScope);

		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof ResourceTaskAssignment);
		assertNotNull(((ResourceTaskAssignment) rpmObjects[0]).getProfile());
		assertNotNull(((ResourceTaskAssignment) rpmObjects[0]).getProfile().getProfileSkillAssignments());
		// This needs at least one reloaded skill assignment; an empty array would throw an index
		// error rather than fail the assertion.
		assertNotNull(((ResourceTaskAssignment) rpmObjects[0]).getProfile().getProfileSkillAssignments()[0]);
		ResourceTaskAssignmentFixture.compare(resourceTaskAssignment, (ResourceTaskAssignment) rpmObjects[0], resourceTaskAssignmentScope);
	}

	/**
	 * Test the insertion of Profile Skill Assignment without parent.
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

		// A missing parent gives code 400018, which is not the same as the invalid-parent code
		// 400015.
		verifySaveMustFail(this.assignment, null, expectedExceptions);
	}

	/**
	 * Test the insertion of profile skill assignment with invalid skills.
	 * 
	 * @throws AssertionError
	 *             the assertion error
	 * @throws Exception
	 *             the Exception
	 */
	public void testInsertWithInvalidSkills() throws AssertionError, Exception {

		ProfileScope profileScope = new ProfileScope();
		// Only competencies are requested, so the fixture profile has a competency whose
		// proficiency level can be moved onto a skill.
		profileScope.setProfileCompetencyAssignments(true);
		ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
		resourceTaskAssignmentScope.setProfile(profileScope);
		resourceTaskAssignmentScope.setTaskAssignment(new TaskAssignmentScope());

		// create resource task assignment
		ResourceTaskAssignment resourceTaskAssignment = ResourceTaskAssignmentFixture.createFixture(resourceTaskAssignmentScope, false, this);
		// The resource type is forced to Profile so the profile's skill list is what gets
		// validated.
		resourceTaskAssignment.setResourceType(ResourceType.Profile);

		ProfileSkillAssignment[] psa = new ProfileSkillAssignment[1];

		// This assumes the fixture built at least one competency assignment. Its level is not
		// valid for a skill.
		ResourceAttributeProficiencyLevel raProficiencyLevel = resourceTaskAssignment.getProfile().getProfileCompetencyAssignments()[0].getProficiencyLevel();

		psa[0] = new ProfileSkillAssignment();
		psa[0].setProficiencyLevel(raProficiencyLevel);
		resourceTaskAssignment.getProfile().setProfileSkillAssignments(psa);
		this.assignment.setParent(resourceTaskAssignment.getProfile());

		// Code 403503 on "proficiencyLevel" is the skill version of the 403502 competency check.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(403503, this.assignment.getClass().getName(), "proficiencyLevel",
				this.assignment.getID()) };

		// Saved through the parent resource task assignment with its scope; the competency list is
		// left in place.
		verifySaveMustFail(resourceTaskAssignment, resourceTaskAssignmentScope, expectedExceptions);
	}

}
