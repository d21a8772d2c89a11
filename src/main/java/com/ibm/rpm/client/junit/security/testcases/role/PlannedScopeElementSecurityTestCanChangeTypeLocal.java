package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for changing the type of a planned scope element. The fail and success checks
 * are delegated to the type change helpers.
 */
public class PlannedScopeElementSecurityTestCanChangeTypeLocal extends
                                                       AbstractPlannedScopeElementSecurityTestLocal {

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of ScopeElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedScopeElementSecurityTestCanChangeTypeLocal(Class securityRoleClass,
                                                         RPMObject containerObject,
                                                         WorkElement grandparentObject,
                                                         RPMObjectScope scope,
                                                         String fieldToTest,
                                                         String flagName) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldToTest, flagName);
  }

  /**
   * Expected to be refused while the role flag is off.
   */
  protected void verifyMustFailScenario() throws Exception{
    verifyMustFailScenarioForChangeTypes();
  }

  /**
   * Expected to succeed once the role flag is on.
   */
  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForChangeTypes();
  }

}
