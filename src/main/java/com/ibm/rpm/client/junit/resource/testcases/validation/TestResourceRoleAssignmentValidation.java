package com.ibm.rpm.client.junit.resource.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;

/**
 * Test Resource Role Assignment objects validation constraints
 * 
 */
public class TestResourceRoleAssignmentValidation extends GenericValidation {
   
   /**
    * Empty placeholder case until real validation tests are implemented
    * 
    */
   public void testPlaceholderUntilValidationIsImplemented() {
      // Intentionally empty
   }
   
}
