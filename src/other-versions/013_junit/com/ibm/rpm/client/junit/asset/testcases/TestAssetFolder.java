package com.ibm.rpm.client.junit.asset.testcases;

import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * Tests for saving, loading, updating and deleting asset folders, including loads of nested
 * folders by XPath.
 */
public class TestAssetFolder extends ClientTestController {

    protected AssetFolder mainAssetFolder;
    protected AssetFolder parentAssetFolder;
    protected AssetScope mainScope;
    protected AssetScope parentScope;
    /**
     * Depth of the folder tree built by the fixture scopes; the level-3 XPath test depends on at
     * least three levels.
     */
    private static final int NB_MAX_LEVELS = 3;
    private static final int NB_FOLDERS_BY_LEVEL = 1;
    private static final int NB_ASSETS_BY_LEVEL = 1;
    
    private AssetFolder parent = null;

    protected void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // The parent scope is built first because the main scope is created as its child.
        parentScope = AssetFolderFixture.createScope(1, NB_MAX_LEVELS, NB_FOLDERS_BY_LEVEL, 0, null);
        mainScope = AssetFolderFixture.createScope(1, NB_MAX_LEVELS, NB_FOLDERS_BY_LEVEL, 1, parentScope);
        parentAssetFolder = AssetFolderFixture.createSaveFixture(this, parentScope);
    }

    public void tearDown() throws Exception {
        // Set only by loadFolderFromId; the delete is best effort, so a failure here never hides
        // the test result.
        if (parent != null) {
            try {
                delete(parent);
            } 
            catch (Exception e) {}
        }
        super.tearDown();
    }
    
    /**
     * Test tests a XPath loading of a folder which has no Scope (null)
     * @throws Exception
     * @throws AssertionError
     */
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
        mainAssetFolder = AssetFolderFixture.createFixture(false, 0, null, this);
    	AssetFolder savedFolder = saveAssetFolder(mainAssetFolder, mainScope);
    	mainAssetFolder.setID(savedFolder.getID());
        // Only the ID is matched, so a single match is expected; the result is read at index 0
        // without a length check.
        RPMObject[] rpmObjects = loadFromXpath("/AssetFolder[id='"+mainAssetFolder.getID()+"']", mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssetFolder);
        AssetFolderFixture.compare(mainAssetFolder, (AssetFolder)rpmObjects[0], null);
    }

    public void testInsertWithNoScopeLoadFromXPathLevel2() throws AssertionError, Exception {
        initWithFullScope();
        AssetFolder savedParent = saveAssetFolder(parentAssetFolder, parentScope);
        AssetFolder[] savedFolders = savedParent.getFolders();
        AssetFolder savedFolder = savedFolders[0];
        mainAssetFolder.setID(savedFolder.getID());
        // Read from the saved result, so these children carry the names the server gave them.
        AssetFolder[] children = savedFolder.getFolders();
        
        // precondition to assess that the level-2 folder is probably persisted in the database
        RPMObject[] rpmObjects = loadArrayFromID(new RPMObject[]{mainAssetFolder}, mainScope);
        assertNotNull(rpmObjects);
        
        // test that I can load the children (level-2) folders by using a xpath query
        rpmObjects = loadFromXpath("/AssetFolder[name='" + savedFolder.getName() + "']/@folders[name='" + children[0].getName() + "']", mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssetFolder);
        AssetFolderFixture.compare(children[0], (AssetFolder)rpmObjects[0], null);
    }

    public void testInsertWithNoScopeLoadFromXPathLevel3() throws AssertionError, Exception {
        initWithFullScope();
        AssetFolder savedParent = saveAssetFolder(parentAssetFolder, parentScope);
        AssetFolder[] savedFolders = savedParent.getFolders();
        AssetFolder savedFolder = savedFolders[0];
        mainAssetFolder.setID(savedFolder.getID());
        AssetFolder[] children = savedFolder.getFolders();
        
        // precondition to assess that the level-2 folder is probably persisted in the database
        RPMObject[] rpmObjects = loadArrayFromID(new RPMObject[]{mainAssetFolder}, mainScope);
        assertNotNull(rpmObjects);
        
        // level-3 folders
        assertTrue(children != null);
        // Guards the index 0 accesses below, so an empty tree fails as an assertion and not as an
        // index error.
        assertTrue(children.length > 0);
        AssetFolder[] grandChildren = children[0].getFolders();
        assertTrue(grandChildren != null);
        assertTrue(grandChildren.length > 0);
        
        // test that I can load the level-3 folders by using a xpath query
        rpmObjects = loadFromXpath("/AssetFolder[name='" + savedFolder.getName() + "']/@folders[name='" + children[0].getName() + "']/@folders[name='" + grandChildren[0].getName() + "']", mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssetFolder);

        // Distinct IDs show that each XPath step went down a level and did not return the same
        // folder again.
        assertFalse(grandChildren[0].getID().equals(children[0].getID()));
        assertFalse(mainAssetFolder.getID().equals(children[0].getID()));
        assertFalse(grandChildren[0].getID().equals(mainAssetFolder.getID()));
        AssetFolderFixture.compare(grandChildren[0], (AssetFolder)rpmObjects[0], null);
    }
    
    /**
     * A folder saved together with a sub-folder can be loaded back by using a Xpath
     * @throws Exception
     * @throws AssertionError
     */
    public void testInsertWithNoScopeLoadFromXPathSubTable() throws AssertionError, Exception {
        parentScope = new AssetScope();
        parentScope.setFolders(new AssetScope());
        parentAssetFolder = AssetFolderFixture.createFixture(false, 1, parentScope, this);
        AssetFolder[] folders = parentAssetFolder.getFolders();
        // The child is taken before saving, so its ID is copied over from the saved result below.
        mainAssetFolder = folders[0];
        AssetFolder savedParent = saveAssetFolder(parentAssetFolder, parentScope);
        AssetFolder[] savedFolders = savedParent.getFolders();
        AssetFolder savedFolder = savedFolders[0];
        mainAssetFolder.setID(savedFolder.getID());
        
        // precondition to assess that the level-2 folder is probably persisted in the database
        RPMObject[] rpmObjects = loadArrayFromID(new RPMObject[]{mainAssetFolder}, mainScope);
        assertNotNull(rpmObjects);

        // test that I can load the parent folder by using a xpath query on its id
        rpmObjects = loadFromXpath("/AssetFolder[id='"+savedParent.getID()+"']", mainScope);
        assertNotNull(rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssetFolder);
        // The original unsaved tree is compared, so fields set by the server are not part of the
        // check.
        AssetFolderFixture.compare(parentAssetFolder, (AssetFolder)rpmObjects[0], null);
    }
    
    /**
     * test that the folder can be loaded from Id, in the case scope= null
     * @throws Exception
     * @throws AssertionError
     */
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
        mainAssetFolder = AssetFolderFixture.createFixture(false, 1, null, this);
        AssetFolder savedFolder = saveAssetFolder(mainAssetFolder, mainScope);
        mainAssetFolder.setID(savedFolder.getID());
        loadFolderFromId(mainAssetFolder, null);
    }
    
    /**
     * Checks that a saved folder is not checked out after a manual checkout
     * when automatic checkout is disabled
     * 
     * @throws AssertionError
     * @throws Exception
     */
    public void testDefect56838_ManualCheckoutOfAssetFolder() throws AssertionError, Exception {
        mainAssetFolder = AssetFolderFixture.createFixture(false, 1, null, this);
        AssetFolder savedFolder = saveAssetFolder(mainAssetFolder, mainScope);
        disableAutomaticCheckout();
        checkOut(savedFolder);
        // With automatic checkout off, the manual checkout is expected to leave the folder not
        // checked out.
        assertFalse(isCheckedOut(savedFolder));
    }

    
    public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
    }
    

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
        //	 1.Create and save an assetFolder
    	//   2.Update the assetFolder
    	//   3.Save the assetFolder with scope=null
    	//   4.compare the assetFolder to the saved and loaded assetFolder
        mainAssetFolder = AssetFolderFixture.createFixture(false, 1, null, this);
        AssetFolder savedFolder = saveAssetFolder(mainAssetFolder, mainScope);
        mainAssetFolder.setID(savedFolder.getID());
    	loadFolderFromId(mainAssetFolder, null);
        
    	// A new fixture with the old ID makes the next save an update of the stored folder, not a
    	// create.
    	AssetFolder updatedFolder = AssetFolderFixture.createFixture(false, 1, null, this);
    	updatedFolder.setID(mainAssetFolder.getID());
    	
    	AssetFolder updatedSavedFolder = saveAssetFolder(updatedFolder, null);
    	AssetFolderFixture.compare(updatedFolder, updatedSavedFolder, null);
    	AssetFolder updatedLoadedFolder = (AssetFolder)loadFromID(updatedFolder, null);
    	AssetFolderFixture.compare(updatedLoadedFolder, updatedSavedFolder, null);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
        // 1.Create and save a parent assetFolder with a full scope
        // 2.Update its first sub-folder
        // 3.Save the sub-folder with Scope=full
        // 4.compare the assetFolder to the saved and loaded assetFolder
        initWithFullScope();
        AssetFolder savedParent = saveAssetFolder(parentAssetFolder, parentScope);
        AssetFolder[] savedFolders = savedParent.getFolders();
        AssetFolder savedFolder = savedFolders[0];
        mainAssetFolder.setID(savedFolder.getID());
        
        // The update is applied to the saved folder, so it keeps the parent and children returned
        // by the save.
        AssetFolder updatedFolder = AssetFolderFixture.updateFixture(savedFolder, 1, this);
        updatedFolder.setID(mainAssetFolder.getID());

        AssetFolder updatedSavedFolder = saveAssetFolder(updatedFolder, mainScope);
        AssetFolderFixture.compare(updatedFolder, updatedSavedFolder, mainScope);
        AssetFolder updatedLoadedFolder = (AssetFolder)loadFromID(updatedFolder, mainScope);
        AssetFolderFixture.compare(updatedLoadedFolder, updatedSavedFolder, mainScope);
    }

    protected AssetFolder saveAssetFolder(AssetFolder ast, AssetScope scope) throws AssertionError, Exception {
        // A null scope is replaced by an empty AssetScope, so callers may pass null.
        if (scope == null)
            scope = new AssetScope();
        SingleResult result = save(ast, scope);
        ast = (AssetFolder)result.getRpmObject();
        return ast;
    }

    private void loadFolderFromId(AssetFolder objectToCompare, AssetScope scope) throws AssertionError, Exception {
        logger.info("loadFolderFromId");
        // The load uses a fresh object holding only the ID, so nothing else on the compared object
        // can steer the load.
        RPMObject obj = new AssetFolder();
        obj.setID(objectToCompare.getID());
        RPMObject rpmObject = loadFromID(obj, scope);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof AssetFolder);
        if (scope != null)
            logger.info("Scoping" + scope.toString());
        else
            logger.info("Scoping is null");
        logger.info("======================");
        logger.info("ObjectToCompare: " + objectToCompare);
        logger.info("======================");
        logger.info("LoadedObject: " + rpmObject);
        
        // remember the parent so that tearDown can delete it
        if (rpmObject != null)
        	this.parent = (AssetFolder)rpmObject.getParent();
        
        AssetFolderFixture.compare(objectToCompare, (AssetFolder)rpmObject, scope);
    }

    public void testDelete() throws AssertionError, Exception {
        // 1.Create and save an assetFolder
        // 2.deleteObject the assetFolder
    	// 3.check that it can no longer be loaded
        mainAssetFolder = AssetFolderFixture.createFixture(false, 1, mainScope, this);
        mainAssetFolder = saveAssetFolder(mainAssetFolder, mainScope);
        RPMObject rpmObject = loadFromID(mainAssetFolder, mainScope);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof AssetFolder);
        AssetFolderFixture.compare(mainAssetFolder, (AssetFolder)rpmObject, null);
        
        delete(mainAssetFolder);
        RPMObject deleteRpmObject = null;
        try{
        	// A load that throws counts the same as one that returns null: the folder is gone.
        	deleteRpmObject = loadFromID(mainAssetFolder, null);
        }
        catch (Exception e) {}
        assertNull(deleteRpmObject);
    }
   
    /**
     * Links the scopes both ways: the main scope points up to the parent and the parent scope down
     * to it. The main scope then reaches two more levels down, children and grandchildren.
     */
    private void initWithFullScope() throws Exception {
        mainScope = new AssetScope();
        parentScope = new AssetScope();
        mainScope.setParent(parentScope);
        parentScope.setFolders(mainScope);
        AssetScope childrenScope = new AssetScope();
        mainScope.setFolders(childrenScope);
        AssetScope grandChildrenScope = new AssetScope();
        childrenScope.setFolders(grandChildrenScope);

        // The fixture is built with the parent scope so that nested levels are created; the first
        // child becomes the main folder.
        parentAssetFolder = AssetFolderFixture.createFixture(true, 1, parentScope, this);
        AssetFolder[] folders = parentAssetFolder.getFolders();
        mainAssetFolder = folders[0];
    }

}
