/*
 * Exercises server-side validation of resource task assignments by building assignments under many
 * kinds of parent and saving them through the GenericValidation helpers. setUp saves a fresh
 * grandparent proposal and rebuilds the assignment, a default security role and the scopes that
 * each test reads or changes. Success tests save with saveMustSucceed, reload the assignment by ID
 * with an XPath query using the same rtaScope, and compare the saved and reloaded copies with
 * ResourceTaskAssignmentFixture.compare. Failure tests build RPMExceptionMock arrays with
 * createRPMException, each holding an error code, the assignment's class name, a field label and
 * the assignment ID, and pass them to verifySaveMustFail.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.AssignmentStatus;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ProfileFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ResourceType;

/**
 * Each test adds one parent kind or one missing, conflicting or read-only field to the assignment
 * built in setUp, so the tests share no objects apart from the static fixtures the fixture classes
 * hand out.
 */
public class TestResourceTaskAssignmentValidation extends GenericValidation {
	/**
	 * Assignment under test, replaced in setUp; success tests overwrite it with the object
	 * saveMustSucceed returns, so the later XPath lookup and compare work on the saved copy and
	 * its ID.
	 */
	protected ResourceTaskAssignment resourceTask;
	/**
	 * Default role "SCPROJECTMANAGER", used by tests that do not declare their own; many tests
	 * shadow it with a local SecurityRole holding a different ID, and that local one is what they
	 * attach.
	 */
	private SecurityRole securityRole;
	/**
	 * Scope used when saving parent work elements; setUp turns on its parent and containingProject
	 * subscopes.
	 */
	protected WorkElementScope workElementScope; 
	/**
	 * Passed unchanged to saveMustSucceed, loadFromXpath and compare within a test, so all three
	 * calls use the same parts; tests switch on its resource or profile subscope before saving.
	 */
	protected ResourceTaskAssignmentScope rtaScope;
	/**
	 * Resource scope with a calendar subscope, used both to create resource fixtures and as the
	 * resource part of rtaScope.
	 */
	protected ResourceScope resourceScope;
	/**
	 * Profile scope with profile competency assignments turned on, used by the profile-based
	 * tests.
	 */
	private ProfileScope profileScope;
	/**
	 * Proposal saved in setUp that milestone, deliverable, work product and summary task parents
	 * are placed under.
	 */
	private Proposal grandparentProposal;

public TestResourceTaskAssignmentValidation() {
	super();
}


/**
 * Runs the base setUp first, then saves the grandparent before any test uses it as a parent.
 */
public void setUp() throws Exception {
	super.setUp();
	grandparentProposal = new Proposal();
	grandparentProposal.setName(HelperTestUtilities.createName());
	 // The cast takes the stored object from the save result, so later setParent calls pass the
	 // saved proposal and not the local unsaved one.
	 grandparentProposal = (Proposal)save(grandparentProposal, new WorkElementScope()).getRpmObject();	
	resourceTask = new ResourceTaskAssignment();
	securityRole =  new SecurityRole();
	securityRole.setID("SCPROJECTMANAGER");
	rtaScope = new ResourceTaskAssignmentScope();
	resourceScope = new ResourceScope();
	// The calendar subscope is turned on here for every test that creates resources with this
	// scope.
	resourceScope.setCalendar(new com.ibm.rpm.applicationadministration.scope.CalendarScope());
	profileScope  = new com.ibm.rpm.wbs.scope.ProfileScope();
	profileScope.setProfileCompetencyAssignments(true);
	workElementScope = new WorkElementScope();
	// Both subscopes are set on the one scope used to save parent work elements in the insert
	// tests.
	workElementScope.setParent(new WorkElementScope());	
	workElementScope.setContainingProject(new WorkElementScope());	
}

public void tearDown() throws Exception {
	super.tearDown();
}


/**
 * A portfolio as parent must be rejected with code 400015 on the "parent" field, a different code
 * from a missing parent (400018) and an unsaved parent (400017) further down.
 */
public void testInsertWithInvalidParent() throws AssertionError, Exception {
	Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
	resourceTask.setParent(portfolio);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	resourceTask.setSecurityRole(securityRole);
	
	// The assignment ID is read here, before the save attempt, while the assignment has not been
	// stored.
	RPMExceptionMock[] expectedExceptions =
	{
		createRPMException(400015, resourceTask.getClass().getName(), "parent", resourceTask.getID())
	};
			
	// Saved with a null scope, since only the error list is checked.
	verifySaveMustFail(resourceTask, null, expectedExceptions);
}


/**
 * Uses a profile instead of a resource, so rtaScope gets the profile subscope and a TaskAssignment
 * is set; testFailureInsertProfileWithoutTaskAssignment expects a 400007 error on "taskAssignment"
 * when a profile is given without one.
 */
public void testInsertWithProfileAndParentTask() throws AssertionError, Exception {
	rtaScope.setProfile(profileScope);	
	Task task = (Task)WorkElementFixture.retrieveStaticFixture(new Task(), this);
	resourceTask.setParent(task);
	// Builds the profile for this assignment with profileScope, the same scope set on rtaScope
	// above.
	resourceTask.setProfile(ProfileFixture.createFixture(profileScope, 1, resourceTask, this));
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCTASKRESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	resourceTask.setTaskAssignment(new TaskAssignment());
	// Reassigning to the returned object gives resourceTask the ID that the XPath query below
	// selects on.
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	// The query filters on that ID, so the test takes element 0 as the saved assignment.
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	// Compares only through rtaScope, the same scope used for the save and the reload.
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);
}


