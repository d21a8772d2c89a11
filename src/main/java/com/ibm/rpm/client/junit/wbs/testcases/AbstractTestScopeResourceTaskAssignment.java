package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;

/**
 * Test cases related to the RPM ResourceTaskAssignment WBS Object
 * 
 */
public abstract class AbstractTestScopeResourceTaskAssignment extends ClientTestController
{
	/** the main scope to use during this test */
	protected ResourceTaskAssignmentScope mainScope = null;
	
	/** Scope Element parent of the ResourceTaskAssignments */
	protected ScopeElement parentScopeElement = null;
	
	/** assigned Resource */
	protected Resource resource = null;
	
	
//******************************** CONSTRUCTOR   ******************************
	
	/** standard constructor calling super */
	public AbstractTestScopeResourceTaskAssignment(String testName)
	{
		super();
		this.setName(testName);
	}
	
	
	
//******************************** FRAMEWORK     ******************************
	/**
	 * Called before calling any of the test methods.
	 * Initializes test context.
	 */
	public void setUp() throws Exception
	{
		logger.info("setUp");
		
		super.setUp();
		
		if (this.mainScope == null)
		{
			// Subclasses must assign mainScope before this runs; every later insert, load and
			// compare depends on it.
			throw new Exception("Please define mainScope field in before calling this method.");
		}
		
		// Setting up the parent scope element comes first because the resource creation below
		// takes it as an argument.
		this.parentScopeElement = TaskAssignmentFixture.createProperScopeElement(this);
		
		//create the resource to use as needed
		if (this.mainScope.getResource() != null)
		{
			// A resource is created only when the main scope requests resource data; otherwise
			// assignments are built with a null resource.
			this.resource = TaskAssignmentFixture.createProperResource(this.parentScopeElement, this);
		}
	}
	
	/**
	 * Called after test methods have finished.
	 * Cleans up test context.
	 */
	public void tearDown() throws Exception
	{
		logger.info("tearDown");
		
		super.tearDown();
	}
	
	
	
//************************* PROTECTED ASSERTIONS      **************************
	
	/**
	 * Loads an array of ResourceTaskAssignments via a <b>parent</b>,
	 * and asserts that the propper ResourceTaskAssignment is in the array.
	 * 
	 * @param isProjectAssignment <code>true</code> if creating a project assignment,
	 *                            <code>false</code> if creating a work element assignment
	 * @exception Exception if an error occurs 
	 */
	protected void loadFromCRIPerspective(boolean isProjectAssignment)
		throws Exception
	{
		ResourceTaskAssignment assignment = null;
		assignment = ResourceTaskAssignmentFixture.createFixture(this.parentScopeElement,
																 this.resource,
																 null,
																 null,
																 isProjectAssignment,
																 this);
		
		//save the ResourceTaskAssignment
		ResourceTaskAssignment saved = (ResourceTaskAssignment) save(assignment, this.mainScope).getRpmObject();
		
		// A fresh change request with only the ID makes the check load assignments from the server
		// instead of reusing any assignments cached on parentScopeElement.
		ChangeRequest parent = new ChangeRequest();
		parent.setID(this.parentScopeElement.getID());
		
		//and load it via the change request perspective
		checkForProperAssignment(parent
								,saved
								,this.mainScope);
	}
	
