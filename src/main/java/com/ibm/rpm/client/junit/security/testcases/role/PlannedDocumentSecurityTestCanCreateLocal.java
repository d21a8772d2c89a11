package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Testing the "Can create ..." part.
 */
@SuppressWarnings("unchecked")
public class PlannedDocumentSecurityTestCanCreateLocal extends AbstractPlannedDocumentSecurityTestLocal {
  /**
   * @param securityRoleClass
   * @param containerObject
   * @param grandparentWorkElement
   * @param scope
   * @param fieldToTest
   * @param flagName
   */
  public PlannedDocumentSecurityTestCanCreateLocal(Class securityRoleClass, RPMObject containerObject, RPMObject grandparentWorkElement, RPMObjectScope scope, String fieldToTest, String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Do the following:
   * <ul>
   *   <li>setUp</li>
   *   <li>turn the role flag off in the parent</li>
   *   <li>try to save an object</li>
   *   <li>turn on the role flag at the grandparent level</li>
   *   <li>try to save an object</li>
   * </ul>
   */
  protected void runTest() throws Exception {
    // setUp is called again here, so the test starts from freshly loaded objects.
    setUp();
    // Every related flag of every role from the parent up is switched off, so no higher role can
    // grant creation.
    flagOff(parentObject, flagName);
    verifyMustFailScenario();
    // Only the grandparent's role is switched back on, proving the right is taken from an
    // ancestor.
    turnOnTestFlag(grandparentObject, grandparentObjectSecurityRole, flagName);
    verifyMustSuccessScenario();
  }

  /**
   * Overwritten: to process the testObject-document stuff.
   * Change the object so it can be saved, also empty links, etc.
   * @throws Exception If something goes wrong.
   */
  protected void prepareTestContainer() throws Exception {
    testObject = processDocuments((DocumentElement) testObject, parentObject, testObjectScope);

    // Notes/minutes get their visible-at-parent link removed.
    if (NoteMinutes.class.isAssignableFrom(testObject.getClass())) {
      NoteMinutes noteMinutes = (NoteMinutes) testObject;
      noteMinutes.setVisibleAtParent(null);
      // not necessary to set testObject here because it's actually the same object.
    }
  }

  /**
   * Expect to fail on creating an object in a folder that you have no create right on.
   * @throws Exception
   */
  protected void verifyMustFailScenario() throws Exception {
    super.verifyMustFailScenarioForCreate();
  }

  /**
   * Expect to succeed when creating an object in a folder where you have an appropriate role
   * with create rights assigned.
   * @throws Exception
   */
  protected void verifyMustSuccessScenario() throws Exception {
    super.verifyMustSuccessScenarioForCreate();
  }
}
