package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.scope.PortfolioScope;

/**
 * Tests for Portfolio containers
 */
public class TestPortfolio extends ClientTestController{

    /**
     * Main Portfolio scope
     */
    private PortfolioScope mainScope = null;

    /**
     * Root portfolio
     */
    private Portfolio rootTestPortfolio = null;

    /**
     * Maximum nesting level of portfolios
     */
    private static final int NB_MAX_LEVELS = 1;

    /**
     * Number of portfolios at each nesting level
     */
    private static final int NB_PORTFOLIOS_BY_LEVEL = 1;

    /**
     * Number of proposals at each nesting level
     */
    private static final int NB_PROPOSALS_BY_LEVEL = 1;

    /**
     * Maximum difference between number of portfolios at each nesting level
     */
    private static final int DELTA_PORTFOLIOS_BY_LEVEL = 1;

    /**
     * Maximum difference between number of projects at each nesting level
     */
    private static final int DELTA_PROJECTS_BY_LEVEL = 1;

    /**
     * Main constructor that accept a test name to run with junit framework
     * 
     * @param testName
     *            the test name.
     */
    public TestPortfolio(String testName){
        // Sets the JUnit test name so a single test method can be run by name.
        setName(testName);
    }

    /**
     * Initializes tests variables.
     * 
     * @throws Exception
     *             on error
     */
    public void setUp() throws Exception{
        logger.info("setUp");
        super.setUp();

        // Builds the nested scope from the same size limits used to build the fixture tree, so the
        // scope covers every level that is saved.
        mainScope = PortfolioFixture.createScope(NB_MAX_LEVELS, NB_PORTFOLIOS_BY_LEVEL,
                NB_PROPOSALS_BY_LEVEL, DELTA_PORTFOLIOS_BY_LEVEL);

        // The main scope is wrapped in a root scope and linked back to it as parent, so the scope
        // hierarchy mirrors the portfolio nesting.
        PortfolioScope rootPortfolioScope = new PortfolioScope();
        rootPortfolioScope.setPortfolios(mainScope);
        mainScope.setParent(rootPortfolioScope);

        // All test portfolios hang under this root; it is reused when it already exists.
        rootTestPortfolio = PortfolioFixture.loadOrCreateRootPortfolio(this);
    }

    /**
     * Cleans up test.
     * 
     * @throws Exception
     */
    public void tearDown() throws Exception{
        super.tearDown();
    }

    /**
     * Insert Portfolio -> scope load from xpath = true and scope = null
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception{
        insertPortfolio(null, false);
    }

    /**
     * Insert Portfolio -> scope load from ID = true and scope = null
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception{
        insertPortfolio(null, true);
    }

    /**
     * Insert Portfolio -> scope load from Xpath = false and scope = mainScope
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception{
        insertPortfolio(mainScope, true);
    }

    /**
     * Update Portfolio -> scope = null
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception{
        update(null, true);
    }

    /**
     * Update Portfolio -> scope = mainScope
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception{
        update(mainScope, true);
    }

    /*
     * Insert portfolio
     */
    private Portfolio insertPortfolio(PortfolioScope scope, boolean loadFromId)
            throws Exception{
        Portfolio portfolio = PortfolioFixture.createFixture(NB_MAX_LEVELS, NB_PORTFOLIOS_BY_LEVEL,
                scope, this);

        // Attaching to the root keeps inserted portfolios inside the test tree.
        portfolio.setParent(rootTestPortfolio);

        SingleResult result = save(portfolio, scope);
        Portfolio returnedPortfolio = (Portfolio) result.getRpmObject();
        // Compared against the save result and then against a fresh load, each time with the same
        // scope.
        PortfolioFixture.compare(portfolio, returnedPortfolio, scope);
        returnedPortfolio = (Portfolio)load(returnedPortfolio, scope, loadFromId);
        PortfolioFixture.compare(portfolio, returnedPortfolio, scope);

        return portfolio;
    }

    /*
     * Insert a portfolio, then update its fields and its structure
     */
    private void update(PortfolioScope scope, boolean loadFromId)
            throws AssertionError, Exception{
        Portfolio portfolio = insertPortfolio(scope, loadFromId);

        // update portfolio fields
        portfolio = updatePortfolioFields(portfolio, scope, loadFromId);

        // update portfolio structure
        portfolio = updatePortfolioStructure(portfolio, scope, loadFromId);
    }

    /*
     * Update portfolio only updating its fields (leaving the structure)
     */
    private Portfolio updatePortfolioFields(Portfolio portfolio, PortfolioScope scope,
            boolean loadFromId) throws Exception{
        return updatePortfolio(portfolio, scope, loadFromId, false);
    }

    /*
     * Update portfolio only updating its structure (leaving the fields)
     */
    private Portfolio updatePortfolioStructure(Portfolio portfolio, PortfolioScope scope,
            boolean loadFromId) throws Exception{
        return updatePortfolio(portfolio, scope, loadFromId, true);
    }

    /*
     * Update tree of portfolios
     */
    private Portfolio updatePortfolio(Portfolio portfolio, PortfolioScope scope,
            boolean loadFromId, boolean updateStructure) throws Exception{
        if(updateStructure){
            PortfolioFixture.updateFixtureStructure(portfolio, NB_MAX_LEVELS, NB_PORTFOLIOS_BY_LEVEL, scope, this);
        }else{
            PortfolioFixture.updateFixtureFields(portfolio, scope, this);
        }

        SingleResult result = save(portfolio, scope);

        Portfolio returnedPortfolio = (Portfolio) result.getRpmObject();
        PortfolioFixture.compare(portfolio, returnedPortfolio, scope);
        returnedPortfolio = (Portfolio)load(returnedPortfolio, scope, loadFromId);
        PortfolioFixture.compare(portfolio, returnedPortfolio, scope);
        return returnedPortfolio;
    }

    /*
     * Load portfolio
     */
    private RPMObject load(Portfolio portfolio, PortfolioScope scope,
            boolean loadFromId) throws Exception{
        if(loadFromId){
            RPMObject obj = new Portfolio();
            obj.setID(portfolio.getID());
            return loadFromID(obj, scope);
        }else{
            // The XPath root is PORTFOLIO in upper case, unlike the other container queries.
            RPMObject[] objs = loadFromXpath("/PORTFOLIO[id='"
                    + portfolio.getID() + "']", scope);
            // Null or empty results give null, which reaches the compare in the caller.
            return objs == null || objs.length == 0 ? null : objs[0];
        }
    }
}