	/**
	 * Inserts an assignment into the parent's array and checks
	 * the array for the assignment.  Update the array and checks the array for the
	 * assignment update.
	 * 
	 * @param isProjectAssignment <code>true</code> if creating a project assignment,
	 *                            <code>false</code> if creating a work element assignment
	 * @exception Exception if an error occurs
	 */
	protected void insertUpdateFromCRIPerspective(boolean isProjectAssignment)
		throws Exception
	{
		ScopeElementScope scopeElementScope=new ScopeElementScope();
		// The assignment scope is nested in the parent scope so that saving the parent also writes
		// its assignment array and returns it.
		scopeElementScope.setResourceTaskAssignments(this.mainScope);
		
		ResourceTaskAssignment assignment = null;
		assignment = ResourceTaskAssignmentFixture.createFixture(this.parentScopeElement,
																 this.resource,
																 null,
																 this.mainScope,
                                 isProjectAssignment,
																 this);
		
		//insert into the array, save the parent, and load it from the CRI perspective
		this.parentScopeElement.setResourceTaskAssignments(new ResourceTaskAssignment[] {assignment});
		// The returned parent replaces the field so the second save sends the stored state,
		// including the IDs the server gave the assignment.
		this.parentScopeElement = ((ScopeElement) save(this.parentScopeElement, scopeElementScope).getRpmObject());
		assignment = this.parentScopeElement.getResourceTaskAssignments()[0];
		checkForProperAssignment(this.parentScopeElement, assignment, this.mainScope);
		
		//update it, save it, and load it
		ResourceTaskAssignmentFixture.updateFixture(assignment, this.mainScope, this);
		this.parentScopeElement = (ScopeElement) save(this.parentScopeElement, scopeElementScope).getRpmObject();
		checkForProperAssignment(this.parentScopeElement, assignment, this.mainScope);
			
		
	}
	
	/**
	 * Deletes an assignment from an array on a Change Request and asserts that
	 * the assignment has been deleted.
	 * 
	 * @param isProjectAssignment <code>true</code> if creating a project assignment,
	 *                            <code>false</code> if creating a work element assignment
	 * @exception Exception if an error occurs
	 */
	protected void deleteFromWbsPerspective(boolean isProjectAssignment)
		throws Exception
	{
		ResourceTaskAssignment assignment = null;
		assignment = ResourceTaskAssignmentFixture.createFixture(this.parentScopeElement,
																 this.resource,
																 null,
																 this.mainScope,
                                 isProjectAssignment,
																 this);
		
		//First save the assignment through the ResourceTaskAssignment scope
		assignment = (ResourceTaskAssignment) save(assignment, this.mainScope).getRpmObject();
		
		//now load the assignment parent change request to gain access to the resource task assignment
		ChangeRequest parent = new ChangeRequest();
		parent.setID(this.parentScopeElement.getID());
		ScopeElementScope scopeElementScope = new ScopeElementScope();
		scopeElementScope.setResourceTaskAssignments(this.mainScope);
		// The cast requires the scope element to load as a ChangeRequest; another kind of scope
		// element would throw ClassCastException here.
		parent = (ChangeRequest) loadFromID(parent, scopeElementScope);
		
		//ensure you get an assignments array and a proper assignment is in the array
		assertNotNull(parent.getResourceTaskAssignments());
		assertTrue("ResourceTaskAssignments array length", parent.getResourceTaskAssignments().length > 0);
		ResourceTaskAssignment newAssignment = null;
		for (int i = 0; i < parent.getResourceTaskAssignments().length; i++)
		{
			if (parent.getResourceTaskAssignments()[i].getID().equals(assignment.getID()))
			{
				newAssignment = parent.getResourceTaskAssignments()[i];
				break;
			}
		}
		assertNotNull("Proper ResourceTaskAssignment was not loaded", newAssignment);
		
		
		//now delete the assignment from the array
		newAssignment.setDeleted(Boolean.TRUE);
		parent = (ChangeRequest) save(parent, scopeElementScope).getRpmObject();
		parent = (ChangeRequest) loadFromID(parent, scopeElementScope);
		
		//check the array again,  make sure it is not there while looping
		boolean found = false;
		if (parent.getResourceTaskAssignments() != null && parent.getResourceTaskAssignments().length > 0)
		{
			for (int i = 0; i < parent.getResourceTaskAssignments().length; i++)
			{
				// Here any remaining row with the same ID fails the test, unlike the work element
				// version, which also compares the resource.
				if (parent.getResourceTaskAssignments()[i].getID().equals(assignment.getID()))
				{
					found = true;
					break;
				}
			}
		}
		assertFalse("ResourceTaskAssignment should be deleted", found);
	}
	
