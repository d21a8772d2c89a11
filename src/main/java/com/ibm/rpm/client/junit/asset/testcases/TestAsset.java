/*
 * Exercises saving and reloading assets and asset folders through the inherited save,
 * loadFromXpath, loadFromID, publishScorecard and delete helpers, and checks the results with the
 * fixture compare methods. setUp builds a two-level folder scope and an asset scope that hangs
 * from it. Many tests reuse that mainScope: they turn on one more section, create a fixture asset,
 * save it with saveAsset, copy the returned ID back onto mainAsset and reload it. Other tests
 * replace mainScope with a fresh AssetScope, or call initAssetWithFullScope to build a folder,
 * asset and child chain that is saved in one saveAssetFolder call. The scorecard tests share
 * prepareScorecardAssignment, and parentAssetFolder is created once and then reused within an
 * instance.
 */
package com.ibm.rpm.client.junit.asset.testcases;

import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.containers.AssetOrganizationalAssignment;
import com.ibm.rpm.asset.containers.AssetResourceAssignment;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.asset.containers.MaintenanceEstimates;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.asset.scope.CrossChargeFinancialsScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetCrossChargeFinancialsFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetOrganizationalAssignmentFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetResourcelAssignmentFixture;
import com.ibm.rpm.client.junit.asset.fixtures.DepreciationScheduleFixture;
import com.ibm.rpm.client.junit.asset.fixtures.MaintenanceEstimatesFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.clientcostcenters.containers.AbstractCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.scope.ScorecardScope;

import junit.framework.AssertionFailedError;

/**
 * Test Asset Container
 */
public class TestAsset extends ClientTestController {

  /**
   * Main Scope
   */
  protected AssetScope mainScope;

  /**
   * Main Asset
   */
  protected Asset mainAsset;

  /**
   * Parent Asset Folder
   */
  protected AssetFolder parentAssetFolder = null;

  /**
   * Maximum Number of Levels loaded for Asset
   */
  private static final int NB_MAX_LEVELS = 2;

  /**
   * Maximum number of Folders by Level
   */
  private static final int NB_FOLDERS_BY_LEVEL = 1;

  /**
   * Maximum number of Assets by Level
   */
  private static final int NB_ASSETS_BY_LEVEL = 1;

  /**
   * Constant for the depreciation method manual
   */
  public static final int DEPRECIATION_MANUAL = 0;

  /**
   * Constant for the depreciation method automatic linear
   */
  public static final int DEPRECIATION_LINEAR = 1;

  /**
   * Parent Scope
   */
  private AssetScope parentScope = null;

  /**
   * {@inheritDoc}
   */
  protected void setUp() throws Exception {
    super.setUp();

    // Folder scope for up to NB_MAX_LEVELS (2) levels with NB_FOLDERS_BY_LEVEL (1) folder each. It
    // is kept in parentScope so that mainScope and the saveAssetFolder calls can share it.
    parentScope = AssetFolderFixture.createScope(NB_FOLDERS_BY_LEVEL, NB_MAX_LEVELS, 0, 0, null);
    // mainScope uses the same level limits plus one asset per level, with parentScope as its
    // parent. Any test that assigns a fresh AssetScope to mainScope discards this one.
    mainScope = AssetFixture.createScope(NB_FOLDERS_BY_LEVEL, NB_MAX_LEVELS, NB_ASSETS_BY_LEVEL, parentScope);
  }

  /**
   * Get Parent Asset Folder
   * @return Asset Folder
   * @throws Exception Create Asset Folder
   */
  private AssetFolder getParentAssetFolder() throws Exception {
    // Lazy creation: the first call saves a new folder through the fixture, and later calls return
    // that same folder, so assets created in one test share a parent. initAssetWithFullScope
    // overwrites the field with an unsaved folder, and after that this method returns that folder
    // instead.
    if (parentAssetFolder == null) {
      parentAssetFolder = AssetFolderFixture.createSaveFixture(this, null);
    }
    return parentAssetFolder;
  }

