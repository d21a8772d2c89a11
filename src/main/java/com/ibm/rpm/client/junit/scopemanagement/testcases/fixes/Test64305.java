/*
 * Checks that a Defect scope element can be saved with, and then updated to, a client cost center,
 * an asset or an asset code. Each test passes one operation-type constant through a chain of
 * helpers, and each helper switches on that constant to create the matching entity and set it on
 * the Defect. The same constant selects the matching ScopeElementScope flag passed to save, and
 * the assertions read that field from the returned object. Each test saves its own new proposal
 * and looks up the scope folder named after it, so tests share no state.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Tests assigning a client cost center, an asset or an asset code to an
 * abstract scope element.
 * 
 */

public class Test64305 extends ClientTestController {

	/**
	 * Selectors for the switch statements below; a value other than these three matches no case,
	 * so nothing is set or checked.
	 */
	private final int TYPE_CLIENT_COST_CENTER = 0;
	private final int TYPE_ASSET = 1;
	private final int TYPE_ASSET_CODE = 2;

	/**
	 * Checks saving a scope element with a client cost center.
	 * 
	 * @throws Exception
	 *             - Exception to be handled.
	 */
	public void testSaveAbstractScopeElementWithCCC() throws Exception {
		saveAndValidateAbstractScopeElement(TYPE_CLIENT_COST_CENTER);
	}

	/**
	 * Checks updating a scope element's client cost center.
	 * 
	 * @throws Exception
	 *             - Exception to be handled.
	 */
	public void testUpdateCCCForAbstractScopeElement() throws Exception {
		updateAndValidateAbstractScopeElement(TYPE_CLIENT_COST_CENTER);
	}

	/**
	 * Checks saving a scope element with an asset.
	 * 
	 * @throws Exception
	 *             - Exception to be handled.
	 */
	public void testSaveAbstractScopeElementWithAsset() throws Exception {
		saveAndValidateAbstractScopeElement(TYPE_ASSET);
	}

	/**
	 * Checks updating a scope element's asset.
	 * 
	 * @throws Exception
	 *             - Exception to be handled.
	 */
	public void testUpdateAssetForAbstractScopeElement() throws Exception {
		updateAndValidateAbstractScopeElement(TYPE_ASSET);
	}

	/**
	 * Checks saving a scope element with an asset code.
	 * 
	 * @throws Exception
	 *             - Exception to be handled.
	 */
	public void testSaveAbstractScopeElementWithAssetCode() throws Exception {
		saveAndValidateAbstractScopeElement(TYPE_ASSET_CODE);
	}

	/**
	 * Checks updating a scope element's asset code.
	 * 
	 * @throws Exception
	 *             - Exception to be handled.
	 */
	public void testUpdateAssetCodeForAbstractScopeElement() throws Exception {
		updateAndValidateAbstractScopeElement(TYPE_ASSET_CODE);
	}

	/**
	 * Creates the proposal, looks up its scope folder, saves a Defect there with the chosen field,
	 * and asserts that the field and its ID came back.
	 */
	private AbstractScope saveAndValidateAbstractScopeElement(int operationType) throws Exception {
		Proposal proposal = createProposal();
		ScopeFolder rootScopeFolder = loadRootScopeFolder(proposal);
		AbstractScope abstractScopeElement = createAbstractScopeElement(rootScopeFolder, operationType);
		assertNotNull(abstractScopeElement);
		switch (operationType) {
			case TYPE_CLIENT_COST_CENTER:
				assertNotNull(abstractScopeElement.getClientCostCenter());
				assertNotNull(abstractScopeElement.getClientCostCenter().getID());
			break;

			case TYPE_ASSET:
				assertNotNull(abstractScopeElement.getAsset());
				assertNotNull(abstractScopeElement.getAsset().getID());
			break;

			case TYPE_ASSET_CODE:
				assertNotNull(abstractScopeElement.getAssetCode());
				assertNotNull(abstractScopeElement.getAssetCode().getID());
			break;
		}
		return abstractScopeElement;
	}

	/**
	 * Saves an element, remembers the ID of the chosen field, replaces the field with a newly
	 * created entity, and asserts that the ID after saving differs from the remembered one.
	 */
	private void updateAndValidateAbstractScopeElement(int operationType) throws Exception {
		AbstractScope saved = saveAndValidateAbstractScopeElement(operationType);
		// Only the ID for the chosen type gets assigned; the other two stay null and are never
		// compared.
		String previousCCCId = null, previousAssetId = null, previousAssetCodeId = null;
		switch (operationType) {
			case TYPE_CLIENT_COST_CENTER:
				previousCCCId = saved.getClientCostCenter().getID();
			break;
			case TYPE_ASSET:
				previousAssetId = saved.getAsset().getID();
			break;
			case TYPE_ASSET_CODE:
				previousAssetCodeId = saved.getAssetCode().getID();
			break;
		}
		// The update helper always creates a new entity, so a changed ID shows that the save
		// applied the new value.
		saved = updateAbstractScopeElement(saved, operationType);
		assertNotNull(saved);
		switch (operationType) {
			case TYPE_CLIENT_COST_CENTER:
				assertNotNull(saved.getClientCostCenter());
				assertNotNull(saved.getClientCostCenter().getID());
				assertTrue(!saved.getClientCostCenter().getID().equals(previousCCCId));
			break;
			case TYPE_ASSET:
				assertNotNull(saved.getAsset());
				assertNotNull(saved.getAsset().getID());
				assertTrue(!saved.getAsset().getID().equals(previousAssetId));
			break;
			case TYPE_ASSET_CODE:
				assertNotNull(saved.getAssetCode());
				assertNotNull(saved.getAssetCode().getID());
				assertFalse(saved.getAssetCode().getID().equals(previousAssetCodeId));
			break;
		}
	}

