package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Security role test for the unlock permission on a planned document. The container is locked
 * during preparation, so both the fail and success checks start from a locked document.
 */
public class PlannedDocumentSecurityTestCanUnlockLocal
    extends AbstractPlannedDocumentSecurityTestLocal {

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedDocumentSecurityTestCanUnlockLocal(Class securityRoleClass,
                                              RPMObject containerObject,
                                              RPMObject grandparentObject,
                                              RPMObjectScope scope,
                                              String fieldToTest,
                                              String flagName) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldToTest, flagName);
  }

  /**
   * Builds the container for the test user and role, then locks it. The unlock checks assume a
   * locked document, so the lock step must stay after preparation.
   */
  protected void prepareTestContainer() throws Exception{
    testObject   = prepareContainer(testObject, parentObject, testObjectScope, securityTestUser, testObjectSecurityRole);
    // The locked copy returned by lockDocument replaces testObject, so later steps work on the
    // locked state.
    testObject   = (GenericDocument) lockDocument((GenericDocument) testObject).getRpmObject();
  }

  protected void verifyMustFailScenario() throws Exception{
    verifyMustFailScenarioForUnlock();
  }

  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForUnlock();
  }

}
