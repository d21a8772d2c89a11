package com.ibm.rpm.client.junit.clientcostcenters.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.FolderFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * Currently this class tests the folder with one element only.
 */
public class TestFolder extends ClientTestController {
    /**
     * Built in setUp with the same tree sizes used by the fixtures so the compare calls line up
     * with what the scope loads.
     */
    private ClientCostCenterScope mainScope;

    /* those values are used to define the size of the tree structure
       if you change values, it might break tests that workd at a particular
       tree structure level
     */

    private static final int NB_MAX_LEVELS                          = 2;
    /**
     * With NB_MAX_LEVELS at 2 and one of each item per level, the scope covers a small two-level
     * tree.
     */
    private static final int NB_FOLDERS_BY_LEVEL                    = 1;
    private static final int NB_DIVISIONS_BY_LEVEL                  = 1;
    private static final int NB_CLIENT_COSTCENTERS_BY_LEVEL = 1;

    /**
     * Each structure update adds one more folder, division and client cost center.
     */
    private static final int DELTA_FOLDERS_BY_LEVEL             = 1;
    private static final int DELTA_DIVISIONS_BY_LEVEL                   = 1;
    private static final int DELTA_CLIENTCOSTCENTERS_BY_LEVEL   = 1;

    public TestFolder(String testName) {
        super();
        setName(testName);
    }

    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();
        // The final argument 1 is passed to FolderFixture.createScope as given.
        mainScope = FolderFixture.createScope(NB_FOLDERS_BY_LEVEL,
                                       NB_MAX_LEVELS,
                                       NB_DIVISIONS_BY_LEVEL,
                                       NB_CLIENT_COSTCENTERS_BY_LEVEL,
                                       1);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception {
        insert(null, false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
        Exception {
        insert(null, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError,
        Exception {
        insert(mainScope, true);
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
        Exception {
        update(null, true);
    }

    public void testUpdateWithScopeLoadFromID() throws AssertionError,
        Exception {
        update(mainScope, true);
    }

    private void insert(ClientCostCenterScope scope, boolean loadFromId)
        throws AssertionError, Exception {
        ClientFolder folder = insertFolder(scope, loadFromId);
        deleteFolder(folder, loadFromId);
    }

    /**
     * Insert one element tree, NbFolders, one Division, one ClientCostcenter.
     */
    private ClientFolder insertFolder(ClientCostCenterScope scope,
        boolean loadFromId) throws Exception {
        // The fixture takes no level count, unlike the scope, which is limited to NB_MAX_LEVELS.
        ClientFolder folder = FolderFixture.createFixture(NB_FOLDERS_BY_LEVEL,
                                            NB_DIVISIONS_BY_LEVEL,
                                            NB_CLIENT_COSTCENTERS_BY_LEVEL,
                                            scope, this);
        SingleResult result = save(folder, scope);

        ClientFolder returnedFolder = (ClientFolder) result.getRpmObject();

        // Checked against both the save result and a fresh load, so data that is returned but not
        // stored is still caught.
        FolderFixture.compare(folder, returnedFolder, scope);

        // Load
        returnedFolder = (ClientFolder) load(returnedFolder, scope,
                loadFromId);

        FolderFixture.compare(folder, returnedFolder, scope);
        return returnedFolder;
    }

    /**
     * update or add ...
     * It would be even better if we check modified and not modified ???
     * container
     */
    private void update(ClientCostCenterScope costCenterScope,
        boolean loadFromId) throws AssertionError, Exception {
        // Fields change before structure; each step reloads and returns the server copy that the
        // next step works from.
        ClientFolder folder = insertFolder(costCenterScope, loadFromId);

        // Update this folder
        folder = updateFolderFields(folder, costCenterScope, loadFromId);

        // Update structure
        folder = updateFolderStructure(folder, costCenterScope, loadFromId);

        // Delete
        deleteFolder(folder, loadFromId);
    }

    private ClientFolder updateFolderFields(ClientFolder folder,
        ClientCostCenterScope scope, boolean loadFromId) throws Exception {
        return updateFolder(folder, scope, loadFromId, false);
    }

    private ClientFolder updateFolderStructure(ClientFolder folder,
        ClientCostCenterScope scope, boolean loadFromId) throws Exception {
        return updateFolder(folder, scope, loadFromId, true);
    }

    private ClientFolder updateFolder(ClientFolder folder,
        ClientCostCenterScope scope, boolean loadFromId,
        boolean updateStructure) throws Exception {
        // Check
        // Update everything
        if (updateStructure) {
            // The structure update is driven by the DELTA values, not the initial NB values.
            FolderFixture.updateFixtureStructure(folder, DELTA_FOLDERS_BY_LEVEL,
                                          DELTA_DIVISIONS_BY_LEVEL,
                                          DELTA_CLIENTCOSTCENTERS_BY_LEVEL,
                                          scope, this);
        } else {
            FolderFixture.updateFixtureFields(folder, scope);
        }

        SingleResult result = save(folder, scope);
        ClientFolder returnedFolder = (ClientFolder) result.getRpmObject();
        FolderFixture.compare(folder, returnedFolder, scope);

        // Load
        returnedFolder = (ClientFolder) load(returnedFolder, scope,
                loadFromId);
        FolderFixture.compare(folder, returnedFolder, scope);

        return returnedFolder;
    }

    private void deleteFolder(ClientFolder folder, boolean loadFromId)
        throws Exception {
        delete(folder);

        // Check if it's been deleted
        ClientFolder deletedFolder = loadDeletedFolder(folder, loadFromId);
        // A deleted folder must load as null or throw; any returned object fails the test.
        assertNull(deletedFolder);
    }

    private ClientFolder loadDeletedFolder(ClientFolder folder, boolean loadFromId)
        throws Exception {
        try {
            // Load without scope to check if ot has been deleted
            folder = (ClientFolder) load(folder, null, loadFromId);
        } catch (Exception e) {
            // Normal case folder deleted => Exception
            folder = null;
        }

        return folder;
    }

    /**
     * Make a load, with or without scope, from Id or XPath.
     *
     * @param folder If the load is done from ID, a dummy ClientFolder is send with the
     * ID set.
     * @param scope  null to load without scope.
     * @return The loaded object.
     */
    private RPMObject load(ClientFolder folder, ClientCostCenterScope scope,
        boolean loadFromId) throws Exception {

        RPMObject folder1 = null;
        if (loadFromId) {
            // Only the ID is copied into a new ClientFolder, so the load is keyed by ID alone.
            RPMObject dummyFolder = new ClientFolder();
            dummyFolder.setID(folder.getID());

            folder1 = loadFromID(dummyFolder, scope);
        } else {
            // The element name is upper case here, CLIENTFOLDER, where the division test uses
            // Division.
            RPMObject[] folders = loadFromXpath("/CLIENTFOLDER[id='"
                + folder.getID() + "']", scope);

            // Null and empty results both give null, which the delete check accepts.
            if ((folders != null) && (folders.length != 0)) {
                folder1 = folders[0];
            } else {
                folder1 = null;
            }
        }

        return folder1;
    }
}
