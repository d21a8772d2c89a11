/*
 * Mapping entry for the "checkout" operation; its error message is built once from the name,
 * giving "checkout {0}", and then reused.
 */
package com.ibm.rpm.framework.security.controller.impl;

public class CheckOutOperationMappingEntry extends OperationMappingEntry {

	public CheckOutOperationMappingEntry(Class container) {
		super("checkout", container);
	}

	protected String getErrorMessage() {
		if (errorMessage == null) {
			errorMessage = new StringBuffer().append(name).append(" {0}").toString();
		}
		return errorMessage;
	}
}
