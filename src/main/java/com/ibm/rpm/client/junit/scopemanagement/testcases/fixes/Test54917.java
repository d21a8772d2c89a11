package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * <p>Tests that the RTF assignments and attribute assignments of scope tasks, tasks
 * and actions are loaded, before and after a transfer under the WBS.</p>
 */
public class Test54917 extends ClientTestController {
	
	/**
	 * ScopeTask parent used in the tests.
	 */
	ScopeElement scopeParent = null;

	/**
	 * ScopeTask scope used for the loads.
	 */
	ScopeElementScope scopeParentScope = null;
	
	/**
	 * Task parent used in the tests.
	 */
	Task wbsParent = null;
	
	/**
	 * Task scope used for the loads.
	 */
	WorkElementScope wbsParentScope = null;
	
	/** Fixed number of attributes and rtf texts to be created */
	int NB_CHILDREN = 2;

	/**
	 * Setup test.
	 * @throws Exception
	 */
	public void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * Teardown test.
	 * @throws Exception
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * <p> Create a ScopeTask with UDA&RTF's, save, load and compare the object with the original one.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadScopeTask() throws AssertionError, Exception {
		// Each test builds its own data, since setUp only calls the parent.
		setUpScope();
		
		RPMObject obj = loadFromID(scopeParent, scopeParentScope);
		assertNotNull(obj);
		assertTrue(obj instanceof ScopeTask);
		assertNotNull("ScopeTask AttributeAssignments were not loaded", ((ScopeTask) obj).getAttributeAssignments());
		assertNotNull("ScopeTask AttributeAssignments were not loaded", ((ScopeTask) obj).getAttributeAssignments()[0]);
		assertNotNull("ScopeTask RtfAssignments were not loaded", ((ScopeTask) obj).getRtfAssignments());
		assertNotNull("ScopeTask RtfAssignments were not loaded", ((ScopeTask) obj).getRtfAssignments()[0]);
		
