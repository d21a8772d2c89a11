/*
 * Checks that an attribute assignment saved on a parent object can be loaded back with its parent,
 * for six parent kinds: task, requirement, pool, document, asset and client cost center. Each test
 * builds and saves an attribute, builds and saves the parent, attaches one text assignment to it,
 * then reloads that assignment by ID with a parent scope and compares parent IDs. The field
 * attribute is shared state, so createSaveAttribute must run before assignSaveAttributeAssignment,
 * which reads it. assignSaveAttributeAssignment and saveAttributeAssignments use matching
 * instanceof chains to reach each container's attribute-assignment accessors and its own scope
 * class.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestAttributeAssignment1 extends ClientTestController {

	/**
	 * Holds the saved attribute; null until createSaveAttribute runs, then read when building the
	 * assignment.
	 */
	private Attribute attribute = null;

	public void testLoadAttributeAssignmentWithParentForWbs() throws Exception {
		// The context name paired with each parent kind is only handed on to
		// AttributeFixture.createSaveFixture; for example, "Client" goes with ClientCostCenter.
		loadAttributeAssignmentWithParent("WBS", new Task());
	}

	public void testLoadAttributeAssignmentWithParentForScope() throws Exception {
		loadAttributeAssignmentWithParent("Scope", new Requirement());
	}

	public void testLoadAttributeAssignmentWithParentForPool() throws Exception {
		loadAttributeAssignmentWithParent("Pool", new Pool());
	}

	public void testLoadAttributeAssignmentWithParentForDocument() throws Exception {
		loadAttributeAssignmentWithParent("Document", new Document());
	}

	public void testLoadAttributeAssignmentWithParentForAsset() throws Exception {
		loadAttributeAssignmentWithParent("Asset", new Asset());
	}

	public void testLoadAttributeAssignmentWithParentForCCC() throws Exception {
		loadAttributeAssignmentWithParent("Client", new ClientCostCenter());
	}

	private void loadAttributeAssignmentWithParent(String contextName, RPMObject parent)
	throws Exception {

		createSaveAttribute(contextName);
		// The parent is reassigned twice, so later steps use the saved copy and its ID rather than
		// the unsaved instance passed in.
		parent = AttributeAssignmentFixture.createParent(parent, null, this);
		parent = save(parent, null).getRpmObject();
		AttributeAssignment attributeAssignment = assignSaveAttributeAssignment(parent);

		loadAndValidateAttributeAssignment(attributeAssignment, parent);
	}

	private void loadAndValidateAttributeAssignment(AttributeAssignment attributeAssignment,
	RPMObject parent) throws Exception {

		// Load With Parent
		RPMObjectScope rpmObjectScope = new RPMObjectScope();
		// A nested RPMObjectScope asks the load to include the parent, which the following
		// assertions need to be non-null.
		rpmObjectScope.setParent(new RPMObjectScope());

		attributeAssignment = (AttributeAssignment) loadFromID(attributeAssignment, rpmObjectScope);
		assertNotNull(attributeAssignment);
		assertNotNull(attributeAssignment.getParent());
		// The parent is matched by ID only, because the loaded parent is a separate object from
		// the one saved.
		assertTrue(attributeAssignment.getParent().getID().equals(parent.getID()));
	}

	private AttributeAssignment assignSaveAttributeAssignment(RPMObject rpmObject)
	throws Exception {

		AttributeAssignment attributeAssignment = new AttributeAssignment();
		attributeAssignment.setAttribute(attribute);
		attributeAssignment.setValue("Test");

		rpmObject = saveAttributeAssignments(rpmObject, new AttributeAssignment[] {attributeAssignment});

		assertNotNull(rpmObject);

		AttributeAssignment[] attributeAssignments = null;

		// Branches must stay in step with saveAttributeAssignments; if no branch matches, the
		// array stays null and the next assertion fails.
		if (rpmObject instanceof WorkElement) {
			attributeAssignments = ((WorkElement) rpmObject).getAttributeAssignments();
		}
		else if (rpmObject instanceof AbstractAggregateScope) {
			attributeAssignments = ((AbstractAggregateScope) rpmObject).getAttributeAssignments();
		}
		else if (rpmObject instanceof Pool) {
			attributeAssignments = ((Pool) rpmObject).getAttributeAssignments();
		}
		else if (rpmObject instanceof GenericDocument) {
			attributeAssignments = ((GenericDocument) rpmObject).getAttributeAssignments();
		}
		else if (rpmObject instanceof Asset) {
			attributeAssignments = ((Asset) rpmObject).getAttributeAssignments();
		}
		else if (rpmObject instanceof ClientCostCenter) {
			attributeAssignments = ((ClientCostCenter) rpmObject).getAttributeAssignments();
		}

		assertNotNull(attributeAssignments);
		// Exactly one assignment was sent, so any other count from the save fails the test.
		assertEquals(1, attributeAssignments.length);
		assertNotNull(attributeAssignments[0]);

		// The returned copy comes from the saved object, so the later load by ID works on what the
		// save gave back.
		return attributeAssignments[0];
	}

	private void createSaveAttribute(String contextName)
	throws Exception {

		// create the structure (classification, category)
		AttributeCategory attributeCategory =  AttributeFixture.createSaveFixture(contextName, this);
		// The fixture must yield exactly one classification holding exactly one attribute;
		// otherwise the index-zero reads below would not be checked.
		assertNotNull(attributeCategory.getClassifications());
		assertEquals(1, attributeCategory.getClassifications().length);
		assertNotNull(attributeCategory.getClassifications()[0]);
		AttributeClassification attributeClassification = attributeCategory.getClassifications()[0];
		assertNotNull(attributeClassification.getAttributes());
		assertEquals(1, attributeClassification.getAttributes().length);
		assertNotNull(attributeClassification.getAttributes()[0]);

		attribute = attributeCategory.getClassifications()[0].getAttributes()[0];
		// The input type is set to Text before saving because the assignment later stores the
		// string "Test"; the save result is checked to keep it.
		attribute.setInputType(InputType.Text);
		attribute = (Attribute) save(attribute, null).getRpmObject();

		assertNotNull(attribute);
		assertEquals(InputType.Text, attribute.getInputType());
	}

	private RPMObject saveAttributeAssignments(RPMObject rpmObject,
	AttributeAssignment[] attributeAssignments) throws Exception {

		RPMObjectScope rpmObjectScope = null;

		// Each branch pairs the container with its own scope class, turns on attribute assignments
		// in that scope and puts the array on the object; with no match the scope stays null and
		// nothing is attached.
		if (rpmObject instanceof WorkElement) {
			rpmObjectScope = new WorkElementScope();
			((WorkElementScope) rpmObjectScope).setAttributeAssignments(true);
			((WorkElement) rpmObject).setAttributeAssignments(attributeAssignments);
		}
		else if (rpmObject instanceof AbstractAggregateScope) {
			rpmObjectScope = new ScopeElementScope();
			((ScopeElementScope) rpmObjectScope).setAttributeAssignments(true);
			((AbstractAggregateScope) rpmObject).setAttributeAssignments(attributeAssignments);
		}
		else if (rpmObject instanceof Pool) {
			rpmObjectScope = new PoolScope();
			((PoolScope) rpmObjectScope).setAttributeAssignments(true);
			((Pool) rpmObject).setAttributeAssignments(attributeAssignments);
		}
		else if (rpmObject instanceof GenericDocument) {
			rpmObjectScope = new DocumentScope();
			((DocumentScope) rpmObjectScope).setAttributeAssignments(true);
			((GenericDocument) rpmObject).setAttributeAssignments(attributeAssignments);
		}
		else if (rpmObject instanceof Asset) {
			rpmObjectScope = new AssetScope();
			((AssetScope) rpmObjectScope).setAttributeAssignments(true);
			((Asset) rpmObject).setAttributeAssignments(attributeAssignments);
		}
		else if (rpmObject instanceof ClientCostCenter) {
			rpmObjectScope = new ClientCostCenterScope();
			((ClientCostCenterScope) rpmObjectScope).setAttributeAssignments(true);
			((ClientCostCenter) rpmObject).setAttributeAssignments(attributeAssignments);
		}

		// The object from the save result replaces the argument, so callers read assignments from
		// what the save returned.
		rpmObject = save(rpmObject, rpmObjectScope).getRpmObject();

		return rpmObject;
	}
}
