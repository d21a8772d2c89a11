/*
 * Checks that attribute assignments on each kind of ScopeElement are stored on create and changed
 * on update. Each test first saves a fresh attribute hierarchy: one category holding one
 * classification holding two attributes. Request, action, defect, issue and risk types use the
 * ScopeManagementModule for this, and milestone, task, deliverable and summary task types use the
 * WbsModule; the test keeps the second attribute in a field. runTestForScopeElement then saves a
 * Proposal and builds an element under its root ScopeFolder with the fixture. It assigns the kept
 * attribute the value "10", saves and checks, then changes it to "20", saves and checks again.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * This test checks creation of ScopeElement objects. For this use case is set attributeAssignments property on ScopeElement,
 * then created on ScopeElement, then updated ...
 */
public class TestRATLC00307395 extends ClientTestController {

    /**
     * Set by createSaveAttributesForScope and read by the test that called it; each test recreates
     * it, so no test depends on another having run.
     */
    private Attribute scope_attribute = null;

    /**
     * Same role for the WbsModule hierarchy, set by createSaveAttributesForWbs.
     */
    private Attribute wbs_attribute = null;

    /**
     * Tries to save scope element : Requirement
     */
    public void testRequirement() throws Exception {
        // Must come first: the field stays null until this call saves the hierarchy.
        createSaveAttributesForScope();
        runTestForScopeElement(new Requirement(), scope_attribute);
    }

    /**
     * Tries to save scope element : Change Request
     */
    public void testChangeRequest() throws Exception {
        createSaveAttributesForScope();
        runTestForScopeElement(new ChangeRequest(), scope_attribute);
    }

    /**
     * Tries to save scope element : Service Request
     */
    public void testServiceRequest() throws Exception {
        createSaveAttributesForScope();
        runTestForScopeElement(new ServiceRequest(), scope_attribute);
    }

    /**
     * Tries to save scope element : Action
     */
    public void testAction() throws Exception {
        createSaveAttributesForScope();
        runTestForScopeElement(new Action(), scope_attribute);
    }

    /**
     * Tries to save scope element : Defect
     */
    public void testDefect() throws Exception {
        createSaveAttributesForScope();
        runTestForScopeElement(new Defect(), scope_attribute);
    }

    /**
     * Tries to save scope element : Issue
     */
    public void testIssue() throws Exception {
        createSaveAttributesForScope();
        runTestForScopeElement(new Issue(), scope_attribute);
    }

    /**
     * Tries to save scope element : Risk
     */
    public void testRisk() throws Exception {
        createSaveAttributesForScope();
        runTestForScopeElement(new Risk(), scope_attribute);
    }

    /**
     * Tries to save scope element : Milestone
     */
    public void testScopeMilestone() throws Exception {
        // Milestone, task, deliverable and summary task tests use the WbsModule attribute; the
        // other tests use the ScopeManagementModule one.
        createSaveAttributesForWbs();
        runTestForScopeElement(new ScopeMilestone(), wbs_attribute);
    }

    /**
     * Tries to save scope element : Task
     */
    public void testScopeTask() throws Exception {
        createSaveAttributesForWbs();
        runTestForScopeElement(new ScopeTask(), wbs_attribute);
    }

    /**
     * Tries to save scope element : Deliverable
     */
    public void testScopeDeliverable() throws Exception {
        createSaveAttributesForWbs();
        runTestForScopeElement(new ScopeDeliverable(), wbs_attribute);
    }

    /**
     * Tries to save scope element : Summary Task
     */
    public void testScopeSummaryTask() throws Exception {
        createSaveAttributesForWbs();
        runTestForScopeElement(new ScopeSummaryTask(), wbs_attribute);
    }

