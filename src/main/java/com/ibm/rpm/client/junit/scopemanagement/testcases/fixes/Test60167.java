/*
 * Builds a scope folder with one requirement child, saves it, marks the requirement as a task and
 * transfers it under WBS. It then finds the summary task through the requirement's work element,
 * attaches an RTF assignment built from a requirement RTF found by XPath, and saves and reloads
 * the task. The test passes only if the assignment value read back equals the value it had before
 * saving.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RtfAssignmentFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Tests the transfer under wbs
 * 
 */
public class Test60167 extends ClientTestController {

	/**
	 * Default constructor.
	 */
	public Test60167() {
		super();
	}

	public void testClientCrash() throws Exception {
		
		ScopeElementScope scope = new ScopeElementScope();
		
		// A children scope is needed so the saved folder comes back with its requirement, which is
		// read below.
		scope.setChildren(new ScopeElementScope());
		
		ScopeFolder parentFolder = (ScopeFolder) ScopeElementFixture.createFixture(scope, this, 1);
		assertNotNull(parentFolder.getChildren());
		parentFolder = (ScopeFolder) save(parentFolder, scope).getRpmObject();
				
		Requirement ourRequirement = (Requirement) parentFolder.getChildren()[0];
		// The task flag is set on the in-memory requirement just before the transfer call, without
		// a separate save.
		ourRequirement.setTask(Boolean.TRUE);
		
		transferUnderWBS(null, ourRequirement);

		ScopeElementScope scopeElementScope = new ScopeElementScope();
		// Including the work element in the scope is what fills getWorkElement on the reloaded
		// requirement.
		scopeElementScope.setWorkElement(new WorkElementScope());
		Requirement req = (Requirement)loadFromID(ourRequirement, scopeElementScope);
		SummaryTask summaryTask = (SummaryTask)req.getWorkElement();
		assertNotNull(summaryTask);
		WorkElementScope summaryTaskScope = new WorkElementScope();
		// The summary task is reloaded with its parent in scope before its RTF assignments are
		// changed and saved.
		summaryTaskScope.setParent(new WorkElementScope());
		summaryTask = (SummaryTask)loadFromID(summaryTask, summaryTaskScope);
		
		// Only the first match is used, so at least one RequirementRTF with this value must exist.
		RPMObject[] requirementRTFs = loadFromXpath("/RequirementRTF[@value='Requirement description']", new RPMObjectScope());
		RequirementRTF requirementRTF = (RequirementRTF)requirementRTFs[0];
		RtfAssignment rtfAssignment = RtfAssignmentFixture.createAssignmentFixture(parentFolder, "Requirement description", requirementRTF, this);
		
		WorkElementScope newScope = new WorkElementScope();
		// This scope turns on RTF assignments, so both the save and the reload below return them.
		newScope.setRtfAssignments(true);
		String before = rtfAssignment.getValue();
		
		// Any assignments the task already had are replaced by this one-element array.
		summaryTask.setRtfAssignments(new RtfAssignment[]{rtfAssignment});
		
		summaryTask = (SummaryTask) save(summaryTask, newScope).getRpmObject();
		
		summaryTask = (SummaryTask) loadFromID(summaryTask, newScope);
		
		assertNotNull(summaryTask.getRtfAssignments());
		
		RtfAssignment assignment = summaryTask.getRtfAssignments()[0];
		String after = assignment.getValue();
		
		assertEquals(before, after);
		String name = summaryTask.getName();
	}
}
