/*
 * Checks that saving a bare ScopeWorkProduct fails on the server when it has only a generated name
 * and no parent.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

public class TestScopeWorkProductValidation extends GenericValidation {
	
	/* Save the work product */
	public void testFailureSave() throws Exception {
		ScopeWorkProduct mainScopeWorkProduct = new ScopeWorkProduct();
		mainScopeWorkProduct.setName(HelperTestUtilities.createName());
		
		// The expected error carries only code 400094 and the class name, with no field or ID.
		RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[] { createRPMException(
				400094, mainScopeWorkProduct.getClass().getName()) };
		// Save and verify
		verifySaveMustFail(mainScopeWorkProduct, new ScopeElementScope(),
				expectedExceptions);
	}
}