    /**
     * Simple method for checking for all types of ScopeElement, that
     * attributeAssignments works properly.
     *
     * @param scopeElement type of ScopeElement being tested
     * @throws Exception any exception occured
     */
    private void runTestForScopeElement(ScopeElement scopeElement, Attribute attribute) throws Exception {

        // Each run saves its own Proposal, so elements from different tests never share a parent
        // folder.
        ScopeFolder rootParent = createSaveRootScopeFolder();

        // create well-defined scope element ...
        scopeElement = ScopeElementFixture.createSaveScopeElement(
                rootParent, scopeElement, 0, null, this);

        // scope for ScopeElement
        ScopeElementScope scopeElementScope = new ScopeElementScope();
        // The same scope is passed to both saves below; it requests attribute assignments, which
        // the length and value checks then read.
        scopeElementScope.setAttributeAssignments(true);

        // create AttributeAssignment object
        AttributeAssignment attributeAssignment = new AttributeAssignment();
        // The attribute comes back from the module save, so the assignment points at a stored
        // attribute rather than one built only in memory.
        attributeAssignment.setAttribute(attribute);
        attributeAssignment.setValue("10");

        // Assignments are set through whichever of the two abstract types the element extends. An
        // element of neither type gets none, so returnedAssignment stays null and the
        // assertNotNull below fails.
        if (scopeElement instanceof AbstractScopeTask) {
            ((AbstractScopeTask) scopeElement).setAttributeAssignments(
                    new AttributeAssignment[]{attributeAssignment});

        } else if (scopeElement instanceof AbstractAggregateScope) {
            ((AbstractAggregateScope) scopeElement).setAttributeAssignments(
                    new AttributeAssignment[]{attributeAssignment});

        }
        // The returned object replaces the local one, so the update below starts from the stored
        // state.
        scopeElement = (ScopeElement) save(scopeElement, scopeElementScope).getRpmObject();
        assertNotNull(scopeElement);
        AttributeAssignment[] returnedAssignment = null;
        if (scopeElement instanceof AbstractScopeTask) {
            returnedAssignment =
                    ((AbstractScopeTask) scopeElement).getAttributeAssignments();
        } else if (scopeElement instanceof AbstractAggregateScope) {
            returnedAssignment =
                    ((AbstractAggregateScope) scopeElement).getAttributeAssignments();
        }
        assertNotNull(returnedAssignment);
        // Exactly one assignment is expected: the one set above, with nothing added by the save.
        assertTrue(returnedAssignment.length == 1);
        assertNotNull(returnedAssignment[0]);
        assertTrue(returnedAssignment[0].getValue().equals("10"));

        // Changes the value on the returned assignment in place, so the second save sends the
        // stored assignment with only its value changed.
        if (scopeElement instanceof AbstractScopeTask) {
            ((AbstractScopeTask) scopeElement).getAttributeAssignments()[0].setValue("20");
        } else if (scopeElement instanceof AbstractAggregateScope) {
            ((AbstractAggregateScope) scopeElement).getAttributeAssignments()[0].setValue("20");
        }
        scopeElement = (ScopeElement) save(scopeElement, scopeElementScope).getRpmObject();
        assertNotNull(scopeElement);
        if (scopeElement instanceof AbstractScopeTask) {
            returnedAssignment =
                    ((AbstractScopeTask) scopeElement).getAttributeAssignments();
        } else if (scopeElement instanceof AbstractAggregateScope) {
            returnedAssignment =
                    ((AbstractAggregateScope) scopeElement).getAttributeAssignments();
        }
        assertNotNull(returnedAssignment);
        assertTrue(returnedAssignment.length == 1);
        assertNotNull(returnedAssignment[0]);
        // Confirms the update took effect: there is still one assignment, now with value "20".
        assertTrue(returnedAssignment[0].getValue().equals("20"));
    }

    /**
     * Nesting a ScopeElementScope in the WorkElementScope asks for the proposal's scope element to
     * be returned; the cast expects it to be a ScopeFolder and throws ClassCastException
     * otherwise.
     */
    private ScopeFolder createSaveRootScopeFolder() throws Exception {
        WorkElementScope workElementScope = new WorkElementScope();

        ScopeElementScope scopeElementScope = new ScopeElementScope();
        workElementScope.setScopeElement(scopeElementScope);

        WorkElement workElement = WorkElementFixture.createSaveFixture(
                new Proposal(), workElementScope, this);
        assertNotNull(workElement);
        assertNotNull(workElement.getScopeElement());
        return (ScopeFolder) workElement.getScopeElement();
    }

