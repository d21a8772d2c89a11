/*
 * Both tests build the same self-nesting work element scope and save a proposal with it. They then
 * add one document to the proposal's folder and save again, so the document exists before locking.
 * The lock test stops after checking that the returned document reports locked as true. The unlock
 * test takes that locked document and unlocks it, expecting false. Each test saves its own
 * proposal under the same fixed name.
 */
package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Class Test63299 tests locking and unlocking a document
 */
public class Test63299 extends ClientTestController {

    /**
     * testLockDocument tests the lockDocument method
     * @throws Exception while unable to created document
     */
    public void testLockDocument() throws Exception {
        WorkElementScope workElementScope = createScope();

        Proposal proposal = createProposal(workElementScope);

        lockDocument(proposal, workElementScope);
    }

    /**
     * testUnlockDocument tests the unLockDocument method
     * @throws Exception while unable to created document
     */
    public void testUnlockDocument() throws Exception {
        WorkElementScope workElementScope = createScope();

        Proposal proposal = createProposal(workElementScope);

        GenericDocument proposalDoc = lockDocument(proposal, workElementScope);

        proposalDoc = unLockdocument(proposalDoc);
    }

    /**
     * @return workElementScope
     */
    private WorkElementScope createScope() {
        WorkElementScope workElementScope = new WorkElementScope();
        DocumentScope documentScope = new DocumentScope();
        // The scope is its own children scope, so the folder's documents at every level fall
        // within it and are read back with each save.
        documentScope.setChildren(documentScope);
        workElementScope.setDocumentFolder(documentScope);
        return workElementScope;
    }

    /**
     * @param workElementScope
     * @return proposal
     * @throws Exception
     */
    private Proposal createProposal(WorkElementScope workElementScope) throws Exception {
        // save proposal
        Proposal proposal = new Proposal();
        proposal.setName("WS_PROP_DEF_63299");

        SaveResult saveResult = save(proposal, workElementScope);
        proposal = (Proposal) saveResult.getRpmObject();
        assertNotNull(proposal);
        assertNotNull(proposal.getDocumentFolder());
        return proposal;
    }

    /**
     * @param proposal
     * @param workElementScope
     * @return document
     * @throws Exception
     */
    private GenericDocument lockDocument(Proposal proposal, WorkElementScope workElementScope)
            throws Exception {
        // save the proposal level document folder
        Document proposalDoc = new Document();
        proposalDoc.setName("Document-of-Proposal");
        // The folder's children are replaced by a one-element array, which the count check after
        // the save relies on.
        proposal.getDocumentFolder().setChildren(new DocumentElement[] { proposalDoc });

        // save the proposal again
        SaveResult saveResult = save(proposal, workElementScope);
        proposal = (Proposal) saveResult.getRpmObject();
        assertNotNull(proposal);
        assertNotNull(proposal.getDocumentFolder());
        assertNotNull(proposal.getDocumentFolder().getChildren());
        assertEquals(proposal.getDocumentFolder().getChildren().length, 1);
        assertNotNull(proposal.getDocumentFolder().getChildren()[0]);

        // The document passed to the lock call is taken from the saved result, not the local
        // instance created above. The one-argument lockDocument used next is the inherited method,
        // not this private two-argument helper, and its result object is cast back to Document.
        proposalDoc = (Document) proposal.getDocumentFolder().getChildren()[0];

        // lock document
        proposalDoc = (Document) lockDocument(proposalDoc).getRpmObject();
        assertNotNull(proposalDoc);
        assertNotNull(proposalDoc.getLocked());
        // getLocked returns a Boolean, which is checked for non-null first so that booleanValue
        // cannot throw.
        assertEquals(true, proposalDoc.getLocked().booleanValue());
        return proposalDoc;
    }

    /**
     * @param proposalDoc
     * @return document
     * @throws Exception
     */
    private GenericDocument unLockdocument(GenericDocument proposalDoc) throws Exception {
        // unLockDocument with a capital L is the inherited call; this private helper differs only
        // in the case of its name. The cast is to Document even though the parameter and return
        // are typed GenericDocument.
        proposalDoc = (Document) unLockDocument(proposalDoc).getRpmObject();
        assertNotNull(proposalDoc);
        assertNotNull(proposalDoc.getLocked());
        assertEquals(false, proposalDoc.getLocked().booleanValue());
        return proposalDoc;
    }
}