  /**
   * Test insert of an asset folder containing an asset
   *
   * @throws AssertionError
   *           Exception occurred
   * @throws Exception
   */
  public void testInsert() throws AssertionError, Exception {
    // The folder name is reused in the XPath below to find the folder again, so the two must stay
    // in sync.
    String AssetName = "TCAssetFolderTC3";
    // A fresh scope replaces the one from setUp. Setting empty child scopes for folders and assets
    // brings those relations into the scope used for both the save and the reload.
    mainScope = new AssetScope();
    AssetFolder folder = new AssetFolder();
    folder.setName(AssetName);
    mainScope.setFolders(new AssetScope());

    Asset asset = new Asset();
    asset.setName("TCAsset");
    // The asset is attached only through the folder's asset array, so saving the folder carries
    // the asset with it.
    folder.setAssets(new GenericAsset[] { asset });
    mainScope.setAssets(new AssetScope());

    // A successful save must return a result holding an AssetFolder and a null error list; all
    // four checks below must hold.
    SingleResult result = save(folder, mainScope);
    // check result
    assertNotNull(result);
    assertNotNull(result.getRpmObject());
    assertTrue(result.getRpmObject() instanceof AssetFolder);
    assertNull(result.getErrors());

    // reload the folder again
    RPMObject[] assetFolders = loadFromXpath("/AssetFolder[name='" + AssetName + "']", mainScope);
    // Only the first match of the name lookup is used, and its first asset becomes mainAsset for
    // the description step.
    assertNotNull(assetFolders);
    AssetFolder mainFolder = (AssetFolder) assetFolders[0];
    assertNotNull(mainFolder);
    mainAsset = (Asset) mainFolder.getAssets()[0];
    assertNotNull(mainAsset);

    // description is a one-to-many relation with RtfAssignment
    RtfAssignment rtfAss = new RtfAssignment();

    // The RTF field is identified only by a fixed ID string. The RtfAssignment links that field, a
    // text value and mainAsset as its parent.
    AssetRTF assetRTF = new AssetRTF();
    assetRTF.setID("6041");
    rtfAss.setRtf(assetRTF);

    rtfAss.setValue("TC-Asset-Description");
    rtfAss.setParent(mainAsset);

    // The folder reloaded above is saved again with the same scope, and the result is checked the
    // same way as the first save.
    SingleResult result3 = save(mainFolder, mainScope);
    // check result
    assertNotNull(result3);
    assertNotNull(result3.getRpmObject());
    assertTrue(result3.getRpmObject() instanceof AssetFolder);
    assertNull(result3.getErrors());
  }

