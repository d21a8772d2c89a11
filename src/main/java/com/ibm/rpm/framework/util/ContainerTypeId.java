package com.ibm.rpm.framework.util;

/**
 * this is a helping class to sort predecessors and summarys
 */
public class ContainerTypeId  {

	public ContainerTypeId() {
	}

	public ContainerTypeId(int typeId, String containerName) {
		this.typeId = typeId;
		this.containerName = containerName;
	}
	
	/**
	 * the containerName
	 */
	private String containerName;
	/**
	 * the TypeId
	 */
	private int typeId;
	
	/**
	 * Get the containerName
	 * 
	 * @return String
	 */
	public String getContainerName() {
		// May be null; CompareContainerNames then treats the entry as equal to any other.
		return containerName;
	}

	/**
	 * Set the containerName
	 * 
	 * @param containerName
	 */
	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	/**
	 * Get the TypeId of a ContainerTypeId
	 * 
	 * @return int
	 */
	public int getTypeId() {
		// Defaults to 0 when never set, which sorts before positive ids.
		return typeId;
	}

	/**
	 * Set the TypeId of a ContainerTypeId
	 * 
	 * @param typeId
	 */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
