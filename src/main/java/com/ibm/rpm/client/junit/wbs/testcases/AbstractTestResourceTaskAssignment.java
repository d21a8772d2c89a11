package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.GregorianCalendar;

/**
 * Test cases related to the RPM ResourceTaskAssignment WBS Object
 * 
 */
public abstract class AbstractTestResourceTaskAssignment extends ClientTestController
{
	/** the main scope to use during this test */
	protected ResourceTaskAssignmentScope mainScope = null;
	
	/** Work Element parent of the ResourceTaskAssignments */
	protected WorkElement parentWorkElement = null;
	
	/** <code>true</code> if parentWorkElement is a <code>Proposal</code> or, 
	 *  <code>false</code> if a <code>Task</code> */
	protected boolean useProposalParent = false;
	
	/** assigned Resource */
	protected Resource resource = null;
	
	/** Defalt Work Element scope for inserts */
	private WorkElementScope workElementScope = null;
	
	
	
//******************************** CONSTRUCTOR   ******************************
	
	/** standard constructor calling super */
	public AbstractTestResourceTaskAssignment(String testName)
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
		
		// Subclasses must assign mainScope before this runs, typically in their constructor; every
		// insert, load and compare below uses it, so a missing scope fails the whole fixture early
		// instead of producing null-scope loads.
		if (this.mainScope == null)
		{
			throw new Exception("Please define mainScope field in before calling this method.");
		}
		
		//defalt Work Element scope for inserts
		this.workElementScope = new WorkElementScope();
		// The empty containing-project and parent scopes make saves and loads through this scope
		// return those references, and the main scope is nested so that assignments saved through
		// a parent come back populated.
		this.workElementScope.setContainingProject(new WorkElementScope());
		this.workElementScope.setParent(new WorkElementScope());
		this.workElementScope.setResourceTaskAssignments(this.mainScope);
		
		//create work element parents
		Proposal proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		// The proposal is saved first because the task below names it as its parent, and a parent
		// must exist before a child can reference it.
		save(proposal, this.workElementScope);
		
		Task task = new Task();
		task.setName(HelperTestUtilities.createName());
		//WEs MUST belong to a project...
		task.setContainingProject(WorkElementFixture.retrieveStaticFixture(new Project(), this));
		// The task hangs under the proposal, so both candidate parents exist in every run and only
		// useProposalParent decides which one the tests use.
		task.setParent(proposal);
		save(task, this.workElementScope);
		
		if (this.useProposalParent)
		{
			// The proposal is reloaded from its ID so the parent carries the state returned by the
			// server, whereas the task branch keeps the local object as it was before saving.
			this.parentWorkElement = (Proposal) loadFromID(proposal, this.workElementScope);
		}
		else
		{
			this.parentWorkElement = task;
		}
		
		//create the resource to use as needed
		if (this.mainScope.getResource() != null)
		{
			ResourceScope resourceScope = new ResourceScope();
			resourceScope.setParent(new PoolScope());
			resourceScope.setCalendar(new CalendarScope());
			
			resource = new Resource();
			resource.setFullName("RTA Tester");
			resource.setParent(PoolFixture.createSaveFixture(this));
			resource.setCalendar(RPMCalendarFixture.retrieveStaticFixtureForInserts(this));
			// The resource needs a pool parent and a calendar before it can be saved, and it is
			// reloaded with the same scope so its ID and nested references are filled for later ID
			// comparisons.
			save(resource, resourceScope);
			this.resource = (Resource) loadFromID(resource, resourceScope);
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
	protected void loadFromWbsPerspective(boolean isProjectAssignment)
		throws Exception
	{
		ResourceTaskAssignment assignment = null;
		assignment = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement,
																 this.resource,
																 null,
																 null,
																 isProjectAssignment,
																 this);
		
		//save the ResourceTaskAssignment
		ResourceTaskAssignment saved = (ResourceTaskAssignment) save(assignment, this.mainScope).getRpmObject();
		
		// A fresh object with only the ID makes the check load the parent's assignments from the
		// server instead of reusing any assignments cached on parentWorkElement.
		WorkElement parent = new WorkElement();
		parent.setID(this.parentWorkElement.getID());
		
		//and load it via the WBS perspective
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
	protected void insertUpdateFromWbsPerspective(boolean isProjectAssignment)
		throws Exception
	{
		ResourceTaskAssignment assignment = null;
		assignment = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement,
																 this.resource,
																 null,
																 this.mainScope,
                                 isProjectAssignment,
																 this);
		
		//insert into the array, save the parent(Work Element), and load it via the Worjk Element perspective
		this.parentWorkElement.setResourceTaskAssignments(new ResourceTaskAssignment[] {assignment});
		// The returned object replaces the field so that the next save in this method carries the
		// IDs the server assigned; resaving the old object could insert a second copy.
		this.parentWorkElement = (WorkElement) save(this.parentWorkElement, this.workElementScope).getRpmObject();
		checkForProperAssignment(this.parentWorkElement, assignment, this.mainScope);
		
		//update it, save it, and load it
		ResourceTaskAssignmentFixture.updateFixture(assignment, this.mainScope, this);
		this.parentWorkElement.setResourceTaskAssignments(new ResourceTaskAssignment[] {assignment});
		this.parentWorkElement = (WorkElement) save(this.parentWorkElement, this.workElementScope).getRpmObject();
		checkForProperAssignment(this.parentWorkElement, assignment, this.mainScope);
			
		
	}
	