/**
 * A milestone built under the grandparent proposal and saved with workElementScope is the parent,
 * with role "SCTASKRESPONSIBLE".
 */
public void testInsertWithParentMilestone() throws AssertionError, Exception {
	rtaScope.setResource(resourceScope);
	Milestone mile = new Milestone();
	mile.setName(HelperTestUtilities.createName());
	mile.setParent(grandparentProposal);
	mile = (Milestone)save(mile, workElementScope).getRpmObject();
	resourceTask.setParent(mile);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));	
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCTASKRESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);
}


/**
 * A project saved with no parent of its own is the parent here, and the default role field is
 * used.
 */
public void testInsertWithParentProject() throws AssertionError, Exception {
	rtaScope.setResource(resourceScope);
	Project project = new Project();
	project.setName(HelperTestUtilities.createName());
	project = (Project)save(project, this.workElementScope).getRpmObject();					
	resourceTask.setParent(project);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	resourceTask.setSecurityRole(securityRole);
	resourceTask =(ResourceTaskAssignment) saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);	
}


/**
 * A freshly saved proposal is the parent, otherwise built the same way as the project case above.
 */
public void testInsertWithParentProposal() throws AssertionError, Exception {
	rtaScope.setResource(resourceScope);	
	Proposal proposal = new Proposal();
	proposal.setName(HelperTestUtilities.createName());
	proposal = (Proposal)save(proposal, workElementScope).getRpmObject();					
	resourceTask.setParent(proposal);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	resourceTask.setSecurityRole(securityRole);
	resourceTask =(ResourceTaskAssignment) saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);	
}


/**
 * A freshly saved work organization is the parent, with the resource subscope and default role as
 * in the project case.
 */
public void testInsertWithParentWorkOrganization() throws AssertionError, Exception {
	rtaScope.setResource(resourceScope);
	WorkOrganization workOrganization = new WorkOrganization();
	workOrganization.setName(HelperTestUtilities.createName());
	workOrganization = (WorkOrganization)save(workOrganization, workElementScope).getRpmObject();				
	resourceTask.setParent(workOrganization);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	resourceTask.setSecurityRole(securityRole);
	resourceTask =(ResourceTaskAssignment) saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);
}


/**
 * A deliverable under the grandparent proposal is the parent, with role
 * "SCDELIVERABLERESPONSIBLE"; rtaScope is used here without any subscope turned on.
 */
