/*
 * Adapts the shared module test flow to the asset module. setUp calls super.setUp and then sets
 * the inherited full scope and container name, while createFixture, updateFixture and compare hand
 * the work to AssetModuleFixture with the generic arguments cast to asset types. load builds a new
 * AssetModule holding only the parts the scope asks for: folder-like children go through
 * loadElements and data-field lists go through loadDatafields. deleteModule deletes each scoped
 * child collection, fetches the module again through loadDeletedModule, and asserts that every
 * collection it deleted now comes back null.
 */
package com.ibm.rpm.client.junit.asset.testcases;

import com.ibm.rpm.applicationadministration.containers.AssetCategory;
import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.AssetState;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;

import junit.framework.AssertionFailedError;

public class TestAssetModule extends ModuleTestController {
	
	
	public TestAssetModule(String testName) {
		this.setName(testName);
	}
	
	public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		// These are assigned after super.setUp has run. The full scope from the fixture makes load
		// and deleteModule cover every part that this class checks.
		this.mainScope = AssetModuleFixture.createFullScope();
		this.moduleContaineName = "ASSETMODULE";
	}
	
	public void tearDown() throws Exception {
		super.tearDown();
	}
	
	/**
	 * Copies only the scoped parts of aModule into a new AssetModule, so a null scope gives an
	 * empty module. Object-valued scope entries take part when they are non-null; boolean ones
	 * take part when they are true.
	 */
	public RPMObject load(AbstractModule aModule, RPMObjectScope aScope) throws Exception {
		AssetModule module = (AssetModule) aModule;
		AssetModuleScope scope = (AssetModuleScope) aScope;
		AssetModule loadedModule = new AssetModule();
		
		if (scope != null){
			if (scope.getAssetFolders() != null) {
				AssetFolder[] assetFolders = (AssetFolder[]) loadElements(module.getAssetFolders(), scope.getAssetFolders(), AssetFolder.class);
				loadedModule.setAssetFolders(assetFolders);
			}
			
			if (scope.getAttributeCategories() != null) {
				AttributeCategory[] attributeCategories = loadAttributeCategories(module.getAttributeCategories(), scope.getAttributeCategories());
				loadedModule.setAttributeCategories(attributeCategories);
			}
			
			if (scope.isChargeTypes()) {
				// The double cast through Object lets the ChargeType array be passed where a
				// Datafield array is expected. The boolean flag passed along is always true inside
				// this branch.
				ChargeType[] chargeTypes = (ChargeType[]) loadDatafields((Datafield[]) (Object) module.getChargeTypes(), scope.isChargeTypes(), ChargeType.class);
				loadedModule.setChargeTypes(chargeTypes);
			}
			
			if (scope.isAssetCategories()) {
				// Same cast pattern and flag as the charge types above, applied to asset
				// categories.
				AssetCategory[] assetCategories = (AssetCategory[]) loadDatafields((Datafield[]) (Object) module.getAssetCategories(), scope.isAssetCategories(), AssetCategory.class);
				loadedModule.setAssetCategories(assetCategories);
			}
			
			if (scope.isAssetStates()) {
				AssetState[] assetStates = (AssetState[]) loadDatafields((Datafield[]) (Object) module.getAssetStates(), scope.isAssetStates(), AssetState.class);
				loadedModule.setAssetStates(assetStates);
			}
			
			if (scope.isAssetRtfs()) {
				// getAssetRtfs is passed without the Object cast, unlike the three data-field
				// lists above.
				AssetRTF[] assetRTFs = (AssetRTF[]) loadDatafields(module.getAssetRtfs(), scope.isAssetRtfs(), AssetRTF.class);
				loadedModule.setAssetRtfs(assetRTFs);
			}
			
			if (scope.getCustomFieldCategories() != null) {
				CustomFieldCategory[] customFieldCategories = (CustomFieldCategory[]) loadElements(module.getCustomFieldCategories(), scope.getCustomFieldCategories(), CustomFieldCategory.class);
				loadedModule.setCustomFieldCategories(customFieldCategories);
			}
			
			if (scope.getScorecardFolders() != null) {
				ScorecardFolder[] scorecardFolders = (ScorecardFolder[]) loadElements(module.getScorecardFolders(), scope.getScorecardFolders(), ScorecardFolder.class);
				loadedModule.setScorecardFolders(scorecardFolders);
			}
		}
		return loadedModule;
	}
	
	/**
	 * Does nothing unless both module and scope are non-null. A collection is deleted, and later
	 * checked, only when the module holds it and the scope covers it. The same condition guards
	 * both passes, so the checks line up exactly with the deletions.
	 */
	protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope) throws AssertionError, Exception {
		AssetModule module = (AssetModule) aModule;
		AssetModuleScope scope = (AssetModuleScope) aScope;
		
		if (module != null && scope != null) {

			if (module.getAssetFolders() != null && scope.getAssetFolders() != null) {
				delete(module.getAssetFolders());
			}

			if (module.getAttributeCategories() != null && scope.getAttributeCategories() != null) {
				delete(module.getAttributeCategories());
			}

			if (module.getCustomFieldCategories() != null && scope.getCustomFieldCategories() != null) {
				delete(module.getCustomFieldCategories());
			}

			if (module.getScorecardFolders() != null && scope.getScorecardFolders() != null) {
				delete(module.getScorecardFolders());
			}
						
			// This is fetched only after all four deletions, so each null check below sees the
			// result with every scoped collection already removed.
			AssetModule deletedModule = (AssetModule) loadDeletedModule(module, scope);
			
			if (module.getAssetFolders() != null && scope.getAssetFolders() != null) {
				assertNull(deletedModule.getAssetFolders());
			}
			
			if (module.getAttributeCategories() != null && scope.getAttributeCategories() != null) {
				assertNull(deletedModule.getAttributeCategories());
			}
			
			if (module.getCustomFieldCategories() != null && scope.getCustomFieldCategories() != null) {
				assertNull(deletedModule.getCustomFieldCategories());
			}

			if (module.getScorecardFolders() != null && scope.getScorecardFolders() != null) {
				assertNull(deletedModule.getScorecardFolders());
			}
		}
	}
	
	
	/**
	 * Casts the generic scope to AssetModuleScope and passes this test instance along to the
	 * fixture.
	 */
	protected AbstractModule createFixture(RPMObjectScope scope) throws Exception {
		return AssetModuleFixture.createFixture((AssetModuleScope)scope, this);
	}
	
	protected AbstractModule updateFixture(AbstractModule module, RPMObjectScope scope) throws Exception {
		return AssetModuleFixture.updateFixture((AssetModule)module, (AssetModuleScope)scope, this);
	}
	
	/**
	 * Mismatches surface as AssertionFailedError from AssetModuleFixture.compare, as the signature
	 * declares.
	 */
	protected void compare(AbstractModule module, AbstractModule returnedModule, RPMObjectScope scope) throws AssertionFailedError, Exception {
		AssetModuleFixture.compare((AssetModule)module, (AssetModule)returnedModule, (AssetModuleScope)scope);	
	}
}
