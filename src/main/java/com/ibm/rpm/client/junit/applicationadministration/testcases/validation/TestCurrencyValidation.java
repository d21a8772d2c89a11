package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.CurrencyFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMObject;

/**
 * This class contains test cases who check the validation for
 * Currency bean class
 */
public class TestCurrencyValidation extends GenericValidation
{
  /**
   * Fixture recreated before every test, so each test mutates its own fresh currency and the tests
   * stay independent of order.
   */
  Currency mainCurrency;

  /**
   * Creates the currency fixture used by the tests.
   */
  protected void setUp() throws Exception
  {
    super.setUp();
    mainCurrency = CurrencyFixture.createFixture(false, 0, this);
  }

  /**
   * This is a default method that calls super method.
   */
  protected void tearDown() throws Exception
  {
    super.tearDown();
  }

  /**
   * Saves a currency with name and exchangeRate at their max size.
   */
  public void testSuccessValidationMax() throws AssertionError, Exception
  {
    // A length of 50 is the largest accepted name; the failure test uses 51 to cross the same
    // limit.
    mainCurrency.setName(getTestString(50));
    // Largest accepted rate, two decimals below 10000000000000.0, the value the failure test uses.
    mainCurrency.setExchangeRate(new Double(9999999999999.99));

    // The returned object replaces the local one so its ID is set for the lookup below.
    mainCurrency = (Currency) saveMustSucceed(mainCurrency, Currency.class,
        null);

    RPMObject[] rpmObjects = loadFromXpath("/Currency[id='"
        + mainCurrency.getID() + "']", null);

    // Compares against the first hit only; the ID filter is expected to return exactly one object.
    CurrencyFixture.compare(mainCurrency, (Currency)rpmObjects[0]);
  }

  /**
   * Saves a currency with exchangeRate at its min value.
   */
  public void testSuccessValidationMin() throws AssertionError, Exception
  {
    // Zero is the lowest accepted rate; -0.01 in the failure test is the first value rejected.
    mainCurrency.setExchangeRate(new Double(0));

    mainCurrency = (Currency) saveMustSucceed(mainCurrency, Currency.class,
        null);

    RPMObject[] rpmObjects = loadFromXpath("/Currency[id='"
        + mainCurrency.getID() + "']", null);

    CurrencyFixture.compare(mainCurrency, (Currency)rpmObjects[0]);
  }

  /**
   * This is a testFailureValidationMax to name and exchangeRate beyond max size.
   */
  public void testFailureValidationMax() throws AssertionError, Exception
  {
    mainCurrency.setName(getTestString(51));
    mainCurrency.setExchangeRate(new Double(10000000000000.0));

    // Both fields break their limits at once, so one save must report two errors, one per field.
    RPMExceptionMock[] expectedException = { createRPMException(
        400001, mainCurrency
        .getClass().getName(), "name", mainCurrency.getID()),
        createRPMException(
            400003, mainCurrency
            .getClass().getName(), "exchangeRate", mainCurrency.getID()) };

    verifySaveMustFail(mainCurrency, null, expectedException);
  }

  /**
   * This is a testFailureValidationMin to name and exchangeRate are
   * below min size.
   */
  public void testFailureValidationMin() throws AssertionError, Exception
  {
    mainCurrency.setExchangeRate(new Double(-0.01));
    // An empty name is checked as below minimum, which is a different code from a null name.
    mainCurrency.setName("");

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400003,
            mainCurrency.getClass().getName(), "exchangeRate", mainCurrency.getID()),
      createRPMException(400073,
            mainCurrency.getClass().getName(), "name", mainCurrency.getID())
    };

    verifySaveMustFail(mainCurrency, null, expectedException);
  }

  /**
   * This is a testFailureMandatoryFields test that checks mandatory fields.
   */
  public void testFailureMandatoryFields() throws AssertionError, Exception
  {
    mainCurrency.setExchangeRate(new Double(2));
    // A null name is treated as missing rather than too short, so the expected code differs from
    // the empty-string case.
    mainCurrency.setName(null);

    RPMExceptionMock[] expectedException = { createRPMException(
            400006, mainCurrency
            .getClass().getName(), "name", mainCurrency.getID())
    };

    verifySaveMustFail(mainCurrency, null,expectedException);
  }

}
