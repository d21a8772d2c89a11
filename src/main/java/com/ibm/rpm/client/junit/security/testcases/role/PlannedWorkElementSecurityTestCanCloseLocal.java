package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for the close permission on a planned work element. The tested field is
 * always "State".
 */
public class PlannedWorkElementSecurityTestCanCloseLocal
    extends AbstractPlannedWorkElementSecurityTestLocal {

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of WorkElement which is tested
   * @param scope               scope in which create is tested
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedWorkElementSecurityTestCanCloseLocal(Class securityRoleClass,
                                               RPMObject containerObject,
                                               WorkElement grandparentObject,
                                               RPMObjectScope scope,
                                               String flagName) {
    // An empty placeholder field is passed to super, then replaced by "State" right after. Any use
    // of fieldToTest inside the super constructor sees the empty value.
    super(securityRoleClass, containerObject, grandparentObject, scope, new String(""), flagName);
    this.fieldToTest = "State";
  }

  protected void verifyMustFailScenario() throws Exception{
    verifyMustFailScenarioForClose();
  }

  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForClose();
  }

}