	/**
	 * Loads a parent and asserts the array contains an assignment that equals the assignment passed into this method.
	 * 
	 * @param parent the parent
	 * @param assignmentToCompare assignment that is compared when loading the parent
	 * @param scope ResourceTaskAssignment scope
	 * @exception Exception if an error occurs
	 */
	private void checkForProperAssignment(ScopeElement parent,
										  ResourceTaskAssignment assignmentToCompare,
										  ResourceTaskAssignmentScope scope)
		throws Exception
	{
		//load from parent(Scope Element)
		ScopeElementScope scopeElementScope = new ScopeElementScope();
		scopeElementScope.setResourceTaskAssignments(scope);
		parent = (ScopeElement) loadFromID(parent,scopeElementScope);
		assertNotNull(parent.getResourceTaskAssignments());
		assertTrue("ResourceTaskAssignments array is empty", parent.getResourceTaskAssignments().length > 0);
		
		//assert that a proper assignment is in the array
		boolean found = false;
		for (int i = 0; i < parent.getResourceTaskAssignments().length; i++)
		{
			if (parent.getResourceTaskAssignments()[i].getID().equals(assignmentToCompare.getID()))
			{
				ResourceTaskAssignmentFixture.compare(assignmentToCompare, parent.getResourceTaskAssignments()[i], scope);
				found = true;
				break;
			}
		}
		assertTrue("Proper ResourceTaskAssignment was not loaded", found);
	}
	
	
	
//************************* PROTECTED AUTOMATED TEST  **************************

	/**
	 * Intentionally does nothing.
	 * 
	 * @exception Exception if an error occurs 
	 */
	protected void insertWithNoScopeLoadFromXPath() throws AssertionError,Exception
	{
  	}
	/**
	 * Inserts, loads and deletes a <code>ResourceTaskAssignment</code>.  Ensures the save was a success
	 * and the fixture matches each time.  Assertions are made with the <code>scope</code> argument.
	 * 
	 * @param scope the ResourceTaskAssignment scope to use
	 * @param isProjectAssignment <code>true</code> if creating a project assignment,
	 *                            <code>false</code> if creating a work element assignment
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @exception Exception if an error occurs 
	 */
	protected void insert(ResourceTaskAssignmentScope scope,
						  boolean isProjectAssignment,
						  boolean loadFromId)
		throws Exception
	{
		ResourceTaskAssignment assignment=insertAssignment(scope, isProjectAssignment, loadFromId);
		deleteAssignment(assignment, loadFromId);
	}
	
	/**
	 * Inserts, updates and deletes a <code>ResourceTaskAssignment</code>.
	 * Assertions are made with the <code>scope</code> argument.
	 * <br>
	 * <b>This test is optional.  Override in the subclass as needed</b>
	 * 
	 * @param scope the ResourceTaskAssignment scope to use
	 * @param isProjectAssignment <code>true</code> if creating a project assignment,
	 *                            <code>false</code> if creating a work element assignment
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @exception Exception if an error occurs 
	 */
	protected void update(ResourceTaskAssignmentScope scope,
						  boolean isProjectAssignment,
						  boolean loadFromId)
		throws Exception
	{
		ResourceTaskAssignment assignment = insertAssignment(scope, isProjectAssignment, loadFromId);
		assignment = updateAssignment(assignment, scope, loadFromId);
		deleteAssignment(assignment, loadFromId);
	}

