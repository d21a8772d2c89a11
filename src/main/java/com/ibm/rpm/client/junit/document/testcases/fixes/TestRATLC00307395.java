package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.scope.DocumentModuleScope;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * A JUnit test cases for performing the following tests:
 * Create attribute hierarchy and save.
 * Create document, add attribute to it and save.
 * Modify attribute value to document and save.
 * 
 * Apply to document element implementations:
 *  1. DelDoc
 *  2. Document
 *  3. Software
 *  4. UrlDocument
 *  5. WPDoc
 *  6. NoteMinutes
 */
public class TestRATLC00307395 extends ClientTestController
{
    /**
     * Attribute for document .
     */
    private Attribute attribute = null;

    /**
     * Overrides the super method to create attributes.
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        // Each test method gets a new attribute hierarchy, because JUnit calls setUp before every
        // test method.
        createSaveAttributes();
    }

    /**
     * Testing common functionality of add and modify document to workelement.
     * 
     * @throws Exception
     */
    public void testDelDoc() throws Exception
    {
        // Every document type runs the same body, so a change to runTestForDocumentElement applies
        // to all six tests.
        runTestForDocumentElement(new DelDoc());
    }

    /**
     * Testing common functionality of add and modify document to workelement.
     * 
     * @throws Exception
     */
    public void testDocument() throws Exception
    {
        runTestForDocumentElement(new Document());
    }

    /**
     * Testing common functionality of add and modify document to workelement.
     * 
     * @throws Exception
     */
    public void testSoftware() throws Exception
    {
        runTestForDocumentElement(new Software());
    }

    /**
     * Testing common functionality of add and modify document to workelement.
     * 
     * @throws Exception
     */
    public void testUrlDocument() throws Exception
    {
        runTestForDocumentElement(new UrlDocument());
    }

    /**
     * Testing common functionality of add and modify document to workelement.
     * 
     * @throws Exception
     */
    public void testWPDoc() throws Exception
    {
        runTestForDocumentElement(new WPDoc());
    }

    /**
     * Testing common functionality of add and modify document to workelement.
     * 
     * @throws Exception
     */
    public void testNoteMinutes() throws Exception
    {
        runTestForDocumentElement(new NoteMinutes());
    }

    /**
     * Add and modify document to workelement.
     * @param document to add an modify 
     * @throws Exception
     */
    private void runTestForDocumentElement(GenericDocument document) throws Exception
    {
        //create new workelement and return root folder
        DocumentFolder rootFolder = createSaveRootDocumentFolder();

        //create document element of DocumentElement type
        GenericDocument documentElement = (GenericDocument) DocumentElementFixture
            .createSaveFixture(rootFolder, document, 0, null, this);

        DocumentScope documentScope = new DocumentScope();
        // Without attribute assignments in the scope, the saved document would come back without
        // them and the checks below would fail on null.
        documentScope.setAttributeAssignments(true);

        //add attribute assignments to document
        AttributeAssignment attrAssignment = new AttributeAssignment();
        // This is the attribute returned by the save in setUp, which carries its stored identity;
        // a freshly built Attribute would not refer to a stored one.
        attrAssignment.setAttribute(attribute);
        // The value is a numeric string because the attribute was created with InputType.Numeric.
        attrAssignment.setValue("10");
        documentElement.setAttributeAssignments(new AttributeAssignment[]{attrAssignment});

        //save document and get saved document
        SaveResult result = save(documentElement, documentScope);
        documentElement = (GenericDocument) result.getRpmObject();

        //check that assignment was correctly assigned
        assertNotNull(documentElement);
        assertNotNull(documentElement.getAttributeAssignments());
        // Exactly one assignment is expected, so the save must store the assignment once and not
        // add a duplicate.
        assertTrue(documentElement.getAttributeAssignments().length == 1);
        assertNotNull(documentElement.getAttributeAssignments()[0]);
        // A null value on the returned assignment would fail here with a NullPointerException
        // rather than an assertion.
        assertTrue(documentElement.getAttributeAssignments()[0].getValue().equals("10"));

        //change attribute assignment value
        documentElement.getAttributeAssignments()[0].setValue("20");

        //save document and get saved document
        result = save(documentElement, documentScope);
        // The second save sends the returned object with its modified assignment, so the change is
        // expected to update the existing assignment in place; the length check below fails if a
        // second one appears.
        documentElement = (GenericDocument) result.getRpmObject();

        //check that assignment was correctly assigned
        assertNotNull(documentElement);
        assertNotNull(documentElement.getAttributeAssignments());
        assertTrue(documentElement.getAttributeAssignments().length == 1);
        assertNotNull(documentElement.getAttributeAssignments()[0]);
        assertTrue(documentElement.getAttributeAssignments()[0].getValue().equals("20"));
    }

