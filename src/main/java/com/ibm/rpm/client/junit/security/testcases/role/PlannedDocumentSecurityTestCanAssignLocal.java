package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Testing the "Can assign documents" part.
 */
public class PlannedDocumentSecurityTestCanAssignLocal extends AbstractPlannedDocumentSecurityTestLocal {

  /**
   * @param securityRoleClass
   * @param containerObject
   * @param grandparentWorkElement
   * @param scope
   * @param fieldToTest
   * @param flagName
   */
  public PlannedDocumentSecurityTestCanAssignLocal(Class securityRoleClass, RPMObject containerObject, RPMObject grandparentWorkElement, RPMObjectScope scope, String fieldToTest, String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Overwritten: Ensure the flagger works accordingly with the custom test option.
   * @throws Exception
   */
  protected void verifyMustFailScenario() throws Exception {
    // A Participant assignment is made before verifying the assign attempt fails.
    assign("Participant");
    verifyMustFailScenarioForAssign();
  }

  /**
   * Overwritten: Verify
   * @throws Exception
   */
  protected void verifyMustSuccessScenario() throws Exception {
    // No new assignment here; the success check relies on the state the fail scenario left.
    verifyMustSuccessScenarioForAssign();
  }
}