	/**
	 * Inserts an assignment base on the method parameters
	 * 
	 * @param scope the ResourceTaskAssignment scope to use
	 * @param isProjectAssignment <code>true</code> if creating a project assignment,
	 *                            <code>false</code> if creating a work element assignment
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @return inserted assignment
	 * @throws Exception if an error occurs 
	 */
	protected ResourceTaskAssignment insertAssignment(ResourceTaskAssignmentScope scope,
							  boolean isProjectAssignment,
							  boolean loadFromId)
	throws Exception
	{
		ResourceTaskAssignment assignment = null;
		assignment = ResourceTaskAssignmentFixture.createFixture(this.parentScopeElement,
																 this.resource,
																 null,
																 scope,
																 isProjectAssignment,
																 this);
		
		SingleResult result = save(assignment, scope);
		// Unlike the work element version, the saved result is reloaded by ID before comparing, so
		// the first comparison checks stored data rather than the save response.
		ResourceTaskAssignment returnedAssignment = (ResourceTaskAssignment) loadFromID(result.getRpmObject(),scope);
		ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
		
		//now load from ID and check again
		returnedAssignment = load(returnedAssignment, scope, loadFromId);
		ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
		return returnedAssignment;
	}
	
	/**
	 * Updates Assignment basen on the parameters
	 * 
	 * @param assignment assignment to manipulate
	 * @param scope the ResourceTaskAssignment scope to use
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @return updated assignment
	 * @throws Exception if an error occurs 
	 */
	protected ResourceTaskAssignment updateAssignment(ResourceTaskAssignment assignment,
							ResourceTaskAssignmentScope scope,
							boolean loadFromId)
	throws Exception
	{
		ResourceTaskAssignmentFixture.updateFixture(assignment, scope, this);
		// After the fixture update, a security role is set explicitly, and it is part of what the
		// save below must return and compare.
		SecurityRole securityRole=new SecurityRole();
		securityRole.setID("SCCHANGEREQUESTRESPONSIBLE");
		assignment.setSecurityRole(securityRole);
		SingleResult result = save(assignment, scope);
		ResourceTaskAssignment returnedAssignment = (ResourceTaskAssignment) result.getRpmObject();
		
		ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
		
		//now load from ID and check again
		returnedAssignment = load(returnedAssignment, scope, loadFromId);
		ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
		
		return returnedAssignment;
	}
	
	/**
	 * Delete assignment base on parameters
	 * 
	 * @param assignment assignment to delete
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @throws Exception if an error occurs 
	 */
	protected void deleteAssignment(ResourceTaskAssignment assignment,
						boolean loadFromId)
		throws Exception
	{
		//Now delte and check if really deleted
		delete(assignment);
		
	    ResourceTaskAssignment deletedAssignment = loadDeletedAssignment(assignment, loadFromId);
		// After a delete the load must fail or return null; any object still loadable fails the
		// test.
		assertNull(deletedAssignment);
	}
	
	/**
	 * Load Assignment
	 * 
	 * @param assignment assignment to load
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @return loaded assignment
	 * @throws Exception if an error occurs 
	 */
	protected ResourceTaskAssignment loadDeletedAssignment(ResourceTaskAssignment assignment,
							boolean loadFromId)
		throws Exception
	{
		try
			{
				// A null scope is passed, so only the ID-level load is attempted; any thrown
				// error, including assertions, becomes null below.
				assignment = load(assignment, null, loadFromId);
				return assignment;
			}
		catch (Throwable e)
			{
				return null;
			}
	}
	
	/**
	 * Loads assignment base on parameters
	 * 
	 * @param assignment assignment to load
	 * @param scope the ResourceTaskAssignment scope to use
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @return loaded assignment
	 * @throws Exception if an error occurs 
	 */
	protected ResourceTaskAssignment load(ResourceTaskAssignment assignment,
					ResourceTaskAssignmentScope scope,
					boolean loadFromId)
		throws Exception
	{
		ResourceTaskAssignment returnedAssignment = null;
		// Loading by XPath always fails the test, because assignments can only be reached through
		// their parents.
		if (loadFromId)
		{
		    RPMObject obj = new ResourceTaskAssignment();
			obj.setID(assignment.getID());
			returnedAssignment = (ResourceTaskAssignment) loadFromID(obj, scope);
		}
		else
		{
			fail("Assignments cannot be loaded directly from XPath. " +
				 "They must be loaded via their parents.");
		}
		return returnedAssignment;
	}
	

}