    /**
     * Creates workelement and returns its root folder.
     * 
     * @return the workelement document folder
     * @throws Exception
     */
    private DocumentFolder createSaveRootDocumentFolder() throws Exception
    {
        WorkElementScope workElementScope = new WorkElementScope();
        // An empty document scope is enough here because only the root folder is needed; its
        // children are not loaded.
        workElementScope.setDocumentFolder(new DocumentScope());

        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());

        SaveResult result = save(proposal, workElementScope);
        // The returned proposal is used because it holds the document folder that was created on
        // save.
        proposal = (Proposal) result.getRpmObject();

        assertNotNull(proposal);
        assertNotNull(proposal.getDocumentFolder());

        return proposal.getDocumentFolder();
    }

    /**
     * Create attribute hierarchy and save it. Obtain saved attribute and store it
     * for further use.
     * 
     * @throws Exception
     */
    private void createSaveAttributes() throws Exception
    {
        DocumentModule module = new DocumentModule();

        //create attribute hierarchy and save it
        AttributeCategory attributeCategory = createAttributeHierarchy();
        module.setAttributeCategories(new AttributeCategory[]{ attributeCategory });

        AttributeScope scope = new AttributeScope();
        // Each level is given the same scope object, so categories, classifications and attributes
        // are all returned; without this the chain of checks below fails on null.
        scope.setCategories(scope);
        scope.setClassifications(scope);
        scope.setAttributes(scope);

        DocumentModuleScope moduleScope = new DocumentModuleScope();
        // The module scope decides what the save returns, so without it the hierarchy would not
        // come back.
        moduleScope.setAttributeCategories(scope);

        SaveResult saveResult = save(module, moduleScope);
        module = (DocumentModule) saveResult.getRpmObject();

        //check that attribute hierarchy is saved
        assertNotNull(module);
        assertNotNull(module.getAttributeCategories());
        // Each level is expected to hold exactly one element, matching what
        // createAttributeHierarchy builds.
        assertTrue(module.getAttributeCategories().length == 1);
        assertNotNull(module.getAttributeCategories()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications());
        assertTrue(module.getAttributeCategories()[0].getClassifications().length == 1);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0]);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0]
            .getAttributes());
        assertTrue(module.getAttributeCategories()[0].getClassifications()[0].getAttributes().length == 1);
        assertNotNull(module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[0]);

        //obtain attribute for test cases
        attribute = module.getAttributeCategories()[0].getClassifications()[0].getAttributes()[0];
    }

    /**
     * Creates attribute category hierarchy without saving.
     * 
     * @return hierarchy
     * @throws Exception
     */
    private AttributeCategory createAttributeHierarchy() throws Exception
    {
        AttributeCategory category = new AttributeCategory();
        category.setName(HelperTestUtilities.createName());

        AttributeClassification classification = new AttributeClassification();
        classification.setName(HelperTestUtilities.createName());
        // The classification select type and the attribute input type are set before the save, and
        // the value "10" used later fits a numeric attribute.
        classification.setSelectType(SelectType.Multi);

        Attribute attribute = new Attribute();
        attribute.setName(HelperTestUtilities.createName());
        attribute.setInputType(InputType.Numeric);

        // The hierarchy is held only through these arrays, so the attribute is saved only as part
        // of the category passed to the module.
        classification.setAttributes(new Attribute[]{ attribute });
        category.setClassifications(new AttributeClassification[]{ classification });

        return category;
    }
}
