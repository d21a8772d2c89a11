package com.ibm.rpm.contract.containers;

import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Contract container. Each tracked property keeps its own modified flag, which save validation
 * reads.
 */
public class Contract extends GenericContract
{
	public static final int TYPE_ID = 158;

	public Contract()
	{
		// Every instance is tagged with type ID 158.
		assignTypeID(new Integer(TYPE_ID));
	}
	/**
	 * Charge schedules of this contract, or <code>null</code>.
	 * @see #getChargeSchedules()
	 */
	private ContractChargeSchedule[] chargeSchedules;
	/**
	 * Returns the stored array itself; changes made by the caller are seen by this contract.
	 */
	public ContractChargeSchedule[] getChargeSchedules()
	{
		return this.chargeSchedules;
	}
	/**
	 * Does not set any modified flag.
	 */
	public void setChargeSchedules(ContractChargeSchedule[] chargeSchedules)
	{
		this.chargeSchedules = chargeSchedules;
	}

	/**
	 * Backing field for the ContractType property.
	 * 
	 * @see #getContractType()
	 * @see #setContractType(ContractType)
	 */
	private ContractType contractType;
	
	/**
	 * Returns the value of the ContractType property.
	 * 
	 * @return Value of the ContractType property.
	 */
	public ContractType getContractType()
	{
		
		return contractType;
	}
	
	/**
	 * Sets the value of the ContractType property.
	 * 
	 * @param contractType New value of the ContractType property.
	 */
	public void setContractType(ContractType contractType)
	{
		// Setters do not mark the property as modified. Call deltaContractType or setModified to
		// mark it.
		this.contractType = contractType;
	}

	/** FORCES A PROPERTY TO SET MODIFIED AS TRUE IF OLD AND CURRENT VALUES ARE DIFFERENT
	 * @param oldValue the property's value we wish to compare to the current value
	 */
	public void deltaContractType(ContractType oldValue)
	{
		// The flag only ever becomes true here and is cleared only by resetIsModified. Setting the
		// value back to the old one does not clear it.
		if (!CompareUtil.equals(oldValue, contractType)) contractType_is_modified = true;
	}
	
	/**
	 * Modified property status for the field ContractType.
	 */
	private boolean contractType_is_modified = false;

	/**
	 * Checks if ContractType property was modified.
	 * 
	 * @return <code>True</code> if it was modified, otherwise <code>false</code>.
	 */
	public boolean testContractTypeModified()
	{
		
		return this.contractType_is_modified;
	}

	/**
	 * Backing field for the Currency property.
	 * 
	 * @see #getCurrency()
	 * @see #setCurrency(Currency)
	 */
	private Currency currency;
	
	/**
	 * Returns the value of the Currency property.
	 * 
	 * @return Value of the Currency property.
	 */
	public Currency getCurrency()
	{
		
		return currency;
	}
	
	/**
	 * Sets the value of the Currency property.
	 * 
	 * @param currency New value of the Currency property.
	 */
	public void setCurrency(Currency currency)
	{
		this.currency = currency;
	}

	/** FORCES A PROPERTY TO SET MODIFIED AS TRUE IF OLD AND CURRENT VALUES ARE DIFFERENT
	 * @param oldValue the property's value we wish to compare to the current value
	 */
	public void deltaCurrency(Currency oldValue)
	{
		if (!CompareUtil.equals(oldValue, currency)) currency_is_modified = true;
	}
	
	/**
	 * Modified property status for the field Currency.
	 */
	private boolean currency_is_modified = false;

	/**
	 * Checks if Currency property was modified.
	 * 
	 * @return <code>True</code> if it was modified, otherwise <code>false</code>.
	 */
	public boolean testCurrencyModified()
	{
		
		return this.currency_is_modified;
	}

	/**
	 * Backing field for the Description property.
	 * Description of the contract
	 * 
	 * @see #getDescription()
	 * @see #setDescription(String)
	 */
	private String description;
	
	/**
	 * Returns the value of the Description property.
	 * Description of the contract
	 * 
	 * @return Value of the Description property.
	 */
	public String getDescription()
	{
		
		return description;
	}
	
	/**
	 * Sets the value of the Description property.
	 * Description of the contract
	 * 
	 * @param description New value of the Description property.
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/** FORCES A PROPERTY TO SET MODIFIED AS TRUE IF OLD AND CURRENT VALUES ARE DIFFERENT
	 * @param oldValue the property's value we wish to compare to the current value
	 */
	public void deltaDescription(String oldValue)
	{
		if (!CompareUtil.equals(oldValue, description)) description_is_modified = true;
	}
	
