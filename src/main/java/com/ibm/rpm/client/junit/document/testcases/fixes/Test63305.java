/*
 * Creates a URL document under a proposal with either the RUP link or the process link flag set,
 * saves it through the proposal, and checks both flags on the returned document. The update test
 * then saves the URL document directly, first flipping it to process link and then back to RUP
 * link. After each save it checks that the two flags are opposite. Every test saves its own
 * proposal under the same fixed name with a self-nesting document scope, so the proposal's folder
 * and its URL child come back in the save result.
 */
package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Class Test63305 tests UrlDocument.RUPLink and Process Link
 */
public class Test63305 extends ClientTestController {

    /**
     * testCreateUrlWithRupLink test to rup link
     * @throws Exception while unable to create url document
     */
    public void testCreateUrlWithRupLink() throws Exception {
        WorkElementScope workElementScope = createScope();

        Proposal proposal = createProposal(workElementScope);

        // Passing true selects the RUP link branch in the helper; the process link is left unset
        // there.
        UrlDocument savedUrl = createUrlWithRupAndProcessLinks(proposal, workElementScope, true);

        assertNotNull(savedUrl);
        assertNotNull(savedUrl.getRUPLink());
        assertNotNull(savedUrl.getProcessLink());

        assertEquals(true, savedUrl.getRUPLink().booleanValue());
        // The process link was never set on this document, yet the test expects the saved result
        // to report it as non-null and false.
        assertEquals(false, savedUrl.getProcessLink().booleanValue());
    }

    /**
     * testCreateUrlWithProcessLink test to process Link
     * @throws Exception while unable to create url document
     */
    public void testCreateUrlWithProcessLink() throws Exception {
        WorkElementScope workElementScope = createScope();

        Proposal proposal = createProposal(workElementScope);

        UrlDocument savedUrl = createUrlWithRupAndProcessLinks(proposal, workElementScope, false);

        assertNotNull(savedUrl);
        assertNotNull(savedUrl.getRUPLink());
        assertNotNull(savedUrl.getProcessLink());

        assertEquals(false, savedUrl.getRUPLink().booleanValue());
        assertEquals(true, savedUrl.getProcessLink().booleanValue());
    }

    /**
     * testUpdateUrlRUPAndProcessLinks test to update RUP and Process Link
     * @throws Exception while unable to create url document
     */

    public void testUpdateUrlRupAndProcessLinks() throws Exception {
        WorkElementScope workElementScope = createScope();

        Proposal proposal = createProposal(workElementScope);

        UrlDocument savedUrl = createUrlWithRupAndProcessLinks(proposal, workElementScope, true);

        // This call sets the process link and clears the RUP link, and the next call restores the
        // RUP link, so each update changes both flags.
        savedUrl = updateAndValidateUrlWithRupAndProcessLinks(savedUrl, false);

        savedUrl = updateAndValidateUrlWithRupAndProcessLinks(savedUrl, true);

    }

    /**
     * @param proposal
     * @param workElementScope
     * @param isSetRUPLink
     * @return saved url document
     * @throws Exception
     */
    private UrlDocument createUrlWithRupAndProcessLinks(Proposal proposal,
            WorkElementScope workElementScope, boolean isSetRUPLink) throws Exception {
        UrlDocument url = new UrlDocument();
        url.setName("Proposal URL");

        // Only one of the two flags is set per call; the other is left untouched on the local
        // object.
        if (isSetRUPLink)
            url.setRUPLink(Boolean.TRUE);
        else
            url.setProcessLink(Boolean.TRUE);

        // The URL replaces any children in the folder, so the count of one that validate checks
        // refers to this document.
        proposal.getDocumentFolder().setChildren(new DocumentElement[] { url });

        SaveResult saveResult = save(proposal, workElementScope);
        proposal = (Proposal) saveResult.getRpmObject();
        validate(proposal);

        // The cast relies on the single child being the URL document just added.
        return (UrlDocument) proposal.getDocumentFolder().getChildren()[0];
    }

    /**
     * @param urlDocument
     * @param isSetRUPLink
     * @return saved url document
     * @throws Exception
     */
    private UrlDocument updateAndValidateUrlWithRupAndProcessLinks(UrlDocument urlDocument,
            boolean isSetRUPLink) throws Exception {
        // Both flags are always set here and always opposite: passing false gives RUP false and
        // process true.
        urlDocument.setRUPLink(new Boolean(isSetRUPLink));
        urlDocument.setProcessLink(new Boolean(!isSetRUPLink));

        // The URL document is saved on its own with no scope, rather than through the proposal as
        // it was at creation.
        SaveResult saveResult = save(urlDocument, null);
        UrlDocument savedUrl = (UrlDocument) saveResult.getRpmObject();
        assertNotNull(savedUrl);
        assertNotNull(savedUrl.getRUPLink());
        assertNotNull(savedUrl.getProcessLink());

        assertEquals(isSetRUPLink, savedUrl.getRUPLink().booleanValue());
        assertEquals(!isSetRUPLink, savedUrl.getProcessLink().booleanValue());

        return savedUrl;
    }

    /**
     * @param proposal
     */
    private void validate(Proposal proposal) {
        assertNotNull(proposal);
        assertNotNull(proposal.getDocumentFolder());
        assertNotNull(proposal.getDocumentFolder().getChildren());
        assertEquals(proposal.getDocumentFolder().getChildren().length, 1);
        assertNotNull(proposal.getDocumentFolder().getChildren()[0]);
    }

    /**
     * @return workElementScope
     */
    private WorkElementScope createScope() {
        WorkElementScope workElementScope = new WorkElementScope();
        DocumentScope documentScope = new DocumentScope();
        // The children scope refers to itself, so the folder's URL document is returned along with
        // the proposal.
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
        proposal.setName("WS_PROP_DEF_63305");

        SaveResult saveResult = save(proposal, workElementScope);
        proposal = (Proposal) saveResult.getRpmObject();
        assertNotNull(proposal);
        assertNotNull(proposal.getDocumentFolder());
        return proposal;
    }
}
