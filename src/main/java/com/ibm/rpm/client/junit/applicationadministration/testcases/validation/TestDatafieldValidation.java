/*
 * Checks the save-time validation of three datafield records, a CompanySize, a RiskState and a
 * RiskRTF, each addressed by a fixed ID set in setUp rather than created by the test. The success
 * test stores a getTestString(50) value in all three, saves them, reloads each by ID and compares.
 * Each failure test puts a getTestString(51) value into one record and expects a single 400001
 * error on its "value" field. tearDown writes fixed values back and saves all three, so the next
 * test starts from the same stored values whatever the last one changed.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.CompanySize;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMObject;

/**
 * This class contains test cases who check the validation for
 * Datafield bean classes
 */
public class TestDatafieldValidation extends GenericValidation
{
  /**
   * ID given to the RiskState in setUp; tearDown saves under the same ID, so every test edits this
   * one record.
   */
  public static String RISKSTATE_1 = "4830";

  /**
   * Same role as RISKSTATE_1, for the RiskRTF record.
   */
  public static String RISKRTF_1 = "5690";

  private CompanySize testDatafield;

  private RiskState testDatafieldState;

  private RiskRTF testDatafieldRTF;

  /**
   * Prepares the existing datafields used by the tests.
   */
  protected void setUp() throws Exception
  {
    super.setUp();

    testDatafield = new CompanySize();
    testDatafield.setID("132");

    testDatafieldState = new RiskState();
    testDatafieldState.setID(RISKSTATE_1);
    // Set on each fresh object before every test, so each save in the tests and in tearDown sends
    // FALSE for this flag along with the value.
    testDatafieldState.setClosedState(Boolean.FALSE);

    testDatafieldRTF = new RiskRTF();
    testDatafieldRTF.setID(RISKRTF_1);
    testDatafieldRTF.setAppendOnly(Boolean.FALSE);
  }

  /**
   * Restores the original datafield values.
   */
  protected void tearDown() throws Exception
  {
    // JUnit runs tearDown even when the test failed, so these saves put the values back whether or
    // not a save in the test went through.
    testDatafield.setValue("Fortune 100");
    testDatafieldState.setValue("Open");
    testDatafieldRTF.setValue("Risk Description");

    save(testDatafield, null);
    save(testDatafieldState, null);
    save(testDatafieldRTF, null);

    super.tearDown();
  }

  /**
   * This is a success validation test.
   */
  public void testSuccessValidation() throws AssertionError, Exception
  {
    testDatafield.setValue(getTestString(50));
    testDatafieldState.setValue(getTestString(50));
    testDatafieldRTF.setValue(getTestString(50));

    // The returned object replaces the field, so the load and compare below, and the save in
    // tearDown, use what the save gave back.
    testDatafield = (CompanySize) saveMustSucceed(testDatafield,
        CompanySize.class, null);
    testDatafieldState = (RiskState) saveMustSucceed(testDatafieldState,
        RiskState.class, null);
    testDatafieldRTF = (RiskRTF) saveMustSucceed(testDatafieldRTF,
        RiskRTF.class, null);

    // Loading by ID reads the stored record rather than the local object, so compare checks what
    // was persisted.
    RPMObject rpmDatafieldObject = loadFromID(testDatafield, null);
    RPMObject rpmDatafieldStateObject = loadFromID(testDatafieldState, null);
    RPMObject rpmDatafieldRTFObject = loadFromID(testDatafieldRTF, null);

    DatafieldFixture.compare(testDatafield, (CompanySize) rpmDatafieldObject);
    DatafieldFixture.compare(testDatafieldState, (RiskState)rpmDatafieldStateObject);
    DatafieldFixture.compare(testDatafieldRTF, (RiskRTF)rpmDatafieldRTFObject);
  }

  /**
   * This is a failure validation test.
   */
  public void testFailureDatafieldValidation() throws AssertionError, Exception
  {
    testDatafield.setValue(getTestString(51));

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400001,
                         testDatafield.getClass().getName(),
                         "value",
                         testDatafield.getID())
    };
    // Only the value was changed, so exactly one error is expected, carrying this record's class
    // name and ID.
    verifySaveMustFail(testDatafield, null, expectedException);
  }

  /**
   * This is a failure validation test.
   */
  public void testFailureDatafieldStateValidation() throws AssertionError,
      Exception
  {
    testDatafieldState.setValue(getTestString(51));

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400001,
                         testDatafieldState.getClass().getName(),
                         "value",
                         testDatafieldState.getID())
    };
    verifySaveMustFail(testDatafieldState, null, expectedException);
  }

  /**
   * This is a failure validation test.
   */
  public void testFailureDatafieldRTFValidation() throws AssertionError,
      Exception
  {
    testDatafieldRTF.setValue(getTestString(51));

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400001,
                         testDatafieldRTF.getClass().getName(),
                         "value",
                         testDatafieldRTF.getID())
    };
    verifySaveMustFail(testDatafieldRTF, null, expectedException);
  }
}
