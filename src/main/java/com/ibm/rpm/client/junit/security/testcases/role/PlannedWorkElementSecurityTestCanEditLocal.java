package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for the edit permission on a planned work element.
 */
public class PlannedWorkElementSecurityTestCanEditLocal
    extends AbstractPlannedWorkElementSecurityTestLocal {

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of WorkElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedWorkElementSecurityTestCanEditLocal(Class securityRoleClass,
                                               RPMObject containerObject,
                                               WorkElement grandparentObject,
                                               RPMObjectScope scope,
                                               String fieldToTest,
                                               String flagName) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldToTest, flagName);
  }

  /**
   * Edit that must be refused.
   */
  protected void verifyMustFailScenario() throws Exception{
    verifyMustFailScenarioForEdit();
  }

  /**
   * Edit that must be allowed.
   */
  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForEdit();
  }

}
