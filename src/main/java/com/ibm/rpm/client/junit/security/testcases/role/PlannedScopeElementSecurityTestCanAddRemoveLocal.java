package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for the add and remove permissions on a planned scope element. A single run
 * covers both add and remove.
 */
public class PlannedScopeElementSecurityTestCanAddRemoveLocal
    extends AbstractPlannedScopeElementSecurityTestLocal {

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentWorkElement   grandparent of ScopeElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedScopeElementSecurityTestCanAddRemoveLocal(Class securityRoleClass,
                                               RPMObject containerObject,
                                               WorkElement grandparentWorkElement,
                                               RPMObjectScope scope,
                                               String fieldToTest,
                                               String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Add runs first because the remove checks work on the testObject that the add run leaves
   * behind.
   */
  protected void runTest() throws Exception {
    runTestForAdd();
    runTestForRemove();
  }

  protected void verifyMustFailScenario() throws Exception{
    verifyMustFailScenarioForAdd();
  }

  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForAdd();
  }

  /**
   * Runs the inherited flag off and flag on sequence, which goes through the add checks below.
   */
  private void runTestForAdd() throws Exception{
    super.runTest();
  }

  /**
   * The flag is switched off before the denied remove check and back on before the allowed one.
   * Swapping these two steps would turn both expectations around.
   */
  private void runTestForRemove() throws Exception{
    turnOffTestFlag(testObject, testObjectSecurityRole, flagName);
    verifyMustFailScenarioForRemove();
    turnOnTestFlag(testObject, testObjectSecurityRole, flagName);
    verifyMustSuccessScenarioForRemove();
  }

  protected void prepareTestContainer() throws Exception{
    testObject   = prepareContainer(testObject, parentObject, testObjectScope, securityTestUser, testObjectSecurityRole);
  }

}