public void testInsertWithParentDeliverable() throws AssertionError, Exception {
	Deliverable deliverable = new Deliverable();
	deliverable.setName(HelperTestUtilities.createName());
	deliverable.setParent(grandparentProposal);
	deliverable= (Deliverable) save(deliverable, workElementScope).getRpmObject();
	resourceTask.setParent(deliverable);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));	
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCDELIVERABLERESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);
}


/**
 * A work product under the grandparent proposal is the parent, with role
 * "SCDELIVERABLERESPONSIBLE" and the resource subscope on.
 */
public void testInsertWithParentWorkProduct() throws AssertionError, Exception {
	rtaScope.setResource(resourceScope);
	WorkProduct workProduct = new WorkProduct();
	workProduct.setName(HelperTestUtilities.createName());
	workProduct.setParent(grandparentProposal);
	workProduct= (WorkProduct) save(workProduct, workElementScope).getRpmObject();
	resourceTask.setParent(workProduct);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCDELIVERABLERESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);
}


/**
 * A summary task under the grandparent proposal is the parent, again with role
 * "SCDELIVERABLERESPONSIBLE".
 */
public void testInsertWithParentSummaryTask() throws AssertionError, Exception {
	rtaScope.setResource(resourceScope);
	SummaryTask summaryTask = new SummaryTask();
	summaryTask.setName(HelperTestUtilities.createName());
	summaryTask.setParent(grandparentProposal);
    summaryTask = (SummaryTask)save(summaryTask, workElementScope).getRpmObject();	
	resourceTask.setParent(summaryTask);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCDELIVERABLERESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);
}


/**
 * A change request is the parent: the scope folder is found by the static proposal's name, the
 * change request is created in that folder, tied to the static project and saved with a scope that
 * includes its project.
 */
public void testInsertWithProfileAndParentScopeElement() throws AssertionError, Exception {
	rtaScope.setProfile(profileScope);	
	Proposal realParent = (Proposal)WorkElementFixture.retrieveStaticFixture(new Proposal(), this);	
	// the scope folder carries the name of its proposal
	RPMObject[] rpaos = loadFromXpath("/ScopeFolder[name='" + realParent.getName() + "']", new ScopeElementScope());
	// Takes the first match only, so the name lookup is expected to return at least one folder.
	ScopeFolder parent = (ScopeFolder)rpaos[0];
	ScopeElementScope changeRequestScope = new ScopeElementScope();
	changeRequestScope.setProject(new WorkElementScope());
	ChangeRequest changeRequest = new ChangeRequest();
	changeRequest.setName("changeRequest name");
	changeRequest.setParent(parent);
	changeRequest.setProject((Project)WorkElementFixture.retrieveStaticFixture(new Project(), this));
	changeRequest = (ChangeRequest)save(changeRequest, changeRequestScope).getRpmObject();
	resourceTask.setParent(changeRequest);
	resourceTask.setProfile(ProfileFixture.createFixture(profileScope, 1, resourceTask, this));
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCCHANGEREQUESTRESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	// A TaskAssignment is set because this assignment carries a profile instead of a resource.
	resourceTask.setTaskAssignment(new TaskAssignment());
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);	
}


/**
 * A risk is the parent; its scope folder is looked up by the static project's name, and the risk
 * is linked to that same project.
 */
public void testInsertWithParentScopeElement() throws AssertionError, Exception {
	rtaScope.setResource(resourceScope);
	Project realParent = (Project)WorkElementFixture.retrieveStaticFixture(new Project(), this);	
	RPMObject[] rpaos = loadFromXpath("/ScopeFolder[name='" + realParent.getName() + "']", new ScopeElementScope());
	ScopeFolder parent = (ScopeFolder)rpaos[0];
	Risk risk= new Risk();
	risk.setName("risk name");
	risk.setParent(parent);
	risk.setProject((Project)WorkElementFixture.retrieveStaticFixture(new Project(), this));
	// The return value of save is discarded, and the local risk object is what becomes the parent
	// below.
	save(risk, null);
	resourceTask.setParent(risk);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCRISKRESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);
}


