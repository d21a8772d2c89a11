package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

/**
 * Save and load tests for Milestone and Deliverable Scope elements within a change request.
 * Both elements behave like simple ScopeElements, save and load and every appropriate 
 * information should be available.
 */
public class Test55437 extends ClientTestController {

	/**
	 * Parent used in the tests.
	 */
	ScopeElement scopeParent = null;

	/**
	 * Scope used for the loads.
	 */
	ScopeElementScope scopeParentScope = null;
	
	/**
	 * Parent used in the tests.
	 */
	ScopeElement scopeParentParent = null;

	/** Fixed number of attributes and rtf texts to be created */
	int NB_CHILDREN = 2;

	/**
	 * Setup test.
	 * @throws Exception
	 */
	public void setUp() throws Exception {
		super.setUp();
		scopeParentScope = new ScopeElementScope();
		scopeParentScope.setAttributeAssignments(true);
		scopeParentScope.setRtfAssignments(true);
		// A new change request is saved before every test, so each milestone or deliverable starts
		// under an empty parent.
		scopeParentParent = ScopeElementFixture.createSaveChangeRequest(this);
	}

	/**
	 * Teardown test.
	 * @throws Exception
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * <p> Create a ScopeMilestone with UDA&RTF's, save, load and compare the object with the original one.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testSaveAndLoadScopeMilestone() throws AssertionError, Exception {
		// NB_CHILDREN sets how many attribute and RTF assignments are created, so index 0 exists
		// when the loads below succeed.
		scopeParent = ScopeElementFixture.createScopeMilestoneFixture(
			scopeParentScope, NB_CHILDREN, scopeParentParent, this);
		
		// Save it.
		SingleResult result = save(scopeParent, scopeParentScope);
		ScopeElementFixture.compare((ScopeMilestone) result.getRpmObject(), scopeParent, scopeParentScope);
		scopeParent = (ScopeMilestone) result.getRpmObject();
		((ChangeRequest) scopeParentParent).setChildren(new ScopeElement[] {scopeParent});
		scopeParentParent.setProject(scopeParent.getProject());
		scopeParent.setParent(scopeParentParent);
		
		// Loading by ID must return a milestone, not just a generic scope element, with both
		// assignment kinds filled.
		RPMObject obj = loadFromID(scopeParent, scopeParentScope);
		assertNotNull(obj);
		assertTrue(obj instanceof ScopeMilestone);
		assertNotNull("ScopeMilestone AttributeAssignments were not loaded", ((ScopeMilestone) obj).getAttributeAssignments());
		assertNotNull("ScopeMilestone AttributeAssignments were not loaded", ((ScopeMilestone) obj).getAttributeAssignments()[0]);
		assertNotNull("ScopeMilestone RtfAssignments were not loaded", ((ScopeMilestone) obj).getRtfAssignments());
		assertNotNull("ScopeMilestone RtfAssignments were not loaded", ((ScopeMilestone) obj).getRtfAssignments()[0]);
		
		// compare the 2 objects
		ScopeElementFixture.compare((ScopeMilestone) obj, scopeParent, scopeParentScope);
	}
	
	/**
	 * <p> Create a ScopeDeliverable with UDA&RTF's, save, load and compare the object with the original one.</p>
	 * 
	 * @throws java.lang.AssertionError
	 * @throws Exception
	 */
	public void testSaveAndLoadScopeDeliverable() throws AssertionError, Exception {
		scopeParent = ScopeElementFixture.createScopeDeliverableFixture(
			scopeParentScope, NB_CHILDREN, scopeParentParent, this);
		
		// Save it.
		SingleResult result = save(scopeParent, scopeParentScope);
		ScopeElementFixture.compare((ScopeDeliverable) result.getRpmObject(), scopeParent, scopeParentScope);
		scopeParent = (ScopeDeliverable) result.getRpmObject();
		((ChangeRequest) scopeParentParent).setChildren(new ScopeElement[] {scopeParent});
		scopeParentParent.setProject(scopeParent.getProject());
		scopeParent.setParent(scopeParentParent);
		
		RPMObject obj = loadFromID(scopeParent, scopeParentScope);
		assertNotNull(obj);
		assertTrue(obj instanceof ScopeDeliverable);
		assertNotNull("ScopeDeliverable AttributeAssignments were not loaded", ((ScopeDeliverable) obj).getAttributeAssignments());
		assertNotNull("ScopeDeliverable AttributeAssignments were not loaded", ((ScopeDeliverable) obj).getAttributeAssignments()[0]);
		assertNotNull("ScopeDeliverable RtfAssignments were not loaded", ((ScopeDeliverable) obj).getRtfAssignments());
		assertNotNull("ScopeDeliverable RtfAssignments were not loaded", ((ScopeDeliverable) obj).getRtfAssignments()[0]);
		
		// compare the 2 objects
		ScopeElementFixture.compare((ScopeDeliverable) obj, scopeParent, scopeParentScope);
	}
}
