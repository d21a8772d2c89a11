/*
 * Exercises server-side validation of CrossChargeFinancials records by saving them through the
 * GenericValidation helpers and checking either a successful round trip or the expected errors.
 * setUp gives each test a fresh object that already holds a saved cost center, so each test only
 * changes the parent, the cost center or the five numeric fields before saving. Passing cases save
 * with saveMustSucceed, reload the record by an XPath query on its ID and compare it using
 * AssetCrossChargeFinancialsFixture. Failing cases build RPMExceptionMock entries from a code, the
 * class name, a field name and the ID, and hand them to verifySaveMustFail.
 */
package com.ibm.rpm.client.junit.asset.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.client.junit.asset.fixtures.AssetCrossChargeFinancialsFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMObject;

/**
 * The TestCrossChargeFinancialsValidation class contains tests of the CrossChargeFinancials validations.
 *
 */
 public class TestCrossChargeFinancialsValidation extends GenericValidation
 {
	/**
	 * Replaced with a new object in setUp before each test, so values set by one test do not reach
	 * the next.
	 */
	private CrossChargeFinancials crossChargeFinancials;
	
	/**
	 * This method is executed before each test.
	 * 
	 * @throws Exception
	 *            All exceptions are thrown out. So there will be an error if
	 *            any test or any fixture throws any exception.
	 */
	public void setUp() throws Exception
	{
		
		// Base setup runs first; the cost center fixture below is then created with this test
		// instance as its context.
		super.setUp();
		this.crossChargeFinancials = new CrossChargeFinancials();
		// Each test starts with a cost center set, so tests that leave it alone only see errors
		// for the field they change. testInsertWithoutMandatoryFields clears it on purpose.
		crossChargeFinancials.setCostCenter(ClientCostCenterFixture.createSaveFixture(this));
	}
	/**
	 * Thes method is executed after each test.
	 * 
	 * @throws Exception
	 *             All exceptions are thrown out. So there will be an error if
	 *             any test or any fixture throws any exception.
	 */
	public void tearDown() throws Exception
	{
		super.tearDown();
	}

	/**
	 * Saves with a saved Asset as parent, then loads the record back by ID and checks that the
	 * stored values match what was sent.
	 */
	public void testInsertWithParentAsset() throws AssertionError, Exception 
	{
        Asset asset = AssetFixture.createSaveFixture(this);
        crossChargeFinancials.setParent(asset);
    	// The result of the save replaces the local object, so the ID used in the lookup below
    	// comes from what the save returned.
    	crossChargeFinancials = (CrossChargeFinancials) saveMustSucceed(crossChargeFinancials,CrossChargeFinancials.class, null);
        // Filters CrossChargeFinancials on the saved ID; a null second argument is passed here, as
        // in every load in this file.
        RPMObject[] got = loadFromXpath("/CrossChargeFinancials"
																+ "[id='" + crossChargeFinancials.getID() + "']", null);
            
		assertNotNull(got);
		assertTrue(got[0] instanceof CrossChargeFinancials);
		// Field-by-field check between the object returned by the save and the reloaded copy.
		AssetCrossChargeFinancialsFixture.compare(crossChargeFinancials, (CrossChargeFinancials) got[0],null);
	 }

	 /**
	  * An AssetFolder, although saved, is expected to be refused as a parent, with a single error
	  * of code 400015 on the parent field.
	  */
	 public void testInsertWithInvalidParent() throws AssertionError, Exception 
	 {
	    AssetFolder assetFolder = AssetFolderFixture.createSaveFixture(this, null);
		crossChargeFinancials.setParent(assetFolder);
        RPMExceptionMock[] expectedExceptions = {createRPMException(400015, crossChargeFinancials.getClass().getName(),"parent", crossChargeFinancials.getID())};
        verifySaveMustFail(crossChargeFinancials, null, expectedExceptions);
	 }
	 
	 /**
	  * The parent is never set, while the cost center from setUp is, so the only expected error is
	  * code 400018 on parent.
	  */
	 public void testInsertWithoutParent() throws AssertionError, Exception {
        RPMExceptionMock[] expectedExceptions = {createRPMException(400018, crossChargeFinancials.getClass().getName(), "parent", crossChargeFinancials.getID())};
        verifySaveMustFail(crossChargeFinancials, null, expectedExceptions);
	 }
	 
	 /**
	  * A valid Asset parent is given, so the missing cost center is the only reason the save can
	  * fail.
	  */
	 public void testInsertWithoutMandatoryFields() throws AssertionError, Exception {
	    Asset asset = AssetFixture.createSaveFixture(this);
        crossChargeFinancials.setParent(asset);
	    crossChargeFinancials.setCostCenter(null);		
        // The expected error names costCenter with code 400006.
        RPMExceptionMock[] expectedExceptions = {createRPMException(400006, crossChargeFinancials.getClass().getName(),"costCenter", crossChargeFinancials.getID())};
        verifySaveMustFail(crossChargeFinancials, null, expectedExceptions);
	 }
	 
	 /**
	  * All five numeric fields set to 9.99999999999999E12 must still save and reload unchanged, so
	  * this value is treated as accepted at the top of the range.
	  */
	 public void testSuccessValidationMax() throws AssertionError, Exception {
        Asset parent = AssetFixture.createSaveFixture(this);
        crossChargeFinancials.setParent(parent);
        crossChargeFinancials.setCost(new Double(9.99999999999999E12));
        crossChargeFinancials.setEstimatedBudget(new Double(9.99999999999999E12));
        crossChargeFinancials.setEstimatedActual(new Double(9.99999999999999E12));
        crossChargeFinancials.setEstimatedPaid(new Double(9.99999999999999E12));
        crossChargeFinancials.setQuantity(new Double(9.99999999999999E12));
        crossChargeFinancials =(CrossChargeFinancials)saveMustSucceed(crossChargeFinancials, CrossChargeFinancials.class, null);
        RPMObject[] got = loadFromXpath("/CrossChargeFinancials"
        										+ "[id='" + crossChargeFinancials.getID() + "']", null);
            
		assertNotNull(got);
		assertTrue(got[0] instanceof CrossChargeFinancials);
		AssetCrossChargeFinancialsFixture.compare(crossChargeFinancials, (CrossChargeFinancials) got[0],null);		
	 }
	 
	 /**
	  * 1.000000000000099E13 lies just above the value accepted in testSuccessValidationMax; each
	  * of the five fields is expected to raise its own error with code 400003.
	  */
	 public void testFailureValidationMax() throws AssertionError, Exception 
	 {
        Asset parent = AssetFixture.createSaveFixture(this);
        crossChargeFinancials.setParent(parent);
        crossChargeFinancials.setCost(new Double(1.000000000000099E13));
        crossChargeFinancials.setEstimatedBudget(new Double(1.000000000000099E13));
        crossChargeFinancials.setEstimatedActual(new Double(1.000000000000099E13));
        crossChargeFinancials.setEstimatedPaid(new Double(1.000000000000099E13));
        crossChargeFinancials.setQuantity(new Double(1.000000000000099E13));
        RPMExceptionMock[] expectedExceptions = {
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"cost", crossChargeFinancials.getID()),
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"estimatedBudget", crossChargeFinancials.getID()),
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"estimatedActual", crossChargeFinancials.getID()),
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"estimatedPaid", crossChargeFinancials.getID()),
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"quantity", crossChargeFinancials.getID())};
        verifySaveMustFail(crossChargeFinancials, null, expectedExceptions);
	 }
	 
	 /**
	  * Zero in every numeric field must save and reload unchanged, so it is treated as accepted at
	  * the bottom of the range.
	  */
	 public void testSuccessValidationMin() throws AssertionError, Exception {
        Asset parent = AssetFixture.createSaveFixture(this);
        crossChargeFinancials.setParent(parent);
        crossChargeFinancials.setCost(new Double(0));
        crossChargeFinancials.setEstimatedBudget(new Double(0));
        crossChargeFinancials.setEstimatedActual(new Double(0));
        crossChargeFinancials.setEstimatedPaid(new Double(0));
        crossChargeFinancials.setQuantity(new Double(0));
        crossChargeFinancials =(CrossChargeFinancials) saveMustSucceed(crossChargeFinancials, CrossChargeFinancials.class, null);
        RPMObject[] got = loadFromXpath("/CrossChargeFinancials"
        												+ "[id='" + crossChargeFinancials.getID() + "']", null);
            
		assertNotNull(got);
		assertTrue(got[0] instanceof CrossChargeFinancials);
		AssetCrossChargeFinancialsFixture.compare(crossChargeFinancials, (CrossChargeFinancials) got[0],null);				
	 }
	 
	 /**
	  * -1 falls below the zero accepted in testSuccessValidationMin and expects the same code,
	  * 400003, as the over-maximum case, once per field.
	  */
	 public void testFailureValidationMin() throws AssertionError, Exception 
	 {
        Asset parent = AssetFixture.createSaveFixture(this);
        crossChargeFinancials.setParent(parent);
        crossChargeFinancials.setCost(new Double(-1));
        crossChargeFinancials.setEstimatedBudget(new Double(-1));
        crossChargeFinancials.setEstimatedActual(new Double(-1));
        crossChargeFinancials.setEstimatedPaid(new Double(-1));
        crossChargeFinancials.setQuantity(new Double(-1));
        RPMExceptionMock[] expectedExceptions = {
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"cost", crossChargeFinancials.getID()),
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"estimatedBudget", crossChargeFinancials.getID()),
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"estimatedActual", crossChargeFinancials.getID()),
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"estimatedPaid", crossChargeFinancials.getID()),
        	createRPMException(400003, crossChargeFinancials.getClass().getName(),"quantity", crossChargeFinancials.getID())};
        verifySaveMustFail(crossChargeFinancials, null, expectedExceptions);
	 }
	  
 }
