package com.ibm.rpm.clientcostcenters.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.CostCenterState;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;

/**
 * Type corresponding to the no entity in RPM.
 *
 * Container for the Client module information
 */
public class ClientModule extends com.ibm.rpm.framework.containers.AbstractModule
{
	/**
	 * Compound property of type AttributeCategory
	 *
	 * The list of Attribute categories defined in system
	 */
	private AttributeCategory[] attributeCategories;
	
	
	/**
	 * getAttributeCategories
	 * @return AttributeCategory[]
	 */
	public AttributeCategory[] getAttributeCategories() 
	{
		return attributeCategories;
	}
	
	
	/**
	 * setAttributeCategories
	 * @param value
	 */
	public void setAttributeCategories( AttributeCategory[] value )
	{
		this.attributeCategories = value;
	}
	
	
	/**
	 * Compound property of type ClientRTF
	 *
	 * List of Client RTF's defined in the system
	 */
	private ClientRTF[] clientRtfs;
	
	
	/**
	 * getClientRtfs
	 * @return ClientRTF[]
	 */
	public ClientRTF[] getClientRtfs() 
	{
		return clientRtfs;
	}
	
	
	/**
	 * setClientRtfs
	 * @param value
	 */
	public void setClientRtfs( ClientRTF[] value )
	{
		this.clientRtfs = value;
	}
	
	
	/**
	 * Compound property of type GenericClient
	 *
	 * List of child clients (Client Folders, Divisions and Cost Centers)
	 */
	private GenericClient[] clients;
	
	
	/**
	 * getClients
	 * @return GenericClient[]
	 */
	public GenericClient[] getClients() 
	{
		// Can hold a mix of ClientFolder, Division and ClientCostCenter objects, so callers must
		// check the runtime type of each element.
		return clients;
	}
	
	
	/**
	 * setClients
	 * @param value
	 */
	public void setClients( GenericClient[] value )
	{
		this.clients = value;
	}
	
	
	/**
	 * Compound property of type CostCenterState
	 *
	 * List of Cost Center Stages defined in system
	 */
	private CostCenterState[] costCenterStages;
	
	
	/**
	 * getCostCenterStages
	 * @return CostCenterState[]
	 */
	public CostCenterState[] getCostCenterStages() 
	{
		// Filled only when the scope asks for cost center stages, so it stays null otherwise.
		return costCenterStages;
	}
	
	
	/**
	 * setCostCenterStages
	 * @param value
	 */
	public void setCostCenterStages( CostCenterState[] value )
	{
		this.costCenterStages = value;
	}
	
	
	/**
	 * Compound property of type CustomFieldCategory
	 * List of Custom Field groups defined in the Application.
	 */
	private CustomFieldCategory[] customFieldCategories;
	
	
	/**
	 * getCustomFieldCategories
	 * @return com.ibm.rpm.customfield.containers.CustomFieldCategory[]
	 */
	public CustomFieldCategory[] getCustomFieldCategories() 
	{
		return customFieldCategories;
	}
	
	
	/**
	 * setCustomFieldCategories
	 * @param value
	 */
	public void setCustomFieldCategories( CustomFieldCategory[] value )
	{
		this.customFieldCategories = value;
	}
	
	
	/**
	 * No type ID is assigned, unlike the entity containers, because this module is not an entity
	 * with its own type.
	 */
	public ClientModule()
	{
	}
}
