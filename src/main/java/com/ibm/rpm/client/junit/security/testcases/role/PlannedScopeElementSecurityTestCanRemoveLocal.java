package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for removing an assignment from a planned scope element. An assignment is
 * saved first so there is something to remove.
 */
public class PlannedScopeElementSecurityTestCanRemoveLocal
        extends AbstractPlannedScopeElementSecurityTestLocal {

  private String assignValue; 
  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of ScopeElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   * @param assignValue         value which is tested in assign operation
   */
  public PlannedScopeElementSecurityTestCanRemoveLocal(Class securityRoleClass,
                                         RPMObject containerObject,
                                         WorkElement grandparentObject,
                                         RPMObjectScope scope,
                                         String fieldToTest,
                                         String flagName,
                                         String assignValue) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldToTest, flagName);
    this.assignValue = assignValue;
  }

  /**
   * Assigns and saves before the remove check, so the removal targets a stored assignment. The
   * saved copy replaces testObject.
   */
  protected void verifyMustFailScenario() throws Exception{
    assign(assignValue);
    testObject = save(testObject, testObjectScope).getRpmObject(); 
    verifyMustFailScenarioForRemove();
  }

  /**
   * Relies on the assignment saved in the fail step.
   */
  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForRemove();
  }

}
