package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Task;

/**
 * Portfolios validation test cases
 */
public class TestPortfolioValidation extends GenericValidation {

	private Portfolio portfolio = null;
	
	public void setUp() throws Exception {
		super.setUp();
		
		portfolio = new Portfolio();
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test - Insert Portfolio with parent of type Task - parent type validation failure
	 * Portfolio can't be child of task
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithInvalidParent() throws AssertionError, Exception {
		// Uses a shared task fixture as the parent; a portfolio under a task must fail with the
		// parent type error 400015.
		Task parent = (Task) WorkElementFixture.retrieveStaticFixture(new Task(), this);
		
		// 240 characters is the longest name accepted; testFailureValidationMax uses 241 and
		// expects 400001.
		portfolio.setName(getTestString(240));
		portfolio.setParent(parent);

		RPMExceptionMock[] exceptions = new RPMExceptionMock[1];
		exceptions[0] = createRPMException(400015, 
				portfolio.getClass().getName(), "parent", portfolio.getID());
		verifySaveMustFail(portfolio, null, exceptions);		
	}

	/**
	 * Test - Insert Portfolio with parent of type Portfolio - success
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithParentPorfolio() throws AssertionError, Exception {
		Portfolio parent = PortfolioFixture.createSaveFixture(this);
		portfolio.setParent(parent);
		portfolio.setName(getTestString(240));
		
		portfolio = (Portfolio) saveMustSucceed(portfolio, Portfolio.class, null);
		
		RPMObject[] foundP = loadFromXpath("/Portfolio[id='" + portfolio.getID() + "']", null);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof Portfolio);
		PortfolioFixture.compare(portfolio, (Portfolio)foundP[0], null);
	}

	/**
	 * Test - Insert Portfolio with name > 240 characters - validation failure
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {

		portfolio.setName(getTestString(241));

		RPMExceptionMock[] exceptions = new RPMExceptionMock[1];
		exceptions[0] = createRPMException(400001, 
				portfolio.getClass().getName(), "name", portfolio.getID());
		verifySaveMustFail(portfolio, null, exceptions);
	}
	
	/**
	 * Test - Insert Portfolio with empty name 
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {

		// An empty name gives 400073, while an unset name in testInsertWithoutMandatoryFields
		// gives 400006, so empty and missing are reported differently.
		portfolio.setName("");

		RPMExceptionMock[] exceptions = new RPMExceptionMock[1];
		exceptions[0] = createRPMException(400073, 
				portfolio.getClass().getName(), "name", portfolio.getID());
		verifySaveMustFail(portfolio, null, exceptions);
	}
	
	/**
	 * Test - Insert Portfolio without mandatory fields - validation failure
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {

		RPMExceptionMock[] exceptions = new RPMExceptionMock[1];
		exceptions[0] = createRPMException(400006, 
				portfolio.getClass().getName(), "name", portfolio.getID());
		verifySaveMustFail(portfolio, null, exceptions);
	}
	
	/**
	 * Test - Insert Portfolio without parent
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutParent() throws AssertionError, Exception {
		portfolio.setName(getTestString(240));
		// Unlike an opportunity, a portfolio may be saved without a parent.
		portfolio.setParent(null);
		
		portfolio = (Portfolio) saveMustSucceed(portfolio, Portfolio.class, null);
		
		RPMObject[] foundP = loadFromXpath("/Portfolio[id='" + portfolio.getID() + "']", null);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof Portfolio);
		PortfolioFixture.compare(portfolio, (Portfolio)foundP[0], null);
	}
}
