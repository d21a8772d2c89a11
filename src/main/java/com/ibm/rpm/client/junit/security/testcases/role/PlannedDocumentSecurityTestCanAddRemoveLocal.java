package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Testing the "Can add/remove documents/foldersPlan" rights.
 * Works with all types of containers.
 */
@SuppressWarnings("unchecked")
public class PlannedDocumentSecurityTestCanAddRemoveLocal extends AbstractPlannedDocumentSecurityTestLocal {
  /**
   *
   * @param securityRoleClass
   * @param containerObject
   * @param grandparentWorkElement
   * @param scope
   * @param fieldToTest
   * @param flagName
   */
  public PlannedDocumentSecurityTestCanAddRemoveLocal(Class securityRoleClass, RPMObject containerObject, RPMObject grandparentWorkElement, RPMObjectScope scope, String fieldToTest, String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Overwritten: runTest
   * Have our ownscenario.
   * @throws Exception
   */
  protected void runTest() throws Exception {
    // Add runs before remove, so the remove step works on the object the add step left behind.
    runTestForAdd();
    runTestForRemove();
  }

  /**
   * Overwritten: Ensure the flagger works accordingly with the custom test option.
   * @throws Exception
   */
  protected void verifyMustFailScenario() throws Exception {
    // Only the add checks are wired to the base scenario; remove is driven separately by
    // runTestForRemove.
    verifyMustFailScenarioForAdd();
  }

  /**
   * Overwritten: Verify
   * @throws Exception
   */
  protected void verifyMustSuccessScenario() throws Exception {
    verifyMustSuccessScenarioForAdd();
  }

  /**
   * Run a small test for add into folder scenario:
   * <ul>
   *   <li>Turn off flag so we can't add anything</li>
   *   <li>Try and add the object</li>
   *   <li>Turn on flag so we can add stuff</li>
   *   <li>Try and add the object</li>
   * </ul>
   * @throws Exception If things do go wrong.
   */
  private void runTestForAdd() throws Exception {
    // Runs the base scenario, which calls the add-specific overrides above.
    super.runTest();
  }

  /**
   * Run a small test for remove from folder scenario:
   * <ul>
   *   <li>Turn off flag so we can't remove anything</li>
   *   <li>Try and remove the object (object remains in tree)</li>
   *   <li>Turn on flag so we can remove stuff</li>
   *   <li>Try and remove the object (object removed -> tree updated)</li>
   * </ul>
   * @throws Exception If things do go wrong.
   */
  private void runTestForRemove() throws Exception {
    // The flag is switched on the test object's own role here, not the parent's.
    turnOffTestFlag(testObject, testObjectSecurityRole, flagName);
    verifyMustFailScenarioForRemove();
    turnOnTestFlag(testObject, testObjectSecurityRole, flagName);
    verifyMustSuccessScenarioForRemove();
  }

  /**
   * Overwritten: Hook to prepare the container.
   * Overwritten to give prepareContainer the additional parameters.
   */
  protected void prepareTestContainer() throws Exception {
    // Passes the test user and role so the container is set up with this user's assignment.
    testObject = prepareContainer(testObject, parentObject, testObjectScope, securityTestUser, testObjectSecurityRole);
  }
}