/**
 * An assignment with a resource and a role but no parent must fail with code 400018 on "parent".
 */
public void testInsertWithoutParent() throws AssertionError, Exception {
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	resourceTask.setSecurityRole(securityRole);
	
	RPMExceptionMock[] expectedExceptions =
	{
		createRPMException(400018, resourceTask.getClass().getName(), "parent", resourceTask.getID())
	};
			
	verifySaveMustFail(resourceTask, null, expectedExceptions);
}


/**
 * With only a parent set, one save must report two 400006 errors together: one under the combined
 * label "resource or profile" and one for "securityRole".
 */
public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
	SummaryTask summary = (SummaryTask)WorkElementFixture.retrieveStaticFixture(new SummaryTask(), this);	
	resourceTask.setParent(summary);
	
	RPMExceptionMock[] expectedExceptions =
	{
        createRPMException(400006, resourceTask.getClass().getName(), "resource or profile", resourceTask.getID())
        ,createRPMException(400006, resourceTask.getClass().getName(), "securityRole", resourceTask.getID())
	};
			
	verifySaveMustFail(resourceTask, null, expectedExceptions);
}


/**
 * Sets resourceType and assignmentStatus, which the expected results list as read-only.
 */
public void testInsertReadOnlyFields() throws AssertionError, Exception {
	SummaryTask summary = (SummaryTask)WorkElementFixture.retrieveStaticFixture(new SummaryTask(), this);
	resourceTask.setParent(summary);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	com.ibm.rpm.security.containers.SecurityRole securityRole = new com.ibm.rpm.security.containers.SecurityRole();
	securityRole.setID("SCDELIVERABLERESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);
	resourceTask.setResourceType(ResourceType.Resource);
	resourceTask.setAssignmentStatus(new AssignmentStatus());
	
	// read-only fields are reported as warnings, not errors
	RPMExceptionMock[] expectedWarnings =
	{
		createRPMException(400046, resourceTask.getClass().getName(), "assignmentStatus", resourceTask.getID())
		, createRPMException(400046, resourceTask.getClass().getName(), "resourceType", resourceTask.getID())
	};
	
	// A scope with assignmentStatus turned on is passed with this save, unlike the error tests
	// that pass null.
	ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
	scope.setAssignmentStatus(true);
			
	// The null third argument leaves the error list empty, so only the two 400046 warnings are
	// expected.
	verifySaveMustFail(resourceTask, scope, null, expectedWarnings);
}


/**
 * Saves a valid assignment, reloads it, clears profile and resource on the loaded copy and saves
 * again; this update is expected to succeed, and the result is reloaded and compared.
 */
public void testUpdateClearMandatoryFields() throws AssertionError, Exception {
	SummaryTask summary = (SummaryTask)WorkElementFixture.retrieveStaticFixture(new SummaryTask(), this);
	resourceTask.setParent(summary);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));	
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCDELIVERABLERESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(resourceTask, ResourceTaskAssignment.class, rtaScope);	
	RPMObject[] rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignment rta = (ResourceTaskAssignment)rpaosLoaded[0];
	rta.setProfile(null);
	rta.setResource(null);
	// The cleared loaded copy, not the original resourceTask, is saved, and its result replaces
	// resourceTask for the second lookup.
	resourceTask = (ResourceTaskAssignment)saveMustSucceed(rta, ResourceTaskAssignment.class, rtaScope);	
	rpaosLoaded = loadFromXpath("/ResourceTaskAssignment[id='" + resourceTask.getID() + "']", rtaScope);
	assertNotNull(rpaosLoaded);
	assertTrue(rpaosLoaded[0] instanceof ResourceTaskAssignment);
	ResourceTaskAssignmentFixture.compare(resourceTask, (ResourceTaskAssignment) rpaosLoaded[0], rtaScope);
    
}


/**
 * Sets both a profile and a new unsaved Resource; the expected result is one 400079 error on
 * "profile".
 */
