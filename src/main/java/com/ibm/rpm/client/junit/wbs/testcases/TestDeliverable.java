package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * This test controller tests inserting and updating the Deliverable object with
 * and without a scope
 */
public class TestDeliverable extends AbstractTestWorkElement
{
    private WorkElementScope mainScope = null;    
    private Portfolio rootTestPortfolio = null;
    /**
     * Each structure update applies a delta of 1 per level, both to the Deliverables and to the
     * other elements.
     */
    private static final int DELTA_DELIVERABLES_BY_LEVEL = 1;    
    private static final int DELTA_ELEMENTS_BY_LEVEL = 1;
    
    /**
     * Constructor
     * @param testName 
     */
   public TestDeliverable (String testName)
   {
      super();
      setName(testName);
   }

   /**
     * @throws Exception
     */
   public void setUp()
      throws Exception
   {
      logger.info("setUp");
      super.setUp();
      //build the main scope
      mainScope = WorkElementFixture.createScope(new Deliverable(), true, true, false,
         false, false, false, false, false, false, false, false, false, false, false, false);
      
      // The Deliverable scope and the portfolio scope point at each other, so a load through
      // either one reaches the other.
      PortfolioScope rootPortfolioScope = new PortfolioScope();
      rootPortfolioScope.setProjects(mainScope);
      mainScope.setPortfolio(rootPortfolioScope);

      //use default portfolio container for all testing done on these fixtures
      rootTestPortfolio = PortfolioFixture.loadOrCreateRootPortfolio(this);
   }

	public void tearDown() throws Exception 
	{
		super.tearDown();
	}

   /**
    * Tests inserting a Deliverable under a Proposal using an empty scope
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testInsertWithNoScopeLoadFromXPath()
      throws AssertionError, Exception
   {
      insertProposalAndDeliverable(null, false);
   }

   /**
    * Tests inserting a Deliverable under a Proposal using an empty scope
    * and loading from the id
    * 
    * @throws AssertionError
    * @throws Exception
    */
   public void testInsertWithNoScopeLoadFromID()
      throws AssertionError, Exception
   {
      insertProposalAndDeliverable(null, true);
   }

   /**
    *  Tests inserting a Deliverable with complete scope and load from id
    *  
    *  @throws AssertionError
    *  @throws Exception
    */
   public void testInsertWithScopeLoadFromID()
      throws AssertionError, Exception
   {
      insertProposalAndDeliverable(mainScope, true);
   }

   /**
    * Tests updating a Deliverable using an empty scope
    * @throws AssertionError
    * @throws Exception
    */
   public void testUpdateWithNoScopeLoadFromID()
      throws AssertionError, Exception
   {
      update(null, true);
   }

   /**
    *  Tests updating a Deliverable with complete scope and load from id
    *  
    *  @throws AssertionError
    *  @throws Exception
    */
   public void testUpdateWithScopeLoadFromID()
      throws AssertionError, Exception
   {
      update(mainScope, true);
   }

   
   /**
     * Assigns Deliverable to a proposal, using all fields in the WorkElement and the scope passed.
     * 
     * @param scope scope
     * @param loadFromId loadFromId
     * @return proposal
     * @throws Exception exception
     */
   private Proposal insertProposalAndDeliverable(WorkElementScope scope, boolean loadFromId)
      throws Exception
   {
      // The Proposal is built with a null scope. Only the Deliverable's fields are driven by the
      // scope under test.
      Proposal proposal = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
      proposal.setPortfolio(rootTestPortfolio);
      
      Deliverable deliverable = (Deliverable) WorkElementFixture.createFixture(new Deliverable(), scope, this);
      // The parent link and the children array are both set, so the Deliverable is saved as part
      // of the Proposal's save.
      deliverable.setParent(proposal);
      
      WorkElement[] workElements = { deliverable };
      proposal.setChildren(workElements);
      WorkElementScope proposalScope = new WorkElementScope();
      
      // A null scope is replaced with an empty one so the Proposal scope always has a child scope.
      // The comparison and the load below use this replacement.
      if (scope == null)
      {
          scope = new WorkElementScope();
      }
      
      proposalScope.setChildren(scope);
      
      SingleResult result = save(proposal, proposalScope);

      // Index 0 is correct because exactly one child was attached above.
      Deliverable returnedDeliverable = (Deliverable) ((Proposal) result.getRpmObject()).getChildren()[0];
      
      WorkElementFixture.compare(deliverable, returnedDeliverable, scope);
      
      returnedDeliverable = (Deliverable) load(returnedDeliverable, scope, loadFromId);
      
      WorkElementFixture.compare(deliverable, returnedDeliverable, scope);
      
      // A Deliverable that has been saved and loaded is expected to carry a reference id.
      assertNotNull(returnedDeliverable.getReferenceID()); 
      
      return (Proposal) result.getRpmObject();
   }

   /**
    * Updates a Deliverable.
    * 
    * @param scope
    *           the WorkElementScope to use
    * @param loadFromId
    *           if true load from id, else load from xpath
    * @throws AssertionError
    * @throws Exception
    */
   private void update(WorkElementScope scope, boolean loadFromId) throws AssertionError,
      Exception
   {

      Proposal proposal = insertProposalAndDeliverable(scope, loadFromId);

      // The Deliverable is taken from the Proposal returned by the server, so it carries the id
      // the later save needs to update the existing record.
      Deliverable deliverable = (Deliverable) proposal.getChildren()[0];
      
      deliverable = (Deliverable) updateWorkElementFields(deliverable, scope, loadFromId, DELTA_DELIVERABLES_BY_LEVEL, DELTA_ELEMENTS_BY_LEVEL);
      // The structure update starts from the copy returned by the field update, so the two changes
      // accumulate on the same record.
      deliverable = (Deliverable) updateAggregateNodeStructure(deliverable, scope, loadFromId, DELTA_DELIVERABLES_BY_LEVEL, DELTA_ELEMENTS_BY_LEVEL);
   }
}
