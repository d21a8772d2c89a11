package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Saves an action with children under a change request, transfers it under WBS,
 * loads the resulting task from an XPath and checks that its state is loaded and can be saved.
 */
public class Test59459 extends ClientTestController {
	/** The scope parent object. */
	ScopeElement scopeParent = null;
	/** The scopes. */
	ScopeElementScope scopeParentScope = null;
	/**
	 * Scope used both for loading the transferred task and for saving it, so its state is read and
	 * written.
	 */
	WorkElementScope wbsParentScope = null;
	
	/**
	 * Number of child elements the action fixture is created with.
	 */
	int NB_CHILDREN = 2;

	/**
	 * Regular constructor.
	 *
	 */
	public Test59459() {
	}

	/**
		 * Perform pre-test initialization. Creates and saves an action
		 * under a saved change request.
		 * 
		 * @see junit.framework.TestCase#setUp()
		 */
	public void setUp() throws Exception {
		super.setUp();

		wbsParentScope = new WorkElementScope();
		// State must be in the scope, or the loaded task carries no state for the test to check.
		wbsParentScope.setState(true);
		
		// Create the scope with state
		scopeParentScope = new ScopeElementScope();
		// State is requested so the saved action is created and compared with its state.
		scopeParentScope.setState(true);
		
		ScopeElement scopeParentParent = ScopeElementFixture.createSaveChangeRequest(Test59459.this);
		
		scopeParent = ScopeElementFixture.createActionFixture(	scopeParentScope,
																		NB_CHILDREN, 
																		scopeParentParent, 
																		Test59459.this);
		// The action is saved first so that it has an identity before being linked back under the
		// change request.
		SingleResult result = save(scopeParent, scopeParentScope);
		ScopeElementFixture.compare((ScopeElement) result.getRpmObject(), scopeParent, scopeParentScope);
		// Later steps use the saved copy, not the fixture, so they work with server-assigned
		// values.
		scopeParent = (ScopeElement) result.getRpmObject();
		
		((ChangeRequest)scopeParentParent).setChildren(new ScopeElement[]{scopeParent});
		// The change request is given the action's project and the action as its only child, so
		// the transfer below sees the tree as saved.
		scopeParentParent.setProject(scopeParent.getProject());
		
		scopeParent.setParent(scopeParentParent);
		
	}

	/**
	 * Perform any post-test clean up.
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Transfers the action under WBS, loads the task from an XPath,
	 * changes its state and saves it.
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testLoadTaskAfterTransferFromXpath( ) throws AssertionError, Exception {
		// The parent of the action is the change request built in setUp; that whole request
		// is transferred.
		Result result2 = getApplicationInterface().transferUnderWBS(getSessionID(), null, 
																(AbstractScope)scopeParent.getParent());
		
		assertNull(result2.getErrors());
		
		// The task is found by the action's name, so this relies on the transfer keeping the name.
		RPMObject[] objects2 = loadFromXpath("/WorkElement[@name='"+scopeParent.getName()+"']", wbsParentScope);

		assertNotNull(objects2);
		assertNotNull(objects2[0]);
		assertTrue(objects2[0] instanceof SummaryTask);
		assertNotNull(
			"Task State was not loaded after transfer under WBS", ((SummaryTask) objects2[0]).getState());
		assertTrue((((SummaryTask) objects2[0]).getState() instanceof ActionState));
		
		// The state value is looked up by the short class name of the loaded state, so it matches
		// the same kind of state the task already holds.
		RPMObject[] result = loadFromXpath("/"+StringUtil.getShortClassName(((SummaryTask) objects2[0]).getState().getClass())
									+"[value='To be validated']", null);
		((SummaryTask) objects2[0]).setState((DatafieldState)result[0]);
		SingleResult result3 = save(objects2[0], wbsParentScope);
		
		assertNull(result3.getErrors());
		
		// The task sent to save is compared with what the server returned, for the fields in the
		// WBS scope.
		WorkElementFixture.compare((WorkElement) objects2[0], (WorkElement) result3.getRpmObject(), wbsParentScope);
	}
	
}
