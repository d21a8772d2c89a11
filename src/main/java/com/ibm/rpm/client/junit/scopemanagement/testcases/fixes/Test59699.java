/*
 * Saves a change request and, under it, a scope deliverable with two children, then saves a new
 * scope summary task whose parent is that deliverable. The saved task must come back with a
 * deliverable as parent, and loading it again by ID must match the saved copy under the same
 * scope.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

/**
 * Testcase of ScopeManagement component
 * 
 */
public class Test59699 extends ClientTestController {

	/**
	 * Testcase of ScopeManagement component
	 * 
	 * @throws Exception
	 */
	public void testCreateScopeSummaryTaskWithScopeDeliverableAsParent() throws AssertionError, Exception {
		// Create the scope
		ScopeElementScope scopeParentScope = new ScopeElementScope();
		// Create reference for attributes
		scopeParentScope.setAttributeAssignments(true);
		scopeParentScope.setRtfAssignments(true);
		// Save the scope element
		ScopeElement scopeParentParent = ScopeElementFixture.createSaveChangeRequest(Test59699.this);
		// The deliverable is saved under the change request just saved, so it has a stored parent
		// before the summary task points at it.
		ScopeElement scopeParent = ScopeElementFixture.createScopeDeliverableFixture(scopeParentScope, 2, scopeParentParent, Test59699.this);
		SingleResult result = save(scopeParent, scopeParentScope);
		scopeParent = (ScopeDeliverable) result.getRpmObject();
		ScopeSummaryTask sst = new ScopeSummaryTask();
		sst.setName(HelperTestUtilities.createName());
		sst.setParent(scopeParent);
		ScopeElementScope sstScope = new ScopeElementScope();
		// Asking for the parent in the scope is what makes the save result carry it, which the
		// parent check below reads.
		sstScope.setParent(new ScopeElementScope());
		SaveResult sr = save(sst, sstScope);

		assertTrue(sr.getRpmObject() instanceof ScopeSummaryTask);
		ScopeSummaryTask sst_x = (ScopeSummaryTask)sr.getRpmObject();
		// The cast fails with a ClassCastException if the saved task's parent is not a
		// ScopeDeliverable.
		ScopeDeliverable p = (ScopeDeliverable)sst_x.getParent();
		assertNotNull(p);

		// A bare ScopeElement with only the ID set is used as the load key.
		ScopeElement obj = new ScopeElement();
		obj.setID(sst_x.getID());
		ScopeSummaryTask sst_y = (ScopeSummaryTask)loadFromID(obj, sstScope);
		ScopeElementFixture.compare(sst_x,  sst_y, sstScope);
	}
}
