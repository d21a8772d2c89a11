package com.ibm.rpm.client.junit.framework.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;

/**
 * Checks that the name length limit on an asset is enforced for non-alphabetic characters too.
 */
public class TestExtendedCharacterValidation extends GenericValidation {
  public void setUp() throws Exception {
    super.setUp();
    asset = new Asset();
    // Each test needs a saved parent folder so that the save reaches name validation.
    asset.setParent(AssetFolderFixture.createSaveFixture(this, null));
  }

  public void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * Asserts that saving an asset whose name is a 50 character non-alphabetic
   * test string fails with a size exceeded exception.
   * @throws AssertionError
   * @throws Exception
   */
  public void testFailureValidationMax() throws AssertionError, Exception {
    // set the exceeded number of characters
    asset.setName(getTestStringNonAlpha(50)); 
    // 400001 is the size-exceeded error the surrounding comments use, reported on the "name"
    // field.
    RPMExceptionMock[] rpmExceptionMock = {createRPMException(400001, asset.getClass().getName(), "name", asset.getID())};
    verifySaveMustFail(asset, null, rpmExceptionMock);
  }

  Asset asset;
}
