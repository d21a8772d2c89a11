/*
 * Saves a task assignment whose scope includes its cost labor code, then loads it by that charge
 * code's ID in two XPath forms. One puts the join in a predicate on the assignment, the other
 * selects the join as the endpoint. Both tests check only that the result array and its first
 * element are non-null.
 */
package com.ibm.rpm.client.junit.xpath.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

/**
 * Tests specific fields joins.
 *  
 */
public class TestJoinsOnSpecificFields extends ClientTestController {

	/**
	 * Tests TaskAssignment.CostLaborCode sub join with a property filter.
	 */
	public void testLoadTaskAssignmentSubJoinCostLaborCode() throws Exception {
		TaskAssignmentScope scope = new TaskAssignmentScope();
		// Each test reads getCostLaborCode().getID() from the returned fixture, so the cost labor
		// code is requested in the scope.
		scope.setCostLaborCode(new ChargeCodeScope());
		TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(scope, this);
	
		// Sub join and property filter
		RPMObject[] loadedObjects = loadFromXpath("/TaskAssignment[@costLaborCode[id='"
			+ taskAssignment.getCostLaborCode().getID() + "']]", scope);
		assertNotNull(loadedObjects);
		// Indexing [0] throws if the load returns an empty array, so an empty result fails the
		// test.
		assertNotNull(loadedObjects[0]);
	}

	/**
	 * Tests TaskAssignment.CostLaborCode join as the selected endpoint.
	 */
	public void testLoadTaskAssignmentJoinCostLaborCode() throws Exception {
		TaskAssignmentScope scope = new TaskAssignmentScope();
		scope.setCostLaborCode(new ChargeCodeScope());
		TaskAssignment taskAssignment = TaskAssignmentFixture.createSaveFixture(scope, this);
		
		// select endpoint and filter
		RPMObject[] loadedObjects = loadFromXpath("/TaskAssignment/@costLaborCode[id='"
			+ taskAssignment.getCostLaborCode().getID() + "']", null);
		// Unlike the sub-join test, this load passes a null scope. The checks are the same, and an
		// empty array fails at index 0.
		assertNotNull(loadedObjects);
		assertNotNull(loadedObjects[0]);
	}

}
