package com.ibm.rpm.client.junit.asset.testcases.fixes;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

import junit.framework.Assert;

public class TestDefect50263 extends ClientTestController
{
    protected Asset mainAsset;

    protected AssetFolder parentAssetFolder = null;

    protected AssetScope mainScope;

    private static final int NB_MAX_LEVELS = 2;

    private static final int NB_ASSETS_BY_LEVEL = 1;

    public static final int DEPRECIATION_MANUAL = 0;

    public static final int DEPRECIATION_LINEAR = 1;

    /**
     * parent scope
     */
    private AssetScope parentScope = null;
    
    protected void setUp() throws Exception
    {
        super.setUp();
        // Initialize common variables
        parentScope = AssetFolderFixture.createScope(NB_ASSETS_BY_LEVEL, NB_MAX_LEVELS, 0, 0, null);
        // mainScope uses parentScope as its parent, but some tests replace mainScope before they
        // use it.
        mainScope = AssetFixture.createScope(NB_ASSETS_BY_LEVEL, NB_MAX_LEVELS, NB_ASSETS_BY_LEVEL, parentScope);
    }
    
    /**
     * Test case for Defect 50263
     * Loads from XPath the DocumentFolder attached to an asset 
     * @throws Exception
     */
    public void testDocumentFolderLoadFromXPath() throws Exception
    {
        // This test drops the setUp scope and builds one that only loads the document folder and
        // its children.
        mainScope = new AssetScope();
        DocumentScope docScope = new DocumentScope();
        docScope.setChildren(new DocumentScope());
        mainScope.setDocumentFolder(docScope);
        mainAsset = AssetFixture.createFixture(mainScope,this); 
        Asset saved = saveAsset(mainAsset,mainScope);
        // Only the server-assigned id is copied back, so the XPath query below can refer to the
        // saved asset.
        mainAsset.setID(saved.getID());
        
        
        // This test only requires that the query runs without throwing; the result is not checked.
        loadFromXpath("/Asset[@id='" + mainAsset.getID() + "']/documentFolder",null); 
    }
    /**
     * Test case for Defect 50263
     * Loads from XPath the Assigned Scorecard of an asset and compares it with the assigned one 
     * @throws Exception
     */
    public void testAssignedScorecardLoadFromXPath() throws Exception
    {
        
        Asset assignedAsset = prepareScorecardAssignment(ReloadType.ReloadResult);
        RPMObject[] rpmObjects = null;
        //load AssignedScorecard  
        rpmObjects = loadFromXpath("/Asset[@id='" + assignedAsset.getID() + "']/AssignedScorecard", mainScope.getAssignedScorecard());

        Assert.assertEquals(rpmObjects.length, 1);
        PublishedScorecardFixture.compare(assignedAsset.getAssignedScorecard(),(AssignedScorecard)rpmObjects[0],mainScope.getAssignedScorecard());
        // The scorecard assignment is deleted at the end so it does not remain in the data after
        // the test.
        PublishedScorecardFixture.deleteScorecard(assignedAsset,this);
    }
    
    /**
     * Prepares a published scorecard tying the current asset to the first scorecard folder
     * of a newly created asset module.
     * @param reloadType : a value of ReloadType to indicate how the loading (after the assignment) should be done
     * @return the loaded asset with scorecard assignment
     * @throws Exception
     */
    private Asset prepareScorecardAssignment(ReloadType reloadType) throws Exception
    {
        // Set the assignedScorecard scope
        mainScope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(mainScope));

        // Create the initial asset instance
        mainAsset = AssetFixture.createFixture(mainScope,this);
        Asset saved = saveAsset(mainAsset,mainScope);
        mainAsset.setID(saved.getID());
        
        // Create the scope for the module
        AssetModuleScope assetModuleScope = AssetModuleFixture.createScope(false, false, false,
                false, false, false, false, true);

        // Create and save the module from fixture
        AssetModule module = AssetModuleFixture.createFixture(assetModuleScope, this);
        SingleResult result = save(module, assetModuleScope);
        module = (AssetModule)result.getRpmObject();
        
        //Get the scorecard folder from the asset module
        ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];
        
        // Create the assignment and return the response of our first asset
        Asset assignedAsset = (Asset) PublishedScorecardFixture.createAssignmentFixture(mainAsset,
                        mainScope, this, reloadType, scorecardFolder, 1);

        return assignedAsset;
    }
    
    /**
     * Saves asset and return it at parent level.
     * @param ast : the Asset instance to save,
     * @param scope : the scope used in the save action.
     * @return a parent level instance of asset. 
     * @throws Exception
     */
    protected Asset saveAsset(Asset ast, AssetScope scope) throws Exception
    {
        if (scope == null)
        {
            scope = new AssetScope();
        }
        // A parent scope is added whenever it is missing, so the result always holds the asset at
        // parent level.
        if (scope.getParent() == null)
        {
            scope.setParent(new AssetScope());
        }
        SingleResult result = save(ast, scope);
        
        ast = (Asset) result.getRpmObject();
        return ast;
    }

}
