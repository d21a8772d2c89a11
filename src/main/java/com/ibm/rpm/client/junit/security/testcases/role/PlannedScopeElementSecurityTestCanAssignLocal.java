package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for the assign permission on a planned scope element, using a fixed assign
 * value.
 */
public class PlannedScopeElementSecurityTestCanAssignLocal
    extends AbstractPlannedScopeElementSecurityTestLocal {
  
  /**
   * Value passed to assign() before the denied check runs.
   */
  private String assignValue; 

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of ScopeElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   * @param assignValue          value which is used in assign operation
   */
  public PlannedScopeElementSecurityTestCanAssignLocal(Class securityRoleClass,
                                         RPMObject containerObject,
                                         WorkElement grandparentObject,
                                         RPMObjectScope scope,
                                         String fieldToTest,
                                         String flagName,
                                         String assignValue) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldToTest, flagName);
    this.assignValue = assignValue;
  }

  protected void prepareTestContainer() throws Exception{
    testObject   = prepareContainer(testObject, parentObject, testObjectScope, securityTestUser, testObjectSecurityRole);
  }

  /**
   * The assignment is applied first, so the denied check has a pending assign to reject.
   */
  protected void verifyMustFailScenario() throws Exception{
    assign(assignValue);
    verifyMustFailScenarioForAssign();
  }

  /**
   * Relies on the assignment already applied in the fail step, because this step does not assign
   * again.
   */
  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForAssign();
  }

}
