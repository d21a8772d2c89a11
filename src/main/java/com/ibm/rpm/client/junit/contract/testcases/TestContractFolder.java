package com.ibm.rpm.client.junit.contract.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFolderFixture;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * TestContractFolder class tests operations with ContractFolder.
 * 
 */
public class TestContractFolder extends ClientTestController {

	private ContractScope fMainScope = null;

	/**
	 * These constants size the folder tree: how many levels, and how many folders and contracts to
	 * add per level when creating or restructuring.
	 */
	private static final int NB_MAX_LEVELS = 2;
	private static final int NB_FOLDERS_BY_LEVEL = 1;
	private static final int NB_CONTRACTS_BY_LEVEL = 1;
	private static final int DELTA_FOLDERS_BY_LEVEL = 1;
	private static final int DELTA_CONTRACTS_BY_LEVEL = 1;

	public TestContractFolder(String theName) {
		super();
		setName(theName);
	}

/*
 * @see TestCase#setUp()
 */
	public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		// NB_CONTRACTS_BY_LEVEL is not passed here; the contract delta is passed instead, so
		// changing one does not change the other.
		fMainScope = ContractFolderFixture.createScope(NB_FOLDERS_BY_LEVEL, NB_MAX_LEVELS, DELTA_FOLDERS_BY_LEVEL, DELTA_CONTRACTS_BY_LEVEL);
	}

/*
 * @see TestCase#tearDown()
 */
	public void tearDown() throws Exception {
		super.tearDown();
	}

	
	/**
	 * inserting folder without scope and then loading from XPath
	 * @throws AssertionFailedError
	 */
	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
		insert(null, false);
	}

	/**
	 * inserting folder without scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
		insert(null, true);
	}

	/**
	 * inserting folder with scope and then loading from ID
	 * @throws AssertionFailedError
	 */
	public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
		insert(fMainScope, true);
	}

	/**
	 * inserting folder without scope and then loading from ID
	 * and then updating its structure
	 * @throws AssertionFailedError
	 */
	public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
		update(null , true);
	}

	/**
	 * inserting folder with scope and then loading from ID
	 * and then updating its structure
	 * @throws AssertionFailedError
	 */
	public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
		update(fMainScope , true);
	}


	/**
	 * inserting folder with given scope then loading 
	 * after insertion and deleting it
	 * @throws AssertionFailedError
	 * @param folderScope
	 * @param loadFromId
	 */
	private void insert(ContractScope folderScope, boolean loadFromId) throws AssertionError, Exception {
		ContractFolder folder = insertFolder(folderScope, loadFromId);
		deleteFolder(folder, loadFromId);
	}
	
	/**
	 * inserting folder with given scope then loading 
	 * after insertion
	 * @throws AssertionFailedError
	 * @param folderScope
	 * @param loadFromId
	 * @return ContractFolder with ID and generated fields
	 */
	private ContractFolder insertFolder(ContractScope folderScope, boolean loadFromId) throws Exception {
		// The fixture builds a tree with one folder and one contract per level; it is kept as the
		// expected value for both compares.
		ContractFolder folder = ContractFolderFixture.createFixture(NB_FOLDERS_BY_LEVEL, NB_CONTRACTS_BY_LEVEL, folderScope, this);
		SingleResult result = save(folder, folderScope);
		
		ContractFolder returnedFolder = (ContractFolder)result.getRpmObject();
		
		ContractFolderFixture.compare(folder, returnedFolder, folderScope);
		
		returnedFolder = (ContractFolder)load(returnedFolder, folderScope, loadFromId);
		ContractFolderFixture.compare(folder, returnedFolder, folderScope);

		return returnedFolder;
	}

	/**
	 * inserting folder with given scope then loading after insertion
	 * and then updating its fields and structure
	 * @throws AssertionFailedError
	 * @param folderScope
	 * @param loadFromId
	 */
	private void update(ContractScope folderScope, boolean loadFromId) throws AssertionError, Exception {
		ContractFolder folder = insertFolder(folderScope, loadFromId);
		// Fields are updated and saved first, then the structure, each with its own save, load and
		// compare, so a failure points to one kind of change.
		folder =  updateFolderFields(folder, folderScope, loadFromId);
		folder = updateFolderStructure(folder, folderScope, loadFromId);
		deleteFolder(folder, loadFromId);
	}

	/**
	 * updates all fields of folder which should be updated
	 * @throws AssertionFailedError
	 * @param folder 
	 * @param scope 
	 * @return folder with updated scalar fields
	 * @throws Exception
	 */
	private ContractFolder updateFolderFields(ContractFolder folder, ContractScope scope, boolean loadFromId) throws Exception {
		return updateFolder(folder, scope, loadFromId, false);
	}	

	/**
	 * updates structure of folder which should be updated
	 * @param folder
	 * @return folder with updated structure
	 * @throws Exception
	 */
	private ContractFolder updateFolderStructure(ContractFolder folder, ContractScope scope, boolean loadFromId) throws Exception {
		return updateFolder(folder, scope, loadFromId, true);
	}

	/**
	 * updates folder which should be updated
	 * @param folder
	 * @param scope
	 * @param loadFromId
	 * @param updateStructure
	 * @return updated folder
	 * @throws Exception
	 */
	private ContractFolder updateFolder(ContractFolder folder, ContractScope scope, boolean loadFromId, boolean updateStructure) throws Exception {

		// updateStructure chooses between changing children (folders and contracts) and changing
		// scalar fields; only one kind changes per save.
		if (updateStructure) {
			ContractFolderFixture.updateFixtureStructure(folder, NB_FOLDERS_BY_LEVEL, NB_CONTRACTS_BY_LEVEL, scope, this);				
		} else {
			ContractFolderFixture.updateFixtureFields(folder, scope);
		}
		SingleResult result = save(folder, scope);
		
		ContractFolder returnedFolder = (ContractFolder)result.getRpmObject();
		
		ContractFolderFixture.compare(folder, returnedFolder, scope);
		returnedFolder = (ContractFolder)load(returnedFolder, scope, loadFromId);
		// Compared again after a fresh load so values returned by the save but not stored still
		// fail.
		ContractFolderFixture.compare(folder, returnedFolder, scope);

		return returnedFolder;
	}
	
	/**
	 * deleting folder and checking that it can no longer be loaded
	 * @param folder 
	 * @throws AssertionFailedError
	 */
	private void deleteFolder(ContractFolder folder, boolean loadFromId) throws Exception {
		delete(folder);
		
		// A load that throws counts as deleted, the same as a null result.
		ContractFolder deletedFolder = loadDeletedFolder(folder, loadFromId);
		assertNull(deletedFolder);
	}


	private ContractFolder loadDeletedFolder(ContractFolder folder, boolean loadFromId) throws Exception {
		try {
			// Uses a null scope, so only the folder itself is checked after delete, not its
			// children.
			folder = (ContractFolder)load(folder, null, loadFromId);
		} catch (Exception ex) {
			folder = null;
		}
		return folder;
	}
	
	private com.ibm.rpm.framework.RPMObject load(ContractFolder folder, ContractScope scope, boolean loadFromId) throws Exception {
		if (loadFromId) {
			ContractFolder folder2Load = new ContractFolder();
			folder2Load.setID(folder.getID());
			return loadFromID(folder2Load, scope);
		} else {	
			com.ibm.rpm.framework.RPMObject[] objs = loadFromXpath("/CONTRACTFOLDER[id='" + folder.getID() +"']", scope);
			// An empty or null XPath result becomes null; only the first match is returned.
			return objs==null || objs.length == 0 ? null : objs[0];
		}
	}
	
}