		// compare the 2 objects
		ScopeElementFixture.compare((ScopeTask) obj, scopeParent, scopeParentScope);
	}

	/**
	 * <p> Create a ScopeTask with UDA&RTF's, save, transfer the object. Then load the object and compare 
	 * it with the original one.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadScopeTaskAfterTransfer() throws AssertionError, Exception {
		setUpScope();
		
		// Transfer under WBS.
		Result result = getApplicationInterface().transferUnderWBS(
			getSessionID(), null, (AbstractScope) (scopeParent.getParent().getParent()));
		assertNull(result.getErrors());
		
		// The same ID still loads as a scope task after the transfer, so the attribute and RTF
		// assignments must survive the move.
		RPMObject obj = loadFromID(scopeParent, scopeParentScope);
		assertNotNull(obj);
		assertTrue(obj instanceof ScopeTask);
		assertNotNull("ScopeTask AttributeAssignments were not loaded", ((ScopeTask) obj).getAttributeAssignments());
		assertNotNull("ScopeTask AttributeAssignments were not loaded", ((ScopeTask) obj).getAttributeAssignments()[0]);
		assertNotNull("ScopeTask RtfAssignments were not loaded", ((ScopeTask) obj).getRtfAssignments());
		assertNotNull("ScopeTask RtfAssignments were not loaded", ((ScopeTask) obj).getRtfAssignments()[0]);
		
		// compare the 2 objects
		ScopeElementFixture.compare((ScopeTask) obj, scopeParent, scopeParentScope);
	}
	
	/**
	 * <p> Create a ScopeTask with UDA&RTF's, save, load from xPath and compare the object with the original one.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadScopeTaskFromXpath() throws AssertionError, Exception {
		setUpScope();
		
		// The ID predicate is matched with the at sign, while Test49117 matches on the plain name
		// element.
		RPMObject[] objArr = loadFromXpath(
			"/ScopeElement[@id='" + scopeParent.getID() + "']", scopeParentScope);
		assertNotNull(objArr);
		assertNotNull(objArr[0]);
		assertTrue(objArr[0] instanceof ScopeTask);
		assertNotNull("ScopeTask AttributeAssignments were not loaded", ((ScopeTask) objArr[0]).getAttributeAssignments());
		assertNotNull("ScopeTask AttributeAssignments were not loaded", ((ScopeTask) objArr[0]).getAttributeAssignments()[0]);
		assertNotNull("ScopeTask RtfAssignments were not loaded", ((ScopeTask) objArr[0]).getRtfAssignments());
		assertNotNull("ScopeTask RtfAssignments were not loaded", ((ScopeTask) objArr[0]).getRtfAssignments()[0]);
		
		// compare the 2 objects
		ScopeElementFixture.compare((ScopeTask) objArr[0], scopeParent, scopeParentScope);
	}

	/**
	 * <p> Create a ScopeTask with UDA&RTF's, save, transfer the object. Then load from xPath and 
	 * compare it with the original one.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadScopeTaskAfterTransferFromXpath() throws AssertionError, Exception {
		setUpScope();
		
		// Transfer under WBS.
		Result result = getApplicationInterface().transferUnderWBS(
			getSessionID(), null, (AbstractScope) (scopeParent.getParent().getParent()));
		assertNull(result.getErrors());
		
		RPMObject[] objArr = loadFromXpath(
				"/ScopeElement[@id='" + scopeParent.getID() + "']", scopeParentScope);
		assertNotNull(objArr);
		assertNotNull(objArr[0]);
		assertTrue(objArr[0] instanceof ScopeTask);
		assertNotNull("ScopeTask AttributeAssignments were not loaded after transfer under WBS", 
				((ScopeTask) objArr[0]).getAttributeAssignments());
		assertNotNull("ScopeTask AttributeAssignments were not loaded after transfer under WBS", 
				((ScopeTask) objArr[0]).getAttributeAssignments()[0]);
		assertNotNull("ScopeTask RtfAssignments were not loaded after transfer under WBS", 
				((ScopeTask) objArr[0]).getRtfAssignments());
		assertNotNull("ScopeTask RtfAssignments were not loaded after transfer under WBS", 
				((ScopeTask) objArr[0]).getRtfAssignments()[0]);
		
		// compare the 2 objects
		ScopeElementFixture.compare((ScopeTask) objArr[0], scopeParent, scopeParentScope);
	}
	
	/**
	 * <p> Create a Task with UDA&RTF's, save, load and compare the object with the original one.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadTask() throws AssertionError, Exception {
		setUpWbs();
		// load the WorkElement by xPath before loading it by ID
		loadFromXpath("/WorkElement[@id='" + wbsParent.getID() + "']", wbsParentScope);
		
		RPMObject obj = loadFromID(wbsParent, wbsParentScope);
		assertNotNull(obj);
		assertTrue(obj instanceof Task);
		assertNotNull("Task AttributeAssignments were not loaded", ((Task) obj).getAttributeAssignments());
		assertNotNull("Task AttributeAssignments were not loaded", ((Task) obj).getAttributeAssignments()[0]);
		assertNotNull("Task RtfAssignments were not loaded", ((Task) obj).getRtfAssignments());
		assertNotNull("Task RtfAssignments were not loaded", ((Task) obj).getRtfAssignments()[0]);
		
		// compare the 2 objects
		WorkElementFixture.compare((Task) obj, wbsParent, wbsParentScope);
	}

	/**
	 * <p> Create a ScopeTask with UDA&RTF's, save, transfer the object. Then load it as a Task 
	 * and check that its assignments are loaded.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadTaskAfterTransfer() throws AssertionError, Exception {
		setUpScope();
		// A fresh work element scope is needed because setUpScope never sets wbsParentScope, and a
		// value left over from an earlier test must not be used.
		wbsParentScope = new WorkElementScope();
		wbsParentScope.setAttributeAssignments(true);
		wbsParentScope.setRtfAssignments(true);

		// Transfer under WBS.
		Result result = getApplicationInterface().transferUnderWBS(
			getSessionID(), null, (AbstractScope) (scopeParent.getParent().getParent()));
		assertNull(result.getErrors());

		// A bare Task carrying only the scope task's ID is enough to load the transferred element
		// as a work element.
		wbsParent = new Task();
		wbsParent.setID(scopeParent.getID());
		RPMObject obj = loadFromID(wbsParent, wbsParentScope);
		assertNotNull(obj);
		assertTrue(obj instanceof Task);
		assertNotNull("Task AttributeAssignments were not loaded", ((Task) obj).getAttributeAssignments());
		assertNotNull("Task AttributeAssignments were not loaded", ((Task) obj).getAttributeAssignments()[0]);
		assertNotNull("Task RtfAssignments were not loaded", ((Task) obj).getRtfAssignments());
		assertNotNull("Task RtfAssignments were not loaded", ((Task) obj).getRtfAssignments()[0]);
	}
	
	/**
	 * <p> Create a Task with UDA&RTF's, save, load from xPath and compare the object with the original one.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadTaskFromXpath() throws AssertionError, Exception {
		setUpWbs();
		
		RPMObject[] objArr = loadFromXpath(
			"/WorkElement[@id='" + wbsParent.getID() + "']", wbsParentScope);
		assertNotNull(objArr);
		assertNotNull(objArr[0]);
		assertTrue(objArr[0] instanceof Task);
		assertNotNull("Task AttributeAssignments were not loaded", ((Task) objArr[0]).getAttributeAssignments());
		assertNotNull("Task AttributeAssignments were not loaded", ((Task) objArr[0]).getAttributeAssignments()[0]);
		assertNotNull("Task RtfAssignments were not loaded", ((Task) objArr[0]).getRtfAssignments());
		assertNotNull("Task RtfAssignments were not loaded", ((Task) objArr[0]).getRtfAssignments()[0]);
		
		// compare the 2 objects
		WorkElementFixture.compare((Task) objArr[0], wbsParent, wbsParentScope);
	}

	/**
	 * <p> Create a ScopeTask with UDA&RTF's, save, transfer the object. Then load it as a Task 
	 * from xPath and check that its assignments are loaded.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadTaskAfterTransferFromXpath() throws AssertionError, Exception {
		setUpScope();
		wbsParentScope = new WorkElementScope();
		wbsParentScope.setAttributeAssignments(true);
		wbsParentScope.setRtfAssignments(true);

		// Transfer under WBS.
		Result result = getApplicationInterface().transferUnderWBS(
			getSessionID(), null, (AbstractScope) (scopeParent.getParent().getParent()));
		assertNull(result.getErrors());
		
		// The lookup is by name, so it may return several work elements, such as the transferred
		// folder or change request; the loop picks the first Task.
		RPMObject[] objArr = loadFromXpath(
				"/WorkElement[@name='" + scopeParent.getName() + "']", wbsParentScope);
		
		assertNotNull(objArr);
		
		// take the first Task among the loaded work elements
		Task savedTask = null;
		// A null entry fails the test at once, before any later Task is reached.
		for (int i = 0; i != objArr.length; ++i) {
			assertNotNull(objArr[i]);
			if (objArr[i] instanceof Task) {
				savedTask = (Task) objArr[i];
				break;
			}
		}

		assertNotNull(savedTask);
		assertNotNull("Task AttributeAssignments were not loaded after transfer under WBS", savedTask.getAttributeAssignments());
		assertNotNull("Task AttributeAssignments were not loaded after transfer under WBS", savedTask.getAttributeAssignments()[0]);
		assertNotNull("Task RtfAssignments were not loaded after transfer under WBS", savedTask.getRtfAssignments());
		assertNotNull("Task RtfAssignments were not loaded after transfer under WBS", savedTask.getRtfAssignments()[0]);
	}

	/**
	 * <p> Create an Action with RTF's, save , transfer, load from xPath under WBS.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testLoadAction() throws AssertionError, Exception {
		scopeParentScope = new ScopeElementScope();
		scopeParentScope.setAttributeAssignments(true);
		scopeParentScope.setRtfAssignments(true);
		// Actions are created under a plain scope element, not a change request, and only one
		// level is transferred: the action's direct parent's parent.
		ScopeElement scopeParentParent = ScopeElementFixture.createSaveScopeElement(this);
		scopeParent = ScopeElementFixture.createActionFixture(
				scopeParentScope, NB_CHILDREN, scopeParentParent , this);
		SingleResult result = save(scopeParent, scopeParentScope);
		ScopeElementFixture.compare((Action) result.getRpmObject(), scopeParent, scopeParentScope);
		scopeParent = (Action)result.getRpmObject();
		
		wbsParentScope = new WorkElementScope();
		wbsParentScope.setAttributeAssignments(true);
		wbsParentScope.setRtfAssignments(true);
		// The transfer result is not checked here, so a failed transfer only shows up in the load
		// below.
		getApplicationInterface().transferUnderWBS(
			getSessionID(), null, (AbstractScope) (scopeParentParent.getParent()));
		
		RPMObject[] objArr = loadFromXpath("/WorkElement[@id='" 
			+ scopeParent.getID() + "']", wbsParentScope);
		assertNotNull(objArr);
		assertNotNull(objArr[0]);
		// An action transferred under the WBS loads as a summary task.
		assertTrue(objArr[0] instanceof SummaryTask);
		// Attribute assignments are expected to be dropped for an action after transfer, while its
		// RTF assignments are kept.
		assertNull("Action AttributeAssignments were loaded after transfer under WBS", 
			((SummaryTask) objArr[0]).getAttributeAssignments());
		assertNotNull("Action RtfAssignments were not loaded after transfer under WBS", 
			((SummaryTask) objArr[0]).getRtfAssignments());
		assertNotNull("Action RtfAssignments were not loaded after transfer under WBS", 
			((SummaryTask) objArr[0]).getRtfAssignments()[0]);
	}
	
	/**
	 * Create data for loads in the setup phase.
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void setUpScope() throws java.lang.AssertionError, Exception {
		// Both assignment flags are switched on so that the save returns, and the compare covers,
		// the attributes and RTF texts the fixture creates.
		scopeParentScope = new ScopeElementScope();
		scopeParentScope.setAttributeAssignments(true);
		scopeParentScope.setRtfAssignments(true);
		ScopeElement scopeParentParent = ScopeElementFixture.createSaveChangeRequest(this);
		scopeParent = ScopeElementFixture.createScopeTaskFixture(
				scopeParentScope, NB_CHILDREN, scopeParentParent , this);
		SingleResult result = save(scopeParent, scopeParentScope);
		// Comparing the saved copy with the fixture checks that the save kept every field in the
		// scope.
		ScopeElementFixture.compare((ScopeTask) result.getRpmObject(), scopeParent, scopeParentScope);
		scopeParent = (ScopeTask)result.getRpmObject();
		((ChangeRequest) scopeParentParent).setChildren(new ScopeElement[] {scopeParent});
		// The change request is given the project the server assigned to the scope task.
		scopeParentParent.setProject(scopeParent.getProject());
		scopeParent.setParent(scopeParentParent);
	}

	/**
	 * Create data for loads in the setup phase.
	 * @throws java.lang.AssertionError
	 * @throws java.lang.Exception
	 */
	public void setUpWbs() throws java.lang.AssertionError, Exception {
		wbsParentScope = new WorkElementScope();
		wbsParentScope.setAttributeAssignments(true);
		wbsParentScope.setRtfAssignments(true);
		WorkElement wbsParentParent = 
			WorkElementFixture.createSaveFixture(new Proposal(), null, this);
		// The task is built as a child of the saved proposal, and the scope given controls which
		// assignments it is created with.
		wbsParent = (Task) WorkElementFixture.createFixture(
			wbsParentParent, new Task(), wbsParentScope, this);
		SingleResult result = save(wbsParent, wbsParentScope);
		WorkElementFixture.compare((Task) result.getRpmObject(), wbsParent, wbsParentScope);
		wbsParent = (Task)result.getRpmObject();
	}
}