    /**
     * Saves the in-memory hierarchy on a new ScopeManagementModule, checks that one category, one
     * classification and two attributes came back, and keeps the second attribute in
     * scope_attribute.
     */
    private void createSaveAttributesForScope() throws Exception {
        ScopeManagementModule module = new ScopeManagementModule();
        AttributeCategory category = createAttributeHierarchy();
        module.setAttributeCategories(new AttributeCategory[]{category});

        AttributeScope attrScope = new AttributeScope();
        // The one AttributeScope is passed to itself as the scope for categories, classifications
        // and attributes, so a single request object covers all three nesting levels that the
        // asserts below walk.
        attrScope.setCategories(attrScope);
        attrScope.setClassifications(attrScope);
        attrScope.setAttributes(attrScope);

        ScopeManagementModuleScope moduleScope = new ScopeManagementModuleScope();
        moduleScope.setAttributeCategories(attrScope);
        module = (ScopeManagementModule) save(module, moduleScope).getRpmObject();

        assertNotNull(module);
        assertNotNull(module.getAttributeCategories());
        assertTrue(module.getAttributeCategories().length == 1);
        assertNotNull(module.getAttributeCategories()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications());
        assertTrue(module.getAttributeCategories()[0].getClassifications().length == 1);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes());
        assertTrue(module.getAttributeCategories()[0].getClassifications()[0].getAttributes().length == 2);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[1]);
        // Index 1 is the second attribute; in the array createAttributeHierarchy sends, that is
        // the Numeric one, which matches the numeric strings "10" and "20" assigned later.
        scope_attribute = module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[1];
    }

    /**
     * Same steps as createSaveAttributesForScope, but on a WbsModule and filling wbs_attribute.
     */
    private void createSaveAttributesForWbs() throws Exception {
        WbsModule module = new WbsModule();
        AttributeCategory category = createAttributeHierarchy();
        module.setAttributeCategories(new AttributeCategory[]{category});

        AttributeScope attrScope = new AttributeScope();
        attrScope.setCategories(attrScope);
        attrScope.setClassifications(attrScope);
        attrScope.setAttributes(attrScope);

        WbsModuleScope moduleScope = new WbsModuleScope();
        moduleScope.setAttributeCategories(attrScope);
        module = (WbsModule) save(module, moduleScope).getRpmObject();

        assertNotNull(module);
        assertNotNull(module.getAttributeCategories());
        assertTrue(module.getAttributeCategories().length == 1);
        assertNotNull(module.getAttributeCategories()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications());
        assertTrue(module.getAttributeCategories()[0].getClassifications().length == 1);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes());
        assertTrue(module.getAttributeCategories()[0].getClassifications()[0].getAttributes().length == 2);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[1]);
        wbs_attribute = module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[1];
    }

    /**
     * Builds the hierarchy in memory only; it is stored when the module holding it is saved.
     * Callers depend on there being exactly one classification with two attributes, in this order.
     */
    private AttributeCategory createAttributeHierarchy() throws Exception {
        AttributeCategory category = new AttributeCategory();
        category.setName("My Category");

        AttributeClassification classification = new AttributeClassification();
        classification.setName("My AssetUsage");
        // The Multi select type lets the classification hold both attributes.
        classification.setSelectType(SelectType.Multi);

        Attribute attribute1 = new Attribute();
        attribute1.setName("Production");
        attribute1.setInputType(InputType.Text);

        Attribute attribute2 = new Attribute();
        attribute2.setName("Consumption");
        attribute2.setInputType(InputType.Numeric);

        classification.setAttributes(new Attribute[]{attribute1, attribute2});

        category.setClassifications(new AttributeClassification[]{classification});

        return category;
    }
}
