package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Test (un-)locking.
 * Creates the object, loaded with appropriate scope, tests turning the flag off,
 * causing failure, turning the flag on again and saving, causing success.
 */
  public class PlannedDocumentSecurityTestCanLockUnlockLocal extends AbstractPlannedDocumentSecurityTestLocal {
  /**
   * @param securityRoleClass
   * @param containerObject
   * @param grandparentWorkElement
   * @param scope
   * @param fieldToTest
   * @param flagName
   */
  public PlannedDocumentSecurityTestCanLockUnlockLocal(Class securityRoleClass, RPMObject containerObject, RPMObject grandparentWorkElement, RPMObjectScope scope, String fieldToTest, String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Overwritten: runTest
   * Have our ownscenario.
   * @throws Exception
   */
  protected void runTest() throws Exception {
    // Lock runs first so the unlock step starts from an object that is already locked.
    runTestForLock();
    runTestForUnlock();
  }

  /**
   * Overwritten: Ensure the flagger works accordingly with the custom test option.
   * Works on locks
   * @throws Exception
   */
  protected void verifyMustFailScenario() throws Exception {
    verifyMustFailScenarioForLock();
  }

  /**
   * Overwritten: Verify
   * Checks locks
   * @throws Exception
   */
  protected void verifyMustSuccessScenario() throws Exception {
    verifyMustSuccessScenarioForLock();
  }

  /**
   * Run a small test for lock scenario:
   * <ul>
   *   <li>Turn off flag so we can't lock anything</li>
   *   <li>Try and lock the object (ensure shouldn't be locked)</li>
   *   <li>Turn on flag so we can lock stuff</li>
   *   <li>Try and lock the object (ensure should be locked after save)</li>
   * </ul>
   * @throws Exception If things do go wrong.
   */
  private void runTestForLock() throws Exception {
    // Runs the base scenario with the lock overrides below.
    super.runTest();
  }

  /**
   * Run a small test for unlock scenario:
   * <ul>
   *   <li>Turn off flag so we can't unlock anything</li>
   *   <li>Try and unlock the object (ensure is still locked)</li>
   *   <li>Turn on flag so we can unlock stuff</li>
   *   <li>Try and unlock the object (ensure should be unlocked after save)</li>
   * </ul>
   * @throws Exception If things do go wrong.
   */
  private void runTestForUnlock() throws Exception {
    // The flag is switched on the test object's own role; unlock must fail while the object stays
    // locked.
    turnOffTestFlag(testObject, testObjectSecurityRole, flagName);
    verifyMustFailScenarioForUnlock();
    turnOnTestFlag(testObject, testObjectSecurityRole, flagName);
    verifyMustSuccessScenarioForUnlock();
  }
}
