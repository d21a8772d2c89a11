/*
 * Checks a GenericContract before it is saved: the inherited parent check runs first, then the
 * name rules.
 */
package com.ibm.rpm.contract.checkpoints;

import com.ibm.rpm.contract.constants.ValidationConstants;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.List;

public class GenericContractCheckpoint extends AbstractCheckpoint{

	protected void validateSave(RPMObject object, MessageContext msgCtx, boolean parentRequired, List validParentTypes) {
		super.isValidParent(object, msgCtx, parentRequired, validParentTypes);
		
		// The cast assumes the caller passes a GenericContract; any other RPMObject raises
		// ClassCastException here.
		GenericContract contract = (GenericContract) object;
		
		GenericValidator.validateMandatory(contract, "name", contract.getName(), msgCtx);		
		// A name must be present on every save, but the NAME_MIN and NAME_MAX bounds are checked
		// only when the name was modified, so an unchanged name is not measured again.
		if (contract.testNameModified()){
			GenericValidator.validateMinLength(contract, "name", contract.getName(), ValidationConstants.NAME_MIN, msgCtx);
			GenericValidator.validateMaxLength(contract, "name", contract.getName(), ValidationConstants.NAME_MAX, msgCtx);
		}
	}
}