  public void testInsertWithAssetAttributeAssignment() throws AssertionError, Exception {
    mainScope.setAttributeAssignments(true);
    // A fresh scope with only attribute assignments turned on is used, so the fixture, the save
    // and the reload all work from a scope limited to that section.
    mainScope = new AssetScope();
    mainScope.setAttributeAssignments(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    // saveAsset returns the stored copy rather than updating its argument, so the stored ID is
    // copied onto the local fixture so that loadFromID fetches the same record.
    mainAsset.setID(saved.getID());

    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    // The reloaded asset is compared with the save result, not with the local fixture.
    AssetFixture.compare(loaded, saved, mainScope);
  }

  public void testInsertWithDocumentFolder() throws AssertionError, Exception {
    mainScope = new AssetScope();
    // An empty DocumentScope adds the document folder relation to what is saved and reloaded.
    mainScope.setDocumentFolder(new DocumentScope());
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(loaded, saved, mainScope);

  }
  public void testInsertWithFullScope() throws AssertionError, Exception {
    // Enables, in one fresh scope, attributes, resource assignments, cross-charge financials,
    // depreciation schedules, geographical assignment, maintenance estimates, organizational
    // assignment, RTF assignments and the assigned scorecard. The fixture receives this scope when
    // it builds the asset.
    mainScope=new AssetScope();
    mainScope.setAttributeAssignments(true);
    mainScope.setAssetResourceAssignments(true);
    mainScope.setCrossChargeFinancials(new CrossChargeFinancialsScope());
    mainScope.setDepreciationSchedules(new RPMObjectScope());
    mainScope.setGeographicalAssignment(true);
    mainScope.setMaintenanceEstimates(new RPMObjectScope());
    mainScope.setAssetOrganizationalAssignment(true);
    mainScope.setRtfAssignments(true);
    mainScope.setAssignedScorecard(new ScorecardScope());
    mainScope.setAssetOrganizationalAssignment(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(loaded, saved, mainScope);

  }

  public void testInsertWithScorecardAssignment() throws AssertionError, Exception {
    // Uses ReloadResult and compares the returned asset with a fresh load by ID, then deletes the
    // scorecard through the fixture.
    Asset assignedAsset = prepareScorecardAssignment(ReloadType.ReloadResult);

    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(assignedAsset, loaded, mainScope);
    PublishedScorecardFixture.deleteScorecard(loaded, this);
  }

  public void testInsertWithScorecardAssignmentReloadTypeSaved() throws AssertionError, Exception {
    // With SavedResult, only the scorecard part is compared, using a scorecard scope derived from
    // mainScope.
    Asset assignedAsset = prepareScorecardAssignment(ReloadType.SavedResult);

    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    PublishedScorecardFixture.compare(assignedAsset.getAssignedScorecard(), loaded.getAssignedScorecard(),
      PublishedScorecardFixture.createScorecardScope(mainScope));
  }
  
  public void testInsertWithScorecardAssignmentReloadTypeNone() throws AssertionError, Exception {
    // With ReloadType.None the returned asset carries no assigned scorecard, yet a separate load
    // by ID must show one. The two asserts check both sides.
    Asset assignedAsset = prepareScorecardAssignment(ReloadType.None);

    assertNull(assignedAsset.getAssignedScorecard());
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    assertNotNull(loaded.getAssignedScorecard());
  }
  
  public void testUpdateWithScorecardAssignment() throws AssertionError, Exception {
    Asset assignedAsset = prepareScorecardAssignment(ReloadType.ReloadResult);
    // The assignment is changed in place with the fixture's update, and the asset is then saved
    // with ReloadResult. The locally updated object is compared with a fresh load.
    PublishedScorecardFixture.updateAssignment(10, assignedAsset.getAssignedScorecard());
    save(assignedAsset, mainScope, ReloadType.ReloadResult);

    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(assignedAsset, loaded, mainScope);
    PublishedScorecardFixture.deleteScorecard(loaded, this);
  }
  
  public void testInsertWithScorecardXpathCondition1() throws AssertionError, Exception {
    Asset assignedAsset = prepareScorecardAssignment(ReloadType.ReloadResult);
    
    // The XPath filters assets by the ID of their assigned scorecard, and exactly one asset must
    // match.
    RPMObject[] rpmObjects =
      loadFromXpath("/Asset[/AssignedScorecard[Id='" + assignedAsset.getAssignedScorecard().getID() + "']]",
        mainScope);
    assertEquals(rpmObjects.length, 1);
    AssetFixture.compare(assignedAsset, (Asset) rpmObjects[0], mainScope);
    PublishedScorecardFixture.deleteScorecard(assignedAsset, this);
  }
  public void testInsertWithScorecardXpathCondition2() throws AssertionError, Exception {
    Asset assignedAsset = prepareScorecardAssignment(ReloadType.ReloadResult);
    
    // Same check one level deeper: the filter goes through the first assigned scorecard category's
    // ID. The prepared scorecard must therefore have at least one category, or the [0] access
    // throws.
    RPMObject[] rpmObjects =
      loadFromXpath("/Asset[/AssignedScorecard[/AssignedScorecardCategory[Id='" + assignedAsset.getAssignedScorecard().getAssignedScorecardCategories()[0].getID() + "']]]",
        mainScope);
    assertEquals(rpmObjects.length, 1);
    AssetFixture.compare(assignedAsset, (Asset) rpmObjects[0], mainScope);
    PublishedScorecardFixture.deleteScorecard(assignedAsset, this);

  }

  public void testXPathAssignedScorecardLoad() throws AssertionError, Exception {
    Asset assignedAsset = prepareScorecardAssignment(ReloadType.ReloadResult);
    
    // The path selects the AssignedScorecard under one asset by ID. The load uses the scorecard
    // sub-scope rather than mainScope, so the single result is cast to AssignedScorecard, not to
    // Asset.
    RPMObject[] rpmObjects =
      loadFromXpath("/Asset[@id='" + assignedAsset.getID() + "']/AssignedScorecard",
        mainScope.getAssignedScorecard());
    assertEquals(rpmObjects.length, 1);
    PublishedScorecardFixture.compare(assignedAsset.getAssignedScorecard(), (AssignedScorecard) rpmObjects[0],
      mainScope.getAssignedScorecard());
    PublishedScorecardFixture.deleteScorecard(assignedAsset, this);
  }


  public void testPulishScorecard() throws AssertionError, Exception {
    Asset assignedAsset = prepareScorecardAssignment(ReloadType.ReloadResult);
    
    //publish scorecard
    AssignedScorecard publishedSC = publishScorecard(assignedAsset.getAssignedScorecard(), 
        PublishedScorecardFixture.createScorecardScope(mainScope));
    // Both the object returned by publishScorecard and the scorecard on a freshly loaded asset
    // must pass the published-state checks.
    PublishedScorecardFixture.comparePublishedScorecard(publishedSC);

    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    PublishedScorecardFixture.comparePublishedScorecard(loaded.getAssignedScorecard());
  }
  
  /**
   * Shared setup for the scorecard tests, run in a fixed order. First mainScope gains a scorecard
   * sub-scope. Then an asset is created and saved, and its ID is copied to mainAsset. Then an
   * asset module is saved to act as the scorecard parent, and the assignment is created under that
   * module's first scorecard folder. The returned asset reflects reloadType, so callers that need
   * the stored state reload mainAsset by ID with the same mutated mainScope.
   */
  private Asset prepareScorecardAssignment(ReloadType reloadType) throws Exception, AssertionError, RPMException,
    AssertionFailedError {
    // Add Scorecard assignment to mainAsset
    mainScope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(mainScope));
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    
    //Prepare AssetModule to be scorecard parent
    AssetModuleScope assetModuleScope=AssetModuleFixture.createScope(false,false,false,false,false,false,false,true);
    // Only the last of the eight scope flags is true. The saved module must come back with at
    // least one scorecard folder, because index 0 is read below.
    AssetModule module = AssetModuleFixture.createFixture(assetModuleScope,this);
    // The module is replaced by the saved copy, so the scorecard folder read next comes from the
    // stored module.
    module =(AssetModule)save(module ,assetModuleScope)  .getRpmObject();
    //Prepare first level scorecard folder which will be parent of scorecard
    ScorecardFolder scorecardFolder=module.getScorecardFolders()[0];

    //Save scorecard assignment fixture
    Asset assignedAsset=(Asset)PublishedScorecardFixture.createAssignmentFixture(mainAsset, mainScope, this, reloadType, scorecardFolder,1);

    // The assignment fixture's result is cast to Asset and returned, while mainAsset keeps the
    // saved asset's ID for the callers' later loads.
    return assignedAsset;
  }


  public void testInsertWithAssetAttributeAssignmentXPath3() throws AssertionError, Exception {
    // Keeps the scope from setUp and only adds attribute assignments. The asset is then found both
    // by loadFromID and by an XPath on its ID, and both loads must match the save result.
    mainScope.setAttributeAssignments(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AttributeAssignment[] asgns = saved.getAttributeAssignments();
    // The save result must carry attribute assignments before the loads are compared.
    assertNotNull(asgns);
    RPMObject[] loadedAttrAsgn = loadFromXpath("/Asset[ID='" + saved.getID()  + "']",
        mainScope);
    assertNotNull(loadedAttrAsgn);
    assertTrue(loadedAttrAsgn.length > 0);
    Asset loadedXpath = (Asset) loadedAttrAsgn[0];
    AssetFixture.compare(loaded, saved, mainScope);
    AssetFixture.compare(loadedXpath, saved, mainScope);
  }

  public void testInsertWithAssetAttributeAssignmentXPath4() throws AssertionError, Exception {
    mainScope.setAttributeAssignments(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AttributeAssignment[] asgns = saved.getAttributeAssignments();
    assertNotNull(asgns);
    RPMObject[] loadedAttrAsgn = loadFromXpath("/Asset[AttributeAssignment[ID='" + asgns[0].getID() + "']]",
        mainScope);
    // The XPath matches assets that own the first attribute assignment of the save. The first hit
    // is compared with the load by ID rather than with the save result.
    assertNotNull(loadedAttrAsgn);
    assertTrue(loadedAttrAsgn.length > 0);
    Asset loadedXpath = (Asset) loadedAttrAsgn[0];
    AssetFixture.compare(loaded, loadedXpath, mainScope);
  }

  /**
   * Test insert with Geographical Assignment
   * @throws AssertionError Exception occurred
   * @throws Exception End Test Case Execution
   */
  public void testInsertWithGeographicalAssignment() throws AssertionError, Exception {
    // Geographical assignment is added to the setUp scope. The local fixture is checked against
    // the save result first, then the reload against the save.
    mainScope.setGeographicalAssignment(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    AssetFixture.compare(mainAsset,saved,mainScope);
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(loaded,saved,mainScope);

  }

  /**
   * Test Update with Geographical Assignment
   * @throws AssertionError Exception occurred
   * @throws Exception End Test Case Execution
   */
  public void testUpdateWithGeographicalAssignment() throws AssertionError, Exception {
//1.create Asset
    mainScope.setGeographicalAssignment(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    AssetFixture.compare(mainAsset,saved,mainScope);
    //2.change Asset
    AssetFixture.updateFixture(mainAsset,1,this);
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(loaded, saved, mainScope);

  }
  public void testInsertWithRtfAssignment() throws AssertionError, Exception {
    // RTF assignments are added to the setUp scope. The reload must match the save, and the save
    // must match the local fixture.
    mainScope.setRtfAssignments(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(loaded,saved,mainScope);
    AssetFixture.compare(mainAsset,saved,mainScope);
  }
  public void testInsertWithAttributeAssignment() throws AssertionError, Exception {

    // Attribute assignments are added to the setUp scope, and the reload is compared with the save
    // result.
    mainScope.setAttributeAssignments(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    Asset loaded = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(loaded,saved,mainScope);

  }
  public void testInsertWithRtfAssignmentLoadAssetByXPath() throws AssertionError, Exception {
    mainScope.setRtfAssignments(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    // Loads the asset through an XPath on the id attribute instead of loadFromID. At least one hit
    // is required, and the first hit is compared with the save.
    RPMObject[] rpmObjects =
        loadFromXpath("/Asset[id='" + mainAsset.getID() + "']",
            mainScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects.length >0);
    Asset loaded = (Asset)rpmObjects[0];
    AssetFixture.compare(loaded, saved, mainScope);
  }
  public void testInsertWithRtfAssignmentLoadAssetByXPath2() throws AssertionError, Exception {
    mainScope.setRtfAssignments(true);
    mainAsset = AssetFixture.createFixture(mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    // The first RTF assignment of the save is used as the XPath filter, so the fixture must
    // produce at least one RTF assignment.
    RtfAssignment[] asgns = saved.getRtfAssignments();
    RPMObject[] rpmObjects =
        loadFromXpath("/Asset[RtfAssignment[ID='" + asgns[0].getID() + "']]",
            mainScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects.length >0);
    Asset loaded = (Asset)rpmObjects[0];
    AssetFixture.compare(loaded, saved, mainScope);
  }
  public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
    // The asset is placed under the lazily saved parent folder, with a null scope for the fixture.
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, null, this);
    // With a null scope, saveAsset builds an empty AssetScope with an empty parent scope, so the
    // save still includes a parent relation.
    Asset saved = saveAsset(mainAsset, null);
    mainAsset.setID(saved.getID());
    RPMObject[] rpmObjects =
        loadFromXpath("/Asset[id='" + mainAsset.getID() + "']",
            null);
    assertNotNull(rpmObjects);
    // Even with no scope, the load must yield an Asset. The comparison against the local fixture
    // also passes a null scope.
    assertTrue(rpmObjects[0] instanceof Asset);
    // Pour comparer il faut éliminer les valeurs qui n'ont pas été rechargées
    AssetFixture.compare(mainAsset,(Asset)rpmObjects[0],null);

  }
  public void testInsertWithScopeLoadFromXPathLevel2() throws AssertionError, Exception {
    // initAssetWithFullScope builds an unsaved folder that holds mainAsset and stores it in
    // parentAssetFolder. getParentAssetFolder then returns that folder and does not save a new
    // one.
    initAssetWithFullScope();
    // Saving the folder with parentScope, whose asset sub-scope is mainScope, stores the folder,
    // the asset and its child together. The saved asset is the first entry of the folder's asset
    // array.
    AssetFolder savedParent = saveAssetFolder(getParentAssetFolder(), parentScope);
    addAssetsToDeletion(savedParent);
    GenericAsset[] savedAssets = savedParent.getAssets();
    Asset saved = (Asset) savedAssets[0];
    mainAsset.setID(saved.getID());
    GenericAsset[] children =  saved.getAssets();
    // The saved asset must have at least one child, since the XPath below is built from the first
    // child's name.
    assertNotNull(children);
    assertNotNull(children[0]);
    RPMObject[] rpmObjects =
        loadFromXpath("/Asset[id='" + saved.getID() + "']",
            mainScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Asset);
    // The local fixture is compared without a scope, and the save result is compared with
    // mainScope.
    AssetFixture.compare(mainAsset, (Asset) rpmObjects[0], null);
    AssetFixture.compare(saved, (Asset) rpmObjects[0], mainScope);
    //try to reload sub assets
    RPMObject[] children2 =
        loadFromXpath("/Asset[name='" +saved.getName() +  "']/Asset[name='" + children[0].getName()   + "']",
            mainScope);
    // The two-step path selects the child by name under the parent. Its ID must differ from the
    // parent's, which shows that the child, not the parent, was returned.
    assertNotNull(children2);
    assertTrue(! children2[0].getID().equals(saved.getID()));

   }
  public void testInsertWithScopeLoadFromXPathLevelSubTable() throws AssertionError, Exception {
    initAssetWithFullScope();
    // mainAsset.getParent() is the folder set by initAssetWithFullScope, the same object that
    // getParentAssetFolder would return at this point.
    AssetFolder savedParent = saveAssetFolder((AssetFolder)mainAsset.getParent(), parentScope);
    addAssetsToDeletion(savedParent);
    GenericAsset[] savedAssets = savedParent.getAssets();
    Asset saved = (Asset) savedAssets[0];
    mainAsset.setID(saved.getID());
    GenericAsset[] children =  saved.getAssets();
    assertNotNull(children);
    assertNotNull(children[0]);
    // The asset is looked up by name rather than by ID, and the first hit is taken.
    RPMObject[] rpmObjects =
        loadFromXpath("/Asset[name='" + mainAsset.getName() + "']",
            mainScope);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Asset);
    AssetFixture.compare(mainAsset, (Asset) rpmObjects[0], null);
    AssetFixture.compare(saved, (Asset) rpmObjects[0], mainScope);
    //try to reload sub assets
    RPMObject[] reloadedAsset =
        loadFromXpath("/Asset[Asset[name='" +children[0].getName() +  "']]",
            mainScope);
    // The filter picks parent assets that contain a child with the given name. The first hit's
    // child array is cast to Asset[], so getAssets must return an actual Asset array for the cast
    // to succeed.
    assertTrue(!children[0].getID().equals(mainAsset.getID()));
    Asset[] children2=(Asset[])((Asset)reloadedAsset[0]).getAssets();
    // The first child is checked twice: against the local fixture without a scope, and against the
    // save result with mainScope.
    AssetFixture.compare(((Asset)mainAsset.getAssets()[0]), children2[0], null);
    AssetFixture.compare(((Asset)saved.getAssets()[0]), children2[0], mainScope);
   }
   public void testLoadFromXPathIncludeFolder()
    throws AssertionError, Exception {
    initAssetWithFullScope();
    AssetFolder savedParent = saveAssetFolder((AssetFolder) mainAsset.getParent(), parentScope);
    addAssetsToDeletion(savedParent);
    GenericAsset[] savedAssets = savedParent.getAssets();
    Asset saved = (Asset) savedAssets[0];
    mainAsset.setID(saved.getID());
    // Here the children come from the local mainAsset rather than from the save result.
    GenericAsset[] children = mainAsset.getAssets();
    assertNotNull(children);
    assertNotNull(children[0]);
    // The path runs from the folder name to the asset name and loads with a null scope, so only
    // the local fixture is compared, without a scope.
    RPMObject[] rpmObjects =
      loadFromXpath("/AssetFolder[name='" + getParentAssetFolder().getName() + "']/Asset[name='"
        + mainAsset.getName() + "']", null);
    assertNotNull(rpmObjects);
    assertTrue(rpmObjects[0] instanceof Asset);
    AssetFixture.compare(mainAsset, (Asset) rpmObjects[0], null);
  }

  public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
    // The fixture is built with mainScope, but it is saved and reloaded with no scope.
    // loadAssetFromId then compares the reload with the save result.
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);
    Asset saved = saveAsset(mainAsset, null);
    addAssetsToDeletion(saved);
    loadAssetFromId(saved, null);

  }

  /**
   * Fail insertion with no parent
   * @throws AssertionError as expected response
   * @throws Exception for new Asset
   */
  public void testFailInsertionWithNoParent() throws AssertionError, Exception {
    // The asset has no fields and no parent folder, and the scope's parent is set beforehand so
    // saveAsset keeps it. The test passes only when saveAsset throws; if it returns, fail() is
    // reached.
    mainScope = new AssetScope();
    mainAsset = new Asset();
    mainScope.setParent(new AssetScope());
    try {
      saveAsset(mainAsset, mainScope);
    }
    catch (Exception e) {
      return;
    }
    fail();
  }

  public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);
    Asset saved = saveAsset(mainAsset, mainScope);
    addAssetsToDeletion(saved);
    mainAsset.setID(saved.getID());
    // The asset is loaded twice: once inside loadAssetFromId and compared with the save, and once
    // here and compared with the local fixture without a scope.
    loadAssetFromId(saved, mainScope);
    Asset loaded = (Asset) loadFromID(saved, mainScope);
    // Pour comparer il faut éliminer les valeurs qui n'ont pas été rechargées
    AssetFixture.compare(loaded, mainAsset, null);

  }

  public void testAssetWithScopeForManualDepreciationSchedule() throws AssertionError, Exception {
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);
    // Manual depreciation (0) is paired with five schedules that the fixture builds for this
    // asset. mainScope gains a depreciation-schedule scope so the schedules are saved and
    // reloaded.
    mainAsset.setDepreciationMethod(new Integer(DEPRECIATION_MANUAL));
    mainAsset.setDepreciationSchedules(DepreciationScheduleFixture.createFixtures(mainAsset, 5));
    mainScope.setDepreciationSchedules(new RPMObjectScope());
    Asset saved = saveAsset(mainAsset, mainScope);
    addAssetsToDeletion(saved);
    mainAsset.setID(saved.getID());
    loadAssetFromId(saved, mainScope);

  }
  /** Check saving and reloading an asset with automatic linear depreciation.

  */
  public void testAssetWithScopeForAutomaticDepreciationSchedule() throws AssertionError, Exception {
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);
    // Linear depreciation (1) with an asset life of 10, and no schedules set by the test. The
    // reload is compared with whatever the save returned.
    mainAsset.setDepreciationMethod(new Integer(DEPRECIATION_LINEAR));
    mainAsset.setAssetLife(new Integer(10));
    mainScope.setDepreciationSchedules(new RPMObjectScope());
    Asset saved = saveAsset(mainAsset, mainScope);
    addAssetsToDeletion(saved);
    mainAsset.setID(saved.getID());
    Asset newAsset = (Asset) loadFromID(mainAsset, mainScope);
    AssetFixture.compare(saved, newAsset, mainScope);
  }

