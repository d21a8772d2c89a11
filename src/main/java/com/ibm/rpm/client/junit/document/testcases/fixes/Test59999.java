package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Test class to verify loading a requirement document folder from an XPath.
 */
public class Test59999 extends ClientTestController {

    /**
     * Proposal parent for all created XWS objects
     */
    Proposal proposal = new Proposal();

    /**
     * testloadRequirementDocumentFromXPath loads a requirement's document
     * folder with its children through an XPath.
     * @throws Exception if any exception occurs
     */
    public void testloadRequirementDocumentFromXPath() throws Exception {
        // This local variable shadows the field. The helper also stores the saved proposal into
        // the field.
        Proposal proposal = createProposal();

        Requirement requirement = createRequirement(proposal);

        // The document is saved on its own with its parent set, not through the requirement's
        // scope.
        createDocument(requirement);

        StringBuffer xPath = new StringBuffer();

        // The ID comes from the saved requirement, so it must be read after it has been saved.
        xPath.append("/Requirement [@id = '").append(requirement.getID()).append("'] ");
        xPath.append("/DocumentFolder");

        DocumentScope documentScope = new DocumentScope();
        // A recursive scope is needed, because without children in the scope the children check
        // below would have nothing to count.
        documentScope.setChildren(documentScope);

        // The XPath starts at the requirement and goes to its document folder, so exactly one
        // folder is expected.
        DocumentFolder docFolder = (DocumentFolder) loadOneFromXpath(xPath.toString(),
                documentScope);
        assertNotNull(docFolder);
        assertNotNull(docFolder.getChildren());
        // There must be exactly one child, the document created above, because each run creates a
        // new requirement.
        assertEquals(1, docFolder.getChildren().length);
        assertNotNull(docFolder.getChildren()[0]);
        assertTrue(docFolder.getChildren()[0] instanceof Document);

    }
    
    /**
     * create and save proposal 
     * @throws Exception if any exception occurs
     * @return Proposal
     */
    private Proposal createProposal() throws Exception {        
        // This mutates and reuses the field instance. Calling this helper twice in one test would
        // rename the already saved proposal.
        proposal.setName("WS_TEST_59999");

        // A null scope is passed because only the saved proposal itself is needed here.
        SaveResult result = save(proposal, null);

        proposal = (Proposal) result.getRpmObject();

        assertNotNull(proposal);

        return proposal;
    }

    /**
     * create and save requirement 
     * @throws Exception if any exception occurs
     * @return Requirement
     */
    private Requirement createRequirement(Proposal proposal) throws Exception {
        StringBuffer xPath = new StringBuffer();
        // The root scope folder is found by the proposal's name, so the name must be the one just
        // saved.
        xPath.append("/ScopeFolder [@name = '").append(proposal.getName()).append("']");

        ScopeFolder rootFolder = (ScopeFolder) loadOneFromXpath(xPath.toString(), null);

        assertNotNull(rootFolder);

        Requirement requirement = new Requirement();
        requirement.setName(HelperTestUtilities.createName());
        // The requirement is placed under the proposal's root scope folder found above.
        requirement.setParent(rootFolder);

        ScopeElementScope requirementScope = new ScopeElementScope();
        // The document scope is requested so that the returned requirement carries the document
        // folder that createDocument uses as the parent.
        requirementScope.setDocumentFolder(new DocumentScope());

        SaveResult result = save(requirement, requirementScope);

        requirement = (Requirement) result.getRpmObject();

        assertNotNull(requirement);
        assertNotNull(requirement.getDocumentFolder());

        return requirement;
    }
    
    /**
     * create and save document
     * @throws Exception if any exception occurs
     * @return Document
     */
    private Document createDocument(Requirement requirement) throws Exception {
        DocumentFolder rootDocumentFolder = requirement.getDocumentFolder();

        Document document = new Document();
        // A generated name keeps repeated runs from reusing the same document name.
        document.setName(HelperTestUtilities.createName());
        document.setParent(rootDocumentFolder);

        SaveResult result = save(document, null);

        document = (Document) result.getRpmObject();

        assertNotNull(document);
        return document;
        

    }

}
