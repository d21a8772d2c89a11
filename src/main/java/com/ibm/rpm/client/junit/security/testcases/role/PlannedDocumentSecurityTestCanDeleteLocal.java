package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Testing the "Can delete documents/foldersPlan" rights.
 * Works with all types of containers.
 */
public class PlannedDocumentSecurityTestCanDeleteLocal extends AbstractPlannedDocumentSecurityTestLocal {

  /**
   * @param securityRoleClass
   * @param containerObject
   * @param grandparentWorkElement
   * @param scope
   * @param fieldToTest
   * @param flagName
   */
  public PlannedDocumentSecurityTestCanDeleteLocal(Class securityRoleClass, RPMObject containerObject, WorkElement grandparentWorkElement, RPMObjectScope scope, String fieldToTest, String flagName) {
    // This constructor takes a WorkElement grandparent, unlike most siblings, which accept any
    // RPMObject.
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Overwritten: Ensure the flagger works accordingly with the custom test option.
   * @throws Exception
   */
  protected void verifyMustFailScenario() throws Exception {
    // Delete checks are used for both the fail and success steps of the base scenario.
    verifyMustFailScenarioForDelete();
  }

  /**
   * Overwritten: Verify.
   * @throws Exception
   */
  protected void verifyMustSuccessScenario() throws Exception {
    verifyMustSuccessScenarioForDelete();
  }
}