	/**
	 * Deletes an assignment from an array on a Work Element and asserts that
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
		assignment = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement,
																 this.resource,
																 null,
																 this.mainScope,
                                 isProjectAssignment,
																 this);
		
		//First save the assignment through the ResourceTaskAssignment scope
		assignment = (ResourceTaskAssignment) save(assignment, this.mainScope).getRpmObject();
		
		//now load the assignment parent work element to gain access to the resource task assignment
		WorkElement parent = new WorkElement();
		parent.setID(this.parentWorkElement.getID());
		WorkElementScope workElementScope = new WorkElementScope();
		workElementScope.setResourceTaskAssignments(this.mainScope);
		parent = (WorkElement) loadFromID(parent, workElementScope);
		
		//ensure you get an assignments array and a proper assignment is in the array
		assertNotNull(parent.getResourceTaskAssignments());
		assertTrue("ResourceTaskAssignments array length", parent.getResourceTaskAssignments().length > 0);
		ResourceTaskAssignment newAssignment = null;
		for (int i = 0; i < parent.getResourceTaskAssignments().length; i++)
		{
			// Assignments are matched by ID because the parent may hold other assignments besides
			// the one created here.
			if (parent.getResourceTaskAssignments()[i].getID().equals(assignment.getID()))
			{
				newAssignment = parent.getResourceTaskAssignments()[i];
				break;
			}
		}
		assertNotNull("Proper ResourceTaskAssignment was not loaded", newAssignment);
		
		
		//now delete the assignment from the array
		newAssignment.setDeleted(Boolean.TRUE);
		parent = (WorkElement) save(parent, workElementScope).getRpmObject();
		parent = (WorkElement) loadFromID(parent, workElementScope);
		
		//check the array again,  make sure it is not there while looping
		boolean found = false;
		if (parent.getResourceTaskAssignments() != null &&
			parent.getResourceTaskAssignments().length > 0)
		{
			for (int i = 0; i < parent.getResourceTaskAssignments().length; i++)
			{
				if (parent.getResourceTaskAssignments()[i].getID().equals(assignment.getID()))
				{
					ResourceTaskAssignment curRta = parent.getResourceTaskAssignments()[i];
					//check the resource too - if the added resource is same as deleted assignment one
					assertNotNull(curRta.getResource());
					// A row with the same ID counts as a failed delete only when it still points
					// to this test's resource; a row with a matching ID but a different resource
					// is skipped and the loop goes on.
					if (curRta.getResource().getID() != null
							&& curRta.getResource().getID().equals(this.resource.getID()))
					{
						found = true;
						break;
					}
					//else - was not same as current resource - continue looping through the RTA's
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
	private void checkForProperAssignment(WorkElement parent,
										  ResourceTaskAssignment assignmentToCompare,
										  ResourceTaskAssignmentScope scope)
		throws Exception
	{
		//load from parent(Work Element)
		WorkElementScope workElementScope = new WorkElementScope();
		workElementScope.setResourceTaskAssignments(scope);
		parent = (WorkElement) loadFromID(parent, workElementScope);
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
	 * Inserts and loads a <code>ResourceTaskAssignment</code>.  Ensures the save was a success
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
		insertAssignment(scope, isProjectAssignment, loadFromId);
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
	 * Inserts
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
		assignment = ResourceTaskAssignmentFixture.createFixture(this.parentWorkElement,
																 this.resource,
																 null,
																 scope,
																 isProjectAssignment,
																 this);
		
		SingleResult result = save(assignment, scope);
		ResourceTaskAssignment returnedAssignment = (ResourceTaskAssignment) result.getRpmObject();
		// The saved result is compared first and then a fresh load is compared, so both the save
		// response and the stored state must match the fixture.
		ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
		
		//now load from ID and check again
		returnedAssignment = load(returnedAssignment, scope, loadFromId);
		ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
		return returnedAssignment;
	}
	
	/**
	 * Updates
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
		
		SingleResult result = save(assignment, scope);
		ResourceTaskAssignment returnedAssignment = (ResourceTaskAssignment) result.getRpmObject();
		ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
		
		//now load from ID and check again
		returnedAssignment = load(returnedAssignment, scope, loadFromId);
		ResourceTaskAssignmentFixture.compare(assignment, returnedAssignment, scope);
		
		return returnedAssignment;
	}
	
	/**
	 * Deletes
	 * 
	 * @param assignment assignment to delete
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @throws Exception if an error occurs 
	 */
	protected void deleteAssignment(ResourceTaskAssignment assignment,
						boolean loadFromId)
		throws Exception
	{
		// Skip when the assigned resource is the user logged in for the tests
		if( assignment == null || assignment.getID() == null || ((assignment.getResource() != null)
				&& RpmTestProperties.getProperty("rpm.test.user.name").equals(assignment.getResource().getUserName())))
		{
			return;
		}
		//now delete
		delete(assignment);
		
		//now check
		ResourceTaskAssignment deletedAssignment = loadDeletedAssignment(assignment, loadFromId);
		assertNotNull( deletedAssignment );
		// now crosscheck if the deleted assigned resource is the same as the assigned resource
		if( assignment.getResource() != null )
		{
			// The reload is expected to succeed after delete, but with a different resource than
			// before; the assertion requires the resource ID to have changed, not the row to be
			// gone.
			assertNotNull( assignment.getResource() );
			assertNotNull( deletedAssignment.getResource() );
			assertTrue(!assignment.getResource()
					.getID().equals(deletedAssignment.getResource().getID()));
		}
	}
	
