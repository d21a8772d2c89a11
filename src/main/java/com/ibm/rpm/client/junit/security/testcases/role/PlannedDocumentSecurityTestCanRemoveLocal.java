package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Testing the "Can remove documents from planned document folders" part.
 */
public class PlannedDocumentSecurityTestCanRemoveLocal extends AbstractPlannedDocumentSecurityTestLocal {
  /**
   * @param securityRoleClass
   * @param containerObject
   * @param grandparentWorkElement
   * @param scope
   * @param fieldToTest
   * @param flagName
   */
  public PlannedDocumentSecurityTestCanRemoveLocal(Class securityRoleClass, RPMObject containerObject, WorkElement grandparentWorkElement, RPMObjectScope scope, String fieldToTest, String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Overwritten: Ensure the flagger works accordingly with the custom test option.
   * Assigns a participant and saves the object before verifying.
   * @throws Exception
   */
  protected void verifyMustFailScenario() throws Exception {
    // The object needs a participant assignment saved before removal can be attempted.
    assign("Participant");
    // Reassigned to the saved copy so later checks see the stored state.
    testObject = save(testObject, testObjectScope).getRpmObject();
    verifyMustFailScenarioForRemove();
  }

  /**
   * Overwritten: Verify.
   * @throws Exception
   */
  protected void verifyMustSuccessScenario() throws Exception {
    // Relies on the assignment saved in the fail scenario.
    verifyMustSuccessScenarioForRemove();
  }
}
