/*
 * Integration tests run XPath queries through loadFromXpath and check that objects built and saved
 * just before are found again. Private helpers create the data that the tests query: a pool with a
 * sub-pool, resource and calendar; a charge code category with a child; or a WBS module holding an
 * attribute. They store these in instance fields that the XPath strings then read for IDs and
 * names. The tests compare query forms: '@id' against 'id', path steps against '@' forced fields,
 * chained predicates against 'and', 'or' branches, generic against specific class names, and the
 * isnull and isnotnull functions.
 */
package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.timesheet.fixtures.DefaultStepFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Test Class to test the XPath utility methods
 */
public class TestXPathUtil extends ClientTestController {

    private Pool mainPool = null;

    private PoolScope mainScope = null;

    private Pool subPool = null;

    private Resource resource = null;

    private RPMCalendar calendar = null;

    private ChargeCodeCategory chargeCodeCategory = null;

    private ChargeCode chargeCode = null;

    private ChargeCodeScope chargeCodeScope = null;

    AttributeCategory rootcategory = null;

    AttributeClassification classification = null;

    Attribute attribute = null;

    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Builds a pool scope nested pool, then sub-pools, then resources, then calendar. It saves a
     * fixture created with argument 1, then reloads it by ID with the same scope so the nested
     * arrays are filled. The first sub-pool, its first resource and that resource's calendar
     * supply the IDs used in the queries; if any level comes back empty, the index lookup throws.
     */
    private void createPoolObject() throws Exception {
        ResourceScope resScope = new ResourceScope();
        resScope.setCalendar(new CalendarScope());
        PoolScope subpoolScope = new PoolScope();
        subpoolScope.setResources(resScope);

        mainScope = new PoolScope();
        mainScope.setPools(subpoolScope);
        mainPool = PoolFixture.createFixture(false, 1, mainScope, this);
        mainPool = (Pool) save(mainPool, mainScope).getRpmObject();
        mainPool = (Pool) loadFromID(mainPool, mainScope);
        subPool = mainPool.getPools()[0];
        resource = subPool.getResources()[0];
        calendar = resource.getCalendar();
    }

    private void createChargeCodeObject() throws Exception {
        // The tree scope and the generic charge code are both built with depth argument 2, so the
        // save returns the category together with its children, and the first child becomes the
        // target.
        chargeCodeScope = ChargeCodeFixture.createChargeCodeTreeScope(2);
        chargeCodeCategory = (ChargeCodeCategory) ChargeCodeFixture.createGenericChargeCode(2, false);
        chargeCodeCategory = (ChargeCodeCategory) save(chargeCodeCategory, chargeCodeScope).getRpmObject();
        chargeCode = (ChargeCode) chargeCodeCategory.getChildren()[0];
    }

