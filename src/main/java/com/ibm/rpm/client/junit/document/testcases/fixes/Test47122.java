/*
 * Builds a proposal with one deliverable and one work product, saves it, and then attaches
 * documents to three folders: one to the proposal's folder, two to the deliverable's and three to
 * the work product's. It then saves the proposal again in a single call. The same self-nesting
 * scope is passed to both saves, so each returned proposal carries its child work elements and the
 * document folder at every level. The test then checks the order of the children and the document
 * count reported by each of the three folders.
 */
package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Class Test47122 tests save multiple level folder
 */
public class Test47122 extends ClientTestController {

    /**
     * Test save document in multiple levels
     */
    public void testSaveDocumentsInMultpleLevels() throws Exception {
        WorkElementScope workElementScope = new WorkElementScope();
        DocumentScope documentScope = new DocumentScope();
        // The document scope is set as its own children scope, so it describes nested document
        // folders to any depth with the same settings.
        documentScope.setChildren(documentScope);
        workElementScope.setDocumentFolder(documentScope);
        // The work element scope also nests into itself, which lets the returned proposal include
        // its deliverable and work product, each with its own document folder.
        workElementScope.setChildren(workElementScope);
        
        
        
        // save proposal
        Proposal proposal = new Proposal();
        proposal.setName("WS-C#-MLD-Proposal");
        
        Deliverable dev = new Deliverable();
        dev.setName("WS-C#-MLD-Deliverable");
        WorkProduct workPro = new WorkProduct();
        workPro.setName("WS-C#-MLD-WorkProduct");
        proposal.setChildren(new WorkElement[] { dev, workPro });
        SaveResult saveResult = save(proposal, workElementScope);
        // Later steps work on the returned proposal, not the local one, because the document
        // folders read below are taken from the saved result.
        proposal = (Proposal)saveResult.getRpmObject();
        
        assertNotNull(proposal.getChildren());
        assertEquals(2, proposal.getChildren().length);        
        
        // save the proposal level document folder
        Document docProposal = new Document();
        docProposal.setName("Document-of-Proposal");
        proposal.getDocumentFolder().setChildren( new DocumentElement[] {docProposal });
        
        // save the deliverable document folder
        assertTrue(proposal.getChildren()[0] instanceof Deliverable);
        // Index 0 is expected to be the deliverable and index 1 the work product, matching the
        // order of the array they were saved with; the instanceof asserts guard the casts.
        dev = (Deliverable)proposal.getChildren()[0];
        Document docDel1 = new Document();
        docDel1.setName("Document-of-Deliverable-1");
        Document docDel2 = new Document();
        docDel2.setName("Document-of-Deliverable-2");
        dev.getDocumentFolder().setChildren( new DocumentElement[] {docDel1, docDel2 });
        
        
        // save the workproduct document folder
        assertTrue(proposal.getChildren()[1] instanceof WorkProduct);
        workPro = (WorkProduct)proposal.getChildren()[1];
        Document docWork1 = new Document();
        docWork1.setName("Document-of-WorkProduct-1");
        Document docWork2 = new Document();
        docWork2.setName("Document-of-WorkProduct-2");
        Document docWork3 = new Document();
        docWork3.setName("Document-of-WorkProduct-3");
        workPro.getDocumentFolder().setChildren( new DocumentElement[] {docWork1, docWork2, docWork3 });
        
        
        // save the proposal again
        saveResult = save(proposal, workElementScope);
        proposal = (Proposal)saveResult.getRpmObject();
        
        assertNotNull(proposal.getChildren());
        assertEquals(2, proposal.getChildren().length);        
        assertTrue(proposal.getChildren()[0] instanceof Deliverable);
        dev = (Deliverable)proposal.getChildren()[0];
        assertTrue(proposal.getChildren()[1] instanceof WorkProduct);
        workPro = (WorkProduct)proposal.getChildren()[1];
        
        
        // the document counts should be 6, 2, 3
        assertNotNull(proposal.getDocumentFolder().getChildren());
        assertNotNull(dev.getDocumentFolder().getChildren());
        assertNotNull(workPro.getDocumentFolder().getChildren());
        
        // Six matches the total of 1 + 2 + 3 documents attached in this test, while each child
        // folder expects only its own two or three.
        assertEquals(6, proposal.getDocumentFolder().getChildren().length);
        assertEquals(2, dev.getDocumentFolder().getChildren().length);
        assertEquals(3, workPro.getDocumentFolder().getChildren().length);
    }
}
