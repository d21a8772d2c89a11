package com.ibm.rpm.clientcostcenters.containers;

/**
 * ClientCostCenterAssignment - sub-container description.
 */
public class ClientCostCenterAssignment extends com.ibm.rpm.framework.RPMObject
{
	/**
	 * Assigned client cost center.
	 */
	private ClientCostCenter clientCostCenter;
	
	
	/**
	 * getClientCostCenter
	 * @return com.ibm.rpm.clientcostcenters.containers.ClientCostCenter
	 */
	public ClientCostCenter getClientCostCenter() 
	{
		return clientCostCenter;
	}
	
	
	/**
	 * setClientCostCenter
	 * @param value
	 */
	public void setClientCostCenter( ClientCostCenter value )
	{
		this.clientCostCenter = value;
	}
	
	
	/**
	 * deltaClientCostCenter
	 * @param oldValue
	 */
	public void deltaClientCostCenter( ClientCostCenter oldValue )
	{
		// Whether a different ClientCostCenter instance counts as a change depends on how
		// CompareUtil.equals compares the two objects.
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.clientCostCenter ) ) 
		{
			this.clientCostCenter_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the clientCostCenter value was modified.
	 */
	private boolean clientCostCenter_is_modified;
	
	
	/**
	 * Flag indicating that the clientCostCenter value was modified.
	 *
	 * @return boolean
	 */
	public boolean testClientCostCenterModified() {
		return this.clientCostCenter_is_modified;
	}
	
	
	/**
	 * Can be set using delta update
	 */
	private java.util.Calendar finishDate;
	
	
	/**
	 * getFinishDate
	 * @return java.util.Calendar
	 */
	public java.util.Calendar getFinishDate() 
	{
		return finishDate;
	}
	
	
	/**
	 * setFinishDate
	 * @param value
	 */
	public void setFinishDate( java.util.Calendar value )
	{
		this.finishDate = value;
	}
	
	
	/**
	 * deltaFinishDate
	 * @param oldValue
	 */
	public void deltaFinishDate( java.util.Calendar oldValue )
	{
		// Calendar values are compared as whole objects, so two dates that differ only in time or
		// zone are reported as modified.
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.finishDate ) ) 
		{
			this.finishDate_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the finishDate value was modified.
	 */
	private boolean finishDate_is_modified;
	
	
	/**
	 * Flag indicating that the finishDate value was modified.
	 *
	 * @return boolean
	 */
	public boolean testFinishDateModified() {
		return this.finishDate_is_modified;
	}
	
	
	/**
	 * Can be set using delta update
	 */
	private java.util.Calendar startDate;
	
	
	/**
	 * getStartDate
	 * @return java.util.Calendar
	 */
	public java.util.Calendar getStartDate() 
	{
		return startDate;
	}
	
	
	/**
	 * setStartDate
	 * @param value
	 */
	public void setStartDate( java.util.Calendar value )
	{
		this.startDate = value;
	}
	
	
	/**
	 * deltaStartDate
	 * @param oldValue
	 */
	public void deltaStartDate( java.util.Calendar oldValue )
	{
		if ( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, this.startDate ) ) 
		{
			this.startDate_is_modified = true;
		}
	}
	
	
	/**
	 * Flag indicating that the startDate value was modified.
	 */
	private boolean startDate_is_modified;
	
	
	/**
	 * Flag indicating that the startDate value was modified.
	 *
	 * @return boolean
	 */
	public boolean testStartDateModified() {
		return this.startDate_is_modified;
	}
	
	
	/**
	 * Reset all isModified flags inside bean
	 */
	public void resetIsModified()
	{
		// Clears the parent's flags and then this bean's three, so after the call no property
		// reports a change.
		super.resetIsModified();
		this.clientCostCenter_is_modified = false;
		this.finishDate_is_modified = false;
		this.startDate_is_modified = false;
	}
	
	
	/**
	 * Marks every property that is set as modified.
	 */
	public void setModified()
	{
		// A null date or cost center is never flagged, so setModified cannot mark a property as
		// cleared.
		super.setModified();
		if ( this.clientCostCenter != null )
		this.clientCostCenter_is_modified = true;
		if ( this.finishDate != null )
		this.finishDate_is_modified = true;
		if ( this.startDate != null )
		this.startDate_is_modified = true;
	}
}