	/**
	 * Modified property status for the field Description.
	 */
	private boolean description_is_modified = false;

	/**
	 * Checks if Description property was modified.
	 * 
	 * @return <code>True</code> if it was modified, otherwise <code>false</code>.
	 */
	public boolean testDescriptionModified()
	{
		
		return this.description_is_modified;
	}

	/**
	 * Backing field for the ExternalReference property.
	 * External reference of the contract.
	 * 
	 * @see #getExternalReference()
	 * @see #setExternalReference(String)
	 */
	private String externalReference;
	
	/**
	 * Returns the value of the ExternalReference property.
	 * External reference of the contract.
	 * 
	 * @return Value of the ExternalReference property.
	 */
	public String getExternalReference()
	{
		
		return externalReference;
	}
	
	/**
	 * Sets the value of the ExternalReference property.
	 * External reference of the contract.
	 * 
	 * @param externalReference New value of the ExternalReference property.
	 */
	public void setExternalReference(String externalReference)
	{
		this.externalReference = externalReference;
	}

	/** FORCES A PROPERTY TO SET MODIFIED AS TRUE IF OLD AND CURRENT VALUES ARE DIFFERENT
	 * @param oldValue the property's value we wish to compare to the current value
	 */
	public void deltaExternalReference(String oldValue)
	{
		if (!CompareUtil.equals(oldValue, externalReference)) externalReference_is_modified = true;
	}
	
	/**
	 * Modified property status for the field ExternalReference.
	 */
	private boolean externalReference_is_modified = false;

	/**
	 * Checks if ExternalReference property was modified.
	 * 
	 * @return <code>True</code> if it was modified, otherwise <code>false</code>.
	 */
	public boolean testExternalReferenceModified()
	{
		
		return this.externalReference_is_modified;
	}

	/**
	 * Backing field for the MaximumAmount property.
	 * Maximum amount of the contract.
	 * 
	 * @see #getMaximumAmount()
	 * @see #setMaximumAmount(Double)
	 */
	private Double maximumAmount;
	
	/**
	 * Returns the value of the MaximumAmount property.
	 * Maximum amount of the contract.
	 * 
	 * @return Value of the MaximumAmount property.
	 */
	public Double getMaximumAmount()
	{
		
		return maximumAmount;
	}
	
	/**
	 * Sets the value of the MaximumAmount property.
	 * Maximum amount of the contract.
	 * 
	 * @param maximumAmount New value of the MaximumAmount property.
	 */
	public void setMaximumAmount(Double maximumAmount)
	{
		this.maximumAmount = maximumAmount;
	}

	/** FORCES A PROPERTY TO SET MODIFIED AS TRUE IF OLD AND CURRENT VALUES ARE DIFFERENT
	 * @param oldValue the property's value we wish to compare to the current value
	 */
	public void deltaMaximumAmount(Double oldValue)
	{
		if (!CompareUtil.equals(oldValue, maximumAmount)) maximumAmount_is_modified = true;
	}
	
	/**
	 * Modified property status for the field MaximumAmount.
	 */
	private boolean maximumAmount_is_modified = false;

	/**
	 * Checks if MaximumAmount property was modified.
	 * 
	 * @return <code>True</code> if it was modified, otherwise <code>false</code>.
	 */
	public boolean testMaximumAmountModified()
	{
		
		return this.maximumAmount_is_modified;
	}

	/**
	 * Clears the base flags first, then every flag declared in this class. A new tracked property
	 * has to be added here.
	 */
	public void resetIsModified() {
		super.resetIsModified();
		
		this.contractType_is_modified = false;
		this.currency_is_modified = false;
		this.description_is_modified = false;
		this.externalReference_is_modified = false;
		this.maximumAmount_is_modified = false;
	}

	/**
	 * Marks only the properties that are not null. A null value is never marked modified by this
	 * method, so the validation that depends on the flag skips it.
	 */
	public void setModified() {
		super.setModified();
		
		// A new tracked property needs its own check here as well as in resetIsModified.
		if (this.contractType != null) {
			this.contractType_is_modified = true;
		}
		if (this.currency != null) {
			this.currency_is_modified = true;
		}
		if (this.description != null) {
			this.description_is_modified = true;
		}
		if (this.externalReference != null) {
			this.externalReference_is_modified = true;
		}
		if (this.maximumAmount != null) {
			this.maximumAmount_is_modified = true;
		}
	}
	
}
