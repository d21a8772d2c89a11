package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.CurrencyFixture;

/**
 * Create, delete and update of currencies depend on the current user's currency and exchange rate
 * right.
 */
public class TestCurrencySecurityLocal extends BaseResourceSecurityTestLocal {

  /**
   *  Test if creating currency is successful if user has Modify Configuration Objects
   *  Currencies/Exchange Rates = true
   */
  public void testCreateCurrency() throws Exception {
    // we are working as currentUser - remove the modify configuration obj.
    getCurrentUser().getResourceSecurityRights().setCanEditCurrencyExchangeRates(Boolean.FALSE);
    // The right changes only after it is saved; the next save must then be refused.
    saveCurrentUserSecurityRights(null);

    // create and save new currency
    Currency currency = CurrencyFixture.createFixture(false, 0, this);
    // The expected failure is checked with the rights already revoked, so the order of these steps
    // matters.
    currency = (Currency)saveAndValidate(currency, null, false);

    // set back modify currencies/exchange rates
    getCurrentUser().getResourceSecurityRights().setCanEditCurrencyExchangeRates(Boolean.TRUE);
    // Restoring the right also leaves the user in a usable state for the later tests.
    saveCurrentUserSecurityRights(null);

    // test for success
    currency = CurrencyFixture.createFixture(false, 0, this);
    // A new fixture is built because the refused currency was never stored.
    currency = (Currency)saveAndValidate(currency, null, true);
  }

  /**
   *  Test if deleting currency is successful if user has Modify Configuration Objects
   *  Currencies/Exchange Rates = true
   */
  public void testDeleteCurrency() throws Exception {
    // create and save new currency
    Currency currency = CurrencyFixture.createFixture(false, 0, this);
    // The currency must exist before the right is removed, so the delete can then be refused.
    currency = (Currency)saveAndValidate(currency, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditCurrencyExchangeRates(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // test for failure
    deleteAndValidate(currency, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditCurrencyExchangeRates(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);

    // test for success
    deleteAndValidate(currency, true);

  }

  /**
   *  check securityRights
   *  Modify Configuration Objects
   *  Currencies/Exchange Rates = true
   */
  public void testUpdateCurrency() throws Exception {

    // create and save new currency
    Currency currency = CurrencyFixture.createFixture(false, 0, this);
    // Stored while the right still holds, so only the later edit is checked against it.
    currency = (Currency)saveAndValidate(currency, null, true);

    // we are working as currentUser - remove the modify
    getCurrentUser().getResourceSecurityRights().setCanEditCurrencyExchangeRates(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);

    // edit and save new currency
    currency.setExchangeRate(new Double(currency.getExchangeRate().intValue() + 20));
    // test for fail
    saveAndValidate(currency, null, false);

    // set back Modify Configuration Objects
    getCurrentUser().getResourceSecurityRights().setCanEditCurrencyExchangeRates(Boolean.TRUE);
    // The rate is bumped again so this save still carries a change after the refused attempt.
    saveCurrentUserSecurityRights(null);

    // edit and save new currency
    currency.setExchangeRate(new Double(currency.getExchangeRate().intValue() + 20));
    // test for success
    saveAndValidate(currency, null, true);
  }

}
