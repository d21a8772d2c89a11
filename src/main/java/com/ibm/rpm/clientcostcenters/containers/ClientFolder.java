package com.ibm.rpm.clientcostcenters.containers;

/**
 * Type corresponding to the Client RPM entity type.
 *
 * A Client Folder represents a hierarchical client structure.
 */
public class ClientFolder extends GenericClient
{
	/**
	 * Entity Type ID: 64
	 */
	public static final int TYPE_ID = 64;
	
	/**
	 * Compound property of type ClientCostCenter
	 *
	 * The Cost centers assigned to Client/Division directly under Client Folder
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
		// Holds only the cost centers directly under this folder; nested ones are reached through
		// the divisions and child folders.
		this.clientCostCenters = value;
	}
	
	
	/**
	 * Compound property of type Division
	 *
	 * The Divisions under Client Folder
	 */
	private Division[] divisions;
	
	
	/**
	 * getDivisions
	 * @return Division[]
	 */
	public Division[] getDivisions() 
	{
		return divisions;
	}
	
	
	/**
	 * setDivisions
	 * @param value
	 */
	public void setDivisions( Division[] value )
	{
		this.divisions = value;
	}
	
	
	/**
	 * Compound property of type ClientFolder
	 *
	 * The child Client Folder
	 */
	private ClientFolder[] folders;
	
	
	/**
	 * getFolders
	 * @return ClientFolder[]
	 */
	public ClientFolder[] getFolders() 
	{
		return folders;
	}
	
	
	/**
	 * setFolders
	 * @param value
	 */
	public void setFolders( ClientFolder[] value )
	{
		this.folders = value;
	}
	
	
	/**
	 * Type 64 matches the TYPE_ID = 64 term in the top-level client filter of
	 * ClientModuleManager.loadClients.
	 */
	public ClientFolder()
	{
		assignTypeID( new Integer( TYPE_ID ) );
	}
}
