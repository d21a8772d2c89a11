/*
 * Tests creating, updating and loading Proposal work elements and several server operations on
 * them, using the save and load helpers inherited from ClientTestController. setUp builds a wide
 * WorkElementScope and links it to a PortfolioScope in both directions, then gets a root portfolio
 * that inserted proposals are placed under. Most tests begin with insertProposal, which saves a
 * fixture, compares the returned object, reloads it by ID or by XPath and compares again; the
 * update, scorecard and dependency tests then run more save, reload and compare rounds on that
 * result. Some helpers add subscopes to the shared mainScope, so each test depends on setUp
 * building it again.
 */
package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.applicationadministration.containers.OrganizationType;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.DependencyFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WbsModuleFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;

import java.util.GregorianCalendar;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;

public class TestProposal extends ClientTestController
{
    /**
     * Scope used by most tests, built again in every setUp; prepareScorecardAssignment and
     * updateDependencies add subscopes to it, which widens what later saves and loads in the same
     * test return.
     */
    private WorkElementScope mainScope = null;

    /**
     * Parent portfolio set on every proposal made by insertProposal and
     * testCreateOrganizationalAssignments, so new proposals are grouped under one portfolio.
     */
    private Portfolio rootTestPortfolio = null;

    private static final int DELTA_PROPOSALS_BY_LEVEL = 1;

    /**
     * Elements-per-level count passed, together with level 1, to updateFixtureStructure when
     * updateWorkElement changes the structure.
     */
    private static final int DELTA_ELEMENTS_BY_LEVEL = 1;

    /**
     * The name given to setName selects which test method the JUnit runner calls on this instance.
     */
    public TestProposal(String testName)
    {
        super();
        setName(testName);
    }

    public void setUp() throws Exception
    {
        logger.info("setUp");
        super.setUp();
        
        // Built with positional boolean flags that choose which parts of a proposal are saved and
        // loaded; every test that uses mainScope gets this same set.
        mainScope = WorkElementFixture.createScope(new Proposal(),
                true, true, false, false, true, false,
                false, false, false, false, false, false, false, true,false);

        // Create a root portfolio to be used as parent of portfolios created during tests
        PortfolioScope rootPortfolioScope = new PortfolioScope();
        // The portfolio scope loads projects with mainScope, and mainScope loads the portfolio
        // with the portfolio scope, so a reloaded proposal's portfolio is read with the same
        // project scope.
        rootPortfolioScope.setProjects(mainScope);
        mainScope.setPortfolio(rootPortfolioScope);
        
        // Done after super.setUp, since the fixture is given this controller to do its work.
        rootTestPortfolio = PortfolioFixture.loadOrCreateRootPortfolio(this);
    }
    
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Saves a new proposal with exactly one organizational assignment and checks that the returned
     * copy holds one assignment whose organizational and organization type match the ones sent.
     */
    public void testCreateOrganizationalAssignments() throws Exception
    {        
        Organizational organizational = OrganizationalFixture.createSaveFixture(0, this);
        OrganizationType organizationType = DatafieldFixture
                .createOrganizationType("7001");
        
        ProjectOrganizationalAssignment organizationalAssignment = new ProjectOrganizationalAssignment();
        organizationalAssignment.setOrganizational(organizational);
        organizationalAssignment.setOrganizationType(organizationType);
        ProjectOrganizationalAssignment[] organizationalAssignments = { organizationalAssignment };
       
        Proposal proposal = new Proposal();
        proposal.setName(HelperTestUtilities.createName());
        
      
        proposal.setPortfolio(rootTestPortfolio);
        proposal.setOrganizationalAssignments(organizationalAssignments);
        

        // Only organizational assignments are requested, so the save result carries them back for
        // the checks below.
        WorkElementScope proposalScope = new WorkElementScope();
        proposalScope.setOrganizationalAssignments(true);
        
        Proposal savedProposal = (Proposal) save(proposal, proposalScope)
                .getRpmObject();
        assertNotNull(savedProposal);
        ProjectOrganizationalAssignment[] savedOrganizationalAssignments = savedProposal
                .getOrganizationalAssignments();
        assertNotNull(savedOrganizationalAssignments);
        assertEquals(savedOrganizationalAssignments.length, 1);

        ProjectOrganizationalAssignment savedOrganizationalAssignment = savedOrganizationalAssignments[0];
        assertNotNull(savedOrganizationalAssignment);
        Organizational savedOrganizational = savedOrganizationalAssignment
                .getOrganizational();
        assertNotNull(savedOrganizational);
        OrganizationType savedOrganizationType = savedOrganizationalAssignment
                .getOrganizationType();
        assertNotNull(savedOrganizationType);

        OrganizationalFixture.compare(organizational, savedOrganizational, null);
        DatafieldFixture.compare(organizationType, savedOrganizationType);
    }

