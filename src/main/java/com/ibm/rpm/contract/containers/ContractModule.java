package com.ibm.rpm.contract.containers;

import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.framework.containers.AbstractModule;

/**
 * Module that holds the contract types and the top-level contracts. Both arrays may be null.
 */
public class ContractModule extends AbstractModule
{
	
	/**
	 * Contract types of this module, or <code>null</code>.
	 * @see #getContractTypes()
	 */
	private ContractType[] contractTypes;
	/**
	 * Returns the stored array itself rather than a copy.
	 */
	public ContractType[] getContractTypes()
	{
		return this.contractTypes;
	}
	public void setContractTypes(ContractType[] contractTypes)
	{
		this.contractTypes = contractTypes;
	}

	
	/**
	 * Contracts of this module, or <code>null</code>.
	 * @see #getContracts()
	 */
	private GenericContract[] contracts;
	/**
	 * Returns the stored array itself. The elements may be contracts or folders.
	 */
	public GenericContract[] getContracts()
	{
		return this.contracts;
	}
	public void setContracts(GenericContract[] contracts)
	{
		this.contracts = contracts;
	}

	
	
}
