/*
 * Runs currency tests: XPath queries on a currency whose name starts with 'US', saving it back
 * unchanged, creating currencies with zero, one or two exchange ranges, insert with load by ID or
 * XPath, and a field update. Each insert and update checks the fixture against the save result and
 * then against a fresh load. Two cleanup tests delete every currency whose name starts with 'TC',
 * which they treat as test currencies.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.CurrencyFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * JUnit Test Case for Currency.
 * 
 */
public class TestCurrency extends ClientTestController {

	/**
	 * Used by insert as the exchange range count given to CurrencyFixture.createFixture.
	 */
	private static final int NB_EXCHANGE_RANGES = 1;

	public TestCurrency(String name) {

		this.setName(name);
	}

	public void setUp() throws Exception {

		super.setUp();
	}

	public void tearDown() throws Exception {

		super.tearDown();
	}

	public void testDeleteAllTestCurrenciesBeforeAllTests() throws Exception {
		// Double-check to make sure all test currencies
		// have been deleted from previous testing

		deleteAllTestCurrencies();
	}

	public void testXPathUsDollar() throws Exception {
		RPMObject[] result = loadFromXpath("/Currency[starts-with(name, 'US')]", null);

		assertNotNull(result);
		// Exactly one currency whose name starts with 'US' must exist, and it must have at least
		// one exchange range.
		assertEquals(1, result.length);

		Currency currency = (Currency) result[0];

		CurrencyExchangeRange[] exchanges = currency.getExchangeRanges();
		assertNotNull(exchanges);
		assertTrue(exchanges.length > 0);
	}

	public void testXPathUsDollarExchangeRange() throws AssertionError, Exception {

		// The extra path step returns the exchange ranges of the matching currency instead of the
		// currency itself.
		RPMObject[] result = loadFromXpath("/Currency[starts-with(name, 'US')]/CurrencyExchangeRange",
				null);

		assertNotNull(result);
		assertTrue(result.length > 0);
	}
	
	public void testSaveWithoutChange() throws Exception {
	
		RPMObject[] result = loadFromXpath("/Currency[starts-with(name, 'US')]", null);

		assertNotNull(result);
		assertEquals(1, result.length);

		Currency currency = (Currency) result[0];

		// Saves the loaded currency back without changes; only a non-null result is checked.
		Currency reloaded = (Currency) saveWithoutDelete(currency, null).getRpmObject();
		
		assertNotNull(reloaded);
	}

	public void testCreateCurrencyOnly() throws Exception {
	
		// The second argument is the exchange range count: 0 here, then 1 and 2 in the next two
		// tests.
		Currency expected = CurrencyFixture.createFixture(false, 0, this);
		Currency actual = (Currency) save(expected, null).getRpmObject();	
		CurrencyFixture.compare(expected, actual);
	}

	public void testCreateCurrencyWithOneExchangeRange() throws Exception {
	
		Currency expected = CurrencyFixture.createFixture(false, 1, this);
		Currency actual = (Currency) save(expected, null).getRpmObject();	
		CurrencyFixture.compare(expected, actual);
	}

	public void testCreateCurrencyWithTwoExchangeRanges() throws Exception {
	
		Currency expected = CurrencyFixture.createFixture(false, 2, this);
		Currency actual = (Currency) save(expected, null).getRpmObject();	
		CurrencyFixture.compare(expected, actual);
	}

	public void testCreateLoadFromXPath() throws Exception {
		insert(false);
	}

	public void testCreateLoadFromID() throws Exception {
		insert(true);
	}

	public void testUpdateLoadFromID() throws Exception {
		
		// Insert loads by ID and the update reloads by ID, so no XPath path is involved in this
		// test.
		Currency currency = insert(true);
		
		// Update fields
		currency = updateCurrency(currency, true);
	}

	public void testDeleteAllTestCurrenciesAfterAllTests() throws Exception {
		// Double-check to make sure all test currencies
		// have been deleted from this testing

		deleteAllTestCurrencies();
	}

	private void deleteAllTestCurrencies()
	throws Exception {

		RPMObject[] nonDeleted = loadFromXpath("/Currency[starts-with(name, 'TC')]", null);
		// A null result means there is nothing to delete; otherwise each match is deleted one at a
		// time.
		if (nonDeleted != null) {
			for (int i = 0; i < nonDeleted.length; i++) {
				delete(nonDeleted[i]);
			}
		}
	}

	private Currency insert(boolean loadFromId) throws Exception {

		Currency currency = CurrencyFixture.createFixture(false, NB_EXCHANGE_RANGES, this);
		SingleResult result = save(currency, null);

		// Compare currency and returnedCurrency fields
		Currency returnedCurrency = (Currency) result.getRpmObject();
		// The second compare against a fresh load finds fields that the save result shows but a
		// load does not give back.
		CurrencyFixture.compare(currency, returnedCurrency);

		// Compare currency and currency fields
		returnedCurrency = (Currency) load(returnedCurrency, loadFromId);
		CurrencyFixture.compare(currency, returnedCurrency);

		return returnedCurrency;
	}

	private Currency updateCurrency(Currency currency, boolean loadFromId) throws Exception {

		// Update fields
		CurrencyFixture.updateFixtureFields(currency);

		SingleResult result = save(currency, null);

		// Compare currency and returnedCurrency fields
		Currency returnedCurrency = (Currency) result.getRpmObject();			
		CurrencyFixture.compare(currency, returnedCurrency);

		// Compare currency and currency fields
		returnedCurrency = (Currency) load(returnedCurrency, loadFromId);
		CurrencyFixture.compare(currency, returnedCurrency);

		return returnedCurrency;
	}

	private RPMObject load(Currency currency, boolean loadFromId) throws Exception {

		if (loadFromId) {
			// A new Currency holding only the ID keeps the load independent of the other fields.
			RPMObject obj = new Currency();
			obj.setID(currency.getID());

			return loadFromID(obj, null);
		}
		else {
			// Selects by ID through XPath; a null or empty result gives null, which the following
			// compare receives.
			RPMObject[] objs = loadFromXpath("/CURRENCY[id='" + currency.getID() + "']", null);

			if (objs == null || objs.length == 0)
				return null;
			else
				return objs[0];
		}
	}
}
