package com.ibm.rpm.client.junit.asset.testcases;

import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * Save and load tests for asset folder trees built by AssetFolderFixture, loaded by ID and by
 * XPath through nested folder paths.
 */
public class TestAssetFolder extends ClientTestController {

	protected AssetFolder mainAssetFolder;
	protected AssetFolder parentAssetFolder;
	protected AssetScope mainScope;
	protected AssetScope parentScope;
	/**
	 * Depth of the folder tree that createScope builds the scopes for.
	 */
	private static final int NB_MAX_LEVELS = 3;
	private static final int NB_FOLDERS_BY_LEVEL = 1;
	private static final int NB_ASSETS_BY_LEVEL = 1;
	/**
	 * Set only by loadFolderFromId, and tearDown deletes it.
	 */
	private AssetFolder parent = null;

	protected void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		
		// The parent scope takes 0 and no parent, while the main scope takes 1 and parentScope, as
		// the next call shows.
		parentScope = AssetFolderFixture.createScope(
				NB_FOLDERS_BY_LEVEL, NB_MAX_LEVELS, NB_ASSETS_BY_LEVEL, 0, null); 
		mainScope = AssetFolderFixture.createScope(
				NB_FOLDERS_BY_LEVEL, NB_MAX_LEVELS, NB_ASSETS_BY_LEVEL, 1, parentScope); 
		
