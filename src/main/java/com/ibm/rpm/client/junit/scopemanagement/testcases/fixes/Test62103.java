package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

import junit.framework.AssertionFailedError;

/**
 * Checks that changing the client cost center and the asset of a defect is saved.
 */
public class Test62103 extends ClientTestController {

	/**
	 * Defect on that tests is made
	 */
	Defect defect;
	
	protected void setUp() throws Exception {
		super.setUp();
		
		ScopeElementScope scopeScope = new ScopeElementScope();
		// Children are requested so the saved folder can serve as the defect's parent.
		scopeScope.setChildren(new ScopeElementScope());
		
		ScopeFolder parentFolder = (ScopeFolder) ScopeElementFixture.createFixture(scopeScope, this, 1);
		
		assertNotNull(parentFolder.getChildren());
		assertEquals(1, parentFolder.getChildren().length);
		
		parentFolder = (ScopeFolder) save(parentFolder, scopeScope).getRpmObject();
		
		ScopeElementScope insertScope = new ScopeElementScope();
		insertScope.setAsset(true);
		insertScope.setClientCostCenter(true);
		// Asset, client cost center and parent are all set on the scope used to create the defect,
		// so both updates start from a stored defect.
		insertScope.setParent(new RPMObjectScope());
		
		defect = ScopeElementFixture.createDefectFixture(insertScope, 1, parentFolder, this);
		
		defect = (Defect)save(defect, insertScope).getRpmObject();
		
	}
	
	/**
	 * Check update of client cost center
	 * Create ScopeFolder and container of class SCOPE ELEMENT, add ClientCostCenter to scope element and save
	 * 
	 * @throws Exception
	 *             in case of exception
	 */
	public void testUpdateClientCostCenter() throws Exception {

		// A saved cost center is needed so the defect points at an existing record.
		ClientCostCenter ccc1  = ClientCostCenterFixture.createSaveFixture(this);
		ClientCostCenter ccc = ccc1;
		
		// Assign ClientCostCenter and Save
		defect.setClientCostCenter(ccc);
		// Only the cost center is in the scope, so the save touches just that field.
		ScopeElementScope insertScope = new ScopeElementScope();
		insertScope.setClientCostCenter(true);
		
		defect = (Defect)save(defect, insertScope).getRpmObject();
		
		ClientCostCenter afterSave = defect.getClientCostCenter();
		// Compared with the copy returned by the save, not a reload.
		ClientCostCenterFixture.compare(ccc, afterSave, new ClientCostCenterScope());
	}

	/**
	 * Check update of asset
	 * Create ScopeFolder and container of class SCOPE ELEMENT, add asset to scope element and save
	 * 
	 * @throws Exception
	 *             in case of exception
	 */
	public void testUpdateAsset() throws Exception, AssertionFailedError {
		ScopeElementScope updateScope = new ScopeElementScope();
		// Only the asset is in the scope, so save and reload deal with that field alone.
		updateScope.setAsset(true);
		
		// Create and save a new asset
		Asset newAsset1  = AssetFixture.createFixture(new AssetScope(), this);
		// The asset is saved first so the defect can refer to a stored record.
		newAsset1 = (Asset)save(newAsset1, new AssetScope()).getRpmObject();
		Asset newAsset = newAsset1;
		
		// Assign Asset and Save
		defect.setAsset(newAsset);
		Defect afterSave = (Defect)save(defect, updateScope).getRpmObject();
		
		// A fresh load proves the asset link was stored, not just echoed back.
		Defect reloadedDefect = (Defect)loadFromID(afterSave, updateScope);
		
		assertNotNull(reloadedDefect);
		Asset assetAftersave = reloadedDefect.getAsset();
		AssetFixture.compare(newAsset, assetAftersave, new AssetScope());
	}
}
