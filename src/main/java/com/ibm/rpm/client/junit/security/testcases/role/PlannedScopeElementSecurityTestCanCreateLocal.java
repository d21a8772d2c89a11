package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Security role test for creating a planned scope element. The permission is controlled through
 * the parent and grandparent rather than the object itself.
 */
public class PlannedScopeElementSecurityTestCanCreateLocal extends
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
  public PlannedScopeElementSecurityTestCanCreateLocal(Class securityRoleClass,
                                                     RPMObject containerObject,
                                                     WorkElement grandparentObject,
                                                     RPMObjectScope scope,
                                                     String fieldToTest,
                                                     String flagName) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldToTest, flagName);
  }

  /**
   * The flag is turned off on the parent, but turned back on through the grandparent's role. The
   * success check only holds if that grandparent grant reaches the parent.
   */
  protected void runTest() throws Exception{
    setUp();
    flagOff(parentObject, flagName);
    verifyMustFailScenario(); 
    
    turnOnTestFlag(grandparentObject, grandparentObjectSecurityRole, flagName);
    verifyMustSuccessScenario();
  }

  /**
   * Uses the scope element helper instead of prepareContainer, because the element has not been
   * created yet.
   */
  protected void prepareTestContainer() throws Exception{
    testObject = processScopeElements((ScopeElement)testObject, (ScopeElement)parentObject, testObjectScope);
  }

  protected void verifyMustFailScenario() throws Exception{
    verifyMustFailScenarioForCreate();
  }

  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForCreate();
  }

}
