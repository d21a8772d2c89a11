package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.CurrencyExchangeRangeFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;

/**
 * <p>Test case for <code>CurrencyExchangeRange</code> container.</p>
 * 
 * <p><b>The purpose of the test:</b> verification of the correct behavior
 * for <code>CurrencyExchangeRange</code> container.</p>
 * 
 * <p><b>The expected result:</b><br>
 * test saves successfully specified <code>CurrencyExchangeRange</code> container to the RPM Server
 * with specified field values and retrieves it in one way.</p> 
 */
public class TestCurrencyExchangeValidation extends GenericValidation {

	/**
	 * <code>CurrencyExchangeRange</code> object which is saved in each test method.
	 */
	private CurrencyExchangeRange mainCurrencyExchange;
	
	/**
	 * <code>setUp()</code> method for junit, called before each test case method.
	 * @throws Exception  if an error occurs
	 */
	protected void setUp() throws Exception {
		super.setUp();

		// The fixture supplies a valid parent and fields. Each test then changes one thing so that
		// only the expected error comes up.
		this.mainCurrencyExchange = CurrencyExchangeRangeFixture.createFixture(this);
	}

	/**
	 * <code>tearDown()</code> method for junit, called after each test case method.
	 * @throws Exception  if an error occurs
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * <p><b>Test case:</b> invalid CurrencyExchangeRange save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithoutParent() throws AssertionError, Exception {
		// With no parent the expected error is 400018. An object of the wrong type, as in the next
		// test, gives 400015 instead.
		this.mainCurrencyExchange.setParent(null);
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400018, this.mainCurrencyExchange.getClass().getName(), "parent", this.mainCurrencyExchange.getID()) 
		}; 	
		
		verifySaveMustFail(this.mainCurrencyExchange, null, exceptions);
	}


	/**
	 * <p><b>Test case:</b> invalid CurrencyExchangeRange save.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p> 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureWithInvalidParent() throws AssertionError, Exception {
		ClientCostCenter parent = new ClientCostCenter();
		
		this.mainCurrencyExchange.setParent(parent);
		
		RPMExceptionMock[] exceptions = {
			createRPMException(400015, this.mainCurrencyExchange.getClass().getName(), "parent", this.mainCurrencyExchange.getID()) 
		}; 	
		
		verifySaveMustFail(this.mainCurrencyExchange, null, exceptions);
	}

	/**
	 * <p><b>Test case:</b> valid <code>CurrencyExchangeRange</code> save.</p>
	 * 
	 * <p><b>The expected result:</b> the saved <code>CurrencyExchangeRange</code> is loaded back unchanged.</p>
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {
		// 9.99999999999999E12 is the largest rate accepted; 1.0E13 in testFailureValidationMax is
		// out of range.
		this.mainCurrencyExchange.setExchangeRate(new Double(9.99999999999999E12));
		
		this.mainCurrencyExchange = (CurrencyExchangeRange) saveMustSucceed(this.mainCurrencyExchange, CurrencyExchangeRange.class, null);

		// This range is read back by an XPath query on its ID rather than loadFromID, and the
		// first result is taken. An empty result would throw ArrayIndexOutOfBoundsException rather
		// than fail an assertion.
		RPMObject[] rpmLoadObject = loadFromXpath("/CurrencyExchangeRange[id='" + this.mainCurrencyExchange.getID() + "']", null);
		
		CurrencyExchangeRangeFixture.compare(this.mainCurrencyExchange, (CurrencyExchangeRange) rpmLoadObject[0]);
    }

	/**
	 * <p><b>Test case:</b> valid <code>CurrencyExchangeRange</code> save.</p>
	 * 
	 * <p><b>The expected result:</b> the saved <code>CurrencyExchangeRange</code> is loaded back unchanged.</p>
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {
		// Zero is the lowest accepted rate; -0.01 in testFailureValidationMin is rejected.
		this.mainCurrencyExchange.setExchangeRate(new Double(0));
		
		this.mainCurrencyExchange = (CurrencyExchangeRange) saveMustSucceed(this.mainCurrencyExchange, CurrencyExchangeRange.class, null);

		RPMObject[] rpmLoadObject = loadFromXpath("/CurrencyExchangeRange[id='" + this.mainCurrencyExchange.getID() + "']", null);
		
		CurrencyExchangeRangeFixture.compare(this.mainCurrencyExchange, (CurrencyExchangeRange) rpmLoadObject[0]);
    }

	/**
	 * <p><b>Test case:</b> invalid save <code>CurrencyExchangeRange</code>.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p>
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		// 10000000000000.0 is 1.0E13, just above the accepted 9.99999999999999E12, and is expected
		// to give range error 400003.
		this.mainCurrencyExchange.setExchangeRate(new Double(10000000000000.0d));
		
		RPMExceptionMock[] exceptions = { createRPMException(400003, this.mainCurrencyExchange.getClass().getName(), "exchangeRate", this.mainCurrencyExchange.getID())  };
		
		verifySaveMustFail(this.mainCurrencyExchange, null, exceptions);
    }

	/**
	 * <p><b>Test case:</b> invalid save <code>CurrencyExchangeRange</code>.</p>
	 * 
	 * <p><b>The expected result:</b> RPM save exception is thrown by RPM Server.</p>
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		// Any negative rate is expected to be rejected, even a small one such as -0.01.
		this.mainCurrencyExchange.setExchangeRate(new Double(-0.01));
		
		RPMExceptionMock[] exceptions = { createRPMException(400003, this.mainCurrencyExchange.getClass().getName(), "exchangeRate", this.mainCurrencyExchange.getID())  };
		
		verifySaveMustFail(this.mainCurrencyExchange, null, exceptions);
    }
}
