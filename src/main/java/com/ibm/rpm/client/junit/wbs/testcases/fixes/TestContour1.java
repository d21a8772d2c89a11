/*
 * Saves a resource task assignment carrying an hours-per-day contour, once against a requirement
 * created under the proposal's scope folder and once against the proposal itself. setUp runs
 * before each test and fills the shared fields: a saved proposal with its scope element, the
 * assignment scope built by ResourceTaskAssignmentFixture, and a saved resource in a pool with a
 * calendar. Each test builds a new assignment through the fixture and attaches a fresh contour
 * from createContour. It then saves the assignment with a null scope and only asserts that the
 * save returned an object.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Contour;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ContourType;

import java.util.Calendar;

/**
 * Saves resource task assignments that carry a contour, once under a scope element (requirement)
 * and once directly under a project.
 * @see AbstractTestContour
 */
public class TestContour1 extends ClientTestController
{
	/**
	 * Holds the assignment of the running test; each test replaces it with the object returned by
	 * save.
	 */
	private ResourceTaskAssignment assignment = null;
	private ResourceTaskAssignmentScope mainScope = null;
	private GenericProject project = null;
	
	Resource resource = null;
	
	public void setUp() throws Exception
   {
	   super.setUp();
	   this.project = createSaveProposal();
	   
	   // Both tests pass this same scope to the fixture; the flag values are taken as the fixture
	   // defines them.
	   this.mainScope = ResourceTaskAssignmentFixture.createScope(true/*taSub*/, true, false, true, true);
	   resource = createSaveResource();
   }
   
	public void testAffectScopeElementUsingContour() throws Exception
	{
		ScopeElement parent = createSaveRequirement(project.getScopeElement());
		this.assignment = ResourceTaskAssignmentFixture.createFixture(parent, resource, null, mainScope, false, this);
		this.assignment.setContour(createContour());
		this.assignment = (ResourceTaskAssignment)save(this.assignment, null).getRpmObject();
		assertNotNull(this.assignment);
	}

	public void testAffectProjectUsingContour() throws Exception
	{
		this.assignment = ResourceTaskAssignmentFixture.createFixture(this.project, resource, null, mainScope, false, this);
		this.assignment.setContour(createContour());
		this.assignment = (ResourceTaskAssignment)save(this.assignment, null).getRpmObject();
		assertNotNull(this.assignment);
	}

	
	 private Proposal createSaveProposal() throws Exception
   {
   	Proposal obj = new Proposal();
   	obj.setName(HelperTestUtilities.createName());
   	
   	WorkElementScope rpmObjectScope = new WorkElementScope();
   	// Asking for the scope element and containing project in the save scope lets the returned
   	// proposal carry its scope element, which the assertions below and
   	// testAffectScopeElementUsingContour rely on.
   	rpmObjectScope.setScopeElement(new ScopeElementScope());
   	rpmObjectScope.setContainingProject(new WorkElementScope());
   	
   	obj = (Proposal)save(obj, rpmObjectScope).getRpmObject();
   	assertNotNull(obj);
   	assertNotNull(obj.getScopeElement());
   	// The scope element must be a ScopeFolder or a subclass of it, checked with isAssignableFrom
   	// rather than an exact class match.
   	assertTrue(ScopeFolder.class.isAssignableFrom(obj.getScopeElement().getClass()));
		return obj;
   }


	 
	 private Requirement createSaveRequirement(ScopeElement parent) throws Exception
   {
		Requirement obj = new Requirement();
		obj.setName(HelperTestUtilities.createName());
		obj.setParent(parent);
		
	   ScopeElementScope scope = new ScopeElementScope();
	   // Requesting the project in the scope makes the saved requirement come back with its
	   // project, which the assertion below checks.
	   scope.setProject(new WorkElementScope());
	   
		obj = (Requirement)save(obj, scope).getRpmObject();
		assertNotNull(obj);
		assertNotNull(obj.getProject());
		return obj;
   }
	 
    private Resource createSaveResource() throws Exception
   {
    	ResourceScope scope = new ResourceScope();
    	scope.setCalendar(new CalendarScope());
   	Resource resource = new Resource();
   	resource.setFullName("RTA Tester");
   	// The pool and calendar come from fixtures; the calendar scope on the save requests the
   	// calendar back with the resource.
   	resource.setParent(PoolFixture.createSaveFixture(this));
   	resource.setCalendar(RPMCalendarFixture.retrieveStaticFixtureForInserts(this));
   	resource = (Resource)save(resource, scope).getRpmObject();
   	assertNotNull(resource);
   	return resource;
   }
	 
    private Contour createContour()
   {
   	Contour contour = new Contour();
   	// The contour starts at the current time with a work value of 3 and an effort of 1440 minutes,
   	// that is 24 hours.
   	contour.setContourType(ContourType.HoursPerDay);
   	contour.setStartDate(Calendar.getInstance());
   	contour.setWork(new Double(3));
   	contour.setEffortInMinutes(new Integer(1440));
   	return contour;
   }

}
