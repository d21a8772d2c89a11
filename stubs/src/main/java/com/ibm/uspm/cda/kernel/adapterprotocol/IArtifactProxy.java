/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter calls.
 */
package com.ibm.uspm.cda.kernel.adapterprotocol;

/**
 * The kernel's view of one artifact: its named property values, which the adapter reads back
 * while it computes other properties.
 */
public interface IArtifactProxy
{
	public String findPropertyValue_String(String propertyName) throws Exception;

	public double findPropertyValue_double(String propertyName) throws Exception;

	public int findPropertyValue_int(String propertyName) throws Exception;
}
