package com.ibm.rpm.client.junit.scorecard.testcases;

import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scorecard.containers.AbstractScorecardEntity;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.scope.AbstractScorecardScope;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.wbs.containers.WbsModule;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;

/**
 * Unit test of CRUD operations on Scorecards
 */
public class TestScorecard extends ClientTestController {

    /**
     * Built fresh in setUp before every test, so each test loads and compares against its own
     * scope rather than one shared across tests.
     */
    protected ScorecardFolderScope mainScope;

    protected AbstractModule module;

    /**
     * The no-argument form always runs the tests against the Asset context.
     */
    public TestScorecard()
    {
        module= new AssetModule();
    }

    /**
     * Any context name other than "WBS", "Scope" or "Asset" leaves module null, and the fixture is
     * then called with a null module.
     */
    public TestScorecard(String testName, String contextName)
    {
        setName(testName);
        if (contextName.equals("WBS")) {
            module= new WbsModule();
        }
        else if (contextName.equals("Scope")) {
            module= new ScopeManagementModule();
        }
        else if (contextName.equals("Asset")) {
            module= new AssetModule();
        }
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() throws Exception
    {
        logger.info("setUp");
        super.setUp();
        // Runs after super.setUp so the base controller is ready before the fixture builds the
        // scope.
        mainScope= ScorecardFixture.createScope();
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * Test load from xpath with no scope
     * 1. create ScorecardFolder
     * 2. load it by its ID through an xpath
     */
    public void testInsertWithNoScopeLoadFromXPath()
    throws AssertionError, Exception
    {
        // 1.
        ScorecardFolder folder= this.createScorecardFolder(null);
        // 2.
        this.verifyXPath("/SCORECARDFOLDER[id='" + folder.getID() + "']", folder, null);
        // Clean up
        deleteFolder(folder);
    }

    /**
     * Test load from xpath with scope
     * 1. create ScorecardFolder
     * 2. load it by its name through an xpath
     */
    public void testInsertWithScopeLoadFromXPath()
    throws AssertionError, Exception
    {
        // 1.
        ScorecardFolder folder= this.createScorecardFolder(this.mainScope);
        // 2.
        this.verifyXPath("/SCORECARDFOLDER[Name='" + folder.getName() + "']", folder, this.mainScope);
        // Clean up
        deleteFolder(folder);
    }

    /**
     * Test load from xpath with scope, using a condition on the first Scorecard
     */
    public void testInsertWithScopeLoadFromXPathUsingScorecard()
    throws AssertionError, Exception
    {
        // 1.
        ScorecardFolder folder= this.createScorecardFolder(this.mainScope);
        // 2.
        this.verifyXPath("/SCORECARDFOLDER[/SCORECARD[Id='" + folder.getScorecards()[0].getID() + "']]", folder,
                this.mainScope);
        // Clean up
        deleteFolder(folder);
    }

    /**
     * Test load Scorecard from xpath with scope
     * 1. create ScorecardFolder
     * 2. load the first Scorecard through an xpath
     */
    public void testInsertWithScopeLoadScorecardFromXPath()
    throws AssertionError, Exception
    {
        // 1.
        ScorecardFolder folder= this.createScorecardFolder(this.mainScope);
        // Assumes the fixture saved at least one Scorecard; an empty array here throws
        // ArrayIndexOutOfBoundsException before any assertion runs.
        Scorecard scorecard= folder.getScorecards()[0];
        // 2.
        this.verifyXPath(
                "/SCORECARDFOLDER[Name='" + folder.getName() + "']/SCORECARD[Id='" + scorecard.getID() + "']", scorecard,
                this.mainScope.getScorecards());
        // Clean up
        deleteFolder(folder);
    }

    /**
     * Test load ScorecardCategory from xpath with scope
     * 1. create ScorecardFolder
     * 2. load the first ScorecardCategory through an xpath
     *
     */
    public void testInsertWithScopeLoadScorecardCategoryFromXPath()
    throws AssertionError, Exception
    {
        // 1.
        ScorecardFolder folder= this.createScorecardFolder(this.mainScope);
        Scorecard scorecard= folder.getScorecards()[0];
        // The scope passed to verifyXPath is the nested category scope, so the comparison matches
        // the level of the element the xpath selects.
        ScorecardCategory scorecardCategory= scorecard.getScorecardCategories()[0];
        // 2.
        this.verifyXPath(
                "/SCORECARDFOLDER[Name='" + folder.getName() + "']/SCORECARD[Name='" + scorecard.getName()
                        + "']/SCORECARDCATEGORY[Id='" + scorecardCategory.getID() + "']", scorecardCategory,
                this.mainScope.getScorecards().getScorecardCategories());
        // Clean up
        deleteFolder(folder);
    }

    /**
     *   Test ScorecardFolder from XPath request with a Scorecard condition
     *   1. create a ScorecardFolder
     * 2. load it through an xpath
     *
     */
    public void testInsertWithScopeScorecardConditionFromXPath()
    throws AssertionError, Exception
    {
        // 1.
        ScorecardFolder folder= this.createScorecardFolder(this.mainScope);
        Scorecard scorecard= folder.getScorecards()[0];
        // 2.
        this.verifyXPath("/SCORECARDFOLDER[/SCORECARD[Id='" + scorecard.getID() + "']]", folder, this.mainScope);
        // Clean up
        deleteFolder(folder);
    }

    /**
     * Test ScorecardFolder from XPath with a ScorecardCategory condition
     * 1. create a ScorecardFolder
     * 2. load it through an xpath
     *
     */
    public void testInsertWithScopeScorecardCategoryConditionFromXPath()
    throws AssertionError, Exception
    {
        // 1.
        ScorecardFolder folder= this.createScorecardFolder(this.mainScope);
        Scorecard scorecard= folder.getScorecards()[0];
        ScorecardCategory scorecardCategory= scorecard.getScorecardCategories()[0];
        // 2.
        this.verifyXPath("/SCORECARDFOLDER[/SCORECARD[/SCORECARDCATEGORY[Id='" + scorecardCategory.getID() + "']]]",
                folder, this.mainScope);
        // Clean up
        deleteFolder(folder);
    }

    /**
     * Insert/Load test without scope
     * 1. create a ScorecardFolder
     * 2. load ScorecardFolder and compare with the saved one
     * 3. delete it
     */
    public void testInsertWithNoScopeLoadFromID()
    throws AssertionError, Exception
    {
        insert(null);
    }

    /**
     * Test insert with scope
     * 1. create a ScorecardFolder
     * 2. load ScorecardFolder and compare with the saved one
     * 3. delete it
     */
    public void testInsertWithScopeLoadFromID()
    throws AssertionError, Exception
    {
        insert(this.mainScope);
    }

    /**
     * Update/Load test without scope
     * 1. create a ScorecardFolder
     * 2. update and save the ScorecardFolder
     * 3. load the ScorecardFolder and compare with the saved one
     * 4. delete it
     */
    public void testUpdateWithNoScopeLoadFromID()
    throws AssertionError, Exception
    {
        update(null);
    }

    /**
     * test update with scope
     */
    public void testUpdateWithScopeLoadFromID()
    throws AssertionError, Exception
    {
        update(this.mainScope);
    }

    /**
     * Create, reload by ID and compare, then delete and confirm the folder no longer loads.
     */
    private void insert(ScorecardFolderScope scope)
    throws AssertionError, Exception
    {
        ScorecardFolder folder= createScorecardFolder(scope);
        folder= loadFolder(folder, scope);
        deleteFolder(folder);
    }

    /**
     * Passes false, so only the non-structural folder update is exercised here.
     */
    private void update(ScorecardFolderScope scope)
    throws AssertionError, Exception
    {
        ScorecardFolder folder= createScorecardFolder(scope);
        folder= updateStructure(folder, scope, false);
        deleteFolder(folder);
    }

    private ScorecardFolder createScorecardFolder(ScorecardFolderScope scope)
    throws Exception
    {
        ScorecardFolder folder= ScorecardFixture.createSaveFixture(this.module, scope, this);
        return folder;
    }

    private ScorecardFolder saveFolder(ScorecardFolder folder, ScorecardFolderScope scope)
    throws Exception, AssertionFailedError
    {
        ScorecardFolder savedFolder= ScorecardFixture.saveFixture(folder, scope, this);
        return savedFolder;
    }

    /**
     * Loads through a new ScorecardFolder carrying only the ID and context name, so the result
     * comes from the server and not from the saved instance's fields.
     */
    private ScorecardFolder loadFolder(ScorecardFolder savedFolder, ScorecardFolderScope scope)
    throws Exception, AssertionFailedError
    {
        RPMObject obj= new ScorecardFolder();
        obj.setID(savedFolder.getID());
        obj.setContextName(savedFolder.getContextName());
        ScorecardFolder loadedFolder= (ScorecardFolder) loadFromID(obj, scope);
        // Fails the test when the reloaded folder differs from the saved one under the given
        // scope.
        ScorecardFixture.compare(loadedFolder, savedFolder, scope);
        return loadedFolder;
    }

    /**
     * When updateStructure is false, the fixture's plain folder update is used; when true, the
     * structural update is used instead. Either way the folder is then saved, reloaded and
     * compared.
     */
    private ScorecardFolder updateStructure(ScorecardFolder folder, ScorecardFolderScope scope, boolean updateStructure)
    throws AssertionError, Exception
    {
        if (!updateStructure) {
            ScorecardFixture.updateFolder(folder, scope);
        }
        else {
            ScorecardFixture.updateFolderStructure(folder, scope); // structure changes
        }
        ScorecardFolder savedFolder= saveFolder(folder, scope);
        ScorecardFolder loadedFolder= this.loadFolder(savedFolder, scope);
        return loadedFolder;
    }

    /**
     * Deletion counts as successful only when a later load of the same folder fails.
     */
    private void deleteFolder(ScorecardFolder folder)
    throws Exception
    {
        delete(folder);
        ScorecardFolder deletedFolder= this.loadDeletedFolder(folder);
        assertNull(deletedFolder);
    }

    /**
     * Loads with a null scope and turns any exception into null. A load that still succeeds
     * returns the folder, which makes the assertNull in deleteFolder fail.
     */
    private ScorecardFolder loadDeletedFolder(ScorecardFolder folder)
    throws Exception
    {
        try {
            folder= this.loadFolder(folder, null);
        }
        catch (Exception e) {
            // loading a deleted folder is expected to fail
            this.logger.debug("**********Good Exception**********");
            // A failed comparison inside loadFolder is an AssertionFailedError, an Error and not
            // an Exception, so it is not caught here and fails the test directly.
            folder= null;
        }
        return folder;
    }

    private void verifyXPath(String xpath, AbstractScorecardEntity element, AbstractScorecardScope scope)
    throws Exception
    {
        // process xPath
        RPMObject objs[]= this.loadFromXpath(xpath, scope);
        // check the result
        Assert.assertNotNull(objs);
        // The xpath must match exactly one object. Zero matches or duplicates fail before the
        // comparison.
        Assert.assertEquals(1, objs.length);
        // compare objs[0] with the expected element
        ScorecardFixture.compare(element, objs[0], scope);
    }
}
