/*
 * Two tests check the class of the security role on a resource task assignment of an issue after
 * it is transferred under the WBS and reloaded. Each test builds the issue with
 * createScopeElementWithRTA, transfers it under a new Task, reloads it by name through an XPath
 * query, and checks the role on the first loaded assignment. When the issue is loaded as an Issue,
 * the role must be a scope security role. When it is loaded as a WorkElement, the role must be a
 * WBS security role.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.LoadResult;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.AbstractScopeSecurityRole;
import com.ibm.rpm.security.containers.AbstractWbsSecurityRole;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests the security role of resource task assignments of an issue
 * after it has been transferred under the WBS and reloaded.
 */
public class Test49117 extends ClientTestController {

	/**
	 * Test Security Role of an RTA object is correctly set after an object is loaded and transferred.
	 */
	public void testSecurityRoleAfterLoadTransferredElementAsScopeElement() throws Exception {
		AbstractScope elem = createScopeElementWithRTA();
		// Goes through the inherited transferUnderWBS helper, while the second test calls the
		// application interface directly with sessionid; both must return no errors before the
		// reload.
		Result r = transferUnderWBS(new Task(), elem);
		assertNull(r.getErrors());
	
		// Asks for resource task assignments in the load, since the assertions below need a
		// non-empty assignment array.
		ScopeElementScope scope = new ScopeElementScope();
		scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
		// Matches on the name stored by the save in createScopeElementWithRTA, not on an ID.
		LoadResult lr
			= getApplicationInterface().loadFromXpath(
				sessionid, "/Issue[name=" + "'" + elem.getName() + "'" + "]", scope);
		
		assertNull(lr.getErrors());
		assertNotNull(lr.getRpmObjectList());
		// Only the first match is checked; the cast throws ClassCastException if that object is
		// not an Issue.
		Issue reloadedIssue = (Issue) lr.getRpmObjectList()[0];
		assertNotNull(reloadedIssue);
		assertNotNull(reloadedIssue.getResourceTaskAssignments());
		assertTrue(reloadedIssue.getResourceTaskAssignments().length > 0);
		assertNotNull(reloadedIssue.getResourceTaskAssignments()[0]);
		assertNotNull(reloadedIssue.getResourceTaskAssignments()[0].getSecurityRole());
		// Loaded as an Issue, the assignment must carry a scope-side role; the second test expects
		// a WBS-side role for the same kind of element.
		assertTrue(reloadedIssue.getResourceTaskAssignments()[0].getSecurityRole() instanceof AbstractScopeSecurityRole);
	}
	
	
	/**
	 * Test Security Role of an RTA object is correctly set after an object is loaded and transferred.
	 */
	public void testSecurityRoleAfterLoadTransferredElementAsWorkElement() throws Exception {
		AbstractScope elem = createScopeElementWithRTA();
		Result r = getApplicationInterface().transferUnderWBS(sessionid, new Task(), elem);
		assertNull(r.getErrors());
	
		WorkElementScope scope = new WorkElementScope();
		scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
		LoadResult lr
			= getApplicationInterface().loadFromXpath(
				sessionid, "/WorkElement[name=" + "'" + elem.getName() + "'" + "]", scope);
		
		assertNull(lr.getErrors());
		assertNotNull(lr.getRpmObjectList());
		// The same transferred element is now queried as a WorkElement, so the cast expects a WBS
		// container.
		WorkElement reloadedWE = (WorkElement) lr.getRpmObjectList()[0];
		assertNotNull(reloadedWE);
		assertNotNull(reloadedWE.getResourceTaskAssignments());
		assertTrue(reloadedWE.getResourceTaskAssignments().length > 0);
		assertNotNull(reloadedWE.getResourceTaskAssignments()[0]);
		assertNotNull(reloadedWE.getResourceTaskAssignments()[0].getSecurityRole());
		assertTrue(reloadedWE.getResourceTaskAssignments()[0].getSecurityRole() instanceof AbstractWbsSecurityRole);
	}

	
	/**
	 * Create an issue with an RTA under the scope folder of a new proposal and return the saved issue.
	 */   
	private AbstractScope createScopeElementWithRTA() throws Exception {
	
		// Asking for the scope element makes the saved proposal come back with its scope folder,
		// which the asserts check and which becomes the issue's parent.
		WorkElementScope workElementScope = new WorkElementScope();
		workElementScope.setScopeElement(new ScopeElementScope());
		Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), workElementScope, this);
		assertNotNull(proposal);
		assertNotNull(proposal.getScopeElement());
		assertTrue(proposal.getScopeElement() instanceof ScopeFolder);
		Issue issue = new Issue();
	
		// One scope nests task assignment, resource and calendar under the assignments; it is used
		// both to build the fixture and to save it.
		ScopeElementScope sScope = new ScopeElementScope();
		ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
		rtaScope.setTaskAssignment(new TaskAssignmentScope());
		ResourceScope resourceScope = new ResourceScope();
		resourceScope.setCalendar(new CalendarScope());
		rtaScope.setResource(resourceScope);
		sScope.setResourceTaskAssignments(rtaScope);
		issue = ScopeElementFixture.createIssueFixture(sScope, 0, proposal.getScopeElement(), this);
	
		// Returns the saved object rather than the local fixture, so callers query by the stored
		// name.
		issue = (Issue) save(issue, sScope).getRpmObject();
		assertNotNull(issue);
		return issue;
	}
	
}
