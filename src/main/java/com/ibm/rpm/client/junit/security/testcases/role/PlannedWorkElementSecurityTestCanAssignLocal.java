package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for the assign permission on a planned work element.
 */
public class PlannedWorkElementSecurityTestCanAssignLocal
    extends AbstractPlannedWorkElementSecurityTestLocal {
  
  /**
   * Value passed to assign() before the denied check runs.
   */
  private String assignValue; 

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of WorkElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   * @param assignValue		 value which is used in assign operation
   */
  public PlannedWorkElementSecurityTestCanAssignLocal(Class securityRoleClass,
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
   * Sets the containing project to the parent before assigning. Only after that is the assignment
   * attempted and the denied check run.
   */
  protected void verifyMustFailScenario() throws Exception{
    ((WorkElement)testObject).setContainingProject((WorkElement)parentObject);
    assign(assignValue);
    verifyMustFailScenarioForAssign();
  }

  /**
   * Relies on the assignment made in the fail step.
   */
  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForAssign();
  }

}
