package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Testing the "Can check out documents" part.
 */
public class PlannedDocumentSecurityTestCanCheckoutLocal extends AbstractPlannedDocumentSecurityTestLocal {

  /**
   * @param securityRoleClass
   * @param containerObject
   * @param grandparentWorkElement
   * @param scope
   * @param fieldToTest
   * @param flagName
   */
  public PlannedDocumentSecurityTestCanCheckoutLocal(Class securityRoleClass, RPMObject containerObject, RPMObject grandparentWorkElement, RPMObjectScope scope, String fieldToTest, String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Overwritten: Ensure the flagger works accordingly with the custom test option.
   * @throws Exception
   */
  protected void verifyMustFailScenario() throws Exception {
    // Automatic checkout is switched off first, so the checkout is attempted explicitly and the
    // flag decides the result.
    disableAutomaticCheckout();
    verifyMustFailScenarioForCheckout();
  }

  /**
   * Overwritten: Verify
   * @throws Exception
   */
  protected void verifyMustSuccessScenario() throws Exception {
    // Runs after the fail scenario, with automatic checkout already off.
    verifyMustSuccessScenarioForCheckout();
  }

}
