/*
 * Mapping entry for creating objects of a child class inside a container. It checks permission
 * through SecurityControllerUtil using the inherited security flag. It also writes an
 * OperationSecurityDescriptor under its name into a map shared by all creation entries.
 */
package com.ibm.rpm.framework.security.controller.impl;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.interfaces.Application;

import java.util.Map;

public class CreationOperationMappingEntry extends OperationMappingEntry {
	
	public Class childrenClass;

	
	public CreationOperationMappingEntry(String operationName, Class container, Class childrenClass) {
		super(operationName, container);
		this.childrenClass = childrenClass;
	}
	
	public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		// Passes the runtime class of the object being created together with the lazily built
		// message.
		return SecurityControllerUtil.calculateFlagResult(securityFlag, securityFlags, getErrorMessage(), rpmObject.getClass());
	}

	protected String getErrorMessage() {
		if (errorMessage == null) {
			// A container of Application gives "create {0}"; any other container appends " in "
			// and its short class name from StringUtil.
			if (container == Application.class) {
				errorMessage = "create {0}";
			} else {
				errorMessage = new StringBuffer().append("create {0} in ").append(StringUtil.getShortClassName(container)).toString();
			}
		}
		return errorMessage;
	}

	public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo,
			CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
		OperationSecurityDescriptor operationSecurityDescr = new OperationSecurityDescriptor();
		operationSecurityDescr.setName(name);
		// Uses only the flag and the combined flags, so the result does not depend on the
		// referenced object.
		operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(securityFlag, combinedSecurityFlags));
		creationOperationSecurityDescrs.put(name, operationSecurityDescr);
	}
	
}
