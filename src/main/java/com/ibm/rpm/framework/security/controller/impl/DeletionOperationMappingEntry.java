/*
 * Mapping entry for the "delete" operation; its error message is built once from the name as
 * "delete {0}" and then cached.
 */
package com.ibm.rpm.framework.security.controller.impl;

public class DeletionOperationMappingEntry extends OperationMappingEntry {

	public DeletionOperationMappingEntry(Class container) {
		super("delete", container);
	}

	protected String getErrorMessage() {
		if (errorMessage == null) {
			errorMessage = new StringBuffer().append(name).append(" {0}").toString();
		}
		return errorMessage;
	}

}
