/*
 * Tests that XPath queries can find projects by the value of a custom attribute. setUp saves a
 * category, classification and Text attribute tree under a WBS module. It then saves a project
 * fixture whose attribute assignment holds VALUE for that attribute, and tearDown deletes the
 * category again. Each test writes the same filter with the value predicate in a different place
 * and checks only that the load returns a non-null array.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * <p>Title: WBS custom XPath tests.</p>
 * <p>Description: Custom query tests.</p>
 */
public class TestWbsCustomXPath extends ClientTestController
{
	/**
	 * Kept so that tearDown can delete the category saved in setUp.
	 */
	private AttributeCategory category = null;

	/**
	 * The name constants are used both to build the saved attribute tree and inside the XPath
	 * filters, so any change must stay the same in both places.
	 */
	private static String CATEGORY_NAME = "TCProject Specific Attributes";

	private static String CLASSIFICATION_NAME = "TCRFS & Child DC Numbers";

	private static String ATTRIBUTE_NAME = "TCRFS Number";

	private static String VALUE = "rfs123";

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	public void setUp() throws Exception
	{
		super.setUp();

		AttributeClassification classification = null;
		Attribute attribute = null;

		// 1) Create a new attribute category.
		this.category = new AttributeCategory();
		this.category.setName(CATEGORY_NAME);

		classification = new AttributeClassification();
		classification.setName(CLASSIFICATION_NAME);

		attribute = new Attribute();
		attribute.setName(ATTRIBUTE_NAME);
		// Text input lets the assignment carry the string VALUE.
		attribute.setInputType(InputType.Text);

		// The array holds the same classification object that receives its attributes on the next
		// line, so the order of these two calls does not affect the save.
		this.category.setClassifications(new AttributeClassification[] { classification });
		classification.setAttributes(new Attribute[] { attribute });

		WbsModule wbsModule = new WbsModule();
		// The link runs both ways: the category names the module as its parent, and the module
		// lists the category.
		this.category.setParent(wbsModule);
		wbsModule.setAttributeCategories(new AttributeCategory[] { this.category });

		// 2) Save the new category
		AttributeScope attributeScope = new AttributeScope();
		// Each nested scope level mirrors one level of the saved tree: category, then
		// classification, then attribute.
		attributeScope.setClassifications(new AttributeScope());
		attributeScope.getClassifications().setAttributes(new AttributeScope());

		WbsModuleScope moduleScope = new WbsModuleScope();
		moduleScope.setAttributeCategories(attributeScope);

		save(wbsModule, moduleScope);

		// 3) Create a sample Project
		Project project = (Project) WorkElementFixture.createSaveFixture(new Project(), null, this);
		AttributeAssignment assignment = new AttributeAssignment();
		// The assignment refers to the same Attribute object saved above, which ties the project
		// to the new attribute.
		assignment.setAttribute(attribute);
		assignment.setValue(VALUE);

		project.setAttributeAssignments(new AttributeAssignment[] { assignment });
		WorkElementScope projectScope = new WorkElementScope();
		// The scope enables attribute assignments so that they are part of this save.
		projectScope.setAttributeAssignments(true);
		save(project, projectScope);
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	public void tearDown() throws Exception
	{
		// category is null only if setUp did not reach its assignment, and in that case there is
		// nothing to delete.
		if (this.category != null)
			delete(this.category);

		super.tearDown();
	}

	public void testLoadProjectWithAttributeAssignmentFromXPath_OldWay() throws Exception
	{
		// Here the value predicate stands after the attribute path, as a separate outer filter on
		// the assignment.
		String xpath = "/Project[/@attributeAssignments[/AttributeCategory[name = '" + CATEGORY_NAME + "']/AttributeClassification[name = '"
				+ CLASSIFICATION_NAME + "']/Attribute[name = '" + ATTRIBUTE_NAME + "']][value = '" + VALUE + "']]";

		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(true);

		RPMObject[] objects = loadFromXpath(xpath, scope);
		// Only non-null is asserted, so an empty result array still passes.
		assertNotNull(objects);
	}

	public void testLoadProjectWithAttributeAssignmentFromXPath() throws Exception
	{
		// Here the value test comes first, joined to the attribute path with "and" inside one
		// predicate.
		String xpath = "/Project[/@attributeAssignments[value = '" + VALUE + "' and /AttributeCategory[name = '" + CATEGORY_NAME
				+ "']/AttributeClassification[name = '" + CLASSIFICATION_NAME + "']/Attribute[name = '" + ATTRIBUTE_NAME + "']]]";

		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(true);

		RPMObject[] objects = loadFromXpath(xpath, scope);
		assertNotNull(objects);
	}

	public void testLoadProjectWithAttributeAssignmentFromXPath_2() throws Exception
	{
		// Here the attribute path comes first and the value test is joined after it with "and".
		String xpath = "/Project[/@attributeAssignments[/AttributeCategory[name = '" + CATEGORY_NAME + "']/AttributeClassification[name = '"
				+ CLASSIFICATION_NAME + "']/Attribute[name = '" + ATTRIBUTE_NAME + "'] and value = '" + VALUE + "']]";

		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(true);

		RPMObject[] objects = loadFromXpath(xpath, scope);
		assertNotNull(objects);
	}

}
