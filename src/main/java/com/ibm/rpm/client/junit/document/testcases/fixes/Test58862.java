/*
 * Saves an empty proposal, then adds to the returned proposal's document folder one document whose
 * element security is set to Unrestricted. It saves the proposal again and checks that the single
 * document read back still reports Unrestricted. Both saves use the same scope, which asks for
 * document folders and their nested children, so the folder and its document come back in each
 * result.
 */
package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Test class to verify saving a document with unrestricted element security type.
 */
public class Test58862 extends ClientTestController {

    /**
     * Test method to verify ElementSecurity type of saved document.
     * @throws Exception if initialization exception occurs.
     */
    public void testSaveDocumentWithUnrestrictedElementSecurityType() throws Exception {
        
        // Save Proposal
        WorkElementScope workElementScope = new WorkElementScope();
        DocumentScope documentScope = new DocumentScope();
        // The self-reference lets the scope cover document children at every nesting level.
        documentScope.setChildren(documentScope);
        workElementScope.setDocumentFolder(documentScope);
        
        Proposal proposal = new Proposal();
        proposal.setName("WS-Proposal-Defect-58862");
        
        SaveResult saveResult = save(proposal, workElementScope);
        proposal = (Proposal) saveResult.getRpmObject();

        // Add document with unrestricted ElementSecurity in folder
        Document proposalDoc = new Document();
        proposalDoc.setName("Document-of-Proposal");
        // The final assertions compare against this value, after first requiring the getter on the
        // saved copy to be non-null.
        proposalDoc.setElementSecurityType(ElementSecurityType.Unrestricted);
        proposal.getDocumentFolder().setChildren(new DocumentElement[] { proposalDoc });

        // save the proposal again
        saveResult = save(proposal, workElementScope);
        proposal = (Proposal) saveResult.getRpmObject();
        
        assertNotNull(proposal);
        assertNotNull(proposal.getDocumentFolder());
        assertNotNull(proposal.getDocumentFolder().getChildren());
        assertEquals(1, proposal.getDocumentFolder().getChildren().length);
        // The cast holds because the folder was given exactly one element, a Document, and the
        // count of one is asserted just above.
        Document savedProposalDoc = (Document) proposal.getDocumentFolder().getChildren()[0];
        assertNotNull(savedProposalDoc.getElementSecurityType());
        assertEquals(ElementSecurityType.Unrestricted, savedProposalDoc.getElementSecurityType());
    }
}