  public void testAssetWithScopeForMaintenanceEstimates() throws AssertionError, Exception {
    MaintenanceEstimates[] est = new MaintenanceEstimates[5];
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);
    mainScope.setMaintenanceEstimates(new RPMObjectScope());
    // Five maintenance estimates are attached to the asset, and the scope gains a
    // maintenance-estimate scope before the save.
    est = MaintenanceEstimatesFixture.createFixture(mainAsset, 5);
    mainAsset.setMaintenanceEstimates(est);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    loadAssetFromId(saved, mainScope);
  }

  public void testAssetWithScopeForOrganizationAssignment() throws AssertionError, Exception {
    AssetOrganizationalAssignment assetOrganizationalAssignment = new AssetOrganizationalAssignment();
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);
    mainScope.setAssetOrganizationalAssignment(true);
    // The organizational is created and saved by its fixture, then linked to mainAsset through a
    // single assignment object.
    Organizational organizational = OrganizationalFixture.createSaveFixture(1, this);
    assetOrganizationalAssignment = AssetOrganizationalAssignmentFixture.createFixture(mainAsset,
      organizational);
    mainAsset.setAssetOrganizationalAssignment(assetOrganizationalAssignment);
    mainScope.setAssetOrganizationalAssignment(true);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    loadAssetFromId(saved, mainScope);
  }

  public void testAssetWithScopeForResourceAssignment() throws AssertionError, Exception {
    AssetResourceAssignment assetResourceAssignmentArray[] = new AssetResourceAssignment[5];
    Resource resources[]=new Resource[5];
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);
    mainScope.setAssetResourceAssignments(true);
    // Each pass saves one more resource into the array and rebuilds the assignments from the whole
    // array. After the fifth pass, all five resources are saved, and the assignments from that
    // last call are the ones set on the asset.
    for(int i=0;i<5;i++){
        resources[i] = ResourceFixture.createSaveFixture(this);
        assetResourceAssignmentArray = AssetResourcelAssignmentFixture.createFixture(mainAsset,
        resources, 5);
    }
    mainAsset.setAssetResourceAssignments(assetResourceAssignmentArray);
    mainScope.setAssetResourceAssignments(true);
    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    loadAssetFromId(saved, mainScope);

  }

  /**
   * Test Asset Cross charge with scope
   * @throws AssertionError Error
   * @throws Exception Exception
   */
  public void testAssetWithScopeForCrossChargeFinancials() throws AssertionError, Exception {
    // One cross-charged object: a client cost center is saved, and one cross-charge record links
    // it to the asset.
    int numberCrossChargedObjects = 1;
    CrossChargeFinancials[] crossChargeFinancialsArray =
        new CrossChargeFinancials[numberCrossChargedObjects];
    AbstractCostCenter[] projectOrClient = new AbstractCostCenter[numberCrossChargedObjects];
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);

    projectOrClient[0] = ClientCostCenterFixture.createSaveFixture(this);

    crossChargeFinancialsArray =
        AssetCrossChargeFinancialsFixture.createFixture(mainAsset, projectOrClient,
            numberCrossChargedObjects);
    mainAsset.setCrossChargeFinancials(crossChargeFinancialsArray);
    CrossChargeFinancialsScope crossChargeFinancialsScope =
        new CrossChargeFinancialsScope();
    // The cross-charge scope has mainScope as its parent and loads the cost center through a
    // client cost center scope. It is set on mainScope before the save so the reload includes it.
    crossChargeFinancialsScope.setParent(mainScope);
    crossChargeFinancialsScope.setCostCenter(new ClientCostCenterScope());
    mainScope.setCrossChargeFinancials(crossChargeFinancialsScope);

    Asset saved = saveAsset(mainAsset, mainScope);
    mainAsset.setID(saved.getID());
    loadAssetFromId(saved, mainScope);
   }

  public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
    // This fixture call takes the folder, a null scope and the test, with no numeric argument.
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(),
      null, this);
    Asset saved = saveAsset(mainAsset, null);
    mainAsset.setID(saved.getID());
    // updateFixture returns the changed asset. Its ID is set again from mainAsset so the second
    // save targets the same stored ID.
    Asset updatedAsset = AssetFixture.updateFixture(mainAsset, 1, this);
    updatedAsset.setID(mainAsset.getID());
    Asset saved2 = saveAsset(updatedAsset, null);
    // A new Asset carrying only the ID is loaded, so nothing from the local objects is reused in
    // the reload.
    Asset loaded = new Asset();
    loaded.setID(updatedAsset.getID());
    loaded = (Asset) loadFromID(loaded, null);
    // The checks form a chain: the local update against its save result, then the save result
    // against the reload, all without a scope.
    AssetFixture.compare(updatedAsset, saved2, null);
    AssetFixture.compare(saved2, loaded,null);
 }

  public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
    initAssetWithFullScope();
    AssetFolder savedParent = saveAssetFolder((AssetFolder)mainAsset.getParent(), parentScope);

    addAssetsToDeletion(savedParent);
    GenericAsset[] savedAssets = savedParent.getAssets();
    Asset saved = (Asset) savedAssets[0];
    mainAsset.setID(saved.getID());
    GenericAsset[] children =  mainAsset.getAssets();
    assertNotNull(children);
    assertNotNull(children[0]);
    // The update starts from the saved asset and is saved without a scope, then reloaded with
    // mainScope.
    Asset updatedAsset = AssetFixture.updateFixture(saved, 1, this);
    Asset saved2 = saveAsset(updatedAsset, null);
    Asset loaded = new Asset();
    loaded.setID(updatedAsset.getID());
    loaded = (Asset) loadFromID(loaded, mainScope);
    // updatedAsset is replaced by its own reload, so both comparisons below are between stored
    // states.
    updatedAsset = (Asset) loadFromID(updatedAsset, mainScope);
    AssetFixture.compare(updatedAsset, saved2, mainScope);
    AssetFixture.compare(saved2, loaded, mainScope);
    // The update must have changed both the contact and the serial number from the first save. A
    // null contact or serial number in saved2 would throw here instead of failing the assert.
    assertFalse(saved2.getContact().equals(saved.getContact()));
    assertFalse(saved2.getSerialNumber().equals(saved.getSerialNumber()));
    
  }

  /**
   * Save Asset before test
   */
  protected Asset saveAsset(Asset ast, AssetScope scope) throws AssertionError, Exception {
    // A null scope becomes an empty AssetScope, and a scope without a parent gets an empty parent
    // scope, so every save includes a parent relation. A caller's scope that lacks a parent is
    // modified in place.
    if(scope == null) {
      scope=new AssetScope();
    }
    if (scope.getParent() == null) {
      scope.setParent(new AssetScope());
    }
    SingleResult result = save(ast, scope);
    // The stored object from the result is returned and the argument is left as it was, which is
    // why callers copy the ID back themselves.
    ast = (Asset) result.getRpmObject();
    return ast;
  }

  /**
   * Save Asset Folder before test
   */
  protected AssetFolder saveAssetFolder(AssetFolder ast, AssetScope scope) throws AssertionError, Exception {
    // Same defaults as saveAsset, applied to a folder save, and the stored folder from the result
    // is returned.
    if(scope == null) {
      scope=new AssetScope();
    }
    if (scope.getParent() == null) {
      scope.setParent(new AssetScope());
    }
    SingleResult result = save(ast, scope);
    ast = (AssetFolder) result.getRpmObject();
    return ast;
  }

  /**
   * Loads through a new Asset that holds only the ID, so the load cannot reuse fields from the
   * compared object. The reload is passed first to compare and the expected object second.
   */
  private void loadAssetFromId(Asset objectToCompare, AssetScope scope) throws AssertionError, Exception {
    RPMObject obj = new Asset();
    obj.setID(objectToCompare.getID());
    RPMObject rpmObject = loadFromID(obj, scope);
    assertNotNull(rpmObject);
    assertTrue(rpmObject instanceof Asset);
    AssetFixture.compare((Asset) rpmObject, objectToCompare, scope);
  }

  public void testDeleteAsset() throws AssertionError, Exception {
    mainAsset = AssetFixture.createFixture(getParentAssetFolder(), 1, mainScope, this);
    // mainAsset is replaced by the save result so it carries the stored ID for the load and the
    // delete.
    mainAsset = saveAsset(mainAsset, mainScope);
    RPMObject rpmObject = loadFromID(mainAsset, mainScope);
    assertNotNull(rpmObject);
    assertTrue(rpmObject instanceof Asset);
    AssetFixture.compare(mainAsset, (Asset) rpmObject, mainScope);
    delete(mainAsset);
    RPMObject deleted = null;
    // After the delete, a load either throws, which is swallowed, or returns a value. Either way
    // the assert requires deleted to be null.
    try {
      deleted = loadFromID(mainAsset, null);
    }
    catch (Exception e) {}
    assertNull(deleted);
  }

  /**
   * Hook for registering saved assets for deletion; currently does nothing
   * @param saved Asset or asset folder that has been saved (may have subitems)
   */
  private void addAssetsToDeletion(GenericAsset saved) {
  }

  /**
   * Insert Asset Folder with Full Scope loaded
   * @throws Exception End Test Case Execution
   */
  private void initAssetWithFullScope() throws Exception {
    // The scopes form a chain: parentScope holds mainScope as its asset scope and is also
    // mainScope's parent, and the children and grandchildren scopes hang below. One folder save
    // can therefore carry three asset levels.
    mainScope = new AssetScope();
    parentScope = new AssetScope();
    parentScope.setAssets(mainScope);
    mainScope.setParent(parentScope);

    AssetScope childrenScope = new AssetScope();
    mainScope.setAssets(childrenScope);

    AssetScope grandChildrenScope = new AssetScope();
    childrenScope.setAssets(grandChildrenScope);

    // The folder is built but not saved, and it is stored in parentAssetFolder so
    // getParentAssetFolder returns it. mainAsset is then created under it with argument 1 and set
    // as its only asset.
    parentAssetFolder = AssetFolderFixture.createFixture(false, 0, parentScope, this);
    mainAsset = AssetFixture.createFixture(parentAssetFolder, 1, mainScope, this);
    parentAssetFolder.setAssets(new GenericAsset[] { mainAsset });
  }
}
