/*
 * Validates a contract before save. Parent and common checks go first to
 * GenericContractCheckpoint, with a parent list holding only ContractFolder, and then the
 * contract's own fields are checked. The default-value check on contractType runs every time.
 * Length, range and existence checks run only for fields whose modified flag is set, so a save
 * that changes only the name skips them. Problems are recorded in the MessageContext.
 */
package com.ibm.rpm.contract.checkpoints;

import com.ibm.rpm.contract.constants.ValidationConstants;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

public class ContractCheckpoint extends GenericContractCheckpoint
{
	
	private static final List CONTRACT_PARENT_LIST = new ArrayList();
	/**
	 * One shared instance that callers reuse. validateSave keeps no state of its own between
	 * calls.
	 */
	protected static ContractCheckpoint instance = new ContractCheckpoint();
	
	static
	{
		// The only allowed parent type is ContractFolder.
		CONTRACT_PARENT_LIST.add(ContractFolder.class);
		
	}
	
	public static ContractCheckpoint getInstance()
	{
		return instance;
	}
	
	public void validateSave(RPMObject value, RPMObjectScope scope, MessageContext messageContext)
	{	
		super.validateSave(value, messageContext, false, CONTRACT_PARENT_LIST);

		// The cast assumes only Contract objects reach this checkpoint; any other RPMObject throws
		// ClassCastException here.
		Contract contract = (Contract)value;
		
		GenericValidator.validateDefaultValueUpdate(contract, "contractType", contract.getContractType(), messageContext);
		
		if (contract.testDescriptionModified()) {
			GenericValidator.validateMaxLength(contract, "description", contract.getDescription(), ValidationConstants.DESCRIPTION_MAX, messageContext);
		}
		
		if (contract.testExternalReferenceModified()) {
			GenericValidator.validateMaxLength(contract, "externalReference", contract.getExternalReference(), ValidationConstants.EXTERNAL_REFERENCE_MAX, messageContext);
		}
		
		if (contract.testMaximumAmountModified() ) {
			GenericValidator.validateRange(contract, "maximumAmount", contract.getMaximumAmount(), ValidationConstants.MAXIMUM_AMOUNT_MIN, ValidationConstants.MAXIMUM_AMOUNT_MAX, messageContext);
		}
		
		// The lookup runs only for a contract type that was changed and is not null; one without
		// an ID is not found either.
		if (contract.testContractTypeModified() && contract.getContractType() != null) {
			GenericValidator.validateExistingRPMObject(contract, "contractType", contract.getContractType(), messageContext);
		}
		
	}
}
