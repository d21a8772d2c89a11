/*
 * Prepares a resource-based assignment for the inherited contour tests: setUp builds the
 * assignment scope, saves a resource with its calendar, and creates the assignment under the
 * inherited parent work element with no profile.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Contour tests run with an assignment built on a resource.
 * @see AbstractTestContour
 */
public class TestContourWithResource extends AbstractTestContour
{
	
	public TestContourWithResource() {
		super();
	}

	public void setUp() throws Exception
   {
	   super.setUp();
	   this.mainScope = ResourceTaskAssignmentFixture.createScope(true/*taSub*/, true, false, true, true);
	   
	   Resource resource = createSaveResource();
	   
	   this.assignment = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement, resource, null, this.mainScope, false, this);
	   // As in the profile variant, the task assignment sub-scope is cleared only after the
	   // fixture has used it, and the proposed duration hours are emptied.
	   assignment.getTaskAssignment().setProposedDurationHours(null);
	   mainScope.setTaskAssignment(null);
   }

   private Resource createSaveResource() throws Exception
   {
    	ResourceScope scope = new ResourceScope();
    	// The calendar scope asks the save to return the resource together with its calendar.
    	scope.setCalendar(new CalendarScope());
   	Resource resource = ResourceFixture.createSaveFixture(scope, this);
   	return resource;
   }
   
   
}
