package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Testing the "Can edit/foldersPlan" rights.
 * Works with all types of containers.
 */
public class PlannedDocumentSecurityTestCanEditLocal extends AbstractPlannedDocumentSecurityTestLocal {
  /**
   * @param securityRoleClass
   * @param containerObject
   * @param grandparentWorkElement
   * @param scope
   * @param fieldToTest
   * @param flagName
   */
  public PlannedDocumentSecurityTestCanEditLocal(Class securityRoleClass, RPMObject containerObject, RPMObject grandparentWorkElement, RPMObjectScope scope, String fieldToTest, String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Overwritten: Ensure the flagger works accordingly with the custom test option.
   * @throws Exception
   */
  protected void verifyMustFailScenario() throws Exception {
    // Edit checks are plugged into both steps of the base scenario.
    verifyMustFailScenarioForEdit();
  }

  /**
   * Overwritten: Verify.
   * @throws Exception
   */
  protected void verifyMustSuccessScenario() throws Exception {
    verifyMustSuccessScenarioForEdit();
  }
}