    private void createAttributeObject() throws Exception {
        // Math.random() is below 1, so the suffix is an integer from 0 to 99 that makes repeated
        // runs less likely to reuse names.
        int index = (int) (Math.random() * 100);

        // The whole hierarchy is assembled in memory first: module, root category, one
        // multi-select classification, one text attribute. A single save stores it.
        WbsModule module = new WbsModule();
        rootcategory = new AttributeCategory();
        rootcategory.setName(HelperTestUtilities.createName() + index);
        rootcategory.setParent(module);
        classification = new AttributeClassification();
        classification.setName(HelperTestUtilities.createName() + index);
        classification.setSelectType(SelectType.Multi);
        rootcategory.setClassifications(new AttributeClassification[] { classification });
        attribute = new Attribute();
        attribute.setName(HelperTestUtilities.createName() + index);
        attribute.setInputType(InputType.Text);
        classification.setAttributes(new Attribute[] { attribute });
        module.setAttributeCategories(new AttributeCategory[] { rootcategory });

        AttributeScope attrscope = new AttributeScope();
        // One AttributeScope is set as its own classifications, attributes and categories scope,
        // so every nested level uses the same scope.
        attrscope.setClassifications(attrscope);
        attrscope.setAttributes(attrscope);
        attrscope.setCategories(attrscope);
        WbsModuleScope modulescope = new WbsModuleScope();
        modulescope.setAttributeCategories(attrscope);
        save(module, modulescope).getRpmObject();

        // The save result is not walked to find the attribute; the attribute is reloaded by its
        // generated name, and the first match is kept, which carries its server ID.
        RPMObject[] objects = loadFromXpath("wbsmodule/attributecategory/attributeclassification/attribute[name = '" + attribute.getName() + "']", null);
        attribute = (Attribute) objects[0];

    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testLoadSimpleObject() throws Exception {
        // The step's parent project comes from retrieveStaticFixture, and the query selects the
        // saved step by '@id', expecting exactly one result.
        DefaultStepScope scope = DefaultStepFixture.createScope(true, true);
        Project parent = (Project) WorkElementFixture.retrieveStaticFixture(new Project(), this);
        DefaultStep defaultStep = DefaultStepFixture.createFixture(parent, scope, this);
        defaultStep = (DefaultStep) save(defaultStep, scope).getRpmObject();

        String xpath = "DefaultStep[@id = '" + defaultStep.getID() + "']";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertTrue(objects.length == 1);
    }

    public void testLoadWithParentAndField() throws Exception {
        createPoolObject();

        // The sub-pool is reached as a path step below the main pool, so the result is the child
        // pool rather than the parent.
        String xpath = "/Pool[@id = '" + mainPool.getID() + "']/pools[id = '" + subPool.getID() + "']";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertTrue(objects.length == 1);
    }

    public void testLoadWithParentAndForcedField() throws Exception {
        createPoolObject();

        // Same as the previous query, but '@pools' forces pools to be read as a field. The main
        // pool is matched by 'id' rather than '@id'.
        String xpath = "/Pool[id = '" + mainPool.getID() + "']/@pools[id = '" + subPool.getID() + "']";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertTrue(objects.length == 1);
    }

    public void testLoadWithParentAndFieldAndField() throws Exception {
        createPoolObject();

        // Three path steps, each narrowed by ID, lead from the main pool down to the resource. An
        // empty result would throw on objects[0] rather than fail the assertion.
        String xpath = "/Pool[id = '" + mainPool.getID() + "']/pools[id = '" + subPool.getID() + "']/resources[id = '" + resource.getID() + "']";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithParentWithField_OldWay() throws Exception {
        createPoolObject();

        // Nested conditions are written as a second chained predicate; the next test expresses the
        // same filter with 'and'.
        String xpath = "/Pool[id = '" + mainPool.getID() + "'][pools[id = '" + subPool.getID() + "']]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithParentWithField() throws Exception {
        createPoolObject();

        String xpath = "/Pool[id = '" + mainPool.getID() + "' and pools[id = '" + subPool.getID() + "']]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithParentOrFieldOrField() throws Exception {
        createPoolObject();

        // Only the middle branch refers to a created object; the other two IDs are fixed literals,
        // and the test only needs some pool returned.
        String xpath = "/Pool[id = '12345' or pools[id = '" + subPool.getID() + "'] or id = '123']";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithParentWithFieldWithField_OldWay() throws Exception {
        createPoolObject();

        // Predicates nest two levels deep, pools then resources, each written as a chained
        // predicate inside the one above.
        String xpath = "/Pool[id = '" + mainPool.getID() + "'][pools[id = '" + subPool.getID() + "'][resources[id = '" + resource.getID() + "']]]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithParentWithFieldWithField() throws Exception {
        createPoolObject();

        String xpath = "/Pool[id = '" + mainPool.getID() + "' and pools[id = '" + subPool.getID() + "' and resources[id = '" + resource.getID() + "']]]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithParentWithFieldinField_OldWay() throws Exception {
        createPoolObject();

        // Nests four levels down to the resource's calendar, which createPoolObject took from the
        // reloaded resource.
        String xpath = "/Pool[id = '" + mainPool.getID() + "'][pools[id = '" + subPool.getID() + "'][resources[id = '" + resource.getID() + "'][calendar[id = '"
                + calendar.getID() + "']]]]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithParentWithFieldinField() throws Exception {
        createPoolObject();

        String xpath = "/Pool[id = '" + mainPool.getID() + "' and pools[id = '" + subPool.getID() + "' and resources[id = '" + resource.getID()
                + "' and calendar[id = '" + calendar.getID() + "']]]]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithParentWithContainerWithContainerAndContainer() throws Exception {
        createPoolObject();

        // Matches on names rather than IDs, and mixes '@resources' inside a pools predicate with a
        // forced '@pools' beside it.
        String xpath = "/Pool[pools[@resources[fullname = '" + resource.getFullName() + "']] and @pools[name = '" + subPool.getName() + "']]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadWithProjectWithAttributeAssignmentWithAttributeOrAttribute() throws Exception {
        // The attribute must exist with its server ID before it is assigned, because the
        // assignment refers to it.
        createAttributeObject();

        Project project = new Project();
        project.setName(HelperTestUtilities.createName() + ((int) (Math.random() * 100)));
        AttributeAssignment assignment = new AttributeAssignment();
        assignment.setAttribute(attribute);
        project.setAttributeAssignments(new AttributeAssignment[] { assignment });

        WorkElementScope scope = new WorkElementScope();
        scope.setAttributeAssignments(true);
        project = (Project) save(project, scope).getRpmObject();

        // The first 'or' branch uses a fixed name, 'aaaa'; the second uses the generated attribute
        // name, so a match comes from the second branch unless another attribute is named 'aaaa'.
        // The same scope is passed to the load.
        String xpath = "project[attributeassignments[attribute[name = 'aaaa'] or attribute[name = '" + attribute.getName() + "']]]";
        RPMObject[] objects = loadFromXpath(xpath, scope);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadChildrenWithGenericClassName() throws Exception {
        createChargeCodeObject();

        // Reaches the same child as the next test, but through the step name GenericChargeCode
        // instead of ChargeCode.
        String xpath = "/ChargeCodeCategory[id = '" + chargeCodeCategory.getID() + "']/GenericChargeCode[id = '" + chargeCode.getID() + "']";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadChildrenWithSpecificClassName() throws Exception {
        createChargeCodeObject();

        String xpath = "/ChargeCodeCategory[id = '" + chargeCodeCategory.getID() + "']/ChargeCode[id = '" + chargeCode.getID() + "']";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertNotNull(objects[0]);
    }

    public void testLoadObjectWithNullField() throws Exception {
        // The domain is saved with only a name, so its description stays unset and
        // isnull(@description) should keep it in the result.
        PoolDomain domain = new PoolDomain();
        domain.setName(HelperTestUtilities.createName());
        domain = (PoolDomain) save(domain, null).getRpmObject();

        String xpath = "Pooldomain[@id = '" + domain.getID() + "' and isnull(@description) ]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertTrue(objects.length == 1);
    }

    public void testLoadObjectWithNotNullField() throws Exception {
        PoolDomain domain = new PoolDomain();
        domain.setName(HelperTestUtilities.createName());
        // Setting a description is what lets isnotnull(@description) match here, unlike the domain
        // in the previous test.
        domain.setDescription("My Domain");
        domain = (PoolDomain) save(domain, null).getRpmObject();

        String xpath = "Pooldomain[@id = '" + domain.getID() + "' and isnotnull(@description) ]";
        RPMObject[] objects = loadFromXpath(xpath, null);

        assertNotNull(objects);
        assertTrue(objects.length == 1);
    }
}
