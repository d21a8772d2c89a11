/*
 * Tests that build an asset folder holding a single asset, save it through the inherited save
 * method with an asset scope, and check what comes back. Each test starts from a fresh folder and
 * asset, sets one or a few asset fields, and after the save usually reads the first asset of the
 * returned folder to compare a field. Some tests then attach a child record (a rich-text value, a
 * depreciation schedule or a cross charge) to the saved asset through a public static helper. Each
 * helper takes a ClientTestController, builds the record with its parent set, and saves it with a
 * null scope. The folder must be saved first, because the helpers are given the asset from the
 * returned folder, not the local one.
 */
package com.ibm.rpm.client.junit.asset.testcases;

import com.ibm.rpm.applicationadministration.containers.AssetCategory;
import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.AssetState;
import com.ibm.rpm.applicationadministration.containers.ChargeType;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.SingleResult;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TestAsset2 extends ClientTestController {

	/**
	 * Logs before delegating, so the log line appears even when the inherited setup throws.
	 */
	protected void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * asset_237_1
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder237_1() throws Exception {
		// Both nested scopes are empty AssetScope instances passed along with save. The checks
		// below index the returned folder's assets array, so a result without assets would throw
		// instead of failing an assertion.
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		asset.setCategory(getAssetCategory("5153")); // $NON-NLS-1$
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof AssetFolder);
		assertNull(result.getErrors());

		AssetFolder newFolder = (AssetFolder) result.getRpmObject();
		Asset newAsset = (Asset) newFolder.getAssets()[0];
		// Only the category ID is compared, since the category sent carried nothing but its ID.
		assertEquals(asset.getCategory().getID(), newAsset.getCategory().getID());
	}

	/**
	 * Builds a category whose only populated field is the given ID; no other field is set before
	 * it is attached to an asset.
	 */
	public static AssetCategory getAssetCategory(String id) throws Exception {
		AssetCategory asset = new AssetCategory();
		asset.setID(id);
		return asset;
	}

	/**
	 * asset_237_2
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder237_2() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		asset.setQuantity(new Integer(25));
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof AssetFolder);
		assertNull(result.getErrors());

		AssetFolder newFolder = (AssetFolder) result.getRpmObject();
		Asset newAsset = (Asset) newFolder.getAssets()[0];
		// Integer.equals compares by value, so the saved quantity must come back as exactly 25.
		assertEquals(asset.getQuantity(), newAsset.getQuantity());
	}

	/**
	 * asset_238
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder238() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		// GregorianCalendar months are zero-based, so the month argument 11 selects the last month
		// of the year.
		asset.setDispositionDate(new GregorianCalendar(2005, 11, 15));
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof AssetFolder);
		assertNull(result.getErrors());

		AssetFolder newFolder = (AssetFolder) result.getRpmObject();
		Asset newAsset = (Asset) newFolder.getAssets()[0];
		// Calendar.equals requires both the same instant and the same calendar settings such as
		// time zone, so a date returned in another zone fails even at the same moment.
		assertEquals(asset.getDispositionDate(), newAsset.getDispositionDate());
	}

	/**
	 * asset_239
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder239() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		asset.setTracked(new Boolean(true));
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof AssetFolder);
		assertNull(result.getErrors());

		AssetFolder newFolder = (AssetFolder) result.getRpmObject();
		Asset newAsset = (Asset) newFolder.getAssets()[0];
		// Boolean.equals compares values, so a null tracked flag on the returned asset fails this
		// check.
		assertEquals(asset.getTracked(), newAsset.getTracked());
	}

	/**
	 * asset_240_1
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder240_1() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		// Several descriptive fields are set together, but the test only checks that the save
		// succeeded without errors; no field is read back.
		asset.setModel("QA-AssetModel"); // $NON-NLS-1$
		asset.setBarcodeNumber("9999999999"); // $NON-NLS-1$
		asset.setModelNumber("MN453Esw"); // $NON-NLS-1$
		asset.setDateAcquired(new GregorianCalendar(2005, 11, 1));
		asset.setSerialNumber("UIY67tr1xz"); // $NON-NLS-1$
		asset.setState(getAssetState("4972")); // $NON-NLS-1$
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof AssetFolder);
		assertNull(result.getErrors());
	}

	/**
	 * Like getAssetCategory, returns a state that carries only the given ID.
	 */
	public static AssetState getAssetState(String id) throws Exception {
		AssetState asset = new AssetState();
		asset.setID(id);
		return asset;
	}

	/**
	 * asset_242
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder242() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		asset.setAssetLife(new Integer(37));
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		// Reads the asset from the local folder built above, not from the save result.
		assertEquals(37, ((Asset) folder.getAssets()[0]).getAssetLife().intValue());

		// The second save works on the folder object returned by the first save, with its asset's
		// life changed from 37 to 96.
		folder = (AssetFolder) result.getRpmObject();
		((Asset) folder.getAssets()[0]).setAssetLife(new Integer(96));

		result = save(folder, mainScope);

		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof AssetFolder);
		assertNull(result.getErrors());

		// Reads the asset from the folder that was passed to the second save, not from that save's
		// result.
		assertEquals(96, ((Asset) folder.getAssets()[0]).getAssetLife().intValue());
	}

	/**
	 * asset_240_2
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder240_2() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		// The initial cost is parsed from a string, so 225.75 is stored exactly as that decimal
		// literal parses to a double.
		asset.setInitialCost(new Double("225.75")); // $NON-NLS-1$
		asset.setWarrantySLAExpiryDate(new GregorianCalendar(2005, 5, 1));
		asset.setLicenseExpiryDate(new GregorianCalendar(2005, 4, 1));
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof AssetFolder);
		assertNull(result.getErrors());

		AssetFolder newFolder = (AssetFolder) result.getRpmObject();
		Asset newAsset = (Asset) newFolder.getAssets()[0];
		// Salvage value is never set in this test, so this depends on the value the returned asset
		// carries; a null there throws NullPointerException. intValue truncates, so 225.75 is
		// compared as 225.
		assertTrue(newAsset.getInitialCost().intValue() > newAsset.getSalvageValue().intValue());
	}

	/**
	 * asset_243_1
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder243_1() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		// This test has no assertions; it passes as long as the folder save and the rich-text
		// assignment complete without throwing.
		folder = (AssetFolder) result.getRpmObject();
		assignRtfToAsset(this, "6041", "My Description", (Asset) folder.getAssets()[0]); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Links a rich-text field, identified only by ID, to the given asset with the given text, then
	 * saves it with a null scope. The asset should already be saved, since it becomes the
	 * assignment's parent. Errors in the result are not inspected; the caller gets whatever object
	 * the result holds.
	 */
	public static RtfAssignment assignRtfToAsset(ClientTestController ctc, String id, String value, Asset asset) throws Exception {
		RtfAssignment rtfAss = new RtfAssignment();
		DatafieldRTF assetDatafield = getAssetRTF(id);

		rtfAss.setRtf(assetDatafield);
		rtfAss.setValue(value);
		rtfAss.setParent(asset);

		SingleResult result = ctc.save(rtfAss, null);
		RtfAssignment rtf = (RtfAssignment) result.getRpmObject();
		return rtf;
	}

	/**
	 * Declared as DatafieldRTF but built as an AssetRTF, with only the ID filled in.
	 */
	private static DatafieldRTF getAssetRTF(String id) {
		AssetRTF assetRTF = new AssetRTF();
		assetRTF.setID(id);
		return assetRTF;
	}

	/**
	 * asset_243_2
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder243_2() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		// No assertions follow; the test passes if the depreciation schedule save does not throw.
		folder = (AssetFolder) result.getRpmObject();
		assignDepreciationScheduleToAsset(this, new GregorianCalendar(2005, 11, 1), new Double(1000), (Asset) folder
				.getAssets()[0]);
	}

	/**
	 * Builds a schedule entry with the given date and amount under the given asset and saves it on
	 * its own with a null scope. As with assignRtfToAsset, only the returned object is handed
	 * back, with no error check.
	 */
	public static DepreciationSchedule assignDepreciationScheduleToAsset(ClientTestController ctc, Calendar depreciationDate,
			Double amount, Asset parent) throws Exception {
		DepreciationSchedule schedule = new DepreciationSchedule();
		schedule.setDepreciationDate(depreciationDate);
		schedule.setAmount(amount);
		schedule.setParent(parent);

		SingleResult result = ctc.save(schedule, null);
		DepreciationSchedule schAss = (DepreciationSchedule) result.getRpmObject();
		return schAss;
	}

	/**
	 * asset_246
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder246() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		folder.setName("QAAssetFolderTC3"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$
		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		// The cost center must be saved before the charge is built so that the charge refers to
		// the returned, saved cost center rather than a local one.
		folder = (AssetFolder) result.getRpmObject();

		// cost center
		ClientCostCenter costCenter = new ClientCostCenter();
		// A generated name is used for each run's cost center.
		costCenter.setName(HelperTestUtilities.createName());
		costCenter = (ClientCostCenter) save(costCenter, null).getRpmObject();

		// Amounts are passed as strings and parsed inside the helper. Here the cost is 100, the
		// quantity is 10, and the three estimates are 1000, 2000 and 3000.
		assignCrossChargeFinancialToAsset(this, "6601", "100", "10", "1000", "2000", "3000", new GregorianCalendar(2005,
				1, 1), new GregorianCalendar(2005, 11, 1), (Asset) folder.getAssets()[0], costCenter);
	}

	/**
	 * Parses each numeric string with new Double(String), so a non-numeric value throws
	 * NumberFormatException and a null one throws NullPointerException before anything is saved.
	 * The charge type is built from its ID, and the cost center and parent asset are attached as
	 * given. The charge is saved alone with a null scope, and the saved object is returned.
	 */
	public static CrossChargeFinancials assignCrossChargeFinancialToAsset(ClientTestController ctc, String chargeTypeID,
			String cost, String quantity, String estimatedActual, String estimatedBudget, String estimatedPaid,
			Calendar startDate, Calendar finishDate, Asset parent, ClientCostCenter costCenter) throws Exception {
		CrossChargeFinancials charge = new CrossChargeFinancials();
		charge.setChargeType(getChargeType(chargeTypeID));
		charge.setCost(new Double(cost));
		charge.setQuantity(new Double(quantity));
		charge.setStartDate(startDate);
		charge.setFinishDate(finishDate);
		charge.setEstimatedActual(new Double(estimatedActual));
		charge.setEstimatedBudget(new Double(estimatedBudget));
		charge.setEstimatedPaid(new Double(estimatedPaid));
		charge.setCostCenter(costCenter);
		charge.setParent(parent);

		SingleResult result = ctc.save(charge, null);

		CrossChargeFinancials chargeAss = (CrossChargeFinancials) result.getRpmObject();

		return chargeAss;
	}

	/**
	 * Delegates to the shared datafield fixture so charge types are built the same way as in other
	 * tests.
	 */
	private static ChargeType getChargeType(String chargeTypeID) {
		return DatafieldFixture.createChargeType(chargeTypeID);
	}

	/**
	 * asset_245
	 * 
	 * @throws Exception
	 */

	public void testCreateAssetFolder245() throws Exception {
		AssetScope mainScope = new AssetScope();
		AssetFolder folder = new AssetFolder();
		// Uses a different folder name from the other tests and sets no asset fields beyond the
		// name, so it checks only the basic save.
		folder.setName("QAAssetFolder"); // $NON-NLS-1$
		mainScope.setFolders(new AssetScope());

		Asset asset = new Asset();
		asset.setName("QAAsset"); // $NON-NLS-1$

		folder.setAssets(new GenericAsset[] { asset });
		mainScope.setAssets(new AssetScope());

		SingleResult result = save(folder, mainScope);

		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof AssetFolder);
		assertNull(result.getErrors());
	}

}
