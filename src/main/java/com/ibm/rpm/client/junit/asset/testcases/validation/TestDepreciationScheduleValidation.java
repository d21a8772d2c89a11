/*
 * Checks validation of DepreciationSchedule records with the same save, reload and expected-error
 * helpers from GenericValidation. Unlike the cross charge tests, setUp sets no cost center, and
 * testInsertWithParentAsset shows that a schedule with only a parent is expected to save. Each
 * test picks a parent (a saved Asset, an AssetFolder or none) and in some cases an amount. It then
 * either saves and compares the reloaded record using DepreciationScheduleFixture, or passes the
 * expected errors to verifySaveMustFail.
 */
package com.ibm.rpm.client.junit.asset.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.asset.fixtures.DepreciationScheduleFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMObject;

/**
 * The TestDepreciationScheduleValidation class contains tests of the DepreciationSchedule validations.
 *
 */
 public class TestDepreciationScheduleValidation extends GenericValidation
 {
	/**
	 * Replaced with an empty schedule in setUp before each test.
	 */
	private DepreciationSchedule depreciationSchedule;
	
	/**
	 * This method is executed before each test.
	 * 
	 * @throws Exception
	 *            All exceptions are thrown out. So there will be an error if
	 *            any test or any fixture throws any exception.
	 */
	public void setUp() throws Exception
	{
		super.setUp();
		// No fields are set here, so each test decides on its own parent and amount.
		this.depreciationSchedule = new DepreciationSchedule();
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
	 * Saves with only a saved Asset as parent, then reloads the record by its ID and compares it
	 * with what was sent.
	 */
	public void testInsertWithParentAsset() throws AssertionError, Exception 
	{
        Asset asset = AssetFixture.createSaveFixture(this);
        depreciationSchedule.setParent(asset);
    	// Kept as the result of the save so that getID below returns the ID given to the stored
    	// record.
    	depreciationSchedule = (DepreciationSchedule) saveMustSucceed(depreciationSchedule, DepreciationSchedule.class, null);
        RPMObject[] got = loadFromXpath("/DepreciationSchedule"
																+ "[id='" + depreciationSchedule.getID() + "']", null);
            
		assertNotNull(got);
		assertTrue(got[0] instanceof DepreciationSchedule);
		DepreciationScheduleFixture.compare(depreciationSchedule, (DepreciationSchedule) got[0], null);
	 }

	 /**
	  * An AssetFolder parent is expected to be refused with a single error, code 400015, on
	  * parent.
	  */
	 public void testInsertWithInvalidParent() throws AssertionError, Exception 
	 {
	    AssetFolder assetFolder = AssetFolderFixture.createSaveFixture(this, null);
		depreciationSchedule.setParent(assetFolder);
        RPMExceptionMock[] expectedExceptions = {createRPMException(400015, depreciationSchedule.getClass().getName(),"parent", depreciationSchedule.getID())};
        verifySaveMustFail(depreciationSchedule, null, expectedExceptions);
	 }
	 
	 /**
	  * With nothing set at all, the only expected error is code 400018 on parent, since no other
	  * field is checked as required here.
	  */
	 public void testInsertWithoutParent() throws AssertionError, Exception {
        RPMExceptionMock[] expectedExceptions = {createRPMException(400018, depreciationSchedule.getClass().getName(), "parent", depreciationSchedule.getID())};
        verifySaveMustFail(depreciationSchedule, null, expectedExceptions);
	 }
	 
	 /**
	  * An amount of 9.99999999999999E12 must save and reload unchanged, so it is treated as
	  * accepted at the top of the range.
	  */
	 public void testSuccessValidationMax() throws AssertionError, Exception {
        Asset parent = AssetFixture.createSaveFixture(this);
        depreciationSchedule.setParent(parent);
        depreciationSchedule.setAmount(new Double(9.99999999999999E12));
        depreciationSchedule =(DepreciationSchedule)saveMustSucceed(depreciationSchedule, DepreciationSchedule.class, null);
        RPMObject[] got = loadFromXpath("/DepreciationSchedule"
        										+ "[id='" + depreciationSchedule.getID() + "']", null);
            
		assertNotNull(got);
		assertTrue(got[0] instanceof DepreciationSchedule);
		DepreciationScheduleFixture.compare(depreciationSchedule, (DepreciationSchedule) got[0],null);		
	 }
	 
	 /**
	  * 1.000000000000099E13 lies just above the accepted maximum and expects code 400003 on
	  * amount.
	  */
	 public void testFailureValidationMax() throws AssertionError, Exception 
	 {
        Asset parent = AssetFixture.createSaveFixture(this);
        depreciationSchedule.setParent(parent);
        depreciationSchedule.setAmount(new Double(1.000000000000099E13));
        RPMExceptionMock[] expectedExceptions = {createRPMException(400003, depreciationSchedule.getClass().getName(),"amount", depreciationSchedule.getID())};
        verifySaveMustFail(depreciationSchedule, null, expectedExceptions);
	 }
	 
	 /**
	  * An amount of zero must save and reload unchanged, so it is treated as accepted at the
	  * bottom of the range.
	  */
	 public void testSuccessValidationMin() throws AssertionError, Exception {
        Asset parent = AssetFixture.createSaveFixture(this);
        depreciationSchedule.setParent(parent);
        depreciationSchedule.setAmount(new Double(0));
        depreciationSchedule =(DepreciationSchedule) saveMustSucceed(depreciationSchedule, DepreciationSchedule.class, null);
        RPMObject[] got = loadFromXpath("/DepreciationSchedule"
        												+ "[id='" + depreciationSchedule.getID() + "']", null);
            
		assertNotNull(got);
		assertTrue(got[0] instanceof DepreciationSchedule);
		DepreciationScheduleFixture.compare(depreciationSchedule, (DepreciationSchedule) got[0],null);				
	 }
	 
	 /**
	  * An amount of -1 lies below the accepted zero and expects the same code, 400003, as the
	  * over-maximum case.
	  */
	 public void testFailureValidationMin() throws AssertionError, Exception 
	 {
        Asset parent = AssetFixture.createSaveFixture(this);
        depreciationSchedule.setParent(parent);
        depreciationSchedule.setAmount(new Double(-1));
        RPMExceptionMock[] expectedExceptions = {createRPMException(400003, depreciationSchedule.getClass().getName(),"amount", depreciationSchedule.getID())};
        verifySaveMustFail(depreciationSchedule, null, expectedExceptions);
	 }
	  
 }
