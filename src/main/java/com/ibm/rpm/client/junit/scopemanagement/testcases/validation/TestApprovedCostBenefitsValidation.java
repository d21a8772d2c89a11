/*
 * Tests the range checks on the approved cost and benefit figures of a change request, in a JUnit
 * case built on GenericValidation. setUp saves and reloads a Proposal fixture, finds the
 * ScopeFolder that has the proposal's name, and builds an unsaved ChangeRequest in that folder
 * with an ApprovedCostBenefits attached. Each test sets all five numeric fields to a boundary
 * value. The success tests save, reload by ID and compare; the failure tests expect one error per
 * field. The same scope, with approvedCostBenefits set, is passed to every save, load, compare and
 * failure check.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * CostBenefits validation test to test Validations on CostBenefits
 */

public class TestApprovedCostBenefitsValidation extends GenericValidation {

	private String contextName = "Scope";

	private ScopeElementScope mainScope;
	
	private Proposal mainGrandParent;
	private ScopeFolder mainParent;
	private ChangeRequest mainChangeRequest;
	private ApprovedCostBenefits mainApprovedCostBenefits;
	
	/**
	 * This method sets up objects used in the test.
	 * 
	 * @return void
	 * @throws Exception
	 */
	protected void setUp() throws Exception {
		super.setUp();
		
		mainScope = new ScopeElementScope();
		// Turns on the approved cost benefits part of the scope; every save, load and compare in
		// this class receives it.
		mainScope.setApprovedCostBenefits(true);
		
		mainGrandParent = (Proposal) WorkElementFixture
				.createFixture(new Proposal(), null, this);

		// The proposal is saved before the lookup below, because the folder is found by the
		// proposal's name.
		mainGrandParent = (Proposal) saveMustSucceed(mainGrandParent, Proposal.class,
				null);

		// Reloading by ID makes the name used in the XPath the one the server stored.
		mainGrandParent = (Proposal) loadFromID(mainGrandParent, null);
	
		RPMObject[] rpmObjects = null;
		rpmObjects = loadFromXpath("/ScopeFolder[name='" + mainGrandParent.getName() + "']",
				new ScopeElementScope());
		// Only the first match is used. An empty result makes this index throw, so setUp fails
		// before any test runs.
		mainParent = (ScopeFolder) rpmObjects[0];
		
		mainParent.setContextName(contextName);

		mainChangeRequest = new ChangeRequest();
		mainChangeRequest.setName("Name");
		mainChangeRequest.setParent(mainParent);

		mainApprovedCostBenefits = new ApprovedCostBenefits();
		mainChangeRequest.setApprovedCostBenefits(mainApprovedCostBenefits);
	}

