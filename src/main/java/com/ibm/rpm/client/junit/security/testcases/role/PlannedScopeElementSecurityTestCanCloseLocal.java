package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for the close permission on a planned scope element, delegating to the close
 * checks.
 */
public class PlannedScopeElementSecurityTestCanCloseLocal
    extends AbstractPlannedScopeElementSecurityTestLocal {

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of ScopeElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedScopeElementSecurityTestCanCloseLocal(Class securityRoleClass,
                                               RPMObject containerObject,
                                               WorkElement grandparentObject,
                                               RPMObjectScope scope,
                                               String fieldToTest,
                                               String flagName) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldToTest, flagName);
  }

  /**
   * Close attempt that must be refused.
   */
  protected void verifyMustFailScenario() throws Exception{
    verifyMustFailScenarioForClose();
  }

  /**
   * Close attempt that must be allowed.
   */
  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForClose();
  }

}
