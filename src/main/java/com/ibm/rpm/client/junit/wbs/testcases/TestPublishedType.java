/*
 * Checks the ToPartialTemplate published type on proposals and deliverables, by querying with
 * XPath and by saving new objects straight through the application interface. The load tests still
 * pass when nothing matches; for each object returned they check its type and published value, and
 * then the success flag. The save tests compare what was sent with the reloaded result, using a
 * null compare scope.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

public class TestPublishedType extends ClientTestController
{
    /**
     * Empty scope made again in every setUp and used only by the XPath loads.
     */
    private WorkElementScope scope = null;
    
    public void setUp() throws Exception
    {
        super.setUp();
        scope = new WorkElementScope();
    }

    public void tearDown() throws Exception
    {
        super.tearDown();  
    }

    /**
     * Test ToPartialTemplate for proposal in loadFromXpath
     */
    public void testLoadingProposalWithPartialPublished()
            throws AssertionError, Exception
    {
        ArrayResult result = getApplicationInterface().loadFromXpath(
                sessionid,
                "/Proposal[published='ToPartialTemplate']", scope);
        
        assertNotNull(result);
        // A null or empty list skips the per-object checks, so the test then checks only that the
        // call succeeded.
        if (result.getRpmObjectList() != null
                && result.getRpmObjectList().length > 0)
        {
            for (int i = 0; i < result.getRpmObjectList().length; i++) 
            {
			    assertTrue(result.getRpmObjectList()[i] instanceof Proposal);
			    // Compares the value of ToPartialTemplate with the value of each loaded proposal's
			    // published type; a proposal with no published type would throw here.
			    assertTrue(ProjectPublishedType.ToPartialTemplate.getValue().
			    		equals(((Proposal)result.getRpmObjectList()[i])
			    		.getPublished().getValue()));
			}
        }
        
        assertTrue(result.isSuccessful());
    }

    /**
     * Test ToPartialTemplate for proposal which is saved in database
     */
    public void testSavingProposalWithPartialPublished()
            throws AssertionError, Exception
    {
        Proposal proposalParent = new Proposal();
        proposalParent.setName("WBS-PartialPublishedToTemplate");
        proposalParent.setPublished(ProjectPublishedType.ToPartialTemplate);
        
        // Saved with a null scope and ReloadResult, so the returned object is the reloaded
        // proposal that is compared below.
        SingleResult saveResult = getApplicationInterface().save(
                sessionid, proposalParent, null, ReloadType.ReloadResult);
        
        assertNotNull(saveResult);
        assertNotNull(saveResult.getRpmObject());
        assertTrue(saveResult.getRpmObject() instanceof WorkElement);
        WorkElementFixture.compare(proposalParent,
                (WorkElement) saveResult.getRpmObject(), null);
        assertTrue(saveResult.isSuccessful());
    }

    /**
     * Test ToPartialTemplate for Deliverable in loadFromXpath
     */
    public void testLoadingDeliverableWithPartialPublished()
            throws AssertionError, Exception
    {
        ArrayResult result = getApplicationInterface().loadFromXpath(
                sessionid,
                "/Deliverable[published='ToPartialTemplate']", scope);
        assertNotNull(result);
        if (result.getRpmObjectList() != null
                && result.getRpmObjectList().length > 0)
        {
            for (int i = 0; i < result.getRpmObjectList().length; i++) 
            {
			    assertTrue(result.getRpmObjectList()[i] instanceof Deliverable);
			    assertTrue(ProjectPublishedType.ToPartialTemplate.getValue().
			    		equals(((Deliverable)result.getRpmObjectList()[i])
			    		.getPublished().getValue()));
			}
        }
        assertTrue(result.isSuccessful());
    }

    /**
     * Test ToPartialTemplate for Deliverable which is saved in database
     */
    public void testSavingDeliverableWithPartialPublished()
            throws AssertionError, Exception
    {
        // The parent proposal is saved first and replaced by the saved copy, so the deliverable's
        // parent is a stored proposal.
        Proposal proposalParent = new Proposal();
        proposalParent.setName("WS-TEST-Proposal");
        SingleResult saveResult = getApplicationInterface().save(
                                sessionid, proposalParent, null, ReloadType.ReloadResult);        
        proposalParent = (Proposal)saveResult.getRpmObject();
        
        Deliverable deliverable = new Deliverable();
        deliverable.setName("WBS-PartialPublishedToTemplate");
        deliverable.setPublished(ProjectPublishedType.ToPartialTemplate);
        deliverable.setParent(proposalParent);
        
        // The deliverable is saved separately with a null scope; the compare checks that its
        // published type and other fields survive the save.
        SingleResult saveResultDeliverable = getApplicationInterface().save(
                sessionid, deliverable, null, ReloadType.ReloadResult);
        
        assertNotNull(saveResultDeliverable);
        assertNotNull(saveResultDeliverable.getRpmObject());
        assertTrue(saveResultDeliverable.getRpmObject() instanceof Deliverable);
        WorkElementFixture
                .compare(deliverable, (WorkElement) saveResultDeliverable
                        .getRpmObject(), null);
        assertTrue(saveResultDeliverable.isSuccessful());
    }

}