    /**
     * A null scope is passed through to the fixture, save and compare; false makes load query by
     * XPath instead of by ID.
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception
    {
        insertProposal(null, false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        insertProposal(null, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception
    {
        insertProposal(mainScope, true);
    }

    /**
     * The scope asks only for RTF assignments, so insertProposal saves and compares just that
     * part.
     */
    public void testInsertWithoutRtfAssignment() 
    throws AssertionError, Exception
    {
        WorkElementScope proposalScope = new WorkElementScope();
        proposalScope.setRtfAssignments(true);
        insertProposal(proposalScope, true);
    }

    /**
     * Runs the field update and then the structure update with a null scope, reloading by ID after
     * each save.
     */
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        update(null, true);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError,
            Exception
    {
        update(mainScope, true);
    }

    /**
     * Inserts a proposal with one scorecard assignment, reloads it by ID with the
     * scorecard-enabled mainScope, compares, and deletes the scorecard at the end.
     */
    public void testInsertWithScorecardAssignment() throws AssertionError,
            Exception
    {
        Proposal proposal = prepareScorecardAssignment();

        Proposal loaded = (Proposal) loadFromID(proposal, mainScope);
        WorkElementFixture.compare(proposal, loaded, mainScope);
        PublishedScorecardFixture.deleteScorecard(loaded, this);
    }

    public void testUpdateWithScorecardAssignment() throws AssertionError,
            Exception
    {
        Proposal proposal = prepareScorecardAssignment();
        // Each assigned scorecard is changed locally before the save, so the reload must show the
        // changes.
        for (int i = 0; i < proposal.getAssignedScorecards().length; i++)
        {
            PublishedScorecardFixture.updateAssignment(1, proposal
                    .getAssignedScorecards()[i]);
        }
        // The result of this save is not used; the check below compares the locally changed
        // proposal with a fresh reload by ID.
        save(proposal, mainScope, ReloadType.ReloadResult);
        Proposal loaded = (Proposal) loadFromID(proposal, mainScope);
        WorkElementFixture.compare(proposal, loaded, mainScope);
        PublishedScorecardFixture.deleteScorecard(loaded, this);
    }

    public void testInsertWithScorecardXpathCondition1()
            throws AssertionError, Exception
    {
        Proposal proposal = prepareScorecardAssignment();

        // Selects proposals that hold an assigned scorecard with the first scorecard's ID; exactly
        // one match is expected, since that scorecard was just created for this proposal.
        RPMObject[] rpmObjects = loadFromXpath(
                "/Proposal[/AssignedScorecard[Id='"
                        + proposal.getAssignedScorecards()[0].getID() + "']]",
                mainScope);
        Assert.assertEquals(rpmObjects.length, 1);
        WorkElementFixture.compare(proposal, (Proposal) rpmObjects[0],
                mainScope);
        PublishedScorecardFixture.deleteScorecard(proposal, this);
    }

    public void testInsertWithScorecardXpathCondition2()
            throws AssertionError, Exception
    {
        Proposal proposal = prepareScorecardAssignment();

        // Same check one level deeper: matches on the ID of the first category of the first
        // assigned scorecard.
        RPMObject[] rpmObjects = loadFromXpath(
                "/Proposal[/AssignedScorecard[/AssignedScorecardCategory[Id='"
                        + proposal.getAssignedScorecards()[0]
                                .getAssignedScorecardCategories()[0].getID()
                        + "']]]", mainScope);
        Assert.assertEquals(rpmObjects.length, 1);
        WorkElementFixture.compare(proposal, (Proposal) rpmObjects[0],
                mainScope);
        PublishedScorecardFixture.deleteScorecard(proposal, this);
    }

