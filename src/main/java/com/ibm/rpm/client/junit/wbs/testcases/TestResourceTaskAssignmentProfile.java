/*
 * Tests resource task assignments that carry a profile instead of a resource, using the save,
 * load, delete and application-interface calls inherited from ClientTestController. setUp saves a
 * parent work element and builds a profile fixture from the profile part of the scope. Most tests
 * attach an assignment with that profile to the parent and verify it by reloading, either directly
 * by ID or through the parent work element and its scope. Two tests call the server's replace
 * operations. One swaps a profile assignment for a saved resource, and the other swaps a resource
 * assignment for a profile.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceAttributeAssignmentFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ProfileFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ResourceType;

import java.util.GregorianCalendar;

public class TestResourceTaskAssignmentProfile extends ClientTestController {
   /**
    * Scope used for every save and load of assignments. testReplaceResourceWithProfile adds
    * resource and task-assignment parts to it, and setUp builds it again for each test.
    */
   protected ResourceTaskAssignmentScope mainScope = null;
   protected WorkElement parentWorkElement = null;
   /**
    * Built in setUp from the profile part of mainScope, so mainScope must be created first.
    */
   private Profile profile = null;
   
   public TestResourceTaskAssignmentProfile(String testName) {
      setName(testName);
   }

   public void setUp() throws Exception {
      logger.info("setUp");
      super.setUp();
      mainScope = ResourceTaskAssignmentFixture.createScope(true, false, true, false, true);
      this.parentWorkElement = TaskAssignmentFixture.createProperWorkElement(this);
      // The parent is saved before any assignment refers to it, and the tests later reach it again
      // through parentWorkElement.getID().
      save(this.parentWorkElement, null);
      profile = ProfileFixture.createFixture(mainScope.getProfile(), 1, null, this);
   }

   public void tearDown() throws Exception {
      logger.info("tearDown");
      super.tearDown();
   }
   
   public void testLoadFromWbsPerspective() throws java.lang.Exception {
      ResourceTaskAssignment objectToCompare = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement, this.profile, this);
      // The object returned by save replaces the fixture, so the later comparison uses the values
      // as the server stored them.
      objectToCompare = (ResourceTaskAssignment) save(objectToCompare, mainScope).getRpmObject();
      // This bare WorkElement holds only the parent's ID, so every other value checked comes from
      // the server load.
      WorkElement we = new WorkElement();
      we.setID(this.parentWorkElement.getID());
      checkForProperAssignment(we, objectToCompare, mainScope);
   }

   public void testDeleteFromWbsPerspective() throws java.lang.Exception {
      ResourceTaskAssignment assignment = null;
      assignment = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement, this.profile, this);
      save(assignment, mainScope).getRpmObject();
      WorkElement we = new WorkElement();
      we.setID(this.parentWorkElement.getID());
      WorkElementScope scope = new WorkElementScope();
      // With the assignment scope nested inside, loading the work element also brings back its
      // resource task assignments, so the assignment can be found and edited through its parent.
      scope.setResourceTaskAssignments(mainScope);
      we = (WorkElement) loadFromID(we, scope);
      assertNotNull(we.getResourceTaskAssignments());
      assertTrue("ResourceTaskAssignments array length", we.getResourceTaskAssignments().length > 0);
      ResourceTaskAssignment newAssignment = null;
      // Matches by ID against the fixture that was passed to save, because the parent may hold
      // more than one assignment.
      for (int i = 0; i < we.getResourceTaskAssignments().length; i++) {
         if (we.getResourceTaskAssignments()[i].getID().equals(assignment.getID())) {
            newAssignment = we.getResourceTaskAssignments()[i];
            break;
         }
      }
      assertNotNull("Proper ResourceTaskAssignment was not loaded", newAssignment);
      // Deletion goes through the parent: the flag is set on the element inside the array of we,
      // and the whole work element is saved with the same scope.
      newAssignment.setDeleted(Boolean.TRUE);
      we = (WorkElement) save(we, scope).getRpmObject();
      we = (WorkElement) loadFromID(we, scope);
      boolean found = false;
      // After the delete the array may be null or empty, and both cases count as not found.
      if (we.getResourceTaskAssignments() != null && we.getResourceTaskAssignments().length > 0) {
	      for (int i = 0; i < we.getResourceTaskAssignments().length; i++) {
	         if (we.getResourceTaskAssignments()[i].getID().equals(assignment.getID())) {
	            found = true;
	            break;
	         }
	      }
      }
      assertFalse("ResourceTaskAssignment should be deleted" ,found);
   }
   
   /**
    * Loads the work element by ID with the given scope nested as its assignment scope, then finds
    * the assignment whose ID equals that of assignmentToCompare and compares the two under that
    * scope. It fails if the array is null or empty or if no ID matches.
    */
   private void checkForProperAssignment(WorkElement we, ResourceTaskAssignment assignmentToCompare, ResourceTaskAssignmentScope scope) throws Exception {
      WorkElementScope workElementScope = new WorkElementScope();
      workElementScope.setResourceTaskAssignments(scope);
      we = (WorkElement) loadFromID(we, workElementScope);
      assertNotNull(we.getResourceTaskAssignments());
      assertTrue("ResourceTaskAssignments array is empty", we.getResourceTaskAssignments().length > 0);
      boolean found = false;
      for (int i = 0; i < we.getResourceTaskAssignments().length; i++) {
         if (we.getResourceTaskAssignments()[i].getID().equals(assignmentToCompare.getID())) {
            ResourceTaskAssignmentFixture.compare(assignmentToCompare, we.getResourceTaskAssignments()[i], scope);
            found = true;
            break;
         }
      }
      assertTrue("Proper ResourceTaskAssignment was not loaded", found);
   }
   
   public void testInsertWithScopeLoadFromID() throws java.lang.AssertionError, java.lang.Exception {
   	// Inserts and reloads by ID, then removes the same assignment.
   	ResourceTaskAssignment assignment = insertAssignment(mainScope, true);
   	deleteAssignment(assignment);
   }

   public void testReplaceProfileWithResource() throws java.lang.AssertionError, java.lang.Exception {
      ResourceTaskAssignment assignment = insertAssignment(mainScope, true);
      
      //Save a resource.
   	ResourceScope scope = new ResourceScope();
   	scope.setCalendar(new CalendarScope());
   	Resource resToReplace = ResourceFixture.createSaveFixture(scope, this);
   	
   	// Competency and skill assignments are built from the profile's own lists and set on the
   	// resource. The resource is then saved again with a scope that includes both.
   	ResourceAttributeAssignment[] attributeAssignments = ResourceAttributeAssignmentFixture.createFixtureFromProfile(assignment.getProfile().getProfileCompetencyAssignments());        
   	resToReplace.setCompetencyAttributeAssignments(attributeAssignments);
   	attributeAssignments = ResourceAttributeAssignmentFixture.createFixtureFromProfile(assignment.getProfile().getProfileSkillAssignments());        
   	resToReplace.setSkillAttributeAssignments(attributeAssignments);
   	scope.setCompetencyAttributeAssignments(true);
   	scope.setSkillAttributeAssignments(true);
   	save(resToReplace, scope);
   	
   	// The checks below expect the returned assignment to hold a resource and no profile.
   	ResourceTaskAssignment replacedRta =  (ResourceTaskAssignment)getApplicationInterface().replaceProfileWithResource(getSessionID(), assignment, mainScope, resToReplace).getRpmObject();
   	assertNotNull(replacedRta);
   	assertNotNull(replacedRta.getResource());
   	assertNull(replacedRta.getProfile());
   }
   
   public void testReplaceResourceWithProfile() throws java.lang.AssertionError, java.lang.Exception {
      ResourceScope scope = new ResourceScope();
      scope.setCalendar(new CalendarScope());
      scope.setCompetencyAttributeAssignments(true);
      scope.setSkillAttributeAssignments(true);
      TaskAssignmentScope taScope = new TaskAssignmentScope();
      // mainScope is widened to include the resource and the task assignment. The task-assignment
      // scope names mainScope as its parent.
      taScope.setParent(mainScope);
      mainScope.setResource(scope);
      mainScope.setTaskAssignment(taScope);
      WorkElementScope weScope = new WorkElementScope();
      weScope.setContainingProject(new WorkElementScope());
      // Uses a separate task rather than parentWorkElement, saved with a scope that includes its
      // containing project.
      Task task = new Task();
      task = (Task) WorkElementFixture.createFixture(task, weScope, this);
      task = (Task)save(task, weScope).getRpmObject();
      Resource resToReplace = ResourceFixture.createSaveFixture(scope, this);
      // Built by hand with the saved resource, a security role derived from the task, and a task
      // assignment whose start date is the current time and whose parent is this assignment.
      ResourceTaskAssignment assignmentWithResource = new ResourceTaskAssignment();
      assignmentWithResource.setParent(task);
      assignmentWithResource.setSecurityRole(SecurityRoleFixture.createSecurityRole(assignmentWithResource.getParent()));
      assignmentWithResource.setResource(resToReplace);
      TaskAssignment ta = new TaskAssignment();
      ta.setAssignmentStartDate(new GregorianCalendar());
      ta.setParent(assignmentWithResource);
      assignmentWithResource.setTaskAssignment(ta);
      save(assignmentWithResource, mainScope);
      // The returned object is discarded, and the result is checked by reloading the task with its
      // assignments.
      getApplicationInterface().replaceResourceWithProfile(getSessionID(), assignmentWithResource, mainScope).getRpmObject();
      weScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      Task refreshedTask = (Task) loadFromID(task, weScope);
      assertTrue(refreshedTask.getResourceTaskAssignments().length == 2);  //We expect the resource to be removed and a new rta created with a profile.
      // The two types may come back in either order, so the assertion accepts Profile and Resource
      // in both positions.
      ResourceType retrievedType1 = refreshedTask.getResourceTaskAssignments()[0].getResourceType();
      ResourceType retrievedType2 = refreshedTask.getResourceTaskAssignments()[1].getResourceType();
      assertTrue("We are expecting the old resource to be removed, and a new RTA created with a type of Profile",
            (retrievedType1.equals(ResourceType.Profile) &&  (retrievedType2.equals(ResourceType.Resource))) ||
            ((retrievedType2.equals(ResourceType.Profile) &&  (retrievedType1.equals(ResourceType.Resource)))));
   }

   private ResourceTaskAssignment insertAssignment(ResourceTaskAssignmentScope scope, boolean loadFromId) throws Exception {
      ResourceTaskAssignment objectToCompare = null;
      // The check reads mainScope, not the scope argument. Without a profile part, objectToCompare
      // stays null and is passed to save as it is.
      if (mainScope.getProfile() != null) {
         objectToCompare = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement, this.profile, this);
         // An empty TaskAssignment is attached before saving.
         objectToCompare.setTaskAssignment(new TaskAssignment());
      }
   	SingleResult result = save(objectToCompare, scope);
      ResourceTaskAssignment assignment = (ResourceTaskAssignment)result.getRpmObject();
      // Compares twice, once against the object returned by save and once after a fresh load, so
      // both the save response and the stored data are checked.
      ResourceTaskAssignmentFixture.compare(objectToCompare, assignment, scope);
      assignment = load(assignment, scope, loadFromId);
      ResourceTaskAssignmentFixture.compare(objectToCompare, assignment, scope);
      return assignment;
   }
   
   private void deleteAssignment(ResourceTaskAssignment assignment) throws Exception {
      delete(assignment);
   }

   private ResourceTaskAssignment load(ResourceTaskAssignment assignment, ResourceTaskAssignmentScope scope, boolean loadFromId) throws Exception {
      ResourceTaskAssignment result = null;
      // Only loading by ID is supported, and passing false fails the test.
      if (loadFromId) {
         // A new object carrying only the ID, so every field returned comes from the server.
         RPMObject rpmObject = new ResourceTaskAssignment();
         rpmObject.setID(assignment.getID());
         result = (ResourceTaskAssignment)loadFromID(rpmObject, scope);
      } else {
         fail("Assignments cannot be loaded directly from XPath. They must be loaded via their parents.");
      }
      return result;
   }

}