	/**
	 * Saves the proposal through the work element fixture; its name is then used to find the scope
	 * folder.
	 */
	private Proposal createProposal() throws Exception {
		Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), null, this);
		return proposal;
	}

	/**
	 * Finds the one scope folder whose name equals the proposal's name, and asserts that it
	 * exists.
	 */
	private ScopeFolder loadRootScopeFolder(Proposal proposal) throws Exception {
		String xPath = new StringBuffer()
						.append("/ScopeFolder[name = '")
						.append(proposal.getName())
						.append("']")
						.toString();
		ScopeFolder rootScopeFolder = (ScopeFolder) loadOneFromXpath(xPath, null);
		assertNotNull(rootScopeFolder);
		return rootScopeFolder;
	}

	/**
	 * The entity is created and saved before the Defect, so the Defect refers to a stored object.
	 */
	private AbstractScope createAbstractScopeElement(ScopeFolder parent, int operationType) throws Exception {
		Defect defect = new Defect();
		defect.setName(HelperTestUtilities.createName());
		defect.setParent(parent);
		// Only the flag for the chosen field is set, matching the single field assigned to the
		// Defect.
		ScopeElementScope scopeElementScope = new ScopeElementScope();
		switch (operationType) {
			case TYPE_CLIENT_COST_CENTER:
				ClientCostCenter ccc = createAndSaveCCC();
				defect.setClientCostCenter(ccc);
				scopeElementScope.setClientCostCenter(true);
			break;
			case TYPE_ASSET:
				Asset asset = createAndSaveAsset();
				defect.setAsset(asset);
				scopeElementScope.setAsset(true);
			break;
			case TYPE_ASSET_CODE:
				// Creation uses "6503" and the update uses "6504", so the asset code assigned by
				// the update is a different category from the original one.
				AssetFinancialCategory assetFinancialCategoty = createAndSaveAssetFinancialCategory("6503");
				defect.setAssetCode(assetFinancialCategoty);
				scopeElementScope.setAssetCode(true);
			break;

		}
		// The save is passed the scope with the flag set, and the checks in the caller read the
		// chosen field from the returned object.
		defect = (Defect) save(defect, scopeElementScope).getRpmObject();
		return defect;
	}

	/**
	 * Changes the given element in place, sets the new entity and its matching scope flag, and
	 * returns the object produced by the save.
	 */
	private AbstractScope updateAbstractScopeElement(AbstractScope scopeElement, int operationType) throws Exception {
		ScopeElementScope scopeElementScope = new ScopeElementScope();
		switch (operationType) {
			case TYPE_CLIENT_COST_CENTER:
				ClientCostCenter ccc = createAndSaveCCC();
				scopeElement.setClientCostCenter(ccc);
				scopeElementScope.setClientCostCenter(true);
			break;
			case TYPE_ASSET:
				Asset asset = createAndSaveAsset();
				scopeElement.setAsset(asset);
				scopeElementScope.setAsset(true);
			break;
			case TYPE_ASSET_CODE:
				AssetFinancialCategory assetFinancialCategoty = createAndSaveAssetFinancialCategory("6504");
				scopeElement.setAssetCode(assetFinancialCategoty);
				scopeElementScope.setAssetCode(true);
			break;

		}
		return (AbstractScope) save(scopeElement, scopeElementScope).getRpmObject();
	}

	/**
	 * A fresh client cost center on each call gives the save and the update different IDs.
	 */
	private ClientCostCenter createAndSaveCCC() throws Exception {
		ClientCostCenter ccc = ClientCostCenterFixture.createFixture(null, this);
		ccc = (ClientCostCenter) save(ccc, null).getRpmObject();
		assertNotNull(ccc);
		return ccc;
	}

	/**
	 * Saves a new asset from the fixture and returns the stored object, failing if the save
	 * returned none.
	 */
	private Asset createAndSaveAsset() throws Exception {
		Asset asset = AssetFixture.createFixture(null, this);
		SingleResult result = save(asset, null);
		asset = (Asset) result.getRpmObject();
		assertNotNull(asset);
		return asset;
	}

	/**
	 * Builds the category from the given string with DatafieldFixture and saves it before it is
	 * assigned to a scope element.
	 */
	private AssetFinancialCategory createAndSaveAssetFinancialCategory(String category) throws Exception {
		AssetFinancialCategory assetFinancialCategory = DatafieldFixture.createAssetFinancialCategory(category);
		assetFinancialCategory = (AssetFinancialCategory) save(assetFinancialCategory, null).getRpmObject();
		assertNotNull(assetFinancialCategory);
		return assetFinancialCategory;
	}

}
