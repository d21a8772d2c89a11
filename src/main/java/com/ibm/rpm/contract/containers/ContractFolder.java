/*
 * A GenericContract tagged with type ID 64 whose children array, possibly null, may hold contracts
 * or further folders.
 */
package com.ibm.rpm.contract.containers;

public class ContractFolder extends GenericContract
{
	public static final int TYPE_ID = 64;

	public ContractFolder()
	{
		assignTypeID(new Integer(TYPE_ID));
	}
	/**
	 * Children of this folder, or <code>null</code>.
	 * @see #getChildren()
	 */
	private GenericContract[] children;
	public GenericContract[] getChildren()
	{
		return this.children;
	}
	public void setChildren(GenericContract[] children)
	{
		this.children = children;
	}

	
}
