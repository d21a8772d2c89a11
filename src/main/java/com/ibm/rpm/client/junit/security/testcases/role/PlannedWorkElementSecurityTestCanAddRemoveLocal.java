package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for the add and remove permissions on a planned work element. A single run
 * covers both add and remove.
 */
public class PlannedWorkElementSecurityTestCanAddRemoveLocal
    extends AbstractPlannedWorkElementSecurityTestLocal {

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentWorkElement   grandparent of WorkElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedWorkElementSecurityTestCanAddRemoveLocal(Class securityRoleClass,
                                               RPMObject containerObject,
                                               WorkElement grandparentWorkElement,
                                               RPMObjectScope scope,
                                               String fieldToTest,
                                               String flagName) {
    super(securityRoleClass, containerObject, grandparentWorkElement, scope, fieldToTest, flagName);
  }

  /**
   * Add runs first because the remove checks depend on the testObject left by the add run.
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
   * Runs the inherited flag off and flag on sequence for the add checks.
   */
  private void runTestForAdd() throws Exception{
    super.runTest();
  }

  /**
   * Flag off gives the denied remove check, and flag on gives the allowed one. The order matches
   * the expectations.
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
