/*
 * Checks that loading with the XPath "/Document[Pool[@name='abc']]" throws an RPMException with
 * error ID 400504, and fails the test when no RPMException is thrown.
 */
package com.ibm.rpm.client.junit.framework.testcases.validation;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMException;

import junit.framework.Assert;

/**
 * Test case verifying that an XPath with an unsupported join fails.
 */
public class TestInvalidJoinCondition extends ClientTestController {

  /**
   * Perform testcase.
   */
  public void test() throws Exception {
    boolean error = false;
    try {
      loadFromXpathMustFail("/Document[Pool[@name='abc']]", null);
    } catch (RPMException e) {
      this.assertEquals(e.getErrorID(),400504);
      error = true;
    }
    
    // The flag is still false only when the load returned without throwing an RPMException.
    if(!error) {
      Assert.fail("Xpath should have failed with a non-implemented join error.");
    }
  }
}