public void testFailureInsertProfileWithResource() throws AssertionError, Exception {
	Milestone milestone = (Milestone)WorkElementFixture.retrieveStaticFixture(new Milestone(), this);	
	resourceTask.setParent(milestone);
	rtaScope.setProfile(profileScope);	
	resourceTask.setProfile(ProfileFixture.createFixture(resourceTask, new com.ibm.rpm.wbs.scope.ProfileScope(), this));
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCTASKRESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	resourceTask.setTaskAssignment(new TaskAssignment());
	// The resource is set after the profile, so the assignment holds both when saved.
	resourceTask.setResource(new Resource());
	
	RPMExceptionMock[] expectedExceptions =
	{
		createRPMException(400079, resourceTask.getClass().getName(), "profile", resourceTask.getID())
	};
			
	verifySaveMustFail(resourceTask, rtaScope, expectedExceptions);
}


/**
 * The milestone and the resource are both saved with their results discarded; the expected errors
 * are two 400007 codes, one for "Resource calendar" and one for "parent WorkElement's
 * containingProject".
 */
public void testFailureInsertResourceWithoutMandatoryFields() throws AssertionError, Exception {
	Milestone milestone = new Milestone();
	milestone.setName("RTA parent milestone");
	milestone.setParent(WorkElementFixture.retrieveStaticFixture(new Project(), this));
	save(milestone, null);
	resourceTask.setParent(milestone);
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCTASKRESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	resourceTask.setTaskAssignment(new TaskAssignment());
	com.ibm.rpm.resource.containers.Resource resource = new Resource();
	resource.setFullName("resource fullname");
	// The resource is placed in a newly saved pool and given only a full name before it is saved
	// with resourceScope.
	resource.setParent(PoolFixture.createSaveFixture(this));
	save(resource, resourceScope);
	resourceTask.setResource(resource);
	// Turning on the resource subscope, which includes the calendar, comes just before the failing
	// save that uses this scope.
	this.rtaScope.setResource(resourceScope);
	
	RPMExceptionMock[] expectedExceptions =
	{
		  createRPMException(400007, resourceTask.getClass().getName(), "Resource calendar", resourceTask.getID())
        , createRPMException(400007, resourceTask.getClass().getName(), "parent WorkElement's containingProject", resourceTask.getID())
	};
			
	verifySaveMustFail(resourceTask, rtaScope, expectedExceptions);
}


/**
 * Same as the profile-and-resource case but without a TaskAssignment or a resource, so the single
 * expected error is 400007 on "taskAssignment".
 */
public void testFailureInsertProfileWithoutTaskAssignment() throws AssertionError, Exception {
	Milestone milestone = (Milestone)WorkElementFixture.retrieveStaticFixture(new Milestone(), this);	
	resourceTask.setParent(milestone);
	rtaScope.setProfile(profileScope);	
	resourceTask.setProfile(ProfileFixture.createFixture(resourceTask, new com.ibm.rpm.wbs.scope.ProfileScope(), this));
	SecurityRole securityRole = new SecurityRole();
	securityRole.setID("SCTASKRESPONSIBLE");
	resourceTask.setSecurityRole(securityRole);		
	
	RPMExceptionMock[] expectedExceptions =
	{
		createRPMException(400007, resourceTask.getClass().getName(), "taskAssignment", resourceTask.getID())
	};
			
	verifySaveMustFail(resourceTask, rtaScope, expectedExceptions);
}


public void testInsertWithoutParentID() throws AssertionError, Exception {
	// parent that was never saved and so has no ID
	SummaryTask summaryTask = new SummaryTask();
	// The summary task has never been saved, so no parent ID is sent; this must fail with code
	// 400017 on "parent".
	resourceTask.setParent(summaryTask);
	resourceTask.setResource(ResourceFixture.createSaveFixture(resourceScope, this));
	resourceTask.setSecurityRole(securityRole);
	
	RPMExceptionMock[] expectedExceptions =
	{
		createRPMException(400017, resourceTask.getClass().getName(), "parent", resourceTask.getID())
	};
			
	verifySaveMustFail(resourceTask, null, expectedExceptions);
}
}
