package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.ArrayList;

/**
 * Security role test for the view permission on a planned document. It can check one field or a
 * list of fields.
 */
public class PlannedDocumentSecurityTestCanViewLocal
    extends AbstractPlannedDocumentSecurityTestLocal {

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of which is tested
   * @param scope               scope in which create is tested
   * @param fieldToTest         field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedDocumentSecurityTestCanViewLocal(Class securityRoleClass,
                                       RPMObject containerObject,
                                       WorkElement grandparentObject,
                                       RPMObjectScope scope,
                                       String fieldToTest,
                                       String flagName) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldToTest, flagName);
  }

  /**
   * @param securityRoleClass   class of security role which is tested
   * @param containerObject     object which is tested
   * @param grandparentObject   grandparent of which is tested
   * @param scope               scope in which create is tested
   * @param fieldsToTest        list of String field which is tested to assign
   * @param flagName            name of field in SecurityRole which switch tested
   *                            flag
   */
  public PlannedDocumentSecurityTestCanViewLocal(Class securityRoleClass,
                                       RPMObject containerObject,
                                       WorkElement grandparentObject,
                                       RPMObjectScope scope,
                                       ArrayList fieldsToTest,
                                       String flagName) {
    super(securityRoleClass, containerObject, grandparentObject, scope, fieldsToTest, flagName);
  }

  /**
   * Runs the view check that is expected to be denied.
   */
  protected void verifyMustFailScenario() throws Exception{
    verifyMustFailScenarioForView();
  }

  /**
   * Runs the view check that is expected to be allowed.
   */
  protected void verifyMustSuccessScenario() throws Exception{
    verifyMustSuccessScenarioForView();
  }

}