    /**
     * Publishes each assigned scorecard and checks the published result, then reloads the proposal
     * by ID and checks each scorecard it now carries.
     */
    public void testPulishScorecard() throws AssertionError, Exception
    {
        Proposal assignedProposal = prepareScorecardAssignment();
        for (int i = 0; i < assignedProposal.getAssignedScorecards().length; i++)
        {
            AssignedScorecard publishedSC = publishScorecard(assignedProposal
                    .getAssignedScorecards()[i], PublishedScorecardFixture
                    .createScorecardScope(mainScope));

            PublishedScorecardFixture.comparePublishedScorecard(publishedSC);
        }

        Proposal loaded = (Proposal) loadFromID(assignedProposal, mainScope);
        for (int i = 0; i < assignedProposal.getAssignedScorecards().length; i++)
        {
            PublishedScorecardFixture.comparePublishedScorecard(loaded
                    .getAssignedScorecards()[i]);
        }
    }

    /**
     * Commits affected resources for a proposal that has a task assignment, then checks that the
     * object the call returns matches a reload by the proposal's ID.
     */
    public void testCommitAffectedResources() throws AssertionError,
            Exception
    {
        Proposal assignedProposal = prepareAssignedProposal();
        Proposal commitedProposal = (Proposal)getApplicationInterface()
                .commitAffectedResources(sessionid, assignedProposal,
                        mainScope).getRpmObject();
        Proposal loadedProposal = (Proposal) loadFromID(assignedProposal,
                mainScope);
        WorkElementFixture.compare(commitedProposal, loadedProposal, mainScope);
    }

    /**
     * Copies the proposed values to the plan and compares the returned project with a reload by
     * the same ID, cast to GenericProject.
     */
    public void testCopyProposedToPlan() throws AssertionError, Exception
    {
        Proposal assignedProposal = prepareAssignedProposal();
        GenericProject plannedProject = (GenericProject)getApplicationInterface()
            .copyProposedToPlan(sessionid, assignedProposal, mainScope).getRpmObject();
        GenericProject loadedProject = (GenericProject) loadFromID(assignedProposal,
                mainScope);
        WorkElementFixture.compare(plannedProject, loadedProject, mainScope);
    }

    /**
     * Inserts with mainScope, then adds dependencies through updateDependencies, which also adds
     * dependency subscopes to mainScope.
     */
    public void testDependenciesWithScopeLoadFromID() throws AssertionError,
            Exception
    {
        Proposal proposal = insertProposal(mainScope, true);
        updateDependencies(mainScope, proposal);
    }

