/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter calls or implements.
 */
package com.ibm.uspm.cda.adapterinterfaces;

/**
 * An object of the adapter that the kernel exposes as an artifact type.
 */
public interface IObjectType
{
	/**
	 * @return the name of the artifact type this object stands for
	 */
	public String getArtifactTypeName();
}
