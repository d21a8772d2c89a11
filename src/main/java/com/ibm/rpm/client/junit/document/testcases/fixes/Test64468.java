package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * A Junit test case for performing the following tests:
 * A) Saving the RUP and process link settings of a URL document
 */
public class Test64468 extends ClientTestController
{

    /**
     * Test URL links
     * @throws Exception
     */
    public void testURL() throws Exception
    {
        // The scope built here is passed to both saves, so each returned proposal carries its
        // document folder and its children.
        WorkElementScope workElementScope = createScope();
        
        Proposal proposal = createProposal(workElementScope);
        
        updateRUPandProcessLinks(proposal, workElementScope);
    }
 
    /*
     * Creates a workElementScope and returns it.
     */
    private WorkElementScope createScope()
    {
        WorkElementScope workElementScope = new WorkElementScope();
        DocumentScope documentScope = new DocumentScope();
        // The scope is set as its own children scope, so a save or load following it reaches
        // nested folders at any depth, not only the root folder.
        documentScope.setChildren(documentScope);
        workElementScope.setDocumentFolder(documentScope);
        
        return workElementScope;
    }
    
    /*
     * Create a proposal and validate it.
     */
    private Proposal createProposal(WorkElementScope workElementScope) throws Exception
    {
        Proposal proposal = new Proposal();
        
        // create name
        proposal.setName(HelperTestUtilities.createName());
        
        // save
        SaveResult result = save(proposal, workElementScope);
        // Later steps work on the returned proposal rather than the local one, since the saved
        // copy is the one whose document folder the next save extends.
        proposal = (Proposal) result.getRpmObject();
        
        // assert the proposal is proper
        assertNotNull(proposal);
        // The URL document is attached to this folder, so a null here would end the test with a
        // NullPointerException instead of a clear failure.
        assertNotNull(proposal.getDocumentFolder());
    
        return proposal;
    }
    
    /*
     * Creates URL documents to the root document folder of the proposal and 
     * tests changing the link settings.
     */
    private void updateRUPandProcessLinks(Proposal proposal, WorkElementScope workElementScope) 
                    throws Exception
    {
        UrlDocument urlDoc = new UrlDocument();
        
        urlDoc.setName(HelperTestUtilities.createName());
        // add to the root document folder
        proposal.getDocumentFolder().setChildren(new DocumentElement[] { urlDoc });
        
        // save the doc
        SaveResult result = save(proposal, workElementScope);
        proposal = (Proposal) result.getRpmObject();
               
        // assert the doc is proper.
        assertNotNull(proposal);
        assertNotNull(proposal.getDocumentFolder());
        assertNotNull(proposal.getDocumentFolder().getChildren());
        assertEquals(proposal.getDocumentFolder().getChildren().length, 1);
        assertNotNull(proposal.getDocumentFolder().getChildren()[0]);
    
        // The saved child is used from here on, so the link updates below act on the stored
        // document rather than on the unsaved local instance.
        urlDoc = (UrlDocument) proposal.getDocumentFolder().getChildren()[0];
        
        // validate 
        // set rup link to true
        updateAndValidateLinks(urlDoc, true, false);
        
        // set process link to true
        updateAndValidateLinks(urlDoc, false, true);
    }
    
    /*
     * Sets the URL document with the process and rup link settings,
     * then validates them.
     */
    private void updateAndValidateLinks(UrlDocument urlDocParam,
                                        boolean rupLink,
                                        boolean processLink) throws Exception
    {
        UrlDocument urlDoc = urlDocParam;
        // set rup and process links
        urlDoc.setRUPLink(new Boolean(rupLink));
        urlDoc.setProcessLink(new Boolean(processLink));
        
        // save the doc
        SaveResult result = save(urlDoc, null);
        // The check reads the object returned by the save, so it covers what was stored and not
        // only the values set just above.
        urlDoc = (UrlDocument) result.getRpmObject();
        
        assertNotNull(urlDoc);
        // getRUPLink and getProcessLink are unboxed directly, so a null returned for either flag
        // fails with a NullPointerException rather than an assertion.
        assertEquals(rupLink, urlDoc.getRUPLink().booleanValue());
        assertEquals(processLink, urlDoc.getProcessLink().booleanValue());
    }
}
