/*
 * Checks that a resource-task assignment on a project is rejected when its task assignment carries
 * EETC hours, both when the assignment is first saved and when a saved one is changed. setUp saves
 * a pool, a calendar and an active resource. It also builds one scope, wes, that reaches from a
 * work element to its assignments, their resource and its calendar, their task assignment, and the
 * containing project. Both tests build the assignment through createResourceTaskAssignment with
 * the role found by getSecurityRole. They then hand the object, a scope and the expected error to
 * verifySaveMustFail from the base class.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Performs 2 test procedures on the task assignment fields validation.
 *    1. Validate mustn't allow creation of resource task assignment with EETC hours on a project
 *    2. Validate mustn't allow updating of resource task assignment with EETC hours on a project
 */
public class Test60352 extends GenericValidation
{
   /** work element scope */
   WorkElementScope wes = null;
   
   /**
    * Start date given to every task assignment the tests build.
    */
   Calendar resource1StartDate = null;
	
	Resource resource1 = null;
	/**
     * setUp method for junit.
     *
      */
    public void setUp() throws Exception
    {
        super.setUp();
        resource1StartDate = new GregorianCalendar(2007, 1, 10);
		Pool pool = PoolFixture.createSaveFixture(this);
        RPMCalendar standardHoursRPMCalendar = RPMCalendarFixture.createSaveFixture(null, this);
        // The resource is saved with the pool as parent and the new calendar, and is kept for both
        // tests.
        resource1 = createResource(pool, HelperTestUtilities.createName(),
                                         standardHoursRPMCalendar, new Boolean(true));
        wes = new WorkElementScope();
        wes.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        wes.getResourceTaskAssignments().setResource(new ResourceScope());
        wes.getResourceTaskAssignments().setTaskAssignment(new TaskAssignmentScope());
        wes.getResourceTaskAssignments().getResource().setCalendar(new CalendarScope());
        wes.setContainingProject(new WorkElementScope());
    }
   
   /**
    * 1. Assign resource with EETC hours to a project
    * 2. Validate save failed for task assignment
    * 
    * @throws Exception
    */
   public void testAssignResourceToProjectInsert() throws Exception
   {
		ResourceTaskAssignment rta1 = createResourceTaskAssignment(resource1, getSecurityRole("Project Assignment"),
                                                        resource1StartDate, new Double(2624));
        
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setContainingProject(new WorkElementScope());
        Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), workElementScope, this);
        project.setResourceTaskAssignments(new ResourceTaskAssignment[]{rta1});
        // The expected error names the task assignment's class, the field EETCHours and the task
        // assignment's ID under code 400012; this insert case supplies 2624 EETC hours.
        RPMExceptionMock[] expectedExceptions = { createRPMException(400012, rta1.getTaskAssignment().getClass().getName(), "EETCHours",
                                                     rta1.getTaskAssignment().getID()) };
        // The fixture has already saved the project, so this save adds the new assignment to an
        // existing project.
        verifySaveMustFail(project, wes, expectedExceptions);
   }
   
   /**
    * 1. Assign resource without EETC hours to a project
    * 2. Set EETC hours on the reloaded assignment
    * 3. Validate save failed for task assignment
    * 
    * @throws Exception
    */ 
   public void testAssignResourceToProjectUpdate() throws Exception
   {
       ResourceTaskAssignment rta1 = createResourceTaskAssignment(resource1, getSecurityRole("Project Assignment"),
                                                        resource1StartDate, null);
        
        WorkElementScope workElementScope = new WorkElementScope();
        workElementScope.setContainingProject(new WorkElementScope());
        Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), workElementScope, this);
        project.setResourceTaskAssignments(new ResourceTaskAssignment[]{rta1});
        
        // The assignment is saved here without EETC hours, so the later failure comes only from
        // changing the reloaded copy.
        save(project, wes);
		
		ResourceTaskAssignment reloaded = (ResourceTaskAssignment) loadFromID(rta1, wes.getResourceTaskAssignments());
        // Only the reloaded copy is changed, and it is saved on its own with the assignment part
        // of wes.
        reloaded.getTaskAssignment().setEETCHours(new Double(40));
        
        RPMExceptionMock[] expectedExceptions = { createRPMException(400012, rta1.getTaskAssignment().getClass().getName(), "EETCHours",
                                                     rta1.getTaskAssignment().getID()) };
        verifySaveMustFail(reloaded, wes.getResourceTaskAssignments(), expectedExceptions);
       
   }
   
   /**
    * Builds an unsaved assignment whose task assignment holds the start date and EETC hours; EETC
    * may be null, as the update test passes it.
    */
   private ResourceTaskAssignment createResourceTaskAssignment(Resource resource, SecurityRole secRole, Calendar startDate, Double EETC) throws Exception
   {
	   ResourceTaskAssignment rta = new ResourceTaskAssignment();
				
		rta.setResource(resource);
		rta.setSecurityRole(secRole);
		rta.setTaskAssignment(new TaskAssignment());
		rta.getTaskAssignment().setAssignmentStartDate(startDate);
		rta.getTaskAssignment().setEETCHours(EETC);

		return rta;
   }
	
	/**
	 * Loads roles by an xpath on the given name and returns the first match, so the named role
	 * must exist; the cast assumes that the result is a SecurityRole.
	 */
	private SecurityRole getSecurityRole(String securityRoleName) throws Exception
    {
        String securityRoleXpath = "/SecurityRole[name='" + securityRoleName + "']";
        RPMObject[] lr = loadFromXpath(securityRoleXpath, null);
        SecurityRole secRole = (SecurityRole)lr[0];
        return secRole;
    }
	
	/**
	 * Saves the resource under the pool with a scope that also returns its parent pool and
	 * calendar, and asserts that the returned object is a Resource before casting it.
	 */
	private Resource createResource(Pool parent, String name, RPMCalendar cal, Boolean active) throws Exception
     {
         Resource resource = new Resource();
         resource.setFullName(name);
         resource.setCalendar(cal);
         resource.setActive(active);
         resource.setParent(parent);
         ResourceScope resScope = new ResourceScope();
         resScope.setParent(new PoolScope());
         resScope.setCalendar(new CalendarScope());
         SaveResult sr = save(resource, resScope);
         assertTrue(sr.getRpmObject() instanceof Resource);
         resource = (Resource)sr.getRpmObject();
         return resource;
      }
}
