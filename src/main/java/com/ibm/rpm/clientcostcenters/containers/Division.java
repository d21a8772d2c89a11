package com.ibm.rpm.clientcostcenters.containers;

/**
 * Type corresponding to the Division RPM entity type.
 *
 * A Division represents a hierarchical client member containing Cost elements at the bottom level.
 */
public class Division extends GenericClient
{
	/* Entity Type ID: 326 */
	public static final int TYPE_ID = 326;
	
	/**
	 * Compound property of type ClientCostCenter
	 *
	 * The Cost Centers assigned directly under Division
	 */
	private ClientCostCenter[] clientCostCenters;
	
	
	/**
	 * getClientCostCenters
	 * @return ClientCostCenter[]
	 */
	public ClientCostCenter[] getClientCostCenters() 
	{
		return clientCostCenters;
	}
	
	
	/**
	 * setClientCostCenters
	 * @param value
	 */
	public void setClientCostCenters( ClientCostCenter[] value )
	{
		this.clientCostCenters = value;
	}
	
	
	/**
	 * Type 326 matches the TYPE_ID = 326 term in the top-level client filter of
	 * ClientModuleManager.loadClients.
	 */
	public Division()
	{
		assignTypeID( new Integer( TYPE_ID ) );
	}
}
