/*
 * Saves a scope folder with one requirement, marks the requirement as a task and saves it again,
 * then transfers it under WBS. Reloading the requirement with its work element in scope must show
 * a Task as that work element.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Checks that a saved requirement transferred under WBS is loaded with a Task as work element.
 */
public class Test60420 extends ClientTestController {

	/**
	 * @throws Exception
	 * 
	 */
	public void testTransferScopeElementToWBS() throws Exception {

		ScopeElementScope scopeScope = new ScopeElementScope();

		// The children scope makes the saved folder return its single requirement, which is read
		// at index 0.
		scopeScope.setChildren(new ScopeElementScope());

		ScopeFolder parentFolder = (ScopeFolder) ScopeElementFixture.createFixture(scopeScope, this, 1);

		assertNotNull(parentFolder.getChildren());
		assertEquals(1, parentFolder.getChildren().length);

		parentFolder = (ScopeFolder) save(parentFolder, scopeScope).getRpmObject();

		Requirement ourRequirement = (Requirement) parentFolder.getChildren()[0];

		// The task flag is saved before the transfer, so the transfer call gets the stored
		// requirement.
		ourRequirement.setTask(new Boolean(true));
		SingleResult result = save(ourRequirement, new ScopeElementScope());
		ourRequirement = (Requirement) result.getRpmObject();
		transferUnderWBS(null, ourRequirement);

		ScopeElementScope requirementScope = new ScopeElementScope();
		// Without a work element scope the reload would leave getWorkElement unset and the
		// instanceof check would fail.
		requirementScope.setWorkElement(new WorkElementScope());
		ourRequirement = (Requirement) loadFromID(ourRequirement, requirementScope);
		// instanceof is false for null, so this also fails when no work element came back.
		assertTrue(ourRequirement.getWorkElement() instanceof Task);
	}

}
