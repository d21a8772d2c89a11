/*
 * Tests how soft-deleted attributes and attribute assignments behave when their owners are
 * reloaded through the RPM client. Each test builds its own data through WorkElementFixture,
 * ScopeElementFixture or AttributeFixture, deletes one piece with the inherited delete call, then
 * reloads by ID or XPath and asserts on what comes back. The scope passed to the save is reused
 * for the reload, so both calls ask for the same nested data. No state is shared between tests.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Test deleted attributes and attrAssignments.
 */
public class TestRATLC00257017 extends ClientTestController {

	/**
	 * Create basic scope Create WorkElement element Delete loaded attribute
	 * Reload work element Check attribute list
	 */
	public void testLoadAttributeAssignmentWithSoftDeletedAttribute()
			throws Exception {
		WorkElementScope wScope = new WorkElementScope();
		// Without this flag the saved task would come back without its assignments, and the length
		// check below would fail before anything is deleted.
		wScope.setAttributeAssignments(true);
		WorkElement wElement = WorkElementFixture.createSaveFixture(new Task(),
				wScope, this);
		assertNotNull(wElement);
		assertNotNull(wElement.getAttributeAssignments());
		assertTrue(wElement.getAttributeAssignments().length > 0);
		String weID = wElement.getID();
		assertNotNull(weID);
		assertTrue(weID.length() > 0);
		// Only the first assignment is used; after reload the test expects index 0 to still point
		// at this same attribute.
		GenericAttribute attribute = wElement.getAttributeAssignments()[0]
				.getAttribute();
		String attributeID = attribute.getID();
		assertNotNull(attribute);

		// The attribute itself is deleted, not the assignment that refers to it; the reload below
		// expects the assignment to survive and still carry the deleted attribute's ID.
		Result result = delete(attribute);
		assertTrue(result.isSuccessful());
		// A fresh Task carrying only the saved ID is enough for loadFromID; the reused wScope asks
		// for the assignments again.
		Task reloadedTask = new Task();
		reloadedTask.setID(weID);
		reloadedTask = (Task) loadFromID(reloadedTask, wScope);
		assertNotNull(reloadedTask);
		assertNotNull(reloadedTask.getAttributeAssignments());
		assertTrue(reloadedTask.getAttributeAssignments().length > 0);
		assertNotNull(reloadedTask.getAttributeAssignments()[0].getAttribute());
		// Passing here means the soft-deleted attribute is still returned through the assignment
		// rather than being dropped from it.
		assertTrue(attributeID.equals(reloadedTask.getAttributeAssignments()[0]
				.getAttribute().getID()));
	}

	/**
	 * Create basic scope Create WorkElement element Delete loaded
	 * AttributeAssignment Reload work element Check AttributeAssignment to be
	 * null
	 */
	public void testLoadAttributeAssignmentWithSoftDeletedAttributeAssignment()
			throws Exception {
		WorkElementScope wScope = new WorkElementScope();
		wScope.setAttributeAssignments(true);
		WorkElement wElement = WorkElementFixture.createSaveFixture(new Task(),
				wScope, this);
		assertNotNull(wElement);
		assertNotNull(wElement.getAttributeAssignments());
		assertTrue(wElement.getAttributeAssignments().length > 0);
		String weID = wElement.getID();
		assertNotNull(weID);
		assertTrue(weID.length() > 0);
		AttributeAssignment assignment = wElement.getAttributeAssignments()[0];
		// Here the assignment is deleted instead of its attribute, which leads to a different
		// expected outcome on reload.
		Result result = delete(assignment);
		assertTrue(result.isSuccessful());
		Task reloadedTask = new Task();
		reloadedTask.setID(weID);
		reloadedTask = (Task) loadFromID(reloadedTask, wScope);
		assertNotNull(reloadedTask);
		// The deleted assignment must leave the array null, not empty; a task with any other
		// remaining assignment would fail this check.
		assertNull(reloadedTask.getAttributeAssignments());
	}