		// A saved parent folder is available to every test. Some tests replace it with
		// initWithFullScope.
		parentAssetFolder = AssetFolderFixture.createSaveFixture(this, parentScope);
	}

	public void tearDown() throws Exception {
		// Delete failures are swallowed, so cleanup never hides the test result.
		if (parent != null) {
			try {
				delete(parent);
			} catch (Exception e) {
			}
		}
		super.tearDown();
	}

	/**
	 * CASE 1 Test save the object with no scope and load the object from the
	 * parent. The scope when loading will be null. Save a root folder only.
	 * 
	 * @throws AssertionError
	 * @throws Exception::
	 *             Test fails if a problem exists
	 * @see com.ibm.rpm.framework.RPMObject
	 */
	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
			Exception {

		// Built with 0 subfolders and no scope, so the saved object is a single root folder.
		mainAssetFolder = AssetFolderFixture.createFixture(false, 0, null, this);
		
		AssetFolder saved = saveAssetFolder(mainAssetFolder, mainScope);
		// Copies the server ID back so both the XPath filter and the compare can use it.
		mainAssetFolder.setID(saved.getID());

		RPMObject[] rpmObjects = loadFromXpath("/AssetFolder[id='"
				+ mainAssetFolder.getID() + "']", mainScope);

		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof AssetFolder);
		AssetFolderFixture.compare(mainAssetFolder, (AssetFolder) rpmObjects[0],  null);
	}

	/**
	 * CASE 2 Test save the object with no scope and load the object from the parent. 
	 * The scope when loading will be null. Save a root folder with one more level.
	 * 
	 * @throws AssertionError
	 * @throws Exception::
	 *             Test fails if a problem exists
	 */
	public void testInsertWithNoScopeLoadFromXPathLevel2() throws AssertionError,
			Exception {

		initWithFullScope();
		
		// Saves the whole tree in one call. The nested folders are read from the saved copy
		// because only it has IDs.
		AssetFolder savedParent = saveAssetFolder(parentAssetFolder, parentScope);
		AssetFolder[] savedFolders = savedParent.getFolders();
		AssetFolder saved = savedFolders[0];
		mainAssetFolder.setID(saved.getID());
		AssetFolder[] children = saved.getFolders();

		RPMObject[] loaded = this.loadArrayFromID(new RPMObject[] {mainAssetFolder}, mainScope);
		assertNotNull(loaded);
		
		// The folder path uses names, so the fixture names must be unique enough to match only one
		// folder.
		RPMObject[] rpmObjects = loadFromXpath("/AssetFolder[name='"
				+ saved.getName() + "']" + "/@folders[name='" 
				+ children[0].getName() + "']", mainScope);

		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof AssetFolder);
		AssetFolderFixture.compare(children[0], (AssetFolder) rpmObjects[0], null);
	}
	
	/**
	 * CASE 3 Test save the object with no scope and load the object from the parent. 
	 * The scope when loading will be null. Save a root folder with two more levels.
	 * 
	 * @throws AssertionError
	 * @throws Exception::
	 *             Test fails if a problem exists
	 */
	public void testInsertWithNoScopeLoadFromXPathLevel3() throws AssertionError,
			Exception {

		initWithFullScope();
		
		AssetFolder savedParent = saveAssetFolder(parentAssetFolder, parentScope);
		AssetFolder[] savedFolders = savedParent.getFolders();
		AssetFolder saved = savedFolders[0];
		mainAssetFolder.setID(saved.getID());
		AssetFolder[] children = saved.getFolders();
		
		RPMObject[] loaded = this.loadArrayFromID(new RPMObject[] {mainAssetFolder}, mainScope);
		assertNotNull(loaded);
		
		// Checked before indexing, so a tree saved too shallow fails an assertion instead of
		// throwing out of bounds.
		assertTrue(children != null);
		assertTrue(children.length > 0);
		AssetFolder[] grandChildren = children[0].getFolders();
		assertTrue(grandChildren != null);
		assertTrue(grandChildren.length > 0);
		
		RPMObject[] rpmObjects = loadFromXpath("/AssetFolder[name='"
				+ saved.getName() + "']" + "/@folders[name='" 
				+ children[0].getName() + "']" + "/@folders[name='" 
				+ grandChildren[0].getName() + "']", mainScope);

		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof AssetFolder);
		// Each level must be a different folder.
		assertFalse(grandChildren[0].getID().equals(children[0].getID()));		
		assertFalse(mainAssetFolder.getID().equals(children[0].getID()));
		assertFalse(grandChildren[0].getID().equals(mainAssetFolder.getID()));
		
		AssetFolderFixture.compare(grandChildren[0],(AssetFolder) rpmObjects[0], null);
	}
	
	/**
	 * CASE 3 Test save the object with a Scope and load the object from the parent. 
	 * The scope when loading will contain null Folders sub tables. Save a folder.
	 * 
	 * @throws AssertionError
	 * @throws Exception::
	 *             Test fails if a problem exists
	 */
	public void testInsertWithNoScopeLoadFromXPathSubTable() throws AssertionError,
			Exception {

		// Replaces the parentScope from setUp with one that includes only the child folder list.
		parentScope = new AssetScope();
		parentScope.setFolders(new AssetScope());
		parentAssetFolder = 
					AssetFolderFixture.createFixture(false, NB_FOLDERS_BY_LEVEL, parentScope, this);
		AssetFolder[] folders = parentAssetFolder.getFolders();
		mainAssetFolder = folders[0];
		
		AssetFolder savedParent = saveAssetFolder(parentAssetFolder, parentScope);
		AssetFolder[] savedFolders = savedParent.getFolders();
		AssetFolder saved = savedFolders[0];
		mainAssetFolder.setID(saved.getID());
		
		// Loaded with mainScope from setUp, which is separate from the parentScope built here.
		RPMObject[] loaded = this.loadArrayFromID(new RPMObject[] {mainAssetFolder}, mainScope);
		assertNotNull(loaded);
		
		RPMObject[] rpmObjects = loadFromXpath("/AssetFolder[id='"
				+ savedParent.getID() + "']", mainScope);

		assertNotNull(rpmObjects);
		assertTrue(rpmObjects[0] instanceof AssetFolder);
		AssetFolderFixture.compare(parentAssetFolder, 
				(AssetFolder) rpmObjects[0], null);
	}
	
	
	/**
	 * CASE 4 Test save the object with no scope and load the object using loadFromID. The scope
	 * when loading will be null.
	 * 
	 * @throws AssertionError
	 * @throws Exception ::: Test fails if a problem exists
	 */
	public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {

		mainAssetFolder = AssetFolderFixture.createFixture(false, NB_FOLDERS_BY_LEVEL, null, this);
		
		AssetFolder saved = saveAssetFolder(mainAssetFolder, mainScope);
		mainAssetFolder.setID(saved.getID());

		// The saved ID is copied first, because the load uses only the ID.
		loadFolderFromId(mainAssetFolder, null);
	}
	
	/**
	 * CASE 5 Test save the object and check it out manually with automatic
	 * checkout disabled; the folder must not be reported as checked out.
	 * 
	 * @throws AssertionError
	 * @throws Exception ::: Test fails if a problem exists
	 */
	public void testDefect56838_ManualCheckoutOfAssetFolder() throws AssertionError, Exception {
        
		mainAssetFolder = AssetFolderFixture.createFixture(false, NB_FOLDERS_BY_LEVEL, null, this);
		
		AssetFolder saved = saveAssetFolder(mainAssetFolder, mainScope);

		// Automatic checkout is off, so the manual checkOut that follows is the only checkout
		// request.
		disableAutomaticCheckout();

		checkOut(saved);
		
		// Expected to be not checked out even after checkOut.
		assertFalse(isCheckedOut(saved));
	}
	
	/**
	 * Empty test: performs no checks.
	 * 
	 * @throws AssertionError
	 * @throws Exception ::: Test fails if a problem exists
	 */
	public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {

	}

	/**
	 * CASE 3 Test update the object with no scope and load it using loadFromID.
	 * The scope when loading will be null.
	 * 
	 * @throws AssertionError
	 * @throws Exception ::: Test fails if a problem exists
	 */
	public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
			Exception {
		
		mainAssetFolder = AssetFolderFixture.createFixture(false, NB_FOLDERS_BY_LEVEL, null, this);		
		AssetFolder saved = saveAssetFolder(mainAssetFolder, mainScope);

		mainAssetFolder.setID(saved.getID());

		loadFolderFromId(mainAssetFolder, null);

		// A new fixture with a different state. Giving it the existing ID turns the save into an
		// update.
		AssetFolder updatedFolder = AssetFolderFixture.createFixture(false, NB_FOLDERS_BY_LEVEL, null, this);

		updatedFolder.setID(mainAssetFolder.getID());

		// A null scope is replaced by an empty AssetScope inside saveAssetFolder.
		AssetFolder saved2 = saveAssetFolder(updatedFolder, null);

		AssetFolderFixture.compare(updatedFolder, saved2, null);

		AssetFolder loaded = (AssetFolder) loadFromID(updatedFolder, null);

		AssetFolderFixture.compare(loaded, saved2, null);
	}

	/**
	 * CASE 4 Test update the object with a Scope and load it using loadFromID.
	 * The scope when loading will be a scoped object.
	 * 
	 * @throws AssertionError
	 * @throws Exception ::: Test fails if a problem exists
	 */
	public void testUpdateWithScopeLoadFromID() throws AssertionError,
			Exception {

		// Builds a scope chain parent → main → children → grandchildren, plus a fixture tree that
		// matches it.
		initWithFullScope();
		
		AssetFolder savedParent = saveAssetFolder(parentAssetFolder, parentScope);
		AssetFolder[] savedFolders = savedParent.getFolders();
		AssetFolder saved = savedFolders[0];
		mainAssetFolder.setID(saved.getID());
		
		// The update starts from the saved child, so it carries server state.
		AssetFolder updatedFolder = 
				AssetFolderFixture.updateFixture(saved, NB_FOLDERS_BY_LEVEL, this);

		updatedFolder.setID(mainAssetFolder.getID());

		AssetFolder saved2 = saveAssetFolder(updatedFolder, mainScope);

		AssetFolderFixture.compare(updatedFolder, saved2, mainScope);

		AssetFolder loaded = (AssetFolder) loadFromID(updatedFolder, mainScope);

		AssetFolderFixture.compare(loaded, saved2, mainScope);
	}

	//
	// private methods
	//

	/**
	 * @param ast
	 *            AssetFolder to be saved
	 * @param scope
	 *            AssetScope used when saving (an empty scope if null)
	 * @throws AssertionError
	 * @throws Exception
	 *             : If a problem exists
	 * @return AssetFolder
	 */
	protected AssetFolder saveAssetFolder(AssetFolder ast, AssetScope scope)
			throws AssertionError, Exception {

		// An empty scope is used instead of null for saves.
		if (scope == null) {
			scope = new AssetScope();
		}

		SingleResult result = save(ast, scope);

		// No null check. A save that returns no object leads to a NullPointerException in callers
		// that read the ID.
		ast = (AssetFolder) result.getRpmObject();

		return ast;
	}

	/**
	 * @param objectToCompare
	 *            AssetFolder to be reloaded
	 * @param scope
	 *            AssetScope with the asset scope
	 * @throws AssertionError
	 * @throws Exception
	 *             : If a problem exists
	 */
	private void loadFolderFromId(AssetFolder objectToCompare, AssetScope scope)
			throws AssertionError, Exception {

		logger.info("loadFolderFromId");

		// Only the ID is sent, so the compare checks what the server returns.
		RPMObject obj = new AssetFolder();
		obj.setID(objectToCompare.getID());

		RPMObject rpmObject = loadFromID(obj, scope);

		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof AssetFolder);

		if (scope != null) {
			logger.info("Scoping" + scope.toString());
		} else
			logger.info("Scoping is null");
		logger.info("======================");

		logger.info("ObjectToCompare: " + objectToCompare);

		logger.info("======================");

		logger.info("LoadedObject: " + rpmObject);

		if (rpmObject != null) {
			// Remembers the loaded folder's parent so tearDown can delete it.
			parent = (AssetFolder) rpmObject.getParent();
		}

		AssetFolderFixture.compare(objectToCompare, (AssetFolder) rpmObject, scope);
	}

	/**
	 * Test delete operation for an AssetFolder.
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 *             : If something fails
	 */
	public void testDelete() throws AssertionError, Exception {
		
		// Saving replaces the local folder with the server copy, which has the ID.
		mainAssetFolder = AssetFolderFixture.createFixture(false, NB_FOLDERS_BY_LEVEL, mainScope, this);
		
		mainAssetFolder = saveAssetFolder(mainAssetFolder, mainScope);

		RPMObject rpmObject = loadFromID(mainAssetFolder, mainScope);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof AssetFolder);
		AssetFolderFixture.compare(mainAssetFolder, (AssetFolder) rpmObject, null);

		delete(mainAssetFolder);

		RPMObject deleted = null;
		try {
			// Either an exception or a null result counts as proof of deletion.
			deleted = loadFromID(mainAssetFolder, null);
		} catch (Exception e) {
			// Do nothing
		}
		assertNull(deleted);
	}
	
	/**
	 * The scopes are linked both ways. The parent scope's folders point at mainScope, and
	 * mainScope's parent points back, so the depth-3 tree loads.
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

		parentAssetFolder = AssetFolderFixture.createFixture(true, NB_FOLDERS_BY_LEVEL, parentScope, this);
		AssetFolder[] folders = parentAssetFolder.getFolders();
		// mainAssetFolder is the first child of the new parent tree. It is unsaved until the
		// parent is saved.
		mainAssetFolder = folders[0];
	}
}
