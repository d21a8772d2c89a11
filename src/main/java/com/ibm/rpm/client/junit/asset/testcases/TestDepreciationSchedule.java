/*
 * Tests saving, updating, loading and deleting depreciation schedules that belong to one asset.
 * setUp saves a fresh asset with depreciation method 0, then builds SIZE schedule fixtures for it
 * and attaches them to the asset without saving them. Each test first saves the schedules through
 * saveDepreciations, which replaces every array entry with the object save returned, so later
 * lookups use the returned IDs. The schedules are then reloaded by ID, or by XPath queries that
 * filter on schedule fields, walk down from the asset or its folder, or nest a schedule condition
 * inside an asset. Results are checked with DepreciationScheduleFixture.compare or
 * AssetFixture.compare.
 */
package com.ibm.rpm.client.junit.asset.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.DepreciationScheduleFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;

import java.sql.Date;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class TestDepreciationSchedule extends ClientTestController {
	
	private Asset mainAsset;
	/**
	 * A scope whose parent is an AssetScope that itself has an AssetScope parent. Tests pass
	 * either this scope or null to save, load and compare.
	 */
	private RPMObjectScope mainScope;
	private DepreciationSchedule[] depreciations;
	
	/**
	 * Number of schedule fixtures created for the asset in every test.
	 */
	public static final int SIZE = 5;

	protected void setUp() throws Exception {
		super.setUp();
		AssetScope aScope = new AssetScope();
		// The folder test later casts mainAsset.getParent() to AssetFolder. That works on the
		// asset saved below with aScope, which carries this nested parent scope.
		aScope.setParent(new AssetScope());
		mainScope = new RPMObjectScope();
		mainScope.setParent(aScope);
		
		this.mainAsset = AssetFixture.createFixture(aScope, this);
		this.mainAsset.setDepreciationMethod(new Integer(0));
		// Keeps the saved asset so its ID and name are available for the XPath queries.
		this.mainAsset = (Asset) save(this.mainAsset, aScope).getRpmObject();
		
		this.depreciations = new DepreciationSchedule[SIZE];
		this.depreciations = DepreciationScheduleFixture.createFixtures(this.mainAsset, SIZE);
		// Attached only in memory. The tests that list all schedules of the asset compare the
		// loaded count with this array's length, which is SIZE, 5.
		mainAsset.setDepreciationSchedules(depreciations);
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}
	
	
	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception {
		saveDepreciations(null);
		
		// The Id filter matches a single schedule, so exactly one result is required. The Amount
		// filter below may also match other schedules with the same amount, so it requires only at
		// least one.
		RPMObject[] loadedDepreciations = loadFromXpath("/DepreciationSchedule[Id='" + depreciations[0].getID() + "']", null);
		assertNotNull(loadedDepreciations);
		assertEquals(1, loadedDepreciations.length);
		DepreciationScheduleFixture.compare(depreciations[0], (DepreciationSchedule)loadedDepreciations[0], null);
		
		loadedDepreciations = loadFromXpath("/DepreciationSchedule[Amount=" + depreciations[0].getAmount() + "]", null);
		assertNotNull(loadedDepreciations);
		assertTrue(1 <= loadedDepreciations.length);
	}

	public void testInsertWithNoScopeLoadFromXPathGreatEqualAmount() throws AssertionError, Exception {
		saveDepreciations(null);
		
		// The bound is the first schedule's amount minus 1. For example, an amount of 250.0 gives
		// the query Amount>249.0, which the first schedule itself satisfies, so at least one
		// result must come back.
		RPMObject[] loadedDepreciations = loadFromXpath("/DepreciationSchedule[Amount>" + new Double(depreciations[0].getAmount().doubleValue() - 1) + "]", null);
		assertNotNull(loadedDepreciations);
		assertTrue(1 <= loadedDepreciations.length);
	}
	
	public void testInsertWithNoScopeLoadFromXPathGreatEqualDate() throws AssertionError, Exception {
		saveDepreciations(null);

		// The calendar is turned into text by HelperTestUtilities so it can be embedded in the
		// query. Other schedules may share the date, hence at least one.
		RPMObject[] loadedDepreciations = loadFromXpath("/DepreciationSchedule[DepreciationDate='" + HelperTestUtilities.convertCalendarToString(depreciations[0].getDepreciationDate()) + "']", null);
		assertNotNull(loadedDepreciations);
		assertTrue(1 <= loadedDepreciations.length);
	}
		
	public void testLoadFromXPathIncludeAsset() throws AssertionError, Exception {
		saveDepreciations(null);
		
		RPMObject[] loadedDepreciations = loadFromXpath("/Asset[Name='" + this.mainAsset.getName() + "']" +
				"/DepreciationSchedule[Id='" + depreciations[0].getID() + "']", null);
		assertNotNull(loadedDepreciations);
		assertEquals(1, loadedDepreciations.length);
		DepreciationScheduleFixture.compare(depreciations[0], (DepreciationSchedule)loadedDepreciations[0], null);
		
		// Without an Id filter, the query returns every schedule of the asset, so the count must
		// equal the number attached in setUp.
		loadedDepreciations = loadFromXpath("/Asset[Id='" + this.mainAsset.getID() + "']" +
				"/DepreciationSchedule", null);
		assertNotNull(loadedDepreciations);
		assertEquals(this.mainAsset.getDepreciationSchedules().length, loadedDepreciations.length);
		// Copies the results into a typed array for the array compare. toArray throws
		// ArrayStoreException if any element is not a DepreciationSchedule.
		DepreciationSchedule[] newDep = Arrays.asList(loadedDepreciations).toArray(new DepreciationSchedule[0]);
		DepreciationScheduleFixture.compare(depreciations, newDep);
	}
	
	public void testLoadFromXPathIncludeAssetAndFolder() throws AssertionError, Exception {
		// Unlike the asset-only variant, this test saves with mainScope before querying from the
		// folder down.
		saveDepreciations(this.mainScope);
		
		RPMObject[] loadedDepreciations = loadFromXpath("/AssetFolder[Name='" + ((AssetFolder)this.mainAsset.getParent()).getName() + "']" +
				"/Asset[Name='" + this.mainAsset.getName() + "']" +
				"/DepreciationSchedule[Id='" + depreciations[0].getID() + "']", null);
		assertNotNull(loadedDepreciations);
		assertEquals(1, loadedDepreciations.length);
		DepreciationScheduleFixture.compare(depreciations[0], (DepreciationSchedule)loadedDepreciations[0], null);
		
		loadedDepreciations = loadFromXpath("/AssetFolder[Id='" + ((AssetFolder)this.mainAsset.getParent()).getID() + "']" +
				"/Asset[Id='" + this.mainAsset.getID() + "']" +
				"/DepreciationSchedule", null);
		assertNotNull(loadedDepreciations);
		assertEquals(this.mainAsset.getDepreciationSchedules().length, loadedDepreciations.length);
		DepreciationSchedule[] newDep = Arrays.asList(loadedDepreciations).toArray(new DepreciationSchedule[0]);
		DepreciationScheduleFixture.compare(depreciations, newDep);
	}
	
	public void testLoadAssetFromXPathNestedDepreciationCondition() throws AssertionError, Exception {
		saveDepreciations(null);
		
		// The nested predicate selects the asset that owns the given schedule, so exactly that one
		// asset must be returned.
		RPMObject[] loadedAssets = loadFromXpath("/Asset[DepreciationSchedule[Id='" + depreciations[0].getID() + "']]", null);
		assertNotNull(loadedAssets);
		assertEquals(1, loadedAssets.length);
		AssetFixture.compare(this.mainAsset, (Asset)loadedAssets[0], null);
	}
	
	public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception {
		saveDepreciations(this.mainScope);
	
		List loadedDepreciations = new LinkedList();
		for (int i = 0; i < depreciations.length; i++) {
			DepreciationSchedule loadedDepreciation = loadDepreciation(this.depreciations[i], null);
			DepreciationScheduleFixture.compare(this.depreciations[i], loadedDepreciation, null);
			loadedDepreciations.add(loadedDepreciation);
		}
	}

	/**
	 * Beyond the load checks, this test deletes each loaded schedule and confirms it can no longer
	 * be loaded.
	 */
	public void testInsertWithScopeLoadFromID() throws AssertionError, Exception {
		saveDepreciations(this.mainScope);
		
		List loadedDepreciations = new LinkedList();
		for (int i = 0; i < this.depreciations.length; i++) {
			DepreciationSchedule loadedDepreciation = loadDepreciation(this.depreciations[i], this.mainScope);
			DepreciationScheduleFixture.compare(this.depreciations[i], loadedDepreciation, this.mainScope);
			loadedDepreciations.add(loadedDepreciation);
		}

		for (int i = 0; i < loadedDepreciations.size(); i++) {
			deleteDepreciation((DepreciationSchedule)loadedDepreciations.get(i), this.mainScope);
		}
	}
	
	public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception {
		saveDepreciations(null);
		// Fresh fixtures take over the saved IDs in the loop below, so each save targets an
		// existing schedule rather than a new one.
		DepreciationSchedule[] updatedDepreciations = DepreciationScheduleFixture.createFixtures(mainAsset, depreciations.length);
		
		for (int i = 0; i < depreciations.length; i++) {
			updatedDepreciations[i].setID(depreciations[i].getID());
			// Fixed amount and date, so the compare checks that the changed values come back from
			// the load.
			updatedDepreciations[i].setAmount(new Double(100.50));
			updatedDepreciations[i].setDepreciationDate(HelperTestUtilities.convertToCalendar(Date.valueOf("2010-10-10")));
			// The loaded schedule is compared against this saved copy, not against the unsaved
			// fixture.
			updatedDepreciations[i] = saveDepreciation(updatedDepreciations[i], null);
			DepreciationSchedule loadedDep = loadDepreciation(updatedDepreciations[i], null);
			DepreciationScheduleFixture.compare(updatedDepreciations[i], loadedDep, null);
		}
	}

	public void testUpdateWithScopeLoadFromID() throws AssertionError, Exception {
		saveDepreciations(this.mainScope);	
		DepreciationSchedule[] updatedDepreciations = DepreciationScheduleFixture.createFixtures(mainAsset, depreciations.length);

		for (int i = 0; i < depreciations.length; i++) {
			updatedDepreciations[i].setID(depreciations[i].getID());
			updatedDepreciations[i].setAmount(new Double(100.50));
			updatedDepreciations[i].setDepreciationDate(HelperTestUtilities.convertToCalendar(Date.valueOf("2010-10-10")));
			updatedDepreciations[i] = saveDepreciation(updatedDepreciations[i], this.mainScope);
			DepreciationSchedule loadedDep = loadDepreciation(updatedDepreciations[i], mainScope);
			DepreciationScheduleFixture.compare(updatedDepreciations[i], loadedDep, this.mainScope);
		}
	}

	
	/**
	 * Writes each saved result back into the same slot, so callers see the IDs that save returned.
	 */
	private void saveDepreciations(RPMObjectScope scope) throws Exception {
		for (int i = 0; i < depreciations.length; i++) {
			depreciations[i] = saveDepreciation(depreciations[i], scope);
		}
	}
	
	/**
	 * Asserts non-null and the type before casting, so a bad save fails with an assertion rather
	 * than a NullPointerException or ClassCastException.
	 */
	private DepreciationSchedule saveDepreciation(DepreciationSchedule depriciation, RPMObjectScope scope) throws Exception { 
		SingleResult result = save(depriciation, scope);
		assertNotNull(result);
		assertNotNull(result.getRpmObject());
		assertTrue(result.getRpmObject() instanceof DepreciationSchedule);
		return (DepreciationSchedule)result.getRpmObject();
	}

	private DepreciationSchedule loadDepreciation(DepreciationSchedule depreciation, RPMObjectScope scope) throws Exception {
		// The lookup object carries only the ID, so no other fixture field goes into the load.
		RPMObject obj = new DepreciationSchedule();
		obj.setID(depreciation.getID());
		RPMObject rpmObject = loadFromID(obj, scope);
		assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof DepreciationSchedule);
		return (DepreciationSchedule)rpmObject;		
	}
	
	private void deleteDepreciation(DepreciationSchedule depreciation, RPMObjectScope scope) throws Exception {
		delete(depreciation);
		
		RPMObject rpmObject = null;
		// A deleted schedule may either make loadFromID throw or make it return null. Both pass,
		// because an exception leaves rpmObject null for the assertion below.
		try {
			rpmObject = loadFromID(depreciation, scope);
		}
		catch (Exception e) {
			logger.debug("This is a \"Good\" exception (verifies that the object were deleted)");
		}
		assertNull(rpmObject);
	}
	
}