	/**
	 * Create basic scope Create WorkElement element Create Scoped ScopeElement
	 * Delete Attribute of AttributeAssignment Reload scope element Check if
	 * AttributeAssignment is not null, Attribute of AttributeAssignment not null
	 * and AttributeID equals saved ID
	 */
	public void testLoadAttributeAssignmentWithSoftDeletedAttributeWithIssue()
			throws Exception {
		WorkElementScope wScope = new WorkElementScope();
		// Requesting the scope element makes the saved proposal return it, and the issue created
		// next is attached to it.
		wScope.setScopeElement(new ScopeElementScope());
		WorkElement wElement = WorkElementFixture.createSaveFixture(
				new Proposal(), wScope, this);
		assertNotNull(wElement);
		assertNotNull(wElement.getScopeElement());
		ScopeElementScope sScope = new ScopeElementScope();
		sScope.setAttributeAssignments(true);
		AbstractScope sElement = ScopeElementFixture.createIssueFixture(sScope,
				1, wElement.getScopeElement(), this);
		// The issue is saved with sScope, and the returned object replaces the fixture so that its
		// assignments and ID come from the server.
		SingleResult sr = save(sElement, sScope);
		sElement = (AbstractScope) sr.getRpmObject();
		assertNotNull(sElement);
		assertNotNull(sElement.getAttributeAssignments());
		assertTrue(sElement.getAttributeAssignments().length > 0);
		String seID = sElement.getID();
		assertNotNull(seID);
		assertTrue(seID.length() > 0);
		GenericAttribute attribute = sElement.getAttributeAssignments()[0]
				.getAttribute();
		String attributeID = attribute.getID();
		assertNotNull(attribute);
		Result result = delete(attribute);
		assertTrue(result.isSuccessful());
		Issue reloadedIssue = new Issue();
		reloadedIssue.setID(seID);
		// The same deletion as in the first test, now checked on an Issue reloaded with the
		// ScopeElementScope that requests assignments.
		reloadedIssue = (Issue) loadFromID(reloadedIssue, sScope);
		assertNotNull(reloadedIssue);
		assertNotNull(reloadedIssue.getAttributeAssignments());
		assertTrue(reloadedIssue.getAttributeAssignments().length > 0);
		assertNotNull(reloadedIssue.getAttributeAssignments()[0].getAttribute());
		assertTrue(attributeID.equals(reloadedIssue.getAttributeAssignments()[0]
				.getAttribute().getID()));
	}

	/**
	 * Loading a deleted attribute directly by its ID must fail with an RPMException, unlike
	 * reaching it through an assignment, where it is still returned.
	 */
	public void testLoadDeletedAttributeByID() throws Exception {
		// The nested asserts guard each index-0 access, so a fixture without classifications or
		// attributes fails on an assertion instead of throwing an exception.
		AttributeCategory aCategory = AttributeFixture.createSaveFixture("WBS",
				this);
		assertNotNull(aCategory);
		assertNotNull(aCategory.getClassifications());
		assertTrue(aCategory.getClassifications().length > 0);
		assertNotNull(aCategory.getClassifications()[0]);
		assertNotNull(aCategory.getClassifications()[0].getAttributes());
		assertTrue(aCategory.getClassifications()[0].getAttributes().length > 0);
		assertNotNull(aCategory.getClassifications()[0].getAttributes()[0]);
		Attribute attribute = aCategory.getClassifications()[0]
				.getAttributes()[0];
		String attributeID = attribute.getID();
		assertNotNull(attributeID);
		assertTrue(attributeID.length() > 0);
		Result result = delete(attribute);
		assertTrue(result.isSuccessful());
		RPMObject reloadedAttribute = new Attribute();
		reloadedAttribute.setID(attributeID);
		// The flag makes the test fail if loadFromID returns normally instead of throwing.
		boolean exceptionOccurred = false;
		try {
			reloadedAttribute = loadFromID(reloadedAttribute,
					new AttributeScope());
		} catch (RPMException ex) {
			exceptionOccurred = true;
			// The exception must name the container class and the exact ID that was requested, not
			// only signal a failure.
			assertTrue("Attribute".equals(ex.getClassName()));
			assertTrue(attributeID.equals(ex.getContainerID()));
		}
		assertTrue(exceptionOccurred);
	}

	/**
	 * By XPath, the same deletion gives no result at all instead of an exception.
	 */
	public void testLoadDeletedAttributeByXPATH() throws Exception {
		AttributeCategory aCategory = AttributeFixture.createSaveFixture("WBS",
				this);
		assertNotNull(aCategory);
		assertNotNull(aCategory.getClassifications());
		assertTrue(aCategory.getClassifications().length > 0);
		assertNotNull(aCategory.getClassifications()[0]);
		assertNotNull(aCategory.getClassifications()[0].getAttributes());
		assertTrue(aCategory.getClassifications()[0].getAttributes().length > 0);
		assertNotNull(aCategory.getClassifications()[0].getAttributes()[0]);
		Attribute attribute = aCategory.getClassifications()[0]
				.getAttributes()[0];
		String attributeID = attribute.getID();
		String attributeName = attribute.getName();
		assertNotNull(attributeID);
		assertTrue(attributeID.length() > 0);
		// The first query confirms that the name lookup finds this attribute by ID before the
		// delete, so the null result at the end can only come from the deletion.
		RPMObject[] reloadedAttributes = loadFromXpath("/Attribute[@name='"
				+ attributeName + "']", new AttributeScope());
		assertNotNull(reloadedAttributes);
		assertNotNull(reloadedAttributes[0]);
		assertTrue(attributeID.equals(reloadedAttributes[0].getID()));
		Result result = delete(attribute);
		assertTrue(result.isSuccessful());
		reloadedAttributes = loadFromXpath("/Attribute[@name='" + attributeName
				+ "']", new AttributeScope());
		// A name query that matches only deleted attributes yields null rather than an empty
		// array.
		assertNull(reloadedAttributes);
	}

}