	/**
	 * Loads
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
			// Only the resource part is requested, which is all the comparison below reads.
			ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
			rtaScope.setResource(new ResourceScope());
			assignment = load(assignment, rtaScope, loadFromId);
			return assignment;
		}
		catch (Throwable e)
		{
			// Any failure, including assertion errors, is turned into null; callers decide whether
			// a missing object is a pass or a failure.
			return null;
		}
	}
	
	/**
	 * Loads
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
		if (loadFromId)
		{
			RPMObject obj = new ResourceTaskAssignment();
			obj.setID(assignment.getID());
			returnedAssignment = (ResourceTaskAssignment) loadFromID(obj, scope);
		}
		else
		{
			// Loading by XPath always fails the test here, so callers passing loadFromId false
			// can't get past this point.
			fail("Assignments cannot be loaded directly from XPath. " +
				 "They must be loaded via their parents.");
		}
		return returnedAssignment;
	}
	
	
	/**
	 * Tests that after its ResourceTaskAssignment is deleted, a task's
	 * "Percentage Duration Completed" value can be updated and reloaded.
	 * <br>
	 * <b>This test is optional.  Override in the subclass as needed</b>
	 * 
	 * @param scope the ResourceTaskAssignment scope to use
	 * @param isProjectAssignment <code>true</code> if creating a project assignment,
	 *                            <code>false</code> if creating a work element assignment
	 * @param loadFromId <code>true</code> if loading by ID, <code>false</code> if loading by XPath
	 * @exception Exception if an error occurs 
	 */
	protected void deleteAssignedWorkUpdatePercentDC(ResourceTaskAssignmentScope scope,
																									boolean isProjectAssignment,
																									boolean loadFromId)
	throws Exception
	{
		//insert a resource assignment
		ResourceTaskAssignment assignment = insertAssignment(scope, isProjectAssignment, loadFromId);
		
		// The cast assumes the assignment's parent is a Task; a proposal parent would throw
		// ClassCastException here.
		Task task = (Task) assignment.getParent();
		
		//delete the assignment
		deleteAssignment(assignment, loadFromId);
		
		//give the task a planned start date
    WbsScheduleDate planDate = new WbsScheduleDate();
    // The task is given a planned start date and saved before the percentage is set; the reference
    // is replaced each time so the second save carries the server's state.
    planDate.setStartDate(new GregorianCalendar());
    task.setPlanDate(planDate);
    task = (Task)save(task, scope.getParent()).getRpmObject();
		
		//now change the Percentage Duration Completed field
		task.setPercentageDurationCompleted(new Double(10));
		// Ten percent is written here and read back below as the same value.
		task = (Task) save(task, scope.getParent()).getRpmObject();
		
		//check the percentage complete
		RPMObject[] rpmObjects = loadFromXpath("/Task[id='" + task.getID() + "']", scope.getParent());
		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof Task);
		Task reloadedTask = (Task) rpmObjects[0];
		assertEquals(reloadedTask.getPercentageDurationCompleted(),new Double(10));
		
		//check the fixture - this will assert the whole object
		WorkElementFixture.compare(task, reloadedTask, (WorkElementScope) scope.getParent());
	}
}