	/**
	 * This method disposes objects used in the test.
	 * 
	 * @return void
	 * @throws Exception
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}


	/**
	 * Test if the container can successfully save and load using maximum 
	 * possible values (or almost at the maximum).
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testSuccessValidationMax() throws Exception, AssertionError {
		
		// These are the highest accepted values: 999999999999.99 for the money fields and
		// 1000000000 for the integer fields. testFailureValidationMax steps one unit past each
		// (0.01 and 1).
		mainApprovedCostBenefits.setBillableRevenue(new Double("999999999999.99"));
		mainApprovedCostBenefits.setCost(new Double("999999999999.99"));
		mainApprovedCostBenefits.setNonBillableBenefits(new Double("999999999999.99"));
		mainApprovedCostBenefits.setScheduleImpactInDays(new Integer(1000000000));
		mainApprovedCostBenefits.setWorkInHours(new Integer(1000000000));

		// The saved object is kept because it carries the ID that the reload below needs.
		mainChangeRequest = (ChangeRequest) saveMustSucceed(mainChangeRequest, ChangeRequest.class, mainScope);

		// The reload gets a fresh container holding only the ID, so the compare checks values that
		// came back from the server.
		RPMObject newObject = (new ChangeRequest());
		newObject.setID(mainChangeRequest.getID());

		RPMObject loadedObject = loadFromID(newObject, mainScope);
		
		assertNotNull(loadedObject);
		assertTrue(loadedObject instanceof ChangeRequest);

		ScopeElementFixture.compare(mainChangeRequest, (ChangeRequest)loadedObject, mainScope);
	}

	/**
	 * Test if the container can successfully save and load using minimum 
	 * possible values (or almost at the minimum).
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testSuccessValidationMin() throws Exception, AssertionError {
		
		// Zero is the lowest accepted value. testFailureValidationMin steps one unit below (-0.01
		// and -1).
		mainApprovedCostBenefits.setBillableRevenue(new Double("0.0"));
		mainApprovedCostBenefits.setCost(new Double("0.0"));
		mainApprovedCostBenefits.setNonBillableBenefits(new Double("0.0"));
		mainApprovedCostBenefits.setScheduleImpactInDays(new Integer(0));
		mainApprovedCostBenefits.setWorkInHours(new Integer(0));
		
		mainChangeRequest = (ChangeRequest) saveMustSucceed(mainChangeRequest, ChangeRequest.class, mainScope);

		RPMObject newObject = (new ChangeRequest());
		newObject.setID(mainChangeRequest.getID());

		RPMObject loadedObject = loadFromID(newObject, mainScope);
		
		assertNotNull(loadedObject);
		assertTrue(loadedObject instanceof ChangeRequest);

		ScopeElementFixture.compare(mainChangeRequest, (ChangeRequest)loadedObject, mainScope);
	}

	/**
	 * Test with maximum values exceeded, the save must fail.
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testFailureValidationMax() throws Exception, AssertionError {
		
		// Each value is one step over the maximum used in testSuccessValidationMax:
		// 999999999999.99 + 0.01 = 1000000000000.0, and 1000000000 + 1 = 1000000001.
		mainApprovedCostBenefits.setBillableRevenue(new Double("1000000000000.0"));
		mainApprovedCostBenefits.setCost(new Double("1000000000000.0"));
		mainApprovedCostBenefits.setNonBillableBenefits(new Double("1000000000000.0"));
		mainApprovedCostBenefits.setScheduleImpactInDays(new Integer(1000000001));
		mainApprovedCostBenefits.setWorkInHours(new Integer(1000000001));

		// One 400003 error is expected for each of the five fields. Each error names the
		// ApprovedCostBenefits class and has a null ID, unlike the ChangeRequest's own fields.
		RPMExceptionMock[] exceptions = {
				createRPMException(
						400003,
						mainApprovedCostBenefits.getClass().getName(), "billableRevenue", null),
						createRPMException(
								400003,
								mainApprovedCostBenefits.getClass().getName(), "cost", null),
								createRPMException(
										400003,
										mainApprovedCostBenefits.getClass().getName(), "nonBillableBenefits", null),
										createRPMException(
												400003,
												mainApprovedCostBenefits.getClass().getName(), "scheduleImpactInDays", null),
												createRPMException(
														400003,
														mainApprovedCostBenefits.getClass().getName(), "workInHours", null)
		};

		// The change request is saved, not the nested object, so the out-of-range values must be
		// reported through it.
		verifySaveMustFail(mainChangeRequest, mainScope, exceptions);
	}
	
	/**
	 * Test with minimum values exceeded, the save must fail.
	 * 
	 * @return void
	 * @throws Exception, AssertionError
	 */
	public void testFailureValidationMin() throws Exception, AssertionError {
		
		// The lowest accepted value is zero, so these are one step below it: -0.01 for the money
		// fields and -1 for the integer fields.
		mainApprovedCostBenefits.setBillableRevenue(new Double("-0.01"));
		mainApprovedCostBenefits.setCost(new Double("-0.01"));
		mainApprovedCostBenefits.setNonBillableBenefits(new Double("-0.01"));
		mainApprovedCostBenefits.setScheduleImpactInDays(new Integer(-1));
		mainApprovedCostBenefits.setWorkInHours(new Integer(-1));
				
		RPMExceptionMock[] exceptions = {
				createRPMException(
						400003,
						mainApprovedCostBenefits.getClass().getName(), "billableRevenue", null),
						createRPMException(
								400003,
								mainApprovedCostBenefits.getClass().getName(), "cost", null),
								createRPMException(
										400003,
										mainApprovedCostBenefits.getClass().getName(), "nonBillableBenefits", null),
										createRPMException(
												400003,
												mainApprovedCostBenefits.getClass().getName(), "scheduleImpactInDays", null),
												createRPMException(
														400003,
														mainApprovedCostBenefits.getClass().getName(), "workInHours", null)
		};

		// The expected list matches the one for the maximum case: the same 400003 code for each
		// field, whether the value is too low or too high.
		verifySaveMustFail(mainChangeRequest, mainScope, exceptions);
	}

}