    /**
     * Adds an assigned-scorecard scope to mainScope before inserting, so the insert, the save done
     * by the assignment fixture and every later load in the test include scorecards. A WBS module
     * with scorecard folders is then saved, and its first folder is the source for the assignment;
     * if the save returns no folders, the indexing throws.
     */
    private Proposal prepareScorecardAssignment() throws Exception,
            AssertionError, RPMException, AssertionFailedError
    {
        mainScope.setAssignedScorecards(PublishedScorecardFixture
                .createScorecardScope(mainScope));
        Proposal returnedProposal = insertProposal(mainScope, true);

        WbsModuleScope moduleScope = new WbsModuleScope();
        moduleScope.setScorecardFolders(ScorecardFixture.createScope());
        WbsModule module = WbsModuleFixture.createFixture(moduleScope, this);
        module = (WbsModule) save(module, moduleScope).getRpmObject();
        ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];
        Proposal assignedProposal = (Proposal) PublishedScorecardFixture.createAssignmentFixture(
                returnedProposal, mainScope, this, ReloadType.ReloadResult, scorecardFolder, 1);
        return assignedProposal;
    }

    /**
     * Inserts a proposal whose scope also loads its portfolio, parent and containing project, then
     * saves a new resource and gives it a task assignment on that proposal. The returned proposal
     * is the copy loaded before the assignment was made.
     */
    private Proposal prepareAssignedProposal() throws Exception,
            AssertionError, RPMException, AssertionFailedError
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setPortfolio(new PortfolioScope());
        scope.setParent(new WorkElementScope());
        scope.setContainingProject(new WorkElementScope());
        Proposal proposal = insertProposal(scope, true);
        Resource resource = ResourceFixture.createSaveFixture(this);
        TaskAssignmentScope taskAssignmentScope = TaskAssignmentFixture
                .createScope(true, false, false, false);
        TaskAssignmentFixture.createFixture(proposal, resource,
                taskAssignmentScope, this);
        return proposal;
    }

    /**
     * Verifies twice: once against the object the save returns and once against a reload, so a
     * difference shows up whether it comes from saving or from loading. On the XPath path, load
     * returns null when nothing matches, and the second compare then gets null.
     */
    private Proposal insertProposal(WorkElementScope scope, boolean loadFromId)
            throws Exception
    {
        Proposal workelement = (Proposal) WorkElementFixture.createFixture(
                new Proposal(), scope, this);
        // Set after the fixture is built, so each inserted proposal is under the root test
        // portfolio whatever the fixture set.
        workelement.setPortfolio(rootTestPortfolio);
        SingleResult result = save(workelement, scope);
        Proposal returnedProposal = (Proposal) result.getRpmObject();
        WorkElementFixture.compare(workelement, returnedProposal, scope);
        returnedProposal = load(returnedProposal, scope, loadFromId);
        WorkElementFixture.compare(workelement, returnedProposal, scope);
        return returnedProposal;
    }

    /**
     * Inserts, then changes fields and then structure, each change saved, reloaded and compared;
     * the final reloaded proposal is not used.
     */
    private void update(WorkElementScope scope, boolean loadFromId)
            throws AssertionError, Exception
    {
        Proposal proposal = insertProposal(scope, loadFromId);
        proposal = updateWorkElementFields(proposal, scope, loadFromId);
        proposal = updateWorkElementStructure(proposal, scope, loadFromId);

    }

    private Proposal updateWorkElementFields(Proposal proposal,
            WorkElementScope scope, boolean loadFromId) throws Exception
    {
        return updateWorkElement(proposal, scope, loadFromId, false);

    }

    private Proposal updateWorkElementStructure(Proposal proposal,
            WorkElementScope scope, boolean loadFromId) throws Exception
    {
        return updateWorkElement(proposal, scope, loadFromId, true);
    }

    /**
     * The updateStructure flag picks between adding child elements under the proposal and changing
     * its own fields; both paths then run the same save, compare, reload, compare steps as
     * insertProposal, always comparing against the locally changed proposal.
     */
    private Proposal updateWorkElement(Proposal proposal,
            WorkElementScope scope, boolean loadFromId, boolean updateStructure)
            throws Exception
    {
        if (updateStructure)
        {
            WorkElementFixture.updateFixtureStructure(proposal, 1,
                    DELTA_ELEMENTS_BY_LEVEL, scope, this);
        }
        else
        {
            WorkElementFixture.updateFixtureFields(proposal, scope, this);
        }

        SingleResult result = save(proposal, scope);
        Proposal returnedProposal = (Proposal) result.getRpmObject();
        WorkElementFixture.compare(proposal, returnedProposal, scope);
        returnedProposal = load(returnedProposal, scope, loadFromId);
        WorkElementFixture.compare(proposal, returnedProposal, scope);
        return returnedProposal;
    }

    /**
     * Sample code that creates a defect in a proposal's scope folder and
     * transfers it under the WBS.
     */
    @SuppressWarnings("unused")
    public void testCodeSampleTransferUnderWBS() throws Exception
    {

        // The calendar is saved first and the saved copy replaces the local one, so the proposal
        // below refers to a stored calendar.
        RPMCalendar calendar = new RPMCalendar();
        calendar.setName("Normal");
        calendar.setHoursPerDay(new Double(8));
        calendar.setHoursPerWeek(new Double(40));
        calendar = (RPMCalendar) save(calendar, null).getRpmObject();

        WorkElementScope workElementScope = new WorkElementScope();
        PortfolioScope portfolioScope = new PortfolioScope();
        portfolioScope.setProjects(workElementScope);
        workElementScope.setPortfolio(portfolioScope);
        ScopeElementScope scopeElementScope = new ScopeElementScope();
        // The scope element scope is its own children scope, so children of children are loaded
        // with the same settings at every depth.
        scopeElementScope.setChildren(scopeElementScope);
        workElementScope.setScopeElement(scopeElementScope);

        Portfolio portfolio = new Portfolio();
        portfolio.setName("Portfolio Sample");
        Proposal proposal = new Proposal();
        proposal.setName("Proposal Sample");
        proposal.setPriority(new Integer(500));
        proposal.setEstimatedStartDate(new GregorianCalendar());
        proposal.setCalendar(calendar);
        proposal.setAssignmentType(AssignmentType.Work);
        proposal.setPortfolio(portfolio);
        // Portfolio and proposal refer to each other before the single save, which stores both in
        // one call.
        portfolio.setProjects(new GenericProject[]
        { proposal });
        // save to relate portfolio with its project:
        portfolio = (Portfolio) save(portfolio, portfolioScope).getRpmObject();
        // The saved proposal, taken from the returned portfolio, replaces the local one, so its ID
        // and its scope element come from the server.
        proposal = (Proposal) portfolio.getProjects()[0];

        // The cast needs the proposal's scope element to come back as a ScopeFolder; any other
        // type throws ClassCastException.
        ScopeFolder folder = (ScopeFolder) proposal.getScopeElement();
        Defect defect = new Defect();
        defect.setName("Defect Sample");
        folder.setChildren(new ScopeElement[]
        { defect });
        // save to relate defect with its parent (folder):
        folder = (ScopeFolder) save(folder, scopeElementScope).getRpmObject();
        // The saved defect taken from the returned folder, not the local object, is handed to
        // transferUnderWBS.
        defect = (Defect) folder.getChildren()[0];
     
        getApplicationInterface().transferUnderWBS(getSessionID(), null, defect);
    }

    /**
     * Walks the scope chain through getContainingProject, giving each level and its children scope
     * a dependency scope, and stops at the first level with no containing project; with mainScope,
     * which sets no containing project, the loop runs once. The changes are made on the passed
     * scope itself. The proposal is then given dependencies, saved, reloaded by ID and compared.
     */
    private void updateDependencies(WorkElementScope scope, Proposal proposal)
            throws Exception
    {
        // set dependencies on every level of the scope, including the children
        WorkElementScope levelScope = scope;
        while (levelScope != null)
        {
            levelScope.setDependencies(DependencyFixture.createScope());
            if (levelScope.getChildren() != null)
            {
                levelScope.getChildren().setDependencies(
                        DependencyFixture.createScope());
            }
            levelScope = levelScope.getContainingProject();
        }
        proposal = (Proposal) WorkElementFixture.setWorkElementForDependencies(
                proposal, scope);

        SingleResult result = save(proposal, scope);
        WorkElement returnedProposal = (WorkElement) result.getRpmObject();
        returnedProposal = load((Proposal) returnedProposal, scope, true);
        WorkElementFixture.compare(proposal, returnedProposal, scope);
    }

    /**
     * By ID, a new Proposal holding only the ID is sent to loadFromID. By XPath, the first match
     * is returned, or null when the query gives null or an empty array.
     */
    private Proposal load(Proposal proposal, WorkElementScope scope,
            boolean loadFromId) throws Exception
    {
        if (loadFromId)
        {
            RPMObject obj = new Proposal();
            obj.setID(proposal.getID());
            return (Proposal) loadFromID(obj, scope);
        }
        RPMObject[] objs = loadFromXpath("/PROPOSAL[id='" + proposal.getID()
                + "']", scope);
        if (objs != null && objs.length != 0)
        {
            return (Proposal) objs[0];
        }
        return null;
    }
}
