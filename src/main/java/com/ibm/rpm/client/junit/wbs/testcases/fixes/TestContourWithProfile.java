/*
 * Prepares a profile-based assignment for the inherited contour tests. setUp builds an assignment
 * scope that reaches into task assignment and profile details, creates a profile with competency
 * and skill assignments, and builds the assignment under the inherited parent work element with no
 * resource.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.wbs.fixtures.ProfileFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

/**
 * Contour tests run with an assignment built on a profile.
 * @see AbstractTestContour
 */
public class TestContourWithProfile extends AbstractTestContour
{
	
	public TestContourWithProfile() {
		super();
	}

	public void setUp() throws Exception
   {
	   super.setUp();
	   
	   this.mainScope = createRTAScope();
	   
	   Profile p = createProfile();
	   
	   // The fixture receives the scope while it still holds the task assignment sub-scope; that
	   // sub-scope is cleared only after this call, and the proposed duration hours are emptied on
	   // the built assignment.
	   this.assignment = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement, null, p, this.mainScope, false, this);
	   assignment.getTaskAssignment().setProposedDurationHours(null);
	   mainScope.setTaskAssignment(null);
   }

   private Profile createProfile() throws Exception
   {
   	ProfileScope profileScope = new ProfileScope();
   	profileScope.setProfileCompetencyAssignments(true);
   	profileScope.setProfileSkillAssignments(true);
   	
   	// The 1 is the fixture's count of filled fields, as its inline comment marks; no profile scope
   	// is needed beyond competency and skill assignments.
   	Profile p = ProfileFixture.createFixture(profileScope, 1/*filledFields*/, null, this);
   	return p;
   }
   
   private ResourceTaskAssignmentScope createRTAScope()
   {
      ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
   	rtaScope.setTaskAssignment(new TaskAssignmentScope());
   	
   	ProfileScope profileScope = new ProfileScope();
   	profileScope.setProfileCompetencyAssignments(true);
   	profileScope.setProfileSkillAssignments(true);
   	
   	rtaScope.setProfile(profileScope);
   	return rtaScope;
   }
}
