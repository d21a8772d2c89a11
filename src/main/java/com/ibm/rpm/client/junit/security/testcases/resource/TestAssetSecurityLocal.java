/*
 * Checks that resource rights on the current user decide whether asset folders can be created and
 * deleted, and whether another user's asset can be deleted. Each test clears one right, saves the
 * rights, and expects the action to be refused. It then sets the right, saves again, and expects
 * the same action to succeed. Every step keeps the order: change the flag, save the rights, then
 * act.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;

/**
 * Test class for unit testing Asset's - specific security
 * 
 */
public class TestAssetSecurityLocal extends BaseResourceSecurityTestLocal {
	
	/**
	 * test creation of asset folders
	 * 
	 */
	public void testCreateAsset() throws Exception {
        //SECURITY (disable creation rights)
		getCurrentUser().getResourceSecurityRights()
            .setCanCreateDeleteAssetsAndFolders(Boolean.FALSE);            
        // The changed flag is persisted before the save attempt, so the attempt runs under the
        // reduced rights.
        saveCurrentUserSecurityRights(null);
        
        AssetFolder createdFolder = AssetFolderFixture.createFixture(false, 0, null, this);
        // Passing false means the save is expected to be refused.
        createdFolder = (AssetFolder) saveAndValidate(createdFolder, null, false);
    
        //SECURITY (enable creation rights)
	    getCurrentUser().getResourceSecurityRights()
            .setCanCreateDeleteAssetsAndFolders(Boolean.TRUE);            
        saveCurrentUserSecurityRights(null);
    
	    // A fresh fixture is built rather than reusing the refused folder.
	    createdFolder = AssetFolderFixture.createFixture(false, 0, null, this);
        createdFolder = (AssetFolder) saveAndValidate(createdFolder, null, true);
	}
	
	/**
	 * test deletion of assets and asset folders
	 * 
	 */
	public void testDeleteAsset() throws Exception {
        AssetFolder createdFolder = AssetFolderFixture.createFixture(false, 0, null, this);
        // The folder is created under the rights left by setUp, and that save must succeed.
        createdFolder = (AssetFolder) saveAndValidate(createdFolder, null, true);     			
    
        //SECURITY (disable delete rights)
		getCurrentUser().getResourceSecurityRights()
            .setCanCreateDeleteAssetsAndFolders(Boolean.FALSE);            
        saveCurrentUserSecurityRights(null);
        // The refused delete leaves the folder in place, so the second delete can act on the same
        // object.
        deleteAndValidate(createdFolder, false);
        
        
        //SECURITY (enable delete rights again)
		getCurrentUser().getResourceSecurityRights()
            .setCanCreateDeleteAssetsAndFolders(Boolean.TRUE);            
        saveCurrentUserSecurityRights(null);
        deleteAndValidate(createdFolder, true);
	}
   
    /**
     * test deletion of an asset created by another user
     * 
     */
    public void testDeleteAssetFromOthers() throws Exception {

        // The asset is created by the user logged in at setUp. After the login switch it belongs
        // to someone else, which brings the "from others" right into play.
        AssetScope assetScope = new AssetScope();
        Asset createdAsset = AssetFixture.createFixture(assetScope, this);
        createdAsset = (Asset) saveAndValidate(createdAsset, assetScope, true);                    

        // Without a successful switch, the delete checks would test the owner's rights, so the
        // test stops here.
        if (!logoutAndLoginAs("SECURITY_TESTER", "rpm"))
            fail("Could not login under different user.");

        //SECURITY (disable delete rights from others)
        getCurrentUser().getResourceSecurityRights()
            .setCanDeleteAssetsAndFoldersFromOthers(Boolean.FALSE);            
        saveCurrentUserSecurityRights(null);
        deleteAndValidate(createdAsset, false);
    
        //SECURITY (enable delete rights from others)
        getCurrentUser().getResourceSecurityRights()
            .setCanDeleteAssetsAndFoldersFromOthers(Boolean.TRUE);            
        saveCurrentUserSecurityRights(null);
        // The same asset is deleted again, which works only because the refused delete left it in
        // place.
        deleteAndValidate(createdAsset, true); 
    }
}
