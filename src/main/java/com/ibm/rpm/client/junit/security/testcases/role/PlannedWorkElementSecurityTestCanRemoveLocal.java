package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for removing an assignment from a planned work element. An assignment is
 * saved first so it can be removed.
 */
public class PlannedWorkElementSecurityTestCanRemoveLocal
        extends AbstractPlannedWorkElementSecurityTestLocal {

  private String assignValue; 
  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of WorkElement which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   * @param assignValue         value which is tested in assign operation
   */
  public PlannedWorkElementSecurityTestCanRemoveLocal(Class securityRoleClass,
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
   * Sets the containing project, assigns, and saves before the remove check. Index 1 requires at
   * least two resource task assignments after assign, otherwise an ArrayIndexOutOfBoundsException
   * is thrown.
   */
  protected void verifyMustFailScenario() throws Exception{
    ((WorkElement)testObject).setContainingProject((WorkElement)parentObject);
    assign(assignValue);
    // clear the remaining hours of the second task assignment before saving
    ((WorkElement)testObject).
      getResourceTaskAssignments()[1].getTaskAssignment().setRemainingHours(new Double(0));
    // The saved copy replaces testObject, so the remove check works on the stored state.
    testObject = save(testObject, testObjectScope).getRpmObject(); 
    verifyMustFailScenarioForRemove();
  }

  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForRemove();
  }

}
