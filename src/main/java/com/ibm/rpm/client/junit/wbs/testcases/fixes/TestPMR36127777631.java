/*
 * Checks that a proposal can be created directly under a portfolio: the test saves a portfolio
 * through PortfolioFixture, builds an unsaved proposal with a generated name and that portfolio as
 * parent, saves it with no scope and asserts that a result object came back.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Proposal;

public class TestPMR36127777631 extends ClientTestController
{
	private Portfolio createSavePortfolio() throws Exception
   {
	   Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
	   assertNotNull(portfolio);
	   
	   return portfolio;
   }
	
	public void testCreateProposal() throws Exception
	{
		Portfolio portfolio = createSavePortfolio();
		
		Proposal proposal = createProposal(portfolio);
		proposal = (Proposal)save(proposal, null).getRpmObject();
		assertNotNull(proposal);
	}
	
	private Proposal createProposal(Portfolio portfolio) throws Exception
	{
		Proposal proposal = new Proposal();
		proposal.setName(HelperTestUtilities.createName());
		// The portfolio passed in is already saved, since createSavePortfolio runs first in the
		// test.
		proposal.setParent(portfolio);
		
		return proposal;
	}
}
